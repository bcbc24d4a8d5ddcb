/*
 * Tree table for one balance-sheet section, backed by a TDataBox. setVO loads a list of item
 * results as nodes and links children to parents by account number; addSingleElement appends
 * labelled total rows. Two switchable filters hide rows: one hides rows whose balance and
 * percentage are both zero, the other hides every level below 1.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.BalanceSheetSideBySideItemResult;
import com.obriren.bb2.common.BalanceSheetSideBySideResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.swing.HyperTTreeTable;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import twaver.Element;
import twaver.TDataBox;
import twaver.VisibleFilter;
import twaver.table.TTable;
import twaver.table.TTableRowFilter;

public class BalanceSheetSBSSingleTreeTable extends HyperTTreeTable{
	
	/**
	 * Level value that marks a top-level account; such rows are never given a parent.
	 */
	private String one="1";

	public BalanceSheetSBSSingleTreeTable(TDataBox box) {
		super(box);
		registerElementClassXML(BalanceSheetSideBySideItemResultNode.class, "/com/obriren/bb2/gui/conf/resource/BalanceSheetSideBySideItemResultNode.xml");
		setElementClass(BalanceSheetSideBySideItemResultNode.class);
		initExtendColumn();
	}
	/**
	 * Adds every item in two passes. All nodes go into the box first, so that a child listed
	 * before its parent can still find that parent by name in the second pass. Nodes are named by
	 * account number, and a child is attached only when its upper-level account exists in the box;
	 * otherwise it stays at the root.
	 */
	public void setVO(BalanceSheetSideBySideResult result,String field){
		List list = null;
		try {
			list = (List)ReflectUtil.getObjectBeanValue(result, field);
		} catch (Exception e) {
			ClientUtil.showException(e);
		}

		for (Iterator it = list.iterator(); it.hasNext();) {
		BalanceSheetSideBySideItemResult item = (BalanceSheetSideBySideItemResult)it.next();
			box.addElement(new BalanceSheetSideBySideItemResultNode(item));
		}
		for (Iterator it = list.iterator(); it.hasNext();) {
			BalanceSheetSideBySideItemResult item = (BalanceSheetSideBySideItemResult)it.next();
			if (!one.equals(item.getLevel())) {
				if (box.contains(box.getElementByName(item.getUpLevelAccountNumber()))) {
					box.getElementByName(item.getAccountNumber()).setParent(
							box.getElementByName(item.getUpLevelAccountNumber()));
				}
			}
		}

		getTree().expandAll();
	}
	/**
	 * The label overwrites the item's account number in place, so it becomes the node's name, and
	 * a null total becomes an empty item. The table data is reinstalled after each total is
	 * appended.
	 */
	public void addSingleElement(BalanceSheetSideBySideItemResult e,String accountName){
		if(e == null){
			e = new BalanceSheetSideBySideItemResult();
		}
		e.setAccountNumber(accountName);
		BalanceSheetSideBySideItemResultNode node = new BalanceSheetSideBySideItemResultNode(e);
		node.putClientProperty("element.tree.icon", IconStore.TOTAL_ICON);
		box.addElement(node);
		this.installTableData(null);
	}
	/**
	 * Hides a row only when both its formatted balance and its percentage start with "0.00". For
	 * example, "0.00" with "0.00" is hidden, while "-0.00" or a null value keeps the row visible.
	 */
	TTableRowFilter treeTableInactiveFilter = new TTableRowFilter() {
		public boolean isVisible(TTable table,Vector rowData) {
			BalanceSheetSideBySideItemResultNode element = (BalanceSheetSideBySideItemResultNode)getElementByRowData(rowData);

			String balance = element.getBalance();
			String perAge = element.getPercentage();
			if(ClientUtil.isNullObject(new Object[]{balance,perAge})){
				return true;
			}
			String zero = "0.00";
			if(balance.startsWith(zero)&&perAge.startsWith(zero)){
				return false;
			}

			return true;
		}
	};

	public void addTreeTableInactiveFilter(boolean add) {
		if (add) {
			this.addRowFilter(treeTableInactiveFilter);
		} else {
			this.removeRowFilter(treeTableInactiveFilter);
		}
		getTree().expandAll();
	}

	/**
	 * Shows rows whose level is empty or 1 and hides deeper levels: "1" stays and "2" is hidden.
	 * Any non-empty level must parse as a byte.
	 */
	VisibleFilter expenseFilter = new VisibleFilter() {

		public boolean isVisible(Element e) {
			BalanceSheetSideBySideItemResult rule = ((BalanceSheetSideBySideItemResultNode)e).getVo();
			String level = rule.getLevel();
			if (ClientUtil.stringIsEmpty(level)) {
				return true;
			}

			byte levelInt = Byte.valueOf(level).byteValue();
			if (levelInt > 1) {
				return false;
			}

			return true;
		}
	};

	public void expandTwo(){
		getTree().addVisibleFilter(expenseFilter);
	}

	public void expandAll(){
		getTree().removeVisibleFilter(expenseFilter);
		getTree().expandAll();
	}

}
