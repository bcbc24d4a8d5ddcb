/*
 * Declares the contract for the warehouse service: shippers, receivers, issuing to work orders,
 * proforma invoices and packing boxes, on-loan records, on-hand stock, adjustments, physical and
 * cycle counts, inventory reports, part classes, label templates and warehouses. It holds no state
 * and no code of its own. Calls pass value objects, key objects, agent objects or plain filter
 * strings in, and get back value objects, keys, generated number strings, result rows or counts.
 * Most list queries pair a find method ending in firstResult and maxResults with a count method
 * taking the same filters, and every method declares throws Exception.
 */
package com.obriren.bb2.common.box;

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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Has only abstract methods, with no constants and no default bodies, so any implementation must
 * supply every operation listed here. Because each method declares the broad checked Exception, a
 * signature never tells a caller which failures to expect. Each call site must catch or rethrow
 * Exception.
 */
public interface WarehouseBox {
    /**
     * Takes and returns a ShipperVO. The signature lets the implementation return a different
     * instance from the one passed in, so callers should keep the returned object rather than
     * assume their argument was filled in.
     */
    ShipperVO addShipper(ShipperVO shippervo) throws Exception;
    /**
     * makeSaleOrderShipper, makeOnLoanShipper and makeRtvShipper all take the same ShipperAgent
     * type and return a String. The kind of shipper produced therefore comes from which method is
     * called, not from the agent's type. addShipper instead returns a whole ShipperVO.
     */
    String makeSaleOrderShipper(ShipperAgent shipperAgent) throws Exception;
    String makeOnLoanShipper(ShipperAgent shipperAgent) throws Exception;
    String makeRtvShipper(ShipperAgent shipperAgent) throws Exception;
    /**
     * Returns a String, while the general updateShipper returns a ShipperVO. A caller that needs
     * the refreshed rtv shipper has to read it again, for example through getRtvShipperById.
     */
    String updateRtvShipper(RtvShipperVO rtvShipper) throws Exception;
    /**
     * Returns nothing, so a caller learns of a failed update only through the thrown Exception.
     * The same holds for deleteShipper below.
     */
    void setRtvShipperVendorPicked(RtvShipperVO rtvShipper) throws Exception;
    void deleteShipper(ShipperVO shipperVO) throws Exception;
    ShipperVO updateShipper(ShipperVO shipperVO) throws Exception;
    /**
     * Looks a shipper up by its id string. isShipperExist takes a shipper number instead, so the
     * two are keyed on different parameters and are not interchangeable.
     */
    ShipperVO getShipperById(String shipperid) throws Exception;
    boolean isShipperExist(String shipnumber) throws Exception;
    /**
     * This find and getVendorNotPickRtvShippersCount take no filter at all besides paging. The
     * count takes no arguments, so it describes the whole set the pages are cut from.
     */
    Collection<RtvShipperListResult> findVendorNotPickRtvShippers(int firstResult, int maxResults) throws Exception;
    int getVendorNotPickRtvShippersCount() throws Exception;
    /**
     * Returns ShipperInfoVO rows. The findShipperListResults methods further down return
     * ShipperListResult rows for similar keys, so switching between the two families changes the
     * row type callers receive.
     */
    Collection<ShipperInfoVO> findShippersBySo(String salesordernumber, int firstResult, int maxResults) throws Exception;
    int getShippersCountBySo(String salesordernumber) throws Exception;
    /**
     * The count comes before its find here. It takes no arguments, matching findAllShippers, which
     * filters on nothing but paging.
     */
    int getAllShippersCount() throws Exception;
    Collection<ShipperInfoVO> findAllShippers(int firstResult, int maxResults) throws Exception;
    Collection<ShipperInfoVO> findShippersByShipperNumber(String shipperNumber, int firstResult, int maxResults) throws Exception;
    int getShippersCountByShipperNumber(String shipperNumber) throws Exception;
    /**
     * Takes no argument naming whose list to read. Any per-user selection therefore comes from
     * state outside the arguments, and the same applies to the add, check and delete calls for
     * this print list.
     */
    Collection<ShipperListResult> getMyShipperPrintList() throws Exception;
    /**
     * The signature of addShipperToMyPrintList does not say whether a duplicate entry is refused.
     * This boolean check lets a caller test membership before adding.
     */
    boolean isShipperInMyPrintList(String shipperNumber) throws Exception;
    /**
     * Returns the MyPrintListVO created for the shipper number, so the caller gets the stored
     * entry back rather than a flag.
     */
    MyPrintListVO addShipperToMyPrintList(String shipperNumber) throws Exception;
    /**
     * Takes a raw List, so the signature fixes no element type. Callers must pass whatever element
     * type the implementation expects, and a wrong type fails only at run time.
     * deleteMyReceiverPrintList has the same shape.
     */
    void deleteMyShipperPrintList(List printList) throws Exception;

    /**
     * The four find/count pairs from here filter ShipperListResult rows on one key each: shipper
     * number, sales order number, salesman or customer id. Each count takes just the key the
     * matching find takes.
     */
    Collection<ShipperListResult> findShipperListResultsByShipperNumber(String shipnumber, int firstResult, int maxResults) throws Exception;
    int getShipperListResultsCountByShipperNumber(String shipnumber) throws Exception;
    Collection<ShipperListResult> findShipperListResultsBySalesOrderNumber(String salesordernumber, int firstResult, int maxResults) throws Exception;
    int getShipperListResultsCountBySalesOrderNumber(String salesordernumber) throws Exception;
    Collection<ShipperListResult> findShipperListResultsBySalesman(String salesMan, int firstResult, int maxResults) throws Exception;
    int getShipperListResultsCountBySalesman(String salesMan) throws Exception;
    Collection<ShipperListResult> findShipperListResultsByCustomerId(String customerid, int firstResult, int maxResults) throws Exception;
    int getShipperListResultsCountByCustomerId(String customerid) throws Exception;

    /**
     * The item-level pairs from here mirror the shipper-level ones but return
     * ShipperItemListResult rows. The part number filter takes a separate revision string.
     */
    Collection<ShipperItemListResult> findShipperItemListResultsByShipperNumber(String shipNumber, int firstResult, int maxResults) throws Exception;
    int getShipperItemListResultsCountByShipperNumber(String shipNumber) throws Exception;
    Collection<ShipperItemListResult> findShipperItemListResultsBySalesOrderNumber(String soNumber, int firstResult, int maxResults) throws Exception;
    int getShipperItemListResultsCountBySalesOrderNumber(String soNumber) throws Exception;
    Collection<ShipperItemListResult> findShipperItemListResultsByPartNumber(String partNumber, String revision, int firstResult, int maxResults) throws Exception;
    int getShipperItemListResultsCountByPartNumber(String partNumber, String revision) throws Exception;
    Collection<ShipperItemListResult> findShipperItemListResultsByCustomerId(String customerid, int firstResult, int maxResults) throws Exception;
    int getShipperItemListResultsCountByCustomerId(String customerid) throws Exception;
    /**
     * This is the combined item search. It takes a date range, eleven single-value filters and an
     * itemTypes array, then paging. The count below takes the identical filters in the identical
     * order, so one set of filter values can drive both.
     */
    Collection<ShipperItemListResult> findShipperItemListResults(Date startDate, Date endDate, String shipperNumber, String soNumber, String partNumber, String revision, String customerid, String salesman,String location,String warehouse,String employeeId,String[] itemTypes, int firstResult, int maxResults) throws Exception;
    int getShipperItemListResultsCount(Date startDate, Date endDate, String shipperNumber, String soNumber, String partNumber, String revision, String customerid, String salesman,String location,String warehouse,String employeeId,String[] itemTypes) throws Exception;
    /**
     * Returns rows grouped as TotalByDateResult and is not paged. Its parameters differ from
     * findShipperItemListResults: project sits between soNumber and partNumber, and employeeId is
     * absent. Arguments cannot be copied across by position.
     */
    Collection<TotalByDateResult> findShipperItemListResultsTotal(Date startDate, Date endDate, String shipperNumber, String soNumber, String project, String partNumber, String revision, String customerid, String salesman, String location, String warehouse,String[] itemTypes) throws Exception;

    /**
     * Searches items by serial number together with part, revision, order, customer, status and
     * item-type filters. The count takes the same eight filters without paging.
     */
    Collection<ShipperItemListResult> findShipperItemListResultsBySerialNumber(String serialNumber, String partNumber, String revision, String sonumber, String ponumber, String custid, String status,String[] itemtypes, int firstResult, int maxResults) throws Exception;
    int getShipperItemListResultsCountBySerialNumber(String serialNumber, String partNumber, String revision, String sonumber, String ponumber, String custid, String status,String[] itemtypes) throws Exception;

    /**
     * These lookups each take one document number string. Three return a ReceivingResult and three
     * return a ShippingResult. getShippingItemResult instead takes a SalesOrderItemPK and returns
     * the per-item ShippingItemResult.
     */
    ReceivingResult getPurchaseOrderReceivingResult(String ponumber) throws Exception;
    ReceivingResult getWorkOrderReceivingResult(String wonumber) throws Exception;
    ReceivingResult getRmaReceivingResult(String rmaNumber) throws Exception;
    ShippingResult getSalesOrderShippingResult(String soNumber) throws Exception;
    ShippingItemResult getShippingItemResult(SalesOrderItemPK soi) throws Exception;
    ShippingResult getRtvShippingResult(String soNumber) throws Exception;
    ShippingResult getOnLoanShippingResult(String onloanNumber) throws Exception;

