/*
 * Declares the purchasing service contract for purchase orders and their items, requests for
 * quote, returns to vendor, proforma receivers, purchase work sheets, vendor order and quote
 * messages, boilerplate, print lists, vendor contract prices, MRP views and delivery reports. Data
 * moves through it as value objects, primary-key objects, plain number strings and agent objects
 * that bundle the inputs of multi-step operations. Many list queries come as a find method whose
 * filter arguments end in two ints for paging, next to a count method with the same filters and no
 * paging ints. Several init methods return item value objects of the type the matching add methods
 * accept, so an item can be built by init and then stored by add. The interface holds no state,
 * and every method declares throws Exception, so each call site must catch or propagate a checked
 * exception.
 */
package com.obriren.bb2.common.box;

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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Every member is an implicitly abstract public method with no default body, so any implementing
 * class, stub or test double has to provide all of them; the explicit public modifiers add nothing
 * the interface doesn't already imply.
 */
public interface PurchasingBox {
  /**
   * Takes only a PO number string and returns the whole PurchaseOrderVO, while the RFQ,
   * purchase-order copy and work-instruction creators below return a String or strings instead, so
   * a caller that needs a value object after those must make another call to get one.
   */
  public PurchaseOrderVO addPurchaseOrder(String poNumber) throws Exception;

  public String addPurchaseOrderFromRequestForQuote(String rfqNumber) throws Exception;

  /**
   * All copy inputs travel in the SO2POAgent; this copy returns a PurchaseOrderVO the caller can
   * use directly, whereas copyPurchaseOrderFromPurchaseOrder, taking a PO2POAgent, yields only a
   * String.
   */
  public PurchaseOrderVO copyPurchaseOrderFromSalesOrder(SO2POAgent so2poAgent) throws Exception;

  public String copyPurchaseOrderFromPurchaseOrder(PO2POAgent po2poAgent) throws Exception;

  /**
   * Overloaded with the next method: this form takes the executing user and one
   * WorkOrderWorkInstructionSequencePK and returns a single String, while the POForWISeqAgent form
   * returns a Collection<String>, so code switching between them must handle one result becoming
   * many.
   */
  public String addPurchaseOrderFromWISeq(String executedUser, WorkOrderWorkInstructionSequencePK pkWiSeq) throws Exception;

  public Collection<String> addPurchaseOrderFromWISeq(POForWISeqAgent poForWISeqAgent) throws Exception;

  /**
   * Returns a String rather than the updated value object, unlike approvePurchaseOrder, which
   * hands back a PurchaseOrderVO.
   */
  public String updatePurchaseOrder(PurchaseOrderVO vo) throws Exception;

  /**
   * Two approve overloads exist, one taking the value object and one taking only the PO number;
   * both return a PurchaseOrderVO, so a caller holding just the number needn't load the object
   * first.
   */
  public PurchaseOrderVO approvePurchaseOrder(PurchaseOrderVO vo) throws Exception;

  public PurchaseOrderVO approvePurchaseOrder(String poNumber) throws Exception;

  /**
   * Deletion takes the whole value object, not a number string, so a caller holding only a PO
   * number needs a PurchaseOrderVO first, for example from getPurchaseOrderByPoNumber.
   */
  public void deletePurchaseOrder(PurchaseOrderVO vo) throws Exception;

  public boolean isPurchaseOrderExistent(String key) throws Exception;

  /**
   * Status comes back as a raw String, so any comparison against expected status values is left to
   * the caller.
   */
  public String getPurchaseOrderStatus(String key) throws Exception;

  /**
   * Cancellation needs only the number string and returns a String; it is a distinct call from
   * deletePurchaseOrder, which takes the full value object.
   */
  public String cancelPurchaseOrder(String purchaseOrderNumber) throws Exception;

  /**
   * Its count companion takes no arguments because there is no filter to repeat; only this list
   * method takes the two paging ints.
   */
  public Collection<PurchaseOrderListResult> findAllPurchaseOrders(int start, int count) throws Exception;

  public int getAllPurchaseOrdersCount() throws Exception;

  /**
   * Filtered by productType; getOpenPurchaseOrderCount takes that same single filter, and the two
   * must receive the same value for the count to describe the listed set.
   */
  public Collection<PurchaseOrderListResult> findOpenPurchaseOrder(String productType, int start, int count) throws Exception;

  public int getOpenPurchaseOrderCount(String productType) throws Exception;

  /**
   * Four filters, PO number, vendor id, part number and project, are plain Strings in that order
   * and repeated in the same order by getPurchaseOrdersForReceivingCount; because they share one
   * type, swapped arguments compile without error, so keep the order when calling.
   */
  public Collection<PurchaseOrderListResult> findPurchaseOrdersForReceiving(String poNumber, String vendorId, String partNumber, String project, int start, int count) throws Exception;

  public int getPurchaseOrdersForReceivingCount(String poNumber, String vendorId, String partNumber, String project) throws Exception;

  /**
   * The filter here is refdocType, not productType as in the neighbouring open-order queries, even
   * though both are Strings.
   */
  public Collection<PurchaseOrderListResult> findOpenPurchaseOrderForReceiver(String refdocType, int start, int count) throws Exception;

  public int getOpenPurchaseOrderForReceiverCount(String refdocType) throws Exception;

  /**
   * Same productType-plus-paging shape as findOpenPurchaseOrder, with its own count method taking
   * the single productType filter.
   */
  public Collection<PurchaseOrderListResult> findOpenPurchaseOrderwithPrepay(String productType, int start, int count) throws Exception;

  public int getOpenPurchaseOrderwithPrepayCount(String productType) throws Exception;

  /**
   * Filters on the rType and rNumber pair; getOpenPurchaseOrdertRelatedDocCount takes the same
   * pair in the same order without paging.
   */
  public Collection<PurchaseOrderListResult> findOpenPurchaseOrdertRelatedDoc(String rType, String rNumber, int start, int count) throws Exception;

  public int getOpenPurchaseOrdertRelatedDocCount(String rType, String rNumber) throws Exception;

  /**
   * Returns one value object for a PO number string, as opposed to findPurchaseOrderByPoNumber,
   * whose parameter is named poNumberLike and which returns paged list results.
   */
  public PurchaseOrderVO getPurchaseOrderByPoNumber(String poNumber) throws Exception;

  /**
   * Prepayment figures come back as BigDecimal, which keeps exact decimal amounts; paid and apply
   * are separate calls keyed by the same PO number, so comparing them takes two calls.
   */
  public BigDecimal getPurchaseOrderApPrepayPaid(String poNumber) throws Exception;

  public BigDecimal getPurchaseOrderApPrepayApply(String poNumber) throws Exception;

  public Collection<PurchaseOrderItemListResult> findAllPurchaseOrderItems(int start, int count) throws Exception;

  public int getAllPurchaseOrderItemsCount() throws Exception;

  /**
   * Checklist results come as an unfiltered paged list and as a paged list filtered by
   * checkListType, each with its own count.
   */
  public Collection<PurchaseOrderCheckListResult> findAllPurchaseOrderCheckListResults(int start, int count) throws Exception;

  public int getAllPurchaseOrderCheckListResultsCount() throws Exception;

  public Collection<PurchaseOrderCheckListResult> findPurchaseOrderCheckListResults(String checkListType, int start, int count) throws Exception;

  public int getPurchaseOrderCheckListResultsCount(String checkListType) throws Exception;

