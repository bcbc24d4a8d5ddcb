/*
 * Shows the modal completion dialog for an AR prepayment run, with a prompt to print it and a
 * button to add another prepayment run. Printing goes through PrintableDetailUI.
 * getConcretGenerator builds a MakeARWireCheckRunPrintGenarator with the AR flag set to false, so
 * the PDF uses prepayment headings. That generator reads the run number stored by
 * setPaymentRunNumber, which must therefore be set before printing. Choosing add opens an
 * ARAddPrepaymentRunPane in a tab and disposes this dialog.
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

public class MakeARPrepaymentRunPrintUI  extends JDialog implements PrintableDetailUI {
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,add|close");
    JPanel mainPane = new JPanel();
    PrintButton btnPrint = new PrintButton();
    JLabel label = new JLabel();
    /**
     * This holds the prepayment run number handed to the generator. It is null until it is set.
     */
    private String paymentRunNumber;
	
	public MakeARPrepaymentRunPrintUI()
    {
        // The dialog is modal over the main window.
        super(MainUI.getInstance(), true);
        init();
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        ClientUtil.setupWindow(this);
    }

	
	private void init()
    {
        setSize(400, 150);
        // The label and title text come from the accounting resource bundle under this class's
        // keys.
        label.setText(AccountingUtil.getString("MakeARPrepaymentRunPrintUI.ARPrepaymentFinishClickToPrint"));
        setTitle(AccountingUtil.getString("MakeARPrepaymentRunPrintUI.ARPrepaymentFinish"));
        setLayout(new BorderLayout());
        mainPane.setLayout(new BorderLayout());
        label.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        add(mainPane, "Center");
        mainPane.add(label, "Center");
        mainPane.add(windowButtonPane, "South");
        windowButtonPane.getAddButton().setText(AccountingUtil.getString("MakeARPrepaymentRunPrintUI.AddAnotherPrepaymentRun"));
        	
        windowButtonPane.getAddButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
            	// The dialog title is looked up under a key owned by a different pane. The new
            	// pane is shown as a tab before this dialog is disposed.
            	ClientUI ui =AddUI.createAddDialog(new ARAddPrepaymentRunPane(),AccountingUtil.getString("ARCashierHomePageAddARPrepaymentRunPane.AddARPrepaymentRun"));
            	MainUI.getInstance().showTab(ui);
            	MakeARPrepaymentRunPrintUI.this.dispose();
            }
        });
       
    }
    
    /**
     * No concrete settings pane is supplied here.
     */
    public PrintSettingPane getConcretSettingPane() {
        return null;
    }
    public TemplateGenerator getConcretGenerator() {
        // Passing false makes the generator print the prepayment check heading and the prepayment
        // column title.
        MakeARWireCheckRunPrintGenarator gen=new MakeARWireCheckRunPrintGenarator(paymentRunNumber,false);
        return gen;
    }
	public String getPaymentRunNumber() {
		return paymentRunNumber;
	}
	public void setPaymentRunNumber(String paymentRunNumber) {
		this.paymentRunNumber = paymentRunNumber;
	} 
}
