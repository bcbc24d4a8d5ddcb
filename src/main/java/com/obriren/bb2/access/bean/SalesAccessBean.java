/*
 * Routes the SalesBox interface onto the sales data-access objects and business executers, with
 * little logic of its own beyond choosing the target and adapting its result. Lookups, counts and
 * several plain writes, such as boilerplates, part discounts and projects, call a DAO method and
 * return its value unchanged. Writes that carry business rules instead run an executer, whose
 * untyped execute() result is cast to the type the interface declares. Most paged finders taking
 * firstIndex and maxLength have a count method with the same filters, so one page view needs both
 * calls, each against its own DAO instance. The class holds no fields; each call gets its context
 * only from the account fetched from the superclass, and the reference-document methods build or
 * fetch an intermediate object before their main call.
 */
package com.obriren.bb2.access.bean;

import com.obriren.bb2.access.dao.BB2CommonDao;
import com.obriren.bb2.access.dao.CatalogDao;
import com.obriren.bb2.access.dao.ContractDao;
import com.obriren.bb2.access.dao.InfoCenterDao;
import com.obriren.bb2.access.dao.MyPrintListDao;
import com.obriren.bb2.access.dao.OrderBoilerplateDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.PartDiscountDao;
import com.obriren.bb2.access.dao.QuoteDao;
import com.obriren.bb2.access.dao.RMAReceiverDao;
import com.obriren.bb2.access.dao.RefDocDao;
import com.obriren.bb2.access.dao.RmaDao;
import com.obriren.bb2.access.dao.SGSaleDao;
import com.obriren.bb2.access.dao.SalesAffixDao;
import com.obriren.bb2.access.dao.SalesCodeDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.dao.SalesmanDao;
import com.obriren.bb2.access.dao.SgClientProgramDao;
import com.obriren.bb2.access.dao.TraceableDao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.Refdoc;
import com.obriren.bb2.biz.common.executer.AddRefdocExecuter;
import com.obriren.bb2.biz.common.executer.UpdateRefdocExecuter;
import com.obriren.bb2.biz.pur.executer.AddPurchaseOrderFromSalesOrderExecuter;
import com.obriren.bb2.biz.pur.executer.AddWorkOrderFromSalesOrderExecuter;
import com.obriren.bb2.biz.sales.executer.AddCatalogExecuter;
import com.obriren.bb2.biz.sales.executer.AddContractPriceCustomerExecuter;
import com.obriren.bb2.biz.sales.executer.AddContractPriceExecuter;
import com.obriren.bb2.biz.sales.executer.AddContractPriceItemExecuter;
import com.obriren.bb2.biz.sales.executer.AddIncotermExecuter;
import com.obriren.bb2.biz.sales.executer.AddPartCatalogExecuter;
import com.obriren.bb2.biz.sales.executer.AddQuoteExecuter;
import com.obriren.bb2.biz.sales.executer.AddRMAReviewExecuter;
import com.obriren.bb2.biz.sales.executer.AddRmaByCustomerIdExecuter;
import com.obriren.bb2.biz.sales.executer.AddRmaBySalesOrderExecuter;
import com.obriren.bb2.biz.sales.executer.AddRmaExecuter;
import com.obriren.bb2.biz.sales.executer.AddSGCustomerCatalogExecuter;
import com.obriren.bb2.biz.sales.executer.AddSGSaleItemExecuter;
import com.obriren.bb2.biz.sales.executer.AddSalesCodeCustomerExecuter;
import com.obriren.bb2.biz.sales.executer.AddSalesCodeExecuter;
import com.obriren.bb2.biz.sales.executer.AddSalesOrderControlExecuter;
import com.obriren.bb2.biz.sales.executer.AddSalesOrderExecuter;
import com.obriren.bb2.biz.sales.executer.AddSalesmanExecuter;
import com.obriren.bb2.biz.sales.executer.ApproveRMAExecuter;
import com.obriren.bb2.biz.sales.executer.BatchAddContractPriceItemExecuter;
import com.obriren.bb2.biz.sales.executer.BatchUpdateContractItemDiscountExecuter;
import com.obriren.bb2.biz.sales.executer.CopyQuoteExecuter;
import com.obriren.bb2.biz.sales.executer.CopyQuoteToSalesOrderExecuter;
import com.obriren.bb2.biz.sales.executer.CopySalesOrderExecuter;
import com.obriren.bb2.biz.sales.executer.CreateSalesOrderByExchangeExecuter;
import com.obriren.bb2.biz.sales.executer.DeleteCatalogExecuter;
import com.obriren.bb2.biz.sales.executer.DeleteContractPriceCustomerExecuter;
import com.obriren.bb2.biz.sales.executer.DeleteContractPriceExecuter;
import com.obriren.bb2.biz.sales.executer.DeleteContractPriceItemExecuter;
import com.obriren.bb2.biz.sales.executer.DeleteIncotermExecuter;
import com.obriren.bb2.biz.sales.executer.DeletePartCatalogExecuter;
import com.obriren.bb2.biz.sales.executer.DeleteSGCustomerCatalogExecuter;
import com.obriren.bb2.biz.sales.executer.GetPartCatalogAuditResultExecuter;
import com.obriren.bb2.biz.sales.executer.InitQuoteItemExecuter;
import com.obriren.bb2.biz.sales.executer.InitRmaItemExecuter;
import com.obriren.bb2.biz.sales.executer.InitSalesOrderItemExecuter;
import com.obriren.bb2.biz.sales.executer.QuoteForCustRequestForQuoteExecuter;
import com.obriren.bb2.biz.sales.executer.ReviewQuoteExecuter;
import com.obriren.bb2.biz.sales.executer.ReviewSalesOrderExecuter;
import com.obriren.bb2.biz.sales.executer.UpdateCatalogExecuter;
import com.obriren.bb2.biz.sales.executer.UpdateContractPriceCustomerExecuter;
import com.obriren.bb2.biz.sales.executer.UpdateContractPriceExecuter;
import com.obriren.bb2.biz.sales.executer.UpdateContractPriceItemExecuter;
import com.obriren.bb2.biz.sales.executer.UpdateIncotermExecuter;
import com.obriren.bb2.biz.sales.executer.UpdatePartCatalogExecuter;
import com.obriren.bb2.biz.sales.executer.UpdateQuoteExecuter;
import com.obriren.bb2.biz.sales.executer.UpdateRMAExecuter;
import com.obriren.bb2.biz.sales.executer.UpdateRMAReviewExecuter;
import com.obriren.bb2.biz.sales.executer.UpdateSGCustomerCatalogExecuter;
import com.obriren.bb2.biz.sales.executer.UpdateSGSaleItemExecuter;
import com.obriren.bb2.biz.sales.executer.UpdateSalesCodeExecuter;
import com.obriren.bb2.biz.sales.executer.UpdateSalesOrderControlExcuter;
import com.obriren.bb2.biz.sales.executer.UpdateSalesOrderExecuter;
import com.obriren.bb2.biz.sales.executer.UpdateSalesmanExecuter;
import com.obriren.bb2.biz.sg.executer.UpdateCSRExecuter;
import com.obriren.bb2.biz.wo.executer.ApprovalOrderApprovalExecuter;
import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartInSipOfSoItemResult;
import com.obriren.bb2.common.BB2RefdocPK;
import com.obriren.bb2.common.BB2WeightInfoResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CPItemFromQuoteResult;
import com.obriren.bb2.common.CatalogVO;
import com.obriren.bb2.common.ContractPriceCustomerPK;
import com.obriren.bb2.common.ContractPriceCustomerVO;
import com.obriren.bb2.common.ContractPriceItemPK;
import com.obriren.bb2.common.ContractPriceItemVO;
import com.obriren.bb2.common.ContractPriceVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.IncomeByMonthChartResult;
import com.obriren.bb2.common.IncotermVO;
import com.obriren.bb2.common.InvokeException;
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
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.doc.FTPQTDocDeleteExecuter;
import com.obriren.bb2.doc.FTPQTDocDownloadExecuter;
import com.obriren.bb2.doc.FTPQTDocUploadExecuter;
import com.obriren.bb2.doc.FTPSODocDeleteExecuter;
import com.obriren.bb2.doc.FTPSODocDownloadExecuter;
import com.obriren.bb2.doc.FTPSODocUploadExecuter;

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
 * Facade for sales: quotes, sales orders and their reviews, returns (RMA), contract prices,
 * catalogs, sales codes, salesmen and incoterms. Each call uses a new Dao or executer bound to
 * the current account.
 * DAO and business failures both come out as InvokeException.
 */
public class SalesAccessBean extends BasicBean implements SalesBox {
	/**
	 * Hands the account to BasicBean. This class declares no fields of its own, so every method
	 * below reads the account back through getBB2Account() at call time rather than caching it.
	 */
	public SalesAccessBean(BB2Account context) {
		super(context);
	}

