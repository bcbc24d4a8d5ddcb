/*
 * Deletes a chart-of-accounts entry and the data tied to it. The constructor appends checks that
 * the account number is given, exists and is not in use. execute() removes the account and its
 * multi-language descriptions and recounts the children of its parent account. It then runs a
 * DeleteCompanyUnitAccountExecuter for each company unit linked to the account.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.access.dao.CompanyUnitDao;
import com.obriren.bb2.access.po.AccountsChart;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.acc.checker.AccountNumberUsingChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.company.executer.DeleteCompanyUnitAccountExecuter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Iterator;
import java.util.List;

/**
 * 删除帐户时的业务逻辑实现
 */

public class DeleteChartOfAccountExecuter extends Executer{
	
	private AccountChartDao dao = null;
	String accountNumber = "";
	
	public DeleteChartOfAccountExecuter(String accountNumber, BB2Account account) throws BizException {
		super(account);
		
		dao = new AccountChartDao(this.getAccount());
		
		this.append(new NotNullChecker("ACCOUNT_NUMBER", accountNumber))
			.append(new NotEmptyStringChecker("ACCOUNT_NUMBER", accountNumber))
			.append(new AccountNumberExistChecker("ACCOUNT_NUMBER", accountNumber))
			.append(new AccountNumberUsingChecker("ACCOUNT_NUMBER", accountNumber));
		
		this.accountNumber = accountNumber;
	} 
	
	@Override
	public Object execute() throws BizException{
		if (accountNumber == null) {
			return null;
		}
		try {	
			// The parent is read before the delete, since the lookup is made by the account being
			// removed.
			String upLevelAccount = dao.getUpLevelAccount(accountNumber);
			
			//删除帐户及其多语言描述
			dao.deleteChartAccountByAccountNumber(accountNumber);
			dao.deleteMultiLanguageDecriptionByAccountNumber(accountNumber);
			
			if (upLevelAccount != null && !"".equals(upLevelAccount.trim())) {
				AccountsChart upLevelAccountPo = dao.getAccountsChartPoByPk(upLevelAccount);
				if (upLevelAccountPo != null) {
					// The parent's item count is taken after the delete and stored as a byte,
					// which keeps only the low 8 bits, so a count of 130 would be stored as -126.
					int totalItems = dao.getSubLevelAccountCount(upLevelAccount);
					upLevelAccountPo.setItems((byte) totalItems);
					dao.updateAccountsChartPo(upLevelAccountPo);
				}
			}
			
			//删除CompanyUnitAccount里相应的数据
			List list = this.getCompanyUnitsByAccountNumber(accountNumber);
			// Each returned element is a company unit id. A link key is built from it and this
			// account number, and the nested executer is run directly.
			if(list != null && !list.isEmpty()){
				for (Iterator iter = list.iterator(); iter.hasNext();) {
					String element = (String) iter.next();
					CompanyUnitAccountPK pk = new CompanyUnitAccountPK(element, accountNumber);
					if(pk != null)
						new DeleteCompanyUnitAccountExecuter(pk, this.getAccount()).execute();
			    }
			}
			return accountNumber;
		} catch(DBAccessException ex) {
			// Any database failure in the steps above is reported as SAVE_TO_DB_ERROR.
			throw new BizException("ACCOUNT_CHART_NUMBER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
	
	//通过accountNumber获取所有相关的公司单元
	private List<String> getCompanyUnitsByAccountNumber(String accountNumber) throws BizException{
		try {
			CompanyUnitDao dao = new CompanyUnitDao(this.getAccount());
			return (List) dao.getCompanyUnitsByAccountNumber(accountNumber);
		} catch (DBAccessException e) {
			throw new BizException("COMPANY_UNIT_ACCOUNT", BIZReason.FIND_DB_ERROR);
		}
	}
}
