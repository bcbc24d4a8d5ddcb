/*
 * Panel showing the debit and credit tables side by side in a split pane kept at equal widths. It
 * exposes both tables so callers can fill them.
 */
package com.obriren.bb2.gui.acc.arprepay;

import com.obriren.bb2.gui.acc.ap.ARAPDebitCreditTable;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class ArPrepayDebCrePane extends JPanel {

  private HyperElementTable creditsTable = new ARAPDebitCreditTable(false);
  private HyperElementTable debitsTable  = new ARAPDebitCreditTable(true);

  public ArPrepayDebCrePane() {
    setLayout(new BorderLayout());

    // Debits go on the left and credits on the right; each table scrolls on its own.
    final JScrollPane leftScroll = new JScrollPane(debitsTable);
    final JScrollPane rightScroll = new JScrollPane(creditsTable);

    final JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftScroll, rightScroll);
    splitPane.setContinuousLayout(true);
    splitPane.setOneTouchExpandable(false);
    splitPane.setDividerSize(5);
    splitPane.setBorder(null);
    add(splitPane);

    // Re-centres the divider on every resize, so a width of 800 puts it at 400 and any position
    // the user dragged is lost.
    splitPane.addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
      splitPane.setDividerLocation(splitPane.getWidth() / 2);
      }
    });

    // Repacks both tables' columns when the left side resizes. Moving the divider or resizing the
    // panel changes the left width, so one listener covers both tables.
    leftScroll.addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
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
