/*
 * Shows a table of setting rows and lets the user edit them in place. Each row is a node holding
 * itemName, accountNumber and description client properties. Callers fill the rows through the
 * addElement overloads and addGeneralLedger. The table subclass picks editors and renderers by row
 * index alone, so the order of those calls decides which editor each row gets. addGeneralLedger
 * loads the locked transaction date into the shared date field, which the date editor also falls
 * back on. getAccountValue and getDateValue read the values back by row.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.GeneralLedgerSettingsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.DateEditor;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.YesNoEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class AccountongSettingPane extends JPanel{
	private HyperElementTable table ;
	AccountingSettingsVO vo = null;
	Date date;
	/**
	 * Date editor for row 27, column 1. When the picker yields null it returns the date last
	 * loaded by addGeneralLedger. Otherwise it returns a new java.util.Date with the same
	 * milliseconds as the chosen value.
	 */
	private DateEditor datePicker = new DateEditor(){
		public Object getCellEditorValue(){

			Object o = super.getCellEditorValue();
			if (o == null)
				return AccountongSettingPane.this.date;
			return new Date(((Date)o).getTime());

		}
	};
	private DateRenderer dateRenderer = new DateRenderer();

	public AccountongSettingPane(){
		setLayout(new BorderLayout());
		// Row-index overrides: row 27 is painted yellow and uses the date renderer and editor in
		// column 1. Rows 26, 28 and 31 get no rendered or editing component. Row 1, column 1
		// cannot be edited.
		table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/AccountsChartVOOtherNode.xml"){
			public Component prepareRenderer(TableCellRenderer renderer,
                    int row, int col){
				Component component = super.prepareRenderer( renderer,   row,   col);
				if ( row == 27 )
					component.setBackground(Color.YELLOW);
				if ( row == 26 || row == 28 || row == 31 )
					component = null;
				return component;
			}
			public Component prepareEditor(TableCellEditor editor,
                    int row, int column){
				Component component = super.prepareEditor( editor,   row,   column);
				if ( row == 26 || row == 28 || row == 31 )
					component = null;
				return component;
			}
			public boolean isCellEditable(int row, int column){
				if (row ==  1 && column ==1  ){
					return false;
				}
				return super.isCellEditable(row, column);
			}
			public TableCellEditor getCellEditor(int row, int column){
				TableCellEditor editor = super.getCellEditor(  row,   column);
				if ( row == 27 && column == 1){
					return datePicker;
				}
				if (row ==  1 && column ==1  ){
					return null;
				}
				// rows that hold account numbers
				Integer[] accountRows = new Integer[] {
						0,2,3,5,6,8,9, 10, 11, 12,
						13, 14, 15, 16, 17, 18,
						19, 20, 21, 22, 30, 32, 34
						,38
						,39
				};
				// The boxed row is matched with equals, so row 10 finds Integer 10 and gets a new
				// AccountWithEditEditor on each call.
				Vector<Integer> vector = new Vector<Integer>(Arrays.asList(accountRows));
				if (vector.contains(row)){
					return new AccountWithEditEditor();
				}else if (row == 4 || row == 7 ||row == 36 ){
					return new YesNoEditor();
				}else if (row == 33 || row == 35 ){
					return new ArDiscountMethodEditor();
				}else if ( row == 26 || row == 28 || row == 31 )
					return null;
				return editor;
			}
			public TableCellRenderer getCellRenderer(int row, int column)
            {
				TableCellRenderer editor = super.getCellRenderer(row, column);
				if ( row == 27 && column == 1){
					return dateRenderer;
				}
				return editor;
			}
		};
		add(new JScrollPane(table));
		// With sorting off, the visible row order stays the insertion order, which the row-index
		// rules above depend on.
		table.setSortable(false);
	}

	/**
	 * Looks up the account's description through AccountPickPane and stores the item name, the
	 * account number string and that description as node properties.
	 */
	public void addElement(String itemName, String accountNumber){
		String description = AccountPickPane.getDescriptionForAccount(accountNumber);
		AccountsChartVO accVO = new AccountsChartVO();
		accVO.setAccountNumber(accountNumber);
		accVO.setDescription(description);
		BB2Node node = new BB2Node();
		node.putClientProperty("itemName",itemName);
		node.putClientProperty("accountNumber",accountNumber);
		node.putClientProperty("description",description);
		table.getDataBox().addElement(node);
	}

	/**
	 * Returns the accountNumber property as a string, or "" when it is unset. The row must be a
	 * valid row index.
	 */
	public Object getAccountValue(int row){
		BB2Node node  = (BB2Node)table.getElementByRowIndex(row);
		Object acc = node.getClientProperty("accountNumber");
		if (acc == null)
			return "";
		return acc.toString();
	}
	/**
	 * The date is read from "accountNumber" because addGeneralLedger stores it there. A Timestamp
	 * becomes a plain Date with the same milliseconds, null passes through, and any other value is
	 * cast to Date directly.
	 */
	public Date getDateValue(int row){
		BB2Node node  = (BB2Node)table.getElementByRowIndex(row);
		Object date = node.getClientProperty("accountNumber");
		Date result = null;
		if (date instanceof Timestamp)
			result = new Date(((Date)date).getTime());
		else
			result = (Date)date;
		return result;
	}

	/**
	 * Stores the byte itself under accountNumber and an empty description, so getAccountValue
	 * returns "5" for byte 5.
	 */
	public void addElement(String itemName, byte accountNumber){
		AccountsChartVO accVO = new AccountsChartVO();
		accVO.setAccountNumber(Byte.toString(accountNumber));
		BB2Node node = new BB2Node();
		node.setUserObject(accVO);
		node.putClientProperty("itemName",itemName);
		node.putClientProperty("accountNumber",accountNumber);
		node.putClientProperty("description","");
		table.getDataBox().addElement(node);
	}

	/**
	 * If fetching the general ledger settings fails, the exception is shown and the row gets the
	 * previous value of date, which is null on the first call.
	 */
	public void addGeneralLedger(String itemName){
		
		try {
			GeneralLedgerSettingsVO gls = AccountingServerActionManager.getInstance().getGS();
			date = gls.getLockedTransactionDate();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		AccountingSettingNode accVO = new AccountingSettingNode();
		accVO.putClientProperty("itemName",itemName);
		accVO.putClientProperty("accountNumber",date);
		accVO.putClientProperty("description"," ");
		table.getDataBox().addElement(accVO);
	}

	public HyperElementTable getTable() {
		return table;
	}

	public void setAccountingVO(AccountingSettingsVO vo) {
		this.vo = vo;
	}

}
