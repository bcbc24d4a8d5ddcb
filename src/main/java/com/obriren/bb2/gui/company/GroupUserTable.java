/*
 * Defines the three columns of the group-user table (user name, employee ID, description) and
 * binds them to BB2Node elements. Each column key is "bb2." followed by a GroupUserVO property
 * path, so the user-name column reads the nested pk.userName.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.EmployeeRenderer;
import com.obriren.bb2.gui.swing.renderer.UserRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * Group user table.
 */
public class GroupUserTable extends HyperElementTable {  
    
  public GroupUserTable() {    
    final ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
    // Shared prefix for every column key; for example, "bb2." + "employeeId" gives
    // "bb2.employeeId".
    String prefix = "bb2.";
    
    // user name
    att.add(HyperElementTable.createClientProperty(prefix + "pk.userName", 
        StringUtil.removeLastColon(CompanySettingsUtil.getString("GroupUserAddPane.UserName")), false, new UserRenderer()));
    
    // employee id
    att.add(HyperElementTable.createClientProperty(prefix + "employeeId", 
        CompanySettingsUtil.getString("UserGroupDetailUI.EmployeeID"), false, new EmployeeRenderer()));
    
    // description
    att.add(HyperElementTable.createClientProperty(prefix + "description", 
        StringUtil.removeLastColon(CompanySettingsUtil.getString("UserGroupDetailUI.Description")), false, true));
    
    registerElementClassAttributes(BB2Node.class, att);
    initExtendColumn();
  }
}
