/*
 * Approves a vendor's purchase order message and stamps the linked purchase order as acknowledged.
 * The constructor refuses any message not still in WAITING status; execute approves it under the
 * vendor user name, then loads the purchase order found through the message, sets its acknowledge
 * date to now and saves it.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.VgDao;
import com.obriren.bb2.access.po.PurchaseOrder;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.pur.checker.IsPoMessageExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

import org.apache.log4j.Logger;

public class ApprovePoMessageByVendorExecuter extends Executer{
	private static Logger logger = Logger.getLogger(ApprovePoMessageByVendorExecuter.class);
	private String poMessageNumber;
	private String vendorUserName;
	private VgDao dao=null;
	private PurchaseOrderDao poDao;
	private PurchaseOrder po;
	
	
	
	public ApprovePoMessageByVendorExecuter(String poMessageNumber, String vendorUserName,BB2Account account)
			throws BizException {
	    super();
	    this.setAccount(account);
	    this.poMessageNumber = poMessageNumber;
		this.vendorUserName = vendorUserName;
		dao=new VgDao(getAccount());
		poDao =new PurchaseOrderDao(account);
		append(new IsPoMessageExistChecker("PURCHASE_ORDER_MESSAGE",poMessageNumber));
		try {
			// A null or any other status fails this test, so only a WAITING message, in any case,
			// can be approved.
			if(!"WAITING".equalsIgnoreCase(dao.getPoMessageStatusByPoMessageNumber(poMessageNumber))){
				throw new BizException("REQUEST_FOR_QUOTE_MESSAGE",BIZReason.APPROVED_ACTION_IS_FORBIDDEN_WHEN_UPDATE);	
			}
		} catch (DBAccessException e) {
			throw new BizException("REQUEST_FOR_QUOTE_MESSAGE",BIZReason.GET_RFQ_MESSAGE_ERROR);
		}
	}
	@Override
	public Object execute() throws BizException {
		try {
		    logger.info("## WHEN PO MESSAGE STATUS='Waiting', UPDATE PO MESSAGE");
			// The approval is written first; a failure in the later purchase order lookup or
			// update is still reported as SAVE_TO_DB_ERROR.
			dao.aprovePoMessage(poMessageNumber, vendorUserName);
			//Update Po  acknowledge_date
			po=poDao.getPurchaseOrderPoByPoNumber(dao.getPoNumberByPoMessageNumber(poMessageNumber));
			po.setAcknowledgeDate(new Date());
			poDao.updatePurchaseOrder(po);
		} catch (DBAccessException ex) {
			throw new BizException(ex,"PURCHASE_ORDER_MESSAGE",BIZReason.SAVE_TO_DB_ERROR);
		}
		return null;
	}

}
