/*
 * Supplies the add, detail, edit and delete actions for zip codes, using the zip id as the server
 * key. The instance getDetailUI shows the list row's VO directly without fetching it again. The
 * static showDetailUI fetches by id and reports no data when nothing is found. Editing runs as a
 * one-step update wizard whose finish action submits the VO and then reloads it by id.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.ZipCodeVO;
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

public class ZipCodeActionmanager extends AbstractActionManager {

    public ZipCodeActionmanager(ZipCodeListUI ui) {
        super(ui);
    }

    @Override
    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new AddZipCodePane(),CompanySettingsUtil.getString("ZipCodeActionmanager.2AddZipCode"));
    }

    @Override
    protected void deleteVO(Object obj) throws ServerActionException {
        // Only the zip id is sent to the server for the delete.
        CompanySettingServerActionManager.getInstance().deleteZipCode(((ZipCodeVO) obj).getZipId());
    }

    @Override
    protected ClientUI getDetailUI(Object obj) {
        ZipCodeUI ui = new ZipCodeUI();
        // The row object is cast straight to ZipCodeVO and shown as it is.
        ui.setVO((ZipCodeVO) obj);
        return ui;
    }

    @Override
    protected ClientUI getEditUI(Object obj) {
        // The list UI is the parent of the update wizard.
        return createUpdateUI(getListUI(),(ZipCodeVO) obj);
    }

    @Override
    protected boolean isDeletable() {
        return true;
    }

    public static void showDetailUI(Component parent,String id){
        try{
            ZipCodeVO vo = CompanySettingServerActionManager.getInstance().getZipCodeByPk(id);
            // A missing zip code gives a no-data message instead of opening an empty tab.
            if(vo == null){
                CommonUI.showNoData(parent);
            }else{
                ZipCodeUI ui = new ZipCodeUI();
                ui.setVO(vo);
                MainUI.getInstance().showTab(ui);
            }
        }catch(ServerActionException e){
            ClientUtil.showException(e);
        }
    }

    public static ClientUI createUpdateUI(Component parent,final ZipCodeVO vo){
        // The wizard has a single step, built from the same VO that is handed to the finish
        // action.
        Vector<UpdateStep> steps = new Vector<UpdateStep>();
        UWZipCodeUI pane1 = new UWZipCodeUI(vo);
        steps.add(pane1);
        UpdateFinishAction finishAction = new AbstractFinishAction(vo , parent){
            public Object submitToServer() throws ServerActionException{
                // The update call's result is not used; the record is fetched again by zip id so
                // the returned object is the server's copy.
                CompanySettingServerActionManager.getInstance().updateZipCode((ZipCodeVO)this.vo);
                return CompanySettingServerActionManager.getInstance().getZipCodeByPk(((ZipCodeVO)this.vo).getZipId());
            }
            // Returns a new ZipCodeUI, which holds no VO when created here.
            public ClientUI getDetailUI(){
                return new ZipCodeUI();
            }
        };
        return UpdateUIFactory.createUpdateUI(CompanySettingsUtil.getString("ZipCodeActionmanager.UpdateZipCode"),steps,finishAction);

    }
}
