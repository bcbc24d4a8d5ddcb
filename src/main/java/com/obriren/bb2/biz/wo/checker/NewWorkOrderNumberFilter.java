/*
 * Generates the next work order number as prefix, two-digit year and zero-padded counter. getValue
 * reads the prefix and minimum digit count from company settings. It widens that minimum to match
 * the longest number already stored for this prefix and year. It then takes the last number issued
 * from a per-system static cache or, when absent or stale, from the database. The counter is
 * incremented and padded, and the cache is updated under a lock on the shared map; the uppercased
 * number is returned.
 */
package com.obriren.bb2.biz.wo.checker;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class NewWorkOrderNumberFilter extends BaseFilter {

    private static Logger logger = Logger.getLogger(NewWorkOrderNumberFilter.class);

    /**
     * Static cache of the last number issued per system, shared by all instances and used under
     * its own lock.
     */
    private static HashMap<String, String> lastWONumber = new HashMap<String, String>();

    /**
     * Digits after the prefix, counting the two year digits; reset on every getValue call from
     * settings and stored numbers.
     */
    private int minWoDigits = 6;

    private String woPrefix = "";

    private CompanyVO company = null;

    private String year = "";

    private int woNumberLength = 0;

    public NewWorkOrderNumberFilter(Object workOrderVo, String name, String mathod, String woNumber)
            throws BizException {
        super(workOrderVo, name, mathod, woNumber);
    }

    public Object getValue() throws BizException {
        company = this.getCompanySettings();
        // Falls back to prefix "W" and six digits when settings are missing, the prefix is blank,
        // or the digit count is two or less.
        if (company == null || company.getWoPrefix() == null
                || company.getWoPrefix().trim().equalsIgnoreCase("") || company.getWoDigits() <= 2) {
            woPrefix = "W";
            minWoDigits = 6;
        } else {
            woPrefix = company.getWoPrefix();
            minWoDigits = company.getWoDigits();
        }

        Calendar rightNow = Calendar.getInstance();
        rightNow.get(Calendar.YEAR);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yy");
        year = dateFormat.format(rightNow.getTime());
        woNumberLength = this.getCurrentWONumberLength(woPrefix + year);
        System.out.println("### Max Length:" + woNumberLength);
        // Example: prefix "W" and a longest stored number of 9 characters give 8 digits, which
        // beats a minimum of 6, so new numbers are padded to 8 digits and stay as long as the
        // existing ones.
        if (woNumberLength - woPrefix.length() >= minWoDigits) {
            minWoDigits = woNumberLength - woPrefix.length();
        }
        String newWONumber = null;
        // Reading the last number, incrementing it and storing the new one all happen under one
        // lock, so two calls in the same process for one system get different numbers.
        synchronized (lastWONumber) {
        String maxWONumber = "";
        if (lastWONumber.containsKey(this.getSystem())) {
            maxWONumber = (String) lastWONumber.get(this.getSystem());
            // A cached number from another prefix or year is dropped and the database consulted
            // instead; the cache keeps the number before uppercasing, so both sides are uppercased
            // for this test.
            if (!maxWONumber.trim().toUpperCase().startsWith((woPrefix + year).toUpperCase())) {
                maxWONumber = null;
                lastWONumber.remove(this.getSystem());
            }
            if (maxWONumber == null || maxWONumber.trim().equalsIgnoreCase("")) {
                maxWONumber = this.getMaxNumberFromDB(woPrefix, year, minWoDigits);
            }
        } else {
            maxWONumber = this.getMaxNumberFromDB(woPrefix, year, minWoDigits);
        }
        System.out.println("###### max wo:"+maxWONumber);
        String woNumberSuffix = null;
        if (maxWONumber == null || maxWONumber.trim().equals("")) {
            woNumberSuffix = "1";
        } else {
            // The counter is everything after prefix and year; a non-numeric counter, or one too
            // large for an int, makes Integer.valueOf throw NumberFormatException.
            woNumberSuffix = String.valueOf(Integer.valueOf(
                    maxWONumber.trim().substring(woPrefix.length() + year.length())).intValue() + 1);
        }

        // Example: prefix "W", six digits and a stored maximum of W, year, "0041" give 41 + 1 =
        // 42, padded to 6 - 2 = 4 digits as "0042"; with no stored number the counter starts at
        // "0001".
        if (woNumberSuffix.length() < minWoDigits - year.length()) {
            while (minWoDigits - woNumberSuffix.length() - year.length() > 0) {
                System.out.println("###### before Return suffix:"+woNumberSuffix);
                woNumberSuffix = "0" + woNumberSuffix;
            }
        }
        newWONumber = woPrefix + year + woNumberSuffix;
        // Later calls for the same system start from this value rather than from the database.
        lastWONumber.put(this.getSystem(), newWONumber);
        }
        newWONumber = newWONumber.toUpperCase();
        System.out.println("###### before Return:"+newWONumber);
        return newWONumber;
    }

    /**
     * Wraps a DBAccessException as FIND_COMPANY_SETTINGS_ERROR under COMPANY_SETTING.
     */
    private CompanyVO getCompanySettings() throws BizException {
        try {
            CompanyVO coVo = new CompanySettingsDao(getAccount()).getCompanySettings();
            return coVo;
        } catch (DBAccessException ex) {
            throw new BizException(ex, "COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
        }
    }

    /**
     * Returns the length reported by WorkOrderDao for numbers matching the prefix-and-year
     * pattern, and wraps errors as FIND_WORK_ORDER_ERROR.
     */
    private int getCurrentWONumberLength(String woLike) throws BizException {
        try {
            return new WorkOrderDao(getAccount()).getCurrentWorkOrderNumberLength(woLike);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "WORK_ORDER", BIZReason.FIND_WORK_ORDER_ERROR);
        }
    }

    /**
     * Fetches the highest stored number for the prefix, year and digit count, and wraps errors as
     * FIND_WORK_ORDER_ERROR.
     */
    private String getMaxNumberFromDB(String woPrefix, String year, int digits)
            throws BizException {
        try {
            return new WorkOrderDao(getAccount()).getMaxWoNumber(woPrefix, year, digits);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "WORK_ORDER", BIZReason.FIND_WORK_ORDER_ERROR);
        }
    }

}
