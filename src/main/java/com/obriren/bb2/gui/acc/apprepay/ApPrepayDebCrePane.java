/*
 * Panel showing a debit table and a credit table side by side in a horizontal split, with debits
 * on the left. Two resize listeners keep the layout in shape: one recentres the divider whenever
 * the split pane resizes. The other repacks both tables' columns when the debit scroll pane
 * resizes. Callers fill the tables through the two getters.
 */
package com.obriren.bb2.gui.acc.apprepay;

import com.obriren.bb2.gui.acc.ap.ARAPDebitCreditTable;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class ApPrepayDebCrePane extends JPanel {
    /**
     * The table constructor flag is false for the table kept as credits and true for the one kept
     * as debits.
     */
    private HyperElementTable creditsTable = new ARAPDebitCreditTable(false);
    private HyperElementTable debitsTable = new ARAPDebitCreditTable(true);

    public ApPrepayDebCrePane() {
        setLayout(new BorderLayout());
        JScrollPane jspDebits = new JScrollPane(debitsTable);
        JScrollPane jspCredits = new JScrollPane(creditsTable);
        final JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, jspDebits, jspCredits);

        splitPane.setContinuousLayout(true);
        splitPane.setOneTouchExpandable(false);
        splitPane.setDividerSize(5);
        splitPane.setBorder(null);
        add(splitPane);

        splitPane.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                // The divider goes to half the current width, e.g. 800 pixels gives 400, so any
                // manual drag is reset on the next resize.
                splitPane.setDividerLocation(splitPane.getWidth() / 2);
            }
        });

        jspDebits.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                // Only the debit side's scroll pane is watched; since both sides resize together
                // in the split, this repacks both tables.
                creditsTable.packColumns();
                debitsTable.packColumns();
            }
        });
    }

    public HyperElementTable getCreditsTable() {
        return creditsTable;
    }

    public HyperElementTable getDebitsTable() {
        return debitsTable;
    }
}
