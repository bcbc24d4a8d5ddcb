/*
 * Combo box of asset using states, in the insertion order the LinkedHashMap keeps: IN_USE,
 * ON_HIRE, UNUSE, each with a localized label.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.MultiLanguageComboBox;

import java.util.LinkedHashMap;
import java.util.Map;

public class DepreciationUsingTypeComboBox extends MultiLanguageComboBox
{
    
    public DepreciationUsingTypeComboBox()
    {
        this(true);
    }
    
    public DepreciationUsingTypeComboBox(boolean isHasAll)
    {
        super();
    	// With isHasAll true, which the no-argument constructor passes, an "All" entry with an
    	// empty key is added at index 0.
    	if(isHasAll)
    		addItem("", AccountingUtil.getString("UpdateAssetUI.All"), 0);
    }

	protected Map<String, String> getMap()
	{
		Map<String, String> map = new LinkedHashMap<String, String>();
		
		map.put("IN_USE", AccountingUtil.getString("UpdateAssetUI.Inuse"));
		map.put("ON_HIRE", AccountingUtil.getString("UpdateAssetUI.Onhire"));
		map.put("UNUSE", AccountingUtil.getString("UpdateAssetUI.Nouse"));
		
		return map;
	}
}
