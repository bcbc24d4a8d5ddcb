/*
 * A modal dialog for editing one employee training record. The constructor picks a record-type
 * combo box, builds the layout, then fills the fields from the given EmployeeRecordsVO. The upload
 * button stores a chosen file in the file field. Pressing OK copies the form into a MiscDocAgent,
 * adds the file bytes when a file was chosen, sends the agent to the HR server and loads the reply
 * into the parent pane's table before closing. Any failure is shown to the user and leaves the
 * dialog open.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.common.EmployeeRecordsVO;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.HRDocTypeComboBox;
import com.obriren.bb2.gui.base.TemporaryComboBox;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.OpenFileButton;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

public class UpdateEmployeeTrainingUI extends JDialog {
	/**
	 * The record being edited. initData reads its display values and updateAction takes the
	 * control number from getIi, so it must not be null.
	 */
	private EmployeeRecordsVO vo = null;
	
	JPanel centerPane = new JPanel();
	ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();
	TableLayout tableLayout = new TableLayout(10, 10, true);

	JLabel lbEmployeeId = new JLabel();
	DisplayTextField txtEmployeeId = new DisplayTextField();

	JLabel lbDocType = new JLabel();
	/**
	 * Stays null until the constructor picks an implementation. init adds it to the layout, so it
	 * must be assigned before init runs.
	 */
	JComboBox txtDocType = null;

	JLabel lbDate = new JLabel();
	JDatePicker txtDate = new JDatePicker();
	
	JLabel lbUpload = new JLabel();
	JPanel docPane = new JPanel();
	JTextField txtDocument = new JTextField();
	OpenFileButton btnUpload = new OpenFileButton();
	
	JLabel lbDocDescription = new JLabel();
	JTextArea txtDocDescription = new JTextArea();
	
	JLabel lbComment = new JLabel();
	JTextArea txtComments = new JTextArea();
	
	/**
	 * Holds the most recently chosen file, or null. When it is null, updateAction leaves the
	 * agent's document fields unset.
	 */
	File file;

	EmployeeUITrainingRecordPane parent = null;
	/**
	 * One agent is reused for every OK press. Fields set by an earlier failed attempt, including a
	 * document, stay on it.
	 */
	MiscDocAgent agent = new MiscDocAgent();
	
	/**
	 * Order matters here. The combo box must exist before init lays it out, and initData runs last
	 * so the values it loads land in components that already exist.
	 */
	public UpdateEmployeeTrainingUI(boolean isTemporary, EmployeeUITrainingRecordPane parent, EmployeeRecordsVO vo) {
		super(ClientUtil.getWindowForComponent(parent));
		this.parent = parent;
		setModal(true);
		
		this.vo = vo;
		
		if (isTemporary) {
			txtDocType = new TemporaryComboBox(true);
		} else {
			txtDocType = new HRDocTypeComboBox(true);
		}
		
		init();
		
		this.setSize(500, 400);
		this.setTitle(HumanResourceUtil.getString("UpdateEmployeeTrainingUI.UpdateEmployeeTrainingInformation"));
		ClientUtil.setupWindow(this);
		initData();
	}
	
	/**
	 * Build general UI.
	 */
	private void init() {
		this.setLocationRelativeTo(this.getOwner());
		
		centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		// -2.0 = preferred size, -1.0 = fill remaining space
		centerPane.setLayout(new TableLayoutEx(new double[] { -2.0, -1.0 },
				new double[] {
				-2.0,
				-2.0,
				-2.0,
				-2.0,
				-2.0,
				-2.0,
				-2.0,
				-2.0,
				-2.0,
				-2.0,
				-2.0,
				-2.0,
				-2.0,
				-2.0,
				-2.0
				}, 10, 5));
		
		lbEmployeeId.setText(HumanResourceUtil.getString("UpdateEmployeeTrainingUI.EmployeeID"));

		lbDate.setText(HumanResourceUtil.getString("UpdateEmployeeTrainingUI.Date"));

		lbUpload.setText(HumanResourceUtil.getString("AddEmployeeTrainingUI.Document"));
		
		docPane.setLayout(new BorderLayout());
		txtDocument.setText("");
		btnUpload.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnUpload_actionPerformed(e);
			}
		});
		
		lbDocDescription.setText(HumanResourceUtil.getString("UpdateEmployeeTrainingUI.DocumentDescription"));

		lbDocType.setText(HumanResourceUtil.getString("UpdateEmployeeTrainingUI.recordType"));

		txtDocDescription.setText("");
		txtDocDescription.setLineWrap(true); 
		txtDocDescription.setRows(4); 
		txtDocDescription.setWrapStyleWord(true);
		
		lbComment.setText(HumanResourceUtil.getString("UpdateEmployeeTrainingUI.Comments"));

		txtComments.setText("");
		txtComments.setLineWrap(true); 
		txtComments.setRows(4); 
		txtComments.setWrapStyleWord(true);
		
		this.add(centerPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
		
		centerPane.add(lbEmployeeId, "0,0");
		centerPane.add(txtEmployeeId, "1,0");
		
		centerPane.add(lbDate, "0,1");
		centerPane.add(txtDate, "1,1");
		
		centerPane.add(lbUpload, "0,2");
		centerPane.add(docPane, "1,2");
		
		centerPane.add(lbDocType, "0,3");
		centerPane.add(txtDocType, "1,3");
		
		centerPane.add(lbDocDescription, "0,4");
		// The constraint runs from column 1, row 4 to column 1, row 7, so the description spans
		// four of the fifteen preferred-size rows. The comments area below spans rows 8 to 14.
		centerPane.add(new JScrollPane(txtDocDescription), "1,4,1,7");
		
		centerPane.add(lbComment, "0,8");
		centerPane.add(new JScrollPane(txtComments), "1,8,1,14");
		
		docPane.add(txtDocument, BorderLayout.CENTER);
		docPane.add(btnUpload, BorderLayout.EAST);
		
		buttonPane.getOkButton().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				updateAction();
			}
		});
	}
	
	public void updateAction(){
		ClientUtil.trimWindowTextFields(this);
		
		agent.setComments(txtComments.getText());
		agent.setDocumentDate(txtDate.getSelectedDate());
		agent.setDocDescription(txtDocDescription.getText());
		// The employee id shown in the dialog is sent as the agent's order number.
		agent.setOrderNumber(txtEmployeeId.getText().trim());
		agent.setLanIp(ClientUtil.getLocalIpAddress());
		agent.setMacAdd(ClientUtil.getHardwareAddress());
		agent.setControlNumber(vo.getIi());
		// The value is read from the combo box editor's current item, so what the editor holds is
		// sent, not a separate selection lookup.
		agent.setRecordType(txtDocType.getEditor().getItem().toString());
		
		try {
			if(file != null) {
				agent.setDocName(ClientUtil.getFileName(file));
				agent.setExtension(ClientUtil.getFileExtension(file));
				agent.setDocLength(file.length());
				
				FileInputStream fin  = new FileInputStream(file);
				// The buffer is sized by available() and readFully fills it completely. The length
				// reported to the server comes separately from file.length().
				byte[] arr = new byte[fin.available()];
				new DataInputStream(fin).readFully(arr);
				fin.close();
				agent.setDocument(arr);
			}
			// The server's reply replaces the parent table's data. The dialog is only disposed
			// after this succeeds; an exception here or in the file read skips the dispose.
			parent.table.installTableData(HRServerActionManager.getInstance().uploadOrUpdateEmployeeRecord(agent));
			this.dispose();
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
	}
	
	/**
	 * Initialize the display data from the Employee Records record.
	 */
	private void initData() {
		// Only the id, comments, description and date are loaded. The document field and the
		// record type keep their defaults.
		txtEmployeeId.setText(vo.getEmployeeId());
		txtComments.setText(vo.getComments());
		txtDocDescription.setText(vo.getDescription());
		txtDate.setSelectedDate(vo.getDate());
	}
	
	/**
	 * Event handler: Called when the upload button is clicked, opens the "Open File"
	 * dialog for the user to select a document and shows its path and length.
	 * 
	 * @param e the ActionEvent object which caused the event.
	 */
	public void btnUpload_actionPerformed(ActionEvent e) {
		// Each click overwrites the field. If the chooser gives back null, the earlier selection
		// is dropped, but txtDocument still shows the old path.
		file = FileChooserManager.getSelectedFile(this, new FileFilter[] {FileChooserManager.ALL_FILTER, FileChooserManager.PDF_FILTER, FileChooserManager.ZIP_FILTER});
		if (file != null) {
			String key = "AddEmployeeTrainingRecordUI.DocLength";
			// The length is passed as text into the localized message. For example, a 2048-byte
			// file passes "2048", and the result is appended directly after the path.
			String text = HumanResourceUtil.getString(key, file.length() + "");
			txtDocument.setText(file.getPath() + text);
		}
	}
}
