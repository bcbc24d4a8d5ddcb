/*
 * Panel listing a part's documents in a PartDocumentTable, with buttons to upload a document,
 * delete the selected one, and search all documents by the part's number. Upload opens an
 * UploadDocumentUI bound to the owning PartUI. Delete first removes the file on the document
 * server, then drops the table row only after that call returns.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.DocumentInfoAgent;
import com.obriren.bb2.common.PartDocumentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.doc.partdoc.DocumentByPNSearchHomePage;
import com.obriren.bb2.gui.doc.partdoc.UploadDocumentUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.DocumentServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DeleteButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class PartUIDocumentPane extends JPanel {
	PartDocumentTable table = new PartDocumentTable();

	JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
	
	// All Documents Button
	BB2UIButton btnAllDocuments = new BB2UIButton(EngineeringUtil.getString("PartUIDocumentPane.AllDocuments"));
	
	BB2UIButton btnAdd = new BB2UIButton(PurchasingUtil.getString("PurchaseOrderUITablePane.UploadDocument"), IconStore.OPEN_ICON);

	DeleteButton btnDelete = new DeleteButton();

	/**
	 * Owning part screen, passed to the upload dialog; the all-documents listener reads the same
	 * object through the final ui parameter.
	 */
	PartUI partui = null;

	public PartUIDocumentPane(final PartUI ui) {
		partui = ui;
		setLayout(new BorderLayout());

		add(new JScrollPane(table), BorderLayout.CENTER);

		add(buttonPane, BorderLayout.SOUTH);

		buttonPane.add(btnAdd);
		buttonPane.add(btnDelete);
		
		// buttion All Doc
		buttonPane.add(btnAllDocuments);
		
		btnAllDocuments.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				DocumentByPNSearchHomePage searchPane = new DocumentByPNSearchHomePage();
				// The part number is read at click time, so it follows whatever vo the PartUI
				// holds at that moment.
				String partNumber = ui.vo.getPk().getPartNumber();
				((JTextField)searchPane.getInputComponent(0)).setText(partNumber);
				// Input 0 of the search page must be a JTextField; doClick runs the search
				// button's listeners at once with the number already filled in.
				searchPane.getSearchButton().doClick();
			}
		});

		// buttionNewListener
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				addRecord();
			}
		});

		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				deleteRecord();
			}
		});

		ClientUtil.setupWindow(this);
	}

	/*
	 * new record
	 */
	private void addRecord() {

		// Built from the owning PartUI, whereas editRecord passes an existing PartDocumentVO to
		// the same dialog class.
		UploadDocumentUI documentUI = new UploadDocumentUI(partui);

		documentUI.setVisible();
	}

	private void deleteRecord() {

		// Exactly one selected row is required; zero or several selected rows show the
		// select-an-option message instead.
		if (table.getSelectedRowCount() == 1) {
			if (CommonUI.showYesNoConfirm(this, GeneralUtil
					.getString("PartUIDocumentPane.SureToDelete"))) { // Are
																		// you
																		// sure
																		// you
																		// want
																		// to
																		// delete
																		// the
																		// record?
				// delete the document on the server
				BB2Node node = (BB2Node)table.getDataBox().
					getSelectionModel().lastElement();
				// With a single row selected, the last element of the selection model is that
				// row's node, and its user object is the document.
				PartDocumentVO docVo= (PartDocumentVO) node.getUserObject();
				// The agent carries the document key fields, extension, revision and public flag,
				// plus this client's IP and hardware address.
				DocumentInfoAgent agent = new DocumentInfoAgent();
				agent.setDocumentType(docVo.getPk().getDocumentType());
				agent.setLanguage(docVo.getPk().getLanguage());
				agent.setExtention(docVo.getExtension());
				agent.setLanIp(ClientUtil.getLocalIpAddress());
				agent.setMacAdd(ClientUtil.getHardwareAddress());
				agent.setPartNumber(docVo.getPk().getPartNumber());
				agent.setPartRevision(docVo.getDocVersion());
				agent.setPublic(docVo.isPublicDoc());
				try {
					DocumentServerActionManager.getInstance().deleteFtpDocument(agent);
					// The row is removed only after the server delete returns; a
					// ServerActionException is shown and leaves the row in place.
					table.deleteSelectedRow();
				} catch (ServerActionException e) {
					ClientUtil.showException(e);
				}
			}
		} else
			// Please select an option.
			CommonUI.showMessage(this, AccountingUtil
					.getString("PurchaseOrderPrepayUI.SelectanOption"));
	}

	private void editRecord() {
		// Requires exactly one selected row, then opens the upload dialog on that row's
		// PartDocumentVO; a null selected object gets the same message as a bad selection.
		if (table.getSelectedRowCount() != 1) {
			// You have to choose a record to do this action!
			CommonUI
					.showMessage(this,
						HumanResourceUtil
							.getString("EmployeeUITrainingRecordPane.doesnotchoosedata"));
			return;
		}

		PartDocumentVO docVo = (PartDocumentVO) table.getSelectedObject();

		if (docVo != null) {

			UploadDocumentUI documentUI = new UploadDocumentUI(docVo);

			documentUI.setVisible();

		} else {
			// You have to choose a record to do this action!
			CommonUI.showMessage(this, HumanResourceUtil
					.getString("EmployeeUITrainingRecordPane.doesnotchoosedata"));
		}
	}

}
