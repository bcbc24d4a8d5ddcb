/*
 * Builds a home-page pane with one text field, prefilled with "CAR", that opens a single CAR by
 * its number. A search that leaves only the prefix is rejected with a message. Otherwise the
 * number is looked up and a CarUI holding the found record is returned. When the record is missing
 * or the server call fails, a message is shown and null is returned, so no result view opens.
 */
package com.obriren.bb2.gui.quality.car;

import com.obriren.bb2.common.CorrectiveActionRequestVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class CarHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {
  public CarHomePageLookupSearchPane() {
    super(QualityUtil.getString("CarHomePageLookupSearchPane.Super"), false);
    // The prefix is prefilled so the user only types the rest of the number.
    getTextField().setText("CAR");
  }

  @Override
  protected ClientUI getSearchResultUI(String value) throws ServerActionException {
    // Only an exact match is rejected, meaning nothing was typed after the prefix; "CAR12" passes
    // through to the lookup.
    if (value.equals("CAR")) {
      CommonUI.showMessage(this, QualityUtil.getString("CarHomePageLookupSearchPane.Pleaseinputcarnumber"));
      return null;
    }

    try {
      CorrectiveActionRequestVO vo = QualityServerActionManager.getInstance().findCarByPk(value);

      if (vo == null) {
        // The entered value is passed as the message argument so the user sees which number was
        // not found.
        CommonUI.showMessage(this, QualityUtil.getString("CarHomePageLookupSearchPane.CARnumber0doesnotexist", value));
        return null;
      } else {
        CarUI carUI = new CarUI();
        carUI.setVO(vo);
        return carUI;
      }
    } catch (ServerActionException ex) {
      ClientUtil.showException(ex);
      return null;
    }
  }
}
