/*
 * Abstract list screen for workflow records. It gives AbstractListUI WorkFlowVO as the record
 * class, a WorkFlowActionManager bound to this screen, and a table with five columns. The
 * predefine flag is only stored here and handed out through isPredefine.
 */
package com.obriren.bb2.gui.company.workflow;

import com.obriren.bb2.common.WorkFlowVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.WorkFlowRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class WorkFlowListUI extends AbstractListUI {
	boolean predefine = false;

	public WorkFlowListUI() {
		this(false);
	}

	/**
	 * 
	 * @param predefine
	 *            是否系统预定义所用.
	 */
	public WorkFlowListUI(boolean predefine) {
		// The base class is always built with false, whatever predefine is; the flag only goes
		// into this class's own field.
		super(false);
		this.predefine = predefine;
	}

	@Override
	protected AbstractActionManager createActionManager() {
		return new WorkFlowActionManager(this);
	}

	@Override
	protected Class getVOClass() {
		return WorkFlowVO.class;
	}

	@Override
	protected TTable createTable() {
		// Each column is keyed by prefix plus a WorkFlowVO property name. The name column uses
		// WorkFlowRenderer and the date column uses DateRenderer. The description column passes a
		// second boolean instead of a renderer. Registering the list sets the table's columns, and
		// the table is then asked to set up its extended columns.
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		att.add(HyperElementTable
				.createClientProperty(prefix + "workFlowName",
						CompanySettingsUtil
								.getString("WorkFlowListUI.Name"), false,
						new WorkFlowRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "createBy",
				CompanySettingsUtil
						.getString("WorkFlowListUI.CreateBy")));
		att.add(HyperElementTable.createClientProperty(prefix + "lastBy",
				CompanySettingsUtil
						.getString("WorkFlowListUI.LastBy")));
		att.add(HyperElementTable.createClientProperty(prefix
				+ "lastChangeDate", CompanySettingsUtil
				.getString("WorkFlowListUI.LastChangeDate"), false,
				new DateRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix
				+ "description", CompanySettingsUtil
				.getString("WorkFlowListUI.Description"), false, true));
		table.registerElementClassAttributes(att);
		table.initExtendColumn();
		return table;
	}

	public boolean isPredefine() {
		return predefine;
	}
}
