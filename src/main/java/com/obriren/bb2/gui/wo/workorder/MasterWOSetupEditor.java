/*
 * Table cell editor that shows a "Setup" button in a row of a master work order tree table. When
 * the edit is performed, it registers the row's part as an issue on the table's current work order
 * item. getTableCellEditorComponent records the row's element and the table, which
 * getCellEditorValue and editPerformed read later. After a successful server call the row is
 * marked set up and not orphaned, and its setup qty is set to its order qty.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.MasterWorkOrderTreeItemResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.HyperTTreeTable;

import java.awt.Component;
import java.awt.Insets;
import java.math.BigDecimal;

import javax.swing.JTable;

import twaver.Element;
import twaver.table.editor.ButtonEditor;

public class MasterWOSetupEditor extends ButtonEditor {

	/**
	 * Replaced each time editing starts; null before the first edit.
	 */
	private Element element = null;
	private MasterWorkOrderTreeTable table = null;
	private Object value = null;
	
	public MasterWOSetupEditor() {
		super();
		button.setMargin(new Insets(0,0,0,0));
		button.setFocusable(false);
	}
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		super.getTableCellEditorComponent(table, value, isSelected, row, column);
		this.value = value;
		// Borrows the renderer's font so the button matches the other cells.
		Component render = table.getCellRenderer(row, column).getTableCellRendererComponent(table, value, isSelected, false, row, column);
		button.setFont(render.getFont());
		button.setText("Setup");
		
		HyperTTreeTable treeTable = (HyperTTreeTable)table;
		element = treeTable.getElementByRowIndex(row);
		if(table instanceof MasterWorkOrderTreeTable) {
			this.table = (MasterWorkOrderTreeTable)table;
		}
		return button;
	}
	
	/**
	 * Returns the already-setup flag for tree item rows, true for any other user object, and the
	 * raw cell value when no element was recorded. An item row whose table is not a
	 * MasterWorkOrderTreeTable also gets true.
	 */
	public Object getCellEditorValue() {
		if(element != null) {
			Object userobject = element.getUserObject();
			if(userobject instanceof MasterWorkOrderTreeItemResult && table != null) {
				MasterWorkOrderTreeItemResult result = (MasterWorkOrderTreeItemResult)userobject;
				return result.isAlreadySetup();
			}else {
				return true;
			}
		}else {
			return value;
		}
	}
	
	public void editPerformed() {
		if(element != null) {
			Object userobject = element.getUserObject();
			String key = "";
			if(userobject instanceof MasterWorkOrderTreeItemResult && table != null) {
				MasterWorkOrderTreeItemResult result = (MasterWorkOrderTreeItemResult)userobject;
				WorkOrderItemVO itemVO = table.getWorkOrderItemVO();
				WorkOrderItemPK itemPK = itemVO.getPk();
				// The issued part takes the row's part number and type, with the literal
				// "INVENTORY" as the third argument.
				BB2Part part = new BB2Part(result.getPartPk().getPartNumber(), result.getPartPk().getPartType(),"INVENTORY");
				key = "bb2.orderQty";
				// The row's order qty is the amount issued, and on success it also becomes the
				// row's setup qty.
				BigDecimal qty = (BigDecimal)element.getClientProperty(key);
				try {
					// Row flags change only when the server returns non-null. A
					// ServerActionException is shown to the user and leaves the row unchanged.
					if(WorkOrderServerActionManager.getInstance().addWorkOrderItemIssue(itemPK, part, qty) != null) {
						key = "bb2.alreadySetup";
						element.putClientProperty(key, true);
						
						key = "bb2.orphan";
						element.putClientProperty(key, false);
						
						key = "bb2.setupQty";
						element.putClientProperty(key, qty);
					}
				} catch (ServerActionException e) {
                    ClientUtil.showException(e);
				}
			}
		}
	}

	public void okPerformed() {

	}

	public void cancelPerformed() {
		
	}
}
