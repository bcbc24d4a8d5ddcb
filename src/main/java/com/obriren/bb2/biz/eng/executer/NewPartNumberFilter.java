/*
 * Validates a generated part number, extending the primary-key filter with part-specific settings:
 * no prefix, no year code, no cached keys, and a sequence length read from company settings.
 * getValue checks the value from the superclass against that length. getMaxNumberFromDB asks the
 * part DAO for the current highest number of the given length.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.PrimaryKeyFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import java.util.HashMap;

public class NewPartNumberFilter extends PrimaryKeyFilter {

    public NewPartNumberFilter(Object partVO, String name, String method,
            String partNumber) throws BizException {
        super(partVO, name, method, partNumber);
    }

    public Object getValue() throws BizException {
        final String value = (String) super.getValue();
        // Because getPrefix returns an empty string, matchValue is the whole number.
        final String matchValue = value.replace(getPrefix(), "");
        // With a sequence length of 6, "999999" passes, while "1000000" has 7 digits and raises
        // the used-up error with the length 6 as the second argument.
        if (matchValue.length() > getDigits()) {
            throw new BizException("PART",
                    BIZReason.PART_NUMBER_FOR_CATEGORY_IS_USED_UP, new String[] {
                            getPrefix().isEmpty() ? "" : getPrefix().substring(0, getPrefix().length() - 1),
                            getDigits() + "" });
        }
        return value;
    }

    protected String getMaxNumberFromDB(String soPrefix, String year,
            int digits) throws BizException {
        try {
            // The year argument is not passed on, which matches needYearCode returning false.
            return new PartDao(super.getAccount()).getMaxPartNumber(soPrefix,
                    digits);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PART",
                    BIZReason.FIND_SALES_ORDER_ERROR);
        }
    }

    protected HashMap<String, String> getCachedPKs() {
        // A fresh empty map is returned on each call, so no keys are kept between calls.
        return new HashMap<String, String>();
    }

    protected byte getDefaultDigits() {
        return 6;
    }

    protected String getDefaultPrefix() {
        return "";
    }

    protected byte getDigits() throws BizException {
        return (byte) super.getCompanySettings().getPartNumberSeqLength();
    }

    protected String getPrefix() throws BizException {
        return "";
    }

    protected boolean needYearCode() {
        return false;
    }
}
