/*
 * Checks a serial number. After the parent check, SerialNumberDao.isSerialNumberUsed gives the
 * answer. existIsMyWish picks whether an unused number (SERIAL_NUMBER_NOT_EXIST) or a used one
 * (SERIAL_NUMBER_ALREADY_EXIST) is rejected. Both errors carry the value, and database failures
 * are wrapped in an untagged BizException.
 */
package com.obriren.bb2.biz.qua.checker;

import com.obriren.bb2.access.dao.SerialNumberDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class SerialNumberExistChecker extends NotEmptyStringChecker
{
  private static Logger logger = Logger.getLogger(SerialNumberExistChecker.class);
  /**
   * True requires the serial number to be in use already, and false requires it to be free. The
   * two-argument constructor leaves it true.
   */
  private boolean existIsMyWish = true;
  public SerialNumberExistChecker(String name, String serialNumber, boolean existIsMyWish)
  {
    super(name, serialNumber);
    this.existIsMyWish = existIsMyWish;
  }
  public SerialNumberExistChecker(String name, String serialNumber)
  {
    super(name, serialNumber);
    existIsMyWish = true;
  }
  public void execute() throws BizException
  {
    super.execute();
    String serialNumber = (String)getValue();
    try
    {
     boolean isExist = (new SerialNumberDao(getAccount())).isSerialNumberUsed(serialNumber);
     if(existIsMyWish && !isExist)
     {
       logger.debug("##SERIAL_NUMBERExistChecker "+getName()+ " "+ getValue()+ " doesn't exist");
       throw new BizException("SERIAL_NUMBER", BIZReason.SERIAL_NUMBER_NOT_EXIST, getValue());
     }else
     if(!existIsMyWish && isExist)
     {
       logger.debug("##SERIAL_NUMBERExistChecker "+ getName()+ " "+getValue()+ " has exist");
       throw new BizException("SERIAL_NUMBER", BIZReason.SERIAL_NUMBER_ALREADY_EXIST, getValue());
     }
    }catch(DBAccessException ex)
    {
      throw new BizException(ex);
    }
  }
}
