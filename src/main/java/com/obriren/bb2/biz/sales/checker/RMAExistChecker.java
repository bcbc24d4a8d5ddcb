/*
 * Checks that an RMA number is given and refers to a stored RMA, first through the inherited check
 * on the number and then through RmaDao.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.access.dao.RmaDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class RMAExistChecker extends NotEmptyStringChecker {
	private  static Logger logger = Logger.getLogger(RMAExistChecker.class);
	
	public RMAExistChecker(String name, String rmaNumber) {
		super(name, rmaNumber);

	}
	
	public void execute() throws BizException {
		super.execute();
		
		try {
			String rmaNumber = (String) getValue();
			boolean isExist = false;
		
	
			 isExist = (new RmaDao(getAccount())).isRmaExist(rmaNumber);
			 
			if (!isExist) {			
				logger.debug("## RMA ExistChecker : " + super.getName() + " doesn't exist ");
				// A missing RMA is reported as RMA_NOT_EXIST with the number attached.
				throw new BizException(getName(), BIZReason.RMA_NOT_EXIST, rmaNumber);
			}
		
		} catch (DBAccessException ex) {
			// Database failures are wrapped under the RMA name instead of being reported as not
			// found.
			throw new BizException(ex, "RMA");
		}
		
	}

}
