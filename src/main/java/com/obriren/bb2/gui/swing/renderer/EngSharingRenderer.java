/*
 * Hyperlink renderer whose action builds an EngSharingDetailUI for the clicked
 * EngineeringSharingVO and shows it as a tab in the main window. The value must be of that type,
 * and the parent component is not used.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.EngineeringSharingVO;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.eng.part.engsharing.EngSharingDetailUI;
import com.obriren.bb2.gui.swing.DefaultHyperRenderer;

import java.awt.Component;

public class EngSharingRenderer extends DefaultHyperRenderer implements CustomRenderer {


    public void actionPerformed(Component parent, Object value) {
        EngSharingDetailUI ui = new EngSharingDetailUI();
        ui.setVO((EngineeringSharingVO) value);
        MainUI.getInstance().showTab(ui);
    }
}
