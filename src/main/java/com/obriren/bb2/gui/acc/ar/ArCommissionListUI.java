/*
 * Lists accounts-receivable commission records that match a date type, status, date range and
 * sales code. Rows are fetched page by page from the accounting server, and per-currency-style
 * totals appear in an info pane above the table. The five filter values are stored at indices 0 to
 * 4 and read back by the private getters, so queryFromServer, getTotalCount and getInfoPaneData
 * all send the same filter. createTable builds a table with a grouped header from the
 * configuration file, getInfoPane turns each total result into a labelled row, and getTopMargin
 * reserves print space for those rows.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.ArCommissionListResult;
import com.obriren.bb2.common.ArCommissionTotalResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.DefaultListUITotalInfoPane;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.conf.ConfigurationBuilder;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ColumnGroup;
import com.obriren.bb2.gui.swing.GroupableTableColumnModel;
import com.obriren.bb2.gui.swing.GroupableTableHeaderUI;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.swing.table.TableColumnModel;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class ArCommissionListUI extends AbstractListUI {

	public ArCommissionListUI() {
		super(false);
	}

	/**
	 * The arguments are stored at indices 0 to 4, and the getters below cast them back by the same
	 * indices, so this order must match getDateType, getStatus, getFromDate, getToDate and
	 * getSalesCode.
	 */
	public ArCommissionListUI(String isInvoicedDate, String status,
			Date from, Date to, String salesCode) {
		super(false);
		setValue(0, isInvoicedDate);
		setValue(1, status);
		setValue(2, from);
		setValue(3, to);
		setValue(4, salesCode);
	}

	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> att = ConfigurationBuilder.getElementTableAttribute(null, getConfFileName());
		table.registerElementClassAttributes(BB2Node.class, att);

		table.initExtendColumn();

		// Each column of the existing model is copied into a GroupableTableColumnModel so a header
		// group can be added, and the header UI is replaced so the group row gets painted.
		GroupableTableColumnModel newModel = new GroupableTableColumnModel();
		TableColumnModel oldModel = table.getColumnModel();
		for (int i = 0; i < oldModel.getColumnCount(); i++) {
			newModel.addColumn(oldModel.getColumn(i));
		}
		table.setColumnModel(newModel);

		table.getTableHeader().setUI(new GroupableTableHeaderUI());

		// Columns 7 through 13, seven in all, share one header titled by the sales-code group
		// string. These indices assume the configuration file defines at least 14 columns in this
		// order.
		ColumnGroup groupName = new ColumnGroup(AccountingUtil.getString("ARHomePageCommissionSearchPane.SalesCodeGroupColumnName"));
		groupName.add(newModel.getColumn(7));
		groupName.add(newModel.getColumn(8));
		groupName.add(newModel.getColumn(9));
		groupName.add(newModel.getColumn(10));
		groupName.add(newModel.getColumn(11));
		groupName.add(newModel.getColumn(12));
		groupName.add(newModel.getColumn(13));
		newModel.addColumnGroup(groupName);
		return table;
	}

	private String getDateType() {
		return (String) getValue(0);
	}

	private String getStatus() {
		return (String) getValue(1);
	}

	private Date getFromDate() {
		return (Date) getValue(2);
	}

	private Date getToDate() {
		return (Date) getValue(3);
	}

	private String getSalesCode() {
		return (String) getValue(4);
	}

	public ListUIInfoPane getInfoPane() {
		DefaultListUITotalInfoPane infoPane = new DefaultListUITotalInfoPane(this) {

			// Data that is not a collection is ignored. Each total result becomes an
			// ArCommissionListResult: the customer id carries the total label, the amounts are
			// copied across and the commission rate is left null. That row is then added to the
			// info-pane table.
			protected void setVO(Object data, HyperElementTable table) {
				if (!(data instanceof Collection)) {
					return;
				}

				Collection<ArCommissionTotalResult> results = (Collection<ArCommissionTotalResult>) data;

				for (Iterator<ArCommissionTotalResult> it = results.iterator(); it.hasNext();) {
					ArCommissionTotalResult result = it.next();
					ArCommissionListResult r = new ArCommissionListResult();
					r.setCustomerId(DefaultListUITotalInfoPane.getTotalString());
					r.setCurrency(result.getCurrency());
					r.setFreightTotal(result.getFreightTotal());
					r.setGrandTotal(result.getGrandTotal());
					r.setSubDiscountTotal(result.getDiscountTotal());
					r.setSubNetTotal(result.getNetTotal());
					r.setSubUnitTotal(result.getSubTotal());
					r.setTaxTotal(result.getTaxTotal());
					r.setTotalCommission(result.getCommissionTotal());
					r.setCommissionRate(null);
					table.addElement(r);
				}
			}

			// Column 0 is the only column reported as not needing the pane's renderer.
			protected ArrayList<Integer> getNoNeedRendererColumns() {
				ArrayList<Integer> list = new ArrayList<Integer>();
				list.add(0);
				return list;
			}
		};
		return infoPane;
	}

	/**
	 * Sends the same five filter values as queryFromServer, so the totals describe the same
	 * records as the listed rows.
	 */
	public Object getInfoPaneData() throws ServerActionException {
		return AccountingServerActionManager.getInstance().getArCommissionTotalAmountByDate(getDateType(), getStatus(), getSalesCode(), getFromDate(), getToDate());
	}

	protected boolean hasInfoPane() {
		return true;
	}

	protected Class getVOClass() {
		return ArCommissionListResult.class;
	}

	protected String getConfFileName() {
		return "ArCommissionListResult.xml";
	}

	/**
	 * Fetches one page of maxLength rows starting at firstIndex. getTotalCount supplies the full
	 * count for the same filter, which the paging relies on.
	 */
	public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
		return AccountingServerActionManager.getInstance().findArCommissionByDate(getDateType(), getStatus(), getSalesCode(), getFromDate(), getToDate(), firstIndex, maxLength);
	}

	public int getTotalCount() throws ServerActionException {
		return AccountingServerActionManager.getInstance().getArCommissionCountByDate(getDateType(), getStatus(), getSalesCode(), getFromDate(), getToDate());
	}

	/**
	 * getPrintTotalData is cast to a Collection and must not be null. With 2 total rows the extra
	 * space is 12 * (2 + 1) = 36, plus 4, so 40 is added to the parent margin. With no rows only 4
	 * is added.
	 */
	public int getTopMargin() {
		int row = ((Collection) getPrintTotalData()).size();
		//Extra margin for the rows of the total table.
		int move = 0;
		if (row != 0) {
			move += 12 * (row + 1); //It depends on the number of Row.
		}
		return super.getTopMargin() + move + 4;
	}

	public String getHeaderTitle() {
		return AccountingUtil.getString("ARHomePageCommissionSearchPane.Title");
	}
}
