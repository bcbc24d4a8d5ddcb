package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.MultiLanguageComboBox;

import java.util.LinkedHashMap;
import java.util.Map;

public class DepreciationStatusComboBox extends MultiLanguageComboBox
{
    
    public DepreciationStatusComboBox()
    {
        this(true);
    }
    
    /**
     * With isHasAll, an "All" entry with key "" is added at index 0. The asset search
     * (AssetDao.findAssetsList) skips the status filter for an empty key, so "All" finds every status.
     */
    public DepreciationStatusComboBox(boolean isHasAll)
    {
        super();
    	if(isHasAll)
    		addItem("", AccountingUtil.getString("UpdateAssetUI.All"), 0);
    }

	protected Map<String, String> getMap()
	{
		// LinkedHashMap keeps the listed order in the combo box; the keys are the status codes and
		// the values are their labels.
		Map<String, String> map = new LinkedHashMap<String, String>();
		
		map.put("IN_DEPRECIATE", AccountingUtil.getString("UpdateAssetUI.INDEPRECIATE"));
		map.put("UNDEPRECIATE", AccountingUtil.getString("UpdateAssetUI.UNDEPRECIATE"));
		map.put("CLOSED_DEPRECIATE", AccountingUtil.getString("UpdateAssetUI.CLOSEDDEPRECIATE"));
		
		return map;
	}
}
