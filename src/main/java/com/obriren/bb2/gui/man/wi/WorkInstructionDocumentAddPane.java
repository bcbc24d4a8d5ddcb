/*
 * Form for adding a new work instruction document or, when given an existing record, updating one.
 * The constructor finds the owning WorkInstructionUI through the parent pane, shows its set id
 * with a "WI" prefix and, in update mode, fills the fields from the record. The upload button
 * stores the chosen file and copies its name, length and extension into the read-only fields. add
 * checks the input and fills the single MiscDocAgent; getFollowingUI then sends that agent to the
 * server and reloads the parent's table, so it relies on add having run first.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.WorkInstructionDocumentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;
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

public class WorkInstructionDocumentAddPane extends AddActionPane {
	WorkInstructionDocumentVO WorkInstructionDocument = null;
	private JTextField txtSetId = new DisplayTextField();
	private JTextArea txtDocDescription = new JTextArea();
	private JDatePicker txtDocumentDate = new JDatePicker();
	private JTextArea txtComments = new JTextArea();
	private JTextField txtExtension = new DisplayTextField();
	private JTextField txtDocFileName = new DisplayTextField();

	private NumberDisplayTextField txtDocLength = new NumberDisplayTextField();
	JLabel lbAttach = new JLabel(PurchasingUtil.getString("PODocumentAddPane.Attach"));
	JTextField txtAttach = new DisplayTextField();
	OpenFileButton btnUpload = new OpenFileButton();
	JPanel attachPane = new JPanel(new BorderLayout());
	/**
	 * Pane whose table is refreshed after an upload; it is also used to locate the client UI.
	 */
	WorkInstructionDocumentPane parent = null;
	WorkInstructionUI ui = null;
	/**
	 * Existing document when updating, null when adding; this choice decides the mode throughout
	 * the form.
	 */
	WorkInstructionDocumentVO vo = null;
	/**
	 * One agent per form: add fills it and getFollowingUI sends it.
	 */
	MiscDocAgent agent = new MiscDocAgent();
	/**
	 * File picked with the upload button, null until one is chosen; on an update a null file means
	 * no new bytes, name, extension or length are put into the agent.
	 */
	File file = null;

	public WorkInstructionDocumentAddPane(WorkInstructionDocumentPane parent) {
		this(parent, null);
	}

	public WorkInstructionDocumentAddPane(WorkInstructionDocumentPane parent, WorkInstructionDocumentVO vo) {
		this.parent = parent;
		// The parent must already sit inside a WorkInstructionUI whose vo is set, because that key
		// supplies the set id here and the part fields in add.
		this.ui = (WorkInstructionUI)ClientUtil.getClientUIForComponent(parent);
		// The "WI" prefix is for display only; add strips it again, so set id 7 shows as "WI7" and
		// is sent as "7".
		this.txtSetId.setText("WI" + ui.vo.getPk().getSetId());
		this.vo = vo;
		setLayout(new TableLayout(5, 5));
		txtDocDescription.setLineWrap(true);
		txtDocDescription.setWrapStyleWord(true);
		txtDocDescription.setRows(3);
		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);
		txtComments.setRows(3);

		add(new JLabel(ManufacturingUtil.getString("WorkInstructionDocumentAddPane.SetId")));
		add(txtSetId);
		add(new JLabel(ManufacturingUtil.getString("WorkInstructionDocumentAddPane.DocumentDate")));
		add(txtDocumentDate);
		add(new JLabel(ManufacturingUtil.getString("WorkInstructionDocumentAddPane.DocDescription")));
		add(new JScrollPane(txtDocDescription));
		add(new JLabel(ManufacturingUtil.getString("WorkInstructionDocumentAddPane.Comments")));
		add(new JScrollPane(txtComments));
		add(new JLabel(ManufacturingUtil.getString("WorkInstructionDocumentAddPane.Extension")));
		add(txtExtension);
		add(new JLabel(ManufacturingUtil.getString("WorkInstructionDocumentAddPane.DocFileName")));
		add(txtDocFileName);
		add(new JLabel(ManufacturingUtil.getString("WorkInstructionDocumentAddPane.DocLength")));
		add(txtDocLength);
		attachPane.add(txtAttach);
		attachPane.add(btnUpload, BorderLayout.EAST);
		add(lbAttach);
		add(attachPane);
		btnUpload.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The returned file replaces any earlier choice, but the fields are refreshed only
				// when it is not null.
				file = FileChooserManager.getSelectedFile(WorkInstructionDocumentAddPane.this,
				                                          new FileFilter[] {FileChooserManager.ALL_FILTER,
				                                                            FileChooserManager.PDF_FILTER,
				                                                            FileChooserManager.ZIP_FILTER});
				if (file != null) {
					txtAttach.setText(file.getName());
					txtDocFileName.setText(file.getName());
					txtDocLength.setText(file.length() + "");
					txtExtension.setText(ClientUtil.getFileExtension(file));
				}
			}
		});
		// The attachment is marked as required only when adding.
		if (vo == null) {
			ClientUtil.setRequisiteLabel(lbAttach);
		}
		setData();
	}

	private void setData() {
		// Update mode only; in add mode the fields stay empty apart from the set id.
		if (vo != null) {
			this.txtDocumentDate.setSelectedDate(vo.getDocumentDate());
			this.txtDocDescription.setText(vo.getDocDescription());
			this.txtComments.setText(vo.getComments());
			this.txtExtension.setText(vo.getExtension());
			this.txtDocFileName.setText(vo.getDocFileName());
			this.txtDocLength.setText(vo.getDocLength() + "");
			this.txtExtension.setText(vo.getExtension());
			this.txtAttach.setText(vo.getDocFileName());
		}
    }

	public boolean add() throws Exception {
		// Adding without a file is refused with a message and false; an update may go ahead
		// without one.
		if (vo == null && file == null) {
			CommonUI.showMessage(this, PurchasingUtil.getString("PODocumentAddPane.Selectafilefirst"));
			return false;
		}
		if (file != null) {
			FileInputStream fin = new FileInputStream(file);
			BufferedInputStream bin = new BufferedInputStream(fin);
			try {
				// The whole file is read into one array sized from the stream's available count;
				// closing the buffered stream also closes the file stream.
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
		// Part number, type and origin come from the owning work instruction's key, not from the
		// form.
		agent.setPartNumber(ui.vo.getPk().getPartNumber());
		agent.setPartType(ui.vo.getPk().getPartType());
		agent.setPartFrom(ui.vo.getPk().getPartFrom());
		agent.setSetId(txtSetId.getText().replaceFirst("WI", ""));
		agent.setComments(txtComments.getText());
		agent.setDocDescription(txtDocDescription.getText());
		agent.setDocumentDate(txtDocumentDate.getSelectedDate());
		// The client's LAN address and hardware address are sent with the request.
		agent.setLanIp(ClientUtil.getLocalIpAddress());
		agent.setMacAdd(ClientUtil.getHardwareAddress());
		if (vo != null) {
            // The existing record's ii becomes the control number, which ties this request to that
            // document.
            agent.setControlNumber(vo.getIi());
		}
		return true;
	}

	public ClientUI getFollowingUI() throws Exception {
		// The server returns the refreshed document list, which replaces the parent table's rows
		// before the client UI is shown again; the method itself returns null.
		Collection result = ManServerActionManager.getInstance().uploadWorkInstructionDocument(agent);
		this.parent.table.installTableData(result);
		ClientUtil.getClientUIForComponent(parent).setVisible();
		return null;
	}


	public static String getTitle() {
		return "2Add WorkInstructionDocument";
	}
}
