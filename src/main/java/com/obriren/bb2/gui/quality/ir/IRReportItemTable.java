/*
 * Table of inspection report line items whose columns read "bb2."-prefixed client properties of
 * each element. The item number, part, description, unit and ordered quantity are always
 * read-only; the received and qualified quantities, drawing, specification, test report, packing
 * and result columns are editable only when the table is built editable. A property listener on
 * the data box rejects a received quantity above the ordered one and a qualified quantity above
 * the received one, restoring the old value after a message. The isUpdate flag stops that restore,
 * which fires its own change event, from being checked again.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.TWaverUtil;

/**
 * 
 * <p>Title:  IRReportItemTable</p>
 *
 * <p>Description: HyperElementTable for 检验报告明细</p>
 *
 */
public class IRReportItemTable extends HyperElementTable
{
  /**
   * Set while the listener handles a change so the change fired by restoring an old value is
   * ignored.
   */
  boolean isUpdate = false;
  
  /** Create a non editable IRReportItemTable */
  public IRReportItemTable()
  {
    this(false);
  }
  
  /** Create an IRReportItemTable with specific editable */
  public IRReportItemTable(boolean editable)
  {
    ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
    // Every column property shares this prefix, and the listener compares against the same
    // prefixed names.
    final String prefix = "bb2.";

    attributes.add(createClientProperty(prefix + "pk.srItemNumber", QualityUtil.getString("RfqItemMfrTable.Item"), false));
    // The property name lists the BB2Part fields for this column, drawn by BB2PartRenderer.
    attributes.add(createClientProperty(prefix + "Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom", QualityUtil.getString("RfqItemMfrTable.partNumber"), false, new BB2PartRenderer()));
    attributes.add(createClientProperty(prefix + "description", QualityUtil.getString("RfqItemMfrTable.description"), false, true));
    attributes.add(createClientProperty(prefix + "unit", QualityUtil.getString("RfqItemMfrTable.unit"), false));
    attributes.add(createClientProperty(prefix + "quantityOrdered", QualityUtil.getString("RfqItemMfrTable.quantityOrdered"), false, new NumberRenderer()));
    // From here on the editable flag is applied per column; the columns above stay read-only
    // regardless.
    attributes.add(createClientProperty(prefix + "quantityReceived", QualityUtil.getString("RfqItemMfrTable.quantityReceived"), editable, new NumberRenderer()));
    attributes.add(createClientProperty(prefix + "quantityQualified", QualityUtil.getString("RfqItemMfrTable.quantityQualified"), editable, new NumberRenderer()));
    attributes.add(createClientProperty(prefix + "dwg", QualityUtil.getString("RfqItemMfrTable.dwg"), editable));
    attributes.add(createClientProperty(prefix + "specification", QualityUtil.getString("RfqItemMfrTable.Specification"), editable, true));
    attributes.add(createClientProperty(prefix + "testReport", QualityUtil.getString("PoSurveyReportItemTable.testReport"), editable, true));
    attributes.add(createClientProperty(prefix + "packCondition", QualityUtil.getString("RfqItemMfrTable.PackCondition"), editable, true));
    attributes.add(createClientProperty(prefix + "srResult", QualityUtil.getString("RfqItemMfrTable.SrResult"), editable));


    // Columns are registered before the extended columns are set up and editing is switched on.
    registerElementClassAttributes(attributes);

    initExtendColumn();
    this.setEditable(editable);
    
    // Rejects received quantities above the ordered quantity and qualified quantities above the received one
    this.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener(){

      @Override
      public void propertyChange(PropertyChangeEvent evt)
      {
        if(isUpdate)
          return;
        final String prefix = "bb2.";
        String propertyName = TWaverUtil.getPropertyName(evt);
        BB2Node node = (BB2Node)evt.getSource();
        if(propertyName.equals(prefix + "quantityReceived"))
        {
          // Raised before the check so the restoring putClientProperty below returns early instead
          // of recursing.
          isUpdate = true;
          BigDecimal qty = (BigDecimal)node.getClientProperty(prefix + "quantityOrdered");
          BigDecimal qr = (BigDecimal)evt.getNewValue();
          // If either value is null there is nothing to compare, so the value is kept.
          if(qr != null && qty != null && qr.compareTo(qty)>0)
          {
            CommonUI.showMessage(IRReportItemTable.this, QualityUtil.getString("PoSurveyReportItemTable.QuantityReceivedCantbeBiggerthanQuantityOrdered"));
            BigDecimal oldQr = (BigDecimal)evt.getOldValue();
            node.putClientProperty(prefix + "quantityReceived", oldQr);
          }
          // Cleared afterwards so the next edit is checked again.
          isUpdate = false;
        }
        else if(propertyName.equals(prefix + "quantityQualified"))
        {
          isUpdate = true;
          BigDecimal qr = (BigDecimal)node.getClientProperty(prefix + "quantityReceived");
          BigDecimal qq = (BigDecimal)evt.getNewValue();
          // Stricter than the received check: with no received quantity any non-null qualified
          // value is refused, e.g. received 8 and qualified 9 is refused, qualified 8 is kept, and
          // clearing qualified to null is always kept.
          if(qq != null && (qr == null || qq.compareTo(qr)>0))
          {
            CommonUI.showMessage(IRReportItemTable.this, QualityUtil.getString("PoSurveyReportItemTable.QuantityQualifiedCantbeBiggerthanQuantityReceived"));
            BigDecimal oldQr = (BigDecimal)evt.getOldValue();
            node.putClientProperty(prefix + "quantityQualified", oldQr);
          }
          // Cleared afterwards so later qualified edits are checked again.
          isUpdate = false;
        }
      }});
  }
}
