/*
 * Confirms that a number names an existing AR invoice or credit memo. The inherited non-empty
 * check runs first. The checker passes if either lookup finds the number. Otherwise it logs the
 * miss and throws INVOICE_NOT_EXIST under this checker's name.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountARDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

/**
 * Checks that an AR invoice or credit memo with the given number exists.
 */
public class InvoiceExistChecker extends NotEmptyStringChecker {

	private static Logger logger = Logger.getLogger(InvoiceExistChecker.class);
	
	/**
	 * @param name
	 * @param invoiceNumber
	 */
    public InvoiceExistChecker(String name, String invoiceNumber) {
        super(name, invoiceNumber);
    }

    @Override
    public void execute() throws BizException {
        super.execute();
        try {
            String invoiceNumber = (String) this.getValue();
            boolean isArExist = false;
    		boolean isCmExist = false;
    		// Both lookups always run, each with a fresh DAO on the system's account; either one
    		// finding the number is enough.
    		isArExist = (new AccountARDao(BB2Account.getInstance(getSystem()))).isInvoiceExist(invoiceNumber);
    		isCmExist = (new AccountARDao(BB2Account.getInstance(getSystem()))).isCreditMemoExist(invoiceNumber);
    		if(!(isArExist || isCmExist))
    		{   
    			logger.debug("## AR INVOICE ExistChecker : "+ super.getName()+" doesn't exist ");
    			throw new BizException(this.getName(), BIZReason.INVOICE_NOT_EXIST);
    		}
    			
        } catch (DBAccessException ex) {
            // Database errors are wrapped with the INVOICE tag and no specific reason.
            throw new BizException(ex, "INVOICE");
        }
    }
}
