/*
 * Read-only detail screen for one sales-order review record, showing user name, employee id,
 * review limit, currency and the own-order review flag. setVO fills the display fields and stores
 * the VO. retrieveVO re-reads the record from the sales server by employee id, and the keyed
 * version also stores the record when one is found. The edit button opens SOReviewEditUI on the
 * stored VO, and the browse button opens the employee card for the displayed id. retrieveVO
 * without a key and the edit button rely on setVO having stored a VO first.
 */
package com.obriren.bb2.gui.sales.control;

import com.obriren.bb2.common.SalesOrderReviewVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.BooleanTextField;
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

public class SOReviewUI extends ClientUI implements DetailUI
{
	BorderLayout layout = new BorderLayout();
	JPanel mainPane = new JPanel();
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit|close"); 
	BorderLayout mainPaneLayout = new BorderLayout();
	JPanel pane = new JPanel();
	TableLayout paneLayout = new TableLayout();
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
	/**
	 * Current record; set by setVO and replaced when retrieveVO(Object) finds a record.
	 */
	SalesOrderReviewVO vo = null;

	public SOReviewUI()
	{
		init();
		ClientUtil.setHighlightComponent(txtUserName);
		ClientUtil.setupWindow(this);
	}

	private void init()
	{
		setTitle(SalesUtil.getString("SOReviewUI.Title")); 
		this.setLayout(layout);
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.setLayout(mainPaneLayout);
		pane.setBorder(ClientUtil.createTitleBorder(SalesUtil.getString("SOReviewUI.General"), new Insets(10, 10, 10, 10))); 
		pane.setLayout(paneLayout);
		lbUserName.setText(SalesUtil.getString("SOReviewUI.UserName")); 
		lbLimit.setText(SalesUtil.getString("SOReviewUI.ReviewLimit")); 
		jLabel3.setText(SalesUtil.getString("SOReviewUI.Currency")); 
		jLabel4.setText(SalesUtil.getString("SOReviewUI.CanreviewownSO")); 
		lbEmployeeID.setText(SalesUtil.getString("SOReviewUI.EmployeeID")); 
		employeePane.setLayout(borderLayout1);
		btnEmployee.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				btnEmployee_actionPerformed(e);
			}
		});
		this.add(mainPane, java.awt.BorderLayout.CENTER);
		mainPane.add(pane, java.awt.BorderLayout.CENTER);
		pane.add(lbUserName, null);
		pane.add(txtUserName, null);
		pane.add(lbEmployeeID, null);
		pane.add(employeePane, null);
		employeePane.add(btnEmployee, java.awt.BorderLayout.EAST);
		employeePane.add(txtEmployeeID, java.awt.BorderLayout.CENTER);
		pane.add(lbLimit, null);
		pane.add(txtReviewLimit, null);
		pane.add(jLabel3, null);
		pane.add(txtCurrency, null);
		pane.add(jLabel4, null);
		pane.add(txtCanReviewOwnSO, null);
		this.add(buttonPane, BorderLayout.SOUTH);
		// The edit window gets no list, so saving there refreshes none; it receives this screen's
		// own VO object, which its add updates in place.
		buttonPane.getUpdateButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				MainUI.getInstance().showTab(new SOReviewEditUI(null, vo));
			}
		});
	}

	public Object retrieveVO() throws ServerActionException
	{
		// Unlike retrieveVO(Object), this returns the fresh record without storing it or updating
		// the display.
		return SalesServerActionManager.getInstance().getSalesOrderControlByEmployeeId(vo.getEmployeeId());
	}

	public void setVO(SalesOrderReviewVO vo)
	{
		if (vo != null) {
			this.vo = vo;
			txtCurrency.setText(vo.getCurrency());
			txtEmployeeID.setText(vo.getEmployeeId());
			// Browse is enabled only for a non-blank id, so btnEmployee_actionPerformed is only
			// reachable with a non-blank id.
			if (vo.getEmployeeId() != null && !vo.getEmployeeId().trim().equals(""))
				btnEmployee.setEnabled(true);
			else
				btnEmployee.setEnabled(false);
			// The limit text comes from ClientUtil's two-digit formatter, not from toString as in
			// SOReviewEditUI.
			txtReviewLimit.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getReviewLimit()));
			txtUserName.setText(vo.getUserName());
			String can = vo.getCanReviewOwnSalesOrder();
			// Y or y shows as true; null or any other text shows as false.
			txtCanReviewOwnSO.setValue(can != null && can.equalsIgnoreCase("y"));
		}
	}

	void btnEmployee_actionPerformed(ActionEvent e)
	{
		// The id is read from the displayed field and trimmed, not taken from the VO.
		String id = txtEmployeeID.getText().trim();
		EmployeeActionManager.showEmployeeCard(this, id);
	}

	public Object retrieveVO(Object key) throws ServerActionException
	{
		SalesOrderReviewVO temp;
		// A null key reloads the current record by its employee id; otherwise the key's text is
		// used as the id.
		if (key == null)
			temp = SalesServerActionManager.getInstance().getSalesOrderControlByEmployeeId(vo.getEmployeeId());
		else
			temp = SalesServerActionManager.getInstance().getSalesOrderControlByEmployeeId(key.toString());
		// A found record replaces the stored VO, and a miss returns null and keeps the old one;
		// the display fields are not refreshed either way.
		if (temp != null) {
			vo = temp;
			return vo;
		} else {
			return null;
		}
	}

	/**
	 * The typed text is returned unchanged as the key, so retrieveVO(Object) treats it as an
	 * employee id.
	 */
	public Object getLookUpPK(String text)
	{
		return text;
	}

}
