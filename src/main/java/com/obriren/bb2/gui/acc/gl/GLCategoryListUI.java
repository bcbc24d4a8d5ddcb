/*
 * Lists GL categories in a table with columns for id, name, type, debit accounts and credit
 * accounts. Row actions go through GLCategoryActionManager.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.GeneralLedgerCategoryVO;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.GLCatTypeRenderer;
import com.obriren.bb2.gui.swing.renderer.GLCategoryIdRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class GLCategoryListUI extends AbstractListUI
{
	public GLCategoryListUI()
	{
		// Quick search is removed for this list.
		getOperationPane().deleteQuickSearchPane();
	}
	
	protected AbstractActionManager createActionManager()
    {
        return new GLCategoryActionManager(this);
    }
    
    protected Class getVOClass()
    {
        return GeneralLedgerCategoryVO.class;
    }
    
    public TTable createTable()
	{
        HyperElementTable table =new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        
        // Column titles reuse the add pane's labels with the trailing colon removed. The id and
        // type columns get dedicated renderers.
        attributes.add(HyperElementTable.createClientProperty("bb2.id", StringUtil.removeLastColon(CompanySettingsUtil.getString("AddGLCategoryPane.CategoryId")),false,new GLCategoryIdRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.name", StringUtil.removeLastColon(CompanySettingsUtil.getString("AddGLCategoryPane.Name")), false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.glType", StringUtil.removeLastColon(CompanySettingsUtil.getString("AddGLCategoryPane.Type")), false, new GLCatTypeRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.debitAccounts", StringUtil.removeLastColon(CompanySettingsUtil.getString("AddGLCategoryPane.debitAccount")), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.creditAccounts", StringUtil.removeLastColon(CompanySettingsUtil.getString("AddGLCategoryPane.creditAccount")), false));
        // The columns apply to BB2Node elements, and the extra columns are set up only after
        // registration.
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.initExtendColumn();
        return table;
    }
}
