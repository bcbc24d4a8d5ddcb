/*
 * Fetches one engineering change document by the same order-number, control-number and lower-cased
 * extension name used for deletion. It rejects names with slashes or files that do not exist, logs
 * a DOWNLOAD_ECN_DOC action and returns the file's raw bytes.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

public class FTPECDocDownloadExecuter
  extends FTPMiscDocExecuter
{
  public FTPECDocDownloadExecuter(MiscDocAgent agent, BB2Account account)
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
    String fileName = agent.getOrderNumber() + "_" + agent.getControlNumber() + "." + agent.getExtension().trim().toLowerCase();
    if (fileName.indexOf('/') >= 0 || fileName.indexOf('\\') >= 0 || !fileExist(fileName)) {
      throw new BizException(fileName, BIZReason.DOCUMENT_NOT_FOUND);
    }
    BB2File file = getFile(fileName);
    
    // The log is written after getFile returns and before the bytes are handed back.
    LogMiscDocument log = getInitLog();
    log.setAction("DOWNLOAD_ECN_DOC");
    saveLog(log);
    return file.getContext();
  }
}
