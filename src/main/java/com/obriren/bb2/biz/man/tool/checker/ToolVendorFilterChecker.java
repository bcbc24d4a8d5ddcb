/*
 * Validates and normalizes a tool-vendor record held by the inherited not-null checker. execute
 * first runs the base check on the whole VO and then chains units onto it with addUnit. These are
 * not-null checks on the key, part number, vendor item and vendor id, a version check, defaults
 * for remarks and part type, and upper-casing of the key and text fields. Last come a
 * vendor-address existence check and two filters, given the vendor id, that target the vendor name
 * and currency setters. Each filter receives the same VO, a label, an accessor path and a value,
 * so the checks and the filters work on one shared object.
 */
package com.obriren.bb2.biz.man.tool.checker;

import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressNameNotEmptyFilter;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.NullFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.common.VersionChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.eng.checker.VendorCurrencyEmptyFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.ToolVendorVO;

public class ToolVendorFilterChecker extends NotNullChecker {

	/**
	 * The whole VO is handed to the inherited not-null check under the label PART_VENDOR_ITEM, and
	 * getValue later returns it for the casts in execute.
	 */
	public ToolVendorFilterChecker(ToolVendorVO vo) {
		super("PART_VENDOR_ITEM", vo);
	}
	@Override
	public void execute() throws BizException {
		// The base check on the VO runs before any getter below is called on it.
		super.execute();
		// Every argument in this chain is read while the chain is built, so each filter receives
		// the getter's value at that moment together with the accessor path it writes to. The
		// address-based units come after the vendor id upper-case filter in the chain.
		this.addUnit(new NotNullChecker("TOOL_VENDOR_PK", ((ToolVendorVO) getValue()).getPk()))
				.addUnit(new NotNullChecker("TOOL_VENDOR_PART_NUMBER", ((ToolVendorVO) getValue()).getPk().getPartNumber()))
				.addUnit(new VersionChecker("TOOL_VENDOR_ITEM", ((ToolVendorVO) getValue()).getVersion()))
				.addUnit(new NotNullChecker("VENDOR_ITEM_NUMBER", ((ToolVendorVO) getValue()).getPk().getVendorItem()))
				.addUnit(new NotNullChecker("VENDOR_ID", ((ToolVendorVO) getValue()).getVendorId()))

				.addUnit(
						new NullFilter((ToolVendorVO) getValue(), "TOOL_VENDOR_REMARKS", "setRemarks", ((ToolVendorVO) getValue())
								.getRemarks(), ""))

				.addUnit(new PartTypeNullEmptyFilter((ToolVendorVO) getValue(), "TOOL_VENDOR_PART_TYPE",
						"getPk.setPartType", ((ToolVendorVO) getValue()).getPk().getPartType()))

				.addUnit(new ToUpcaseTextFilter((ToolVendorVO) getValue(), "TOOL_VENDOR_PART_NUMBER",
						"getPk.setPartNumber", ((ToolVendorVO) getValue()).getPk().getPartNumber()))
				.addUnit(new ToUpcaseTextFilter((ToolVendorVO) getValue(), "TOOL_VENDOR_PART_TYPE", "getPk.setPartType",
						((ToolVendorVO) getValue()).getPk().getPartType()))
				.addUnit(new ToUpcaseTextFilter((ToolVendorVO) getValue(), "TOOL_VENDOR_ID", "setVendorId",
						((ToolVendorVO) getValue()).getVendorId()))
				.addUnit(new ToUpcaseTextFilter((ToolVendorVO) getValue(), "TOOL_VENDOR_QUALITY_CODE", "setQualityCode",
						((ToolVendorVO) getValue()).getQualityCode()))
				.addUnit(new ToUpcaseTextFilter((ToolVendorVO) getValue(), "TOOL_VENDOR_RATING_CODE", "setRatingCode",
						((ToolVendorVO) getValue()).getRatingCode()))
				.addUnit(new ToUpcaseTextFilter((ToolVendorVO) getValue(), "TOOL_VENDOR_VENDOR_NAME", "setVendorName",
						((ToolVendorVO) getValue()).getVendorName()))
				.addUnit(new ToUpcaseTextFilter((ToolVendorVO) getValue(), "TOOL_VENDOR_CURRENCY", "setVendorCurrency",
						((ToolVendorVO) getValue()).getVendorCurrency()))
				.addUnit(new ToUpcaseTextFilter((ToolVendorVO) getValue(), "TOOL_VENDOR_REMARKS", "setRemarks",
						((ToolVendorVO) getValue()).getRemarks()))
				.addUnit(new ToUpcaseTextFilter((ToolVendorVO) getValue(), "TOOL_VENDOR_PURCHASE_UNIT", "setPoUnit",
						((ToolVendorVO) getValue()).getPoUnit()))

				.addUnit(new AddressIdExistChecker("TOOL_VENDOR_ID", ((ToolVendorVO) getValue()).getVendorId()))
			.addUnit(new AddressNameNotEmptyFilter((ToolVendorVO)getValue(),"TOOL_VENDOR_NAME","setVendorName",((ToolVendorVO)getValue()).getVendorName(),((ToolVendorVO)getValue()).getVendorId()))
				.addUnit(new VendorCurrencyEmptyFilter((ToolVendorVO)getValue(),"TOOL_VENDOR_CURRENCY","setVendorCurrency", ((ToolVendorVO)getValue()).getVendorId()));
	}
}
