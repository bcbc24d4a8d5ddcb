/*
 * Marks a list of general ledgers as posted or unposted, then rebuilds one month's closing
 * balances for every company unit. The constructor checks the inputs, refuses to post ledgers
 * whose approval status is "NOT APPROVED" or "ERROR", and asks the DAO for the months around the
 * range. execute writes the posted flag on each ledger. Unless fromMonthYear already equals
 * nextMonthYear, it then sums the month's debits and credits per account and rolls them up the
 * chart of accounts. It merges these with the prior closed balances and profit-and-loss actuals,
 * saves one closed record per account, and moves the month fields forward one month.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.CompanyUnitDao;
import com.obriren.bb2.access.po.AccountsChart;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.GlClosed;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.AccountMonthPK;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class PostGeneralLedgerExecuter extends Executer {

	/**
	 * Ledger numbers handled by both the constructor and execute; an empty list makes both return
	 * early.
	 */
	private List<String> glNumbers = null;

	private AccountGLDao dao = null;
	
	private AccountChartDao chartDao = null;

	/**
	 * True to post, false to unpost; it sets the flag written to each ledger and whether posting
	 * checks run.
	 */
	private boolean isPost = false;

	/**
	 * Month whose closed balances are used as the opening figures; execute replaces it with
	 * fromMonthYear after a run.
	 */
	private String lastMonthYear = "";

	/**
	 * Month the DAO returns for toMonthYear; execute stops before any balance work once
	 * fromMonthYear reaches it.
	 */
	private String nextMonthYear = "";
	
	/**
	 * Month whose balances execute computes; it moves forward one month at the end of each run
	 * that finds company units.
	 */
	private String fromMonthYear = "";

	public PostGeneralLedgerExecuter(String fromMonthYear, String toMonthYear, List<String> glNumbers,
			boolean isPost, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("GL_NUMBER", glNumbers));
		this.dao = new AccountGLDao(getAccount());
		this.chartDao = new AccountChartDao(getAccount());
		this.glNumbers = glNumbers;
		this.isPost = isPost;
		this.fromMonthYear = fromMonthYear;
		append(new NotEmptyStringChecker("GL_MONTH", fromMonthYear));
		append(new NotEmptyStringChecker("GL_MONTH", toMonthYear));

		// With no ledgers the neighbouring months are never looked up and stay "", which is
		// harmless because execute returns before reading them.
		if (glNumbers.size() <= 0) {
			return;
		}
		
		// only approved ledgers may be posted
		if (isPost) {
			// Each ledger is read once for this check and read again in execute before it is
			// updated; statuses other than the two rejected ones pass.
			for (String glNumber : glNumbers) {
				GeneralLedger po = getGeneralLedgerByGLNumber(glNumber);
				if (po.getApprovalStatus().equals("NOT APPROVED"))
					throw new BizException("GENERAL_LEDGER",
							BIZReason.NOT_APPROVED_GL_CAN_NOT_POST);
				if (po.getApprovalStatus().equals("ERROR"))
					throw new BizException("GENERAL_LEDGER",
							BIZReason.ERROR_GL_CAN_NOT_POST);
			}
		} 
		
		try {
			this.lastMonthYear = dao.getLastMonthYearMonth(fromMonthYear);
			// A null month becomes "" so the trim and equals calls in execute never see null.
			this.lastMonthYear = (this.lastMonthYear==null) ? "" : this.lastMonthYear;
			
			// This is taken from toMonthYear, not fromMonthYear, so it marks where the
			// month-by-month walk of fromMonthYear ends.
			this.nextMonthYear = dao.getNextMonthYearMonth(toMonthYear);
			this.nextMonthYear = (this.nextMonthYear==null) ? "" : this.nextMonthYear;
		} catch (DBAccessException e) {
			// The DAO failure is swapped for a generic lookup error, and the original exception is
			// not kept.
			throw new BizException("GENERAL_LEDGER",
					BIZReason.FIND_DB_ERROR);
		}
	}

	public Object execute() throws BizException {
		try {
			if (glNumbers.size() <= 0) {
				return null;
			}
			
			// update posted state of the general ledgers
			if (glNumbers.size() > 0) {
				// Posting stamps the ledger with the caller's legal name; unposting clears that
				// name to "" instead of leaving the old value.
				for (String glNumber : glNumbers) {
					GeneralLedger po = dao.getGeneralLedger(glNumber);
					po.setPosted(isPost);
					if (isPost) {
						po.setPostedBy(getLegalName());
					} else {
						po.setPostedBy("");
					}
					dao.updateGeneralLedgerPO(po);
				}
			}
			
			// Ledger flags are already saved at this point, so a run at the end month still
			// changes posting state but writes no balances.
			if (fromMonthYear.trim().equalsIgnoreCase(nextMonthYear.trim())) {
				return null;
			}
			
			CompanyUnitDao companyUnitDao = new CompanyUnitDao(getAccount());
			Collection<String> list = companyUnitDao.findAllCompanyUnitId();
			// With no company units, nothing is computed and the month fields are not advanced.
			if (list!=null && !list.isEmpty()) {
				
				// Only the single month fromMonthYear is processed per call, whatever range was
				// given to the constructor.
				Date startOfMonth = dao.getMonthFirstDate(fromMonthYear);
				Date endOfMonth = dao.getMonthEndDate(fromMonthYear);
				Iterator itr = list.iterator();
				while (itr.hasNext()) {
					String companyUnitId = (String) itr.next();
					
					// These maps are keyed by account number and are changed in place by the
					// roll-up below, so they end up holding rolled-up totals.
					Map creditTotal = dao.findAccountTotalCrecitByDate(companyUnitId, startOfMonth,
							endOfMonth, true);
					Map debitTotal = dao.findAccountTotalDebitByDate(companyUnitId, startOfMonth,
							endOfMonth, true);
					
					List allAccount = chartDao.findAccountsChartsPoByCompanyUnit(companyUnitId);
					int maxLevel = chartDao.getMaxLevel(companyUnitId);
					if(allAccount!=null && allAccount.size()>0){
						// roll totals up level by level; the first pass also fills missing accounts with zero
						int i = maxLevel;
						// Levels are walked from the deepest up to 2. A parent at level i-1
						// therefore already holds its children's sums before it is added to its
						// own parent. Example: A (level 3, 10) under B (level 2, 5) under C (level
						// 1): pass 3 makes B 15, pass 2 makes C 15. When maxLevel is 1, the single
						// pass only fills zeros.
						do {
							Iterator iter = allAccount.iterator();
							while(iter.hasNext()){
								AccountsChart item = (AccountsChart)iter.next();
								// The first pass puts a zero in for every chart account and every
								// non-blank parent. This is what lets the balance code below add
								// map values without null checks.
								if(i == maxLevel){
									if(!creditTotal.containsKey(item.getAccountNumber())){
										creditTotal.put(item.getAccountNumber(), BigDecimal.ZERO);
									}
									if(item.getUpLevelAccount() != null && !item.getUpLevelAccount().trim().equalsIgnoreCase("")){
										if(!creditTotal.containsKey(item.getUpLevelAccount())){
											creditTotal.put(item.getUpLevelAccount(), BigDecimal.ZERO);
										}
									}
									if(!debitTotal.containsKey(item.getAccountNumber())){
										debitTotal.put(item.getAccountNumber(), BigDecimal.ZERO);
									}
									if(item.getUpLevelAccount() != null && !item.getUpLevelAccount().equalsIgnoreCase("")){
										if(!debitTotal.containsKey(item.getUpLevelAccount())){
											debitTotal.put(item.getUpLevelAccount(), BigDecimal.ZERO);
										}
									}
								}
								if(i == (Integer.valueOf(item.getLevel()).intValue())){
									// Level-1 accounts have no parent to feed, so they are
									// skipped.
									if(i != 1) {
										BigDecimal upLevelCreditTotal = (BigDecimal)creditTotal.get(item.getUpLevelAccount());
										BigDecimal currentLevelCreditTotal = (BigDecimal)creditTotal.get(item.getAccountNumber());
										if (upLevelCreditTotal == null) {
											upLevelCreditTotal = BigDecimal.ZERO;	
										}
										if(currentLevelCreditTotal == null) {
											currentLevelCreditTotal = BigDecimal.ZERO;
										}
										
										creditTotal.put(item.getUpLevelAccount(), upLevelCreditTotal.add(currentLevelCreditTotal));
										
										BigDecimal upLevelDebitTotal = (BigDecimal)debitTotal.get(item.getUpLevelAccount());
										BigDecimal currentLevelDebitTotal = (BigDecimal)debitTotal.get(item.getAccountNumber());
										if (upLevelDebitTotal == null) {
											upLevelDebitTotal = BigDecimal.ZERO;	
										}
										if(currentLevelDebitTotal == null) {
											currentLevelDebitTotal = BigDecimal.ZERO;
										}
										
										debitTotal.put(item.getUpLevelAccount(), upLevelDebitTotal.add(currentLevelDebitTotal));
									}
								}
							}
						} while (--i > 1);
						
						// get last balance from gl closed
						Map lastMonthBalance = dao.findGLClosedAccountAmount(this.lastMonthYear, companyUnitId);
						// get pl account actual
						Map plAccountMoney = dao.findAccountNeedtoOverCarry(fromMonthYear, "0", this.getUserName(), false);
						
					 	// Each chart account of the unit gets one closed record, keyed by account,
					 	// company unit and fromMonthYear, and built from the rolled-up totals.
					 	Iterator iter = allAccount.iterator();
					 	while(iter.hasNext()){
					 		AccountsChart item = (AccountsChart)iter.next();
					 		String accountNumber = item.getAccountNumber();
					 		GlClosed closed = new GlClosed();
							AccountMonthPK pk = new AccountMonthPK(accountNumber, companyUnitId, fromMonthYear);
							closed.setPk(pk);
							closed.setAccountType(item.getAccountType());
							closed.setAmount(BigDecimal.ZERO);
							closed.setDebitOrCredit(item.getDebitOrCredit());
					 		
					 		// A type starting with A, L or Q (any case), or exactly "EL", is
					 		// treated as a balance-sheet account. "EL" needs its own test because
					 		// it starts with E and would otherwise fall into the revenue/expense
					 		// branch. That second branch matches only an upper-case R or E first
					 		// letter. Any other type throws ACCOUNT_TYPE_EMPTY with the account
					 		// number.
					 		if(Pattern.matches("^[ALQ]{1}[A-Z]*", item.getAccountType().toUpperCase()) || item.getAccountType().equalsIgnoreCase("EL")){
					 			//Asset account, Liability account, Equity account
					 			if(item.getDebitOrCredit().trim().equalsIgnoreCase(Constant.DebitOrCredit.DEBIT)){
					 				BigDecimal lastMonth = BigDecimal.ZERO;
									BigDecimal lastMonthCreditBalance = BigDecimal.ZERO;
									BigDecimal lastMonthDebitBalance = BigDecimal.ZERO;
									BigDecimal lastAllMonthDebit = BigDecimal.ZERO;
									BigDecimal lastAllMonthCredit = BigDecimal.ZERO;
									// As used below, slot 0 is the prior balance, slots 1 and 2
									// the prior debit and credit period balances, and slots 8 and
									// 9 the running debit and credit totals.
									if(lastMonthBalance!=null && lastMonthBalance.get(accountNumber)!=null){
										Object[] obj = (Object[])lastMonthBalance.get(accountNumber);
										lastMonth = (BigDecimal)obj[0];
										lastMonthDebitBalance = (BigDecimal)obj[1];
										lastMonthCreditBalance = (BigDecimal)obj[2];
										lastAllMonthDebit = (BigDecimal)obj[8];
										lastAllMonthCredit = (BigDecimal)obj[9];
									}
									// For a debit-normal account the balance is the prior balance
									// plus debits minus credits. Example: 100 + 30 − 10 = 120.
									BigDecimal amount = lastMonth.add((BigDecimal)debitTotal.get(accountNumber))
										.subtract((BigDecimal)creditTotal.get(accountNumber));
									closed.setAmount(amount);
									closed.setBeginPeriodBalance(lastMonth);
									closed.setDebitBeginPeriodBalance(lastMonthDebitBalance);
									closed.setCreditBeginPeriodBalance(lastMonthCreditBalance);
									closed.setDebitAmount((BigDecimal)debitTotal.get(accountNumber));
									closed.setCreditAmount((BigDecimal)creditTotal.get(accountNumber));
									// Balance-sheet period balances and running totals both carry
									// the prior figures forward and add this month's movement.
									closed.setDebitPeriodBalance(lastMonthDebitBalance.add(closed.getDebitAmount()));
									closed.setCreditPeriodBalance(lastMonthCreditBalance.add(closed.getCreditAmount()));
									closed.setDebitAllAmount(lastAllMonthDebit.add(closed.getDebitAmount()));
									closed.setCreditAllAmount(lastAllMonthCredit.add(closed.getCreditAmount()));	
									// Balance-sheet accounts carry no profit-and-loss actuals.
									closed.setPlActualAmount(BigDecimal.ZERO);
						 			closed.setPlActualAllAmount(BigDecimal.ZERO);
					 			} else if(item.getDebitOrCredit().trim().equalsIgnoreCase(Constant.DebitOrCredit.CREDIT)){
					 				BigDecimal lastMonth = BigDecimal.ZERO;
									BigDecimal lastMonthCreditBalance = BigDecimal.ZERO;
									BigDecimal lastMonthDebitBalance = BigDecimal.ZERO;
									BigDecimal lastAllMonthDebit = BigDecimal.ZERO;
									BigDecimal lastAllMonthCredit = BigDecimal.ZERO;
									if(lastMonthBalance!=null && lastMonthBalance.get(accountNumber)!=null){
										Object[] obj = (Object[])lastMonthBalance.get(accountNumber);
										lastMonth = (BigDecimal)obj[0];
										lastMonthDebitBalance = (BigDecimal)obj[1];
										lastMonthCreditBalance = (BigDecimal)obj[2];
										lastAllMonthDebit = (BigDecimal)obj[8];
										lastAllMonthCredit = (BigDecimal)obj[9];
									}
									// For a credit-normal account the sign flips: prior balance
									// minus debits plus credits. Example: 100 − 30 + 10 = 80.
									BigDecimal amount = lastMonth.subtract((BigDecimal)debitTotal.get(accountNumber))
										.add((BigDecimal)creditTotal.get(accountNumber));
									closed.setAmount(amount);
									closed.setBeginPeriodBalance(lastMonth);
									closed.setDebitBeginPeriodBalance(lastMonthDebitBalance);
									closed.setCreditBeginPeriodBalance(lastMonthCreditBalance);
									closed.setDebitAmount((BigDecimal)debitTotal.get(accountNumber));
									closed.setCreditAmount((BigDecimal)creditTotal.get(accountNumber));
									closed.setDebitPeriodBalance(lastMonthDebitBalance.add(closed.getDebitAmount()));
									closed.setCreditPeriodBalance(lastMonthCreditBalance.add(closed.getCreditAmount()));
									closed.setDebitAllAmount(lastAllMonthDebit.add(closed.getDebitAmount()));
									closed.setCreditAllAmount(lastAllMonthCredit.add(closed.getCreditAmount()));	
									closed.setPlActualAmount(BigDecimal.ZERO);
						 			closed.setPlActualAllAmount(BigDecimal.ZERO);
					 			} else {
					 				// An indicator that is neither DEBIT nor CREDIT aborts the
					 				// whole run. Records saved for earlier accounts are not undone
					 				// by this method.
					 				throw new BizException("ACCOUNT_CHART_NUMBER",
											BIZReason.ACCOUNT_CREDIT_DEBIT_WRONG);
					 			}
					 		} else if(Pattern.matches("^[RE]{1}[A-z]*", item.getAccountType()) && ! item.getAccountType().equalsIgnoreCase("EL")){
					 			//Revenue account, Expence account
					 			BigDecimal actualAmount = BigDecimal.ZERO;
					 			// The actual amount comes from the carry-over query for
					 			// fromMonthYear and defaults to zero when the account is absent.
					 			if(plAccountMoney != null && plAccountMoney.get(accountNumber) != null){
					 				actualAmount = (BigDecimal)plAccountMoney.get(accountNumber);
					 			}
					 			// Unlike the balance-sheet branch, the indicator here is compared
					 			// without trimming.
					 			if(item.getDebitOrCredit().equalsIgnoreCase(Constant.DebitOrCredit.DEBIT)){
					 				BigDecimal lastMonthCreditBalance = BigDecimal.ZERO;
									BigDecimal lastMonthDebitBalance = BigDecimal.ZERO;
									BigDecimal lastActualAllAmount = BigDecimal.ZERO;
									BigDecimal lastAllMonthDebit = BigDecimal.ZERO;
									BigDecimal lastAllMonthCredit = BigDecimal.ZERO;
									if(lastMonthBalance!=null && lastMonthBalance.get(accountNumber)!=null){
										Object[] obj = (Object[])lastMonthBalance.get(accountNumber);
										lastMonthDebitBalance = (BigDecimal)obj[1];
										lastMonthCreditBalance = (BigDecimal)obj[2];
										lastActualAllAmount = (BigDecimal)obj[11];
										lastAllMonthDebit = (BigDecimal)obj[8];
										lastAllMonthCredit = (BigDecimal)obj[9];
									}
					 				// Revenue and expense accounts start from zero each month, so
					 				// the amount is only this month's movement. Example: debits
					 				// 50, credits 20 give 30.
					 				BigDecimal amount = ((BigDecimal)debitTotal.get(accountNumber))
					 					.subtract((BigDecimal)creditTotal.get(accountNumber));
					 				closed.setAmount(amount);
									closed.setBeginPeriodBalance(BigDecimal.ZERO);
									closed.setDebitBeginPeriodBalance(lastMonthDebitBalance);
									closed.setCreditBeginPeriodBalance(lastMonthCreditBalance);
									closed.setDebitAmount((BigDecimal)debitTotal.get(accountNumber));
									closed.setCreditAmount((BigDecimal)creditTotal.get(accountNumber));
									// The period balances hold only this month's figures, while
									// the running totals in slots 8, 9 and 11 still accumulate.
									closed.setDebitPeriodBalance((BigDecimal)debitTotal.get(accountNumber));
									closed.setCreditPeriodBalance((BigDecimal)creditTotal.get(accountNumber));
									closed.setDebitAllAmount(lastAllMonthDebit.add(closed.getDebitAmount()));
									closed.setCreditAllAmount(lastAllMonthCredit.add(closed.getCreditAmount()));	
					 				closed.setPlActualAmount(actualAmount);
									closed.setPlActualAllAmount(lastActualAllAmount.add(actualAmount));
					 			} else if(item.getDebitOrCredit().equalsIgnoreCase(Constant.DebitOrCredit.CREDIT)){
					 				BigDecimal lastMonthCreditBalance = BigDecimal.ZERO;
									BigDecimal lastMonthDebitBalance = BigDecimal.ZERO;
									BigDecimal lastActualAllAmount = BigDecimal.ZERO;
									BigDecimal lastAllMonthDebit = BigDecimal.ZERO;
									BigDecimal lastAllMonthCredit = BigDecimal.ZERO;
									if(lastMonthBalance!=null && lastMonthBalance.get(accountNumber)!=null){
										Object[] obj = (Object[])lastMonthBalance.get(accountNumber);
										lastMonthDebitBalance = (BigDecimal)obj[1];
										lastMonthCreditBalance = (BigDecimal)obj[2];
										lastActualAllAmount = (BigDecimal)obj[11];
										lastAllMonthDebit = (BigDecimal)obj[8];
										lastAllMonthCredit = (BigDecimal)obj[9];
									}
					 				// For credit-normal revenue or expense accounts the amount is
					 				// credits minus debits. Example: 50 debits, 20 credits give
					 				// −30.
					 				BigDecimal amount = ((BigDecimal)creditTotal.get(accountNumber))
					 					.subtract((BigDecimal)debitTotal.get(accountNumber));
					 				closed.setAmount(amount);
									closed.setBeginPeriodBalance(BigDecimal.ZERO);
									closed.setDebitBeginPeriodBalance(lastMonthDebitBalance);
									closed.setCreditBeginPeriodBalance(lastMonthCreditBalance);
									closed.setDebitAmount((BigDecimal)debitTotal.get(accountNumber));
									closed.setCreditAmount((BigDecimal)creditTotal.get(accountNumber));
									closed.setDebitPeriodBalance((BigDecimal)debitTotal.get(accountNumber));
									closed.setCreditPeriodBalance((BigDecimal)creditTotal.get(accountNumber));
									closed.setDebitAllAmount(lastAllMonthDebit.add(closed.getDebitAmount()));
									closed.setCreditAllAmount(lastAllMonthCredit.add(closed.getCreditAmount()));	
					 				closed.setPlActualAmount(actualAmount);
									closed.setPlActualAllAmount(lastActualAllAmount.add(actualAmount));
					 			} else {
					 				throw new BizException("ACCOUNT_CHART_NUMBER",
											BIZReason.ACCOUNT_CREDIT_DEBIT_WRONG);
					 			}
					 		} else {
					 			throw new BizException("ACCOUNT_CHART_NUMBER",
										BIZReason.ACCOUNT_TYPE_EMPTY, item.getAccountNumber());	
					 		}
					 		
					 		// The record is saved per account inside the loop, not in one batch at
					 		// the end.
					 		dao.updateClosedPo(closed);
					 	}
					}
				}
				
				// These updates move the processed month forward so that a further call handles
				// the next month, with this month as its opening balance.
				this.lastMonthYear = this.fromMonthYear;
				this.fromMonthYear = dao.getNextMonthYearMonth(this.fromMonthYear);
				this.fromMonthYear = (this.fromMonthYear==null) ? "" : this.fromMonthYear;
				this.nextMonthYear = (this.nextMonthYear==null) ? "" : this.nextMonthYear;
			}
		} catch (DBAccessException e) {
			// Any DAO failure during the updates becomes a lookup error, even when it came from a
			// write.
			throw new BizException("GENERAL_LEDGER",
					BIZReason.FIND_DB_ERROR);
		}
		return null;
	}

	/**
	 * Wraps the ledger read so that a DAO failure during the constructor's posting check becomes a
	 * business error.
	 */
	private GeneralLedger getGeneralLedgerByGLNumber(String glNumber)
			throws BizException {
		try {
			return dao.getGeneralLedger(glNumber);
		} catch (DBAccessException e) {
			throw new BizException("GENERAL_LEDGER", BIZReason.FIND_DB_ERROR);
		}
	}
}
