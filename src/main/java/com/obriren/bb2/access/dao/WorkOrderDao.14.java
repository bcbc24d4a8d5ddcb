package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.WorkOrderItem;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BillItemOnHandWithPartInfoResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MasterWorkOrderTreeItemResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkCenterRunTimeAgent;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemReviewCostResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Data access for work orders and their items, built on the query helpers of BaseDao; every method
 * reports database failures as DBAccessException.
 */
public class WorkOrderDao extends BaseDao{
    /**
     * Counts the open routing steps at one work center by filling a temporary table wo_load and
     * counting its rows. The work center must be non-null, since it is trimmed and upper-cased. A
     * null from or to date leaves that end of the delivery range open.
     */
    public int getWorkCenterRunTimeListResultsCount(WorkCenterRunTimeAgent agent) throws DBAccessException{
		String sql = "";
		java.sql.Date from = null;
		java.sql.Date to = null;
		// Drops any wo_load left by an earlier call on the same connection, so the create below
		// does not fail.
		sql = "drop table if exists `wo_load`;";
		updateBySql(sql);
		// The primary key on (wo, wi, seq) is what lets the later "insert ignore" skip steps
		// already loaded from wo_wi, so each step is counted once.
		sql = "create temporary table wo_load (primary key(wo,wi,seq)) ";
		// Average hours and setup fall back to the estimates when the average is 0. For example, 5
		// open units (qty 8, asm 3) with avg_hrs 0 and est_hrs 1.5 give sumHrs 7.5.
		sql += "SELECT woi.wo, woi.wi, woi.pn, woi.pa, woi.pn_from, woi.description, wo.id, wo_wi.seq, wo_wi.wc, woi.delivery, woi.qty-woi.asm AS qty, IF(wo_wi.avg_hrs=0,wo_wi.est_hrs,wo_wi.avg_hrs) as avgHours, ";
		sql += "IF(wo_wi.avg_setup=0,wo_wi.est_setup,wo_wi.avg_setup) as avgSetup, (woi.qty-woi.asm)*IF(wo_wi.avg_hrs=0,wo_wi.est_hrs,wo_wi.avg_hrs) as sumHrs, (woi.qty-woi.asm)*IF(wo_wi.avg_setup=0,wo_wi.est_setup,wo_wi.avg_setup) as sumsetup, IF(wo_wi.finished=0,'','Y') AS fini ";
		sql += "FROM wo_wi, woi, wo where wo_wi.wc= :WC and wo.wo=woi.wo ";
		sql += " and woi.set_id=wo_wi.set_id and woi.wo=wo_wi.wo and woi.wi=wo_wi.wi ";
		sql += " and woi.pn=wo_wi.pn and woi.pa=wo_wi.pa and woi.pn_from=wo_wi.pn_from ";		
		// Only OPEN items that still have quantity left to assemble (qty > asm) count as load.
		sql += " and woi.status='"+"OPEN" +"' ";
		sql += " and woi.qty>woi.asm ";
		if(agent.getFromDate()!=null){
			from = new java.sql.Date(agent.getFromDate().getTime());
		}
		if(agent.getToDate()!=null){
			to = new java.sql.Date(agent.getToDate().getTime());
		}
		HashMap map = new HashMap();
		map.put("WC", agent.getWorkCenter().trim().toUpperCase());
		if(from !=null && to != null){
			sql += " and woi.delivery BETWEEN :FROM AND :TO";
			map.put("FROM", from);
			map.put("TO", to);
		}else if(from ==null && to != null){
			sql += " and woi.delivery <= :TO ";
			map.put("TO", to);
		}else if(from != null && to == null){
			sql += " and woi.delivery >= :FROM";
			map.put("FROM", from);
		}
		sql += " order by woi.delivery, woi.wo, woi.wi, wo_wi.seq asc ";
		// The order by here does not change the row count; the create step runs first, so its
		// wo_wi rows take precedence over the wi rows below.
		updateBySql(sql,map);
		//insert
		sql = "insert ignore into wo_load ";
		sql += "SELECT woi.wo, woi.wi, woi.pn, woi.pa, woi.pn_from, woi.description, wo.id, wi.seq, wi.wc, woi.delivery, woi.qty-woi.asm AS qty, IF(wi.avg_hrs=0,wi.est_hrs,wi.avg_hrs) as avgHours, ";
		sql += "IF(wi.avg_setup=0,wi.est_setup,wi.avg_setup) as avgSetup, (woi.qty-woi.asm)*IF(wi.avg_hrs=0,wi.est_hrs,wi.avg_hrs) as sumHrs, (woi.qty-woi.asm)*IF(wi.avg_setup=0,wi.est_setup,wi.avg_setup) as sumsetup, '' AS fini ";
		sql += "FROM wi, woi, wo where wi.wc= :WC and wo.wo=woi.wo ";
		sql += " and (woi.set_id=wi.set_id or (woi.set_id='' and wi.set_id='01')) and woi.pn=wi.pn and woi.pa=wi.pa and woi.pn_from=wi.pn_from ";		
		sql += " and woi.status='"+"OPEN" +"' ";
		sql += " and woi.qty>woi.asm ";
		// A new map is built because the parameters must match the placeholders of this statement
		// only.
		map = new HashMap();
		map.put("WC", agent.getWorkCenter().trim().toUpperCase());
		if(from !=null && to != null){
			sql += " and woi.delivery BETWEEN :FROM AND :TO ";
			map.put("FROM", from);
			map.put("TO", to);
		}else if(from ==null && to != null){
			sql += " and woi.delivery <= :TO ";
			map.put("TO", to);
		}else if(from != null && to == null){
			sql += " and woi.delivery >= :FROM ";
			map.put("FROM", from);
		}
		sql += " order by woi.delivery, woi.wo, woi.wi, wi.seq asc ";
		updateBySql(sql,map);
		sql = "select count(*) from wo_load";
		int count = getSqlCount(sql, null, false);
		//clean table
		sql = "drop table wo_load";
		updateBySql(sql);
		return count;
	}
    /**
     * Writes referenceDoc2 on the item matching the given wo and wi. If no row matches, nothing
     * changes.
     */
    public void setRefDoc2(WorkOrderItemPK itemPk, String refdoc2) throws DBAccessException{
		String hql = " update WorkOrderItem set referenceDoc2=:REFDOC where wo=:WO and wi=:WI ";
		HashMap map = new HashMap();
		map.put("WO", itemPk.getWorkOrderNumber());
		map.put("WI", itemPk.getWorkOrderItemNumber());
		map.put("REFDOC", refdoc2);
		update(hql,map);
	}
	/*==============================================
	 *  For Work Order Maintenance
	 *==============================================*/
	public String getWorkOrderItemDescription(WorkOrderItemPK itemPk) throws DBAccessException{
		String hql = "select woi.description from WorkOrderItem woi " 
		+" where woi.pk.workOrderNumber = :WO_NUM "
		+" and woi.pk.workOrderItemNumber = :WOI_NUM ";
		HashMap map = new HashMap();
		map.put("WO_NUM", itemPk.getWorkOrderNumber());
		map.put("WOI_NUM", itemPk.getWorkOrderItemNumber());
		// A missing item or a null description both come back as an empty string, never null.
		String result = (String)queryObject(hql, map);
		if(result == null)
			result = "";
		return result;	
	}
	/**
	 * Marks the item's manufacturing status as RUN. An unknown key is ignored without error.
	 */
	public void setWorkOrderItemRuning(WorkOrderItemPK itemPk) throws DBAccessException{
		WorkOrderItem po = this.getWorkOrderItemPoById(itemPk);
		if(po == null)
			return;
		po.setMfgStatus("RUN");
		updateWorkOrderItemPo(po);
		
	}
	/*==============================================
	 *  For Work Order Item Review Cost
	 *==============================================*/
	private List<WorkOrderItemReviewCostResult> findWorkOrderItemReviewCostResults(String woLike, String vendorID, String pnLike, boolean unReviewed, String reviewedBy, 
			Date fromDate,Date toDate, int firstIndex, int maxLength) throws DBAccessException{
		List<WorkOrderItemReviewCostResult> result = new ArrayList<WorkOrderItemReviewCostResult>();
		String hql = "select wo.vendorId as vendorId, woi.pk as pk, woi.partNumber as partNumber, woi.partType as partType, woi.partFrom as partFrom," +
				"woi.overPercent as overPercent, woi.quantity as quantity, woi.quantityAsm as quantityAsm, woi.description as description, woi.startDate as startDate, woi.dateRequired as dateRequired, "+
				" woi.reviewedDate as reviewedDate, woi.reviewedBy as reviewedBy, woi.reviewDescription as reviewDescription, woi.originalCost as originalCost, woi.status as status "+
				" from WorkOrder wo, WorkOrderItem woi where wo.workOrderNumber=woi.pk.workOrderNumber and woi.costAlarm=1 ";
		HashMap<String,Object> map = new HashMap<String,Object>();
		if(woLike!=null && !"".equals(woLike.trim())){
			hql += " and wo.workOrderNumber like :WO ";
			// Filters use prefix matching: the value is bound with a trailing % and is not
			// trimmed, even though the blank check trims it.
			map.put("WO",woLike+"%");
		}
		if(vendorID!=null && !"".equals(vendorID.trim())){
			hql += " and wo.vendorId like :VID ";
			map.put("VID",vendorID+"%");
		}
		if(pnLike!=null && !"".equals(pnLike.trim())){
			hql += " and woi.partNumber like :PN ";
			map.put("PN",pnLike+"%");
		}
		if(unReviewed){
			if(fromDate!=null){
				hql += " and woi.startDate >= :FDATE ";
				// Range ends are widened to the start and the end of their days, so a one-day
				// range covers that whole day.
				map.put("FDATE",new java.sql.Date(BB2Util.getDateWithMinTime(fromDate).getTime()));	
			}
			if(toDate!=null){
				hql += " and woi.startDate <= :TDATE ";
				map.put("TDATE",new java.sql.Date(BB2Util.getDateWithMaxTime(toDate).getTime()));			
			}
		}else{
			if(reviewedBy!=null && !"".equals(reviewedBy.trim())){
				hql += " and woi.reviewedBy like :REVIEWOR ";
				map.put("REVIEWOR",reviewedBy+"%");
			}
			if(fromDate!=null){
				hql += " and woi.reviewedDate >= :FDATE ";
				// reviewedDate is bound as a Timestamp rather than a Date so that the time of day
				// is kept in the comparison.
				map.put("FDATE",new java.sql.Timestamp(BB2Util.getDateWithMinTime(fromDate).getTime()));
			}
			if(toDate!=null){
				hql += " and woi.reviewedDate <= :TDATE ";
				map.put("TDATE",new java.sql.Timestamp(BB2Util.getDateWithMaxTime(toDate).getTime()));
			}
		}
		hql+=" order by wo.workOrderNumber ";
		List<WorkOrderItemReviewCostResult> list = 
			findByHqlTransformer(hql, map,WorkOrderItemReviewCostResult.class, firstIndex,maxLength);
		if(!list.isEmpty()){
			for(WorkOrderItemReviewCostResult i:list){
			    // overPercent is a percentage. With originalCost 10 and overPercent 5,
			    // varianceCost is 10 × 0.05 = 0.5000. A null originalCost or overPercent throws
			    // here.
			    i.setVarianceCost(i.getOriginalCost().multiply(i.getOverPercent().movePointLeft(2)).setScale(4, BigDecimal.ROUND_HALF_UP));
			    i.setSumCost(getSumIssuedCost(i.getPk()).setScale(2,BigDecimal.ROUND_HALF_UP));
			    // The control cost is quantity × (unit cost + variance); for example 4 × 10.5 =
			    // 42.00. diffCost is the issued cost over that limit, so a negative value means
			    // under budget.
			    i.setTotControlCost(i.getQuantity().multiply(i.getOriginalCost().add(i.getVarianceCost())).setScale(2,BigDecimal.ROUND_HALF_UP));
			    i.setDiffCost(i.getSumCost().subtract(i.getTotControlCost()));   
			    result.add(i);
			}
		}
		return result;
	}
	/**
	 * Count for the search above, using the same filters and no ordering.
	 */
	private int getWorkOrderItemReviewCostResultsCount(String woLike, String vendorID, String pnLike, boolean unReviewed, String reviewedBy, 
			Date fromDate,Date toDate) throws DBAccessException{
		String hql = "select count(*) from WorkOrder wo, WorkOrderItem woi where wo.workOrderNumber=woi.pk.workOrderNumber and woi.costAlarm=1 ";
		HashMap<String,Object> map = new HashMap<String,Object>();
		if(woLike!=null && !"".equals(woLike.trim())){
			hql += " and wo.workOrderNumber like :WO ";
			map.put("WO",woLike+"%");
		}
		if(vendorID!=null && !"".equals(vendorID.trim())){
			hql += " and wo.vendorId like :VID ";
			map.put("VID",vendorID+"%");
		}
		if(pnLike!=null && !"".equals(pnLike.trim())){
			hql += " and woi.partNumber like :PN ";
			map.put("PN",pnLike+"%");
		}
		if(unReviewed){
			if(fromDate!=null){
				hql += " and woi.startDate >= :FDATE ";
				map.put("FDATE",new java.sql.Date(BB2Util.getDateWithMinTime(fromDate).getTime()));	
			}
			if(toDate!=null){
				hql += " and woi.startDate <= :TDATE ";
				map.put("TDATE",new java.sql.Date(BB2Util.getDateWithMaxTime(toDate).getTime()));			
			}
		}else{
			if(reviewedBy!=null && !"".equals(reviewedBy.trim())){
				hql += " and woi.reviewedBy like :REVIEWOR ";
				map.put("REVIEWOR",reviewedBy+"%");
			}
			if(fromDate!=null){
				hql += " and woi.reviewedDate >= :FDATE ";
				map.put("FDATE",new java.sql.Timestamp(BB2Util.getDateWithMinTime(fromDate).getTime()));
			}
			if(toDate!=null){
				hql += " and woi.reviewedDate <= :TDATE ";
				map.put("TDATE",new java.sql.Timestamp(BB2Util.getDateWithMaxTime(toDate).getTime()));
			}
		}
		return getCount(hql,map);	
	}
	public List<WorkOrderItemReviewCostResult> findWorkOrderItemReviewCostResults(
			String woLike, String vendorID, String pnLike, 
			String reviewedBy, Date fromDate, Date toDate, int firstIndex,
			int maxLength) throws DBAccessException {
		return findWorkOrderItemReviewCostResults(woLike, vendorID,
				pnLike, false, reviewedBy, fromDate, toDate, firstIndex,
				maxLength);
	}
	public int getWorkOrderItemReviewCostResultsCount(
			String woLike, String vendorID, String pnLike,
			String reviewedBy, Date fromDate, Date toDate)
			throws DBAccessException {
		return getWorkOrderItemReviewCostResultsCount(woLike, vendorID,
				pnLike, false, reviewedBy, fromDate, toDate);
	}

