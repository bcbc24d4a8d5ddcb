/*
 * Replaces the manufacturer list of a part and sets the part version. It refuses when the version
 * on the first listed manufacturer differs from the database. The constructor appends a PartPK
 * null check and one filter-checker per item, and resolves the user's true name. execute compares
 * versions, saves the set, sets the part version and returns the manufacturers as read back.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.eng.checker.PartManufacturerFilterChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartManufacturerVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class UpdatePartManufacturerExecuter extends Executer {
    private final Integer NO_VERSION_FOUND = new Integer(-5);//marker used when the list carries no version
    private Set voList = null;
    private PartPK partPk = null;
    private String userTrueName = null;

    public UpdatePartManufacturerExecuter(HashSet partManufacturerVOList, PartPK partPk, BB2Account account) throws BizException {
        super(account);
        // The counter only limits the assignment below to the first item; every branch leaves
        // this.partPk equal to the argument.
        short ii = 0;
        append(new NotNullChecker("PartPK", partPk));

        //check whether partManufacturerVOList is null or blank
        if (partManufacturerVOList != null && partManufacturerVOList.size() > 0) {
            Iterator iter = partManufacturerVOList.iterator();

            while (iter.hasNext()) {
                PartManufacturerVO item = (PartManufacturerVO) iter.next();
                append(new PartManufacturerFilterChecker(item));

                if (ii == 0) {
                    this.partPk = partPk;
                }

                ii++;
            }
        } else {
            this.partPk = partPk;
        }

        try {
            userTrueName = (new UserDao(getAccount())).findTrueName(getUserName());
        } catch (DBAccessException ex) {
            throw new BizException(ex);
        }

        // A null set is kept as an empty one. UpdatePartExecuter
        // always creates this executer and runs it.
        this.voList = (partManufacturerVOList != null) ? partManufacturerVOList : new HashSet();
    }

    @Override
    public Object execute() throws BizException {
        List updatedData = null;
        try {
            Integer dBPartVersion = this.getDBPartVersion(partPk);

            //take the version from the first PartManufacturer of the list
            Integer oldPartVersion = NO_VERSION_FOUND;

            // A HashSet has no fixed order, so the first item is whichever one the iterator
            // yields. An empty set keeps -5 and skips the check entirely.
            if (!voList.isEmpty()) {
                PartManufacturerVO pm = (PartManufacturerVO) voList.iterator().next();
                oldPartVersion = pm.getVersion();
            }

            //reject the update if the part version in the database has changed
            if ((dBPartVersion.intValue() != oldPartVersion.intValue())
                && (oldPartVersion.intValue() != NO_VERSION_FOUND.intValue())) {
                throw new BizException("PART_VENDOR_VERSION", BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
            }
            PartDao partDao = new PartDao(getAccount());
            // The whole set, even an empty one, is passed on for the update.
            partDao.updatePartManufacturer(voList, partPk);
            partDao.setPartVersion(partPk, this.userTrueName);

            updatedData = partDao.findPartManufacturersByPartPk(partPk);

        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART_MANUFACTURER", BIZReason.SAVE_TO_DB_ERROR);
        }

        return updatedData;
    }

    private Integer getDBPartVersion(PartPK partPk) throws BizException {
        try {
            return (new PartDao(getAccount())).getPartVersion(partPk);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART", BIZReason.GET_PART_VERSION_ERROR);
        }
    }
}
