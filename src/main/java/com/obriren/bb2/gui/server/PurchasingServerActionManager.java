/*
 * Client-side facade for the purchasing module. Its public methods pack their arguments and
 * forward them to helpers inherited from AbstractServerActionManager, such as invoke, addObject,
 * updateObject, deleteObject, getObject, findAllObjects, findObjectsWithRestriction and
 * getObjectsCountByRestriction, then cast whatever comes back to the declared return type. The
 * methods cover purchase orders and their items, requests for quote, returns to vendor, purchase
 * work sheets, approvals, boilerplate, print lists, RFQ and PO messages, proforma receivers,
 * vendor contract prices and several reports. The class declares no instance fields. Beyond
 * forwarding, its methods only box primitives and, in some calls, build a Class[] of declared
 * parameter types. Many list queries come in pairs: a find method that takes firstIndex and
 * maxLength, and a count method that takes the same filters without them.
 */
package com.obriren.bb2.gui.server;

import com.obriren.bb2.common.AddRTVAgent;
import com.obriren.bb2.common.AuditLogVO;
import com.obriren.bb2.common.AuditOnDemandResult;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartMrpResult;
import com.obriren.bb2.common.BB2PartOnDemandListResult;
import com.obriren.bb2.common.BB2RefdocPK;
import com.obriren.bb2.common.FinishProformaReceiverAgent;
import com.obriren.bb2.common.IncomeByMonthChartResult;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.Money;
import com.obriren.bb2.common.MrpItemOrderDemandRecordsResult;
import com.obriren.bb2.common.MrpItemResult;
import com.obriren.bb2.common.MrpReportAgent;
import com.obriren.bb2.common.MyPrintListVO;
import com.obriren.bb2.common.OntimeDeliveryRateListResult;
import com.obriren.bb2.common.OntimeDeliveryRateResult;
import com.obriren.bb2.common.OrderPK;
import com.obriren.bb2.common.PO2POAgent;
import com.obriren.bb2.common.PO2SOExchange;
import com.obriren.bb2.common.POForWISeqAgent;
import com.obriren.bb2.common.POItemByRefDoc1ListResult;
import com.obriren.bb2.common.POStatisticsResult;
import com.obriren.bb2.common.PartDueAddressListResult;
import com.obriren.bb2.common.PartDwfAgent;
import com.obriren.bb2.common.PartInMrpListResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartTraceableInfoResult;
import com.obriren.bb2.common.PartWithInventoryInfoListResult;
import com.obriren.bb2.common.PfReceiverVO;
import com.obriren.bb2.common.PoMessageListResult;
import com.obriren.bb2.common.PoMessageVO;
import com.obriren.bb2.common.PrPackingBoxPK;
import com.obriren.bb2.common.PrPackingBoxVO;
import com.obriren.bb2.common.PrReceiverListResult;
import com.obriren.bb2.common.ProformaInvoiceVO;
import com.obriren.bb2.common.ProformaReceiverPackingBoxAgent;
import com.obriren.bb2.common.PurchaseOrderApprovalVO;
import com.obriren.bb2.common.PurchaseOrderBoilerplateVO;
import com.obriren.bb2.common.PurchaseOrderCheckListResult;
import com.obriren.bb2.common.PurchaseOrderContractResult;
import com.obriren.bb2.common.PurchaseOrderDocumentVO;
import com.obriren.bb2.common.PurchaseOrderItemListResult;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderListResult;
import com.obriren.bb2.common.PurchaseOrderOpenDueListResult;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.PurchaseWorkSheetItemVO;
import com.obriren.bb2.common.PurchaseWorkSheetItemWithRelatedInfoResult;
import com.obriren.bb2.common.PurchaseWorkSheetPK;
import com.obriren.bb2.common.PurchaseWorkSheetVO;
import com.obriren.bb2.common.RTVApprovalVO;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.RequestForQuoteCheckListResult;
import com.obriren.bb2.common.RequestForQuoteItemListResult;
import com.obriren.bb2.common.RequestForQuoteItemPK;
import com.obriren.bb2.common.RequestForQuoteItemVO;
import com.obriren.bb2.common.RequestForQuoteListResult;
import com.obriren.bb2.common.RequestForQuoteVO;
import com.obriren.bb2.common.ReturnToVendorByDateListResult;
import com.obriren.bb2.common.ReturnToVendorCheckListResult;
import com.obriren.bb2.common.ReturnToVendorItemListResult;
import com.obriren.bb2.common.ReturnToVendorItemVO;
import com.obriren.bb2.common.ReturnToVendorListResult;
import com.obriren.bb2.common.ReturnToVendorVO;
import com.obriren.bb2.common.RfqMessageListResult;
import com.obriren.bb2.common.RfqMessageVO;
import com.obriren.bb2.common.RtvShipperItemListResult;
import com.obriren.bb2.common.SO2POAgent;
import com.obriren.bb2.common.TotalAmountInPOByRefDoc;
import com.obriren.bb2.common.TotalByDateResult;
import com.obriren.bb2.common.VendorContractPriceItemPK;
import com.obriren.bb2.common.VendorContractPriceItemVO;
import com.obriren.bb2.common.VendorContractPriceVO;
import com.obriren.bb2.common.VendorContractPriceVendorPK;
import com.obriren.bb2.common.VendorContractPriceVendorVO;
import com.obriren.bb2.common.VendorTotalAmountInPO;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequencePK;
import com.obriren.bb2.common.box.PurchasingBox;
import com.obriren.bb2.gui.ServerActionException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Implements PurchasingBox, so the instance returned by getInstance can be handed to code that
 * only knows that interface. The helpers every method relies on come from the base class. Many
 * methods have identical bodies and differ only by name and signature, so two methods that look
 * interchangeable here cannot be merged without checking what depends on the method itself.
 */
public class PurchasingServerActionManager extends AbstractServerActionManager implements PurchasingBox {

	/**
	 * Keeps the shared instance in a nested class. By Java class-initialization rules, the
	 * instance is created when the holder is first used, and that happens once even when several
	 * threads arrive together.
	 */
	static class PurchasingServerActionManagerHolder {
		static PurchasingServerActionManager instance = new PurchasingServerActionManager();
	}

	/**
	 * Returns the same object on each call. This class keeps no per-call state in fields, so
	 * sharing the object adds no state of its own here.
	 */
	public static PurchasingServerActionManager getInstance() {
		return PurchasingServerActionManagerHolder.instance;
	}

	/**
	 * Supplies the base class with the module name. It is a fixed literal, so every instance of
	 * this class reports the same module.
	 */
	@Override
	protected String getModuleName() {
		return "PurchasingAccess";
	}

	/**
	 * Creates an order from only a vendor id and casts the result to the value object.
	 * addPurchaseOrderFromRequestForQuote also hands one String to addObject but casts the result
	 * to String, so the argument shape alone does not decide what comes back.
	 */
	public PurchaseOrderVO addPurchaseOrder(String vendorId) throws ServerActionException {
		return (PurchaseOrderVO) addObject(vendorId);
	}

	/**
	 * Copies a sales order into a new purchase order. The agent is the single element of the
	 * argument array, and the result is cast to the full order value object.
	 */
	public PurchaseOrderVO copyPurchaseOrderFromSalesOrder(SO2POAgent agent) throws ServerActionException {
		return (PurchaseOrderVO) invoke(new Object[] { agent });
	}

	/**
	 * The update helper's result is cast to String here. updatePurchaseWorkSheet casts the same
	 * helper's result to a value object instead, so the result type is fixed per method, not by
	 * the helper.
	 */
	public String updatePurchaseOrder(PurchaseOrderVO purVO) throws ServerActionException {
		return (String) updateObject(purVO);
	}

	/**
	 * Builds an order from an existing request for quote, given only its number, and returns a
	 * String rather than the order object.
	 */
	public String addPurchaseOrderFromRequestForQuote(String rfqNumber) throws ServerActionException {
		return (String) addObject(rfqNumber);
	}

	/**
	 * One of two approvePurchaseOrder overloads. Java chooses between them by the static argument
	 * type, so approvePurchaseOrder(null) does not compile: a bare null matches both
	 * PurchaseOrderVO and String.
	 */
	public PurchaseOrderVO approvePurchaseOrder(PurchaseOrderVO purVO) throws ServerActionException {
		return (PurchaseOrderVO) invoke(new Object[] { purVO });
	}

	/**
	 * The Boolean cast is auto-unboxed into the primitive return value, so a null result raises
	 * NullPointerException instead of reading as false.
	 */
	public boolean isPurchaseOrderExistent(String purchaseOrderNumber) throws ServerActionException {
		return (Boolean) invoke(new Object[] { purchaseOrderNumber });
	}

	/**
	 * Approves by order number rather than by value object. Both overloads return the order value
	 * object.
	 */
	public PurchaseOrderVO approvePurchaseOrder(String purchaseOrderNumber) throws ServerActionException {
		return (PurchaseOrderVO) invoke(new Object[] { purchaseOrderNumber });
	}

	/**
	 * Packs the four arguments in declared order: order number, item number, part key, then
	 * quantity. No type array is given, so a null element carries no class information in the
	 * call.
	 */
	public PurchaseOrderItemVO initPurchaseOrderItemForPart(String poNumber, String itemNumber, PartPK partPk, BigDecimal qty) throws ServerActionException {
		Object[] params = new Object[] { poNumber, itemNumber, partPk, qty };
		return (PurchaseOrderItemVO) invoke(params);
	}

