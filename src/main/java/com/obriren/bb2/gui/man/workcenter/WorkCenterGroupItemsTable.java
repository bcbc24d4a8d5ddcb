/*
 * Table of work center group items, used both on screen and as the source for the printed item
 * table. Each row is a BB2Node whose user object is a WorkCenterGroupItemVO, and each column reads
 * a property of it by path. The workCenter.* columns read the nested WorkCenterVO that canAddItem
 * fills in, and canAddItem is the check the edit window calls before inserting a row.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.common.WorkCenterGroupItemVO;
import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;
import com.obriren.bb2.gui.swing.renderer.WCRenderer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import twaver.ElementAttribute;

public class WorkCenterGroupItemsTable extends HyperElementTable {

  public WorkCenterGroupItemsTable()
  {
    // Seven columns in this order. WorkCenterGroupPrintGenerator sets seven widths for the printed
    // copy, so adding or removing a column here must be matched there.
    ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
    // Every property path starts with this prefix; the part after it names the property read from
    // the row's user object.
    String prefix="bb2.";
    att.add(createClientProperty(prefix + "pk.workCenterGroupItemNumber", ManufacturingUtil.getString("WorkCenterGroupItemsTable.Item"), false));
    att.add(createClientProperty(prefix + "workCenterId", ManufacturingUtil.getString("WorkCenterGroupItemsTable.WC"), false,new WCRenderer()));
    att.add(createClientProperty(prefix + "workCenter.description", ManufacturingUtil.getString("WorkCenterGroupItemsTable.Description"), false,true));
    att.add(createClientProperty(prefix + "workCenter.department", ManufacturingUtil.getString("WorkCenterGroupItemsTable.Department"), false,new VendorRenderer()));
    att.add(createClientProperty(prefix + "workCenter.costCenter", ManufacturingUtil.getString("WorkCenterGroupItemsTable.costCenter"), false));
    att.add(createClientProperty(prefix + "workCenter.daysPerWeek", ManufacturingUtil.getString("WorkCenterGroupItemsTable.DaysPerWeek"), false));
    att.add(createClientProperty(prefix + "workCenter.workLoad", ManufacturingUtil.getString("WorkCenterGroupItemsTable.workLoad"), false));        
    // The attributes are registered for BB2Node, the node type the edit window wraps each item in.
    registerElementClassAttributes(BB2Node.class, att);
    
    this.initExtendColumn();
  }

  
  // Rejects duplicate item numbers and unknown work centers; otherwise copies the work center details into the item.
  public boolean canAddItem(WorkCenterGroupItemVO item)
  {
    // Read before the null checks. Each element is cast to WorkCenterGroupItemVO below, so the
    // table must hold only group items.
    Set items =this.getAllObject();
    try{
       // A missing item or missing key parts are rejected silently, with no message, unlike the
       // duplicate and unknown work center cases.
       if (item==null) return false;  
       if (item.getPk()==null) return false;
       if (null == item.getPk().getWorkCenterGroupId()) return false;
       // A null or empty item number is rejected.
       if (null == item.getPk().getWorkCenterGroupItemNumber() || item.getPk().getWorkCenterGroupItemNumber().equalsIgnoreCase("")) return false;
        String itemNumber = item.getPk().getWorkCenterGroupItemNumber();
        Iterator it = items.iterator();
        while (it.hasNext())
        {
          WorkCenterGroupItemVO itemVo = (WorkCenterGroupItemVO)it.next();
          // Item numbers are compared ignoring case, so "a10" clashes with an existing "A10".
          if (itemVo.getPk().getWorkCenterGroupItemNumber().equalsIgnoreCase(itemNumber))
          {
            CommonUI.showMessage(this, ManufacturingUtil.getString("WorkCenterGroupItemsTable.itemNumberwasexist"));
            return false;
          }
        }
        WorkCenterVO wc = ManServerActionManager.getInstance().getWorkCenterById(item.getWorkCenterId());
        // A returned record with an empty id counts as not found.
        if (wc!=null&&!"".equals(wc.getWorkCenterId())) {
        	// The item gets a new WorkCenterVO holding only the fields copied below, not the
        	// server's object itself.
        	WorkCenterVO vo=new WorkCenterVO();
        	item.setWorkCenter(vo);
        	item.getWorkCenter().setDescription(wc.getDescription());
        	item.getWorkCenter().setDepartment(wc.getDepartment());
        	item.getWorkCenter().setCostCenter(wc.getCostCenter());
        	item.getWorkCenter().setWorkCenterType(wc.getWorkCenterType());
        	item.getWorkCenter().setDaysPerWeek(wc.getDaysPerWeek());
        return true;
        }
        else
        {
          CommonUI.showMessage(this,ManufacturingUtil.getString("WorkCenterGroupItemsTable.workCenternowasnotexist"));
          return false;
        }
     }
     catch (ServerActionException e)
     {
       // A server failure is shown and treated as a refusal, so no row is added.
       ClientUtil.showException(e);
       return false;
     }
  }

}
