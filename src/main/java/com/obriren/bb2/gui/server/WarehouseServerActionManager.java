package com.obriren.bb2.gui.server;

import com.obriren.bb2.common.AddPhysicalInventoryAgent;
import com.obriren.bb2.common.AuditOnDemandResult;
import com.obriren.bb2.common.AuditPartInQAResult;
import com.obriren.bb2.common.BB2DoubleCost;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartInSipItemResult;
import com.obriren.bb2.common.BB2PartInventoryResult;
import com.obriren.bb2.common.BB2PartMrpResult;
import com.obriren.bb2.common.BB2PartTotalInQADetailResult;
import com.obriren.bb2.common.BB2PartTotalInSipDetailResult;
import com.obriren.bb2.common.BB2PartTotalInSitDetailResult;
import com.obriren.bb2.common.BB2PartTotalInWipDetailResult;
import com.obriren.bb2.common.BB2PartTotalOndemandDetailResult;
import com.obriren.bb2.common.BB2PartTotalOnhandDetailResult;
import com.obriren.bb2.common.BB2PartTotalOnloanDetailResult;
import com.obriren.bb2.common.BB2PartTotalOnorderDetailResult;
import com.obriren.bb2.common.BB2RefdocPK;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BomPickListResult;
import com.obriren.bb2.common.CycleCountAgent;
import com.obriren.bb2.common.CycleCountListResult;
import com.obriren.bb2.common.CycleCountListTotalResult;
import com.obriren.bb2.common.CycleCountPK;
import com.obriren.bb2.common.CycleCountStatusVO;
import com.obriren.bb2.common.HighUsagePartResult;
import com.obriren.bb2.common.HistoricalInventoryTotalResult;
import com.obriren.bb2.common.HistoricalInventoryVO;
import com.obriren.bb2.common.InSipAudittListResult;
import com.obriren.bb2.common.InventoryAdjustmentDetailResult;
import com.obriren.bb2.common.InventoryAdjustmentListResult;
import com.obriren.bb2.common.InventoryAdjustmentVO;
import com.obriren.bb2.common.InventoryAuditReportResult;
import com.obriren.bb2.common.InventoryCycleResult;
import com.obriren.bb2.common.InventoryListResult;
import com.obriren.bb2.common.InventoryMonthReport;
import com.obriren.bb2.common.InventoryNotUsedInMonthsResult;
import com.obriren.bb2.common.InventoryNotUsedTotal;
import com.obriren.bb2.common.InventoryReportListResult;
import com.obriren.bb2.common.InventoryTotalCostResult;
import com.obriren.bb2.common.InventoryTotalResult;
import com.obriren.bb2.common.IssueItemAgent;
import com.obriren.bb2.common.IssuingItemResult;
import com.obriren.bb2.common.IssuingResult;
import com.obriren.bb2.common.LabelTemplateVO;
import com.obriren.bb2.common.LnShipperItemListResult;
import com.obriren.bb2.common.LnShipperListResult;
import com.obriren.bb2.common.LocationPrefixResult;
import com.obriren.bb2.common.LogInventoryListResult;
import com.obriren.bb2.common.LogInventoryVO;
import com.obriren.bb2.common.MfrMpnListResult;
import com.obriren.bb2.common.Money;
import com.obriren.bb2.common.MyPrintListVO;
import com.obriren.bb2.common.OnLoanItemListResult;
import com.obriren.bb2.common.OnLoanItemPK;
import com.obriren.bb2.common.OnLoanItemVO;
import com.obriren.bb2.common.OnLoanListResult;
import com.obriren.bb2.common.OnLoanVO;
import com.obriren.bb2.common.OnloanReceiverItemListResult;
import com.obriren.bb2.common.OnloanReceiverListResult;
import com.obriren.bb2.common.OnloanReceiverVO;
import com.obriren.bb2.common.OnloanReviewVO;
import com.obriren.bb2.common.OnloanShipperVO;
import com.obriren.bb2.common.POReceiverItemListResult;
import com.obriren.bb2.common.PackingBoxItemListResult;
import com.obriren.bb2.common.PackingBoxItemPK;
import com.obriren.bb2.common.PackingBoxItemVO;
import com.obriren.bb2.common.PackingBoxPK;
import com.obriren.bb2.common.PackingBoxSalesOrderItemAgent;
import com.obriren.bb2.common.PackingBoxSalesOrderItemResult;
import com.obriren.bb2.common.PackingBoxVO;
import com.obriren.bb2.common.PartClassInfoResult;
import com.obriren.bb2.common.PartClassVO;
import com.obriren.bb2.common.PartCostVarianceListResult;
import com.obriren.bb2.common.PartInQAResult;
import com.obriren.bb2.common.PartInQAVO;
import com.obriren.bb2.common.PartInWipForIDListResult;
import com.obriren.bb2.common.PartIssueTotalResult;
import com.obriren.bb2.common.PartIssuedListResult;
import com.obriren.bb2.common.PartOnHandAuditResult;
import com.obriren.bb2.common.PartOnhandPK;
import com.obriren.bb2.common.PartOnhandResult;
import com.obriren.bb2.common.PartOnhandVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartWithExcessiveInventoryListResult;
import com.obriren.bb2.common.PartWithOnLoanQtyListResult;
import com.obriren.bb2.common.PartWithOnhandDetailInfoResult;
import com.obriren.bb2.common.PartWithQAQtyListResult;
import com.obriren.bb2.common.PartWithQtyListResult;
import com.obriren.bb2.common.PartWithSipQtyListResult;
import com.obriren.bb2.common.PartWithWipQtyListResult;
import com.obriren.bb2.common.PartWithoutLocateResult;
import com.obriren.bb2.common.PhysicalInventoryListResult;
import com.obriren.bb2.common.PhysicalInventoryListTotalResult;
import com.obriren.bb2.common.PhysicalInventoryPK;
import com.obriren.bb2.common.PhysicalInventoryStatusVO;
import com.obriren.bb2.common.PoReceiverByDateSummaryResult;
import com.obriren.bb2.common.ProformaInvoiceItemListResult;
import com.obriren.bb2.common.ProformaInvoiceItemPK;
import com.obriren.bb2.common.ProformaInvoiceListResult;
import com.obriren.bb2.common.ProformaInvoiceVO;
import com.obriren.bb2.common.PullFromWorkOrderPartDetailAgent;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PuttoInQAAgent;
import com.obriren.bb2.common.RMAReceiverItemListResult;
import com.obriren.bb2.common.RMAReceiverItemVO;
import com.obriren.bb2.common.RMAReceiverListResult;
import com.obriren.bb2.common.RMAReceiverVO;
import com.obriren.bb2.common.RebackInQAAgent;
import com.obriren.bb2.common.ReceiverAgent;
import com.obriren.bb2.common.ReceiverInfoVO;
import com.obriren.bb2.common.ReceiverItemPK;
import com.obriren.bb2.common.ReceiverShipAgent;
import com.obriren.bb2.common.ReceiverVO;
import com.obriren.bb2.common.ReceivingResult;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.RtvShipperItemListResult;
import com.obriren.bb2.common.RtvShipperListResult;
import com.obriren.bb2.common.RtvShipperVO;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.SalesOrderShipDateListResult;
import com.obriren.bb2.common.ShipperAgent;
import com.obriren.bb2.common.ShipperInfoVO;
import com.obriren.bb2.common.ShipperItemListResult;
import com.obriren.bb2.common.ShipperItemPK;
import com.obriren.bb2.common.ShipperListResult;
import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.common.ShippingItemResult;
import com.obriren.bb2.common.ShippingResult;
import com.obriren.bb2.common.SoPickListResult;
import com.obriren.bb2.common.StockTransactionAdjustmentResult;
import com.obriren.bb2.common.StockTransactionPOReceiverResult;
import com.obriren.bb2.common.StockTransactionPartInfoResult;
import com.obriren.bb2.common.StockTransactionSOShipperResult;
import com.obriren.bb2.common.StockTransactionWOReceiverResult;
import com.obriren.bb2.common.StockTransactionWOShipperResult;
import com.obriren.bb2.common.TakeCycleCountAgent;
import com.obriren.bb2.common.ToolOnhandVO;
import com.obriren.bb2.common.TotalByDateResult;
import com.obriren.bb2.common.VendorPartPK;
import com.obriren.bb2.common.VendorPartVO;
import com.obriren.bb2.common.WOReceiverDetail;
import com.obriren.bb2.common.WarehouseVO;
import com.obriren.bb2.common.WoItemPickListResult;
import com.obriren.bb2.common.WorkOrderIssuedOrderListResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderReceiverVO;
import com.obriren.bb2.common.box.WarehouseBox;
import com.obriren.bb2.gui.ServerActionException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Implements the WarehouseBox contract by forwarding. Several methods hand the same argument shape
 * to the same helper yet expect different result types, for example a single String to getObject,
 * so the server action is not told apart by the arguments alone, and two methods with matching
 * arguments must not be treated as interchangeable. The implicit no-argument constructor runs no
 * setup of its own in this class.
 */
public class WarehouseServerActionManager extends AbstractServerActionManager implements WarehouseBox {
	/**
	 * Initialization-on-demand holder: the JVM initialises this nested class, and so builds the
	 * instance, only when getInstance first reads the field, and class initialisation is
	 * serialised by the JVM so concurrent first calls see one instance.
	 */
	static class WarehouseServerActionManagerHolder {
		/**
		 * Package-visible and not final, so code in the same package could replace it; getInstance
		 * returns whatever the field holds at the moment it is read.
		 */
		static WarehouseServerActionManager instance = new WarehouseServerActionManager();
	}

	/**
	 * The first call triggers creation through the holder; every later call returns that same
	 * object without locking.
	 */
	static public WarehouseServerActionManager getInstance() {
		return WarehouseServerActionManagerHolder.instance;
	}

	/**
	 * Overrides the hook the base class calls for its module name; the string is returned exactly
	 * as written, capital H included, so editing it changes the module every method in this class
	 * is sent under.
	 */
	protected String getModuleName() {
		return "WareHouseAccess";
	}

	/**
	 * Forwards the whole value object to addObject and casts the reply; callers should keep the
	 * returned ShipperVO, because whether the argument itself is changed is not visible here.
	 */
	public ShipperVO addShipper(ShipperVO vo) throws ServerActionException {
		return (ShipperVO) addObject(vo);
	}

	/**
	 * Returns nothing, so the only sign of a failed delete is the ServerActionException passed up
	 * from deleteObject.
	 */
	public void deleteShipper(ShipperVO vo) throws ServerActionException {
		deleteObject(vo);
	}

	/**
	 * Casts the updateObject reply to ShipperVO; compare updateReceiver, whose same helper call is
	 * cast to String instead, so the expected reply type depends on the method, not the helper.
	 */
	public ShipperVO updateShipper(ShipperVO vo) throws ServerActionException {
		return (ShipperVO) updateObject(vo);
	}

	/**
	 * Boolean.valueOf reuses the shared Boolean.TRUE or Boolean.FALSE instead of allocating, and
	 * the item key must stay first, because slot position in the Object array is all that ties
	 * each value to its meaning.
	 */
	public IssuingResult getWorkOrderItemIssuingResult(WorkOrderItemPK itemPk, boolean withOtherLocation) throws ServerActionException {
		return (IssuingResult) invoke(new Object[] { itemPk, Boolean.valueOf(withOtherLocation) });
	}

	/**
	 * Single-agent form of the issue request; it discards whatever invoke returns, unlike the list
	 * overload below that hands back an Integer.
	 */
	public void issuePartsToWorkOrderItem(IssueItemAgent issueItemAgent) throws ServerActionException {
		invoke(new Object[] { issueItemAgent });
	}

	/**
	 * Batch form: the raw ArrayList travels as one argument with its element types unchecked here,
	 * and the reply is cast to Integer without unboxing, so a null reply reaches the caller as
	 * null rather than as an exception.
	 */
	public Integer issuePartsToWorkOrderItem(ArrayList agents) throws ServerActionException {
		return (Integer) invoke(new Object[] { agents });
	}

	/**
	 * Raw Collection cast: the compiler accepts it as Collection<IssuingItemResult> with an
	 * unchecked warning, and a wrong element type only shows up as ClassCastException when the
	 * caller reads an element.
	 */
	public Collection<IssuingItemResult> getIssuingItemResultForWorkOrderItem(WorkOrderItemPK itemPk) throws ServerActionException {
		return (Collection) invoke(new Object[] { itemPk });
	}

	/**
	 * Looks a shipper up by its id through getObject; a reply of another type fails at the cast
	 * with ClassCastException.
	 */
	public ShipperVO getShipperById(String id) throws ServerActionException {
		return (ShipperVO) getObject(id);
	}

	/**
	 * soNumber is the only restriction; pairs with getShippersCountBySo, which must get the same
	 * soNumber for its count to describe these rows, e.g. a count of 45 read 20 at a time needs
	 * ceil(45 / 20) = 3 pages.
	 */
	public Collection<ShipperInfoVO> findShippersBySo(String soNumber, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(soNumber, firstIndex, maxLength);
	}

	/**
	 * Count companion of findShippersBySo, taking the same soNumber without paging.
	 */
	public int getShippersCountBySo(String soNumber) throws ServerActionException {
		return getObjectsCountByRestriction(soNumber);
	}

