package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.HumanResourceDao;
import com.obriren.bb2.access.po.EmployeeRecords;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;
import java.util.Date;

/**
 * Uploads an employee record document, or updates the record's data.
 */
public class FTPEmployeeRecordUploadExecuter extends FTPMiscDocExecuter {

    /**
     * The agent carries the employee id as its order number and, for an existing record, the
     * record id as its control number.
     */
    public FTPEmployeeRecordUploadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
        // Constraints on the agent are added as checkers after the base setup.
        super(agent, Constant.MiscDocType.EMP_RECORDS_DOC, account);
        // No control number check here: a null control number means a new record.
        this.append(new NotEmptyStringChecker("EMPLOYEE_ID", agent.getOrderNumber()));
        this.append(new NotEmptyStringChecker("EMPLOYEE_RECORD_EXTENSION", agent.getExtension()));
    }

    private static boolean isPlainFileName(String name) {
        return name.indexOf('/') < 0 && name.indexOf('\\') < 0;
    }

    @Override
    public Object execute() throws BizException {
        MiscDocAgent agent = getAgent();
        HumanResourceDao dao = new HumanResourceDao(getAccount());

        try {
            // The employee id and extension form the stored file name, so a slash or backslash in
            // either one is rejected before any database access.
            if (!isPlainFileName(agent.getOrderNumber() + "." + agent.getExtension()))
                throw new BizException("FTP", BIZReason.FTP_OPERATION_FAILED);

            // The stored record, if any, gives the name of the file it had before.
            EmployeeRecords po = null;
            if (agent.getControlNumber() != null)
                po = dao.getEmployeeRecordPO(agent.getControlNumber());
            String fileName = null;
            // For example, employee "E5" with id 3 and extension " PDF " gives "E5_3.pdf".
            if (po != null)
                fileName = po.getEmployeeId() + "_" + po.getIi() + "." + po.getExtension().trim().toLowerCase();

            // The found record is reused so that it keeps its id, which makes the save below an
            // update.
            po = initEmployeeRecord(agent, po);

            if (po.getIi() != null)
                dao.updateEmployeeRecordPO(po);
            else
                dao.addEmployeeRecordPO(po);

            // The file is written only when content came with the request.
            if (agent.getDocument() != null && agent.getDocument().length > 0) {
                // This date is set after the save. The saved record already got the current time
                // from initEmployeeRecord when the agent had no date.
                if (agent.getDocumentDate() == null)
                    agent.setDocumentDate(new Date());

                // The old name is removed before the upload because a new extension gives a
                // different name.
                if (fileName != null) this.deleteFile(fileName);
                agent.setControlNumber(po.getIi());

                BB2File file = new BB2File();
                file.setFilename(po.getEmployeeId() + "_" + po.getIi() + "."
                        + po.getExtension().trim().toLowerCase());
                file.setContext(agent.getDocument());
                this.uploadFile(file);

                LogMiscDocument log = this.getInitLog();
                log.setAction("UPLOAD");
                this.saveLog(log);
            }

            // The result is looked up by the agent's employee id, not by the saved record.
            return dao.getEmployeeRecordsOfEmployee(agent.getOrderNumber());
        } catch (DBAccessException ex) {
            // Any database failure is reported as a failed FTP operation, and the original
            // exception is not passed on.
            throw new BizException("FTP", BIZReason.FTP_OPERATION_FAILED);
        }
    }

    /**
     * Copies the agent's fields onto the record, creating a new one when none is given.
     */
    private EmployeeRecords initEmployeeRecord(MiscDocAgent agent, EmployeeRecords po) {
        if (po == null) po = new EmployeeRecords();

        po.setEmployeeId(agent.getOrderNumber());
        po.setComments(agent.getComments());
        po.setDescription(agent.getDocDescription());
        po.setRecordType(agent.getRecordType());
        po.setDate(agent.getDocumentDate() == null ? new Date() : agent.getDocumentDate());
        // An existing record keeps its file details unless new content replaces the file.
        if (po.getIi() == null || (agent.getDocument() != null && agent.getDocument().length > 0)) {
            // The extension is lowercased here, as it is in the file name.
            po.setExtension(agent.getExtension().toLowerCase());
            po.setDocLength(agent.getDocLength());
            po.setDocName(agent.getDocName());
        }

        return po;
    }
}
