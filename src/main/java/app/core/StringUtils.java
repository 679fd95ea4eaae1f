/*
 * Reports whether text is null, only whitespace, or equal to one placeholder string;
 * isBlankOrPlaceholder accepts a second placeholder as well.
 */
package app.core;

import app.StringDecoder6;

/**
 * 字符串工具类
 */

public class StringUtils {

	static {
		StringDecoder6.decode(new byte[]{}, "");
	}

	//字符串为null 或者 没有文字 或者 与占位串相同
	public static boolean isBlank(String text) {
	
		// trim strips every character up to U+0020, so tabs and newlines alone count as blank. The
		// placeholder test is exact and case-sensitive.
		return text == null || text.trim().length() == 0
				|| text.equals(StringDecoder6.decode(new byte[]{}, ""));
	}


	public static boolean isBlankOrPlaceholder(String text) {

		return text == null || text.trim().length() == 0
				|| text.equals(StringDecoder6.decode(new byte[]{}, ""))
				|| text.equals(StringDecoder6.decode(new byte[]{}, ""));
	}
}
