package com.obriren.bb2.gui.sales;

import com.obriren.bb2.gui.i18n.BB2Translator;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 
 * Description: The sales utility method
 */
public final class SalesUtil {
    /**
     * Sales module
     */
    private static String module = "SalesAccess";

    /**
     * Get display language String from properties file
     * 
     * @param key
     *            the key.
     * @return the display word.
     */
    public static String getString(String key) {
        // All lookups in this class use the "SalesAccess" module, so keys must exist in that
        // module's properties.
        return BB2Translator.getString(module, key);
    }

    /**
     * Get display language String from properties file
     * 
     * @param key
     *            the key.
     * @param arg
     *            the argument.
     * @return the display word.
     */
    public static String getString(String key, String arg) {

        return BB2Translator.getString(module, key, arg);
    }

    /**
     * Get display language String from properties file
     * 
     * @param key
     *            the key.
     * @param args
     *            the arguments array.
     * @return the display word.
     */
    public static String getString(String key, Object[] args) {

        return BB2Translator.getString(module, key, args);
    }

    /**
     * Get next item number string
     * 
     * @param maker
     *            MaxItemNumberMaker the maker
     * @return String the item number
     */
    public static String getNextItemNumber(MaxItemNumberMaker maker) {

        int num = 0;

        // The next number is one past the current maximum, so numbering continues from the highest
        // existing item rather than filling gaps.
        num = maker.getMaxItemNumber();
        ++num;

        NumberFormat format = new DecimalFormat();
        format.setParseIntegerOnly(true);
        format.setMaximumFractionDigits(0);
        // Minimum and maximum integer digits of 3 pad and truncate to exactly three digits: 7
        // becomes "007", but 1000 prints as "000", so numbers past 999 repeat.
        format.setMaximumIntegerDigits(3);
        format.setMinimumIntegerDigits(3);

        return format.format(num);
    }
}
