/*
 * Builds one PDF holding the print-out of every selected shipper, with a bookmark per shipper. For
 * each number from the settings pane, the shipper is fetched and rendered by ShipperPrintGenerator
 * into its own rotated-page document. That document is read back with PdfReader and its pages are
 * appended to a PdfCopy. Bookmarks are shifted by the pages already copied and merged into one
 * outline. The merged bytes become this generator's output stream; the writer and document passed
 * in are not written to.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfDestination;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfOutline;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.SimpleBookmark;
import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ShipperHomePagePrintShipperPrintGenerator extends TemplateGenerator
{
	ShipperPrintSettingPane parent = null;
	/**
	 * Taken from the settings pane at construction; elements are cast to String later, so any
	 * other element type fails in addCustomInfo.
	 */
	Collection shipperNumbers = null;
	
	public ShipperHomePagePrintShipperPrintGenerator(ShipperPrintSettingPane parent){
		this.parent = parent;
		shipperNumbers = (Collection) parent.getData();
	}


	protected boolean shouldRotate()
	{
		return true;
	}

	@SuppressWarnings("unchecked")
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception
	{
		Document allDoc = new Document();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PdfCopy copy = new PdfCopy(allDoc, out);
		// Opens the result in viewers with the outline panel showing.
		copy.setViewerPreferences(PdfWriter.PageModeUseOutlines);
		allDoc.open();
		int pageOffset = 0;
		List master = new ArrayList();
		String shipperNumber = null;
		ShipperVO vo = null;
		for (Iterator it = shipperNumbers.iterator(); it.hasNext();)
		{
			shipperNumber = (String) it.next();
			vo = WarehouseServerActionManager.getInstance().getShipperById(shipperNumber);
			// Numbers with no shipper on the server are skipped, adding no pages and no bookmark.
			if (vo != null)
			{
				Document tempDoc = new Document();
				ByteArrayOutputStream tempOut = new ByteArrayOutputStream();
				PdfWriter tempWriter = PdfWriter.getInstance(tempDoc, tempOut);
				tempWriter.setPdfVersion(PdfWriter.VERSION_1_5);
				tempWriter.setPageEvent(new PrintPageEvents(StringUtil.removeLastColon(WareHouseUtil.getString("MyShipperPrintListUI.Shipper")) + "  " + vo.getShipperNumber(), true, true, true, true));
				tempDoc.setPageSize(getPageSize().rotate());
				tempDoc.setMargins(getMarinLeft(), getMarinRight(), getMarinTop(), getMarinBottom());
				tempDoc.open();
				ShipperPrintGenerator print = new ShipperPrintGenerator(vo,parent);
				PdfDestination destination = new PdfDestination(PdfDestination.FITB);
				// Adds a bookmark titled with the shipper number to the temporary document, so
				// each shipper's bookmarks carry over into the merge.
				new PdfOutline(tempWriter.getDirectContent().getRootOutline(), destination, vo.getShipperNumber());
				print.addCustomInfo(tempWriter, tempDoc);
				byte[] byteArray = null;
				// If the sub-generator produced its own stream, those bytes are used; otherwise
				// tempDoc must be closed first to finish the PDF before tempOut is read.
				if (print.isOutputStreamSet())
				{
					byteArray = print.getOutPutStream().toByteArray();
					print.getOutPutStream().close();
				}
				else
				{
					tempDoc.close();
					byteArray = tempOut.toByteArray();
					tempOut.close();
				}
				PdfReader reader = new PdfReader(byteArray);
				int i = 0;
				while (i < reader.getNumberOfPages())
				{
					// PdfReader pages are numbered from 1, so the pre-increment walks pages 1 to
					// n.
					PdfImportedPage page = copy.getImportedPage(reader, ++i);
					copy.addPage(page);
				}
				List bookmarks = SimpleBookmark.getBookmark(reader);
				if (bookmarks != null)
				{
					// For example, if the first shipper has 3 pages, its bookmarks stay unshifted,
					// and the second shipper's page-1 bookmark becomes page 4.
					if (pageOffset != 0)
						SimpleBookmark.shiftPageNumbers(bookmarks, pageOffset, null);
					master.addAll(bookmarks);
				}
				pageOffset += reader.getNumberOfPages();
			}
		}
		// Outlines are set only when at least one bookmark was collected.
		if (master.size() > 0)
			copy.setOutlines(master);
		allDoc.close();
		this.setOutPutStream(out);
	}
}
