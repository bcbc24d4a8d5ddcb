/*
 * Creates or updates a PAR item and, when bytes are supplied, stores its document as
 * parNumber_itemNumber.ext, replacing the item's earlier file. When an item number is given,
 * execute loads the existing item and keeps its old file name. It then fills the item through
 * initPARItemDocument and persists it. After that it uploads under a name built from the persisted
 * item and logs UPLOAD. It returns all items for the PAR number.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.PARDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.access.po.PreventiveActionRequestItem;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

/**
 * Uploads a PAR document to FTP site.
 * <p>
 * Implements Command Pattern.
 * @see FTPMiscDocExecuter
 */
public class FTPPARDocUploadExecuter extends FTPMiscDocExecuter {
    
    /**
     * Constructor
     * @see MiscDocAgent
     * @see com.obriren.bb2.common2.BB2Account
     */
    public FTPPARDocUploadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
        super(agent, "PAR_ITEM_DOC", account);
        // No item number is checked, since a null control number creates a new item.
        this.append(new NotEmptyStringChecker("PAR_NUMBER", agent.getOrderNumber()));
        this.append(new NotEmptyStringChecker("PAR_ITEM_EXTENSION", agent.getExtension()));
    }

    private static boolean isPlainFileName(String name) {
        return name.indexOf('/') < 0 && name.indexOf('\\') < 0;
    }

    /**
     * Upload an PAR Item Document to FTP server
     */
    @Override
    @SuppressWarnings("unchecked")
    public Object execute() throws BizException {
        MiscDocAgent agent = getAgent();
        PARDao dao = new PARDao(getAccount());
        
        try {
            // Only the PAR number and the raw extension are checked for separators, before any
            // item is loaded or written.
            if (!isPlainFileName(agent.getOrderNumber() + "." + agent.getExtension()))
                throw new BizException("FTP", BIZReason.FTP_OPERATION_FAILED);

            PreventiveActionRequestItem po = null;
            if (agent.getControlNumber() != null)
                po = dao.getParDocPOByPk(agent.getControlNumber());
            String fileName = null;

            // Built from the stored item, so a changed extension still removes the existing file:
            // P5_12.doc goes before P5_12.pdf arrives.
            if (po != null)
                fileName = po.getParNumber() + "_" + po.getParItemNumber() + "." + po.getExtension().trim().toLowerCase();

            po = this.initPARItemDocument(agent, po);

            // An item with an item number is updated; one without is added.
            if (po.getParItemNumber() != null)
                dao.updateParItem(po);
            else
                dao.addParItem(po);

            // save document
            if (agent.getDocument() != null && agent.getDocument().length > 0) {
                if (agent.getDocumentDate() == null)
                    agent.setDocumentDate(new Date());

                // Deleting the old file only when new bytes are present keeps the current document
                // on a description-only or status-only edit.
                if (fileName != null) this.deleteFile(fileName);
                // The agent takes the item's number so it matches the uploaded file name.
                agent.setControlNumber(po.getParItemNumber());

                BB2File file = new BB2File();
                // Uses the item's stored extension, which changes only when initPARItemDocument
                // accepted new file details.
                file.setFilename(po.getParNumber() + "_" + po.getParItemNumber() + "."
                        + po.getExtension().trim().toLowerCase());
                file.setContext(agent.getDocument());
                this.uploadFile(file);

                LogMiscDocument log = this.getInitLog();
                log.setAction("UPLOAD");
                this.saveLog(log);
            }
            
            return dao.getPARItemsByPARNumber(agent.getOrderNumber());
            
        } catch (DBAccessException ex) {
            throw new BizException(ex);
        }
    }

    /**
     * Sets the PAR number, description and status on the given item, or on a new one when null;
     * the item number is left as loaded.
     */
    private PreventiveActionRequestItem initPARItemDocument(MiscDocAgent agent, PreventiveActionRequestItem po) throws BizException {
        if (po == null) po = new PreventiveActionRequestItem();

        po.setParNumber(agent.getOrderNumber());
        po.setDescription(agent.getDocDescription());
        po.setStatus(agent.getStatus());

       // Document name, length and extension are replaced only for a non-blank name with a
       // positive length, so edits without a file keep the stored values.
       if (agent.getDocName() != null && !"".equals(agent.getDocName().trim()) && agent.getDocLength() > 0) {
            po.setDocName(agent.getDocName());
            po.setDocLength(agent.getDocLength());
            po.setExtension(agent.getExtension().toLowerCase());
        }
        
        return po;
    }

}
