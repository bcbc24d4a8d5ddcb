/*
 * Builds one merged PDF from the sales orders named in the setting pane, joining each order's
 * pages with PdfCopy. For each SO number it fetches the order, renders it with
 * SalesOrderPrintGenerator into its own in-memory document that has a header naming the order and
 * change order and a bookmark titled with the order number, then appends all its pages and shifts
 * its bookmarks by the pages already copied. The merged bytes become this generator's output
 * stream through setOutPutStream.
 */
package com.obriren.bb2.gui.sales.so;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfDestination;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfOutline;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.SimpleBookmark;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class MySOPrintListUIPrintGenerator extends TemplateGenerator {
	SalesOrderPrintSettingPane parent;

	Collection soNumbers;

	public MySOPrintListUIPrintGenerator(SalesOrderPrintSettingPane parent) {
		this.parent = parent;
		// The data is expected to be the SO number strings the pane was built with; each element
		// is cast to String below.
		this.soNumbers = (Collection) parent.getData();
	}

	protected void addCustomInfo(PdfWriter writer, Document document)
			throws Exception {
		Document allDoc = new Document();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PdfCopy copy = new PdfCopy(allDoc, out);
		// Asks PDF viewers to show the outline panel when the merged file opens.
		copy.setViewerPreferences(PdfWriter.PageModeUseOutlines);
		allDoc.open();

		// Pages already copied into the merged file; with orders of 3 and 2 pages, the second
		// order's bookmark to page 1 is shifted to page 4.
		int pageOffset = 0;
		ArrayList master = new ArrayList();
		String soNumber = null;
		SalesOrderVO vo = null;
		Iterator it = soNumbers.iterator();
		while (it.hasNext()) {
			soNumber = (String) it.next();
			try {
				vo = SalesServerActionManager.getInstance().getSalesOrderById(
						soNumber);
				// An order that is not found is skipped and adds no pages to the offset.
				if (vo == null) {
					continue;
				}

				Document tempDoc = new Document();
				ByteArrayOutputStream tempOut = new ByteArrayOutputStream();
				PdfWriter tempWriter = PdfWriter.getInstance(tempDoc, tempOut);

				tempWriter.setPdfVersion(PdfWriter.PDF_VERSION_1_5);
				tempWriter.setPageEvent(new PrintPageEvents(SalesUtil
						.getString("SalesOrderUIGeneralPane.SalesOrder") //$NON-NLS-1$
						+ "  " + vo.getSalesOrderNumber() + "    " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						+ PurchasingUtil
								.getString("PurchaseOrderUIGeneralPane.ChangeOrder") //$NON-NLS-1$
						+ "  " + StringUtil.getChangeOrder(vo.getChangeOrder()), //$NON-NLS-1$
						true, true, true, true));
				// Rotating the page size gives landscape pages, in line with shouldRotate().
				tempDoc.setPageSize(getPageSize().rotate());
				tempDoc.setMargins(getMarinLeft(), getMarinRight(),
						getMarinTop(), getMarinBottom());
				tempDoc.open();
				SalesOrderPrintGenerator print = new SalesOrderPrintGenerator(
						parent, vo);
				PdfDestination destination = new PdfDestination(PdfDestination.FITB);
				// The bookmark goes into the temporary document's outline and is read back below
				// with SimpleBookmark.
				new PdfOutline(tempWriter.getDirectContent().getRootOutline(),
						destination, vo.getSalesOrderNumber());
				print.addCustomInfo(tempWriter, tempDoc);

				byte[] byteArray = null;
				// If the sales order generator set its own output stream, those bytes are used and
				// tempDoc is not closed; otherwise closing tempDoc completes the PDF in tempOut.
				if (print.isOutputStreamSet()) {
					byteArray = print.getOutPutStream().toByteArray();
					print.getOutPutStream().close();
				} else {
					tempDoc.close();
					byteArray = tempOut.toByteArray();
					tempOut.close();
				}

				PdfReader reader = new PdfReader(byteArray);
				int n, i = 0;
				n = reader.getNumberOfPages();
				// i is raised before use because PDF page numbers start at 1.
				while (i < n) {
					i++;
					PdfImportedPage page = copy.getImportedPage(reader, i);
					copy.addPage(page);
				}

				List bookmarks = SimpleBookmark.getBookmark(reader);
				if (bookmarks != null) {
					// The first order keeps its page numbers; later orders are moved past the
					// pages already copied.
					if (pageOffset != 0) {
						SimpleBookmark.shiftPageNumbers(bookmarks, pageOffset,
								null);
					}
					master.addAll(bookmarks);
				}
				pageOffset += reader.getNumberOfPages();
			} catch (Exception e) {
				// Any failure for one order is printed and the loop goes on with the next order.
				e.printStackTrace();

			}

		}
		// Outlines are set only when at least one order produced bookmarks.
		if (master.size() > 0) {
			copy.setOutlines(master);
		}

		allDoc.close();
		setOutPutStream(out);

	}

	protected boolean shouldRotate() {
		return true;
	}

}