	/**
	 * Unrestricted count that pairs with findAllShippers.
	 */
	public int getAllShippersCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Unrestricted page of shipper summaries; only firstIndex and maxLength limit the rows
	 * returned.
	 */
	public Collection<ShipperInfoVO> findAllShippers(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	/**
	 * Same argument shape as findShippersBySo, a single String plus paging, so which column the
	 * string matches is not carried in the arguments.
	 */
	public Collection<ShipperInfoVO> findShippersByShipperNumber(String shipperNumber, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(shipperNumber, firstIndex, maxLength);
	}

	/**
	 * Count companion of findShippersByShipperNumber.
	 */
	public int getShippersCountByShipperNumber(String shipperNumber) throws ServerActionException {
		return getObjectsCountByRestriction(shipperNumber);
	}

	/**
	 * Same helper and argument shape as getShipperById and getRtvShippingResult; only the cast
	 * states that a ShippingResult is expected.
	 */
	public ShippingResult getSalesOrderShippingResult(String salesOrderNumber) throws ServerActionException {
		return (ShippingResult) getObject(salesOrderNumber);
	}

	/**
	 * Shares the String-to-getObject shape with getSalesOrderShippingResult, yet takes an RTV
	 * number instead of a sales order number.
	 */
	public ShippingResult getRtvShippingResult(String rtvNumber) throws ServerActionException {
		return (ShippingResult) getObject(rtvNumber);
	}

	/**
	 * Returns the reply of invoke as a String; the agent is passed as a single slot, so all
	 * shipping details must already be set on it before the call.
	 */
	public String makeSaleOrderShipper(ShipperAgent vo) throws ServerActionException {
		return (String) invoke(new Object[] { vo });
	}

	/**
	 * ShippingResult lookup keyed by a loan number; same call shape as the sales order and RTV
	 * variants above.
	 */
	public ShippingResult getOnLoanShippingResult(String loanNumber) throws ServerActionException {
		return (ShippingResult) getObject(loanNumber);
	}

	/**
	 * Same agent type and return type as makeSaleOrderShipper; nothing in the arguments separates
	 * an RTV shipper from a sales order shipper.
	 */
	public String makeRtvShipper(ShipperAgent vo) throws ServerActionException {
		return (String) invoke(new Object[] { vo });
	}

	/**
	 * Shipper list rows filtered by shipper number; pairs with
	 * getShipperListResultsCountByShipperNumber.
	 */
	public Collection<ShipperListResult> findShipperListResultsByShipperNumber(String snNumber, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(snNumber, firstIndex, maxLength);
	}

	/**
	 * Count companion; pass the same snNumber that was given to the find call so pages and totals
	 * agree.
	 */
	public int getShipperListResultsCountByShipperNumber(String snNumber) throws ServerActionException {
		return getObjectsCountByRestriction(snNumber);
	}

	/**
	 * List rows filtered by sales order number, paged like the other single-filter finders.
	 */
	public Collection<ShipperListResult> findShipperListResultsBySalesOrderNumber(String soNumber, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(soNumber, firstIndex, maxLength);
	}

	/**
	 * Count companion of findShipperListResultsBySalesOrderNumber.
	 */
	public int getShipperListResultsCountBySalesOrderNumber(String soNumber) throws ServerActionException {
		return getObjectsCountByRestriction(soNumber);
	}

	/**
	 * List rows filtered by salesman, passed as the single restriction.
	 */
	public Collection<ShipperListResult> findShipperListResultsBySalesman(String salesman, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(salesman, firstIndex, maxLength);
	}

	/**
	 * Count companion of findShipperListResultsBySalesman.
	 */
	public int getShipperListResultsCountBySalesman(String salesman) throws ServerActionException {
		return getObjectsCountByRestriction(salesman);
	}

	/**
	 * List rows filtered by customer id.
	 */
	public Collection<ShipperListResult> findShipperListResultsByCustomerId(String customerId, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(customerId, firstIndex, maxLength);
	}

	/**
	 * Count companion of findShipperListResultsByCustomerId.
	 */
	public int getShipperListResultsCountByCustomerId(String customerId) throws ServerActionException {
		return getObjectsCountByRestriction(customerId);
	}

	/**
	 * Item-level rows rather than shipper-level rows, filtered by shipper number.
	 */
	public Collection<ShipperItemListResult> findShipperItemListResultsByShipperNumber(String snNumber, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(snNumber, firstIndex, maxLength);
	}

	/**
	 * Count of item-level rows for the same snNumber.
	 */
	public int getShipperItemListResultsCountByShipperNumber(String snNumber) throws ServerActionException {
		return getObjectsCountByRestriction(snNumber);
	}

	/**
	 * Item-level rows filtered by sales order number.
	 */
	public Collection<ShipperItemListResult> findShipperItemListResultsBySalesOrderNumber(String soNumber, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(soNumber, firstIndex, maxLength);
	}

	/**
	 * Count companion of findShipperItemListResultsBySalesOrderNumber.
	 */
	public int getShipperItemListResultsCountBySalesOrderNumber(String soNumber) throws ServerActionException {
		return getObjectsCountByRestriction(soNumber);
	}

	/**
	 * Two restrictions, partNumber then partType, passed in that order ahead of the paging pair.
	 */
	public Collection<ShipperItemListResult> findShipperItemListResultsByPartNumber(String partNumber, String partType, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(partNumber, partType, firstIndex, maxLength);
	}

	/**
	 * Count with the same partNumber and partType, in the same order, as the find call.
	 */
	public int getShipperItemListResultsCountByPartNumber(String partNumber, String partType) throws ServerActionException {
		return getObjectsCountByRestriction(partNumber, partType);
	}

	/**
	 * Item-level rows filtered by customer id.
	 */
	public Collection<ShipperItemListResult> findShipperItemListResultsByCustomerId(String customerId, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(customerId, firstIndex, maxLength);
	}

	/**
	 * Count companion of findShipperItemListResultsByCustomerId.
	 */
	public int getShipperItemListResultsCountByCustomerId(String customerId) throws ServerActionException {
		return getObjectsCountByRestriction(customerId);
	}

	/**
	 * Fourteen values with a parallel fourteen-entry Class array; the arrays must stay the same
	 * length and order, a null filter keeps its declared type through the Class array, and the
	 * paging ints are boxed as Integer while declared as Integer.TYPE, the primitive int class.
	 */
	public Collection<ShipperItemListResult> findShipperItemListResults(Date fromDate, Date toDate, String snNumber, String soNumber, String project, String partNumber, String partType, String customerId, String status, String accountNumber, String companyUnitId, String[] branchWarehouses, int firsIndex, int maxLength) throws ServerActionException {
		return (Collection) invoke(new Object[] { fromDate, toDate, snNumber, soNumber, project, partNumber, partType, customerId, status, accountNumber, companyUnitId, branchWarehouses, new Integer(firsIndex), new Integer(maxLength) }
				, new Class[] { Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String[].class, Integer.TYPE, Integer.TYPE });
	}

	/**
	 * Same twelve filters as the list call without paging; intValue unboxes the reply, so a null
	 * reply would throw NullPointerException here rather than return 0.
	 */
	public int getShipperItemListResultsCount(Date fromDate, Date toDate, String snNumber, String soNumber, String project, String partNumber, String partType, String customerId, String status, String accountNumber, String companyUnitId, String[] branchWarehouses) throws ServerActionException {
		return ((Integer) invoke(new Object[] { fromDate, toDate, snNumber, soNumber, project, partNumber, partType, customerId, status, accountNumber, companyUnitId, branchWarehouses }
				, new Class[] { Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String[].class }))
				.intValue();
	}

	/**
	 * Same twelve filters as findShipperItemListResults, so the totals cover the rows listed.
	 */
	public Collection<TotalByDateResult> findShipperItemListResultsTotal(Date fromDate, Date toDate, String snNumber, String soNumber, String project, String partNumber, String partType, String customerId, String status, String accountNumber, String companyUnitId, String[] branchWarehouses) throws ServerActionException {
		// The unchecked cast accepts any Collection, so the TotalByDateResult element type is only
		// checked when a caller reads an element.
		return (Collection) invoke(new Object[] { fromDate, toDate, snNumber, soNumber, project, partNumber, partType, customerId, status, accountNumber, companyUnitId, branchWarehouses }
				, new Class[] { Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String[].class });
	}

	/**
	 * Receiving state for one purchase order, looked up with the order number as the only key.
	 */
	public ReceivingResult getPurchaseOrderReceivingResult(String purchaseOrderNumber) throws ServerActionException {
		return (ReceivingResult) getObject(purchaseOrderNumber);
	}

	/**
	 * This overload takes a ReceiverAgent and returns a Collection of Strings; the
	 * ReceiverShipAgent overload below returns a single String, and Java picks between them by the
	 * argument's static type.
	 */
	public Collection<String> makePurchaseOrderReceiver(ReceiverAgent agent) throws ServerActionException {
		return (Collection) invoke(new Object[] { agent });
	}

	/**
	 * The whole ArrayList of receiver numbers travels as one restriction, so the call matches a
	 * set of numbers in one round trip.
	 */
	public Collection<ReceiverInfoVO> findReceiverInfoByReceiverNumber(ArrayList receiverNumber) throws ServerActionException {
		return findObjectsWithRestriction(receiverNumber);
	}

	/**
	 * Count for the same list of receiver numbers; an empty list is forwarded as is, with no
	 * short-cut here.
	 */
	public int getReceiverInfoCountByReceiverNumber(ArrayList receiverNumber) throws ServerActionException {
		return getObjectsCountByRestriction(receiverNumber);
	}

	/**
	 * ReceiverShipAgent overload; its reply is cast to a single String rather than a collection.
	 */
	public String makePurchaseOrderReceiver(ReceiverShipAgent agent) throws ServerActionException {
		return (String) invoke(new Object[] { agent });
	}

	/**
	 * Receiving state for a work order, keyed by its number.
	 */
	public ReceivingResult getWorkOrderReceivingResult(String workOrderNumber) throws ServerActionException {
		return (ReceivingResult) getObject(workOrderNumber);
	}

	/**
	 * Creates a work order receiver from the agent and returns the String reply.
	 */
	public String makeWorkOrderReceiver(ReceiverAgent agent) throws ServerActionException {
		return (String) invoke(new Object[] { agent });
	}

	/**
	 * Cast to List before being returned as Collection, so the reply must be a List, not just any
	 * Collection, or a ClassCastException follows.
	 */
	public Collection<RMAReceiverListResult> makeRmaReceiver(ReceiverAgent agent) throws ServerActionException {
		return (List) invoke(new Object[] { agent });
	}

	/**
	 * Receiving state for an RMA, keyed by its number.
	 */
	public ReceivingResult getRmaReceivingResult(String rmaNumber) throws ServerActionException {
		return (ReceivingResult) getObject(rmaNumber);
	}

	/**
	 * Returns the ReceiverVO that addObject hands back; keep that instead of the argument.
	 */
	public ReceiverVO addReceiver(ReceiverVO vo) throws ServerActionException {
		return (ReceiverVO) addObject(vo);
	}

	/**
	 * The updateObject reply is cast to String here, unlike updateShipper, which casts the same
	 * helper's reply to a value object.
	 */
	public String updateReceiver(ReceiverVO vo) throws ServerActionException {
		return (String) updateObject(vo);
	}

	/**
	 * Deletes by value object; the String overload below deletes by receiver number instead.
	 */
	public void deleteReceiver(ReceiverVO vo) throws ServerActionException {
		deleteObject(vo);
	}

	/**
	 * deleteObject receives a bare String key rather than a value object.
	 */
	public void deleteReceiver(String receiverNumber) throws ServerActionException {
		deleteObject(receiverNumber);
	}

	/**
	 * Unrestricted receiver count.
	 */
	public int getAllReceiversCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Receiver looked up by its key String through getObject.
	 */
	public ReceiverVO getReceiverById(String pk) throws ServerActionException {
		return (ReceiverVO) getObject(pk);
	}

	/**
	 * Paged receiver summaries filtered by receiver number.
	 */
	public Collection<ReceiverInfoVO> findReceiversByRn(String rn, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(rn, firstIndex, maxLength);
	}

	/**
	 * Count companion of findReceiversByRn.
	 */
	public int getReceiversCountByRn(String rn) throws ServerActionException {
		return getObjectsCountByRestriction(rn);
	}

	public Collection<POReceiverItemListResult> findPOReceiverItems(String poNumber, String project, String vendorId, String pn, String pa, String paFrom, Date fromDate, Date toDate, String status, String currency, String accountNumber, String companyUnitId, String[] branchWarehouses, int firstIndex,
																	int maxLength) throws ServerActionException {
		// Fifteen slots in a fixed order; firstIndex and maxLength autobox to Integer here.
		Object[] params = new Object[] { poNumber, project, vendorId, pn, pa, paFrom, fromDate, toDate, status, currency, accountNumber, companyUnitId, branchWarehouses, firstIndex, maxLength };
		// One Class per slot, same order as params; the two date filters are Date.class,
		// branchWarehouses is String[].class and the paging pair is Integer.TYPE.
		Class[] types = new Class[] { String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, String.class, String.class, String.class, String[].class, Integer.TYPE, Integer.TYPE };
		// The raw Collection cast leaves element types unchecked until they are read.
		return (Collection) invoke(params, types);
	}

	/**
	 * The same thirteen filters as findPOReceiverItems, in the same order, so the count matches
	 * what the pages list.
	 */
	public int getPOReceiverItemsCount(String poNumber, String project, String vendorId, String pn, String pa, String paFrom, Date fromDate, Date toDate, String status, String currency, String accountNumber, String companyUnitId, String[] branchWarehouses) throws ServerActionException {
		// Paging slots are dropped; everything else mirrors the find call slot for slot.
		Object[] params = new Object[] { poNumber, project, vendorId, pn, pa, paFrom, fromDate, toDate, status, currency, accountNumber, companyUnitId, branchWarehouses };
		Class[] types = new Class[] { String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, String.class, String.class, String.class, String[].class };
		// Unboxed with intValue, which throws NullPointerException on a null reply.
		return ((Integer) invoke(params, types)).intValue();
	}

	/**
	 * Same thirteen filters again, so the totals cover the rows listed by findPOReceiverItems.
	 */
	public Collection<TotalByDateResult> getTotalPOReceiverResult(String poNumber, String project, String vendorId, String pn, String pa, String paFrom, Date fromDate, Date toDate, String status, String currency, String accountNumber, String companyUnitId, String[] branchWarehouses) throws ServerActionException {
		Object[] params = new Object[] { poNumber, project, vendorId, pn, pa, paFrom, fromDate, toDate, status, currency, accountNumber, companyUnitId, branchWarehouses };
		Class[] types = new Class[] { String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, String.class, String.class, String.class, String[].class };
		return (Collection) invoke(params, types);
	}

	/**
	 * No Class array is passed, so for any of the six slots that is null the helper has no runtime
	 * class to read its type from.
	 */
	public PoReceiverByDateSummaryResult getPoReceiverByDateSummaryResult(String vendorId, String pnLike, String paType, Date fromDate, Date toDate, String rstatus) throws ServerActionException {
		Object[] params = new Object[] { vendorId, pnLike, paType, fromDate, toDate, rstatus };
		return (PoReceiverByDateSummaryResult) invoke(params);
	}

    /**
     * Same call shape as findPOReceiverItemsByPartPK; what narrows this one to open items is not
     * expressed in its arguments.
     */
    public Collection<POReceiverItemListResult> findOpenPOReceiverItemsByPartPK(PartPK partPk, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(partPk, firstIndex, maxLength);
    }

    /**
     * Count companion of findOpenPOReceiverItemsByPartPK.
     */
    public int getOpenPOReceiverItemsCountByPartPK(PartPK partPk) throws ServerActionException {
        return getObjectsCountByRestriction(partPk);
    }

	/**
	 * Receiver items for one part key, paged.
	 */
	public Collection<POReceiverItemListResult> findPOReceiverItemsByPartPK(PartPK partPk, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(partPk, firstIndex, maxLength);
	}

	/**
	 * Count companion of findPOReceiverItemsByPartPK.
	 */
	public int getPOReceiverItemsCountByPartPK(PartPK partPk) throws ServerActionException {
		return getObjectsCountByRestriction(partPk);
	}

    /**
     * Unpaged: every receiver item for the PO number comes back in one collection.
     */
    public Collection<POReceiverItemListResult> findPoReceiverItemsByPoNumber(String poNumber) throws ServerActionException {
        return (Collection) invoke(new Object[]{poNumber});
    }

    /**
     * The value returned by addObject is discarded, so a caller cannot get any server-assigned
     * values of the new receiver from this method.
     */
    public void addWOReceiver(WorkOrderReceiverVO vo) throws ServerActionException {
		addObject(vo);
	}

	public void deleteWOReceiver(WorkOrderReceiverVO vo) throws ServerActionException {
	}

	public void updateWOReceiver(WorkOrderReceiverVO vo) throws ServerActionException {
	}

	/**
	 * Unrestricted, paged list of work order receivers.
	 */
	public Collection<WorkOrderReceiverVO> findAllWorkOrderReceivers(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	/**
	 * Count companion of findAllWorkOrderReceivers.
	 */
	public int getAllWorkOrderReceiversCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Receivers for a single work order item key, paged.
	 */
	public Collection<WorkOrderReceiverVO> findWorkOrderReceiversByWorkOrderItemPk(WorkOrderItemPK woiPk, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(woiPk, firstIndex, maxLength);
	}

	/**
	 * Count companion of findWorkOrderReceiversByWorkOrderItemPk.
	 */
	public int getWorkOrderReceiversCountByWorkOrderItemPk(WorkOrderItemPK woiPk) throws ServerActionException {
		return getObjectsCountByRestriction(woiPk);
	}

	/**
	 * The key is a Long here, not a String, so getObject receives a different argument type from
	 * the shipper lookups.
	 */
	public WorkOrderReceiverVO findWOReceiverByPk(Long pk) throws ServerActionException {
		return (WorkOrderReceiverVO) getObject(pk);
	}

    public Collection<WOReceiverDetail> findWOReceiverItems(String workOrder, String workOrderItem, String customerId, String pn, Date fromDate, Date toDate, String accountNumber, String companyUnitId, String[] branchWarehouses, int firstIndex, int maxLength) throws ServerActionException {
        // Eleven values; the paging ints are boxed explicitly with new Integer, which always
        // allocates a fresh object.
        Object[] params = new Object[]{workOrder, workOrderItem, customerId, pn, fromDate, toDate, accountNumber, companyUnitId, branchWarehouses, new Integer(firstIndex), new Integer(maxLength)};
        // int.class is the same Class object as Integer.TYPE, so this declares the paging slots as
        // primitive int like the other query builders.
        Class[] types = new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, String.class, String[].class, int.class, int.class};
        // The raw cast leaves WOReceiverDetail elements unchecked.
        return (Collection) invoke(params, types);
    }

    /**
     * Same nine filters as findWOReceiverItems, in the same order.
     */
    public int getWOReceiverItemsCount(String workOrder, String workOrderItem, String customerId, String pn, Date fromDate, Date toDate, String accountNumber, String companyUnitId, String[] branchWarehouses) throws ServerActionException {
        Object[] params = new Object[]{workOrder, workOrderItem, customerId, pn, fromDate, toDate, accountNumber, companyUnitId, branchWarehouses};
        Class[] types = new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, String.class, String[].class};
        // intValue throws NullPointerException if the reply is null.
        return ((Integer) invoke(params, types)).intValue();
    }

    /**
     * Overload taking only a customer id and returning a String; the ProformaInvoiceVO overload
     * below is chosen instead whenever the argument's static type is ProformaInvoiceVO.
     */
    public String addProformaInvoice(String customerId) throws ServerActionException {
        return (String) addObject(customerId);
    }

    /**
     * Adds from a full value object and returns the object addObject hands back.
     */
    public ProformaInvoiceVO addProformaInvoice(ProformaInvoiceVO vo) throws ServerActionException {
        return (ProformaInvoiceVO) addObject(vo);
    }

    /**
     * Deletes by value object; nothing is returned.
     */
    public void deleteProformaInvoice(ProformaInvoiceVO vo) throws ServerActionException {
        deleteObject(vo);
    }

    /**
     * Returns the updated ProformaInvoiceVO from updateObject.
     */
    public ProformaInvoiceVO updateProformaInvoice(ProformaInvoiceVO vo) throws ServerActionException {
        return (ProformaInvoiceVO) updateObject(vo);
    }

    /**
     * Sends the whole VO through invoke and returns the VO reply; use the returned object, not the
     * argument, for the refreshed state.
     */
    public ProformaInvoiceVO refreshProformaInvoice(ProformaInvoiceVO vo) throws ServerActionException {
        return (ProformaInvoiceVO) invoke(new Object[]{vo});
    }

    /**
     * The two flags are boxed in the order deleteZero then withoutBoxInfo; swapping them in the
     * array would silently swap their meaning because the slots carry no names.
     */
    public String finishProformaShipper(ProformaInvoiceVO pfVo, boolean deleteZero, boolean withoutBoxInfo) throws ServerActionException {
        return (String) invoke(new Object[]{pfVo, Boolean.valueOf(deleteZero),Boolean.valueOf(withoutBoxInfo)});
    }

