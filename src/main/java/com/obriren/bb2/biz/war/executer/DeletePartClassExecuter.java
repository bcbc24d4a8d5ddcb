/*
 * Deletes a part class by id, refusing with PART_CLASS_IS_USED when the DAO reports the class
 * still in use. An existence checker is registered at construction.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.PhysicalInventoryDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.war.checker.PartClassExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class DeletePartClassExecuter extends Executer{

	private String id = null;
	private PhysicalInventoryDao dao =  null;
	
	public DeletePartClassExecuter(String id,BB2Account account)
			throws BizException {
		super(account);
		append(new PartClassExistChecker("PARTCLASS", id));
		dao = new PhysicalInventoryDao(getAccount());
		this.id = id;
	}

	public Object execute() throws BizException {
		try {
			if(dao.isPartClassUsing(id)){
				throw new BizException("PART_CLASS", BIZReason.PART_CLASS_IS_USED , id);
			}
			
			dao.deletePartClass(id);
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
		// Returns Boolean true after a successful delete. A used class or a DB failure ends in
		// BizException instead.
		return true;
	}
}
