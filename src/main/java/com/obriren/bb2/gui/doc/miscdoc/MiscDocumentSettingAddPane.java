/*
 * Form for creating one miscellaneous document setting: the user picks a document type, then
 * chooses between storing to FTP or to a local path with two radio buttons. Each change of that
 * choice re-runs setComponentEditable, which makes only the fields of the chosen storage editable.
 * add() checks the fields required for that choice, copies the whole form into the vo field and
 * sends it to CompanySettingServerActionManager. getFollowingUI then opens the update screen for
 * the document type that add() put in vo, so add() must run first.
 */
package com.obriren.bb2.gui.doc.miscdoc;

import com.obriren.bb2.common.MiscDocumentSettingVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.MiscDocTypeWithAllCombobox;
import com.obriren.bb2.gui.doc.DocumentUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UnderlineBorder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class MiscDocumentSettingAddPane extends AddActionPane {
	JLabel lbDocType = new JLabel(DocumentUtil.getString("DocumentHomePage.DocumentType"));//Document Type*
	MiscDocTypeWithAllCombobox txtDocType = new MiscDocTypeWithAllCombobox();

	JLabel lbServerIP = new JLabel(DocumentUtil.getString("DocumentHomePage.ServerIP"));//Server IP*
	JTextField txtServerIP = new JTextField();

	JLabel lbServerPort = new JLabel(DocumentUtil.getString("DocumentHomePage.ServerPort"));//Server Port*
	JTextField txtServerPort = new JTextField();

	JLabel lbUserName = new JLabel(DocumentUtil.getString("DocumentHomePage.UserName"));//User Name*
	JTextField txtUserName = new JTextField();

	JLabel lbPassWord = new JLabel(DocumentUtil.getString("DocumentHomePage.Password"));//Password
	JPasswordField txtUserPassWord = new JPasswordField();

	JLabel lbFtpPath = new JLabel(DocumentUtil.getString("DocumentHomePage.FtpPath"));//Ftp Path*
	JTextField txtFtpPath = new JTextField();

	JLabel lbLocalPath = new JLabel(DocumentUtil.getString("DocumentHomePage.LocalPath"));//Local Path*
	JTextField txtLocalPath = new JTextField();

	JLabel lbLocked = new JLabel(DocumentUtil.getString("DocumentHomePage.Locked"));//Locked
	JCheckBox txtLocked = new JCheckBox();

	JLabel lbRemarks = new JLabel(DocumentUtil.getString("DocumentHomePage.Remarks"));//Remarks
	JTextArea txtRemarks = new JTextArea();

	/**
	 * Filled by add() and read again by getFollowingUI; each pane has its own VO, so each add
	 * dialog needs a new pane.
	 */
	MiscDocumentSettingVO vo = new MiscDocumentSettingVO();
	
	/**
	 * Both radio buttons go into one ButtonGroup in the constructor, so selecting one clears the
	 * other.
	 */
	private JRadioButton rbSaveToFTP = new JRadioButton(DocumentUtil.getString("DocumentHomePage.SaveToFtp"));//Save To FTP
	private JRadioButton rbSaveToLocal = new JRadioButton(DocumentUtil.getString("MiscDocumentSettingAddPane.SaveToLocal"));//Save To Local
	/**
	 * ftpPane holds the FTP radio button and its five fields, and localPane holds the local radio
	 * button, the path field and the example hint; each panel fills one row spanning both columns
	 * of the main grid.
	 */
	private JPanel ftpPane = new JPanel();
	private JPanel localPane = new JPanel();
	
	public MiscDocumentSettingAddPane() {
		// -2.0 = preferred size, -1.0 = fill
		this.setLayout(new TableLayoutEx(
				new double[] {-2.0,-1.0},
				new double[] {-2.0,-2.0,-2.0,-2.0,-2.0,-2.0,-2.0},5,5));
		// One row for the radio button plus one each for IP, port, user, password and FTP path.
		ftpPane.setLayout(new TableLayoutEx(
				new double[] {-2.0,-1.0},
				new double[] {-2.0,-2.0,-2.0,-2.0,-2.0,-2.0},5,5));
		// Rows: radio button, local path, example hint.
		localPane.setLayout(new TableLayoutEx(
				new double[] {-2.0,-1.0},
				new double[] {-2.0,-2.0,-2.0},5,5));
		
		this.setBorder(BorderFactory.createEmptyBorder(5, 5, 10, 5));
		localPane.setBorder(ClientUtil.createTitleBorder(""));
		ftpPane.setBorder(ClientUtil.createTitleBorder(""));

		txtRemarks.setLineWrap(true);
		txtRemarks.setWrapStyleWord(true);
		txtRemarks.setRows(3);

		this.add(lbDocType,"0,0");//Document Type
		this.add(txtDocType,"1,0");
		
		ButtonGroup btGroup = new ButtonGroup();
		btGroup.add(rbSaveToFTP);
		btGroup.add(rbSaveToLocal);
		rbSaveToFTP.setSelected(false);
		txtLocalPath.setEditable(true);
		
		// Local storage is the default, so the setComponentEditable call that follows leaves only
		// the local path editable and the FTP fields read-only.
		rbSaveToLocal.setSelected(true);
		
		setComponentEditable();
		
		ftpPane.add(rbSaveToFTP, "0,0");
		
		ftpPane.add(lbServerIP, "0,1");//Server IP*
		ftpPane.add(txtServerIP, "1,1");
		
		ftpPane.add(lbServerPort, "0,2");//Server Port*
		ftpPane.add(txtServerPort, "1,2");
		
		ftpPane.add(lbUserName, "0,3");//User Name*
		ftpPane.add(txtUserName, "1,3");
		
		ftpPane.add(lbPassWord, "0,4");//Password
		ftpPane.add(txtUserPassWord, "1,4");
		
		ftpPane.add(lbFtpPath, "0,5");//Ftp Path*
		ftpPane.add(txtFtpPath, "1,5");

		localPane.add(rbSaveToLocal, "0,0");//Save To Local
		localPane.add(lbLocalPath, "0,1");//Local Path*
		localPane.add(txtLocalPath, "1,1");
		localPane.add(new JLabel(DocumentUtil.getString("DocumentHomePage.ForExample")), "0,2");
		
		this.add(localPane, "0,1,1,1");
		this.add(ftpPane, "0,2,1,2");
		
		this.add(lbLocked, "0,3");//Locked
		this.add(txtLocked, "1,3");

		this.add(lbRemarks, "0,4");//Remarks
		this.add(new JScrollPane(txtRemarks), "1,4,1,6");
		
		// Both radio buttons share this handling; each click re-applies the editable state to
		// match the new selection.
		rbSaveToFTP.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				setComponentEditable();
			}
		});
		
		rbSaveToLocal.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				setComponentEditable();
			}
		});
		
		// Marks the labels of the fields add() treats as required; the password, locked and
		// remarks labels are left out.
		ClientUtil.setRequisiteLabel(new JLabel[]{lbDocType,lbServerIP,lbServerPort,lbUserName,lbFtpPath,lbLocalPath});
	}
	
	/**
	 * Drives every storage field from the FTP button: with FTP selected, IP, port, user, password
	 * and FTP path are editable and the local path is not; otherwise the reverse. The password
	 * field passes through because JPasswordField is a JTextField subclass.
	 */
	private void setComponentEditable() {
		setTextFieldEditable(txtServerIP, rbSaveToFTP.isSelected());
		setTextFieldEditable(txtServerPort, rbSaveToFTP.isSelected());
		setTextFieldEditable(txtUserName, rbSaveToFTP.isSelected());
		setTextFieldEditable(txtUserPassWord, rbSaveToFTP.isSelected());
		setTextFieldEditable(txtFtpPath, rbSaveToFTP.isSelected());
		setTextFieldEditable(txtLocalPath, !rbSaveToFTP.isSelected());
		// Keeps the local button in step with the FTP button, so after each call the pair shows
		// exactly one choice.
		rbSaveToLocal.setSelected(!rbSaveToFTP.isSelected());
		// Re-lays out the pane after the field borders have been swapped.
		this.revalidate();
	}

	/**
	 * Ties the border to editability: UnderlineBorder.INSTANCE_NORMAL for editable fields,
	 * UnderlineBorder.INSTANCE for read-only ones.
	 */
	private void setTextFieldEditable(JTextField textField, boolean editable) {
		textField.setEditable(editable);
		textField.setBorder((editable) ? UnderlineBorder.INSTANCE_NORMAL
				: UnderlineBorder.INSTANCE);
	}
	
	/**
	 * Selects the given type in the combo box, which is the value add() reads and checks first.
	 */
	public void setDocType(String type) {
		txtDocType.setSelectedItem(type);
	}

	@Override
	public boolean add() throws Exception {
		
		// Document type is checked first because the existence lookup below and getFollowingUI
		// both use it.
		if (ClientUtil.isNullString(DocumentUtil.getString("DocumentHomePage.DocumentType"),txtDocType,this)) //"Document Type"
			return false;									
		// Stored before the existence lookup, so getFollowingUI finds the type on both paths that
		// return true.
		vo.setDocumentType(txtDocType.getSelectedItem().toString());
		if(CompanySettingServerActionManager.getInstance().isMiscDocExist(txtDocType.getSelectedItem().toString())){
			return true;
		}
		// Required fields depend on the chosen storage: FTP settings or the local path
		if (this.rbSaveToFTP.isSelected()) {
			// In FTP mode the password is the only FTP field that may be left empty.
			if (ClientUtil.isNullString(DocumentUtil.getString("DocumentHomePage.ServerIP"),txtServerIP,this)) //"Server IP"
				return false;
			if (ClientUtil.isNullString(DocumentUtil.getString("DocumentHomePage.ServerPort"),txtServerPort,this)) //"Server Port"
				return false;		
			if (ClientUtil.isNullString(DocumentUtil.getString("DocumentHomePage.UserName"),txtUserName,this)) //"User Name"
				return false;
			if (ClientUtil.isNullString(DocumentUtil.getString("DocumentHomePage.FtpPath"),txtFtpPath,this)) //"Ftp Path"
				return false;
		}else {
			// In local mode only the path is required.
			if (ClientUtil.isNullString(DocumentUtil.getString("DocumentHomePage.LocalPath"),txtLocalPath,this)) //"Local Path"
				return false;
		}
		
		// Every field is copied whatever the mode, so the saved setting carries both the FTP and
		// the local values as typed.
		vo.setServerIp(txtServerIP.getText());
		vo.setFtpPath(txtFtpPath.getText());
		vo.setLocalPath(txtLocalPath.getText());
		vo.setLocked(txtLocked.isSelected());
		vo.setSaveToFtp(rbSaveToFTP.isSelected());
		vo.setServerPort(txtServerPort.getText());
		vo.setUserName(txtUserName.getText());
		// getPassword returns a char array, which is turned into a String for the VO.
		vo.setUserPassword(new String(txtUserPassWord.getPassword()));
		vo.setRemarks(txtRemarks.getText());
		CompanySettingServerActionManager.getInstance().addMiscDocSetting(vo);
		return true;
	}

	@Override
	public ClientUI getFollowingUI() throws Exception {
		// Uses the document type add() stored in vo, so add() must have run first.
		return MiscDocumentSettingActionManager.createUpdateUI(this, vo.getDocumentType());
	}
}
