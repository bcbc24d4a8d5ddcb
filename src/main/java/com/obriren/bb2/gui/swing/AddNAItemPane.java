/*
 * Abstract input pane for adding a non-stock item. Pressing the add button, or Enter through
 * setupEnterKey, validates quantity, quantity issued and cost. It then calls the subclass's
 * operationAfterCheck, which reads the parsed values through the getters. After that call
 * succeeds, the numeric fields are reset for the next entry.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.GeneralUtil;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Pane for entering a non-stock item with quantity, quantity issued, cost and description.
 */
public abstract class AddNAItemPane extends JPanel
{
    
    private JTextField txtQty = new JTextField(8);
    private JTextField txtQtyIssued = new JTextField("0", 8); // default 0 qty issue
    private JTextField txtCost = new JTextField(8);
    private JTextField txtDescription = new JTextField();
    private BrowserButton btnAdd = new BrowserButton(IconStore.ADD_ICON);

    /**
     * Creates an instance of AddNAItemPane.
     */
    public AddNAItemPane()
    {
        init();
    }

    private void init()
    {
        setLayout(new BorderLayout());
        setBorder(ClientUtil.createTitleBorder(GeneralUtil.getString("AddNAItemPane.AddNAItem"),
                new Insets(-2, 5, 5, 5)));

        // Lays out nine columns in one row: four label/field pairs, then the add button in column
        // 8.
        JPanel mainPane = new JPanel(new TableLayoutEx(new double[] { -2, -2, -2, -2, -2, -2, -2, -1, -2 },
                new double[] { -2 }, 5, 5));
        add(mainPane);
        mainPane.add(new JLabel(GeneralUtil.getString("AddNAItemPane.Qty")), "0,0");
        mainPane.add(txtQty, "1,0");
        mainPane.add(new JLabel(GeneralUtil.getString("AddNAItemPane.QtyIssued")), "2,0");
        mainPane.add(txtQtyIssued, "3,0");
        mainPane.add(new JLabel(GeneralUtil.getString("AddNAItemPane.Cost")), "4,0");
        mainPane.add(txtCost, "5,0");
        mainPane.add(new JLabel(GeneralUtil.getString("AddNAItemPane.Description")), "6,0");
        mainPane.add(txtDescription, "7,0");
        mainPane.add(btnAdd, "8,0");

        // Links the pane to the add button so the Enter key can trigger adding.
        ClientUtil.setupEnterKey(mainPane, btnAdd);
        WindowUtil.setBackgroundColor(this, ColorStore.BACKGROUND_ADD_PANE);

        btnAdd.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                add();
            }
        });
    }

    /**
     * On success, quantity and cost are cleared and quantity issued returns to "0", while the
     * description is kept. If operationAfterCheck throws, the error is shown and all fields keep
     * their values.
     */
    private void add()
    {
        if(checkInput())
        {
            try
            {
                operationAfterCheck();
                txtQty.setText("");
                txtQtyIssued.setText("0");
                txtCost.setText("");
            }
            catch(Exception ex)
            {
                ClientUtil.showException(this, ex);
            }
        }
    }

    private boolean checkInput()
    {
        // Fields are trimmed before validation, so stray spaces do not fail the numeric checks or
        // reach the getters.
        ClientUtil.trimWindowTextFields(this);
        // The quantity check passes different flags from the other two checks; each failing check
        // ends validation at once.
        if(!ClientUtil.isDoubleDigit(GeneralUtil.getString("AddNAItemPane.Qty"), txtQty, this, false, false))
        {
            return false;
        }
        if(!ClientUtil.isDoubleDigit(GeneralUtil.getString("AddNAItemPane.QtyIssued"), txtQtyIssued, this, false, true))
        {
            return false;
        }
        if(!ClientUtil.isDoubleDigit(GeneralUtil.getString("AddNAItemPane.Cost"), txtCost, this, false, true))
        {
            return false;
        }
        // the quantity issued must not exceed the quantity
        if(new BigDecimal(ClientUtil.getStringNumber(txtQty.getText())).compareTo(new BigDecimal(ClientUtil.getStringNumber(txtQtyIssued.getText()))) < 0)
        {
            CommonUI.showMessage(this, GeneralUtil.getString("AddNAItemPane.QtyIssuedShouldnotGreatThanQty"));
            txtQtyIssued.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The getters parse the current text on each call, so they are meant to be read after
     * checkInput has accepted it, as inside operationAfterCheck.
     */
    public BigDecimal getQty()
    {
        return new BigDecimal(ClientUtil.getStringNumber((txtQty.getText())));
    }
   
    public BigDecimal getQtyIssued()
    {
       return new BigDecimal(ClientUtil.getStringNumber((txtQtyIssued.getText())));
    }
 
    public BigDecimal getCost()
    {
        return new BigDecimal(ClientUtil.getStringNumber(txtCost.getText()));
    }
    
    public String getDescription()
    {
        return txtDescription.getText();
    }

    public abstract void operationAfterCheck() throws Exception;
}
