/*
 * Registers a company for engineering sharing. The constructor queues checks that the VO is not
 * null, that its company id and name are not empty, and that the company id passes
 * EngineeringSharingExistChecker. It then stamps the caller's VO with the legal name and the
 * current date as its last change. execute inserts the VO and returns that same object.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.EngineeringSharingDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.eng.checker.EngineeringSharingExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.EngineeringSharingVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class AddEngineeringSharingExecuter extends Executer{
	private EngineeringSharingVO vo = null;
	private EngineeringSharingDao dao = null;
	public AddEngineeringSharingExecuter(EngineeringSharingVO vo, BB2Account account)	throws BizException {
		super(account);
		append(new NotNullChecker("ENGINEERING_SHARING", vo))
		.append(new NotEmptyStringChecker("COMPANY_ID", vo.getCompanyId()))
		.append(new NotEmptyStringChecker("COMPANY_NAME", vo.getCompanyName()))
		.append(new EngineeringSharingExistChecker("SHARE_ID",vo.getCompanyId(), false));
		this.vo = vo;
		// The stamp is written on the caller's object when the executer is built, not when execute
		// runs.
		vo.setLastChangeUser(this.getLegalName());
		vo.setLastChangeDate(new Date());
		dao = new EngineeringSharingDao(getAccount());
	}
	
	@Override
	public Object execute() throws BizException {
		try{
			dao.addEngineeringSharing(vo);
		}catch(DBAccessException e){
			// Insert failures are reported as FIND_DB_ERROR, without the underlying exception.
			throw new BizException("ENGINEERING_SHARING", BIZReason.FIND_DB_ERROR);
		}
		return this.vo;
	}

}
