/*
 * Handles list actions for automatic general ledger approval rules shown by GLAutoApproveListUI.
 * Adding goes through an AddUI dialog around AddGLAutoApprovePane, details open in
 * GLAutoApproveUI, and deletion and updates call AccountingServerActionManager with the rule's
 * getIi() key. Editing builds a one-step update wizard from UWGLAutoApproveUI whose finish action
 * saves the VO and then reloads it by that key. The static methods let other windows open a rule's
 * details by ID or start its update without going through the list.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.GLAutoApproveVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.UWGLAutoApproveUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.util.Vector;

public class GLAutoApproveActionManager extends AbstractActionManager {
	public GLAutoApproveActionManager(GLAutoApproveListUI ui) {
		super(ui);
	}

	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new AddGLAutoApprovePane(), AccountingUtil.getString("GLAutoApproveActionManager.2AddSystemGLType"));
	}

	/**
	 * 覆盖以进行删除操作
	 * 
	 * @param object
	 *            Object
	 * @throws ServerActionException
	 */
	protected void deleteVO(Object object) throws ServerActionException {
		// The row object must be a GLAutoApproveVO, and deletion uses its getIi() key alone.
		AccountingServerActionManager.getInstance()
				.deleteGLAutoApproveById(((GLAutoApproveVO) object).getIi());
	}

	
  protected ClientUI getDetailUI(Object value) {
    GLAutoApproveUI ui = new GLAutoApproveUI();
    ui.setVO( (GLAutoApproveVO) value);
    return ui;
	}
	
	/**
	 * The list view becomes the visual parent of the update wizard.
	 */
	protected ClientUI getEditUI(Object value) {
		return createUpdateUI(getListUI(), (GLAutoApproveVO)value);
	}
	
	protected boolean isDeletable() {
		return true;
	}
	
	/**
	 * obtain VO from server and show detail ui
	 *
	 * @param parent
	 *            visual parent
	 * @param id
	 *            id
	 */
	public static void showDetailUI(java.awt.Component parent, Long id) {
		try {
			GLAutoApproveVO vo = AccountingServerActionManager.getInstance()
					.getGLAutoApproveById(id);
			// A missing rule shows the no-data message instead of an empty detail tab; on a server
			// error the exception is shown and nothing opens.
			if (vo == null) {
				CommonUI.showNoData(parent);
				
			} else {
				GLAutoApproveUI ui = new GLAutoApproveUI();
				ui.setVO(vo);
				MainUI.getInstance().showTab(ui);
			}
		} catch (ServerActionException ex) {
			ClientUtil.showException(ex);
		}
	}
	
	/**
	 * The wizard has a single step, UWGLAutoApproveUI built on vo, and the finish action sends
	 * that same vo.
	 */
	public static ClientUI createUpdateUI(java.awt.Component parent, GLAutoApproveVO vo) {
		Vector<UpdateStep> steps = new Vector<UpdateStep>();
		//step1:entry
		UWGLAutoApproveUI pane1 = new UWGLAutoApproveUI(vo);
		steps.add(pane1);
		
		UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
              // Saves first, then returns the server's copy fetched by getIi(), so the result
              // reflects what was stored.
              public Object submitToServer() throws ServerActionException {
							AccountingServerActionManager.getInstance().
			    updateGLAutoApprove((GLAutoApproveVO)this.vo);
        return AccountingServerActionManager.getInstance().
            getGLAutoApproveById( ( (GLAutoApproveVO)this.vo).getIi());
    }

			// The detail window returned here is created empty, unlike getDetailUI(Object), which
			// fills it with setVO.
			public ClientUI getDetailUI() {
				return new GLAutoApproveUI();
			}
		};
			return UpdateUIFactory.createUpdateUI(AccountingUtil.getString("GLAutoApproveActionManager.UpdateSystemGLType"), steps,
				finishAction);
	}
	
}
