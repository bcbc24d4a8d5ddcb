/*
 * Builds a purchase order message in the constructor and saves it in execute(). The constructor
 * upper-cases the order number, registers an existence checker, and reads the order through
 * PurchaseOrderDao. It copies the order's header and each of its lines into the PoMessageVO held
 * in a field. execute() only hands that prepared object to addPoMessage, so nothing is read from
 * the order after construction. Database failures on either side are rethrown as BizException
 * tagged PURCHASE_ORDER_MESSAGE.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.pur.checker.IsPurchaseOrderExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PoMessageItemPK;
import com.obriren.bb2.common.PoMessageItemVO;
import com.obriren.bb2.common.PoMessageVO;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

import twaver.TWaverUtil;

/**
 * Creates the message of a purchase order for its vendor, copying the order's vendor, comments,
 * totals and items.
 */
public class AddPoMessageExecuter extends Executer {

	/**
	 * Filled once in the constructor; when the order is not found it stays a fresh PoMessageVO
	 * with no fields set.
	 */
	private PoMessageVO vo = null;

	public AddPoMessageExecuter(String poNumber, BB2Account account) throws BizException {
		super();
		this.setAccount(account);
		// A null number skips upper-casing and reaches the checker and the lookup unchanged.
		if (poNumber != null)
			poNumber = poNumber.toUpperCase();
		this.append(new IsPurchaseOrderExistChecker("PURCHASE_ORDER_MESSAGE", poNumber));
		this.vo = new PoMessageVO();
		try {
			PurchaseOrderDao poDao = new PurchaseOrderDao(this.getAccount());
			PurchaseOrderVO po = poDao.getPurchaseOrderByPoNumber(poNumber);
			if (po == null)
				return;
			this.vo.setPoNumber(poNumber);
			// The message number is taken here, before the items are built, because each item key
			// below reuses it.
			this.vo.setPoMessageNumber(poDao.getNextPoMessageNumber());
			this.vo.setPoMessageDate(new Date());
			this.vo.setStatus("NEW");
			this.vo.setValidateCode(TWaverUtil.getIdentifier(null).toString());
			this.vo.setVendorId(po.getVendorId());
			this.vo.setComments(po.getPurchaseOrderComments());
			this.vo.setApNet(po.getApNet());
			this.vo.setApOpen(po.getApOpen());
			this.vo.setApReceived(po.getApReceived());
			this.vo.setSubTotal(po.getSubTotal());
			this.vo.setTotalDiscount(po.getTotalDiscount());
			this.vo.setTotalTax(po.getTotalTax());
			this.vo.setTotalFreight(po.getTotalFreight());
			this.vo.setGrantTotal(po.getGrantTotal());

			// A LinkedHashSet keeps the message items in the order the purchase order returns its
			// lines.
			Set<PoMessageItemVO> items = new LinkedHashSet<PoMessageItemVO>();
			if (po.getPurchaseOrderItem() != null) {
				for (PurchaseOrderItemVO poItem : po.getPurchaseOrderItem()) {
					PoMessageItemVO item = new PoMessageItemVO();
					item.setPk(new PoMessageItemPK(this.vo.getPoMessageNumber(), poItem.getPk().getPurchaseOrderItemNumber()));
					item.setPoItem(poItem);
					item.setStatus(poItem.getStatus());
					item.setComments(poItem.getItemComments());
					item.setCostPerUnit(poItem.getCostPerUnit());
					item.setDiscount(poItem.getDiscount());
					item.setTaxRate(poItem.getTaxRate());
					item.setShipVia(poItem.getShipVia());
					item.setDateRequired(poItem.getDateRequired());
					item.setDelay(poItem.getDelayDays());
					item.setApNet(poItem.getApNet());
					item.setApOpen(poItem.getApOpen());
					item.setApReceived(poItem.getApReceived());
					item.setApTotal(poItem.getApTotal());
					item.setItemSubTotal(poItem.getItemSubTotal());
					item.setItemTotalDiscount(poItem.getItemTotalDiscount());
					item.setItemTotalTax(poItem.getItemTotalTax());
					items.add(item);
				}
			}
			this.vo.setItems(items);
		} catch (DBAccessException e) {
			throw new BizException(e, "PURCHASE_ORDER_MESSAGE");
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			return new PurchaseOrderDao(this.getAccount()).addPoMessage(this.vo);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "PURCHASE_ORDER_MESSAGE");
		}
	}
}
