/*
 * Requires the address id to belong to a customer. After the inherited string check,
 * AddressDao.isCustomer decides, and a false answer throws ADDRESS_ID_IS_NOT_CUSTOMER with the
 * value.
 */
package com.obriren.bb2.biz.addr.checker;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.biz.common.StringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class AddressIdIsCustomerChecker extends StringChecker {
    
    private static Logger logger = Logger.getLogger(AddressIdIsCustomerChecker.class);
    
    private boolean isExist = false;
    
    public AddressIdIsCustomerChecker(String name, String customerId) {
        super(name, customerId);
    }

    @Override
    public void execute() throws BizException {
        checkDb();
        
        if(!isExist) {
            logger.debug("## Is customer Checker" + super.getValue() + " is not exist");
            throw new BizException(super.getName(), BIZReason.ADDRESS_ID_IS_NOT_CUSTOMER, getValue());
        }
    }

    private void checkDb() throws BizException {
        // The inherited string check on the value runs first, ahead of the database query.
        super.execute();
        try {
            // The account comes from the checker's system. A database error becomes
            // FIND_ADDRESS_ID_ERROR under CUSTOMER.
            isExist = new AddressDao(BB2Account.getInstance(super.getSystem())).isCustomer((String)getValue());
        } catch (DBAccessException e) {
            throw new BizException(e, "CUSTOMER", BIZReason.FIND_ADDRESS_ID_ERROR);
        }
    }

}
