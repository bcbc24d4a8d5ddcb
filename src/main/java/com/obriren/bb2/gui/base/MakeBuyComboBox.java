/*
 * Combo box of the MAKE, BUY and X codes, with labels looked up afresh on each getMap call. With
 * withAll, an ALL entry is added and index 0 is selected. cloneComponent builds a new box with the
 * same withAll setting.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.swing.CloneableComonent;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

public class  MakeBuyComboBox extends MultiLanguageComboBox implements CloneableComonent{
	
	private boolean withAll = false;
	
	public MakeBuyComboBox(){
		this(false);
	}
	
	

	public MakeBuyComboBox(boolean withAll) {
		super();
		this.withAll = withAll;
		if(withAll){
			this.addItem("ALL", GeneralUtil.getString("MakeBuyComboBox.ALL"), 0);
			this.setSelectedIndex(0);
		}
	}



	protected Map<String, String> getMap() {
		String make = GeneralUtil.getString("MakeBuyComboBox.MAKE");
		String buy = GeneralUtil.getString("MakeBuyComboBox.BUY");
		String x = GeneralUtil.getString("MakeBuyComboBox.X");


		Map<String, String> map = new HashMap<String, String>();
		map.put("MAKE",make);
		map.put("BUY",buy);
		map.put("X",x);
		return map;
	}



	public JComponent cloneComponent()  throws Exception  {
		return new MakeBuyComboBox(withAll);
	}

}
