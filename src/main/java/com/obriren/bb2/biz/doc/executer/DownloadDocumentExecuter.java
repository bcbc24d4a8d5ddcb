/*
 * Fetches a part document's content from its document server and returns whatever
 * DocumentManager.downloadDocument gives back. The constructor registers the shared checks and
 * case filters. execute resolves the server from the document type, builds the document descriptor
 * and FTP settings from that record, and passes along the login session.
 */
package com.obriren.bb2.biz.doc.executer;

import com.obriren.bb2.access.dao.DocumentDao;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultPartFromFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToLowcaseTextFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.common.BB2Document;
import com.obriren.bb2.common.BB2DocumentException;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.DocumentServerVO;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.doc.DocumentManager;

public class DownloadDocumentExecuter extends Executer {
  private BB2Document doc = null;

  /**
   * Validation and normalisation are set up on doc here; the object is then kept for execute.
   */
  public DownloadDocumentExecuter(BB2Document doc, BB2Account acct) throws BizException {
    super(acct);
    this.append(new NotNullChecker("BB2DOC", doc))
        .append(new NotEmptyStringChecker("PARTNUMBER", doc.getPartNumber()))
        .append(
            new ToUpcaseTextFilter(doc, "PARTNUMBER", "setPartNumber", doc
                .getPartNumber()))
        .append(new NotEmptyStringChecker("LANGUAGE", doc.getLanguage()))
        .append(
            new ToLowcaseTextFilter(doc, "LANGUAGE", "setLanguage", doc
                .getLanguage()))
        .append(new NotEmptyStringChecker("DOCTYPE", doc.getDocumentType()))
        .append(
            new ToUpcaseTextFilter(doc, "DOCTYPE", "setDocumentType", doc
                .getDocumentType()))
        .append(
            new DefaultPartFromFilter(doc, "PARTFROM", "setFrom", doc.getFrom()))
        .append(
            new ToUpcaseTextFilter(doc, "PARTFROM", "setFrom", doc.getFrom()));
    this.doc = doc;
  }

  public Object execute() throws BizException {
    // Without a kept document there is nothing to download, so null is returned.
    if (doc == null) return null;

    try {
      // The lookup key is the document type alone; part number and language play no part in
      // choosing the server.
      DocumentServerVO vo = (new DocumentDao(this.getAccount()))
          .findDocumentServerByPk(doc.getDocumentType());

      return DocumentManager.downloadDocument(CommonUtil.getDocument(doc, vo),
          CommonUtil.getFtpConfig(vo), this.getBB2LoginSession());
    } catch (DBAccessException ex) {
      // Both database and document failures are rethrown wrapped in BizException.
      throw new BizException(ex);
    } catch (BB2DocumentException ex) {
      throw new BizException(ex);
    }
  }

}
