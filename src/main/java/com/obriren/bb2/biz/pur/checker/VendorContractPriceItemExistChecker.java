/*
 * Checks whether a vendor contract price item exists, identified by a composite key object, and
 * throws when the result differs from what the caller asked for. It first runs the inherited
 * not-null check on the key, then asks the contract DAO about it through a private helper that
 * wraps database errors. The flag given at construction, true by default, decides whether absence
 * or presence is the failure.
 */
package com.obriren.bb2.biz.pur.checker;

import com.obriren.bb2.access.dao.ContractDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.VendorContractPriceItemPK;

import org.apache.log4j.Logger;

public class VendorContractPriceItemExistChecker extends NotNullChecker {

	private static Logger logger = Logger.getLogger(VendorContractPriceItemExistChecker.class);
	/**
	 * True means the item must already exist; false means the key must be free.
	 */
	private boolean existIsMyWish = true;

	public VendorContractPriceItemExistChecker(String name, VendorContractPriceItemPK pk, boolean existIsMyWish) {
		super(name, pk);
		this.existIsMyWish = existIsMyWish;
	}
	
	public VendorContractPriceItemExistChecker(String name, VendorContractPriceItemPK pk) {
		this(name, pk, true);
	}

	public void execute() throws BizException {
		super.execute();
		// The null check in super.execute() runs first, so the cast result is non-null and the
		// getter calls below cannot fail on pk itself.
		VendorContractPriceItemPK pk = (VendorContractPriceItemPK) this.getValue();
		boolean isExist = this.checkDB(pk);
		
		if(this.existIsMyWish && !isExist){
			logger.debug("VendorContractPriceItemExistChecker "
					+ this.getName() + " : " + this.getValue() + " doesn't exit, but exist hoped.");
			// The message joins the four key parts with dots in the order contract number, part
			// number, part type and part source. For example, the parts C1, P9, A and V give
			// "C1.P9.A.V".
			throw new BizException("VENDOR_CONTRACE_PRICE_ITEM"
								 , BIZReason.VENDOR_CONTRACT_PRICE_ITEM_NOT_EXIST, pk.getContractNumber()+"."
								 													 + pk.getPartNumber()+"."
								 													 + pk.getPartType()+"."
								 													 + pk.getPartFrom());
		}else if(!this.existIsMyWish && isExist){
			logger.debug("VendorContractPriceItemExistChecker "
					+ this.getName() + " : " + this.getValue() + " has exit, but not exist hoped.");
			// Builds the same dotted four-part key as the missing case, so both errors identify
			// the item the same way.
			throw new BizException("VENDOR_CONTRACE_PRICE_ITEM"
								 , BIZReason.VENDOR_CONTRACT_PRICE_ITEM_HAS_EXIST, pk.getContractNumber()+"."
								 												 + pk.getPartNumber()+"."
								 												 + pk.getPartType()+"."
								 												 + pk.getPartFrom());
		}
	}
	
	/**
	 * Builds a new ContractDao for each lookup; a DBAccessException becomes a BizException named
	 * VENDOR_CONTRACE_PRICE_ITEM with the original as its cause.
	 */
	private boolean checkDB(VendorContractPriceItemPK pk) throws BizException {
		try {
			boolean isExist = new ContractDao(this.getAccount()).isVendorContractPriceItemExistent(pk);
			return isExist;
		} catch (DBAccessException ex) {
			throw new BizException(ex,"VENDOR_CONTRACE_PRICE_ITEM");
		}
	}
	
}
