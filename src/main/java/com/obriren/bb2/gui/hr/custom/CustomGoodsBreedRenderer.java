/*
 * Cell renderer for goods breed ids; its action takes the string form of the cell value as an id
 * and opens that breed's detail view.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class CustomGoodsBreedRenderer
	extends CenteredHyperRenderer implements ActionRenderer
{
  public void actionPerformed(Component parent, Object value)
  {
    String id = value.toString();
    CustomGoodsBreedActionManager.showDetailUI(parent, id);
  }
}
