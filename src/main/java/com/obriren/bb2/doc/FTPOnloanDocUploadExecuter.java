/*
 * Creates or updates an onloan document record and, when bytes are supplied, stores the file as
 * onloanNumber_control.ext, replacing the record's earlier file. When a control number is given,
 * execute loads the existing record and keeps its old file name. It then fills the record through
 * initOnloanOrderDocument and persists it. After that it uploads under a name built from the
 * persisted record and logs UPLOAD. It returns the documents listed for the onloan number.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.OnLoanDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.access.po.OnloanDocument;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

/**
 * Uploads an onloan file.
 */
public class FTPOnloanDocUploadExecuter extends FTPMiscDocExecuter {

    /**
     * Constructor
     * @see MiscDocAgent
     * @see com.obriren.bb2.common2.BB2Account
     */
    public FTPOnloanDocUploadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
        super(agent, "ONLOAN_DOC", account);
        // The control number is optional here, since a null value means a new document.
        this.append(new NotEmptyStringChecker("ONLOAN_NUMBER", agent.getOrderNumber()));
        this.append(new NotEmptyStringChecker("ONLOAN_EXTENSION", agent.getExtension()));
    }

    private static boolean isPlainFileName(String name) {
        return name.indexOf('/') < 0 && name.indexOf('\\') < 0;
    }

    /**
     * Upload an Onloan Document to FTP server
     */
    @Override
    @SuppressWarnings("unchecked")
    public Object execute() throws BizException {
        MiscDocAgent agent = getAgent();
        OnLoanDao dao = new OnLoanDao(getAccount());
        
        try {
            // Only the onloan number and the untrimmed extension are checked for separators before
            // any lookup or write.
            if (!isPlainFileName(agent.getOrderNumber() + "." + agent.getExtension()))
                throw new BizException("FTP", BIZReason.FTP_OPERATION_FAILED);

            OnloanDocument po = null;
            if (agent.getControlNumber() != null)
                po = dao.getOnloanDocumentPOByID(agent.getControlNumber());
            String fileName = null;

            // The old name is taken from the stored record, so a changed extension still targets
            // the file actually on the server, for example L20_3.doc before L20_3.pdf.
            if (po != null)
                fileName = po.getOnloanNumber() + "_" + po.getIi() + "." + po.getExtension().trim().toLowerCase();

            po = this.initOnloanOrderDocument(agent, po);

            if (po.getIi() != null)
                dao.updateOnloanDocument(po);
            else
                dao.addOnloanDocument(po);

            // save document
            if (agent.getDocument() != null && agent.getDocument().length > 0) {
                if (agent.getDocumentDate() == null)
                    agent.setDocumentDate(new Date());

                // The old file is deleted before the new upload, and only when new bytes are
                // present.
                if (fileName != null) this.deleteFile(fileName);
                agent.setControlNumber(po.getIi());

                BB2File file = new BB2File();
                // The record's extension is used here, which is the agent's extension only when
                // initOnloanOrderDocument accepted new file details.
                file.setFilename(po.getOnloanNumber() + "_" + po.getIi() + "."
                        + po.getExtension().trim().toLowerCase());
                file.setContext(agent.getDocument());
                this.uploadFile(file);

                LogMiscDocument log = this.getInitLog();
                log.setAction("UPLOAD");
                this.saveLog(log);
            }
            
            // po.getOnloanNumber equals the agent's order number, set during initialisation.
            return dao.findOnloanDocumentByPONumber(po.getOnloanNumber());
            
        } catch (DBAccessException ex) {
            throw new BizException(ex);
        }

    }

    /**
     * Fills the given record, or a new one when null, with comments, description, change date,
     * change user and onloan number on every call.
     */
    private OnloanDocument initOnloanOrderDocument(MiscDocAgent agent, OnloanDocument po) throws BizException {
        if (po == null) po = new OnloanDocument();

        po.setComments(agent.getComments());
        po.setDocDescription(agent.getDocDescription());
        po.setLastChangeDate(new Date());
        po.setLastChangeUser(getLegalName());
        po.setOnloanNumber(agent.getOrderNumber());

       // File fields change only when a non-blank name and a positive length are given, so an edit
       // without a new file keeps the stored name, length and extension.
       if (agent.getDocName() != null && !"".equals(agent.getDocName().trim())
                && agent.getDocLength() > 0) {
            po.setDocFileName(agent.getDocName());
            po.setDocLength(agent.getDocLength());
            po.setExtension(agent.getExtension().toLowerCase());
        }
        po.setDocumentDate(agent.getDocumentDate());
        
        return po;
    }
}
