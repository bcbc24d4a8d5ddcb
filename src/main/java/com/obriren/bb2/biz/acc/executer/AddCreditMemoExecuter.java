/*
 * Builds a credit memo from an existing invoice and saves it through a wrapped
 * AddCreditMemoWithoutInvoiceExecuter. The constructor loads the invoice once and copies its
 * header fields into a new value object. execute runs the wrapped executer and then reloads the
 * saved record by the number it returns.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountARDao;
import com.obriren.bb2.access.po.AccountsReceivable;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.InvoiceExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

/**
 * Adds a credit memo for an invoice: a new credit memo, without items yet, for the invoice's
 * customer, credit account, addresses, currency and terms, referring to the invoice and carrying
 * the summary as its comments. It is added as AddCreditMemoWithoutInvoiceExecuter adds one, and
 * returned as saved.
 */
public class AddCreditMemoExecuter extends Executer {

	private AddCreditMemoWithoutInvoiceExecuter addExecuter = null;

	public AddCreditMemoExecuter(String invoiceNumber, String summary, BB2Account account) throws BizException {
		super(account);
		// The invoice number is trimmed and upper-cased before the existence check and the lookup,
		// so " inv12 " is checked and loaded as "INV12".
		append(new NotEmptyStringChecker("INVOICE_NUMBER", invoiceNumber))
			.append(new InvoiceExistChecker("INVOICE_NUMBER", invoiceNumber.trim().toUpperCase()));
		AccountsReceivable invoice = null;
		try {
			invoice = new AccountARDao(getAccount()).getARPoByPk(invoiceNumber.trim().toUpperCase());
		} catch (DBAccessException e) {
			// A database failure during the lookup is reported against INVOICE_NUMBER as
			// FIND_INVOICE_ERROR.
			throw new BizException("INVOICE_NUMBER", BIZReason.FIND_INVOICE_ERROR);
		}
		AccountsReceivableVO cm = new AccountsReceivableVO();
		cm.setCustomerId(invoice.getCustomerId());
		cm.setCreditAccount(invoice.getCreditAccount());
		cm.setCompanyUnitId(invoice.getCompanyUnitId());
		cm.setShipTo(invoice.getShipTo());
		cm.setBillTo(invoice.getBillTo());
		cm.setCurrency(invoice.getCurrency());
		cm.setExchange(invoice.getExchange());
		cm.setTerms(invoice.getTerms());
		cm.setCustomerPoNumber(invoice.getCustomerPoNumber());
		cm.setContact(invoice.getContact());
		cm.setLanguage(invoice.getLanguage());
		cm.setRemitId(invoice.getRemitId());
		cm.setSalesCodeId(invoice.getSalesCodeId());
		// The memo refers back to the invoice by the number the invoice record holds, not by the
		// caller's input.
		cm.setReldoc(invoice.getInvoiceNumber());
		// A null summary is stored as empty comments.
		cm.setInvoiceComments(summary == null ? "" : summary);
		addExecuter = new AddCreditMemoWithoutInvoiceExecuter(cm, account);
	}

	@Override
	public Object execute() throws BizException {
		// The wrapped executer returns the new memo's number, and a null number is passed on as a
		// null result.
		String cmNumber = (String) addExecuter.execute();
		if (cmNumber == null) {
			return null;
		}
		try {
			// The memo is reloaded so the caller receives the record as it was stored.
			return new AccountARDao(getAccount()).findARByPk(cmNumber);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "CREDIT_MEMO", BIZReason.FIND_DB_ERROR);
		}
	}
}
