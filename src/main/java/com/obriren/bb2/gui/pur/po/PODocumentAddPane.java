/*
 * Form for attaching a document to the purchase order shown in the enclosing PurchaseOrderUI, or
 * for editing an existing attachment when a PurchaseOrderDocumentVO is passed in. Choosing a file
 * fills the read-only name, size and extension fields. add() checks the input and copies the file
 * bytes and form values into the shared MiscDocAgent. getFollowingUI then sends that agent to the
 * server and reloads the parent's document table from the collection it returns, so add must run
 * first.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.PurchaseOrderDocumentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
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

public class PODocumentAddPane extends AddActionPane {

	// GUI ELEMENT
	JLabel lbPONumber = new JLabel(PurchasingUtil
			.getString("PODocumentAddPane.PO"));
	DisplayTextField txtPONumber = new DisplayTextField();
	JLabel lbLength = new JLabel(PurchasingUtil
			.getString("PODocumentAddPane.Length"));
	DisplayTextField txtLength = new DisplayTextField();
	JLabel lbExtention = new JLabel(PurchasingUtil
			.getString("PODocumentAddPane.Extension"));
	DisplayTextField txtExtention = new DisplayTextField();
	JLabel lbDate = new JLabel(PurchasingUtil
			.getString("PODocumentAddPane.DocumentDate"));
	JDatePicker txtDate = new JDatePicker();
	JLabel lbDocumentDescription = new JLabel(PurchasingUtil
			.getString("PODocumentAddPane.Description"));
	JTextArea txtDocumentDescription = new JTextArea();
	JLabel lbComments = new JLabel(PurchasingUtil
			.getString("PODocumentAddPane.Comments"));
	JTextArea txtComments = new JTextArea();
	JLabel lbAttach = new JLabel(PurchasingUtil
			.getString("PODocumentAddPane.Attach"));
	JTextField txtAttach = new JTextField(10);
	OpenFileButton btnUpload = new OpenFileButton();
	JPanel attachPane = new JPanel(new BorderLayout());
	// refernce to the parent
	PurchaseOrderUITablePane parent = null;

	// agent sent to the server on upload or update
	MiscDocAgent agent = new MiscDocAgent();
	PurchaseOrderDocumentVO vo = null;
	/**
	 * Null until the user picks a file; in edit mode it can stay null, and then no document bytes,
	 * name or length are put into the agent.
	 */
	File file;

	public PODocumentAddPane(PurchaseOrderUITablePane parent) {
		this(parent, null);
	}

	public PODocumentAddPane(PurchaseOrderUITablePane parent,
			PurchaseOrderDocumentVO vo) {
		super();
		this.parent = parent;
		// The parent must sit inside a PurchaseOrderUI whose vo is loaded, or the cast or the vo
		// access fails.
		PurchaseOrderUI ui = (PurchaseOrderUI) ClientUtil
				.getClientUIForComponent(parent);
		txtPONumber.setText(ui.vo.getPurchaseOrderNumber());
		// vo is stored before init runs because init reads it to decide whether the attachment
		// label is marked required.
		this.vo = vo;
		init();
		if (vo != null) {
			setData();
		}
	}

	private void init() {
		txtDocumentDescription.setLineWrap(true);
		txtDocumentDescription.setWrapStyleWord(true);
		txtDocumentDescription.setRows(3);
		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);
		txtComments.setRows(3);
		attachPane.add(txtAttach);
		attachPane.add(btnUpload, BorderLayout.EAST);

		this.setLayout(new TableLayout());
		this.add(lbPONumber);
		this.add(txtPONumber);
		this.add(lbLength);
		this.add(txtLength);
		this.add(lbExtention);
		this.add(txtExtention);
		this.add(lbDate);
		this.add(txtDate);
		this.add(lbDocumentDescription);
		this.add(new JScrollPane(txtDocumentDescription));
		this.add(lbComments);
		this.add(new JScrollPane(txtComments));
		this.add(lbAttach);
		this.add(attachPane);

		btnUpload.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				file = FileChooserManager.getSelectedFile(
						PODocumentAddPane.this, new FileFilter[] {
								FileChooserManager.ALL_FILTER,
								FileChooserManager.PDF_FILTER,
								FileChooserManager.ZIP_FILTER });
				// The fields change only when the chooser returns a file.
				if (file != null) {
					txtAttach.setText(file.getName());
					txtLength.setText(file.length());
					txtExtention.setText(ClientUtil.getFileExtension(file));
				}
			}
		});

		// A file is mandatory only when adding a new document; an edit can keep the stored one.
		if (vo == null) {
			ClientUtil.setRequisiteLabel(lbAttach);
		}
	}

	private void setData() {
		txtLength.setText(vo.getDocLength());
		txtExtention.setText(vo.getExtension());
		txtDate.setSelectedDate(vo.getDocumentDate());
		txtDocumentDescription.setText(vo.getDocDescription());
		txtComments.setText(vo.getComments());
		txtAttach.setText(vo.getDocFileName());
	}

	@Override
	public boolean add() throws Exception {
		// Returning false with a message keeps the form open when a new document has no file.
		if (vo == null && file == null) {
			CommonUI.showMessage(this, PurchasingUtil
					.getString("PODocumentAddPane.Selectafilefirst"));
			return false;
		}
		FileInputStream fin;
		if (file != null) {
			fin = new FileInputStream(file);
			BufferedInputStream bin = new BufferedInputStream(fin);
			try {
				byte[] bytes = new byte[fin.available()];
				bin.read(bytes);
				agent.setDocument(bytes);
			} finally {
				bin.close();
			}
			agent.setDocName(ClientUtil.getFileName(file));
			agent.setExtension(ClientUtil.getFileExtension(file));
			agent.setDocLength(file.length());
		}
		// The extension field overrides the value taken from the file just above; in edit mode
		// without a new file it carries the extension loaded by setData.
		agent.setExtension(txtExtention.getText());
		agent.setComments(txtComments.getText());
		agent.setDocumentDate(txtDate.getSelectedDate());
		agent.setDocDescription(txtDocumentDescription.getText());
		agent.setOrderNumber(txtPONumber.getText());
		// Each upload or update also carries the client's LAN IP and hardware address.
		agent.setLanIp(ClientUtil.getLocalIpAddress());
		agent.setMacAdd(ClientUtil.getHardwareAddress());

		// In edit mode the existing record's getIi value is sent as the control number; in add
		// mode it stays unset.
		if (vo != null) {
			agent.setControlNumber(vo.getIi());
		}

		return true;
	}

	@Override
	public ClientUI getFollowingUI() throws Exception {
		// Sends the agent filled by add() and replaces the parent's document table rows with the
		// returned collection; null is always returned.
		Collection result = PurchasingServerActionManager.getInstance()
				.uploadOrUpdatePODoc(agent);
		(parent).documentTable.installTableData(result);

		return null;
	}

}
