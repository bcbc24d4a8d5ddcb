package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PartInventory;
import com.obriren.bb2.access.po.ToolInventory;
import com.obriren.bb2.access.po.WorkOrderItem;
import com.obriren.bb2.access.po.WorkOrderItemIssue;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartInventoryResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WOItemCostControlAgent;
import com.obriren.bb2.common.WorkOrderItemIssuePK;
import com.obriren.bb2.common.WorkOrderItemIssueVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemPartDetailItemResult;
import com.obriren.bb2.common.WorkOrderItemPartDetailResult;
import com.obriren.bb2.common.WorkOrderItemVO;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * DAO for work order items and their issue lines. Queries are keyed by work order number, work
 * order item number and, for issue lines, the issue item number.
 */
public class WorkOrderDao extends BaseDao{

	public void alarmWorkOrderItemCost(WorkOrderItemPK pk) throws DBAccessException {
		WorkOrderItem po = getWorkOrderItemPoById(pk);
		
		// Items with no row, NOT APPROVED or CANCELLED are left alone. Nothing is changed or saved
		// for them.
		if(po == null || "NOT APPROVED".equals(po.getStatus()) || "CANCELLED".equals(po.getStatus())) {
			
		} else {
				// A reviewed item has both a reviewed date and a non-blank reviewer. Its cost
				// alarm is frozen and never recomputed or saved here.
				if(po.getReviewedDate()!=null && po.getReviewedBy()!=null && !"".equals(po.getReviewedBy().trim())){
					//This item has been handled by reviewer! don't need check it anymore.
				} else {
					if(po.getQuantity().compareTo(BigDecimal.ZERO)<=0){
						
					} 
					else {
							// Items with no positive original cost, part number "NA" or source
							// "TOOL ROOM" keep their current alarm and are not saved. This is the
							// same exclusion set used by getWOItemCostControlAgent.
							if(po.getOriginalCost().compareTo(BigDecimal.ZERO)<=0){
								
							} else if("NA".equals(po.getPartNumber())){
								
							} else if("TOOL ROOM".equals(po.getPartFrom()) ){
								
							} else {
								// The allowed variance per unit is originalCost * overPercent /
								// 100, rounded to 4 places. For example, cost 12.50 at 8% gives
								// 1.0000.
								BigDecimal varCost = po.getOriginalCost().
														multiply(po.getOverPercent().
																   movePointLeft(2)
																 ).setScale(4, BigDecimal.ROUND_HALF_UP);
								if(varCost.compareTo(BigDecimal.ZERO)<=0){
									po.setCostAlarm(false);
								} else {
									BigDecimal sumcost = getSumIssuedCost(pk);
									if(sumcost.compareTo(BigDecimal.ZERO)<=0){
										po.setCostAlarm(false);
									} else if(sumcost.compareTo(po.getQuantity().multiply(po.getOriginalCost().add(varCost)))>0){
										po.setCostAlarm(true);
									} else {
										po.setCostAlarm(false);
									}
								}
								// Saved on every path through this branch, including when the
								// alarm ends up false. A cleared alarm is therefore persisted too.
								update(po);
						}
					}
				}
			}	
	}
	/**
	 * Returns the issued quantity of one issue line, or null when no line matches the key.
	 */
	public BigDecimal getIssueQuantityOfWorkOrderItemIssue(WorkOrderItemIssuePK pk)
	throws DBAccessException{
String hql = "select issue.issueQuantity from "+
		" WorkOrderItemIssue issue "+
		" where issue.pk.workOrderNumber = :WO "+
		"and issue.pk.workOrderItemNumber = :WI "+
		"and issue.pk.itemNumber = :ITEM";
HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		map.put("ITEM", pk.getItemNumber());
List list = query(hql, map);	
if(list!=null && list.size()>0){
	BigDecimal issueQty = (BigDecimal)list.get(0);
	return  issueQty;	
 				}
 			return null;
	}
/**
 * Returns the unit cost stored on one issue line, or null when no line matches.
 */
public BigDecimal getCostOfWorkOrderItemIssue(WorkOrderItemIssuePK pk)
		throws DBAccessException{
	String hql = "select issue.cost from "+
							" WorkOrderItemIssue issue "+
							" where issue.pk.workOrderNumber = :WO "+
							"and issue.pk.workOrderItemNumber = :WI "+
							"and issue.pk.itemNumber = :ITEM";
	HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("WO", pk.getWorkOrderNumber());
			map.put("WI", pk.getWorkOrderItemNumber());
			map.put("ITEM", pk.getItemNumber());
	List list = query(hql, map);	
 				
	if(list!=null && list.size()>0){
		 	BigDecimal cost = (BigDecimal)list.get(0);
 			return cost;
 			 	} 			
 			return null;
 		}	
		
