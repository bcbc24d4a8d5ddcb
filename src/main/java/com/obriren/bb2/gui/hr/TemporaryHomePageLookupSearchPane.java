/*
 * Search pane that looks up a single temporary worker's card by the typed ID and opens it in a new
 * TemporaryUI. An unknown ID shows a message naming that ID and returns null. A
 * ServerActionException from the lookup is caught, shown through ClientUtil, and also yields null.
 * Callers therefore see null for both failures instead of the declared exception.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class TemporaryHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {

    public TemporaryHomePageLookupSearchPane() {
        super(HumanResourceUtil.getString("EmployeeHomePageLookupSearchPane.2LookupTemporary"), false);
    }

    @Override
    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        try {
            EmployeeCardVO vo = HRServerActionManager.getInstance().getEmployeeCardById(input, true);
            if (vo == null) {
            	String key="EmployeeHomePageLookupSearchPane.NotExist";
                String msg=HumanResourceUtil.getString(key,input);
                CommonUI.showMessage(this, msg);
                return null;
            }
            // A new TemporaryUI is built for each successful lookup and given the found card
            // before it is returned.
            TemporaryUI ui = new TemporaryUI();
            ui.setVO(vo);
            return ui;
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
        }
        return null;
    }
}
