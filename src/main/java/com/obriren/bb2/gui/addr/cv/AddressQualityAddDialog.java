package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.AddressQualityDocumentsVO;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.OpenFileButton;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * This dialog will allow users to add the address document to server
 * 
 *
 */
public class AddressQualityAddDialog extends JDialog {

	/**
	 * Store the panel which shows current dialog
	 */
	CVAddressUIQualityPane parent;	
	
	/**
	 * Used to store whether current dialog is for add new record or edit existing record
	 */
	boolean isAdd;
	
	/**
	 * Store the bottom button panel
	 */
	ButtonPane buttonPane;
	
	/**
	 * The file picked with the open button. It stays null until the user chooses a file, and only
	 * a non-null file is read and sent.
	 */
	File file;
	
	/**
	 * Store the document agent
	 */
	private MiscDocAgent agent = new MiscDocAgent();
	
	/**
	 *  Store address id
	 */
	DisplayTextField txtAddressID = new DisplayTextField();
	
	/**
	 * Store document type
	 */
	JTextField txtType = new JTextField(20);
	
	/**
	 * Store upload date
	 */
	JDatePicker txtUploadDate = new JDatePicker();
	
	/**
	 * Store document length
	 */
	DisplayTextField txtLength = new DisplayTextField();
	
	/**
	 * Store document extension
	 */
	DisplayTextField txtExtension = new DisplayTextField();
	
	/**
	 * Store description
	 */
	JTextArea txtDescription = new JTextArea();
	
	/**
	 * Store document file
	 */
	JTextField txtDocument = new JTextField();
	
	/**
	 * When isAdd is false, the parent table must have a selected AddressQualityDocumentsVO, whose
	 * fields pre-fill the form.
	 */
	public AddressQualityAddDialog(CVAddressUIQualityPane parent, boolean isAdd) {
		super(ClientUtil.getWindowForComponent(parent));		
		this.setModal(true);		
		this.parent = parent;
		this.isAdd = isAdd;
		
		init();
		pack();
		ClientUtil.setupWindow(this);		
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);		
		
		// Store address id and agent values
		agent.setOrderNumber(parent.getAddressId());
		// The client's network identity is sent along with every upload or update made through
		// this agent.
		agent.setLanIp(ClientUtil.getLocalIpAddress());
		agent.setMacAdd(ClientUtil.getHardwareAddress());		
		txtAddressID.setText(parent.getAddressId());
		
