/*
 * Fetches the items of a purchase order for a return to vendor; the constructor loads the order
 * and rejects a missing or not-approved one, and execute reads its items by number.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common2.BB2Account;

public class GetPurchaseOrderItemsforRTVExecuter extends Executer{
	private String purchaseNumber;
	private PurchaseOrderVO po;
	private PurchaseOrderDao dao;

	public GetPurchaseOrderItemsforRTVExecuter(String purchaseNumber, BB2Account account) throws BizException {
		super(account);
		this.append(new NotEmptyStringChecker("PURCHASE_ORDER", purchaseNumber));
		this.dao=new PurchaseOrderDao(getAccount());
		this.purchaseNumber=purchaseNumber;
		
		try{
		 po= this.dao.getPurchaseOrderByPoNumber(purchaseNumber);
		}catch(DBAccessException e){
			throw new BizException("PURCHASE_ORDER", BIZReason.FIND_DB_ERROR);
		}
		if(po==null){
			throw new BizException("PURCHASE_ORDER",BIZReason.PURCHASE_ORDER_NOT_EXIST, purchaseNumber);
		}
		// The comparison ignores case, and an order with a null status is let through.
		if(po.getStatus()!=null && po.getStatus().equalsIgnoreCase("NOT APPROVED")){
			throw new BizException("PURCHASE_ORDER",BIZReason.PURCHASE_ORDER_NOT_APPROVED, purchaseNumber);
		}
	}

	@Override
	public Object execute() throws BizException {
		Object poItems=null;
		try{
			// Items are read fresh by number rather than taken from the order loaded in the
			// constructor.
			poItems= this.dao.findPurchaseOrderItem(purchaseNumber);
		}catch(DBAccessException e){
			throw new BizException("PURCHASE_ORDER", BIZReason.FIND_DB_ERROR);
		}
		return poItems;
	}
}
