/*
 * Checks whether a vendor is linked to a contract price, identified by a key that holds a contract
 * number and an id, and throws when the result differs from what the caller asked for. It runs the
 * inherited not-null check on the key first, then asks the contract DAO through a private helper
 * that wraps database errors. The flag chosen at construction, true by default, decides which
 * outcome fails.
 */
package com.obriren.bb2.biz.pur.checker;

import com.obriren.bb2.access.dao.ContractDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.VendorContractPriceVendorPK;

import org.apache.log4j.Logger;

public class VendorContractPriceVendorExistChecker extends NotNullChecker {
	
	private static Logger logger = Logger.getLogger(VendorContractPriceVendorExistChecker.class);
	/**
	 * True means the vendor link must exist; false means it must not, for example before a vendor
	 * is added to a contract.
	 */
	private boolean existIsMyWish = true;

	public VendorContractPriceVendorExistChecker(String name, VendorContractPriceVendorPK pk, boolean existIsMyWish) {
		super(name, pk);
		this.existIsMyWish = existIsMyWish;
	}
	
	public VendorContractPriceVendorExistChecker(String name, VendorContractPriceVendorPK pk) {
		this(name, pk, true);		
	}

	public void execute() throws BizException {
		super.execute();
		// The cast relies on the constructors accepting only VendorContractPriceVendorPK, and the
		// preceding not-null check guarantees pk is non-null.
		VendorContractPriceVendorPK pk = (VendorContractPriceVendorPK) this.getValue();
		boolean isExist = this.checkDB(pk);
		
		if(this.existIsMyWish && !isExist){
			logger.debug("VendorContractPriceVendorExistChecker "
					+ this.getName() + " : " + this.getValue() + " doesn't exit, but exist hoped.");
			// The message identifies the link as the contract number and id joined by a dot, for
			// example contract C1 with id 42 gives "C1.42".
			throw new BizException("VENDOR_CONTRACE_PRICE_VENDOR"
								 , BIZReason.VENDOR_CONTRACT_PRICE_VENDOR_NOT_EXIST, pk.getContractNumber()+"."
								 												   + pk.getId());
		}else if(!this.existIsMyWish && isExist){
			logger.debug("VendorContractPriceVendorExistChecker "
					+ this.getName() + " : " + this.getValue() + " has exit, but not exist hoped.");
			// Reports the same dotted contract-and-id form as the missing case, under the
			// HAS_EXIST reason.
			throw new BizException("VENDOR_CONTRACE_PRICE_VENDOR"
								 , BIZReason.VENDOR_CONTRACT_PRICE_VENDOR_HAS_EXIST, pk.getContractNumber()+"."
								 												   + pk.getId());
		}
	}
	
	/**
	 * Each call opens a new ContractDao for the current account; a DBAccessException becomes a
	 * BizException with the original as its cause.
	 */
	private boolean checkDB(VendorContractPriceVendorPK pk) throws BizException {
		try {
			boolean isExist = new ContractDao(this.getAccount()).isVendorContractPriceVendorExistent(pk);
			return isExist;
		} catch (DBAccessException ex) {
			throw new BizException(ex,"VENDOR_CONTRACE_PRICE_VENDOR");
		}
	}

	
}
