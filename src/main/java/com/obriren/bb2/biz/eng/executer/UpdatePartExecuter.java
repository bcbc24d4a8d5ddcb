/*
 * Updates an engineering part together with its inventory, vendor, manufacturer and multi-language
 * description data. The constructor appends field checkers and filters and rejects a blank unit of
 * measure. It then derives the volume and the change date, sets the drawing, bill,
 * work-instruction, picture and material markers and the catalog on the value object, and only
 * then keeps it in checkedVO and partPk. execute builds the four section executers and writes the
 * part row. For each section in turn (inventory, vendors, manufacturers, descriptions) it reads
 * the current part version from the database, stamps it onto that section's data and runs the
 * section executer.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.BillDao;
import com.obriren.bb2.access.dao.CatalogDao;
import com.obriren.bb2.access.dao.EngineeringDrawingDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.PartMaterialDao;
import com.obriren.bb2.access.dao.PartPictureDao;
import com.obriren.bb2.access.dao.WorkInstructionDao;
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
import com.obriren.bb2.biz.eng.checker.EngGroupUserPartChecker;
import com.obriren.bb2.biz.eng.checker.PartDescriptionNullEmptyFilter;
import com.obriren.bb2.biz.eng.checker.PartDescriptionToUpcaseFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.log4j.Logger;

/**
 * Extends Executer, so the checkers and filters appended in the constructor belong to this
 * executer, while execute is the step that writes. execute relies on every field the constructor
 * sets.
 */
public class UpdatePartExecuter extends Executer {
    /**
     * Shared by all instances; execute uses it for the version traces, at debug level for the
     * first three sections and at info level for descriptions.
     */
    private static Logger logger = Logger.getLogger(UpdatePartExecuter.class);

    /**
     * The part value object after all constructor-side changes. execute reads every section
     * (inventory, vendors, manufacturers, multi-language) from it. It is only assigned once the
     * constructor has got through every step without throwing.
     */
    private PartVO checkedVO = null;
    /**
     * Same reference as checkedVO.getPk(), kept separately so that every version lookup in execute
     * and the returned result use one PartPK object.
     */
    private PartPK partPk = null;
    /**
     * Section executers keyed by short codes: PT inventory, PV vendors, PM manufacturers, PD
     * descriptions. The map is filled at the start of execute and consulted with containsKey
     * later. PT is put only when the part carries inventory data, while PV, PM and PD are put on
     * every call.
     */
    private HashMap<String, Executer> subExe = new HashMap<String, Executer>();