    /**
     * includeAll is the only switch besides the work order item key. The item-level
     * getIssuingItemResultForWorkOrderItem below takes no such flag.
     */
    IssuingResult getWorkOrderItemIssuingResult(WorkOrderItemPK woipk, boolean includeAll) throws Exception;
	Collection<IssuingItemResult> getIssuingItemResultForWorkOrderItem(WorkOrderItemPK woipk) throws Exception;
    /**
     * Java resolves these two overloads on the argument's static type. A variable declared as
     * ArrayList goes to the batch form, which returns an Integer, even when it holds a single
     * agent. An IssueItemAgent goes to the void form.
     */
    void issuePartsToWorkOrderItem(IssueItemAgent issueItemAgent) throws Exception;
	/**
	 * The raw ArrayList fixes no element type, so a wrong element is detected only inside the
	 * implementation at run time. The Integer return is boxed.
	 */
	Integer issuePartsToWorkOrderItem(ArrayList issueItemAgent) throws Exception;
    /**
     * Returns a String for the work order receiver. The purchase order form taking the same
     * ReceiverAgent type returns a Collection of Strings instead.
     */
    String makeWorkOrderReceiver(ReceiverAgent ra) throws Exception;
    ReceiverVO addReceiver(ReceiverVO receivervo) throws Exception;
    boolean isReceiverExist(String receiverNumber)throws Exception;
    /**
     * This find and its count take a raw ArrayList of receiver numbers and no paging ints. The
     * whole matching set comes back in one call.
     */
    Collection<ReceiverInfoVO> findReceiverInfoByReceiverNumber(ArrayList receiverNumber) throws Exception;
    int getReceiverInfoCountByReceiverNumber(ArrayList receiverNumber) throws Exception;
    /**
     * The two makePurchaseOrderReceiver overloads differ in return type as well as in agent type.
     * A ReceiverAgent yields a Collection of Strings and a ReceiverShipAgent yields a single
     * String, so the declared type of the agent decides what the caller gets.
     */
    Collection<String> makePurchaseOrderReceiver(ReceiverAgent ra) throws Exception;
    String makePurchaseOrderReceiver(ReceiverShipAgent ra) throws Exception;
    /**
     * The receiver can be deleted either through its ReceiverVO or through an id String. Passing
     * null as a plain literal would make the call ambiguous between the two overloads, so a null
     * argument needs a cast.
     */
    void deleteReceiver(ReceiverVO rvo) throws Exception;
    void deleteReceiver(String id) throws Exception;
    String updateReceiver(ReceiverVO receivervo) throws Exception;
    int getAllReceiversCount() throws Exception;
    ReceiverVO getReceiverById(String receiverid) throws Exception;
    /**
     * The two pairs here differ only in restricting to open receivers. Both take the same RN
     * string plus paging, and both return ReceiverInfoVO rows.
     */
    Collection<ReceiverInfoVO> findReceiversByRn(String RN, int firstResult, int maxResults) throws Exception;
    int getReceiversCountByRn(String RN) throws Exception;
    /**
     * The doubled semicolon after this declaration is an empty member declaration, which Java
     * accepts.
     */
    Collection<ReceiverInfoVO> findOpenReceiversByRn(String RN, int firstResult, int maxResults) throws Exception;;
    int getOpenReceiversCountByRn(String RN) throws Exception;
    /**
     * The receiver print list returns ReceiverInfoVO rows, where the shipper print list returns
     * ShipperListResult. Its check and add methods name their parameter shipNumber, although they
     * act on receivers.
     */
    Collection<ReceiverInfoVO> getMyReceiverPrintList() throws Exception;
    boolean isReceiverInMyPrintList(String shipNumber) throws Exception;
    MyPrintListVO addReceiverToMyPrintList(String shipNumber) throws Exception;
    void deleteMyReceiverPrintList(List printList) throws Exception;
    /**
     * Twelve single-value filters plus an itemTypes array precede paging. The warehouse,
     * receiverItemStatus, buyer and employeeCode parameters are final, which only stops the
     * implementation from reassigning them. getPOReceiverItemsCount and getTotalPOReceiverResult
     * take the same filters in the same order.
     */
    Collection<POReceiverItemListResult> findPOReceiverItems(String PO, String purchaseOrderReceiverNumber, String vendorid, String partNumber, String revision, String loc, Date startDate, Date endDate, final String warehouse, final String receiverItemStatus, final String buyer, final String employeeCode, String[] itemTypes, int firstResult, int maxResults) throws Exception;
    int getPOReceiverItemsCount(String PO, String purchaseOrderReceiverNumber, String vendorid, String partNumber, String revision, String loc, Date startDate, Date endDate, final String warehouse, final String receiverItemStatus, final String buyer, final String employeeCode, String[] itemTypes) throws Exception;
    /**
     * Unlike the shipper total, this total keeps exactly the count's filter list. Its result is a
     * Collection of TotalByDateResult rather than a single figure.
     */
    Collection<TotalByDateResult> getTotalPOReceiverResult(String PO, String purchaseOrderReceiverNumber, String vendorid, String partNumber, String revision, String loc, Date startDate, Date endDate, final String warehouse, final String receiverItemStatus,final String buyer, final String employeeCode, String[] itemTypes) throws Exception;
    /**
     * Returns one summary object for a vendor, part, revision, date range and location. It has no
     * paging and no count.
     */
    PoReceiverByDateSummaryResult getPoReceiverByDateSummaryResult(final String vendorCode, String partNumber, String revision, Date startDate, Date endDate, String location) throws Exception;
    /**
     * The PartPK pairs return POReceiverItemListResult rows for one part. The first pair is
     * restricted to open receiver items, the second is not.
     */
    Collection<POReceiverItemListResult> findOpenPOReceiverItemsByPartPK(PartPK partPK, int firstResult, int maxResults) throws Exception;
    int getOpenPOReceiverItemsCountByPartPK(PartPK partPK) throws Exception;
    Collection<POReceiverItemListResult> findPOReceiverItemsByPartPK(PartPK partPK, int firstResult, int maxResults) throws Exception;
    int getPOReceiverItemsCountByPartPK(PartPK partPK) throws Exception;
    /**
     * Not paged, so the whole result for the purchase order number is returned in one call.
     */
    Collection<POReceiverItemListResult> findPoReceiverItemsByPoNumber(String purchaseordernumber) throws Exception;
    /**
     * addWOReceiver, deleteWOReceiver and updateWOReceiver all return nothing. A caller that needs
     * the stored state afterwards reads it back, for example through findWOReceiverByPk with its
     * Long id.
     */
    void addWOReceiver(WorkOrderReceiverVO wovo) throws Exception;
    void deleteWOReceiver(WorkOrderReceiverVO wovo) throws Exception;
    void updateWOReceiver(WorkOrderReceiverVO wovo) throws Exception;
    Collection<WorkOrderReceiverVO> findAllWorkOrderReceivers(int firstResult, int maxResults) throws Exception;
    int getAllWorkOrderReceiversCount() throws Exception;
    /**
     * Both the find and the count take the WorkOrderItemPK as a final parameter, which does not
     * affect callers.
     */
    Collection<WorkOrderReceiverVO> findWorkOrderReceiversByWorkOrderItemPk(final WorkOrderItemPK woipk, int firstResult, int maxResults) throws Exception;
    int getWorkOrderReceiversCountByWorkOrderItemPk(final WorkOrderItemPK woipk) throws Exception;
    WorkOrderReceiverVO findWOReceiverByPk(Long id) throws Exception;
    /**
     * The paging parameter is named maxResult here. The count below takes the same nine filters,
     * including the itemTypes array, without paging.
     */
    Collection<WOReceiverDetail> findWOReceiverItems(String WO,  final String receiverNumber, String partNumber, String revision,  Date startDate,  Date endDate, String location, final String warehouse, String[] itemTypes, int firstResult, int maxResult) throws Exception;
    int getWOReceiverItemsCount(String WO,  final String receiverNumber, String partNumber, String revision,  Date startDate,  Date endDate, String location, final String warehouse, String[] itemTypes) throws Exception;
    /** RMA Receiver **/
    Collection<RMAReceiverListResult> makeRmaReceiver(ReceiverAgent ra) throws Exception;
    /**
     * Returns a String, while makeRmaReceiver returns RMAReceiverListResult rows. getRMAReceiver
     * reads the full RMAReceiverVO by receiver number.
     */
    String updateRMAReceiver(RMAReceiverVO rmaReceiver) throws Exception;
    RMAReceiverVO getRMAReceiver(String receiverNumber) throws Exception;
    /**
     * Not paged. It returns every RMAReceiverItemVO for the given RMA number.
     */
    Collection<RMAReceiverItemVO> getRMAReceiverItemsforRMANumber(String rmaNumber) throws Exception;
    Collection<RMAReceiverListResult> findRMAReceiverListResultsByRMAReceiverNumber(String rmaReceiver, int firstResult, int maxResults) throws Exception;
    int getRMAReceiverListResultsCountByRMAReceiverNumber(String rmaReceiver) throws Exception;
    Collection<RMAReceiverListResult> findRMAReceiverListResultsByCustID(String custID, int firstResult, int maxResults) throws Exception;
    int getRMAReceiverListResultsCountByCustID(String custID) throws Exception;
    /**
     * The "without CM" pair takes a customer id, with the same parameter shape as the pair
     * filtered by customer id above.
     */
    Collection<RMAReceiverListResult> findRMAReceiverWithoutCMListResults(String custID, int firstResult, int maxResults) throws Exception;
    int getRMAReceiverWithoutCMListResultsCount(String custID) throws Exception;

    /**
     * The four item pairs filter RMAReceiverItemListResult rows by receiver number, customer id,
     * SO number, or part number with revision. Each count takes the same keys as its find.
     */
    Collection<RMAReceiverItemListResult> findRMAReceiverItemListResultsByRMAReceiverNumber(String rmaReceiver, int firstResult, int maxResults) throws Exception;
    int getRMAReceiverItemListResultsCountByRMAReceiverNumber(String rmaReceiver) throws Exception;
    Collection<RMAReceiverItemListResult> findRMAReceiverItemListResultsByCustID(String custID, int firstResult, int maxResults) throws Exception;
    int getRMAReceiverItemListResultsCountByCustID(String custID) throws Exception;
    Collection<RMAReceiverItemListResult> findRMAReceiverItemListResultsBySONumber(String SONumber, int firstResult, int maxResults) throws Exception;
    int getRMAReceiverItemListResultsCountBySONumber(String SONumber) throws Exception;
    Collection<RMAReceiverItemListResult> findRMAReceiverItemListResultsByPartNumber(String partNumber, String revision, int firstResult, int maxResults) throws Exception;
    int getRMAReceiverItemListResultsCountByPartNumber(String partNumber, String revision) throws Exception;
    /** RMA Receiver End **/

    /** Onloan Receivers  **/
    Collection<OnloanReceiverListResult> makeOnloanReceiver(ReceiverAgent ra) throws Exception;
    /**
     * Returns a String for the on-loan receiver update. getOnloanReceiver reads the full
     * OnloanReceiverVO back by receiver number.
     */
    String updateOnloanReceiver(OnloanReceiverVO onloanreceiver) throws Exception;
    OnloanReceiverVO getOnloanReceiver(String receiverNumber) throws Exception;
    /**
     * Not paged. It returns every OnloanReceiverListResult for the loan number in one call.
     */
    Collection<OnloanReceiverListResult> getOnloanReceiversByLn(String loanNum) throws Exception;
    boolean isOnloanReceiverExist(String receiverNumber)throws Exception;
    Collection<OnloanReceiverListResult> findOnloanReceiverListResultsByOnloanReceiverNumber(String onloanReceiverNumber, int firstResult, int maxResults) throws Exception;
    int getOnloanReceiverListResultsCountByOnloanReceiverNumber(String onloanReceiverNumber) throws Exception;
    Collection<OnloanReceiverListResult> findOnloanReceiverListResultsByCustID(String custID, int firstResult, int maxResults) throws Exception;
    int getOnloanReceiverListResultsCountByCustID(String custID) throws Exception;
    Collection<OnloanReceiverListResult> findOnloanReceiverListResultsByLnShipperNumber(String shipNumber, int firstResult, int maxResults) throws Exception;
    int getOnloanReceiverListResultsCountByLnShipperNumber(String shipNumber) throws Exception;
    /**
     * Both take the customer id as final and return LnShipperListResult rows, the on-loan shipper
     * row type, although they sit among the receiver methods.
     */
    Collection<LnShipperListResult> findOpenOnloanShipperForReceiver(final String custid, int firstResult, int maxResults) throws Exception;
    int getOpenOnloanShipperForReceiverCount(final String custid) throws Exception;
    /**
     * The parameter here is a receiver number, unlike the purchase order, work order and RMA
     * lookups above, which each take the order's own number.
     */
    ReceivingResult getOnloanReceivingResult(String receiverNumber) throws  Exception;
    // Onloan Receiver Items by Row List Filter
    Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByOnloanReceiverNumber(String onloanReceiverNumber, int firstResult, int maxResults) throws Exception;
    /**
     * The item-level on-loan receiver queries filter by receiver number, customer id, part number
     * with revision, shipper number or loan number. Each takes paging.
     */
    int getOnloanReceiverItemListResultsCountByOnloanReceiverNumber(String onloanReceiverNumber) throws Exception;
    Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByCustID(String custID, int firstResult, int maxResults) throws Exception;
    int getOnloanReceiverItemListResultsCountByCustID(String custID) throws Exception;
    Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByPartNumber(String partNumber, String revision, int firstResult, int maxResults) throws Exception;
    int getOnloanReceiverItemListResultsCountByPartNumber(String partNumber, String revision) throws Exception;
    Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByLnShipperNumber(String shipNumber, int firstResult, int maxResults) throws Exception;
    int getOnloanReceiverItemListResultsCountByLnShipperNumber(String shipNumber) throws Exception;
    /**
     * Filters the on-loan receiver items by loan number with paging.
     */
    Collection<OnloanReceiverItemListResult> findOnloanReceiverItemListResultsByLnNumber(String lnNumber, int firstResult, int maxResults) throws Exception;
    /** Onloan Receiver End **/

