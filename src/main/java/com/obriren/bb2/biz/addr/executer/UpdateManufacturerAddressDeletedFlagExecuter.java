/*
 * Sets or clears the deleted flag on a manufacturer address, refusing while any part still
 * references the manufacturer ID. The constructor registers the ID checks and creates the address
 * DAO. execute queries parts first, then writes the flag with the caller's legal name and returns
 * the ID.
 */
package com.obriren.bb2.biz.addr.executer;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.ManufacturerIdExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class UpdateManufacturerAddressDeletedFlagExecuter extends Executer {
    /**
     * Built once in the constructor from the account, whereas the part lookup uses a fresh PartDao
     * on each execute.
     */
    private AddressDao dao;

    private String manufacturerId = "";

    private boolean isDeleted = false;

    private boolean isUsed = false;

    public UpdateManufacturerAddressDeletedFlagExecuter(
            String manufacturerId, boolean isDeleted, BB2Account user) throws BizException {
        super(user);

        append(new NotNullChecker("MANUFACTURER_ID",
                manufacturerId)).append(
                new NotEmptyStringChecker("MANUFACTURER_ID", manufacturerId))
                .append(
                        new ManufacturerIdExistChecker("MANUFACTURER_ID",
                                manufacturerId));

        dao = new AddressDao(getAccount());

        this.manufacturerId = manufacturerId;
        this.isDeleted = isDeleted;
    }

    public Object execute() throws BizException {
        try {
            isUsed = new PartDao(getAccount())
                    .isManufacturerIdUsedInPart(manufacturerId);
            // This check runs whether the call deletes or restores, so a referenced manufacturer
            // cannot change its flag either way.
            if (isUsed)
                throw new BizException("MANUFACTURER",
                        BIZReason.MANUFACTURER_ID_USED_IN_PART, manufacturerId);

            dao.updateManufacturerAddressDeletedFlag(manufacturerId,
                    isDeleted, getLegalName());

        } catch (DBAccessException e) {
            // Every database failure here, including one in the flag update, is reported under the
            // PART label as FIND_DB_ERROR, and the original exception is not attached.
            throw new BizException("PART", BIZReason.FIND_DB_ERROR);
        }

        return this.manufacturerId;

    }

}
