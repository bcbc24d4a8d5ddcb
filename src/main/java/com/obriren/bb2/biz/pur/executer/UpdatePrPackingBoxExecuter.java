/*
 * Edits one packing box of a receiver record and keeps the receiver's items and the sit quantities
 * of purchase order items and parts in step with it. The constructor loads the receiver, indexes
 * its boxes and items by key, compares the box's stored items with the submitted ones, and
 * rebuilds the receiver's box and item sets in memory. execute then saves the receiver and applies
 * each recorded quantity change to the purchase order item and its part. needUpdateMap carries
 * those changes from the constructor to execute, so execute relies on the constructor having
 * finished. poMap and poiMap cache purchase orders and their items for both phases.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.VgDao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PfReceiver;
import com.obriren.bb2.access.po.PfReceiverItem;
import com.obriren.bb2.access.po.PrPackingBox;
import com.obriren.bb2.access.po.PrPackingBoxItem;
import com.obriren.bb2.access.po.PurchaseOrder;
import com.obriren.bb2.access.po.PurchaseOrderItem;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PfReceiverItemPK;
import com.obriren.bb2.common.PrPackingBoxItemVO;
import com.obriren.bb2.common.PrPackingBoxPK;
import com.obriren.bb2.common.PrPackingBoxVO;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public class UpdatePrPackingBoxExecuter extends Executer {
	private VgDao vgDao;
	private PurchaseOrderDao poDao;
	private PfReceiver prPo;
	/**
	 * Signed quantity change per receiver item key: the full quantity for an added item, minus the
	 * old quantity for a removed one, and the difference for a changed one.
	 */
	private LinkedHashMap<PfReceiverItemPK, BigDecimal> needUpdateMap = new LinkedHashMap<PfReceiverItemPK, BigDecimal>();
	private LinkedHashMap<String, PurchaseOrder> poMap = new LinkedHashMap<String, PurchaseOrder>();
	private LinkedHashMap<PurchaseOrderItemPK, PurchaseOrderItem> poiMap = new LinkedHashMap<PurchaseOrderItemPK, PurchaseOrderItem>();

	/**
	 * Working copy of the receiver's items; it replaces the receiver's item set at the end of the
	 * constructor.
	 */
	LinkedHashMap<PfReceiverItemPK, PfReceiverItem> items = new LinkedHashMap<PfReceiverItemPK, PfReceiverItem>();
	LinkedHashMap<PrPackingBoxPK, PrPackingBox> pbItems = new LinkedHashMap<PrPackingBoxPK, PrPackingBox>();
	/**
	 * Both maps build their keys with the purchase order number upper-cased, so a stored item and
	 * a submitted item that differ only in that number's case meet on the same key.
	 */
	LinkedHashMap<PfReceiverItemPK, PrPackingBoxItem> oldMap = new LinkedHashMap<PfReceiverItemPK, PrPackingBoxItem>();
	LinkedHashMap<PfReceiverItemPK, PrPackingBoxItemVO> newMap = new LinkedHashMap<PfReceiverItemPK, PrPackingBoxItemVO>();

	public UpdatePrPackingBoxExecuter(final PrPackingBoxVO pbVo, BB2Account account) throws BizException {
		super(account);
		vgDao = new VgDao(getAccount());
		poDao = new PurchaseOrderDao(getAccount());

		try {
			// The receiver is found by the receiver number inside the submitted box's key.
			prPo = vgDao.getPfReceiverPO(pbVo.getPk().getPfReceiverNumber());

			//add all items.
			if (prPo.getPrPackingBoxes() != null && !prPo.getPrPackingBoxes().isEmpty()) {
				for (PrPackingBox item : (Set<PrPackingBox>) prPo.getPrPackingBoxes()) {
					pbItems.put(item.getPk(), item);
				}
			}
			if (prPo.getItems() != null && !prPo.getItems().isEmpty()) {
				for (PfReceiverItem item : (Set<PfReceiverItem>) prPo.getItems()) {
					items.put(item.getPk(), item);
				}
			}
			// old map contain old prpackingBoxItem;
			if (pbItems.get(pbVo.getPk()).getPackingBoxItems() != null && !pbItems.get(pbVo.getPk()).getPackingBoxItems().isEmpty()) {
				for (PrPackingBoxItem oldItem : (Set<PrPackingBoxItem>) pbItems.get(pbVo.getPk()).getPackingBoxItems()) {
					PfReceiverItemPK pk = new PfReceiverItemPK(oldItem.getPk().getPfReceiverNumber(), oldItem.getPk()
							.getPurchaseOrderNumber().toUpperCase(), oldItem.getPk().getPurchaseOrderItemNumber());
					oldMap.put(pk, oldItem);
				}
			}
			if (pbVo.getPackingBoxItems() != null && !pbVo.getPackingBoxItems().isEmpty()) {
				// this newMap contains new prPackingBoxItemVO;
				for (PrPackingBoxItemVO item : (Set<PrPackingBoxItemVO>) pbVo.getPackingBoxItems()) {
					PfReceiverItemPK pk = new PfReceiverItemPK(item.getPk().getPfReceiverNumber(), item.getPk()
							.getPurchaseOrderNumber().toUpperCase(), item.getPk().getPurchaseOrderItemNumber());
					newMap.put(pk, item);
				}
			}
			//This pks save all pk which need compare;
			LinkedHashSet<PfReceiverItemPK> pks = new LinkedHashSet<PfReceiverItemPK>();
			pks.addAll(oldMap.keySet());
			pks.addAll(newMap.keySet());

			for (PfReceiverItemPK pk : pks) {
				PrPackingBoxItem oldItem = oldMap.get(pk);
				PrPackingBoxItemVO item = newMap.get(pk);
				// Added item, for example new quantity 5 with no stored item: a receiver item is
				// built and +5 is recorded.
				if (oldItem == null && item != null) {
					PurchaseOrderItem poItem = getPurchaseOrderItemByPK(new PurchaseOrderItemPK(item.getPk()
							.getPurchaseOrderNumber().toUpperCase(), item.getPk().getPurchaseOrderItemNumber()));
					PurchaseOrder po = getPurchaseOrder(item.getPk().getPurchaseOrderNumber().toUpperCase());

					// new item in pfReceiver items, built from the purchase order item with the shipped qty;
					PfReceiverItem pfItem = initPfReceiverItem(pk, this.getNexItemNumber(), po, poItem, item.getQuantity());
					items.put(pk, pfItem);
					needUpdateMap.put(pk, item.getQuantity());
				} else if (oldItem != null && item == null) {
					// remove item;
					items.remove(pk);
					// Removed item, for example stored quantity 3: the receiver item is dropped
					// and -3 is recorded.
					needUpdateMap.put(pk, oldItem.getQuantity().negate());
				} else {
					// qty changed need update pfReceiver item
					if (item.getQuantity().compareTo(oldItem.getQuantity()) != 0) {
						PfReceiverItem pfItem = items.get(pk);
						pfItem.setQtyShipped(item.getQuantity());
						needUpdateMap.put(pk, item.getQuantity().subtract(oldItem.getQuantity()));
					}
				}
			}
			// copy data to PO;
			PVFactory.getInstance().copyVOToPO(pbVo, pbItems.get(pbVo.getPk()));
			if (prPo.getPrPackingBoxes() == null) {
				prPo.setPrPackingBoxes(new HashSet<PrPackingBox>(pbItems.values()));
			} else {
				// The existing collection is cleared and refilled rather than replaced.
				prPo.getPrPackingBoxes().clear();
				prPo.getPrPackingBoxes().addAll(pbItems.values());
			}
			// copy item
			if (prPo.getItems() == null) {
				prPo.setItems(new HashSet<PfReceiverItem>(items.values()));
			} else {
				prPo.getItems().clear();
				prPo.getItems().addAll(items.values());
			}
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			//update PR PO;
			vgDao.updatePfReceiver(prPo);


			for (PfReceiverItemPK pk : this.needUpdateMap.keySet()) {
				//update po item first.			
				PurchaseOrderItem poi = getPurchaseOrderItemByPK(new PurchaseOrderItemPK(
						pk.getPurchaseOrderNumber().toUpperCase(), pk.getPurchaseOrderItemNumber()));
				// Adds the signed change to the stored sit quantity, for example 10 + (-3) = 7.
				poi.setSitQty((poi.getSitQty().add(this.needUpdateMap.get(pk))));
				poDao.updatePurchaseOrderItem(poi);
				// update part sit qty;
				CommonUtil.addSitQty(new PartPK(poi.getPartNumber(), poi.getPartType()), poi.getPartFrom(), this.needUpdateMap.get(pk),
						this.getSystem());
			}
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
		// Returns the receiver number.
		return prPo.getPfReceiverNumber();
	}

	/**
	 * Parses each receiver item number as an integer and returns the highest plus one; items
	 * numbered "001" and "004" give 5, and no items give 1.
	 */
	private int getNexItemNumber() {
		int result = 0;
		for (PfReceiverItem item : items.values()) {
			// A non-numeric item number makes the Integer constructor throw NumberFormatException.
			int temp = new Integer(item.getPfReceiverItemNumber());
			result = (temp > result) ? temp : result;
		}
		return result + 1;
	}

	/**
	 * Caches by purchase order number; a null result from the DAO is not cached, so that number is
	 * looked up again next time.
	 */
	private PurchaseOrder getPurchaseOrder(String purchaseOrderNumber) throws DBAccessException {
		if (poMap.get(purchaseOrderNumber) == null) {
			PurchaseOrder po = poDao.getPurchaseOrderPoByPoNumber(purchaseOrderNumber);
			poMap.put(purchaseOrderNumber, po);
		}
		return poMap.get(purchaseOrderNumber);
	}

	/**
	 * Each call puts all items of the purchase order into poiMap again, replacing earlier entries;
	 * the result is null when the key is not among them.
	 */
	private PurchaseOrderItem getPurchaseOrderItemByPK(PurchaseOrderItemPK pk) throws DBAccessException {
		PurchaseOrder po = getPurchaseOrder(pk.getPurchaseOrderNumber());
		// reload all PO items to cache.
		for (PurchaseOrderItem item : po.getPurchaseOrderItem()) {
			poiMap.put(item.getPk(), item);
		}
		return poiMap.get(pk);
	}

	/**
	 * Copies descriptive fields from the purchase order item and the sales order number and vendor
	 * from the purchase order. quantity holds the ordered quantity and qtyShipped holds the box
	 * quantity.
	 */
	private PfReceiverItem initPfReceiverItem(final PfReceiverItemPK itemPk, int itemNumber, final PurchaseOrder po,
			final PurchaseOrderItem poItem, final BigDecimal qty) {
		PfReceiverItem itemPo = new PfReceiverItem();
		itemPo.setPk(itemPk);
		itemPo.setPfReceiverItemNumber(BB2Util.formatIntegerNumber(itemNumber, 3));
		itemPo.setQtyShipped(qty);
		itemPo.setAvgCost(itemPo.getAvgCost());
		itemPo.setDescription(poItem.getDescription());
		itemPo.setDiscount(poItem.getDiscount());
		itemPo.setItemComments(poItem.getItemComments());
		itemPo.setItemPrivateNotes(poItem.getItemPrivateNotes());
		// The list price is taken from the purchase order item's cost per unit.
		itemPo.setListPrice(poItem.getCostPerUnit());
		itemPo.setMfg(poItem.getMfg());
		itemPo.setModelNumber(poItem.getModelNumber());
		itemPo.setMpn(poItem.getMpn());
		itemPo.setPartFrom(poItem.getPartFrom());
		itemPo.setPartNumber(poItem.getPartNumber());
		itemPo.setPartType(poItem.getPartType());
		itemPo.setQuantity(poItem.getQuantityOrdered());
		itemPo.setRevision(poItem.getRevision());
		itemPo.setSalesOrderNumber(po.getSalesOrderNumber());
		itemPo.setShipVia(poItem.getShipVia());
		itemPo.setStatus(poItem.getStatus());
		itemPo.setTaxRate(poItem.getTaxRate());
		itemPo.setUnit(poItem.getUnit());
		itemPo.setVendorId(po.getVendorId());
		itemPo.setDateShipped(new Date());
		return itemPo;
	}
}
