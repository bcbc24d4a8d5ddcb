package com.obriren.bb2.gui.print;

import com.obriren.bb2.gui.swing.ExpandFilter;

import java.util.Iterator;

import twaver.Element;
import twaver.table.TTreeTable;

/**
 * Expands tree tables before printing, since only the rows shown are printed.
 */
public class ExpandTreeTableUtil {

	/**
	 * Expands the element and all elements under it.
	 */
	public static void expandChild(TTreeTable table, Element element) {
		// Integer.MAX_VALUE puts no limit on the depth.
		expandChild(table, element, Integer.MAX_VALUE, null);
	}

	/**
	 * Expands the element and the elements under it down to levels levels below it; with a
	 * filter only the elements it accepts are expanded.
	 */
	public static void expandChild(TTreeTable table, Element element, int levels, ExpandFilter filter) {
		// levels 1 expands only this element. Leaves are never expanded, and an element the filter
		// rejects stops its whole subtree.
		if (levels <= 0 || element.childrenSize() == 0 || (filter != null && !filter.isExpandable(element))) {
			return;
		}
		table.getTree().expand(element);
		for (Iterator it = element.children(); it.hasNext();) {
			expandChild(table, (Element) it.next(), levels - 1, filter);
		}
	}

	/**
	 * The depth of the element: 0 for a root element.
	 */
	public static int getLevel(Element element) {
		// A child of a root element gives 1, its child 2.
		int level = 0;
		for (Element parent = element.getParent(); parent != null; parent = parent.getParent()) {
			level++;
		}
		return level;
	}
}
