/*
 * Combo box of depreciation methods. Its map holds one key, STRAIGHT_LINEMETHOD, with a localized
 * label, and no "All" entry is added.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.MultiLanguageComboBox;

import java.util.LinkedHashMap;
import java.util.Map;

public class DepreciationTypeComboBox extends MultiLanguageComboBox
{
    
    protected Map<String, String> getMap()
    {
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("STRAIGHT_LINEMETHOD", AccountingUtil.getString("UpdateAssetUI.STRAIGHTLINEMETHOD"));
        return map;
    }
}
