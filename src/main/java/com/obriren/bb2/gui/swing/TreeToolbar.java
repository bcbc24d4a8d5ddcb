/*
 * Builds a row of four icon buttons that act on one TTree: expand all, collapse all, and move the
 * last selected element up or down in the tree's data box. The move buttons do nothing when
 * nothing is selected. The toolbar holds only the tree reference and keeps no state of its own.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;

import twaver.Element;
import twaver.tree.TTree;

/**
 * Small buttons over a module tree: expand all, collapse all, and move the selected node up or
 * down among its siblings (the order is kept by TreeOrderFinalizer).
 */
@SuppressWarnings("serial")
public class TreeToolbar extends JPanel {

	private TTree tree;

	public TreeToolbar(TTree tree) {
		super(new FlowLayout(FlowLayout.LEFT, 1, 1));
		this.tree = tree;
		add(createButton(IconStore.EXPANED_ICON, "TreeToolbar.ExpandAll", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				TreeToolbar.this.tree.expandAll();
			}
		}));
		add(createButton(IconStore.HIDE_TREE_ICON, "TreeToolbar.CollapseAll", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				TreeToolbar.this.tree.collapseAll();
			}
		}));
		add(createButton(IconStore.UP_ICON, "TreeToolbar.MoveUp", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only the last selected element moves, even when several are selected.
				Element element = TreeToolbar.this.tree.getDataBox().getLastSelectedElement();
				if (element != null) {
					TreeToolbar.this.tree.getDataBox().moveToUp(element);
				}
			}
		}));
		add(createButton(IconStore.DOWN_ICON, "TreeToolbar.MoveDown", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Element element = TreeToolbar.this.tree.getDataBox().getLastSelectedElement();
				if (element != null) {
					TreeToolbar.this.tree.getDataBox().moveToDown(element);
				}
			}
		}));
	}

	/**
	 * tip is a translation key, not the shown text. The zero margin keeps the icons tight, and the
	 * button never takes focus, so a click leaves keyboard focus where it was.
	 */
	private JButton createButton(Icon icon, String tip, ActionListener listener) {
		JButton button = new JButton(icon);
		button.setToolTipText(BB2Translator.getString(tip));
		button.setMargin(new Insets(0, 0, 0, 0));
		button.setFocusable(false);
		button.addActionListener(listener);
		return button;
	}
}
