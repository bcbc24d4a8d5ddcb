/*
 * Adjusts the quantity of one packing box item and moves the linked sales order item, proforma
 * invoice item, inventory figures and inventory log along with it. The constructor does all reads
 * and checks and stores the changed objects in fields without writing anything. execute then saves
 * those fields, so it depends on a successful construction. The sales order item, the allocation
 * from on-hand and the log entry are touched only while the proforma invoice is not finished. The
 * result is the packing box item's view object.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.BB2CommonDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.dao.WareHouseShippingDao;
import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.access.po.PackingBoxItem;
import com.obriren.bb2.access.po.ProformaInvoiceItem;
import com.obriren.bb2.access.po.SalesOrderItem;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.sales.checker.SalesOrderExistChecker;
import com.obriren.bb2.biz.war.checker.PackingBoxExistChecker;
import com.obriren.bb2.biz.war.checker.PackingBoxItemExistChecker;
import com.obriren.bb2.biz.war.checker.ProformaInvoiceExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PackingBoxItemPK;
import com.obriren.bb2.common.PackingBoxPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ProformaInvoiceItemPK;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;

public class UpdatePackingBoxItemExecuter extends Executer{
	
private WareHouseShippingDao dao = null;
private SalesOrderDao soDao = null;

/**
 * These three objects are loaded and modified in the constructor and written in execute: the sales
 * order item, the proforma invoice item (which may be newly built) and the packing box item.
 */
private SalesOrderItem soi = null;
private ProformaInvoiceItem pfari = null;
private PackingBoxItem pfbox = null;

private PartPK partPk = null;
private String partFrom = null;
/**
 * Signed change of the box quantity, new minus old: positive draws from on-hand, negative gives
 * back, and zero skips inventory moves and logging.
 */
private BigDecimal addQty = null;
private LogInventory logInv = null;
/**
 * Read once in the constructor; when true, neither the constructor nor execute changes the sales
 * order item or inventory.
 */
private boolean finished = false;

