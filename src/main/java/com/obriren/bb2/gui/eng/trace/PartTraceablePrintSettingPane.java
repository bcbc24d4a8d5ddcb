/*
 * Print settings for a part's traceability report, showing the part number read-only and a
 * language choice. On confirm it sets the inherited data to the result to print. It reuses the
 * parent screen's loaded result when the shown number matches that part, and otherwise fetches the
 * result from the server by number and type.
 */
package com.obriren.bb2.gui.eng.trace;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class PartTraceablePrintSettingPane extends PrintSettingPane {

	TableLayout layout = new TableLayout();
	JLabel lbPartTraceableStatementNumber = new JLabel();
	JLabel lbLanguage = new JLabel();
	JTextField txtPartTraceableStatementNO = new JTextField();
	PartTypeComboBox comboxType = new PartTypeComboBox();
	LanguageComboBox txtLanguage = new LanguageComboBox();
	PartTraceableUI parent = null;

	public PartTraceablePrintSettingPane(PartTraceableUI parent) {
		this.parent = parent;
		jinit();
		txtPartTraceableStatementNO.setText(parent.vo.getPartBasicInfo()
				.getPartPk().getPartNumber());
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
	}

	void jinit() {
		// The type combo is never added to the layout, so the user cannot change it, and the
		// server lookup always uses this selection.
		comboxType.setSelectedItem("P/A");
		this.setLayout(layout);
		// Read-only and preset to the parent's part number in the constructor, so the match in
		// checkInputAndGetData normally holds and no server call is made.
		txtPartTraceableStatementNO.setEditable(false);
		lbLanguage.setText(EngineeringUtil.getString("PartTraceablePrintSettingPane.Language"));
		lbPartTraceableStatementNumber.setText(EngineeringUtil.getString("PartTraceablePrintSettingPane.PartforTraceable"));
		this.add(lbPartTraceableStatementNumber);
		this.add(txtPartTraceableStatementNO);
		this.add(lbLanguage);
		this.add(txtLanguage);
	}

	public boolean checkInputAndGetData() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		// Compares the trimmed field text case-insensitively with the parent's part number.
		if (parent.vo.getPartBasicInfo().getPartPk().getPartNumber()
				.equalsIgnoreCase(txtPartTraceableStatementNO.getText())) {
			this.data = parent.vo;
			return true;
		}
		this.data = EngServerActionManager.getInstance()
				.findPartTraceableByPk(
						new PartPK(txtPartTraceableStatementNO.getText(),
								comboxType.getSelectedItem().toString()));
		// A null result shows a not-found message and returns false, so the dialog stays open.
		if (data != null)
			return true;
		CommonUI.showMessage(this, EngineeringUtil.getString("PartTraceablePrintSettingPane.TraceableforPart")
				+ txtPartTraceableStatementNO.getText() + EngineeringUtil.getString("PartTraceablePrintSettingPane.doesnotexist"));
		return false;
	}

	/**
	 * The output file is named after the part number.
	 */
	public String getPrintFileName() {
		return txtPartTraceableStatementNO.getText();
	}

	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	public String getPrintDialogTitle() {
		return EngineeringUtil.getString("PartTraceablePrintSettingPane.PartTraceablePrint");
	}

}
