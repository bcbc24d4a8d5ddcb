/*
 * Supplies the add, detail and edit forms opened from an RFQ item list. Each list row is a
 * RequestForQuoteItemListResult. Detail and edit both use the row's RFQ number, so they open the
 * whole RFQ rather than the single item. Add delegates to RfqActionManager.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.common.RequestForQuoteItemListResult;
import com.obriren.bb2.common.RequestForQuoteVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;

public class RfqItemActionManager extends AbstractActionManager {

  public RfqItemActionManager(AbstractListUI ui) {
    super(ui);
  }

  protected ClientUI getAddUI() {
    boolean mrfq = false;
    // Only an RfqItemListUI can report isMrfq; any other list UI falls back to false before the
    // add form is created.
    if (getListUI() instanceof RfqItemListUI) {
      mrfq = ((RfqItemListUI) getListUI()).isMrfq();
    }
    return RfqActionManager.getAddUI(mrfq);
  }

  protected ClientUI getDetailUI(Object o) throws ServerActionException {
    RequestForQuoteItemListResult itemInfoVO = (RequestForQuoteItemListResult) o;
    String rfqNumber = itemInfoVO.getRfqItemPk().getRequestForQuoteNumber();
    // The RFQ is fetched from the server by number on each call rather than built from the row's
    // own fields.
    RequestForQuoteVO vo = PurchasingServerActionManager.getInstance().getRequestForQuoteByRfqNumber(
                                                                                                             rfqNumber);
    RfqUI ui = new RfqUI();
    ui.setVO(vo);
    return ui;
  }

  protected ClientUI getEditUI(Object vo) {
    return RfqActionManager.createUpdateUI(this.getListUI(),
                                                ((RequestForQuoteItemListResult) vo).getRfqItemPk().getRequestForQuoteNumber());
  }
}
