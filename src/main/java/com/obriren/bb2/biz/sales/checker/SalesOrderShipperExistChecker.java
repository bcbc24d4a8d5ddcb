/*
 * Requires a non-empty sales order number and checks through ShipperDao that a shipper record
 * exists for it. When none does, it throws SALES_ORDER_SHIPPER_NOT_EXIST with the number. Database
 * errors become a BizException tagged SALES_ORDER.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.access.dao.ShipperDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

public class SalesOrderShipperExistChecker extends NotEmptyStringChecker {
	public SalesOrderShipperExistChecker(String name, String value) {
		super(name, value);
	}

	public void execute() throws BizException {
		super.execute();
		String soNumber =(String) getValue();
		
 try {
	    ShipperDao shipperDao = new ShipperDao(getAccount());
		boolean isExist = shipperDao.isSOShipperExist(soNumber);
		if (!isExist)
			throw new BizException(getName(),BIZReason.SALES_ORDER_SHIPPER_NOT_EXIST,soNumber);
} catch (DBAccessException e) {
	throw new BizException(e, "SALES_ORDER");
}
	  

	}

}
