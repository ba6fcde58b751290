// A small stand-in, written from its callers here, for the JCE codec that these machines can't have.
package com.qq.taf.jce;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Writes each field as a tag byte, a 4-byte payload length and the payload. A list's payload is
 * its elements, each written as a field with tag 0; a nested struct's payload is its own fields.
 */
public class JceOutputStream {

	private final ByteArrayOutputStream buf = new ByteArrayOutputStream();

	public JceOutputStream() {
	}

	public byte[] toByteArray() {
		return buf.toByteArray();
	}

	private void field(int tag, byte[] payload) {
		buf.write(tag);
		buf.write(ByteBuffer.allocate(4).putInt(payload.length).array(), 0, 4);
		buf.write(payload, 0, payload.length);
	}

	public void write(int v, int tag) {
		field(tag, ByteBuffer.allocate(4).putInt(v).array());
	}

	public void write(boolean v, int tag) {
		field(tag, new byte[] { (byte) (v ? 1 : 0) });
	}

	public void write(String v, int tag) {
		field(tag, v.getBytes(StandardCharsets.UTF_8));
	}

	public void write(byte[] v, int tag) {
		field(tag, v);
	}

	public void write(JceStruct v, int tag) {
		JceOutputStream os = new JceOutputStream();
		v.writeTo(os);
		field(tag, os.toByteArray());
	}

	/**
	 * Elements may be String, byte[] or JceStruct.
	 */
	public void write(List v, int tag) {
		JceOutputStream os = new JceOutputStream();
		for (Object e : v) {
			if (e instanceof String) {
				os.write((String) e, 0);
			} else if (e instanceof byte[]) {
				os.write((byte[]) e, 0);
			} else {
				os.write((JceStruct) e, 0);
			}
		}
		field(tag, os.toByteArray());
	}

}
