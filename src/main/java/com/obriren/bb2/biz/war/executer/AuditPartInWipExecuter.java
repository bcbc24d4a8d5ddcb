/*
 * Recounts one part's WIP quantity through CommonUtil.updateInWIPQtyOfPart, optionally registering
 * a part-exists checker first. execute returns TRUE after the update, or null when filtering left
 * no part.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.eng.checker.BB2PartExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

/**
 * This executer will save part in WIP of current inventory
 *
 */
public class AuditPartInWipExecuter extends Executer {

	private BB2Part part;
	
	public AuditPartInWipExecuter(BB2Part part, BB2Account account) throws BizException {
		this(part, false, account);
	}
	
	public AuditPartInWipExecuter(BB2Part part, boolean checkPart, BB2Account account) throws BizException {
		super(account);

		if (checkPart) {
			this.append(new BB2PartExistChecker("PART", part));
		}
		// execute treats a null result from filterDefaultValueOfBB2Part as nothing to do.
		this.part = CommonUtil.filterDefaultValueOfBB2Part(part);
	}
	
	public Object execute() throws BizException {
		
		if (this.part == null) {
			return null;
		}
			
		try {
			CommonUtil.updateInWIPQtyOfPart(this.part, getSystem());
		} catch(DBAccessException e) {
			throw new BizException(e);
		}
		return Boolean.TRUE;
	}

}
