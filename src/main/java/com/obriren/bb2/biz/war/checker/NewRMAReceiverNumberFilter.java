/*
 * Generates the next RMA receiver number as prefix, two-digit year and a zero-padded sequence.
 * getValue reads the prefix and digit count from company settings, or falls back to "RMAR" and 6,
 * and widens the digit count when stored numbers for that prefix and year are longer. Under a lock
 * on a static map keyed by getSystem(), it then takes the number last handed out for that system,
 * or the database maximum when none is cached or the cached one has another prefix or year. It
 * increments that number's sequence part, pads it, caches it and returns it uppercased. The fields
 * are filled in order inside getValue, and dao must be set before either database helper runs.
 */
package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.RMAReceiverDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * NewRMAReceiverNumberFilter
 */
public class NewRMAReceiverNumberFilter extends BaseFilter
{
    private static Logger logger = Logger.getLogger(NewRMAReceiverNumberFilter.class);

    /**
     * Static, so the last number handed out is shared by every instance in the JVM, keyed by
     * getSystem(); getValue reads and updates it under its own lock.
     */
    private static HashMap<String, String> lastRMAReceiverNumber = new HashMap<String, String>();
    // default 6 digits
    private int minRMAReceiverDigits = 6;
    /**
     * Chosen on each getValue call and joined with year to match existing numbers.
     */
    private String rnPrefix = "";
    private CompanyVO company = null;
    private String year = "";

    /**
     * constructor of class
     * 
     * @param rmaReceiverVo RMAReceiverVO
     * @param name field Name
     * @param method method name
     * @param rnNumber RMA receiver number
     */
    public NewRMAReceiverNumberFilter(Object rmaReceiverVo, String name, String method, String rnNumber)
        throws BizException
    {
        super(rmaReceiverVo, name, method, rnNumber);
    }

