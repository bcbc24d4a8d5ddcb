/*
 * Summary panel placed at the south edge of a list screen, with a fixed row of column captions
 * above rows of monetary totals. setData rebuilds the rows from a collection of
 * AccountingTotalMoneyResult, each amount formatted to two digits and right-aligned. The isSubNet
 * flag is fixed at construction and chooses both the caption set and the column layout, so
 * captions and values stay aligned.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.AccountingTotalMoneyResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Shows one row of totals (subtotal, discount, optional sub-net, tax, grand total) per currency.
 */

public class ARInvoiceByDateListUIInfoPane extends JPanel implements ListUIInfoPane {

	/**
	 * Set only by the constructor, before init runs, so the captions and every later setData call
	 * use the same column count.
	 */
	boolean isSubNet = false;
	JPanel totalPane = new JPanel();
	JPanel titlePane = new JPanel();
	Object data;
	boolean rmb = true;
	/**
	 * The six-entry array is used when isSubNet is true and the five-entry one otherwise; its
	 * length must equal the number of cells added per row in setData.
	 */
	double[] columns = {-2, -1,-1, -1,-1, -1}; // Fill out all specification with the width of each Column.
	double[] column = {-2, -1,-1, -1, -1}; // Fill out all specification with the width of each Column.

	public ARInvoiceByDateListUIInfoPane(){
		this(false);
	}

	public ARInvoiceByDateListUIInfoPane(boolean isSubNet){
		this.isSubNet = isSubNet;
		init();
	}

	public void setData(Object data) {
		this.data = data;
		// The second clause is always true once the first holds, so this amounts to a non-empty
		// Collection check. A null, non-collection or empty value clears the previous rows from
		// the screen.
		if (data instanceof Collection && (!(data instanceof Collection) || !((Collection) data).isEmpty())){
			Collection items = (Collection) data;
			Iterator it = items.iterator();
			int count = items.size();
			totalPane.removeAll();
			// One layout row per item: for example, three currency totals give rows 0, 1 and 2,
			// each sized -2 like the first column.
			double rows[] = new double[count];

			for (int i = 0; i < count; i++) {
				rows[i] = -2;
			}
			totalPane.setLayout(new TableLayoutEx(isSubNet? columns : column,rows,5,5));
			int i = 0;
			while(it.hasNext()){
				AccountingTotalMoneyResult item = (AccountingTotalMoneyResult)it.next();
				JLabel lbCurrency = new JLabel(item.getCurrency());
				DisplayTextField txtUnitTotal = new DisplayTextField(ClientUtil.getNumberStringWithTwoDigits(item.getUnitTotal()));
				DisplayTextField txtDiscount = new DisplayTextField(ClientUtil.getNumberStringWithTwoDigits(item.getDiscountTotal()));
				DisplayTextField txtSubNet = new DisplayTextField(ClientUtil.getNumberStringWithTwoDigits(item.getSubNetTotal()));
				DisplayTextField txtTax = new DisplayTextField(ClientUtil.getNumberStringWithTwoDigits(item.getTotalTax()));
				DisplayTextField txtGrandTotal = new DisplayTextField(ClientUtil.getNumberStringWithTwoDigits(item.getGrandTotal()));

				txtUnitTotal.setHorizontalAlignment(SwingConstants.RIGHT);
				txtDiscount.setHorizontalAlignment(SwingConstants.RIGHT);
				txtSubNet.setHorizontalAlignment(SwingConstants.RIGHT);
				txtTax.setHorizontalAlignment(SwingConstants.RIGHT);
				txtGrandTotal.setHorizontalAlignment(SwingConstants.RIGHT);

				// Constraints take the form "column,row", so the currency label always sits in
				// column 0 of row i.
				totalPane.add(lbCurrency,"0,"+i);
				totalPane.add(txtUnitTotal,"1,"+i);
				totalPane.add(txtDiscount,"2,"+i);
				// With the sub-net column present, tax and grand total move one column to the
				// right (4 and 5 instead of 3 and 4).
				if (isSubNet){
					totalPane.add(txtSubNet,"3,"+i);
					totalPane.add(txtTax,"4,"+i);
					totalPane.add(txtGrandTotal,"5,"+i);
				}else{
					totalPane.add(txtTax,"3,"+i);
					totalPane.add(txtGrandTotal,"4,"+i);
				}
				i++;
			}

		} else {
			// Clearing and then repainting removes stale totals when the new data is empty or is
			// not a collection.
			totalPane.removeAll();
			totalPane.revalidate();
			totalPane.repaint();
		}
	}

	private void init() { 
		setLayout(new BorderLayout());
		titlePane.setLayout(new BorderLayout());
		JPanel leftPane = new JPanel();
		// Because the row count is fixed at 1, GridLayout adds a fifth column when the sub-net
		// caption is present.
		JPanel rightPane = new JPanel(new GridLayout(1,4));

		// The blank label pads the west area so that the captions begin to the right of the
		// currency column.
		leftPane.add(new JLabel("     "));
		rightPane.add(new JLabel(AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.SubTotal"),null,SwingConstants.CENTER));
		rightPane.add(new JLabel(AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.TotalDiscount"),null,SwingConstants.CENTER));

		if (isSubNet) rightPane.add(new JLabel(AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.SubNetTotal"),null,SwingConstants.CENTER));
		rightPane.add(new JLabel(AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.TotalTax"),null,SwingConstants.CENTER));
		rightPane.add(new JLabel(AccountingUtil.getString("ARInvoiceByDateListUIInfoPane.GrandTotal"),null,SwingConstants.CENTER));

		titlePane.add(leftPane,BorderLayout.WEST);
		titlePane.add(rightPane,BorderLayout.CENTER);
		add(titlePane,BorderLayout.NORTH);
		add(totalPane,BorderLayout.CENTER);
	}

	public String getLayoutLocation() { 
		return BorderLayout.SOUTH;
	}

	public boolean isRmb() {
		return rmb;
	}

	public void setRmb(boolean rmb) {
		this.rmb = rmb;
	}

}
