/*
 * Client-side entry point to the sales module, reached through one lazily created instance. Apart
 * from getInstance, each public method is a thin wrapper: it hands its arguments to one of the
 * helpers inherited from AbstractServerActionManager (findAllObjects, findObjectsWithRestriction,
 * getAllCount, getObjectsCountByRestriction, getObject, addObject, updateObject, deleteObject,
 * invoke) and returns the reply under its declared type, by cast, unboxing or unchecked
 * conversion. Methods that use invoke pack arguments positionally into an Object array, sometimes
 * with a parallel Class array of declared types. Most list queries come in pairs: a finder taking
 * firstIndex and maxLength, and a count method taking the same filters without them. The class
 * declares no instance fields.
 */
package com.obriren.bb2.gui.server;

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
import com.obriren.bb2.common.box.SalesBox;
import com.obriren.bb2.gui.ServerActionException;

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
 * 销售模块
 */
public class SalesServerActionManager extends AbstractServerActionManager implements SalesBox{
	 /**
	  * Initialization-on-demand holder: the JVM initializes this nested class, and so creates the
	  * instance, only when getInstance first reads the field. Class initialization is serialized
	  * by the JVM, so concurrent first calls still end up sharing one instance without explicit
	  * locking.
	  */
	 static class SalesServerActionManagerHolder{
	        static SalesServerActionManager instance = new SalesServerActionManager();
	    }

	 /**
	  * Returns the same instance on every call, since the holder field is assigned once during
	  * class initialization and never reassigned here.
	  */
	 public static SalesServerActionManager getInstance(){
	        return SalesServerActionManagerHolder.instance;
	    }
	 
	/**
	 * Overrides the base-class hook with a constant; no method in this class calls getModuleName
	 * itself, so any use of the value happens in the inherited helpers.
	 */
	@Override
	protected String getModuleName() {
		return "SalesAccess";
	}
	
	/**
	 * The suppression covers the unchecked conversion of the helper's reply to a collection of
	 * QuoteListResult; element types are not checked here, so a mismatch shows up only as a
	 * ClassCastException when an element is read.
	 */
	@SuppressWarnings("unchecked")
	public Collection<QuoteListResult> findAllQuotes(int firstIndex, int maxLength) throws ServerActionException {
	    return findAllObjects(firstIndex, maxLength);
	}

	public QuoteVO getQuoteById(String qtNumber) throws ServerActionException {
	    return (QuoteVO)getObject(qtNumber);
	}

	/**
	 * Passes exactly the same arguments to the same helper as findAllQuotes and
	 * findAllPastedQuotes, so nothing in the arguments selects open quotes.
	 */
	@SuppressWarnings("unchecked")
	public Collection<QuoteListResult> findAllOpenQuote(int firstIndex, int maxLength) throws ServerActionException {
	    return findAllObjects(firstIndex, maxLength);
	}

	/**
	 * getAllQuoteCount and getAllOpenQuotesCount both call getAllCount with no arguments; pair
	 * each with its own finder when sizing a paged list.
	 */
	public int getAllQuoteCount() throws ServerActionException {
	    return getAllCount();
	}

	public int getAllOpenQuotesCount() throws ServerActionException {
	    return getAllCount();
	}

	/**
	 * The address id is the single restriction value, passed through unchanged with the paging
	 * pair; findOpenQuoteByAddressId below has the identical argument shape.
	 */
	@SuppressWarnings("unchecked")
	public Collection<QuoteListResult> findQuoteByAddressId(String id, int firstIndex, int maxLength) throws ServerActionException {
	    return findObjectsWithRestriction(id, firstIndex, maxLength);
	}

	@SuppressWarnings("unchecked")
	public Collection<QuoteListResult> findOpenQuoteByAddressId(String id, int firstIndex, int maxLength) throws ServerActionException {
	    return findObjectsWithRestriction(id, firstIndex, maxLength);
	}

	/**
	 * Count counterpart of findQuoteByAddressId; pass the same id so the total describes the same
	 * list the finder pages through.
	 */
	public int getQuotesCountByAddressId(String id) throws ServerActionException {
	    return getObjectsCountByRestriction(id);
	}

	public int getOpenQuotesCountByAddressId(String id) throws ServerActionException {
	    return getObjectsCountByRestriction(id);
	}

	@SuppressWarnings("unchecked")
	public Collection<QuoteListResult> findAllPastedQuotes(int firstIndex, int maxLength) throws ServerActionException {
	    return findAllObjects(firstIndex, maxLength);
	}

	/**
	 * Count counterpart of findAllPastedQuotes, which closePastedQuotes further down acts on by
	 * quote number.
	 */
	public int getAllPastedQuotesCount() throws ServerActionException {
	    return getAllCount();
	}

	@SuppressWarnings("unchecked")
	public Collection<QuoteListResult> findQuoteByQuoteNumberLike(String qtNumberLike, int firstIndex, int maxLength) throws ServerActionException {
	    return findObjectsWithRestriction(qtNumberLike, firstIndex, maxLength);
	}

	/**
	 * Despite the name this returns a count, not a quote: the total for the same pattern that
	 * findQuoteByQuoteNumberLike pages through.
	 */
	public int getQuoteByQuoteNumberLike(String qtNumberLike) throws ServerActionException {
	    return getObjectsCountByRestriction(qtNumberLike);
	}

	/**
	 * Returns the object addObject hands back, cast to QuoteVO, rather than the vo passed in; the
	 * same holds for updateQuote.
	 */
	public QuoteVO addQuote(QuoteVO vo) throws ServerActionException {
	    return (QuoteVO)addObject(vo);
	}

	public QuoteVO updateQuote(QuoteVO vo) throws ServerActionException {
	    return (QuoteVO)updateObject(vo);
	}

	/**
	 * Goes through invoke with only the quote id; a reply that is not a QuoteVO throws
	 * ClassCastException here, while a null reply passes the cast unchanged.
	 */
	public QuoteVO reviewQuote(String quoteID) throws ServerActionException {
	    return (QuoteVO)invoke(new Object[]{quoteID});
	}

	/**
	 * The String array is wrapped as one element, so the Object array has length one however many
	 * quote numbers are passed; the reply is discarded.
	 */
	public void closePastedQuotes(String[] qtNumbers) throws ServerActionException {
	    invoke(new Object[]{qtNumbers});
	}

	/**
	 * Parameters are sent positionally as quoteVo, partPk, quantity, isTool; isTool is autoboxed into
	 * the Object array.
	 */
	public QuoteItemVO initQuoteItem(QuoteVO quoteVo, PartPK partPk, BigDecimal quantity, boolean isTool) throws ServerActionException {
	    Object[] params = {quoteVo, partPk, quantity, isTool};
	    return (QuoteItemVO)invoke(params);
	}

	@SuppressWarnings("unchecked")
	public Collection<QuoteItemListResult> findQuoteItemByPartPk(PartPK pk, int firstIndex, int maxLength) throws ServerActionException {
	    // The restriction here is a PartPK object rather than a String; the count method below
	    // takes the same key.
	    return findObjectsWithRestriction(pk, firstIndex, maxLength);
	}

	public int getQuoteItemCountByPartPK(PartPK pk) throws ServerActionException {
	    return getObjectsCountByRestriction(pk);
	}

	/**
	 * Open-only counterpart of findQuoteItemByPartPk with the identical argument shape.
	 */
	@SuppressWarnings("unchecked")
	public Collection<QuoteItemListResult> findOpenQuoteItemByPartPk(PartPK partPk, int firstIndex, int maxLength) throws ServerActionException {
	    return findObjectsWithRestriction(partPk, firstIndex, maxLength);
	}

	public int getOpenQuoteItemCountByPartPk(PartPK partPk) throws ServerActionException {
	    return getObjectsCountByRestriction(partPk);
	}

	@SuppressWarnings("unchecked")
	public Collection<QuoteItemListResult> findQuoteItemByPartLike(String partNumber, String partType, int firstIndex, int maxLength) throws ServerActionException {
	    // Two restriction values, partNumber then partType, and the count method below passes them
	    // in the same order; both are Strings, so swapping them still compiles.
	    return findObjectsWithRestriction(partNumber, partType, firstIndex, maxLength);
	}

	public int getQuoteItemCountByPartLike(String partNumber, String partType) throws ServerActionException {
	    return getObjectsCountByRestriction(partNumber, partType);
	}
	
	@SuppressWarnings("unchecked")
    public Collection<QuoteItemListResult> findQuoteItemByDate(PartPK partPk, String quoteNumber, String customerRFQNumber, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, Date fromDate, Date toDate, String status, String currency, int firstIndex, int maxLength) throws ServerActionException {
	        // Thirteen positional entries; firstIndex and maxLength are boxed with new Integer and
	        // declared below as Integer.class, the wrapper type, unlike most sales order item
	        // searches further down, which declare Integer.TYPE.
	        Object[] params = {partPk, quoteNumber, customerRFQNumber, customerId, includeCustomerIds, excludeCustomerIds, salesMan, fromDate, toDate, status, currency, new Integer(firstIndex), new Integer(maxLength)};
	        // Kept parallel to params, entry for entry; partPk, the strings and the dates may be
	        // null, and a null carries no runtime class, so this array is the only record of each
	        // slot's declared type.
	        Class[] types = {PartPK.class, String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class,String.class, String.class, Integer.class, Integer.class};
	        return (Collection<QuoteItemListResult>)invoke(params, types);
	    }
	
	@SuppressWarnings("unchecked")
    public Collection<TotalByDateResult> findQuoteTotalByDateResults(PartPK partPk, String quoteNumber, String customerRFQNumber, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, Date fromDate, Date toDate, String status, String currency) throws ServerActionException {
                // Same eleven filters as findQuoteItemByDate, in the same order, without the
                // paging pair; the reply holds TotalByDateResult rows instead of item rows.
                Object[] params = {partPk, quoteNumber, customerRFQNumber, customerId, includeCustomerIds, excludeCustomerIds, salesMan, fromDate, toDate, status, currency};
                Class[] types = {PartPK.class, String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, String.class};
                return (Collection<TotalByDateResult>)invoke(params, types);
        }
	
	public int getQuoteItemCountByDate(PartPK partPk, String quoteNumber, String customerRFQNumber, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, Date fromDate, Date toDate, String status, String currency) throws ServerActionException {
	        // Count counterpart with the identical eleven filters; the reply is cast to Integer
	        // and unboxed, so a null reply throws NullPointerException and a non-Integer reply
	        // throws ClassCastException.
	        Object[] params = {partPk, quoteNumber, customerRFQNumber, customerId, includeCustomerIds, excludeCustomerIds, salesMan, fromDate, toDate, status, currency};
	        Class[] types = {PartPK.class, String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, String.class};
	        return ((Integer)invoke(params, types)).intValue();
	   }
	
	/**
	 * The key is a Long control number, not the quote number used by the other quote lookups.
	 */
	public QuoteDocumentVO getQuoteDocumentByID(Long controlNumber) throws ServerActionException {
	    return (QuoteDocumentVO)getObject(controlNumber);
	}
	
	@SuppressWarnings("unchecked")
    public Collection<QuoteDocumentVO> deleteQuoteDocument(MiscDocAgent agent) throws ServerActionException {
	    // Cast to List although declared as Collection, so the reply must be a List (or null) or
	    // the cast throws ClassCastException; the agent is the only array entry.
	    return (List<QuoteDocumentVO>)invoke(new Object[]{agent});
	}

	@SuppressWarnings("unchecked")
	public Collection<QuoteDocumentVO> uploadOrUpdateQuoteDocument(MiscDocAgent agent) throws ServerActionException {
	    // Same single-agent layout and List cast as deleteQuoteDocument.
	    return (List<QuoteDocumentVO>)invoke(new Object[]{agent});
	}

	@SuppressWarnings("unchecked")
	public Collection<QuoteDocumentVO> findQuoteDocumentInfo(String quoteNumber, int firstIndex, int maxLength) throws ServerActionException {
	    // Explicit List cast on the helper's reply before the unchecked conversion to the declared
	    // element type.
	    return (List<QuoteDocumentVO>)findObjectsWithRestriction(quoteNumber, firstIndex, maxLength);
	}

