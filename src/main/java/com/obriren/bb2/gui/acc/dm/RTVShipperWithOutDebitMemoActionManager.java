/*
 * Drives a read-only list of RTV shippers: adding and updating are switched off, and the add and
 * edit UIs are null. Opening a row casts it to RtvShipperInfoVO and passes its shipper number to
 * ShipperActionManager, which builds the make-debit-memo update UI.
 */
package com.obriren.bb2.gui.acc.dm;

import com.obriren.bb2.common.RtvShipperInfoVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.ware.shipping.ShipperActionManager;

public class RTVShipperWithOutDebitMemoActionManager extends AbstractActionManager {

  @Override
protected boolean isAddable() {
    return false;
  }

  @Override
protected boolean isUpdateable() {
    return false;
  }

  RTVShipperWithOutDebitMemoActionManager(RTVShipperWithOutDebitMemoListUI listUI) {
        super(listUI);
    }

    @Override
    public ClientUI getDetailUI(Object voKeys) {
        // Each row object handed in must be an RtvShipperInfoVO, or this cast throws
        // ClassCastException.
        RtvShipperInfoVO vo = (RtvShipperInfoVO) voKeys;
        return ShipperActionManager.createMakeDMUpdateUI( getListUI(), vo.getRtvShipperNumber() );
    }

    @Override
    public ClientUI getAddUI() {
        return null;
    }

    @Override
    protected ClientUI getEditUI(Object voKeys) {
        return null;
    }

}
