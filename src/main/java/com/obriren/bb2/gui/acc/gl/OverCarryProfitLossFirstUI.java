/*
 * First step of carrying over profit and loss. It lists every profit-and-loss account from the
 * server in an editable four-column table, and a Next button moves on to the second step. The
 * constructor fills the parent's northPane and infoPane, registers the table columns and then
 * loads the rows. gotoNextStep disposes this dialog and passes it to the second step, which reads
 * this dialog's table field to check that rows exist.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.ProfitAndLossAccountsResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NextButton;
import com.obriren.bb2.gui.swing.renderer.ChartOfAccountRenderer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/** Monthly OverCary profit loss UI have two steps - step 1.
 */
public class OverCarryProfitLossFirstUI extends OverCarryProfitLossUI {

	/**
	 * Package-private so that OverCarryProfitLossSecondUI can read its rows through parent.table.
	 */
	HyperElementTable table = new HyperElementTable();
	/**
	 * Registers the column attributes on the existing table field and returns that same instance.
	 */
	public HyperElementTable getPLAccountTable(){
		table.registerElementClassAttributes(BB2Node.class, initTableAttributes());
		table.initExtendColumn();
	    return table;
	}
	/** Constructor. */
	public OverCarryProfitLossFirstUI() {
		super();
		
		
		NextButton btnNext = new NextButton();
		buttonPane.getRightLeftButtonPane().add(btnNext);
		JLabel lbClosed = new JLabel(AccountingUtil.getString("OverCarryProfitLossFirstUI.monthinfo"));
		 
		// northPane is only configured by the parent's init; it becomes visible when it is added
		// to infoPane below.
		northPane.add(lbClosed);
		
		JScrollPane scrolltable = new JScrollPane();
		// Columns are registered before initData installs rows, and the table is placed in the
		// scroll pane after both steps.
		table = getPLAccountTable();
		initData();
		scrolltable.getViewport().add(table, null);
		
		infoPane.add(northPane, BorderLayout.NORTH);
		infoPane.add(scrolltable, BorderLayout.CENTER);
	
		btnNext.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)  {
				gotoNextStep();
			}
			});
		 
	 
		
	}
	public void gotoNextStep() {
		// Passes this disposed dialog to the second step. dispose releases only native window
		// resources, so the table and its rows are still readable there.
		this.dispose();
		OverCarryProfitLossSecondUI ui = new OverCarryProfitLossSecondUI(OverCarryProfitLossFirstUI.this);
		ui.setVisible(true);
	}
	
	/**
	 * Defines account number and profit-and-loss account number columns drawn by
	 * ChartOfAccountRenderer, each followed by a centered description column.
	 */
	public static List<ElementAttribute> initTableAttributes() {
        List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.accountNumber", AccountingUtil.getString("ProfitAndLossAccountsResult.accountNumber"),  false, new ChartOfAccountRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.description", AccountingUtil.getString("ProfitAndLossAccountsResult.description"), false,  new CenteredRenderer(), true));
        attributes.add(HyperElementTable.createClientProperty("bb2.plAccountNumber", AccountingUtil.getString("ProfitAndLossAccountsResult.plAccountNumber"),  false, null, new ChartOfAccountRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.plDescription", AccountingUtil.getString("ProfitAndLossAccountsResult.plDescription"), false,  new CenteredRenderer(), true));
       
        return attributes;
    }
	  /** Initialize data. */
    public void initData() {
       table.getDataBox().clear();
       try {
           Collection<ProfitAndLossAccountsResult> result =  AccountingServerActionManager.getInstance().getAllProfitAndLossAccounts();
           table.installTableData(result);
           // Editing is switched on only after the rows install; if the server call fails, the
           // table stays empty and is not made editable.
           table.setEditable(true);
       } catch (ServerActionException e) {
           ClientUtil.showException(e);
       }
   }
}