	public List<WorkOrderItemReviewCostResult> findNotReviewedWorkOrderItemReviewCostResults(
			String woLike, String vendorID, String pnLike, Date fromDate,
			Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		return findWorkOrderItemReviewCostResults(woLike, vendorID,
				pnLike, true, null, fromDate, toDate, firstIndex,
				maxLength);
	}
	public int getNotReviewedWorkOrderItemReviewCostResultsCount(
			String woLike, String vendorID, String pnLike, Date fromDate,
			Date toDate) throws DBAccessException {
		return getWorkOrderItemReviewCostResultsCount(woLike, vendorID,
				pnLike, true, null, fromDate, toDate);	
	}
	/*==============================================
	 *  For Make Master Work Order
	 *==============================================*/
	public List<MasterWorkOrderTreeItemResult> getMasterWorkOrderTreeItem(
			BillPK billPk, WorkOrderItemPK woItemPk, BigDecimal qty, boolean includeOrphaned, String languageCode)
			throws DBAccessException {
		List result = new ArrayList();
		List<BillItemOnHandWithPartInfoResult> tempresult = 
				new BillDao(getBB2Account()).findBillItemOnHandWithPartInfoByBillPk(billPk, languageCode, false);
		if(tempresult == null || tempresult.size() == 0)
			return null;
		BigDecimal itemQty = (qty != null && qty.compareTo(BigDecimal.ZERO) > 0)? qty : BigDecimal.ONE;
		int ii = 0;
		String[] bomParts = new String[tempresult.size()];
		for( BillItemOnHandWithPartInfoResult item : tempresult ){
			MasterWorkOrderTreeItemResult resultItem = new MasterWorkOrderTreeItemResult(item);
			// Bill parts are always looked up with partFrom "INVENTORY"; setups for the same part
			// from another source are not counted for this node.
			BB2Part bb2Part = new BB2Part(item.getPartPk().getPartNumber(),item.getPartPk().getPartType(), "INVENTORY");
			BigDecimal[] timeDetail = getWorkOrderTimeDetailInfoForMasterWorkOrder(woItemPk,bb2Part);
			// timeDetail[0] is the number of matching setup rows. Any setup row at all marks the
			// part as already set up.
			resultItem.setAlreadySetup( timeDetail[0].compareTo(BigDecimal.ZERO) != 0 );
			resultItem.setSetupQty(timeDetail[1]);
			resultItem.setIssuedQty(timeDetail[2]);
			// Order quantity is what was set up but not yet issued; for example, 10 set up and 4
			// issued gives 6.
			resultItem.setOrderQty(resultItem.getSetupQty().subtract(resultItem.getIssuedQty()));
			resultItem.setOrphan(false);
			resultItem.setPartQuantity(resultItem.getPartQuantity().multiply(itemQty).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.add(resultItem);
			bomParts[ii] = bb2Part.getPartNumber(); ii++;
		}
		//orphan setups
		if(includeOrphaned){
			List orphanedItem = findOrphanSetupItem(woItemPk,bomParts,languageCode);
			if(orphanedItem!=null && orphanedItem.size()>0)
				result.addAll(orphanedItem);
		}
		return result;
	}
	/**
	 * Returns issue setups on this work order item whose part number is not in bomParts, grouped
	 * by part number and type. These are marked as orphans and as already set up. Matching is by
	 * part number only, so a bill part of another type is still excluded.
	 */
	private List<MasterWorkOrderTreeItemResult> findOrphanSetupItem(WorkOrderItemPK woItemPk, String[] bomParts, String languageCode) 
		throws DBAccessException{
		List<MasterWorkOrderTreeItemResult> result = new ArrayList<MasterWorkOrderTreeItemResult>();
		String hql = "select wois.partNumber, wois.partType,  wois.partFrom,  wois.modelNumber,  ps.revision,  pd.description,  sum(wois.quantity) as setupQty,  sum(wois.issueQuantity) as issuQty, "+
			" pt.onhand,  pt.onDemandQty,  pt.onOrderQty,  pt.workInProcessQty,  pt.shipInProcessQty,  pt.shipInTransactionQty,  ps.bill,  ps.wi,  ps.hold,  ps.drawing,  ps.traceable,  "+
			" ps.traceableLevel,  ps.partUnit,  ps.description from WorkOrderItemIssue wois, Part ps left join ps.partInventory pt left join ps.multiLanguage pd"+
			" with pd.pk.languageCode = :LANGUAGE_CODE"+
			" where wois.partNumber = ps.pk.partNumber  and wois.partType  = ps.pk.partType"+
			" and wois.pk.workOrderNumber = :WO_NUMBER"+
			" and wois.pk.workOrderItemNumber = :WOI_NUMBER"+
			" and wois.partNumber not in (:PART_NO)"+
			" group by wois.partNumber, wois.partType ";
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("LANGUAGE_CODE", languageCode);
		map.put("WO_NUMBER", woItemPk.getWorkOrderNumber());
		map.put("WOI_NUMBER", woItemPk.getWorkOrderItemNumber());
		// bomParts is never empty here, because the caller returns early when the bill has no
		// items.
		map.put("PART_NO", bomParts);
		List temp = query(hql,map);
		if( temp != null && temp.size()>0 ){
			Iterator iter = temp.iterator();
			while(iter.hasNext()){
				Object[] element = (Object[])iter.next();
				String pn = (String)element[0];
				String pa = (String)element[1];
				String mn = (String)element[3];
				String rv = (String)element[4];
				String pdDescription = (String)element[5];
				// The sums are converted through toString because the numeric type of the
				// aggregates depends on the mapping.
				BigDecimal setupQty = new BigDecimal(element[6].toString());
				BigDecimal issuQty = new BigDecimal(element[7].toString());
				BigDecimal onhand = (BigDecimal)element[8];
				BigDecimal onDemand = (BigDecimal)element[9];
				BigDecimal onOrder = (BigDecimal)element[10];
				BigDecimal wip = (BigDecimal)element[11];
				BigDecimal sip = (BigDecimal)element[12];
				BigDecimal sit = (BigDecimal)element[13];
				String bill = (String)element[14];
				String wi = (String)element[15];
				String hold = (String)element[16];
				String drawing = (String)element[17];
				String traceable = (String)element[18];
				Byte traceableLevel = (Byte)element[19];
				String unit = (String)element[20];
				String description = (String)element[21];

				MasterWorkOrderTreeItemResult resultItem = new MasterWorkOrderTreeItemResult();
				resultItem.setPartPk(new PartPK(pn,pa));
				resultItem.setModelNumber(mn);
				resultItem.setRevision(rv);
				// The description for the requested language wins over the part's own description
				// unless it is null or blank.
				description = pdDescription != null && !pdDescription.trim().equalsIgnoreCase("")?pdDescription:description;
				resultItem.setDescription(description);
				resultItem.setSetupQty(setupQty);
				resultItem.setIssuedQty(issuQty);
				
				resultItem.setOnhand(onhand);
				resultItem.setOndemand(onDemand);
				resultItem.setOnorder(onOrder);
				resultItem.setInWip(wip);
				resultItem.setInSip(sip);
				resultItem.setInSit(sit);

				resultItem.setBill(bill);
				resultItem.setWi(wi);
				resultItem.setHold(hold);
				resultItem.setDrawing(drawing);
				resultItem.setTraceable(traceable);
				resultItem.setTraceableLevel(traceableLevel);
				resultItem.setPartUnit(unit);
				//orphan
				resultItem.setAlreadySetup(true);
				resultItem.setOrphan(true);
				resultItem.setOrderQty(resultItem.getSetupQty().subtract(resultItem.getIssuedQty()));
				
				result.add(resultItem);
			}
		}
		return result;
	}
	
	/**
	 * Returns {row count, setup quantity sum, issued quantity sum} for one part on one work order
	 * item. Each value is 0 when no rows match. If the query returns no rows, all three entries
	 * are null.
	 */
	private BigDecimal[] getWorkOrderTimeDetailInfoForMasterWorkOrder(WorkOrderItemPK woItemPk, BB2Part bb2Part) throws DBAccessException {
		String hql = "select count(wois.partNumber) as nn,  sum(wois.quantity) as setupQty,  sum(wois.issueQuantity) as issuQty from WorkOrderItemIssue wois "+
		" where wois.pk.workOrderNumber = :WO_NUMBER"+
		" and wois.pk.workOrderItemNumber = :WOI_NUMBER"+
		" and wois.partNumber = :PN  and wois.partType = :PA  and wois.partFrom = :PN_FROM ";
		HashMap map = new HashMap();
		map.put("WO_NUMBER", woItemPk.getWorkOrderNumber());
		map.put("WOI_NUMBER", woItemPk.getWorkOrderItemNumber());
		map.put("PN", bb2Part.getPartNumber());
		map.put("PA", bb2Part.getPartType());
		map.put("PN_FROM", bb2Part.getPartFrom());
		BigDecimal[] result = new BigDecimal[3];
		List list = query(hql, map);
		if(list == null || list.size() <= 0)
			return result;
		Object[] resultItem = (Object[])list.get(0);
		
		BigDecimal count = BigDecimal.ZERO;
		BigDecimal setupQty = BigDecimal.ZERO;
		BigDecimal issueQty = BigDecimal.ZERO;
		if( resultItem[0] != null )
			count = new BigDecimal(resultItem[0].toString());
		if( resultItem[1] != null )
			setupQty = new BigDecimal(resultItem[1].toString());
		if( resultItem[2] != null )
			issueQty = new BigDecimal(resultItem[2].toString());
		result[0] = count;
		result[1] = setupQty;
		result[2] = issueQty;
		return result;
	}
}
