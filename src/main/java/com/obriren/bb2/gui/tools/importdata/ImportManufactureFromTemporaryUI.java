/*
 * Supplies the manufacturer-specific parts of an import screen whose rows are ImportDataVO objects
 * wrapping a ManufacturerAddressVO and held in a temporary store on the server. The paging,
 * counting, update, delete, existing-record and duplicate-record overrides each forward to the
 * CompanySettingServerActionManager singleton, and importData asks that manager to run
 * importManufacture. getElementAttributes binds table columns to "data." paths inside each
 * wrapper, and checkFormat checks one wrapped row and returns an error text, empty when the row
 * passes.
 */
package com.obriren.bb2.gui.tools.importdata;

import com.obriren.bb2.common.ImportDataVO;
import com.obriren.bb2.common.ManufacturerAddressVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

public class ImportManufactureFromTemporaryUI extends AbstractImportDataFromTemporaryUI{



	
	@Override
	public Collection getDataFromServer(int firstIndex, int maxLength)
			throws ServerActionException {
		// The paging window is passed to the server unchanged; the total row count comes
		// separately from getDataSizeFromServer.
		return CompanySettingServerActionManager.getInstance().findTempManufacture(firstIndex, maxLength);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public ArrayList<ElementAttribute> getElementAttributes() {
		// Every path starts with "data." because the row object is the ImportDataVO and the
		// manufacturer fields sit behind its getData(), as the cast in checkFormat shows. Only the
		// two address columns use the three-argument createColumn with true. The labels mix
		// ManufacturerAddressInfoVO and CustomerVendorAddressInfoVO resource keys.
		ArrayList<ElementAttribute> attributes = new ArrayList();
		attributes.add(createColumn("data.id", AddressUtil.getString("ManufacturerAddressInfoVO.ID")));
		attributes.add(createColumn("data.name", AddressUtil.getString("ManufacturerAddressInfoVO.Name")));
		attributes.add(createColumn("data.addressOne", AddressUtil.getString("CustomerVendorAddressInfoVO.Address"),true));
		attributes.add(createColumn("data.addressTwo", AddressUtil.getString("CustomerVendorAddressInfoVO.Address2"),true));
		attributes.add(createColumn("data.city", AddressUtil.getString("ManufacturerAddressInfoVO.City")));
		attributes.add(createColumn("data.state", AddressUtil.getString("ManufacturerAddressInfoVO.State")));
		attributes.add(createColumn("data.zip", AddressUtil.getString("ManufacturerAddressInfoVO.Zip")));
		attributes.add(createColumn("data.country", AddressUtil.getString("ManufacturerAddressInfoVO.Country")));
		attributes.add(createColumn("data.countryCode", AddressUtil.getString("CustomerVendorAddressInfoVO.CountryCode")));
		attributes.add(createColumn("data.phone", AddressUtil.getString("CustomerVendorAddressInfoVO.Phone")));
		attributes.add(createColumn("data.fax", AddressUtil.getString("CustomerVendorAddressInfoVO.Fax")));
		attributes.add(createColumn("data.phone2", AddressUtil.getString("CustomerVendorAddressInfoVO.Phone2")));
		attributes.add(createColumn("data.email", AddressUtil.getString("CustomerVendorAddressInfoVO.Email")));
		attributes.add(createColumn("data.webSite", AddressUtil.getString("CustomerVendorAddressInfoVO.WebSite")));
		return attributes;
	}

	@Override
	public boolean importData() throws ServerActionException {
		CompanySettingServerActionManager.getInstance().importManufacture();
		// Reports success unconditionally; a failed import reaches the caller only as a
		// ServerActionException.
		return true;
	}

	@Override
	public void deleteData(ImportDataVO vo) throws ServerActionException {
		// Deletion sends only vo.getIi(), while updateData sends the whole VO.
		CompanySettingServerActionManager.getInstance().deleteTempManufacture(vo.getIi());

	}

	@Override
	public void updateData(ImportDataVO vo)
			throws ServerActionException {
		CompanySettingServerActionManager.getInstance().updateTempManufacture(vo);

	}

	@Override
	public Collection<ImportDataVO> getAlreadyExistRecord()
			throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().findExistManufacture();
	}

	@Override
	public Collection<ImportDataVO> getDuplicateRecord()
			throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().findDuplicateTempManufacture();
	}


	@Override
	public String checkFormat(ImportDataVO o) {
		String error="";
		// A row whose data is not a ManufacturerAddressVO fails here with ClassCastException.
		ManufacturerAddressVO vo=(ManufacturerAddressVO) o.getData();

		String  id=vo.getId();
		String name=vo.getName();
		// Each check returns on its first failure, so at most one message comes back. For example,
		// an id of "   " gives the missing-ID text plus a newline, and an 11-character id gives
		// the length message with the name never looked at.
		if(id.trim().equalsIgnoreCase("")){
			error+=AddressUtil.getString("MfrInfoAddPane.MissingID")+"\n";
			return error;
		}else if(id!=null && id.trim().length()>10){

			// This message has no trailing newline, unlike the two missing-field messages.
			return AddressUtil.getString("ImportManufactureFromFileUI.Lengthcantbebiggerthan10");
		}
		// The name is checked only after the id has passed both the empty and the length test.
		if(name.trim().equalsIgnoreCase("")){
			error+=AddressUtil.getString("MfrInfoAddPane.MissingName")+"\n";
			return error;

		}
		return error;
	}

	@Override
	public int getDataSizeFromServer() throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().getTempManufactureCount();
	}

}
