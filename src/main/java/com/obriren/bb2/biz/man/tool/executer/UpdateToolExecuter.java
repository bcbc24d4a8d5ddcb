/*
 * Validates and normalises an edited tool, then saves it along with its inventory, vendor,
 * manufacturer and multi-language description data. The constructor adds checks and filters to the
 * inherited chain, rejects an empty unit and derives the shipping volume. execute writes the tool
 * and then runs one child executer per section. Each child compares the tool version it carries
 * with the stored one and then updates the stored version, so before each child the version is
 * read again and stamped onto that section.
 */
package com.obriren.bb2.biz.man.tool.executer;

import com.obriren.bb2.access.dao.CalibrationDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.MakeBuyChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotEmptyStringFilter;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.NullFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.common.VersionFilter;
import com.obriren.bb2.biz.company.checker.BuyerCodeExistChecker;
import com.obriren.bb2.biz.company.checker.WeightUnitExistChecker;
import com.obriren.bb2.biz.eng.checker.PartDescriptionToUpcaseFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.man.calibration.executer.MakeToolCalibrationExecuter;
import com.obriren.bb2.biz.man.tool.checker.ToolDescriptionNullEmptyFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

public class UpdateToolExecuter extends Executer {

    private static Logger logger = Logger.getLogger(UpdateToolExecuter.class);
    /**
     * The validated tool, set only after the unit check passed and the volume was computed.
     */
    private ToolVO checkedVO = null;
    private PartPK partPk = null;

    public UpdateToolExecuter(ToolVO vo, BB2Account account) throws BizException {
        this.setAccount(account);
        // Each getter argument below is evaluated now, while the chain is built, so a filter
        // receives the field value as passed in, not a value set by an earlier filter.
        this.append(new NotEmptyStringChecker("USER_NAME", this.getUserName()))
                .append(new UserNameToTrueNameFilter(vo, "USER_NAME", "setLastUser", this.getUserName()))
                .append(new NotNullChecker("PART_VO", vo))
                .append(new NotEmptyStringChecker("PART_NUMBER", vo.getPk().getPartNumber()))
                .append(new NotEmptyStringChecker("PART_TYPE", vo.getPk().getPartType()))
                .append(new ToUpcaseTextFilter(vo, "WEIGHT_UNIT", "setShippingWeightUnit", vo.getShippingWeightUnit()))
                .append(new ToUpcaseTextFilter(vo, "UNIT", "setPartUnit", vo.getPartUnit()))
                .append(new ToUpcaseTextFilter(vo, "MODLE_NUMBER", "setModelNumber", vo.getModelNumber()))
                .append(new ToUpcaseTextFilter(vo, "COMMODITY_CODE", "setCommodityCode", vo.getCommodityCode()))
                .append(new ToUpcaseTextFilter(vo, "BUYER_CODE", "setBuyerCode", vo.getBuyerCode()))
                .append(new WeightUnitExistChecker("WEIGHT_UOM", vo.getShippingWeightUnit()))
                //filter to change empty string to default desc
                .append(new ToolDescriptionNullEmptyFilter(vo, "PART DESCRIPTION", "setDescription", vo.getDescription(), this.getUserName()))
                .append(new PartDescriptionToUpcaseFilter(vo, "PART DESCRIPTION", "setDescription", vo.getDescription()))
                .append(new NullFilter(vo, "COMMENTS", "setComment", vo.getComment(), ""))
                .append(new ToUpcaseTextFilter(vo, "COMMENTS", "setComment", vo.getComment()))
                .append(new NotEmptyStringFilter(vo, "CALIBRATION_FLAG", "setCalibration", vo.getCalibration(), "CALIBRATION"))
                .append(new NotEmptyStringFilter(vo, "SALESABLE FLAG", "setSaleable", vo.getSaleable(), "Y"))
                .append(new NullFilter(vo, "BUYER_CODE", "setBuyerCode", vo.getBuyerCode(), ""))
                .append(new BuyerCodeExistChecker("BUYER_CODE", vo.getBuyerCode()))
                .append(new MakeBuyChecker("MAKE_BUY_X", vo.getMakeBuy()));
        // A null or blank unit fails at once, regardless of the appended chain.
        if (vo.getPartUnit() == null || vo.getPartUnit().trim().equals("")) {
            throw new BizException("UOM", BIZReason.PLEASE_FILL_IN_UOM);
        } else {
            // All three shipping dimensions must be non-null. Volume is depth times length times
            // width, rounded half-up to four places; for example 1.25 × 2.5 × 0.333 = 1.040625 is
            // stored as 1.0406.
            vo.setVolume(vo.getShippingDepth().multiply(vo.getShippingLength()).multiply(vo.getShippingWidth()).setScale(4, BigDecimal.ROUND_HALF_UP));
            this.checkedVO = vo;
            this.partPk = vo.getPk();
        }
    }

