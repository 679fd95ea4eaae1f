/*
 * Encrypts strings with a symmetric cipher and then Base64Encoder: encryptString turns text and
 * key into bytes with CHARSET, doCipher runs the cipher with an IV built from the SdkStrings
 * pieces, and the output is encoded.
 */
package ads.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.core.Logger;
import app.ByteStringDecoder;

/**
 * 加密相关工具类
 */
public class CryptoUtil {

	public static final String CHARSET = ByteStringDecoder.decode(new byte[] {}, "");

	/**
	 * 获取加密用的 IV
	 */
	public static String getIvString() {
		return SdkStrings.getIvPrefix() + SdkStrings.getIvMiddle() + SdkStrings.getIvSuffix();
	}

	/**
	 * 加密并进行 Base64 编码，失败时返回 null
	 */
	public static String encryptString(String source, String key) {
		// Any failure, including a null source or key or an unsupported charset, is logged and
		// becomes a null return.
		try {
			return Base64Encoder.encodeBase64(doCipher(source.getBytes(CHARSET),
					key.getBytes(CHARSET), Cipher.ENCRYPT_MODE));
		} catch (Exception e) {
			Logger.warn(ByteStringDecoder.decode(new byte[] {
					}, "") + e.getMessage(), true);
		}
		return null;
	}

	/**
	 * 进行加密算法处理
	 */
	public static byte[] doCipher(byte[] data, byte[] key, int mode)
			throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// The key bytes are used directly, so their length must suit the decoded algorithm or init
		// throws InvalidKeyException.
		SecretKeySpec skeySpec = new SecretKeySpec(key, ByteStringDecoder.decode(new byte[] {
				}, ""));
		// The IV bytes must have the length the transformation expects, otherwise init throws
		// InvalidAlgorithmParameterException.
		byte[] ivId = getIvString().getBytes(CHARSET);
		IvParameterSpec iv = new IvParameterSpec(ivId);
		Cipher cipher = Cipher.getInstance(ByteStringDecoder.decode(new byte[] {
		}, ""));

		// mode picks the direction, such as Cipher.ENCRYPT_MODE from encryptString;
		// Cipher.DECRYPT_MODE with the same key and IV reverses it.
		cipher.init(mode, skeySpec, iv);
		byte[] encrypted = cipher.doFinal(data);

		return encrypted;
	}

}
