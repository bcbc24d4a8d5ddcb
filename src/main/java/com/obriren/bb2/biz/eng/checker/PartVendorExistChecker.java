/*
 * Checks a part-vendor key against the database and throws when the result contradicts the wish
 * flag. By default the part-vendor row must exist; with false it must not. The inherited check on
 * the key runs before the lookup.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartVendorPK;

import org.apache.log4j.Logger;

public class PartVendorExistChecker extends NotNullChecker {
    private Logger logger = Logger.getLogger(PartVendorExistChecker.class);
    private boolean existIsWish = true;

    public PartVendorExistChecker(String name, PartVendorPK value) {
        this(name, value, true);
    }

    public PartVendorExistChecker(String name, PartVendorPK value, boolean existIsWish) {
        super(name, value);
        this.existIsWish = existIsWish;
    }

    public void execute() throws BizException {
        super.execute();
        PartVendorPK pk = (PartVendorPK)getValue();
        try {
            boolean isExist = new PartDao(getAccount()).isPartVendorExist(pk);
            if (existIsWish && !isExist) {
                // Both error branches carry partNumber.partType.vendorItem as detail and use the
                // checker's own name rather than a fixed one.
                logger.info("###" + getName() + " doesn't exist");
                throw new BizException(getName(), BIZReason.PART_VENDOR_NOT_EXIST,
                        pk.getPartNumber() + "." + pk.getPartType() + "." + pk.getVendorItem());
            }
            if (!existIsWish && isExist) {
                logger.info("###" + getName() + " has exist");
                throw new BizException(getName(), BIZReason.PART_VENDOR_EXIST,
                        pk.getPartNumber() + "." + pk.getPartType() + "." + pk.getVendorItem());
            }
        } catch (DBAccessException ex) {
            // A DAO failure is rethrown wrapping only the cause, without the checker name or a
            // reason code.
            throw new BizException(ex);
        }
    }
}