    /**
     * Throws BizException when the unit of measure is blank or when an existence lookup in
     * filterPartInfo fails; a failing catalog lookup is swallowed. The vo passed in is changed in
     * place (volume, last change date, markers, catalog), and that same object becomes checkedVO.
     */
    public UpdatePartExecuter(PartVO vo, BB2Account account) throws BizException {
        // Java requires the super call first, and the checkers appended next already call
        // getUserName.
        super(account);
        // Every argument in this chain is read when its object is built, so a later filter holds
        // the value as read here even if an earlier filter rewrites that field. The null-or-empty
        // description filter and the description upcase filter, for example, are both handed the
        // same raw description. Filters get the vo, a label, a setter name and the current value.
        // NullFilter and NotEmptyStringFilter also get a replacement such as "", "TRACEABLE",
        // "ENGINEERING USE ONLY" or "Y". The buyer code is upcased, null-filtered and then
        // existence-checked.
        append(new NotEmptyStringChecker("USER_NAME", getUserName())).append(
                                                                             new UserNameToTrueNameFilter(vo, "USER_NAME", "setLastUser", getUserName())).append(new NotNullChecker(
            "PART_VO", vo)).append(new NotNullChecker("PART_PK", vo.getPk())).append(
                                                                                      new NotEmptyStringChecker("PART_NUMBER", vo.getPk().getPartNumber())).append(
                                                                                                                                                                   new NotEmptyStringChecker(
                                                                                                                                                                       "PART_TYPE", vo.getPk().getPartType())).append(
                                                                                                                                                                                                                      new ToUpcaseTextFilter(
                                                                                                                                                                                                                          vo,
                                                                                                                                                                                                                          "WEIGHT_UNIT",
                                                                                                                                                                                                                          "setShippingWeightUnit",
                                                                                                                                                                                                                          vo.getShippingWeightUnit())).append(
                                                                                                                                                                                                                                                              new ToUpcaseTextFilter(
                                                                                                                                                                                                                                                                  vo,
                                                                                                                                                                                                                                                                  "UNIT",
                                                                                                                                                                                                                                                                  "setPartUnit",
                                                                                                                                                                                                                                                                  vo.getPartUnit())).append(
                                                                                                                                                                                                                                                                                                new ToUpcaseTextFilter(
                                                                                                                                                                                                                                                                                                    vo,
                                                                                                                                                                                                                                                                                                    "MODLE_NUMBER",
                                                                                                                                                                                                                                                                                                    "setModelNumber",
                                                                                                                                                                                                                                                                                                    vo.getModelNumber())).append(
                                                                                                                                                                                                                                                                                                                                 new ToUpcaseTextFilter(
                                                                                                                                                                                                                                                                                                                                     vo,
                                                                                                                                                                                                                                                                                                                                     "COMMODITY_CODE",
                                                                                                                                                                                                                                                                                                                                     "setCommodityCode",
                                                                                                                                                                                                                                                                                                                                     vo.getCommodityCode())).append(
                                                                                                                                                                                                                                                                                                                                                                    new ToUpcaseTextFilter(
                                                                                                                                                                                                                                                                                                                                                                        vo,
                                                                                                                                                                                                                                                                                                                                                                        "BUYER_CODE",
                                                                                                                                                                                                                                                                                                                                                                        "setBuyerCode",
                                                                                                                                                                                                                                                                                                                                                                        vo.getBuyerCode())).append(
                                                                                                                                                                                                                                                                                                                                                                                                       new WeightUnitExistChecker(
                                                                                                                                                                                                                                                                                                                                                                                                           "WEIGHT_UNIT",
                                                                                                                                                                                                                                                                                                                                                                                                           vo.getShippingWeightUnit())).append(
                                                                                                                                                                                                                                                                                                                                                                                                                                               new PartDescriptionNullEmptyFilter(
                                                                                                                                                                                                                                                                                                                                                                                                                                                   vo,
                                                                                                                                                                                                                                                                                                                                                                                                                                                   "PART DESCRIPTION",
                                                                                                                                                                                                                                                                                                                                                                                                                                                   "setDescription",
                                                                                                                                                                                                                                                                                                                                                                                                                                                   vo.getDescription())).append(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                new PartDescriptionToUpcaseFilter(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    vo,
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    "PART DESCRIPTION",
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    "setDescription",
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    vo.getDescription())).append(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                 new NullFilter(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                     vo,
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                     "COMMENTS",
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                     "setComment",
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                     vo.getComment(),
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                     "")).append(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                 new ToUpcaseTextFilter(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                     vo,
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                     "COMMENTS",
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                     "setComment",
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                     vo.getComment())).append(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                              new NotEmptyStringFilter(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                  vo,
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                  "TRACEABLE_FLAG",
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                  "setTraceable",
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                  vo.getTraceable(),
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                  "TRACEABLE")).append(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                       new NotEmptyStringFilter(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                           vo,
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                           "NEW_PART_FLAG",
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                           "setNewPart",
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                           vo.getNewPart(),
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                           "ENGINEERING USE ONLY")).append(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                           new NotEmptyStringFilter(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                               vo,
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                               "SALESABLE FLAG",
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                               "setSaleable",
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                               vo.getSaleable(),
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                               "Y")).append(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            new NullFilter(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                vo,
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                "BUYER_CODE",
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                "setBuyerCode",
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                vo.getBuyerCode(),
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                "")).append(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            new BuyerCodeExistChecker(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                "BUYER_CODE",
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                vo.getBuyerCode())).append(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                           new MakeBuyChecker(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                               "MAKE_BUY_X",
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                               vo.getMakeBuy())).append(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        new EngGroupUserPartChecker(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            "PART",
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            vo.getPk()));

        // Blank means null, empty or whitespace only. For example "  " trims to "" and is
        // rejected. This test runs directly in the constructor, before the volume is computed.
        if (vo.getPartUnit() == null || vo.getPartUnit().trim().equals("")) {
            // The label PART_UOM and reason PLEASE_FILL_IN_UOM identify the missing unit of
            // measure to the caller.
            throw new BizException("PART_UOM", BIZReason.PLEASE_FILL_IN_UOM);
        }

        // The volume is depth × length × width rounded to 4 decimals half-up, replacing any volume
        // the caller sent. For example, 1.25 × 1.25 × 1.25 = 1.953125 becomes 1.9531, and 0.5 ×
        // 0.5 × 0.55555 = 0.1388875 becomes 0.1389. All three dimensions must be non-null, since
        // multiply is called on them directly.
        vo.setVolume(vo.getShippingDepth().multiply(vo.getShippingLength()).multiply(vo.getShippingWidth()).setScale(
                                                                                                                     4,
                                                                                                                     BigDecimal.ROUND_HALF_UP));
        // The change timestamp is taken when the executer is built, not when execute writes the
        // row.
        vo.setLastChangeDate(new Date());

        // filterPartInfo returns the same object it was given; its null branch is not reached here
        // because vo has already been dereferenced above. vo therefore keeps pointing at the
        // caller's object.
        vo = filterPartInfo(vo);

        // Built with the constructor's account argument, the same account passed to super.
        CatalogDao dao = new CatalogDao(account);
        // A DBAccessException from the catalog lookup is swallowed. vo then keeps whatever catalog
        // the caller set, and construction continues.
        try {
            // The catalog is looked up for the part addressed as an INVENTORY item, by part number
            // and part type.
            String catalog = dao.getPartCatalog(new BB2Part(vo.getPk().getPartNumber(), vo.getPk().getPartType(),
                                                            "INVENTORY"));
            // A part with no catalog gets "" rather than null, so after a successful lookup the
            // catalog on vo is never null.
            catalog = catalog == null ? "" : catalog;
            vo.setCatalog(catalog);
        } catch (DBAccessException e) {
            //ignore
        }

        // Assigned only after every step above has succeeded, so execute works on the fully
        // prepared object.
        checkedVO = vo;
        partPk = vo.getPk();
    }

