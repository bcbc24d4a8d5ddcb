/*
 * Searches part use types by use-type text, part number and part type. The PartUseTypeListUI
 * result reads the three inputs by position and sends them, together with the fixed value
 * "INVENTORY", to the server for the count and for each page.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class WorkOrderHomePageSearchPartUseType extends HomePageMultiRowSearchPane {

    public WorkOrderHomePageSearchPartUseType() {
        super(new String[]{WorkOrderUtil.getString("PartUseTypeAddPane.PartUseType"), WorkOrderUtil.getString("WorkOrderHomePageByPNSearchPane.PN"), WorkOrderUtil.getString("WorkOrderHomePageByPNSearchPane.Type")},
                new JComponent[]{new JTextField(), new PartNumberBrowsePane(), new PartTypeWithAllComboBox()},
                WorkOrderUtil.getString("WorkOrderHomePageSearchPartUseType.2SearchPartUseType"));

    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        PartUseTypeListUI result = new PartUseTypeListUI() {

            private String getPartNumber() {
                return (String) getValue(1);
            }

            private String getPartType() {
                return (String) getValue(2);
            }

            // The use type is at position 0, first in the constructor arrays, even though its
            // getter is declared last.
            private String getUseType() {
                return (String) getValue(0);
            }

            @Override
            public Collection queryFromServer(int start, int maxLength)
                    throws ServerActionException {
                // The argument order is part number, part type, "INVENTORY", then use type, which
                // is not the on-screen order. The count call below uses the same order.
                return WorkOrderServerActionManager.getInstance().findPartUseType(getPartNumber(), getPartType(), "INVENTORY", getUseType(), start, maxLength);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                return WorkOrderServerActionManager.getInstance().findPartUseTypeCount(getPartNumber(), getPartType(), "INVENTORY", getUseType());
            }

            @Override
            public String getHeaderTitle() {
                return WorkOrderUtil.getString("WorkOrderHomePageSearchPartUseType.2SearchPartUseType");
            }
        };
        return result;
    }
}
