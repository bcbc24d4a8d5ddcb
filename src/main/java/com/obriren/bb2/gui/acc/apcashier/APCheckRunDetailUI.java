/*
 * Shows one check run in a read-only window, with display fields above a tree table of its items
 * and help, print, close and print-checks buttons. setVO fills the fields and table from a check
 * run value object and enables check printing only for a committed run. The print-checks listener,
 * retrieveVO with a null key and the print setting pane all read the stored vo, so a run must be
 * set before any of them is used. getConcretSettingPane stores the pane it builds, and
 * getConcretGenerator hands that pane on, so the pane must be requested first. isAP selects
 * titles, the item column layout and the help key for the AP or prepayment variant.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.AccountPayableCheckRunVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PrintButton;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import twaver.TDataBox;

public class APCheckRunDetailUI extends ClientUI implements DetailUI,PrintableDetailUI
{
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print|close");

	JPanel mainPane = new JPanel(new BorderLayout());
	JPanel infoPane = new JPanel(new GridLayout());
	JPanel tablePane = new JPanel(new BorderLayout());
	JPanel generalPane = new JPanel(new TableLayout(10, 0));
	APCheckRunDetailUITreeTable table;
	

	JLabel lbCheckRunNumber = new JLabel();
	JLabel lbId = new JLabel();
	
	
	JTextField txtMadeBy = new DisplayTextField();
	JTextField txtCheckRunNumber = new DisplayTextField();
	JTextField txtStatus = new StatusTextField();
	JTextField txtTransactionDate = new DisplayTextField();
	JTextField txtPaidDate = new DisplayTextField();

	/**
	 * Run currently shown. It is set by setVO or retrieveVO and read by the print-checks listener,
	 * by retrieveVO with a null key, and by APCheckRunPrintSettingPane through direct field
	 * access.
	 */
	AccountPayableCheckRunVO vo;

	PrintButton btnPrintCheck = new PrintButton();
	
	/**
	 * True for an ordinary AP check run and false for the prepayment variant. It is fixed at
	 * construction and passed to the tree table and to the check print window.
	 */
	boolean isAP;
	/**
	 * Holds the pane from the latest getConcretSettingPane call, so getConcretGenerator works from
	 * whatever settings that pane last gathered.
	 */
	APCheckRunPrintSettingPane settingPane;

	/**
	 * The flag is stored before init because init passes it to the tree table. Any exception while
	 * building is shown to the user rather than thrown.
	 */
	public APCheckRunDetailUI(boolean isAP)
	{
		try
		{
			this.isAP=isAP;
			init();
			ClientUtil.setupWindow(this);
		}
		catch (Exception ex)
		{
			ClientUtil.showException(ex);
		}
	}

	private void init()
	{
		// The data box starts with the generic check run label; setVO later renames it to the run
		// number.
		TDataBox box = new TDataBox(AccountingUtil.getString("APSetupWirePaymentTreeUI.CheckRun"));
		table = new APCheckRunDetailUITreeTable(box,isAP);
		
		lbCheckRunNumber.setText(AccountingUtil.getString("AddCheckRunNumberMakePaymentUI.CheckRun"));
		lbId.setText(AccountingUtil.getString("APaccountCheckDetailUI.ID"));
		
		add(windowButtonPane, BorderLayout.SOUTH);
		add(mainPane, BorderLayout.CENTER);

		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.add(infoPane, BorderLayout.NORTH);
		mainPane.add(tablePane);

		tablePane.add(new JScrollPane(table));

		infoPane.add(generalPane);

		generalPane.add(lbCheckRunNumber);
		generalPane.add(txtCheckRunNumber);
		generalPane.add(new JLabel(AccountingUtil.getString("APCheckRunDetailUI.MadeBy")));
		generalPane.add(txtMadeBy);
		generalPane.add(new JLabel(AccountingUtil.getString("APaccountCheckDetailUI.Status")));
		generalPane.add(txtStatus);
		generalPane.add(new JLabel(AccountingUtil.getString("APCheckRunDetailUI.PaidDate")));
		generalPane.add(txtPaidDate);
		generalPane.add(new JLabel(AccountingUtil.getString("APCheckRunDetailUI.TransactionDate")));
		generalPane.add(txtTransactionDate);
		
		// Drop the button's default handlers; it opens the check print window instead
		ActionListener [] listners=btnPrintCheck.getActionListeners();
		for(ActionListener l:listners){
			btnPrintCheck.removeActionListener(l);
		}
		windowButtonPane.getLeftButtonPane().add(btnPrintCheck);

		btnPrintCheck.setText(AccountingUtil.getString("APCheckRunDetailUI.PrintChecks"));

		// This is added after the old listeners were removed, so a click only opens the check
		// print window.
		btnPrintCheck.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				
				// Each click opens a new print window for the run number of the stored vo.
				MakeAPCheckRunPrintUI printUI=new MakeAPCheckRunPrintUI(isAP);
				printUI.setCheckRunNumber(vo.getCheckRunNumber());
				printUI.setVisible(true);
			}
		});
		
		
	}

	/**
	 * A null vo is ignored and leaves the window as it was. Otherwise the run is stored, the title
	 * is chosen by isAP, both dates are formatted through ClientUtil, and the items go to the tree
	 * table for grouping. Check printing is enabled only when the status equals COMMITTED ignoring
	 * case: "committed" enables it, while "OPEN" disables it and sets an explanatory tooltip.
	 */
	public void setVO(AccountPayableCheckRunVO vo)
	{
		if (vo != null)
		{
			this.vo = vo;
			
			table.getDataBox().setName(vo.getCheckRunNumber());
			if(isAP){
				setTitle(AccountingUtil.getString("APCheckRunDetailUI.PropertiesofAPCheckRun") + " " + vo.getCheckRunNumber());
			}else{
				setTitle(AccountingUtil.getString("APCheckRunDetailUI.PropertiesofAPPrepaymentCheckRun") + " " + vo.getCheckRunNumber());
			}
			
			txtMadeBy.setText(vo.getMadeBy());
			txtCheckRunNumber.setText(vo.getCheckRunNumber());
			txtStatus.setText(vo.getStatus());

			txtPaidDate.setText(ClientUtil.getDateLocalString(vo.getDatePaid()));
			txtTransactionDate.setText(ClientUtil.getDateLocalString(vo.getTransactionDate()));

			table.setVO(vo.getCheckRunItems());
			// Blanks the header of column 0 once the rows are loaded.
			table.getColumnByIndex(0).setDisplayName(" ");
            
			boolean canPrint=vo.getStatus().equalsIgnoreCase("COMMITTED");
			
			this.btnPrintCheck.setEnabled(canPrint);
			if(!canPrint){
				btnPrintCheck.setToolTipText(AccountingUtil.getString("APCheckRunDetailUI.only"));
			}
		}
	}
	

	/**
	 * Each call builds a new pane and keeps it for getConcretGenerator. The pane reads this
	 * window's vo in its constructor, so a run must already be set.
	 */
	public PrintSettingPane getConcretSettingPane()
	{
		settingPane = new APCheckRunPrintSettingPane(this);		
		return settingPane;
	}

	/**
	 * The generator takes its run from the pane stored by the last getConcretSettingPane call.
	 */
	public TemplateGenerator getConcretGenerator()
	{
		return new APCheckRunPrintGenerator(settingPane);
	}

	/**
	 * With a null key, this reloads the shown run by its check run number; otherwise the key's
	 * string form is the primary key. A non-null result replaces the stored vo and is returned. A
	 * null result returns null and keeps the old vo. Server errors propagate as
	 * ServerActionException.
	 */
	public Object retrieveVO(Object key) throws ServerActionException
	{
		AccountPayableCheckRunVO temp;
		if(key == null)
		{
			temp = AccountingServerActionManager.getInstance().getAccountPayableCheckRunByPk(vo.getCheckRunNumber());
		}else
		{
			temp = AccountingServerActionManager.getInstance().getAccountPayableCheckRunByPk(key.toString());
		}

		if(temp != null)
		{
			vo = temp;
			return vo;

		}else
		{
			return null;
		}
	}

	/**
	 * Lookup text is used unchanged as the key, which retrieveVO turns back into a string.
	 */
	public Object getLookUpPK(String text)
	{
		return text;
	}
	
	@Override
	public String getHelpKey(){
		if(isAP){
			return ClientUtil.getClassNameWithoutPackage(this);
		}else{
		return "APPrepaymentCheckRunDetailUI";
		}
	}
}
