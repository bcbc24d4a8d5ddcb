package com.obriren.bb2.gui.swing;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * Column model that also knows the column groups of the header.
 */
@SuppressWarnings("serial")
public class GroupableTableColumnModel extends DefaultTableColumnModel {

	private List<ColumnGroup> groups = new ArrayList<ColumnGroup>();

	public void addColumnGroup(ColumnGroup group) {
		// The group is told its model first, then kept in the order of adding.
		group.setModel(this);
		groups.add(group);
	}

	/** The group the column belongs to, or null. */
	public ColumnGroup getColumnGroup(TableColumn column) {
		// Groups are searched in the order of adding, so a column in two groups belongs to the
		// first.
		for (Iterator<ColumnGroup> it = groups.iterator(); it.hasNext();) {
			ColumnGroup group = it.next();
			if (group.contains(column)) {
				return group;
			}
		}
		return null;
	}

	boolean hasGroups() {
		return !groups.isEmpty();
	}
}
