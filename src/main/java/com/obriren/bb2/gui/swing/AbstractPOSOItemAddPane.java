/*
 * Builds an input row for adding one part line item, or one tool line item, to an order, and hands
 * each accepted entry to a subclass. The constructor lays out two rows. The top row holds part
 * type, part-from, the part or tool number, and quantity with an add button. The bottom row holds
 * tax rate, discount, ship via, ship date and delay days. The isPO flag picks which number pane is
 * shown, read and cleared, and which resource labels are used. Clicking add runs checkInput and
 * then the abstract operationAfterCheck, which reads the entry through the getters; getPartPK
 * relies on the number stored by the last checkInput call.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.pur.PurchasingUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public abstract class AbstractPOSOItemAddPane extends JPanel
{
    private JLabel partfromLabel;
    private JComboBox txtPF;
    private NumberTextField txtDelayDays;
    private JLabel delaydaysLabel;
    private JDatePicker txtShipDate;
    private JLabel shipDateLabel;
    private JTextField txtShipVia;
    private JLabel shipViaLabel;
    private NumberTextField txtDis;
    private JLabel discountLabel;
    private NumberTextField txtRate;
    private JLabel txtrateLabel;
    private JTextField txtQty;
    private JLabel lbqty;
    private JPanel qtyDownPane;
    private JLabel partOrLabel;
    private JComboBox txtPartType;
    private JPanel partFromPane;
    private JPanel partTypePane;
    private JPanel partQtyPane;
    private JPanel partTypeandFromPane;
    private JPanel partNumPane;
    private JPanel numberPane = new JPanel();
    private JButton button = new BrowserButton();
    private JPanel pratPane = new JPanel();
    /**
     * Date the ship date is compared with in checkInput; while it is null, no ship-date ordering
     * check is made.
     */
    private Date orderDate = null;

    public AbstractPOSOItemAddPane()
    {
        // Defaults to part mode (isPO true) with the part-from selector hidden.
        this(false, true);
    }

    public AbstractPOSOItemAddPane(boolean isPFAdd, boolean isPO)
    {
        super();
        // The field declarations below the constructor (isPO, both number panes, pn, lbType) are
        // initialized before this body runs, which is why lbType and the number panes can be used
        // here.
        this.isPO = isPO;
        double[] theValue =
        {
            -1
        };
        double[] theCol =
        {
            -2, -2
        };
        // One column and two rows: the part row goes into cell 0,0 and numberPane into cell 0,1 at
        // the end of the constructor.
        setLayout(new TableLayoutEx(theValue, theCol));
        add(pratPane, "0,0");
        BorderLayout borderLayout = new BorderLayout();
        borderLayout.setHgap(5);
        // Six columns in one row, and each group below spans two of them: type and from in columns
        // 0-1, the number in 2-3, quantity and add button in 4-5.
        pratPane.setLayout(new TableLayoutEx(new double[]{-2, -2, -2, -2, -2, -2}, new double[]{-2}));
        partNumPane = new JPanel();
        BorderLayout borderLayout_1 = new BorderLayout();
        partNumPane.setLayout(borderLayout_1);
        pratPane.add(partNumPane, "2,0,3,0,c,c");
        partOrLabel = new JLabel();
        partNumPane.add(partOrLabel, BorderLayout.NORTH);
        partfromLabel = new JLabel();
        partTypeandFromPane = new JPanel();
        BorderLayout borderLayout_2 = new BorderLayout();
        borderLayout_2.setHgap(5);
        partTypeandFromPane.setLayout(borderLayout_2);
        pratPane.add(partTypeandFromPane, "0,0,1,0,c,c");
        partTypePane = new JPanel();
        partTypePane.setLayout(new BorderLayout());
        partTypeandFromPane.add(partTypePane);
        txtPartType = new PartTypeComboBox();
        partTypePane.add(txtPartType);
        partTypePane.add(lbType, BorderLayout.NORTH);
        partFromPane = new JPanel();
        partFromPane.setLayout(new BorderLayout());
        partTypeandFromPane.add(partFromPane, BorderLayout.EAST);
        partFromPane.add(partfromLabel, BorderLayout.NORTH);
        txtPF = new PartFromComboBox();
        partFromPane.add(txtPF);
        // The two modes differ only in border title, label texts, which number pane is placed and
        // whether the part-from choice is fixed.
        if (isPO)
        {
            setBorder(ClientUtil.createTitleBorder(PurchasingUtil.getString("UWPurchaseOrderItemPane.AddPart"),
                new Insets(0, 5, 0, 5)));
            partfromLabel.setText(PurchasingUtil.getString("UWPurchaseOrderItemPane.PartFrom"));
            partOrLabel.setText(PurchasingUtil.getString("UWPurchaseOrderItemPane.PartorNA"));
            lbType.setText(PurchasingUtil.getString("UWPurchaseOrderItemPane.PartType"));
            partNumPane.add(partPKPane);
        }
        else
        {
            setBorder(ClientUtil.createTitleBorder(PurchasingUtil.getString("UWPurchaseOrderItemPane.AddTool"),
                new Insets(0, 5, 0, 5)));
            partfromLabel.setText(PurchasingUtil.getString("UWPurchaseOrderItemPane.ToolFrom"));
            lbType.setText(PurchasingUtil.getString("UWPurchaseOrderItemPane.ToolType"));
            // Tool mode pins part-from to the tool room value and disables the combo, so
            // checkInput passes that value to the existence check.
            txtPF.setSelectedItem("TOOL ROOM");
            txtPF.setEnabled(false);
            partNumPane.add(toolPKPane);
            partOrLabel.setText(PurchasingUtil.getString("UWPurchaseOrderItemPane.ToolorNA"));
        }
        // Hiding the pane does not clear the combo box; its current selection still goes to the
        // existence check in checkInput.
        if (!isPFAdd)
        {
            partFromPane.setVisible(false);
        }
        partQtyPane = new JPanel();
        partQtyPane.setLayout(new BorderLayout());
        pratPane.add(partQtyPane, "4,0,5,0,c,c");
        qtyDownPane = new JPanel();
        qtyDownPane.setLayout(new BorderLayout());
        partQtyPane.add(qtyDownPane);
        txtQty = new JTextField();
        txtQty.setColumns(5);
        qtyDownPane.add(txtQty);
        button.setIcon(IconStore.ADD_ICON);
        button.addActionListener(new ActionListener()
        {
            public void actionPerformed(final ActionEvent e)
            {
                // Nothing happens on failed validation; checkInput has already returned false
                // before any subclass work.
                if(checkInput())
                {
                    try
                    {
                        // If the subclass throws, the exception is shown and the number and
                        // quantity stay filled in for another try; the rate, discount, ship and
                        // delay fields are not cleared here in either case.
                        operationAfterCheck();
                        if(AbstractPOSOItemAddPane.this.isPO)
                        {
                            partPKPane.setText(null);
                        }
                        else
                        {
                            toolPKPane.setText(null);
                        }
                        txtQty.setText(null);
                    }
                    catch (Exception ex)
                    {
                        ClientUtil.showException(ex);
                    }
                }
            }

        });
        qtyDownPane.add(button, BorderLayout.EAST);
        lbqty = new JLabel();
        lbqty.setText(PurchasingUtil.getString("UWPurchaseOrderItemPane.Qty"));
        partQtyPane.add(lbqty, BorderLayout.NORTH);
        double[] rows =
        {
            -2
        };
        double[] columns =
        {
            -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2
        };
        // Eleven columns for the label and field pairs plus the day label; the delay-days field
        // sits in column 10, after the days label in column 9.
        TableLayoutEx generalPaneLayout = new TableLayoutEx(columns, rows);
        generalPaneLayout.setHGap(5);
        numberPane.setLayout(generalPaneLayout);
        txtrateLabel = new JLabel();
        txtrateLabel.setText(PurchasingUtil.getString("UWPurchaseOrderItemPane.taxRate"));
        numberPane.add(txtrateLabel, "0,0");
        txtRate = new NumberTextField();
        txtRate.setColumns(2);
        numberPane.add(txtRate, "1,0");
        discountLabel = new JLabel();
        discountLabel.setText(PurchasingUtil.getString("UWPurchaseOrderItemPane.Discount"));
        numberPane.add(discountLabel, "2,0");
        txtDis = new NumberTextField();
        txtDis.setColumns(2);
        numberPane.add(txtDis, "3,0");
        shipViaLabel = new JLabel();
        shipViaLabel.setText(PurchasingUtil.getString("UWPurchaseOrderItemPane.ShipVia"));
        numberPane.add(shipViaLabel, "4,0");

        txtShipVia = new JTextField();
        txtShipVia.setColumns(5);
        numberPane.add(txtShipVia, "5,0");
        shipDateLabel = new JLabel();
        shipDateLabel.setText(PurchasingUtil.getString("UWPurchaseOrderItemPane.ShipDate"));
        numberPane.add(shipDateLabel, "6,0");
        txtShipDate = new JDatePicker(null);
        numberPane.add(txtShipDate, "7,0");
        delaydaysLabel = new JLabel();
        delaydaysLabel.setText("+");
        numberPane.add(delaydaysLabel, "8,0");
        txtDelayDays = new NumberTextField();
        txtDelayDays.setColumns(2);
        numberPane.add(txtDelayDays, "10,0");

        JLabel dayLb = new JLabel();
        dayLb.setText(PurchasingUtil.getString("UWPurchaseOrderItemPane.Days"));
        numberPane.add(dayLb, "9,0");
        add(numberPane, "0,1");
        ClientUtil.setupEnterKey(this, button);

        txtPartType.setPreferredSize(new Dimension(140, txtPartType.getPreferredSize().height));
        // Sets the width of the part number field in both modes; the tool pane is left at its own
        // width.
        partPKPane.getTextField().setColumns(28);

        // The add-pane background colour is applied only outside the free version.
        if (!VersionManager.isFreeVersion())
        {
            WindowUtil.setBackgroundColor(this, ColorStore.BACKGROUND_ADD_PANE);
        }
    }

    /**
     * Set by the constructor; chooses the part pane or the tool pane for reading, focusing and
     * clearing.
     */
    boolean isPO = false;
    PartNumberBrowsePane partPKPane = new PartNumberBrowsePane();
    ToolPickPane toolPKPane = new ToolPickPane();
    /**
     * Number captured by the last checkInput call, empty until then, and read by getPartPK.
     */
    String pn = "";
    JLabel lbType = new JLabel();
    /**
     * Checks run in order and stop at the first failure: a non-empty part or tool number, a
     * numeric quantity, the part existing for the chosen type and from values, a ship date not
     * before the order date, and an integer delay-days value if one was entered. Each failure
     * returns false.
     */
    protected boolean checkInput()
    {
        ClientUtil.trimWindowTextFields(this);
        if (isPO)
        {
            // pn is overwritten on every call, before any of the checks below have run.
            pn = partPKPane.getText();
        }
        else
        {
            pn = toolPKPane.getText();
        }
        String pa = txtPartType.getSelectedItem().toString();
        if (ClientUtil.stringIsEmpty(pn))
        {// part number not entered
            CommonUI.showMessage(this,
                PurchasingUtil.getString("UWPurchaseOrderItemPane.Missingpartnumberpleaseinputit"));
            if (isPO)
            {
                partPKPane.getTextField().requestFocus();
            }
            else
            {
                toolPKPane.getTextField().requestFocus();
            }
            return false;
        }
        else
        {
            // The quantity label's resource text, minus its trailing colon, is passed as the field
            // name for the number check.
            if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(PurchasingUtil.getString("UWPurchaseOrderItemPane.Qty")), txtQty, this))
            {
                return false;
            }
            if (isPO)
            {
                if (!PartActionManager.isBB2PartExistent(partPKPane.getTextField(), pa, txtPF.getSelectedItem().toString(), true))
                {
                    return false;
                }
            }
            else
            {
                if (!PartActionManager.isBB2PartExistent(toolPKPane.getTextField(), pa, txtPF.getSelectedItem().toString(), true))
                {
                    return false;
                }
            }

        }
        // compareTo above zero means the order date is later. For example, a ship date one day
        // before the order date is rejected, while the same day passes. The check is skipped when
        // either date is null.
        if (getShipDate() != null && orderDate != null && orderDate.compareTo(getShipDate()) > 0)
        {
            CommonUI.showMessage(this, "Shipper Date can not before Order Date \""
                + ClientUtil.getDateLocalString(orderDate) + "\"");
            txtShipDate.requestFocus();
            return false;
        }
        // An empty delay-days field is allowed; only text that was entered has to be an integer.
        if (!ClientUtil.isNullObject(txtDelayDays.getText()) && !ClientUtil.isInteger("Delay Days", txtDelayDays, this))
        {
            return false;
        }
        return true;

    }

    /**
     * Returns the part key using the part number captured by the last input check.
     */
    public PartPK getPartPK()
    {
        // The part type comes from the combo's current selection, not from the moment checkInput
        // ran.
        PartPK pk = new PartPK();
        pk.setPartNumber(pn);
        pk.setPartType(txtPartType.getSelectedItem().toString());
        return pk;
    }

    public BigDecimal getQuantity()
    {
        // Meant to be read from operationAfterCheck, after checkInput has accepted the quantity
        // text.
        return new BigDecimal(ClientUtil.getStringNumber(txtQty.getText()));
    }

    /**
     * Subclass hook run by the add button only after checkInput returns true; it reads the entry
     * through the getters of this class.
     */
    public abstract void operationAfterCheck() throws Exception;

    public BigDecimal getTax()
    {
        return txtRate.getTextNumberNull();
    }

    public BigDecimal getDiscount()
    {
        return txtDis.getTextNumberNull();
    }

    public BigDecimal getDelayDays()
    {
        // Returned as a BigDecimal, although checkInput only accepts integer text in this field.
        return txtDelayDays.getTextNumberNull();
    }

    public String getShipVia()
    {
        return txtShipVia.getText();

    }

    public Date getShipDate()
    {
        return txtShipDate.getSelectedDate();
    }

    /**
     * @return Returns the orderDate.
     */
    public Date getOrderDate()
    {
        return orderDate;
    }

    /**
     * @param orderDate
     *            The orderDate to set.
     */
    public void setOrderDate(Date orderDate)
    {
        // Turns on the ship-date ordering check in checkInput; passing null turns it off.
        this.orderDate = orderDate;
    }

}
