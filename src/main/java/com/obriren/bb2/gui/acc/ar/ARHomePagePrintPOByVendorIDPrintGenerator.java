/*
 * Builds one merged PDF from the accounts-receivable invoices whose numbers come from the settings
 * pane's data. For each number it fetches the invoice record from the server and renders it alone
 * into an in-memory document through ARInvoicePrintGenerator, with landscape pages and a running
 * header. It then copies those pages into a single PdfCopy stream. Each section's bookmarks are
 * shifted by the pages already copied and gathered into one outline. The merged bytes go to the
 * base generator through setOutPutStream.
 */
package com.obriren.bb2.gui.acc.ar;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfDestination;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfOutline;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.SimpleBookmark;
import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ARHomePagePrintPOByVendorIDPrintGenerator extends TemplateGenerator
{
    ARInvoicePrintSettingPane parent;
    /**
     * Raw collection of AR numbers, read once in the constructor; each element is cast to String
     * when iterated.
     */
    Collection arNumbers;

    public ARHomePagePrintPOByVendorIDPrintGenerator(ARInvoicePrintSettingPane parent)
    {
        this.parent = parent;
        this.arNumbers = (Collection) parent.getData();
    }

    protected boolean shouldRotate()
    {
        return true;
    }

    /**
     * Renders each invoice into its own temporary PDF and then appends its pages to the shared
     * copy, so the sections stay separate documents with their own headers until they are merged.
     */
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception
    {
        Document docum = new Document();
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        PdfCopy copy = new PdfCopy(docum, out);
        copy.setViewerPreferences(128);

        docum.open();
        // Running count of pages already copied; it is used to move later sections' bookmarks past
        // the earlier ones.
        int pageOffset = 0;
        ArrayList master = new ArrayList();

        String arNumber = null;
        AccountsReceivableVO vo = null;
        ARInvoicePrintGenerator print = null;
        for (Iterator it = this.arNumbers.iterator(); it.hasNext();)
        {
            arNumber = (String) it.next();
            try
            {
                // A null result skips this number and adds no pages.
                vo = AccountingServerActionManager.getInstance()
                        .findARByPk(arNumber);
                if (vo != null)
                {
                    Document doc = new Document();
                    ByteArrayOutputStream by = new ByteArrayOutputStream();
                    PdfWriter writerNew = PdfWriter.getInstance(doc, by);
                    writerNew.setPdfVersion(PdfWriter.VERSION_1_5);
                    // Header text for every page of this section: the invoice label and number,
                    // then the change-order label and the value StringUtil.getChangeOrder makes
                    // from the record's change order.
                    PrintPageEvents print_Event = new PrintPageEvents( ( (StringBuilder) ( new StringBuilder(AccountingUtil.
                            getString("ARInvoiceUIGeneralPane.Invoice"))).
                            append(" ").
                            append(vo.getInvoiceNumber()).
                            append("    ").
                            append(PurchasingUtil.getString(
                            "PurchaseOrderUIGeneralPane.ChangeOrder"))).append("  ").
                            append(StringUtil.getChangeOrder(vo.
                            getChangeOrder())).toString(), true, true, true, true);
                    writerNew.setPageEvent(print_Event);
                    doc.setPageSize(this.getPageSize().rotate());
                    doc.setMargins(this.getMarinLeft(), this.getMarinRight(),
                                   this.getMarinTop(), this.getMarinBottom());
                    doc.open();
                    print = new ARInvoicePrintGenerator(vo, parent);
                    PdfDestination destination = new PdfDestination(PdfDestination.
                            FITB);
                    // Adds a top-level bookmark named after the invoice number to this section's
                    // own outline, so it can be read back from the reader below.
                    new PdfOutline(writerNew.
                            getDirectContent().getRootOutline(),
                            destination,
                            vo.getInvoiceNumber());
                    print.addCustomInfo(writerNew, doc);
                    doc.close();
                    PdfReader reader = new PdfReader(by.toByteArray());
                    int i = 0;
                    // Imported page numbers are 1-based, so i is incremented before each import,
                    // covering 1 through getNumberOfPages().
                    while (i < reader.getNumberOfPages())
                    {
                        i++;
                        PdfImportedPage page = copy.getImportedPage(reader, i);
                        copy.addPage(page);
                    }
                    List bookmarks = SimpleBookmark.getBookmark(reader);
                    if (bookmarks != null)
                    {
                        // Example: if the first invoice took 3 pages, the second section's
                        // bookmark to its page 1 is shifted to page 4 of the merged file. The
                        // first section needs no shift.
                        if (pageOffset != 0)
                        {
                            SimpleBookmark.shiftPageNumbers(bookmarks,
                                    pageOffset, null);
                        }
                        master.addAll(bookmarks);
                    }
                    pageOffset += reader.getNumberOfPages();
                }
            }
            catch (Exception ex)
            {
                // A failure on one invoice is only printed, and the loop moves on to the next
                // number. Pages already added by that invoice stay in the merged file.
                ex.printStackTrace();
            }
        }
        // Outlines are set only when some section produced bookmarks.
        if (master.size() > 0)
        {
            copy.setOutlines(master);
        }
        docum.close();
        // The copy document must be closed before its bytes are handed on, because closing writes
        // the rest of the PDF.
        setOutPutStream(out);
    }
}
