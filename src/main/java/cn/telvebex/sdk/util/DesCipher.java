/*
 * Wraps a pair of DES ciphers built once from a string key; encrypt reuses one cipher, which
 * doFinal resets after each call.
 */
package cn.telvebex.sdk.util;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * des 加密解密工具类
 * 
 */
public class DesCipher {

	private Cipher encryptCipher;
	private Cipher decryptCipher;

	public DesCipher(String key) throws Exception {
		Key k = createKey(key.getBytes());
		encryptCipher = Cipher.getInstance("DES");
		encryptCipher.init(Cipher.ENCRYPT_MODE, k);
		decryptCipher = Cipher.getInstance("DES");
		decryptCipher.init(Cipher.DECRYPT_MODE, k);
	}

	public byte[] encrypt(byte[] data) throws Exception {
		return encryptCipher.doFinal(data);
	}

	/**
	 * Copies at most 8 key bytes into a zero-filled array, so "abc" becomes three bytes plus five
	 * zeros, and a longer key is cut to its first 8.
	 */
	private Key createKey(byte[] data) throws Exception {
		byte[] keyBytes = new byte[8];
		for (int i = 0; (i < data.length) && (i < keyBytes.length); i++) {
			keyBytes[i] = data[i];
		}
		return new SecretKeySpec(keyBytes, "DES");
	}

}
