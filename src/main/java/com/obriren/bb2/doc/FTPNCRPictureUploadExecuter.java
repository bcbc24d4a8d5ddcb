/*
 * Creates or updates an NCR picture record and, when file bytes are supplied, stores them as
 * ncrNumber_control.ext, replacing the record's earlier file. When a control number is given,
 * execute loads the existing record and remembers its old file name. It then refills the record
 * through initNCRPicture and persists it. Only after that does it upload, so the file name can use
 * the record's control number. It returns the refreshed picture list for the NCR number.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.NonConformanceDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.access.po.NCRPicture;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

/**
 * Uploads an NCR picture file.
 */
public class FTPNCRPictureUploadExecuter extends FTPMiscDocExecuter {

    /**
     * Constructor
     * @see MiscDocAgent
     * @see com.obriren.bb2.common2.BB2Account
     */
    public FTPNCRPictureUploadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
        super(agent, "NCR_FILE", account);
        // No control number is required, since a null control number means a new picture record.
        this.append(new NotEmptyStringChecker("NCR_NUMBER", agent.getOrderNumber()));
        this.append(new NotEmptyStringChecker("NCRPICTURE_EXTENSION", agent.getExtension()));
    }

    private static boolean isPlainFileName(String name) {
        return name.indexOf('/') < 0 && name.indexOf('\\') < 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object execute() throws BizException {
        MiscDocAgent agent = getAgent();
        NonConformanceDao dao = new NonConformanceDao(getAccount());
        
        try {
            // Only the NCR number and the raw extension are checked for separators, and the check
            // runs before anything is read or written.
            if (!isPlainFileName(agent.getOrderNumber() + "." + agent.getExtension()))
                throw new BizException("FTP", BIZReason.FTP_OPERATION_FAILED);

            NCRPicture po = null;
            if (agent.getControlNumber() != null)
                po = dao.getNCRPicturePO(agent.getControlNumber());
            String fileName = null;

            // The old name comes from the stored record, not from the agent, so a changed
            // extension still removes the right file: N100_7.png is deleted when N100_7.jpg
            // replaces it.
            if (po != null)
                fileName = po.getNcrNumber() + "_" + po.getIi() + "." + po.getExtension().trim().toLowerCase();

            // build the persistent object that needs to be saved
            po = initNCRPicture(agent, po);

            // persist
            if (po.getIi() != null)
                dao.updateNCRPicture(po);
            else
                dao.addNCRPicture(po);

            // save document
            if (agent.getDocument() != null && agent.getDocument().length > 0) {
                if (agent.getDocumentDate() == null)
                    agent.setDocumentDate(new Date());

                // The old file is removed only when new bytes arrive, so an edit that changes only
                // comments keeps the existing file.
                if (fileName != null) this.deleteFile(fileName);
                // Copies the record's control number back into the agent so the agent carries the
                // key used in the new file name.
                agent.setControlNumber(po.getIi());

                BB2File file = new BB2File();
                file.setFilename(po.getNcrNumber() + "_" + po.getIi() + "."
                        + po.getExtension().trim().toLowerCase());
                file.setContext(agent.getDocument());
                this.uploadFile(file);

                LogMiscDocument log = this.getInitLog();
                log.setAction("UPLOAD");
                this.saveLog(log);
            }

            return dao.getNCRPictures(agent.getOrderNumber());
        } catch (DBAccessException ex) {
            // Database failures surface as FTP_OPERATION_FAILED, not as a wrapped
            // DBAccessException.
            throw new BizException("FTP", BIZReason.FTP_OPERATION_FAILED);
        }

    }

    /**
     * Overwrites the comments, NCR number, lowercased extension, length, name and upload time,
     * either on the given record or on a new one when it is null; the key is left as loaded.
     */
    private NCRPicture initNCRPicture(MiscDocAgent agent, NCRPicture po) throws BizException {
        if (po == null) po = new NCRPicture();

        po.setComments(agent.getComments());
        po.setNcrNumber(agent.getOrderNumber());
        po.setExtension(agent.getExtension().toLowerCase());
        po.setPictureLength(agent.getDocLength());
        po.setPictureName(agent.getDocName());
        po.setUploadTime(new Date());
        
        return po;
    }
}
