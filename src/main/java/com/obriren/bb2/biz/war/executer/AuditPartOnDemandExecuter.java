/*
 * Sums a part's on-demand quantity across warehouse inventory and stores the total as the part's
 * demand, optionally registering a part-exists checker first. A partFrom of "TOOL ROOM" (trimmed,
 * any case) is written through ToolDao and anything else, including null, through PartDao. execute
 * returns TRUE, or null when filtering left no part.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.eng.checker.BB2PartExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;

/**
 * this executer will update total on-demand of a part in db
 * with current warehouse inventory
 *
 */
public class AuditPartOnDemandExecuter extends Executer {

	private BB2Part part;
	
	public AuditPartOnDemandExecuter(BB2Part part, BB2Account account) throws BizException {
		this(part, false, account);
	}
	
	public AuditPartOnDemandExecuter(BB2Part part, boolean checkPart, BB2Account account) throws BizException {
		super(account);

		if (checkPart) {
			this.append(new BB2PartExistChecker("PART", part));
		}
		// A null result here makes execute a no-op.
		this.part = CommonUtil.filterDefaultValueOfBB2Part(part);
	}
	
	public Object execute() throws BizException {
		
		if (this.part == null) {
			return null;
		}
			
		try {
			WareHouseInventoryDao whDao = new WareHouseInventoryDao(getAccount());
			
			BigDecimal value = whDao.getSumOfOnDemand(this.part);
			// A null sum is written as zero, so the stored demand is reset instead of being left
			// at its old value.
			if (value == null) {
				value = BigDecimal.ZERO;
			}
			// tool room parts keep their demand through ToolDao
			if (this.part.getPartFrom() != null && this.part.getPartFrom().trim().equalsIgnoreCase("TOOL ROOM")) {
				ToolDao tlDao = new ToolDao(getAccount());
				tlDao.updateDemand(this.part.getPartPk(), value);
			} else {
				PartDao ptDao = new PartDao(getAccount());
				ptDao.updateDemand(this.part.getPartPk(), value);
			}
		} catch(DBAccessException e) {
			// Database failures surface as BizException.
			throw new BizException(e);
		}
		return Boolean.TRUE;
	}

}