    String addProformaInvoice(String customerId)  throws Exception;
    /**
     * One addProformaInvoice overload takes only a customer id and returns a String. This one
     * takes a full ProformaInvoiceVO and returns one.
     */
    ProformaInvoiceVO addProformaInvoice(ProformaInvoiceVO pfvo) throws Exception;
    void deleteProformaInvoice(ProformaInvoiceVO pfvo) throws Exception;
    ProformaInvoiceVO updateProformaInvoice(ProformaInvoiceVO pfvo) throws Exception;
    /**
     * refreshProformaInvoice and updateProformaInvoice have the same signature shape: a
     * ProformaInvoiceVO in and one out. Callers should use the returned object.
     */
    ProformaInvoiceVO refreshProformaInvoice(ProformaInvoiceVO pfvo) throws Exception;
    /**
     * The two booleans are adjacent, so their order must match. printBills comes first and
     * printPackingList second. The result is a String.
     */
    String finishProformaShipper(ProformaInvoiceVO pfvo, boolean printBills, boolean printPackingList) throws Exception;
    Collection<ProformaInvoiceListResult> findAllProformaInvoices(int firstResult, int maxResults) throws Exception;
    int getAllProformaInvoicesCount() throws Exception;
    /**
     * Returns proforma numbers as plain Strings, not list rows. checkCloseProformaInvoice takes
     * one such number and returns its ProformaInvoiceListResult.
     */
    Collection<String> getAllNotClosedPFNumbers() throws Exception;
    ProformaInvoiceListResult checkCloseProformaInvoice(String pfnumber) throws Exception;
    /**
     * Unlike most list parameters in this interface, the input is typed ArrayList of String. The
     * result is a Collection of Strings.
     */
    Collection<String> closeProformaInvoices(ArrayList<String> pfnumbers) throws Exception;
    Collection<ProformaInvoiceListResult> findAllNotClosedProformaInvoices(int firstResult, int maxResults) throws Exception;
    int getAllNotClosedProformaInvoicesCount() throws Exception;
    // Packageing Box List Filter
    Collection<PackingBoxItemListResult> findPackingBoxItemListResultsByPfNumbeAndPBNumber(String pfNumber, int packingbox, int firstResult, int maxResults) throws Exception;
    /**
     * Both PackingBox item pairs are keyed by a proforma number. The first pair also takes the
     * packing box as an int.
     */
    int getPackingBoxItemListResultsCountByPfNumbeAndPBNumber(String pfNumber, int packingbox) throws Exception;
    Collection<PackingBoxItemListResult> findPackingBoxItemListResultsByPfNumbe(String pfNumber, int firstResult, int maxResults) throws Exception;
    int getPackingBoxItemListResultsCountByPfNumbe(String pfNumber) throws Exception;
    Collection<ProformaInvoiceListResult> findProformaInvoiceListResultsByPfNumber(String pfNumber, int firstResult, int maxResults) throws Exception;
    int getProformaInvoiceListResultsCountByPfNumber(String pfNumber) throws Exception;
    Collection<ProformaInvoiceListResult> findProformaInvoiceListResultsByCustomerId(String customerId, int firstResult, int maxResults) throws Exception;
    int getProformaInvoiceListResultsCountByCustomerId(String customerId) throws Exception;
    /**
     * The count paired with this find takes no arguments, matching the find, which filters on
     * nothing but paging.
     */
    Collection<ProformaInvoiceListResult> findOpenProformaInvoiceListResults(int firstResult, int maxResults) throws Exception;
    int getOpenProformaInvoiceListResultsCountByPfNumber() throws Exception;
    /**
     * Filters proforma items by date range, proforma number, SO number, part, revision, customer
     * and status, then paging. The count takes the same eight filters.
     */
    Collection<ProformaInvoiceItemListResult> findProformaInvoiceItems(Date startDate, Date endDate, String pfnumber, String sonumber, String partNumber, String revision, String customerId, String status, int firstResult, int maxResults) throws Exception;
    int getProformaInvoiceItemsCount(Date startDate, Date endDate, String pfnumber, String sonumber, String partNumber, String revision, String customerId, String status) throws Exception;

    ProformaInvoiceVO getPFInvoiceByPFNumber(String pfnumber) throws Exception;
    /**
     * Returns a boolean for a proforma number. isPFFinished further down has the same shape.
     */
    boolean isPFSOHoldByPFNumber(String pfnumber) throws Exception;
    /**
     * Takes a typed ArrayList of proforma numbers and returns their list rows without paging.
     */
    Collection<ProformaInvoiceListResult> getProformaInvoiceListResults(ArrayList<String> pfNumbers) throws Exception;
    /**
     * Takes a box key, a sales order item key and a BigDecimal quantity, and returns a
     * PackingBoxItemVO. The doubled semicolon is an empty member declaration, which Java accepts.
     */
    PackingBoxItemVO initPackingBoxItemVO(PackingBoxPK pbpk, SalesOrderItemPK sopk, BigDecimal orderQty) throws Exception;;
    /**
     * Not paged. It filters boxed items by proforma number, part key and location together.
     */
    Collection<PackingBoxItemVO> findPackingBoxItem(String pfNumber, PartPK partPk, String location) throws Exception;
    void removeProformaInvoiceItem(ProformaInvoiceItemPK ipk) throws Exception;

    /**
     * Returns the key of the new box. Callers pass that PackingBoxPK on to updatePackingBox,
     * deletePackingBox or updatePackingBoxItems.
     */
    PackingBoxPK addPackingBox(String pfNumber)throws Exception;
    PackingBoxVO updatePackingBox(PackingBoxVO pbvo) throws Exception;
    /**
     * Adding a single sales order item and adding a raw ArrayList of sales orders both return a
     * PackingBoxPK, so the caller gets back the key of the box affected.
     */
    PackingBoxPK addSalesOrderItemToPackingBox(PackingBoxSalesOrderItemAgent agent) throws Exception;
    PackingBoxPK addSalesOrderToPackingBox(ArrayList salesOrders) throws Exception;

    /**
     * Removing an item by its PackingBoxItemPK also returns a PackingBoxPK, the key of a box
     * rather than of the item.
     */
    PackingBoxPK removeSalesOrderItemToPackingBox(PackingBoxItemPK ipk) throws Exception;
    /**
     * Sets the item's quantity from a BigDecimal and returns the updated PackingBoxItemVO.
     */
    PackingBoxItemVO updatePackingBoxItem(PackingBoxItemPK ipk, BigDecimal quantity) throws Exception;
    void deletePackingBox(PackingBoxPK pbpk) throws Exception;
    /**
     * Takes a raw HashMap, so neither key nor value type is fixed by the signature. It returns the
     * box as a PackingBoxVO after the change.
     */
    PackingBoxVO updatePackingBoxItems(HashMap items, PackingBoxPK pbpk)throws Exception;
    /**
     * Returns a boxed Integer computed from the given ProformaInvoiceVO.
     */
    Integer getNextPackingBoxNumber(ProformaInvoiceVO pfvo) throws Exception;
    // Packaging Box List Filter
    int getAllPackingBoxsCount() throws Exception;
    /**
     * findAllPackingBox and getAllPackingBoxsCount take no filters besides paging. The pair after
     * them narrows to a proforma number.
     */
    Collection<PackingBoxVO> findAllPackingBox(int firstResult, int maxResults) throws Exception;
    PackingBoxVO getPackingBoxByPk(PackingBoxPK pbpk) throws Exception;
    Collection<PackingBoxVO> findPackingBoxesByPfNumber(String pfNumber, int firstResult, int maxResults) throws Exception;
    int getPackingBoxesCountByPfNumber(String pfNumber) throws Exception;
    //Tool Detail
    Collection<ToolOnhandVO> updateToolOnhandDetail(HashSet tools, PartPK part) throws Exception;
    /* PartOnhand */
    void addPartOnhand(PartOnhandVO partOnhand) throws Exception;
    /**
     * updatePartOnhand and deletePartOnhand take a whole PartOnhandVO and return nothing.
     * findPartOnhandByPk reads a record back by its PartOnhandPK.
     */
    void updatePartOnhand(PartOnhandVO partOnhand) throws Exception;
    void deletePartOnhand(PartOnhandVO partOnhand) throws Exception;
    /**
     * Takes a BB2Part and a location String and returns the PartOnhandPK for that pair.
     */
    PartOnhandPK addNewLocation(BB2Part part, String location) throws Exception;
    Collection<PartOnhandVO> findAllPartOnhand(int firstResult, int maxResults) throws Exception;
    int getAllPartOnhandCount() throws Exception;
    PartOnhandVO findPartOnhandByPk(PartOnhandPK partOnhandPk) throws Exception;
    /**
     * Returns one PartWithOnhandDetailInfoResult for the part.
     */
    PartWithOnhandDetailInfoResult getPartOnhandDetailInfoByPartPk(BB2Part part) throws Exception;
    //Subtract part on order
    void subtractPartOnOder(PurchaseOrderItemVO purchaseOrderItemVO) throws Exception;
    //Subtract tool on order
    void subtractToolOnOder(PurchaseOrderItemVO purchaseOrderItemVO) throws Exception;
    //Put part on order
    void addPartOnOder(PurchaseOrderItemVO purchaseOrderItemVO) throws Exception;
    /**
     * The four on-order methods here each take a PurchaseOrderItemVO and return nothing. subtract
     * and add come in part and tool variants.
     */
    void addToolOnOder(PurchaseOrderItemVO purchaseOrderItemVO) throws Exception;

