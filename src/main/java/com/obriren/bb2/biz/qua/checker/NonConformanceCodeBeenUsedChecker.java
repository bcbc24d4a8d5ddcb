/*
 * Validates a non-conformance code by whether it is already in use. After the parent check on the
 * value, NonConformanceDao.isNcCodeBeenUsed gives the answer, and usingIsMyWish decides which
 * answer is an error. With the flag true, an unused code raises NON_CONFORMANCE_CODE_NOT_EXIST.
 * With it false, a used code raises NON_CONFORMANCE_CODE_ALREADY_EXIST, carrying the code.
 */
package com.obriren.bb2.biz.qua.checker;

import com.obriren.bb2.access.dao.NonConformanceDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class NonConformanceCodeBeenUsedChecker extends NotEmptyStringChecker
{
  private static Logger logger = Logger.getLogger(NonConformanceCodeBeenUsedChecker.class);
  /**
   * True means the code must be in use and false means it must not be. The two-argument
   * constructor keeps it true.
   */
  private boolean usingIsMyWish = true;
  public NonConformanceCodeBeenUsedChecker(String name, String nonConformanceCode, boolean usingIsMyWish)
  {
    super(name, nonConformanceCode);
    this.usingIsMyWish = usingIsMyWish;
  }
  public NonConformanceCodeBeenUsedChecker(String name, String nonConformanceCode)
  {
    super(name, nonConformanceCode);
    usingIsMyWish = true;
  }
  public void execute() throws BizException
  {
    // The parent check runs before the database query, so if it throws, no query is made.
    super.execute();
    String ncCode = (String)getValue();
    try
    {
     boolean isUsing = (new NonConformanceDao(getAccount())).isNcCodeBeenUsed(ncCode);
     if(usingIsMyWish && !isUsing)
     {
       logger.debug("##nonConformanceCodeExistChecker "+getName()+ " "+ getValue()+ " doesn't exist");
       throw new BizException("NON_CONFORMANCE_CODE", BIZReason.NON_CONFORMANCE_CODE_NOT_EXIST);
     }else
     if(!usingIsMyWish && isUsing)
     {
       logger.debug("##nonConformanceCodeExistChecker "+ getName()+ " "+getValue()+ " has exist");
       throw new BizException("NON_CONFORMANCE_CODE", BIZReason.NON_CONFORMANCE_CODE_ALREADY_EXIST, ncCode);
     }
    }catch(DBAccessException ex)
    {
      throw new BizException(ex, "NON_CONFORMANCE_CODE");
    }
  }
}
