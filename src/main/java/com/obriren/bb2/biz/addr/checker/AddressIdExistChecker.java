/*
 * Passes only when the address id already exists as a customer or vendor id. execute() runs the
 * inherited string check, then queries AddressDao, and throws ADDRESS_ID_DOES_NOT_EXIST with the
 * value when the query reports false.
 */
package com.obriren.bb2.biz.addr.checker;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.biz.common.StringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class AddressIdExistChecker extends StringChecker {
    
    private static Logger logger = Logger.getLogger(AddressIdExistChecker.class);
    
    /**
     * Starts false, so the check fails unless the query sets it to true.
     */
    private boolean isExist = false;
    
    public AddressIdExistChecker(String name, String vendorId) {
        super(name,vendorId);
    }

    @Override
    public void execute() throws BizException {
        checkDb();
        
        if(!isExist) {
            logger.debug("## Address Id Exist Checker" + super.getValue() + " is not exist");
            throw new BizException(super.getName(), BIZReason.ADDRESS_ID_DOES_NOT_EXIST, super.getValue());
        }
    }
    
    private void checkDb() throws BizException {
        super.execute();// super first to check the value
        try {
            // The account comes from the checker's system. A database error becomes
            // FIND_VENDOR_ID_ERROR under VENDOR, without the value.
            isExist = new AddressDao(BB2Account.getInstance(super.getSystem())).isCustomerVendorIdExist((String)getValue());
        } catch (DBAccessException e) {
            throw new BizException(e, "VENDOR", BIZReason.FIND_VENDOR_ID_ERROR);
        }
        
    }

}
