package com.jalveto.crambuddy;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a password for the server with AES under the key the caller gives. No key is built
 * into the app: a null key fails, and the caller (DelphiClient.validateUser_new) swallows that.
 */
public class Crypt {

	public static byte[] encrypt(byte[] key, byte[] plain) throws GeneralSecurityException {
		if (key == null)
			throw new GeneralSecurityException("No key");
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
		return cipher.doFinal(plain);
	}
}
