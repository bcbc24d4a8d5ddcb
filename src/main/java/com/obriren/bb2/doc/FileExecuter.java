/*
 * Base for operations that store, fetch, delete or test files through a FileInterface handler. A
 * subclass supplies the handler through createHandle, or setFileHandler replaces it. Each file
 * method opens the handler's connection, makes one handler call and closes the connection. It
 * turns an FTPException into a BizException with the FTP-operation-failed reason. Most
 * constructors register a not-null check on the document type.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

public abstract class FileExecuter extends Executer {
	/**
	 * Stays null when an agent-taking constructor sees no document bytes and no control number,
	 * and under the account-only constructor until setFileHandler is called.
	 */
	private FileInterface handler;
	private Object docType = null;
	public FileExecuter(Object docType,int mode, BB2Account account)throws BizException{
		super(account);
		append(new NotNullChecker("DOC_TYPE",docType));
		// createHandle runs before docType is assigned, so inside an override getDocType still
		// returns null and only the parameter holds the type.
		this.handler = createHandle(docType,mode);
		this.docType = docType;
	}
	/**
	 * Creates the file handler only when there is a document to store or an existing control number.
	 * @param docType
	 * @param mode
	 * @param account
	 * @param agent
	 * @throws BizException
	 */
	public FileExecuter(Object docType,int mode, BB2Account account,MiscDocAgent agent) throws BizException{
		super(account);
		append(new NotNullChecker("DOC_TYPE",docType));
		// For example, an empty byte array together with a null control number leaves the handler
		// unset.
		if((agent.getDocument()!=null&&agent.getDocument().length>0)||agent.getControlNumber()!=null){
			this.handler = createHandle(docType,mode);
		}
		this.docType = docType;
	}
	public FileExecuter(Object docType, BB2Account account,MiscDocAgent agent) throws BizException{
		super(account);
		append(new NotNullChecker("DOC_TYPE",docType));
		if((agent.getDocument()!=null&&agent.getDocument().length>0)||agent.getControlNumber()!=null){
			this.handler = createHandle(docType,FileInterface.FTP_MODE);
		}
		this.docType = docType;
	}
	public FileExecuter(Object docType, BB2Account account)throws BizException{
		// Defaults the mode to FTP_MODE.
		this(docType, FileInterface.FTP_MODE, account);
	}
	public FileExecuter(BB2Account account)throws BizException{
		super(account);
	}

	public void setFileHandler(FileControl fileControl)throws BizException{
		// Chooses an FTP handler built from the connection details, or otherwise a
		// FileSystemHandler rooted at the local path.
		if(fileControl.isSaveFTP()){
			try {
				this.handler = new FTPHandler(fileControl.getFtpIP(),fileControl.getFtpPort(),fileControl.getUserName(),fileControl.getPassword(),fileControl.getFtpPath());
			} catch (FTPException e) {
				throw new BizException(e);
			}
		}else{
			this.handler = new FileSystemHandler(fileControl.getLocalPath());
		}

	}
	protected abstract FileInterface createHandle(Object docType, int mode)throws BizException;
	protected Object getDocType() {
		return docType;
	}
	public boolean uploadFile(BB2File file)throws BizException {
		try{
			this.handler.startConnect();
			// The handler's boolean is returned unchanged; its meaning depends on the handler
			// implementation.
			boolean result = this.handler.uploadFile(file);
			this.handler.closeConnect();
			return result;
		} catch (FTPException e) {
			throw new BizException("FTP",BIZReason.FTP_OPERATION_FAILED);
		}
	}

	public boolean deleteFile(String fileName)throws BizException {
		try{
			this.handler.startConnect();
			boolean result =  this.handler.deleteFile(fileName);
			this.handler.closeConnect();
			return result;
		} catch (FTPException e) {
			throw new BizException("FTP",BIZReason.FTP_OPERATION_FAILED);
		}
	}
	public void deleteFiles(String fileNamePrefix)throws BizException {
		try{
			this.handler.startConnect();
			// Removes every stored name that begins with the prefix, as the handler defines it.
			this.handler.deleteFiles(fileNamePrefix);
			this.handler.closeConnect();
		} catch (FTPException e) {
			throw new BizException("FTP",BIZReason.FTP_OPERATION_FAILED);
		}
	}
	public BB2File getFile(String fileName) throws BizException{
		try{
				this.handler.startConnect();
				BB2File result =  this.handler.getFile(fileName);
				this.handler.closeConnect();
				return result;
			} catch (FTPException e) {
				throw new BizException("FTP",BIZReason.FTP_OPERATION_FAILED);
			}
	}

	public boolean fileExist(String fileName) throws BizException {
		try{
			this.handler.startConnect();
			boolean result = this.handler.fileExist(fileName);
			this.handler.closeConnect();
			return result;
		} catch (FTPException e) {
			throw new BizException("FTP",BIZReason.FTP_OPERATION_FAILED);
		}
	}
}
