/*
 * Lists the vendor addresses that have past-due purchase orders in a checkbox table and prints a
 * report for the checked ones. Rows arrive through setVO, and each one starts out checked. The
 * select and unselect buttons sit in the window's bottom-left button area. A hyperlink on the
 * total-items column opens a tab listing the open items due for that address. Printing gives no
 * settings pane and goes straight to a generator, which reads the checked rows from this window's
 * table when it is built.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.PartDueAddressListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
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
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.Element;

public class PurchaseOrderHomePagePrintPastDuePO extends ClientUI implements DetailUI, PrintableDetailUI {

	/**
	 * The key is ignored; each refresh reloads the full list of vendors with past-due orders.
	 */
	@Override
	public Object retrieveVO(Object pk) throws ServerActionException {
		return PurchasingServerActionManager.getInstance().findPoDueVendors();
	}
	
	@Override
	public Object getLookUpPK(String refNumber) {
		// No lookup by reference number; always null.
		return null;
	}

	Collection vo;

	ButtonPane windowButtonPane = ButtonPaneFactory
			.createButtonPane("help,print,refresh|close");

	HyperElementTable table = new HyperElementTable(
			"/com/obriren/bb2/gui/conf/resource/PartDueAddressListResult.xml");

	JPanel mainPane = new JPanel(new BorderLayout());

	JPanel tablePane = new JPanel(new BorderLayout());

	JPanel optionPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));

	BB2UIButton btnSelectAll = new BB2UIButton();

	BB2UIButton btnUnSelectAll = new BB2UIButton();

	public PurchaseOrderHomePagePrintPastDuePO() {
		super();
		init();

		ClientUtil.setupWindow(this);
	}

	private void init() {

		btnSelectAll.setText(PurchasingUtil.getString("PurchaseOrderHomePagePrintPastDuePO.SelectAll"));
		btnUnSelectAll.setText(PurchasingUtil.getString("PurchaseOrderHomePagePrintPastDuePO.UnSelectAll"));

		this.add(mainPane);
		this.add(windowButtonPane, BorderLayout.SOUTH);


		// Top and side padding only, because the window button pane sits directly below.
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.add(tablePane, BorderLayout.CENTER);

		optionPane.add(btnSelectAll);
		optionPane.add(btnUnSelectAll);
		optionPane.setBorder(new EmptyBorder(0, 10, 0, 0));

		// The select buttons go in the window button pane's left side instead of a separate row
		// under the table.
		windowButtonPane.getLeftButtonPane().add(optionPane);

		tablePane.add(new JScrollPane(table));

		table.setEditable(true);

		// Clicking a cell in the "bb2.totalItems" column passes that row's object to
		// totalItems_Action.
		table.setHyperAction("bb2.totalItems", new HyperLinkAction() {

			public void hyperLinkClicked(int row, int column, Object o) {

				totalItems_Action(o);
			}

		});

		// Registered before any data is installed, so each row starts out checked.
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
	 * A null list is ignored and the current rows stay as they are.
	 */
	public void setVO(ArrayList vo) {
		if (vo == null) {
			return;
		}
		this.vo = vo;
		setTitle(PurchasingUtil.getString("PurchaseOrderHomePagePrintPastDuePO.2PrintPastDuePOs"));
		
		table.installTableData(vo);
	}

	
    
	/**
	 * The object must be the row's PartDueAddressListResult, or the cast throws. The method builds
	 * a paged item list filtered to that address id.
	 */
	void totalItems_Action(Object o) {

		PartDueAddressListResult result = (PartDueAddressListResult) o;
		
		// queryFromServer and getTotalCount pass identical criteria, so the page count matches the
		// rows that can be fetched. The criteria are: arrival date from no lower bound up to the
		// current time, status "OPEN", and the address id.
		PurchaseOrderItemListUI ui = new PurchaseOrderItemListUI(false) {
			@Override
			protected String getConfFileName() {
				return "PurchaseOrderByDate.xml";
			}

			@Override
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				return PurchasingServerActionManager
						.getInstance()
						.findPurchaseOrderItemByDate("ARRIVAL DATE",
								null,
								BB2TimeFactory.getBB2Time(),
								"OPEN", "", "", "", result.getAddressId(), "", "",
								"", "", "", "", "", false, firstIndex, maxLength);
			}
			
			@Override
			public int getTotalCount() throws ServerActionException {
			 return PurchasingServerActionManager
			 	.getInstance()
			 	.getPurchaseOrderItemCountByDate
			 		("ARRIVAL DATE", 
			 				null,
							BB2TimeFactory.getBB2Time(),
							"OPEN", "", "", "", result.getAddressId(), "", "",
							"", "", "", "", "", false);
			}
		};

		ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Title"));
		// The header places the address id first, then the formatted null start date, then today's
		// date.
		ui
				.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.HeaderTitle", new String[] {result.getAddressId(),ClientUtil.getDateLocalString(null),ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time())}));

		MainUI.getInstance().showTab(ui);
	}


	/**
	 * Sets the flag TRUE on every row, which the print generator reads.
	 */
	void btnSelectAll_Action() {
		Iterator it = table.getDataBox().iterator();
		while (it.hasNext()) {
			((Element) it.next()).putClientProperty("checkedItem",
					Boolean.TRUE);
		}
	}

	/**
	 * Sets the flag FALSE on every row; the generator then collects no ids.
	 */
	void btnUnSelectAll_Action() {
		Iterator it = table.getDataBox().iterator();
		while (it.hasNext()) {
			((Element) it.next()).putClientProperty("checkedItem",
					Boolean.FALSE);
		}
	}

	/**
	 * No settings step for this report; printing relies on getConcretGenerator alone.
	 */
	public PrintSettingPane getConcretSettingPane() {
		return null;
	}

	public TemplateGenerator getConcretGenerator() {
		// An empty table shows the "no data" message and gives no generator.
		if (table.getDataBox().isEmpty()) {
			CommonUI.showNoData(this);
			return null;
		}
		// The generator records the checked address ids when it is created, so later checkbox
		// changes do not affect it.
		return new PurchaseOrderHomePagePrintPastDuePOPrintGenerator(this);
	}

}
