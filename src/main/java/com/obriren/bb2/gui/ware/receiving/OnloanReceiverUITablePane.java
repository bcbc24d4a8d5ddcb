/*
 * Holds the on-loan receiver item table in a scroll pane, placed on the single "Items" tab of a
 * tabbed pane that fills this panel.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class OnloanReceiverUITablePane extends JPanel {
  BorderLayout layout = new BorderLayout(0, 3);
  JTabbedPane tab = new JTabbedPane();
  JScrollPane scroll = new JScrollPane();
  OnloanReceiverItemTable table = new OnloanReceiverItemTable();

  JPanel pane = new JPanel();
  BorderLayout paneLayout = new BorderLayout();
  TotalNumbersPane totalNumbersPane = new TotalNumbersPane();

  /**
   * Any exception from init() is only printed, so construction still succeeds and may leave the
   * panel partly built.
   */
  public OnloanReceiverUITablePane() {
    try {
      init();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void init() {
    this.setLayout(layout);
    pane.setLayout(paneLayout);
    this.add(tab, BorderLayout.CENTER);
    tab.add(pane, WareHouseUtil.getString("ReceiverUITablePane.Items"));
    pane.add(scroll, BorderLayout.CENTER);
    // The table goes into the scroll pane's viewport so long item lists scroll rather than stretch
    // the panel.
    scroll.getViewport().add(table, null);
  }
}
