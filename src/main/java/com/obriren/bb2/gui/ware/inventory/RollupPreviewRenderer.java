/*
 * Draws a link-style cell showing the localized preview label and, when the cell is activated,
 * loads the bill behind a roll-up result and opens it in a RollupPreviewUI tab. The cell value is
 * not displayed, but on activation it is used as the RollUPPartStandardCostResult.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BillWithPartInfoResult;
import com.obriren.bb2.common.RollUPPartStandardCostResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.eng.bom.BomUI;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;

import javax.swing.JTable;

public class RollupPreviewRenderer extends CenteredHyperRenderer implements CustomRenderer {
    public RollupPreviewRenderer() {
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The label is the same on every row; the value argument is not shown.
        String translatedValue = WareHouseUtil.getString("RollUPPartStandardCostResult.Preview");
        return super.getTableCellRendererComponent(table, translatedValue, isSelected, hasFocus, row, column);
    }

    public void actionPerformed(Component parent, Object value) {
        RollUPPartStandardCostResult result = (RollUPPartStandardCostResult)value;
        // The bill key is built from the result's own key, and the bill is then fetched with part
        // information in the client's language code.
        BillPK pk = new BillPK(result.getPk());
        try {
            BillWithPartInfoResult vo = EngServerActionManager.getInstance().getBillWithPartInfoByBillPk(pk, ClientContext.getLanguageCode());
            BomUI.BomUIData data = new BomUI.BomUIData(vo, false);
            // setVO must follow construction, because RollupPreviewUI's title and its roll-up
            // button read the data stored there.
            RollupPreviewUI ui = new RollupPreviewUI();
            ui.setVO(data);
            MainUI.getInstance().showTab(ui);
        }
        catch (Exception ex) {
            ClientUtil.showException(parent, ex);
        }
    }
}
