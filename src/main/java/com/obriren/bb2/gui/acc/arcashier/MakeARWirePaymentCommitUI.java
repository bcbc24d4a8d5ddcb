/*
 * Shows a wire-transfer AR payment or prepayment run as a read-only tree tab and lets the user
 * commit it. setVO must be called after construction to load the run, set the titles and fill the
 * tree. Commit asks the server to receive the payments for the run, reloads the run, locks the
 * commit and back buttons, and opens a print dialog for that run. Back re-reads the run and
 * reopens it in the editable MakeARWirePaymentUI tab, then disposes this one. isAR only switches
 * the texts and help key between payment and prepayment.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.common.ARPaymentRunVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.TabPaneHeader;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.TDataBox;

public class MakeARWirePaymentCommitUI extends ClientUI {
	/**
	 * This tree shows the run items. It is filled by setVO.
	 */
	private ARSetupWireAndPaymentRunTree table;
	/**
	 * This is the run currently shown. It is replaced on every setVO, including the reload after a
	 * commit.
	 */
	private ARPaymentRunVO paymentRun;
    private SetupWireARButtonPane windowButtonPane = new SetupWireARButtonPane(true);
    TabPaneHeader headPane = new TabPaneHeader();
    private boolean isAR;
    public MakeARWirePaymentCommitUI(boolean isAR)
    {
    	this.isAR=isAR;
    	JPanel tablePane=new JPanel();
       	tablePane.setLayout(new BorderLayout());
    	add(tablePane);
    	tablePane.add(headPane,BorderLayout.NORTH);
        tablePane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        JScrollPane scrollPane=new JScrollPane();
        tablePane.add(scrollPane);
        TDataBox box;
        // The tree's root label names either a payment run or a prepayment run.
        if(isAR){
        	   box=new TDataBox(AccountingUtil.getString("MakeARWirePaymentUI.PaymentRun"));
           }else{
           	   box=new TDataBox(AccountingUtil.getString("ARAddPaymentRunTreeUI.PrepaymentRun"));
           }
    	table=new ARSetupWireAndPaymentRunTree(box,isAR);
    	scrollPane.setViewportView(table);
    	// Editing is turned off again further down, after the buttons are wired, so the tree ends
    	// up read-only.
    	table.setEditable(true);
        windowButtonPane.btn2accept.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                doAccept();
            }
        });
       
        add(windowButtonPane, BorderLayout.SOUTH);
    	ClientUtil.setupWindow(this);
    	table.setEditable(false);
    	windowButtonPane.btn2accept.setText(AccountingUtil.getString("MakeARWirePaymentUI.2Commit"));
    	windowButtonPane.btnBack.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	back();
            }

         });
    }
    
    
    public void setVO(ARPaymentRunVO paymentRun) {
        // The box is cleared first so that reloading, as doAccept does after a commit, replaces
        // the old items instead of adding to them.
        table.getDataBox().clear();
        this.paymentRun=paymentRun;
        windowButtonPane.setVO(paymentRun);
        if(isAR){
       	   setTitle(AccountingUtil.getString("ARWiretransferListUI.CommitforARPayment"));
       	   headPane.setTitle(AccountingUtil.getString("MakeARWirePaymentUI.ARWIREXFERSetUpforPayment",paymentRun.getPaymentRunNumber()));
          }else{
           	    setTitle(AccountingUtil.getString("ARWiretransferListUI.CommitforARPrepayment"));
           	    headPane.setTitle(AccountingUtil.getString("MakeARWirePaymentUI.ARWIREXFERSetUpforPrepayment",paymentRun.getPaymentRunNumber()));
          }
        // The payment-number column is relabelled as the customer wire column. It must exist under
        // this name before the items are loaded.
        table.getColumnByName("bb2.paymentNumber").setDisplayName(AccountingUtil.getString("MakeARWirePaymentUI.CustomerWire"));
        table.setVO(paymentRun.getPaymentRunItems());     
    }
      
    private void doAccept(){
    	try {
    		// The run is committed on the server and then re-read, so the tree shows the state
    		// after the commit. If either call throws, the error is shown and both buttons stay
    		// enabled.
    		AccountingServerActionManager.getInstance().receivePaymentFromPaymentRunExecuter(paymentRun.getPaymentRunNumber());
			ARPaymentRunVO paymentRun2=  AccountingServerActionManager.getInstance().getARPaymentRunByPk(paymentRun.getPaymentRunNumber());
			setVO(paymentRun2);
			// Both buttons are disabled so the same run cannot be committed again, or sent back
			// for editing, from this tab.
			windowButtonPane.btn2accept.setEnabled(false);
			windowButtonPane.btnBack.setEnabled(false);
			// The print dialog gets no owner and is given the run number of the reloaded run.
			MakeARWirePaymentPrintUI printUI=new MakeARWirePaymentPrintUI(null,isAR);
			printUI.setParam(paymentRun.getPaymentRunNumber());
			printUI.setVisible(true);
		} catch (ServerActionException e1) {
			ClientUtil.showException(e1);
		}
    }
	@Override
	public String getHelpKey() {
		// AR runs use this class's simple name as the help key; prepayment runs use a fixed key.
		if(isAR){
			return ClientUtil.getClassNameWithoutPackage(this);
		}else{
			return "MakeARWirePrepaymentCommitUI";
		}
	}
	
	private void back() {
		try {
			MakeARWirePaymentUI ui = new MakeARWirePaymentUI(isAR);
			
			// The run is reloaded from the server rather than reusing the held VO, so the setup
			// tab sees its latest stored state.
			ARPaymentRunVO newVo = AccountingServerActionManager.getInstance().getARPaymentRunByPk(paymentRun.getPaymentRunNumber());
			
			ui.setVO(newVo);
			MainUI.getInstance().showTab(ui);
			// This tab is disposed only after the new tab is shown. On a server error it stays
			// open and the error is reported against it.
			dispose();
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}
}
