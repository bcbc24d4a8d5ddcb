package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkOrderItemListResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemPartDetail;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WorkOrderDao extends BaseDao {

	/**
	 * Search work order items whose manufacturing status is 'NOT SETUP'
	 * 
	 * @param workOrderNumber
	 * @param onlyApprovedWOItem
	 * @param firstResult
	 * @param maxResults
	 * @return List
	 * @throws DBAccessException
	 */
	@SuppressWarnings("unchecked")
	public List findNotSetupWorkOrderItemListResults(String workOrderNumber, boolean onlyApprovedWOItem, int firstResult, int maxResults) throws DBAccessException {
		List result;
		String hql = "select woi.wo, woi.wi, woi.pn, woi.pa, woi.pn_from, woi.description, woi.qty, woi.asm, woi.unit, woi.start_date, wo.id, ab.name, woi.delivery, wo.originator, woi.comments, woi.status, woi.man_status, " +
				" max(woim.date_made) as competeDate " +
				" from wo LEFT JOIN  ab ON wo.id = ab.id, woi LEFT JOIN woim ON woim.wo = woi.wo and woim.wi = woi.wi" +
				" where wo.wo = woi.wo and wo.wo like :WO and woi.man_status = 'NOT SETUP'";
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO",workOrderNumber + "%");
		
		if(onlyApprovedWOItem)
			hql += " and wo.status = 'OPEN' " +
			" and woi.status = 'OPEN'";
		
		hql += " group by woi.wo,woi.wi"+
			   " order by woi.wo desc,woi.wi asc";
		
		List list = nativeSqlQuery(hql, map, firstResult, maxResults);
		result = new ArrayList();
		
		Iterator it = list.iterator();
		while(it.hasNext()){
			Object[] item = (Object[])it.next();
			String woNum = (String)item[0];
            String itemNum = (String)item[1];
            String pn = (String)item[2];
            String pa = (String)item[3];
            String partFrom = item[4].toString();
            String desc = (String)item[5];
            BigDecimal qty = (BigDecimal)item[6];
            BigDecimal asm = (BigDecimal)item[7];
            String unit = (String)item[8];
            Date startDate = (Date)item[9];
            String vendorId = (String)item[10];
            String vendorName = (String)item[11];
            Date dueDate = (Date)item[12];
            String originator = (String)item[13];
            String comments = (String)item[14];
            String woiStatus = (String)item[15];
            String mfgStatus = (String)item[16];
            Date competeDate = (Date)item[17];
			
			WorkOrderItemListResult itemResult = new WorkOrderItemListResult();
			WorkOrderItemPK itemPk = new WorkOrderItemPK();
			itemPk.setWorkOrderNumber(woNum);
			itemPk.setWorkOrderItemNumber(itemNum);
			PartPK partPk = new PartPK(pn,pa);
			itemResult.setWoItemPk(itemPk);
			itemResult.setPartPk(partPk);
			itemResult.setPartFrom(partFrom);
			itemResult.setPartDesc(desc);
			itemResult.setOriginator(originator);
			itemResult.setComments(comments);
			itemResult.setDueDate(dueDate);
			itemResult.setQty(qty);
			itemResult.setAsm(asm);
			itemResult.setStatus(woiStatus);
			itemResult.setUnit(unit);
			itemResult.setVendorId(vendorId);
			itemResult.setVendorName(vendorName);
			itemResult.setStartDate(startDate);
			itemResult.setMfgStatus(mfgStatus);
			itemResult.setCompletedDate(competeDate);
			
					
			result.add(itemResult);

		}
		
		return result;
		
	}
	
	/**
	 * Count work order items whose manufacturing status is 'NOT SETUP' by using HQL
	 * @param workOrderNumber    Work Order Number
	 * @param onlyApprovedWOItem only count OPEN work orders and OPEN items
	 * @return    int 
	 * @throws DBAccessException 
	 */	
	@SuppressWarnings("unchecked")
	public int getNotSetupWorkOrderItemListResultsCount(String workOrderNumber, boolean onlyApprovedWOItem) throws DBAccessException {
		String hql = "select count(*) " +
			" from WorkOrder wo, WorkOrderItem woi left join wo.vendorAddressInfo ab " +
			" where wo.workOrderNumber = woi.pk.workOrderNumber and wo.workOrderNumber like :WO and woi.mfgStatus = 'NOT SETUP'";
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO",workOrderNumber + "%");
		
		if(onlyApprovedWOItem)
			hql += " and wo.status = 'OPEN' " +
			" and woi.status = 'OPEN'";
		return getCount(hql,map);
	}
	/**
	 * Get a list of @see com.obriren.bb2.common.WorkOrderItemListResult by using Native SQL
	 * @param woNumberLike   String for work order number like searching(e.g.  %, 812%, 123456%    etc.)
	 * @param partNumberLike String for part number like searching(e.g.  %,  1%,   3%    etc.)
	 * @param partType       Part Type(E.g  ALL, RM, WIP, SA, FA, TP)
	 * @param status         Work Order Item Status(E.g OPEN,CLOSED,CANCELLED)
	 * @param isDue          if show due data(true or false)
	 * @param orderByString  order by clause
	 * @param firstResult    first index of query_result
	 * @param maxResults     max results
	 * @return List
	 * @throws DBAccessException 
	 */	
	@SuppressWarnings("unchecked")
	public List findWorkOrderItemListResults(final String woNumberLike,
											  final String partNumberLike, 
											  final String partType,
											  final String status,
											  boolean isDue, 
											  final String orderByString,
											  final Boolean hold,
											  boolean showAllIssued,
											  final int firstResult,
											  final int maxResults) throws DBAccessException {
		List result;
		//Get the issueRate for each part by part issue
		String issue_rate_sql = "select wois.wo as wo,wois.wi as wi,wois.pn as pn,wois.pa as pa,wois.pn_from as pf ,sum(isu) as isu ,sum(wois.qty) as qty from wo left join woi on wo.wo = woi.wo left join wois wois on wois.wo=woi.wo and woi.wi= wois.wi " +
				" where wois.wo is not null ";
		String hql1 = "select woi.wo, woi.wi, woi.pn, woi.pa, woi.pn_from, woi.description, woi.qty, woi.asm, woi.unit, woi.start_date, wo.id, ab.name, woi.delivery" +
				" , wo.originator, woi.comments, woi.status, " +
				" woi.man_status, " +
				" wo.comments as wocomments, " +
				" woi.set_id, " +
				" max(woim.date_made) as competeDate, (woi.qty - woi.asm) as toBeAsm,  '0' as canAsm ";
		if(showAllIssued)
			hql1 += " from wo LEFT JOIN  ab ON wo.id = ab.id, woi LEFT JOIN woim ON woim.wo = woi.wo and woim.wi = woi.wi ";
		else
			hql1 += " from wo LEFT JOIN  ab ON wo.id = ab.id, wois, woi LEFT JOIN woim ON woim.wo = woi.wo and woim.wi = woi.wi ";
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("WO",woNumberLike + "%");
		
		map.put("PART",partNumberLike + "%");
		String hql = "";
		if(showAllIssued)
			hql += " where wo.wo = woi.wo " +
			" and wo.wo like :WO " +
			" and woi.pn like :PART ";
		else
			hql +=	" where wo.wo = woi.wo and wo.wo like :WO and woi.pn like :PART " +
				" and wois.wo = woi.wo and wois.wi= woi.wi " +
				" and wois.isu < wois.qty ";
		if(partType!=null && !partType.equalsIgnoreCase("") && !partType.equalsIgnoreCase("ALL")){
			hql += " and woi.pa = :PARTTYPE";
			 map.put("PARTTYPE",partType.trim().toUpperCase());
		}
		
		if(status!=null && !status.equalsIgnoreCase("") && !status.equalsIgnoreCase("ALL")){
			hql += " and woi.status = :STATUS";
			 map.put("STATUS",status.trim().toUpperCase());
			 if(status.equalsIgnoreCase("OPEN")){
				if(isDue)
				{
					
					hql += " and woi.delivery < :DDATE";
					map.put("DDATE",new java.sql.Date(System.currentTimeMillis()));
				}
			 }
		}
		if(hold != null){
			hql += " and wo.hold = :HOLD";
			map.put("HOLD", hold);
		}
		
		hql1 += hql;
		hql1 += " group by woi.wo,woi.wi ";
		if (orderByString!= null && !"".equals(orderByString))	   
	    	hql1 += " order by " + orderByString + ",woi.wo desc,woi.wi asc";
	    else
	    	hql1 += " order by woi.wo desc,woi.wi asc";
		
		issue_rate_sql += hql.replaceFirst("where", "and") +
				" group by wois.wo,wois.wi,wois.pn,wois.pa,wois.pn_from order by woi.wo desc,woi.wi asc";
		
		List issue_rate_list = queryWithSqlWithOutOrderBy(issue_rate_sql,map);
		HashMap<WorkOrderItemPK, BigDecimal> rMap = this.getIssuedRates(issue_rate_list);
		
		List list = nativeSqlQuery(hql1, map, firstResult, maxResults);
		
		result = new ArrayList();
		
		Iterator it = list.iterator();
		while(it.hasNext()){
			Object[] item = (Object[])it.next();
			String woNum = (String)item[0];
            String itemNum = (String)item[1];
            String pn = (String)item[2];
            String pa = (String)item[3];
            String partFrom = item[4].toString();
            String desc = (String)item[5];
            BigDecimal qty = (BigDecimal)item[6];
            BigDecimal asm = (BigDecimal)item[7];
            String unit = (String)item[8];
            Date startDate = (Date)item[9];
            String vendorId = (String)item[10];
            String vendorName = (String)item[11];
            Date dueDate = (Date)item[12];
            String originator = (String)item[13];
            String comments = (String)item[14];
            String woiStatus = (String)item[15];
            String mfgStatus = (String)item[16];
            String woComments = (String)item[17];
            String setId = (String)item[18];
            Date competeDate = (Date)item[19];
            BigDecimal toBeAsm = new BigDecimal(item[20].toString());
			
			WorkOrderItemListResult itemResult = new WorkOrderItemListResult();
			WorkOrderItemPK itemPk = new WorkOrderItemPK();
			itemPk.setWorkOrderNumber(woNum);
			itemPk.setWorkOrderItemNumber(itemNum);
			PartPK partPk = new PartPK(pn,pa);
			itemResult.setWoItemPk(itemPk);
			itemResult.setPartPk(partPk);
			itemResult.setPartFrom(partFrom);
			itemResult.setPartDesc(desc);
			itemResult.setOriginator(originator);
			itemResult.setComments(comments);
			itemResult.setDueDate(dueDate);
			itemResult.setQty(qty);
			itemResult.setAsm(asm);
			itemResult.setStatus(woiStatus);
			itemResult.setUnit(unit);
			itemResult.setVendorId(vendorId);
			itemResult.setVendorName(vendorName);
			itemResult.setStartDate(startDate);
			itemResult.setMfgStatus(mfgStatus);
			itemResult.setWoComments(woComments);
			itemResult.setSetId(setId);
			itemResult.setCompletedDate(competeDate);
			itemResult.setToBeAsm(toBeAsm);
			
			//Can Asm(Can Issue Rate * qty - asm)
			BigDecimal issueRate = rMap.get(itemPk);
			issueRate = issueRate==null ? BigDecimal.ZERO : issueRate;
			BigDecimal canAsm = qty.multiply(issueRate).subtract(asm).setScale(4, BigDecimal.ROUND_HALF_UP);
			canAsm = canAsm.max(BigDecimal.ZERO);
			itemResult.setCanAsm(canAsm);
					
			result.add(itemResult);

		}
		
		
		return result;
		
	}
	
   /*
	* To get a List of not closed/cancelled work order item
	*/
	public List<WorkOrderItemPartDetail> findNotClosedWoItemPartDetail(int firstResult, int maxResults) throws DBAccessException {
		String hql = "select woi.pk as woItemPk, " + 
		             " temp_ps.pk as partPk, " + 
		             " wois.partFrom as partFrom, " + 
		             " woi.relatedDoc as relatedDoc, " + 
		             " wois.description  as partDesc, " + 
		             " wois.quantity as quantity," +
		             " wois.issueQuantity as issueQuantity, " + 
		             " wois.dateIssued as dateIssued, " + 
		             " wois.LDATE as lastDate, " + 
		             " wois.cost as cost, " + 
		             " wois.unit as unit, " + 
		             " woi.status as status, " +  
		             " wois.bomNumber as bomNumber, " + 
		             " wois.bomItemNumber as bomItemNumber, " + 
		             " woi.mfgStatus as mfgStatus, " + 
		             " woi.original as original, " + 
		             " woi.actual as actual "+ 
		             " from WorkOrderItem woi,WorkOrderItemIssue wois,TempPartsToDelete temp_ps "+ 
		             " where woi.pk.workOrderNumber = wois.pk.workOrderNumber "+ 
		             " and woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber"+
		             " and temp_ps.pk.partNumber = wois.partNumber "+ 
		             " and temp_ps.pk.partType = wois.partType "+ 
		             " and temp_ps.deleted = '1' "+ 
		             " and wois.partFrom = :PARTFROM "+ 
		             " and woi.status not like :CLOSED and woi.status not like :CANCELLED ";
		 HashMap map = new HashMap();

		 map.put("PARTFROM","INVENTORY");
		 map.put("CLOSED","CLOSED%");
		 map.put("CANCELLED","CANCELLED%");
		return findByHqlTransformer(hql,map,WorkOrderItemPartDetail.class,firstResult,maxResults);
	}
	
	/*
	 * To get the count of not closed/cancelled work order items
	 */
	public int getNotClosedWoItemPartDetailCount() throws DBAccessException  {
		String hql = "select count(*) "+ 
         " from WorkOrderItem woi,WorkOrderItemIssue wois,TempPartsToDelete temp_ps "+ 
         " where woi.pk.workOrderNumber = wois.pk.workOrderNumber "+ 
         " and woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber"+
         " and temp_ps.pk.partNumber = wois.partNumber "+ 
         " and temp_ps.pk.partType = wois.partType "+ 
         " and temp_ps.deleted = '1' "+ 
         " and wois.partFrom = :PARTFROM "+ 
         " and woi.status not like :CLOSED and woi.status not like :CANCELLED ";
		 HashMap map = new HashMap();

		 map.put("PARTFROM","INVENTORY");
		 map.put("CLOSED","CLOSED%");
		 map.put("CANCELLED","CANCELLED%");
		 return getCount(hql,map);
	}
	
	/**
	 * Get a list of @see com.obriren.bb2.common.WorkOrderItemListResult
	 * @param woNumberLike   String for work order number like searching(e.g.  %, 812%, 123456%    etc.)
	 * @param partNumberLike String for part number like searching(e.g.  %,  1%,   3%    etc.)
	 * @param partType       Part Type(E.g  ALL, RM, WIP, SA, FA, TP)
	 * @param status         Work Order Item Status(E.g OPEN,CLOSED,CANCELLED)
	 * @param isDue          if show due data(true or false)
	 * @param firstResult    first index of query_result
	 * @param maxResults     max results
	 * @return List
	 * @throws DBAccessException 
	 */	
	@SuppressWarnings("unchecked")
	public List findWorkOrderItemListResults(final String woNumberLike,
											  final String partNumberLike, 
											  final String partType,
											  final String status,
											  boolean isDue, 
											  final int firstResult,
											  final int maxResults) throws DBAccessException {
	
		return findWorkOrderItemListResults(woNumberLike, partNumberLike, partType, status, isDue, null,null, true, firstResult, maxResults);
		
	}
	
	/**
	 * Get the count of @see com.obriren.bb2.common.WorkOrderItemListResult
	 * @param woNumberLike   String for work order number like searching(e.g.  %, 812%, 123456%    etc.)
	 * @param partNumberLike String for part number like searching(e.g.  %,  1%,   3%    etc.)
	 * @param partType       Part Type(E.g  ALL, RM, WIP, SA, FA, TP)
	 * @param status         Work Order Item Status(E.g OPEN,CLOSED,CANCELLED)
	 * @param isDue          if show due data(true or false)
	 * @return    int 
	 * @throws DBAccessException 
	 */	
	public int getWorkOrderItemListResultsCount(final String woNumberLike,
			  final String partNumberLike, 
			  final String partType,
			  final String status,
			  boolean isDue) throws DBAccessException{
		return getWorkOrderItemListResultsCount(woNumberLike,partNumberLike,partType,status,isDue,null, true);
	}
	
	/**
	 * Get the count of @see com.obriren.bb2.common.WorkOrderItemListResult by using Native SQL
	 * @param woNumberLike   String for work order number like searching(e.g.  %, 812%, 123456%    etc.)
	 * @param partNumberLike String for part number like searching(e.g.  %,  1%,   3%    etc.)
	 * @param partType       Part Type(E.g  ALL, RM, WIP, SA, FA, TP)
	 * @param status         Work Order Item Status(E.g OPEN,CLOSED,CANCELLED)
	 * @param isDue          if show due data(true or false)
	 * @return    int 
	 * @throws DBAccessException 
	 */	
	@SuppressWarnings("unchecked")
	public int getWorkOrderItemListResultsCount(final String woNumberLike,
												  final String partNumberLike, 
												  final String partType,
												  final String status,
												  boolean isDue,
												  Boolean hold,
												  boolean showAllIssued) throws DBAccessException {
		String sql = "";
		if(showAllIssued)
			sql += "select count(*) from woi, wo where wo.wo = woi.wo and woi.wo like :WO and woi.pn like :PART";
		else
			sql += "select count(distinct woi.wo,woi.wi) from wo LEFT JOIN  ab ON wo.id = ab.id, wois, woi LEFT JOIN woim ON woim.wo = woi.wo and woim.wi = woi.wi where wo.wo = woi.wo and wo.wo like :WO and woi.pn like :PART and wois.wo = woi.wo and wois.wi= woi.wi" +
				" and wois.isu < wois.qty ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("WO",woNumberLike + "%");
		map.put("PART",partNumberLike + "%");
		if(partType!=null && !partType.equalsIgnoreCase("") && !partType.equalsIgnoreCase("ALL")){
			sql += " and woi.pa = :PARTTYPE";
			 map.put("PARTTYPE",partType.trim().toUpperCase());
		}
		
		if(status!=null && !status.equalsIgnoreCase("") && !status.equalsIgnoreCase("ALL")){
			sql += " and woi.status = :STATUS";
			 map.put("STATUS",status.trim().toUpperCase());
			 if(status.equalsIgnoreCase("OPEN")){
				if(isDue)
				{
					sql += " and woi.delivery < :DDATE";
					 map.put("DDATE",new java.sql.Date(System.currentTimeMillis()));
				}
			 }
		}
		
		if(hold != null){
			sql += " and wo.hold = :HOLD";
			map.put("HOLD", hold);
		}
		
		return getSqlCount(sql,map);
		
	}
	/**
	 * Get a list of @see com.obriren.bb2.common.WorkOrderItemListResult
	 * @see WorkOrderDao#findWorkOrderItemListResults(java.lang.String, java.lang.String, java.lang.String, java.lang.String, boolean, int, int)
	 * @param partNumberLike String for part number like searching(e.g.  %,  1%,   3%    etc.)
	 * @param partType       Part Type(E.g  ALL, RM, WIP, SA, FA, TP)
	 * @param status         Work Order Item Status(E.g OPEN,CLOSED,CANCELLED)
	 * @param firstResult    first index of query_result
	 * @param maxResults     max results
	 * @return List
	 * @throws DBAccessException 
	 */	
	public List findWorkOrderItemListResults(final String partNumberLike, 
											  final String partType,
											  final String status,
											  final int firstResult,
											  final int maxResults) throws DBAccessException {
	
		return findWorkOrderItemListResults("", partNumberLike, partType, status, false, firstResult, maxResults);
		
	}
	
	/**
	 * Get the count of @see com.obriren.bb2.common.WorkOrderItemListResult
	 * @param partNumberLike String for part number like searching(e.g.  %,  1%,   3%    etc.)
	 * @param partType       Part Type(E.g  ALL, RM, WIP, SA, FA, TP)
	 * @param status         Work Order Item Status(E.g OPEN,CLOSED,CANCELLED)
	 * @return    int 
	 * @throws DBAccessException 
	 */	
	public int getWorkOrderItemListResultsCount(final String partNumberLike, 
												  final String partType,
												  final String status) throws DBAccessException
	{
		return getWorkOrderItemListResultsCount("",partNumberLike,partType,status,false);
	}
	
	/**
	 * get Open WorkOrderItemListResults By PartPK 
	 * @param partPk
	 * @param firstResult
	 * @param maxResults
	 * @return List
	 * @throws DBAccessException 
	 */
	public List findOpenWorkOrderItemListResultsByPartPK(PartPK partPk, int firstResult, int maxResults)  throws DBAccessException{
		return findWorkOrderItemListResults("", partPk.getPartNumber(), partPk.getPartType(), "OPEN", false, firstResult, maxResults);
	}
	
	/**
	 * get Open WorkOrderItemListResults's Count By PartPK 
	 *
	 * @param partPk
	 * @return int
	 * @throws DBAccessException 
	 */
	public int getOpenWorkOrderItemListResultsByPartPkCount(PartPK partPk) throws DBAccessException{
		return getWorkOrderItemListResultsCount("", partPk.getPartNumber(), partPk.getPartType(), "OPEN", false);
	}
	
	/**
	 * get OPEN WorkOrderItemListResults By WorkOrderNumber, PartPK
	 * 
	 * @param woNumberLike
	 * @param partNumberLike
	 * @param partType
	 * @param firstResult
	 * @param maxResults
	 * @return List
	 * @throws DBAccessException 
	 */
	public List findOpenWorkOrderItemListResults(final String woNumberLike, 
			  final String partNumberLike, 
			  final String partType,
			  final int firstResult,
			  final int maxResults)  throws DBAccessException{
		return findWorkOrderItemListResults(woNumberLike,partNumberLike,partType,"OPEN",false,firstResult,maxResults);
	}
	/**
	 * get OPEN WorkOrderItemListResults's  Count by  WorkOrderNumber, PartPK
	 * @param woNumberLike
	 * @param partNumberLike
	 * @param partType
	 * @return int
	 * @throws DBAccessException 
	 */
	public int getOpenWorkOrderItemListResultsCount(final String woNumberLike, 
			  final String partNumberLike, 
			  final String partType) throws DBAccessException{
		return getWorkOrderItemListResultsCount(woNumberLike,partNumberLike,partType,"OPEN",false);
	}
	
	/**
	 * get UnHold WorkOrderItemListResults By WorkOrderNumber, PartPK
	 * @param woNumberLike   work order number
	 * @param partNumberLike part number
	 * @param partType       part type
	 * @param firstResult    first index of result 
	 * @param maxResults     max results
	 * @return List
	 * @throws DBAccessException 
	 */
	public List findUnHoldWorkOrderItemListResults(final String woNumberLike,
			final String partNumberLike,
			final String partType,
			boolean showAllIssued,
			final int firstResult,
			final int maxResults) throws DBAccessException {
		return findWorkOrderItemListResults(woNumberLike, partNumberLike, partType, "OPEN", false, null, false, showAllIssued, firstResult, maxResults);
	}
	
	/**
	 * get UnHold WorkOrderItemListResults's Count By WorkOrderNumber, PartPK
	 * 
	 * @param woNumberLike   work order number
	 * @param partNumberLike part number
	 * @param partType       part type
	 * @return int
	 * @throws DBAccessException 
	 */
	public int getUnHoldWorkOrderItemListResultsCount(final String woNumberLike,
			final String partNumberLike,
			final String partType,
			boolean showAllIssued) throws DBAccessException {
		return getWorkOrderItemListResultsCount(woNumberLike, partNumberLike, partType, "OPEN", false, false, showAllIssued);
	}
	
	/**
	 * get DUE WorkOrderItemListResults By WorkOrderNumber, PartPK
	 * @param woNumberLike   work order number
	 * @param partNumberLike part number
	 * @param partType       part type
	 * @param firstResult    first index of result 
	 * @param maxResults     max results
	 * @return List
	 * @throws DBAccessException 
	 */
	public List findDueWorkOrderItemListResults(final String woNumberLike, 
			  final String partNumberLike, 
			  final String partType,
			  final int firstResult,
			  final int maxResults) throws DBAccessException
	{
		return findWorkOrderItemListResults(woNumberLike, partNumberLike, partType, "OPEN", true, firstResult, maxResults);
	}
	
	/**
	 * get Due WorkOrderItemListResults's Count By WorkOrderNumber, PartPK
	 * @param woNumberLike
	 * @param partNumberLike
	 * @param partType
	 * @return int
	 * @throws DBAccessException 
	 */
	public int getDueWorkOrderItemListResultsCount(final String woNumberLike, 
			  final String partNumberLike, 
			  final String partType)  throws DBAccessException
	{
		return getWorkOrderItemListResultsCount(woNumberLike, partNumberLike, partType, "OPEN", true);
		
	}
	
	/**
	 * get a list of WorkOrderItemListResults By WorkOrderNumber
	 * @param woNumberLike work order number
	 * @return results     List Results     
	 * @throws DBAccessException 
	 */
	public List findWorkOrderItemListResults(String woNumberLike)  throws DBAccessException
	{
		return findWorkOrderItemListResults(woNumberLike,"","","",false,0,Integer.MAX_VALUE);
	}
	
	/**
	 * get count of WorkOrderItemListResults By WorkOrderNumber
	 * @param woNumberLike
	 * @return int
	 * @throws DBAccessException 
	 */
	public int getWorkOrderItemListResultsCount(String woNumberLike) throws DBAccessException
	{
		return getWorkOrderItemListResultsCount(woNumberLike,"","","",false);
	}
	
	/**
	 * Get the Open WorkOrderItemListResults list
	 * @param orderByDateRequiredAsc 
	 * @param firstResult
	 * @param maxResults
	 * @return Collection
	 * @throws DBAccessException 
	 */
	public Collection findOpenWorkOrderItemListResults(boolean orderByDateRequiredAsc, int firstResult, int maxResults) throws DBAccessException {
		if(orderByDateRequiredAsc)
			return	findWorkOrderItemListResults("", "", "","OPEN",false," woi.dateRequired asc",null, true, firstResult, maxResults);
		else
			return	findWorkOrderItemListResults("", "", "OPEN",firstResult,maxResults);
	}
	
	/**
	 * Get the keys of open, unheld WO items that still have parts to issue and start by a certain day
	 * @param maxDate
	 * @return List
	 * @throws DBAccessException
	 */
	public List findWOItemsAllIssued(Date maxDate) throws DBAccessException{
		maxDate = maxDate == null ? null : BB2Util.getDateWithMaxTime(maxDate);
		String hql = "select woi.pk from WorkOrder wo ,WorkOrderItem woi, WorkOrderItemIssue wois" +
				" " +
				" where wo.workOrderNumber = woi.pk.workOrderNumber " +
				" and wo.status=woi.status and woi.status like 'OPEN%' " +
				" and wois.pk.workOrderNumber = woi.pk.workOrderNumber and wois.pk.workOrderItemNumber= woi.pk.workOrderItemNumber and wois.issueQuantity != wois.quantity";
		HashMap map = new HashMap();
		hql += " and woi.startDate <= :TO_DATE and wo.hold = false";
		map.put("TO_DATE",new Timestamp(maxDate.getTime()));
		return queryWithOutOrderBy(hql,map);
	}
	
	
	/**
	 * Get count of Work Order Items Can Issue
	 * @param partFrom
	 * @param isDueDateType
	 * @param showAllIssued
	 * @return int
	 * @throws DBAccessException
	 */
	public int getWOItemsCanIssueCount( String partFrom, boolean isDueDateType, Date fromDate, Date toDate,boolean showAllIssued) throws DBAccessException{
		String pt = "INVENTORY".equalsIgnoreCase(partFrom) ? "pt" : "tp";
		String pf = "INVENTORY".equalsIgnoreCase(partFrom) ? "INVENTORY" : "TOOL ROOM";
		fromDate = fromDate == null ? null : BB2Util.getDateWithMinTime(fromDate);
		toDate = toDate == null ? null : BB2Util.getDateWithMaxTime(toDate);
		String sql = "";
		if(showAllIssued)
			sql += "select count(*) from wo, woi , " + pt + " pt " +
					" where woi.pn = pt.pn " +
					" and wo.wo = woi.wo " +
					" and woi.pa = pt.pa " +
					" and woi.pn_from = '" + pf + "' " +
					" and pt.onhand > '0' " +
					" and wo.status=woi.status and woi.status like 'OPEN%' and wo.hold = false ";
		else
			sql += "select count(distinct woi.wo, woi.wi) from " + pt + " pt "  + " ,wo ,woi , wois where wo.wo = woi.wo and woi.pn = pt.pn and woi.pa = pt.pa " +
			" and woi.pn_from = '" + pf + "' and pt.onhand > '0' and wo.status=woi.status and woi.status like 'OPEN%'" +
					" and wois.wo = woi.wo and wois.wi= woi.wi" +
					" and wois.isu < wois.qty ";
		
		HashMap map = new HashMap();
		if(fromDate != null && toDate != null ) {
			if(isDueDateType){
				sql += " and woi.delivery between :FROM_DATE and :TO_DATE ";
			}else{
				sql += " and woi.start_date between :FROM_DATE and :TO_DATE ";
			}
				
			map.put("FROM_DATE",new Timestamp(fromDate.getTime()));
			map.put("TO_DATE",new Timestamp(toDate.getTime()));
		} else if(fromDate != null && toDate == null ) {
			if(isDueDateType){
				sql += " and woi.delivery >= :FROM_DATE ";
			}else{
				sql += " and woi.start_date >= :FROM_DATE ";
			}
				
			map.put("FROM_DATE",new Timestamp(fromDate.getTime()));
		} else if(fromDate == null && toDate != null ) {
			if(isDueDateType){
				sql += " and woi.delivery <= :TO_DATE ";
			}else{
				sql += " and woi.start_date <= :TO_DATE ";
			}
				
			map.put("TO_DATE",new Timestamp(toDate.getTime()));
		}
		
		return getSqlCount(sql,map);
	}
	
}
