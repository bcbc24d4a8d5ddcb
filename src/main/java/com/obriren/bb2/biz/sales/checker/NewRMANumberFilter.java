/*
 * Generates the next RMA number when the filtered value is read. The constructor builds a
 * five-character prefix of "RMA" plus the last two digits of the current year. getValue picks a
 * total length of 9 or 10 from the company's change-rule year, asks RmaDao for the highest number
 * with that prefix, increments its numeric tail, and left-pads it with zeros to fill the width.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.RmaDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import java.util.Calendar;

import org.apache.log4j.Logger;

public class NewRMANumberFilter extends BaseFilter {

    private static Logger logger = Logger.getLogger(NewRMANumberFilter.class);
    /**
     * Total length including the five-character prefix; getValue resets it to 9 or 10, leaving 4
     * or 5 sequence digits.
     */
    private int rmaNumberDigits = 9;
    private  String rmaPrefix = "RMA"; 
    
    public NewRMANumberFilter
        (Object rmaVo, String name, String mathod, String rmaNumber) {
        
        super(rmaVo, name, mathod, rmaNumber);
        
        int year = Calendar.getInstance().get(Calendar.YEAR);
        
        rmaPrefix += String.valueOf(year).substring(2, 4); 
    }
    
    public Object getValue() throws BizException {
        String newRmaNumber = null;
        try {
            Calendar rightNow = Calendar.getInstance();
            int currentYear = rightNow.get(Calendar.YEAR);
            
            String hqlLike;
            
            //before the change-rule year of company_settings the sequence has four digits, from then on five
            if (currentYear < new CompanySettingsDao(getAccount())
                    .getCompanySettings().getChangeRule()) {
                hqlLike = "____";
                rmaNumberDigits = 9;
            }
            else {
                hqlLike = "_____";
                rmaNumberDigits = 10;
            }
            
            String maxRmaNumber = new RmaDao(getAccount()).getMaxRmaNumber(rmaPrefix, hqlLike);      
            
            String rmaNumberSuffix = null;
            if(maxRmaNumber != null && (! maxRmaNumber.trim().equals(""))) {
                // The text after the prefix is parsed as an integer, so "RMAyy0123" gives 123 and
                // then "124". A blank or absent maximum starts the sequence at "1".
                rmaNumberSuffix = String.valueOf((Integer.valueOf(maxRmaNumber
                        .substring(rmaPrefix.length())).intValue()) + 1);
            }
            else { 
                rmaNumberSuffix = "1";
            }

            // Prepends zeros until the suffix fills the width, so "124" becomes "0124" when the
            // total is 9. A suffix already at or beyond the width is left unchanged and makes a
            // longer number.
            while(rmaNumberSuffix.length() < rmaNumberDigits - rmaPrefix.length() ) {
                if(rmaNumberDigits - rmaNumberSuffix.length() - rmaPrefix.length() > 0){
                   rmaNumberSuffix = "0"+rmaNumberSuffix;
                }               
            }
            
            newRmaNumber = rmaPrefix + rmaNumberSuffix;
            return newRmaNumber;
        }  
        catch (DBAccessException ex) {
            throw new BizException(ex, "RMA", 
                BIZReason.CALCULATE_NEW_SALES_ORDER_ERROR);
        }
    }
}
