/*
 * Validates and normalises a tool manufacturer record by chaining checks and filters after
 * confirming the record is not null. The key, its part number, the version, the manufacturer item
 * number and the manufacturer ID are required. Null remarks and manufacturer part number are
 * filtered with an empty-string default, and the part type gets its own null/empty filter. Several
 * text fields go through upper-case filters. These come before the manufacturer ID existence check
 * and the name filter, which also receives the ID.
 */
package com.obriren.bb2.biz.man.tool.checker;

import com.obriren.bb2.biz.addr.checker.ManufacturerIdExistChecker;
import com.obriren.bb2.biz.addr.checker.ManufacturerNameNotEmptyFilter;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.NullFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.common.VersionChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.ToolManufacturerVO;

public class ToolManufacturerFilterChecker extends NotNullChecker {
  public ToolManufacturerFilterChecker(ToolManufacturerVO vo) {
    super("PART_MANUFACTURER_ITEM", vo);
  }
  public void execute() throws BizException {
    // This must run first, because every unit below casts getValue() to ToolManufacturerVO and
    // dereferences it.
    super.execute();
    // Units are queued in order: the null and version checks first, then null filters, then
    // upper-casing. After that the manufacturer ID existence check runs, and the name filter last.
    // Each unit runs as it is added, before the next unit's arguments are read, so later units see
    // the text that earlier filters changed.
    addUnit(new NotNullChecker("PART_MANUFACTURER_PK",((ToolManufacturerVO)getValue()).getPk()))
    .addUnit(new NotNullChecker("PART_MANUFACTURER_PART_NUMBER",((ToolManufacturerVO)getValue()).getPk().getPartNumber()))
    .addUnit(new VersionChecker("PART_MANUFACTURER_ITEM",((ToolManufacturerVO)getValue()).getVersion()))
    .addUnit(new NotNullChecker("MANUFACTURER_ITEM_NUMBER",((ToolManufacturerVO)getValue()).getPk().getManufacturerItem()))
    .addUnit(new NotNullChecker("MANUFACTURER_ID",((ToolManufacturerVO)getValue()).getManufacturerId()))
    .addUnit(new NullFilter(((ToolManufacturerVO)getValue()), "PART_MANUFACTURER_REMARKS", "setRemarks",((ToolManufacturerVO)getValue()).getRemarks(),""))
    .addUnit(new NullFilter(((ToolManufacturerVO)getValue()), "PART_MANUFACTURER_MPN", "setManufacturerPartNumber",((ToolManufacturerVO)getValue()).getManufacturerPartNumber(),""))
    .addUnit(new PartTypeNullEmptyFilter(((ToolManufacturerVO)getValue()), "PART_MANUFACTURER_PART_TYPE", "getPk.setPartType",((ToolManufacturerVO)getValue()).getPk().getPartType()))
    .addUnit(new ToUpcaseTextFilter(((ToolManufacturerVO)getValue()), "PART_MANUFACTURER_PART_NUMBER", "getPk.setPartNumber",((ToolManufacturerVO)getValue()).getPk().getPartNumber()))
    .addUnit(new ToUpcaseTextFilter(((ToolManufacturerVO)getValue()), "PART_MANUFACTURER_PART_TYPE", "getPk.setPartType",((ToolManufacturerVO)getValue()).getPk().getPartType()))
    .addUnit(new ToUpcaseTextFilter(((ToolManufacturerVO)getValue()), "PART_MANUFACTURER_ID", "setManufacturerId",((ToolManufacturerVO)getValue()).getManufacturerId()))
    .addUnit(new ToUpcaseTextFilter(((ToolManufacturerVO)getValue()), "PART_MANUFACTURER_QUALITY_CODE", "setQualityCode",((ToolManufacturerVO)getValue()).getQualityCode()))
    .addUnit(new ToUpcaseTextFilter(((ToolManufacturerVO)getValue()), "PART_MANUFACTURER_RATING_CODE", "setRatingCode",((ToolManufacturerVO)getValue()).getRatingCode()))
    .addUnit(new ToUpcaseTextFilter(((ToolManufacturerVO)getValue()), "PART_MANUFACTURER_NAME", "setManufacturerName",((ToolManufacturerVO)getValue()).getManufacturerName()))
    .addUnit(new ToUpcaseTextFilter(((ToolManufacturerVO)getValue()), "PART_MANUFACTURER_PART_NUMBER", "setManufacturerPartNumber",((ToolManufacturerVO)getValue()).getManufacturerPartNumber()))
    .addUnit(new ManufacturerIdExistChecker("PART_MANUFACTURER_ID",((ToolManufacturerVO)getValue()).getManufacturerId()))
    .addUnit(new ManufacturerNameNotEmptyFilter(((ToolManufacturerVO)getValue()), "PART_MANUFACTURER_NAME", "setManufacturerName",((ToolManufacturerVO)getValue()).getManufacturerName(),((ToolManufacturerVO)getValue()).getManufacturerId()));
  }

}
