/*
 * Shows one expense statement's general details as a step in a multi-step update flow, which it
 * joins by implementing UpdateStep. init lays out label and field pairs in a left and a right
 * column. When the constructor gets a non-null ExpenseVO, it fills every field from it and locks
 * all of them except the From and To date pickers. beforeLeave writes only those two dates back
 * into the same ExpenseVO, so the statement's date range is the one value this step lets the user
 * change.
 */
package com.obriren.bb2.gui.acc.expense;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.ExpenseVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWExpenseGeneralPane extends JPanel implements UpdateStep
{
   /**
    * Statement shown by this step: the constructor reads it, beforeLeave writes the two dates into
    * it and getDescription reads its statement number; while it is null the fields stay empty and
    * editable.
    */
   ExpenseVO vo = null;	 
	 GridLayout layout = new GridLayout();
	 JPanel mainPane = new JPanel(layout);
	 JPanel leftPane = new JPanel();
	 JPanel rightPane = new JPanel();
	 TableLayout leftPaneLayout = new TableLayout(10, 5, true);
	 TableLayout rightPaneLayout = new TableLayout(10, 6, true);
	 GridLayout gridLayout1 = new GridLayout(1,3,10,10);
	 TableLayout tableLayout1 = new TableLayout(10, 0);
	 GridLayout gridLayout2 = new GridLayout(1,2);
	 FlowLayout flowLayout1 = new FlowLayout();
	 JPanel generalPane = new JPanel(gridLayout1);
	 JLabel lbStatementNO = new JLabel(AccountingUtil.getString("UWExpenseGeneralPane.Statement"));
	 JLabel lbDate = new JLabel(AccountingUtil.getString("UWExpenseGeneralPane.StatementDate"));	
	 JLabel lbUserName = new JLabel(AccountingUtil.getString("UWExpenseGeneralPane.UserName"));
	 JLabel lbEmployee= new JLabel(AccountingUtil.getString("UWExpenseGeneralPane.Employee"));
	 JLabel lbDepartment= new JLabel(AccountingUtil.getString("UWExpenseGeneralPane.Department"));
	 JLabel lbStatus = new JLabel(AccountingUtil.getString("UWExpenseGeneralPane.Status"));
	 JLabel lbManager = new JLabel(AccountingUtil.getString("UWExpenseGeneralPane.Manager"));
	 JLabel lbApproved = new JLabel(AccountingUtil.getString("UWExpenseGeneralPane.Approved"));
	 JLabel lbApproved_by = new JLabel(AccountingUtil.getString("UWExpenseGeneralPane.Approvedby"));
	 JLabel lbCashCheckReceived = new JLabel(AccountingUtil.getString("UWExpenseGeneralPane.CashCheckReceived"));
	 JLabel lbCheckPaid= new JLabel(AccountingUtil.getString("UWExpenseGeneralPane.CheckPaid"));
	 JLabel lbDatePaid= new JLabel(AccountingUtil.getString("UWExpenseGeneralPane.DatePaid"));
	 JLabel lbPaymentNeeded = new JLabel(AccountingUtil.getString("UWExpenseGeneralPane.PaymentNeeded"));
	 JTextField txtStatementNO= new JTextField();
	 JPanel jpDate = new JPanel();
	 JDatePicker txtDateFrom = new JDatePicker();
	 JLabel lbDate2 = new JLabel(" "+AccountingUtil.getString("UWExpenseGeneralPane.To")+" ");
	 JDatePicker txtDateTo = new JDatePicker();
	 JTextField txtUserName = new JTextField();
	 JTextField txtEmployee = new JTextField();
	 JTextField txtDepartment = new JTextField();
	 JTextField txtStatus = new JTextField();
	 JTextField txtManager = new JTextField();
	 JTextField txtApproved = new JTextField();		 
	 JTextField txtApproved_by = new JTextField();
	 JTextField txtCashCheckReceived = new JTextField();
	 JTextField txtCheckPaid = new JTextField();
	 JDatePicker txtDatePaid = new JDatePicker();
	 JTextField txtPaymentNeeded= new JTextField();
	
		 
	 List data= new LinkedList();
	 /**
	  * Builds the whole component tree once, before any data is loaded; the constructor calls it
	  * before assigning vo, so nothing here may read vo.
	  */
	 private void init()
	    {
		 	// Gives mainPane its two side-by-side columns, the left and right panes, separated by
		 	// a 10-pixel horizontal gap.
		 	layout.setColumns(2);
		 	layout.setHgap(10);
	        setLayout(new BorderLayout());
	        leftPane.setLayout(leftPaneLayout);
	        rightPane.setLayout(rightPaneLayout);
	        
		    // jpDate holds a From panel and a To panel in one row of two equal cells, so the date
		    // range takes the single field slot beside the statement date label.
		    jpDate.setLayout(gridLayout2);
		    JPanel fromPane = new JPanel();
		    JPanel toPane = new JPanel();
		    fromPane.add(new JLabel(AccountingUtil.getString("UWExpenseGeneralPane.From")));
		    fromPane.add(txtDateFrom);
		    toPane.add(new JLabel(AccountingUtil.getString("UWExpenseGeneralPane.To")));
		    toPane.add(txtDateTo);
		    
		    // Each row is added as a label followed by its field, and the order of these add calls
		    // sets the order of the rows in each pane.
		    leftPane.add(lbStatementNO);
			leftPane.add(txtStatementNO); 
			
			jpDate.add(fromPane);
			jpDate.add(toPane);
			leftPane.add(lbDate);
			leftPane.add(jpDate);
			
			leftPane.add(lbUserName);
			leftPane.add(txtUserName);
			
			leftPane.add(lbEmployee);
			leftPane.add(txtEmployee);
			
			
			leftPane.add(lbDepartment);
			leftPane.add(txtDepartment);	
			
			rightPane.add(lbStatus);
			rightPane.add(txtStatus);
			
			rightPane.add(lbManager);
			rightPane.add(txtManager);
			
			rightPane.add(lbApproved);
			rightPane.add(txtApproved);
			
			rightPane.add(lbApproved_by);
			rightPane.add(txtApproved_by);
			
			rightPane.add(lbCashCheckReceived);
			rightPane.add(txtCashCheckReceived);
			
			// Check paid and date paid are added after several right-pane rows but go into the
			// left pane, so they appear below Department in the left column.
			leftPane.add(lbCheckPaid);
			leftPane.add(txtCheckPaid);
			
			leftPane.add(lbDatePaid);
			leftPane.add(txtDatePaid);
			
			rightPane.add(lbPaymentNeeded);
			rightPane.add(txtPaymentNeeded);	
			
			// Adds an empty label after the Payment Needed pair, so the right pane ends with one
			// extra blank cell.
			rightPane.add(new JLabel());
			this.setBorder(ClientUtil.createGeneralTitleBorder());
			mainPane.add(leftPane, null);
			mainPane.add(rightPane, null);
			
			// BorderLayout gives NORTH only its preferred height and hands the remaining space to
			// CENTER, so the filler panel keeps the fields packed at the top instead of stretched
			// down the window.
			add(mainPane, BorderLayout.NORTH);
			add(new JPanel(), BorderLayout.CENTER);

	       
	    }
	 /**
	  * Any exception during construction is only printed, leaving the pane as far as it got built.
	  */
	 public UWExpenseGeneralPane(ExpenseVO vo)
	    {
	        try
	        {
	            init();
	            this.vo=vo;
	            if(vo!=null)
	            {
	            	txtStatementNO.setText(vo.getExpenseStatement());
	            	txtStatementNO.setEditable(false);
	            	txtApproved.setText(vo.getApNumber());
	            	txtApproved.setEditable(false);
	            	txtApproved_by.setText(vo.getApprovedBy());
	            	txtApproved_by.setEditable(false);
	            	txtCashCheckReceived.setText(vo.getCashCheckReceived());
	            	txtCashCheckReceived.setEditable(false);
	            	txtCheckPaid.setText(vo.getCheckPaid());
	            	txtCheckPaid.setEditable(false);
	             	// A missing start date falls back to the current time from BB2TimeFactory, so
	             	// the picker always holds a date; beforeLeave then stores that shown date in
	             	// vo even if the statement had none.
	             	if(vo.getDate1()!=null){
	            		txtDateFrom.setSelectedDate(vo.getDate1());
	            	}
	            	else{
	            		txtDateFrom.setSelectedDate(BB2TimeFactory.getBB2Time());
	            	}
	            	
	            	// The end date uses the same rule: the stored value if present, otherwise the
	            	// current time.
	            	if(vo.getDate2()!=null){
	            		txtDateTo.setSelectedDate(vo.getDate2());
	            	}
	            	else{
	            		txtDateTo.setSelectedDate(BB2TimeFactory.getBB2Time());
	            		
	            	}
	            	// Date paid is only displayed: the picker is disabled rather than made
	            	// read-only, and nothing writes its value back into vo.
	            	txtDatePaid.setSelectedDate(vo.getDatePaid());
	            	txtDatePaid.setEnabled(false);
	            	txtDepartment.setText(vo.getDepartment());
	            	txtDepartment.setEditable(false);
	            	txtEmployee.setText(vo.getEmployeeId());
	            	txtEmployee.setEditable(false);
	            	txtManager.setText(vo.getManager());
	            	txtManager.setEditable(false);
	            	// Concatenating with "" turns the payment-needed value into its string form
	            	// for the text field.
	            	txtPaymentNeeded.setText(vo.getPaymentNeeded()+"");
	            	txtPaymentNeeded.setEditable(false);
	            	txtStatus.setText(vo.getStatus());
	            	txtStatus.setEditable(false);
	            	txtUserName.setText(vo.getUserName());
	            	txtUserName.setEditable(false);
	            }
 
	        }
	        catch (Exception ex)
	        {
	            ex.printStackTrace();
	        }
	    }

@Override
public void afterActive() {
	
}

/**
 * Returns true only when the user answers YES to the cancel warning; No or closing the dialog
 * gives false.
 */
public boolean beforeCancel() {
	int answer = CommonUI.showCancelWarningMessage(this);
    if (answer == JOptionPane.YES_OPTION)
    {
        return true;
    }
    return false;
}

@Override
public boolean beforeFinish() {
	return true;
}

@Override
public String getDescription() {
	// Joins the localized prompt, the statement number field text, a single quote and vo's
	// statement number, in that order.
	return AccountingUtil.getString("UWExpenseGeneralPane.PleaseinputoverviewofExpense")+txtStatementNO.getText()+"'"+vo.getExpenseStatement();

}

@Override
public String getTitle() {
	return AccountingUtil.getString("UWExpenseGeneralPane.ExpenseOverview");
}

@Override
public void doHelp() {
	
}

@Override
public boolean isCancelable() {
	return true;
}

@Override
public boolean isFinishable() {
	return true;
}

@Override
public boolean beforeLeave() {
	
    // Fields are trimmed first; then only the two range dates are copied, because every other
    // field is read-only whenever vo is set. Always returns true, so this step never blocks
    // leaving.
    ClientUtil.trimWindowTextFields(this);
	if (vo != null)
	{
		vo.setDate1(txtDateFrom.getSelectedDate());
		vo.setDate2(txtDateTo.getSelectedDate());
	}
	return true;
}
}
