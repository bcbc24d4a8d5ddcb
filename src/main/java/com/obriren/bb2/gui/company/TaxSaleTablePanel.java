/*
 * Sales counterpart of the purchase tax panel: a sale-mode TaxAccountTable in a scroll pane, with
 * an add button that opens an AddSaleTaxPane dialog for the same table. Unlike the purchase panel
 * it always scrolls and has no getter for its table.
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

public class TaxSaleTablePanel extends JPanel {
    TaxAccountTable table = null;

    public TaxSaleTablePanel(boolean enableParent) {
        table = new TaxAccountTable(enableParent, true);//true=sale
        this.setLayout(new BorderLayout());
        JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        AddButton btnAdd = new AddButton();
        btnAdd.setText(CompanySettingsUtil.getString("TaxPurTablePanel.2add"));
        // Added without a constraint, so BorderLayout puts the scroll pane in CENTER.
        this.add(new JScrollPane(table));
        this.add(buttonPane, BorderLayout.SOUTH);
        buttonPane.add(btnAdd);
        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Passes 0 together with this panel's table, where the purchase panel passes 1.
                AddSaleTaxPane addPane = new AddSaleTaxPane(table, 0);
                MainUI.getInstance().showTab(AddUI.createAddDialog(addPane, CompanySettingsUtil.getString("TaxSaleTablePanel.2AddSalesTax")));
            }
        });
    }
}
