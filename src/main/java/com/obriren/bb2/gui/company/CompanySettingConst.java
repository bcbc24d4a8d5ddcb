/*
 * Client-side lazy cache of lookup lists from the company settings server: buyer codes, weight
 * units, document types and terms. Each list getter fetches once while its field is null, stores
 * the result as an array and returns that same array until a clear method resets the field. The
 * static initializer registers clearCache with MainUIActionManager so that all four caches can be
 * dropped together, while the single clear methods drop one each. The accounting settings, company
 * settings and account lookups are not cached and go to the server on every call, showing any
 * server error and returning null.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.BuyerCodeVO;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.PartTypeVO;
import com.obriren.bb2.common.WeightUnitVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import java.util.Collection;
import java.util.Iterator;

public final class CompanySettingConst {

    static {
        // The string must stay equal to the name of the clearCache method below.
        MainUIActionManager.registerCache(CompanySettingConst.class, "clearCache");
    }

    /**
     * Null means not loaded yet; an empty array is a loaded but empty list and is not fetched
     * again.
     */
    private static String[] buyerCodes = null;
    private static String[] weightUnit = null;
    private static String[] documentTypes = null;
    private static BB2DoubleString[] terms = null;

    public static String[] getBuyerCodes() {
        if (buyerCodes == null) {
            try {
                Collection c = CompanySettingServerActionManager.getInstance().findAllBuyerCode(0, Integer.MAX_VALUE);
                buyerCodes = new String[c.size()];
                int i = 0;
                for (Iterator it = c.iterator(); it.hasNext(); ) {
                    BuyerCodeVO vo = (BuyerCodeVO)it.next();
                    buyerCodes[i] = vo.getBuyerCode();
                    i++;
                }
            } catch (ServerActionException e) {
                // On a server error the error is shown and the field stays null, so null is
                // returned and the next call tries again.
                ClientUtil.showException(e);
            }
        }
        return buyerCodes;
    }


    public static String[] getWeightUnit() {
        if (weightUnit == null) {
            try {
                Collection c = CompanySettingServerActionManager.getInstance().findAllWeightUnit(0, Integer.MAX_VALUE);
                weightUnit = new String[c.size()];
                int i = 0;
                for (Iterator it = c.iterator(); it.hasNext(); ) {
                    WeightUnitVO vo = (WeightUnitVO)it.next();
                    // Names are upper-cased before caching, so a unit named "kg" is stored as
                    // "KG".
                    weightUnit[i] = vo.getWeightUnitName().toUpperCase();
                    i++;
                }
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
        }
        return weightUnit;
    }

    public static String[] getAllDocumentTypes() {
        if (documentTypes == null) {
            try {
                Collection types =
                        CompanySettingServerActionManager.getInstance().findAllDocumentType();
                // Unlike the other lists, a missing or empty result becomes a one-element array
                // holding an empty string.
                if (types == null || types.size() == 0) {
                    documentTypes = new String[] { "" };
                } else {
                    documentTypes = new String[types.size()];
                    Iterator it = types.iterator();
                    int index = 0;
                    PartTypeVO vo;
                    while (it.hasNext()) {
                        vo = (PartTypeVO)it.next();
                        documentTypes[index] = vo.getPartType();
                        index++;
                    }
                }
            } catch (ServerActionException se) {
                ClientUtil.showException(se);
            }
        }
        return documentTypes;
    }

    public static BB2DoubleString[] getTerms() {
        if (terms == null) {
            try {
                Collection c = CompanySettingServerActionManager.getInstance().getAllTerms();
                terms = new BB2DoubleString[c.size()];
                int i = 0;
                for (Iterator it = c.iterator(); it.hasNext(); ) {
                    BB2DoubleString vo = (BB2DoubleString)it.next();
                    // The term objects themselves are cached, not copies or a derived string.
                    terms[i] = vo;
                    i++;
                }
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
        }
        return terms;
    }

    /**
     * Resets all four caches, so the next call of each getter fetches again.
     */
    public static void clearCache() {
        buyerCodes = null;
        documentTypes = null;
        weightUnit = null;
        terms = null;
    }

    /**
     * This and the next three methods each reset a single cache and leave the others loaded.
     */
    public static void clearTerms() {
        terms = null;
    }

    public static void clearWeightUnit() {
        weightUnit = null;
    }

    public static void clearBuyerCodes() {
        buyerCodes = null;
    }

    public static void cleardocumentTypes() {
        documentTypes = null;
    }

    public static AccountingSettingsVO getAccountingSettings() {
        try {
            return CompanySettingServerActionManager.getInstance().getAccountingSettings();
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
            return null;
        }
    }

    public static CompanyVO getCompanySettings() {
        try {
            return CompanySettingServerActionManager.getInstance().getCompanySettings();
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
            return null;
        }
    }

    public static String getAccountByCurrency(String currency, boolean isAR) {
        try {
            return CompanySettingServerActionManager.getInstance().getAccountByCurrency(currency, isAR);
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
            return null;
        }
    }
}
