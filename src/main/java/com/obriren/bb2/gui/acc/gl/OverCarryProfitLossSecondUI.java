/*
 * Second step of carrying over profit and loss. It collects a period, posting date, GL category
 * and description, asks the server to generate a general-ledger entry from them, and then opens
 * that entry's detail view. The dialog is built with the first-step dialog and refuses to call the
 * server when that dialog's table has no rows. Field initialisers default the period to the first
 * open month and the date to that month's end date, fetched from the server. Previous replaces
 * this dialog with a fresh first step.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.common.ProfitAndLossAccountsResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.GLMonthComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PreviousButton;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** Monthly OverCary profit loss UI have two steps - step 2.
 */
public class OverCarryProfitLossSecondUI extends OverCarryProfitLossUI {

	JLabel lbmonth = new JLabel(AccountingUtil.getString("OverCarryProfitLossSecondUI.Period"));
	/**
	 * Must stay declared above datePicker: field initialisers run in order, and the datePicker
	 * initialiser reads cbMonth's selection through getFirstOpenMonthEndDate.
	 */
	GLMonthComboBox cbMonth = new GLMonthComboBox(ClientUtil.getFirstOpenMonth());
	
	JLabel lbDescription = new JLabel(AccountingUtil.getString("OverCarryProfitLossSecondUI.Description"));
	JTextField txtDescription = new JTextField(AccountingUtil.getString("OverCarryProfitLossSecondUI.OverCarryPL"));
	
	JLabel lbDate = new JLabel(AccountingUtil.getString("OverCarryProfitLossSecondUI.date"));
	JDatePicker datePicker = new JDatePicker(getFirstOpenMonthEndDate());
	
	
	JLabel lbGlCategory = new JLabel(AccountingUtil.getString("OverCarryProfitLossSecondUI.glCategory"));
	GLCategoryComboBox cbGlCategory = new GLCategoryComboBox(false);
	
	/**
	 * Assigned only after super() returns, so it is still null while the parent constructor runs.
	 */
	OverCarryProfitLossFirstUI parent = null;
	/** Constructor. */
	public OverCarryProfitLossSecondUI(OverCarryProfitLossFirstUI parent) {
		super();
		this.parent = parent;
		
		BB2UIButton btnOvercarry = new BB2UIButton();
		btnOvercarry.setText(AccountingUtil.getString("OverCarryProfitLossSecondUI.Overcarry"));
		btnOvercarry.setMnemonic('O');
		
		JLabel lbInfo = new JLabel(AccountingUtil.getString("OverCarryProfitLossSecondUI.info"));
		 
		northPane.add(lbInfo,BorderLayout.WEST);
		
		JPanel mainPane = new JPanel();
		// Label and field pairs are added in order: period, date, category and description.
		mainPane.setLayout(new TableLayout(5,5));
		mainPane.add(lbmonth, null);
		mainPane.add(cbMonth, null);
		
		mainPane.add(lbDate, null);
		mainPane.add(datePicker, null);
		
		mainPane.add(lbGlCategory, null);
		mainPane.add(cbGlCategory, null);
		
		mainPane.add(lbDescription, null);
		mainPane.add(txtDescription, null);
		
		infoPane.add(northPane, BorderLayout.NORTH);
		infoPane.add(mainPane, BorderLayout.CENTER);
		infoPane.add(new JLabel(AccountingUtil.getString("OverCarryProfitLossSecondUI.note")), BorderLayout.SOUTH);
		
        PreviousButton btnPrev = new PreviousButton();
        buttonPane.getRightLeftButtonPane().add(btnPrev);
        buttonPane.getRightLeftButtonPane().add(btnOvercarry);
		 btnPrev.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e)  {
					OverCarryProfitLossSecondUI.this.dispose();
					// Opens a new first-step dialog instead of reshowing parent, so the accounts
					// are fetched from the server again.
					OverCarryProfitLossFirstUI ui = new OverCarryProfitLossFirstUI();
					ui.setVisible(true);
				}
			});
		 btnOvercarry.addActionListener(new ActionListener() {
			 		public void actionPerformed(ActionEvent e)  {
			 			overCarry();
			 		}
			 });
    }
	
	/*
	 * overcarry profit loss.
	 */
	public void overCarry(){
		// The first-step rows only guard against an empty table; the server call receives just the
		// month, description, date and category.
		List<ProfitAndLossAccountsResult> list = parent.table.getAllObjectToList();
		if(list == null || list.isEmpty()) {
			CommonUI.showMessage(this, AccountingUtil.getString("OverCarryProfitLossSecondUI.noObjectToOverCarry"));
			return ;
		}	
		try {
			GeneralLedgerVO vo  =  AccountingServerActionManager.getInstance().overCarryProfitAndLoss((String)cbMonth.getSelectedItem(),
						        txtDescription.getText(),datePicker.getSelectedDate(),(String)cbGlCategory.getSelectedItem());
			// A null result is handled like an empty table: a message is shown and the dialog
			// closes without opening a detail view.
			if(vo == null) {
				CommonUI.showMessage(this, AccountingUtil.getString("OverCarryProfitLossSecondUI.noObjectToOverCarry"));
				this.dispose();
				return ;
			}
			// The message includes the new transaction number. The dialog is disposed before the
			// detail view opens with this dialog as its owner.
			CommonUI.showMessage(this, AccountingUtil.getString("OverCarryProfitLossSecondUI.genrategl",vo.getTransactionNumber()));
			this.dispose();
			GLActionManager.showGLDetailUI(this, vo.getTransactionNumber());
		} catch(ServerActionException e) {
			ClientUtil.showException(e);
		 }
	}
	
	  /** This method is called to get first open month's end date.
     * 
     * @return Date
     */
    private Date getFirstOpenMonthEndDate () {
    	// Defaults to the current date and time, which is kept if the server call fails after the
    	// exception is shown.
    	Date date = new Date();
    	try {
			date = AccountingServerActionManager.getInstance().getMonthEndDate(
							(String)cbMonth.getSelectedItem());
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
    	return date;
    	
    }
}
