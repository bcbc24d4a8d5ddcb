/*
 * A modal dialog that applies one set of edits to every line item of either a purchase order or a
 * sales order. Four checkboxes (ship and arrival date with delay days, ship via, tax rate,
 * discount) each enable their own input. Pressing OK validates only the checked inputs, writes
 * them onto each item of the order's item set, and reloads the owning item pane's table. The
 * constructor used decides the mode: one sets vo, items and itemPane, the other soVo, soItems and
 * soItemPane, and btnOK_actionPerformed tests vo first.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.so.UWSalesOrderItemPane;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.ShipDateAndArrivalDatePane;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * All widgets are fields so that the checkbox handlers, init and the OK handler work on the same
 * instances; the dialog is modal and owned by the main window.
 */
public class TimeChangePane extends JDialog {
    /**
     * btnOK_actionPerformed calls dispose itself, only when nothing is checked or all edits were
     * written; each validation failure returns before dispose so the user can correct the input.
     */
    ButtonPane buttonPane = ButtonPaneFactory
            .createButtonPane("help|okWithoutClose,addCancel");
    ShipDateAndArrivalDatePane datePane = new ShipDateAndArrivalDatePane();
    /**
     * Purchase-order mode fields, filled only by the first constructor; in sales-order mode they
     * stay null and the so-prefixed fields below are used instead.
     */
    UWPurchaseOrderItemPane itemPane;
    Set<PurchaseOrderItemVO> items = null;
    PurchaseOrderVO vo = null;
    SalesOrderVO soVo = null;
    Set<SalesOrderItemVO> soItems = null;
    UWSalesOrderItemPane soItemPane = null;
    // -2.0 = preferred size, -1.0 = fill
    double rows[] = { -2.0 };
    double columns[] = { -2.0, -1.0 };
    /**
     * Placed inside datePane rather than in its own section, so the date section has no separate
     * caption row for it.
     */
    JCheckBox cbShipDate = new JCheckBox();
    JPanel shipViaPane = new JPanel();
    JCheckBox cbShipVia = new JCheckBox();
    JTextField txtShipVia = new JTextField();
    JPanel taxPane = new JPanel();
    JCheckBox cbTax = new JCheckBox();
    NumberTextField txtTax = new NumberTextField();
    JPanel discPane = new JPanel();
    JCheckBox cbDisc = new JCheckBox();
    NumberTextField txtDisc = new NumberTextField();
    TableLayoutEx layout = new TableLayoutEx(columns, rows, 5, 5);

    /**
     * Purchase-order mode. init builds the widgets first, then the delay-days field is set to 0 so
     * the dialog opens with no delay, and ClientUtil.setupWindow is called only once the content
     * and size are final.
     */
    public TimeChangePane(PurchaseOrderVO vo, Set<PurchaseOrderItemVO> items,
            UWPurchaseOrderItemPane itemPane) {
        super(MainUI.getInstance(), true);
        this.vo = vo;
        this.items = items;
        this.itemPane = itemPane;
        init();
        datePane.txtDays.setText("0");
        ClientUtil.setupWindow(this);
    }

    /**
     * Sales-order mode, built in the same order as the purchase-order constructor; vo stays null,
     * so OK takes the sales branch.
     */
    public TimeChangePane(SalesOrderVO soVo, Set<SalesOrderItemVO> soItems,
            UWSalesOrderItemPane soItemPane) {
        super(MainUI.getInstance(), true);
        this.soVo = soVo;
        this.soItems = soItems;
        this.soItemPane = soItemPane;
        init();
        datePane.txtDays.setText("0");
        ClientUtil.setupWindow(this);
    }

