/*
 * Builds a window that shows an existing check run's number and items and lets the user choose
 * whether the added checks print first or last. On OK it asks the server to add checks from that
 * check run. setVO must run before OK or Back, because both read the number of the stored check
 * run. On success, OK opens the run's detail tab and the print window, then disposes this window.
 * Back reloads the run and reopens the check run tree view. The isAP flag is passed on to the
 * table, the detail window and the print window, and it chooses the help key.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.AccountPayableCheckRunVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import twaver.TDataBox;

public class AddCheckRunNumberMakePaymentUI extends ClientUI{
	ButtonPane windowButtonPane = ButtonPaneFactory.createStandardEditUIButtonPane();
    JPanel mainPane = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    BB2UIButton backButton = new BB2UIButton();
    JLabel lbCheckRunNumber = new JLabel();
    JTextField txtCheckRunNumber = new DisplayTextField();
    JPanel checkRunPane = new JPanel(new TableLayout());
    JPanel jPanel1 = new JPanel();
    JScrollPane tableScroll = new JScrollPane();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanel2 = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JPanel jPanel3 = new JPanel(new TableLayout());
    JLabel jLabel1 = new JLabel();
    JPanel jPanel4 = new JPanel(new GridLayout());
    JRadioButton rbFist = new JRadioButton();
    JRadioButton rbLast = new JRadioButton();
    ButtonGroup printOrder = new ButtonGroup();
    
    /**
     * Set only by setVO; doBack and updateAction call vo.getCheckRunNumber(), so both need setVO
     * to have been given a non-null value first.
     */
    AccountPayableCheckRunVO vo;
    AddCheckRunNumberMakePaymentTable table;
    
    boolean isAP;
    public AddCheckRunNumberMakePaymentUI(boolean isAP) {
    	// Stored before init() because init passes isAP to the table constructor.
    	this.isAP = isAP;
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        mainPane.setLayout(borderLayout1);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
        lbCheckRunNumber.setText(AccountingUtil.getString("AddCheckRunNumberMakePaymentUI.CheckRun"));
        
        jPanel1.setLayout(borderLayout2);
        jPanel2.setLayout(gridLayout1);
        jLabel1.setText(AccountingUtil.getString("AddCheckRunNumberMakePaymentUI.PrintOrder"));
        rbFist.setText(AccountingUtil.getString("AddCheckRunNumberMakePaymentUI.First"));
        rbLast.setText(AccountingUtil.getString("AddCheckRunNumberMakePaymentUI.Last"));
        // First is preselected, so updateAction sends true unless the user picks Last.
        rbFist.setSelected(true);

        add(mainPane,BorderLayout.CENTER);
        add(windowButtonPane,BorderLayout.SOUTH);
        
        checkRunPane.add(lbCheckRunNumber);
        checkRunPane.add(txtCheckRunNumber);
        mainPane.add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(tableScroll, BorderLayout.CENTER);
        mainPane.add(jPanel2, BorderLayout.NORTH);
        jPanel2.add(checkRunPane, null);
        jPanel2.add(jPanel3, null);
        jPanel3.add(jLabel1, null);
        jPanel3.add(jPanel4, null);
        jPanel4.add(rbFist, null);
        jPanel4.add(rbLast, null);
        // The group makes the two buttons exclusive, so rbFist.isSelected() alone carries the
        // print-order choice to the server.
        printOrder.add(rbFist);
        printOrder.add(rbLast);
        // Built with an empty data box; rows arrive later through setVO.
        table = new AddCheckRunNumberMakePaymentTable(new TDataBox(), isAP);
        tableScroll.getViewport().add(table);
        windowButtonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateAction();
			}});
        
        backButton.setText(AccountingUtil.getString("AddCheckRunNumberMakePaymentUI.Back"));
        windowButtonPane.getLeftButtonPane().add(backButton);
        backButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doBack();
			}});

    }

	/**
	 * If the reload throws, the error is shown and backvo stays null, but the tree tab is still
	 * created and shown with that null VO; this window is not disposed here.
	 */
	protected void doBack() {
		AccountPayableCheckRunVO backvo = null;
		try {
			backvo = AccountingServerActionManager.getInstance().getAccountPayableCheckRunByPk(vo.getCheckRunNumber());
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		MakeCheckRunTreeUI ui = new MakeCheckRunTreeUI(true);
		ui.setVO(backvo);
		MainUI.getInstance().showTab(ui);		
	}

	/**
	 * The server adds the checks before the run is fetched again, so the detail tab and the print
	 * window see the run with the new checks. A ServerActionException at any step skips the rest,
	 * including dispose, and leaves this window open.
	 */
	void updateAction(){
		try{
			AccountingServerActionManager.getInstance().addChecksFromCheckRunNumber(vo.getCheckRunNumber(), rbFist.isSelected());
			AccountPayableCheckRunVO result = AccountingServerActionManager.getInstance().getAccountPayableCheckRunByPk(vo.getCheckRunNumber());
			APCheckRunDetailUI ui = new APCheckRunDetailUI(isAP);
			ui.setVO(result);
			MainUI.getInstance().showTab(ui);
			MakeAPCheckRunPrintUI printUI = new MakeAPCheckRunPrintUI(isAP);
			printUI.setCheckRunNumber(result.getCheckRunNumber());
			printUI.setVisible(true);
			//dispose check run ui
			this.dispose();
		}catch(ServerActionException ex){
			ClientUtil.showException(ex);
		}
	}

	public void setVO(AccountPayableCheckRunVO vo) {
		this.vo = vo;
		// A null vo is only stored; the title, the number field and the table keep their earlier
		// content.
		if(vo!=null){
			this.setTitle(AccountingUtil.getString("AddCheckRunNumberMakePaymentUI.AddChecksFromCheckRunNumber")+"   "+vo.getCheckRunNumber());
			txtCheckRunNumber.setText(vo.getCheckRunNumber());
			table.setVO(vo.getCheckRunItems());
		}
	}
	@Override
	public String getHelpKey() {
		// AP mode uses this class's simple name as the help key; otherwise a fixed prepayment key
		// is returned.
		if(isAP)
			return ClientUtil.getClassNameWithoutPackage(this);
		else
			return "AddCheckRunNumberMakePrepaymentUI";
	}
}
