/*
 * Wraps an XML string as an Apache HttpEntity that streams its UTF-8 bytes once. The constructor
 * encodes the bytes and fixes the content length, and writeTo drains the same stream that
 * getContent returns, so the body can be consumed only once, which matches isRepeatable returning
 * false.
 */
package lanlavia.com;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.entity.AbstractHttpEntity;

public class xmlEntity extends AbstractHttpEntity{
	InputStream in = null;
	long size = 0L;
	public xmlEntity(String xml){
		byte[] buf;
		try {
			buf = xml.getBytes("utf-8");
		    in = new ByteArrayInputStream(buf);
		    size = buf.length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}
	@Override
	public InputStream getContent() throws IOException, IllegalStateException {
		return in;
	}

	@Override
	public long getContentLength() {
		return size;
	}

	@Override
	public boolean isRepeatable() {
		return false;
	}

	@Override
	public boolean isStreaming() {
		return true;
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		byte[] buf = new byte[1024];
		int len;
		while ((len = in.read(buf)) != -1) {
			outstream.write(buf, 0, len);
		}
		outstream.flush();
	}

}
