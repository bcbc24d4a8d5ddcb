/*
 * Shows a strip of currency totals, one grid row per element of the collection passed to setData,
 * and asks its host to place it on the south edge. setData builds a TableLayoutEx grid with one
 * preferred-height row per element and six label/value column pairs. It then fills each row from
 * one TotalByDateResult: subtotal, received, open, tax, discount and grand total. Each value is
 * prefixed with that result's currency. Data that is not a Collection leaves the pane as it was.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.TotalByDateResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TotalAmountInPOByRefDocInfoPane extends JPanel implements ListUIInfoPane {

	public TotalAmountInPOByRefDocInfoPane() {
		super();
	}

	@Override
	public String getLayoutLocation() {
	    // The host is expected to put this pane below its list, using the BorderLayout constraint
	    // returned here.
	    return BorderLayout.SOUTH;
    }

	@SuppressWarnings("unchecked")
    @Override
    public void setData(Object data) throws Exception {
		// Null or non-Collection input fails this test, so nothing is rebuilt and earlier contents
		// stay visible.
		if (data instanceof Collection){
			Collection c = (Collection)data;
			// One row height per element, so a collection of three totals gives three grid rows;
			// an empty collection gives a layout with no rows and adds nothing.
			double[] rows = new double[c.size()];
			for (int i=0;i<c.size();i++){
				rows[i] = -2.0;
			}
			// -2.0 = preferred size, -1.0 = fill remaining space
	        double[] columns = {
	        		-2.0, -1.0, 
	        		-2.0, -1.0,
	        		-2.0, -1.0,
	        		-2.0, -1.0,
	        		-2.0, -1.0,
	        		-2.0, -1.0
	        	};
	        setLayout(new TableLayoutEx(columns, rows, 5, 5));
	        // The raw collection is treated as holding TotalByDateResult; any other element type
	        // fails with ClassCastException at it.next().
	        Iterator<TotalByDateResult> it = c.iterator();
	        int row = 0;
	        while (it.hasNext()){
	        	// Column restarts at 0 for every result, so each pair lands in fixed columns on
	        	// the current row.
	        	int column = 0;
	        	TotalByDateResult total = it.next();
	        	// Constraints are "column,row" strings. On row 0 the subtotal label goes to "0,0"
	        	// and its value to "1,0", and the grand total ends at "10,0" and "11,0". That uses
	        	// all twelve column entries, so adding a seventh pair also needs two more entries
	        	// in columns.
	        	add(new JLabel(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.SubTotal")), (column++)+","+row);
		        NumberDisplayTextField txtSubTotal = new NumberDisplayTextField();
		        // The text is the currency, a space, then the amount as returned by
		        // ClientUtil.getNumberString with 2 as its second argument.
		        txtSubTotal.setText(total.getCurrency()+ " " + ClientUtil.getNumberString(total.getSubTotal(), 2));
		        add(txtSubTotal, (column++)+","+row);
		        
		        add(new JLabel(PurchasingUtil.getString("PurchaseOrderOpenListInfoPane.TotalReceive")), (column++)+","+row);
		        NumberDisplayTextField txtTotalRec = new NumberDisplayTextField();
		        txtTotalRec.setText(total.getCurrency() + " " + ClientUtil.getNumberString(total.getTotalRecOrShip(), 2));
		        add(txtTotalRec, (column++)+","+row);

		        add(new JLabel(PurchasingUtil.getString("POWithVendorAmountListUI.totalOpen")), (column++)+","+row);
		        NumberDisplayTextField txtTotalOpen = new NumberDisplayTextField();
		        txtTotalOpen.setText(total.getCurrency()+ " "+ClientUtil.getNumberString(total.getTotalOpen(), 2));
		        add(txtTotalOpen, (column++)+","+row);

		        add(new JLabel(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax")), (column++)+","+row);
		        NumberDisplayTextField txtTotalTax = new NumberDisplayTextField();
		        txtTotalTax.setText(total.getCurrency()+ " "+ClientUtil.getNumberString(total.getTotalTax(), 2));
		        add(txtTotalTax, (column++)+","+row);
		        
		        add(new JLabel(PurchasingUtil.getString("PurchaseOrderOpenListInfoPane.TotalDiscount")), (column++)+","+row);
		        NumberDisplayTextField txtTotalDiscount = new NumberDisplayTextField();
		        txtTotalDiscount.setText(total.getCurrency()+ " "+ClientUtil.getNumberString(total.getTotalDiscount(), 2));
		        add(txtTotalDiscount, (column++)+","+row);
		        
		        add(new JLabel(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal")), (column++)+","+row);
		        NumberDisplayTextField txtGrandTotal = new NumberDisplayTextField();
		        txtGrandTotal.setText(total.getCurrency()+ " "+ClientUtil.getNumberString(total.getGrandTotal(), 2));
		        add(txtGrandTotal, (column++)+","+row);
	        	// Row advances only after all six pairs are added, keeping one result per grid
	        	// row.
	        	row++;
	        }
		}
    }
}
