/*
 * Draws a localized delete link in every cell, whatever its value. When clicked inside a
 * HyperElementTable, it asks for confirmation before deleting the selected row; in any other
 * component a click does nothing.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JTable;

public class DeleteRenderer extends CenteredHyperRenderer implements CustomRenderer {
	
	/**
	 * Set once the user confirms and never cleared here, so it stays true after the first
	 * confirmed delete.
	 */
	protected boolean doDelete = false;
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setText(getRendererHtmlText(EngineeringUtil.getString("PartOnhandUITable.Delete"), isSelected));
		return this;
	}
	
    public void actionPerformed(Component parent, Object value) {
    	if(parent instanceof HyperElementTable) {
    		// The message comes from getNoteString, which subclasses can override; by default it
    		// matches the dialog title.
    		int result = JOptionPane.showConfirmDialog(parent, getNoteString(), 
    				EngineeringUtil.getString("PartOnhandUITable.SureToDelete"),
    				JOptionPane.YES_NO_OPTION);
    		if(result != JOptionPane.YES_OPTION) {
    			return;
    		}
    		doDelete = true;
    		((HyperElementTable)parent).deleteSelectedRow();
    	}
    }
    
    public String getNoteString() {
        return EngineeringUtil.getString("PartOnhandUITable.SureToDelete");
    }
}
