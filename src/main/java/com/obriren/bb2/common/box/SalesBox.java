/*
 * Declares the sales service contract; the interface has no fields, so any state lives in the
 * implementations. Many lookups share one shape: a finder takes its filters and then a firstIndex
 * and maxLength pair, and returns a Collection. A matching int count method takes the same filters
 * in the same order, without that pair, and a few unpaged totals or sums reuse those filters as
 * well. Writes take a VO, a key type or plain id strings, and several return only a String rather
 * than the saved object. Every method declares throws Exception, so each caller must catch or
 * rethrow a checked Exception.
 */
package com.obriren.bb2.common.box;

import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartInSipOfSoItemResult;
import com.obriren.bb2.common.BB2RefdocPK;
import com.obriren.bb2.common.BB2WeightInfoResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.CPItemFromQuoteResult;
import com.obriren.bb2.common.CatalogVO;
import com.obriren.bb2.common.ContractPriceCustomerPK;
import com.obriren.bb2.common.ContractPriceCustomerVO;
import com.obriren.bb2.common.ContractPriceItemPK;
import com.obriren.bb2.common.ContractPriceItemVO;
import com.obriren.bb2.common.ContractPriceVO;
import com.obriren.bb2.common.IncomeByMonthChartResult;
import com.obriren.bb2.common.IncotermVO;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.Money;
import com.obriren.bb2.common.MonthSoOrArByCustomerResult;
import com.obriren.bb2.common.MyPrintListVO;
import com.obriren.bb2.common.OntimeDeliveryRateListResult;
import com.obriren.bb2.common.OntimeDeliveryRateResult;
import com.obriren.bb2.common.PO2SOExchange;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartCatalogAuditResult;
import com.obriren.bb2.common.PartCatalogPK;
import com.obriren.bb2.common.PartCatalogVO;
import com.obriren.bb2.common.PartDiscountPK;
import com.obriren.bb2.common.PartDiscountVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartTraceableInfoResult;
import com.obriren.bb2.common.ProjectVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.Quote2QuoteAgent;
import com.obriren.bb2.common.QuoteBoilerplateVO;
import com.obriren.bb2.common.QuoteDocumentVO;
import com.obriren.bb2.common.QuoteItemListResult;
import com.obriren.bb2.common.QuoteItemVO;
import com.obriren.bb2.common.QuoteListResult;
import com.obriren.bb2.common.QuoteVO;
import com.obriren.bb2.common.RMAItemListResult;
import com.obriren.bb2.common.RMAListResult;
import com.obriren.bb2.common.RMAReceiverItemListResult;
import com.obriren.bb2.common.RMAReviewVO;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.ReturnMaterialAuthorizationItemVO;
import com.obriren.bb2.common.ReturnMaterialAuthorizationVO;
import com.obriren.bb2.common.SGCustRequestForQuoteListResult;
import com.obriren.bb2.common.SGCustRequestForQuoteResult;
import com.obriren.bb2.common.SGCustomerCatalogPK;
import com.obriren.bb2.common.SGCustomerCatalogVO;
import com.obriren.bb2.common.SGCustomerServiceRequestVO;
import com.obriren.bb2.common.SGPartCatalogResult;
import com.obriren.bb2.common.SGSaleItemAgent;
import com.obriren.bb2.common.SGSaleItemVO;
import com.obriren.bb2.common.SO2POAgent;
import com.obriren.bb2.common.SO2SOAgent;
import com.obriren.bb2.common.SO2WOAgent;
import com.obriren.bb2.common.SOShipperItemListResult;
import com.obriren.bb2.common.SalesBomResult;
import com.obriren.bb2.common.SalesCodeVO;
import com.obriren.bb2.common.SalesOrderBoilerplateVO;
import com.obriren.bb2.common.SalesOrderCheckListResult;
import com.obriren.bb2.common.SalesOrderDocumentVO;
import com.obriren.bb2.common.SalesOrderItemCostResult;
import com.obriren.bb2.common.SalesOrderItemCustomerTotalResult;
import com.obriren.bb2.common.SalesOrderItemGroupByPartListResult;
import com.obriren.bb2.common.SalesOrderItemListResult;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderListResult;
import com.obriren.bb2.common.SalesOrderReviewVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.common.SalesPartListResult;
import com.obriren.bb2.common.SalesmanVO;
import com.obriren.bb2.common.TotalByDateResult;
import com.obriren.bb2.common.WorkOrderVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sales: quotes, sales orders, RMAs, contract prices, catalogs, salesmen, sales codes and their
 * lookups. Paged finders come with matching count methods.
 */
public interface SalesBox {

	/**
	 * Paged with the firstIndex and maxLength pair. Its count, getAllQuoteCount, takes no filter
	 * and is declared a few lines below rather than right beside this finder.
	 */
	public Collection<QuoteListResult> findAllQuotes(int firstIndex, int maxLength) throws Exception;

	/**
	 * Takes the quote number string and returns the full QuoteVO, whereas the quote finders return
	 * QuoteListResult rows. isQuoteExist is the boolean check on the same kind of key.
	 */
	public QuoteVO getQuoteById(String qtNumber) throws Exception;

	/**
	 * Open-only counterpart of findAllQuotes with the same paging pair; its count is
	 * getAllOpenQuotesCount.
	 */
	public Collection<QuoteListResult> findAllOpenQuote(int firstIndex, int maxLength) throws Exception;

	public int getAllQuoteCount() throws Exception;

	public int getAllOpenQuotesCount() throws Exception;

	/**
	 * The address id is passed as a plain String, and getQuotesCountByAddressId takes the same id
	 * for the total. The open-only finder and count that follow pair the same way.
	 */
	public Collection<QuoteListResult> findQuoteByAddressId(String id, int firstIndex, int maxLength) throws Exception;

	public Collection<QuoteListResult> findOpenQuoteByAddressId(String id, int firstIndex, int maxLength) throws Exception;

	public int getQuotesCountByAddressId(String id) throws Exception;

	public int getOpenQuotesCountByAddressId(String id) throws Exception;

	/**
	 * Pairs with getAllPastedQuotesCount. closePastedQuotes takes an array of quote numbers, so
	 * the numbers from rows returned here can be passed in one call.
	 */
	public Collection<QuoteListResult> findAllPastedQuotes(int firstIndex, int maxLength) throws Exception;

	public int getAllPastedQuotesCount() throws Exception;

	/**
	 * The filter is a partial quote number. Its int companion is getQuoteByQuoteNumberLike, which
	 * despite the get prefix returns a count for the same pattern rather than a QuoteVO.
	 */
	public Collection<QuoteListResult> findQuoteByQuoteNumberLike(String qtNumberLike, int firstIndex, int maxLength) throws Exception;

	public int getQuoteByQuoteNumberLike(String qtNumberLike) throws Exception;

	/**
	 * Add and update both return a QuoteVO rather than void, while reviewQuote differs by taking
	 * only the quote id string.
	 */
	public QuoteVO addQuote(QuoteVO vo) throws Exception;

	public QuoteVO updateQuote(QuoteVO vo) throws Exception;

	/**
	 * Takes only the quote id and returns a QuoteVO, unlike reviewSalesOrder and reviewRma, which
	 * take and return their whole VO.
	 */
	public QuoteVO reviewQuote(String quoteID) throws Exception;

	/**
	 * Returns nothing, so a caller that needs the outcome must query again, for example with
	 * findAllPastedQuotes.
	 */
	public void closePastedQuotes(String[] qtNumbers) throws Exception;

	/**
	 * Shares its parameter shape with initSalesOrderItem and initRmaItem: the parent VO, a PartPK,
	 * a BigDecimal quantity and an isTool flag. Each returns the item VO type that matches its
	 * parent.
	 */
	public QuoteItemVO initQuoteItem(QuoteVO quoteVo, PartPK partPk, BigDecimal quantity, boolean isTool) throws Exception;

