/*
 * Shows the user's print list of shippers. The user can add a shipper by number, check or uncheck
 * rows, remove the checked rows and print the checked ones. Each row has a "checkedItem" client
 * property: it is set to TRUE when an element enters the table's data box, and the select,
 * unselect, delete and print paths all read or write it. Adding and deleting go through
 * WarehouseServerActionManager and then click the window's refresh button to reload. For printing,
 * getConcretSettingPane must run before getConcretGenerator, because the generator needs the pane
 * it stores.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.ShipperListResult;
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
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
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

public class MyShipperPrintListUI extends ClientUI implements DetailUI, PrintableDetailUI {
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");
	/**
	 * The table's columns come from this XML resource, not from code.
	 */
	HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/ShippingMyPrintList.xml");
	JPanel mainPane = new JPanel(new BorderLayout());
	JPanel tablePane = new JPanel(new BorderLayout());

	JPanel optionPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
	JPanel southPane = new JPanel(new BorderLayout());
	JLabel lbMessage = new JLabel(PurchasingUtil.getString("MyPOPrintListUI.Allcheckeditemswillbeprint"));
	BB2UIButton btnSelectAll = new BB2UIButton();
	BB2UIButton btnUnSelectAll = new BB2UIButton();
	JLabel lbShipperNumber = new JLabel();
	JTextField txtShipperNumber = new JTextField();
	BB2UIButton btnAdd = new BB2UIButton(IconStore.ADD_ICON);
	BB2UIButton btnDelete = new BB2UIButton();

	public MyShipperPrintListUI() {
		try {
			init();

			setTitle(WareHouseUtil.getString("ShippingHomePagePrintShipperListSearchPane.MyShipperPrintList"));

			ClientUtil.setupWindow(this);

		} catch (Exception ex) {
			ClientUtil.showException(ex);
		}

	}

	private void init() {
		txtShipperNumber.setColumns(10);
		lbShipperNumber.setText(WareHouseUtil.getString("MyShipperPrintListUI.Shipper"));
		btnAdd.setText(PurchasingUtil.getString("MyPOPrintListUI.2Add"));
		btnSelectAll.setText(PurchasingUtil.getString("MyPOPrintListUI.SelectAll"));
		btnUnSelectAll.setText(PurchasingUtil.getString("MyPOPrintListUI.UnSelectAll"));
		btnDelete.setText(WareHouseUtil.getString("MyShipperPrintListUI.DeleteCheckedItemsFromMyShipperPrintList"));
		add(mainPane);
		add(windowButtonPane, BorderLayout.SOUTH);
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

		mainPane.add(tablePane);
		mainPane.add(southPane, BorderLayout.SOUTH);
		southPane.add(lbMessage, BorderLayout.WEST);
		southPane.add(optionPane, BorderLayout.CENTER);
		optionPane.add(lbShipperNumber);
		optionPane.add(txtShipperNumber);
		optionPane.add(btnAdd);
		optionPane.add(btnSelectAll);
		optionPane.add(btnUnSelectAll);
		optionPane.add(btnDelete);
		tablePane.add(new JScrollPane(table));
		table.setEditable(true);
		// Every element added to the data box starts out checked. A freshly loaded list therefore
		// prints every row unless the user unchecks some, as lbMessage tells the user.
		table.getDataBox().addDataBoxListener(new DataBoxListener() {
			@Override
			public void elementAdded(DataBoxEvent event) {

				Element element = event.getElement();
				element.putClientProperty("checkedItem", Boolean.TRUE);
			}

			@Override
			public void elementRemoved(DataBoxEvent event) {

			}

			@Override
			public void elementsCleared(DataBoxEvent event) {

			}
		});
		btnSelectAll.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				btnSelectAll_Action();
			}
		});
		btnUnSelectAll.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				btnUnSelectAll_Action();
			}
		});
		btnAdd.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				addAction();

			}

		});

		btnDelete.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {
				deleteAction();
			}
		});

		// Pressing Enter while any component inside mainPane has focus runs addAction, just like
		// the Add button. Typing a shipper number and pressing Enter adds it.
		InputMap imap = mainPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		imap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "Enter");
		ActionMap amap = mainPane.getActionMap();
		amap.put("Enter", new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent event) {
				addAction();
			}
		});

	}

	/**
	 * Replaces the table's rows with the given results. The data box listener marks each new
	 * element as checked.
	 */
	public void setVO(ArrayList result) { // just set table data

		table.installTableData(result);
	}

	void btnSelectAll_Action() { // just select all
		Iterator it = table.getDataBox().iterator();
		while (it.hasNext()) {
			Element element = (Element) it.next();
			element.putClientProperty("checkedItem", Boolean.TRUE);
		}

	}

	void btnUnSelectAll_Action() { // just unselect all
		Iterator it = table.getDataBox().iterator();
		while (it.hasNext()) {
			Element element = (Element) it.next();
			element.putClientProperty("checkedItem", Boolean.FALSE);
		}

	}

	/**
	 * Gathers the shipper numbers of the checked rows. Each row's user object must be a
	 * ShipperListResult, or the cast fails.
	 */
	private void deleteAction() {
		Iterator it = table.getDataBox().iterator();
		ArrayList<String> list = new ArrayList<String>();
		while (it.hasNext()) {
			Element element = (Element) it.next();
			if (Boolean.TRUE.equals(element.getClientProperty("checkedItem"))) {
				list.add(((ShipperListResult) element.getUserObject()).getShipperNumber());
			}

		}
		try {
			// If no row is checked, the user gets a message and no server call is made.
			if (list.size() == 0) {
				CommonUI.showMessage(this, WareHouseUtil.getString("MyReceiverPrintListUI.CheckItemsFirst"));
				return;
			}
			WarehouseServerActionManager.getInstance().deleteMyShipperPrintList(list);
			// Clicking refresh reloads the list, so the deleted shippers drop out of the table.
			windowButtonPane.getRefreshButton().doClick();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}

	}

	/**
	 * The text field value is passed exactly as typed. The server is first asked whether the
	 * shipper exists, then whether it is already in the list. Example: an unknown number gives the
	 * not-exist message; a known number already listed gives the duplicate message; otherwise the
	 * shipper is added and the list is refreshed.
	 */
	private void addAction() {
		try {
			if (WarehouseServerActionManager.getInstance().isShipperExist(this.txtShipperNumber.getText())) {
				if (WarehouseServerActionManager.getInstance().isShipperInMyPrintList(this.txtShipperNumber.getText())) {
					CommonUI.showMessage(this, WareHouseUtil.getString("MyReceiverPrintListUI.Duplicate") + " " + this.txtShipperNumber.getText());
					return;
				}
				WarehouseServerActionManager.getInstance().addShipperToMyPrintList(this.txtShipperNumber.getText());
				windowButtonPane.getRefreshButton().doClick();
			} else {
				CommonUI.showMessage(this, WareHouseUtil.getString("MyShipperPrintListUI.Shipperisnotexist", txtShipperNumber.getText()));
				return;
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}

	/**
	 * There is no lookup key for this window.
	 */
	@Override
	public Object getLookUpPK(String text) {

		return null;
	}

	/**
	 * Ignores the key and fetches the whole print list from the server.
	 */
	@Override
	public Object retrieveVO(Object key) throws ServerActionException {

		return WarehouseServerActionManager.getInstance().getMyShipperPrintList();
	}

	@Override
	public TemplateGenerator getConcretGenerator() {
		// Depends on the pane stored by the last getConcretSettingPane call. If that pane is null,
		// nothing was checked, so the user is told to check items and null is returned.
		if (printSettingPane != null) {
			return (TemplateGenerator) new ShipperHomePagePrintShipperPrintGenerator(printSettingPane);
		} else {
			CommonUI.showMessage(this, WareHouseUtil.getString("MyReceiverPrintListUI.CheckItemsFirst"));
		}

		return null;
	}

	/**
	 * Set by each getConcretSettingPane call, and null whenever no row was checked at that time.
	 */
	ShipperPrintSettingPane printSettingPane = null;

	@Override
	public PrintSettingPane getConcretSettingPane() {
		Vector<String> result = new Vector<String>();
		// Walks the data box in reverse, so the shipper numbers come out in reverse row order.
		// Example: if rows A, B and C are all checked, the vector holds C, B, A.
		Iterator it = table.getDataBox().iteratorReverse();
		while (it.hasNext()) {
			Element element = (Element) it.next();
			if (Boolean.TRUE.equals(element.getClientProperty("checkedItem"))) {
				result.addElement(((ShipperListResult) element.getUserObject()).getShipperNumber());
			}

		}
		// Reset to null when nothing is checked, so a pane from an earlier print is never reused.
		if (result.size() != 0) {
			printSettingPane = new ShipperPrintSettingPane(result);
		} else {
			printSettingPane = null;
		}

		return printSettingPane;
	}

}
