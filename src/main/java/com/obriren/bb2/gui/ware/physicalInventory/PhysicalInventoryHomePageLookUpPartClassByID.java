/*
 * Home page field that looks up a part class by the typed ID and opens its detail window, or shows
 * a message when the ID is empty or no part class matches.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.common.PartClassVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.physicalInventory.cyclecount.PartClassDetailUI;

public class PhysicalInventoryHomePageLookUpPartClassByID extends HomePageSingleTextFieldSearchPane {
    public PhysicalInventoryHomePageLookUpPartClassByID() {
        super(WareHouseUtil.getString("PhysicalInventoryHomePageLookUpPartClassByID.2LookUpPartClass"), false);
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        String id = getTextField().getText();
        // Only an exactly empty field is rejected; text of spaces is sent to the server as the ID.
        if ("".equals(id)) {
            CommonUI.showMessage(this,WareHouseUtil.getString("PhysicalInventoryHomePageLookUpPartClassByID.IDRequried"));
            return null;
        }
        PartClassVO vo=WarehouseServerActionManager.getInstance().getPartClassByID(id);
        // A null from the server means no part class has this ID.
        if(vo==null){
            CommonUI.showNoData(this);
            return null;
        }
        PartClassDetailUI ui=new PartClassDetailUI();
        ui.setVO(vo);
        return ui;

    }
}
