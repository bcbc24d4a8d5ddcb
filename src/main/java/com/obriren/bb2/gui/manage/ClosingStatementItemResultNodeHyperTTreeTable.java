/*
 * Shows closing-statement account lines as a tree table, with each row a
 * ClosingStatementItemResultNode stored in the TDataBox passed in. setVO and setOneNode read a
 * list of items from a named property of a ClosingStatementResult, add one node per item and then
 * link each node under the node of its upper-level account. addSingleElement appends a standalone
 * total row. The add*Filter methods switch the four row filters on or off, and each call
 * re-expands the tree.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.ClosingStatementItemResult;
import com.obriren.bb2.common.ClosingStatementResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.conf.node.ClosingStatementItemResultNode;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.swing.RegexUtil;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import twaver.Element;
import twaver.TDataBox;
import twaver.VisibleFilter;

public class ClosingStatementItemResultNodeHyperTTreeTable extends HyperTTreeTable {

	// 树现在带数据的box
	private TDataBox box;

	/**
	 * Hides rows whose balance is null or exactly zero, so an account with balance 0.00 disappears
	 * while one with -5 stays.
	 */
	private VisibleFilter inactiveAccountFilterForBS = new VisibleFilter()
	{
		public boolean isVisible(Element element)
		{
			ClosingStatementItemResult result =((ClosingStatementItemResultNode)element).getVo();
			if(result.getBalance() != null && result.getBalance().compareTo(BigDecimal.ZERO) != 0)
			{
				return true;
			}
			return false;
		}
		
	};
	
	/**
	 * A row stays visible when both month-to-date and year-to-date are null, or when either one is
	 * non-zero; a row with 0 and null is hidden.
	 */
	private VisibleFilter inactiveAccountFilterForYTDExpenseAndRevenue = new VisibleFilter()
	{
		public boolean isVisible(Element element)
		{
			ClosingStatementItemResult result =((ClosingStatementItemResultNode)element).getVo();
			if((result.getYearToDate() == null && result.getMonthToDate() == null)
					|| (result.getYearToDate()!=null&&result.getYearToDate().compareTo(BigDecimal.ZERO) != 0 )
					|| (result.getMonthToDate()!=null&&result.getMonthToDate().compareTo(BigDecimal.ZERO) != 0 ))
			{
				return true;
			}
			return false;
		}
		
	};	
	
	/**
	 * Keeps only rows where debit or credit is present and non-zero; rows with both null or both
	 * zero are hidden.
	 */
	private VisibleFilter inactiveAccountFilterForGL = new VisibleFilter()
	{
		public boolean isVisible(Element element)
		{
			ClosingStatementItemResult result =((ClosingStatementItemResultNode)element).getVo();
			BigDecimal debit = result.getDebit();
			BigDecimal credit = result.getCredit();
			if((debit != null && debit.compareTo(BigDecimal.ZERO) != 0 )
					|| (credit != null && credit.compareTo(BigDecimal.ZERO) != 0))
			{
				return true;
			}
			return false;
		}
		
	};
	
	/**
	 * Keeps rows with no level or a level below 2: level "1" is shown, level "2" or deeper is
	 * hidden.
	 */
	private VisibleFilter subLevelFilter = new VisibleFilter()
	{
		public boolean isVisible(Element element)
		{
			ClosingStatementItemResult result =((ClosingStatementItemResultNode)element).getVo();
			if(result.getLevel() == null || Byte.valueOf(result.getLevel()).byteValue() < 2)
			{
				return true;
			}
			return false;
		}
		
	};
	
	/**
	 * The default set hides the month-to-date, year-to-date, account-type, debit and credit
	 * columns.
	 */
	public ClosingStatementItemResultNodeHyperTTreeTable(TDataBox box) {
		this(box, new String[]{"monthToDate", "yearToDate", "accountType","debit","credit"});
	}
	
	public ClosingStatementItemResultNodeHyperTTreeTable(TDataBox box, String[] columnName) {
		super(box);
		this.box = box;
		// The element class and its XML column definition are registered before any column is
		// looked up below.
		this.setElementClass(ClosingStatementItemResultNode.class);
		registerElementClassXML(ClosingStatementItemResultNode.class, "/com/obriren/bb2/gui/conf/resource/ClosingStatementItemResultNode.xml");
		initExtendColumn();
		
		this.setColumnDisvisable(columnName);
		
		getColumnByIndex(0).setPreferredWidth(300);
		getColumnByIndex(1).setPreferredWidth(30);
		
		this.getColumnByIndex(0).setDisplayName(ManagementUtil.getString("ClosingStatementItemResultNodeHyperTTreeTable.Account"));
        
        // Every column, including any added by initExtendColumn, is made sortable.
        for(int i=0;i<this.getColumnCount();i++){
        	this.getColumnByIndex(i).setSortable(true);
        }
	}
	
	/**
	 * In the column whose name matches the localized "Detail" text (ignoring case), a row whose
	 * node name is not numeric gets a new DefaultTableCellRenderer. That renderer is a label with
	 * no text, so the cell shows empty. Every other cell uses the component prepared by the
	 * superclass.
	 */
	@Override
	public Component prepareRenderer(TableCellRenderer renderer,int row, int col){
		Component c=super.prepareRenderer(renderer,row,col);
		if(ManagementUtil.getString("ClosingStatementItemResultNodeHyperTTreeTable.Detail").equalsIgnoreCase(this.getColumnByIndex(col).getName())){
			Element element=getElementByRowIndex(row);
			if(element instanceof ClosingStatementItemResultNode){
				ClosingStatementItemResultNode node=(ClosingStatementItemResultNode)element;
				if(!RegexUtil.isNumber(node.getName())){
					return new DefaultTableCellRenderer();
				}
			}
			return c;
		}else{
			return c;
		}
	}
	
	/**
	 * Takes the list from the given property of result by reflection. A read failure is shown to
	 * the user and leaves list null, and a null list returns without changing the table.
	 */
	public void setVO(ClosingStatementResult result, String field){
		List list = null;
		
		try {
			list = (List)ReflectUtil.getObjectBeanValue(result, field);
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
		if(list == null){
			return;
		}
		// First pass: create every node, so that a parent exists before the second pass whatever
		// the order of the list.
		Iterator it = list.iterator();
		while (it.hasNext()) {
			ClosingStatementItemResult item = (ClosingStatementItemResult)it.next();
			box.addElement(new ClosingStatementItemResultNode(item));
		}
		// Second pass: attach each item under the node named by its upper-level account number. If
		// that parent is not in the box, the item stays at the top level.
		it = list.iterator();
		while (it.hasNext()) {
			ClosingStatementItemResult item = (ClosingStatementItemResult)it.next();
			if(item.getUpLevelAccountNumber()!=null&&!"".equalsIgnoreCase(item.getUpLevelAccountNumber())){
				Element parent=box.getElementByName(item.getUpLevelAccountNumber());
				if(parent!=null){
					box.getElementByName(item.getAccountNumber()).setParent(parent);
				}				
			}
		}
		// Rebuilds the table rows from the box after the tree structure is complete.
		this.installTableData(null);
	}
	
	/**
	 * Same as the overload below, but also records pos on the top node.
	 */
	public void setOneNode(ClosingStatementResult result, String field, ClosingStatementItemResult topNode, String pos){
		ClosingStatementItemResultNode nodeOne=new ClosingStatementItemResultNode(topNode);
		nodeOne.setPos(pos);
		setOneNode( result,  field, nodeOne);		
	}
	
	public void setOneNode(ClosingStatementResult result, String field, ClosingStatementItemResult topNode){
		ClosingStatementItemResultNode nodeOne=new ClosingStatementItemResultNode(topNode);
		setOneNode( result,  field, nodeOne);		
	}
	
	/**
	 * Same two-pass build as setVO under an extra folder node. Items with no upper-level account
	 * become children of nodeOne instead of staying at the top, and the tree is expanded at the
	 * end.
	 */
	private void setOneNode(ClosingStatementResult result, String field, ClosingStatementItemResultNode nodeOne){
		nodeOne.putClientProperty("element.tree.icon", IconStore.FOLDER_ICON);
		box.addElement(nodeOne);		
		List list = null;
		
		try {
			list = (List)ReflectUtil.getObjectBeanValue(result, field);
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
		Iterator it = list.iterator();
		while (it.hasNext()) {
			ClosingStatementItemResult item = (ClosingStatementItemResult)it.next();
			box.addElement(new ClosingStatementItemResultNode(item));
		}
		it = list.iterator();
		while (it.hasNext()) {
			ClosingStatementItemResult item = (ClosingStatementItemResult)it.next();
			if(item.getUpLevelAccountNumber()!=null&&!"".equalsIgnoreCase(item.getUpLevelAccountNumber())){
				Element parent=box.getElementByName(item.getUpLevelAccountNumber());
				if(parent!=null){
					box.getElementByName(item.getAccountNumber()).setParent(parent);
				}				
			}else{
				box.getElementByName(item.getAccountNumber()).setParent(nodeOne);
			}
		}
		this.installTableData(null);
		this.getTree().expandAll();
	}
	
	/**
	 * Adds a row with no parent, such as a total line, with the given text stored as its account
	 * number. A null item is replaced by an empty one, so the row shows only that text.
	 */
	public void addSingleElement(ClosingStatementItemResult e,String accountName){
		if(e==null){
			e=new ClosingStatementItemResult();
		}
		e.setAccountNumber(accountName);
		ClosingStatementItemResultNode node=new ClosingStatementItemResultNode(e);
		node.putClientProperty("element.tree.icon", IconStore.TOTAL_ICON);
		box.addElement(node);
		getTree().expandAll();
		// The root is hidden when ClientUtil.stringIsEmpty treats the box name as empty.
		if(ClientUtil.stringIsEmpty(box.getName())){
			getTree().setRootVisible(false);
		}
		this.installTableData(null);
	}
	
	/**
	 * Each name must match a column of this table; the column is hidden, not removed.
	 */
	public void setColumnDisvisable(String[] strs){
		for(int i=0;i<strs.length;i++)
		{
			getColumnByName(strs[i]).setVisible(false);
		}
	}
	
	public void setFirstColumnName(String name)
	{
		// "table.column.tree" is the tree column, the same column renamed to the account label in
		// the constructor.
		getColumnByName("table.column.tree").setDisplayName(name);
	}
	/**
	 * Removing first means repeated calls never stack the same filter. It is re-added only when
	 * inactive accounts are to be hidden. The other three filter methods follow the same pattern.
	 */
	public void addInactiveAccountFilterForBS(boolean showInactiveAccount){
		getTree().removeVisibleFilter(inactiveAccountFilterForBS);
		if(!showInactiveAccount){
			getTree().addVisibleFilter(inactiveAccountFilterForBS);
		}
		getTree().expandAll();
		
	}
	
	public void addInactiveAccountFilterForYTDExpenseAndRevenue(boolean showInactiveAccount){
		getTree().removeVisibleFilter(inactiveAccountFilterForYTDExpenseAndRevenue);
		if(!showInactiveAccount){
			getTree().addVisibleFilter(inactiveAccountFilterForYTDExpenseAndRevenue);
		}
		getTree().expandAll();
	}	
	
	public void addInactiveAccountFilterForGL(boolean showInactiveAccount){
		getTree().removeVisibleFilter(inactiveAccountFilterForGL);
		if(!showInactiveAccount){
			getTree().addVisibleFilter(inactiveAccountFilterForGL);
		}
		getTree().expandAll();
	}
	
	public void addSubLevelFilter(boolean showSubLevel){
		getTree().removeVisibleFilter(subLevelFilter);
		if(!showSubLevel){
			getTree().addVisibleFilter(subLevelFilter);
		}
		getTree().expandAll();
	}
}
