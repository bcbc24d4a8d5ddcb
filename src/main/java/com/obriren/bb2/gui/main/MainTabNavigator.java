package com.obriren.bb2.gui.main;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Remembers the order in which tabs were selected, like a browser history: back selects the tab
 * selected before, next goes forward again. Closed tabs drop out of the history.
 */
public class MainTabNavigator {
	private MainTabbedPane tab;
	private ArrayList<Component> history = new ArrayList<Component>();
	/**
	 * This is the index of the current entry in history, and -1 while the history is empty.
	 */
	private int position = -1;
	/**
	 * This is set while back or next selects a tab, so the change event does not record that tab
	 * as a new selection.
	 */
	private boolean navigating = false;

	public MainTabNavigator(MainTabbedPane tab) {
		this.tab = tab;
		tab.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				selected(MainTabNavigator.this.tab.getSelectedComponent());
			}
		});
	}

	private void selected(Component c) {
		// Reselecting the current entry is ignored, so it is not added twice in a row.
		if (navigating || c == null || (position >= 0 && history.get(position) == c)) {
			return;
		}
		// a new selection ends the forward part of the history
		while (history.size() > position + 1) {
			history.remove(history.size() - 1);
		}
		history.add(c);
		position = history.size() - 1;
	}

	private void dropClosedTabs() {
		// The loop walks backwards so that removals do not shift entries still to be checked. Each
		// removal at or before position moves position down: for [A,B,C] at 2 with B closed, the
		// result is [A,C] at 1.
		for (int i = history.size() - 1; i >= 0; i--) {
			if (tab.indexOfComponent(history.get(i)) < 0) {
				history.remove(i);
				if (i <= position) {
					position--;
				}
			}
		}
	}

	public void back() {
		dropClosedTabs();
		if (position > 0) {
			show(--position);
		}
	}

	public void next() {
		dropClosedTabs();
		if (position < history.size() - 1) {
			show(++position);
		}
	}

	private void show(int index) {
		navigating = true;
		try {
			tab.setSelectedComponent(history.get(index));
		} finally {
			navigating = false;
		}
	}
}
