// A small stand-in, written from its callers here, for the JCE codec that these machines can't have.
package com.qq.taf.jce;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads what JceOutputStream writes. Each read scans the bytes from the start for its tag, so
 * fields may be read in any order or skipped. A missing required tag throws; a missing optional
 * one gives back the default passed in ("" for readString).
 */
public class JceInputStream {

	private final byte[] buf;

	public JceInputStream(byte[] buf) {
		this.buf = buf;
	}

	/**
	 * Payloads of all fields carrying this tag, in order.
	 */
	private List<byte[]> fields(int tag) {
		List<byte[]> found = new ArrayList<byte[]>();
		ByteBuffer b = ByteBuffer.wrap(buf);
		while (b.hasRemaining()) {
			int t = b.get();
			int len = b.getInt();
			int start = b.position();
			if (t == tag) {
				found.add(Arrays.copyOfRange(buf, start, start + len));
			}
			b.position(start + len);
		}
		return found;
	}

	private byte[] find(int tag, boolean required) {
		List<byte[]> found = fields(tag);
		if (!found.isEmpty()) {
			return found.get(0);
		}
		if (required) {
			throw new RuntimeException("required tag " + tag + " missing");
		}
		return null;
	}

	public String readString(int tag, boolean required) {
		byte[] p = find(tag, required);
		return p == null ? "" : new String(p, StandardCharsets.UTF_8);
	}

	public int read(int v, int tag, boolean required) {
		byte[] p = find(tag, required);
		return p == null ? v : ByteBuffer.wrap(p).getInt();
	}

	public boolean read(boolean v, int tag, boolean required) {
		byte[] p = find(tag, required);
		return p == null ? v : p[0] != 0;
	}

	public byte[] read(byte[] v, int tag, boolean required) {
		byte[] p = find(tag, required);
		return p == null ? v : p;
	}

	/**
	 * The prototype gives the type: a JceStruct, or a list whose first element gives the element
	 * type (String, byte[] or JceStruct).
	 */
	public Object read(Object proto, int tag, boolean required) {
		byte[] p = find(tag, required);
		return p == null ? proto : decode(proto, p);
	}

	private static Object decode(Object proto, byte[] p) {
		if (proto instanceof String) {
			return new String(p, StandardCharsets.UTF_8);
		}
		if (proto instanceof byte[]) {
			return p;
		}
		if (proto instanceof List) {
			ArrayList list = new ArrayList();
			for (byte[] e : new JceInputStream(p).fields(0)) {
				list.add(decode(((List) proto).get(0), e));
			}
			return list;
		}
		JceStruct s;
		try {
			s = (JceStruct) proto.getClass().getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException ex) {
			throw new RuntimeException(ex);
		}
		s.readFrom(new JceInputStream(p));
		return s;
	}

}