	/**
	 * Pages through all orders. It pairs with getAllPurchaseOrdersCount, which takes no filter at
	 * all.
	 */
	public Collection<PurchaseOrderListResult> findAllPurchaseOrders(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	/**
	 * The count comes straight from the base helper as an int, so no unboxing happens here.
	 */
	public int getAllPurchaseOrdersCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Passes one String filter plus the paging pair. findPurchaseOrderByPoNumber,
	 * findOpenPurchaseOrderByProjectLike and findOpenPurchaseOrderByRequesterLike have the very
	 * same body, so only the method itself tells these queries apart.
	 */
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrder(String startWith, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(startWith, firstIndex, maxLength);
	}

	/**
	 * Counts with the same single filter that findOpenPurchaseOrder takes, minus the paging pair.
	 */
	public int getOpenPurchaseOrderCount(String startWith) throws ServerActionException {
		return getObjectsCountByRestriction(startWith);
	}

	/**
	 * Loads one order by its number. getPurchaseOrderStatus passes the same String to the same
	 * helper but casts to String, so the cast must follow what the server returns for that
	 * particular method.
	 */
	public PurchaseOrderVO getPurchaseOrderByPoNumber(String poNumber) throws ServerActionException {
		return (PurchaseOrderVO) getObject(poNumber);
	}

	/**
	 * Lists all order items without a filter. Its body is identical to findAllPurchaseOrders
	 * except for the declared element type.
	 */
	public Collection<PurchaseOrderItemListResult> findAllPurchaseOrderItems(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getAllPurchaseOrderItemsCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Pages through order check-list rows with no filter. The filtered variant below adds a
	 * startWith prefix string.
	 */
	public Collection<PurchaseOrderCheckListResult> findAllPurchaseOrderCheckListResults(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getAllPurchaseOrderCheckListResultsCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Filtered by startWith. The matching count is getPurchaseOrderCheckListResultsCount.
	 */
	public Collection<PurchaseOrderCheckListResult> findPurchaseOrderCheckListResults(String startWith, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(startWith, firstIndex, maxLength);
	}

	public int getPurchaseOrderCheckListResultsCount(String startWith) throws ServerActionException {
		return getObjectsCountByRestriction(startWith);
	}

	/**
	 * Filters items by a part key object rather than a String. findOpenPurchaseOrderItemsByPartPk
	 * has an identical body.
	 */
	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByPartPk(PartPK pk, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(pk, firstIndex, maxLength);
	}

	/**
	 * Counts for the same part key. Its body matches getOpenPurchaseOrderItemCountByPartPk
	 * exactly.
	 */
	public int getPurchaseOrderItemCountByPartPk(PartPK pk) throws ServerActionException {
		return getObjectsCountByRestriction(pk);
	}

	public Collection<PurchaseOrderItemListResult> findOpenPurchaseOrderItemsByPartPk(PartPK pk, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(pk, firstIndex, maxLength);
	}

	public int getOpenPurchaseOrderItemCountByPartPk(PartPK pk) throws ServerActionException {
		return getObjectsCountByRestriction(pk);
	}

	/**
	 * Takes two String filters, a part-number pattern and a part type, ahead of the paging pair.
	 * Both strings go to the helper in that order.
	 */
	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByPartNumberLike(String partNumberReg, String partType, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(partNumberReg, partType, firstIndex, maxLength);
	}

	/**
	 * Counts with the same two filters, in the same order as the paged query.
	 */
	public int getPurchaseOrderItemCountByPartNumberLike(String partNumberReg, String partType) throws ServerActionException {
		return getObjectsCountByRestriction(partNumberReg, partType);
	}

	/**
	 * Despite the by-number name, it returns a paged collection, unlike
	 * getPurchaseOrderByPoNumber, which returns a single order.
	 */
	public Collection<PurchaseOrderListResult> findPurchaseOrderByPoNumber(String poNumber, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(poNumber, firstIndex, maxLength);
	}

	public int getPurchaseOrderCountByPoNumber(String poNumber) throws ServerActionException {
		return getObjectsCountByRestriction(poNumber);
	}

	/**
	 * Filters open orders by a project pattern. It pairs with
	 * getOpenPurchaseOrderCountsByProjectLike.
	 */
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderByProjectLike(String projectLike, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(projectLike, firstIndex, maxLength);
	}

	public int getOpenPurchaseOrderCountsByProjectLike(String projectLike) throws ServerActionException {
		return getObjectsCountByRestriction(projectLike);
	}

	/**
	 * Filters open orders by a requester pattern. It pairs with
	 * getOpenPurchaseOrderCountsByRequesterLike.
	 */
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderByRequesterLike(String requesterLike, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(requesterLike, firstIndex, maxLength);
	}

	public int getOpenPurchaseOrderCountsByRequesterLike(String requesterLike) throws ServerActionException {
		return getObjectsCountByRestriction(requesterLike);
	}

	/**
	 * Takes no filter at all, so the not-acknowledged selection is not built from any argument
	 * passed here.
	 */
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderNotAcknowledged(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	/**
	 * Although the name lacks Count, it returns the count that goes with
	 * findOpenPurchaseOrderNotAcknowledged.
	 */
	public int getOpenPurchaseOrderNotAcknowledged() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Open order items without filters. The element type is the open-due list row, as in the
	 * past-due variant below.
	 */
	public Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderItems(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getOpenPurchaseOrderItemCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Past-due order items without filters. It pairs with getPastDuePurchaseOrderItemCount.
	 */
	public Collection<PurchaseOrderOpenDueListResult> findPastDuePurchaseOrderItems(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getPastDuePurchaseOrderItemCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Sends an empty argument array and casts the result to a collection of Money. Because of
	 * generic type erasure, the element type is not checked at runtime, so a wrong element type
	 * only fails when an element is read.
	 */
	public Collection<Money> findPastDuePurchaseOrderTotal() throws ServerActionException {
		return (Collection<Money>) invoke(new Object[] {});
	}

	/**
	 * Open-order total, fetched the same way as the past-due total above.
	 */
	public Collection<Money> findOpenPurchaseOrderTotal() throws ServerActionException {
		return (Collection<Money>) invoke(new Object[] {});
	}

	/**
	 * The count comes before its find counterpart here. Both take a vendor id and a ship-via
	 * string, in that order.
	 */
	public int getOpenPurchaseOrderItemByShipVia(String vendorId, String shipVia) throws ServerActionException {
		return getObjectsCountByRestriction(vendorId, shipVia);
	}

	/**
	 * Paged open items for one vendor and ship-via pair. getOpenPurchaseOrderItemByShipViaTotal
	 * returns the totals for the same filters.
	 */
	public Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderItemByShipVia(String vendorId, String shipVia, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(vendorId, shipVia, firstIndex, maxLength);
	}

	/**
	 * Past-due count for a vendor and ship-via pair. Its body is identical to the open-item count
	 * above.
	 */
	public int getPastDuePurchaseOrderItemByShipVia(String vendorId, String shipVia) throws ServerActionException {
		return getObjectsCountByRestriction(vendorId, shipVia);
	}

	/**
	 * Past-due paged items. getPastDuePurchaseOrderItemByShipViaTotal gives the totals for the
	 * same pair.
	 */
	public Collection<PurchaseOrderOpenDueListResult> findPastDuePurchaseOrderItemByShipVia(String vendorId, String shipVia, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(vendorId, shipVia, firstIndex, maxLength);
	}

	/**
	 * Needs no arguments. The result is cast to a collection of due-address rows.
	 */
	public Collection<PartDueAddressListResult> findPoDueVendors() throws ServerActionException {
		return (Collection<PartDueAddressListResult>) invoke(new Object[] {});
	}

	/**
	 * Sends six elements: the order-number range, a vendor id pattern, the status, then the boxed
	 * paging pair. No type array is supplied, so the paging values reach the helper as Integer
	 * objects.
	 */
	public Collection<PurchaseOrderListResult> findPurchaseOrderByRange(String poStart, String poEnd, String vendorIdLike, String status, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<PurchaseOrderListResult>) invoke(new Object[] { poStart, poEnd, vendorIdLike, status, Integer.valueOf(firstIndex), Integer.valueOf(maxLength) });
	}

	/**
	 * Same four filters as the range query, without paging. The Integer result is unboxed through
	 * intValue, so a null result throws NullPointerException.
	 */
	public int getPurchaseOrderCountByRange(String poStart, String poEnd, String vendorIdLike, String status) throws ServerActionException {
		return ((Integer) invoke(new Object[] { poStart, poEnd, vendorIdLike, status })).intValue();
	}

	/**
	 * Sends sixteen values with a parallel sixteen-entry type array. Fifteen of the entries are
	 * String or Date; the last is boolean.class, because isHold is autoboxed to Boolean inside the
	 * Object[] and would otherwise carry only its wrapper class. The type array also preserves the
	 * declared type of any null Date or String.
	 */
	public int getPurchaseOrderItemCountByDate(String dateType, Date fromDate, Date toDate, String status, String partNumberLike, String partType, String shipto, String vendorId, String project, String requester, String buyer, String currency, String relatedDoc, String accountNumber,
			String companyUnitId, boolean isHold) throws ServerActionException {
		// Keep this order in step with the types array below: date type, the two dates, status,
		// the part filters, and so on down to isHold.
		Object[] params = new Object[] { dateType, fromDate, toDate, status, partNumberLike, partType, shipto, vendorId, project, requester, buyer, currency, relatedDoc, accountNumber, companyUnitId, isHold };
		Class[] types = new Class[] { String.class, Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, boolean.class };
		return ((Integer) invoke(params, types)).intValue();
	}

	/**
	 * Takes the same sixteen filters as the item count and returns per-date totals. Its value and
	 * type arrays are built identically.
	 */
	public Collection<TotalByDateResult> findPoTotalByDateResults(String dateType, Date fromDate, Date toDate, String status, String partNumberLike, String partType, String shipto, String vendorId, String project, String requester, String buyer, String currency, String relatedDoc,
			String accountNumber, String companyUnitId, boolean isHold) throws ServerActionException {
		Object[] params = new Object[] { dateType, fromDate, toDate, status, partNumberLike, partType, shipto, vendorId, project, requester, buyer, currency, relatedDoc, accountNumber, companyUnitId, isHold };
		Class[] types = new Class[] { String.class, Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, boolean.class };
		return (Collection<TotalByDateResult>) invoke(params, types);
	}

	/**
	 * Extends the sixteen filters with the paging pair, making eighteen values. Entries seventeen
	 * and eighteen of the type array are int.class, matching the declared int parameters rather
	 * than the Integer wrappers built here.
	 */
	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemByDate(String dateType, Date fromDate, Date toDate, String status, String partNumberLike, String partType, String shipto, String vendorId, String project, String requester, String buyer, String currency, String relatedDoc,
			String accountNumber, String companyUnitId, boolean isHold, int firstIndex, int maxLength) throws ServerActionException {
		Object[] params = new Object[] { dateType, fromDate, toDate, status, partNumberLike, partType, shipto, vendorId, project, requester, buyer, currency, relatedDoc, accountNumber, companyUnitId, isHold, new Integer(firstIndex), new Integer(maxLength) };
		Class[] types = new Class[] { String.class, Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, boolean.class, int.class, int.class };
		return (Collection<PurchaseOrderItemListResult>) invoke(params, types);
	}

	/**
	 * All orders for one address id. The open variant below has an identical body.
	 */
	public Collection<PurchaseOrderListResult> findAllPurchaseOrderByAddressId(String addressId, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(addressId, firstIndex, maxLength);
	}

	/**
	 * Count of all orders for an address. It has the same body as
	 * getOpenPurchaseOrderCountByAddressId.
	 */
	public int getAllPurchaseOrderCountByAddressId(String addressId) throws ServerActionException {
		return getObjectsCountByRestriction(addressId);
	}

	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderByAddressId(String addressId, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(addressId, firstIndex, maxLength);
	}

	public int getOpenPurchaseOrderCountByAddressId(String addressId) throws ServerActionException {
		return getObjectsCountByRestriction(addressId);
	}

	/**
	 * Takes a startWith prefix before the address id. The open and past-due item variants that
	 * follow pass the same two Strings in the same order.
	 */
	public Collection<PurchaseOrderItemListResult> findAllPurchaseOrderItemsByAddressId(String startWith, String addressId, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(startWith, addressId, firstIndex, maxLength);
	}

	/**
	 * Counts with startWith and address id in the same order as the paged query.
	 */
	public int getAllPurchaseOrderItemsCountByAddressId(String startWith, String addressId) throws ServerActionException {
		return getObjectsCountByRestriction(startWith, addressId);
	}

	public Collection<PurchaseOrderItemListResult> findOpenPurchaseOrderItemsByAddressId(String startWith, String addressId, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(startWith, addressId, firstIndex, maxLength);
	}

	public int getOpenPurchaseOrderItemsCountByAddressId(String startWith, String addressId) throws ServerActionException {
		return getObjectsCountByRestriction(startWith, addressId);
	}

	public Collection<PurchaseOrderItemListResult> findPastDuePurchaseOrderItemsByAddressId(String startWith, String addressId, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(startWith, addressId, firstIndex, maxLength);
	}

	public int getPastDuePurchaseOrderItemsCountByAddressId(String startWith, String addressId) throws ServerActionException {
		return getObjectsCountByRestriction(startWith, addressId);
	}

	/**
	 * The boolean flag is boxed with Boolean.valueOf before it reaches the helper, so the filter
	 * argument is a Boolean object, not a String.
	 */
	public Collection<BB2PartOnDemandListResult> findBB2PartOnDemandListResultForPart(boolean compessSuff, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(Boolean.valueOf(compessSuff), firstIndex, maxLength);
	}

	/**
	 * Despite the name, it returns an int count for the same boxed flag.
	 */
	public int getBB2PartOnDemandListResultForPart(boolean compessSuff) throws ServerActionException {
		return getObjectsCountByRestriction(Boolean.valueOf(compessSuff));
	}

	/**
	 * Creates an RFQ for a vendor through addObject. The three-argument overload further down goes
	 * through invoke instead, and it can copy from an older RFQ.
	 */
	public RequestForQuoteVO addRequestForQuote(String vendorId) throws ServerActionException {
		return (RequestForQuoteVO) addObject(vendorId);
	}

	/**
	 * The update result is cast to String, as updatePurchaseOrder does.
	 */
	public String updateRequestForQuote(RequestForQuoteVO rfqVO) throws ServerActionException {
		return (String) updateObject(rfqVO);
	}

	/**
	 * Approval overloads follow the order pattern: a value object or a number, each returning the
	 * RFQ value object. A bare null argument does not compile because it matches both.
	 */
	public RequestForQuoteVO approveRequestForQuote(RequestForQuoteVO rfqVo) throws ServerActionException {
		return (RequestForQuoteVO) invoke(new Object[] { rfqVo });
	}

	public RequestForQuoteVO approveRequestForQuote(String rfqNumber) throws ServerActionException {
		return (RequestForQuoteVO) invoke(new Object[] { rfqNumber });
	}

	/**
	 * The result is auto-unboxed, so a null result becomes NullPointerException.
	 */
	public boolean isRequestForQuoteExistent(String requestForQuoteNumber) throws ServerActionException {
		return (Boolean) invoke(new Object[] { requestForQuoteNumber });
	}

	/**
	 * Adds a language code as the fifth argument, unlike the order and RTV item initializers.
	 * initRequestForQuoteItemForTool packs the same five values in the same order.
	 */
	public RequestForQuoteItemVO initRequestForQuoteItemForPart(String rfqNumber, String itemNum, PartPK partPk, BigDecimal qty, String languageCode) throws ServerActionException {
		Object[] params = new Object[] { rfqNumber, itemNum, partPk, qty, languageCode };
		return (RequestForQuoteItemVO) invoke(params);
	}

	/**
	 * Loads one RFQ. getRequestForQuoteStatus passes the same String shape but expects a String
	 * back.
	 */
	public RequestForQuoteVO getRequestForQuoteByRfqNumber(String rfqNumber) throws ServerActionException {
		return (RequestForQuoteVO) getObject(rfqNumber);
	}

	/**
	 * RFQ check list without filter. The filtered form is findRfqCheckListResults, and its count
	 * is getRfqCheckListResultsCount.
	 */
	public Collection<RequestForQuoteCheckListResult> findAllRfqCheckListResults(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getAllRfqCheckListResultsCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * The open and due RFQ item queries have identical bodies and take no filter.
	 */
	public Collection<RequestForQuoteItemListResult> findOpenRequestForQuoteItemListResults(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getOpenRequestForQuoteItemListResultsCount() throws ServerActionException {
		return getAllCount();
	}

	public Collection<RequestForQuoteItemListResult> findDueRequestForQuoteItemListResults(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getDueRequestForQuoteItemListResultsCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * The parameter is named as a regular expression, and it is passed to the helper unchanged.
	 */
	public Collection<RequestForQuoteListResult> findRequestForQuoteListResultsByRfqNumber(String rfqNumberRegexp, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(rfqNumberRegexp, firstIndex, maxLength);
	}

	public int getRequestForQuoteListResultsCountByRfqNumber(String rfqNumberRegexp) throws ServerActionException {
		return getObjectsCountByRestriction(rfqNumberRegexp);
	}

	/**
	 * Takes a part-number pattern and a part type, matching the order-item and RTV-item pattern
	 * queries.
	 */
	public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResultsByPartNumberLike(String partNumberRegex, String partType, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(partNumberRegex, partType, firstIndex, maxLength);
	}

	public int getRequestForQuoteItemListResultsCountByPartNumberLike(String partNumberRegex, String partType) throws ServerActionException {
		return getObjectsCountByRestriction(partNumberRegex, partType);
	}

	/**
	 * The agent object is the only input, and the new RTV is returned as a String rather than a
	 * value object.
	 */
	public String addReturnToVendor(AddRTVAgent agent) throws ServerActionException {
		return (String) addObject(agent);
	}

	public String updateReturnToVendor(ReturnToVendorVO rtvVO) throws ServerActionException {
		return (String) updateObject(rtvVO);
	}

	/**
	 * Both RTV approval overloads return a String, unlike the order and RFQ approvals, which
	 * return value objects. A bare null is ambiguous here too.
	 */
	public String approveReturnToVendor(ReturnToVendorVO rtvVO) throws ServerActionException {
		return (String) invoke(new Object[] { rtvVO });
	}

	public String approveReturnToVendor(String rtvNumber) throws ServerActionException {
		return (String) invoke(new Object[] { rtvNumber });
	}

	/**
	 * The result is unboxed, so a null result throws NullPointerException.
	 */
	public boolean isReturnToVendorExistent(String returnToVendorNumber) throws ServerActionException {
		return (Boolean) invoke(new Object[] { returnToVendorNumber });
	}

	/**
	 * RTV check list with no filter. It pairs with getAllRtvCheckListResultsCount.
	 */
	public Collection<ReturnToVendorCheckListResult> findAllRtvCheckListResults(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getAllRtvCheckListResultsCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Packs RTV number, item number, part key and quantity. initReturnToVendorItemForTool has an
	 * identical body.
	 */
	public ReturnToVendorItemVO initReturnToVendorItemForPart(String rtvNumber, String itemNum, PartPK partPk, BigDecimal qty) throws ServerActionException {
		Object[] params = new Object[] { rtvNumber, itemNum, partPk, qty };
		return (ReturnToVendorItemVO) invoke(params);
	}

	/**
	 * Loads one RTV. getReturnToVendorStatus passes the same String to the same helper and casts
	 * to String.
	 */
	public ReturnToVendorVO getReturnToVendorByRtvNumber(String rtvNumber) throws ServerActionException {
		return (ReturnToVendorVO) getObject(rtvNumber);
	}

	/**
	 * Filters RTV rows by vendor id. The count is getReturnToVendorListResultsCountByVendorId.
	 */
	public Collection<ReturnToVendorListResult> findReturnToVendorListResultsByVendorId(String vendorId, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(vendorId, firstIndex, maxLength);
	}

	public int getReturnToVendorListResultsCountByVendorId(String vendorId) throws ServerActionException {
		return getObjectsCountByRestriction(vendorId);
	}

	/**
	 * The open variant has exactly the same body as findReturnToVendorListResultsByRtvNumber
	 * below.
	 */
	public Collection<ReturnToVendorListResult> findOpenReturnToVendorListResultsByRtvNumber(String rtvNumber, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(rtvNumber, firstIndex, maxLength);
	}

	public int getOpenReturnToVendorListResultsCountByRtvNumber(String rtvNumber) throws ServerActionException {
		return getObjectsCountByRestriction(rtvNumber);
	}

	/**
	 * Identical body to the open variant above. Only the method distinguishes them.
	 */
	public Collection<ReturnToVendorListResult> findReturnToVendorListResultsByRtvNumber(String rtvNumber, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(rtvNumber, firstIndex, maxLength);
	}

	public int getReturnToVendorListResultsCountByRtvNumber(String rtvNumber) throws ServerActionException {
		return getObjectsCountByRestriction(rtvNumber);
	}

	/**
	 * The due and open RTV item lists both take no filter and have identical bodies.
	 */
	public Collection<ReturnToVendorItemListResult> findDueReturnToVendorItemListResults(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getDueReturnToVendorItemListResultsCount() throws ServerActionException {
		return getAllCount();
	}

	public Collection<ReturnToVendorItemListResult> findOpenReturnToVendorItemListResults(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getOpenReturnToVendorItemListResultsCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Part-number pattern and part type, in the same order as the RFQ and order item equivalents.
	 */
	public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResultsByPartNumberLike(String partNumberRegex, String partType, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(partNumberRegex, partType, firstIndex, maxLength);
	}

	public int getReturnToVendorItemListResultsCountByPartNumberLike(String partNumberRegex, String partType) throws ServerActionException {
		return getObjectsCountByRestriction(partNumberRegex, partType);
	}

	/**
	 * Three overloads create work sheets. This one sends an empty array through invoke, the
	 * ArrayList one sends the list through invoke, and the value-object one uses addObject.
	 * addPurchaseWorkSheet(null) does not compile because ArrayList and PurchaseWorkSheetVO both
	 * accept null.
	 */
	public PurchaseWorkSheetVO addPurchaseWorkSheet() throws ServerActionException {
		return (PurchaseWorkSheetVO) invoke(new Object[] {});
	}

	/**
	 * The raw ArrayList travels as a single element of the argument array, so its contents are not
	 * unpacked here.
	 */
	public PurchaseWorkSheetVO addPurchaseWorkSheet(ArrayList list) throws ServerActionException {
		return (PurchaseWorkSheetVO) invoke(new Object[] { list });
	}

	/**
	 * The only work-sheet creation path that goes through addObject.
	 */
	public PurchaseWorkSheetVO addPurchaseWorkSheet(PurchaseWorkSheetVO pwsVO) throws ServerActionException {
		return (PurchaseWorkSheetVO) addObject(pwsVO);
	}

	/**
	 * Unlike updatePurchaseWorkSheetItem, which discards the result, this returns the value object
	 * cast from the update helper.
	 */
	public PurchaseWorkSheetVO updatePurchaseWorkSheet(PurchaseWorkSheetVO pwsVO) throws ServerActionException {
		return (PurchaseWorkSheetVO) updateObject(pwsVO);
	}

	public void deletePurchaseWorkSheet(PurchaseWorkSheetVO pwsVO) throws ServerActionException {
		deleteObject(pwsVO);
	}

	/**
	 * Checks existence by key. A null result would throw NullPointerException when unboxed.
	 */
	public boolean isPurchaseWorkSheetExistent(PurchaseWorkSheetPK pk) throws ServerActionException {
		return (Boolean) invoke(new Object[] { pk });
	}

	/**
	 * Turns a work sheet into purchase orders and returns their list rows. makeRequestForQuotes
	 * does the same for RFQs.
	 */
	public Collection<PurchaseOrderListResult> makePurchaseOrders(PurchaseWorkSheetVO pwsVO) throws ServerActionException {
		return (Collection<PurchaseOrderListResult>) invoke(new Object[] { pwsVO });
	}

	public Collection<RequestForQuoteListResult> makeRequestForQuotes(PurchaseWorkSheetVO pwsVO) throws ServerActionException {
		return (Collection<RequestForQuoteListResult>) invoke(new Object[] { pwsVO });
	}

	/**
	 * All work sheets, paged. The list elements are full value objects rather than list rows.
	 */
	public Collection<PurchaseWorkSheetVO> findAllPurchaseWorkSheet(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getAllPurchaseWorkSheetCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Takes no user argument, and its body is identical to findAllPurchaseWorkSheet, so the
	 * my-sheets selection is not built from anything passed here.
	 */
	public Collection<PurchaseWorkSheetVO> findMyPurchaseWorkSheet(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getMyPurchaseWorkSheetByCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Filters by an email pattern. getPurchaseWorkSheetCountByEmployeeEmailLike is the matching
	 * count.
	 */
	public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeEmailLike(String employeeEmailLike, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(employeeEmailLike, firstIndex, maxLength);
	}

	/**
	 * Uses getObject with the work-sheet key, exactly as getPurchaseWorkSheetByPk does, but casts
	 * the result to a collection of item rows. Which shape comes back therefore depends on the
	 * method, not on the argument.
	 */
	public Collection<PurchaseWorkSheetItemWithRelatedInfoResult> findPurchaseWorkSheetItemsByWorkSheetPk(PurchaseWorkSheetPK workSheetPk) throws ServerActionException {
		Object result = getObject(workSheetPk);
		return (Collection<PurchaseWorkSheetItemWithRelatedInfoResult>) result;
	}

	public PurchaseWorkSheetVO getPurchaseWorkSheetByPk(PurchaseWorkSheetPK pk) throws ServerActionException {
		return (PurchaseWorkSheetVO) getObject(pk);
	}

	/**
	 * Counts by employee id alone. findPurchaseWorkSheetByEmployeeId also takes an
	 * isMfrPurchaseWorkSheet flag that this count does not receive.
	 */
	public int getPurchaseWorkSheetByCountByEmployeeId(String employeeId) throws ServerActionException {
		return getObjectsCountByRestriction(employeeId);
	}

	public int getPurchaseWorkSheetCountByEmployeeEmailLike(String employeeEmailLike) throws ServerActionException {
		return getObjectsCountByRestriction(employeeEmailLike);
	}

	/**
	 * Adds a work-sheet item through addObject and casts the result back to the item type.
	 */
	public PurchaseWorkSheetItemVO addPurchaseWorkSheetItem(PurchaseWorkSheetItemVO pwsItemVO) throws ServerActionException {
		return (PurchaseWorkSheetItemVO) addObject(pwsItemVO);
	}

	/**
	 * The update helper's result is ignored here.
	 */
	public void updatePurchaseWorkSheetItem(PurchaseWorkSheetItemVO pwsItemVO) throws ServerActionException {
		updateObject(pwsItemVO);
	}

	public void deletePurchaseWorkSheetItem(PurchaseWorkSheetItemVO pwsItemVO) throws ServerActionException {
		deleteObject(pwsItemVO);
	}

	/**
	 * Returns an item row with related info rather than a bare item value object. The arguments
	 * follow the key, item number, part key, quantity order used by the other initializers.
	 */
	public PurchaseWorkSheetItemWithRelatedInfoResult initPurchaseWorkSheetItemForPart(PurchaseWorkSheetPK pk, String itemNum, PartPK partPk, BigDecimal qty) throws ServerActionException {
		Object[] params = new Object[] { pk, itemNum, partPk, qty };
		return (PurchaseWorkSheetItemWithRelatedInfoResult) invoke(params);
	}

	/**
	 * Passes the whole part object to getObject, not just its key, and expects the part's MRP
	 * result back.
	 */
	public BB2PartMrpResult getMrpResult(BB2Part part) throws ServerActionException {
		return (BB2PartMrpResult) getObject(part);
	}

	/**
	 * Collects part keys selected by the MRP report agent. The result can be passed to
	 * findPartInMrpListResult, whose argument is a List of the same key type.
	 */
	public Collection<PartPK> getPartPKList(MrpReportAgent agent) throws ServerActionException {
		return (Collection<PartPK>) invoke(new Object[] { agent });
	}

	/**
	 * Declares List.class explicitly, because the runtime class of partPks is whatever concrete
	 * list the caller built, for example ArrayList, and the parameter is declared as List.
	 */
	public Collection<PartInMrpListResult> findPartInMrpListResult(List<PartPK> partPks) throws ServerActionException {
		return (Collection<PartInMrpListResult>) invoke(new Object[] { partPks }, new Class[] { List.class });
	}

	/**
	 * Overload taking a report agent. The other getMrpItemResult overload takes a boolean minQty
	 * flag, which is boxed before sending.
	 */
	public MrpItemResult getMrpItemResult(PartPK part, MrpReportAgent tmp) throws ServerActionException {
		return (MrpItemResult) invoke(new Object[] { part, tmp });
	}

	/**
	 * Creates an RTV approval through invoke, not addObject, and returns a String. Deletion and
	 * lookup below take the same employee id.
	 */
	public String addRTVApproval(String employeeID) throws ServerActionException {
		return (String) invoke(new Object[] { employeeID });
	}

	public String updateRTVApproval(RTVApprovalVO vo) throws ServerActionException {
		return (String) updateObject(vo);
	}

	/**
	 * Deletes by employee id string rather than by value object.
	 */
	public void deleteRTVApproval(String employeeID) throws ServerActionException {
		deleteObject(employeeID);
	}

	public RTVApprovalVO getRTVApproval(String employeeID) throws ServerActionException {
		return (RTVApprovalVO) getObject(employeeID);
	}

	/**
	 * Casts the result to List, which is narrower than the declared Collection. Any other
	 * collection type raises ClassCastException.
	 */
	public Collection<RTVApprovalVO> findAllRTVApprovals(int firstIndex, int maxLength) throws ServerActionException {
		return (List<RTVApprovalVO>) findAllObjects(firstIndex, maxLength);
	}

	public int getAllRTVApprovalsCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Creates a PO approval from a user name through addObject, unlike the RTV approval, which
	 * uses invoke.
	 */
	public PurchaseOrderApprovalVO addPurchaseOrderApproval(String approvalUserName) throws ServerActionException {
		return (PurchaseOrderApprovalVO) addObject(approvalUserName);
	}

	public PurchaseOrderApprovalVO updatePurchaseOrderApproval(PurchaseOrderApprovalVO purApprovalVO) throws ServerActionException {
		return (PurchaseOrderApprovalVO) updateObject(purApprovalVO);
	}

	/**
	 * Deletes by employee id, while creation takes a user name.
	 */
	public void deletePurchaseOrderApproval(String employeeId) throws ServerActionException {
		deleteObject(employeeId);
	}

	/**
	 * Both lookups, by user name and by employee id, pass one String to getObject with identical
	 * bodies.
	 */
	public PurchaseOrderApprovalVO getPurchaseOrderApprovalByUserNumber(String userName) throws ServerActionException {
		return (PurchaseOrderApprovalVO) getObject(userName);
	}

	public PurchaseOrderApprovalVO getPurchaseOrderApprovalByEmployeeId(String employeeId) throws ServerActionException {
		return (PurchaseOrderApprovalVO) getObject(employeeId);
	}

	/**
	 * The result is unboxed, so a null result throws NullPointerException.
	 */
	public boolean isPurchaseOrderApprovalExistent(String approvalUserName) throws ServerActionException {
		return (Boolean) invoke(new Object[] { approvalUserName });
	}

	public Collection<PurchaseOrderApprovalVO> findAllPurchaseOrderApprovals(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getAllPurchaseOrderApprovalsCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Adds an order item through the generic add helper and casts the result to the item type.
	 */
	public PurchaseOrderItemVO addPurchaseOrderItem(PurchaseOrderItemVO itemVO) throws ServerActionException {
		return (PurchaseOrderItemVO) addObject(itemVO);
	}

	/**
	 * Clears by item key. The pair below does the same for the second reference document, and the
	 * two by-refDoc methods clear by document string instead of by key.
	 */
	public void clearAllReferenceDocOnesToPurchaseOrderItem(PurchaseOrderItemPK poItemPk) throws ServerActionException {
		invoke(new Object[] { poItemPk });
	}

	public void clearAllReferenceDocTwoesToPurchaseOrderItem(PurchaseOrderItemPK poItemPk) throws ServerActionException {
		invoke(new Object[] { poItemPk });
	}

	/**
	 * The one-argument form takes only the reference document string, not an item key.
	 */
	public void clearPurchaseOrderItemReferenceDocOne(String refDoc) throws ServerActionException {
		invoke(new Object[] { refDoc });
	}

	public void clearPurchaseOrderItemReferenceDocTwo(String refDoc) throws ServerActionException {
		invoke(new Object[] { refDoc });
	}

	/**
	 * The delete methods here pass value objects, except deletePurchaseOrderItems, which passes an
	 * order number string to the same helper.
	 */
	public void deletePurchaseOrder(PurchaseOrderVO po) throws ServerActionException {
		deleteObject(po);
	}

	public void deletePurchaseOrderItem(PurchaseOrderItemVO item) throws ServerActionException {
		deleteObject(item);
	}

	/**
	 * Removes items by order number rather than by item object.
	 */
	public void deletePurchaseOrderItems(String purchaseNumber) throws ServerActionException {
		deleteObject(purchaseNumber);
	}

	public void deleteRequestForQuote(RequestForQuoteVO rfq) throws ServerActionException {
		deleteObject(rfq);
	}

	public void deleteReturnToVendor(ReturnToVendorVO rtv) throws ServerActionException {
		deleteObject(rtv);
	}

	/**
	 * Uses the one-argument restriction helper, with no paging. The count for the same number is
	 * getPurchaseOrderItemCountByPoNumber.
	 */
	public Collection<PurchaseOrderItemVO> findPurchaseOrderItemsByPoNumber(String poNumber) throws ServerActionException {
		return findObjectsWithRestriction(poNumber);
	}

	/**
	 * The flag is autoboxed and the paging values are wrapped as Integer. No type array is sent,
	 * so the element classes are Boolean and Integer.
	 */
	public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeId(String employeeId, boolean isMfrPurchaseWorkSheet, int firstIndex, int maxLength) throws ServerActionException {
		Object[] params = new Object[] { employeeId, isMfrPurchaseWorkSheet, new Integer(firstIndex), new Integer(maxLength) };
		return (Collection<PurchaseWorkSheetVO>) invoke(params);
	}

	/**
	 * Overload with an isDue flag in fourth position. Without the flag, the overload below packs
	 * only five elements, so the element count and order tell the two apart in the call.
	 */
	public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResults(String partNumberLike, String partType, String status, boolean isDue, int firstIndex, int maxLength) throws ServerActionException {
		Object[] params = new Object[] { partNumberLike, partType, status, isDue, new Integer(firstIndex), new Integer(maxLength) };
		return (Collection<RequestForQuoteItemListResult>) invoke(params);
	}

	public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResults(String partNumberLike, String partType, String status, int firstIndex, int maxLength) throws ServerActionException {
		Object[] params = new Object[] { partNumberLike, partType, status, new Integer(firstIndex), new Integer(maxLength) };
		return (Collection<RequestForQuoteItemListResult>) invoke(params);
	}

	/**
	 * Filters by RFQ number, status and vendor id. It pairs with
	 * getRequestForQuoteListResultsCount.
	 */
	public Collection<RequestForQuoteListResult> findRequestForQuoteListResults(String rfqNumber, String status, String vendId, int firstIndex, int maxLength) throws ServerActionException {
		Object[] params = new Object[] { rfqNumber, status, vendId, new Integer(firstIndex), new Integer(maxLength) };
		return (Collection<RequestForQuoteListResult>) invoke(params);
	}

	/**
	 * Vendor filter through the restriction helper. The count is
	 * getRequestForQuoteListResultsCountByVendorId.
	 */
	public Collection<RequestForQuoteListResult> findRequestForQuoteListResultsByVendorId(String vendorId, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(vendorId, firstIndex, maxLength);
	}

	/**
	 * RTV item overloads mirror the RFQ pair: the second adds isDue before the paging values.
	 */
	public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResults(String partNumberLike, String partType, String status, int firstIndex, int maxLength) throws ServerActionException {
		Object[] params = new Object[] { partNumberLike, partType, status, new Integer(firstIndex), new Integer(maxLength) };
		return (Collection<ReturnToVendorItemListResult>) invoke(params);
	}

	public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResults(String partNumberLike, String partType, String status, boolean isDue, int firstIndex, int maxLength) throws ServerActionException {
		Object[] params = new Object[] { partNumberLike, partType, status, isDue, new Integer(firstIndex), new Integer(maxLength) };
		return (Collection<ReturnToVendorItemListResult>) invoke(params);
	}

	/**
	 * Filters by RTV number, status and vendor id. It pairs with
	 * getReturnToVendorListResultsCount.
	 */
	public Collection<ReturnToVendorListResult> findReturnToVendorListResults(String rtvNumber, String status, String vendId, int firstIndex, int maxLength) throws ServerActionException {
		Object[] params = new Object[] { rtvNumber, status, vendId, new Integer(firstIndex), new Integer(maxLength) };
		return (Collection<ReturnToVendorListResult>) invoke(params);
	}

	/**
	 * Filtered RFQ and RTV check lists share this body shape. Each pairs with a count method
	 * further down.
	 */
	public Collection<RequestForQuoteCheckListResult> findRfqCheckListResults(String startWith, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(startWith, firstIndex, maxLength);
	}

	public Collection<ReturnToVendorCheckListResult> findRtvCheckListResults(String startWith, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(startWith, firstIndex, maxLength);
	}

	public int getPurchaseOrderItemCountByPoNumber(String poNumber) throws ServerActionException {
		return getObjectsCountByRestriction(poNumber);
	}

	/**
	 * Reads only the status string for an order, through the same helper that loads the whole
	 * order.
	 */
	public String getPurchaseOrderStatus(String poNumber) throws ServerActionException {
		return (String) getObject(poNumber);
	}

	/**
	 * Count overloads match the RFQ item find overloads: three filters, or three filters plus
	 * isDue. Each result is unboxed through intValue.
	 */
	public int getRequestForQuoteItemListResultsCount(String partNumberLike, String partType, String status) throws ServerActionException {
		Object[] params = new Object[] { partNumberLike, partType, status };
		return ((Integer) invoke(params)).intValue();
	}

	public int getRequestForQuoteItemListResultsCount(String partNumberLike, String partType, String status, boolean isDue) throws ServerActionException {
		Object[] params = new Object[] { partNumberLike, partType, status, isDue };
		return ((Integer) invoke(params)).intValue();
	}

	public int getRequestForQuoteListResultsCount(String rfqNumber, String status, String vendId) throws ServerActionException {
		Object[] params = new Object[] { rfqNumber, status, vendId };
		return ((Integer) invoke(params)).intValue();
	}

	public int getRequestForQuoteListResultsCountByVendorId(String vendorId) throws ServerActionException {
		return getObjectsCountByRestriction(vendorId);
	}

	/**
	 * Reads the RFQ status through getObject. The result is cast to String.
	 */
	public String getRequestForQuoteStatus(String rfqNumber) throws ServerActionException {
		return (String) getObject(rfqNumber);
	}

	/**
	 * Returns a boolean for an RFQ number. A null result throws NullPointerException on unboxing.
	 */
	public boolean isRequestForQuoteOPEN(String requestForQuoteNumber) throws ServerActionException {
		return (Boolean) invoke(new Object[] { requestForQuoteNumber });
	}

	/**
	 * RTV item counts with and without isDue, matching the paged RTV item overloads.
	 */
	public int getReturnToVendorItemListResultsCount(String partNumberLike, String partType, String status, boolean isDue) throws ServerActionException {
		Object[] params = new Object[] { partNumberLike, partType, status, isDue };
		return ((Integer) invoke(params)).intValue();
	}

	public int getReturnToVendorItemListResultsCount(String partNumberLike, String partType, String status) throws ServerActionException {
		Object[] params = new Object[] { partNumberLike, partType, status };
		return ((Integer) invoke(params)).intValue();
	}

	public int getReturnToVendorListResultsCount(String rtvNumber, String status, String vendId) throws ServerActionException {
		Object[] params = new Object[] { rtvNumber, status, vendId };
		return ((Integer) invoke(params)).intValue();
	}

	public String getReturnToVendorStatus(String rtvNumber) throws ServerActionException {
		return (String) getObject(rtvNumber);
	}

	public int getRfqCheckListResultsCount(String startWith) throws ServerActionException {
		return getObjectsCountByRestriction(startWith);
	}

	public int getRtvCheckListResultsCount(String startWith) throws ServerActionException {
		return getObjectsCountByRestriction(startWith);
	}

	/**
	 * Identical arguments and body to initRequestForQuoteItemForPart. Only the method name
	 * distinguishes the tool case.
	 */
	public RequestForQuoteItemVO initRequestForQuoteItemForTool(String requestForQuoteNumber, String itemNum, PartPK partPk, BigDecimal qty, String languageCode) throws ServerActionException {
		Object[] params = new Object[] { requestForQuoteNumber, itemNum, partPk, qty, languageCode };
		return (RequestForQuoteItemVO) invoke(params);
	}

	public ReturnToVendorItemVO initReturnToVendorItemForTool(String rtvNumber, String itemNum, PartPK partPk, BigDecimal qty) throws ServerActionException {
		Object[] params = new Object[] { rtvNumber, itemNum, partPk, qty };
		return (ReturnToVendorItemVO) invoke(params);
	}

	/**
	 * Checks item existence by key. The unboxed result must not be null.
	 */
	public boolean isPurchaseOrderItemExistent(PurchaseOrderItemPK poItemPk) throws ServerActionException {
		return (Boolean) invoke(new Object[] { poItemPk });
	}

	/**
	 * Sets the first reference document on one item. The second-document setter below passes the
	 * same two values.
	 */
	public void setPurchaseOrderItemReferenceDocOne(PurchaseOrderItemPK poItemPk, String refDoc) throws ServerActionException {
		invoke(new Object[] { poItemPk, refDoc });
	}

	public void setPurchaseOrderItemReferenceDocTwo(PurchaseOrderItemPK poItemPk, String refDoc) throws ServerActionException {
		invoke(new Object[] { poItemPk, refDoc });
	}

	public void updatePurchaseOrderItem(PurchaseOrderItemVO item) throws ServerActionException {

	}

	/**
	 * The four buyer queries share one body shape: a single String plus paging. Each pairs with
	 * one of the counts that follow.
	 */
	public Collection<PurchaseOrderOpenDueListResult> findDuePurchaseOrderItemByBuyerCode(String buyerCode, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(buyerCode, firstIndex, maxLength);
	}

	public Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderByBuyer(String buyer, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(buyer, firstIndex, maxLength);
	}

	public Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderItemByBuyerCode(String buyerCode, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(buyerCode, firstIndex, maxLength);
	}

	public Collection<PurchaseOrderOpenDueListResult> findPastDuePurchaseOrderByBuyer(String buyer, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(buyer, firstIndex, maxLength);
	}

	public int getDuePurchaseOrderItemCountByBuyerCode(String buyerCode) throws ServerActionException {
		return getObjectsCountByRestriction(buyerCode);
	}

	public int getOpenPurchaseOrderCountByBuyer(String buyer) throws ServerActionException {
		return getObjectsCountByRestriction(buyer);
	}

	public int getOpenPurchaseOrderItemCountByBuyerCode(String buyerCode) throws ServerActionException {
		return getObjectsCountByRestriction(buyerCode);
	}

	public int getPastDuePurchaseOrderCountByBuyer(String buyer) throws ServerActionException {
		return getObjectsCountByRestriction(buyer);
	}

	/**
	 * Takes a language code after the buyer code. The count below takes the same two Strings.
	 */
	public Collection<PartWithInventoryInfoListResult> findPartByBuyerCode(String buyerCode, String languageCode, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(buyerCode, languageCode, firstIndex, maxLength);
	}

	public int getPartByBuyerCodeCount(String buyerCode, String languageCode) throws ServerActionException {
		return getObjectsCountByRestriction(buyerCode, languageCode);
	}

	/**
	 * Reads audit results with no arguments. auditing sends a raw list instead and returns the
	 * same element type.
	 */
	public Collection<AuditOnDemandResult> getAuditResults() throws ServerActionException {
		return (Collection<AuditOnDemandResult>) invoke(new Object[] {});
	}

	public Collection<AuditOnDemandResult> auditing(ArrayList list) throws ServerActionException {
		return (Collection<AuditOnDemandResult>) invoke(new Object[] { list });
	}

	/**
	 * Fetches the audit log value object with an empty argument array.
	 */
	public AuditLogVO getAuditLog() throws ServerActionException {
		return (AuditLogVO) invoke(new Object[] {});
	}

	/**
	 * Boilerplate create and update return the value object, while delete takes only the id
	 * string.
	 */
	public PurchaseOrderBoilerplateVO addPurchaseOrderBP(PurchaseOrderBoilerplateVO vo) throws ServerActionException {
		return (PurchaseOrderBoilerplateVO) addObject(vo);
	}

	public void deletePurchaseOrderBP(String bpID) throws ServerActionException {
		deleteObject(bpID);
	}

	public PurchaseOrderBoilerplateVO updatePurchaseOrderBP(PurchaseOrderBoilerplateVO vo) throws ServerActionException {
		return (PurchaseOrderBoilerplateVO) updateObject(vo);
	}

	public int getAllPurchaseOrderBPCount() throws ServerActionException {
		return getAllCount();
	}

	public Collection<PurchaseOrderBoilerplateVO> findAllPurchaseOrderBP(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	/**
	 * Counts boilerplate rows matching the id string. The paged query below takes the same id.
	 */
	public int getPurchaseOrderBPCountBybpID(String bpId) throws ServerActionException {
		return getObjectsCountByRestriction(bpId);
	}

	public Collection<PurchaseOrderBoilerplateVO> findPurchaseOrderBPBybpID(String bpId, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(bpId, firstIndex, maxLength);
	}

	/**
	 * Loads one boilerplate entry by id. Existence is checked separately by
	 * isPurchaseOrderBoilerplateExist.
	 */
	public PurchaseOrderBoilerplateVO getPurchaseOrderBPByPk(String purchaseOrderBoilerplateId) throws ServerActionException {
		return (PurchaseOrderBoilerplateVO) getObject(purchaseOrderBoilerplateId);
	}

	public boolean isPurchaseOrderBoilerplateExist(String purchaseOrderBoilerplateId) throws ServerActionException {
		return (Boolean) invoke(new Object[] { purchaseOrderBoilerplateId });
	}

	/**
	 * Creates the second reference document for an item from the item key, an order number, an
	 * item number and a quantity, sent through invoke in that order.
	 */
	public RefdocVO addRefdocTwo(PurchaseOrderItemPK poItemPk, String orderNumber, String itemNumber, BigDecimal refdocQty) throws ServerActionException {
		return (RefdocVO) invoke(new Object[] { poItemPk, orderNumber, itemNumber, refdocQty });
	}

	public RefdocVO updateRefdocTwo(RefdocVO vo) throws ServerActionException {
		return (RefdocVO) updateObject(vo);
	}

	/**
	 * Deletes by the reference-document key rather than by value object.
	 */
	public void deleteRefdocTwo(BB2RefdocPK pk) throws ServerActionException {
		deleteObject(pk);
	}

	/**
	 * Checks whether an order number is in the print list. The result is unboxed.
	 */
	public boolean isPurchaseOrderInMyPrintList(String purchaseOrderNumber) throws ServerActionException {
		return (Boolean) invoke(new Object[] { purchaseOrderNumber });
	}

	/**
	 * The raw list of order numbers reaches deleteObject as one object.
	 */
	public void deleteMyPrintList(ArrayList poNumberList) throws ServerActionException {
		deleteObject(poNumberList);
	}

	/**
	 * Adds a number to the print list and returns the new print-list entry.
	 */
	public MyPrintListVO addMyPrintList(String soNumber) throws ServerActionException {
		return (MyPrintListVO) addObject(soNumber);
	}

	/**
	 * Returns a boolean result unboxed from the server result. A null result throws
	 * NullPointerException.
	 */
	public boolean clearMyPurchaseOrderPrintList(String purchaseOrderNumberLike) throws ServerActionException {
		return (Boolean) invoke(new Object[] { purchaseOrderNumberLike });
	}

	/**
	 * No arguments, so the print list returned is not selected by anything passed here.
	 */
	public Collection<PurchaseOrderListResult> findMyPoPrintList() throws ServerActionException {
		return (Collection<PurchaseOrderListResult>) invoke(new Object[] {});
	}

	/**
	 * RFQ message calls all go through invoke. Creation takes only the RFQ number.
	 */
	public RfqMessageVO addRfqMessage(String rfqNumber) throws ServerActionException {
		return (RfqMessageVO) invoke(new Object[] { rfqNumber });
	}

	/**
	 * Sends the message number and the code as two Strings, in that order. The PO counterpart,
	 * validatePoMessage, uses findObjectByRestrictions instead.
	 */
	public boolean validateRfqMessage(String rfqMessageNumber, String valicateCode) throws ServerActionException {
		return (Boolean) invoke(new Object[] { rfqMessageNumber, valicateCode });
	}

	/**
	 * Looks up by message number, while getRfqMessageByRfqNumber looks up by RFQ number. Both
	 * bodies send one String.
	 */
	public RfqMessageVO getRfqMessage(String rfqMessageNumber) throws ServerActionException {
		return (RfqMessageVO) invoke(new Object[] { rfqMessageNumber });
	}

	public RfqMessageVO getRfqMessageByRfqNumber(String rfqNumber) throws ServerActionException {
		return (RfqMessageVO) invoke(new Object[] { rfqNumber });
	}

	/**
	 * Updates through invoke rather than updateObject, returning the value object.
	 */
	public RfqMessageVO updateRfqMessage(RfqMessageVO vo) throws ServerActionException {
		return (RfqMessageVO) invoke(new Object[] { vo });
	}

	public String getRfqMessageStatus(String rfqNumber) throws ServerActionException {
		return (String) invoke(new Object[] { rfqNumber });
	}

	/**
	 * Returns every RFQ message without paging. getAllRfqMessageCount is its count.
	 */
	public Collection<RfqMessageListResult> findAllRfqMessages() throws ServerActionException {
		return (Collection<RfqMessageListResult>) invoke(new Object[] {});
	}

	public int getAllRfqMessageCount() throws ServerActionException {
		return ((Integer) invoke(new Object[] {})).intValue();
	}

	/**
	 * The status array is placed as one element of the argument array, not spread into it,
	 * followed by the vendor pattern and the boxed paging pair.
	 */
	public Collection<RfqMessageListResult> findRfqMessagesByStatusAndID(String[] selectedStatus, String vendorIdLike, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<RfqMessageListResult>) invoke(new Object[] { selectedStatus, vendorIdLike, new Integer(firstIndex), new Integer(maxLength) });
	}

	/**
	 * Same status array and vendor pattern as the paged query, without paging.
	 */
	public int getRfqMessageCountByStatusAndID(String[] selectedStatus, String vendorIdLike) throws ServerActionException {
		return ((Integer) invoke(new Object[] { selectedStatus, vendorIdLike })).intValue();
	}

	/**
	 * The raw Hashtable of item comments is sent as one element. The flag is boxed with
	 * Boolean.valueOf in fourth position.
	 */
	public RfqMessageVO acceptRfqMessage(String rfqMessageNumber, String comments, Hashtable itemComments, boolean updatePartMaster) throws ServerActionException {
		return (RfqMessageVO) invoke(new Object[] { rfqMessageNumber, comments, itemComments, Boolean.valueOf(updatePartMaster) });
	}

	/**
	 * Refusal takes two flags, resend and updateRfq, boxed in that order after the comments table.
	 */
	public RfqMessageVO refuseRfqMessage(String rfqMessageNumber, String comments, Hashtable itemComments, boolean resend, boolean updateRfq) throws ServerActionException {
		return (RfqMessageVO) invoke(new Object[] { rfqMessageNumber, comments, itemComments, Boolean.valueOf(resend), Boolean.valueOf(updateRfq) });
	}

	/**
	 * Saves comments without accepting or refusing. It sends only the number, comments and item
	 * comments.
	 */
	public RfqMessageVO saveRfqMessage(String rfqMessageNumber, String comments, Hashtable itemComments) throws ServerActionException {
		return (RfqMessageVO) invoke(new Object[] { rfqMessageNumber, comments, itemComments });
	}

	/**
	 * PO message calls mirror the RFQ ones. The refusal here has a single updatePo flag.
	 */
	public PoMessageVO savePoMessage(String poMessageNumber, String comments, Hashtable itemComments) throws ServerActionException {
		return (PoMessageVO) invoke(new Object[] { poMessageNumber, comments, itemComments });
	}

	public PoMessageVO refusePoMessage(String poMessageNumber, String comments, Hashtable itemComments, boolean updatePo) throws ServerActionException {
		return (PoMessageVO) invoke(new Object[] { poMessageNumber, comments, itemComments, Boolean.valueOf(updatePo) });
	}

	/**
	 * Accepting a PO message takes no flag, unlike acceptRfqMessage, which takes updatePartMaster.
	 */
	public PoMessageVO acceptPoMessage(String poMessageNumber, String comments, Hashtable itemComments) throws ServerActionException {
		return (PoMessageVO) invoke(new Object[] { poMessageNumber, comments, itemComments });
	}

	public PoMessageVO getPoMessage(String poMessageNumber) throws ServerActionException {
		return (PoMessageVO) invoke(new Object[] { poMessageNumber });
	}

	/**
	 * Keyed by order number. isRfqMessageExistent, further down, is keyed by message number and
	 * uses getObject.
	 */
	public boolean isPoMessageExistent(String poNumber) throws ServerActionException {
		return (Boolean) invoke(new Object[] { poNumber });
	}

	public PoMessageVO addPoMessage(String poNumber) throws ServerActionException {
		return (PoMessageVO) invoke(new Object[] { poNumber });
	}

	public String getPoMessageStatus(String poNumber) throws ServerActionException {
		return (String) invoke(new Object[] { poNumber });
	}

	public PoMessageVO getPoMessageByPoNumber(String poNumber) throws ServerActionException {
		return (PoMessageVO) invoke(new Object[] { poNumber });
	}

	/**
	 * Counts all PO messages from an empty argument array. findAllPoMessages returns them without
	 * paging.
	 */
	public int getAllPoMessageCount() throws ServerActionException {
		return ((Integer) invoke(new Object[] {})).intValue();
	}

	public Collection<PoMessageListResult> findAllPoMessages() throws ServerActionException {
		return (Collection<PoMessageListResult>) invoke(new Object[] {});
	}

	/**
	 * The status array travels as one element, as in the RFQ message query.
	 */
	public Collection<PoMessageListResult> findPoMessagesByStatusAndID(String[] selectedStatus, String vendorIdLike, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<PoMessageListResult>) invoke(new Object[] { selectedStatus, vendorIdLike, new Integer(firstIndex), new Integer(maxLength) });
	}

	public int getPoMessageCountByStatusAndID(String[] selectedStatus, String vendorIdLike) throws ServerActionException {
		return ((Integer) invoke(new Object[] { selectedStatus, vendorIdLike })).intValue();
	}

	/**
	 * Builds the exchange object from one order number.
	 */
	public PO2SOExchange createPO2SOExchange(String poNumber) throws ServerActionException {
		return (PO2SOExchange) invoke(new Object[] { poNumber });
	}

	/**
	 * Creates a proforma receiver from a vendor id. addPfReceiver(ProformaReceiverPackingBoxAgent)
	 * also uses addObject, and a bare null is ambiguous between the two overloads.
	 */
	public String addPfReceiver(String vendorId) throws ServerActionException {
		return (String) addObject(vendorId);
	}

	public PfReceiverVO getPfReceiver(String pfReceiverNumber) throws ServerActionException {
		return (PfReceiverVO) getObject(pfReceiverNumber);
	}

	/**
	 * Uses invoke with an empty array rather than getAllCount, so the Integer result is unboxed
	 * here.
	 */
	public int getAllPfReceiversCount() throws ServerActionException {
		return ((Integer) invoke(new Object[] {})).intValue();
	}

	public Collection<PrReceiverListResult> findAllPfReceivers(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	/**
	 * The receiver queries come in count/find pairs by receiver-number pattern, by vendor id, and
	 * by vendor id for open receivers. The open and plain vendor pairs have identical bodies.
	 */
	public int getPfReceiversCountByPfNumber(String pfReceiverNumberLike) throws ServerActionException {
		return getObjectsCountByRestriction(pfReceiverNumberLike);
	}

	public Collection<PrReceiverListResult> findPfReceiversByPfNumber(String pfReceiverNumberLike, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(pfReceiverNumberLike, firstIndex, maxLength);
	}

	public int getPfReceiversCountByVendorId(String vendorId) throws ServerActionException {
		return getObjectsCountByRestriction(vendorId);
	}

	public Collection<PrReceiverListResult> findPfReceiversByVendorId(String vendorId, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(vendorId, firstIndex, maxLength);
	}

	public int getPfReceiversOpenCountByVendorId(String vendorId) throws ServerActionException {
		return getObjectsCountByRestriction(vendorId);
	}

	public Collection<PrReceiverListResult> findPfReceiversOpenByVendorId(String vendorId, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(vendorId, firstIndex, maxLength);
	}

	/**
	 * Sends the receiver number and the finishing agent, in that order, and returns a String.
	 */
	public String finishProformaReceiver(String pfReceiverNumber, FinishProformaReceiverAgent agent) throws ServerActionException {
		return (String) invoke(new Object[] { pfReceiverNumber, agent });
	}

	/**
	 * Loads one packing box by its key and casts the result to the packing-box value object.
	 */
	public PrPackingBoxVO getPrPackingBox(PrPackingBoxPK pk) throws ServerActionException {
		return (PrPackingBoxVO) getObject(pk);
	}

	/**
	 * Loads one order item by key, as opposed to the pk-based existence check above.
	 */
	public PurchaseOrderItemVO getPurchaseOrderItemByPk(PurchaseOrderItemPK pk) throws ServerActionException {
		return (PurchaseOrderItemVO) getObject(pk);
	}

	/**
	 * The single-sequence overload returns one String. The agent overload below returns a
	 * collection of Strings.
	 */
	public String addPurchaseOrderFromWISeq(String vendorID, WorkOrderWorkInstructionSequencePK seqPk) throws ServerActionException {
		return (String) invoke(new Object[] { vendorID, seqPk });
	}

	public Collection<String> addPurchaseOrderFromWISeq(POForWISeqAgent agent) throws ServerActionException {
		return (Collection<String>) invoke(new Object[] { agent });
	}

	/**
	 * Uses findObjectByRestrictions with the proforma invoice and vendor id. The agent it returns
	 * is the argument type of addPfReceiver(ProformaReceiverPackingBoxAgent).
	 */
	public ProformaReceiverPackingBoxAgent initProformaReceiverPackingBoxs(ProformaInvoiceVO pfVo, String vendorId) throws ServerActionException {
		return (ProformaReceiverPackingBoxAgent) findObjectByRestrictions(pfVo, vendorId);
	}

	public String addPfReceiver(ProformaReceiverPackingBoxAgent agent) throws ServerActionException {
		return (String) addObject(agent);
	}

	/**
	 * Nineteen values with a matching nineteen-entry type array: nine Strings, a boolean, two
	 * Dates, five Strings and two ints. The boolean and ints are declared as primitives even
	 * though the array holds Boolean and Integer.
	 */
	public Collection<ReturnToVendorByDateListResult> findReturnToVendorItemsListResults(String partnumber, String parttype, String status, String shipto, String vendorId, String po, String ncrNumber, String accountNumber, String companyUnitId, boolean isPoDate, Date startDate, Date toDate,
			String project, String requester, String buyer, String enterBy, String currency, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<ReturnToVendorByDateListResult>) invoke(new Object[] { partnumber, parttype, status, shipto, vendorId, po, ncrNumber, accountNumber, companyUnitId, Boolean.valueOf(isPoDate), startDate, toDate, project, requester, buyer, enterBy, currency,
				Integer.valueOf(firstIndex), Integer.valueOf(maxLength) }, new Class[] { String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, boolean.class, Date.class, Date.class, String.class, String.class,
				String.class, String.class, String.class, int.class, int.class });
	}

	/**
	 * The same seventeen filters without paging. The Integer is unboxed on return, so a null
	 * result throws NullPointerException.
	 */
	public int getReturnToVendorItemsListResultsCount(String partnumber, String parttype, String status, String shipto, String vendorId, String po, String ncrNumber, String accountNumber, String companyUnitId, boolean isPoDate, Date startDate, Date toDate, String project,
			String requester, String buyer, String enterBy, String currency) throws ServerActionException {
		return (Integer) invoke(new Object[] { partnumber, parttype, status, shipto, vendorId, po, ncrNumber, accountNumber, companyUnitId, Boolean.valueOf(isPoDate), startDate, toDate, project, requester, buyer, enterBy, currency }, new Class[] { String.class, String.class,
				String.class, String.class, String.class, String.class, String.class, String.class, String.class, boolean.class, Date.class, Date.class, String.class, String.class, String.class, String.class, String.class });
	}

	/**
	 * Overload that adds refDoc between enterBy and currency, giving twenty values and twenty
	 * types.
	 */
	public Collection<ReturnToVendorByDateListResult> findReturnToVendorItemsListResults(String partnumber, String parttype, String status, String shipto, String vendorId, String po, String ncrNumber, String accountNumber, String companyUnitId, boolean isPoDate, Date startDate,
			Date toDate, String project, String requester, String buyer, String enterBy, String refDoc, String currency, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<ReturnToVendorByDateListResult>) invoke(new Object[] { partnumber, parttype, status, shipto, vendorId, po, ncrNumber, accountNumber, companyUnitId, Boolean.valueOf(isPoDate), startDate, toDate, project, requester, buyer, enterBy, refDoc, currency,
				Integer.valueOf(firstIndex), Integer.valueOf(maxLength) }, new Class[] { String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, boolean.class, Date.class, Date.class, String.class, String.class,
				String.class, String.class, String.class, String.class, int.class, int.class });
	}

	/**
	 * Count for the refDoc overload: eighteen values and eighteen types, in the same order as the
	 * paged query.
	 */
	public int getReturnToVendorItemsListResultsCount(String partnumber, String parttype, String status, String shipto, String vendorId, String po, String ncrNumber, String accountNumber, String companyUnitId, boolean isPoDate, Date startDate, Date toDate, String project,
			String requester, String buyer, String enterBy, String refDoc, String currency) throws ServerActionException {
		return (Integer) invoke(new Object[] { partnumber, parttype, status, shipto, vendorId, po, ncrNumber, accountNumber, companyUnitId, Boolean.valueOf(isPoDate), startDate, toDate, project, requester, buyer, enterBy, refDoc, currency }, new Class[] { String.class, String.class,
				String.class, String.class, String.class, String.class, String.class, String.class, String.class, boolean.class, Date.class, Date.class, String.class, String.class, String.class, String.class, String.class, String.class });
	}

	/**
	 * Boxes minQty with Boolean.valueOf. The other overload sends a report agent in this position
	 * instead.
	 */
	public MrpItemResult getMrpItemResult(PartPK pk, boolean minQty) throws ServerActionException {
		return (MrpItemResult) invoke(new Object[] { pk, Boolean.valueOf(minQty) });
	}

	/**
	 * Returns shipper item rows for one order number.
	 */
	public Collection<RtvShipperItemListResult> getRtvShipperByPoNumber(String poNumber) throws ServerActionException {
		return (Collection<RtvShipperItemListResult>) invoke(new Object[] { poNumber });
	}

	/**
	 * Three-argument overload. It sends the vendor, the older RFQ number and the boxed
	 * includeItems flag through invoke, not addObject.
	 */
	public RequestForQuoteVO addRequestForQuote(String vendorId, String oldRFQNumber, boolean includeItems) throws ServerActionException {
		return (RequestForQuoteVO) invoke(new Object[] { vendorId, oldRFQNumber, Boolean.valueOf(includeItems) });
	}

	/**
	 * Explicitly boxes the paging pair. The related-doc count below sends only startWith and
	 * refDoc.
	 */
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrdertRelatedDoc(String startWith, String refDoc, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<PurchaseOrderListResult>) invoke(new Object[] { startWith, refDoc, Integer.valueOf(firstIndex), Integer.valueOf(maxLength) });
	}

	public int getOpenPurchaseOrdertRelatedDocCount(String startWith, String refDoc) throws ServerActionException {
		return ((Integer) invoke(new Object[] { startWith, refDoc })).intValue();
	}

	/**
	 * Open orders for receiving, filtered by startWith. It pairs with
	 * getOpenPurchaseOrderForReceiverCount.
	 */
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderForReceiver(String startWith, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<PurchaseOrderListResult>) invoke(new Object[] { startWith, Integer.valueOf(firstIndex), Integer.valueOf(maxLength) });
	}

	public int getOpenPurchaseOrderForReceiverCount(String startWith) throws ServerActionException {
		return ((Integer) invoke(new Object[] { startWith })).intValue();
	}

	/**
	 * Returns a String, whereas copyPurchaseOrderFromSalesOrder returns the order value object.
	 */
	public String copyPurchaseOrderFromPurchaseOrder(PO2POAgent agent) throws ServerActionException {
		return (String) invoke(new Object[] { agent });
	}

	/**
	 * The argument is named poNumber and is passed as the only element.
	 */
	public Collection<PartTraceableInfoResult> findAllPartTraceableByPN(String poNumber) throws ServerActionException {
		return (Collection<PartTraceableInfoResult>) invoke(new Object[] { poNumber });
	}

	/**
	 * The order and RFQ drawing queries each send one document number and return the same agent
	 * collection type.
	 */
	public Collection<PartDwfAgent> getPurchaseOrderItemDwf(String purchaseOrderNumber) throws ServerActionException {
		return (Collection<PartDwfAgent>) invoke(new Object[] { purchaseOrderNumber });
	}

	public Collection<PartDwfAgent> getRfqOrderItemDwf(String rfqNumber) throws ServerActionException {
		return (Collection<PartDwfAgent>) invoke(new Object[] { rfqNumber });
	}

	@Override
	public String addVendorContractPrice(VendorContractPriceVO vo) throws ServerActionException {
		return (String) this.invoke(new Object[] { vo });
	}

	@Override
	public String updateVendorContractPrice(VendorContractPriceVO vo) throws ServerActionException {
		return (String) this.invoke(new Object[] { vo });
	}

	/**
	 * The delete result is discarded.
	 */
	@Override
	public void deleteVendorContractPrice(VendorContractPriceVO cpVO) throws ServerActionException {
		this.invoke(new Object[] { cpVO });
	}

	@Override
	public VendorContractPriceVO getVendorContractPriceById(String cpNumber) throws ServerActionException {
		return (VendorContractPriceVO) this.invoke(new Object[] { cpNumber });
	}

	/**
	 * The unboxing of the Boolean result makes a null result throw NullPointerException.
	 */
	@Override
	public boolean isVendorContractPriceExistent(String contractNumber) throws ServerActionException {
		return (Boolean) this.invoke(new Object[] { contractNumber });
	}

	/**
	 * firstIndex and maxLength are autoboxed to Integer inside the array.
	 */
	@Override
	public Collection<VendorContractPriceVO> findAllVendorContracts(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<VendorContractPriceVO>) this.invoke(new Object[] { firstIndex, maxLength });
	}

	/**
	 * An empty argument array is sent and the Integer result is unboxed.
	 */
	@Override
	public int getAllVendorContractsCount() throws ServerActionException {
		return (Integer) this.invoke(new Object[] {});
	}

	/**
	 * Contract number first, then the autoboxed paging pair.
	 * getVendorContractsCountByContractNumber sends only the number.
	 */
	@Override
	public Collection<VendorContractPriceVO> findVendorContractsByContractNumber(String contractNumber, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<VendorContractPriceVO>) this.invoke(new Object[] { contractNumber, firstIndex, maxLength });
	}

	@Override
	public int getVendorContractsCountByContractNumber(String contractNumber) throws ServerActionException {
		return (Integer) this.invoke(new Object[] { contractNumber });
	}

	/**
	 * Vendor rows of a contract are added, updated, deleted and looked up by their own value
	 * object or key, in the same pattern as the contract itself.
	 */
	@Override
	public VendorContractPriceVendorVO addVendorContractPriceVendor(VendorContractPriceVendorVO vo) throws ServerActionException {
		return (VendorContractPriceVendorVO) this.invoke(new Object[] { vo });
	}

	@Override
	public VendorContractPriceVendorVO updateVendorContractPriceVendor(VendorContractPriceVendorVO vo) throws ServerActionException {
		return (VendorContractPriceVendorVO) this.invoke(new Object[] { vo });
	}

	@Override
	public void deleteVendorContractPriceVendor(VendorContractPriceVendorVO cpcVO) throws ServerActionException {
		this.invoke(new Object[] { cpcVO });

	}

	@Override
	public VendorContractPriceVendorVO getVendorContractPriceVendor(VendorContractPriceVendorPK pk) throws ServerActionException {
		return (VendorContractPriceVendorVO) this.invoke(new Object[] { pk });
	}

	@Override
	public boolean isVendorContractPriceVendorExistent(VendorContractPriceVendorPK pk) throws ServerActionException {
		return (Boolean) this.invoke(new Object[] { pk });
	}

	/**
	 * Lists vendors for one contract number. The count below takes the same number.
	 */
	@Override
	public Collection<VendorContractPriceVendorVO> findContractVendorsByContractNumber(String contractNumber, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<VendorContractPriceVendorVO>) this.invoke(new Object[] { contractNumber, firstIndex, maxLength });
	}

	@Override
	public int getContractVendorsCountByContractNumber(String contractNumber) throws ServerActionException {
		return (Integer) this.invoke(new Object[] { contractNumber });
	}

	/**
	 * Contract items follow the same add/update/delete/get/exists pattern. Items can also be added
	 * in bulk.
	 */
	@Override
	public VendorContractPriceItemVO addVendorContractPriceItem(VendorContractPriceItemVO vo) throws ServerActionException {
		return (VendorContractPriceItemVO) this.invoke(new Object[] { vo });
	}

	/**
	 * The result is cast to ArrayList, which is narrower than the declared Collection, so any
	 * other collection type raises ClassCastException.
	 */
	@Override
	public Collection<VendorContractPriceItemVO> addVendorContractPriceItems(ArrayList list) throws ServerActionException {
		return (ArrayList<VendorContractPriceItemVO>) this.invoke(new Object[] { list });
	}
	
	@Override
	public VendorContractPriceItemVO updateVendorContractPriceItem(VendorContractPriceItemVO vo) throws ServerActionException {
		return (VendorContractPriceItemVO) this.invoke(new Object[] { vo });
	}

	@Override
	public void deleteVendorContractPriceItem(VendorContractPriceItemVO cpiVO) throws ServerActionException {
		this.invoke(new Object[] { cpiVO });
	}

	@Override
	public VendorContractPriceItemVO getVendorContractPriceItem(VendorContractPriceItemPK pk) throws ServerActionException {
		return (VendorContractPriceItemVO) this.invoke(new Object[] { pk });
	}

	@Override
	public boolean isVendorContractPriceItemExistent(VendorContractPriceItemPK pk) throws ServerActionException {
		return (Boolean) this.invoke(new Object[] { pk });
	}

	/**
	 * Items for one contract, paged. The count takes the contract number alone.
	 */
	@Override
	public Collection<VendorContractPriceItemVO> findVendorContractItemsByContractNumber(String contractNumber, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<VendorContractPriceItemVO>) this.invoke(new Object[] { contractNumber, firstIndex, maxLength });
	}

	@Override
	public int getVendorContractItemsCountByContractNumber(String contractNumber) throws ServerActionException {
		return (Integer) this.invoke(new Object[] { contractNumber });
	}

	/**
	 * Searches contract vendors by an address id pattern. The count takes the same pattern.
	 */
	@Override
	public Collection<VendorContractPriceVendorVO> findVendorContractsByAddressId(String addressIdRegex, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<VendorContractPriceVendorVO>) this.invoke(new Object[] { addressIdRegex, firstIndex, maxLength });
	}

	@Override
	public int getVendorContractsByAddressIdCount(String addressIdRegex) throws ServerActionException {
		return (Integer) this.invoke(new Object[] { addressIdRegex });
	}

	/**
	 * The five filters appear in the same order across the paged query, the count and the totals
	 * method, and only the query adds paging.
	 */
	public Collection<POStatisticsResult> findAllPurchaseOrderStatistics(String project, String relatedDoc, String vendorName, String requester, String contact, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<POStatisticsResult>) invoke(new Object[] { project, relatedDoc, vendorName, requester, contact, firstIndex, maxLength });
	}

	/**
	 * Counts with the five filters, without paging. The Integer result is unboxed.
	 */
	public int getAllPurchaseOrderStatisticsCount(String project, String relatedDoc, String vendorName, String requester, String contact) throws ServerActionException {
		return (Integer) invoke(new Object[] { project, relatedDoc, vendorName, requester, contact });
	}

	/**
	 * Returns totals for the same five filters as the paged query.
	 */
	public Collection<TotalByDateResult> getAllPurchaseOrderStatisticsTotal(String project, String relatedDoc, String vendorName, String requester, String contact) throws ServerActionException {
		return (Collection<TotalByDateResult>) invoke(new Object[] { project, relatedDoc, vendorName, requester, contact });
	}

	/**
	 * The same document agent type drives download, upload-or-update and delete. Download returns
	 * a file, while the other two return the order's document list.
	 */
	public BB2File downloadPODoc(MiscDocAgent agent) throws ServerActionException {
		return (BB2File) invoke(new Object[] { agent });
	}

	public Collection<PurchaseOrderDocumentVO> uploadOrUpdatePODoc(MiscDocAgent agent) throws ServerActionException {
		return (Collection<PurchaseOrderDocumentVO>) invoke(new Object[] { agent });
	}

	public Collection<PurchaseOrderDocumentVO> deletePODoc(MiscDocAgent agent) throws ServerActionException {
		return (Collection<PurchaseOrderDocumentVO>) invoke(new Object[] { agent });
	}

	/**
	 * The control number is a boxed Long, so a null is passed along as a null element.
	 */
	public PurchaseOrderDocumentVO getPurchaseOrderDocumentByID(Long controlNumber) throws ServerActionException {
		return (PurchaseOrderDocumentVO) invoke(new Object[] { controlNumber });
	}

	/**
	 * Totals for the open and past-due ship-via queries, taking the same vendor and ship-via pair
	 * as their counts and pages.
	 */
	public Collection<TotalByDateResult> getOpenPurchaseOrderItemByShipViaTotal(String vendorId, String shipVia) throws ServerActionException {
		return (Collection<TotalByDateResult>) invoke(new Object[] { vendorId, shipVia });
	}

	public Collection<TotalByDateResult> getPastDuePurchaseOrderItemByShipViaTotal(String vendorId, String shipVia) throws ServerActionException {
		return (Collection<TotalByDateResult>) invoke(new Object[] { vendorId, shipVia });
	}

	/**
	 * Checks by order key. The result is unboxed.
	 */
	public boolean checkOrderItemExist(OrderPK pk) throws ServerActionException {
		return (Boolean) invoke(new Object[] { pk });
	}

	/**
	 * Six values with declared types. The two day counts are sent as Integer but declared as
	 * int.class.
	 */
	public OntimeDeliveryRateResult getVendorOnTimeDeliveryRate(String vendorId, Date from, Date to, String dateType, int delayDays, int beforeDays) throws ServerActionException {
		return (OntimeDeliveryRateResult) invoke(new Object[] { vendorId, from, to, dateType, delayDays, beforeDays }, new Class[] { String.class, Date.class, Date.class, String.class, int.class, int.class });
	}

	/**
	 * A LinkedHashMap iterates in insertion order, so walking the twelve months follows whatever
	 * order the entries were put in.
	 */
	public LinkedHashMap<Date, OntimeDeliveryRateResult> getLast12MonthOntimeDeliveryRate(String vendorId, String dateType) throws ServerActionException {
		return (LinkedHashMap<Date, OntimeDeliveryRateResult>) invoke(new Object[] { vendorId, dateType });
	}

	/**
	 * Vendor items for a date window, with a six-entry type array ending in two int.class entries
	 * for paging.
	 */
	public Collection<PurchaseOrderItemListResult> findVendorPurchaseOrderItems(String vendorId, Date from, Date to, String dateType, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<PurchaseOrderItemListResult>) invoke(new Object[] { vendorId, from, to, dateType, firstIndex, maxLength }, new Class[] { String.class, Date.class, Date.class, String.class, int.class, int.class });
	}

	/**
	 * The count takes the first four filters of the paged query, with matching types.
	 */
	public int getVendorPurchaseOrderItemCount(String vendorId, Date from, Date to, String dateType) throws ServerActionException {
		return (Integer) invoke(new Object[] { vendorId, from, to, dateType }, new Class[] { String.class, Date.class, Date.class, String.class });
	}

	/**
	 * Open prepaid orders, paged with explicitly boxed values. The count below takes startWith
	 * alone.
	 */
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderwithPrepay(String startWith, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<PurchaseOrderListResult>) invoke(new Object[] { startWith, Integer.valueOf(firstIndex), Integer.valueOf(maxLength) });
	}

	public int getOpenPurchaseOrderwithPrepayCount(String startWith) throws ServerActionException {
		return ((Integer) invoke(new Object[] { startWith })).intValue();
	}

	/**
	 * Sends a part key and a report agent, like the agent overload of getMrpItemResult, but
	 * returns demand records.
	 */
	public MrpItemOrderDemandRecordsResult getMrpItemOrderDemandRecordsResult(PartPK part, MrpReportAgent agent) throws ServerActionException {
		return (MrpItemOrderDemandRecordsResult) invoke(new Object[] { part, agent });
	}

	/**
	 * Uses getObject and unboxes the result, so a null result throws NullPointerException.
	 */
	public boolean isRfqMessageExistent(String rfqMessageNumber) throws ServerActionException {
		return (Boolean) getObject(rfqMessageNumber);
	}

	/**
	 * Calls findObjectByRestrictions with the two Strings and unboxes the result as a boolean.
	 */
	public boolean validatePoMessage(String poMessageNumber, String valicateCode) throws ServerActionException {		
		return (Boolean) findObjectByRestrictions(poMessageNumber, valicateCode);
	}

	/**
	 * Sends the value object through getObject, not updateObject, and casts the result back to the
	 * message type.
	 */
	public PoMessageVO updatePoMessageByVendor(PoMessageVO vo) throws ServerActionException {		
		return (PoMessageVO) getObject(vo);
	}

	/**
	 * The result of getObjectByRestrictions is discarded, so the method returns only whether the
	 * call threw.
	 */
	public void approvePoMessageByVendor(String poMessageNumber, String vendorUserName) throws ServerActionException {
		getObjectByRestrictions(poMessageNumber, vendorUserName);		
	}

	/**
	 * Existence of a receiver through getObject, unboxed to boolean.
	 */
	public boolean isPfReceiverExistent(String pfReceiverNumber) throws ServerActionException {		
		return (Boolean) getObject(pfReceiverNumber);
	}

	/**
	 * The update helper's result is not returned.
	 */
	public void updatePfReceiver(PfReceiverVO vo) throws ServerActionException {
		updateObject(vo);
		
	}

	public void deletePfReceiver(String pfReceiverNumber) throws ServerActionException {
		deleteObject(pfReceiverNumber);		
	}
	
	/**
	 * Sends four elements with declared types. The inner values and types arrays each travel as a
	 * single element, so their lengths and contents are passed along unchanged.
	 */
	public Object executeDaoMethod(String daoName, String methodName, Object[] values, Class[] types) throws ServerActionException {
		return invoke(new Object[] {daoName, methodName, values, types}, new Class[] { String.class, String.class, Object[].class, Class[].class });
	}

	/**
	 * Same arrangement as executeDaoMethod, without a DAO name: a name, the values array and the
	 * types array.
	 */
	public Object execute(String excuterName, Object[] values, Class[] types) throws ServerActionException {
		return invoke(new Object[] {excuterName, values, types}, new Class[] { String.class, Object[].class, Class[].class });
	}

	/**
	 * Eight values and eight declared types: the six rate filters followed by the paging pair as
	 * int.class.
	 */
	public Collection<OntimeDeliveryRateListResult> findVendorOnTimeDeliveryRateByVendorId(String vendorId, Date from, Date to, String dateType, int delayDays, int beforeDays, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<OntimeDeliveryRateListResult>) invoke(new Object[] { vendorId, from, to, dateType, delayDays, beforeDays, firstIndex, maxLength }, new Class[] { String.class, Date.class, Date.class, String.class, int.class, int.class, int.class, int.class });
	}

	/**
	 * Count for the same six filters as the paged rate list, with the same six types.
	 */
	public int getVendorOnTimeDeliveryRateCountByVendorId(String vendorId, Date from, Date to, String dateType, int delayDays, int beforeDays) throws ServerActionException {
		return (Integer) invoke(new Object[] { vendorId, from, to, dateType, delayDays, beforeDays }, new Class[] { String.class, Date.class, Date.class, String.class, int.class, int.class });
	}

	/**
	 * No arguments. The result is cast to the monthly chart result.
	 */
	public IncomeByMonthChartResult getNext12MonthPoShipAmount() throws ServerActionException {		
		return (IncomeByMonthChartResult) invoke(new Object[] {});
	}

	/**
	 * The paid and applied prepay amounts are each fetched by order number as a BigDecimal.
	 */
	public BigDecimal getPurchaseOrderApPrepayPaid(String poNumber) throws ServerActionException {
		return (BigDecimal) invoke(new Object[] { poNumber });
	}

	public BigDecimal getPurchaseOrderApPrepayApply(String poNumber) throws ServerActionException {
		return (BigDecimal) invoke(new Object[] { poNumber });
	}

	/**
	 * Returns full item value objects for one order number.
	 */
	public Collection<PurchaseOrderItemVO> getPOItemsforRtv(String purchaseNumber) throws ServerActionException {
		return (Collection<PurchaseOrderItemVO>) invoke(new Object[] { purchaseNumber });
	}

	/**
	 * Four filters followed by explicitly boxed paging. The count below sends the same four in the
	 * same order.
	 */
	public Collection<PurchaseOrderListResult> findPurchaseOrdersForReceiving(String refDoc, String vendorNameLike, String partNumberLike, String partType, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<PurchaseOrderListResult>) invoke(new Object[] { refDoc, vendorNameLike, partNumberLike, partType, Integer.valueOf(firstIndex), Integer.valueOf(maxLength) });
	}

