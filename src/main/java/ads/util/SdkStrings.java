/*
 * Supplies the three decoded pieces that CryptoUtil.getIvString joins in prefix, middle, suffix
 * order to form the cipher IV; changing any piece changes every encryption result.
 */
package ads.util;

import app.ByteStringDecoder;

/**
 * 加密用 IV 的组成片段
 */
public class SdkStrings {

	public static String getIvPrefix(){
		byte[] bytes = new byte[] {
		};
		return ByteStringDecoder.decode(bytes, "");
	}
	
	public static String getIvMiddle(){
		byte[] bytes = new byte[] {
		};
		return ByteStringDecoder.decode(bytes, "");
	}
	
	public static String getIvSuffix(){
		byte[] bytes = new byte[] {
		};
		return ByteStringDecoder.decode(bytes, "");
	}
	
}
