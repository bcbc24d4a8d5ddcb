/*
 * Renders commission-total cells right-aligned with the company currency and a highlighted
 * background. When its action fires on a sales-code total row inside a SalesCodeCommissionListUI,
 * it opens an ArCommissionListUI tab. That tab is filtered to the row's sales code and reuses the
 * parent's date type, status and date range.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.ArSalesCodeTotalListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CustomBackground;
import com.obriren.bb2.gui.swing.RightHyperRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;

import java.awt.Component;

import javax.swing.JTable;

public class CommissionTotalDetailRenderer extends RightHyperRenderer implements CustomBackground, CustomRenderer, ActionRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		// The currency is fetched from the server manager on every render call. Numbers are shown
		// as the currency, a space and the value with two decimals. Any other value keeps the text
		// set by the parent renderer.
		String currency = CompanySettingServerActionManager.getInstance().getCompanyCurrency();

		if (value instanceof Number) {
			setText(super.getRendererHtmlText(currency + " " + ClientUtil.getNumberString((Number) value, 2), isSelected, true));
		}

		setBackground(ColorStore.BACKGROUND_HIGHLIGHT_FIELD);
		return this;
	}

	public void actionPerformed(Component parent, Object value) {
		if (value instanceof ArSalesCodeTotalListResult) {
			ArSalesCodeTotalListResult vo = (ArSalesCodeTotalListResult) value;
			String salesCodeID = vo.getSalesCodeId();
			// Only a SalesCodeCommissionListUI parent can supply the filter, so any other parent
			// or value type does nothing.
			if (parent instanceof SalesCodeCommissionListUI) {
				SalesCodeCommissionListUI currentListUI = (SalesCodeCommissionListUI) parent;
				ArCommissionListUI listUI = new ArCommissionListUI(currentListUI.getDateType(), currentListUI.getStatus(), currentListUI.getFromDate(), currentListUI.getToDate(), salesCodeID);
				MainUI.getInstance().showTab(listUI);
			}

		}
	}
}
