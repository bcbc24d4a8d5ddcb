/*
 * Builds the list of query items for the ECN super search dialog, one per searchable ECN property,
 * in the same order as the rows of EcnQueryUI. The property names match the ecn fields that
 * EcnQueryUI filters and sorts on. Each call creates new editor components, so items from separate
 * calls share no widgets.
 */
package com.obriren.bb2.gui.eng.ecn;

import com.obriren.bb2.gui.base.QueryItem;
import com.obriren.bb2.gui.eng.EngineeringUtil;

import java.util.Vector;

import javax.swing.JTextField;

/**
 * <p>Title: EcnSuperSearchHelper</p>
 * <p>Description: helper class for adding querying items
 * to Engineering Change Notice superSearch dialog
 */

public class EcnSuperSearchHelper
   extends Object {
   /**
    * Utility method that returns a Vector of Queryitems relating to
    * this Engineering Change Notice.
    * @return Vector
    */
   public static Vector getQueryItems(){
      // Vector keeps insertion order, which sets the order in which the items are listed.
      Vector items = new Vector();
      items.addElement(new QueryItem("engineeringChangeNumber",
                                     EngineeringUtil.getString(
                                                         "EcnSuperSearchHelper.ECNNumber"),
                                     new JTextField(), true, true));
      items.addElement(new QueryItem("partNumber",
                                     EngineeringUtil.getString(
                                                         "EcnSuperSearchHelper.PartNumber"),
                                     new JTextField(), true, true));
      // Status is the only item built with false for both flags, and it uses the same status combo
      // box type as EcnQueryUI; the other five use text fields and pass true.
      items.addElement(new QueryItem("status",
                                     EngineeringUtil.getString(
                                                         "EcnSuperSearchHelper.Status"),
                                     new EcnStatusWithAllComboBox(), false, false));
      items.addElement(new QueryItem("originator",
                                     EngineeringUtil.getString(
                                                         "EcnSuperSearchHelper.Originator"),
                                     new JTextField(), true, true));
      items.addElement(new QueryItem("newRev",
                                     EngineeringUtil.getString(
                                                         "EcnSuperSearchHelper.Revision"),
                                     new JTextField(), true, true));
      items.addElement(new QueryItem("description",
                                     EngineeringUtil.getString(
                                                         "EcnSuperSearchHelper.Description"),
                                     new JTextField(), true, true));
      // A new Vector is returned on every call, so changing it does not affect later calls.
      return items;
   }
}
