/*
 * Checks a part key against the part-material table and throws when the result differs from what
 * the caller asked for. By default the material must exist; with the flag set to false it must
 * not. The inherited check on the key runs before the lookup, and a failed database access is
 * rethrown as a BizException under PART_MATERIAL.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.PartMaterialDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;

import org.apache.log4j.Logger;

public class PartMaterialExistChecker extends NotNullChecker {
    private static Logger logger = Logger.getLogger(PartMaterialExistChecker.class);
    /**
     * true demands existence and false demands absence; the two-argument constructor keeps true.
     */
    private boolean existIsMyWish = true;

    public PartMaterialExistChecker(String name, PartPK value, boolean boolExist) {
        super(name, value);
        existIsMyWish = boolExist;
    }

    public PartMaterialExistChecker(String name, PartPK value) {
        super(name, value);
        existIsMyWish = true;
    }

    public void execute() throws BizException {
        super.execute();
        PartPK partPk = (PartPK)getValue();
        try {
            boolean isExist = new PartMaterialDao(getAccount()).isPartMaterialExist(partPk);
            // With the default wish, a missing row for part number P1 of type RAW fails with
            // detail "P1.RAW"; with the wish set to false, an existing row fails with the same
            // detail.
            if (existIsMyWish && !isExist) {
                logger.debug("##PartMaterialExistChecker " + getName() + " " + getValue() + " doesn't exist");
                throw new BizException("PART_MATERIAL", BIZReason.PART_MATERIAL_NOT_EXIST,
                        partPk.getPartNumber() + "." + partPk.getPartType());
            }
            if (!existIsMyWish && isExist) {
                logger.debug("##PartMaterialExistChecker " + getName() + " " + getValue() + " has exist");
                throw new BizException("PART_MATERIAL", BIZReason.PART_MATERIAL_ALREADY_EXIST,
                        partPk.getPartNumber() + "." + partPk.getPartType());
            }
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART_MATERIAL");
        }
    }



}
