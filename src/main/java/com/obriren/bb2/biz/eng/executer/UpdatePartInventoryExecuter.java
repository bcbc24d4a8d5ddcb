/*
 * Writes a part's inventory data (prices, lead time, quantities, P/C/O/D/E codes, part class), but
 * only while the part version in the database still equals the version carried by the value
 * object. The constructor appends null checks, a version check, and null-to-empty filters, upcase
 * filters and checkers for the five codes. It also blanks the part class unless the part type is
 * P/A, and loads the existing inventory record and the user's legal name. execute compares
 * versions, copies selected fields onto the loaded record or builds a new one, saves it, sets the
 * part version and returns the inventory as read back.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PartInventory;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.NullFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.common.VersionChecker;
import com.obriren.bb2.biz.eng.checker.CcodeChecker;
import com.obriren.bb2.biz.eng.checker.DcodeChecker;
import com.obriren.bb2.biz.eng.checker.EcodeChecker;
import com.obriren.bb2.biz.eng.checker.OcodeChecker;
import com.obriren.bb2.biz.eng.checker.PcodeChecker;
import com.obriren.bb2.biz.war.checker.PartClassExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

/**
 * UpdatePartExecuter builds this executer and then stamps a fresh version on the same VO before
 * calling execute. The constructor's VersionChecker is therefore handed the version the caller
 * sent, while execute compares whatever version the VO holds at that later time.
 */
public class UpdatePartInventoryExecuter extends Executer {
    /**
     * Same object as the constructor argument, so changes made to it after construction, such as a
     * stamped version, reach execute.
     */
    private PartInventoryVO checkedVO = null;
    /**
     * Key used for the version read, the version update and the final read-back.
     */
    private PartPK partPk = null;
    /**
     * Legal name recorded with the part version in execute; resolved once, at construction.
     */
    private String userTrueName = null;
    /**
     * Inventory record as stored when the executer was built, or null if there was none. execute
     * updates it field by field, or creates a fresh record when it is null.
     */
    private PartInventory pt = null;

