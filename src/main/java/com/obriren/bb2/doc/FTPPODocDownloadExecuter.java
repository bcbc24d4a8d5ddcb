/*
 * Returns the stored purchase order document whose name is built from the agent's order number,
 * control number and extension. The name must contain no path separator and the file must exist.
 * Each successful fetch writes a DOWNLOAD_PO_DOC log entry, and a failed check raises
 * DOCUMENT_NOT_FOUND.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

/**
 * Fetch a PO Document file from FTP.
 * <p>
 * Implements Command Pattern.
 * @see FTPMiscDocExecuter
 */
public class FTPPODocDownloadExecuter extends FTPMiscDocExecuter {

    /**
     * Constructor
     * @see MiscDocAgent
     * @see com.obriren.bb2.common2.BB2Account
     */
    public FTPPODocDownloadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
        super(agent, "PO_DOC", account);
        // The control number is converted with toString, so it must be non-null before execute can
        // run.
        this.append(new NotEmptyStringChecker("PURCHASEORDER_NUMBER", agent.getOrderNumber()))
            .append(new NotEmptyStringChecker("PURCHASEORDER_CONTROLNUMBER", agent.getControlNumber().toString()))
            .append(new NotEmptyStringChecker("PURCHASEORDER_EXTENSION", agent.getExtension()));
    }

    private static boolean isPlainFileName(String name) {
        return name.indexOf('/') < 0 && name.indexOf('\\') < 0;
    }
    
    /**
     * Download an PO Document from FTP server
     */
    @Override
    public Object execute() throws BizException {
        MiscDocAgent agent = getAgent();
        
        // Mirrors the naming used on delete: order PO9, control 4 and extension "Pdf " give
        // PO9_4.pdf.
        String fileName = agent.getOrderNumber() + "_" + agent.getControlNumber() + "." + agent.getExtension().trim().toLowerCase();        
        // The separator check runs before the existence check, so the file store only ever sees a
        // bare file name.
        if (isPlainFileName(fileName) && super.fileExist(fileName)) {

            BB2File file = super.getFile(fileName);

            LogMiscDocument log = this.getInitLog();
            log.setAction("DOWNLOAD_PO_DOC");
            this.saveLog(log);

            // The log entry is saved before the file is returned, so a logging failure prevents
            // the download.
            return file;
        } else {
            throw new BizException(fileName, BIZReason.DOCUMENT_NOT_FOUND);
        }
    }
    
}
