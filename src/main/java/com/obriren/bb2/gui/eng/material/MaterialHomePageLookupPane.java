/*
 * Looks up one material by the part key that the base search pane passes in and returns its detail
 * view. When the server has no material for that key, it shows a message naming the part number
 * and type and returns null instead of a view.
 */
package com.obriren.bb2.gui.eng.material;

import com.obriren.bb2.common.PartMaterialVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartHomePageBaseSearchPane;
import com.obriren.bb2.gui.server.EngServerActionManager;

/**
 * MaterialHomePageLookupPane searches for a material at home page and displays it.
 */
public class MaterialHomePageLookupPane extends PartHomePageBaseSearchPane {
    public MaterialHomePageLookupPane() {
        super(EngineeringUtil.getString("MaterialHomePageLookupPane.2LookupMaterial"), false);
    }

    protected ClientUI getSearchResultUI(PartPK pk) throws ServerActionException {
        // A null result means there is no material for this key, while a server failure propagates
        // to the caller as ServerActionException.
        PartMaterialVO partMaterialVO = EngServerActionManager.getInstance().getPartMaterialByPk(pk);
        if (partMaterialVO == null) {
            CommonUI.showMessage(this, EngineeringUtil.getString("MaterialHomePageLookupPane.MaterialNotExist",
                    new String[]{pk.getPartNumber(), pk.getPartType()}));
            
            return null;
        }

        // The detail view is filled with the fetched record before it is returned.
        MaterialUI ui = new MaterialUI();
        ui.setVO(partMaterialVO);

        return ui;
    }
}
