/*
 * A modal dialog reports that an AR wire transfer, or a prepayment wire transfer when isAR is
 * false, has finished, and offers printing or adding another. It holds the payment run number for
 * printing. getConcretGenerator passes this dialog to MakeARWirePaymentPrintGenarator, which reads
 * getPaymentRunNum at construction, so setParam or setPaymentRunNum must be called first. The add
 * button opens a fresh add pane as a main-window tab.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.help.HelpTarget;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MakeARWirePaymentPrintUI extends JDialog implements
		PrintableDetailUI ,HelpTarget{
	/**
	 * The add button of this pane is relabelled in init according to isAR.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,add|close");
	BorderLayout layout = new BorderLayout();
	JPanel mainPane = new JPanel();
	BorderLayout mainPaneLayout = new BorderLayout();
	JButton btnPrint = new JButton(AccountingUtil.getString("MakeARWirePaymentPrintUI.Print"));
	JLabel jLabel5 = new JLabel();
	/**
	 * Selects the texts, the add pane and the help key.
	 */
	boolean isAR;
	/**
	 * @param parent the parent window
	 *
	 */
	public MakeARWirePaymentPrintUI(Window parent,boolean isAR){
		super(parent);
		this.setModal(true);
		// Assigned before init, because init branches on it.
		this.isAR=isAR;
		
		init();
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		ClientUtil.setupWindow(this);
	}
	private void init() {

		this.setSize(400, 150);
		if(isAR){
			jLabel5.setText(AccountingUtil.getString("MakeARWirePaymentPrintUI.WireTransferFinishedClickHeretoPrintWireTransfer"));
			this.setTitle(AccountingUtil.getString("MakeARWirePaymentPrintUI.WireTransferFinished"));
			windowButtonPane.getAddButton().setText(AccountingUtil.getString("MakeARWirePaymentPrintUI.2AddARWireTransfer"));
		}
		else{
			jLabel5.setText(AccountingUtil.getString("MakeARWirePaymentPrintUI.PrepaymentWireTransferFinishedPrint"));
			this.setTitle(AccountingUtil.getString("MakeARWirePaymentPrintUI.PrepaymentWireTransferFinished"));
			windowButtonPane.getAddButton().setText(AccountingUtil.getString("MakeARWirePaymentPrintUI.2AddARPWireTransfer"));
		}
		this.setLayout(layout);
		mainPane.setLayout(mainPaneLayout);
		jLabel5.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		this.add(mainPane, BorderLayout.CENTER);
		mainPane.add(jLabel5, BorderLayout.CENTER);
		mainPane.add(windowButtonPane, BorderLayout.SOUTH);
		// Each click opens a new add pane as a main-window tab; this listener does not close the
		// dialog.
		windowButtonPane.getAddButton().addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				ClientUI ui = null ;
				if(isAR)ui=AddUI.createAddDialog(new ARAddWireTransferPane(), AccountingUtil.getString("MakeARWirePaymentPrintUI.2AddARWireTransfer"));
				else  ui=AddUI.createAddDialog(new ARPrepaymentAddWireTransferPane(), AccountingUtil.getString("ARCashierHomePage.AddWireTransferPrepayment"));
				MainUI.getInstance().showTab(ui);
			}
		});
	}

		public PrintSettingPane getConcretSettingPane() {
	
			// No extra print settings pane is supplied.
			return null;
		}

		public TemplateGenerator getConcretGenerator() {
	
			// A new generator is built on each call, and it fetches the payments for the current
			// paymentRunNum at once.
			return new MakeARWirePaymentPrintGenarator(this,isAR);
		}

		/**
		 * @param paymentRunNum the paymentRunNum to set
		 */
		public void setParam(String paymentRunNum) {
			// Same effect as setPaymentRunNum.
			this.paymentRunNum = paymentRunNum;
		}

		/**
		 * @return the paymentNum
		 */
		public String getPaymentNum() {
			return paymentNum;
		}

		/**
		 * @param paymentNum the paymentNum to set
		 */
		public void setPaymentNum(String paymentNum) {
			this.paymentNum = paymentNum;
		}
		private String paymentRunNum;

		/**
		 * Stored and returned only; the print generator reads the run number alone.
		 */
		private String paymentNum;
		/**
		 * @return the paymentRunNum
		 */
		public String getPaymentRunNum() {
			return paymentRunNum;
		}
		/**
		 * @param paymentRunNum the paymentRunNum to set
		 */
		public void setPaymentRunNum(String paymentRunNum) {
			this.paymentRunNum = paymentRunNum;
		}
		public String getHelpKey() {
			// The AR variant uses this class's simple name and the prepayment variant uses a fixed
			// key.
			if(isAR)return ClientUtil.getClassNameWithoutPackage(this);else return "MakeARWirePrepaymentPrintUI";
		}
}
