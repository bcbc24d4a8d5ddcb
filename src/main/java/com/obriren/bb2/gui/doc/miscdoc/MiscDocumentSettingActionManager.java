/*
 * Action manager for misc document settings that also builds the edit wizard. Add, detail and
 * delete open or call the same kinds of UI and server actions as a plain setting manager, and the
 * add dialog gets a localized title. createUpdateUI loads the current setting by document type and
 * wraps it in a single-step update UI. On finish, that UI saves the setting and returns a fresh
 * copy read back from the server.
 */
package com.obriren.bb2.gui.doc.miscdoc;

import com.obriren.bb2.common.MiscDocumentSettingVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.doc.DocumentUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class MiscDocumentSettingActionManager extends AbstractActionManager {

    public MiscDocumentSettingActionManager(AbstractListUI listUI) {
	super(listUI);
    }

    @Override
    protected ClientUI getAddUI() {
	return AddUI.createAddDialog(new MiscDocumentSettingAddPane(),
		DocumentUtil.getString("DocumentHomePage.AddDoc"));
    }

    @Override
    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
	MiscDocumentSettingUI ui = new MiscDocumentSettingUI();
	ui.setVO((MiscDocumentSettingVO) vo);
	return ui;
    }

    @Override
    protected ClientUI getEditUI(Object vo) {
	MiscDocumentSettingVO infoVO = (MiscDocumentSettingVO) vo;
	return createUpdateUI(this.getListUI(), infoVO.getDocumentType());
    }

    @Override
    protected void deleteVO(Object vo) throws ServerActionException {
	CompanySettingServerActionManager.getInstance().deleteMiscDocSetting(
		(MiscDocumentSettingVO) vo);
    }

    public static ClientUI createUpdateUI(Component parent,
	    String documentType) {
	// If the lookup throws, the error is shown and vo stays null, and that null is then handed to
	// both the pane and the finish action.
	MiscDocumentSettingVO vo = null;
	try {
	    vo = CompanySettingServerActionManager.getInstance()
		    .findMiscDocSettingByType(documentType);
	} catch (ServerActionException e) {
	    ClientUtil.showException(e);
	}
	Vector<UpdateStep> steps = new Vector<UpdateStep>();
	UWMiscDocumentSettingPane panel = new UWMiscDocumentSettingPane(vo);
	steps.add(panel);
	// The finish action is built with the same vo object as the pane, and submitToServer reads it
	// back as this.vo.
	UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
	    @Override
	    public Object submitToServer() throws ServerActionException {
		// Updates the setting first, then reads it again by document type, so the caller gets the
		// state stored on the server rather than the local object.
		CompanySettingServerActionManager.getInstance()
			.updateMiscDocSetting((MiscDocumentSettingVO) this.vo);
		return CompanySettingServerActionManager.getInstance()
			.findMiscDocSettingByType(
				((MiscDocumentSettingVO) this.vo)
					.getDocumentType());
	    }

	    @Override
	    public ClientUI getDetailUI() {
		return new MiscDocumentSettingUI();
	    }
	};

	return UpdateUIFactory.createUpdateUI(DocumentUtil
		.getString("MiscDocumentSettingActionManager.UpdateMiscDocumentSetting"),
		steps, finishAction);
    }

    @Override
    protected boolean isDeletable() {
	return true;
    }

}
