/*
 * Removes one NCR picture, both its database record keyed by the control number and its stored
 * file, and returns the pictures still listed for the NCR number. The constructor appends
 * non-empty checkers for the three agent fields that make up the stored file name. execute
 * rebuilds that name, confirms the file exists, deletes the record and then the file, and writes a
 * DELETE log entry.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.NonConformanceDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

/**
 * Deletes a picture file associated with a non-conformance item.
 */
public class FTPNCRPictureDeleteExecuter extends FTPMiscDocExecuter {

    /**
     * Constructor
     * @see MiscDocAgent
     * @see com.obriren.bb2.common2.BB2Account
     */
    public FTPNCRPictureDeleteExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
        super(agent, "NCR_FILE", account);
        // getControlNumber must be non-null here, because toString is called on it while the
        // checkers are being built.
        this.append(new NotEmptyStringChecker("NCR_NUMBER", agent.getOrderNumber()))
            .append(new NotEmptyStringChecker("NCRPICTURE_CONTROLNUMBER", agent.getControlNumber().toString()))
            .append(new NotEmptyStringChecker("NCRPICTURE_EXTENSION", agent.getExtension()));
    }

    /**
     * Accepts a name only when it contains neither a forward slash nor a backslash, so the built
     * name stays a single path segment.
     */
    private static boolean isPlainFileName(String name) {
        return name.indexOf('/') < 0 && name.indexOf('\\') < 0;
    }

    @Override
    public Object execute() throws BizException {
        MiscDocAgent agent = getAgent();
        NonConformanceDao dao;
        try {
            dao = new NonConformanceDao(getAccount());
            // Stored names take the form number_control.ext, with the extension trimmed and
            // lowercased; NCR N100, control 7 and extension " JPG" give N100_7.jpg.
            String fileName = agent.getOrderNumber() + "_" + agent.getControlNumber() + "." + agent.getExtension().trim().toLowerCase();

            // A separator in the name or a missing file ends in PICTURE_NOT_FOUND, and no record
            // is deleted.
            if (isPlainFileName(fileName) && super.fileExist(fileName)) {
                dao.deleteNCRPicture(agent.getControlNumber());
                super.deleteFile(fileName);

                LogMiscDocument log = this.getInitLog();
                log.setAction("DELETE");
                this.saveLog(log);

                return dao.getNCRPictures(agent.getOrderNumber());
            } else {
                throw new BizException(fileName, BIZReason.PICTURE_NOT_FOUND);
            }
        } catch (DBAccessException e) {
            // Wraps database failures in BizException, the only checked exception execute
            // declares.
            throw new BizException(e);
        }
    }

}