    /* On Loan */
    OnLoanVO addOnLoan(OnLoanVO onLoan) throws Exception;
    /**
     * updateOnLoan returns a String, while addOnLoan returns an OnLoanVO.
     */
    String updateOnLoan(OnLoanVO onLoan) throws Exception;
    /**
     * Builds an OnLoanItemVO from the loan, a part key and a BigDecimal quantity. isTool is the
     * only flag.
     */
    OnLoanItemVO initOnLoanItem(OnLoanVO onLoan, PartPK part, BigDecimal loanQty, boolean isTool) throws Exception;
    /* On Loan Review */
    String reviewOnLoan(OnLoanVO onloanvo) throws Exception;
    /**
     * Reads an OnLoanVO by its loan number string. reviewOnLoan takes the VO and returns a String.
     */
    OnLoanVO getOnLoanByLoanNumber(String loanNumber) throws Exception;
    Collection<OnLoanListResult> findAllOnLoans(int firstResult, int maxResults) throws Exception;
    int getAllOnLoanCount() throws Exception;
    /**
     * findCheckList and getCheckListCount take no filter besides paging.
     */
    Collection<OnLoanListResult> findCheckList(int firstResult, int maxResults) throws Exception;
    int getCheckListCount() throws Exception;
    /**
     * The reference-doc setters each take an OnLoanItemPK and one String. The two clear methods
     * take only the reference doc String, not an item key.
     */
    void setOnLoanItemReferenceDocOne(OnLoanItemPK oipk, String referenceDocOne) throws Exception;
    void setOnLoanItemReferenceDocTwo(OnLoanItemPK oipk, String referenceDocTwo) throws Exception;
    void clearOnLoanItemReferenceDocOne(String refDoc) throws Exception;
    void clearOnLoanItemReferenceDocTwo(String refDoc) throws Exception;
    /**
     * Filters on-loan items by part key and loan number, with paging. The count takes the same two
     * keys.
     */
    Collection<OnLoanItemListResult> findLoanItemByPartPk(PartPK part, String loanNumber, int firstResult, int maxResults) throws Exception;
    int getLoanItemByPartPkCount(PartPK part, String loanNumber) throws Exception;
    Collection<OnLoanListResult> findOnLoansByLoanNumber(String loanNumber, int firstResult, int maxResults) throws Exception;
    int getOnLoansByLoanNumberCount(String loanNumber) throws Exception;
    /**
     * Takes a customer id and returns OnLoanListResult rows with paging.
     */
    Collection<OnLoanListResult> findOpenOnLoansForShipper(String customerId, int firstResult, int maxResults) throws Exception;
    int getOpenOnLoansForShipperCount(String customerId) throws Exception;
    Collection<OnLoanListResult> findOnLoansByPoNumber(String poNumber, int firstResult, int maxResults) throws Exception;
    int getOnLoansByPoNumberCount(String poNumber) throws Exception;
    /**
     * Returns a boolean for one OnLoanItemPK, so a caller can test for an item before acting on
     * it.
     */
    boolean isOnLoanItemExist(OnLoanItemPK onloanItemPk) throws Exception;
    /**
     * Filters by part key, loan number, customer, status, isTool and a date range, then paging.
     * The count takes the same seven filters in the same order.
     */
    Collection<OnLoanItemListResult> findOnLoanItemsByDate(PartPK partPk, String loanNumber, String customerId, String status, boolean isTool, Date startDate, Date endDate, int firstResult, int maxResults) throws Exception;
    int getOnLoanItemsCountByDate(PartPK partPk, String loanNumber, String customerId, String status, boolean isTool, Date startDate, Date endDate) throws Exception;
    /**
     * The three address-id pairs share one shape: an address id with paging for the find, and the
     * id alone for the count. They return OnLoanItemListResult rows.
     */
    Collection<OnLoanItemListResult> findAllOnLoanByAddressId(String addressId, int firstResult, int maxResults) throws Exception;
    int getAllOnLoanCountByAddressId(String addressId) throws Exception;
    Collection<OnLoanItemListResult> findAllOpenOnLoanByAddressId(String addressId, int firstResult, int maxResults) throws Exception;
    int getAllOpenOnLoanCountByAddressId(String addressId) throws Exception;
    Collection<OnLoanItemListResult> findAllPastDueLoanByAddressId(String addressId, int firstResult, int maxResults) throws Exception;
    int getAllPastDueLoanCountByAddressId(String addressId) throws Exception;
    /**
     * findAllOpenLoan and findAllDueLoan take only paging, and their counts take no arguments.
     */
    Collection<OnLoanItemListResult> findAllOpenLoan(int firstResult, int maxResults) throws Exception;
    int getAllOpenLoanCount() throws Exception;
    Collection<OnLoanItemListResult> findAllDueLoan(int firstResult, int maxResults) throws Exception;
    int getAllDueLoanCount() throws Exception;
    /**
     * Creates a control record from an employee id and returns an OnloanReviewVO.
     * deleteOnloanControl is keyed on a trueName string instead.
     */
    OnloanReviewVO addOnloanControl(String employeeId) throws Exception;
    OnloanReviewVO updateOnloanControl(OnloanReviewVO onloanReviewVO) throws Exception;
    void deleteOnloanControl(String trueName) throws Exception;
    Collection<OnloanReviewVO> findAllOnloanControl(int firstResult, int maxResults) throws Exception;
    int getAllOnloanControlCount() throws Exception;
    /**
     * Control records can be read by employee id, by exact true name, or through a paged
     * like-search on true name. The like-search has a matching count.
     */
    OnloanReviewVO getOnloanControlByEmployeeId(String employeeId) throws Exception;
    OnloanReviewVO getOnloanControlByEmoloyeeTrueName(String name) throws Exception;
    Collection<OnloanReviewVO> findOnloanControlByUserTrueNameLike(String trueName, int firstResult, int maxResults) throws Exception;
    int getOnloanControlCountByUserTrueNameLike(String trueName) throws Exception;
    /**
     * Returns a boolean for an employee id.
     */
    boolean isOnloanControlRecorded(String employeeId) throws  Exception;
    //adjust Inventory
    PartWithOnhandDetailInfoResult adjustInventory(ArrayList adjustments, BB2Part part, String location) throws Exception;

