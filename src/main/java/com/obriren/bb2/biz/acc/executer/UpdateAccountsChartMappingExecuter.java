/*
 * Updates one accounts-chart mapping record. The constructor appends checks that the value object
 * and its key are present and that the mapping exists, plus a filter that sets the last-change
 * user from the current user name. It then stamps the change date. execute writes the record and
 * returns its key.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountsChartMappingExistChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.AccountsChartMappingVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class UpdateAccountsChartMappingExecuter extends Executer {
	/**
	 * Replaced by the constructor argument once the checkers are appended.
	 */
	AccountsChartMappingVO vo =  new AccountsChartMappingVO();
	AccountChartDao dao = null;
	
	public UpdateAccountsChartMappingExecuter(AccountsChartMappingVO vo, BB2Account account) throws BizException{
		super(account);
		append(new NotNullChecker("ACCOUNT_CHART_MAPPING",vo))
		.append(new NotNullChecker("ACCOUNT_CHART_MAPPING_PK",vo.getPk()))
		.append(new AccountsChartMappingExistChecker("ACCOUNT_CHART_MAPPING",vo.getPk()))
		.append(new UserNameToTrueNameFilter(vo,"USER_NAME","setLastChangeUser", this.getUserName()));
		
		// The change date is set in the constructor, so it is the time the executer is built, not
		// the time it runs.
		vo.setLastChangeDate(new Date());
		this.vo=vo;
		
		dao = new AccountChartDao(account);
		
	}
	
	@Override
	public Object execute() throws BizException {
		
		try {
			dao.updateAccountsChartMapping(vo);
		} catch (DBAccessException e) {
			// Any DB failure during the update is reported as FIND_DB_ERROR for the mapping.
			throw new BizException("ACCOUNT_CHART_MAPPING",BIZReason.FIND_DB_ERROR);
		}
			
		return vo.getPk();
	}
	
}
