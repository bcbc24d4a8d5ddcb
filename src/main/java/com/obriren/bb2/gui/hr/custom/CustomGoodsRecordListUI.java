/*
 * Abstract list screen for goods records that wires in CustomGoodsRecordActionManager and builds a
 * three-column table.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomGoodsRecordVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class CustomGoodsRecordListUI
	extends AbstractListUI
{
  public CustomGoodsRecordListUI()
  {
    super();
  }

  protected Class getVOClass()
  {
    return CustomGoodsRecordVO.class;
  }

  protected AbstractActionManager createActionManager()
  {
    // Each list gets its own action manager, bound to this list.
    return new CustomGoodsRecordActionManager(this);
  }

  /**
   * Columns show employee id, goods id and put date; the goods id column uses
   * CustomGoodsBreedRenderer, whose action opens the breed's detail view, and the date column uses
   * DateRenderer.
   */
  protected TTable createTable()
  {
    HyperElementTable table = new HyperElementTable();
    ArrayList<ElementAttribute> ca = new ArrayList<ElementAttribute> ();
    
		// Each property name is this prefix plus the field name, e.g. "bb2.putDate".
		String pre = "bb2.";
		ElementAttribute rcc = HyperElementTable.createClientProperty(pre +
      "employeeId", HumanResourceUtil.getString("CustomGoodsRecordListUI.EmployeeId"), false,
      new CustomEmployeeIDRenderer());
    ca.add(rcc);

    rcc = HyperElementTable.createClientProperty(pre +
      "goodsId", HumanResourceUtil.getString("CustomGoodsRecordListUI.GoodsId"), false,
      new CustomGoodsBreedRenderer());
    ca.add(rcc);

    rcc = HyperElementTable.createClientProperty(pre +
      "putDate", HumanResourceUtil.getString("CustomGoodsRecordListUI.PutDate"), false,
      new DateRenderer());
    ca.add(rcc);
		
    table.registerElementClassAttributes(ca);
		table.initExtendColumn();

    return table;
  }
}
