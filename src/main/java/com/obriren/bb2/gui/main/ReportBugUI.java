/*
 * Provides a dialog for sending a bug report: a title, the reporter's and recipient addresses, a
 * message body and an optional attached file. When a user is logged in, the constructor fills the
 * user name, the user's own address and the company's bug-report address from the server. The Send
 * button runs send(), which checks the fields and builds an HTML body and a BB2BugNotice. It then
 * passes the notice to the server on a background thread while a waiting dialog is shown.
 */
package com.obriren.bb2.gui.main;

import com.obriren.bb2.common.BB2AttachFile;
import com.obriren.bb2.common.BB2BugNotice;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.VersionInformation;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.OpenFileButton;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.WaitingUI;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Dialog for reporting a bug by e-mail.
 */
public class ReportBugUI extends ClientUI {
	
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,cancel");

	JTextField txtTitle   = new JTextField();
	JTextField txtUserName= new JTextField();
	JTextField txtAddress = new JTextField();
	JTextField txtSendTo  = new JTextField();
	JTextArea  txtMessage = new JTextArea();
	JTextField txtFileName= new DisplayTextField();
	OpenFileButton btnAttachment = new OpenFileButton();
	JPanel attachmentPane = new JPanel();
	
	/**
	 * filename being non-null is what marks an attachment; getAttachment sets it together with
	 * data, and send attaches data under this name.
	 */
	String filename = null;
	byte[] data  = null;
	
	public ReportBugUI(JFrame parent){
		
		this.init();
		// Server lookups happen only for a logged-in user. A ServerActionException is shown over
		// the parent, and the dialog still opens with the remaining fields empty.
		if(ClientContext.getUserName() != null){
			txtUserName.setText(ClientContext.getUserName());
			
			try {
				String mail = CompanySettingServerActionManager.getInstance()
				                                    .getEmailForUserSelf();
				
				if(mail != null){
					txtAddress.setText(mail.trim());
				}
				
				CompanyVO company=CompanySettingServerActionManager.getInstance().getCompanySettings();
				if(company.getReportBugEmail() != null){
					txtSendTo.setText(company.getReportBugEmail().trim());
				}
			}
			catch(ServerActionException ex){
				ClientUtil.showException(parent, ex);
			}
		}
		
		this.setTitle(BB2Translator.getString("MainUIToolBar.ReportBug"));
		ClientUtil.setupWindow(this);
	}
	
