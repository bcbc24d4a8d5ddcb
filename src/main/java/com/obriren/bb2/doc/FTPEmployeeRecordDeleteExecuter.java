/*
 * The employee id, record id and extension from the agent name the stored file
 * "<id>_<record>.<ext>". When that name has no path separator and the file exists, execute deletes
 * the record row, then the file, saves a DELETE log and reads the employee's remaining records.
 * Otherwise it throws DOCUMENT_NOT_FOUND and removes nothing. Database failures come back as
 * BizException.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.HumanResourceDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

/**
 * Deletes an employee record with its document; execute returns the employee's records left.
 */
public class FTPEmployeeRecordDeleteExecuter extends FTPMiscDocExecuter {

    public FTPEmployeeRecordDeleteExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
        super(agent, Constant.MiscDocType.EMP_RECORDS_DOC, account);
        this.append(new NotEmptyStringChecker("EMPLOYEE_ID", agent.getOrderNumber()))
            .append(new NotEmptyStringChecker("EMPLOYEE_RECORD_CONTROLNUMBER", String.valueOf(agent.getControlNumber())))
            .append(new NotEmptyStringChecker("EMPLOYEE_RECORD_EXTENSION", agent.getExtension()));
    }

    /**
     * The same test the upload applies: the name holds no '/' and no '\\'.
     */
    private static boolean isPlainFileName(String name) {
        return name.indexOf('/') < 0 && name.indexOf('\\') < 0;
    }

    @Override
    public Object execute() throws BizException {
        MiscDocAgent agent = getAgent();
        try {
            HumanResourceDao dao = new HumanResourceDao(getAccount());
            // Employee "E042", record 9 and extension "PDF " give "E042_9.pdf".
            String fileName = agent.getOrderNumber() + "_" + agent.getControlNumber() + "." + agent.getExtension().trim().toLowerCase();

            // The separator test runs first, so a name with a separator never reaches the server.
            if (isPlainFileName(fileName) && super.fileExist(fileName)) {
                // The row goes before the file, so a failing row delete leaves the document.
                dao.deleteEmployeeRecordPO(agent.getControlNumber());
                super.deleteFile(fileName);

                LogMiscDocument log = this.getInitLog();
                log.setAction("DELETE");
                this.saveLog(log);

                // Read after both deletes, so the removed record is not in the list.
                return dao.getEmployeeRecordsOfEmployee(agent.getOrderNumber());
            } else {
                throw new BizException(fileName, BIZReason.DOCUMENT_NOT_FOUND);
            }
        } catch (DBAccessException e) {
            throw new BizException(e);
        }
    }
}
