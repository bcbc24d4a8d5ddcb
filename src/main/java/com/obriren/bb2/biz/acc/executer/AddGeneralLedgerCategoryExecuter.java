/*
 * Adds a GL category after checking that each non-empty account it lists exists in the account
 * chart. The constructor splits the comma-separated debit and credit account strings. It looks up
 * each entry through AccountChartDao and throws GENERAL_LEDGER_NOT_EXIST for the first missing
 * one, debits first. execute then saves the VO through AccountGLDao.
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
 * add a GL Category
 * 
 */
@SuppressWarnings("unused")
public class AddGeneralLedgerCategoryExecuter extends Executer {
    private AccountGLDao dao;
    private AccountChartDao chartDao;
    /**
     * Package-private, unlike the DAO fields; it is set only after all account checks pass.
     */
    GeneralLedgerCategoryVO vo;

    public AddGeneralLedgerCategoryExecuter(GeneralLedgerCategoryVO vo, BB2Account account) throws BizException {
        super(account);
        this.setAccount(account);
        dao = new AccountGLDao(this.getAccount());
        chartDao = new AccountChartDao(this.getAccount());
        // every listed debit and credit account must exist in the chart
        if (vo.getDebitAccounts() != null && !"".equals(vo.getDebitAccounts())) {
            // split keeps inner empty entries and does not trim. So "A1,,B2" yields "A1", "" and
            // "B2", and the empty one is skipped, while " B2" would be looked up with its space.
            String[] debits = vo.getDebitAccounts().split(",");
            for (String debit : debits) {
                if(!"".equals(debit)){
                	try {
                		boolean isExist = chartDao.isAccountsExist(debit);
                		if (!isExist) {
                			throw new BizException("GENERAL_LEDGER", BIZReason.GENERAL_LEDGER_NOT_EXIST, debit);
                		}
                	} catch (DBAccessException e) {
                		// Lookup failures become a GENERAL_LEDGER BizException that keeps the
                		// cause.
                		throw new BizException(e, "GENERAL_LEDGER");
                	}
            	}
            }
        }
        // Credit accounts follow the same rules as the debit accounts.
        if (vo.getCreditAccounts() != null && !"".equals(vo.getCreditAccounts())) {
            String[] credits = vo.getCreditAccounts().split(",");
            for (String credit : credits) {
            	if (!"".equals(credit)) {
	            	try {
	            		boolean isExist = chartDao.isAccountsExist(credit);
	            		if (!isExist) {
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

    public Object execute() throws BizException {
        try {
            if(vo==null){
                return null;
            }
            return dao.addGeneralLedgerCategory(vo);
        } catch (DBAccessException e) {
            throw new BizException(e, "GENERAL_LEDGER");
        }
    }

}
