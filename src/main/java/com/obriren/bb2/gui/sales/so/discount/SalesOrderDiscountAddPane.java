/*
 * Hosts an editable general pane for entering a new part discount, bound to a fresh object with an
 * empty key. add validates the form and copies it into that object before sending it to the
 * server. The follow-up screen is the update wizard for the key just entered.
 */
package com.obriren.bb2.gui.sales.so.discount;

import com.obriren.bb2.common.PartDiscountPK;
import com.obriren.bb2.common.PartDiscountVO;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.SalesServerActionManager;

import java.awt.BorderLayout;

public class SalesOrderDiscountAddPane extends AddActionPane {
  private SalesOrderDiscountGeneralPane generalPane = new SalesOrderDiscountGeneralPane(
      true, true);

  private PartDiscountVO vo;

  /**
   * The empty key must be set before setVO, because the general pane reads code and customer type
   * from it.
   */
  public SalesOrderDiscountAddPane() {
    init();

    vo = new PartDiscountVO();
    vo.setPk(new PartDiscountPK());
    generalPane.setVO(vo);
  }

  private void init() {
    setLayout(new BorderLayout());

    add(generalPane);

  }

  /**
   * The object is sent only when the form passes validation, which also fills in its key and
   * checks that the key is not taken yet.
   */
  public boolean add() throws Exception {
    boolean result = generalPane.getVO();
    if (result) {
      SalesServerActionManager.getInstance().addPartDiscount(vo);
    }
    return result;
  }

  /**
   * vo now holds the key entered in the form, so the wizard opens the record just added.
   */
  public ClientUI getFollowingUI() throws Exception {
    return SalesOrderDiscountActionManager.showSalesOrderPartDiscountUpdateUI(
        this, vo.getPk());
  }
}
