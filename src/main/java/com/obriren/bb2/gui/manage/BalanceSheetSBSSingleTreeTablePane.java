/*
 * Scrollable panel wrapping one BalanceSheetSBSSingleTreeTable over a new TDataBox with the given
 * name. It sets a preferred height of 300, leaves a 5-pixel bottom gap, and renames the tree's
 * first column to the localized "Account".
 */
package com.obriren.bb2.gui.manage;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import twaver.TDataBox;

public class BalanceSheetSBSSingleTreeTablePane extends JPanel {

	private BalanceSheetSBSSingleTreeTable tree;

	public BalanceSheetSBSSingleTreeTablePane() {
		this("");
	}

	public BalanceSheetSBSSingleTreeTablePane(String dataBoxName) {
		setLayout(new BorderLayout());

		JScrollPane scrollPane = new JScrollPane();
		
		add(scrollPane);
		
		this.setPreferredSize(new Dimension(0, 300));
		this.setBorder(new EmptyBorder(0,0,5,0)); 

		TDataBox box = new TDataBox(dataBoxName);
		tree = new BalanceSheetSBSSingleTreeTable(box);
		tree.getColumnByIndex(0).setDisplayName(ManagementUtil.getString("BalanceSheetSBSSingleTreeTablePane.Account"));
		scrollPane.setViewportView(tree);
	}

	public BalanceSheetSBSSingleTreeTable getTree() {
		return this.tree;
	}


}
