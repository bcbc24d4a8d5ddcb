/*
 * Offers a search box for a department number, but no search is carried out: each search shows a
 * localized message saying the method is not supported and opens nothing.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class WorkCenterHomePageByDepartmentSearchPane extends HomePageSingleTextFieldSearchPane{

    /**
     * Construct workcenter home page by department number method
     */
    public WorkCenterHomePageByDepartmentSearchPane() {
        super(ManufacturingUtil.getString("WorkCenterHomePageByDepartmentSearchPane.Super"), true);
    }

    /**
     * The input is ignored, and returning null after the message means no result window is
     * produced, whatever was typed.
     */
    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        CommonUI.showMessage(this, ManufacturingUtil.getString("WorkCenterHomePageByDepartmentSearchPane.itsmethodsarentsupported"));

        return null;
    }

}
