/*
 * Search form for part inspections by part number, part type and part origin. The constructor
 * hands three labels and three input components to the multi-row search pane. getSearchResultUI
 * returns an anonymous PartInspectionListUI whose getters read those inputs by position, and the
 * list then asks the quality server for a total count and for pages of matching records using the
 * same three criteria.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromWithAllComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;

public class PartInspectionSearchByPNPane extends HomePageMultiRowSearchPane {

    public PartInspectionSearchByPNPane() {
        // Labels and components are matched by array position, and that same order gives the
        // indexes 0, 1 and 2 that the result list reads back with getValue.
        super(new String[]{QualityUtil.getString("PartInspectionSearchByPNPane.Part"), QualityUtil.getString("PartInspectionSearchByPNPane.Type"), QualityUtil.getString("PartInspectionSearchByPNPane.From")}, new JComponent[]{new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new PartFromWithAllComboBox()}, QualityUtil.getString("PartInspectionSearchByPNPane.SearchPartInspectionByPN"));
    }

    public ClientUI getSearchResultUI() {
        PartInspectionListUI ui = new PartInspectionListUI() {
            public String getPartNumber() {
                return (String) getValue(0);
            }

            public String getPartType() {
                return (String) getValue(1);
            }

            public String getPartFrom() {
                return (String) getValue(2);
            }

            public int getTotalCount() throws ServerActionException {
                return QualityServerActionManager.getInstance().getPartInspectionCountByPartPK(getPartNumber(), getPartType(), getPartFrom());
            }

            // Passes the paging window through unchanged and uses the same criteria as
            // getTotalCount, so the count and the pages describe one result set.
            public Collection queryFromServer(int startNumber, int totalNumber) throws ServerActionException {
                return QualityServerActionManager.getInstance().findPartInspectionByPartPk(getPartNumber(), getPartType(), getPartFrom(), startNumber, totalNumber);
            }
        };
        ui.setTitle(QualityUtil.getString("PartInspectionSearchByPNPane.PartInspectionList"));
        ui.setHeaderTitle(QualityUtil.getString("PartInspectionSearchByPNPane.PartInspectionList"));
        return ui;
    }

}
