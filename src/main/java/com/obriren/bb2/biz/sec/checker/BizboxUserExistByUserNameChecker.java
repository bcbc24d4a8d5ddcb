/*
 * Verifies whether a Bizbox user with the held login name exists. It compares the UserDao answer
 * with the expected outcome and throws a BizException on a mismatch. The parent check on the value
 * runs before the lookup. The add and copy executers pass false to reject names already taken,
 * while delete and password reset use the default true.
 */
package com.obriren.bb2.biz.sec.checker;

import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

/**
 * @summary 
 * <p>Feature:检查Bizbox用户是否存在</p>
 * @desc
 * <p>Details:</br>
 *      1. 参数为登录名。
 *  </p>
 */

public class BizboxUserExistByUserNameChecker extends NotEmptyStringChecker {

    /**
     * Expected existence; stays true unless the three-argument constructor says otherwise.
     */
    private boolean existIsMyWish = true;

    public BizboxUserExistByUserNameChecker(String name, String userName, boolean existIsMyWish) {
        super(name, userName);
        this.existIsMyWish = existIsMyWish;
    }

    public BizboxUserExistByUserNameChecker(String name, String userName) {
        super(name, userName);
        this.existIsMyWish = true;
    }

    /** 检查Bizbox用户是否存在 */
    @Override
    public void execute() throws BizException {
        super.execute();

        String userName = (String) this.getValue();
        try {
            UserDao userDao = new UserDao(this.getAccount());
            boolean isExist = userDao.isBizBoxUserExistByUserName(userName);
            if (this.existIsMyWish && !isExist) {
                throw new BizException("BIZBOX_USER", BIZReason.BIZBOX_USER_NOT_EXIST, userName);
            } else if (!this.existIsMyWish && isExist) {
                throw new BizException("BIZBOX_USER", BIZReason.BIZBOX_USER_ALREADY_EXIST, userName);
            }
        } catch (DBAccessException ex) {
            // A failed query is wrapped without a reason code, so it is reported differently from
            // a mismatch.
            throw new BizException(ex, "BIZBOX_USER");
        }
    }

}
