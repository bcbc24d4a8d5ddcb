/*
 * A one-row entry panel for adding a part to a worksheet: quantity, delivery date, order quantity
 * and a whole number of months, plus a buyer code and a choice of purchasing worksheet, work-order
 * worksheet and print list. setVO fills it from an MrpItemResult or from a bare quantity and part
 * key; the second form hides the buyer code and option panes. getAgent builds a WorkSheetPartAgent
 * from the current field values, and getPOAgent, getWOAgent and getPrintPartPK return it or the
 * part key only when the matching option is selected.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.common.MrpItemResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkSheetPartAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.JTextFieldInputVerifier;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.math.BigDecimal;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class MRPUIAddToPOWorkSheetPane extends JPanel
{
    JRadioButton rbPO = new JRadioButton(PurchasingUtil.getString("SingleMrpUITables.AddToPurchasingWorkSheet"));
    JRadioButton rbWO = new JRadioButton(PurchasingUtil.getString("MRPUIAddToPOWorkSheetPane.AddToWorkOrderWorkSheet"));
    JCheckBox cbPrint = new JCheckBox(PurchasingUtil.getString("MRPUIAddToPOWorkSheetPane.AddToPrintList"));

    JLabel lbQty = new JLabel(PurchasingUtil.getString("SingleMrpUITables.Qty"));
    JTextField txtQty = new JTextField("0");
    JLabel lbDate = new JLabel(PurchasingUtil.getString("SingleMrpUITables.Date"));
    JDatePicker txtDate = new JDatePicker();
    JLabel lbOrder = new JLabel(PurchasingUtil.getString("SingleMrpUITables.Order"));
    JTextField txtOrder = new JTextField("0");
    JLabel lbPerMonth = new JLabel(PurchasingUtil.getString("SingleMrpUITables.perMonthfor"));
    JTextField txtPerMonth = new JTextField("0");
    DisplayTextField txtBuyerCode = new DisplayTextField();
    JPanel cbPane = new JPanel();
    JPanel dataPane = new JPanel();

    double rows[] = new double[]{-2};
    /**
     * Eight column sizes match the eight cells placed at "0,0" through "7,0": labels go in the
     * even columns and input fields in the odd ones.
     */
    double columns[] = new double[]{-2, -1, -2, -1, -2, -1, -2, -1}; //$NON-NLS-1$

    /**
     * The final two arguments set five-pixel gaps between cells.
     */
    TableLayoutEx layout = new TableLayoutEx(columns, rows, 5, 5);

    JPanel buyerCodePane = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));

    PartPK pk;

    public MRPUIAddToPOWorkSheetPane()
    {
        //rbPO与rbWO互斥
        ButtonGroup group = new ButtonGroup();
        group.add(rbPO);
        rbPO.setFont(rbPO.getFont().deriveFont(Font.BOLD));
        group.add(rbWO);
        rbWO.setFont(rbWO.getFont().deriveFont(Font.BOLD));

        rbPO.setForeground(Color.PINK);
        rbWO.setForeground(Color.orange);

        setLayout(new BorderLayout());

        //工整一点
        setBorder(new EmptyBorder(5, 0, 5, 5));
        add(cbPane, BorderLayout.EAST);
        cbPane.add(rbPO);
        cbPane.add(rbWO);
        cbPane.add(cbPrint);

        //设置布局，4个字段
        add(dataPane, BorderLayout.CENTER);
        dataPane.setLayout(layout);
        dataPane.add(lbQty, "0,0"); //$NON-NLS-1$
        dataPane.add(txtQty, "1,0"); //$NON-NLS-1$
        dataPane.add(lbDate, "2,0"); //$NON-NLS-1$
        dataPane.add(txtDate, "3,0"); //$NON-NLS-1$
        dataPane.add(lbOrder, "4,0"); //$NON-NLS-1$
        dataPane.add(txtOrder, "5,0"); //$NON-NLS-1$
        dataPane.add(lbPerMonth, "6,0"); //$NON-NLS-1$
        dataPane.add(txtPerMonth, "7,0"); //$NON-NLS-1$

        //设置数据格式
        txtQty.setInputVerifier(new JTextFieldInputVerifier("^\\d+(\\.\\d+)?$"));
        txtOrder.setInputVerifier(new JTextFieldInputVerifier("^\\d+(\\.\\d+)?$"));
        txtPerMonth.setInputVerifier(new JTextFieldInputVerifier("^\\d+"));

        //添加Buyer Code
        add(buyerCodePane, BorderLayout.WEST);
        buyerCodePane.add(new JLabel(EngineeringUtil.getString("PartUIGeneralPane.Buyer_Code")));
        buyerCodePane.add(txtBuyerCode);
    }

    /**
     * 取mrp的Part、Must Order数量和Part的Buyer Code
     */
    public void setVO(MrpItemResult mrp)
    {
        // A null result leaves every field as it was.
        if (mrp != null)
        {
            pk = mrp.getPart();
            // A null must-order quantity is shown as "0.0000" rather than left blank.
            txtQty.setText(mrp.getMustOrder() == null ? "0.0000":
                           mrp.getMustOrder().toString());

            // Without basic part info the buyer code is shown as an empty string.
            txtBuyerCode.setText(mrp.getPartBasicInfo() == null ? "" :
                                 mrp.getPartBasicInfo().getBuyerCode());
        }

    }

    public void setVO(BigDecimal qty, PartPK pk)
    {
        this.pk = pk;
        // The quantity turns red when it is null or positive, and this method never sets it back
        // to another colour, so a later call with zero keeps an earlier red.
        if ((qty == null) || (qty.compareTo(BigDecimal.ZERO) > 0))
        {
            txtQty.setForeground(Color.red);
        }
        // Null, zero and negative quantities all display as "0.0000"; for example qty 5 shows "5"
        // in red, and qty -2 shows "0.0000".
        txtQty.setText((qty == null || qty.compareTo(BigDecimal.ZERO) <= 0) ?
                       "0.0000": //$NON-NLS-1$
                       qty.toString());

        // With the option pane hidden, the user cannot pick a worksheet or the print list in this
        // form.
        buyerCodePane.setVisible(false);
        cbPane.setVisible(false);
    }

    /**
     * Because rbPO and rbWO share a ButtonGroup, at most one of getPOAgent and getWOAgent returns
     * an agent, and both return null until one is selected.
     */
    public WorkSheetPartAgent getPOAgent()
    {
        if (rbPO.isSelected())
        {
            return getAgent();
        }
        else
        {
            return null;
        }
    }

    public WorkSheetPartAgent getWOAgent()
    {
        if (rbWO.isSelected())
        {
            return getAgent();
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns the key from the latest setVO only when Add to Print List is ticked, and null
     * otherwise.
     */
    public PartPK getPrintPartPK()
    {
        if (cbPrint.isSelected())
        {
            return pk;
        }
        else
        {
            return null;
        }
    }

    /**
     * Builds a new agent on each call from the current field text, so it reflects edits made after
     * setVO.
     */
    public WorkSheetPartAgent getAgent()
    {
        WorkSheetPartAgent result = new WorkSheetPartAgent();
        result.setDelivery(txtDate.getSelectedDate());
        // new Integer throws NumberFormatException when the months text is empty or not a plain
        // integer.
        result.setMonths(new Integer(txtPerMonth.getText()));
        result.setPartPk(pk);
        // If the isDoubleDigit check fails, the quantity falls back to 0.0000 instead of using the
        // field text.
        result.setQty(new BigDecimal(ClientUtil.isDoubleDigit("Qty", txtQty, this) ?
                                     ClientUtil.getStringNumber(txtQty.getText()) : "0.0000"));
        // The order field is passed through getStringNumber and into BigDecimal with no separate
        // check.
        result.setQtyMonths(new BigDecimal(ClientUtil.getStringNumber(txtOrder.getText())));

        return result;
    }

}
