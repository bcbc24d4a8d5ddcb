/*
 * Produces one landscape PDF holding several purchase orders. The PO numbers come from the
 * settings pane's data. addCustomInfo fetches each order and renders it alone with
 * PurchaseOrderPrintGenerator into a temporary PDF that carries one bookmark. It then copies that
 * PDF's pages and shifted bookmarks into a shared PdfCopy. The merged bytes are handed back
 * through setOutPutStream, not written to the writer and document passed in.
 */
package com.obriren.bb2.gui.pur.po;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfDestination;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfOutline;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.SimpleBookmark;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class
        PurchaseOrderHomePagePrintPOByVendorIDPrintGenerator
        extends TemplateGenerator {

    PurchaseOrderPrintSettingPane parent;

    /**
     * Read from parent.getData() in the constructor and iterated as PO number strings; any other
     * element type fails at the String cast.
     */
    Collection poNumbers;

    public
            PurchaseOrderHomePagePrintPOByVendorIDPrintGenerator(PurchaseOrderPrintSettingPane parent) {

        super();

        this.parent = parent;
        poNumbers = (Collection) parent.getData();
    }

    protected boolean
            shouldRotate() {

        return true;
    }

    protected void
            addCustomInfo(PdfWriter writer, Document document)
    throws Exception {

        Document allDoc = new Document();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PdfCopy copy = new PdfCopy(allDoc, out);
        // Asks viewers to open the merged file with the bookmark panel showing.
        copy.setViewerPreferences(PdfWriter.PageModeUseOutlines);
        allDoc.open();
        // Counts the pages already copied, so each later order's bookmarks can be moved past them.
        int pageOffset = 0;
        ArrayList master = new ArrayList();
        String poNumber = null;
        PurchaseOrderVO vo = null;

        for (Iterator it = poNumbers.iterator(); it.hasNext(); ) {
            poNumber = (String) it.next();
            vo = PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(poNumber);

            // An unknown PO number adds no pages and leaves pageOffset unchanged.
            if (vo == null) {
                continue;
            }

            Document tempDoc = new Document();
            ByteArrayOutputStream tempOut = new ByteArrayOutputStream();
            PdfWriter tempWriter = PdfWriter.getInstance(tempDoc, tempOut);
            tempWriter.setPdfVersion(PdfCopy.VERSION_1_5);
            tempWriter.setPageEvent(
                    new PrintPageEvents(
                    PurchasingUtil.getString("PurchaseOrderUIGeneralPane.PO") + //$NON-NLS-1$
                    "  " + //$NON-NLS-1$
                    vo.getPurchaseOrderNumber() +
                    "    " + //$NON-NLS-1$
                    PurchasingUtil.getString("PurchaseOrderUIGeneralPane.ChangeOrder") + //$NON-NLS-1$
                    "  " + //$NON-NLS-1$
                    StringUtil.getChangeOrder(vo.getChangeOrder()),
                    true,
                    true,
                    true,
                    true));

            tempDoc.setPageSize(getPageSize().rotate());
            tempDoc.setMargins(
                    getMarinLeft(),
                    getMarinRight(),
                    getMarinTop(),
                    getMarinBottom());
            tempDoc.open();
            // The nested generator receives the same parent pane as this generator.
            PurchaseOrderPrintGenerator print = new PurchaseOrderPrintGenerator(vo, parent);

            // Adds one top-level bookmark named after the PO number to the temporary document;
            // SimpleBookmark reads it back below.
            PdfDestination destination = new PdfDestination(PdfDestination.FITB);
            new PdfOutline(
                    tempWriter.getDirectContent().getRootOutline(),
                    destination,
                    vo.getPurchaseOrderNumber());
            

            // 生成page内容
            print.addCustomInfo(tempWriter, tempDoc);
            byte[] byteArray = null;
            // The nested generator may set its own output stream; if it does, those bytes are
            // used, otherwise the temporary document is closed to finish it and its buffer is
            // read.
            if (print.isOutputStreamSet()) {
                byteArray = print.getOutPutStream().toByteArray();
                print.getOutPutStream().close();
            } else {
                tempDoc.close();
                byteArray = tempOut.toByteArray();
                tempOut.close();
            }

            PdfReader reader = new PdfReader(byteArray);

            // 合并
            for (int i = 0; i < reader.getNumberOfPages(); ) {
                i++;
                PdfImportedPage page = copy.getImportedPage(reader, i);
                copy.addPage(page);
            }
            List bookmarks = SimpleBookmark.getBookmark(reader);
            if (bookmarks != null) {
                // If the first order had 3 pages, the second order's bookmark to its page 1 is
                // shifted to page 4.
                if (pageOffset != 0) {
                    SimpleBookmark.shiftPageNumbers(bookmarks, pageOffset, null);
                }
                master.addAll(bookmarks);
            }
            pageOffset += reader.getNumberOfPages();

       }
        // Outlines are set only when at least one bookmark was gathered.
        if (master.size() > 0) {
            copy.setOutlines(master);
        }
        // Closing allDoc finishes the PdfCopy output, so out holds the complete merged PDF before
        // it is handed on.
        allDoc.close();

        setOutPutStream(out);

    }

}
