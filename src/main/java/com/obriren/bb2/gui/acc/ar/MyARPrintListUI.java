/*
 * Shows the accounts receivable print list as a table of checkable rows. The user can add an
 * invoice by number, check or uncheck rows, delete the checked rows on the server, and print the
 * checked ones. Rows arrive through setVO, and each row the table receives starts checked because
 * the data box listener marks every added element. Add and delete change the list on the server
 * and then fire the refresh button instead of editing the table. Printing takes two calls in
 * order: getConcretSettingPane stores the checked invoice numbers in printSettingPane, and
 * getConcretGenerator then reads that field.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.AccountsReceivableInfoVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.Element;

public class MyARPrintListUI extends ClientUI implements DetailUI,
		PrintableDetailUI {

	/**
	 * The spec string chooses the window buttons. Add and delete both press its refresh button
	 * after changing the server list.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory
			.createButtonPane("help,print,refresh|close");
	HyperElementTable table = new HyperElementTable(
			"/com/obriren/bb2/gui/conf/resource/ARMyPrintList.xml");

	JPanel mainPane = new JPanel(new BorderLayout());
	JPanel tablePane = new JPanel(new BorderLayout());
	JPanel optionPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
	JPanel southPane = new JPanel(new BorderLayout());
	JLabel lbMessage = new JLabel(PurchasingUtil
			.getString("MyPOPrintListUI.Allcheckeditemswillbeprint"));// All
	// checked
	// items
	// will
	// be
	// print
	BB2UIButton btnSelectAll = new BB2UIButton();
	BB2UIButton btnUnSelectAll = new BB2UIButton();
	JLabel lbPONumber = new JLabel();
	JTextField txtPONumber = new JTextField();
	BB2UIButton btnAdd = new BB2UIButton(IconStore.ADD_ICON);
	BB2UIButton btnDelete = new BB2UIButton();

	/**
	 * Shared between the two print methods. getConcretSettingPane replaces it on each call and
	 * sets it to null when nothing is checked. getConcretGenerator only reads it.
	 */
	ARInvoicePrintSettingPane printSettingPane = null;

	public MyARPrintListUI() {

		try {
			init();

			setTitle(PurchasingUtil.getString("MyPOPrintListUI.ARPrintList"));// AR
			// Print

			ClientUtil.setupWindow(this);
		}

		catch (Exception ex) {
			ClientUtil.showException(ex);
		}

	}

	public void setVO(ArrayList result) {
		table.installTableData(result);

	}

	private void init() {

		txtPONumber.setColumns(10);
		lbPONumber.setText(PurchasingUtil.getString("MyPOPrintListUI.Ivoice#"));
		btnAdd.setText(PurchasingUtil.getString("MyPOPrintListUI.2Add"));// Add
		btnSelectAll.setText(PurchasingUtil
				.getString("MyPOPrintListUI.SelectAll"));// Select
		// All
		btnUnSelectAll.setText(PurchasingUtil
				.getString("MyPOPrintListUI.UnSelectAll"));// UnSelect
		// All

		btnDelete.setText(PurchasingUtil
				.getString("MyPOPrintListUI.DeletecheckItemsFromMyARPrintList"));

		add(mainPane);
		add(windowButtonPane, BorderLayout.SOUTH);
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.add(tablePane);
		mainPane.add(southPane, BorderLayout.SOUTH);
		southPane.add(lbMessage, BorderLayout.WEST);
		southPane.add(optionPane, BorderLayout.EAST);

		optionPane.add(lbPONumber);
		optionPane.add(txtPONumber);
		optionPane.add(btnAdd);
		optionPane.add(btnSelectAll);
		optionPane.add(btnUnSelectAll);
		optionPane.add(btnDelete);
		tablePane.add(new JScrollPane(table));
		table.setEditable(true);

		table.getDataBox().addDataBoxListener(new DataBoxListener() {

			public void elementRemoved(DataBoxEvent event) {
			}

			public void elementAdded(DataBoxEvent event) {

				// Every element added, including each row installed by setVO, gets checkedItem
				// TRUE. So after a refresh every row is checked, and printing without changes
				// covers the whole list.
				event.getElement().putClientProperty("checkedItem", Boolean.TRUE);

			}

			public void elementsCleared(DataBoxEvent event) {

			}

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

		btnAdd.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {
				addAction();

			}

		});

		btnDelete.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent event) {

				deleteAction();

			}

		});

		// Enter pressed anywhere inside mainPane, such as after typing an invoice number, runs the
		// same add action as the Add button, unless the focused component handles Enter itself.
		InputMap imap = mainPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		imap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "Enter");

		ActionMap amap = mainPane.getActionMap();
		amap.put("Enter", new AbstractAction() {

			public void actionPerformed(ActionEvent event) {
				addAction();

			}

		});

	}

	/**
	 * Sets checkedItem on every element in the data box. deleteAction and getConcretSettingPane
	 * choose rows by this property.
	 */
	void btnSelectAll_Action() {

		Iterator it = table.getDataBox().iterator();

		while (it.hasNext()) {
			Element element = (Element) it.next();

			element.putClientProperty("checkedItem", Boolean.TRUE);

		}

	}

	void btnUnSelectAll_Action() {

		Iterator it = table.getDataBox().iterator();

		while (it.hasNext()) {
			Element element = (Element) it.next();

			element.putClientProperty("checkedItem", Boolean.FALSE);

		}

	}


	/**
	 * Gathers the invoice numbers of the checked rows and removes them from the server list in one
	 * call, then refreshes. With nothing checked it only shows a message and makes no server call.
	 */
	private void deleteAction() {

		Iterator it = table.getDataBox().iterator();

		ArrayList<String> list = new ArrayList<String>();

		while (it.hasNext()) {
			Element element = (Element) it.next();
			// Boolean.TRUE.equals treats a missing property as unchecked. Each row's user object
			// must be an AccountsReceivableInfoVO, or the cast throws.
			if (Boolean.TRUE.equals(element.getClientProperty("checkedItem"))) {
				list.add(((AccountsReceivableInfoVO) element.getUserObject())
						.getInvoiceNumber());
			}

		}

		try {
			if (list.size() == 0) {
				CommonUI.showMessage(this, WareHouseUtil
						.getString("MyReceiverPrintListUI.CheckItemsFirst"));/*
																			 * Please
																			 * check
																			 * items
																			 * first
																			 */
				return;
			}
			AccountingServerActionManager.getInstance()
					.deleteMyPrintList(list);

			// Reached only after a successful delete. A ServerActionException skips the refresh
			// and is shown to the user instead.
			windowButtonPane.getRefreshButton().doClick();
		} catch (ServerActionException e) {

			ClientUtil.showException(e);
		}

	}

	/**
	 * Checks the typed number in order: the invoice must exist, then it must not already be in the
	 * print list, and only then is it added on the server. For example, a number already listed
	 * shows the duplicate message followed by the number and a closing quote, adds nothing, and
	 * still refreshes.
	 */
	private void addAction() {
		try {
			if (ARInvoiceActionManager.isInvoiceExist(this,
					txtPONumber.getText())) {
				if (AccountingServerActionManager.getInstance()
						.isARInMyPrintList(txtPONumber.getText())) {
					CommonUI.showMessage(this, SalesUtil
							.getString("MySOPrintListUI.duplicate")
							+ txtPONumber.getText() + "\"");

				} else {
					AccountingServerActionManager.getInstance().addMyPrintList(
							txtPONumber.getText());
				}
				windowButtonPane.getRefreshButton().doClick();
			}

			else {
				CommonUI.showMessage(this, SalesUtil
						.getString("MySOPrintListUI.theARisnotexsit"));
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}

	/**
	 * The pk argument is ignored; the full list from findMyARPrintList is fetched every time.
	 */
	public Object retrieveVO(Object pk) throws ServerActionException {
		return AccountingServerActionManager.getInstance().findMyARPrintList();
	}

	public Object getLookUpPK(String pkClassName) {
		return null;
	}

	/**
	 * Collects the invoice numbers of the checked rows in data box order. For example, with three
	 * rows of which two are checked, the new pane gets those two numbers. With none checked, the
	 * field becomes null and null is returned.
	 */
	public PrintSettingPane getConcretSettingPane() {
		Vector<String> result = new Vector<String>();
		Iterator it = table.getDataBox().iterator();

		while (it.hasNext()) {
			Element element = (Element) it.next();
			if (Boolean.TRUE.equals(element.getClientProperty("checkedItem"))) {
				result.addElement(((AccountsReceivableInfoVO) element
						.getUserObject()).getInvoiceNumber());
			}

		}
		if (result.size() != 0) {
			printSettingPane = new ARInvoicePrintSettingPane(result);
		} else {
			printSettingPane = null;
		}
		return printSettingPane;

	}

	/**
	 * Only works after getConcretSettingPane has run. If that call left printSettingPane null, the
	 * user is told to check items and no generator is returned.
	 */
	public TemplateGenerator getConcretGenerator() {
		if (printSettingPane != null) {
			return new ARHomePagePrintPOByVendorIDPrintGenerator(
					printSettingPane);
		} else {
			CommonUI.showMessage(this, WareHouseUtil
					.getString("MyReceiverPrintListUI.CheckItemsFirst"));
			return null;
		}

	}
}
