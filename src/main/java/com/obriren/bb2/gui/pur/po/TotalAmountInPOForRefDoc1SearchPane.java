/*
 * Builds a purchasing search form that totals purchase order items grouped by a reference
 * document, and shows the matching rows. The constructor lays out five criteria: a text field, a
 * date-type choice, a from date that starts at the first day of the current month, a to date, and
 * a status choice. getSearchResultUI returns a paged list whose count and page queries send those
 * criteria to PurchasingServerActionManager. Opening a row from that list shows a second paged
 * list of the purchase order items for that single reference document, filtered by the same
 * criteria.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.DateTypeComboBox;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Sub-class of HomePageMultiRowSearchPane for searching PO Items.
 */

public class TotalAmountInPOForRefDoc1SearchPane extends HomePageMultiRowSearchPane {
	/**
	 * Labels and components are paired by array position, so both arrays must keep the same order
	 * and length. The final string is the pane's own heading.
	 */
	public TotalAmountInPOForRefDoc1SearchPane() {
		super(
			new String[] {
				PurchasingUtil.getString("TotalAmountInPOByRefDocSearchPane.RefDoc1"),
				PurchasingUtil.getString("TotalAmountInPOByRefDocSearchPane.DateType"),
				PurchasingUtil.getString("TotalAmountInPOByRefDocSearchPane.FromDate"),
				PurchasingUtil.getString("TotalAmountInPOByRefDocSearchPane.ToDate"),
				PurchasingUtil.getString("TotalAmountInPOByRefDocSearchPane.Status")
			},
			new JComponent[] {
				new JTextField(),
				new DateTypeComboBox(new String[] { "PO DATE", "ARRIVAL DATE", "SHIP DATE" }),
				new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(),
				new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED", "NOT APPROVED", "ALL" })
			},
			PurchasingUtil.getString("TotalAmountInPOByRefDocSearchPane.2SearchTotalAmountInPOByRefDoc1"));
	}

	/**
	 * The returned list reads the criteria when it counts or queries, not when it is built, so
	 * each page request uses the current values.
	 */
	public ClientUI getSearchResultUI() throws ServerActionException {
		ClientUI ui = new TotalAmountInPOByRefDoc1ListUI() {
			// These accessors read positions 0 to 4 and cast them to String, Date or String to
			// match the component order above; reordering the components would break the casts.
			private String getRelatedDoc() {
				return (String) this.getValue(0);
			}
			private String getDateType() {
				return (String) this.getValue(1);
			}
			private Date getFromDate() {
				return (Date) this.getValue(2);
			}
			private Date getToDate() {
				return (Date) this.getValue(3);
			}
			private String getStatus() {
				return (String) this.getValue(4);
			}
			// Runs the item-level count and page queries for the clicked reference document,
			// reusing the outer status, date type and date range.
			protected void showDetail(final String refdoc) {
				PurchaseOrderItemListUI ui = new PurchaseOrderItemListUI(false,false) {
					public int getTotalCount() throws ServerActionException {
						// The argument order here (status, date type, dates, reference) differs
						// from the totals calls below (reference, dates, date type, status), so
						// each call must keep its own order.
						return PurchasingServerActionManager.getInstance().getPurchaseOrderItemCountByRefDoc1("P", getStatus(), getDateType(),
								getFromDate(), getToDate(), refdoc);
					}
					public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
						return PurchasingServerActionManager.getInstance().findPurchaseOrderItemsByRefDoc1("P", getStatus(), getDateType(),
								getFromDate(), getToDate(), refdoc, firstIndex, maxLength);
					}
					public String getHeaderTitle() {
						String title = PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.PurchaseOrdersItems");
								// Appends the reference document to the title only when it is not
								// null, so a row without a reference keeps the plain title.
								if(!ClientUtil.isNullObject(refdoc)){
							title += " " + PurchasingUtil.getString("TotalAmountInPOByRefDocSearchPane.ForRefDoc1") + " " + refdoc;
								}
						return title;
					}
				};

				ui.setVisible();

			}
			public int getTotalCount() throws ServerActionException {
				// Both totals calls pass the constant "P" first, as the item-level calls do.
				return PurchasingServerActionManager.getInstance().getTotalPOItemByRefDoc1Count("P", this.getRelatedDoc(), this.getFromDate(), this.getToDate(), this.getDateType(),
						this.getStatus());
			}
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return PurchasingServerActionManager.getInstance().findTotalPOItemByRefDoc1("P", this.getRelatedDoc(), this.getFromDate(), this.getToDate(), this.getDateType(),
						this.getStatus(), firstIndex, maxLength);
			}
			public String getHeaderTitle() {
				return PurchasingUtil.getString("TotalAmountInPOByRefDocSearchPane.2SearchTotalAmountInPOByRefDoc1");
			}
		};

		return ui;
	}
}
