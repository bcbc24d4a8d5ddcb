package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.PartTypeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringConst;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

/**
 * <p>
 * Title: management PartType's UI actions.
 * </p>
 * <p>
 * Description: It will perform the update/delete/add action for PartType UI, and manage the UI navigation.
 * </p>
 */
public class PartTypeActionManager extends AbstractActionManager {
    public PartTypeActionManager(PartTypeListUI listUI) {
        super(listUI);
    }



    /**
     * Always true, so every part type row in the list offers delete; no check for part types still
     * in use is made here.
     */
    protected boolean isDeletable() {
        return true;
    }

    /**
     * Create the add UI for adding new PartType.
     * @return ClientUI the added UI
     */
    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new PartTypeAddPane(), CompanySettingsUtil.getString("PartTypeActionManager.2AddPartType"));
    }

    /**
     * Delete the vo in database.
     * @param vo Object the vo passed by table row.
     * @throws ServerActionException
     */
    protected void deleteVO(Object vo) throws ServerActionException {
        // The row object must be a PartTypeVO; any other type fails with ClassCastException before
        // the server is called.
        CompanySettingServerActionManager.getInstance().deletePartType(((PartTypeVO)vo).getPartType());
        // The cached part type list is cleared only after the server delete returns, so a failed
        // delete leaves the cache as it was.
        EngineeringConst.clearPartTypes();
    }

    /**
     * Get clientUI for provided row data.
     * @param vo Object the vo for this clientUI
     * @return ClientUI the clientUI created.
     */
    protected ClientUI getDetailUI(Object vo) {
        final PartTypeVO displayVO = (PartTypeVO) vo;
        PartTypeUI ui = new PartTypeUI();
        ui.setVO(displayVO);
        return ui;
    }

    /**
     * Create the edit/update UI by vo.
     * @param vo Object vo to bind.
     * @return ClientUI the UI
     */
    protected ClientUI getEditUI(Object vo) {
        PartTypeVO displayVO = (PartTypeVO) vo;
        // Edits are keyed by the part type string, not the row object, so the edit UI reloads
        // current data from the server.
        return createEditUI(getListUI(), displayVO.getPartType());

    }

    /**
     * Create the update UI by partType;
     * @param parent Component the parent component for getting the parnet's window.
     * @param partType String PartType for update.
     * @return ClientUI The update UI.
     */
    public static ClientUI createEditUI(java.awt.Component parent, String partType) {
        java.util.Vector<UpdateStep> steps = new java.util.Vector();

        try {
            // Fetches a fresh copy so the edit steps work on server state rather than on a
            // possibly stale table row.
            PartTypeVO newVO = CompanySettingServerActionManager.getInstance().getPartTypeByID(partType);
            final PartTypeEditUI pane1 = new PartTypeEditUI(newVO);
            steps.add(pane1);

            UpdateFinishAction finishAction = new AbstractFinishAction(newVO, parent) {
                public Object submitToServer() throws ServerActionException {
                    CompanySettingServerActionManager.getInstance().
                            updatePartType( (PartTypeVO) vo);
                    // Clears the shared part type cache between the update and the re-read, so
                    // later lookups see the change.
                    EngineeringConst.clearPartTypes();
                    // The returned VO is read back by part type, so the detail view shows what the
                    // server stored.
                    return CompanySettingServerActionManager.getInstance().
                            getPartTypeByID(( (PartTypeVO) vo).getPartType());
                }

                public ClientUI getDetailUI() {
                    return new PartTypeUI();
                }
            };

            return UpdateUIFactory.createUpdateUI(CompanySettingsUtil.getString("PartTypeActionManager.UpdateTitle",
                    partType), steps, finishAction);
        }
        catch (ServerActionException ex) {
            ClientUtil.showException(parent, ex);
            // Returns null after showing the error; callers such as showTab and getFollowingUI
            // receive null and must cope with it.
            return null;
        }
    }

}
