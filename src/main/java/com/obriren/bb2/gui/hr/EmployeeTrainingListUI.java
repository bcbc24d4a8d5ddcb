/*
 * Serves as the base for list views of employee record documents. It defines the value-object
 * class and the table columns, and subclasses supply the rest.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.common.EmployeeRecordsVO;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.renderer.EmployeeRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class EmployeeTrainingListUI
    extends AbstractListUI {
  protected Class getVOClass() {
    return EmployeeRecordsVO.class;
  }

  /**
   * Each column is a client property keyed by attribute name, with a header from a resource bundle
   * and, for most, a renderer. The document-name and extension headers reuse the sales document
   * table's keys, while the rest come from the HR bundle.
   */
  protected TTable createTable() {
    HyperElementTable table = new HyperElementTable();

    ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute> ();
    // The employee-ID column uses an employee renderer, and the item-number column reuses the
    // training record table's download renderer.
    attributes.add(HyperElementTable.createClientProperty("bb2.employeeId",
        HumanResourceUtil.getString("EmployeeTraningListUI.EmployeeID"), false,
        new EmployeeRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.ii",
        HumanResourceUtil.getString("TrainingRecordTable.ItemID"), false,
        new TrainingRecordTable.TrainingRecordDownloadRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.docName",
        SalesUtil.getString("SODocumentTable.DocName"), false,
        new CenteredRenderer()));
    attributes.add(HyperElementTable.createClientProperty(
        "bb2.recordType",
        HumanResourceUtil.getString("HRDocumentTable.recordType"), false,
        new CenteredRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.extension",
        SalesUtil.getString("SODocumentTable.Extension"), false,
        new CenteredRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.docLength",
        HumanResourceUtil.getString("TrainingRecordTable.Size"), false,
        new NumberRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.date",
        HumanResourceUtil.getString("TrainingRecordTable.Date"), false,
        new DateRenderer()));
    // Description and comments pass a boolean in place of a renderer, using the other
    // createClientProperty overload.
    attributes.add(HyperElementTable.createClientProperty("bb2.description",
        HumanResourceUtil.getString("TrainingRecordTable.Description"), false,
        true));
    attributes.add(HyperElementTable.createClientProperty("bb2.comments",
        HumanResourceUtil.getString("TrainingRecordTable.Comment"), false,
        true));

    // The columns are registered for BB2Node rows, then initExtendColumn is called on the finished
    // table.
    table.registerElementClassAttributes(BB2Node.class, attributes);
    table.initExtendColumn();
    return table;
  }

}
