/*
 * Shows a purchase-order print list in an editable table where the user adds a PO by number,
 * checks or unchecks rows, deletes the checked rows on the server and prints the checked ones.
 * Every element entering the table's data box is marked with the "checkedItem" client property set
 * to TRUE, and the select, delete and print paths all read that same property. A successful add or
 * delete calls the server and then programmatically clicks the window's refresh button.
 * getConcretSettingPane must run before getConcretGenerator, because the generator is built from
 * the pane it stores in printSettingPane.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.PurchaseOrderListResult;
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
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.Element;

public class MyPOPrintListUI extends ClientUI implements DetailUI, PrintableDetailUI {

	// GUI Elements
	ButtonPane windowButtonPane = ButtonPaneFactory
			.createButtonPane("help,print,refresh|close");
	/**
	 * Columns and cell handling come from the XML resource; the rows are PurchaseOrderListResult
	 * user objects, which deleteAction and getConcretSettingPane cast to.
	 */
	HyperElementTable table = new HyperElementTable(
			"/com/obriren/bb2/gui/conf/resource/PurchaseOrderMyPrintList.xml");
	JPanel mainPane = new JPanel(new BorderLayout());
	JPanel tablePane = new JPanel(new BorderLayout());
	JPanel optionPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
	JPanel southPane = new JPanel(new BorderLayout());
	JLabel lbMessage = new JLabel(PurchasingUtil
			.getString("MyPOPrintListUI.Allcheckeditemswillbeprint"));
	BB2UIButton btnSelectAll = new BB2UIButton();
	BB2UIButton btnUnSelectAll = new BB2UIButton();
	JLabel lbPONumber = new JLabel();
	JTextField txtPONumber = new JTextField();
	BB2UIButton btnAdd = new BB2UIButton(IconStore.ADD_ICON);
	BB2UIButton btnDelete = new BB2UIButton();
	/**
	 * Written only by getConcretSettingPane and read by getConcretGenerator; null when the last
	 * print request found no checked row.
	 */
	PurchaseOrderPrintSettingPane printSettingPane = null;

	public MyPOPrintListUI() {
		super();
		// Failures while building the window are shown to the user instead of thrown, so the
		// constructor always returns.
		try {
			init();
			setTitle(PurchasingUtil.getString("MyPOPrintListUI.MyPOprintList"));
			ClientUtil.setupWindow(this);
		} catch (Exception ex) {
			ClientUtil.showException(ex);
		}
	}

	/**
	 * Replaces the table rows; rows that reach the data box are checked by the listener registered
	 * in init.
	 */
	public void setVO(ArrayList result) {
		table.installTableData(result);
	}

	private void init() {
		txtPONumber.setColumns(10);
		lbPONumber.setText(PurchasingUtil.getString("MyPOPrintListUI.PO"));
		btnAdd.setText(PurchasingUtil.getString("MyPOPrintListUI.2Add"));
		btnSelectAll.setText(PurchasingUtil.getString("MyPOPrintListUI.SelectAll"));
		btnUnSelectAll.setText(PurchasingUtil.getString("MyPOPrintListUI.UnSelectAll"));
		btnDelete.setText(PurchasingUtil
				.getString("MyPOPrintListUI.DeletecheckedItemsFromMyPOPrintList"));
		add(mainPane);
		add(windowButtonPane, BorderLayout.SOUTH);

		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.add(tablePane);
		mainPane.add(southPane, BorderLayout.SOUTH);
		southPane.add(lbMessage, BorderLayout.WEST);
		southPane.add(optionPane, BorderLayout.CENTER);
		optionPane.add(lbPONumber);
		optionPane.add(txtPONumber);
		optionPane.add(btnAdd);
		optionPane.add(btnSelectAll);
		optionPane.add(btnUnSelectAll);
		optionPane.add(btnDelete);
		tablePane.add(new JScrollPane(table));

		table.setEditable(true);
		// New elements start checked, so a freshly loaded list prints everything unless the user
		// unchecks rows, as lbMessage tells them.
		table.getDataBox().addDataBoxListener(new DataBoxListener() {
			public void elementAdded(DataBoxEvent event) {
				event.getElement().putClientProperty("checkedItem", Boolean.TRUE);
			}

			public void elementRemoved(DataBoxEvent event) {

			}

			public void elementsCleared(DataBoxEvent event) {
			}
		});

		btnSelectAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				btnSelectAll_Action();
			}
		});

		btnUnSelectAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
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
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Enter fire addAction while focus is anywhere
		// inside mainPane, the table included, not only in the PO field.
		InputMap imap = mainPane
				.getInputMap(JPanel.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		imap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "Enter");

		ActionMap amap = mainPane.getActionMap();
		amap.put("Enter", new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				addAction();
			}
		});
	}

	/**
	 * Changes only the client-side check marks; nothing is sent to the server.
	 */
	void btnSelectAll_Action() {
		Iterator it = table.getDataBox().iterator();
		while (it.hasNext()) {
			((Element) it.next())
					.putClientProperty("checkedItem", Boolean.TRUE);
		}
	}

	void btnUnSelectAll_Action() {
		Iterator it = table.getDataBox().iterator();
		while (it.hasNext()) {
			((Element) it.next()).putClientProperty("checkedItem",
					Boolean.FALSE);
		}
	}

	/**
	 * Collects the PO numbers of rows whose "checkedItem" equals Boolean.TRUE; a missing property
	 * counts as unchecked. With three rows where the first and third are checked, one server call
	 * receives a list of two PO numbers.
	 */
	private void deleteAction() {
		Iterator it = table.getDataBox().iterator();
		ArrayList<String> list = new ArrayList<String>();
		while (it.hasNext()) {
			Element element = (Element) it.next();
			if (Boolean.TRUE.equals(element.getClientProperty("checkedItem"))) {
				list.add(((PurchaseOrderListResult) element.getUserObject())
						.getPoNumber());
			}
		}
		try {
			// With nothing checked the user gets a message, borrowed from the warehouse bundle,
			// and the server is never called.
			if (list.size() == 0) {

				CommonUI.showMessage(this, WareHouseUtil
						.getString("MyReceiverPrintListUI.CheckItemsFirst"));

				return;
			}
			PurchasingServerActionManager.getInstance().deleteMyPrintList(list);
			windowButtonPane.getRefreshButton().doClick();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}

	/**
	 * Adds only after two server checks: the PO must exist and must not already be in the list.
	 * The field text is used as typed, untrimmed, and is read again for each call.
	 */
	private void addAction() {
		try {
			if (PurchaseOrderActionManager.isPurchaseOrderExistent(txtPONumber
					.getText())) {
				// the PO is already in the print list
				if (PurchasingServerActionManager.getInstance()
						.isPurchaseOrderInMyPrintList(txtPONumber.getText())) {
					// The message appends the PO number and a closing double quote to the
					// localized text and leaves the list unchanged.
					CommonUI.showMessage(this,
							PurchasingUtil.getString("MySOPrintListUI.duplicatePO") + txtPONumber.getText()
									+ "\"");
					return;
				}
				PurchasingServerActionManager.getInstance().addMyPrintList(
						txtPONumber.getText());
				windowButtonPane.getRefreshButton().doClick();
			} else {
				CommonUI.showMessage(this,
						PurchasingUtil.getString("MyPOPrintListUI.poisnotexist", txtPONumber.getText()));

			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}

	}

	/**
	 * The key is ignored; the whole print list is always fetched from the server.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		return PurchasingServerActionManager.getInstance().findMyPoPrintList();
	}

	/**
	 * No lookup by text is supported; always null.
	 */
	public Object getLookUpPK(String text) {
		return null;
	}

	/**
	 * Walks the data box in reverse order, so PO numbers enter the vector in the opposite order to
	 * forward iteration. Example: checked rows A, B, C in forward order give the vector C, B, A.
	 */
	public PrintSettingPane getConcretSettingPane() {
		Vector<String> result = new Vector<String>();
		Iterator<?> it = table.getDataBox().iteratorReverse();
		while (it.hasNext()) {
			Element element = (Element) it.next();
			if (Boolean.TRUE.equals(element.getClientProperty("checkedItem"))) {
				result
						.addElement(((PurchaseOrderListResult) element
								.getUserObject()).getPoNumber());
			}
		}
		if (result.size() != 0) {
			printSettingPane = new PurchaseOrderPrintSettingPane(result);
		} else {
			// The field is reset to null here so a later getConcretGenerator does not reuse an
			// older pane.
			CommonUI.showMessage(this,
					WareHouseUtil
							.getString("MyReceiverPrintListUI.CheckItemsFirst"));
			printSettingPane = null;
		}
		return printSettingPane;
	}

	public TemplateGenerator getConcretGenerator() {
		// Returns a generator only when the preceding getConcretSettingPane call produced a pane.
		if (printSettingPane != null) {
			return new PurchaseOrderHomePagePrintPOByVendorIDPrintGenerator(
					printSettingPane);
		}
		return null;
	}
}
