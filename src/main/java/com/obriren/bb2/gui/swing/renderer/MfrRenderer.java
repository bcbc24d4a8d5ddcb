/*
 * Left-aligned link cell that opens the manufacturer detail view for the clicked value.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.addr.mfr.MfrAddressActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.LeftHyperRenderer;

import java.awt.Component;

import javax.swing.JTable;

/**
 * <p/>
 * Purpose:
 * To show the manufacturer detail.
 */
public class MfrRenderer extends LeftHyperRenderer
		implements ActionRenderer {
	public MfrRenderer(){
		super();
		// Forces left alignment on top of whatever the base constructor set.
		this.setHorizontalAlignment(LEFT);
	}
	public void actionPerformed(Component parent, Object value){
		// The value's string form serves as the manufacturer key for the detail view.
		MfrAddressActionManager.showMfrDetail(parent, value.toString());
	}


	@Override
	public boolean isHyperLinkable(JTable table, int rowIndex, int columnIndex) {
		boolean b=super.isHyperLinkable(table, rowIndex, columnIndex);
		// A null or empty cell is never a link, whatever the base class decides; otherwise the
		// base decision stands.
		if(table.getValueAt(rowIndex, columnIndex)==null||"".equals(table.getValueAt(rowIndex, columnIndex).toString())){
			return false;
		}
		if(b){
			return true;
		}
		return false;
	}
}
