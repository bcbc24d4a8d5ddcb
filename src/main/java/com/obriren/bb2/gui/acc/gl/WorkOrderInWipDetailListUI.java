/*
 * A base list screen for WorkOrderItemPartDetailInWipVO rows. The header and quick-search titles
 * both use the "GLActionManager.GLLog" resource. Quick-search text is seeded with a year-based
 * prefix for "GL".
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.WorkOrderItemPartDetailInWipVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class WorkOrderInWipDetailListUI extends AbstractListUI {
  /**
   * This package-private no-argument constructor calls AbstractListUI's no-argument constructor
   * implicitly.
   */
  WorkOrderInWipDetailListUI() {
  }

  public WorkOrderInWipDetailListUI(boolean needQuickSearch) {
    super(needQuickSearch);
  }

  protected Class getVOClass() {
    return WorkOrderItemPartDetailInWipVO.class;
  }

  public String getHeaderTitle() {
    return AccountingUtil.getString("GLActionManager.GLLog");
  }

  public String getQuickSearchTitle(String searchText) {
    return AccountingUtil.getString("GLActionManager.GLLog");
  }

  public String getQuickSearchText() {
    return ClientUtil.getSearchPrefixWithYear("GL");
  }
}
