/*
 * Shows the rows of a print list UI in a window where each row carries a check flag, and prints
 * the checked invoices. A listener checks each row as it is added to the table's data box, and the
 * select-all and unselect-all buttons set the flag on every row. The setting-pane method collects
 * the invoice numbers of checked rows and keeps the pane it builds. The generator method builds
 * from that kept pane, so the setting-pane call has to come first.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.AccountsReceivableInfoVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.Element;

public class ARHomePagePrintARUI extends ClientUI implements PrintableDetailUI {
	Collection vo;
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print|close");
	HyperElementTable table = null;
	JPanel mainPane = new JPanel(new BorderLayout());
	JPanel tablePane = new JPanel(new BorderLayout());
	ARInvoicePrintSettingPane printSettingPane;
	JLabel lbMessage = new JLabel(PurchasingUtil.getString("PurchaseOrderHomePagePrintPOByVendorIDUI.Allcheckeditemswillbeprint"));
	// bottom
	JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
	JPanel optionPane = new JPanel(new BorderLayout());
	BB2UIButton btnSelectAll = new BB2UIButton();
	BB2UIButton btnUnSelectAll = new BB2UIButton();

	ARHomePagePrintARListUI listui;
	public ARHomePagePrintARUI(ARHomePagePrintARListUI listui) {
		// The table is taken from the list UI before init runs, since init attaches the listener
		// and the check handling to this table.
		table = (HyperElementTable) listui.getTable();
		this.listui = listui;
		init();
		ClientUtil.setupWindow(this);
	}
	private void init() {
		setTitle(PurchasingUtil.getString("PurchaseOrderHomePagePrintPOByVendorIDUI.Arbacthprint"));
		btnSelectAll.setText(PurchasingUtil.getString("PurchaseOrderHomePagePrintPOByVendorIDUI.SelectAll"));
		btnUnSelectAll.setText(PurchasingUtil.getString("PurchaseOrderHomePagePrintPOByVendorIDUI.UnSelectAll"));
		add(mainPane);
		add(windowButtonPane, BorderLayout.SOUTH);
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.add(tablePane);
		mainPane.add(optionPane, BorderLayout.SOUTH);
		optionPane.add(buttonPane, BorderLayout.EAST);
		optionPane.add(lbMessage, BorderLayout.WEST);
		buttonPane.add(btnSelectAll);
		buttonPane.add(btnUnSelectAll);
	
		// The list UI's whole main pane is embedded, so the window shows the same table the list
		// loads its rows into.
		tablePane.add(new JScrollPane(listui.getMainPane()));
		table.setEditable(true);
		// Only rows added after this listener is registered get the default check; rows already in
		// the box keep whatever flag they had.
		table.getDataBox().addDataBoxListener(new DataBoxListener() {
			public void elementAdded(DataBoxEvent arg0) {
				// default checked
				arg0.getElement().putClientProperty("checkedItem", Boolean.TRUE);
			}
			public void elementRemoved(DataBoxEvent arg0) {}
			public void elementsCleared(DataBoxEvent arg0) {}
		});
		btnSelectAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnSelectAll_Action();
			}
		});
		btnUnSelectAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnUnSelectAll_Action();
			}
		});

	}

	public PrintSettingPane getConcretSettingPane() {
		// An empty table shows a no-data message and returns null; a table in which no row is
		// checked also returns null, after its own message.
		if (table.getDataBox().isEmpty()) {
			CommonUI.showNoData(this);
			return null;
		}
		Vector result = new Vector();
		for (Iterator it=table.getDataBox().iterator(); it.hasNext();) {
			Element element=(Element)it.next();
			// Only a flag equal to Boolean.TRUE counts, so an unset or false flag leaves the row
			// out; each row's user object is cast to an A.R. info row to read its invoice number.
			if (Boolean.TRUE.equals(element.getClientProperty("checkedItem")))
				result.addElement(((AccountsReceivableInfoVO)element.getUserObject()).getInvoiceNumber());
		}
		if (result.isEmpty()) {
			CommonUI.showMessage(this, PurchasingUtil.getString("PurchaseOrderHomePagePrintPOByVendorIDUI.noselecteditems"));
			return null;
		}
		// The pane is kept in a field for the generator method; when a later call returns null
		// early, the field still holds the earlier pane, or null if none was ever built.
		printSettingPane = new ARInvoicePrintSettingPane(result);
		return printSettingPane;
	}
	public TemplateGenerator getConcretGenerator() {
		return new ARHomePagePrintPOByVendorIDPrintGenerator(printSettingPane);
	}

	void btnSelectAll_Action() {
		// Only the client property changes here; every row stays in the box, and the flags are
		// read again when the setting pane is built.
		for (Iterator it=table.getDataBox().iterator(); it.hasNext();) {
			Element element=(Element)it.next();
			element.putClientProperty("checkedItem", Boolean.TRUE);
		}
	}
	void btnUnSelectAll_Action() {
		for (Iterator it=table.getDataBox().iterator(); it.hasNext();) {
			Element element=(Element)it.next();
			element.putClientProperty("checkedItem", Boolean.FALSE);
		}
	}
}
