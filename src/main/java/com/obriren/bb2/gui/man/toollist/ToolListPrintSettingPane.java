/*
 * Settings form for printing a tool list, with fields for number, part type, tree level from 1 to
 * 10 and language, prefilled from the tool list shown in the parent ToolListUI.
 * checkInputAndGetData resolves the entered number and type to a ToolBasicInfo and stores it in
 * data. It reuses the parent's value when the number and type are unchanged and asks the server
 * otherwise. ToolListPrintGenerator then reads that data and cbLevel directly.
 */
package com.obriren.bb2.gui.man.toollist;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class ToolListPrintSettingPane extends PrintSettingPane {
	ToolListUI parent;
	TableLayout layout = new TableLayout(20, 5);
	JLabel lbToolListNumber = new JLabel();
	JTextField txtToolListNumber = new JTextField();
	JLabel lbLevel = new JLabel();
	/**
	 * Package-visible because ToolListPrintGenerator reads the selected level from it.
	 */
	JComboBox cbLevel = new JComboBox<>();// 用于输入需要显示的Tool List的Level
	DefaultComboBoxModel model = new DefaultComboBoxModel<>(new Object[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 });// 层次从1-10
	JLabel lbLanguage = new JLabel();
	JLabel lbType = new JLabel();
	PartTypeComboBox cbType = new PartTypeComboBox();
	LanguageComboBox cbLanguage = new LanguageComboBox();

	public ToolListPrintSettingPane(ToolListUI parent) {
		this.parent = parent;
		try {
			// If building the form fails, the error is shown and construction goes on, so the
			// prefill below still runs.
			init();
		} catch (Exception ex) {
			ClientUtil.showException(ex);
		}
		txtToolListNumber.setText(parent.vo.getPartPk().getPartNumber());
		cbType.setSelectedItem(parent.vo.getPartPk().getPartType());
	}

	private void init() {
		setLayout(layout);
		// 布局
		// 先是ToolListNumber,Type
		lbType.setText(ManufacturingUtil.getString("ToolListPrintSettingPane.ToolType"));
		lbToolListNumber.setText(ManufacturingUtil.getString("ToolListPrintSettingPane.ToolListNumber"));
		lbLevel.setText(ManufacturingUtil.getString("ToolListPrintSettingPane.ToolListLevel"));
		lbLanguage.setText(ManufacturingUtil.getString("ToolListPrintSettingPane.Language"));
		add(lbToolListNumber);
		add(txtToolListNumber);
		add(lbType);
		add(cbType);
		add(lbLevel);
		add(cbLevel);
		add(lbLanguage);
		add(cbLanguage);
		// The level model is attached after the components are added; its values 1 to 10 are
		// Integers, which the generator unboxes.
		cbLevel.setModel(model);
	}

	public String getPrintFileName() {
		return txtToolListNumber.getText();
	}

	public boolean checkInputAndGetData() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		// Both number and type are compared ignoring case, so a change in letter case alone keeps
		// the parent's tool data and needs no server call.
		if (parent.vo.getPartPk().getPartNumber().equalsIgnoreCase(txtToolListNumber.getText())
				&& (parent.vo.getPartPk().getPartType().equalsIgnoreCase(cbType.getSelectedItem().toString()))) {
			data = parent.vo;
			return true;
		} else {
			data = ManServerActionManager.getInstance().getToolBasicInfo(
					new PartPK(txtToolListNumber.getText(), cbType.getSelectedItem().toString()));
			// A null reply means no tool list has that number and type; the user is told, and
			// false is returned.
			if (data != null) {
				return true;
			} else {
				CommonUI.showMessage(
						this,
						ManufacturingUtil.getString("ToolListPrintSettingPane.ToolListwithtypedoesnotexist",
								txtToolListNumber.getText(), cbType.getSelectedItem().toString()));
				return false;
			}
		}
	}

	public Locale getSelectedLocale() {
		return cbLanguage.getSelectedLocale();
	}

	public String getPrintDialogTitle() {
		return ManufacturingUtil.getString("ToolListPrintSettingPane.ToolListPrint");
	}
}
