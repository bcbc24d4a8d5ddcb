/*
 * Fetches the content of a file named by the caller from the location set in a stored task, either
 * a local folder or an FTP server. The constructor loads the task by ii, parses its parameter
 * string into paras and resolves the file. It stores any failure in error instead of throwing.
 * execute then rethrows that failure, returns null when no file was resolved, or returns the
 * file's content.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.TaskDao;
import com.obriren.bb2.access.po.Task;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.doc.FTPException;
import com.obriren.bb2.doc.FTPHandler;
import com.obriren.bb2.doc.FileSystemHandler;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class FTPDownloadTaskExecuter extends Executer {
	private HashMap<String, String> paras = new HashMap<String, String>();
	private TaskDao dao = new TaskDao(getAccount());
	private BB2File file;
	private BizException error;

	public FTPDownloadTaskExecuter(Long ii, String fileName,BB2Account account) {
		super(account);
		try {
			Task task = dao.getTaskPo(ii);
			if (task != null) {
				FTPHandler ftpHandler = null;
				setParameters(task.getParams());
				// an empty saveToFtp value means the file is read from the local path
				if (getParameter("saveToFtp") != null && getParameter("saveToFtp").trim().equals("")) {
					String localPath = getParameter("localPath");
					// A name that has a .. segment or resolves outside localPath leaves file null,
					// so execute returns null rather than an error.
					if (isInsideFolder(localPath, fileName)) {
						FileSystemHandler systemFile = new FileSystemHandler(localPath);
						file = systemFile.getFile(fileName);
					}
				} else {
					// The same .. check guards the FTP branch, and returning here also leaves file
					// null.
					if (hasParentSegment(fileName)) {
						return;
					}
					try {
						String ftpServer = getParameter("ftpServer");
						String ftpPort = getParameter("ftpPort");
						String ftpUsername = getParameter("ftpUsername");
						String ftpPassword = getParameter("ftpPassword");
						// Without an ftpPath parameter the handler starts at a single backslash.
						String ftpPath = getParameter("ftpPath") == null ? "\\" : getParameter("ftpPath");
						ftpHandler = new FTPHandler(ftpServer, ftpPort, ftpUsername, ftpPassword, ftpPath);
						ftpHandler.startConnect();
						ftpHandler.setBinMode(true);
						file = ftpHandler.getFile(fileName);

					} catch (Exception e) {
						e.printStackTrace();
						throw new BizException(e);
					} finally {
						// Closing runs on both success and failure. A close error is only printed,
						// so it cannot replace the fetched file or the original exception.
						try {
							if (ftpHandler != null) {
								ftpHandler.closeConnect();
							}
						} catch (FTPException e) {
							e.printStackTrace();
						}
					}
				}
			}
		} catch (Exception e) {
			error = e instanceof BizException ? (BizException) e : new BizException(e);
		}

	}

	public Object execute() throws BizException {
		if (error != null) {
			throw error;
		}
		if (file == null) {
			return null;
		}
		return file.getContext();
	}

	/**
	 * Parses key=value pairs separated by semicolons, after trimming the string and dropping one
	 * leading '='. Example: '=a=1;b;c=x=y' gives a='1', b='' and c='x', because only the text
	 * between the first and second '=' is kept. A later duplicate key overwrites an earlier one,
	 * and a null or blank string adds nothing.
	 */
	public void setParameters(String param) {
		if (param == null || "".equals(param.trim())) {
			return;
		}
		param = param.trim();

		if (param.startsWith("=")) {
			param = param.substring(1, param.length());
		}
		String[] vs = param.split(";");
		for (String v : vs) {
			String[] ks = v.split("=");
			if (ks.length >= 2) {
				this.paras.put(ks[0].trim(), ks[1].trim());
			} else if (ks.length == 1) {
				this.paras.put(ks[0].trim(), "");
			}
		}
	}

	public String getParameter(String key) {
		return this.paras.get(key);
	}

	private static boolean isInsideFolder(String folder, String name) {
		if (name == null || hasParentSegment(name)) {
			return false;
		}
		try {
			File base = new File(folder == null ? "" : folder).getCanonicalFile();
			File target = new File(base, name).getCanonicalFile();
			String basePath = base.getPath();
			// The trailing separator stops a sibling such as /data/ab2 from passing for base
			// /data/ab. A null folder becomes the empty path, which getCanonicalFile resolves
			// against the working directory, and any IOException gives false.
			if (!basePath.endsWith(File.separator)) {
				basePath = basePath + File.separator;
			}
			return target.getPath().startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}

	private static boolean hasParentSegment(String name) {
		if (name == null) {
			return false;
		}
		// Splits on both / and \ and trims each segment, so 'a/../b' and 'a\ .. \b' are caught
		// while 'a/..b' is not.
		for (String segment : name.split("[/\\\\]")) {
			if ("..".equals(segment.trim())) {
				return true;
			}
		}
		return false;
	}
}
