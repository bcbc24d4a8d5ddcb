/*
 * Handles a click on a job process sheet row by opening the process sheet for the row's part in a
 * new main-window tab. The work order, item, quantity and due date are filled in from the row.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.JobProcessSheetListResult;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.man.shopfloor.JobProcessSheetUI;
import com.obriren.bb2.gui.man.shopfloor.ShopFloorHomePageJobProcessSheetByPartSearchPane;
import com.obriren.bb2.gui.swing.BooleanHyperRenderer;

import java.awt.Component;

public class ProcessRenderer extends BooleanHyperRenderer implements CustomRenderer {

	public void actionPerformed(Component parent, Object value) {

		// Precondition: the cell value is a JobProcessSheetListResult, otherwise this cast throws
		// ClassCastException.
		JobProcessSheetListResult vo = (JobProcessSheetListResult) value;
		JobProcessSheetUI ui = ShopFloorHomePageJobProcessSheetByPartSearchPane.showProcessByPartPk(vo.getPartPk());
		ui.getTxtWo().setText(vo.getWoItemItemPk().getWorkOrderNumber());
		ui.getTxtItem().setText(vo.getWoItemItemPk().getWorkOrderItemNumber());
		ui.getTxtQty().setText(vo.getQuantity().toString());
		ui.getTxtDueDate().setSelectedDate(vo.getDueDate());
		// Only the work order and item fields are made read-only here, which keeps the sheet tied
		// to this row's order.
		ui.getTxtWo().setEditable(false);
		ui.getTxtItem().setEditable(false);
		MainUI.getInstance().showTab(ui);
	}
}
