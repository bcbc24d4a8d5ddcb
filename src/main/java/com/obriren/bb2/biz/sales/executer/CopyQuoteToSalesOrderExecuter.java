/*
 * Turns a quote into a new sales order. The constructor loads the quote through QuoteDao and fails
 * with QUOTE_NOT_EXIST when none is found. execute() copies the quote's header and every item into
 * the SalesOrderVO field, saves it with SalesOrderDao, and can then mark the quote CLOSED. This
 * class never calls setSalesman or setSalesOrderNumber itself; the two filters appended in the
 * constructor receive the same vo with those setter names. execute() reads both values to stamp
 * the last user, build the item keys and return the number.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.QuoteDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.po.Quote;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.sales.checker.NewSalesOrderNumberFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.QuoteItemManufacturerVO;
import com.obriren.bb2.common.QuoteItemVO;
import com.obriren.bb2.common.QuoteVO;
import com.obriren.bb2.common.SalesOrderItemManufacturerPK;
import com.obriren.bb2.common.SalesOrderItemManufacturerVO;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Builds a new sales order ("NOT REVIEWED") from a quote: header fields and items are taken from
 * the quote, items are due on their desired date (today when none). execute() saves it, closes
 * the quote when asked, and returns the new sales order number.
 */
public class CopyQuoteToSalesOrderExecuter extends Executer {
	private SalesOrderDao dao = null;
	private QuoteVO quote = null;
	private boolean needClosed;
	/**
	 * Shared by the constructor's filters and by execute(), so one executer builds exactly one
	 * sales order.
	 */
	private SalesOrderVO vo = new SalesOrderVO();

