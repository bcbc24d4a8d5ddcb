/*
 * Fills in a new corrective action request before it is stored. When a real part number is given,
 * revision and description are copied from the part record (source INVENTORY) or the tool record
 * (any other source). In every case it stamps the entry date as now and a due date one month
 * ahead. It also assigns the next request number, derived from the highest number in storage and
 * the current year.
 */
package com.obriren.bb2.biz.qua.checker;

import com.obriren.bb2.access.dao.CarDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CorrectiveActionRequestVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolBasicInfo;

import java.util.Calendar;
import java.util.Date;

/**
 * <p>Title: NewCorrectiveActionRequestFilter</p>
 *
 * <p>Description: NewCorrectiveActionRequestFilter</p>
 *
 *
 */
public class NewCorrectiveActionRequestFilter
    extends BaseFilter {

    /**
     * NewCorrectiveActionRequestFilter
     * @param correctiveActionRequestVO Object
     * @param name String
     */
    public NewCorrectiveActionRequestFilter(Object correctiveActionRequestVO,
                                            String name) {
        // Only the source object and name matter; the two empty strings fill the base filter's
        // other slots.
        super(correctiveActionRequestVO, name, "", "");
    }

    /**
     * execute
     * @throws BizException Exception
     */
    public void execute() throws BizException {
        CorrectiveActionRequestVO carVo = (CorrectiveActionRequestVO)
            getSource();
        // Blank or null part numbers skip the lookup entirely, but the dates and number below are
        // still assigned.
        if (carVo.getPartNumber() != null &&
            !"".equals(carVo.getPartNumber().trim())) {
            PartPK partPk = new PartPK(carVo.getPartNumber(), carVo.getPartType());
            // The literal NA, in any case, also skips the lookup.
            if (!carVo.getPartNumber().equalsIgnoreCase("NA")) {
                // INVENTORY, compared case-insensitively, selects the part table; every other
                // source value reads from the tool table. The source must be non-null here.
                if (carVo.getPartFrom().equalsIgnoreCase("INVENTORY")) {
                    PartBasicInfo partInfo = getPartInfo(partPk);
                    // If no record is found, the request keeps whatever revision and description
                    // it already had.
                    if (partInfo != null) {
                        carVo.setRevision(partInfo.getRevision());
                        carVo.setDescription(partInfo.getDescription());
                    }
                }
                else {
                    ToolBasicInfo toolInfo = getToolInfo(partPk);
                    if (toolInfo != null) {
                        carVo.setRevision(toolInfo.getRevision());
                        carVo.setDescription(toolInfo.getDescription());
                    }
                }
            }
        }
        // These three assignments run for every request, whatever happened with the part lookup.
        carVo.setDateEntered(new Date());
        carVo.setDueDate(getDueDate());
        carVo.setCarNumber(getNewCARNumber());
    }

    /**
     * getPartInfo
     * @param pk PartPK
     * @throws BizException Exception
     * @return PartBasicInfo
     */
    private PartBasicInfo getPartInfo(PartPK pk) throws BizException {
        // DB errors become a BizException with FIND_PARTPK_ERROR.
        try {
            return new PartDao(getAccount()).getPartBasicInfo(pk);
        }
        catch (DBAccessException ex) {
            throw new BizException(ex, "PREVENTIVEaCTION_REQUEST",
                                   BIZReason.FIND_PARTPK_ERROR);
        }
    }

    /**
     * getToolInfo
     * @param pk PartPK
     * @throws BizException Exception
     * @return ToolBasicInfo
     */
    private ToolBasicInfo getToolInfo(PartPK pk) throws BizException {
        try {
            // Same pattern for tools: DAO errors become a BizException with FIND_PARTPK_ERROR.
            return new ToolDao(getAccount()).getToolBasicInfo(pk);
        }
        catch (DBAccessException ex) {
            throw new BizException(ex, "PREVENTIVEaCTION_REQUEST",
                                   BIZReason.FIND_PARTPK_ERROR);
        }
    }

    /**
     * getDueDate
     * @return Date
     */
    private Date getDueDate() {
        Calendar rightNow = Calendar.getInstance();
        // Adding one calendar month clamps the day to the target month's length, so the 31st of a
        // month followed by a 30-day month gives the 30th.
        rightNow.add(Calendar.MONTH, 1);
        return rightNow.getTime();
    }

    /**
     * getNewCARNumber
     * @throws BizException Exception
     * @return String
     */
    private String getNewCARNumber() throws BizException {
        try {
            String newCarNumber = null;
            // Numbers are assumed to be a 3-character prefix, 2-digit year and 4-digit sequence,
            // for 9 characters total. A stored maximum shorter than that would throw on the
            // substring calls.
            String maxCarNumber = new CarDao(getAccount()).getMaxCarNumber();
            // The last two digits of the four-digit current year.
            String currentYY = String.valueOf(Calendar.getInstance()
                                              .get(Calendar.YEAR)).substring(2,
                4);
            // With no stored number, the prefix becomes CAR, the year the current one and the
            // sequence 0000, so the first number issued ends in 0001.
            String parPrefix = maxCarNumber == null ? "CAR" :
                maxCarNumber.substring(0, 3);
            String yy = maxCarNumber == null ? currentYY : maxCarNumber.substring(
                3, 5);
            String nnnn = maxCarNumber == null ? "0000" : maxCarNumber.substring(
                5, 9);
            // Same year as the stored maximum: the sequence is incremented and the prefix and year
            // kept. A stored sequence 0041 yields 0042.
            if (currentYY.equals(yy)) {
                int num = Integer.parseInt(nnnn) + 1;
                java.text.DecimalFormat numberFormat = new java.text.
                    DecimalFormat("0000");
                numberFormat.setParseIntegerOnly(true);
                // With at most four integer digits, 9999 plus one formats as 0000 because the high
                // digit is dropped.
                numberFormat.setMaximumIntegerDigits(4);
                numberFormat.setMinimumIntegerDigits(4);
                String newNum = numberFormat.format(num);
                newCarNumber = parPrefix + yy + newNum;
            }
            else if (currentYY.compareTo(yy) > 0) {
                int num = 1;
                java.text.DecimalFormat numberFormat = new java.text.
                    DecimalFormat("0000");
                numberFormat.setParseIntegerOnly(true);
                numberFormat.setMaximumIntegerDigits(4);
                numberFormat.setMinimumIntegerDigits(4);
                String newNum = numberFormat.format(num);
                newCarNumber = parPrefix + currentYY + newNum;
            }
            else if (currentYY.compareTo(yy) < 0) {
                throw new BizException("CORRICTIVE_ACTION_REQUEST",
                                       BIZReason.SERVER_TIME_ERROR);
            }
            return newCarNumber;
        }
        catch (DBAccessException ex) {
            // A failure reading the maximum number becomes a BizException with FIND_CAR_ERROR.
            throw new BizException(ex, "CORRICTIVE_ACTION_REQUEST",
                                   BIZReason.FIND_CAR_ERROR);
        }
    }

}
