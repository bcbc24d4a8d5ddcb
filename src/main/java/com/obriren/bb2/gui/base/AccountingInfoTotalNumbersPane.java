/*
 * Shows two labelled amount fields, total paid and total due, in two side-by-side cells with a
 * 10-pixel gap between them. Callers set the amounts through setTotalPaid and setTotalDue, which
 * pass the BigDecimal straight to the matching field.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.swing.NumberwithTwo_ColorDisField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.GridLayout;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class AccountingInfoTotalNumbersPane extends JPanel {
    GridLayout gridLayout1 = new GridLayout();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    TableLayout tableLayout1 = new TableLayout(5, 0);
    TableLayout tableLayout2 = new TableLayout(5, 0);
    JLabel lbTotalPaid = new JLabel();
    NumberwithTwo_ColorDisField txtTotalPaid = new NumberwithTwo_ColorDisField(1);
    JLabel lbTotalDue= new JLabel();
    NumberwithTwo_ColorDisField txtTotalDue= new NumberwithTwo_ColorDisField(1);
    
    /**
     * Any exception while building the layout is printed and swallowed, so the constructor always
     * returns a panel, which may be only partly built.
     */
    public AccountingInfoTotalNumbersPane() {
        try {
            init();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void init() {
        // GridLayout's no-argument form puts one column per component in a single row, so the two
        // sub-panels sit side by side.
        this.setLayout(gridLayout1);
        jPanel1.setLayout(tableLayout1);
        jPanel2.setLayout(tableLayout2);
        
        lbTotalPaid.setText(AccountingUtil.getString("AccountingInfoTotalNumbersPane.TotalPaid"));
        lbTotalDue.setText(AccountingUtil.getString("AccountingInfoTotalNumbersPane.TotalDue"));
        gridLayout1.setHgap(10);
                
        this.add(jPanel1, null);
        jPanel1.add(lbTotalPaid, null);
        jPanel1.add(txtTotalPaid, null);
        
        this.add(jPanel2, null);
        jPanel2.add(lbTotalDue, null);
        jPanel2.add(txtTotalDue, null);
    }
    
    public void setTotalPaid(BigDecimal totalPaid){
        txtTotalPaid.setText(totalPaid);
    }
    
    public void setTotalDue(BigDecimal totalDue){
        txtTotalDue.setText(totalDue);
    }
}
