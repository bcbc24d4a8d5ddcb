/*
 * Renders an MRP report for a set of parts, either as a PDF or as an XLS workbook. The PDF path
 * runs through the hooks the base generator calls: addCustomInfo, shouldRotate, getPageEvent and
 * getMarinTop. The XLS path runs through addXLSData. The settings pane given to the constructor
 * supplies the page ranges, the full part key list, the selected keys, the report agent and the
 * check boxes that decide which sections print. In the normal mode each part in the chosen pages
 * is fetched from the server, filtered by the colour picked in the MRP filter combo box, and
 * written as a stack of sections. In the selected-items mode one approval form listing the
 * selected parts is written instead, and the XLS methods mirror the PDF ones while passing a row
 * index through every call.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.MrpByMonthResult;
import com.obriren.bb2.common.MrpItemResult;
import com.obriren.bb2.common.MrpReportAgent;
import com.obriren.bb2.common.PartInMrpListResult;
import com.obriren.bb2.common.PartManufacturerVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConfigParameters;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPage;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

/**Writes MRP tables into an iText document or an XLS workbook*/
public class MrpPrintGenerator extends TemplateGenerator{
	/**
	 * Settings pane that owns this generator; its own parent holds the part list, page length,
	 * filter combo box and agent read throughout the print.
	 */
	MrpPrintSettingPane parent = null;
	/**
	 * Page ranges chosen in the print range pane, read once in the constructor; only the normal
	 * (not selected-items) mode walks them.
	 */
	PrintConfigParameters printParam ;
	/**
	 * Every part key of the MRP list, addressed by index through the page ranges; elements are
	 * cast to PartPK when read.
	 */
	Vector data ;
	/**
	 * Keys of the rows selected in the list, used only by the selected-items approval form in both
	 * PDF and XLS output.
	 */
	Vector partPks ; 
	/**
	 * Report agent passed to every per-part server fetch; its min-quantity flag also changes the
	 * demand figure used by the colour filter.
	 */
	MrpReportAgent agent = null;
	/**
	 * Value returned by shouldRotate; the constructor clears it for the selected-items mode.
	 */
	boolean shouldRotate = true;
	
	/**
	 * 
	 * @param parent : data source
	 */
	MrpPrintGenerator(MrpPrintSettingPane parent){
		
		this.parent = parent ;
		// Page ranges are taken from the range pane at construction time and reused by every print
		// path below.
		printParam = parent.printRangePane.getPrintParas() ;
		data = parent.parent.partPks ;
		agent = parent.parent.agent ;
		
		// The selection is taken from the list here, and only the approval form mode reads it.
		partPks = parent.parent.getSelectedItem();
		
		// Rotation is turned off for the selected-items mode; this radio button is checked once
		// here, while the other mode checks in this class read it again on every call.
		if(parent.rbPrintSelectedItems.isSelected()){
			shouldRotate = false ;
		}
	}
	
	/**
	 * add a title paragraph into the doucmen
	 * @param document
	 * @param sTitle
	 * @throws DocumentException
	 */
	private void addTitleToDocument(Document document , String sTitle , int fontSize , int beforSpace , int afterSpace) 
        throws DocumentException{
        Paragraph paragraph = new Paragraph() ;
        paragraph.setAlignment(Paragraph.ALIGN_CENTER);
        Phrase phrase ;
        // Only a size of exactly 12 selects TITLE_FONT; every other value, not just 15, falls
        // through to TITLE_FONT_15. The two spacing arguments go straight to iText as points
        // before and after the paragraph.
        if(fontSize == 12){
        	phrase = getPhraseFromText(sTitle, PrintConstant.TITLE_FONT);
        }
        else{
        	phrase = getPhraseFromText(sTitle, PrintConstant.TITLE_FONT_15);
        }
        paragraph.add(phrase) ;
        paragraph.setSpacingAfter(afterSpace) ;
        paragraph.setSpacingBefore(beforSpace);
        document.add(paragraph) ;
    }
	
	@Override
	protected boolean shouldRotate() {
		return shouldRotate;
	}
	