	/**
	 * Outstanding demand is quantity minus issueQuantity. For example, 10 ordered and 4 issued
	 * gives 6. Returns null when no line matches.
	 */
	public BigDecimal getPartDemandQtyOfWorkOrderItemIssue(WorkOrderItemIssuePK pk)
	throws DBAccessException{
String hql = "select issue.quantity, issue.issueQuantity from "+
		" WorkOrderItemIssue issue "+
		" where issue.pk.workOrderNumber = :WO "+
		"and issue.pk.workOrderItemNumber = :WI "+
		"and issue.pk.itemNumber = :ITEM";
HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		map.put("ITEM", pk.getItemNumber());
List list = query(hql, map);	
if(list!=null && list.size()>0){
	Object[] objs = (Object[])list.get(0);
	BigDecimal qty = (BigDecimal)objs[0];
	BigDecimal issue = (BigDecimal)objs[1];
	// A null quantity or issueQuantity on the row throws NullPointerException here.
	BigDecimal demand = qty.subtract(issue);
	return  demand;	
 				}
 			return null;
	}

	public String getPartDescriptionOfWorkOrderItemIssue(WorkOrderItemIssuePK pk)
	throws DBAccessException{
	String hql = "select issue.description  from "+
			" WorkOrderItemIssue issue "+
			" where issue.pk.workOrderNumber = :WO "+
			"and issue.pk.workOrderItemNumber = :WI "+
			"and issue.pk.itemNumber = :ITEM";
	HashMap<String, Object> map = new HashMap<String, Object>();
		    map.put("WO", pk.getWorkOrderNumber());
		    map.put("WI", pk.getWorkOrderItemNumber());
		    map.put("ITEM", pk.getItemNumber());
   return (String)queryObject(hql, map);			
	}

	
	/**
	 * The same part can appear on several issue lines, so only the first row is fetched. An empty
	 * string is returned, not null, when there is no match.
	 */
	public String getPartDescriptionOfWorkOrderItemIssue(WorkOrderItemPK itemPk,
															PartPK partPk,
															String partFrom) 
	throws DBAccessException{
	String hql = "select issue.description from "+
			" WorkOrderItemIssue issue "+
			" where issue.pk.workOrderNumber = :WO "+
			"and issue.pk.workOrderItemNumber = :WI "+
			"and issue.partNumber = :PART and issue.partType = :PARTTYPE and issue.partFrom = :FROM";
	HashMap<String, String> map = new HashMap<String, String>();
		    map.put("WO", itemPk.getWorkOrderNumber());
		    map.put("WI", itemPk.getWorkOrderItemNumber());
		    map.put("PART", partPk.getPartNumber());
		    map.put("PARTTYPE", partPk.getPartType());
		    map.put("FROM", partFrom);
		 List list = query(hql, map,0,1);   
		    if(list!=null && list.size()>0){
		    	return (String)list.get(0) ;
		    }
		    return "";			
	}
	
	/**
	 * Same lookup as the part description, but returns the unit. Gives an empty string when no
	 * line matches.
	 */
	public String getPartUnitOfWorkOrderItemIssue(WorkOrderItemPK itemPk,
			PartPK partPk,
			String partFrom) 
	throws DBAccessException{
		String hql = "select issue.unit from "+
		" WorkOrderItemIssue issue "+
 		" where issue.pk.workOrderNumber = :WO "+
 		"and issue.pk.workOrderItemNumber = :WI "+
 		"and issue.partNumber = :PART and issue.partType = :PARTTYPE and issue.partFrom = :FROM";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("WO", itemPk.getWorkOrderNumber());
		map.put("WI", itemPk.getWorkOrderItemNumber());
		map.put("PART", partPk.getPartNumber());
		map.put("PARTTYPE", partPk.getPartType());
		map.put("FROM", partFrom);
		List list = query(hql, map,0,1);
		if(list!=null && list.size()>0){
			return (String)list.get(0) ;
		}
		return "";
	}	
	