  /**
   * Keyed by a PartPK object rather than a part number string, as are the open-item variant, both
   * counts and initPurchaseOrderItemForPart.
   */
  public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByPartPk(PartPK partPk, int start, int count) throws Exception;

  public int getPurchaseOrderItemCountByPartPk(PartPK partPk) throws Exception;

  public Collection<PurchaseOrderItemListResult> findOpenPurchaseOrderItemsByPartPk(PartPK partPk, int start, int count) throws Exception;

  public int getOpenPurchaseOrderItemCountByPartPk(PartPK partPk) throws Exception;

  /**
   * Returns a PurchaseOrderItemVO from the PO number, item number, part key and quantity; the
   * result has the type addPurchaseOrderItem accepts, so it can be passed straight to that method.
   */
  public PurchaseOrderItemVO initPurchaseOrderItemForPart(String poNumber, String poItemNumber, PartPK partPk, BigDecimal quantity) throws Exception;

  /**
   * Unpaged: returns the whole collection for one PO number string, so its size is not bounded by
   * any argument.
   */
  public Collection<RtvShipperItemListResult> getRtvShipperByPoNumber(String key) throws Exception;

  public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByPartNumberLike(String poNumber, String partNumberLike, int start, int count) throws Exception;

  public int getPurchaseOrderItemCountByPartNumberLike(String poNumber, String partNumberLike) throws Exception;

  public Collection<PurchaseOrderListResult> findPurchaseOrderByPoNumber(String poNumberLike, int start, int count) throws Exception;

  public int getPurchaseOrderCountByPoNumber(String poNumberLike) throws Exception;

  public Collection<PurchaseOrderListResult> findOpenPurchaseOrderByProjectLike(String projectLike, int start, int count) throws Exception;

  public int getOpenPurchaseOrderCountsByProjectLike(String projectLike) throws Exception;

  public Collection<PurchaseOrderListResult> findOpenPurchaseOrderByRequesterLike(String requesterLike, int start, int count) throws Exception;

  public int getOpenPurchaseOrderCountsByRequesterLike(String requesterLike) throws Exception;

  /**
   * The companion count is getOpenPurchaseOrderNotAcknowledged, which returns int although its
   * name lacks Count; neither method takes a filter.
   */
  public Collection<PurchaseOrderListResult> findOpenPurchaseOrderNotAcknowledged(int start, int count) throws Exception;

  public int getOpenPurchaseOrderNotAcknowledged() throws Exception;

  /**
   * Ranges are given as from/to String pairs for PO number and vendor id, all four of the same
   * type, so a reversed pair or swapped range compiles silently; getPurchaseOrderCountByRange
   * repeats the four in the same order.
   */
  public Collection<PurchaseOrderListResult> findPurchaseOrderByRange(String fromPoNumber, String toPoNumber, String fromVendorId, String toVendorId, int start, int count) throws Exception;

  public int getPurchaseOrderCountByRange(String fromPoNumber, String toPoNumber, String fromVendorId, String toVendorId) throws Exception;

  /**
   * The count, the totals method findPoTotalByDateResults and the paged
   * findPurchaseOrderItemByDate take the same sixteen filters in the same order, thirteen Strings
   * and two Dates with a trailing showAddress boolean; only the paged method adds start and count.
   * Passing identical values to all three keeps the count, totals and page consistent, and with so
   * many adjacent Strings a misordered call still compiles.
   */
  public int getPurchaseOrderItemCountByDate(String vendorId, Date shipDateFrom, Date shipDateTo, String partNumberLike, String buyerCodeLike, String projectLike, String shipViaLike, String requesterLike, String status, String currency, String location, String poType, String rDocType, String rDoc, String companyNumber, boolean showAddress) throws Exception;

  /**
   * Totals come back as a collection of TotalByDateResult rather than one figure, so callers
   * iterate it.
   */
  public Collection<TotalByDateResult> findPoTotalByDateResults(String vendorId, Date shipDateFrom, Date shipDateTo, String partNumberLike, String buyerCodeLike, String projectLike, String shipViaLike, String requesterLike, String status, String currency, String location, String poType, String rDocType, String rDoc, String companyNumber, boolean showAddress) throws Exception;

  public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemByDate(String vendorId, Date shipDateFrom, Date shipDateTo, String partNumberLike, String buyerCodeLike, String projectLike, String shipViaLike, String requesterLike, String status, String currency, String location, String poType, String rDocType, String rDoc, String companyNumber, boolean showAddress, int start, int count) throws Exception;

  /**
   * Statistics share five String filters, vendorId, buyerCodeLike, projectLike, receiverCodeLike
   * and currencyLike, with getAllPurchaseOrderStatisticsCount and
   * getAllPurchaseOrderStatisticsTotal; only this list adds paging.
   */
  public Collection<POStatisticsResult> findAllPurchaseOrderStatistics(String vendorId, String buyerCodeLike, String projectLike, String receiverCodeLike, String currencyLike, int start, int count) throws Exception;

  public int getAllPurchaseOrderStatisticsCount(String vendorId, String buyerCodeLike, String projectLike, String receiverCodeLike, String currencyLike) throws Exception;

  public Collection<TotalByDateResult> getAllPurchaseOrderStatisticsTotal(String vendorId, String buyerCodeLike, String projectLike, String receiverCodeLike, String currencyLike) throws Exception;

  /**
   * Open-item and past-due listings return PurchaseOrderOpenDueListResult rows, a different type
   * from the PurchaseOrderItemListResult rows of the other item queries.
   */
  public Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderItems(int start, int count) throws Exception;

  public int getOpenPurchaseOrderItemCount() throws Exception;

  /**
   * Unpaged and returning full PurchaseOrderItemVO objects for one PO, unlike the paged item
   * queries around it; the count method has the same single argument.
   */
  public Collection<PurchaseOrderItemVO> findPurchaseOrderItemsByPoNumber(String poNumber) throws Exception;

  public int getPurchaseOrderItemCountByPoNumber(String poNumber) throws Exception;

  /**
   * Buyer-code queries come in four pairs, open and past-due orders and open and due items, each a
   * paged find taking buyerCode and a count taking only buyerCode.
   */
  public Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderByBuyer(String buyerCode, int start, int count) throws Exception;

  public int getOpenPurchaseOrderCountByBuyer(String buyerCode) throws Exception;

  public Collection<PurchaseOrderOpenDueListResult> findPastDuePurchaseOrderByBuyer(String buyerCode, int start, int count) throws Exception;

  public int getPastDuePurchaseOrderCountByBuyer(String buyerCode) throws Exception;

  public Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderItemByBuyerCode(String buyerCode, int start, int count) throws Exception;

  public int getOpenPurchaseOrderItemCountByBuyerCode(String buyerCode) throws Exception;

  public Collection<PurchaseOrderOpenDueListResult> findDuePurchaseOrderItemByBuyerCode(String buyerCode, int start, int count) throws Exception;

  public int getDuePurchaseOrderItemCountByBuyerCode(String buyerCode) throws Exception;

  /**
   * Returns PartWithInventoryInfoListResult rows rather than order rows, filtered by partNumber
   * and buyerCode; the count takes the same two Strings in the same order.
   */
  public Collection<PartWithInventoryInfoListResult> findPartByBuyerCode(String partNumber, String buyerCode, int start, int count) throws Exception;

  public int getPartByBuyerCodeCount(String partNumber, String buyerCode) throws Exception;

