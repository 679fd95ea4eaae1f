/*
 * Builds log messages prefixed with the caller's thread, file, class, method and line, gated by a
 * minimum level and an optional debug switch. Every level method takes one path: it compares
 * logLevel with an android.util.Log constant, applies the needCheckDebug gate and takes the
 * caller's stack frame. It then derives a tag from the file name when none is given and prepends
 * the text from buildLogInfo. The untagged forms always derive the tag from the file, and the
 * tagged forms keep a non-empty tag. logLevel and debugEnabled are plain static fields read on
 * every call.
 */
package app.core;

import android.text.TextUtils;
import android.util.Log;

import app.StringDecoder6;

/**
 * 按日志等级组装带调用位置信息的日志内容：
 * verbose()：VERBOSE 等级
 * debug()：DEBUG 等级
 * info()：INFO 等级
 * warn()：WARN 等级
 */

//tag参数非必传，不传时默认使用当前文件名

// @formatter:off
public class Logger {

	/**  ---------------------------------------------------------------log变量---------------------------------------------------------------  */
	/** 分隔符 */
	public static final String separator = StringDecoder6.decode(new byte[]{}, "");
	/** 默认标签 */
	public static final String defaultTag = StringDecoder6.decode(new byte[]{}, "");
	/**
	 * 日志等级
	 */
	public static int logLevel = 1;
	/**
	 * 判断是否开启调试
	 */
	public static boolean debugEnabled = false;
	
	/**----------------------------------------------------------------------verbose 2---------------------------------------------------------------------*/
	public static void verbose(String tag, String msg, boolean needCheckDebug){
		// Log.VERBOSE is 2 and the levels rise to Log.ERROR at 6, so the default logLevel of 1
		// lets every level through. Setting logLevel to Log.INFO (4) stops verbose and debug calls
		// at this check.
		if(logLevel <= Log.VERBOSE) {
			// With needCheckDebug true, the call goes on only while debugEnabled is set. With
			// false, this gate is open whatever debugEnabled holds.
			if(!needCheckDebug || debugEnabled) {
				// On Android's runtime, frames 0 to 2 are the VM stack call, Thread.getStackTrace
				// and this method, so index 3 is the caller. Calling through another wrapper
				// method would make it point at the wrapper instead.
				StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
				// TextUtils.isEmpty treats null and "" alike, so either one falls back to the tag
				// taken from the file name.
				if (TextUtils.isEmpty(tag)) {    //如果外面没有传tag进去，则代表tag使用文件名
					tag = getFileTag(stackTraceElement);
				}
				// buildLogInfo returns an empty prefix unless debugEnabled is set, so with
				// needCheckDebug false and debug off the message keeps only its own text.
				msg = buildLogInfo(stackTraceElement) + msg;
			}
		}
	}
	
	public static void verbose(String msg, boolean needCheckDebug){
		if(logLevel <= Log.VERBOSE) {
			if(!needCheckDebug || debugEnabled) {
				StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
				String tag = "";
				tag = getFileTag(stackTraceElement);    //使用文件名
				msg = buildLogInfo(stackTraceElement) + msg;
			}
		}
	}
	/**----------------------------------------------------------------------verbose 2---------------------------------------------------------------------*/
	
	/**----------------------------------------------------------------------warning 2---------------------------------------------------------------------*/
	public static void warn(String tag, String msg, boolean needCheckDebug){
		// Same path as the tagged verbose, at the WARN threshold (5).
		if(logLevel <= Log.WARN){
			if(!needCheckDebug || debugEnabled){
				StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
				if(TextUtils.isEmpty(tag)){  	//如果外面没有传tag进去，则代表tag使用文件名
					tag = getFileTag(stackTraceElement);
				}
				msg = buildLogInfo(stackTraceElement) + msg;
			}
		}
	}

	public static void warn(String msg, boolean needCheckDebug){
		if(logLevel <= Log.WARN){
			if(!needCheckDebug || debugEnabled){
				StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
				String tag = "";
				tag = getFileTag(stackTraceElement);  	//使用文件名
				msg = buildLogInfo(stackTraceElement) + msg;
			}
		}
	}
	/**----------------------------------------------------------------------warning 2---------------------------------------------------------------------*/


	/**----------------------------------------------------------------------getFileTag---------------------------------------------------------------------*/
	public static String getFileTag(StackTraceElement stackTraceElement){
		// A null frame or a missing file name gives an empty tag; getFileName returns null when
		// the class carries no source-file information.
		if(stackTraceElement==null){
			return "";
		}
		String name = stackTraceElement.getFileName();   //"Logger.java"
		if(name==null || TextUtils.isEmpty(name)){
			return "";
		}
		// String.split treats the decoded pattern as a regular expression, and only the text
		// before its first match is kept. A name with no match comes back whole.
		String[] strArr=name.split(StringDecoder6.decode(new byte[]{}, ""));
		return strArr[0];
	}
	/**----------------------------------------------------------------------getFileTag---------------------------------------------------------------------*/

