/*
 * Saves a part's material record, then sets the part's material flag when the saved record can be
 * read back. The constructor appends non-empty checks on part number and type and upcase filters
 * for the key and the three unit fields. It also appends PartExistChecker, PartDeletedChecker and
 * PartMaterialExistChecker on the PK, then looks up the user's true name. execute writes the
 * record, reads it back and, only if that read finds it, sets the flag.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.PartMaterialDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartMaterialExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartMaterialVO;
import com.obriren.bb2.common2.BB2Account;

/**
 * Updates the material information of a part and sets the part's material flag.
 */
public class UpdatePartMaterialExecuter extends Executer {

    /**
     * Same object as passed in; the upcase filters were given it together with a setter path, and
     * execute saves this object.
     */
    private PartMaterialVO partMaterialVo = null;
    /**
     * True name stored with the material flag update, resolved from getUserName once in the
     * constructor.
     */
    private String userTrueName;

    /**
     * Throws BizException wrapping a DBAccessException when the true-name lookup fails.
     * partMaterialVo and its PK are dereferenced while the chain is built, so both must be
     * non-null.
     */
    public UpdatePartMaterialExecuter(PartMaterialVO partMaterialVo, BB2Account ba) throws BizException {
        // In the chain below, the part-number and part-type upcase filters receive the dotted
        // paths getPk.setPartNumber and getPk.setPartType, reaching the setters on the PK rather
        // than on the VO itself. The three unit filters use plain VO setters.
        // PartMaterialExistChecker is given true as its third argument.
        super(ba);

        // Input Parameter not Empty
        append(new NotNullChecker("PART_MATERIAL", partMaterialVo)).append(
                                                                           new NotEmptyStringChecker("PART_NUMBER",
                                                                               partMaterialVo.getPk().getPartNumber())).append(
                                                                                                                               new NotEmptyStringChecker(
                                                                                                                                   "PART_TYPE",
                                                                                                                                   partMaterialVo.getPk().getPartType())).append(
                                                                                                                                                                                 new ToUpcaseTextFilter(
                                                                                                                                                                                     partMaterialVo,
                                                                                                                                                                                     "PART_NUMBER",
                                                                                                                                                                                     "getPk.setPartNumber",
                                                                                                                                                                                     partMaterialVo.getPk().getPartNumber())).append(
                                                                                                                                                                                                                                    new ToUpcaseTextFilter(
                                                                                                                                                                                                                                        partMaterialVo,
                                                                                                                                                                                                                                        "PART_TYPE",
                                                                                                                                                                                                                                        "getPk.setPartType",
                                                                                                                                                                                                                                        partMaterialVo.getPk().getPartType())).append(
                                                                                                                                                                                                                                                                                      new ToUpcaseTextFilter(
                                                                                                                                                                                                                                                                                          partMaterialVo,
                                                                                                                                                                                                                                                                                          "INNER_DIAMETER",
                                                                                                                                                                                                                                                                                          "setInnerDiameterUnit",
                                                                                                                                                                                                                                                                                          partMaterialVo.getInnerDiameterUnit())).append(
                                                                                                                                                                                                                                                                                                                                         new ToUpcaseTextFilter(
                                                                                                                                                                                                                                                                                                                                             partMaterialVo,
                                                                                                                                                                                                                                                                                                                                             "OUTER_DIAMETER",
                                                                                                                                                                                                                                                                                                                                             "setOuterDiameterUnit",
                                                                                                                                                                                                                                                                                                                                             partMaterialVo.getOuterDiameterUnit())).append(
                                                                                                                                                                                                                                                                                                                                                                                            new ToUpcaseTextFilter(
                                                                                                                                                                                                                                                                                                                                                                                                partMaterialVo,
                                                                                                                                                                                                                                                                                                                                                                                                "LENGTH_DIAMETER",
                                                                                                                                                                                                                                                                                                                                                                                                "setLengthUnit",
                                                                                                                                                                                                                                                                                                                                                                                                partMaterialVo.getLengthUnit())).append(
                                                                                                                                                                                                                                                                                                                                                                                                                                        new PartExistChecker(
                                                                                                                                                                                                                                                                                                                                                                                                                                            "PART_PK",
                                                                                                                                                                                                                                                                                                                                                                                                                                            partMaterialVo.getPk())).append(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            new PartDeletedChecker(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                "PART_PK",
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                partMaterialVo.getPk())).append(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                new PartMaterialExistChecker(
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    "PART_MATERIAL",
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    partMaterialVo.getPk(),
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    true)); // checks

        // for
        // existence

        try {
            // The true name is resolved through UserDao from getUserName, whereas
            // UpdatePartInventoryExecuter uses getLegalName.
            userTrueName = new UserDao(getAccount()).findTrueName(getUserName());
        } catch (DBAccessException e) {
            // The DBAccessException is kept as the cause, with no label or reason.
            throw new BizException(e);
        }

        // Stored only after the name lookup succeeded.
        this.partMaterialVo = partMaterialVo;
    }

    /**
     * Returns the PartMaterialVO as read back after saving, or null if the read-back finds
     * nothing, in which case the flag is left unchanged.
     */
    @Override
    public Object execute() throws BizException {
        PartMaterialVO result = null;

        try {
            // Each DAO call builds its own PartMaterialDao from the same account.
            new PartMaterialDao(getAccount()).updatePartMaterial(partMaterialVo);
            // The record is read back after the write rather than the input being returned, and
            // this read decides whether the flag is set.
            result = new PartMaterialDao(getAccount()).getPartMaterialByPk(partMaterialVo.getPk());

            // set the part's material flag once the material is found after saving
            if (result != null) {
                // This executer only ever sets the flag to true and never clears it.
                // UpdatePartExecuter separately derives its MATERIAL marker from
                // isPartMaterialExist.
                new PartDao(getAccount()).setPartMaterialFlag(partMaterialVo.getPk(), true, userTrueName);
            }

            // The return is inside the try, so a failure in setPartMaterialFlag means no result is
            // returned, and the error surfaces as SAVE_TO_DB_ERROR.
            return result;

        } catch (DBAccessException e) {
            // Covers the update, the read-back and the flag update alike; the cause is kept.
            throw new BizException(e, "PART_MATERIAL", BIZReason.SAVE_TO_DB_ERROR);
        }
    }

}