  /**
   * Item existence, add, get, update and delete work through PurchaseOrderItemPK or
   * PurchaseOrderItemVO; add returns the VO while update returns nothing, so callers needing the
   * item after an update must read it with getPurchaseOrderItemByPk.
   */
  public boolean isPurchaseOrderItemExistent(PurchaseOrderItemPK purchaseOrderItemKey) throws Exception;

  public PurchaseOrderItemVO addPurchaseOrderItem(PurchaseOrderItemVO vo) throws Exception;

  public PurchaseOrderItemVO getPurchaseOrderItemByPk(PurchaseOrderItemPK purchaseOrderItemKey) throws Exception;

  public void updatePurchaseOrderItem(PurchaseOrderItemVO vo) throws Exception;

  public void deletePurchaseOrderItem(PurchaseOrderItemVO vo) throws Exception;

  /**
   * Takes one String key rather than a PurchaseOrderItemPK or value object, unlike
   * deletePurchaseOrderItem.
   */
  public void deletePurchaseOrderItems(String key) throws Exception;

  /**
   * Returns full item value objects for a PO number without paging.
   */
  public Collection<PurchaseOrderItemVO> getPOItemsforRtv(String poNumber) throws Exception;

  /**
   * Reference documents one and two each have a setter taking an item key and refdoc number, a
   * clear taking a String key, and a clear-all taking an item key; the two families mirror each
   * other method for method.
   */
  public void setPurchaseOrderItemReferenceDocOne(PurchaseOrderItemPK purchaseOrderItemKey, String refdocNumber) throws Exception;

  public void setPurchaseOrderItemReferenceDocTwo(PurchaseOrderItemPK purchaseOrderItemKey, String refdocNumber) throws Exception;

  public void clearPurchaseOrderItemReferenceDocOne(String key) throws Exception;

  public void clearPurchaseOrderItemReferenceDocTwo(String key) throws Exception;

  public void clearAllReferenceDocOnesToPurchaseOrderItem(PurchaseOrderItemPK purchaseOrderItemKey) throws Exception;

  public void clearAllReferenceDocTwoesToPurchaseOrderItem(PurchaseOrderItemPK purchaseOrderItemKey) throws Exception;

  public Collection<PurchaseOrderOpenDueListResult> findPastDuePurchaseOrderItems(int start, int count) throws Exception;

  public int getPastDuePurchaseOrderItemCount() throws Exception;

  /**
   * Both total methods return a Collection<Money> rather than one Money, so a caller summing or
   * displaying them walks the collection.
   */
  public Collection<Money> findPastDuePurchaseOrderTotal() throws Exception;

  public Collection<Money> findOpenPurchaseOrderTotal() throws Exception;

  /**
   * Each ship-via group has three calls taking shipViaLike and vendorIdLike in that order: a
   * totals collection, an int count whose name lacks Count, and a paged find whose page size
   * parameter is named pageSize.
   */
  public Collection<TotalByDateResult> getOpenPurchaseOrderItemByShipViaTotal(String shipViaLike, String vendorIdLike) throws Exception;

  public int getOpenPurchaseOrderItemByShipVia(String shipViaLike, String vendorIdLike) throws Exception;

  public Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderItemByShipVia(String shipViaLike, String vendorIdLike, int start, int pageSize) throws Exception;

  public Collection<TotalByDateResult> getPastDuePurchaseOrderItemByShipViaTotal(String shipViaLike, String vendorIdLike) throws Exception;

  public int getPastDuePurchaseOrderItemByShipVia(String shipViaLike, String vendorIdLike) throws Exception;

  public Collection<PurchaseOrderOpenDueListResult> findPastDuePurchaseOrderItemByShipVia(String shipViaLike, String vendorIdLike, int start, int pageSize) throws Exception;

  /**
   * No arguments and no paging, returning PartDueAddressListResult rows.
   */
  public Collection<PartDueAddressListResult> findPoDueVendors() throws Exception;

  /**
   * Address-id queries pair a paged find with a count for all and open orders, and for all, open
   * and past-due items; the item forms add buyerCodeLike after addressIdLike in both find and
   * count.
   */
  public Collection<PurchaseOrderListResult> findAllPurchaseOrderByAddressId(String addressIdLike, int start, int count) throws Exception;

  public int getAllPurchaseOrderCountByAddressId(String addressIdLike) throws Exception;

  public Collection<PurchaseOrderListResult> findOpenPurchaseOrderByAddressId(String addressIdLike, int start, int count) throws Exception;

  public int getOpenPurchaseOrderCountByAddressId(String addressIdLike) throws Exception;

  public Collection<PurchaseOrderItemListResult> findAllPurchaseOrderItemsByAddressId(String addressIdLike, String buyerCodeLike, int start, int count) throws Exception;

  public int getAllPurchaseOrderItemsCountByAddressId(String addressIdLike, String buyerCodeLike) throws Exception;

  public Collection<PurchaseOrderItemListResult> findOpenPurchaseOrderItemsByAddressId(String addressIdLike, String buyerCodeLike, int start, int count) throws Exception;

  public int getOpenPurchaseOrderItemsCountByAddressId(String addressIdLike, String buyerCodeLike) throws Exception;

  public Collection<PurchaseOrderItemListResult> findPastDuePurchaseOrderItemsByAddressId(String addressIdLike, String buyerCodeLike, int start, int count) throws Exception;

  public int getPastDuePurchaseOrderItemsCountByAddressId(String addressIdLike, String buyerCodeLike) throws Exception;

  /**
   * Takes rRdoc and rRdocNumber, then a start and end Date, then vendorIdLike and buyerCodeLike,
   * repeated in that order by getTotalPOByRelatedDocCount without paging; results are
   * TotalAmountInPOByRefDoc rows.
   */
  public Collection<TotalAmountInPOByRefDoc> findTotalPOByRelatedDoc(String rRdoc, String rRdocNumber, Date listStartDate, Date shipDateTo, String vendorIdLike, String buyerCodeLike, int start, int count) throws Exception;

  public int getTotalPOByRelatedDocCount(String rRdoc, String rRdocNumber, Date listStartDate, Date shipDateTo, String vendorIdLike, String buyerCodeLike) throws Exception;

  /**
   * The project form puts vendorIdLike before the dates and ends with statusLike, so its order
   * differs from findTotalPOByRelatedDoc though both take two Dates; check each signature rather
   * than copying argument lists between them.
   */
  public Collection<TotalAmountInPOByRefDoc> findTotalPOByProject(String projectLike, String vendorIdLike, Date listStartDate, Date shipDateTo, String buyerCodeLike, String statusLike, int start, int count) throws Exception;

  public int getTotalPOByProjectCount(String projectLike, String vendorIdLike, Date listStartDate, Date shipDateTo, String buyerCodeLike, String statusLike) throws Exception;

  /**
   * These three take the same six filters in the same order, rRdoc, rRdocNumberLike and
   * companyNumberLike, two Dates, then statusLike; totals come as TotalByDateResult rows and items
   * as PurchaseOrderItemListResult pages with startIndex and pageSize.
   */
  public Collection<TotalByDateResult> getPurchaseOrderTotalResultByRelatedDoc(String rRdoc, String rRdocNumberLike, String companyNumberLike, Date fromShipDate, Date shipDateTo, String statusLike) throws Exception;

  public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByRelatedDoc(String rRdoc, String rRdocNumberLike, String companyNumberLike, Date fromShipDate, Date shipDateTo, String statusLike, int startIndex, int pageSize) throws Exception;

