/*
 * Stores an uploaded part drawing. The constructor validates the request and builds an FTP file
 * handler from the part source's settings, and execute calls upload. upload splits the input
 * stream into drawing bytes and an optional trailing picture, and sends the drawing as a file. It
 * then inserts or updates the drawing record with the picture and writes an audit log entry. The
 * split point is the drawing length carried by the agent.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.EngineeringDrawingDao;
import com.obriren.bb2.access.po.BlobParser;
import com.obriren.bb2.access.po.DwgUploadSettings;
import com.obriren.bb2.access.po.LogPartDwg;
import com.obriren.bb2.access.po.PartDwg;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.common.DefaultPartFromFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartDwgAgent;
import com.obriren.bb2.common2.BB2Account;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Blob;
import java.util.Date;

public class FTPDwgUploader
  extends DefaultFileExecuter
{
  /**
   * Source stream for the upload; getByte reads it to the end and closes it.
   */
  private InputStream input = null;
  private PartDwgAgent agent = null;
  
  public FTPDwgUploader(PartDwgAgent agent, InputStream input, BB2Account bb2Account)
    throws BizException
  {
    super(bb2Account);
    append(new NotNullChecker("PART_DWG_AGENT", agent))
      .append(new NotEmptyStringChecker("PART_NUMBER", agent.getPartNumber()))
      .append(new ToUpcaseTextFilter(agent, "PART_NUMBER", "setPartNumber", agent.getPartNumber()))
      .append(new NotEmptyStringChecker("REVISION", agent.getRevision()))
      .append(new ToUpcaseTextFilter(agent, "REVISION", "setRevision", agent.getRevision()))
      .append(new ToUpcaseTextFilter(agent, "PART_TYPE", "setPartType", agent.getPartType()))
      .append(new PartTypeNullEmptyFilter(agent, "PART_TYPE", "setPartType", agent.getPartType()))
      .append(new ToUpcaseTextFilter(agent, "PART_FROM", "setPartFrom", agent.getPartFrom()))
      .append(new DefaultPartFromFilter(agent, "PART_FROM", "setPartFrom", agent.getPartFrom()))
      .append(new NotNullChecker("UPLOAD_FILE", input));
    
    // Unlike the delete and download constructors, no drawing record is loaded here; whether it
    // exists is decided inside upload.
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
    this.input = input;
    this.agent = agent;
  }
  
  @Override
  public Object execute()
    throws BizException
  {
    upload();
    return null;
  }
  
  public void upload()
    throws BizException
  {
    try
    {
      EngineeringDrawingDao dao = new EngineeringDrawingDao(getAccount());
      
      String operation = "UPDATE";
      // Example: a drawing length of 3 and a 5-byte stream give a 3-byte drawing and a 2-byte
      // picture Blob; a stream of 3 bytes or fewer gives a null picture.
      Object[] obj = getByte(this.input, this.agent.getDwgLength());
      byte[] buf = (byte[])(byte[])obj[0];
      Blob picture = (Blob)obj[1];
      BB2File file = new BB2File();
      file.setFilename(this.agent.getFileName());
      file.setContext(buf);
      // The file goes to the server before the record is read or written, so the record is saved
      // only after the file upload has returned.
      uploadFile(file);
      PartDwg po = getPartDwgPo(this.agent);
      // With no existing record a new one is built from the agent's key and inserted; otherwise
      // the found record is updated, keeping its key.
      if (po == null)
      {
        po = new PartDwg();
        po.setPk(this.agent.getPartDwgPk());
        operation = "UPLOAD";
      }
      po.setLastChangeDate(new Date());
      po.setLastChangeUser(getLegalName());
      po.setDwgLength(this.agent.getDwgLength());
      // The stored extension is always zip whatever the file name says, and the picture is passed
      // even when null.
      po.setDwgExtension("zip");
      po.setPicture(picture);
      if (operation.equals("UPLOAD")) {
        dao.addPartDwgPo(po);
      } else {
        dao.updatePartDwgPo(po);
      }
      LogPartDwg log = new LogPartDwg();
      // The log action is UPLOAD for both new and replaced drawings; only the record write
      // differs.
      log.setAction("UPLOAD");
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
      log.setDwgExtension(file.getExt());
      log.setDwgLength(this.agent.getDwgLength());
      dao.addPartDwgLog(log);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      // Any failure, from the file upload or the record write alike, is printed and wrapped in a
      // BizException.
      throw new BizException(ex);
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
      throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
    }
  }
  
  private String getPartDescription(PartDwgAgent agent)
    throws BizException
  {
    try
    {
      String desc = "";
      // Part number and type are trimmed and upper-cased; part from is passed unchanged.
      BB2Part part = new BB2Part(agent.getPartNumber().trim().toUpperCase(), agent.getPartType().trim().toUpperCase(), agent.getPartFrom());
      
      String systemDefaultLanguageCode = new CompanySettingsDao(getAccount()).getCompanySettings().getSystemLanguage();
      
      desc = CommonUtil.getPartDescription(part, systemDefaultLanguageCode, getSystem());
      
      return desc;
    }
    catch (DBAccessException e)
    {
      throw new BizException("DWG_DRAWING", BIZReason.FIND_DB_ERROR);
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
      throw new BizException("DWG_DRAWING", BIZReason.FIND_DB_ERROR);
    }
  }
  
  // The first 'length' bytes are the drawing; any bytes after them form the picture.
  private Object[] getByte(InputStream input, int length)
    throws BizException
  {
    try
    {
      ByteArrayOutputStream dwgOutput = new ByteArrayOutputStream();
      ByteArrayOutputStream picOutput = new ByteArrayOutputStream();
      int num = 0;
      int total = 0;
      // Bytes are read one at a time and routed by a running count: positions 1 through length go
      // to the drawing buffer, any later ones to the picture buffer.
      while ((num = input.read()) != -1)
      {
        total++;
        if (total <= length) {
          dwgOutput.write(num);
        }
        if (total > length) {
          picOutput.write(num);
        }
      }
      byte[] dwgContent = dwgOutput.toByteArray();
      // The picture Blob is built only when the stream was longer than length; with length 0 every
      // byte goes to the picture and the drawing is empty.
      Blob picContent = total > length ? BlobParser.writeBlob(picOutput.toByteArray()) : null;
      // The caller's stream is closed here, so it cannot be read again after upload.
      input.close();
      dwgOutput.close();
      picOutput.close();
      // Index 0 holds the drawing byte array and index 1 the picture Blob or null; upload casts
      // them in that order.
      return new Object[] { dwgContent, picContent };
    }
    catch (IOException e)
    {
      throw new BizException(e);
    }
  }
}