    //move location to another
    void batchMoveLocation(Map<PartOnhandPK, BigDecimal> pks, String targetLocation) throws Exception;
    /**
     * The three BB2Part lookups return a detail result, a single list result and a list of records
     * with paging. getInventoryAdjustment reads one record by its Long id.
     */
    InventoryAdjustmentDetailResult getInventoryAdjustmentDetail(BB2Part part) throws Exception;
    InventoryAdjustmentListResult getInventoryAdjustmentListResult(BB2Part part) throws Exception;
    InventoryAdjustmentVO getInventoryAdjustment(Long id) throws Exception;
    Collection<InventoryAdjustmentListResult> findInventoryAdjustmentRecords(BB2Part part, int firstResult, int maxResults) throws Exception;
    int getInventoryAdjustmentRecordsCount(BB2Part part) throws Exception;
    /**
     * This overload swaps the BB2Part for part, revision, location, warehouse and a date range.
     * The count below takes the same six filters.
     */
    Collection<InventoryAdjustmentListResult> findInventoryAdjustmentRecords(String partNumber, String revision, String location, String warehouse, Date startDate, Date endDate, int firstResult, int maxResults) throws Exception;
    int getInventoryAdjustmentRecordsCount(String partNumber, String revision, String location, String warehouse, Date startDate, Date endDate) throws Exception;
    /**
     * Returns a Money total and takes no arguments.
     */
    Money getPartWithWipQtyTotal() throws Exception;
    /**
     * includeAll changes the rows, but getPartWithWipQtyListResultsCount takes no arguments, so
     * the count cannot reflect this flag.
     */
    Collection<PartWithWipQtyListResult> findPartWithWipQtyListResults(boolean includeAll, int firstResult, int maxResults) throws Exception;
    /**
     * Returns a PartWithWipQtyListResult, the same row type as the list. The Sip and QA total
     * getters below follow the same pattern.
     */
    PartWithWipQtyListResult getTotalPartWithWipQtyCost() throws Exception;
    int getPartWithWipQtyListResultsCount() throws Exception;
    /**
     * The Sip and QA finds take includeAll just as the WIP find does. Their counts take no
     * arguments.
     */
    Collection<PartWithSipQtyListResult> findPartWithSipQtyListResults(boolean includeAll, int firstResult, int maxResults) throws Exception;
    int getPartWithSipQtyListResultsCount() throws Exception;
    PartWithSipQtyListResult getPartWithSipQtyTotal() throws Exception;
    Collection<PartWithQAQtyListResult> findPartWithQAQtyListResults(boolean includeAll, int firstResult, int maxResults) throws Exception;
    int getPartWithQAQtyListResultsCount() throws Exception;
    PartWithQAQtyListResult getPartWithQAQtyTotal() throws Exception;
    /**
     * The on-loan total returns a PartWithOnLoanQtyListResult row. The on-order and on-demand
     * totals return BB2DoubleCost.
     */
    Collection<PartWithOnLoanQtyListResult> findPartOnLoanQtyListResults(int firstResult, int maxResults) throws Exception;
    int getPartOnLoanQtyListResultsCount() throws Exception;
    PartWithOnLoanQtyListResult getPartOnLoanTotalAmount() throws Exception;
    Collection<PartWithQtyListResult> findPartOnOrderQtyListResults(int firstResult, int maxResults) throws Exception;
    int getPartOnOrderQtyListResultsCount() throws Exception;
    BB2DoubleCost getPartOnOrderTotalAmount() throws Exception;
    Collection<PartWithQtyListResult> findPartOnDemandQtyListResults(int firstResult, int maxResults) throws Exception;
    int getPartOnDemandQtyListResultsCount() throws Exception;
    BB2DoubleCost getPartOnDemandTotalAmount() throws Exception;
    /**
     * The min/max list here takes only paging. getPartWithMinQtyTotalAmount and
     * getPartWithMaxQtyTotalAmount each return a separate BB2DoubleCost.
     */
    Collection<InventoryListResult> findInventoryListResultWithMinAndMaxQty(int firstResult, int maxResults) throws Exception;
    int getInventoryListResultWithMinAndMaxQtyCount() throws Exception;
    BB2DoubleCost getPartWithMinQtyTotalAmount() throws Exception;
    BB2DoubleCost getPartWithMaxQtyTotalAmount() throws Exception;
    /**
     * The vendor ID parameter is final in this find, its count and its total. All three take the
     * same four filters.
     */
    Collection<PartInWipForIDListResult> findPartInWipForIDListResultsByVendorID (final String vendorID, String partNum, String revision, String location, int firstResult, int maxResults) throws Exception;
    int getPartInWipForIDListResultsCountByVendorID(final String vendorID,String partNum, String revision, String location ) throws Exception;
    PartInWipForIDListResult getPartInWipForIDListResultsTotalByVendorID(final String vendorID, String partNum, String revision, String location) throws Exception;
    /**
     * Returns one PartWithExcessiveInventoryListResult row as a total. The paged list and its
     * count below take no filters.
     */
    PartWithExcessiveInventoryListResult getPartWithExcessiveInventoryTotal() throws Exception;
    Collection<PartWithExcessiveInventoryListResult> findPartWithExcessiveInventoryListResults(int firstResult, int maxResults) throws Exception;
    int getPartWithExcessiveInventoryListResultsCount() throws Exception;
    /**
     * These overloads add part number and revision filters to the WIP and excessive-inventory
     * lists. They have no includeAll flag, and each count takes the same two filters.
     */
    Collection<PartWithWipQtyListResult> findPartWithWipQtyListResults(String pnFilter, String revisionnumFilter, int firstResult, int maxResults) throws Exception;
    int getPartWithWipQtyListResultsCount(String pnFilter, String revisionnumFilter) throws Exception;
    Collection<PartWithExcessiveInventoryListResult> findPartWithExcessiveInventoryListResults(String pnFilter, String revisionnumFilter, int firstResult, int maxResults) throws Exception;
    int getPartWithExcessiveInventoryListResultsCount(String pnFilter, String revisionnumFilter) throws Exception;
    /**
     * The tool variants take the same two filters and return the same row types as the part
     * variants above.
     */
    Collection<PartWithWipQtyListResult> findToolWithWipQtyListResults(String pnFilter, String revisionnumFilter, int firstResult, int maxResults) throws Exception;
    int getToolWithWipQtyListResultsCount(String pnFilter, String revisionnumFilter) throws Exception;
    Collection<PartWithExcessiveInventoryListResult> findToolWithExcessiveInventoryListResults(String pnFilter, String revisionnumFilter,  int firstResult, int maxResults) throws Exception;
    int getToolWithExcessiveInventoryListResultsCount(String pnFilter, String revisionnumFilter) throws Exception;
    /**
     * Lists log entries for one BB2Part with paging, and the count takes the same part.
     */
    Collection<LogInventoryListResult> findLogInventoryByPart(BB2Part part, int firstResult, int maxResults) throws Exception;
    int getLogInventoryCountByPart(BB2Part part) throws Exception;
    /**
     * Filters logs by part, revision, location, warehouse, operator and a date range. The count
     * takes the same seven filters.
     */
    Collection<LogInventoryListResult> findLogInventoryByPartLike(String partNumber, String revision, String location, String warehouse, String operator, final Date startDate, Date endDate, int firstResult, int maxResults) throws Exception;
    int getLogInventoryCountByPartLike(String partNumber, String revision, String location, String warehouse, String operator, final Date startDate, Date endDate) throws Exception;
    /**
     * The simple variant drops location and warehouse and keeps part, revision, operator and the
     * date range. Its count keeps the same five.
     */
    Collection<LogInventoryListResult> findLogInventorySimpleByPartLike(String partNumber, String revision, String operator, final Date startDate, Date endDate, int firstResult, int maxResults) throws Exception;
    int getLogInventoryCountSimpleByPartLike(String partNumber, String revision, String operator, final Date startDate, Date endDate) throws Exception;
    /**
     * addLogInventory returns the stored LogInventoryVO. The delete and update methods return
     * nothing, and getLogInventoryByPk reads one entry by its Long id.
     */
    LogInventoryVO addLogInventory(LogInventoryVO logInventoryVO) throws Exception;
    void deleteLogInventory(LogInventoryVO logInventoryVO) throws Exception;
    void updateLogInventory(LogInventoryVO logInventoryVO) throws Exception;
    int getAllLogInventoryCount() throws Exception;
    Collection<LogInventoryListResult> findAllLogInventory(int firstResult, int maxResults) throws Exception;
    LogInventoryVO getLogInventoryByPk(Long id) throws Exception;
    /**
     * The bill and tool-list pick lists take a BillPK and a BigDecimal order quantity and return a
     * BomPickListResult.
     */
    BomPickListResult getBomPickList(BillPK billPK, final BigDecimal orderQty) throws Exception;
    BomPickListResult getToolListsPickList(BillPK billPK, final BigDecimal orderQty) throws Exception;
    /**
     * Takes the work order item key and a BigDecimal open quantity. The vendor-id variant returns
     * a collection of the same row type without paging.
     */
    WoItemPickListResult getWoItemPickListResult(WorkOrderItemPK workOrderItemPK, final BigDecimal openQty) throws Exception;
    Collection<WoItemPickListResult> findWoItemPickListResultsByVendorId(String vendorid) throws Exception;
    SoPickListResult getSoPickListResult(String soNumber) throws Exception;
    /**
     * The two addRefdocTwo overloads attach a reference doc to a shipper item or to a receiver
     * item, depending on the key type passed. Each returns the created RefdocVO.
     */
    RefdocVO addRefdocTwo(ShipperItemPK shipperItemPK, String refdoctype, String refdoc) throws Exception ;
    RefdocVO addRefdocTwo(ReceiverItemPK receiverItemPK, String refdoctype, String refdoc) throws Exception ;
    RefdocVO updateRefdocTwo(RefdocVO refdocVO) throws Exception;
    /**
     * Deletes by a BB2RefdocPK key, while updateRefdocTwo takes the whole RefdocVO.
     */
    void deleteRefdocTwo(BB2RefdocPK refdocpk) throws Exception;
    Collection<PackingBoxSalesOrderItemResult> findPackingBoxSalesOrderItemResults(String pfnumber) throws Exception;
    /**
     * Not paged. It returns every PartOnhandVO for one location string.
     */
    Collection<PartOnhandVO> findPartOnHandByLocation(String location) throws Exception;
    /**
     * The find takes both withZero and withNeg, while getPartOnhandResultsCountByLocate takes
     * withZero but not withNeg. A count for the same filters cannot reflect withNeg.
     */
    Collection<PartOnhandResult> findPartOnhandResultsByLocate(String partnum, String revision, String location, boolean withZero,boolean withNeg, int firstResult, int maxResults) throws Exception;
    int getPartOnhandResultsCountByLocate(String partnum, String revision, String location,boolean withZero) throws Exception;
    /**
     * The find takes withZero, but getNegativePartOnhandResultsCount takes only part, revision and
     * warehouse, so the count cannot reflect that flag.
     */
    Collection<PartOnhandResult> findNegativePartOnhandResults(String partnum, String revision, String warehouse,boolean withZero, int firstResult, int maxResults) throws Exception;
    int getNegativePartOnhandResultsCount(String partnum, String revision, String warehouse) throws Exception;
    /**
     * Two pairs here take only paging: one for rows with a minimum quantity, one for rows above
     * the maximum. Their counts take no arguments.
     */
    Collection<InventoryListResult> findInventoryListResultOnlyWithMinQty(int firstResult, int maxResults) throws Exception;
    int getInventoryListResultCountOnlyWithMinQty() throws Exception;
    Collection<InventoryListResult> findInventoryListResultGTMaxQty(int firstResult, int maxResults) throws Exception;
    int getInventoryListResultGTMaxQtyCount() throws Exception;
    /**
     * Four include flags come first and are all booleans, so their order must be kept exactly. The
     * count on the next line takes the same filters; the cost total getInventoryListResultsCost
     * takes them without type.
     */
    Collection<InventoryListResult> findInventoryListResults(boolean includeMin, boolean includeMax, boolean includeOnHand, boolean includeOnOrder, String partNumber,String revision, String location, String warehouse, final String commodityCode, final String vendorCode, final String buyer, String type, int firstResult, int maxResults) throws Exception;
    int getInventoryListResultsCount(boolean includeMin, boolean includeMax, boolean includeOnHand, boolean includeOnOrder, String partNumber,String revision, String location, String warehouse, final String commodityCode, final String vendorCode, final String buyer, String type) throws Exception;
    /**
     * Filters by commodity code, part, revision and location with paging. The count takes the same
     * four filters.
     */
    Collection<InventoryListResult> findInventoryListResultsByCommodityCode(String commodityCode,String partNumber, String revision, String location, int firstResult, int maxResults) throws Exception;
    int getInventoryListResultsCountByCommodityCode(String commodityCode,String partNumber, String revision, String location) throws Exception;
    /**
     * The int method paired with this find is named getInventoryCycleResults. It takes the same
     * warehouse filter.
     */
    Collection<InventoryCycleResult> findInventoryCycleResults(String warehouse, int firstResult, int maxResults) throws Exception;
    int getInventoryCycleResults(String warehouse) throws Exception;
    /**
     * Returns one total for the same filters as the part-issued list below. Unlike that list, it
     * takes no includeAll flag and no paging.
     */
    PartIssueTotalResult getPartIssueTotalResult(Date startDate, Date endDate, String partNumber, String revision, String location, final String warehouse, final String wipEmpId, final String customerId, final String vendorId, final String buyer, final String status, String[] parttypes) throws Exception;

