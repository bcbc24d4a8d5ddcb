/*
 * Checks that a bill of materials exists or is absent, as requested, and also requires the part
 * with the bill's number and type to pass PartExistChecker.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.BillDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;

import org.apache.log4j.Logger;

public class BomExistChecker extends NotNullChecker {
	private static Logger logger = Logger.getLogger(PartExistChecker.class);
	
	private boolean existIsMyWish = true;
	
	/**
	 * The constructor expecting the bill to exist
	 */
	public BomExistChecker(String name, BillPK pk) {
		this(name, pk, true);
	}
	
	/**
	 * The constructor with the parameter existIsMyWish
	 */
	public BomExistChecker(String name, BillPK pk, boolean existIsMyWish) {
		super(name, pk);
		this.existIsMyWish = existIsMyWish;
	}
	
	@Override
    public void execute() throws BizException {
		super.execute();
		BillPK pk = (BillPK) this.getValue();
		try {
			// Bill existence is read first, but the part check below runs before this result is
			// acted on, so a part failure is reported ahead of any bill error.
			boolean isExist = new BillDao(this.getAccount()).isBillExistent((BillPK) this.getValue());
			// Bill number and bill type become the part number and type of the part key, so bill
			// (X, Y) checks part (X, Y).
			PartPK partPk = new PartPK(pk.getBillNumber(), pk.getBillType());
			PartExistChecker checker = new PartExistChecker("PART", partPk);
			checker.setAccount(this.getAccount());
			checker.execute();
			if (!isExist && existIsMyWish) {
				logger.debug("## BomExistChecker" + super.getCheckedValue() + " is not exist");
				// Only the not-exist error carries the bill number and type as message arguments.
				throw new BizException(this.getName(), BIZReason.BOM_NOT_EXIST, new Object[] {pk.getBillNumber(), pk.getBillType()});
			} else if (isExist && !existIsMyWish) {
				logger.debug("## BomExistChecker" + super.getCheckedValue() + " is exist");
				throw new BizException(this.getName(), BIZReason.BOM_ALREADY_EXIST);
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
	}
}