	/**
	 * Shares its name with the paged finder above but returns a count; Java picks the overload
	 * from the argument list alone, one String versus a String plus two ints.
	 */
	public int findQuoteDocumentInfo(String quoteNumber) throws ServerActionException {
	    return getObjectsCountByRestriction(quoteNumber);
	}

	/**
	 * Reply is cast to byte[]; any other array or object type fails the cast.
	 */
	public byte[] downloadQuoteDocument(MiscDocAgent agent) throws ServerActionException {
	    return (byte[])invoke(new Object[]{agent});
	}

	public SalesOrderVO getSalesOrderById(String soNumber) throws ServerActionException {
	    return (SalesOrderVO)getObject(soNumber);
	}

	/**
	 * Passes the same single soNumber to getObject as getSalesOrderById, so the arguments do not
	 * tell the two lookups apart.
	 */
	public SalesOrderVO getSalesOrderByIdForPrintSOLabel(String soNumber) throws ServerActionException {
	    return (SalesOrderVO)getObject(soNumber);
	}

	/**
	 * Looks up by a Long id instead of a sales order number.
	 */
	public SalesOrderVO getSalesOrderWithOrderApplyByWo(Long oaID) throws ServerActionException {
	    return (SalesOrderVO)getObject(oaID);
	}

	/**
	 * Same four-slot layout as initQuoteItem and initRmaItem: document, part key, quantity, then
	 * isTool autoboxed to Boolean.
	 */
	public SalesOrderItemVO initSalesOrderItem(SalesOrderVO soVo, PartPK partPk, BigDecimal quantity, boolean isTool) throws ServerActionException {
	    Object[] args = {soVo, partPk, quantity, isTool};
	    return (SalesOrderItemVO)invoke(args);
	}

	public SalesOrderVO addSalesOrder(SalesOrderVO vo) throws ServerActionException {
	    return (SalesOrderVO)addObject(vo);
	}

	/**
	 * needClosed is boxed explicitly with Boolean.valueOf; the reply is cast to String, and a null
	 * reply passes the cast unchanged.
	 */
	public String copyQuoteToSalesOrder(String qtNumber, boolean needClosed) throws ServerActionException {
	    return (String)invoke(new Object[]{qtNumber, Boolean.valueOf(needClosed)});
	}

	public String copySalesOrderFromSalesOrder(SO2SOAgent agent) throws ServerActionException {
	    return (String)invoke(new Object[]{agent});
	}

	/**
	 * Passes a PO2SOExchange, not a SalesOrderVO, to addObject and casts the reply to
	 * SalesOrderVO.
	 */
	public SalesOrderVO createSalesOrderByExchange(PO2SOExchange exchange) throws ServerActionException {
	    return (SalesOrderVO)addObject(exchange);
	}

	public SalesOrderVO reviewSalesOrder(SalesOrderVO soVo) throws ServerActionException {
	    return (SalesOrderVO)invoke(new Object[]{soVo});
	}

	/**
	 * Unlike updateQuote, the update reply is cast to String, so it must be a String or null.
	 */
	public String updateSalesOrder(SalesOrderVO vo) throws ServerActionException {
	    return (String)updateObject(vo);
	}

	public boolean isSalesOrderExist(String soNumber) throws ServerActionException {
	    // The Boolean reply is unboxed, so a null reply throws NullPointerException rather than
	    // reading as false; the same holds for each exists-style check in this class.
	    return ((Boolean)invoke(new Object[]{soNumber})).booleanValue();
	}

