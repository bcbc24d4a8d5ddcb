/*
 * Draws a totals table above the content area on every page of a printed debit-memo search result.
 * At each page end it pulls the per-currency totals from the result UI. It lays out a header row
 * plus one row per total across four columns: subtotal, discount, tax and grand total. The space
 * it occupies must match what the result UI reserves in its top margin, or the table overlaps the
 * page content.
 */
package com.obriren.bb2.gui.acc.dm;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.TotalByDateResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;

import java.util.Collection;
import java.util.Iterator;

final class DMHomePageByDMSearchPrintPageEvents  extends PrintPageEvents {

	/**
	 * The result UI is the source of the total rows, read again on every page.
	 */
	final DMHomePageByDMSearchResultUI ui;

	DMHomePageByDMSearchPrintPageEvents(
			DMHomePageByDMSearchResultUI ui, String header,
			boolean isPortrait) {
		super(header, isPortrait);	
		this.ui = ui;
	}
	
	/**
	 * The base page handling runs first, then the totals table is drawn on top. Because this runs
	 * once per page, every page repeats the same totals.
	 */
	public void onEndPage(PdfWriter writer, Document document) {
		super.onEndPage(writer, document);
		Collection result = (Collection)this.ui.getPrintTotalData();	
		// The table spans the full content width. It is written with its top at document.top() +
		// height + 4, and it grows downward from there. Its bottom edge therefore sits 4 units
		// above the content area, the same 4 that the result UI adds to its top margin.
		PdfPTable infoTableA = new PdfPTable(4);
		infoTableA.setTotalWidth(document.right()-document.left());
		infoTableA.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
		
		//header row
		infoTableA.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.SubTotal")),
				PrintConstant.TITLE_FONT_8));
		infoTableA.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(SalesUtil.getString("QuoteByDateInfoPane.TotalDiscount")),
				PrintConstant.TITLE_FONT_8));			
		infoTableA.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.TotalTax")),
				PrintConstant.TITLE_FONT_8));
		infoTableA.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("PurchaseOrderByDateInfoPane.GrandTotal")),
				PrintConstant.TITLE_FONT_8));
		//other rows - subtotal discount tax total
		infoTableA.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
		TotalByDateResult total;
		// Each element is expected to be a TotalByDateResult and yields one row. An empty
		// collection prints only the header row.
		for (Iterator iter=result.iterator(); iter.hasNext();) {
			total = (TotalByDateResult)iter.next();
			
			infoTableA.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getSubTotal()),PrintConstant.VALUE_FONT_8));
			infoTableA.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getTotalDiscount()),PrintConstant.VALUE_FONT_8));
			infoTableA.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(total.getTotalTax()),PrintConstant.VALUE_FONT_8));
			// Only the grand total carries the currency code, for example "USD 1,234.50". The
			// other three columns show bare two-decimal numbers.
			infoTableA.addCell(TemplateGenerator.getPhraseFromText(total.getCurrency()+" "+ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()),
					PrintConstant.VALUE_FONT_8));
		}
//		 write the totals table just above the top of the content area
		infoTableA.writeSelectedRows(0, -1
				, document.left()							
				, document.top()+infoTableA.getTotalHeight()+4							
				, writer.getDirectContent());
		
	}
}
