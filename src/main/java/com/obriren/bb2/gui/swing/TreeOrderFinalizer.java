package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.main.MainUITreePane;
import com.obriren.bb2.gui.main.SystemFinalizer;

import java.util.Iterator;

import twaver.Element;

/**
 * Keeps the order of the module tree when the client ends: the IDs of the tree's nodes, in the
 * order the user left them, are saved as the client property TREE_ORDER (comma separated).
 */
public class TreeOrderFinalizer implements SystemFinalizer {

	public static final String TREE_ORDER = "MainUITreePane.TreeOrder";

	private MainUITreePane pane;

	public TreeOrderFinalizer(MainUITreePane pane) {
		this.pane = pane;
	}

	public void cleanup() {
		// With no tree or no data box, nothing is saved.
		if (pane.getMainTree() == null || pane.getMainTree().getDataBox() == null) {
			return;
		}
		StringBuilder order = new StringBuilder();
		// The saved order is the data box's iteration order, which the move buttons of TreeToolbar
		// change.
		for (Iterator it = pane.getMainTree().getDataBox().iterator(); it.hasNext();) {
			Element element = (Element) it.next();
			// Elements without an id are skipped, and an empty tree saves an empty string.
			if (element.getID() != null) {
				if (order.length() > 0) {
					order.append(',');
				}
				order.append(element.getID());
			}
		}
		ClientUtil.saveClientProperty(TREE_ORDER, order.toString());
	}
}