    /**
     * execute the filter
     * 
     * @return Object
     */
    public Object getValue() throws BizException
    {
        // Read fresh on every call; a null result falls through to the defaults below.
        company = this.getCompanySettings();

        // Settings apply only with a non-blank prefix and more than 2 digits, so a prefix
        // configured with 2 digits still yields "RMAR" and 6.
        if (company != null && company.getRmaReceiverPrefix() != null
            && !company.getRmaReceiverPrefix().trim().equalsIgnoreCase("") && company.getRmaReceiverDigits() > 2)
        {
            rnPrefix = company.getRmaReceiverPrefix();
            minRMAReceiverDigits = company.getRmaReceiverDigits();
        }
        else
        {
            rnPrefix = "RMAR";
            minRMAReceiverDigits = 6;
        }
        
        // Must be assigned before getCurrentRMAReceiverNumberLength and getMaxNumberFromDB, which
        // both use this.dao.
        dao = new RMAReceiverDao(getAccount());
        
        Calendar rightNow = Calendar.getInstance();
        rightNow.get(Calendar.YEAR);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yy");
        
        // "yy" always gives two characters, which the padding arithmetic below relies on through
        // year.length().
        year= dateFormat.format(rightNow.getTime());
        rmaReceiverNumberLength = this.getCurrentRMAReceiverNumberLength(this.rnPrefix + this.year);
        System.out.println("### Max Length:"+rmaReceiverNumberLength);
        // Widens the digit count to fit stored numbers: with prefix "RMAR" and a longest existing
        // number of 13 characters, 13 - 4 = 9 >= 6, so 9 digits (year included) are used.
        if(rmaReceiverNumberLength-this.rnPrefix.length()>=this.minRMAReceiverDigits)
        {
        	this.minRMAReceiverDigits = rmaReceiverNumberLength-this.rnPrefix.length();        	
        }
        
        String newRMAReceiverNumber = null;
        // Serializes read, increment and cache update, so two calls in this JVM cannot build the
        // same number from the cached value.
        synchronized (lastRMAReceiverNumber) {
        String maxRMAReceiverNumber = "";
        if (lastRMAReceiverNumber.containsKey(getSystem()))
        {
            maxRMAReceiverNumber = (String) lastRMAReceiverNumber.get(getSystem());
            // A cached number whose prefix plus year no longer matches, compared
            // case-insensitively, is dropped and the database maximum is read instead.
            if(!maxRMAReceiverNumber.trim().toUpperCase().startsWith((this.rnPrefix+this.year).toUpperCase()))
            {
            	maxRMAReceiverNumber = null;
            	lastRMAReceiverNumber.remove(getSystem());
            }
            if (maxRMAReceiverNumber == null || maxRMAReceiverNumber.trim().equalsIgnoreCase(""))
            {
                maxRMAReceiverNumber = getMaxNumberFromDB(this.rnPrefix, this.year, this.minRMAReceiverDigits);
            }
        } else
        {
            maxRMAReceiverNumber = getMaxNumberFromDB(this.rnPrefix, this.year, this.minRMAReceiverDigits);
        }
        System.out.println("###### max wo:"+maxRMAReceiverNumber);

        String rmaReceiverNumberSuffix = null;
        // Parses everything after prefix and year as an int and adds one: "RMAR" + year + "0041"
        // gives suffix "42".
        if (maxRMAReceiverNumber != null && !maxRMAReceiverNumber.trim().equals(""))
        {
            // skip prefix and year, then increment the sequence part
            rmaReceiverNumberSuffix = String.valueOf(Integer.valueOf(maxRMAReceiverNumber.trim().substring(this.rnPrefix.length()+this.year.length())).intValue() + 1);
        } else
        {
            // With no existing number, the sequence starts at 1.
            rmaReceiverNumberSuffix = "1";
        }
        
        
        // Pads so that year plus suffix fill minRMAReceiverDigits: with 6 digits, "42" and the
        // 2-character year need two zeros, giving "0042".
        if (rmaReceiverNumberSuffix.length() < this.minRMAReceiverDigits-this.year.length())
        {
            while (this.minRMAReceiverDigits - rmaReceiverNumberSuffix.length() - this.year.length() > 0)
            {
                 System.out.println("###### before Return suffix:"+rmaReceiverNumberSuffix);
                rmaReceiverNumberSuffix = "0" + rmaReceiverNumberSuffix;
            }
        } 
        newRMAReceiverNumber = this.rnPrefix + this.year + rmaReceiverNumberSuffix;
        // Stored inside the lock, so the next call increments from here without reading the
        // database.
        lastRMAReceiverNumber.put(getSystem(), newRMAReceiverNumber);
        }
        // Only the returned value is uppercased; the cached value keeps its case, which the
        // case-insensitive check above tolerates.
        newRMAReceiverNumber = newRMAReceiverNumber.toUpperCase();
        System.out.println("###### before Return:"+newRMAReceiverNumber);
        return newRMAReceiverNumber;
    }

    /**
     * 
     * @return CompanyVO
     * @throws BizException
     */
    private CompanyVO getCompanySettings() throws BizException
    {
        try
        {
            CompanySettingsDao dao = new CompanySettingsDao(getAccount());
            CompanyVO coVo = dao.getCompanySettings();

            return coVo;
        } catch (DBAccessException ex)
        {
            // Database failure is rethrown as a BizException tagged COMPANY_SETTING.
            throw new BizException(ex, "COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
        }
    }
    
    /**
     * Per-instance state written by getValue; dao holds the RMAReceiverDao for the current call.
     */
    private int rmaReceiverNumberLength=0;
    private RMAReceiverDao dao=null;
    /**
     * 
     * @param rnLike String
     * @return int
     * @throws BizException
     */
    private int getCurrentRMAReceiverNumberLength(String rnLike) throws BizException
    {
        try
        {
            // Returns the length of existing numbers matching rnLike, which getValue compares with
            // the configured digits.
            return this.dao.getCurrentRMAReceiverNumberLength(rnLike);        
        } catch (DBAccessException ex)
        {
            throw new BizException(ex, "RMA_RECEIVER", BIZReason.FIND_RECEIVER_ERROR);
        }
    }

    /**
     * 
     * @param rnPrefix
     * @param year
     * @param digits
     * @return
     * @throws BizException
     */
    private String getMaxNumberFromDB(String rnPrefix, String year,int digits) throws BizException
    {
        try
        {
            // A null or blank result makes getValue start the sequence at 1.
            return this.dao.getMaxRMAReceiverNumber(rnPrefix, year, digits);
        } catch (DBAccessException ex)
        {
            throw new BizException(ex, "RMA_RECEIVER", BIZReason.FIND_RECEIVER_ERROR);
        }
    }


    
    
}
