/*
 * Shows account balances as a tree table in which each AccountBalanceResult becomes a node named
 * by its account number. That node sits under the node whose name equals its up-level account. The
 * constructor registers the column attributes built by createTreeTable for BB2Node elements, hides
 * the tree root and relabels the tree column. setVO first adds every node and then links children
 * to parents in a second pass, so a child can come before its parent in the input. The column
 * order set in createTreeTable is the one that AccountBalanceUI and the print generator group and
 * size by position.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.AccountBalanceResult;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ChartOfAccountTypeWithDescriptionRenderer;
import com.obriren.bb2.gui.swing.DebitCreditRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.TDataBox;

/**
 * Table for displaying account balance data.
 * 
 */
public class AccountBalanceTreeTable extends HyperTTreeTable {

	/**
	 * Data box cached at construction; the parent-linking pass of setVO looks nodes up in it by
	 * name.
	 */
	private TDataBox box;

	public AccountBalanceTreeTable() {
		super();
		// The column attributes have to be registered for BB2Node before the table shows any nodes
		// of that class.
		this.registerElementClassAttributes(BB2Node.class, createTreeTable());
		this.box = this.getDataBox();
		this.getTree().setRootVisible(false);
		this.setElementIconGenerator();
		this.setElementClass(BB2Node.class);
		this.setRowHeight(20);
		// The built-in tree column is given the account label, so the account number shows as the
		// first column.
		getColumnByName("table.column.tree").setDisplayName(AccountingUtil.getString("GLALLBalanceUI.Account"));
		initExtendColumn();
	}

	/**
	 * Add data for the table.
	 * 
	 * @param results
	 */
	@SuppressWarnings("rawtypes")
	public void setVO(Collection<AccountBalanceResult> results) {

		// First pass: creates one node for each result and adds it to the data box. Existing
		// elements are not removed, so callers clear the box first, as AccountBalanceUI.setVO
		// does.
		for (Iterator it = results.iterator(); it.hasNext();) {

			AccountBalanceResult result = (AccountBalanceResult) it.next();
			// The looked-up description is written back into the result object itself, not only
			// into the node.
			result.setDescription(AccountPickPane
					.getDescriptionForAccount(result.getAccountNumber()));
			BB2Node node = new BB2Node();
			node.setUserObject(result);
			// The account number is the node name, and the second pass uses it to find both the
			// child and its parent.
			node.setName(result.getAccountNumber());
			this.getDataBox().addElement(node);
		}

		// Second pass, run after every node exists. For example, if account 1001 with up-level 10
		// comes before account 10 in the collection, the lookup for 10 still succeeds here.
		for (Iterator it = results.iterator(); it.hasNext();) {
			AccountBalanceResult result = (AccountBalanceResult) it.next();
			// Results with a null or empty up-level account stay at the top level of the tree.
			if ((result.getUpLevelAccount() != null)
					&& !"".equals(result.getUpLevelAccount())) {

				Element parent = box.getElementByName(result
						.getUpLevelAccount());
				// If no node carries the up-level account's name, the child is not moved and stays
				// at the top level.
				if ((parent != null) && box.contains(parent)) {
					box.getElementByName(result.getAccountNumber())
							.setParent(parent);
					parent.putClientProperty("isLoaded", Boolean.TRUE);
				}
			}
		}
		// Expands the hidden root so that the top-level accounts are visible, then fits the column
		// widths to the new content.
		this.getTree().expandRoot();
		this.packColumns();

	}

	/**
	 * Create colunm titles.
	 * 
	 * @return
	 */
	public static List<ElementAttribute> createTreeTable() {
		// The list order is the column order, and the tree column comes before it. Debit and
		// credit for the period start, the period amount and the period end come out as positions
		// 5 to 10, with the balance at 11. AccountBalanceUI.setGroupColumnForTable groups columns
		// by those exact positions, so adding or reordering an attribute here moves the group
		// headers.
		List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		 

		attributes.add(HyperElementTable.createClientProperty(
				"bb2.level", AccountingUtil
						.getString("AccountBalance.Level"), false,
				new CenteredRenderer()));

		attributes.add(HyperElementTable.createClientProperty(
				"bb2.accountType", AccountingUtil
						.getString("AccountBalance.Type"), false,
				new ChartOfAccountTypeWithDescriptionRenderer()));
		

		attributes.add(HyperElementTable.createClientProperty(
				"bb2.description", AccountingUtil
						.getString("AccountBalance.Description"), false, true));
		
		// The debit or credit column gets its renderer by class name instead of through an
		// instance, so it is built without the renderer-taking overload.
		ElementAttribute attribute =HyperElementTable.createClientProperty(
				"bb2.debitOrCredit", AccountingUtil
						.getString("AccountBalance.DebitOrCredit"), false);
		attribute.setRendererClass(DebitCreditRenderer.class.getName()+"@true");
		attributes.add(attribute); 

		attributes.add(HyperElementTable.createClientProperty(
				"bb2.debitBeginPeriodBalance", AccountingUtil
						.getString("AccountBalance.Debit"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.creditBeginPeriodBalance", AccountingUtil
						.getString("AccountBalance.Credit"), false,
				new NumberwithTwoRenderer()));

		attributes.add(HyperElementTable.createClientProperty(
				"bb2.debitAmount", AccountingUtil
						.getString("AccountBalance.Debit"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.creditAmount", AccountingUtil
						.getString("AccountBalance.Credit"), false,
				new NumberwithTwoRenderer()));

		attributes.add(HyperElementTable.createClientProperty(
				"bb2.debitEndPeriodBalance", AccountingUtil
						.getString("AccountBalance.Debit"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.creditEndPeriodBalance", AccountingUtil
						.getString("AccountBalance.Credit"), false,
				new NumberwithTwoRenderer()));
		
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.balance", AccountingUtil
						.getString("AccountBalance.Balance"), false,
				new NumberwithTwoRenderer()));

		return attributes;
	}

}