  public int getPurchaseOrderItemCountByRelatedDoc(String rRdoc, String rRdocNumberLike, String companyNumberLike, Date fromShipDate, Date shipDateTo, String statusLike) throws Exception;

  /**
   * In this method and its count vendorIdLike comes after the two Dates, while in
   * findPurchaseOrderItemsByRefDoc1 and getPurchaseOrderItemCountByRefDoc1 it comes before them; a
   * Date and a String can't trade places without a compile error, so such a mismatch is caught at
   * build time.
   */
  public Collection<TotalAmountInPOByRefDoc> findTotalPOItemByRefDoc1(String rRdoc, String rRdocNumberLike, Date listStartDate, Date shipDateTo, String vendorIdLike, String buyerCodeLike, int start, int count) throws Exception;

  public int getTotalPOItemByRefDoc1Count(String rRdoc, String rRdocNumberLike, Date listStartDate, Date shipDateTo, String vendorIdLike, String buyerCodeLike) throws Exception;

  public Collection<POItemByRefDoc1ListResult> findPurchaseOrderItemsByRefDoc1(String rRdoc, String rRdocNumberLike, String vendorIdLike, Date listStartDate, Date shipDateTo, String buyerCodeLike, int startIndex, int pageSize) throws Exception;

  public int getPurchaseOrderItemCountByRefDoc1(String rRdoc, String rRdocNumberLike, String vendorIdLike, Date listStartDate, Date poShipTo, String buyerCodeLike) throws Exception;

  /**
   * Approval records are created from one String key and deleted by employeeId, looked up by
   * either userNumber or employeeId, and checked for existence by userNumber only.
   */
  public PurchaseOrderApprovalVO addPurchaseOrderApproval(String key) throws Exception;

  public PurchaseOrderApprovalVO updatePurchaseOrderApproval(PurchaseOrderApprovalVO vo) throws Exception;

  public void deletePurchaseOrderApproval(String employeeId) throws Exception;

  public PurchaseOrderApprovalVO getPurchaseOrderApprovalByUserNumber(String userNumber) throws Exception;

  public PurchaseOrderApprovalVO getPurchaseOrderApprovalByEmployeeId(String employeeId) throws Exception;

  public boolean isPurchaseOrderApprovalExistent(String userNumber) throws Exception;

  public Collection<PurchaseOrderApprovalVO> findAllPurchaseOrderApprovals(int start, int count) throws Exception;

  public int getAllPurchaseOrderApprovalsCount() throws Exception;

  /**
   * Overloaded: one form takes an RFQ number, the other a vendor id, buyer code and isRfq flag;
   * both return RequestForQuoteVO.
   */
  public RequestForQuoteVO addRequestForQuote(String rfqNumber) throws Exception;

  public RequestForQuoteVO addRequestForQuote(String vendId, String buyerCd, boolean isRfq) throws Exception;

  public String updateRequestForQuote(RequestForQuoteVO vo) throws Exception;

  /**
   * Like the PO approve pair, both RFQ approve forms return RequestForQuoteVO, so the caller gets
   * a value object back whichever key it holds.
   */
  public RequestForQuoteVO approveRequestForQuote(RequestForQuoteVO vo) throws Exception;

  public RequestForQuoteVO approveRequestForQuote(String rfqNumber) throws Exception;

  public void deleteRequestForQuote(RequestForQuoteVO vo) throws Exception;

  // Rfq message part
  public boolean isRFQMessageItemExist(RequestForQuoteItemPK rfqItemPK) throws Exception;

  /**
   * Three lookups share the RFQ number argument: existence and isRequestForQuoteOPEN return
   * booleans and getRequestForQuoteStatus a String.
   */
  public boolean isRequestForQuoteExistent(String rfqNumber) throws Exception;

  public String getRequestForQuoteStatus(String rfqNumber) throws Exception;

  public boolean isRequestForQuoteOPEN(String rfqNumber) throws Exception;

  /**
   * Two overloads share this name and its count, and Java picks by parameter list: three Strings,
   * a boolean and two ints select this form with rfqNumber, vendorIdLike and partNumberLike, while
   * three Strings and two ints select the itemStatus, status and buyerCode form. The count
   * overloads differ the same way without the ints.
   */
  public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResults(String rfqNumber, String vendorIdLike, String partNumberLike, boolean isItemStatus, int start, int count) throws Exception;

  public int getRequestForQuoteItemListResultsCount(String rfqNumber, String vendorIdLike, String partNumberLike, boolean isItemStatus) throws Exception;

  public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResults(String itemStatus, String status, String buyerCode, int start, int count) throws Exception;

  public int getRequestForQuoteItemListResultsCount(String itemStatus, String status, String buyerCode) throws Exception;

  public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResultsByPartNumberLike(String partNumberLike, String vendorIdLike, int start, int count) throws Exception;

  public int getRequestForQuoteItemListResultsCountByPartNumberLike(String partNumberLike, String vendorIdLike) throws Exception;

  /**
   * Open and due RFQ item lists take no filters, only paging, and have argument-free counts.
   */
  public Collection<RequestForQuoteItemListResult> findOpenRequestForQuoteItemListResults(int start, int count) throws Exception;

  public int getOpenRequestForQuoteItemListResultsCount() throws Exception;

  public Collection<RequestForQuoteItemListResult> findDueRequestForQuoteItemListResults(int start, int count) throws Exception;

  public int getDueRequestForQuoteItemListResultsCount() throws Exception;

  /**
   * Part and tool inits take the same arguments, including a uom String, and both return
   * RequestForQuoteItemVO; the return-to-vendor inits further down take no uom.
   */
  public RequestForQuoteItemVO initRequestForQuoteItemForPart(String rfqNumber, String itemNumber, PartPK pk, BigDecimal quantity, String uom) throws Exception;

  public RequestForQuoteItemVO initRequestForQuoteItemForTool(String rfqNumber, String itemNumber, PartPK pk, BigDecimal quantity, String uom) throws Exception;

  public RequestForQuoteVO getRequestForQuoteByRfqNumber(String rfqNumber) throws Exception;

  /**
   * RFQ header lists return RequestForQuoteListResult rows filtered by vendorId, type and status
   * together, or by an RFQ number or vendor id pattern alone, each with a count taking its filters
   * minus paging.
   */
  public Collection<RequestForQuoteListResult> findRequestForQuoteListResults(String vendorId, String type, String status, int start, int count) throws Exception;

  public int getRequestForQuoteListResultsCount(String vendorId, String type, String status) throws Exception;

  public Collection<RequestForQuoteListResult> findRequestForQuoteListResultsByRfqNumber(String rfqNumberLike, int start, int count) throws Exception;

  public int getRequestForQuoteListResultsCountByRfqNumber(String rfqNumberLike) throws Exception;

  public Collection<RequestForQuoteListResult> findRequestForQuoteListResultsByVendorId(String vendorIdLike, int start, int count) throws Exception;

  public int getRequestForQuoteListResultsCountByVendorId(String vendorIdLike) throws Exception;

  /**
   * Takes rtvNumber, vendorIdLike, partNumberLike and an isItemStatus flag, the same shape as the
   * RFQ item query, and its count repeats those four.
   */
  public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResults(String rtvNumber, String vendorIdLike, String partNumberLike, boolean isItemStatus, int start, int count) throws Exception;

  public int getReturnToVendorItemListResultsCount(String rtvNumber, String vendorIdLike, String partNumberLike, boolean isItemStatus) throws Exception;

