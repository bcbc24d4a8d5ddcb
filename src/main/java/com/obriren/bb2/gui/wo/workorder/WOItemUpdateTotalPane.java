/*
 * A one-row strip that shows subtotal, tax, freight and grand total for a work order, each value
 * formatted with two decimals. setDate loads all four from a WorkOrderVO. setDynamicDate refreshes
 * every total except freight from an ItemTotalObject, so freight typed by the user is kept.
 * getFreightValue parses the freight text back into a number. Only freight is a plain JTextField;
 * the other three are DisplayTextFields.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.ItemTotalObject;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class WOItemUpdateTotalPane extends JPanel {
    private DisplayTextField txtSubTotal = new DisplayTextField();
    private JTextField txtFreight = new JTextField();
    private DisplayTextField txtTax = new DisplayTextField();
    private DisplayTextField txtGrandTotal = new DisplayTextField();

    private WorkOrderVO vo;

    /**
     * Constructor
     */
    public WOItemUpdateTotalPane() {
        // -2.0 marks a preferred-size cell, -1.0 a filling cell
        double[] rows = new double[] { -2.0 };
        // Eight columns alternate a preferred-size label and a filling value cell, so the four
        // values split the spare width evenly.
        double[] columns = new double[] {
                -2.0, -1.0, -2.0,
                -1.0, -2.0, -1.0,
                -2.0, -1.0
            };
        TableLayoutEx layout = new TableLayoutEx(columns, rows);
        layout.setHGap(5);
        setLayout(layout);
        // Constraints are "column,row" strings pointing into that grid.
        add(new JLabel(WorkOrderUtil.getString("WOItemUpdateTotalPane.SubTotal")), "0,0");
        add(txtSubTotal, "1,0");
        add(new JLabel(WorkOrderUtil.getString("WOItemUpdateTotalPane.Tax")), "2,0");
        add(txtTax, "3,0");
        add(new JLabel(WorkOrderUtil.getString("WOItemUpdateTotalPane.Freight")), "4,0");
        add(txtFreight, "5,0");
        add(new JLabel(WorkOrderUtil.getString("WOItemUpdateTotalPane.GrandTotal")), "6,0");
        add(txtGrandTotal, "7,0");
        txtSubTotal.setHorizontalAlignment(JTextField.RIGHT);
        txtFreight.setHorizontalAlignment(JTextField.RIGHT);
        txtGrandTotal.setHorizontalAlignment(JTextField.RIGHT);
        txtTax.setHorizontalAlignment(JTextField.RIGHT);
    }

    /**
     * setDate
     * @param vo
     */
    public void setDate(Object vo) {
        // The argument must be a WorkOrderVO, or the cast throws. All four fields, freight
        // included, are overwritten with two-decimal text.
        this.vo = (WorkOrderVO) vo;
        txtFreight.setText(ClientUtil.getNumberStringWithTwoDigits(
                this.vo.getTotalFreight()));
        txtGrandTotal.setText(ClientUtil.getNumberStringWithTwoDigits(
                this.vo.getGrantTotal()));
        txtSubTotal.setText(ClientUtil.getNumberStringWithTwoDigits(
                this.vo.getSubTotal()));
        txtTax.setText(ClientUtil.getNumberStringWithTwoDigits(
                this.vo.getTotalTax()));
    }

    /**
     * setDynamicDate
     * @param total
     */
    public void setDynamicDate(ItemTotalObject total) {
        // Freight is left untouched, so a value the user typed survives when the other totals are
        // recalculated.
        txtGrandTotal.setText(ClientUtil.getNumberStringWithTwoDigits(
                total.getGrandTotal()));
        txtSubTotal.setText(ClientUtil.getNumberStringWithTwoDigits(
                total.getSubTotal()));
        txtTax.setText(ClientUtil.getNumberStringWithTwoDigits(
                total.getTaxTotal()));
    }

    /**
     * getFreightValue
     * @return
     */
    public BigDecimal getFreightValue() {
        // The text is normalized by getStringNumber and then parsed through a double, so "12.50"
        // becomes BigDecimal 12.5. If the normalized text is not a number, Double.valueOf throws
        // NumberFormatException.
        String freight = ClientUtil.getStringNumber(txtFreight.getText());

        return BigDecimal.valueOf(Double.valueOf(freight).doubleValue());
    }
}
