/*
 * Read-only action manager for the ARPaymentRunListUI list; it builds detail views of payment
 * runs. A static entry opens one run by number in a main-window tab.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.common.ARPaymentRunVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.awt.Component;

public class ARPaymentRunActionManager extends AbstractActionManager {

    @Override
    protected boolean isAddable() {
        return false;
    }

    @Override
    protected boolean isUpdateable() {
        return false;
    }

    public ARPaymentRunActionManager(ARPaymentRunListUI ui) {
        super(ui);
    }

    @Override
    protected ClientUI getAddUI() {
        return null;
    }

    /**
     * The row object must be an ARPaymentRunVO; only its payment run number is read, and the full
     * record is fetched again from the server. On a failed fetch, the error is shown and the view
     * is returned with a null VO.
     */
    @Override
    protected ClientUI getDetailUI(Object o) {
        ARPaymentRunDetailUI ui = new ARPaymentRunDetailUI();
        ARPaymentRunVO vo = null;
        try {
            vo = AccountingServerActionManager.getInstance().getARPaymentRunByPk(((ARPaymentRunVO) o).getPaymentRunNumber());
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        ui.setVO(vo);
        return ui;
    }

    /**
     * If the lookup throws, the error is shown and no tab is opened.
     */
    public static void showARPaymentRun(Component parent, String payRunNum) {
        try {
            ARPaymentRunDetailUI ui = new ARPaymentRunDetailUI();
            ARPaymentRunVO vo = AccountingServerActionManager.getInstance().getARPaymentRunByPk(payRunNum);
            ui.setVO(vo);
            MainUI.getInstance().showTab(ui);
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }
}