	/**
	 * Pairs with getQuoteItemCountByPartPK. The open-only findOpenQuoteItemByPartPk below takes
	 * the same PartPK and pairs with getOpenQuoteItemCountByPartPk.
	 */
	public Collection<QuoteItemListResult> findQuoteItemByPartPk(PartPK pk, int firstIndex, int maxLength) throws Exception;

	public int getQuoteItemCountByPartPK(PartPK pk) throws Exception;

	public Collection<QuoteItemListResult> findOpenQuoteItemByPartPk(PartPK partPk, int firstIndex, int maxLength) throws Exception;

	public int getOpenQuoteItemCountByPartPk(PartPK partPk) throws Exception;

	/**
	 * Unlike the PartPK finders, this takes the part number and part type as separate strings, and
	 * getQuoteItemCountByPartLike takes the same two.
	 */
	public Collection<QuoteItemListResult> findQuoteItemByPartLike(String partNumber, String partType, int firstIndex, int maxLength) throws Exception;

	public int getQuoteItemCountByPartLike(String partNumber, String partType) throws Exception;

	/**
	 * Takes eleven filters, partPk through currency, then the paging pair.
	 * findQuoteTotalByDateResults and getQuoteItemCountByDate take the same eleven in the same
	 * order, so a change to the filter list has to be made in all three.
	 */
	public Collection<QuoteItemListResult> findQuoteItemByDate(PartPK partPk, String quoteNumber, String customerRFQNumber, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, Date fromDate, Date toDate, String status, String currency, int firstIndex, int maxLength) throws Exception;

	/**
	 * Unpaged: returns TotalByDateResult rows for the same eleven filters as findQuoteItemByDate.
	 */
	public Collection<TotalByDateResult> findQuoteTotalByDateResults(PartPK partPk, String quoteNumber, String customerRFQNumber, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, Date fromDate, Date toDate, String status, String currency) throws Exception;

	public int getQuoteItemCountByDate(PartPK partPk, String quoteNumber, String customerRFQNumber, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, Date fromDate, Date toDate, String status, String currency) throws Exception;

	/**
	 * Fetches one document by its Long control number, while the delete, upload and download calls
	 * below take a MiscDocAgent instead.
	 */
	public QuoteDocumentVO getQuoteDocumentByID(Long controlNumber) throws Exception;

	/**
	 * Delete, like upload, returns a Collection of QuoteDocumentVO rather than void, so the caller
	 * gets a document list straight from the write.
	 */
	public Collection<QuoteDocumentVO> deleteQuoteDocument(MiscDocAgent agent) throws Exception;

	public Collection<QuoteDocumentVO> uploadOrUpdateQuoteDocument(MiscDocAgent agent) throws Exception;

	/**
	 * This paged form and the one-argument overload below share a name. The overload returns int
	 * and serves as the count for the same quote number.
	 */
	public Collection<QuoteDocumentVO> findQuoteDocumentInfo(String quoteNumber, int firstIndex, int maxLength) throws Exception;

	public int findQuoteDocumentInfo(String quoteNumber) throws Exception;

	/**
	 * Returns the document content as a byte array, chosen by the same MiscDocAgent type that
	 * upload and delete take.
	 */
	public byte[] downloadQuoteDocument(MiscDocAgent agent) throws Exception;

	/**
	 * Returns the full SalesOrderVO for a sales order number. The print-label variant below takes
	 * the same String, while getSalesOrderWithOrderApplyByWo finds an order by a Long oaID
	 * instead.
	 */
	public SalesOrderVO getSalesOrderById(String soNumber) throws Exception;

	public SalesOrderVO getSalesOrderByIdForPrintSOLabel(String soNumber) throws Exception;

	public SalesOrderVO getSalesOrderWithOrderApplyByWo(Long oaID) throws Exception;

	/**
	 * Same shape as initQuoteItem, with the SalesOrderVO as the parent the item is built against.
	 */
	public SalesOrderItemVO initSalesOrderItem(SalesOrderVO soVo, PartPK partPk, BigDecimal quantity, boolean isTool) throws Exception;

	/**
	 * Takes and returns a SalesOrderVO, whereas updateSalesOrder returns only a String.
	 */
	public SalesOrderVO addSalesOrder(SalesOrderVO vo) throws Exception;

	/**
	 * Returns a String rather than a SalesOrderVO; getSalesOrderById is the declared lookup that
	 * yields a full order from a String. The needClosed flag is the only option this copy exposes.
	 */
	public String copyQuoteToSalesOrder(String qtNumber, boolean needClosed) throws Exception;

	/**
	 * All copy inputs travel in one SO2SOAgent, and the result is a String, as with
	 * copyQuoteToSalesOrder.
	 */
	public String copySalesOrderFromSalesOrder(SO2SOAgent agent) throws Exception;

	/**
	 * Builds from a PO2SOExchange and, unlike the two copy methods above, returns the full
	 * SalesOrderVO.
	 */
	public SalesOrderVO createSalesOrderByExchange(PO2SOExchange exchange) throws Exception;

	/**
	 * Takes and returns the whole SalesOrderVO, as reviewRma does with its own VO.
	 */
	public SalesOrderVO reviewSalesOrder(SalesOrderVO soVo) throws Exception;

	/**
	 * Returns a String rather than the updated SalesOrderVO.
	 */
	public String updateSalesOrder(SalesOrderVO vo) throws Exception;

	public boolean isSalesOrderExist(String soNumber) throws Exception;

	public boolean isQuoteExist(String quoteNumber) throws Exception;

	/**
	 * Pairs with getAllSalesOrderCount. The check-list finder below pairs with getCheckListCount
	 * and returns SalesOrderCheckListResult rows instead.
	 */
	public Collection<SalesOrderListResult> findAllSalesOrders(int firstIndex, int maxLength) throws Exception;

	public Collection<SalesOrderCheckListResult> findCheckList(int firstIndex, int maxLength) throws Exception;

	public int getAllSalesOrderCount() throws Exception;

	/**
	 * Returns a plain int array for the given year. The signature does not fix its length, so
	 * loops over the result should use the array's own length.
	 */
	public int[] getSoCountPerMonth(int year) throws Exception;

	public int getCheckListCount() throws Exception;

	/**
	 * Pairs with getSalesOrderItemByPartPkCount, while getSalesOrderItemByPk below fetches a
	 * single item by its SalesOrderItemPK.
	 */
	public Collection<SalesOrderItemListResult> findSalesOrderItemByPartPk(PartPK pk, int firstIndex, int maxLength) throws Exception;

	public SalesOrderItemVO getSalesOrderItemByPk(SalesOrderItemPK pk) throws Exception;

	public int getSalesOrderItemByPartPkCount(PartPK pk) throws Exception;

	public Collection<SalesOrderItemListResult> findOpenSaleOrderItemByPartPk(PartPK partPk, int firstIndex, int maxLength) throws Exception;

	public int getOpenSaleOrderItemByPartPkCount(PartPK partPk) throws Exception;

	/**
	 * salesmanLike is a single partial-match string, and getSalesOrderItemsCountBySalesman takes
	 * the same value.
	 */
	public Collection<SalesOrderItemListResult> findSalesOrderItemsBySalesman(String salesmanLike, int firstIndex, int maxLength) throws Exception;

	public int getSalesOrderItemsCountBySalesman(String salesmanLike) throws Exception;

	/**
	 * soNumberLike narrows the open, not-reviewed set, and getOpenNotReviewedSalesOrdersCount
	 * takes the same string.
	 */
	public Collection<SalesOrderListResult> findOpenNotReviewedSalesOrders(String soNumberLike, int firstIndex, int maxLength) throws Exception;

	public int getOpenNotReviewedSalesOrdersCount(String soNumberLike) throws Exception;

