/*
 * Adds engineering sharing items for one company through a single DAO call. That call takes two
 * part-number arguments, a part type and an engineering group. Only the company id is checked: it
 * must not be empty and must exist in engineering sharing. The other arguments are stored as
 * given, and execute returns null on success.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.EngineeringSharingDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.eng.checker.CompanyIdExistInESChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class AddEngineeringSharingItemByPartExecuter extends Executer {
		/**
		 * These package-private fields start as empty strings, but the constructor overwrites them
		 * with whatever is passed, null included.
		 */
		String fPn = "";
		String tPn = "";
		String pType = "";
		String companyId = "";
		String engGroup = "";
		EngineeringSharingDao dao = null;
		public AddEngineeringSharingItemByPartExecuter(
				String fPn, String tPn, 
				String pType, 
				String companyId, 
				String engGroup, 
				BB2Account account) throws BizException {
			super(account);
			
			this.append(new NotEmptyStringChecker("COMPANY_ID", companyId))
			.append(new CompanyIdExistInESChecker("COMPANY_ID", companyId));
			this.fPn = fPn;
			this.pType = pType;
			this.tPn = tPn;
			this.companyId = companyId;
			this.engGroup = engGroup;
			dao = new EngineeringSharingDao(getAccount());
		}
		@Override
		public Object execute() throws BizException {
			try{
				 dao.addEngineeringSharingItemsByPart(fPn, tPn, pType, companyId, engGroup);
				 return null;
			}catch(DBAccessException e){
				// A DAO failure is rethrown as FIND_DB_ERROR, without the underlying exception.
				throw new BizException("ENGINEERING_SHARING_ITEM", BIZReason.FIND_DB_ERROR);
			}
		}
}
