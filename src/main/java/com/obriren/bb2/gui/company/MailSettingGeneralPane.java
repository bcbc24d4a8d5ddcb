/*
 * Builds a one-tab form for an outgoing mail server's settings and moves values between it and an
 * SmtpServerVO. setVO copies the object's fields into the widgets and keeps a reference to that
 * object. getVO validates the widgets and, only when every check passes, writes them back into
 * that same kept object; otherwise it returns false. setVO must therefore run before getVO. The
 * editable flag given at construction decides whether the fields accept input and whether the
 * confirm-password row and the required-field label markers appear.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.SmtpServerVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.apache.commons.lang.NumberUtils;

public class MailSettingGeneralPane extends JPanel {
	
	private JTextField txtServer=new JTextField();
	private JTextField txtPort=new JTextField();
	private JTextField txtDisplayName=new JTextField();
	private JTextField txtSystemMailAccount=new JTextField();
	private JTextField txtUserName=new JTextField();
	private JPasswordField txtPassword=new JPasswordField();
	private JPasswordField txtPasswordConfirm=new JPasswordField();
	private JCheckBox txtRequireAuth=new JCheckBox(CompanySettingsUtil.getString("MailSettingDialog.Myoutgoingserverrequiresauthentication"));
	private JTextArea txtComments=new JTextArea();
	
	SmtpServerVO vo;
	
	/**
	 * Eight rows take their preferred height and the ninth, the comments row, takes whatever
	 * height is left.
	 */
	MailSettingGeneralPane(boolean editable) {
		
		// -2.0 = preferred size, -1.0 = fill remaining space
		double[] rows = { -2.0, -2.0,
				-2.0, -2.0,
				-2.0, -2.0,
				-2.0, -2.0,
				-1.0};
		// The label column is as wide as its widest label, and the field column stretches to fill
		// the rest.
		double[] columns = { -2.0, -1.0 };
		TableLayoutEx layout = new TableLayoutEx(columns, rows);
		layout.setVGap(10);
		layout.setHGap(5);
		

		JPanel pane=new JPanel(layout);
		pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		
		JLabel lbServer=new JLabel(CompanySettingsUtil.getString("MailSettingDialog.Outgoingmailserver"));
		pane.add(lbServer,"0,0");
		pane.add(txtServer,"1,0");
		
		JLabel lbPort=new JLabel(CompanySettingsUtil.getString("MailSettingDialog.Portnumber"));
		pane.add(lbPort,"0,1");
		pane.add(txtPort,"1,1");
		
		pane.add(new JLabel(CompanySettingsUtil.getString("MailSettingDialog.DisplayName")),"0,2");
		pane.add(txtDisplayName,"1,2");
		
		JLabel lbSystemMail=new JLabel(CompanySettingsUtil.getString("MailSettingDialog.SystemMailAccount"));
		pane.add(lbSystemMail,"0,3");
		pane.add(txtSystemMailAccount,"1,3");

		// The span "0,4,1,4" lets the checkbox cover both columns of row 4.
		pane.add(txtRequireAuth,"0,4,1,4");
		
		pane.add(new JLabel(CompanySettingsUtil.getString("MailSettingDialog.UserName")),"0,5");
		pane.add(txtUserName,"1,5"); 
		
		pane.add(new JLabel(CompanySettingsUtil.getString("MailSettingDialog.Password")),"0,6"); 
		pane.add(txtPassword,"1,6");
		
		if(editable){
			pane.add(new JLabel(CompanySettingsUtil.getString("MailSettingDialog.ConfirmPassword")),"0,7"); 
			pane.add(txtPasswordConfirm,"1,7");
			
			pane.add(new JLabel(CompanySettingsUtil.getString("MailSettingDialog.Comments")),"0,8"); 
			pane.add(new JScrollPane(txtComments),"1,8");
			
			// Only the server, port and system account labels get the required marker; these match
			// three of the checks done in getVO.
			ClientUtil.setRequisiteLabel(new JLabel[]{lbServer, lbPort, lbSystemMail});	
			
		}else{
			// In read-only mode, empty labels fill row 7 so the comments stay on row 8 and the
			// grid keeps its shape. The confirm field is not shown here, but setVO still fills it,
			// so the password comparison in getVO still matches.
			pane.add(new JLabel(""),"0,7"); 
			pane.add(new JLabel(""),"1,7");
			
			pane.add(new JLabel(CompanySettingsUtil.getString("MailSettingDialog.Comments")),"0,8"); 
			pane.add(new JScrollPane(txtComments),"1,8");
		}

		// The confirm field is not in this list because it is only added to the form in editable
		// mode.
		txtDisplayName.setEditable(editable);
		txtPassword.setEditable(editable);
		txtPort.setEditable(editable);
		txtServer.setEditable(editable);
		txtUserName.setEditable(editable);
		txtRequireAuth.setEnabled(editable);
		txtComments.setEditable(editable);
		txtSystemMailAccount.setEditable(editable);
		
		// Clicking the checkbox overrides the constructor's editable state of the user name and
		// password fields. setSelected in setVO fires no ActionEvent, so after loading, those
		// fields keep the constructor's state until the box is clicked. In read-only mode the box
		// is disabled, so this never runs.
		txtRequireAuth.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				txtUserName.setEditable(txtRequireAuth.isSelected());
				txtPassword.setEditable(txtRequireAuth.isSelected());
				txtPasswordConfirm.setEditable(txtRequireAuth.isSelected());
			}
		});
		
		JTabbedPane tab=new JTabbedPane();
		tab.addTab(CompanySettingsUtil.getString("MailSettingDialog.General"), pane);
		
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		add(tab,BorderLayout.CENTER);
		
	}
	
	public void setVO(SmtpServerVO vo){
		
		this.vo=vo;
		txtDisplayName.setText(vo.getDisplayName());
		txtSystemMailAccount.setText(vo.getSendFrom());
		txtPassword.setText(vo.getPassword());
		txtPasswordConfirm.setText(vo.getPassword());
		// A port that ClientUtil.isNullObject reports as missing shows as 25. A stored port of 587
		// shows as "587".
		if(!ClientUtil.isNullObject(vo.getPort()))
			txtPort.setText(vo.getPort()+"");
		else
			txtPort.setText("25");
		txtServer.setText(vo.getHost());	
		txtUserName.setText(vo.getUserName());
		txtRequireAuth.setSelected(vo.isRequireAuth());	
		txtComments.setText(vo.getComments());
	}
	
	public boolean getVO(){
		
		// Checks run in a fixed order: password match, host, integer port, non-empty sender
		// account, then the user name when authentication is on. The first failure shows a
		// message, focuses the field and returns false, leaving the kept VO unchanged.
		if(!new String(txtPasswordConfirm.getPassword()).equals(new String(txtPassword.getPassword()))){
			CommonUI.showMessage(MailSettingGeneralPane.this, 
					CompanySettingsUtil.getString("MailSettingDialog.PasswordandConfirmPassworddoesnmatch"));
			txtPassword.requestFocus();
			return false;
		}
		
		
		if(!StringUtil.isValidIpAddressOrHostName(CompanySettingsUtil.getString("MailSettingDialog.OutgoingMailServer"), 
				txtServer, MailSettingGeneralPane.this))
			return false;
		if(!ClientUtil.isInteger(CompanySettingsUtil.getString("MailSettingDialog.PortNumber"), 
				txtPort, MailSettingGeneralPane.this)) 
			return false;
		// Only a fully empty sender is rejected here; text made only of spaces passes.
		if("".equalsIgnoreCase(txtSystemMailAccount.getText()) ){
			CommonUI.showMessage(MailSettingGeneralPane.this, CompanySettingsUtil.getString("MailSettingDialog.SystemMailAccountrequired"));
			txtSystemMailAccount.requestFocus();
			return false;
		}
		
		if(txtRequireAuth.isSelected()){
			// The user name is tested after trimming, so the name is judged without its
			// surrounding spaces.
			if(ClientUtil.isNullObject(txtUserName.getText().trim())){
				CommonUI.showMessage(this,CompanySettingsUtil.getString("MailSettingDialog.UserNameRequired") );
				txtUserName.requestFocus();
				return false;
			}
		}

		// Writes straight into the object given to setVO, so the caller's own instance is changed
		// in place.
		vo.setComments(txtComments.getText() );
		vo.setDisplayName(txtDisplayName.getText());
		vo.setHost(txtServer.getText() );
		vo.setPassword( new String(txtPassword.getPassword()) );
		// NumberUtils.stringToInt returns 0 for unparsable text, but the isInteger check above has
		// already rejected such input.
		vo.setPort(NumberUtils.stringToInt(txtPort.getText()) );
		vo.setRequireAuth(txtRequireAuth.isSelected() );           
		vo.setUserName(txtUserName.getText() );
		vo.setSendFrom(txtSystemMailAccount.getText());
		
		return true;
	}
	
	
	
}
