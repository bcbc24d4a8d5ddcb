/*
 * Adds an incoterm. The constructor appends checks that the object is not null and its description
 * is not empty. It upper-cases the ID, which must be legal and not already present, and
 * upper-cases the description. execute then saves the incoterm through a SalesAffixDao built for
 * the current account.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.SalesAffixDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.sales.checker.IncotermNotExistChecker;
import com.obriren.bb2.biz.sales.checker.LegalIncotermChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.IncotermVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class AddIncotermExecuter extends Executer {
	private static Logger logger = Logger.getLogger(AddIncotermExecuter.class);

	private IncotermVO vo;

	public AddIncotermExecuter(IncotermVO incotermVo, BB2Account bb2Account) throws BizException {
		// The account is set through setAccount rather than super(account). getAccount() in
		// execute relies on this call.
		setAccount(bb2Account);
		append(new NotNullChecker("INCOTERM_VO", incotermVo)).append(new NotEmptyStringChecker("DESCRIPTION", incotermVo.getDescription()))
				.append(new ToUpcaseTextFilter(incotermVo, "ID", "setId", incotermVo.getId())).append(new LegalIncotermChecker("ID", incotermVo.getId()))
				.append(new IncotermNotExistChecker("ID", incotermVo.getId())).append(new ToUpcaseTextFilter(incotermVo, "DESCRIPTION", "setDescription", incotermVo.getDescription()));
		vo = incotermVo;
	}
	
	@Override
	public Object execute() throws BizException {
		IncotermVO result = null;
		try {
			result = new SalesAffixDao(getAccount()).addIncoterm(vo);
		} catch (DBAccessException e) {
			// Any database failure is reported as SAVE_TO_DB_ERROR for INCOTERM. Otherwise the
			// incoterm returned by the DAO is passed back.
			throw new BizException(e, "INCOTERM", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}

}
