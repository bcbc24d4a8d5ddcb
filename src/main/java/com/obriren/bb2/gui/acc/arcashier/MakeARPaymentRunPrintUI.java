/*
 * Shows a small modal dialog over the main window once an AR payment run has finished, offering to
 * print the run or to start another one. Printing goes through the PrintableDetailUI contract.
 * getConcretGenerator builds a MakeARWireCheckRunPrintGenarator for the run number held here, with
 * the AR flag set to true, so setPaymentRunNumber has to be called before anything is printed. The
 * add button opens a fresh payment-run add pane in a main-window tab and then disposes this
 * dialog.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.PrintButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MakeARPaymentRunPrintUI extends JDialog implements PrintableDetailUI {
	/**
	 * The button pane is built from this spec string. Its add button is relabelled and wired in
	 * init.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,add|close");
    JPanel mainPane = new JPanel();
    PrintButton btnPrint = new PrintButton();
    JLabel label = new JLabel();
    /**
     * This is the run whose payments get printed. It stays null until setPaymentRunNumber is
     * called.
     */
    private String paymentRunNumber;
	
	public MakeARPaymentRunPrintUI()
    {
        // The dialog is modal and owned by the main window, so input to the main window is blocked
        // while it is open.
        super(MainUI.getInstance(), true);
        init();
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        ClientUtil.setupWindow(this);
    }
	
	private void init()
    {
        // The size is fixed here, and init runs before ClientUtil.setupWindow in the constructor.
        setSize(400, 150);
        label.setText(AccountingUtil.getString("MakeARPaymentRunPrintUI.ARPaymentFinishClickHeretoPrintARPayment"));
        setTitle(AccountingUtil.getString("MakeARPaymentRunPrintUI.ARPaymentFinish"));
        setLayout(new BorderLayout());
        mainPane.setLayout(new BorderLayout());
        label.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        add(mainPane, "Center");
        mainPane.add(label, "Center");
        mainPane.add(windowButtonPane, "South");
        windowButtonPane.getAddButton().setText(AccountingUtil.getString("MakeARPaymentRunPrintUI.2AddAnotherPaymentRun"));
        	
        windowButtonPane.getAddButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
            	
            	// The new add pane opens as a tab, and this dialog is disposed so it does not
            	// linger over the new run.
            	ClientUI ui =AddUI.createAddDialog(new ARAddPaymentRunPane(), AccountingUtil.getString("MakeARPaymentRunPrintUI.2AddARPaymentRun"));
            	MainUI.getInstance().showTab(ui);
            	MakeARPaymentRunPrintUI.this.dispose();
            }
        });
       
    }
    
    /**
     * Returning null supplies no extra print-settings pane.
     */
    public PrintSettingPane getConcretSettingPane() {
        return null;
    }
    public TemplateGenerator getConcretGenerator() {
        // Passing true selects the payment labels in the generator rather than the prepayment
        // ones. The generator's constructor queries the server, so each call fetches the payments
        // again.
        MakeARWireCheckRunPrintGenarator gen=new MakeARWireCheckRunPrintGenarator(paymentRunNumber,true);
        return gen;
    }
	public String getPaymentRunNumber() {
		return paymentRunNumber;
	}
	public void setPaymentRunNumber(String paymentRunNumber) {
		this.paymentRunNumber = paymentRunNumber;
	}
}
