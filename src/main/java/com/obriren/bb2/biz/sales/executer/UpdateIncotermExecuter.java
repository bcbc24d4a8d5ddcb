/*
 * Updates one incoterm and returns it as stored afterwards. The constructor passes the value
 * object to the base Executer's append as a chain of checkers and filters: not null, non-empty id
 * and description, the incoterm exists, then upper-casing of id and description. Then execute
 * writes the object through SalesAffixDao and reads the same id back.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.SalesAffixDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.sales.checker.IncotermExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.IncotermVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class UpdateIncotermExecuter extends Executer {

	private static Logger logger = Logger.getLogger(UpdateIncotermExecuter.class);

	private IncotermVO vo;
	
	public UpdateIncotermExecuter(IncotermVO vo, BB2Account account) throws BizException {
		super();
		setAccount(account);
		append(new NotNullChecker("INCOTERM_VO",vo))
			.append(new NotNullChecker("INCOTERM_ID", vo.getId()))
			.append(new NotEmptyStringChecker("ID",vo.getId()))
			.append(new NotEmptyStringChecker("DESCRIPTION",vo.getDescription()))
			.append(new IncotermExistChecker("ID", vo.getId()))
			.append(new ToUpcaseTextFilter(vo,"ID","setId",vo.getId()))
			.append(new ToUpcaseTextFilter(vo,"DESCRIPTION","setDescription",vo.getDescription()));
			this.vo = vo;
	}

	
	public Object execute() throws BizException {
		
		IncotermVO result=null;
		
		try {
		    // The update and the read each use their own SalesAffixDao built from the same
		    // account. Reading back by id returns the row as the database now holds it, not the
		    // caller's object.
		    new SalesAffixDao(getAccount()).updateIncoterm(vo);
			result = new SalesAffixDao(getAccount()).getIncotermById(vo.getId());
			return result;
		} catch (DBAccessException e) {
		    // A failure in either the update or the read-back is reported as SAVE_TO_DB_ERROR on
		    // INCOTERM.
		    throw new BizException(e,"INCOTERM",BIZReason.SAVE_TO_DB_ERROR);
		}
		
	}
}
