/*
 * Draws a link-style cell with a localized roll-up label and, when activated, asks the server to
 * roll up the standard cost for that result's part, then passes the part keys it returns to the
 * enclosing RollupUI.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RollUPPartStandardCostResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.util.Collection;

import javax.swing.JTable;

public class RollupRenderer extends CenteredHyperRenderer implements CustomRenderer  {
    public RollupRenderer() {
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The label is fixed for every row; the cell value is used only on activation.
        String translatedValue = WareHouseUtil.getString("RollUPPartStandardCostResult.rollupMe");
        return super.getTableCellRendererComponent(table, translatedValue, isSelected, hasFocus, row, column);
    }

    public void actionPerformed(Component parent, Object value) {
        // The clicked component must sit inside a RollupUI; this cast runs outside the try, so a
        // ClassCastException from it propagates instead of being shown.
        RollupUI ui = (RollupUI)ClientUtil.getClientUIForComponent(parent);
        RollUPPartStandardCostResult result = (RollUPPartStandardCostResult)value;
        try {
            Collection<PartPK> partPKs = EngServerActionManager.getInstance().rollupPartStandardCost(result.getPk());
            // The full collection the server returns goes to rollupDone, not only the clicked
            // part's key.
            ui.rollupDone(partPKs);
        }
        catch (ServerActionException ex) {
            // On a server error rollupDone is not called and the error is shown against the
            // RollupUI.
            ClientUtil.showException(ui, ex);
        }
    }
}
