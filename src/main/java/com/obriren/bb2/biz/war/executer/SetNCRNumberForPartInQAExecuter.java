/*
 * Assigns one NCR number to a set of PartInQA rows by id. Each row is loaded, given the NCR number
 * and updated; ids with no row are skipped, and TRUE is returned.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.access.po.PartInQA;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.biz.qua.checker.NCRExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashSet;

public class SetNCRNumberForPartInQAExecuter extends Executer{
	
	private WareHouseInventoryDao dao;
	private HashSet<Integer> sets = new HashSet<Integer>();
	private String ncrNumber;
	
	public SetNCRNumberForPartInQAExecuter(HashSet<Integer> sets, String ncrNumber, BB2Account account) throws BizException{	
		super(account);
		dao = new WareHouseInventoryDao(this.getAccount());
		this.append(new NotEmptyCollectionChecker("PART_IN_QA_NUMBERS", sets));
		// A null or blank NCR number skips the existence check and is written to the rows as
		// given.
		if (ncrNumber !=null && !"".equals(ncrNumber.trim())) {
			this.append(new NCRExistChecker("NCR", ncrNumber));
		}
		this.sets.addAll(sets);
		this.ncrNumber = ncrNumber;
	}
	
	public Object execute() throws BizException{
		for(Integer ii:sets){
			try {
				PartInQA po = dao.getPartInQAPO(ii);
				if (po == null) continue;
				po.setNcrNumber(ncrNumber);
				dao.updatePartInQA(po);
			} catch (DBAccessException e) {
				// A DAO failure ends the loop, so rows already updated stay updated.
				throw new BizException(e);
			}
		}
		return Boolean.TRUE;		
	}
}
