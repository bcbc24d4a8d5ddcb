/*
 * Looks up translated strings for the planning screens under the fixed module "PlanningAccess",
 * with overloads for no argument, one argument or an argument array.
 */
package com.obriren.bb2.gui.plan;

import com.obriren.bb2.gui.i18n.BB2Translator;

public final class PlanningUtil
{
    private static String module = "PlanningAccess";

    public static String getString(String key)
    {
        return BB2Translator.getString(module, key);
    }

    public static String getString(String key, String arg)
    {
        return BB2Translator.getString(module, key, arg);
    }

    public static String getString(String key, Object[] args)
    {
        return BB2Translator.getString(module, key, args);
    }

}
