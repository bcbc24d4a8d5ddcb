/*
 * Removes one purchase order document, both the record keyed by the control number and its stored
 * file, and returns the documents still listed for the purchase order number. The constructor
 * appends non-empty checkers for the order number, control number and extension. execute rebuilds
 * the file name from these, requires the name to be free of path separators and the file to exist,
 * deletes the record and then the file, and logs a DELETE entry.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.po.LogMiscDocument;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common2.BB2Account;

/**
 * Delete a PO Document file from FTP.
 * <p>
 * Implements Command Pattern.
 * @see FTPMiscDocExecuter
 */
public class FTPPODocDeleteExecuter extends FTPMiscDocExecuter {
    
    /**
     * Constructor
     * @see MiscDocAgent
     * @see com.obriren.bb2.common2.BB2Account
     */
    public FTPPODocDeleteExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
        super(agent, "PO_DOC", account);
        // getControlNumber is dereferenced for toString, so the control number must be non-null
        // when this executer is built.
        this.append(new NotEmptyStringChecker("PURCHASEORDER_NUMBER", agent.getOrderNumber()))
            .append(new NotEmptyStringChecker("PURCHASEORDER_CONTROLNUMBER", agent.getControlNumber().toString()))
            .append(new NotEmptyStringChecker("PURCHASEORDER_EXTENSION", agent.getExtension()));
    }

    /**
     * Rejects any name that holds a forward slash or backslash, keeping the file name a single
     * segment.
     */
    private static boolean isPlainFileName(String name) {
        return name.indexOf('/') < 0 && name.indexOf('\\') < 0;
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public Object execute() throws BizException {
        MiscDocAgent agent = getAgent();
        try {
            PurchaseOrderDao dao = new PurchaseOrderDao(getAccount());
            // Order PO9, control 4 and extension " TIF" give PO9_4.tif, because the extension is
            // trimmed and lowercased.
            String fileName = agent.getOrderNumber() + "_" + agent.getControlNumber() + "." + agent.getExtension().trim().toLowerCase();

            // The record is removed only when the file is actually present, so a stale record with
            // no file produces an error instead of a deletion.
            if (isPlainFileName(fileName) && super.fileExist(fileName)) {
                dao.deletePurchaseOrderDocument(agent.getControlNumber());
                super.deleteFile(fileName);

                LogMiscDocument log = this.getInitLog();
                log.setAction("DELETE");
                this.saveLog(log);

                // The list is read after the deletion, so it no longer includes the removed
                // document.
                return dao.findPurchaseOrderDocumentByPONumber(agent.getOrderNumber());
            } else {
                // The failure names the file that was looked for.
                throw new BizException(fileName, BIZReason.DOCUMENT_NOT_FOUND);
            }
        } catch (DBAccessException e) {
            throw new BizException(e);
        }
    }
        

}