  /**
   * Two overloads: this one takes seventeen filters before paging, nine Strings, an isItemStatus
   * flag, two Dates and five more Strings, and the next adds rtvApprovalStatusLike as an
   * eighteenth. Because the arities differ, Java resolves them by argument count; each has a count
   * overload with the same filters.
   */
  public Collection<ReturnToVendorByDateListResult> findReturnToVendorItemsListResults(String rtvNo, String vendCode, String partNumberLike, String poNoLike, String buyerCodeLike, String projectLike, String shipViaLike, String statusLike, String rfNoLike, boolean isItemStatus, Date dueStartDate, Date dueEndDate, String currencyLike, String locationLike, String requesterLike, String rtvReasonLike, String rtvTypeLike, int start, int count) throws Exception;

  public int getReturnToVendorItemsListResultsCount(String rtvNo, String vendCode, String partNumberLike, String poNoLike, String buyerCodeLike, String projectLike, String shipViaLike, String statusLike, String rfNoLike, boolean isItemStatus, Date dueStartDate, Date dueEndDate, String currencyLike, String locationLike, String requesterLike, String rtvReasonLike, String rtvTypeLike) throws Exception;

  public Collection<ReturnToVendorByDateListResult> findReturnToVendorItemsListResults(String rtvNo, String vendCode, String partNumberLike, String poNoLike, String buyerCodeLike, String projectLike, String shipViaLike, String statusLike, String rfNoLike, boolean isItemStatus, Date dueStartDate, Date dueEndDate, String currencyLike, String locationLike, String requesterLike, String rtvReasonLike, String rtvTypeLike, String rtvApprovalStatusLike, int start, int count) throws Exception;

  public int getReturnToVendorItemsListResultsCount(String rtvNo, String vendCode, String partNumberLike, String poNoLike, String buyerCodeLike, String projectLike, String shipViaLike, String statusLike, String rfNoLike, boolean isItemStatus, Date dueStartDate, Date dueEndDate, String currencyLike, String locationLike, String requesterLike, String rtvReasonLike, String rtvTypeLike, String rtvApprovalStatusLike) throws Exception;

  public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResults(String rtvNumber, String itemStatus, String status, int start, int count) throws Exception;

  public int getReturnToVendorItemListResultsCount(String itemStatus, String status, String vendorIdLike) throws Exception;

  public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResultsByPartNumberLike(String partNumberLike, String vendorIdLike, int start, int count) throws Exception;

  public int getReturnToVendorItemListResultsCountByPartNumberLike(String partNumberLike, String vendorIdLike) throws Exception;

  public Collection<ReturnToVendorItemListResult> findOpenReturnToVendorItemListResults(int start, int count) throws Exception;

  public int getOpenReturnToVendorItemListResultsCount() throws Exception;

  public Collection<ReturnToVendorItemListResult> findDueReturnToVendorItemListResults(int start, int count) throws Exception;

  public int getDueReturnToVendorItemListResultsCount() throws Exception;

  /**
   * RFQ checklists, and the RTV checklists further down, follow the same four-method layout as the
   * PO checklist group: an unfiltered paged list, a checkListType-filtered one and a count for
   * each.
   */
  public Collection<RequestForQuoteCheckListResult> findAllRfqCheckListResults(int start, int count) throws Exception;

  public int getAllRfqCheckListResultsCount() throws Exception;

  public Collection<RequestForQuoteCheckListResult> findRfqCheckListResults(String checkListType, int start, int count) throws Exception;

  public int getRfqCheckListResultsCount(String checkListType) throws Exception;

  /**
   * RTV header lists filter by rtvNumber, vendorIdLike and statusLike together, or by RTV number
   * or vendor id alone, each paired with a count.
   */
  public Collection<ReturnToVendorListResult> findReturnToVendorListResults(String rtvNumber, String vendorIdLike, String statusLike, int start, int count) throws Exception;

  public int getReturnToVendorListResultsCount(String rtvNumber, String vendorIdLike, String statusLike) throws Exception;

  public Collection<ReturnToVendorListResult> findReturnToVendorListResultsByRtvNumber(String rtvNumber, int start, int count) throws Exception;

  public int getReturnToVendorListResultsCountByRtvNumber(String rtvNumber) throws Exception;

  public Collection<ReturnToVendorListResult> findReturnToVendorListResultsByVendorId(String vendorId, int start, int count) throws Exception;

  public int getReturnToVendorListResultsCountByVendorId(String vendorId) throws Exception;

  public Collection<ReturnToVendorListResult> findOpenReturnToVendorListResultsByRtvNumber(String exeUser, int start, int count) throws Exception;

  public int getOpenReturnToVendorListResultsCountByRtvNumber(String exeUser) throws Exception;

  public Collection<ReturnToVendorCheckListResult> findAllRtvCheckListResults(int start, int count) throws Exception;

  public int getAllRtvCheckListResultsCount() throws Exception;

  public Collection<ReturnToVendorCheckListResult> findRtvCheckListResults(String checkListType, int start, int count) throws Exception;

  public int getRtvCheckListResultsCount(String checkListType) throws Exception;

  /**
   * A new RTV comes from an AddRTVAgent and yields a String, and both approve forms below also
   * return a String, unlike the PO and RFQ approve methods, which return value objects.
   */
  public String addReturnToVendor(AddRTVAgent agent) throws Exception;

  public String updateReturnToVendor(ReturnToVendorVO vo) throws Exception;

  public String approveReturnToVendor(ReturnToVendorVO vo) throws Exception;

  public String approveReturnToVendor(String rtvNumber) throws Exception;

  public void deleteReturnToVendor(ReturnToVendorVO vo) throws Exception;

  public boolean isReturnToVendorExistent(String rtvNumber) throws Exception;

  public String getReturnToVendorStatus(String rtvNumber) throws Exception;

  public ReturnToVendorVO getReturnToVendorByRtvNumber(String rtvNumber) throws Exception;

  /**
   * Part and tool forms share arguments and return ReturnToVendorItemVO; unlike the RFQ inits they
   * take no unit of measure.
   */
  public ReturnToVendorItemVO initReturnToVendorItemForPart(String rtvNumber, String itemNumber, PartPK pk, BigDecimal quantity) throws Exception;

  public ReturnToVendorItemVO initReturnToVendorItemForTool(String rtvNumber, String itemNumber, PartPK pk, BigDecimal quantity) throws Exception;

  // Begin PO Misc. Document methods
  public Collection<PurchaseOrderDocumentVO> uploadOrUpdatePODoc(MiscDocAgent agent) throws Exception;

  /**
   * Upload, download and delete all take the same MiscDocAgent; upload and delete return a
   * Collection of PurchaseOrderDocumentVO while download returns a BB2File, and one document can
   * also be read by its Long id.
   */
  public BB2File downloadPODoc(MiscDocAgent agent) throws Exception;

  public Collection<PurchaseOrderDocumentVO> deletePODoc(MiscDocAgent agent) throws Exception;

  public PurchaseOrderDocumentVO getPurchaseOrderDocumentByID(Long docId) throws Exception;
  // End PO Misc. Document methods

  // Begin MRP Report
  public BB2PartMrpResult getMrpResult(BB2Part part) throws Exception;

  /**
   * Returns a Collection<PartPK>, but findPartInMrpListResult takes a List<PartPK>, so passing one
   * to the other needs a list copy such as new ArrayList<>(keys) or a checked cast.
   */
  public Collection<PartPK> getPartPKList(MrpReportAgent agent) throws Exception;

