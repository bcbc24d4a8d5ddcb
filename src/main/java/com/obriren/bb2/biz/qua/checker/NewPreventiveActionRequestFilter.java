/*
 * Prepares a new preventive action request. When a part number is given and is not NA, execute
 * copies the revision and description from the part or tool record. It then sets the entry date, a
 * due date one month ahead and a new PAR number. Part lookups use PartDao for parts from INVENTORY
 * and ToolDao for the rest. Their database failures, and those of PARDao, become BizException
 * tagged PREVENTIVEaCTION_REQUEST. The number continues the highest stored one within the current
 * year and restarts at 0001 in a new year.
 */
package com.obriren.bb2.biz.qua.checker;

import com.obriren.bb2.access.dao.PARDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PreventiveActionRequestVO;
import com.obriren.bb2.common.ToolBasicInfo;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

public class NewPreventiveActionRequestFilter extends BaseFilter
{
  public NewPreventiveActionRequestFilter(Object preventiveActionRequestVo, String name)
  {
    super(preventiveActionRequestVo, name, "", "");
  }
  public void execute() throws BizException
  {
    PreventiveActionRequestVO parVo = (PreventiveActionRequestVO)getSource();
    // A null or blank part number skips the lookups, but the dates and the number are still set
    // below.
    if(parVo.getPartNumber()!=null && !"".equals(parVo.getPartNumber().trim()))
    {
      PartPK partPk = new PartPK(parVo.getPartNumber(), parVo.getPartType());
      if(!parVo.getPartNumber().equalsIgnoreCase("NA"))
      {
        if(parVo.getPartFrom().equalsIgnoreCase("INVENTORY"))
        {
          PartBasicInfo partInfo = getPartInfo(partPk);
          // When a lookup returns null, the revision and description keep whatever values the
          // request already had.
          if(partInfo != null){
            parVo.setRevision(partInfo.getRevision());
            parVo.setDescription(partInfo.getDescription());
          }
        }else
        {
          ToolBasicInfo toolInfo = getToolInfo(partPk);
          if(toolInfo != null){
            parVo.setRevision(toolInfo.getRevision());
            parVo.setDescription(toolInfo.getDescription());
          }
        }
      }
    }
    parVo.setDateEntered(new Date());
    parVo.setDueDate(getDueDate());
    // The number is generated last, after the dates. It depends only on PARDao and the clock, not
    // on the fields set above.
    parVo.setParNumber(getNewPARNumber());
    System.out.println("%%%%%%"+parVo.getParNumber());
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
      throw new BizException(ex, "PREVENTIVEaCTION_REQUEST", BIZReason.FIND_PARTPK_ERROR );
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
      throw new BizException(ex, "PREVENTIVEaCTION_REQUEST", BIZReason.FIND_PARTPK_ERROR );
    }

  }
  /*
   * Due date is default 1 month from now.
   */
  private Date getDueDate()
  {
    Calendar rightNow = Calendar.getInstance();
    // Adding a month keeps the day of the month where it exists; otherwise it uses that month's
    // last day.
    rightNow.add(Calendar.MONTH, 1);
    return rightNow.getTime();
  }
  /*
   *   Get the new PAR number
   */
  private String getNewPARNumber() throws BizException
  {
    try
    {
     String newParNumber = null;
     String maxParNumber = (new PARDao(getAccount())).getMaxParNumber();
     String currentYY = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)).substring(2,4);
     String parPrefix = (maxParNumber==null)? "PAR": maxParNumber.substring(0, 3);
     String yy   = (maxParNumber==null)? currentYY: maxParNumber.substring(3, 5);
     // The prefix is in characters 0 to 2, the year in 3 to 4 and the counter in 5 to 8. For
     // example, PAR310009 in year 31 gives PAR310010. A stored number shorter than nine characters
     // makes substring throw StringIndexOutOfBoundsException.
     String nnnn = (maxParNumber==null)?"0000": maxParNumber.substring(5, 9);
     if(currentYY.equals(yy))
     {
       int num = Integer.parseInt(nnnn)+1;
       DecimalFormat numberFormat = new DecimalFormat("0000");
       numberFormat.setParseIntegerOnly(true);
       numberFormat.setMaximumIntegerDigits(4);
       numberFormat.setMinimumIntegerDigits(4);
       String newNum = numberFormat.format(num);
       newParNumber = parPrefix + yy+newNum;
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
       newParNumber = parPrefix+currentYY+newNum;
     }else
     if(currentYY.compareTo(yy)<0)
     {
       // system time wrong
       throw new BizException("PREVENTIVEaCTION_REQUEST", BIZReason.SERVER_TIME_ERROR);
     }
     return newParNumber;
    }catch(DBAccessException ex)
    {
      throw new BizException(ex, "PREVENTIVEaCTION_REQUEST", BIZReason.FIND_PAR_ERROR);
    }

  }
}
