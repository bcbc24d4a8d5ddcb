/*
 * Builds a ledger report for one account in one company unit over a range of months, with a
 * running balance per entry, per day and per month. execute takes the opening balance from the
 * closed amount of the month before fMonthYear. It then walks each month the DAO returns and,
 * inside it, each calendar day that has entries, folding every matching entry from
 * findAllBankOrCashGLByDate into one signed running balance. The subclass supplies that entry
 * list; this class does the date bucketing, the side labels and the counterpart-account lookup.
 * Results come back in LinkedHashMaps keyed by month, so months and days keep their walk order.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.access.dao.AccountFiscalYearSettingsDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.po.FiscalYearSettings;
import com.obriren.bb2.access.po.GlClosed;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.AccountMonthPK;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.GLInfoByPeriodResult;
import com.obriren.bb2.common.GlBalanceInfoResult;
import com.obriren.bb2.common.GlMonthVO;
import com.obriren.bb2.common.JounalEntryListResult;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class GetGLListExecuter extends Executer {

	private String accountNumber = "";

	private String companyUnitId = "";

	private String fMonthYear = "";

	private String tMonthYear = "";

	private AccountGLDao glDao = null;

	private AccountChartDao acctDao = null;

	private AccountFiscalYearSettingsDao fyDao = null;

	/**
	 * Set in execute from the fiscal year settings found for the report's start date, and used as
	 * the lower bound of every year-to-date total.
	 */
	private Date fyStartDate = null;

	private boolean showDailyTotal = false;
	private boolean dailyReport = true;

	/**
	 * Stays empty unless code in this package sets it; it is passed unchanged to each year-to-date
	 * total query.
	 */
	String customerId = "";

	public GetGLListExecuter(String accountNumber, String companyUnitId, String fMonthYear, String tMonthYear,
			boolean showDailyTotal, boolean dailyReport, BB2Account account) throws BizException {
		super(account);

		// Only the account number and company unit get emptiness checks; the month range is stored
		// as given.
		append(new NotEmptyStringChecker("ACCOUNT_NUMBER", accountNumber)).append(
				new NotEmptyStringChecker("COMPANY_UNIT_ID", companyUnitId));
		this.accountNumber = accountNumber;
		this.companyUnitId = companyUnitId;
		this.fMonthYear = fMonthYear;
		this.tMonthYear = tMonthYear;
		glDao = new AccountGLDao(getAccount());
		acctDao = new AccountChartDao(getAccount());
		fyDao = new AccountFiscalYearSettingsDao(getAccount());
		this.showDailyTotal = showDailyTotal;
		this.dailyReport = dailyReport;// dailyReport = true - 显示明细，为false不显示明细
	}

	@Override
	public Object execute() throws BizException {

		try {
			/** 
			 * 设定本期的期初值 
			 */
			GLInfoByPeriodResult result = new GLInfoByPeriodResult();
			BigDecimal beginBalance = BigDecimal.ZERO;
			String monthYear = glDao.getLastMonthYearMonth(fMonthYear);
			GlClosed glClosed = new GlClosed();
			// 获得上期的月结值
			if (monthYear != null) {
				AccountMonthPK pk = new AccountMonthPK();
				pk.setAccountNumber(accountNumber);
				pk.setCompanyUnitId(companyUnitId);
				pk.setMonth(monthYear);
				glClosed = glDao.getGlClosedPoByPk(pk);
				if (glClosed != null) {
					beginBalance = glClosed.getAmount();
				}
			}
			String debitOrCredit = acctDao.getDCByAccountNumber(accountNumber);
			// Balances are signed as debit minus credit, so a negative value lies on the side
			// opposite the account's normal side. The label is flipped and only the magnitude is
			// reported, e.g. -50 on a debit account becomes credit 50. Zero gets the EQUITY label.
			if (beginBalance.compareTo(BigDecimal.ZERO) < 0) {
				if (debitOrCredit.trim().equalsIgnoreCase(Constant.DebitOrCredit.CREDIT)) {
					result.setDebitOrCredit(Constant.DebitOrCredit.DEBIT);
				} else if (debitOrCredit.trim().equalsIgnoreCase(Constant.DebitOrCredit.DEBIT)) {
					result.setDebitOrCredit(Constant.DebitOrCredit.CREDIT);
				}
			}
			else if(beginBalance.compareTo(BigDecimal.ZERO)==0){
				result.setDebitOrCredit(Constant.DebitOrCredit.EQUITY);
			}
			else {
				result.setDebitOrCredit(debitOrCredit);
			}

			// Only the reported value is made positive; beginBalance keeps its sign because it
			// goes on as the running balance below.
			result.setBeginBalance(beginBalance.abs());
			/** 
			 * 按日期取得跨期的所有年月 
			 */
			Date fromDate = glDao.getMonthDate(fMonthYear, false);
			Date toDate = glDao.getMonthDate(tMonthYear, true);
			List<GlMonthVO> glMonths = (List<GlMonthVO>) glDao.getAllGlMonthByDate(fromDate, toDate);
			/** 
			 * 取得本财年的开始日期 
			 */
			FiscalYearSettings fy = fyDao.getFiscalYearSettingsPo(fromDate);
			fyStartDate = fy.getStartDate();
			
			/** 
			 * 所有的跨期銀行/現金 分录数据 
			 */
			Collection<JounalEntryListResult> jounalList = findAllBankOrCashGLByDate();
		
			// An empty entry list returns null rather than a result object.
			if (jounalList.size() <= 0)
				return null;
			/** 
			 * 循环结构
			 *  1、某月的余额
			 * 	2、指定月份里的按天的明细
			 * 	3、每日小计
			 */
			Map<String, GlBalanceInfoResult> periodBalance = new LinkedHashMap<String, GlBalanceInfoResult>();
			Map<String, Map<JounalEntryListResult, Collection<JounalEntryListResult>>> detailList = new LinkedHashMap<String, Map<JounalEntryListResult, Collection<JounalEntryListResult>>>();

			BigDecimal monthBalance = BigDecimal.ZERO;
			String monthDebitOrCredit = "";
			// monthBalance and monthDebitOrCredit live outside the loop, so each month records the
			// values of the latest day processed.
			for (Iterator it = glMonths.iterator(); it.hasNext();) {//循环月得到月的合计
				BigDecimal monthCreditAmount = BigDecimal.ZERO;//借贷的合计
				BigDecimal monthDebitAmount = BigDecimal.ZERO;
				GlMonthVO glMonth = (GlMonthVO) it.next();
				// Months with no entry between their start and end dates are left out of both
				// result maps.
				if (isPeriodHasGL(glMonth.getStartMonth(), glMonth.getEndMonth(), jounalList) == false) {
					continue;
				}

				Map<JounalEntryListResult, Collection<JounalEntryListResult>> dailyList = new LinkedHashMap<JounalEntryListResult, Collection<JounalEntryListResult>>();
				GlBalanceInfoResult balanceInfoResult = new GlBalanceInfoResult();
				Date startDate = glMonth.getStartMonth();
				// toDate is reused as the current month's end and later bounds that month's
				// year-to-date totals.
				toDate = glMonth.getEndMonth();
				//按日循环取得合计，(总账里得到的月份)
				for (; startDate.compareTo(glMonth.getEndMonth()) <= 0; startDate = BB2Util.getDateAfter(startDate, 1,
						Calendar.DAY_OF_YEAR)) {
					// Days run one at a time from month start to month end inclusive. Days without
					// entries are skipped, and each remaining day rescans the whole entry list.
					if (isDateHasGL(startDate, jounalList) == true) {
						JounalEntryListResult dailyTotal = new JounalEntryListResult();
						Collection<JounalEntryListResult> dailyDetail = new LinkedList<JounalEntryListResult>();
						BigDecimal dailyBalance = BigDecimal.ZERO;
						BigDecimal dailyCreditAmount = BigDecimal.ZERO;
						BigDecimal dailyDebitAmount = BigDecimal.ZERO;
						String dailyDebitOrCredit = "";

						for (Iterator jounalIt = jounalList.iterator(); jounalIt.hasNext();) {//按天
							JounalEntryListResult enter = (JounalEntryListResult) jounalIt.next();

							// Time of day is ignored. Within one day, entries accumulate in the
							// list's iteration order, which sets each entry's running balance.
							if (BB2Util.compareDateWithoutTime(enter.getTransactionDate(), startDate) == 0) {
								BigDecimal debitAmount = (enter.getDebitAmount() == null) ? BigDecimal.ZERO : enter
										.getDebitAmount();
								BigDecimal creditAmount = (enter.getCreditAmount() == null) ? BigDecimal.ZERO : enter
										.getCreditAmount();
								// Missing amounts count as zero. Example: balance 100 plus debit
								// 30 gives 130; a following credit 200 gives -70. The next branch
								// labels that with the opposite side and stores 70 on the entry,
								// while beginBalance stays -70.
								beginBalance = beginBalance.add(debitAmount).subtract(creditAmount);
								enter.setBalance(beginBalance);
								if (enter.getBalance().compareTo(BigDecimal.ZERO) < 0) {
									if (debitOrCredit.trim().equalsIgnoreCase(Constant.DebitOrCredit.CREDIT)) {//信用账户
										enter.setDebitOrCredit(Constant.DebitOrCredit.DEBIT);
									} else if (debitOrCredit.trim().equalsIgnoreCase(Constant.DebitOrCredit.DEBIT)) {
										enter.setDebitOrCredit(Constant.DebitOrCredit.CREDIT);
									}
	
									enter.setBalance(enter.getBalance().abs());
								}
								else if(enter.getBalance().compareTo(BigDecimal.ZERO)==0){
									enter.setDebitOrCredit(Constant.DebitOrCredit.EQUITY);
								}
								else {
									enter.setDebitOrCredit(debitOrCredit);
								}
								// dc is the side opposite the entry's own amount. An entry with no
								// credit amount is treated as a debit, so its counterpart rows are
								// fetched from the credit side, and someSideDc is the entry's own
								// side.
								String dc = Constant.DebitOrCredit.DEBIT;
								String someSideDc = Constant.DebitOrCredit.CREDIT;
								if (enter.getCreditAmount() == null) {
									dc = Constant.DebitOrCredit.CREDIT;
									someSideDc = Constant.DebitOrCredit.DEBIT;
								}
								dailyCreditAmount = dailyCreditAmount.add(creditAmount);
								dailyDebitAmount = dailyDebitAmount.add(debitAmount);
								dailyBalance = enter.getBalance();
								dailyDebitOrCredit = enter.getDebitOrCredit();
								if (dailyReport == true) {//显示明细
									Collection<Object[]> relevantAccounts = glDao.getRelevantAccountNumber(
											enter.getTransactionNumber(), dc, true);
									Collection<Object[]> someSideAccounts = glDao.getRelevantAccountNumber(
											enter.getTransactionNumber(), someSideDc, true);//获得对应的借或贷方

									Iterator relevantAccountsIt = relevantAccounts.iterator();
									// If the entry's own side has more than one row, the entry is
									// kept once, showing only the first counterpart. With exactly
									// one row on its own side, one copy is made per counterpart
									// row, carrying that row's amount. With no rows on its own
									// side, the entry is not added.
									if (someSideAccounts.size() > 1) {
										if (relevantAccountsIt.hasNext()) {
											Object[] o = (Object[]) relevantAccountsIt.next();
											String accountNumber = (String) o[0];
											String description = (String) o[1];
											enter.setRelevantAccount(accountNumber);
											enter.setRelevantAccountDescription(description);
											dailyDetail.add(enter);
										}

									} else if (someSideAccounts.size() == 1) {
										while (relevantAccountsIt.hasNext()) {
											Object[] o = (Object[]) relevantAccountsIt.next();
											String accountNumber = (String) o[0];
											String description = (String) o[1];
											// Rows are read as account number, description and
											// amount at indexes 0, 1 and 2.
											BigDecimal amount = (BigDecimal) o[2];
											JounalEntryListResult newEnter = new JounalEntryListResult();
											newEnter.setTransactionNumber(enter.getTransactionNumber());
											newEnter.setCategoryId(enter.getCategoryId());
											newEnter.setCategorySequence(enter.getCategorySequence());
											newEnter.setTransactionDate(enter.getTransactionDate());
											newEnter.setDescription(enter.getDescription());
											newEnter.setDebitOrCredit(enter.getDebitOrCredit());
											newEnter.setCreditAmount(enter.getCreditAmount());
											newEnter.setDebitAmount(enter.getDebitAmount());
											newEnter.setBalance(enter.getBalance());
											if (enter.getCreditAmount() == null) {
												newEnter.setDebitAmount(amount);
												newEnter.setCreditAmount(null);
											} else {
												newEnter.setCreditAmount(amount);
												newEnter.setDebitAmount(null);
											}
											newEnter.setRelevantAccount(accountNumber);
											newEnter.setRelevantAccountDescription(description);
											dailyDetail.add(newEnter);

										}
									}

								} else {
									// Without detail mode, the entry is added as is, with one
									// counterpart account from the two-argument lookup.
									enter.setRelevantAccount(glDao.getRelevantAccountNumber(enter.getTransactionNumber(),
											dc));
									dailyDetail.add(enter);
								}
							}
						}
						dailyTotal.setBalance(dailyBalance);
						dailyTotal.setCreditAmount(dailyCreditAmount);//total
						dailyTotal.setDebitAmount(dailyDebitAmount);
						dailyTotal.setDebitOrCredit(dailyDebitOrCredit);
						// A month's closing balance is the balance after its last day with
						// entries, while its debit and credit totals add up every such day.
						monthBalance = dailyTotal.getBalance();//月余额取当日余额
						monthCreditAmount = monthCreditAmount.add(dailyCreditAmount);//monthCreditAmount 表示就是总账里的最月总额
						monthDebitAmount = monthDebitAmount.add(dailyDebitAmount);
						monthDebitOrCredit = dailyTotal.getDebitOrCredit();
						// The totals are already folded into the month figures, so hiding daily
						// totals just swaps in an empty object as the key for that day's detail.
						if (showDailyTotal == false) {
							dailyTotal = new JounalEntryListResult();
						}
						dailyList.put(dailyTotal, dailyDetail);

					}
				}
				//获取本月是否月结
				AccountMonthPK monthPk = new AccountMonthPK();//月结余额
				monthPk.setAccountNumber(accountNumber);
				monthPk.setCompanyUnitId(companyUnitId);
				monthPk.setMonth(glMonth.getMonthYear());
				glClosed = glDao.getGlClosedPoByPk(monthPk);
				detailList.put(glMonth.getMonthYear(), dailyList);

				balanceInfoResult.setPeriodDebitAmount(monthDebitAmount);
				balanceInfoResult.setPeriodCreditAmount(monthCreditAmount);
				balanceInfoResult.setPeriodDC(monthDebitOrCredit);
				balanceInfoResult.setPeriodBalance(monthBalance);
				// Year-to-date debit (true) and credit (false) totals run from the fiscal year
				// start to this month's end, so they include activity before fMonthYear.
				balanceInfoResult.setYearDebitAmount(glDao.getDebitOrCreditTotalByDate(fyStartDate, toDate,
						accountNumber, companyUnitId, true, customerId));
				balanceInfoResult.setYearCreditAmount(glDao.getDebitOrCreditTotalByDate(fyStartDate, toDate,
						accountNumber, companyUnitId, false, customerId));
				balanceInfoResult.setYearDC(monthDebitOrCredit);
				// The year balance reuses the month's closing balance, since the running balance
				// already began from the prior closed amount.
				balanceInfoResult.setYearBalance(monthBalance);
				periodBalance.put(glMonth.getMonthYear(), balanceInfoResult);

			}
			
			result.setPeriodBalance(periodBalance);
			result.setDailyList(detailList);

			return result;
		} catch (DBAccessException e) {
			// Any DAO failure during the build becomes a business error; the caught exception is
			// not attached.
			throw new BizException("ACCOUNT_SETTING", BIZReason.FIND_DB_ERROR);
		}

	}

	/**
	 * Returns true as soon as one entry's transaction date falls between fromDate and toDate
	 * inclusive, comparing time of day too; false for an empty list.
	 */
	public boolean isPeriodHasGL(Date fromDate, Date toDate, Collection<JounalEntryListResult> journalList) {
		boolean isPeriodHasGL = false;
		for (Iterator it = journalList.iterator(); it.hasNext();) {
			JounalEntryListResult result = (JounalEntryListResult) it.next();
			if ((result.getTransactionDate().compareTo(toDate) <= 0 && result.getTransactionDate().compareTo(fromDate) >= 0)) {
				isPeriodHasGL = true;
				break;
			}
		}
		return isPeriodHasGL;
	}

	/**
	 * Same scan as isPeriodHasGL, but it matches one calendar day and ignores time of day.
	 */
	public boolean isDateHasGL(Date date, Collection<JounalEntryListResult> journalList) {
		boolean isDateHasGL = false;
		for (Iterator it = journalList.iterator(); it.hasNext();) {
			JounalEntryListResult result = (JounalEntryListResult) it.next();
			if ((BB2Util.compareDateWithoutTime(result.getTransactionDate(), date) == 0)) {
				isDateHasGL = true;
				break;
			}
		}
		return isDateHasGL;
	}

	/**
	 * Supplies the entries to report. execute sets each entry's balance, side label and
	 * counterpart fields in place on the returned objects.
	 */
	abstract Collection<JounalEntryListResult> findAllBankOrCashGLByDate() throws BizException;

}
