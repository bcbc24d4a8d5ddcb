/*
 * Completes a new non-conformance report before it is stored. Unless the part number is NA,
 * execute copies the revision and description from PartDao when the part comes from INVENTORY, and
 * from ToolDao otherwise; both lookups use the same PartPK. It then sets today's date, a due date
 * one month ahead and a fresh number. The number is a three-letter prefix, two year digits and a
 * four-digit counter that continues from the highest stored number.
 */
package com.obriren.bb2.biz.qua.checker;

import com.obriren.bb2.access.dao.NonConformanceDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.NonConformanceReportVO;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolBasicInfo;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

public class NewNonConformanceReportFilter extends BaseFilter
{
  public NewNonConformanceReportFilter(Object nonConformanceReportVo, String name)
  {
    super(nonConformanceReportVo, name, "", "");
  }
  public void execute() throws BizException
  {
    NonConformanceReportVO ncrVo = (NonConformanceReportVO)getSource();
    PartPK partPk = new PartPK(ncrVo.getPartNumber(), ncrVo.getPartType());
    // NA marks a report that has no part. The comparison ignores case, so na also skips the
    // lookup.
    if(!ncrVo.getPartNumber().equalsIgnoreCase("NA"))
    {
      // Any partFrom other than INVENTORY, in any letter case, goes to the tool lookup instead.
      if(ncrVo.getPartFrom().equalsIgnoreCase("INVENTORY"))
      {
        PartBasicInfo partInfo = getPartInfo(partPk);
        ncrVo.setPartRevision(partInfo.getRevision());
        ncrVo.setPartDescription(partInfo.getDescription());
      }else
      {
        ToolBasicInfo toolInfo = getToolInfo(partPk);
        ncrVo.setPartRevision(toolInfo.getRevision());
        ncrVo.setPartDescription(toolInfo.getDescription());
      }
    }
    ncrVo.setNcrDate(new Date());
    ncrVo.setDueDate(getDueDate());
    ncrVo.setNcrNumber(getNewNCRNumber());
  }
  /*
   *  get part information by pk
   */
  private PartBasicInfo getPartInfo(PartPK pk) throws BizException
  {
    try
    {
      return (new PartDao(getAccount())).getPartBasicInfo(pk);
    }catch(DBAccessException ex)
    {
      throw new BizException(ex, "NCR", BIZReason.FIND_PARTPK_ERROR );
    }

  }
  /*
   *  get Tool information by pk
   */
  private ToolBasicInfo getToolInfo(PartPK pk) throws BizException
  {
    try
    {
      return (new ToolDao(getAccount())).getToolBasicInfo(pk);
    }catch(DBAccessException ex)
    {
      throw new BizException(ex, "NCR", BIZReason.FIND_PARTPK_ERROR );
    }

  }
  /*
   * Due date is default 1 month from now.
   */
  private Date getDueDate()
  {
    Calendar rightNow = Calendar.getInstance();
    // Calendar.add moves to the last day of the target month when the day does not exist there, so
    // the 31st followed by a 30-day month gives the 30th.
    rightNow.add(Calendar.MONTH, 1);
    return rightNow.getTime();
  }
  /*
   *   Get the new NCR number
   */
  private String getNewNCRNumber() throws BizException
  {
    try
    {
     String newNcrNumber = null;
     String maxNcrNumber = (new NonConformanceDao(getAccount())).getMaxNcrNumber();
     String currentYY = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)).substring(2,4);
     String parPrefix = (maxNcrNumber==null)? "NCR": maxNcrNumber.substring(0, 3);
     String yy   = (maxNcrNumber==null)? currentYY: maxNcrNumber.substring(3, 5);
     // The counter is taken from characters 5 to 8. For example, NCR310017 with current two-digit
     // year 31 gives 0017, then 18, then NCR310018. With no stored number the counter starts from
     // 0000, so the first number ends in 0001.
     String nnnn = (maxNcrNumber==null)?"0000": maxNcrNumber.substring(5, 9);
      System.out.println("yy + currentYY ###### : "+yy + "##" + currentYY);
     if(currentYY.equals(yy))
     {
       int num = Integer.parseInt(nnnn)+1;
       DecimalFormat numberFormat = new DecimalFormat("0000");
       numberFormat.setParseIntegerOnly(true);
       // The counter is fixed at four digits, and a value above 9999 keeps only its four low-order
       // digits.
       numberFormat.setMaximumIntegerDigits(4);
       numberFormat.setMinimumIntegerDigits(4);
       String newNum = numberFormat.format(num);
       newNcrNumber = parPrefix + yy+newNum;
     }else
     if(currentYY.compareTo(yy)>0)
     {
       // new year: numbering restarts at 1
       int num = 1;
       DecimalFormat numberFormat = new DecimalFormat("0000");
       numberFormat.setParseIntegerOnly(true);
       numberFormat.setMaximumIntegerDigits(4);
       numberFormat.setMinimumIntegerDigits(4);
       String newNum = numberFormat.format(num);
       newNcrNumber = parPrefix+currentYY+newNum;
     }else
     if(currentYY.compareTo(yy)<0)
     {
       // system time wrong
       throw new BizException("NCR", BIZReason.SERVER_TIME_ERROR);
     }
     return newNcrNumber;
    }catch(DBAccessException ex)
    {
      throw new BizException(ex, "NCR", BIZReason.FIND_NCR_ERROR);
    }

  }
}
