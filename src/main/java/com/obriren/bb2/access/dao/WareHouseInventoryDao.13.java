package com.obriren.bb2.access.dao;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartMrpResult;
import com.obriren.bb2.common.BB2PartOnDemandListResult;
import com.obriren.bb2.common.BB2PartTotalInQADetailResult;
import com.obriren.bb2.common.BB2PartTotalInSipDetailResult;
import com.obriren.bb2.common.BB2PartTotalInSitDetailResult;
import com.obriren.bb2.common.BB2PartTotalOnloanDetailResult;
import com.obriren.bb2.common.BB2QtyAndMoneyMap;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.Money;
import com.obriren.bb2.common.PartInQAVO;
import com.obriren.bb2.common.PartOnhandPK;
import com.obriren.bb2.common.PartOnhandVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.QtyAndMoney;
import com.obriren.bb2.common.ToolOnhandVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class WareHouseInventoryDao extends BaseDao {

	/**
	 * The TOOL ROOM source reads the Tool tables and every other source reads the Part tables.
	 * Null is returned when no description and inventory row matches the part key.
	 */
	public BB2PartTotalInSipDetailResult getTotalInSipDetail(BB2Part part) throws DBAccessException {
		HashMap pMap = new HashMap();
		pMap.put("PARTNUMBER", part.getPartPk().getPartNumber());
		pMap.put("PARTTYPE", part.getPartPk().getPartType());
		String ps = "Part";
		String pt = "PartInventory";
		if(part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select ps.description, pt.shipInProcessQty from "+ps+" as ps, "+pt+" as pt " +
				"where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType and " +
				"ps.pk.partNumber= :PARTNUMBER  and ps.pk.partType=:PARTTYPE ";
		// Only the first row is used, since the part number and type form the key.
		List list = this.query(hql, pMap, 0, 1);
		if(list != null && list.size()!=0) {
			Object[] items = (Object[])list.get(0);
			String desc = (String)items[0];
			// The quantity goes through toString into BigDecimal so any numeric column type is
			// accepted; a null quantity would throw here.
			BigDecimal sip = new BigDecimal(items[1].toString());
			BB2PartTotalInSipDetailResult result = new BB2PartTotalInSipDetailResult();
			result.setDescription(desc);
			result.setPart(part);
			result.setTotalInSip(sip);
			result.setDetails(findBB2PartInSipItemResults(part));
			return result;
		}
		return null;
	}
	public BB2PartTotalInSitDetailResult getTotalInSitDetail(BB2Part part) throws DBAccessException {
		HashMap pMap = new HashMap();
		pMap.put("PARTNUMBER", part.getPartPk().getPartNumber());
		pMap.put("PARTTYPE", part.getPartPk().getPartType());
		String ps = "Part";
		String pt = "PartInventory";
		if(part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select ps.description, pt.shipInTransactionQty from "+ps+" as ps, "+pt+" as pt " +
				"where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType and " +
				"ps.pk.partNumber= :PARTNUMBER and ps.pk.partType=:PARTTYPE ";
		List list = this.query(hql, pMap, 0, 1);
		if(list != null && list.size()!=0) {
			Object[] items = (Object[])list.get(0);
			String desc = (String)items[0];
			BigDecimal sit = new BigDecimal(items[1].toString());
			BB2PartTotalInSitDetailResult result = new BB2PartTotalInSitDetailResult();
			result.setDescription(desc);
			result.setPart(part);
			result.setTotalInSit(sit);
			result.setDetails(findBB2PartInSitItemResults(part));
			return result;
		}
		return null;
	}
	public BB2PartTotalOnloanDetailResult getTotalOnLoanResult(BB2Part part) throws DBAccessException {
		HashMap pMap = new HashMap();
		pMap.put("PARTNUMBER", part.getPartPk().getPartNumber());
		pMap.put("PARTTYPE", part.getPartPk().getPartType());
		String ps = "Part";
		String pt = "PartInventory";
		if(part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select ps.description, pt.onloanQty from "+ps+" as ps, "+pt+" as pt " +
				"where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType and " +
				"ps.pk.partNumber= :PARTNUMBER  and ps.pk.partType=:PARTTYPE";
		List list = this.query(hql, pMap, 0, 1);
		if(list != null && list.size()!=0) {
			Object[] items = (Object[])list.get(0);
			String desc = (String)items[0];
			BigDecimal onloan = new BigDecimal(items[1].toString());
			BB2PartTotalOnloanDetailResult result = new BB2PartTotalOnloanDetailResult();
			result.setDescription(desc);
			result.setPart(part);
			result.setTotalOnloan(onloan);
			result.setDetails(findBB2PartOnLoanItemResult(part));
			return result;
		}
		return null;
	}
	public BB2PartTotalInQADetailResult getTotalInQAResult(BB2Part part) throws DBAccessException {
		HashMap pMap = new HashMap();
		pMap.put("PARTNUMBER", part.getPartPk().getPartNumber());
		pMap.put("PARTTYPE", part.getPartPk().getPartType());
		String ps = "Part";
		String pt = "PartInventory";
		if(part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select ps.description, pt.inQualityCheckingQty from "+ps+" as ps, "+pt+" as pt " +
				"where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType and " +
				"ps.pk.partNumber= :PARTNUMBER  and ps.pk.partType=:PARTTYPE";
		List list = this.query(hql, pMap, 0, 1);
		if(list != null && list.size()!=0) {
			Object[] items = (Object[])list.get(0);
			String desc = (String)items[0];
			BigDecimal totalInQA = new BigDecimal(items[1].toString());
			BB2PartTotalInQADetailResult result = new BB2PartTotalInQADetailResult();
			result.setDescription(desc);
			result.setPart(part);
			result.setTotalInQA(totalInQA);
			result.setDetails(getAllPartInQAsFor(part));
			return result;
		}
		return null;
	}
	public List<PartInQAVO> getAllPartInQAsFor(BB2Part part) throws DBAccessException {
		return findAllPartInQAsFor(part, 0, Integer.MAX_VALUE);
	}
	/**
	 * This returns header and inventory figures plus the open order and demand breakdowns. Null is
	 * returned when the part has no inventory row.
	 */
	public BB2PartMrpResult getMrpResult(BB2Part part) throws DBAccessException {
		HashMap pMap = new HashMap();
		pMap.put("PARTNUMBER", part.getPartPk().getPartNumber());
		pMap.put("PARTTYPE", part.getPartPk().getPartType());
		String ps = "Part";
		String pt = "PartInventory";
		if(part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select ps.description, ps.revision, ps.hold, ps.drawing, ps.bill, pt.onhand, pt.onOrderQty, " +
				"pt.onDemandQty, pt.workInProcessQty, pt.minQty, pt.maxQty, pt.yearUsage, pt.quarterUsage, " +
				"pt.leadTime from "+ps+" as ps, "+pt+" as pt where ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType " +
				"and ps.pk.partNumber=:PARTNUMBER and ps.pk.partType=:PARTTYPE ";
		List list = this.query(hql, pMap, 0, 1);
		if(list != null && list.size()!=0) {
			Object[] items = (Object[])list.get(0);
			String desc = (String)items[0];
			String rev = (String)items[1];
			String hold = (String)items[2];
			String dwg = (String)items[3];
			String bom = (String)items[4];
			BigDecimal onhand = new BigDecimal(items[5].toString());
			BigDecimal onorder = new BigDecimal(items[6].toString());
			BigDecimal ondemand = new BigDecimal(items[7].toString());
			BigDecimal wip = new BigDecimal(items[8].toString());
			BigDecimal min = new BigDecimal(items[9].toString());
			BigDecimal max = new BigDecimal(items[10].toString());
			BigDecimal yrUsage = new BigDecimal(items[11].toString());
			BigDecimal qtrUsage = new BigDecimal(items[12].toString());
			BigDecimal leadtime = new BigDecimal(items[13].toString());
			
			BB2PartMrpResult result = new BB2PartMrpResult();
			result.setDescription(desc);
			result.setPart(part);
			result.setBom(bom);
			result.setDwg(dwg);
			result.setHold(hold);
			result.setInWip(wip);
			result.setLeadtime(leadtime);
			result.setMaxQty(max);
			result.setMinQty(min);
			result.setOndemand(ondemand);
			result.setOnhand(onhand);
			result.setOnorder(onorder);
			result.setYrUsage(yrUsage);
			result.setQtrUsage(qtrUsage);
			result.setRev(rev);
			
			result.setPurchaseOrderOnOrderResult(findPurchaseOrderOnOrderResult(part, null, "OPEN"));
			result.setWorkOrderOnOrderResult(findWorkOrderOnOrderResult(part, null, "OPEN"));
			// An empty string and null are passed as filters exactly as the finder expects; work
			// order demand is not limited to OPEN here.
			result.setSalesOrderOnDemandResult(findSalesOrderOnDemandResult(part, "", null, "OPEN"));
			result.setWorkOrderOnDemandResult(findWorkOrderOnDemandResult(part, null, null));
			result.setSalesOrderOrphanedResult(findSalesOrderOrphanedResult(part, "", null));
			return result;
		}
		return null;
	}
	private BB2QtyAndMoneyMap getPartInventoryInSipSummary() throws DBAccessException {
		BB2QtyAndMoneyMap result = new BB2QtyAndMoneyMap();
		result.put(BB2QtyAndMoneyMap.INSIP, new QtyAndMoney());
		// The query has no join condition between PartInventory and Company, so every inventory
		// row pairs with each company row; count and sum are only per part if Company holds one
		// row. Only the first currency group is read.
		String hql = "select count(*) as num, sum(pt.shipInProcessQty*pt.averageCost) as total, co.currency from " +
				"PartInventory pt, Company as co where pt.shipInProcessQty>0 " +
				"group by co.currency";
		// Only the first row is fetched; when there are several currencies the others are ignored.
		List list = this.query(hql,0,1);
		// With no matching rows the INSIP entry stays an empty QtyAndMoney rather than being
		// absent.
		if(list != null && list.size()>0) {
			Object[] items = (Object[])list.get(0);
			BigDecimal  num = new BigDecimal(items[0].toString());
			BigDecimal  total = new BigDecimal(items[1].toString());
			String currency = (String)items[2];
			Money t1 = new Money(currency, total);
			// Qty holds the number of parts with stock in ship-in-process, not a unit total; money
			// is quantity times average cost.
			result.get(BB2QtyAndMoneyMap.INSIP).setMoney(t1);
			result.get(BB2QtyAndMoneyMap.INSIP).setQty(num);
		}
		return result;
	}
	private BB2QtyAndMoneyMap getPartInventoryInSitSummary() throws DBAccessException {
		BB2QtyAndMoneyMap result = new BB2QtyAndMoneyMap();
		result.put(BB2QtyAndMoneyMap.INSIT, new QtyAndMoney());
		String hql = "select count(*) as num, sum(pt.shipInTransactionQty*pt.averageCost) as total, co.currency from " +
				"PartInventory pt, Company as co where pt.shipInTransactionQty>0 " +
				"group by co.currency";
		List list = this.query(hql,0,1);
		if(list != null && list.size()>0) {
			Object[] items = (Object[])list.get(0);
			BigDecimal  num = new BigDecimal(items[0].toString());
			BigDecimal  total = new BigDecimal(items[1].toString());
			String currency = (String)items[2];
			Money t1 = new Money(currency, total);
			result.get(BB2QtyAndMoneyMap.INSIT).setMoney(t1);
			result.get(BB2QtyAndMoneyMap.INSIT).setQty(num);
		}
		return result;
	}
	public BB2QtyAndMoneyMap getPartInventoryInSipAndInSitSummary() throws DBAccessException {
		// The ship-in-process map is the base, and only its INSIT entry is replaced, so both keys
		// are always present.
		BB2QtyAndMoneyMap map = getPartInventoryInSipSummary();
		BB2QtyAndMoneyMap map1 = getPartInventoryInSitSummary();
		map.put(BB2QtyAndMoneyMap.INSIT, map1.get(BB2QtyAndMoneyMap.INSIT));
		return map;
	}
///////////// LOCATION BEGIN ///////////
	public PartOnhandPK addNewLocation(BB2Part part, String location) throws DBAccessException {
		// A null location becomes an empty string, and locations are stored trimmed and
		// upper-cased so " a1" and "A1" give the same key.
		if(location==null) location = "";
		location = location.trim().toUpperCase();
		PartOnhandPK pk = new PartOnhandPK();
		pk.setLocation(location);
		pk.setPartNumber(part.getPartPk().getPartNumber());
		pk.setPartType(part.getPartPk().getPartType());
		// TOOL ROOM parts get a tool on-hand row and all others a part on-hand row, both starting
		// at zero quantity.
		if(part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
			ToolOnhandVO vo = new ToolOnhandVO();
			vo.setPk(pk);
			vo.setOnHandQuantity(BigDecimal.ZERO);
	 		this.addToolOnhand(vo);
		}
		else {
			PartOnhandVO vo = new PartOnhandVO();
			vo.setPk(pk);
			vo.setOnHandQuantity(BigDecimal.ZERO);
	 		this.addPartOnhand(vo);
		}
		return pk;
	}
	/**
	 * This always lists inventory parts, never tool-room ones.
	 */
	public List findBB2PartOnDemandListResultForPart(boolean compessSuff, int firstIndex, int maxLength) throws DBAccessException {
		return findBB2PartOnDemandListResult(false, compessSuff, firstIndex, maxLength);
	}

	public int getBB2PartOnDemandListResultForPart(boolean compessSuff) throws DBAccessException {
		return  getBB2PartOnDemandListResultsCount(false, compessSuff);
	}

	private List findBB2PartOnDemandListResult(boolean isTool, boolean compessSuff, int firstIndex, int maxLength) throws DBAccessException {
		String ps = "Part";
		String pt = "PartInventory";
		String partFrom = "INVENTORY";
		if(isTool) {
			ps = "Tool";
			pt = "ToolInventory";
			partFrom = "TOOL ROOM";
		}
		String hql = "select ps.pk, ps.description, pt.onhand, pt.onDemandQty, " +
				"pt.onOrderQty, pt.workInProcessQty, pt.shipInProcessQty, pt.shipInTransactionQty " +
				"from "+ps+" as ps, "+pt+" as pt " +
				"where pt.pk.partNumber=ps.pk.partNumber and pt.pk.partType=ps.pk.partType " +
				"and pt.onDemandQty>0 ";
		// When this flag is set, only parts whose demand exceeds on hand plus on order are kept,
		// for example demand 10 against 4 on hand and 3 on order.
		if(compessSuff) {
			hql = hql + " and pt.onDemandQty>pt.onhand+pt.onOrderQty";
		}
		List list = this.query(hql, firstIndex, maxLength);
		List results = new ArrayList();
		if(list != null && list.size()>0) {
			Iterator iter = list.iterator();
			while(iter.hasNext()){
				Object[] items = (Object[])iter.next();
				PartPK pk = (PartPK)items[0];
				String desc = (String)items[1];
				// These casts assume the inventory quantity columns map to BigDecimal; the
				// single-part lookups above go through toString instead.
				BigDecimal onhand = (BigDecimal)items[2];
				BigDecimal ondemand = (BigDecimal)items[3];
				BigDecimal onorder = (BigDecimal)items[4];
				BigDecimal wip = (BigDecimal)items[5];
				BigDecimal sip = (BigDecimal)items[6];
				BigDecimal sit = (BigDecimal)items[7];

			    BB2PartOnDemandListResult result = new BB2PartOnDemandListResult();
			    result.setDescription(desc);
			    result.setInsip(sip);
			    result.setInsit(sit);
			    result.setInwip(wip);
			    result.setOndemand(ondemand);
			    result.setOnhand(onhand);
			    result.setOnorder(onorder);
			    result.setPart(new BB2Part(pk, partFrom));
		    	results.add(result);
			}
		}
		return results;
	}
	/**
	 * This must build the same filter as findBB2PartOnDemandListResult so the count matches the
	 * paged list.
	 */
	private int getBB2PartOnDemandListResultsCount(boolean isTool, boolean compessSuff) throws DBAccessException {
		String ps = "Part";
		String pt = "PartInventory";
		String partFrom = "INVENTORY";
		if(isTool) {
			ps = "Tool";
			pt = "ToolInventory";
			partFrom = "TOOL ROOM";
		}
		String hql = "select count(*) from "+ps+" as ps, "+pt+" as pt " +
				"where pt.pk.partNumber=ps.pk.partNumber and pt.pk.partType=ps.pk.partType " +
				"and pt.onDemandQty>0 ";
		if(compessSuff) {
			hql = hql + " and pt.onDemandQty>pt.onhand+pt.onOrderQty";
		}
		return getCount(hql, null);
	}
	/**
	 * Shipments are read when isOut is true and receipts otherwise. Each DAO call adds to the same
	 * ordered map in turn, so the work order dates are merged after the shipper or purchase order
	 * dates.
	 */
	public LinkedHashMap countLastDate(String pnLike, String paType, Date startDate, boolean isOut) throws DBAccessException {
		LinkedHashMap map = new LinkedHashMap();
		if(isOut) {
			WareHouseShippingDao shDao = new WareHouseShippingDao(this.getBB2Account());
			map = shDao.countMaxShipperShippedDate(pnLike, paType, startDate, map);
			map = shDao.countMaxWOShippedDate(pnLike, paType, startDate, map);
		}
		else {
			WareHouseReceiverDao rnDao = new WareHouseReceiverDao(this.getBB2Account());
			map = rnDao.countMaxPOReceivedDate(pnLike, paType, startDate, map);
			map = rnDao.countMaxWOReceivedDate(pnLike, paType, startDate, map);
		}
		return map;
	}
	public LinkedHashMap<PartPK,BigDecimal> getAllOnOrderMap() throws DBAccessException {
		// Keys keep insertion order: purchase order parts first, sorted by number and type, then
		// parts seen only on work orders. The capacity is only a sizing hint.
		LinkedHashMap<PartPK,BigDecimal> map = new LinkedHashMap(3000);
		HashMap pmap = new HashMap();
		pmap.put("STATUS", "OPEN");
		pmap.put("PF", "INVENTORY");
		pmap.put("PN", "NA");	// this part should NOT be listed out
		// On order per part is the outstanding purchase quantity, for example 10 ordered and 4
		// received gives 6; fully or over-received lines are excluded by
		// quantityOrdered>quantityReceived.
		String hql = "select partNumber, partType, sum(quantityOrdered-quantityReceived) as onorder from PurchaseOrderItem " +
				"where status=:STATUS and quantityOrdered>quantityReceived and partNumber!=:PN and partFrom=:PF group by partNumber, partType order by partNumber, partType";
		List temp = this.queryWithOutOrderBy(hql, pmap);
		Iterator it = null;
		if(temp!=null) {
			it = temp.iterator();
			while(it.hasNext()) {
				Object[] items = (Object[])it.next();
				PartPK pk = new PartPK(items[0].toString(), items[1].toString());
				BigDecimal qty = (BigDecimal)items[2];
				// The query groups by part number and type, so a key repeats within one result
				// only if toString yields equal values for distinct groups; the merge matters
				// mainly when the work order pass adds to a purchase order total.
				if(map.containsKey(pk)) {
					map.put(pk, map.get(pk).add(qty));
				}
				else {
					map.put(pk, qty);
				}
			}
		}
		// WO
		hql = "select partNumber, partType, sum(quantity-quantityAsm) as onorder from WorkOrderItem " +
				"where status=:STATUS and quantity>quantityAsm and partNumber!=:PN and partFrom=:PF group by partNumber, partType order by partNumber, partType";
		temp = this.queryWithOutOrderBy(hql, pmap);
		if(temp!=null) {
			it = temp.iterator();
			while(it.hasNext()) {
				Object[] items = (Object[])it.next();
				PartPK pk = new PartPK(items[0].toString(), items[1].toString());
				BigDecimal qty = (BigDecimal)items[2];
				if(map.containsKey(pk)) {
					map.put(pk, map.get(pk).add(qty));
				}
				else {
					map.put(pk, qty);
				}
			}
		}
		return map;
	}
	public LinkedHashMap<PartPK,BigDecimal> getAllOnDemandMap() throws DBAccessException {
		LinkedHashMap<PartPK,BigDecimal> map = new LinkedHashMap(2000);
		HashMap pmap = new HashMap();
		pmap.put("STATUS", "OPEN");
		pmap.put("PF", "INVENTORY");
		pmap.put("PN", "NA");	// this part should NOT be listed out
		// Demand counts what is still neither shipped nor in ship-in-process, for example 10
		// ordered, 3 shipped and 2 in process gives 5.
		String hql = "select partNumber, partType, sum(quantityOrdered-quantityShipped-sipQty) as ondemand from SalesOrderItem " +
				"where status=:STATUS and quantityOrdered>quantityShipped+sipQty and partNumber!=:PN " +
				"and partFrom=:PF group by partNumber, partType order by partNumber, partType";
		List temp = this.queryWithOutOrderBy(hql, pmap);
		Iterator it = null;
		if(temp!=null) {
			it = temp.iterator();
			while(it.hasNext()) {
				Object[] items = (Object[])it.next();
				// Part number and type are upper-cased here so sales order rows merge with work
				// order rows under the same key even when stored case differs; the on-order map
				// does not do this.
				PartPK pk = new PartPK(items[0].toString().toUpperCase(), items[1].toString().toUpperCase());
				BigDecimal qty = (BigDecimal)items[2];
				if(map.containsKey(pk)) {
					map.put(pk, map.get(pk).add(qty));
				}
				else {
					map.put(pk, qty);
				}
			}
		}
		// WO
		hql = "select wois.partNumber, wois.partType, sum(wois.quantity-wois.issueQuantity) as ondemand " +
				"from WorkOrderItem woi,WorkOrderItemIssue wois " +
				"where woi.pk.workOrderNumber=wois.pk.workOrderNumber and woi.pk.workOrderItemNumber=wois.pk.workOrderItemNumber " +
				"and woi.status=:STATUS and wois.quantity!=wois.issueQuantity and wois.partNumber!=:PN " +
				"and wois.partFrom=:PF group by wois.partNumber, wois.partType order by wois.partNumber, wois.partType";
		temp = this.queryWithOutOrderBy(hql, pmap);
		if(temp!=null) {
			it = temp.iterator();
			while(it.hasNext()) {
				Object[] items = (Object[])it.next();
				PartPK pk = new PartPK(items[0].toString().toUpperCase(), items[1].toString().toUpperCase());
				BigDecimal qty = (BigDecimal)items[2];
				// Work order issue lines with equal quantities are already dropped by the query,
				// so a net zero here can only come from the summed differences cancelling out;
				// such parts are left out of the map rather than stored with zero.
				if(qty.compareTo(BigDecimal.ZERO)==0) continue;
				if(map.containsKey(pk)) {
					map.put(pk, map.get(pk).add(qty));
				}
				else {
					map.put(pk, qty);
				}
			}
		}
		return map;
	}
}
