/*
 * Wraps common operations on a connected FTP client: listing names, deleting, renaming, uploading
 * and downloading files. Most operations first set ASCII or binary mode, read or write the data
 * stream themselves, and turn an IOException into a BizException with FTP_OPERATION_FAILED. The
 * delete, rename, byte-array upload and download calls return without contacting the server when
 * the name is null, blank or "*".
 */
package com.obriren.bb2.biz;

import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import oldjdk.net.TelnetInputStream;
import oldjdk.net.TelnetOutputStream;
import oldjdk.net.ftp.FtpClient;

public class FTPUtil {

  /**
   * Returns the server's name list for the pattern, one entry per newline-terminated line;
   * characters after the last newline are not added.
   */
  public static List searchByName(FtpClient ftp, String regexp) throws BizException {
    List result = new ArrayList();

    try {
      ftp.ascii();
      java.io.InputStream returnList = ftp.nameList(regexp);
      ((TelnetInputStream) returnList).setStickyCRLF(true);
      int ch;
      StringBuffer buf = new StringBuffer();

      while ((ch = returnList.read()) >= 0) {
        if (ch == '\n') {
          result.add(new String(buf));
          buf.setLength(0);
        } else {
          buf.append((char) ch);
        }
      }

      returnList.close();
    } catch (IOException e) {
      throw new BizException("FTP", BIZReason.FTP_OPERATION_FAILED);
    }

    return result;
  }

  /**
   * Returns the name part of each line of the current folder's listing, cut at a fixed column by
   * getDirOrFileName.
   */
  public static List listCurrentFolder(FtpClient ftp) throws BizException {
    List result = new ArrayList();

    try {
      ftp.ascii();
      java.io.InputStream returnList = ftp.list();
      ((TelnetInputStream) returnList).setStickyCRLF(true);
      int ch;
      StringBuffer buf = new StringBuffer();

      while ((ch = returnList.read()) >= 0) {
        if (ch == '\n') {
          result.add(getDirOrFileName(buf));
          buf.setLength(0);
        } else {
          buf.append((char) ch);
        }
      }

      returnList.close();
    } catch (IOException e) {
      throw new BizException("FTP", BIZReason.FTP_OPERATION_FAILED);
    }

    return result;
  }

  public static void deleteFileFromFTP(FtpClient ftp, String fileName) throws BizException {
    if (fileName == null || fileName.trim().equalsIgnoreCase("")
        || fileName.trim().equalsIgnoreCase("*")) return;
    try {
      ftp.ascii();
      // Sends the raw DELE command, then reads the server's reply before returning.
      ftp.sendServer("DELE " + fileName.trim() + "\r\n");
      ftp.readServerResponse();
    } catch (IOException e) {
      throw new BizException("FTP", BIZReason.FTP_OPERATION_FAILED);
    }
  }

  public static void renameFileFromFTP(FtpClient ftp, String fileName, String renameToFileName)
      throws BizException {
    // Only the source name is checked; renameToFileName is passed through as given.
    if (fileName == null || fileName.trim().equalsIgnoreCase("")
        || fileName.trim().equalsIgnoreCase("*")) return;
    try {
      ftp.ascii();
      ftp.rename(fileName, renameToFileName);
    } catch (IOException e) {
      throw new BizException("FTP", BIZReason.FTP_OPERATION_FAILED);
    }
  }

  // The name in a directory listing line starts at a fixed column.
  private static String getDirOrFileName(StringBuffer sb) {
    String line = sb.toString();
    int begin = 55;
    // trim removes surrounding whitespace, including a trailing carriage return; a line shorter
    // than 55 characters makes substring throw StringIndexOutOfBoundsException, which the
    // IOException handler does not catch.
    return line.substring(begin).trim();
  }

  public static void uploadFileToFTP(FtpClient ftp, String fileName, byte[] file)
      throws BizException {
    if (ftp == null || fileName == null || fileName.trim().equalsIgnoreCase("")
        || fileName.trim().equalsIgnoreCase("*") || file == null || file.length <= 0) return;
    TelnetOutputStream outs = null;

    try {
      ftp.binary();
      if (file != null && file.length > 0) {
        outs = ftp.put(fileName);
        outs.write(file, 0, file.length);
        outs.flush();
        outs.close();
      }
    } catch (IOException e) {
      throw new BizException("FTP", BIZReason.FTP_OPERATION_FAILED);
    } finally {
      // Closes the stream here as well so it is released when write or flush throws before the
      // close in the try.
      try {
        if (outs != null) {
          outs.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Streams input to the remote file in reads of up to 1 MiB and returns the total written, e.g.
   * reads of 1048576, 1048576 and 524288 bytes give 2621440.
   */
  public static Long uploadFileToFTP(FtpClient ftp, String fileName, InputStream input)
      throws BizException {

    byte[] bytes = new byte[1048576];
    TelnetOutputStream outs = null;
    int number = 0;
    long length = 0;
    try {
      // The first read comes before put, so an empty input returns 0 without creating a remote
      // file.
      number = input.read(bytes);
      if (number == -1) {
        return 0L;
      }
      outs = ftp.put(fileName);
      while (number != -1) {
        outs.write(bytes, 0, number);
        length += number;
        number = input.read(bytes);
      }

      outs.flush();
      return length;
    } catch (IOException e) {
      throw new BizException("FTP", BIZReason.FTP_OPERATION_FAILED);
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

  public static byte[] downloadFileFromFTP(FtpClient ftp, String fileName) throws BizException {
    return downloadFileFromFTP(ftp, fileName, true);
  }

  /**
   * With showException false an IOException is swallowed, and null is returned when it struck
   * before the bytes were collected.
   */
  public static byte[] downloadFileFromFTP(FtpClient ftp, String fileName, boolean showException)
      throws BizException {
    if (ftp == null || fileName == null || fileName.trim().equalsIgnoreCase("")
        || fileName.trim().equalsIgnoreCase("*")) return null;
    byte result[] = null;
    TelnetInputStream ftpIn = null;
    try {
      ftp.binary();
      ftpIn = (TelnetInputStream) ftp.get(fileName);

      if (ftpIn != null) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        byte temp[] = new byte[1024];
        int count = 0;
        // Reads 1024-byte chunks until read returns 0 or -1.
        while ((count = ftpIn.read(temp, 0, 1024)) > 0) {
          byteStream.write(temp, 0, count);
        }
        result = byteStream.toByteArray();
        ftpIn.close();
      }
    } catch (IOException e) {
      if (showException) throw new BizException("FTP", BIZReason.FTP_OPERATION_FAILED);
    } finally {
      try {
        if (ftpIn != null) {
          ftpIn.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    return result;
  }
}
