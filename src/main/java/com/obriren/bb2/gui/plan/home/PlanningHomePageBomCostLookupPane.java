/*
 * Takes a part number from a text field and a part type from a combo box, then looks up the BOM
 * cost for that bill on the server. If the cost is found, it returns a BomCostUI showing it. An
 * empty number or a missing cost shows a message and returns null instead.
 */
package com.obriren.bb2.gui.plan.home;

import com.obriren.bb2.common.BillDetailCostResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.bom.BomCostUI;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import javax.swing.JTextField;

public class PlanningHomePageBomCostLookupPane extends HomePageDoubleRowSearchPane {
    /**
     * The two labelled rows are the part number text field and the part type combo, and the last
     * string labels the search button.
     */
    public PlanningHomePageBomCostLookupPane() {
        super(PlanningUtil
              .getString("PlanningHomePageBomCostLookupPane.Super"), PlanningUtil
                          .getString("PlanningHomePageBomCostLookupPane.Type"), new JTextField(),
              new PartTypeComboBox(), PlanningUtil.getString("PlanningHomePageBomCostLookupPane.2LookUpBOMCost"));

    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The number is trimmed, so an input of "  P100 " becomes "P100", and an input of only
        // spaces counts as empty.
        String partNumber = ((JTextField) getComponentOne()).getText().trim();
        String partType = ((PartTypeComboBox) getComponentTwo()).getSelectedItem()
            .toString();
        // The bill key takes the part number and part type as its bill number and bill type.
        BillPK pk = new BillPK();
        PartPK partPk = new PartPK();
        pk.setBillNumber(partNumber);
        pk.setBillType(partType);
        partPk.setPartNumber(partNumber);
        partPk.setPartType(partType);
        // An empty number is rejected with a message and null before any server call is made.
        if (partNumber.equals("")) {
            CommonUI.showMessage(this, PlanningUtil
                                 .getString("PlanningHomePageBomCostLookupPane.BOMrequired"));
            return null;
        } else {
            // The client's language code goes with the request, so the cost result comes back for
            // the current language.
            String langCode = ClientContext.getLanguageCode();
            BillDetailCostResult vo = EngServerActionManager.getInstance()
                .getBillDetailCostResult(pk, langCode);
            if (vo != null) {
                BomCostUI ui = new BomCostUI();
                ui.setVO(vo);
                
                return ui;
            }else {
                // The not-found message is filled with the bill number and bill type that were
                // searched.
                CommonUI.showMessage(this, PlanningUtil
                                     .getString("PlanningHomePageBomCostLookupPane.NoBOMcostfound", new String[] {
                                         pk.getBillNumber(), pk.getBillType()}));
                return null;
            }
        }
    }
}