	public int getPurchaseOrdersForReceivingCount(String refDoc, String vendorNameLike, String partNumberLike, String partType) throws ServerActionException {
		return (Integer) invoke(new Object[] { refDoc, vendorNameLike, partNumberLike, partType });
	}

	/**
	 * Cancels by order number and returns a String result.
	 */
	public String cancelPurchaseOrder(String poNumber) throws ServerActionException {
		return (String) invoke(new Object[] { poNumber });
	}

	/**
	 * The only method here that uses isObjectExistent. It passes the RFQ item key directly.
	 */
	public boolean isRFQMessageItemExist(RequestForQuoteItemPK pk) throws ServerActionException {
		return isObjectExistent(pk);
	}

	/**
	 * The vendor-by-date count and query share five filters. The query adds two int.class paging
	 * entries to the type array.
	 */
	public int getVendorPurchaseOrderByDateCount(String vendorId, Date fromDate, Date toDate, String dateType, String status) throws ServerActionException {
		return (Integer) invoke(new Object[] { vendorId, fromDate, toDate, dateType, status }, new Class[] { String.class, Date.class, Date.class, String.class, String.class });
	}

	public Collection<VendorTotalAmountInPO> findVendorPurchaseOrderByDate(String vendorId, Date fromDate, Date toDate, String dateType, String status, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<VendorTotalAmountInPO>) invoke(new Object[] { vendorId, fromDate, toDate, dateType, status, firstIndex, maxLength }, new Class[] { String.class, Date.class, Date.class, String.class, String.class, int.class, int.class });
	}

	/**
	 * Item-level version of the vendor-by-date query. It takes the same five filters and paging.
	 */
	public Collection<PurchaseOrderItemListResult> findVendorPurchaseOrderItemsByDate(String vendorId, Date from, Date to, String dateType, String status, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<PurchaseOrderItemListResult>) invoke(new Object[] { vendorId, from, to, dateType, status, firstIndex, maxLength }, new Class[] { String.class, Date.class, Date.class, String.class, String.class, int.class, int.class });
	}

	public int getVendorPurchaseOrderItemCountByDate(String vendorId, Date from, Date to, String dateType, String status) throws ServerActionException {
		return (Integer) invoke(new Object[] { vendorId, from, to, dateType, status }, new Class[] { String.class, Date.class, Date.class, String.class, String.class });
	}

	/**
	 * Filter order here is startWith, status, dateType, dates, relatedDoc. findTotalPOByRelatedDoc
	 * orders its filters differently, so each call must keep its own type array in step with its
	 * values.
	 */
	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByRelatedDoc(String startWith, String status, String dateType, Date startDate, Date toDate, String relatedDoc, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<PurchaseOrderItemListResult>) invoke(new Object[] { startWith, status, dateType, startDate, toDate, relatedDoc, firstIndex, maxLength }, new Class[] { String.class, String.class, String.class, Date.class, Date.class, String.class, int.class, int.class });
	}

	/**
	 * The six filters of the related-doc item query without paging, with six matching types.
	 */
	public int getPurchaseOrderItemCountByRelatedDoc(String startWith, String status, String dateType, Date startDate, Date toDate, String relatedDoc) throws ServerActionException {
		return (Integer) invoke(new Object[] { startWith, status, dateType, startDate, toDate, relatedDoc }, new Class[] { String.class, String.class, String.class, Date.class, Date.class, String.class });
	}

	/**
	 * Totals for the same six related-doc filters.
	 */
	public Collection<TotalByDateResult> getPurchaseOrderTotalResultByRelatedDoc(String startWith, String status, String dateType, Date startDate, Date toDate, String relatedDoc) throws ServerActionException {
		return (Collection<TotalByDateResult>) invoke(new Object[] { startWith, status, dateType, startDate, toDate, relatedDoc }, new Class[] { String.class, String.class, String.class, Date.class, Date.class, String.class });
	}

	/**
	 * Filter order here is startWith, relatedDoc, the two dates, dateType, status, then paging. It
	 * is mirrored by the count below and by the refdoc1 and project totals.
	 */
	public Collection<TotalAmountInPOByRefDoc> findTotalPOByRelatedDoc(String startWith, String relatedDoc, Date fromDate, Date toDate, String dateType, String status, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<TotalAmountInPOByRefDoc>) invoke(new Object[] { startWith, relatedDoc, fromDate, toDate, dateType, status, firstIndex, maxLength }, new Class[] { String.class, String.class, Date.class, Date.class, String.class, String.class, int.class, int.class });
	}

	public int getTotalPOByRelatedDocCount(String startWith, String relatedDoc, Date fromDate, Date toDate, String dateType, String status) throws ServerActionException {
		return (Integer) invoke(new Object[] { startWith, relatedDoc, fromDate, toDate, dateType, status }, new Class[] { String.class, String.class, Date.class, Date.class, String.class, String.class });
	}

	/**
	 * Same filter order as the related-doc totals, with the document given as refDoc.
	 */
	public Collection<TotalAmountInPOByRefDoc> findTotalPOItemByRefDoc1(String startWith, String refDoc, Date fromDate, Date toDate, String dateType, String status, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<TotalAmountInPOByRefDoc>) invoke(new Object[] { startWith, refDoc, fromDate, toDate, dateType, status, firstIndex, maxLength }, new Class[] { String.class, String.class, Date.class, Date.class, String.class, String.class, int.class, int.class });
	}

	public int getTotalPOItemByRefDoc1Count(String startWith, String refDoc, Date fromDate, Date toDate, String dateType, String status) throws ServerActionException {
		return (Integer) invoke(new Object[] { startWith, refDoc, fromDate, toDate, dateType, status }, new Class[] { String.class, String.class, Date.class, Date.class, String.class, String.class });
	}

	/**
	 * The refdoc1 item query uses the item-query order, with status and dateType before the dates.
	 */
	public Collection<POItemByRefDoc1ListResult> findPurchaseOrderItemsByRefDoc1(String startWith, String status, String dateType, Date startDate, Date toDate, String refDoc, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<POItemByRefDoc1ListResult>) invoke(new Object[] { startWith, status, dateType, startDate, toDate, refDoc, firstIndex, maxLength }, new Class[] { String.class, String.class, String.class, Date.class, Date.class, String.class, int.class, int.class });
	}

	public int getPurchaseOrderItemCountByRefDoc1(String startWith, String status, String dateType, Date startDate, Date toDate, String refDoc) throws ServerActionException {
		return (Integer) invoke(new Object[] { startWith, status, dateType, startDate, toDate, refDoc }, new Class[] { String.class, String.class, String.class, Date.class, Date.class, String.class });
	}

	/**
	 * Boxes the paging pair but declares both as int.class.
	 */
	public Collection<PurchaseOrderItemListResult> findCancelledPurchaseOrderItems(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<PurchaseOrderItemListResult>) invoke(new Object[] { Integer.valueOf(firstIndex), Integer.valueOf(maxLength) }, new Class[] { int.class, int.class });
	}

	/**
	 * Calls invoke with no arguments at all, unlike the empty-array calls elsewhere, and unboxes
	 * the Integer result.
	 */
	public int getCancelledPurchaseOrderItemsCount() throws ServerActionException {
		return (Integer) invoke();
	}

	/**
	 * Four filters with declared types: two Dates, then currency and type.
	 */
	public Collection<PurchaseOrderContractResult> findPurchaseContract(Date fromDate, Date toDate, String currency, String type) throws ServerActionException {
		return (Collection<PurchaseOrderContractResult>) invoke(new Object[] { fromDate, toDate, currency, type }, new Class[] { Date.class, Date.class, String.class, String.class });
	}

	/**
	 * Project totals follow the related-doc totals order, with project in second position.
	 */
	public Collection<TotalAmountInPOByRefDoc> findTotalPOByProject(String startWith, String project, Date fromDate, Date toDate, String dateType, String status, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<TotalAmountInPOByRefDoc>) invoke(new Object[] { startWith, project, fromDate, toDate, dateType, status, firstIndex, maxLength }, new Class[] { String.class, String.class, Date.class, Date.class, String.class, String.class, int.class, int.class });
	}

	public int getTotalPOByProjectCount(String startWith, String project, Date fromDate, Date toDate, String dateType, String status) throws ServerActionException {
		return (Integer) invoke(new Object[] { startWith, project, fromDate, toDate, dateType, status }, new Class[] { String.class, String.class, Date.class, Date.class, String.class, String.class });
	}

	/**
	 * Project items follow the related-doc item order, with project after the dates.
	 */
	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByProject(String startWith, String status, String dateType, Date startDate, Date toDate, String project, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<PurchaseOrderItemListResult>) invoke(new Object[] { startWith, status, dateType, startDate, toDate, project, firstIndex, maxLength }, new Class[] { String.class, String.class, String.class, Date.class, Date.class, String.class, int.class, int.class });
	}

	public int getPurchaseOrderItemCountByProject(String startWith, String status, String dateType, Date startDate, Date toDate, String project) throws ServerActionException {
		return (Integer) invoke(new Object[] { startWith, status, dateType, startDate, toDate, project }, new Class[] { String.class, String.class, String.class, Date.class, Date.class, String.class });
	}
}
