package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.BB2DoubleCost;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.Money;
import com.obriren.bb2.common.PartInWipForIDListResult;
import com.obriren.bb2.common.PartWithOnLoanQtyListResult;
import com.obriren.bb2.common.PartWithQAQtyListResult;
import com.obriren.bb2.common.PartWithQtyListResult;
import com.obriren.bb2.common.PartWithSipQtyListResult;
import com.obriren.bb2.common.RefdocVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class WareHouseInventoryDao extends BaseDao {

	/**
	 * get the totals of average cost, standard cost and list price for parts in Q/A.
	 * @param pnExp part number like exp
	 * @param paExp part type like exp
	 * @param isTool whether tool or part. yes.true no.false
	 * @return the totals for parts in Q/A.
	 * @throws DBAccessException if an error happens
	 */
	public PartWithQAQtyListResult getPartWithQAQtyTotal(String pnExp, String paExp,
			boolean isTool) throws DBAccessException {

		String ps = "Part";
		String pt = "PartInventory";
		if (isTool) {
			ps = "Tool";
			pt = "ToolInventory";
		}
		// Each sum weights a unit cost by the Q/A quantity; for example averageCost 2.50 and qty 4
		// contribute 10.00 to the first total.
		String hql = "select sum(pt.averageCost*pt.inQualityCheckingQty),  " +
				"sum(pt.standardCost*pt.inQualityCheckingQty),  " +
				"sum(pt.listPrice*pt.inQualityCheckingQty)  from " + pt
				+ " as pt, " + ps + " as ps" +
				" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType";
		
		// Filters are prefix matches built by appending %, so "AB" matches every part number
		// starting with AB; an empty pnExp, or a paExp that BB2Util treats as "all", adds no
		// condition.
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(pnExp)) {
			map.put("PNEXP", pnExp + "%");
			hql += " and pt.pk.partNumber like :PNEXP ";
		}

		if (BB2Util.isNotAllString(paExp)) {
			map.put("PAEXP", paExp + "%");
			hql += " and pt.pk.partType like :PAEXP ";
		}
		// Rows with zero Q/A quantity are excluded, so they add nothing to any sum.
		hql += " and pt.inQualityCheckingQty != 0";

		
		PartWithQAQtyListResult result = new PartWithQAQtyListResult();
		Object[] items = (Object[]) queryObject(hql, map);
		// When no rows match, the sums may come back null; the result then keeps those nulls or
		// whatever PartWithQAQtyListResult starts with.
		if (items != null && items.length == 3) {
			result.setAvgCost((BigDecimal) items[0]);
			result.setStdCost((BigDecimal) items[1]);
			result.setListPrice((BigDecimal) items[2]);
		}

		return result;
		
	}	
	
	// ---OnDemand, On Order Start
	/**
	 * find the results of part on demand qty
	 * @param firstIndex 
	 * @param maxLength
	 * @return  the results of part on demand qty
	 * @throws DBAccessException 
	 */
	public Collection<PartWithQtyListResult> findPartOnDemandQtyListResults(int firstIndex,
			int maxLength) throws DBAccessException {
		return this.findPartQtyListResults("ONDEMANDQTY", true, firstIndex, maxLength);
	}
	/**
	 *  get the number of part on demand qty results count.
	 * @return  the number of part on demand qty results count.
	 * @throws DBAccessException 
	 */
	public int getPartOnDemandQtyListResultsCount() throws DBAccessException {
		return this.getPartQtyListResultsCount("ONDEMANDQTY");
	}

	/**
	 * get the total amount for on demand part. 
	 * @return the total amount for on demand part.
	 * @throws DBAccessException
	 */
	public BB2DoubleCost getPartOnDemandTotalAmount() throws DBAccessException {
		return this.getPartTotalAmount("ONDEMANDQTY");
	}
	/**
	 * find the results of part on order qty
	 * @param firstIndex 
	 * @param maxLength
	 * @return  the results of part  on order qty
	 * @throws DBAccessException 
	 */	
	public Collection<PartWithQtyListResult> findPartOnOrderQtyListResults(
			int firstIndex, int maxLength) throws DBAccessException {
		return this.findPartQtyListResults("ONORDERQTY", true, firstIndex, maxLength);
	}
	/**
	 * get the number of results for part on order quantity.
	 * @return the number of results for part on order quantity.
	 * @throws DBAccessException
	 */
	public int getPartOnOrderQtyListResultsCount() throws DBAccessException {
		return this.getPartQtyListResultsCount("ONORDERQTY");
	}
	
	/**
	 * get the total amount for on order part. 
	 * @return the total amount for on order part.
	 * @throws DBAccessException
	 */
	public BB2DoubleCost getPartOnOrderTotalAmount() throws DBAccessException {
		return this.getPartTotalAmount("ONORDERQTY");
	}

	/**
	 * get the total amount for on min part. 
	 * @return the total amount for on min part.
	 * @throws DBAccessException
	 */
	public BB2DoubleCost getPartWithMinQtyTotalAmount() throws DBAccessException {
		return this.getPartTotalAmount("MINQTY");
	}
	
	/**
	 * get the total amount for on max part. 
	 * @return the total amount for on max part.
	 * @throws DBAccessException
	 */
	public BB2DoubleCost getPartWithMaxQtyTotalAmount() throws DBAccessException {
		return this.getPartTotalAmount("MAXQTY");
	}
	
	/**
	 * find PartWithQtyListResult, the value of the page result.
	 * @param qtyType ONDEMANDQTY or ONORDERQTY
	 * @param isIncludeDetail whether includes the detailed info.
	 * @param firstIndex the first index
	 * @param maxLength the page size.
	 * @return the results as value object of PartWithQtyListResult. 
	 * @see com.obriren.bb2.common.PartWithQtyListResult
	 * @throws DBAccessException
	 */
	public Collection<PartWithQtyListResult> findPartQtyListResults(String qtyType, boolean isIncludeDetail, int firstIndex,
			int maxLength) throws DBAccessException {
		// Any qtyType other than ONDEMANDQTY falls back to onOrderQty.
		String qty = "onOrderQty";
		if("ONDEMANDQTY".equalsIgnoreCase(qtyType)){
			qty = "onDemandQty";	
		}
		
		// The column name is put straight into the HQL text; it only ever takes one of the fixed
		// names chosen above, never the caller's string.
		final String hql = "select pt.pk as partPk,  " +
				"ps.description as description,  " +
				"pt." + qty + " as qty, " +			
				" pt.averageCost as avgCost, " +				
				" pt.standardCost as stdCost, " +								 			
				" pt.averageCost*pt."+qty+" as totalAvgCost, " +				
				" pt.standardCost*pt."+qty+" as totalStdCost " +				  
				" from PartInventory as pt, Part as ps " +
				" where ps.pk.partNumber = pt.pk.partNumber and ps.pk.partType=pt.pk.partType " +
				" and pt." +qty+ " != 0 order by pt.pk.partNumber ASC";
		
		Collection<PartWithQtyListResult> list = findByHqlTransformer(hql, PartWithQtyListResult.class, firstIndex, maxLength);
		// Details are loaded with one extra lookup per row on the page, always with source
		// INVENTORY.
		if(isIncludeDetail && list!=null && list.size()>0){
			for (PartWithQtyListResult onOrder : list) {
				Set<RefdocVO> details = new HashSet<RefdocVO>();
				if("ONORDERQTY".equalsIgnoreCase(qtyType)){
					details = getOnOrderDetail(new BB2Part(onOrder.getPartPk(), "INVENTORY"));
				}else 
					if("ONDEMANDQTY".equalsIgnoreCase(qtyType)){
					details = getOnDemandDetail(new BB2Part(onOrder.getPartPk(), "INVENTORY"));
				}
				onOrder.setRefDocDetails(details);
			}
		}
		return list;
		
	}
	/**
	 * the number of part records with on demand or on order qty.
	 * @param qtyType ONDEMANDQTY or ONORDERQTY
	 * @return the number of total results.
	 * @throws DBAccessException
	 * @see com.obriren.bb2.common.PartWithQtyListResult
	 */
	public int getPartQtyListResultsCount(String qtyType) throws DBAccessException {		
		// This mapping has to match findPartQtyListResults so the count agrees with the paged
		// list.
		String qty = "onOrderQty";
		if("ONDEMANDQTY".equalsIgnoreCase(qtyType)){
			qty = "onDemandQty";
		}	
		
		String hql = 
				"select count(*) " +				 				  
				" from PartInventory as pt, Part as ps " +
				" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType " +
				" and pt." +qty+ " != 0";				
		return getCount(hql, null);
	}	

	/**
	 * get the total amount for parts by the given qty type
	 * @param qtyType ONDEMANDQTY, ONORDERQTY, MINQTY or MAXQTY
	 * @throws DBAccessException if an error happens
	 */
	public BB2DoubleCost getPartTotalAmount(String qtyType) throws DBAccessException {
		// Any unmatched qtyType falls back to onOrderQty; the checks run in sequence and each name
		// matches only one branch.
		String qty = "onOrderQty";
		if("ONDEMANDQTY".equalsIgnoreCase(qtyType)){
			qty = "onDemandQty";
		}
		if("MINQTY".equalsIgnoreCase(qtyType)){
			qty = "minQty";
		}
		if("MAXQTY".equalsIgnoreCase(qtyType)){
			qty = "maxQty";
		}

		final String hql = 
			"select sum(pt.averageCost*pt." + qty + "), "  +
			" sum(pt.standardCost*pt."+qty+") " +
			" from PartInventory as pt, Part as ps " +
			" where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType " +
			" and pt." +qty+ " != 0 ";
		BB2DoubleCost result = new BB2DoubleCost();
		Object[] items = (Object[]) queryObject(hql);
		if (items != null && items.length == 2) {
			BigDecimal avgTotalAmount = BigDecimal.ZERO;
			BigDecimal stdTotalAmount = BigDecimal.ZERO;
			// The sums are null when no rows match, so each total defaults to zero, and toString
			// lets any numeric type be converted.
			if(items[0] != null){
				avgTotalAmount = new BigDecimal(items[0].toString());
			}
			if(items[1] != null){
				stdTotalAmount = new BigDecimal(items[1].toString());
			}
			result.setAvgAmount(avgTotalAmount);
			result.setStdAmount(stdTotalAmount);		
		}
		
		return result;		
	}
	
	//----- On Order, On Demand End
	/**
	 * return the list of <b>PartWithOnLoanQtyListResult</b>.
	 * @param firstIndex the first index.
	 * @param maxLength the length.
	 * @throws DBAccessException if an error happens.
	 */
	public Collection<PartWithOnLoanQtyListResult> findPartOnLoanQtyListResults(int firstIndex,
			int maxLength) throws DBAccessException {
		// The aliases must match PartWithOnLoanQtyListResult properties for the transformer.
		final String hql = "select pt.pk as partPk,  " +
				"ps.description as description,  " +
				"pt.onloanQty as onLoanQty,  " +			
				"pt.averageCost as avgCost,  " +				
				"pt.standardCost as stdCost,  " +								 			
				"pt.averageCost*pt.onloanQty as totalAvgCost,  " +				
				"pt.standardCost*pt.onloanQty as totalStdCost  " +				  
				"from PartInventory as pt, Part as ps  " +
				"where ps.pk.partNumber = pt.pk.partNumber and ps.pk.partType=pt.pk.partType  " +
				"and pt.onloanQty != 0 order by pt.pk.partNumber ASC";
		
		return findByHqlTransformer(hql, PartWithOnLoanQtyListResult.class, firstIndex, maxLength);		
	}	

	/**
	 * return the total number of part on loan.
	 * @throws DBAccessException if an error happens.
	 */
	public int getPartOnLoanQtyListResultsCount() throws DBAccessException {
		String hql = "select count(*)  " +
				"from PartInventory as pt, Part as ps  " +
				"where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType  " +
				"and pt.onloanQty != 0";				
				return getCount(hql, null);	
	}

	/**
	 * the total amount of part on loan.
	 * @return a PartWithOnLoanQtyListResult
	 * @see com.obriren.bb2.common.PartWithOnLoanQtyListResult
	 * @throws DBAccessException if an error happens.
	 */
	public PartWithOnLoanQtyListResult getPartOnLoanTotalAmount() throws DBAccessException {
		String hql = "select sum(pt.averageCost*pt.onloanQty), sum(pt.standardCost*pt.onloanQty)  " +
				"from PartInventory as pt, Part as ps  " +
				"where ps.pk.partNumber =pt.pk.partNumber and ps.pk.partType=pt.pk.partType  " +
				"and pt.onloanQty != 0 ";
			PartWithOnLoanQtyListResult result = new PartWithOnLoanQtyListResult();
			Object[] items = (Object[]) queryObject(hql);
			// With no on-loan rows the sums stay null, and they are set as null without any zero
			// default.
			if (items != null && items.length == 2) {
				result.setTotalAvgCost((BigDecimal) items[0]);
				result.setTotalStdCost((BigDecimal) items[1]);
				
			}
			
			return result;
	}

	/**
	 * get the total of part WIP qty.
	 * @return the total of part WIP qty.
	 * @throws DBAccessException if an error happens
	 */
	public Money getPartWithWipQtyTotal() throws DBAccessException {
		// Empty strings and false mean no part number or type filter, and parts rather than tools.
		return getPartWithWipQtyTotal("", "", false);
	}
	
	/**
	 * find the results of part with WIP quantity
	 * @param includesDetails
	 * @param firstIndex
	 * @param length
	 * @return the list of part results. 
	 * @throws DBAccessException
	 */
	public List findPartWithWipQtyListResults(boolean includesDetails,
			int firstIndex, int length) throws DBAccessException {
		return findPartWithWipQtyListResults("", "", false, includesDetails, firstIndex, length);
	}

	/**
	 * get the count of the total of search results for part with wip qty.
	 * @return the number of search results for part with wip quantity
	 * @throws DBAccessException
	 */
	public int getPartWithWipQtyListResultsCount() throws DBAccessException {
		return getPartWithWipQtyListResultsCount("", "", false);
	}	

	
	/**
	 * get the results as list. including the detailed info.
	 * @param includesDetails yes/no
	 * @param firstIndex the first index
	 * @param length the length of the page
	 * @return the results of parts in sip as a list
	 * @throws DBAccessException if an error happens.
	 */	
	public List<PartWithSipQtyListResult> findPartWithSipQtyListResults(
			boolean includesDetails, int firstIndex, int length)
			throws DBAccessException {
		return findPartWithSipQtyListResults("", "", false, includesDetails, firstIndex,  length);		
	}

	/**
	 * get the total of the results of the part with sip qty.
	 * @return the total of the results of the part with sip qty.
	 * @throws DBAccessException if an error happens.
	 */
	public int getPartWithSipQtyListResultsCount() throws DBAccessException {
		return getPartWithSipQtyListResultsCount("", "", false);
	}

	/**
	 * get the all total of the parts in the service
	 * @return the all total of the parts in the service
	 * @throws DBAccessException
	 */
	public PartWithSipQtyListResult getPartWithSipQtyTotal()
			throws DBAccessException {
		return getPartWithSipQtyTotal("", "", false);
	}
	
	/**
	 * get all the results for parts in Q/A, including the detailed info.
	 * @param includesDetail
	 * @param firstIndex
	 * @param length
	 * @return the list of <b>PartWithQAQtyListResult</b>. 
	 * @throws DBAccessException
	 */
	public List<PartWithQAQtyListResult> findPartWithQAQtyListResults(
			boolean includesDetail, int firstIndex, int length)
			throws DBAccessException {
		return findPartWithQAQtyListResults("", "", false, includesDetail, firstIndex, length);		
	}

	/**
	 * the total number of records
	 * @return the total number of records
	 * @throws DBAccessException if an error happens.
	 */
	public int getPartWithQAQtyListResultsCount() throws DBAccessException {
		return getPartWithQAQtyListResultsCount("", "", false);
	}

	/**
	 * the total amount of the results.
	 * @return the total amount of the results.
	 * @throws DBAccessException if an error happens.
	 */
	public PartWithQAQtyListResult getPartWithQAQtyTotal()
			throws DBAccessException {
		return getPartWithQAQtyTotal("", "", false);
	}
	
	/**
	 * find the part in WIP for the PartInWipForIDListResult with the vendor ID. 
	 * @param woLike work order number
	 * @param pnLike part number
	 * @param partType part type
	 * @param vendorIdLike vendor id
	 * @param firstIndex the first index
	 * @param maxLength max length
	 * @return the search results of page as list includes the part number, part type, etc.
	 * @throws DBAccessException
	 */
	public List findPartInWipForIDListResultsByVendorID(String woLike, String pnLike, String partType, String vendorIdLike, int firstIndex,
			 int maxLength) throws DBAccessException {
		return findPartInWipForIDListResults(woLike, pnLike, partType, vendorIdLike, firstIndex, maxLength);
	}
	
	
	/**
	 * the find the number of search results with the vendorIdLike as the search condition.
	 * @param woLike the work order number
	 * @param pnLike the part number
	 * @param partType the part type
	 * @param vendorIdLike the vendor id
	 * @return the number of records of the search
	 * @throws DBAccessException
	 */
	public int getPartInWipForIDListResultsCountByVendorID(String woLike, String pnLike, String partType, String vendorIdLike) throws DBAccessException {
		return getPartInWipForIDListResultsCount(woLike, pnLike, partType, vendorIdLike);
	}
	
	/**
	 * find the total results with the vendorIdLike as the search condition.
	 * @param woLike the work order number
	 * @param pnLike the part number
	 * @param partType the part type
	 * @param vendorIdLike the vendor id
	 * @return the average and standard cost totals of the parts in WIP
	 * @throws DBAccessException
	 */
	public PartInWipForIDListResult getPartInWipForIDListResultsTotalByVendorID(String woLike, String pnLike, String partType, String vendorIdLike) throws DBAccessException {
		return getPartInWipForIDListTotalResults(woLike, pnLike, partType, vendorIdLike);
	}
	
	
	/**
	 * find the parts in wip by work order, work order item and work order item issue
	 * @param woLike work order like exp
	 * @param pnLike part number like exp
	 * @param partType part type exp
	 * @param vendorIdLike vendor id like exp
	 * @param firstIndex the first index
	 * @param maxLength the max length
	 * @return the list of <b>PartInWipForIDListResult</b>
	 * @throws DBAccessException if an error happens
	 */
	private List findPartInWipForIDListResults(String woLike, String pnLike, String partType, String vendorIdLike, int firstIndex,
			 int maxLength) throws DBAccessException {
		// The account language picks the localized description through the LANGCODE parameter.
		String languageCode = this.getBB2Account().getLanguage();
		String hql =   
		"SELECT wo.vendorId, wois.pk.workOrderNumber, wois.pk.workOrderItemNumber, wois.partNumber, wois.partType, wois.partFrom, " +
		"woi.partNumber, woi.partType, woi.partFrom, woi.description, sum(wois.issueQuantity) as tisu, pt.averageCost, pt.standardCost, sum(wois.issueQuantity)-sum(wois.quantity)*woi.quantityAsm/woi.quantity as wip, " +
		"(case when (pd.description is null) then ps.description else pd.description end) as part_in_wip_description " +		
		"FROM WorkOrderItemIssue as wois, WorkOrderItem as woi, WorkOrder as wo, Part as ps left join ps.partInventory as pt " +
		"left join ps.multiLanguage as pd with pd.pk.languageCode = :LANGCODE " +
		"where ps.pk.partNumber = wois.partNumber and ps.pk.partType = 'P/A' " +
		"and wois.partFrom='INVENTORY' " + 		
		"and wois.pk.workOrderNumber=woi.pk.workOrderNumber " +
		"AND wois.pk.workOrderItemNumber=woi.pk.workOrderItemNumber " +
		"AND woi.status LIKE 'OPEN%' " +
		 "AND wois.partNumber not like 'NA%' " + 
		"AND wois.pk.workOrderNumber = wo.workOrderNumber " + 
		"and wois.issueQuantity>0 " +
		"and woi.quantity >0";

		HashMap map = new HashMap();
		map.put("LANGCODE", languageCode);

		if (BB2Util.isNotEmptyString(woLike)) {
			map.put("WOLIKE", woLike + "%");
			hql += " and wois.pk.workOrderNumber like :WOLIKE ";
		}
		if (BB2Util.isNotEmptyString(pnLike)) {
			map.put("PNLIKE", pnLike + "%");
			hql += " and wois.partNumber like :PNLIKE ";
		}

		if (BB2Util.isNotAllString(partType)) {
			map.put("PARTTYPE", partType.trim().toUpperCase());
			hql += " and wois.partType = :PARTTYPE ";
		}
		
		if (BB2Util.isNotEmptyString(vendorIdLike)) {
			map.put("VENDORIDLIKE", vendorIdLike + "%");
			hql += " and wo.vendorId like :VENDORIDLIKE ";
		}
		
		// Rows are grouped per work order, item, part, type and source, and the ordering keeps
		// paging stable across calls.
		hql += " group by wois.pk.workOrderNumber,wois.pk.workOrderItemNumber,wois.partNumber, wois.partType, wois.partFrom order by wois.pk.workOrderNumber,wois.pk.workOrderItemNumber,wois.partNumber, wois.partType, wois.partFrom";		

		
		List list = query(hql, map, firstIndex,
				maxLength);
		
		List results = new ArrayList();
		if (list != null) {
			Iterator it = list.iterator();
			while(it.hasNext()){
				// These indexes follow the select list order, so moving a select column means
				// changing the indexes here too.
				Object[] items = (Object[]) it.next();
				
				String vendorId = (String)items[0];
				String woNum = (String)items[1]; 
				String wiNum = (String)items[2]; 
				String pnInWip = (String)items[3];
				String paInWip = (String)items[4];
				String pfInWip = (String)items[5]; 
				String pn = (String)items[6]; 
				String pa = (String)items[7]; 
				String pf = (String)items[8]; 
				String desc = (String)items[9]; 
				// Numeric columns are converted through toString because the database may return
				// any numeric type; null becomes zero.
				BigDecimal issue = items[10]==null ? BigDecimal.ZERO : new BigDecimal(items[10].toString());
				BigDecimal avgcost = items[11]==null ? BigDecimal.ZERO : new BigDecimal(items[11].toString());
				BigDecimal stdcost = items[12]==null ? BigDecimal.ZERO : new BigDecimal(items[12].toString());
				BigDecimal wip = items[13]==null ? BigDecimal.ZERO : new BigDecimal(items[13].toString());
				
				String partInWipDescription = (String)items[14]; 
				
				BB2Part partInWip = new BB2Part(pnInWip, paInWip, pfInWip);
				BB2Part part = new BB2Part(pn, pa, pf);
				PartInWipForIDListResult result = new PartInWipForIDListResult();
				result.setAvgCost(avgcost);
				result.setStdCost(stdcost);
				result.setDescription(desc);
				result.setInWipQty(wip);
				result.setIssuedQty(issue);
				result.setPartInWip(partInWip);
				result.setPart(part);
				result.setVendorId(vendorId);
				result.setWorkorderItemNumber(wiNum);  
				result.setWorkOrderNumber(woNum);
				result.setPartInWipDescription(partInWipDescription);
				
				results.add(result);
			}
			
		}
		return results;
	}
	

	/**
	 * the number of the records of parts in wip by work order, work order item and work order item issue.
	 * @param woLike work order like exp
	 * @param pnLike part number like exp
	 * @param partType part type like exp
	 * @param vendorIdLike vendor id like exp
	 * @return the number of search results records.
	 * @throws DBAccessException if an error happens 
	 */
	private int getPartInWipForIDListResultsCount(String woLike, String pnLike, String partType, String vendorIdLike) throws DBAccessException{
		String hql="SELECT count(*) " +
					"FROM WorkOrderItemIssue as wois, WorkOrderItem as woi, WorkOrder as wo, Part as ps left join ps.partInventory as pt " +
					"where ps.pk.partNumber = wois.partNumber " +
					"and ps.pk.partType = 'P/A' " +
					"and wois.partFrom='INVENTORY' " + 		
					"and wois.pk.workOrderNumber=woi.pk.workOrderNumber " +
					"AND wois.pk.workOrderItemNumber=woi.pk.workOrderItemNumber  " +
					"AND woi.status LIKE 'OPEN%' " +
					 "AND wois.partNumber not like 'NA%' " + 
					"AND wois.pk.workOrderNumber = wo.workOrderNumber " +
					"and wois.issueQuantity>0 " +
					"and woi.quantity >0";
		
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(woLike)) {
			map.put("WOLIKE", woLike + "%");
			hql += " and wois.pk.workOrderNumber like :WOLIKE ";
		}

		if (BB2Util.isNotEmptyString(pnLike)) {
			map.put("PNLIKE", pnLike + "%");
			hql += " and wois.partNumber like :PNLIKE ";
		}

		// The part type is trimmed, upper-cased and compared exactly, while the other filters are
		// prefix matches built by appending %.
		if (BB2Util.isNotAllString(partType)) {
			map.put("PARTTYPE", partType.trim().toUpperCase());
			hql += " and wois.partType = :PARTTYPE ";
		}
		
		if (BB2Util.isNotEmptyString(vendorIdLike)) {
			map.put("VENDORIDLIKE", vendorIdLike + "%");
			hql += " and wo.vendorId like :VENDORIDLIKE ";
		}
		
		// Because of the group by, the count is taken over grouped rows; it has to stay in step
		// with the list query's from, where and group by so the page count matches.
		hql += " group by wois.pk.workOrderNumber,wois.pk.workOrderItemNumber,wois.partNumber, wois.partType, wois.partFrom order by wois.pk.workOrderNumber,wois.pk.workOrderItemNumber,wois.partNumber, wois.partType, wois.partFrom";

		return getCount(hql, map);
	}
	
	/**
	 * sum the average and standard cost of the parts in wip; the totals are computed with native sql.
	 * @param woLike work order like exp
	 * @param pnLike part number like exp
	 * @param partType part type exp
	 * @param vendorIdLike vendor id like exp
	 * @return the totals as average and standard cost
	 * @throws DBAccessException if an error happens
	 */
	private PartInWipForIDListResult  getPartInWipForIDListTotalResults(String woLike, String pnLike, String partType, String vendorIdLike) throws DBAccessException{
		// This HQL string is built but never run; the totals come only from the sql string below.
		String hql = "SELECT sum(pt.averageCost * (case when woi.quantity = 0 then wois.issueQuantity else (wois.issueQuantity - round(wois.quantity * (woi.quantityAsm/woi.quantity),10)) end))) as wipAvgTotal, " +
		"sum(pt.standardCost * (case when woi.quantity = 0 then wois.issueQuantity else (wois.issueQuantity - round(wois.quantity * (woi.quantityAsm/woi.quantity),10)) end))) as wipStandardTotal " +
				"from WorkOrderItemIssue as wois, WorkOrderItem as woi, WorkOrder as wo, Part as ps left join ps.partInventory as pt " +
				"where ps.pk.partNumber = wois.partNumber " +
				"and ps.pk.partType = 'P/A' " +
				"and wois.partFrom='INVENTORY' " + 		
				"and wois.pk.workOrderNumber=woi.pk.workOrderNumber " +
				"AND wois.pk.workOrderItemNumber=woi.pk.workOrderItemNumber " +
				"AND woi.status LIKE 'OPEN%' " +
				"AND wois.partNumber not like 'NA%' " + 
				"AND wois.pk.workOrderNumber = wo.workOrderNumber " +
				"and wois.issueQuantity>0 " +
				"and woi.quantity >0";
		
		// The native SQL, not the unused HQL string above it, produces these totals; it groups per
		// work order, item, part, type and source, so each row is one group's rounded subtotal and
		// the Java loop below adds the groups together.
		String sql=	"SELECT sum(round(pt.avg_cost * (IF(woi.qty = 0 ,wois.isu,wois.isu - round(wois.qty * (woi.asm/woi.qty),10))),4)) as wipAvgTotal," +
					"sum(round(pt.std_cost  * (IF(woi.qty = 0 ,wois.isu,wois.isu - round(wois.qty * (woi.asm/woi.qty),10))),4)) as wipStdTotal "+

					"from wois as wois, woi as woi, wo as wo, ps as ps left join pt as pt on ps.pn = pt.pn and ps.pa = pt.pa " +
					"where ps.pn = wois.pn " +
					"and ps.pa = 'P/A' " +
					"and wois.pn_from='INVENTORY' " + 		
					"and wois.wo = woi.wo " +
					"and wois.wi = woi.wi " +
					"and woi.status like 'OPEN%' " +
					"and wois.pn not like 'NA%' " + 
					"and wois.wo = wo.wo " +
					"and wois.isu>0 " +
					"and woi.qty >0";
		
		HashMap map = new HashMap();

		if (BB2Util.isNotEmptyString(woLike)) {
			map.put("WOLIKE", woLike + "%");
			sql+= " and wois.wo like :WOLIKE ";
		}
		if (BB2Util.isNotEmptyString(pnLike)) {
			map.put("PNLIKE", pnLike + "%");
			sql += " and wois.pn like :PNLIKE ";
		}

		if (BB2Util.isNotAllString(partType)) {
			map.put("PARTTYPE", partType.trim().toUpperCase());
			sql += " and wois.pa = :PARTTYPE ";
		}
		
		if (BB2Util.isNotEmptyString(vendorIdLike)) {
			map.put("VENDORIDLIKE", vendorIdLike + "%");
			sql += " and wo.id like :VENDORIDLIKE ";
		}
		
		sql += " group by wois.wo,wois.wi,wois.pn, wois.pa, wois.pn_from order by wois.wo,wois.wi,wois.pn, wois.pa, wois.pn_from";		
		// Each filter adds both a map entry and a clause, so the parameter names in the map must
		// match the placeholders added to the SQL one for one.
		List list = queryWithSqlWithOrderBy(sql, map);
		
		BigDecimal avgTotal = BigDecimal.ZERO;
		BigDecimal stdTotal = BigDecimal.ZERO;
		// Zero groups leave both totals at zero rather than null.
		if (list != null) {
			Iterator it = list.iterator();
			while(it.hasNext()){
				Object[] items = (Object[]) it.next();
				// parts without an inventory row give null sums
				if (items[0] != null) {
					avgTotal = avgTotal.add(new BigDecimal(items[0].toString()));
				}
				if (items[1] != null) {
					stdTotal = stdTotal.add(new BigDecimal(items[1].toString()));
				}
			}			
		}
		
		PartInWipForIDListResult result = new PartInWipForIDListResult();
		result.setAvgCost(avgTotal);
		result.setStdCost(stdTotal);

		return result;		
	}

}
