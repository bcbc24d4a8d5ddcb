package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.TempInventoryNotUsed;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.InventoryNotUsedTotal;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.StockTransactionAdjustmentResult;
import com.obriren.bb2.common.StockTransactionPartInfoResult;
import com.obriren.bb2.common.StockTransactionSOShipperResult;
import com.obriren.bb2.common.StockTransactionWOShipperResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Data access for warehouse stock reports: shipper, work order and adjustment transactions, part
 * inventory info, and cost of inventory not used in a period.
 */
public class WareHouseInventoryDao extends BaseDao {
	
	public List findStockTransactionSOShipperResults(Date from, Date to, String pnLike, String pnType, int firstIndex, int maxLength) throws DBAccessException {
		java.sql.Date fDate = null;
		java.sql.Date tDate = null;
		if (from != null) 	fDate =new java.sql.Date(from.getTime());
		if (to != null)	tDate  =new java.sql.Date(to.getTime());
		
		if (pnLike == null) pnLike="";
		HashMap map = new HashMap();
		// Part number is a prefix match. "AB" becomes "AB%", and a null prefix becomes "%", which
		// matches every part number.
		map.put("PNLIKE", pnLike + "%");
		String hql = "select sois.pk.shipperNumber,  sois.pk.shipperItemNumber,  sos.customerId,  sos.shippedBy,  sois.quantityShip,  sois.dateShipped,  sois.partNumber,  sois.partType,  sois.partFrom,  sos.salesOrderNumber "
				  + "  from ShipperItem as sois, Shipper as sos " 
				  + " where sos.shipperNumber=sois.pk.shipperNumber and "
			      + " sois.partNumber like :PNLIKE ";
		
		// With both dates the range is inclusive at both ends. With only a start date it is
		// inclusive. With only an end date it is exclusive, so rows dated exactly on the end date
		// are left out.
		if (fDate != null && tDate != null) {
			hql = hql + " and sos.dateShipped between :FDATE and :TDATE  ";
			map.put("FDATE", fDate);
			map.put("TDATE", tDate);
		}
		else if (fDate != null && tDate == null) {
			hql = hql + " and sos.dateShipped >= :FDATE ";
			map.put("FDATE", fDate);
		}
		else if (fDate == null && tDate != null) {
			hql = hql + " and sos.dateShipped < :TDATE ";
			map.put("TDATE", tDate);
		}
		// A blank type or "ALL" in any case adds no type filter. Otherwise the trimmed value is
		// matched in upper case, so "fg " is sent as "FG".
		if (pnType != null &&  !pnType.trim().equals("") && !pnType.trim().equalsIgnoreCase("ALL"))
		{
			map.put("PNTYPE",pnType.trim().toUpperCase());
			hql = hql + " and sois.partType= :PNTYPE ";
		}
		hql = hql + " order by sois.dateShipped desc ";
		
		// firstIndex and maxLength page the result. No rows gives null, not an empty list, so
		// callers must check for null.
		List list = query(hql, map , firstIndex, maxLength);
		if (list == null || list.size() == 0)
			return null;
		
		List results = new ArrayList();
		Iterator it =list.iterator();
		
		while (it.hasNext()) {
			Object obj =it.next();
			// Null rows are skipped, so the result can be shorter than the page size.
			if (obj == null) continue;
			Object[] items = (Object[]) obj;
			
			String sn = (String) items[0];
			String itemNumber = (String) items[1];
			String custId = (String) items[2];
			String shippedBy = (String) items[3];
			BigDecimal shippedQty = (BigDecimal) items[4];
			Date shippedDate = (Date) items[5];
			String pn = (String) items[6];
			String pa = (String) items[7];
			String pfrom = (String) items[8];
			
			// Column order in the select must match the items[] indexes read here. Adding or
			// moving a select column shifts every later index.
			BB2Part part = new BB2Part(pn, pa, pfrom);
			String so = (String) items[9];
			
			StockTransactionSOShipperResult result = new StockTransactionSOShipperResult();
			result.setShipperNumber(sn);
			result.setItemNumber(itemNumber);
			result.setPart(part);
			result.setShippedBy(shippedBy);
			result.setShippedDate(shippedDate);
			result.setShippedQty(shippedQty);
			result.setCustomerId(custId);
			result.setSoNumber(so);
			
			results.add(result);
		}
		
		return results;
		
	}
	
