/*
 * Lists manufacturer part rows staged in the server's temporary MPN table, and lets the user edit
 * them, delete them one at a time or all at once, and import them. Paging, edits, deletes and
 * import all go through the CompanySettingServerActionManager singleton. Row problems come only
 * from checkFormat and from the server's getDataProblem map. The existing-record, duplicate and
 * missing-part lists return null.
 */
package com.obriren.bb2.gui.tools.importdata;

import com.obriren.bb2.common.ImportDataVO;
import com.obriren.bb2.common.PartManufacturerVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.ManufacturerEditor;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.PartNumberEditor;
import com.obriren.bb2.gui.swing.PartTypeEditor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import twaver.ElementAttribute;

/**
 * 从导入的临时表中读取制造商器件库数据
 * @see AbstractImportDataFromTemporaryUI
 */
public class ImportMPNFromTemporaryUI extends AbstractImportDataFromTemporaryUI {

	@Override
	public String checkFormat(ImportDataVO vo) {
		// The cast relies on the server filling each ImportDataVO's data with a
		// PartManufacturerVO.
		PartManufacturerVO pn = (PartManufacturerVO)vo.getData();
    	
		String q = pn.getQualityCode();
		String r = pn.getRatingCode();
		String mpn=pn.getManufacturerPartNumber();
		
		// A missing manufacturer part number is reported before the code lengths are checked; part
		// number, type and manufacturer ID aren't checked here, unlike in the file import.
		if(mpn != null && !mpn.isEmpty()){
			// Q is checked before R, so if both are longer than one character only Q is reported.
			if (q != null && q.length() > 1) {
				return GeneralUtil.getString("ImportMPNFromFileUI.Lengthofshouldbeone", 
						EngineeringUtil.getString("PartManufacturerTable.Column.Q"));
			} else if (r != null && r.length() > 1) {
				return GeneralUtil.getString("ImportMPNFromFileUI.Lengthofshouldbeone", 
						EngineeringUtil.getString("PartManufacturerTable.Column.R"));
			} else {
				// An empty string means the row has no format problem.
				return "";
			}
    	} else {
    		return GeneralUtil.getString("ImportMPNFromFileUI.ManufacturerPartNumberisempty");
    	}
	}

	@Override
	public Collection getDataFromServer(int firstIndex, int maxLength) throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().findTempMPN(firstIndex, maxLength);
	}

	@Override
	public int getDataSizeFromServer() throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().getTempMPNCount();
	}

	@Override
	public ArrayList<ElementAttribute> getElementAttributes() {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

		// 料号
		ElementAttribute attribute = createColumn("pk.partNumber", //$NON-NLS-1$
				EngineeringUtil.getString("PartBasicInfo.PartNumber")); 
        attribute.setEditorClass(PartNumberEditor.class.getName() + "@" + "data.pk.partType");
        attributes.add(attribute);
        
		// 类型
		attribute = createColumn("pk.partType", //$NON-NLS-1$
				EngineeringUtil.getString("PartBasicInfo.PartType")); 
        attribute.setEditorClass(PartTypeEditor.class.getName());
        attributes.add(attribute);
		
		// 制造商ID
		attribute = createColumn("manufacturerId", //$NON-NLS-1$
				EngineeringUtil.getString("PartManufacturerTable.Column.ID")); 
        attribute.setEditorClass(ManufacturerEditor.class.getName());
        attributes.add(attribute);
		
		// 质量代码/等级
		attributes.add(HyperElementTable.createClientProperty("bb2.data.qualityCode", 
				EngineeringUtil.getString("PartManufacturerTable.Column.Q"), //$NON-NLS-1$
				true, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.data.ratingCode", 
				EngineeringUtil.getString("PartManufacturerTable.Column.R"), //$NON-NLS-1$
				true, new CenteredRenderer()));
		
		// P/S属性
		attributes.add(HyperElementTable.createClientProperty("bb2.data.preferredPo", 
				EngineeringUtil.getString("PartManufacturerTable.Column.P"), //$NON-NLS-1$
				true, Boolean.class));
		attributes.add(HyperElementTable.createClientProperty("bb2.data.preferredSo", 
				EngineeringUtil.getString("PartManufacturerTable.Column.S"), //$NON-NLS-1$
				true, Boolean.class));

		// 制造商料号&版本
		attributes.add(createColumn("manufacturerPartNumber", //$NON-NLS-1$
				EngineeringUtil.getString("PartManufacturerTable.Column.Mfr_PartNumber"))); 
		attributes.add(createColumn("manufacturerPartRev", //$NON-NLS-1$
				EngineeringUtil.getString("PartManufacturerTable.Column.Mfr_Rev"))); 

		// 备注
		attributes.add(HyperElementTable.createClientProperty("bb2.data.remarks", 
				EngineeringUtil.getString("PartManufacturerTable.Column.Remark"), //$NON-NLS-1$
				true, true));
		
		return attributes;
	}

	/**
	 * Turning this on enables the clear-all action handled by clearData.
	 */
	@Override
	protected boolean isDeleteable() {
		// 可以一次性删除所有的导入信息
		return true;
	}

	@Override
	protected void clearData() throws ServerActionException {
		// Passes -1 in place of a row's getIi value for the clear-all action; refresh() then
		// reloads the table from the server.
		CompanySettingServerActionManager.getInstance().deleteTempMPN(-1);
		refresh();
	}
	
	@Override
	public boolean importData() throws ServerActionException {
		CompanySettingServerActionManager.getInstance().importMPN();
		return true;
	}

	@Override
	public void deleteData(ImportDataVO vo) throws ServerActionException {
		// A single row is deleted by its getIi value.
		CompanySettingServerActionManager.getInstance().deleteTempMPN(vo.getIi());
	}

	@Override
	public void updateData(ImportDataVO vo) throws ServerActionException {
		CompanySettingServerActionManager.getInstance().updateTempMPN(vo);
	}

	@Override
	public Collection<ImportDataVO> getAlreadyExistRecord() throws ServerActionException {
		// Returns null: no already-existing list is fetched for MPN rows.
		return null;
	}

	@Override
	public Collection<ImportDataVO> getDuplicateRecord() throws ServerActionException {
		// Returns null: duplicates are not listed for MPN rows.
		return null;
	}

	@Override
	protected Collection<ImportDataVO> getNotBasicData() throws ServerActionException {
		// Returns null: rows with a missing part are not listed here.
		return null;
	}

	@Override
	protected HashMap<Integer, String> getDataProblem() throws ServerActionException {
		// The server returns the problems as a map from an Integer key to a message.
		return CompanySettingServerActionManager.getInstance().findTempMPNDataProblem();
	}

}
