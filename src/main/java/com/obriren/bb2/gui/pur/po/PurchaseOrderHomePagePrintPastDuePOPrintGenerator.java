/*
 * Builds the past-due purchase order report as a single PDF with one section per checked vendor
 * address. The constructor records the address ids of the checked rows. addCustomInfo then loops
 * over those ids. For each id it fetches the past-due items, renders a temporary PDF holding a
 * header table and an item table, and appends that PDF's pages to a shared PdfCopy. Each temporary
 * PDF's bookmark is moved by the number of pages already copied and merged into one outline. The
 * merged bytes, not the writer passed in, become the output.
 */
package com.obriren.bb2.gui.pur.po;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfDestination;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfOutline;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.SimpleBookmark;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.CustomerVendorContactVO;
import com.obriren.bb2.common.PartDueAddressListResult;
import com.obriren.bb2.common.PurchaseOrderOpenDueListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.Element;

public class PurchaseOrderHomePagePrintPastDuePOPrintGenerator extends
		TemplateGenerator {

	PurchaseOrderHomePagePrintPastDuePO parent;

	/**
	 * Address ids of the checked rows, in data box iteration order; this sets the section order in
	 * the PDF.
	 */
	Vector<String> ids = new Vector<String>();

	public PurchaseOrderHomePagePrintPastDuePOPrintGenerator(
			PurchaseOrderHomePagePrintPastDuePO parent) {

		this.parent = parent;

		Iterator it = parent.table.getDataBox().iterator();
		while (it.hasNext()) {
			Element element = (Element) it.next();
			Boolean checked = (Boolean) element
					.getClientProperty("checkedItem");
			if (Boolean.TRUE.equals(checked)) {
				ids
						.addElement(((PartDueAddressListResult) element
								.getUserObject()).getAddressId());
			}
		}
	}

	@Override
	protected void addCustomInfo(PdfWriter writer, Document document)
			throws Exception {
		Document allDoc = new Document();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PdfCopy copy = new PdfCopy(allDoc, out);
		copy.setViewerPreferences(PdfWriter.PageModeUseOutlines);
		allDoc.open();
		// Pages already copied, used to move each later vendor's bookmarks to their place in the
		// merged file.
		int pageOffset = 0;
		List master = new ArrayList();
		String id = null;
		Collection result = null;
		// One table is reused for every vendor; installTableData replaces its rows each time.
		HyperElementTable table = new HyperElementTable(
				"/com/obriren/bb2/gui/conf/resource/PurchaseOrderHomePagePrintPastDuePOItem.xml");
		table.getDataBox().addDataBoxListener(new DataBoxAdapter() {
			public void elementAdded(DataBoxEvent e) {
				Element node = e.getElement();
				PurchaseOrderOpenDueListResult result = (PurchaseOrderOpenDueListResult) node
						.getUserObject();
				// Due quantity is ordered minus received; for example 10 ordered and 4 received
				// gives 6.
				e.getElement().putClientProperty("dueQty",
						result.getPoQty().subtract(result.getQuantityReceived()));
			}
		});
		Iterator it = ids.iterator();
		while (it.hasNext()) {
			id = (String) it.next();
			try {
				// Fetches every past-due item for the address in one call, from index 0 with the
				// largest possible length.
				result = PurchasingServerActionManager
						.getInstance()
						.findPastDuePurchaseOrderItemByShipVia(id, "",0,
								Integer.MAX_VALUE);
				// An address with no items adds no pages and no bookmark.
				if (result != null && result.size() > 0) {
					Document tempDoc = new Document();
					ByteArrayOutputStream tempOut = new ByteArrayOutputStream();
					PdfWriter tempWriter = PdfWriter.getInstance(tempDoc,
							tempOut);
					tempWriter.setPdfVersion(PdfWriter.VERSION_1_5);
					tempWriter.setPageEvent(new PrintPageEvents(
							shouldRotate(),true));
					// The side and bottom margins follow the main document, but the top margin is
					// fixed for every section.
					tempDoc.setMargins(document.leftMargin(), document
							.rightMargin(),
							92.0F,
							document.bottomMargin());
					tempDoc.open();
					addInfo(tempWriter, tempDoc, id);
					addTable(tempDoc, result, table);
					tempDoc.close();

					PdfReader reader = new PdfReader(tempOut.toByteArray());

					// iText pages are numbered from 1, so the pre-increment imports pages 1
					// through n.
					for (int i = 0; i < reader.getNumberOfPages();) {
						PdfImportedPage page = copy
								.getImportedPage(reader, ++i);
						copy.addPage(page);

					}
					// This picks up the single outline entry that addInfo created for the vendor
					// id.
					List bookmarks = SimpleBookmark.getBookmark(reader);
					if (bookmarks != null) {
						// For example, if the first vendor took 3 pages, the second vendor's
						// bookmark moves from page 1 to page 4.
						if (pageOffset != 0) {
							SimpleBookmark.shiftPageNumbers(bookmarks,
									pageOffset, null);
						}
						master.addAll(bookmarks);
					}
					pageOffset += reader.getNumberOfPages();
				}
			} catch (Exception e) {
				// A failure for one address is shown to the user and the loop continues, so that
				// vendor's pages are left out.
				ClientUtil.showException(e);
			}
		}
		if (master.size() > 0) {
			copy.setOutlines(master);
		}

		// Closing the merged document completes the PDF in out before it is handed over.
		allDoc.close();

		this.setOutPutStream(out);
	}

	protected void addTable(Document document, Collection result,
			HyperElementTable table) throws Exception {

		table.installTableData(result);
		// The builder turns the table's columns and rows, including the computed dueQty, into an
		// iText table.
		ItextTableBuilder ib = new ItextTableBuilder(document, table);
		PdfPTable itemsTable = ib.getItextTable();
		document.add(itemsTable);
	}

	@Override
	protected boolean shouldRotate() {
		return false;
	}

	/**
	 * Writes the section header, then an outline entry titled with the id that points at the
	 * current position.
	 */
	protected void addInfo(PdfWriter writer, Document document, String id)
			throws Exception {

		PdfPTable table = new PdfPTable(2);
		table.setWidthPercentage(100f);

		// The 3:2 widths split the page into 60% and 40% columns.
		table.setWidths(new int[] { 3, 2 });

		PdfPCell cell;
		cell = new PdfPCell(getPhraseFromText(PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.PASTDUEPOs"),
				PrintConstant.TITLE_WHITEFONT));
		cell.setColspan(2);
		cell.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);
		cell.setBackgroundColor(Color.BLACK);
		table.addCell(cell);

		// If no address is found, no address cells are added and the contact stays blank.
		CustomerVendorAddressVO cv = AddressServerActionManager.getInstance()
				.getCustomerVendorAddressById(id);
		CustomerVendorAddressInfoVO result;

		String contact = "";
		if (cv != null) {

			result = new CustomerVendorAddressInfoVO();
			result.setAddress(cv.getAddress());
			result.setAddress2(cv.getAddress2());
			result.setCity(cv.getCity());
			result.setCountry(cv.getCountry());
			result.setName(cv.getName());
			result.setState(cv.getState());
			result.setZip(cv.getZip());
			result.setFax(cv.getFax());
			result.setPhone(cv.getPhone());

			addAddress(table, CVAddressActionManager
					.getCustomerVendorAddressInfoVO(id), false, false);

			// Uses the first contact the collection yields; without contacts the contact line is
			// left empty.
			if (cv.getContacts() != null && cv.getContacts().size() > 0) {
				CustomerVendorContactVO contactVo = (CustomerVendorContactVO) cv
						.getContacts().iterator().next();
				contact = contactVo.getName();

			}

			
		}

		Paragraph p = new Paragraph();
		p.add(getPhraseFromText(PurchasingUtil.getString("PurchaseOrderHomePagePrintPastDuePOPrintGenerator.PRINTDATE")+" "
				+ ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time()) + "\n"+PurchasingUtil.getString("PurchaseOrderHomePagePrintPastDuePOPrintGenerator.VENDORID")+" "
				+ id + "\n"+PurchasingUtil.getString("PurchaseOrderHomePagePrintPastDuePOPrintGenerator.CONTACT")+" " + contact,
				PrintConstant.TITLE_FONT));
		// Print date, vendor id and contact go in one padded cell with no right border.
		cell = new PdfPCell(p);
		cell.setPadding(15);
		cell.setBorderWidthRight(0);
		table.addCell(cell);
		table.setSpacingAfter(10f);
		document.add(table);
		PdfContentByte cb = writer.getDirectContent();
		PdfDestination destination = new PdfDestination(PdfDestination.FITB);
		// Creating the outline registers it under the root, which is the bookmark that
		// addCustomInfo reads back.
		new PdfOutline(cb.getRootOutline(), destination, id);
	}

}
