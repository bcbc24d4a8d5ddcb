/*
 * Saves the document server settings for one document type. The constructor registers a non-null
 * check, a non-empty check on the document type, and a filter that upper-cases the type through
 * setDocumentType. When the settings do not store to FTP, it also creates the local directory at
 * once. execute then hands the settings to DocumentDao.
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

public class UpdateDocumentServerSettingsExecuter extends Executer{
	/**
	 * the vo
	 */
	private DocumentServerVO vo = null;
	
	/**
	 * the dao
	 */
	private DocumentDao dao = null;
	
	/**
	 * the constructor
	 * @param vo the DocumentServerVO
	 * @param account the BB2Account
	 * @throws BizException the BizException
	 */
    public UpdateDocumentServerSettingsExecuter(DocumentServerVO vo, BB2Account account) throws BizException{
    	super(account);
    	this.vo = vo;
    	dao = new DocumentDao(account);
        append(new NotNullChecker("Document_Server_VO", vo)).append(new NotEmptyStringChecker("document_Type", vo.getDocumentType()))
        .append(new ToUpcaseTextFilter(vo, "document_Type", "setDocumentType", vo.getDocumentType()));
        // Because of short-circuiting, makeDocumentDir is only called for local storage; if it
        // reports failure, construction stops with DIRECTORY_NOT_EXIST naming the document type,
        // so no executer is built for a path that cannot be used.
        if(!vo.isSaveToFtp() && !BB2Util.makeDocumentDir(vo.getLocalPath())) {//if not store to FTP
        	throw new BizException("DOCUMENT_SETTINGS", BIZReason.DIRECTORY_NOT_EXIST, vo.getDocumentType());
        }
    }

    public Object execute() throws BizException{
        try {
            dao.updateDocumentServerSettings(vo);
            // Returns null on success; failures only show up as a thrown BizException.
            return null;
        } catch (DBAccessException e) {
            throw new BizException(e);
        }
    }
}
