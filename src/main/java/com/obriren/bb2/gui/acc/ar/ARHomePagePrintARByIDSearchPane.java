/*
 * Takes an A.R. number and a status on the home page and opens a batch print window for the
 * matching invoices. The two filter values are read once when the search runs and captured by the
 * list UI, so its count and page queries use the same filter. The list loads its data and is then
 * wrapped in the print window, whose columns are packed before it is returned.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class ARHomePagePrintARByIDSearchPane extends HomePageMultiRowSearchPane {

	public ARHomePagePrintARByIDSearchPane() {
		super(new String[]{
				PurchasingUtil.getString("PurchaseOrderHomePage.AR#"),
				PurchasingUtil.getString("PurchaseOrderHomePage.Status")
		},
		new JComponent[]{
				new JTextField(),
				new GeneralStatusComboBox(new String[]{"OPEN", "CLOSED", "ALL"})

		},
		PurchasingUtil.getString("PurchaseOrderHomePage.2Print"));
		getSearchButton().setIcon(IconStore.PRINT_ICON);
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// Text fields are trimmed first, so the number sent to the server carries no surrounding
		// spaces.
		ClientUtil.trimWindowTextFields(this);
		// Reading by child index needs the text field at child 1 and the combo box at child 3 of
		// this pane.
		final String arNumber = ((JTextField)getComponent(1)).getText();
		final String status = ((JComboBox)getComponent(3)).getSelectedItem().toString();
		ARHomePagePrintARListUI listUI = new ARHomePagePrintARListUI(){

			@Override
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getARsCountByInvoiceNumber(arNumber,status);
			}

			@Override
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findARsByInvoiceNumber(arNumber,status,firstIndex,maxLength);
			}
		};
		// Data is loaded in the background and its rows arrive after the print window is built, so
		// the default-checked listener in ARHomePagePrintARUI sees every row.
		listUI.initData();
		ARHomePagePrintARUI ui = new ARHomePagePrintARUI(listUI);
		ui.table.packColumns();
		return ui;
	}
}
