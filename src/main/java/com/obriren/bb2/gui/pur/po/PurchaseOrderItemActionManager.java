/*
 * Connects purchase-order item list screens to the purchase-order editors, and opens part-specific
 * item lists as tabs. The add, detail and edit hooks read an MPO flag or a PO number from
 * whichever of two list UI or row types is present, then hand off to PurchaseOrderActionManager or
 * PurchasingUtil. An unrecognised row gives null. showPurchaseOrderItemsOfPart builds an anonymous
 * list UI whose count, page and quick-search queries go to ManServerActionManager when tool is
 * true, and otherwise to the open-item queries of PurchasingServerActionManager. In the non-tool
 * case it also adds a button that opens a second tab listing all items for the part.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PurchaseOrderItemListResult;
import com.obriren.bb2.common.PurchaseOrderOpenDueListResult;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.ListUIOperationButton;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

public class PurchaseOrderItemActionManager extends AbstractActionManager {

    public PurchaseOrderItemActionManager(AbstractListUI listUI) {
        super(listUI);
    }


    @Override
    protected ClientUI getAddUI() {
        ClientUI result;
        // If the list UI is neither of the two known types, mpo stays false and the add UI for a
        // non-MPO order is requested.
        boolean mpo = false;
        if (getListUI() instanceof PurchaseOrderItemListUI) {
            mpo = ((PurchaseOrderItemListUI) getListUI()).isMpo();
        } else if (getListUI() instanceof PurchaseOrderOpenDueListUI) {
            mpo = ((PurchaseOrderOpenDueListUI) getListUI()).isMpo();
        }
        result = PurchaseOrderActionManager.getAddUI(mpo);
        return result;
    }

    @Override
    protected ClientUI getDetailUI(Object selectedObject) throws ServerActionException {
        String poNumber = null;
        if (selectedObject instanceof PurchaseOrderItemListResult) {
            poNumber = ((PurchaseOrderItemListResult) selectedObject).getPoNumber();
        } else if (selectedObject instanceof PurchaseOrderOpenDueListResult) {
            poNumber = ((PurchaseOrderOpenDueListResult) selectedObject).getPoNumber();
        }
        // A row of any other type leaves poNumber null, so null is returned before any server call
        // is made.
        if (poNumber == null) {
            return null;
        }
        // The order is fetched by number first; the editor is then picked by the number held in
        // the fetched VO, and that VO is loaded into the editor before it is returned.
        PurchaseOrderVO vo = PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(poNumber);
        PurchaseOrderUI poui = PurchasingUtil.getPurchaseOrderUI(vo.getPurchaseOrderNumber());
        poui.setVO(vo);
        return poui;
    }

    @Override
    protected ClientUI getEditUI(Object selectedObject) throws ServerActionException {
        String poNumber = null;
        if (selectedObject instanceof PurchaseOrderItemListResult) {
            poNumber = ((PurchaseOrderItemListResult) selectedObject).getPoNumber();
        } else if (selectedObject instanceof PurchaseOrderOpenDueListResult) {
            poNumber = ((PurchaseOrderOpenDueListResult) selectedObject).getPoNumber();
        }
        if (poNumber == null) {
            return null;
        }
        // Unlike the detail path, editing fetches nothing here; it passes the list UI and the PO
        // number to createUpdateUI.
        return PurchaseOrderActionManager.createUpdateUI(getListUI(), poNumber);
    }



    /**
     * Returns the company setting's isRefNAPO flag. A null settings object gives false. A
     * ServerActionException is shown to the user through ClientUtil.showException and also gives
     * false.
     */
    public static boolean isUsePOOfNARel() {
        try {
            CompanyVO ve = CompanySettingServerActionManager.getInstance().getCompanySettings();
            if(ve==null){
                return false;
            }else{
                return ve.isRefNAPO();
            }
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
        }
        return false;
    }

    public static void showPurchaseOrderItemsOfPart(final PartPK partPk, final boolean tool) {

        // The anonymous list captures partPk and tool. Every count, page and quick-search override
        // checks tool, so one list class serves both the tool view and the open-orders view.
        PurchaseOrderItemListUI poItemListUI = new PurchaseOrderItemListUI(tool) {

            @Override
            public int getTotalCount() throws ServerActionException {
                if (tool) {
                    return ManServerActionManager.getInstance().getPurchaseOrderItemCountByPartPk(partPk);
                }
                return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderItemCountByPartPk(partPk);
            }

            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                if (tool) {
                    return ManServerActionManager.getInstance().findPurchaseOrderItemsByPartPk(partPk, firstIndex, length);
                }
                return PurchasingServerActionManager.getInstance().findOpenPurchaseOrderItemsByPartPk(partPk, firstIndex, length);
            }

            @Override
            public int getCountOnQuickSearch(String keywords) throws ServerActionException {
                if (tool) {
                    // Quick search keeps the part type of the original partPk and replaces only
                    // the part number with the typed keywords. For example, typing "A-100" on a
                    // list for a part of type T counts and queries PartPK("A-100", T).
                    return ManServerActionManager.getInstance().getPurchaseOrderItemCountByPartPk(new PartPK(keywords, partPk.getPartType()));
                }
                return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderItemCountByPartPk(new PartPK(keywords, partPk.getPartType()));
            }

            @Override
            public Collection getDataOnQuickSearch(String keywords, int firstIndex, int length) throws ServerActionException {
                if (tool) {
                    return ManServerActionManager.getInstance().findPurchaseOrderItemsByPartPk(new PartPK(keywords, partPk.getPartType()), firstIndex, length);
                } else {
                    return PurchasingServerActionManager.getInstance().findOpenPurchaseOrderItemsByPartPk(new PartPK(keywords, partPk.getPartType()), firstIndex, length);
                }
            }

            @Override
            public String getQuickSearchTitle(String searchText) {
                if (tool) {
                    // The tool title passes the list's own getSearchText() rather than the
                    // searchText argument, with an empty string as the second format argument.
                    return PurchasingUtil.getString("PurchaseOrderHomePageByPNSearchPane.HeaderTitle", new String[]{getSearchText(), ""});
                }
                // The title is the localised prefix followed by number, a comma, the part type and
                // a closing bracket. The same pattern is used for the window and header titles
                // below.
                return PurchasingUtil.getString("PurchaseOrderItemActionManager.OpenPurchaseOrdersbyPartNumber") + searchText + "," + partPk.getPartType() + "]";
            }
        };

        // Seeds the list's search text with the part number it was opened for.
        poItemListUI.setSearchText(partPk.getPartNumber());
        if (tool) {
            poItemListUI.setTitle(PurchasingUtil.getString("PurchaseOrderHomePageByPNSearchPane.Title"));
            poItemListUI.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePageByPNSearchPane.HeaderTitle", new String[]{partPk.getPartNumber(), partPk.getPartType()}));
        } else {
            poItemListUI.setTitle(PurchasingUtil.getString("PurchaseOrderItemActionManager.OpenPurchaseOrdersbyPartNumber") + partPk.getPartNumber() + "," + partPk.getPartType() + "]");
            poItemListUI.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderItemActionManager.OpenPurchaseOrdersbyPartNumber") + partPk.getPartNumber() + "," + partPk.getPartType() + "]");


            // Only the non-tool view gets this relation button. Clicking it builds a fresh list
            // for the same part backed by PurchasingServerActionManager's all-items queries
            // instead of the open-only ones, and shows it as another tab.
            ListUIOperationButton btn = new ListUIOperationButton(PurchasingUtil.getString("PurchaseOrderItemActionManager.AllPOs"));
            btn.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    PurchaseOrderItemListUI qcui = new PurchaseOrderItemListUI(tool) {

                        @Override
                        public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                            return PurchasingServerActionManager.getInstance().findPurchaseOrderItemsByPartPk(partPk, firstIndex, length);
                        }

                        @Override
                        public int getTotalCount() throws ServerActionException {
                            return PurchasingServerActionManager.getInstance().getPurchaseOrderItemCountByPartPk(partPk);
                        }

                        @Override
                        public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
                            return PurchasingServerActionManager.getInstance().findPurchaseOrderItemsByPartPk(new PartPK(searchText, partPk.getPartType()), firstIndex, length);
                        }

                        @Override
                        public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                            return PurchasingServerActionManager.getInstance().getPurchaseOrderItemCountByPartPk(new PartPK(searchText, partPk.getPartType()));
                        }

                        @Override
                        public String getQuickSearchTitle(String searchText) {
                            // Here the quick-search title is formatted with the typed text and the
                            // original part type.
                            return PurchasingUtil.getString("PurchaseOrderHomePageByPNSearchPane.HeaderTitle", new String[]{searchText, partPk.getPartType()});
                        }
                    };
                    qcui.setSearchText(partPk.getPartNumber());
                    qcui.setTitle(PurchasingUtil.getString("PurchaseOrderItemActionManager.AllPurchaseOrdersbyPartNumber") + partPk.getPartNumber() + "," + partPk.getPartType() + "]");
                    qcui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderItemActionManager.AllPurchaseOrdersbyPartNumber") + partPk.getPartNumber() + "," + partPk.getPartType() + "]");
                    MainUI.getInstance().showTab(qcui);
                }

            });
            poItemListUI.getOperationPane().addRelationButton(btn);
        }

        // The list is shown as a tab in both branches, after any relation button has been added.
        MainUI.getInstance().showTab(poItemListUI);
    }
}
