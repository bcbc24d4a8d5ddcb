/*
 * Applies a batch of edited exchange rates for one currency. The constructor loads the stored
 * currency, indexes its rates by CurrencyExchangePK and walks the submitted rates. A changed rate
 * must belong to a GL month that is not CLOSED and whose end date passes checkCurrency, and any
 * month-year not yet stored is queued as a new OPEN GlMonth. execute inserts the queued months
 * before updating each submitted rate, so the months are written ahead of the rates that refer to
 * them.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.Currency;
import com.obriren.bb2.access.po.CurrencyExchange;
import com.obriren.bb2.access.po.GeneralLedgerSettings;
import com.obriren.bb2.access.po.GlMonth;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CurrencyAgent;
import com.obriren.bb2.common.CurrencyExchangePK;
import com.obriren.bb2.common.CurrencyExchangeVO;
import com.obriren.bb2.common.CurrencyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class BatchUpdateExchangeExecuter extends Executer {
	private CurrencyAgent agent = new CurrencyAgent();
	private AccountGLDao dao = null;
	private CompanySettingsDao codao = null;
	private Currency po = null;
	/**
	 * GlMonth records that the constructor queues for insertion in execute.
	 */
	private ArrayList list = null;
	private Set exchangeSet = null;
	public BatchUpdateExchangeExecuter(CurrencyAgent agent, BB2Account account) throws BizException{
		super(account);
		this.append(new NotNullChecker("Currency", agent));
		this.agent = agent;
		dao = new AccountGLDao(account);
		codao = new CompanySettingsDao(account);
		CurrencyVO vo = agent.getVo();
		exchangeSet = vo.getExchangeRate();
		po = getCurrencyPo(vo.getCurrency());
		Set poSet = po.getExchangeRate();
		// Stored rates are keyed by primary key, so each submitted rate finds its stored
		// counterpart in a single lookup.
		HashMap<CurrencyExchangePK,CurrencyExchange> map = new HashMap<CurrencyExchangePK,CurrencyExchange>();
		if (poSet != null){
			Iterator iter = poSet.iterator();
			while(iter.hasNext()){
				CurrencyExchange element = (CurrencyExchange) iter.next();
				map.put(element.getPk(), element);
			}
		}
		list = new ArrayList();
		if (exchangeSet != null){
			Iterator iter = exchangeSet.iterator();
			while(iter.hasNext()){
				CurrencyExchangeVO element = (CurrencyExchangeVO) iter.next();	
				if (map.containsKey(element.getPk())){
					BigDecimal exchange = element.getExchange();
					CurrencyExchange ex = map.get(element.getPk());
					// Rates equal by compareTo, such as 1.50 and 1.5, count as unchanged and skip
					// the month checks; keys missing from the map skip them too.
					if (exchange.compareTo(ex.getExchange())!= 0){
						GlMonth glmonth = getGlMonth(ex.getPk().getMonthYear());
						if (glmonth.getStatus().equalsIgnoreCase("CLOSED"))
							throw new BizException("CURRENCY", BIZReason.CAN_NOT_CHANGE_THIS_MONTH_EXCHANGE_RATE, glmonth.getMonthYear());
						checkCurrency(glmonth.getEndMonth());
					}
				}
				String monthYear = element.getPk().getMonthYear();
				// This runs for every submitted rate, changed or not. A new month takes its start
				// and end dates from the rate and gets an empty fiscal year.
				if (!isGlMonthExist(monthYear)){
					GlMonth glmonth = new GlMonth();
					glmonth.setFy("");
					glmonth.setMonthYear(monthYear);
					glmonth.setStartMonth(element.getStartMonth());
					glmonth.setEndMonth(element.getEndMonth());
					glmonth.setStatus("OPEN");
					list.add(glmonth);
				}
			}
		}
	}
	@Override
	public Object execute() throws BizException {
		try{
			// With no submitted rates the method returns before any write; it returns null in
			// every case.
			if (this.agent == null || this.agent.getVo() == null || this.agent.getVo().getExchangeRate() == null
					|| this.agent.getVo().getExchangeRate().isEmpty())
				return null;
			if(list!=null && !list.isEmpty()){
				Iterator iter = list.iterator();
				while(iter.hasNext()){
					GlMonth element = (GlMonth) iter.next();
					dao.addGlMonthPo(element);
				}
			}
			if(exchangeSet != null){
				Iterator iter = exchangeSet.iterator();
				while(iter.hasNext()){
					CurrencyExchangeVO element = (CurrencyExchangeVO) iter.next();				
					codao.updateExchangeByfiscalYear(element);
				}
			}

		}catch(DBAccessException e){
			throw new BizException("CURRENCY", BIZReason.FIND_DB_ERROR);
		}
		return null;
	}
	public GlMonth getGlMonth(String monthYear) throws BizException
	{
		try {
			return dao.getGlMonthPo(monthYear);
		} catch (DBAccessException e) {
			throw new BizException("MONTH_YEAR",BIZReason.FIND_DB_ERROR);
		}
		
	}
	public Currency getCurrencyPo(String currency) throws BizException
	{
		try {
			return new CompanySettingsDao(this.getAccount()).getCurrencyPoByPk(currency);
		} catch (DBAccessException e) {
			throw new BizException("CURRENCY",BIZReason.FIND_DB_ERROR);
		}
		
	}
	/**
	 * Rejects a date on or before the locked transaction date. It also rejects a date whose
	 * interval from today, as computed by BB2Util.intervalAbs, exceeds glNdaysOk; without
	 * accounting settings that allowance is 0.
	 */
	public void checkCurrency(Date date) throws BizException { // 检查

		// 服务器端对交易日期的校验 如果输入的交易日期小于或等于交易日期锁定则提示操作无效
		try {
			AccountingSettings accset = codao.getAccountingSettingsPo();
			int glNOkDays = 0;
			if (accset != null) {
				glNOkDays = accset.getGlNdaysOk();
			}
			Date today = new Date();
			Date lockedDate = null;
			GeneralLedgerSettings glSet = dao.getGSPo();
			if (glSet != null) {
				lockedDate = glSet.getLockedTransactionDate();
			}
			if ((lockedDate != null) && (BB2Util.compareDateWithoutTime(date, lockedDate) <= 0))
				throw new BizException("CURRENCY",BIZReason.OLD_TRANSACTION_DATE_LOCKED);
			// For example, with glNdaysOk 30 an interval of 30 passes and 31 fails. The
			// locked-date test runs first, so a locked date reports OLD_TRANSACTION_DATE_LOCKED
			// even when it is also too old.
			if (BB2Util.intervalAbs(date, today) > glNOkDays)
				throw new BizException("CURRENCY",BIZReason.TRANSACTION_IS_TOO_OLD);
		} catch (DBAccessException e) {
			throw new BizException("CURRENCY",BIZReason.FIND_DB_ERROR);
		}
	}
	/**
	 * Wraps the DAO lookup so that a database failure becomes a BizException keyed GL_MONTH.
	 */
	public boolean isGlMonthExist(String monthYear) throws BizException{
		boolean isExist = false;
		try{
			isExist = dao.isGlMonthExist(monthYear);
		}catch(DBAccessException e){
			throw new BizException("GL_MONTH", BIZReason.FIND_DB_ERROR);
		}
		return isExist;
	}

}
