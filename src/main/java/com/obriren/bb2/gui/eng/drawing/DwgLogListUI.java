/*
 * A base list for drawing log entries with LogPartDwgVO rows; subclasses supply the count and page
 * queries.
 */
package com.obriren.bb2.gui.eng.drawing;

import com.obriren.bb2.common.LogPartDwgVO;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class DwgLogListUI extends AbstractListUI {
  public DwgLogListUI() {
    super(false);
  }

  /*
   *Get VO class for this ui.
   */
  protected Class getVOClass() {
    return LogPartDwgVO.class;
  }
}
