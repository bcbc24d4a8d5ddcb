/*
 * Wraps BB2Translator so address screens pass only a key, with no argument, one string or an
 * argument array. The module name is a private static field read by every overload. The only
 * message helper builds its text from such a key.
 */
package com.obriren.bb2.gui.addr;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.Component;

/**
 * Translation helper and messages for the AddressAccess module. Every lookup goes through that
 * module name.
 */
public final class AddressUtil
{
    private static String module = "AddressAccess";

    /**
     * The manufacturer id fills the argument of the MfrIdNotExist text, and the message is shown
     * over the parent component.
     */
    public static void showMfrIdNotExist(Component parent, String mfrId)
    {
        CommonUI.showMessage(parent, getString("AddressUtil.MfrIdNotExist", mfrId));
    }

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