    /**
     * includeAll sits between status and the parttypes array. getPartIssuedCountByDate omits
     * includeAll, so the count cannot reflect that flag.
     */
    Collection<PartIssuedListResult> findPartIssuedByDate(Date startDate, Date endDate, String partNumber, String revision, String location,  final String warehouse, String wipEmpId, String customerId, String vendorId, String buyer, String status, boolean includeAll, String[] parttypes, int firstResult, int maxResults) throws Exception;
    int getPartIssuedCountByDate(Date startDate, Date endDate, String partNumber, String revision, String location, final String warehouse, String wipEmpId, String customerId, String vendorId, String buyer, String status, String[] parttypes) throws Exception;
    /**
     * Takes a WorkOrderItemPK and returns the whole collection without paging. The count takes the
     * same key.
     */
    Collection<WorkOrderIssuedOrderListResult> findWorkOrderIssuedOrderList(WorkOrderItemPK woipk) throws Exception;
    int getWorkOrderIssuedOrderCount(WorkOrderItemPK woipk) throws Exception;
    /**
     * The int-months and Date overloads of these three methods run in parallel. A call with an int
     * selects the months form and a call with a Date selects the date form.
     */
    InventoryNotUsedTotal getInventoryNotUsedCostInMonths(final int months) throws Exception;
    /**
     * excludeMinQty is passed to both the find and the count, so each pair stays consistent on
     * that flag.
     */
    Collection<InventoryNotUsedInMonthsResult> findInventoryNotUsedInMonthsResults(int months, boolean excludeMinQty, int firstResult, int maxResults) throws Exception;
    int getInventoryNotUsedInMonthsResultsCount(int months, boolean excludeMinQty) throws Exception;
    InventoryNotUsedTotal getInventoryNotUsedCostInMonths(final Date date)throws Exception;
    Collection<InventoryNotUsedInMonthsResult> findInventoryNotUsedInMonthsResults(Date date, boolean excludeMinQty, int firstResult, int maxResults) throws Exception;
    int getInventoryNotUsedInMonthsResultsCount(Date date, boolean excludeMinQty) throws Exception;
    /**
     * Each stock transaction pair takes a date range, part number and revision, with paging on the
     * find. The pairs differ only in their result row type.
     */
    Collection<StockTransactionPOReceiverResult> findStockTransactionPOReceiverResults(Date startDate, Date endDate, final String partNumber, String revision, int firstResult, int maxResults) throws Exception;
    int getStockTransactionPOReceiverResultsCount(Date startDate, Date endDate, final String partNumber, String revision) throws Exception;
    Collection<StockTransactionWOReceiverResult> findStockTransactionWOReceiverResults(Date startDate, Date endDate, final String partNumber, String revision, int firstResult, int maxResults) throws Exception;
    int getStockTransactionWOReceiverResultsCount(Date startDate, Date endDate, final String partNumber, String revision) throws Exception;
    Collection<StockTransactionSOShipperResult> findStockTransactionSOShipperResults(Date startDate, Date endDate, final String partNumber, String revision, int firstResult, int maxResults) throws Exception;
    int getStockTransactionSOShipperResultsCount(Date startDate, Date endDate, final String partNumber, String revision) throws Exception;
    Collection<StockTransactionWOShipperResult> findStockTransactionWOShipperResults(Date startDate, Date endDate, final String partNumber, String revision, int firstResult, int maxResults) throws Exception;
    int getStockTransactionWOShipperResultsCount(Date startDate, Date endDate, final String partNumber, String revision) throws Exception;
    Collection<StockTransactionAdjustmentResult> findStockTransactionAdjustmentResults(Date startDate, Date endDate, final String partNumber, String revision, int firstResult, int maxResults) throws Exception;
    int getStockTransactionAdjustmentResultsCount(Date startDate, Date endDate, final String partNumber, String revision) throws Exception;
    /**
     * Returns one info result for a PartPK.
     */
    StockTransactionPartInfoResult getStockTransactionPartInfoResultByPartPk(PartPK part) throws Exception;
    /**
     * Takes no arguments and returns one InventoryTotalResult.
     */
    InventoryTotalResult getInventoryTotalResult() throws Exception;
    /**
     * Returns a single InventoryTotalCostResult and is not paged.
     */
    InventoryTotalCostResult getInventoryListResultsCost(boolean includeMin, boolean includeMax, boolean includeOnhand, boolean includeOnorder, String partNumber,String revision, String location, String warehouse, final String commodityCode, final String vendorCode, final String buyer) throws Exception;
    // Total Result
    BB2PartTotalOnhandDetailResult getTotalOnhandDetail(BB2Part bb2Part) throws Exception;
    BB2PartTotalOnorderDetailResult getTotalOnorderDetail(BB2Part bb2Part) throws Exception;
    BB2PartTotalOndemandDetailResult getTotalOndemandDetail(BB2Part bb2Part) throws Exception;
    BB2PartTotalInWipDetailResult getTotalInWipDetail(BB2Part bb2Part) throws Exception;
    BB2PartTotalInSipDetailResult getTotalInSipDetail(BB2Part bb2Part) throws Exception;
    Collection<BB2PartInSipItemResult> findBB2PartInSipItemResults(BB2Part bb2Part) throws Exception;
    BB2PartTotalInSitDetailResult getTotalInSitDetail(BB2Part bb2Part) throws Exception;
    BB2PartTotalOnloanDetailResult getTotalOnLoanResult(BB2Part bb2Part) throws Exception;
    BB2PartTotalInQADetailResult getTotalInQAResult(BB2Part bb2Part) throws Exception;
    /**
     * auditOnDemand, auditOnOrder and auditInWip take a BB2Part and return nothing, so any outcome
     * shows up only through later reads or a thrown Exception.
     */
    void auditOnDemand(BB2Part bb2Part) throws Exception;
    void auditOnOrder(BB2Part bb2Part) throws Exception;
    void auditInWip(BB2Part bb2Part) throws Exception;
    /**
     * Returns one BB2PartMrpResult for the given BB2Part.
     */
    BB2PartMrpResult getMrpResult(BB2Part bb2Part) throws Exception;
    /* Physical Inventory  **/
    Integer getNextPhysicalWorkSheetNumber() throws Exception;
    /**
     * The worksheet number comes in as an int alongside two location strings and two boolean
     * flags, initZero then includeAll. The int return is not described by the signature.
     */
    int takeInitPhysicalInventory(int wsnumber, String location, String location1, boolean initZero, boolean includeAll) throws Exception;
    /**
     * Takes an AddPhysicalInventoryAgent and returns the new PhysicalInventoryPK. The cycle count
     * form, addCycleCount, takes the same agent type and returns a CycleCountPK.
     */
    PhysicalInventoryPK addPhysicalInventory(AddPhysicalInventoryAgent addPhysicalInventoryAgent) throws Exception;
    /**
     * Takes a raw ArrayList of agents. The cycle count counterpart updateCycleCount is typed as
     * ArrayList of CycleCountAgent.
     */
    Collection<PhysicalInventoryPK> updatePhysicalInventory(ArrayList addPhysicalInventoryAgent) throws Exception;
    /**
     * Takes a part key, location, worksheet number and warehouse, and returns an int page number.
     */
    int getPageNumberInWorkSheetByPart(PartPK part, String location, int worksheetnumber, final String warehouse) throws Exception;
    /**
     * A physical count commits by worksheet and page. The cycle count commit, commitCycleCount,
     * takes only the worksheet number.
     */
    int commitPhysicalInventory(int worksheetnumber, int worksheetpage) throws Exception;
    /**
     * Returns the int page total for a worksheet number.
     */
    int getPhysicalWorkSheetTotalPagesNumber(int worksheetnumber) throws Exception;
    /**
     * The worksheet list rows are PhysicalInventoryStatusVO. The count takes no arguments.
     */
    Collection<PhysicalInventoryStatusVO> findPhysicalWorkSheetListResults(int firstResult, int maxResults) throws Exception;
    int getPhysicalWorkSheetListResultsCount() throws Exception;
    /**
     * The list and count here are keyed by worksheet and page. The overload further down takes the
     * worksheet only.
     */
    Collection<PhysicalInventoryListResult> findPhysicalInventoryListResults(int worksheetnumber, int worksheetpage, int firstResult, int maxResults) throws Exception;
    int getPhysicalInventoryListResultsCount(int worksheetnumber, int worksheetpage) throws Exception;

    /**
     * Not paged. It returns every row for one worksheet number and location.
     */
    Collection<PhysicalInventoryListResult> findPhysicalInventoryListResultsByLocation(int worksheetnumber, String location) throws Exception;
    /**
     * Filters one worksheet by part, revision and location with paging. The count takes the same
     * four values.
     */
    Collection<PhysicalInventoryListResult> findPhysicalInventoryListByPartNumber(int worksheetnumber, String partNumber, String revision, String location, int firstResult, int maxResults) throws Exception;
    int getPhysicalInventoryListByPartNumberCount(int worksheetnumber, String partNumber, String revision, String location) throws Exception;
    /**
     * The average-cost variants take worksheet and page. There is a per-page total and, through
     * getPhysicalInventoryTotalResultWithAvgCost, a whole-worksheet total.
     */
    Collection<PhysicalInventoryListResult> findPhysicalInventoryListResultsWithAvgCost(int worksheetnumber, int worksheetpage, int firstResult, int maxResults) throws Exception;
    int getPhysicalInventoryListResultsWithAvgCostCount(int worksheetnumber, int worksheetpage) throws Exception;
    PhysicalInventoryListTotalResult getPhysicalInventoryListTotalResultWithAvgCost(int worksheetnumber, int worksheetpage) throws Exception;
    PhysicalInventoryListTotalResult getPhysicalInventoryTotalResultWithAvgCost(int worksheetnumber) throws Exception;
    Collection<PhysicalInventoryListResult> findPhysicalInventoryListResults(int worksheetnumber, int firstResult, int maxResults) throws Exception;
    int getPhysicalInventoryListResultsCount(int worksheetnumber) throws Exception;
    /**
     * isGroup is passed to both the find and the count of committed rows, so the two stay
     * consistent.
     */
    Collection<PhysicalInventoryListResult> findCommitPhysicalInventoryListResults(int worksheetnumber, boolean isGroup, int firstResult, int maxResults) throws Exception;
    int getCommitPhysicalInventoryListResultsCount(int worksheetnumber, boolean isGroup) throws Exception;
    /**
     * The existence checks take a worksheet number, and the page check also takes a page number.
     */
    boolean isPhysicalWorkSheetExist(int worksheetnumber) throws Exception;
    boolean isPhysicalWorkSheetPageExist(int worksheetnumber, int worksheetpage) throws  Exception;
    /**
     * Reads the status by worksheet number. updatePhysicalInventoryStatus takes the status object
     * and returns an int.
     */
    PhysicalInventoryStatusVO getPhysicalInventoryStatusVO(int worksheetnumber) throws Exception;
    int updatePhysicalInventoryStatus(PhysicalInventoryStatusVO pself) throws Exception;
    /**
     * Takes a part key and a date range and returns one InventoryAuditReportResult.
     */
    InventoryAuditReportResult makeAuditInventoryByPhyInventory(PartPK partpk, Date startDate, Date endDate) throws Exception;
    /**
     * The part number and location are plain, the two dates are final. It returns part keys
     * without paging.
     */
    Collection<PartPK> findPhysicalInventoryPart(String wipPartNumber, String location, final Date startDate, final Date endDate) throws Exception;
    /** Inventory Cycle **/
    Integer getNextCycleWorkSheetNumber() throws Exception;
    /**
     * Starts a cycle count from one TakeCycleCountAgent, where takeInitPhysicalInventory takes
     * separate arguments.
     */
    int takeInitCycleCount(TakeCycleCountAgent cycleCountAgent) throws Exception;
    CycleCountPK addCycleCount(AddPhysicalInventoryAgent addPhysicalInventoryAgent) throws Exception;
    /**
     * Takes a typed ArrayList of CycleCountAgent, so the element type is checked when compiling.
     */
    Collection<CycleCountPK> updateCycleCount(ArrayList<CycleCountAgent> addPhysicalInventoryAgent) throws Exception;
    int commitCycleCount(int wsnumber) throws Exception;
    /**
     * The page total for a cycle worksheet is returned as an int.
     */
    int getCycleWorkSheetTotalPagesNumber(int wsnumber) throws Exception;
    Collection<CycleCountStatusVO> findCycleWorkSheetListResults(int firstResult, int maxResults) throws Exception;
    int getCycleWorkSheetListResultsCount() throws Exception;
    /**
     * This overload narrows the worksheet list to one worksheet number. Its count takes the same
     * number.
     */
    Collection<CycleCountStatusVO> findCycleWorkSheetListResults(int wsnumber, int firstResult, int maxResults) throws Exception;
    int getCycleWorkSheetListResultsCount(int wsnumber) throws Exception;
    /**
     * Paged by worksheet and page. The overload findCycleCountListResults lower down takes only
     * the worksheet.
     */
    Collection<CycleCountListResult> findCycleCountListResults(int worksheetnumber, int worksheetpage, int firstResult, int maxResults) throws Exception;
    int getCycleCountListResultsCount(int worksheetnumber, int worksheetpage) throws Exception;
    /**
     * The cycle count search by part number takes no revision, unlike the physical inventory
     * search findPhysicalInventoryListByPartNumber.
     */
    Collection<CycleCountListResult> findCycleCountListByPartNumber(int worksheetnumber, String partNumber, String location, int firstResult, int maxResults) throws Exception;
    int getCycleCountListByPartNumberCount(int worksheetnumber, String partNumber, String location) throws Exception;
    /**
     * The cycle average-cost variants mirror the physical ones: per-page lists and totals, plus a
     * whole-worksheet total.
     */
    Collection<CycleCountListResult> findCycleCountListResultsWithAvgCost(int worksheetnumber, int worksheetpage, int firstResult, int maxResults) throws Exception;
    int getCycleCountListResultsWithAvgCostCount(int worksheetnumber, int worksheetpage) throws Exception;
    CycleCountListTotalResult getCycleCountListTotalResultWithAvgCost(int worksheetnumber, int worksheetpage) throws Exception;
    CycleCountListTotalResult getCycleCountTotalResultWithAvgCost(int worksheetNumber) throws Exception;
    Collection<CycleCountListResult> findCycleCountListResults(int worksheetnumber, int firstResult, int maxResults) throws Exception;
    int getCycleCountListResultsCount(int worksheetnumber) throws Exception;
    /**
     * isGroup appears in both the find and the count of committed cycle rows.
     */
    Collection<CycleCountListResult> findCommitCycleCountListResults(int worksheetnumber, boolean isGroup, int firstResult, int maxResults) throws Exception;
    int getCommitCycleCountListResultsCount(int worksheetnumber, boolean isGroup) throws Exception;
    /**
     * Existence checks by worksheet, and by worksheet and page.
     */
    boolean isCycleWorkSheetExist(int worksheetnumber) throws Exception;
    boolean isCycleWorkSheetPageExist(int worksheetnumber, int worksheetpage) throws Exception;
    /**
     * Updates the cycle count status and returns an int. getCycleCountStatusVO reads it back by
     * worksheet number.
     */
    int updateCycleCountStatus(CycleCountStatusVO status) throws Exception;
    CycleCountStatusVO getCycleCountStatusVO(int worksheetnumber) throws Exception;

