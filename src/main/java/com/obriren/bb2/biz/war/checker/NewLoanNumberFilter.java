/*
 * Builds the next loan number: "LN", the two-digit year, then the next sequence number zero-padded
 * so the whole number is 9 characters. The sequence continues from the highest existing number
 * with the same prefix, or starts at 1 when there is none.
 */
package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.access.dao.OnLoanDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import java.util.Calendar;

import org.apache.log4j.Logger;

public class NewLoanNumberFilter extends BaseFilter {
private static Logger logger = Logger.getLogger(NewLoanNumberFilter.class);
	
	
	/**
	 * The total length of the loan number, including the prefix and the year.
	 */
	private final int loanNumberDigits = 9;
	private String loanPrefix = "LN"; 
	public NewLoanNumberFilter(Object onLoanVo, String entityName, String fieldName, String publicPrefix) {
		super(onLoanVo,entityName,fieldName,publicPrefix);
		int year = Calendar.getInstance().get(Calendar.YEAR);
		// The year is fixed when the filter is built. For example, 2024 gives prefix "LN24", which
		// leaves 5 characters for the sequence.
		this.loanPrefix += String.valueOf(year).substring(2,4);
	}
	
	@Override
	public Object getValue() throws BizException{
		String newLoanNumber = null;
		try {
			String maxLoanNumber = new OnLoanDao(super.getAccount()).getMaxLoanNumber(this.loanPrefix) ;
			String loanNumberSuffix = null;
			
			// No existing number for this prefix starts the sequence at 1, which becomes
			// "LN2400001" after padding.
			if(maxLoanNumber==null || maxLoanNumber.trim().equals("")){
				loanNumberSuffix = "1";
			}else{
			
				// Everything after the prefix is parsed as an integer. For example, "LN2400041"
				// gives "00041", then 41, then suffix "42".
				String loanNumberSequence = maxLoanNumber.substring(loanPrefix.length());
				int numericalLoanNumberSequence = Integer.valueOf(loanNumberSequence);
				loanNumberSuffix = String.valueOf(numericalLoanNumberSequence+1);
			}
			
			// Zeros are added in front until the prefix plus suffix reach 9 characters, so "42"
			// becomes "00042". A suffix already that long is left as it is.
			if(loanNumberSuffix.length() < loanNumberDigits-loanPrefix.length()){
				while(loanNumberDigits-loanNumberSuffix.length()-loanPrefix.length()>0){
					loanNumberSuffix = "0"+loanNumberSuffix;
				}
			}
			newLoanNumber = loanPrefix+loanNumberSuffix;
			return newLoanNumber;
		} catch (DBAccessException ex) {
			BizException ce = new BizException(ex,"ON_LOAN",BIZReason.CALCULATE_NEW_LOAN_NUMBER_ERROR);
			throw ce;
		}
	}
}
