/*
 * Shows one PO survey report, with a header pane on top, an item table pane below it and a button
 * bar at the bottom. setVO pushes a report into both panes, the window title and the lookup box,
 * and keeps it for the update button and for retrieveVO. The print methods build their generator
 * and setting pane on this window. retrieveVO fetches a report from the quality server by its
 * number and falls back to the current report's number when given no key.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.POSurveyReportVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.DefaultPrintSettingPane;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class POSurveyReportDetailUI extends ClientUI implements PrintableDetailUI,DetailUI{
	/**
	 * Stays null until setVO receives a non-null report; the update button and retrieveVO with a
	 * null key both read it, so they need setVO to have run first.
	 */
	POSurveyReportVO vo = null;
	JPanel mainPane=new JPanel(new BorderLayout());
	POSurveyReportGeneralPane pOSurveyReportGeneralPane=new POSurveyReportGeneralPane();
	POSurveyReportTablePane pOSurveyReportTablePane=new POSurveyReportTablePane();
	private ButtonPane buttonPane = ButtonPaneFactory
	.createButtonPane("help,print,refresh,edit,add,lookup|close");
	public POSurveyReportDetailUI(){
		this.setLayout(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		add(mainPane,BorderLayout.CENTER);
		mainPane.add(pOSurveyReportGeneralPane,BorderLayout.NORTH);
		mainPane.add(pOSurveyReportTablePane);
		add(buttonPane,BorderLayout.SOUTH);
		buttonPane.getUpdateButton().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Edits the report currently shown, identified only by its number.
				POSurveyReportActionManager.createUpdateUI(POSurveyReportDetailUI.this,
						vo.getSrNumber()).setVisible();
			}
		});
		buttonPane.getAddButton().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// Adding does not depend on the shown report: it opens a blank PO-number prompt in
				// a new add dialog.
				AddUI.createAddDialog(new POSurveyReportAddPane(),
						POSurveyReportAddPane.getTitle()).setVisible();
			}
		});
		ClientUtil.setupWindow(this);
	}
	public void setVO(POSurveyReportVO vo){ 
		// A null report is ignored, which leaves the title, lookup text and both panes as they
		// were.
		if (vo != null) {
			this.vo = vo;
			setTitle(QualityUtil
					.getString("POSurveyReportDetailUI.Title", vo.getSrNumber()));
			buttonPane.getLookUpPane().setLookupText(vo.getSrNumber());
			pOSurveyReportGeneralPane.setVO(vo);
			pOSurveyReportTablePane.setVO(vo);
		}		
	}
	public TemplateGenerator getConcretGenerator() {
		return new POSurveyReportPrintGenerator(this);
	}
	public PrintSettingPane getConcretSettingPane() {
		return new DefaultPrintSettingPane(this, true, true);
	}
	public Object getLookUpPK(String text) {
		// The lookup text itself is the key, so retrieveVO queries the server with exactly what
		// was typed.
		return text;
	}
	public Object retrieveVO(Object key) throws ServerActionException {		
		if (key == null) {
			key = vo.getSrNumber();
		}
		return QualityServerActionManager.getInstance().getPOSurveyReport(key.toString());
	}
	
	
	
}