	/**
	 * The filters named with Exp here and below (soNumberExp, soIdExp, poNumberExp, salesmanExp,
	 * customerIdExp) are plain Strings. Each finder's count method takes the same String.
	 */
	public Collection<SalesOrderListResult> findSalesOrdersBySoNumber(String soNumberExp, int firstIndex, int maxLength) throws Exception;

	public int getSalesOrdersBySoNumberCount(String soNumberExp) throws Exception;

	public Collection<SalesOrderListResult> findOpenSalesOrdersForShippingBySoNumber(String soIdExp, int firstIndex, int maxLength) throws Exception;

	public int getOpenSalesOrdersForShippingCountBySoNumber(String soIdExp) throws Exception;

	public Collection<SalesOrderListResult> findSalesOrdersByPoNumber(String poNumberExp, int firstIndex, int maxLength) throws Exception;

	public int getSalesOrdersByPoNumberCount(String poNumberExp) throws Exception;

	public Collection<SalesOrderListResult> findSalesOrdersBySalesman(String salesmanExp, int firstIndex, int maxLength) throws Exception;

	public int getSalesOrdersCountBySalesman(String salesmanExp) throws Exception;

	/**
	 * Filters by both addressId and shipVia, and getAllOpenSoItemsCountByAddressIdandShipVia takes
	 * the same pair.
	 */
	public Collection<SalesOrderItemListResult> findAllOpenSoItemsByAddressIdandShipVia(String addressId, String shipVia, int firstIndex, int maxLength) throws Exception;

	public int getAllOpenSoItemsCountByAddressIdandShipVia(String addressId, String shipVia) throws Exception;

	/**
	 * Overloaded: this form takes a customerId, and the no-argument form further down covers all
	 * open sales orders. Both return Money rather than BigDecimal.
	 */
	public Money getAllOpenSalesOrdersTotalMoneyValue(String customerId) throws Exception;

	/**
	 * Split the same way as the open total, with a customerId form here and a no-argument form
	 * further down.
	 */
	public Money getAllDueSalesOrdersTotalMoneyValue(String customerId) throws Exception;

	/**
	 * The address-id finders for all, open and due orders each take customerIdExp plus paging.
	 * Each has a count that takes just customerIdExp.
	 */
	public Collection<SalesOrderListResult> findAllSalesOrdersByAddressId(String customerIdExp, int firstIndex, int maxLength) throws Exception;

	public int getAllSalesOrdersCountByAddressId(String customerIdExp) throws Exception;

	public Collection<SalesOrderListResult> findOpenSalesOrdersByAddressId(String customerIdExp, int firstIndex, int maxLength) throws Exception;

	public int getOpenSalesOrdersCountByAddressId(String customerIdExp) throws Exception;

	public Collection<SalesOrderListResult> findDueSalesOrdersByAddressId(String customerIdExp, int firstIndex, int maxLength) throws Exception;

	public int getDueSalesOrdersCountByAddressId(String customerIdExp) throws Exception;

	/**
	 * Unpaged totals over nineteen filters that line up by position with findSalesOrderItemsByDate
	 * and getSalesOrderItemsCountByDate. Here the customer filter is named customerIdLike and the
	 * sales code filter salesCode, where the item finder uses customerId and salesCodeID.
	 */
	public Collection<TotalByDateResult> findSoTotalByDateResults(String partNumberLike, String partType, String customerIdLike, String includeCustomerIds, String excludeCustomerIds, String salesMan, String status, String productCode, String commodityCode, String projectName, String dateColumn, Date fromDate, Date toDate, String currency, String salesCode, String accountNumber, String companyUnitId, boolean isHold, String state) throws Exception;

	/**
	 * Takes nineteen filters, partNumberLike through state, then the paging pair, and
	 * getSalesOrderItemsCountByDate takes the same nineteen. dateColumn is a String passed
	 * alongside the fromDate and toDate range.
	 */
	public Collection<SalesOrderItemListResult> findSalesOrderItemsByDate(String partNumberLike, String partType, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, String status, String productCode, String commodityCode, String projectName, String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeID, String accountNumber, String companyUnitId, boolean isHold, String state, int firstIndex, int maxLength) throws Exception;

	/**
	 * Its filters differ from findSalesOrderItemsByDate: commodityCode is absent and relatedDoc
	 * follows projectName. There are two overloads, this one with isHold and the next without it,
	 * and each has a count overload with matching filters.
	 */
	public Collection<SalesOrderItemListResult> findSalesOrderItemsByDates(String partNumberLike, String partType, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, String status, String productCode, String projectName, String relatedDoc, String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeID, String accountNumber, String companyUnitId, boolean isHold, String state, int firstIndex, int maxLength) throws Exception;

	/**
	 * Same filters as the overload above minus the isHold boolean, which leaves eighteen before
	 * the paging pair.
	 */
	public Collection<SalesOrderItemListResult> findSalesOrderItemsByDates(String partNumberLike, String partType, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, String status, String productCode, String projectName, String relatedDoc, String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeID, String accountNumber, String companyUnitId, String state, int firstIndex, int maxLength) throws Exception;

	public int getSalesOrderItemsCountByDate(String partNumberLike, String partType, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, String status, String productCode, String commodityCode, String projectName, String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeID, String accountNumber, String companyUnitId, boolean isHold, String state) throws Exception;

	public int getSalesOrderItemsCountByDates(String partNumberLike, String partType, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, String status, String productCode, String projectName, String relatedDoc, String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeID, String accountNumber, String companyUnitId, boolean isHold, String state) throws Exception;

	/**
	 * Count overload without isHold, matching the eighteen-filter finder.
	 */
	public int getSalesOrderItemsCountByDates(String partNumberLike, String partType, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, String status, String productCode, String projectName, String relatedDoc, String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeID, String accountNumber, String companyUnitId, String state) throws Exception;

	/**
	 * The all, open and past-due item finders by addressId follow here, each paired with a count
	 * that takes only addressId.
	 */
	public Collection<SalesOrderItemListResult> findAllSoItemsByAddressId(String addressId, int firstIndex, int maxLength) throws Exception;

	public int getAllSoItemsCountByAddressId(String addressId) throws Exception;

	public Collection<SalesOrderItemListResult> findAllOpenSoItemsByAddressId(String addressId, int firstIndex, int maxLength) throws Exception;

	public int getAllOpenSoItemsCountByAddressId(String addressId) throws Exception;

	public Collection<SalesOrderItemListResult> findAllPastDueSoItemsByAddressId(String addressId, int firstIndex, int maxLength) throws Exception;

	public int getAllPastDueSoItemsCountByAddressId(String addressId) throws Exception;

	/**
	 * Its only argument apart from paging is the ordering flag. getAllOpenSoItemsCount takes no
	 * arguments, so the flag cannot change the total.
	 */
	public Collection<SalesOrderItemListResult> findAllOpenSoItems(boolean orderByDeliveryDateAsc, int firstIndex, int maxLength) throws Exception;

	public int getAllOpenSoItemsCount() throws Exception;

	/**
	 * partFrom and the fromDate to toDate range are the filters, and getAllSOItemsCanShipCount
	 * takes the same three.
	 */
	public Collection<SalesOrderItemListResult> findAllSOItemsCanShip(String partFrom, Date fromDate, Date toDate, int firstIndex, int maxLength) throws Exception;

	public int getAllSOItemsCanShipCount(String partFrom, Date fromDate, Date toDate) throws Exception;

	/**
	 * No-argument overload of the customerId form above.
	 */
	public Money getAllOpenSalesOrdersTotalMoneyValue() throws Exception;

	public Collection<SalesOrderItemListResult> findAllDueSoItems(int firstIndex, int maxLength) throws Exception;

	public int getAllDueSoItemsCount() throws Exception;

	/**
	 * The open and due shortage finders share four string filters: partNumberLike, partType,
	 * salesOrderNumber and customerID. The ship-via variant adds shipVia before the paging pair,
	 * and each finder has a count with the same filters.
	 */
	public Collection<SalesOrderItemListResult> findOpenShortageSalesOrderItems(String partNumberLike, String partType, String salesOrderNumber, String customerID, int firstIndex, int maxLength) throws Exception;

