/*
 * Turns spreadsheet rows read through jxl into PartMaterialVO objects, defines the table columns
 * that show them, validates each one, and sends the accepted list to the server's temporary
 * material store. getRowDataFromFile reads ten fixed cell columns per row and fills gaps with
 * defaults: part type "P/A", number 0, unit "MM". checkFormat then rejects negative sizes and part
 * types missing from EngineeringConst.getPartTypes(). importData passes the whole list to
 * importTempMaterial in one call.
 */
package com.obriren.bb2.gui.tools.importdata;

import com.obriren.bb2.common.PartMaterialVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.MaterialSizeUnitEditor;
import com.obriren.bb2.gui.eng.EngineeringConst;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.PartNumberEditor;
import com.obriren.bb2.gui.swing.PartTypeEditor;

import java.math.BigDecimal;
import java.util.ArrayList;

import jxl.Sheet;

import twaver.ElementAttribute;

public class ImportMaterialFromFileUI extends AbstractImportDataFromFileUI{


	@Override
	public String checkFormat(BB2Node node){
		// Every check returns as soon as it fails, so only one message is reported. For example,
		// an inner diameter of -1 returns "Invalid Inner Diameter" and the outer diameter, length
		// and part type are never examined.
		PartMaterialVO vo=(PartMaterialVO)node.getUserObject();
		String error="";
		if ( vo.getInnerDiameter().compareTo( BigDecimal.ZERO ) < 0 ) {
			error="Invalid Inner Diameter";
			return error;
		}
		if ( vo.getOuterDiameter().compareTo( BigDecimal.ZERO ) < 0 ) {
			error+="\nInvalid Outer Diameter";
			return error;
		}
		if ( vo.getLength().compareTo( BigDecimal.ZERO ) < 0 ) {
			error+="\nInvalid Length";
			return error;
		}
		String partType=vo.getPk().getPartType();
		String[] types = EngineeringConst.getPartTypes();
		boolean partTypeExist=false;
		// The match uses equals, so it is case-sensitive; part types read by getRowDataFromFile
		// are already upper-cased.
		for (String type:types){
			if(type.equals(partType)){
				partTypeExist=true;
				break;
			}
		}
		if(!partTypeExist){
			// paNotExist is inherited, so the text shown for an unknown part type is set in the
			// base class.
			error+=("\n"+paNotExist);
			return error;
		}
		return error;
	}

	@Override
	public ArrayList<ElementAttribute> getElementAttributes() {
		ArrayList<ElementAttribute> attributes = new ArrayList();
		String temp;
		ElementAttribute attribute =createAttribute("pk.partNumber", EngineeringUtil.getString("PartMaterialListResult.Part"));
		// The editor class string is the PartNumberEditor class name, then "@", then the part-type
		// property path "pk.partType".
		temp = PartNumberEditor.class.getName() + "@" + "pk.partType";
		attribute.setEditorClass(temp);
		attributes.add(attribute);
		attribute =createAttribute("pk.partType",EngineeringUtil.getString("PartMaterialListResult.PartType"));
		attribute.setEditorClass(PartTypeEditor.class.getName());
		attributes.add(attribute);
		attributes.add(createAttribute("material",EngineeringUtil.getString("PartMaterialListResult.MATERIAL")));
		attributes.add(createAttribute("type",EngineeringUtil.getString("PartMaterialListResult.Type")));
		attributes.add(createAttribute("innerDiameter", EngineeringUtil.getString("PartMaterialListResult.InnerDiameter"), new NumberRenderer()));
		// The same MaterialSizeUnitEditor class name is reused for all three unit columns.
		temp =MaterialSizeUnitEditor.class.getName();
		attributes.add(setEditorClass(createAttribute("innerDiameterUnit",
											EngineeringUtil.getString("PartMaterialListResult.innerDiameterUnit")),temp));
		attributes.add(createAttribute("outerDiameter", EngineeringUtil.getString("PartMaterialListResult.OuterDiameter"), new NumberRenderer()));
		attributes.add(setEditorClass(createAttribute("outerDiameterUnit",
							EngineeringUtil.getString("PartMaterialListResult.outerDiameterUnit")),temp));
		attributes.add(createAttribute("length", EngineeringUtil.getString("PartMaterialListResult.Length"), new NumberRenderer()));
		attributes.add(setEditorClass(createAttribute("lengthUnit",
										EngineeringUtil.getString("PartMaterialListResult.lengthUnit")),temp));

		return attributes;
	}

