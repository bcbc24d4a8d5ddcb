/*
 * Collects the options for printing a bill of materials: the bill number, how many sub-levels to
 * include, the output language and several print flags. The check boxes and yes/no combos are
 * registered with the base PrintSettingPane under named keys. When the parent BomUI has showPfep
 * set, the all-column, manufacturer and spare-part rows are left off the form and the ID becomes
 * "MFGBOM". checkInputAndGetData must succeed before printing, because it fills the inherited data
 * field, either from the bill the parent has already loaded or from a server lookup.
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
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.util.Locale;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class BomPrintSettingPane extends PrintSettingPane {
    TableLayout layout = new TableLayout();
    JLabel lbBOM = new JLabel(EngineeringUtil.getString("BomActionManager.BOMNumber"));
    JTextField txtBOM = new JTextField();
	JLabel lbLevel=new JLabel(EngineeringUtil.getString("BomActionManager.SubBOMLevels"));
	JComboBox cbLevel=new JComboBox();
	YesNoComboBox cbPrintAllColumn = new YesNoComboBox();
	/**
	 * Choices for the sub-level depth, "1" to "10", which getBomLevel turns back into an int.
	 */
	DefaultComboBoxModel model=new DefaultComboBoxModel(new String[]{"1","2","3","4","5","6","7","8","9","10"});
	
	JLabel lbLanguage = new JLabel(EngineeringUtil.getString("BomActionManager.Language"));
	LanguageComboBox cbLanguage = new LanguageComboBox();
    JCheckBox cbPrintMfg = new JCheckBox();
    JCheckBox cbPrintLeaf = new JCheckBox();
    JCheckBox cbPrintItemComment=new JCheckBox();
    JLabel lbPrintSparePart = new JLabel(EngineeringUtil.getString("BomPrintSettingPane.PrintSparePart"));
    YesNoComboBox cbPrintSparePart = new YesNoComboBox();
    

    /**
     * Supplies the default part number and the already loaded bill, and its showPfep flag decides
     * the form layout and the ID.
     */
    BomUI parent;

	public BomPrintSettingPane(BomUI parent) {
		super(true);
		this.parent = parent;
		init();
        // The BOM number defaults to the parent's part, and the language defaults to the client
        // locale.
        txtBOM.setText(parent.vo.getPartPk().getPartNumber());
        this.cbLanguage.setSelectedLocal(ClientContext.getLocale());
        // Each key pairs a component with a named print option in the base class; the all-column
        // and spare-part combos are registered even when showPfep keeps them off the form.
        this.addPrintOption("PRINT_MFG", cbPrintMfg);
        this.addPrintOption("PRINT_LEAF", cbPrintLeaf);
        this.addPrintOption("PRINT_ALLCOLUMN", cbPrintAllColumn);
        this.addPrintOption("PRINT_SPAREPART", cbPrintSparePart);
        this.addPrintOption("PRINT_ITEMCOMMENT", cbPrintItemComment);
	}

	@Override
	protected String getID() {
		if(this.parent.showPfep){
			return "MFGBOM";
		}else{
			return "BOM";
		}
	}
    /**
     * Components are added as label/field pairs, and the order of the add calls sets where each
     * row appears in the TableLayout.
     */
    private void init() {
        this.setLayout(layout);
        add(lbBOM);
        add(txtBOM);
		add(lbLevel);
		add(cbLevel);
		if(!this.parent.showPfep){
			add(new JLabel(EngineeringUtil.getString("BomPrintSettingPane.PrintAllColumn")));
			this.add(this.cbPrintAllColumn);
			add(new JLabel(EngineeringUtil.getString("BomActionManager.PrintMfg")));
			add(cbPrintMfg);
		}
		add(new JLabel(EngineeringUtil.getString("BomActionManager.PrintLeaf")));
		add(cbPrintLeaf);
		add(new JLabel(EngineeringUtil.getString("BomActionManager.PrintItemComment")));
		add(cbPrintItemComment);
        add(lbLanguage);
        add(cbLanguage);
        if(!this.parent.showPfep){
        	add(this.lbPrintSparePart);
        	add(cbPrintSparePart);
        }
		cbLevel.setModel(model);
    }
	
	/**
	 * A blank or non-numeric selection falls back to level 1; for example, a selection of "3"
	 * returns 3.
	 */
	public int getBomLevel() {
		String select=model.getSelectedItem().toString();
		select=select==null||select.trim().equals("")?"1":select;
		if(!select.matches("[0-9]{1,}")){
			select="1";
		}
		return Integer.parseInt(select);
	}

	public String getLanguage() {
		return this.cbLanguage.getSelectedItem().toString();
	}

	@Override
	public String getPrintFileName() {
		return this.txtBOM.getText();
	}

	/**
	 * Text fields are trimmed first, so surrounding spaces do not affect the comparison. The bill
	 * the parent already holds is reused only when the number matches case-insensitively and the
	 * chosen language equals the client locale; any other number or language needs a fresh fetch.
	 */
	public boolean checkInputAndGetData() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		if(parent.vo.getPartPk().getPartNumber().equalsIgnoreCase(this.txtBOM.getText())&&ClientContext.getLocale().equals(cbLanguage.getSelectedLocale())){
			this.data=parent.vo;
			return true;
		}else{
			// The bill key combines the typed number with the parent's part type, so only the
			// number can change the part that is looked up.
			data=EngServerActionManager.getInstance().getBillWithPartInfoByBillPk(new BillPK(
					this.txtBOM.getText(),parent.vo.getPartPk().getPartType()),this.cbLanguage.getLanguageCode());
			if(this.data!=null){
				return true;
			}else{
				// When the lookup returns null, the user sees a "does not exist" message and false
				// keeps the print from going ahead.
				CommonUI.showMessage(this,EngineeringUtil.getString("BomPrintSettingPane.BOM")+this.txtBOM.getText()+EngineeringUtil.getString("BomActionManager.doesnotexist"));
				return false;
			}
		}
	}

	public Locale getSelectedLocale() {
		return this.cbLanguage.getSelectedLocale();
	}


	public String getPrintDialogTitle() {
		return EngineeringUtil.getString("BomActionManager.BillofMaterialPrint");
	}
}
