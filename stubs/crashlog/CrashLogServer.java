// Stand-in for the crash-log server (http://crashlog.example/crashtest/test.php), which these
// machines lack: a small server on 127.0.0.1. GET answers the check switch, "1" (on); POST keeps
// the info field of the report it receives. The app keeps its own address and reaches this server
// through the JVM's http proxy settings (useAsProxy).
package crashlog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CrashLogServer implements HttpHandler {
	public static final String CHECK_SWITCH = "1";

	public final List<String> reports = new CopyOnWriteArrayList<String>();
	private final HttpServer server;

	public CrashLogServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/crashtest/test.php", this);
		server.start();
	}

	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void stop() {
		server.stop(0);
	}

	public void handle(HttpExchange exchange) throws IOException {
		String answer = CHECK_SWITCH;
		if ("POST".equals(exchange.getRequestMethod())) {
			String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
			for (String pair : body.split("&")) {
				if (pair.startsWith("info=")) {
					reports.add(URLDecoder.decode(pair.substring(5), "UTF-8"));
				}
			}
			answer = "ok";
		}
		byte[] data = answer.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, data.length);
		OutputStream os = exchange.getResponseBody();
		os.write(data);
		os.close();
	}
}
