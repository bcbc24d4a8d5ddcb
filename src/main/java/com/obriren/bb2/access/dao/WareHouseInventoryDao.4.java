package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.InventoryAdjustment;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.InventoryAdjustmentDetailResult;
import com.obriren.bb2.common.InventoryAdjustmentListResult;
import com.obriren.bb2.common.InventoryAdjustmentVO;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.common.PartOnhandVO;
import com.obriren.bb2.common.PartOnhandWithAverageCostResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.SalesOrderOrphanedResult;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.common.ToolInventoryVO;
import com.obriren.bb2.common.ToolOnhandVO;
import com.obriren.bb2.common.ToolOnhandWithAverageCostResult;
import com.obriren.bb2.common.WorkOrderInWipResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderNotSetupResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WareHouseInventoryDao extends BaseDao {

    /**
     * search all the work order info that are using the partPk. This method returns a list of
     * work order items involved with this
     * inventory item not the whole work order (so you need to reassemble the WO if needed.)
     */
    public ArrayList findWorkOrderInWipResult(BB2Part bb2Part) throws DBAccessException {
	// Null input gives null, not an empty list. Callers must therefore tell a null result apart
	// from an empty one.
	if (bb2Part == null || bb2Part.getPartPk() == null) {
	    return null;
	}
	String sql = "select wo.vendorId,  " + " wois.pk.workOrderItemNumber,  " + " wois.pk.workOrderNumber,  "
		+ " woi.partNumber,  " + " woi.partType,  " + " sum(wois.quantity),  " + " sum(wois.issueQuantity),  "
		+ " woi.dateRequired,  " + " woi.delayDays,  " + " woi.partFrom,  " + " woi.quantity,  "
		+ " woi.quantityAsm,  "
		+ " sum(wois.issueQuantity - round(wois.quantity * (woi.quantityAsm/woi.quantity),4)) as wip,  "
		+ " sum(wois.issueQuantity) as wip2 "
		+ " from" + " WorkOrder wo , WorkOrderItem woi, WorkOrderItemIssue wois " + " where "
		+ " wois.pk.workOrderNumber = wo.workOrderNumber " + " and " + " wois.pk.workOrderNumber = woi.pk.workOrderNumber "
		+ " and " + " wois.pk.workOrderItemNumber = woi.pk.workOrderItemNumber " + " and " + " wois.partFrom = :PFROM " + " and "
		+ " woi.status like :STATUS " + " and " + " wois.quantity > 0 " + " and "
		+ " wois.partNumber = :PN " + " and " + " wois.partType = :PTYPE " + " "
		+ " group by wois.pk.workOrderItemNumber, wois.pk.workOrderNumber ";
	// STATUS is bound with a trailing %, so any status that starts with OPEN matches.
	Map params = new HashMap();
	params.put("PFROM", bb2Part.getPartFrom());
	params.put("PN", bb2Part.getPartPk().getPartNumber());
	params.put("PTYPE", bb2Part.getPartPk().getPartType());
	params.put("STATUS", "OPEN%");
	List queryResult = query(sql, params);
	if (queryResult == null)
	    return null;
	ArrayList resultList = new ArrayList();

	Iterator itr = queryResult.iterator();
	while (itr.hasNext()) {
	    Object[] objs = (Object[]) (Object[]) itr.next();

	    String id = (String) objs[0];
	    String workOrderItemNumber = (String) objs[1];
	    String workOrderNumber = (String) objs[2];
	    String partNumber = (String) objs[3];
	    String partType = (String) objs[4];
	    BigDecimal quantityDemand = (BigDecimal) objs[5];
	    BigDecimal quantityIssued = (BigDecimal) objs[6];
	    Date dateRequired = (Date) objs[7];
	    Integer delayDays = (Integer) objs[8];
	    String partFrom = (String) objs[9];
	    BigDecimal woiQty = (BigDecimal) objs[10];
	    BigDecimal woiAsm = (BigDecimal) objs[11];
	    BigDecimal wipQty = (BigDecimal) objs[12];
	    BigDecimal wipQty2 = (BigDecimal) objs[13];

	    // SUM over the rows of a group gives null when any row in that group has a null in the
	    // difference, for example when woi.quantityAsm is null. In that case the plain sum of
	    // issued quantity is used as the WIP amount.
	    wipQty = wipQty == null ? wipQty2 : wipQty;
	    // The absolute value can never be below zero, so this test never skips a row. Every
	    // grouped issue row, including zero or negative WIP, reaches the result list.
	    if (wipQty.abs().compareTo(Constant.BB2_ZERO) < 0)
		continue;

	    PartPK partPk = new PartPK(partNumber, partType);
	    WorkOrderItemPK workOrderItemPk = new WorkOrderItemPK(workOrderNumber, workOrderItemNumber);

	    WorkOrderInWipResult itemInfo = new WorkOrderInWipResult();
	    itemInfo.setPartPk(partPk);
	    itemInfo.setWorkOrderItemPk(workOrderItemPk);
	    itemInfo.setWoiQty(woiQty);
	    itemInfo.setWoiQtyAsm(woiAsm);
	    itemInfo.setDeliveryDate(dateRequired);
	    itemInfo.setQuantityInWip(wipQty);
	    itemInfo.setQuantityDemanded(quantityDemand);
	    itemInfo.setQuantityIssued(quantityIssued);
	    itemInfo.setId(id);
	    itemInfo.setDelayDays(delayDays);
	    itemInfo.setPartFrom(partFrom);
	    resultList.add(itemInfo);
	}

	return resultList;
    };

    /**
     * return the quantity of the input part that is in WIP, for the part source given by the input.
     * 
     * @param bb2Part
     *            BB2Part
     * @return BigDecimal
     * @throws DBAccessException
     */
    public BigDecimal getPartInWipQty(BB2Part bb2Part) throws DBAccessException {
	// Returns zero, never null, when no open item holds the part. bb2Part and its PartPK must be
	// non-null, because they are dereferenced without a check.
	BigDecimal qty = BigDecimal.ZERO;
	String sql1 = "select sum(wois.issueQuantity - round(wois.quantity * (woi.quantityAsm/woi.quantity),4)) as wip "
			+ " from WorkOrderItem woi, " + " WorkOrderItemIssue wois " + " where "
			+ " woi.pk.workOrderNumber = wois.pk.workOrderNumber " + " and "
			+ " woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber " + " and " + " woi.status = 'OPEN' " + " and "
			+ " woi.quantity > 0 " + " and " + " wois.partNumber = :PN " + " and " + " wois.partType = :PA " + " and "
			+ " wois.partFrom = :PN_FROM " + " "
			+ " group by wois.partNumber, wois.partType, wois.partFrom ";

	Map params = new HashMap();
	params.put("PN", bb2Part.getPartPk().getPartNumber());
	params.put("PA", bb2Part.getPartPk().getPartType());
	params.put("PN_FROM", bb2Part.getPartFrom());

	// The first query counts issued quantity beyond what the assembled share has used. Example: 20
	// issued for quantity 10, of which 4 are assembled, leaves 20 - round(20*0.4,4) = 12 in WIP.
	// Only a positive sum is added, so a negative or null total adds nothing.
	BigDecimal wippartQty = (BigDecimal) queryObject(sql1, params);
	if (wippartQty != null && wippartQty.compareTo(BigDecimal.ZERO) > 0)
	    qty = qty.add(wippartQty);

	// items not partitioned yet are effectively in WIP also
	String sql11 = "select sum(wois.issueQuantity) as wip " + " from WorkOrderItem woi, " + " WorkOrderItemIssue wois " + " where "
		+ " woi.pk.workOrderNumber = wois.pk.workOrderNumber " + " and "
		+ " woi.pk.workOrderItemNumber = wois.pk.workOrderItemNumber " + " and " + " woi.status = 'OPEN' " + " and "
		+ " woi.quantity <= 0 " + " and " + " wois.partNumber = :PN " + " and " + " wois.partType = :PA ";

	// This query binds the same PN, PA and PN_FROM parameters as the first one, so the shared
	// params map is reused unchanged.
	sql11 += " and " + " wois.partFrom = :PN_FROM " + " " + " group by wois.partNumber, wois.partType, wois.partFrom ";

	// For items with quantity <= 0 no share can be divided out, so the whole issued quantity
	// counts as WIP. Only a positive sum is added.
	BigDecimal wippartQty11 = (BigDecimal) queryObject(sql11, params);
	if (wippartQty11 != null && wippartQty11.compareTo(BigDecimal.ZERO) > 0)
	    qty = qty.add(wippartQty11);

	return qty;
    }

    /**
     * search for all Bills that use the input inventory part whose work order status is not set up
     */
    public ArrayList findWorkOrderNotSetupOnDemandResult(BB2Part bb2Part, String id, Date tDate) throws DBAccessException {
	if (bb2Part == null || bb2Part.getPartPk() == null) {
	    return null;
	}
	String billItemName = "BillItem";
	// Parts from the tool room are looked up in the tool list instead of the bill. Any other
	// source, compared case-insensitively, uses BillItem. A null partFrom throws here.
	if (bb2Part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
	    billItemName = "ToolListItem";
	}
	// a part is on demand when its work order is not set up:
	// of the work order item, only the QTY that is set up is allocated,
	// i.e. the workOrderQty that is not set up, times the
	// bill qty, is the input quantity on demand. The overall
	// work order does not matter, only work order qty that is not set up matters

	String sql = " select wo.vendorId,  " + " woi.pk.workOrderNumber,  " + " woi.pk.workOrderItemNumber,  "
		+ " woi.delayDays,  " + " woi.partNumber,  " + " woi.partType,  " + " woi.partFrom,  " + " woi.quantity,  "
		+ " woi.quantityAsm,  " + " woi.dateRequired,  " + " woi.referenceDoc1,  " + " woi.referenceDoc2,  "
		+ " woi.description,  "
		+ " sum(bn.partQuantity),  " + " woi.dateRequired " + " from " + "WorkOrder wo , WorkOrderItem woi, " + billItemName
		+ " bn " + " where woi.pk.workOrderNumber = wo.workOrderNumber " + " and" + " bn.partNumber = :PN " + " and "
		+ " bn.partType = :PTYPE " + " and " + " bn.pk.billNumber = woi.partNumber " + " and "
		+ " bn.pk.billType = woi.partType " + " and" + " woi.status like :STATUS " + " and" + " woi.partFrom =:PFROM "
		+ " and" + " woi.mfgStatus = :MFGSTATUS " + " and " + " woi.quantity > woi.quantityAsm ";

	Map params = new HashMap();
	params.put("PFROM", bb2Part.getPartFrom());
	params.put("PN", bb2Part.getPartPk().getPartNumber());
	params.put("PTYPE", bb2Part.getPartPk().getPartType());
	params.put("STATUS", "OPEN%");
	params.put("MFGSTATUS", "NOT SETUP");

	// An empty or null id applies no customer filter. Otherwise the id is matched as a prefix of
	// vendorId.
	if ((id != null) && !id.equals("")) {
	    sql += " and wo.vendorId like :ID ";
	    params.put("ID", id + "%");
	}

	if (tDate != null) {
	    sql += " and woi.dateRequired <=:TDATE ";
	    // Only the date part is bound, so the time of day in tDate is dropped before the
	    // comparison.
	    params.put("TDATE", new java.sql.Date(tDate.getTime()));
	}
	// The ascending order by required date carries through to the returned list, since rows are
	// appended in query order.
	sql += " group by woi.pk.workOrderNumber, woi.pk.workOrderItemNumber, bn.partNumber " + " order by woi.dateRequired asc";
	List queryResult = query(sql, params);
	if (queryResult == null)
	    return null;
	ArrayList resultList = new ArrayList();
	Iterator itr = queryResult.iterator();
	while (itr.hasNext()) {
	    Object[] objs = (Object[]) (Object[]) itr.next();

	    String customerId = (String) objs[0];
	    String workOrderNumber = (String) objs[1];
	    String workOrderItemNumber = (String) objs[2];
	    Integer delayDays = (Integer) objs[3];
	    String partNumber = (String) objs[4];
	    String partType = (String) objs[5];
	    String partFrom = (String) objs[6];
	    BigDecimal workOrderItemQuantity = (BigDecimal) objs[7];
	    BigDecimal quantityAsm = (BigDecimal) objs[8];
	    Date dateRequired = (Date) objs[9];
	    String refDoc1 = (String) objs[10];
	    String refDoc2 = (String) objs[11];
	    String description = (String) objs[12];
	    BigDecimal billItemQuantity = (BigDecimal) objs[13];
	    Date arriveDate = (Date) objs[14];

	    // The unassembled quantity is what is still to be built on this work order item. Example:
	    // quantity 10 and quantityAsm 4 give 6.
	    BigDecimal quantityNotAsm = workOrderItemQuantity.subtract(quantityAsm);
	    // The bill's per-unit part quantity is multiplied by the unassembled units. Example: 2.5
	    // per bill and 6 units not assembled give 15 on demand.
	    BigDecimal quantityOnDemand = billItemQuantity.multiply(quantityNotAsm);

	    PartPK partPk = new PartPK(partNumber, partType);
	    WorkOrderItemPK workOrderItemPk = new WorkOrderItemPK(workOrderNumber, workOrderItemNumber);

	    WorkOrderNotSetupResult itemInfo = new WorkOrderNotSetupResult();
	    itemInfo.setId(customerId);
	    itemInfo.setQuantityOnDemand(quantityOnDemand);
	    itemInfo.setWorkOrderItemPk(workOrderItemPk);
	    itemInfo.setDelayDays(delayDays);
	    itemInfo.setPartPk(partPk);
	    itemInfo.setPartFrom(partFrom);

	    itemInfo.setWorkOrderItemQuantity(workOrderItemQuantity);
	    itemInfo.setQuantityAsm(quantityAsm);
	    itemInfo.setQuantityNotAsm(quantityNotAsm);
	    itemInfo.setDeliveryDate(dateRequired);
	    itemInfo.setDescription(description);
	    itemInfo.setRefDoc1(refDoc1);
	    itemInfo.setRefDoc2(refDoc2);

	    // The arrive date is the required date pushed out by delayDays. A null delayDays throws
	    // here, because intValue() is called on it.
	    itemInfo.setArriveDate(BB2Util.getDateAfter(arriveDate, delayDays.intValue()));

	    resultList.add(itemInfo);
	}

	return resultList;
    };

    /**
     * search for the sales order orphaned.
     */
    public ArrayList findSalesOrderOrphanedResult(BB2Part bb2Part, String id, Date tDate) throws DBAccessException {
	if (bb2Part == null || bb2Part.getPartPk() == null) {
	    return null;
	}
	String billItemName = "BillItem";
	// The same source rule as the not-set-up search applies: "TOOL ROOM" switches to the tool
	// list. A null partFrom throws.
	if (bb2Part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
	    billItemName = "ToolListItem";
	}
	// a part is orphaned if sales order qty > shipped qty
	// BUT there is no explosion to create a WO, i.e. the reference document is empty
	// the input quantity on demand = bill qty times the sales order qty not shipped

	String sql = " select so.customerId,  " + " soi.pk.salesOrderNumber,  " + " sum(bn.partQuantity),  "
		+ " soi.pk.salesOrderItemNumber,  " + " soi.delayDays,  " + " soi.partNumber,  " + " soi.partType,  "
		+ " soi.partFrom,  " + " soi.quantityOrdered,  " + " soi.quantityShipped,  " + " soi.deliveryDate,  "
		+ " soi.referenceDoc1,  " + " soi.referenceDoc2,  " + " soi.salesItemDescription,  " + " soi.arriveDate " + " from "
		+ "SalesOrder so , SalesOrderItem soi, " + billItemName + " bn " + " where soi.pk.salesOrderNumber = so.salesOrderNumber "
		+ " and" + " bn.partNumber = :PN " + " and " + " bn.partType = :PTYPE " + " and "
		+ " bn.pk.billNumber = soi.partNumber " + " and " + " bn.pk.billType = soi.partType " + " and"
		+ " soi.status like :STATUS " + " and" + " soi.referenceDoc1 = '' " + " and" + " soi.partFrom = :PFROM " + " and "
		+ " soi.quantityOrdered > soi.quantityShipped ";

	Map params = new HashMap();
	params.put("PFROM", bb2Part.getPartFrom());
	params.put("PN", bb2Part.getPartPk().getPartNumber());
	params.put("PTYPE", bb2Part.getPartPk().getPartType());
	params.put("STATUS", "OPEN%");

	if ((id != null) && !id.equals("")) {
	    sql += " and so.customerId like :ID ";
	    params.put("ID", id + "%");
	}

	if (tDate != null) {
	    sql += " and soi.deliveryDate <=:TDATE ";
	    params.put("TDATE", new java.sql.Date(tDate.getTime()));
	}
	sql += " group by soi.pk.salesOrderNumber, soi.pk.salesOrderItemNumber, bn.partNumber "
		+ " order by soi.deliveryDate asc ";

	List queryResult = query(sql, params);
	if (queryResult == null)
	    return null;
	ArrayList resultList = new ArrayList();
	Iterator itr = queryResult.iterator();
	while (itr.hasNext()) {
	    Object[] objs = (Object[]) (Object[]) itr.next();
	    String custId = (String) objs[0];
	    BigDecimal billQuantity = (BigDecimal) objs[2];

	    String salesOrderNumber = (String) objs[1];
	    String salesOrderItemNumber = (String) objs[3];
	    Integer delayDays = (Integer) objs[4];
	    String partNumber = (String) objs[5];
	    String partType = (String) objs[6];
	    String partFrom = (String) objs[7];
	    BigDecimal salesOrderItemQuantity = (BigDecimal) objs[8];
	    BigDecimal quantityShipped = (BigDecimal) objs[9];
	    Date deliveryDate = (Date) objs[10];
	    String refDoc1 = (String) objs[11];
	    String refDoc2 = (String) objs[12];
	    String description = (String) objs[13];
	    Date arriveDate = (Date) objs[14];

	    // The open quantity is ordered minus shipped. The query keeps only rows where this is
	    // positive, for example 12 ordered and 5 shipped give 7.
	    BigDecimal quantityNotShipped = salesOrderItemQuantity.subtract(quantityShipped);
	    // The bill's per-unit part quantity is multiplied by the unshipped units. Example: 3 per
	    // bill and 7 unshipped give 21 on demand.
	    BigDecimal quantityOnDemand = billQuantity.multiply(quantityNotShipped);

	    PartPK partPk = new PartPK(partNumber, partType);
	    SalesOrderItemPK workOrderItemPk = new SalesOrderItemPK(salesOrderNumber, salesOrderItemNumber);

	    SalesOrderOrphanedResult itemInfo = new SalesOrderOrphanedResult();
	    itemInfo.setCustomerId(custId);
	    itemInfo.setQuantityOnDemand(quantityOnDemand);
	    itemInfo.setSalesOrderItemPk(workOrderItemPk);
	    itemInfo.setDelayDays(delayDays);
	    itemInfo.setPartPk(partPk);
	    itemInfo.setPartFrom(partFrom);

	    itemInfo.setQuantityOrdered(salesOrderItemQuantity);
	    itemInfo.setQuantityShipped(quantityShipped);
	    itemInfo.setQuantityNotShipped(quantityNotShipped);
	    itemInfo.setDeliveryDate(deliveryDate);
	    itemInfo.setDescription(description);
	    itemInfo.setRefDoc1(refDoc1);
	    itemInfo.setRefDoc2(refDoc2);

	    itemInfo.setArriveDate(arriveDate);

	    resultList.add(itemInfo);
	}

	return resultList;
    }

    /**
     * 
     * retrieve part inventory adjustment detail information.
     * 
     * @param bb2Part
     *            BB2Part.
     * @return InventoryAdjustmentDetailResult detail info.
     * @throws DBAccessException
     */
    public InventoryAdjustmentDetailResult getInventoryAdjustmentDetail(BB2Part bb2Part) throws DBAccessException {
	InventoryAdjustmentDetailResult result = new InventoryAdjustmentDetailResult();

	BigDecimal totalOnhand = BigDecimal.ZERO;

	List onHandDetail = new ArrayList();

	PartInventoryVO ptVo = new PartInventoryVO();
	ToolInventoryVO ttVo = new ToolInventoryVO();

	List partOnhandInfoList = new ArrayList();
	// first call getTotalOnhand function to get total qty
	if (bb2Part.getPartFrom().trim().equalsIgnoreCase("INVENTORY")) {

	    totalOnhand = getTotalOnhand(bb2Part.getPartPk(), false);
	    // get part info
	    ptVo = new PartDao(getBB2Account()).getPartInventoryByPk(bb2Part.getPartPk());

	    onHandDetail = findPartOnhandByPartPk(bb2Part.getPartPk());

	    Iterator iter = onHandDetail.iterator();
	    while (iter.hasNext()) {
		PartOnhandVO item = (PartOnhandVO) iter.next();
		PartOnhandWithAverageCostResult onhandWithAvgCost = new PartOnhandWithAverageCostResult();
		onhandWithAvgCost.setPartOnhandVo(item);
		// Every onhand row gets the same part-level average cost, not a cost per location.
		onhandWithAvgCost.setAverageCost(ptVo.getAverageCost());
		partOnhandInfoList.add(onhandWithAvgCost);
	    }

	    PartBasicInfo partInfo = new PartDao(getBB2Account()).getPartBasicInfo(bb2Part.getPartPk());
	    result.setPartInfo(partInfo);
	    result.setPartInventoryInfo(ptVo);

	} else {// tool room inventory

	    totalOnhand = getTotalOnhand(bb2Part.getPartPk(), true);

	    ttVo = new ToolDao(getBB2Account()).getToolInventoryByPk(bb2Part.getPartPk());

	    onHandDetail = findToolOnhandByPartPk(bb2Part.getPartPk());
	    Iterator iter = onHandDetail.iterator();
	    while (iter.hasNext()) {
		ToolOnhandVO item = (ToolOnhandVO) iter.next();
		ToolOnhandWithAverageCostResult onhandWithAvgCost = new ToolOnhandWithAverageCostResult();
		onhandWithAvgCost.setToolOnhandVo(item);
		// Every tool onhand row gets the same tool-level average cost.
		onhandWithAvgCost.setAverageCost(ttVo.getAverageCost());
		partOnhandInfoList.add(onhandWithAvgCost);
	    }

	    ToolBasicInfo toolInfo = new ToolDao(getBB2Account()).getToolBasicInfo(bb2Part.getPartPk());
	    result.setToolInfo(toolInfo);
	    result.setToolInventoryInfo(ttVo);
	}

	// last adjustment
	InventoryAdjustmentVO inventoryAdjustment = getInventoryAdjustment(bb2Part);
	result.setLastAdjustment(inventoryAdjustment);

	result.setTotalOnhand(totalOnhand);

	result.setAverageCostResultList(partOnhandInfoList);
	result.setPartFrom(bb2Part.getPartFrom());

	return result;
    }

    /**
     * return last inventory adjustment item
     * 
     * @param part
     *            BB2Part.
     * @return InventoryAdjustmentListResult.
     * @throws DBAccessException
     */
    public InventoryAdjustmentListResult getInventoryAdjustmentListResult(BB2Part part) throws DBAccessException {

	String hql = "from InventoryAdjustment ia " + " where ia.partNumber = :PARTNUMBER " + " and ia.partType = :PARTTYPE "
		+ " and ia.partFrom = :PARTFROM " + " order by ia.countedDate desc";

	Map map = new HashMap();
	map.put("PARTNUMBER", part.getPartPk().getPartNumber());
	map.put("PARTTYPE", part.getPartPk().getPartType());
	map.put("PARTFROM", part.getPartFrom());

	// Only the first row is fetched. With countedDate descending, that row is the most recent
	// count.
	List poList = query(hql, map, 0, 1);

	InventoryAdjustmentVO result0 = null;

	// A part with no adjustment gives null rather than an empty result.
	if (poList == null || poList.size() == 0) {
	    return null;
	} else {
	    InventoryAdjustment po = (InventoryAdjustment) poList.get(0);
	    result0 = (InventoryAdjustmentVO) PVFactory.getInstance().getVO(po);

	    InventoryAdjustmentListResult result = new InventoryAdjustmentListResult();
	    String desc = CommonUtil.getPartDescription(part, getLanguage(), getSystem());
	    result.setDescription(desc);
	    result.setComments(result0.getComments());
	    result.setCountedBy(result0.getCountedBy());
	    result.setCountedDate(result0.getCountedDate());
	    result.setLastChangeDate(result0.getLastChangeDate());
	    result.setLastChangeUser(result0.getLastChangeUser());
	    result.setNewCost(result0.getNewCost());
	    result.setNewOnhandQty(result0.getNewOnhandQty());
	    result.setOldCost(result0.getOldCost());
	    result.setOldOnhandQty(result0.getOldOnhandQty());
	    result.setVersion(result0.getVersion());

	    return result;
	}
    }

    /**
     * return the last inventory adjustment for a particular part
     * 
     * @param part
     *            BB2Part.
     * @return InventoryAdjustmentVO.
     * @throws DBAccessException
     */
    public InventoryAdjustmentVO getInventoryAdjustment(BB2Part part) throws DBAccessException {
	String hql = "from InventoryAdjustment ia " + " where ia.partNumber = :PARTNUMBER " + " and ia.partType = :PARTTYPE "
		+ " and ia.partFrom = :PARTFROM " + " order by ia.countedDate desc";

	Map map = new HashMap();
	// This reads the number and type from BB2Part directly, while the other overload reads them
	// from getPartPk().
	map.put("PARTNUMBER", part.getPartNumber());
	map.put("PARTTYPE", part.getPartType());
	map.put("PARTFROM", part.getPartFrom());

	// Only the newest adjustment by countedDate is read. Rows that tie on countedDate come back in
	// an unspecified order.
	List poList = query(hql, map, 0, 1);

	InventoryAdjustmentVO result = null;

	if (poList == null || poList.size() == 0) {
	    return null;
	} else {
	    InventoryAdjustment po = (InventoryAdjustment) poList.get(0);
	    result = (InventoryAdjustmentVO) PVFactory.getInstance().getVO(po);
	    return result;
	}
    }

    /**
     * 
     * retrieve the InventoryAdjustmentRecord
     * 
     * @param pk
     *            Long
     * @return InventoryAdjustmentVO
     */
    public InventoryAdjustmentVO getInventoryAdjustment(Long pk) throws DBAccessException {
	return (InventoryAdjustmentVO) PVFactory.getInstance().getVO(super.findPoByPk(InventoryAdjustment.class, pk));
    }

    /**
     * find InventoryAdjustment records for a particular part
     * 
     * @param part
     *            BB2Part.
     * @param firstIndex
     *            firstIndex.
     * @param maxLength
     *            maxLength.
     * @return List.
     * 
     * @throws DBAccessException
     */
    public List findInventoryAdjustmentRecords(BB2Part part, int firstIndex, int maxLength) throws DBAccessException {
	// The three null filters mean only part number, type and source restrict the records.
	// firstIndex and maxLength page the result.
	return findInventoryAdjustmentRecords(part.getPartPk().getPartNumber(), part.getPartPk().getPartType(), part.getPartFrom(),
		null, null, null, firstIndex, maxLength);

    }

    /**
     * get count of InventoryAdjustment records for a particular part
     * 
     * @param part
     *            BB2Part.
     * @return int.
     * @throws DBAccessException
     */
    public int getInventoryAdjustmentRecordsCount(BB2Part part) throws DBAccessException {
	// This count uses the same null filters as the list method above, so the two stay consistent
	// for paging.
	return getInventoryAdjustmentRecordsCount(part.getPartPk().getPartNumber(), part.getPartPk().getPartType(),
		part.getPartFrom(), null, null, null);
    }
}
