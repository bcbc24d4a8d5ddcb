/*
 * Builds an unsaved customer address VO from an SG customer request for quote. The constructor
 * registers a checker that the RFQ number exists and keeps the trimmed number. execute loads the
 * RFQ through SgClientProgramDao and copies each non-null field into a new
 * CustomerVendorAddressVO. It then stamps the change date, user and customer flag, and attaches
 * one contact built from the same RFQ. Nothing here writes the VO to the database.
 */
package com.obriren.bb2.biz.addr.executer;

import com.obriren.bb2.access.dao.SgClientProgramDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.sg.checker.SGCustRFQExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.CustomerVendorContactPK;
import com.obriren.bb2.common.CustomerVendorContactVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SGCustRequestForQuoteListResult;
import com.obriren.bb2.common2.BB2Account;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

public class ConstructAddressFromCustRFQExecuter extends Executer {
	
	private static Logger logger = Logger
			.getLogger(ConstructAddressFromCustRFQExecuter.class);
	private String crfqNumber;
	private SgClientProgramDao dao = null;

	/*
	 * construct address from sgclient program quotation 
	 */
	public ConstructAddressFromCustRFQExecuter(String crfqNumber, BB2Account account) throws BizException {
		// The account is set through setAccount before the DAO is built, because the DAO is
		// created from getAccount() on the next line.
		this.setAccount(account);
		this.dao = new SgClientProgramDao(getAccount());
		this.append(new SGCustRFQExistChecker("CUST_RFQ", crfqNumber));
		// Trimming here means execute's empty check sees the trimmed value.
		this.crfqNumber = crfqNumber.trim();
	}

	@Override
	public Object execute() throws BizException {
		// An empty RFQ number returns null without a query; for example "  " was already trimmed
		// to "".
		if (crfqNumber == null || "".equals(crfqNumber)) {
			return null;
		}
		try {
			SGCustRequestForQuoteListResult crfq = dao
					.getSGCustRequestForQuoteListResult(crfqNumber);
			// An RFQ number with no record also returns null rather than throwing.
			if (crfq == null) {
				return null;
			}
			CustomerVendorAddressVO custVo = new CustomerVendorAddressVO();
			// Fields are copied only when non-null, so missing RFQ values leave the new VO's own
			// defaults in place.
			if (crfq.getAddr1() != null) {
				custVo.setAddress(crfq.getAddr1());
			}
			if (crfq.getAddr2() != null) {
				custVo.setAddress2(crfq.getAddr2());
			}
			if (crfq.getCity() != null) {
				custVo.setCity(crfq.getCity());
			}
			if (crfq.getCountry() != null) {
				custVo.setCountry(crfq.getCountry());
			}
			if (crfq.getCurrency() != null) {
				custVo.setCurrency(crfq.getCurrency());
			}
			if (crfq.getUserEmail() != null) {
				custVo.setEmail(crfq.getUserEmail());
			}
			if (crfq.getFax() != null) {
				custVo.setFax(crfq.getFax());
			}
			if (crfq.getLanguage() != null) {
				custVo.setLanguage(crfq.getLanguage());
			}
			if (crfq.getName() != null) {
				custVo.setName(crfq.getName());
			}
			if (crfq.getPhone() != null) {
				custVo.setPhone(crfq.getPhone());
			}
			if (crfq.getState() != null) {
				custVo.setState(crfq.getState());
			}
			if (crfq.getZip() != null) {
				custVo.setZip(crfq.getZip());
			}
			
			custVo.setLastChangeDate(Calendar.getInstance().getTime());
			// The last user is the legal name of the current account, and the change date is the
			// moment execute runs.
			custVo.setLastUser(this.getLegalName());
			custVo.setCustomerFlag("C");
			// The contact set holds exactly one contact with item number 1. It is filled from the
			// RFQ's email, contact name, phone and fax, again only where these are non-null.
			Set<CustomerVendorContactVO> contacts = new HashSet<CustomerVendorContactVO>();
			CustomerVendorContactVO cvo = new CustomerVendorContactVO();
			CustomerVendorContactPK pk = new CustomerVendorContactPK();
			pk.setItem(new Short((short) 1));
			cvo.setPk(pk);
			if (crfq.getUserEmail() != null) {
				cvo.setEmail(crfq.getUserEmail());
			}
			if (crfq.getContactName() != null) {
				cvo.setName(crfq.getContactName());
			}
			if (crfq.getPhone() != null) {
				cvo.setPhone(crfq.getPhone());
			}
			if (crfq.getFax() != null) {
				cvo.setFax(crfq.getFax());
			}
			contacts.add(cvo);
			custVo.setContacts(contacts);
			return custVo;
		} catch (DBAccessException e) {
			// Database read failures become a BizException under the CG_CUST_RFQ key, keeping the
			// cause.
			throw new BizException(e, "CG_CUST_RFQ");
		}
	}
}
