/*
 * Builds the form for attaching a file to a sales order, or for editing an existing attachment's
 * details, and turns what the user enters into a MiscDocAgent for the server. The constructor
 * takes the order number from the enclosing SalesOrderUI and lays out the fields. When it is given
 * an existing document, it fills the fields from that document. The upload button stores the
 * chosen file in a shared field and shows its name, length and extension. add() must run before
 * getFollowingUI(): add() loads the file bytes and the form values into the agent, and
 * getFollowingUI() sends that agent and reloads the parent's document table with the server's
 * result.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.SalesOrderDocumentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.OpenFileButton;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * Item:				SODocumentAddPane
 * Description:			This class represents a pane for Sales Order Document Add
 */
public class SODocumentAddPane extends AddActionPane {

	JLabel lbSONumber = new JLabel(SalesUtil.getString("SODocumentAddPane.SONumber"));
	DisplayTextField txtSONumber = new DisplayTextField();
	JLabel lbLength = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Length"));
	DisplayTextField txtLength = new DisplayTextField();
	JLabel lbExtention = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Extention"));
	DisplayTextField txtExtention = new DisplayTextField();

	JLabel lbDate = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.DocumentDate"));
	JDatePicker txtDate = new JDatePicker();

	JLabel lbDocumentDescription = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.DocumentDescription"));
	JTextArea txtDocumentDescription = new JTextArea();
	JLabel lbComments = new JLabel(SalesUtil
			.getString("QuoteDocumentAddPane.Comments"));
	JTextArea txtComments = new JTextArea();

	JLabel lbAttach = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Attach"));
	JTextField txtAttach = new JTextField(10);
	OpenFileButton btnUpload = new OpenFileButton();

	JPanel attachPane = new JPanel(new BorderLayout());

	/**
	 * Table pane whose soDocumentTable is reloaded after the upload; the constructor also uses it
	 * to find the SalesOrderUI that supplies the order number.
	 */
	SalesOrderUITablePane parent = null;

	/**
	 * One agent per pane, filled by add() and sent by getFollowingUI(); a field that a later add()
	 * call does not set keeps the value from the earlier call.
	 */
	MiscDocAgent agent = new MiscDocAgent();
	/**
	 * Null means a new document is being added; non-null means an existing one is being edited,
	 * and its ii becomes the agent's control number.
	 */
	SalesOrderDocumentVO vo = null;

	/**
	 * Holds the last value returned by the file chooser; while it is null in edit mode, no
	 * document bytes, name, extension or length are sent.
	 */
	File file;

	/**
	 * Constructor. Create Add Pane without ClientUI.
	 * @param parent Parent Table Pane.
	 */
	public SODocumentAddPane(SalesOrderUITablePane parent) {
		this(parent,null);
	}

	/**
	 * Constructor. Create Add Pane without ClientUI.
	 * @param parent Parent Table Pane.
	 * @param vo Sales Order Document. if it's null, this is an add process. if not null, this is an edit process.
	 */
	public SODocumentAddPane(SalesOrderUITablePane parent,SalesOrderDocumentVO vo) {
		this.parent = parent;
		// The cast requires the parent's enclosing client UI to be a SalesOrderUI; its vo supplies
		// the order number shown in the read-only field.
		SalesOrderUI ui = (SalesOrderUI) ClientUtil.getClientUIForComponent(parent);
		txtSONumber.setText(ui.vo.getSalesOrderNumber());
		// Must be assigned before init(), which reads vo to decide whether the attachment label is
		// marked as required.
		this.vo = vo;
		init();
		if(vo != null) {
			setData();
		}
	}

	/** Initialization. */
	private void init() {
		txtDocumentDescription.setLineWrap(true);
		txtDocumentDescription.setWrapStyleWord(true);
		txtDocumentDescription.setRows(3);
		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);
		txtComments.setRows(3);
		attachPane.add(txtAttach);
		attachPane.add(btnUpload,BorderLayout.EAST);
		// The add calls below alternate label and input, so each label is placed just before the
		// field it names.
		setLayout(new TableLayout());
		add(lbSONumber);
		add(txtSONumber);
		add(lbLength);
		add(txtLength);
		add(lbExtention);
		add(txtExtention);
		add(lbDate);
		add(txtDate);
		add(lbDocumentDescription);
		add(new JScrollPane(txtDocumentDescription));
		add(lbComments);
		add(new JScrollPane(txtComments));
		add(lbAttach);
		add(attachPane);

		btnUpload.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// The chooser offers an all-files filter plus PDF and ZIP filters.
				file = FileChooserManager.getSelectedFile(SODocumentAddPane.this,new FileFilter[]{FileChooserManager.ALL_FILTER,FileChooserManager.PDF_FILTER,FileChooserManager.ZIP_FILTER});
				if(file != null) {
					txtAttach.setText(file.getName());
					// File.length() gives the size in bytes that appears in the length box.
					txtLength.setText(file.length());
					txtExtention.setText(ClientUtil.getFileExtension(file));
				}
			}
		});

		// Only a new document needs a file; an edit may keep the file already stored.
		if(vo == null) {
			ClientUtil.setRequisiteLabel(lbAttach);
		}
	}

	/** Set Data to UI */
	private void setData() {
		txtLength.setText(vo.getDocLength());
		txtExtention.setText(vo.getExtension());
		txtDate.setSelectedDate(vo.getDocumentDate());
		txtDocumentDescription.setText(vo.getDocDescription());
		txtComments.setText(vo.getComments());
		txtAttach.setText(vo.getDocFileName());
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.base.AddActionPane#add()
	 */
	public boolean add() throws Exception {
		// In add mode with no file chosen, the user is warned and false is returned, so nothing is
		// sent.
		if(vo == null && file == null) {
			CommonUI.showMessage(this, SalesUtil.getString("QuoteDocumentAddPane.SelectaFileFirst"));
			return false;
		}

		if(file != null) {
		FileInputStream fin = new FileInputStream(file);
		BufferedInputStream bin = new BufferedInputStream(fin);
		try {
			// The buffer is sized from available() on the file stream and then filled by a single
			// read.
			byte[] bytes = new  byte[fin.available()];
			bin.read(bytes);
			agent.setDocument(bytes);
		} finally {
			// Closing the buffered stream also closes the FileInputStream beneath it.
			bin.close();
		}
		agent.setDocName(ClientUtil.getFileName(file));
		agent.setExtension(ClientUtil.getFileExtension(file));
		agent.setDocLength(file.length());
		}
		agent.setComments(txtComments.getText());
		agent.setDocumentDate(txtDate.getSelectedDate());
		agent.setDocDescription(txtDocumentDescription.getText());
		agent.setOrderNumber(txtSONumber.getText());
		// Each request carries the client's LAN address and hardware address.
		agent.setLanIp(ClientUtil.getLocalIpAddress());
		agent.setMacAdd(ClientUtil.getHardwareAddress());
		if(vo != null) {
			// The control number names the existing document to update; a new upload leaves it
			// unset.
			agent.setControlNumber(vo.getIi());
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.base.AddActionPane#getFollowingUI()
	 */
	@SuppressWarnings("unchecked")
	public ClientUI getFollowingUI() throws Exception {
		// The server either uploads or updates the document and returns a collection that replaces
		// the parent table's rows; null is returned in place of a following UI.
		Collection result = SalesServerActionManager.getInstance().uploadOrUpdateFTPSODoc(agent);
		parent.soDocumentTable.installTableData(result);
		return null;
	}
}
