/*
 * Hashes a string with a MessageDigest and writes each byte as lowercase hex, returning an empty
 * string when the algorithm cannot be obtained.
 */
package app.core;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.StringDecoder6;

/**
 * 
 * 摘要算法工具类
 *
 */
public class Digest {

	/*--------------- 方法(暴露的) ---------------*/
	
	/**
	 * 计算摘要并转为小写十六进制字符串
	 */
	public static String hexDigest(String str) {
		MessageDigest messageDigest;
		String encdeStr = "";
		try {
			messageDigest = MessageDigest.getInstance(StringDecoder6.decode(new byte[]{}, ""));
			// String.getBytes() uses the platform default charset, so the same text hashes
			// differently wherever that charset differs.
			messageDigest.update(str.getBytes());
			byte[] hash = messageDigest.digest();
			StringBuffer hexString = new StringBuffer("");
			for (int i = 0; i < hash.length; i++) {
				// Java bytes are signed, so adding 256 maps -1 to 255. Values under 16 get a
				// padding prefix first, because Integer.toHexString(10) yields one character only.
				int _byte = hash[i];
				if (_byte < 0)
					_byte += 256;
				if (_byte < 16)
					hexString.append(StringDecoder6.decode(new byte[]{}, ""));
				hexString.append(Integer.toHexString(_byte));
			}
			encdeStr = hexString.toString();
			hexString.toString();
		} catch (NoSuchAlgorithmException e) {

			Logger.info(StringDecoder6.decode(new byte[]{}, ""), e.getMessage(), true);
		
			e.toString();
		}
		return encdeStr;
	}
	
}
