/*
 * Dialog that shows a caller-supplied table of accounts payable with a note, and asks for a yes or
 * no answer using relabelled OK and Cancel buttons. The buttons set a confirm flag that getConfirm
 * returns; closing the window does not touch the flag.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import twaver.table.TTable;

/**
 * Confirm if add All AP that with the same vendor id and invoice.
 */
public class APByVendorInvoiceDialog extends JDialog {
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,ok,addCancel");
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    JPanel southPane = new JPanel(new BorderLayout());
    JLabel lbNote = new JLabel(AccountingUtil.getString("APAddPane.APsByThisVendorInvoiceNote"), SwingConstants.RIGHT);
    BorderLayout mainPaneLayout = new BorderLayout();
    TTable table = null;
    /**
     * Starts false, so closing the dialog without pressing Yes reads as No.
     */
    boolean confirm = false;

    public APByVendorInvoiceDialog(Window parent, TTable table) {
        super(parent);
        this.table = table;
        init();
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        ClientUtil.setupWindow(this);
        ClientUtil.setupWindow(this);
    }

    private void init() {
        setSize(800, 600);
        setTitle(" ");
        setLayout(layout);
        mainPane.setLayout(mainPaneLayout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        add(mainPane, BorderLayout.CENTER);
        // The caller's table component is placed directly into this dialog's scroll pane.
        mainPane.add(new JScrollPane(table), BorderLayout.CENTER);
        mainPane.add(southPane, BorderLayout.SOUTH);
        // Added without a constraint, the note goes to the BorderLayout centre, with the button
        // pane beneath it.
        southPane.add(lbNote);
        southPane.add(windowButtonPane, BorderLayout.SOUTH);
        // The OK and Cancel buttons keep their roles but are relabelled Yes and No.
        windowButtonPane.getOkButton().setText(AccountingUtil.getString("APByVendorInvoiceDialog.Yes"));
        windowButtonPane.getCancelButton().setText(AccountingUtil.getString("APByVendorInvoiceDialog.No"));
        windowButtonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                confirm = true;
            }
        });
        windowButtonPane.getCancelButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                confirm = false;
            }
        });
    }

    public boolean getConfirm() {
        return confirm;
    }

    /**
     * Shows the dialog on its own, with no owner and no table, so the scroll area is empty.
     */
    public static void main(String[] args) {
        new APByVendorInvoiceDialog(null, null).setVisible(true);
    }
}
