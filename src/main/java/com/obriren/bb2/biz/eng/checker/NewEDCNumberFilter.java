/*
 * Supplies the EDC-specific hooks used by PrimaryKeyFilter. These are the database query for the
 * current highest number, a shared cache of last issued numbers, the company's configured prefix
 * and digit count, and fixed fallback values.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.EngineeringDCDao;
import com.obriren.bb2.biz.PrimaryKeyFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import java.util.HashMap;

/**
 * Supplies the EDC numbering settings to PrimaryKeyFilter. The prefix and digit count come from
 * company settings, with "EDC" and 6 as defaults.
 */
public class NewEDCNumberFilter extends PrimaryKeyFilter {
    // cache of the last issued EDC numbers
    private static HashMap<String, String> lastEDCNumber = new HashMap<String, String>();

    public NewEDCNumberFilter(Object designControlVo, String name, String mathod, String edcNumber)
            throws BizException {
        super(designControlVo, name, mathod, edcNumber);
    }
    

    /**
     * A new DAO is built with the filter's account on each call. Any DBAccessException is
     * rewrapped as a BizException tagged DESIGN_CONTROL with FIND_DB_ERROR.
     */
    protected String getMaxNumberFromDB(String edcPrefix, String year, int digits) throws BizException {
        try {
            return new EngineeringDCDao(getAccount()).getMaxEDCNumber(edcPrefix, year, digits);
        } catch (DBAccessException ex) {
            throw new BizException(ex,"DESIGN_CONTROL",BIZReason.FIND_DB_ERROR);
        }
    }
    
    /**
     * Returns the static map itself, so every instance of this filter reads and writes the same
     * cache.
     */
    protected HashMap<String, String> getCachedPKs() {
        return lastEDCNumber;
    }
    protected byte getDefaultDigits() {
        return 6;
    }

    protected String getDefaultPrefix() {
        return "EDC" ;
    }
    /**
     * Reads the company settings again on every call instead of keeping the value.
     */
    protected byte getDigits() throws BizException {
        return getCompanySettings().getEdcDigits();
    }

    protected String getPrefix() throws BizException{
        return getCompanySettings().getEdcPrefix();
    }
    
}
