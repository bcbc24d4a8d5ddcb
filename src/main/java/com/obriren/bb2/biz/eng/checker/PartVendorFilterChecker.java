/*
 * Validates and normalizes a part-vendor record. The constructor registers the whole PartVendorVO
 * under PART_VENDOR_ITEM with NotNullChecker. execute first runs that parent check, then chains
 * more units onto this checker through addUnit. Those units cover not-null checks on the key, part
 * number, vendor item and vendor id, a version check, an empty-text default for remarks, and a
 * part-type filter. They also upper-case the part and vendor text fields, check that the vendor id
 * exists as an address, and add a vendor-name filter that also receives the vendor id.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressNameNotEmptyFilter;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.NullFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.common.VersionChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.PartVendorVO;

/**
 * 供应商零件过滤检查者,提供一个封装供应商基本的业务逻辑处理,如: <br>
 * 
 * 1.过滤零件类型声明,如空,null,转成大写等 <br>
 * 2.过滤零件编号声明,转成大写 <br>
 * 3.过滤供应商编号声明,转成大写 <br>
 * 4.过滤供应商的质量,等级,名称,币种,备注,采购单位等声明,转成大写<br> 
 * 5.要求声明编辑版本号 <br>
 * 6.要求声明零件编号 <br>
 * 7.要求供应商编号 <br>
 * 8.要求供应商编号是存在的 <br>
 * 9.要求供应商项是非空 <br>
 * 10.过滤供应商名称,为空时按供应商编号进行设置 <br>
 *
 */
public class PartVendorFilterChecker extends NotNullChecker {
	/**
	 * The VO is passed as the checked value, so every getValue call in execute returns this same
	 * object, cast back to PartVendorVO.
	 */
	public PartVendorFilterChecker(PartVendorVO vo) {
		super("PART_VENDOR_ITEM",vo);
	}

	@Override
	public void execute() throws BizException {
		// The parent check runs before the chain is built, and the chain's arguments dereference
		// the VO and its key. Each value argument is read from the VO when its unit is
		// constructed. The write-back target is a string such as setRemarks or getPk.setPartType,
		// which the compiler does not check against PartVendorVO, so renaming a getter or setter
		// needs a matching change here. Remarks get the NullFilter with default "" before their
		// upper-case filter, and part type gets PartTypeNullEmptyFilter before ToUpcaseTextFilter.
		super.execute();
		//判断是否为空以及其他业务逻辑判断
		this.addUnit(new NotNullChecker("PART_VENDOR_PK",
				((PartVendorVO)super.getValue()).getPk())) 
			.addUnit(new NotNullChecker("PART_VENDOR_PART_NUMBER",
				((PartVendorVO)super.getValue()).getPk().getPartNumber())) 
			.addUnit(new VersionChecker("PART_VENDOR_ITEM",
				((PartVendorVO)super.getValue()).getVersion())) 
			.addUnit(new NotNullChecker("VENDOR_ITEM_NUMBER",
				((PartVendorVO)super.getValue()).getPk().getVendorItem())) 
			.addUnit(new NotNullChecker("VENDOR_ID",
				((PartVendorVO)super.getValue()).getVendorId()))		
		//=======================================================================
		//replace null values with the given default value,
		//then toUpercaseText and set them back to the original method 
		//=======================================================================
			.addUnit(new NullFilter(
				(PartVendorVO)super.getValue(), 
				"PART_VENDOR_REMARKS", 
				"setRemarks", 
				((PartVendorVO)super.getValue()).getRemarks(),
				""
			)) 
		//=======================================================================
		//===========[GetValue and SetBack-GetValue and SetBack]==================
		//=======================================================================
			.addUnit(new PartTypeNullEmptyFilter(
				(PartVendorVO)super.getValue(), 
				"PART_VENDOR_PART_TYPE", 
				"getPk.setPartType", 
				((PartVendorVO)super.getValue()).getPk().getPartType()
			))
			.addUnit(new ToUpcaseTextFilter(
				(PartVendorVO)super.getValue(), 
				"PART_VENDOR_PART_NUMBER", 
				"getPk.setPartNumber", 
				((PartVendorVO)super.getValue()).getPk().getPartNumber()
			))  
			.addUnit(new ToUpcaseTextFilter(
				(PartVendorVO)super.getValue(), 
				"PART_VENDOR_PART_TYPE", 
				"getPk.setPartType", 
				((PartVendorVO)super.getValue()).getPk().getPartType()
			)) 
			.addUnit(new ToUpcaseTextFilter(
				(PartVendorVO)super.getValue(), 
				"PART_VENDOR_ID", 
				"setVendorId", 
				((PartVendorVO)super.getValue()).getVendorId()
			))
			.addUnit(new ToUpcaseTextFilter(
				(PartVendorVO)super.getValue(), 
				"PART_VENDOR_QUALITY_CODE", 
				"setQualityCode", 
				((PartVendorVO)super.getValue()).getQualityCode()
			))  
			.addUnit(new ToUpcaseTextFilter(
				(PartVendorVO)super.getValue(), 
				"PART_VENDOR_RATING_CODE", 
				"setRatingCode", 
				((PartVendorVO)super.getValue()).getRatingCode()
			)) 
			.addUnit(new ToUpcaseTextFilter(
				(PartVendorVO)super.getValue(), 
				"PART_VENDOR_VENDOR_NAME", 
				"setVendorName", 
				((PartVendorVO)super.getValue()).getVendorName()
			)) 
			.addUnit(new ToUpcaseTextFilter(
				(PartVendorVO)super.getValue(), 
				"PART_VENDOR_CURRENCY", 
				"setVendorCurrency", 
				((PartVendorVO)super.getValue()).getVendorCurrency()
			))
			.addUnit(new ToUpcaseTextFilter(
				(PartVendorVO)super.getValue(), 
				"PART_VENDOR_REMARKS", 
				"setRemarks",  
				((PartVendorVO)super.getValue()).getRemarks()
			)) 
			.addUnit(new ToUpcaseTextFilter(
				(PartVendorVO)super.getValue(), 
				"PART_VENDOR_PURCHASE_UNIT", 
				"setPoUnit", 
				((PartVendorVO)super.getValue()).getPoUnit()
			)) 
		//=======================================================================
		//=========================[Address Filter]==============================
		//=======================================================================
			.addUnit(new AddressIdExistChecker(
				"PART_VENDOR_ID",
				((PartVendorVO)super.getValue()).getVendorId()
			))
			.addUnit(new AddressNameNotEmptyFilter(
				(PartVendorVO)super.getValue(), 
				"PART_VENDOR_NAME", 
				"setVendorName", 
				((PartVendorVO)super.getValue()).getVendorName(),
				((PartVendorVO)super.getValue()).getVendorId()
			))	
		;
	}
}
