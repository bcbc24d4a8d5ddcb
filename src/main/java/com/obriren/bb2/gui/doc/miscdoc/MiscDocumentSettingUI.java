/*
 * Read-only detail window for one miscellaneous document setting. setVO copies every value of a
 * MiscDocumentSettingVO into display fields laid out as label and value rows in mainPane, and it
 * keeps the VO in vo. The edit button opens the update screen for vo's document type, and
 * retrieveVO reloads by that same type, so both need setVO to have run. The add button opens a new
 * add dialog that does not use vo.
 */
package com.obriren.bb2.gui.doc.miscdoc;

import com.obriren.bb2.common.MiscDocumentSettingVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.MiscDocTypeTextField;
import com.obriren.bb2.gui.doc.DocumentUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class MiscDocumentSettingUI extends ClientUI implements DetailUI{
	JLabel lbDocType = new JLabel(DocumentUtil.getString("MiscDocumentSettingUI.DocType"));//Doc Type
	MiscDocTypeTextField txtDocType = new MiscDocTypeTextField();

	JLabel lbSaveToFtp = new JLabel(DocumentUtil.getString("MiscDocumentSettingUI.SaveToFtp"));//Save To Ftp
	BooleanTextField txtSaveToFtp = new BooleanTextField();

	JLabel lbServerIP = new JLabel(DocumentUtil.getString("MiscDocumentSettingUI.ServerIP"));//Server IP
	JTextField txtServerIP = new DisplayTextField();
	
	JLabel lbServerPort = new JLabel(DocumentUtil.getString("MiscDocumentSettingUI.ServerPort"));//Server Port
	JTextField txtServerPort = new DisplayTextField();
	
	JLabel lbUserName = new JLabel(DocumentUtil.getString("MiscDocumentSettingUI.UserName"));//User Name
	JTextField txtUserName = new DisplayTextField();
	
	JLabel lbPassWord = new JLabel(DocumentUtil.getString("MiscDocumentSettingUI.PassWord"));//PassWord
	/**
	 * A password field, so the stored password shows masked; the constructor makes it read-only.
	 */
	JPasswordField txtUserPassWord = new JPasswordField();
	
	JLabel lbFtpPath = new JLabel(DocumentUtil.getString("MiscDocumentSettingUI.FtpPath"));//Ftp Path
	JTextField txtFtpPath = new DisplayTextField();

	JLabel lbLocalPath = new JLabel(DocumentUtil.getString("MiscDocumentSettingUI.LocalPath"));//Local Path
	JTextField txtLocalPath = new DisplayTextField();

	JLabel lbLocked = new JLabel(DocumentUtil.getString("MiscDocumentSettingUI.Locked"));//Locked
	BooleanTextField txtLocked = new BooleanTextField();
	
	JLabel lbRemarks = new JLabel(DocumentUtil.getString("MiscDocumentSettingUI.Remarks"));//Remarks
	JTextArea txtRemarks = new JTextArea();
	
	/**
	 * The constructor attaches listeners only to the update and add buttons.
	 */
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,add|close");
	// -2.0 = preferred size, -1.0 = fill
	TableLayoutEx tablelayout = new TableLayoutEx(
	new double[] {-2.0,-1.0},
	new double[] {-2.0,-2.0,-2.0,
	-2.0,-2.0,-2.0,-2.0,
	-2.0,-2.0,-2.0,-2.0},5,5);

	/**
	 * Label column plus filling value column with eleven preferred-size rows; the constructor
	 * fills rows 0 to 9.
	 */
	JPanel mainPane = new JPanel(tablelayout);
	/**
	 * Null until setVO runs; the edit button and retrieveVO dereference it, so both throw
	 * NullPointerException if used first.
	 */
	MiscDocumentSettingVO vo = null;
	
	public MiscDocumentSettingUI() {
		this.setLayout(new BorderLayout());
		this.setTitle(DocumentUtil.getString("MiscDocumentSettingUI.DocumentSetting"));//Document Setting
		this.add(mainPane);
		mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		mainPane.add(lbDocType, "0,0");
		mainPane.add(txtDocType, "1,0");
		
		mainPane.add(lbSaveToFtp, "0,1");
		mainPane.add(txtSaveToFtp, "1,1");
		
		mainPane.add(lbServerIP, "0,2");
		mainPane.add(txtServerIP, "1,2");
		
		mainPane.add(lbServerPort, "0,3");
		mainPane.add(txtServerPort, "1,3");
		
		mainPane.add(lbUserName, "0,4");
		mainPane.add(txtUserName, "1,4");
		
		mainPane.add(lbPassWord, "0,5");
		mainPane.add(txtUserPassWord, "1,5");
		
		mainPane.add(lbFtpPath, "0,6");
		mainPane.add(txtFtpPath, "1,6");
		
		mainPane.add(lbLocalPath, "0,7");
		mainPane.add(txtLocalPath, "1,7");
		
		mainPane.add(lbLocked, "0,8");
		mainPane.add(txtLocked, "1,8");
		
		// The extra l,t alignment keeps the remarks label at the top left of its cell, beside the
		// three-row text area.
		mainPane.add(lbRemarks, "0,9,l,t");
		mainPane.add(txtRemarks, "1,9");

		// A plain JPasswordField and JTextArea are editable by default, so both are locked here to
		// keep the window display-only.
		txtUserPassWord.setEditable(false);
		txtRemarks.setRows(3);
		// Borrows a JTextField's default border so the area matches the single-line fields.
		txtRemarks.setBorder(new JTextField().getBorder());
		txtRemarks.setEditable(false);
		this.add(buttonPane, BorderLayout.SOUTH);
		
		// Opens the update screen for the shown setting's type as a separate window; nothing here
		// closes this one.
		buttonPane.getUpdateButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ClientUI ui = MiscDocumentSettingActionManager.createUpdateUI(MiscDocumentSettingUI.this,vo.getDocumentType());
				ui.setVisible();
			}			
		});
		
		// Creates a new add pane on each click, so each dialog starts with an empty form and its
		// own VO.
		buttonPane.getAddButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AddUI.createAddDialog(
						new MiscDocumentSettingAddPane(),"Add Misc Docucment Setting").setVisible();
			}			
		});
	}
	
	/**
	 * Fills every display field from the VO, passing the two flags through
	 * BooleanTextField.setValue, then hands the window to ClientUtil.setupWindow.
	 */
	public void setVO(MiscDocumentSettingVO vo) {
		this.vo = vo;
		txtDocType.setText(vo.getDocumentType());
		txtFtpPath.setText(vo.getFtpPath());
		txtLocalPath.setText(vo.getLocalPath());
		txtLocked.setValue(vo.isLocked());
		txtRemarks.setText(vo.getRemarks());
		txtSaveToFtp.setValue(vo.isSaveToFtp());
		txtServerIP.setText(vo.getServerIp());
		txtServerPort.setText(vo.getServerPort());
		txtUserName.setText(vo.getUserName());
		txtUserPassWord.setText(vo.getUserPassword());
		ClientUtil.setupWindow(this);
	}
	
	public Object getLookUpPK(String demoName) {
		return null;
	}

	/**
	 * The key argument is not consulted; the lookup uses the document type of the VO last given to
	 * setVO.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().findMiscDocSettingByType(vo.getDocumentType());
	}
}