    /**
     * Returns the part's PartPK on success. A DBAccessException from a DAO call made directly in
     * this method becomes a BizException with SAVE_TO_DB_ERROR. A BizException thrown by a section
     * executer, such as its version mismatch, passes through unchanged, and the sections after it
     * are not run.
     */
    @Override
    public Object execute() throws BizException {
        PartPK result = null;
        try {
            // All section executers are built before the part row is written. Their constructor
            // checks and name lookups therefore run first, and a BizException from any of them
            // stops the update before partDao.updatePart.
            if (checkedVO.getPartInventory() != null) {
                subExe.put("PT", new UpdatePartInventoryExecuter(checkedVO.getPartInventory(), getAccount()));
            }

            // The cast requires getVendors to return a HashSet or null; any other Set type throws
            // ClassCastException here.
            subExe.put("PV",
                       new UpdatePartVendorsExecuter((HashSet) checkedVO.getVendors(), checkedVO.getPk(), getAccount()));
            // The manufacturer executer keeps this same set object, not a copy. Whatever the
            // VersionFilter below sets on its items is therefore what that executer reads when it
            // takes the version of the first item.
            subExe.put("PM",
                       new UpdatePartManufacturerExecuter((HashSet) checkedVO.getManufacturers(), checkedVO.getPk(),
                                                          getAccount()));
            // Descriptions are passed without a cast. Because PD is always put, the description
            // executer runs even when getMultiLanguage is empty.
            subExe.put("PD",
                       new UpdatePartDescriptionExcuter(checkedVO.getMultiLanguage(), checkedVO.getPk(), getAccount()));

            PartDao partDao = new PartDao(getAccount());
            // The main part row is written before any section, and this method does not compare
            // versions before writing it.
            partDao.updatePart(checkedVO);

            // Logs the version the caller loaded, for comparison with the nextVersion values
            // logged below.
            logger.debug("####  lastversion :" + checkedVO.getVersion());
            // Reused by each section below, but re-read from the database before every use rather
            // than carried over.
            Integer nextVersion = null;

            if (checkedVO.getPartInventory() != null) {
                // The version is read again here rather than once at the start, because each
                // section executer shown here calls setPartVersion after its write. Re-reading
                // gives the next section the version as it is at that moment, so its own
                // comparison against the database can match.
                nextVersion = partDao.getPartVersion(partPk);
                logger.debug("####  nextVersion :" + nextVersion);

                // Stamps the fresh version onto the same PartInventoryVO instance the PT executer
                // holds, which compares it with the database version in its execute. For example,
                // if the database reports 12, the VO is given 12, and the check passes unless
                // another writer changes the version in between.
                new VersionFilter(checkedVO.getPartInventory(), "PART INVENTORY NEW VERSION", "setVersion", nextVersion).execute();
                // Writes the stamped version to standard output, separately from the logger.
                System.out.println("###After VersionFilter PartInventory version: "
                                   + checkedVO.getPartInventory().getVersion());
                // PT is present exactly when getPartInventory() is non-null, which is also the
                // condition of the enclosing block.
                if (subExe.containsKey("PT")) {
                    subExe.get("PT").execute();
                }
            }

            // A null or empty vendor set skips the stamping, but the PV executer below still runs.
            if (checkedVO.getVendors() != null && checkedVO.getVendors().size() > 0) {
                nextVersion = partDao.getPartVersion(partPk);
                logger.debug("####  nextVersion :" + nextVersion);

                // The vendor set is stamped as a whole with the version just read, before the
                // vendor executer runs.
                new VersionFilter(checkedVO.getVendors(), "PART VENDOR NEW VERSION", "setVersion", nextVersion).execute();
            }
            // PV is always in the map, so the vendor executer runs on every update, including one
            // with no vendors.
            if (subExe.containsKey("PV")) {
                subExe.get("PV").execute();
            }

            // Same read-then-stamp step for manufacturers. The version is read after the vendor
            // executer has run, so it reflects that step's write. With an empty set nothing is
            // stamped, and the manufacturer executer then uses its -5 marker and skips its version
            // check.
            if (checkedVO.getManufacturers() != null && checkedVO.getManufacturers().size() > 0) {
                nextVersion = partDao.getPartVersion(partPk);
                logger.debug("####  nextVersion :" + nextVersion);

                new VersionFilter(checkedVO.getManufacturers(), "PART MANUFACTURER NEW VERSION", "setVersion",
                                  nextVersion).execute();
            }

            // PM is always in the map, so the manufacturer executer runs even with no
            // manufacturers and passes its empty set to the DAO.
            if (subExe.containsKey("PM")) {
                subExe.get("PM").execute();
            }

            // Multi-language descriptions follow the same read, stamp and run order.
            if (checkedVO.getMultiLanguage() != null && checkedVO.getMultiLanguage().size() > 0) {
                nextVersion = partDao.getPartVersion(partPk);
                logger.info("####  nextVersion for Part Multi-Lang :" + nextVersion);

                new VersionFilter(checkedVO.getMultiLanguage(), "PART DESCRIPTION NEW VERSION", "setVersion", nextVersion).execute();
            }

            // Runs last; PD too is always in the map.
            if (subExe.containsKey("PD")) {
                subExe.get("PD").execute();
            }
            // The result is the key kept from the constructor, not a part read back from the
            // database.
            result = partPk;
        } catch (DBAccessException e) {
            // Only DBAccessException is wrapped here, with the original kept as the cause.
            throw new BizException(e, "PART", BIZReason.SAVE_TO_DB_ERROR);
        }
        return result;
    }

