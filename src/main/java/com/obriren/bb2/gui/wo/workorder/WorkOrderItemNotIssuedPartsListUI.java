/*
 * Abstract list UI for parts not yet issued to a work-order item, built without quick search and
 * with WOItemPartDetailNotIssue rows.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.WOItemPartDetailNotIssue;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class WorkOrderItemNotIssuedPartsListUI
    extends AbstractListUI {

  public WorkOrderItemNotIssuedPartsListUI() {
    super(false);
  }

  protected Class getVOClass() {
    return WOItemPartDetailNotIssue.class;
  }

}
