/*
 * Rejects a general-ledger entry that would leave a cash or bank account with a negative balance,
 * but only when the company's accounting configuration enables journal accounts. Credit lines are
 * processed first, then debit lines, and only lines on accounts of sub-type CASH or BANK count.
 * For each such line the entry's running balance is kept in a map keyed by account number. The
 * first line for an account seeds that balance with the stored credit and debit totals for the
 * account and this transaction number. Every line then adds or subtracts its own amount according
 * to the account's normal side. Two static helpers replace a ledger's credit or debit set and
 * carry descriptions over from matching old lines.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.AccountsChart;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.AccountingConfigurationVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class BankOrCashAccountChecker extends NotNullChecker {
	/**
	 * Both DAOs are recreated on each execute call and bound to the filter's account.
	 */
	private AccountGLDao glDao=null;
	private AccountChartDao chartDao = null;
	
	public BankOrCashAccountChecker(String name, Object value) {
		super(name, value);
	}
	
	public void execute() throws BizException {
		GeneralLedger po = (GeneralLedger)getValue();
		glDao = new AccountGLDao(this.getAccount());
		chartDao = new AccountChartDao(this.getAccount());
		try{

			// With a null configuration, or journal accounts switched off, the map stays empty and
			// the check passes.
			AccountingConfigurationVO conf = new CompanySettingsDao(this.getAccount()).getAccountingConfiguration();
			
			HashMap<String, BigDecimal> map = new HashMap<String, BigDecimal>();
			
			if(conf!=null && conf.isUseJournalAccount()){
				Iterator gcIt = po.getAccountCredit().iterator();
				while(gcIt.hasNext()){
					Object obj = gcIt.next();
					if(obj!=null && obj instanceof AccountCredit){
						AccountCredit gc = (AccountCredit) obj;
						
						String accountNumber = gc.getAccountNumber();
						AccountsChart chart = chartDao.getAccountsChartPoByPk(accountNumber);
						// && binds tighter than ||, so each sub-type test is guarded by the null
						// check. Accounts missing from the chart are skipped, as are accounts of
						// other sub-types. Case is ignored when comparing the sub-type.
						if(chart!=null&&chart.getAccountSubType().equalsIgnoreCase("CASH") || 
								chart!=null&&chart.getAccountSubType().equalsIgnoreCase("BANK")
						  )
						{
							//account is BANK/CASH account
							BigDecimal currentCredit = gc.getCredit();
							
							BigDecimal credit = glDao.getAccountCreditTotalByAccountNumber(accountNumber,po.getTransactionNumber());
							BigDecimal debit  = glDao.getAccountDebitTotalByAccountNumber(accountNumber,po.getTransactionNumber());
							
							// The same account may appear on several credit lines; the running
							// balance in the map is reused. The stored totals are added only for
							// the first credit line of each account.
							BigDecimal balance = map.get(accountNumber);
							if(balance==null) {
								balance = BigDecimal.ZERO;
							}else{
								credit = null;
								debit  = null;
							}
							
							credit = credit==null? BigDecimal.ZERO: credit;
							debit  = debit ==null? BigDecimal.ZERO: debit;
							
							// The sign of the line depends on the account's normal side. Take a
							// debit-normal account with stored debits of 500, stored credits of
							// 200 and a first credit line of 350: the balance is 0 + (500 - 200) -
							// 350 = -50.
							if(chart.getDebitOrCredit().equalsIgnoreCase(Constant.DebitOrCredit.DEBIT)){
								//deduct currentCredit from debit balance
								balance = balance.add(debit.subtract(credit));
								balance = balance.subtract(currentCredit);
							}else{
								//add current credit to credit balance
								balance = balance.add(credit.subtract(debit));
								balance = balance.add(currentCredit);
							}
							
							map.put(accountNumber, balance);
						}
					}
				}//end gc
				// The debit loop continues the balances that the credit loop left in the map.
				// Stored totals are therefore added only once for an account that appears on both
				// sides.
				Iterator gdIt = po.getAccountDebit().iterator();
				while(gdIt.hasNext()){
					Object obj = gdIt.next();
					if(obj!=null && obj instanceof AccountDebit){
						AccountDebit gd = (AccountDebit) obj;
						String accountNumber = gd.getAccountNumber();
						AccountsChart chart = chartDao.getAccountsChartPoByPk(accountNumber);
						if(chart!=null&&chart.getAccountSubType().equalsIgnoreCase("CASH") || 
								chart!=null&&chart.getAccountSubType().equalsIgnoreCase("BANK")
						  )
						{
							//account is BANK/CASH account
							BigDecimal currentDebit = gd.getDebit();
							
							BigDecimal credit = glDao.getAccountCreditTotalByAccountNumber(accountNumber,po.getTransactionNumber());
							BigDecimal debit  = glDao.getAccountDebitTotalByAccountNumber(accountNumber,po.getTransactionNumber());
							
							// Continuing the example above, a debit line of 100 on the same
							// account takes the map's -50 to 50, so the entry passes.
							BigDecimal balance = map.get(accountNumber);
							if(balance==null) {
								balance = BigDecimal.ZERO;
							}else{
								//only use add(amount),no need to access db since already calculated
								credit = null; //set null for null safe tests
								debit  = null;
							}
							
							credit = credit==null? BigDecimal.ZERO: credit;
							debit  = debit ==null? BigDecimal.ZERO: debit;
							
							// A debit line raises the balance of a debit-normal account and lowers
							// the balance of a credit-normal one, mirroring the credit loop.
							if(chart.getDebitOrCredit().equalsIgnoreCase(Constant.DebitOrCredit.DEBIT)){
								//add currentDebit to debit balance
								balance = balance.add(debit.subtract(credit));
								balance = balance.add(currentDebit);
							}else{
								//deduct current debit from credit balance
								balance = balance.add(credit.subtract(debit));
								balance = balance.subtract(currentDebit);
							}
							map.put(accountNumber, balance);
						}
					}
				}//end gd
				
			}
			
			//check cash/bank account balance
			Iterator<String> it = map.keySet().iterator();
			while(it.hasNext()){
				String accountNumber = it.next();
				BigDecimal balance = map.get(accountNumber);

				// Balances are tested only after every line has been applied, so a line that is
				// negative partway through does not fail on its own. When several accounts are
				// negative, the one reported depends on HashMap iteration order.
				if(balance.compareTo(BigDecimal.ZERO)<0){
					throw new BizException("GENERAL_LEDGER", BIZReason.CASH_OR_BANK_BALANCE_CAN_BE_NEGATIVE,accountNumber);
				}
			}
			
		
		}catch(DBAccessException e){
			// Any database failure during the check is reported as FIND_DB_ERROR.
			throw new BizException("GENERAL_LEDGER", BIZReason.FIND_DB_ERROR);
		}
	}
	
	/**
	 * For each new credit, the first old credit with the same account number and company unit id
	 * (case ignored) supplies its description. A new credit with no such match keeps its own
	 * description. The new set then replaces the old one, so the new credits' account number and
	 * company unit id must be non-null.
	 */
	public static void setGLCredits(GeneralLedger gl, Set credits,BB2Account account) throws DBAccessException{
		Set oldCredits = gl.getAccountCredit();
		
		Iterator it = credits.iterator();
		
		while(it.hasNext()){
			AccountCredit credit = (AccountCredit)it.next();
			
			Iterator oit = oldCredits.iterator();
			while(oit.hasNext()){
				AccountCredit ocredit = (AccountCredit)oit.next();
				if( credit.getAccountNumber().equalsIgnoreCase(ocredit.getAccountNumber()) &&
					credit.getCompanyUnitId().equalsIgnoreCase(ocredit.getCompanyUnitId())	) {
					credit.setDescription(ocredit.getDescription());
					break;
				}					
			}
		}
		gl.setAccountCredit(credits);
	}
	
	/**
	 * Works like setGLCredits, but for debit lines: descriptions are carried over by account
	 * number and company unit id, then the new set replaces the old one.
	 */
	public static void setGLdebits(GeneralLedger gl, Set debits,BB2Account account) throws DBAccessException{
		Set oldDebits = gl.getAccountDebit();
		
		Iterator it = debits.iterator();
		
		while(it.hasNext()){
			AccountDebit debit = (AccountDebit)it.next();
			
			Iterator oit = oldDebits.iterator();
			while(oit.hasNext()){
				AccountDebit odebit = (AccountDebit)oit.next();
				
				if( debit.getAccountNumber().equalsIgnoreCase(odebit.getAccountNumber()) &&
					debit.getCompanyUnitId().equalsIgnoreCase(odebit.getCompanyUnitId())	) {
					
					debit.setDescription(odebit.getDescription());
					break;
				}					
			}
		}
		gl.setAccountDebit(debits);
	}

}
