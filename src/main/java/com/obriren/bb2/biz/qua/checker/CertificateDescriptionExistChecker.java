/*
 * Enforces that a certificate description either exists or does not exist, depending on a flag
 * fixed at construction. After the parent non-empty check passes, the description is looked up
 * through the quality certificate DAO. A mismatch between the lookup and the flag throws a
 * BizException carrying the description and a reason specific to the direction.
 */
package com.obriren.bb2.biz.qua.checker;

import com.obriren.bb2.access.dao.QualityCertificateDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

/**
 * <p>Title: CertificateDescriptionExistChecker</p>
 *
 * <p>Description: CertificateDescriptionExistChecker</p>
 *
 *
 */
public class CertificateDescriptionExistChecker
    extends NotEmptyStringChecker {

    private static Logger logger = Logger.getLogger(
        CertificateDescriptionExistChecker.class);
    /**
     * True means the description must exist, for example when referencing it; false means it must
     * be absent, for example before creating it. It defaults to true.
     */
    private boolean existIsMyWish = true;

    /**
     * CertificateDescriptionExistChecker
     * @param name String
     * @param certificateDesc String
     * @param existIsMyWish boolean
     */
    public CertificateDescriptionExistChecker(String name, String certificateDesc,
                                   boolean existIsMyWish) {
        super(name, certificateDesc);
        this.existIsMyWish = existIsMyWish;
    }

    /**
     * CertificateDescriptionExistChecker
     * @param name String
     * @param certificateDesc String
     */
    public CertificateDescriptionExistChecker(String name, String certificateDesc) {
        // Same as passing true: existence is required.
        super(name, certificateDesc);
        this.existIsMyWish = true;
    }

    /**
     * execute
     * @throws BizException Exception
     */
    public void execute() throws BizException {
        // Runs the inherited string check first, so the existence query happens only for values
        // that get past it.
        super.execute();
        String certificateDesc = (String) getValue();
        try {
            // The answer comes from the database through a DAO created for this call with the
            // checker's account.
            boolean isExist = new QualityCertificateDao(getAccount()).isCertificateDescExist(
                certificateDesc);
            // Required to exist but missing: fails with CERTIFICATE_DESCRIPTION_NOT_EXIST.
            if (existIsMyWish && !isExist) {
                logger.debug("##certificateDescExistChecker " + getName() +
                             " " +
                             getValue() + " doesn't exist");
                throw new BizException("CERTIFICATE_DESCRIPTION",
                                       BIZReason.CERTIFICATE_DESCRIPTION_NOT_EXIST,
                                       certificateDesc);
            }

            // Required to be absent but present: fails with CERTIFICATE_DESCRIPTION_ALREADY_EXIST.
            // A matching result falls through with no effect.
            if (existIsMyWish == false && isExist) {
                logger.debug("##certificateDescExistChecker " + getName() +
                             " " +
                             getValue() + " has exist");
                throw new BizException("CERTIFICATE_DESCRIPTION",
                                       BIZReason.CERTIFICATE_DESCRIPTION_ALREADY_EXIST,
                                       certificateDesc);
            }
        }
        catch (DBAccessException ex) {
            // The DAO exception is wrapped in a BizException.
            throw new BizException(ex, "NON_CONFORMANCE_CODE");
        }
    }

}
