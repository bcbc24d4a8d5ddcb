package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.i18n.BB2Translator;

/**
 * Looks up text in the "general" bundle, the one shared by all modules.
 */
public class GeneralUtil {

	/**
	 * Every overload reads from the GENERAL bundle and differs only in the message arguments it
	 * passes.
	 */
	public static String getString(String key) {
		return BB2Translator.getString(BB2Translator.GENERAL, key);
	}

	public static String getString(String key, String arg) {
		return BB2Translator.getString(BB2Translator.GENERAL, key, arg);
	}

	public static String getString(String key, Object[] args) {
		return BB2Translator.getString(BB2Translator.GENERAL, key, args);
	}

	/**
	 * The word appended to detail window titles, as in "Part 'A100' Properties".
	 */
	public static String getProperties() {
		return getString("GeneralUtil.Properties");
	}

	/**
	 * The label of the empty "all" entry of filter combo boxes.
	 */
	public static String getALL() {
		return getString("GeneralUtil.ALL");
	}
}