    public Object execute() throws BizException {
        ToolVO result = null;
        try {
            ToolDao partDao = new ToolDao(this.getAccount());
            CalibrationDao cDao = new CalibrationDao(this.getAccount());
            boolean haveCal = cDao.haveCalibrationRecords(this.checkedVO.getPk());
            // The flag comes from whether calibration records exist and replaces the value set by
            // the caller or the flag filter: records present gives "CALIBRATION", none gives an
            // empty string.
            this.checkedVO.setCalibration(haveCal?"CALIBRATION":"");
            Integer nextVersion = null;
            partDao.updateTool(this.checkedVO);
            logger.debug("####  lastversion :" + this.checkedVO.getVersion());
            //update Part_Inventory
            if (this.checkedVO.getPartInventory() != null) {
                // Read after updateTool so the inventory carries the version now stored;
                // UpdateToolInventoryExecuter throws SOMEONE_ELSE_HAVE_UPDATED_IT when the two
                // differ.
                nextVersion = partDao.getToolVersion(this.partPk);
                logger.debug("####  nextVersion :" + nextVersion);
                new VersionFilter(this.checkedVO.getPartInventory(), "PART INVENTORY NEW VERSION", "setVersion", nextVersion).execute();
                new UpdateToolInventoryExecuter(this.checkedVO.getPartInventory(), this.getAccount()).execute();
            }
            //updateVendor
            if (this.checkedVO.getVendors() != null) {
                if (this.checkedVO.getVendors().size() > 0) {
                    // Read again because the inventory executer updated the stored tool version.
                    // For example, if it is now 9, the vendors are stamped 9 and their check
                    // passes.
                    nextVersion = partDao.getToolVersion(this.partPk);
                    logger.debug("####  nextVersion :" + nextVersion);
                    new VersionFilter(this.checkedVO.getVendors(), "PART VENDOR NEW VERSION", "setVersion", nextVersion).execute();
                }
            }
            // Runs even for a null or empty set; the vendor executer then uses its no-version
            // marker and skips the comparison.
            new UpdateToolVendorExecuter(this.checkedVO.getVendors(), this.partPk, this.getAccount()).execute();
            //updateManufacturer
            if (this.checkedVO.getManufacturers() != null) {
                if (this.checkedVO.getManufacturers().size() > 0) {
                    nextVersion = partDao.getToolVersion(this.partPk);
                    logger.debug("####  nextVersion :" + nextVersion);
                    new VersionFilter(this.checkedVO.getManufacturers(), "PART MANUFACTURER NEW VERSION", "setVersion", nextVersion).execute();
                }
            }
            new UpdateToolManufacturerExecuter(this.checkedVO.getManufacturers(), this.partPk, this.getAccount()).execute();
            //updateDescription
            if (this.checkedVO.getMultiLanguage() != null) {
                if (this.checkedVO.getMultiLanguage().size() > 0) {
                    // The manufacturer executer also updated the stored version, so the
                    // description check needs a fresh read.
                    nextVersion = partDao.getToolVersion(this.partPk);
                    logger.info("####  nextVersion for Tool Multi-Lang :" + nextVersion);
                    new VersionFilter(this.checkedVO.getMultiLanguage(), "PART DESCRIPTION NEW VERSION", "setVersion", nextVersion).execute();
                }
            }
            new UpdateToolDescriptionExcuter(this.checkedVO.getMultiLanguage(), this.partPk, this.getAccount()).execute();
            // Reloaded so that the returned tool and the check below reflect stored values.
            result = partDao.getToolByPk(this.partPk);
            //check if calibration flag and records are consistent
            if (!result.getCalibration().trim().equalsIgnoreCase("") && !result.getCalibration().trim().equalsIgnoreCase("NO")){
                boolean isHave = new CalibrationDao(this.getAccount()).haveCalibrationRecords(this.partPk);
                if (!isHave) new MakeToolCalibrationExecuter(result.getPk(), this.getAccount());
            }
        } catch (DBAccessException ex) {
            // Only DBAccessException is wrapped. A child's BizException, such as a version
            // conflict, propagates unchanged, and sections already written are not undone here.
            throw new BizException(ex, "PART_DESCRIPTION", BIZReason.SAVE_TO_DB_ERROR);
        }
        return result;
    }
}
