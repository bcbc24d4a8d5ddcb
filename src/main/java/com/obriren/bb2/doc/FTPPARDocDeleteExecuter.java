/*
 * Removes one PAR item, both the item record keyed by the control number and its document file,
 * and returns the items still listed under the PAR number. The constructor appends non-empty
 * checkers for the PAR number, item number and extension. execute rebuilds the file name from
 * these, confirms the file exists, deletes the item and then the file, and logs a DELETE entry.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.PARDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

/**
 * Deletes a PAR document file from FTP site.
 * <p>
 * Implements Command Pattern.
 * @see FTPMiscDocExecuter
 */
public class FTPPARDocDeleteExecuter extends FTPMiscDocExecuter {
    
    /**
     * Constructor
     * @see MiscDocAgent
     * @see com.obriren.bb2.common2.BB2Account
     */
    public FTPPARDocDeleteExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
        super(agent, "PAR_ITEM_DOC", account);
        // The item number comes from getControlNumber and must be non-null, because toString is
        // called on it.
        this.append(new NotEmptyStringChecker("PAR_NUMBER", agent.getOrderNumber()))
            .append(new NotEmptyStringChecker("PAR_ITEM_NUMBER", agent.getControlNumber().toString()))
            .append(new NotEmptyStringChecker("PAR_ITEM_EXTENSION", agent.getExtension()));
    }

    /**
     * A name with a slash or backslash is refused, so the built name cannot reach outside the
     * category's location.
     */
    private static boolean isPlainFileName(String name) {
        return name.indexOf('/') < 0 && name.indexOf('\\') < 0;
    }

    @Override
    public Object execute() throws BizException {
        MiscDocAgent agent = getAgent();
        try {
            PARDao dao = new PARDao(getAccount());
            // PAR P5, item 12 and extension "XLSX" give P5_12.xlsx, because the extension is
            // trimmed and lowercased.
            String fileName = agent.getOrderNumber() + "_" + agent.getControlNumber() + "." + agent.getExtension().trim().toLowerCase();

            if (isPlainFileName(fileName) && super.fileExist(fileName)) {
                // Deletes the whole PAR item record, not just its document fields.
                dao.deleteParItem(agent.getControlNumber());
                super.deleteFile(fileName);

                LogMiscDocument log = this.getInitLog();
                log.setAction("DELETE");
                this.saveLog(log);

                return dao.getPARItemsByPARNumber(agent.getOrderNumber());
            } else {
                // A separator in the name or an absent file ends in DOCUMENT_NOT_FOUND, leaving
                // the item untouched.
                throw new BizException(fileName, BIZReason.DOCUMENT_NOT_FOUND);
            }
        } catch (DBAccessException e) {
            // Database errors are wrapped in BizException.
            throw new BizException(e);
        }
    }


}
