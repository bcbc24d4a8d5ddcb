/*
 * Edit window for one boilerplate record. setVO stores the record in the panel and fills its
 * fields. Pressing OK runs doupdate, which copies the edited description and body back into that
 * record and sends it to the server. It then opens a fresh detail tab for the same id and closes
 * this window.
 */
package com.obriren.bb2.gui.acc.ar.bp;

import com.obriren.bb2.common.ARBoilerplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public  class ARBPUpdateUI extends ClientUI{

	ARBPConnUpdatePanel generalPane = null;
	boolean isEdit=false;

	ButtonPane windowButtonPane =
			ButtonPaneFactory.createButtonPane("help|okWithoutclose,addCancel");
	public ARBPUpdateUI() {
		super(AccountingUtil.getString("ARBPUpdateUI.BPUpdate"));
		generalPane = new ARBPConnUpdatePanel();
		init();
		ClientUtil.setHighlightComponent(generalPane.txtID);
		ClientUtil.setupWindow(this);
		ClientUtil.setUpdateHighlightBorder(this);
	}

    public void setVO(ARBoilerplateVO vo) {
		generalPane.vo = vo;
        generalPane.txtID.setText(generalPane.vo.getBoilerplateId());
        generalPane.txtDescription.setText(generalPane.vo.getDescription());
        generalPane.txtPO.setText(generalPane.vo.getArBoilerplate());

    }

    private void init() {
		this.add(generalPane, BorderLayout.CENTER);
		this.add(windowButtonPane,BorderLayout.SOUTH);
		// Only the OK button gets a listener in this class.
		windowButtonPane.getOkButton().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				doupdate();
			}
		});

    }

	/**
	 * The id comes from the stored record, not the text field, so the update targets the record
	 * that was passed to setVO. On a server error the message is shown and the window stays open
	 * with the edits in place.
	 */
	protected void doupdate(){
		generalPane.vo.setArBoilerplate(generalPane.txtPO.getText());
		generalPane.vo.setDescription(generalPane.txtDescription.getText());
		try{
			AccountingServerActionManager.getInstance().updateArBP(generalPane.vo);
			ARBPActionManager.showArBpUI(this,generalPane.vo.getBoilerplateId());
			this.dispose();
		}catch(ServerActionException e){
			ClientUtil.showException(e);
		}
	}



}
