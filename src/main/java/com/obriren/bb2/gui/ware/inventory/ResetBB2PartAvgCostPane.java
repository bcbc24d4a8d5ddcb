/*
 * Lets the user pick a part by number, type and source, checks that the part exists, and after a
 * yes/no warning asks the server to reset that part's average cost. The three search widgets given
 * to the superclass constructor are read back in getSearchResultUI, which does all the work as a
 * side effect.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class ResetBB2PartAvgCostPane extends HomePageMultiRowSearchPane {
    public ResetBB2PartAvgCostPane() {
        super(new String[]{EngineeringUtil.getString("PartHomePageBaseSearchPane.PartNumber"), EngineeringUtil.getString("PartHomePageBaseSearchPane.PartType"),
                         WareHouseUtil.getString("WarehouseHomePageLookupPartOnhandPane.PartFrom")},
                new JComponent[]{new PartNumberBrowsePane(), new PartTypeComboBox(), new PartFromComboBox()},
                WareHouseUtil.getString("ResetBB2PartAvgCostPane.ResetAvgCost"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The casts depend on these child positions holding the widgets in the order given to the
        // superclass constructor; reordering either side makes a cast throw ClassCastException.
        String pn = ((PartNumberBrowsePane)getComponent(1)).getText();
        // Both combo boxes need a selection, because toString is called directly on the selected
        // item.
        String type = ((PartTypeComboBox)getComponent(3)).getSelectedItem().toString();
        String from = ((PartFromComboBox)getComponent(5)).getSelectedItem().toString();
        BB2Part part = new BB2Part(pn, type, from);
        // An unknown part stops here with a message, before any confirmation or server call.
        if(!PartActionManager.isPartExistent(part.getPartPk())) {
            EngineeringUtil.showPartNotExist(this, part.getPartPk());
            return null;
        }
        String message = WareHouseUtil.getString("ResetBB2PartAvgCostPane.Areyousurewanttoresetcostforpart", part.getPartNumber());
        int answer = CommonUI.showWarningConfirm(this, message, JOptionPane.YES_NO_OPTION);
        if(answer == JOptionPane.YES_OPTION) {
            EngServerActionManager.getInstance().resetBB2PartAvgCost(part);
            CommonUI.showSuccess(this);
        }
        // Every path returns null, including a declined confirmation, so no result view is opened.
        return null;
    }
}