    /**
     * The two getMfrMpnListResultsFor overloads take either a purchase order item key or a sales
     * order item key. Each returns the same row type.
     */
    Collection<MfrMpnListResult> getMfrMpnListResultsFor(PurchaseOrderItemPK poi) throws  Exception;
    Collection<MfrMpnListResult> getMfrMpnListResultsFor(SalesOrderItemPK soi) throws  Exception;
    /**
     * Takes warehouse, location and a last count date, and returns part keys.
     */
    Collection<PartPK> auditLastInventoryDate(String warehouse, String location, Date lastcount) throws Exception;
    /**
     * Takes a raw HashSet, so the signature fixes no element type. The call is not paged.
     */
    Collection<BB2PartInventoryResult> findBB2PartInventoryResults(HashSet ppk) throws Exception;
    // RTV Shipper
    RtvShipperVO getRtvShipperById(String rtvshipperid) throws Exception;
    /**
     * The five rtv shipper list pairs filter by shipper number, rtv number, PO number, vendor id
     * or shipped-by. Each count takes the single key its find takes.
     */
    Collection<RtvShipperListResult> findRtvShipperListResultsByRTVShipperNumber(String rtvshipperNumber, int firstResult, int maxResults) throws Exception;
    int getRtvShipperListResultsCountByRTVShipperNumber(String rtvshipperNumber) throws Exception;
    Collection<RtvShipperListResult> findRtvShipperListResultsByRTVNumber(String rtvNumber, int firstResult, int maxResults) throws Exception;
    int getRtvShipperListResultsCountByRTVNumber(String rtvNumber) throws Exception;
    Collection<RtvShipperListResult> findRtvShipperListResultsByPONumber(String poNumber, int firstResult, int maxResults) throws Exception;
    int getRtvShipperListResultsCountByPONumber(String poNumber) throws Exception;
    Collection<RtvShipperListResult> findRtvShipperListResultsByVendorID(String vendorid, int firstResult, int maxResults) throws Exception;
    int getRtvShipperListResultsCountByVendorID(String vendorid) throws Exception;
    Collection<RtvShipperListResult> findRtvShipperListResultsByShippedBy(String shippedBy, int firstResult, int maxResults) throws Exception;
    int getRtvShipperListResultsCountByShippedBy(String shippedBy) throws Exception;
    /**
     * The item pairs filter RtvShipperItemListResult rows by shipper number, rtv number, PO number
     * or vendor id, with paging on the find.
     */
    Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByRTVShipperNumber(String rtvshipperNumber, int firstResult, int maxResults) throws Exception;
    int getRtvShipperItemListResultsCountByRTVShipperNumber(String rtvshipperNumber) throws Exception;
    Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByRTVNumber(String rtvnumber, int firstResult, int maxResults) throws Exception;
    int getRtvShipperItemListResultsCountByRTVNumber(String rtvnumber) throws Exception;
    Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByPONumber(String ponumber, int firstResult, int maxResults) throws Exception;
    int getRtvShipperItemListResultsCountByPONumber(String ponumber) throws Exception;
    Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByVendorID(String vendorid, int firstResult, int maxResults) throws Exception;
    int getRtvShipperItemListResultsCountByVendorID(String vendorid) throws Exception;

    /**
     * Takes part number and revision. The revision parameter is spelled revison here and in its
     * count.
     */
    Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByPartNumber(String partnumber, String revison,int firstResult, int maxResults) throws Exception;
    int getRtvShipperItemListResultsCountByPartNumber(String partnumber, String revison) throws Exception;
    /**
     * Not paged. It returns every item row for one rtv string.
     */
    Collection<RtvShipperItemListResult> getRtvShipperItemListResultsOfRtv(String rtv) throws Exception;
    /**
     * All six string filters are final. The count below takes the same six filters and two dates
     * in the same order, so positional arguments line up.
     */
    Collection<RtvShipperItemListResult> findRtvShipperItemListResultsByDate(final String rtvshipnumber,final String rtvnumber,final String ponumber,final String vendorid,final String parpartnumberk,final String revision, Date startDate, Date endDate, int firstResult, int maxResults) throws Exception;
    int getRtvShipperItemListResultsCountByDate(final String rtvshipnumber,final String rtvnumber,final String ponumber,final String vendorid,final String parpartnumberk,final String revison, Date startDate, Date endDate) throws Exception;

    // Shipper Onloan
    OnloanShipperVO updateOnloanShipper(OnloanShipperVO shipvo) throws Exception;
    OnloanShipperVO getOnloanShipperById(String shipperid) throws Exception;
    /**
     * Lists on-loan shippers by loan number with paging, and the count takes the same number.
     */
    Collection<OnloanShipperVO> findOnloanShippersByLn(String lnnumber, int firstResult, int maxResults) throws Exception;
    int getOnloanShippersCountByLn(String lnnumber) throws Exception;
    Collection<OnloanShipperVO> findAllOnloanShippers(int firstResult, int maxResults) throws Exception;
    int getAllOnloanShippersCount() throws Exception;

    /**
     * The four on-loan shipper list pairs filter by shipper number, loan number, salesman or
     * customer id, and return LnShipperListResult rows.
     */
    Collection<LnShipperListResult> findOnloanShipperListResultsByOnloanShipperNumber(String onloanShipNum, int firstResult, int maxResults) throws Exception;
    int getOnloanShipperListResultsCountByOnloanShipperNumber(String onloanShipNum) throws Exception;
    Collection<LnShipperListResult> findOnloanShipperListResultsByLoanNumber(String loanNumber, int firstResult, int maxResults) throws Exception;
    int getOnloanShipperListResultsCountByLoanNumber(String loanNumber) throws Exception;
    Collection<LnShipperListResult> findOnloanShipperListResultsBySalesman(String salesMan, int firstResult, int maxResults) throws Exception;
    int getOnloanShipperListResultsCountBySalesman(String salesMan) throws Exception;
    Collection<LnShipperListResult> findOnloanShipperListResultsByCustomerId(String customerid, int firstResult, int maxResults) throws Exception;
    int getOnloanShipperListResultsCountByCustomerId(String customerid) throws Exception;
    /**
     * Filters on-loan shipper items by loan number with paging.
     */
    Collection<LnShipperItemListResult> findLnShipperItemListResultsByLnNumber(String LnNum, int firstResult, int maxResults) throws Exception;

    /**
     * Takes a date range and six filter strings, then paging. The count takes the same eight
     * values in the same order.
     */
    Collection<LnShipperItemListResult> findLnShipperItemListResults(Date startDate, Date endDate, String lnshipnumberfilter, String lonnumberfilter, String partnumberfilter, String revisionfilter, String customeridfilter, String salesmanfilter, int firstResult, int maxResults) throws Exception;
    int getLnShipperItemListResultsCount(Date startDate, Date endDate, String lnshipnumberfilter, String lonnumberfilter, String partnumberfilter, String revisionfilter, String customeridfilter, String salesmanfilter) throws Exception;
    /**
     * Part-number and customer-id item searches. Each count takes the key or keys its find takes.
     */
    Collection<LnShipperItemListResult> findLnShipperItemListResultsByPartNumber(String partnumber, String revision, int firstResult, int maxResults) throws Exception;
    int getLnShipperItemListResultsCountByPartNumber(String partnumber, String revison) throws Exception;
    Collection<LnShipperItemListResult> findLnShipperItemListResultsByCustomerId(String customerId, int firstResult, int maxResults) throws Exception;
    int getLnShipperItemListResultsCountByCustomerId(String customerid) throws Exception;

    /**
     * addVendorPart returns a VendorPartVO. isVendorPartExistent, getVendorPart and
     * deleteVendorPart are keyed by VendorPartPK.
     */
    VendorPartVO addVendorPart(VendorPartVO vpvo) throws Exception;
    boolean isVendorPartExistent(VendorPartPK vpk) throws Exception;
    VendorPartVO getVendorPart(VendorPartPK vpk) throws Exception;
    void updateVendorPart(VendorPartVO vpvo) throws Exception;
    void deleteVendorPart(VendorPartPK vpk) throws Exception;
    /**
     * Seven filter strings precede paging. The count takes the same seven values in the same
     * order.
     */
    Collection<VendorPartVO> findVendorParts(final String vendorCodeFilter, String partNumberFilter,final String revisionNumberFilter,  String vendorPartNumberCodeFilter, String descriptionFilter, final String buyerFilter, final String statusFilter,  int firstResult, int maxResults) throws Exception;
    int getVendorPartsCount(final String vendorCodeFilter, String partNumberFilter,final String revisionNumberFilter,  String vendorPartNumberCodeFilter, String descriptionFilter, final String buyerFilter, final String statusFilter) throws Exception;
    /**
     * Takes a BB2Part and a final warehouse string and returns PartInQAVO rows without paging.
     */
    Collection<PartInQAVO> getAllPartInQAsfor(BB2Part bb2part, final String warehouse) throws Exception;
    /**
     * Takes a typed set of agents. The other moves, putParttoInQA and
     * pullFromWorkOrderPartDetail, take a location as well.
     */
    void rebackInQAtoWareHouse(HashSet<RebackInQAAgent> rebackInQAAgents) throws Exception;
    // Part On Hand Records
    Collection<PartOnhandVO> findPartOnhandByPk(PartPK partPK) throws Exception;
    /**
     * Part and tool on-hand records are both read by PartPK. They come back as PartOnhandVO and
     * ToolOnhandVO rows.
     */
    Collection<ToolOnhandVO> findToolOnhandByPk(PartPK partPK) throws Exception;
    /**
     * Paged by part key. The count takes the same key.
     */
    Collection<PartOnhandVO> findPartOnhandIsZeroByPart(PartPK partPK, int firstResult, int maxResults) throws Exception;
    int getPartOnhandIsZeroByPartCount(PartPK partPK) throws Exception;

    /**
     * Paged by part key, and the count takes the same key.
     */
    Collection<PartWithoutLocateResult> findPartWithoutLocationList(PartPK partPK, int firstResult, int maxResults) throws Exception;
    int getPartWithoutLocationCount(PartPK partPK) throws Exception;

    /**
     * The total is returned as a collection of InventoryMonthReport rows without paging. The paged
     * find and count take the same four filters.
     */
    Collection<InventoryMonthReport> findInventoryMonthReportTotal(Date startdate, Date enddate, String partnumber, String warehouse) throws Exception;
    Collection<InventoryMonthReport> findInventoryMonthReport(Date startdate, Date enddate, String partnumber, String warehouse, int firstresult, int maxivalue) throws Exception;
    int getInventoryMonthReportCount(Date startdate, Date enddate, String partnumber, String warehouse) throws Exception;


