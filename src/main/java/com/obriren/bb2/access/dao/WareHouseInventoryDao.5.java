package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.InventoryAdjustment;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.InventoryAdjustmentListResult;
import com.obriren.bb2.common.Money;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartWithQAQtyListResult;
import com.obriren.bb2.common.PartWithSipQtyListResult;
import com.obriren.bb2.common.PartWithWipQtyListResult;
import com.obriren.bb2.common.RefdocVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class WareHouseInventoryDao extends BaseDao{
	/**
	 * Returns one page of adjustment records, each joined to the part or tool row with the same
	 * number and type to pick up its description. Blank or null text filters and null dates are
	 * left out of the query.
	 */
	public List findInventoryAdjustmentRecords( String partNumber,
			String partType, 
			String partFrom , 
			String countedBy,
	        Date fromDate,
	        Date toDate,
			int rowBegin, 
			int maxRowCount) 
			throws DBAccessException{
		
		// The entity name is concatenated into the query, so it must stay one of the fixed names
		// "Part" or "Tool" and never come from caller input.
		String ps = "Part"; //default one
		// if the part from is the Tool Room, the part source is from the Tool table
		if(partFrom!=null && partFrom.trim().equalsIgnoreCase("TOOL ROOM")){
			ps = "Tool";
		}
		
		//Create the query 
		String hql = "select pti.partNumber,  "
			  +" pti.partType,  "
			  +" pti.lastChangeUser,  "
			  +" pti.lastChangeDate,  "
			  +" pti.countedDate,  "
			  +" pti.countedBy,  "
			  +" pti.oldOnhandQty,  "
			  +" pti.newOnhandQty,  "
			  +" pti.oldCost,  "
			  +" pti.newCost,  "
			  +" pti.comments,  "
			  +" ps.description,  "
			  +" pti.ii "
			  +" from InventoryAdjustment pti, "
			  + ps + " ps "
			  +" where pti.partNumber = ps.pk.partNumber "
			  +" and pti.partType = ps.pk.partType ";
		
		//Setup the params 
		HashMap map = new HashMap();
		if(partNumber!=null && !partNumber.trim().equals("")){
			// A trailing "%" makes this a prefix match: "AB" finds "AB100" and "ABX", and any "%"
			// or "_" typed by the user is also treated as a wildcard.
			map.put("PARTNUMBER", partNumber+"%");
			hql+= " and pti.partNumber like :PARTNUMBER ";
		}
		
		if(partType!=null && !partType.trim().equals("")){
			map.put("PARTTYPE", partType);
			hql+= " and pti.partType = :PARTTYPE ";
		}
		if(partFrom!=null && !partFrom.trim().equals("")){
			map.put("PARTFROM", partFrom);
			hql+= " and pti.partFrom = :PARTFROM ";
		}
		
		if(countedBy!=null && !countedBy.trim().equals("")){
			map.put("COUNTEDBY", countedBy+"%");
			hql+= " and pti.countedBy like :COUNTEDBY ";
		}
		
		// filter on the counted date
		if(fromDate!=null && toDate!=null){
			map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TODATE", new java.sql.Date(toDate.getTime()));
		    hql+= " and pti.countedDate between :FROMDATE and :TODATE ";
		}else if(fromDate!=null && toDate==null){
			map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
		    hql+= " and pti.countedDate >= :FROMDATE ";
		}else if (fromDate==null && toDate!=null){
			map.put("TODATE", new java.sql.Date(toDate.getTime()));
			hql+= " and pti.countedDate <= :TODATE ";
		}
		
		//Performe the query
		List poList = (List) query(hql, map, rowBegin, maxRowCount);
		List result = new ArrayList();
		Object[] item;
		String pn, pa, lastUser, countBy, adjustmentComments, partDescription;
		Date lastDate, countedDate;
		BigDecimal oldOnhand, newOnhand, costOld, costNew;
		Long ii;
		if(poList!=null && poList.size()!=0){
			Iterator iter = poList.iterator();
			while(iter.hasNext()){
				// The positions below follow the order of the select list; adding or moving a
				// selected column means shifting every index after it.
				item = (Object[])iter.next();
				pn = (String)item[0];
				pa = (String)item[1];
				lastUser = (String)item[2];
				lastDate = (Date)item[3];
				countedDate = (Date)item[4];
			    countBy = (String)item[5];
			    oldOnhand = (BigDecimal)item[6];
			    newOnhand = (BigDecimal)item[7];
			    costOld = (BigDecimal)item[8];
			    costNew = (BigDecimal)item[9];
			    adjustmentComments  = (String)item[10];
			    partDescription = (String)item[11];
			    ii = (Long)item[12];
			    
			    InventoryAdjustmentListResult resultItem = new InventoryAdjustmentListResult();
			    resultItem.setPartNumber(pn);
			    resultItem.setPartType(pa);
			    resultItem.setLastChangeUser(lastUser);
			    resultItem.setLastChangeDate(lastDate);
			    resultItem.setCountedDate(countedDate);
			    resultItem.setCountedBy(countBy);
			    resultItem.setOldOnhandQty(oldOnhand);
			    resultItem.setNewOnhandQty(newOnhand);
			    resultItem.setOldCost(costOld);
			    resultItem.setNewCost(costNew);
			    resultItem.setComments(adjustmentComments);
			    resultItem.setDescription(partDescription);
			    resultItem.setIi(ii);
			    
			    result.add(resultItem);
			    
			}
		}
		
	    return  result;
	}
	
	
	/**
	 * Counts the rows findInventoryAdjustmentRecords would return for the same filters, ignoring
	 * paging; callers use it to work out page totals.
	 */
	public int getInventoryAdjustmentRecordsCount( String partNumber,
			String partType, 
			String partFrom , 
			String countedBy,
	        Date fromDate,
	        Date toDate 
			)throws DBAccessException{
		// This must pick the same joined entity as findInventoryAdjustmentRecords, or the count
		// will not match the pages that method returns.
		String ps = "Part"; //default one
		// if the part from is the Tool Room, the part source is from the Tool table
		if(partFrom!=null && partFrom.trim().equalsIgnoreCase("TOOL ROOM")){
			ps = "Tool";
		}
		
		//Create the query 
		String hql = "select count(*) "
			  +" from InventoryAdjustment pti, "
			  + ps + " ps "
			  +" where pti.partNumber = ps.pk.partNumber "
			  +" and pti.partType = ps.pk.partType ";
		
		//Setup the params 
		HashMap map = new HashMap();
		if(partNumber!=null && !partNumber.trim().equals("")){
			map.put("PARTNUMBER", partNumber+"%");
			hql+= " and pti.partNumber like :PARTNUMBER ";
		}
		
		if(partType!=null && !partType.trim().equals("")){
			map.put("PARTTYPE", partType);
			hql+= " and pti.partType = :PARTTYPE ";
		}
		if(partFrom!=null && !partFrom.trim().equals("")){
			map.put("PARTFROM", partFrom);
			hql+= " and pti.partFrom = :PARTFROM ";
		}
		
		if(countedBy!=null && !countedBy.trim().equals("")){
			map.put("COUNTEDBY", countedBy+"%");
			hql+= " and pti.countedBy like :COUNTEDBY ";
		}
		
		// filter on the counted date
		if(fromDate!=null && toDate!=null){
			map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TODATE", new java.sql.Date(toDate.getTime()));
		    hql+= " and pti.countedDate between :FROMDATE and :TODATE ";
		}else if(fromDate!=null && toDate==null){
			map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
		    hql+= " and pti.countedDate >= :FROMDATE ";
		}else if (fromDate==null && toDate!=null){
			map.put("TODATE", new java.sql.Date(toDate.getTime()));
			hql+= " and pti.countedDate <= :TODATE ";
		}
		
		// Return Result
		return getCount(hql, map);
	}
	
	public void addInventoryAdjustmentRecord(InventoryAdjustment po)
	throws DBAccessException{
		// The record is stored under its own ii value as the key.
		add(po, po.getIi());
	}

	
	/**
	 * Returns the work in process value, quantity times average cost, over rows with a positive
	 * WIP quantity, as Money in the company currency; null when the query gives no row.
	 */
	public Money getPartWithWipQtyTotal(String pnExp,String paExp,boolean isTool)
	throws DBAccessException {
		String pt = "PartInventory";
		if(isTool){
			pt = "ToolInventory";
		}
		
		// Company is joined with no condition, so each inventory row is repeated once per Company
		// row; the total is only right while Company holds one row.
		String hql = "select sum(pt.workInProcessQty*pt.averageCost), co.currency from "+
		           pt + " as pt, Company as co"+
				   " where pt.workInProcessQty>0";
		
		HashMap map = new HashMap();
		// The part number is a prefix match, as elsewhere in this class.
		if(BB2Util.isNotEmptyString(pnExp)){
			map.put("PNEXP", pnExp+"%");
			hql+= " and pt.pk.partNumber like :PNEXP ";
		}
		
		// Part type is only filtered when BB2Util.isNotAllString accepts it, and then also as a
		// prefix match.
		if(BB2Util.isNotAllString(paExp)){
			map.put("PAEXP", paExp+"%");
			hql+= " and pt.pk.partType like :PAEXP ";
		}
		
		Object obj = this.queryObject(hql, map);
		if(obj==null) return null;
		
		Object[] items = (Object[]) obj;
		// The query sums over every matching row, so it returns a single row of two values, the
		// total and the currency; anything shorter is treated as no result.
		if(items.length <2) return null;
		
		//items[0] is the total amount 
		//items[1] is the currency
		BigDecimal value = new BigDecimal(items[0].toString());
		String currency = (String) items[1];
		Money money = new Money(currency, value);
		
		return money;
	}
	
	
	/**
	 * Get all of the part with a non-zero Work in process qty
	 * @return A statistic result of avg. std, and list cost.
	 */
	public PartWithWipQtyListResult getTotalPartWithWipQtyCost() throws DBAccessException{
		// Totals across all parts, not tools, with no part number or type filter. Rows with
		// negative WIP quantity are included because the test is "!= 0".
		String hql = "select sum(pt.averageCost*pt.workInProcessQty), "
			+" sum(pt.standardCost*pt.workInProcessQty), "
			+" sum(pt.listPrice*pt.workInProcessQty) "
			+" from PartInventory as pt, Part as ps " 
			+" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType " 
			+" and pt.workInProcessQty != 0 ";
		PartWithWipQtyListResult result = new PartWithWipQtyListResult();
		Object[] items =  (Object[])this.queryObject(hql);
		// 3 items of aggregate values
		if(items!=null && items.length==3){
			result.setAvgCost((BigDecimal)items[0]);
			result.setStdCost((BigDecimal)items[1]);
			result.setListPrice((BigDecimal)items[2]);
		}
		return result;
	}
	


	/**
	 * Returns one page of parts or tools with a non-zero WIP quantity, ordered by part number so
	 * that pages stay stable between calls.
	 */
	public List findPartWithWipQtyListResults(String pnExp,
			String paExp,
			boolean isTool, 
			boolean includesRefDetails,
			int rowBegin, 
			int size)
	throws DBAccessException{
		List result = new ArrayList();
		String ps = "Part";
		String pt = "PartInventory";
		if(isTool){
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select pt.pk,  ps.description, "
			+"pt.workInProcessQty,  pt.averageCost,  pt.standardCost,  pt.listPrice,  pt.onhand from "
			+pt+" as pt, " + ps + " as ps "
			+" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType ";
		
		HashMap map = new HashMap();
		if(pnExp!=null && !pnExp.trim().equals("")){
			map.put("PNEXP", pnExp+"%");
			hql+= " and pt.pk.partNumber like :PNEXP ";
		}
		// "ALL" in any case, blank or null means no part type filter.
		if(paExp!=null && !paExp.trim().equals("") && !paExp.trim().equalsIgnoreCase("ALL")){
			map.put("PAEXP", paExp+"%");
			hql+= " and pt.pk.partType like :PAEXP ";
		}
		
		
		hql+= " and pt.workInProcessQty != 0 order by pt.pk.partNumber ASC";
		
		List list = query(hql, map, rowBegin, size);
		if(list!=null && !list.isEmpty()){
			Iterator it = list.iterator();
			Object[] items;
			PartPK partPk;
			String desc;
			BigDecimal wipQty, avgCost, standardCost, listPrice, onhand;
			while(it.hasNext()){
				items = (Object[]) it.next();
				partPk = (PartPK) items[0];
				desc = (String) items[1];
				wipQty = (BigDecimal) items[2];
				avgCost = (BigDecimal) items[3];
				standardCost = (BigDecimal) items[4];
				listPrice = (BigDecimal) items[5];
				onhand = (BigDecimal) items[6];
				
				PartWithWipQtyListResult itemResult = new PartWithWipQtyListResult();
				itemResult.setPartPk(partPk);
				itemResult.setDescription(desc);
				itemResult.setInWipQty(wipQty);
				itemResult.setAvgCost(avgCost);				
				itemResult.setStdCost(standardCost);
				itemResult.setListPrice(listPrice);
				itemResult.setOnHand(onhand);
				
				// The same text selects the Tool table in findInventoryAdjustmentRecords, so the
				// two places must stay in step.
				String partFrom = isTool? "TOOL ROOM": "INVENTORY";
				itemResult.setPartFrom(partFrom);
				
				// Each row then runs a further lookup, so asking for details on a large page costs
				// one extra query per row.
				if(includesRefDetails){
					Set details = this.getWipDetail(new BB2Part(partPk, partFrom));
					itemResult.setRefDocDetails(details);
				}
				
				result.add(itemResult);
			}
		}
		
		return result;
	}
	
	/**
	 * Counts the rows findPartWithWipQtyListResults would page through for the same filters.
	 */
	public int getPartWithWipQtyListResultsCount(String pnExp, String paExp,boolean isTool) throws DBAccessException{
		String ps = "Part";
		String pt = "PartInventory";
		if(isTool){
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select count(*) from "+pt + " as pt, "+ps +" as ps"
		+" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType";
		
		HashMap map = new HashMap();
		if(pnExp!=null && !pnExp.trim().equals("")){
			map.put("PNEXP", pnExp+"%");
			hql+= " and pt.pk.partNumber like :PNEXP ";
		}
		if(paExp!=null && !paExp.trim().equals("") && !paExp.trim().equalsIgnoreCase("ALL")){
			map.put("PAEXP", paExp+"%");
			hql+= " and pt.pk.partType like :PAEXP ";
		}
		// The filter on WIP quantity must match the list query exactly, or page counts drift from
		// the rows shown.
		hql+= " and pt.workInProcessQty != 0 order by pt.pk.partNumber ASC";
		return getCount(hql, map);
		
	}
	
	/**
	 * Get a list of the In Ship In progress qty part, and it's related information
	 * @param pnExp  the part#
	 * @param paExp  the parttype
	 * @param isTool whether the parts come from the tool room
	 * @param includesRefDetails whether will include the reference doc details
	 * @param rowBegin  the first row to return
	 * @param size  the maximum number of rows
	 * @return  A list of PartWithSipQtyListResults.
	 */
	public List<PartWithSipQtyListResult> findPartWithSipQtyListResults(String pnExp, 
			                                                            String paExp, 
			                                                            boolean isTool,
			                                                            boolean includesRefDetails,
			                                                            int rowBegin, 
			                                                            int size)
	throws DBAccessException{
		List result = new ArrayList();
		String ps = "Part";
		String pt = "PartInventory";
		if(isTool){
			ps = "Tool";
			pt = "ToolInventory";
		}
		
		String hql = "select pt.pk,  ps.description, "
			+"pt.shipInProcessQty,  pt.averageCost,  pt.standardCost,  pt.listPrice,  pt.onhand  from "
			+pt+" as pt, " + ps + " as ps "
			+" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType ";
		
		HashMap map = new HashMap();
		if(pnExp!=null && !pnExp.trim().equals("")){
			map.put("PNEXP", pnExp+"%");
			hql+= " and pt.pk.partNumber like :PNEXP ";
		}
		// Here the part type must match exactly, with no wildcard.
		if(paExp!=null && !paExp.trim().equals("")&& !paExp.trim().equalsIgnoreCase("ALL")){
			map.put("PAEXP", paExp);
			hql+= " and pt.pk.partType = :PAEXP ";
		}
		
		
		// Only rows whose ship in process quantity is not zero, including negative ones, are
		// listed.
		hql+= " and pt.shipInProcessQty != 0 order by pt.pk.partNumber ASC";
		
		List list = query(hql, map, rowBegin, size);
		if(list!=null && !list.isEmpty()){
			Iterator it = list.iterator();
			Object[] items;
			PartPK partPk;
			String desc;
			BigDecimal sipQty, avgCost, stdCost, listPrice, onHand;
			while(it.hasNext()){
				items = (Object[]) it.next();
				partPk = (PartPK) items[0];
				desc = (String) items[1];
				sipQty = (BigDecimal) items[2];
				avgCost = (BigDecimal) items[3];
				stdCost= (BigDecimal) items[4];
				listPrice= (BigDecimal) items[5];
				onHand= (BigDecimal) items[6];
				
				
				PartWithSipQtyListResult itemResult = new PartWithSipQtyListResult();
				itemResult.setPartPk(partPk);
				itemResult.setDescription(desc);
				itemResult.setInSipQty(sipQty);
				itemResult.setAvgCost(avgCost);				
				itemResult.setStdCost(stdCost);
				itemResult.setListPrice(listPrice);
				itemResult.setOnHand(onHand);
				
				String partFrom = isTool?"TOOL ROOM":"INVENTORY" ;
				itemResult.setPartFrom(partFrom);
				
				if(includesRefDetails){
					Set<RefdocVO> details = this.getSipDetail(new BB2Part(partPk, partFrom));
					itemResult.setRefDocDetails(details);
				}
					
				result.add(itemResult);
			}
		}
		
		return result;
	}
	
	/**
	 * Counts parts or tools with a non-zero ship in process quantity; blank, null or "ALL" part
	 * type adds no filter.
	 */
	public int getPartWithSipQtyListResultsCount(String pnExp, String paExp,boolean isTool) 
	throws DBAccessException{
		String ps = "Part";
		String pt = "PartInventory";
		if(isTool){
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select count(*) from "+pt + " as pt, "+ps +" as ps";
		hql+=" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType";
		
		HashMap map = new HashMap();
		if(pnExp!=null && !pnExp.trim().equals("")){
			map.put("PNEXP", pnExp+"%");
			hql+= " and pt.pk.partNumber like :PNEXP ";
		}
		// This count matches part type as a prefix.
		if(paExp!=null && !paExp.trim().equals("") && !paExp.trim().equalsIgnoreCase("ALL")){
			map.put("PAEXP", paExp+"%");
			hql+= " and pt.pk.partType like :PAEXP ";
		}
		
		hql+= " and pt.shipInProcessQty != 0";
		return getCount(hql, map);
	}
	
	/**
	 * Get all of the part with a non-zero Shipment In progress qty
	 * @param pnExp  the part#
	 * @param paExp  the parttype
	 * @param isTool whether the parts come from the tool room
	 * @return A statistic result of avg. std, and list cost.
	 * @throws DBAccessException
	 */
	public PartWithSipQtyListResult getPartWithSipQtyTotal(String pnExp,String paExp, boolean isTool) 
	throws DBAccessException{
		String ps = "Part";
		String pt = "PartInventory";
		if(isTool){
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select sum(pt.averageCost*pt.shipInProcessQty), "
			+" sum(pt.standardCost*pt.shipInProcessQty), "
			+" sum(pt.listPrice*pt.shipInProcessQty) "
			+" from "+pt+" as pt, " + ps + " as ps" 
			+" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType";
		HashMap map = new HashMap();
		if(BB2Util.isNotEmptyString(pnExp)){
			map.put("PNEXP", pnExp+"%");
			hql+= " and pt.pk.partNumber like :PNEXP ";
		}
		
		// Part type uses the same "ALL" rule as the other totals, through BB2Util.isNotAllString.
		if(BB2Util.isNotAllString(paExp)){
			map.put("PAEXP", paExp+"%");
			hql+= " and pt.pk.partType like :PAEXP ";
		}
		
		hql+= " and pt.shipInProcessQty != 0";
		PartWithSipQtyListResult result = new PartWithSipQtyListResult();
		Object[] items =  (Object[])this.queryObject(hql, map);
		// 3 items of aggregate values
		if(items!=null && items.length==3){
			result.setAvgCost((BigDecimal)items[0]);
			result.setStdCost((BigDecimal)items[1]);
			result.setListPrice((BigDecimal)items[2]);
		}
		
		return result;
	}
	
	/**
	 * Get a list of the Part in QA Qty
	 * @param pnExp the pn
	 * @param paExp	the pa
	 * @param isTool whether the parts come from the tool room
	 * @param includesRefDetails not used; the reference doc details are always empty
	 * @param rowBegin the first row to return
	 * @param size the maximum number of rows
	 * @return A list of PartWithQAQtyListResults.
	 * @throws DBAccessException
	 */
	public List<PartWithQAQtyListResult> findPartWithQAQtyListResults(String pnExp, 
            String paExp, 
            boolean isTool,
            boolean includesRefDetails,
            int rowBegin, 
            int size) 
	throws DBAccessException{
		List result = new ArrayList();
		String ps = "Part";
		String pt = "PartInventory";
		if(isTool){
			ps = "Tool";
			pt = "ToolInventory";
		}
		
		String hql = "select pt.pk,  ps.description, "
			+"pt.inQualityCheckingQty,  pt.averageCost,  pt.standardCost,  pt.listPrice,  pt.onhand from "
			+pt+" as pt, " + ps + " as ps "
			+" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType ";
		
		HashMap map = new HashMap();
		if(pnExp!=null && !pnExp.trim().equals("")){
			map.put("PNEXP", pnExp+"%");
			hql+= " and pt.pk.partNumber like :PNEXP ";
		}
		// Part type is an exact match here.
		if(paExp!=null && !paExp.trim().equals("")&& !paExp.trim().equalsIgnoreCase("ALL")){
			map.put("PAEXP", paExp);
			hql+= " and pt.pk.partType = :PAEXP ";
		}
		
		
		// Only rows whose quality checking quantity is not zero are listed, in part number order.
		hql+= " and pt.inQualityCheckingQty != 0 order by pt.pk.partNumber ASC";
		
		List list = query(hql, map, rowBegin, size);
		if(list!=null && !list.isEmpty()){
			Iterator it = list.iterator();
			Object[] items;
			PartPK partPk;
			String desc;
			BigDecimal QAQty, avgCost, stdCost, listPrice, onHand;
			while(it.hasNext()){
				items = (Object[]) it.next();
				partPk = (PartPK) items[0];
				desc = (String) items[1];
				QAQty = (BigDecimal) items[2];
				avgCost = (BigDecimal) items[3];
				stdCost= (BigDecimal) items[4];
				listPrice= (BigDecimal) items[5];
				onHand= (BigDecimal) items[6];
				
				PartWithQAQtyListResult itemResult = new PartWithQAQtyListResult();
				itemResult.setPartPk(partPk);
				itemResult.setDescription(desc);
				itemResult.setInQAQty(QAQty);
				itemResult.setAvgCost(avgCost);				
				itemResult.setStdCost(stdCost);
				itemResult.setListPrice(listPrice);
				itemResult.setOnHand(onHand);
				
				String partFrom = isTool?"TOOL ROOM":"INVENTORY" ;
				itemResult.setPartFrom(partFrom);
				
				// Each row gets its own new, empty set, so callers can add to it without touching
				// other rows.
				itemResult.setRefDocDetails(new HashSet());
				
				result.add(itemResult);
			}
		}
		
		return result;
	}
	
	/**
	 * Counts parts or tools with a non-zero quality checking quantity under the same part number
	 * filter as the list.
	 */
	public int getPartWithQAQtyListResultsCount(String pnExp, String paExp,boolean isTool) 
	throws DBAccessException{
		String ps = "Part";
		String pt = "PartInventory";
		if(isTool){
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select count(*) from "+pt + " as pt, "+ps +" as ps";
		hql+=" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType";
		
		HashMap map = new HashMap();
		if(pnExp!=null && !pnExp.trim().equals("")){
			map.put("PNEXP", pnExp+"%");
			hql+= " and pt.pk.partNumber like :PNEXP ";
		}
		// This count matches part type as a prefix.
		if(paExp!=null && !paExp.trim().equals("") && !paExp.trim().equalsIgnoreCase("ALL")){
			map.put("PAEXP", paExp+"%");
			hql+= " and pt.pk.partType like :PAEXP ";
		}
		
		hql+= " and pt.inQualityCheckingQty != 0";
		return getCount(hql, map);
	}
}
