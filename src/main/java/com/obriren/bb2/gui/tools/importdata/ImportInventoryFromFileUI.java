/*
 * Reads on-hand inventory rows from a spreadsheet into PartOnhandWithAverageCostResult objects and
 * sends the list to the server through importTempInventory. Each object holds a PartOnhandVO keyed
 * by part number, part type and location, plus an average cost. getElementAttributes exposes these
 * nested fields as table columns, with part number and part type edited through dedicated editors.
 */
package com.obriren.bb2.gui.tools.importdata;

import com.obriren.bb2.common.PartOnhandPK;
import com.obriren.bb2.common.PartOnhandVO;
import com.obriren.bb2.common.PartOnhandWithAverageCostResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.PartNumberEditor;
import com.obriren.bb2.gui.swing.PartTypeEditor;

import java.math.BigDecimal;
import java.util.ArrayList;

import jxl.Sheet;

import twaver.ElementAttribute;

public class ImportInventoryFromFileUI extends AbstractImportDataFromFileUI {

	@Override
	public String checkFormat(BB2Node node) {
		return null;
	}

	@Override
	public ArrayList<ElementAttribute> getElementAttributes() {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		ElementAttribute attribute = createAttribute("partOnhandVo.pk.partNumber", EngineeringUtil.getString("PartBasicInfo.PartNumber"));
		attribute.setEditorClass(PartNumberEditor.class.getName());
		attributes.add(attribute);
		attribute = createAttribute("partOnhandVo.pk.partType", EngineeringUtil.getString("PartBasicInfo.PartType"));
		attribute.setEditorClass(PartTypeEditor.class.getName());
		attributes.add(attribute);
		attributes.add(createAttribute("partOnhandVo.pk.location", EngineeringUtil.getString("ImportInventoryFromFileUI.Location"), true));
		attributes.add(createAttribute("partOnhandVo.onHandQuantity", EngineeringUtil.getString("ImportInventoryFromFileUI.Qty")));
		// Cost sits on the outer result rather than on the PartOnhandVO, so its path has no
		// partOnhandVo prefix; ControlledDecimalRenderer formats it.
		attributes.add(createAttribute("averageCost", EngineeringUtil.getString("ImportInventoryFromFileUI.Cost"),new ControlledDecimalRenderer()));
		return attributes;
	}

	@Override
	public Object getRowDataFromFile(Sheet sheet, int row) throws Exception {
		PartOnhandWithAverageCostResult vo = new PartOnhandWithAverageCostResult();
		String partNumber = sheet.getCell(0, row).getContents();
		String partType = sheet.getCell(1, row).getContents();
		String location = sheet.getCell(2, row).getContents();
		BigDecimal qty = new BigDecimal(ClientUtil.getStringNumber(sheet.getCell(3, row).getContents()));
		BigDecimal cost = new BigDecimal(ClientUtil.getStringNumber(sheet.getCell(4, row).getContents()));
		PartOnhandVO onHandVO = new PartOnhandVO();
		onHandVO.setOnHandQuantity(qty);
		onHandVO.setPk(new PartOnhandPK(partNumber, partType, location));
		vo.setAverageCost(cost);
		vo.setPartOnhandVo(onHandVO);
		return vo;
	}

	@Override
	public boolean importData(ArrayList objs) throws ServerActionException {
		CompanySettingServerActionManager.getInstance().importTempInventory(objs);
		return true;
	}

}
