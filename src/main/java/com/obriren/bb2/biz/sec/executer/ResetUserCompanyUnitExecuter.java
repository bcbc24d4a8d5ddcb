/*
 * Changes the company unit of the user who owns the given account. The constructor reads that
 * user's row by the account's user name and sets the new unit on it in memory, and execute later
 * writes the row back. The DAO must be created before the lookup because the lookup goes through
 * it.
 */
package com.obriren.bb2.biz.sec.executer;

import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.access.po.BizboxUser;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class ResetUserCompanyUnitExecuter extends Executer {
		
	private UserDao dao = null;
	private BizboxUser po;

	public ResetUserCompanyUnitExecuter( String companyUnitId, BB2Account account ) throws BizException{
		super();
		this.setAccount(account);
		dao =  new UserDao( this.getAccount());
		this.po=this.getUserPOByPk(this.getUserName());
		// A null or empty id, or one equal to the stored unit ignoring case (for example "Sales"
		// against "SALES"), leaves the unit as loaded; execute still writes the row.
		if ( BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.equalsIgnoreCase(po.getCompanyUnitId())){
			po.setCompanyUnitId(companyUnitId);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			dao.updateUserPO(po);
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
		return null;
	}
	
	private BizboxUser getUserPOByPk(String userName) throws BizException{
		try {
			return dao.getUserPOByPk(userName);
		} catch (DBAccessException e) {
			throw new BizException("BIZBOX_USER", BIZReason.FIND_DB_ERROR);
		}
	}

}