  public Collection<PartInMrpListResult> findPartInMrpListResult(List<PartPK> els) throws Exception;

  /**
   * Overloaded: one form takes a part key and a showDetailedDemand flag, the other a part key and
   * a MrpReportAgent, which getPartPKList and getMrpItemOrderDemandRecordsResult also take, so one
   * agent instance can be passed to all three.
   */
  public MrpItemResult getMrpItemResult(PartPK key, boolean showDetailedDemand) throws Exception;

  public MrpItemResult getMrpItemResult(PartPK partPK, MrpReportAgent agent) throws Exception;

  public MrpItemOrderDemandRecordsResult getMrpItemOrderDemandRecordsResult(PartPK partPK, MrpReportAgent agent) throws Exception;
  // End MRP Report

  // Begin Auditing
  public AuditLogVO getAuditLog() throws Exception;
  // End Auditing

  public PurchaseWorkSheetVO addPurchaseWorkSheet() throws Exception;

  /**
   * Three overloads create a work sheet: with no arguments, from a value object, or from a raw
   * ArrayList of items. The raw type carries no element type, so the compiler does not check what
   * the list holds and the implementation's expectations govern it.
   */
  public PurchaseWorkSheetVO addPurchaseWorkSheet(PurchaseWorkSheetVO vo) throws Exception;

  public PurchaseWorkSheetVO addPurchaseWorkSheet(ArrayList items) throws Exception;

  public PurchaseWorkSheetVO updatePurchaseWorkSheet(PurchaseWorkSheetVO vo) throws Exception;

  public void deletePurchaseWorkSheet(PurchaseWorkSheetVO vo) throws Exception;

  public boolean isPurchaseWorkSheetExistent(PurchaseWorkSheetPK purchaseWorkSheetKey) throws Exception;

  public PurchaseWorkSheetVO getPurchaseWorkSheetByPk(PurchaseWorkSheetPK purchaseWorkSheetKey) throws Exception;

  /**
   * Two conversions read a work sheet value object: makePurchaseOrders returns
   * PurchaseOrderListResult rows and makeRequestForQuotes returns RequestForQuoteListResult rows,
   * so one sheet can feed either kind of document.
   */
  public Collection<PurchaseOrderListResult> makePurchaseOrders(PurchaseWorkSheetVO vo) throws Exception;

  public Collection<RequestForQuoteListResult> makeRequestForQuotes(PurchaseWorkSheetVO vo) throws Exception;

  public Collection<PurchaseWorkSheetVO> findAllPurchaseWorkSheet(int start, int count) throws Exception;

  public int getAllPurchaseWorkSheetCount() throws Exception;

  /**
   * This find and its count take no user argument, so whose sheets they cover is settled outside
   * the parameter list; the employee-id and email forms name the person explicitly.
   */
  public Collection<PurchaseWorkSheetVO> findMyPurchaseWorkSheet(int start, int count) throws Exception;

  public int getMyPurchaseWorkSheetByCount() throws Exception;

  /**
   * The find takes an isAnd flag that getPurchaseWorkSheetByCountByEmployeeId does not, so the
   * count has one form for both flag values.
   */
  public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeId(String employeeId, boolean isAnd, int start, int count) throws Exception;

  public int getPurchaseWorkSheetByCountByEmployeeId(String employeeId) throws Exception;

  public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeEmailLike(String email, int start, int count) throws Exception;

  public int getPurchaseWorkSheetCountByEmployeeEmailLike(String email) throws Exception;

  /**
   * Item add returns the VO while update and delete return nothing; items are listed for a sheet
   * key as PurchaseWorkSheetItemWithRelatedInfoResult rows, the same type
   * initPurchaseWorkSheetItemForPart returns.
   */
  public PurchaseWorkSheetItemVO addPurchaseWorkSheetItem(PurchaseWorkSheetItemVO vo) throws Exception;

  public void updatePurchaseWorkSheetItem(PurchaseWorkSheetItemVO vo) throws Exception;

  public void deletePurchaseWorkSheetItem(PurchaseWorkSheetItemVO vo) throws Exception;

  public Collection<PurchaseWorkSheetItemWithRelatedInfoResult> findPurchaseWorkSheetItemsByWorkSheetPk(PurchaseWorkSheetPK pk) throws Exception;

  public PurchaseWorkSheetItemWithRelatedInfoResult initPurchaseWorkSheetItemForPart(PurchaseWorkSheetPK workSheetKey, String itemNumber, PartPK pk, BigDecimal quantity) throws Exception;

  /**
   * Audit results come from an argument-free call or from auditing a raw ArrayList, both as
   * AuditOnDemandResult collections; as with the work-sheet overload, the list element type is
   * unchecked at compile time.
   */
  public Collection<AuditOnDemandResult> getAuditResults() throws Exception;

  public Collection<AuditOnDemandResult> auditing(ArrayList items) throws Exception;

  /**
   * Boilerplate records are added and updated by value object, deleted, fetched and checked by a
   * String key, and listed all or by bpID with paging and counts.
   */
  public PurchaseOrderBoilerplateVO addPurchaseOrderBP(PurchaseOrderBoilerplateVO vo) throws Exception;

  public void deletePurchaseOrderBP(String key) throws Exception;

  public PurchaseOrderBoilerplateVO updatePurchaseOrderBP(PurchaseOrderBoilerplateVO vo) throws Exception;

  public int getAllPurchaseOrderBPCount() throws Exception;

  public Collection<PurchaseOrderBoilerplateVO> findAllPurchaseOrderBP(int start, int count) throws Exception;

  public int getPurchaseOrderBPCountBybpID(String bpID) throws Exception;

  public Collection<PurchaseOrderBoilerplateVO> findPurchaseOrderBPBybpID(String bpId, int start, int count) throws Exception;

  public PurchaseOrderBoilerplateVO getPurchaseOrderBPByPk(String key) throws Exception;

  public boolean isPurchaseOrderBoilerplateExist(String key) throws Exception;

  /**
   * Entries are created from an item key, rType, rNumber and BigDecimal amount, returning a
   * RefdocVO; update takes that VO and delete a BB2RefdocPK.
   */
  public RefdocVO addRefdocTwo(PurchaseOrderItemPK purchaseOrderItemKey, String rType, String rNumber, BigDecimal amount) throws Exception;

  public RefdocVO updateRefdocTwo(RefdocVO vo) throws Exception;

  public void deleteRefdocTwo(BB2RefdocPK pk) throws Exception;

  /**
   * Print-list calls take no user argument, so the list they act on is chosen outside the
   * parameters; add and the membership check take a PO number, delete takes a raw ArrayList,
   * clearing takes a company number and reports a boolean, and the list itself comes back unpaged.
   */
  public boolean isPurchaseOrderInMyPrintList(String poNumber) throws Exception;

  public void deleteMyPrintList(ArrayList items) throws Exception;

  public MyPrintListVO addMyPrintList(String poNumber) throws Exception;

  public boolean clearMyPurchaseOrderPrintList(String companyNumber) throws Exception;

  public Collection<PurchaseOrderListResult> findMyPoPrintList() throws Exception;

  /**
   * Unpaged lookup keyed by a partNumberLike String.
   */
  public Collection<PartTraceableInfoResult> findAllPartTraceableByPN(String partNumberLike) throws Exception;

