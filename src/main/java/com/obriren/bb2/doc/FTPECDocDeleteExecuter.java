/*
 * Deletes one engineering change document. execute builds the stored file name from the order
 * number, control number and extension, and checks that the file exists. It then removes the
 * database entry and then the file, logs a DELETE action and returns the refreshed document info
 * for that order.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.EngineeringChangeDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

public class FTPECDocDeleteExecuter
  extends FTPMiscDocExecuter
{
  public FTPECDocDeleteExecuter(MiscDocAgent agent, BB2Account account)
    throws BizException
  {
    super(agent, "ECN_DOC", account);
    append(new NotEmptyStringChecker("ECN_NUMBER", agent.getOrderNumber())).append(new NotEmptyStringChecker("ECN_CONTROLNUMBER", agent.getControlNumber().toString())).append(new NotEmptyStringChecker("ECN_EXTENSION", agent.getExtension()));
  }
  
  @Override
  public Object execute()
    throws BizException
  {
    MiscDocAgent agent = getAgent();
    try
    {
      EngineeringChangeDao dao = new EngineeringChangeDao(getAccount());
      // Example: order E100, control number 7 and extension " PDF " give E100_7.pdf.
      String fileName = agent.getOrderNumber() + "_" + agent.getControlNumber() + "." + agent.getExtension().trim().toLowerCase();
      // A name containing a forward or back slash is rejected as not found before fileExist is
      // asked.
      if (fileName.indexOf('/') >= 0 || fileName.indexOf('\\') >= 0 || !fileExist(fileName)) {
        throw new BizException(fileName, BIZReason.DOCUMENT_NOT_FOUND);
      }
      dao.deleteEngineeringChangeDocument(agent.getControlNumber());
      deleteFile(fileName);
      LogMiscDocument log = getInitLog();
      log.setAction("DELETE");
      saveLog(log);
      return dao.findEngineeringChangeDocumentInfo(agent.getOrderNumber());
    }
    catch (DBAccessException e)
    {
      throw new BizException(e);
    }
  }
}
