/*
 * Drives list actions for engineering-group memberships (EngGroupUserVO): add, delete, show detail
 * and edit. Each instance method casts the row object it gets to EngGroupUserVO. Editing always
 * goes through the static createEditUI. It fetches a fresh copy from the server and builds a
 * one-step update wizard around UWPartOrganizationUserPane. Its finish action submits that same
 * value object, which the pane's beforeLeave has filled in place.
 */
package com.obriren.bb2.gui.eng.multicom.organization;

import com.obriren.bb2.common.EngGroupUserPK;
import com.obriren.bb2.common.EngGroupUserVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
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

public class PartOrganizationUserActionManager extends AbstractActionManager {

	public PartOrganizationUserActionManager(
			PartOrganizationUserListUI listUI) {
		super(listUI);
	}
		
	/**
	 * Rows are always deletable, with no per-row check.
	 */
	protected boolean isDeletable() {
		return true;
	}

	
	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new AddPartOrganizationUserPane(), EngineeringUtil
                .getString("PartOrganizationHomePageAddUserPane.AddEngGroupUser"));
	}

	/**
	 * Deletion is by primary key only; any other field of the row is not sent.
	 */
	protected void deleteVO(Object vo) throws ServerActionException {
		EngServerActionManager.getInstance().deleteEngGroupUser(
                ((EngGroupUserVO) vo).getPk());
	}

	
	protected ClientUI getDetailUI(Object vo) {
		EngGroupUserVO dvo = (EngGroupUserVO) vo;
		PartOrganizationUserUI detailUI = new PartOrganizationUserUI();
		detailUI.setVO(dvo);
		return detailUI;
	}

	
	protected ClientUI getEditUI(Object vo) {
		EngGroupUserVO editVo = (EngGroupUserVO) vo;
		// The list UI becomes the dialog parent, and only the key is passed on, so the edit dialog
		// starts from server data rather than from this row object.
		return createEditUI(this.getListUI(),editVo.getPk());
	}

	public static void showDetailUI(EngGroupUserVO vo) {
        PartOrganizationUserUI detailUI = new PartOrganizationUserUI();
        detailUI.setVO(vo);
        MainUI.getInstance().showTab(detailUI);
    }
	
	/**
	 * Returns null when the fetch fails, after showing the error to the user. Callers such as the
	 * showTab calls in the detail tabs receive that null.
	 */
	public static ClientUI createEditUI(Component parent, EngGroupUserPK pk) {
        Vector<UpdateStep> steps = new Vector<UpdateStep>();
        try {
            EngGroupUserVO vo = EngServerActionManager.getInstance()
                    .getEngGroupUserByPk(pk);
            // The same vo object goes to both the pane and the finish action. The pane's
            // beforeLeave writes its edits into that object, and submitToServer sends it.
            UWPartOrganizationUserPane pane = new UWPartOrganizationUserPane(vo);
            steps.add(pane);

            
            UpdateFinishAction finishAction = new AbstractFinishAction(vo,
                    parent) {

                // The update is followed by a re-read by key, so the returned object reflects what
                // the server stored rather than the edited copy.
                public Object submitToServer() throws ServerActionException {               
                    EngServerActionManager.getInstance().updateEngGroupUser(
                            (EngGroupUserVO) this.vo);
                    return EngServerActionManager.getInstance()
                            .getEngGroupUserByPk(((EngGroupUserVO) this.vo).getPk());
                }

                public ClientUI getDetailUI() {           
                    return new PartOrganizationUserUI();
                }
            };
            return UpdateUIFactory.createUpdateUI(EngineeringUtil
                    .getString("PartOrganizationUserActionManager.UpdateEngGroupUser"), steps, finishAction);
        } catch (ServerActionException ex) {
            ClientUtil.showException(parent, ex);
            return null;
        }
    }
	
	
}
