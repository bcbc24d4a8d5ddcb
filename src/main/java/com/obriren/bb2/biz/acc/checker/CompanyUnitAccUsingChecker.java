/*
 * Refuses a company unit's account number while anything still uses it. After the not-null check,
 * execute runs five lookups in a fixed order: credit use, debit use, asset use and child accounts
 * through AccountChartDao, then child company units holding the number through CompanyUnitDao. It
 * throws at the first hit, so only one reason is reported even when several apply. Every error is
 * filed under ACCOUNT_CHART_NUMBER.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.access.dao.CompanyUnitDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.DBAccessException;

public class CompanyUnitAccUsingChecker extends NotNullChecker{
	
	/**
	 * @param name
	 * @param pk
	 */
	public CompanyUnitAccUsingChecker(String name, CompanyUnitAccountPK pk) {
		super(name, pk);
	}
	
	public void execute() throws BizException {
		
		super.execute();
		CompanyUnitAccountPK pk = (CompanyUnitAccountPK)getValue();
		
		try{
			
			// Built from getAccount(), unlike the category checkers, which build their DAO from
			// BB2Account.getInstance(getSystem()).
			AccountChartDao dao = new AccountChartDao(getAccount());
			if (dao.isAccountNumberUsingInCredit(pk.getAccountNumber(), pk.getCompanyUnitId())){
				// The argument joins unit and account with a dot, for example unit 7 and account
				// 1100 give "7.1100".
				throw new BizException("ACCOUNT_CHART_NUMBER", BIZReason.ACCOUNT_NUMBER_IS_USED_IN_CREDIT, pk.getCompanyUnitId()+"."+pk.getAccountNumber());
			}
			if (dao.isAccountNumberUsingInDebit(pk.getAccountNumber(), pk.getCompanyUnitId())){
				throw new BizException("ACCOUNT_CHART_NUMBER", BIZReason.ACCOUNT_NUMBER_IS_USED_IN_DEBIT, pk.getCompanyUnitId()+"."+pk.getAccountNumber());
			}
			if (dao.isAccountNumberUsingInAsset(pk.getAccountNumber(), pk.getCompanyUnitId())){
				throw new BizException("ACCOUNT_CHART_NUMBER", BIZReason.ACCOUNT_NUMBER_IS_USED_IN_ASSET, pk.getCompanyUnitId()+"."+pk.getAccountNumber());
			}
			if (dao.isAccountNumberHasChild(pk.getAccountNumber(), pk.getCompanyUnitId())){
				throw new BizException("ACCOUNT_CHART_NUMBER", BIZReason.ACCOUNT_NUMBER_HAS_CHILD, pk.getCompanyUnitId()+"."+pk.getAccountNumber());
				
			}
			// 하위 Company Unit 이 이 계정 번호를 가지고 있는지 체크한다.
			CompanyUnitDao dao2 = new CompanyUnitDao(getAccount());
			if (dao2.isCompanyUnitAccountHasChild(pk.getAccountNumber(), pk.getCompanyUnitId())){
				throw new BizException("ACCOUNT_CHART_NUMBER", BIZReason.SUB_COMPANY_UNIT_HAS_THE_ACCOUNT_NUMBER, pk.getCompanyUnitId()+"."+pk.getAccountNumber());
			}
		}
		catch(DBAccessException ex){
			// A database failure in any of the five lookups is wrapped under the same field name
			// as the business errors.
			throw new BizException(ex, "ACCOUNT_CHART_NUMBER");
		}
		
		
	}


}
