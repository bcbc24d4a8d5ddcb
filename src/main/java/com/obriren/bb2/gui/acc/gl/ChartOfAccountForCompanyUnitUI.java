/*
 * Read-only window that shows the chart of accounts for a company unit in a tree table, with help,
 * print, refresh, edit and close buttons. setVO loads a list into the table and keeps the same
 * list in data. Both the edit action and the print generator read data, so setVO must run before
 * either is used. Edit hands that list to the editing view, opens it in a main-window tab and
 * closes this window. Printing builds its generator and setting pane on demand through the
 * PrintableDetailUI methods.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class ChartOfAccountForCompanyUnitUI extends ClientUI implements DetailUI, PrintableDetailUI {

	private ButtonPane buttonPane = ButtonPaneFactory
			.createButtonPane("help,print,refresh,edit|close");

	public AccountForCompanyUnitTreeTable table = new AccountForCompanyUnitTreeTable(
			false);

	/**
	 * Raw list last passed to setVO; null until then.
	 */
	public ArrayList data = null;

	ChartOfAccountForCompanyUnitPrintSettingPane settingPane = null;

	public ChartOfAccountForCompanyUnitUI() {
		init();
		ClientUtil.setupWindow(this);
	}

	private void init() {
		this.setLayout(new BorderLayout(0, 5));
		this.add(buttonPane, BorderLayout.SOUTH);

		JPanel centerPane = new JPanel();
		centerPane.setLayout(new BorderLayout());
		centerPane.setBorder(new EmptyBorder(10, 10, 0, 10));
		this.add(centerPane);
		centerPane.add(new JScrollPane(table), BorderLayout.CENTER);
		setTitle(AccountingUtil
				.getString("ChartOfAccountForCompanyUnitUI.ChartofAccounts"));
		buttonPane.getUpdateButton().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// 跳入编辑界面
				ChartOfAccountForCompanyUnitEditUI updateUI = new ChartOfAccountForCompanyUnitEditUI();
				// The edit view is filled before this window is disposed, so a server failure
				// leaves this window open and shows the error over the button pane.
				try {
					updateUI.setVO(data);
					ChartOfAccountForCompanyUnitUI.this.dispose();
					MainUI.getInstance().showTab(updateUI);
				} catch (ServerActionException e1) {
					ClientUtil.showException(buttonPane, e1);
				}
			}
		});
	}

	/**
	 * Table first, then data: if the table throws, data keeps the previous list.
	 */
	public void setVO(ArrayList vo) throws ServerActionException {
		table.setVO(vo);
		data = vo;
	}

	public Object getLookUpPK(String text) {

		return null;
	}

	/**
	 * Ignores the key and returns the full chart from the account pick pane.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		return (ArrayList) AccountPickPane.getAllChartofAccounts();
	}

	public TemplateGenerator getConcretGenerator() {
		return new ChartOfAccountForCompanyUnitPrintGenerator(data);
	}

	/**
	 * Builds a new pane on each call and keeps the latest one in settingPane.
	 */
	public PrintSettingPane getConcretSettingPane() {
		settingPane = new ChartOfAccountForCompanyUnitPrintSettingPane(this);
		return settingPane;
	}
}