  /**
   * PO and RFQ forms return PartDwfAgent collections keyed by the document number string.
   */
  public Collection<PartDwfAgent> getPurchaseOrderItemDwf(String poNumber) throws Exception;

  public Collection<PartDwfAgent> getRfqOrderItemDwf(String rfqNumber) throws Exception;

  /**
   * The same isPart flag is taken by this find and its int-returning companion
   * getBB2PartOnDemandListResultForPart, whose name lacks Count.
   */
  public Collection<BB2PartOnDemandListResult> findBB2PartOnDemandListResultForPart(boolean isPart, int start, int count) throws Exception;

  public int getBB2PartOnDemandListResultForPart(boolean isPart) throws Exception;

  /**
   * RFQ message calls mirror the PO message group below: add and get by key, existence, status and
   * lookup by RFQ number, validation with an sCode, a full unpaged list with a count, and a paged
   * search by statuses plus an ssId.
   */
  public RfqMessageVO addRfqMessage(String key) throws Exception;

  public boolean isRfqMessageExistent(String rfqNumber) throws Exception;

  public boolean validateRfqMessage(String rfqNumber, String sCode) throws Exception;

  public RfqMessageVO getRfqMessage(String key) throws Exception;

  public RfqMessageVO getRfqMessageByRfqNumber(String rfqNumber) throws Exception;

  public RfqMessageVO updateRfqMessage(RfqMessageVO vo) throws Exception;

  public String getRfqMessageStatus(String rfqNumber) throws Exception;

  public Collection<RfqMessageListResult> findAllRfqMessages() throws Exception;

  public int getAllRfqMessageCount() throws Exception;

  /**
   * The status filter is a String array, so several statuses can be passed in one call; the count
   * takes the same array and ssId without paging.
   */
  public Collection<RfqMessageListResult> findRfqMessagesByStatusAndID(String[] lStatus, String ssId, int start, int count) throws Exception;

  public int getRfqMessageCountByStatusAndID(String[] lStatus, String ssId) throws Exception;

  /**
   * Accept, refuse and save each take the RFQ number, notes and a raw Hashtable of parameters and
   * return the RfqMessageVO; accept adds an isNewRFQ flag and refuse adds isCancelPO and
   * isDeletePO flags, and nothing checks the Hashtable's keys or values at compile time.
   */
  public RfqMessageVO acceptRfqMessage(String rfqNumber, String notes, Hashtable params, boolean isNewRFQ) throws Exception;

  public RfqMessageVO refuseRfqMessage(String rfqNumber, String notes, Hashtable params, boolean isCancelPO, boolean isDeletePO) throws Exception;

  public RfqMessageVO saveRfqMessage(String rfqNumber, String notes, Hashtable params) throws Exception;

  public PoMessageVO addPoMessage(String key) throws Exception;

  public boolean isPoMessageExistent(String poNumber) throws Exception;

  public boolean validatePoMessage(String poNumber, String sCode) throws Exception;

  public PoMessageVO getPoMessage(String key) throws Exception;

  public PoMessageVO getPoMessageByPoNumber(String poNumber) throws Exception;

  /**
   * The vendor-side update takes a whole PoMessageVO, while approvePoMessageByVendor takes a PO
   * number and sCode and returns nothing, so a caller learns its outcome from whether an exception
   * is thrown or from a later status read.
   */
  public PoMessageVO updatePoMessageByVendor(PoMessageVO pomessage) throws Exception;

  public void approvePoMessageByVendor(String poNumber, String sCode) throws Exception;

  public String getPoMessageStatus(String poNumber) throws Exception;

  public Collection<PoMessageListResult> findAllPoMessages() throws Exception;

  public int getAllPoMessageCount() throws Exception;

  public Collection<PoMessageListResult> findPoMessagesByStatusAndID(String[] lStatus, String ssId, int start, int count) throws Exception;

  public int getPoMessageCountByStatusAndID(String[] lStatus, String ssId) throws Exception;

  /**
   * Accept and save take the PO number, notes and a raw Hashtable; refuse adds a send flag, where
   * the RFQ refuse instead takes cancel and delete flags.
   */
  public PoMessageVO acceptPoMessage(String poNumber, String notes, Hashtable params) throws Exception;

  public PoMessageVO refusePoMessage(String poNumber, String notes, Hashtable params, boolean send) throws Exception;

  public PoMessageVO savePoMessage(String poNumber, String notes, Hashtable params) throws Exception;

  /**
   * Returns a PO2SOExchange from a PO number alone.
   */
  public PO2SOExchange createPO2SOExchange(String poNumber) throws Exception;

  /**
   * Two addPfReceiver overloads take a String key or a ProformaReceiverPackingBoxAgent and both
   * return a String; initProformaReceiverPackingBoxs returns that agent type from a
   * ProformaInvoiceVO and a type String, so its result can be passed straight to the agent
   * overload.
   */
  public String addPfReceiver(String key) throws Exception;

  public String addPfReceiver(ProformaReceiverPackingBoxAgent agent) throws Exception;

  public ProformaReceiverPackingBoxAgent initProformaReceiverPackingBoxs(ProformaInvoiceVO vo, String type) throws Exception;

  public boolean isPfReceiverExistent(String key) throws Exception;

  public PfReceiverVO getPfReceiver(String key) throws Exception;

  public void updatePfReceiver(PfReceiverVO vo) throws Exception;

  public void deletePfReceiver(String key) throws Exception;

  /**
   * Takes the receiver key plus a FinishProformaReceiverAgent and returns a String, whereas update
   * and delete of a receiver return nothing.
   */
  public String finishProformaReceiver(String key, FinishProformaReceiverAgent agent) throws Exception;

  /**
   * Receiver lists come all, by a pfLike number pattern, by vendor and open by vendor, each paired
   * with a count, and the finds return PrReceiverListResult rows.
   */
  public int getAllPfReceiversCount() throws Exception;

  public Collection<PrReceiverListResult> findAllPfReceivers(int start, int count) throws Exception;

  public int getPfReceiversCountByPfNumber(String pfLike) throws Exception;

  public Collection<PrReceiverListResult> findPfReceiversByPfNumber(String pfLike, int start, int count) throws Exception;

  public int getPfReceiversCountByVendorId(String endCode) throws Exception;

  public Collection<PrReceiverListResult> findPfReceiversByVendorId(String vendLike, int start, int count) throws Exception;

  public int getPfReceiversOpenCountByVendorId(String vendLike) throws Exception;

  public Collection<PrReceiverListResult> findPfReceiversOpenByVendorId(String vendCode, int start, int count) throws Exception;

  public PrPackingBoxVO getPrPackingBox(PrPackingBoxPK pk) throws Exception;
  
  /**
   * The target class and method are named by Strings and the arguments passed as Object and Class
   * arrays, so the compiler checks neither the names nor the argument types; any mismatch can only
   * show up at run time, and the Object result must be cast by the caller.
   */
  public Object executeDaoMethod(String daoImplClassName, String methodName, Object[] parameters, Class[] parameterTypes) throws Exception;

  /**
   * Same shape without a class name argument; the Object result again needs a cast.
   */
  public Object execute(String methodName, Object[] parameters, Class[] parameterTypes) throws Exception;

  /**
   * RTV approvals are created from a String key and return a String, updated by RTVApprovalVO with
   * a String result, deleted and read by key, and listed with paging plus an argument-free count.
   */
  public String addRTVApproval(String key) throws Exception;

