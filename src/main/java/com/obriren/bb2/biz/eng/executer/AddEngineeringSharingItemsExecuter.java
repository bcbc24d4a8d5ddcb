/*
 * Shares a list of parts with one company in a single DAO call. The constructor queues checks that
 * the company id and the part list are not empty, and keeps both. execute passes them to
 * addEngineeringSharingItems and returns null.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.EngineeringSharingDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;

public class AddEngineeringSharingItemsExecuter extends Executer {
	private EngineeringSharingDao dao = null;
	private ArrayList<PartPK> pks = null;
	private String companyId = "";
	public AddEngineeringSharingItemsExecuter(ArrayList<PartPK> pks, String companyId, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("COMPANY_ID",companyId))
		.append(new NotEmptyCollectionChecker("PARTS",pks));
		// The list is kept by reference, so changes the caller makes to it before execute will be
		// part of the insert.
		this.pks = pks;
		this.companyId = companyId;
		// The DAO is built from the account argument directly, where the other executers use
		// getAccount().
		dao = new EngineeringSharingDao(account);
	}

	@Override
	public Object execute() throws BizException {
		try{
			dao.addEngineeringSharingItems(pks, companyId);
			return null;
		}catch(DBAccessException e){
			// DAO failures are rethrown as FIND_DB_ERROR, without the underlying exception.
			throw new BizException("ENGINEERING_SHARING_ITEM", BIZReason.FIND_DB_ERROR);
		}
	}

}
