/*
 * Turns a byte array into Base64-style text by mapping each 6-bit group to a character of the
 * decoded alphabet, then handles a one- or two-byte tail.
 */
package ads.util;

import app.ByteStringDecoder;

/**
 * Base64 编码
 */
public class Base64Encoder {

	public final static char[] alphabet = ByteStringDecoder.decode(new byte[] {
	}, "").toCharArray();

	/**
	 * 进行 base64 编码
	 * @return 编码字符串
	 */
	public static String encodeBase64(byte[] string) {
		int inputLength = string.length, i = 0;
		StringBuffer buffer =
				new StringBuffer(inputLength * 3 / 2);
		// Each pass packs three bytes into 24 bits and emits four characters; for example 0x01
		// 0x02 0x03 gives 0x010203 and the indices 0, 16, 8, 3.
		for (int k = 0, index = 3; i <= inputLength - 3; i += index, k++) {
			int number =
					((string[i] & 0xff) << 16) + 
							((string[i + 1] & 0xff) << 8) + 
							(string[i + 2] & 0xff);
			buffer.append(alphabet[(number >> 18) & 0x3F]); 
			buffer.append(alphabet[(number >> 12) & 0x3F]); 
			buffer.append(alphabet[(number >> 6) & 0x3F]); 
			buffer.append(alphabet[number & 0x3F]); 

			// 每 15 组追加一次分隔
			if (k >= 14) {
				k = -1;
				buffer.append(""); 
			}
		}

		// After the loop i points at the first unprocessed byte: two bytes left give three
		// characters plus a decoded suffix, one byte left gives two, and empty input returns an
		// empty string.
		if (i == inputLength - 2) {
			int number =
					((string[i] & 0xff) << 16) + 
							((string[i + 1] & 0xff) << 8); 
			buffer.append(alphabet[(number >> 18) & 0x3F]); 
			buffer.append(alphabet[(number >> 12) & 0x3F]); 
			buffer.append(alphabet[(number >> 6) & 0x3F]); 
			buffer.append(ByteStringDecoder.decode(new byte[] {
			}, "")); 
		} else if (i == inputLength - 1) {
			int number = (string[i] & 0xff) << 16;
			buffer.append(alphabet[(number >> 18) & 0x3F]); 
			buffer.append(alphabet[(number >> 12) & 0x3F]); 
			buffer.append(ByteStringDecoder.decode(new byte[] {
			}, "")); 
		}
		return buffer.toString();
	}
}
