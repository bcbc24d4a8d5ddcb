/*
 * Connects the list of items in one vendor contract price to its add, view, edit and delete
 * actions, plus a separate action that opens the part behind a selected row. Each UI it creates
 * takes the owning VendorContractPriceUI from the list UI's ui field, so the list must be attached
 * to that parent before any action runs.
 */
package com.obriren.bb2.gui.pur.vcp;

import com.obriren.bb2.common.ContractPriceItemVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.VendorContractPriceItemVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * <p>Title: Purchasing module</p>
 */
public class VendorContractPriceItemActionManager extends AbstractActionManager {
    private ActionListener partAction = null;

    public VendorContractPriceItemActionManager(VendorContractPriceItemListUI listUI) {
        super(listUI);

        // Built once in the constructor and returned unchanged by getPartAction, so every caller
        // shares the same listener.
        partAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                AbstractListUI ui = getListUI();
                // Does nothing unless exactly one row is selected. With zero or several rows
                // selected, no part window opens.
                if (ui.getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().
                                        get(0);
                    // The row object sits in the last cell of the row vector, and the part key is
                    // read from it.
                    Object o = currentRow.get(currentRow.size() - 1);
                    ContractPriceItemVO vo = (ContractPriceItemVO) o;
                    PartActionManager.showPart(ui, new PartPK(vo.getPk().getPartNumber(), vo.getPk().
                            getPartType()));
                }
            }
        };
    }

    protected ClientUI getAddUI() {
        // The add dialog takes its contract number and name from the parent contract's vo, so
        // every new item belongs to the contract that is open.
        VendorContractPriceUI parent = ((VendorContractPriceItemListUI) getListUI()).ui;
        return AddUI.createAddDialog(
                new VendorContractPriceItemAddPane((VendorContractPriceItemListUI) getListUI(),
                parent.vo.getContractNumber(), parent.vo.getContractName()),
                SalesUtil.getString("ContractPriceItemActionManager.AddItem"));
    }

    protected void deleteVO(Object o) throws ServerActionException {
        PurchasingServerActionManager.getInstance().deleteVendorContractPriceItem((VendorContractPriceItemVO)o);
    }

    /**
     * Deletion is always allowed; deleteVO sends the item to the server's delete call.
     */
    protected boolean isDeletable() {
        return true;
    }

    protected ClientUI getDetailUI(Object o) {
        VendorContractPriceItemUI ui = new VendorContractPriceItemUI(
                ((VendorContractPriceItemListUI) getListUI()).ui);
        ui.setVO((VendorContractPriceItemVO)o);
        return ui;
    }

    protected ClientUI getEditUI(Object vo) {
        return new VendorContractPriceItemEditUI(((VendorContractPriceItemListUI)getListUI()).ui, (VendorContractPriceItemVO)vo);
    }

    public ActionListener getPartAction() {
        return partAction;
    }

}
