/*
 * Text field that gives its multi-language base class the mapping from make/buy codes to localized
 * labels, and can produce fresh copies of itself for use elsewhere.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.MultiLanguageTextField;
import com.obriren.bb2.gui.swing.CloneableComonent;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

public class MakeBuyTextField extends MultiLanguageTextField implements CloneableComonent{
	@Override
	protected Map<String, String> getMap() {
		String make=GeneralUtil.getString("MakeBuyComboBox.MAKE");
	      String buy=GeneralUtil.getString("MakeBuyComboBox.BUY");
	      String other=GeneralUtil.getString("MakeBuyComboBox.X");
	      Map<String,String> map = new HashMap<String,String>();

	      map.put("MAKE", make);
	      map.put("BUY", buy);
	      map.put("X", other);
	      return map;
	}
	/**
	 * The class has no fields, so a new instance is an exact copy.
	 */
	public JComponent cloneComponent() throws Exception {
		return new MakeBuyTextField();
	}

}
