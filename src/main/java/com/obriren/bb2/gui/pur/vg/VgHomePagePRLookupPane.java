package com.obriren.bb2.gui.pur.vg;

import com.obriren.bb2.common.PfReceiverVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.pr.PRDetailUI;

/**
 * Vendor group查找Pr-Receiver功能。
 */
public class VgHomePagePRLookupPane extends HomePageSingleTextFieldSearchPane {

    public VgHomePagePRLookupPane() {
        // canEmpty false: an empty field is rejected with a message, unlike the list searches,
        // which pass true.
        super(PurchasingUtil.getString("VgHomePagePRLookupPane.2LookUpProformaReceiver"), false);
        // Proforma receiver numbers start with "PR", so the field starts out holding that prefix.
        getTextField().setText("PR");
    }

    /**
     * 查找界面的搜索结果界面。
     *
     * @param value 用户的输入。
     * @return 符合条件的结果界面。
     * @throws ServerActionException 获取数据异常。
     */
    @SuppressWarnings("unchecked")
    protected ClientUI getSearchResultUI(String value) throws ServerActionException {
        try {
            // The value is sent as typed, and a null result means no receiver has that number.
            PfReceiverVO vo = PurchasingServerActionManager.getInstance().getPfReceiver(value);
            if (vo == null) {
                CommonUI.showNoData(this);
                // Returning null means no result UI is opened once the no-data notice has been
                // shown.
                return null;
            } else {
                PRDetailUI ui = new PRDetailUI();
                ui.setVO(vo);
                return ui;
            }
        } catch (ServerActionException ex) {
            // A server error is shown here and not rethrown, so callers get null for both not
            // found and failure.
            ClientUtil.showException(ex);
        }
        return null;
    }
}
