/*
 * Runs the asynchronous HTTP client against a local HttpServer that is rebuilt before each test on
 * a free loopback port. The server has one context per scenario: an echo of method, content type
 * and body, a fixed payload sent with a length or chunked, a slow endpoint held by a semaphore, an
 * XML player list and a JSON array encoded as GBK. The client from client() sends every listener
 * callback to record(), which fills events and results on the main looper. Tests fire requests and
 * then poll with waitFor, and they read events and results only after those waits pass.
 */
package lanlavia.com;

import static gts.td2.tengxun.full.cn.GameHost.waitFor;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.simple.parser.ParseException;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.SAXParseException;

@RunWith(RobolectricTestRunner.class)
public class XhttpAsyncTest {

	/**
	 * Type codes the tests expect as the listener's type argument for downloads, posts and gets;
	 * progress callbacks pass a percent in that slot instead.
	 */
	private static final int DOWN = 0, POST = 1, GET = 2;
	/**
	 * 3000 bytes (ten digits repeated 300 times); the task tests look for downloadsize=3000 and a
	 * completed size of 3000 for this length.
	 */
	private static final byte[] FILE = "0123456789".repeat(300).getBytes(UTF_8);
	/**
	 * The first player has an escaped ampersand, a score beyond int range and a character
	 * reference in credit, which the XML test expects read as "Ann & Co", 12345678901L and 30; the
	 * second player has only a name.
	 */
	private static final String PLAYERS = "<players>"
			+ "<player id=\"7\"><name>Ann &amp; Co</name><rank>1</rank><score>12345678901</score><credit>3&#48;</credit></player>"
			+ "<player id=\"8\"><name>Bob</name></player></players>";
	/**
	 * The /json context sends this as GBK, so the client must be given that charset to decode the
	 * Chinese name; the second row's JSON null is expected as the string "null".
	 */
	private static final String JSON = "[{\"id\":1,\"name\":\"张三\"},{\"id\":2,\"name\":null}]";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * A cached pool gives each exchange its own thread, so several /slow handlers can block on the
	 * gate at once while other contexts still answer.
	 */
	private final ExecutorService executor = Executors.newCachedThreadPool();
	/**
	 * Starts with no permits, so every /slow exchange parks until the test releases one; this lets
	 * the download test hold connections open and count them.
	 */
	private final Semaphore gate = new Semaphore(0);
	/**
	 * arrivals counts every /slow exchange received; active counts those still blocked on the
	 * gate.
	 */
	private final AtomicInteger active = new AtomicInteger(), arrivals = new AtomicInteger();
	/**
	 * Server threads write to this list, hence the synchronized wrapper; events and results are
	 * written only from record() on the main looper.
	 */
	private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
	private final List<String> events = new ArrayList<>();
	/**
	 * Holds the last non-null value per request id: either the completed result or the exception.
	 */
	private final Map<Integer, Object> results = new HashMap<>();
	private HttpServer server;
	private String base;