	/**
	 * Count that pairs with findStockTransactionSOShipperResults for paging. It takes the same
	 * prefix, date and type rules.
	 */
	public int getStockTransactionSOShipperResultsCount(Date from, Date to, String pnLike, String pnType ) throws DBAccessException {
		java.sql.Date fDate = null;
		java.sql.Date tDate = null;
		if (from != null) 	fDate =new java.sql.Date(from.getTime());
		if (to != null)	tDate  =new java.sql.Date(to.getTime());
		
		if (pnLike == null) pnLike="";
		HashMap map = new HashMap();
		map.put("PNLIKE", pnLike + "%");
		String hql = "select count(*) from ShipperItem as sois, Shipper as sos " 
				  + " where sos.shipperNumber=sois.pk.shipperNumber and "
			      + " sois.partNumber like :PNLIKE ";
		
		if (fDate != null && tDate != null) {
			hql = hql + " and sos.shippedDate between :FDATE and :TDATE  ";
			map.put("FDATE", fDate);
			map.put("TDATE", tDate);
		}
		else if (fDate != null && tDate == null) {
			hql = hql + " and sos.shippedDate >= :FDATE ";
			map.put("FDATE", fDate);
		}
		else if (fDate == null && tDate != null) {
			hql = hql + " and sos.shippedDate < :TDATE ";
			map.put("TDATE", tDate);
		}
		if (pnType != null &&  !pnType.trim().equals("") && !pnType.trim().equalsIgnoreCase("ALL"))
		{
			map.put("PNTYPE",pnType.trim().toUpperCase());
			hql = hql + " and sois.partType= :PNTYPE";
		}
		return getCount(hql, map);
	}
	
	public List findStockTransactionWOShipperResults(Date from, Date to, String pnLike, String pnType, int firstIndex, int maxLength) throws DBAccessException {
		java.sql.Date fDate = null;
		java.sql.Date tDate = null;
		if (from != null) 	fDate =new java.sql.Date(from.getTime());
		if (to != null)	tDate  =new java.sql.Date(to.getTime());
		
		if (pnLike == null) pnLike="";
		HashMap map = new HashMap();
		map.put("PNLIKE", pnLike + "%");
		String hql = "select pti.workOrderNumber, pti.workOrderItemNumber,  pti.vendorId, pti.qtyIssued, pti.dateIssued, pti.partNumber, pti.partType, pti.partFrom from PartIssued as pti where pti.partNumber like :PNLIKE ";
		
		if (fDate != null && tDate != null) {
			hql = hql + " and pti.dateIssued between :FDATE and :TDATE ";
			map.put("FDATE", fDate);
			map.put("TDATE", tDate);
		}
		else if (fDate != null && tDate == null) {
			hql = hql + " and pti.dateIssued >= :FDATE ";
			map.put("FDATE", fDate);
		}
		else if (fDate == null && tDate != null) {
			hql = hql + " and pti.dateIssued < :TDATE ";
			map.put("TDATE", tDate);
		}
		if (pnType != null &&  !pnType.trim().equals("") && !pnType.trim().equalsIgnoreCase("ALL"))
		{
			map.put("PNTYPE",pnType.trim().toUpperCase());
			hql = hql + " and pti.partType= :PNTYPE ";
		}
		
		hql = hql + " order by dateIssued desc ";
		List list = query(hql, map , firstIndex, maxLength);
		if (list == null || list.size() == 0)
			return null;
		
		List results = new ArrayList();
		Iterator it =list.iterator();
		
		while (it.hasNext()) {
			Object obj =it.next();
			if (obj == null) continue;
			Object[] items = (Object[]) obj;
			
			String wo = (String) items[0];
			String itemNumber = (String) items[1];
			String custId = (String) items[2];
			// The issued quantity is rebuilt from its text form, so any numeric column type ends
			// up as a BigDecimal.
			BigDecimal issueQty = new BigDecimal(items[3].toString());
			Date issueDate = (Date) items[4];
			String pn = (String) items[5];
			String pa = (String) items[6];
			String pfrom = (String) items[7];
			
			BB2Part part = new BB2Part(pn, pa, pfrom);
			
			StockTransactionWOShipperResult result = new StockTransactionWOShipperResult();
			result.setWoNumber(wo);
			result.setItemNumber(itemNumber);
			result.setPart(part);
			result.setCustomerId(custId);
			result.setIssuedQty(issueQty);
			result.setIssuedDate(issueDate);
			
			results.add(result);
		}
		
		return results;
	}
	
