/*
 * Builds the print-settings panel for a bill of materials with on-hand quantities. It offers a
 * bill number field, a sub-level choice from 1 to 10, a leaf-printing checkbox and a language
 * choice. The constructor fills the number from the parent's loaded part. checkInputAndGetData
 * then turns the typed number into the inherited data value, reusing the parent's bill when the
 * numbers match and otherwise fetching a "P/A" bill from the server.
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

public class BomOnhandUIPrintSettingPane extends PrintSettingPane{
	BomOnhandUI parent;
	TableLayout layout=new TableLayout(20,5);
	JLabel lbBomNumber=new JLabel();
	JTextField txtBomNumber=new JTextField();
	
	JLabel lbLevel=new JLabel();
	JComboBox cbLevel=new JComboBox();
	/**
	 * The level choices are fixed at 1 through 10 and are attached to cbLevel at the end of init.
	 */
	DefaultComboBoxModel model=new DefaultComboBoxModel (new  Integer[]{1,2,3,4,5,6,7,8,9,10});
	
	JLabel lbLanguage=new JLabel();
	LanguageComboBox cbLanguage=new LanguageComboBox();
	JCheckBox cbPrintLeaf=new JCheckBox();
	
	public BomOnhandUIPrintSettingPane(BomOnhandUI parent) {
		super(true);
		this.parent=parent;
		init();
		txtBomNumber.setText(parent.vo.getPartPk().getPartNumber());
		// Registers the leaf checkbox with the superclass under the key "PRINT_LEAF".
		addPrintOption("PRINT_LEAF",cbPrintLeaf);
	}
	protected String getID(){
		return "BOMONHAND";
	}

	private void init(){
		this.setLayout(layout);
		lbBomNumber.setText(EngineeringUtil.getString("BomOEMPrintGenerator.Bom"));
		lbLevel.setText(EngineeringUtil.getString("BomActionManager.SubBOMLevels"));
		lbLanguage.setText(EngineeringUtil.getString("BomActionManager.Language"));
		
		add(lbBomNumber);
		add(txtBomNumber);		
		
		add(lbLevel);
		add(cbLevel);
		
		add(new JLabel(EngineeringUtil.getString("BomActionManager.PrintLeft")));
		add(cbPrintLeaf);
		
		add(lbLanguage);
		add(cbLanguage);
		
		cbLevel.setModel(model);
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.print.PrintSettingPane#getPrintFileName()
	 */
	public String getPrintFileName() {
		// Returns the number field's text as typed; it is trimmed only after checkInputAndGetData
		// has run.
		return txtBomNumber.getText();
	}
	

	public boolean checkInputAndGetData() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		// The match ignores case, so typing "abc-1" while "ABC-1" is loaded reuses parent.vo
		// without a server call.
		if(parent.vo.getPartPk().getPartNumber().equalsIgnoreCase(txtBomNumber.getText())){
			data=parent.vo;
			return true;
		}
		// A null result means no bill exists for that number, so the user is told and false is
		// returned.
		data=EngServerActionManager.getInstance().getBillOnHandWithPartInfoResultByBillPk(new BillPK(txtBomNumber.getText(),"P/A"),ClientContext.getLanguageCode());
		if(data!=null){
			return true;
		}
		CommonUI.showMessage(this,EngineeringUtil.getString("BomOnhandUIPrintSettingPane.BOMnotexist",txtBomNumber.getText()));
		return false;
	}

	public Locale getSelectedLocale() {
		return cbLanguage.getSelectedLocale();
	}
	public String getPrintDialogTitle() {
		return EngineeringUtil.getString("BomOnhandUIPrintSettingPane.BillofMaterialwithOnhandPrint");
	}
}
