/*
 * Supplies the custom-asset specifics for a list screen built on AbstractListUI: the action
 * manager, the value-object class and the table. createTable collects fifteen column attribute
 * definitions in order, registers them on a HyperElementTable, then calls initExtendColumn before
 * returning the table to the base class. The class is abstract, so a concrete subclass is what
 * gets created.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomAssetVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class CustomAssetListUI extends AbstractListUI
{	
    @Override
    protected AbstractActionManager createActionManager() 
    {
		// Passes this list UI to the manager, giving the manager a reference back to the list it
		// serves.
		return new CustomAssetActionManager(this);
	}

	@Override
	protected Class getVOClass() 
	{
		// Reports CustomAssetVO as the value-object type the base class works with.
		return CustomAssetVO.class;
	}

	@Override
    protected TTable createTable() 
    {
        HyperElementTable table=new HyperElementTable();
        ArrayList<ElementAttribute> attributes=new ArrayList<ElementAttribute>();
        // Every attribute key is this prefix plus a property name, so "bb2." and "assetNumber"
        // give "bb2.assetNumber"; changing the prefix changes all fifteen keys together.
        String prefix="bb2.";
        
        // The four-argument form takes false and a renderer: the asset number uses
        // AssetNumberRenderer, the cost uses NumberRenderer, and the three dates use DateRenderer,
        // while the two-argument calls pass no renderer.
        attributes.add(HyperElementTable.createClientProperty(prefix+"assetNumber", HumanResourceUtil.getString("CustomAssetListUI.AssetNumber"),false,new AssetNumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix+"assetName", HumanResourceUtil.getString("CustomAssetListUI.AssetName")));
        attributes.add(HyperElementTable.createClientProperty(prefix+"manufacture", HumanResourceUtil.getString("CustomAssetListUI.Manufacture")));
        attributes.add(HyperElementTable.createClientProperty(prefix+"modelNumber", HumanResourceUtil.getString("CustomAssetListUI.ModelNumber")));
        attributes.add(HyperElementTable.createClientProperty(prefix+"serialNumber", HumanResourceUtil.getString("CustomAssetListUI.SerialNumber")));
        attributes.add(HyperElementTable.createClientProperty(prefix+"manufactureId", HumanResourceUtil.getString("CustomAssetListUI.ManufactureId")));
        attributes.add(HyperElementTable.createClientProperty(prefix+"originalCost", HumanResourceUtil.getString("CustomAssetListUI.OriginalCost"),false,new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix+"assetOrder", HumanResourceUtil.getString("CustomAssetListUI.AssetOrder")));
        attributes.add(HyperElementTable.createClientProperty(prefix+"mfgDate", HumanResourceUtil.getString("CustomAssetListUI.MfgDate"),false,new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix+"buyDate", HumanResourceUtil.getString("CustomAssetListUI.BuyDate"),false,new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix+"usingDate", HumanResourceUtil.getString("CustomAssetListUI.UsingDate"),false,new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix+"principal", HumanResourceUtil.getString("CustomAssetListUI.Principal")));
        attributes.add(HyperElementTable.createClientProperty(prefix+"department", HumanResourceUtil.getString("CustomAssetListUI.Department")));
        // comments and receiveSign use the overload taking false and true instead of a renderer;
        // receiveSign appears under the LastReceiver heading.
        attributes.add(HyperElementTable.createClientProperty(prefix+"comments", HumanResourceUtil.getString("CustomAssetListUI.Comments"),false,true));
        attributes.add(HyperElementTable.createClientProperty(prefix+"receiveSign", HumanResourceUtil.getString("CustomAssetListUI.LastReceiver"),false,true));
        
        // Registration happens only after the list is complete and before initExtendColumn, so
        // initExtendColumn runs with all fifteen attributes already registered.
        table.registerElementClassAttributes(attributes);
        table.initExtendColumn();
        
        return table;
    }
    
}
