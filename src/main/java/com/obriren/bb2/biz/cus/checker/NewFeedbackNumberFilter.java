/*
 * Builds the next customer feedback number. The constructor fixes a prefix of "CFB" plus the last
 * two digits of the current year. getValue asks the incident DAO for the highest number with that
 * prefix, increments its numeric tail and formats it as a fixed five-digit suffix.
 */
package com.obriren.bb2.biz.cus.checker;

import com.obriren.bb2.access.dao.CustomerIncidentDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import java.text.DecimalFormat;
import java.util.Calendar;

import org.apache.log4j.Logger;

/**
 * Generate a customer feedback number
 */
public class NewFeedbackNumberFilter extends BaseFilter {
  private static Logger logger = Logger.getLogger(NewFeedbackNumberFilter.class);
  private final int cfbNumberDigits = 10;
  private String cfbPrefix = "CFB";

  /**
   * Constructor
   * @param customerFeedbackVo Object
   * @param name String
   * @param mathod String
   * @param cfbNumber String
   */
  public NewFeedbackNumberFilter(Object customerFeedbackVo, String name, String mathod, String cfbNumber) {
    super(customerFeedbackVo, name, mathod, cfbNumber);
    int year = Calendar.getInstance().get(Calendar.YEAR);
    cfbPrefix = cfbPrefix + String.valueOf(year).substring(2, 4);
  }

  /**
   * get CFB number value
   * @return CFB number
   * @throws BizException
   */
  public Object getValue() throws BizException {
    String newCfbNumber = null;

    try {
      String maxCfbNumber = new CustomerIncidentDao(this.getAccount()).getMaxCfbNumber(cfbPrefix);
      // With no stored number, or a blank one, numbering starts at 1; otherwise the text after the
      // prefix is parsed and incremented, e.g. 00041 gives 42.
      int cfbNumberSuffix = 1;
      if (maxCfbNumber != null && !maxCfbNumber.trim().equals("")) {
        cfbNumberSuffix = Integer.valueOf(maxCfbNumber.substring(cfbPrefix.length())).intValue() + 1;
      }
      DecimalFormat format = new DecimalFormat("00000");
      format.setMaximumFractionDigits(0);
      // Both integer-digit limits are 10 minus the five-character prefix, so the suffix always has
      // five digits: 42 prints as 00042, and a value above 99999 keeps only its low five digits.
      format.setMaximumIntegerDigits(cfbNumberDigits - cfbPrefix.length());
      format.setMinimumIntegerDigits(cfbNumberDigits - cfbPrefix.length());
      newCfbNumber = cfbPrefix + format.format(cfbNumberSuffix).toString();

    } catch (DBAccessException ex) {
      throw new BizException(ex, "CUSTOMER_FEEDBACK", BIZReason.CALCULATE_NEW_QUOTE_ERROR);
    }

    return newCfbNumber;
  }
}
