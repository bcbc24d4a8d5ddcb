/*
 * Validates and prepares a vendor contract price header, then inserts it. The constructor queues
 * an existence check when a contract number is supplied. It also queues upper-casing of name and
 * status, a default currency, a non-empty user name check, and a filter that writes the user's
 * true name as last-change user. When no number is given, it fetches the next one from the DAO
 * straight away. execute inserts the prepared object and returns the stored contract number.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.ContractDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultCurrencyFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.pur.checker.VendorContractPriceExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.VendorContractPriceVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class AddVendorContractPriceExecuter extends Executer {

	private static Logger logger = Logger.getLogger(AddVendorContractPriceExecuter.class);
	private VendorContractPriceVO cpVO = null;
	private ContractDao dao = null;

	public AddVendorContractPriceExecuter(VendorContractPriceVO vo, BB2Account acc) throws BizException {

		super();
		this.setAccount(acc);
		this.dao = new ContractDao(this.getAccount());

		this.append(new NotNullChecker("CONTRACT_PRICE", vo));

		// Only a supplied number gets the existence checker, flagged false; an empty number is
		// skipped here because a new one is generated below.
		if (!vo.getContractNumber().equalsIgnoreCase("")) {
			this.append(new VendorContractPriceExistChecker("CONTRACT_PRICE", vo.getContractNumber(), false));
		}

		//@formatter:off
		 this.append(
			new ToUpcaseTextFilter(vo, "CONTRACT_PRICE_NAME", "setContractName", vo.getContractName()))
			.append(new ToUpcaseTextFilter(vo, "CONTRACT_PRICE_STATUS", "setStatus", vo.getStatus()))
			.append(new DefaultCurrencyFilter(vo, "CONTRACT_PRICE_CURRENCY", "setCurrency", vo.getCurrency()))
			.append(new NotEmptyStringChecker("USER_NAME", this.getUserName()))
			.append(new UserNameToTrueNameFilter(vo, "USER_NAME", "setLastChangeUser", this.getUserName()));

		 try {
			 
			// Fix vendorContractPriceNumber if it needs to be newly set
			if (vo.getContractNumber().equalsIgnoreCase("")) {
					// An empty contract number is replaced by the DAO's next number, written
					// straight back onto the caller's object.
					String newNumber = this.dao.getNextVendorContractPriceNumber();
					vo.setContractNumber(newNumber);
			}

			// The caller's object is kept by reference, so the queued filters and the new number
			// all act on the same instance that is inserted.
			this.cpVO = vo;
			
		 } catch (DBAccessException ex) {
			 throw new BizException(ex, "VENDOR_CONTRACE_PRICE");
		 }
	//@formatter:on

	}

	@Override
	public Object execute() throws BizException {

		try {
			VendorContractPriceVO result = null;
			result = this.dao.addVendorContractPrice(this.cpVO);
			// The returned number comes from the stored result.
			return result.getContractNumber();
		} catch (DBAccessException ex) {
			throw new BizException(ex, "VENDOR_CONTRACE_PRICE");		
		}

	}

}
