/*
 * Validates a new vendor entry for a contract price and inserts it, then records the current
 * user's true name on the parent contract. The constructor queues null checks on the entry and its
 * key, upper-casing and a non-empty check for the vendor ID, and a contract existence check. It
 * also queues checks that the ID is a vendor address and is not deleted, plus a duplicate-entry
 * check, and it looks up the true name at once. execute adds the entry, updates the contract's
 * last user and returns the added entry.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.ContractDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.pur.checker.VendorContractPriceExistChecker;
import com.obriren.bb2.biz.pur.checker.VendorContractPriceVendorExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.VendorContractPriceVendorVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class AddVendorContractPriceVendorExecuter extends Executer {

	private static Logger logger = Logger.getLogger(AddVendorContractPriceVendorExecuter.class);
	private ContractDao dao = null;
	private VendorContractPriceVendorVO cpcVO = null;
	/**
	 * Empty until the constructor looks it up; execute writes it to the parent contract as its
	 * last user.
	 */
	private String trueName = "";

	public AddVendorContractPriceVendorExecuter(VendorContractPriceVendorVO vo, BB2Account acc) throws BizException {

		super();
		this.setAccount(acc);
		this.dao = new ContractDao(this.getAccount());

		//@formatter:off		 
		 this.append(new NotNullChecker("CONTRACT_PRICE_VENDOR", vo))
	            .append(new NotNullChecker("CONTRACT_PRICE_VENDOR_PK", vo.getPk()))
	            .append(new ToUpcaseTextFilter(vo.getPk(), "CONTRACT_PRICE_VENDOR_ID", "setId", vo.getPk().getId()))
	            .append(new NotEmptyStringChecker("CONTRACT_PRICE_VENDOR_ID", vo.getPk().getId()))
	            .append(new VendorContractPriceExistChecker("CONTRACT_PRICE", vo.getPk().getContractNumber()))
	            .append(new AddressIdIsVendorChecker("VENDOR", vo.getPk().getId()))
	            .append(new AddressIdDeletedChecker("VENDOR", vo.getPk().getId()))
	            .append(new VendorContractPriceVendorExistChecker("CONTRACT_PRICE_VENDOR", vo.getPk(), false));
		 //@formatter:on

		try {
			// The true name is fetched during construction; a lookup failure is tagged
			// USER_TRUE_NAME.
			this.trueName = new UserDao(this.getAccount()).findTrueName(this.getUserName());
		} catch (DBAccessException ex) {
			throw new BizException(ex, "USER_TRUE_NAME");
		}

		// The caller's object is kept by reference, so the queued upper-casing filter acts on the
		// same instance that is inserted.
		this.cpcVO = vo;

	}

	@Override
	public Object execute() throws BizException {

		// Without an entry or its key, nothing is written and null is returned.
		if (this.cpcVO != null && this.cpcVO.getPk() != null) {

			try {

				VendorContractPriceVendorVO result = null;

				result = this.dao.addVendorContractPriceVendor(this.cpcVO);
				// Runs only after the vendor insert succeeded, since a failed insert throws before
				// reaching it.
				this.dao.setVendorContractPriceLastUserName(this.cpcVO.getPk().getContractNumber(), this.trueName);
				return result;

			} catch (DBAccessException ex) {
				throw new BizException(ex, "VENDOR_CONTRACE_PRICE_VENDOR");
			}
		}

		return null;
	}

}
