package com.obriren.bb2.gui.addr;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Detail tab listing the contacts of an address; the owning detail window fills the table.
 */
public class AddressUIContactsPane extends JPanel {

	private JPanel mainPane = new JPanel();

	private AddressContactsTable table;

	/**
	 * isCV chooses the customer/vendor columns (with the mail flags) over the manufacturer ones.
	 */
	public AddressUIContactsPane(boolean isCV) {
		// Not selectable: the tab only lists contacts, so no check column is added.
		table = new AddressContactsTable(isCV, false);
		init();
	}

	private void init() {
		setLayout(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		mainPane.setLayout(new BorderLayout());
		mainPane.add(new JScrollPane(table), BorderLayout.CENTER);
		this.add(mainPane, BorderLayout.CENTER);
	}

	/**
	 * The owning detail window fills the table through this getter; the pane loads nothing itself.
	 */
	public AddressContactsTable getTable() {
		return table;
	}
}
