/*
 * Drives the company unit list by supplying the add, detail and edit UIs and handling deletion. It
 * also offers static helpers that open the update wizard or a detail tab by unit id. It keeps a
 * static cache of all company units, which getAllCompanyUnits loads on first use and clearCache
 * drops after every add, update and delete. The trimmed id "0" is the default unit, and both
 * deletion and updating refuse it.
 */
package com.obriren.bb2.gui.company.unit;

import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

public class CompanyUnitActionManager extends AbstractActionManager {

    static{
	MainUIActionManager.registerCache(CompanyUnitActionManager.class, "clearCache");
    }

    public CompanyUnitActionManager(CompanyUnitListUI ui) {
        super(ui);
    }

    @Override
    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new CompanyUnitAddPane(), CompanySettingsUtil.getString("CompanySettingHomePage.AddCompanyUnitTitle"));

    }

    @Override
    protected ClientUI getDetailUI(Object o) {
        CompanyUnitVO vo = (CompanyUnitVO) o;
        CompanyUnitUI ui = new CompanyUnitUI();
        ui.setVO(vo);
        return ui;
    }

    @Override
    protected boolean isDeletable() {
        return true;
    }

    @Override
    protected ClientUI getEditUI(Object vo) {
        CompanyUnitVO unitVO = (CompanyUnitVO) vo;
        // May return null, because createUpdateUI returns null after showing a message.
        return createUpdateUI(getListUI(), unitVO.getId());
    }

    @Override
    protected void deleteVO(Object o) throws ServerActionException {
        CompanyUnitVO unitVO = (CompanyUnitVO) o;
        // The default unit only gets a message and no server call. A real deletion clears the
        // cache so lists and combo boxes reload their units.
        if (unitVO.getId() != null && unitVO.getId().trim().equals("0")) {
            CommonUI.showMessage(getListUI(), CompanySettingsUtil.getString("CompanyUnitActionManager.CanNotDeleteDefaultUnit"));
        } else {
            CompanySettingServerActionManager.getInstance().deleteCompanyUnit(unitVO.getId());
            clearCache();
        }
    }

    /**
     * Builds a one-step update wizard around UWCompanyUnitPane. Its finish action sends the unit
     * to the server and clears the cache. Null is returned for the default unit, for a unit the
     * server does not find, and on a server error, each after a message is shown.
     */
    public static ClientUI createUpdateUI(final Component parent, String companyUnitID){
        if (companyUnitID != null && companyUnitID.trim().equals("0")) {
            CommonUI.showMessage(parent, CompanySettingsUtil.getString("CompanyUnitActionManager.CanNotUpdateDefaultUnit"));
        } else {
            try {
                final CompanyUnitVO unitVO = CompanySettingServerActionManager.getInstance().getCompanyUnitByPk(companyUnitID);
                if (unitVO != null) {
                    Vector<UpdateStep> steps = new Vector<UpdateStep>();
                    steps.add(new UWCompanyUnitPane(unitVO));

                    // The step pane and this finish action share the same unitVO instance, so
                    // submitToServer sends the object the step was given.
                    UpdateFinishAction finishAction = new AbstractFinishAction(unitVO, parent) {

                        @Override
                        public Object submitToServer() throws ServerActionException {
                            CompanyUnitVO result = CompanySettingServerActionManager.getInstance().updateCompanyUnit(unitVO);
                            CompanyUnitActionManager.clearCache();
                            return result;
                        }

                        public ClientUI getDetailUI() throws Exception {
                            return new CompanyUnitUI();
                        }
                    };
                    // The wizard title is the localized "CompanyUnitActionManager.Wizard" text
                    // with the unit id passed as its parameter.
                    return UpdateUIFactory.createUpdateUI(CompanySettingsUtil.getString("CompanyUnitActionManager.Wizard", "" + unitVO.getId()), steps, finishAction);
                } else {
                    CommonUI.showNoData(parent);

                }
            } catch (ServerActionException ex) {
                ClientUtil.showException(parent, ex);
            }
        }
            return null;
    }

    /**
     * Loads the unit by id and opens its detail tab in the main window. If the unit is missing or
     * any exception occurs, a message is shown and null is returned.
     */
    public static ClientUI showCompanyUnitUI(Component parent, String id) {
        try {
            CompanyUnitVO vo = CompanySettingServerActionManager.getInstance().getCompanyUnitByPk(id);
            if(vo == null){
                CommonUI.showNoData(parent);
                return null;
            }
            CompanyUnitUI ui = new CompanyUnitUI();
            ui.setVO(vo);
            MainUI.getInstance().showTab(ui);
            return ui;
        } catch (Exception ex) {
            ClientUtil.showException(parent, ex);
            return null;
        }
    }

    /**
     * Ids are dot-separated paths. For example, "0.1.2" gives "0.1", while "0" or null gives null.
     */
    public static String getParentCompanyUnitID(String companyUnitID){
        if(companyUnitID != null && companyUnitID.contains(".")){
            int index = companyUnitID.lastIndexOf(".");
            String header = companyUnitID.substring(0, index);
            return header;
        }
        return null;
    }
    
    /**
     * Shared cache; null means it is not loaded yet or was cleared.
     */
    private static Collection<CompanyUnitVO> All_COMPANY_UNITS = null;
    
    /**
     * Loads every unit in one call using the range 0 to Integer.MAX_VALUE. If the load fails, the
     * error is shown and a new empty list is returned without caching it, so the next call tries
     * again. Otherwise callers receive the cached collection itself.
     */
    public static Collection<CompanyUnitVO> getAllCompanyUnits(){
        if(All_COMPANY_UNITS == null){
            try {
                All_COMPANY_UNITS = CompanySettingServerActionManager.getInstance().findAllCompanyUnit(0, Integer.MAX_VALUE);
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
        }
        if(All_COMPANY_UNITS == null){
            return new ArrayList<CompanyUnitVO>();
        }
        return All_COMPANY_UNITS;
    }
    
    public static void clearCache(){
        All_COMPANY_UNITS = null;
    }
}