    /**
     * Filter existence information for Part
     */
    private PartVO filterPartInfo(PartVO vo) throws BizException {
        // Sets five marker fields from five separate existence lookups, each to a fixed text or
        // "": drawing "DWG", bill "BOM", work instruction "WI", picture "Y", material "MATERIAL".
        // A part that has only a bill ends with "BOM" and "" in the other four. A
        // DBAccessException at any lookup aborts the method as FIND_PARTPK_ERROR, and markers set
        // before it stay set on vo.
        try {
            if (vo == null) {
                return null;
            }
            // The drawing lookup addresses the part as an INVENTORY item built from its PartPK.
            boolean haveDWF = new EngineeringDrawingDao(getAccount()).doesPartHaveDrawing(new BB2Part(vo.getPk(), "INVENTORY"));
            if (haveDWF) {
                vo.setDrawing("DWG");
            } else {
                vo.setDrawing("");
            }

            // The bill lookup uses a BillPK made from part number and part type rather than the
            // PartPK.
            boolean haveBill = new BillDao(getAccount()).isBillExistent(new BillPK(vo.getPk().getPartNumber(),
                                                                                   vo.getPk().getPartType()));
            if (haveBill) {
                vo.setBill("BOM");
            } else {
                vo.setBill("");
            }

            // The work-instruction lookup, like the drawing lookup, addresses the part as an
            // INVENTORY item.
            boolean haveWi = new WorkInstructionDao(getAccount()).doesPartHaveAnyWorkInstruction(new BB2Part(
                                                                                                             vo.getPk(),
                                                                                                             "INVENTORY"));
            if (haveWi) {
                vo.setWi("WI");
            } else {
                vo.setWi("");
            }

            // The picture and material lookups take the PartPK directly.
            boolean havePic = new PartPictureDao(getAccount()).doesPartHavePic(vo.getPk());
            if (havePic) {
                vo.setHavePicture("Y");
            } else {
                vo.setHavePicture("");
            }

            boolean haveMaterial = new PartMaterialDao(getAccount()).isPartMaterialExist(vo.getPk());
            if (haveMaterial) {
                vo.setMaterial("MATERIAL");
            } else {
                vo.setMaterial("");
            }

            // Returns the same object it changed.
            return vo;
        } catch (DBAccessException e) {
            // Reported with FIND_PARTPK_ERROR, which the constructor lets propagate to its caller.
            throw new BizException("PART", BIZReason.FIND_PARTPK_ERROR);
        }
    }

}
