/*
 * Serves as an abstract base for lists of employee cards. It supplies the action manager, row
 * value class, column configuration file, header title and page-size limits to AbstractListUI.
 * When isGroupColumn is true, it rebuilds the table's column model so that columns 1 to 3 appear
 * under one shared name heading. Page sizes range from 5 up to the client-wide default maximum.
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

public abstract class EmployeeListUI extends AbstractListUI {
    
    public EmployeeListUI() {
        super(false);
    }
    
    protected AbstractActionManager createActionManager() {
    	return new EmployeeActionManager(this);
    }

    public String getHeaderTitle() {
        return HumanResourceUtil.getString("EmployeeListUI.EmployeeCard");
    }
    
    protected Class getVOClass() {
        return EmployeeCardVO.class;
    }
    
    protected String getConfFileName() {
        return "EmployeeCardVO.xml";
    }
    
    /**
     * Subclasses can override this to return false and keep a flat, ungrouped header.
     */
    protected boolean isGroupColumn() {
        return true;
    }
    
    protected TTable createTable() {
        // The cast assumes that AbstractListUI.createTable returns a BaseListTable.
        BaseListTable table = (BaseListTable)(super.createTable());
        if (isGroupColumn()) {
            GroupableTableColumnModel newModel = new GroupableTableColumnModel();
            TableColumnModel oldModel = table.getColumnModel();
            // Columns are copied in their existing order, so the indexes used for grouping below
            // match the configured column order.
            for (int i = 0; i < oldModel.getColumnCount(); i++) {
                newModel.addColumn(oldModel.getColumn(i));
            }
            table.setColumnModel(newModel);
            // Only the groupable header UI draws the extra group row; without it the ColumnGroup
            // would not appear.
            table.getTableHeader().setUI(new GroupableTableHeaderUI());
            
            ColumnGroup g_name = new ColumnGroup(HumanResourceUtil.getString("EmployeeListUI.Name"));
            // Indexes 1, 2 and 3 are fixed, so the column configuration must define at least four
            // columns, and those three should be the name parts.
            g_name.add(newModel.getColumn(1));
            g_name.add(newModel.getColumn(2));
            g_name.add(newModel.getColumn(3));
            newModel.addColumnGroup(g_name);
            return table;
        } else {
            return table;
        }
    }
    
    protected int getMaxPageSize() {
        return ClientConst.DEFAULT_MAX_PAGE_SIZE;
    }
    
    protected int getMinPageSize() {
        return 5;
    }
}
