package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.eng.checker.BB2PartExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common2.BB2Account;

/**
 * This executer will recount  
 * 1. part in onDemand
 * 2. part in onOrder
 * 3. part in Wip
 * 4. year usage of part and quarter usage of part
 * 5. last date in or out of a part if not from tool room
 * during the course of warehouse inventory changing
 *
 */
public class AuditPartInventoryExecuter extends Executer {

	private BB2Part part;
	private boolean checkPart = false;
	
	
	public AuditPartInventoryExecuter(BB2Part part, BB2Account account) throws BizException {
		this(part, false, account);
	}
	/**
	 * checkPart is kept so each audit step in execute() repeats the same existence check.
	 */
	public AuditPartInventoryExecuter(BB2Part part, boolean checkPart, BB2Account account) throws BizException {
		super(account);

		this.checkPart = checkPart;
		if (checkPart) {
			this.append(new BB2PartExistChecker("PART", part));
		}
		this.part = CommonUtil.filterDefaultValueOfBB2Part(part);
	}
	
	/**
	 * The audits run in a fixed order and each one writes on its own. The last date audit is
	 * skipped for parts from tool room, matched after trimming and ignoring case.
	 */
	public Object execute() throws BizException {
		
		if (this.part == null) {
			return null;
		}

		(new AuditPartOnDemandExecuter(this.part, this.checkPart, getAccount())).execute();
		new AuditPartOnOrderExecuter(this.part, this.checkPart, getAccount()).execute();
		new AuditPartInWipExecuter(this.part, this.checkPart, getAccount()).execute();
		new AuditPartYrUsageQtrUsageExecuter(this.part, this.checkPart, getAccount()).execute(); 
		if(this.part.getPartFrom() == null || !this.part.getPartFrom().trim().equalsIgnoreCase("TOOL ROOM")) {
			// The start date passed here is the same default the date audit falls back to when
			// given null.
			new AuditLastInventoryDateExecuter(this.part.getPartNumber(), this.part.getPartType(), BB2Util.getDateAfter(-1, 1), getAccount()).execute();
		}
		return Boolean.TRUE;
	}

	
}
