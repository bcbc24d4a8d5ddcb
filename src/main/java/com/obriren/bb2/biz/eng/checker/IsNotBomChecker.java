/*
 * Requires that a part passes the inherited part-existence check and has no bill of materials
 * according to BillDao.isBillExistent. A part that already has a bill throws PART_ALREADY_BOM.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.BillDao;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;

import org.apache.log4j.Logger;

public class IsNotBomChecker extends PartExistChecker {
	private static Logger logger = Logger.getLogger(IsNotBomChecker.class);
	private boolean isBom=false;
	
	public IsNotBomChecker(String name, PartPK partPK) {
		super(name, partPK);
	}

	@Override
	public void execute() throws BizException {
		// The parent check runs first, so the bill lookup is reached only for a part that passed
		// it.
		super.execute();
		checkDb();
		if (isBom) {
			logger.debug("## Part "+super.getCheckedValue()+" is a Bom");
			throw new BizException(  getName() , BIZReason.PART_ALREADY_BOM);
		}
	}
	
	private void checkDb() throws BizException {
		try {
			isBom = new BillDao(getAccount()).isBillExistent((PartPK)getValue());
		} catch (DBAccessException e) {
			throw new BizException(e, "BOM", BIZReason.FIND_PARTPK_ERROR);
		}
	}

	/**
	 * Returns the bill lookup result, so true here means this check failed.
	 */
	protected boolean getCheckStatus() {
		 return isBom;
	}
}
