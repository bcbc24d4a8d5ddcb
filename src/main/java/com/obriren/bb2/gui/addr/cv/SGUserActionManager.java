/*
 * Supplies the add, detail and edit screens that the client program user list opens for its rows.
 * Adding goes through an add dialog wrapping SGUserAddPane, and viewing wraps the row object in an
 * SGUserDetailUI. Editing reloads the user from the server by user name and builds a one-step
 * update wizard whose finish action saves the user and then reads it back. createUpdateUI and
 * showSgUserUI are static, so the detail screen calls them without needing a manager instance.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.SgClientProgramUserVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class SGUserActionManager extends AbstractActionManager {
    public SGUserActionManager(SGUserListUI ui) {
        super(ui);
    }

    @Override
	protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new SGUserAddPane(), AddressUtil.getString("SGUserDetailUI.2AddSGUser"));
	}

	@Override
	protected ClientUI getDetailUI(Object o) {
		SGUserDetailUI ui = new SGUserDetailUI();
		ui.setVO((SgClientProgramUserVO)o);
		return ui;
	}

	@Override
	protected void deleteVO(Object vo) throws ServerActionException {
	}

	@Override
	protected ClientUI getEditUI(Object vo) {
		try {
			// The row object is not edited directly: a fresh copy is fetched by user name so the
			// wizard starts from the server's current state. On a server error the exception is
			// shown and null is returned instead of a screen.
			return createUpdateUI(getListUI(), (SgClientProgramUserVO) AddressServerActionManager.getInstance().getSgClientProgramUser(((SgClientProgramUserVO)vo).getUserName()));
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return null;
		}
	}

	/**
	 * The wizard has exactly one step, UWSgUserUI, bound to o. Any exception while building it is
	 * printed, shown over parent and turned into a null result.
	 */
	public static ClientUI createUpdateUI(Component parent,
			final SgClientProgramUserVO o) {
		try {
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			UWSgUserUI pane1 = new UWSgUserUI(o);
			steps.add(pane1);
			UpdateFinishAction finishAction = new AbstractFinishAction(o, parent) {
				@Override
				public Object submitToServer() throws ServerActionException {					
					// After the update, the user is read back by name so the result handed to the
					// detail screen reflects what the server stored rather than the edited object.
					AddressServerActionManager.getInstance().updateSgClientProgramUser(o);
					return (SgClientProgramUserVO) AddressServerActionManager.getInstance().getSgClientProgramUser(o.getUserName());
				}
				@Override
				public ClientUI getDetailUI() {
					return new SGUserDetailUI();
				}
			};
			return (ClientUI) UpdateUIFactory.createUpdateUI(AddressUtil.getString("SGUserActionManager.UpdateSGUser"), steps,
					finishAction);
		} catch (Exception se) {
			se.printStackTrace();
			CommonUI.showException(parent, se);
			return null;
		}
	}
	public static void showSgUserUI(Component parent, SgClientProgramUserVO vo){
		SGUserDetailUI ui = new SGUserDetailUI();
		ui.setVO(vo);
		MainUI.getInstance().showTab(ui);		
	}

	@Override
	public boolean isDeletable() {
		return true;
	}
}
