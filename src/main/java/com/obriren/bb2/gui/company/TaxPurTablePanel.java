/*
 * Wraps a purchase-mode TaxAccountTable, with an add button below it that opens an AddSaleTaxPane
 * dialog tied to this table. The second constructor decides whether the table sits inside a scroll
 * pane.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.swing.AddButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TaxPurTablePanel extends JPanel {
    private TaxAccountTable table = null;

    /**
     * Uses the scrolling layout by default.
     */
    public TaxPurTablePanel(boolean enableParent) {
        this(enableParent, true);

    }

    public TaxPurTablePanel(boolean enableParent, boolean needScroll) {
        table = new TaxAccountTable(enableParent, false);//false=Purchase
        this.setLayout(new BorderLayout());
        JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        AddButton btnAdd = new AddButton();
        btnAdd.setText(CompanySettingsUtil.getString("TaxPurTablePanel.2add"));
        // A JTable places its own header only when it sits in a JScrollPane, so the branch without
        // scrolling adds the header to NORTH by hand.
        if (needScroll) {
            this.add(new JScrollPane(table));
        } else {
            this.add(table, BorderLayout.CENTER);
            this.add(table.getTableHeader(), BorderLayout.NORTH);
        }
        this.add(buttonPane, BorderLayout.SOUTH);
        buttonPane.add(btnAdd);
        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The pane gets this panel's table and the value 1, where the sales panel passes
                // 0.
                AddSaleTaxPane addPane = new AddSaleTaxPane(table, 1);
                MainUI.getInstance().showTab(AddUI.createAddDialog(addPane, CompanySettingsUtil.getString("TaxPurTablePanel.2AddPurchaseTax")));
            }
        });
    }

    public TaxAccountTable getTable() {
        return table;
    }
}
