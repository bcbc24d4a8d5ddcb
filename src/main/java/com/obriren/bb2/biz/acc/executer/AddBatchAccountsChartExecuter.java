/*
 * Replaces the whole account chart with the given collection and links each account to company
 * unit "0". execute first deletes every existing chart entry. It then inserts each account in turn
 * and adds the unit link only when that link is not already present.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.access.dao.CompanyUnitDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.CompanyUnitAccountVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.Date;

public class AddBatchAccountsChartExecuter extends Executer {

	Collection<AccountsChartVO> list = null;
	AccountChartDao dao = null;
	
	public AddBatchAccountsChartExecuter(Collection<AccountsChartVO> list, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("ACCOUNT_CHART_LIST", list));
		this.list = list;
		dao = new AccountChartDao(getAccount());
	}

	@Override
	public Object execute() throws BizException {
		try {
			// This runs before any insert, so an empty collection leaves the chart with no
			// accounts.
			dao.deletedAllAccountsChart();
			CompanyUnitDao unitDao = new CompanyUnitDao(getAccount());
			for(AccountsChartVO accountsChartVO: list){
				dao.addAccountsChart(accountsChartVO);
				// each account is linked to the default company unit "0", as a single added one is
				CompanyUnitAccountPK pk = new CompanyUnitAccountPK("0", accountsChartVO.getAccountNumber());
				// Skipping an existing link stops unit-account rows from being duplicated when an
				// account number was already linked before the chart was cleared.
				if (!unitDao.isCompanyUnitAccountExistent(pk)) {
					CompanyUnitAccountVO unitAccount = new CompanyUnitAccountVO();
					unitAccount.setPk(pk);
					unitAccount.setLastChangeDate(new Date());
					unitAccount.setLastChangeUser(getLegalName());
					unitDao.addCompanyUnitAccount(unitAccount);
				}
			}
			return null;
		} catch (DBAccessException e) {
			// A failure at any step, whether deleting, inserting or linking, ends the loop with
			// the same FIND_DB_ERROR.
			throw new BizException("ACCOUNT_CHART", BIZReason.FIND_DB_ERROR);
		}
	}

}
