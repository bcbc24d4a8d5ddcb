/*
 * Flags the debit and credit entries of one order whose amounts do not reconcile. The order
 * number's prefix selects which order record to load, as AP or AR prepay, payable or receivable,
 * and which account to watch. alarm() first clears each entry's flag and files it into shared maps
 * through addCredit/addDebit. It then checks that each transaction group balances, compares
 * watched-account totals between paired transaction types, and checks them against the order's
 * status, total and due within the company's tolerance. accNumber must be set before the entries
 * are filed, because the add methods use it to choose watched entries.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountAPDao;
import com.obriren.bb2.access.dao.AccountAPPrepayDao;
import com.obriren.bb2.access.dao.AccountARDao;
import com.obriren.bb2.access.dao.AccountARPrepayDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.AccountsPayable;
import com.obriren.bb2.access.po.AccountsReceivable;
import com.obriren.bb2.access.po.ApPrepay;
import com.obriren.bb2.access.po.ArPrepay;
import com.obriren.bb2.biz.common.executer.AlarmExecuter;
import com.obriren.bb2.common.AccountsCreditDebitListResult;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.DebitsCreditsResult;
import com.obriren.bb2.common2.AccountDebitCreditAgent;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class AccountDebitsCreditsAlarmExecuter extends AlarmExecuter {

	/**
	 * Debit entries grouped by the key "NUMBER,type TYPE", built from the upper-cased transaction
	 * number and type.
	 */
	private HashMap<String, HashSet<AccountsCreditDebitListResult>> td = new HashMap<String, HashSet<AccountsCreditDebitListResult>>();

	/**
	 * Credit entries grouped by the same key as the debits.
	 */
	private HashMap<String, HashSet<AccountsCreditDebitListResult>> tc = new HashMap<String, HashSet<AccountsCreditDebitListResult>>();
	
	/**
	 * Debit entries posted to accNumber, grouped by transaction type only.
	 */
	private HashMap<String, HashSet<AccountsCreditDebitListResult>> tdp = new HashMap<String, HashSet<AccountsCreditDebitListResult>>();
	
	/**
	 * Credit entries posted to accNumber, grouped by transaction type only.
	 */
	private HashMap<String, HashSet<AccountsCreditDebitListResult>> tcp = new HashMap<String, HashSet<AccountsCreditDebitListResult>>();
	
	/**
	 * Every upper-cased transaction type seen on either side.
	 */
	private HashSet<String> ts = new HashSet<String>();

	/**
	 * Every group key from either side, so a group with only credits or only debits is still
	 * balanced against zero.
	 */
	private HashSet<String> keys = new HashSet<String>();
	
	private CompanySettingsDao csDao;
	
	/**
	 * An empty value means no account is watched, and the watched-entry maps stay empty.
	 */
	private String accNumber = "";
	
	public AccountDebitsCreditsAlarmExecuter(DebitsCreditsResult source, BB2Account account) throws BizException {
		super(source, account);
		csDao = new CompanySettingsDao(getAccount());
	}

	@Override
	protected void alarm() throws BizException {
		// The order number is trimmed and upper-cased before prefix matching, so a lower-case
		// "app" routes like "APP".
		DebitsCreditsResult vo = (DebitsCreditsResult)getSource();
		String orderNumber = vo.getOrderNumber().trim().toUpperCase();
		String currency = vo.getCurrency().trim();
		AccountDebitCreditAgent agent = null;
		
		BigDecimal zero = null;
		
		try {
			AccountingSettings accSetPO = csDao.getAccountingSettingsPo();
			if (accSetPO != null) {
				zero = accSetPO.getGaZero();
			}
			// The tolerance is the absolute value of the configured zero amount, or 0 when none is
			// configured. With 0.01, credits of 100.00 against debits of 100.005 differ by 0.005
			// and pass.
			zero = ((zero==null)?BigDecimal.ZERO:zero).abs();
			// APP and ARP are tested before AP, since "APP1" also starts with "AP" and would
			// otherwise be loaded as a payable.
			if (orderNumber.startsWith("APP")) {
				agent = getAccountDebitCreditAgentForAPP(orderNumber);
				if (accSetPO != null) {
					accNumber = accSetPO.getPurchaseOrderPrepay();
				}
			} else if (orderNumber.startsWith("ARP")) {
				agent = getAccountDebitCreditAgentForARP(orderNumber);
				if (accSetPO != null) {
					accNumber = accSetPO.getSalesOrderPrepay();
				}
			} else if (orderNumber.startsWith("AP") || orderNumber.startsWith("DM")) {
				agent = getAccountDebitCreditAgentForAP(orderNumber);
				if (accSetPO != null) {
					accNumber = csDao.getAccountsByCurrency(currency, false);
				}
			} else if (orderNumber.startsWith("I")|| orderNumber.startsWith("CM")) {
				agent = getAccountDebitCreditAgentForAR(orderNumber);
				if (accSetPO != null) {
					accNumber = csDao.getAccountsByCurrency(currency, true);
				}
			}
		} catch(DBAccessException e) {
			throw new BizException(e);
		}
		
		// With no recognised prefix or no stored order, the method returns before touching any
		// entry, so earlier flags and causes are left as they were.
		if( agent == null ) return;
		
		// divide c & d
		
		if(vo.getCredits() != null && !vo.getCredits().isEmpty()) {
			for(AccountsCreditDebitListResult cVO : vo.getCredits()) {
				// Each entry's flag and cause are reset before filing, so only the checks below
				// decide the final state.
				cVO.setAlarmValue(false);
				cVO.setCause("");
				addCredit(cVO);
			}
		}

		if(vo.getDebits() != null && !vo.getDebits().isEmpty()) {
			for(AccountsCreditDebitListResult dVO : vo.getDebits()) {
				dVO.setAlarmValue(false);
				dVO.setCause("");
				addDebit(dVO);
			}
		}
		Iterator<String> it = keys.iterator();
		String key = "";
		while(it.hasNext()) {
			key = it.next();
			
			HashSet<AccountsCreditDebitListResult> cs = tc.get(key);
			
			HashSet<AccountsCreditDebitListResult> ds = td.get(key);
			
			BigDecimal csTotal = BigDecimal.ZERO;
			
			if (cs != null && !cs.isEmpty()) {
				for (AccountsCreditDebitListResult cVO : cs) {
					csTotal = csTotal.add(cVO.getCreditDebit());
				}
			}
			
			BigDecimal dsTotal = BigDecimal.ZERO;
			
			if (ds != null && !ds.isEmpty()) {
				for (AccountsCreditDebitListResult dVO : ds) {
					dsTotal = dsTotal.add(dVO.getCreditDebit());
				}
			}
			
			// A group alarms when its credit and debit sums differ by more than the tolerance.
			// Every entry on both sides is then marked with the group key in the cause.
			if (csTotal.subtract(dsTotal).abs().compareTo(zero) > 0) {
				if (cs != null && !cs.isEmpty()) {
					for (AccountsCreditDebitListResult cVO : cs) {
						cVO.setAlarmValue(true);
						cVO.setCause("For " + key + ", Credits don't match with Debits");
					}
				}
				if (ds != null && !ds.isEmpty()) {
					for (AccountsCreditDebitListResult dVO : ds) {
						dVO.setAlarmValue(true);
						dVO.setCause("For " + key + ", Credits don't match with Debits");
					}
				}
			}
		}
		it = ts.iterator();
		BigDecimal totR = BigDecimal.ZERO;
		BigDecimal totP = BigDecimal.ZERO;
		String type = "";
		String type2 = "";
		while(it.hasNext()) {
			type = it.next();
			if (!type.matches("^[I|O]$")) {
				continue;
			}
			if (type.startsWith("I")) {
				type2 = "E";
			} else {
				type2 = "R";
			}
			totR = getPItemsTotal(type);
			totP = getPItemsTotal(type2);
			if (totR.add(zero).compareTo(totP) < 0) {
				
				HashSet<AccountsCreditDebitListResult> citems = getPItems(type);
				
				if (citems != null && !citems.isEmpty() && !hasWrongPItems(type)) {
					for (AccountsCreditDebitListResult cVO : citems) {
						cVO.setAlarmValue(true);
						cVO.setCause(accNumber + " for " + type +" is less than " + accNumber + " for " + type2);
					}
				}
				
				citems = getPItems(type2);
				
				if (citems != null && !citems.isEmpty() && !hasWrongPItems(type2)) {
					for (AccountsCreditDebitListResult cVO : citems) {
						cVO.setAlarmValue(true);
						cVO.setCause(accNumber + " for " + type +" is less than " + accNumber + " for " + type2);
					}
				}
			}
			// For a CLOSED order, the type's total exceeding the paired total by more than the
			// tolerance is an alarm. For any other status, the type's total not exceeding the
			// paired total is an alarm, with no tolerance applied.
			if (agent.getStatus().equals("CLOSED")){
				if (totR.compareTo(totP.add(zero)) > 0) {
					HashSet<AccountsCreditDebitListResult> citems = getPItems(type2);
					
					if (citems != null && !citems.isEmpty() && !hasWrongPItems(type2) ) {
						for (AccountsCreditDebitListResult cVO : citems) {
							cVO.setAlarmValue(true);
							cVO.setCause("Not paid off, but closed");
						}
					}
					
					citems = getPItems(type);
					
					if (citems != null && !citems.isEmpty() && !hasWrongPItems(type)) {
						for (AccountsCreditDebitListResult cVO : citems) {
							cVO.setAlarmValue(true);
							cVO.setCause("Not paid off, but closed");
						}
					}
				}
			} else {
				if (totR.compareTo(totP) <= 0) {
					HashSet<AccountsCreditDebitListResult> citems = getPItems(type2);
					
					if (citems != null && !citems.isEmpty() && !hasWrongPItems(type2)) {
						for (AccountsCreditDebitListResult cVO : citems) {
							cVO.setAlarmValue(true);
							cVO.setCause("Paid off, but not closed");
						}
					}
					
					citems = getPItems(type);
					
					if (citems != null && !citems.isEmpty() && !hasWrongPItems(type)) {
						for (AccountsCreditDebitListResult cVO : citems) {
							cVO.setAlarmValue(true);
							cVO.setCause("Paid off, but not closed");
						}
					}
				}
			}
			break;
		}
		
		// The amount registered for the type must match the order total, converted by the exchange
		// rate. The division rounds half-up at the scale of the total; for
		// example, 100.00 / 3 gives 33.33.
		if (type.matches("^[I|O]$")) {
			if (totR.subtract(agent.getTotal().divide(agent.getExchange(), BigDecimal.ROUND_HALF_UP)).abs().compareTo(zero) > 0) {
				HashSet<AccountsCreditDebitListResult> citems = getPItems(type);
				
				if (citems != null && !citems.isEmpty()) {
					for (AccountsCreditDebitListResult cVO : citems) {
						cVO.setAlarmValue(true);
						cVO.setCause("Total registered for " + accNumber + " doesn't match " + orderNumber + "'s total");
						// After flagging an entry, the other entries in its own number-and-type
						// group are cleared, so only the mismatching watched entry carries the
						// alarm.
						clearAlarmInSameGroup(cVO);
					}
				}
			} else {
				HashSet<AccountsCreditDebitListResult> citems = getPItems(type);
				
				if (citems != null && !citems.isEmpty()) {
					for (AccountsCreditDebitListResult cVO : citems) {
						// When the total matches, the watched entries of this type are cleared,
						// which overrides any cause set by the earlier steps.
						cVO.setAlarmValue(false);
						cVO.setCause("");
					}
				}
			}
		}
		// The type's total must equal the paired total plus the due converted by the exchange
		// rate. For example, I 100 against E 60 with due 40 at rate 1 differs by 0 and passes.
		if (totR.subtract(totP.add(agent.getDue().divide(agent.getExchange(),BigDecimal.ROUND_HALF_UP))).abs().compareTo(zero) > 0) {

			// This guard ensures the loop actually selected a type pair; otherwise type2 is still
			// empty and nothing is flagged.
			if (type.matches("^[I|O]$") && type2.matches("^[E|R]$")) {

				if (!hasWrongPItems(type) && !hasWrongPItems(type2)) {
					HashSet<AccountsCreditDebitListResult> citems = getPItems(type2);

					if (citems != null && !citems.isEmpty()) {
						for (AccountsCreditDebitListResult cVO : citems) {
							cVO.setAlarmValue(true);
							cVO.setCause(orderNumber + "'s Due isn't exact");
						}
					}

					citems = getPItems(type);

					if (citems != null && !citems.isEmpty()) {
						for (AccountsCreditDebitListResult cVO : citems) {
							cVO.setAlarmValue(true);
							cVO.setCause(orderNumber + "'s Due isn't exact");
						}
					}
				}
			}
		}
	}
	
	/**
	 * Files a debit under its group key and records its type. When accNumber is set and the
	 * entry's account matches it ignoring case and surrounding spaces, the entry is also filed as
	 * a watched debit for its type.
	 */
	private void addDebit(AccountsCreditDebitListResult item) {
		String type = item.getTransactionType().trim().toUpperCase();
		String number = item.getTransactionNo().trim().toUpperCase();
		
		String key = number + ",type "+type;
		
		if(!td.containsKey(key)) {
			td.put(key, new HashSet<AccountsCreditDebitListResult>());
			keys.add(key);
		}
		
		td.get(key).add(item);
		
		ts.add(type);
		
		if (!accNumber.equals("")){
			
			if(item.getAccountNumber().trim().equalsIgnoreCase(accNumber)) {
				
				if(!tdp.containsKey(type)) {
					tdp.put(type, new HashSet<AccountsCreditDebitListResult>());
				}
				tdp.get(type).add(item);
			}
		}
	}

	/**
	 * Files a credit the same way as addDebit, using the credit maps.
	 */
	private void addCredit(AccountsCreditDebitListResult item) {
		String type = item.getTransactionType().trim().toUpperCase();
		String number = item.getTransactionNo().trim().toUpperCase();
		
		String key = number + ",type "+type;

		if(!tc.containsKey(key)) {
			tc.put(key, new HashSet<AccountsCreditDebitListResult>());
			
			keys.add(key);
		}
		
		tc.get(key).add(item);
		
		ts.add(type);
		
		if (!accNumber.equals("")){
			
			if(item.getAccountNumber().trim().equalsIgnoreCase(accNumber)) {
				
				if(!tcp.containsKey(type)) {
					tcp.put(type, new HashSet<AccountsCreditDebitListResult>());
				}
				tcp.get(type).add(item);
			}
		}
	}
	
	/**
	 * Returns the watched credits for the type when any exist, otherwise the watched debits,
	 * otherwise a new empty set; it never returns null. The returned set is the stored one, so
	 * flag changes reach the filed entries.
	 */
	private HashSet<AccountsCreditDebitListResult> getPItems(String type) {
		HashSet<AccountsCreditDebitListResult> res = new HashSet<AccountsCreditDebitListResult>();
		
		if (tcp.containsKey(type)) {
			res = tcp.get(type);
		} else {
			if (tdp.containsKey(type)) {
				res = tdp.get(type);
			}
		}
		
		return res;
	}
	
	/**
	 * True when any watched entry of the type is already flagged. Callers use this to avoid
	 * overwriting an existing cause.
	 */
	private boolean hasWrongPItems(String type) {
		
		HashSet<AccountsCreditDebitListResult> res = getPItems(type);
		
		if (res != null && !res.isEmpty()) {
			for (AccountsCreditDebitListResult i : res) {
				if (i.getAlarmValue()) {
					return i.getAlarmValue();
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Rebuilds the item's group key and clears the flag and cause of every other credit and debit
	 * in that group, skipping entries equal to the item.
	 */
	private void clearAlarmInSameGroup(AccountsCreditDebitListResult item) {
		
		String type = item.getTransactionType().trim().toUpperCase();
		String number = item.getTransactionNo().trim().toUpperCase();
		
		String key = number + ",type "+type;
		
		HashSet<AccountsCreditDebitListResult> cs = tc.get(key);
		
		HashSet<AccountsCreditDebitListResult> ds = td.get(key);
		
		if (cs != null && !cs.isEmpty()) {
			for (AccountsCreditDebitListResult cVO : cs) {
				if (cVO.equals(item)) {
					continue;
				}
				cVO.setAlarmValue(false);
				cVO.setCause("");
			}
		}

		if (ds != null && !ds.isEmpty()) {
			for (AccountsCreditDebitListResult dVO : ds) {
				if (dVO.equals(item)) {
					continue;
				}
				dVO.setAlarmValue(false);
				dVO.setCause("");
			}
		}
	}
	
	
	/**
	 * Sums the amounts of the set returned by getPItems, which gives 0 for a type with no watched
	 * entries.
	 */
	private BigDecimal getPItemsTotal(String type) {
		BigDecimal total = BigDecimal.ZERO;
		HashSet<AccountsCreditDebitListResult> res = getPItems(type);
		if (res != null && !res.isEmpty()) {
			for (AccountsCreditDebitListResult i : res) {
				total = total.add(i.getCreditDebit());
			}
		}
		return total;
	}
	
	/**
	 * Returns null when no prepay record has this number, which makes alarm() stop. Otherwise it
	 * copies the due, status, total and exchange rate into an agent tagged APP.
	 */
	private AccountDebitCreditAgent getAccountDebitCreditAgentForAPP(String appNumber) throws DBAccessException {
		AccountAPPrepayDao apPrepDao = new AccountAPPrepayDao(getAccount());
		ApPrepay po = apPrepDao.getApPrepayPoByPK(appNumber);
		if (po == null) return null;
		
		AccountDebitCreditAgent agent = new AccountDebitCreditAgent();
		agent.setOrderType("APP");
		agent.setOrderNumber(appNumber);
		agent.setDue(po.getApPrepayDue());
		agent.setStatus(po.getStatus());
		agent.setTotal(po.getApPrepay());
		agent.setExchange(po.getExchange());
		return agent;
	}
	
	/**
	 * Same as the APP lookup, using the receivable prepay record and the tag ARP.
	 */
	private AccountDebitCreditAgent getAccountDebitCreditAgentForARP(String arpNumber) throws DBAccessException {
		AccountARPrepayDao arPrepDao = new AccountARPrepayDao(getAccount());
		ArPrepay po = arPrepDao.getArPrepayPoByPK(arpNumber);
		if (po == null) return null;
		
		AccountDebitCreditAgent agent = new AccountDebitCreditAgent();
		agent.setOrderType("ARP");
		agent.setOrderNumber(arpNumber);
		agent.setDue(po.getArPrepayDue());
		agent.setStatus(po.getStatus());
		agent.setTotal(po.getArPrepay());
		agent.setExchange(po.getExchange());
		return agent;
	}
	
	/**
	 * Builds an AP agent from the payable record; it is used for both AP and DM numbers.
	 */
	private AccountDebitCreditAgent getAccountDebitCreditAgentForAP(String apNumber) throws DBAccessException {
		AccountAPDao apDao = new AccountAPDao(getAccount());
		AccountsPayable po = apDao.getAPPoByPk(apNumber);
		if (po ==null) return null;
		
		AccountDebitCreditAgent agent = new AccountDebitCreditAgent();
		agent.setOrderType("AP");
		agent.setOrderNumber(apNumber);
		agent.setDue(po.getDue());
		agent.setStatus(po.getStatus());
		agent.setTotal(po.getApTotal());
		agent.setExchange(po.getExchange());
		return agent;
	}
	
	private AccountDebitCreditAgent getAccountDebitCreditAgentForAR(String arNumber) throws DBAccessException {
		AccountARDao arDao = new AccountARDao(getAccount());
		AccountsReceivable po = arDao.getARPoByPk(arNumber);
		if (po == null) return null;
		
		AccountDebitCreditAgent agent = new AccountDebitCreditAgent();
		agent.setOrderType("AR");
		agent.setOrderNumber(arNumber);
		agent.setDue(po.getAmountDue());
		agent.setStatus(po.getStatus());
		agent.setTotal(po.getGrandTotal());
		agent.setExchange(po.getExchange());
		return agent;
	}
}