    /**
     * Unrestricted paged list of proforma invoices.
     */
    public Collection<ProformaInvoiceListResult> findAllProformaInvoices(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    /**
     * Count companion of findAllProformaInvoices.
     */
    public int getAllProformaInvoicesCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Proforma invoice looked up by its number through getObject.
     */
    public ProformaInvoiceVO getPFInvoiceByPFNumber(String pfNumber) throws ServerActionException {
        return (ProformaInvoiceVO) getObject(pfNumber);
    }

    /**
     * The Boolean reply is unboxed with booleanValue, which throws NullPointerException if the
     * reply is null.
     */
    public boolean isPFSOHoldByPFNumber(String pfNumber) throws ServerActionException{
        return ((Boolean)invoke(new Object[]{pfNumber})).booleanValue();
    }

    /**
     * Builds a packing box item from the box key, the sales order item key and a BigDecimal
     * quantity, in that slot order.
     */
    public PackingBoxItemVO initPackingBoxItemVO(PackingBoxPK boxPk, SalesOrderItemPK itemPk, BigDecimal qty) throws ServerActionException {
        Object[] params = new Object[]{boxPk, itemPk, qty};
        return (PackingBoxItemVO) invoke(params);
    }

    /**
     * Three slots with no Class array, so a null partFrom carries no type information to the
     * helper.
     */
    public Collection<PackingBoxItemVO> findPackingBoxItem(String pfNumber, PartPK partPk, String partFrom) throws ServerActionException {
        return (Collection) invoke(new Object[]{pfNumber, partPk, partFrom});
    }

    /**
     * Removes an invoice item by its key and returns nothing.
     */
    public void removeProformaInvoiceItem(ProformaInvoiceItemPK itemPk) throws ServerActionException {
        invoke(new Object[]{itemPk});
    }

    /**
     * Adds a packing box from just the proforma number and returns the new box key that addObject
     * hands back.
     */
    public PackingBoxPK addPackingBox(String pfNumber) throws ServerActionException {
        return (PackingBoxPK) addObject(pfNumber);
    }

    /**
     * Returns the PackingBoxVO reply of updateObject.
     */
    public PackingBoxVO updatePackingBox(PackingBoxVO vo) throws ServerActionException {
        return (PackingBoxVO) updateObject(vo);
    }

    /**
     * The agent goes in as one slot; the reply is the key of the box the item went into.
     */
    public PackingBoxPK addSalesOrderItemToPackingBox(PackingBoxSalesOrderItemAgent agent) throws ServerActionException{
        return (PackingBoxPK) invoke(new Object[]{agent});
    }

    /**
     * Raw ArrayList in a single slot; its element type is not checked here.
     */
    public PackingBoxPK addSalesOrderToPackingBox(ArrayList list) throws ServerActionException{
        return (PackingBoxPK) invoke(new Object[]{list});
    }

    /**
     * Changes one box item to newQty and returns the item VO from the reply.
     */
    public PackingBoxItemVO updatePackingBoxItem(PackingBoxItemPK pk, BigDecimal newQty) throws ServerActionException {
        return (PackingBoxItemVO) invoke(new Object[]{pk, newQty});
    }

    /**
     * Raw HashMap and box key, in that order; the map's key and value types are not checked here.
     */
    public PackingBoxVO updatePackingBoxItems(HashMap map, PackingBoxPK pk) throws ServerActionException {
        return (PackingBoxVO) invoke(new Object[]{map, pk});
    }

    /**
     * Returns the key of the box the removed item belonged to, as cast from the reply.
     */
    public PackingBoxPK removeSalesOrderItemToPackingBox(PackingBoxItemPK pk) throws ServerActionException {
        return (PackingBoxPK) invoke(new Object[]{pk});
    }

    /**
     * The Integer reply is returned boxed, so null passes through to the caller unchanged.
     */
    public Integer getNextPackingBoxNumber(ProformaInvoiceVO vo) throws ServerActionException {
        return (Integer) invoke(new Object[]{vo});
    }

    /**
     * Unrestricted count of packing boxes.
     */
    public int getAllPackingBoxsCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Unrestricted paged list of packing boxes.
     */
    public Collection<PackingBoxVO> findAllPackingBox(int firstIndex, int length) throws ServerActionException {
        return findAllObjects(firstIndex, length);
    }

    /**
     * Box looked up by its composite key.
     */
    public PackingBoxVO getPackingBoxByPk(PackingBoxPK pk) throws ServerActionException {
        return (PackingBoxVO) getObject(pk);
    }

    /**
     * The restriction is named as a regex; it is forwarded as is with no checking of its syntax
     * here.
     */
    public Collection<PackingBoxVO> findPackingBoxesByPfNumber(String pfNumberRegex, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(pfNumberRegex, firstIndex, maxLength);
    }

    /**
     * Count companion of findPackingBoxesByPfNumber with the same expression.
     */
    public int getPackingBoxesCountByPfNumber(String pfNumberRegex) throws ServerActionException {
        return getObjectsCountByRestriction(pfNumberRegex);
    }

    /**
     * packingBoxNumber is boxed with new Integer so it travels as a second restriction object
     * after the expression.
     */
    public Collection<PackingBoxItemListResult> findPackingBoxItemListResultsByPfNumbeAndPBNumber(String pfNumberExp, int packingBoxNumber, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(pfNumberExp, new Integer(packingBoxNumber), firstIndex, maxLength);
    }

    /**
     * Count with the same expression and box number, in the same order.
     */
    public int getPackingBoxItemListResultsCountByPfNumbeAndPBNumber(String pfNumberExp, int packingBoxNumber) throws ServerActionException {
        return getObjectsCountByRestriction(pfNumberExp, new Integer(packingBoxNumber));
    }

    /**
     * Box items filtered by the proforma expression alone.
     */
    public Collection<PackingBoxItemListResult> findPackingBoxItemListResultsByPfNumbe(String pfNumberExp, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(pfNumberExp, firstIndex, maxLength);
    }

    /**
     * Count companion of findPackingBoxItemListResultsByPfNumbe.
     */
    public int getPackingBoxItemListResultsCountByPfNumbe(String pfNumberExp) throws ServerActionException {
        return getObjectsCountByRestriction(pfNumberExp);
    }

    /**
     * Proforma list rows filtered by number expression.
     */
    public Collection<ProformaInvoiceListResult> findProformaInvoiceListResultsByPfNumber(String pfNumberExp, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(pfNumberExp, firstIndex, maxLength);
    }

    /**
     * Count companion of findProformaInvoiceListResultsByPfNumber.
     */
    public int getProformaInvoiceListResultsCountByPfNumber(String pfNumberExp) throws ServerActionException {
        return getObjectsCountByRestriction(pfNumberExp);
    }

    /**
     * Proforma list rows filtered by customer id.
     */
    public Collection<ProformaInvoiceListResult> findProformaInvoiceListResultsByCustomerId(String customerId, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(customerId, firstIndex, maxLength);
    }

    /**
     * Count companion of findProformaInvoiceListResultsByCustomerId.
     */
    public int getProformaInvoiceListResultsCountByCustomerId(String customerId) throws ServerActionException {
        return getObjectsCountByRestriction(customerId);
    }

    /**
     * Passes no filter to the unrestricted helper, so what limits this list to open invoices is
     * not in the arguments.
     */
    public Collection<ProformaInvoiceListResult> findOpenProformaInvoiceListResults(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    /**
     * Count companion of findOpenProformaInvoiceListResults; it too passes no argument.
     */
    public int getOpenProformaInvoiceListResultsCountByPfNumber() throws ServerActionException {
        return getAllCount();
    }

    public Collection<ProformaInvoiceItemListResult> findProformaInvoiceItems(Date from, Date to, String pfNumberLike, String pnLike, String paLike, String soNumberLike, String customerIdLike, String status, int firstIndex, int maxLength) throws ServerActionException {
        // Ten slots with int.class for the paging pair; the Class array keeps the types of null
        // filters such as an unset status.
        return (Collection) invoke(new Object[]{from, to, pfNumberLike, pnLike, paLike, soNumberLike, customerIdLike, status, new Integer(firstIndex), new Integer(maxLength)},
                new Class[]{Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class, int.class, int.class});
    }

    public int getProformaInvoiceItemsCount(Date from, Date to, String pfNumberLike, String pnLike, String paLike, String soNumberLike, String customerIdLike, String status) throws ServerActionException {
        // Same eight filters as findProformaInvoiceItems, in the same order; intValue fails with
        // NullPointerException on a null reply.
        return ((Integer) invoke(new Object[]{from, to, pfNumberLike, pnLike, paLike, soNumberLike, customerIdLike, status},
                new Class[]{Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class})).intValue();
    }

    public void addPartOnhand(PartOnhandVO vo) throws ServerActionException {
	}

	public void updatePartOnhand(PartOnhandVO vo) throws ServerActionException {
	}

	public void deletePartOnhand(PartOnhandVO vo) throws ServerActionException {
	}

	/**
	 * Creates an on-hand record for the part at the given location and returns its key.
	 */
	public PartOnhandPK addNewLocation(BB2Part part, String location) throws ServerActionException {
		return (PartOnhandPK) invoke(new Object[] { part, location });
	}

	/**
	 * Unrestricted paged on-hand list.
	 */
	public Collection<PartOnhandVO> findAllPartOnhand(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	/**
	 * Count companion of findAllPartOnhand.
	 */
	public int getAllPartOnhandCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * On-hand record by composite key.
	 */
	public PartOnhandVO findPartOnhandByPk(PartOnhandPK pk) throws ServerActionException {
		return (PartOnhandVO) getObject(pk);
	}

	/**
	 * Passes the whole BB2Part object, not a key, to getObject.
	 */
	public PartWithOnhandDetailInfoResult getPartOnhandDetailInfoByPartPk(BB2Part part) throws ServerActionException {
		return (PartWithOnhandDetailInfoResult) getObject(part);
	}

	/**
	 * Returns the OnLoanVO handed back by addObject.
	 */
	public OnLoanVO addOnLoan(OnLoanVO vo) throws ServerActionException {
		return (OnLoanVO) addObject(vo);
	}

	/**
	 * The updateObject reply is cast to String for loans.
	 */
	public String updateOnLoan(OnLoanVO vo) throws ServerActionException {
		return (String) updateObject(vo);
	}

	public OnLoanItemVO initOnLoanItem(OnLoanVO onLoan, PartPK partPk, BigDecimal quantity, boolean isTool) throws ServerActionException {
		// Four slots: loan, part key, quantity, then isTool boxed by Boolean.valueOf; keep this
		// order.
		Object[] params = new Object[] { onLoan, partPk, quantity, Boolean.valueOf(isTool) };
		// Returns a new item VO built from those values; whether it is already stored is not
		// visible here.
		return (OnLoanItemVO) invoke(params);
	}

	/**
	 * Sends the loan VO and returns the String reply.
	 */
	public String reviewOnLoan(OnLoanVO loanVo) throws ServerActionException {
		return (String) invoke(new Object[] { loanVo });
	}

	/**
	 * Loan looked up by loan number.
	 */
	public OnLoanVO getOnLoanByLoanNumber(String loanNumber) throws ServerActionException {
		return (OnLoanVO) getObject(loanNumber);
	}

	/**
	 * Unrestricted paged loan list.
	 */
	public Collection<OnLoanListResult> findAllOnLoans(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	/**
	 * Count companion of findAllOnLoans.
	 */
	public int getAllOnLoanCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Same helper and arguments as findAllOnLoans, so what makes this a check list is not in its
	 * arguments.
	 */
	public Collection<OnLoanListResult> findCheckList(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	/**
	 * Count companion of findCheckList, same call as getAllOnLoanCount.
	 */
	public int getCheckListCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Sets the first reference document on one item; the key comes first, the document string
	 * second.
	 */
	public void setOnLoanItemReferenceDocOne(OnLoanItemPK pk, String referenceDoc) throws ServerActionException {
		invoke(new Object[] { pk, referenceDoc });
	}
	
	/**
	 * Same arguments as the One variant; only the method called differs.
	 */
	public void setOnLoanItemReferenceDocTwo(OnLoanItemPK pk, String referenceDoc) throws ServerActionException {
		invoke(new Object[] { pk, referenceDoc });
	}

	/**
	 * Clears by the document string alone, with no item key, so it is not confined to one item by
	 * its arguments.
	 */
	public void clearOnLoanItemReferenceDocOne(String referenceDoc) throws ServerActionException {
		invoke(new Object[] { referenceDoc });
	}
	/**
	 * Second-reference counterpart of clearOnLoanItemReferenceDocOne.
	 */
	public void clearOnLoanItemReferenceDocTwo(String referenceDoc) throws ServerActionException {
		invoke(new Object[] { referenceDoc });
	}

	/**
	 * Two restrictions, the part key then partFrom, ahead of the paging pair.
	 */
	public Collection<OnLoanItemListResult> findLoanItemByPartPk(PartPK pk, String partFrom, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(pk, partFrom, firstIndex, maxLength);
	}

	/**
	 * Count with the part key and the part-from value in the same order as the find call.
	 */
	public int getLoanItemByPartPkCount(PartPK pk, String partFromType) throws ServerActionException {
		return getObjectsCountByRestriction(pk, partFromType);
	}

	public Collection<OnLoanListResult> findOnLoansByLoanNumber(String loanNumberExp, int firstIndex,
			int maxLength) throws ServerActionException {
		// Loans filtered by a loan number expression.
		return findObjectsWithRestriction(loanNumberExp, firstIndex, maxLength);
	}

	public int getOnLoansByLoanNumberCount(String loanNumberExp) throws ServerActionException {
		// Count companion of findOnLoansByLoanNumber.
		return getObjectsCountByRestriction(loanNumberExp);
	}

	public Collection<OnLoanListResult> findOnLoansByPoNumber(String poNumberExp, int firstIndex,
			int maxLength) throws ServerActionException {
		// Loans filtered by a PO number expression.
		return findObjectsWithRestriction(poNumberExp, firstIndex, maxLength);
	}

	public int getOnLoansByPoNumberCount(String poNumberExp) throws ServerActionException {
		// Count companion of findOnLoansByPoNumber.
		return getObjectsCountByRestriction(poNumberExp);
	}

	public boolean isOnLoanItemExist(OnLoanItemPK pk) throws ServerActionException {
		// The Boolean reply is unboxed; a null reply throws NullPointerException.
		return((Boolean) invoke(new Object[]{pk})).booleanValue();
	}

	public Collection<OnLoanItemListResult> findOnLoanItemsByDate(PartPK partPk, String customerId, String salesMan, String status, boolean isDeliveryDate, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
		// Nine slots; isDeliveryDate decides which date the range applies to, going by its name,
		// and is boxed as a Boolean.
		Object[] params = new Object[] { partPk, customerId, salesMan, status, Boolean.valueOf(isDeliveryDate), fromDate, toDate, new Integer(firstIndex), new Integer(maxLength) };
		// Boolean.TYPE declares the flag slot as primitive boolean and Integer.TYPE the paging
		// slots as int.
		Class[] types = new Class[] { PartPK.class, String.class, String.class, String.class, Boolean.TYPE, Date.class, Date.class, Integer.TYPE, Integer.TYPE };
		// The raw cast leaves element types unchecked.
		return (Collection) invoke(params, types);
	}

	public int getOnLoanItemsCountByDate(PartPK partPk, String customerId, String salesMan, String status, boolean isDeliveryDate, Date fromDate, Date toDate) throws ServerActionException {
		// Same seven filters as findOnLoanItemsByDate.
		Object[] params = new Object[] { partPk, customerId, salesMan, status, Boolean.valueOf(isDeliveryDate), fromDate, toDate };
		Class[] types = new Class[] { PartPK.class, String.class, String.class, String.class, Boolean.TYPE, Date.class, Date.class };
		// Unboxed with intValue; a null reply throws NullPointerException.
		return ((Integer) invoke(params, types)).intValue();
	}

	public Collection<OnLoanItemListResult> findAllOnLoanByAddressId(String addressId, int firstIndex, int maxLength) throws ServerActionException {
		// Loan items for one address id.
		return findObjectsWithRestriction(addressId, firstIndex, maxLength);
	}

	public int getAllOnLoanCountByAddressId(String addressId) throws ServerActionException {
		// Count companion of findAllOnLoanByAddressId.
		return getObjectsCountByRestriction(addressId);
	}

	public Collection<OnLoanItemListResult> findAllOpenOnLoanByAddressId(String addressId, int firstIndex, int maxLength) throws ServerActionException {
		// Same argument shape as findAllOnLoanByAddressId; the open-only limit is not in the
		// arguments.
		return findObjectsWithRestriction(addressId, firstIndex, maxLength);
	}

	public int getAllOpenOnLoanCountByAddressId(String addressId) throws ServerActionException {
		// Count companion of findAllOpenOnLoanByAddressId.
		return getObjectsCountByRestriction(addressId);
	}

	public Collection<OnLoanItemListResult> findAllPastDueLoanByAddressId(String addressId, int firstIndex, int maxLength) throws ServerActionException {
		// Same shape again; the past-due limit is not in the arguments.
		return findObjectsWithRestriction(addressId, firstIndex, maxLength);
	}

	public int getAllPastDueLoanCountByAddressId(String addressId) throws ServerActionException {
		// Count companion of findAllPastDueLoanByAddressId.
		return getObjectsCountByRestriction(addressId);
	}

	public Collection<OnLoanItemListResult> findAllOpenLoan(int firstIndex, int maxLength) throws ServerActionException {
		// Unrestricted paged helper call, like findAllOnLoans but typed as item rows.
		return findAllObjects(firstIndex, maxLength);
	}

	public int getAllOpenLoanCount() throws ServerActionException {
		// Count companion of findAllOpenLoan.
		return getAllCount();
	}

	public Collection<OnLoanItemListResult> findAllDueLoan(int firstIndex, int maxLength) throws ServerActionException {
		// Unrestricted paged list of due loans.
		return findAllObjects(firstIndex, maxLength);
	}

	public int getAllDueLoanCount() throws ServerActionException {
		// Count companion of findAllDueLoan.
		return getAllCount();
	}

	public PartWithOnhandDetailInfoResult adjustInventory(ArrayList partOnhandWithAverageCostList, BB2Part part, String comments) throws ServerActionException {
		// Raw ArrayList, part and comments in that order; returns the part's on-hand detail as
		// cast from the reply.
		return (PartWithOnhandDetailInfoResult) invoke(new Object[] { partOnhandWithAverageCostList, part, comments });
	}

	public void batchMoveLocation(Map<PartOnhandPK, BigDecimal> data, String warehousePrefix) throws ServerActionException {
		// The Class array declares the data slot as the Map interface, so whichever Map
		// implementation the caller passes, the declared type stays Map.
		invoke(new Object[] { data, warehousePrefix }, new Class[] { Map.class, String.class });
	}

	public InventoryAdjustmentDetailResult getInventoryAdjustmentDetail(BB2Part part) throws ServerActionException {
		// Adjustment detail for a whole BB2Part object.
		return (InventoryAdjustmentDetailResult) getObject(part);
	}

	public InventoryAdjustmentListResult getInventoryAdjustmentListResult(BB2Part part) throws ServerActionException {
		// Same argument as getInventoryAdjustmentDetail, with a different expected reply type.
		return (InventoryAdjustmentListResult) getObject(part);
	}

	public InventoryAdjustmentVO getInventoryAdjustment(Long pk) throws ServerActionException {
		// Single adjustment record by its Long key.
		return (InventoryAdjustmentVO) getObject(pk);
	}

	public Collection<InventoryAdjustmentListResult> findInventoryAdjustmentRecords(BB2Part part, int firstIndex, int maxLength) throws ServerActionException {
		// Overload keyed by a BB2Part; the String-filter overload below is chosen by argument
		// types at compile time.
		return findObjectsWithRestriction(part, firstIndex, maxLength);
	}

	public int getInventoryAdjustmentRecordsCount(BB2Part part) throws ServerActionException {
		// Count companion of the BB2Part overload.
		return getObjectsCountByRestriction(part);
	}

	public Collection<InventoryAdjustmentListResult> findInventoryAdjustmentRecords(String partNumber, String partType, String partFrom, String countedBy, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
		// Eight slots; the paging ints are boxed with new Integer.
		Object[] params = new Object[] { partNumber, partType, partFrom, countedBy, fromDate, toDate, new Integer(firstIndex), new Integer(maxLength) };
		// Two Date slots then two Integer.TYPE slots keep null dates typed.
		Class[] types = new Class[] { String.class, String.class, String.class, String.class, Date.class, Date.class, Integer.TYPE, Integer.TYPE };
		// Unchecked raw cast on the reply.
		return (Collection) invoke(params, types);
	}

	public int getInventoryAdjustmentRecordsCount(String partNumber, String partType, String partFrom, String countedBy, Date fromDate, Date toDate) throws ServerActionException {
		// Same six filters as the String-filter find overload.
		Object[] params = new Object[] { partNumber, partType, partFrom, countedBy, fromDate, toDate };
		Class[] types = new Class[] { String.class, String.class, String.class, String.class, Date.class, Date.class };
		// intValue throws NullPointerException on a null reply.
		return ((Integer) invoke(params, types)).intValue();
	}

	public Money getPartWithWipQtyTotal() throws ServerActionException {
		// An empty Object array means the request has no arguments; the Money reply is returned as
		// is.
		return (Money) invoke(new Object[] {});
	}

	public Collection<PartWithWipQtyListResult> findPartWithWipQtyListResults(boolean includesDetails, int firstIndex, int length) throws ServerActionException {
		// includesDetails travels as a Boolean restriction ahead of the paging pair.
		return findObjectsWithRestriction(Boolean.valueOf(includesDetails), firstIndex, length);
	}

	public int getPartWithWipQtyListResultsCount() throws ServerActionException {
		// Unrestricted count; unlike the find call it takes no includesDetails flag.
		return getAllCount();
	}

	public Collection<PartInWipForIDListResult> findPartInWipForIDListResultsByVendorID(String woLike,
			String pnLike, String partType, String vendorIdLike, int firstIndex, int maxLength)throws ServerActionException {
		// The paging slots are declared as Integer.class, the wrapper type, rather than
		// Integer.TYPE as in most other queries in this class.
		return (Collection) invoke(new Object[]{woLike, pnLike, partType, vendorIdLike, new Integer(firstIndex), new Integer(maxLength)},
				new Class[]{String.class, String.class, String.class, String.class, Integer.class, Integer.class});
	}

	public int getPartInWipForIDListResultsCountByVendorID(String woLike,
			String pnLike, String partType, String vendorIdLike)throws ServerActionException {
		// Same four filters as the find call, declared as four String.class slots.
		return  ((Integer) invoke(new Object[]{woLike, pnLike, partType, vendorIdLike},
					new Class[]{String.class, String.class, String.class, String.class})).intValue();
	}

	public PartInWipForIDListResult getPartInWipForIDListResultsTotalByVendorID(String woLike,
			String pnLike, String partType, String vendorIdLike)throws ServerActionException {
		// Same filters and types as the count call, with the reply cast to a single total row.
		return (PartInWipForIDListResult) invoke(new Object[]{woLike, pnLike, partType, vendorIdLike},
					new Class[]{String.class, String.class, String.class, String.class});
	}

	public PartWithExcessiveInventoryListResult getPartWithExcessiveInventoryTotal() throws ServerActionException {
		// No arguments; returns one row type used as a total.
		return (PartWithExcessiveInventoryListResult) invoke(new Object[] {});
	}

	public Collection<InventoryListResult> findInventoryListResults(boolean showOnhandPartsOnly, boolean showInWipOnly, boolean showInSipOnly, boolean showInQaOnly, String descriptionLike, String pnFrom, String pnTo, String includePart, String partType, String comCodeLike, String languageCode, String modelNumberLike, int firstIndex, int maxLength) throws ServerActionException {
		// Fourteen slots with no Class array, so a null String filter reaches the helper with no
		// runtime class; the four flags are boxed and keep their fixed order.
		return (Collection) invoke(new Object[] { Boolean.valueOf(showOnhandPartsOnly), Boolean.valueOf(showInWipOnly), Boolean.valueOf(showInSipOnly), Boolean.valueOf(showInQaOnly), descriptionLike, pnFrom, pnTo, includePart, partType, comCodeLike, languageCode, modelNumberLike, new Integer(firstIndex), new Integer(maxLength) });
	}

	public int getInventoryListResultsCount(boolean showOnhandPartsOnly, boolean showInWipOnly, boolean showInSipOnly, boolean showInQaOnly, String descriptionLike, String pnFrom, String pnTo, String includePart, String partType, String comCodeLike, String languageCode, String modelNumberLike) throws ServerActionException {
		// Same twelve filters as findInventoryListResults, including languageCode.
		return ((Integer) invoke(new Object[] { Boolean.valueOf(showOnhandPartsOnly), Boolean.valueOf(showInWipOnly), Boolean.valueOf(showInSipOnly), Boolean.valueOf(showInQaOnly), descriptionLike, pnFrom, pnTo, includePart, partType, comCodeLike, languageCode, modelNumberLike })).intValue();
	}

	public InventoryTotalCostResult getInventoryListResultsCost(boolean showOnhandPartsOnly, boolean showInWipOnly, boolean showInSipOnly, boolean showInQaOnly, String descriptionLike, String pnFrom, String pnTo, String includePart, String partType, String comCodeLike, String modelNumberLike) throws ServerActionException {
		// Takes the same filters as findInventoryListResults except languageCode, so there are
		// eleven slots.
		return (InventoryTotalCostResult) invoke(new Object[] { Boolean.valueOf(showOnhandPartsOnly), Boolean.valueOf(showInWipOnly), Boolean.valueOf(showInSipOnly), Boolean.valueOf(showInQaOnly), descriptionLike, pnFrom, pnTo, includePart, partType, comCodeLike, modelNumberLike });
	}

	public Collection<PartWithExcessiveInventoryListResult> findPartWithExcessiveInventoryListResults(int firstIndex, int length) throws ServerActionException {
		// Unrestricted paged list.
		return findAllObjects(firstIndex, length);
	}

	public int getPartWithExcessiveInventoryListResultsCount() throws ServerActionException {
		// Count companion of findPartWithExcessiveInventoryListResults(int, int).
		return getAllCount();
	}

	public Collection<PartWithWipQtyListResult> findPartWithWipQtyListResults(String pnExp, String paExp, int firstIndex, int length) throws ServerActionException {
		// Two expressions, pnExp then paExp, in that order.
		return findObjectsWithRestriction(pnExp, paExp, firstIndex, length);
	}

	public int getPartWithWipQtyListResultsCount(String pnExp, String paExp) throws ServerActionException {
		// Count with the same two expressions.
		return getObjectsCountByRestriction(pnExp, paExp);
	}

	public Collection<PartWithExcessiveInventoryListResult> findPartWithExcessiveInventoryListResults(String pnExp, String paExp, int firstIndex, int length) throws ServerActionException {
		// Same two-expression shape as the WIP query above.
		return findObjectsWithRestriction(pnExp, paExp, firstIndex, length);
	}

	public int getPartWithExcessiveInventoryListResultsCount(String pnExp, String paExp) throws ServerActionException {
		// Count companion.
		return getObjectsCountByRestriction(pnExp, paExp);
	}

	public Collection<PartWithWipQtyListResult> findToolWithWipQtyListResults(String pnExp, String paExp, int firstIndex, int length) throws ServerActionException {
		// Same argument shape as findPartWithWipQtyListResults(String, String, int, int); the tool
		// limit is not in the arguments.
		return findObjectsWithRestriction(pnExp, paExp, firstIndex, length);
	}

	public int getToolWithWipQtyListResultsCount(String pnExp, String paExp) throws ServerActionException {
		// Count companion of findToolWithWipQtyListResults.
		return getObjectsCountByRestriction(pnExp, paExp);
	}

	public Collection<PartWithExcessiveInventoryListResult> findToolWithExcessiveInventoryListResults(String pnExp, String paExp, int firstIndex, int length) throws ServerActionException {
		// Tool counterpart of the excessive-inventory query, same shape.
		return findObjectsWithRestriction(pnExp, paExp, firstIndex, length);
	}

	public int getToolWithExcessiveInventoryListResultsCount(String pnExp, String paExp) throws ServerActionException {
		// Count companion.
		return getObjectsCountByRestriction(pnExp, paExp);
	}

	public Collection<LogInventoryListResult> findLogInventoryByPart(BB2Part part, int firstIndex, int maxLength) throws ServerActionException {
		// Log rows for a whole BB2Part.
		return findObjectsWithRestriction(part, firstIndex, maxLength);
	}

	public int getLogInventoryCountByPart(BB2Part part) throws ServerActionException {
		// Count companion of findLogInventoryByPart.
		return getObjectsCountByRestriction(part);
	}

	public Collection<LogInventoryListResult> findLogInventoryByPartLike(String partNumberLike, String partType, String partFrom, String operator, String location, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
		// Nine slots with a matching nine-entry Class array; operator and location are extra
		// String filters that the simple variant below drops.
		return (Collection) invoke(new Object[] { partNumberLike, partType, partFrom, operator, location, fromDate, toDate, new Integer(firstIndex), new Integer(maxLength) }, new Class[] { String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, Integer.TYPE, Integer.TYPE });
	}

	public int getLogInventoryCountByPartLike(String partNumberLike, String partType, String partFrom, String operator, String location, Date fromDate, Date toDate) throws ServerActionException {
		// Same seven filters and types as findLogInventoryByPartLike.
		return ((Integer) invoke(new Object[] { partNumberLike, partType, partFrom, operator, location, fromDate, toDate }, new Class[] { String.class, String.class, String.class, String.class, String.class, Date.class, Date.class })).intValue();
	}

	public Collection<LogInventoryListResult> findLogInventorySimpleByPartLike(String partNumberLike, String partType, String partFrom, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
		// Seven slots: no operator or location filter.
		return (Collection) invoke(new Object[] { partNumberLike, partType, partFrom, fromDate, toDate, new Integer(firstIndex), new Integer(maxLength) }, new Class[] { String.class, String.class, String.class, Date.class, Date.class, Integer.TYPE, Integer.TYPE });
	}

	public int getLogInventoryCountSimpleByPartLike(String partNumberLike, String partType, String partFrom, Date fromDate, Date toDate) throws ServerActionException {
		// Same five filters as findLogInventorySimpleByPartLike.
		return ((Integer) invoke(new Object[] { partNumberLike, partType, partFrom, fromDate, toDate }, new Class[] { String.class, String.class, String.class, Date.class, Date.class })).intValue();
	}

	public LogInventoryVO addLogInventory(LogInventoryVO vo) throws ServerActionException {
		// Returns the LogInventoryVO handed back by addObject.
		return (LogInventoryVO) addObject(vo);
	}

    public void deleteLogInventory(LogInventoryVO vo) throws ServerActionException {
        // Deletes by value object.
        deleteObject(vo);
    }

    public void updateLogInventory(LogInventoryVO vo) throws ServerActionException {
        // The updateObject reply is discarded.
        updateObject(vo);
    }

    public int getAllLogInventoryCount() throws ServerActionException {
        // Unrestricted log count.
        return getAllCount();
    }

    public Collection<LogInventoryListResult> findAllLogInventory(int firstIndex, int maxLength) throws ServerActionException {
        // Unrestricted paged log list.
        return findAllObjects(firstIndex, maxLength);
    }

    public LogInventoryVO getLogInventoryByPk(Long logItemNumber) throws ServerActionException {
        // Log record by its Long item number.
        return (LogInventoryVO) getObject(logItemNumber);
    }

    public BomPickListResult getBomPickList(BillPK pk, BigDecimal qty) throws ServerActionException {
        // Pick list for a bill key scaled by qty, passed as a BigDecimal in the second slot.
        return (BomPickListResult) invoke(new Object[]{pk, qty});
    }

    public WoItemPickListResult getWoItemPickListResult(WorkOrderItemPK itemPk, BigDecimal qty) throws ServerActionException {
        // Same shape for a work order item key.
        return (WoItemPickListResult) invoke(new Object[]{itemPk, qty});
    }

    public Collection<WoItemPickListResult> findWoItemPickListResultsByVendorId(String vendorId) throws ServerActionException {
        // Unpaged list for a vendor id.
        return (Collection) invoke(new Object[]{vendorId});
    }

    public RefdocVO addRefdocTwo(ShipperItemPK shItemPk, String orderNumber, String itemNumber) throws ServerActionException {
        // Overload keyed by a shipper item; the receiver-item overload below is chosen when the
        // first argument's static type is ReceiverItemPK.
        return (RefdocVO) invoke(new Object[]{shItemPk, orderNumber, itemNumber});
    }

    public RefdocVO addRefdocTwo(ReceiverItemPK rnItemPk, String orderNumber, String itemNumber) throws ServerActionException {
        // Receiver-item overload, same order and meaning for orderNumber and itemNumber.
        return (RefdocVO) invoke(new Object[]{rnItemPk, orderNumber, itemNumber});
    }

    public RefdocVO updateRefdocTwo(RefdocVO vo) throws ServerActionException {
        // Returns the RefdocVO from updateObject.
        return (RefdocVO) updateObject(vo);
    }

    public void deleteRefdocTwo(BB2RefdocPK pk) throws ServerActionException {
        // Deletes by its key.
        deleteObject(pk);
    }

    public Collection<PackingBoxSalesOrderItemResult> findPackingBoxSalesOrderItemResults(String soNumber) throws ServerActionException {
        // Unpaged rows for one sales order number.
        return (Collection) invoke(new Object[]{soNumber});
    }

    public Collection<PartOnhandResult> findPartOnhandResultsByLocate(String locate, String partNumber, String partType, boolean listZeroOnhand, boolean listOtherLocationsForSamePart, int firstIndex, int maxLength) throws ServerActionException {
        // Seven slots with no Class array; the two flags are boxed Booleans and the paging ints
        // boxed Integers.
        return (Collection) invoke(new Object[]{locate, partNumber, partType, Boolean.valueOf(listZeroOnhand), Boolean.valueOf(listOtherLocationsForSamePart), new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getPartOnhandResultsCountByLocate(String locate, String partNumber, String partType, boolean listZeroOnhand) throws ServerActionException {
        // Count with locate, partNumber, partType and listZeroOnhand;
        // listOtherLocationsForSamePart is not part of it.
        return ((Integer) invoke(new Object[]{locate, partNumber, partType, Boolean.valueOf(listZeroOnhand)})).intValue();
    }

    public Collection<PartOnhandResult> findNegativePartOnhandResults(String pn1, String pn2, String pnType, boolean listOtherLocationsForSamePart, int firstIndex, int maxLength) throws ServerActionException {
        // Part number pair pn1, pn2 and a type, then a flag and paging; no Class array, so null
        // filters carry no type.
        return (Collection) invoke(new Object[]{pn1, pn2, pnType, Boolean.valueOf(listOtherLocationsForSamePart), new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getNegativePartOnhandResultsCount(String pn1, String pn2, String pnType) throws ServerActionException {
        // Count with the same three filters; the flag is not passed.
        return ((Integer) invoke(new Object[]{pn1, pn2, pnType})).intValue();
    }

    public Collection<InventoryListResult> findInventoryListResultsByCommodityCode(String pnLike, String partType, String comCodeLike, String buyercode, int firstIndex, int maxLength) throws ServerActionException {
        // Six slots; buyercode comes fourth, after comCodeLike.
        return (Collection) invoke(new Object[]{pnLike, partType, comCodeLike, buyercode, new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getInventoryListResultsCountByCommodityCode(String pnLike, String partType, String comCodeLike, String buyercode) throws ServerActionException {
        // Same four filters as the find call.
        return ((Integer) invoke(new Object[]{pnLike, partType, comCodeLike, buyercode})).intValue();
    }

	public Collection<InventoryCycleResult> findInventoryCycleResults(
			String select, int firstIndex, int maxLength)
			throws ServerActionException {
		// A single String restriction named select, forwarded unchanged.
		return findObjectsWithRestriction(select, firstIndex, maxLength);
	}

	public int getInventoryCycleResults(String select)
			throws ServerActionException {
		// Returns the count for the same select string, despite not having Count in its name.
		return getObjectsCountByRestriction(select);
	}

    public PartIssueTotalResult getPartIssueTotalResult(Date from, Date to, String id, String woNumber, String woItemNumber, String relatedDoc, String picker, String pnLike, String paLike, String orderNumber, String project, String[] branchWarehouses) throws ServerActionException {
        // Twelve slots with a matching Class array; branchWarehouses is declared String[].class so
        // a null array keeps its type.
        return (PartIssueTotalResult) invoke(new Object[]{from, to, id, woNumber, woItemNumber, relatedDoc, picker, pnLike, paLike, orderNumber, project, branchWarehouses},
                new Class[]{Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String[].class});
    }
    public Collection<PartIssuedListResult> findPartIssuedByDate(Date from, Date to, String id, String woNumber, String woItemNumber, String relatedDoc, String picker, String pnLike, String paLike, String orderNumber, String project, boolean showCurrentOnhand, String[] branchWarehouses, int firstIndex, int maxLength) throws ServerActionException {
        // Adds showCurrentOnhand, declared boolean.class, between project and branchWarehouses,
        // then the int paging pair.
        return (Collection) invoke(new Object[]{from, to, id, woNumber, woItemNumber, relatedDoc, picker, pnLike, paLike, orderNumber, project, Boolean.valueOf(showCurrentOnhand), branchWarehouses, new Integer(firstIndex), new Integer(maxLength)},
                new Class[]{Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, boolean.class, String[].class, int.class, int.class});
    }

    public int getPartIssuedCountByDate(Date from, Date to, String id, String woNumber, String woItemNumber, String relatedDoc, String picker, String pnLike, String paLike, String orderNumber, String project, String[] branchWarehouses) throws ServerActionException {
        // Same twelve filters as getPartIssueTotalResult; showCurrentOnhand is not included.
        return ((Integer) invoke(new Object[]{from, to, id, woNumber, woItemNumber, relatedDoc, picker, pnLike, paLike, orderNumber, project, branchWarehouses},
                new Class[]{Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String[].class})).intValue();
    }

	public InventoryNotUsedTotal getInventoryNotUsedCostInMonths(int months) throws ServerActionException {
		// Overload taking a month count; the Date overload below takes a start date instead.
		return (InventoryNotUsedTotal) invoke(new Object[]{new Integer(months)});
	}

	public Collection<InventoryNotUsedInMonthsResult> findInventoryNotUsedInMonthsResults(int months, boolean showZeroOnhandItems, int firstIndex, int maxlength) throws ServerActionException {
		// Cast to List, so the reply must be a List or a ClassCastException follows.
		return (List) invoke(new Object[]{new Integer(months), Boolean.valueOf(showZeroOnhandItems), new Integer(firstIndex), new Integer(maxlength)});
	}

	public int getInventoryNotUsedInMonthsResultsCount(int months, boolean showZeroOnhandItems) throws ServerActionException {
		// Count with the same months and flag.
		return ((Integer) invoke(new Object[]{new Integer(months), Boolean.valueOf(showZeroOnhandItems)})).intValue();
	}

	public InventoryNotUsedTotal getInventoryNotUsedCostInMonths(Date fromDate) throws ServerActionException {
		// Date overload; the Class array keeps the slot typed as Date even when fromDate is null.
		return (InventoryNotUsedTotal) invoke(new Object[]{fromDate}, new Class[]{Date.class});
	}

	public Collection<InventoryNotUsedInMonthsResult> findInventoryNotUsedInMonthsResults(Date fromDate, boolean showZeroOnhandItems, int firstIndex, int maxLength) throws ServerActionException {
		// Declares the flag and paging slots with wrapper types Boolean.class and Integer.class.
		return (Collection) invoke(new Object[]{fromDate, Boolean.valueOf(showZeroOnhandItems), new Integer(firstIndex), new Integer(maxLength)}, new Class[]{Date.class, Boolean.class, Integer.class, Integer.class});
	}

	public int getInventoryNotUsedInMonthsResultsCount(Date fromDate, boolean showZeroOnhandItems) throws ServerActionException {
		// Same fromDate and flag as the find call, declared with Boolean.class.
		return ((Integer) invoke(new Object[]{fromDate, Boolean.valueOf(showZeroOnhandItems)}, new Class[]{Date.class, Boolean.class})).intValue();
	}

	public Collection<StockTransactionPOReceiverResult> findStockTransactionPOReceiverResults(Date from, Date to, String pnLike, String pnType, int firstIndex, int maxLength) throws ServerActionException {
		// Date range, part number pattern and type, then paging as Integer.TYPE.
		return (Collection) invoke(new Object[]{from, to, pnLike, pnType, new Integer(firstIndex), new Integer(maxLength)}, new Class[]{Date.class, Date.class, String.class, String.class, Integer.TYPE, Integer.TYPE});
	}

	public int getStockTransactionPOReceiverResultsCount(Date from, Date to, String pnLike, String pnType) throws ServerActionException {
		// Same four filters as findStockTransactionPOReceiverResults.
		return ((Integer) invoke(new Object[]{from, to, pnLike, pnType}, new Class[]{Date.class, Date.class, String.class, String.class})).intValue();
	}

	public Collection<StockTransactionWOReceiverResult> findStockTransactionWOReceiverResults(Date from, Date to, String pnLike, String pnType, int firstIndex, int maxLength) throws ServerActionException {
		// Same shape as the PO receiver query, for work order receivers.
		return (Collection) invoke(new Object[]{from, to, pnLike, pnType, new Integer(firstIndex), new Integer(maxLength)}, new Class[]{Date.class, Date.class, String.class, String.class, Integer.TYPE, Integer.TYPE});
	}

	public int getStockTransactionWOReceiverResultsCount(Date from, Date to, String pnLike, String pnType) throws ServerActionException {
		// Count companion with the same four filters.
		return ((Integer) invoke(new Object[]{from, to, pnLike, pnType}, new Class[]{Date.class, Date.class, String.class, String.class})).intValue();
	}

	public Collection<StockTransactionSOShipperResult> findStockTransactionSOShipperResults(Date from, Date to, String pnLike, String pnType, int firstIndex, int maxLength) throws ServerActionException {
		// Same shape, for sales order shippers.
		return (Collection) invoke(new Object[]{from, to, pnLike, pnType, new Integer(firstIndex), new Integer(maxLength)}, new Class[]{Date.class, Date.class, String.class, String.class, Integer.TYPE, Integer.TYPE});
	}

	public int getStockTransactionSOShipperResultsCount(Date from, Date to, String pnLike, String pnType) throws ServerActionException {
		// Count companion.
		return ((Integer) invoke(new Object[]{from, to, pnLike, pnType}, new Class[]{Date.class, Date.class, String.class, String.class})).intValue();
	}

	public Collection<StockTransactionWOShipperResult> findStockTransactionWOShipperResults(Date from, Date to, String pnLike, String pnType, int firstIndex, int maxLength) throws ServerActionException {
		// Same shape, for work order shippers.
		return (Collection) invoke(new Object[]{from, to, pnLike, pnType, new Integer(firstIndex), new Integer(maxLength)}, new Class[]{Date.class, Date.class, String.class, String.class, Integer.TYPE, Integer.TYPE});
	}

	public int getStockTransactionWOShipperResultsCount(Date from, Date to, String pnLike, String pnType) throws ServerActionException {
		// Count companion.
		return ((Integer) invoke(new Object[]{from, to, pnLike, pnType}, new Class[]{Date.class, Date.class, String.class, String.class})).intValue();
	}

	public Collection<StockTransactionAdjustmentResult> findStockTransactionAdjustmentResults(Date from, Date to, String pnLike, String pnType, int firstIndex, int maxLength) throws ServerActionException {
		// Same shape, for adjustments.
		return (Collection) invoke(new Object[]{from, to, pnLike, pnType, new Integer(firstIndex), new Integer(maxLength)}, new Class[]{Date.class, Date.class, String.class, String.class, Integer.TYPE, Integer.TYPE});
	}

	public int getStockTransactionAdjustmentResultsCount(Date from, Date to, String pnLike, String pnType) throws ServerActionException {
		// Count companion.
		return ((Integer) invoke(new Object[]{from, to, pnLike, pnType}, new Class[]{Date.class, Date.class, String.class, String.class})).intValue();
	}

	public StockTransactionPartInfoResult getStockTransactionPartInfoResultByPartPk(PartPK pk) throws ServerActionException {
		// Part info for one part key.
		return (StockTransactionPartInfoResult) getObject(pk);
	}

	public InventoryTotalResult getInventoryTotalResult() throws ServerActionException {
		// No arguments; one total result.
		return (InventoryTotalResult) invoke(new Object[]{});
	}

	public BB2PartTotalOnhandDetailResult getTotalOnhandDetail(BB2Part part) throws ServerActionException {
		// On-hand breakdown for a whole BB2Part through getObject.
		return (BB2PartTotalOnhandDetailResult) getObject(part);
	}

	public BB2PartTotalOnorderDetailResult getTotalOnorderDetail(BB2Part part) throws ServerActionException {
		// On-order breakdown, same argument.
		return (BB2PartTotalOnorderDetailResult) getObject(part);
	}

	public BB2PartTotalOndemandDetailResult getTotalOndemandDetail(BB2Part part) throws ServerActionException {
		// On-demand breakdown, same argument.
		return (BB2PartTotalOndemandDetailResult) getObject(part);
	}

	public BB2PartTotalInQADetailResult getTotalInQAResult(BB2Part part) throws ServerActionException {
	    // Unlike its siblings it goes through invoke rather than getObject.
	    return (BB2PartTotalInQADetailResult) invoke(new Object[]{part});
	}

	public BB2PartTotalInWipDetailResult getTotalInWipDetail(BB2Part part) throws ServerActionException {
	    // In-WIP breakdown via getObject.
	    return (BB2PartTotalInWipDetailResult) getObject(part);
	}

	public BB2PartTotalInSipDetailResult getTotalInSipDetail(BB2Part part) throws ServerActionException {
		// In-SIP breakdown via getObject.
		return (BB2PartTotalInSipDetailResult) getObject(part);
	}

	public BB2PartTotalInSitDetailResult getTotalInSitDetail(BB2Part part) throws ServerActionException {
		// In-SIT breakdown via getObject.
		return (BB2PartTotalInSitDetailResult) getObject(part);
	}

	public BB2PartTotalOnloanDetailResult getTotalOnLoanResult(BB2Part part) throws ServerActionException {
		// On-loan breakdown via getObject.
		return (BB2PartTotalOnloanDetailResult) getObject(part);
	}

	public void auditOnDemand(BB2Part part) throws ServerActionException {
		// Returns nothing; the only visible outcome is a possible ServerActionException.
		invoke(new Object[]{part});
	}

	public void auditOnOrder(BB2Part part) throws ServerActionException {
		// Same shape as auditOnDemand.
		invoke(new Object[]{part});
	}

    public void auditInWip(BB2Part part) throws ServerActionException {
        // Same shape again for WIP.
        invoke(new Object[]{part});
    }

    public BB2PartMrpResult getMrpResult(BB2Part part) throws ServerActionException {
		// MRP figures for a whole BB2Part.
		return (BB2PartMrpResult) getObject(part);
	}

    public Integer getNextPhysicalWorkSheetNumber() throws ServerActionException {
        // The Integer reply is returned boxed.
        return  (Integer) invoke(new Object[]{});
    }

    public int takeInitPhysicalInventory(int workSheetNumber, String description, String orderBy, boolean zerolocation, boolean zeroPhysicalCount) throws ServerActionException {
        // Worksheet number, description, orderBy, then zerolocation and zeroPhysicalCount as boxed
        // Booleans, in that order; the reply is unboxed with intValue.
        return ((Integer) invoke(new Object[]{new Integer(workSheetNumber), description, orderBy, Boolean.valueOf(zerolocation), Boolean.valueOf(zeroPhysicalCount)})).intValue();
    }

    public PhysicalInventoryPK addPhysicalInventory(AddPhysicalInventoryAgent agent) throws ServerActionException {
        // Returns the key handed back by addObject for the agent.
        return (PhysicalInventoryPK) addObject(agent);
    }

    public int getPhysicalWorkSheetTotalPagesNumber(int workSheetNumber) throws ServerActionException {
        // Unboxes the reply with intValue; null throws NullPointerException.
        return ((Integer) invoke(new Object[]{new Integer(workSheetNumber)})).intValue();
    }

	public Collection<PhysicalInventoryPK> updatePhysicalInventory(ArrayList list) throws ServerActionException {
        // The Collection<PhysicalInventoryPK> cast is unchecked.
        return (Collection<PhysicalInventoryPK>) invoke(new Object[]{list});
	}

	public int commitPhysicalInventory(int worksheetNumber, int pageNumber) throws ServerActionException {
        // Worksheet then page number; the int reply is unboxed.
        return ((Integer) invoke(new Object[]{new Integer(worksheetNumber), new Integer(pageNumber)})).intValue();
    }

    public Collection<PhysicalInventoryStatusVO> findPhysicalWorkSheetListResults(int firstIndex, int maxLength) throws ServerActionException {
        // Unrestricted paged worksheet list.
        return findAllObjects(firstIndex, maxLength);
    }

    public int getPhysicalWorkSheetListResultsCount() throws ServerActionException {
        // Count companion of findPhysicalWorkSheetListResults.
        return getAllCount();
    }

	public Collection<PhysicalInventoryListResult> findPhysicalInventoryListResults(int worksheetNumber, int pageNubmer, int firstIndex, int maxLength) throws ServerActionException {
		// The reply is cast to ArrayList, which is stricter than Collection: any other Collection
		// type fails with ClassCastException.
		return (ArrayList) findObjectsWithRestriction(new Integer(worksheetNumber), new Integer(pageNubmer), firstIndex, maxLength);
	}

	public int getPhysicalInventoryListResultsCount(int worksheetNumber, int pageNubmer) throws ServerActionException {
		// Count with the same worksheet and page numbers.
		return getObjectsCountByRestriction(new Integer(worksheetNumber), new Integer(pageNubmer));
	}

    public Collection<PhysicalInventoryListResult> findPhysicalInventoryListResultsWithAvgCost(int worksheetNumber, int pageNubmer, int firstIndex, int maxLength) throws ServerActionException {
        // Same arguments as findPhysicalInventoryListResults with a page number; no ArrayList cast
        // here.
        return findObjectsWithRestriction(new Integer(worksheetNumber), new Integer(pageNubmer), firstIndex, maxLength);
    }

    public int getPhysicalInventoryListResultsWithAvgCostCount(int worksheetNumber, int pageNubmer) throws ServerActionException {
        // Count companion.
        return getObjectsCountByRestriction(new Integer(worksheetNumber), new Integer(pageNubmer));
    }

    public Collection<PhysicalInventoryListResult> findPhysicalInventoryListResults(int worksheetNumber, int firstIndex, int maxLength) throws ServerActionException {
        // Whole-worksheet overload: no page number restriction.
        return findObjectsWithRestriction(new Integer(worksheetNumber), firstIndex, maxLength);
    }

    public int getPhysicalInventoryListResultsCount(int worksheetNumber) throws ServerActionException {
        // Count companion of the whole-worksheet overload.
        return getObjectsCountByRestriction(new Integer(worksheetNumber));
    }

    public Collection<PhysicalInventoryListResult> findCommitPhysicalInventoryListResults(int worksheetNumber, boolean showUnCommitedOnly, int firstIndex, int maxLength) throws ServerActionException {
        // Worksheet number then the boxed showUnCommitedOnly flag as restrictions.
        return findObjectsWithRestriction(new Integer(worksheetNumber), Boolean.valueOf(showUnCommitedOnly), firstIndex, maxLength);
    }

    public int getCommitPhysicalInventoryListResultsCount(int worksheetNumber, boolean showUnCommitedOnly) throws ServerActionException {
        // Count with the same worksheet and flag.
        return getObjectsCountByRestriction(new Integer(worksheetNumber), Boolean.valueOf(showUnCommitedOnly));
    }

    public boolean isPhysicalWorkSheetExist(int worksheetNumber) throws ServerActionException {
        // Unboxes the Boolean reply; null would throw NullPointerException.
        return ((Boolean) invoke(new Object[]{new Integer(worksheetNumber)})).booleanValue();
    }

    public boolean isPhysicalWorkSheetPageExist(int worksheetNumber, int pageNumber) throws ServerActionException {
        // Worksheet then page, unboxed the same way.
        return  ((Boolean)invoke(new Object[]{new Integer(worksheetNumber), new Integer(pageNumber)})).booleanValue();
    }

    public Collection<MfrMpnListResult> getMfrMpnListResultsFor(PurchaseOrderItemPK itemPk) throws ServerActionException {
        // Overload keyed by a purchase order item; the sales order item overload below is picked
        // by the argument's static type.
        return (Collection) invoke(new Object[]{itemPk});
    }

    public Collection<MfrMpnListResult> getMfrMpnListResultsFor(SalesOrderItemPK itemPk) throws ServerActionException {
        // Sales order item overload.
        return (Collection) invoke(new Object[]{itemPk});
    }

	public Collection<PartPK> auditLastInventoryDate(String pnLike, String paType,
			Date start) throws ServerActionException {
		// Three slots with a Class array so a null start date keeps its Date type; the cast to
		// Collection<PartPK> is unchecked.
		return (Collection<PartPK>) invoke(new Object[]{pnLike, paType, start},new Class[]{String.class, String.class, Date.class});
	}

	public Collection<BB2PartInventoryResult> findBB2PartInventoryResults(HashSet bb2Parts) throws ServerActionException {
		// Sends the HashSet of parts as the single getObject argument and requires a List reply.
		return (List) getObject(bb2Parts);
	}

	public RtvShipperVO getRtvShipperById(String rtvShipperNumber) throws ServerActionException {
		// RTV shipper by number.
		return (RtvShipperVO) getObject(rtvShipperNumber);
	}

    public Collection<PartOnhandVO> findPartOnhandIsZeroByPart(PartPK pk, int firstIndex, int maxLength) throws ServerActionException {
        // Part key then paging; the reply must be a List.
        return (List)invoke(new Object[]{pk, new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getPartOnhandIsZeroByPartCount(PartPK pk) throws ServerActionException {
        // Count for the same part key.
        return ((Integer)invoke(new Object[]{pk})).intValue();
    }

    public Collection<PartWithoutLocateResult> findPartWithoutLocationList(PartPK pk, int firstIndex, int maxLength) throws ServerActionException {
        // Same shape as findPartOnhandIsZeroByPart.
        return (List)invoke(new Object[]{pk, new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getPartWithoutLocationCount(PartPK pk) throws ServerActionException {
        // Count companion of findPartWithoutLocationList.
        return ((Integer)invoke(new Object[]{pk})).intValue();
    }

    public Collection<InventoryMonthReport> findInventoryMonthReportTotal(Date bDate, Date eDate, String partNumberLike, String partTypeLike) throws ServerActionException {
        // Date range plus two patterns; no paging, so all total rows come back at once.
        return (Collection)invoke(new Object[] { bDate, eDate, partNumberLike,partTypeLike} );
    }

    public Collection<InventoryMonthReport> findInventoryMonthReport(Date bDate, Date eDate, String partNumberLike, String partTypeLike, int firstIndex, int maxLength) throws ServerActionException {
        // Same four filters, paged; the reply must be a List.
        return(List)invoke(new Object[] { bDate, eDate, partNumberLike,partTypeLike, new Integer(firstIndex), new Integer(maxLength)} );
    }

    public int getInventoryMonthReportCount(Date bDate, Date eDate, String partNumberLike, String partTypeLike) throws ServerActionException {
        // Same four filters as findInventoryMonthReport.
        return ((Integer)invoke(new Object[] { bDate, eDate, partNumberLike,partTypeLike})).intValue() ;
    }

    public Collection<InventoryListResult> findInventoryListResultOnlyWithMinQty(int firstIndex, int maxLength) throws ServerActionException {
        // Unrestricted helper call; the min-quantity limit is not in the arguments.
        return findAllObjects(firstIndex, maxLength);
    }

    public int getInventoryListResultCountOnlyWithMinQty() throws ServerActionException {
        // Count companion of findInventoryListResultOnlyWithMinQty.
        return getAllCount();
    }

    public Collection<InventoryListResult> findInventoryListResultGTMaxQty(int firstIndex, int maxLength) throws ServerActionException {
        // Unrestricted, like the min-quantity query.
        return findAllObjects(firstIndex, maxLength);
    }

    public int getInventoryListResultGTMaxQtyCount() throws ServerActionException {
        // Count companion of findInventoryListResultGTMaxQty.
        return getAllCount();
    }

    public VendorPartVO addVendorPart(VendorPartVO vo) throws ServerActionException {
        // Returns the VendorPartVO handed back by addObject.
        return (VendorPartVO) addObject(vo);
    }

    public boolean isVendorPartExistent(VendorPartPK pk) throws ServerActionException {
        // Existence check through isObjectExistent with the vendor part key.
        return isObjectExistent(pk);
    }

    public VendorPartVO getVendorPart(VendorPartPK pk) throws ServerActionException {
        // Vendor part by key.
        return (VendorPartVO) getObject(pk);
    }

    public void updateVendorPart(VendorPartVO vo) throws ServerActionException {
        // The updateObject reply is discarded.
        updateObject(vo);
    }

    public void deleteVendorPart(VendorPartPK pk) throws ServerActionException {
        // Deletes by key, not by value object.
        deleteObject(pk);
    }

    public Collection<VendorPartVO> findVendorParts(String vendorPartNumber, String vendorPartType, String vendorPartFrom, String vendorId, String partNumber, String partType, String partFrom, int firstIndex, int maxLength) throws ServerActionException {
        // Seven filters then paging, no Class array, so null filters carry no type.
        return (Collection)invoke(new Object[]{vendorPartNumber, vendorPartType, vendorPartFrom, vendorId, partNumber, partType, partFrom, new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getVendorPartsCount(String vendorPartNumber, String vendorPartType, String vendorPartFrom, String vendorId, String partNumber, String partType, String partFrom) throws ServerActionException {
        // Same seven filters as findVendorParts.
        return ((Integer)invoke(new Object[]{vendorPartNumber, vendorPartType, vendorPartFrom, vendorId, partNumber, partType, partFrom})).intValue();
    }

    public RMAReceiverVO getRMAReceiver(String receiverNumber) throws ServerActionException {
        // Fetched through invoke rather than getObject.
        return (RMAReceiverVO) invoke(new Object[] {receiverNumber});
    }

    public Collection<RtvShipperListResult> findRtvShipperListResultsByRTVShipperNumber(String rtvShipperNumber, int firstIndex, int maxLength) throws ServerActionException {
        // Paged RTV shipper list rows filtered by shipper number.
        return findObjectsWithRestriction(rtvShipperNumber, firstIndex, maxLength);
    }

    public int getRtvShipperListResultsCountByRTVShipperNumber(String rtvShipperNumber) throws ServerActionException {
        // Count companion.
        return getObjectsCountByRestriction(rtvShipperNumber);
    }

    public Collection<RtvShipperListResult> findRtvShipperListResultsByRTVNumber(String rtvNumber, int firstIndex, int maxLength) throws ServerActionException {
        // Filtered by RTV number.
        return findObjectsWithRestriction(rtvNumber, firstIndex, maxLength);
    }

    public int getRtvShipperListResultsCountByRTVNumber(String rtvNumber) throws ServerActionException {
        // Count companion.
        return getObjectsCountByRestriction(rtvNumber);
    }


    public Collection<RtvShipperListResult> findRtvShipperListResultsByPONumber(String poNumber, int firstIndex, int maxLength) throws ServerActionException {
        // Filtered by PO number.
        return findObjectsWithRestriction(poNumber, firstIndex, maxLength);
    }

    public int getRtvShipperListResultsCountByPONumber(String poNumber) throws ServerActionException {
        // Count companion.
        return getObjectsCountByRestriction(poNumber);
    }

    public Collection<RtvShipperListResult> findRtvShipperListResultsByVendorID(String vendorID, int firstIndex, int maxLength) throws ServerActionException {
        // Filtered by vendor id.
        return findObjectsWithRestriction(vendorID, firstIndex, maxLength);
    }

    public int getRtvShipperListResultsCountByVendorID(String vendorID) throws ServerActionException {
        // Count companion.
        return getObjectsCountByRestriction(vendorID);
    }

    public Collection<RtvShipperListResult> findRtvShipperListResultsByShippedBy(String shippedby, int firstIndex, int maxLength) throws ServerActionException {
        // Filtered by who shipped.
        return findObjectsWithRestriction(shippedby, firstIndex, maxLength);
    }

    public int getRtvShipperListResultsCountByShippedBy(String shippedby) throws ServerActionException {
        // Count companion.
        return getObjectsCountByRestriction(shippedby);
    }

    public String updateRMAReceiver(RMAReceiverVO vo) throws ServerActionException {
        // The updateObject reply is cast to String.
        return (String) updateObject(vo);
    }

    public String updateRtvShipper(RtvShipperVO vo) throws ServerActionException {
        // Same pattern for RTV shippers.
        return (String) updateObject(vo);
    }

    public void setRtvShipperVendorPicked(RtvShipperVO vo) throws ServerActionException {
        // Sends the whole VO; nothing is returned.
        invoke(new Object[]{vo});
    }

    public Collection<RMAReceiverItemVO> getRMAReceiverItemsforRMANumber(String rmaNumber) throws ServerActionException {
        // The reply must be a List.
        return (List)invoke(new Object[] {rmaNumber});
    }

    public Collection<RMAReceiverListResult> findRMAReceiverListResultsByRMAReceiverNumber(String rmaRecNumber, int firstIndex, int maxLength) throws ServerActionException {
        // Goes through invoke with paging, while its count below uses
        // getObjectsCountByRestriction.
        return (List)invoke(new Object[] {rmaRecNumber, new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getRMAReceiverListResultsCountByRMAReceiverNumber(String rmaRecNumber) throws ServerActionException {
        // Count for the same receiver number.
        return getObjectsCountByRestriction(rmaRecNumber);
    }

    public Collection<RMAReceiverListResult> findRMAReceiverListResultsByCustID(String CustID, int firstIndex, int maxLength) throws ServerActionException {
        // Filtered by customer id, the reply cast to List.
        return (List)invoke(new Object[] {CustID, new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getRMAReceiverListResultsCountByCustID(String CustID) throws ServerActionException {
        // Count companion of findRMAReceiverListResultsByCustID.
        return getObjectsCountByRestriction(CustID);
    }

    public Collection<RMAReceiverItemListResult> findRMAReceiverItemListResultsByRMAReceiverNumber(String rmaRecNumber, int firstIndex, int maxLength) throws ServerActionException {
        // Item rows filtered by receiver number.
        return (List)invoke(new Object[] {rmaRecNumber, new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getRMAReceiverItemListResultsCountByRMAReceiverNumber(String rmaRecNumber) throws ServerActionException {
        // Count companion.
        return getObjectsCountByRestriction(rmaRecNumber);
    }

    public Collection<RMAReceiverItemListResult> findRMAReceiverItemListResultsByCustID(String custID, int firstIndex, int maxLength) throws ServerActionException {
        // Item rows filtered by customer id.
        return (List)invoke(new Object[] {custID, new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getRMAReceiverItemListResultsCountByCustID(String custID) throws ServerActionException {
        // Count companion.
        return getObjectsCountByRestriction(custID);
    }

    public Collection<RMAReceiverItemListResult> findRMAReceiverItemListResultsByPartNumber(String partNumber, String partType, int firstIndex, int maxLength) throws ServerActionException {
        // Part number then type, then paging.
        return (List)invoke(new Object[] {partNumber, partType, new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getRMAReceiverItemListResultsCountByPartNumber(String partNumber, String partType) throws ServerActionException {
        // Count with the same two filters, through invoke.
        return ((Integer)invoke(new Object[] {partNumber, partType})).intValue();
    }

    public ShippingItemResult getShippingItemResult(SalesOrderItemPK pk) throws ServerActionException {
        // Shipping state for one sales order item.
        return (ShippingItemResult) getObject(pk);
    }

    public Collection<PartInQAVO> getAllPartInQAsfor(BB2Part part, String ncrNumber) throws ServerActionException {
        // Part plus NCR number; a null ncrNumber travels untyped.
        return (Collection) invoke(new Object[] {part, ncrNumber});
    }

    public void rebackInQAtoWareHouse(HashSet<RebackInQAAgent> sets) throws ServerActionException {
        // The set of agents travels as one slot; HashSet gives no order to its agents.
        invoke(new Object[] {sets});
    }

    public void putParttoInQA(HashSet<PuttoInQAAgent> sets, String ncrNumber) throws ServerActionException {
        // Agents set first, NCR number second.
        invoke(new Object[] {sets, ncrNumber});
    }

    public void pullFromWorkOrderPartDetail(HashSet<PullFromWorkOrderPartDetailAgent> sets, String ncrNumber) throws ServerActionException {
        // Same slot layout as putParttoInQA.
        invoke(new Object[] {sets, ncrNumber});
    }

    public void linkNCRtoPartInQA(HashSet<Integer> sets, String ncrNumber) throws ServerActionException {
        // A set of Integer ids plus the NCR number.
        invoke(new Object[] {sets, ncrNumber});
    }


    public Collection<ShipperItemListResult> findShipperItemListResultsBySerialNumber(String snNumber, String soNumber, String partNumber, String partType, String customerId, String arNumber, String serialNumber, String []branchWarehouses,int firsIndex,int maxLength)throws ServerActionException{
        // Ten slots, no Class array; branchWarehouses is an array and a null one carries no type.
        return (Collection) invoke(new Object[]{snNumber, soNumber,partNumber,partType, customerId, arNumber, serialNumber, branchWarehouses,new Integer(firsIndex),new Integer(maxLength)});
    }
    public int getShipperItemListResultsCountBySerialNumber(String snNumber, String soNumber, String partNumber, String partType, String customerId, String arNumber, String serialNumber, String []branchWarehouses)throws ServerActionException{
        // Same eight filters as findShipperItemListResultsBySerialNumber.
        return ((Integer) invoke(new Object[]{snNumber, soNumber,partNumber,partType, customerId, arNumber, serialNumber, branchWarehouses})).intValue();
    }

    public PhysicalInventoryListTotalResult getPhysicalInventoryListTotalResultWithAvgCost(int worksheetNumber, int pageNumber) throws ServerActionException {
        // Worksheet then page; one total row.
        return (PhysicalInventoryListTotalResult) invoke(new Object[]{new Integer(worksheetNumber), new Integer(pageNumber)});
    }

    public Collection<RMAReceiverItemListResult> findRMAReceiverItemListResultsBySONumber(String soNumber, int firstIndex, int maxLength) throws ServerActionException{
        // Paged item rows for a sales order number.
        return (Collection) invoke(new Object[]{soNumber, new Integer(firstIndex), new Integer(maxLength)});
    }
    public int getRMAReceiverItemListResultsCountBySONumber(String soNumber) throws ServerActionException{
        // Count for the same number.
        return ((Integer) invoke(new Object[]{soNumber})).intValue();
    }

    public int getHighUsagePartResultsCount() throws ServerActionException{
        // No filters; unboxed with intValue.
        return ((Integer) invoke(new Object[] {})).intValue();
    }

    public Collection<HighUsagePartResult> findHighUsagePartResults(int firstIndex,int maxLength) throws ServerActionException{
        // Paging only; the reply must be a List.
        return (List) invoke(new Object[] {new Integer(firstIndex), new Integer(maxLength)});
    }

    public Collection<RMAReceiverListResult> findRMAReceiverWithoutCMListResults(String rmaRecNumber, int firstIndex, int maxLength) throws ServerActionException{
        // Receiver number pattern then paging.
        return (List) invoke(new Object[]{rmaRecNumber, new Integer(firstIndex), new Integer(maxLength)});
    }
    public int getRMAReceiverWithoutCMListResultsCount(String rmaRecNumber) throws ServerActionException{
        // Count for the same pattern.
        return ((Integer) invoke(new Object[]{rmaRecNumber})).intValue();
    }

    public Collection<PartInQAVO> findAllPartInQAsWithoutNCR(BB2Part part, int firstIndex, int maxLength)throws ServerActionException{
        // Part then paging through invoke.
        return (Collection) invoke(new Object[]{part, new Integer(firstIndex), new Integer(maxLength)});
    }
    public int getAllPartInQAsWithoutNCRCount(BB2Part part)throws ServerActionException{
        // Count for the same part.
        return ((Integer) invoke(new Object[]{part})).intValue();
    }

    public PartInQAResult getPartsInQAsWithoutNCR(BB2Part part) throws ServerActionException {
        // One result object for the part.
        return (PartInQAResult) invoke(new Object[]{part});
    }
    public PhysicalInventoryListTotalResult getPhysicalInventoryTotalResultWithAvgCost(int worksheetNumber) throws ServerActionException{
        // Whole-worksheet total, with no page number.
        return (PhysicalInventoryListTotalResult) invoke(new Object[]{new Integer(worksheetNumber)});
    }
    public Collection<PhysicalInventoryListResult> findPhysicalInventoryListByPartNumber(int worksheetNumber,String pnLike,String partType,String location,int firstIndex,int maxLength)throws ServerActionException{
        // Worksheet, part pattern, type and location, then paging.
        return (List) invoke(new Object[] {new Integer(worksheetNumber),pnLike,partType,location,new Integer(firstIndex),new Integer(maxLength)});
    }
    public int getPhysicalInventoryListByPartNumberCount(int worksheetNumber,String pnLike,String partType,String location)throws ServerActionException{
        // Same four filters as findPhysicalInventoryListByPartNumber.
        return ((Integer) invoke(new Object[]{new Integer(worksheetNumber),pnLike,partType,location})).intValue();
    }

    public Collection<PartWithSipQtyListResult> findPartWithSipQtyListResults(boolean includesDetails, int firstIndex, int length) throws ServerActionException {
       // The flag is boxed with new Boolean, which always allocates, unlike Boolean.valueOf used
       // elsewhere.
       return (Collection)invoke(new Object[]{new Boolean(includesDetails),new Integer(firstIndex),new Integer(length)});
    }
    public int getPartWithSipQtyListResultsCount() throws ServerActionException {
       // No arguments; unboxed with intValue.
       return ((Integer)invoke(new Object[]{})).intValue();
    }
    public PartWithSipQtyListResult getPartWithSipQtyTotal() throws ServerActionException {
       // One total row, no arguments.
       return (PartWithSipQtyListResult)invoke(new Object[]{});
    }

    public Collection<PartWithQAQtyListResult> findPartWithQAQtyListResults(boolean includesDetails, int firstIndex, int length) throws ServerActionException {
       // Same shape as the SIP query, for QA quantities.
       return (Collection)invoke(new Object[]{new Boolean(includesDetails),new Integer(firstIndex),new Integer(length)});
    }
    public int getPartWithQAQtyListResultsCount() throws ServerActionException {
       // Count companion.
       return ((Integer)invoke(new Object[]{})).intValue();
    }
    public PartWithQAQtyListResult getPartWithQAQtyTotal() throws ServerActionException {
       // Total row for QA quantities.
       return (PartWithQAQtyListResult)invoke(new Object[]{});
    }

    public Collection<ProformaInvoiceListResult> findAllNotClosedProformaInvoices(int firstIndex, int maxLength) throws ServerActionException {
        // Paging only; the reply must be a List.
        return (List) invoke(new Object[]{new Integer(firstIndex), new Integer(maxLength)});
    }
    public int getAllNotClosedProformaInvoicesCount() throws ServerActionException {
        // Count companion of findAllNotClosedProformaInvoices.
        return ((Integer) invoke(new Object[]{})).intValue();
    }

    public Collection<SalesOrderShipDateListResult> findSalesOrderShipDateListResultsByDate(String soNumber, String custID,
            String partNumber, Date fDate, Date tDate, int firstIndex, int maxLength) throws ServerActionException {
        // Seven slots with int.class paging; the Class array keeps null dates typed.
        return (List) invoke(new Object[] {soNumber, custID, partNumber, fDate, tDate, new Integer(firstIndex), new Integer(maxLength)},
                new Class[] {String.class, String.class, String.class, Date.class, Date.class, int.class, int.class});
    }

    public int getSalesOrderShipDateListResultsCountByDate(String soNumber, String custID,
            String partNumber, Date fDate, Date tDate) throws ServerActionException {

        // Same five filters as the find call.
        return ((Integer)invoke(new Object[] {soNumber, custID, partNumber, fDate, tDate},
                  new Class[] {String.class, String.class, String.class, Date.class, Date.class})).intValue();
    }


    public String makeOnLoanShipper(ShipperAgent vo) throws ServerActionException {
        // Returns the String reply for the new loan shipper.
        return (String) invoke(new Object[] { vo });
    }

    public OnloanShipperVO updateOnloanShipper(OnloanShipperVO vo) throws ServerActionException {
        // Update through invoke, with the VO reply cast back.
        return (OnloanShipperVO) invoke(new Object[] { vo });
    }

    public OnloanShipperVO getOnloanShipperById(String lnShipperNumber) throws ServerActionException  {
        // Loan shipper by number.
        return (OnloanShipperVO) invoke(new Object[] { lnShipperNumber });
    }

    public Collection<OnloanShipperVO> findOnloanShippersByLn(String loanNumber, int firstIndex, int maxLength) throws ServerActionException {
        // Paged by loan number; the reply must be a List.
        return (List) invoke(new Object[] {loanNumber, new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getOnloanShippersCountByLn(String loanNumber) throws ServerActionException {
        // Count for the same loan number.
        return ((Integer) invoke(new Object[] {loanNumber})).intValue();
    }

    public Collection<OnloanShipperVO> findAllOnloanShippers(int firstIndex, int maxLength) throws ServerActionException {
        // Paging only.
        return (List) invoke(new Object[] {new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getAllOnloanShippersCount() throws ServerActionException {
        // Unfiltered count.
        return ((Integer) invoke(new Object[] {})).intValue();
    }

    public Collection<LnShipperListResult> findOnloanShipperListResultsByOnloanShipperNumber(String lnShipperNumber, int firstIndex, int maxLength) throws ServerActionException {
        // List rows by loan shipper number.
        return (List) invoke(new Object[] {lnShipperNumber, new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getOnloanShipperListResultsCountByOnloanShipperNumber(String lnShipperNumber) throws ServerActionException {
        // Count companion.
        return ((Integer) invoke(new Object[] {lnShipperNumber})).intValue();
    }

    public Collection<LnShipperListResult> findOnloanShipperListResultsByLoanNumber(String loanNumber, int firsIndex, int maxLength) throws ServerActionException {
        // List rows by loan number.
        return (List) invoke(new Object[] {loanNumber, new Integer(firsIndex), new Integer(maxLength)});
    }

    public int getOnloanShipperListResultsCountByLoanNumber(String loanNumber) throws ServerActionException {
        // Count companion.
        return ((Integer) invoke(new Object[] {loanNumber})).intValue();
    }

    public Collection<LnShipperListResult> findOnloanShipperListResultsBySalesman(String salesman, int firsIndex, int maxLength) throws ServerActionException {
        // List rows by salesman.
        return (List) invoke(new Object[] {salesman, new Integer(firsIndex), new Integer(maxLength)});
    }

    public int getOnloanShipperListResultsCountBySalesman(String salesman) throws ServerActionException {
        // Count companion.
        return ((Integer) invoke(new Object[] {salesman})).intValue();
    }

    public Collection<LnShipperListResult> findOnloanShipperListResultsByCustomerId(String customerId, int firsIndex, int maxLength) throws ServerActionException {
        // List rows by customer id.
        return (List) invoke(new Object[] {customerId, new Integer(firsIndex), new Integer(maxLength)});
    }

    public int getOnloanShipperListResultsCountByCustomerId(String customerId) throws ServerActionException {
        // Count companion.
        return ((Integer) invoke(new Object[] {customerId})).intValue();
    }

    public Collection<LnShipperItemListResult> findLnShipperItemListResults(Date fromDate, Date toDate, String lnShipperNumber, String loanNumber,
                                                                          String partNumber, String partType, String customerId,  String status, int firsIndex, int maxLength) throws ServerActionException {
        // Ten slots with int.class paging; status is the last filter before paging.
        return (List) invoke(new Object[] {fromDate, toDate, lnShipperNumber, loanNumber, partNumber, partType, customerId, status, new Integer(firsIndex), new Integer(maxLength)},
                new Class[] {Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class, int.class, int.class});
    }

    public int getLnShipperItemListResultsCount(Date fromDate, Date toDate, String lnShipperNumber, String loanNumber,
                                             String partNumber, String partType, String customerId,  String status) throws ServerActionException {

        // Same eight filters as findLnShipperItemListResults.
        return ((Integer)invoke(new Object[] {fromDate, toDate, lnShipperNumber, loanNumber, partNumber, partType, customerId, status},
                  new Class[] {Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class})).intValue();
    }

    public Collection<LnShipperItemListResult> findLnShipperItemListResultsByPartNumber(String partNumber, String partType, int firsIndex, int maxLength) throws ServerActionException {
        // Part number then type, then paging.
        return (List) invoke(new Object[] {partNumber, partType, new Integer(firsIndex), new Integer(maxLength)});
    }

    public int getLnShipperItemListResultsCountByPartNumber(String partNumber, String partType) throws ServerActionException {
        // Count with the same two filters.
        return ((Integer) invoke(new Object[] {partNumber, partType})).intValue();
    }

    public Collection<LnShipperItemListResult> findLnShipperItemListResultsByCustomerId(String customerId, int firsIndex, int maxLength) throws ServerActionException {
        // Item rows by customer id.
        return (List) invoke(new Object[] {customerId, new Integer(firsIndex), new Integer(maxLength)});
    }
    public int getLnShipperItemListResultsCountByCustomerId(String customerId) throws ServerActionException {
        // Count companion.
        return ((Integer) invoke(new Object[] {customerId})).intValue();
    }

    public ReceivingResult getOnloanReceivingResult(String lnShipperNumber) throws ServerActionException {
        // Receiving state for a loan shipper number.
        return (ReceivingResult) invoke(new Object[] {lnShipperNumber});
    }

    public Collection<OnloanReceiverListResult> makeOnloanReceiver(ReceiverAgent agent) throws ServerActionException {
        // Creates loan receivers from the agent; the reply must be a List.
        return (List) invoke(new Object[] {agent});
    }

    public String updateOnloanReceiver(OnloanReceiverVO vo) throws ServerActionException {
        // Returns the String reply for the update.
        return (String) invoke(new Object[] {vo});
    }

    public OnloanReceiverVO getOnloanReceiver(String receiverNumber) throws ServerActionException {
        // Loan receiver by number.
        return (OnloanReceiverVO)invoke(new Object[] {receiverNumber});
    }

    public boolean isOnloanReceiverExist(String receiverNumber) throws ServerActionException {
        // Unboxes the Boolean reply; null throws NullPointerException.
        return ((Boolean)invoke(new Object[] {receiverNumber})).booleanValue();
    }

    public Collection<OnloanReceiverListResult> findOnloanReceiverListResultsByOnloanReceiverNumber(String receiverNumber, int firstIndex, int maxLength)
            throws ServerActionException {
        // Paged by receiver number.
        return (List)invoke(new Object[] {receiverNumber, new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getOnloanReceiverListResultsCountByOnloanReceiverNumber(String receiverNumber) throws ServerActionException {
        // Count companion.
        return ((Integer)invoke(new Object[] {receiverNumber})).intValue();
    }

    public Collection<OnloanReceiverListResult> findOnloanReceiverListResultsByCustID(String custID, int firstIndex, int maxLength) throws ServerActionException {
        // Paged by customer id.
        return (List)invoke(new Object[] {custID, new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getOnloanReceiverListResultsCountByCustID(String custID) throws ServerActionException {
        // Count companion.
        return ((Integer)invoke(new Object[] {custID})).intValue();
    }

    public Collection<OnloanReceiverListResult> findOnloanReceiverListResultsByLnShipperNumber(String lnShipperNumber, int firstIndex, int maxLength)
            throws ServerActionException {
        // Paged by loan shipper number.
        return (List)invoke(new Object[] {lnShipperNumber, new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getOnloanReceiverListResultsCountByLnShipperNumber(String lnShipperNumber) throws ServerActionException {
        // Count companion.
        return ((Integer)invoke(new Object[] {lnShipperNumber})).intValue();
    }

    public Collection<LnShipperListResult> findOpenOnloanShipperForReceiver(String startWith, int firstIndex, int maxLength) throws ServerActionException {
        // The startWith string is forwarded as the first slot.
        return (List)invoke(new Object[] {startWith, new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getOpenOnloanShipperForReceiverCount(String startWith) throws ServerActionException {
        // Count with the same startWith.
        return ((Integer)invoke(new Object[] {startWith})).intValue();
    }

    public Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByOnloanReceiverNumber(String receiverNumber,
                                                                        int firstIndex, int maxLength) throws ServerActionException {
        // Item rows by receiver number.
        return (List)invoke(new Object[] {receiverNumber, new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getOnloanReceiverItemListResultsCountByOnloanReceiverNumber(String receiverNumber) throws ServerActionException {
        // Count companion.
        return ((Integer)invoke(new Object[] {receiverNumber})).intValue();
    }

    public Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByCustID(String custID,
                                                                        int firstIndex, int maxLength) throws ServerActionException {
        // Item rows by customer id.
        return (List)invoke(new Object[] {custID, new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getOnloanReceiverItemListResultsCountByCustID(String custID) throws ServerActionException {
        // Count companion.
        return ((Integer)invoke(new Object[] {custID})).intValue();
    }

    public Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByPartNumber(String partNumber, String partType,
                                                                        int firstIndex, int maxLength) throws ServerActionException {
        // Item rows by part number and type.
        return (List)invoke(new Object[] {partNumber, partType, new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getOnloanReceiverItemListResultsCountByPartNumber(String partNumber, String partType) throws ServerActionException {
        // Count companion with the same two filters.
        return ((Integer)invoke(new Object[] {partNumber, partType})).intValue();
    }

    public Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByLnShipperNumber(String lnShipperNumber,
                                                                        int firstIndex, int maxLength) throws ServerActionException {
        // Item rows by loan shipper number.
        return (List)invoke(new Object[] {lnShipperNumber, new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getOnloanReceiverItemListResultsCountByLnShipperNumber(String lnShipperNumber) throws ServerActionException {
        // Count companion.
        return ((Integer)invoke(new Object[] {lnShipperNumber})).intValue();
    }

    public Collection<OnLoanListResult> findOpenOnLoansForShipper(String loanNumberExp, int firstIndex, int maxLength) throws ServerActionException {
        // Loan expression then paging.
        return (Collection) invoke(new Object[]{loanNumberExp, new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getOpenOnLoansForShipperCount(String loanNumberExp) throws ServerActionException {
        // Count for the same expression.
        return ((Integer) invoke(new Object[]{loanNumberExp})).intValue();
    }

    public Collection<String> getAllNotClosedPFNumbers() throws ServerActionException {
        // No arguments; the reply must be a List of numbers.
        return (List) invoke( new Object[]{});
    }
    public ProformaInvoiceListResult checkCloseProformaInvoice(String pfNum) throws ServerActionException {
        // Checks one proforma number and returns its list row.
        return (ProformaInvoiceListResult) invoke(new Object[]{pfNum});
    }
    public Collection<String> closeProformaInvoices(ArrayList<String> pfNums) throws ServerActionException {
        // The list of numbers travels as one slot; the reply must be a List.
        return (List) invoke(new Object[]{pfNums});
    }
    public Collection<ProformaInvoiceListResult> getProformaInvoiceListResults(ArrayList<String> pfnums) throws ServerActionException {
        // List rows for the given numbers, unpaged.
        return (List)invoke(new Object[]{pfnums});
    }

    public void deletePackingBox(PackingBoxPK pk) throws ServerActionException {
        // Deletes a box by its key.
        deleteObject(pk);
    }

    public OnloanReviewVO addOnloanControl(String employeeId) throws ServerActionException {
        // Creates a control entry from an employee id and returns the VO.
        return (OnloanReviewVO) invoke(new Object[]{employeeId});
    }

    public OnloanReviewVO updateOnloanControl(OnloanReviewVO vo) throws ServerActionException {
        // Update through invoke; use the returned VO.
        return (OnloanReviewVO) invoke(new Object[]{vo});
    }

    public void deleteOnloanControl(String employeeId) throws ServerActionException {
        // Deletes by employee id; nothing is returned.
        invoke(new Object[]{employeeId});
    }

    public Collection<OnloanReviewVO> findAllOnloanControl(int firstIndex, int maxLength) throws ServerActionException {
        // Paging only.
        return (Collection) invoke(new Object[]{new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getAllOnloanControlCount() throws ServerActionException {
        // Unfiltered count.
        return ((Integer) invoke(new Object[]{})).intValue();
    }

    public OnloanReviewVO getOnloanControlByEmployeeId(String employeeId) throws ServerActionException {
        // Lookup by employee id.
        return (OnloanReviewVO) invoke(new Object[]{employeeId});
    }

    public OnloanReviewVO getOnloanControlByEmoloyeeTrueName(String employeeTrueName) throws ServerActionException {
        // Same single-String shape as getOnloanControlByEmployeeId, keyed by true name instead.
        return (OnloanReviewVO) invoke(new Object[]{employeeTrueName});
    }

    public Collection<OnloanReviewVO> findOnloanControlByUserTrueNameLike(String userTrueNameLike, int firstIndex, int maxLength) throws ServerActionException {
        // Name pattern then paging.
        return (Collection) invoke(new Object[]{userTrueNameLike, new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getOnloanControlCountByUserTrueNameLike(String userTrueNameLike) throws ServerActionException {
        // Count for the same pattern.
        return ((Integer) invoke(new Object[]{userTrueNameLike})).intValue();
    }

    public boolean isOnloanControlRecorded(String employeeId) throws ServerActionException {
        // Unboxes the Boolean reply.
        return ((Boolean)invoke(new Object[]{employeeId})).booleanValue();
    }

    public Collection<HistoricalInventoryVO> findHistoricalInventorys(String pnLike, String paLike, Date date, boolean isShowOnHand, int firstIndex, int maxlength) throws ServerActionException {
        // One date, not a range, plus a boxed flag; the Class array declares the flag as
        // Boolean.TYPE.
        return  (List)invoke(new Object[] {pnLike, paLike, date, Boolean.valueOf(isShowOnHand),new Integer(firstIndex),new Integer(maxlength)},
                new Class[] {String.class, String.class, Date.class,  Boolean.TYPE, Integer.TYPE, Integer.TYPE});
    }
    public int getHistoricalInventorysCount(String pnLike, String paLike, Date date, boolean isShowOnHand) throws ServerActionException {
        // Same four filters as findHistoricalInventorys.
        return  ((Integer)invoke(new Object[] {pnLike, paLike, date, Boolean.valueOf(isShowOnHand)},
                new Class[] {String.class, String.class, Date.class,Boolean.TYPE})).intValue();
    }
    public Collection<InventoryTotalCostResult> findHistoricalInventorysTotal(String pnLike, String paLike, Date fDate, Date tDate, boolean isShowOnHand) throws ServerActionException {
        // Takes a from and to date rather than the single date of the list call.
        return (Collection) invoke(new Object[] {pnLike, paLike, fDate, tDate, Boolean.valueOf(isShowOnHand)},
              new Class[] {String.class, String.class, Date.class, Date.class, Boolean.TYPE});
    }

    public Collection<Date> findHistoricalInventoryDates(int firstIndex, int maxLength) throws ServerActionException {
        // Paging only; the elements are Dates.
        return (List)invoke(new Object[] {new Integer(firstIndex), new Integer(maxLength)});
    }

    public Collection<InventoryReportListResult> findInventoryReportList(String partNumber, String paLike, Date fDate, Date tDate, int firstIndex, int maxlength) throws ServerActionException {
        // Date range and two patterns, then paging as Integer.TYPE.
        return  (List)invoke(new Object[] {partNumber, paLike, fDate, tDate,new Integer(firstIndex),new Integer(maxlength)}
                ,new Class[] {String.class, String.class, Date.class, Date.class, Integer.TYPE, Integer.TYPE});
    }

    public int getInventoryReportListCount(String pnLike, String paLike, Date fDate, Date tDate)  throws ServerActionException {
        // Same four filters, the first named pnLike here and partNumber in the find call.
        return  ((Integer)invoke(new Object[] {pnLike, paLike, fDate, tDate}
                , new Class[] {String.class, String.class, Date.class, Date.class})).intValue();
    }

    public Collection<ReceiverInfoVO> findOpenReceiversByRn(String rn, int firstIndex, int maxLength) throws ServerActionException {
        // Receiver number pattern then paging, through invoke.
        return (Collection)invoke(new Object[]{rn, new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getOpenReceiversCountByRn(String rn) throws ServerActionException {
        // Count companion.
        return ((Integer)invoke(new Object[]{rn})).intValue();
    }


    public PartClassVO addPartClass(PartClassVO vo) throws ServerActionException {
        // Add through invoke rather than addObject; returns the VO reply.
        return (PartClassVO)invoke(new Object[] {vo});
    }
    public PartClassVO updatePartClass(PartClassVO vo, boolean autoCount) throws ServerActionException {
        // VO then autoCount boxed; keep that order.
        return (PartClassVO)invoke(new Object[] {vo, Boolean.valueOf(autoCount)});
    }
    public PartClassVO getPartClassByID(String id) throws ServerActionException {
        // Lookup by class id.
        return (PartClassVO)invoke(new Object[] {id});
    }
    public void deletePartClass(String id) throws ServerActionException {
        // Deletes by class id.
        invoke(new Object[] {id});
    }
    public Collection<PartClassVO> findPartClasses(int firstIndex, int maxLength) throws ServerActionException {
        // Paging only.
        return (List)invoke(new Object[]{new Integer(firstIndex), new Integer(maxLength)});
    }
    public int getPartClassesCount() throws ServerActionException {
        // Unfiltered count.
        return ((Integer)invoke(new Object[] {})).intValue();
    }
    public Collection<String> getPartClassesList() throws ServerActionException {
        // No arguments; the reply must be a List.
        return (List)invoke(new Object[] {});
    }
    public Collection<String> getPartClassesToAlarm() throws ServerActionException {
        // Same shape as getPartClassesList.
        return (List)invoke(new Object[] {});
    }
    public Collection<PartClassInfoResult> findPartClassInfoResult(String pnLike, String partClass, int firstIndex, int maxLength) throws ServerActionException {
        // Pattern and class, then paging.
        return (List)invoke(new Object[] {pnLike, partClass, new Integer(firstIndex), new Integer(maxLength)});
    }
    public int getPartClassInfoResultCount(String pnLike, String partClass) throws ServerActionException {
        // Count with the same two filters.
        return ((Integer)invoke(new Object[] {pnLike, partClass})).intValue();
    }
    public Collection<PartClassInfoResult> findPartWithoutClassInfoResult(String pnLike, String description, String commodity, int firstIndex, int maxLength) throws ServerActionException {
        // Three filters, then paging.
        return (List)invoke(new Object[] {pnLike, description, commodity, new Integer(firstIndex), new Integer(maxLength)});
    }
    public int getPartWithoutClassInfoResultCount(String pnLike, String description, String commodity) throws ServerActionException {
        // Count with the same three filters.
        return ((Integer)invoke(new Object[] {pnLike, description, commodity})).intValue();
    }

    public void updatePartPartClass(HashSet<PartPK> set, String partClass) throws ServerActionException {
        // The Class array declares the set slot as HashSet.class.
        invoke(new Object[] {set, partClass}, new Class[] {HashSet.class, String.class});
    }

    public Integer getNextCycleWorkSheetNumber() throws ServerActionException {
        // Returns the boxed Integer reply.
        return (Integer) invoke(new Object[] {});
    }

    public int takeInitCycleCount(TakeCycleCountAgent agent) throws ServerActionException {
        // The agent in one slot; the reply is unboxed.
        return ((Integer) invoke(new Object[] {agent})).intValue();
    }

    public CycleCountPK addCycleCount(AddPhysicalInventoryAgent agent) throws ServerActionException {
        // Add through invoke, taking the same agent type as addPhysicalInventory.
        return (CycleCountPK) invoke(new Object[] {agent});
    }

    /**
     * The result is cast to List with unchecked elements.
     */
    public Collection<CycleCountPK> updateCycleCount(ArrayList<CycleCountAgent> list) throws ServerActionException {
        // An unchecked element type on top of the List cast means a reply that is not a List fails
        // here, while wrong elements fail only when read.
        return (List)invoke(new Object[] {list});
    }

    public int commitCycleCount(int worksheetNumber) throws ServerActionException {
        // Whole worksheet only; no page number, unlike commitPhysicalInventory.
        return ((Integer)invoke(new Object[] {new Integer(worksheetNumber)})).intValue();
    }

    public int getCycleWorkSheetTotalPagesNumber(int workSheetNumber) throws ServerActionException {
        // Unboxes the page total.
        return ((Integer)invoke(new Object[] {new Integer(workSheetNumber)})).intValue();
    }

    public Collection<CycleCountStatusVO> findCycleWorkSheetListResults(int firstIndex, int maxLength) throws ServerActionException {
        // Paging only.
        return (List)invoke(new Object[] {new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getCycleWorkSheetListResultsCount() throws ServerActionException {
        // Unfiltered count.
        return ((Integer)invoke(new Object[] {})).intValue();
    }

    public Collection<CycleCountStatusVO> findCycleWorkSheetListResults(int workSheetNumber, int firstIndex, int maxLength) throws ServerActionException {
        // Overload with a leading worksheet number.
        return (List)invoke(new Object[] {new Integer(workSheetNumber), new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getCycleWorkSheetListResultsCount(int workSheetNumber) throws ServerActionException {
        // Count for that worksheet.
        return ((Integer)invoke(new Object[] {new Integer(workSheetNumber)})).intValue();
    }

    public Collection<CycleCountListResult> findCycleCountListResults(int worksheetNumber, int pageNubmer, int firstIndex, int maxLength) throws ServerActionException {
        // Worksheet, page, then paging.
        return (List)invoke(new Object[] {new Integer(worksheetNumber), new Integer(pageNubmer), new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getCycleCountListResultsCount(int worksheetNumber, int pageNubmer) throws ServerActionException {
        // Count for the same worksheet and page.
        return ((Integer)invoke(new Object[] {new Integer(worksheetNumber), new Integer(pageNubmer)})).intValue();
    }

    public Collection<CycleCountListResult> findCycleCountListByPartNumber(int worksheetNumber,String pnLike,String partType,int firstIndex,int maxLength)throws ServerActionException{
        // Worksheet, part pattern and type, then paging.
        return (List) invoke(new Object[] {new Integer(worksheetNumber),pnLike,partType,new Integer(firstIndex),new Integer(maxLength)});
    }
    public int getCycleCountListByPartNumberCount(int worksheetNumber,String pnLike,String partType)throws ServerActionException{
        // Count with the same three filters.
        return ((Integer) invoke(new Object[]{new Integer(worksheetNumber),pnLike,partType})).intValue();
    }

    public Collection<CycleCountListResult> findCycleCountListResultsWithAvgCost(int worksheetNumber, int pageNubmer, int firstIndex, int maxLength) throws ServerActionException {
        // Same slots as findCycleCountListResults with a page number.
        return (List)invoke(new Object[] {new Integer(worksheetNumber), new Integer(pageNubmer), new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getCycleCountListResultsWithAvgCostCount(int worksheetNumber, int pageNubmer) throws ServerActionException {
        // Count companion.
        return ((Integer)invoke(new Object[] {new Integer(worksheetNumber), new Integer(pageNubmer)})).intValue();
    }

    public CycleCountListTotalResult getCycleCountListTotalResultWithAvgCost(int worksheetNumber, int pageNubmer) throws ServerActionException {
        // One total row for a worksheet page.
        return (CycleCountListTotalResult)invoke(new Object[] {new Integer(worksheetNumber), new Integer(pageNubmer)});
    }

    public CycleCountListTotalResult getCycleCountTotalResultWithAvgCost(int worksheetNumber) throws ServerActionException {
        // Total row for the whole worksheet.
        return (CycleCountListTotalResult)invoke(new Object[] {new Integer(worksheetNumber)});
    }

    public Collection<CycleCountListResult> findCycleCountListResults(int worksheetNumber, int firstIndex, int maxLength) throws ServerActionException {
        // Whole-worksheet overload, paged.
        return (List)invoke(new Object[] {new Integer(worksheetNumber), new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getCycleCountListResultsCount(int worksheetNumber) throws ServerActionException {
        // Count companion.
        return ((Integer)invoke(new Object[] {new Integer(worksheetNumber)})).intValue();
    }

    public Collection<CycleCountListResult> findCommitCycleCountListResults(int worksheetNumber, boolean showUnCommitedOnly, int firstIndex, int maxLength) throws ServerActionException {
        // Worksheet and flag, then paging.
        return (List)invoke(new Object[] {new Integer(worksheetNumber), Boolean.valueOf(showUnCommitedOnly), new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getCommitCycleCountListResultsCount(int worksheetNumber, boolean showUnCommitedOnly) throws ServerActionException {
        // Count with the same worksheet and flag.
        return ((Integer)invoke(new Object[] {new Integer(worksheetNumber), Boolean.valueOf(showUnCommitedOnly)})).intValue();
    }

    public boolean isCycleWorkSheetExist(int worksheetNumber) throws ServerActionException {
        // Unboxes the Boolean reply.
        return ((Boolean)invoke(new Object[] {new Integer(worksheetNumber)})).booleanValue();
    }

    public boolean isCycleWorkSheetPageExist(int worksheetNumber, int pageNumber) throws ServerActionException {
        // Worksheet then page.
        return  ((Boolean)invoke(new Object[]{new Integer(worksheetNumber), new Integer(pageNumber)})).booleanValue();
    }

    public int updateCycleCountStatus(CycleCountStatusVO vo) throws ServerActionException {
        // The int reply is unboxed.
        return ((Integer) invoke(new Object[] {vo})).intValue();
    }

    public CycleCountStatusVO getCycleCountStatusVO(int workSheetNumber) throws ServerActionException {
        // Status for one worksheet.
        return (CycleCountStatusVO) invoke(new Object[] {new Integer(workSheetNumber)});
    }

    public InventoryAuditReportResult getAuditInventoryReport(PartPK pk, Date fDate, Date tDate) throws ServerActionException {
        // The Class array keeps null dates typed.
        return (InventoryAuditReportResult) invoke(new Object[]{pk, fDate, tDate},
                new Class[]{PartPK.class, Date.class, Date.class});
    }

    public Collection<InSipAudittListResult> findInSipAuditReport(String partNumber, String partType, String partFrom,int firstIndex,int maxlength)throws ServerActionException{
        // Declares the paging slots as Integer.class wrappers.
        return (List)invoke(new Object[] {partNumber, partType,partFrom, new Integer(firstIndex), new Integer(maxlength)},
                new Class[]{String.class, String.class, String.class,Integer.class,Integer.class});
    }

    public Collection<OnloanReceiverListResult> getOnloanReceiversByLn(String onLoanNumber) throws ServerActionException
    {
        // The cast to the generic Collection is unchecked.
        return (Collection<OnloanReceiverListResult>) invoke(new Object[]{onLoanNumber});
    }

    public void subtractPartOnOder(PurchaseOrderItemVO item) throws ServerActionException
    {
        // Goes through updateObject with the item VO; nothing is returned.
        updateObject(item);
    }

    public void subtractToolOnOder(PurchaseOrderItemVO item) throws ServerActionException
    {
        // Same call as subtractPartOnOder.
        updateObject(item);
    }

    public void addPartOnOder(PurchaseOrderItemVO item) throws ServerActionException
    {
        // Goes through addObject; the reply is discarded.
        addObject(item);
    }

    public void addToolOnOder(PurchaseOrderItemVO item) throws ServerActionException
    {
        // Same call as addPartOnOder.
        addObject(item);
    }

    public PartWithWipQtyListResult getTotalPartWithWipQtyCost() throws ServerActionException {
       // No arguments; one total row.
       return (PartWithWipQtyListResult)invoke(new Object[]{});
    }

    public Collection<WorkOrderIssuedOrderListResult> findWorkOrderIssuedOrderList(WorkOrderItemPK pk) throws ServerActionException
    {
        // Unpaged list for one work order item key.
        return findObjectsWithRestriction(pk);
    }

    public int getWorkOrderIssuedOrderCount(WorkOrderItemPK pk) throws ServerActionException
    {
        // Count companion.
        return getObjectsCountByRestriction(pk);
    }

    public PhysicalInventoryStatusVO getPhysicalInventoryStatusVO(int workSheetNumber) throws ServerActionException
    {
        // The int is autoboxed to Integer for getObject.
        return (PhysicalInventoryStatusVO) getObject(workSheetNumber);
    }

    public int updatePhysicalInventoryStatus(PhysicalInventoryStatusVO vo) throws ServerActionException
    {
        return getObjectsCountByRestriction(vo);
    }

    public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByRTVShipperNumber(String rtvShipperNumber, int firstIndex, int maxLength) throws ServerActionException {
        // RTV shipper item rows by shipper number.
        return findObjectsWithRestriction(rtvShipperNumber, firstIndex, maxLength);
    }

    public int getRtvShipperItemListResultsCountByRTVShipperNumber(String rtvShipperNumber) throws ServerActionException {
        // Count companion.
        return getObjectsCountByRestriction(rtvShipperNumber);
    }

    public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByRTVNumber(String rtvNumber, int firstIndex, int maxLength) throws ServerActionException {
        // By RTV number.
        return findObjectsWithRestriction(rtvNumber, firstIndex, maxLength);
    }

    public int getRtvShipperItemListResultsCountByRTVNumber(String rtvNumber) throws ServerActionException {
        // Count companion.
        return getObjectsCountByRestriction(rtvNumber);
    }

    public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByPONumber(String poNumber, int firstIndex, int maxLength) throws ServerActionException {
        // By PO number.
        return findObjectsWithRestriction(poNumber, firstIndex, maxLength);
    }

    public int getRtvShipperItemListResultsCountByPONumber(String poNumber) throws ServerActionException {
        // Count companion.
        return getObjectsCountByRestriction(poNumber);
    }

    public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByVendorID(String vendorID, int firstIndex, int maxLength) throws ServerActionException {
        // By vendor id.
        return findObjectsWithRestriction(vendorID, firstIndex, maxLength);
    }

    public int getRtvShipperItemListResultsCountByVendorID(String vendorID) throws ServerActionException {
        // Count companion.
        return getObjectsCountByRestriction(vendorID);
    }

    public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByPartNumber(String partNumber, String partType, int firstIndex, int maxLength) throws ServerActionException {
        // Part number then type.
        return findObjectsWithRestriction(partNumber, partType, firstIndex, maxLength);
    }

    public int getRtvShipperItemListResultsCountByPartNumber(String partNumber, String partType) throws ServerActionException {
        // Count with the same two filters.
        return getObjectsCountByRestriction(partNumber, partType);
    }

    public Collection<RtvShipperItemListResult> getRtvShipperItemListResultsOfRtv(String rtvNumber) throws ServerActionException {
        // Unpaged rows for one RTV number.
        return findObjectsWithRestriction(rtvNumber);
    }

    public Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByDate(String rtvShipperNumber, String rtvNumber, String vendorId, String partNumber, String partType, String status, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        // Ten slots with Integer.TYPE paging; the Class array keeps null dates and filters typed.
        return (Collection)invoke(new Object[] {rtvShipperNumber, rtvNumber, vendorId, partNumber, partType, status, fromDate, toDate, new Integer(firstIndex), new Integer(maxLength)},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, Integer.TYPE, Integer.TYPE});
    }

    public int getRtvShipperItemListResultsCountByDate(String rtvShipperNumber, String rtvNumber, String vendorId, String partNumber, String partType, String status, Date fromDate, Date toDate) throws ServerActionException {
        // Same eight filters as findRtvShipperItemListResultsByDate.
        return((Integer)invoke(new Object[] {rtvShipperNumber, rtvNumber, vendorId, partNumber, partType, status, fromDate, toDate}, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class})).intValue();
    }


    public Collection<PartInQAVO> getAllPartInQAsWithoutNCR(BB2Part part) throws ServerActionException {
        // Unpaged list for the part through findObjectsWithRestriction.
        return findObjectsWithRestriction(part);
    }

    public Collection<String> getPartNumPrefix(int num, String pnLike, Date startDate) throws ServerActionException {
        // num is declared int.class and boxed.
        return (Collection)invoke(new Object[]{new Integer(num), pnLike, startDate}, new Class[]{int.class, String.class, Date.class});
    }

    public int getTotalPartToAuditCount(String pnLike, Date startDate) throws ServerActionException {
        // Pattern then date as two restrictions.
        return getObjectsCountByRestriction(pnLike, startDate);
    }

    public Collection<PartPK> getPartPKsToAudit(String pnPrefix, Date startDate) throws ServerActionException {
        // Uses the findObjectByRestrictions helper with the prefix and date.
        return (Collection)findObjectByRestrictions(pnPrefix, startDate);
    }

    public int getPartPKsToAuditCount(String pnPrefix, Date startDate) throws ServerActionException {
        // Same helper call and arguments as getTotalPartToAuditCount.
        return getObjectsCountByRestriction(pnPrefix, startDate);
    }

    public PartOnHandAuditResult getPartOnHandAuditResult(PartPK pk, Date date) throws ServerActionException {
        // Uses the getObjectByRestrictions helper with key and date.
        return (PartOnHandAuditResult) getObjectByRestrictions(pk, date);
    }

    public Collection<BB2PartInSipItemResult> findBB2PartInSipItemResults(BB2Part part) throws ServerActionException{
        // The whole part in one slot.
        return (Collection) invoke(new Object[] {part});
    }

    public Collection<PartPK> getPartsByHistoricalInventorys(String pnLike, String paLike,Date fDate, Date tDate) throws ServerActionException {
        // The Class array keeps null dates typed.
        return (Collection) invoke(new Object[] {pnLike,paLike,fDate,tDate},
                new Class[] {String.class,String.class,Date.class,Date.class});
    }

    public Collection<HistoricalInventoryTotalResult> getHistoricalInventoryTotalResults(String pnLike, String paLike,Date fDate, Date tDate) throws ServerActionException {
        // Same filters and types as getPartsByHistoricalInventorys.
        return (Collection) invoke(new Object[] {pnLike,paLike,fDate,tDate},
                new Class[] {String.class,String.class,Date.class,Date.class});
    }

    public int getHistoricalInventoryDatesCount() throws ServerActionException{
        // Unrestricted count.
        return getAllCount();
    }

    public int getPageNumberInWorkSheetByPart(PartPK partPK, String location, int workSheetNumber, String tagNumber)throws ServerActionException{
		// Part key, location, boxed worksheet, then tag; the int reply is unboxed.
		return ((Integer)invoke(new Object[]{partPK, location, new Integer(workSheetNumber), tagNumber})).intValue();
    }

    public InventoryAuditReportResult makeAuditInventoryByPhyInventory(PartPK pk, Date fDate, Date tDate)throws ServerActionException{
        // Same three slots as getAuditInventoryReport, but with no Class array.
        return (InventoryAuditReportResult) invoke(new Object[] {pk,fDate,tDate});
    }

    public Collection<PartPK> findPhysicalInventoryPart(String pnLike, String paLike, Date fDate, Date tDate)throws ServerActionException{
        // Four slots, no Class array.
        return (Collection) invoke(new Object[] {pnLike,paLike,fDate,tDate});
    }

    public Collection<PartCostVarianceListResult> findInventoryCostVarianceCount(String partNumber, String partType, String makeBuy, BigDecimal variancePercent, int firstIndex, int maxLength) throws ServerActionException{
        // Variance percent as a BigDecimal, then paging.
        return (Collection) invoke(new Object[] {partNumber,partType,makeBuy,variancePercent,new Integer(firstIndex),new Integer(maxLength)});
    }

    public int getInventoryCostVarianceCount(String partNumber, String partType, String makeBuy, BigDecimal variancePercent) throws ServerActionException{
        // Same four filters, unboxed.
        return ((Integer)invoke(new Object[] {partNumber,partType,makeBuy,variancePercent})).intValue();
    }

    public Collection<PartWithOnLoanQtyListResult> findPartOnLoanQtyListResults(int firstIndex, int maxLength) throws ServerActionException{
        // Paging only.
        return (Collection) invoke(new Object[] {new Integer(firstIndex),new Integer(maxLength)});
    }
    public int getPartOnLoanQtyListResultsCount() throws ServerActionException{
        // Unfiltered count.
        return ((Integer)invoke(new Object[] {})).intValue();
    }
    public PartWithOnLoanQtyListResult getPartOnLoanTotalAmount() throws ServerActionException{
       // Total row, no arguments.
       return (PartWithOnLoanQtyListResult)invoke(new Object[]{});
    }

    public MyPrintListVO addReceiverToMyPrintList(String receiverNumber) throws ServerActionException{
       // Returns the print list entry for the receiver.
       return (MyPrintListVO)invoke(new Object[]{receiverNumber});
    }

    public MyPrintListVO addShipperToMyPrintList(String shipperNumber) throws ServerActionException{
       // Returns the print list entry for the shipper.
       return (MyPrintListVO)invoke(new Object[]{shipperNumber});
    }

    public void deleteMyReceiverPrintList(List receiverNumberList)throws ServerActionException{
        // The Class array declares the list slot as List.class.
        invoke(new Object[]{receiverNumberList}, new Class[]{List.class});
    }

    public void deleteMyShipperPrintList(List ShipperNumberList)throws ServerActionException{
        // Same shape as deleteMyReceiverPrintList.
        invoke(new Object[]{ShipperNumberList}, new Class[]{List.class});
    }

    public Collection<ReceiverInfoVO>getMyReceiverPrintList() throws ServerActionException{
        // No arguments.
        return (Collection) invoke(new Object[]{});
    }

    public Collection<ShipperListResult> getMyShipperPrintList() throws ServerActionException{
        // No arguments.
        return (Collection) invoke(new Object[]{});
    }

    public boolean isReceiverInMyPrintList(String receiverNumber)throws ServerActionException{
        // Unboxes the Boolean reply.
        return ((Boolean)invoke(new Object[] {receiverNumber})).booleanValue();
    }

    public boolean isShipperInMyPrintList(String shipperNumber)throws ServerActionException{
        // Unboxes the Boolean reply.
        return ((Boolean)invoke(new Object[] {shipperNumber})).booleanValue();
    }

    public boolean isShipperExist(String shipperNumber)throws ServerActionException{
        // Same single-String, Boolean reply shape.
        return ((Boolean)invoke(new Object[] {shipperNumber})).booleanValue();
    }

    public boolean isReceiverExist(String receiverNumber)throws ServerActionException{
         // Same shape.
         return ((Boolean)invoke(new Object[] {receiverNumber})).booleanValue();
    }

    public Collection<PartWithQtyListResult> findPartOnOrderQtyListResults(int firstIndex,int maxLength)throws ServerActionException{
        // Paging only.
        return (Collection) invoke(new Object[] {new Integer(firstIndex), new Integer(maxLength)});
    }
    public int getPartOnOrderQtyListResultsCount() throws ServerActionException{
        // The no-argument invoke overload.
        return ((Integer)invoke()).intValue();
    }

    public BB2DoubleCost getPartOnOrderTotalAmount() throws ServerActionException{
       // Result cast to BB2DoubleCost.
       return (BB2DoubleCost)invoke();
    }

    public Collection<PartWithQtyListResult> findPartOnDemandQtyListResults(int firstIndex,int maxLength)throws ServerActionException{
        // Paging only.
        return (Collection) invoke(new Object[] {new Integer(firstIndex), new Integer(maxLength)});
    }
    public int getPartOnDemandQtyListResultsCount() throws ServerActionException{
        // Unboxed count.
        return ((Integer)invoke()).intValue();
    }

    public BB2DoubleCost getPartOnDemandTotalAmount() throws ServerActionException{
       // Total as BB2DoubleCost.
       return (BB2DoubleCost)invoke();
    }

    public Collection<InventoryListResult> findInventoryListResultWithMinAndMaxQty(int firstIndex, int maxLength) throws ServerActionException{
        // Paging only.
        return (Collection) invoke(new Object[] {new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getInventoryListResultWithMinAndMaxQtyCount() throws ServerActionException{
       // Unboxed count.
       return ((Integer) invoke()).intValue();
    }

    public BB2DoubleCost getPartWithMaxQtyTotalAmount() throws ServerActionException{
       // Total as BB2DoubleCost.
       return (BB2DoubleCost)invoke();
    }

    public BB2DoubleCost getPartWithMinQtyTotalAmount() throws ServerActionException{
       // Same shape.
       return (BB2DoubleCost)invoke();
    }

    public Collection<PartOnhandVO> findPartOnhandByPk(PartPK pk) throws ServerActionException{
        // Unpaged on-hand list for the part key.
        return (Collection) invoke(new Object[]{pk});
    }

    public Collection<ToolOnhandVO> findToolOnhandByPk(PartPK pk) throws ServerActionException{
        // Same shape for tools.
        return (Collection) invoke(new Object[]{pk});
    }

    public Collection<ToolOnhandVO> updateToolOnhandDetail(HashSet onhandDetailVo,PartPK pk) throws ServerActionException{
        // Raw HashSet then part key, declared HashSet.class and PartPK.class.
        return (Collection) invoke(new Object[]{onhandDetailVo,pk}, new Class[]{HashSet.class, PartPK.class});
    }

    public void auditAllOnHand() throws ServerActionException{
        // No arguments; nothing returned.
        invoke(new Object[]{});
    }

    public Collection<AuditOnDemandResult>findAllOnHandAudit(String partNumber,String partType,int firstIndex, int maxLength) throws ServerActionException{
        // Part number and type, then paging.
        return (Collection) invoke(new Object[] {partNumber,partType,new Integer(firstIndex), new Integer(maxLength)});
    }

    public int getAllOnHandAuditCount(String partNumber,String partType) throws ServerActionException{
        // Count with the same two filters.
        return ((Integer) invoke(new Object[]{partNumber,partType})).intValue();
    }

    public Collection<AuditPartInQAResult> findTotalAuditPartInQA(String pnLike,String pnType,String pnFrom, int firstIndex, int maxLength)throws ServerActionException{
        // Three filters, then paging.
        return (Collection) invoke(new Object[] {pnLike,pnType,pnFrom, new Integer(firstIndex), new Integer(maxLength)});
    }

    public Collection<AuditPartInQAResult> getAuditPartInQA(String pnLike,String pnType,String pnFrom)throws ServerActionException{
        // Same three filters, unpaged.
        return (Collection) invoke(new Object[] {pnLike,pnType,pnFrom});
    }

    public int getTotalAuditPartInQACount(String pnLike,String pnType,String pnFrom) throws ServerActionException{
        // Count with the same three filters.
        return ((Integer) invoke(new Object[] {pnLike,pnType,pnFrom})).intValue();
    }
    public Collection<PartOnhandVO> findPartOnHandByLocation(String location) throws ServerActionException{
        // All on-hand rows at one location.
        return (Collection)invoke(new Object[]{location});
    }
    public Collection<PhysicalInventoryListResult> findPhysicalInventoryListResultsByLocation(int worksheetNumber,String location) throws ServerActionException{
        // Worksheet and location.
        return (Collection)invoke(new Object[] {new Integer(worksheetNumber),location});
    }

    public LabelTemplateVO addLabelTemplate(LabelTemplateVO vo) throws ServerActionException{
        // Returns the VO from addObject.
        return (LabelTemplateVO)addObject(vo);
    }
    public void updateLabelTemplate(LabelTemplateVO vo) throws ServerActionException{
        // The reply is discarded.
        updateObject(vo);
    }
    public LabelTemplateVO getLabelTemplate(int ii) throws ServerActionException{
       // ii is autoboxed to Integer for getObject.
       return (LabelTemplateVO) getObject(ii);
    }
    public boolean isLabelTemplateExist(int ii) throws ServerActionException{
        // Same boxing for isObjectExistent.
        return isObjectExistent(ii);
    }
    public void deleteLabelTemplate(int ii) throws ServerActionException{
        // Deletes by the boxed int.
        deleteObject(ii);
    }
    public Collection<LabelTemplateVO> findAllLabelTemplate(int firstIndex, int maxLength) throws ServerActionException{
        // Paged list.
        return findAllObjects(firstIndex, maxLength);
    }
    public int getAllLabelTemplateCount() throws ServerActionException{
        // Unfiltered count.
        return getAllCount();
    }
    public LabelTemplateVO getActiveLabelTemplateByType(String labelType) throws ServerActionException{
        // Lookup by label type String.
        return (LabelTemplateVO)getObject(labelType);
    }
    public void activeLabelTemplate(int ii) throws ServerActionException{
        // The int is boxed with new Integer.
        invoke(new Object[]{new Integer(ii)});
    }

    public int getPartLocationCount(String location) throws ServerActionException{
        // Location as the single restriction.
        return getObjectsCountByRestriction(location);
    }
    public Collection<String> findPartLocation(String location, int firstIndex, int maxLength) throws ServerActionException{
        // Same location, paged; the elements are Strings.
        return findObjectsWithRestriction(location, firstIndex, maxLength);
    }

    public Collection<LnShipperItemListResult> findLnShipperItemListResultsByLnNumber(String loanNumber, int firstIndex,
                                                                                      int maxLength)
            throws ServerActionException {
        // Paged by loan number.
        return (Collection) invoke(new Object[]{loanNumber, new Integer(firstIndex), new Integer(maxLength)});
    }

    public Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByLnNumber(String loanNumber,
                                                                                          int firstIndex,
                                                                                          int maxLength)
            throws ServerActionException {
        // Same shape for receiver items.
        return (Collection) invoke(new Object[]{loanNumber, new Integer(firstIndex), new Integer(maxLength)});
    }

    public boolean isPFFinished(String pfInvoiceNumber)
            throws ServerActionException {
        // Unboxes the Boolean reply.
        return ((Boolean)invoke(new Object[] {pfInvoiceNumber})).booleanValue();
    }

    public Collection<RtvShipperListResult> findVendorNotPickRtvShippers(int firstIndex, int maxLength) throws ServerActionException{
        // Paging only.
        return (Collection) invoke(new Object[] {new Integer(firstIndex), new Integer(maxLength)});
    }
    public int getVendorNotPickRtvShippersCount() throws ServerActionException{
        // Unfiltered count.
        return ((Integer) invoke(new Object[] {})).intValue();
    }
    public BB2PartInventoryResult getInventoryByBB2Part(BB2Part partpk) throws ServerActionException{
        // One result for the part.
        return (BB2PartInventoryResult) invoke(new Object[] {partpk});
    }
    public SoPickListResult getSoPickListResult(String salesOrderNumber) throws ServerActionException{
        // Pick list for one sales order.
        return (SoPickListResult) invoke(new Object[] {salesOrderNumber});
    }

    public BomPickListResult getToolListsPickList(BillPK pk, BigDecimal qty) throws ServerActionException {
        // Same shape as getBomPickList.
        return (BomPickListResult) invoke(new Object[]{pk, qty});
    }

    public void addWarehouse(WarehouseVO vo) throws ServerActionException {
        // The reply is discarded.
        addObject(vo);
    }

    public void updateWarehouse(WarehouseVO vo) throws ServerActionException {
        // The reply is discarded.
        updateObject(vo);
    }

    public void deleteWarehouse(String warehousePrefix) throws ServerActionException {
        // Deletes by prefix.
        deleteObject(warehousePrefix);
    }
    public WarehouseVO getWarehouseByPK(String warehousePrefix) throws ServerActionException {
        // Lookup by prefix.
        return (WarehouseVO) getObject(warehousePrefix);
    }
    public boolean isWarehouseExist(String warehousePrefix) throws ServerActionException {
        // Existence check by prefix.
        return isObjectExistent(warehousePrefix);
    }
    public boolean isWarehouseUsing(String warehousePrefix) throws ServerActionException {
        return isObjectExistent(warehousePrefix);
    }
    public Collection<WarehouseVO> findAllWarehouses(int firstIndex, int maxLength) throws ServerActionException {
        // Paged list.
        return findAllObjects(firstIndex, maxLength);
    }
    public int getAllWarehousesCount() throws ServerActionException {
        // Unfiltered count.
        return getAllCount();
    }
    public void moveWarehouse(String warehouseFrom, String warehouseTo) throws ServerActionException {
        // From prefix first, to prefix second.
        invoke(new Object[]{warehouseFrom, warehouseTo});
    }
    public Collection<LocationPrefixResult> findLocationPrefix() throws ServerActionException {
        // No arguments.
        return (Collection)invoke(new Object[]{});
    }

    public void initWarehouse(String locationPrefix, String warehouseId) throws ServerActionException {
        // Location prefix first, warehouse id second.
        invoke(new Object[]{locationPrefix,warehouseId});
    }
}
