/*
 * Connects a list of employee check-up entries to their add, detail and edit windows. Detail and
 * edit both load the entry again from the HR server by its ii key rather than using the list's
 * object as given. Editing is a one-step update wizard whose finish action saves the entry and
 * then reads it back from the server.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomCheckUpEmployeeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class CustomCheckUpActionManager extends AbstractActionManager{

	public CustomCheckUpActionManager(AbstractListUI ui)
	{
		super(ui);
	}
	
	protected ClientUI getAddUI()
	{
		return AddUI.createAddDialog(new AddCustomCheckUpPane(),AddCustomCheckUpPane.getTitle());
	}

	/**
	 * The list's object only supplies the ii key; the detail view is filled from a fresh server
	 * copy.
	 */
	protected ClientUI getDetailUI(Object vo) throws ServerActionException 
	{
		CustomCheckUpDetailUI ui = new CustomCheckUpDetailUI();
		CustomCheckUpEmployeeVO o = HRServerActionManager.getInstance().getCustomCheckUpEmployee(((CustomCheckUpEmployeeVO)vo).getIi());
		ui.setVO(o);
		return ui;
	}

	/**
	 * The list UI becomes the parent component, so any load error is shown over the list.
	 */
	protected ClientUI getEditUI(Object vo) throws ServerActionException 
	{
		return createUpdateUI(getListUI(),((CustomCheckUpEmployeeVO) vo).getIi());
	}
	
    /**
     * If the server fails while loading the entry, the error is shown over the parent and null is
     * returned, so callers must allow for a null UI.
     */
    public static ClientUI createUpdateUI(Component parent, Long ii) 
    {
		try {
			CustomCheckUpEmployeeVO vo = HRServerActionManager.getInstance().getCustomCheckUpEmployee(ii);
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			steps.add(new UWCustomCheckUpEmployeePane(vo));

			UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {

				public ClientUI getDetailUI() throws Exception {
					return new CustomCheckUpDetailUI();
				}

				// The entry is saved and then read again by its ii key, so the value returned is
				// the server's stored state, not the edited object.
				public Object submitToServer() throws Exception {
					HRServerActionManager.getInstance().updateCustomCheckUpEmployee((CustomCheckUpEmployeeVO) this.vo);
					return HRServerActionManager.getInstance().getCustomCheckUpEmployee(((CustomCheckUpEmployeeVO) this.vo).getIi());
				}
			};

			return UpdateUIFactory.createUpdateUI(HumanResourceUtil.getString("UWCustomCheckUpEmployeePane.UpdateCustomCheckUp"), steps, finishAction);
		} catch (ServerActionException se) {
			ClientUtil.showException(parent, se);
			return null;
		}
	}
}
