/*
 * Builds the printed on-hand report for one part, as a PDF page and as an Excel sheet. Both output
 * methods first call initTable. It loads the part's on-hand rows into a print-only table, hides
 * the Delete column if there is one, and copies ordering from the parent screen's onHandTable. The
 * PDF path writes a title, part number and description, the on-hand table, a right-aligned total
 * and unit block, and then a row of quantity and weight figures. The Excel path writes the same
 * facts as label/value pairs in columns 0 and 1, below the table.
 */
package com.obriren.bb2.gui.eng.part;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.PartWithOnhandsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * @Des : Part OnHand 打印业务逻辑类
 */
public class PartOnHandUIPrintGenerator extends TemplateGenerator {
	
	PartOnHandUI parent = null ;
	/**
	 * Captured once in the constructor, so if parent.vo is later reassigned, this generator still
	 * prints the earlier object.
	 */
	PartWithOnhandsVO vo = null ;
	/**
	 * A table instance kept apart from the screen's onHandTable; initTable refills it from vo on
	 * each print.
	 */
	PartOnhandUITable table = new PartOnhandUITable(false); 
	public PartOnHandUIPrintGenerator(PartOnHandUI parent){
		this.parent = parent ;
		this.vo = parent.vo ;
	}
	
	/**
	 * Called at the start of both addCustomInfo and addXLSData, so neither output depends on the
	 * other having run first.
	 */
	private void initTable(){
		table.installTableData(vo); 
		// Guarded because the column lookup can come back null when this table has no Delete
		// column.
		if (table.getColumnByName("bb2.text:Delete") != null) { 
	    	table.getColumnByName("bb2.text:Delete").setVisible(false);
		}
		table.copyOrderBy(parent.onHandTable);
	}
	
	@Override
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		initTable(); //初始化相关数据
		// The localized title pattern receives two arguments, the part number and the part type,
		// in that order.
		document.add(getTitle(EngineeringUtil.getString("PartOnHandUI.OnHandPart",new String[]{vo.getPk().getPartNumber(),vo.getPk().getPartType() }),
				PrintConstant.TITLE_FONT));
		
		//Part Number [Type]
		document.add(new Paragraph(getLabelAndText(EngineeringUtil.getString("PartOnHandUI.PartNumber"),
				vo.getPk().getPartNumber() + "," + "[" + vo.getPk().getPartType() + "]",
				PrintConstant.VALUE_FONT_8, PrintConstant.VALUE_FONT_8)));
		
		document.add(new Paragraph(getLabelAndText(EngineeringUtil.getString("PartOnHandUI.Description"),
				vo.getDescription(),
				PrintConstant.VALUE_FONT_8, PrintConstant.VALUE_FONT_8)));
		
		// An empty paragraph used as a spacer; the same object is added again after the totals
		// block.
		Paragraph p = new Paragraph();
		p.add("\n");
		document.add(p);
		
		//表格
		ItextTableBuilder builder = new ItextTableBuilder(document, table) {
			@Override
			public Font getValueFont() {
				return PrintConstant.VALUE_FONT_6; 
			}
		};
		builder.setPrintBorder(true); 
		PdfPTable onHandItemsTable = builder.getItextTable();
		onHandItemsTable.setSpacingBefore(0);
		document.add(onHandItemsTable);
		
