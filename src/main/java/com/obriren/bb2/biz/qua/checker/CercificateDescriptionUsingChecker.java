/*
 * Validates whether a certificate description is in use, and fails when the result contradicts the
 * caller's expectation. The parent non-empty-string check runs first. The description is then
 * passed to the quality certificate DAO, and a flag chosen at construction decides which outcome
 * is an error. With the flag true, an unused description throws; with it false, a used one throws.
 */
package com.obriren.bb2.biz.qua.checker;

import com.obriren.bb2.access.dao.QualityCertificateDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

/**
 * <p>Title: CercificateDescriptionUsingChecker</p>
 *
 * <p>Description: CercificateDescriptionUsingChecker</p>
 *
 *
 */
public class CercificateDescriptionUsingChecker
    extends NotEmptyStringChecker {

    private static Logger logger = Logger.getLogger(
        CercificateDescriptionUsingChecker.class);

    /**
     * True demands that the description be in use; false demands that it not be. It defaults to
     * true.
     */
    private boolean usingIsMyWish = true;

    /**
     * CercificateDescriptionUsingChecker
     * @param name String
     * @param certificateDesc String
     * @param usingIsMyWish boolean
     */
    public CercificateDescriptionUsingChecker(String name,
                                              String certificateDesc,
                                              boolean usingIsMyWish) {
        super(name, certificateDesc);
        this.usingIsMyWish = usingIsMyWish;
    }

    /**
     * CercificateDescriptionUsingChecker
     * @param name String
     * @param certificateDesc String
     */
    public CercificateDescriptionUsingChecker(String name,
                                              String certificateDesc) {
        // Two-argument form, equivalent to passing true: the description must be in use.
        super(name, certificateDesc);
        this.usingIsMyWish = true;
    }

    /**
     * execute
     * @throws BizException Exception
     */
    public void execute() throws BizException {
        // The parent check runs before the DAO query, so the query is reached only if that check
        // does not throw.
        super.execute();
        String certificateDesc = (String) getValue();
        try {
            // A fresh DAO is built per call from this checker's account, and the yes/no answer
            // comes from the database.
            boolean isUsing = new QualityCertificateDao(getAccount()).isCertificateDescUsing(
                certificateDesc);
            // Expected in use but not in use: throws with reason
            // CERTIFICATE_DESCRIPTION_IS_NOT_USING, carrying the description.
            if (usingIsMyWish && !isUsing) {
                logger.debug("##certificateDescUsingChecker " + getName() +
                             " " +
                             getValue() + " doesn't exist");
                throw new BizException("CERTIFICATE_DESCRIPTION",
                                       BIZReason.CERTIFICATE_DESCRIPTION_IS_NOT_USING,
                                       certificateDesc);
            }

            // Expected unused but found in use: throws with reason
            // CERTIFICATE_DESCRIPTION_IS_USING. When the answer matches the flag, neither branch
            // fires and the check passes silently.
            if (usingIsMyWish == false && isUsing) {
                logger.debug("##certificateDescUsingChecker " + getName() +
                             " " +
                             getValue() + " has exist");
                throw new BizException("CERTIFICATE_DESCRIPTION",
                                       BIZReason.CERTIFICATE_DESCRIPTION_IS_USING,
                                       certificateDesc);
            }
        }
        catch (DBAccessException ex) {
            // Database failures are rethrown as BizException, so callers see one exception type.
            throw new BizException(ex, "NON_CONFORMANCE_CODE");
        }
    }

}
