/*
 * Checks that a shipper never ships more from a stock location than that location holds. For each
 * shipper item it reads the order line behind it, which gives the part and where the part comes
 * from. It then sums the shipped quantity of every item detail into one of four maps, chosen by
 * issue source (warehouse or quality) and by part origin (inventory or not). Each summed quantity
 * is then compared with the on-hand figure read through WareHouseInventoryDao. The first sum above
 * its on-hand figure throws a BizException with SHIP_QTY_IS_OVER_THAN_LOCATION_ONHAND.
 */
package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.access.dao.OnLoanDao;
import com.obriren.bb2.access.dao.RtvDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.access.po.PartInQA;
import com.obriren.bb2.access.po.ReturnToVendorItem;
import com.obriren.bb2.access.po.SalesOrderItem;
import com.obriren.bb2.access.po.ToolOnhand;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.NCRPartOnhandPK;
import com.obriren.bb2.common.OnLoanItemPK;
import com.obriren.bb2.common.OnLoanItemVO;
import com.obriren.bb2.common.PartOnhandPK;
import com.obriren.bb2.common.PartOnhandVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ReturnToVendorItemPK;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.ShipperAgent;
import com.obriren.bb2.common.ShipperItemAgent;
import com.obriren.bb2.common.ShipperItemDetailAgent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class LocationOnhandQtyChecker extends NotNullChecker {

	public LocationOnhandQtyChecker(String entityName, ShipperAgent shipper) {
		super(entityName, shipper);
	}
	
	@Override
	public void execute() throws BizException {
		super.execute();
		ShipperAgent shipper = (ShipperAgent)super.getValue();
		// Warehouse totals are keyed by part number, part type and location, so details of
		// different items for the same part and location add up before the check.
		HashMap<PartOnhandPK,BigDecimal>partLocalteMap = new HashMap<PartOnhandPK,BigDecimal>();
		HashMap<PartOnhandPK,BigDecimal>toolLocalteMap = new HashMap<PartOnhandPK,BigDecimal>();
		// Quality totals also carry the NCR number, so stock held under different NCRs at one
		// location is checked separately.
		HashMap<NCRPartOnhandPK,BigDecimal>partQaMap =  new HashMap<NCRPartOnhandPK,BigDecimal>();
		HashMap<NCRPartOnhandPK,BigDecimal>toolQaMap =  new HashMap<NCRPartOnhandPK,BigDecimal>();
		Set<ShipperItemAgent> items = shipper.getItems();
		try{
			for(ShipperItemAgent item : items){
				PartPK partpk = null;
				String partFrom = "INVENTORY";
				String orderNumber = shipper.getOrderNumber();
				// The order number prefix selects the order line table: "S" for sales orders,
				// "RTV" for returns to vendor, "LN" for loans. "S" is tested first, so any number
				// starting with "S" takes the sales order path.
				if(orderNumber.startsWith("S")){
					SalesOrderItemPK soItemPK = new SalesOrderItemPK(orderNumber,item.getItemNumber());
					SalesOrderItem soItem = new SalesOrderDao(getAccount()).getSalesOrderItemPoByPk(soItemPK);
					partpk = new PartPK(soItem.getPartNumber(),soItem.getPartType());
					partFrom = soItem.getPartFrom();
				}else if(orderNumber.startsWith("RTV")){
					ReturnToVendorItemPK rtvItemPK = new ReturnToVendorItemPK(orderNumber,item.getItemNumber());
					ReturnToVendorItem rtvItem = new RtvDao(getAccount()).getReturnToVendorItemByPK(rtvItemPK);
					partpk = new PartPK(rtvItem.getPartNumber(),rtvItem.getPartType());
					partFrom = rtvItem.getPartFrom();
				}else if(orderNumber.startsWith("LN")){
					OnLoanItemPK onloanItemPK = new OnLoanItemPK(orderNumber,item.getItemNumber());
					OnLoanItemVO onloanItem = new OnLoanDao(getAccount()).getOnLoanItemByPk(onloanItemPK);
					partpk = new PartPK(onloanItem.getPartNumber(),onloanItem.getPartType());
					partFrom = onloanItem.getPartFrom();
				}
				// An order number matching none of the prefixes leaves partpk null, and a part
				// number of "NA" in any case; either way the item adds nothing to the totals.
				if(partpk == null || partpk.getPartNumber().equalsIgnoreCase("NA")){
					continue;
				}
				Set<ShipperItemDetailAgent> itemDetail = item.getShipperItemDetails();
				Iterator it = itemDetail.iterator();
				while(it.hasNext()){
					ShipperItemDetailAgent itemAgent = (ShipperItemDetailAgent)it.next();
					String locate = itemAgent.getLocate();
					PartOnhandPK pk = new PartOnhandPK(partpk.getPartNumber(),partpk.getPartType(),locate);
					// Only the quality maps use the NCR key; warehouse details ignore the NCR
					// number.
					NCRPartOnhandPK ncrPK = new NCRPartOnhandPK(pk,itemAgent.getNcrNumber());
					BigDecimal locateShipQty = itemAgent.getShippedQty();
					BigDecimal qaShipQty = itemAgent.getShippedQty();
					// Details issued from any source other than WAREHOUSE or QUALITY are not
					// counted. Any part origin other than INVENTORY goes to the tool maps.
					if(itemAgent.getIssuedFrom().equalsIgnoreCase("WAREHOUSE")){
						if(partFrom.equalsIgnoreCase("INVENTORY")){
							// Example: two warehouse details for an inventory part at location A
							// shipping 3 and 4 leave A mapped to 7. If A has 5 on hand, the check
							// below fails because 7 > 5.
							if(partLocalteMap.containsKey(pk)){
								locateShipQty = partLocalteMap.get(pk).add(locateShipQty);
							}
							partLocalteMap.put(pk,locateShipQty);
						}else{
							if(toolLocalteMap.containsKey(pk)){
								locateShipQty = toolLocalteMap.get(pk).add(locateShipQty);
							}
							toolLocalteMap.put(pk,locateShipQty);
						}
					}else if(itemAgent.getIssuedFrom().equalsIgnoreCase("QUALITY")){
						if(partFrom.equalsIgnoreCase("INVENTORY")){
							if(partQaMap.containsKey(ncrPK)){
								qaShipQty =  partQaMap.get(ncrPK).add(qaShipQty);
							}
							partQaMap.put(ncrPK,qaShipQty);
						}else{
							if(toolQaMap.containsKey(ncrPK)){
								qaShipQty =  toolQaMap.get(ncrPK).add(qaShipQty);
							}
							toolQaMap.put(ncrPK,qaShipQty);
						}
					}
				}
			}
		}catch (DBAccessException e) {
			// A database failure while reading order lines ends the check, with the error reported
			// against SHIPPER_ITEM.
			throw new BizException("SHIPPER_ITEM", BIZReason.FIND_DB_ERROR);
		}
		/** Check Part shipping Qty or Tool shipping Qty from the Warhouse Inventory **/
		for(Iterator iter=partLocalteMap.keySet().iterator(); iter.hasNext();) {
			// The maps are checked in a fixed order: part warehouse totals first, then tool
			// warehouse totals, then part quality totals, then tool quality totals. The first
			// excess found stops the check.
			PartOnhandPK element = (PartOnhandPK) iter.next();
			BigDecimal shipqty = partLocalteMap.get(element);
			try {
				PartOnhandVO partOnhand = new WareHouseInventoryDao(getAccount()).findPartOnhandByPk(element);
				// When no on-hand row exists, on hand counts as zero, so any positive shipped
				// total for that location fails.
				BigDecimal locateOnhand = BigDecimal.ZERO;
				if(partOnhand!=null){
					locateOnhand = partOnhand.getOnHandQuantity();
				}
				// A null total or a null on-hand quantity skips the comparison for that key.
				if(shipqty!=null && locateOnhand!=null && shipqty.compareTo(locateOnhand)>0){
					throw new BizException("SHIPPER",BIZReason.SHIP_QTY_IS_OVER_THAN_LOCATION_ONHAND);
				}
			} catch (DBAccessException e) {
				// In this phase a database error is wrapped as it is, with no entity name or
				// reason.
				throw new BizException(e);
			}
		}
		// Non-inventory warehouse totals are checked against tool on-hand rows, not part rows.
		for(Iterator iter1=toolLocalteMap.keySet().iterator(); iter1.hasNext();) {
			PartOnhandPK element = (PartOnhandPK) iter1.next();
			BigDecimal shipqty = toolLocalteMap.get(element);
			try {
				ToolOnhand toolOnhand =  new WareHouseInventoryDao(getAccount()).findToolOnhandPoByPk(element);
				BigDecimal locateOnhand = BigDecimal.ZERO ;
				if(toolOnhand!=null){
					locateOnhand = toolOnhand.getOnHandQuantity();
				}
				if(shipqty!=null && locateOnhand!=null && shipqty.compareTo(locateOnhand)>0){
					throw new BizException("SHIPPER",BIZReason.SHIP_QTY_IS_OVER_THAN_LOCATION_ONHAND);
				}
			} catch (DBAccessException e) {
				throw new BizException(e);
			}
		}
		/** Check Part shipping Qty or Tool shipping Qty from the QA Inventory **/
		for(Iterator iter2=partQaMap.keySet().iterator(); iter2.hasNext();) {
			NCRPartOnhandPK ncr = (NCRPartOnhandPK) iter2.next();
			PartOnhandPK element = ncr.getPk();
			BigDecimal shipqty = partQaMap.get(ncr);
			try {
				// The quality lookup asks for the part under origin "INVENTORY" at the detail's
				// location and NCR number.
				PartInQA po = new WareHouseInventoryDao(getAccount()).getPartInQAPOFor(new BB2Part(element.getPartNumber(),element.getPartType(),"INVENTORY"),element.getLocation(),ncr.getNcr());
				BigDecimal locateOnhand = BigDecimal.ZERO;
				if(po!=null){
					locateOnhand = po.getQuantity();
				}
				if(shipqty!=null && locateOnhand!=null && shipqty.compareTo(locateOnhand)>0){
					throw new BizException("SHIPPER",BIZReason.SHIP_QTY_IS_OVER_THAN_LOCATION_ONHAND);
				}
			} catch (DBAccessException e) {
				throw new BizException(e);
			}
		}
		for(Iterator iter3=toolQaMap.keySet().iterator(); iter3.hasNext();) {
			NCRPartOnhandPK ncr = (NCRPartOnhandPK) iter3.next();
			PartOnhandPK element = ncr.getPk();
			BigDecimal shipqty = toolQaMap.get(ncr);
			try {
				// Quality stock for non-inventory parts is looked up under origin "TOOL ROOM".
				PartInQA po = new WareHouseInventoryDao(getAccount()).getPartInQAPOFor(new BB2Part(element.getPartNumber(),element.getPartType(),"TOOL ROOM"),element.getLocation(),ncr.getNcr());
				BigDecimal locateOnhand = BigDecimal.ZERO;
				if(po!=null){
					locateOnhand = po.getQuantity();
				}
				if(shipqty!=null && locateOnhand!=null && shipqty.compareTo(locateOnhand)>0){
					throw new BizException("SHIPPER",BIZReason.SHIP_QTY_IS_OVER_THAN_LOCATION_ONHAND);
				}
			} catch (DBAccessException e) {
				throw new BizException(e);
			}
		}
	}
	

	

}
