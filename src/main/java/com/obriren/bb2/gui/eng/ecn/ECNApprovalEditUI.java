/*
 * Edits an existing ECN review record's user name, employee ID and comments in a window reached
 * from the list's edit action, the detail view's edit button or the add pane. The constructor
 * builds the layout, then fills the fields from the given value object. OK trims the window's text
 * fields and checks the two required fields. It then writes the values back into that same object
 * and sends it to the server. On success it re-reads the record by user name, refreshes the parent
 * list if there is one, opens a new detail tab and closes itself.
 */
package com.obriren.bb2.gui.eng.ecn;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.ECNReviewVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ECNApprovalEditUI extends ClientUI {
	BorderLayout layout = new BorderLayout();
	JPanel mainPane = new JPanel();
	ButtonPane buttonPane = ButtonPaneFactory.createStandardEditUIButtonPane();
	BorderLayout mainPaneLayout = new BorderLayout();
	JPanel pane = new JPanel();
	TableLayout paneLayout = new TableLayout();
	JLabel lbUserName = new JLabel();
	DisplayTextField txtUserName = new DisplayTextField();
	JLabel lbComments = new JLabel();
	JTextArea txtComments = new JTextArea();
	JLabel lbEmployeeID = new JLabel();
	DisplayTextField txtEmployeeID = new DisplayTextField();
	JPanel employeePane = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	BrowserButton btnEmployee = new BrowserButton();
	/**
	 * Record being edited; add() writes the field values into this same object before the server
	 * call, so the caller's instance changes even when the update then fails.
	 */
	ECNReviewVO vo = null;
	/**
	 * Parent list to refresh after a save; it is null when opened from the detail view or the add
	 * pane, and then no refresh happens.
	 */
	ECNApprovalListUI listUI = null;
	/**
	 * Construction method for <c>ECNApprovalEditUI</c>
	 *
	 * @param listUI
	 *            parent list UI.
	 */
	public ECNApprovalEditUI(ECNApprovalListUI listUI, ECNReviewVO vo) {
		this.vo = vo;
		this.listUI = listUI;
		// Any exception from building or filling the window is printed and not rethrown, so the
		// constructor always returns an instance.
		try {
			init();
			setVO(vo);
			ClientUtil.setHighlightComponent(txtUserName);
			ClientUtil.setupWindow(this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** Initialize UI * */
	private void init() {
		txtComments.setRows(3);
		setTitle(EngineeringUtil.getString("ECNApprovalEditUI.Title"));
		setLayout(layout);
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.setLayout(mainPaneLayout);
		pane.setBorder(ClientUtil.createTitleBorder("",
				new Insets(10, 10, 10, 10)));
		pane.setLayout(paneLayout);
		lbUserName.setText(EngineeringUtil
				.getString("ECNApprovalEditUI.UserName"));
		lbComments.setText(EngineeringUtil
				.getString("ECNApprovalEditUI.Comments"));
		lbEmployeeID.setText(EngineeringUtil
				.getString("ECNApprovalEditUI.EmployeeID"));
		employeePane.setLayout(borderLayout1);

		add(mainPane, BorderLayout.CENTER);

		mainPane.add(pane, BorderLayout.CENTER);
		pane.add(lbUserName, null);
		pane.add(txtUserName, null);
		pane.add(lbEmployeeID, null);
		pane.add(employeePane, null);
		employeePane.add(btnEmployee, BorderLayout.EAST);
		employeePane.add(txtEmployeeID, BorderLayout.CENTER);
		pane.add(lbComments, null);
		pane.add(new JScrollPane(txtComments));
		add(buttonPane, BorderLayout.SOUTH);

		btnEmployee.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnEmployee_actionPerformed(e);
			}
		});

		// OK runs add(); the window stays open whenever validation or the server call fails.
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				add();
			}
		});
		ClientUtil.setUpdateHighlightBorder(this);
	}

	void btnEmployee_actionPerformed(ActionEvent e) {
		// The trimmed ID is passed as-is, so a blank field hands an empty ID to the employee card
		// lookup.
		String id = txtEmployeeID.getText().trim();
		EmployeeActionManager.showEmployeeCard(this, id);
	}

	private void setVO(ECNReviewVO vo) {
		// A null object leaves every field in its initial state and keeps the vo set by the
		// constructor.
		if (vo != null) {
			this.vo = vo;
			txtEmployeeID.setText(vo.getEmployeeId());
			// The browse button is enabled only for a non-blank ID; for example "  " trims to ""
			// and disables it.
			if (vo.getEmployeeId() != null
					&& !vo.getEmployeeId().trim().equals("")) {
				btnEmployee.setEnabled(true);
			} else {
				btnEmployee.setEnabled(false);
			}
			txtUserName.setText(vo.getUserName());
			// Comments that isNotEmptyString rejects are shown as an empty area instead of being
			// passed to setText.
			if (BB2Util.isNotEmptyString(vo.getComments()))
				txtComments.setText(vo.getComments());
			else
				txtComments.setText("");
		}
	}

	private void add() {
		// Trimming first means the emptiness checks and the stored values both see the trimmed
		// text.
		ClientUtil.trimWindowTextFields(this);
		// When isNullString reports a field empty, add() stops before touching vo or the server.
		if (ClientUtil.isNullString(EngineeringUtil
				.getString("ECNApprovalEditUI.UserName"), txtUserName,
				ECNApprovalEditUI.this))
			return;
		if (ClientUtil.isNullString(EngineeringUtil
				.getString("ECNApprovalEditUI.EmployeeID"), txtEmployeeID,
				ECNApprovalEditUI.this))
			return;
		vo.setUserName(txtUserName.getText());
		vo.setEmployeeId(txtEmployeeID.getText());
		vo.setComments(txtComments.getText());
		try {
			// The record is re-read by the saved user name so the new detail tab shows what the
			// server stored.
			EngServerActionManager.getInstance().updateECNControl(vo);
			// Query the ECN control from server again.
			ECNReviewVO review = EngServerActionManager.getInstance()
					.getECNControlByUserName(vo.getUserName());
			// Refresh list UI.
			if (listUI != null) {
				// The refresh runs through the list's own actionManager field with a null event.
				listUI.actionManager.getRefreshAction().actionPerformed(null);
			}
			// Display new ECN detail UI.
			ECNApprovalUI ui = new ECNApprovalUI();
			ui.setVO(review);
			MainUI.getInstance().showTab(ui);
			// Close edit UI.
			dispose();
		} catch (ServerActionException ex) {
			// Only ServerActionException is caught; it is printed and shown, and the user's input
			// stays in the open window.
			ex.printStackTrace();
			CommonUI.showException(ECNApprovalEditUI.this, ex);
		}
	}
}
