/*
 * Turns a proforma receiver into warehouse receivers: the constructor loads it, marks it and its
 * items received with the shipped quantity as the received quantity, and groups its items by
 * purchase order and its packing-box items by purchase order line. execute relies on that state
 * and creates one Receiver per purchase order, with header data copied from the order. For each
 * proforma item it closes the matching order line or splits off the received part, receives stock
 * into the warehouse per packing box or in one lump, and writes an inventory log. It then saves
 * the receiver and the order, and finally the proforma itself.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.VgDao;
import com.obriren.bb2.access.dao.WareHouseReceiverDao;
import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.access.po.PfReceiver;
import com.obriren.bb2.access.po.PfReceiverItem;
import com.obriren.bb2.access.po.PrPackingBox;
import com.obriren.bb2.access.po.PrPackingBoxItem;
import com.obriren.bb2.access.po.PurchaseOrder;
import com.obriren.bb2.access.po.PurchaseOrderItem;
import com.obriren.bb2.access.po.PurchaseOrderItemManufacturer;
import com.obriren.bb2.access.po.Receiver;
import com.obriren.bb2.access.po.ReceiverItem;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.war.checker.NewPoReceiverNumberFilter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CopyUtil;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.FinishProformaReceiverAgent;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.ReceiverItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class FinishProformaReceiverExecuter extends Executer {
	private String pfReceiverNumber;
	private VgDao vgDao;
	private PurchaseOrderDao poDao;
	private WareHouseReceiverDao wrDao;

	private PfReceiver prPo;
	
	/**
	 * Keyed by purchase order number; each entry becomes exactly one Receiver in execute.
	 */
	private HashMap<String, HashSet<PfReceiverItem>> prItems = new HashMap<String, HashSet<PfReceiverItem>>();
	
	/**
	 * Keyed by order line; execute looks it up with poItem.getPk(), and a line without box items
	 * falls back to a single warehouse receipt.
	 */
	private HashMap<PurchaseOrderItemPK, HashSet<PrPackingBoxItem>> prBoxItems = new HashMap<PurchaseOrderItemPK, HashSet<PrPackingBoxItem>>();

	public FinishProformaReceiverExecuter(String pfReceiverNumber, FinishProformaReceiverAgent agent, BB2Account account) throws BizException {
		super(account);
		// The number is upper-cased before the lookup and is also what execute returns.
		pfReceiverNumber = pfReceiverNumber.toUpperCase();
		this.pfReceiverNumber = pfReceiverNumber;
		vgDao = new VgDao(getAccount());
		poDao = new PurchaseOrderDao(getAccount());
		wrDao = new WareHouseReceiverDao(getAccount());
		
		try {
			prPo = vgDao.getPfReceiverPO(pfReceiverNumber);
			
			// These status and user changes live only on the loaded object until execute calls
			// updatePfReceiver.
			prPo.setStatus("RECEIVED");
			prPo.setLastChangeUser(getLegalName());
			this.append(new UserNameToTrueNameFilter(prPo, "USER_NAME", "setLastChangeUser", prPo.getLastChangeUser()));
						
			// group the receiver items by purchase order number
			if (prPo.getItems() != null && (!prPo.getItems().isEmpty())) {
				for (Iterator<PfReceiverItem> it = prPo.getItems().iterator(); it.hasNext();) {
					PfReceiverItem item = it.next();
					item.setStatus("RECEIVED");
					// Every item counts as fully received, e.g. 12 shipped gives 12 received.
					item.setQtyReceived(item.getQtyShipped());
					
					vgDao.countAccount(item);
					
					String poNumber = item.getPk().getPurchaseOrderNumber();
					HashSet<PfReceiverItem> items = this.prItems.get(poNumber);
					if (items == null) {
						items = new HashSet<PfReceiverItem>();
						this.prItems.put(poNumber, items);
					}
					items.add(item);
				}
				
			}
			
			// group the packing box items by purchase order item
			if(prPo.getPrPackingBoxes()!=null && !prPo.getPrPackingBoxes().isEmpty()){
				for(Iterator<PrPackingBox> it=prPo.getPrPackingBoxes().iterator();it.hasNext();){
					PrPackingBox box=it.next();
					if(box.getPackingBoxItems()!=null && !box.getPackingBoxItems().isEmpty()){
						for(Iterator<PrPackingBoxItem> boxIt=box.getPackingBoxItems().iterator();boxIt.hasNext();){
							PrPackingBoxItem boxItem=boxIt.next();
							String poNumber=boxItem.getPk().getPurchaseOrderNumber();
							String poItemNumber=boxItem.getPk().getPurchaseOrderItemNumber();
							// The key is rebuilt from just the order number and item number, so it
							// can match the PurchaseOrderItemPK used for the lookup in execute.
							PurchaseOrderItemPK poItemPK=new PurchaseOrderItemPK(poNumber,poItemNumber);
							HashSet<PrPackingBoxItem> items=this.prBoxItems.get(poItemPK);
							if(items==null){
								items=new HashSet<PrPackingBoxItem>();
								this.prBoxItems.put(poItemPK, items);
							}
							items.add(boxItem);
						}
					}
				}
			}
			
		}catch(DBAccessException e){
			throw new BizException(e);
		}
			
	}
	
	@Override
	public Object execute() throws BizException{
		try{
			if(!prItems.isEmpty()) {
				for(String poNumber:this.prItems.keySet()){
					PurchaseOrder po=poDao.getPurchaseOrderPoByPoNumber(poNumber);
					
					Receiver rpo = new Receiver();
					this.append(new NewPoReceiverNumberFilter(rpo, "RECEIVER_NUMBER", "setReceiverNumber", rpo.getReceiverNumber()));
					
					this.initReceiver(rpo, po);
					
					// The rate stays 1 when the order has no or a blank currency, and also when
					// the lookup returns null.
					BigDecimal exchange = new BigDecimal(1);
					String currency = po.getCurrency();
					if (currency != null && (!currency.trim().equals(""))) {
						exchange = CommonUtil.getCurrencyExchangeRate(new java.util.Date(), currency, getAccount());
					}
					if (exchange == null) {
						exchange = BigDecimal.ONE;
					}
					rpo.setExchange(exchange);
					
					HashSet<ReceiverItem> items = new HashSet<ReceiverItem>();
					
					// The header fields set below are overwritten for each item, so the receiver
					// keeps the invoice, package and dates of whichever item the HashSet yields
					// last.
					for(PfReceiverItem item:this.prItems.get(poNumber)){
						String vendorInvoiceNumber = item.getVendorInvoiceNumber();
						// A leading "I" in either case is dropped, e.g. "I1234" or "i1234" becomes
						// "1234".
						if (vendorInvoiceNumber != null && vendorInvoiceNumber.toUpperCase().startsWith("I")) {
							vendorInvoiceNumber = vendorInvoiceNumber.substring(1);
						}

						rpo.setVendorInvoice(vendorInvoiceNumber);
						rpo.setVendorInvoiceDate(item.getDateInvoiced());
						rpo.setVendorPackage(item.getVendorShipperNumber());
						rpo.setVendorShipDate(item.getDateShipped());
												
						// Finds the line in the loaded order's item set; a split below adds a line
						// to that same set.
						PurchaseOrderItem poItem = getPoItem(po, new PurchaseOrderItemPK(item.getPk().getPurchaseOrderNumber(), item.getPk().getPurchaseOrderItemNumber()));
						
						CompanySettingsDao cDao = new CompanySettingsDao(getAccount());
						boolean includePoTax = cDao.getCompanySettings().isIncludePoTax();
						
						// Unit cost comes from the line's cost, the exchange rate, tax and
						// discount, with tax included or not per company setting and rounded to
						// the company decimal length.
						BigDecimal cost = BB2Util.cost(poItem.getCostPerUnit(), exchange, poItem.getTaxRate(), poItem.getDiscount(),
								includePoTax, CompanySettingsDao.getDecimalLength(getAccount()));
						
						BigDecimal totRec_act = BigDecimal.ZERO;
						BigDecimal totRemain = item.getQtyShipped();
						
						PartPK partPk = new PartPK(poItem.getPartNumber(), poItem.getPartType());
						
						totRec_act = totRec_act.add(totRemain);
						
						PurchaseOrderItem splitItem = null;
						// Example: ordered 10 with 4 already received; shipping 6 gives 10 <= 10,
						// so the line closes with 10 received and SIT reduced by 6, while shipping
						// 3 gives 10 > 7 and the line is split.
						if (poItem.getQuantityOrdered().compareTo(poItem.getQuantityReceived().add(totRec_act)) <= 0) {
							// received quantity >= ordered quantity
							poItem.setQuantityReceived(poItem.getQuantityReceived().add(totRec_act));
							poItem.setSitQty(poItem.getSitQty().subtract(totRec_act));
							poItem.setStatus("CLOSED");
						} else {
							// received quantity < ordered quantity, split off the received portion
							splitItem = splitPoItem(poItem, po, totRec_act);
							
							// the split item number is used for the log reference until the original number is restored below
							item.getPk().setPurchaseOrderItemNumber(splitItem.getPk().getPurchaseOrderItemNumber());
						}
	
						// The log exists only for a legal part with a positive quantity; its null
						// check later also decides whether stock is received and the log saved.
						LogInventory logInventoryPo = null;
						if (!isNotLegalPart(partPk) && totRemain.compareTo(BigDecimal.ZERO) > 0) {
							// After a split the proforma item still carries the split number, so
							// the reference reads like "PO100.3A"; otherwise it is the line's own
							// number.
							String logRefDoc1 = poItem.getPk().getPurchaseOrderNumber() + "." + item.getPk().getPurchaseOrderItemNumber();
							logInventoryPo = CommonUtil.getNewInstanceOfLogInventory(new BB2Part(partPk, poItem.getPartFrom()), getLegalName(), 
									logRefDoc1, getSystem());
						}
	
						// add receiver item
						ReceiverItem rItem = new ReceiverItem();
						ReceiverItemPK pk = new ReceiverItemPK();
						pk.setReceiverNumber(rpo.getReceiverNumber());
						
						// The receiver item takes the number of the line actually received: the
						// original number when closed, the split number such as "3A" otherwise.
						pk.setReceiverItemNumber(splitItem==null ? poItem.getPk().getPurchaseOrderItemNumber() : splitItem.getPk().getPurchaseOrderItemNumber());
						rItem.setPk(pk);
						// Both branches above leave the line passed here with status CLOSED, so
						// the receiver item is marked RECEIVED.
						initReceiverItem(rItem, (splitItem==null ? poItem : splitItem), item.getQtyShipped());
						items.add(rItem);
						
						item.setReceiver(rpo.getReceiverNumber());
						// restore the original purchase order item number
						item.getPk().setPurchaseOrderItemNumber(poItem.getPk().getPurchaseOrderItemNumber());
						
						// Saved with the original line number restored and the new receiver number
						// set.
						vgDao.updatePfReceiverItem(item);

						// The part's on-order and SIT quantities drop by the full received
						// quantity, whether the line was closed or split.
						CommonUtil.subtractOnOrderAndSitQtyOfPart(partPk, poItem.getPartFrom(), totRec_act, getSystem());
						
						if (logInventoryPo != null) {
							// Default location is proforma number dot proforma item number; a
							// non-empty related document replaces the prefix.
							String location = item.getPk().getPfReceiverNumber() + "." +item.getPfReceiverItemNumber();
							if(prPo.getRelatedDoc()!=null && !prPo.getRelatedDoc().equals("")){
								location = prPo.getRelatedDoc() + "." +item.getPfReceiverItemNumber();
							}
							// receive each packing box into the warehouse
							HashSet<PrPackingBoxItem> boxItems = this.prBoxItems.get(poItem.getPk());
							// With no box items the whole quantity goes in as one receipt at the
							// item location, and the empty set turns the loop below into a no-op.
							if (boxItems == null) {
								boxItems = new HashSet<PrPackingBoxItem>();
								CommonUtil.receiveToWareHouse(partPk, poItem.getPartFrom(), totRec_act, cost, location, true, true, getSystem());
							}
							// Each box item is received with its own quantity; the location
							// changes to the box number only when a related document is set,
							// otherwise all boxes share the item location.
							for(PrPackingBoxItem boxItem : boxItems) {
								if(prPo.getRelatedDoc()!=null && !prPo.getRelatedDoc().equals("")){
									location = prPo.getRelatedDoc() + "." +boxItem.getPk().getPackingBoxNumber();
								}
								CommonUtil.receiveToWareHouse(partPk, poItem.getPartFrom(), boxItem.getQuantity(), cost, location, true, true, getSystem());
							} 
							
							// The log records the last location used, which for several boxes is
							// that of the last box iterated.
							logInventoryPo.setLocation(location);

							// After the restore above the proforma item holds the original number,
							// so the split number must be taken from splitItem.
							String logRefDoc2 = rpo.getReceiverNumber() + "." + (splitItem==null ? item.getPk().getPurchaseOrderItemNumber() : splitItem.getPk().getPurchaseOrderItemNumber());
							CommonUtil.saveLogInventory(logInventoryPo, totRec_act, null, cost, null, logRefDoc2, getSystem());
						}
						
					}
					// The receiver is saved with all items of this order, then the order, which
					// may now hold new split lines, is updated before its status is closed where
					// allowed.
					rpo.setReceiverItem(items);
					wrDao.countAccount(rpo);
					wrDao.addReceiver(rpo);
					
					poDao.countAccount(po);
					this.poDao.updatePurchaseOrder(po);
					poDao.closePurchaseOrderStatusIfAllowed(poNumber);
				}
			}
			
			// The proforma is saved once after all orders, including when it has no items.
			vgDao.countAccount(prPo);
			vgDao.updatePfReceiver(prPo);
			
		}catch(DBAccessException e){
			throw new BizException(e);
		}
		return pfReceiverNumber;
	}
	
	/**
	 * Copies header data from the order; user fields come from the proforma's last change user,
	 * set in the constructor.
	 */
	private void initReceiver(Receiver receiver, PurchaseOrder po) {
		receiver.setPurchaseOrderNumber(po.getPurchaseOrderNumber());
		
		receiver.setBuyer(po.getBuyer());
		receiver.setVendorId(po.getVendorId());
		receiver.setShippedVia(po.getShipVia());
		receiver.setTerms(po.getTerms());
		receiver.setCurrency(po.getCurrency());
		
		receiver.setDebitAccount(po.getDebitAccount());
		receiver.setCarrier(po.getCarrier());
		receiver.setCarrierAccount(po.getCarrierAccount());
		receiver.setCurrency(po.getCurrency());
		receiver.setIncoterm(po.getIncoterm());
		receiver.setIncotermPlacePort(po.getIncotermPlacePort());
		receiver.setProjectName(po.getProjectName());
		receiver.setRelatedDoc(po.getRelatedDoc());	
		receiver.setRequester(po.getRequester());
		
		receiver.setStatus("RECEIVED");
		receiver.setLastChangeDate(new java.util.Date());
		receiver.setLastChangeTimes(1);
		receiver.setLastChangeUser(prPo.getLastChangeUser());
		
		receiver.setReceivedBy(prPo.getLastChangeUser());
		receiver.setDateReceived(new java.util.Date());
	}
	
	/**
	 * Quantity is the line's ordered quantity, which for a split line equals the quantity just
	 * received; qty is the received quantity.
	 */
	private void initReceiverItem(ReceiverItem item, PurchaseOrderItem poItem, BigDecimal qty) {
		item.setPurchaseOrderNumber(poItem.getPk().getPurchaseOrderNumber());
		item.setPartNumber(poItem.getPartNumber());
		item.setPartType(poItem.getPartType());
		item.setPartFrom(poItem.getPartFrom());
		item.setUnit(poItem.getUnit());
		item.setDescription(poItem.getDescription());
		
		item.setMfg(poItem.getMfg());
		item.setMpn(poItem.getMpn());;
		item.setModelNumber(poItem.getModelNumber());;
		item.setQr(poItem.getQr());;
		item.setQuantity(poItem.getQuantityOrdered());
		
		item.setReceivedBy(prPo.getLastChangeUser());
		item.setReferenceDoc1(poItem.getReferenceDoc1());
		item.setReferenceDoc2(poItem.getReferenceDoc2());
		item.setRevision(poItem.getRevision());
		
		item.setDiscount(poItem.getDiscount());;
		item.setTaxRate(poItem.getTaxRate());
		item.setCostPerUnit(poItem.getCostPerUnit());
		item.setCondition(Constant.ReceiveCondition.NOT_CHECKED);
		item.setLocation("");
		item.setQuantityReceived(qty);
		
		item.setSerial("");
		
		String poItemStatus=poItem.getStatus();
		if(poItemStatus.equalsIgnoreCase("CLOSED")){
			item.setStatus("RECEIVED");
		}else{
			item.setStatus("PARTIAL");
		}
		item=wrDao.countAccount(item);
	}
	
	private boolean isNotLegalPart(PartPK pk) {
		return CommonUtil.isNotLegalBB2Part(pk);
	}
	
	
	/**
	 * Linear scan by key equality; returns null when no line matches.
	 */
	private PurchaseOrderItem getPoItem(PurchaseOrder po, PurchaseOrderItemPK pk) {
		for (PurchaseOrderItem item : po.getPurchaseOrderItem()) {
			if (item.getPk().equals(pk)) return item;
		}
		return null;
	}
	
	//split one purchase order line to two lines
	private PurchaseOrderItem splitPoItem(PurchaseOrderItem poItem, PurchaseOrder po, BigDecimal qty) {
		// Builds the next free lettered number from the base number, copies the line with the
		// received quantity, and shrinks the original by the same amount.
		String itemNumber = poItem.getPk().getPurchaseOrderItemNumber();
		
		// A single trailing letter is dropped, e.g. "3A" becomes "3", so splitting a split line
		// starts again from the base number.
		if (itemNumber.matches("^[0-9]*[A-Z]{1}$")) {
			// ends with alphabet, hence remove the alphabet to get original item number.
			itemNumber = itemNumber.substring(0, itemNumber.length() - 1);
		}
		
		// 64 is the code just below 'A', so with no lettered lines the first split gets "A"; with
		// "3", "3A" and "3B" present the highest is 66 and the new number is "3C".
		int newItemNumberSuffix = 64; //init by the character ahead of 'A'
		for (PurchaseOrderItem tempItem : po.getPurchaseOrderItem()) {
			String tempItemNumber = tempItem.getPk().getPurchaseOrderItemNumber();
				
			if (tempItemNumber.matches("^" + itemNumber + "[A-Z]{1}$")) {
				char c = tempItemNumber.charAt(tempItemNumber.length() - 1);
				int tempItemNumberSuffix = c +0;
				
				newItemNumberSuffix = tempItemNumberSuffix > newItemNumberSuffix ? tempItemNumberSuffix : newItemNumberSuffix;
			}
		}
		
		String nextItemNumber = itemNumber + (char)(newItemNumberSuffix + 1);

		// The copy becomes a closed line whose ordered and received quantities both equal qty and
		// whose SIT is zero.
		PurchaseOrderItem newpoItem = (PurchaseOrderItem) CopyUtil.copy(poItem);
		newpoItem.getPk().setPurchaseOrderItemNumber(nextItemNumber);
		newpoItem.setQuantityOrdered(qty);
		newpoItem.setQuantityReceived(qty); //set received quantity first, as split PO is to save the portion of 
											//the current received quantity.
		// Sales In Transit Quantity is always zero for split item.
		newpoItem.setSitQty(BigDecimal.ZERO);
		newpoItem.setStatus("CLOSED");
		// Pro rata example: unit quantity 20, ordered 10, split 4 gives 20*4/10 = 8 on the new
		// line and 12 left on the original.
		if (poItem.getPoUnitQty() != null) {
			//pro rata
			newpoItem.setPoUnitQty(poItem.getPoUnitQty().multiply(qty)
					.divide(poItem.getQuantityOrdered(), CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP));
			poItem.setPoUnitQty(poItem.getPoUnitQty().subtract(newpoItem.getPoUnitQty())
					.setScale(CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP));
		}
		// Manufacturer keys of the copy are renumbered so they belong to the new line.
		if (newpoItem.getPurchaseOrderItemManufacturer() != null && (!newpoItem.getPurchaseOrderItemManufacturer().isEmpty())) {
			for (PurchaseOrderItemManufacturer itemMpn : (Set<PurchaseOrderItemManufacturer>) newpoItem.getPurchaseOrderItemManufacturer()) {
				itemMpn.getPk().setPurchaseOrderItemNumber(nextItemNumber);
			}
		}
		
		// The original keeps its received quantity; only ordered and SIT shrink, e.g. ordered 10
		// split by 3 leaves 7.
		poItem.setQuantityOrdered(poItem.getQuantityOrdered().subtract(qty));
		poItem.setSitQty(poItem.getSitQty().subtract(qty));

		// Adding to the order's item set lets updatePurchaseOrder save the line and lets later
		// splits see its letter.
		po.getPurchaseOrderItem().add(newpoItem);
		
		return newpoItem;
	}
}
