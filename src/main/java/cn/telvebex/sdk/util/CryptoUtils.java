/*
 * Provides DES encryption helpers and hex conversion along three key paths. encryptWithKey and
 * decryptWithKey take a caller key; encryptDefault and decryptDefault run that pair with
 * SECRET_KEY; encryptToHex and decryptFromHex use DES_KEY in CBC mode with the fixed IV_BYTES. The
 * encrypt and decrypt methods other than encryptToHex catch failures, print them and return null.
 * parseHexBytes accepts either letter case, while hexStringToBytes maps only uppercase digits.
 */
package cn.telvebex.sdk.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密相关
 *
 */
public class CryptoUtils {

	/* 存放各个客户端定的对称密钥 */
	private static final String DES_KEY = "CHANGEME";
	private static final String SECRET_KEY ="CHANGEIT";
	private static final String HEX_CHARS = "0123456789ABCDEF";
	private static byte[] IV_BYTES = new byte[]{1, 2, 3, 4, 5, 6, 7, 8};

	/**
	 * des加密
	 */
	public static byte[] encryptWithKey(byte[] realVal, String securKey) {
		// DESKeySpec reads the first 8 bytes of the key's UTF-8 form, so a null key or one shorter
		// than 8 bytes ends in the catch and returns null, and a longer key is cut to 8 bytes.
		byte[] encryVal = null;
		SecureRandom sr = new SecureRandom();
		DESKeySpec dks;
		try {
			byte[] rawKey = securKey.getBytes("UTF-8");
			dks = new DESKeySpec(rawKey);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey skey = keyFactory.generateSecret(dks);
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, skey, sr);
			encryVal = cipher.doFinal(realVal);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encryVal;
	}