    /**
     * Throws BizException wrapping a DBAccessException if the legal name or the inventory record
     * cannot be loaded. The PK's part type must be non-null, since it is trimmed directly.
     */
    public UpdatePartInventoryExecuter(PartInventoryVO vo, BB2Account account) throws BizException {
        super(account);
        // For each of the five codes (P, C, O, D, E), a NullFilter with replacement "" is appended
        // first, then a ToUpcaseTextFilter, then the code's own checker. All values passed in are
        // read at this point, and the filters are given vo and a setter name to write their
        // results through. The version is null-checked and then handed to VersionChecker.
        append(new NotNullChecker("PART_INVENTORY_VO", vo)).append(new NotNullChecker("PART_PK", vo.getPk())).append(
                                                                                                                     new NotNullChecker(
                                                                                                                         "PART_INVENTORY_VERSION",
                                                                                                                         vo.getVersion())).append(
                                                                                                                                                  new VersionChecker(
                                                                                                                                                      "PART_INVENTORY_VERSION",
                                                                                                                                                      vo.getVersion())).append(
                                                                                                                                                                               new NullFilter(
                                                                                                                                                                                   vo,
                                                                                                                                                                                   "PCODE",
                                                                                                                                                                                   "setPCode",
                                                                                                                                                                                   vo.getPCode(),
                                                                                                                                                                                   "")).append(
                                                                                                                                                                                               new NullFilter(
                                                                                                                                                                                                   vo,
                                                                                                                                                                                                   "CCODE",
                                                                                                                                                                                                   "setCCode",
                                                                                                                                                                                                   vo.getCCode(),
                                                                                                                                                                                                   "")).append(
                                                                                                                                                                                                               new NullFilter(
                                                                                                                                                                                                                   vo,
                                                                                                                                                                                                                   "OCODE",
                                                                                                                                                                                                                   "setOCode",
                                                                                                                                                                                                                   vo.getOCode(),
                                                                                                                                                                                                                   "")).append(
                                                                                                                                                                                                                               new NullFilter(
                                                                                                                                                                                                                                   vo,
                                                                                                                                                                                                                                   "DCODE",
                                                                                                                                                                                                                                   "setDCode",
                                                                                                                                                                                                                                   vo.getDCode(),
                                                                                                                                                                                                                                   "")).append(
                                                                                                                                                                                                                                               new NullFilter(
                                                                                                                                                                                                                                                   vo,
                                                                                                                                                                                                                                                   "ECODE",
                                                                                                                                                                                                                                                   "setECode",
                                                                                                                                                                                                                                                   vo.getECode(),
                                                                                                                                                                                                                                                   "")).append(
                                                                                                                                                                                                                                                               new ToUpcaseTextFilter(
                                                                                                                                                                                                                                                                   vo,
                                                                                                                                                                                                                                                                   "PCODE",
                                                                                                                                                                                                                                                                   "setPCode",
                                                                                                                                                                                                                                                                   vo.getPCode())).append(
                                                                                                                                                                                                                                                                                          new ToUpcaseTextFilter(
                                                                                                                                                                                                                                                                                              vo,
                                                                                                                                                                                                                                                                                              "CCODE",
                                                                                                                                                                                                                                                                                              "setCCode",
                                                                                                                                                                                                                                                                                              vo.getCCode())).append(
                                                                                                                                                                                                                                                                                                                     new ToUpcaseTextFilter(
                                                                                                                                                                                                                                                                                                                         vo,
                                                                                                                                                                                                                                                                                                                         "OCODE",
                                                                                                                                                                                                                                                                                                                         "setOCode",
                                                                                                                                                                                                                                                                                                                         vo.getOCode())).append(
                                                                                                                                                                                                                                                                                                                                                new ToUpcaseTextFilter(
                                                                                                                                                                                                                                                                                                                                                    vo,
                                                                                                                                                                                                                                                                                                                                                    "DCODE",
                                                                                                                                                                                                                                                                                                                                                    "setDCode",
                                                                                                                                                                                                                                                                                                                                                    vo.getDCode())).append(
                                                                                                                                                                                                                                                                                                                                                                           new ToUpcaseTextFilter(
                                                                                                                                                                                                                                                                                                                                                                               vo,
                                                                                                                                                                                                                                                                                                                                                                               "ECODE",
                                                                                                                                                                                                                                                                                                                                                                               "setECode",
                                                                                                                                                                                                                                                                                                                                                                               vo.getECode())).append(
                                                                                                                                                                                                                                                                                                                                                                                                      new PcodeChecker(
                                                                                                                                                                                                                                                                                                                                                                                                          "PCODE",
                                                                                                                                                                                                                                                                                                                                                                                                          vo.getPCode())).append(
                                                                                                                                                                                                                                                                                                                                                                                                                                 new CcodeChecker(
                                                                                                                                                                                                                                                                                                                                                                                                                                     "CCODE",
                                                                                                                                                                                                                                                                                                                                                                                                                                     vo.getCCode())).append(
                                                                                                                                                                                                                                                                                                                                                                                                                                                            new OcodeChecker(
                                                                                                                                                                                                                                                                                                                                                                                                                                                "OCODE",
                                                                                                                                                                                                                                                                                                                                                                                                                                                vo.getOCode())).append(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                       new DcodeChecker(
                                                                                                                                                                                                                                                                                                                                                                                                                                                           "DCODE",
                                                                                                                                                                                                                                                                                                                                                                                                                                                           vo.getDCode())).append(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                  new EcodeChecker(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                      "ECODE",
                                                                                                                                                                                                                                                                                                                                                                                                                                                                      vo.getECode()));
        // The part class applies only to P/A parts. The type is compared after trim and
        // upper-casing, so " p/a " keeps its class while "ABC" has it set to "". This runs before
        // the test below, so a non-P/A part never has its class upcased or existence-checked.
        if (!vo.getPk().getPartType().trim().toUpperCase().equals("P/A")) {
            vo.setPartClass("");
        }

        // Only a non-blank class gets the upcase filter and the existence check. "" or "  " skips
        // both, and that blank value is what execute later copies to the record. The test reads
        // the class after the P/A rule above may have cleared it.
        if (vo.getPartClass() != null && !"".equals(vo.getPartClass().trim())) {
            append(new ToUpcaseTextFilter(vo, "PART_CLASS", "setPartClass", vo.getPartClass())).append(
                                                                                                       new PartClassExistChecker(
                                                                                                           "PART_CLASS",
                                                                                                           vo.getPartClass()));
        }

        partPk = vo.getPk();
        try {
            // The legal-name and inventory lookups are the only steps here that can throw
            // DBAccessException, and the cause is kept in the BizException.
            userTrueName = getLegalName();
            // Loaded now but written in execute. The version check in execute is what detects
            // changes made by others in between.
            pt = new PartDao(getAccount()).getPartInventoryPoByPk(vo.getPk());
        } catch (DBAccessException ex) {
            throw new BizException(ex);
        }
        checkedVO = vo;
    }