    /**
     * Builds four titled sections stacked above the button pane, wires each checkbox to enable its
     * own input, and ends by setting the initial checked and enabled states.
     */
    private void init() {
        JPanel tabPane = new JPanel(new BorderLayout());
        this
                .setTitle(PurchasingUtil
                        .getString("TimeChangePane.ChangeAllItem")); //$NON-NLS-1$
        JPanel mainPane = new JPanel(layout);
        Border border = BorderFactory.createEmptyBorder(10, 10, 0, 10);
        mainPane.setBorder(border);
        // Four rows of one column give each section the same height, in the order they are added
        // below: date, ship via, tax, discount.
        mainPane.setLayout(new GridLayout(4, 1));

        datePane.setBorder(new TitledBorder(PurchasingUtil
                .getString("TimeChangePane.ChangeAllItemShipDate")));
        // The "West" constraint keeps the checkbox on the left edge of the date pane, beside the
        // date fields.
        datePane.add(cbShipDate, "West");
        // The handler reads isSelected instead of the event's state, so it always matches the box
        // as it is now.
        cbShipDate.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                cbDate_ItemListener(cbShipDate.isSelected());
            }
        });

        // columns: preferred, preferred, fill, preferred; one preferred row
        TableLayoutEx layout = new TableLayoutEx(new double[] {
                -2.0, -2.0,
                -1.0, -2.0 },
                new double[] { -2.0 }, 2, 0);

        // The one TableLayoutEx built above is installed on the ship-via, tax and discount panes;
        // each uses cells "0,0" to "3,0" for checkbox, caption, input and trailing label, and the
        // fill column lets the input take the spare width.
        shipViaPane.setBorder(new TitledBorder(PurchasingUtil
                .getString("TimeChangePane.ChangeAllItemShipVia")));
        shipViaPane.setLayout(layout);

        shipViaPane.add(cbShipVia, "0,0");
        shipViaPane.add(new JLabel(PurchasingUtil
                .getString("UWPurchaseOrderItemPane.ShipVia")), "1,0");
        shipViaPane.add(txtShipVia, "2,0");
        discPane.add(new JLabel(" "), "3,0");

        cbShipVia.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                cbshipVia_ItemListener(cbShipVia.isSelected());
            }
        });

        taxPane.setBorder(new TitledBorder(PurchasingUtil
                .getString("TimeChangePane.ChangeAllItemTax")));
        taxPane.setLayout(layout);
        taxPane.add(cbTax, "0,0");
        taxPane.add(new JLabel(PurchasingUtil
                .getString("UWPurchaseOrderItemPane.taxRate")), "1,0");
        taxPane.add(txtTax, "2,0");
        taxPane.add(new JLabel("%"), "3,0");
        cbTax.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                cbTax_ItemListener(cbTax.isSelected());
            }
        });

        discPane.setBorder(new TitledBorder(PurchasingUtil
                .getString("TimeChangePane.ChangeAllItemDisc")));
        discPane.setLayout(layout);
        discPane.add(cbDisc, "0,0");
        discPane.add(new JLabel(PurchasingUtil
                .getString("UWPurchaseOrderItemPane.DiscountRate")), "1,0");
        discPane.add(txtDisc, "2,0");
        discPane.add(new JLabel("%"), "3,0");
        cbDisc.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                cbDisc_ItemListener(cbDisc.isSelected());
            }
        });

        mainPane.add(datePane);
        mainPane.add(shipViaPane);
        mainPane.add(taxPane);
        mainPane.add(discPane);

        tabPane.add(mainPane, BorderLayout.CENTER);
        tabPane.add(buttonPane, BorderLayout.SOUTH);

        this.add(tabPane, BorderLayout.CENTER);
        WindowUtil.setBackground(mainPane);
        WindowUtil.setBackground(buttonPane);
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                TimeChangePane.this.btnOK_actionPerformed(e);
            }
        });

        // The handlers are called directly because setSelected(false) on a box that is already
        // unselected fires no item event, so without these calls the three inputs would stay
        // enabled while their boxes show unchecked.
        cbShipDate.setSelected(true);
        cbDate_ItemListener(true);
        cbshipVia_ItemListener(false);
        cbTax_ItemListener(false);
        cbDisc_ItemListener(false);

        // Width is the content's preferred width plus 5 pixels; height is fixed at 300.
        setSize((int) tabPane.getPreferredSize().getWidth() + 5, 300);
    }

    /**
     * Reads the four checkboxes once, validates the checked inputs, then edits every item of
     * whichever order this dialog was built for.
     */
    void btnOK_actionPerformed(ActionEvent e) {
        boolean isChangeShipDate = cbShipDate.isSelected();
        boolean isChangeShipVia = cbShipVia.isSelected();
        boolean isChangeTax = cbTax.isSelected();
        boolean isChangeDisc = cbDisc.isSelected();
        // With nothing checked the dialog just closes and no item is touched.
        if (!isChangeShipDate && !isChangeShipVia && !isChangeTax
                && !isChangeDisc) {
            this.dispose();
            return;
        }
        // Only checked inputs are validated, so bad text in a disabled field is ignored; each
        // check gets a caption and the field, and a false result returns with the dialog still
        // open.
        if (isChangeShipDate
                && !ClientUtil.isInteger(SalesUtil
                        .getString("UpdateSalesOrderItemGeneralPane.Days"),
                        datePane.txtDays, this)) {
            return;
        }
        if (isChangeTax
                && !ClientUtil.isDoubleDigit(SalesUtil
                        .getString("UpdateSalesOrderItemGeneralPane.Tax"),
                        txtTax, this)) {
            return;
        }
        if (isChangeDisc
                && !ClientUtil.isDoubleDigit(SalesUtil
                        .getString("UpdateSalesOrderItemGeneralPane.Disc"),
                        txtDisc, this)) {
            return;
        }

        if (vo != null) {
            Set<PurchaseOrderItemVO> purchaseOrderItem = new HashSet();
            // Collects each visited item; at the end it replaces the order's item set, so the
            // order holds a new set of the same item objects.
            Set<PurchaseOrderItemVO> poItems = new HashSet();
            // When the caller's set is not equal to the order's, the order takes the caller's set
            // first, so the loop below edits exactly the items the caller passed in.
            if (!items.equals(vo.getPurchaseOrderItem())) {
                vo.setPurchaseOrderItem(items);
            }
            purchaseOrderItem = vo.getPurchaseOrderItem();
            Iterator it = purchaseOrderItem.iterator();
            while (it.hasNext()) {
                PurchaseOrderItemVO item = (PurchaseOrderItemVO) it.next();
                if (isChangeShipDate) {
                    item.setDateRequired(datePane.txtShipDate
                            .getSelectedDate());
                    item.setArriveDate(datePane.txtArrivalDate
                            .getSelectedDate());
                    // The days text already passed the isInteger check above, which ran because
                    // the same ship-date box is checked.
                    item.setDelayDays(Integer.valueOf((datePane.txtDays
                            .getText())));
                }
                // Ship via is written only when the field is non-empty, so checking the box with
                // an empty field leaves every item's ship via unchanged.
                if (isChangeShipVia && txtShipVia.getText().length() > 0) {
                    item.setShipVia(txtShipVia.getText());
                }
                if (isChangeTax) {
                    item.setTaxRate(txtTax.getTextNumberNull());
                }
                if (isChangeDisc) {
                    // The discount text is checked again per item, this time with the bounds 0 and
                    // 100 passed in; on failure a message is shown and the handler returns without
                    // dispose, and items already visited in this pass, plus the current item's
                    // date, ship via and tax, keep the values just written.
                    if (!ClientUtil.isDoubleDigit(PurchasingUtil
                            .getString("UpdatePurchaseOrderItemGeneralPane.Discount"),
                            txtDisc.getText(), this, false, true,
                            BigDecimal.ZERO, new BigDecimal(100), false)) {
                        ClientUtil.showMessage(this, 
                                GeneralUtil.getString("DiscountTextField.Needtoinputdiscountnumber"));
                        return;
                    }
                    item.setDiscount(txtDisc.getTextNumberNull());
                }
                poItems.add(item);
            }
            // Only reached when every item was processed, so the order and the table get the
            // complete edited set together.
            vo.setPurchaseOrderItem(poItems);
            itemPane.table.installTableData(poItems);
        } else if (soVo != null) {
            // The sales branch edits the order's items in place and builds no new set; the table
            // is reloaded from the order's own set afterwards.
            if (!soItems.equals(soVo.getSalesOrderItems())) {
                soVo.setSalesOrderItems(soItems);
            }
            Set<SalesOrderItemVO> soItem = soVo.getSalesOrderItems();
            Iterator it = soItem.iterator();
            while (it.hasNext()) {
                SalesOrderItemVO item = (SalesOrderItemVO) it.next();
                if (isChangeShipDate) {
                    // Sales items take the chosen ship date as their delivery date, where purchase
                    // items take it as their required date.
                    item.setDeliveryDate(datePane.txtShipDate
                            .getSelectedDate());
                    item.setArriveDate(datePane.txtArrivalDate
                            .getSelectedDate());
                    item.setDelayDays(Integer.valueOf((datePane.txtDays
                            .getText())));
                }
                if (isChangeShipVia && txtShipVia.getText().length() > 0) {
                    item.setShipVia(txtShipVia.getText());
                }
                if (isChangeTax) {
                    item.setTaxRate(txtTax.getTextNumberNull());
                }
                if (isChangeDisc) {
                    if (!ClientUtil.isDoubleDigit(PurchasingUtil
                            .getString("UpdatePurchaseOrderItemGeneralPane.Discount"),
                            txtDisc.getText(), this, false, true,
                            BigDecimal.ZERO, new BigDecimal(100), false)) {
                        ClientUtil.showMessage(this, 
                                GeneralUtil.getString("DiscountTextField.Needtoinputdiscountnumber"));
                        return;
                    }
                    item.setDiscount(txtDisc.getTextNumberNull());
                }
            }
            soItemPane.getTable().installTableData(soVo.getSalesOrderItems());
        }
        // Reached after a successful pass through either branch, or when both vo and soVo are
        // null.
        this.dispose();
    }

    /**
     * Each of the four handlers only toggles its input's enabled state and never clears it, so
     * text typed before unchecking remains and is used again if the box is checked.
     */
    private void cbDate_ItemListener(boolean isSelect) {
        datePane.setEnabled(isSelect);
    }

    private void cbshipVia_ItemListener(boolean isSelect) {
        txtShipVia.setEnabled(isSelect);
    }

    private void cbTax_ItemListener(boolean isSelect) {
        txtTax.setEnabled(isSelect);
    }

    private void cbDisc_ItemListener(boolean isSelect) {
        txtDisc.setEnabled(isSelect);
    }
}