    /**
     * Returns every PartInQAVO row for a BB2Part without paging. findAllPartInQAsWithoutNCR is the
     * paged form and has a count.
     */
    Collection<PartInQAVO> getAllPartInQAsWithoutNCR(BB2Part bb2Part) throws Exception;
    /**
     * Both moves take a typed HashSet of agents plus a location String.
     */
    void putParttoInQA(HashSet<PuttoInQAAgent> puttoInQAAgents, String location) throws Exception;
    void pullFromWorkOrderPartDetail(HashSet<PullFromWorkOrderPartDetailAgent> partDetailAgents, String location) throws Exception;
    /**
     * Takes a typed HashSet of Integer ids and one NCR number.
     */
    void linkNCRtoPartInQA(HashSet<Integer> toLinkNCRids, String ncrNumber) throws Exception;
    /**
     * Returns one PartInQAResult for a BB2Part.
     */
    PartInQAResult getPartsInQAsWithoutNCR(BB2Part bb2Part) throws Exception;
    Collection<PartInQAVO> findAllPartInQAsWithoutNCR(BB2Part bb2Part,int firstResult, int maxResults) throws Exception;
    int getAllPartInQAsWithoutNCRCount(BB2Part bb2Part) throws Exception;

    /**
     * Paged by part number, revision and warehouse, all final. The count takes the same three.
     */
    Collection<AuditPartInQAResult> findTotalAuditPartInQA(final String partNumber, final String revision, final String warehouse,int firstResult, int maxResults) throws Exception;
    int getTotalAuditPartInQACount(final String partNumber, final String revision, final String warehouse) throws Exception;
    /**
     * Not paged. It takes a part id, a srcVersion string and a location.
     */
    Collection<AuditPartInQAResult> getAuditPartInQA(String partId, String srcVersion, String location) throws Exception;

    /**
     * getHighUsagePartResultsCount takes no arguments, and its find takes only paging.
     */
    int getHighUsagePartResultsCount()throws Exception;
    Collection<HighUsagePartResult> findHighUsagePartResults(int firstResult, int maxResults) throws Exception;
    /**
     * The prefix here is an int, while getTotalPartToAuditCount and getPartPKsToAudit take the
     * prefix as a String.
     */
    Collection<String> getPartNumPrefix(int prefix, String warehouse, Date date) throws Exception;
    int getTotalPartToAuditCount(String prefix, Date date) throws Exception;
    Collection<PartPK> getPartPKsToAudit(String prefix, Date date) throws Exception;
    int getPartPKsToAuditCount(String prefix, Date date) throws Exception;
    /**
     * Takes a part key and a date and returns one PartOnHandAuditResult.
     */
    PartOnHandAuditResult getPartOnHandAuditResult(PartPK partPK, Date date) throws Exception;
    // Get Ship Date
    Collection<SalesOrderShipDateListResult> findSalesOrderShipDateListResultsByDate(String sonumber, String customerid, String partnumber, Date startDate, Date endDate,int firstResult, int maxResults) throws Exception;
    /**
     * Takes SO number, customer id, part number and a date range. The find, which comes first,
     * adds paging.
     */
    int getSalesOrderShipDateListResultsCountByDate(String sonumber, String customerid, String partnumber, Date startDate, Date endDate) throws Exception;
    /**
     * Returns dates rather than row objects, with paging. The count takes no arguments.
     */
    Collection<Date> findHistoricalInventoryDates(int firstResult, int maxResults) throws Exception;
    int getHistoricalInventoryDatesCount() throws Exception;
    /**
     * Takes a prefix, warehouse and date range, and returns part keys without paging.
     */
    Collection<PartPK> getPartsByHistoricalInventorys(String prefix, String warehouse, Date startDate, Date endDate) throws Exception;
    /**
     * The two dates are final. The result is a collection of totals, not a single figure.
     */
    Collection<HistoricalInventoryTotalResult> getHistoricalInventoryTotalResults(String prefix, String warehouse, final Date startDate, final Date endDate) throws Exception;
    /**
     * Takes one date and includeAll before paging. getHistoricalInventorysCount takes the same
     * four filters.
     */
    Collection<HistoricalInventoryVO> findHistoricalInventorys(String prefix, String warehouse, Date date, boolean includeAll, int firstResult, int maxResults) throws Exception;
    /**
     * Takes two dates and includeAll, while the paged list findHistoricalInventorys takes a single
     * date.
     */
    Collection<InventoryTotalCostResult> findHistoricalInventorysTotal(String prefix, String warehouse,Date date, Date date1, boolean includeAll) throws Exception;
    /**
     * The count for findHistoricalInventorys, with the same prefix, warehouse, date and includeAll
     * values.
     */
    int getHistoricalInventorysCount(String prefix, String warehouse, Date date, boolean includeAll) throws Exception;
    /**
     * Paged by prefix, warehouse and date range. The count takes the same four values.
     */
    Collection<InventoryReportListResult> findInventoryReportList(String prefix, String warehouse, Date startDate , Date endDate , int firstResult, int maxResults) throws Exception;
    int getInventoryReportListCount(String prefix, String warehouse, Date startDate , Date endDate) throws Exception;
    /**
     * Takes a part key and date range and returns an InventoryAuditReportResult, the same type as
     * makeAuditInventoryByPhyInventory returns.
     */
    InventoryAuditReportResult getAuditInventoryReport(PartPK part, Date startDate, Date endDate) throws Exception;
    /**
     * Paged by part, revision and warehouse.
     */
    Collection<InSipAudittListResult> findInSipAuditReport(String partNumber, String revision, String warehouse, int firstResult, int maxResults) throws Exception;

    /**
     * addPartClass returns the stored PartClassVO. deletePartClass and getPartClassByID are keyed
     * by a String id.
     */
    PartClassVO addPartClass(PartClassVO partClassvo) throws Exception;
    /**
     * updateparts is the only flag.
     */
    PartClassVO updatePartClass(PartClassVO partClassvo, boolean updateparts) throws Exception;
    PartClassVO getPartClassByID(String id) throws Exception;
    void deletePartClass(String partclassnumber) throws Exception;
    /**
     * Paged, and the count takes no arguments. getPartClassesList and getPartClassesToAlarm return
     * Strings without paging.
     */
    Collection<PartClassVO> findPartClasses(int firstResult, int maxResults) throws Exception;
    int getPartClassesCount() throws Exception;
    Collection<String> getPartClassesList()throws Exception;
    Collection<String> getPartClassesToAlarm()throws Exception;
    /**
     * Takes a typed HashSet of PartPK and the class id to set on them.
     */
    void updatePartPartClass(HashSet<PartPK> part, String classid) throws Exception;
    /**
     * The find and count both take class id and part number.
     */
    Collection<PartClassInfoResult> findPartClassInfoResult(String classid, String partNumber, int firstResult, int maxResults) throws Exception;
    int getPartClassInfoResultCount(String classid, String partNumber) throws Exception;
    /**
     * The find takes class id, part number and revision, while getPartWithoutClassInfoResultCount
     * takes part number, revision and location. The two do not share a filter list.
     */
    Collection<PartClassInfoResult> findPartWithoutClassInfoResult(String classid, String partNumber, String revision, int firstResult, int maxResults) throws Exception;
    int getPartWithoutClassInfoResultCount(String partNumber, String revision, String location) throws Exception;
    // Inventory cost variance
    int getInventoryCostVarianceCount(String partnumber, String revision, String warehouse, BigDecimal variance)throws Exception;
    Collection<PartCostVarianceListResult> findInventoryCostVarianceCount(String partnumber, String revision, String warehouse, BigDecimal variance, int firstResult, int maxResults)throws Exception;
    /**
     * Paged by part number and location, and the count takes the same two.
     */
    Collection<AuditOnDemandResult> findAllOnHandAudit(String partnumber, String location, int firstResult, int maxResults) throws Exception;
    int getAllOnHandAuditCount(String partnumber, String location) throws Exception;
    /**
     * Takes no arguments and returns nothing, so it acts on the whole data set with no filter.
     */
    void auditAllOnHand() throws Exception;

    /**
     * addLabelTemplate returns the stored LabelTemplateVO, while updateLabelTemplate returns
     * nothing.
     */
    LabelTemplateVO addLabelTemplate(LabelTemplateVO labelTemplateVO) throws Exception;
    void updateLabelTemplate(LabelTemplateVO labelTemplateVO) throws Exception;
    /**
     * Templates are looked up, checked, deleted and activated by an int id.
     * getActiveLabelTemplateByType instead takes a type string.
     */
    LabelTemplateVO getLabelTemplate(int label) throws Exception;
    boolean isLabelTemplateExist(int label) throws Exception;
    void deleteLabelTemplate(int labelTemplateId) throws Exception;
    /**
     * Paged, and the count takes no arguments.
     */
    Collection<LabelTemplateVO> findAllLabelTemplate(int firstResult, int maxResults) throws Exception;
    int getAllLabelTemplateCount() throws Exception;
    LabelTemplateVO getActiveLabelTemplateByType(String type) throws Exception;
    void activeLabelTemplate(int label) throws Exception;

    /**
     * The count comes before its find. Both are keyed by part number, and the find returns
     * location Strings.
     */
    int getPartLocationCount(String partnumber) throws Exception;
    Collection<String> findPartLocation(String partnumber, int firstResult, int maxResults) throws Exception;
    boolean isPFFinished(String pfnumber) throws Exception;
    /**
     * Returns one BB2PartInventoryResult for a single BB2Part. findBB2PartInventoryResults handles
     * a set of parts.
     */
    BB2PartInventoryResult getInventoryByBB2Part(BB2Part bb2Part) throws Exception;

    /**
     * addWarehouse and updateWarehouse take a WarehouseVO and return nothing. deleteWarehouse and
     * the lookups are keyed by a warehouse String.
     */
    void addWarehouse(WarehouseVO warehouse) throws Exception;
    void updateWarehouse(WarehouseVO warehouse) throws Exception;
    void deleteWarehouse(String warehouse) throws Exception;
	WarehouseVO getWarehouseByPK(String warehouse) throws Exception;
	/**
	 * Two separate booleans: isWarehouseExist and isWarehouseUsing. Each takes the warehouse
	 * String.
	 */
	boolean isWarehouseExist(String warehouse) throws Exception;
    boolean isWarehouseUsing(String warehouse) throws Exception;
	/**
	 * Paged, and the count takes no arguments.
	 */
	Collection<WarehouseVO> findAllWarehouses(int firstResult, int maxResults) throws Exception;
	int getAllWarehousesCount() throws Exception;
	/**
	 * Both strings are final, source first and target second, so swapping them reverses the move.
	 */
	void moveWarehouse(final String source, final String target) throws Exception;

	/**
	 * Takes no arguments and returns LocationPrefixResult rows without paging.
	 */
	Collection<LocationPrefixResult> findLocationPrefix() throws Exception;
	/**
	 * Takes the warehouse id and name as two separate Strings, id first.
	 */
	void initWarehouse(String warehouseId, String warehouseName) throws Exception;

}