	/**
	 * Builds a QuoteDao for the current account and returns its page as given. firstIndex and
	 * maxLength pass through untouched, and getAllQuoteCount supplies the total that goes with
	 * this page.
	 */
	@Override
	public Collection<QuoteListResult> findAllQuotes(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).findAllQuotes(firstIndex, maxLength);
		} catch (DBAccessException e) {
			// Only DBAccessException is caught here, and it becomes the cause of the
			// InvokeException. Unchecked exceptions such as NullPointerException leave the method
			// unwrapped, which holds for every method in this class.
			throw new InvokeException(e);
		}
	}

	/**
	 * Looks up one quote by its number through a fresh QuoteDao. There is no null or existence
	 * check here, so an unknown number yields whatever the DAO returns for it; isQuoteExist is the
	 * separate yes/no test.
	 */
	@Override
	public QuoteVO getQuoteById(String qtNumber) throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).getQuoteById(qtNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open-only counterpart of findAllQuotes. Pair it with getAllOpenQuotesCount, not
	 * getAllQuoteCount, when sizing pages, or the page count will not match the rows.
	 */
	@Override
	public Collection<QuoteListResult> findAllOpenQuote(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).findAllOpenQuote(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The facade name differs from the DAO's getAllQuotesCount; the int is passed back unchanged.
	 */
	@Override
	public int getAllQuoteCount() throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).getAllQuotesCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllOpenQuote. The list and the count run as separate calls on separate DAO
	 * instances, so a quote that changes state between them can make the two disagree.
	 */
	@Override
	public int getAllOpenQuotesCount() throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).getAllOpenQuotesCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The id goes straight to the DAO as the address filter. Use getQuotesCountByAddressId with
	 * the same id to get the matching total.
	 */
	@Override
	public Collection<QuoteListResult> findQuoteByAddressId(String id, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).findQuoteByAddressId(id, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open-only version of findQuoteByAddressId; its total comes from
	 * getOpenQuotesCountByAddressId called with the same id.
	 */
	@Override
	public Collection<QuoteListResult> findOpenQuoteByAddressId(String id, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).findOpenQuoteByAddressId(id, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findQuoteByAddressId; both receive the id unchanged, so identical input
	 * keeps list and total in step.
	 */
	@Override
	public int getQuotesCountByAddressId(String id) throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).getQuotesCountByAddressId(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findOpenQuoteByAddressId.
	 */
	@Override
	public int getOpenQuotesCountByAddressId(String id) throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).getOpenQuotesCountByAddressId(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages through the DAO's pasted-quote query; getAllPastedQuotesCount gives the matching
	 * total, and closePastedQuotes takes quote numbers to close.
	 */
	@Override
	public Collection<QuoteListResult> findAllPastedQuotes(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).findAllPastedQuotes(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllPastedQuotes, read through its own QuoteDao instance.
	 */
	@Override
	public int getAllPastedQuotesCount() throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).getAllPastedQuotesCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * No wildcard is added or escaped here; the text reaches QuoteDao exactly as given, so any
	 * pattern syntax is the DAO's concern.
	 */
	@Override
	public Collection<QuoteListResult> findQuoteByQuoteNumberLike(String qtNumberLike, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).findQuoteByQuoteNumberLike(qtNumberLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Despite its name, this returns the count that pairs with findQuoteByQuoteNumberLike, read
	 * from the DAO's getQuoteCountByQuoteNumberLike.
	 */
	@Override
	public int getQuoteByQuoteNumberLike(String qtNumberLike) throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).getQuoteCountByQuoteNumberLike(qtNumberLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs AddQuoteExecuter and casts its untyped result to QuoteVO. A BizException becomes
	 * InvokeException, but a result of another type raises ClassCastException, which is not
	 * caught.
	 */
	@Override
	public QuoteVO addQuote(QuoteVO vo) throws InvokeException {
		try {
			return (QuoteVO) new AddQuoteExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same executer pattern as addQuote. The VO goes in, and the executer's result is cast back to
	 * QuoteVO and returned to the caller.
	 */
	@Override
	public QuoteVO updateQuote(QuoteVO vo) throws InvokeException {
		try {
			return (QuoteVO) new UpdateQuoteExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Passes only the quote id to ReviewQuoteExecuter, unlike reviewSalesOrder, which takes the
	 * whole VO. The outcome is cast to QuoteVO.
	 */
	@Override
	public QuoteVO reviewQuote(String quoteID) throws InvokeException {
		try {
			return (QuoteVO) new ReviewQuoteExecuter(quoteID, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Hands the whole array to one DAO call and returns nothing, so success shows only as the
	 * absence of InvokeException. The array is not checked for null or emptiness here.
	 */
	@Override
	public void closePastedQuotes(String[] qtNumbers) throws InvokeException {
		try {
			new QuoteDao(getBB2Account()).closePastedQuotes(qtNumbers);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Builds a quote line for the given quote, part and quantity through InitQuoteItemExecuter.
	 * Arguments keep the order quote, part, quantity, tool flag, account, the same order
	 * initSalesOrderItem and initRmaItem use.
	 */
	@Override
	public QuoteItemVO initQuoteItem(QuoteVO quoteVo, PartPK partPk, BigDecimal quantity, boolean isTool) throws InvokeException {
		try {
			return (QuoteItemVO) new InitQuoteItemExecuter(quoteVo, partPk, quantity, isTool, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages quote lines for one part key; getQuoteItemCountByPartPK with the same key gives the
	 * total.
	 */
	@Override
	public Collection<QuoteItemListResult> findQuoteItemByPartPk(PartPK pk, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).findQuoteItemByPartPk(pk, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The facade spells the suffix PartPK while the DAO method uses PartPk; the value passes
	 * through unchanged.
	 */
	@Override
	public int getQuoteItemCountByPartPK(PartPK pk) throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).getQuoteItemCountByPartPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open-only counterpart of findQuoteItemByPartPk, paired with getOpenQuoteItemCountByPartPk.
	 */
	@Override
	public Collection<QuoteItemListResult> findOpenQuoteItemByPartPk(PartPK partPk, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).findOpenQuoteItemByPartPk(partPk, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findOpenQuoteItemByPartPk with the same part key.
	 */
	@Override
	public int getOpenQuoteItemCountByPartPk(PartPK partPk) throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).getOpenQuoteItemCountByPartPk(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part number and part type travel together as two separate filters. Keep them in this order,
	 * since both are Strings and a swap would still compile.
	 */
	@Override
	public Collection<QuoteItemListResult> findQuoteItemByPartLike(String partNumber, String partType, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).findQuoteItemByPartLike(partNumber, partType, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findQuoteItemByPartLike; pass the same two strings to keep page and total
	 * aligned.
	 */
	@Override
	public int getQuoteItemCountByPartLike(String partNumber, String partType) throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).getQuoteItemCountByPartLike(partNumber, partType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Forwards all eleven filters positionally, then the paging pair. Many neighbours are Strings,
	 * so a swapped pair compiles silently; keep the order aligned with findQuoteTotalByDateResults
	 * and getQuoteItemCountByDate, which take the same eleven.
	 */
	@Override
	public Collection<QuoteItemListResult> findQuoteItemByDate(PartPK partPk, String quoteNumber, String customerRFQNumber, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, Date fromDate, Date toDate, String status, String currency, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).findQuoteItemByDate(partPk, quoteNumber, customerRFQNumber, customerId, includeCustomerIds, excludeCustomerIds, salesMan, fromDate, toDate, status, currency, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same eleven filters as findQuoteItemByDate but without paging. The facade name differs from
	 * the DAO's findTotalByDateResults, and the full set of totals comes back in one call.
	 */
	@Override
	public Collection<TotalByDateResult> findQuoteTotalByDateResults(PartPK partPk, String quoteNumber, String customerRFQNumber, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, Date fromDate, Date toDate, String status, String currency) throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).findTotalByDateResults(partPk, quoteNumber, customerRFQNumber, customerId, includeCustomerIds, excludeCustomerIds, salesMan, fromDate, toDate, status, currency);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Row count for findQuoteItemByDate; pass identical filter values or the total will not
	 * describe the listed rows.
	 */
	@Override
	public int getQuoteItemCountByDate(PartPK partPk, String quoteNumber, String customerRFQNumber, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, Date fromDate, Date toDate, String status, String currency) throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).getQuoteItemCountByDate(partPk, quoteNumber, customerRFQNumber, customerId, includeCustomerIds, excludeCustomerIds, salesMan, fromDate, toDate, status, currency);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The control number is a boxed Long and is passed as given, null included; no conversion
	 * happens here.
	 */
	@Override
	public QuoteDocumentVO getQuoteDocumentByID(Long controlNumber) throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).getQuoteDocumentByID(controlNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes through FTPQTDocDeleteExecuter and returns a collection of documents from the
	 * executer. The cast to Collection<QuoteDocumentVO> is unchecked because of erasure, so wrong
	 * element types would surface only when the caller reads them.
	 */
	@Override
	public Collection<QuoteDocumentVO> deleteQuoteDocument(MiscDocAgent agent) throws InvokeException {
		try {
			return (Collection<QuoteDocumentVO>) new FTPQTDocDeleteExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Upload or update through FTPQTDocUploadExecuter, which also returns a document collection.
	 * The cast is unchecked at the element level, as in deleteQuoteDocument.
	 */
	@Override
	public Collection<QuoteDocumentVO> uploadOrUpdateQuoteDocument(MiscDocAgent agent) throws InvokeException {
		try {
			return (Collection<QuoteDocumentVO>) new FTPQTDocUploadExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged document records for one quote number; the int overload below with the same number
	 * gives the total.
	 */
	@Override
	public Collection<QuoteDocumentVO> findQuoteDocumentInfo(String quoteNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).findQuoteDocumentInfo(quoteNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Overload of findQuoteDocumentInfo that takes no paging arguments and returns an int, used as
	 * the count for the paged variant.
	 */
	@Override
	public int findQuoteDocumentInfo(String quoteNumber) throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).findQuoteDocumentInfo(quoteNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the raw bytes from FTPQTDocDownloadExecuter. A result that is not a byte array
	 * raises ClassCastException, which is not wrapped.
	 */
	@Override
	public byte[] downloadQuoteDocument(MiscDocAgent agent) throws InvokeException {
		try {
			return (byte[]) new FTPQTDocDownloadExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one sales order through a fresh SalesOrderDao, with no existence check;
	 * isSalesOrderExist answers that question separately.
	 */
	@Override
	public SalesOrderVO getSalesOrderById(String soNumber) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getSalesOrderById(soNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Calls the same DAO method as getSalesOrderById with the same argument, so both entry points
	 * return the same data for a given number.
	 */
	@Override
	public SalesOrderVO getSalesOrderByIdForPrintSOLabel(String soNumber) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getSalesOrderById(soNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reaches into the work-order executer ApprovalOrderApprovalExecuter with the given id and a
	 * fixed true flag, then casts the result to SalesOrderVO.
	 */
	@Override
	public SalesOrderVO getSalesOrderWithOrderApplyByWo(Long oaID) throws InvokeException {
		try {
			return (SalesOrderVO) new ApprovalOrderApprovalExecuter(oaID, true, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sales-order counterpart of initQuoteItem, using the same argument order. The returned item
	 * comes from InitSalesOrderItemExecuter after the cast.
	 */
	@Override
	public SalesOrderItemVO initSalesOrderItem(SalesOrderVO soVo, PartPK partPk, BigDecimal quantity, boolean isTool) throws InvokeException {
		try {
			return (SalesOrderItemVO) new InitSalesOrderItemExecuter(soVo, partPk, quantity, isTool, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creates the order through AddSalesOrderExecuter and returns the cast SalesOrderVO, not the
	 * object passed in.
	 */
	@Override
	public SalesOrderVO addSalesOrder(SalesOrderVO vo) throws InvokeException {
		try {
			return (SalesOrderVO) new AddSalesOrderExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The needClosed flag is forwarded as is. The executer's result is cast to String, unlike
	 * addSalesOrder, which returns a VO.
	 */
	@Override
	public String copyQuoteToSalesOrder(String qtNumber, boolean needClosed) throws InvokeException {
		try {
			return (String) new CopyQuoteToSalesOrderExecuter(qtNumber, needClosed, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Copies an order as described by the agent object; the String the executer yields is returned
	 * after the cast.
	 */
	@Override
	public String copySalesOrderFromSalesOrder(SO2SOAgent agent) throws InvokeException {
		try {
			return (String) new CopySalesOrderExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Builds a sales order from a purchase-order exchange object through
	 * CreateSalesOrderByExchangeExecuter and returns it as SalesOrderVO.
	 */
	@Override
	public SalesOrderVO createSalesOrderByExchange(PO2SOExchange exchange) throws InvokeException {
		try {
			return (SalesOrderVO) new CreateSalesOrderByExchangeExecuter(exchange, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Review takes the whole order VO, unlike reviewQuote, which takes only an id; the reviewed
	 * order comes back after the cast.
	 */
	@Override
	public SalesOrderVO reviewSalesOrder(SalesOrderVO soVo) throws InvokeException {
		try {
			return (SalesOrderVO) new ReviewSalesOrderExecuter(soVo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update returns a String from the executer rather than the updated VO, so callers needing
	 * fresh data must read the order again.
	 */
	@Override
	public String updateSalesOrder(SalesOrderVO vo) throws InvokeException {
		try {
			return (String) new UpdateSalesOrderExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Yes/no existence test through SalesOrderDao; no exception is thrown just because the number
	 * is absent at this layer.
	 */
	@Override
	public boolean isSalesOrderExist(String soNumber) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).isSalesOrderExist(soNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Quote existence test placed among the order methods; it uses QuoteDao, not SalesOrderDao.
	 */
	@Override
	public boolean isQuoteExist(String quoteNumber) throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).isQuoteExist(quoteNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list of every order; getAllSalesOrderCount gives the matching total.
	 */
	@Override
	public Collection<SalesOrderListResult> findAllSalesOrders(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findAllSalesOrders(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged check list from SalesOrderDao; getCheckListCount is its total.
	 */
	@Override
	public Collection<SalesOrderCheckListResult> findCheckList(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findCheckList(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllSalesOrders, read through a separate DAO instance.
	 */
	@Override
	public int getAllSalesOrderCount() throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getAllSalesOrderCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the DAO's per-month array unchanged. Its length and indexing are decided by
	 * SalesOrderDao, not here.
	 */
	@Override
	public int[] getSoCountPerMonth(int year) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getSoCountPerMonth(year);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findCheckList.
	 */
	@Override
	public int getCheckListCount() throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getCheckListCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged order lines for one part key; getSalesOrderItemByPartPkCount is the matching total.
	 */
	@Override
	public Collection<SalesOrderItemListResult> findSalesOrderItemByPartPk(PartPK pk, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findSalesOrderItemByPartPk(pk, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Fetches one order line by its compound key with no null guard; a missing line yields
	 * whatever the DAO returns.
	 */
	@Override
	public SalesOrderItemVO getSalesOrderItemByPk(SalesOrderItemPK pk) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getSalesOrderItemByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findSalesOrderItemByPartPk.
	 */
	@Override
	public int getSalesOrderItemByPartPkCount(PartPK pk) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getSalesOrderItemByPartPkCount(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open-only version of the per-part line list; the DAO method name spells Sale without an s,
	 * and getOpenSaleOrderItemByPartPkCount is its total.
	 */
	@Override
	public Collection<SalesOrderItemListResult> findOpenSaleOrderItemByPartPk(PartPK partPk, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findOpenSaleOrderItemByPartPk(partPk, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findOpenSaleOrderItemByPartPk with the same key.
	 */
	@Override
	public int getOpenSaleOrderItemByPartPkCount(PartPK partPk) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getOpenSaleOrderItemByPartPkCount(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Salesman text is passed unchanged; getSalesOrderItemsCountBySalesman with the same text
	 * gives the total.
	 */
	@Override
	public Collection<SalesOrderItemListResult> findSalesOrderItemsBySalesman(String salesmanLike, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findSalesOrderItemsBySalesman(salesmanLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findSalesOrderItemsBySalesman.
	 */
	@Override
	public int getSalesOrderItemsCountBySalesman(String salesmanLike) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getSalesOrderItemsCountBySalesman(salesmanLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lists open orders not yet reviewed, filtered by the given number text;
	 * getOpenNotReviewedSalesOrdersCount is the matching total.
	 */
	@Override
	public Collection<SalesOrderListResult> findOpenNotReviewedSalesOrders(String soNumberLike, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findOpenNotReviewedSalesOrders(soNumberLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findOpenNotReviewedSalesOrders; pass the same text.
	 */
	@Override
	public int getOpenNotReviewedSalesOrdersCount(String soNumberLike) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getOpenNotReviewedSalesOrdersCount(soNumberLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Number expression goes to the DAO unaltered; getSalesOrdersBySoNumberCount is the matching
	 * total.
	 */
	@Override
	public Collection<SalesOrderListResult> findSalesOrdersBySoNumber(String soNumberExp, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findSalesOrdersBySoNumber(soNumberExp, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findSalesOrdersBySoNumber.
	 */
	@Override
	public int getSalesOrdersBySoNumberCount(String soNumberExp) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getSalesOrdersBySoNumberCount(soNumberExp);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Shipping-oriented open-order list filtered by order number text;
	 * getOpenSalesOrdersForShippingCountBySoNumber gives its total.
	 */
	@Override
	public Collection<SalesOrderListResult> findOpenSalesOrdersForShippingBySoNumber(String soIdExp, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findOpenSalesOrdersForShippingBySoNumber(soIdExp, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findOpenSalesOrdersForShippingBySoNumber.
	 */
	@Override
	public int getOpenSalesOrdersForShippingCountBySoNumber(String soIdExp) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getOpenSalesOrdersForShippingCountBySoNumber(soIdExp);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Filters orders by a purchase-order number expression; getSalesOrdersByPoNumberCount is the
	 * paired total.
	 */
	@Override
	public Collection<SalesOrderListResult> findSalesOrdersByPoNumber(String poNumberExp, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findSalesOrdersByPoNumber(poNumberExp, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findSalesOrdersByPoNumber.
	 */
	@Override
	public int getSalesOrdersByPoNumberCount(String poNumberExp) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getSalesOrdersByPoNumberCount(poNumberExp);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Order-level list by salesman expression, distinct from findSalesOrderItemsBySalesman, which
	 * returns lines.
	 */
	@Override
	public Collection<SalesOrderListResult> findSalesOrdersBySalesman(String salesmanExp, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findSalesOrdersBySalesman(salesmanExp, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findSalesOrdersBySalesman.
	 */
	@Override
	public int getSalesOrdersCountBySalesman(String salesmanExp) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getSalesOrdersCountBySalesman(salesmanExp);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Both the address id and the ship-via value are forwarded as filters; the count method below
	 * takes the same pair.
	 */
	@Override
	public Collection<SalesOrderItemListResult> findAllOpenSoItemsByAddressIdandShipVia(String addressId, String shipVia, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findAllOpenSoItemsByAddressIdandShipVia(addressId, shipVia, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAllOpenSoItemsByAddressIdandShipVia.
	 */
	@Override
	public int getAllOpenSoItemsCountByAddressIdandShipVia(String addressId, String shipVia) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getAllOpenSoItemsCountByAddressIdandShipVia(addressId, shipVia);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Per-customer overload; the no-argument version further down returns the total over all
	 * customers from the DAO's own overload.
	 */
	@Override
	public Money getAllOpenSalesOrdersTotalMoneyValue(String customerId) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getAllOpenSalesOrdersTotalMoneyValue(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Per-customer due total; its no-argument twin appears later in the class.
	 */
	@Override
	public Money getAllDueSalesOrdersTotalMoneyValue(String customerId) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getAllDueSalesOrdersTotalMoneyValue(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Address-id expression passed as is; getAllSalesOrdersCountByAddressId gives the matching
	 * total.
	 */
	@Override
	public Collection<SalesOrderListResult> findAllSalesOrdersByAddressId(String customerIdExp, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findAllSalesOrdersByAddressId(customerIdExp, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllSalesOrdersByAddressId.
	 */
	@Override
	public int getAllSalesOrdersCountByAddressId(String customerIdExp) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getAllSalesOrdersCountByAddressId(customerIdExp);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open subset of findAllSalesOrdersByAddressId; getOpenSalesOrdersCountByAddressId is its
	 * total.
	 */
	@Override
	public Collection<SalesOrderListResult> findOpenSalesOrdersByAddressId(String customerIdExp, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findOpenSalesOrdersByAddressId(customerIdExp, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findOpenSalesOrdersByAddressId.
	 */
	@Override
	public int getOpenSalesOrdersCountByAddressId(String customerIdExp) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getOpenSalesOrdersCountByAddressId(customerIdExp);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Due subset for one address expression; getDueSalesOrdersCountByAddressId is the total.
	 */
	@Override
	public Collection<SalesOrderListResult> findDueSalesOrdersByAddressId(String customerIdExp, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findDueSalesOrdersByAddressId(customerIdExp, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findDueSalesOrdersByAddressId.
	 */
	@Override
	public int getDueSalesOrdersCountByAddressId(String customerIdExp) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getDueSalesOrdersCountByAddressId(customerIdExp);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Nineteen filters go through in order, ending with isHold and state. The parameter is named
	 * salesCode here but salesCodeID in the item finders, and the value sits in the same position
	 * in both.
	 */
	@Override
	public Collection<TotalByDateResult> findSoTotalByDateResults(String partNumberLike, String partType, String customerIdLike, String includeCustomerIds, String excludeCustomerIds, String salesMan, String status, String productCode, String commodityCode, String projectName, String dateColumn, Date fromDate, Date toDate, String currency, String salesCode, String accountNumber, String companyUnitId, boolean isHold, String state) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findSoTotalByDateResults(partNumberLike, partType, customerIdLike, includeCustomerIds, excludeCustomerIds, salesMan, status, productCode, commodityCode, projectName, dateColumn, fromDate, toDate, currency, salesCode, accountNumber, companyUnitId, isHold, state);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged lines for the same nineteen filters as findSoTotalByDateResults, with commodityCode
	 * included. getSalesOrderItemsCountByDate takes the identical list for the total.
	 */
	@Override
	public Collection<SalesOrderItemListResult> findSalesOrderItemsByDate(String partNumberLike, String partType, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, String status, String productCode, String commodityCode, String projectName, String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeID, String accountNumber, String companyUnitId, boolean isHold, String state, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findSalesOrderItemsByDate(partNumberLike, partType, customerId, includeCustomerIds, excludeCustomerIds, salesMan, status, productCode, commodityCode, projectName, dateColumn, fromDate, toDate, currency, salesCodeID, accountNumber, companyUnitId, isHold, state, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Variant that takes relatedDoc where the ByDate methods take commodityCode, and keeps isHold.
	 * Its count is the getSalesOrderItemsCountByDates overload that also takes isHold.
	 */
	@Override
	public Collection<SalesOrderItemListResult> findSalesOrderItemsByDates(String partNumberLike, String partType, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, String status, String productCode, String projectName, String relatedDoc, String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeID, String accountNumber, String companyUnitId, boolean isHold, String state, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findSalesOrderItemsByDates(partNumberLike, partType, customerId, includeCustomerIds, excludeCustomerIds, salesMan, status, productCode, projectName, relatedDoc, dateColumn, fromDate, toDate, currency, salesCodeID, accountNumber, companyUnitId, isHold, state, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Overload without isHold, so the DAO's own overload without that flag is chosen. Pair it with
	 * the count overload that also omits isHold.
	 */
	@Override
	public Collection<SalesOrderItemListResult> findSalesOrderItemsByDates(String partNumberLike, String partType, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, String status, String productCode, String projectName, String relatedDoc, String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeID, String accountNumber, String companyUnitId, String state, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findSalesOrderItemsByDates(partNumberLike, partType, customerId, includeCustomerIds, excludeCustomerIds, salesMan, status, productCode, projectName, relatedDoc, dateColumn, fromDate, toDate, currency, salesCodeID, accountNumber, companyUnitId, state, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findSalesOrderItemsByDate; the filter list and order must match it exactly.
	 */
	@Override
	public int getSalesOrderItemsCountByDate(String partNumberLike, String partType, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, String status, String productCode, String commodityCode, String projectName, String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeID, String accountNumber, String companyUnitId, boolean isHold, String state) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getSalesOrderItemsCountByDate(partNumberLike, partType, customerId, includeCustomerIds, excludeCustomerIds, salesMan, status, productCode, commodityCode, projectName, dateColumn, fromDate, toDate, currency, salesCodeID, accountNumber, companyUnitId, isHold, state);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the findSalesOrderItemsByDates overload that carries isHold.
	 */
	@Override
	public int getSalesOrderItemsCountByDates(String partNumberLike, String partType, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, String status, String productCode, String projectName, String relatedDoc, String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeID, String accountNumber, String companyUnitId, boolean isHold, String state) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getSalesOrderItemsCountByDates(partNumberLike, partType, customerId, includeCustomerIds, excludeCustomerIds, salesMan, status, productCode, projectName, relatedDoc, dateColumn, fromDate, toDate, currency, salesCodeID, accountNumber, companyUnitId, isHold, state);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the findSalesOrderItemsByDates overload without isHold. Java picks between the two
	 * count overloads by whether the boolean is present.
	 */
	@Override
	public int getSalesOrderItemsCountByDates(String partNumberLike, String partType, String customerId, String includeCustomerIds, String excludeCustomerIds, String salesMan, String status, String productCode, String projectName, String relatedDoc, String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeID, String accountNumber, String companyUnitId, String state) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getSalesOrderItemsCountByDates(partNumberLike, partType, customerId, includeCustomerIds, excludeCustomerIds, salesMan, status, productCode, projectName, relatedDoc, dateColumn, fromDate, toDate, currency, salesCodeID, accountNumber, companyUnitId, state);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All lines for one address id, paged; getAllSoItemsCountByAddressId is the total.
	 */
	@Override
	public Collection<SalesOrderItemListResult> findAllSoItemsByAddressId(String addressId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findAllSoItemsByAddressId(addressId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAllSoItemsByAddressId.
	 */
	@Override
	public int getAllSoItemsCountByAddressId(String addressId) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getAllSoItemsCountByAddressId(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open lines for one address id; getAllOpenSoItemsCountByAddressId is the total.
	 */
	@Override
	public Collection<SalesOrderItemListResult> findAllOpenSoItemsByAddressId(String addressId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findAllOpenSoItemsByAddressId(addressId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAllOpenSoItemsByAddressId.
	 */
	@Override
	public int getAllOpenSoItemsCountByAddressId(String addressId) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getAllOpenSoItemsCountByAddressId(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Past-due lines for one address id; getAllPastDueSoItemsCountByAddressId is the total.
	 */
	@Override
	public Collection<SalesOrderItemListResult> findAllPastDueSoItemsByAddressId(String addressId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findAllPastDueSoItemsByAddressId(addressId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAllPastDueSoItemsByAddressId.
	 */
	@Override
	public int getAllPastDueSoItemsCountByAddressId(String addressId) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getAllPastDueSoItemsCountByAddressId(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The boolean only picks the delivery-date sort direction, which the DAO applies. The count
	 * method takes no flag because ordering does not change the total.
	 */
	@Override
	public Collection<SalesOrderItemListResult> findAllOpenSoItems(boolean orderByDeliveryDateAsc, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findAllOpenSoItems(orderByDeliveryDateAsc, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllOpenSoItems, independent of sort order.
	 */
	@Override
	public int getAllOpenSoItemsCount() throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getAllOpenSoItemsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Filters by the part-source text and a date range; getAllSOItemsCanShipCount takes the same
	 * three filters.
	 */
	@Override
	public Collection<SalesOrderItemListResult> findAllSOItemsCanShip(String partFrom, Date fromDate, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findAllSOItemsCanShip(partFrom, fromDate, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAllSOItemsCanShip.
	 */
	@Override
	public int getAllSOItemsCanShipCount(String partFrom, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getAllSOItemsCanShipCount(partFrom, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All-customer overload of the open-order money total; the String overload above narrows it to
	 * one customer.
	 */
	@Override
	public Money getAllOpenSalesOrdersTotalMoneyValue() throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getAllOpenSalesOrdersTotalMoneyValue();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged due lines across all customers; getAllDueSoItemsCount is the total.
	 */
	@Override
	public Collection<SalesOrderItemListResult> findAllDueSoItems(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findAllDueSoItems(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAllDueSoItems.
	 */
	@Override
	public int getAllDueSoItemsCount() throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getAllDueSoItemsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Four filters, then paging. Part number text and part type come first, then order number and
	 * customer id, all Strings, so keep the order when calling.
	 */
	@Override
	public Collection<SalesOrderItemListResult> findOpenShortageSalesOrderItems(String partNumberLike, String partType, String salesOrderNumber, String customerID, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findOpenShortageSalesOrderItems(partNumberLike, partType, salesOrderNumber, customerID, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findOpenShortageSalesOrderItems with the same four filters.
	 */
	@Override
	public int getOpenShortageSalesOrderItemsCount(String partNumberLike, String partType, String salesOrderNumber, String customerID) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getOpenShortageSalesOrderItemsCount(partNumberLike, partType, salesOrderNumber, customerID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Due version of the shortage list, with the same filter order as the open one.
	 */
	@Override
	public Collection<SalesOrderItemListResult> findDueShortageSalesOrderItems(String partNumberLike, String partType, String salesOrderNumber, String customerID, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findDueShortageSalesOrderItems(partNumberLike, partType, salesOrderNumber, customerID, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findDueShortageSalesOrderItems.
	 */
	@Override
	public int getDueShortageSalesOrderItemsCount(String partNumberLike, String partType, String salesOrderNumber, String customerID) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getDueShortageSalesOrderItemsCount(partNumberLike, partType, salesOrderNumber, customerID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds shipVia as a fifth filter after the four shortage-style filters.
	 */
	@Override
	public Collection<SalesOrderItemListResult> findOpenShipViaSalesOrderItems(String partNumberLike, String partType, String salesOrderNumber, String customerID, String shipVia, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findOpenShipViaSalesOrderItems(partNumberLike, partType, salesOrderNumber, customerID, shipVia, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findOpenShipViaSalesOrderItems with the same five filters.
	 */
	@Override
	public int getOpenShipViaSalesOrderItemsCount(String partNumberLike, String partType, String salesOrderNumber, String customerID, String shipVia) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getOpenShipViaSalesOrderItemsCount(partNumberLike, partType, salesOrderNumber, customerID, shipVia);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All-customer due total; the String overload earlier narrows it to one customer.
	 */
	@Override
	public Money getAllDueSalesOrdersTotalMoneyValue() throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getAllDueSalesOrdersTotalMoneyValue();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Per-customer open totals, paged; the int method below gives the row count for the same text.
	 */
	@Override
	public Collection<SalesOrderItemCustomerTotalResult> findOpenSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findOpenSalesOrderItemCustomerTotalResultsByCustomerId(customerIdLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Row count for findOpenSalesOrderItemCustomerTotalResultsByCustomerId, despite a name that
	 * reads like a fetch.
	 */
	@Override
	public int getOpenSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getOpenSalesOrderItemCustomerTotalResultsByCustomerId(customerIdLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Due counterpart of the per-customer totals list.
	 */
	@Override
	public Collection<SalesOrderItemCustomerTotalResult> findDueSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findDueSalesOrderItemCustomerTotalResultsByCustomerId(customerIdLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Row count for findDueSalesOrderItemCustomerTotalResultsByCustomerId.
	 */
	@Override
	public int getDueSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getDueSalesOrderItemCustomerTotalResultsByCustomerId(customerIdLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creates a contract through AddContractPriceExecuter and returns the String the executer
	 * produces, after the cast.
	 */
	@Override
	public String addContractPrice(ContractPriceVO vo) throws InvokeException {
		try {
			return (String) new AddContractPriceExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update also returns a String, not the updated VO.
	 */
	@Override
	public String updateContractPrice(ContractPriceVO vo) throws InvokeException {
		try {
			return (String) new UpdateContractPriceExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Delete runs the executer and discards its result; only an InvokeException signals failure.
	 */
	@Override
	public void deleteContractPrice(ContractPriceVO cpVO) throws InvokeException {
		try {
			new DeleteContractPriceExecuter(cpVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence test by contract number through ContractDao.
	 */
	@Override
	public boolean isContractPriceExistent(String contractNumber) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).isContractPriceExistent(contractNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged contract list; getAllContractsCount is its total.
	 */
	@Override
	public Collection<ContractPriceVO> findAllContracts(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).findAllContracts(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllContracts.
	 */
	@Override
	public int getAllContractsCount() throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).getAllContractsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One contract by number, with no existence check here.
	 */
	@Override
	public ContractPriceVO getContractPriceById(String cpNumber) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).getContractPriceById(cpNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Customers attached to one contract, paged; getContractCustomersCountByContractNumber is the
	 * total.
	 */
	@Override
	public Collection<ContractPriceCustomerVO> findContractCustomersByContractNumber(String contractNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).findContractCustomersByContractNumber(contractNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findContractCustomersByContractNumber.
	 */
	@Override
	public int getContractCustomersCountByContractNumber(String contractNumber) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).getContractCustomersCountByContractNumber(contractNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Items of one contract, paged; getContractItemsCountByContractNumber is the total.
	 */
	@Override
	public Collection<ContractPriceItemVO> findContractItemsByContractNumber(String contractNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).findContractItemsByContractNumber(contractNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findContractItemsByContractNumber.
	 */
	@Override
	public int getContractItemsCountByContractNumber(String contractNumber) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).getContractItemsCountByContractNumber(contractNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns contract-customer links for an address expression, not contract headers;
	 * getContractsByAddressIdCount is the total.
	 */
	@Override
	public Collection<ContractPriceCustomerVO> findContractsByAddressId(String addressIdRegex, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).findContractsByAddressId(addressIdRegex, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findContractsByAddressId.
	 */
	@Override
	public int getContractsByAddressIdCount(String addressIdRegex) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).getContractsByAddressIdCount(addressIdRegex);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Header search by contract number; getContractsCountByContractNumber is the total.
	 */
	@Override
	public Collection<ContractPriceVO> findContractsByContractNumber(String contractNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).findContractsByContractNumber(contractNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findContractsByContractNumber.
	 */
	@Override
	public int getContractsCountByContractNumber(String contractNumber) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).getContractsCountByContractNumber(contractNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds a customer to a contract through the executer and returns the stored link as cast.
	 */
	@Override
	public ContractPriceCustomerVO addContractPriceCustomer(ContractPriceCustomerVO vo) throws InvokeException {
		try {
			return (ContractPriceCustomerVO) new AddContractPriceCustomerExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates a contract-customer link; the executer's result is cast back to
	 * ContractPriceCustomerVO.
	 */
	@Override
	public ContractPriceCustomerVO updateContractPriceCustomer(ContractPriceCustomerVO vo) throws InvokeException {
		try {
			return (ContractPriceCustomerVO) new UpdateContractPriceCustomerExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Removes a contract-customer link; the executer result is ignored.
	 */
	@Override
	public void deleteContractPriceCustomer(ContractPriceCustomerVO cpcVO) throws InvokeException {
		try {
			new DeleteContractPriceCustomerExecuter(cpcVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one link by its key straight from ContractDao.
	 */
	@Override
	public ContractPriceCustomerVO getContractPriceCustomer(ContractPriceCustomerPK pk) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).getContractPriceCustomer(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence test for a contract-customer key.
	 */
	@Override
	public boolean isContractPriceCustomerExistent(ContractPriceCustomerPK pk) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).isContractPriceCustomerExistent(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Single-item add; addContractPriceItems handles a list through a batch executer instead.
	 */
	@Override
	public ContractPriceItemVO addContractPriceItem(ContractPriceItemVO vo) throws InvokeException {
		try {
			return (ContractPriceItemVO) new AddContractPriceItemExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Raw ArrayList goes to BatchAddContractPriceItemExecuter unchecked. The result cast to
	 * Collection<ContractPriceItemVO> does not verify element types at runtime.
	 */
	@Override
	public Collection<ContractPriceItemVO> addContractPriceItems(ArrayList list) throws InvokeException {
		try {
			return (Collection<ContractPriceItemVO>) new BatchAddContractPriceItemExecuter(list, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Item update through the executer, returning the cast VO.
	 */
	@Override
	public ContractPriceItemVO updateContractPriceItem(ContractPriceItemVO vo) throws InvokeException {
		try {
			return (ContractPriceItemVO) new UpdateContractPriceItemExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Item delete through the executer, with the result ignored.
	 */
	@Override
	public void deleteContractPriceItem(ContractPriceItemVO cpiVO) throws InvokeException {
		try {
			new DeleteContractPriceItemExecuter(cpiVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one contract item by key straight from ContractDao.
	 */
	@Override
	public ContractPriceItemVO getContractPriceItem(ContractPriceItemPK pk) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).getContractPriceItem(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence test for a contract item key.
	 */
	@Override
	public boolean isContractPriceItemExistent(ContractPriceItemPK pk) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).isContractPriceItemExistent(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Incoterm reads use SalesAffixDao, which also serves the project methods;
	 * getAllIncotermsCount is the total.
	 */
	@Override
	public Collection<IncotermVO> findAllIncoterms(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesAffixDao(getBB2Account()).findAllIncoterms(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllIncoterms.
	 */
	@Override
	public int getAllIncotermsCount() throws InvokeException {
		try {
			return new SalesAffixDao(getBB2Account()).getAllIncotermsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds an incoterm through the executer and returns the cast VO.
	 */
	@Override
	public IncotermVO addIncoterm(IncotermVO vo) throws InvokeException {
		try {
			return (IncotermVO) new AddIncotermExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes an incoterm through the executer, ignoring its result.
	 */
	@Override
	public void deleteIncoterm(IncotermVO incoterm) throws InvokeException {
		try {
			new DeleteIncotermExecuter(incoterm, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates an incoterm, returning the executer result as IncotermVO.
	 */
	@Override
	public IncotermVO updateIncoterm(IncotermVO vo) throws InvokeException {
		try {
			return (IncotermVO) new UpdateIncotermExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one incoterm by id directly, bypassing any executer.
	 */
	@Override
	public IncotermVO getIncotermById(String id) throws InvokeException {
		try {
			return new SalesAffixDao(getBB2Account()).getIncotermById(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Starts a return from an invoice number; includeItems is forwarded as is. addRmaBySalesOrder
	 * and addRmaByCustomerId start one from an order or a customer instead.
	 */
	@Override
	public String addRma(String invoiceNumber, boolean includeItems) throws InvokeException {
		try {
			return (String) new AddRmaExecuter(invoiceNumber, includeItems, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * RMA update returns the executer's String, not the VO.
	 */
	@Override
	public String updateRma(ReturnMaterialAuthorizationVO vo) throws InvokeException {
		try {
			return (String) new UpdateRMAExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * RMA line initialiser with the same argument order as initQuoteItem and initSalesOrderItem.
	 */
	@Override
	public ReturnMaterialAuthorizationItemVO initRmaItem(ReturnMaterialAuthorizationVO rmaVo, PartPK partPk, BigDecimal quantity, boolean isTool) throws InvokeException {
		try {
			return (ReturnMaterialAuthorizationItemVO) new InitRmaItemExecuter(rmaVo, partPk, quantity, isTool, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Named reviewRma but backed by ApproveRMAExecuter; the reviewed RMA comes back after the
	 * cast.
	 */
	@Override
	public ReturnMaterialAuthorizationVO reviewRma(ReturnMaterialAuthorizationVO rmaVo) throws InvokeException {
		try {
			return (ReturnMaterialAuthorizationVO) new ApproveRMAExecuter(rmaVo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list of all RMAs; getAllRmasCount is its total.
	 */
	@Override
	public Collection<RMAListResult> findAllRmas(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RmaDao(getBB2Account()).findAllRmas(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllRmas.
	 */
	@Override
	public int getAllRmasCount() throws InvokeException {
		try {
			return new RmaDao(getBB2Account()).getAllRmasCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Always passes false as the DAO's second argument, so callers of this method cannot pick the
	 * other mode.
	 */
	@Override
	public ReturnMaterialAuthorizationVO findRmaById(String rmaNumber) throws InvokeException {
		try {
			return new RmaDao(getBB2Account()).getReturnMaterialAuthorizationById(rmaNumber, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * RMA check list, paged; getRmaCheckListCount is the total.
	 */
	@Override
	public Collection<RMAListResult> findRmaCheckList(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RmaDao(getBB2Account()).findRmaCheckList(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findRmaCheckList.
	 */
	@Override
	public int getRmaCheckListCount() throws InvokeException {
		try {
			return new RmaDao(getBB2Account()).getRmaCheckListCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Filters RMAs by number expression; getRMAsCountByRmaNumber is the total.
	 */
	@Override
	public Collection<RMAListResult> findRMAsByRmaNumber(String rmaNumberExp, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RmaDao(getBB2Account()).findRMAsByRmaNumber(rmaNumberExp, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findRMAsByRmaNumber.
	 */
	@Override
	public int getRMAsCountByRmaNumber(String rmaNumberExp) throws InvokeException {
		try {
			return new RmaDao(getBB2Account()).getRMAsCountByRmaNumber(rmaNumberExp);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Filters RMAs by sales-order expression; getRMAsCountBySoNumber is the total.
	 */
	@Override
	public Collection<RMAListResult> findRMAsBySoNumber(String salesOrderNumberExp, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RmaDao(getBB2Account()).findRMAsBySoNumber(salesOrderNumberExp, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findRMAsBySoNumber.
	 */
	@Override
	public int getRMAsCountBySoNumber(String salesOrderNumberExp) throws InvokeException {
		try {
			return new RmaDao(getBB2Account()).getRMAsCountBySoNumber(salesOrderNumberExp);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The method name spells Ivoice while its count partner below spells Invoice; the two still
	 * pair.
	 */
	@Override
	public Collection<RMAListResult> findRMAsByIvoiceNumber(String invoiceNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RmaDao(getBB2Account()).findRMAsByIvoiceNumber(invoiceNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findRMAsByIvoiceNumber.
	 */
	@Override
	public int getRMAsCountByInvoiceNumber(String invoiceNumber) throws InvokeException {
		try {
			return new RmaDao(getBB2Account()).getRMAsCountByInvoiceNumber(invoiceNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * RMA lines for one part key; getRmaItemByPartPkCount is the total.
	 */
	@Override
	public Collection<RMAItemListResult> findRmaItemByPartPk(PartPK partPk, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RmaDao(getBB2Account()).findRmaItemByPartPk(partPk, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findRmaItemByPartPk.
	 */
	@Override
	public int getRmaItemByPartPkCount(PartPK partPk) throws InvokeException {
		try {
			return new RmaDao(getBB2Account()).getRmaItemByPartPkCount(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * RMA lines by customer id text; getRmaItemCountByCustomerIdLike is the total.
	 */
	@Override
	public Collection<RMAItemListResult> findRmaItemByCustomerIdLike(String customerIdLike, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RmaDao(getBB2Account()).findRmaItemByCustomerIdLike(customerIdLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findRmaItemByCustomerIdLike.
	 */
	@Override
	public int getRmaItemCountByCustomerIdLike(String customerIdLike) throws InvokeException {
		try {
			return new RmaDao(getBB2Account()).getRmaItemCountByCustomerIdLike(customerIdLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns RMA lines rather than headers, unlike findOpenRMAs; getAllOpenRmaCount is the total.
	 */
	@Override
	public Collection<RMAItemListResult> findAllOpenRma(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RmaDao(getBB2Account()).findAllOpenRma(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAllOpenRma.
	 */
	@Override
	public int getAllOpenRmaCount() throws InvokeException {
		try {
			return new RmaDao(getBB2Account()).getAllOpenRmaCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open RMA headers filtered by number expression; getOpenRMAsCount is the total.
	 */
	@Override
	public Collection<RMAListResult> findOpenRMAs(String rmaNumberExp, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RmaDao(getBB2Account()).findOpenRMAs(rmaNumberExp, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findOpenRMAs.
	 */
	@Override
	public int getOpenRMAsCount(String rmaNumberExp) throws InvokeException {
		try {
			return new RmaDao(getBB2Account()).getOpenRMAsCount(rmaNumberExp);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Due RMA lines, paged; getAllDueRmaCount is the total.
	 */
	@Override
	public Collection<RMAItemListResult> findAllDueRma(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RmaDao(getBB2Account()).findAllDueRma(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAllDueRma.
	 */
	@Override
	public int getAllDueRmaCount() throws InvokeException {
		try {
			return new RmaDao(getBB2Account()).getAllDueRmaCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged salesman list; getAllSalesmanCount is the total.
	 */
	@Override
	public Collection<SalesmanVO> findAllSalesmen(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesmanDao(getBB2Account()).findAllSalesmen(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllSalesmen.
	 */
	@Override
	public int getAllSalesmanCount() throws InvokeException {
		try {
			return new SalesmanDao(getBB2Account()).getAllSalesmanCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Id expression passed unchanged; getSalesmanCountById is the total.
	 */
	@Override
	public Collection<SalesmanVO> findSalesmanById(String idRegex, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesmanDao(getBB2Account()).findSalesmanById(idRegex, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findSalesmanById.
	 */
	@Override
	public int getSalesmanCountById(String idRegex) throws InvokeException {
		try {
			return new SalesmanDao(getBB2Account()).getSalesmanCountById(idRegex);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Last-name text passed unchanged; getSalesmanCountByLastName is the total.
	 */
	@Override
	public Collection<SalesmanVO> findSalesmanByLastName(String lastNameLike, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesmanDao(getBB2Account()).findSalesmanByLastName(lastNameLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findSalesmanByLastName.
	 */
	@Override
	public int getSalesmanCountByLastName(String lastNameLike) throws InvokeException {
		try {
			return new SalesmanDao(getBB2Account()).getSalesmanCountByLastName(lastNameLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllSalesOrderControl; both live on SalesOrderDao.
	 */
	@Override
	public int getAllSalesOrderControlCount() throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getAllSalesOrderControlCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged review-control records.
	 */
	@Override
	public Collection<SalesOrderReviewVO> findAllSalesOrderControl(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findAllSalesOrderControl(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds a review-control record from an id through the executer and casts the result to
	 * SalesOrderReviewVO.
	 */
	@Override
	public SalesOrderReviewVO addSalesOrderControl(String id) throws InvokeException {
		try {
			return (SalesOrderReviewVO) new AddSalesOrderControlExecuter(id, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The executer class name is spelled Excuter; behaviour follows the same cast-and-wrap pattern
	 * as the others.
	 */
	@Override
	public SalesOrderReviewVO updateSalesOrderControl(SalesOrderReviewVO vo) throws InvokeException {
		try {
			return (SalesOrderReviewVO) new UpdateSalesOrderControlExcuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes directly through the DAO by employee id, with no executer step.
	 */
	@Override
	public void deleteSalesOrderControl(String employeeId) throws InvokeException {
		try {
			new SalesOrderDao(getBB2Account()).deleteSalesOrderControl(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Looks up the control record for one employee id.
	 */
	@Override
	public SalesOrderReviewVO getSalesOrderControlByEmployeeId(String employeeId) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getSalesOrderControlByEmployeeId(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lookup by the employee's full-name field, using the DAO's own spelling of the method.
	 */
	@Override
	public SalesOrderReviewVO getSalesOrderControlByEmoloyeeTrueName(String emoloyeeTrueName) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getSalesOrderControlByEmoloyeeTrueName(emoloyeeTrueName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Yes/no check keyed by user name rather than employee id.
	 */
	@Override
	public boolean isSalesOrderControlRecorded(String userName) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).isSalesOrderControlRecorded(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creates a salesman from a last name through an executer. The SalesmanVO overload near the
	 * end of the class writes through SalesmanDao directly instead.
	 */
	@Override
	public SalesmanVO addSalesman(String lastName) throws InvokeException {
		try {
			return (SalesmanVO) new AddSalesmanExecuter(lastName, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one salesman by numeric id.
	 */
	@Override
	public SalesmanVO getSalesmanByPk(int salesmanID) throws InvokeException {
		try {
			return new SalesmanDao(getBB2Account()).getSalesmanByPk(salesmanID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates through UpdateSalesmanExecuter and returns the cast result.
	 */
	@Override
	public SalesmanVO updateSalesman(SalesmanVO salesman) throws InvokeException {
		try {
			return (SalesmanVO) new UpdateSalesmanExecuter(salesman, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes straight through SalesmanDao, with no executer.
	 */
	@Override
	public void deleteSalesman(SalesmanVO salesman) throws InvokeException {
		try {
			new SalesmanDao(getBB2Account()).deleteSalesman(salesman);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Clears the first reference-document slot on order lines for the given document; the Two
	 * variant clears the second slot.
	 */
	@Override
	public void clearSalesOrderItemReferenceDocOne(String referenceDoc) throws InvokeException {
		try {
			new SalesOrderDao(getBB2Account()).clearSalesOrderItemReferenceDocOne(referenceDoc);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Second-slot counterpart of clearSalesOrderItemReferenceDocOne.
	 */
	@Override
	public void clearSalesOrderItemReferenceDocTwo(String referenceDoc) throws InvokeException {
		try {
			new SalesOrderDao(getBB2Account()).clearSalesOrderItemReferenceDocTwo(referenceDoc);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged review-control search by user name text; getSalesOrderControlCountByUserTrueNameLike
	 * is its total, though the parameter names differ.
	 */
	@Override
	public Collection<SalesOrderReviewVO> findSalesOrderControlByUserTrueNameLike(String userName, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findSalesOrderControlByUserTrueNameLike(userName, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Shipper lines for one order number, unpaged.
	 */
	@Override
	public Collection<SOShipperItemListResult> getSOShipperItemListResultsOfSalesOrder(String salesOrderNumber) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getSOShipperItemListResultsOfSalesOrder(salesOrderNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sales BOM lookup served by BB2CommonDao rather than a sales DAO; partFrom is forwarded with
	 * the bill key.
	 */
	@Override
	public SalesBomResult getSalesBomResult(BillPK billPk, String partFrom) throws InvokeException {
		try {
			return new BB2CommonDao(getBB2Account()).getSalesBomResult(billPk, partFrom);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findSalesOrderControlByUserTrueNameLike.
	 */
	@Override
	public int getSalesOrderControlCountByUserTrueNameLike(String userTrueName) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getSalesOrderControlCountByUserTrueNameLike(userTrueName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part-list view of a bill through BB2CommonDao, with the same arguments as getSalesBomResult.
	 */
	@Override
	public SalesPartListResult getSalesPartListResult(BillPK billPk, String partFrom) throws InvokeException {
		try {
			return new BB2CommonDao(getBB2Account()).getSalesPartListResult(billPk, partFrom);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence test for one order line key.
	 */
	@Override
	public boolean isSalesOrderItemExist(SalesOrderItemPK soItemPk) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).isSalesOrderItemExist(soItemPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * True or false as the DAO decides for both the order and the line; no extra check here.
	 */
	@Override
	public boolean isSalesOrderAndSoItemOpen(SalesOrderItemPK pk) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).isSalesOrderAndSoItemOpen(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sets the first reference-document slot on one line; clearSalesOrderItemReferenceDocOne
	 * undoes it by document.
	 */
	@Override
	public void setSalesOrderItemReferenceDocOne(SalesOrderItemPK soItemPk, String referenceDoc) throws InvokeException {
		try {
			new SalesOrderDao(getBB2Account()).setSalesOrderItemReferenceDocOne(soItemPk, referenceDoc);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Second-slot setter; clearSalesOrderItemReferenceDocTwo is its counterpart.
	 */
	@Override
	public void setSalesOrderItemReferenceDocTwo(SalesOrderItemPK soItemPk, String refDoc) throws InvokeException {
		try {
			new SalesOrderDao(getBB2Account()).setSalesOrderItemReferenceDocTwo(soItemPk, refDoc);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Boilerplate writes skip any executer and go straight to OrderBoilerplateDao; the returned VO
	 * is the DAO's.
	 */
	@Override
	public SalesOrderBoilerplateVO addSalesOrderBP(SalesOrderBoilerplateVO vo) throws InvokeException {
		try {
			return new OrderBoilerplateDao(getBB2Account()).addSalesOrderBP(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Direct DAO update, returning the DAO's VO.
	 */
	@Override
	public SalesOrderBoilerplateVO updateSalesOrderBP(SalesOrderBoilerplateVO vo) throws InvokeException {
		try {
			return new OrderBoilerplateDao(getBB2Account()).updateSalesOrderBP(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Direct DAO delete by boilerplate id.
	 */
	@Override
	public void deleteSalesOrderBP(String bpID) throws InvokeException {
		try {
			new OrderBoilerplateDao(getBB2Account()).deleteSalesOrderBP(bpID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllSalesOrderBP.
	 */
	@Override
	public int getAllSalesOrderBPCount() throws InvokeException {
		try {
			return new OrderBoilerplateDao(getBB2Account()).getAllSalesOrderBPCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list of sales-order boilerplates.
	 */
	@Override
	public Collection<SalesOrderBoilerplateVO> findAllSalesOrderBP(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new OrderBoilerplateDao(getBB2Account()).findAllSalesOrderBP(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findSalesOrderBPByBPId.
	 */
	@Override
	public int getSalesOrderBPCountByBPId(String boilerplateId) throws InvokeException {
		try {
			return new OrderBoilerplateDao(getBB2Account()).getSalesOrderBPCountByBPId(boilerplateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Boilerplate search by id, paged.
	 */
	@Override
	public Collection<SalesOrderBoilerplateVO> findSalesOrderBPByBPId(String boilerplateId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new OrderBoilerplateDao(getBB2Account()).findSalesOrderBPByBPId(boilerplateId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One boilerplate by key, with no existence check; isSalesOrderBoilerplateExist is the
	 * separate test.
	 */
	@Override
	public SalesOrderBoilerplateVO getSalesOrderBPByPk(String salesOrderBoilerplateId) throws InvokeException {
		try {
			return new OrderBoilerplateDao(getBB2Account()).getSalesOrderBPByPk(salesOrderBoilerplateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence test for a sales-order boilerplate id.
	 */
	@Override
	public boolean isSalesOrderBoilerplateExist(String salesOrderBoilerplateId) throws InvokeException {
		try {
			return new OrderBoilerplateDao(getBB2Account()).isSalesOrderBoilerplateExist(salesOrderBoilerplateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Quote boilerplates share OrderBoilerplateDao with order boilerplates but use their own
	 * quote-specific methods.
	 */
	@Override
	public QuoteBoilerplateVO addQuoteBP(QuoteBoilerplateVO vo) throws InvokeException {
		try {
			return new OrderBoilerplateDao(getBB2Account()).addQuoteBP(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Direct DAO update of a quote boilerplate.
	 */
	@Override
	public QuoteBoilerplateVO updateQuoteBP(QuoteBoilerplateVO vo) throws InvokeException {
		try {
			return new OrderBoilerplateDao(getBB2Account()).updateQuoteBP(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Direct DAO delete of a quote boilerplate.
	 */
	@Override
	public void deleteQuoteBP(String bpID) throws InvokeException {
		try {
			new OrderBoilerplateDao(getBB2Account()).deleteQuoteBP(bpID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllQuoteBP.
	 */
	@Override
	public int getAllQuoteBPCount() throws InvokeException {
		try {
			return new OrderBoilerplateDao(getBB2Account()).getAllQuoteBPCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list of quote boilerplates.
	 */
	@Override
	public Collection<QuoteBoilerplateVO> findAllQuoteBP(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new OrderBoilerplateDao(getBB2Account()).findAllQuoteBP(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findQuoteBPByBPId.
	 */
	@Override
	public int getQuoteBPCountByBPId(String bpId) throws InvokeException {
		try {
			return new OrderBoilerplateDao(getBB2Account()).getQuoteBPCountByBPId(bpId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Quote boilerplate search by id, paged.
	 */
	@Override
	public Collection<QuoteBoilerplateVO> findQuoteBPByBPId(String bpId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new OrderBoilerplateDao(getBB2Account()).findQuoteBPByBPId(bpId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One quote boilerplate by key.
	 */
	@Override
	public QuoteBoilerplateVO getQuoteBPByPk(String quoteBoilerplateId) throws InvokeException {
		try {
			return new OrderBoilerplateDao(getBB2Account()).getQuoteBPByPk(quoteBoilerplateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence test for a quote boilerplate id.
	 */
	@Override
	public boolean isQuoteBoilerplateExist(String quoteBoilerplateId) throws InvokeException {
		try {
			return new OrderBoilerplateDao(getBB2Account()).isQuoteBoilerplateExist(quoteBoilerplateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Ties an order line to an outside document line with a quantity. The key is assembled here
	 * from the outside order and item numbers first, then the line's own order and item numbers.
	 */
	@Override
	public RefdocVO addRefdocOne(SalesOrderItemPK soItemPk, String forderNumber, String fItemNumber, BigDecimal refdocQty) throws InvokeException {
		try {
			// Constructor order matters: outside order number, outside item number, sales order
			// number, sales item number. A null soItemPk throws NullPointerException here, which
			// the BizException catch does not cover.
			BB2RefdocPK pk = new BB2RefdocPK(forderNumber, fItemNumber, soItemPk.getSalesOrderNumber(), soItemPk.getSalesOrderItemNumber());
			// The quantity is handed to the executer separately from the key, and the created
			// reference comes back as RefdocVO.
			return (RefdocVO) new AddRefdocExecuter(pk, refdocQty, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public RefdocVO updateRefdocOne(RefdocVO vo) throws InvokeException {
		try {
			// Converts the VO to its persistent form through the shared PVFactory instance; a
			// factory result that is not a Refdoc raises ClassCastException.
			Refdoc po = (Refdoc) PVFactory.getInstance().getPO(vo);
			// Only the converted object is supplied; the two middle arguments are fixed to null
			// and the flag to true for this entry point.
			return (RefdocVO) new UpdateRefdocExecuter(po, null, null, true, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteRefdocOne(BB2RefdocPK pk) throws InvokeException {
		try {
			RefDocDao dao = new RefDocDao(getBB2Account());
			// One DAO instance serves both the lookup and the delete, so both run with the same
			// account.
			Refdoc po = dao.getRefdocPoByPk(pk);
			// A key with no stored row is skipped silently, so deleting a missing reference is not
			// an error here.
			if (po != null) dao.deleteRefdocPo(po);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged cost lines by status; getSalesOrderItemsCost with the same status returns the count.
	 */
	@Override
	public Collection<SalesOrderItemListResult> findSalesOrderItemsCost(String status, int firstIndex, int maxLenggh) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findSalesOrderItemsCost(status, firstIndex, maxLenggh);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns an int count for findSalesOrderItemsCost despite the cost-like name.
	 */
	@Override
	public int getSalesOrderItemsCost(String status) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getSalesOrderItemsCost(status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Aggregate cost result for one status in a single object.
	 */
	@Override
	public SalesOrderItemCostResult getSalesOrderItemCostResult(String status) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getSalesOrderItemCostResult(status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The print list is always scoped to the current account's user name; callers cannot name
	 * another user through this facade.
	 */
	@Override
	public boolean isSalesOrderInMyPrintList(String salesOrderNumber) throws InvokeException {
		try {
			return new MyPrintListDao(getBB2Account()).isOrderInMyPrintList(salesOrderNumber, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Raw ArrayList of order numbers is removed from the current user's list; element types are
	 * not checked here.
	 */
	@Override
	public void deleteMyPrintList(ArrayList soNumberList) throws InvokeException {
		try {
			new MyPrintListDao(getBB2Account()).deleteMyPrintList(soNumberList, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds one order number to the current user's list and returns the DAO's record.
	 */
	@Override
	public MyPrintListVO addMyPrintList(String soNumber) throws InvokeException {
		try {
			return new MyPrintListDao(getBB2Account()).addMyPrintList(soNumber, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Clears matching entries from the current user's list only, returning the DAO's boolean.
	 */
	@Override
	public boolean clearMySalesOrderPrintList(String salesOrderNumberLike) throws InvokeException {
		try {
			return new MyPrintListDao(getBB2Account()).clearMyPrintList(salesOrderNumberLike, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads the current user's print list through SalesOrderDao, not MyPrintListDao, so it returns
	 * order list rows.
	 */
	@Override
	public Collection<SalesOrderListResult> findMySoPrintList() throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findMySoPrintList(getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Customer RFQs still needing a quote, paged;
	 * getNeedQuoteSGCustRequestForQuoteListResultsCount is the total.
	 */
	@Override
	public Collection<SGCustRequestForQuoteListResult> findNeedQuoteSGCustRequestForQuoteListResults(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SgClientProgramDao(getBB2Account()).findNeedQuoteSGCustRequestForQuoteListResults(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findNeedQuoteSGCustRequestForQuoteListResults.
	 */
	@Override
	public int getNeedQuoteSGCustRequestForQuoteListResultsCount() throws InvokeException {
		try {
			return new SgClientProgramDao(getBB2Account()).getNeedQuoteSGCustRequestForQuoteListResultsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Filters quoted RFQs by email, contact name and name, in that order; the count method below
	 * takes the same three.
	 */
	@Override
	public Collection<SGCustRequestForQuoteListResult> findQuoteedSGCustRequestForQuoteListResults(String userEmail, String contactName, String name, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SgClientProgramDao(getBB2Account()).findQuoteedSGCustRequestForQuoteListResults(userEmail, contactName, name, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findQuoteedSGCustRequestForQuoteListResults.
	 */
	@Override
	public int getQuoteedSGCustRequestForQuoteListResultsCount(String userEmail, String contactName, String name) throws InvokeException {
		try {
			return new SgClientProgramDao(getBB2Account()).getQuoteedSGCustRequestForQuoteListResultsCount(userEmail, contactName, name);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One RFQ by its number.
	 */
	@Override
	public SGCustRequestForQuoteResult getSGCustRequestForQuoteResult(String crfqNumber) throws InvokeException {
		try {
			return new SgClientProgramDao(getBB2Account()).getSGCustRequestForQuoteResult(crfqNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Turns an RFQ into a quote through QuoteForCustRequestForQuoteExecuter and returns the new
	 * QuoteVO.
	 */
	@Override
	public QuoteVO quoteForCRFQ(String crfqNumber) throws InvokeException {
		try {
			return (QuoteVO) new QuoteForCustRequestForQuoteExecuter(crfqNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Email tied to one RFQ number, read straight from the DAO.
	 */
	@Override
	public String getUserEmail(String crfqNumber) throws InvokeException {
		try {
			return new SgClientProgramDao(getBB2Account()).getUserEmail(crfqNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds an RMA review record from an employee id; the executer's String is returned.
	 */
	@Override
	public String addRMAReview(String employeeID) throws InvokeException {
		try {
			return (String) new AddRMAReviewExecuter(employeeID, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates an RMA review record and returns the executer's String.
	 */
	@Override
	public String updateRMAReview(RMAReviewVO vo) throws InvokeException {
		try {
			return (String) new UpdateRMAReviewExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes straight through RmaDao by employee id.
	 */
	@Override
	public void deleteRMAReview(String employeeID) throws InvokeException {
		try {
			new RmaDao(getBB2Account()).deleteRMAReview(employeeID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one review record by employee id.
	 */
	@Override
	public RMAReviewVO getRMAReview(String employeeID) throws InvokeException {
		try {
			return new RmaDao(getBB2Account()).getRMAReviewVO(employeeID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged review records; getAllRMAReviewsCount is the total.
	 */
	@Override
	public Collection<RMAReviewVO> findAllRMAReviews(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RmaDao(getBB2Account()).findAllRMAReviews(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAllRMAReviews.
	 */
	@Override
	public int getAllRMAReviewsCount() throws InvokeException {
		try {
			return new RmaDao(getBB2Account()).getAllRMAReviewsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part-discount methods all go straight to PartDiscountDao, with no executer.
	 */
	@Override
	public PartDiscountVO getPartDiscountVOByPk(PartDiscountPK pk) throws InvokeException {
		try {
			return new PartDiscountDao(getBB2Account()).getPartDiscountVOByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged discount list; getAllPartdiscount is its total.
	 */
	@Override
	public Collection<PartDiscountVO> findAllPartDiscount(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PartDiscountDao(getBB2Account()).findAllPartDiscount(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the discount count, not a list, despite the name.
	 */
	@Override
	public int getAllPartdiscount() throws InvokeException {
		try {
			return new PartDiscountDao(getBB2Account()).getAllPartdiscount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Direct DAO insert, returning the DAO's VO.
	 */
	@Override
	public PartDiscountVO addPartDiscount(PartDiscountVO vo) throws InvokeException {
		try {
			return new PartDiscountDao(getBB2Account()).addPartDiscount(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Direct DAO delete by VO.
	 */
	@Override
	public void deletePartDiscount(PartDiscountVO vo) throws InvokeException {
		try {
			new PartDiscountDao(getBB2Account()).deletePartDiscount(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Direct DAO update with nothing returned.
	 */
	@Override
	public void updatePartDiscount(PartDiscountVO vo) throws InvokeException {
		try {
			new PartDiscountDao(getBB2Account()).updatePartDiscount(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Weight lookup for a set of parts in one call, keyed back by part in the returned map.
	 */
	@Override
	public HashMap<BB2Part,BB2WeightInfoResult> getWeightInfo(HashSet<BB2Part> pks) throws InvokeException {
		try {
			return new BB2CommonDao(getBB2Account()).getWeightInfo(pks);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<RMAReceiverItemListResult> getRmaReceiverBySoNumber(String soNumber) throws InvokeException {
		try {
			// Passes 0 and Integer.MAX_VALUE as the paging pair, so this call is not limited by
			// any page size from the caller.
			return new RMAReceiverDao(getBB2Account()).findRMAReceiverItemListResultsBySONumber(soNumber, 0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Single-item overload; the list overload below uses the same executer class with a list
	 * argument.
	 */
	@Override
	public void updatePartCatalog(PartCatalogVO vo) throws InvokeException {
		try {
			new UpdatePartCatalogExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Batch update through one executer run for the whole list.
	 */
	@Override
	public void updatePartCatalog(ArrayList<PartCatalogVO> volist) throws InvokeException {
		try {
			new UpdatePartCatalogExecuter(volist, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Single-key delete; the list overload batches keys into one executer run.
	 */
	@Override
	public void deletePartCatalog(PartCatalogPK pk) throws InvokeException {
		try {
			new DeletePartCatalogExecuter(pk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Batch delete of part-catalog keys.
	 */
	@Override
	public void deletePartCatalog(ArrayList<PartCatalogPK> pks) throws InvokeException {
		try {
			new DeletePartCatalogExecuter(pks, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds several catalog entries for one customer in one executer run; the single-key overload
	 * appears later.
	 */
	@Override
	public void addSGCustomerCatalog(String cusID, ArrayList<PartCatalogPK> pks) throws InvokeException {
		try {
			new AddSGCustomerCatalogExecuter(cusID, pks, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Single-VO update; the list overload appears later in the class.
	 */
	@Override
	public void updateSGCustomerCatalog(SGCustomerCatalogVO vo) throws InvokeException {
		try {
			new UpdateSGCustomerCatalogExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Single-key delete; the list overload appears later in the class.
	 */
	@Override
	public void deleteSGCustomerCatalog(SGCustomerCatalogPK pk) throws InvokeException {
		try {
			new DeleteSGCustomerCatalogExecuter(pk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one customer-catalog row by key through CatalogDao.
	 */
	@Override
	public SGCustomerCatalogVO getSGCustomerCatalog(SGCustomerCatalogPK pk) throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).getSGCustomerCatalog(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Customer catalog matches by part number text, unpaged.
	 */
	@Override
	public Collection<SGPartCatalogResult> getSGCustomerCatalogByPN(String customerID, String pnLike) throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).getSGCustomerCatalogByPN(customerID, pnLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creates a catalog and returns the executer's String.
	 */
	@Override
	public String addCatalog(CatalogVO vo) throws InvokeException {
		try {
			return (String) new AddCatalogExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates a catalog and returns the executer's String.
	 */
	@Override
	public String updateCatalog(CatalogVO vo) throws InvokeException {
		try {
			return (String) new UpdateCatalogExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes a catalog by id through its executer.
	 */
	@Override
	public void deleteCatalog(String catalogID) throws InvokeException {
		try {
			new DeleteCatalogExecuter(catalogID, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Audit rows come from an executer, not a DAO; the collection cast is unchecked at element
	 * level.
	 */
	@Override
	public Collection<PartCatalogAuditResult> getPartCatalogAuditResults(String pnLike) throws InvokeException {
		try {
			return (Collection<PartCatalogAuditResult>) new GetPartCatalogAuditResultExecuter(pnLike, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds a set of part keys to one catalog; the HashSet means duplicate keys are already
	 * collapsed before the executer sees them.
	 */
	@Override
	public void addPartCatalog(String catalogID, HashSet<PartCatalogPK> items) throws InvokeException {
		try {
			new AddPartCatalogExecuter(catalogID, items, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part-catalog rows for one catalog id, unpaged.
	 */
	@Override
	public Collection<PartCatalogVO> getPartCatalogs(String catalogID) throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).getPartCatalogs(catalogID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One catalog header by id.
	 */
	@Override
	public CatalogVO getCatalog(String catalogID) throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).getCatalog(catalogID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Filters by id and description together; getCatalogsCount takes the same pair.
	 */
	@Override
	public Collection<CatalogVO> findCatalogs(String catalogID, String description, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).findCatalogs(catalogID, description, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findCatalogs.
	 */
	@Override
	public int getCatalogsCount(String catalogID, String description) throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).getCatalogsCount(catalogID, description);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged catalog rows for one customer and catalog; the count method below takes the same two.
	 */
	@Override
	public Collection<SGPartCatalogResult> findSGPartCatalogResultsforCustomerID(String customerID, String catalog, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).findSGPartCatalogResultsforCustomerID(customerID, catalog, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findSGPartCatalogResultsforCustomerID.
	 */
	@Override
	public int getSGPartCatalogResultsforCustomerIDCount(String customerID, String catalog) throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).getSGPartCatalogResultsforCustomerIDCount(customerID, catalog);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged rows by catalog and part text; getSGPartCatalogResultsCount is the total.
	 */
	@Override
	public Collection<SGPartCatalogResult> findSGPartCatalogResults(String catalog, String pnLike, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).findSGPartCatalogResults(catalog, pnLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findSGPartCatalogResults.
	 */
	@Override
	public int getSGPartCatalogResultsCount(String catalog, String pnLike) throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).getSGPartCatalogResultsCount(catalog, pnLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All rows of one catalog, unpaged.
	 */
	@Override
	public Collection<SGPartCatalogResult> getSGPartCatalogResults(String catalogID) throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).getSGPartCatalogResults(catalogID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Catalog ids as string pairs, unpaged.
	 */
	@Override
	public Collection<BB2DoubleString> getAllCatalogsId() throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).getAllCatalogsId();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creates a sale item from an agent object and returns it as SGSaleItemVO.
	 */
	@Override
	public SGSaleItemVO addSGSaleItem(SGSaleItemAgent agent) throws InvokeException {
		try {
			return (SGSaleItemVO) new AddSGSaleItemExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates a sale item through its executer and returns the cast VO.
	 */
	@Override
	public SGSaleItemVO updateSGSaleItem(SGSaleItemVO vo) throws InvokeException {
		try {
			return (SGSaleItemVO) new UpdateSGSaleItemExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * ii is passed straight to the DAO delete, with no executer involved.
	 */
	@Override
	public void deleteSGSaleItem(int ii) throws InvokeException {
		try {
			new SGSaleDao(getBB2Account()).deleteSGSaleItem(ii);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one sale item by the int key ii.
	 */
	@Override
	public SGSaleItemVO getSGSaleItem(int ii) throws InvokeException {
		try {
			return new SGSaleDao(getBB2Account()).getSGSaleItem(ii);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Six text filters, then paging; getSGSaleItemsCount takes the same six in the same order.
	 */
	@Override
	public Collection<SGSaleItemVO> findSGSaleItems(String custID, String soNumber, String poNumber, String pnNumber, String paType, String serial, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SGSaleDao(getBB2Account()).findSGSaleItems(custID, soNumber, poNumber, pnNumber, paType, serial, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findSGSaleItems.
	 */
	@Override
	public int getSGSaleItemsCount(String custID, String soNumber, String poNumber, String pnNumber, String paType, String serial) throws InvokeException {
		try {
			return new SGSaleDao(getBB2Account()).getSGSaleItemsCount(custID, soNumber, poNumber, pnNumber, paType, serial);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unpaged rows of one catalog that apply to the customer.
	 */
	@Override
	public Collection<SGPartCatalogResult> getSGPartCatalogResultsforCustomerID(String customerID, String catalogID) throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).getSGPartCatalogResultsforCustomerID(customerID, catalogID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Complement of the previous method for the same customer and catalog.
	 */
	@Override
	public Collection<SGPartCatalogResult> getSGPartCatalogResultsNotforCustomerID(String customerID, String catalogID) throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).getSGPartCatalogResultsNotforCustomerID(customerID, catalogID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Date-range overload; getSalesOrderItemGroupByPartCount(Date, Date) near the end is its
	 * total.
	 */
	@Override
	public Collection<SalesOrderItemGroupByPartListResult> findSalesOrderItemGroupByPart(Date fromDate, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findSalesOrderItemGroupByPart(fromDate, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Richer overload with part, type, status and date type before the range; the six-argument
	 * count method below pairs with it.
	 */
	@Override
	public Collection<SalesOrderItemGroupByPartListResult> findSalesOrderItemGroupByPart(String partNumber, String partType, String status, String dateType, Date fromDate, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findSalesOrderItemGroupByPart(partNumber, partType, status, dateType, fromDate, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the eight-argument findSalesOrderItemGroupByPart.
	 */
	@Override
	public int getSalesOrderItemGroupByPartCount(String partNumber, String partType, String status, String dateType, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getSalesOrderItemGroupByPartCount(partNumber, partType, status, dateType, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Traceability rows for one order number through TraceableDao.
	 */
	@Override
	public Collection<PartTraceableInfoResult> findAllPartTraceableBySN(String soNumber) throws InvokeException {
		try {
			return new TraceableDao(getBB2Account()).findAllPartTraceableBySN(soNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged candidate parts by two part expressions, commodity text and description; the count
	 * method below takes the same four.
	 */
	@Override
	public Collection<PartBasicInfo> findAvailablePartsToSalesCatalog(String pnRegex, String pn2Regex, String commodityCodeLike, String descLike, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).findAvailablePartsToSalesCatalog(pnRegex, pn2Regex, commodityCodeLike, descLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAvailablePartsToSalesCatalog.
	 */
	@Override
	public int getAvailablePartsToSalesCatalogCount(String pnRegex, String pn2Regex, String commodityCodeLike, String descLike) throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).getAvailablePartsToSalesCatalogCount(pnRegex, pn2Regex, commodityCodeLike, descLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sales-order document upload through its executer; the collection cast is unchecked at
	 * element level.
	 */
	@Override
	public Collection<SalesOrderDocumentVO> uploadOrUpdateFTPSODoc(MiscDocAgent agent) throws InvokeException {
		try {
			return (Collection<SalesOrderDocumentVO>) new FTPSODocUploadExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Raw document bytes from FTPSODocDownloadExecuter.
	 */
	@Override
	public byte[] downloadFTPSODoc(MiscDocAgent agent) throws InvokeException {
		try {
			return (byte[]) new FTPSODocDownloadExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One order document record by its boxed control number.
	 */
	@Override
	public SalesOrderDocumentVO getSaleOrderDocumentByID(Long controlNumber) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getSaleOrderDocumentByID(controlNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes an order document and returns the document collection the executer yields.
	 */
	@Override
	public Collection<SalesOrderDocumentVO> deleteFTPSODoc(MiscDocAgent agent) throws InvokeException {
		try {
			return (Collection<SalesOrderDocumentVO>) new FTPSODocDeleteExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One service request by number, read from SGSaleDao.
	 */
	@Override
	public SGCustomerServiceRequestVO getSGCustomerServiceRequest(String csrNumber) throws InvokeException {
		try {
			return new SGSaleDao(getBB2Account()).getSGCustomerServiceRequest(csrNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs UpdateCSRExecuter with its flag fixed to true and returns the executer's String.
	 */
	@Override
	public String updateSGCustomerServiceRequest(SGCustomerServiceRequestVO vo) throws InvokeException {
		try {
			// The request's edit screen sets the approval, disposal and CSI fields, which only a
			// caller with full rights may change.
			return (String) new UpdateCSRExecuter(vo, true, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Nine filters, then paging; getSGCustomerServiceRequestsCountByDate takes the same nine in
	 * order.
	 */
	@Override
	public Collection<SGCustomerServiceRequestVO> findSGCustomerServiceRequestsByDate(String csrNumber, String custID, String pnLike, String soLike, String serial, String status, String csiNum, Date fDate, Date tDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SGSaleDao(getBB2Account()).findSGCustomerServiceRequestsByDate(csrNumber, custID, pnLike, soLike, serial, status, csiNum, fDate, tDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findSGCustomerServiceRequestsByDate.
	 */
	@Override
	public int getSGCustomerServiceRequestsCountByDate(String csrNumber, String custID, String pnLike, String soLike, String serial, String status, String csiNum, Date fDate, Date tDate) throws InvokeException {
		try {
			return new SGSaleDao(getBB2Account()).getSGCustomerServiceRequestsCountByDate(csrNumber, custID, pnLike, soLike, serial, status, csiNum, fDate, tDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open requests, paged; getOpenSGCustomerServiceRequestsCount is the total.
	 */
	@Override
	public Collection<SGCustomerServiceRequestVO> findOpenSGCustomerServiceRequests(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SGSaleDao(getBB2Account()).findOpenSGCustomerServiceRequests(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findOpenSGCustomerServiceRequests.
	 */
	@Override
	public int getOpenSGCustomerServiceRequestsCount() throws InvokeException {
		try {
			return new SGSaleDao(getBB2Account()).getOpenSGCustomerServiceRequestsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pending requests, paged; getPendingSGCustomerServiceRequestsCount is the total.
	 */
	@Override
	public Collection<SGCustomerServiceRequestVO> findPendingSGCustomerServiceRequests(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SGSaleDao(getBB2Account()).findPendingSGCustomerServiceRequests(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Contract item candidates drawn from one quote for one contract.
	 */
	@Override
	public Collection<CPItemFromQuoteResult> findContractItemFromQuoteItem(String contractNumber, String quoteNumber) throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).findContractItemFromQuoteItem(contractNumber, quoteNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findPendingSGCustomerServiceRequests.
	 */
	@Override
	public int getPendingSGCustomerServiceRequestsCount() throws InvokeException {
		try {
			return new SGSaleDao(getBB2Account()).getPendingSGCustomerServiceRequestsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Applies one discount to a contract's items through a single executer run; nothing is
	 * returned.
	 */
	@Override
	public void batchUpdateContractItemDiscount(String contractNumber, BigDecimal discount) throws InvokeException {
		try {
			new BatchUpdateContractItemDiscountExecuter(contractNumber, discount, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Starts an RMA from a sales order, with includeItems forwarded.
	 */
	@Override
	public String addRmaBySalesOrder(String soNumber, boolean includeItems) throws InvokeException {
		try {
			return (String) new AddRmaBySalesOrderExecuter(soNumber, includeItems, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Starts an RMA from a customer id alone, so there is no items flag here.
	 */
	@Override
	public String addRmaByCustomerId(String customerId) throws InvokeException {
		try {
			return (String) new AddRmaByCustomerIdExecuter(customerId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged rows by catalog and part number; the count method below takes the same pair.
	 */
	@Override
	public Collection<SGPartCatalogResult> findSGPartCatalogResultsforCustomerIDByPart(String catalogID, String partNum, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).findSGPartCatalogResultsforCustomerIDByPart(catalogID, partNum, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findSGPartCatalogResultsforCustomerIDByPart.
	 */
	@Override
	public int getSGPartCatalogResultsforCustomerIDByPartCount(String catalogID, String partNum) throws InvokeException {
		try {
			return new CatalogDao(getBB2Account()).getSGPartCatalogResultsforCustomerIDByPartCount(catalogID, partNum);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Customer on-time rate reuses the DAO's vendor-named method.
	 */
	@Override
	public OntimeDeliveryRateResult getCustomerOnTimeDeliveryRate(String customerId, Date from, Date to, String dateType, int delayDays, int beforeDays) throws InvokeException {
		try {
			// The fixed literal "SalesOrder" goes in the DAO's last argument, so callers of this
			// method cannot select another value.
			return new InfoCenterDao(getBB2Account()).getVendorOnTimeDeliveryRate(customerId, from, to, dateType, delayDays, beforeDays, "SalesOrder");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Last twelve months of rates, keyed by date in the DAO's insertion order, again with the
	 * "SalesOrder" literal fixed.
	 */
	@Override
	public LinkedHashMap<Date,OntimeDeliveryRateResult> getLast12MonthOntimeDeliveryRate(String customerId, String dateType) throws InvokeException {
		try {
			return new InfoCenterDao(getBB2Account()).getLast12MonthOntimeDeliveryRate(customerId, dateType, "SalesOrder");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Customer lines in a date window, paged; the count method below takes the same four filters.
	 */
	@Override
	public Collection<SalesOrderItemListResult> findSalesOrderItemsByCustomerId(String customerId, Date from, Date to, String dateType, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findSalesOrderItemsByCustomerId(customerId, from, to, dateType, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findSalesOrderItemsByCustomerId.
	 */
	@Override
	public int getSalesOrderItemsByCustomerIdCount(String customerId, Date from, Date to, String dateType) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getSalesOrderItemsByCustomerIdCount(customerId, from, to, dateType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creates a work order from an order through the purchasing-side executer and returns it as
	 * WorkOrderVO.
	 */
	@Override
	public WorkOrderVO copyWorkOrderFromSalesOrder(SO2WOAgent agent) throws InvokeException {
		try {
			return (WorkOrderVO) new AddWorkOrderFromSalesOrderExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Quote lines for one address id, paged; getQuoteItemCountByAddressId is the total.
	 */
	@Override
	public Collection<QuoteItemListResult> findQuoteItemByAddressId(String addressId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).findQuoteItemByAddressId(addressId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findQuoteItemByAddressId.
	 */
	@Override
	public int getQuoteItemCountByAddressId(String addressId) throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).getQuoteItemCountByAddressId(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open quote lines for one address id, paged; getOpenQuoteItemCountByAddressId is the total.
	 */
	@Override
	public Collection<QuoteItemListResult> findOpenQuoteItemByAddressId(String addressId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).findOpenQuoteItemByAddressId(addressId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findOpenQuoteItemByAddressId.
	 */
	@Override
	public int getOpenQuoteItemCountByAddressId(String addressId) throws InvokeException {
		try {
			return new QuoteDao(getBB2Account()).getOpenQuoteItemCountByAddressId(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * VO overload that writes straight through SalesmanDao, unlike addSalesman(String), which uses
	 * an executer.
	 */
	@Override
	public SalesmanVO addSalesman(SalesmanVO vo) throws InvokeException {
		try {
			return new SalesmanDao(getBB2Account()).addSalesman(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creates a purchase order from a sales order through AddPurchaseOrderFromSalesOrderExecuter.
	 */
	@Override
	public PurchaseOrderVO copyPurchaseOrderFromSalesOrder(SO2POAgent agent) throws InvokeException {
		try {
			return (PurchaseOrderVO) new AddPurchaseOrderFromSalesOrderExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Single-key overload of addSGCustomerCatalog.
	 */
	@Override
	public void addSGCustomerCatalog(String cusID, PartCatalogPK pk) throws InvokeException {
		try {
			new AddSGCustomerCatalogExecuter(cusID, pk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * List overload of updateSGCustomerCatalog, run as one executer call.
	 */
	@Override
	public void updateSGCustomerCatalog(ArrayList<SGCustomerCatalogVO> vos) throws InvokeException {
		try {
			new UpdateSGCustomerCatalogExecuter(vos, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * List overload of deleteSGCustomerCatalog, run as one executer call.
	 */
	@Override
	public void deleteSGCustomerCatalog(ArrayList<SGCustomerCatalogPK> pks) throws InvokeException {
		try {
			new DeleteSGCustomerCatalogExecuter(pks, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Spare saleable parts by part text and description through PartDao, unpaged.
	 */
	@Override
	public Collection<PartBasicInfo> getSpareSaleableParts(String pnLike, String description) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getSpareSaleableParts(pnLike, description);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Details for one part across order lines, read from SalesOrderDao.
	 */
	@Override
	public Collection<BB2PartInSipOfSoItemResult> getTotalSOInSipDetail(BB2Part part) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getTotalSOInSipDetail(part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Prepay orders filtered by a leading-text argument, paged; the count method below takes the
	 * same text.
	 */
	@Override
	public Collection<SalesOrderListResult> findOpenSalesOrderWithPrepay(String startWith, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findOpenSalesOrderWithPrepay(startWith, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findOpenSalesOrderWithPrepay.
	 */
	@Override
	public int getOpenSalesOrderWithPrepayCount(String startWith) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getOpenSalesOrderWithPrepayCount(startWith);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged per-customer rate rows through the DAO's vendor-named method (spelled Delevery there),
	 * with "SalesOrder" fixed before the paging pair.
	 */
	@Override
	public Collection<OntimeDeliveryRateListResult> findCustomerOnTimeDeliveryRateByCustomerId(String customerId, Date from, Date to, String dateType, int delayDays, int beforeDays, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new InfoCenterDao(getBB2Account()).findVendorOnTimeDeleveryRateByVendorId(customerId, from, to, dateType, delayDays, beforeDays, "SalesOrder", firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findCustomerOnTimeDeliveryRateByCustomerId, with the same fixed literal.
	 */
	@Override
	public int getCustomerOnTimeDeliveryRateCountByCustomerId(String customerId, Date from, Date to, String dateType, int delayDays, int beforeDays) throws InvokeException {
		try {
			return new InfoCenterDao(getBB2Account()).getVendorOnTimeDeleveryRateCountByVendorId(customerId, from, to, dateType, delayDays, beforeDays, "SalesOrder");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same executer as addSalesCodeByEmployeeId, but with the address id set, the employee id null
	 * and the flag false.
	 */
	@Override
	public SalesCodeVO addSalesCodeByAddressId(String salesCodeId, String addressId) throws InvokeException {
		try {
			// The flag and which id is null must stay consistent; the employee variant reverses
			// both.
			return (SalesCodeVO) new AddSalesCodeExecuter(salesCodeId, addressId, null, false, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Employee form of the sales-code add: the address is null and the flag is true.
	 */
	@Override
	public SalesCodeVO addSalesCodeByEmployeeId(String salesCodeId, String employeeId) throws InvokeException {
		try {
			return (SalesCodeVO) new AddSalesCodeExecuter(salesCodeId, null, employeeId, true, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates a sales code and returns the executer's VO.
	 */
	@Override
	public SalesCodeVO updateSalesCode(SalesCodeVO vo) throws InvokeException {
		try {
			return (SalesCodeVO) new UpdateSalesCodeExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Raw List in and raw List out; element types are neither declared nor checked here.
	 */
	@Override
	public List addSalesCodeCustomerByAddressIds(List addressIds, String salesCodeId) throws InvokeException {
		try {
			return (List) new AddSalesCodeCustomerExecuter(addressIds, salesCodeId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads the sales-code links for the given raw list of address ids.
	 */
	@Override
	public List getSalesCodeCustomerByAddressIds(List addressIds) throws InvokeException {
		try {
			return new SalesCodeDao(getBB2Account()).getSalesCodeCustomerByAddressIds(addressIds);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes a sales code straight through the DAO, unlike the add and update methods.
	 */
	@Override
	public void deleteSalesCode(String salesCodeId) throws InvokeException {
		try {
			new SalesCodeDao(getBB2Account()).deleteSalesCode(salesCodeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged sales codes; getAllSalesCodeCount is the total.
	 */
	@Override
	public Collection<SalesCodeVO> findAllSalesCode(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesCodeDao(getBB2Account()).findAllSalesCode(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAllSalesCode.
	 */
	@Override
	public int getAllSalesCodeCount() throws InvokeException {
		try {
			return new SalesCodeDao(getBB2Account()).getAllSalesCodeCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One sales code by id.
	 */
	@Override
	public SalesCodeVO getSalesCodeByPk(String salesCodeId) throws InvokeException {
		try {
			return new SalesCodeDao(getBB2Account()).getSalesCodeByPk(salesCodeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Five filters, including a BigDecimal commission rate, then paging; getSalesCodeCountById
	 * takes the same five.
	 */
	@Override
	public Collection<SalesCodeVO> findSalesCodeById(String salesCodeId, String salesCodeName, String addressId, String employeeId, BigDecimal commissionRate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesCodeDao(getBB2Account()).findSalesCodeById(salesCodeId, salesCodeName, addressId, employeeId, commissionRate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findSalesCodeById.
	 */
	@Override
	public int getSalesCodeCountById(String salesCodeId, String salesCodeName, String addressId, String employeeId, BigDecimal commissionRate) throws InvokeException {
		try {
			return new SalesCodeDao(getBB2Account()).getSalesCodeCountById(salesCodeId, salesCodeName, addressId, employeeId, commissionRate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All sales codes for one address id, unpaged.
	 */
	@Override
	public Collection<SalesCodeVO> getSalesCodeByAddressId(String addressId) throws InvokeException {
		try {
			return new SalesCodeDao(getBB2Account()).getSalesCodeByAddressId(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Twelve-month forward amounts with the "SalesOrder" literal fixed as the DAO argument.
	 */
	@Override
	public IncomeByMonthChartResult getNext12MonthSoShipAmount() throws InvokeException {
		try {
			return new InfoCenterDao(getBB2Account()).getNext12MonthOrderAmount("SalesOrder");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Twelve filters, including the isRequireDate flag, then paging; getRmaItemsCountByDate takes
	 * the same twelve.
	 */
	@Override
	public Collection<RMAItemListResult> findRmaItemsByDate(PartPK partPk, String rmaNumber, String rmaItemNumber, String customerId, String salesMan, String ncrNumber, String status, String accountNumber, String companyUnitId, boolean isRequireDate, Date fromDate, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RmaDao(getBB2Account()).findRmaItemsByDate(partPk, rmaNumber, rmaItemNumber, customerId, salesMan, ncrNumber, status, accountNumber, companyUnitId, isRequireDate, fromDate, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findRmaItemsByDate.
	 */
	@Override
	public int getRmaItemsCountByDate(PartPK partPk, String rmaNumber, String rmaItemNumber, String customerId, String salesMan, String ncrNumber, String status, String accountNumber, String companyUnitId, boolean isRequireDate, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new RmaDao(getBB2Account()).getRmaItemsCountByDate(partPk, rmaNumber, rmaItemNumber, customerId, salesMan, ncrNumber, status, accountNumber, companyUnitId, isRequireDate, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Monthly order rows per customer, with "SalesOrder" inserted before the paging pair.
	 */
	@Override
	public Collection<MonthSoOrArByCustomerResult> findMonthSOByCustomer(Date fromMonth, Date toMonth, String salesOrderStatus, String customerId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new InfoCenterDao(getBB2Account()).findMonthSoOrArByCustomer(fromMonth, toMonth, salesOrderStatus, customerId, "SalesOrder", firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findMonthSOByCustomer.
	 */
	@Override
	public int getMonthSOByCustomerCount(Date fromMonth, Date toMonth, String salesOrderStatus, String customerId) throws InvokeException {
		try {
			return new InfoCenterDao(getBB2Account()).getMonthSoOrArByCustomerCount(fromMonth, toMonth, salesOrderStatus, customerId, "SalesOrder");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Monthly money map keyed by String for the same filters as findMonthSOByCustomer.
	 */
	@Override
	public Map<String,BigDecimal> getMonthSOByCustomerSum(Date fromMonth, Date toMonth, String salesOrderStatus, String customerId) throws InvokeException {
		try {
			return new InfoCenterDao(getBB2Account()).findSoOrArMonthMoneyByCustomerId(fromMonth, toMonth, salesOrderStatus, customerId, "SalesOrder");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Copies a quote as described by the agent object and returns the executer's String.
	 */
	@Override
	public String copyQuoteToQuote(Quote2QuoteAgent agent) throws InvokeException {
		try {
			return (String) new CopyQuoteExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sales-code names as string pairs, paged; getAllSalesCodeNameCount is the total.
	 */
	@Override
	public Collection<BB2DoubleString> findAllSalesCodeName(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesCodeDao(getBB2Account()).findAllSalesCodeName(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findAllSalesCodeName.
	 */
	@Override
	public int getAllSalesCodeNameCount() throws InvokeException {
		try {
			return new SalesCodeDao(getBB2Account()).getAllSalesCodeNameCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Prepaid amount for one order, straight from the DAO.
	 */
	@Override
	public BigDecimal getSalesOrderArPrepayPaid(String soNumber) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getSalesOrderArPrepayPaid(soNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Applied prepay amount for one order, the companion figure to getSalesOrderArPrepayPaid.
	 */
	@Override
	public BigDecimal getSalesOrderArPrepayApply(String soNumber) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getSalesOrderArPrepayApply(soNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Company unit id tied to one salesman id.
	 */
	@Override
	public String getCompanyUnitIDBySalesman(String salesmanId) throws InvokeException {
		try {
			return new SalesmanDao(getBB2Account()).getCompanyUnitIDBySalesman(salesmanId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Salesman search by id expression and last-name text, returned as an int-keyed map;
	 * getSalesmanCount takes the same pair.
	 */
	@Override
	public Map<Integer,String> findSalesman(String idRegex, String lastNameLike, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesmanDao(getBB2Account()).findSalesman(idRegex, lastNameLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findSalesman.
	 */
	@Override
	public int getSalesmanCount(String idRegex, String lastNameLike) throws InvokeException {
		try {
			return new SalesmanDao(getBB2Account()).getSalesmanCount(idRegex, lastNameLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Project writes go straight to SalesAffixDao, the same DAO that serves incoterms.
	 */
	@Override
	public void addProject(ProjectVO vo) throws InvokeException {
		try {
			new SalesAffixDao(getBB2Account()).addProject(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes a project by id through the DAO.
	 */
	@Override
	public void deleteProject(String id) throws InvokeException {
		try {
			new SalesAffixDao(getBB2Account()).deleteProject(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged project search by id; getProjectByIdCount is the total.
	 */
	@Override
	public Collection<ProjectVO> findProjectById(String id, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesAffixDao(getBB2Account()).findProjectById(id, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One project by id.
	 */
	@Override
	public ProjectVO getProjectByID(String id) throws InvokeException {
		try {
			return new SalesAffixDao(getBB2Account()).getProjectByID(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findProjectById.
	 */
	@Override
	public int getProjectByIdCount(String id) throws InvokeException {
		try {
			return new SalesAffixDao(getBB2Account()).getProjectByIdCount(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates a project through the DAO, with nothing returned.
	 */
	@Override
	public void updateProject(ProjectVO vo) throws InvokeException {
		try {
			new SalesAffixDao(getBB2Account()).updateProject(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for the date-only findSalesOrderItemGroupByPart overload.
	 */
	@Override
	public int getSalesOrderItemGroupByPartCount(Date fromDate, Date toDate) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).getSalesOrderItemGroupByPartCount(fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open RMA lines for one part key; getOpenRMAsCountByPartPk is the total.
	 */
	@Override
	public Collection<RMAItemListResult> findOpenRMAsByPartPk(PartPK pk, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RmaDao(getBB2Account()).findOpenRMAsByPartPk(pk, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All RMA lines for one part key; getRMAsCountByPartPk is the total.
	 */
	@Override
	public Collection<RMAItemListResult> findRMAsByPartPk(PartPK pk, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new RmaDao(getBB2Account()).findRMAsByPartPk(pk, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findOpenRMAsByPartPk.
	 */
	@Override
	public int getOpenRMAsCountByPartPk(PartPK pk) throws InvokeException {
		try {
			return new RmaDao(getBB2Account()).getOpenRMAsCountByPartPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findRMAsByPartPk.
	 */
	@Override
	public int getRMAsCountByPartPk(PartPK pk) throws InvokeException {
		try {
			return new RmaDao(getBB2Account()).getRMAsCountByPartPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns order VOs although the name mentions items; customer, currency and date range are
	 * forwarded before the paging pair.
	 */
	@Override
	public Collection<SalesOrderVO> findSalesOrderItemsWithoutInvoice(String customerId, String currency, Date from, Date to, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account()).findSalesOrderItemsWithoutInvoice(customerId, currency, from, to, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
}