	/**
	 * Filters are identical to findStockTransactionWOShipperResults, so the count matches the rows
	 * that paging returns.
	 */
	public int getStockTransactionWOShipperResultsCount(Date from, Date to, String pnLike, String pnType ) throws DBAccessException {
		java.sql.Date fDate = null;
		java.sql.Date tDate = null;
		if (from != null) 	fDate =new java.sql.Date(from.getTime());
		if (to != null)	tDate  =new java.sql.Date(to.getTime());
		
		if (pnLike == null) pnLike="";
		HashMap map = new HashMap();
		map.put("PNLIKE", pnLike + "%");
		String hql = "select count(*) from PartIssued as pti where pti.partNumber like :PNLIKE ";
		
		if (fDate != null && tDate != null) {
			hql = hql + " and pti.dateIssued between :FDATE and :TDATE ";
			map.put("FDATE", fDate);
			map.put("TDATE", tDate);
		}
		else if (fDate != null && tDate == null) {
			hql = hql + " and pti.dateIssued >= :FDATE ";
			map.put("FDATE", fDate);
		}
		else if (fDate == null && tDate != null) {
			hql = hql + " and pti.dateIssued < :TDATE ";
			map.put("TDATE", tDate);
		}
		if (pnType != null &&  !pnType.trim().equals("") && !pnType.trim().equalsIgnoreCase("ALL"))
		{
			map.put("PNTYPE",pnType.trim().toUpperCase());
			hql = hql + " and pti.partType= :PNTYPE ";
		}
	
		return getCount(hql, map);
	}
	
	
	public List findStockTransactionAdjustmentResults(Date from, Date to, String pnLike, String pnType, int firstIndex, int maxLength) throws DBAccessException {
		java.sql.Date fDate = null;
		java.sql.Date tDate = null;
		if (from != null) 	fDate =new java.sql.Date(from.getTime());
		if (to != null)	tDate  =new java.sql.Date(to.getTime());
		
		if (pnLike == null) pnLike="";
		HashMap map = new HashMap();
		map.put("PNLIKE", pnLike + "%");
		// The sixth column is the adjustment itself, new minus old on hand. For example, old 10
		// and new 7 give -3.
		String hql = "select comments, countedDate,  countedBy, oldOnhandQty, newOnhandQty, newOnhandQty-oldOnhandQty,  partNumber, partType from InventoryAdjustment "
				+" where partNumber like :PNLIKE  ";
		
		if (fDate != null && tDate != null) {
			hql = hql + " and countedDate between :FDATE  and :TDATE ";
			map.put("FDATE", fDate);
			map.put("TDATE", tDate);
		}
		else if (fDate != null && tDate == null) {
			hql = hql + " and countedDate >= :FDATE ";
			map.put("FDATE", fDate);
		}
		else if (fDate == null && tDate != null) {
			hql = hql + " and countedDate < :TDATE ";
			map.put("TDATE", tDate);
		}
	
		if (pnType != null &&  !pnType.trim().equals("") && !pnType.trim().equalsIgnoreCase("ALL"))
		{
			hql = hql + " and partType=:PNTYPE";
			map.put("PNTYPE", pnType.trim().toUpperCase());
		}
		
		hql = hql + " order by countedDate desc ";
		List list = query(hql, map , firstIndex, maxLength);
		if (list == null || list.size() == 0)
			return null;
		
		List results = new ArrayList();
		Iterator it =list.iterator();
		
		while (it.hasNext()) {
			Object obj =it.next();
			if (obj == null) continue;
			Object[] items = (Object[]) obj;
			
			String comme = (String) items[0];
			Date counted = (Date) items[1];
			String countedBy = (String) items[2];
			BigDecimal oldOnhand = (BigDecimal) items[3];
			BigDecimal newOnnahd = (BigDecimal) items[4];
			BigDecimal addQty = (BigDecimal) items[5];
			String pn = (String) items[6];
			String pa = (String) items[7];
			
			// Adjustment rows carry no part source, so the part is always marked "INVENTORY".
			BB2Part part = new BB2Part(pn, pa, "INVENTORY");
			
			
			StockTransactionAdjustmentResult result = new StockTransactionAdjustmentResult();
			result.setAdjustedQty(addQty);
			result.setComments(comme);
			result.setCounted(counted);
			result.setCountedBy(countedBy);
			result.setNewOnhand(newOnnahd);
			result.setOldOnhand(oldOnhand);
			result.setPart(part);
			
			results.add(result);
		}
		
		return results;
	}
	
