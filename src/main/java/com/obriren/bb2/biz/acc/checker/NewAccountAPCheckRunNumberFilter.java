/*
 * Produces the next AP check run number. The constructor fixes the prefix as "CHECK_RUN" plus the
 * two-digit current year. getValue asks the DAO for the highest number with that prefix and adds
 * one to the part after the prefix. It then zero-pads that part so the whole number is 16
 * characters. Nothing is cached, so every call reads the database.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountAPCheckRunDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Calendar;

import org.apache.log4j.Logger;

/**
 * Computes the next AP check run number.
 */
public class NewAccountAPCheckRunNumberFilter extends BaseFilter {

    private static Logger logger = Logger.getLogger(NewAccountAPCheckRunNumberFilter.class);
    /**
     * Total length including the prefix; with the 11-character prefix the sequence is padded to 5
     * digits.
     */
    private final int prNumberDigits = 16;
    private String prPrefix = "CHECK_RUN";

    /**
     * <p>
     * Constructor of NewAccountAPCheckRunNumberFilter.
     * </p>
     * 
     * @param apCheckRunVO
     *            WebAP CheckRun information
     * @param methodAttr
     *            attribute name
     * @param methodSet
     *            method name
     * @param checkRunNumber
     *            old CheckRun number
     */
    public NewAccountAPCheckRunNumberFilter(Object apCheckRunVO, String methodAttr, String methodSet, String checkRunNumber) {
        super(apCheckRunVO, methodAttr, methodSet, checkRunNumber);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Taken once at construction, so an instance keeps that year however late getValue runs.
        prPrefix = prPrefix + String.valueOf(year).substring(2, 4);
    }

    @Override
    public Object getValue() throws BizException {
        String newPrNumber = null;
        try {
            String maxPrNumber = (new AccountAPCheckRunDao(BB2Account.getInstance(getSystem()))).getMaxApCheckRunNumber(prPrefix);
            String prNumberSuffix = null;
            // Example: a maximum of "CHECK_RUN" + yy + "00007" gives 8; a non-numeric remainder
            // throws NumberFormatException, which the catch below does not handle.
            if (maxPrNumber != null && !maxPrNumber.trim().equals("")) {
                // 得到最大值right(@prNumber, @prNumberLength - @prNumberStart -
                // @prNumberDigits + 1)
                prNumberSuffix = maxPrNumber.substring(prPrefix.length());
                // 得到最大值right(@prNumber, @prNumberLength -
                // @prNumberStart - @prNumberDigits + 1) + 1
                prNumberSuffix = String.valueOf(Integer.valueOf(prNumberSuffix) + 1);
            } else {
                // 如果没有，设为1
                prNumberSuffix = "1";
            }

            // 最大值的长度是否小于当前最大长度（@maxLength）,则进行0填充
            if (prNumberSuffix.length() < prNumberDigits - prPrefix.length()) {
                // A suffix already longer than 5 digits is left unpadded and uncut, giving a
                // number over 16 characters.
                while ((prNumberDigits - prNumberSuffix.length() - prPrefix.length()) > 0) {
                    // 0填充
                    prNumberSuffix = "0" + prNumberSuffix;
                }
            }
            // PrNumber=prPrefix+'YY'+prZeroLength + prNumberSuffix;
            newPrNumber = prPrefix + prNumberSuffix;
        } catch (DBAccessException ex) {
            // Only database errors are converted here, with the
            // CALCULATE_NEW_PAYMENT_RUN_NUMBER_ERROR reason.
            throw new BizException(ex, "ACCOUNT_CHECK_RUN", BIZReason.CALCULATE_NEW_PAYMENT_RUN_NUMBER_ERROR);
        }
        return newPrNumber;
    }
}
