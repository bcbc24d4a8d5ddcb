/*
 * Validates a part-manufacturer value object and normalises its fields in place before it is used.
 * The whole item goes through the inherited check first. Then execute queues a fixed sequence of
 * units against that same object: presence and version checks on key fields, and a non-empty check
 * on the manufacturer part number. After those come filters that fill defaults or upper-case text
 * through named setter paths. The sequence ends with a lookup of the manufacturer ID and a filter
 * on the manufacturer name that also receives that ID.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.biz.addr.checker.ManufacturerIdExistChecker;
import com.obriren.bb2.biz.addr.checker.ManufacturerNameNotEmptyFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.NullFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.common.VersionChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.PartManufacturerVO;

public class PartManufacturerFilterChecker extends NotNullChecker {
    public PartManufacturerFilterChecker(PartManufacturerVO item){
        // The item itself is the checked value under the name PART_MANUFACTURER_ITEM, and execute
        // casts getValue() back to PartManufacturerVO for every unit, so the value must be of that
        // type.
        super("PART_MANUFACTURER_ITEM",item);
    }

    /**
     * Order in the chain carries meaning. The part type is defaulted before it is upper-cased, so
     * a blank type reaches the upper-case filter as the company default. The manufacturer ID is
     * upper-cased before the existence lookup and the name filter read it, so an ID typed as lower
     * case is looked up in upper case. Moving a filter after the unit that reads its field would
     * hand that unit the raw value instead.
     */
    public void execute() throws BizException {
        // The whole item is checked before any unit reads its fields, and every argument list in
        // the chain dereferences getPk(), which is why the key check is the first unit.
        super.execute();
        // Each unit runs as it is added, before the next unit's arguments are read, so later units
        // see the values that earlier filters wrote.
        addUnit(new NotNullChecker("PART_MANUFACTURER_PK",((PartManufacturerVO)getValue()).getPk()))
                .addUnit(new NotNullChecker("PART_MANUFACTURER_PART_NUMBER",((PartManufacturerVO)getValue()).getPk().getPartNumber()))
                .addUnit(new VersionChecker("PART_MANUFACTURER_ITEM",((PartManufacturerVO)getValue()).getVersion()))
                .addUnit(new NotNullChecker("MANUFACTURER_ITEM_NUMBER",((PartManufacturerVO)getValue()).getPk().getManufacturerItem()))
                .addUnit(new NotNullChecker("MANUFACTURER_ID",((PartManufacturerVO)getValue()).getManufacturerId()))
                .addUnit(new NotEmptyStringChecker("PART_MANUFACTURER_MPN",((PartManufacturerVO)getValue()).getManufacturerPartNumber()))
                .addUnit(new NullFilter((PartManufacturerVO)getValue(),"PART_MANUFACTURER_REMARKS","setRemarks",((PartManufacturerVO)getValue()).getRemarks(),""))
                .addUnit(new PartTypeNullEmptyFilter((PartManufacturerVO)getValue(),"PART_MANUFACTURER_PART_TYPE","getPk.setPartType",((PartManufacturerVO)getValue()).getPk().getPartType()))
                .addUnit(new ToUpcaseTextFilter((PartManufacturerVO)getValue(),"PART_MANUFACTURER_PART_NUMBER","getPk.setPartNumber",((PartManufacturerVO)getValue()).getPk().getPartNumber()))
                .addUnit(new ToUpcaseTextFilter((PartManufacturerVO)getValue(),"PART_MANUFACTURER_PART_TYPE","getPk.setPartType",((PartManufacturerVO)getValue()).getPk().getPartType()))
                .addUnit(new ToUpcaseTextFilter((PartManufacturerVO)getValue(),"PART_MANUFACTURER_ID","setManufacturerId",((PartManufacturerVO)getValue()).getManufacturerId()))
                .addUnit(new ToUpcaseTextFilter((PartManufacturerVO)getValue(),"PART_MANUFACTURER_QUALITY_CODE","setQualityCode",((PartManufacturerVO)getValue()).getQualityCode()))
                .addUnit(new ToUpcaseTextFilter((PartManufacturerVO)getValue(),"PART_MANUFACTURER_RATING_CODE","setRatingCode",((PartManufacturerVO)getValue()).getRatingCode()))
                .addUnit(new ToUpcaseTextFilter((PartManufacturerVO)getValue(),"PART_MANUFACTURER_NAME","setManufacturerName",((PartManufacturerVO)getValue()).getManufacturerName()))
                .addUnit(new ToUpcaseTextFilter((PartManufacturerVO)getValue(),"PART_MANUFACTURER_PART_NUMBER","setManufacturerPartNumber",((PartManufacturerVO)getValue()).getManufacturerPartNumber()))
                .addUnit(new ManufacturerIdExistChecker("PART_MANUFACTURER_ID",((PartManufacturerVO)getValue()).getManufacturerId()))
                .addUnit(new ManufacturerNameNotEmptyFilter((PartManufacturerVO)getValue(),"PART_MANUFACTURER_NAME","setManufacturerName",((PartManufacturerVO)getValue()).getManufacturerName(),((PartManufacturerVO)getValue()).getManufacturerId()));
    }
}
