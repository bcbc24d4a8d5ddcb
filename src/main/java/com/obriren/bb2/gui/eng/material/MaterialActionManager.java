package com.obriren.bb2.gui.eng.material;

import com.obriren.bb2.common.PartMaterialListResult;
import com.obriren.bb2.common.PartMaterialVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

/**
 * The MaterialActionManager provides all actions starting from
 * the material list UI's operation menu.
 */
public class MaterialActionManager extends AbstractActionManager {
    public MaterialActionManager(AbstractListUI listUI) {
        super(listUI);
    }

    /**
     * Gets ClientUI to add a PartMaterialVO.
     *
     * @return ClientUI to add a PartMaterialVO.
     */
    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new MaterialAddPane(),
                EngineeringUtil.getString("MaterialHomePage.AddMaterial"));
    }

    /**
     * Gets ClientUI to display the PartMaterialVO specified by vo.
     *
     * @param vo the PartMaterialVO passed in.
     * @return ClientUI to display the PartMaterialVO.
     */
    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        // The list row only carries the part key, so the full material is fetched from the server
        // before the detail UI is built.
        PartMaterialListResult infoVO = (PartMaterialListResult) vo;
        PartMaterialVO partMaterialVO = (PartMaterialVO) EngServerActionManager
                .getInstance().getPartMaterialByPk(infoVO.getPartPk());
        MaterialUI ui = new MaterialUI();
        ui.setVO(partMaterialVO);

        return ui;
    }

    /**
     * Gets ClientUI to edit the PartMaterialVO specified by vo.
     *
     * @param vo PartMaterialVO passed in.
     * @return ClientUI to edit the PartMaterialVO.
     */
    protected ClientUI getEditUI(Object vo) {
        PartMaterialListResult info = (PartMaterialListResult) vo;

        // Editing goes through the same wizard used elsewhere, so a missing material yields a null
        // UI after a no-data message.
        return MaterialActionManager.createUpdateUI(getListUI(), info.getPartPk());
    }

    /**
     * Deleted the PartMaterialVO specified by vo.
     *
     * @param vo the PartMaterialVO to be deleted.
     */
    protected void deleteVO(Object vo) throws ServerActionException {
        EngServerActionManager.getInstance().deletePartMaterial(
                ((PartMaterialListResult) vo).getPartPk());
    }

    /**
     * Should this MaterialListUI support delete function
     *
     * @return true, support
     *         false, not
     */
    protected boolean isDeletable() {
        return true;
    }

    /**
     * Returns false both when the material is absent and when the server call fails; a failure is
     * shown to the user here, so callers cannot tell the two cases apart.
     */
    public static boolean isMaterialExistent(PartPK pk) {
        boolean isExist = false;
        try {
            isExist = EngServerActionManager.getInstance().isPartMaterialExist(pk);
        } catch (ServerActionException se) {
            ClientUtil.showException(se);
        }

        return isExist;
    }

    /**
     * Opens a tab to show the specified part's material information.
     * If the part's material is nonexistent, show a message to notify user.
     *
     * @param parent The UI opens the tab.
     * @param partPK The part PK
     */
    public static void showMaterial(Component parent, PartPK partPK) {
        PartMaterialVO partMaterialVO = null;
        try {
            // A server failure reports the error against parent and opens nothing; a null result
            // means the part has no material, which is reported as no data.
            partMaterialVO = (PartMaterialVO)
                    EngServerActionManager.getInstance().getPartMaterialByPk(partPK);
        } catch (ServerActionException ex) {
            ClientUtil.showException(parent, ex);
            return;
        }

        if (partMaterialVO == null) {
            CommonUI.showNoData(parent);
            return;
        }

        MaterialUI materialUI = new MaterialUI();
        materialUI.setVO(partMaterialVO);

        MainUI.getInstance().showTab(materialUI);
    }

    /**
     * Returns null, after telling the user, when the material is missing or the server call fails,
     * so callers must handle a null UI.
     */
    public static ClientUI createUpdateUI(Component parent, PartPK pk) {
        PartMaterialVO material;
        try {
            material = EngServerActionManager.getInstance().getPartMaterialByPk(pk);
            if (material == null) {
                CommonUI.showNoData(parent);
                return null;
            } else {
                Vector<UpdateStep> steps = new Vector<>();
                steps.addElement(new UWMaterialPane(material));
                // The finish action submits the edited material held as vo and opens a fresh
                // MaterialUI as the detail view once the update succeeds.
                UpdateFinishAction finishAction = new AbstractFinishAction(material, parent) {
                    public ClientUI getDetailUI() throws Exception {
                        return new MaterialUI();
                    }

                    protected Object submitToServer() throws Exception {
                        return EngServerActionManager.getInstance().updatePartMaterial((PartMaterialVO) vo);
                    }
                };
                // The wizard title carries the part number of pk, taken from the caller's key
                // rather than from the loaded material.
                return UpdateUIFactory.createUpdateUI(EngineeringUtil
                        .getString("MaterialActionManager.UpdateMaterail", pk.getPartNumber()), steps, finishAction);
            }
        } catch (ServerActionException se) {
            ClientUtil.showException(parent, se);
        }

        return null;
    }
}