	@Before
	public void startServer() throws IOException {
		// Port 0 asks for any free port; base is built afterwards from the port actually bound.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.setExecutor(executor);
		// The echo reply holds the method, the first Content-Type header (the text null when
		// absent) and the body, so tests can see how each request went out.
		server.createContext("/echo", exchange -> reply(exchange, describe(exchange).getBytes(UTF_8)));
		server.createContext("/file", exchange -> reply(exchange, FILE));
		// A length of 0 in sendResponseHeaders selects chunked encoding, so the client gets this
		// body with no Content-Length.
		server.createContext("/chunked", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(FILE);
			exchange.close();
		});
		// The counters change before and after blocking, so a test can tell that a request has
		// arrived and is still held; acquireUninterruptibly means only a permit, not the interrupt
		// from shutdownNow, frees the handler.
		server.createContext("/slow", exchange -> {
			arrivals.incrementAndGet();
			active.incrementAndGet();
			gate.acquireUninterruptibly();
			active.decrementAndGet();
			reply(exchange, FILE);
		});
		server.createContext("/players", exchange -> {
			// Keeps each request so the XML test can compare the three ways the same reply was
			// requested.
			requests.add(describe(exchange));
			reply(exchange, PLAYERS.getBytes(UTF_8));
		});
		server.createContext("/json", exchange -> reply(exchange, JSON.getBytes("GBK")));
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		// Frees any /slow handler still parked (100 permits is more than the /slow requests any
		// test sends) before the server stops, so those threads can finish.
		gate.release(100);
		server.stop(0);
		executor.shutdownNow();
	}

	/**
	 * Reads the whole request body, so call it once per exchange; a GET with no Content-Type gives
	 * "GET null ".
	 */
	private static String describe(HttpExchange exchange) throws IOException {
		return exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type") + " "
				+ new String(exchange.getRequestBody().readAllBytes(), UTF_8);
	}

	/**
	 * Sends the exact length so the client sees a Content-Length, unlike /chunked.
	 */
	private static void reply(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/**
	 * Gives each test a fresh client. Every listener passes the id and either the type or the
	 * download percent to record.
	 */
	private xhttpAsync client() {
		xhttpAsync http = new xhttpAsync(0, 3000);
		http.setOnConnectListener((async, id, type) -> record("connect", id, type, null));
		http.setOnDownloadListener((async, id, percent) -> record("download", id, percent, null));
		http.setOnCompleteListener((async, info, id, type) -> record("complete", id, type, info));
		http.setOnErrorListener((async, e, id, type) -> record("error", id, type, e));
		return http;
	}

	/**
	 * The looper assertion fails the test if any callback arrives off the main thread. Connect and
	 * download events pass null, so they never overwrite a stored result.
	 */
	private void record(String event, int id, int arg, Object result) {
		assertSame(Looper.getMainLooper(), Looper.myLooper());
		events.add(event + " " + id + " " + arg);
		if (result != null) {
			results.put(id, result);
		}
	}

	// get and post
	@Test
	public void getAndPostCompleteWithTheBodyOrAnError() throws Exception {
		xhttpAsync http = client();
		http.get(1, base + "/echo");
		http.post(2, base + "/echo", "a=1&b=2");
		http.get(3, base + "/missing");
		http.post(4, base + "/missing", "a=1");
		// The four requests run concurrently, so the event order is not fixed and the events are
		// compared as a set.
		assertTrue(waitFor(() -> results.size() == 4));
		assertEquals("GET null ", results.get(1));
		assertEquals("POST application/x-www-form-urlencoded a=1&b=2", results.get(2));
		// HttpServer answers 404 for a path with no context, and the client is expected to report
		// it as an error carrying FileNotFoundException.
		assertTrue(results.get(3) instanceof FileNotFoundException);
		assertTrue(results.get(4) instanceof FileNotFoundException);
		assertEquals(Set.of("connect 1 " + GET, "complete 1 " + GET, "connect 2 " + POST, "complete 2 " + POST,
				"connect 3 " + GET, "error 3 " + GET, "connect 4 " + POST, "error 4 " + POST), new HashSet<>(events));
	}

	// Downloads
	@Test
	public void downloadsToFileAndQueuedIntoMemoryWithinTheTaskLimit() throws Exception {
		xhttpAsync http = client();
		// With two task slots, only the first two downloads may connect while both sit on the
		// gate; the third waits.
		http.setMaxTasks(2);
		for (int id = 1; id <= 3; id++) {
			http.download(id, base + "/slow");
		}
		// active at 2 or more shows that both admitted requests reached the server and are blocked
		// there.
		assertTrue(waitFor(() -> active.get() >= 2 && events.size() >= 2));
		assertEquals(Set.of("connect 1 " + DOWN, "connect 2 " + DOWN), new HashSet<>(events));
		// One permit lets one of the two in flight finish, which frees a slot. The queued third
		// request then reaches the server (arrivals 3) and blocks, so active is back at 2.
		gate.release();
		assertTrue(waitFor(() -> results.size() == 1 && arrivals.get() == 3 && active.get() == 2));
		// Either id 1 or id 2 may finish first, so the finished id is read from the single result.
		int first = results.keySet().iterator().next();
		assertArrayEquals(FILE, ((xdownloadInfo) results.get(first)).getBuffer().toByteArray());
		List<String> progress = events.stream().filter(e -> e.startsWith("download " + first + " ")).toList();
		// The 3000-byte body must produce at least three progress events, the last one at 100.
		assertTrue(progress.size() >= 3);
		assertEquals("download " + first + " 100", progress.get(progress.size() - 1));

		// After setcancel, the two downloads still blocked are released, but their results must
		// not arrive: once id 9 completes, results holds exactly two entries.
		http.setcancel();
		gate.release(2);
		// The directory new does not exist yet, so downloading to this path must create it.
		String path = folder.getRoot() + "/new/page.bin";
		http.download(9, base + "/file", path);
		assertTrue(waitFor(() -> results.containsKey(9)));
		assertEquals(2, results.size());
		assertArrayEquals(FILE, Files.readAllBytes(new File(path).toPath()));
		// With no Content-Length, the chunked body must still be read to its end into memory.
		http.download(10, base + "/chunked");
		assertTrue(waitFor(() -> results.containsKey(10)));
		assertArrayEquals(FILE, ((xdownloadInfo) results.get(10)).getBuffer().toByteArray());

		// Expected to drop the head, the tags and the attributes, keeping only the text of the
		// body.
		assertEquals("Hello world",
				http.getBodyTEXT("<html><head><title>t</title></head><body class=\"x\"><p>Hello <b>world</b></p></body></html>"));
	}

	// XML
	@Test
	public void xmlRepliesGiveTheListOfPlayers() throws Exception {
		xhttpAsync http = client();
		// All three request forms must yield the same player list; the echo reply to a GET is not
		// XML, so the fourth request ends in SAXParseException.
		http.get(1, base + "/players", new xmlplayerHandler());
		http.post(2, xhttpAsync.POST_TYPE.HTML, base + "/players", "page=1", new xmlplayerHandler());
		// With no type argument, this body is expected to go out as text/xml; charset=utf-8, while
		// the HTML type above is expected to go out form-encoded, as the request set checked below
		// shows.
		http.post(3, base + "/players", "<page>1</page>", new xmlplayerHandler());
		http.get(4, base + "/echo", new xmlplayerHandler());
		assertTrue(waitFor(() -> results.size() == 4));
		for (int id = 1; id <= 3; id++) {
			List<xmlPlayer> players = (List<xmlPlayer>) results.get(id);
			assertEquals(2, players.size());
			xmlPlayer ann = players.get(0);
			assertEquals(List.of(7, "Ann & Co", 1, 12345678901L, 30),
					List.of(ann.getId(), ann.getName(), ann.getRank(), ann.getScore(), ann.getCredit()));
			assertEquals("Bob", players.get(1).getName());
		}
		assertTrue(results.get(4) instanceof SAXParseException);
		assertEquals(Set.of("GET null ", "POST application/x-www-form-urlencoded page=1",
				"POST text/xml; charset=utf-8 <page>1</page>"), new HashSet<>(requests));
	}

	/**
	 * Turns each parser callback into a string so a test can compare the whole sequence; getObject
	 * returns that list, which becomes the request's result.
	 */
	private static class JsonRecorder extends jsnparseHandler {
		private final List<String> events = new ArrayList<>();

		public void startDocument() { events.add("startDocument"); }
		public void endDocument() { events.add("endDocument"); }
		public void startArray() { events.add("startArray"); }
		public void endArray(String key) { events.add("endArray " + key); }
		public void startRow() { events.add("startRow"); }
		public void endRow(String key) { events.add("endRow " + key); }
		public void onElement(String key, String val) { events.add(key + "=" + val); }
		public Object getObject() { return events; }
	}

	// JSON
	@Test
	public void jsonDrivesTheHandlerInDocumentOrder() throws Exception {
		// End callbacks carry the last key seen: each row ends on name, and the array ends on the
		// final row's last key.
		List<String> expected = List.of("startDocument", "startArray", "startRow", "id=1", "name=张三", "endRow name",
				"startRow", "id=2", "name=null", "endRow name", "endArray name", "endDocument");
		JsonRecorder recorder = new JsonRecorder();
		// The recorder is read right after construction, so the factory is expected to parse the
		// stream inside its constructor.
		new jsnparseFactory(new ByteArrayInputStream(JSON.getBytes(UTF_8)), recorder, "utf-8");
		assertEquals(expected, recorder.getObject());
		JsonRecorder nested = new JsonRecorder();
		// An object value opens a row and is reported afterwards as key=null; the array for c
		// gives startArray and endArray, and its numbers produce no element callbacks.
		new jsnparseFactory(new ByteArrayInputStream("{\"a\":{\"b\":1},\"c\":[2,3]}".getBytes(UTF_8)), nested, "utf-8");
		assertEquals(List.of("startDocument", "startRow", "startRow", "b=1", "endRow b", "a=null", "startArray", "endArray c",
				"c=null", "endRow c", "endDocument"), nested.getObject());

		xhttpAsync http = client();
		// GBK decoding must restore the Chinese name; the echo reply is not JSON, so request 2
		// fails with an exception whose cause is ParseException.
		http.get(1, base + "/json", new JsonRecorder(), "GBK");
		http.get(2, base + "/echo", new JsonRecorder(), "utf-8");
		assertTrue(waitFor(() -> results.size() == 2));
		assertEquals(expected, results.get(1));
		assertTrue(((Exception) results.get(2)).getCause() instanceof ParseException);
	}

	// Task downloads
	@Test
	public void taskDownloadsRunUpToFiveAndPassOnEventsOfRegisteredTasks() throws Exception {
		// downloadTT reports through System.out, so stdout goes to a buffer and is restored in
		// finally even if an assertion fails.
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, UTF_8));
		try {
			downloadTT downloads = new downloadTT();
			for (int task = 0; task < 5; task++) {
				// AddTask must return 1 to 5 for the first five tasks and -1 once five are held.
				assertEquals(task + 1, downloads.AddTask(base + "/file", folder.getRoot() + "/task" + task));
			}
			assertEquals(-1, downloads.AddTask(base + "/file", folder.getRoot() + "/task5"));
			// As long as text follows the last marker, six pieces mean the marker appeared five
			// times, once per finished task.
			assertTrue(waitFor(() -> printed.toString(UTF_8).split("downloadsize=3000").length == 6));
			assertTrue(printed.toString(UTF_8).contains("task[4] connecting..."));
			// Indices start at 0: task[4] is the fifth task, and the refused sixth never prints
			// task[5].
			assertFalse(printed.toString(UTF_8).contains("task[5]"));
		} finally {
			System.setOut(console);
		}

		xdownloadTaskManager manager = new xdownloadTaskManager();
		List<String> passed = new ArrayList<>();
		manager.setOndownloadConnectListener(task -> passed.add("connect " + task));
		manager.setOndownloadCompleteListener((task, size) -> passed.add("complete " + task + " " + size));
		List<Integer> percents = new ArrayList<>();
		manager.setOndownloadUpdateListener((task, percent) -> percents.add(task * 1000 + percent));
		File removed = new File(folder.getRoot(), "removed");
		// Removing the task right after creating it does not stop the transfer, since the file
		// still reaches full length; no event for task 1 may reach the listeners.
		manager.createTask(1, base + "/file", removed.getPath());
		manager.removeTask(1);
		assertTrue(waitFor(() -> removed.length() == FILE.length));
		manager.createTask(2, base + "/file", folder.getRoot() + "/kept");
		// runningTasks at 0 marks the end of task 2.
		assertTrue(waitFor(() -> manager.runningTasks() == 0));
		assertEquals(List.of("connect 2", "complete 2 3000"), passed);
		// Each value packs task * 1000 + percent, so 2100 is task 2 at 100. The loop requires
		// every value to exceed 2000 and to rise strictly, which rules out events from task 1 and
		// repeated percents.
		assertEquals(2100, (int) percents.get(percents.size() - 1));
		for (int i = 0; i < percents.size(); i++) {
			assertTrue(percents.get(i) > (i == 0 ? 2000 : percents.get(i - 1)));
		}
	}

	// xmlEntity
	@Test
	public void xmlEntityCarriesTheXmlAsContentAndWritesItToARequest() throws Exception {
		String xml = "<q>名字</q>";
		byte[] bytes = xml.getBytes(UTF_8);
		xmlEntity entity = new xmlEntity(xml);
		// The length counts UTF-8 bytes, not characters: each of the two Chinese characters takes
		// three bytes.
		assertEquals(bytes.length, entity.getContentLength());
		assertArrayEquals(bytes, entity.getContent().readAllBytes());

		HttpPost post = new HttpPost(base + "/echo");
		post.setEntity(new xmlEntity(xml));
		// The null in the expected echo shows that no Content-Type header reached the server with
		// this entity.
		DefaultHttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setSoTimeout(client.getParams(), 5000);
		assertEquals("POST null " + xml, EntityUtils.toString(client.execute(post).getEntity(), UTF_8));
	}
}
