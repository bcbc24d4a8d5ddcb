/*
 * Supplies the material-specific parts of an import screen whose rows are ImportDataVO objects
 * wrapping a PartMaterialVO and held in a temporary store on the server. Paging, counting, update,
 * delete, existing and duplicate lookups, and the final importMaterial step each forward to the
 * CompanySettingServerActionManager singleton. getNotBasicData lists temporary rows from
 * findNotPartTempMaterial, and getNotBasicDateNote gives the inherited partNotExist text.
 * checkFormat only rejects negative sizes, and it reports every failing size at once.
 */
package com.obriren.bb2.gui.tools.importdata;

import com.obriren.bb2.common.ImportDataVO;
import com.obriren.bb2.common.PartMaterialVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.MaterialSizeUnitEditor;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.PartNumberEditor;
import com.obriren.bb2.gui.swing.PartTypeEditor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

public class ImportMaterialFromTemporaryUI extends AbstractImportDataFromTemporaryUI {

	@Override
	public String checkFormat(ImportDataVO o) {
		PartMaterialVO vo=(PartMaterialVO) o.getData();
		String error="";
		// None of these checks returns early, so messages build up. For example, a negative inner
		// diameter and a negative length give "Invalid Inner Diameter\nInvalid Length", while only
		// a negative outer diameter gives "\nInvalid Outer Diameter". Part type is not checked
		// here.
		if ( vo.getInnerDiameter().compareTo( BigDecimal.ZERO ) < 0 ) {
			error="Invalid Inner Diameter";
		}
		if ( vo.getOuterDiameter().compareTo( BigDecimal.ZERO ) < 0 ) {
			error+="\nInvalid Outer Diameter";
		}
		if ( vo.getLength().compareTo( BigDecimal.ZERO ) < 0 ) {
			error+="\nInvalid Length";
		}
		return error;
	}

	@Override
	public Collection getDataFromServer(int firstIndex, int maxLength)
			throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().findTempMaterial(firstIndex, maxLength);
	}

	@Override
	public int getDataSizeFromServer() throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().getTempMaterialCount();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public ArrayList<ElementAttribute> getElementAttributes() {
		ArrayList<ElementAttribute> attributes = new ArrayList();
		String temp;
		// Every column is a "bb2."-prefixed client property created through
		// HyperElementTable.createClientProperty with true, and it points into the wrapper's
		// "data." object.
		temp = "bb2.";
		ElementAttribute attribute = HyperElementTable.createClientProperty(temp + "data.pk.partNumber",
				EngineeringUtil.getString("PartMaterialListResult.Part"),true);
		// This builds the same "editor class name@part-type path" string as the file import
		// screen, using "data.pk.partType" because the row is the wrapper.
		attribute.setEditorClass((new StringBuilder(String.valueOf(PartNumberEditor.class.getName()))).append("@").append("data.pk.partType").toString());
		attributes.add(attribute);
		temp = "bb2.";
		attribute = HyperElementTable.createClientProperty(temp + "data.pk.partType",
				EngineeringUtil.getString("PartMaterialListResult.PartType"),true);
		// The part-type column is marked not editable, although it is still given a PartTypeEditor
		// class.
		attribute.setEditable(false);
		attribute.setEditorClass(PartTypeEditor.class.getName());
		attributes.add(attribute);
		temp = "bb2.";
		attributes.add(HyperElementTable.createClientProperty(temp + "data.material",EngineeringUtil.getString("ImportMaterialFromTemporaryUI.MATERIAL"),true));
		attributes.add(HyperElementTable.createClientProperty(temp + "data.type",EngineeringUtil.getString("PartMaterialListResult.Type"),true));
		// One MaterialSizeUnitEditor class name serves all three unit columns.
		String materialSizeUnitEditor = MaterialSizeUnitEditor.class.getName();
		// The three numeric columns use their own NumberRenderer instances; the unit columns use
		// only the editor.
		attributes.add(HyperElementTable.createClientProperty(temp + "data.innerDiameter",EngineeringUtil.getString("PartMaterialListResult.InnerDiameter"),true ,new NumberRenderer()));
		attributes.add(setEditorClass(HyperElementTable.createClientProperty(temp + "data.innerDiameterUnit",EngineeringUtil.getString("PartMaterialListResult.innerDiameterUnit"),true),materialSizeUnitEditor));
		attributes.add(HyperElementTable.createClientProperty(temp + "data.outerDiameter",EngineeringUtil.getString("PartMaterialListResult.OuterDiameter"),true ,new NumberRenderer()));
		attributes.add(setEditorClass(HyperElementTable.createClientProperty(temp + "data.outerDiameterUnit",EngineeringUtil.getString("PartMaterialListResult.outerDiameterUnit"),true),materialSizeUnitEditor));
		attributes.add(HyperElementTable.createClientProperty(temp + "data.length",EngineeringUtil.getString("PartMaterialListResult.Length"),true , new NumberRenderer()));
		attributes.add(setEditorClass(HyperElementTable.createClientProperty(temp + "data.lengthUnit",EngineeringUtil.getString("PartMaterialListResult.lengthUnit"),true),materialSizeUnitEditor));
		return attributes ;
	}

	@Override
	public boolean importData() throws ServerActionException {
		CompanySettingServerActionManager.getInstance().importMaterial();
		// Reports success unconditionally; a failed import reaches the caller only as a
		// ServerActionException.
		return true;
	}

	@Override
	public void deleteData(ImportDataVO vo) throws ServerActionException {
		// Deletion sends only vo.getIi(), while updateData sends the whole VO.
		CompanySettingServerActionManager.getInstance().deleteTempMaterial(vo.getIi());

	}

	@Override
	public void updateData(ImportDataVO vo) throws ServerActionException {
		CompanySettingServerActionManager.getInstance().updateTempMaterial(vo);
	}

	@Override
	public Collection<ImportDataVO> getAlreadyExistRecord()
			throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().findExistMaterial();
	}

	@Override
	public Collection<ImportDataVO> getDuplicateRecord()
			throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().findDuplicateTempMaterial();
	}

	@Override
	protected Collection<ImportDataVO> getNotBasicData()
			throws ServerActionException {
		// Returns the rows from the server call findNotPartTempMaterial, a lookup the manufacturer
		// screen does not override.
		return CompanySettingServerActionManager.getInstance().findNotPartTempMaterial();
	}

	@Override
	protected String getNotBasicDateNote() {
		// The text comes from the inherited partNotExist field.
		return partNotExist;
	}




}
