/*
 * Turns a cell into a link to the MRP view of the row's part. The link appears only when some
 * column of the row holds a PartPK or BB2Part with a usable part number, and a click opens the
 * single-part MRP view for either of those value types.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.pur.mrp.MrpActionCenter;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

import javax.swing.JTable;

/**
 * <p/>
 * Purpose:
 * To open the MRP view of the part in the row.
 */
public class MRPRenderer extends CenteredHyperRenderer
		implements MRPActionRenderer {
	public void actionPerformed(Component parent, Object value) {
		if (value instanceof PartPK){
			MrpActionCenter.showSingleMrpUI((PartPK)value,parent);
		}
		else if(value instanceof BB2Part){
			BB2Part part=(BB2Part)value;
			MrpActionCenter.showSingleMrpUI(part,parent);
		}
	}
	@Override
	public boolean isHyperLinkable(JTable table, int row, int column) {
		String partNumber=null;
		// Scans columns left to right and stops at the first PartPK or BB2Part cell, so later part
		// columns are never considered.
		for(int i=0;i<table.getColumnCount();i++){
			Object value=table.getValueAt(row, i);
			if(value instanceof PartPK){
				partNumber=((PartPK)value).getPartNumber();
				break;
			}else if(value instanceof BB2Part){
				partNumber=((BB2Part)value).getPartNumber();
				break;
			}
		}
		// Null, empty and "NA" in any case all count as no real part, so no link is shown.
		if(partNumber==null||"".equals(partNumber)||"NA".equalsIgnoreCase(partNumber)){
			return false;
		}
		return true;
	}
}
