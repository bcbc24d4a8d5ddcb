/*
 * Streams a stored part drawing to a caller-supplied output stream. The constructor validates the
 * request, adds a part checker for inventory parts, loads the drawing record and builds an FTP
 * file handler from the part source's settings. execute calls download, which fetches the file,
 * writes an audit log entry and then writes the bytes. The record loaded at construction supplies
 * the length reported by getZipFileLength and logged with each download.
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
import com.obriren.bb2.biz.eng.checker.EngGroupUserPartChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartDwgAgent;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.io.OutputStream;
import java.util.Date;

public class FTPDwgDownloader
  extends DefaultFileExecuter
{
  /**
   * Destination for the drawing bytes; download writes and flushes it but never closes it, so the
   * caller keeps ownership.
   */
  private OutputStream output = null;
  private PartDwgAgent agent = null;
  private PartDwg po = null;
  private EngineeringDrawingDao dao = null;
  
  public FTPDwgDownloader(PartDwgAgent agent, OutputStream output, BB2Account bb2Account)
    throws BizException
  {
    super(bb2Account);
    this.dao = new EngineeringDrawingDao(getAccount());
    
    append(new NotNullChecker("PART_DWG_AGENT", agent))
      .append(new NotEmptyStringChecker("PART_NUMBER", agent.getPartNumber()))
      .append(new ToUpcaseTextFilter(agent, "PART_NUMBER", "setPartNumber", agent.getPartNumber()))
      .append(new NotEmptyStringChecker("REVISION", agent.getRevision()))
      .append(new ToUpcaseTextFilter(agent, "REVISION", "setRevision", agent.getRevision()))
      .append(new ToUpcaseTextFilter(agent, "PART_TYPE", "setPartType", agent.getPartType()))
      .append(new PartTypeNullEmptyFilter(agent, "PART_TYPE", "setPartType", agent.getPartType()))
      .append(new ToUpcaseTextFilter(agent, "PART_FROM", "setPartFrom", agent.getPartFrom()))
      .append(new DefaultPartFromFilter(agent, "PART_FROM", "setPartFrom", agent.getPartFrom()))
      .append(new NotNullChecker("DOWNLOAD_FILE", output));
    
    // The extra checker keyed by part number and type is appended only when part from equals
    // INVENTORY, ignoring case; other sources skip it.
    if (agent.getPartFrom().equalsIgnoreCase("INVENTORY")) {
      append(new EngGroupUserPartChecker("PART_PK", new PartPK(agent.getPartNumber(), agent.getPartType())));
    }
    try
    {
      this.po = this.dao.getPartDwgPo(agent.getPartDwgPk());
      // A missing record stops construction, so getZipFileLength and download can rely on this.po
      // being set.
      if (this.po == null) {
        throw new BizException("DWG_DRAWING", BIZReason.PARTDWG_NOT_FOUND, agent.getPartNumber() + "." + agent.getPartType() + "." + agent.getPartFrom());
      }
    }
    catch (DBAccessException e)
    {
      throw new BizException(e);
    }
    DwgUploadSettings dwgSettings = getDwgDownloadSettingsInfo(agent.getPartFrom());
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
    
    this.output = output;
    this.agent = agent;
  }
  
  /**
   * Returns the length stored on the drawing record, not the size of the bytes fetched from the
   * server.
   */
  public Long getZipFileLength()
  {
    return this.po.getDwgLength();
  }
  
  @Override
  public Object execute()
    throws BizException
  {
    download();
    return null;
  }
  
  public void download()
    throws BizException
  {
    try
    {
      BB2File file = getFile(this.agent.getFileName());
      // A null file, null content or zero-length content all count as a missing drawing.
      if ((file == null) || (file.getContext() == null) || (file.getContext().length == 0)) {
        throw new BizException("DWG_DRAWING", BIZReason.PARTDWG_NOT_FOUND, 
          this.agent.getPartNumber() + "." + this.agent.getPartType() + "." + this.agent.getPartFrom());
      }
      LogPartDwg log = new LogPartDwg();
      log.setAction("DOWNLOAD_DWG");
      log.setDescription(getPartDescription(this.agent));
      log.setPartNumber(this.agent.getPartNumber());
      log.setPartType(this.agent.getPartType());
      log.setPartFrom(this.agent.getPartFrom());
      log.setRevision(this.agent.getRevision());
      
      log.setLanIp(this.agent.getLanIp());
      log.setMacAddress(this.agent.getMacAdd());
      log.setWanIp(this.agent.getWanIp());
      
      log.setLastChangeDate(new Date());
      log.setLastChangeUser(getLegalName());
      // The log takes the extension of the fetched file but the length from the stored record.
      log.setDwgExtension(file.getExt());
      log.setDwgLength(getZipFileLength());
      // The log entry is saved before the bytes are written, so a failure while writing still
      // leaves a DOWNLOAD_DWG entry.
      this.dao.addPartDwgLog(log);
      this.output.write(file.getContext());
      this.output.flush();
    }
    catch (Exception ex)
    {
      // Every exception, including database or write errors and the BizException thrown above, is
      // printed and then reported as PARTDWG_NOT_FOUND.
      ex.printStackTrace();
      throw new BizException("DWG_DRAWING", BIZReason.PARTDWG_NOT_FOUND);
    }
  }
  
  private String getPartDescription(PartDwgAgent agent)
    throws BizException
  {
    try
    {
      String desc = "";
      // Part number and type are trimmed and upper-cased; part from is passed unchanged, and the
      // description uses the company's system language.
      BB2Part part = new BB2Part(agent.getPartNumber().trim().toUpperCase(), agent.getPartType().trim().toUpperCase(), agent.getPartFrom());
      
      String systemDefaultLanguageCode = new CompanySettingsDao(getAccount()).getCompanySettings().getSystemLanguage();
      
      desc = CommonUtil.getPartDescription(part, systemDefaultLanguageCode, getSystem());
      
      return desc;
    }
    catch (DBAccessException e)
    {
      e.printStackTrace();
      throw new BizException("DWG_DRAWING", BIZReason.FIND_DB_ERROR);
    }
  }
  
  private DwgUploadSettings getDwgDownloadSettingsInfo(String partFrom)
    throws BizException
  {
    try
    {
      // Settings are looked up by part from; a database failure becomes FIND_DB_ERROR under
      // DWG_DRAWING.
      return new CompanySettingsDao(getAccount()).getDwgUploadSettings(partFrom);
    }
    catch (DBAccessException e)
    {
      e.printStackTrace();
      throw new BizException("DWG_DRAWING", BIZReason.FIND_DB_ERROR);
    }
  }
}