	public boolean isQuoteExist(String quoteNumber) throws ServerActionException {
	    return ((Boolean)invoke(new Object[]{quoteNumber})).booleanValue();
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesOrderListResult> findAllSalesOrders(int firstIndex, int maxLength) throws ServerActionException {
	    return findAllObjects(firstIndex, maxLength);
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesOrderCheckListResult> findCheckList(int firstIndex, int maxLength) throws ServerActionException {
	    // Uses the same no-filter helper as findAllSalesOrders but asserts
	    // SalesOrderCheckListResult elements; getCheckListCount is its count counterpart.
	    return findAllObjects(firstIndex, maxLength);
	}

	public int getAllSalesOrderCount() throws ServerActionException {
	    return getAllCount();
	}

	public int[] getSoCountPerMonth(int year) throws ServerActionException {
	    // year is boxed with new Integer; the reply is cast to int[], a primitive array, so an
	    // Integer[] reply would fail the cast.
	    return (int[])invoke(new Object[]{new Integer(year)});
	}

	public int getCheckListCount() throws ServerActionException {
	    return getAllCount();
	}
	
	@SuppressWarnings("unchecked")
	 public Collection<SalesOrderItemListResult> findSalesOrderItemByPartPk(PartPK pk, int firstIndex, int maxLength) throws ServerActionException {
		    return findObjectsWithRestriction(pk, firstIndex, maxLength);
		}

	public SalesOrderItemVO getSalesOrderItemByPk(SalesOrderItemPK pk) throws ServerActionException {
	    // Fetches a single item through invoke with its composite key rather than through
	    // getObject.
	    return (SalesOrderItemVO)invoke(new Object[]{pk});
	}

	public int getSalesOrderItemByPartPkCount(PartPK pk) throws ServerActionException {
	    return getObjectsCountByRestriction(pk);
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesOrderItemListResult> findOpenSaleOrderItemByPartPk(PartPK partPk, int firstIndex, int maxLength) throws ServerActionException {
	    return findObjectsWithRestriction(partPk, firstIndex, maxLength);
	}

	public int getOpenSaleOrderItemByPartPkCount(PartPK partPk) throws ServerActionException {
	    return getObjectsCountByRestriction(partPk);
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesOrderItemListResult> findSalesOrderItemsBySalesman(String salesmanLike, int firstIndex, int maxLength) throws ServerActionException {
	    return findObjectsWithRestriction(salesmanLike, firstIndex, maxLength);
	}

	public int getSalesOrderItemsCountBySalesman(String salesmanLike) throws ServerActionException {
	    return getObjectsCountByRestriction(salesmanLike);
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesOrderListResult> findOpenNotReviewedSalesOrders(String soNumberLike, int firstIndex, int maxLength) throws ServerActionException {
	    // Builds its own array instead of using findObjectsWithRestriction: soNumberLike, then
	    // firstIndex and maxLength boxed with Integer.valueOf; the raw Collection cast is what the
	    // unchecked suppression covers.
	    return (Collection)invoke(new Object[]{soNumberLike, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}

	public int getOpenNotReviewedSalesOrdersCount(String soNumberLike) throws ServerActionException {
	    // Single-entry array; pass the same pattern as the finder above so the total matches its
	    // pages.
	    return ((Integer)invoke(new Object[]{soNumberLike})).intValue();
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesOrderListResult> findSalesOrdersBySoNumber(String soNumberExp, int firstIndex, int maxLength) throws ServerActionException {
	    return findObjectsWithRestriction(soNumberExp, firstIndex, maxLength);
	}

	public int getSalesOrdersBySoNumberCount(String soNumberExp) throws ServerActionException {
	    return getObjectsCountByRestriction(soNumberExp);
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesOrderListResult> findOpenSalesOrdersForShippingBySoNumber(String soIdExp, int firstIndex, int maxLength) throws ServerActionException {
	    return findObjectsWithRestriction(soIdExp, firstIndex, maxLength);
	}

	public int getOpenSalesOrdersForShippingCountBySoNumber(String soIdExp) throws ServerActionException {
	    return getObjectsCountByRestriction(soIdExp);
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesOrderListResult> findSalesOrdersByPoNumber(String poNumberExp, int firstIndex, int maxLength) throws ServerActionException {
	    return findObjectsWithRestriction(poNumberExp, firstIndex, maxLength);
	}

	public int getSalesOrdersByPoNumberCount(String poNumberExp) throws ServerActionException {
	    return getObjectsCountByRestriction(poNumberExp);
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesOrderListResult> findSalesOrdersBySalesman(String salesmanExp, int firstIndex, int maxLength) throws ServerActionException {
	    return findObjectsWithRestriction(salesmanExp, firstIndex, maxLength);
	}

	public int getSalesOrdersCountBySalesman(String salesmanExp) throws ServerActionException {
	    return getObjectsCountByRestriction(salesmanExp);
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesOrderItemListResult> findAllOpenSoItemsByAddressIdandShipVia(String addressId, String shipVia, int firstIndex, int maxLength) throws ServerActionException {
	    // Two restriction values, addressId then shipVia; both are Strings, so their order is
	    // checked only by position.
	    return findObjectsWithRestriction(addressId, shipVia, firstIndex, maxLength);
	}

	public int getAllOpenSoItemsCountByAddressIdandShipVia(String addressId, String shipVia) throws ServerActionException {
	    return getObjectsCountByRestriction(addressId, shipVia);
	}

	public Money getAllOpenSalesOrdersTotalMoneyValue(String customerId) throws ServerActionException {
	    // Per-customer total; overloaded further down by a no-argument form that sends an empty
	    // array.
	    return (Money)invoke(new Object[]{customerId});
	}

	public Money getAllDueSalesOrdersTotalMoneyValue(String customerId) throws ServerActionException {
	    // Per-customer due total; its no-argument overload appears further down.
	    return (Money)invoke(new Object[]{customerId});
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesOrderListResult> findAllSalesOrdersByAddressId(String customerIdExp, int firstIndex, int maxLength) throws ServerActionException {
	    return findObjectsWithRestriction(customerIdExp, firstIndex, maxLength);
	}

	public int getAllSalesOrdersCountByAddressId(String customerIdExp) throws ServerActionException {
	    return getObjectsCountByRestriction(customerIdExp);
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesOrderListResult> findOpenSalesOrdersByAddressId(String customerIdExp, int firstIndex, int maxLength) throws ServerActionException {
	    // Same single-restriction shape as findAllSalesOrdersByAddressId and
	    // findDueSalesOrdersByAddressId; only the method differs.
	    return findObjectsWithRestriction(customerIdExp, firstIndex, maxLength);
    }

	public int getOpenSalesOrdersCountByAddressId(String customerIdExp) throws ServerActionException {
		return getObjectsCountByRestriction(customerIdExp);
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesOrderListResult> findDueSalesOrdersByAddressId(String customerIdExp, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(customerIdExp, firstIndex, maxLength);
	}

	public int getDueSalesOrdersCountByAddressId(String customerIdExp) throws ServerActionException {
		return getObjectsCountByRestriction(customerIdExp);
	}
	
	@SuppressWarnings("unchecked")
	public Collection<TotalByDateResult> findSoTotalByDateResults(String partNumberLike, String partType, String customerIdLike, String includeCustomerIds, String excludeCustomerIds, String salesMan, String status, String productCode, String commodityCode, String projectName, String dateColumn, Date fromDate, Date toDate, String currency, String salesCode, String accountNumber, String companyUnitId, boolean isHold, String state) throws ServerActionException {
		// Nineteen entries; isHold is the only primitive argument and is autoboxed into the array
		// while types declares it as Boolean.TYPE; dateColumn sits just before fromDate and
		// toDate.
		Object[] params = {partNumberLike, partType, customerIdLike, includeCustomerIds, excludeCustomerIds, salesMan, status, productCode, commodityCode, projectName, dateColumn, fromDate, toDate, currency, salesCode, accountNumber, companyUnitId, isHold, state};
		// Kept parallel to params; Boolean.TYPE in the eighteenth slot declares primitive boolean
		// even though the array holds a Boolean object.
		Class[] types = {String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, String.class, String.class, String.class, Boolean.TYPE, String.class};
		return (Collection<TotalByDateResult>)invoke(params, types);
	}
	
	@SuppressWarnings("unchecked")
    public Collection<SalesOrderItemListResult> findSalesOrderItemsByDate(String partNumberLike, String partType,
            String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, String status,
            String productCode, String commodityCode, String projectName, String dateColumn, Date fromDate,
            Date toDate, String currency, String salesCodeID, String accountNumber, String companyUnitId,
            boolean isHold, String state, int firstIndex, int maxLength)
            throws ServerActionException {
        // Twenty-one entries: the nineteen filters of findSoTotalByDateResults in the same order,
        // with customerId and salesCodeID in the slots named customerIdLike and salesCode there,
        // followed by firstIndex and maxLength, both autoboxed.
        Object[] params = {partNumberLike, partType, customerId, includeCustomerIds, excludeCustomerIds, salesMan, status,
                productCode, commodityCode, projectName, dateColumn, fromDate, toDate, currency, salesCodeID,
                accountNumber, companyUnitId, isHold, state, firstIndex, maxLength};
        // Boolean.TYPE and Integer.TYPE declare primitive boolean and int for the autoboxed
        // entries, so the declared shape ends in boolean, String, int, int although the array
        // holds Boolean and Integer objects.
        Class[] types = {String.class, String.class, String.class, String.class, String.class, String.class, String.class,
                String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, String.class,
                String.class, String.class, Boolean.TYPE, String.class, Integer.TYPE, Integer.TYPE};
        return (Collection<SalesOrderItemListResult>)invoke(params, types);
    }
	
	@SuppressWarnings("unchecked")
    public Collection<SalesOrderItemListResult> findSalesOrderItemsByDates(String partNumberLike, String partType,
            String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, String status,
            String productCode, String projectName, String relatedDoc, String dateColumn, Date fromDate,
            Date toDate, String currency, String salesCodeID, String accountNumber, String companyUnitId,
            boolean isHold, String state, int firstIndex, int maxLength)
            throws ServerActionException {
        // Differs from findSalesOrderItemsByDate in the eighth to tenth slots: productCode,
        // projectName, relatedDoc here versus productCode, commodityCode, projectName there; all
        // are Strings, so calling the wrong method still compiles.
        Object[] params = {partNumberLike, partType, customerId, includeCustomerIds, excludeCustomerIds, salesMan, status,
                productCode, projectName, relatedDoc, dateColumn, fromDate, toDate, currency, salesCodeID,
                accountNumber, companyUnitId, isHold, state, firstIndex, maxLength};
        Class[] types = {String.class, String.class, String.class, String.class, String.class, String.class, String.class,
                String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, String.class,
                String.class, String.class, Boolean.TYPE, String.class, Integer.TYPE, Integer.TYPE};
        return (Collection<SalesOrderItemListResult>)invoke(params, types);
    }
	
	@SuppressWarnings("unchecked")
    public Collection<SalesOrderItemListResult> findSalesOrderItemsByDates(String partNumberLike, String partType,
            String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, String status,
            String productCode, String projectName, String relatedDoc, String dateColumn, Date fromDate,
            Date toDate, String currency, String salesCodeID, String accountNumber, String companyUnitId,
            String state, int firstIndex, int maxLength)
            throws ServerActionException {
        // Overload without isHold: twenty entries, state moves up to the eighteenth slot, and the
        // types array drops the Boolean.TYPE entry; callers choose between the two overloads by
        // whether they pass a boolean.
        Object[] params = {partNumberLike, partType, customerId, includeCustomerIds, excludeCustomerIds, salesMan, status,
                productCode, projectName, relatedDoc, dateColumn, fromDate, toDate, currency, salesCodeID,
                accountNumber, companyUnitId, state, firstIndex, maxLength};
        Class[] types = {String.class, String.class, String.class, String.class, String.class, String.class, String.class,
                String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, String.class,
                String.class, String.class, String.class, Integer.TYPE, Integer.TYPE};
        return (Collection<SalesOrderItemListResult>)invoke(params, types);
    }
	
	public int getSalesOrderItemsCountByDate(String partNumberLike, String partType, String customerId,
            String includeCustomerIds, String excludeCustomerIds, String salesMan, String status,
            String productCode, String commodityCode, String projectName, String dateColumn, Date fromDate,
            Date toDate, String currency, String salesCodeID, String accountNumber, String companyUnitId,
            boolean isHold, String state) throws ServerActionException {
                // Same nineteen filters, in the same order, as findSalesOrderItemsByDate, without
                // the paging pair.
                Object[] params = {partNumberLike, partType, customerId, includeCustomerIds, excludeCustomerIds, salesMan, status,
                        productCode, commodityCode, projectName, dateColumn, fromDate, toDate, currency, salesCodeID,
                        accountNumber, companyUnitId, isHold, state};
                Class[] types = {String.class, String.class, String.class, String.class, String.class, String.class, String.class,
                        String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, String.class,
                        String.class, String.class, Boolean.TYPE, String.class};
                return ((Integer)invoke(params, types)).intValue();
   }
	
	public int getSalesOrderItemsCountByDates(String partNumberLike, String partType, String customerId,
            String includeCustomerIds, String excludeCustomerIds, String salesMan, String status, String productCode,
            String projectName, String relatedDoc, String dateColumn, Date fromDate, Date toDate, 
            String currency, String salesCodeID, String accountNumber, String companyUnitId, boolean isHold, String state) 
            throws ServerActionException {
                Object[] params = {partNumberLike, partType, customerId, includeCustomerIds, excludeCustomerIds, salesMan, status,
                        productCode, projectName, relatedDoc, dateColumn, fromDate, toDate, currency, salesCodeID,
                        accountNumber, companyUnitId, isHold, state};
                // boolean.class is the same Class object as Boolean.TYPE, so this declaration
                // matches the finder's even though it is spelled differently.
                Class[] types = {String.class, String.class, String.class, String.class, String.class, String.class, String.class,
                        String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, String.class,
                        String.class, String.class, boolean.class, String.class};

                return ((Integer)invoke(params, types)).intValue();
   }
	
	 public int getSalesOrderItemsCountByDates(String partNumberLike, String partType, String customerId,
             String includeCustomerIds, String excludeCustomerIds, String salesMan, String status, String productCode,
             String projectName, String relatedDoc, String dateColumn, Date fromDate, Date toDate,
             String currency, String salesCodeID, String accountNumber, String companyUnitId, String state)
             throws ServerActionException {
                 // Eighteen-entry count overload matching the finder overload without isHold;
                 // state is the last slot.
                 Object[] params = {partNumberLike, partType, customerId, includeCustomerIds, excludeCustomerIds, salesMan, status,
                         productCode, projectName, relatedDoc, dateColumn, fromDate, toDate, currency, salesCodeID,
                         accountNumber, companyUnitId, state};
                 Class[] types = {String.class, String.class, String.class, String.class, String.class, String.class, String.class,
                         String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, String.class,
                         String.class, String.class, String.class};
                 return ((Integer)invoke(params, types)).intValue();
    }


	@SuppressWarnings("unchecked")
	public Collection<SalesOrderItemListResult> findAllSoItemsByAddressId(String addressId, int firstIndex, int maxLength) throws ServerActionException {
		// All, open and past-due item lists by address share this single-restriction shape and
		// differ only by method.
		return findObjectsWithRestriction(addressId, firstIndex, maxLength);
	}

	public int getAllSoItemsCountByAddressId(String addressId) throws ServerActionException {
		return getObjectsCountByRestriction(addressId);
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesOrderItemListResult> findAllOpenSoItemsByAddressId(String addressId, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(addressId, firstIndex, maxLength);
	}

	public int getAllOpenSoItemsCountByAddressId(String addressId) throws ServerActionException {
		return getObjectsCountByRestriction(addressId);
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesOrderItemListResult> findAllPastDueSoItemsByAddressId(String addressId, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(addressId, firstIndex, maxLength);
	}

	public int getAllPastDueSoItemsCountByAddressId(String addressId) throws ServerActionException {
		return getObjectsCountByRestriction(addressId);
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesOrderItemListResult> findAllOpenSoItems(boolean orderByDeliveryDateAsc, int firstIndex, int maxLength) throws ServerActionException {
		// The ordering flag comes first, boxed with Boolean.valueOf, then the paging pair;
		// getAllOpenSoItemsCount takes no flag.
		return (Collection)invoke(new Object[]{Boolean.valueOf(orderByDeliveryDateAsc), Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}

	public int getAllOpenSoItemsCount() throws ServerActionException {
		return getAllCount();
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesOrderItemListResult> findAllSOItemsCanShip(String partFrom, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
		// int.class declares the paging slots, equivalent to Integer.TYPE; partFrom and the two
		// dates are typed explicitly so a null among them keeps its declared type.
		return (Collection)invoke(new Object[]{partFrom, fromDate, toDate, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)}, new Class[] {String.class, Date.class, Date.class, int.class, int.class});
	}

	public int getAllSOItemsCanShipCount(String partFrom, Date fromDate, Date toDate) throws ServerActionException {
		// Count counterpart with the same first three entries and types, minus the paging pair.
		return ((Integer)invoke(new Object[]{partFrom, fromDate, toDate}, new Class[] {String.class, Date.class, Date.class})).intValue();
	}
	public Money getAllOpenSalesOrdersTotalMoneyValue() throws ServerActionException {
		// No-customer overload: sends a zero-length array rather than null, so invoke still
		// receives an array, just an empty one.
		return (Money)invoke(new Object[0]);
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesOrderItemListResult> findAllDueSoItems(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getAllDueSoItemsCount() throws ServerActionException {
		return getAllCount();
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesOrderItemListResult> findOpenShortageSalesOrderItems(String partNumberLike, String partType, String salesOrderNumber, String customerID, int firstIndex, int maxLength) throws ServerActionException {
		// Four String filters then the boxed paging pair, with no types array; the filters are
		// matched by position only.
		return (Collection)invoke(new Object[]{partNumberLike, partType, salesOrderNumber, customerID, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}

	public int getOpenShortageSalesOrderItemsCount(String partNumberLike, String partType, String salesOrderNumber, String customerID) throws ServerActionException {
		// Count counterpart with the same four filters in the same order.
		return ((Integer)invoke(new Object[]{partNumberLike, partType, salesOrderNumber, customerID})).intValue();
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesOrderItemListResult> findDueShortageSalesOrderItems(String partNumberLike, String partType, String salesOrderNumber, String customerID, int firstIndex, int maxLength) throws ServerActionException {
		// Same six-entry layout as findOpenShortageSalesOrderItems; only the method differs.
		return (Collection)invoke(new Object[]{partNumberLike, partType, salesOrderNumber, customerID, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}

	public int getDueShortageSalesOrderItemsCount(String partNumberLike, String partType, String salesOrderNumber, String customerID) throws ServerActionException {
		return ((Integer)invoke(new Object[]{partNumberLike, partType, salesOrderNumber, customerID})).intValue();
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesOrderItemListResult> findOpenShipViaSalesOrderItems(String partNumberLike, String partType, String salesOrderNumber, String customerID, String shipVia, int firstIndex, int maxLength) throws ServerActionException {
		// shipVia is inserted as a fifth filter before the paging pair, unlike the two shortage
		// searches above.
		return (Collection)invoke(new Object[]{partNumberLike, partType, salesOrderNumber, customerID, shipVia, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}

	public int getOpenShipViaSalesOrderItemsCount(String partNumberLike, String partType, String salesOrderNumber, String customerID, String shipVia) throws ServerActionException {
		// Count counterpart with the same five filters.
		return ((Integer)invoke(new Object[]{partNumberLike, partType, salesOrderNumber, customerID, shipVia})).intValue();
	}

	public Money getAllDueSalesOrdersTotalMoneyValue() throws ServerActionException {
		// No-customer overload of the due total, again sending a zero-length array.
		return (Money)invoke(new Object[0]);
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesOrderItemCustomerTotalResult> findOpenSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike, int firstIndex, int maxLength) throws ServerActionException {
		// Per-customer totals rather than item rows, restricted by a single customer pattern.
		return findObjectsWithRestriction(customerIdLike, firstIndex, maxLength);
	}

	public int getOpenSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike) throws ServerActionException {
		return getObjectsCountByRestriction(customerIdLike);
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesOrderItemCustomerTotalResult> findDueSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(customerIdLike, firstIndex, maxLength);
	}

	public int getDueSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike) throws ServerActionException {
		return getObjectsCountByRestriction(customerIdLike);
	}

	public String addContractPrice(ContractPriceVO vo) throws ServerActionException {
		// Returns the addObject reply cast to String, unlike most add methods here, which return a
		// value object; updateContractPrice does the same.
		return (String)addObject(vo);
	}

	public String updateContractPrice(ContractPriceVO vo) throws ServerActionException {
		return (String)updateObject(vo);
	}

	public void deleteContractPrice(ContractPriceVO cpVO) throws ServerActionException {
		// The reply of deleteObject is not returned; failures surface only as
		// ServerActionException.
		deleteObject(cpVO);
	}

	public boolean isContractPriceExistent(String contractNumber) throws ServerActionException {
		return ((Boolean)invoke(new Object[]{contractNumber})).booleanValue();
	}

	@SuppressWarnings("unchecked")
	public Collection<ContractPriceVO> findAllContracts(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getAllContractsCount() throws ServerActionException {
		return getAllCount();
	}

	public ContractPriceVO getContractPriceById(String cpNumber) throws ServerActionException {
		return (ContractPriceVO)getObject(cpNumber);
	}

	@SuppressWarnings("unchecked")
	public Collection<ContractPriceCustomerVO> findContractCustomersByContractNumber(String contractNumber, int firstIndex, int maxLength) throws ServerActionException {
		// Customer rows of one contract; findContractItemsByContractNumber below takes the same
		// argument and returns item rows.
		return findObjectsWithRestriction(contractNumber, firstIndex, maxLength);
	}

	public int getContractCustomersCountByContractNumber(String contractNumber) throws ServerActionException {
		return getObjectsCountByRestriction(contractNumber);
	}

	@SuppressWarnings("unchecked")
	public Collection<ContractPriceItemVO> findContractItemsByContractNumber(String contractNumber, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(contractNumber, firstIndex, maxLength);
	}

	public int getContractItemsCountByContractNumber(String contractNumber) throws ServerActionException {
		return getObjectsCountByRestriction(contractNumber);
	}

	@SuppressWarnings("unchecked")
	public Collection<ContractPriceCustomerVO> findContractsByAddressId(String addressIdRegex, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(addressIdRegex, firstIndex, maxLength);
	}

	public int getContractsByAddressIdCount(String addressIdRegex) throws ServerActionException {
		return getObjectsCountByRestriction(addressIdRegex);
	}
	@SuppressWarnings("unchecked")
	public Collection<ContractPriceVO> findContractsByContractNumber(String contractNumber, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(contractNumber, firstIndex, maxLength);
	}
	
	public int getContractsCountByContractNumber(String contractNumber) throws ServerActionException {
		return getObjectsCountByRestriction(contractNumber);
	}

	public ContractPriceCustomerVO addContractPriceCustomer(ContractPriceCustomerVO vo) throws ServerActionException {
		return (ContractPriceCustomerVO)addObject(vo);
	}

	public ContractPriceCustomerVO updateContractPriceCustomer(ContractPriceCustomerVO vo) throws ServerActionException {
		return (ContractPriceCustomerVO)updateObject(vo);
	}

	public void deleteContractPriceCustomer(ContractPriceCustomerVO cpcVO) throws ServerActionException {
		deleteObject(cpcVO);
	}

	public ContractPriceCustomerVO getContractPriceCustomer(ContractPriceCustomerPK pk) throws ServerActionException {
		// Lookup by composite key through getObject; isContractPriceCustomerExistent below takes
		// the same key through invoke.
		return (ContractPriceCustomerVO)getObject(pk);
	}

	public boolean isContractPriceCustomerExistent(ContractPriceCustomerPK pk) throws ServerActionException {
		return ((Boolean)invoke(new Object[]{pk})).booleanValue();
	}
	public ContractPriceItemVO addContractPriceItem(ContractPriceItemVO vo) throws ServerActionException {
		return (ContractPriceItemVO)addObject(vo);
	}

	@SuppressWarnings("unchecked")
	public Collection<ContractPriceItemVO> addContractPriceItems(ArrayList list) throws ServerActionException {
		return (Collection<ContractPriceItemVO>)invoke(new Object[]{list});
	}

	public ContractPriceItemVO updateContractPriceItem(ContractPriceItemVO vo) throws ServerActionException {
		return (ContractPriceItemVO)updateObject(vo);
	}

	public void deleteContractPriceItem(ContractPriceItemVO cpiVO) throws ServerActionException {
		deleteObject(cpiVO);
	}

	public ContractPriceItemVO getContractPriceItem(ContractPriceItemPK pk) throws ServerActionException {
		// Composite-key lookup; isContractPriceItemExistent below checks the same key through
		// invoke and unboxes a Boolean.
		return (ContractPriceItemVO)getObject(pk);
	}

	public boolean isContractPriceItemExistent(ContractPriceItemPK pk) throws ServerActionException {
		return ((Boolean)invoke(new Object[]{pk})).booleanValue();
	}

	@SuppressWarnings("unchecked")
	public Collection<IncotermVO> findAllIncoterms(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getAllIncotermsCount() throws ServerActionException {
		return getAllCount();
	}

	public IncotermVO addIncoterm(IncotermVO vo) throws ServerActionException {
		// Incoterm CRUD follows the plain helper pattern: add and update return the cast reply,
		// delete returns nothing, lookup goes through getObject by id.
		return (IncotermVO)addObject(vo);
	}

	public void deleteIncoterm(IncotermVO incoterm) throws ServerActionException {
		deleteObject(incoterm);
	}

	public IncotermVO updateIncoterm(IncotermVO vo) throws ServerActionException {
		return (IncotermVO)updateObject(vo);
	}

	public IncotermVO getIncotermById(String id) throws ServerActionException {
		return (IncotermVO)getObject(id);
	}

	public String addRma(String invoiceNumber, boolean includeItems) throws ServerActionException {
		// Starts from an invoice number; includeItems is boxed with Boolean.valueOf and the String
		// reply is returned as is. addRmaBySalesOrder and addRmaByCustomerId further down use the
		// same pattern.
		return (String)invoke(new Object[]{invoiceNumber, Boolean.valueOf(includeItems)});
	}

	public String updateRma(ReturnMaterialAuthorizationVO vo) throws ServerActionException {
		return (String)updateObject(vo);
	}

	public ReturnMaterialAuthorizationItemVO initRmaItem(ReturnMaterialAuthorizationVO rmaVo, PartPK partPk, BigDecimal quantity, boolean isTool) throws ServerActionException {
		// Same four-slot layout as the quote and sales order item initializers, with isTool
		// autoboxed.
		Object[] params = {rmaVo, partPk, quantity, isTool};
		return (ReturnMaterialAuthorizationItemVO)invoke(params);
	}

	public ReturnMaterialAuthorizationVO reviewRma(ReturnMaterialAuthorizationVO rmaVo) throws ServerActionException {
		// Passes the whole RMA value object, not just its number, unlike reviewQuote.
		return (ReturnMaterialAuthorizationVO)invoke(new Object[]{rmaVo});
	}

	@SuppressWarnings("unchecked")
	public Collection<RMAListResult> findAllRmas(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getAllRmasCount() throws ServerActionException {
		return getAllCount();
	}

	public ReturnMaterialAuthorizationVO findRmaById(String rmaNumber) throws ServerActionException {
		// Despite the find prefix, a single lookup through getObject by RMA number.
		return (ReturnMaterialAuthorizationVO)getObject(rmaNumber);
	}

	@SuppressWarnings("unchecked")
	public Collection<RMAListResult> findRmaCheckList(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getRmaCheckListCount() throws ServerActionException {
		return getAllCount();
	}

	@SuppressWarnings("unchecked")
	public Collection<RMAListResult> findRMAsByRmaNumber(String rmaNumberExp, int firstIndex, int maxLength) throws ServerActionException {
		// RMA number, sales order number and invoice number searches share the single-restriction
		// shape and return RMAListResult rows.
		return findObjectsWithRestriction(rmaNumberExp, firstIndex, maxLength);
	}

	public int getRMAsCountByRmaNumber(String rmaNumberExp) throws ServerActionException {
		return getObjectsCountByRestriction(rmaNumberExp);
	}
	@SuppressWarnings("unchecked")
	public Collection<RMAListResult> findRMAsBySoNumber(String salesOrderNumberExp, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(salesOrderNumberExp, firstIndex, maxLength);
	}

	public int getRMAsCountBySoNumber(String salesOrderNumberExp) throws ServerActionException {
		return getObjectsCountByRestriction(salesOrderNumberExp);
	}

	@SuppressWarnings("unchecked")
	public Collection<RMAListResult> findRMAsByIvoiceNumber(String invoiceNumber, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(invoiceNumber, firstIndex, maxLength);
	}

	public int getRMAsCountByInvoiceNumber(String invoiceNumber) throws ServerActionException {
		return getObjectsCountByRestriction(invoiceNumber);
	}

	@SuppressWarnings("unchecked")
	public Collection<RMAItemListResult> findRmaItemByPartPk(PartPK partPk, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(partPk, firstIndex, maxLength);
	}

	public int getRmaItemByPartPkCount(PartPK partPk) throws ServerActionException {
		return getObjectsCountByRestriction(partPk);
	}

	@SuppressWarnings("unchecked")
	public Collection<RMAItemListResult> findRmaItemByCustomerIdLike(String customerIdLike, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(customerIdLike, firstIndex, maxLength);
	}

	public int getRmaItemCountByCustomerIdLike(String customerIdLike) throws ServerActionException {
		return getObjectsCountByRestriction(customerIdLike);
	}

	@SuppressWarnings("unchecked")
	public Collection<RMAItemListResult> findAllOpenRma(int firstIndex, int maxLength) throws ServerActionException {
		// Returns RMAItemListResult rows, whereas findOpenRMAs below, with a number pattern,
		// returns RMAListResult rows.
		return findAllObjects(firstIndex, maxLength);
	}

	public int getAllOpenRmaCount() throws ServerActionException {
		return getAllCount();
	}

	@SuppressWarnings("unchecked")
	public Collection<RMAListResult> findOpenRMAs(String rmaNumberExp, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(rmaNumberExp, firstIndex, maxLength);
	}

	public int getOpenRMAsCount(String rmaNumberExp) throws ServerActionException {
		return getObjectsCountByRestriction(rmaNumberExp);
	}

	@SuppressWarnings("unchecked")
    public Collection<RMAItemListResult> findAllDueRma(int firstIndex, int maxLength) throws ServerActionException {
		// Due-RMA list in item rows, with getAllDueRmaCount as its count.
		return findAllObjects(firstIndex, maxLength);
	}

	public int getAllDueRmaCount() throws ServerActionException {
		return getAllCount();
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesmanVO> findAllSalesmen(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getAllSalesmanCount() throws ServerActionException {
		return getAllCount();
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesmanVO> findSalesmanById(String idRegex, int firstIndex, int maxLength) throws ServerActionException {
		// Salesman search by id pattern; findSalesmanByLastName has the same shape with a
		// last-name pattern.
		return findObjectsWithRestriction(idRegex, firstIndex, maxLength);
	}

	public int getSalesmanCountById(String idRegex) throws ServerActionException {
		return getObjectsCountByRestriction(idRegex);
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesmanVO> findSalesmanByLastName(String lastNameLike, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(lastNameLike, firstIndex, maxLength);
	}

	public int getSalesmanCountByLastName(String lastNameLike) throws ServerActionException {
		return getObjectsCountByRestriction(lastNameLike);
	}

	public int getAllSalesOrderControlCount() throws ServerActionException {
		return getAllCount();
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesOrderReviewVO> findAllSalesOrderControl(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public SalesOrderReviewVO addSalesOrderControl(String id) throws ServerActionException {
		// Passes a plain String id to addObject, yet the reply is cast to SalesOrderReviewVO.
		return (SalesOrderReviewVO)addObject(id);
	}

	public SalesOrderReviewVO updateSalesOrderControl(SalesOrderReviewVO vo) throws ServerActionException {
		return (SalesOrderReviewVO)updateObject(vo);
	}

	public void deleteSalesOrderControl(String employeeId) throws ServerActionException {
		// Removal is keyed by employee id string, not by the value object.
		deleteObject(employeeId);
	}

	public SalesOrderReviewVO getSalesOrderControlByEmployeeId(String employeeId) throws ServerActionException {
		return (SalesOrderReviewVO)getObject(employeeId);
	}

	public SalesOrderReviewVO getSalesOrderControlByEmoloyeeTrueName(String emoloyeeTrueName) throws ServerActionException {
		// Passes a single String to getObject just as getSalesOrderControlByEmployeeId does, so
		// the arguments do not tell the two lookups apart.
		return (SalesOrderReviewVO)getObject(emoloyeeTrueName);
	}

	public boolean isSalesOrderControlRecorded(String userName) throws ServerActionException {
		return ((Boolean)invoke(new Object[]{userName})).booleanValue();
	}

	public SalesmanVO addSalesman(String lastName) throws ServerActionException {
		// Builds a salesman from a last name alone; the overload taking a SalesmanVO appears
		// further down.
		return (SalesmanVO)addObject(lastName);
	}

	public SalesmanVO getSalesmanByPk(int salesmanID) throws ServerActionException {
		return (SalesmanVO)getObject(salesmanID);
	}

	public SalesmanVO updateSalesman(SalesmanVO salesman) throws ServerActionException {
		return (SalesmanVO)updateObject(salesman);
	}

	public void deleteSalesman(SalesmanVO salesman) throws ServerActionException {
		deleteObject(salesman);
	}

	public void clearSalesOrderItemReferenceDocOne(String referenceDoc) throws ServerActionException {
		// clearSalesOrderItemReferenceDocOne and clearSalesOrderItemReferenceDocTwo send the
		// identical single-entry array and discard the reply.
		invoke(new Object[]{referenceDoc});
	}

	public void clearSalesOrderItemReferenceDocTwo(String referenceDoc) throws ServerActionException {
		invoke(new Object[]{referenceDoc});
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesOrderReviewVO> findSalesOrderControlByUserTrueNameLike(String userName, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(userName, firstIndex, maxLength);
	}

	@SuppressWarnings("unchecked")
	public Collection<SOShipperItemListResult> getSOShipperItemListResultsOfSalesOrder(String salesOrderNumber) throws ServerActionException {
		// Reply cast directly to a typed collection, one entry per row for the given sales order.
		return (Collection<SOShipperItemListResult>)invoke(new Object[]{salesOrderNumber});
	}

	public SalesBomResult getSalesBomResult(BillPK billPk, String partFrom) throws ServerActionException {
		// Two entries, the bill key then partFrom; getSalesPartListResult below uses the same pair
		// but expects a SalesPartListResult.
		return (SalesBomResult)invoke(new Object[]{billPk, partFrom});
	}

	public int getSalesOrderControlCountByUserTrueNameLike(String userTrueName) throws ServerActionException {
		// Count counterpart of findSalesOrderControlByUserTrueNameLike.
		return getObjectsCountByRestriction(userTrueName);
	}

	public SalesPartListResult getSalesPartListResult(BillPK billPk, String partFrom) throws ServerActionException {
		return (SalesPartListResult)invoke(new Object[]{billPk, partFrom});
	}

	public boolean isSalesOrderItemExist(SalesOrderItemPK soItemPk) throws ServerActionException {
		// Existence and open-state checks both take a SalesOrderItemPK and unbox a Boolean reply.
		return ((Boolean)invoke(new Object[]{soItemPk})).booleanValue();
	}

	public boolean isSalesOrderAndSoItemOpen(SalesOrderItemPK pk) throws ServerActionException {
		 return ((Boolean)invoke(new Object[]{pk})).booleanValue();
	}

	public void setSalesOrderItemReferenceDocOne(SalesOrderItemPK soItemPk, String referenceDoc) throws ServerActionException {
		// Two entries, item key then reference; the One and Two setters share this layout and
		// differ only by method.
		invoke(new Object[]{soItemPk, referenceDoc});
	}

	public void setSalesOrderItemReferenceDocTwo(SalesOrderItemPK soItemPk, String refDoc) throws ServerActionException {
		invoke(new Object[]{soItemPk, refDoc});
	}

	public SalesOrderBoilerplateVO addSalesOrderBP(SalesOrderBoilerplateVO vo) throws ServerActionException {
		// Sales order boilerplate CRUD: add and update return the cast reply; deletion and lookup
		// are keyed by boilerplate id.
		return (SalesOrderBoilerplateVO)addObject(vo);
	}

	public SalesOrderBoilerplateVO updateSalesOrderBP(SalesOrderBoilerplateVO vo) throws ServerActionException {
		return (SalesOrderBoilerplateVO)updateObject(vo);
	}

	public void deleteSalesOrderBP(String bpID) throws ServerActionException {
		deleteObject(bpID);
	}

	public int getAllSalesOrderBPCount() throws ServerActionException {
		return getAllCount();
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesOrderBoilerplateVO> findAllSalesOrderBP(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getSalesOrderBPCountByBPId(String boilerplateId) throws ServerActionException {
		return getObjectsCountByRestriction(boilerplateId);
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesOrderBoilerplateVO> findSalesOrderBPByBPId(String boilerplateId, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(boilerplateId, firstIndex, maxLength);
	}

	public SalesOrderBoilerplateVO getSalesOrderBPByPk(String salesOrderBoilerplateId) throws ServerActionException {
		return (SalesOrderBoilerplateVO)getObject(salesOrderBoilerplateId);
	}

	public boolean isSalesOrderBoilerplateExist(String salesOrderBoilerplateId) throws ServerActionException {
		// Existence check through invoke, distinct from getSalesOrderBPByPk, which fetches the
		// object.
		return ((Boolean)invoke(new Object[]{salesOrderBoilerplateId})).booleanValue();
	}
	public QuoteBoilerplateVO addQuoteBP(QuoteBoilerplateVO vo) throws ServerActionException {
		// Quote boilerplate methods mirror the sales order boilerplate set one for one.
		return (QuoteBoilerplateVO)addObject(vo);
	}

	public QuoteBoilerplateVO updateQuoteBP(QuoteBoilerplateVO vo) throws ServerActionException {
		return (QuoteBoilerplateVO)updateObject(vo);
	}

	public void deleteQuoteBP(String bpID) throws ServerActionException {
		deleteObject(bpID);
	}

	public int getAllQuoteBPCount() throws ServerActionException {
		return getAllCount();
	}

	@SuppressWarnings("unchecked")
	public Collection<QuoteBoilerplateVO> findAllQuoteBP(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getQuoteBPCountByBPId(String bpId) throws ServerActionException {
		return getObjectsCountByRestriction(bpId);
	}

	@SuppressWarnings("unchecked")
	public Collection<QuoteBoilerplateVO> findQuoteBPByBPId(String bpId, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(bpId, firstIndex, maxLength);
	}

	public QuoteBoilerplateVO getQuoteBPByPk(String quoteBoilerplateId) throws ServerActionException {
		return (QuoteBoilerplateVO)getObject(quoteBoilerplateId);
	}

	public boolean isQuoteBoilerplateExist(String quoteBoilerplateId) throws ServerActionException {
		return ((Boolean)invoke(new Object[]{quoteBoilerplateId})).booleanValue();
	}

	public RefdocVO addRefdocOne(SalesOrderItemPK soItemPk, String forderNumber, String fItemNumber, BigDecimal refdocQty) throws ServerActionException {
		// Four entries in fixed order: item key, forderNumber, fItemNumber, refdocQty; the
		// quantity is a BigDecimal.
		return (RefdocVO)invoke(new Object[]{soItemPk,forderNumber,fItemNumber,refdocQty});
	}

	public RefdocVO updateRefdocOne(RefdocVO vo) throws ServerActionException {
		return (RefdocVO)updateObject(vo);
	}

	public void deleteRefdocOne(BB2RefdocPK pk) throws ServerActionException {
		// Deletion takes the refdoc key, while update takes the whole RefdocVO.
		deleteObject(pk);
	}

	@SuppressWarnings("unchecked")
    public Collection<SalesOrderItemListResult> findSalesOrderItemsCost(String status, int firstIndex, int maxLenggh) throws ServerActionException {
		// status is the only restriction; the paging pair is passed on as received.
		return findObjectsWithRestriction(status, firstIndex, maxLenggh);
	}

	public int getSalesOrderItemsCost(String status) throws ServerActionException {
		// Despite the name, returns the row count for status, paired with findSalesOrderItemsCost.
		return getObjectsCountByRestriction(status);
	}

	public SalesOrderItemCostResult getSalesOrderItemCostResult(String status) throws ServerActionException {
		// Same status argument as the list and count above, but through getObject for one
		// aggregate result.
		return (SalesOrderItemCostResult)getObject(status);
	}

	public boolean isSalesOrderInMyPrintList(String salesOrderNumber) throws ServerActionException {
		// Membership check for one sales order number; unboxes a Boolean reply.
		return ((Boolean)invoke(new Object[]{salesOrderNumber})).booleanValue();
	}

	public void deleteMyPrintList(ArrayList soNumberList) throws ServerActionException {
		// Raw ArrayList of numbers, wrapped as a single entry.
		invoke(new Object[]{soNumberList});
	}

	public MyPrintListVO addMyPrintList(String soNumber) throws ServerActionException {
        // Passes only the number to addObject and casts the reply to MyPrintListVO.
        return (MyPrintListVO)addObject(soNumber);
    }

	public boolean clearMySalesOrderPrintList(String salesOrderNumberLike) throws ServerActionException {
		// Boolean reply is unboxed, so null throws NullPointerException.
		return ((Boolean)invoke(new Object[]{salesOrderNumberLike})).booleanValue();
	}

	@SuppressWarnings("unchecked")
    public Collection<SalesOrderListResult> findMySoPrintList() throws ServerActionException {
		// Zero-length array: the list takes no filters.
		return (Collection)invoke(new Object[0]);
	}

	@SuppressWarnings("unchecked")
    public Collection<SGCustRequestForQuoteListResult> findNeedQuoteSGCustRequestForQuoteListResults(int firstIndex, int maxLength) throws ServerActionException {
		// Raw List cast over the helper reply, then unchecked conversion to the declared element
		// type.
		return (List)findAllObjects(firstIndex, maxLength);
	}

	public int getNeedQuoteSGCustRequestForQuoteListResultsCount() throws ServerActionException {
		return getAllCount();
	}

	@SuppressWarnings("unchecked")
    public Collection<SGCustRequestForQuoteListResult> findQuoteedSGCustRequestForQuoteListResults(String userEmail, String contactName, String name, int firstIndex, int maxLength) throws ServerActionException {
		// Three String filters then the paging pair; the count method below sends the same three
		// in the same order.
		return (List)invoke(new Object[]{userEmail, contactName, name, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}

	public int getQuoteedSGCustRequestForQuoteListResultsCount(String userEmail, String contactName, String name) throws ServerActionException {
		return ((Integer)invoke(new Object[]{userEmail, contactName, name})).intValue();
	}

	public SGCustRequestForQuoteResult getSGCustRequestForQuoteResult(String crfqNumber) throws ServerActionException {
		// Lookup by request number through getObject, while quoteForCRFQ and getUserEmail below
		// take the same number through invoke.
		return (SGCustRequestForQuoteResult)getObject(crfqNumber);
	}

	public QuoteVO quoteForCRFQ(String crfqNumber) throws ServerActionException {
		// Reply cast to QuoteVO from a request number.
		return (QuoteVO)invoke(new Object[]{crfqNumber});
	}

	public String getUserEmail(String crfqNumber) throws ServerActionException {
		return (String)invoke(new Object[]{crfqNumber});
	}
	
	public String addRMAReview(String employeeID) throws ServerActionException{
	    // Adds through invoke with an employee id and returns a String, unlike
	    // addSalesOrderControl, which goes through addObject.
	    return (String)invoke(new Object[]{employeeID});
	}
	
	public String updateRMAReview(RMAReviewVO vo) throws ServerActionException{
	    // Update reply cast to String.
	    return (String)updateObject(vo);
	}
	
	public void deleteRMAReview(String employeeID) throws ServerActionException{
	    deleteObject(employeeID);
	}
	
	public RMAReviewVO getRMAReview(String employeeID) throws ServerActionException{
	    return (RMAReviewVO)getObject(employeeID);
	}
	
	@SuppressWarnings("unchecked")
    public Collection<RMAReviewVO> findAllRMAReviews(int firstIndex, int maxLength) throws ServerActionException{
	    return (List<RMAReviewVO>)findAllObjects(firstIndex, maxLength);
	}
	
	public int getAllRMAReviewsCount()throws ServerActionException{
	    return getAllCount();
	}
	
	public PartDiscountVO getPartDiscountVOByPk(PartDiscountPK pk) throws ServerActionException{
	        // Part discount CRUD keyed by PartDiscountPK; updatePartDiscount below discards the
	        // update reply.
	        return (PartDiscountVO)getObject(pk);
	}
	
	@SuppressWarnings("unchecked")
	public Collection<PartDiscountVO> findAllPartDiscount(int firstIndex, int maxLength) throws ServerActionException{
	        return findAllObjects(firstIndex, maxLength);
	}
	
	public int getAllPartdiscount() throws ServerActionException{
	        return getAllCount();
	}
	
	public PartDiscountVO addPartDiscount(PartDiscountVO vo) throws ServerActionException{
	        return (PartDiscountVO)addObject(vo);
	}
	
	public void deletePartDiscount(PartDiscountVO vo) throws ServerActionException{
	        deleteObject(vo);
	}
	
	public void  updatePartDiscount(PartDiscountVO vo) throws ServerActionException{
	        updateObject(vo);
	}

	@SuppressWarnings("unchecked")
	public HashMap<BB2Part, BB2WeightInfoResult> getWeightInfo(HashSet<BB2Part> pks)
			throws ServerActionException {
		// Passes a HashSet of parts to getObject and casts the reply to a HashMap keyed by
		// BB2Part; lookups in it rely on BB2Part equality and hashing.
		return (HashMap<BB2Part, BB2WeightInfoResult>)getObject(pks);
	}
	@SuppressWarnings("unchecked")
	public Collection<RMAReceiverItemListResult> getRmaReceiverBySoNumber(String soNumber)
	        throws ServerActionException {
	    // Single sales order number, reply cast to a typed collection.
	    return (Collection<RMAReceiverItemListResult>)invoke(new Object[]{soNumber});
	}
	
//	PartCatalog Options
	public void updatePartCatalog(PartCatalogVO vo)
	        throws ServerActionException {
	    // Single-object form of the overload pair; Java chooses it when the static argument type
	    // is PartCatalogVO.
	    invoke(new Object[]{vo});
	}
	public void updatePartCatalog(ArrayList<PartCatalogVO> volist)
            throws ServerActionException {
        // List form: the whole ArrayList is one array entry, and this overload is chosen when the
        // static type is ArrayList.
        invoke(new Object[]{volist});
    }
	public void deletePartCatalog(PartCatalogPK pk)
            throws ServerActionException {
        // Key-based delete; the list overload below wraps all keys into one entry.
        invoke(new Object[]{pk});
    }
	public void deletePartCatalog(ArrayList<PartCatalogPK> pks)
            throws ServerActionException {
        invoke(new Object[]{pks});
    }
	
//	SGCustomerCatalog Options
	   public void addSGCustomerCatalog(String cusID, ArrayList<PartCatalogPK> pks)
	            throws ServerActionException {
	        // List overload: customer id then the whole key list as two entries; the single-key
	        // overload further down routes through a different helper.
	        invoke(new Object[]{cusID, pks});
	    }
	    public void updateSGCustomerCatalog(SGCustomerCatalogVO vo)
	            throws ServerActionException {
	        invoke(new Object[]{vo});
	    }
	    public void deleteSGCustomerCatalog(SGCustomerCatalogPK pk)
	            throws ServerActionException {
	        invoke(new Object[]{pk});
	    }
	    public SGCustomerCatalogVO getSGCustomerCatalog(SGCustomerCatalogPK pk)
	            throws ServerActionException {
	        // Cast to SGCustomerCatalogVO from a key lookup through invoke.
	        return (SGCustomerCatalogVO)invoke(new Object[]{pk});
	    }
	    @SuppressWarnings("unchecked")
	    public Collection<SGPartCatalogResult> getSGCustomerCatalogByPN(String customerID, String pnLike)
	            throws ServerActionException {
	        // customerID then pnLike; the reply is cast to a raw List.
	        return (List)invoke(new Object[]{customerID, pnLike});
	    }
	    
//	    Catalog Options
	    public String addCatalog(CatalogVO vo)
	            throws ServerActionException{
	        // Both add and update return the String reply cast as is.
	        return (String)invoke(new Object[]{vo});
	    }
	    public String updateCatalog(CatalogVO vo)
	            throws ServerActionException{
	        return (String)invoke(new Object[]{vo});
	    }
	    public void deleteCatalog(String catalogID)
	            throws ServerActionException{
	        invoke(new Object[]{catalogID});
	    }
	    @SuppressWarnings("unchecked")
	    public Collection<PartCatalogAuditResult> getPartCatalogAuditResults(String pnLike)
	            throws ServerActionException{
	        // Part-number pattern as the only entry.
	        return (List)invoke(new Object[]{pnLike});
	    }
	    public void addPartCatalog(String catalogID, HashSet<PartCatalogPK> items)
	            throws ServerActionException{
	        // catalogID then the HashSet of keys, two entries.
	        invoke(new Object[]{catalogID, items});
	    }
	    @SuppressWarnings("unchecked")
	    public Collection<PartCatalogVO> getPartCatalogs(String catalogID)
	            throws ServerActionException{
	        return (List)invoke(new Object[]{catalogID});
	    }
	    public CatalogVO getCatalog(String catalogID)
	            throws ServerActionException{
	        // Single catalog through invoke, not getObject.
	        return (CatalogVO)invoke(new Object[]{catalogID});
	    }
	    @SuppressWarnings("unchecked")
	    public Collection<CatalogVO> findCatalogs(String catalogID, String description, int firstIndex, int maxLength)
	            throws ServerActionException{
	        // Two String filters then the boxed paging pair; getCatalogsCount below sends the same
	        // two.
	        return (List)invoke(new Object[]{catalogID, description, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	    }
	    public int getCatalogsCount(String catalogID, String description)
	            throws ServerActionException{
	        // The Integer cast is auto-unboxed to int, so a null reply throws
	        // NullPointerException.
	        return (Integer)invoke(new Object[]{catalogID, description});
	    }
	    @SuppressWarnings("unchecked")
	    public Collection<SGPartCatalogResult> findSGPartCatalogResultsforCustomerID(String customerID, String catalog, int firstIndex, int maxLength)
	            throws ServerActionException{
	        // customerID and catalog, then paging; the count below matches the first two entries.
	        return (List)invoke(new Object[]{customerID, catalog, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	    }
	    public int getSGPartCatalogResultsforCustomerIDCount(String customerID, String catalog)
	            throws ServerActionException{
	        return (Integer)invoke(new Object[]{customerID, catalog});
	    }
	    @SuppressWarnings("unchecked")
	    public Collection<SGPartCatalogResult> findSGPartCatalogResults(String catalog, String pnLike, int firstIndex, int maxLength)
	            throws ServerActionException{
	        // Catalog then part pattern, then paging.
	        return (List)invoke(new Object[]{catalog, pnLike, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	    }
	    public int getSGPartCatalogResultsCount(String catalog, String pnLike)
	            throws ServerActionException{
	        return (Integer)invoke(new Object[]{catalog, pnLike});
	    }
	    @SuppressWarnings("unchecked")
	    public Collection<SGPartCatalogResult> getSGPartCatalogResults(String catalogID)
	            throws ServerActionException{
	        return (List)invoke(new Object[]{catalogID});
	    }
	    
        @SuppressWarnings("unchecked")
        public Collection<BB2DoubleString> getAllCatalogsId()
                throws ServerActionException{
            // Zero-length array; no filters.
            return (List)invoke(new Object[0]);
        }
        
//      SGSaleItem Options
        public SGSaleItemVO addSGSaleItem(SGSaleItemAgent agent)
                throws ServerActionException{
            // Adds from an agent object, reply cast to SGSaleItemVO.
            return (SGSaleItemVO)invoke(new Object[]{agent});
        }
        
        public SGSaleItemVO updateSGSaleItem(SGSaleItemVO vo)
                throws ServerActionException{
            return (SGSaleItemVO)invoke(new Object[]{vo});
        }
        
        public void deleteSGSaleItem(int ii)
                throws ServerActionException{
            // The int is boxed with Integer.valueOf and sent as the single entry; getSGSaleItem
            // below uses the same layout.
            invoke(new Object[]{Integer.valueOf(ii)});
        }
        
        public SGSaleItemVO getSGSaleItem(int ii)
                throws ServerActionException{
            return (SGSaleItemVO)invoke(new Object[]{Integer.valueOf(ii)});
        }
        
        @SuppressWarnings("unchecked")
        public Collection<SGSaleItemVO> findSGSaleItems(String custID, String soNumber, String poNumber
                , String pnNumber, String paType, String serial, int firstIndex, int maxLength)
                throws ServerActionException{
            // Six String filters, then firstIndex and maxLength: eight entries, with no types
            // array.
            return (List)invoke(new Object[]{custID, soNumber, poNumber, pnNumber, paType, serial, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
        }
        
        public int getSGSaleItemsCount(String custID, String soNumber, String poNumber, 
                String pnNumber, String paType, String serial)
                throws ServerActionException{
            // Same six filters, order unchanged, reply unboxed from Integer.
            return (Integer)invoke(new Object[]{custID, soNumber, poNumber, pnNumber, paType, serial});
        }
        
        @SuppressWarnings("unchecked")
        public Collection<SGPartCatalogResult> getSGPartCatalogResultsforCustomerID(String customerID, String catalogID)
                throws ServerActionException{
            // The For and NotFor variants send the same customerID and catalogID pair and differ
            // only by method.
            return (List)invoke(new Object[]{customerID, catalogID});
        }

        @SuppressWarnings("unchecked")
        public Collection<SGPartCatalogResult> getSGPartCatalogResultsNotforCustomerID(String customerID, String catalogID)
                throws ServerActionException{
            return (List)invoke(new Object[]{customerID, catalogID});
        }
        
        @SuppressWarnings("unchecked")
        public Collection<SalesOrderItemGroupByPartListResult> findSalesOrderItemGroupByPart(Date fromDate, Date toDate, int firstIndex, int maxLength)
                throws ServerActionException{
            // Two-date overload passes fromDate and toDate as the two restriction values; its
            // count is getSalesOrderItemGroupByPartCount(Date, Date) near the end.
            return findObjectsWithRestriction(fromDate, toDate, firstIndex, maxLength);
        }

	@SuppressWarnings("unchecked")
	public Collection<SalesOrderItemGroupByPartListResult> findSalesOrderItemGroupByPart(String partNumber, String partType, String status, String dateType, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
		// 8 positional entries. dateType picks the date the range applies to ("SO DATE",
		// "ARRIVAL DATE", otherwise the delivery date) and sits between status and fromDate in
		// both arrays.
		return (Collection<SalesOrderItemGroupByPartListResult>) invoke(new Object[]{partNumber, partType, status, dateType, fromDate, toDate, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)}, new Class[] {String.class, String.class, String.class, String.class, Date.class, Date.class, Integer.TYPE, Integer.TYPE});
	}
	
	public int getSalesOrderItemGroupByPartCount(String partNumber, String partType, String status, String dateType, Date fromDate, Date toDate) throws ServerActionException{
			// Six entries, the finder's eight minus the paging pair, with types kept in the same
			// order.
			return ((Integer)invoke(new Object[]{partNumber, partType, status, dateType, fromDate, toDate}, new Class[] {String.class, String.class, String.class, String.class, Date.class, Date.class})).intValue();
		
	}
	
    @SuppressWarnings("unchecked")
    public Collection<PartTraceableInfoResult> findAllPartTraceableBySN(String soNumber) throws ServerActionException {
        // Traceability rows for one sales order number.
        return (Collection<PartTraceableInfoResult>)invoke(new Object[]{soNumber});
    }
    @SuppressWarnings("unchecked")
    public Collection<PartBasicInfo> findAvailablePartsToSalesCatalog(String pnRegex, String pn2Regex, String commodityCodeLike, String descLike,
            int firstIndex, int maxLength) throws ServerActionException {
        // Four filters then paging; pnRegex and pn2Regex are both Strings, so their order is
        // checked only by position.
        return (List)invoke(new Object[]{pnRegex, pn2Regex, commodityCodeLike, descLike, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
    }
    public int getAvailablePartsToSalesCatalogCount(String pnRegex, String pn2Regex, String commodityCodeLike, String descLike) throws ServerActionException {
        // Same four filters; the Integer reply is auto-unboxed.
        return (Integer)invoke(new Object[]{pnRegex, pn2Regex, commodityCodeLike, descLike});
    }
    @SuppressWarnings("unchecked")
    public Collection<SalesOrderDocumentVO> uploadOrUpdateFTPSODoc(MiscDocAgent agent)
            throws ServerActionException {
        // Upload and delete return the reply cast to raw List, while download casts to byte[].
        return (List)invoke(new Object[]{agent});
    }
    public byte[] downloadFTPSODoc(MiscDocAgent agent) 
            throws ServerActionException {
        return (byte[])invoke(new Object[]{agent});
    }
    public SalesOrderDocumentVO getSaleOrderDocumentByID(Long controlNumber)
            throws ServerActionException{
        // Single document by Long control number through invoke, unlike getQuoteDocumentByID,
        // which uses getObject.
        return (SalesOrderDocumentVO)invoke(new Object[]{controlNumber});
    }
    @SuppressWarnings("unchecked")
    public Collection<SalesOrderDocumentVO> deleteFTPSODoc(MiscDocAgent agent)
    throws ServerActionException{
            return (List)invoke(new Object[]{agent});
    }
//  -------------ClientRequest-------------   
	public SGCustomerServiceRequestVO getSGCustomerServiceRequest(
			String csrNumber) throws ServerActionException {
		// Single request by its number, through invoke.
		return (SGCustomerServiceRequestVO)invoke(new Object[]{csrNumber});
	}

	public String updateSGCustomerServiceRequest(SGCustomerServiceRequestVO vo)
			throws ServerActionException {
		// Update returns the String reply.
		return (String)invoke(new Object[]{vo});
	}

	@SuppressWarnings("unchecked")
	public Collection<SGCustomerServiceRequestVO> findSGCustomerServiceRequestsByDate(String csrNumber,
			String custID, String pnLike, String soLike, String serial,
			String status, String csiNum, Date fDate, Date tDate, int firstIndex,
			int maxLength) throws ServerActionException {
		// Eleven entries: seven String filters, two dates, then the paging pair declared as
		// Integer.TYPE; types is kept parallel.
		return (List)invoke(new Object[]{csrNumber,custID, pnLike, soLike, serial,
				status, csiNum, fDate, tDate, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)}, 
				new Class[] {String.class,String.class, String.class, String.class, String.class,
				String.class, String.class, Date.class, Date.class, Integer.TYPE,Integer.TYPE});
	}

	public int getSGCustomerServiceRequestsCountByDate(String csrNumber, String custID, String pnLike,
			String soLike, String serial, String status, String csiNum, Date fDate, Date tDate)
			throws ServerActionException {
		// Nine entries, the finder's minus paging.
		return ((Integer)invoke(new Object[]{csrNumber,custID, pnLike, soLike,serial,
				status, csiNum, fDate, tDate}, new Class[] {String.class,String.class, String.class, String.class,String.class,
				String.class, String.class, Date.class, Date.class})).intValue();
	}	
	
	@SuppressWarnings("unchecked")
	public Collection<SGCustomerServiceRequestVO>
			findOpenSGCustomerServiceRequests(int firstIndex, int maxLength) throws ServerActionException {
		// Only the paging pair, with no filters.
		return (List)invoke(new Object[]{Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}
	
	public int getOpenSGCustomerServiceRequestsCount() throws ServerActionException {
		// Zero-length array; the reply is unboxed from Integer.
		return ((Integer)invoke(new Object[0])).intValue();
	}

	@SuppressWarnings("unchecked")
	public Collection<SGCustomerServiceRequestVO> 
			findPendingSGCustomerServiceRequests(int firstIndex, int maxLength) throws ServerActionException {
		// Same two-entry paging layout as the open requests finder; only the method differs.
		return (List)invoke(new Object[]{Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}
	

	@SuppressWarnings("unchecked")
	public Collection<CPItemFromQuoteResult> findContractItemFromQuoteItem(
			String contractNumber, String quoteNumber)
			throws ServerActionException {
		// Contract number then quote number, reply cast to a raw Collection.
		return (Collection)invoke(new Object[]{contractNumber, quoteNumber});
	}

	public int getPendingSGCustomerServiceRequestsCount()	throws ServerActionException {
		// Zero-length count, the pending counterpart of the open count above.
		return ((Integer)invoke(new Object[0])).intValue();
	}
	public void batchUpdateContractItemDiscount(String contractNumber, BigDecimal discount)throws ServerActionException{
		// One discount value applied with a contract number, two entries; the reply is discarded.
		invoke(new Object[]{contractNumber, discount});
	}

	public String addRmaBySalesOrder(String soNumber, boolean includeItems) throws ServerActionException {
		// Sales-order-based RMA creation; includeItems is boxed as in addRma.
		return (String)invoke(new Object[]{soNumber, Boolean.valueOf(includeItems)});
	}

	public String addRmaByCustomerId(String customerId) throws ServerActionException {
		return (String)invoke(new Object[]{customerId});
	}

	@SuppressWarnings("unchecked")
	public Collection<SGPartCatalogResult> findSGPartCatalogResultsforCustomerIDByPart(
			String catalogID, String partNum, int firstIndex, int maxLength)
			throws ServerActionException {
		// catalogID then partNum, then paging; the count below sends the first two.
		return (List)invoke(new Object[]{catalogID, partNum, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}

	public int getSGPartCatalogResultsforCustomerIDByPartCount(
			String catalogID, String partNum)
			throws ServerActionException {
		return (Integer)invoke(new Object[]{catalogID, partNum});
	}

	public OntimeDeliveryRateResult getCustomerOnTimeDeliveryRate(
			String customerId, Date from, Date to, String dateType, int delayDays, int beforeDays)
			throws ServerActionException {
		// Six entries: customer, date range, dateType, then delayDays and beforeDays boxed and
		// declared Integer.TYPE.
		return (OntimeDeliveryRateResult)invoke(new Object[]{customerId, from, to, dateType, Integer.valueOf(delayDays), Integer.valueOf(beforeDays)},new Class[] {String.class, Date.class,Date.class,String.class,Integer.TYPE,Integer.TYPE});
	}

	@SuppressWarnings("unchecked")
	public LinkedHashMap<Date, OntimeDeliveryRateResult> getLast12MonthOntimeDeliveryRate(
			String customerId, String dateType)
			throws ServerActionException {
		// Cast to LinkedHashMap, whose iteration follows insertion order, so callers see the
		// months in the order the reply holds them.
		return (LinkedHashMap<Date, OntimeDeliveryRateResult>)invoke(new Object[]{customerId, dateType});
	}

	@SuppressWarnings("unchecked")
    public Collection<SalesOrderItemListResult> findSalesOrderItemsByCustomerId(
			String customerId, Date from, Date to, String dateType,
			int firstIndex, int maxLength)
			throws ServerActionException {
		// Cast to List, then returned as Collection; the paging slots are declared Integer.TYPE.
		return (List<SalesOrderItemListResult>)invoke(new Object[]{customerId, from, to, dateType, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)}, 
			    new Class[] {String.class,Date.class,Date.class,String.class,Integer.TYPE,Integer.TYPE});
	}

	public int getSalesOrderItemsByCustomerIdCount(String customerId, Date from,
			Date to, String dateType)
			throws ServerActionException {
		// Four entries matching the finder minus paging; the Integer reply is auto-unboxed.
		return (Integer)invoke(new Object[]{customerId, from, to, dateType}, new Class[] {String.class,Date.class,Date.class,String.class});
	}

	public WorkOrderVO copyWorkOrderFromSalesOrder(SO2WOAgent agent)
			throws ServerActionException {
		// Builds a work order from an agent; reply cast to WorkOrderVO.
		return (WorkOrderVO)invoke(new Object[]{agent});
	}

	@SuppressWarnings("unchecked")
    public Collection<QuoteItemListResult> findQuoteItemByAddressId(String addressId, int firstIndex, int maxLength) throws ServerActionException {
        // Quote items by address; the open variant below has the same shape.
        return findObjectsWithRestriction(addressId, firstIndex, maxLength);
    }

    public int getQuoteItemCountByAddressId(String addressId)throws ServerActionException {
        return getObjectsCountByRestriction(addressId);
    }

    @SuppressWarnings("unchecked")
    public Collection<QuoteItemListResult> findOpenQuoteItemByAddressId(String addressId, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(addressId, firstIndex, maxLength);
    }

    public int getOpenQuoteItemCountByAddressId(String addressId)throws ServerActionException {
        return getObjectsCountByRestriction(addressId); 
    }
    public SalesmanVO addSalesman(SalesmanVO vo) throws ServerActionException {
        // Overload of addSalesman(String); this one passes the whole SalesmanVO to getObject and
        // casts the reply to SalesmanVO.
        return (SalesmanVO)getObject(vo);
    }
    	public PurchaseOrderVO copyPurchaseOrderFromSalesOrder(SO2POAgent agent)
		throws ServerActionException {
    		// Passes the agent to getObject and casts the reply to PurchaseOrderVO.
    		return (PurchaseOrderVO)getObject(agent);
    	}
//SGCustomerCatalog and SGCustomerCatalogVO    Options
		public void addSGCustomerCatalog(String cusID, PartCatalogPK pk)
        throws ServerActionException {
			// Single-key overload: passes cusID and pk to getObjectByRestrictions and returns
			// nothing, while the list overload above uses invoke.
			getObjectByRestrictions(cusID, pk);
		}
		public void updateSGCustomerCatalog(ArrayList<SGCustomerCatalogVO> vos)
				throws ServerActionException {
			// List forms of update and delete go through updateObject and deleteObject; the
			// single-item forms above use invoke.
			updateObject(vos);
		}
		public void deleteSGCustomerCatalog(ArrayList<SGCustomerCatalogPK> pks)
				throws ServerActionException {
			 deleteObject(pks);
			
		}

    @SuppressWarnings("unchecked")
    @Override
    public Collection<PartBasicInfo> getSpareSaleableParts(String pnLike,
            String description) throws ServerActionException {
        // Two restriction values, pnLike then description, through findObjectByRestrictions.
        return (Collection<PartBasicInfo>)findObjectByRestrictions(pnLike,description);
    }
    @SuppressWarnings("unchecked")
    @Override
    public Collection<BB2PartInSipOfSoItemResult> getTotalSOInSipDetail(BB2Part part)
            throws ServerActionException {
        // One part, reply cast to a typed collection of in-process rows.
        return (Collection<BB2PartInSipOfSoItemResult>)invoke(new Object[]{part});
    }
    
    @SuppressWarnings("unchecked")
    public Collection<SalesOrderListResult> findOpenSalesOrderWithPrepay(String startWith, int firstIndex, int maxLength) throws ServerActionException {
		// Prefix filter then boxed paging; the count below sends only the prefix.
		return (Collection<SalesOrderListResult>) invoke(new Object[]{startWith, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}

	public int getOpenSalesOrderWithPrepayCount(String startWith) throws ServerActionException {
		return ((Integer) invoke(new Object[]{startWith})).intValue();
	}
	
	@SuppressWarnings("unchecked")
	public Collection<OntimeDeliveryRateListResult> findCustomerOnTimeDeliveryRateByCustomerId(
			String customerId, Date from, Date to, String dateType, int delayDays, int beforeDays, int firstIndex, int maxLength)
			throws ServerActionException {
		// Eight entries: the six of getCustomerOnTimeDeliveryRate plus the paging pair, all four
		// ints declared Integer.TYPE.
		return (Collection<OntimeDeliveryRateListResult>)invoke(new Object[]{customerId, from, to, dateType, Integer.valueOf(delayDays), Integer.valueOf(beforeDays), Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
			    new Class[] {String.class,Date.class,Date.class,String.class,Integer.TYPE,Integer.TYPE,Integer.TYPE,Integer.TYPE});
	}

	public int getCustomerOnTimeDeliveryRateCountByCustomerId(
			String customerId, Date from, Date to, String dateType, int delayDays, int beforeDays)
			throws ServerActionException {
		// Same six entries and types as getCustomerOnTimeDeliveryRate, reply unboxed to int.
		return ((Integer)invoke(new Object[]{customerId, from, to, dateType, Integer.valueOf(delayDays), Integer.valueOf(beforeDays)},
			    new Class[] {String.class,Date.class,Date.class,String.class,Integer.TYPE,Integer.TYPE})).intValue();
	}
	
	public SalesCodeVO addSalesCodeByAddressId(String salesCodeId, String addressId) throws ServerActionException{
	    // By address and by employee, the two add methods send the identical two-String layout.
	    return (SalesCodeVO)invoke(new Object[]{salesCodeId, addressId});
	}
	public SalesCodeVO addSalesCodeByEmployeeId(String salesCodeId, String employeeId) throws ServerActionException{
	    return (SalesCodeVO)invoke(new Object[]{salesCodeId, employeeId});
	}
	public SalesCodeVO updateSalesCode(SalesCodeVO vo) throws ServerActionException{
	    // Update through invoke with the whole value object.
	    return (SalesCodeVO)invoke(new Object[]{vo});
	}
	public List addSalesCodeCustomerByAddressIds(List addressIds, 
	                                              String salesCodeId) throws ServerActionException{
	    // Declares the first slot as List.class rather than the runtime class of addressIds, which
	    // may be any List implementation.
	    return (List)invoke(new Object[]{addressIds, salesCodeId}, new Class[]{List.class, String.class});
	}
	public List getSalesCodeCustomerByAddressIds(List addressIds) throws ServerActionException{
        // Single List entry, declared List.class.
        return (List)invoke(new Object[]{addressIds}, new Class[]{List.class});
    }
	public void deleteSalesCode(String salesCodeId) throws ServerActionException{
	    // Deleted by id through deleteObject.
	    deleteObject(salesCodeId);
	}
	@SuppressWarnings("unchecked")
	public Collection<SalesCodeVO> findAllSalesCode(int firstIndex, int maxLength) throws ServerActionException {
	    return findAllObjects(firstIndex, maxLength);
	}
	public int getAllSalesCodeCount() throws ServerActionException {
	    return getAllCount();
	}
	public SalesCodeVO getSalesCodeByPk(String salesCodeId) throws ServerActionException {
	    return (SalesCodeVO)invoke(new Object[]{salesCodeId});
	}
	@SuppressWarnings("unchecked")
	public Collection<SalesCodeVO> findSalesCodeById(String salesCodeId, String salesCodeName, String addressId,
	        String employeeId, BigDecimal commissionRate, int firstIndex, int maxLength) throws ServerActionException {
	    // Seven entries: four Strings, commissionRate as BigDecimal, then the paging pair declared
	    // int.class.
	    return (Collection)invoke(new Object[]{salesCodeId, salesCodeName, addressId, employeeId, commissionRate, 
	            Integer.valueOf(firstIndex), Integer.valueOf(maxLength)}, new Class[]{String.class, String.class, String.class, String.class, 
	            BigDecimal.class, int.class, int.class});
	}
	public int getSalesCodeCountById(String salesCodeId, String salesCodeName, String addressId,
	        String employeeId, BigDecimal commissionRate) throws ServerActionException {
	    // Same five filters and types minus paging.
	    return ((Integer)invoke(new Object[]{salesCodeId, salesCodeName, addressId, employeeId, 
	            commissionRate}, new Class[]{String.class, String.class, String.class,
	            String.class, BigDecimal.class})).intValue();
	}
	@SuppressWarnings("unchecked")
	public Collection<SalesCodeVO> getSalesCodeByAddressId(String addressId) throws ServerActionException{
	    // Single String with an explicit type.
	    return (Collection<SalesCodeVO>)invoke(new Object[]{addressId}, new Class[]{String.class});
	}
	
    public IncomeByMonthChartResult getNext12MonthSoShipAmount() throws ServerActionException {
        // Zero-length array; no filters.
        return (IncomeByMonthChartResult)invoke(new Object[0]);
    }

	@SuppressWarnings("unchecked")
	public Collection<RMAItemListResult> findRmaItemsByDate(PartPK partPk,
			String rmaNumber, String rmaItemNumber, String customerId, String salesMan,
			String ncrNumber, String status, String accountNumber,
			String companyUnitId, boolean isRequireDate, Date fromDate,
			Date toDate, int firstIndex, int maxLength)
			throws ServerActionException {
		// Fourteen entries; isRequireDate is declared as the wrapper Boolean.class, unlike the
		// primitive Boolean.TYPE used for isHold in the sales order searches, while the paging
		// pair stays Integer.TYPE.
		return (Collection<RMAItemListResult>)invoke(new Object[]{partPk,rmaNumber,rmaItemNumber,customerId,salesMan,
				ncrNumber,status,accountNumber,companyUnitId,Boolean.valueOf(isRequireDate),fromDate,toDate,Integer.valueOf(firstIndex),Integer.valueOf(maxLength)},
				new Class[] {PartPK.class,String.class,String.class,String.class,String.class,
				String.class,String.class,String.class,String.class,Boolean.class,Date.class,Date.class
				,Integer.TYPE,Integer.TYPE});
	}
	
	public int getRmaItemsCountByDate(PartPK partPk,
			String rmaNumber, String rmaItemNumber, String customerId, String salesMan,
			String ncrNumber, String status, String accountNumber,
			String companyUnitId, boolean isRequireDate, Date fromDate, Date toDate)
			throws ServerActionException {
		// Twelve entries, matching the finder minus paging, with the same Boolean.class
		// declaration.
		return ((Integer)invoke(new Object[]{partPk,rmaNumber,rmaItemNumber,customerId,salesMan,
				ncrNumber,status,accountNumber,companyUnitId,Boolean.valueOf(isRequireDate),fromDate,toDate},
				new Class[] {PartPK.class,String.class,String.class,String.class,String.class,
					String.class,String.class,String.class,String.class,Boolean.class,Date.class,Date.class})).intValue();
	}

	@SuppressWarnings("unchecked")
	public Collection<MonthSoOrArByCustomerResult> findMonthSOByCustomer(Date fromMonth, Date toMonth,
			String salesOrderStatus, String customerId, int firstIndex, int maxLength) throws ServerActionException {
		// Month range, status and customer, then paging, six entries.
		return (Collection<MonthSoOrArByCustomerResult>) invoke(new Object[]{fromMonth, toMonth, salesOrderStatus, customerId, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)}, new Class[] {Date.class, Date.class, String.class, String.class, Integer.TYPE,Integer.TYPE});
	}

	public int getMonthSOByCustomerCount(Date fromMonth, Date toMonth, 
			String salesOrderStatus, String customerId) throws ServerActionException {
		// Count with the same four leading entries.
		return ((Integer) invoke(new Object[]{fromMonth, toMonth, salesOrderStatus, customerId}, new Class[] {Date.class, Date.class, String.class, String.class})).intValue();
	}

	@SuppressWarnings("unchecked")
	public Map<String, BigDecimal> getMonthSOByCustomerSum(Date fromMonth, Date toMonth,
			String salesOrderStatus, String customerId) throws ServerActionException {
		// Same four entries; the reply is cast to a map from String to BigDecimal.
		return (Map<String, BigDecimal>) invoke(new Object[]{fromMonth, toMonth, salesOrderStatus, customerId}, new Class[] {Date.class, Date.class, String.class, String.class});
	}
	
	public String copyQuoteToQuote(Quote2QuoteAgent agent) throws ServerActionException {
		// Copies from an agent; the String reply is returned as is.
		return (String)invoke(new Object[]{agent});
	}

	@SuppressWarnings("unchecked")
	public Collection<BB2DoubleString> findAllSalesCodeName( int firstIndex, int maxLength) throws ServerActionException{
		// Paired with getAllSalesCodeNameCount below.
		return (Collection<BB2DoubleString>) findAllObjects(firstIndex, maxLength);
	}
	
	public int getAllSalesCodeNameCount() throws ServerActionException{
		return getAllCount();
	}
	
	public BigDecimal getSalesOrderArPrepayPaid(String soNumber) throws ServerActionException{
		// Paid and applied prepay amounts take the same sales order number and differ only by
		// method.
		return (BigDecimal)invoke(new Object[]{soNumber});
	}
	
	public BigDecimal getSalesOrderArPrepayApply(String soNumber) throws ServerActionException{
		return (BigDecimal)invoke(new Object[]{soNumber});
	}

    public String getCompanyUnitIDBySalesman(String salesmanId)throws ServerActionException {
        // Salesman id in, String reply out.
        return (String)invoke(new Object[]{salesmanId});
    }

    @SuppressWarnings("unchecked")
    public Map<Integer, String> findSalesman(String idRegex, String lastNameLike, int firstIndex, int maxLength) throws ServerActionException{
        // Paging pair declared Integer.class, the wrapper type; the reply is cast to a map keyed
        // by Integer.
        return (Map<Integer, String>)invoke(new Object[]{idRegex, lastNameLike, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)}, new Class[]{String.class, String.class, Integer.class, Integer.class});
    }

    public int getSalesmanCount(String idRegex, String lastNameLike)throws ServerActionException {
        // Two-entry count with the Integer reply auto-unboxed.
        return (Integer)invoke(new Object[]{idRegex, lastNameLike}, new Class[]{String.class, String.class});
    }
    
    public void addProject(ProjectVO vo) throws ServerActionException{
        // Project add, update and delete discard the reply.
        invoke(new Object[]{vo});
    }

    public void deleteProject(String id) throws ServerActionException {
        invoke(new Object[]{id});
    }

    @SuppressWarnings("unchecked")
    public Collection<ProjectVO> findProjectById(String id, int firstIndex, int maxLength) throws ServerActionException {
        // Id then the boxed paging pair; getProjectByIdCount sends only the id.
        return (Collection<ProjectVO>)invoke(new Object[]{id, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
    }

    public ProjectVO getProjectByID(String id) throws ServerActionException {
        return (ProjectVO)invoke(new Object[]{id});
    }

    public int getProjectByIdCount(String id) throws ServerActionException {
        // Integer reply auto-unboxed; a null reply throws NullPointerException.
        return (Integer)invoke(new Object[]{id});
    }

    public void updateProject(ProjectVO vo) throws ServerActionException {
        invoke(new Object[]{vo});
    }
    public int getSalesOrderItemGroupByPartCount(Date fromDate, Date toDate) throws ServerActionException {
        // Count for the two-date finder, with the same two restriction values.
        return getObjectsCountByRestriction(fromDate, toDate);
    }

	@SuppressWarnings("unchecked")
	public Collection<RMAItemListResult> findOpenRMAsByPartPk(PartPK pk, int firstIndex, int maxLength)
			throws ServerActionException {
		// Open and all RMA searches by part key share this shape; counts follow below.
		return (Collection<RMAItemListResult>)findObjectsWithRestriction(pk, firstIndex, maxLength);
	}

	@SuppressWarnings("unchecked")
	public Collection<RMAItemListResult> findRMAsByPartPk(PartPK pk, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<RMAItemListResult>)findObjectsWithRestriction(pk, firstIndex, maxLength);
		
	}

	public int getOpenRMAsCountByPartPk(PartPK pk) throws ServerActionException {
		return getObjectsCountByRestriction(pk);
	}

	public int getRMAsCountByPartPk(PartPK pk) throws ServerActionException {
		return getObjectsCountByRestriction(pk);
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesOrderVO> findSalesOrderItemsWithoutInvoice(String customerId, String currency, Date from, Date to,int firstIndex,int maxLength) throws ServerActionException {
		// Although named for items, the reply is cast to a collection of SalesOrderVO; the six
		// entries are boxed with new Integer for paging and declared int.class.
		return (Collection<SalesOrderVO>) invoke(new Object[]{customerId,currency,from,to,new Integer(firstIndex),new Integer(maxLength)},new Class[] {String.class,String.class,Date.class, Date.class,int.class,int.class});
	}
	
}
