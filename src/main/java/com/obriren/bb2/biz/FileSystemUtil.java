/*
 * Reads, writes, renames and deletes files under a base directory on the local file system, plus
 * helpers for document logging and settings. Each file operation first normalizes the base path
 * with checkFilterPath and then builds the target with resolveFile, which rejects names whose
 * canonical path falls outside that base. I/O failures become a BizException with
 * FILE_SYSTEM_OPERATION_FAILED, except where readFile is told not to report them.
 */
package com.obriren.bb2.biz;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.access.po.MiscDocumentSetting;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.common2.MiscLogChangeAgent;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileSystemUtil {
  /**
   * Rejects a null or blank path and appends a trailing slash, e.g. "/data/docs" becomes
   * "/data/docs/", so the file name can be joined directly.
   */
  private static String checkFilterPath(String path) throws BizException {
    if (path == null || path.trim().equalsIgnoreCase("")) {
      throw new BizException("DOCUMENT_SETTINGS", BIZReason.DOCUMENT_SETTINGS_WRONG);
    }
    if (!path.endsWith("/")) {
      path += "/";
    }
    return path;
  }

  /**
   * Compares canonical paths: with base "/data/docs/" the name "../x" resolves to "/data/x", which
   * lacks the base prefix, so a BizException is thrown; the appended separator stops "/data/docs2"
   * from matching "/data/docs". A canonicalization failure throws the same exception.
   */
  private static File resolveFile(String path, String fileName) throws BizException {
    File file = new File(path + fileName);
    try {
      String basePath = new File(path).getCanonicalPath();
      if (!basePath.endsWith(File.separator)) {
        basePath += File.separator;
      }
      if (!file.getCanonicalPath().startsWith(basePath)) {
        throw new BizException("FILE_SYSTEM", BIZReason.FILE_SYSTEM_OPERATION_FAILED);
      }
    } catch (IOException e) {
      throw new BizException("FILE_SYSTEM", BIZReason.FILE_SYSTEM_OPERATION_FAILED);
    }
    return file;
  }

  private static String getCurrentMonthFolderName() throws BizException {
    return getFolderNameByDate(new Date());
  }

  /**
   * Formats as a four-digit year followed by a two-digit month; a null date means the current
   * date.
   */
  private static String getFolderNameByDate(Date date) throws BizException {
    if (date == null) date = new Date();
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM");
    return dateFormat.format(date);
  }

  public static void deleteFile(String path, String fileName) throws BizException {
    path = checkFilterPath(path);
    File file = resolveFile(path, fileName);
    file.delete();
  }

  public static void renameFile(String path, String fileName, String renameToFileName)
      throws BizException {
    path = checkFilterPath(path);
    File file = resolveFile(path, fileName);
    // Both names are resolved under the same base, so the rename stays inside it.
    File dest = resolveFile(path, renameToFileName);
    file.renameTo(dest);
  }

  public static void saveFile(String path, String fileName, byte[] fileContent) throws BizException {
    path = checkFilterPath(path);
    // The path is checked before the name, so a bad path throws even when an empty name or content
    // would otherwise return quietly.
    if (fileName == null || fileName.trim().equalsIgnoreCase("")
        || fileName.trim().equalsIgnoreCase("*") || fileContent == null || fileContent.length <= 0)
      return;
    RandomAccessFile fileOpt = null;
    File file = resolveFile(path, fileName);
    try {
      fileOpt = new RandomAccessFile(file, "rw");
      // Truncating first leaves no old bytes past the new content, e.g. writing 40 bytes over a
      // 100-byte file leaves 40 bytes.
      fileOpt.setLength(0);
      fileOpt.seek(0);
      fileOpt.write(fileContent);
      fileOpt.close();
    } catch (IOException e) {
      throw new BizException("FILE_SYSTEM", BIZReason.FILE_SYSTEM_OPERATION_FAILED);
    } finally {
      try {
        if (fileOpt != null) {
          fileOpt.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  public static long saveFile(String path, String fileName, InputStream input) throws BizException {
    path = checkFilterPath(path);
    if (fileName == null || fileName.trim().equalsIgnoreCase("")
        || fileName.trim().equalsIgnoreCase("*") || input == null) return 0;
    byte[] bytes = new byte[1048576];
    long length = 0;
    FileOutputStream outs = null;
    File file = resolveFile(path, fileName);
    int number;
    try {
      // Reading before opening the output means an empty input returns 0 and leaves any existing
      // file untouched; otherwise FileOutputStream truncates it.
      number = input.read(bytes);
      if (number == -1) {
        return 0L;
      }
      outs = new FileOutputStream(file);
      while (number != -1) {
        outs.write(bytes, 0, number);
        length += number;
        number = input.read(bytes);
      }

      outs.flush();
      return length;
    } catch (IOException e) {
      throw new BizException("FILE_SYSTEM", BIZReason.FILE_SYSTEM_OPERATION_FAILED);
    } finally {
      try {
        if (outs != null) {
          outs.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  public static byte[] readFile(String path, String fileName) throws BizException {
    return readFile(path, fileName, true);
  }

  /**
   * resolveFile runs before the try, so a name outside the base throws even when showException is
   * false; with false an I/O failure such as a missing file returns null.
   */
  public static byte[] readFile(String path, String fileName, boolean showException)
      throws BizException {
    path = checkFilterPath(path);
    if (fileName == null || fileName.trim().equalsIgnoreCase("")
        || fileName.trim().equalsIgnoreCase("*")) return null;
    byte result[] = null;
    BufferedInputStream bin;
    FileInputStream fin = null;
    File file = resolveFile(path, fileName);
    try {
      fin = new FileInputStream(file);
      bin = new BufferedInputStream(fin);
      // The array is sized from available() and filled by a single read call.
      result = new byte[fin.available()];
      bin.read(result);
      fin.close();
    } catch (IOException e) {
      if (showException) throw new BizException("FILE_SYSTEM",
          BIZReason.FILE_SYSTEM_OPERATION_FAILED);
    } finally {
      try {
        if (fin != null) {
          fin.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    return result;
  }

  /**
   * Copies the agent's fields onto the log entry but stamps lastchangeDate with the current time;
   * a null agent leaves the log unchanged.
   */
  public static void setLog(LogMiscDocument log, MiscLogChangeAgent agent) throws BizException {
    if (agent == null) return;
    log.setAction(agent.getAction());
    log.setDescription(agent.getDescription());
    log.setDocFileName(agent.getDocFileName());
    log.setDocLength(agent.getDocLength());
    log.setDocType(agent.getDocType());
    log.setExtension(agent.getExtension());
    log.setLanIp(agent.getLanIp());
    log.setWanIp(agent.getWanIp());
    log.setMacAddress(agent.getMacAddress());
    log.setLastchangeDate(new Date());
    log.setLastChangeUser(agent.getLastChangeUser());
    log.setControlNumber(agent.getControlNumber());
    log.setOrderNumber(agent.getOrderNumber());
    log.setOrderItemNumber(agent.getOrderItemNumber());
    log.setPartFrom(agent.getPartFrom());
    log.setPartNumber(agent.getPartNumber());
    log.setRv(agent.getRv());
    log.setPartType(agent.getPartType());
    log.setYearCode(agent.getYearCode());
    log.setCompanyUnitId(agent.getCompanyUnitId());
  }

  public static MiscDocumentSetting getMiscDocumentSetting(String docName, BB2Account account)
      throws BizException {
    MiscDocumentSetting setting;
    try {
      // A database failure becomes a BizException with FIND_DB_ERROR; the DAO's result is returned
      // as is.
      setting = new CompanySettingsDao(account).getDocumentSettingInfo(docName);
    } catch (DBAccessException e) {
      throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
    }
    return setting;
  }
}
