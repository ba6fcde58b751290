// A small stand-in, written from its callers here, for the JCE codec that these machines can't have.
package com.qq.taf.jce;

import java.util.Arrays;
import java.util.List;

/**
 * Field comparison for the structs' equals: byte arrays and lists by content.
 */
public final class JceUtil {

	public static boolean equals(int a, int b) {
		return a == b;
	}

	public static boolean equals(boolean a, boolean b) {
		return a == b;
	}

	public static boolean equals(Object a, Object b) {
		if (a instanceof byte[] && b instanceof byte[]) {
			return Arrays.equals((byte[]) a, (byte[]) b);
		}
		if (a instanceof List && b instanceof List) {
			List x = (List) a;
			List y = (List) b;
			if (x.size() != y.size()) {
				return false;
			}
			for (int i = 0; i < x.size(); i++) {
				if (!equals(x.get(i), y.get(i))) {
					return false;
				}
			}
			return true;
		}
		return a == b || (a != null && b != null && a.equals(b));
	}

}
