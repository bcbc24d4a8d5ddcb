/*
 * Shows per-currency accounting totals (paid, due and grand total) as a small grid under a header
 * row of column titles. init builds the fixed header and an empty totals panel once. setData then
 * rebuilds the totals panel from a collection of AccountingTotalMoneyResult, putting RMB amounts
 * in row 0 and USD amounts in row 1 of its table layout. The currency labels and text fields are
 * long-lived fields reused on every call, so only their text and placement change.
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
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * A Info pane for the list UI, used to show the paid, due and grand totals per currency.
 */
public class ARPastDueListUIInfoPane extends javax.swing.JPanel implements ListUIInfoPane
{

    /**
     * Default constructor, takes no arguments
     */
    public ARPastDueListUIInfoPane()
    {
        super();
        // init runs after the field initializers, so every label, text field, panel and the table
        // layout already exist when it configures them.
        init();
    }

    GridLayout layout = new GridLayout();
    JLabel jLabel6 = new JLabel();
    JTextField txtPaidRMB = new DisplayTextField(4);
    JLabel jLabel7 = new JLabel();
    JTextField txtPaidUSD = new DisplayTextField(4);
    JLabel jLabel8 = new JLabel();
    JTextField txtDueRMB = new DisplayTextField(4);
    JLabel jLabel9 = new JLabel();
    JTextField txtDueUSD = new DisplayTextField(4);
    JLabel jLabel10 = new JLabel();
    JTextField txtGrandRMB = new DisplayTextField(4);
    JLabel jLabel11 = new JLabel();
    JTextField txtGrandUSD = new DisplayTextField(4);
    JLabel lbRMB = new JLabel();
    JLabel lbUSD = new JLabel();
    JPanel totalPane = new JPanel();
    JPanel titlePane = new JPanel();
    // -2.0 = preferred size, -1.0 = fill
    double[] rows =
    {
        -2.0,
        -2.0,
        -2.0
    };
    double[] columns =
    {
        -2.0,
        -1.0,
        -1.0,
        -1.0
    };
    /**
     * Columns are the currency label at preferred width, then total paid, total due and grand
     * total sharing the remaining width, with 5 pixel gaps.
     */
    TableLayoutEx tablelayout = new TableLayoutEx(columns, rows, 5, 5);

    /**
     * @inheritDoc
     */
    public void setData(Object data)
    {
        // Anything that is not a non-empty Collection clears the current totals.
        if (!(data instanceof Collection) || (data instanceof Collection
                && ((Collection) data).isEmpty()))
        {
            totalPane.removeAll();
            this.revalidate();
            this.repaint();
            return;
        }

        Collection result = (Collection) data;
        // Clearing first means a currency missing from the new data leaves no stale row; for
        // example, data with only a USD result shows row 1 and nothing in row 0.
        totalPane.removeAll();
        
        Iterator itr = result.iterator();
        while(itr.hasNext()){
        	// Each element must be an AccountingTotalMoneyResult, otherwise the cast throws
        	// ClassCastException.
        	AccountingTotalMoneyResult monRes = (AccountingTotalMoneyResult)itr.next();

	        // Matching ignores case, so "RMB" and "rmb" both land here; any other currency code is
	        // skipped.
	        if(monRes.getCurrency().equalsIgnoreCase("rmb"))
	        {
	        	txtPaidRMB.setText(ClientUtil.getNumberStringWithTwoDigits(monRes.getTotalPaid()));
	        	txtDueRMB.setText(ClientUtil.getNumberStringWithTwoDigits(monRes.getAmountDue()));
	        	txtGrandRMB.setText(ClientUtil.getNumberStringWithTwoDigits(monRes.getGrandTotal()));
	            
	            // Constraints read column,row, so "0,0" puts the RMB label in the first column of
	            // row 0, under the headers. A second RMB result overwrites the field text, and
	            // re-adding the same components moves them rather than duplicating the row.
	            totalPane.add(lbRMB,"0,0");
	            totalPane.add(txtPaidRMB,"1,0");
	            totalPane.add(txtDueRMB,"2,0");
	            totalPane.add(txtGrandRMB,"3,0");
	            this.revalidate();
	            
	        }
	        else if(monRes.getCurrency().equalsIgnoreCase("usd"))
	        {
	        	txtPaidUSD.setText(ClientUtil.getNumberStringWithTwoDigits(monRes.getTotalPaid()));
	        	txtDueUSD.setText(ClientUtil.getNumberStringWithTwoDigits(monRes.getAmountDue()));
	        	txtGrandUSD.setText(ClientUtil.getNumberStringWithTwoDigits(monRes.getGrandTotal()));
	            
	            // USD always takes row 1, so it sits below RMB whatever order the results arrive
	            // in.
	            totalPane.add(lbUSD,"0,1");
	            totalPane.add(txtPaidUSD,"1,1");
	            totalPane.add(txtDueUSD,"2,1");
	            totalPane.add(txtGrandUSD,"3,1");
	            this.revalidate();
	        }
	    }
        
        ClientUtil.setupWindow(this);
    }

    /**
     * Sets up the pane
     */
    private void init()
    {
        layout.setColumns(5);
        layout.setHgap(10);
        setLayout(new BorderLayout());

        lbRMB.setText(AccountingUtil.getString("ARPastDueListUIInfoPane.RMB"));
        lbUSD.setText(AccountingUtil.getString("ARPastDueListUIInfoPane.USD"));

        jLabel6.setText(AccountingUtil.getString("ARPastDueListUIInfoPane.RMB"));
        jLabel7.setText(AccountingUtil.getString("ARPastDueListUIInfoPane.USD"));
        jLabel8.setText(AccountingUtil.getString("ARPastDueListUIInfoPane.RMB"));
        jLabel9.setText(AccountingUtil.getString("ARPastDueListUIInfoPane.USD"));
        jLabel10.setText(AccountingUtil.getString("ARPastDueListUIInfoPane.RMB"));
        jLabel11.setText(AccountingUtil.getString("ARPastDueListUIInfoPane.USD"));

        totalPane.setLayout(tablelayout);
        titlePane.setLayout(new BorderLayout());
        JPanel leftPane = new JPanel();
        // Only three headers are added; with a nonzero row count, GridLayout derives its columns
        // from the component count, giving three equal cells.
        JPanel rightPane = new JPanel(new GridLayout(1,5));
        // A blank label in the west shifts the headers past the currency-label column so they sit
        // over the amount columns.
        leftPane.add(new JLabel("     "));
        rightPane.add(new JLabel(AccountingUtil.getString("ARPastDueListUIInfoPane.TotalPaid"),null,SwingConstants.CENTER));
        rightPane.add(new JLabel(AccountingUtil.getString("ARPastDueListUIInfoPane.TotalDue"),null,SwingConstants.CENTER));
        rightPane.add(new JLabel(AccountingUtil.getString("ARPastDueListUIInfoPane.GrandTotal"),null,SwingConstants.CENTER));

        titlePane.add(leftPane,BorderLayout.WEST);
        titlePane.add(rightPane,BorderLayout.CENTER);
        add(titlePane,BorderLayout.NORTH);
        add(totalPane,BorderLayout.CENTER);
    }

    /**
     * @inheritDoc
     */
    public String getLayoutLocation()
    {
        // The value is a BorderLayout constraint string.
        return BorderLayout.SOUTH;
    }
}
