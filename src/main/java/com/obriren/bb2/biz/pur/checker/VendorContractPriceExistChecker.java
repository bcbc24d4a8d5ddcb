/*
 * Checks a vendor contract price number against the database and throws when its existence differs
 * from what the caller asked for. The inherited non-empty check runs first, then a private helper
 * asks the contract DAO and turns database errors into business errors. The flag given at
 * construction picks the failing case, and the two-argument constructor sets it to true.
 */
package com.obriren.bb2.biz.pur.checker;

import com.obriren.bb2.access.dao.ContractDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class VendorContractPriceExistChecker extends NotEmptyStringChecker {

	private static Logger logger = Logger.getLogger(VendorContractPriceExistChecker.class);
	/**
	 * True requires the contract price to exist; false requires it to be absent, as when a new
	 * number is about to be created.
	 */
	private boolean existIsMyWish = true;
	
	public VendorContractPriceExistChecker(String name, String value) {
		// Delegates so that both constructors set the flag through one path, with true as the
		// default.
		this(name, value, true);
	}

	public VendorContractPriceExistChecker(String name, String value, boolean existIsMyWish) {
		super(name, value);
		this.existIsMyWish = existIsMyWish;
	}

	public void execute() throws BizException {
		super.execute();
		// The cast is safe only because this checker is always built from a String value.
		String contractPriceNumber = (String) this.getValue();
		boolean isExist = this.checkDB(contractPriceNumber);
		
		// Of the four flag and result combinations, only two throw: required but missing gives
		// NOT_EXIST, and forbidden but present gives HAS_EXIST.
		if(this.existIsMyWish && !isExist){
			logger.debug("VendorContractPriceExistChecker "
					+ this.getName() + " : " + this.getValue() + " doesn't exit, but exist hoped.");
			throw new BizException("VENDOR_CONTRACE_PRICE"
								 , BIZReason.VENDOR_CONTRACT_PRICE_NOT_EXIST, contractPriceNumber);
		}else if(!this.existIsMyWish && isExist){
			logger.debug("VendorContractPriceExistChecker "
					+ this.getName() + " : " + this.getValue() + " has exit, but not exist hoped.");
			throw new BizException("VENDOR_CONTRACE_PRICE"
								 , BIZReason.VENDOR_CONTRACT_PRICE_HAS_EXIST, contractPriceNumber);
		}
	}
	
	/**
	 * Opens a new ContractDao for the current account on each call; any DBAccessException becomes
	 * a BizException with the original as its cause.
	 */
	private boolean checkDB(String contractNumber) throws BizException {
		try {
			boolean isExist = new ContractDao(this.getAccount()).isVendorContractPriceExistent(contractNumber);
			return isExist;
		} catch (DBAccessException ex) {
			throw new BizException(ex,"VENDOR_CONTRACE_PRICE");
		}
	}
	
}