	/**
	 * general information table ( part number / rev / hold ...)
	 */
	private void addGeneralInfo(Document document, MrpItemResult mrp) throws DocumentException{
		// Seven columns holding one header row and one value row; the description column gets 90
		// of the 160 width units, about 56 percent of the page width once the table spans 100
		// percent.
		PdfPTable table = new PdfPTable(7); 
		table.setWidths(new int[]{20, 10, 10, 10, 10, 90, 10});
		// One cell object is refilled and added fourteen times; iText's addCell stores a copy, so
		// changing the phrase or alignment afterwards does not alter cells already added.
		PdfPCell cell = new PdfPCell();
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		
		// removeLastColon strips a trailing colon from the label text; the Description and Type
		// labels are added without that step.
		cell.setPhrase(getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("SingleMrpUITables.Part")), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("SingleMrpUITables.Rev")), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("SingleMrpUITables.Hold")), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("SingleMrpUITables.DWG")), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString("SingleMrpUITables.Weight")), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("SingleMrpUITables.Description"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("SingleMrpUITables.Type"), PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		
		// A missing basic-info record prints blank values instead of failing, so the table still
		// gets its full value row.
		boolean isPartNull = mrp.getPartBasicInfo() == null;
		cell.setPhrase(getPhraseFromText(isPartNull ? "" : mrp.getPartBasicInfo().getPartPk().getPartNumber(), PrintConstant.VALUE_FONT));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText(isPartNull ? "" : mrp.getPartBasicInfo().getRevision(), PrintConstant.VALUE_FONT));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText(isPartNull ? "" : mrp.getPartBasicInfo().getHold(), PrintConstant.VALUE_FONT));
		table.addCell(cell);
		cell.setPhrase(getPhraseFromText(isPartNull ? "" : mrp.getPartBasicInfo().getDrawing(), PrintConstant.VALUE_FONT));
		table.addCell(cell);
		// Weight and unit are joined with no separator, so 2.5 and kg print as 2.5kg; the ternary
		// binds looser than the concatenation, so a missing record yields just an empty string.
		cell.setPhrase(getPhraseFromText(
				isPartNull ? "" : mrp.getPartBasicInfo().getWeight()	+ mrp.getPartBasicInfo()
				.getWeightUnit(), PrintConstant.VALUE_FONT));
		table.addCell(cell);
		// Only the description is left-aligned; alignment returns to centre before the type cell
		// is added.
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(isPartNull ? "" : mrp.getPartBasicInfo().getDescription(), PrintConstant.VALUE_FONT));
		table.addCell(cell);
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(isPartNull ? "" : mrp.getPartBasicInfo().getPartPk().getPartType(), PrintConstant.VALUE_FONT));
		table.addCell(cell);
		
		table.setWidthPercentage(100f);
		table.setSpacingBefore(10f);
		document.add(table);
	}
	
	/**
	 * genearl method to transfer one client side mrp table to PdfPTable
	 */
	@SuppressWarnings("unchecked")
	private PdfPTable getPdfTable(final MRPUITable itemTable, Collection data, Document document) throws Exception{
		// Rows are split only when the MRP result has a before date. Rows delivered after it go to
		// bottomData, and all others go to topData, including rows whose delivery date is null or
		// could not be read.
		List topData = new ArrayList();
		List bottomData = new ArrayList();
		
		//	除去belowLineTable里数据,得到需要显示的数据
		if(itemTable.getMrp() != null &&  itemTable.getMrp().getBeforeDate() != null )  {
			for(Iterator it = data.iterator() ; it.hasNext() ;) {
				Object o = it.next();
				Date diliveryDate = null;
				try {
					// The delivery date is read reflectively by bean property name, so any row
					// type works as long as it exposes deliveryDate; a failed read is printed and
					// the row is treated as undated.
					diliveryDate = (Date) ReflectUtil.getObjectBeanValue(o, "deliveryDate");
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				
				// after is strict, so a row delivered exactly on the before date stays in the top
				// part.
				if(diliveryDate != null &&  diliveryDate.after(itemTable.getMrp().getBeforeDate())) {
					bottomData.add(o) ;
				} else {
					topData.add(o) ;
				}
			}
		}
		
		// With no before date, or with no row after it, the original collection goes into a single
		// table; in the no-date case topData is empty, which is why data is installed here rather
		// than topData.
		if(bottomData.isEmpty()) {
			itemTable.installTableData( data );
			ItextTableBuilder builder = new ItextTableBuilder(document, itemTable);
			builder.setPrintBorder(true);
			
			PdfPTable itemsTable = builder.getItextTable();
			itemsTable.setSpacingAfter(0f);
			return itemsTable;
		} else {
			@SuppressWarnings("rawtypes")
			MRPUITable bottomTable = (MRPUITable)itemTable.getClass().newInstance();
			// Gives the bottom table the same MRP result the top table was built with.
			bottomTable.setMrp(itemTable.getMrp());
			
			itemTable.installTableData( topData );
			bottomTable.installTableData( bottomData );
			
			//	先创建第一张表，并把它绘制成相应的第一张 PDFTable
			ItextTableBuilder builder = new ItextTableBuilder(document, itemTable);
			builder.setPrintBorder(true);
			// The top builder is marked as a continued table before it produces the PdfPTable that
			// the bottom rows will be appended to.
			builder.setIsContinueTable(true);
			PdfPTable itemsTable = builder.getItextTable();
			
			//	增加下一张表，并把它绘制成与上面一样的 PDFTable
			builder = new ItextTableBuilder(document, bottomTable);
			builder.setPrintBorder(true);
			// The second builder receives the PdfPTable produced above and has header printing
			// off, so its rows go into that same table object, which is what the method returns;
			// the return value of this getItextTable call is not needed.
			builder.setPdfTable(itemsTable);
			builder.setPrintHeader(false);
			
			builder.getItextTable();
			
			// Trailing spacing is set to zero on the combined table before it is handed back to
			// the section method.
			itemsTable.setSpacingAfter(0f);
			return itemsTable;
		}
	}
	
	/**
	 * add onorder table into document
	 * @param document
	 * @param mrp
	 * @throws Exception only propagate exception to a outer layer
	 */
	private void addOnOrderTable(Document document, MrpItemResult mrp) throws Exception{
        // Each list prints only when isNullObject reports it present, PO rows before WO rows; the
        // table is built before its title because its widths are set straight after building.
        List woOnOrder = mrp.getWoOnOrderList();
        List poOnOrder = mrp.getPoOnOrderList();
        PdfPTable itemsTable = null;
        if (!ClientUtil.isNullObject(poOnOrder)) {
        	MRPUIOnOrderByPOTable itemTable = new MRPUIOnOrderByPOTable(mrp);
        	
        	itemsTable = getPdfTable(itemTable, poOnOrder, document);
        	// Eleven widths for the PO on-order table; iText rejects a widths array whose length
        	// differs from the table's column count, so these arrays must change together with the
        	// table classes.
        	itemsTable.setWidths(new int[] { 15, 15, 35, 12, 12, 12, 17, 17, 15, 15, 12 });
        	       
            // add title paragraph
            Paragraph title= new Paragraph(getPhraseFromText(ClientUtil.getStringFromHtml(PurchasingUtil.getString("SingleMrpUITables.OnOrderbyPO")), PrintConstant.TITLE_FONT));
            title.setAlignment(Paragraph.ALIGN_CENTER);
            document.add(title);
            document.add(itemsTable);
        }
        if (!ClientUtil.isNullObject(woOnOrder)) {
        	MRPUIOnOrderByWOTable itemTable = new MRPUIOnOrderByWOTable(mrp);
        	itemsTable = getPdfTable(itemTable, woOnOrder, document);
        	// Eleven widths for the WO on-order table, with the second column widened to 20 and
        	// the quantity columns narrowed to 10.
        	itemsTable.setWidths(new int[] {15,20, 35, 10, 10, 10, 15, 15, 15, 15, 10 });
        	
            // add title paragraph
            Paragraph title= new Paragraph(getPhraseFromText(ClientUtil.getStringFromHtml(PurchasingUtil.getString("SingleMrpUITables.OnOrderbyWO")), PrintConstant.TITLE_FONT));
            title.setAlignment(Paragraph.ALIGN_CENTER);
            document.add(title);
            document.add(itemsTable);
        }
	}
	
	
	/**
	 * add OnDemand table into document
	 * @param document
	 * @param mrp
	 * @throws Exception
	 */
	private void addOnDemandTable(Document document, MrpItemResult mrp) throws Exception{
        List soOnDemand = mrp.getSoOnDemandList();
        // The second list comes from the stock on-demand list and is printed with the WO on-demand
        // table class and title.
        List woOnDemand = mrp.getStockOnDemandList();
        PdfPTable itemsTable = null;
        if (!ClientUtil.isNullObject(soOnDemand)) {
        	MRPUIOnDemandBySOTable itemTable = new MRPUIOnDemandBySOTable(mrp);
        	
        	itemsTable = getPdfTable(itemTable, soOnDemand, document);
        	// Eleven widths for the SO on-demand table.
        	itemsTable.setWidths(new int[] { 15, 15, 35, 17, 15, 17, 17, 17, 18, 15, 10 });
        	
            // add title paragraph
            Paragraph title= new Paragraph(getPhraseFromText(ClientUtil.getStringFromHtml(PurchasingUtil.getString("SingleMrpUITables.OnDemandforthefollowingSO")), PrintConstant.TITLE_FONT));
            title.setAlignment(Paragraph.ALIGN_CENTER);
            document.add(title);
            document.add(itemsTable);
        }
        if (!ClientUtil.isNullObject(woOnDemand)) {
        	MRPUIOnDemandByWOTable itemTable = new MRPUIOnDemandByWOTable(mrp);
        	
        	itemsTable = getPdfTable(itemTable, woOnDemand, document);
        	// Twelve widths, one more than the other on-demand table, matching the WO on-demand
        	// table's column count.
        	itemsTable.setWidths(new int[] { 13, 15, 30, 10, 10, 10, 15, 15, 13, 15, 15, 10 }); 
        	
            // add title paragraph
            Paragraph title= new Paragraph(getPhraseFromText(ClientUtil.getStringFromHtml(PurchasingUtil.getString("SingleMrpUITables.OnDemandforthefollowingWO")), PrintConstant.TITLE_FONT));
            title.setAlignment(Paragraph.ALIGN_CENTER);
            document.add(title);
            document.add(itemsTable);
        }
	}
	
	/**
	 * add shortbymonth table into document
	 * @param document
	 * @param mrp
	 * @throws Exception
	 */
	private void addShortByMonthTable(Document document, MrpItemResult mrp) throws Exception
    {
        List months = mrp.getMonthsInfo();
        // Each of the three month sections requires exactly 13 entries: a leading past bucket and
        // then twelve months. Any other count, or a null list, skips the whole section, title
        // included.
        if(months == null || months.size() != 13)
            return;
        // A size of 12 selects TITLE_FONT; no space before the title and 10 points after it.
        this.addTitleToDocument(document, ClientUtil.getStringFromHtml(PurchasingUtil.getString("SingleMrpUITables.ShortByMonth")), 12, 0, 10);
        
        PdfPTable table; 
        Iterator it = months.iterator();
        // Thirteen columns make exactly one row: the past cell plus twelve month cells.
        table = new PdfPTable(13);
        table.setWidthPercentage(100);
        // The first entry is consumed here for the past cell, so the loop below starts at the
        // second entry; label and value share one cell, the label in column font and the quantity
        // in value font.
        Phrase phrase = getPhraseFromText(PurchasingUtil.getString("MrpPrintGenerator.Past"), PrintConstant.COLUMN_FONT);
        phrase.add(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(((MrpByMonthResult)it.next()).getShortQty()), PrintConstant.VALUE_FONT));
        
		PdfPCell row = new PdfPCell(phrase); 
		table.addCell(row);
		for(int i = 0; it.hasNext(); i++)
        {
			MrpByMonthResult item = (MrpByMonthResult)it.next();
			// Each month cell shows the month name followed by a colon, then that month's short
			// quantity formatted by getNumberStringWithTwoDigits.
			phrase = getPhraseFromText(ClientUtil.getMonthString(item.getMonthName()) + ":", PrintConstant.COLUMN_FONT);
	        phrase.add(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getShortQty()), PrintConstant.VALUE_FONT));

			table.addCell(new PdfPCell(phrase)) ;
        }

        
        document.add(table);
    }
	/**
	 * add must order by month table into document
	 * @param document
	 * @param mrp
	 * @throws Exception
	 */
	private void addMustOrderByMonthTable(Document document,  MrpItemResult mrp) throws Exception
    {
        List months = mrp.getMonthsInfo();
        if(months == null || months.size() != 13)
            return;
        this.addTitleToDocument(document, ClientUtil.getStringFromHtml(PurchasingUtil.getString("SingleMrpUITables.MustORDERbyMonth")), 12, 0, 10);
        
        PdfPTable table; 
        table = new PdfPTable(13);
        table.setWidthPercentage(100);
        // The leading cell is a plain label with no quantity, so the past bucket gets no order
        // cell in this section.
        table.addCell(
        		new PdfPCell(getPhraseFromText(PurchasingUtil.getString("SingleMrpUITables.Order"), PrintConstant.COLUMN_FONT))
        ) ;
        Iterator it = months.iterator();
        // The it.next() in the initializer discards the past entry, leaving twelve month cells to
        // complete the 13-column row after the label.
        for(it.next(); it.hasNext(); )
        {
        	MrpByMonthResult item = (MrpByMonthResult)it.next();
        	Phrase phrase = getPhraseFromText(ClientUtil.getMonthString(item.getMonthName()) + ":", PrintConstant.COLUMN_FONT);
	        phrase.add(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getOrderQty()), PrintConstant.VALUE_FONT));

			table.addCell(new PdfPCell(phrase)) ;
        }

        document.add(table);
    }
	/**
	 * add NeedByMonthTable into document
	 * @param document
	 * @param mrp
	 * @throws Exception
	 */
	private void addNeedByMonthTable(Document document, MrpItemResult mrp) throws Exception
    {
        List months = mrp.getMonthsInfo();
        if(months == null || months.size() != 13)
            return;
        this.addTitleToDocument(document, ClientUtil.getStringFromHtml(PurchasingUtil.getString("MRPUIItemPane.OrderbyYrUsage")), 12, 0, 10);
        
        PdfPTable table; 

        table = new PdfPTable(13);
        table.setWidthPercentage(100);
        // Same layout as the must-order section: one label cell, then twelve month cells whose
        // values come from getOrderUsageQty.
        table.addCell(
        		new PdfPCell(getPhraseFromText(PurchasingUtil.getString("MRPUIMonthPane.ByYrUsage"), PrintConstant.COLUMN_FONT))
        );
        Iterator it = months.iterator();
        // As in the must-order section, the initializer skips the past bucket.
        for(it.next(); it.hasNext();)
         {
        	MrpByMonthResult item = (MrpByMonthResult)it.next();
        	Phrase phrase = getPhraseFromText(ClientUtil.getMonthString(item.getMonthName()) + ":", PrintConstant.COLUMN_FONT);
	        phrase.add(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(item.getOrderUsageQty()), PrintConstant.VALUE_FONT));

			table.addCell(new PdfPCell(phrase)) ;
        }
        document.add(table);
    }
	
	/**
	 * add needtoused table into document
	 * @param document
	 * @param mrp
	 * @throws Exception
	 */
	private void addNeedToUsedTable(Document document, MrpItemResult mrp) throws Exception
	{
		// Column count depends on two switches: a before date adds a leading must-order-before
		// column, and the not-approved check box adds two trailing columns, giving 11, 12, 13 or
		// 14. The header and value rows below add cells under the same conditions, which keeps
		// each value under its label.
		PdfPTable table = null ;
		if (mrp.getBeforeDate() == null) {
			if(parent.cbPrintNotApproved.getValue()){
				table = new PdfPTable(13);
				table.setWidths(new int[] { 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10 });
			}
			else{
				table = new PdfPTable(11);
				table.setWidths(new int[] { 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10 });
			}
		} else {
			if(parent.cbPrintNotApproved.getValue()){
				table = new PdfPTable(14);
				// The before-date column is weighted 15 against 10 for every other column, for
				// example 15 of 145 units in the 14-column layout.
				table.setWidths(new int[] { 15, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10 });
			}
			else{
				table = new PdfPTable(12);
				table.setWidths(new int[] { 15, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10 });
			}
		}
			PdfPCell cell = new PdfPCell();
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			
			if (mrp.getBeforeDate() != null) {
				// The before label resource is formatted with the before date, rendered in local
				// form by getDateLocalString.
				cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("MRPUIInventoryPane.Before",
						ClientUtil.getDateLocalString(mrp.getBeforeDate())), PrintConstant.COLUMN_FONT)) ;
				table.addCell(cell);
			}
			cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("SingleMrpUITables.MustOrder"), PrintConstant.COLUMN_FONT)) ;
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("SingleMrpUITables.OnHand"), PrintConstant.COLUMN_FONT)) ;
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("SingleMrpUITables.InWIP"), PrintConstant.COLUMN_FONT)) ;
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("SingleMrpUITablesUI.OnDemand"), PrintConstant.COLUMN_FONT)) ;
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("SingleMrpUITables.OnOrder"), PrintConstant.COLUMN_FONT)) ;
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("SingleMrpUITables.MinQty"), PrintConstant.COLUMN_FONT)) ;
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("SingleMrpUITables.MaxQty"), PrintConstant.COLUMN_FONT)) ;
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("SingleMrpUITables.LeadTime"), PrintConstant.COLUMN_FONT)) ;
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("SingleMrpUITables.QtrUsage"), PrintConstant.COLUMN_FONT)) ;
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("SingleMrpUITables.YrUsage"), PrintConstant.COLUMN_FONT)) ;
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(StringUtil.removeLastColon(EngineeringUtil.getString("PartUIGeneralPane.Buyer_Code")), PrintConstant.COLUMN_FONT)) ;
			table.addCell(cell);
			
			if(parent.cbPrintNotApproved.getValue()){
				cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("MRPUIInventoryPane.OnDemandNotApproved"), PrintConstant.COLUMN_FONT)) ;
				table.addCell(cell);
				cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("MRPUIInventoryPane.OnOrderNotApproved"), PrintConstant.COLUMN_FONT)) ;
				table.addCell(cell);
			}
			
			// Without an inventory record every inventory column prints zero rather than failing;
			// the must-order values come from the MRP result itself and do not depend on
			// inventory.
			boolean isInventoryNull = mrp.getPartInventory() == null;
			// Quantities are right-aligned; min and max are centred and use getNumberString
			// instead of the two-digit variant.
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			
			if (mrp.getBeforeDate() != null) {
				cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(mrp.getMustOrderBefore()), PrintConstant.VALUE_FONT)) ;
				table.addCell(cell);
			}
			cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(mrp.getMustOrder()), PrintConstant.VALUE_FONT)) ;
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(isInventoryNull ? BigDecimal.ZERO : mrp.getPartInventory().getOnhand()), PrintConstant.VALUE_FONT)) ;
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(isInventoryNull ? BigDecimal.ZERO : mrp.getPartInventory()
					.getWorkInProcessQty()), PrintConstant.VALUE_FONT)) ;
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(isInventoryNull ? BigDecimal.ZERO : mrp.getPartInventory()
					.getOnDemandQty()), PrintConstant.VALUE_FONT)) ;
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(isInventoryNull ? BigDecimal.ZERO : mrp.getPartInventory()
					.getOnOrderQty()), PrintConstant.VALUE_FONT)) ;
			table.addCell(cell);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setPhrase(getPhraseFromText(ClientUtil.getNumberString(isInventoryNull ? BigDecimal.ZERO : mrp.getPartInventory().getMinQty()), PrintConstant.VALUE_FONT)) ;
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(ClientUtil.getNumberString(isInventoryNull ? BigDecimal.ZERO : mrp.getPartInventory().getMaxQty()), PrintConstant.VALUE_FONT)) ;
			table.addCell(cell);
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(isInventoryNull ? BigDecimal.ZERO : mrp.getPartInventory().getLeadTime()), PrintConstant.VALUE_FONT)) ;
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(isInventoryNull ? BigDecimal.ZERO : mrp.getPartInventory().getQuarterUsage()), PrintConstant.VALUE_FONT)) ;
			table.addCell(cell);
			cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(isInventoryNull ? BigDecimal.ZERO : mrp.getPartInventory().getYearUsage()), PrintConstant.VALUE_FONT)) ;
			table.addCell(cell);
			
			// Buyer code comes from the basic-info record and prints blank when that record is
			// missing.
			cell.setPhrase(getPhraseFromText(mrp.getPartBasicInfo() == null ? "" : mrp.getPartBasicInfo().getBuyerCode(), PrintConstant.VALUE_FONT)) ;
			table.addCell(cell);
			// Same condition as the two trailing header cells, so these values fill the columns
			// those headers opened.
			if(parent.cbPrintNotApproved.getValue()){
				cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(mrp.getNotReviewedOnDemandQty()), PrintConstant.VALUE_FONT)) ;
				table.addCell(cell);
				cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(mrp.getNotReviewedOnOrderQty()), PrintConstant.VALUE_FONT)) ;
				table.addCell(cell);
			}
			
		table.setWidthPercentage(100);
		table.setSpacingBefore(10f);
		document.add(table);
	}
	
	/**
	 * add OrphanedSO table into document
	 * @param document
	 * @param mrp
	 * @throws Exception
	 */
	private void addOrphanedSOTable(Document document, MrpItemResult mrp) throws Exception
	{
		
        List orphSO = mrp.getOrphanedSoOnDemandList();
        PdfPTable itemsTable = null;
        if (!ClientUtil.isNullObject(orphSO)) {
        	MRPUIOrphanedSOTable itemTable = new MRPUIOrphanedSOTable(mrp);
        	
        	itemsTable = getPdfTable(itemTable, orphSO, document);
        	// Eleven widths for the orphaned SO table.
        	itemsTable.setWidths(new int[] { 15, 20, 35, 15, 15, 15, 17, 17, 17, 15, 15 });
        	
            // add title paragraph
            Paragraph title= new Paragraph(getPhraseFromText(ClientUtil.getStringFromHtml(PurchasingUtil.getString("SingleMrpUITables.OrphanedSO")), PrintConstant.TITLE_FONT));
            title.setAlignment(Paragraph.ALIGN_CENTER);
            document.add(title);
            document.add(itemsTable);
        }
	}
	
	/**
	 * Reuses the on-order PO table class for the not-approved PO list; no setWidths call follows,
	 * so the widths stay as getPdfTable produced them.
	 */
	private void addOnOrderNotApprovedPOTable(Document document, MrpItemResult mrp) throws Exception
	{
		
        List notApprovedPO = mrp.getPoNotApprovedOnOrderList();
        PdfPTable itemsTable = null;
        if (!ClientUtil.isNullObject(notApprovedPO)) {
        	MRPUIOnOrderByPOTable itemTable = new MRPUIOnOrderByPOTable(mrp);
        	itemsTable = getPdfTable(itemTable, notApprovedPO, document);
        	
            // add title paragraph
            Paragraph title= new Paragraph(getPhraseFromText(ClientUtil.getStringFromHtml(PurchasingUtil.getString("MRPUITablePane.OnOrderbyPONotApproved")), PrintConstant.TITLE_FONT));
            title.setAlignment(Paragraph.ALIGN_CENTER);
            document.add(title);
            document.add(itemsTable);
        }
	}
	
	/**
	 * Not-approved WO rows are printed with the on-order WO table class, again without overriding
	 * widths.
	 */
	private void addOnOrderWONotApprovedTable(Document document, MrpItemResult mrp) throws Exception
	{
        List notApprovedWO = mrp.getWoNotApprovedOnOrderList();
        PdfPTable itemsTable = null;
        if (!ClientUtil.isNullObject(notApprovedWO)) {
        	MRPUIOnOrderByWOTable itemTable = new MRPUIOnOrderByWOTable(mrp);
        	itemsTable = getPdfTable(itemTable, notApprovedWO, document);
        	
            // add title paragraph
            Paragraph title= new Paragraph(getPhraseFromText(ClientUtil.getStringFromHtml(PurchasingUtil.getString("MRPUITablePane.OnOrderbyWONotApproved")), PrintConstant.TITLE_FONT));
            title.setAlignment(Paragraph.ALIGN_CENTER);
            document.add(title);
            document.add(itemsTable);
        }
	}
	
	/**
	 * Not-reviewed SO rows are printed with the on-demand SO table class, again without overriding
	 * widths.
	 */
	private void addOnDemandSONotReviewedTable(Document document, MrpItemResult mrp) throws Exception
	{
        List notApprovedSO = mrp.getSoNotReviewedOnDemandList();
        PdfPTable itemsTable = null;
        if (!ClientUtil.isNullObject(notApprovedSO)) {
        	MRPUIOnDemandBySOTable itemTable = new MRPUIOnDemandBySOTable(mrp);
        	itemsTable = getPdfTable(itemTable, notApprovedSO, document);
        	
            // add title paragraph
            Paragraph title= new Paragraph(getPhraseFromText(ClientUtil.getStringFromHtml(PurchasingUtil.getString("MRPUITablePane.OnDemandbySONotReviewed")), PrintConstant.TITLE_FONT));
            title.setAlignment(Paragraph.ALIGN_CENTER);
            document.add(title);
            document.add(itemsTable);
        }
	}
	/**
	 * add orphanedWO table into document
	 * @param document
	 * @param mrp
	 * @throws Exception
	 */
	private void addOrphanedWOTable(Document document, MrpItemResult mrp) throws Exception
	{
        List orphWO = mrp.getOrphanedWoOnDemandList();
        PdfPTable itemsTable = null;
        if (!ClientUtil.isNullObject(orphWO)) {
        	MRPUIOrphanedWOTable itemTable = new MRPUIOrphanedWOTable(mrp);
        	itemsTable = getPdfTable(itemTable, orphWO, document);
        	// Twelve widths for the orphaned WO table.
        	itemsTable.setWidths(new int[] { 15, 20, 35, 10, 10, 15, 17, 17, 15, 15, 13, 12 });
        	
            // add title paragraph
            Paragraph title= new Paragraph(getPhraseFromText(ClientUtil.getStringFromHtml(PurchasingUtil.getString("SingleMrpUITables.OrphanedWO")), PrintConstant.TITLE_FONT));
            title.setAlignment(Paragraph.ALIGN_CENTER);
            document.add(title);
            document.add(itemsTable);
        }
	}
	
    /**
     * Picks the approval form title from the agent's make/buy code after trimming and ignoring
     * case: X, MAKE and BUY each map to their own resource string, and any other code gives an
     * empty title.
     */
    private String getPrintTitle(){
        String result = "";
        if (parent.parent.agent.getMakeBuy().trim().equalsIgnoreCase("X")) {
            result = PurchasingUtil.getString("MRPUIPartListTable.MaterialOndemandApprovalOrder");
        } else if (parent.parent.agent.getMakeBuy().trim().equalsIgnoreCase("MAKE")) {
        	result = PurchasingUtil.getString("MRPUIPartListTable.MaterialWorkApprovalOrder");

        } else if (parent.parent.agent.getMakeBuy().trim().equalsIgnoreCase("BUY")) {
        	result = PurchasingUtil.getString("MRPUIPartListTable.MaterialPurchaseApprovalOrder");
        }
        return result;
    }
	

	@Override
	protected void addCustomInfo(PdfWriter writer, Document document)
			throws Exception {
		
		// The normal mode walks the chosen page ranges of the part list; the selected-items mode
		// prints one approval form for the selected keys instead.
		if(!parent.rbPrintSelectedItems.isSelected()){
			PrintPage[] pages = printParam.getPages() ;
			for(PrintPage page : pages){
				// Pages are zero-based blocks of pageLength parts: a range with start 0, end 1 and
				// a page length of 50 visits indices 0 to 99, stopping early at the end of the
				// list.
				for(int i = page.getStart() * parent.parent.pageLength ; 
						i < (page.getEnd() + 1) * parent.parent.pageLength && i < data.size(); i++ ){
					PartPK pk = (PartPK)data.get( i ) ;
					// One server call per part; a null result skips the part with nothing printed.
					MrpItemResult mrp = PurchasingServerActionManager.getInstance().getMrpItemResult(pk, agent);
					if( mrp != null ) {
						
						// Parts without inventory data cannot be coloured, so they survive only
						// when the filter is set to ALL.
						if(mrp.getPartInventory() == null) {
							if(!MRPUI.FilterComboBox.ALL.equals(parent.parent.mrpCb.getSelectedItem())){
								continue ;
							}
						} else {
							// Supply is on-hand plus on-order; demand is on-demand, plus the
							// minimum quantity when the agent's min-quantity option is on. For
							// example, on-hand 5, on-order 3, on-demand 6 and min 4 give 8 against
							// 10 with the option, which is RED, and 8 against 6 without it, which
							// is GREEN.
							double we_have = mrp.getPartInventory().getOnhand().add(mrp.getPartInventory().getOnOrderQty()).doubleValue();
							double we_demand = 0d;
							if(agent.isMinQty()) {
								we_demand = mrp.getPartInventory().getOnDemandQty().doubleValue() +
									mrp.getPartInventory().getMinQty().doubleValue() ;
							} else {
								we_demand = mrp.getPartInventory().getOnDemandQty().doubleValue();
							}
							
							Color color;
							// YELLOW needs the two doubles to be exactly equal; any difference at
							// all picks RED or GREEN.
							if( we_have < we_demand ) {
								color = MRPUI.FilterComboBox.RED;
							} else if(we_have == we_demand ) {
								color = MRPUI.FilterComboBox.YELLOW;
							} else {
								color = MRPUI.FilterComboBox.GREEN;
							} 
							boolean remove = false;
							Object selected = parent.parent.mrpCb.getSelectedItem();
							// RED, YELLOW and GREEN keep only parts of their own colour. RED1
							// drops GREEN parts and keeps RED and YELLOW, GREEN1 drops RED parts
							// and keeps YELLOW and GREEN, and any other selection keeps every
							// coloured part.
							if( MRPUI.FilterComboBox.RED.equals(selected)) {
								remove = color != MRPUI.FilterComboBox.RED;
							} else if( MRPUI.FilterComboBox.RED1.equals(selected)) {
								remove = (color == MRPUI.FilterComboBox.GREEN);
							} else if( MRPUI.FilterComboBox.YELLOW.equals(selected)) {
								remove = color != MRPUI.FilterComboBox.YELLOW;
							} else if( MRPUI.FilterComboBox.GREEN1.equals(selected)) {
								remove = (color == MRPUI.FilterComboBox.RED);
							} else if( MRPUI.FilterComboBox.GREEN.equals(selected)) {
								remove = color != MRPUI.FilterComboBox.GREEN;
							}
							
							if(remove){
								continue;
							}
						}
						
						// Sections print in a fixed order: general info and inventory figures,
						// then the month, on-demand, orphaned, not-approved and on-order sections,
						// each gated by its own check box.
						this.addGeneralInfo(document, mrp) ;  
					
						this.addNeedToUsedTable(document, mrp);
						
						// The three month tables print together, in the order short, need by
						// usage, then must order; each one checks its 13-entry rule on its own.
						if(parent.checkBoxPrintShortByMonth.getValue()){
							this.addShortByMonthTable(document, mrp);
							this.addNeedByMonthTable(document, mrp);   
							this.addMustOrderByMonthTable(document, mrp);   
						}
						
						if(parent.checkBoxPrintOnDemand.getValue()) {
							this.addOnDemandTable(document, mrp) ;
						}
						
						if(parent.checkBoxPrintOrphaned.getValue()){
							this.addOrphanedSOTable(document, mrp);
							this.addOrphanedWOTable(document, mrp);
						}
						
						if(parent.cbPrintNotApproved.getValue()){
							this.addOnOrderNotApprovedPOTable(document, mrp); 
							this.addOnOrderWONotApprovedTable(document, mrp);
							this.addOnDemandSONotReviewedTable(document, mrp);
						}
						
						if(parent.checkBoxPrintOnOrder.getValue()) {
							this.addOnOrderTable(document, mrp) ;
						}

					}
				}
			}
		}
		else{
	        // The approval form is made of header lines, the part list table and then signature
	        // blocks; getPageEvent returns a bare event helper in this mode.
	        Paragraph titleGar = new Paragraph();
	        // The table number label and the text typed in the title field share one paragraph, so
	        // they print on the same line.
	        titleGar.add(getPhraseFromText(PurchasingUtil.getString("MRPUIPartListTable.TableNumber"), PrintConstant.COLUMN_FONT));
	        titleGar.add(getPhraseFromText(parent.txtTableTitle.getText(), PrintConstant.COLUMN_FONT));
	        document.add(titleGar);
	        
	        Paragraph tableTitle = new Paragraph();
	        tableTitle.setAlignment(Paragraph.ALIGN_CENTER);
	        tableTitle.add(getPhraseFromText(this.getPrintTitle(), PrintConstant.COLUMN_FONT));
	        document.add(tableTitle);
			
	        Paragraph pCompany = new Paragraph();
	        pCompany.add(getPhraseFromText(PurchasingUtil.getString("MRPUIPartListTable.ApprovalCompany"), PrintConstant.COLUMN_FONT));
	        document.add(pCompany);
	        
			// Part details for all selected keys come from one server call; when nothing comes
			// back, the part list table and its trailing blank line are left out, but the header
			// and signature blocks still print.
			Collection<PartInMrpListResult> list = PurchasingServerActionManager.getInstance().findPartInMrpListResult(partPks);
			if(!ClientUtil.isNullObject(list)) {
				MRPUIPartListTable itemTable = new MRPUIPartListTable(list);
				ItextTableBuilder builder = new ItextTableBuilder(document, itemTable);
				builder.setPrintBorder(true); 
				
				PdfPTable itemsTable = builder.getItextTable(); 
				// Nine widths for the part list table, with the wide 25-unit columns at positions
				// four and nine.
				itemsTable.setWidths(new int[] { 8, 15, 10, 25, 8, 12, 15, 15, 25 });
				
				document.add(itemsTable);
				
				Paragraph blank = new Paragraph();
				blank.add("\n");
				document.add(blank);
			}
			// A four-column table whose single row holds two cells, each spanning two columns, for
			// the order number and total budget labels side by side.
			PdfPTable table = new PdfPTable(4);
			table.setWidthPercentage(100);
			
			PdfPCell cell = new PdfPCell() ;
			// The same borderless, two-column-span cell is reused for both signature tables below.
			cell.setBorderWidth(0) ;
			cell.setColspan(2) ;
	        cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("MRPUIPartListTable.OrderNumber"), PrintConstant.COLUMN_FONT));
	        table.addCell(cell);
	        cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("MRPUIPartListTable.TotalBudget"), PrintConstant.COLUMN_FONT));
	        table.addCell(cell);
	        
	        table.setSpacingAfter(10f);
	        document.add(table);
	        
	        // Six columns filled by three cells that each span two: responsibility, project
	        // engineer and approved-by.
	        PdfPTable table2 = new PdfPTable(6);
	        table2.setWidthPercentage(100);
	        
	        cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("MRPUIPartListTable.Responsibility"), PrintConstant.COLUMN_FONT));
	        table2.addCell(cell);
	        cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("MRPUIPartListTable.ProjectEngineer"), PrintConstant.COLUMN_FONT));
	        table2.addCell(cell);
	        cell.setPhrase(getPhraseFromText(PurchasingUtil.getString("MRPUIPartListTable.ApprovalBy"), PrintConstant.COLUMN_FONT));
	        table2.addCell(cell);
	        
	        document.add(table2);
	        
	        Paragraph manager = new Paragraph();
	        manager.setSpacingBefore(5f);
	        // The manager line is spaced 5 points below the signature row and indented 2 points.
	        manager.setIndentationLeft(2);
	        manager.add(getPhraseFromText(PurchasingUtil.getString("MRPUIPartListTable.Manager"), PrintConstant.COLUMN_FONT));
	        document.add(manager);
		}
	}

	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {

		// Everything is written onto one sheet placed first in the workbook, with zero left and
		// right margins.
		final WritableSheet sheet = workbook.createSheet(PurchasingUtil.getString("SingleMrpUITables.MRP") , 0);
		sheet.getSettings().setRightMargin(0);
		sheet.getSettings().setLeftMargin(0);
		
		// The summary mode starts its column header at row 2, leaving rows 0 and 1 for the print
		// date and report title it writes.
		if(parent.printSummary.getValue()){
			this.printSummaryXls(sheet, 2);
		}
		else{
			// Starts at row 0; in the normal mode printAllXls moves down to row 2 itself after
			// writing the date and title, while the approval form uses row 0 directly.
			this.printAllXls(sheet, 0);
		}
	}
	
	private void printAllXls(final WritableSheet sheet , int row) throws Exception{
		if(!parent.rbPrintSelectedItems.isSelected()){
			// Print date goes to column 7 of row 0, and the report title to column 3 of row 1,
			// above the part sections.
			Label date = new Label(7, 0 , PurchasingUtil.getString("SingleMrpUITables.PrintDate") + ":" + ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time()));
			sheet.addCell(date); 
			
			Label title = new Label(3 , 1 , PurchasingUtil.getString("SingleMrpUITables.MRPReport"));
			sheet.addCell(title);
			// keep the part tables below the date and title rows
			row = Math.max(row, 2);
			
			// Same page walk and colour filter as the PDF path. Each section method returns the
			// next free row, which must be passed to the next call so sections never overlap.
			PrintPage[] pages = printParam.getPages() ;
			// add the tables of each part
			for(PrintPage page : pages){
				for(int i = page.getStart() * parent.parent.pageLength ; 
						i < (page.getEnd() + 1) * parent.parent.pageLength && i < data.size(); i++ ){
					PartPK pk = (PartPK)data.get( i ) ;
					MrpItemResult mrp = PurchasingServerActionManager.getInstance().getMrpItemResult(pk, agent);
					if( mrp != null ) {
						if(mrp.getPartInventory() == null) {
							if(!MRPUI.FilterComboBox.ALL.equals(parent.parent.mrpCb.getSelectedItem())){
								continue ;
							}
						} else {
							double we_have = mrp.getPartInventory().getOnhand().add(mrp.getPartInventory().getOnOrderQty()).doubleValue();
							double we_demand = 0d;
							if(agent.isMinQty()) {
								we_demand = mrp.getPartInventory().getOnDemandQty().doubleValue() +
									mrp.getPartInventory().getMinQty().doubleValue() ;
							} else {
								we_demand = mrp.getPartInventory().getOnDemandQty().doubleValue();
							}
							
							Color color;
							if( we_have < we_demand ) {
								color = MRPUI.FilterComboBox.RED;
							} else if(we_have == we_demand ) {
								color = MRPUI.FilterComboBox.YELLOW;
							} else {
								color = MRPUI.FilterComboBox.GREEN;
							} 
							
							boolean remove = false;
							Object selected = parent.parent.mrpCb.getSelectedItem();
							if( MRPUI.FilterComboBox.RED.equals(selected)) {
								remove = color != MRPUI.FilterComboBox.RED;
							} else if( MRPUI.FilterComboBox.RED1.equals(selected)) {
								remove = (color == MRPUI.FilterComboBox.GREEN);
							} else if( MRPUI.FilterComboBox.YELLOW.equals(selected)) {
								remove = color != MRPUI.FilterComboBox.YELLOW;
							} else if( MRPUI.FilterComboBox.GREEN1.equals(selected)) {
								remove = (color == MRPUI.FilterComboBox.RED);
							} else if( MRPUI.FilterComboBox.GREEN.equals(selected)) {
								remove = color != MRPUI.FilterComboBox.GREEN;
							}
							
							if(remove){
								continue;
							}
						}
						row = this.addGeneralInfo(sheet, row, mrp); 
					
						row = this.addNeedToUsedTable(sheet, row, mrp);
						
						if(parent.checkBoxPrintShortByMonth.getValue()){
							row = this.addShortByMonthTable(sheet, row, mrp);
							row = this.addNeedByMonthTable(sheet, row, mrp);   
							row = this.addMustOrderByMonthTable(sheet, row, mrp);
						}
						
						if(parent.checkBoxPrintOnDemand.getValue()) {
							row = this.addOnDemandTable(sheet, row, mrp) ;
						}
						
						if(parent.checkBoxPrintOrphaned.getValue()){
							row = this.addOrphanedSOTable(sheet, row, mrp);
							row = this.addOrphanedWOTable(sheet, row, mrp);
						}
						
						if(parent.cbPrintNotApproved.getValue()){
							row = this.addNotApprovedPOTable(sheet, row, mrp); 
							row = this.addNotApprovedWOTable(sheet, row, mrp);
							row = this.addNotReviewedSOTable(sheet, row, mrp);
						}
						
						if(parent.checkBoxPrintOnOrder.getValue()) {
							row = this.addOnOrderTable(sheet, row, mrp) ;
						}
						
						// One blank row separates consecutive parts.
						row ++ ;
					}
				}
			}
		}
		else{
			// Title rows, part list table and signature rows follow one another, each call
			// starting at the row the previous one returned.
			row = addTitleForMrpPart(sheet ,row);
			Collection<PartInMrpListResult> list = PurchasingServerActionManager.getInstance().findPartInMrpListResult(partPks);
			if(!ClientUtil.isNullObject(list)){
				row = this.addPartInMrpTable(sheet ,row , list);
			}
			row = this.addTailForMrpPart(sheet, row);
		}
	}
	
	private void printSummaryXls(final WritableSheet sheet , int row) throws Exception{
		// Same date and report title cells as the normal mode, written at fixed rows 0 and 1
		// regardless of the starting row.
		Label date = new Label(7, 0 , PurchasingUtil.getString("SingleMrpUITables.PrintDate") + ":" + ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time()));
		sheet.addCell(date);
		
		Label title = new Label(3 , 1 , PurchasingUtil.getString("SingleMrpUITables.MRPReport")) ;
		sheet.addCell(title);
		
		// Seven-column header on the starting row: part number, type, description, must-order
		// quantity, unit, manufacturer and manufacturer part number.
		sheet.addCell(new Label(0 , row , PurchasingUtil.getString("MrpPrintGenerator.PartNumber")));
		sheet.addCell(new Label(1 , row , PurchasingUtil.getString("MrpPrintGenerator.PartType"))) ;
		sheet.addCell(new Label(2 , row , PurchasingUtil.getString("MrpPrintGenerator.Description"))) ;
		sheet.addCell(new Label(3 , row , PurchasingUtil.getString("MrpPrintGenerator.Qty"))) ;
		sheet.addCell(new Label(4 , row , PurchasingUtil.getString("MrpPrintGenerator.UOM"))) ;
		sheet.addCell(new Label(5 , row , PurchasingUtil.getString("MrpPrintGenerator.Mfg"))) ;
		sheet.addCell(new Label(6 , row , PurchasingUtil.getString("MrpPrintGenerator.Mpn"))) ;
		row ++ ;
		
		// Same page walk and colour filter as the other paths, but each surviving part takes a
		// single row.
		PrintPage[] pages = printParam.getPages() ;
		// add one summary row per part
		for(PrintPage page : pages){
			for(int i = page.getStart() * parent.parent.pageLength ; 
					i < (page.getEnd() + 1) * parent.parent.pageLength && i < data.size(); i++ ){
				PartPK pk = (PartPK)data.get( i ) ;
				MrpItemResult mrp = PurchasingServerActionManager.getInstance().getMrpItemResult(pk, agent);
				if( mrp != null ) {
					
					if(mrp.getPartInventory() == null) {
						if(!MRPUI.FilterComboBox.ALL.equals(parent.parent.mrpCb.getSelectedItem())){
							continue ;
						}
					} else {
						double we_have = mrp.getPartInventory().getOnhand().add(mrp.getPartInventory().getOnOrderQty()).doubleValue();
						double we_demand = 0d;
						if(agent.isMinQty()) {
							we_demand = mrp.getPartInventory().getOnDemandQty().doubleValue() +
								mrp.getPartInventory().getMinQty().doubleValue() ;
						} else {
							we_demand = mrp.getPartInventory().getOnDemandQty().doubleValue();
						}
						
						Color color;
						if( we_have < we_demand ) {
							color = MRPUI.FilterComboBox.RED;
						} else if(we_have == we_demand ) {
							color = MRPUI.FilterComboBox.YELLOW;
						} else {
							color = MRPUI.FilterComboBox.GREEN;
						} 
						
						boolean remove = false;
						Object selected = parent.parent.mrpCb.getSelectedItem();
						if( MRPUI.FilterComboBox.RED.equals(selected)) {
							remove = color != MRPUI.FilterComboBox.RED;
						} else if( MRPUI.FilterComboBox.RED1.equals(selected)) {
							remove = (color == MRPUI.FilterComboBox.GREEN);
						} else if( MRPUI.FilterComboBox.YELLOW.equals(selected)) {
							remove = color != MRPUI.FilterComboBox.YELLOW;
						} else if( MRPUI.FilterComboBox.GREEN1.equals(selected)) {
							remove = (color == MRPUI.FilterComboBox.RED);
						} else if( MRPUI.FilterComboBox.GREEN.equals(selected)) {
							remove = color != MRPUI.FilterComboBox.GREEN;
						}
						
						if(remove){
							continue;
						}
					}
					
					// Only parts that pass the filter take a row, so data rows stay contiguous
					// with no gaps.
					this.addSingleSummaryRow(sheet, mrp, row);
					row ++ ;
				}
			}
		}
	}

	/**
	 * add single row information
	 * @param sheet summary sheet
	 * @param mrp 1 row
	 * @param row 
	 * @throws Exception
	 *             only propagate exception to a outer layer
	 */
	private void addSingleSummaryRow(final WritableSheet sheet , MrpItemResult mrp , int row) throws Exception {
		// Column widths are reapplied for every row with the same values, which gives the same
		// result as setting them once.
		sheet.setColumnView(0, 15);
		sheet.setColumnView(1, 10);
		sheet.setColumnView(2, 20);
		sheet.setColumnView(3, 10);
		sheet.setColumnView(4, 6);
		sheet.setColumnView(5, 15);
		sheet.setColumnView(6, 15);
        sheet.addCell(new Label(0 , row , mrp.getPart().getPartNumber()));
        sheet.addCell(new Label(1 , row , mrp.getPart().getPartType())) ;
        sheet.addCell(new Label(2 , row , mrp.getPartBasicInfo() != null ? mrp.getPartBasicInfo().getDescription() : "")) ;
        // Must-order is written as a numeric cell in the base class's number format; the other
        // columns are text labels.
        sheet.addCell(new jxl.write.Number(3 , row , mrp.getMustOrder().doubleValue() , getNumberCellFormat())) ;
        sheet.addCell(new Label(4 , row , mrp.getPartBasicInfo() != null ? mrp.getPartBasicInfo().getPartUnit() : "")) ;
		String mfg = "";
		String mpn = "";
		// Manufacturer columns use the first element the returned collection iterates; a null or
		// empty result leaves both blank, and each summary row costs one extra server call.
		Collection result = EngServerActionManager.getInstance().findPartManufacturersByPartPk(mrp.getPart());
		if(result != null && !result.isEmpty()) {
		    PartManufacturerVO mfgVo = (PartManufacturerVO)result.iterator().next();
		    mfg = mfgVo.getManufacturerName();
		    mpn = mfgVo.getManufacturerPartNumber();
		}	
		sheet.addCell(new Label(5 , row , mfg)) ;
		sheet.addCell(new Label(6 , row , mpn)) ;
	}
	
	private int addGeneralInfo(final WritableSheet sheet, int row, MrpItemResult mrp) throws RowsExceededException,
					WriteException {
			// Same header and value row as the PDF version, spread over eight sheet columns:
			// description takes columns 5 and 6 merged, which pushes type to column 7. Returns two
			// rows below the start.
			sheet.addCell(new Label(0, row, StringUtil.removeLastColon(PurchasingUtil.getString("SingleMrpUITables.Part")), getTextCellHightlightFormat()));
			sheet.addCell(new Label(1, row, StringUtil.removeLastColon(PurchasingUtil.getString("SingleMrpUITables.Rev")), getTextCellHightlightFormat()));
			sheet.addCell(new Label(2, row, StringUtil.removeLastColon(PurchasingUtil.getString("SingleMrpUITables.Hold")), getTextCellHightlightFormat()));
			sheet.addCell(new Label(3, row, StringUtil.removeLastColon(PurchasingUtil.getString("SingleMrpUITables.DWG")), getTextCellHightlightFormat()));
			sheet.addCell(new Label(4, row, StringUtil.removeLastColon(PurchasingUtil.getString("SingleMrpUITables.Weight")), getTextCellHightlightFormat()));
			sheet.addCell(new Label(5, row, PurchasingUtil.getString("SingleMrpUITables.Description"), getTextCellHightlightFormat()));
			// The label is placed in column 5 before the merge; column 6 gets no cell of its own.
			sheet.mergeCells(5, row, 6, row);
			sheet.addCell(new Label(7, row, PurchasingUtil.getString("SingleMrpUITables.Type"), getTextCellHightlightFormat()));
			row++;
	
			boolean isPartNull = mrp.getPartBasicInfo() == null;
			sheet.addCell(new Label(0, row, isPartNull ? "" : mrp.getPartBasicInfo().getPartPk().getPartNumber(), getFont8()));
			sheet.addCell(new Label(1, row, isPartNull ? "" : mrp.getPartBasicInfo().getRevision(), getFont8()));
			sheet.addCell(new Label(2, row, isPartNull ? "" : mrp.getPartBasicInfo().getHold(), getFont8()));
			sheet.addCell(new Label(3, row, isPartNull ? "" : mrp.getPartBasicInfo().getDrawing(), getFont8()));
			sheet.addCell(new Label(4, row,
					isPartNull ? ""	: mrp.getPartBasicInfo().getWeight()	+ mrp.getPartBasicInfo()
					.getWeightUnit(), getFont8()));
			sheet.addCell(new Label(5, row, isPartNull ? "" : mrp.getPartBasicInfo().getDescription(), getFont8()));
			sheet.mergeCells(5, row, 6, row);
			sheet.addCell(new Label(7, row, isPartNull ? "" : mrp.getPartBasicInfo().getPartPk().getPartType(), getFont8()));
			row++;
			
			return row;
	}
	
	@SuppressWarnings("unchecked")
	private int addTable(final WritableSheet sheet, int row, final MRPUITable itemTable , Collection data) throws Exception {
		// Same before-date split as getPdfTable: rows delivered strictly after the MRP result's
		// before date go to a second table of the same class, while undated or unreadable rows
		// stay in the first.
		List topData = new ArrayList();
		List bottomData = new ArrayList();
		
		//	除去belowLineTable里数据,得到需要显示的数据
		if(itemTable.getMrp() != null &&  itemTable.getMrp().getBeforeDate() != null )  {
			for(Iterator it = data.iterator() ; it.hasNext() ;) {
				Object o = it.next();
				Date diliveryDate = null;
				try {
					diliveryDate = (Date) ReflectUtil.getObjectBeanValue(o, "deliveryDate");
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				
				if(diliveryDate != null &&  diliveryDate.after(itemTable.getMrp().getBeforeDate())) {
					bottomData.add(o) ;
				} else {
					topData.add(o) ;
				}
			}
		}
		
		if(bottomData.isEmpty()) {
			itemTable.installTableData( data );
			// addTableToSheet returns the row after the table it wrote, and that row becomes this
			// method's result.
			row = XlsPrintUtil.addTableToSheet(sheet ,row, itemTable,this);
		} else {
			@SuppressWarnings("rawtypes")
			MRPUITable bottomTable = (MRPUITable)itemTable.getClass().newInstance();
			bottomTable.setMrp(itemTable.getMrp());
			
			itemTable.installTableData( topData );
			bottomTable.installTableData( bottomData );
			
			row = XlsPrintUtil.addTableToSheet(sheet, row , itemTable, this) ;
			// The bottom part starts at column 0 on the row right after the top part, written
			// through XlsPrintUtil's longer overload with its two flags set to false and true.
			row = XlsPrintUtil.addTableToSheet(sheet, 0, row, bottomTable, false, true, this);
		}
		
		return row;
		
	}
	
	/**
	 * add onorder table into sheet
	 * @param sheet
	 * @param row
	 * @param mrp
	 * @throws Exception only propagate exception to a outer layer
	 */
	private int addOnOrderTable(final WritableSheet sheet, int row, MrpItemResult mrp) throws Exception{
        List woOnOrder = mrp.getWoOnOrderList();
        List poOnOrder = mrp.getPoOnOrderList();
        // Each present list writes its section title in column 4 on its own row, with the table
        // directly below it; an absent list writes nothing and leaves the row unchanged.
        if (!ClientUtil.isNullObject(poOnOrder)) {
            sheet.addCell(new Label(4, row, ClientUtil.getStringFromHtml(PurchasingUtil.getString("SingleMrpUITables.OnOrderbyPO")) , getFont8())) ;
            row ++ ; 
        	MRPUIOnOrderByPOTable itemTable = new MRPUIOnOrderByPOTable(mrp);
        	row = addTable(sheet, row, itemTable, poOnOrder);
        }
        if (!ClientUtil.isNullObject(woOnOrder)) {
            sheet.addCell(new Label(4, row, ClientUtil.getStringFromHtml(PurchasingUtil.getString("SingleMrpUITables.OnOrderbyWO")) , getFont8())) ;
            row ++ ; 
        	MRPUIOnOrderByWOTable itemTable = new MRPUIOnOrderByWOTable(mrp);
            row = addTable(sheet, row, itemTable, woOnOrder); 
        }
        return row ;
	}
	
	
	/**
	 * add OnDemand table into sheet
	 * @param sheet
	 * @param row
	 * @param mrp
	 * @throws Exception
	 */
	private int addOnDemandTable(final WritableSheet sheet, int row, MrpItemResult mrp) throws Exception{
        List soOnDemand = mrp.getSoOnDemandList();
        List woOnDemand = mrp.getStockOnDemandList();
        // The stock on-demand list is printed with the WO on-demand table class, after the SO
        // section when both are present.
        if (!ClientUtil.isNullObject(soOnDemand)) {
            sheet.addCell(new Label(4, row, ClientUtil.getStringFromHtml(PurchasingUtil.getString("SingleMrpUITables.OnDemandforthefollowingSO")) , getFont8())) ;
            row ++ ; 
        	MRPUIOnDemandBySOTable itemTable = new MRPUIOnDemandBySOTable(mrp);
            row = addTable(sheet, row, itemTable, soOnDemand); 
        }
        if (!ClientUtil.isNullObject(woOnDemand)) {
            sheet.addCell(new Label(4, row, ClientUtil.getStringFromHtml(PurchasingUtil.getString("SingleMrpUITables.OnDemandforthefollowingWO")) , getFont8())) ;
            row ++ ;
        	MRPUIOnDemandByWOTable itemTable = new MRPUIOnDemandByWOTable(mrp);
            row = addTable(sheet, row, itemTable, woOnDemand); 
        }
        return row;
	}
	
	/**
	 * add shortbymonth table into sheet
	 * @param sheet
	 * @param row
	 * @param mrp
	 * @throws Exception
	 */
	private int addShortByMonthTable(final WritableSheet sheet, int row , MrpItemResult mrp) throws Exception
    {
        List months = mrp.getMonthsInfo();
        // Needs exactly 13 entries, like the PDF version, and returns the row unchanged otherwise.
        if(months == null || months.size() != 13)
            return row;
        
        sheet.addCell(new Label(4 , row ,  ClientUtil.getStringFromHtml(PurchasingUtil.getString("SingleMrpUITables.ShortByMonth")) , getFont8())) ;
        row ++ ;
        // The past label sits alone in column 0 of the label row; the quantity row below it stays
        // empty in that column.
        sheet.addCell(new Label(0 , row , PurchasingUtil.getString("MrpPrintGenerator.Past") , getFont8())) ;
        int column = 1 ;
        
        Iterator it = months.iterator();
        // Unlike the PDF table, all 13 entries get a column here, columns 1 to 13, each with its
        // month name on the label row and its short quantity on the row below.
        for(; it.hasNext(); )
        {
            MrpByMonthResult item = (MrpByMonthResult)it.next();
            sheet.addCell( new Label(column , row , ClientUtil.getMonthString(item.getMonthName()) , getFont8())) ;
            sheet.addCell( new jxl.write.Number(column , row + 1 , item.getShortQty().doubleValue() , getNumberCellFormat())) ;
            column ++ ;
        }
        // Moves past both the label row and the quantity row: a title at row 10 puts labels at 11
        // and quantities at 12, and the method returns 13.
        row = row + 2 ;
        
        return row ;
    }
	/**
	 * add must order by month table into sheet
	 * @param sheet
	 * @param row
	 * @param mrp
	 * @throws RowsExceededException
	 * @throws WriteException
	 */
	private int addMustOrderByMonthTable(final WritableSheet sheet, int row , MrpItemResult mrp) throws RowsExceededException, WriteException
    {
        List months = mrp.getMonthsInfo();
        if(months == null || months.size() != 13)
            return row ;
        sheet.addCell(new Label(4 , row , ClientUtil.getStringFromHtml(PurchasingUtil.getString("SingleMrpUITables.MustORDERbyMonth")) , getFont8())) ;
        row ++ ;
        sheet.addCell(new Label(0 , row , PurchasingUtil.getString("SingleMrpUITables.Order") , getFont8())) ;
        int column = 1 ;
        
        Iterator it = months.iterator();
        // The initializer discards the past entry, so only twelve months fill columns 1 to 12.
        for(it.next(); it.hasNext(); )
        {
        	MrpByMonthResult item = (MrpByMonthResult)it.next();
        	sheet.addCell(new Label(column , row , ClientUtil.getMonthString(item.getMonthName()) , getFont8())) ;
        	sheet.addCell(new jxl.write.Number(column , row + 1 , item.getOrderQty().doubleValue() , getNumberCellFormat())) ;
			column ++ ;
        }
        row = row + 2 ;
        return row;
    }
	/**
	 * add NeedByMonthTable into sheet
	 * @param sheet
	 * @param row
	 * @param mrp
	 * @throws RowsExceededException
	 * @throws WriteException
	 */
	private int addNeedByMonthTable(final WritableSheet sheet, int row , MrpItemResult mrp) throws RowsExceededException, WriteException
    {
        List months = mrp.getMonthsInfo();
        if(months == null || months.size() != 13)
            return row;
        
        sheet.addCell(new Label(4, row , ClientUtil.getStringFromHtml(PurchasingUtil.getString("MRPUIItemPane.OrderbyYrUsage")) , getFont8())) ;
        row ++ ;
        sheet.addCell(new Label(0, row , PurchasingUtil.getString("MRPUIMonthPane.ByYrUsage") , getFont8())) ;
        int column = 1 ;
        Iterator it = months.iterator();
        // The past entry is skipped here too; the usage quantities go one row below their month
        // names.
        for(it.next(); it.hasNext();)
         {
        	MrpByMonthResult item = (MrpByMonthResult)it.next();
        	sheet.addCell(new Label(column , row , ClientUtil.getMonthString(item.getMonthName()) , getFont8())) ;
        	sheet.addCell(new jxl.write.Number(column , row + 1 , item.getOrderUsageQty().doubleValue() , getNumberCellFormat())) ;
			column ++ ;
        }
       row = row + 2 ;
       return row;
    }
	
	/**
	 * Writes one 8-point label and returns the next column, so calls can chain across a header
	 * row.
	 */
	private int addLabel(final WritableSheet sheet, String text , int col , int row) throws Exception{
		sheet.addCell(new Label(col, row , text , getFont8())) ;
		col ++ ;
		return col ;
	}
	
	/**
	 * add needtoused table into sheet
	 * @param sheet
	 * @param row
	 * @param mrp
	 * @throws Exception
	 */
	private int addNeedToUsedTable(final WritableSheet sheet, int row, MrpItemResult mrp) throws Exception
	{
		// Header and value rows both start at column 0 and add cells under the same conditions, so
		// each value lands under its label; a before date shifts everything right by one column.
		int i = 0;
		if (mrp.getBeforeDate() != null) {
			i = addLabel(sheet, PurchasingUtil.getString("MRPUIInventoryPane.Before",
					ClientUtil.getDateLocalString(mrp.getBeforeDate())), i , row);
		}
		
		i = addLabel(sheet, PurchasingUtil.getString("SingleMrpUITables.MustOrder"), i , row);
		i = addLabel(sheet, PurchasingUtil.getString("SingleMrpUITables.OnHand"), i , row);
		i = addLabel(sheet, PurchasingUtil.getString("SingleMrpUITables.InWIP"), i , row);
		i = addLabel(sheet, PurchasingUtil.getString("SingleMrpUITablesUI.OnDemand"), i , row);
		i = addLabel(sheet, PurchasingUtil.getString("SingleMrpUITables.OnOrder"), i , row);
		i = addLabel(sheet, PurchasingUtil.getString("SingleMrpUITables.MinQty"), i , row);
		i = addLabel(sheet, PurchasingUtil.getString("SingleMrpUITables.MaxQty"), i , row);
		i = addLabel(sheet, PurchasingUtil.getString("SingleMrpUITables.LeadTime"), i , row);
		i = addLabel(sheet, PurchasingUtil.getString("SingleMrpUITables.QtrUsage"), i , row);
		i = addLabel(sheet, PurchasingUtil.getString("SingleMrpUITables.YrUsage"), i , row);
		i = addLabel(sheet, StringUtil.removeLastColon(EngineeringUtil.getString("PartUIGeneralPane.Buyer_Code")), i , row);
		if(parent.cbPrintNotApproved.getValue()){
			i = addLabel(sheet, PurchasingUtil.getString("MRPUIInventoryPane.OnDemandNotApproved"), i , row);
			i = addLabel(sheet, PurchasingUtil.getString("MRPUIInventoryPane.OnOrderNotApproved"), i , row);
		}
		row ++ ;
		
		i = 0 ;
		boolean isInventoryNull = mrp.getPartInventory() == null;
		if (mrp.getBeforeDate() != null) {
			// i++ gives the current column to the cell and then advances it for the next one.
			sheet.addCell(new jxl.write.Number(i++, row, mrp.getMustOrderBefore().doubleValue() , getNumberCellFormat())) ;
		}
		
		sheet.addCell(new jxl.write.Number(i++, row, mrp.getMustOrder().doubleValue() , getNumberCellFormat())) ;
		sheet.addCell(new jxl.write.Number(i++, row, (isInventoryNull ? BigDecimal.ZERO : mrp.getPartInventory().getOnhand()).doubleValue() , getNumberCellFormat())) ;
		sheet.addCell(new jxl.write.Number(i++, row, (isInventoryNull ? BigDecimal.ZERO : mrp.getPartInventory().getWorkInProcessQty()).doubleValue() , getNumberCellFormat())) ;
		sheet.addCell(new jxl.write.Number(i++, row, (isInventoryNull ? BigDecimal.ZERO : mrp.getPartInventory().getOnDemandQty()).doubleValue() , getNumberCellFormat())) ;
		sheet.addCell(new jxl.write.Number(i++, row, (isInventoryNull ? BigDecimal.ZERO : mrp.getPartInventory().getOnOrderQty()).doubleValue() , getNumberCellFormat())) ;
		// Min and max use a primitive 0 rather than BigDecimal.ZERO; both produce a 0.0 cell.
		sheet.addCell(new jxl.write.Number(i++, row, isInventoryNull ? 0 : mrp.getPartInventory().getMinQty().doubleValue() , getNumberCellFormat())) ;
		sheet.addCell(new jxl.write.Number(i++, row, isInventoryNull ? 0 : mrp.getPartInventory().getMaxQty().doubleValue() , getNumberCellFormat())) ;
		sheet.addCell(new jxl.write.Number(i++, row, (isInventoryNull ? BigDecimal.ZERO : mrp.getPartInventory().getLeadTime()).doubleValue() , getNumberCellFormat()));
		sheet.addCell(new jxl.write.Number(i++, row, (isInventoryNull ? BigDecimal.ZERO : mrp.getPartInventory().getQuarterUsage()).doubleValue() , getNumberCellFormat())) ;
		sheet.addCell(new jxl.write.Number(i++, row, (isInventoryNull ? BigDecimal.ZERO : mrp.getPartInventory().getYearUsage()).doubleValue() , getNumberCellFormat())) ;
		sheet.addCell(new Label(i++, row, mrp.getPartBasicInfo() == null ? "" : mrp.getPartBasicInfo().getBuyerCode() , getFont8())) ;
		if(parent.cbPrintNotApproved.getValue()){
			sheet.addCell(new jxl.write.Number(i++, row, mrp.getNotReviewedOnDemandQty().doubleValue() , getNumberCellFormat())) ;
			sheet.addCell(new jxl.write.Number(i++, row, mrp.getNotReviewedOnOrderQty().doubleValue() , getNumberCellFormat())) ;
		}
		
		// Returns two rows below the start: one header row and one value row.
		row ++ ;
		return row ;
	}
	
	/**
	 * add Part in MRP table into sheet
	 * @param sheet
	 * @param row
	 * @param list
	 * @throws Exception
	 */
	public int addPartInMrpTable(final WritableSheet sheet, int row, Collection<PartInMrpListResult> list) throws Exception{
		if(!ClientUtil.isNullObject(list)) {
			MRPUIPartListTable itemTable = new MRPUIPartListTable(list);
			// Three top-aligned, centred, thin-bordered formats: bold 8-point Arial for titles,
			// plain wrapping 8-point Arial for text, and the base class's money format with the
			// same alignment, border and wrapping added.
			WritableCellFormat titleFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8, WritableFont.BOLD));
			titleFormat.setVerticalAlignment(VerticalAlignment.TOP);
			titleFormat.setAlignment(Alignment.CENTRE);
			titleFormat.setBorder(Border.ALL, BorderLineStyle.THIN); 
			
			WritableCellFormat textCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8));
			textCellFormat.setVerticalAlignment(VerticalAlignment.TOP);
			textCellFormat.setAlignment(Alignment.CENTRE);
			textCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
			textCellFormat.setWrap(true);
			
			WritableCellFormat moneyCellFormat = getMoneyCellFormat();
			moneyCellFormat.setVerticalAlignment(VerticalAlignment.TOP);
			moneyCellFormat.setAlignment(Alignment.CENTRE);
			moneyCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN); 
			moneyCellFormat.setWrap(true);
			
			
			// The header row takes the table model's column names, with null names written as
			// empty text.
			for (int i = 0; i < itemTable.getColumnCount(); i++) {
				String name = itemTable.getColumnName(i);
				name = ClientUtil.getStringWithoutNull(name);
				Label columnTitle = new Label(i, row, name, titleFormat);
				sheet.addCell(columnTitle);
			}
			row++; 
			
			for (int i = 0, n = itemTable.getRowCount(); i < n; i++) {
				for (int j = 0, m = itemTable.getColumnCount(); j < m; j++) {
					Object object = itemTable.getValueAt(i, j);
					// some of item table value is object
		            WritableCell cell = null;
		            // BigDecimal must be tested before Number because it is itself a Number; in
		            // the other order, money values would lose the money format. Nulls become
		            // empty labels and non-numeric values are written through toString.
		            if(object == null) {
		               cell = new Label(j, row
		              ,"",textCellFormat);
		            } else if (object instanceof BigDecimal) {
						cell = new jxl.write.Number(j, row , ((Number) object).doubleValue() , moneyCellFormat);
					} else if (object instanceof Number) {
						cell = new jxl.write.Number(j, row , ((Number) object).doubleValue() , textCellFormat);
					} else {
						cell = new Label(j, row , ClientUtil.getStringWithoutNull(object.toString()) , textCellFormat);
					}
					sheet.addCell(cell);
				}
				row++;
			}
			// Leaves a blank row after the table, then sets widths for the nine columns the part
			// list table fills.
			row++;
			sheet.setColumnView(0, 4);
		    sheet.setColumnView(1, 10);
		    sheet.setColumnView(2, 12);
		    sheet.setColumnView(3, 20);
		    sheet.setColumnView(4, 4);
		    sheet.setColumnView(5, 8);
		    sheet.setColumnView(6, 11);
		    sheet.setColumnView(7, 10);
		    sheet.setColumnView(8, 20); 
		}
		return row;
	}
	
	/**
	 * add Title into sheet
	 * @param sheet
	 * @param row
	 * @return
	 * @throws Exception
	 */
	public int addTitleForMrpPart(final WritableSheet sheet, int row) throws Exception {
		// Writes three rows and returns the row after them: the table number label in column 0
		// with the typed title in column 2, the make/buy form title in bold 12-point at column 4,
		// then the approval company line.
		sheet.addCell(new Label(0, row, PurchasingUtil.getString("MRPUIPartListTable.TableNumber") , getFont8())) ;
		sheet.addCell(new Label(2, row, parent.txtTableTitle.getText() , getFont8())) ;
		row ++ ;
		sheet.addCell(new Label(4, row , getPrintTitle() , getFontBold12())) ;
		row ++ ;
		sheet.addCell(new Label(0, row , PurchasingUtil.getString("MRPUIPartListTable.ApprovalCompany") , getFont8())) ;
		row ++;
		return row ;
	}
	
	/**
	 * add tail part information
	 * @param sheet
	 * @param row
	 * @return
	 * @throws Exception
	 */
	public int addTailForMrpPart(final WritableSheet sheet, int row) throws Exception {
		
		// Uses four of five rows: order number and total budget, an empty row, the three signature
		// labels at columns 0, 3 and 7, then the manager line. Starting at row 20 it writes rows
		// 20, 22 and 23 and returns 24.
		sheet.addCell(new Label(0 , row , PurchasingUtil.getString("MRPUIPartListTable.OrderNumber") , getFontBold8())) ;
		sheet.addCell(new Label(5 , row , PurchasingUtil.getString("MRPUIPartListTable.TotalBudget") , getFontBold8())) ;
		row = row + 2 ;
		sheet.addCell(new Label(0 , row , PurchasingUtil.getString("MRPUIPartListTable.Responsibility") , getFontBold8())) ;
		sheet.addCell(new Label(3 , row , PurchasingUtil.getString("MRPUIPartListTable.ProjectEngineer") , getFontBold8())) ;
		sheet.addCell(new Label(7 , row , PurchasingUtil.getString("MRPUIPartListTable.ApprovalBy") , getFontBold8())) ;
		row ++ ;
		sheet.addCell(new Label(0 , row , PurchasingUtil.getString("MRPUIPartListTable.Manager") , getFontBold8())) ;
		row ++ ;
		return row ;
	}
	
	private int addNotApprovedPOTable(final WritableSheet sheet, int row , MrpItemResult mrp) throws Exception {
		List notApprovedPO = mrp.getPoNotApprovedOnOrderList();
		if (!ClientUtil.isNullObject(notApprovedPO)) {
			// Titles here come from MrpPrintGenerator keys used as returned, without HTML
			// stripping; the table classes are the same ones used for the approved on-order and
			// on-demand lists.
			sheet.addCell(new Label(4, row ,  PurchasingUtil.getString("MrpPrintGenerator.OnOrderbyPONotApproved"), getFont8()));
			row++;
			MRPUIOnOrderByPOTable itemTable = new MRPUIOnOrderByPOTable(mrp);
			row = addTable(sheet, row, itemTable, notApprovedPO);
		}
		return row;
	}
	
	private int addNotApprovedWOTable(final WritableSheet sheet, int row , MrpItemResult mrp) throws Exception {
		List notApprovedWO = mrp.getWoNotApprovedOnOrderList();
		if (!ClientUtil.isNullObject(notApprovedWO)) {
			sheet.addCell(new Label(4, row , PurchasingUtil.getString("MrpPrintGenerator.OnOrderbyWONotApproved"), getFont8()));
			row++;
			MRPUIOnOrderByWOTable itemTable = new MRPUIOnOrderByWOTable(mrp);
			row = addTable(sheet, row, itemTable, notApprovedWO);
		}
		return row;
	}

	private int addNotReviewedSOTable(final WritableSheet sheet, int row , MrpItemResult mrp) throws Exception {
		List notApprovedSO = mrp.getSoNotReviewedOnDemandList();
		if (!ClientUtil.isNullObject(notApprovedSO)) {
			sheet.addCell(new Label(4, row , PurchasingUtil.getString("MrpPrintGenerator.OnDemandbySONotReviewed"), getFont8()));
			row++;
			MRPUIOnDemandBySOTable itemTable = new MRPUIOnDemandBySOTable(mrp);
			row = addTable(sheet, row, itemTable, notApprovedSO);
		}
		return row;
	}
	
	private int addOrphanedSOTable(final WritableSheet sheet, int row , MrpItemResult mrp) throws Exception {
		List orphSO = mrp.getOrphanedSoOnDemandList();
		if (!ClientUtil.isNullObject(orphSO)) {
			sheet.addCell(new Label(4, row , ClientUtil.getStringFromHtml(PurchasingUtil.getString("SingleMrpUITables.OrphanedSO")), getFont8()));
			row++;
			MRPUIOrphanedSOTable itemTable = new MRPUIOrphanedSOTable(mrp);
			row = addTable(sheet, row, itemTable, orphSO);
		}
		return row;
	}
	
	private int addOrphanedWOTable(final WritableSheet sheet, int row , MrpItemResult mrp) throws Exception {
		List orphWO = mrp.getOrphanedWoOnDemandList();
		if (!ClientUtil.isNullObject(orphWO)) {
			sheet.addCell(new Label(4, row , ClientUtil.getStringFromHtml(PurchasingUtil.getString("SingleMrpUITables.OrphanedWO")), getFont8()));
			row++;
			MRPUIOrphanedWOTable itemTable = new MRPUIOrphanedWOTable(mrp);
			row = addTable(sheet, row, itemTable, orphWO);
		}
		return row;
	}
	
	@Override
	protected PdfPageEventHelper getPageEvent() {
		// In the selected-items mode a bare PdfPageEventHelper, whose callbacks do nothing, is
		// returned, so the base class's page event is not installed for the approval form.
		if(parent.rbPrintSelectedItems.isSelected()){
			return new PdfPageEventHelper() ;
		}
		return super.getPageEvent();
	}
	
	@Override
	public int getMarinTop() {
		// The selected-items mode uses a fixed top margin of 30; other modes keep the base class
		// value.
		if(parent.rbPrintSelectedItems.isSelected()){
			return 30 ;
		}
		return super.getMarinTop();
	}
}
