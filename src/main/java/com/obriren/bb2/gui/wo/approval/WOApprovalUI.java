/*
 * Shows one work-order approval record read-only: user name, employee ID with a browser button,
 * approval limit, currency, and whether the user may approve their own work orders. setVO fills
 * the fields and keeps the record in vo. The update button and retrieveVO both read vo, so setVO
 * must run before either is used. The update button hands vo to WOApprovalEditUI and closes this
 * window, while the add button opens a separate add dialog.
 */
package com.obriren.bb2.gui.wo.approval;

import com.obriren.bb2.common.WorkOrderApprovalVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.NumberDisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class WOApprovalUI extends ClientUI implements DetailUI {
	BorderLayout layout = new BorderLayout();
	JPanel mainPane = new JPanel();
	ButtonPane buttonPane = ButtonPaneFactory
			.createButtonPane("help,refresh,edit,add|close");
	BorderLayout mainPaneLayout = new BorderLayout();
	// Structure pane
	JPanel pane = new JPanel();
	TableLayout paneLayout = new TableLayout();
	JLabel lbUserName = new JLabel();
	DisplayTextField txtUserName = new DisplayTextField();
	JLabel lbLimit = new JLabel();
	NumberDisplayTextField txtReviewLimit = new NumberDisplayTextField();
	JLabel jLabel3 = new JLabel();
	DisplayTextField txtCurrency = new DisplayTextField();
	JLabel jLabel4 = new JLabel();
	BooleanTextField txtCanReviewOwnWO = new BooleanTextField();
	JLabel lbEmployeeID = new JLabel();
	DisplayTextField txtEmployeeID = new DisplayTextField();
	JPanel employeePane = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	BrowserButton btnEmployee = new BrowserButton();

	/**
	 * Last record passed to setVO. It stays null until then, and setVO ignores a null argument, so
	 * a null call keeps the previous record.
	 */
	WorkOrderApprovalVO vo = null;

	/**
	 * All components are added in init before the width, highlight and window setup are applied.
	 */
	public WOApprovalUI() {
		init();
		ClientUtil.setPreferredWidth(this, 500);
		ClientUtil.setHighlightComponent(txtUserName);
		ClientUtil.setupWindow(this);
	}

	private void init() {
		setTitle(SalesUtil.getString("SOReviewEditUI.WorkOrderApproval"));
		setLayout(layout);
		mainPane
				.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.setLayout(mainPaneLayout);
		pane.setBorder(ClientUtil.createTitleBorder(WorkOrderUtil.getString("WOApprovalUI.General"),
				new Insets(10, 10, 10, 10)));
		pane.setLayout(paneLayout);
		lbUserName.setText(SalesUtil.getString("SOReviewUI.UserName"));
		lbLimit.setText(SalesUtil.getString("SOReviewUI.ReviewLimit"));
		jLabel3.setText(SalesUtil.getString("SOReviewUI.Currency"));
		jLabel4.setText(WorkOrderUtil.getString("WOApprovalUI.CanApproveOwnWO"));
		lbEmployeeID.setText(SalesUtil.getString("SOReviewUI.EmployeeID"));
		employeePane.setLayout(borderLayout1);
		// The browser button opens the employee card for whatever ID the text field shows at click
		// time.
		btnEmployee.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				btnEmployee_actionPerformed(e);
			}

		});
		add(mainPane, BorderLayout.CENTER);
		mainPane.add(pane, BorderLayout.CENTER);
		// Labels and fields are added in alternating pairs. The employee entry is a nested panel
		// with the ID text in the center and the browser button on the east.
		pane.add(lbUserName, null);
		pane.add(txtUserName, null);
		pane.add(lbEmployeeID, null);
		pane.add(employeePane, null);
		employeePane.add(btnEmployee, BorderLayout.EAST);
		employeePane.add(txtEmployeeID, BorderLayout.CENTER);
		pane.add(lbLimit, null);
		pane.add(txtReviewLimit, null);
		pane.add(jLabel3, null);
		pane.add(txtCurrency, null);
		pane.add(jLabel4, null);
		pane.add(txtCanReviewOwnWO, null);
		add(buttonPane, BorderLayout.SOUTH);
		buttonPane.getUpdateButton().addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Opens the edit tab on the record currently held and disposes this
						// window, so only the edit tab remains.
						MainUI.getInstance().showTab(new WOApprovalEditUI(null, vo));
						WOApprovalUI.this.dispose();
					}
				});
		buttonPane.getAddButton().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// The add dialog does not use the shown record, and this window stays open.
				ClientUI ui = AddUI.createAddDialog(new WOApprovalAddPane(),
						WorkOrderUtil.getString("WOApprovalUI.AddWOApproval"));
				MainUI.getInstance().showTab(ui);
			}

		});
	}

	/**
	 * Ignores key and reloads the approval by the employee ID of the record in vo, so it depends
	 * on setVO having run.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		return WorkOrderServerActionManager.getInstance()
				.getWorkOrderApprovalByEmployeeId(vo.getEmployeeId());
		
	}

	/**
	 * Always returns null, so this view offers no lookup key.
	 */
	public Object getLookUpPK(String s) {
		return null;
	}

	public void setVO(WorkOrderApprovalVO vo) {
		if (vo != null) {
			this.vo = vo;
			txtCurrency.setText(vo.getCurrency());
			txtEmployeeID.setText(vo.getEmployeeId());
			// The browser button is enabled only for a non-blank ID; for example "  " trims to
			// empty and disables it.
			if (vo.getEmployeeId() != null
					&& !vo.getEmployeeId().trim().equals("")) {
				btnEmployee.setEnabled(true);
			} else {
				btnEmployee.setEnabled(false);
			}
			txtReviewLimit.setText(vo.getApprovalLimit());
			txtUserName.setText(vo.getUserName());
			// The flag is stored as text, and only exactly "Y" checks the box, so "y" and "N" both
			// show false.
			txtCanReviewOwnWO.setValue(vo.getCanApproveOwnWorkOrder().equals("Y"));
		}
		
	}

	void btnEmployee_actionPerformed(ActionEvent e) {
		// Trims the ID before opening the employee card, matching the trim used when enabling the
		// button.
		String id = txtEmployeeID.getText().trim();
		EmployeeActionManager.showEmployeeCard(this, id);
	}

}
