/*
 * Shows every cell in its column as the same translated PFEP link label, whatever the cell holds.
 * When a link is acted on, the row object gives a bill number and type. The bill, with its part
 * information, is fetched from the server in the client's language and opened in a new BomPFEPUI
 * tab. Row types other than the two handled ones are ignored.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.BOMCanAssyListResult;
import com.obriren.bb2.common.BillOnHandWithPartInfoResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkOrderItemCanAssyResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.man.pfep.BomPFEPUI;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.Component;

import javax.swing.JTable;

public class PFEPRenderer extends DefaultHyperRenderer implements CustomRenderer {
  
  /**
   * The value is the row object rather than the label text drawn by getTableCellRendererComponent,
   * since the type tests below need the domain result.
   */
  public void actionPerformed(Component parent,Object value) {
     BillPK billPK = new BillPK();
     if(value instanceof WorkOrderItemCanAssyResult){
       WorkOrderItemCanAssyResult woa = (WorkOrderItemCanAssyResult)value;
       billPK.setBillNumber(woa.getPartNumber());
       billPK.setBillType(woa.getPartType());
     }else if(value instanceof BOMCanAssyListResult){
       BOMCanAssyListResult bom = (BOMCanAssyListResult)value;
       PartPK partPK = bom.getPk();
       // A BOM row without a part key cannot name a bill, so nothing is opened.
       if(partPK == null) return ;
       billPK.setBillNumber(partPK.getPartNumber());
       billPK.setBillType(partPK.getPartType());
     }else return;
     BomPFEPUI ui = new BomPFEPUI();
     try {
        BillOnHandWithPartInfoResult bom = EngServerActionManager.getInstance().getBillOnHandWithPartInfoResultByBillPk(billPK,ClientContext.getLanguageCode());
        // A null result means no bill exists for that key, and the user is told so instead of
        // getting an empty tab.
        if(bom == null){
          EngineeringUtil.showBomNotExist(parent, billPK);
          return;
        }
        ui.setVO(new BomPFEPUI.BomPFEPUIData(bom,1));
        MainUI.getInstance().showTab(ui);
     } catch (ServerActionException ex) {
       // Server failures are reported to the user against the parent component, and no tab is
       // opened.
       ClientUtil.showException(parent, ex);
     }
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    // The cell's real value is replaced before rendering, so the row data never shows in this
    // column.
    value = WorkOrderUtil.getString("WorkOrderItemCanAssyListUI.PFEP");
     return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
  }
  
   @Override
  public boolean isHyperLinkable(JTable table, int row , int column){
    // Every cell in the column is treated as a link.
    return true;
  }
  
}