	/**----------------------------------------------------------------------buildLogInfo---------------------------------------------------------------------*/
	public static String buildLogInfo(StackTraceElement stackTraceElement){
		StringBuilder builder = new StringBuilder();
		String tName = Thread.currentThread().getName();
		long tId = Thread.currentThread().getId();
		// stackTraceElement must be non-null here, unlike in getFileTag. getLineNumber is negative
		// when the line is unknown.
		String fName = stackTraceElement.getFileName();
		String cName = stackTraceElement.getClassName();
		String mName = stackTraceElement.getMethodName();
		int mLine = stackTraceElement.getLineNumber();
		
		// Each value follows its own label and is closed by separator; the line number comes last,
		// followed by a closing string.
		builder.append(StringDecoder6.decode(new byte[]{}, ""))
		.append(StringDecoder6.decode(new byte[]{}, "")).append(tId).append(separator)
		.append(StringDecoder6.decode(new byte[]{}, "")).append(tName).append(separator)
		.append(StringDecoder6.decode(new byte[]{}, "")).append(fName).append(separator)
		.append(StringDecoder6.decode(new byte[]{}, "")).append(cName).append(separator)
		.append(StringDecoder6.decode(new byte[]{}, "")).append(mName).append(separator)
		.append(StringDecoder6.decode(new byte[]{}, "")).append(mLine).append(StringDecoder6.decode(new byte[]{}, ""));
		// The text is built on every call but handed back only while debugEnabled is set;
		// otherwise the prefix is empty.
		if(debugEnabled) {
			return builder.toString();
		}
		return "";
	}
	/**----------------------------------------------------------------------debug 1---------------------------------------------------------------------*/
	public static void debug(String tag, String msg, boolean needCheckDebug){
		// The DEBUG threshold is 3, so the default logLevel of 1 passes.
		if(logLevel <= Log.DEBUG){
			if(!needCheckDebug || debugEnabled){
				StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
				if(TextUtils.isEmpty(tag)){  //如果外面没有传tag进去，则代表tag使用文件名
					tag = getFileTag(stackTraceElement);
				}
				msg = buildLogInfo(stackTraceElement) + msg;
			}
		}
	}

	/**----------------------------------------------------------------------info 2---------------------------------------------------------------------*/
	public static void info(String tag, String msg, boolean needCheckDebug){
		// The INFO threshold is 4. The tag falls back to the caller's file name only when empty.
		if(logLevel <= Log.INFO){
			if(!needCheckDebug || debugEnabled){
				StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
				if(TextUtils.isEmpty(tag)){  	//如果外面没有传tag进去，则代表tag使用文件名
					tag = getFileTag(stackTraceElement);
				}
				msg = buildLogInfo(stackTraceElement) + msg;
			}
		}
	}

	public static void info(String msg, boolean needCheckDebug){
		if(logLevel <= Log.INFO){
			if(!needCheckDebug || debugEnabled){
				StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
				String tag = "";
				tag = getFileTag(stackTraceElement);  	//使用文件名
				msg = buildLogInfo(stackTraceElement) + msg;
			}
		}
	}

	/**----------------------------------------------------------------------log / error / tagged forms---------------------------------------------------------------------*/
	public static void debug(String msg, boolean needCheckDebug){
		// Untagged DEBUG form: the same gates as debug(tag, msg, needCheckDebug), with the tag
		// always taken from the file name.
		if(logLevel <= Log.DEBUG){
			if(!needCheckDebug || debugEnabled){
				StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
				String tag = "";
				tag = getFileTag(stackTraceElement);  	//使用文件名
				msg = buildLogInfo(stackTraceElement) + msg;
			}
		}
	}

	/**
	 * Uses the INFO threshold and the untagged path, matching info(String, boolean).
	 */
	public static void log(String msg, boolean needCheckDebug){
		if(logLevel <= Log.INFO){
			if(!needCheckDebug || debugEnabled){
				StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
				String tag = "";
				tag = getFileTag(stackTraceElement);  	//使用文件名
				msg = buildLogInfo(stackTraceElement) + msg;
			}
		}
	}

	/**
	 * Same checks as warn(String, String, boolean), at the WARN threshold.
	 */
	public static void warnWithTag(String tag, String msg, boolean needCheckDebug){
		if(logLevel <= Log.WARN){
			if(!needCheckDebug || debugEnabled){
				StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
				if(TextUtils.isEmpty(tag)){  	//如果外面没有传tag进去，则代表tag使用文件名
					tag = getFileTag(stackTraceElement);
				}
				msg = buildLogInfo(stackTraceElement) + msg;
			}
		}
	}

	public static void error(String tag, String msg, boolean needCheckDebug){
		// ERROR (6) is the highest threshold used here, so it passes for any logLevel up to 6.
		if(logLevel <= Log.ERROR){
			if(!needCheckDebug || debugEnabled){
				StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
				if(TextUtils.isEmpty(tag)){  	//如果外面没有传tag进去，则代表tag使用文件名
					tag = getFileTag(stackTraceElement);
				}
				msg = buildLogInfo(stackTraceElement) + msg;
			}
		}
	}

	public static void error(String msg, boolean needCheckDebug){
		if(logLevel <= Log.ERROR){
			if(!needCheckDebug || debugEnabled){
				StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
				String tag = "";
				tag = getFileTag(stackTraceElement);  	//使用文件名
				msg = buildLogInfo(stackTraceElement) + msg;
			}
		}
	}
}
