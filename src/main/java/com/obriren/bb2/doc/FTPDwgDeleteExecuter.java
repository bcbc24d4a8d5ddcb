/*
 * Deletes one part drawing. The constructor validates the request, loads the stored drawing record
 * and builds an FTP file handler from the drawing settings for the part's source. execute then
 * removes the file, writes an audit log entry and deletes the record. Construction fails with a
 * BizException when the record or the settings are missing, so execute always runs with both the
 * record and the handler set.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.EngineeringDrawingDao;
import com.obriren.bb2.access.po.DwgUploadSettings;
import com.obriren.bb2.access.po.LogPartDwg;
import com.obriren.bb2.access.po.PartDwg;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.common.DefaultPartFromFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartDwgAgent;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class FTPDwgDeleteExecuter
  extends DefaultFileExecuter
{
  private PartDwgAgent agent = null;
  /**
   * Loaded once by the constructor; execute reads its extension and length for the log and then
   * hands it to deletePartDwg.
   */
  private PartDwg po = null;
  private EngineeringDrawingDao dao = null;
  
  public FTPDwgDeleteExecuter(PartDwgAgent agent, BB2Account bb2Account)
    throws BizException
  {
    super(bb2Account);
    this.dao = new EngineeringDrawingDao(getAccount());
    // Checkers and filters are appended in this order, each built from the value read from the
    // agent at this moment: the agent null check, then non-empty checks and upcase filters for
    // part number and revision, then upcase and default filters for part type and part from.
    append(new NotNullChecker("PART_DWG_AGENT", agent)).append(new NotEmptyStringChecker("PART_NUMBER", agent.getPartNumber())).append(new ToUpcaseTextFilter(agent, "PART_NUMBER", "setPartNumber", agent.getPartNumber())).append(new NotEmptyStringChecker("REVISION", agent.getRevision())).append(new ToUpcaseTextFilter(agent, "REVISION", "setRevision", agent.getRevision())).append(new ToUpcaseTextFilter(agent, "PART_TYPE", "setPartType", agent.getPartType())).append(new PartTypeNullEmptyFilter(agent, "PART_TYPE", "setPartType", agent.getPartType())).append(new ToUpcaseTextFilter(agent, "PART_FROM", "setPartFrom", agent.getPartFrom())).append(new DefaultPartFromFilter(agent, "PART_FROM", "setPartFrom", agent.getPartFrom()));
    try
    {
      this.po = this.dao.getPartDwgPo(agent.getPartDwgPk());
      if (this.po == null) {
        // The message joins number, type and from with dots, for example A100.P.INVENTORY.
        throw new BizException("DWG_DRAWING", BIZReason.PARTDWG_NOT_FOUND, agent.getPartNumber() + "." + agent.getPartType() + "." + agent.getPartFrom());
      }
    }
    catch (DBAccessException e)
    {
      throw new BizException(e);
    }
    // Settings are looked up by the part-from value; server, port, login, FTP path, local path and
    // the save-to-FTP flag all come from that one settings object.
    DwgUploadSettings dwgSettings = getDwgUploadSettingsInfo(agent.getPartFrom());
    if (dwgSettings == null) {
      throw new BizException("DWG_DRAWING", BIZReason.CAN_NOT_FIND_DWG_SETTINGS, agent.getPartFrom());
    }
    FileControl fc = new FileControl();
    fc.setFtpIP(dwgSettings.getServerIp());
    fc.setFtpPort(dwgSettings.getServerPort());
    fc.setUserName(dwgSettings.getUserName());
    fc.setPassword(dwgSettings.getUserPassword());
    fc.setFtpPath(dwgSettings.getFtpPath());
    fc.setLocalPath(dwgSettings.getLocalPath());
    fc.setSaveFTP(dwgSettings.isSaveToFtp());
    setFileHandler(fc);
    this.agent = agent;
  }
  
  @Override
  public Object execute()
    throws BizException
  {
    try
    {
      // Order matters: the file is removed first, the log is written while this.po still supplies
      // extension and length, and the record is deleted last. Any exception is wrapped in a
      // BizException.
      deleteFile(this.agent.getFileName());
      String operation = "DELETE";
      LogPartDwg log = new LogPartDwg();
      log.setAction(operation);
      log.setDescription(getPartDescription(this.agent));
      log.setPartNumber(this.agent.getPartNumber());
      log.setPartType(this.agent.getPartType());
      log.setPartFrom(this.agent.getPartFrom());
      log.setRevision(this.agent.getRevision());
      log.setLanIp(this.agent.getLanIp());
      log.setMacAddress(this.agent.getMacAdd());
      // Here the WAN address comes from the account's remote address, whereas the downloader and
      // uploader take it from the agent.
      log.setWanIp(getAccount().getRemoteAddress());
      log.setLastChangeDate(new Date());
      log.setLastChangeUser(getLegalName());
      log.setDwgExtension(this.po.getDwgExtension());
      log.setDwgLength(this.po.getDwgLength());
      this.dao.addPartDwgLog(log);
      this.dao.deletePartDwg(this.po);
      return null;
    }
    catch (Exception ex)
    {
      throw new BizException(ex);
    }
  }
  
  private String getPartDescription(PartDwgAgent agent)
    throws BizException
  {
    try
    {
      String desc = "";
      // Part number and type are trimmed and upper-cased for the description lookup; part from is
      // passed as is, and the language is the company's system language.
      BB2Part part = new BB2Part(agent.getPartNumber().trim().toUpperCase(), agent.getPartType().trim().toUpperCase(), agent.getPartFrom());
      
      String systemDefaultLanguageCode = new CompanySettingsDao(getAccount()).getCompanySettings().getSystemLanguage();
      
      desc = CommonUtil.getPartDescription(part, systemDefaultLanguageCode, getSystem());
      
      return desc;
    }
    catch (DBAccessException e)
    {
      // The DBAccessException is not kept; callers see only FIND_DB_ERROR under DOCUMENT.
      throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
    }
  }
  
  private PartDwg getPartDwgPo(PartDwgAgent agent)
    throws BizException
  {
    try
    {
      return new EngineeringDrawingDao(getAccount()).getPartDwgPo(agent.getPartDwgPk());
    }
    catch (DBAccessException e)
    {
      throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
    }
  }
  
  private DwgUploadSettings getDwgUploadSettingsInfo(String drawingType)
    throws BizException
  {
    try
    {
      return new CompanySettingsDao(getAccount()).getDwgUploadSettings(drawingType);
    }
    catch (DBAccessException e)
    {
      throw new BizException("DWG_DRAWING", BIZReason.FIND_DB_ERROR);
    }
  }
}
