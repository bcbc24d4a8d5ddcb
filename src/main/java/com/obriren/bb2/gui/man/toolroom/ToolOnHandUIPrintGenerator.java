/*
 * Builds the printed form of one tool's on-hand inventory, as a PDF through addCustomInfo or as an
 * Excel sheet through addXLSData. Both paths first call initTable, which fills a private copy of
 * the parts table from the tool record, hides its Delete column and copies the sort order of the
 * parent's table, so the rows print in the order the user sees. The PDF gets a title, the tool
 * number and description, the location table, a right-aligned strip with the total and unit, then
 * one row of min, max, usage and weight. The sheet holds the same facts in fixed cells, with the
 * totals block placed from the table's row count.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.ToolWithOnhandsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartOnhandUITable;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * generate the print for the ToolOnHandUI
 */
public class ToolOnHandUIPrintGenerator extends  TemplateGenerator {
	ToolOnHandUI parent = null;
	/**
	 * Taken from the parent once, at construction, so a later reassignment of parent.vo is not
	 * seen by either print path.
	 */
	ToolWithOnhandsVO vo = null; 
	/**
	 * Holds no data until initTable runs, which happens again on every print.
	 */
	PartOnhandUITable table = new PartOnhandUITable(false);;
	public ToolOnHandUIPrintGenerator (ToolOnHandUI parent){
		this.parent = parent;
		vo = parent.vo;
	}
	
    /**
     * Reloads the data on each call, so printing twice shows the record as it is at the time of
     * each print.
     */
    private void initTable(){
    	table.installTableData(vo);
		table.getColumnByName("bb2.text:Delete").setVisible(false);
    	table.copyOrderBy(parent.table);
    }	
    
	/**
	 * The header lines, location table, totals strip and quantity row are added in that order, so
	 * they appear in that order in the PDF.
	 */
	protected void addCustomInfo(PdfWriter writer, final Document document)
			throws Exception{
		initTable();
		
		document.add(getTitle(ManufacturingUtil.getString("ToolOnHandUIPrintGenerator.ToolOnHand",vo.getPk().getPartNumber(),vo.getPk().getPartType()), PrintConstant.TITLE_FONT));
		
		document.add(new Paragraph(getLabelAndText(ManufacturingUtil.getString("ToolOnHandUI.ToolNumber"),vo.getPk().getPartNumber() + "," + "[" + vo.getPk().getPartType() + "]", PrintConstant.VALUE_FONT_8 ,PrintConstant.VALUE_FONT_8)));
		
		document.add(new Paragraph(getLabelAndText(EngineeringUtil.getString("PartOnHandUI.Description"),vo.getDescription(), PrintConstant.VALUE_FONT_8 ,PrintConstant.VALUE_FONT_8)));
		
		// Blank-line spacer, added again after the totals strip to separate it from the quantity
		// row.
		Paragraph p = new Paragraph();
	    p.add("\n");
	    document.add(p);
	    
	    
	    //build up table
		ItextTableBuilder builder = new ItextTableBuilder(document, table){
			public Font getValueFont() {
				return PrintConstant.VALUE_FONT_6;//change to small size
			}
		};
		builder.setPrintBorder(true);//print border for the table
		// The builder uses the table as initTable left it, including its hidden column and copied
		// sort order.
		PdfPTable locationTable = builder.getItextTable();
		locationTable.setSpacingBefore(0f);
		document.add(locationTable);
		
		//add total onhand line below the table
		PdfPTable totalTable = new PdfPTable(4);
		totalTable.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);
		totalTable.setWidthPercentage(42);
		// These two cell objects are reused for both pairs: each is added, then given a new
		// phrase, because iText's addCell copies the cell's state at that moment.
		PdfPCell cell = new PdfPCell();
		PdfPCell  cell2= new PdfPCell();
		
