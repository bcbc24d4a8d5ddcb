/*
 * Builds a new NOT APPROVED purchase order copied from an existing one, for the vendor named in a
 * PO2POAgent. The constructor registers vendor checks and an upper-casing filter for the vendor
 * id. It gets the new order number straight from the DAO when the source number starts with MP,
 * otherwise through NewPurchaseOrderNumberFilter. It then loads the source order and fills the new
 * PurchaseOrderVO with today's dates, the user's true name, vendor contact data and the source's
 * ship-to, bill-to, company unit and debit account. The source items are reset and attached to the
 * new order, and execute() inserts it and returns its number.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.addr.checker.VendorLockedChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.pur.checker.NewPurchaseOrderNumberFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PO2POAgent;
import com.obriren.bb2.common.PurchaseOrderItemManufacturerVO;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 该类负责复制PO的信息
 * 它继承自Executer
 */
public class CopyPurchaseOrderExecuter extends Executer
{
	private static Logger logger = Logger.getLogger(CopyPurchaseOrderExecuter.class);
	private PurchaseOrderDao dao = null;
	/**
	 * The new order being built; filled by the constructor and inserted by execute().
	 */
	private PurchaseOrderVO po = new PurchaseOrderVO();
	
	/**
	 * 构造函数,主要负责转换
	 * @param agent 它的类型为PO2POAgent，其值用来对PO复制
	 * @param account 它是当前的帐号信息
	 * @throws BizException
	 */
	public CopyPurchaseOrderExecuter(PO2POAgent agent,BB2Account account)
		throws BizException
	{
		super(account);
		// One timestamp serves as both adate and poDate of the new order.
		Date today = new Date(System.currentTimeMillis());

		dao = new PurchaseOrderDao(getAccount());
		append(new NotNullChecker("AGENT", agent))
			.append(new NotNullChecker("SALES_ORDER_NUMBER", agent.getPoNumber()))
			.append(new NotEmptyStringChecker("VENDOR_ID", agent.getVendorId()))
			.append(new AddressIdExistChecker("VENDOR_ID", agent.getVendorId()))
			.append(new AddressIdDeletedChecker("VENDOR_ID", agent.getVendorId()))
			.append(new VendorLockedChecker("VENDOR_ID", agent.getVendorId()))
			.append(new AddressIdIsVendorChecker("VENDOR_ID", agent.getVendorId()))
			.append(new ToUpcaseTextFilter(agent, "VENDOR_ID", "setVendorId", agent.getVendorId()));
			
		// The prefix is compared case-sensitively, and a number shorter than two characters makes
		// substring throw StringIndexOutOfBoundsException.
		if (agent.getPoNumber().substring(0, 2).equals("MP"))
		{
			try {
				po.setPurchaseOrderNumber(dao.getNextPurchaseOrderNumber(true));
			} 
			catch (DBAccessException e) {
				throw new BizException(e);
			}
		}
		else
		{
		// For other numbers, the filter is given the order object and its setter name so it can
		// supply the new number.
		append(new NewPurchaseOrderNumberFilter(
					po,"PURCHASE_ORDER_NUMBER",
					"setPurchaseOrderNumber",po.getPurchaseOrderNumber()));
		}
					
		try
		{
			PurchaseOrderVO orderVO = dao.getPurchaseOrderByPoNumber(agent.getPoNumber());
			if (orderVO == null)
			{
				throw new BizException("PURCHASE_ORDER", BIZReason.PURCHASE_ORDER_NOT_EXIST,agent.getPoNumber());
			}
			
			//找User
			String trueName = (new UserDao(getAccount())).findTrueName(getUserName());
			// A user without a true name cannot be recorded as buyer, requester or last change
			// user, so the copy is refused.
			if (trueName == null)
				throw new BizException("BIZBOX_USER_TRUENAME", BIZReason.GET_USER_TRUENAME_WRONG);
				
			po.setVendorId(agent.getVendorId());
			po.setAdate(today);	
			po.setBuyer(trueName);
			// A fresh copy starts at change order 00.
			po.setChangeOrder("00");
			po.setPoDate(today);
			po.setRequester(trueName);
			po.setStatus("NOT APPROVED");
			
			//设置供应商联系信息
			po = dao.setVendorInfo(po, agent.getVendorId());
			
			po.setShipToId(orderVO.getShipToId());
			po.setBillToId(orderVO.getBillToId());
			po.setCompanyUnitId(orderVO.getCompanyUnitId());
			po.setDebitAccount(orderVO.getDebitAccount());
			po.setLastChangeUser(trueName);
			
			// Collects the copied items; being a HashSet, items that are equal to each other
			// collapse to one entry.
			Set poItems = new HashSet();
			for (Iterator it = orderVO.getPurchaseOrderItem().iterator(); it.hasNext();)
			{
				// The source order's loaded item objects are modified in place and reused for the
				// new order rather than built anew.
				PurchaseOrderItemVO poItem = (PurchaseOrderItemVO) it.next();
				poItem.setArriveDate(agent.getArriveDate());
				poItem.setOriginal(agent.getOriginalDate());
				poItem.setDateRequired(agent.getShipDate());
				poItem.setDelayDays(agent.getDelayDays());
				
				// Shipped, SIT and received quantities restart at zero for the new order.
				poItem.setQuantityShipped(BigDecimal.ZERO);
				poItem.setSitQty(BigDecimal.ZERO);
				poItem.setStatus("NOT APPROVED");
				poItem.setQuantityReceived(BigDecimal.ZERO);
				
				// The item key gets the new order number before the item is added to poItems, so
				// it is hashed with its new key.
				poItem.getPk().setPurchaseOrderNumber(po.getPurchaseOrderNumber());
				if(poItem.getPurchaseOrderItemManufacturer()!=null && !poItem.getPurchaseOrderItemManufacturer().isEmpty()){


				// Manufacturer rows are re-keyed first and then added to a new set, so each is
				// hashed with its updated key.
				HashSet<PurchaseOrderItemManufacturerVO> poMs=new HashSet<PurchaseOrderItemManufacturerVO>();
				for(PurchaseOrderItemManufacturerVO poM:(Set<PurchaseOrderItemManufacturerVO>)poItem.getPurchaseOrderItemManufacturer())
				{

					poM.getPk().setPurchaseOrderNumber(po.getPurchaseOrderNumber());
					poMs.add(poM);
				}
				poItem.setPurchaseOrderItemManufacturer(poMs);
				
				}
				poItems.add(poItem);
				
				//不拷贝Reference信息
				Set refdoc = new HashSet();	
				
				// Reference documents are not carried over; both reference sets are left empty.
				poItem.setRefDocOnes(refdoc);
				poItem.setRefDocTwoes(refdoc);
			}
			po.setPurchaseOrderItem(poItems);
			
		}
		catch(DBAccessException e)
		{
			throw new BizException(e);
		}			
	}

	/**
	 * 该方法负责复制操作
	 */
	@Override
	public Object execute() throws BizException
	{
		try
		{
			// Returns null without writing when no order was built.
			if (po == null)
			{
				return null;
			}
			// Inserts the new order built by the constructor and returns its number.
			dao.addPurchaseOrder(po);
			return po.getPurchaseOrderNumber();
		}
		catch (DBAccessException ex)
		{
			throw new BizException(ex);
		}
	}
}