public UpdatePackingBoxItemExecuter(PackingBoxItemPK pk, BigDecimal newQty, BB2Account account) throws BizException{
	setAccount(account);
	dao = new WareHouseShippingDao(getAccount());
	soDao = new SalesOrderDao(getAccount());
	
	append(new PackingBoxItemExistChecker("PACKING_BOX_ITEM", pk))
	.append(new NotNullChecker("NEW_QTY", newQty));

	// A negative requested quantity is treated as zero, which empties the box item.
	newQty = (newQty.compareTo(BigDecimal.ZERO) < 0) ? BigDecimal.ZERO : newQty;
	
	// The invoice item key, packing box key and sales order item key are all built from parts of
	// the packing box item key.
	ProformaInvoiceItemPK pfariPk = new ProformaInvoiceItemPK();
	pfariPk.setPfInvoiceNumber(pk.getPfInvoiceNumber());
	pfariPk.setSalesOrderNumber(pk.getSalesOrderNumber());
	pfariPk.setSalesOrderItem(pk.getSalesOrderItemNumber());
	String pfNumber = pk.getPfInvoiceNumber();
	PackingBoxPK pbPk = new PackingBoxPK();
	pbPk.setPfInvoiceNumber(pk.getPfInvoiceNumber());
	pbPk.setPackingBoxNumber(pk.getPackingBoxNumber());
	SalesOrderItemPK soItemPk = new SalesOrderItemPK();
	soItemPk.setSalesOrderNumber(pk.getSalesOrderNumber());
	soItemPk.setSalesOrderItemNumber(pk.getSalesOrderItemNumber());
	String soNumber = pk.getSalesOrderNumber();
	append(new SalesOrderExistChecker("SALES_ORDER", soNumber))
	.append(new ProformaInvoiceExistChecker("PROFORMA_SHIPPER", pfNumber))
	.append(new PackingBoxExistChecker("PACKING_BOX", pbPk));
	
	try{
		soi = soDao.getSalesOrderItemPoByPk(soItemPk);
		pfari = dao.getProformaInvoiceItem(pfariPk);
		pfbox = dao.getPackingBoxItem(pk);
		
		if (pfbox == null){
			throw new BizException("PACKING_BOX_ITEM", BIZReason.PACKING_BOX_ITEM_NOT_EXIST, pk.getPfInvoiceNumber()+"."+pk.getPackingBoxNumber());
		}
		if(soi == null){
			throw new BizException("SALES_ORDER_ITEM", BIZReason.SALES_ORDER_ITEM_NOT_EXIST, soItemPk.getSalesOrderNumber()+"."+soItemPk.getSalesOrderItemNumber());
		}
		// Quantity still open for this box is ordered minus shipped minus the sip quantity held
		// elsewhere, with this box's own quantity added back; ordered 10, shipped 3, sip 5 and box
		// 2 gives 10-3-(5-2)=4.
		BigDecimal soShort = soi.getQuantityOrdered().subtract(soi.getQuantityShipped()).subtract(soi.getSipQty().subtract(pfbox.getQuantity()));
		if (soShort.compareTo(BigDecimal.ZERO) < 0){
			throw new BizException("SALES_ORDER_ITEM", BIZReason.SHIPPED_QTY_IS_OVER);
		}
		// A request above the open quantity is rejected with an exception instead of being capped,
		// so in the example a new quantity of 5 fails.
		if(soShort.compareTo(newQty) < 0){
			throw new BizException("SALES_ORDER_ITEM", BIZReason.SHIP_QTY_IS_OVER_THAN_SO_ITEM_ORDERED);
		}
		newQty = (soShort.compareTo(newQty) < 0) ? soShort : newQty;

		BigDecimal onhand = CommonUtil.getTotalOnhand(new BB2Part(pfbox.getPartNumber(), pfbox.getPartType(), pfbox.getPartFrom()), getSystem());
		// Only the delta must be covered by on-hand stock; with box 2 and new quantity 4, addQty
		// is 2 and on-hand must be at least 2.
		addQty = newQty.subtract(pfbox.getQuantity());
		if (onhand.compareTo(addQty) < 0){
			throw new BizException("PROFORMA_INVOICE", BIZReason.SHIP_QTY_IS_OVER_THAN_ONHAND);
		}
		
		finished = dao.isPFFinished(pk.getPfInvoiceNumber());
		
		if (!finished) {
			// Sip quantity moves by the same delta and is floored at zero; continuing the example,
			// 5+2=7, and 3 shipped plus 7 reaches the 10 ordered, so the item becomes CLOSED.
			BigDecimal newSip = soi.getSipQty().add(addQty);
			soi.setSipQty((newSip.compareTo(BigDecimal.ZERO) < 0) ? BigDecimal.ZERO : newSip);

			if (soi.getQuantityOrdered().compareTo(soi.getQuantityShipped().add(soi.getSipQty())) <= 0)
				soi.setStatus("CLOSED");
			else
				soi.setStatus("OPEN");
		}

		pfbox.setQuantity(newQty);
		// An existing invoice item's shipped quantity grows by the delta; otherwise a new item
		// gets the next item number and the sales order item's updated sip quantity as its shipped
		// quantity.
		if (pfari != null) {
			pfari.setQtyShipped(pfari.getQtyShipped().add(addQty));
		} else {
			String itemNumber = dao.getNextProformaInvoiceItemNumber(pbPk.getPfInvoiceNumber());
			pfari = generatePfItemFor(soi, pfariPk, itemNumber, soi.getSipQty());
		}
		// countAccount returns the object to keep, so its result replaces pfari.
		pfari = dao.countAccount(pfari);
		partPk = new PartPK(soi.getPartNumber(), soi.getPartType());
		partFrom = soi.getPartFrom();
		// The log entry is prepared only for a nonzero change on a part whose number is not NA in
		// any letter case; execute repeats this test before saving it.
		if (addQty != null && addQty.compareTo(BigDecimal.ZERO) != 0 && !partPk.getPartNumber().equalsIgnoreCase("NA")){
			String refDoc1 = (soItemPk.getSalesOrderNumber()+"."+soItemPk.getSalesOrderItemNumber());
			logInv = CommonUtil.getNewInstanceOfLogInventory(new BB2Part(partPk, partFrom), getLegalName(), refDoc1, getSystem());
		}

	}catch(DBAccessException ex){
		throw new BizException(ex);
	}
}

