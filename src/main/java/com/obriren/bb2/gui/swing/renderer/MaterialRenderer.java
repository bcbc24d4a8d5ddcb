/*
 * Boolean link cell that shows a part's material when the clicked value is a PartBasicInfo; other
 * values are ignored.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.gui.eng.material.MaterialActionManager;
import com.obriren.bb2.gui.swing.BooleanHyperRenderer;

import java.awt.Component;

/**
 * <p/>
 * Purpose:
 * To show the material of the part.
 */
public class MaterialRenderer extends BooleanHyperRenderer
		implements CustomRenderer {
	public void actionPerformed(Component parent, Object value){
		if(value instanceof PartBasicInfo)
			MaterialActionManager.showMaterial(parent,((PartBasicInfo)value).getPartPk());
	}
}
