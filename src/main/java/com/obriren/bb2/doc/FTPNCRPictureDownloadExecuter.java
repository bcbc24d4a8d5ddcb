/*
 * Returns the stored NCR picture file whose name is built from the agent's NCR number, control
 * number and extension. The name must contain no path separator and the file must exist. Each
 * successful fetch writes a DOWNLOAD_NCR_FILE log entry.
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
 * Fetches an NCR picture file.
 */
public class FTPNCRPictureDownloadExecuter extends FTPMiscDocExecuter {

    /**
     * Constructor
     * @see MiscDocAgent
     * @see com.obriren.bb2.common2.BB2Account
     */
    public FTPNCRPictureDownloadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
        super(agent, "NCR_FILE", account);
        // The constructor calls toString on getControlNumber, so the control number must be
        // non-null before any checker runs.
        this.append(new NotEmptyStringChecker("NCR_NUMBER", agent.getOrderNumber()))
            .append(new NotEmptyStringChecker("NCRPICTURE_CONTROLNUMBER", agent.getControlNumber().toString()))
            .append(new NotEmptyStringChecker("NCRPICTURE_EXTENSION", agent.getExtension()));
    }

    private static boolean isPlainFileName(String name) {
        return name.indexOf('/') < 0 && name.indexOf('\\') < 0;
    }

    /**
     * Download a NCR picture from FTP server
     */
    @Override
    public Object execute() throws BizException {
        MiscDocAgent agent = getAgent();
            
        // Built the same way as on upload and delete: NCR N100, control 7 and extension "PNG "
        // give N100_7.png.
        String fileName = agent.getOrderNumber() + "_" + agent.getControlNumber() + "." + agent.getExtension().trim().toLowerCase();        
        // Any name containing a slash or backslash is rejected before the file store is queried.
        if (isPlainFileName(fileName) && super.fileExist(fileName)) {

            BB2File file = super.getFile(fileName);

            LogMiscDocument log = this.getInitLog();
            log.setAction("DOWNLOAD_NCR_FILE");
            this.saveLog(log);

            return file;
        } else {
            // Both failed checks report PICTURE_NOT_FOUND and carry the built name, so the caller
            // can tell which file was missing.
            throw new BizException(fileName, BIZReason.PICTURE_NOT_FOUND);
        }
    }
    
}