	public boolean hasWorkOrderItemIssueBeenIssued(WorkOrderItemIssuePK pk)
	throws DBAccessException{
	String hql = "select count(*) from "+
			" WorkOrderItemIssue issue "+
			" where issue.pk.workOrderNumber = :WO "+
			"and issue.pk.workOrderItemNumber = :WI "+
			"and issue.pk.itemNumber = :ITEM "+
			"and issue.issueQuantity != 0 ";
	HashMap<String, Object> map = new HashMap<String, Object>();
		    map.put("WO", pk.getWorkOrderNumber());
		    map.put("WI", pk.getWorkOrderItemNumber());
		    map.put("ITEM", pk.getItemNumber());
   return isExist(hql, map);		
	}
	
	/**
	 * The next issue item number is one more than the highest existing number. For example, items
	 * 1, 2 and 5 give 6, and no items give 1.
	 */
	public Short getNextWorkOrderItemIssueItemNumber(WorkOrderItemPK orderItemPk)
	throws DBAccessException{
		int i=0;
		for(Iterator it = findWorkOrderItemIssues(orderItemPk).iterator(); it.hasNext();){
			WorkOrderItemIssueVO item =(WorkOrderItemIssueVO)it.next();
			int num = item.getPk().getItemNumber().intValue();
			i = Math.max(i,num);
		}
		i++;
		// The value is narrowed to short, so numbers past 32767 wrap around.
		return new Short((short)i);
		
	}
	

	/**
	 * Return the List of com.obriren.bb2.access.po.WorkOrderItem.pk
	 */
	public List getOpenWorkOrderItemPKList(BillPK billPk, PartPK pk)
	throws DBAccessException{
	// Finds open items that build the given bill from inventory and also draw the given part from
	// inventory. Results are ordered by work order, then item.
	String hql = "select woi.pk from WorkOrderItem woi, WorkOrderItemIssue wois "+
	"where wois.pk.workOrderNumber=woi.pk.workOrderNumber and "+
		"wois.pk.workOrderItemNumber=woi.pk.workOrderItemNumber "+
		"and woi.status=:STATUS and woi.partNumber=:BN and woi.partType=:BA and woi.partFrom=:BF "+
		"and wois.partNumber=:PN and wois.partType=:PA and wois.partFrom=:PF "+
		"order by woi.pk.workOrderNumber,woi.pk.workOrderItemNumber asc" ;
	
	HashMap<String, String> map = new HashMap<String, String>();
	map.put("STATUS", "OPEN");
	map.put("BN", billPk.getBillNumber());
	map.put("BA", billPk.getBillType());
	map.put("BF", "INVENTORY");
	map.put("PN", pk.getPartNumber());
	map.put("PA", pk.getPartType());	
	map.put("PF", "INVENTORY");
	
	return query(hql,map);
	}
	
	/**
	 * Reuses the issue line whose referenceDoc1 equals refDoc2. If none exists, a new key is built
	 * with the next item number, but nothing is inserted here.
	 */
	public WorkOrderItemIssuePK getWorkOrderItemIssuePkForNA(WorkOrderItemPK orderItemPk, String refDoc2)
	throws DBAccessException{
	HashMap<String, String> map = new HashMap<String, String>();
	map.put("WO", orderItemPk.getWorkOrderNumber());
	map.put("WI", orderItemPk.getWorkOrderItemNumber());
	map.put("REFDOC", refDoc2);
	String hql = "select pk from WorkOrderItemIssue where pk.workOrderNumber=:WO "+
	"and pk.workOrderItemNumber=:WI and referenceDoc1=:REFDOC";
	WorkOrderItemIssuePK issPk = (WorkOrderItemIssuePK)queryObject(hql, map);
	if(issPk==null){
		issPk = new WorkOrderItemIssuePK();
		issPk.setWorkOrderNumber(orderItemPk.getWorkOrderNumber());
		issPk.setWorkOrderItemNumber(orderItemPk.getWorkOrderItemNumber());
		issPk.setItemNumber(getNextWorkOrderItemIssueItemNumber(orderItemPk));		
	}
	return issPk;
}

