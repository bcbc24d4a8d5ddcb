package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.CustomerVendorAddress;
import com.obriren.bb2.access.po.WorkOrder;
import com.obriren.bb2.access.po.WorkOrderItem;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.common.WorkOrderCheckListResult;
import com.obriren.bb2.common.WorkOrderItemListResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderVO;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WorkOrderDao extends BaseDao {
	
	/**
	 * Short form: project is a prefix match, no related-doc or contact filter, and hold is not
	 * filtered.
	 */
	public int getWorkOrderItemListResultsCountByDate(String woLike, String dateType, java.util.Date fromDate, java.util.Date toDate, 
			String partNumberLike, String partType, String vendId, String status[], String project, String originator, String accountNumber, 
			String companyUnitId) throws DBAccessException{
		return this.getWorkOrderItemListResultsCountByDate(woLike, dateType, fromDate, toDate, partNumberLike, partType, vendId, status, 
				project, true, originator, "", null, accountNumber, companyUnitId, false);
	}
	
	/**
	 * Counts work order items, joined to their order, that match the given filters. Empty or null
	 * filters are left out of the query. Text filters are prefix matches ("value%").
	 */
	public int getWorkOrderItemListResultsCountByDate(String woLike, String dateType, java.util.Date fromDate, java.util.Date toDate, 
			String partNumberLike, String partType, String vendId, String status[], String project, boolean isProjectLike, String originator, 
			String relateDoc, String contact, String accountNumber, String companyUnitId, Boolean isHold) throws DBAccessException{
		String hql = "select count(*) " +
					 " from WorkOrder wo, WorkOrderItem woi left join wo.vendorAddressInfo ab " + 
					 " where wo.workOrderNumber = woi.pk.workOrderNumber ";
		HashMap map = new HashMap();
		
		java.sql.Date fDate = null;
		java.sql.Date tDate = null;
		// The range is widened to the start of the from-day and the end of the to-day so both
		// whole days are included.
		if(fromDate != null)
			fDate = new java.sql.Date(BB2Util.getDateWithMinTime(fromDate).getTime());
		if(toDate != null)
			tDate = new java.sql.Date(BB2Util.getDateWithMaxTime(toDate).getTime());
		
		if(woLike != null && !woLike.trim().equalsIgnoreCase("")){
			hql += " and wo.workOrderNumber like :WO";
			map.put("WO", woLike + "%");
		}
		if(vendId!=null && !vendId.trim().equalsIgnoreCase("")){
			hql += " and wo.vendorId like :ID";
			map.put("ID", vendId + "%");
		}
		if(partNumberLike != null && !partNumberLike.trim().equalsIgnoreCase("")){
			hql += " and woi.partNumber like :PART";
			map.put("PART", partNumberLike + "%");
		}
		if(relateDoc!=null && !"".equals(relateDoc)){
			hql += " and wo.relatedDoc like :RELATEDOC";
			map.put("RELATEDOC", relateDoc.trim()+"%");
		}
		if(partType!=null && !partType.equalsIgnoreCase("") && !partType.equalsIgnoreCase("ALL")){
			hql += " and woi.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim().toUpperCase());
		}
		// Only the first status is checked for blank or "ALL"; when it passes, the whole array is
		// bound to the IN list.
		if(status!=null && status.length!=0 && status[0]!=null && !"".equals(status[0]) && !"ALL".equals(status[0])){
			hql += " and woi.status in (:STATUS) ";
			map.put("STATUS", status);
		}		
		
		// Any date type other than "WO DATE" or "STARTDATE", including null, filters on the item's
		// required date.
		String dateTypeCol = "";
		if(BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("WO DATE")){
			dateTypeCol = "wo.entered";
		}else if(BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("STARTDATE")){
			dateTypeCol = "woi.startDate";
		}else{//Due Date
			dateTypeCol = "woi.dateRequired";
		}
		if(dateTypeCol!=null && !"".equals(dateTypeCol) ){
			if(fDate !=null && tDate!=null){
				hql += " and " + dateTypeCol + " between :FDATE and :TDATE ";
				map.put("FDATE", fDate);
				map.put("TDATE", tDate);
			}else if(fDate !=null && toDate==null){
				hql += " and " + dateTypeCol + " >= :FDATE ";
				map.put("FDATE", fDate);
			}else if(fDate ==null && toDate!=null){
				hql += " and " + dateTypeCol + " <= :TDATE ";
				map.put("TDATE", tDate);
			}
		}
		if(isHold){
			hql += " and wo.hold = :HOLD";
			map.put("HOLD", isHold);
		}	
		// A LIKE search upper-cases the project, but an exact match binds it as given.
		if(project!=null && !project.trim().equalsIgnoreCase("")){
			if(isProjectLike){
				hql += " and wo.project like :PROJECT";
				map.put("PROJECT", project.trim().toUpperCase()+"%");
			}else{
				map.put("PROJECT", project);
				hql += " and wo.project = :PROJECT";
			}
		}
		if(originator!=null && !originator.trim().equalsIgnoreCase("")){
			hql += " and wo.originator like :ORIGINATOR";
			map.put("ORIGINATOR", originator.trim().toUpperCase()+"%");
		}
		if(contact!=null && !contact.trim().equalsIgnoreCase("")){
			hql += " and wo.contact like :CONTACT";
			map.put("CONTACT", contact.trim().toUpperCase()+"%");
		}		
		if(BB2Util.isNotEmptyString(accountNumber)){
			hql += " and wo.debitAccount = :ACCOUNTNUMBER";
			map.put("ACCOUNTNUMBER", accountNumber);
		}
		// A company unit of "0" means no unit filter.
		if(BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")){
			hql += " and wo.companyUnitId = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId);
		}
		
		return getCount(hql, map);
	}
	
	/**
	 * Open items are those in status OPEN or NOT APPROVED, searched by work order number prefix.
	 */
	public Collection<WorkOrderItemListResult> findOpenWorkOrderListResultsByWoNumber(String woNumber, int firstIndex, int maxLength) throws DBAccessException{
		return this.findWorkOrderItemListResultsByDate(woNumber, null, null, null, null, null, null, 
				new String[]{"OPEN","NOT APPROVED"}, null, null, false, null, null, firstIndex, maxLength);
	}
	
	public int getOpenWorkOrderListResultsByWoNumberCount(String woNumber) throws DBAccessException{
		return this.getWorkOrderItemListResultsCountByDate(woNumber, null, null, null, null, null, null, 
				new String[]{"OPEN","NOT APPROVED"}, null, null, null, null);
	}
		
	/**
	 * Lists work orders still NOT APPROVED whose number starts with the given text, newest number
	 * first. Returns an empty list when nothing matches.
	 */
	public List findWorkOrderCheckListResults(String startWith, int firstIndex, int maxLength) throws DBAccessException{
		String hql = "select wo.workOrderNumber, wo.vendorId, ab.name, wo.originator, wo.entered, wo.delivery, wo.grantTotal, wo.currency, wo.project, wo.priority, wo.workOrderComments, wo.status "+
					 " from WorkOrder wo left join wo.vendorAddressInfo ab "+
					 " where wo.workOrderNumber like :WO and status='NOT APPROVED' order by wo.workOrderNumber DESC ";
		HashMap<String, String> map = new HashMap();
		map.put("WO", startWith + "%");
		
		List poList = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();
		
		if(poList == null || poList.size() == 0 )
			return result;
		
		Iterator iter = poList.iterator();
		while(iter.hasNext()){
			// The column order of the select above fixes these array positions; change both
			// together.
			Object[] item = (Object[]) iter.next();
			String woNumber = (String)item[0];
			String vendorId = (String)item[1];
			String vendorName = (String)item[2];
			String originator = (String)item[3];
			java.util.Date woDate = (java.util.Date)item[4];
			java.util.Date delivery = (java.util.Date)item[5];
			BigDecimal apTotal = (BigDecimal)item[6];
			String currency = (String)item[7];
			String project = (String)item[8];
			String priority = (String)item[9];
			String comments = (String)item[10];
			String status = (String)item[11];
			
			WorkOrderCheckListResult resultItem = new WorkOrderCheckListResult();
			resultItem.setWoNumber(woNumber);
			resultItem.setWoDate(woDate);
			resultItem.setApTotal(apTotal);
			resultItem.setOriginator(originator);
			resultItem.setCurrency(currency);
			resultItem.setDueDate(delivery);
			resultItem.setStatus(status);
			resultItem.setVendorId(vendorId);
			resultItem.setVendorName(vendorName);
			resultItem.setProject(project);
			resultItem.setPriority(priority);
			resultItem.setComments(comments);
			
			result.add(resultItem);
		}
		return result;
	}
	
	public int getWorkOrderCheckListResultsCount(String startWith) throws DBAccessException{
		// Must use the same filter as findWorkOrderCheckListResults so paging counts agree.
		String hql = "select count(*) from WorkOrder as wo where wo.workOrderNumber like :WO and status='NOT APPROVED'";
		HashMap<String, String> map = new HashMap();
		map.put("WO", startWith + "%");
		return getCount(hql, map);
	}
	
	public boolean isWorkOrderItemExist(WorkOrderItemPK pk) throws DBAccessException{
		String hql = "select count(*) from WorkOrderItem woi  " + 
					 " where woi.pk.workOrderNumber = :WO and woi.pk.workOrderItemNumber = :WI";
		HashMap<String, String> map = new HashMap();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		return isExist(hql, map);
	}
	
	/**
	 * True when an item for this part and source exists in any status that does not start with
	 * CLOSED or CANCELLED.
	 */
	public boolean isWOIByPartPKExistent(PartPK pk, String partFrom) throws DBAccessException{
		String hql = "select count(*) from WorkOrderItem woi where woi.partNumber = :PN and woi.partType = :PA  "
				+ "and woi.partFrom = :PARTFROM and woi.status not like 'CLOSED%' and woi.status not like 'CANCELLED%'";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		map.put("PARTFROM", partFrom);
		return isExist(hql, map);
	}
	
	/**
	 * The field name becomes part of the query text, so only fixed property names from this class
	 * are passed.
	 */
	private Object getWorkOrderField(String woNumber, String fieldName) throws DBAccessException{
		//fieldName is a WorkOrder property name placed directly into the query
		String hql = "select wo." + fieldName + " from WorkOrder as wo where wo.workOrderNumber=:WONUMBER";
		HashMap<String, String> map = new HashMap();
		map.put("WONUMBER", woNumber);
		return queryObject(hql, map);
	}
	
	public String getVendorForWorkOrder(String woNumber) throws DBAccessException{
		return (String)getWorkOrderField(woNumber, "vendorId");
	}
	
	/**
	 * Native SQL against the wo table. The numeric type of the result depends on the driver, so it
	 * goes through its string form to a double. Returns 0 when nothing matches.
	 */
	public int getCurrentWorkOrderNumberLength(String woNumberLike) throws DBAccessException{
		String sql = "select max(length(wo)) as maxlength from wo where wo like :WO_LIKE ";
		HashMap<String, String> map = new HashMap();
		map.put("WO_LIKE",woNumberLike + "%");
		Object length = queryObjectWithSql(sql, map);
		if(length == null)
			return 0;
		return Math.round(Double.valueOf(length.toString()).floatValue());
	}
	
	/**
	 * Builds a LIKE pattern of the prefix, the year code and one "_" for each remaining digit, so
	 * only numbers of exactly that length match. For example, prefix "W", year code "24" and 6
	 * digits give "W24____". Because every match has the same length, the descending string order
	 * puts the highest sequence number in the first row.
	 */
	public String getMaxWoNumber(String woNumber, String yearCode, int digits) throws DBAccessException{
		String queryMaxNumber = woNumber + yearCode;
		// If digits is not larger than the year code length, no "_" is added and only the bare
		// prefix plus year code can match.
		for(int ii = 1; ii<= (digits - yearCode.length()); ii++){
			queryMaxNumber += "_";
		}
		//_ matches any single character, % matches any string.
		String hql = "select workOrderNumber from WorkOrder "
					+ " where workOrderNumber like :WO_PREFIX order by workOrderNumber desc ";
		HashMap<String, String> map = new HashMap();
		map.put("WO_PREFIX",queryMaxNumber);
		return (String)queryObject(hql, map);
	}
	
	/**
	 * Returns one more than the highest item number on the order, zero-padded to three digits.
	 * Items 001 and 007 give "008"; an order with no items gives "001". Item numbers must parse as
	 * integers.
	 */
	public String getNextWorkOrderItemNumber(WorkOrderVO vo) throws DBAccessException{
		int i = 0;
		for(Iterator it = vo.getWorkOrderItem().iterator();it.hasNext();){
			WorkOrderItemVO item = (WorkOrderItemVO) it.next();
			Integer num = new Integer(item.getPk().getWorkOrderItemNumber());
			i = Math.max(i, num.intValue());
		}
		i++;
		DecimalFormat numberFormat = new DecimalFormat("000");
		numberFormat.setParseIntegerOnly(true);
		numberFormat.setMaximumIntegerDigits(3);
		numberFormat.setMinimumIntegerDigits(3);
		String newNum = numberFormat.format(i);
		return newNum;
	}
	
	/**
	 * Sets the vendor and fills only the blank currency, language, ship-via and terms. Currency
	 * comes from the company's local currency, the rest from the vendor. Nothing changes when the
	 * vendor is not found.
	 */
	public WorkOrderVO setVendorInfo(WorkOrderVO vo, String vendorId) throws DBAccessException{
		CustomerVendorAddress vendor = new AddressDao(super.getBB2Account()).getCustomerVendorPOById(vendorId);
		String currency = new CompanySettingsDao(super.getBB2Account()).getLocalCurrency();
		if(vendor!=null){
			vo.setVendorId(vendorId);
			if(vo.getCurrency() == null || vo.getCurrency().trim().equals("")) vo.setCurrency(currency);
			if(vo.getLanguage() == null || vo.getLanguage().trim().equals("")) vo.setLanguage(vendor.getLanguage());
			if(vo.getShipVia() == null || vo.getShipVia().trim().equals("")) vo.setShipVia(vendor.getVendorShipVia());
			if(vo.getTerms() == null || vo.getTerms().trim().equals("")) vo.setTerms(vendor.getVendorTerms());				
		}
		return vo;
	}
	
	public WorkOrder setVendorInfo(WorkOrder po, String vendorId) throws DBAccessException{
		String currency = new CompanySettingsDao(super.getBB2Account()).getLocalCurrency();
		CustomerVendorAddress vendor = new AddressDao(super.getBB2Account()).getCustomerVendorPOById(vendorId);
		if(vendor!=null){
			po.setVendorId(vendorId);
			if(po.getCurrency() == null || po.getCurrency().trim().equals("")) po.setCurrency(currency);
			if(po.getLanguage() == null || po.getLanguage().trim().equals("")) po.setLanguage(vendor.getLanguage());
			if(po.getShipVia() == null || po.getShipVia().trim().equals("")) po.setShipVia(vendor.getVendorShipVia());
			if(po.getTerms() == null || po.getTerms().trim().equals("")) po.setTerms(vendor.getVendorTerms());
		}
		return po;
	}
	
	/**
	 * Part number, type and source are always overwritten; the description only when blank.
	 */
	public WorkOrderItemVO setBB2PartInfo(WorkOrderItemVO vo, BB2Part part) throws DBAccessException{
		String desc = new BB2CommonDao(super.getBB2Account()).getBB2PartDescription(part, "");
		vo.setPartNumber(part.getPartPk().getPartNumber());
		vo.setPartType(part.getPartPk().getPartType());
		vo.setPartFrom(part.getPartFrom());
		if(vo.getDescription() == null || vo.getDescription().trim().equals("")) vo.setDescription(desc);
		return vo;
	}
	
	/**
	 * When the tool is found, its description replaces any existing one and the source is fixed to
	 * "TOOL ROOM".
	 */
	public WorkOrderItemVO setToolInfo(PartPK partPk, WorkOrderItemVO vo) throws DBAccessException{
		ToolVO tool = new ToolDao(super.getBB2Account()).getToolByPk(partPk);
		if(tool!=null){
			vo.setPartNumber(partPk.getPartNumber());
			vo.setPartType(partPk.getPartType());
			vo.setPartFrom("TOOL ROOM");
			vo.setDescription(tool.getDescription());
		}
		return vo;
	}	
	
	/**
	 * Recomputes the money fields of one item from quantity, unit cost, discount percent and tax
	 * percent. Each step is rounded to 2 places with HALF_UP. For example, qty 3 at 10.005 gives
	 * sub 30.015, rounded to 30.02. A 5% discount gives 1.501, rounded to 1.50, so net is 28.52.
	 * 8% tax gives 2.2816, rounded to 2.28, so total is 30.80. With 10 already made, open is
	 * 18.52.
	 */
	public WorkOrderItemVO countAccount(WorkOrderItemVO itemVo) throws DBAccessException{
		
		// A null item or one without a key returns null, so callers that sum results must not pass
		// such items.
		if(itemVo ==null || itemVo.getPk() == null)
			return null;
		
		BigDecimal qty = itemVo.getQuantity(); 		BigDecimal cost = itemVo.getCostPerUnit();
		// Discount and tax are stored as percentages; moving the point left by two turns 5 into
		// 0.05.
		BigDecimal discount = itemVo.getDiscount().movePointLeft(2);
		BigDecimal taxRate = itemVo.getTaxRate().movePointLeft(2);
		BigDecimal apMade = itemVo.getWoMade();
		
		BigDecimal itemSubTotal = qty.multiply(cost).setScale(2, BigDecimal.ROUND_HALF_UP);
		
		BigDecimal itemTotalDiscount = itemSubTotal.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP);
		
		BigDecimal apNet = itemSubTotal.subtract(itemTotalDiscount);
			
		// Open is taken from the net amount before tax, not from the total.
		BigDecimal apOpen = apNet.subtract(apMade);
		
		// Tax is charged on the amount after discount.
		BigDecimal itemTotalTax = apNet.multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP);
		
		BigDecimal apTotal = apNet.add(itemTotalTax);
		
		itemVo.setExtendPrice(apNet);		
		itemVo.setWoOpen(apOpen);
		itemVo.setWoTotal(apTotal);
		
		itemVo.setWoSub(itemSubTotal);
		itemVo.setWoDisc(itemTotalDiscount);
		itemVo.setWoTax(itemTotalTax);
		
		return itemVo;
	}

	/**
	 * Same arithmetic as the value-object version; the two must be kept in step so screen and
	 * stored totals agree.
	 */
	public WorkOrderItem countAccount(WorkOrderItem itemPo) throws DBAccessException{
		
		if(itemPo ==null || itemPo.getPk() == null)
			return null;
		
		BigDecimal qty = itemPo.getQuantity(); 		BigDecimal cost = itemPo.getCostPerUnit();
		BigDecimal discount = itemPo.getDiscount().movePointLeft(2);
		BigDecimal taxRate = itemPo.getTaxRate().movePointLeft(2);
		BigDecimal apMade = itemPo.getWoMade();
		
		BigDecimal itemSubTotal = qty.multiply(cost).setScale(2, BigDecimal.ROUND_HALF_UP);
		
		BigDecimal itemTotalDiscount = itemSubTotal.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP);
		
		BigDecimal apNet = itemSubTotal.subtract(itemTotalDiscount);
			
		BigDecimal apOpen = apNet.subtract(apMade);
		
		BigDecimal itemTotalTax = apNet.multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP);
		
		BigDecimal apTotal = apNet.add(itemTotalTax);
		
		itemPo.setExtendPrice(apNet);		
		itemPo.setWoOpen(apOpen);
		itemPo.setWoTotal(apTotal);
		
		itemPo.setWoSub(itemSubTotal);
		itemPo.setWoDisc(itemTotalDiscount);
		itemPo.setWoTax(itemTotalTax);
		
		return itemPo;
	}
	
	/**
	 * Sums the per-item amounts into the header after recomputing each item, then adds freight to
	 * the grand total only. Freight is not part of the subtotal, tax or open amount.
	 */
	public WorkOrderVO countAccount(WorkOrderVO vo) throws DBAccessException{
		if(vo==null) return null;
		// Without an item collection the header totals are left as they were.
		if(vo.getWorkOrderItem() == null) return vo;
			
		Iterator it = vo.getWorkOrderItem().iterator();
		
		BigDecimal apSub = BigDecimal.ZERO;
		BigDecimal apDisc = BigDecimal.ZERO;
		BigDecimal apNet = BigDecimal.ZERO;
		BigDecimal apRcvd = BigDecimal.ZERO;
		BigDecimal apOpen = BigDecimal.ZERO;
		BigDecimal apTax = BigDecimal.ZERO;
		BigDecimal apTotal = BigDecimal.ZERO;
		
		while(it.hasNext()){
			WorkOrderItemVO item = (WorkOrderItemVO)it.next();
			// Every item is recomputed here first, so stale item amounts never reach the header
			// sums.
			item = this.countAccount(item);		
			
			apSub = apSub.add(item.getWoSub());
			apDisc = apDisc.add(item.getWoDisc());
			apNet = apNet.add(item.getExtendPrice());
			apRcvd = apRcvd.add(item.getWoMade());
			apOpen = apOpen.add(item.getWoOpen());
			apTax = apTax.add(item.getWoTax());

			apTotal = apTotal.add(item.getWoTotal());
		}
		
		apTotal = apTotal.add(vo.getTotalFreight());
		
		vo.setWoSub(apSub);
		vo.setWoDisc(apDisc);
		vo.setSubTotal(apNet);
		vo.setWoMade(apRcvd);
		vo.setWoOpen(apOpen);
		vo.setTotalTax(apTax);
		vo.setGrantTotal(apTotal);
		return vo;
	}
	
	/**
	 * Persistent-object twin of the header total calculation; keep both in step.
	 */
	public WorkOrder countAccount(WorkOrder po) throws DBAccessException{
		if(po==null) return null;
		if(po.getWorkOrderItem() == null) return po;
			
		Iterator it = po.getWorkOrderItem().iterator();
		
		BigDecimal apSub = BigDecimal.ZERO;
		BigDecimal apDisc = BigDecimal.ZERO;
		BigDecimal apNet = BigDecimal.ZERO;
		BigDecimal apRcvd = BigDecimal.ZERO;
		BigDecimal apOpen = BigDecimal.ZERO;
		BigDecimal apTax = BigDecimal.ZERO;
		BigDecimal apTotal = BigDecimal.ZERO;
		
		while(it.hasNext()){
			WorkOrderItem item = (WorkOrderItem)it.next();
			item = this.countAccount(item);		
			
			apSub = apSub.add(item.getWoSub());
			apDisc = apDisc.add(item.getWoDisc());
			apNet = apNet.add(item.getExtendPrice());
			apRcvd = apRcvd.add(item.getWoMade());
			apOpen = apOpen.add(item.getWoOpen());
			apTax = apTax.add(item.getWoTax());

			apTotal = apTotal.add(item.getWoTotal());
		}
		
		apTotal = apTotal.add(po.getTotalFreight());
		
		po.setWoSub(apSub);
		po.setWoDisc(apDisc);
		po.setSubTotal(apNet);
		po.setWoMade(apRcvd);
		po.setWoOpen(apOpen);
		po.setTotalTax(apTax);
		po.setGrantTotal(apTotal);
		return po;
	}
	/**
	 * Gets the BB2 part of a work order item.
	 * @param itemPk key of the work order item
	 * @return the item's part, or null if the item is not found
	 * @throws DBAccessException
	 */
	public BB2Part getPartOfWorkOrderItem(WorkOrderItemPK itemPk) throws DBAccessException{
		String hql = "select partNumber, partType, partFrom  from WorkOrderItem "+
					 " where pk.workOrderNumber=:WORKORDER_NO and pk.workOrderItemNumber=:ITEM_NO ";
		HashMap<String, String> map = new HashMap();
		map.put("WORKORDER_NO", itemPk.getWorkOrderNumber());
		map.put("ITEM_NO", itemPk.getWorkOrderItemNumber());
		
		List list = query(hql, map);
		BB2Part part = null;
		if(list !=null && list.size()>0){
			// Only the first row is used; the key identifies a single item.
			Object[] items = (Object[]) list.get(0);
			String pn = (String)items[0];
			String pa = (String)items[1];
			String pf = (String)items[2];
			
			part = new BB2Part(pn, pa, pf);
		}
		return part;
	}
	
}
