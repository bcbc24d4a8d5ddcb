/*
 * Wraps one FTPClient per handler. The constructor only checks and stores the settings.
 * startConnect connects, checks the reply, logs in, turns on passive mode and binary type and
 * enters the configured path. The file and folder methods all use that one session and its current
 * folder. File names they take are relative to that folder, so enterDirectory and createDirecroty
 * change what a name refers to. I/O failures of the client come back as FTPException.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.common.BB2File;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.log4j.Logger;

/**
 * FTP storage: the FTP counterpart of FileSystemHandler. startConnect logs in, takes binary
 * transfers (the files are stored byte for byte) and enters the path given, closeConnect logs out.
 */
public class FTPHandler implements FileInterface {

	private static Logger logger = Logger.getLogger(FTPHandler.class);

	private String server;
	private String port;
	private String userName;
	private String password;
	private String path;
	/**
	 * The one client shared by all methods; it keeps the connection and the current folder between
	 * calls.
	 */
	private FTPClient ftp = new FTPClient();

	public FTPHandler(String server, String port, String userName, String password) throws FTPException {
		this(server, port, userName, password, null);
	}

	/**
	 * Throws FTPException when the port given is not a number.
	 */
	public FTPHandler(String server, String port, String userName, String password, String path) throws FTPException {
		// A null or empty port is allowed and means the client's default port. "2121" and " 21 "
		// pass, while "21a" is refused here rather than failing at parseInt in startConnect.
		if (port != null && !port.trim().equals("") && !port.trim().matches("\\d+")) {
			throw new FTPException("Wrong FTP port: " + port);
		}
		this.server = server;
		this.port = port;
		this.userName = userName;
		this.password = password;
		this.path = path;
	}

	public void startConnect() throws FTPException {
		try {
			if (port == null || port.trim().equals("")) {
				ftp.connect(server);
			} else {
				ftp.connect(server, Integer.parseInt(port.trim()));
			}
			// A greeting that is not a 2xx completion is refused, and the client is disconnected
			// before the throw.
			if (!FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
				ftp.disconnect();
				throw new FTPException(server + " refused the connection");
			}
			if (!ftp.login(userName, password)) {
				ftp.disconnect();
				throw new FTPException("Can't log in to " + server + " as " + userName);
			}
			// Passive mode makes the client open each data connection to the server.
			ftp.enterLocalPassiveMode();
			setBinMode(true);
			// An empty path keeps the login folder as the current folder. A path that can't be
			// entered fails the connect.
			if (path != null && !path.trim().equals("") && !ftp.changeWorkingDirectory(path)) {
				throw new FTPException(path + " doesn't exist on " + server);
			}
		} catch (IOException e) {
			throw new FTPException(e);
		}
	}

	public void closeConnect() throws FTPException {
		try {
			// Does nothing on a handler never connected or already closed.
			if (ftp.isConnected()) {
				ftp.logout();
				ftp.disconnect();
			}
		} catch (IOException e) {
			throw new FTPException(e);
		}
	}

	/**
	 * Binary transfer when true, ASCII otherwise.
	 */
	public void setBinMode(boolean binary) throws FTPException {
		try {
			ftp.setFileType(binary ? FTP.BINARY_FILE_TYPE : FTP.ASCII_FILE_TYPE);
		} catch (IOException e) {
			throw new FTPException(e);
		}
	}

	public FTPFile[] listAllFile() throws FTPException {
		try {
			return ftp.listFiles();
		} catch (IOException e) {
			throw new FTPException(e);
		}
	}

	/**
	 * The files (not folders) of the current folder whose names start with the prefix.
	 */
	public List<FTPFile> getFilesPropertyStartWith(String fileNamePrefix) throws FTPException {
		List<FTPFile> res = new ArrayList<FTPFile>();
		// A null prefix becomes "", which every name starts with, so all files are returned.
		fileNamePrefix = fileNamePrefix == null ? "" : fileNamePrefix.trim();
		FTPFile[] files = listAllFile();
		if (files != null) {
			for (FTPFile file : files) {
				// Folders and other non-file entries are left out by isFile.
				if (file != null && file.isFile() && file.getName().startsWith(fileNamePrefix)) {
					res.add(file);
				}
			}
		}
		return res;
	}

	/**
	 * Creates each missing folder of the path ("a/b/c/"), then comes back to the starting folder.
	 */
	public boolean createDirecroty(String directory) throws FTPException {
		try {
			// The starting folder is saved so the walk below, which enters each part in turn, can
			// return to it.
			String start = ftp.printWorkingDirectory();
			boolean result = true;
			// A leading "/" starts the walk at the root; otherwise the parts are taken from the
			// current folder.
			if (directory.startsWith("/")) {
				ftp.changeWorkingDirectory("/");
			}
			String[] parts = directory.split("/");
			for (String part : parts) {
				// Skips the empty parts that "a//b" or a trailing "/" produce.
				if (part.trim().equals(""))
					continue;
				if (!ftp.changeWorkingDirectory(part)) {
					// A part that can be neither entered nor made ends the walk with false.
					// Folders made before it stay.
					if (!ftp.makeDirectory(part) || !ftp.changeWorkingDirectory(part)) {
						result = false;
						break;
					}
				}
			}
			if (start != null)
				ftp.changeWorkingDirectory(start);
			return result;
		} catch (IOException e) {
			throw new FTPException(e);
		}
	}

