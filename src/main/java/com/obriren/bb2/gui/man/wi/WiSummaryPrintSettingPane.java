/*
 * Print settings pane for the work-instruction summary that offers only a language choice. It
 * holds the summary either directly or through a WiSummaryUI parent, taking a snapshot of the
 * parent's vo when it is built. checkInputAndGetData refuses an empty summary, otherwise it stores
 * the summary in the inherited data field that WiSummaryPrintGenerator reads. The print file name
 * comes from the part number and the locale comes from the language box.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.WorkInstructionSummaryResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;

public class WiSummaryPrintSettingPane extends PrintSettingPane{
	
	TableLayout layout = new TableLayout();
	JLabel lbLanguage = new JLabel();
	LanguageComboBox txtLanguage = new LanguageComboBox();
	WorkInstructionSummaryResult vo = null;
	/**
	 * Null when the pane is built from a value object alone.
	 */
	WiSummaryUI parent = null;
	
	/**
	 * @param vo value object
	 */
	public WiSummaryPrintSettingPane(WorkInstructionSummaryResult vo) {
		super();	
		this.vo = vo;
		// Setup errors are shown rather than thrown, and the language box is still preset to the
		// client's locale.
		try {
			jinit();
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
	}
	
	/**
	 * 
	 * @param parent parent
	 */
	public WiSummaryPrintSettingPane(WiSummaryUI parent) {
		super();	
		this.parent  = parent;
		// Snapshot of the parent's summary at construction time; the null check and the file name
		// use it.
		vo = parent.vo;
		try {
			jinit();
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
	}
	
	
	/**
	 * component initialization
	 *
	 */
	void jinit() {
		setLayout(layout);
		
		lbLanguage.setText(ManufacturingUtil.getString("WiSummaryPrintSettingPane.Language"));
		add(lbLanguage);
		add(txtLanguage);
	}

	
	@Override
	public boolean checkInputAndGetData() throws Exception {
		// A null summary shows the no-data notice and stops the print.
		if (vo == null) {
			CommonUI.showNoData(this);
			return false;
		}else {
			// the pane may have been created from a value object without a parent
			data = parent != null ? parent.vo : vo;
			return true;
		}
	}

	@Override
	public String getPrintFileName() {		
		// For example, part number "A-100" gives "WISummary_A-100"; the snapshot vo is used even
		// when a parent exists.
		return new StringBuilder().append("WISummary_").append(vo.getPart().getPartPk().getPartNumber()).toString();
	}

	@Override
	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	@Override
	public String getPrintDialogTitle() {
		return ManufacturingUtil.getString("WiSummaryPrintSettingPane.WorkInstructionSummaryPrint");
	}

}
