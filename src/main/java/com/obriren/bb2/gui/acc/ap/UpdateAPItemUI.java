/*
 * Runs a dialog that edits an AccountsPayableItemVO owned by a UWAPItemPane. When editing, the
 * constructor remembers the last selected node of the pane's table; it then builds two columns of
 * label and field pairs and loads the item's values into the fields. Pressing OK runs
 * canCloseWithOK and checkData. Only if both pass does confirm write the fields back into the same
 * item object, work out its money fields again, add or redraw it in the pane's table and
 * recalculate the pane's totals, and then the dialog is disposed.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.AccountsPayableItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DefaultItemUPdatePane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Window editing one item of a payable (or debit memo) being updated: its description, status,
 * quantity received, cost, discount and tax rate, debit account and notes. OK works out the
 * item's amounts again as the server does (sub = quantity x cost, less the discount percent, plus
 * the tax percent) and applies them to the item in the item table.
 */
@SuppressWarnings("serial")
public class UpdateAPItemUI extends DefaultItemUPdatePane {

    /**
     * The item being edited. confirm changes it in place, and in add mode it reaches the table
     * only when OK succeeds.
     */
    private AccountsPayableItemVO item;
    private UWAPItemPane itemPane;
    /**
     * True for a new item, which is appended to the table on OK instead of being redrawn.
     */
    private boolean isAdd;
    /**
     * Table node to redraw after an edit; it is null in add mode or when nothing is selected, and
     * then no node is redrawn.
     */
    private BB2Node node = null;

    /**
     * The spec includes okWithoutClose, so the OK listener in init closes the window itself by
     * calling dispose.
     */
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");

    DisplayTextField txtItemNumber = new DisplayTextField();
    DisplayTextField txtPart = new DisplayTextField();
    JTextField txtRevision = new JTextField();
    JTextField txtDescription = new JTextField();
    /**
     * Only these two statuses can be picked; an item status that is neither of them leaves OPEN,
     * the first entry, selected.
     */
    JComboBox txtStatus = new JComboBox(new String[] { "OPEN", "CLOSED" });
    DisplayTextField txtQtyOrdered = new DisplayTextField();
    JTextField txtQtyReceived = new JTextField();
    JTextField txtUnit = new JTextField();
    JTextField txtCost = new JTextField();
    JTextField txtDiscount = new JTextField();
    JTextField txtTaxRate = new JTextField();
    DisplayTextField txtExtPrice = new DisplayTextField();
    JTextField txtAccountNumber = new JTextField();
    JTextArea txtComments = new JTextArea(3, 1);
    JTextArea txtNotes = new JTextArea(3, 1);

    public UpdateAPItemUI(AccountsPayableItemVO item, UWAPItemPane itemPane, boolean isAdd, boolean isDM) {
        super(itemPane);
        this.item = item;
        this.itemPane = itemPane;
        this.isAdd = isAdd;
        // Takes the last element of the selection model, so when several rows are selected only
        // the last one is redrawn.
        if (!isAdd && itemPane.table.getDataBox().getSelectionModel().size() > 0) {
            node = (BB2Node) itemPane.table.getDataBox().getSelectionModel().lastElement();
        }
        // isDM picks the debit memo title; the fields and the calculation are the same either way.
        setTitle(AccountingUtil.getString(isDM ? "UpdateAPItemUI.DMTitle" : "UpdateAPItemUI.Title"));
        init();
        // setVO runs after init, so the fields it fills are already laid out.
        setVO(item);
        ClientUtil.setupWindow(this);
    }

