/*
 * Adds document server settings for a document type. The constructor registers checks and an
 * upper-case filter on the type. It rejects a type that already has settings, by querying
 * DocumentDao directly. It also makes sure a local directory exists when files are not saved to
 * FTP. execute inserts the settings and returns the DAO result.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.DocumentDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.DocumentServerVO;
import com.obriren.bb2.common2.BB2Account;

/**
 * Add DocumentServer settings to db
 */
public class AddDocumentServerSettingsExecuter extends Executer{
	
	private DocumentServerVO vo = null;
	private DocumentDao dao = null;
	
	public AddDocumentServerSettingsExecuter(DocumentServerVO vo,BB2Account account) throws BizException
	{
		super(account);
		append(new NotNullChecker("Document_Server_VO",vo))
			.append(new NotEmptyStringChecker("document_Type",vo.getDocumentType()))
			.append(new ToUpcaseTextFilter(vo,"document_Type","setDocumentType",vo.getDocumentType()));
		
		dao = new DocumentDao(getAccount());
		try {
			// The catch converts only DBAccessException, so the already-exists BizException thrown
			// here passes out unchanged with the document type.
			boolean isExist = dao.isDocumentServerExist(vo.getDocumentType());
			if(isExist)
				throw new BizException("DOCUMENT",BIZReason.DOCUMENT_SERVER_SETTINGS_ALREADY_EXIST,vo.getDocumentType());
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
		
		// A local directory is required only when isSaveToFtp() is false. No FTP connection is
		// attempted in this class.
		if(!vo.isSaveToFtp()&&!BB2Util.makeDocumentDir(vo.getLocalPath()))
			throw new BizException("DOCUMENT_SETTINGS",BIZReason.DIRECTORY_NOT_EXIST,vo.getDocumentType());
		
		this.vo = vo;

	}
	
	
	public Object execute() throws BizException
	{
		
		DocumentServerVO result = null;
		try {
			result = dao.addDocumentServerSettings(vo);
		} catch (DBAccessException e) {
			// Insert failures become SAVE_TO_DB_ERROR under DOCUMENT, with the cause attached.
			throw new BizException(e,"DOCUMENT",BIZReason.SAVE_TO_DB_ERROR);
		}
		
		return result;
	
	}
}
