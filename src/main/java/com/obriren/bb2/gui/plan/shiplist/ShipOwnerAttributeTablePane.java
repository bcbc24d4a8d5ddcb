/*
 * Wraps a ShipOwnerAttributeTable, built with the false flag, in a scroll pane inside a
 * BorderLayout with 10-pixel gaps, so the detail window can place it as a tab. ShipOwnerUI fills
 * the table later through the package-visible table field.
 */
package com.obriren.bb2.gui.plan.shiplist;

import com.obriren.bb2.gui.ClientUtil;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ShipOwnerAttributeTablePane
extends JPanel
{
 
  BorderLayout layout = new BorderLayout();
  JScrollPane scroll = new JScrollPane();
  ShipOwnerAttributeTable table = new ShipOwnerAttributeTable(false);
  ShipOwnerUI ui = null;
  
  public ShipOwnerAttributeTablePane(ShipOwnerUI ui)
  {
    this.ui = ui;
    try
    {
      init();
    } catch (Exception ex)
    {
      ClientUtil.showException(ex);
    }
  }
  
  private void init()
  {
    layout.setHgap(10);
    layout.setVgap(10);
    setLayout(layout);
    scroll.getViewport().add(table,null);
    add(scroll,BorderLayout.CENTER);
  }
  
}
