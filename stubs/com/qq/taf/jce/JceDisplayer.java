// A small stand-in, written from its callers here, for the JCE codec that these machines can't have.
package com.qq.taf.jce;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Prints one "name: value" line per field, indented by a tab per level. A nested struct prints
 * its name line and then its own fields one level deeper.
 */
public class JceDisplayer {

	private final StringBuilder sb;

	private final int level;

	public JceDisplayer(StringBuilder sb, int level) {
		this.sb = sb;
		this.level = level;
	}

	private void line(String name, String value) {
		for (int i = 0; i < level; i++) {
			sb.append('\t');
		}
		sb.append(name).append(':');
		if (value != null) {
			sb.append(' ').append(value);
		}
		sb.append('\n');
	}

	public void display(String v, String name) {
		line(name, String.valueOf(v));
	}

	public void display(int v, String name) {
		line(name, String.valueOf(v));
	}

	public void display(boolean v, String name) {
		line(name, String.valueOf(v));
	}

	public void display(byte[] v, String name) {
		line(name, Arrays.toString(v));
	}

	/**
	 * Elements are shown with String.valueOf, byte[] elements by content.
	 */
	public void display(List v, String name) {
		if (v == null) {
			line(name, "null");
			return;
		}
		List<String> items = new ArrayList<String>();
		for (Object e : v) {
			items.add(e instanceof byte[] ? Arrays.toString((byte[]) e) : String.valueOf(e));
		}
		line(name, items.toString());
	}

	public void display(JceStruct v, String name) {
		if (v == null) {
			line(name, "null");
			return;
		}
		line(name, null);
		v.display(sb, level + 1);
	}

}
