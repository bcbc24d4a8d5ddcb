package com.obriren.bb2.access.dao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.WorkOrderItemPartDetailInWip;
import com.obriren.bb2.access.po.WorkOrderItemTimeDetail;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.BB2DoubleCost;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WOItemPartDetailNotIssue;
import com.obriren.bb2.common.WorkOrderItemInWipListResult;
import com.obriren.bb2.common.WorkOrderItemPartDetailInWipVO;
import com.obriren.bb2.common.WorkOrderItemTimeDetailVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WorkOrderDao extends BaseDao {
    

	public List<WOItemPartDetailNotIssue> findWorkOrderItemPartDetailNotIssues(String  woNumber, int firstIndex, int maxLength) throws DBAccessException {
		List result = new ArrayList();
		String hql = "select woi.pk.workOrderNumber as wo,woi.pk.workOrderItemNumber as wi, " +
				 "woi.partNumber as asm_pn,woi.partType as asm_pa,woi.partFrom as asm_pf, woi.quantity as asm_qty, woi.quantityAsm as asm_asm," +
				 "woi.startDate as start_date,woi.dateRequired as delivery, " +
				 "wois.partNumber as pn,wois.partType as pa,wois.partFrom as pf,wois.quantity as qty,wois.issueQuantity as isu, " +
				 "pt.onhand as onhand, pt.averageCost as cost " +
				 "FROM WorkOrder as wo,WorkOrderItem as woi,WorkOrderItemIssue as wois,PartInventory as pt " +
				 "where wo.status='OPEN' AND wo.workOrderNumber=woi.pk.workOrderNumber " +
				 "AND woi.status='OPEN' " +
				 "and woi.pk.workOrderNumber=wois.pk.workOrderNumber and woi.pk.workOrderItemNumber=wois.pk.workOrderItemNumber " +
				 "and wois.quantity>0 and wois.quantity>wois.issueQuantity " +
				 "and wois.partNumber=pt.pk.partNumber " +
				 "and pt.pk.partType='P/A' ";
		
		
		HashMap map = new HashMap();
		
		// A blank or null work order number means no filter. Otherwise it is matched as a prefix,
		// so "WO1" also matches "WO10".
		if(woNumber != null && !woNumber.trim().equalsIgnoreCase("")){
				hql = hql + " and woi.pk.workOrderNumber like :WO ";
				map.put("WO",woNumber+"%");
		}
		
			// Without a stable order, firstIndex/maxLength paging could skip or repeat rows
			// between pages.
			hql += " order by woi.quantity,wois.partNumber,woi.pk.workOrderNumber,woi.pk.workOrderItemNumber "; 
	
		
		List list = query(hql, map, firstIndex, maxLength);
		Iterator iter = list.iterator();
		while(iter.hasNext()){
			// The indexes follow the select list in order. Adding or reordering a column in the
			// HQL shifts every cast below.
			Object[] element = (Object[])iter.next();
			String workOrderNumber = (String)element[0];
			String workOrderItemNumber = (String)element[1];
			String asmPartNumber = (String)element[2];
			String asmPartType = (String)element[3];
			String asmPartFrom = (String)element[4];
			BigDecimal woiQquantity = (BigDecimal)element[5];
			BigDecimal quantityAsm =  (BigDecimal)element[6];
			Date startDate = (Date)element[7];
			Date deliveryDate = (Date)element[8];
			String partNumber = (String)element[9];
			String partType = (String)element[10];
			String partFrom = (String)element[11];
			
			BigDecimal quantity = (BigDecimal)element[12];
			BigDecimal issueQuantity = (BigDecimal)element[13];
			BigDecimal onhand = (BigDecimal)element[14];
			BigDecimal cost = (BigDecimal)element[15];
			
			
			BB2Part part = new BB2Part(partNumber, partType, partFrom);
			BB2Part asmPart = new BB2Part(asmPartNumber, asmPartType, asmPartFrom);
		
			WOItemPartDetailNotIssue isuResult = new WOItemPartDetailNotIssue();
			isuResult.setWorkOrderNumber(workOrderNumber);
			isuResult.setWorkOrderItemNumber(workOrderItemNumber);
			isuResult.setAsmPart(asmPart);
			isuResult.setWoiQquantity(woiQquantity);
			isuResult.setQuantityAsm(quantityAsm);
			isuResult.setStartDate(startDate);
			isuResult.setDeliveryDate(deliveryDate);
			isuResult.setQuantity(quantity);
			isuResult.setPart(part); 
			isuResult.setIssueQuantity(issueQuantity);
			isuResult.setOnhand(onhand);
			isuResult.setAvgCost(cost);
			result.add(isuResult);
		}
		return result;
	}

	/**
	 * Must keep the same from/where clauses as findWorkOrderItemPartDetailNotIssues, or the page
	 * count will disagree with the listed rows.
	 */
	public int getWorkOrderItemPartDetailNotIssuesCount(String  woNumber) throws DBAccessException {
		String hql = "SELECT count(*) " +
		 "FROM WorkOrder as wo,WorkOrderItem as woi,WorkOrderItemIssue as wois,PartInventory as pt " +
		 "where wo.status='OPEN' AND wo.workOrderNumber=woi.pk.workOrderNumber " +
		 "and woi.status='OPEN' " +
		 "and woi.pk.workOrderNumber=wois.pk.workOrderNumber and woi.pk.workOrderItemNumber=wois.pk.workOrderItemNumber " +
		 "and wois.quantity>0 and wois.quantity>wois.issueQuantity " +
		 "and wois.partNumber=pt.pk.partNumber " +
		 "and pt.pk.partType='P/A' ";
		
		
		HashMap map = new HashMap();
		
		if(woNumber != null && !woNumber.trim().equalsIgnoreCase("")){
				hql = hql + " and woi.pk.workOrderNumber like :WO ";
				map.put("WO",woNumber+"%");
		}
		
			hql += " order by woi.quantity,wois.partNumber,woi.pk.workOrderNumber,woi.pk.workOrderItemNumber" ; 
			
		return this.getCount(hql, map);
	}


	public int getWoiDetailInWipCountByGlNumber(String glNumber) throws DBAccessException {
		String hql = "select count(*) from WorkOrderItemPartDetailInWip  where transactionNumber = :TRANSACTIONNUMBER ";
		HashMap map = new HashMap();
		map.put("TRANSACTIONNUMBER", glNumber);
		return getCount(hql, map);
	}


	public Collection<WorkOrderItemPartDetailInWipVO> findWoiDetailInWipByGlNumber(String glNumber, int firstIndex, int maxLength) throws DBAccessException{
		String hql = "from WorkOrderItemPartDetailInWip where transactionNumber = :TRANSACTIONNUMBER order by workOrderNumber,workOrderItemNumber asc ";
		HashMap map = new HashMap();
		map.put("TRANSACTIONNUMBER", glNumber);
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Lists per issue line the issued quantity and amounts within the month for WIP work orders,
	 * minus what WIP part details already hold. Grouping is by work order, item and issue item
	 * number.
	 */
	public Collection<WorkOrderItemInWipListResult> findWorkOrderItemIssuedList(String monthYear,int firstIndex, int maxLength) throws DBAccessException{
		AccountGLDao glDao = new AccountGLDao(getBB2Account());
		Date startDate = glDao.getMonthFirstDate(monthYear);
		Date endDate = glDao.getMonthEndDate(monthYear);
		String hql = "select woi.pk.workOrderNumber as workOrderNumber, woi.pk.workOrderItemNumber as workOrderItemNumber, " +
		"wois.pk.itemNumber as itemNumber,  wois.partNumber as partNumber, wois.partType as partType, wois.partFrom as partFrom, " +
		"wois.referenceDoc1 as relatedDoc, wois.description as partDesc, wois.quantity as qty, " +
		"sum(pti.qtyIssued) as issuedQty, wo.originator as originator, woi.mfgStatus as mfgStatus," +
		" pti.cost as avgCost,  pti.stdCost as stdCost,  wois.cost as issueAvgCost,  wois.dateIssued as dateIssue, " +
		" wo.currency as currency, sum(pti.qtyIssued*wois.cost) as avgTotalAmount,  " +
		"sum(pti.qtyIssued*pti.stdCost) as stdTotalAmount " +
		" from WorkOrder wo, WorkOrderItem woi,WorkOrderItemIssue wois,PartIssued pti "+
		" where wo.workOrderNumber = woi.pk.workOrderNumber " +
		" and woi.pk.workOrderNumber = wois.pk.workOrderNumber " +
		"and woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber " +
		" and pti.workOrderNumber = wois.pk.workOrderNumber " +
		"and pti.workOrderItemNumber = wois.pk.workOrderItemNumber " +
		" and pti.partNumber = wois.partNumber " +
		" and pti.partType = wois.partType " +
		" and pti.partFrom = wois.partFrom " +
		" and pti.dateIssued between :FROMDATE and :TODATE "+
		" and wo.useWip = 1 and wois.issueQuantity != 0";
		
		HashMap map = new HashMap();
		map.put("FROMDATE", startDate);
		map.put("TODATE", endDate);
		
		
		// The grouping must stay identical to getWorkOrderItemIssuedListCount, so that the count
		// and the list agree.
		hql += " group by wois.pk.workOrderNumber,wois.pk.workOrderItemNumber,wois.pk.itemNumber order by woi.pk.workOrderNumber asc";
		List<WorkOrderItemInWipListResult> list = findByHqlTransformer(hql, map, WorkOrderItemInWipListResult.class,firstIndex, maxLength);
		List<WorkOrderItemInWipListResult> result = new ArrayList();
		if(list != null && list.size()>0){
			for(WorkOrderItemInWipListResult inWip : list){
				
				// take off what has already been recorded in the WIP part details
				Object[] cost = getWorkOrderPartDetailIssuedCost(inWip.getWorkOrderNumber(), inWip.getWorkOrderItemNumber(), inWip.getItemNumber());
				
				// Subtracts what the WIP part details already hold for this issue line. For
				// example, a summed 500.00 less 120.00 already recorded leaves 500.00. Each of
				// cost[0..2] is BigDecimal.ZERO when no detail rows exist, so the subtraction
				// never meets a null.
				inWip.setAvgTotalAmount(inWip.getAvgTotalAmount().subtract((BigDecimal)cost[0]));
				inWip.setStdTotalAmount(inWip.getStdTotalAmount().subtract((BigDecimal)cost[1]));
				inWip.setIssuedQty(inWip.getIssuedQty().subtract((BigDecimal)cost[2]));
				// The avgCost projected by the query is replaced here with the value CommonUtil
				// gives for the part key and partFrom. The returned average cost therefore need
				// not match pti.cost for the issued rows.
				inWip.setAvgCost(CommonUtil.getAvgCost(new PartPK(inWip.getPartNumber(), inWip.getPartType()), inWip.getPartFrom(), getSystem()));
		
				// Only lines with a non-zero remaining average amount are returned. A page can
				// therefore hold fewer than maxLength rows even when more data exists beyond it.
				if(inWip.getAvgTotalAmount().compareTo(BigDecimal.ZERO) !=0){
					result.add(inWip);
				}
			}
		}
		return result;
	}


	public int getWorkOrderItemIssuedListCount(String monthYear) throws DBAccessException{
		AccountGLDao glDao = new AccountGLDao(getBB2Account());
		Date startDate = glDao.getMonthFirstDate(monthYear);
		Date endDate = glDao.getMonthEndDate(monthYear);
		String hql = "select woi.pk.workOrderNumber as workOrderNumber, woi.pk.workOrderItemNumber as workOrderItemNumber, " +
		"wois.pk.itemNumber as itemNumber, " +
		"sum(pti.qtyIssued*wois.cost) as avgTotalAmount,  " +
		"sum(pti.qtyIssued*pti.stdCost) as stdTotalAmount " +
		" from WorkOrder wo, WorkOrderItem woi,WorkOrderItemIssue wois,PartIssued pti "+
		" where wo.workOrderNumber = woi.pk.workOrderNumber " +
		" and woi.pk.workOrderNumber = wois.pk.workOrderNumber " +
		"and woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber " +
		" and pti.workOrderNumber = wois.pk.workOrderNumber " +
		"and pti.workOrderItemNumber = wois.pk.workOrderItemNumber " +
		" and pti.partNumber = wois.partNumber " +
		" and pti.partType = wois.partType " +
		" and pti.partFrom = wois.partFrom " +
		" and pti.dateIssued between :FROMDATE and :TODATE "+
		" and wo.useWip = 1 and wois.issueQuantity != 0";
		
		HashMap map = new HashMap();
		map.put("FROMDATE", startDate);
		map.put("TODATE", endDate);
		
		
		hql += " group by wois.pk.workOrderNumber,wois.pk.workOrderItemNumber,wois.pk.itemNumber order by woi.pk.workOrderNumber asc";
		
		// Every group is loaded without paging, and one extra detail query runs per group, so the
		// cost grows with the number of issue lines in the month.
		List list = query(hql, map);
		if(list != null && list.size()>0){
			Iterator it = list.iterator();
			while(it.hasNext()){
				Object[] items = (Object[])it.next();
				String workOrderNumber = (String)items[0];
				String workOrderItemNumber = (String)items[1];
				Short itemNumber = (Short)items[2];
				Object[] cost = getWorkOrderPartDetailIssuedCost(workOrderNumber, workOrderItemNumber, itemNumber);
				BigDecimal avgCost = (BigDecimal)items[3];
				BigDecimal stdCost = (BigDecimal)items[4];
				// This mirrors the zero-amount filter in findWorkOrderItemIssuedList, so the count
				// matches the number of rows that method keeps. Only the average amount decides
				// this; stdCost is read but never tested.
				if(avgCost.subtract((BigDecimal)cost[0]).compareTo(BigDecimal.ZERO) == 0){
					it.remove();
				}
			}
		}
		// The size is taken after the removals above, so it counts only the surviving groups.
		return list.size();
	}


	/**
	 * Per-currency totals of WIP part detail costs issued within the month, converted the same way
	 * as getWorkOrderItemPartIssuedTotal. This lets the two be subtracted in a common unit.
	 */
	private BB2DoubleCost getWorkOrderPartDetailIssuedCost(String monthYear) throws DBAccessException {
		AccountGLDao glDao = new AccountGLDao(getBB2Account());
		Date startDate = glDao.getMonthFirstDate(monthYear);
		Date endDate = glDao.getMonthEndDate(monthYear);
		String hql = 	"select wo.currency,sum(woip.woisCost) as avgTotalCost, "+
						" sum(woip.woisStdCost) as stdTotalCost " +
						" from WorkOrderItemPartDetailInWip woip,WorkOrder wo" +
						" where woip.workOrderNumber = wo.workOrderNumber and woip.dateIssued " +
						" between :FROMDATE and :TODATE";
		HashMap map = new HashMap();
		map.put("FROMDATE", startDate);
		map.put("TODATE", endDate);
		hql += " group by wo.currency ";
		List list  = query(hql,map);
		BB2DoubleCost result = new BB2DoubleCost();
		BigDecimal avgTotalAmount = BigDecimal.ZERO;
		BigDecimal stdTotalAmount = BigDecimal.ZERO;
		if(list != null && list.size()>0){
			Iterator iter = list.iterator();
			while(iter.hasNext()){
				Object[] item = (Object[])iter.next();
				BigDecimal avgCost = BigDecimal.ZERO;
				BigDecimal stdCost = BigDecimal.ZERO;
				if(item[1] != null){
					avgCost = new BigDecimal(item[1].toString());
				}
				if(item[2] != null){
					stdCost = new BigDecimal(item[2].toString());
				}
				String currency = (String)item[0];
				// A row with a blank currency adds nothing to either total. A null currency would
				// throw on trim().
				if(!(currency.trim().equalsIgnoreCase(""))){
					// The rate is taken for the current date, not for the month being reported, so
					// the same month can give different totals on different days.
					BigDecimal exchanged = CommonUtil.getCurrencyExchangeRate(new Date(), currency, getBB2Account());
					// The amount is divided by the rate at scale 4, using the rounding mode passed
					// as 4 to BigDecimal.divide. For example, 1000 divided by a rate of 7.8 gives
					// 128.2051.
					avgTotalAmount = avgTotalAmount.add(avgCost.divide(exchanged,4));
					stdTotalAmount = stdTotalAmount.add(stdCost.divide(exchanged,4));
				}
				
			}
		}
		result.setAvgAmount(avgTotalAmount);
		result.setStdAmount(stdTotalAmount);
		return result;
	}



	/**
	 * Sums the cost, standard cost and quantity already booked in WIP part details for one issue
	 * line. Returns a three-element array in the order avg, std, qty, with each element
	 * BigDecimal.ZERO when no rows match, because SUM over no rows yields null.
	 */
	private Object[] getWorkOrderPartDetailIssuedCost(String workOrderNumber,String workOrderItemNumber, Short itemNumber) throws DBAccessException {
		String hql = " select sum(woip.woisCost) as avgTotalCost,  " +
				" sum(woip.woisStdCost) as stdTotalCost, " +
				" sum(woip.qtyInWip) as qty " +
				" from WorkOrderItemPartDetailInWip woip " +
				" where woip.workOrderNumber = :WORKORDERNUMBER " +
				" and woip.workOrderItemNumber = :WORKORDERITEMNUMBER " +
				" and woip.itemNumber = :ITEMNUMBER ";
		HashMap map = new HashMap();
		map.put("WORKORDERNUMBER", workOrderNumber);
		map.put("WORKORDERITEMNUMBER", workOrderItemNumber);
		map.put("ITEMNUMBER", itemNumber);
		Object[] result = new Object[3];
		// An aggregate query without group by returns exactly one row, so objs itself is never
		// null here. Only its elements can be null.
		Object[] objs = (Object[])queryObject(hql, map);
		BigDecimal avgCost = BigDecimal.ZERO;
		BigDecimal stdCost = BigDecimal.ZERO;
		BigDecimal qty = BigDecimal.ZERO;
		if(objs[0]!= null){
			// The value is rebuilt from its string form, so whatever numeric type the sum returns
			// becomes a BigDecimal.
			avgCost = new BigDecimal(objs[0].toString());
		}
		if(objs[1]!= null){
			stdCost = new BigDecimal(objs[1].toString());
		}
		if(objs[2]!= null){
			qty = new BigDecimal(objs[2].toString());
		}
		result[0] = avgCost;
		result[1] = stdCost;
		result[2] = qty;
		return result;
	}


	/**
	 * Month total of issued part cost for WIP work orders, converted per currency and net of what
	 * is already in WIP part details. The result can be negative if the details exceed the issued
	 * amounts.
	 */
	public BB2DoubleCost getWorkOrderItemPartIssuedTotal(String monthYear) throws DBAccessException {
		AccountGLDao glDao = new AccountGLDao(getBB2Account());
		Date startDate = glDao.getMonthFirstDate(monthYear);
		Date endDate = glDao.getMonthEndDate(monthYear);
		String hql = "select  wo.currency as currency, " +
				" sum(pti.qtyIssued*wois.cost) as avgTotalAmount,  " +
				"sum(pti.qtyIssued*pti.stdCost) as stdTotalAmount " +
				" from WorkOrder wo, WorkOrderItem woi,WorkOrderItemIssue wois,PartIssued pti "+
				" where wo.workOrderNumber = woi.pk.workOrderNumber " +
				" and woi.pk.workOrderNumber = wois.pk.workOrderNumber " +
				"and woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber " +
				" and pti.workOrderNumber = wois.pk.workOrderNumber " +
				"and pti.workOrderItemNumber = wois.pk.workOrderItemNumber " +
				" and pti.partNumber = wois.partNumber " +
				" and pti.partType = wois.partType " +
				" and pti.partFrom = wois.partFrom " +
				" and pti.dateIssued between :FROMDATE and :TODATE "+
				" and wo.useWip = 1 and wois.issueQuantity != 0";
		
		HashMap map = new HashMap();
		map.put("FROMDATE", startDate);
		map.put("TODATE", endDate);
		hql += " group by wo.currency ";
		List list = query(hql, map);
		BB2DoubleCost result = new BB2DoubleCost();
		BigDecimal avgTotalAmount = BigDecimal.ZERO;
		BigDecimal stdTotalAmount = BigDecimal.ZERO;
		if(list != null && list.size()>0){
			Iterator iter = list.iterator();
			while(iter.hasNext()){
				Object[] item = (Object[])iter.next();
				BigDecimal avgCost = BigDecimal.ZERO;
				BigDecimal stdCost = BigDecimal.ZERO;
				if(item[1] != null){
					avgCost = new BigDecimal(item[1].toString());
				}
				if(item[2] != null){
					stdCost = new BigDecimal(item[2].toString());
				}
				String currency = (String)item[0];
				if(!(currency.trim().equalsIgnoreCase(""))){
					BigDecimal exchanged = CommonUtil.getCurrencyExchangeRate(new Date(), currency, getBB2Account());
					avgTotalAmount = avgTotalAmount.add(avgCost.divide(exchanged,4));
					stdTotalAmount = stdTotalAmount.add(stdCost.divide(exchanged,4));
				}
				
			}
		}
		// net of the amounts already booked into WIP part details for the month
		BB2DoubleCost cost = getWorkOrderPartDetailIssuedCost(monthYear);
		// Both sides are converted with today's rates at scale 4, so the difference is consistent
		// only within a single call.
		result.setAvgAmount(avgTotalAmount.subtract(cost.getAvgAmount()));
		result.setStdAmount(stdTotalAmount.subtract(cost.getStdAmount()));
		return result;
	}


	/**
	 * Each detail is added on its own with a null key. A null or empty list does nothing.
	 */
	public void addWorkOrderPartDetailInWips(List<WorkOrderItemPartDetailInWip> list) throws DBAccessException {
		if(list != null && list.size()>0){
			for(WorkOrderItemPartDetailInWip wip : list){
				add(wip, null);
			}
		}
	}


	public WorkOrderItemTimeDetailVO addWorkOrderItemTimeDetail(WorkOrderItemTimeDetailVO vo) throws DBAccessException {
		
		WorkOrderItemTimeDetail po = (WorkOrderItemTimeDetail) PVFactory.getInstance().getPO(vo);
		// The key passed to add is the entity's own ii value.
		WorkOrderItemTimeDetail  result = (WorkOrderItemTimeDetail) add(po, po.getIi());
	
		return (WorkOrderItemTimeDetailVO)PVFactory.getInstance().getVO(result);
	}


	public WorkOrderItemTimeDetail addWorkOrderItemTimeDetailPo(WorkOrderItemTimeDetail po) throws DBAccessException {
		return (WorkOrderItemTimeDetail) add(po, po.getIi());
	}


	public void updateWorkOrderItemTimeDetail(WorkOrderItemTimeDetailVO  vo ) throws DBAccessException {
	    WorkOrderItemTimeDetail po = (WorkOrderItemTimeDetail) PVFactory.getInstance().getPO(vo);
	    update(po);
	}

	public WorkOrderItemTimeDetailVO getWorkOrderItemTimeDetailByPk(Long pk) throws DBAccessException {
	   WorkOrderItemTimeDetailVO vo = (WorkOrderItemTimeDetailVO)findByPk(WorkOrderItemTimeDetail.class, pk);
	   return vo;
	}

	public void deleteWorkOrderItemTimeDetail(Long pk) throws DBAccessException{
		deletePO(WorkOrderItemTimeDetail.class, pk);
	}


	public boolean isWorkOrderItemTimeDetailExist(Long pk) throws DBAccessException {
		// Existence is checked by ii, the same value addWorkOrderItemTimeDetail passes as the key.
		String hql = "select count(*) from WorkOrderItemTimeDetail detail  where detail.ii = :PART";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("PART", pk);
		return isExist(hql, map);
	}


	public boolean isWorkOrderItemTimeDetailExist(Long pk, String wc) throws DBAccessException {
		String hql = "select count(*) from WorkOrderItemTimeDetail detail  where detail.ii = :PART and detail.workCenter = :WC ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("PART", pk);
		map.put("WC", wc);
		return isExist(hql, map);
	}

}