		if(!isAdd) {
			// Store information we know
			AddressQualityDocumentsVO vo = (AddressQualityDocumentsVO)parent.table.getSelectedObject();
			txtType.setText(vo.getDocType());
			txtLength.setText(vo.getDocumentLength());
			txtExtension.setText(vo.getDocumentExtension());
			txtDescription.setText(vo.getDocumentDescription());
			txtUploadDate.setSelectedDate(vo.getUploadDate());			
			// Setting the control number on the agent identifies the existing record, so the
			// server updates it instead of adding a new one.
			agent.setControlNumber(vo.getIi());
		}		
	}

	private void init() {
		txtDescription.setWrapStyleWord(true);
		txtDescription.setLineWrap(true);
		txtDescription.setRows(4);
		
		// Add mode and edit mode use different button sets, but both route to updateOrAddAction.
		if(isAdd) {
			buttonPane = ButtonPaneFactory.createStandardAddUIButtonPane();
			buttonPane.getAddButton().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					updateOrAddAction();
				}
			});
		}
		else {
			buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
			buttonPane.getOkButton().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					updateOrAddAction();
				}
			});
		}
		
		
		// Two columns (label, field) by seven rows. Each add below uses a "column,row" cell.
		JPanel mainPane = new JPanel(new TableLayoutEx(
				new double[]{-2.0, -1.0},
				new double[]{-2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0},
				5,5));
		mainPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
		
		mainPane.add(new JLabel(AddressUtil.getString("CVAddressUIGeneralPane.ID")), "0,0");
		mainPane.add(txtAddressID, "1,0");
		
		mainPane.add(new JLabel(AddressUtil.getString("AddressQualityAddDialog.Type")), "0,1");
		mainPane.add(txtType, "1,1");
		
		mainPane.add(new JLabel(AddressUtil.getString("AddressQualityAddDialog.UploadDate")), "0,2");
		mainPane.add(txtUploadDate, "1,2");
		
		mainPane.add(new JLabel(AddressUtil.getString("AddressQualityAddDialog.Length")), "0,3");
		mainPane.add(txtLength, "1,3");
		
		mainPane.add(new JLabel(AddressUtil.getString("AddressQualityAddDialog.Extension")), "0,4");
		mainPane.add(txtExtension, "1,4");
		
		mainPane.add(new JLabel(AddressUtil.getString("AddressQualityAddDialog.Description")), "0,5");
		mainPane.add(new JScrollPane(txtDescription), "1,5");
		
		mainPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AddressUtil.getString("AddressQualityAddDialog.Document"))), "0,6");
		
		JPanel documentPane = new JPanel(new BorderLayout());
		OpenFileButton btnDocument = new OpenFileButton();
		documentPane.add(txtDocument);
		documentPane.add(btnDocument, BorderLayout.EAST);
		mainPane.add(documentPane, "1,6");
		
		// Add the component to parent
		add(mainPane);
		add(buttonPane, BorderLayout.SOUTH);
		
		// Add some listeners
		btnDocument.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				uploadDocAction();				
			}
		});
	}

	/**
	 * This method will allow user inputed the file path by using click the button
	 */
	private void uploadDocAction() {
		// Search the file and get the path
		file = FileChooserManager.getSelectedFile(this);
		
		// If we get valid file, store the information
		if(file != null) {						
			// Show the document path
			txtDocument.setText(file.getPath());
			
			// Store and show the document length
			txtLength.setText(Long.valueOf(file.length()));
			
			// Store and show the document extension
			txtExtension.setText(ClientUtil.getFileExtension(file));
		}			
			
	}
	

	/**
	 * This method is to upload or update the address quality document to server
	 * 
	 */
	private void updateOrAddAction() {
		
		// A file is required only when adding. Editing without a file sends only the changed
		// metadata.
		if(isAdd && file == null) {
			CommonUI.showMessage(this, AddressUtil.getString("AddressQualityAddDialog.DocumentRequired"));
			txtDocument.requestFocus();			
			return;			
		}
		
		// Store the document type
		agent.setDocType(txtType.getText());
		
		// Store the description
		agent.setDocDescription(txtDescription.getText());
		
		// Store the upload date
		agent.setDocumentDate(txtUploadDate.getSelectedDate());
		
		// Store the file
		if(file != null) {
			try {						
				// Store document file length
				agent.setDocLength(file.length());
				
				// store document name
				agent.setDocName(ClientUtil.getFileName(file));
				
				// Store document extension
				agent.setExtension(ClientUtil.getFileExtension(file));			
				
				FileInputStream fin = new FileInputStream(file);
				// The buffer is sized from available(), and a single read call fills it. The
				// stream is not closed if read throws.
				byte[] arr = new byte[fin.available()];
				fin.read(arr);
				fin.close();
				
				agent.setDocument(arr);
			}
			catch (IOException e) {
				ClientUtil.showException(e);
				return;
			}		
		}
		
		// The dialog is disposed before the server call. A server error is reported after the
		// dialog has already closed, and the typed input is gone.
		try {
			dispose();
			Collection<AddressQualityDocumentsVO> result = QualityServerActionManager.getInstance().uploadOrUpdateAddressQualityDocuments(agent);
			// The table is reloaded from the collection the server returns. The parent does not
			// patch its own rows.
			parent.table.installTableData(result);
		}
		catch (ServerActionException e) {
			ClientUtil.showException(e);
		}		
	}
}
