/*
 * Holds the print options for a where-used print, and can be opened from either the multi-part or
 * the single-part where-used screen. Each constructor stores its screen in only one of parent and
 * parent1, and the generator later reads the field that matches its mode. Only the language label
 * and combo box are added to the panel. The hidden text field holds the value returned as the
 * print file name. The language starts at the client locale.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class BOMWhereUsedPrintSettingPane extends PrintSettingPane {
	
	TableLayout layout = new TableLayout();

	JLabel lbNCRNumber = new JLabel();
	JLabel lbLanguage = new JLabel();
	JTextField txtNCRNO = new JTextField();
	LanguageComboBox txtLanguage = new LanguageComboBox();
	BomMultiPartWhereUsedUI parent = null;
	BomWhereUsedUI parent1 = null;
	
	public BOMWhereUsedPrintSettingPane(BomMultiPartWhereUsedUI parent) {
		super(true);
		this.parent = parent;
		try {
            jinit();
        } catch (Exception e1) {
            ClientUtil.showException(e1);
        }
		// In multi mode the file name is seeded from the bill number of the parent's data.
		txtNCRNO.setText(parent.vo.getBillPk().getBillNumber());
		//Locale
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
	}
	
	public BOMWhereUsedPrintSettingPane(BomWhereUsedUI parent1) {
		super(true);
		this.parent1 = parent1;
		try {
            jinit();
        } catch (Exception e1) {
            ClientUtil.showException(e1);
        }
		// In single-part mode the file name is seeded from the part number.
		txtNCRNO.setText(parent1.getVo().getPartPk().getPartNumber());
		//Locale
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
	}

	void jinit() {
		this.setLayout(layout);
		lbLanguage.setText(QualityUtil.getString("NcrUI.Language"));
		lbNCRNumber.setText(QualityUtil.getString("NcrUI.NcrStatement"));
		this.add(lbLanguage);
		this.add(txtLanguage);
	}
	
	
	/**
	 * Only trims the window's text fields and never rejects input.
	 */
	public boolean checkInputAndGetData() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		
		return true;
	}

	
	public String getPrintFileName() {
		return txtNCRNO.getText();
	}

	
	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	public String getPrintDialogTitle() {
		return QualityUtil.getString("NcrUI.BOMWhereUsedPrint");
	}

}
