package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WOIssuedByMonthChartResult;
import com.obriren.bb2.common.WOIssuedByMonthResult;
import com.obriren.bb2.common.WorkOrderItemListResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderOverIssueListResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WorkOrderDao extends BaseDao {

    public List findWorkOrderItemListResultsWithPartHold(int firstIndex, int maxLength) throws DBAccessException
    {
    	// Native SQL. It groups by work order and item so that max(woim.date_made) yields one
    	// completion date per item, and items with no receipts get null from the left join. Only
    	// open items whose inventory part carries a non-empty hold are selected.
    	String sql="select woi.wo, woi.wi, woi.pn, woi.pa, CAST(woi.pn_from as char) as pn_from, " 
    		+"woi.description, woi.qty, woi.asm, woi.unit, woi.start_date, wo.id, ab.name, woi.delivery, wo.originator, woi.comments, woi.status, " 
    		+" woi.man_status,  wo.comments,  woi.set_id,  max(woim.date_made) as competeDate " 
    		+" from ps,wo LEFT JOIN  ab ON wo.id = ab.id, woi LEFT JOIN woim ON " 
    		+"woim.wo = woi.wo and woim.wi = woi.wi " 
    		+"where wo.wo = woi.wo  and woi.status LIKE 'OPEN%' AND ps.pn = woi.pn " 
    		+"AND ps.pa = woi.pa AND length(ps.hold) > 0  and woi.pn_from='INVENTORY' group by woi.wo,woi.wi order by woi.wo desc,woi.wi asc";
    	
    	List lisOb=queryWithSqlWithOrderBy(sql, null, null, firstIndex, maxLength);
    	List result=new ArrayList();
    	Iterator iterator =lisOb.iterator();
    	while(iterator.hasNext())
    	{
    		// Column positions follow the select list above, so reordering the SQL columns breaks
    		// these casts.
    		Object[] element=(Object[])iterator.next();
    		String woNum=(String)element[0];
    		String itemNum=(String)element[1];
    		String pn=(String)element[2];
    		String pa=(String)element[3];
    		String partFrom=(String)element[4];
    		String desc=(String)element[5];
    		BigDecimal qty=(BigDecimal)element[6];
    		BigDecimal asm=(BigDecimal)element[7];
    		String unit=(String)element[8];
    		Date startDate=(Date)element[9];
    		String vendorId=(String)element[10];
    		String vendorName=(String)element[11];
    		Date dueDate=(Date)element[12];
    		String originator=(String)element[13];
    		String comments=(String)element[14];
    		String woiStatus=(String)element[15];
    		String mfgStatus=(String)element[16];
    		String woComments=(String)element[17];
    		String setId=(String)element[18];
    		Date compeleteDate=(Date)element[19];
    		
    		
    		WorkOrderItemListResult workOrderItemListResult=new WorkOrderItemListResult();
    		WorkOrderItemPK woItemPk=new WorkOrderItemPK();
    		woItemPk.setWorkOrderNumber(woNum);
    		woItemPk.setWorkOrderItemNumber(itemNum);
    		PartPK partPk=new PartPK(pn,pa);
    		workOrderItemListResult.setWoItemPk(woItemPk);
    		workOrderItemListResult.setPartPk(partPk);
    		workOrderItemListResult.setPartFrom(partFrom);
    		workOrderItemListResult.setPartDesc(desc);
    		workOrderItemListResult.setOriginator(originator);
    		workOrderItemListResult.setComments(comments);
    		workOrderItemListResult.setDueDate(dueDate);
    		workOrderItemListResult.setQty(qty);
    		workOrderItemListResult.setAsm(asm);
    		workOrderItemListResult.setStatus(woiStatus);
    		workOrderItemListResult.setUnit(unit);
    		workOrderItemListResult.setVendorId(vendorId);
    		workOrderItemListResult.setVendorName(vendorName);
    		workOrderItemListResult.setStartDate(startDate);
    		workOrderItemListResult.setMfgStatus(mfgStatus);
    		workOrderItemListResult.setWoComments(woComments);
    		workOrderItemListResult.setSetId(setId);
    		workOrderItemListResult.setCompletedDate(compeleteDate);
    		
    		result.add(workOrderItemListResult);
    	}
    	
    	return result;
    	
    }
    
    
    public int getWorkOrderItemListResultsWithPartHoldCount() throws DBAccessException{
    	// Count for the query above. It has no group by or receiver join, so it must give the same
    	// filters to stay consistent with that query's rows.
    	String hql="SELECT count(*) FROM WorkOrderItem as woi, Part as ps" +
    				" WHERE woi.status LIKE 'OPEN%' AND ps.pk.partNumber = woi.partNumber AND ps.pk.partType = woi.partType"+
    				" AND length(ps.hold) > 0 AND woi.partFrom='INVENTORY'";
    	
    	return getCount(hql, null);
    	
    }
    
    public int getOverIssueItemListCount(boolean isDueDateType,Date fromDate,Date toDate,String vendorId,String workOrderNumber,String workOrderItemNumber,String partNumber,String partType) throws DBAccessException{
    	String hql="select count(*) " +
    					" from WorkOrderItem woi, WorkOrderItemIssue wois, WorkOrder wo " +
    					" where woi.pk.workOrderNumber = wois.pk.workOrderNumber "+
    					" and wo.workOrderNumber = woi.pk.workOrderNumber"+
    					" and woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber"+
    					" and wois.issueQuantity > wois.bomItemQty and wois.issueQuantity!=0 ";
    	
    	HashMap map=new HashMap();
    	
    	// Dates are widened to the start and end of their days, so a single day given as both
    	// bounds still matches rows with times in that day.
    	fromDate=(fromDate==null)?null:BB2Util.getDateWithMinTime(fromDate);
    	toDate=(toDate==null)?null:BB2Util.getDateWithMaxTime(toDate);
    	
    	if(vendorId!=null && !vendorId.trim().equalsIgnoreCase("")){
    		hql+=" and wo.vendorId = :VENDOR_ID ";
    		map.put("VENDOR_ID", vendorId);
    	}
    	
    	// Work order, item and part filters are prefix matches. "W10" also matches "W100" and
    	// "W105".
    	if(workOrderNumber!=null && !workOrderNumber.trim().equalsIgnoreCase("")){
    		hql+=" and wo.workOrderNumber like :WO";
    		map.put("WO", workOrderNumber+"%");
    	}
    	
    	
    	if(workOrderItemNumber!=null && !workOrderItemNumber.trim().equalsIgnoreCase("")){
    		hql+=" and woi.pk.workOrderItemNumber like :WOI";
    		map.put("WOI", workOrderItemNumber+"%");
    	}
    	
    
    	if(partNumber!=null && !partNumber.trim().equalsIgnoreCase("")){
    		hql+=" and wois.partNumber like :PART";
    		map.put("PART", partNumber+"%");
    	}
    	
    	// This test does not trim, unlike the other filters. Only the bound value is trimmed and
    	// upper-cased, so "ALL" with surrounding spaces is used as a literal type.
    	if(partType!=null && !partType.equalsIgnoreCase("") && !partType.equalsIgnoreCase("ALL")){
    		hql+=" and wois.partType = :PARTTYPE";
    		map.put("PARTTYPE", partType.trim().toUpperCase());
    	}
    	
       
    	// Which date column is filtered depends on isDueDateType. Either bound may be absent,
    	// which gives an open-ended range, and with both absent no date filter is applied.
    	if(fromDate!=null && toDate!=null){	    	
    		if(isDueDateType){
    			hql+=" and woi.dateRequired between :FDATE and :TDATE ";
    			map.put("FDATE", fromDate);
    			map.put("TDATE", toDate);
    		}
    		else{
    			hql+=" and woi.startDate between :FDATE and :TDATE ";
    			map.put("FDATE", fromDate);
    			map.put("TDATE", toDate);
    		}    		
    	}else if(fromDate!=null && toDate==null){
    		if(isDueDateType){
    			hql+=" and woi.dateRequired >= :FDATE ";
    			map.put("FDATE", fromDate);
    		}
    		else{
    			hql+=" and woi.startDate >= :FDATE ";
    			map.put("FDATE", fromDate);
    		}
    	}else if(fromDate==null && toDate!=null){
    		if(isDueDateType){
    			hql+=" and woi.dateRequired <= :TDATE ";
    			map.put("TDATE", toDate);
    		}
    		else{
    			hql+=" and woi.startDate <= :TDATE ";
    			map.put("TDATE", toDate);
    		}
    	}
    	// The count query groups by the same keys as the list query, so getCount is counting
    	// grouped rows. These filters and grouping must stay in step with findOverIssueItemList,
    	// or paging totals will not match the list.
    	hql+=" group by woi.pk.workOrderNumber, woi.pk.workOrderItemNumber,wois.partNumber,wois.pk.itemNumber ";
    	
    	
    	return getCount(hql, map);
    	
    }
    
    /**
     * This returns one page of over-issued items, filtered like getOverIssueItemListCount, and
     * attaches NCR quantities to each row when its keys are complete.
     */
    public List findOverIssueItemList(boolean isDueDateType,Date fromDate,Date toDate,String vendorId,String workOrderNumber,String workOrderItemNumber,String partNumber,String partType, int firstIndex, int maxLength) throws DBAccessException
    {
    	String hql="select woi.pk.workOrderNumber as workOrderNumber, " +
    					" woi.pk.workOrderItemNumber as workOrderItemNumber , " +
    					" wo.vendorId as vendorId, " +
    					" wois.partNumber as partNumber, " +
    					" wois.partType as partType, " +
    					" wois.partFrom as partFrom, " +
    					" wois.description as partDescription, " +
    					" wois.bomItemQty as bomQty, " +
    					" wois.quantity as setupQty, " +
    					" wois.issueQuantity as issueQuantity, " +
    					" woi.dateRequired as dateRequired, " +
    					" woi.startDate as startDate " +
    					" from WorkOrderItem woi, WorkOrderItemIssue wois, WorkOrder wo " +
    					" where woi.pk.workOrderNumber = wois.pk.workOrderNumber "+
    					" and wo.workOrderNumber = woi.pk.workOrderNumber"+
    					" and woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber "+
    					" and wois.issueQuantity > wois.bomItemQty and wois.issueQuantity !=0";
    	
    	HashMap map=new HashMap();
    	
    	fromDate=(fromDate==null)?null:BB2Util.getDateWithMinTime(fromDate);
    	toDate=(toDate==null)?null:BB2Util.getDateWithMaxTime(toDate);
    	
    	if(vendorId!=null && !vendorId.trim().equalsIgnoreCase("")){
    		hql+=" and wo.vendorId = :VENDOR_ID ";
    		map.put("VENDOR_ID", vendorId);
    	}
    	
    	if(workOrderNumber!=null && !workOrderNumber.trim().equalsIgnoreCase("")){
    		hql+=" and wo.workOrderNumber like :WO";
    		map.put("WO", workOrderNumber+"%");
    	}
    	
    	
    	if(workOrderItemNumber!=null && !workOrderItemNumber.trim().equalsIgnoreCase("")){
    		hql+=" and woi.pk.workOrderItemNumber like :WOI";
    		map.put("WOI", workOrderItemNumber+"%");
    	}
    	
    	if(partNumber!=null && !partNumber.trim().equalsIgnoreCase("")){
    		hql+=" and wois.partNumber like :PART";
    		map.put("PART", partNumber+"%");
    	}
    	
    	if(partType!=null && !partType.equalsIgnoreCase("") && !partType.equalsIgnoreCase("ALL")){
    		hql+=" and wois.partType = :PARTTYPE";
    		map.put("PARTTYPE", partType.trim().toUpperCase());
    	}
    	
       
    	if(fromDate!=null && toDate!=null){	    	
    		if(isDueDateType){
    			hql+=" and woi.dateRequired between :FDATE and :TDATE ";
    			map.put("FDATE", fromDate);
    			map.put("TDATE", toDate);
    		}
    		else{
    			hql+=" and woi.startDate between :FDATE and :TDATE ";
    			map.put("FDATE", fromDate);
    			map.put("TDATE", toDate);
    		}    		
    	}else if(fromDate!=null && toDate==null){
    		if(isDueDateType){
    			hql+=" and woi.dateRequired >= :FDATE ";
    			map.put("FDATE", fromDate);
    		}
    		else{
    			hql+=" and woi.startDate >= :FDATE ";
    			map.put("FDATE", fromDate);
    		}
    	}else if(fromDate==null && toDate!=null){
    		if(isDueDateType){
    			hql+=" and woi.dateRequired <= :TDATE ";
    			map.put("TDATE", toDate);
    		}
    		else{
    			hql+=" and woi.startDate <= :TDATE ";
    			map.put("TDATE", toDate);
    		}
    	}
    	
    	
    	// The ordering gives stable paging through firstIndex and maxLength. The itemNumber column
    	// is grouped but not ordered, so rows that differ only in item number have no fixed order.
    	hql+=" group by woi.pk.workOrderNumber, woi.pk.workOrderItemNumber,wois.partNumber,wois.pk.itemNumber order by woi.pk.workOrderNumber, woi.pk.workOrderItemNumber,wois.partNumber asc ";
    	
    	List lisOb=query(hql, map, firstIndex, maxLength);
    	List result=new ArrayList();
    	
    	Iterator iterator =lisOb.iterator();
    	
    	while(iterator.hasNext()){
    		Object [] element=(Object[])iterator.next();
    		
    		String woNum=(String)element[0];
    		String itemNum=(String)element[1];
    		String vId=(String)element[2];
    		String pn=(String)element[3];
    		String pa=(String)element[4];
    		String partFrom=(String)element[5];
    		String desc=(String)element[6];
    		BigDecimal bitemqty=(BigDecimal)element[7];
    		BigDecimal qty=(BigDecimal)element[8];
    		BigDecimal issqty=(BigDecimal)element[9];
    		Date dateRequired=(Date)element[10];
    		Date startDate=(Date)element[11];
    		
    		
    		PartPK partPk=new PartPK(pn,pa);
    		
    		WorkOrderOverIssueListResult res=new WorkOrderOverIssueListResult();
    		
    		res.setWorkOrderNumber(woNum);
    		res.setWorkOrderItemNumber(itemNum);
    		res.setVendorId(vId);
    		res.setPartPk(partPk);
    		res.setPartFrom(partFrom);
    		res.setPartDescription(desc);
    		res.setBomQty(bitemqty);
    		res.setSetupQty(qty);
    		res.setIssueQuantity(issqty);
    		res.setStartDate(startDate);
    		res.setDateRequired(dateRequired);
    		
    		// This runs one extra query per result row, so the cost of a page grows with
    		// maxLength.
    		Set<Map<String,BigDecimal>> set=getItemIssuedWithNCR(woNum, itemNum, pn, pa, partFrom);
    		if(set!=null){
    			res.setNcr(set);
    		}
    		
    		result.add(res);
    		
    	}
    	
    	
    	return result;


    }
    
    // Returns one map of NCR number to inspected quantity per NCR, or null when a key value is missing.
    private Set<Map<String,BigDecimal>> getItemIssuedWithNCR(String woNum,String itemNum,String pn,String pa,String partFrom) throws DBAccessException{
    	
    	// No NCR lookup is made unless every key is non-blank and the part type is not "ALL". In
    	// that case the caller leaves the result's NCR set unset instead of setting it to an empty
    	// set.
    	if(woNum==null || woNum.trim().equalsIgnoreCase("") || itemNum==null || itemNum.trim().equalsIgnoreCase("")
    			|| pn==null || pn.trim().equalsIgnoreCase("") ||pa==null || pa.trim().equalsIgnoreCase("") || pa.trim().toUpperCase().equalsIgnoreCase("ALL")
    			|| partFrom==null || partFrom.trim().equalsIgnoreCase("")){
    		return null;
    	}
    	
    	String hql1="select ncrNumber,inspectedQty from NonConformanceReport where workOrderNumber = :WO and partNumber = :PN and partType = :PA and partFrom = :PF ";
    	
    	HashMap ncrMap=new HashMap();
    	// NCR rows store the work order as "<work order>.<item>", so the two keys are joined with
    	// a dot. For example, "W100" and "02" match "W100.02".
    	ncrMap.put("WO", woNum+"."+itemNum);
    	ncrMap.put("PN", pn);
    	ncrMap.put("PA", pa);
    	ncrMap.put("PF", partFrom);
    	hql1+=" order by ncrNumber ";
    	
    	
    	List lis=queryWithOutOrderBy(hql1, ncrMap);
    	
    	// Each row gets its own single-entry map. Because the maps go into a HashSet, two rows
    	// with the same NCR number and quantity collapse into one entry, and the order by
    	// ncrNumber is not kept.
    	Set<Map<String,BigDecimal>> rsult=new HashSet();
    	
    	Iterator its=lis.iterator();
    	while(its.hasNext())
    	{
    		Object[] itm=(Object[])its.next();
    		// A null NCR number becomes the empty string and a null quantity becomes zero, so
    		// every row still produces a map entry.
    		String ncrNumber="";
    		BigDecimal inspectedQty=BigDecimal.ZERO;
    		
    		if(itm[0]!=null){
    			ncrNumber=(String)itm[0];
    		}
    		
    		if(itm[1]!=null){
    			inspectedQty=(BigDecimal)itm[1];
    		}
    		
    		LinkedHashMap has=new LinkedHashMap();
    		has.put(ncrNumber, inspectedQty);
    		
    		rsult.add(has);
    		
    	}
    	
    	
    	
    	
    	return rsult;
    	
    }
    
    private List getOrderItemTotalIssuedCountByMonth(Date date) throws DBAccessException{
    		
    	    // The range covers the whole month containing the date. It relies on BETWEEN being
    	    // inclusive at both ends.
    	    Date from=BB2Util.getMonthFirstDate(date);
	    	Date to=BB2Util.getMonthLastDate(date);
	    	
	    	
		    // This sums quantity times unit cost per issue row, so the cost is a value total, not
		    // a sum of unit costs.
		    String hql="select sum(wois.issueQuantity),sum(wois.issueQuantity*wois.cost) from WorkOrderItemIssue wois " +
					"where wois.dateIssued between :FROMDATE and :TODATE ";
		
		    HashMap map=new HashMap();
		    map.put("FROMDATE", from);
		    map.put("TODATE", to);
		    
		    
		    return query(hql, map);
		

	}
    
    private List getOrderItemTotalReceivedCountByMonth(Date date) throws DBAccessException{
		
	    Date from=BB2Util.getMonthFirstDate(date);
    	Date to=BB2Util.getMonthLastDate(date);
    	
    	
	    String hql="select sum(woim.qtyAssy),sum(woim.qtyAssy*woim.cost) from WorkOrderReceiver woim " +
				"where woim.dateMade between :FROMDATE and :TODATE ";
	
	    HashMap map=new HashMap();
	    map.put("FROMDATE", from);
	    map.put("TODATE", to);
	    
	    return query(hql, map);
	
    }
    
	private WOIssuedByMonthChartResult getOverIssueItemByMonth(int monthCount,Date endDate) throws DBAccessException
	{
    	Calendar cal=Calendar.getInstance();
    	// A null end date means the current month is the last month in the chart.
    	if(endDate==null){
    		endDate=new Date();
    	}
    	cal.setTime(endDate);
    	// Start monthCount-1 months before the end date and step forward one month at a time.
		cal.add(Calendar.MONTH, (-monthCount)+1);
		WOIssuedByMonthChartResult result=new WOIssuedByMonthChartResult();
		ArrayList<WOIssuedByMonthResult> issuedByMonthList=new ArrayList<WOIssuedByMonthResult>();
		
		BigDecimal  totalIssued=BigDecimal.ZERO;
		BigDecimal  totalRec=BigDecimal.ZERO;
		
		BigDecimal  totalIssuedCost=BigDecimal.ZERO;
		BigDecimal  totalRecCost=BigDecimal.ZERO;
		
		for(int i=0;i<monthCount;i++)
		{
			BigDecimal  issueQuantity=BigDecimal.ZERO;
			BigDecimal  recQuantity=BigDecimal.ZERO;
			
			BigDecimal  issueCost=BigDecimal.ZERO;
			BigDecimal  recCost=BigDecimal.ZERO;
			
			WOIssuedByMonthResult issuedResult=new WOIssuedByMonthResult();
			Date date=cal.getTime();
			
			List issuedList=this.getOrderItemTotalIssuedCountByMonth(date);
			
			// An aggregate query with no matching rows returns one row of nulls, which counts as
			// zero here.
			if(issuedList!=null && issuedList.size()>0){
				Object element[]=(Object[])issuedList.get(0);
				issueQuantity=(element[0]!=null)?(BigDecimal)element[0]:BigDecimal.ZERO;
				issueCost=(element[1]!=null)?(BigDecimal)element[1]:BigDecimal.ZERO;
			}
			
			List recList=this.getOrderItemTotalReceivedCountByMonth(date);
			
			if(recList!=null && recList.size()>0){
				Object element[]=(Object[])recList.get(0);
				recQuantity=(element[0]!=null)?(BigDecimal)element[0]:BigDecimal.ZERO;
				recCost=(element[1]!=null)?(BigDecimal)element[1]:BigDecimal.ZERO;
			}
		
			// The list entry is labelled with the first day of its month, whatever day of the
			// month the calendar currently holds.
			issuedResult.setDate(BB2Util.getMonthFirstDate(date));
			
			issuedResult.setIssueQuantity(issueQuantity);
			issuedResult.setIssueCost(issueCost);
			
			issuedResult.setRecQuantity(recQuantity);
			issuedResult.setRecCost(recCost);
			
			issuedByMonthList.add(issuedResult);
			
			// Quantity totals accumulate across all months. Three months of 10, 0 and 5 give 15.
			totalRec=totalRec.add(recQuantity);
			totalIssued=totalIssued.add(issueQuantity);
			
			// These totals are reassigned on every pass, not accumulated. After the loop they hold
			// only the last month's quantity times that month's summed cost. For example, 5 units
			// and a cost sum of 40 give 200, and earlier months are ignored.
			totalIssuedCost=issueQuantity.multiply(issueCost);
			totalRecCost=recQuantity.multiply(recCost);
			
			cal.add(Calendar.MONTH, 1);
			
		}
		
		result.setTotalRec(totalRec);
		result.setTotalIssued(totalIssued);
		
		result.setTotalIssuedCost(totalIssuedCost);		
		result.setTotalRecCost(totalRecCost);
		
		result.setIssuedByMonthList(issuedByMonthList);
		
		return result;

	}
    
    public WOIssuedByMonthChartResult getOverIssueItemByMonth(int monthCount) throws DBAccessException {
    	return this.getOverIssueItemByMonth(monthCount,null);
    }
}
