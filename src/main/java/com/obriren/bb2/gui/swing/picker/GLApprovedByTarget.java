/*
 * Lets the user pick a general-ledger approver, searching by id or by name as chosen with a radio
 * pair. The constructor groups the buttons and selects id. setupComponent only adds the panel to
 * the pane, and each query checks the selected button at call time. The chosen
 * GeneralLedgerApprovalVO is returned as its user name.
 */
package com.obriren.bb2.gui.swing.picker;

import com.obriren.bb2.common.GeneralLedgerApprovalVO;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import twaver.ElementAttribute;

public class GLApprovedByTarget implements PickerTarget {
	JPanel searchBy = new JPanel(new BorderLayout());
	JRadioButton rbByID = new JRadioButton(BB2Translator.getString("GLApprovedByTarget.ID"));
	JRadioButton rbByName = new JRadioButton(BB2Translator.getString("GLApprovedByTarget.Name"));
	/**
	 * Groups the two buttons so that only one search mode is selected at a time.
	 */
	ButtonGroup group = new ButtonGroup();

	public ArrayList<ElementAttribute> getColumns() {
		ArrayList<ElementAttribute> columns = new ArrayList<ElementAttribute>();
		columns.add(PickerUI.createColumn("bb2.employeeId", BB2Translator.getString("GLApprovedByTarget.ID"), false));
		columns.add(PickerUI.createColumn("bb2.userName", BB2Translator.getString("GLApprovedByTarget.Name"), true));
		return columns;
	}

	public GLApprovedByTarget() {

		group.add(rbByID);
		group.add(rbByName);
		rbByID.setSelected(true);

		searchBy.add(rbByID, BorderLayout.WEST);
		searchBy.add(rbByName, BorderLayout.EAST);
	}

	/**
	 * The offset is pageCount times SIZE, so page 0 starts at row 0 and page 1 at row SIZE.
	 */
	public Collection getObjects(String inputName, int pageCount) throws Exception {
		if (rbByID.isSelected()) {
			return AccountingServerActionManager.getInstance().findGeneralLedgerApprovalById(
					inputName, pageCount * SIZE, SIZE);
		} else {
			return AccountingServerActionManager.getInstance().findGeneralLedgerApprovalByName(
					inputName,
					pageCount * SIZE, SIZE);
		}
	}

	/**
	 * Branches on the same button as getObjects, so the count matches the listed rows.
	 */
	public int getObjectsCount(String inputName) throws Exception {
		if (rbByID.isSelected()) {
			return AccountingServerActionManager.getInstance().getGeneralLedgerApprovalByIdCount(
					inputName);
		} else {
			return AccountingServerActionManager.getInstance().getGeneralLedgerApprovalByNameCount(
					inputName);
		}
	}

	/**
	 * A null selection or any other type gives null.
	 */
	public Object getResult(Object selectedObject) {
		if( selectedObject instanceof GeneralLedgerApprovalVO ) {
			return ((GeneralLedgerApprovalVO)selectedObject).getUserName();
		}
		return null;
	}

	public String getWindowTitle() {
		return BB2Translator.getString("GLApprovedByTarget.PickGLApprovedBy");
	}

	public void setupComponent(final PickerUI ui) {
		((TargetPane)ui.getMap().get(GLApprovedByTarget.this)).getInputPane().add(searchBy, BorderLayout.WEST);
	}

}
