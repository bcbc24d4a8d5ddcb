/*
 * Supplies the actions for a list of purchase-order receiver items, and opens part-filtered lists
 * of those items. Adding is turned off. Detail fetches the whole receiver from the warehouse
 * server by the row's receiver number. Edit hands off to ReceiverActionManager's update screen.
 * showReceiversOfPart opens a tab of open receiver items for one part, paged and quick-searched
 * through the server, with a button that opens a second tab listing every receiver item of that
 * part. In both tabs, quick search keeps the original part type and swaps in the typed part
 * number.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.POReceiverItemListResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ReceiverVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.ListUIOperationButton;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

public class ReceiverItemActionManager extends AbstractActionManager{
    /**
     * 
     * @param ui
     *            the CommonList UI that this taskset manager used for
     */
    public ReceiverItemActionManager(AbstractListUI ui) {
        // The list UI passed up here is what getListUI() later returns, and it serves as the
        // parent for messages and update screens.
        super(ui);

    }

    /**
     *method inherited
     */
    protected ClientUI getAddUI() {
        // No add screen exists; isAddable below returns false to match.
        return null;
    }

    /**
     *
     * @return return false
     */
    public boolean isAddable(){
        return false;
    }
    /**
     *method inherited
     */
    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        // vo is expected to be one row of the list, a POReceiverItemListResult; any other type
        // fails the cast with ClassCastException.
        POReceiverItemListResult resultVO = (POReceiverItemListResult) vo;
        if (resultVO == null) {
            return null;
        }
        // The row carries only the receiver number, so the full receiver is loaded from the
        // server; a ServerActionException from the lookup propagates to the caller.
        ReceiverVO reveiverVo = WarehouseServerActionManager.getInstance()
                .getReceiverById(resultVO.getReceiverNumber());
        if(reveiverVo== null){
            // When the server has no receiver with that number, the user is shown a message naming
            // the number, and null is returned so no tab opens.
            CommonUI.showMessage(getListUI(), WareHouseUtil.getString("ReceiverActionManager.NoReceiverFound", resultVO.getReceiverNumber()));
            return null;
        }

        ReceiverUI ui = new ReceiverUI();
        ui.setVO(reveiverVo);
        return ui;
    }
    /**
     *method inherited
     */
    protected ClientUI getEditUI(Object vo) {
        POReceiverItemListResult resultVO = (POReceiverItemListResult) vo;
        // A null row gives null, so no update screen is created.
        if (resultVO != null)
            return ReceiverActionManager
                    .createUpdateUI(getListUI(), resultVO.getReceiverNumber());
        return null;
    }

    /**
     * show the open receiver items of a part
     * @param partPk which part to filter the receiver
     */
    public static void showReceiversOfPart(final PartPK partPk) {
        //show open receiver items
        ReceiverItemListUI ui = new ReceiverItemListUI() {
            // Paging arguments pass straight through, while the filter stays fixed to the partPk
            // captured from the method argument.
            public Collection queryFromServer(int firstIndex, int length)
                    throws ServerActionException {
                return WarehouseServerActionManager.getInstance()
                        .findOpenPOReceiverItemsByPartPK(partPk, firstIndex,
                                length);
            }

            public int getTotalCount() throws ServerActionException {
                return WarehouseServerActionManager.getInstance()
                        .getOpenPOReceiverItemsCountByPartPK(partPk);
            }
            
            /**
             * Get Quick Search Title
             */            
            public String getQuickSearchTitle(String searchText) {
                // The title is the localized prefix, then the search text, a comma, the part type
                // and "]"; for search text P100 it reads prefix + "P100," + type + "]".
                return WareHouseUtil.getString("ReceiverItemActionManager.OpenReceiversSearchbyPartNumber")+searchText+","+partPk.getPartType()+"]";
            }

            // A new key is built from the typed text and the original part type, so quick search
            // can move to another part number but never to another type.
            public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().getOpenPOReceiverItemsCountByPartPK(
                        new PartPK(searchText,partPk.getPartType()));
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int maxCount) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findOpenPOReceiverItemsByPartPK(
                        new PartPK(searchText,partPk.getPartType()),firstIndex,maxCount);
            }
        };
        // The search box starts out filled with the part's own number.
        ui.setSearchText(partPk.getPartNumber());
        ui.setTitle(WareHouseUtil.getString("ReceivingPOHomePageByDateSearchPane.OpenReceiversSearchbyPartNumber")+partPk.getPartNumber()+","+partPk.getPartType()+"]");
        ui.setHeaderTitle(WareHouseUtil.getString("ReceivingPOHomePageByDateSearchPane.OpenReceiversSearchbyPartNumber")+partPk.getPartNumber()+","+partPk.getPartType()+"]");
        
        // This button shows all receiver items of the part
        ListUIOperationButton btn = new ListUIOperationButton(WareHouseUtil
                .getString("ReceiverItemActionManager.AllReceiver"));
        // Each click builds and shows a new tab, and the open-items tab stays where it is.
        btn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                ReceiverItemListUI ui = new ReceiverItemListUI() {

                    // This matches the outer list, but the find and count calls are the ones
                    // without the open-only restriction.
                    public Collection queryFromServer(int firstIndex,
                            int length) throws ServerActionException {
                        return WarehouseServerActionManager.getInstance()
                                .findPOReceiverItemsByPartPK(partPk,
                                        firstIndex, length);
                    }

                    public int getTotalCount() throws ServerActionException {
                        return WarehouseServerActionManager.getInstance()
                                .getPOReceiverItemsCountByPartPK(partPk);
                    }
                    
                    public String getQuickSearchTitle(String searchText) {
                        return WareHouseUtil.getString("ReceivingPOHomePageByDateSearchPane.AllReceiversSearchbyPartNumber")+searchText+","+partPk.getPartType()+"]";
                    }

                    public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                        return WarehouseServerActionManager.getInstance().getPOReceiverItemsCountByPartPK(
                                new PartPK(searchText,partPk.getPartType()));
                    }

                    public Collection getDataOnQuickSearch(String searchText, int firstIndex, int maxCount) throws ServerActionException {
                        return WarehouseServerActionManager.getInstance().findPOReceiverItemsByPartPK(
                                new PartPK(searchText,partPk.getPartType()),firstIndex,maxCount);
                    }
                };
                ui.setSearchText(partPk.getPartNumber());
                ui.setTitle(WareHouseUtil.getString("ReceivingPOHomePageByDateSearchPane.AllReceiversSearchbyPartNumber")+partPk.getPartNumber()+","+partPk.getPartType()+"]");
                ui.setHeaderTitle(WareHouseUtil.getString("ReceivingPOHomePageByDateSearchPane.AllReceiversSearchbyPartNumber")+partPk.getPartNumber()+","+partPk.getPartType()+"]");
                MainUI.getInstance().showTab(ui);
            }

        });
        // The button goes into the first tab's operation pane before that tab is shown.
        ui.getOperationPane().addRelationButton(btn);

        MainUI.getInstance().showTab(ui);
    }

}