	/**
	 * Filters are identical to findStockTransactionAdjustmentResults, so the count matches the
	 * rows that paging returns.
	 */
	public int getStockTransactionAdjustmentResultsCount(Date from, Date to, String pnLike, String pnType ) throws DBAccessException {
		java.sql.Date fDate = null;
		java.sql.Date tDate = null;
		if (from != null) 	fDate =new java.sql.Date(from.getTime());
		if (to != null)	tDate  =new java.sql.Date(to.getTime());
		
		if (pnLike == null) pnLike="";
		HashMap map = new HashMap();
		map.put("PNLIKE", pnLike + "%");
		String hql = "select count(*) from InventoryAdjustment where partNumber like :PNLIKE  ";
		
		if (fDate != null && tDate != null) {
			hql = hql + " and countedDate between :FDATE  and :TDATE ";
			map.put("FDATE", fDate);
			map.put("TDATE", tDate);
		}
		else if (fDate != null && tDate == null) {
			hql = hql + " and countedDate >= :FDATE ";
			map.put("FDATE", fDate);
		}
		else if (fDate == null && tDate != null) {
			hql = hql + " and countedDate < :TDATE ";
			map.put("TDATE", tDate);
		}
		if (pnType != null &&  !pnType.trim().equals("") && !pnType.trim().equalsIgnoreCase("ALL"))
		{
			map.put("PNTYPE",pnType.trim().toUpperCase());
			hql = hql + " and partType= :PNTYPE ";
		}
	
		return getCount(hql, map);
	}
	
	/**
	 * Joins the part master with its inventory row on both key parts. It returns null when the
	 * part has no inventory row.
	 */
	public StockTransactionPartInfoResult getStockTransactionPartInfoResultByPartPk(PartPK pk) throws DBAccessException {
		String hql = "select pt.pk.partNumber,  pt.pk.partType,  pt.minQty,  pt.maxQty,  pt.yearUsage,  pt.quarterUsage,  pt.onhand,  pt.onDemandQty,  pt.onOrderQty,  pt.workInProcessQty,  pt.leadTime,  ps.revision,  ps.hold,  ps.drawing,  ps.bill,  ps.description "
				   + " from Part ps, PartInventory pt "
				   + " where ps.pk.partNumber = pt.pk.partNumber "
				   + " and ps.pk.partType  = pt.pk.partType "
				   + " and pt.pk.partNumber = :PN " 
				   + " and pt.pk.partType  = :PTYPE";
		HashMap map = new HashMap();
		map.put("PTYPE", pk.getPartType());
		map.put("PN", pk.getPartNumber());
		
		Object obj = queryObject(hql, map);
		if (obj == null) return null;
		
		StockTransactionPartInfoResult infoResult = new StockTransactionPartInfoResult();
		
		Object[] objs = (Object[]) obj;
		
		// Indexes follow the select column order: 0-1 key, 2-10 inventory quantities, 11-15 part
		// master fields.
		String partNumber = (String)objs[0];
		String partType = (String)objs[1];
		BB2Part part = new BB2Part(partNumber, partType, "INVENTORY");
		
		BigDecimal minQty = (BigDecimal)objs[2];
		BigDecimal maxQty = (BigDecimal)objs[3];
		BigDecimal yearUsage = (BigDecimal)objs[4];
		BigDecimal quarterUsage = (BigDecimal)objs[5];
		BigDecimal onhand = (BigDecimal)objs[6];
		BigDecimal ondemand = (BigDecimal)objs[7];
		BigDecimal onorder = (BigDecimal)objs[8];
		BigDecimal inwip = (BigDecimal)objs[9];
		BigDecimal leadtime = (BigDecimal)objs[10];
		String rev = (String)objs[11];
		String hold = (String)objs[12];
		String drawing = (String)objs[13];
		String bom = (String)objs[14];
		String descript = (String)objs[15];
		
		infoResult.setBill(bom);
		infoResult.setMaxQty(maxQty);
		infoResult.setMinQty(minQty);
		
		infoResult.setYUsage(yearUsage);
		infoResult.setQtrUsage(quarterUsage);
		
		infoResult.setOnhand(onhand);
		infoResult.setOndemand(ondemand);
		infoResult.setOnorder(onorder);
		infoResult.setInWip(inwip);
		infoResult.setLendTime(leadtime);

		infoResult.setHold(hold);
		infoResult.setDwg(drawing);
		infoResult.setBill(bom);
		infoResult.setRev(rev);
		
		infoResult.setDescription(descript);
		
		infoResult.setPart(part);
		
		return infoResult;
		
	}
	
	//Inventory Not Used In Months
	
	public void addTempInventoryNotUsed(TempInventoryNotUsed po) throws DBAccessException {
		// The po is stored as given, with null as the second argument to add.
		add(po, null);
	}
	/**
	 * Tells whether the cached not-used rows for this user and month count must be rebuilt. It is
	 * true when there are no rows or the newest is older than ten minutes.
	 */
	public boolean isNeedLoad(int months, String userName) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("MONTHS", months);
		map.put("USERNAME", userName);
		
