/*
 * Builds a home-page search pane with one labelled row holding an employee picker, and looks up a
 * single employee card by the typed ID. A found card is shown in an EmployeeUI. If no card exists,
 * or the server call fails, the user is told and null is returned, so callers must handle null in
 * both cases.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleRowSearchPane;

public class EmployeeHomePageLookupSearchPane extends HomePageSingleRowSearchPane {
    public EmployeeHomePageLookupSearchPane() {
        super(HumanResourceUtil.getString("EmployeeHomePageLookupSearchPane.EmployeeNumber"), new EmployeePickerPane(), HumanResourceUtil.getString("EmployeeHomePageLookupSearchPane.2LookupEmployee"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // The cast holds because the constructor passes an EmployeePickerPane as the row
        // component, and trimming drops stray spaces around the ID before the lookup.
        String input = ((EmployeePickerPane) getComponent()).getText().trim();
        try {
            EmployeeCardVO vo = HRServerActionManager.getInstance().getEmployeeCardById(input, false);
            if (vo == null) {
                String key = "EmployeeHomePageLookupSearchPane.NotExist";
                // The typed ID is passed as an argument to the message, so the notice names the
                // missing employee.
                String msg = HumanResourceUtil.getString(key, input);
                CommonUI.showMessage(this, msg);
                return null;
            }
            EmployeeUI ui = new EmployeeUI();
            ui.setVO(vo);
            return ui;
        } catch (ServerActionException ex) {
            // The server error is shown here instead of being thrown, even though the method
            // declares ServerActionException.
            ClientUtil.showException(ex);
            return null;
        }
    }
}
