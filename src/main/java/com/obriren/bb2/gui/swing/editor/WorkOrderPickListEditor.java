/*
 * A cell button that opens the pick list for a row's work-order item. getTableCellEditorComponent
 * sets the label and stores the table and the row's WorkOrderItemVO. On click, the listener passes
 * that item's primary key and the table to PickListHomePageForWOPane.showPicklistbyWOItemPK.
 */
package com.obriren.bb2.gui.swing.editor;

import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.gui.ware.picklist.PickListHomePageForWOPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

import twaver.Element;
import twaver.table.TElementTable;

public class WorkOrderPickListEditor extends ButtonEditor {

	private final String BUTTON_TEXT = WorkOrderUtil.getString("WorkOrderItemsTable.PickListBlue");
	
	private WorkOrderItemVO vo = null;
	private JTable table = null;

	public WorkOrderPickListEditor() {

		addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// A click does nothing until the editor has been shown on a TElementTable row,
				// since vo starts null.
				if (getVO() != null) {
					WorkOrderItemVO item = getVO();
					WorkOrderItemPK pk = item.getPk();
					PickListHomePageForWOPane.showPicklistbyWOItemPK(pk, table);
				}
			}
		});
	}

	private WorkOrderItemVO getVO() {
		return vo;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		super.getTableCellEditorComponent(table, value, isSelected, row, column);

		setText(BUTTON_TEXT);
		this.table = table;
		// For any other table, vo keeps the item from the previous call.
		if (table instanceof TElementTable) {
			Element element = ((TElementTable) table).getElementByRowIndex(row);
			vo = (WorkOrderItemVO) element.getUserObject();
		}

		return this;
	}

}
