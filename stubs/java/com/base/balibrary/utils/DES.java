// Stand-in for the com.base.balibrary library (not served by any registry): DES helper used for the
// login password (LoginRequest) and the server address (CommonDao). DES/ECB/PKCS5Padding, key = the
// first 8 UTF-8 bytes of the key string, ciphertext as standard Base64 without line breaks.
package com.base.balibrary.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DES {

	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

	private static SecretKey keyOf(String key) throws GeneralSecurityException {
		// DESKeySpec uses the first 8 bytes of the array.
		return SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(UTF8)));
	}

	/** Encrypts data with key; returns Base64 (NO_WRAP), or "" if the key is unusable. */
	public static String encryptDES_ECB(String data, String key) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, keyOf(key));
			return Base64.encodeToString(cipher.doFinal(data.getBytes(UTF8)), Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			return "";
		}
	}

	/**
	 * Decrypts Base64 data with key (key first). Returns "" when data is empty or not a valid
	 * ciphertext: CommonDao falls back to the next field when the result is "".
	 */
	public static String decodeValue(String key, String data) {
		if (data == null || data.length() == 0) {
			return "";
		}
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, keyOf(key));
			return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), UTF8);
		} catch (GeneralSecurityException e) {
			return "";
		} catch (IllegalArgumentException e) {
			return "";
		}
	}
}
