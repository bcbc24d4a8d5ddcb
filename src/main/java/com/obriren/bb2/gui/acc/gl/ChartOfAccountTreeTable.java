/*
 * Tree table that shows chart-of-account records as a hierarchy and allows only single selection.
 * setVO rebuilds the backing data box from a list of AccountsChartVO. It fills in each record's
 * description, makes one node per record, links children to parents by account number, then sizes
 * the columns and hides the root.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.conf.node.AccountsChartNode;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.HyperTTreeTable;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ListSelectionModel;

import twaver.Element;
import twaver.TDataBox;

public class ChartOfAccountTreeTable extends HyperTTreeTable {
	private TDataBox box;

	public ChartOfAccountTreeTable() {
		box = new TDataBox(AccountingUtil
				.getString("ChartOfAccountsDetailTreeUI.ChartofAccounts"));
		setDataBox(box);
		this.registerElementClassXML(AccountsChartNode.class,
				getElementResourceFile());
		this.setElementClass(AccountsChartNode.class);
		this.initExtendColumn();
		this.getColumnByName("table.column.tree").setDisplayName(
				AccountingUtil.getString("ChartOfAccountsDetailTreeUI.Account"));

		getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	/**
	 * Resource path for the node type's XML definition, which the constructor registers;
	 * subclasses can override it.
	 */
	protected String getElementResourceFile() {
		return "/com/obriren/bb2/gui/conf/resource/AccountsChartNode.xml";
	}

	/**
	 * Two passes are needed because a child may come before its parent in the list. With [1100
	 * (parent 1000), 1000], the first pass creates both nodes so the second can attach 1100 under
	 * 1000. A record whose parent is null, blank or not in the list stays at the top level.
	 */
	public void setVO(ArrayList vo) {
		Iterator it;
		box.clear();
		it = vo.iterator();
		AccountsChartNode node;
		AccountsChartVO accVO;
		while (it.hasNext()) {
			accVO = (AccountsChartVO) it.next();
			String accountType = accVO.getAccountType();
			String accountNumber = accVO.getAccountNumber();
			String description = AccountPickPane
					.getDescriptionForAccount(accountNumber);
			accVO.setDescription(description);
			node = new AccountsChartNode(accVO);
			box.addElement(node);
		}

		// second pass: attach each account to its parent account
		it = vo.iterator();
		while (it.hasNext()) {
			accVO = (AccountsChartVO) it.next();
			String parent = accVO.getUpLevelAccount();
			if (parent != null && !"".equals(parent)) {
				Element parentElem = box.getElementByName(parent);
				if (parentElem != null && box.contains(parentElem)) {
					box.getElementByName(accVO.getAccountNumber()).setParent(
							parentElem);
					// Sets the isLoaded client property on the parent once a child has been
					// attached to it.
					parentElem.putClientProperty("isLoaded", Boolean.TRUE);
				}
			}
		}
		packColumns();
		getTree().expandRoot();
		getTree().setRootVisible(false);
	}

}
