/*
 * Shows a message that an AP single check is done and offers help, print and close buttons. It
 * prints through the PrintableDetailUI hooks, building a MakeAPSingleCheckPrintGenarator from the
 * stored check VO. setCheckRunNumber must be called before printing, or the generator gets null.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.AccountPayableCheckVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MakeSingleCheckPrintUI extends ClientUI implements PrintableDetailUI {
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print|close");  //$NON-NLS-1$
	JPanel mainPane = new JPanel(new BorderLayout());
	JLabel jLabel5 = new JLabel();
	
	/**
	 * Stays null until setCheckRunNumber is called.
	 */
	private AccountPayableCheckVO vo=null;

	public MakeSingleCheckPrintUI() {
		// If building the layout throws, the stack trace is printed and construction still
		// completes.
		try {
			init();
			ClientUtil.setupWindow(this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void init() {
		jLabel5.setText(AccountingUtil.getString("MakeSingleCheckPrintUI.APSingleCheckFinishedClickHeretoPrintCheck")); // AP Single check finished! Click here to print check   

		this.setTitle(AccountingUtil.getString("MakeSingleCheckPrintUI.APSingleCheckFinished")); //$NON-NLS-1$

		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		this.add(mainPane, BorderLayout.CENTER);
		this.add(windowButtonPane, BorderLayout.SOUTH);
		mainPane.add(jLabel5);
	}

	@Override
	public PrintSettingPane getConcretSettingPane() {
		// No print settings pane is supplied for this screen.
		return null;
	}

	@Override
	public TemplateGenerator getConcretGenerator() {
		// A new generator is built on each call from whatever vo holds at that moment.
		return new MakeAPSingleCheckPrintGenarator(vo);
	}

	public AccountPayableCheckVO getCheckRunNumber() {
		return vo;
	}

	public void setCheckRunNumber(AccountPayableCheckVO vo) {
		this.vo = vo;
	}
}
