/*
 * Checks a quality certificate number. After the parent check,
 * QualityCertificateDao.isCertificateNumberExist gives the answer, and existIsMyWish selects the
 * failing case. PART_CERTIFICATE_NOT_EXIST is raised when the number must exist but is absent, and
 * PART_CERTIFICATE_ALREADY_EXIST when it must be new but is found. Neither exception carries the
 * number; it appears only in the debug log.
 */
package com.obriren.bb2.biz.qua.checker;

import com.obriren.bb2.access.dao.QualityCertificateDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class PartCertificateExistChecker extends NotEmptyStringChecker
{
  private static Logger logger = Logger.getLogger(PartCertificateExistChecker.class);
  /**
   * Defaults to true, so the two-argument constructor requires an existing certificate.
   */
  private boolean existIsMyWish = true;
  public PartCertificateExistChecker(String name, String certificateNumber, boolean existIsMyWish)
  {
    super(name, certificateNumber);
    this.existIsMyWish = existIsMyWish;
  }
  public PartCertificateExistChecker(String name, String certificateNumber)
  {
    super(name, certificateNumber);
    existIsMyWish = true;
  }
  public void execute() throws BizException
  {
    super.execute();
    String certificateNumber = (String)getValue();
    try
    {
     boolean isExist = (new QualityCertificateDao(getAccount())).isCertificateNumberExist(certificateNumber);
     if(existIsMyWish && !isExist)
     {
       logger.debug("##PART CERTIFICATIONExistChecker "+getName()+ " "+ getValue()+ " doesn't exist");
       throw new BizException("PART_CERTIFICATE", BIZReason.PART_CERTIFICATE_NOT_EXIST);
     }else
     if(!existIsMyWish && isExist)
     {
       logger.debug("##PART CERTIFICATIONExistChecker "+ getName()+ " "+getValue()+ " has exist");
       throw new BizException("PART_CERTIFICATE", BIZReason.PART_CERTIFICATE_ALREADY_EXIST);
     }
    }catch(DBAccessException ex)
    {
      // Database errors are wrapped without a tag.
      throw new BizException(ex);
    }
  }
}
