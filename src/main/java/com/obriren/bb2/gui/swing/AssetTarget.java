/*
 * Acts as the asset source for the picker. It supplies two columns, the asset number and the
 * description. It fetches one page of assets whose number matches the typed input from the
 * accounting server, and it counts all matches for paging. Picking an asset returns only its asset
 * number. setupComponent reloads the picker pane from its first page.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.AssetVO;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.picker.PickerTarget;
import com.obriren.bb2.gui.swing.picker.PickerUI;
import com.obriren.bb2.gui.swing.picker.TargetPane;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

public class AssetTarget implements PickerTarget{
	public AssetTarget(){
		
	}
	
	public ArrayList<ElementAttribute> getColumns(){
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		String prefix ="bb2.";
		// The third argument differs between the two columns: false for the asset number and true
		// for the description.
		att.add(PickerUI.createColumn(prefix+"assetNumber",BB2Translator.getString("AssetTarget.Asset"),false));
		att.add(PickerUI.createColumn(prefix+"description",BB2Translator.getString("AssetTarget.Description"),true));
		return att;
	}
	
	public Collection getObjects(String input,int pageCount) throws Exception{
		// The offset is pageCount*SIZE and the limit is SIZE. With SIZE 20, page 0 reads from
		// offset 0 and page 2 reads from offset 40, 20 rows each.
		return AccountingServerActionManager.getInstance().findAssetsByAssetNumber(input,pageCount*SIZE,SIZE);
	}
	
	public int getObjectsCount(String input) throws Exception{
		return AccountingServerActionManager.getInstance().getAssetsCountByAssetNumber(input);
	}
	
	public Object getResult(Object selectedObject){
		// The cast expects the row objects returned by getObjects to be AssetVO. Any other type
		// throws ClassCastException.
		AssetVO vo = (AssetVO)selectedObject;
		return vo.getAssetNumber();
	}

	public String getWindowTitle(){
		return BB2Translator.getString("AssetTarget.FindAsset");
	}

	/**
	 * Looks up this target's pane in the UI map. It resets the page counter before updateData, so
	 * the reload uses the reset count.
	 */
	public void setupComponent(PickerUI ui) {
		((TargetPane)ui.getMap().get(this)).resetPageCount();
		((TargetPane)ui.getMap().get(this)).updateData();
	}
}
