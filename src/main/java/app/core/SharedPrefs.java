/*
 * Reads and writes typed values in one private preferences file named by AppConstants.PREFS_NAME,
 * reached through the shared AppContext. Each call reopens the file by name, and writes go through
 * commit.
 */
package app.core;

import android.content.SharedPreferences;

public class SharedPrefs{

	/*-----------------    常量    -----------------*/
	public static final String PREFS_NAME = AppConstants.PREFS_NAME;


	/*--------------- 方法(暴露的) ---------------*/
	
	/**
	 * get默认boolean值v 默认值false
	 */
	public static boolean getBoolean(String key){
		return getBoolean(key,false);
	}
	
	/**
	 * get默认boolean值v 设定默认值
	 */
	public static boolean getBoolean(String key,boolean defValue){
		// When no application context is set, getContext throws a NullPointerException before any
		// preference is read.
		if (AppContext.getContext() != null) {
			// Mode 0 is MODE_PRIVATE. If the key holds a value of another type, getBoolean throws
			// ClassCastException.
			SharedPreferences settings = AppContext.getContext().getSharedPreferences(
					PREFS_NAME, 0);
			return settings.getBoolean(key, defValue);
		}
		return false;
	}
	
	/**
	 * get float值 context为空时返回0.0f
	 */
	public static float getFloat(String key, float def) {

		if (AppContext.getContext() != null) {
			SharedPreferences settings = AppContext.getContext().getSharedPreferences(
					PREFS_NAME, 0);
			// Returns def when the key is absent, with the same private file and type rule as
			// getBoolean.
			return settings.getFloat(key, def);
		}

		return 0.0f;
	}
	
	/**
	 * get long值 context为空时返回0L
	 */
	public static long getLong(String key, long def) {

		if (AppContext.getContext() != null) {
			SharedPreferences settings = AppContext.getContext().getSharedPreferences(
					PREFS_NAME, 0);
			// Returns def when the key is absent. A key stored as an int or a float is not
			// converted.
			return settings.getLong(key, def);
		}

		return 0L;
	}
	
	/**
	 * get默认String值 默认值为空串
	 */
	public static String getString(String key) {

		return getString(key,"");
	}
	
	/**
	 * get String值 设定默认值
	 */
	public static String getString(String key,String defValue) {

		if (AppContext.getContext() != null) {
			SharedPreferences settings = AppContext.getContext().getSharedPreferences(
					PREFS_NAME, 0);
			// getString returns defValue only when the key is absent.
			return settings.getString(key, defValue);
		}

		return "";
	}
	
	/**
	 * put默认boolean值v
	 */
	public static boolean putBoolean(String key, boolean value) {

		if (AppContext.getContext() != null) {
			SharedPreferences settings = AppContext.getContext().getSharedPreferences(
					PREFS_NAME, 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(key, value);
			// commit writes synchronously on the calling thread and returns whether the write
			// reached storage, so a main-thread call blocks for the disk write.
			return editor.commit();
		}

		return false;
	}
	
	/**
	 * put 默认float值
	 */
	public static boolean putFloat(String key, float value) {
		if (AppContext.getContext() != null) {
			SharedPreferences settings = AppContext.getContext().getSharedPreferences(
					PREFS_NAME, 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putFloat(key, value);
			// Same synchronous commit as putBoolean; false means the write failed.
			return editor.commit();
		}

		return false;
	}
	
	/**
	 * put 默认long值 
	 */
	public static boolean putLong(String key, long value) {
		if (AppContext.getContext() != null) {
			SharedPreferences settings = AppContext.getContext().getSharedPreferences(
					PREFS_NAME, 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putLong(key, value);
			// Same synchronous commit as putBoolean; a later getFloat or getString on this key
			// would throw ClassCastException.
			return editor.commit();
		}

		return false;
	}
	
	/**
	 * put 默认string值 
	 */
	public static boolean putString(String key, String value) {

		if (AppContext.getContext() != null) {
			SharedPreferences settings = AppContext.getContext().getSharedPreferences(
					PREFS_NAME, 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(key, value);
			// A null value passed to putString removes the key once the edit is committed.
			return editor.commit();
		}

		return false;
	}
	/*--------------- 方法(暴露的) ---------------*/
	
}
