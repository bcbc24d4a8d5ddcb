/*
 * Specializes CollectionEditor for BillItemReplacementVO items: each item is shown as part number,
 * type and ratio, and picking one opens that part through PartActionManager.
 */
package com.obriren.bb2.gui.swing.editor;

import com.obriren.bb2.common.BillItemReplacementVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;

import java.awt.Component;

public class BillItemReplaceCollectionEditor extends CollectionEditor
{
	protected String getItemString(Object item)
	{
		if(item instanceof BillItemReplacementVO)
		{
			BillItemReplacementVO vo = (BillItemReplacementVO)item;
			// Part "P100" of type "A" shows as "P100,A : " followed by the ratio string produced
			// by ClientUtil.
			return new StringBuilder().append(vo.getReplacePartNumber()).append(",")
					.append(vo.getReplacePartType()).append(" : ")
					.append(ClientUtil.getNumberStringWithoutEndZero(vo.getRatio())).toString();
		}
		return "";
	}
	
	protected void btn_Performed(Component parent, Object item)
	{
		// Items of any other type are ignored, matching the empty text they get from
		// getItemString.
		if(item instanceof BillItemReplacementVO)
		{
			BillItemReplacementVO vo = (BillItemReplacementVO)item;
			PartPK pk = new PartPK(vo.getReplacePartNumber(), vo.getReplacePartType());
			PartActionManager.showPart(parent, pk);
		}
	}
}
