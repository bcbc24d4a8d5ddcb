/*
 * Supplies the advanced-search query items for drawings on part number, part type and drawing
 * language, each tied to an input component.
 */
package com.obriren.bb2.gui.eng.drawing;

import com.obriren.bb2.gui.base.QueryItem;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;

import java.util.Vector;

import javax.swing.JTextField;

public class DwfSuperSearchHelper {
  /**
   * Builds a new Vector with new components on every call, so separate callers do not share input
   * fields.
   */
  public static Vector getQueryItems(){
    Vector items=new Vector();
    items.addElement(new QueryItem("pk.partNumber",
        EngineeringUtil.getString("DwfSuperSearchHelper.PartNumber"),
        new JTextField(), true, true));
    items.addElement(new QueryItem("pk.partType",
        EngineeringUtil.getString("DwfSuperSearchHelper.PartType"),
        new PartTypeWithAllComboBox(), false, false));
    items.addElement(new QueryItem("pk.drawingLanguage",
        EngineeringUtil.getString("DwfSuperSearchHelper.Language"),
        new JTextField(), true, true));

    return items;
  }

}
