/*
 * Print-setting pane for the on-hand report whose only input is a language choice.
 * checkInputAndGetData passes the parent's part object into the inherited data field and always
 * returns true. The other overrides supply the file name, the dialog title and the locale picked
 * in the combo box.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;

/**
 * @Des : Part OnHand打印设置
 */
public class PartOnHandUIPrintSettingPane extends PrintSettingPane{

	TableLayout layout = new TableLayout();
	JLabel lbLanguage = new JLabel() ;
	LanguageComboBox txtLanguage = new LanguageComboBox();
	PartOnHandUI parent ;
	
	public PartOnHandUIPrintSettingPane(PartOnHandUI parent) {
		super(true);
		this.parent = parent ;
		init();
	}

	private void init() {
		lbLanguage.setText(PurchasingUtil.getString("AuditOnDemandPrintSettingPane.Language"));
		setLayout(layout);
		add(lbLanguage);
		add(txtLanguage);
	}
	
	@Override
	public boolean checkInputAndGetData() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		
		// parent.vo is read at check time, not at construction, so the part currently held by the
		// parent screen is the one handed on.
		data = parent.vo ;
		return true;
	}

	@Override
	public String getPrintFileName() {
		return EngineeringUtil.getString("PartOnHandUI.OnHand");
	}

	@Override
	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	@Override
	public String getPrintDialogTitle() {
		return EngineeringUtil.getString("PartOnHandUI.PartOnHandPrintSetting");
	}
	
}
