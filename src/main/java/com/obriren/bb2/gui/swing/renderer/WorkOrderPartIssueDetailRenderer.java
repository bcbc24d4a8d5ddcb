/*
 * Opens a part issue detail list in a new main-window tab when a link cell holding a part detail
 * item result is clicked. Any other value, including null, shows the no-data message against the
 * parent component instead.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.WorkOrderItemPartDetailItemResult;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.wo.workorder.WorkOrderPartIssueDetailListUI;

import java.awt.Component;

public class WorkOrderPartIssueDetailRenderer
	extends CenteredHyperRenderer
	implements CustomRenderer {
	@Override
	public void actionPerformed(java.awt.Component parent, Object value) {
		if (value instanceof WorkOrderItemPartDetailItemResult) {
			WorkOrderItemPartDetailItemResult itemResult = (WorkOrderItemPartDetailItemResult) value;
			MainUI.getInstance().showTab(new WorkOrderPartIssueDetailListUI(itemResult));
		} else {
			CommonUI.showNoData(parent);
		}
	}
}
