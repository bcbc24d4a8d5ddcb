/*
 * Prints several payables into one combined, bookmarked PDF. The constructor takes the collection
 * of payable numbers from the settings pane's data. addCustomInfo looks up each number and renders
 * the payable with APPrintGenerator into its own landscape PDF in memory. It then copies those
 * pages into one PdfCopy and shifts each payable's bookmarks by the number of pages already
 * copied. The finished bytes are handed on with setOutPutStream, and the writer and document
 * passed to addCustomInfo are not drawn on.
 */
package com.obriren.bb2.gui.acc.ap;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfDestination;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfOutline;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.SimpleBookmark;
import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class APHomePagePrintAPByVendorIDPrintGenerator extends TemplateGenerator {

    APPrintSettingPane parent;
    Collection apNumbers;

    public APHomePagePrintAPByVendorIDPrintGenerator(APPrintSettingPane parent) {
        this.parent = parent;
        apNumbers = (Collection) parent.getData();
    }

    @Override
    protected boolean shouldRotate() {
        return true;
    }

    @Override
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
        Document allDoc = new Document();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PdfCopy copy = new PdfCopy(allDoc, out);
        copy.setViewerPreferences(PdfWriter.PageModeUseOutlines);
        allDoc.open();
        // pageOffset counts the pages already copied into the combined PDF. It is used to move
        // later bookmarks to their new page numbers.
        int pageOffset = 0;
        List master = new ArrayList();
        String apNumber = null;
        AccountsPayableVO vo = null;
        // A number with no payable adds no pages. An exception while handling one payable is
        // printed and the loop goes on, so that payable is left out of the output.
        for (final Iterator it = apNumbers.iterator(); it.hasNext();) {
            apNumber = (String) it.next();
            try {
                vo = AccountingServerActionManager.getInstance().findAPByPk(apNumber);
                if (vo != null) {
                    // render each payable into its own document, then append its pages and bookmarks
                    Document tempDoc = new Document();
                    ByteArrayOutputStream tempOut = new ByteArrayOutputStream();
                    PdfWriter tempWriter = PdfWriter.getInstance(tempDoc, tempOut);
                    tempWriter.setPdfVersion(PdfWriter.VERSION_1_5);
                    StringBuffer title = new StringBuffer();
                    title.append("AR#:  ").append(vo.getApNumber());
                    title.append("    ").append(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.ChangeOrder"));
                    title.append("  ").append(StringUtil.getChangeOrder(vo.getChangeOrder()));
                    PrintPageEvents event = new PrintPageEvents(title.toString(), true, true, true, true);
                    tempWriter.setPageEvent(event);
                    // Each temporary document uses the rotated page size and this generator's
                    // margins, so every copied page is landscape, matching shouldRotate.
                    tempDoc.setPageSize(getPageSize().rotate());
                    tempDoc.setMargins(getMarinLeft(), getMarinRight(), getMarinTop(), getMarinBottom());
                    tempDoc.open();
                    APPrintGenerator print = new APPrintGenerator(parent, vo);
                    PdfDestination destination = new PdfDestination(PdfDestination.FITB);
                    // The outline entry is named by the payable number and is added right after
                    // the document opens, before any content. It is the bookmark that later gets
                    // merged into the combined PDF.
                    new PdfOutline(tempWriter.getDirectContent().getRootOutline(), destination, vo.getApNumber());
                    print.addCustomInfo(tempWriter, tempDoc);
                    tempDoc.close();
                    PdfReader reader = new PdfReader(tempOut.toByteArray());
                    // PdfReader pages are numbered from 1, so i is incremented before use and runs
                    // from 1 to the page count.
                    for (int i = 0; i < reader.getNumberOfPages();) {
                        i++;
                        PdfImportedPage page = copy.getImportedPage(reader, i);
                        copy.addPage(page);
                    }
                    List bookmarks = SimpleBookmark.getBookmark(reader);
                    if (bookmarks != null) {
                        // Bookmarks of the first payable keep their page numbers. For example, if
                        // the first payable has 3 pages, the second payable's bookmarks are
                        // shifted by 3, so its page 1 becomes page 4.
                        if (pageOffset != 0) {
                            SimpleBookmark.shiftPageNumbers(bookmarks, pageOffset, null);
                        }
                        master.addAll(bookmarks);
                    }
                    pageOffset += reader.getNumberOfPages();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Outlines are set only when at least one payable produced bookmarks.
        if (master.size() > 0) {
            copy.setOutlines(master);
        }
        // The combined document is closed before the stream is handed on, so the stream holds the
        // complete PDF.
        allDoc.close();
        setOutPutStream(out);
    }
}
