/*
 * Asks whether a part document already exists on its document server and returns the answer as a
 * Boolean. The constructor applies the same checks and case filters as the other document
 * executers. execute looks up the server for the document type, builds the FTP settings and the
 * document from that record, and queries DocumentManager.isDocumentExist.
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

public class CheckDocumentExistExecuter extends Executer {
  private BB2Document doc = null;

  /**
   * Checks and filters are registered against doc before it is stored for execute.
   */
  public CheckDocumentExistExecuter(BB2Document doc, BB2Account acct) throws BizException {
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
    // Returns null rather than a Boolean when no document was kept.
    if (doc == null) return null;
    try {
      DocumentServerVO vo = (new DocumentDao(this.getAccount()))
          .findDocumentServerByPk(doc.getDocumentType());
      // The argument order is FTP settings first, then the document, unlike addDocument and
      // downloadDocument.
      return new Boolean(DocumentManager.isDocumentExist(CommonUtil
          .getFtpConfig(vo), CommonUtil.getDocument(doc, vo)));
    } catch (DBAccessException ex) {
      // Lookup and FTP failures are both rethrown as a BizException wrapping the cause.
      throw new BizException(ex);
    } catch (BB2DocumentException ex) {
      throw new BizException(ex);
    }
  }

}
