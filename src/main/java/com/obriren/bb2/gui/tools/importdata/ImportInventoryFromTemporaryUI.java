/*
 * Shows inventory rows staged in the server's temporary import table, lets the user edit or delete
 * them, and moves them into inventory on import. Every hook the base class calls goes straight to
 * the CompanySettingServerActionManager singleton: paging through getDataFromServer and
 * getDataSizeFromServer, row edits through updateData and deleteData, and problem lists through
 * getAlreadyExistRecord, getDuplicateRecord and getNotBasicData. getElementAttributes builds the
 * table columns from property paths into each ImportDataVO's data object.
 */
package com.obriren.bb2.gui.tools.importdata;

import com.obriren.bb2.common.ImportDataVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.PartNumberEditor;
import com.obriren.bb2.gui.swing.PartTypeEditor;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

/**
 * 从导入的临时表中读取库存数据
 * @see AbstractImportDataFromTemporaryUI
 */
public class ImportInventoryFromTemporaryUI extends AbstractImportDataFromTemporaryUI {

	/**
	 * Returns null for every row, so this class never raises a format error; inventory rows are
	 * flagged only by the server-side problem lists below.
	 */
	@Override
	public String checkFormat(ImportDataVO vo) {
		// 没有格式问题
		return null;
	}

	@Override
	public Collection getDataFromServer(int firstIndex, int maxLength) throws ServerActionException {
		// firstIndex and maxLength give the page window; the count from getDataSizeFromServer is
		// fetched separately.
		return CompanySettingServerActionManager.getInstance().findTempInventory(firstIndex, maxLength);
	}

	@Override
	public int getDataSizeFromServer() throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().getTempInventoryCount();
	}

	@Override
	public ArrayList<ElementAttribute> getElementAttributes() {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		
		ElementAttribute attribute = createColumn("data.partOnhandVo.pk.partNumber", 
				EngineeringUtil.getString("PartBasicInfo.PartNumber")); //$NON-NLS-1$
		// The editor class string carries the part-type property path after "@", which ties the
		// part-number editor to the part type of the same row.
		attribute.setEditorClass(PartNumberEditor.class.getName() + "@" + "data.partOnhandVo.pk.partType");
		attributes.add(attribute);
		
		attribute = createColumn("data.partOnhandVo.pk.partType", 
				EngineeringUtil.getString("PartBasicInfo.PartType")); //$NON-NLS-1$
		// The part type can't be edited in this table.
		attribute.setEditable(false);
		attribute.setEditorClass(PartTypeEditor.class.getName());
		attributes.add(attribute);
		
		attributes.add(createColumn("data.partOnhandVo.pk.location", 
				EngineeringUtil.getString("ImportInventoryFromFileUI.Location"), true)); //$NON-NLS-1$
		
		attributes.add(createColumn("data.partOnhandVo.onHandQuantity", 
				EngineeringUtil.getString("ImportInventoryFromFileUI.Qty"))); //$NON-NLS-1$
		
		// The cost column is drawn with ControlledDecimalRenderer rather than the default
		// renderer.
		attributes.add(createColumn("data.averageCost", 
				EngineeringUtil.getString("ImportInventoryFromFileUI.Cost"), new ControlledDecimalRenderer())); //$NON-NLS-1$
		
		return attributes;
	}

	@Override
	public boolean importData() throws ServerActionException {
		// No rows are passed, because the server imports from its own temporary table; true is
		// returned whenever no exception is thrown.
		CompanySettingServerActionManager.getInstance().importInventory();
		return true;
	}

	@Override
	public void deleteData(ImportDataVO vo) throws ServerActionException {
		// Rows are deleted by their getIi value, not by part key.
		CompanySettingServerActionManager.getInstance().deleteTempInventory(vo.getIi());
	}

	@Override
	public void updateData(ImportDataVO vo) throws ServerActionException {
		CompanySettingServerActionManager.getInstance().updateTempInventory(vo);
	}

	@Override
	public Collection<ImportDataVO> getAlreadyExistRecord() throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().findExistInventory();
	}

	@Override
	public Collection<ImportDataVO> getDuplicateRecord() throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().findDuplicateTempInventory();
	}

	@Override
	protected Collection<ImportDataVO> getNotBasicData() throws ServerActionException {
		// Staged rows that getNotBasicDateNote below marks with the partNotExist note.
		return CompanySettingServerActionManager.getInstance().findNotPartInventory();
	}

	@Override
	protected String getNotBasicDateNote() {
		return partNotExist;
	}
}
