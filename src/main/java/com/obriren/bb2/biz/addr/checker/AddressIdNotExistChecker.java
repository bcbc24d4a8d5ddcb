/*
 * The reverse of the existence check: it throws VENDOR_ID_NOT_EXIST with the value when AddressDao
 * reports the id already in use as a customer or vendor, so only unused ids pass. The inherited
 * string check runs first.
 */
package com.obriren.bb2.biz.addr.checker;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.biz.common.StringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

/**
 * <p><br>
 * 不存在代码Id的检验。<br>
 */
public class AddressIdNotExistChecker extends StringChecker {
	
	private static Logger logger = Logger.getLogger(AddressIdNotExistChecker.class);
	
	private boolean isExist = false;
	
	public AddressIdNotExistChecker(String name, String vendorId) {
		super(name,vendorId);
	}

	@Override
	public void execute() throws BizException {
		checkDb();
		
		if(isExist) {
			logger.debug("## Vendor Id Exist Checker" + super.getValue() + " already exist");
			throw new BizException(super.getName(), BIZReason.VENDOR_ID_NOT_EXIST, (String)super.getValue());
		}
	}
	
	private void checkDb() throws BizException {
		super.execute();// super first to check the value
        try {
            // Unlike the other address checkers here, this one looks up the account with both the
            // user name and the system.
            isExist = new AddressDao(BB2Account.getInstance(super.getUserName(), 
            		super.getSystem())).isCustomerVendorIdExist((String)getValue());
		} catch (DBAccessException e) {
			throw new BizException(e, "VENDOR", BIZReason.FIND_VENDOR_ID_ERROR);
		}
		
	}

}
