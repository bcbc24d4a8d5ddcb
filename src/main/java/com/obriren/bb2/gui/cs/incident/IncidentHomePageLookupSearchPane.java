/*
 * Looks up one incident by exact key and opens it in an IncidentUI. A missing incident produces a
 * message naming the input, and any exception is shown to the user; in both cases null is returned
 * so that no screen opens.
 */
package com.obriren.bb2.gui.cs.incident;

import com.obriren.bb2.common.CustomerServiceIncidentVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * <p>Title: IncidentHomePageLookupSearchPane</p>
 *
 * <p>Description: This is a design of the SearchPane contained 
 *      in the Incident home page. This one looks up a specific
 *      Incident id.</p>
 */

public class IncidentHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {

    public IncidentHomePageLookupSearchPane() {
        super(CustomerServiceUtil.getString(
                "IncidentHomePageLookupSearchPane.SearchButton"),false);
        // The field starts with the literal "CSI", so the user only has to complete the incident
        // key.
        getTextField().setText("CSI");
    }
    @Override
    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
               try {
                   CustomerServiceIncidentVO vo =
                                                CSServerActionManager.getInstance().findIncidentByPk(input);
                if (vo == null) {
                    CommonUI.showMessage(
                            this, CustomerServiceUtil.getString(
                            "IncidentHomePageLookupSearchPane.NoIncidentfound", input));
                    return null;
                } else {
                    IncidentUI ui = new IncidentUI();
                    ui.setVO(vo);
                    return ui;
                }
            } catch (Exception e) {
                CommonUI.showException(this, e);
                return null;
            }
            
    }
  
}
