/*
 * Shows the items of one accounts payable record in a table on a tab, with a grid of totals below
 * it, and writes the edited values back into that record when the pane is left. The constructor
 * builds the table, lays out the components through init, fills the total fields from the record,
 * and then attaches listeners. Changes to the table's data re-sum the rows through
 * recalculateTotal and getTotal. Typing in the freight field recomputes the AP total and the
 * amount due through apReCalculate. beforeLeave checks freight and tax, then copies them, the
 * subtotal, the two recalculation check boxes and the table's items into the record. With a null
 * record, no values or listeners are set and beforeLeave collects nothing.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.AccountsPayableItemVO;
import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DefaultUIUpdateItemPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;

/**
 * Item pane in entering AccountsPayable
 *
 */
public class UWAPItemPane extends DefaultUIUpdateItemPane {

    //update sub total check box
    private JCheckBox txtAPNewSet = new JCheckBox();

    //update tax check box
    private JCheckBox txtAPTaxSet = new JCheckBox();

    //The current accountsPayable
    private AccountsPayableVO vo = null;

    //GUI field
    BorderLayout layout = new BorderLayout();

    JPanel mainPane = new JPanel();

    JTabbedPane tab = new JTabbedPane();

    BorderLayout borderLayout1 = new BorderLayout();

    JPanel tablePane = new JPanel();

    BorderLayout borderLayout2 = new BorderLayout();

    JScrollPane scroll = new JScrollPane();

    /**
     * Created in the constructor before init runs, because init puts it in the scroll pane and
     * hands it the edit and remove buttons.
     */
    APItemTable table;

    JLabel jLabel8 = new JLabel();

    /**
     * Starts with the record's net amount and is overwritten with the sum of the rows' net amounts
     * by getTotal. beforeLeave stores its number back as the record's net.
     */
    NumberTextField txtSubTotal = new NumberTextField(false);

    NumberTextField txtVendorInvoiceTotal = new NumberTextField(false);

    JPanel jPanel4 = new JPanel();

    JLabel jLabel1 = new JLabel();

    JLabel jLabel3 = new JLabel();

    /**
     * The only total field with a document listener. Each insert, remove or change in its text
     * reruns apReCalculate, but only when a record was given.
     */
    NumberTextField txtFreight = new NumberTextField();

    JPanel jPanel3 = new JPanel();

    JLabel jLabel2 = new JLabel();

    JTextField txtGrandTotal = new DisplayTextField();

    BorderLayout borderLayout4 = new BorderLayout();

    JPanel jPanel10 = new JPanel();

    NumberDisplayTextField txtTax = new NumberDisplayTextField();

    // -2.0 is a preferred size, -1.0 fills the remaining space
    double[] rows = { -2.0,
            -2.0 };

    /**
     * Eight columns hold four label/value pairs per row, and init places cells by "column,row".
     * For example, "0,0" is the subtotal label and "1,0" is its value.
     */
    double[] columns = { -2.0,
            -1.0, -2.0,
            -1.0, -2.0,
            -1.0, -2.0,
            -1.0 };

    TableLayoutEx totalPaneLayout = new TableLayoutEx(columns, rows);

    BorderLayout borderLayout7 = new BorderLayout();

    BorderLayout borderLayout3 = new BorderLayout();

    JLabel jLabel9 = new JLabel();

    JPanel jPanel1 = new JPanel();

    JPanel jPanel11 = new JPanel();

    BorderLayout borderLayout9 = new BorderLayout();

    BorderLayout borderLayout5 = new BorderLayout();

    JPanel totalPane = new JPanel();

    BorderLayout borderLayout8 = new BorderLayout();

    JPanel jPanel9 = new JPanel();

    /**
     * Holds the amount already paid. Both recalculation paths subtract it from the AP total to get
     * the amount due.
     */
    NumberDisplayTextField txtPayThisTotal = new NumberDisplayTextField();

    JLabel jLabel10 = new JLabel();

    /**
     * Wraps the tax field so the recalculate-tax check box can sit to its west. Its BorderLayout
     * and contents are set only when the constructor gets a record.
     */
    JPanel taxPane = new JPanel();

