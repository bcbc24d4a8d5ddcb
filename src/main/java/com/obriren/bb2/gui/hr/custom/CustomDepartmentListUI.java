/*
 * List screen for custom departments showing id, name and description columns, with its actions
 * handed to a CustomDepartmentActionManager built for this list. It calls the base list
 * constructor with false and registers its columns for the BB2Node element class.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomDepartmentVO;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * List UI for custom departments.
 * 
 */
@SuppressWarnings("serial")
public abstract class CustomDepartmentListUI extends AbstractListUI {
	public CustomDepartmentListUI() {
		super(false);
	}
	protected AbstractActionManager createActionManager() {
		// Each call builds a new manager bound to this list instance.
		return new CustomDepartmentActionManager(this);
	}

	
	protected Class getVOClass(){
		return CustomDepartmentVO.class;
	}

	@Override
	public TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> properties = new ArrayList<ElementAttribute>();

		// Headers reuse the add-pane label keys, passed through StringUtil.removeLastColon; the id
		// column is drawn with CenteredRenderer.
		properties.add(HyperElementTable.createClientProperty("bb2.id", 
				StringUtil.removeLastColon(HumanResourceUtil.getString("AddCustomDepartmentPane.Id")),false, new CenteredRenderer()));
		properties.add(HyperElementTable.createClientProperty("bb2.name",
				StringUtil.removeLastColon(HumanResourceUtil.getString("AddCustomDepartmentPane.Name")),false));
		// Only the description column adds the trailing true flag.
		properties.add(HyperElementTable.createClientProperty("bb2.description",
				StringUtil.removeLastColon(HumanResourceUtil.getString("AddCustomDepartmentPane.Description")),false, true));
		
		// Unlike the check-up list, the columns are registered for a specific element class,
		// BB2Node.
		table.registerElementClassAttributes(BB2Node.class, properties);
		table.initExtendColumn();
		return table;
	}

}
