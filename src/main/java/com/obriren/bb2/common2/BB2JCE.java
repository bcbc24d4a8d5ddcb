package com.obriren.bb2.common2;

import java.security.MessageDigest;
import java.util.Base64;
import java.util.Hashtable;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.log4j.Logger;

/**
 * Encrypts and decrypts the stored user passwords of one system (AES, key derived from the system
 * name, text kept as Base64). One instance per system name.
 */
public class BB2JCE {

	private static Logger logger = Logger.getLogger(BB2JCE.class);

	private static Hashtable<String, BB2JCE> instances = new Hashtable<String, BB2JCE>();

	private SecretKeySpec key;

	private BB2JCE(String system) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			// The key depends only on the system name, so every JVM derives the same key for a
			// system and can decrypt text stored by another.
			byte[] digest = md.digest(("BB2JCE:" + system).getBytes("UTF-8"));
			byte[] k = new byte[16];
			// Only the first 16 of the 32 SHA-256 bytes are kept, giving a 128-bit AES key.
			System.arraycopy(digest, 0, k, 0, k.length);
			key = new SecretKeySpec(k, "AES");
		} catch (Exception e) {
			throw new IllegalStateException("Can't create the cipher key", e);
		}
	}

	/**
	 * Synchronized so two threads asking for a new system share one instance.
	 */
	public static synchronized BB2JCE getInstance(String system) {
		BB2JCE jce = instances.get(system);
		if (jce == null) {
			jce = new BB2JCE(system);
			instances.put(system, jce);
		}
		return jce;
	}

	/**
	 * The encrypted text of the given password; null stays null.
	 */
	public String encrypt(String text) {
		if (text == null)
			return null;
		try {
			// A new Cipher is made on each call, since Cipher objects are not thread-safe and the
			// instance is shared.
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes("UTF-8")));
		} catch (Exception e) {
			logger.error("Can't encrypt", e);
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The password of an encrypted text; null stays null.
	 */
	public String decrypt(String text) {
		if (text == null)
			return null;
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key);
			// Text not made by encrypt with this system's key fails here on its Base64 or padding
			// and is rethrown as IllegalStateException.
			return new String(cipher.doFinal(Base64.getDecoder().decode(text)), "UTF-8");
		} catch (Exception e) {
			logger.error("Can't decrypt", e);
			throw new IllegalStateException(e);
		}
	}
}
