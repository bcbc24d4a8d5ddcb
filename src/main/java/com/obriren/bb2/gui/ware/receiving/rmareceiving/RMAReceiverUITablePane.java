/*
 * Lays out a single Items tab holding a scrollable RMAReceiverItemTable, with a TotalNumbersPane
 * docked below the tabs.
 */
package com.obriren.bb2.gui.ware.receiving.rmareceiving;

import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class RMAReceiverUITablePane extends JPanel {

  /**
   * The three-pixel vertical gap separates the tabbed area from the totals pane.
   */
  BorderLayout layout = new BorderLayout(0, 3);
  JTabbedPane tab = new JTabbedPane();
  JScrollPane scroll = new JScrollPane();
  RMAReceiverItemTable table = new RMAReceiverItemTable(false);

  JPanel pane = new JPanel();
  BorderLayout paneLayout = new BorderLayout();

  TotalNumbersPane totalNumbersPane = new TotalNumbersPane();


  public RMAReceiverUITablePane() {
    // Any exception from init is only printed, so construction still succeeds and the panel may be
    // left partly built.
    try {
      init();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void init() {
    this.setLayout(layout);

    pane.setLayout(paneLayout);

    this.add(tab, BorderLayout.CENTER);
    tab.add(pane, WareHouseUtil.getString("ReceiverUITablePane.Items"));

    pane.add(scroll, BorderLayout.CENTER);
    scroll.getViewport().add(table, null);

    this.add(totalNumbersPane, BorderLayout.SOUTH);
  }
}
