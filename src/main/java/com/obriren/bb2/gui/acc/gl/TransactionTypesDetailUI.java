/*
 * A window that lists transaction types in a TransactionTypesItemTable and highlights one of them.
 * The constructor lays out a header on top, the scrolled table with 10-pixel side margins in the
 * middle, and a help and close button pane at the bottom. The caller then passes in the rows and
 * the id to highlight through setVO.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TabPaneHeader;

import java.awt.BorderLayout;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

public class TransactionTypesDetailUI extends ClientUI {

	BorderLayout borderLayout1 = new BorderLayout();
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");
	TabPaneHeader headPane = new TabPaneHeader();
	TransactionTypesItemTable table = new TransactionTypesItemTable();
	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JScrollPane tablePane = new JScrollPane();
	Border border1;

	public TransactionTypesDetailUI() {
		init();
		ClientUtil.setupWindow(this);
	}

	private void init() {
		border1 = BorderFactory.createEmptyBorder(0,10,0,10);
		this.setLayout(borderLayout1);
		jPanel1.setLayout(borderLayout2);
		jPanel1.setBorder(border1);
		this.add(buttonPane, java.awt.BorderLayout.SOUTH);
		this.add(headPane, java.awt.BorderLayout.NORTH);
		this.add(jPanel1, java.awt.BorderLayout.CENTER);
		jPanel1.add(tablePane, java.awt.BorderLayout.CENTER);
		tablePane.getViewport().add(table);
	}

	/**
	 * Sets both the window title and the header title to the same text, then installs the rows
	 * before selecting. The order matters because setSelectedID searches only the rows already in
	 * the data box.
	 */
	public void setVO(Collection data, String id) {
		this.setTitle(AccountingUtil.getString("TransactionTypesDetailUI.TransactionType"));
		headPane.setTitle(AccountingUtil.getString("TransactionTypesDetailUI.TransactionType"));
		table.installTableData(data);
		table.setSelectedID(id);
	}
}
