/*
 * Button cell in work order item tables that reads "master" for master orders and "create sub"
 * otherwise. It is enabled only for open items that are set up.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.Component;

import javax.swing.JTable;

import twaver.Element;
import twaver.table.TElementTable;

public class MasterWorkOrderRenderer extends ButtonRenderer {
	private final String BUTTON_TEXT = WorkOrderUtil.getString("WorkOrderItemsTable.CreateSubWOBlue");
	private final String BUTTON_MASTER_TEST = WorkOrderUtil.getString("WorkOrderItemsTable.MasterWO");
	
	/**
	 * Holds the item of the row rendered most recently, overwritten on each render call.
	 */
	private WorkOrderItemVO vo;
	
	public MasterWorkOrderRenderer() {
		setText(BUTTON_TEXT);
	}
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		
		// For any other table type the button keeps whatever text and enabled state the previous
		// render left.
		if (table instanceof TElementTable) {
			Element element = ((TElementTable)table).getElementByRowIndex(row);
			vo = (WorkOrderItemVO)element.getUserObject();
			
			if (vo.isMasterWorkOrder()) {
				setText(BUTTON_MASTER_TEST);
			} else {
				setText(BUTTON_TEXT);
			}
			
			
			// Exact, case-sensitive match: status "OPEN" with mfg status "SETUP" enables the
			// button, while "NOT SETUP" or any other status disables it.
			if (!(vo.getMfgStatus().equals("NOT SETUP")) && vo.getStatus().equals("OPEN")) {
					setEnabled(true);
			 } else {
					setEnabled(false);
			}	
			
		}
		
		return this;
	}
	

	
}
