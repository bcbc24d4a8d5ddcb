/*
 * Supplies the add, detail, edit and delete behaviour for the weight unit list through
 * CompanySettingServerActionManager, using the unit name as the key. Detail and edit both fetch
 * the unit again by name before building their view, so they show the server's state rather than
 * the list row's copy. Deleting clears the cached weight units in CompanySettingConst afterwards.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.WeightUnitVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

public class WeightUnitActionManager extends AbstractActionManager {

    public WeightUnitActionManager(WeightUnitListUI ui) {
        super(ui);
    }

    @Override
    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new WeightUnitAddPane(),CompanySettingsUtil.getString("WeightUnitActionManager.AddWeightUnit"));
    }

    @Override
    protected void deleteVO(Object obj) throws ServerActionException {
        WeightUnitVO vo = (WeightUnitVO) obj;
        CompanySettingServerActionManager.getInstance().deleteWeightUnit(vo.getWeightUnitName());
        // Runs only after the delete call returns; if the server call throws, the cache is left as
        // it was.
        CompanySettingConst.clearWeightUnit();
    }

    /**
     *@param obj WeightUnitVO
     */
    protected ClientUI getDetailUI(Object obj) throws ServerActionException {
        WeightUnitVO vo = (WeightUnitVO) obj;
        vo = CompanySettingServerActionManager.getInstance().getWeightUnitByPk(vo.getWeightUnitName());
        WeightUnitUI ui = new WeightUnitUI(getListUI().getOperationPane());
        ui.setVO(vo);
        return ui;
    }

    protected boolean isDeletable() {
        return true;
    }

    protected ClientUI getEditUI(Object obj) throws ServerActionException {
        WeightUnitVO vo = (WeightUnitVO) obj;
        vo = CompanySettingServerActionManager.getInstance().getWeightUnitByPk(vo.getWeightUnitName());
        // The list's operation pane becomes the edit view's parent, and that view refreshes this
        // parent after a successful save.
        WeightUnitEditUI ui = new WeightUnitEditUI(vo,getListUI().getOperationPane());
        return ui;
    }
}
