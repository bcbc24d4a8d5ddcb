/*
 * Lays out the receiver item list: a single Items tab holds the ReceiverItemTable inside a scroll
 * pane, and a totals pane sits below the tabs. The outer layout leaves a 3-pixel vertical gap
 * between the tab area and the totals pane.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class ReceiverUITablePane extends JPanel {
	BorderLayout layout=new BorderLayout(0, 3);
    JTabbedPane tab=new JTabbedPane();
    JScrollPane scroll=new JScrollPane();
	ReceiverItemTable table=new ReceiverItemTable(false);
	JPanel pane=new JPanel();
    BorderLayout paneLayout=new BorderLayout();
    TotalNumbersPane totalNumbersPane=new TotalNumbersPane();
	public ReceiverUITablePane() {
		super();
		init();
	}
	private void init() {
		setLayout(layout);
		pane.setLayout(paneLayout);
		add(tab, BorderLayout.CENTER);
		tab.add(pane, WareHouseUtil.getString("ReceiverUITablePane.Items"));
		pane.add(scroll, BorderLayout.CENTER);
		scroll.getViewport().add(table, null);
		add(totalNumbersPane, BorderLayout.SOUTH);
	}	 
}
