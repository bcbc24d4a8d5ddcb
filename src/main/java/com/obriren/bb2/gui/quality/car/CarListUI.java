/*
 * Serves as the abstract base for the CAR list views above: it ties each list to
 * CorrectiveActionRequestVO rows and a CarActionManager, and the subclasses supply the queries.
 */
package com.obriren.bb2.gui.quality.car;

import com.obriren.bb2.common.CorrectiveActionRequestVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class CarListUI extends AbstractListUI {

  protected AbstractActionManager createActionManager() {
    return new CarActionManager(this);
  }

  protected Class getVOClass() {
    return CorrectiveActionRequestVO.class;
  }

}
