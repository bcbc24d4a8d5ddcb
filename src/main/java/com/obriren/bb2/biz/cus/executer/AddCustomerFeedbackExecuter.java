/*
 * Saves a new customer feedback record, built either from a feedback object the caller supplies or
 * from an invoice number. The first constructor appends not-empty, existence and uppercase filters
 * for many fields, and adds address and work order checks only when those ids are non-empty. It
 * also stamps the change date and fills the invoice date from the receivable record. The second
 * constructor loads the receivable by invoice number and copies its customer, invoice, order, PO
 * and ship-to values into a new OPEN feedback. Both leave the object in vo, which execute passes
 * to CustomerFeedbackDao.
 */
package com.obriren.bb2.biz.cus.executer;

import com.obriren.bb2.access.dao.AccountARDao;
import com.obriren.bb2.access.dao.CustomerFeedbackDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.InvoiceExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.cus.checker.CustomerFeedbackExistChecker;
import com.obriren.bb2.biz.cus.checker.NewFeedbackNumberFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.wo.checker.WorkOrderExistChecker;
import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CustomerFeedbackVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class AddCustomerFeedbackExecuter extends Executer {

	private CustomerFeedbackVO vo;

	public AddCustomerFeedbackExecuter(CustomerFeedbackVO cfbVo, BB2Account account) throws BizException {
		super(account);
		this.append(new NotNullChecker("CUSTOMER_FEEDBACK_VO", cfbVo)).append(new NotEmptyStringChecker("CUSTOMER_ID", cfbVo.getCustomerId())).append(new NotEmptyStringChecker("INVOICE_NUMBER", cfbVo.getOriginalInvoiceNumber())).append(new UserNameToTrueNameFilter(cfbVo, "USER_NAME", "setLastChangeUser", getUserName())).append(new InvoiceExistChecker("INVOICE_NUMBER", cfbVo.getOriginalInvoiceNumber())).append(new ToUpcaseTextFilter(cfbVo, "CUSTOMER_ID", "SetCustomerId", cfbVo.getCustomerId())).append(new ToUpcaseTextFilter(cfbVo, "CUSTOMER_FEEDBACK_COMMENTS", "setComments", cfbVo.getComments())).append(new ToUpcaseTextFilter(cfbVo, "CSI_NUMBER", "setCustomerServiceIncidentNumber", cfbVo.getCustomerServiceIncidentNumber())).append(new ToUpcaseTextFilter(cfbVo, "CUSTOMER_EMAIL", "setEmail", cfbVo.getEmail())).append(new ToUpcaseTextFilter(cfbVo, "FEEDBACK_NUMBER", "setFeedbackNumber", cfbVo.getFeedbackNumber())).append(new ToUpcaseTextFilter(cfbVo, "STATUS", "setStatus", cfbVo.getStatus())).append(new ToUpcaseTextFilter(cfbVo, "INVOICE_NUMBER", "setOriginalInvoiceNumber", cfbVo.getOriginalInvoiceNumber())).append(new ToUpcaseTextFilter(cfbVo, "PURCHASE_ORDER_NUMBER", "setPurchaseOrderNumber", cfbVo.getPurchaseOrderNumber())).append(new ToUpcaseTextFilter(cfbVo, "SALES_ORDER_NUMBER", "setOriginalSalesOrderNumber", cfbVo.getOriginalSalesOrderNumber())).append(new ToUpcaseTextFilter(cfbVo, "ORIGINAL_WORK_ORDER_NUMBER", "setOriginalWorkOrderNumber", cfbVo.getOriginalWorkOrderNumber())).append(new ToUpcaseTextFilter(cfbVo, "REPORTED_BY", "setReportedBy", cfbVo.getReportedBy())).append(new ToUpcaseTextFilter(cfbVo, "SHIP_TO_ID", "setShipToId", cfbVo.getShipToId())).append(new NewFeedbackNumberFilter(cfbVo, "FEEDBACK_NUMBER", "setFeedbackNumber", cfbVo.getFeedbackNumber())).append(new CustomerFeedbackExistChecker("CUSTOMER_FEEDBACK_ID", cfbVo.getFeedbackNumber(), false));
		// An empty customer id gets no AddressIdExistChecker. For example, "" skips it, while
		// "C100" adds it.
		if (!cfbVo.getCustomerId().equals("")) {
			this.append(new AddressIdExistChecker("ADDRESS_ID", cfbVo.getCustomerId()));
		}
		// The same rule applies to the original work order number: only a non-empty value is
		// checked for existence.
		if (!cfbVo.getOriginalWorkOrderNumber().equals("")) {
			this.append(new WorkOrderExistChecker("WORK_ORDER", cfbVo.getOriginalWorkOrderNumber()));
		}
		// The change date is set directly on the caller's object at construction time, not through
		// a filter.
		cfbVo.setLastChangeDate(new Date());
		// The invoice date is looked up now. A null result, meaning no receivable row, leaves any
		// invoice date already on the object untouched.
		Date invoiceDate = getInvoideDate(cfbVo.getOriginalInvoiceNumber());
		if (invoiceDate != null) {
			cfbVo.setInvoiceDate(invoiceDate);
		}
		// vo refers to the caller's own object, the same instance the filters above were given.
		vo = cfbVo;
	}

	public AddCustomerFeedbackExecuter(String invoiceNumber, BB2Account account) throws BizException {
		super(account);
		try {
			AccountARDao arDao = new AccountARDao(getAccount());
			// The invoice number is used as the receivable's primary key. If there is no match,
			// construction aborts with INVOICE_NOT_EXIST before any filter is appended.
			AccountsReceivableVO arvo = (AccountsReceivableVO) arDao.findARByPk(invoiceNumber);
			if (arvo == null) {
				throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.INVOICE_NOT_EXIST);
			}
			vo = new CustomerFeedbackVO();
			vo.setCustomerId(arvo.getCustomerId());
			vo.setInvoiceDate(arvo.getInvoicedDate());
			vo.setOriginalInvoiceNumber(arvo.getInvoiceNumber());
			vo.setOriginalSalesOrderNumber(arvo.getSalesOrderNumber());
			vo.setPurchaseOrderNumber(arvo.getCustomerPoNumber());
			vo.setShipToId(arvo.getShipTo());
			// The reporter is the caller's legal name and the status starts as OPEN, as in the
			// other feedback-creating executers.
			vo.setReportedBy(getLegalName());
			vo.setStatus("OPEN");

			this.append(new UserNameToTrueNameFilter(vo, "USER_NAME", "setLastChangeUser", getUserName())).append(new NewFeedbackNumberFilter(vo, "FEEDBACK_NUMBER", "setFeedbackNumber", vo.getFeedbackNumber())).append(new CustomerFeedbackExistChecker("CUSTOMER_FEEDBACK_ID", vo.getFeedbackNumber(), false));

		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
	}

	public Object execute() throws BizException {

		CustomerFeedbackVO result = null;
		try {
			result = (new CustomerFeedbackDao(getAccount())).addCustomerFeedback(vo);

		} catch (DBAccessException e) {
			// A save error is reported as CUSTOMER_FEEDBACK with SAVE_TO_DB_ERROR.
			throw new BizException(e, "CUSTOMER_FEEDBACK", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}

	private Date getInvoideDate(String invoiceNumber) throws BizException {
		try {
			// unknown invoices are reported by InvoiceExistChecker
			AccountsReceivableVO arvo = new AccountARDao(getAccount()).findARByPk(invoiceNumber);
			// Returns null when no receivable row exists, which makes the first constructor skip
			// setting the invoice date.
			return arvo == null ? null : arvo.getInvoicedDate();
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}

}
