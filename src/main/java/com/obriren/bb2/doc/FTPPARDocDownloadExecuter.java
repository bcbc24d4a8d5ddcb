/*
 * Returns the stored PAR item document whose name is built from the agent's PAR number, item
 * number and extension. The name must contain no path separator and the file must exist. Each
 * successful fetch writes a DOWNLOAD_PAR_ITEM_DOC log entry.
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
 * Fetches a PAR document from FTP site.
 * <p>
 * Implements Command Pattern.
 * @see FTPMiscDocExecuter
 */
public class FTPPARDocDownloadExecuter extends FTPMiscDocExecuter {
    
    /**
     * Constructor
     * @see MiscDocAgent
     * @see com.obriren.bb2.common2.BB2Account
     */
    public FTPPARDocDownloadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
        super(agent, "PAR_ITEM_DOC", account);
        // The item number is read through getControlNumber and must be non-null, because toString
        // is called on it.
        this.append(new NotEmptyStringChecker("PAR_NUMBER", agent.getOrderNumber()))
            .append(new NotEmptyStringChecker("PAR_ITEM_NUMBER", agent.getControlNumber().toString()))
            .append(new NotEmptyStringChecker("PAR_ITEM_EXTENSION", agent.getExtension()));
    }

    private static boolean isPlainFileName(String name) {
        return name.indexOf('/') < 0 && name.indexOf('\\') < 0;
    }

    /**
     * Download an PAR Item Document from FTP server
     */
    @Override
    public Object execute() throws BizException {
        MiscDocAgent agent = getAgent();
        
        // Matches the upload naming: PAR P5, item 12 and extension " Pdf" produce P5_12.pdf.
        String fileName = agent.getOrderNumber() + "_" + agent.getControlNumber() + "." + agent.getExtension().trim().toLowerCase();        
        // Because the separator check short-circuits, fileExist is called only for single-segment
        // names.
        if (isPlainFileName(fileName) && super.fileExist(fileName)) {

            BB2File file = super.getFile(fileName);

            LogMiscDocument log = this.getInitLog();
            log.setAction("DOWNLOAD_PAR_ITEM_DOC");
            this.saveLog(log);

            return file;
        } else {
            // Both failed checks report DOCUMENT_NOT_FOUND with the built name as detail.
            throw new BizException(fileName, BIZReason.DOCUMENT_NOT_FOUND);
        }
    }
    

}
