package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.GroupUserVO;
import com.obriren.bb2.gui.base.AbstractListUI;

import twaver.table.TTable;

/**
 * Displays a list of users have been defined within selected user group. 
 */
public abstract class GroupUserListUI extends AbstractListUI {

  /**
   * Gets current group user VO class.
   */
  @Override
  protected Class getVOClass() {
    // Rows are GroupUserVO objects, read by the "bb2." properties that GroupUserTable declares.
    return GroupUserVO.class;
  }

  @Override
  protected TTable createTable() {
    return new GroupUserTable();
  }
}
