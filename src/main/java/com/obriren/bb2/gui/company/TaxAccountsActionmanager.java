/*
 * Gives the tax-account list its add, delete, detail and edit screens by filling the hooks of
 * AbstractActionManager, and offers two static entry points. showDetailUI fetches a record by id
 * and opens it in a TaxAccountUI tab. createUpdateUI builds a one-step update wizard whose finish
 * action writes the record and then reads it back. Editing from the list and editing from the
 * detail screen both go through createUpdateUI.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.ZipCodeTaxVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class TaxAccountsActionmanager extends AbstractActionManager {
    public TaxAccountsActionmanager(TaxAccountsListUI listUI) {
        super(listUI);
    }


    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new AddTaxAccountPane(), CompanySettingsUtil.getString("TaxAccountsActionmanager.AddTaxAccount"));
    }

    /**
     * The whole VO is sent for deletion, whereas terms are deleted by their value.
     */
    protected void deleteVO(Object deleteVO) throws ServerActionException {
        CompanySettingServerActionManager.getInstance().deleteZipCodeTax(((ZipCodeTaxVO) deleteVO));
    }

    /**
     * The detail view is built straight from the row's VO, with no server round trip.
     */
    protected ClientUI getDetailUI(Object vo) {
        TaxAccountUI ui = new TaxAccountUI();
        ui.setVO((ZipCodeTaxVO) vo);
        return ui;
    }

    protected ClientUI getEditUI(Object originalVO) {
        return createUpdateUI(getListUI(), (ZipCodeTaxVO) originalVO);
    }

    protected boolean isDeletable() {
        return true;
    }


    public static void showDetailUI(Component relative, Integer ii) {
        try {
            ZipCodeTaxVO vo = CompanySettingServerActionManager.getInstance().getZipCodeTaxByPK(ii);
            // A missing record shows the no-data notice next to the caller instead of an empty
            // detail view; a ServerActionException is reported and opens no tab.
            if (vo == null) {
                CommonUI.showNoData(relative);
            } else {
                TaxAccountUI ui = new TaxAccountUI();
                ui.setVO(vo);
                MainUI.getInstance().showTab(ui);
            }
        } catch (ServerActionException sae) {
            ClientUtil.showException(sae);
        }
    }

    public static ClientUI createUpdateUI(Component relative, final ZipCodeTaxVO originalVO) {
        Vector<UpdateStep> v = new Vector<UpdateStep>();

        UWTaxAccountsUI pane1 = new UWTaxAccountsUI(originalVO);
        v.add(pane1);

        // Inside this anonymous subclass, vo is a field it inherits, not the originalVO parameter.
        UpdateFinishAction finishAction = new AbstractFinishAction(originalVO, relative) {
            public Object submitToServer() throws ServerActionException {
                CompanySettingServerActionManager.getInstance().updateZipCodeTax((ZipCodeTaxVO) vo);
                // After the update the record is read back by its id, so the caller gets what the
                // server stored rather than the edited copy.
                return CompanySettingServerActionManager.getInstance().getZipCodeTaxByPK(((ZipCodeTaxVO) vo).getIi());
            }

            public ClientUI getDetailUI() {
                return new TaxAccountUI();
            }
        };

        return UpdateUIFactory.createUpdateUI(CompanySettingsUtil.getString("TaxAccountsActionmanager.UpdateTaxAccount"), v, finishAction);
    }

}
