/*
 * Saves a list of budget rows as either fiscal-year or cash-flow budgets, chosen by a constructor
 * flag. The constructor only checks that the company unit id is non-empty and keeps the list.
 * execute does nothing for a null or empty list and always returns null. A database failure is
 * reported as FIND_DB_ERROR, labelled with the budget type.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.GlBudgetDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;

public class UpdateBudgetExecuter extends Executer {

	private GlBudgetDao dao = null;
	private boolean isFiscalYear = false;
	private ArrayList voSet = null;
	
	public UpdateBudgetExecuter(String companyUnitId, ArrayList voSet, boolean isFiscalYear, BB2Account account) throws BizException {
		super(account);
		
		// The company unit id is only checked here; it is not stored or passed to the DAO.
		append(new NotEmptyStringChecker("COMPANY_UNIT_ID", companyUnitId));
		
		dao = new GlBudgetDao(account);
		this.voSet = voSet;
		this.isFiscalYear = isFiscalYear;
	}

	@Override
	public Object execute() throws BizException {
		if(voSet != null && !voSet.isEmpty()){
			// true saves the rows as fiscal-year budgets, false as cash-flow budgets.
			if(isFiscalYear){ // Fiscal Year Budget
				updateGlfiscalYearBudget();
			}
			else{ // Cash Flow Budget
				updateGlCashFlowBudget();
			}
		}
		return null;
	}
	
	private void updateGlCashFlowBudget() throws BizException{
		try{
			dao.updateGlCashFlowBudget(voSet);
		} catch(DBAccessException e) {
			throw new BizException("CASH_FLOW_BUDGET", BIZReason.FIND_DB_ERROR);
		}
	}
	
	private void updateGlfiscalYearBudget() throws BizException{
		try{
			dao.updateGlfiscalYearBudget(voSet);
		} catch(DBAccessException e) {
			throw new BizException("FISCAL_YEAR_BUDGET", BIZReason.FIND_DB_ERROR);
		}
	}

}
