package com.obriren.bb2.gui.print;

import java.util.ArrayList;

/**
 * The column groups of a list print: each group is printed in one column, its members stacked.
 */
public class PrintJobAdvanceModel {
	private int groupSize = 0;
	private ArrayList<ArrayList<Integer>> groups = new ArrayList<ArrayList<Integer>>();

	public int getGroupSize() {
		return groupSize;
	}

	public void setGroupSize(int groupSize) {
		this.groupSize = groupSize;
	}

	/**
	 * The list is kept as given, so later changes to it show here.
	 */
	public void setGroups(ArrayList<ArrayList<Integer>> groups) {
		this.groups = groups;
	}

	/**
	 * The group that holds the column, or null when the column is in none.
	 */
	public ArrayList<Integer> contains(int column) {
		// The groups are searched in order, so a column listed in two groups is found in the first
		// one.
		for (ArrayList<Integer> group : groups) {
			if (group.contains(column)) {
				return group;
			}
		}
		return null;
	}
}
