/*
 * Validates and prepares a new accounts-receivable credit memo, then saves it. The constructor
 * registers checkers and filters through chained append calls. They cover the customer and credit
 * account, an optional company unit, ship-to, bill-to and related invoice, then upper-casing,
 * defaults and a new credit memo number. It also sets user, date and company unit fields on the VO
 * directly. execute passes the prepared VO to AccountARDao.addAR and returns the credit memo
 * number of the saved record.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountARDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.ARCreditAccountNumberChecker;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.AccountReceivableDefaultValueFilter;
import com.obriren.bb2.biz.acc.checker.InvoiceExistChecker;
import com.obriren.bb2.biz.acc.checker.NewCreditMemoNumberFilter;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsCustomerChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Add Credit memo without an Invoice number.
 */

public class AddCreditMemoWithoutInvoiceExecuter extends Executer {
	private static Logger logger = Logger.getLogger(AddCreditMemoWithoutInvoiceExecuter.class);

	/**
	 * Credit memo being built; it is set only at the end of the constructor and read by execute.
	 */
	private AccountsReceivableVO vo;

	/**
	 * Constructor
	 * 
	 * @param arVo
	 *            AccountsReceivableVO
	 * @param account
	 * @throws BizException
	 */
	public AddCreditMemoWithoutInvoiceExecuter(AccountsReceivableVO arVo, BB2Account account)
			throws BizException {
		super(account);

		// 1. check customer and credit account
		append(new NotNullChecker("AR_VO", arVo))
				.append(new NotEmptyStringChecker("CUSTOMER_ID", arVo.getCustomerId()))
				.append(new NotEmptyStringChecker("ACCOUNT_NUMBER", arVo.getCreditAccount()))
				.append(
						new AccountNumberExistChecker("ACCOUNT_NUMBER", arVo
								.getCreditAccount()))
				.append(
						new ARCreditAccountNumberChecker("ACCOUNT_NUMBER", arVo
								.getCreditAccount()))
				.append(new AddressIdIsCustomerChecker("ID", arVo.getCustomerId()))
				.append(new AddressIdDeletedChecker("ID", arVo.getCustomerId()));

		// company unit checks only when a company unit is given
		if (BB2Util.isNotEmptyString(arVo.getCompanyUnitId())
				&& !arVo.getCompanyUnitId().equalsIgnoreCase("0")) {
			// A company unit id of "0", in any case, counts as absent, so it gets no company unit
			// checks. The pair checked is the caller's unit id and the credit account, captured
			// now, before setCompanyUnitId below replaces the unit id.
			append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", arVo.getCompanyUnitId()))
					.append(
							new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT",
									new CompanyUnitAccountPK(arVo.getCompanyUnitId(), arVo
											.getCreditAccount())));
		}

		// Blank ship-to or bill-to ids, including all-whitespace ones, are not checked; a given id
		// is upper-cased and must exist and not be deleted.
		if (arVo.getShipTo() != null && !arVo.getShipTo().trim().equals("")) {
			append(new ToUpcaseTextFilter(arVo, "SHIP_TO_ID", "setShipTo", arVo.getShipTo()))
					.append(
							new AddressIdExistChecker("SHIP_TO_ID", arVo.getShipTo()))
					.append(
							new AddressIdDeletedChecker("SHIP_TO_ID", arVo.getShipTo()));
		}
		if (arVo.getBillTo() != null && !arVo.getBillTo().trim().equals("")) {
			append(new ToUpcaseTextFilter(arVo, "BILL_TO_ID", "setBillTo", arVo.getBillTo()))
					.append(
							new AddressIdExistChecker("BILL_TO_ID", arVo.getBillTo()))
					.append(
							new AddressIdDeletedChecker("BILL_TO_ID", arVo.getBillTo()));
		}

		// 2. check the referenced original invoice if a reference is given.

		if (arVo.getReldoc() != null && !arVo.getReldoc().trim().equalsIgnoreCase("")) {
			// The invoice checker gets the already upper-cased reference, so its lookup does not
			// depend on whether the filter has run.
			append(new ToUpcaseTextFilter(arVo, "", "setReldoc", arVo.getReldoc()))
					.append(
							new InvoiceExistChecker("INVOICE_NUMBER", arVo.getReldoc()
									.toUpperCase()));

		}

		// set data ...

		arVo.setLastChangeUser(getLegalName());
		// These fields are set on the VO right away, not by a filter, and each date field gets its
		// own new Date. They must stay ahead of the appends below, because the LAST_USER and
		// SALES_MAN filters are given the values read at that moment.
		arVo.setLastChangeDate(new Date());
		arVo.setDateInvoiced(new Date());
		arVo.setInvoicedDate(new Date());
		arVo.setInvoicedBy(getLegalName());
		arVo.setSalesman(getLegalName());
		// Overwrites any company unit id the caller gave with the executer's own; the company unit
		// checks above keep the caller's value.
		arVo.setCompanyUnitId(getCompanyUnitId());

		// 3. upper case, default values and a new credit memo number
		append(new ToUpcaseTextFilter(arVo, "ID", "setCustomerId", arVo.getCustomerId()))
				.append(
						new ToUpcaseTextFilter(arVo, "CUSTOMER_PO", "setCustomerPoNumber",
								arVo.getCustomerPoNumber())).append(
						new ToUpcaseTextFilter(arVo, "CUSTOMER_CONTRACT", "setContact",
								arVo.getContact())).append(
						new ToUpcaseTextFilter(arVo, "LAST_USER", "setLastChangeUser",
								arVo.getLastChangeUser())).append(
						new ToUpcaseTextFilter(arVo, "SALES_MAN", "setSalesman", arVo
								.getSalesman())).append(
						new AccountReceivableDefaultValueFilter(arVo, "DEFAULT_VALUE", arVo
								.getCustomerId())).append(
						new NewCreditMemoNumberFilter(arVo, "CREDIT_MEMO", "setInvoiceNumber",
								arVo.getInvoiceNumber()));

		vo = arVo;

	}

	/**
	 * execute the operation.
	 * 
	 * @return String
	 * @throws BizException
	 */
	public Object execute() throws BizException {

		String cmNumber = null;
		try {
			// A new DAO is made on each call with the executer's account; addAR returns the stored
			// record, whose invoice number holds the credit memo number.
			AccountsReceivableVO result = new AccountARDao(this.getAccount()).addAR(vo);
			if (result != null) {
				cmNumber = result.getInvoiceNumber();
			}
			// Returns null when the DAO returns no record.
			return cmNumber;
		} catch (DBAccessException ex) {
			// Database failures surface as a BizException with SAVE_TO_DB_ERROR, keeping the
			// original cause.
			throw new BizException(ex, "CREDIT_MEMO", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
