/*
 * Reads manufacturer part rows from a jxl spreadsheet, builds one PartManufacturerVO per row,
 * checks each row in its table node, and sends the rows to the server's temporary MPN table.
 * getRowDataFromFile reads ten fixed columns (0 part number through 9 remarks), changes their case
 * and gives each row a manufacturer item number from the map field. That map keeps its counts
 * between calls on the same instance, so rows must be read in file order for the numbers to follow
 * the file. checkFormat returns the first problem it finds, or an empty string. No duplicate check
 * is done.
 */
package com.obriren.bb2.gui.tools.importdata;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.PartManufacturerPK;
import com.obriren.bb2.common.PartManufacturerVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.ManufacturerEditor;
import com.obriren.bb2.gui.eng.EngineeringConst;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.PartNumberEditor;
import com.obriren.bb2.gui.swing.PartTypeEditor;

import java.util.ArrayList;
import java.util.HashMap;

import jxl.Sheet;

import twaver.ElementAttribute;

/**
 * 从导入的文件中读取并导入制造商库中的数据
 * @see AbstractImportDataFromFileUI
 */
public class ImportMPNFromFileUI extends AbstractImportDataFromFileUI{
	/** 料号(key)与下一个制造商序号(value)，使同一P/N的各行依次编号*/
	private HashMap<PartPK,Byte> map = new HashMap<PartPK,Byte>();
	
	@Override
    public String checkFormat(BB2Node node){
    
    	// The cast relies on the node holding a PartManufacturerVO of the kind getRowDataFromFile
    	// builds.
    	PartManufacturerVO vo=(PartManufacturerVO)node.getUserObject();
    	
    	String error = "";
    	
    	String pn = vo.getPk().getPartNumber();
    	// A missing part number is reported before any other check.
    	if (pn != null && !pn.isEmpty()) {
    		String pa = vo.getPk().getPartType();
    		String partTypes[] = EngineeringConst.getPartTypes();
    		boolean isValidPartType = false;
    		// The type must exactly equal one of EngineeringConst.getPartTypes(); the match is
    		// case-sensitive, so the uppercasing in getRowDataFromFile matters.
    		for (String s:partTypes) {
    			if (s.equals(pa)) {
    				isValidPartType = true;
    				break;
    			}
    		}
    		if (!isValidPartType) {
    			// error is still empty here, so the result is just paNotExist.
    			error += paNotExist;
    			return error;
    		}
    	}else {
    		return pnIsEmpty;
    	}
	    
    	String mid=vo.getManufacturerId();
    	if(mid == null || mid.isEmpty()){
    		return GeneralUtil.getString("ImportMPNFromFileUI.ManufacturerIdisempty");
    	}

    	String mpn=vo.getManufacturerPartNumber();
    	if(mpn == null || mpn.isEmpty()){
    		return GeneralUtil.getString("ImportMPNFromFileUI.ManufacturerPartNumberisempty");
    	}
    	
		String q = vo.getQualityCode();
		String r = vo.getRatingCode();
		// Quality and rating codes may be at most one character long; Q is checked first, so a row
		// where both are too long reports only Q.
		if (q != null && q.length() > 1) {
			return GeneralUtil.getString("ImportMPNFromFileUI.Lengthofshouldbeone",
					EngineeringUtil.getString("PartManufacturerTable.Column.Q"));
		} else if (r != null && r.length() > 1) {
			return GeneralUtil.getString("ImportMPNFromFileUI.Lengthofshouldbeone",
					EngineeringUtil.getString("PartManufacturerTable.Column.R"));
		}
    	
		// Reaching this line, error is still "", which means the row has no problem.
		return error;
    }

