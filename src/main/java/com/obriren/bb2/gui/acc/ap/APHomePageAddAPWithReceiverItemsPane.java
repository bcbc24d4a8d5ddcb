/*
 * Home page entry that opens APAddWithReceiverItemsPane and takes its window title from that
 * class's static getAddTitle.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

public class APHomePageAddAPWithReceiverItemsPane extends HomePageAddPane
{

  @Override
  public AddActionPane getAddActionPane()
  {
    return new APAddWithReceiverItemsPane();
  }

  @Override
  public String getAddUiTitle()
  {
    return APAddWithReceiverItemsPane.getAddTitle();
  }

}
