/*
 * Defines a HyperElementTable whose columns are bound to client properties of BB2Node elements.
 * The constructor builds a list of seven column attributes: item number, description, status, file
 * name, extension, length and a document column. It registers that list for the BB2Node class and
 * then calls initExtendColumn.
 */
package com.obriren.bb2.gui.quality.par;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.renderer.ParDocumentRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class ParUIItemTable extends HyperElementTable
{
   public ParUIItemTable()
   {
      // build the attribute list based on the columns we want to show in the table
      final ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
      // Each attribute names a "bb2." client property and a localized header. Most columns pass a
      // renderer: centred text, number formatting, or ParDocumentRenderer for the document column.
      // The description column passes the boolean true in that position instead.
      attributes.add(createClientProperty("bb2.parItemNumber", QualityUtil.getString("ParUIItemTable.ControlNumber"), false, new CenteredRenderer()));
      attributes.add(createClientProperty("bb2.description", QualityUtil.getString("ParUIItemTable.Description"), false, true));
      attributes.add(createClientProperty("bb2.status", QualityUtil.getString("ParUIItemTable.Status"), false, new CenteredRenderer()));
      attributes.add(createClientProperty("bb2.docName", QualityUtil.getString("ParUIItemTable.FileName"), false, new CenteredRenderer()));
      attributes.add(createClientProperty("bb2.extension", QualityUtil.getString("ParUIItemTable.Extension"), false, new CenteredRenderer()));
      attributes.add(createClientProperty("bb2.docLength", QualityUtil.getString("ParUIItemTable.Length"), false, new NumberRenderer()));
      attributes.add(createClientProperty("bb2.text:Doc", QualityUtil.getString("ParUIItemTable.Doc"), false, new ParDocumentRenderer()));
      // The list is registered against BB2Node.class, tying these columns to elements of that
      // class.
      registerElementClassAttributes(BB2Node.class, attributes);

      // initExtendColumn runs only after the attribute list has been registered.
      initExtendColumn();
   }
}
