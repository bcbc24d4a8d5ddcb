/*
 * Shows employee rows staged on the server for import, lets the user correct or delete them, and
 * then asks the server to import them. Rows arrive a page at a time through getDataFromServer,
 * with the total from getDataSizeFromServer. Each row is an ImportDataVO wrapping an
 * EmployeeCardVO, which checkFormat validates and which the table columns reach through the data
 * property. Edits and deletions go straight to the server, deletions keyed by the row's Ii value,
 * and getAlreadyExistRecord and getDuplicateRecord ask the server for rows that clash with
 * existing employees or with other staged employees.
 */
package com.obriren.bb2.gui.tools.importdata;

import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.ImportDataVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

public class ImportEmployeeFromTemporaryUI extends AbstractImportDataFromTemporaryUI {

	@Override
	public String checkFormat(ImportDataVO importVO) {
		String error = "";
		EmployeeCardVO vo = (EmployeeCardVO) importVO.getData();
		String id = vo.getId();
		if (id == null || id.isEmpty()) {
			error += "ID should not be null, ";
		} 
		else if (id.length() > 20) {
			error += "\nID should not more than 20 characters";
		} 
		String firstName = vo.getFirstName();
		if (firstName == null || firstName.isEmpty()) {
			error += "First Name should not be null, ";
		}
		String lastName = vo.getLastName();
		if (lastName == null || lastName.isEmpty()) {
			error += "Last Name should not be null, ";
		}
		String userName = vo.getUserName();
		if (userName == null || userName.isEmpty()) {
			error += "User Name should not be null, ";
		}
		return error;
	}

	@Override
	public Collection getDataFromServer(int firstIndex, int maxLength) throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().findTempEmployee(firstIndex, maxLength);
	}

	@Override
	public int getDataSizeFromServer() throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().getTempEmployeeCount();
	}

	@Override
	public ArrayList<ElementAttribute> getElementAttributes() {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		String prefix = "bb2.";
		// The "data." segment walks from the ImportDataVO to its wrapped EmployeeCardVO, the same
		// object checkFormat reads through getData.
		attributes.add(HyperElementTable.createClientProperty(prefix + "data.id", getI18NString("ID"), true));
		attributes.add(HyperElementTable.createClientProperty(prefix + "data.firstName", getI18NString("FirstName"), true));
		attributes.add(HyperElementTable.createClientProperty(prefix + "data.lastName", getI18NString("LastName"), true));
		attributes.add(HyperElementTable.createClientProperty(prefix + "data.userName", StringUtil.removeLastColon(HumanResourceUtil.getString("EmployeeUIGeneralPane.EmployeeSystemUserName")), true));
		attributes.add(HyperElementTable.createClientProperty(prefix + "data.gender", StringUtil.removeLastColon(HumanResourceUtil.getString("EmployeeUIGeneralPane.Gender")), true));
		attributes.add(HyperElementTable.createClientProperty(prefix + "data.department", getI18NString("Department"), true));
		attributes.add(HyperElementTable.createClientProperty(prefix + "data.position", StringUtil.removeLastColon(HumanResourceUtil.getString("EmployeeUIGeneralPane.Position")), true));
		attributes.add(HyperElementTable.createClientProperty(prefix + "data.phone", StringUtil.removeLastColon(HumanResourceUtil.getString("EmployeeUIGeneralPane.EmployeePhone")), true));
		attributes.add(HyperElementTable.createClientProperty(prefix + "data.idCard", StringUtil.removeLastColon(HumanResourceUtil.getString("EmployeeUIGeneralPane.IDCard")), true, true));
		return attributes;
	}

	@Override
	public boolean importData() throws ServerActionException {
		CompanySettingServerActionManager.getInstance().importEmployee();
		return true;
	}

	@Override
	public void deleteData(ImportDataVO vo) throws ServerActionException {
		CompanySettingServerActionManager.getInstance().deleteTempEmployee(vo.getIi());
	}

	@Override
	public void updateData(ImportDataVO vo) throws ServerActionException {
		CompanySettingServerActionManager.getInstance().updateTempEmployee(vo);
	}
	private static String getI18NString(String key) {
		return HumanResourceUtil.getString("EmployeeCard." + key);
	}

	@Override
	public Collection<ImportDataVO> getAlreadyExistRecord() throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().findExistEmployee();
	}

	@Override
	public Collection<ImportDataVO> getDuplicateRecord() throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().findDuplicateTempEmployee();
	}

}
