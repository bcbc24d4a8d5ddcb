/*
 * Builds the next customer service incident number. The constructor fixes a prefix of "CSI" plus
 * the current year's last two digits. getValue reads the highest stored number for that prefix,
 * adds one to its numeric tail and zero-pads it to a total width set by comparing the current year
 * with the company settings' change rule.
 */
package com.obriren.bb2.biz.cus.checker;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.CustomerIncidentDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import java.util.Calendar;

/**
 * Generate a CSI number
 */
public class NewCsiNumberFilter extends BaseFilter {
  private int csiNumberDigits = 9;
  private String csiPrefix = "CSI";

  /**
   * Constructor
   * @param accountReceivableVO Object
   * @param name String
   * @param mathod String
   * @param arNumber String
   */
  public NewCsiNumberFilter(Object accountReceivableVO, String name, String mathod, String arNumber) {
    super(accountReceivableVO, name, mathod, arNumber);

    int year = Calendar.getInstance().get(Calendar.YEAR);
    // substring(2, 4) keeps the last two digits of a four-digit year, which makes a five-character
    // prefix.
    csiPrefix = csiPrefix + String.valueOf(year).substring(2, 4);
  }

  /**
   * get CSI number value
   * @return Object
   * @throws BizException
   */
  public Object getValue() throws BizException {
    String newCsiNumber = null;

    try {
      Calendar rightNow = Calendar.getInstance();
      int currentYear = rightNow.get(Calendar.YEAR);
      String hqlLike = "";
      // Before the change-rule year the suffix has four digits (9 total minus the 5-character
      // prefix); from then on it has five (10 total). The wildcard count passed to the DAO matches
      // that suffix length.
      if (currentYear < new CompanySettingsDao(this.getAccount()).getCompanySettings().getChangeRule()) {
        hqlLike = "____";
        csiNumberDigits = 9;
      } else {
        hqlLike = "_____";
        csiNumberDigits = 10;
      }

      CustomerIncidentDao csiDao = new CustomerIncidentDao(this.getAccount());

      String maxCsiNumber = csiDao.getMaxCsiNumber(csiPrefix, hqlLike);
      String csiNumberSuffix = null;

      if (maxCsiNumber != null && !maxCsiNumber.trim().equals("")) {
        // The tail after the prefix is parsed and incremented, e.g. 0041 gives 42; a null or blank
        // maximum starts at 1.
        csiNumberSuffix = String.valueOf(Integer.valueOf(maxCsiNumber.substring(this.csiPrefix.length())).intValue() + 1);
      } else {
        csiNumberSuffix = "1";
      }

      // Zeros are prepended until prefix plus suffix reach csiNumberDigits, so 42 becomes 0042 at
      // 9 digits; a longer suffix is left unpadded.
      while (this.csiNumberDigits - csiNumberSuffix.length() - this.csiPrefix.length() > 0)
        csiNumberSuffix = "0" + csiNumberSuffix;

      newCsiNumber = csiPrefix + csiNumberSuffix;
    } catch (DBAccessException ex) {
      throw new BizException(ex, "ACCOUNT_RECEIVABLE", BIZReason.CALCULATE_NEW_CSI_NUMBER_ERROR);
    }

    return newCsiNumber;
  }
}
