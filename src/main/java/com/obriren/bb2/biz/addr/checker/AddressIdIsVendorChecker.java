/*
 * Requires the address id to belong to a vendor. After the inherited string check,
 * AddressDao.isVendor decides, and a false answer throws ADDRESS_ID_DOES_NOT_EXIST with the value,
 * the same reason the existence checker uses.
 */
package com.obriren.bb2.biz.addr.checker;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.biz.common.StringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class AddressIdIsVendorChecker extends StringChecker {
    
    private static Logger logger = Logger.getLogger(AddressIdIsVendorChecker.class);
    
    /**
     * Starts false, so the check fails unless the vendor query sets it to true.
     */
    private boolean isExist = false;
    
    public AddressIdIsVendorChecker(String name, String addressId) {
        super(name,addressId);
    }

    @Override
    public void execute() throws BizException {
        checkDb();
        
        if(!isExist) {
            logger.debug("## Is customer Checker" + super.getValue() + " is not exist");
            throw new BizException(super.getName(), BIZReason.ADDRESS_ID_DOES_NOT_EXIST, super.getValue());
        }
    }
    
    private void checkDb() throws BizException {
        super.execute();// super first to check the value
        try {
            isExist = new AddressDao(BB2Account.getInstance(super.getSystem())).isVendor((String)getValue());
        } catch (DBAccessException e) {
            // A database error is reported as FIND_ADDRESS_ID_ERROR under CUSTOMER.
            throw new BizException(e, "CUSTOMER", BIZReason.FIND_ADDRESS_ID_ERROR);
        }
        
    }

}
