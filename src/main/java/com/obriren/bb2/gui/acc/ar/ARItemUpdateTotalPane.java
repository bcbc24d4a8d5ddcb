/*
 * Shows a single row of invoice totals (sub total, tax, freight and grand total) in which only
 * freight is editable. setDate loads all four from an accounts receivable record. setDynamicData
 * refreshes the three computed totals and leaves the freight text as typed. checkFreightInput and
 * getFreightValue read freight back after stripping commas.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.swing.ItemTotalObject;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ARItemUpdateTotalPane extends JPanel {

    // Fields
    private NumberDisplayTextField txtSubTotal = new NumberDisplayTextField();
    /**
     * The only editable field, created in the constructor.
     */
    private NumberTextField txtFreight;
    private NumberDisplayTextField txtTax = new NumberDisplayTextField();
    private NumberDisplayTextField txtGrandTotal = new NumberDisplayTextField();
    private AccountsReceivableVO vo;

    // Constructor
    public ARItemUpdateTotalPane() {
        // -2.0 = preferred size, -1.0 = fill
        double rows[] = {-2.0};
        // Eight columns, label then field four times, so each constraint "c,0" places a component
        // at column c of the single row.
        double columns[] = {-2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0};
        TableLayoutEx layout = new TableLayoutEx(columns, rows);

        this.setLayout(layout);

        JLabel subTotalLabel = new JLabel();
        subTotalLabel.setText(AccountingUtil.getString("ARItemUpdateTotalPane.SubTotal"));
        this.add(subTotalLabel, "0,0");
        this.add(txtSubTotal, "1,0");
        ClientUtil.setHighlightComponent(txtSubTotal);

        JLabel taxLabel = new JLabel();
        taxLabel.setText(AccountingUtil.getString("ARItemUpdateTotalPane.Tax"));
        this.add(taxLabel, "2,0");
        this.add(txtTax, "3,0");
        ClientUtil.setHighlightComponent(txtTax);

        JLabel freightLabel = new JLabel();
        freightLabel.setText(AccountingUtil.getString("ARItemUpdateTotalPane.Freight"));
        this.add(freightLabel, "4,0");
        txtFreight = new NumberTextField();
        this.add(txtFreight, "5,0");
        ClientUtil.setHighlightComponent(txtFreight);

        JLabel grandTotalLabel = new JLabel();
        grandTotalLabel.setText(AccountingUtil.getString("ARItemUpdateTotalPane.GrandTotal"));
        this.add(grandTotalLabel, "6,0");
        this.add(txtGrandTotal, "7,0");
        ClientUtil.setHighlightComponent(txtGrandTotal);

        txtSubTotal.setHorizontalAlignment(JTextField.RIGHT);
        txtFreight.setHorizontalAlignment(JTextField.RIGHT);
        txtGrandTotal.setHorizontalAlignment(JTextField.RIGHT);
        txtTax.setHorizontalAlignment(JTextField.RIGHT);

    }

    /**
     * Takes Object and casts it, so anything other than an AccountsReceivableVO fails with
     * ClassCastException. Sub total is filled from the net total, not the unit total.
     */
    public void setDate(Object vo) {
        this.vo = (AccountsReceivableVO) vo;
        txtFreight.setText(this.vo.getFreightTotal());
        txtGrandTotal.setText(this.vo.getGrandTotal());
        txtSubTotal.setText(this.vo.getSubNetTotal());
        txtTax.setText(this.vo.getTaxTotal());
    }

    /**
     * Freight is not touched here, so whatever the user typed there stays.
     */
    public void setDynamicData(ItemTotalObject total) {
        txtGrandTotal.setText(ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()));
        txtSubTotal.setText(ClientUtil.getNumberStringWithTwoDigits(total.getSubTotal()));
        txtTax.setText(ClientUtil.getNumberStringWithTwoDigits(total.getTaxTotal()));
    }

    //Check if the input field is numeric
    public boolean checkFreightInput() {
        //Get rid of ","
        String freight = txtFreight.getText().replaceAll(",", "");
        // Parses with the default-locale number format. For example, "1,234.50" becomes "1234.50"
        // and then 1234.5. An empty string or non-numeric start throws ParseException, while
        // NumberFormat.parse stops at the first unparsable character, so "12abc" still passes as
        // 12.
        NumberFormat f = NumberFormat.getInstance();
        try {
            BigDecimal.valueOf(f.parse(freight).doubleValue());
        } catch (ParseException e) {
            // On a parse failure the user sees a message and false is returned.
            CommonUI.showMessage(this, AccountingUtil.getString("UWAPItemPane.InvalidFreightNumber"));
            return false;
        }
        return true;
    }

    public BigDecimal getFreightValue() {
        //Get rid of ","
        String freight = txtFreight.getText().replaceAll(",", "");
        NumberFormat f = NumberFormat.getInstance();
        try {
            // Converts through double, so the BigDecimal carries the double's decimal form, such
            // as 1234.5 rather than 1234.50.
            return BigDecimal.valueOf(f.parse(freight).doubleValue());
        } catch (ParseException e) {
            // Shows the same message as checkFreightInput and falls back to zero, so a caller that
            // skips the check still gets a number.
            CommonUI.showMessage(this, AccountingUtil.getString("UWAPItemPane.InvalidFreightNumber"));
            return BigDecimal.ZERO;
        }
    }
}