		//Total OnHand
		PdfPTable totalTable = new PdfPTable(4);
		// Four columns hold two label/value pairs, Total OnHand and Unit, so the four cells added
		// below fill exactly one row.
		totalTable.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);
		totalTable.setWidthPercentage(42);
		//下划线
		PdfPCell cell = new PdfPCell(),cell2 = new PdfPCell();
		// The label cell has no border; the value cell keeps only a 1pt bottom border, which draws
		// an underline beneath each value. Both cell objects are reused with a new phrase for each
		// pair.
		cell.setBorderWidth(0);
		cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		cell2.setBorderWidth(0);
		cell2.setBorderWidthBottom(1f);
		cell2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		
		
		cell.setPhrase(getPhraseFromText(EngineeringUtil.getString("PartOnHandUI.Total_OnHand") + " ", PrintConstant.VALUE_FONT_8));
		// With no inventory record the value prints as an empty string; otherwise the on-hand
		// figure is formatted with two decimals.
		cell2.setPhrase(getPhraseFromText(vo.getPartInventory() == null ? "" : ClientUtil.getNumberStringWithTwoDigits(vo.getPartInventory().getOnhand()), PrintConstant.VALUE_FONT_8)); 
		totalTable.addCell(cell);
		totalTable.addCell(cell2);
		
		cell.setPhrase(getPhraseFromText(EngineeringUtil.getString("PartOnHandUI.Unit") + " ", PrintConstant.VALUE_FONT_8));
		cell2.setPhrase(getPhraseFromText(vo.getPartUnit(), PrintConstant.VALUE_FONT_8)); 
		totalTable.addCell(cell);
		totalTable.addCell(cell2);
		document.add(totalTable); 
		document.add(p);
		
		// Ten columns hold five label/value pairs (Min, Max, quarter usage, year usage, weight),
		// so the ten cells below fill exactly one full-width row.
		PdfPTable QtyTable = new PdfPTable(10);
		QtyTable.setHorizontalAlignment(PdfPTable.ALIGN_CENTER);
		QtyTable.setWidthPercentage(100);
		//下划线
		PdfPCell QtyCell = new PdfPCell(),Qtycell2 = new PdfPCell();
		QtyCell.setBorderWidth(0);
		QtyCell.setBorderWidthTop(0);
		QtyCell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
		Qtycell2.setBorderWidth(0);
		Qtycell2.setBorderWidthBottom(1f);
		Qtycell2.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
		
		
		QtyCell.setPhrase(getPhraseFromText(EngineeringUtil.getString("PartOnHandUI.Min_Qty") + " ", PrintConstant.VALUE_FONT_8));
		Qtycell2.setPhrase(getPhraseFromText(vo.getPartInventory() == null ? "" : ClientUtil.getNumberStringWithTwoDigits(vo.getPartInventory().getMinQty()), PrintConstant.VALUE_FONT_8)); 
		QtyTable.addCell(QtyCell);
		QtyTable.addCell(Qtycell2);
		
		QtyCell.setPhrase(getPhraseFromText(EngineeringUtil.getString("PartOnHandUI.Max_Qty") + " ", PrintConstant.VALUE_FONT_8));
		Qtycell2.setPhrase(getPhraseFromText(vo.getPartInventory() == null ? "" : ClientUtil.getNumberStringWithTwoDigits(vo.getPartInventory().getMaxQty()), PrintConstant.VALUE_FONT_8)); 
		QtyTable.addCell(QtyCell);
		QtyTable.addCell(Qtycell2);
		
		QtyCell.setPhrase(getPhraseFromText(EngineeringUtil.getString("PartOnHandUI.QtrUsage") + " ", PrintConstant.VALUE_FONT_8));
		Qtycell2.setPhrase(getPhraseFromText(vo.getPartInventory() == null ? "" : ClientUtil.getNumberStringWithTwoDigits(vo.getPartInventory().getQuarterUsage()), PrintConstant.VALUE_FONT_8)); 
		QtyTable.addCell(QtyCell);
		QtyTable.addCell(Qtycell2);
		
		QtyCell.setPhrase(getPhraseFromText(EngineeringUtil.getString("PartOnHandUI.YrUsage") + " ", PrintConstant.VALUE_FONT_8));
		Qtycell2.setPhrase(getPhraseFromText(vo.getPartInventory() == null ? "" : ClientUtil.getNumberStringWithTwoDigits(vo.getPartInventory().getYearUsage()), PrintConstant.VALUE_FONT_8)); 
		QtyTable.addCell(QtyCell);
		QtyTable.addCell(Qtycell2);
		
		QtyCell.setPhrase(getPhraseFromText(EngineeringUtil.getString("PartOnHandUI.WT") + " ", PrintConstant.VALUE_FONT_8));
		// Weight comes from the part itself rather than its inventory, so it is printed even when
		// the inventory record is null.
		Qtycell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(Float.valueOf(vo.getShippingWeight())), PrintConstant.VALUE_FONT_8)); 
		QtyTable.addCell(QtyCell);
		QtyTable.addCell(Qtycell2);
		
		document.add(QtyTable); 
	}

	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		initTable(); //初始化相关数据
		// Index 0 puts this sheet first in the workbook.
		WritableSheet sheet = workbook.createSheet("Part_OnHand", 0); //先新建一个sheet
		
		// Twelve widths for columns 0 through 11, given in jxl's character-width units.
		int[] width = { 13, 20, 9, 9, 12, 12, 14, 14, 12, 12, 24, 13 }; //修改每列的默认宽度
		for (int i = 0; i < width.length; i++) {
			sheet.setColumnView(i, width[i]);
		}
		
		// Cells are addressed as column then row. Row 0 holds the print date, row 2 the part
		// number, rows 3–4 the description, and row 6 the location caption; the table starts at
		// row 7.
		addXLSCell(sheet, 0, 0, WareHouseUtil.getString("InvoicePrintGenerator.PrintDate"), getFontBold8());
		//打印时间
    	addXLSCell(sheet, 1, 0, BB2TimeFactory.getBB2Time(), getFontDateBold8());
    	//Part Number [ Type ]
    	addXLSCell(sheet, 0, 2, EngineeringUtil.getString("PartOnHandUI.PartNumber"), getFontBorder8());
    	addXLSCell(sheet, 1, 2, vo.getPk().getPartNumber() + "," + "[" + vo.getPk().getPartType() + "]", getFontBorderRight8());
    	
    	addXLSCell(sheet, 0, 3, EngineeringUtil.getString("PartOnHandUI.Description"), getFontBorder8());
    	addXLSCell(sheet, 1, 3, vo.getDescription(), getFontBorder8());
    	// Columns 0 and 1 are each merged across rows 3 and 4, giving the description label and
    	// text two rows of height.
    	sheet.mergeCells(0,3,0,4);
    	sheet.mergeCells(1,3,1,4);
    	
    	
    	//part location
    	addXLSCell(sheet, 0, 6, EngineeringUtil.getString("PartOnHandUI.Part_Location"), getFontBold8());
		int row = 7;
		XlsPrintUtil.addTableToSheet(sheet, row, table, this);
		
		
		// Example: with 3 table rows, length = 7 + 3 + 2 = 12. The caption lands on row 11 and
		// Total OnHand on row 12, and the increments below put Min on 13, Max on 14, quarter usage
		// on 15, year usage on 16 and weight on 17.
		int length = row + table.getRowCount() + 2 ; 
		// The unit caption goes in the gap row just above the totals.
		addXLSCell(sheet, 1, length - 1, EngineeringUtil.getString("PartOnHandUI.OnHandandUnit",new String[]{vo.getPartUnit() }), getFontRight8());
		//Total OnHand
		addXLSCell(sheet, 0, length, EngineeringUtil.getString("PartOnHandUI.Total_OnHand"), getFontBorder8());
		// Each length++ moves to the next row; the last value (weight) does not increment
		// because nothing follows it.
		if (vo.getPartInventory() != null) addXLSCell(sheet, 1, length, vo.getPartInventory().getOnhand(), getFontBorder8());
		// The row advances even when inventory is null, so labels keep fixed rows and only the
		// value cells are left empty.
		length++;
		
		//Part Quantity
		addXLSCell(sheet, 0, length, EngineeringUtil.getString("PartOnHandUI.Min_Qty"), getFontBorder8());
		if (vo.getPartInventory() != null) addXLSCell(sheet, 1, length, vo.getPartInventory().getMinQty(), getFontBorder8());
		length++;
		
		addXLSCell(sheet, 0, length, EngineeringUtil.getString("PartOnHandUI.Max_Qty"), getFontBorder8());
		if (vo.getPartInventory() != null) addXLSCell(sheet, 1, length, vo.getPartInventory().getMaxQty(), getFontBorder8());
		length++;
		
		addXLSCell(sheet, 0, length, EngineeringUtil.getString("PartOnHandUI.QtrUsage"), getFontBorder8());
		if (vo.getPartInventory() != null) addXLSCell(sheet, 1, length, vo.getPartInventory().getQuarterUsage(), getFontBorder8());
		length++;
		
		addXLSCell(sheet, 0, length, EngineeringUtil.getString("PartOnHandUI.YrUsage"), getFontBorder8());
		if (vo.getPartInventory() != null) addXLSCell(sheet, 1, length, vo.getPartInventory().getYearUsage(), getFontBorder8());
		length++;
		
		addXLSCell(sheet, 0, length, EngineeringUtil.getString("PartOnHandUI.WT"), getFontBorder8());
		// Written without the inventory null check, for the same reason as the PDF weight: it
		// belongs to the part.
		addXLSCell(sheet, 1, length, Float.valueOf(vo.getShippingWeight()), getFontBorder8());
		
	}

}
