/*
 * Read-only detail window for one RMA review record. setVO copies the record into display-only
 * fields, and the browse button opens the employee card for the shown ID. In the button bar, edit
 * closes this window and opens an edit tab, while add opens an add dialog in a new tab. The shown
 * record is kept in vo, and both the edit action and retrieveVO read it. retrieveVO dereferences
 * it, so setVO must first receive a non-null record.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.common.RMAReviewVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class RMAReviewUI extends ClientUI implements DetailUI {

	BorderLayout layout = new BorderLayout();

	JPanel mainPane = new JPanel();

	ButtonPane buttonPane = ButtonPaneFactory
			.createButtonPane("help,refresh,edit,add|close");

	BorderLayout mainPaneLayout = new BorderLayout();

	JPanel pane = new JPanel();

	TableLayout paneLayout = new TableLayout(true);

	JLabel lbUserName = new JLabel();

	DisplayTextField txtUserName = new DisplayTextField();

	JLabel lbLimit = new JLabel();

	DisplayTextField txtReviewLimit = new DisplayTextField();

	JLabel jLabel3 = new JLabel();

	DisplayTextField txtCurrency = new DisplayTextField();

	JLabel jLabel4 = new JLabel();

	BooleanTextField txtCanReviewOwnSO = new BooleanTextField();

	JLabel lbEmployeeID = new JLabel();

	DisplayTextField txtEmployeeID = new DisplayTextField();

	JPanel employeePane = new JPanel();

	BorderLayout borderLayout1 = new BorderLayout();

	BrowserButton btnEmployee = new BrowserButton();

	JTextAreaLabel txtComments = new JTextAreaLabel();

	/**
	 * Holds the record last passed to setVO. It stays null until then, and a later null argument
	 * leaves the previous record in place.
	 */
	RMAReviewVO vo = null;

	public RMAReviewUI() {
		// Any exception during layout or window setup is shown to the user rather than thrown, so
		// the constructor still returns a possibly partly built window.
		try {
			init();
			ClientUtil.setHighlightComponent(txtUserName);
			ClientUtil.setupWindow(this);
		} catch (Exception ex) {
			ClientUtil.showException(ex);
		}
	}

	/**
	 * Component initialization
	 */
	private void init() {
		// Three rows make the comments area taller than the one-line fields, and the JScrollPane
		// added below handles longer text.
		txtComments.setRows(3);
		setTitle(SalesUtil.getString("RMAReviewUI.RMAReview"));
		setLayout(layout);
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.setLayout(mainPaneLayout);
		pane.setBorder(ClientUtil.createTitleBorder(SalesUtil.getString("RMAReviewUI.General"),
				new Insets(10, 10, 10, 10)));

		pane.setLayout(paneLayout);
		// Most labels reuse the purchasing module's PO review strings; only the own-RMA label
		// comes from the sales strings.
		lbUserName.setText(PurchasingUtil.getString("POReviewUI.UserName"));
		lbLimit.setText(PurchasingUtil.getString("POReviewUI.ApproveLimit"));
		jLabel3.setText(PurchasingUtil.getString("POReviewUI.Currency"));
		jLabel4.setText(SalesUtil.getString("RMAReviewUI.CanApprovalOwnRMA"));
		lbEmployeeID.setText(PurchasingUtil.getString("POReviewUI.EmployeeID"));
		employeePane.setLayout(borderLayout1);
		btnEmployee.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnEmployee_actionPerformed(e);
			}
		});
		add(mainPane, BorderLayout.CENTER);
		mainPane.add(pane, BorderLayout.CENTER);
		// Components are added as label then value pairs. For the employee ID, employeePane fills
		// the value slot, with the text field in the centre and the browse button on its right.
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
		pane.add(txtCanReviewOwnSO, null);

		pane.add(new JLabel(PurchasingUtil.getString("POReviewUI.Comments")), null);
		pane.add(new JScrollPane(txtComments), null);
		add(buttonPane, BorderLayout.SOUTH);
		// Editing disposes this window first and then opens RMAReviewEditUI in a main tab, passing
		// the currently held record.
		buttonPane.getUpdateButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
				MainUI.getInstance().showTab(new RMAReviewEditUI(vo));
			}
		});
		// Adding leaves this window open and shows an add dialog around a fresh RMAReviewAddPane
		// in its own tab.
		buttonPane.getAddButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ClientUI ui = AddUI.createAddDialog(new RMAReviewAddPane(), SalesUtil.getString("RMAReviewUI.2AddRMAReview"));
				MainUI.getInstance().showTab(ui);
			}
		});
	}

	/**
	 * The key argument is ignored. The record is fetched again by the shown record's employee ID,
	 * so this throws NullPointerException if setVO has not stored a record.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		return SalesServerActionManager.getInstance().getRMAReview(vo.getEmployeeID());
	}

	/**
	 * Returns null for any text.
	 */
	public Object getLookUpPK(String text) {
		return null;
	}

	public void setVO(RMAReviewVO vo) {
		// A null record is ignored, so the fields and vo keep their earlier contents.
		if (vo != null) {
			this.vo = vo;
			txtCurrency.setText(vo.getCurrency());
			txtEmployeeID.setText(vo.getEmployeeID());
			// The browse button is enabled only for a non-blank ID. For example, an ID of "  "
			// trims to empty and disables it, so it cannot be pressed with no ID.
			if (vo.getEmployeeID() == null || vo.getEmployeeID().trim().equals("")) {
				btnEmployee.setEnabled(false);
			} else {
				btnEmployee.setEnabled(true);
			}
			// The review limit must be non-null here, because toString on a null limit throws
			// NullPointerException.
			txtReviewLimit.setText(vo.getReviewLimit().toString());
			txtUserName.setText(vo.getUserName());
			String can = vo.getCanReviewOwnRMA();
			// Only "y" or "Y" shows as true; null or any other text shows as false.
			txtCanReviewOwnSO.setValue(can != null && can.equalsIgnoreCase("y"));
			txtComments.setText(vo.getComments());
		}
	}

	/**
	 * Opens the employee card for the displayed employee ID.
	 * 
	 * @param e
	 */
	void btnEmployee_actionPerformed(ActionEvent e) {
		// The ID is read back from the text field and trimmed, so " E1 " is looked up as "E1".
		String id = txtEmployeeID.getText().trim();
		EmployeeActionManager.showEmployeeCard(this, id);
	}
}
