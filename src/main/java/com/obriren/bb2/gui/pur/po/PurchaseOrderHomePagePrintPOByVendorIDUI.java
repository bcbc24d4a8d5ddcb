/*
 * Shows a checkbox list of purchase orders for one vendor and turns the checked rows into a print
 * job. The table and the main pane both come from the list screen passed in, so the list's table
 * is embedded here rather than created. Every row gets a checked flag as it is added, and the
 * select and unselect buttons rewrite that flag on all rows. When printing starts,
 * getConcretSettingPane collects the PO numbers of the checked rows into a settings pane, and
 * getConcretGenerator then builds the generator from that same pane, so the two must run in that
 * order.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.PurchaseOrderListResult;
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

import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.Element;

public class PurchaseOrderHomePagePrintPOByVendorIDUI extends ClientUI
		implements PrintableDetailUI {


	/**
	 * Last collection given to setVO; it is kept but only the table displays it.
	 */
	Collection vo;

	ButtonPane windowButtonPane = ButtonPaneFactory
			.createButtonPane("help,print|close");

	HyperElementTable table = null;

	JPanel mainPane = new JPanel(new BorderLayout());

	JPanel tablePane = new JPanel(new BorderLayout());

	PurchaseOrderPrintSettingPane printSettingPane;

	JLabel lbMessage = new JLabel(
			PurchasingUtil.getString("PurchaseOrderHomePagePrintPOByVendorIDUI.Allcheckeditemswillbeprint"));

	JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

	JPanel optionPane = new JPanel(new BorderLayout());

	BB2UIButton btnSelectAll = new BB2UIButton();

	BB2UIButton btnUnSelectAll = new BB2UIButton();

	/**
	 * Source list screen; its table and main pane are embedded in this window.
	 */
	PurchaseOrderHomePagePrintPOByVendorIDListUI ui;

	public PurchaseOrderHomePagePrintPOByVendorIDUI(
			PurchaseOrderHomePagePrintPOByVendorIDListUI ui) {
		super();
		this.ui = ui;
		// The cast requires the list screen's table to be a HyperElementTable, otherwise
		// construction fails with a ClassCastException.
		table = (HyperElementTable) ui.getTable();
		init();

		ClientUtil.setupWindow(this);
	}

	private void init() {

		btnSelectAll.setText(PurchasingUtil
				.getString("PurchaseOrderHomePagePrintPOByVendorIDUI.SelectAll"));
		btnUnSelectAll
				.setText(PurchasingUtil.getString("PurchaseOrderHomePagePrintPOByVendorIDUI.UnSelectAll"));

		this.add(mainPane);
		this.add(windowButtonPane, BorderLayout.SOUTH);

		mainPane.add(tablePane, BorderLayout.CENTER);

		tablePane.add(optionPane, BorderLayout.SOUTH);

		optionPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		optionPane.add(buttonPane, BorderLayout.EAST);
		optionPane.add(lbMessage, BorderLayout.WEST);

		buttonPane.add(btnSelectAll);
		buttonPane.add(btnUnSelectAll);

		// Embeds the list screen's own pane, which holds the shared table, above the option row.
		tablePane.add(ui.getMainPane());

		table.setEditable(true);
		// Registered before setVO installs any data, so every row loaded later starts out checked.
		table.getDataBox().addDataBoxListener(new DataBoxListener() {
			public void elementAdded(DataBoxEvent event) {
				event.getElement().putClientProperty("checkedItem",
						Boolean.TRUE);
			}

			public void elementRemoved(DataBoxEvent event) {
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
	}

	/**
	 * A null collection is ignored, leaving the title and any rows already shown unchanged.
	 */
	public void setVO(Collection vo) {
		if (vo == null) {
			return;
		}
		this.vo = vo;
		setTitle(PurchasingUtil
				.getString("PurchaseOrderHomePagePrintPOByVendorIDUI.PrintPOsFromTo"));

		// Each added row fires elementAdded above, which marks it checked.
		table.installTableData(vo);
		
	}

	/**
	 * Gives null in two cases: the table is empty, or no row is checked. The user sees a message
	 * in each case.
	 */
	public PrintSettingPane getConcretSettingPane() {
		if (table.getDataBox().isEmpty()) {
			CommonUI.showNoData(this);
			return null;
		}
		Vector result = new Vector();
		Iterator it = table.getDataBox().iterator();
		while (it.hasNext()) {
			Element element = (Element) it.next();
			// Only an explicit TRUE counts; a row whose flag is FALSE or missing is skipped.
			if (Boolean.TRUE.equals(element.getClientProperty("checkedItem"))) {
				result.addElement(((PurchaseOrderListResult) element
						.getUserObject()).getPoNumber());
			}
		}
		if (result.isEmpty()) {
			CommonUI.showMessage(this,
					PurchasingUtil.getString("PurchaseOrderHomePagePrintPOByVendorIDUI.noselecteditems"));
			return null;
		}
		// Saved in a field because getConcretGenerator passes this same pane on.
		printSettingPane = new PurchaseOrderPrintSettingPane(result);
		return printSettingPane;
	}

	public TemplateGenerator getConcretGenerator() {
		// Uses the pane stored by the latest getConcretSettingPane call, so that call must come
		// first.
		return new PurchaseOrderHomePagePrintPOByVendorIDPrintGenerator(
				printSettingPane);
	}

	/**
	 * Marks every row checked, whether or not it was already checked.
	 */
	void btnSelectAll_Action() {
		Iterator it = table.getDataBox().iterator();
		while (it.hasNext()) {
			((Element) it.next()).putClientProperty("checkedItem",
					Boolean.TRUE);
		}
	}

	/**
	 * Clears the flag on every row, so printing would stop at the "no selected items" message
	 * until a row is checked again.
	 */
	void btnUnSelectAll_Action() {
		Iterator it = table.getDataBox().iterator();
		while (it.hasNext()) {
			((Element) it.next()).putClientProperty("checkedItem",
					Boolean.FALSE);
		}
	}

}
