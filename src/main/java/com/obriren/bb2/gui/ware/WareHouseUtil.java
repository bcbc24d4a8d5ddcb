package com.obriren.bb2.gui.ware;

import com.obriren.bb2.gui.i18n.BB2Translator;

/**
 * WareHouse utilities.
 */

public final class WareHouseUtil {

	/** Warehouse i18n module. */
	private static String module = "WareHouseAccess";

	/**
	 * Get translated value by key.
	 */
	public static String getString(String key) {
		// All lookups go through the "WareHouseAccess" module, so keys are resolved only within
		// that module.
		return BB2Translator.getString(module, key);
	}

	/**
	 * Get translated value by key with argument.
	 */
	public static String getString(String key, String arg) {
		return BB2Translator.getString(module, key, arg);
	}

	/**
	 * Get translated value by key with arguments.
	 */
	public static String getString(String key, Object[] args) {
		return BB2Translator.getString(module, key, args);
	}
}
