/*
 * Action manager for the document-server settings list. It maps add, detail, edit and delete on a
 * DocumentServerVO to dialogs and server calls, all keyed by document type. createEditUI is
 * static, so the add pane also calls it. It loads the current settings, wraps them in a one-step
 * update screen and opens that screen as a tab.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.DocumentServerVO;
import com.obriren.bb2.gui.ClientUtil;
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

public class DocumentServerSettingActionManager extends AbstractActionManager {



	public DocumentServerSettingActionManager(DocumentServerSettingListUI ui) {
		super(ui);
	}



	protected boolean isDeletable() {
		return true;
	}

	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new DocumentServerSettingAddPane(),CompanySettingsUtil.getString("DocumentServerSettingActionManager.2AddDocumentSetting"));
	}

	protected void deleteVO(Object o) throws ServerActionException {
		// The document type serves as the key, so deletion removes the setting stored for that
		// type.
		CompanySettingServerActionManager.getInstance().deleteDocumentServerByPk(((DocumentServerVO)o).getDocumentType());
	}

	protected ClientUI getDetailUI(Object o) {
		DocumentServerVO vo = (DocumentServerVO)o;
		DocumentServerSettingUI ui = new DocumentServerSettingUI();
		ui.setVO(vo);
		return ui;
	}

	protected ClientUI getEditUI(Object o) {
		DocumentServerVO vo = (DocumentServerVO)o;
		// Passes only the type, so the edit screen reloads fresh settings from the server instead
		// of using the list row's VO.
		return createEditUI(getListUI(),vo.getDocumentType());
	}
	public static ClientUI createEditUI(Component parent,String documentType){
		Vector<UpdateStep> steps = new Vector<UpdateStep>();
		try {
		// If loading or building fails with ServerActionException, the error is shown against
		// parent and null is returned without opening a tab.
		DocumentServerVO vo = CompanySettingServerActionManager.getInstance().getDocumentServerSettingsByDocType(documentType);
		UWDocumentServerSettingPane panel = new UWDocumentServerSettingPane(vo);
		steps.add(panel);
		UpdateFinishAction finishAction = new AbstractFinishAction(vo,parent){
			// It saves the settings and then reads them back by document type, so the result is
			// what the server holds after the update.
			public Object submitToServer() throws ServerActionException {
				CompanySettingServerActionManager.getInstance().updateDocumentServerSettings((DocumentServerVO)this.vo);
				return CompanySettingServerActionManager.getInstance().getDocumentServerSettingsByDocType(((DocumentServerVO)this.vo).getDocumentType());
			}

			public ClientUI getDetailUI() {
				return new DocumentServerSettingUI();
			}

		};
		// The localized title is formatted with the document type as its argument.
		ClientUI ui = UpdateUIFactory.createUpdateUI(CompanySettingsUtil.getString("DocumentServerSettingActionManager.UpdateTitle",documentType),steps,finishAction);
		// The tab is shown here and the UI is also returned, so callers should not show it a
		// second time.
		MainUI.getInstance().showTab(ui);
		return ui;
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			return null;
		}
	}

	

}