  public String updateRTVApproval(RTVApprovalVO vo) throws Exception;

  public void deleteRTVApproval(String key) throws Exception;

  public RTVApprovalVO getRTVApproval(String key) throws Exception;

  public Collection<RTVApprovalVO> findAllRTVApprovals(int start, int count) throws Exception;

  public int getAllRTVApprovalsCount() throws Exception;
  /**
   * Contract price headers are keyed by a String id; add and update return a String rather than
   * the VO, and delete takes the whole VO.
   */
  public String addVendorContractPrice(VendorContractPriceVO vo) throws Exception;
  public String updateVendorContractPrice(VendorContractPriceVO vo) throws Exception;
  public void deleteVendorContractPrice(VendorContractPriceVO vo) throws Exception;
  public VendorContractPriceVO getVendorContractPriceById(String key) throws Exception;
  public boolean isVendorContractPriceExistent(String key) throws Exception;
  /**
   * Lists all contracts or those matching a contract number, paged with a parameter named
   * pagesize, each with a count.
   */
  public Collection<VendorContractPriceVO> findAllVendorContracts(int start, int pagesize) throws Exception;
  public int getAllVendorContractsCount() throws Exception;
  public Collection<VendorContractPriceVO> findVendorContractsByContractNumber(String contractNumber, int start, int pagesize) throws Exception;
  public int getVendorContractsCountByContractNumber(String contractNumber) throws Exception;

  /**
   * Vendor entries under a contract use VendorContractPriceVendorPK for lookup and existence, and
   * add and update return the VO.
   */
  public VendorContractPriceVendorVO addVendorContractPriceVendor(VendorContractPriceVendorVO vo) throws Exception;

  public VendorContractPriceVendorVO updateVendorContractPriceVendor(VendorContractPriceVendorVO vo) throws Exception;

  public void deleteVendorContractPriceVendor(VendorContractPriceVendorVO vo) throws Exception;

  public VendorContractPriceVendorVO getVendorContractPriceVendor(VendorContractPriceVendorPK pk) throws Exception;

  public boolean isVendorContractPriceVendorExistent(VendorContractPriceVendorPK pk) throws Exception;

  public Collection<VendorContractPriceVendorVO> findContractVendorsByContractNumber(String vendorId, int start, int count) throws Exception;

  public int getContractVendorsCountByContractNumber(String vendorId) throws Exception;

  /**
   * Items can be added one at a time or as a raw ArrayList that returns a Collection of
   * VendorContractPriceItemVO; lookup and existence use VendorContractPriceItemPK.
   */
  public VendorContractPriceItemVO addVendorContractPriceItem(VendorContractPriceItemVO vo) throws Exception;

  public Collection<VendorContractPriceItemVO> addVendorContractPriceItems(ArrayList items) throws Exception;

  public VendorContractPriceItemVO updateVendorContractPriceItem(VendorContractPriceItemVO vo) throws Exception;

  public void deleteVendorContractPriceItem(VendorContractPriceItemVO vo) throws Exception;

  public VendorContractPriceItemVO getVendorContractPriceItem(VendorContractPriceItemPK pk) throws Exception;

  public boolean isVendorContractPriceItemExistent(VendorContractPriceItemPK pk) throws Exception;

  public Collection<VendorContractPriceItemVO> findVendorContractItemsByContractNumber(String contractNumber, int start, int pagesize) throws Exception;

  public int getVendorContractItemsCountByContractNumber(String contractNumber) throws Exception;

  /**
   * Though grouped with contract queries, this returns VendorContractPriceVendorVO rows, the
   * per-vendor type, rather than VendorContractPriceVO headers.
   */
  public Collection<VendorContractPriceVendorVO> findVendorContractsByAddressId(String key, int start, int pagesize) throws Exception;

  public int getVendorContractsByAddressIdCount(String addressId) throws Exception;
  /**
   * Existence check keyed by an OrderPK rather than a purchase-order item key.
   */
  public boolean checkOrderItemExist(OrderPK pk) throws Exception;

  /**
   * The on-time queries share addressId, a Date range and buyerCodeLike, then maxRows and tport;
   * the list adds start and pagesize between buyerCodeLike and those two ints, so four int
   * arguments sit side by side and a misordered call still compiles.
   */
  public Collection<OntimeDeliveryRateListResult> findVendorOnTimeDeliveryRateByVendorId(String addressId, Date from, Date to, String buyerCodeLike, int start, int pagesize, int maxRows, int tport) throws Exception;

  public int getVendorOnTimeDeliveryRateCountByVendorId(String addressId, Date from, Date to, String buyerCodeLike, int maxRows, int tport) throws Exception;

  /**
   * Returns a single OntimeDeliveryRateResult for the same filters, while
   * getLast12MonthOntimeDeliveryRate takes only addressId and buyerCodeLike and returns results in
   * a Map keyed by Date.
   */
  public OntimeDeliveryRateResult getVendorOnTimeDeliveryRate(String addressId, Date from, Date to, String buyerCodeLike, int maxRows, int tport) throws Exception;

  public Map<Date, OntimeDeliveryRateResult> getLast12MonthOntimeDeliveryRate(String addressId, String buyerCodeLike) throws Exception;

  /**
   * Vendor item lists come with and without a type String after buyerCodeLike; the ByDate forms
   * add it, and the order-level form returns VendorTotalAmountInPO rows.
   */
  public Collection<PurchaseOrderItemListResult> findVendorPurchaseOrderItems(String addressId, Date from, Date to, String buyerCodeLike, int start, int pagesize) throws Exception;

  public int getVendorPurchaseOrderItemCount(String addressId, Date from, Date to, String buyerCodeLike) throws Exception;

  public Collection<PurchaseOrderItemListResult> findVendorPurchaseOrderItemsByDate(String addressId, Date from, Date to, String buyerCodeLike, String type, int start, int pagesize) throws Exception;

  public int getVendorPurchaseOrderItemCountByDate(String addressId, Date from, Date to, String buyerCodeLike, String type) throws Exception;

  public IncomeByMonthChartResult getNext12MonthPoShipAmount() throws Exception;

  /**
   * Comes before its find and takes the same five filters in the same order, without paging.
   */
  public int getVendorPurchaseOrderByDateCount(String addressId, Date from, Date to, String buyerCodeLike, String type) throws Exception;

  public Collection<VendorTotalAmountInPO> findVendorPurchaseOrderByDate(String addressId, Date from, Date to, String buyerCodeLike, String type, int start, int pagesize) throws Exception;

  /**
   * Paged list with an argument-free count.
   */
  public Collection<PurchaseOrderItemListResult> findCancelledPurchaseOrderItems(int start, int pagesize) throws Exception;

  public int getCancelledPurchaseOrderItemsCount() throws Exception;

  /**
   * Unpaged, taking a Date range followed by vendorCode and buyerCode.
   */
  public Collection<PurchaseOrderContractResult> findPurchaseContract(Date startDate, Date endDate, String vendorCode, String buyerCode) throws Exception;
  /**
   * The project filter appears twice, as project and projectLike, alongside buyerCode, a Date
   * range and status; the find repeats all six in the same order before its paging ints.
   */
  public int getPurchaseOrderItemCountByProject(String project, String buyerCode, String projectLike, Date startDate, Date endDate, String status) throws Exception;

  public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByProject(String project, String buyerCode, String projectLike, Date startDate, Date endDate, String status, int start, int pagesize) throws Exception;
}
