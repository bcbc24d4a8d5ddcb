/*
 * Defines the table of put-goods results for list views that extend this class, with one row per
 * EmployeePutGoodListResult. createTable builds a HyperElementTable with seven columns. Each
 * column is bound to a property of that result and titled from a HumanResourceUtil resource
 * string. The table then registers the columns and sets up its extended columns.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.EmployeePutGoodListResult;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class EmployeePutGoodListResultListUI extends AbstractListUI {
	@Override
	@SuppressWarnings("rawtypes")
	protected Class getVOClass() {
		return EmployeePutGoodListResult.class;
	}
	
	@Override
	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// Each property name is this prefix plus the field name, so the first column binds to
		// "bb2.employeeId".
		String pkPrefix = "bb2.";
		attributes.add(HyperElementTable.createClientProperty(pkPrefix+"employeeId", HumanResourceUtil.getString("CustomGoodsRecordListUI.EmployeeId"), false));
		attributes.add(HyperElementTable.createClientProperty(pkPrefix+"employeeName", HumanResourceUtil.getString("CustomEmployeeListUI.Name"), false, true));
		attributes.add(HyperElementTable.createClientProperty(pkPrefix+"jobId", HumanResourceUtil.getString("CustomJobCategoryGoodsTable.JobId"), false));
		attributes.add(HyperElementTable.createClientProperty(pkPrefix+"jobName", HumanResourceUtil.getString("EmployeePutGoodListResultListUI.JobName"), false, true));
		attributes.add(HyperElementTable.createClientProperty(pkPrefix+"goodsId", HumanResourceUtil.getString("CustomGoodsRecordListUI.GoodsId"), false));
		attributes.add(HyperElementTable.createClientProperty(pkPrefix+"goodsName", HumanResourceUtil.getString("EmployeePutGoodListResultListUI.GoodsName"), false, true));
		// The put date is the only column given a renderer, a new DateRenderer; the other six are
		// created without one.
		attributes.add(HyperElementTable.createClientProperty(pkPrefix+"putDate", HumanResourceUtil.getString("CustomGoodsRecordListUI.PutDate"), false, new DateRenderer()));
		// The attributes are registered in list order, so the columns run from employee id to put
		// date.
		table.registerElementClassAttributes(attributes);
		table.initExtendColumn();
		return table;
	}
}
