/*
 * Table of general ledgers whose approval can be cancelled. A leading multi-select column is
 * followed by transaction date, GL number, description, total debit, total credit, origin and
 * approver columns, each bound to a bb2.* client property of BB2Node elements. The table also
 * loads the current user's approval info from the server once, when it is constructed.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.GeneralLedgerApprovalVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.LeftRenderer;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.renderer.GeneralLedgerRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * 撤销总账的列表
 */
public class CancelGeneralLedgerTable extends HyperElementTable {
	
	/**
	 * Stays null if the server call in the constructor fails.
	 */
	GeneralLedgerApprovalVO vo = null;
	
	public CancelGeneralLedgerTable() {
		ArrayList<ElementAttribute> attributes;				
		
		//多选按钮
		attributes = getSelectableAttributes(AccountingUtil.getString("ApprovalGeneralLedgerTable.approve"), true, true);
		
		
		attributes.add(HyperElementTable.createClientProperty("bb2.transactionDate",AccountingUtil.getString("ApprovalGeneralLedgerUI.transactionDate"),
						false, new CenteredRenderer()));
		
		attributes.add(HyperElementTable.createClientProperty("bb2.glNumber",AccountingUtil.getString("ApprovalGeneralLedgerUI.glNumber"),
				false, new GeneralLedgerRenderer()));
		
		attributes.add(HyperElementTable.createClientProperty("bb2.description",AccountingUtil.getString("ApprovalGeneralLedgerUI.description"),
				false, new LeftRenderer(),true));
		
		attributes.add(HyperElementTable.createClientProperty("bb2.totalDebit",AccountingUtil.getString("ApprovalGeneralLedgerUI.totalDebit"),
				false, new NumberwithTwoRenderer()));
		
		attributes.add(HyperElementTable.createClientProperty("bb2.totalCredit",AccountingUtil.getString("ApprovalGeneralLedgerUI.totalCredit"),
				false, new NumberwithTwoRenderer()));
		
		attributes.add(HyperElementTable.createClientProperty("bb2.origin",AccountingUtil.getString("ApprovalGeneralLedgerUI.origin"),
				false, new CenteredRenderer()));
		
		attributes.add(HyperElementTable.createClientProperty("bb2.approvedBy",AccountingUtil.getString("ApprovalGeneralLedgerUI.approvedBy"),
				false, new CenteredRenderer()));
		
		// Binds the column list to BB2Node elements; the bb2.* property names above are read from
		// each such element.
		registerElementClassAttributes(BB2Node.class, attributes);
		
		initExtendColumn();		
		
        setEditable(true);
        
        // The lookup runs on whichever thread builds the table. A ServerActionException is shown
        // to the user instead of being thrown, so the table is still created.
        try {
        	vo = AccountingServerActionManager.getInstance().getCurrentUserApprovalInfo();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}
}