	public WorkOrderItemIssue getWorkOrderItemIssueForNA(WorkOrderItemPK orderItemPk, String refDoc2)
	throws DBAccessException{
	// Only matches lines whose part number is "NA".
	String hql = "from WorkOrderItemIssue where pk.workOrderNumber=:WO and pk.workOrderItemNumber=:WI "+
	"and partNumber=:PN and referenceDoc1=:REFDOC";
	HashMap<String, String> map = new HashMap<String, String>();
	map.put("WO", orderItemPk.getWorkOrderNumber());
	map.put("WI", orderItemPk.getWorkOrderItemNumber());
	map.put("REFDOC", refDoc2);
	map.put("PN", "NA");
	return (WorkOrderItemIssue)queryObject(hql, map);	
	}
	
	public WorkOrderItemPartDetailItemResult getWorkOrderItemPartDetailItemResult(WorkOrderItemIssuePK pk)
	throws DBAccessException{
					WorkOrderItemIssueVO issue = getWorkOrderItemIssueByPk(pk);
					if(issue == null){
						return null;
					}
					PartPK partPk = new PartPK(issue.getPartNumber(), issue.getPartType());
					String partFrom = issue.getPartFrom();
					// Average and standard cost come from CommonUtil. On-hand, on-order and
					// on-demand come from warehouse inventory and stay unset when no inventory
					// result exists.
					BigDecimal avgCost = CommonUtil.getAvgCost(partPk, partFrom, getBB2Account().getSystem());
					BB2PartInventoryResult inventoryResult = 
								new WareHouseInventoryDao(getBB2Account()).findBB2PartInventoryResult(new BB2Part(partPk, partFrom));
					
					WorkOrderItemPartDetailItemResult item = new WorkOrderItemPartDetailItemResult();
					item.setIssueVo(issue);
					item.setAvgCost(avgCost);
		   		    item.setStdCost(CommonUtil.getStdCost(issue.getPartNumber(),issue.getPartType(),partFrom, getBB2Account().getSystem()));
					if(inventoryResult!=null){
									item.setOnhand(inventoryResult.getOnhand());
									item.setOnorder(inventoryResult.getOnOrderQty());
									item.setOndemand(inventoryResult.getOnDemandQty());	
								}
					return item;
	}