@Override
public Object execute() throws BizException {
	try{
		if (pfbox != null)
			dao.updatePackingBoxItem(pfbox);
		
		if (pfari != null)
			dao.updateProformaInvoiceItem(pfari);

		if (!finished) {
			if (soi != null)
				soDao.updateSalesOrderItem(soi);

			if (addQty != null && addQty.compareTo(BigDecimal.ZERO) != 0 && !partPk.getPartNumber().equalsIgnoreCase("NA")) {
				// The finished state is read again here, so the allocation from on-hand is skipped
				// if the invoice became finished after construction, while the log entry below is
				// still saved.
				if (!dao.isPFFinished(pfbox.getPk().getPfInvoiceNumber()))
					CommonUtil.addSipQtyFromOnhandWithChangeDemand(partPk, partFrom, addQty, getSystem());

				if (logInv != null && pfbox != null) {
					String refDoc2 = (pfbox.getPk().getPfInvoiceNumber()+"."+pfbox.getPk().getPackingBoxNumber());
					CommonUtil.saveLogInventory(logInv, null, addQty, null, soi.getCost(), refDoc2, getSystem());
				}
			}
			if (soi != null) {
				// The session is flushed first so that the sales order status check sees the item
				// update just made.
				new BB2CommonDao(getAccount()).flushCurrentHibernateSession();
				soDao.closeSalesOrderStatusIfAllowed(soi.getPk().getSalesOrderNumber());
			}
				
		}
		
		// The result is re-read through the box item key rather than returned from the pfbox
		// field.
		return dao.getPackingBoxItemVO(pfbox.getPk());
	}catch(DBAccessException ex){
		throw new BizException(ex);
	}
}

/**
 * Copies the sales order item's part, pricing and descriptive fields into a new invoice item;
 * quantity is the ordered quantity, shipped quantity is qty and average cost is the item cost.
 */
private ProformaInvoiceItem generatePfItemFor(SalesOrderItem soItem, ProformaInvoiceItemPK pfItemPk, String itemNumber, BigDecimal qty){
	ProformaInvoiceItem pfItem = new ProformaInvoiceItem();
	pfItem.setPk(pfItemPk);
	pfItem.setQtyShipped(qty);
	
	pfItem.setAvgCost(soItem.getCost());
	pfItem.setDescription(soItem.getSalesItemDescription());
	pfItem.setDiscount(soItem.getDiscount());
	pfItem.setItemComments(soItem.getSalesOrderItemComments());
	pfItem.setItemPrivateNotes(soItem.getSalesOrderItemPrivateNotes());
	pfItem.setListPrice(soItem.getPricePerUnit());
	pfItem.setLocate(soItem.getLocate());
	pfItem.setMfg(soItem.getMfg());
	pfItem.setModelNumber(soItem.getModelNumber());
	pfItem.setMpn(soItem.getMpn());
	pfItem.setPartFrom(soItem.getPartFrom());
	pfItem.setPartNumber(soItem.getPartNumber());
	pfItem.setPartType(soItem.getPartType());
	pfItem.setPfInvoiceItemNumber(itemNumber);
	pfItem.setQuantity(soItem.getQuantityOrdered());
	pfItem.setRefDoc1(soItem.getReferenceDoc1());
	pfItem.setRefDoc2(soItem.getReferenceDoc2());
	pfItem.setRevision(soItem.getRevision());
	pfItem.setShipVia(soItem.getShipVia());
	pfItem.setStatus(soItem.getStatus());
	pfItem.setUnit(soItem.getUnit());
	
	pfItem = dao.countAccount(pfItem);
	
	return pfItem;
}

}
