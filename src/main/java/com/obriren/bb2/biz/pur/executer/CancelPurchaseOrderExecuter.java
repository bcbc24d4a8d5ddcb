/*
 * Cancels a purchase order. The constructor loads the PurchaseOrder by number and throws
 * BizException if the order is not OPEN, is on hold, or has any item with a non-zero received or
 * SIT quantity or with entries in getRefDocTwoes. execute() then sets the order and all its items
 * to CANCELLED, subtracts each item's ordered quantity from its part's on-order quantity unless
 * the part number is NA or the item was already cancelled, and saves the order.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.po.PurchaseOrder;
import com.obriren.bb2.access.po.PurchaseOrderItem;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Set;

/**
 * 取消采购订单
 */
public class CancelPurchaseOrderExecuter extends Executer {
	private PurchaseOrderDao poDao;
	private PurchaseOrder po;
	
	
	/**
	 * 构造函数负责为取消采购订单添加一些功能类,例如：数据检查类
	 * @param poNumber 它的类型为String，其值表示采购订单编码
	 * @param account
	 * @throws BizException
	 */
	public CancelPurchaseOrderExecuter(String poNumber, BB2Account account)
			throws BizException {
		super(account);
		append(new NotEmptyStringChecker("PO_NUMBER", poNumber));
		poDao = new PurchaseOrderDao(getAccount());
		// The order is loaded while the executer is built, so every check below works on this
		// snapshot.
		po = getPurchaseOrderByPoNumber(poNumber);
		
		// 判断采购订单的状态是否为"OPEN",否则抛出异常
		if (!po.getStatus().equalsIgnoreCase("OPEN")) {
			throw new BizException("PURCHASE_ORDER",
					BIZReason.PURCHASE_ORDER_NOT_OPEN, po
							.getPurchaseOrderNumber());
		}
		
		// 如果采购订单被锁定(hold),抛出异常
		if (po.isHold()) {
			throw new BizException("PURCHASE_ORDER",
					BIZReason.ORDER_IS_HOLD, po.getPurchaseOrderNumber());
		}
		
		// 判断采购订单全部item的收货数量或SIT数量,如果不为零,抛出异常
		Set<PurchaseOrderItem> poItems =po.getPurchaseOrderItem();
		for (Iterator it = poItems.iterator();it.hasNext();) {
			PurchaseOrderItem poItem = (PurchaseOrderItem) it.next();
			BigDecimal recQty = poItem.getQuantityReceived();
			BigDecimal sitQty = poItem.getSitQty();
			// A null quantity counts as zero; compareTo ignores scale, so 0.00 also counts as
			// zero.
			if ((recQty != null && recQty.compareTo(BigDecimal.ZERO) != 0)
					|| (sitQty != null && sitQty.compareTo(BigDecimal.ZERO) != 0)) {
				throw new BizException(
						"PURCHASE_ORDER_ITEM",
						BIZReason.PURCHASE_ORDER_ITEM_ALREADY_RECEIVED_OR_IN_SIT,
						po.getPurchaseOrderNumber() + "."
								+ poItem.getPk().getPurchaseOrderItemNumber());
			}
			
			// Any entry in this reference set blocks cancellation of the whole order.
			if (poItem.getRefDocTwoes()!=null&&poItem.getRefDocTwoes().size()>0) {
				throw new BizException(
						"PURCHASE_ORDER_ITEM",
						BIZReason.PURCHASE_ORDER_ITEM_HAS_REFERENCE,
						poItem.getPk().getPurchaseOrderNumber() + "."
								+ poItem.getPk().getPurchaseOrderItemNumber());
			}
		}
	}

	/**
	 * 该方法负责采购订单的取消，和PO的处理
	 * @return 采购订单编码
	 * @throws BizException
	 */
	@Override
	public Object execute() throws BizException {
		try {
			po.setStatus("CANCELLED");
			
			// 取消全部的Item
			Set<PurchaseOrderItem> poItems = po.getPurchaseOrderItem();
			for (Iterator it = poItems.iterator(); it.hasNext();) {
				PurchaseOrderItem poItem = (PurchaseOrderItem) it.next();
				// Part numbers are trimmed and compared without case, so " na " counts as NA.
				boolean isNa = poItem.getPartNumber().trim().equalsIgnoreCase("NA");
				if (!isNa && !poItem.getStatus().equalsIgnoreCase(
						"CANCELLED")) {
					// Ordered 5 is passed as -5, which removes the item's quantity from the part's
					// on-order total.
					CommonUtil.addOnOrderQtyOfPart(new PartPK(poItem
							.getPartNumber(), poItem.getPartType()), poItem
							.getPartFrom(), poItem.getQuantityOrdered()
							.negate(), getSystem());
				}
				// The status is set after the check, so already-cancelled items skip the quantity
				// adjustment but still end as CANCELLED.
				poItem.setStatus("CANCELLED");
			}
			// The order and its item changes are saved with a single update call.
			poDao.updatePurchaseOrder(po);
			return po.getPurchaseOrderNumber();
		} catch (DBAccessException e) {
			throw new BizException("PURCHASE_ORDER",
					BIZReason.FIND_DB_ERROR);
		}
	}
	
	/**
	 * 根据PO号码获取采购订单
	 * @param poNumber
	 * @return
	 * @throws BizException
	 */
	public PurchaseOrder getPurchaseOrderByPoNumber(String poNumber)
		throws BizException
	{
		try {
			// Database failures become a FIND_DB_ERROR BizException.
			return poDao.getPurchaseOrderPoByPoNumber(poNumber);
		} catch (DBAccessException e) {
			throw new BizException("PURCHASE_ORDER",
					BIZReason.FIND_DB_ERROR);
		}
	}
}
