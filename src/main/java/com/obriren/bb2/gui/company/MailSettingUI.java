/*
 * Shows the current SMTP settings read-only in a non-editable general pane, with an edit button
 * and a connection-test button. The edit button fetches fresh settings from the server and opens
 * them in an update screen as a main-window tab. The test button sends the host, port, auth flag,
 * user name and password of the VO last passed to setVO to the server on a detail thread, then
 * reports success or failure. retrieveVO ignores its key because the server holds one SMTP record.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.SmtpServerVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MailSettingUI extends ClientUI implements DetailUI{

	MailSettingGeneralPane generalPane=new MailSettingGeneralPane(false);
	SmtpServerVO vo;
	
	public MailSettingUI() {
		
		add(generalPane,BorderLayout.CENTER);
	
		ButtonPane windowButtonPane= ButtonPaneFactory.createButtonPane("help,refresh@false,edit|close");
		add(windowButtonPane,BorderLayout.SOUTH);
		
		// The pane's update button starts the edit flow, not an in-place save.
		windowButtonPane.getUpdateButton().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				update();
			}
		});

		BB2UIButton btnTest=new BB2UIButton(CompanySettingsUtil.getString("MailSettingDialog.TestAccountSettings") );
		btnTest.setMnemonic('T');
				
		btnTest.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				testAccount();
			}
		});
		
		windowButtonPane.getLeftButtonPane().add(btnTest);
		
		setTitle(CompanySettingsUtil.getString("MailSettingDialog.EMailAccountSettings"));
		
		ClientUtil.setupWindow(this);
	}
	

	public void setVO(SmtpServerVO vo)  {
		this.vo=vo;
		generalPane.setVO(vo);
	}
	
	/**
	 * Loads the settings again from the server instead of reusing this.vo, so the edit screen
	 * starts from the server's current state. A server failure is shown as an exception dialog and
	 * no tab opens.
	 */
	private void update() {
		try {
			SmtpServerVO vo=CompanySettingServerActionManager.getInstance().getSmtpServer() ;
			UpdateMailSettingUI ui=new UpdateMailSettingUI(vo,false);
			MainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
		
	}


	/**
	 * Reads the fields of this.vo, so setVO must have run first. The values tested are the ones
	 * last loaded, not unsaved edits.
	 */
	private void testAccount() {
		
		new AbstractDetailThread(this){
			public Object queryFromServer() throws ServerActionException {
				boolean result= CompanySettingServerActionManager.getInstance().testSmtpConnect(
						MailSettingUI.this.vo.getHost(), MailSettingUI.this.vo.getPort(),MailSettingUI.this.vo.isRequireAuth(),
						MailSettingUI.this.vo.getUserName(),MailSettingUI.this.vo.getPassword());
				return result;
			}

			// The argument is the Boolean that queryFromServer returned, after autoboxing.
			public void actionPerformed(Object vo) throws Exception {
				
				boolean result=((Boolean)vo).booleanValue();
				if(result)
					CommonUI.showSuccess(MailSettingUI.this);
				else
					CommonUI.showMessage( MailSettingUI.this, CompanySettingsUtil.getString("MailSettingDialog.TestFailed") );
				
			}
			
		}.execute();
	
	}
	


	public Object retrieveVO(Object key) throws ServerActionException {

	    return   CompanySettingServerActionManager.getInstance().
	    					getSmtpServer();
	}

	/**
	 * Always returns null, so no lookup by typed text is offered.
	 */
	public Object getLookUpPK(String text) {
		return null;
	}
}
