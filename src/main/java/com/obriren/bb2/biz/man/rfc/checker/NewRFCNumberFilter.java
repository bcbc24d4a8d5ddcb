/*
 * Generates the next request-for-change number for the current year. The constructor fixes a
 * prefix of RFCWI plus the two-digit year. getValue asks the DAO for the highest number with that
 * prefix, adds one to its numeric tail and zero-pads the tail so prefix and tail together make
 * twelve characters.
 */
package com.obriren.bb2.biz.man.rfc.checker;

import com.obriren.bb2.access.dao.WorkInstructionDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import java.util.Calendar;

import org.apache.log4j.Logger;

public class NewRFCNumberFilter extends BaseFilter {

    private static Logger logger = Logger.getLogger(NewRFCNumberFilter.class);

    private final int rfcNumberDigits = 12;

    private String rfcPrefix = "RFCWI";

    public NewRFCNumberFilter(Object workInstructionRequestForChangeVo, String name, String mathod, String rfcNumber) {
        super(workInstructionRequestForChangeVo, name, mathod, rfcNumber);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The year is read once, when the filter is built; e.g. 2024 makes the prefix RFCWI24,
        // which is seven characters long.
        rfcPrefix = rfcPrefix + ((String.valueOf(year)).substring(2, 4));
    }
    
    @Override
    public Object getValue() throws BizException {
        String newRfcNumber = null;
        try {
            String maxRfcNumber = (new WorkInstructionDao(getAccount())).getMaxRfcNumber(rfcPrefix);
            String rfcNumberSuffix = null;
            // With no earlier number under this prefix the series starts at 1, which pads to
            // RFCWI2400001.
            if (maxRfcNumber == null || maxRfcNumber.trim().equals("")) {
                rfcNumberSuffix = "1";
            } else {
                // The tail is whatever follows the prefix, e.g. RFCWI2400041 gives 00041, which
                // parses as 41 and becomes suffix 42.
                rfcNumberSuffix = String.valueOf((Integer.valueOf(maxRfcNumber.substring(rfcPrefix.length())).intValue() + 1));
            }
            // left-pad the suffix with zeros up to the full RFC number length
            if (rfcNumberSuffix.length() < rfcNumberDigits - rfcPrefix.length()) {
                // With a seven-character prefix the tail pads to five digits, so 42 becomes 00042;
                // a tail of five digits or more is kept, so the number can run past twelve
                // characters.
                for (;rfcNumberDigits - rfcNumberSuffix.length() - rfcPrefix.length() > 0;){
                    rfcNumberSuffix = "0" + rfcNumberSuffix;
                }
            }
            newRfcNumber = rfcPrefix + rfcNumberSuffix;
            return newRfcNumber;
        } catch (DBAccessException ex) {
            throw new BizException(ex,"REQUEST_FOR_CHANGE", BIZReason.CALCULATE_NEW_RFC_NUMBER_ERROR);
        }
    }
    
}
