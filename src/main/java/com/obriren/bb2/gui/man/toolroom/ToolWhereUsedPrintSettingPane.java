/*
 * Settings panel for printing a tool's where-used report. It shows the tool number read-only and a
 * language choice preselected with the client's locale. checkInputAndGetData always succeeds and
 * passes the owning screen's result through as the print data. The tool number becomes the print
 * file name, and the chosen language becomes the print locale.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class ToolWhereUsedPrintSettingPane extends PrintSettingPane {
	TableLayout layout = new TableLayout();
	JLabel lbToolNO = new JLabel();
	JLabel lbLanguage = new JLabel();
	JTextField txtToolNO = new JTextField();
	LanguageComboBox txtLanguage = new LanguageComboBox();
	ToolWhereUsedUI parent = null;

	public ToolWhereUsedPrintSettingPane(ToolWhereUsedUI parent) {
		this.parent = parent;
		// A layout failure is shown to the user instead of aborting construction, and the fields
		// are still filled afterwards.
		try {
			jinit();
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
		txtToolNO.setText(parent.vo.getToolBasicInfo().getPartPk().getPartNumber());// * --显示ToolID
		txtLanguage.setSelectedLocal(ClientContext.getLocale()); // --选择默认的语言
	}

	void jinit() {
		this.setLayout(layout);
		lbLanguage.setText(ManufacturingUtil.getString("ToolWhereUsedPrintSettingPane.Language"));
		lbToolNO.setText(ManufacturingUtil.getString("ToolWhereUsedPrintSettingPane.WhereUsedToolsNO"));
		this.add(lbToolNO);
		txtToolNO.setEditable(false);
		this.add(txtToolNO);
		this.add(lbLanguage);
		this.add(txtLanguage);
	}

	@Override
	public boolean checkInputAndGetData() throws Exception {
		data = parent.vo;
		return true;
	}

	@Override
	public String getPrintFileName() {
		return txtToolNO.getText();
	}

	@Override
	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	@Override
	public String getPrintDialogTitle() {
		return ManufacturingUtil.getString("ToolWhereUsedPrintSettingPane.WhereUsedToolPrint");
	}
}
