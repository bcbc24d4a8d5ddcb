/*
 * Lists customer, vendor or department addresses in a paged quick search and builds the table
 * columns for those lists. A company setting read from CompanySettingsUtil picks the server query
 * on every call. In separate mode the stored type picks a customer, vendor or department query;
 * otherwise one combined customer/vendor query is used. The data and count methods branch the same
 * way, so a page and its total always come from the same kind of query.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorCategoryRenderer;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

public abstract class CVAddressListUI extends AbstractListUI {
	/**
	 * Set by the constructor and only read back through isQualityEditable in this class.
	 */
	protected boolean qualityEditable = false;
	/**
	 * Stays empty only until a constructor runs; both constructors overwrite it, and the
	 * one-argument form uses CUSTOMER.
	 */
	private String type = "";
	
	public CVAddressListUI(boolean qualityEditable){
		this(qualityEditable, Constant.CVAddressType.CUSTOMER);
	}

	public CVAddressListUI(boolean qualityEditable, String type){
		this.qualityEditable = qualityEditable;
		this.type = type;
	}

	public boolean isQualityEditable() {
		return qualityEditable;
	}

	protected AbstractActionManager createActionManager() {
		return new CVAddressActionManager(this);
	}

	public String getHeaderTitle() {
		return AddressUtil.getString("CVAddressListUI.ReturnText");
	}

	protected Class getVOClass() {
		return CustomerVendorAddressInfoVO.class;
	}
	
	/**
	 * Calls equals on type when separate mode is on, so type must not be null then; outside that
	 * mode type is ignored.
	 */
	public Collection getDataOnQuickSearch(String idFrom, int startIndex, int pageSize) throws ServerActionException {
		boolean isMode = CompanySettingsUtil.isSeparateCVAddress(this);
		if(isMode) {
			if(type.equals(Constant.CVAddressType.CUSTOMER)) {
				return AddressServerActionManager.getInstance()
				.findCustomerAddressesById(idFrom, startIndex, pageSize);
			}
			if(type.equals(Constant.CVAddressType.VENDOR)) {
				return AddressServerActionManager.getInstance().findVendorAddressesById(idFrom, startIndex, pageSize);	
			}
			
			return AddressServerActionManager.getInstance().findDepartmentsById(idFrom, startIndex, pageSize);
		} else {
			return AddressServerActionManager.getInstance()
			.findCustomerVendorAddressesById(idFrom, startIndex, pageSize);
		}
	}
	
	/**
	 * Must keep the same branches as getDataOnQuickSearch, or the page count shown will not match
	 * the rows returned.
	 */
	public int getCountOnQuickSearch(String idFrom) throws ServerActionException {
		boolean isMode = CompanySettingsUtil.isSeparateCVAddress(this);
		if(isMode) {
			if(type.equals(Constant.CVAddressType.CUSTOMER)) {
				return AddressServerActionManager.getInstance().getCustomerAddressesByIdCount(idFrom); 
			}
			if(type.equals(Constant.CVAddressType.VENDOR)) {
				return AddressServerActionManager.getInstance().getVendorAddressesByIdCount(idFrom);
			}
			
			return AddressServerActionManager.getInstance().getDepartmentsCountById(idFrom);
		} else {
			return AddressServerActionManager.getInstance()
			.getCustomerVendorsCountById(idFrom);
		}
	}
	
	public String getQuickSearchTitle(String idFrom){
		// The title is the localized label, a space, the typed ID and a period, for example label
		// + " A1" + ".".
		return AddressUtil.getString("CVAddressListUI.CVAddressofaddressIDstart")+" "+idFrom+".";
	}

	public String getType() {
		return type;
	}

	/**
	 * The parameter type hides the field, so callers choose the column set. Each list starts with
	 * ID and ends with the same ten columns from name to comments. CUSTOMER adds one flag column,
	 * giving 12. VENDOR adds flag, category, critical level and quality status, giving 15. Any
	 * other value adds nothing, giving 11. Each property key is the inherited prefix plus the
	 * field name.
	 */
	public ArrayList<ElementAttribute> createCustomerVendorAttribute(String type){
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty(prefix + "id", I18NStr("ID")));
		if(type.equals(Constant.CVAddressType.CUSTOMER)){
			attributes.add(HyperElementTable.createClientProperty(prefix + "customerFlag", I18NStr("C"), false, new CenteredRenderer()));
		}else if(type.equals(Constant.CVAddressType.VENDOR)){
			attributes.add(HyperElementTable.createClientProperty(prefix + "vendorFlag", I18NStr("V"), false, new CenteredRenderer()));
			attributes.add(HyperElementTable.createClientProperty(prefix + "vendorCategory", I18NStr("VendorCategory"), false, new VendorCategoryRenderer()));
			attributes.add(HyperElementTable.createClientProperty(prefix + "criticalLevel", I18NStr("CriticalLevel")));
			attributes.add(HyperElementTable.createClientProperty(prefix + "qualityStatus", I18NStr("QualityStatus"), false, new StatusRenderer()));
		}
		attributes.add(HyperElementTable.createClientProperty(prefix + "name", I18NStr("Name"), false, true));
		attributes.add(HyperElementTable.createClientProperty(prefix + "city", I18NStr("City"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty(prefix + "state", I18NStr("State"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty(prefix + "zip", I18NStr("Zip"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty(prefix + "country", I18NStr("Country"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty(prefix + "address", I18NStr("Address"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty(prefix + "address2", I18NStr("Address2"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty(prefix + "phone", I18NStr("Phone"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty(prefix + "fax", I18NStr("Fax"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty(prefix + "comments", I18NStr("Comments"), false, true));
		
		return attributes;
	}

	/**
	 * Builds the resource key from the VO's simple class name, so "City" looks up
	 * "CustomerVendorAddressInfoVO.City".
	 */
	public static String I18NStr(String str) {
		return AddressUtil.getString(CustomerVendorAddressInfoVO.class.getSimpleName() + "." + str);
	}
}