	public CopyQuoteToSalesOrderExecuter(String qtNumber, boolean needClosed, BB2Account account) throws BizException {
		super(account);
		this.needClosed = needClosed;
		dao = new SalesOrderDao(getAccount());
		append(new NotNullChecker("QUOTE_NUMBER", qtNumber))
			.append(new UserNameToTrueNameFilter(vo, "USER_NAME", "setSalesman", this.getUserName()));
		append(new NewSalesOrderNumberFilter(vo, "SALES_ORDER_NUMBER", "setSalesOrderNumber", vo.getSalesOrderNumber()));
		try {
			quote = new QuoteDao(getAccount()).getQuoteById(qtNumber);
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
		if (quote == null) {
			throw new BizException("QUOTE", BIZReason.QUOTE_NOT_EXIST, qtNumber);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			Date today = new Date();
			vo.setCustomerId(quote.getCustomerId());
			vo.setBillToId(quote.getBillToId());
			vo.setShipToId(quote.getShipToId());
			vo.setCustomerPo(quote.getCustomerRefNumber());
			vo.setContact(quote.getContact());
			vo.setRequester(quote.getRequester());
			vo.setCurrency(quote.getCurrency());
			vo.setExchange(quote.getExchange());
			vo.setLanguage(quote.getLanguage());
			vo.setCreditAccount(quote.getCreditAccount());
			vo.setCompanyUnitId(quote.getCompanyUnitId());
			vo.setCarrier(quote.getCarrier());
			vo.setCarrierAccount(quote.getCarrierAccount());
			vo.setIncoterm(quote.getIncoterm());
			vo.setIncotermPlacePort(quote.getIncotermPlacePort());
			vo.setShipVia(quote.getShipVia());
			vo.setTerms(quote.getTerms());
			vo.setProjectName(quote.getProjectName());
			vo.setBp(quote.getBp());
			vo.setChangeOrder(quote.getChangeOrder());
			vo.setCoComments(quote.getCoComments());
			vo.setSalesOrderComments(quote.getQuoteComments());
			vo.setSalesOrderPrivateNotes(quote.getQuotePrivateNotes());
			vo.setRelatedDocument(quote.getQuoteNumber());
			vo.setStatus("NOT REVIEWED");
			vo.setSalesOrderDate(today);
			// The last user is the salesman already placed on vo, not a separate user lookup.
			vo.setLastUser(vo.getSalesman());
			vo.setLastChangeDate(today);

			// A plain HashSet gives the items no particular order; when the quote has no item
			// collection, the order is saved with an empty item set.
			Set items = new HashSet();
			if (quote.getQuoteItems() != null) {
				Iterator it = quote.getQuoteItems().iterator();
				while (it.hasNext()) {
					items.add(toSalesOrderItem((QuoteItemVO) it.next(), today));
				}
			}
			vo.setSalesOrderItems(items);
			dao.addSalesOrder(vo);

			// The quote is closed only after the sales order is saved, through its persistence
			// object rather than the QuoteVO. A failure here comes after the sales order already
			// exists.
			if (needClosed) {
				QuoteDao quoteDao = new QuoteDao(getAccount());
				Quote closing = quoteDao.getQuotePoById(quote.getQuoteNumber());
				closing.setStatus("CLOSED");
				quoteDao.updateQuote(closing);
			}
			return vo.getSalesOrderNumber();
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
	}

	private SalesOrderItemVO toSalesOrderItem(QuoteItemVO qti, Date today) {
		SalesOrderItemVO item = new SalesOrderItemVO();
		String itemNumber = qti.getPk().getQuoteItemNumber();
		// Item numbers carry over unchanged from the quote, so quote item 3 becomes item 3 of the
		// new order, keyed by the new order number.
		item.setPk(new SalesOrderItemPK(vo.getSalesOrderNumber(), itemNumber));
		item.setPartNumber(qti.getPartNumber());
		item.setPartType(qti.getPartType());
		item.setPartFrom(qti.getPartFrom());
		item.setRevision(qti.getRevision());
		item.setDwg(qti.getDwg());
		item.setModelNumber(qti.getModelNumber());
		item.setSalesItemDescription(qti.getDescription());
		item.setQuantityOrdered(qti.getQuoteQuantity());
		item.setQuantityShipped(BigDecimal.ZERO);
		item.setUnit(qti.getUnit());
		item.setPricePerUnit(qti.getPricePerUnit());
		item.setDiscount(qti.getDiscount());
		item.setExtendPrice(qti.getExtendPrice());
		item.setTaxRate(qti.getTaxRate());
		item.setCost(qti.getCost());
		item.setStdCost(qti.getStdCost());
		item.setShipVia(qti.getShipVia());
		item.setSalesOrderItemComments(qti.getQuoteItemComments());
		item.setSalesOrderItemPrivateNotes(qti.getQuoteItemPrivateNotes());
		// With no desired date on the quote item, the desired, delivery and original dates all
		// take the single today value passed in, so every such item in one copy shares it.
		Date due = qti.getDesiredDate() == null ? today : qti.getDesiredDate();
		item.setDesiredDate(due);
		item.setDeliveryDate(due);
		item.setOriginal(due);
		// Delay days are copied only when present; otherwise setDelayDays is never called for the
		// item.
		if (qti.getDelayDays() != null)
			item.setDelayDays(qti.getDelayDays().intValue());
		// Each copied item starts NOT REVIEWED, with nothing shipped, sipQty zero, and an empty
		// shipping status and invoice number.
		item.setStatus("NOT REVIEWED");
		item.setShippingStatus("");
		item.setSipQty(BigDecimal.ZERO);
		item.setArInvoiceNumber("");
		// Manufacturer rows are copied only from a non-empty set. Their keys combine the new order
		// number, the item number and the quote row's ii value, so they line up with the copied
		// item.
		if (qti.getQuoteItemManufacturer() != null && !qti.getQuoteItemManufacturer().isEmpty()) {
			HashSet ms = new HashSet();
			Iterator it = qti.getQuoteItemManufacturer().iterator();
			while (it.hasNext()) {
				QuoteItemManufacturerVO qm = (QuoteItemManufacturerVO) it.next();
				SalesOrderItemManufacturerPK pk = new SalesOrderItemManufacturerPK();
				pk.setSalesOrderNumber(vo.getSalesOrderNumber());
				pk.setSalesOrderItemNumber(itemNumber);
				pk.setIi(qm.getPk().getIi());
				SalesOrderItemManufacturerVO m = new SalesOrderItemManufacturerVO();
				m.setPk(pk);
				m.setManufacturerName(qm.getManufacturerName());
				m.setManufacturerPartNumber(qm.getManufacturerPartNumber());
				ms.add(m);
			}
			item.setSalesOrderItemManufacturer(ms);
		}
		return item;
	}
}