    /**
     * Wraps the subtotal field in the same way, for the recalculate-subtotal check box.
     */
    JPanel subPane = new JPanel();

    NumberDisplayTextField txtAPTotal = new NumberDisplayTextField();

    NumberDisplayTextField txtDueTotal = new NumberDisplayTextField();

    JPanel operationPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

    JButton btnEdit = new BB2UIButton(IconStore.UPDATE_ICON);

    JButton btnRemove = new BB2UIButton(IconStore.DELETE_ICON);

    /**
     * Passed to the item table, to init, where it picks the label keys, and to the item update tab
     * opened by edit_Action.
     */
    boolean isDM;

    /**
     * Constructor
     *
     * @param vo The AccountsPayable object
     * @param isDM Whether is DM account payable
     */
    public UWAPItemPane(AccountsPayableVO vo, boolean isDM) {
        this.isDM = isDM;
        // Must be set before init, because init picks the grand total label from it. A null record
        // gives false.
        isEP = vo != null && vo.getApNumber().startsWith("PA");
        // Built before init, which adds it to the scroll viewport and registers the buttons with
        // it.
        table = new APItemTable(false, false, isDM);
        init(isDM);
        this.vo = vo;
        if (null != vo) {
            // Set the value
            txtSubTotal.setText(vo.getApNet());
            // Tax and freight are formatted through ClientUtil; the other totals take the record's
            // values as they are.
            txtTax.setText(ClientUtil.getNumberString(vo.getApTax()));
            txtFreight.setText(ClientUtil
                    .getNumberStringWithTwoDigits(vo.getApFreight()));
            txtDueTotal.setText(vo.getDue());
            txtAPTotal.setText(vo.getApTotal());

            taxPane.setLayout(new BorderLayout());
            taxPane.add(txtTax);
            // The check box is shown only when the record's tax-set value is non-null. Otherwise
            // it stays unselected and beforeLeave stores false for it.
            if (!ClientUtil.isNullObject(vo.getApTaxSet())) {
                txtAPTaxSet.setText(AccountingUtil
                        .getString("UWAPItemPane.ReCalcTax"));
                taxPane.add(txtAPTaxSet, BorderLayout.WEST);
            }
            subPane.setLayout(new BorderLayout());
            subPane.add(txtSubTotal);
            // Same rule for the subtotal check box, based on the record's net-set value.
            if (!ClientUtil.isNullObject(vo.getApNetSet())) {
                txtAPNewSet.setText(AccountingUtil
                        .getString("UWAPItemPane.ReCalcSubTotal"));

                subPane.add(txtAPNewSet, BorderLayout.WEST);
            }

            txtGrandTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo
                    .getPoGrandTotal()));
            txtVendorInvoiceTotal.setText(vo.getVendorTotal());
            txtPayThisTotal.setText(ClientUtil
                    .getNumberStringWithTwoDigits(vo.getPaid()));
            // Initialize the AccountsPayableItem table
            table.installTableData(vo.getAccountsPayableItems());

            // Add data box listener to recalculate the total information
            // after there are changes on table data
            table.getDataBox().addDataBoxListener(new DataBoxListener() {
                public void elementAdded(DataBoxEvent dataBoxEvent) {
                    recalculateTotal(table);
                }

                public void elementRemoved(DataBoxEvent dataBoxEvent) {
                    recalculateTotal(table);
                }

                public void elementsCleared(DataBoxEvent dataBoxEvent) {
                    recalculateTotal(table);
                }
            });

            // A property change on any element, such as an edited amount, also re-sums the whole
            // table.
            table.getDataBox().addElementPropertyChangeListener(
                    new PropertyChangeListener() {
                        public void propertyChange(PropertyChangeEvent evt) {
                            recalculateTotal(table);
                        }
                    });

