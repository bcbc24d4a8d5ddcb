/*
 * Panel that lists a work instruction's documents in a table, with upload, edit and delete buttons
 * beneath it. setVO fetches the documents for a work instruction key from the server and installs
 * them in the table, or shows the server error instead. Upload and edit both open a
 * WorkInstructionDocumentAddPane dialog; the edit dialog gets the selected record and an Update
 * button, and that pane later refills this panel's table. Delete asks for confirmation, sends an
 * agent built from the selected row and removes the row only once the server call succeeds.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.WorkInstructionDocumentVO;
import com.obriren.bb2.common.WorkInstructionPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.EditButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class WorkInstructionDocumentPane extends JPanel {
	/**
	 * Package-visible so that the add pane can install the refreshed rows after an upload.
	 */
	WorkInstructionDocumentTable table = new WorkInstructionDocumentTable();
	private JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
	private BB2UIButton btnUploadDocument = new BB2UIButton(PurchasingUtil.getString("PurchaseOrderUITablePane.UploadDocument"),
	                                                     IconStore.OPEN_ICON);
	private EditButton btnUpdateDocument = new EditButton();
	private BB2UIButton btnDeleteDocument = new BB2UIButton(PurchasingUtil.getString("PurchaseOrderUITablePane.DeleteDocument"),
	                                                     IconStore.DELETE_ICON);




	public WorkInstructionDocumentPane() {
        initComponents();
    }

	private void initComponents() {
		this.setLayout(new BorderLayout());
		JScrollPane scroll = new JScrollPane(table);
		// The table is handed the edit and delete buttons it works with.
		table.setUpdateButton(btnUpdateDocument);
		table.setDeleteButton(btnDeleteDocument);
		add(scroll);
		add(buttonPane, BorderLayout.SOUTH);
		buttonPane.add(btnUploadDocument);
		buttonPane.add(btnUpdateDocument);
		buttonPane.add(btnDeleteDocument);
		btnUpdateDocument.setText(ManufacturingUtil.getString("WorkInstructionDocumentPane.EditWIDocument"));
		btnUploadDocument.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				uploadDocument();
			}
		});
		btnUpdateDocument.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateDocument();
			}
		});
		btnDeleteDocument.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deleteDocument();
			}
		});
	}

	public void setVO(WorkInstructionPK pk) {
		try {
			// A server failure leaves the table as it was and is shown to the user.
			Collection<WorkInstructionDocumentVO> c = ManServerActionManager.getInstance().findWorkInstructionDocInfo(pk);
			table.installTableData(c);
		}
		catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}

	private void uploadDocument() {
		// No record is passed, so the form runs in add mode and requires a file.
		AddUI ui = AddUI.createAddDialog(new WorkInstructionDocumentAddPane(this), ManufacturingUtil.getString("WorkInstructionDocumentPane.UploadWorkInstructionDocument"));
		ui.setVisible();
	}

	private void updateDocument() {
		WorkInstructionDocumentVO vo = (WorkInstructionDocumentVO)table.getSelectedObject();
		// Passing the selected record puts the form in update mode, where it prefills the fields
		// and sends the record's ii as the control number.
		AddUI ui = AddUI.createAddDialog(new WorkInstructionDocumentAddPane(this, vo), ManufacturingUtil.getString("WorkInstructionDocumentPane.UpdateWorkInstructionDocument"));
		ui.getAddButton().setText(BB2Translator.getString("EditButton.Update"));
		ui.setVisible();
	}

	private void deleteDocument() {
		// Exactly one selected row is required; with none or several the method returns silently,
		// matching the table's refusal of multiple deletes.
		if (table.getSelectedRowCount() != 1) {
			return;
		}
		int answ = JOptionPane.showConfirmDialog(this,
		                                         PurchasingUtil.getString("PurchaseOrderUITablePane.Areyousuretodelete"),
		                                         PurchasingUtil.getString("PurchaseOrderUITablePane.Confirm"),
		                                         JOptionPane.YES_NO_OPTION);
		if (answ == JOptionPane.YES_OPTION) {
			WorkInstructionDocumentVO vo = (WorkInstructionDocumentVO)table.getSelectedObject();
			// The agent carries the record's ii as the control number plus the set and part keys.
			MiscDocAgent agent = WorkInstructionDocumentTable.createAgent(vo);
			try {
				ManServerActionManager.getInstance().deleteWorkInstructionDocument(agent);
				// The row is removed locally only after the server call returns without error.
				table.deleteSelectedRow();
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
		}
	}

}
