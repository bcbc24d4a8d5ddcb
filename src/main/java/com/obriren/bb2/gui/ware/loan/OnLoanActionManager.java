/*
 * Gathers the actions that open, create and update on-loan records and that show their receiver
 * and shipper records. Each path fetches the current record from the warehouse server by loan
 * number or id, places it in a detail, tab or update UI, and reports a ServerActionException to
 * the user instead of throwing it. createUpdateUI builds a four-step update wizard whose steps and
 * finish action all share one fetched OnLoanVO. It is reached from getEditUI here and from the add
 * pane once a loan has been created.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.OnLoanListResult;
import com.obriren.bb2.common.OnLoanVO;
import com.obriren.bb2.common.OnloanReceiverVO;
import com.obriren.bb2.common.OnloanShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.receiving.OnLoanReceiverUI;
import com.obriren.bb2.gui.ware.shipping.OnLoanShipperDetailUI;

import java.awt.Component;
import java.util.Vector;

public class OnLoanActionManager extends AbstractActionManager {
    public OnLoanActionManager(AbstractListUI listUI) {
        super(listUI);
    }

    protected ClientUI getAddUI() {
        return createAddUI();
    }

    /**
     * The list row only carries a summary, so the full OnLoanVO is fetched again by its loan
     * number before the detail UI is filled; a row of any other type fails the cast.
     */
    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        OnLoanListResult infoVO = (OnLoanListResult)vo;
        OnLoanVO onLoanVO = WarehouseServerActionManager.getInstance().getOnLoanByLoanNumber(infoVO.getLoanNumber());
        OnLoanUI onLoanUI = new OnLoanUI();
        onLoanUI.setVO(onLoanVO);
        return onLoanUI;
    }

    /**
     * Uses the list UI as the parent component, so fetch errors appear over the list; the result
     * is null when that fetch fails.
     */
    protected ClientUI getEditUI(Object vo) {
        OnLoanListResult infoVO = (OnLoanListResult)vo;
        return createUpdateUI(getListUI(), infoVO.getLoanNumber());
    }

    /**
     * Static so that home-page panes can open the same add dialog without a list UI.
     */
    public static ClientUI createAddUI() {
        return
            AddUI.createAddDialog(new OnLoanAddPane()
                , WareHouseUtil.getString("OnLoanHomePage.2AddOnLoan"));
    }

    /*通过loan number 获取OnLoanUI实例*/
    public static void showOnLoan(Component parent, String loanNumber) {
        try {
            OnLoanVO vo = WarehouseServerActionManager.getInstance().getOnLoanByLoanNumber(loanNumber);
            // A null result means the server knows no loan with that number, and the message names
            // the number.
            if (vo == null) {
                CommonUI.showMessage(parent, WareHouseUtil.getString("OnLoanActionManager.OnLoandoesnotexist", loanNumber));
            } else {
                OnLoanUI ui = new OnLoanUI();
                ui.setVO(vo);
                MainUI.getInstance().showTab(ui);
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
    }

    /**
     * Returns null after showing the error when the loan cannot be fetched, so every caller has to
     * accept a null UI.
     */
    public static ClientUI createUpdateUI(Component parent, String loanNumber) {
        try {
            OnLoanVO vo = WarehouseServerActionManager.getInstance().getOnLoanByLoanNumber(loanNumber);
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            // Steps are shown in the order they are added: overview, general, items, description.
            // All four edit the same vo instance.
            steps.add(new UWOnLoanOverviewPane(vo));
            steps.add(new UWOnLoanGeneralPane(vo));
            steps.add(new UWOnLoanItemPane(vo));
            steps.add(new UWOnLoanDescriptionPane(vo));

            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
                public Object submitToServer() throws Exception {
                    // The update returns the loan number, and the loan is re-read with it so the
                    // result reflects what the server stored rather than the edited copy.
                    String onloanNumber = WarehouseServerActionManager.getInstance().updateOnLoan((OnLoanVO)this.vo);
                    return WarehouseServerActionManager.getInstance().getOnLoanByLoanNumber(onloanNumber);
                }

                public ClientUI getDetailUI() throws Exception {
                    return new OnLoanUI();
                }
            };
            // The wizard title is the localized update caption, a space, then the loan number.
            return
                UpdateUIFactory.createUpdateUI(WareHouseUtil.getString("OnLoanActionManager.UpdateOnLoan") + " " + loanNumber,
                    steps,
                    finishAction);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
            return null;
        }
    }
    //show onLoan receiver 
    public static void showOnloanReceiver(String id){
        // Unlike showOnLoan, there is no null check and no parent; the UI opens as its own window,
        // and errors are shown without an owner component.
        try {
		  OnloanReceiverVO onloanReceiverVO = WarehouseServerActionManager.getInstance().getOnloanReceiver(id);
		  OnLoanReceiverUI ui = new OnLoanReceiverUI();
		  ui.setVO(onloanReceiverVO);
		  ui.setVisible();
		} catch (ServerActionException e) {
            ClientUtil.showException(e);
		}
    }
    //show onloan shipper 
    public static void showOnloanShipper(String id) {
        // Follows the same steps as showOnloanReceiver: fetch by id, fill the detail UI, show it
        // as its own window, and report errors without a parent.
        try {
            OnloanShipperVO shipperVo = WarehouseServerActionManager.getInstance().getOnloanShipperById(id);
            OnLoanShipperDetailUI ui = new OnLoanShipperDetailUI();
            ui.setVO(shipperVo);
            ui.setVisible();
        } catch (ServerActionException se) {
            ClientUtil.showException(se);
        }
    }
}
