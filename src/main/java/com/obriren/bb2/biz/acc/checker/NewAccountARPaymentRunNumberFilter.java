/*
 * Produces the next AR payment run number. The constructor fixes the prefix as "AR_PAYMENT_RUN"
 * plus the two-digit current year. getValue reads the highest stored number with that prefix from
 * the DAO and increments the part after the prefix. It then zero-pads that part so the whole
 * number is 21 characters. Each call goes to the database, with no caching.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountARPaymentRunDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Calendar;

import org.apache.log4j.Logger;

/**
 * <p>
 * Computes the next AR payment run number.
 * </p>
 */
public class NewAccountARPaymentRunNumberFilter extends BaseFilter {

    private static Logger logger = Logger.getLogger(NewAccountARPaymentRunNumberFilter.class);
    /**
     * Total length including the prefix; the prefix takes 16 characters, leaving 5 for the
     * sequence.
     */
    private final int prNumberDigits = 21;
    private String prPrefix = "AR_PAYMENT_RUN";

    /**
     * <p>
     * Constructor of NewAccountARPaymentRunNumberFilter.
     * </p>
     * 
     * @param arPaymentRunVO
     *            AR payment run information
     * @param methodAttr
     *            attribute name
     * @param methodSet
     *            method name
     * @param paymentRunNumber
     *            old payment run number
     */
    public NewAccountARPaymentRunNumberFilter(Object arPaymentRunVO, String methodAttr, String methodSet, String paymentRunNumber) {
        super(arPaymentRunVO, methodAttr, methodSet, paymentRunNumber);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // substring(2, 4) keeps the last two digits of the four-digit year, fixed when the filter
        // is created.
        prPrefix = prPrefix + String.valueOf(year).substring(2, 4);
    }

    @Override
    public Object getValue() throws BizException {
        String newPrNumber = null;
        try {
            String maxPrNumber = (new AccountARPaymentRunDao(BB2Account.getInstance(getSystem()))).getMaxArPaymentRunNumber(prPrefix);
            String prNumberSuffix = null;
            // Example: a maximum of "AR_PAYMENT_RUN" + yy + "00012" gives 13; text after the
            // prefix that is not numeric throws NumberFormatException, which is not caught.
            if (maxPrNumber != null && !maxPrNumber.trim().equals("")) {
                // 得到最大值right(@prNumber, @prNumberLength - @prNumberStart - @prNumberDigits + 1)
                prNumberSuffix = maxPrNumber.substring(prPrefix.length());
                // 得到最大值right(@prNumber, @prNumberLength - @prNumberStart - @prNumberDigits + 1) + 1
                prNumberSuffix = String.valueOf(Integer.valueOf(prNumberSuffix) + 1);
            } else {
                // 如果没有，设为1
                prNumberSuffix = "1";
            }

            // 最大值的长度是否小于当前最大长度（@maxLength）,则进行0填充
            if (prNumberSuffix.length() < prNumberDigits - prPrefix.length()) {
                // Zeros are prepended until prefix plus suffix reach 21 characters; 13 becomes
                // "00013", and a longer suffix is kept whole.
                while ((prNumberDigits - prNumberSuffix.length() - prPrefix.length()) > 0) {
                    // 0填充
                    prNumberSuffix = "0" + prNumberSuffix;
                }
            }
            // PrNumber=prPrefix+'YY'+prZeroLength + prNumberSuffix;
            newPrNumber = prPrefix + prNumberSuffix;

        } catch (DBAccessException ex) {
            // Database errors become a PAYMENT_RUN failure with the
            // CALCULATE_NEW_PAYMENT_RUN_NUMBER_ERROR reason.
            throw new BizException(ex, "PAYMENT_RUN", BIZReason.CALCULATE_NEW_PAYMENT_RUN_NUMBER_ERROR);
        }
        return newPrNumber;
    }
}
