/*
 * Uploads a part document to its document server and records its version against part number,
 * language and document type. The constructor checks and normalises those fields on the
 * BB2Document: it upper-cases part number, type and source, lower-cases language, and rejects an
 * empty byte array at once. execute finds the server by document type and uploads the file. It
 * then inserts or updates the PartDocument row keyed by the three fields.
 */
package com.obriren.bb2.biz.doc.executer;

import com.obriren.bb2.access.dao.DocumentDao;
import com.obriren.bb2.access.po.PartDocument;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultPartFromFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToLowcaseTextFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.common.BB2Document;
import com.obriren.bb2.common.BB2DocumentException;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.DocumentServerVO;
import com.obriren.bb2.common.PartDocumentPK;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.doc.DocumentManager;

public class AddDocumentExecuter extends Executer {
  private BB2Document doc = null;

  public AddDocumentExecuter(BB2Document doc, BB2Account acct) throws BizException {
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

    // Null bytes and a zero-length array are both refused here, before execute can run.
    if (doc.getBytes() == null || doc.getBytes().length == 0)
      throw new BizException("DOCUMENT", BIZReason.EMPTY_DOCUMENT);

    this.doc = doc;
  }

  public Object execute() throws BizException {
    if (doc == null) return null;

    try {
      DocumentServerVO jbox = (new DocumentDao(this.getAccount()))
          .findDocumentServerByPk(doc.getDocumentType());

      String rev = doc.getVersion();
      // A null, empty or blank version becomes "A"; a non-blank version such as "C" is kept as
      // given.
      if (rev == null || rev.trim().equals("")) {
        rev = "A";
      }

      // The upload comes before any database write, so a failed upload throws before the part
      // record is touched.
      DocumentManager.addDocument(CommonUtil.getDocument(doc, jbox), CommonUtil
          .getFtpConfig(jbox), this.getBB2LoginSession());

      PartDocumentPK pk = new PartDocumentPK();
      pk.setDocumentType(doc.getDocumentType());
      pk.setLanguage(doc.getLanguage());
      pk.setPartNumber(doc.getPartNumber());

      PartDocument partDocument = (new DocumentDao(this.getAccount())).getPartDocumentPoByPk(pk);
      // No row exists for this key yet, so a new one is inserted with the resolved version and the
      // current user's legal name.
      if (partDocument == null) {
        PartDocument newVO = new PartDocument();
        newVO.setPk(pk);
        newVO.setDocVersion(rev);
        newVO.setLastChangeUser(getLegalName());
        (new DocumentDao(this.getAccount())).addPartDocument(newVO);
      } else {
        // A stored version newer than the uploaded one is kept. Only the first character is
        // compared, so "B2" counts as newer than "A9".
        if (partDocument.getDocVersion() != null && partDocument.getDocVersion().length() > 0
            && partDocument.getDocVersion().charAt(0) > rev.charAt(0)) rev = partDocument
            .getDocVersion();

        // The existing row is updated in place, keeping its key and taking the chosen version and
        // editor.
        partDocument.setDocVersion(rev);
        partDocument.setLastChangeUser(getLegalName());
        (new DocumentDao(this.getAccount())).updatePartDocument(partDocument);
      }
    } catch (DBAccessException ex) {
      throw new BizException(ex);
    } catch (BB2DocumentException ex) {
      throw new BizException(ex);
    }

    // Always returns null; success is signalled only by the absence of an exception.
    return null;
  }

}
