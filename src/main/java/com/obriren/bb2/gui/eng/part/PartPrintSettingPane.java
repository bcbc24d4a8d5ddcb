/*
 * Print-setting pane where the user chooses a part number, part type, language and which optional
 * sections to print. PartPrintGenerator reads the section checkboxes directly. The constructor
 * fills the fields from the part open in PartUI and pre-ticks each section whose data is present.
 * checkInputAndGetData then decides which part to print. If number and type match the open part,
 * ignoring case, that part is reused without a server call. Otherwise the part is fetched from the
 * server, and a "does not exist" message is shown when none is found.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class PartPrintSettingPane extends PrintSettingPane {
	TableLayout layout = new TableLayout();
	JLabel lbPartNO = new JLabel();
	JLabel lbType = new JLabel();
	PartTypeComboBox cbType= new PartTypeComboBox();
	JLabel Comments = new JLabel();
	JCheckBox cbComments = new JCheckBox();
	JLabel Inventory = new JLabel();
	JCheckBox cbInventory = new JCheckBox();
	JTextField txtPartNO = new JTextField();
	JLabel jLabel3 = new JLabel();
	JCheckBox cbMultiDescription = new JCheckBox();
	JLabel jLabel4 = new JLabel();
	JCheckBox cbVendors = new JCheckBox();
	JLabel jLabel5 = new JLabel();
	JCheckBox cbManufacturers = new JCheckBox();
	JLabel lbLanguage = new JLabel();
	LanguageComboBox txtLanguage = new LanguageComboBox();
	/**
	 * Owning part window; its part supplies the defaults, and PartPrintGenerator reaches its panes
	 * through this field.
	 */
	PartUI parent=null;

	public PartPrintSettingPane(PartUI ui) {
		this.parent=ui;
		init();
		// The language defaults to the client's current locale.
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
		
		// init select field
		if (parent.vo.getManufacturers() != null
				&& parent.vo.getManufacturers().size() > 0)
			cbManufacturers.setSelected(true);
		if (!ClientUtil.isNullObject(parent.vo.getPartInventory()))
			cbInventory.setSelected(true);
		if (!ClientUtil.isNullObject(parent.vo.getComment()))
			cbComments.setSelected(true);
		if (!ClientUtil.isNullObject(parent.vo.getMultiLanguage()))
			cbMultiDescription.setSelected(true);
		if (!ClientUtil.isNullObject(parent.vo.getVendors()))
			cbVendors.setSelected(true);
		// Number and type start as the open part's key, so accepting the defaults lets
		// checkInputAndGetData reuse it.
		txtPartNO.setText(parent.vo.getPk().getPartNumber());
		cbType.setSelectedItem(parent.vo.getPk().getPartType());
	}

	/**
	 * Sets localized label texts, then adds each label followed by its control.
	 */
	private void init() {
		lbPartNO.setText(EngineeringUtil.getString("PartPrintSettingPane.Part"));
		this.setLayout(layout);
		jLabel3.setText(EngineeringUtil.getString("PartPrintSettingPane.Description"));
		jLabel4.setText(EngineeringUtil.getString("PartPrintSettingPane.Vendorinformation"));
		jLabel5.setText(EngineeringUtil.getString("PartPrintSettingPane.Manufacturerinformation"));
		lbType.setText(EngineeringUtil.getString("PartPrintSettingPane.Type"));
		Comments.setText(EngineeringUtil.getString("PartPrintSettingPane.Comments"));
		Inventory.setText(EngineeringUtil.getString("PartPrintSettingPane.Inventory"));
		lbLanguage.setText(EngineeringUtil.getString("PartPrintSettingPane.Language"));

		this.add(lbPartNO, null);
		this.add(txtPartNO, null);
		this.add(lbType, null);
		this.add(cbType, null);
		this.add(lbLanguage, null);
		this.add(txtLanguage, null);
		this.add(Comments, null);
		this.add(cbComments, null);
		this.add(Inventory, null);
		this.add(cbInventory, null);
		this.add(jLabel3, null);
		this.add(cbMultiDescription, null);
		this.add(jLabel4, null);
		this.add(cbVendors, null);
		this.add(jLabel5, null);
		this.add(cbManufacturers, null);
	}

	public boolean isMultiDescriptionPrinted() {
		return cbMultiDescription.isSelected();
	}

	public boolean isManufacturersPrinted() {
		return cbManufacturers.isSelected();
	}

	public boolean isVendorsPrinted() {
		return cbVendors.isSelected();
	}

	public boolean isPrintComments() {
		return cbComments.isSelected();
	}

	public boolean isInventoryinformation() {
		return cbInventory.isSelected();
	}

	/**
	 * The file name is the typed part number as it stands in the field.
	 */
	@Override
	public String getPrintFileName() {

		return txtPartNO.getText();
	}

	@Override
	public boolean checkInputAndGetData() throws Exception {
		// Fields are trimmed first, so the comparison and lookup below use the trimmed part
		// number.
		ClientUtil.trimWindowTextFields(this);
		// Both the number and the type are compared ignoring case; a part type must be selected,
		// since its toString is called.
		if(parent.vo.getPk().getPartNumber().equalsIgnoreCase(txtPartNO.getText())&&cbType.getSelectedItem().toString().equalsIgnoreCase(parent.vo.getPk().getPartType())){
			data=parent.vo;
			return true;
		}
		// A different number or type triggers a server lookup; a null result shows "Part X does
		// not exist" and returns false so printing does not proceed.
		data = EngServerActionManager.getInstance().findPart(new PartPK(txtPartNO.getText(),cbType.getSelectedItem().toString()));
		if (data !=null)
			return true;
		else {
			CommonUI.showMessage(this,
					EngineeringUtil.getString("PartPrintSettingPane.Part")+txtPartNO.getText()+EngineeringUtil.getString("PartPrintSettingPane.doesnotexist"));
			return false;
		}

	}

	@Override
	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	@Override
	public String getPrintDialogTitle() {
		return EngineeringUtil.getString("PartPrintSettingPane.PartInfomationPrintSetting");
	}

}