		String hql = "select max(effective) as maxDate  from TempInventoryNotUsed where months= :MONTHS and username=:USERNAME ";
		// The aggregate yields a single row, so only the first result is read.
		List list = query(hql, map, 0 , 1 );
		if (list != null && list.size() > 0){
			Object obj = list.get(0);
			// max() over no matching rows still returns one row holding null, so an empty cache
			// for this user and month count means a load is needed.
			if (obj == null) {
				return true;
			}
			Date maxDate = (Date) obj;
			Date now =new Date(System.currentTimeMillis());
			long value = now.getTime() - maxDate.getTime();
			// Reload is needed when the newest cached row is more than ten minutes old (1000 * 60
			// * 10 = 600000 ms). A row stamped 11 minutes ago gives true; one stamped 9 minutes
			// ago gives false.
			if (value >  1000 * 60 * 10) {
				return true;
			}
			else
				return false;
			
		}
		else
			return true;
		

	}

	/**
	 * Clears the cached not-used rows for one user and month count, the same scope that isNeedLoad
	 * checks.
	 */
	public void deleteInventoryNotUsedInMonthsResult(int months, String userName) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("MONTHS", months);
		map.put("USERNAME", userName);
		String hql = "delete from TempInventoryNotUsed where months= :MONTHS and username= :USERNAME ";
		delete(hql, map);
	}
	
	public InventoryNotUsedTotal getInventoryNotUsedCostInMonths(int months) throws DBAccessException {
		Calendar cal =Calendar.getInstance();
		// The cutoff is now minus the given number of calendar months. The time of day is kept,
		// and month-end days are adjusted by Calendar.
		cal.add(Calendar.MONTH, -months);
		return getInventoryNotUsedCostInMonths(cal.getTime());
	}
	
	public List findInventoryNotUsedInMonthsResults(int months, boolean showZeroOnhandItems, int firstIndex,  int maxlenth ) throws DBAccessException {
		Calendar cal =Calendar.getInstance();
		cal.add(Calendar.MONTH, -months);
		return findInventoryNotUsedInMonthsResults(cal.getTime(), showZeroOnhandItems, firstIndex, maxlenth);
	}
	
	public int getInventoryNotUsedInMonthsResultsCount(int months, boolean showZeroOnhandItems) throws DBAccessException {
		Calendar cal =Calendar.getInstance();
		cal.add(Calendar.MONTH, -months);
		return getInventoryNotUsedInMonthsResultsCount(cal.getTime(), showZeroOnhandItems);
	}
	/**
	 * Sums the average-cost and standard-cost value of stock with no movement on or after
	 * fromDate.
	 */
	public InventoryNotUsedTotal getInventoryNotUsedCostInMonths(Date fromDate) throws DBAccessException {
		
		HashMap map = new HashMap();
		String hql = "select sum(pt.onhand*pt.averageCost) as avgTotal,  sum(pt.onhand*pt.standardCost) as stdTotal "
				+ " from PartInventory pt where 1=1 ";
		// A part counts as unused only if neither its last out nor its last in date reaches the
		// cutoff. A missing date counts as no movement.
		if (fromDate != null) {
			java.sql.Date date = new java.sql.Date(fromDate.getTime());
			hql = hql + " and (pt.lastOutDate is null or pt.lastOutDate < :OUTFROMDATE) and (pt.lastInDate is null or pt.lastInDate < :INFROMDATE) ";
			map.put("OUTFROMDATE", date);
			map.put("INFROMDATE", date);
		}
		else 
			hql = hql + " and pt.lastOutDate is null and pt.lastInDate is null";
		
		// Parts with zero or negative on hand are left out, so they add nothing to either total.
		hql = hql + " and pt.onhand > 0 ";
		
		Object[] avgAndStdTotal = (Object[]) queryObject(hql, map);
		// Returns null when the query does not give exactly the two sum columns.
		if (avgAndStdTotal == null || avgAndStdTotal.length != 2) return null;
		InventoryNotUsedTotal result = new InventoryNotUsedTotal();
		// Totals are rounded to cents half-up. For example, 12.345 becomes 12.35 and 12.344
		// becomes 12.34.
		result.setTotalAvgCost(new BigDecimal(avgAndStdTotal[0].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
		result.setTotalStdCost(new BigDecimal(avgAndStdTotal[1].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
		
		return result;	
	}
	
	

}
