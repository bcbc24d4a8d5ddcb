/*
 * A print-settings pane whose only input is a language picker for the tool on-hand print.
 * checkInputAndGetData trims the pane's text fields and passes the parent's current tool record on
 * as the print data. getSelectedLocale returns the chosen language, and the file name and dialog
 * title come from resource strings.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;

/**
 * print settings for the tool on hand print
 */
public class ToolOnHandUIPrintSettingPane extends PrintSettingPane {
    TableLayout layout = new TableLayout();
    JLabel lbLanguage = new JLabel();
	LanguageComboBox txtLanguage = new LanguageComboBox();
	ToolOnHandUI parent;

	public ToolOnHandUIPrintSettingPane(ToolOnHandUI parent) {
		super(true);
		this.parent = parent;
		this.init();
	}

	private void init(){
		lbLanguage.setText(PurchasingUtil.getString("AuditOnDemandPrintSettingPane.Language"));
		this.setLayout(layout);
		add(lbLanguage);
		add(txtLanguage);
	}


	/**
	 * Always returns true, so the print goes ahead after trimming.
	 */
	public boolean checkInputAndGetData() throws Exception{
		ClientUtil.trimWindowTextFields(this);
		// Reads parent.vo at the moment of the check, not at construction, so the print uses the
		// record as it is then.
		data = parent.vo;
		return true;
	}
	

	@Override
	public String getPrintFileName() {		
		return EngineeringUtil.getString("PartOnHandUI.OnHand");
	}


   public Locale getSelectedLocale(){
   	return txtLanguage.getSelectedLocale();
   }


	/**
	 * @return title of the print dialog
	 */
	public String getPrintDialogTitle(){
		return ManufacturingUtil.getString("ToolOnHandUIPrintSettingPane.ToolOnHandPrintSetting");
	}
}
