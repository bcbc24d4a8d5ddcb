/*
 * Search panel that wraps a MaterialHomeReportPane and, when its input is valid, builds a
 * MaterialListUI whose paged query and count go to EngServerActionManager with a
 * PartMaterialReportAgent.
 */
package com.obriren.bb2.gui.eng.material;

import com.obriren.bb2.common.PartMaterialReportAgent;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.util.Collection;

public class MaterialHomeSearchReportPane extends HomePageSingleRowSearchPane {

    public MaterialHomeSearchReportPane() {
        super(new MaterialHomeReportPane(), EngineeringUtil.getString("MaterialHomeSearchReportPane.2SearchMaterial"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // getAgent is called here only to run the form's validation; a null result means a numeric
        // field failed and no result UI is created.
        if (null == ((MaterialHomeReportPane) getComponent()).getAgent()) {
            return null;
        }

        MaterialListUI ui = new MaterialListUI() {

            // Succeeds only when a PartMaterialReportAgent is stored as value 0 of this list UI.
            public boolean checkInput() throws ServerActionException {
                if(getAgent() != null) {
                    return true;
                }

                return false;
            }

            // The agent for the queries is read from value 0 of the list UI, not from the form
            // call above.
            private PartMaterialReportAgent getAgent() {
                return (PartMaterialReportAgent)getValue(0);
            }

            // getTotalCount uses the same agent, so the count matches the listed rows.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
              return EngServerActionManager.getInstance().findPartMaterial(getAgent(), firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getPartMaterialCount(getAgent());
            }
        };

        ui.setTitle(EngineeringUtil.getString("MaterialHomeSearchReportPane.Title"));
        ui.setHeaderTitle(EngineeringUtil.getString("MaterialHomeSearchReportPane.HeaderTitle"));
        return ui;
    }
}
