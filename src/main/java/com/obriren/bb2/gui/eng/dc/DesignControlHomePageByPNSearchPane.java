/*
 * A three-row search over part number, part type and project description. The row labels and input
 * components are passed as parallel arrays. The result list UI reads the values back by position
 * through getValue and sends them to the server for both the paged query and the count. The header
 * title shows the part number and the part type.
 */
package com.obriren.bb2.gui.eng.dc;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class DesignControlHomePageByPNSearchPane extends HomePageMultiRowSearchPane {

    public DesignControlHomePageByPNSearchPane() {
        // The label array and the component array must keep the same order, because getValue's
        // indexes below depend on it.
        super(new String[]{
                EngineeringUtil.getString("DesignControlHomePageByPNSearchPane.PartNumber"),
                EngineeringUtil.getString("DesignControlHomePageByPNSearchPane.PartType"),
                EngineeringUtil.getString("DesignControlHomePageByPNSearchPane.projectDescription")
            }, new JComponent[]{
                new PartNumberBrowsePane(),
                new PartTypeWithAllComboBox(),
                new JTextField()
            }, EngineeringUtil.getString("DesignControlHomePageByPNSearchPane.2SearchbyPN"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        DesignControlListUI ui = new DesignControlListUI() {
            // Index 0 is the PartNumberBrowsePane row, index 1 the part type combo box and index 2
            // the description text field; each value is cast to String.
            private String getPartNumber() {
                return (String) getValue(0);
            }

            private String getPartType() {
                return (String) getValue(1);
            }

            private String getProjectDescription() {
                return (String) getValue(2);
            }

            // The values are fetched through getValue again on every query, count and title call
            // rather than being captured once when the search starts.
            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return EngServerActionManager.getInstance().findDCsByPartLike(getPartNumber(), getPartType(),
                        getProjectDescription(), firstIndex, length);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getDCCountByPartLike(getPartNumber(), getPartType(),
                        getProjectDescription());
            }

            // The header shows only the part number and type; no window title is set for this
            // result UI.
            @Override
            public String getHeaderTitle() {
                return EngineeringUtil.getString("DesignControlHomePageByPNSearchPane.ResultUI.Title", new String[]{
                    getPartNumber(),
                    getPartType()
                });
            }
        };
        return ui;
    }

}