		cell.setBorderWidth(0f);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell2.setBorderWidth(0f);
		// Only the value cell keeps a bottom border, which underlines the number under its label.
		cell2.setBorderWidthBottom(1f);
		cell2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		
		cell.setPhrase(getPhraseFromText(EngineeringUtil.getString("PartOnHandUI.Total_OnHand") +" ", PrintConstant.VALUE_FONT_8));
		// The on-hand count is shown with two decimal places.
		cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getPartInventory().getOnhand()), PrintConstant.VALUE_FONT_8));
		
		totalTable.addCell(cell);
		totalTable.addCell(cell2);
		cell.setPhrase(getPhraseFromText(EngineeringUtil.getString("PartOnHandUI.Unit") +" ", PrintConstant.VALUE_FONT_8));
		cell2.setPhrase(getPhraseFromText(vo.getPartUnit(), PrintConstant.VALUE_FONT_8));
		totalTable.addCell(cell);
		totalTable.addCell(cell2);
		document.add(totalTable);
		document.add(p);
		
		
		//add quantity, usage and weight line below the totals
		PdfPTable QtyTable = new PdfPTable(10);
		QtyTable.setHorizontalAlignment(PdfPTable.ALIGN_CENTER);
		QtyTable.setWidthPercentage(100);
		PdfPCell QtyCell = new PdfPCell();
		PdfPCell  Qtycell2= new PdfPCell();
		
		QtyCell.setBorderWidth(0f);
		QtyCell.setBorderWidthTop(0f);
		QtyCell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		Qtycell2.setBorderWidth(0f);
		Qtycell2.setBorderWidthBottom(1f);
		Qtycell2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		
		QtyCell.setPhrase(getPhraseFromText(EngineeringUtil.getString("PartOnHandUI.Min_Qty") +" ", PrintConstant.VALUE_FONT_8));
		Qtycell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getPartInventory().getMinQty()), PrintConstant.VALUE_FONT_8));
		QtyTable.addCell(QtyCell);
		QtyTable.addCell(Qtycell2);
		
		QtyCell.setPhrase(getPhraseFromText(EngineeringUtil.getString("PartOnHandUI.Max_Qty") +" ", PrintConstant.VALUE_FONT_8));
		Qtycell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getPartInventory().getMaxQty()), PrintConstant.VALUE_FONT_8));
		QtyTable.addCell(QtyCell);
		QtyTable.addCell(Qtycell2);
		
		QtyCell.setPhrase(getPhraseFromText(EngineeringUtil.getString("PartOnHandUI.QtrUsage") +" ", PrintConstant.VALUE_FONT_8));
		Qtycell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getPartInventory().getQuarterUsage()), PrintConstant.VALUE_FONT_8));
		QtyTable.addCell(QtyCell);
		QtyTable.addCell(Qtycell2);
		
		QtyCell.setPhrase(getPhraseFromText(EngineeringUtil.getString("PartOnHandUI.YrUsage") +" ", PrintConstant.VALUE_FONT_8));
		Qtycell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getPartInventory().getYearUsage()), PrintConstant.VALUE_FONT_8));
		QtyTable.addCell(QtyCell);
		QtyTable.addCell(Qtycell2);
		
		QtyCell.setPhrase(getPhraseFromText(EngineeringUtil.getString("PartOnHandUI.WT") +" ", PrintConstant.VALUE_FONT_8));
		Qtycell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(Float.valueOf(vo.getShippingWeight())), PrintConstant.VALUE_FONT_8));	
		QtyTable.addCell(QtyCell);
		QtyTable.addCell(Qtycell2);
		
		document.add(QtyTable);
		
	}
	
	public void addXLSData (WritableWorkbook workbook) throws Exception
	{
		initTable();
        // The sheet is inserted at index 0, so it is the first tab of the workbook.
        WritableSheet sheet = workbook.createSheet("Tool_OnHand", 0);            
        // Twelve widths set columns 0 to 11 in turn.
        int[] width = {13,20,9,9,12,12,14,14,12,12,24,13};
        for(int i = 0 ;i < width.length; i++ ){
        	sheet.setColumnView(i, width[i]);
        }
        
        // Add print date
        addXLSCell(sheet, 0, 0, WareHouseUtil.getString("InvoicePrintGenerator.PrintDate"),getFontBold8());
        addXLSCell(sheet, 1, 0, BB2TimeFactory.getBB2Time(),getFontDateBold8());
       
       
        
 		addXLSCell(sheet, 0, 2, ManufacturingUtil.getString("ToolOnHandUI.ToolNumber"),getFontBorder8());
        addXLSCell(sheet, 1, 2, vo.getPk().getPartNumber() + "," + "[" + vo.getPk().getPartType() + "]",getFontBorderRight8());
        
        addXLSCell(sheet, 0, 3, EngineeringUtil.getString("PartOnHandUI.Description"),getFontBorder8());
        addXLSCell(sheet, 1, 3, vo.getDescription(),getFontBorder8());
        // jxl's mergeCells takes column, row, column, row, so each of these joins rows 3 and 4 in
        // one column, giving the description two rows of height.
        sheet.mergeCells(0, 3, 0, 4);
        sheet.mergeCells(1, 3, 1, 4);
        
        addXLSCell(sheet, 0, 6, ManufacturingUtil.getString("ToolOnHandUI.ToolLocations"),getFontBold8());
       
        int row = 7;
        // The table starts at row 7, one row below its caption at row 6.
        XlsPrintUtil.addTableToSheet(sheet, row, table, this);
        // Places the totals block from the table's row count. For example, with 5 rows, length is
        // 7 + 5 + 2 = 14: the unit caption goes in row 13, and the totals fill rows 14 to 19.
        int length = row + table.getRowCount() + 2;
        
        
        addXLSCell(sheet, 1, length - 1, EngineeringUtil.getString("PartOnHandUI.OnHandandUnit",new String[]{vo.getPartUnit()}), getFontRight8());
       
        addXLSCell(sheet, 0, length, EngineeringUtil.getString("PartOnHandUI.Total_OnHand"), getFontBorder8());
        // The post-increment writes the value on the same row as its label, then moves to the next
        // row for the next pair.
        addXLSCell(sheet, 1, length++, vo.getPartInventory().getOnhand(),getFontBorder8());
     
        addXLSCell(sheet, 0, length, EngineeringUtil.getString("PartOnHandUI.Min_Qty"), getFontBorder8());
        addXLSCell(sheet, 1, length++, vo.getPartInventory().getMinQty(),getFontBorder8());
        
        addXLSCell(sheet, 0, length, EngineeringUtil.getString("PartOnHandUI.Max_Qty"), getFontBorder8());
        addXLSCell(sheet, 1, length++, vo.getPartInventory().getMaxQty(),getFontBorder8());
        
        addXLSCell(sheet, 0, length, EngineeringUtil.getString("PartOnHandUI.QtrUsage"), getFontBorder8());
        addXLSCell(sheet, 1, length++, vo.getPartInventory().getQuarterUsage(),getFontBorder8());
        
        addXLSCell(sheet, 0, length, EngineeringUtil.getString("PartOnHandUI.YrUsage"), getFontBorder8());
        addXLSCell(sheet, 1, length++, vo.getPartInventory().getYearUsage(),getFontBorder8());
        
        addXLSCell(sheet, 0, length, EngineeringUtil.getString("PartOnHandUI.WT"), getFontBorder8());
        // The weight is the last row, so length is not advanced here.
        addXLSCell(sheet, 1, length, Float.valueOf(vo.getShippingWeight()),getFontBorder8());
        
	}

}