	/**
	 * Builds the detail view for one item. It combines item fields, the cost-alarm figures and a
	 * cost rollup over all its issue lines. Returns null when the item does not exist.
	 */
	public WorkOrderItemPartDetailResult getPartDetailResult(WorkOrderItemPK itemPk)
	throws DBAccessException{
	WorkOrderItemVO item = getWorkOrderItemById(itemPk);
	if(item==null){
		return null;
	}
	
	WorkOrderItemPartDetailResult result = new WorkOrderItemPartDetailResult();
	result.setWoItemPk(item.getPk());
	result.setPartPk(new PartPK(item.getPartNumber(), item.getPartType()));
	result.setPartFrom(item.getPartFrom());
	BB2Part bb2Part = new BB2Part(result.getPartPk(),result.getPartFrom());
	String desc = CommonUtil.getPartDescription(bb2Part, this.getLanguage(),this.getSystem());
	// A blank catalogue description falls back to the description stored on the item.
	if(desc == null || desc.trim().equalsIgnoreCase("")){
		desc = item.getDescription();
	}
	result.setDescription(desc);
	result.setQuantity(item.getQuantity());
	result.setStartDate(item.getStartDate());
	result.setDeliveryDate(item.getDateRequired());
	result.setWiSetId(item.getSetId());
	result.setStatus(item.getStatus());
	
	result.setCostAlarm(item.isCostAlarm());
	result.setReviewedBy(item.getReviewedBy());
	result.setReviewedDate(item.getReviewedDate());
	result.setReviewedDesc(item.getReviewDescription());
	// Variance, total control cost and difference are filled in only while the alarm is set. They
	// use the same formula as alarmWorkOrderItemCost, with totals rounded to 2 places.
	if(result.isCostAlarm()){
		result.setVarianceCost(item.getOriginalCost().multiply(item.getOverPercent().movePointLeft(2)).
							setScale(4, BigDecimal.ROUND_HALF_UP));
		result.setSumCost(getSumIssuedCost(item.getPk()).setScale(2,BigDecimal.ROUND_HALF_UP));
		result.setTotControlCost((result.getQuantity().
					multiply(item.getOriginalCost().add(result.getVarianceCost())).
					setScale(2,BigDecimal.ROUND_HALF_UP)));
		result.setDiffCost(result.getSumCost().subtract(result.getTotControlCost()));
	}
	
	List list2 = findWorkOrderItemIssues(itemPk);
	
	// LinkedHashSet keeps the issue lines in query order for display.
	Set set = new LinkedHashSet();
	
	
	BigDecimal issuedCost = BigDecimal.ZERO;
	BigDecimal bomCost = BigDecimal.ZERO;
	BigDecimal shortageCost = BigDecimal.ZERO;	
	
	BigDecimal issuedStdCost = BigDecimal.ZERO;
	BigDecimal bomStdCost = BigDecimal.ZERO;
	BigDecimal shortageStdCost = BigDecimal.ZERO;	

	for(Iterator it2 = list2.iterator(); it2.hasNext();){
		WorkOrderItemIssueVO issue = (WorkOrderItemIssueVO)it2.next();
		
		// Lines with no key are skipped entirely. They add nothing to the totals or the item set.
		if(issue!=null && issue.getPk()!=null){
		PartPK partPk = new PartPK(issue.getPartNumber(), issue.getPartType());
		String partFrom = issue.getPartFrom();
		bb2Part = new BB2Part(partPk, partFrom);
		desc = CommonUtil.getPartDescription(bb2Part,this.getLanguage(),this.getSystem());
		if(desc!=null && !desc.trim().equalsIgnoreCase("")){
			issue.setDescription(desc);
		}
		WorkOrderItemPartDetailItemResult itemResult = new WorkOrderItemPartDetailItemResult();
		itemResult.setIssueVo(issue);
		// "NA" lines carry no inventory data, so their average and standard cost stay unset.
		if(!"NA".equalsIgnoreCase(partPk.getPartNumber())){
			if("INVENTORY".equalsIgnoreCase(partFrom)){
				PartInventory pt = new PartDao(getBB2Account()).getPartInventory(partPk);
				if(pt != null){
					itemResult.setAvgCost(pt.getAverageCost());
					itemResult.setStdCost(pt.getStandardCost());
					itemResult.setOnorder(pt.getOnOrderQty());
					itemResult.setOndemand(pt.getOnDemandQty());
					itemResult.setOnhand(pt.getOnhand());
				}
				} else  if("TOOL ROOM".equalsIgnoreCase(partFrom)){
					ToolInventory tp = new ToolDao(getBB2Account()).getToolInventory(partPk);
					if(tp != null){
						itemResult.setAvgCost(tp.getAverageCost());
						itemResult.setStdCost(tp.getStandardCost());
						itemResult.setOnorder(tp.getOnOrderQty());
						itemResult.setOndemand(tp.getOnDemandQty());
						itemResult.setOnhand(tp.getOnhand());
					}
				}
			}
		// Each line's product is rounded to 2 places before adding. The totals are therefore sums
		// of rounded line amounts.
		issuedCost = issuedCost.add((issue.getIssueQuantity().
				multiply(issue.getCost())).setScale(2,BigDecimal.ROUND_HALF_UP));	
		bomCost = bomCost.add((issue.getQuantity().multiply(issue.getCost())).setScale(2,BigDecimal.ROUND_HALF_UP));
		// Shortage is recomputed after each line, so after the loop it equals bomCost minus
		// issuedCost.
		shortageCost = bomCost.subtract(issuedCost);	
		// Standard totals use the line's own cost for "NA" parts. Other parts use the inventory
		// standard cost, and a missing inventory row leaves that cost null, which then fails in
		// multiply.
		BigDecimal cost = 	"NA".equalsIgnoreCase(partPk.getPartNumber())?issue.getCost():itemResult.getStdCost();
		issuedStdCost = issuedStdCost.add((issue.getIssueQuantity().
													multiply(cost)
													).setScale(2,BigDecimal.ROUND_HALF_UP));	
		bomStdCost = bomStdCost.add((issue.getQuantity().
										multiply(cost)
										).setScale(2,BigDecimal.ROUND_HALF_UP));
		shortageStdCost = bomStdCost.subtract(issuedStdCost);			
		set.add(itemResult);
		}
		}
	
	
	result.setBomCost(bomCost);
	result.setIssuedCost(issuedCost);
	result.setShortageCost(shortageCost);
	
	result.setBomStdCost(bomStdCost);
	result.setIssuedStdCost(issuedStdCost);
	result.setShortageStdCost(shortageStdCost);
	
	result.setItems(set);
	// Reference documents are copied only when the item has at least one.
	if(item.getRefDocTwoes()!=null && item.getRefDocTwoes().size()>0){
		result.setRefDocTwoes(item.getRefDocTwoes());
	}
	return result;
	}


/**
 * Returns null for a missing item, non-positive quantity, an "NA" part or a "TOOL ROOM" source.
 * Otherwise it returns the cost-control figures, whatever the alarm state.
 */
public WOItemCostControlAgent getWOItemCostControlAgent(WorkOrderItemPK itemPk)
	throws DBAccessException{
	WorkOrderItemVO item = getWorkOrderItemById(itemPk);
	if(item==null){
		return null;
	} else if(item.getQuantity().compareTo(BigDecimal.ZERO)<=0){
		return null;
	} else if("NA".equals(item.getPartNumber())){
		return null;
	} else if("TOOL ROOM".equals(item.getPartFrom()) ){
		return null;
	}	
	
	WOItemCostControlAgent result = new WOItemCostControlAgent();
	result.setPk(item.getPk());
	result.setPart(new BB2Part(item.getPartNumber(),item.getPartType(), item.getPartFrom()));
	result.setQty(item.getQuantity());
	result.setCostAlarm(item.isCostAlarm());
	result.setReviewedBy(item.getReviewedBy());
	result.setReviewedDate(item.getReviewedDate());
	result.setReviewedDesc(item.getReviewDescription());
	result.setVarianceCost(item.getOriginalCost().multiply(item.getOverPercent().movePointLeft(2)).
						setScale(4, BigDecimal.ROUND_HALF_UP));
	result.setSumCost(getSumIssuedCost(item.getPk()).setScale(2,BigDecimal.ROUND_HALF_UP));
	result.setTotControlCost((result.getQty().
				multiply(item.getOriginalCost().add(result.getVarianceCost())).
				setScale(2,BigDecimal.ROUND_HALF_UP)));
	// A positive difference means issued cost is over the control total.
	result.setDiffCost(result.getSumCost().subtract(result.getTotControlCost()));
	return result;

}
/**
 * Finds issued lines of open items for one part. Non-blank work order and item numbers act as
 * trimmed prefix filters through LIKE.
 */
public Collection<WorkOrderItemIssueVO> findOpenAndIssuedWorkOrderItemIssues(
		String woNumber, String itemNumber, BB2Part part) 
	throws DBAccessException{
		String hql = "select wois from WorkOrderItemIssue wois, WorkOrderItem woi " +
							" where wois.pk.workOrderNumber = woi.pk.workOrderNumber " +
							" and wois.pk.workOrderItemNumber = woi.pk.workOrderItemNumber " +
							" and woi.status = 'OPEN' " +
							" and wois.partNumber = :PN " +
							" and wois.partType = :PA " +
							" and wois.partFrom = :PF " +
							" and wois.issueQuantity > '0' ";
					
	HashMap<String, String> map = new HashMap<String, String>();
	map.put("PN", part.getPartNumber());
	map.put("PA", part.getPartType());
	map.put("PF", part.getPartFrom());	
	
	if(woNumber!=null && !woNumber.trim().equals("")){
		hql += " and woi.pk.workOrderNumber like :WO ";
		map.put("WO",woNumber.trim()+"%");
	}
	
	if(itemNumber!=null && !itemNumber.trim().equals("")){
		hql += " and woi.pk.workOrderItemNumber like :WINUMBER ";
		map.put("WINUMBER",itemNumber.trim()+"%");
	}
	hql += " order by wois.pk.workOrderNumber, wois.pk.workOrderItemNumber ";
return PVFactory.getInstance().getVOList(query(hql, map));
}
}
