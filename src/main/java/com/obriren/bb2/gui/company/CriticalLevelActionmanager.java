/*
 * Handles vendor critical levels for the list view: it gives the base action manager its add,
 * edit, detail and delete behaviour and holds a static client-side list of all levels. That list
 * is loaded from the address server on first read and dropped by clearCache, which the static
 * block registers with the main UI's cache registry. Detail views are built from a VO already in
 * hand or by fetching one by key. The update view is a one-step wizard whose finish action sends
 * the VO to the server and opens a new CriticalLevelUI.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.VendorCriticalLevelVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

/**
 * <p>Title: CriticalLevelActionmanager</p>
 *
 */

public class CriticalLevelActionmanager extends AbstractActionManager {
    static {
        // The method is named here as a string, so renaming clearCache also means changing this
        // argument.
        MainUIActionManager.registerCache(CriticalLevelActionmanager.class,"clearCache");
    }
    /**
     * Null means not loaded; a failed load leaves it null, so the next read tries the server
     * again.
     */
    private static ArrayList<VendorCriticalLevelVO> criticalLevelCache=null;

    public static ArrayList<VendorCriticalLevelVO> getVendorCriticalLevelCache() {
        if(criticalLevelCache==null) {
            try {
                // Index 0 with Integer.MAX_VALUE as the limit asks for every level in one call.
                Collection<VendorCriticalLevelVO> coll=AddressServerActionManager.getInstance().findVendorCriticalLevel("",0,Integer.MAX_VALUE);
                // A null result is cached as an empty list, so the server is not asked again until
                // clearCache.
                if(coll==null) {
                    criticalLevelCache=new ArrayList<VendorCriticalLevelVO>();
                } else {
                    criticalLevelCache=new ArrayList<VendorCriticalLevelVO>(coll);
                }
            } catch (ServerActionException ex) {
                // After the error is shown, the cache is still null, so this call returns null.
                ClientUtil.showException(ex);
            }
        }
        return criticalLevelCache;
    }
    public static void clearCache() {
        criticalLevelCache=null;
    }
    public CriticalLevelActionmanager(CriticalLevelListUI listUI) {
        super(listUI);
    }

    @Override
    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new AddCriticalLevelPane(), CompanySettingsUtil.getString("CompanySettingHomePage.2AddCriticalLevel"));
    }

    @Override
    protected void deleteVO(Object vo) throws ServerActionException {
        // The server deletes by the critical-level key read from the VO.
        AddressServerActionManager.getInstance().deleteVendorCriticalLevel(((VendorCriticalLevelVO)vo).getCriticalLevel());
    }

    @Override
    protected ClientUI getDetailUI(Object vo) {
        return createDetailUI(getListUI(), (VendorCriticalLevelVO)vo);
    }

    @Override
    protected ClientUI getEditUI(Object vo) {
        return createUpdateUI(getListUI(), (VendorCriticalLevelVO)vo);
    }

    @Override
    protected boolean isDeletable() {
        return true;
    }

    /**
     * The string is the critical-level key that createDetailUI looks up on the server.
     */
    public static void showDetailUI(Component parent, String currencyNumber) {
        CriticalLevelUI ui=createDetailUI(parent, currencyNumber);
        MainUI.getInstance().showTab(ui);
    }
    public static void showDetailUI(Component parent, VendorCriticalLevelVO vo) {
        CriticalLevelUI ui=createDetailUI(parent, vo);
        MainUI.getInstance().showTab(ui);
    }
    /**
     * Returns null after showing a no-data message when the key matches nothing, or after showing
     * the server error.
     */
    public static CriticalLevelUI createDetailUI(Component parent, String currencyNumber) {
        try {
            VendorCriticalLevelVO vo=AddressServerActionManager.getInstance().getVendorCriticalLevelById(currencyNumber);
            if(vo==null){
                CommonUI.showNoData(parent);
                return null;
            }
            CriticalLevelUI ui=new CriticalLevelUI();
            ui.setVO(vo);
            return ui;
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
            return null;
        }

    }
    public static CriticalLevelUI createDetailUI(Component parent, VendorCriticalLevelVO vo) {
        CriticalLevelUI ui=new CriticalLevelUI();
        ui.setVO(vo);
        return ui;
    }

    /**
     * Builds a wizard with a single UWCriticalLevelUI step. Its finish action submits the VO
     * through updateVendorCriticalLevel and supplies an empty CriticalLevelUI as the detail view.
     */
    public static ClientUI createUpdateUI(Component parent, VendorCriticalLevelVO vo) {
        Vector<UpdateStep> steps=new Vector<UpdateStep>();
        steps.addElement(new UWCriticalLevelUI(vo));
        UpdateFinishAction finishAction=new AbstractFinishAction(vo,parent) {
            @Override
            public Object submitToServer() throws ServerActionException {
                return AddressServerActionManager.getInstance().updateVendorCriticalLevel((VendorCriticalLevelVO) vo);
            }
            @Override
            public ClientUI getDetailUI() {
                return new CriticalLevelUI();
            }
        };
        return UpdateUIFactory.createUpdateUI(CompanySettingsUtil.getString("CriticalLevelActionmanager.UpdateCriticalLevel"), steps, finishAction);
    }
}
