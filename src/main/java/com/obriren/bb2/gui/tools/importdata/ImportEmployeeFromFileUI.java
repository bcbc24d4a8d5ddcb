/*
 * Reads employee records from a spreadsheet, one EmployeeCardVO per row, shows them in an editable
 * table, checks each row, and sends the whole list to the server with importTempEmployee.
 * getRowDataFromFile maps fixed column positions to fields, getElementAttributes exposes those
 * fields as table columns through "bb2." property paths on the node's EmployeeCardVO, and
 * checkFormat validates what the table holds.
 */
package com.obriren.bb2.gui.tools.importdata;

import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;

import jxl.Sheet;

import twaver.ElementAttribute;

public class ImportEmployeeFromFileUI extends AbstractImportDataFromFileUI {

	@Override
	public String checkFormat(BB2Node node) {
		String error = "";
		EmployeeCardVO vo = (EmployeeCardVO) node.getUserObject();
		String id = vo.getId();
		if (id == null || id.isEmpty()) {
			error += "ID should not be null, ";
		} else if (id.length() > 20) {
			error += "\nID should not more than 20 characters";
		}
		String firstName = vo.getFirstName();
		if (firstName == null || firstName.isEmpty()) {
			error += "\nFirst Name should not be null, ";
		}
		String lastName = vo.getLastName();
		if (lastName == null || lastName.isEmpty()) {
			error += "\nLast Name should not be null, ";
		}
		String userName = vo.getUserName();
		if (userName == null || userName.isEmpty()) {
			error += "\nUser Name should not be null, ";
		}
		return error;
	}

	@Override
	public ArrayList<ElementAttribute> getElementAttributes() {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		String prefix = "bb2.";
		attributes.add(HyperElementTable.createClientProperty(prefix + "id", getI18NString("ID"), true));
		attributes.add(HyperElementTable.createClientProperty(prefix + "firstName", getI18NString("FirstName"), true));
		attributes.add(HyperElementTable.createClientProperty(prefix + "lastName", getI18NString("LastName"), true));
		attributes.add(HyperElementTable.createClientProperty(prefix + "userName", StringUtil.removeLastColon(HumanResourceUtil.getString("EmployeeUIGeneralPane.EmployeeSystemUserName")), true));
		attributes.add(HyperElementTable.createClientProperty(prefix + "gender", StringUtil.removeLastColon(HumanResourceUtil.getString("EmployeeUIGeneralPane.Gender")), true));
		attributes.add(HyperElementTable.createClientProperty(prefix + "department", getI18NString("Department"), true));
		attributes.add(HyperElementTable.createClientProperty(prefix + "position", StringUtil.removeLastColon(HumanResourceUtil.getString("EmployeeUIGeneralPane.Position")), true));
		attributes.add(HyperElementTable.createClientProperty(prefix + "phone", StringUtil.removeLastColon(HumanResourceUtil.getString("EmployeeUIGeneralPane.EmployeePhone")), true));
		attributes.add(HyperElementTable.createClientProperty(prefix + "idCard", StringUtil.removeLastColon(HumanResourceUtil.getString("EmployeeUIGeneralPane.IDCard")), true, true));
		return attributes;
	}

	@Override
	public Object getRowDataFromFile(Sheet sheet, int row) throws Exception {
		EmployeeCardVO vo = new EmployeeCardVO();
		String id = sheet.getCell(0, row).getContents();
		String firstName = sheet.getCell(1, row).getContents();
		String lastName = sheet.getCell(2, row).getContents();
		String systemUserName = sheet.getCell(3, row).getContents();
		String gender = sheet.getCell(4, row).getContents();
		// Gender must be exactly "0" or "1"; anything else, including a blank cell, throws and no
		// record is built for the row. A "0" is stored as true and a "1" as false.
		if (!"0".equals(gender) && !"1".equals(gender)) {
			throw new Exception("Gender should be 0 or 1");
		}
		String department = sheet.getCell(5, row).getContents();
		String position = sheet.getCell(6, row).getContents();
		String phone = sheet.getCell(7, row).getContents();
		String idCard = sheet.getCell(8, row).getContents();

		vo.setId(id);
		vo.setFirstName(firstName);
		vo.setLastName(lastName);
		vo.setGender("0".equals(gender));
		vo.setDepartment(department);
		vo.setPosition(position);
		vo.setPhone(phone);
		vo.setIdCard(idCard);
		vo.setUserName(systemUserName);
		return vo;
	}

	@Override
	public boolean importData(ArrayList objs) throws ServerActionException {
		CompanySettingServerActionManager.getInstance().importTempEmployee(objs);
		return true;
	}

	/**
	 * Label keys are looked up under the "EmployeeCard." prefix, so "ID" resolves
	 * "EmployeeCard.ID".
	 */
	private static String getI18NString(String key) {
		return HumanResourceUtil.getString("EmployeeCard." + key);
	}

}
