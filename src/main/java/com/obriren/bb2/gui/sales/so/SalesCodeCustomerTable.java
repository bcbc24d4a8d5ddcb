/*
 * Defines the columns of a customer address table with eleven attributes, from ID through
 * comments, registered for BB2Node rows, with headers looked up through I18NStr. The ID column
 * uses CVAddressRenderer, name and comments use the createClientProperty variant with a second
 * boolean flag, and the other eight use CenteredRenderer. initExtendColumn is called only after
 * the attribute list is registered.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class SalesCodeCustomerTable extends HyperElementTable 
{
	
	public SalesCodeCustomerTable() {
		
		ArrayList<ElementAttribute> attrList = new ArrayList<ElementAttribute>();
		String headerPrefix = "bb2.";
		// Column keys join the "bb2." prefix with a field name, for example "bb2.city"; the header
		// text comes separately from I18NStr.
		attrList.add(createClientProperty(headerPrefix+"id", I18NStr("ID"),false, new CVAddressRenderer()));
		attrList.add(createClientProperty(headerPrefix+"name", I18NStr("Name"),false,true));			
		attrList.add(createClientProperty(headerPrefix+"city", I18NStr("City"),false,new CenteredRenderer()));		
		attrList.add(createClientProperty(headerPrefix+"state", I18NStr("State"),false,new CenteredRenderer()));		
		attrList.add(createClientProperty(headerPrefix+"zip", I18NStr("Zip"),false,new CenteredRenderer()));		
		attrList.add(createClientProperty(headerPrefix+"country", I18NStr("Country"),false,new CenteredRenderer()));
		attrList.add(createClientProperty(headerPrefix+"address", I18NStr("Address"),false,new CenteredRenderer()));
		attrList.add(createClientProperty(headerPrefix+"address2", I18NStr("Address2"),false,new CenteredRenderer()));
		attrList.add(createClientProperty(headerPrefix+"phone", I18NStr("Phone"),false,new CenteredRenderer()));
		attrList.add(createClientProperty(headerPrefix+"fax", I18NStr("Fax"),false,new CenteredRenderer()));
		attrList.add(createClientProperty(headerPrefix+"comments", I18NStr("Comments"),false,true));
		registerElementClassAttributes(BB2Node.class, attrList);
		initExtendColumn();
	}
	
	/**
	 * Prefixes the key with "CustomerVendorAddressInfoVO." before the AddressUtil lookup, so "Zip"
	 * looks up "CustomerVendorAddressInfoVO.Zip".
	 */
	public static String  I18NStr(String key) {
		return AddressUtil.getString("CustomerVendorAddressInfoVO."+key);
	}
  
}
