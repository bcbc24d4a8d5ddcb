/*
 * Home-page search entry for the principal setting. getSearchResultUI asks the server for the
 * principal record. If none exists, it returns an add dialog. Otherwise it returns a read-only
 * detail view loaded with that record.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.common.OIPrincipalVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class OperatingInstructionsPrincipalPane extends HomePageBaseSearchPane {

    public OperatingInstructionsPrincipalPane() {
        super(ManufacturingUtil.getString("OperatingInstructionsHomePage.OIPrincipalSetting"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        OIPrincipalVO vo = ManServerActionManager.getInstance().getOIPrincipal();
        // A null result means no record exists yet. Once the add pane succeeds, its getFollowingUI
        // opens the edit form.
        if (vo == null) {
            return AddUI.createAddDialog(new OperatingInstructionsPrincipalAddPane(), ManufacturingUtil.getString("AddOIprincipalPane.AddPrincipal"));
        } else {
            OperatingInstructionsPrincipalUI ui = new OperatingInstructionsPrincipalUI();
            ui.setVO(vo);
            return ui;
        }
    }

}
