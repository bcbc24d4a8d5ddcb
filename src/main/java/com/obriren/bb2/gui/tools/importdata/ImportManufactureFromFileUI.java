/*
 * Reads manufacturer address rows from a jxl spreadsheet, builds one ManufacturerAddressVO per row
 * from fourteen fixed columns (0 ID through 13 email), checks ID and name, and sends the rows to
 * the server's temporary manufacturer table. The table columns follow the same VO properties in
 * the same order as the sheet columns. checkFormat returns the first problem found, or an empty
 * string when the row is valid.
 */
package com.obriren.bb2.gui.tools.importdata;

import com.obriren.bb2.common.ManufacturerAddressVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import java.util.ArrayList;

import jxl.Sheet;

import twaver.ElementAttribute;

/**
 * 从导入的文件中读取并导入制造商地址数据
 * @see AbstractImportDataFromFileUI
 */
public class ImportManufactureFromFileUI extends AbstractImportDataFromFileUI{
   
	@Override
    public String checkFormat(BB2Node node){
		
		String error="";
		// The cast relies on the node holding a ManufacturerAddressVO of the kind
		// getRowDataFromFile builds.
		ManufacturerAddressVO vo=(ManufacturerAddressVO)node.getUserObject();
		String id=vo.getId();
		String name=vo.getName();
		
		// The ID is trimmed before the blank test, so an ID made only of spaces counts as missing;
		// the message is returned with a trailing newline.
		if(id.trim().equalsIgnoreCase("")){
			error+=AddressUtil.getString("MfrInfoAddPane.MissingID")+"\n";
			return error;
		}else if(id!=null&&id.trim().length()>10){
			return AddressUtil.getString("ImportManufactureFromFileUI.Lengthcantbebiggerthan10");
		}
		
		// A blank or all-space name is rejected the same way; the name is checked only after the
		// ID passes.
		if(name.trim().equalsIgnoreCase("")){
			error+=AddressUtil.getString("MfrInfoAddPane.MissingName")+"\n";
			return error;
		}	
	
		// Reaching this line, error is still "", which means the row is valid.
		return error;
		
    }

	@Override
	public ArrayList<ElementAttribute> getElementAttributes() {

		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		
		// ID
		attributes.add(createAttribute("id", AddressUtil.getString("ManufacturerAddressInfoVO.ID"))); //$NON-NLS-1$
		// 名称
		attributes.add(createAttribute("name", AddressUtil.getString("ManufacturerAddressInfoVO.Name"))); //$NON-NLS-1$
		// 地址
		attributes.add(createAttribute("addressOne", AddressUtil.getString("CustomerVendorAddressInfoVO.Address"), true)); //$NON-NLS-1$
		attributes.add(createAttribute("addressTwo", AddressUtil.getString("CustomerVendorAddressInfoVO.Address2"), true)); //$NON-NLS-1$
		attributes.add(createAttribute("city", AddressUtil.getString("ManufacturerAddressInfoVO.City"))); //$NON-NLS-1$
		attributes.add(createAttribute("state", AddressUtil.getString("ManufacturerAddressInfoVO.State"))); //$NON-NLS-1$
		attributes.add(createAttribute("zip", AddressUtil.getString("ManufacturerAddressInfoVO.Zip"))); //$NON-NLS-1$
		attributes.add(createAttribute("country", AddressUtil.getString("ManufacturerAddressInfoVO.Country"))); //$NON-NLS-1$
		attributes.add(createAttribute("countryCode", AddressUtil.getString("CustomerVendorAddressInfoVO.CountryCode"))); //$NON-NLS-1$
		// 网址
		attributes.add(createAttribute("webSite", AddressUtil.getString("CustomerVendorAddressInfoVO.WebSite"))); //$NON-NLS-1$
		// 联系方式
		attributes.add(createAttribute("phone", AddressUtil.getString("CustomerVendorAddressInfoVO.Phone"))); //$NON-NLS-1$
		attributes.add(createAttribute("phone2", AddressUtil.getString("CustomerVendorAddressInfoVO.Phone2"))); //$NON-NLS-1$
		attributes.add(createAttribute("fax", AddressUtil.getString("CustomerVendorAddressInfoVO.Fax"))); //$NON-NLS-1$
		attributes.add(createAttribute("email", AddressUtil.getString("CustomerVendorAddressInfoVO.Email"))); //$NON-NLS-1$
		
		return attributes;
	}

	@Override
	public Object getRowDataFromFile(Sheet sheet, int row) throws Exception {
		
		// Each cell is read with sheet.getCell(column, row).getContents() and stored as typed,
		// with no trimming or case change; checkFormat trims only for its own checks.
		ManufacturerAddressVO vo = new ManufacturerAddressVO();
		
		// ID
		String id = sheet.getCell(0, row).getContents();
		// 名称
		String name = sheet.getCell(1, row).getContents();
		// 地址
		String address = sheet.getCell(2, row).getContents();
		String address2 = sheet.getCell(3, row).getContents();
		String city = sheet.getCell(4, row).getContents();
		String state = sheet.getCell(5, row).getContents();
		String zip = sheet.getCell(6, row).getContents();
		String country = sheet.getCell(7, row).getContents();
		String countryCode = sheet.getCell(8, row).getContents();
		// 网址
		String webSite = sheet.getCell(9, row).getContents();
		// 联系方式
		String phone = sheet.getCell(10, row).getContents();
		String phone2 = sheet.getCell(11, row).getContents();
		String fax = sheet.getCell(12, row).getContents();
		String email = sheet.getCell(13, row).getContents();
		
		// Setters run in sheet-column order, so columns 0 to 13 map one-to-one onto the VO fields.
		vo.setId(id);
		vo.setName(name);
		vo.setAddressOne(address);
		vo.setAddressTwo(address2);
		vo.setCity(city);
		vo.setState(state);
		vo.setZip(zip);
		vo.setCountry(country);
		vo.setCountryCode(countryCode);
		vo.setWebSite(webSite);
		vo.setPhone(phone);
		vo.setPhone2(phone2);
		vo.setFax(fax);
		vo.setEmail(email);
		
		return vo;
	}

	@Override
	public boolean importData(ArrayList objs) throws ServerActionException {
		// The whole row list goes to the temporary manufacturer table; true is returned unless an
		// exception is thrown.
		CompanySettingServerActionManager.getInstance().importTempManufacture(objs);
		return true;
	}
}
