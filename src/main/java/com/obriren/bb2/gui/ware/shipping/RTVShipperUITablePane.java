/*
 * Shows the item list of an RTV shipper in a single "Items" tab: the item table scrolls in the
 * centre, and below it a totals pane sits above a comment pane.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.swing.CommentNotePane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class RTVShipperUITablePane extends JPanel {

	BorderLayout layout = new BorderLayout();
	JTabbedPane tab = new JTabbedPane();
	JScrollPane scroll = new JScrollPane();
	RTVShipperItemTable table = new RTVShipperItemTable(false);
	JPanel pane = new JPanel();
	BorderLayout paneLayout = new BorderLayout();

	/**
	 * Kept only as given; the no-argument constructor leaves it null.
	 */
	RTVShipperDetailUI ui = null;

	CommentNotePane commentPane = new CommentNotePane();
	TotalNumbersPane totalNumbersPane = new TotalNumbersPane();
	JPanel botommPane = new JPanel(new BorderLayout());

	public RTVShipperUITablePane() {
		this(null);
	}

	public RTVShipperUITablePane(RTVShipperDetailUI ui) {
		this.ui = ui;
		// Any exception from init is printed and swallowed, so the constructor still returns a
		// panel that may be only partly built.
		try {
			init();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void init() {
		this.setLayout(layout);
		pane.setLayout(paneLayout);
		this.add(tab, BorderLayout.CENTER);
		tab.add(pane, WareHouseUtil.getString("ShipperUITablePane.Items"));
		pane.add(scroll, BorderLayout.CENTER);
		// The table is placed in the scroll pane's viewport so long item lists scroll.
		scroll.getViewport().add(table, null);
		pane.add(botommPane, BorderLayout.SOUTH);
		// Totals go at the top of the bottom pane, and the comment pane takes its centre.
		botommPane.add(totalNumbersPane, BorderLayout.NORTH);
		botommPane.add(commentPane);

	}

	void btnDetail_actionPerformed(ActionEvent e) {
	}

	void btnPart_actionPerformed(ActionEvent e) {
	}

}
