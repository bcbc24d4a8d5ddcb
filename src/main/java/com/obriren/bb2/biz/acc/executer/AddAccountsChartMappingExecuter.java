/*
 * Validates a new mapping between a server chart account number and a subcompany's account number,
 * stamps it, and stores it through AccountChartDao. The constructor queues checks on this
 * executer: the VO and its key are not null, the key fields are not empty, the server account and
 * the subcompany exist, and a mapping check on the key is passed false. It also queues two
 * user-name filters, one for the origin user and one for the last-change user. execute then
 * inserts the VO and returns its key.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.AccountsChartMappingExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.company.checker.SubcompanyExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.AccountsChartMappingVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class AddAccountsChartMappingExecuter extends Executer {

	AccountsChartMappingVO vo = new AccountsChartMappingVO();
	AccountChartDao dao = null;
	public AddAccountsChartMappingExecuter(AccountsChartMappingVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("ACCOUNT_CHART_MAPPING", vo))
		.append(new NotNullChecker("ACCOUNT_CHART_MAPPING_PK", vo.getPk()))
		.append(new NotEmptyStringChecker("SERVER_CHART_ACCOUNT_NUMBER", vo.getPk().getServerAccountNumber()))
		.append(new AccountNumberExistChecker("SERVER_CHART_ACCOUNT_NUMBER", vo.getPk().getServerAccountNumber()))
		.append(new NotEmptyStringChecker("SUB_COMPANY_CHART_ACCOUNT_NUMBER", vo.getPk().getSubAccountNumber()))
		.append(new NotEmptyStringChecker("SUB_COMPANY_ID", vo.getPk().getSubcompanyId()))
		.append(new SubcompanyExistChecker("SUB_COMPANY_ID", vo.getPk().getSubcompanyId()))
		.append(new AccountsChartMappingExistChecker("ACCOUNT_CHART_MAPPING", vo.getPk(), false))
		.append(new UserNameToTrueNameFilter(vo, "USER_NAME", "setOrigin", getUserName()))
		.append(new UserNameToTrueNameFilter(vo, "USER_NAME", "setLastChangeUser", getUserName()))
		;
		// The created and last-change dates both take the construction time, not the time execute
		// runs.
		vo.setCreatedDate(new Date());
		vo.setLastChangeDate(new Date());
		this.vo = vo;
		dao = new AccountChartDao(account);
	}

	@Override
	public Object execute() throws BizException {
		try {
			dao.addAccountsChartMapping(vo);
			return vo.getPk();
		} catch (DBAccessException e) {
			// Any insert failure becomes a BizException tagged ACCOUNT_CHART_MAPPING with
			// FIND_DB_ERROR, and the DB exception itself is not attached.
			throw new BizException("ACCOUNT_CHART_MAPPING", BIZReason.FIND_DB_ERROR);
		}
	}

}
