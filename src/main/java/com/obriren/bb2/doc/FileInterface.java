/*
 * Defines the contract for file storage backends. It covers connect and close calls that bracket
 * each use, single-file upload, fetch, delete and existence test, listing by prefix or regular
 * expression, and directory navigation. The mode constants are the values that FileExecuter passes
 * to createHandle.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.common.BB2File;

import java.util.List;

public interface FileInterface {
	/**
	 * FileExecuter uses this mode by default when no mode is given.
	 */
	public static final int FTP_MODE=1;
	public static final int FILE_MODE=2;
	public void startConnect()throws FTPException;
	public void closeConnect()throws FTPException;
	public boolean uploadFile(BB2File target)throws FTPException;
	public boolean deleteFile(String fileName)throws FTPException;
	public boolean fileExist(String fileName)throws FTPException;
	public void deleteFiles(String fileNamePrefix)throws FTPException;
	public List<String> getFilesNamesStartWith(String fileNamePrefix)throws FTPException;
	public BB2File getFile(String fileName) throws FTPException;
	public List<BB2File> getFilesStartWith(String fileNamePrefix)throws FTPException;
	public List<BB2File> getFiles(String fileNameRegex)throws FTPException;
	public List<String> getFileNames(String fileNameRegex)throws FTPException;
	public boolean makeDirectory(String directory)throws FTPException;
	public boolean enterDirectory(String directory)throws FTPException;
	public boolean enterParentDirectory()throws FTPException;
}
