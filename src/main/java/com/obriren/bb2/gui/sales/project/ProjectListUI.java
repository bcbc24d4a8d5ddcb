/*
 * Abstract base for lists of projects: it wires the list framework to ProjectActioinManager for
 * add, detail, edit and delete, declares ProjectVO as the row type and builds a table with an id
 * column and a description column. Quick search asks the server for projects by id in pages given
 * by firstIndex and maxLength, with a separate count call for the same text so paging can work.
 * Subclasses supply the other list queries, as the home-page search pane does.
 */
package com.obriren.bb2.gui.sales.project;

import com.obriren.bb2.common.ProjectVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.ProjectRenderer;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class ProjectListUI extends AbstractListUI {

	public ProjectListUI() {
		super();
	}
	
	protected AbstractActionManager createActionManager() {
		return new ProjectActioinManager(this);
	}

	protected Class getVOClass() {
		return ProjectVO.class;
	}

	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// Column property names are this prefix plus the VO property, e.g. "bb2.id"; headers reuse
		// the add-pane labels with the trailing colon removed.
		String prefix = "bb2.";
		// The id column is drawn by ProjectRenderer instead of as plain text.
		attributes.add(HyperElementTable.createClientProperty(prefix+"id", StringUtil.removeLastColon(SalesUtil.getString("ProjectAddPane.Project")),false,new ProjectRenderer()));
		attributes.add(HyperElementTable.createClientProperty(prefix+"description", StringUtil.removeLastColon(SalesUtil.getString("ProjectAddPane.Description")),false, true));
		table.registerElementClassAttributes(attributes);
		table.initExtendColumn();
		return table;		
	}

	public Collection getDataOnQuickSearch(String searchText, int firstIndex, int maxLength) throws ServerActionException {
		// Returns at most maxLength projects starting at firstIndex among those matching
		// searchText.
		return SalesServerActionManager.getInstance().findProjectById(searchText, firstIndex, maxLength);
	}

	public int getCountOnQuickSearch(String searchText) throws ServerActionException {
		return SalesServerActionManager.getInstance().getProjectByIdCount(searchText);
	}
	
	public String getQuickSearchTitle(String searchText) {
		return SalesUtil.getString("SalesOrderHomePageSearchProjectByProjectPane.Project",searchText);
	}

}