    /**
     * Returns the PartInventoryVO as read back after saving. The steps run in a fixed order:
     * version check, field copy, save, version update, read-back. A version mismatch throws before
     * anything is written.
     */
    @Override
    public Object execute() throws BizException {
        PartInventoryVO updatedData = null;
        try {

            // The current part version is read from the database with GET_PART_VERSION_ERROR on
            // failure, so a failed read is told apart from a failed save.
            Integer dBPartVersion = this.getDBPartVersion(partPk);
            // Optimistic check: if the VO carries 12 and the database now says 13, another update
            // got in first and SOMEONE_ELSE_HAVE_UPDATED_IT is thrown; 12 against 12 proceeds.
            // Both sides are unboxed, so neither may be null.
            if (dBPartVersion.intValue() != checkedVO.getVersion().intValue()) {
                throw new BizException("PART_INVENTORY_UPDATE", BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
            }
            PartDao partDao = new PartDao(getAccount());

            // With an existing record only these eleven fields are taken from the VO; every other
            // field keeps the value loaded in the constructor.
            if (pt != null) {
                pt.setListPrice(checkedVO.getListPrice());
                pt.setStandardCost(checkedVO.getStandardCost());

                pt.setPCode(checkedVO.getPCode());
                pt.setCCode(checkedVO.getCCode());
                pt.setOCode(checkedVO.getOCode());
                pt.setDCode(checkedVO.getDCode());
                pt.setECode(checkedVO.getECode());
                pt.setLeadTime(checkedVO.getLeadTime());
                pt.setMinQty(checkedVO.getMinQty());
                pt.setMaxQty(checkedVO.getMaxQty());
                pt.setPartClass(checkedVO.getPartClass());
            } else {
                // With no stored record, a new PartInventory is filled from the whole VO by
                // PVFactory.
                pt = new PartInventory();
                PVFactory.getInstance().copyVOToPO(checkedVO, pt);
            }

            // The record is saved first, and setPartVersion, stamped with the legal name, runs
            // only after a successful save.
            partDao.updatePartInventory(pt);
            partDao.setPartVersion(partPk, userTrueName);
            // The returned data is read back from the database rather than taken from pt, so it
            // reflects what the save stored.
            updatedData = partDao.getPartInventoryByPk(partPk);

        } catch (DBAccessException ex) {
            // Any DBAccessException from the save, the version update or the read-back is reported
            // as SAVE_TO_DB_ERROR.
            throw new BizException(ex, "PART_INVENTORY", BIZReason.SAVE_TO_DB_ERROR);
        }
        return updatedData;
    }

    /**
     * Reads the current part version with a fresh PartDao and turns a DBAccessException into
     * GET_PART_VERSION_ERROR.
     */
    private Integer getDBPartVersion(PartPK partPk) throws BizException {
        try {
            return new PartDao(getAccount()).getPartVersion(partPk);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART", BIZReason.GET_PART_VERSION_ERROR);
        }
    }
}
