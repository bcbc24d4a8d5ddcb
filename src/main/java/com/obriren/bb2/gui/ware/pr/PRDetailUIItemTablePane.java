/*
 * Shows a proforma receiver's items and packing boxes as two tabs, with each table in its own
 * scroll pane and the tab pane filling the centre of a BorderLayout. The item table is built with
 * print mode off, so it has no description column.
 */
package com.obriren.bb2.gui.ware.pr;

import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class PRDetailUIItemTablePane extends JPanel {
	private JTabbedPane tab = new JTabbedPane();
	PRDetailUIItemTable itemTable;
	PRDetailUIBoxTable boxTable;

	public PRDetailUIItemTablePane() {
		itemTable = new PRDetailUIItemTable(false);
		boxTable = new PRDetailUIBoxTable();
		this.setLayout(new BorderLayout());
		tab.addTab(WareHouseUtil.getString("PRDetailUIItemTablePane.Items"), new JScrollPane(itemTable));
		tab.addTab(WareHouseUtil.getString("PRDetailUIItemTablePane.Boxes"), new JScrollPane(boxTable));
		add(tab, BorderLayout.CENTER);
	}
}
