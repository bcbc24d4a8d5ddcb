/*
 * Builds a two-row panel of wire payment controls. The top row has a help button and pickers for
 * the debit and credit accounts. The bottom row has a date picker on the left, and the
 * make-wire-payment and cancel buttons on the right. It attaches no listeners: the getters hand
 * out the same widget instances, so the host screen adds actions and reads the chosen accounts and
 * date.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.CancelwithWarnButton;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.HelpButton;
import com.obriren.bb2.gui.swing.JDatePicker;

import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

@SuppressWarnings({ "serial", "unchecked" })
public class SetupWireButtonPane  extends JPanel{
	
	private CompanyUnitAccountPickPane txtDEBIT =new CompanyUnitAccountPickPane(false); // DEBIT
	private CompanyUnitAccountPickPane txtCREDIT =new CompanyUnitAccountPickPane(false); // CREDIT

	private CancelwithWarnButton button =new CancelwithWarnButton(); // CANCEL
	
	private JDatePicker txtDATE;

	private BB2UIButton btn2accept=new BB2UIButton();
	
	public SetupWireButtonPane(){
		
		this.setBorder(new EmptyBorder(5, 0, 0, 5));
		
		// With rows set to 2 and columns left at 0, each of the two panels added below fills one
		// full-width row.
		GridLayout gridLayout = new GridLayout();
		gridLayout.setRows(2);
		this.setLayout(gridLayout);
		
		JPanel upPanel=new JPanel();
		
		upPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		this.add(upPanel);
		upPanel.add(new HelpButton());
		upPanel.add(new JLabel("  "+AccountingUtil.getString("SetupWireButtonPane.DEBIT")));//$NON-NLS-1$ //$NON-NLS-2$

		
		upPanel.add(txtDEBIT);
		upPanel.add(new JLabel("  "+AccountingUtil.getString("SetupWireButtonPane.CREDIT")));//$NON-NLS-1$ //$NON-NLS-2$
		upPanel.add(txtCREDIT);
		
		
		JPanel panel_1=new JPanel();
	    // With one row and two columns, the date half and the button half share the width equally,
	    // 10 pixels apart.
	    GridLayout gridLayout_1 = new GridLayout();
	    gridLayout_1.setHgap(10);
	    gridLayout_1.setColumns(2);
		panel_1.setLayout(gridLayout_1);
		this.add(panel_1);
		
		
		JPanel leftPane=new JPanel();
		FlowLayout flowLayout_2=new FlowLayout();
		flowLayout_2.setAlignment(FlowLayout.LEFT);
		leftPane.setLayout(flowLayout_2);
		JLabel date=new JLabel();
		date.setText("  "+AccountingUtil.getString("SetupWireButtonPane.DATE"));		     //$NON-NLS-1$ //$NON-NLS-2$
        leftPane.add(date);

		txtDATE = new JDatePicker();
		
		leftPane.add(txtDATE);
		
        panel_1.add(leftPane);
		        
        
		JPanel panel_3=new JPanel();
		FlowLayout flowLayout=new FlowLayout();
		// Zero gaps and right alignment keep the two buttons together against the right edge.
		flowLayout.setVgap(0);
		flowLayout.setHgap(0);
		flowLayout.setAlignment(FlowLayout.RIGHT);
		
		panel_3.setLayout(flowLayout);
		panel_1.add(panel_3);
		btn2accept.setText(AccountingUtil.getString("SetupWireButtonPane.MakeWirePayment"));//$NON-NLS-1$
		panel_3.add(btn2accept);
		panel_3.add(button);
	}
	
	// The host attaches the payment action to this button.
	public BB2UIButton getBtn2accept(){
		return btn2accept;
	}

	public CancelwithWarnButton getButton() {
		return button;
	}

	// Gives the host the credit account picker, from which it reads the selected account.
	public CompanyUnitAccountPickPane getCreditPicker() {
		return txtCREDIT;
	}

	public JDatePicker getTxtDATE() {
		return txtDATE;
	}

	public CompanyUnitAccountPickPane getDebitPicker() {
		return txtDEBIT;
	}


}
