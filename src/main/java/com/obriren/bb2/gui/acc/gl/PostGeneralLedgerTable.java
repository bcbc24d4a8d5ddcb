/*
 * Editable table of general-ledger entries offered for posting. It shows a selectable post column
 * followed by date, GL number, category sequence, description, debit and credit totals, origin and
 * approver columns. The constructor registers these columns for BB2Node rows, makes the table
 * editable and fetches the current user's approval info from the server into vo. No rows are
 * loaded here.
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
import com.obriren.bb2.gui.swing.renderer.GLCatAndSequenceRenderer;
import com.obriren.bb2.gui.swing.renderer.GeneralLedgerRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class PostGeneralLedgerTable extends HyperElementTable{
	/**
	 * Remains null if the approval-info request fails.
	 */
	GeneralLedgerApprovalVO vo = null;
	public PostGeneralLedgerTable(){
		super();
		// getSelectableAttributes supplies the post column first, and the remaining columns are
		// appended after it in display order.
		ArrayList<ElementAttribute> attributes = getSelectableAttributes(AccountingUtil.getString("PostGeneralLedgerTable.post"), true, true);
		attributes.add(HyperElementTable.createClientProperty("bb2.transactionDate", AccountingUtil.getString("ApprovalGeneralLedgerUI.transactionDate"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.glNumber", AccountingUtil.getString("ApprovalGeneralLedgerUI.glNumber"), false, new GeneralLedgerRenderer()));
		// The column key names GLCatAndSequence and the fields glCategory, categorySequence and
		// glNumber; GLCatAndSequenceRenderer draws the cell.
		attributes.add(HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.common.GLCatAndSequence:glCategory+categorySequence+glNumber", AccountingUtil.getString("ApprovalGeneralLedgerUI.Sequence"), false, new GLCatAndSequenceRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.description", AccountingUtil.getString("ApprovalGeneralLedgerUI.description"), false,  new LeftRenderer(), true));
		attributes.add(HyperElementTable.createClientProperty("bb2.totalDebit", AccountingUtil.getString("ApprovalGeneralLedgerUI.totalDebit"), false,  new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.totalCredit", AccountingUtil.getString("ApprovalGeneralLedgerUI.totalCredit"), false, new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.origin", AccountingUtil.getString("ApprovalGeneralLedgerUI.origin"), false,  new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.approvedBy", AccountingUtil.getString("ApprovalGeneralLedgerUI.approvedBy"), false, new CenteredRenderer()));
		registerElementClassAttributes(BB2Node.class, attributes);
		
		initExtendColumn();
		this.setEditable(true);
		try{
			// On failure the exception is shown, construction still completes and vo stays null.
			vo = AccountingServerActionManager.getInstance().getCurrentUserApprovalInfo();
		}catch(ServerActionException e){
			ClientUtil.showException(e);
		}
	}
}
