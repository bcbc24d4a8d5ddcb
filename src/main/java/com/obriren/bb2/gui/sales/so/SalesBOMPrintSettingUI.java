/*
 * Print settings pane for a sales bill of materials, with a BOM number, a sub-level count of 1 to
 * 10, a print-cost checkbox and a language. The constructor fills in the BOM number from the
 * parent's part and the language from the client locale. checkInputAndGetData reuses the parent's
 * loaded record when the number is unchanged and otherwise fetches the bill from the engineering
 * server. The cost checkbox and the level combo are registered as print options under fixed keys.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class SalesBOMPrintSettingUI extends PrintSettingPane {

	TableLayout layout = new TableLayout();
	JLabel lbBOM = new JLabel(EngineeringUtil.getString("BomActionManager.BOMNumber"));
	JTextField txtBOM = new JTextField();
	JLabel lbLevel = new JLabel(EngineeringUtil.getString("BomActionManager.SubBOMLevels"));
	JComboBox cbLevel = new JComboBox();
	/**
	 * The level choices are fixed as the strings "1" through "10".
	 */
	DefaultComboBoxModel model = new DefaultComboBoxModel(new String[]{"1","2","3","4","5","6","7","8","9","10"});
	JLabel lbLanguage = new JLabel(EngineeringUtil.getString("BomActionManager.Language"));
	LanguageComboBox cbLanguage= new LanguageComboBox();
	SalesBOMUI parent;
	JCheckBox cbPrintCost = new JCheckBox();

	public SalesBOMPrintSettingUI(SalesBOMUI parent) {
		super(true);
		this.parent = parent;
		init();
		txtBOM.setText(parent.vo.getPartPk().getPartNumber());
		cbLanguage.setSelectedLocal(ClientContext.getLocale());
	}

	private void init() {
		setLayout(layout);
		add(lbBOM);
		add(txtBOM);
		add(lbLevel);
		add(cbLevel);
		add(new JLabel(EngineeringUtil.getString("BomActionManager.PrintCost")));
		add(cbPrintCost);
		add(lbLanguage);
		add(cbLanguage);

		cbLevel.setModel(model);
		
		addPrintOption("PRINT_COST", cbPrintCost);
		addPrintOption("LEVEL", cbLevel);
	}

	public boolean checkInputAndGetData() throws Exception {
		// This is an exact string comparison, so a number typed with a trailing space still causes
		// a server fetch.
		if(parent.vo.getPartPk().getPartNumber().equals(txtBOM.getText())) {
			data = parent.vo;
		}else {
			// Fetches the bill for the typed number, with "P/A" as the second key part, in the
			// current client language.
			data = EngServerActionManager.getInstance().getBillSalesXResult(new BillPK(txtBOM.getText(),"P/A"),ClientContext.getLanguageCode());
		}
		return true;
	}

	public int getBomLevel() {
		String select = model.getSelectedItem().toString();
		// A blank or non-numeric selection falls back to level 1; for example, "3" gives 3 and ""
		// gives 1.
		select = select == null || select.trim().equals("")?"1":select;
		if(!select.matches("[0-9]{1,}")) {
			select = "1";
		}
		return Integer.parseInt(select);
	}

	public String getPrintDialogTitle() {
		return "";
	}

	public String getPrintFileName() {
		// The printed file is named after the BOM number as typed.
		return txtBOM.getText();
	}

	public Locale getSelectedLocale() {
		return cbLanguage.getSelectedLocale();
	}
}
