/*
 * Deletes one fiscal year's settings and then the GL month records between its start and end
 * dates. The constructor rejects the request up front, by start date, exchange rate use and
 * general ledger use, so execute only runs the two deletes.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountFiscalYearSettingsDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Calendar;

public class DeleteFiscalYearSettingsExecuter extends Executer {

	private FiscalYearSettingsVO vo;
	private AccountFiscalYearSettingsDao dao;
	private AccountGLDao glDao;

	public DeleteFiscalYearSettingsExecuter(FiscalYearSettingsVO vo,
			boolean directDelete,
			BB2Account account)
			throws BizException {
		super(account);
		append(new NotNullChecker("FISCAL_YEAR_SETTINGS", vo))
		.append(new NotEmptyStringChecker("FISCAL_YEAR",vo.getFy()));
		dao = new AccountFiscalYearSettingsDao(getAccount());
		glDao = new AccountGLDao (getAccount());
		// A year whose start date is earlier than the current time can only be removed when
		// directDelete is true; a year starting in the future passes regardless.
		if(vo.getStartDate().before(Calendar.getInstance().getTime())&&!directDelete){
			throw new BizException("FISCAL_YEAR_SETTINGS", BIZReason.CAN_NOT_DELETE_THE_FISCAL_YEAR_SETTINGS, vo.getFy());
		}
		try {
			// When account periods are on but no exchange rate uses the year, control still falls
			// through to the general ledger check.
			if(vo.isUseAccountPeriod()&&dao.isFiscalYearUsedInCurrency(vo.getFy())){
				throw new BizException("FISCAL_YEAR_SETTINGS", BIZReason.EXCHANGE_RATE_IN_FISCAL_YEAR, vo.getFy());
			}else if(dao.isFiscalYearUsed(vo.getFy())) {
				throw new BizException("FISCAL_YEAR_SETTINGS", BIZReason.GL_IN_FISCAL_YEAR, vo.getFy());
			}
		} catch (DBAccessException e) {
			throw new BizException("FISCAL_YEAR_SETTINGS", BIZReason.FIND_DB_ERROR);
		}
		this.vo = vo;
	}

	public Object execute() throws BizException {
		try {
			dao.deleteFiscalYearSetting(vo);
			// Runs after the settings row is deleted; a DB failure in either step becomes
			// SAVE_TO_DB_ERROR with the cause kept.
			glDao.deleteGLMonthByDate(vo.getStartDate(), vo.getEndDate());
		} catch (DBAccessException e) {
			throw new BizException(e, "FISCAL_YEAR_SETTINGS", BIZReason.SAVE_TO_DB_ERROR);
		}
		return null;
	}

}
