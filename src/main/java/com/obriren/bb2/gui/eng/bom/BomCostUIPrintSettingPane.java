/*
 * Swing pane where the user picks which bill to print, how many sub-levels to expand (1 to 10),
 * whether to add the leaf list, and the print language. checkInputAndGetData either reuses the
 * result already shown or fetches a new one. It stores the result in the inherited data field,
 * which the print generator reads in its constructor. The leaf checkbox is also registered as a
 * print option under "PRINT_LEAF".
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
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

public class BomCostUIPrintSettingPane extends PrintSettingPane {

	JLabel lbBOM = new JLabel(EngineeringUtil.getString("BomActionManager.BOMNumber"));
	JTextField txtBOM = new JTextField();
	JLabel lbLevel = new JLabel(EngineeringUtil.getString("BomActionManager.SubBOMLevels"));
	JComboBox cbLevel = new JComboBox();
	/**
	 * DefaultComboBoxModel built from a non-empty array selects its first item, so the level
	 * starts at "1".
	 */
	DefaultComboBoxModel model = new DefaultComboBoxModel(new String[]{"1","2","3","4","5","6","7","8","9","10"});
	JLabel lbLanguage = new JLabel(EngineeringUtil.getString("BomActionManager.Language"));
	LanguageComboBox cbLanguage = new LanguageComboBox();
	JCheckBox cbPrintLeaf = new JCheckBox();
	BomCostUI  ui = null;
	
	public BomCostUIPrintSettingPane(BomCostUI  source){
		super(true);
		ui = source;
		// Prefilled with the on-screen bill's part number, so leaving it unchanged lets the check
		// reuse existing data.
		txtBOM.setText(ui.vo.getBillInfo().getPartPk().getPartNumber());
		addPrintOption("PRINT_LEAF", cbPrintLeaf);
		init();
	}
	
	private void init(){
		this.setLayout(new TableLayout());
		this.add(lbBOM);
		this.add(txtBOM);
		this.add(lbLevel);
		this.add(cbLevel);
		this.add(new JLabel(EngineeringUtil.getString("BomActionManager.PrintLeaf")));
		this.add(cbPrintLeaf);
		this.add(lbLanguage);
		this.add(cbLanguage);
		cbLevel.setModel(model);
	}
	
	/**
	 * Reuses the on-screen result only if the typed number matches ignoring case and the chosen
	 * locale equals the client locale. Otherwise it fetches by the typed number, keeping the
	 * original part type. It returns false after a message when the server returns null.
	 */
	public boolean checkInputAndGetData() throws Exception{
        ClientUtil.trimWindowTextFields(this);
		if (ui.vo.getBillInfo().getPartPk().getPartNumber().equalsIgnoreCase(txtBOM.getText())&&ClientContext.getLocale().equals(cbLanguage.getSelectedLocale())){
			data = ui.vo;
			return true;
		}
		data = EngServerActionManager.getInstance().getBillDetailCostResult(new BillPK(txtBOM.getText(),ui.vo.getBillInfo().getPartPk().getPartType()),cbLanguage.getLanguageCode());
		if (data==null){
			CommonUI.showMessage(this,EngineeringUtil.getString("BomPrintSettingPane.BOM")+txtBOM.getText()+EngineeringUtil.getString("BomActionManager.doesnotexist"));
			return false;
		}
		return true;
	}

	/**
	 * Falls back to 1 when the selection is blank or not all digits. With the fixed list "1" to
	 * "10", a selection of "3" simply parses to 3.
	 */
	public int getBomCostLevel(){
		String select = model.getSelectedItem().toString();
		select = (select == null || select.trim().equals("")) ? "1" : select;
		if (!select.matches("[0-9]{1,}")){
			select = "1";
		}
		return Integer.parseInt(select);
	}
	
	public String getPrintDialogTitle() {
		return EngineeringUtil.getString("BomActionManager.BillOfMaterialByCostPrint");
	}
	
	/**
	 * The output file is named after the typed bill number, not the on-screen one.
	 */
	public String getPrintFileName() {
		return txtBOM.getText();
	}

	@Override
	public Locale getSelectedLocale() {
		return cbLanguage.getSelectedLocale();
	}
}
