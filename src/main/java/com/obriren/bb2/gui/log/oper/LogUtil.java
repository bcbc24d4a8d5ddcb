/*
 * Looks up localized text for a key in the LogAccess bundle.
 */
package com.obriren.bb2.gui.log.oper;

import com.obriren.bb2.gui.i18n.BB2Translator;

public class LogUtil {
    public static String getString(String key) {
        return BB2Translator.getString("LogAccess", key);
    }
}
