/*
 * Handles an action on a cell holding a BillItemUsageResult by opening a BillLeafPathUI tab for
 * it. The bill key comes from the vo of the enclosing window when that window is a BomUI,
 * BomOnhandUI or BomCostUI, and is null for any other window.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillItemUsageResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.RightHyperRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;

import java.awt.Component;

public class BomLeafTotalRenderer extends RightHyperRenderer implements  CustomRenderer{
public  void actionPerformed(Component parent, Object value) {
       // Any other value type is ignored, so no tab opens.
       if (!(value instanceof BillItemUsageResult)) return;
        BillLeafPathUI ui = null;
        
        ClientUI parentWindow=ClientUtil.getClientUIForComponent(parent);
     
        if (parentWindow instanceof BomUI) {
         ui = new BillLeafPathUI(((BillItemUsageResult) value), ((BomUI)parentWindow).vo.getBillPk());
        }
        else if(parentWindow instanceof BomOnhandUI){
         ui = new BillLeafPathUI(((BillItemUsageResult) value), ((BomOnhandUI)parentWindow).vo.getBillPk());
        } 
        else if(parentWindow instanceof BomCostUI){
            ui = new BillLeafPathUI(((BillItemUsageResult) value), ((BomCostUI)parentWindow).vo.getBillInfo().getBillPk());
        }
        else
          ui = new BillLeafPathUI(((BillItemUsageResult) value), null);
        MainUI.getInstance().showTab(ui);
    }


}