	@Override
	public Object getRowDataFromFile(Sheet sheet, int row) throws Exception {
		PartMaterialVO vo=new PartMaterialVO();

		// The cell layout is fixed: 0 part number, 1 part type, 2 material, 3 type, 4 inner
		// diameter, 5 its unit, 6 outer diameter, 7 its unit, 8 length, 9 its unit.
		String partNumber=sheet.getCell(0, row).getContents();
		// The part number is upper-cased, and null becomes the empty string.
		partNumber=(partNumber==null)?"":partNumber.toUpperCase();
		String partType=sheet.getCell(1, row).getContents();
		// A blank part type becomes "P/A"; any other value is upper-cased, so "p/a" and "P/A" end
		// up the same.
		partType=(partType==null ||partType.isEmpty())?"P/A":partType.toUpperCase();

		String material=sheet.getCell(2, row).getContents();
		String type=sheet.getCell(3, row).getContents();
		String inner=sheet.getCell(4,row).getContents();
		String innerUnit=sheet.getCell(5, row).getContents();
		String outter=sheet.getCell(6,row).getContents();
		String outterUnit=sheet.getCell(7, row).getContents();
		String len=sheet.getCell(8,row).getContents();
		String lengthUnit =sheet.getCell(9, row).getContents();

		// Blank numeric cells become "0" before ClientUtil.getStringNumber. If the string it
		// returns is not a valid number, the BigDecimal constructor throws NumberFormatException,
		// and that exception leaves this method.
		BigDecimal outDiameter=new BigDecimal(ClientUtil.getStringNumber((outter==null || outter.isEmpty())?"0":outter));
		BigDecimal innerDiameter=new BigDecimal(ClientUtil.getStringNumber((inner==null||inner.isEmpty())?"0":inner));
		BigDecimal length=new BigDecimal(ClientUtil.getStringNumber((len==null||len.isEmpty())?"0":len));
		// Units are normalised after the numbers are parsed; the unit never changes the numeric
		// value.
		outterUnit=setDefaultUnit(outterUnit);
		innerUnit=setDefaultUnit(innerUnit);
		lengthUnit=setDefaultUnit(lengthUnit);
		vo.setPk(new PartPK(partNumber,partType));
		vo.setMaterial(material);
		vo.setType(type);
		vo.setInnerDiameter(innerDiameter);
		vo.setInnerDiameterUnit(innerUnit);
		vo.setOuterDiameter(outDiameter);
		vo.setOuterDiameterUnit(outterUnit);
		vo.setLength(length);
		vo.setLengthUnit(lengthUnit);
		return vo;
	}



	/**
	 * Normalizes a size unit to upper case, falling back to "MM" when it is empty or unknown.
	 */
	private String setDefaultUnit(String unit) {
		if(unit==null || unit.isEmpty())
			unit ="MM";
		// The allowed units are rebuilt on every call and compared after upper-casing. For
		// example, "cm" becomes "CM", "KM" becomes "MM", and null becomes "MM".
		ArrayList<String> model = new ArrayList<String>();
		model.add("MM");
		model.add("FT");
		model.add("IN");
		model.add("M");
		model.add("CM");
		unit=unit.toUpperCase();
		if(!model.contains(unit))
			unit="MM";
		return unit;
	}

	@Override
	public boolean importData(ArrayList objs) throws ServerActionException {
		// Reports success unconditionally; a failure reaches the caller only as a
		// ServerActionException.
		CompanySettingServerActionManager.getInstance().importTempMaterial(objs);
		return true;
	}


}
