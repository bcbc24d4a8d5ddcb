/*
 * Generates the next quote number when the filtered value is read. The constructor fixes the
 * prefix as "Q" plus the last two digits of the current year. getValue reads the change-rule year
 * from the company settings to choose a four- or five-digit sequence, asks QuoteDao for the
 * highest number with that prefix, adds one to its numeric tail and zero-pads the result.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.QuoteDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import java.text.DecimalFormat;
import java.util.Calendar;

import org.apache.log4j.Logger;

public class NewQuoteNumberFilter extends BaseFilter {

    private static Logger logger = Logger.getLogger(NewQuoteNumberFilter.class);
	/**
	 * Total length including the three-character prefix. getValue overwrites it on every call with
	 * 7 or 8.
	 */
	private int qtNumberDigits = 8;
    private  String soPrefix = "Q"; 
    
    public NewQuoteNumberFilter
        (Object quoteVo, String name, String mathod, String qtNumber) {
        
        super(quoteVo, name, mathod, qtNumber);
        
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The year is read once, at construction, so the prefix keeps that year even if getValue
        // runs later.
        soPrefix += String.valueOf(year).substring(2, 4); 
    }
    
    public Object getValue() throws BizException {
        String newQuoteNumber = null;
        try {
            Calendar rightNow = Calendar.getInstance();
            int currentYear = rightNow.get(Calendar.YEAR);
        
            String hqlLike = "";
            String formatString = "";
            
            //before the change-rule year of company_settings the sequence has four digits, from then on five
            if (currentYear < new CompanySettingsDao(getAccount())
                    .getCompanySettings().getChangeRule()) {
                hqlLike = "____";
                qtNumberDigits = 7;
                formatString = "0000";
            }
            else {
                hqlLike = "_____";
                qtNumberDigits = 8;
                formatString = "00000";
            }
            
            String maxQuoteNumber = new QuoteDao(getAccount()).getMaxQuoteNumber(soPrefix, hqlLike);
            int qtNumberSuffix = 1;
            // An absent or blank maximum starts the sequence at 1. Otherwise the text after the
            // prefix is parsed: "Qyy00041" gives 41, then 42. A non-numeric tail throws
            // NumberFormatException, which this catch does not handle.
            if(maxQuoteNumber != null && (! maxQuoteNumber.trim().equals("")))
                qtNumberSuffix = Integer.valueOf((maxQuoteNumber.substring(soPrefix.length()))).intValue() + 1;
            
            DecimalFormat format = new DecimalFormat(formatString); 
            format.setMaximumFractionDigits(0);
            // The width is 4 or 5 digits, so 42 becomes "0042" or "00042". A larger suffix keeps
            // only its lowest digits, because DecimalFormat drops the high-order ones.
            format.setMaximumIntegerDigits(qtNumberDigits - soPrefix.length());
            format.setMinimumIntegerDigits(qtNumberDigits - soPrefix.length());
            newQuoteNumber = soPrefix + format.format(qtNumberSuffix).toString();
            
            return newQuoteNumber;
        }  
        catch (DBAccessException ex) {
            throw new BizException(ex, "QUOTE", 
                BIZReason.CALCULATE_NEW_QUOTE_ERROR);
        }
    }
}
