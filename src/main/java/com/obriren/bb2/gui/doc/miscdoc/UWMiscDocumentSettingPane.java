/*
 * Edits a MiscDocumentSettingVO as an UpdateStep. The constructor copies the vo into the inputs,
 * and init lays them out with the local-path pane above the FTP pane. The two radio buttons
 * decide, through setComponentEditable, which pane's fields can be typed in. On finishing,
 * beforeFinish checks the required fields of the chosen mode, asks for confirmation and only then
 * writes every input back into the same vo. The other UpdateStep hooks do nothing or return true.
 */
package com.obriren.bb2.gui.doc.miscdoc;

import com.obriren.bb2.common.MiscDocumentSettingVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.MiscDocTypeTextField;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.doc.DocumentUtil;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UnderlineBorder;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWMiscDocumentSettingPane extends JPanel implements UpdateStep{
	/**
	 * Each label pairs with the field declared after it; the labels for document type, server IP,
	 * port, user name, FTP path and local path are marked required in init.
	 */
	JLabel lbDocType = new JLabel(DocumentUtil.getString("MiscDocumentSettingActionManager.DocType"));;
	MiscDocTypeTextField txtDocType = new MiscDocTypeTextField();
	
	JLabel lbServerIP = new JLabel(DocumentUtil.getString("MiscDocumentSettingActionManager.ServerIP"));;
	JTextField txtServerIP = new JTextField();
	
	JLabel lbServerPort = new JLabel(DocumentUtil.getString("MiscDocumentSettingActionManager.ServerPort"));;
	JTextField txtServerPort = new JTextField();
	
	JLabel lbUserName = new JLabel(DocumentUtil.getString("MiscDocumentSettingActionManager.UserName"));;
	JTextField txtUserName = new JTextField();
	
	JLabel lbPassWord = new JLabel(DocumentUtil.getString("MiscDocumentSettingActionManager.lbPassWord"));;
	JPasswordField txtUserPassWord = new JPasswordField();
	
	JLabel lbFtpPath = new JLabel(DocumentUtil.getString("MiscDocumentSettingActionManager.FtpPath"));;
	JTextField txtFtpPath = new JTextField();
	
	JLabel lbLocalPath = new JLabel(DocumentUtil.getString("MiscDocumentSettingActionManager.LocalPath"));;
	JTextField txtLocalPath = new JTextField();
	
	JLabel lbLocked = new JLabel(DocumentUtil.getString("MiscDocumentSettingActionManager.Locked"));;
	JCheckBox txtLocked = new JCheckBox();
	
	JLabel lbRemarks = new JLabel(DocumentUtil.getString("MiscDocumentSettingActionManager.Remarks"));;
	JTextArea txtRemarks = new JTextArea();
	
	/**
	 * These two buttons choose FTP or local storage; only rbSaveToFTP's state is ever read, and
	 * setComponentEditable always sets the local one to its opposite.
	 */
	private JRadioButton rbSaveToFTP = new JRadioButton(DocumentUtil.getString("DocumentHomePage.SaveToFtp"));
	private JRadioButton rbSaveToLocal = new JRadioButton(DocumentUtil.getString("MiscDocumentSettingAddPane.SaveToLocal"));
	private JPanel ftpPane = new JPanel();
	private JPanel localPane = new JPanel();
	
	/**
	 * The vo is edited in place: the constructor loads the inputs from it, and it is written back
	 * only when beforeFinish gets past validation and confirmation.
	 */
	MiscDocumentSettingVO vo = null;
	
	/**
	 * vo must not be null, since its getters are called on it directly.
	 */
	public UWMiscDocumentSettingPane(MiscDocumentSettingVO vo) {
		init();
		this.vo = vo;
		txtDocType.setText(vo.getDocumentType());
		txtFtpPath.setText(vo.getFtpPath());
		txtLocalPath.setText(vo.getLocalPath());
		txtLocked.setSelected(vo.isLocked());
		txtRemarks.setText(vo.getRemarks());
		// Only the FTP button is set here; when isSaveToFtp is false, neither button is selected
		// until setComponentEditable selects the local one below.
		rbSaveToFTP.setSelected(vo.isSaveToFtp());
		txtServerIP.setText(vo.getServerIp());
		txtServerPort.setText(vo.getServerPort());
		txtUserName.setText(vo.getUserName());
		txtUserPassWord.setText(vo.getUserPassword());
		
		txtRemarks.setRows(3);
		// Reusing the text field's border makes the remarks area match the other inputs.
		txtRemarks.setBorder(txtServerIP.getBorder());
		setComponentEditable();
	}
	
	private void init(){
		// Outer grid of a label column and a field column over seven rows; the local and FTP panes
		// span both columns in rows 1 and 2, and remarks covers rows 4 to 6.
		setLayout(new TableLayoutEx(
				new double[]{-2d,-1d},
				new double[]{-2d,-2d,-2d,-2d,-2d,-2d,-2d},5,5
			));
		
		ftpPane.setLayout(new TableLayoutEx(
			new double[]{-2d,-1d},
			new double[]{-2d,-2d,-2d,-2d,-2d,-2d},5,5
		));
		localPane.setLayout(new TableLayoutEx(
			new double[]{-2d,-1d},
			new double[]{-2d,-2d},5,5
		));

		this.setBorder(BorderFactory.createEmptyBorder(5, 5, 10, 5));
		localPane.setBorder(ClientUtil.createTitleBorder(""));
		ftpPane.setBorder(ClientUtil.createTitleBorder(""));
		txtRemarks.setLineWrap(true);
		txtRemarks.setWrapStyleWord(true);
		txtRemarks.setRows(3);
		
		this.add(lbDocType, "0,0");
		this.add(txtDocType, "1,0");
		
		// The group keeps the buttons exclusive even though they sit in different panels.
		ButtonGroup btGroup = new ButtonGroup();
		btGroup.add(rbSaveToFTP);
		btGroup.add(rbSaveToLocal);
		ftpPane.add(rbSaveToFTP, "0,0");
		ftpPane.add(lbServerIP, "0,1");
		ftpPane.add(txtServerIP, "1,1");
		ftpPane.add(lbServerPort, "0,2");
		ftpPane.add(txtServerPort, "1,2");
		ftpPane.add(lbUserName, "0,3");
		ftpPane.add(txtUserName, "1,3");
		ftpPane.add(lbPassWord, "0,4");
		ftpPane.add(txtUserPassWord, "1,4");
		ftpPane.add(lbFtpPath, "0,5");
		ftpPane.add(txtFtpPath, "1,5");

		localPane.add(rbSaveToLocal, "0,0");
		localPane.add(lbLocalPath, "0,1");
		localPane.add(txtLocalPath, "1,1");
		this.add(localPane, "0,1,1,1");
		this.add(ftpPane, "0,2,1,2");
	
		this.add(lbLocked, "0,3");
		this.add(txtLocked, "1,3");
		this.add(lbRemarks, "0,4");
		this.add(new JScrollPane(txtRemarks), "1,4,1,6");
		
		// Both buttons re-run setComponentEditable so the field groups follow the selection.
		rbSaveToFTP.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				setComponentEditable();
			}
		});
		
		rbSaveToLocal.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				setComponentEditable();
			}
		});
		
		// The password label is not marked, and beforeFinish never checks the password, so it may
		// stay empty.
		ClientUtil.setRequisiteLabel(new JLabel[]{
			lbDocType,lbServerIP,lbServerPort,lbUserName,lbFtpPath,lbLocalPath
		});
	}
	
	/**
	 * Enables the FTP fields or the local path, never both; with FTP selected, for example, server
	 * IP, port, user name, password and FTP path become editable and the local path read-only.
	 */
	private void setComponentEditable(){
		setTextFieldEditable(txtServerIP, rbSaveToFTP.isSelected());
		setTextFieldEditable(txtServerPort, rbSaveToFTP.isSelected());
		setTextFieldEditable(txtUserName, rbSaveToFTP.isSelected());
		setTextFieldEditable(txtUserPassWord, rbSaveToFTP.isSelected());
		setTextFieldEditable(txtFtpPath, rbSaveToFTP.isSelected());
		setTextFieldEditable(txtLocalPath, !rbSaveToFTP.isSelected());
		rbSaveToLocal.setSelected(!rbSaveToFTP.isSelected());
		this.revalidate();
	}
	
	/**
	 * Also accepts the password field, because JPasswordField extends JTextField; the border swap
	 * shows whether the field can be typed in.
	 */
	private void setTextFieldEditable(JTextField textField,boolean editable) {
		textField.setEditable(editable);
		textField.setBorder(editable?UnderlineBorder.INSTANCE_NORMAL:UnderlineBorder.INSTANCE);
	}
	
	
	public void afterActive() {
		
	}
	
	/**
	 * Validates only the fields of the chosen mode, then asks for confirmation; any false return
	 * leaves vo unchanged.
	 */
	public boolean beforeFinish() {
		if(rbSaveToFTP.isSelected()){
			if(ClientUtil.isNullString(DocumentUtil.getString("MiscDocumentSettingActionManager.ServerIP"), txtServerIP, this))
				return false;
			
			if(ClientUtil.isNullString(DocumentUtil.getString("MiscDocumentSettingActionManager.ServerPort"), txtServerPort, this))
				return false;
			
			if(ClientUtil.isNullString(DocumentUtil.getString("MiscDocumentSettingActionManager.UserName"), txtUserName, this))
				return false;
			
			if(ClientUtil.isNullString(DocumentUtil.getString("MiscDocumentSettingActionManager.FtpPath"), txtFtpPath, this))
				return false;
		}else{
			if(ClientUtil.isNullString(DocumentUtil.getString("MiscDocumentSettingActionManager.LocalPath"), txtLocalPath, this))
				return false;
		}
		
		// Any answer other than Yes, including closing the dialog, cancels the finish.
		int answer = JOptionPane.showConfirmDialog(this, CompanySettingsUtil.getString("UpdateDwgServerSettingsUI.SuretoChange"), "Confirm", JOptionPane.YES_NO_OPTION);
		if(answer != JOptionPane.YES_OPTION){
			return false;
		}
		
		// Every input is copied back, including those of the mode not chosen, so the inactive
		// mode's values are kept in vo too.
		vo.setDocumentType(txtDocType.getText());
		vo.setServerIp(txtServerIP.getText());
		vo.setFtpPath(txtFtpPath.getText());
		vo.setLocalPath(txtLocalPath.getText());
		vo.setLocked(txtLocked.isSelected());
		vo.setSaveToFtp(rbSaveToFTP.isSelected());
		vo.setServerPort(txtServerPort.getText());
		vo.setUserName(txtUserName.getText());
		// getPassword returns a char array, so it is turned into a String for the vo.
		vo.setUserPassword(new String(txtUserPassWord.getPassword()));
		vo.setRemarks(txtRemarks.getText());
		return true;
	}
	
	public boolean beforeLeave() {
		return true;
	}
	
	public void doHelp() {
		
	}
	
	public boolean isCancelable() {
		return true;
	}
	
	public boolean isFinishable() {
		return true;
	}
}
