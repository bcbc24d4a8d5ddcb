/*
 * Updates a batch of cycle-count records. The constructor builds the DAO and registers a check
 * that the agent list is not empty. execute sends each agent to the DAO with the account's legal
 * name and collects the returned keys in the list's order.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.PhysicalInventoryDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CycleCountAgent;
import com.obriren.bb2.common.CycleCountPK;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UpdateCycleCountExecuter extends Executer {

	private PhysicalInventoryDao dao=null;
	private ArrayList<CycleCountAgent> list = new ArrayList<CycleCountAgent>();
	

	public UpdateCycleCountExecuter(ArrayList<CycleCountAgent> list, BB2Account account) throws BizException {
		super(account);
		dao = new PhysicalInventoryDao(getAccount());
		this.append(new NotEmptyCollectionChecker("UPDATE_AGENTS", list));
		this.list = list;
	}
	
	public Object execute()	throws BizException {
		List<CycleCountPK> results = new ArrayList<CycleCountPK>();
		Iterator iter = list.iterator();
		while(iter.hasNext()){
			CycleCountAgent item = (CycleCountAgent)iter.next();
			try {
				CycleCountPK pk = dao.updateCycleCount(item,this.getLegalName());
				results.add(pk);
			} catch (DBAccessException ex) {
				throw new BizException(ex);
			}
		}
		return results;
	}

}
