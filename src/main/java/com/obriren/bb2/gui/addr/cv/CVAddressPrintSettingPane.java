/*
 * Panel that collects print options for a customer/vendor address: which address to print, which
 * sections to include and the language. In separate mode the section checkboxes shown depend on
 * the parent's type. checkInputAndGetData then resolves the entered ID to an address VO and stores
 * it in the inherited data field for printing.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class CVAddressPrintSettingPane extends PrintSettingPane {
	CVAddressUI parent = null;
	
	TableLayout layout = new TableLayout(30, 20);

	JLabel lbCustomerInfo = new JLabel(AddressUtil.getString("CVAddressPrintSettingPane.PrintCustomerInfo"));  

	JLabel lbVendorInfo = new JLabel(AddressUtil.getString("CVAddressPrintSettingPane.PrintVendorInfo"));  

	JLabel lbQuality = new JLabel(AddressUtil.getString("CVAddressPrintSettingPane.PrintQuality"));  

	JLabel lbSG = new JLabel(AddressUtil.getString("CVAddressPrintSettingPane.PrintSG"));
	
	JLabel lbSalesCode = new JLabel(AddressUtil.getString("CVAddressPrintSettingPane.PrintSalesCode"));

	JCheckBox cbCustomer = new JCheckBox();

	JCheckBox cbVendor = new JCheckBox();

	JCheckBox cbQuality = new JCheckBox();

	JCheckBox cbSg = new JCheckBox();
	
	JCheckBox cbSalesCode = new JCheckBox();

	JLabel jLabelNO = new JLabel(AddressUtil.getString("CVAddressPrintSettingPane.CustomerVendorID"));  

	JTextField txtCVAddressNO = new JTextField();

	JLabel lbLanguage = new JLabel(AddressUtil.getString("CVAddressPrintSettingPane.Language"));  

	LanguageComboBox txtLanguage = new LanguageComboBox();

	/**
	 * parent stays null here, so init only works when the separate-address setting is off and
	 * parent.type is never read.
	 */
	public CVAddressPrintSettingPane() {
		init();
	}

	public CVAddressPrintSettingPane(CVAddressUI parent) {
		this.parent = parent;
		// init runs first and selects both flags; the VO's flags then override that, so a hidden
		// checkbox still reports the VO's value.
		init();
		cbCustomer.setSelected(!ClientUtil.isNullObject(parent.vo.getCustomerFlag()));
		cbVendor.setSelected(!ClientUtil.isNullObject(parent.vo.getVendorFlag()));
		txtCVAddressNO.setText(parent.vo.getId());
	}		
	
	private void init() {
		boolean isMode = CompanySettingsUtil.isSeparateCVAddress(this);
		// The short-circuit || means parent.type is read only in separate mode. For example, the
		// VENDOR type hides the customer and sales rows and shows the vendor and quality rows.
		boolean customerPrint = !isMode || parent.type.equals(Constant.CVAddressType.CUSTOMER);
		boolean vendorPrint = !isMode || parent.type.equals(Constant.CVAddressType.VENDOR);
		// TableLayout places components in the order they are added, so reordering these calls
		// moves the rows.
		setLayout(layout);
		cbCustomer.setSelected(true);
		cbVendor.setSelected(true);
		add(jLabelNO);
		add(txtCVAddressNO);
		if(customerPrint) {
			add(lbCustomerInfo, null);
			add(cbCustomer);
		}
		if(vendorPrint) {
			add(lbVendorInfo);
			add(cbVendor);
			add(lbQuality);
			add(cbQuality);
		}
		if(customerPrint) {
			add(lbSG);
			add(cbSg);
			add(lbSalesCode);
			add(cbSalesCode);
		}
		add(lbLanguage);
		add(txtLanguage);
	}

	public boolean isCustomerPrinted() {
		return cbCustomer.isSelected();
	}
	
	public boolean isVendorPrinted() {
		return cbVendor.isSelected();
	}
	
	public boolean isQualityPrinted() {
		return cbQuality.isSelected();
	}
	
	public boolean isSGPrinted() {
		return cbSg.isSelected();	
	}
	
	public boolean isSalesCodePrinted() {
		return cbSalesCode.isSelected();
	}
	
	/**
	 * Fields are trimmed first, so an ID with stray spaces still matches. An ID equal to the
	 * parent's, ignoring case, reuses the loaded VO without a server call. Otherwise the address
	 * is looked up by the parent's type. If nothing is found, a message is shown and the method
	 * returns false.
	 */
	public boolean checkInputAndGetData() throws Exception{
		ClientUtil.trimWindowTextFields(this);
		if (parent.vo.getId().equalsIgnoreCase(txtCVAddressNO.getText())) {
			data = parent.vo;
			return true;
		}
		data = CVAddressActionManager.getAddressVO(this, parent.type, txtCVAddressNO.getText());
		if(data != null){
			return true;
		}
		CommonUI.showMessage(this, AddressUtil.getString("CVAddressPrintSettingPane.CustomerVendorID")
				+ txtCVAddressNO.getText() + AddressUtil.getString("CVAddressPrintSettingPane.doesnotexist"));
		return false;
	}

	public String getPrintDialogTitle(){
		return AddressUtil.getString("CVAddressPrintSettingPane.CustomerVendorAddressPrint");
	}

	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}
	
	public String getPrintFileName(){
		return txtCVAddressNO.getText();
	}

}
