/*
 * Shows the current user's sales-order print list in a table and lets the user add an order by
 * number, check or uncheck all rows, delete the checked rows and print the checked orders. Each
 * row carries a "checkedItem" client property, set to true by a data box listener as rows are
 * added; select, unselect, delete and print all read or write that one property. Add and delete
 * call the sales server and then click the window's refresh button. For printing,
 * getConcretSettingPane() builds and stores a SalesOrderPrintSettingPane from the checked SO
 * numbers, and getConcretGenerator() uses whatever that last call stored.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.SalesOrderListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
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

public class MySOPrintListUI extends ClientUI implements DetailUI,
		PrintableDetailUI {
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane(
			"help,print,refresh@false|close"); //$NON-NLS-1$

	HyperElementTable table = new HyperElementTable(
			"/com/obriren/bb2/gui/conf/resource/SalesOrderMyPrintList.xml"); //$NON-NLS-1$

	JPanel mainPane = new JPanel(new BorderLayout());

	JPanel tablePane = new JPanel(new BorderLayout());

	JPanel optionPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));

	// add option
	BB2UIButton btnSelectAll = new BB2UIButton();

	BB2UIButton btnUnSelectAll = new BB2UIButton();

	JLabel lbSONumber = new JLabel();

	JTextField txtSONumber = new JTextField();

	BB2UIButton btnAdd = new BB2UIButton(IconStore.ADD_ICON);

	// delete option
	BB2UIButton btnDelete = new BB2UIButton();

	/**
	 * Setting pane from the last getConcretSettingPane() call; null when nothing was checked then
	 * or before that call.
	 */
	SalesOrderPrintSettingPane printSettingPane = null;

	public MySOPrintListUI() {
		init();
		ClientUtil.setupWindow(this);
	}

	/**
	 * Clears the data box first so the new result replaces the rows rather than adding to them.
	 */
	public void setVO(ArrayList result) {
		table.getDataBox().clear();
		table.installTableData(result);
	}

	private void init() {
		setTitle(SalesUtil.getString("MySOPrintListUI.Printmysalesorderlist")); //$NON-NLS-1$
		txtSONumber.setColumns(10);
		lbSONumber
				.setText(SalesUtil.getString("MySOPrintListUI.SONumber")); //$NON-NLS-1$
		btnAdd
				.setText(SalesUtil.getString("MySOPrintListUI.2Add")); //$NON-NLS-1$
		btnSelectAll.setText(SalesUtil.getString("MySOPrintListUI.SelectAll")); //$NON-NLS-1$
		btnUnSelectAll
				.setText(SalesUtil.getString("MySOPrintListUI.UnSelectAll")); //$NON-NLS-1$
		btnDelete
				.setText(SalesUtil.getString("MySOPrintListUI.DeletecheckedItemsFromMySOPrintList")); //$NON-NLS-1$

		// layout
		this.add(mainPane);
		this.add(windowButtonPane, BorderLayout.SOUTH);
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.add(tablePane);
		mainPane.add(optionPane, BorderLayout.SOUTH);
		optionPane.add(lbSONumber);
		optionPane.add(txtSONumber);
		optionPane.add(btnAdd);
		optionPane.add(btnSelectAll);
		optionPane.add(btnUnSelectAll);
		optionPane.add(btnDelete);

		tablePane.add(new JScrollPane(table));
		this.table.setEditable(true);
		// set the check property to true when an item add to table
		table.getDataBox().addDataBoxListener(new DataBoxListener() {
			public void elementAdded(DataBoxEvent event) {
				Element check = event.getElement();
				check.putClientProperty("checkedItem", Boolean.TRUE); //$NON-NLS-1$
			}

			public void elementRemoved(DataBoxEvent event) {

			}

			public void elementsCleared(DataBoxEvent event) {

			}
		});

		// add action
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
			public void actionPerformed(ActionEvent e) {
				addAction();
			}
		});
		// delete action
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deleteAction();
			}
		});
		// Enter keys
		InputMap imap = mainPane
				.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		imap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "Enter"); //$NON-NLS-1$
		ActionMap amap = mainPane.getActionMap();
		amap.put("Enter", new AbstractAction() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent event) {
				addAction();
			}
		});
	}

	/**
	 * Only changes the property on each element; the data box itself is not altered.
	 */
	void btnSelectAll_Action() {
		Iterator it = table.getDataBox().iterator();
		while (it.hasNext()) {
			((Element) it.next()).putClientProperty("checkedItem", //$NON-NLS-1$
					Boolean.TRUE);
		}
	}

	void btnUnSelectAll_Action() {
		Iterator it = table.getDataBox().iterator();
		while (it.hasNext()) {
			((Element) it.next()).putClientProperty("checkedItem", //$NON-NLS-1$
					Boolean.FALSE);
		}
	}

	/**
	 * Collects the SO numbers of checked rows; each row's user object must be a
	 * SalesOrderListResult or the cast throws.
	 */
	private void deleteAction() {
		Iterator it = table.getDataBox().iterator();
		ArrayList<String> list = new ArrayList<String>();
		while (it.hasNext()) {
			Element e = (Element) it.next();
			if (Boolean.TRUE.equals(e.getClientProperty("checkedItem"))) { //$NON-NLS-1$
				list.add(((SalesOrderListResult) e.getUserObject())
						.getSoNumber());
			}
		}
		try {
			// With nothing checked the user is told to check items first and no server call is
			// made.
			if (list.size() == 0) {
				CommonUI.showMessage(this, WareHouseUtil
						.getString("MyReceiverPrintListUI.CheckItemsFirst")); //$NON-NLS-1$ 
				return;
			}
			SalesServerActionManager.getInstance().deleteMyPrintList(list);
			windowButtonPane.getRefreshButton().doClick();
		} catch (ServerActionException e) {
			// A server failure is only printed to the error stream; no dialog appears and the
			// refresh is not clicked.
			e.printStackTrace();
		}

	}

	/**
	 * Runs three steps on the typed SO number: not empty, exists on the server, not already in the
	 * list; only then adds it and refreshes.
	 */
	private void addAction() {
		// Comparing with "" ignoring case is just an empty check; the text is not trimmed, so
		// spaces reach the server.
		if (("").equalsIgnoreCase(txtSONumber.getText())) { //$NON-NLS-1$
			CommonUI.showMessage(this, SalesUtil.getString("MySOPrintListUI.SOrequired")); //$NON-NLS-1$
			return;
		}
		try {
			if (!SalesServerActionManager.getInstance().isSalesOrderExist(
					txtSONumber.getText())) {
				CommonUI.showMessage(this, SalesUtil.getString("MySOPrintListUI.SOdoesnotexist", txtSONumber.getText())); //$NON-NLS-1$

				return;
			}
			if (!SalesServerActionManager.getInstance()
					.isSalesOrderInMyPrintList(txtSONumber.getText())) {
				SalesServerActionManager.getInstance().addMyPrintList(
						txtSONumber.getText());
				windowButtonPane.getRefreshButton().doClick();
			} else {
				// The duplicate message is the resource text followed by the SO number and a
				// closing quote.
				CommonUI.showMessage(this, SalesUtil.getString("MySOPrintListUI.duplicate") //$NON-NLS-1$
						+ txtSONumber.getText() + "\""); //$NON-NLS-1$
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	/**
	 * Both retrieveVO overloads return the same list; the key is ignored.
	 */
	public Object retrieveVO() throws ServerActionException {
		return SalesServerActionManager.getInstance().findMySoPrintList();
	}

	public PrintSettingPane getConcretSettingPane() {
		Vector<String> result = new Vector<String>();
		// Walks the data box in reverse, so SO numbers reach the setting pane in the opposite
		// order to the data box.
		Iterator it = table.getDataBox().iteratorReverse();
		while (it.hasNext()) {
			Element e = (Element) it.next();
			if (Boolean.TRUE.equals(e.getClientProperty("checkedItem"))) { //$NON-NLS-1$
				result.addElement(((SalesOrderListResult) e.getUserObject())
						.getSoNumber());
			}
		}
		// Storing null when nothing is checked makes a later getConcretGenerator() show the
		// check-items message instead of printing.
		if (result.size() != 0) {
			printSettingPane = new SalesOrderPrintSettingPane(result);
		} else {
			printSettingPane = null;
		}
		return printSettingPane;
	}

	public TemplateGenerator getConcretGenerator() {
		if (printSettingPane != null) {
			return new MySOPrintListUIPrintGenerator(printSettingPane);
		} else {
			CommonUI.showMessage(this, WareHouseUtil
					.getString("MyReceiverPrintListUI.CheckItemsFirst")); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * No lookup key is offered; null is always returned.
	 */
	public Object getLookUpPK(String str) {
		return null;
	}

	public Object retrieveVO(Object key) throws ServerActionException {
		return SalesServerActionManager.getInstance().findMySoPrintList();
	}

}
