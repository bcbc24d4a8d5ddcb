/*
 * Normalises a general-ledger entry so that each credit and debit line carries a positive amount.
 * A credit line of zero or less becomes a debit line of the negated amount, and a debit line of
 * zero or less becomes a credit line. Lines that are already positive are kept as they are.
 * execute builds two fresh sets and swaps them onto the entry at the end; a null source leaves
 * nothing to do.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BizException;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CMDMGeneralLedgerReverseFilter extends BaseFilter {

	public CMDMGeneralLedgerReverseFilter(Object source){
		super(source, "", "", "");
	}
	
	public void execute() throws BizException {
		GeneralLedger po = (GeneralLedger)this.getSource();
		
		if(po==null) return;
		
		Set credits = (Set)po.getAccountCredit();
		Set debits = (Set)po.getAccountDebit();
		// Results go into new sets instead of the original sets, which are still being iterated.
		Set newCredits = new HashSet();
		Set newDebits = new HashSet();
		
		Iterator it = credits.iterator();
		while(it.hasNext()){
			AccountCredit credit = (AccountCredit)it.next();
			
			// Zero counts as reversible, so a credit of 0 becomes a debit of 0. A credit of -120
			// becomes a debit of 120.
			if( (credit.getCredit().compareTo(BigDecimal.ZERO)<=0) ){
				//reverse the credit
				AccountDebit debit = this.copyDebitFromCredit(credit);
				newDebits.add(debit);
			}else{
				//keep the credit
				newCredits.add(credit);
			}
		}
		
		it = debits.iterator();
		while(it.hasNext()){
			AccountDebit debit = (AccountDebit)it.next();
			
			// Debits are scanned after credits, but the two passes are independent, because each
			// only reads its own original set.
			if( debit.getDebit().compareTo(BigDecimal.ZERO)<=0 ){
				//reverse the debit
				AccountCredit credit = this.copyCreditFromDebit(debit);
				newCredits.add(credit);
			}else{
				//keep the debit
				newDebits.add(debit);
			}
		}
		
		// Both sets are replaced only after both passes, so the entry never holds a half-converted
		// mix.
		po.setAccountCredit(newCredits);
		po.setAccountDebit(newDebits);
		
	}
	
	/**
	 * Copies every field shown and negates both the amount and the original amount; the original
	 * debit must therefore be non-null. The new credit reuses the debit's pk.
	 */
	private AccountCredit copyCreditFromDebit(AccountDebit debit){
		if(debit==null) return null;
		
		AccountCredit credit = new AccountCredit();
		credit.setAccountNumber(debit.getAccountNumber());
		credit.setAccountsChart(debit.getAccountsChart());
		credit.setAddressId(debit.getAddressId());
		credit.setCompanyUnitId(debit.getCompanyUnitId());
		credit.setCurrency(debit.getCurrency());
		credit.setCredit(debit.getDebit().negate());
		credit.setDescription(debit.getDescription());
		credit.setExchange(debit.getExchange());
		credit.setOriginalCredit(debit.getOriginalDebit().negate());
		credit.setPk(debit.getPk());
		credit.setTransactionDate(debit.getTransactionDate());
		credit.setTransactionType(debit.getTransactionType());
		
		return credit;
	}
	
	/**
	 * This is the mirror of copyCreditFromDebit: the credit amount and original credit are
	 * negated, the pk is reused, and the original credit must be non-null.
	 */
	private AccountDebit copyDebitFromCredit(AccountCredit credit){
		if(credit==null) return null;
		
		AccountDebit debit = new AccountDebit();
		debit.setAccountNumber(credit.getAccountNumber());
		debit.setAccountsChart(credit.getAccountsChart());
		debit.setAddressId(credit.getAddressId());
		debit.setCompanyUnitId(credit.getCompanyUnitId());
		debit.setCurrency(credit.getCurrency());
		debit.setDebit(credit.getCredit().negate());
		debit.setDescription(credit.getDescription());
		debit.setExchange(credit.getExchange());
		debit.setOriginalDebit(credit.getOriginalCredit().negate());
		debit.setPk(credit.getPk());
		debit.setTransactionDate(credit.getTransactionDate());
		debit.setTransactionType(credit.getTransactionType());
		
		return debit;
	}
	
	

}