	/**
	 * 使用指定密钥des解密，失败时返回null
	 * 
	 * @param encryVal
	 *            密文
	 * @param securKey
	 *            密钥
	 * @return 明文
	 */
	public static byte[] decryptWithKey(byte[] encryVal, String securKey) {
		// Handles the key the same way as encryptWithKey and catches every exception, so a bad key
		// or any decryption error returns null.
		byte[] realVal = null;
		SecureRandom sr = new SecureRandom();
		DESKeySpec dks;
		try {
			byte[] rawKey = securKey.getBytes("UTF-8");
			dks = new DESKeySpec(rawKey);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey skey = keyFactory.generateSecret(dks);
			Cipher cipher = Cipher.getInstance("DES");

			cipher.init(Cipher.DECRYPT_MODE, skey, sr);
			realVal = cipher.doFinal(encryVal);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return realVal;
	}

	/**
	 * 加密字符串输出为Hex字符串,以DES_KEY作为密钥
	 * 
	 * @param plain
	 * @throws Exception
	 */
	public static String encryptToHex(String plain) throws Exception {
		// plain.getBytes() and DES_KEY.getBytes() use the platform default charset rather than
		// UTF-8, and any failure here is thrown, not turned into null.
		byte[] resultBytes = null;
		IvParameterSpec IvParameters = new IvParameterSpec(IV_BYTES);

		SecretKeySpec key = new SecretKeySpec(DES_KEY.getBytes(), "DES");
		Cipher encryptCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		encryptCipher.init(Cipher.ENCRYPT_MODE, key, IvParameters);
		resultBytes = encryptCipher.doFinal(plain.getBytes());

		return bytesToHex(resultBytes);
	}

	/**
	 * 解密Hex字符串,以DES_KEY作为密钥，失败时返回null
	 * 
	 * @param hex
	 * @throws Exception
	 */
	public static byte[] decryptFromHex(String hex) throws Exception {
		// Although declared to throw, it catches every exception, including malformed hex from
		// parseHexBytes, and returns null; the decrypted bytes come back raw, leaving their
		// charset to the caller.
		byte[] resultBytes = null;
		try {
			// 将数据先经过hex解密
			byte[] rawData = parseHexBytes(hex);

			IvParameterSpec IvParameters = new IvParameterSpec(IV_BYTES);
			SecretKeySpec key = new SecretKeySpec(DES_KEY.getBytes(), "DES");
			Cipher decryptCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			decryptCipher.init(Cipher.DECRYPT_MODE, key, IvParameters);
			resultBytes = decryptCipher.doFinal(rawData);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return resultBytes;
	}

	/**
	 * 将buffer 转化成Hex 字符串
	 * 
	 * @param input
	 */
	public static String bytesToHex(byte[] input) {
		// Null input gives an empty string rather than null; each byte adds two uppercase digits,
		// so the buffer is sized to twice the input length.
		String retVal = "";
		if (null != input) {
			// 初始长度 2 倍
			StringBuffer buffer = new StringBuffer(input.length * 2);

			for (int i = 0; i < input.length; i++) {
				appendHexByte(buffer, input[i]);
			}

			retVal = buffer.toString();
		}
		return retVal;
	}

	private static void appendHexByte(StringBuffer buffer, byte input) {
		int value = input;
		// Masking after the shift stops the sign-extended int from leaking through: byte -1
		// becomes int -1, (-1 >> 4) & 0xf is 15 and so is -1 & 0xf, giving "FF".
		buffer.append(HEX_CHARS.charAt((value >> 4) & 0xf))// 取出前4位转成对应的HEX值
				.append(HEX_CHARS.charAt(value & 0xf));// 取出后四位转成对应的HEX值
	}

	/**
	 * 将Hex字符串解密成byte数组
	 * 
	 * @param data
	 * @return
	 */
	public static byte[] parseHexBytes(String data) {
		// 将来源16进制字符串转成byte数组,每位数据占两位数据空间
		byte[] bytes = new byte[data.length() / 2];
		// 将16进制串转换成10进制对应的8位二进制数
		for (int i = 0, j = 0; i < bytes.length; i++, j += 2) {
			// 截取一小段16进制
			String s = data.substring(j, j + 2);
			// 将16进制转成10进制
			bytes[i] = Integer.valueOf(s, 16).byteValue();
		}
		// Each pair of characters becomes one byte, and an odd trailing character is dropped. For
		// example, "FF" parses to 255, which byteValue turns into -1, while a non-hex pair throws
		// NumberFormatException.
		return bytes;
	}

	/**
	 * 加密字符串为byte数据
	 * 
	 * @param plain
	 * @param key
	 * @return
	 */
	public static byte[] encryptStringWithKey(String plain, String key) {
		if (TextUtils.isEmpty(plain)) {
			return null;
		}
		byte[] rawData = getBytes(plain, "UTF-8");
		return encryptWithKey(rawData, key);
	}

	/**
	 * Returns null for null or empty text and for an unsupported charset name, printing the
	 * exception in the latter case.
	 */
	public static byte[] getBytes(String data, String charSet) {
		byte[] buffer = null;
		if (!TextUtils.isEmpty(data)) {
			try {
				buffer = data.getBytes(charSet);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return buffer;
	}

	/**
	 * 对des算法使用默认密钥加密，返回HexString
	 * 
	 * @param data
	 * @return
	 */
	public static String encryptDefault(byte[] data) {
		String retVal = null;
		try {
			if (data != null) {
				// If encryptWithKey returns null, bytesToHexString throws on it, and the catch
				// leaves the result null.
				retVal = bytesToHexString(encryptWithKey(data, SECRET_KEY));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retVal;
	}

	/**
	 * 使用默认密钥解密des密文
	 * 
	 * @param encryVal
	 *            密文
	 * @return
	 */
	public static String decryptDefault(byte[] encryVal) {
		String retVal = null;
		try {
			if (null != encryVal) {
				// 明文
				byte[] realVal = decryptWithKey(encryVal, SECRET_KEY);
				if (null != realVal) {
					retVal = new String(realVal, "UTF-8");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retVal;
	}

	/**
	 * byte数据转换成大写Hex字符串
	 * 
	 * @param src
	 * @return
	 */
	public static String bytesToHexString(byte[] src) {
		StringBuffer buffer = new StringBuffer(src.length);
		for (int i = 0; i < src.length; i++) {
			int v = src[i] & 0xFF;
			String hv = Integer.toHexString(v);
			// Integer.toHexString drops leading zeros, so a single digit is padded: byte 10 gives
			// "a", which becomes "0A".
			if (hv.length() < 2) {
				buffer.append(0);
			}
			buffer.append(hv.toUpperCase());
		}
		return buffer.toString();
	}

	/**
	 * 大写Hex字符串转换成byte数据
	 * 
	 * @param hexString
	 * @return
	 */
	public static byte[] hexStringToBytes(String hexString) {
		byte[] bytes = new byte[hexString.length() / 2];
		char[] hexChars = hexString.toCharArray();
		for (int i = 0; i < bytes.length; i++) {
			int pos = i * 2;
			// indexOf returns -1 for any character outside HEX_CHARS, lowercase digits included,
			// so only uppercase input decodes correctly; for example, "0A" gives 0 << 4 | 10 = 10.
			bytes[i] = (byte) (HEX_CHARS.indexOf(hexChars[pos]) << 4 | HEX_CHARS.indexOf(hexChars[pos + 1]));
		}
		return bytes;
	}

}
