/*
 * Looks up localized strings for the management screens by passing each key, with an optional
 * value key or argument array, to BB2Translator under the fixed bundle name ManagementAccess.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.gui.i18n.BB2Translator;

public class ManagementUtil {

    public static String getString(String key) {
        return BB2Translator.getString("ManagementAccess", key);
    }

    public static String getString(String key, String valueKey) {
        return BB2Translator.getString("ManagementAccess", key, valueKey);
    }

    public static String getString(String key, Object[] value) {
        return BB2Translator.getString("ManagementAccess", key, value);
    }
}
