/*
 * Checks whether a proforma invoice number exists in shipping data, and fails when that differs
 * from the caller's wish. The parent checker validates the number first. A lookup through
 * WareHouseShippingDao then decides which of two BizExceptions, if either, to throw.
 */
package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.access.dao.WareHouseShippingDao;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

//检查 ProformaInvoice 的存在性,
public class ProformaInvoiceExistChecker extends LegalProformaInvoiceNumberChecker {
    private static Logger logger = Logger.getLogger(ProformaInvoiceExistChecker.class);
    /**
     * True requires the invoice to exist and false requires it to be absent; the two-argument
     * constructor passes true.
     */
    private boolean existIsMyWish = true;

    public ProformaInvoiceExistChecker(String name, String value) {
        this( name, value,true);
    }

    public ProformaInvoiceExistChecker(String name, String value,
                                       boolean existIsMyWish) {
        super(name, value);
        this.existIsMyWish = existIsMyWish;
    }

    /**
     * The database is queried only after the parent's checks return. Both outcome branches log at
     * debug level and report the error under the checker's own name.
     */
    public void execute() throws BizException{
        //检查各个有效性
        super.execute();

        String value = (String) super.getValue();
        boolean isExist = this.checkDB(value);
        if (existIsMyWish && !(isExist)) { //希望存在,但根本不存在
            logger.debug("## ProformaInvoiceExistChecker : "+super.getName()+" "+value+" isn't exist.");
            throw new BizException(super.getName(),
                                   BIZReason.PROFORMA_INVOICE_NOT_EXIST,
                                   value);
        }
        else if (!existIsMyWish && isExist) {
            logger.debug("## ProformaInvoiceExistChecker : "+super.getName()+" "+value+" has exist.");
            throw new BizException(super.getName(),
                                   BIZReason.PROFORMA_INVOICE_HAS_EXIST,
                                   value);
        }
    }

    /**
     * Wraps database failures as CHECK_OBJECT_EXIST_ERROR under PROFORMA_INVOICE. This keeps them
     * apart from the not-exist and has-exist outcomes.
     */
    private boolean checkDB(String pfInvoiceNumber) throws BizException {
        try {
            boolean isExist = new WareHouseShippingDao(getAccount())
                    .isProformaInvoiceExistent(pfInvoiceNumber);
            return (isExist);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PROFORMA_INVOICE", BIZReason.CHECK_OBJECT_EXIST_ERROR);
        }
    }
}