	@Override
	public ArrayList<ElementAttribute> getElementAttributes() {

		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		
		// 料号
		ElementAttribute attribute = createAttribute("pk.partNumber", EngineeringUtil.getString("PartBasicInfo.PartNumber")); //$NON-NLS-1$
        // Same "@" pattern as before: the part-number editor is given the "pk.partType" path of
        // this row.
        attribute.setEditorClass(PartNumberEditor.class.getName() + "@" + "pk.partType");
        attributes.add(attribute);

		// 类型
		attribute = createAttribute("pk.partType", EngineeringUtil.getString("PartBasicInfo.PartType")); //$NON-NLS-1$
        attribute.setEditorClass(PartTypeEditor.class.getName());
        attributes.add(attribute);
		
		// 制造商ID
		attribute = createAttribute("manufacturerId", EngineeringUtil.getString("PartManufacturerTable.Column.ID")); //$NON-NLS-1$
        attribute.setEditorClass(ManufacturerEditor.class.getName());
        attributes.add(attribute);
		
		// 质量代码/等级
		attributes.add(HyperElementTable.createClientProperty("bb2.qualityCode", EngineeringUtil.getString("PartManufacturerTable.Column.Q"), //$NON-NLS-1$
				true, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.ratingCode", EngineeringUtil.getString("PartManufacturerTable.Column.R"), //$NON-NLS-1$
				true, new CenteredRenderer()));
		
		// P/S属性
		attributes.add(HyperElementTable.createClientProperty("bb2.preferredPo", EngineeringUtil.getString("PartManufacturerTable.Column.P"), //$NON-NLS-1$
				true, Boolean.class));
		attributes.add(HyperElementTable.createClientProperty("bb2.preferredSo", EngineeringUtil.getString("PartManufacturerTable.Column.S"), //$NON-NLS-1$
				true, Boolean.class));

		// 制造商料号&版本
		attributes.add(createAttribute("manufacturerPartNumber", EngineeringUtil.getString("PartManufacturerTable.Column.Mfr_PartNumber"))); //$NON-NLS-1$
		attributes.add(createAttribute("manufacturerPartRev", EngineeringUtil.getString("PartManufacturerTable.Column.Mfr_Rev"))); //$NON-NLS-1$

		// 备注
		attributes.add(HyperElementTable.createClientProperty("bb2.remarks", EngineeringUtil.getString("PartManufacturerTable.Column.Remark"), //$NON-NLS-1$
				true, true));
		
		return attributes;
	}

	@Override
	public Object getRowDataFromFile(Sheet sheet, int row) throws Exception {
		
		PartManufacturerVO vo = new PartManufacturerVO();
		PartManufacturerPK pk = new PartManufacturerPK();
		
		// 料号
		String pn = getCellContents(sheet, 0, row).toUpperCase();
		// 类型
		String pa = getCellContents(sheet, 1, row);
		// A blank type cell defaults to "P/A"; any other value is uppercased.
		pa = BB2Util.isNotEmptyString(pa)? pa.toUpperCase() : "P/A";
		// 制造商ID
		String manufacturerId = getCellContents(sheet, 2, row).toUpperCase();
		// 质量代码/等级
		String qcode = getCellContents(sheet, 3, row).toLowerCase();
		// The quality code above is lowercased, while the rating code is uppercased.
		String rcode = getCellContents(sheet, 4, row).toUpperCase();
		// P属性、S属性
		boolean preferredPo = getCellContents(sheet, 5, row) != null 
				&& !getCellContents(sheet, 5, row).isEmpty();
		// As with P, any non-empty text in the S cell counts as true, for example "x" or "N".
		boolean preferredSo = getCellContents(sheet, 6, row) != null 
				&& !getCellContents(sheet, 6, row).isEmpty();
		// 制造商零件号
		String mpn = getCellContents(sheet, 7, row);
		// 制造商零件版本
		String mpr=getCellContents(sheet,8,row).toUpperCase();
		// 备注
		String remarks = getCellContents(sheet, 9, row).toUpperCase();
		
		// A new key gets item 1 and the map stores 2 for it. A later row for that key takes the
		// stored value and stores one more. For example, three rows for the same P/N and type get
		// items 1, 2 and 3, and the map ends at 4.
		byte item = 1;
		PartPK partPK = new PartPK(pn,pa);
		// The key is the uppercased part number together with the defaulted, uppercased type, so
		// "ab1" and "AB1" share one counter.
		Byte b = this.map.get(partPK);
		if(b == null) {
			this.map.put(partPK, (byte)2);
		} else {
			item = b;
			b++;
			this.map.put(partPK, b);
		}
		
		pk.setManufacturerItem(item);
		pk.setPartNumber(pn);
		pk.setPartType(pa);

		vo.setPk(pk);
		vo.setManufacturerId(manufacturerId);
		vo.setQualityCode(qcode);
		vo.setRatingCode(rcode);
		vo.setPreferredPo(preferredPo);
		vo.setPreferredSo(preferredSo);
		vo.setManufacturerPartNumber(mpn);
		vo.setManufacturerPartRev(mpr);
		vo.setRemarks(remarks);
		
		return vo;
	}

	/**
	 * No duplicate check is done while reading the file.
	 */
	@Override
	public void checkDuplicate() {
        // Does nothing
	}
	
	@Override
	protected boolean checkDuplicate(BB2Node node) {
		// Reports no node as a duplicate.
		return false;
	}

	@Override
	public boolean importData(ArrayList objs) throws ServerActionException {
		// The whole row list goes to the temporary MPN table, where ImportMPNFromTemporaryUI picks
		// it up; true is returned unless an exception is thrown.
		CompanySettingServerActionManager.getInstance().importTempMPN(objs);
		return true;
	}
}
