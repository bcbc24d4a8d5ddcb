/*
 * Validates a non-conformance code by whether it exists. After the parent check,
 * NonConformanceDao.isNcCodeExist gives the answer, and existIsMyWish picks which answer fails.
 * Both failures carry the checked value as an extra argument. Database errors are rethrown as
 * BizException tagged NON_CONFORMANCE_CODE.
 */
package com.obriren.bb2.biz.qua.checker;

import com.obriren.bb2.access.dao.NonConformanceDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class NonConformanceCodeExistChecker extends NotEmptyStringChecker
{
  private static Logger logger = Logger.getLogger(NonConformanceCodeExistChecker.class);
  /**
   * True requires the code to exist and false requires it to be absent. The two-argument
   * constructor keeps it true.
   */
  private boolean existIsMyWish = true;
  public NonConformanceCodeExistChecker(String name, String nonConformanceCode, boolean existIsMyWish)
  {
    super(name, nonConformanceCode);
    this.existIsMyWish = existIsMyWish;
  }
  public NonConformanceCodeExistChecker(String name, String nonConformanceCode)
  {
    super(name, nonConformanceCode);
    existIsMyWish = true;
  }
  public void execute() throws BizException
  {
    super.execute();
    String wcNumber = (String)getValue();
    try
    {
     boolean isExist = (new NonConformanceDao(getAccount())).isNcCodeExist(wcNumber);
     // When the answer matches the flag, both branches are skipped and execute returns normally.
     if(existIsMyWish && !isExist)
     {
       logger.debug("##nonConformanceCodeExistChecker "+getName()+ " "+ getValue()+ " doesn't exist");
       throw new BizException("NON_CONFORMANCE_CODE", BIZReason.NON_CONFORMANCE_CODE_NOT_EXIST, getValue());
     }else
     if(!existIsMyWish && isExist)
     {
       logger.debug("##nonConformanceCodeExistChecker "+ getName()+ " "+getValue()+ " has exist");
       throw new BizException("NON_CONFORMANCE_CODE", BIZReason.NON_CONFORMANCE_CODE_ALREADY_EXIST, getValue());
     }
    }catch(DBAccessException ex)
    {
      throw new BizException(ex, "NON_CONFORMANCE_CODE");
    }
  }
}
