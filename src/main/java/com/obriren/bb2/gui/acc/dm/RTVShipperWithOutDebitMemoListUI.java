/*
 * Abstract list of RtvShipperInfoVO rows whose actions come from an
 * RTVShipperWithOutDebitMemoActionManager bound to this list instance.
 */
package com.obriren.bb2.gui.acc.dm;

import com.obriren.bb2.common.RtvShipperInfoVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class RTVShipperWithOutDebitMemoListUI extends
    AbstractListUI {
  public RTVShipperWithOutDebitMemoListUI() {
    super(false);
  }

  public AbstractActionManager createActionManager() {
    return new RTVShipperWithOutDebitMemoActionManager(this);
  }

  public Class getVOClass() {
    return RtvShipperInfoVO.class;
  }
}
