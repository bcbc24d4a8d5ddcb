/*
 * Checks a preventive action request number against stored records. After the parent check,
 * PARDao.isParExistChecker gives the answer. existIsMyWish decides whether absence (PAR_NOT_EXIST)
 * or presence (PAR_ALREADY_EXIST) is the error. Database errors are wrapped in a BizException
 * without a tag.
 */
package com.obriren.bb2.biz.qua.checker;

import com.obriren.bb2.access.dao.PARDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class PARExistChecker extends NotEmptyStringChecker
{
  private static Logger logger = Logger.getLogger(PARExistChecker.class);
  /**
   * True by default and in the two-argument constructor. Set to false, it makes the check reject a
   * number that is already stored.
   */
  private boolean existIsMyWish = true;
  public PARExistChecker(String name, String parNumber, boolean existIsMyWish)
  {
    super(name, parNumber);
    this.existIsMyWish = existIsMyWish;
  }
  public PARExistChecker(String name, String parNumber)
  {
    super(name, parNumber);
    existIsMyWish = true;
  }
  public void execute() throws BizException
  {
    super.execute();
    String parNumber = (String)getValue();
    try
    {
     boolean isExist = (new PARDao(getAccount())).isParExistChecker(parNumber);
     if(existIsMyWish && !isExist)
     {
       logger.debug("##PARExistChecker "+getName()+ " "+ getValue()+ " doesn't exist");
       throw new BizException("PREVENTIVEaCTION_REQUEST", BIZReason.PAR_NOT_EXIST, getValue());
     }else
     if(!existIsMyWish && isExist)
     {
       logger.debug("##PARExistChecker "+ getName()+ " "+getValue()+ " has exist");
       throw new BizException("PREVENTIVEaCTION_REQUEST", BIZReason.PAR_ALREADY_EXIST, getValue());
     }
    }catch(DBAccessException ex)
    {
      throw new BizException(ex);
    }
  }
}
