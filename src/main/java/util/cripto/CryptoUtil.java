package util.cripto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-way encoding of the passwords that are stored; nothing decodes them, so a login compares
 * the encoded forms.
 */
public class CryptoUtil
{
	public static String encript(String text)
	{
		try
		{
			// A null text throws NullPointerException; SHA-256 gives 32 bytes, so 64 lowercase hex
			// digits.
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuffer hexa = new StringBuffer();
			for (int i=0; i<digest.length; i++)
				hexa.append(Integer.toHexString(0x100 | (0xFF & digest[i])).substring(1));
			return hexa.toString();
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
