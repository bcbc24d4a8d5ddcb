/*
 * Lets the user check, correct and delete customer/vendor address rows held in the server's
 * temporary import area, then asks the server to import them. The table is paged from the server
 * through getDataFromServer and getDataSizeFromServer, checkFormat validates each row's
 * CustomerVendorAddressVO, and edits and deletions go straight back through updateData and
 * deleteData, deletions keyed by the row's Ii value. setType must be called to choose the address
 * type: it stores the type that importData uses and installs a table filter that hides rows of
 * other types.
 */
package com.obriren.bb2.gui.tools.importdata;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.ImportDataVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.CurrencyEditor;
import com.obriren.bb2.gui.swing.LanguageEditor;
import com.obriren.bb2.gui.swing.LanguageRenderer;

import java.util.ArrayList;
import java.util.Collection;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.VisibleFilter;

public class ImportCVAddressFromTemporaryUI extends AbstractImportDataFromTemporaryUI {
	/**
	 * Address type chosen through setType; it stays empty until then, and importData compares it
	 * against the customer, vendor and department constants.
	 */
	String type ="";

	@Override
	public String checkFormat(ImportDataVO importVO) {
		CustomerVendorAddressVO vo = (CustomerVendorAddressVO) importVO.getData();
		String error = "";
		if (vo.getId() == null || vo.getId().isEmpty()) {
			error += BB2Translator.getGeneralString("CommonUI.Required",ClientUtil.htmlToText(AddressUtil.getString("CustomerVendorAddressInfoVO.ID"))) + "\n";
		}
		if (vo.getId() != null && vo.getId().length() > 10) {
			error += GeneralUtil.getString("ImportCVAddressFromFileUI.TheLengthofIDcantbebiggerthan10") + "\n";
		}
		if (vo.getName() == null || vo.getName().isEmpty()) {
			error += BB2Translator.getGeneralString("CommonUI.Required", AddressUtil.getString("CustomerVendorAddressInfoVO.Name")) + "\n";
		}

		return error;
	}

	@Override
	public Collection getDataFromServer(int firstIndex, int maxLength) throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().findTempAddress(firstIndex, maxLength);
	}

	@Override
	public int getDataSizeFromServer() throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().getTempAddressCount();
	}

	@Override
	public ArrayList<ElementAttribute> getElementAttributes() {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(createColumn("id", AddressUtil.getString("CustomerVendorAddressInfoVO.ID")));
		attributes.add(createColumn("name", AddressUtil.getString("CustomerVendorAddressInfoVO.Name"), true));

		ElementAttribute attribute = createColumn("language", AddressUtil.getString("CustomerVendorAddressInfoVO.Language"));
		attribute.setRendererClass(LanguageRenderer.class.getName());
		attribute.setEditorClass(LanguageEditor.class.getName());
		attributes.add(attribute);

		attributes.add(createColumn("address", AddressUtil.getString("CustomerVendorAddressInfoVO.Address"), true));
		attributes.add(createColumn("address2", AddressUtil.getString("CustomerVendorAddressInfoVO.Address2"), true));
		attributes.add(createColumn("city", AddressUtil.getString("CustomerVendorAddressInfoVO.City")));
		attributes.add(createColumn("state", AddressUtil.getString("CustomerVendorAddressInfoVO.State")));
		attributes.add(createColumn("zip", AddressUtil.getString("CustomerVendorAddressInfoVO.Zip")));
		attributes.add(createColumn("country", AddressUtil.getString("CustomerVendorAddressInfoVO.Country")));
		attributes.add(createColumn("countryCode", AddressUtil.getString("CustomerVendorAddressInfoVO.CountryCode")));
		attributes.add(createColumn("phone", AddressUtil.getString("CustomerVendorAddressInfoVO.Phone")));
		attributes.add(createColumn("fax", AddressUtil.getString("CustomerVendorAddressInfoVO.Fax")));
		attributes.add(createColumn("phone2", AddressUtil.getString("CustomerVendorAddressInfoVO.Phone2")));
		attributes.add(createColumn("email", AddressUtil.getString("CustomerVendorAddressInfoVO.Email")));
		attributes.add(createColumn("webSite", AddressUtil.getString("CustomerVendorAddressInfoVO.WebSite")));
		// The weight unit and currency labels come from the general pane's text, so
		// StringUtil.removeLastColon strips the trailing colon used there.
		attribute = createColumn("weightUnit", StringUtil.removeLastColon(AddressUtil.getString("UWCVAddressGeneralPane.WTUnit")));
		attribute.setEditorClass(ImportCVAddressFromFileUI.WeightUnitEditor.class.getName());
		attributes.add(attribute);
		attribute = createColumn("currency", StringUtil.removeLastColon(AddressUtil.getString("UWCVAddressGeneralPane.Currency")));
		attribute.setEditorClass(CurrencyEditor.class.getName());
		attributes.add(attribute);
		attributes.add(createColumn("taxId", AddressUtil.getString("CustomerVendorAddressInfoVO.TaxId")));
		return attributes;
	}

	@Override
	public boolean importData() throws ServerActionException {
		if (CompanySettingsUtil.isSeparateCVAddress(this)) {
			if (type.equals(Constant.CVAddressType.CUSTOMER)) {
				CompanySettingServerActionManager.getInstance().importCustomer();
			}
			else if (type.equals(Constant.CVAddressType.VENDOR)) {
				CompanySettingServerActionManager.getInstance().importVendor();
			}
			else if (type.equals(Constant.CVAddressType.DEPARTMENT)) {
				CompanySettingServerActionManager.getInstance().importDepartment();
			}
		}
		else {
			CompanySettingServerActionManager.getInstance().importAddress();
		}
		return true;
	}

	@Override
	public void deleteData(ImportDataVO vo) throws ServerActionException {
		CompanySettingServerActionManager.getInstance().deleteTempAddress(vo.getIi());
	}

	@Override
	public void updateData(ImportDataVO vo) throws ServerActionException {
		CompanySettingServerActionManager.getInstance().updateTempAddress(vo);
	}

	@Override
	public Collection<ImportDataVO> getAlreadyExistRecord() throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().findExistAddress();
	}

	@Override
	public Collection<ImportDataVO> getDuplicateRecord() throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().findDuplicateTempAddress();
	}

	/**
	 * The filter captures the type parameter, so a row stays visible when its type equals that
	 * value; rows typed "A" stay visible whatever type is chosen.
	 */
	public void setType(final String type) {
		this.type = type;
		this.table.addVisibleFilter(new VisibleFilter(){
			public boolean isVisible(Element node) {
				ImportDataVO importVO = (ImportDataVO) (node.getUserObject());
				CustomerVendorAddressVO vo = (CustomerVendorAddressVO) importVO.getData();
				// A row whose type is null matches no type and is hidden.
				if ((vo.getType() != null && vo.getType().equals(type)) || "A".equals(vo.getType())) {
					return true;
				}
				return false;
			}
		});
	}

}
