/*
 * Looks up translated strings under the CustomerServiceAccess name through BB2Translator; the
 * overloads take no message argument, one string argument or an array of arguments.
 */
package com.obriren.bb2.gui.cs;

import com.obriren.bb2.gui.i18n.BB2Translator;

public class CustomerServiceUtil {
    public CustomerServiceUtil() {
    }

    public static String getString(String key) {
        return BB2Translator.getString("CustomerServiceAccess", key);
    }
    
    public static String getString(String key, String arg) {
        return BB2Translator.getString("CustomerServiceAccess", key, arg);
    }
    
    public static String getString(String key, Object[] args) {
        return BB2Translator.getString("CustomerServiceAccess", key, args);
    }
}