	public boolean uploadFile(BB2File target) throws FTPException {
		try {
			// make sure the document is only one
			if (fileExist(target.getFilename())) {
				ftp.deleteFile(target.getFilename());
			}
			ByteArrayInputStream in = new ByteArrayInputStream(target.getContext());
			// storeFile's result is returned: false when the server refused the transfer.
			boolean result = ftp.storeFile(target.getFilename(), in);
			in.close();
			return result;
		} catch (IOException e) {
			throw new FTPException(e);
		}
	}

	public boolean deleteFile(String fileName) throws FTPException {
		try {
			// A missing file gives false without sending a delete.
			if (!fileExist(fileName))
				return false;
			return ftp.deleteFile(fileName);
		} catch (IOException e) {
			throw new FTPException(e);
		}
	}

	public boolean fileExist(String fileName) throws FTPException {
		try {
			String[] names = ftp.listNames();
			if (names != null) {
				for (String name : names) {
					// A listed name with a folder in front also matches, so both "E100_7.pdf" and
					// "docs/E100_7.pdf" match "E100_7.pdf".
					if (name.equals(fileName) || name.endsWith("/" + fileName))
						return true;
				}
			}
			return false;
		} catch (IOException e) {
			throw new FTPException(e);
		}
	}

	public void deleteFiles(String fileNamePrefix) throws FTPException {
		try {
			List<String> names = getFilesNamesStartWith(fileNamePrefix);
			for (String name : names) {
				ftp.deleteFile(name);
			}
		} catch (IOException e) {
			throw new FTPException(e);
		}
	}

	public List<String> getFilesNamesStartWith(String fileNamePrefix) throws FTPException {
		List<String> res = new ArrayList<String>();
		List<FTPFile> files = getFilesPropertyStartWith(fileNamePrefix);
		for (FTPFile file : files) {
			res.add(file.getName());
		}
		return res;
	}

	/**
	 * The content of the file, or null when the server has no such file.
	 */
	public BB2File getFile(String fileName) throws FTPException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// When retrieveFile returns false, the server's reply is logged at debug level and
			// null is returned instead of an exception.
			if (!ftp.retrieveFile(fileName, out)) {
				logger.debug("Can't read " + fileName + ": " + ftp.getReplyString());
				return null;
			}
			BB2File result = new BB2File();
			result.setFilename(fileName);
			result.setContext(out.toByteArray());
			out.close();
			return result;
		} catch (IOException e) {
			throw new FTPException(e);
		}
	}

	public List<BB2File> getFilesStartWith(String fileNamePrefix) throws FTPException {
		List<BB2File> res = new ArrayList<BB2File>();
		for (String name : getFilesNamesStartWith(fileNamePrefix)) {
			BB2File file = getFile(name);
			// Files that can't be read between listing and reading are skipped.
			if (file != null)
				res.add(file);
		}
		return res;
	}

	public List<BB2File> getFiles(String fileNameRegex) throws FTPException {
		List<BB2File> res = new ArrayList<BB2File>();
		for (String name : getFileNames(fileNameRegex)) {
			BB2File file = getFile(name);
			if (file != null)
				res.add(file);
		}
		return res;
	}

	public List<String> getFileNames(String fileNameRegex) throws FTPException {
		List<String> res = new ArrayList<String>();
		fileNameRegex = fileNameRegex == null ? "" : fileNameRegex.trim();
		FTPFile[] files = listAllFile();
		if (files != null) {
			for (FTPFile file : files) {
				if (file == null || !file.isFile())
					continue;
				// The regex must match the whole name: "E100_.*" matches "E100_7.pdf" and "E100"
				// does not. A null or blank regex takes every file.
				if ("".equals(fileNameRegex) || file.getName().matches(fileNameRegex))
					res.add(file.getName());
			}
		}
		return res;
	}

	public boolean makeDirectory(String directory) throws FTPException {
		try {
			return ftp.makeDirectory(directory);
		} catch (IOException e) {
			throw new FTPException(e);
		}
	}

	public boolean enterDirectory(String directory) throws FTPException {
		try {
			// A failed change throws rather than returning false, so callers only ever see true or
			// an exception.
			if (!ftp.changeWorkingDirectory(directory))
				throw new FTPException(directory + " doesn't exist");
			return true;
		} catch (IOException e) {
			throw new FTPException(e);
		}
	}

	public boolean enterParentDirectory() throws FTPException {
		try {
			return ftp.changeToParentDirectory();
		} catch (IOException e) {
			throw new FTPException(e);
		}
	}
}
