/*
 * A home-page search box that finds an RTV approval by employee ID and opens it in an RTVReviewUI.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.common.RTVApprovalVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class RTVReviewHomePageLookupByEmployeeIDPane extends HomePageSingleTextFieldSearchPane {

  public RTVReviewHomePageLookupByEmployeeIDPane() {
    super(PurchasingUtil.getString("RTVReviewHomePageLookupByEmployeeIDPane.Super"), false);
  }

  /**
   * An unknown ID shows a message naming the input and returns null. A ServerActionException from
   * the lookup is shown and also ends in null. Callers therefore get either a filled window or
   * null.
   */
  protected ClientUI getSearchResultUI(String input) throws ServerActionException {
    try {
      RTVApprovalVO vo = PurchasingServerActionManager.getInstance().getRTVApproval(input);
      if (vo == null) {
        CommonUI.showMessage(this,
                             PurchasingUtil.
                             getString("RTVReviewHomePageLookupByEmployeeIDPane.RTVApprovalIDNotExistMessage",
                                       input));
        return null;
      }
      else {
        RTVReviewUI ui = new RTVReviewUI();
        ui.setVO(vo);
        return ui;
      }
    }
    catch (ServerActionException ex) {
      ClientUtil.showException(ex);
    }
    return null;
  }
}
