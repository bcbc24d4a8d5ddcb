/*
 * Checks that each account code listed in a GL category's comma-separated debit and credit strings
 * exists in the chart of accounts, then updates the category in execute and returns it as re-read
 * by primary key.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.GeneralLedgerCategoryVO;
import com.obriren.bb2.common2.BB2Account;

/**
 * update general ledger category
 *
 */
public class UpdateGeneralLedgerCategoryExecuter extends Executer {
	private AccountGLDao  dao;
	private AccountChartDao chartDao; 
	/**
	 * Left null if the constructor throws; execute returns null when it is null.
	 */
	GeneralLedgerCategoryVO vo;
	
	public UpdateGeneralLedgerCategoryExecuter(GeneralLedgerCategoryVO vo,
			BB2Account account) throws BizException {
		super(account);
		setAccount(account);
		dao = new AccountGLDao(this.getAccount());
		chartDao = new AccountChartDao(this.getAccount());
		// A null or empty debit list skips the check entirely.
		if(vo.getDebitAccounts() != null && !"".equals(vo.getDebitAccounts())){
			// split(",") drops trailing empty entries, and the loop skips inner ones, so "A,,B"
			// checks only A and B. Codes are not trimmed, so "A, B" checks " B".
			String[] debits = vo.getDebitAccounts().split(",");
			for(String debit : debits){
				if(!"".equals(debit)){
					try {
						boolean isExist = chartDao.isAccountsExist(debit);
						if(!isExist){
							// The DBAccessException catch does not intercept this BizException, so
							// the missing code reaches the caller as GENERAL_LEDGER_NOT_EXIST.
							throw new BizException("GENERAL_LEDGER", BIZReason.GENERAL_LEDGER_NOT_EXIST, debit);
						}
					} catch (DBAccessException e) {
						throw new BizException(e, "GENERAL_LEDGER");
					}
				}
			}
		}
		
		// Credit accounts follow the same rules as the debit accounts above.
		if(vo.getCreditAccounts() != null && !"".equals(vo.getCreditAccounts())){
			String[] credits = vo.getCreditAccounts().split(",");
			for(String credit : credits){
				if(!"".equals(credit)){
					try {
						boolean isExist = chartDao.isAccountsExist(credit);
						if(!isExist){
							throw new BizException("GENERAL_LEDGER", BIZReason.GENERAL_LEDGER_NOT_EXIST, credit);
						}
					} catch (DBAccessException e) {
						throw new BizException(e, "GENERAL_LEDGER");
					}
				}
			}
		}
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			if(vo == null) return null;
			dao.updateGeneralLedgerCategory(vo);
			// The category is read back after the update, so the caller gets the stored state
			// rather than the submitted vo.
			return dao.getGeneralLedgerCategoryByPk(vo.getId());
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER"); 
		} 
	}

}