    private void init() {
        setLayout(new BorderLayout());
        JPanel mainPane = new JPanel(new GridLayout(1, 2, 10, 0));
        mainPane.setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("UpdateAPItemUI.GeneralInformation"),
                new Insets(3, 10, 10, 10)));
        JPanel leftPane = new JPanel(new TableLayout(10, 5, true));
        JPanel rightPane = new JPanel(new TableLayout(10, 5, true));
        addPair(leftPane, "APItemListResult.Item", txtItemNumber);
        addPair(leftPane, "APItemListResult.PartNumber", txtPart);
        addPair(leftPane, "UpdateARItemGeneralPane.Revision", txtRevision);
        addPair(leftPane, "APItemListResult.Description", txtDescription);
        addPair(leftPane, "UpdateARItemGeneralPane.Status", txtStatus);
        addPair(leftPane, "APItemListResult.ACCT", txtAccountNumber);
        txtComments.setLineWrap(true);
        txtComments.setWrapStyleWord(true);
        addPair(leftPane, "UpdateARItemGeneralPane.Comments", new JScrollPane(txtComments));
        addPair(rightPane, "APItemListResult.QtyOrdered", txtQtyOrdered);
        addPair(rightPane, "APItemListResult.QtyReceived", txtQtyReceived);
        addPair(rightPane, "UpdateARItemGeneralPane.Unit", txtUnit);
        addPair(rightPane, "APInvoiceUIReceiverItemTable.CostUnit", txtCost);
        addPair(rightPane, "APInvoiceUIReceiverItemTable.Disc", txtDiscount);
        addPair(rightPane, "APInvoiceUIReceiverItemTable.Tax", txtTaxRate);
        addPair(rightPane, "APInvoiceUIReceiverItemTable.ExtPrice", txtExtPrice);
        txtNotes.setLineWrap(true);
        txtNotes.setWrapStyleWord(true);
        addPair(rightPane, "UpdateARItemGeneralPane.PrivateNotes", new JScrollPane(txtNotes));
        mainPane.add(leftPane);
        mainPane.add(rightPane);

        JPanel center = new JPanel(new BorderLayout());
        center.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        center.add(mainPane, BorderLayout.NORTH);
        add(center, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);

        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // If either check fails, the dialog stays open and nothing is written to the item.
                if (!canCloseWithOK() || !checkData()) {
                    return;
                }
                confirm();
                dispose();
            }
        });
    }

    private void addPair(JPanel pane, String labelKey, java.awt.Component field) {
        // Strips any colon at the end of the resource text and adds exactly one, so "Item" and
        // "Item:" both show as "Item:".
        pane.add(new JLabel(StringUtil.removeLastColon(AccountingUtil.getString(labelKey)) + ":"));
        pane.add(field);
    }

    private void setVO(AccountsPayableItemVO vo) {
        if (vo == null) {
            return;
        }
        // A new item without a primary key shows an empty item number.
        txtItemNumber.setText(vo.getPk() == null ? "" : vo.getPk().getApItemNumber());
        txtPart.setText(ClientUtil.getStringWithoutNull(vo.getPartNumber()) + " "
                + ClientUtil.getStringWithoutNull(vo.getPartType()));
        txtRevision.setText(vo.getRevision());
        txtDescription.setText(vo.getDescription());
        txtStatus.setSelectedItem(vo.getStatus());
        txtQtyOrdered.setText((Object) vo.getQuantity());
        txtQtyReceived.setText(toText(vo.getQtyReceived()));
        txtUnit.setText(vo.getUnit());
        txtCost.setText(toText(vo.getCost()));
        txtDiscount.setText(toText(vo.getDiscount()));
        txtTaxRate.setText(toText(vo.getTaxRate()));
        txtExtPrice.setText((Object) vo.getApNet());
        txtAccountNumber.setText(vo.getAccountNumber());
        txtComments.setText(vo.getComments());
        txtNotes.setText(vo.getNotes());
    }

    private static String toText(BigDecimal value) {
        // A missing value shows as 0, and toPlainString keeps values such as 1E+2 out of exponent
        // form.
        return value == null ? "0" : value.toPlainString();
    }

    /** Whether the numbers typed are numbers; shows which one is not. */
    private boolean checkData() {
        ClientUtil.trimWindowTextFields(this);
        // After ClientUtil.trimWindowTextFields runs, the four numeric fields are checked in this
        // order, and the first that fails gets the message and the focus.
        JTextField[] numbers = { txtQtyReceived, txtCost, txtDiscount, txtTaxRate };
        for (int i = 0; i < numbers.length; i++) {
            // A blank field parses as zero and passes.
            if (parse(numbers[i].getText()) == null) {
                CommonUI.showMessage(this, AccountingUtil.getString("UpdateAPItemUI.NotANumber", numbers[i].getText()));
                numbers[i].requestFocus();
                return false;
            }
        }
        return true;
    }

    private static BigDecimal parse(String text) {
        // Blank text counts as zero. Text that BigDecimal cannot read after
        // ClientUtil.getStringNumber gives null, which checkData treats as not a number.
        if (text == null || text.trim().length() == 0) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(ClientUtil.getStringNumber(text.trim()));
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /**
     * Writes the fields into the item, works out its amounts and shows it in the item table.
     */
    private void confirm() {
        item.setRevision(txtRevision.getText());
        item.setDescription(txtDescription.getText());
        item.setStatus(txtStatus.getSelectedItem().toString());
        item.setUnit(txtUnit.getText());
        item.setAccountNumber(txtAccountNumber.getText());
        item.setComments(txtComments.getText());
        item.setNotes(txtNotes.getText());
        // These parses repeat the ones checkData has just accepted, so none of them returns null
        // here. confirm must only run after checkData passes, or a null would reach multiply.
        BigDecimal qty = parse(txtQtyReceived.getText());
        BigDecimal cost = parse(txtCost.getText());
        BigDecimal discount = parse(txtDiscount.getText());
        BigDecimal taxRate = parse(txtTaxRate.getText());
        item.setQtyReceived(qty);
        item.setCost(cost);
        item.setDiscount(discount);
        item.setTaxRate(taxRate);

        // Example: qty 3, cost 12.345, discount 10 and tax rate 8.25 give sub 37.035 -> 37.04,
        // disc 3.704 -> 3.70, net 33.34, tax 2.75055 -> 2.75 and total 36.09. Each step is rounded
        // half up to cents before the next step uses it.
        BigDecimal sub = qty.multiply(cost).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal disc = sub.multiply(discount.movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal net = sub.subtract(disc);
        BigDecimal tax = net.multiply(taxRate.movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
        item.setApSub(sub);
        item.setApDiscount(disc);
        item.setApNet(net);
        item.setApTax(tax);
        item.setApTotal(net.add(tax));
        // The open amount is the net less what was already received, and the due amount is the
        // total with tax less what was paid; a missing received or paid amount counts as zero.
        BigDecimal received = item.getApReceived() == null ? BigDecimal.ZERO : item.getApReceived();
        item.setApOpen(net.subtract(received));
        BigDecimal paid = item.getPaid() == null ? BigDecimal.ZERO : item.getPaid();
        item.setDue(net.add(tax).subtract(paid));

        // A new item is appended to the table, while an edited item has its selected node redrawn
        // so the row shows the new values.
        if (isAdd) {
            itemPane.table.addElement(item);
        } else if (node != null) {
            node.updateUI();
        }
        // In both cases the pane's totals are worked out again from the table, and the view then
        // scrolls to the last edited row.
        itemPane.recalculateTotal(itemPane.table);
        ClientUtil.scrollToLastEditRow(itemPane.table);
    }
}