	public int getOpenShortageSalesOrderItemsCount(String partNumberLike, String partType, String salesOrderNumber, String customerID) throws Exception;

	public Collection<SalesOrderItemListResult> findDueShortageSalesOrderItems(String partNumberLike, String partType, String salesOrderNumber, String customerID, int firstIndex, int maxLength) throws Exception;

	public int getDueShortageSalesOrderItemsCount(String partNumberLike, String partType, String salesOrderNumber, String customerID) throws Exception;

	public Collection<SalesOrderItemListResult> findOpenShipViaSalesOrderItems(String partNumberLike, String partType, String salesOrderNumber, String customerID, String shipVia, int firstIndex, int maxLength) throws Exception;

	public int getOpenShipViaSalesOrderItemsCount(String partNumberLike, String partType, String salesOrderNumber, String customerID, String shipVia) throws Exception;

	public Money getAllDueSalesOrdersTotalMoneyValue() throws Exception;

	/**
	 * Returns SalesOrderItemCustomerTotalResult rows for open items filtered by customerIdLike.
	 * The int method with nearly the same name is its count, and the due-item pair below follows
	 * the same pattern.
	 */
	public Collection<SalesOrderItemCustomerTotalResult> findOpenSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike, int firstIndex, int maxLength) throws Exception;

	public int getOpenSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike) throws Exception;

	public Collection<SalesOrderItemCustomerTotalResult> findDueSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike, int firstIndex, int maxLength) throws Exception;

	public int getDueSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike) throws Exception;

	/**
	 * Returns a String, as updateContractPrice does. getContractPriceById is the lookup that
	 * yields a full ContractPriceVO from a String.
	 */
	public String addContractPrice(ContractPriceVO vo) throws Exception;

	public String updateContractPrice(ContractPriceVO vo) throws Exception;

	/**
	 * Deletion takes the whole ContractPriceVO. The customer and item deletes below take their own
	 * VO types, while their lookups take PK types.
	 */
	public void deleteContractPrice(ContractPriceVO cpVO) throws Exception;

	/**
	 * The existence checks use a contract number String here, and ContractPriceCustomerPK or
	 * ContractPriceItemPK for customers and items.
	 */
	public boolean isContractPriceExistent(String contractNumber) throws Exception;

	public Collection<ContractPriceVO> findAllContracts(int firstIndex, int maxLength) throws Exception;

	public int getAllContractsCount() throws Exception;

	public ContractPriceVO getContractPriceById(String cpNumber) throws Exception;

	/**
	 * A contract's customer list and item list are each paged by contract number, with a count on
	 * the same number.
	 */
	public Collection<ContractPriceCustomerVO> findContractCustomersByContractNumber(String contractNumber, int firstIndex, int maxLength) throws Exception;

	public int getContractCustomersCountByContractNumber(String contractNumber) throws Exception;

	public Collection<ContractPriceItemVO> findContractItemsByContractNumber(String contractNumber, int firstIndex, int maxLength) throws Exception;

	public int getContractItemsCountByContractNumber(String contractNumber) throws Exception;

	/**
	 * The address id filter is named as a regex, and getContractsByAddressIdCount takes the same
	 * value. Rows come back as ContractPriceCustomerVO, not ContractPriceVO.
	 */
	public Collection<ContractPriceCustomerVO> findContractsByAddressId(String addressIdRegex, int firstIndex, int maxLength) throws Exception;

	public int getContractsByAddressIdCount(String addressIdRegex) throws Exception;

	public Collection<ContractPriceVO> findContractsByContractNumber(String contractNumber, int firstIndex, int maxLength) throws Exception;

	public int getContractsCountByContractNumber(String contractNumber) throws Exception;

	public ContractPriceCustomerVO addContractPriceCustomer(ContractPriceCustomerVO vo) throws Exception;

	public ContractPriceCustomerVO updateContractPriceCustomer(ContractPriceCustomerVO vo) throws Exception;

	public void deleteContractPriceCustomer(ContractPriceCustomerVO cpcVO) throws Exception;

	public ContractPriceCustomerVO getContractPriceCustomer(ContractPriceCustomerPK pk) throws Exception;

	public boolean isContractPriceCustomerExistent(ContractPriceCustomerPK pk) throws Exception;

	public ContractPriceItemVO addContractPriceItem(ContractPriceItemVO vo) throws Exception;

	/**
	 * Takes a raw ArrayList, so the compiler does not check its element type, and returns a
	 * Collection of ContractPriceItemVO.
	 */
	public Collection<ContractPriceItemVO> addContractPriceItems(ArrayList list) throws Exception;

	public ContractPriceItemVO updateContractPriceItem(ContractPriceItemVO vo) throws Exception;

	public void deleteContractPriceItem(ContractPriceItemVO cpiVO) throws Exception;

	public ContractPriceItemVO getContractPriceItem(ContractPriceItemPK pk) throws Exception;

	public boolean isContractPriceItemExistent(ContractPriceItemPK pk) throws Exception;

	/**
	 * Incoterm lookups are paged and counted by getAllIncotermsCount; getIncotermById takes a
	 * String id.
	 */
	public Collection<IncotermVO> findAllIncoterms(int firstIndex, int maxLength) throws Exception;

	public int getAllIncotermsCount() throws Exception;

	public IncotermVO addIncoterm(IncotermVO vo) throws Exception;

	/**
	 * Deletes by passing the whole IncotermVO, while add and update return an IncotermVO.
	 */
	public void deleteIncoterm(IncotermVO incoterm) throws Exception;

	public IncotermVO updateIncoterm(IncotermVO vo) throws Exception;

	public IncotermVO getIncotermById(String id) throws Exception;

	/**
	 * Creates an RMA from an invoice number with an includeItems flag. addRmaBySalesOrder takes
	 * the same flag with a sales order number, addRmaByCustomerId takes only the customer id, and
	 * all three return a String.
	 */
	public String addRma(String invoiceNumber, boolean includeItems) throws Exception;

	public String updateRma(ReturnMaterialAuthorizationVO vo) throws Exception;

	/**
	 * Same shape as initQuoteItem and initSalesOrderItem, with the ReturnMaterialAuthorizationVO
	 * as the parent.
	 */
	public ReturnMaterialAuthorizationItemVO initRmaItem(ReturnMaterialAuthorizationVO rmaVo, PartPK partPk, BigDecimal quantity, boolean isTool) throws Exception;

	public ReturnMaterialAuthorizationVO reviewRma(ReturnMaterialAuthorizationVO rmaVo) throws Exception;

	public Collection<RMAListResult> findAllRmas(int firstIndex, int maxLength) throws Exception;

	public int getAllRmasCount() throws Exception;

	/**
	 * Despite the find prefix, this returns a single ReturnMaterialAuthorizationVO rather than a
	 * paged Collection.
	 */
	public ReturnMaterialAuthorizationVO findRmaById(String rmaNumber) throws Exception;

	public Collection<RMAListResult> findRmaCheckList(int firstIndex, int maxLength) throws Exception;

	public int getRmaCheckListCount() throws Exception;

	/**
	 * The RMA-number, sales-order and invoice finders each take one String plus paging and have
	 * matching counts. The invoice finder is named findRMAsByIvoiceNumber, while its count is
	 * getRMAsCountByInvoiceNumber.
	 */
	public Collection<RMAListResult> findRMAsByRmaNumber(String rmaNumberExp, int firstIndex, int maxLength) throws Exception;

	public int getRMAsCountByRmaNumber(String rmaNumberExp) throws Exception;

	public Collection<RMAListResult> findRMAsBySoNumber(String salesOrderNumberExp, int firstIndex, int maxLength) throws Exception;

	public int getRMAsCountBySoNumber(String salesOrderNumberExp) throws Exception;

	public Collection<RMAListResult> findRMAsByIvoiceNumber(String invoiceNumber, int firstIndex, int maxLength) throws Exception;

	public int getRMAsCountByInvoiceNumber(String invoiceNumber) throws Exception;

	/**
	 * Item-level RMA lookups return RMAItemListResult rather than RMAListResult. findRMAsByPartPk
	 * and findOpenRMAsByPartPk near the end also take a PartPK and return item rows.
	 */
	public Collection<RMAItemListResult> findRmaItemByPartPk(PartPK partPk, int firstIndex, int maxLength) throws Exception;

	public int getRmaItemByPartPkCount(PartPK partPk) throws Exception;

	public Collection<RMAItemListResult> findRmaItemByCustomerIdLike(String customerIdLike, int firstIndex, int maxLength) throws Exception;

	public int getRmaItemCountByCustomerIdLike(String customerIdLike) throws Exception;

	/**
	 * findAllOpenRma returns item rows, while findOpenRMAs below takes rmaNumberExp and returns
	 * header rows. Each pairs with its own count.
	 */
	public Collection<RMAItemListResult> findAllOpenRma(int firstIndex, int maxLength) throws Exception;

	public int getAllOpenRmaCount() throws Exception;

	public Collection<RMAListResult> findOpenRMAs(String rmaNumberExp, int firstIndex, int maxLength) throws Exception;

	public int getOpenRMAsCount(String rmaNumberExp) throws Exception;

	public Collection<RMAItemListResult> findAllDueRma(int firstIndex, int maxLength) throws Exception;

	public int getAllDueRmaCount() throws Exception;

	/**
	 * The salesman finders by id pattern and by last name each pair with a count on the same
	 * string. findSalesman near the end combines both filters.
	 */
	public Collection<SalesmanVO> findAllSalesmen(int firstIndex, int maxLength) throws Exception;

	public int getAllSalesmanCount() throws Exception;

	public Collection<SalesmanVO> findSalesmanById(String idRegex, int firstIndex, int maxLength) throws Exception;

	public int getSalesmanCountById(String idRegex) throws Exception;

	public Collection<SalesmanVO> findSalesmanByLastName(String lastNameLike, int firstIndex, int maxLength) throws Exception;

	public int getSalesmanCountByLastName(String lastNameLike) throws Exception;

	/**
	 * Sales order control records are fetched and deleted by employee id and added from a single
	 * id String. They are also looked up by true name, by a true-name pattern and by user name.
	 */
	public int getAllSalesOrderControlCount() throws Exception;

	public Collection<SalesOrderReviewVO> findAllSalesOrderControl(int firstIndex, int maxLength) throws Exception;

	public SalesOrderReviewVO addSalesOrderControl(String id) throws Exception;

	public SalesOrderReviewVO updateSalesOrderControl(SalesOrderReviewVO vo) throws Exception;

	public void deleteSalesOrderControl(String employeeId) throws Exception;

	public SalesOrderReviewVO getSalesOrderControlByEmployeeId(String employeeId) throws Exception;

	public SalesOrderReviewVO getSalesOrderControlByEmoloyeeTrueName(String emoloyeeTrueName) throws Exception;

	/**
	 * Takes a userName, while the get and delete methods take an employeeId; the signatures do not
	 * relate the two.
	 */
	public boolean isSalesOrderControlRecorded(String userName) throws Exception;

	/**
	 * Overloaded: this form takes only a last name, and the SalesmanVO form further down takes a
	 * whole VO. Both return a SalesmanVO.
	 */
	public SalesmanVO addSalesman(String lastName) throws Exception;

	/**
	 * Keyed by an int, unlike the String id pattern used by findSalesmanById.
	 */
	public SalesmanVO getSalesmanByPk(int salesmanID) throws Exception;

	public SalesmanVO updateSalesman(SalesmanVO salesman) throws Exception;

	public void deleteSalesman(SalesmanVO salesman) throws Exception;

	/**
	 * Clearing takes only the reference document String and no SalesOrderItemPK, so the document
	 * value alone sets its scope. The set methods below take an item key plus a document.
	 */
	public void clearSalesOrderItemReferenceDocOne(String referenceDoc) throws Exception;

	public void clearSalesOrderItemReferenceDocTwo(String referenceDoc) throws Exception;

	/**
	 * Pairs with getSalesOrderControlCountByUserTrueNameLike, which is declared a few lines below.
	 */
	public Collection<SalesOrderReviewVO> findSalesOrderControlByUserTrueNameLike(String userName, int firstIndex, int maxLength) throws Exception;

	/**
	 * Unpaged: returns all shipper item rows for one sales order number.
	 */
	public Collection<SOShipperItemListResult> getSOShipperItemListResultsOfSalesOrder(String salesOrderNumber) throws Exception;

	/**
	 * getSalesBomResult and getSalesPartListResult take the same BillPK and partFrom pair but
	 * return different result types.
	 */
	public SalesBomResult getSalesBomResult(BillPK billPk, String partFrom) throws Exception;

	public int getSalesOrderControlCountByUserTrueNameLike(String userTrueName) throws Exception;

	public SalesPartListResult getSalesPartListResult(BillPK billPk, String partFrom) throws Exception;

	/**
	 * isSalesOrderItemExist and isSalesOrderAndSoItemOpen take the same SalesOrderItemPK, so a
	 * caller can check that an item exists before checking its open state.
	 */
	public boolean isSalesOrderItemExist(SalesOrderItemPK soItemPk) throws Exception;

	public boolean isSalesOrderAndSoItemOpen(SalesOrderItemPK pk) throws Exception;

	/**
	 * The One and Two setters share a shape, an item key plus a document string, and correspond to
	 * the One and Two clear methods above.
	 */
	public void setSalesOrderItemReferenceDocOne(SalesOrderItemPK soItemPk, String referenceDoc) throws Exception;

	public void setSalesOrderItemReferenceDocTwo(SalesOrderItemPK soItemPk, String refDoc) throws Exception;

	/**
	 * Sales order boilerplate follows the same pattern as quote boilerplate below. Add and update
	 * return the VO, delete and the lookups take a String id, and the finders pair with counts.
	 */
	public SalesOrderBoilerplateVO addSalesOrderBP(SalesOrderBoilerplateVO vo) throws Exception;

	public SalesOrderBoilerplateVO updateSalesOrderBP(SalesOrderBoilerplateVO vo) throws Exception;

	public void deleteSalesOrderBP(String bpID) throws Exception;

	public int getAllSalesOrderBPCount() throws Exception;

	public Collection<SalesOrderBoilerplateVO> findAllSalesOrderBP(int firstIndex, int maxLength) throws Exception;

	public int getSalesOrderBPCountByBPId(String boilerplateId) throws Exception;

	public Collection<SalesOrderBoilerplateVO> findSalesOrderBPByBPId(String boilerplateId, int firstIndex, int maxLength) throws Exception;

	public SalesOrderBoilerplateVO getSalesOrderBPByPk(String salesOrderBoilerplateId) throws Exception;

	public boolean isSalesOrderBoilerplateExist(String salesOrderBoilerplateId) throws Exception;

	public QuoteBoilerplateVO addQuoteBP(QuoteBoilerplateVO vo) throws Exception;

	public QuoteBoilerplateVO updateQuoteBP(QuoteBoilerplateVO vo) throws Exception;

	public void deleteQuoteBP(String bpID) throws Exception;

	public int getAllQuoteBPCount() throws Exception;

	public Collection<QuoteBoilerplateVO> findAllQuoteBP(int firstIndex, int maxLength) throws Exception;

	public int getQuoteBPCountByBPId(String bpId) throws Exception;

	public Collection<QuoteBoilerplateVO> findQuoteBPByBPId(String bpId, int firstIndex, int maxLength) throws Exception;

	public QuoteBoilerplateVO getQuoteBPByPk(String quoteBoilerplateId) throws Exception;

	public boolean isQuoteBoilerplateExist(String quoteBoilerplateId) throws Exception;

	/**
	 * A refdoc record is created from the item key, forderNumber, fItemNumber and a BigDecimal
	 * refdocQty. It is updated through a RefdocVO and deleted by a BB2RefdocPK.
	 */
	public RefdocVO addRefdocOne(SalesOrderItemPK soItemPk, String forderNumber, String fItemNumber, BigDecimal refdocQty) throws Exception;

	public RefdocVO updateRefdocOne(RefdocVO vo) throws Exception;

	public void deleteRefdocOne(BB2RefdocPK pk) throws Exception;

	/**
	 * The status String is the only filter. getSalesOrderItemsCost returns the int count for that
	 * status, and getSalesOrderItemCostResult returns a single SalesOrderItemCostResult for it.
	 */
	public Collection<SalesOrderItemListResult> findSalesOrderItemsCost(String status, int firstIndex, int maxLenggh) throws Exception;

	public int getSalesOrderItemsCost(String status) throws Exception;

	public SalesOrderItemCostResult getSalesOrderItemCostResult(String status) throws Exception;

	/**
	 * None of the print list methods take a user argument, so these signatures do not say whose
	 * list they act on. deleteMyPrintList takes a raw ArrayList, and findMySoPrintList is unpaged.
	 */
	public boolean isSalesOrderInMyPrintList(String salesOrderNumber) throws Exception;

	public void deleteMyPrintList(ArrayList soNumberList) throws Exception;

	public MyPrintListVO addMyPrintList(String soNumber) throws Exception;

	/**
	 * Takes a salesOrderNumberLike pattern and returns a boolean, whereas deleteMyPrintList takes
	 * a list.
	 */
	public boolean clearMySalesOrderPrintList(String salesOrderNumberLike) throws Exception;

	public Collection<SalesOrderListResult> findMySoPrintList() throws Exception;

	/**
	 * The need-quote list takes no filters, and the quoted list filters by userEmail, contactName
	 * and name. Each pairs with a count.
	 */
	public Collection<SGCustRequestForQuoteListResult> findNeedQuoteSGCustRequestForQuoteListResults(int firstIndex, int maxLength) throws Exception;

	public int getNeedQuoteSGCustRequestForQuoteListResultsCount() throws Exception;

	public Collection<SGCustRequestForQuoteListResult> findQuoteedSGCustRequestForQuoteListResults(String userEmail, String contactName, String name, int firstIndex, int maxLength) throws Exception;

	public int getQuoteedSGCustRequestForQuoteListResultsCount(String userEmail, String contactName, String name) throws Exception;

	/**
	 * These three take the same crfqNumber: one returns the request result, one a QuoteVO and one
	 * a user email String.
	 */
	public SGCustRequestForQuoteResult getSGCustRequestForQuoteResult(String crfqNumber) throws Exception;

	public QuoteVO quoteForCRFQ(String crfqNumber) throws Exception;

	public String getUserEmail(String crfqNumber) throws Exception;

	/**
	 * RMA review records are added, deleted and fetched by employeeID, and both add and update
	 * return a String.
	 */
	public String addRMAReview(String employeeID) throws Exception;

	public String updateRMAReview(RMAReviewVO vo) throws Exception;

	public void deleteRMAReview(String employeeID) throws Exception;

	public RMAReviewVO getRMAReview(String employeeID) throws Exception;

	public Collection<RMAReviewVO> findAllRMAReviews(int firstIndex, int maxLength) throws Exception;

	public int getAllRMAReviewsCount() throws Exception;

	/**
	 * Part discounts are looked up by PartDiscountPK, and getAllPartdiscount is the int count for
	 * findAllPartDiscount. updatePartDiscount returns void, while addPartDiscount returns the VO.
	 */
	public PartDiscountVO getPartDiscountVOByPk(PartDiscountPK pk) throws Exception;

	public Collection<PartDiscountVO> findAllPartDiscount(int firstIndex, int maxLength) throws Exception;

	public int getAllPartdiscount() throws Exception;

	public PartDiscountVO addPartDiscount(PartDiscountVO vo) throws Exception;

	public void deletePartDiscount(PartDiscountVO vo) throws Exception;

	public void updatePartDiscount(PartDiscountVO vo) throws Exception;

	/**
	 * The input is a HashSet, so parts that are equal under BB2Part's equals and hashCode are
	 * passed only once. Results come back in a HashMap keyed by BB2Part, so lookups rely on the
	 * same equality.
	 */
	public HashMap<BB2Part, BB2WeightInfoResult> getWeightInfo(HashSet<BB2Part> pks) throws Exception;

	/**
	 * Unpaged RMA receiver rows for one sales order number.
	 */
	public Collection<RMAReceiverItemListResult> getRmaReceiverBySoNumber(String soNumber) throws Exception;

	/**
	 * Updates and deletes of part catalogs are both overloaded, with a single-item form and an
	 * ArrayList form for batches.
	 */
	public void updatePartCatalog(PartCatalogVO vo) throws Exception;

	public void updatePartCatalog(ArrayList<PartCatalogVO> volist) throws Exception;

	public void deletePartCatalog(PartCatalogPK pk) throws Exception;

	public void deletePartCatalog(ArrayList<PartCatalogPK> pks) throws Exception;

	/**
	 * Overloaded with a single-PartCatalogPK form further down, and both take the customer id
	 * first.
	 */
	public void addSGCustomerCatalog(String cusID, ArrayList<PartCatalogPK> pks) throws Exception;

	public void updateSGCustomerCatalog(SGCustomerCatalogVO vo) throws Exception;

	public void deleteSGCustomerCatalog(SGCustomerCatalogPK pk) throws Exception;

	public SGCustomerCatalogVO getSGCustomerCatalog(SGCustomerCatalogPK pk) throws Exception;

	/**
	 * Unpaged: takes a customer id plus a partial part number.
	 */
	public Collection<SGPartCatalogResult> getSGCustomerCatalogByPN(String customerID, String pnLike) throws Exception;

	/**
	 * addCatalog and updateCatalog return a String, while deleteCatalog and getCatalog take the
	 * catalogID String.
	 */
	public String addCatalog(CatalogVO vo) throws Exception;

	public String updateCatalog(CatalogVO vo) throws Exception;

	public void deleteCatalog(String catalogID) throws Exception;

	public Collection<PartCatalogAuditResult> getPartCatalogAuditResults(String pnLike) throws Exception;

	/**
	 * Takes a HashSet, so PartCatalogPK values that are equal by equals and hashCode collapse to
	 * one before the call.
	 */
	public void addPartCatalog(String catalogID, HashSet<PartCatalogPK> items) throws Exception;

	public Collection<PartCatalogVO> getPartCatalogs(String catalogID) throws Exception;

	public CatalogVO getCatalog(String catalogID) throws Exception;

	/**
	 * Filters by catalogID and description, and getCatalogsCount takes the same two.
	 */
	public Collection<CatalogVO> findCatalogs(String catalogID, String description, int firstIndex, int maxLength) throws Exception;

	public int getCatalogsCount(String catalogID, String description) throws Exception;

	/**
	 * The paged customer and catalog finders here have count methods.
	 * getSGPartCatalogResultsforCustomerID and its Not variant further down are unpaged forms that
	 * take customerID and catalogID.
	 */
	public Collection<SGPartCatalogResult> findSGPartCatalogResultsforCustomerID(String customerID, String catalog, int firstIndex, int maxLength) throws Exception;

	public int getSGPartCatalogResultsforCustomerIDCount(String customerID, String catalog) throws Exception;

	public Collection<SGPartCatalogResult> findSGPartCatalogResults(String catalog, String pnLike, int firstIndex, int maxLength) throws Exception;

	public int getSGPartCatalogResultsCount(String catalog, String pnLike) throws Exception;

	/**
	 * Unpaged catalog contents for one catalogID.
	 */
	public Collection<SGPartCatalogResult> getSGPartCatalogResults(String catalogID) throws Exception;

	public Collection<BB2DoubleString> getAllCatalogsId() throws Exception;

	/**
	 * Add takes an SGSaleItemAgent, while update takes and returns an SGSaleItemVO; get and delete
	 * take an int.
	 */
	public SGSaleItemVO addSGSaleItem(SGSaleItemAgent agent) throws Exception;

	public SGSaleItemVO updateSGSaleItem(SGSaleItemVO vo) throws Exception;

	public void deleteSGSaleItem(int ii) throws Exception;

	public SGSaleItemVO getSGSaleItem(int ii) throws Exception;

	/**
	 * Takes six string filters, custID through serial, then paging, and getSGSaleItemsCount takes
	 * the same six.
	 */
	public Collection<SGSaleItemVO> findSGSaleItems(String custID, String soNumber, String poNumber , String pnNumber, String paType, String serial, int firstIndex, int maxLength) throws Exception;

	public int getSGSaleItemsCount(String custID, String soNumber, String poNumber, String pnNumber, String paType, String serial) throws Exception;

	public Collection<SGPartCatalogResult> getSGPartCatalogResultsforCustomerID(String customerID, String catalogID) throws Exception;

	public Collection<SGPartCatalogResult> getSGPartCatalogResultsNotforCustomerID(String customerID, String catalogID) throws Exception;

	/**
	 * There are two paged overloads: the short one filters only by date range, and the long one
	 * adds partNumber, partType, status and dateType. Their counts are
	 * getSalesOrderItemGroupByPartCount with the long filter set and, near the end, its two-Date
	 * overload.
	 */
	public Collection<SalesOrderItemGroupByPartListResult> findSalesOrderItemGroupByPart(Date fromDate, Date toDate, int firstIndex, int maxLength) throws Exception;

	public Collection<SalesOrderItemGroupByPartListResult> findSalesOrderItemGroupByPart(String partNumber, String partType, String status, String dateType, Date fromDate, Date toDate, int firstIndex, int maxLength) throws Exception;

	public int getSalesOrderItemGroupByPartCount(String partNumber, String partType, String status, String dateType, Date fromDate, Date toDate) throws Exception;

	/**
	 * Unpaged and keyed by one soNumber String.
	 */
	public Collection<PartTraceableInfoResult> findAllPartTraceableBySN(String soNumber) throws Exception;

	/**
	 * Takes four string filters: two part-number regex values, a commodity-code pattern and a
	 * description pattern. getAvailablePartsToSalesCatalogCount takes the same four.
	 */
	public Collection<PartBasicInfo> findAvailablePartsToSalesCatalog(String pnRegex, String pn2Regex, String commodityCodeLike, String descLike, int firstIndex, int maxLength) throws Exception;

	public int getAvailablePartsToSalesCatalogCount(String pnRegex, String pn2Regex, String commodityCodeLike, String descLike) throws Exception;

	/**
	 * Sales order documents mirror the quote document methods: upload and delete return the
	 * document Collection, download returns bytes, and the ID lookup takes a Long control number.
	 */
	public Collection<SalesOrderDocumentVO> uploadOrUpdateFTPSODoc(MiscDocAgent agent) throws Exception;

	public byte[] downloadFTPSODoc(MiscDocAgent agent) throws Exception;

	public SalesOrderDocumentVO getSaleOrderDocumentByID(Long controlNumber) throws Exception;

	public Collection<SalesOrderDocumentVO> deleteFTPSODoc(MiscDocAgent agent) throws Exception;

	/**
	 * Get takes a csrNumber String, and update returns a String.
	 */
	public SGCustomerServiceRequestVO getSGCustomerServiceRequest(String csrNumber) throws Exception;

	public String updateSGCustomerServiceRequest(SGCustomerServiceRequestVO vo) throws Exception;

	/**
	 * Takes nine filters, csrNumber through tDate, then paging, and
	 * getSGCustomerServiceRequestsCountByDate takes the same nine.
	 */
	public Collection<SGCustomerServiceRequestVO> findSGCustomerServiceRequestsByDate(String csrNumber, String custID, String pnLike, String soLike, String serial, String status, String csiNum, Date fDate, Date tDate, int firstIndex, int maxLength) throws Exception;

	public int getSGCustomerServiceRequestsCountByDate(String csrNumber, String custID, String pnLike, String soLike, String serial, String status, String csiNum, Date fDate, Date tDate) throws Exception;

	/**
	 * The open and pending request lists take only paging, and their counts take no arguments. The
	 * pending count is declared after findContractItemFromQuoteItem.
	 */
	public Collection<SGCustomerServiceRequestVO> findOpenSGCustomerServiceRequests(int firstIndex, int maxLength) throws Exception;

	public int getOpenSGCustomerServiceRequestsCount() throws Exception;

	public Collection<SGCustomerServiceRequestVO> findPendingSGCustomerServiceRequests(int firstIndex, int maxLength) throws Exception;

	/**
	 * Unpaged: matches contract items against a quote, using both numbers.
	 */
	public Collection<CPItemFromQuoteResult> findContractItemFromQuoteItem(String contractNumber, String quoteNumber) throws Exception;

	public int getPendingSGCustomerServiceRequestsCount() throws Exception;

	/**
	 * Applies one BigDecimal discount across a contract identified by its number, and returns
	 * void.
	 */
	public void batchUpdateContractItemDiscount(String contractNumber, BigDecimal discount) throws Exception;

	public String addRmaBySalesOrder(String soNumber, boolean includeItems) throws Exception;

	public String addRmaByCustomerId(String customerId) throws Exception;

	public Collection<SGPartCatalogResult> findSGPartCatalogResultsforCustomerIDByPart(String catalogID, String partNum, int firstIndex, int maxLength) throws Exception;

	public int getSGPartCatalogResultsforCustomerIDByPartCount(String catalogID, String partNum) throws Exception;

	/**
	 * Returns a single result over the from and to range, with int delayDays and beforeDays.
	 * findCustomerOnTimeDeliveryRateByCustomerId further down takes the same six arguments plus
	 * paging.
	 */
	public OntimeDeliveryRateResult getCustomerOnTimeDeliveryRate(String customerId, Date from, Date to, String dateType, int delayDays, int beforeDays) throws Exception;

	/**
	 * Declared as a LinkedHashMap, so iteration follows insertion order, and the Date keys allow
	 * lookup by date.
	 */
	public LinkedHashMap<Date, OntimeDeliveryRateResult> getLast12MonthOntimeDeliveryRate(String customerId, String dateType) throws Exception;

	/**
	 * Filters by customerId, from, to and dateType, and getSalesOrderItemsByCustomerIdCount takes
	 * the same four.
	 */
	public Collection<SalesOrderItemListResult> findSalesOrderItemsByCustomerId(String customerId, Date from, Date to, String dateType, int firstIndex, int maxLength) throws Exception;

	public int getSalesOrderItemsByCustomerIdCount(String customerId, Date from, Date to, String dateType) throws Exception;

	/**
	 * Copies to a work order from an SO2WOAgent and returns the WorkOrderVO.
	 * copyPurchaseOrderFromSalesOrder does the same for purchase orders with an SO2POAgent.
	 */
	public WorkOrderVO copyWorkOrderFromSalesOrder(SO2WOAgent agent) throws Exception;

	/**
	 * The all and open quote item finders by address id each have a count that takes the
	 * addressId.
	 */
	public Collection<QuoteItemListResult> findQuoteItemByAddressId(String addressId, int firstIndex, int maxLength) throws Exception;

	public int getQuoteItemCountByAddressId(String addressId) throws Exception;

	public Collection<QuoteItemListResult> findOpenQuoteItemByAddressId(String addressId, int firstIndex, int maxLength) throws Exception;

	public int getOpenQuoteItemCountByAddressId(String addressId) throws Exception;

	public SalesmanVO addSalesman(SalesmanVO vo) throws Exception;

	public PurchaseOrderVO copyPurchaseOrderFromSalesOrder(SO2POAgent agent) throws Exception;

	public void addSGCustomerCatalog(String cusID, PartCatalogPK pk) throws Exception;

	/**
	 * List overloads of the single-item update and delete of SG customer catalogs declared
	 * earlier.
	 */
	public void updateSGCustomerCatalog(ArrayList<SGCustomerCatalogVO> vos) throws Exception;

	public void deleteSGCustomerCatalog(ArrayList<SGCustomerCatalogPK> pks) throws Exception;

	/**
	 * Unpaged and filtered by a part-number pattern and a description.
	 */
	public Collection<PartBasicInfo> getSpareSaleableParts(String pnLike, String description) throws Exception;

	/**
	 * Takes one BB2Part and returns the detail rows for it.
	 */
	public Collection<BB2PartInSipOfSoItemResult> getTotalSOInSipDetail(BB2Part part) throws Exception;

	/**
	 * startWith is the only filter, and getOpenSalesOrderWithPrepayCount takes it too.
	 */
	public Collection<SalesOrderListResult> findOpenSalesOrderWithPrepay(String startWith, int firstIndex, int maxLength) throws Exception;

	public int getOpenSalesOrderWithPrepayCount(String startWith) throws Exception;

	public Collection<OntimeDeliveryRateListResult> findCustomerOnTimeDeliveryRateByCustomerId(String customerId, Date from, Date to, String dateType, int delayDays, int beforeDays, int firstIndex, int maxLength) throws Exception;

	public int getCustomerOnTimeDeliveryRateCountByCustomerId(String customerId, Date from, Date to, String dateType, int delayDays, int beforeDays) throws Exception;

	/**
	 * A sales code can be created from an address id or from an employee id, and each form also
	 * takes the salesCodeId.
	 */
	public SalesCodeVO addSalesCodeByAddressId(String salesCodeId, String addressId) throws Exception;

	public SalesCodeVO addSalesCodeByEmployeeId(String salesCodeId, String employeeId) throws Exception;

	public SalesCodeVO updateSalesCode(SalesCodeVO vo) throws Exception;

	/**
	 * Takes and returns raw Lists, so the compiler does not check the element types.
	 * getSalesCodeCustomerByAddressIds takes the same kind of list.
	 */
	public List addSalesCodeCustomerByAddressIds(List addressIds, String salesCodeId) throws Exception;

	public List getSalesCodeCustomerByAddressIds(List addressIds) throws Exception;

	public void deleteSalesCode(String salesCodeId) throws Exception;

	public Collection<SalesCodeVO> findAllSalesCode(int firstIndex, int maxLength) throws Exception;

	public int getAllSalesCodeCount() throws Exception;

	public SalesCodeVO getSalesCodeByPk(String salesCodeId) throws Exception;

	/**
	 * Takes five filters, including a BigDecimal commissionRate, then paging, and
	 * getSalesCodeCountById takes the same five.
	 */
	public Collection<SalesCodeVO> findSalesCodeById(String salesCodeId, String salesCodeName, String addressId, String employeeId, BigDecimal commissionRate, int firstIndex, int maxLength) throws Exception;

	public int getSalesCodeCountById(String salesCodeId, String salesCodeName, String addressId, String employeeId, BigDecimal commissionRate) throws Exception;

	public Collection<SalesCodeVO> getSalesCodeByAddressId(String addressId) throws Exception;

	public IncomeByMonthChartResult getNext12MonthSoShipAmount() throws Exception;

	/**
	 * Takes twelve filters, partPk through toDate, with the isRequireDate boolean just before the
	 * date range, then paging. getRmaItemsCountByDate takes the same twelve.
	 */
	public Collection<RMAItemListResult> findRmaItemsByDate(PartPK partPk, String rmaNumber, String rmaItemNumber, String customerId, String salesMan, String ncrNumber, String status, String accountNumber, String companyUnitId, boolean isRequireDate, Date fromDate, Date toDate, int firstIndex, int maxLength) throws Exception;

	public int getRmaItemsCountByDate(PartPK partPk, String rmaNumber, String rmaItemNumber, String customerId, String salesMan, String ncrNumber, String status, String accountNumber, String companyUnitId, boolean isRequireDate, Date fromDate, Date toDate) throws Exception;

	/**
	 * Paged monthly rows over fromMonth to toMonth. getMonthSOByCustomerCount and
	 * getMonthSOByCustomerSum take the same four filters, and the sum returns a String-keyed map
	 * of BigDecimal values.
	 */
	public Collection<MonthSoOrArByCustomerResult> findMonthSOByCustomer(Date fromMonth, Date toMonth, String salesOrderStatus, String customerId, int firstIndex, int maxLength) throws Exception;

	public int getMonthSOByCustomerCount(Date fromMonth, Date toMonth, String salesOrderStatus, String customerId) throws Exception;

	public Map<String, BigDecimal> getMonthSOByCustomerSum(Date fromMonth, Date toMonth, String salesOrderStatus, String customerId) throws Exception;

	/**
	 * Takes its copy inputs in a Quote2QuoteAgent and returns a String.
	 */
	public String copyQuoteToQuote(Quote2QuoteAgent agent) throws Exception;

	/**
	 * Pairs with getAllSalesCodeNameCount, and values come back as BB2DoubleString.
	 */
	public Collection<BB2DoubleString> findAllSalesCodeName(int firstIndex, int maxLength) throws Exception;

	public int getAllSalesCodeNameCount() throws Exception;

	/**
	 * The paid and applied prepay amounts come from two separate calls on the same sales order
	 * number, both returning BigDecimal.
	 */
	public BigDecimal getSalesOrderArPrepayPaid(String soNumber) throws Exception;

	public BigDecimal getSalesOrderArPrepayApply(String soNumber) throws Exception;

	public String getCompanyUnitIDBySalesman(String salesmanId) throws Exception;

	/**
	 * Combines the id pattern and last-name filters in one call, returning a Map with Integer keys
	 * rather than SalesmanVO objects. getSalesmanCount takes the same two filters.
	 */
	public Map<Integer, String> findSalesman(String idRegex, String lastNameLike, int firstIndex, int maxLength) throws Exception;

	public int getSalesmanCount(String idRegex, String lastNameLike) throws Exception;

	/**
	 * Projects are added and updated from a ProjectVO with no return value, and deleted or fetched
	 * by a String id. findProjectById pairs with getProjectByIdCount.
	 */
	public void addProject(ProjectVO vo) throws Exception;

	public void deleteProject(String id) throws Exception;

	public Collection<ProjectVO> findProjectById(String id, int firstIndex, int maxLength) throws Exception;

	public ProjectVO getProjectByID(String id) throws Exception;

	public int getProjectByIdCount(String id) throws Exception;

	public void updateProject(ProjectVO vo) throws Exception;

	/**
	 * Count for the two-Date overload of findSalesOrderItemGroupByPart.
	 */
	public int getSalesOrderItemGroupByPartCount(Date fromDate, Date toDate) throws Exception;

	/**
	 * The open and all RMA item finders by PartPK each have a count on the same key.
	 */
	public Collection<RMAItemListResult> findOpenRMAsByPartPk(PartPK pk, int firstIndex, int maxLength) throws Exception;

	public Collection<RMAItemListResult> findRMAsByPartPk(PartPK pk, int firstIndex, int maxLength) throws Exception;

	public int getOpenRMAsCountByPartPk(PartPK pk) throws Exception;

	public int getRMAsCountByPartPk(PartPK pk) throws Exception;

	/**
	 * Returns SalesOrderVO objects rather than list rows, filtered by customerId, currency and a
	 * from-to range, then paged.
	 */
	public Collection<SalesOrderVO> findSalesOrderItemsWithoutInvoice(String customerId, String currency, Date from, Date to,int firstIndex,int maxLength) throws Exception;
}
