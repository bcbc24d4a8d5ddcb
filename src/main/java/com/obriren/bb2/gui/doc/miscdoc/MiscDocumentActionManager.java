/*
 * Action manager that connects misc document setting records to a list UI. Adding opens a dialog
 * around MiscDocumentSettingAddPane, viewing wraps the selected VO in a MiscDocumentSettingUI, and
 * deleting sends the VO to the company setting server manager. Editing goes through the static
 * createUpdateUI, with the list UI as parent and the record's document type as the key.
 */
package com.obriren.bb2.gui.doc.miscdoc;

import com.obriren.bb2.common.MiscDocumentSettingVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import java.awt.Component;

public class MiscDocumentActionManager extends AbstractActionManager {

    public MiscDocumentActionManager(AbstractListUI listUI) {
	super(listUI);
    }

    @Override
    protected ClientUI getAddUI() {
	return AddUI.createAddDialog(new MiscDocumentSettingAddPane(),
		"Add Doc");
    }

    @Override
    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
	MiscDocumentSettingUI ui = new MiscDocumentSettingUI();
	ui.setVO((MiscDocumentSettingVO) vo);
	return ui;
    }

    @Override
    protected ClientUI getEditUI(Object vo) {
	// The cast requires the list to hold MiscDocumentSettingVO items, and only the document type
	// is passed on from the record.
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
    	return null;
    }

    @Override
    protected boolean isDeletable() {
	return true;
    }

}
