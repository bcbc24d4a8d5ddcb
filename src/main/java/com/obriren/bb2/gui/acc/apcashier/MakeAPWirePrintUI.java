/*
 * A small dialog shown after a wire transfer completes, with help, print and close buttons. The
 * isAP flag picks the message, title and help key for a regular versus prepay wire. The caller
 * sets the run number through setCheckRunNumber. Printing then asks getConcretGenerator for a
 * fresh MakeAPWirePrintGenarator built from that number.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.help.HelpTarget;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * show once transaction finished, create a WIRE PDF file
 */
public class MakeAPWirePrintUI extends JDialog implements PrintableDetailUI,HelpTarget {
	/**
	 * Button layout spec, with help and print grouped apart from close.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print|close");
	BorderLayout layout = new BorderLayout();
	JPanel mainPane = new JPanel();
	BorderLayout mainPaneLayout = new BorderLayout();
	JButton btnPrint = new JButton(AccountingUtil.getString("MakeAPWirePrintUI.Print"));
	DisplayTextField jLabel5 = new DisplayTextField();

	/**
	 * True for a regular AP wire, false for the prepay variant.
	 */
	boolean isAP;
	private String checkRunNumber;

	public MakeAPWirePrintUI(Window parent,boolean isAP) {
		super(parent);
		this.isAP = isAP;
		init();
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		ClientUtil.setupWindow(this);
		ClientUtil.setupWindow(this);
	}

	private void init() {
		this.setSize(400,150);
		// Must run after isAP is assigned, as the constructor does, or the prepay texts would
		// always be chosen.
		if(isAP){
			jLabel5.setText(AccountingUtil.getString("MakeAPWirePrintUI.WireTransferFinishedClickHeretoPrintWireransfer"));
			this.setTitle(AccountingUtil.getString("MakeAPWirePrintUI.WireTransferFinished"));
		}else{
			jLabel5.setText(AccountingUtil.getString("MakeAPWirePrintUI.APPrepayWireTransferFinishedPrint"));
			this.setTitle(AccountingUtil.getString("MakeAPWirePrintUI.APPrepayWireTransferFinished"));
		}
		this.setLayout(layout);
		
		mainPane.setLayout(mainPaneLayout);
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		
		this.add(mainPane, BorderLayout.CENTER);
		
		mainPane.add(jLabel5,BorderLayout.CENTER);
		mainPane.add(windowButtonPane,BorderLayout.SOUTH);
		
	}

	/**
	 * Null means this print has no extra settings pane.
	 */
	public PrintSettingPane getConcretSettingPane() {

		return null;
	}

	/**
	 * Builds a new generator per call, which queries the server at once. The run number must be
	 * set first, because a null one fails when upper-cased.
	 */
	public TemplateGenerator getConcretGenerator() {

		TemplateGenerator generator = new MakeAPWirePrintGenarator(checkRunNumber);
		return generator;
	}

	public String getCheckRunNumber() {
		return checkRunNumber;
	}

	public void setCheckRunNumber(String checkRunNumber) {
		this.checkRunNumber = checkRunNumber;
	}

	public String getHelpKey() {
		// A regular wire uses this class's simple name as its help key; a prepay wire uses a fixed
		// key.
		if(isAP)
			return ClientUtil.getClassNameWithoutPackage(this);
		else
			return "MakeAPPrepayWirePrintUI";
	}
	
}
