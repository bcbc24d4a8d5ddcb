/*
 * Supplies the add, edit, detail and delete actions for the help-manual list, each working on
 * HelpServerVO records identified by their ii. The static showDetailUI and showUpdateUI reload the
 * record from the server by primary key, so the screens they open show server state rather than
 * the list's copy. HelpManualSettingUI's edit button also goes through showUpdateUI.
 * ServerActionException from the static methods is shown to the user and not rethrown.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.HelpServerVO;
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

/**
 * HelplManualActionManager class.
 */
public class HelplManualActionManager extends AbstractActionManager {

    /**
     * Constructor for HelplManualActionManager.
     *
     * @param ui
     *            a {@link com.obriren.bb2.gui.company.HelpManualListUI} object.
     */
    public HelplManualActionManager(HelpManualListUI ui) {
	super(ui);
    }

    /** {@inheritDoc} */
    @Override
    protected ClientUI getAddUI() {
	// The add dialog wraps a new HelpManualSettingAddPane under a localized title.
	return AddUI.createAddDialog(
		new HelpManualSettingAddPane(),
		CompanySettingsUtil.getString("HelplManualActionManager.AddHelpManualSetting"));
    }

    /** {@inheritDoc} */
    @Override
    protected void deleteVO(Object obj) throws ServerActionException {
	// Deletes by id only; obj must be a HelpServerVO, or the cast throws ClassCastException.
	CompanySettingServerActionManager.getInstance().deleteHelpServer(
		((HelpServerVO) obj).getIi());
    }

    /** {@inheritDoc} */
    @Override
    protected ClientUI getDetailUI(Object obj) {
	// Unlike showDetailUI, this shows the list's own record object without a server round trip.
	HelpManualSettingUI ui = new HelpManualSettingUI();
	ui.setVO((HelpServerVO) obj);

	return ui;
    }

    /** {@inheritDoc} */
    @Override
    protected ClientUI getEditUI(Object obj) {
	HelpServerVO vo = (HelpServerVO) obj;
	// Editing re-fetches the record by id; the list UI is the parent for error dialogs and for the
	// finish action.
	return HelplManualActionManager.showUpdateUI(getListUI(), vo.getIi());
    }

    /** {@inheritDoc} */
    @Override
    protected boolean isDeletable() {
	// Every row in this list may be deleted.
	return true;
    }

    /**
     * showDetailUI说明.
     *
     * @param parent
     *            a {@link java.awt.Component} object.
     * @param ii
     *            a {@link java.lang.Long} object.
     */
    public static void showDetailUI(Component parent, Long ii) {
	try {
	    HelpServerVO  vo =CompanySettingServerActionManager.getInstance().getHelpServerByPk(ii);
	    // If the id no longer exists on the server, a no-data message is shown instead of an empty
	    // detail tab.
	    if (vo == null) {
		CommonUI.showNoData(parent);
		return;
	    }
	    HelpManualSettingUI ui = new HelpManualSettingUI();
	    ui.setVO(vo);
	    MainUI.getInstance().showTab(ui);
	} catch (ServerActionException e) {
	    ClientUtil.showException(e);
	}
    }

    /**
     * showUpdateUI说明.
     *
     * @param parent
     *            a {@link java.awt.Component} object.
     * @param ii
     *            a {@link java.lang.Long} object.
     *
     * @return a {@link com.obriren.bb2.gui.base.ClientUI} object.
     */
    public static ClientUI showUpdateUI(Component parent, Long ii) {
	// The update wizard has a single step, the edit pane.
	Vector<UpdateStep> steps = new Vector<UpdateStep>();
	try {
	    HelpServerVO  vo =CompanySettingServerActionManager.getInstance().getHelpServerByPk(ii);

	    UpdateStep pane1 = new HelpManualSettingEditUI(vo);
	    steps.add(pane1);
	    // submitToServer writes the edited vo and then reads it back by id, so the object it
	    // returns is the version stored on the server. getDetailUI supplies a fresh, empty
	    // HelpManualSettingUI.
	    UpdateFinishAction finishAction = new AbstractFinishAction(vo,
		    parent) {

		@Override
		public Object submitToServer() throws ServerActionException {
		    CompanySettingServerActionManager.getInstance()
			    .updateHelpServer((HelpServerVO) this.vo);
		    return CompanySettingServerActionManager.getInstance().getHelpServerByPk(((HelpServerVO) this.vo).getIi());
		}

		@Override
		public ClientUI getDetailUI() {
		    return new HelpManualSettingUI();
		}
	    };

	    return UpdateUIFactory
		    .createUpdateUI(
			    CompanySettingsUtil.getString("HelplManualActionManager.UpdateTitle"),
			    steps, finishAction);
	} catch (ServerActionException e) {
	    // After showing the error against parent, the method falls through and returns null, so
	    // callers receive null instead of a UI.
	    ClientUtil.showException(parent, e);
	}
	return null;
    }

}
