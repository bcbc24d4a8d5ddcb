/*
 * Base list view for temporary-worker employee cards. Anonymous subclasses supply the server
 * queries; this class fixes the row type, the column configuration file, the action manager and
 * the page-size range. When the table is built, its columns are moved into a groupable column
 * model. This lets columns 1 to 3 sit under one shared Name header.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.gui.ClientConst;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.swing.ColumnGroup;
import com.obriren.bb2.gui.swing.GroupableTableColumnModel;
import com.obriren.bb2.gui.swing.GroupableTableHeaderUI;

import javax.swing.table.TableColumnModel;

import twaver.table.TTable;

public abstract class TemporaryListUI extends AbstractListUI {
	
	protected AbstractActionManager createActionManager() {
		return new TemporaryActionManager(this);
	}
	
	public String getHeaderTitle(){
		return HumanResourceUtil.getString("TemporaryListUI.TemporaryCard");
	}
	
	protected Class getVOClass(){
		return EmployeeCardVO.class;
	}
	
	protected String getConfFileName(){
		return "TemporaryEmployeeVO.xml";
	}
	
    protected boolean isGroupColumn() {
        return true;
    }

	
	protected TTable createTable(){
		// The cast requires the table made by AbstractListUI to be a BaseListTable.
		BaseListTable table=(BaseListTable)super.createTable();
		if (isGroupColumn()) {
			GroupableTableColumnModel newModel = new GroupableTableColumnModel();
			TableColumnModel oldModel = table.getColumnModel();
			// Columns are copied in their existing order, so indices 1, 2 and 3 below are the same
			// columns as in the configured model. At least four columns must be configured.
			for(int i =0;i<oldModel.getColumnCount();i++){
				newModel.addColumn(oldModel.getColumn(i));
			}
			table.setColumnModel(newModel);
			// GroupableTableHeaderUI replaces the header UI so the column group added below can be
			// drawn above its columns.
			table.getTableHeader().setUI(new GroupableTableHeaderUI());
	
			ColumnGroup g_name = new ColumnGroup(HumanResourceUtil.getString("EmployeeListUI.Name"));
			g_name.add(newModel.getColumn(1));
			g_name.add(newModel.getColumn(2));
			g_name.add(newModel.getColumn(3));
			newModel.addColumnGroup(g_name);
			return table;
		}else{
			return table;
		}
	}
	
	protected int getMaxPageSize()
	{
		return ClientConst.DEFAULT_MAX_PAGE_SIZE;
	}
	
	protected int getMinPageSize()
	{
		// Together with getMaxPageSize, this gives a page size between 5 and
		// ClientConst.DEFAULT_MAX_PAGE_SIZE.
		return 5;
	}
}