            // Freight edits use apReCalculate instead of getTotal. It adds the current subtotal
            // and tax fields instead of re-reading the rows.
            txtFreight.getDocument().addDocumentListener(
                    new DocumentListener() {
                        public void changedUpdate(DocumentEvent e) {
                            apReCalculate();
                        }

                        public void insertUpdate(DocumentEvent e) {
                            apReCalculate();
                        }

                        public void removeUpdate(DocumentEvent e) {
                            apReCalculate();
                        }
                    });
        }
    }

    /**
     * Initialized components
     *
     * @param isCM Whether is credit memo
     */
    private void init(boolean isCM) {
        // Set layout
        this.setLayout(layout);
        mainPane.setLayout(borderLayout1);
        tablePane.setLayout(borderLayout2);
        layout.setVgap(10);

        // Set alignment and other
        jLabel8.setText(AccountingUtil.getString("UWAPItemPane.Freight"));
        txtSubTotal.setHorizontalAlignment(JTextField.RIGHT);
        txtVendorInvoiceTotal.setHorizontalAlignment(JTextField.RIGHT);
        jPanel4.setLayout(borderLayout4);
        jLabel1.setText(AccountingUtil.getString("UWAPItemPane.Tax"));
        // When the flag is true, the labels use the RTV grand total and cm total keys; otherwise
        // they use the PO grand total and vendor invoice total keys.
        if (isCM) {
            jLabel3.setText(AccountingUtil
                    .getString("UWAPItemPane.OurRTVGrandTotal"));
            jLabel2.setText(AccountingUtil
                    .getString("UWAPItemPane.cmTotal"));
        } else {
            jLabel3.setText(AccountingUtil
                    .getString("UWAPItemPane.OurPOGrandTotal"));
            jLabel2.setText(AccountingUtil
                    .getString("UWAPItemPane.VendorInvoiceTotal"));
        }
        txtFreight.setHorizontalAlignment(JTextField.RIGHT);
        jPanel3.setLayout(borderLayout3);
        txtGrandTotal.setHorizontalAlignment(JTextField.RIGHT);
        borderLayout4.setVgap(10);
        borderLayout4.setHgap(10);
        jPanel10.setLayout(borderLayout5);
        txtTax.setHorizontalAlignment(JTextField.RIGHT);
        borderLayout3.setHgap(10);
        borderLayout3.setVgap(10);
        jLabel9.setText(AccountingUtil.getString("UWAPItemPane.SubTotal"));
        jPanel1.setLayout(borderLayout7);
        jPanel11.setLayout(borderLayout8);
        borderLayout7.setVgap(10);
        borderLayout7.setHgap(10);
        borderLayout9.setVgap(10);
        borderLayout9.setHgap(10);
        borderLayout5.setVgap(10);
        borderLayout5.setHgap(10);
        totalPane.setLayout(totalPaneLayout);
        totalPaneLayout.setVGap(10);
        totalPaneLayout.setHGap(5);
        // An etched border with 3-pixel padding inside it frames the totals grid.
        totalPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createEtchedBorder(Color.white, new Color(148, 145, 140)),
                BorderFactory.createEmptyBorder(3, 3, 3, 3)));
        borderLayout8.setVgap(5);
        borderLayout8.setHgap(10);
        jPanel9.setLayout(borderLayout9);
        jLabel10.setText(AccountingUtil
                .getString("APDetailUITablePane.PayThisTotal"));

        // Add Components
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(tab, BorderLayout.CENTER);
        tab.add(tablePane, AccountingUtil.getString("UWAPItemPane.Items"));
        // The inner pane puts the scrolling table in the center and the right-aligned edit and
        // remove buttons under it.
        JPanel pane = new JPanel(new BorderLayout());
        pane.add(scroll);
        pane.add(operationPane, BorderLayout.SOUTH);
        tablePane.add(pane, BorderLayout.CENTER);
        scroll.getViewport().add(table, null);
        table.setEditable(true);
        tablePane.add(totalPane, BorderLayout.SOUTH);
        // Row 0 holds subtotal, tax, freight and the AP or PA grand total.
        totalPane.add(jLabel9, "0,0");
        totalPane.add(subPane, "1,0");
        ClientUtil.setHighlightComponent(txtTax);
        totalPane.add(jLabel1, "2,0");
        totalPane.add(taxPane, "3,0");
        ClientUtil.setHighlightComponent(txtSubTotal);
        totalPane.add(jLabel8, "4,0");
        totalPane.add(txtFreight, "5,0");
        ClientUtil.setHighlightComponent(txtFreight);

        JLabel labelGT = new JLabel();
        // Records whose number starts with "PA" get the PA grand total label.
        if (isEP) {
            labelGT.setText(AccountingUtil.getString("UWAPItemPane.PAGrandTotal"));
        } else {
            labelGT.setText(AccountingUtil.getString("UWAPItemPane.APGrandTotal"));
        }
        totalPane.add(labelGT, "6,0");
        totalPane.add(txtAPTotal, "7,0");
        ClientUtil.setHighlightComponent(txtAPTotal);
        // Row 1 holds the order grand total, the vendor or cm total, the amount paid and the
        // amount due.
        totalPane.add(jLabel3, "0,1");
        totalPane.add(txtGrandTotal, "1,1");
        ClientUtil.setHighlightComponent(txtGrandTotal);
        totalPane.add(jLabel2, "2,1");
        totalPane.add(txtVendorInvoiceTotal, "3,1");
        ClientUtil.setHighlightComponent(txtVendorInvoiceTotal);
        totalPane.add(jLabel10, "4,1");
        totalPane.add(txtPayThisTotal, "5,1");
        txtPayThisTotal.setHorizontalAlignment(JTextField.RIGHT);
        ClientUtil.setHighlightComponent(txtPayThisTotal);

        JLabel labelDue = new JLabel(
                AccountingUtil.getString("UWAPItemPane.AmountDue"));
        totalPane.add(labelDue, "6,1");
        totalPane.add(txtDueTotal, "7,1");
        ClientUtil.setHighlightComponent(txtDueTotal);

        // operation button
        operationPane.add(btnEdit);
        // The edit button is handed to the table as well as getting its own listener, which opens
        // the selected item.
        table.setUpdateButton(btnEdit);
        btnEdit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                edit_Action();
            }
        });
        btnEdit.setText(PurchasingUtil.getString("UWPurchaseOrderItemPane.Edit"));
        btnRemove.setText(PurchasingUtil.getString("UWPurchaseOrderItemPane.Remove"));
        btnRemove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnRemove_actionPerformed(e);
            }
        });
        table.setDeleteButton(btnRemove);
    }

    void btnRemove_actionPerformed(ActionEvent e) {
        // Removes the selected rows from the table model. Totals are re-summed through the data
        // box listener only if the removal reaches the data box.
        table.getTableModel().removeSelectedRows();
    }

    /**
     * Called when click edit button
     */
    private void edit_Action() {

        // A negative row index means nothing is selected, so a message is shown and no tab opens.
        if (table.getSelectedRow() < 0) {
            CommonUI.showMessage(this, AccountingUtil
                    .getString("UWAPItemPane.NoSelectedRow"));
            return;
        }
        AccountsPayableItemVO item = (AccountsPayableItemVO) table
                .getSelectedObject();

        // Opens a new tab for the selected item and passes this pane along with it.
        MainUI.getInstance().showTab(
                new UpdateAPItemUI(item, this, false, isDM));
    }

    /**
     * Called after the pane was activated
     */
    public void afterActive() {
    }

    /**
     * Returns the description
     */
    public String getDescription() {
        return AccountingUtil.getString("UWAPItemPane.Items");
    }

    /**
     * Returns the title
     */
    public String getTitle() {
        // Needs a non-null record, because the title begins with its AP number.
        return vo.getApNumber()
                + AccountingUtil.getString("UWAPItemPane.Items");
    }

    public void doHelp() {
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
    }

    /**
     * Called before leave this pane, check and collect data
     */
    public boolean beforeLeave() {
        // Text fields are trimmed first, so the comma stripping and the checks below see the
        // trimmed text.
        ClientUtil.trimWindowTextFields(this);
        if (null != vo) {
            // The freight and tax amount should be number
            String freight = txtFreight.getText().replaceAll(",", "");
            String tax = txtTax.getText().replaceAll(",", "");
            // Freight is checked before tax. On the first failure the method returns false and
            // nothing has been written to the record yet.
            if (!ClientUtil.isDoubleDigit(AccountingUtil
                    .getString("UWAPItemPane.Freight"), txtFreight, this, true)) {
                return false;
            }
            if (!ClientUtil.isDoubleDigit(AccountingUtil
                    .getString("UWAPItemPane.Tax"), txtTax, this, true)) {
                return false;
            }

            // Collect data
            vo.setApFreight(new BigDecimal(ClientUtil
                    .getStringNumber(freight)));
            vo.setReCalcSubTotal(txtAPNewSet.isSelected());
            vo.setReCalcTax(txtAPTaxSet.isSelected());
            vo.setApTax(new BigDecimal(ClientUtil.getStringNumber(tax)));
            vo.setApNet(txtSubTotal.getTextNumberZero());
            // The record's items are replaced by the table's full set, so edits and removals made
            // here are carried over.
            vo.setAccountsPayableItems(table.getAllObject());
        }
        return true;
    }

    /**
     * Recalculate total
     *
     * @param table The AccountsPayableItem table
     */
    public void recalculateTotal(APItemTable table) {
        // Delegates to getTotal, which does all the summing and display updates.
        getTotal(table);
    }

    /**
     * Calculate total
     *
     * @param table The AccountsPayableItem table
     */
    public void getTotal(APItemTable table) {
        // Only AccountsPayableItemVO elements are summed; anything else is skipped. With an empty
        // table the subtotal and tax become 0.00, and the AP total equals the freight.
        Set set = table.getAllObject();
        Iterator it = set.iterator();
        BigDecimal subTotal = BigDecimal.ZERO;
        BigDecimal taxTotal = BigDecimal.ZERO;
        BigDecimal grandTotal = BigDecimal.ZERO;
        while (it.hasNext()) {
            Object obj = it.next();
            if (obj instanceof AccountsPayableItemVO) {
                AccountsPayableItemVO vo = (AccountsPayableItemVO) obj;
                subTotal = subTotal.add(vo.getApNet());
                taxTotal = taxTotal.add(vo.getApTax());
                grandTotal = grandTotal.add(vo.getApTotal());
            }
        }

        // Example: rows with net/tax/total of 100/8/108 and 50/4/54, freight "10.00" and paid
        // "20.00" give a subtotal of 150.00, tax 12.00, AP total 172.00 and amount due 152.00.
        txtSubTotal.setText(ClientUtil.getNumberString(subTotal, 2));
        txtTax.setText(ClientUtil.getNumberString(taxTotal, 2));
        // The AP total shown here is the sum of the row totals plus freight.
        txtAPTotal.setText(ClientUtil.getNumberString(grandTotal.add(
                ClientUtil.getStringBigDeciaml(txtFreight.getText()
                        .toString())), 2));
        // The amount due is the same row-total-plus-freight figure minus the amount in the paid
        // field, shown with two decimals.
        txtDueTotal
                .setText(ClientUtil.getNumberString(grandTotal.add(
                        ClientUtil.getStringBigDeciaml(txtFreight.getText()
                                .toString())).subtract(
                        ClientUtil.getStringBigDeciaml(txtPayThisTotal
                                .getText().toString())),2));
    }

    /**
     * Total column recalculation
     */
    private void apReCalculate() {
        // AP total = subtotal + tax + freight, read from the fields. For example, 150 + 12 + 10 =
        // 172, and with 20 paid the amount due is 152.
        txtAPTotal.setText(txtSubTotal.getTextNumberZero().add(
                txtTax.getTextNumberZero().add(txtFreight.getTextNumberZero())));
        txtDueTotal.setText(txtAPTotal.getTextNumberZero().subtract(
                txtPayThisTotal.getTextNumberZero()));

    }

    /**
     * Field initializers run before the constructor body, so this false does not overwrite the
     * value the constructor sets, even though it is declared last.
     */
    private boolean isEP = false;

}
