/*
 * Generates the identifier for a new inspection conformance report and stores it on the report,
 * which is the filter's source cast to InspectionConformanceReportVO. The number is a two-letter
 * prefix, two year digits and a six-digit counter. The counter continues from the highest stored
 * number within the same year and restarts at 1 when the year moves on.
 */
package com.obriren.bb2.biz.qua.checker;

import com.obriren.bb2.access.dao.NonConformanceDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.InspectionConformanceReportVO;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolBasicInfo;

import java.text.DecimalFormat;
import java.util.Calendar;

public class NewInspectionConformanceReportFilter extends BaseFilter
{
  public NewInspectionConformanceReportFilter(Object inspectionConformanceReportVo, String name)
  {
    super(inspectionConformanceReportVo, name, "", "");
  }
  public void execute() throws BizException
  {
    InspectionConformanceReportVO icrVo = (InspectionConformanceReportVO)getSource();
    icrVo.setIcrNumber(getNewICRNumber());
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
      throw new BizException(ex, "IR", BIZReason.FIND_PARTPK_ERROR );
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
      throw new BizException(ex, "IR", BIZReason.FIND_PARTPK_ERROR );
    }

  }

  /*
   *   Get the new IR number
   */
  private String getNewICRNumber() throws BizException
  {
    try
    {
     String newIcrNumber = null;
     String maxNcrNumber = (new NonConformanceDao(getAccount())).getMaxIcrNumber();
     String currentYY = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)).substring(2,4);
     String irPrefix = (maxNcrNumber==null)? "IR": maxNcrNumber.substring(0, 2);
     String yy   = (maxNcrNumber==null)? currentYY: maxNcrNumber.substring(2, 4);
     // Stored numbers of ten or more characters hold a six-digit counter, and shorter ones hold
     // four digits. IR31000042 gives 000042 and IR310042 gives 0042, and both then lead to
     // IR31000043. Any non-digit character here makes Integer.parseInt throw
     // NumberFormatException, which the catch below does not handle.
     String nnnn = (maxNcrNumber==null)?"000000": (maxNcrNumber.length() >= 10)? maxNcrNumber.substring(4, 10):maxNcrNumber.substring(4,8);
      System.out.println("yy + currentYY ###### : "+yy + "##" + currentYY);
     // Both year strings are two characters long, so string comparison matches numeric order, and
     // these three branches cover every case.
     if(currentYY.equals(yy))
     {
       int num = Integer.parseInt(nnnn)+1;
       DecimalFormat numberFormat = new DecimalFormat("000000");
       numberFormat.setParseIntegerOnly(true);
       // The counter is padded to six digits, so 43 becomes 000043, and only the six low-order
       // digits are kept.
       numberFormat.setMaximumIntegerDigits(6);
       numberFormat.setMinimumIntegerDigits(6);
       String newNum = numberFormat.format(num);
       newIcrNumber = irPrefix + yy+newNum;
     }else
     if(currentYY.compareTo(yy)>0)
     {
       // new year: numbering restarts at 1
       int num = 1;
       DecimalFormat numberFormat = new DecimalFormat("000000");
       numberFormat.setParseIntegerOnly(true);
       numberFormat.setMaximumIntegerDigits(6);
       numberFormat.setMinimumIntegerDigits(6);
       String newNum = numberFormat.format(num);
       // Uses currentYY instead of yy so the number carries the new year: stored IR30000815 in
       // year 31 gives IR31000001.
       newIcrNumber = irPrefix+currentYY+newNum;
     }else
     if(currentYY.compareTo(yy)<0)
     {
       // system time wrong
       throw new BizException("IR", BIZReason.SERVER_TIME_ERROR);
     }
     return newIcrNumber;
    }catch(DBAccessException ex)
    {
      throw new BizException(ex, "IR", BIZReason.FIND_NCR_ERROR);
    }

  }

}
