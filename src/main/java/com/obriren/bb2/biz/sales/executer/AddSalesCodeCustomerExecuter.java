/*
 * Takes a list of customer IDs and a sales code. The constructor refuses an empty list and any
 * customer that already has a sales code. execute looks up the customer and vendor records for the
 * IDs and returns them, or returns null when the input or the result is empty.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.SalesCodeDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Iterator;
import java.util.List;

public class AddSalesCodeCustomerExecuter extends Executer {
	private List customerIds = null;

	private String salesCodeId = "";
	
	SalesCodeDao dao = null;
	AddressDao addrDao = null;
	public AddSalesCodeCustomerExecuter(List customerIds, String salesCodeId, BB2Account account) throws BizException {
		this.setAccount(account);
		dao = new SalesCodeDao(account);
		addrDao = new AddressDao(account);
		
		// An empty list is refused before any database lookup.
		if(customerIds.isEmpty()){
			throw new BizException("SALES_CODE", BIZReason.NO_CUSTOMER_IS_CHOISE);
		}
		
		Iterator iter = customerIds.iterator();
		while(iter.hasNext()){
			String id = (String)iter.next();
			try {
				// IDs are checked in list order, and the first one that already has a sales code
				// aborts construction with that ID in the error.
				if(dao.isExistSalesCodeCustomer(id)){
					throw new BizException("SALES_CODE", BIZReason.THE_CUSTOMER_ALREADY_HAS_A_SALES_CODE, id);
				}
			} catch (DBAccessException e) {
				throw new BizException("SALES_CODE", BIZReason.FIND_DB_ERROR);
			}
		}
		
		this.salesCodeId = salesCodeId;
		this.customerIds = customerIds;
	}
	@Override
	public Object execute() throws BizException {
		// A null or empty ID list, or a null or empty sales code, returns null without a database
		// call.
		if(customerIds == null || customerIds.isEmpty() || salesCodeId == null || "".equals(salesCodeId)){
			return null;
		}
		
		
		try {
			List list = addrDao.findCustomersVendorByIds(customerIds);
			// An empty lookup result also returns null rather than an empty list.
			if(!list.isEmpty()){
				return list;
			}
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
		return null;
	}

}
