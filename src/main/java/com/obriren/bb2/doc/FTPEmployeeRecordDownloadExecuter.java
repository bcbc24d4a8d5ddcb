/*
 * When the built file name has no path separator and the file exists, execute reads it, saves a
 * DOWNLOAD log and returns the content. Otherwise it throws DOCUMENT_NOT_FOUND with the file name
 * and reads nothing. The three checks queued in the constructor cover the three parts of that
 * name.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

/**
 * Fetches the document of an employee record; execute returns its bytes.
 */
public class FTPEmployeeRecordDownloadExecuter extends FTPMiscDocExecuter {

    public FTPEmployeeRecordDownloadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
        super(agent, Constant.MiscDocType.EMP_RECORDS_DOC, account);
        this.append(new NotEmptyStringChecker("EMPLOYEE_ID", agent.getOrderNumber()))
            .append(new NotEmptyStringChecker("EMPLOYEE_RECORD_CONTROLNUMBER", String.valueOf(agent.getControlNumber())))
            .append(new NotEmptyStringChecker("EMPLOYEE_RECORD_EXTENSION", agent.getExtension()));
    }

    /**
     * True only when the name holds neither '/' nor '\\': "E042_9.pdf" passes, "..\\E042_9.pdf"
     * fails.
     */
    private static boolean isPlainFileName(String name) {
        return name.indexOf('/') < 0 && name.indexOf('\\') < 0;
    }

    @Override
    public Object execute() throws BizException {
        MiscDocAgent agent = getAgent();

        // The name the upload wrote: "<employee id>_<record id>.<extension>".
        String fileName = agent.getOrderNumber() + "_" + agent.getControlNumber() + "." + agent.getExtension().trim().toLowerCase();
        // Both tests must pass. The existence test comes second, so a name with a separator never
        // reaches the server.
        if (isPlainFileName(fileName) && super.fileExist(fileName)) {
            BB2File file = super.getFile(fileName);

            LogMiscDocument log = this.getInitLog();
            log.setAction("DOWNLOAD");
            this.saveLog(log);

            // The log is saved before the bytes are handed back.
            return file.getContext();
        } else {
            throw new BizException(fileName, BIZReason.DOCUMENT_NOT_FOUND);
        }
    }
}
