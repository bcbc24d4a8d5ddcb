/*
 * Add-dialog body for a document-server setting, built as a general pane that edits a new
 * DocumentServerVO. add() copies the form into the VO, stops with false if that fails, and
 * otherwise saves it and keeps the VO the server returns. getFollowingUI then opens the edit
 * screen for that VO's document type.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.DocumentServerVO;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import java.awt.BorderLayout;

public class DocumentServerSettingAddPane extends AddActionPane {

	private DocumentServerSettingGeneralPane generalPane = new DocumentServerSettingGeneralPane(true);
	private DocumentServerVO vo = new DocumentServerVO();
	public DocumentServerSettingAddPane() {
		init();
		// The pane is bound to this VO, which add() fills and sends.
		generalPane.setVO(vo);
	}

	private void init() {
		setLayout(new BorderLayout());
		add(generalPane,BorderLayout.CENTER);
	}

	public void setDocumentType(String type) {
		generalPane.getDocumentTypeComboBox().setSelectedItem(type);
	}

	public boolean add() throws Exception {
		// A false result from the form stops the add before any server call.
		if(!generalPane.getVO()){
			return false;
		}
		// The returned VO replaces the local one, and getFollowingUI reads its document type, so
		// the add must succeed before the following UI is requested.
		vo =  CompanySettingServerActionManager.getInstance().addDocumentServerSettings(vo);
		return true;
	}

	public ClientUI getFollowingUI() throws Exception {
		return DocumentServerSettingActionManager.createEditUI(this,vo.getDocumentType());
	}

}
