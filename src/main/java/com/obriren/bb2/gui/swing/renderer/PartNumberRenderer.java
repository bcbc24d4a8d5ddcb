/*
 * Opens a new tab listing the parts that match a clicked part number. The tab is an anonymous
 * PartListUI whose list and count queries both call EngServerActionManager's part-like lookups
 * with the captured number and an empty second filter, so the rows and the total use the same
 * criteria.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartListUI;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.DefaultHyperRenderer;

import java.awt.Component;
import java.util.Collection;

/**
 * Description: <br>
 * <p>This class renders cells in a JTable to be DefaultHyperRenderer</p>
 * <p>The value inside the cell is the part number</p>
 * <p>Actions to be performed is queued inside the actionPerformed method.</p>
 */
public class PartNumberRenderer extends DefaultHyperRenderer implements ActionRenderer {

    public void actionPerformed(Component parent, Object value) {
        // The cell value must be a String; a null value opens nothing.
        final String partNumber = (String) value;
        if (partNumber == null) {
            return;
        }
        PartListUI ui = new PartListUI() {

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return EngServerActionManager.getInstance().
                        findPartsByPartLike(partNumber, "", 0, 500);
            }

            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().
                        getPartsCountByPartLike(partNumber, "");
            }
        };
        // The title and header resources both receive the part number and "ALL" as their two
        // arguments.
        ui.setTitle(EngineeringUtil.getString("PartHomePageSearchPane.ResultUI.Title", new String[]{partNumber, "ALL"}));
        ui.setHeaderTitle(EngineeringUtil.getString("PartHomePageSearchPane.ResultUI.HeaderTitle", new String[]{partNumber, "ALL"}));
        MainUI.getInstance().showTab(ui);
    }
}
