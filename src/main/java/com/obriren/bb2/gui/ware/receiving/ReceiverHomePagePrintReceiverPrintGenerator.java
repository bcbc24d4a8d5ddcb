/*
 * Prints several receivers into one PDF with a bookmark for each. For each receiver number the
 * settings pane supplies, it fetches the receiver and renders it on its own through
 * ReceiverPrintGenerator, with page headers and an outline entry. It then copies those pages into
 * one shared PdfCopy. Bookmarks from each part are shifted by the number of pages already copied,
 * and the merged bytes become this generator's output stream. Receiver numbers the server does not
 * find are skipped.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfDestination;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfOutline;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.SimpleBookmark;
import com.obriren.bb2.common.ReceiverVO;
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

public class ReceiverHomePagePrintReceiverPrintGenerator extends TemplateGenerator{
	ReceiverPrintSettingPane parent = null;
	@SuppressWarnings("unchecked")
	Collection receiverNumbers = null;

	@SuppressWarnings("unchecked")
    public ReceiverHomePagePrintReceiverPrintGenerator(ReceiverPrintSettingPane parent){
		this.parent = parent;
		// The pane's data is read as a collection of receiver number strings.
		receiverNumbers = (Collection)parent.getData();
	}
	@Override
	protected boolean shouldRotate(){
		return true;
	}
	
    @Override
	protected void addCustomInfo(PdfWriter writer, Document document)
			throws Exception {

		Document allDoc = new Document();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PdfCopy copy = new PdfCopy(allDoc, out);
		copy.setViewerPreferences(PdfWriter.PageModeUseOutlines);
		allDoc.open();
		// Counts pages already copied into the merged document. For example, if the first receiver
		// has 3 pages, the second receiver's page-1 bookmark is shifted to page 4.
		int pageOffset = 0;
		ArrayList master = new ArrayList();
		
		String receiverNumber = null;
		ReceiverVO vo = null;
		
		for (Iterator it=receiverNumbers.iterator(); it.hasNext(); ){
		    receiverNumber = (String)it.next();
	        vo = WarehouseServerActionManager.getInstance().getReceiverById(receiverNumber);
	        if (vo == null){
	            continue;
	        }
			
			Document tempDoc = new Document();
			ByteArrayOutputStream tempOut = new ByteArrayOutputStream();
			PdfWriter tempWriter = PdfWriter.getInstance(tempDoc, tempOut);
			tempWriter.setPdfVersion(PdfWriter.VERSION_1_5 );
			tempWriter.setPageEvent(new PrintPageEvents(
	    				StringUtil.removeLastColon(WareHouseUtil.getString("MyReceiverPrintListUI.Receiver")) + "  " + vo.getReceiverNumber(),
	                    true, true, true, true));
			// The page size is rotated to match shouldRotate returning true.
			tempDoc.setPageSize(getPageSize().rotate());
			tempDoc.setMargins(getMarinLeft(),getMarinRight(),getMarinTop(),getMarinBottom());
			tempDoc.open();
			ReceiverPrintGenerator print = new ReceiverPrintGenerator(vo, parent);
	    	PdfDestination destination = new PdfDestination(PdfDestination.FITB);
	    	
	    	// outline entry for this receiver
	    	new PdfOutline(tempWriter.getDirectContent().getRootOutline(), destination,
	    			vo.getReceiverNumber());

			print.addCustomInfo(tempWriter, tempDoc);
			byte[] byteArray = null;
			// The nested generator may set its own output stream, and if so those bytes are used
			// in place of the temporary document.
			if (print.isOutputStreamSet()){
				byteArray = print.getOutPutStream().toByteArray();
				print.getOutPutStream().close();
			}
			else{
				tempDoc.close();
				byteArray = tempOut.toByteArray();
				tempOut.close();
			}
			PdfReader reader = new PdfReader(byteArray);
			  //page counter
			int i = 0;
			// PdfReader numbers pages from 1, so the counter goes up before each import.
			while (i < reader.getNumberOfPages()) { 
			i++;
			    //import the page from source pdf
			PdfImportedPage page = copy.getImportedPage(reader, i);
			    //add the page to the destination pdf
			    copy.addPage(page);
			}

			  // collect this receiver's bookmarks, shifted to its page offset in the merged document
			List bookmarks = SimpleBookmark.getBookmark(reader);
			if (bookmarks != null) {
			if (pageOffset != 0) {
			SimpleBookmark.shiftPageNumbers(bookmarks, pageOffset, null);
			}
			master.addAll(bookmarks);
			}
			pageOffset += reader.getNumberOfPages(); 
	
		}

		// Outlines are set only when at least one receiver supplied bookmarks.
		if (master.size() > 0) {
		    copy.setOutlines(master);
		}
		    //close the merged document
		allDoc.close();
		// The result is this merged stream. Nothing is written to the writer and document passed
		// in.
		setOutPutStream(out);
	}
}
