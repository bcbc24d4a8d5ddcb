package com.obriren.bb2.access.dao;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartInSipItemResult;
import com.obriren.bb2.common.BB2PartInSitItemResult;
import com.obriren.bb2.common.BB2PartOnLoanItemResult;
import com.obriren.bb2.common.BB2PartTotalInWipDetailResult;
import com.obriren.bb2.common.BB2PartTotalOndemandDetailResult;
import com.obriren.bb2.common.BB2PartTotalOnhandDetailResult;
import com.obriren.bb2.common.BB2PartTotalOnorderDetailResult;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.InventoryTotalResult;
import com.obriren.bb2.common.OnloanShipperItemPK;
import com.obriren.bb2.common.PackingBoxItemPK;
import com.obriren.bb2.common.PrPackingBoxItemPK;
import com.obriren.bb2.common.RefdocVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WareHouseInventoryDao extends BaseDao{

	@SuppressWarnings({"unchecked", "boxing"})
	public Set<RefdocVO> getWipDetail(BB2Part part) throws DBAccessException {
		//使用命名参数列表
		Map<String, String> paramNaviList = new HashMap<String,String>();
		paramNaviList.put("PARTNUMBER", part.getPartPk().getPartNumber());
		paramNaviList.put("PARTTYPE", part.getPartPk().getPartType());
		paramNaviList.put("PARTFROM", part.getPartFrom());

		String hql = "select wois.pk.workOrderNumber, wois.pk.workOrderItemNumber, " +
			" wois.issueQuantity, wois.quantity, woi.quantityAsm,woi.quantity" +
			" FROM WorkOrderItemIssue as wois, WorkOrderItem as woi " +
			" WHERE wois.partNumber = :PARTNUMBER and wois.partType = :PARTTYPE and wois.partFrom= :PARTFROM  " +
			" AND wois.pk.workOrderNumber=woi.pk.workOrderNumber " +
			" AND wois.pk.workOrderItemNumber=woi.pk.workOrderItemNumber " +
			" AND woi.status LIKE 'OPEN%' AND woi.quantity>0 AND wois.issueQuantity > 0  " +
			" group by wois.pk.workOrderNumber, wois.pk.workOrderItemNumber " +
			" ORDER BY wois.pk.workOrderNumber, wois.pk.workOrderItemNumber ASC ";

		// The query carries its own ORDER BY, but rows go into a HashSet, so callers must not rely
		// on that order.
		List<Object[]> list = queryWithOutOrderBy(hql,paramNaviList);
		Set<RefdocVO> set = new HashSet<RefdocVO>();
		if(list != null) {
			for(Iterator<Object[]> it = list.iterator(); it.hasNext();) {
				Object[] items = it.next();
				String wo = (String)items[0];
				String wi = (String) items[1];
				// toString then BigDecimal accepts whatever numeric type the query returns, but a
				// null column throws NullPointerException.
				BigDecimal issue = new BigDecimal(items[2].toString());
				BigDecimal needQ = new BigDecimal(items[3].toString());
				BigDecimal asm = new BigDecimal(items[4].toString());
				BigDecimal woQty = new BigDecimal(items[5].toString());
				BigDecimal pct = BigDecimal.ZERO;
				// woQty is never null here because it comes from new BigDecimal; the zero check is
				// what prevents an ArithmeticException on divide.
				if(woQty != null && woQty.compareTo(BigDecimal.ZERO)>0) {
					// Handling ratio = assembled / work-order qty, kept to 4 decimal places (the
					// int 4 is the rounding mode argument of the legacy divide overload, so scale
					// follows asm). Example: asm 3, woQty 4 gives 0.75; if woQty is 0 or less, pct
					// stays 0 and the whole issued quantity counts as WIP.
					pct = asm.divide(woQty, 4);
					//如果handling%大于1 令handling% =1
					if(pct.compareTo(new BigDecimal(1))>0) {
						pct = new BigDecimal(1);
					}
				}
				// WIP = issued minus the share already consumed by assembly. Example: issue 10,
				// needQ 8, pct 0.75 gives 10 - 6 = 4. With pct capped at 1 the consumed share
				// never exceeds needQ, but the result can still be negative when needQ exceeds
				// issue.
				BigDecimal wip = issue.subtract(needQ.multiply(pct));

				RefdocVO result = new RefdocVO();
				result.setTitemNumber(wi);
				result.setTorderNumber(wo);
				result.setQty(wip);		
				// The set dedups only as far as RefdocVO equality allows; the group by already
				// makes each work order and item pair appear once.
				set.add(result);
			}
		} else {
			return set;
		}

		return set;
	}
	

	/**
	 * Returns valuation totals across all parts, each quantity times average cost and times
	 * standard cost; null only when the aggregate query yields no row.
	 */
	public InventoryTotalResult getInventoryTotalResult()throws DBAccessException{
		String hql = "select sum(pt.onhand*pt.averageCost) as tonhandAvgCost,   "+
		"sum(pt.onOrderQty*pt.averageCost) as tonorderAvgCost,  "+
		"sum(pt.onDemandQty*pt.averageCost) as tondemandAvgCost,  "+
		"sum(pt.workInProcessQty*pt.averageCost) as twipAvgCost,  "+
		"sum(pt.onloanQty*pt.averageCost) as tonloanAvgCost,  "+
		"sum(pt.consignedQty*pt.averageCost) as tconsignedAvgCost,  "+
		"sum(pt.inQualityCheckingQty*pt.averageCost) as tqaAvgCost,  "+
		"sum(pt.minQty*pt.averageCost) as tminAvgCost,  "+
		"sum(pt.maxQty*pt.averageCost) as tmaxAvgCost,  "+
		"sum(pt.shipInProcessQty*pt.averageCost) as tsipAvgCost,  "+
		
		"sum(pt.onhand*pt.standardCost) as tonhandStdCost,   "+
		"sum(pt.onOrderQty*pt.standardCost) as tonorderStdCost,  "+
		"sum(pt.onDemandQty*pt.standardCost) as tondemandStdCost,  "+
		"sum(pt.workInProcessQty*pt.standardCost) as twipStdCost,  "+
		"sum(pt.onloanQty*pt.standardCost) as tonloanStdCost,  "+
		"sum(pt.consignedQty*pt.standardCost) as tconsignedStdCost,  "+
		"sum(pt.inQualityCheckingQty*pt.standardCost) as tqaStdCost,  "+
		"sum(pt.minQty*pt.standardCost) as tminStdCost,  "+
		"sum(pt.maxQty*pt.standardCost) as tmaxStdCost,  "+
		"sum(pt.shipInProcessQty*pt.standardCost) as tsipStdCost  "+
		
		"from PartInventory pt ,Part ps  "+
		"where pt.pk.partNumber = ps.pk.partNumber  "+
		"and pt.pk.partType = ps.pk.partType ";
		
		// Native SQL with short table and column names, run separately from the HQL above. Per
		// issue row it takes issued qty minus the assembled share, rounded to 10 places, times
		// cost, rounded to 4, then sums; a zero work-order qty uses the full issued qty so there
		// is no division by zero.
		String hql2 = "select sum(round(wois.cost * (IF(woi.qty = 0 ,wois.isu,wois.isu - round(wois.qty * (woi.asm/woi.qty),10))),4)) as wipAvgTotal "+				
        " from ps, pt left join wois on wois.pn = pt.pn and wois.pa = pt.pa "+				
        "   left join woi on woi.wo = wois.wo and woi.wi = wois.wi "+				
        " where ps.pn = pt.pn "+				
        " and ps.pa = pt.pa "+				
        "  and ps.isdeleted = '0' "+				
        "  and ((pt.qa != 0) or (pt.onhand != 0) or (pt.sip != 0) or (pt.wip != 0)) ";
		
		Object[] items = (Object[])queryObject(hql);
		// Only the first row is read; obj.get(0) assumes the SQL always returns at least one row,
		// which an aggregate without group by does.
		List obj = queryWithSqlWithOutOrderBy(hql2, null, null, 0, 1);
		Object wip = obj.get(0);
		
		// Each items[i] is read with toString, so a null sum (no PartInventory rows) throws
		// NullPointerException rather than returning null. Indexes 0 to 9 are the average-cost
		// sums and 10 to 19 the standard-cost sums, in select order.
		if(items!=null){
			InventoryTotalResult result = new InventoryTotalResult();
			// All totals are rounded half-up to 2 decimals for display.
			result.setTotalInWareHouseByAvgCost(new BigDecimal(items[0].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setOnorderByAvgCost(new BigDecimal(items[1].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setOndemandByAvgCost(new BigDecimal(items[2].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setTotalInWipByAvgCost(new BigDecimal(items[3].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			// The SQL-based WIP total replaces the HQL sum from items[3] whenever it is not null,
			// so the average-cost WIP figure comes from issue rows rather than
			// PartInventory.workInProcessQty. The standard-cost WIP figure is not replaced.
			if(wip != null){
				result.setTotalInWipByAvgCost(new BigDecimal(wip.toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			}
			result.setTotalOnloanByAvgCost(new BigDecimal(items[4].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setTotalOnconsignmentByAvgCost(new BigDecimal(items[5].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			
			result.setTotalInQaByAvgCost(new BigDecimal(items[6].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setMinQtyByAvgCost(new BigDecimal(items[7].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setMaxQtyByAvgCost(new BigDecimal(items[8].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setTotalInShippingNotArByAvgCost(new BigDecimal(items[9].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			
			result.setTotalInWareHouseByStdCost(new BigDecimal(items[10].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setOnorderByStdCost(new BigDecimal(items[11].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setOndemandByStdCost(new BigDecimal(items[12].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setTotalInWipByStdCost(new BigDecimal(items[13].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setTotalOnloanByStdCost(new BigDecimal(items[14].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setTotalOnconsignmentByStdCost(new BigDecimal(items[15].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			
			result.setTotalInQaByStdCost(new BigDecimal(items[16].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setMinQtyByStdCost(new BigDecimal(items[17].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setMaxQtyByStdCost(new BigDecimal(items[18].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			result.setTotalInShippingNotArByStdCost(new BigDecimal(items[19].toString()).setScale(2, BigDecimal.ROUND_HALF_UP));
			return result;
		}
		return null;
	}
	
	/**
	 * Lists packing box items of open proforma invoices for the part, with the sales order item's
	 * delivery date. Returns null, not an empty list, when the query result is null.
	 */
	public ArrayList findBB2PartInSipItemResults(BB2Part part) throws DBAccessException{
		
		Map<String, String> paramNaviList = new HashMap<String,String>();
		paramNaviList.put("PARTNUMBER", part.getPartPk().getPartNumber());
		paramNaviList.put("PARTTYPE", part.getPartPk().getPartType());
		paramNaviList.put("PARTFROM", part.getPartFrom());
		
		String hql = "select pfbox.pk, pfbox.quantity, pfbox.customerId, soi.deliveryDate " +
				"from PackingBoxItem as pfbox, ProformaInvoice as pfar, SalesOrderItem as soi " +
				"where pfbox.pk.pfInvoiceNumber=pfar.pfInvoiceNumber and pfar.status='OPEN' " +
				"and pfbox.quantity>0 " +
				"and pfbox.pk.salesOrderNumber=soi.pk.salesOrderNumber " +
				"and pfbox.pk.salesOrderItemNumber=soi.pk.salesOrderItemNumber  "+
				"and pfbox.partNumber=:PARTNUMBER and pfbox.partType=:PARTTYPE and pfbox.partFrom= :PARTFROM " +
				"order by pfbox.pk.pfInvoiceNumber, pfbox.pk.packingBoxNumber asc";
		
		List<Object[]> list = query(hql,paramNaviList);
		if(list == null) {
			return null;
		}
		ArrayList result = new ArrayList();	
		for(Iterator<Object[]> it = list.iterator(); it.hasNext();) {
			Object[] items = it.next();
			PackingBoxItemPK pfbPk = (PackingBoxItemPK)items[0];
			BigDecimal sipQty = (BigDecimal)items[1];
			String customerId = (String)items[2];
			Date delivery = (Date)items[3];

			BB2PartInSipItemResult itemResult = new BB2PartInSipItemResult();
			itemResult.setPackBoxItemPk(pfbPk);
			itemResult.setQtyInSip(sipQty);
			itemResult.setCustomerId(customerId);
			itemResult.setDeliveryDate(delivery);

			result.add(itemResult);
		}
		return result;
	}
	
	/**
	 * The qty argument is not used. The sum is null when no matching box item exists, and the
	 * caller gets that null.
	 */
	public BigDecimal getTotalInSipOfPFByPart(BB2Part part, BigDecimal qty) throws DBAccessException{
		
		Map<String, String> paramNaviList = new HashMap<String,String>();
		paramNaviList.put("PARTNUMBER", part.getPartPk().getPartNumber());
		paramNaviList.put("PARTTYPE", part.getPartPk().getPartType());
		paramNaviList.put("PARTFROM", part.getPartFrom());
		
		String tothql = "select sum(pfbox.quantity) from "+
		"PackingBoxItem as pfbox,"+
		"ProformaInvoice as pfar "+
		"where pfbox.partNumber=:PARTNUMBER and pfbox.partType=:PARTTYPE and pfbox.partFrom= :PARTFROM " +
		"and pfbox.pk.pfInvoiceNumber=pfar.pfInvoiceNumber and pfar.status='OPEN' "+
		"and pfbox.quantity>0 ";
		
		BigDecimal total = (BigDecimal)queryObject(tothql,paramNaviList);
		return total;
		
	}
	
	/**
	 * Same shape as the SIP listing but for receiving boxes on open receivers, using the receiver
	 * ship date as delivery date.
	 */
	private ArrayList findBB2PartInSitItemResults(BB2Part part) throws DBAccessException{
		
		Map<String, String> paramNaviList = new HashMap<String,String>();
		paramNaviList.put("PARTNUMBER", part.getPartPk().getPartNumber());
		paramNaviList.put("PARTTYPE", part.getPartPk().getPartType());
		paramNaviList.put("PARTFROM", part.getPartFrom());
		
		String hql = "select prbox.pk, prbox.quantity, prbox.vendorId, pfr.shipDate "+
					 " from PrPackingBoxItem as prbox, PfReceiver as pfr, PurchaseOrderItem as poi "+
					 " where prbox.pk.pfReceiverNumber=pfr.pfReceiverNumber and pfr.status='OPEN' "+
					 " and prbox.quantity>0 "+
					 " and prbox.pk.purchaseOrderNumber=poi.pk.purchaseOrderNumber "+
					 " and prbox.pk.purchaseOrderItemNumber=poi.pk.purchaseOrderItemNumber "+
					 " and prbox.partNumber=:PARTNUMBER and prbox.partType=:PARTTYPE and prbox.partFrom= :PARTFROM "+
					 " order by prbox.pk.pfReceiverNumber, prbox.pk.packingBoxNumber asc";
		
		List<Object[]> list = query(hql,paramNaviList);
		if(list == null) {
			return null;
		}
		ArrayList result = new ArrayList();	
		for(Iterator<Object[]> it = list.iterator(); it.hasNext();) {
			Object[] items = it.next();
			PrPackingBoxItemPK pfbPk = (PrPackingBoxItemPK)items[0];
			BigDecimal sitQty = (BigDecimal)items[1];
			String vendorId = (String)items[2];
			Date delivery = (Date)items[3];

			BB2PartInSitItemResult itemResult = new BB2PartInSitItemResult();
			itemResult.setPackBoxItemPk(pfbPk);
			itemResult.setQtyInSit(sitQty);
			itemResult.setVendorId(vendorId);
			itemResult.setDeliveryDate(delivery);

			result.add(itemResult);
		}
		return result;
	}
	
	/**
	 * On-loan quantity is shipped minus received; the query keeps only rows where that is positive
	 * and the item status is not CLOSED. Example: shipped 5, received 2 gives 3.
	 */
	private ArrayList findBB2PartOnLoanItemResult(BB2Part part) throws DBAccessException{
		
		Map<String, String> paramNaviList = new HashMap<String,String>();
		paramNaviList.put("PARTNUMBER", part.getPartPk().getPartNumber());
		paramNaviList.put("PARTTYPE", part.getPartPk().getPartType());
		paramNaviList.put("PARTFROM", part.getPartFrom());
		paramNaviList.put("LNSTATUS", "CLOSED");
		
		String hql = "select lnis.pk, lnis.quantityShip, lnis.status, lnis.quantityRec, lnis.dateShipped,lns.customerId "+
		 " from OnloanShipper as lns, OnloanShipperItem as lnis "+ 
		 " where lns.lnShipperNumber=lnis.pk.lnShipperNumber and (lnis.quantityShip-lnis.quantityRec)>0 "+ 
		 " and lnis.partNumber= :PARTNUMBER and lnis.partType= :PARTTYPE and lnis.partFrom= :PARTFROM " +
		 " and lnis.status != :LNSTATUS";
		
		List<Object[]> list = query(hql,paramNaviList);
		if(list == null) {
			return null;
		}
		ArrayList result = new ArrayList();	
		for(Iterator<Object[]> it = list.iterator(); it.hasNext();) {
			Object[] items = it.next();
			OnloanShipperItemPK lniPk = (OnloanShipperItemPK)items[0];
			BigDecimal shippedQuantity = (BigDecimal)items[1];
			String status = (String)items[2];
			BigDecimal recQuantity = (BigDecimal)items[3];
			Date shipDate = (Date)items[4];
			String customerId = (String)items[5];
			
			BB2PartOnLoanItemResult itemResult = new BB2PartOnLoanItemResult();
			BigDecimal onloanQty = shippedQuantity.subtract(recQuantity);
			itemResult.setPk(lniPk);
			itemResult.setQty(onloanQty);
			itemResult.setShipDate(shipDate);
			itemResult.setCustomerId(customerId);
			itemResult.setStatus(status);

			result.add(itemResult);
		}
		return result;
	}
	
	public BB2PartTotalOnhandDetailResult getTotalOnhandDetail(BB2Part part, String languageCode) throws DBAccessException {
		Map<String, String> paramNaviList = new HashMap<String,String>();
		paramNaviList.put("PARTNUMBER", part.getPartPk().getPartNumber());
		paramNaviList.put("PARTTYPE", part.getPartPk().getPartType());

		String ps = "Part";
		String pt = "PartInventory";
		// Tool-room parts live in Tool and ToolInventory; the entity names are spliced into the
		// HQL, so only these fixed values may go there. getPartFrom must not be null.
		if(part.getPartFrom().equalsIgnoreCase("TOOL ROOM"))
		{
			ps = "Tool";
			pt = "ToolInventory";
		}
		String hql = "select ps.description, ps.partUnit, ps.shippingWeightUnit, ps.shippingWeight, "+
		" pt.onhand, pt.minQty, pt.maxQty, pt.yearUsage, pt.quarterUsage from "+ps+" as ps, "+pt+" as pt where "+
		"ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType "+
		"and ps.pk.partNumber= :PARTNUMBER  and ps.pk.partType= :PARTTYPE ";

		// Only the first matching row is read; null is returned when the part has no inventory
		// row.
		List<Object[]> list = query(hql, paramNaviList, 0, 1);
		if(list == null || list.size() == 0) {
			return null;
		}
		Object[] items = list.get(0);
		String desc = (String)items[0];
		String partUnit = (String)items[1];
		String weightUnit = (String)items[2];
		// Every numeric column must be non-null, or the BigDecimal conversion throws
		// NullPointerException.
		BigDecimal weight = new BigDecimal(items[3].toString());
		BigDecimal onhand = new BigDecimal(items[4].toString());
		BigDecimal minqty = new BigDecimal(items[5].toString());
		BigDecimal maxqty = new BigDecimal(items[6].toString());
		BigDecimal yrUsage = new BigDecimal(items[7].toString());
		BigDecimal qtrUsage = new BigDecimal(items[8].toString());

		// The description shown comes from CommonUtil by language code; the description column
		// read from the query is not used.
		String description = CommonUtil.getPartDescription(part, languageCode, this.getSystem());
		
		BB2PartTotalOnhandDetailResult result = new BB2PartTotalOnhandDetailResult();

		result.setPart(part);
		result.setDescription(description);
		result.setMaxQty(maxqty);
		result.setMinQty(minqty);
		result.setQtrUsage(qtrUsage);
		result.setTotalOnhand(onhand);
		result.setUnit(partUnit);
		result.setWeight(weight);
		result.setWeightUnit(weightUnit);
		result.setYrUsage(yrUsage);

		result.setDetails(findBB2PartOnhandByPart(part));
		return result;
	}
	
	public BB2PartTotalOnorderDetailResult getTotalOnorderDetail(BB2Part part) throws DBAccessException {
		Map<String, String> paramNaviList = new HashMap<String,String>();
		paramNaviList.put("PARTNUMBER", part.getPartPk().getPartNumber());
		paramNaviList.put("PARTTYPE", part.getPartPk().getPartType());
		
		String ps = "Part";
		String pt = "PartInventory";
		if(part.getPartFrom().equalsIgnoreCase("TOOL ROOM"))
		{
			ps = "Tool";
			pt = "ToolInventory";
		}
		
		String hql = "select ps.description, pt.onOrderQty "+ 
		"from "+ps+" as ps, "+pt+" as pt where "+
		"ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType "+
		"and ps.pk.partNumber= :PARTNUMBER and ps.pk.partType= :PARTTYPE ";
		
		List<Object[]> list = query(hql, paramNaviList, 0, 1);
		if(list == null || list.size() == 0) {
			return null;
		}
		Object[] items = list.get(0);
		String desc = (String)items[0];
		BigDecimal order = new BigDecimal(items[1].toString());
		
		BB2PartTotalOnorderDetailResult result = new BB2PartTotalOnorderDetailResult();
		result.setDescription(desc);
      	result.setPart(part);
	 	result.setTotalOnorder(order);
		// Both detail lists are filtered to OPEN status; the null argument leaves that filter
		// unset.
		result.setPoDetails(findPurchaseOrderOnOrderResult(part,null,"OPEN"));
		result.setWoDetails(findWorkOrderOnOrderResult(part,null,"OPEN"));
		
		return result;
	}
	
	public BB2PartTotalOndemandDetailResult getTotalOndemandDetail(BB2Part part) throws DBAccessException {
		Map<String, String> paramNaviList = new HashMap<String,String>();
		paramNaviList.put("PARTNUMBER", part.getPartPk().getPartNumber());
		paramNaviList.put("PARTTYPE", part.getPartPk().getPartType());
		
		String ps = "Part";
		String pt = "PartInventory";
		if(part.getPartFrom().equalsIgnoreCase("TOOL ROOM"))
		{
			ps = "Tool";
			pt = "ToolInventory";
		}
		
		String hql = "select ps.description, pt.onDemandQty "+ 
		"from "+ps+" as ps, "+pt+" as pt where "+
		"ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType "+
		"and ps.pk.partNumber=:PARTNUMBER  and ps.pk.partType= :PARTTYPE ";
		
		List<Object[]> list = query(hql, paramNaviList, 0, 1);
		if(list == null || list.size() == 0) {
			return null;
		}
		Object[] items = list.get(0);
		String desc = (String)items[0];
		BigDecimal ondemand = new BigDecimal(items[1].toString());
		 
		BB2PartTotalOndemandDetailResult result = new BB2PartTotalOndemandDetailResult();
		result.setDescription(desc);
		result.setPart(part);
		result.setTotalOndemand(ondemand);
		// Sales order details are OPEN only, while the work order details pass null for the status
		// and so are not narrowed that way.
		result.setSoDetails(findSalesOrderOnDemandResult(part,"",null,"OPEN"));
		result.setWoDetails(findWorkOrderOnDemandResult(part,null,null));
		
		return result;
		
	}
	
	public BB2PartTotalInWipDetailResult getTotalInWipDetail(BB2Part part) throws DBAccessException {
		Map<String, String> paramNaviList = new HashMap<String,String>();
		paramNaviList.put("PARTNUMBER", part.getPartPk().getPartNumber());
		paramNaviList.put("PARTTYPE", part.getPartPk().getPartType());
		
 
		String ps = "Part";
		String pt = "PartInventory";
		if(part.getPartFrom().equalsIgnoreCase("TOOL ROOM"))
		{
			ps = "Tool";
			pt = "ToolInventory";
		}

		String hql = "select ps.description, pt.workInProcessQty "+ 
        "from "+ps+" as ps, "+pt+" as pt where "+
        "ps.pk.partNumber=pt.pk.partNumber and ps.pk.partType=pt.pk.partType "+
        "and ps.pk.partNumber=:PARTNUMBER and ps.pk.partType= :PARTTYPE ";
 
		List<Object[]> list = query(hql, paramNaviList, 0, 1);
		if(list == null || list.size() == 0) {
			return null;
		}
		Object[] items = list.get(0);
		String desc = (String)items[0];
		BigDecimal wip = new BigDecimal(items[1].toString());
		BB2PartTotalInWipDetailResult result = new BB2PartTotalInWipDetailResult();
		result.setDescription(desc);
		result.setPart(part);
		result.setTotalInWip(wip);
		result.setDetails(findWorkOrderInWipResult(part));
		
		return result;

	}
	
	
}
