/*
 * Shows a purchase-order status table above a work-order cost tree for one project's status
 * result, with help, refresh, print and close buttons. A caller passes the server result to setVO,
 * which fills both tables. retrieveVO later refetches for the same date range and project. The
 * print hooks hand the stored lists to a generator and a setting pane in this package. The result,
 * lists and tables are package-visible, so those print classes read them directly.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.POAndWOStatusResult;
import com.obriren.bb2.common.PurchaseOrderItemListResult;
import com.obriren.bb2.common.WorkOrderItemListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.TemplatePrintableDetailUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.wo.PurchaseOrderStatusTable;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class POAndWOStatusUI extends ClientUI implements TemplatePrintableDetailUI, DetailUI {
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,print|close");
	/**
	 * Kept from the last setVO so a print generator gets the same lists that are shown on screen.
	 */
	Collection<PurchaseOrderItemListResult> poList;
	Collection<WorkOrderItemListResult> woList;
	PurchaseOrderStatusTable poTable = new PurchaseOrderStatusTable();
	WorkOrderCostTreeTable woTable = new WorkOrderCostTreeTable();
	/**
	 * Set by setVO and read by retrieveVO, the print setting pane and the print generator for its
	 * project and dates, so setVO must run before any of them.
	 */
	POAndWOStatusResult result;

	GridLayout gridLayout = new GridLayout();
	BorderLayout borderLayout = new BorderLayout();

	JPanel tablePane = new JPanel(new BorderLayout());
	JPanel poTitlePane = new JPanel(new BorderLayout());
	JPanel poTablePane = new JPanel(new BorderLayout());
	JPanel woTitlePane = new JPanel(new BorderLayout());
	JPanel woTablePane = new JPanel(new BorderLayout());
	JPanel poPane = new JPanel(new BorderLayout());
	JPanel woPane = new JPanel(new BorderLayout());
	JLabel lbPOTableTitle = new JLabel();
	JLabel lbWOTableTitle = new JLabel();

	public POAndWOStatusUI() {
		super();
		init();
		ClientUtil.setupWindow(this);
		// Sorts the work-order tree by its first column once the window is built, so it opens in
		// that order; the print generator copies this sort order.
		woTable.getTableModel().sortColumn(woTable.getColumnByIndex(0), 1, false);
	}

	public void init() {
		// One column of two rows splits the space evenly, with purchase orders on top and work
		// orders below, 5 pixels apart.
		gridLayout.setColumns(1);
		gridLayout.setRows(2);
		gridLayout.setVgap(5);
		tablePane.setLayout(gridLayout);
		tablePane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
		lbPOTableTitle.setHorizontalAlignment(SwingConstants.LEFT);
		lbPOTableTitle.setText(PurchasingUtil.getString("POAndWOStatusUI.PO"));
		lbWOTableTitle.setHorizontalAlignment(SwingConstants.LEFT);
		lbWOTableTitle.setText(PurchasingUtil.getString("POAndWOStatusUI.WO"));
		poTitlePane.add(lbPOTableTitle, BorderLayout.CENTER);
		poTablePane.add(new JScrollPane(poTable), BorderLayout.CENTER);
		poPane.add(poTitlePane, BorderLayout.NORTH);
		poPane.add(poTablePane, BorderLayout.CENTER);
		woTitlePane.add(lbWOTableTitle, BorderLayout.CENTER);
		woTablePane.add(new JScrollPane(woTable), BorderLayout.CENTER);
		woPane.add(woTitlePane, BorderLayout.NORTH);
		woPane.add(woTablePane, BorderLayout.CENTER);
		tablePane.add(poPane, null);
		tablePane.add(woPane, null);
		this.add(tablePane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}

	public void setVO(POAndWOStatusResult result) {
		this.result = result;
		setTitle(PurchasingUtil.getString("POAndWOStatusUI.Title", this.result.getProject()));
		poList = result.getPoStatus();
		poTable.installTableData(poList);
		woList = result.getWoStatus();
		// The tree is emptied first, so a reload shows only this result's work orders, and none
		// when its list is empty or null.
		woTable.getDataBox().clear();
		if (woList == null || woList.isEmpty()) {
			return;
		} else {
			for (WorkOrderItemListResult woResult : woList) {
				woTable.setRoot(woResult);
			}
		}
	}

	public TemplateGenerator getConcretGenerator() {
		// Passes the lists from the last setVO; the generator builds its own tables from them and
		// copies the sorting of poTable and woTable.
		return new POAndWOStatusUIPrintGenerator(this, poList, woList);
	}

	public PrintSettingPane getConcretSettingPane() {
		return new POAndWOStatusUIPrintSettingPane(this);
	}

	public Object[] getTemplatePrintData() {
		return null;
	}

	public String getTemplatePrintType() {
		return null;
	}

	public Object getLookUpPK(String lookUpAction) {
		return null;
	}

	public Object retrieveVO(Object pk) throws ServerActionException {
		// Ignores pk and asks the server again for the stored result's from date, to date and
		// project, so a refresh repeats the same query; it needs setVO to have run first.
		POAndWOStatusResult powo = WorkOrderServerActionManager.getInstance().findPOAndWOStatus(
				result.getFromDate(),
				result.getToDate(),
				result.getProject());
		return powo;
	}
}
