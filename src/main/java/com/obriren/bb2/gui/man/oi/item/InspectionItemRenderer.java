/*
 * Renders the item number cell as a centered link. Activating it fetches that row's item by key
 * and opens its detail view as a tab in the main window.
 */
package com.obriren.bb2.gui.man.oi.item;

import com.obriren.bb2.common.InspectionItemVO;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;

import java.awt.Component;

public class InspectionItemRenderer extends CenteredHyperRenderer implements CustomRenderer {

    public void actionPerformed(Component parent, Object value) {
        MainUI.getInstance().showTab(
                InspectionItemActionManager.createDetailUI(parent, ((InspectionItemVO) value).getPk()));
    }

}