	private void init(){
		
		JPanel pane = new JPanel(new BorderLayout());
		// -2.0 = preferred size, -1.0 = fill remaining space
		double rows[] = { 
		    -2.0,    //row0
		    -2.0,    //row1
		    -2.0,    //row2
		    -2.0,    //row3
		    -2.0,    //row4
		    -2.0,    //row5
		    -1.0       
		};
		
		// Column 0 takes the labels' preferred width, and column 1 takes the rest for the fields.
		// The last row has no comment mark; it is the fill row that holds the message area.
		double columns[] ={ 
		    -2.0, //col0
		    -1.0 
		}; 
		
		TableLayoutEx layout = new TableLayoutEx(columns, rows);
		layout.setVGap(5);
		layout.setHGap(10);
		
		JPanel mainPane = new JPanel(layout);
		
		JLabel label = new JLabel(BB2Translator.getString("SendMailUI.YourUserName"));
		mainPane.add(label, "0,0");
		mainPane.add(txtUserName, "1,0");
		
		label = new JLabel(BB2Translator.getString("SendMailUI.BugTitle"));
		ClientUtil.setRequisiteLabel(label);
		mainPane.add(label, "0,1");
		mainPane.add(txtTitle, "1,1");
		
		JLabel lbAddress = new JLabel(BB2Translator.getString("SendMailUI.YourEmailAddress"));
		ClientUtil.setRequisiteLabel(lbAddress);
		mainPane.add(lbAddress, "0,2");
		mainPane.add(txtAddress, "1,2");
		
		JLabel lbReportBug = new JLabel(BB2Translator.getString("SendMailUI.SendToAddress"));
		ClientUtil.setRequisiteLabel(lbReportBug);
		mainPane.add(lbReportBug,"0,3");
		mainPane.add(txtSendTo,"1,3");
		
		JLabel lbAttach = new JLabel(BB2Translator.getString("SendMailUI.Attachment"));
		mainPane.add(lbAttach   , "0,4");
		
		attachmentPane.setLayout(new BorderLayout());
		mainPane.add(attachmentPane , "1,4");
		
		label = new JLabel(BB2Translator.getString("SendMailUI.BugContent"));
		ClientUtil.setRequisiteLabel(label);
		// "0,5,1,5" spans columns 0 to 1, so the body label and the scroll pane in row 6 both run
		// the full width. The message area grows with the dialog.
		mainPane.add(label, "0,5,1,5");
		mainPane.add(new JScrollPane(txtMessage  ), "0,6,1,6");
		
		attachmentPane.add(txtFileName, BorderLayout.CENTER);
		attachmentPane.add(btnAttachment, BorderLayout.EAST);
		
		btnAttachment.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				
				getAttachment();
			}
		});
		
		txtMessage.setLineWrap(true);
		// Lines wrap at any character, not only between words.
		txtMessage.setWrapStyleWord(false);
		
		// The user name cannot be typed, so it is filled only when ClientContext has one. send
		// still requires it, so a report cannot be sent without it.
		txtUserName.setEditable(false);
		
		pane.add(mainPane, BorderLayout.CENTER);
		pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		
		buttonPane.getOkButton().setText(BB2Translator.getString("SendMailUI.2Send"));
		buttonPane.getOkButton().setMnemonic('S');
		
		this.add(pane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
		
		//Event listeners
		//-----------------------------------------------------
		
		buttonPane.getOkButton().addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				
				send();
			}
		});
	}
	
	/**
	 * If the chooser gives no file, or the file does not exist, the earlier attachment (if any) is
	 * kept unchanged.
	 */
	private void getAttachment(){
		
		File file = FileChooserManager.getSelectedFile(this);
        
        if(file != null && file.exists()){
        	
        	filename = file.getName();
        	txtFileName.setText(file.getAbsolutePath());
        	
        	try{
				FileInputStream fin = new FileInputStream(file);
				// The buffer is sized from available() and filled by a single read call, so the
				// whole file is held in memory for the notice.
				data = new byte[fin.available()];
				fin.read(data, 0, data.length);
				fin.close();
			}
			catch(Exception ex){
				ex.printStackTrace();
			}
        }
	}
	
	private void send(){
		
		// Trimming first makes whitespace-only fields count as empty in the checks below.
		ClientUtil.trimWindowTextFields(this);
		
		// Required fields are checked in the order title, user name, body, own address,
		// recipients. The first empty one stops the send, and the later ones are not checked.
		if(ClientUtil.isNullString(BB2Translator.getString("SendMailUI.BugTitle"), txtTitle, this)){
			
			return;
		}
		
		if(ClientUtil.isNullString(BB2Translator.getString("SendMailUI.YourUserName"), txtUserName, this)){
			
			return;
		}
	
		if(ClientUtil.isNullString(BB2Translator.getString("SendMailUI.BugContent"), txtMessage, this)){
			
			return;
		}
		
		if(ClientUtil.isNullString(BB2Translator.getString("SendMailUI.YourEmailAddress"), txtAddress, this)){
			
			return;
		}
		if(ClientUtil.isNullString(BB2Translator.getString("SendMailUI.SendToAddress"), txtSendTo, this)){
			
			return;
		}
		
		String csrReceiverEmail="";
		if(!ClientUtil.isNullObject(txtSendTo.getText())){
			for(String email:txtSendTo.getText().split(";")){
				if(!ClientUtil.isNullObject(email)){
					if(!StringUtil.isValidEmailAddress(email, this)){
						this.txtSendTo.requestFocus();
						return;
					}
					csrReceiverEmail+=(email+";");
				}
			}
		
		}
		//Build HTML text
		//------------------------------------------
		String message = "<html><font size=2><ul>";
		// Only the title is HTML-escaped in this header list; the other values are inserted as
		// they are.
		message += ("<li>Bug Title: <b>" + StringEscapeUtils.escapeHtml(txtTitle.getText().trim()) + "</b></li>");
		message += ("<li>Server IP: " + ClientContext.getServer() + "</li>");
		message += ("<li>Company: "   + ClientContext.getCompany() + "</li>");
		message += ("<li>Version: "   + VersionInformation.getVersionString() + "</li>");
		message += ("<li>Reporter User Name: "+txtUserName.getText().trim() + "</li>");
		message += ("<li>Reporter Email: <a href=\"mailto:" + 
					txtAddress.getText().trim() + "\">" +
					txtAddress.getText().trim() + "</a></li>");
		message += ("<li>Report Time: " + ClientUtil.getTimeLocalString(BB2TimeFactory.getBB2Time()) + "</li></ul>");
		String content = txtMessage.getText();
		
		// Spaces become &nbsp; and newlines become <br> after escaping, so the body keeps its
		// layout in the HTML mail.
		message += "<p>" + 
		 StringEscapeUtils.escapeHtml(content).replaceAll(" ", "&nbsp;")
							  .replaceAll("\n", "<br>") +
		"</p></font></html>";
		//------------------------------------------
		
		//Build back end notice
		//------------------------------------------
		BB2BugNotice notice = new BB2BugNotice();
		notice.setSubject(txtTitle.getText());
		notice.setContent(message);
		notice.setSendFrom((txtAddress.getText()==null?"":txtAddress.getText()));
		notice.setSendTo(csrReceiverEmail);
		ArrayList<BB2AttachFile> fileList=new ArrayList<BB2AttachFile>();
		// setAttach is called only when a file was chosen; otherwise the notice's attachment list
		// is never set.
		if(filename!=null){
			BB2AttachFile attachFile=new BB2AttachFile();
			attachFile.setFile(data);
			attachFile.setFilename(filename);
			fileList.add(attachFile);
			notice.setAttach(fileList);
		}
		//------------------------------------------
		
		Thread thread = new Thread(){

			@Override
			public void run() {
				
				SwingUtilities.invokeLater(new Runnable(){

					public void run() {
						
						WaitingUI.getInstance();
						WaitingUI.getInstance().setHeadTitle("Sending message, please wait...");
						WaitingUI.getInstance().setVisible(true);
					}
				});
				
				try{
					
					// This blocks the worker thread until the server answers or throws.
					CompanySettingServerActionManager.getInstance().sendBugNotice(notice);
					
					SwingUtilities.invokeLater(new Runnable(){

						public void run() {
							
							WaitingUI.getInstance().setVisible(false);
						}
					});
					// The success message and dispose run only after sendBugNotice returns without
					// an exception.
					CommonUI.showSuccess(ReportBugUI.this);
					ReportBugUI.this.dispose();
				}
				catch(ServerActionException ex){
					ex.printStackTrace();
					
					SwingUtilities.invokeLater(new Runnable(){

						public void run() {
							
							WaitingUI.getInstance().setVisible(false);
						}
					});
					
					// On failure the dialog stays open with its contents, so Send can be pressed
					// again; each press builds a new notice from the current fields.
					CommonUI.showException(ReportBugUI.this, ex);
          		}
			}
		};
		
		thread.start();
	}
}
