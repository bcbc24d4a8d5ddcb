/*
 * A cell button that opens work-order detail for the row's WorkOrderItemVO.
 * getTableCellEditorComponent captures the row's vo and the table, then sets the label and enabled
 * state. On click, a master order opens a MasterWorkOrderUI window. Any other order opens a
 * MasterWorkOrderItemUI tab linked to the WorkOrderUI that contains the table.
 */
package com.obriren.bb2.gui.swing.editor;

import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.wo.WorkOrderUtil;
import com.obriren.bb2.gui.wo.workorder.MasterWorkOrderItemUI;
import com.obriren.bb2.gui.wo.workorder.MasterWorkOrderUI;
import com.obriren.bb2.gui.wo.workorder.WorkOrderUI;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

import twaver.Element;
import twaver.table.TElementTable;

public class MasterWorkOrderEditor extends ButtonEditor {

	private final String BUTTON_TEXT = WorkOrderUtil
			.getString("WorkOrderItemsTable.CreateSubWOBlue");
	private final String BUTTON_MASTER_TEXT = WorkOrderUtil.getString("WorkOrderItemsTable.MasterWO");
	
	private WorkOrderItemVO vo = null;
	private JTable table = null;

	public MasterWorkOrderEditor() {

		addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				if (getVO() != null) {
					if (getVO().isMasterWorkOrder()) {
						MasterWorkOrderUI ui = new MasterWorkOrderUI();
						ui.setVO(getVO());
						ui.setVisible();
					} else {
						// The cast requires the table to sit inside a WorkOrderUI.
						MasterWorkOrderItemUI ui = new MasterWorkOrderItemUI(getVO(), (WorkOrderUI) ClientUtil.getClientUIForComponent(table));
						MainUI.getInstance().showTab(ui);
					}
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
		// The parent call comes first so that ButtonEditor's own setup cannot override the label
		// and enabled state set below.
		super.getTableCellEditorComponent(table, value, isSelected, row, column);

		setText(BUTTON_TEXT);
		this.table = table;
		// For a table that is not a TElementTable, vo keeps the item from the previous call.
		if (table instanceof TElementTable) {
			Element element = ((TElementTable) table).getElementByRowIndex(row);
			vo = (WorkOrderItemVO) element.getUserObject();
		}
		
		// if master work order, change button name
		if (vo.isMasterWorkOrder()) {
			setText(BUTTON_MASTER_TEXT);
		}
		
		// Example: mfgStatus "NOT SETUP" or a status such as "CLOSED" disables the button; only an
		// "OPEN" order whose manufacturing status is set up leaves it as it was.
		if (vo.getMfgStatus().equals("NOT SETUP") || !vo.getStatus().equals("OPEN")) {
			setEnabled(false);
		}
		return this;
	}

}
