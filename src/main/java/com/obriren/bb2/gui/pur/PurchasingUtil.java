/*
 * Purchasing-module helpers: localized string lookups scoped to the "PurchasingAccess" module, and
 * choosing the purchase order screen from an order number's prefix.
 */
package com.obriren.bb2.gui.pur;

import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.pur.po.MPurchaseOrderUI;
import com.obriren.bb2.gui.pur.po.PurchaseOrderUI;

/**
 * 采购模块公共函数。
 */

public final class PurchasingUtil {

    private static String module = "PurchasingAccess";

    public static String getString(String key) {
        return BB2Translator.getString(module, key);
    }

    public static String getString(String key, String arg) {
        return BB2Translator.getString(module, key, arg);
    }

    public static String getString(String key, Object[] args) {
        return BB2Translator.getString(module, key, args);
    }

    /** 判断是否为生产采购单号 - 以MP开头 */
    public static boolean isMfgPurchase(String poNumber) {
        // Null, empty and any number not starting with a case-sensitive "MP" all give false. For
        // example, "MP100" gives true and "P100" gives false.
        if (poNumber != null && !poNumber.equals("")) {
            if (poNumber.startsWith("MP")) {
                return true;
            } else if (poNumber.startsWith("P")){
                return false;
            }
        }
        return false;
    }

    public static PurchaseOrderUI getPurchaseOrderUI(String poNumber) {
        // Builds a new screen on each call, and MPurchaseOrderUI only for "MP" numbers.
        if (isMfgPurchase(poNumber)) {
            return new MPurchaseOrderUI();
        } else {
            return new PurchaseOrderUI();
        }
    }

}
