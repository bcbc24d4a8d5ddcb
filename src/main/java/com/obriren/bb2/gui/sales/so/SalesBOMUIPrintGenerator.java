/*
 * Produces the sales bill-of-materials report for one part in two forms: a rotated PDF through
 * addCustomInfo and a spreadsheet sheet through addXLSData. The constructor takes the
 * BillSalesXResult from the print-setting pane once and keeps it in vo, which both outputs read.
 * The cost checkbox and the BOM level are instead read from the pane on each call. Each output
 * writes a header block for the top part, then a tree of its items expanded to the chosen depth,
 * then, only when cost printing is selected, a totals block and a vendor-pricing block.
 */
package com.obriren.bb2.gui.sales.so;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BillSalesXResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.ExpandTreeTableUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.BomFilter;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class SalesBOMUIPrintGenerator extends TemplateGenerator
{
	/**
	 * Window the report is printed from; only its table is used, as the argument to copyOrderBy
	 * before the PDF item tree is built.
	 */
	SalesBOMUI parent;
	SalesBOMPrintSettingUI printSettingPane;
	/**
	 * Report data taken from the setting pane at construction; every method below dereferences it,
	 * so the pane must hold a BillSalesXResult with a part key before this generator is created.
	 */
	BillSalesXResult vo = null;
	public SalesBOMUIPrintGenerator(SalesBOMUI parent
			,SalesBOMPrintSettingUI printSettingPane)
	{
		this.parent = parent;
		this.printSettingPane = printSettingPane;
		// The cast fails at construction if the pane's data is not a BillSalesXResult.
		vo = (BillSalesXResult) printSettingPane.getData();
	}
	
	protected boolean shouldRotate() {
		return true;
	}
	
	/**
	 * The part number serves as the output file name and, in addXLSData, as the sheet name.
	 */
	protected String getFileName() {
		return vo.getPartPk().getPartNumber();
	}
	
	
	/**
	 * Writes the PDF body in order: a centered title, a header table for the top part, the
	 * expanded item tree, and, when cost printing is selected, two titled cost blocks. Each block
	 * is a separate table added straight to the document, so the order of the document.add calls
	 * is the order on the page.
	 */
	protected void addCustomInfo(PdfWriter writer, Document document)
	throws Exception 
	{
		PdfPTable table = null;
		boolean printCost = printSettingPane.cbPrintCost.isSelected();
		
		Paragraph p = new Paragraph();
		p.setAlignment(Element.ALIGN_CENTER);
		p.add(this.getPhraseFromText(
				SalesUtil.getString("SalesBOMUIPrintGenerator.SalesBOM")+ " "+vo.getPartPk().getPartNumber(),
				PrintConstant.TITLE_FONT));
		document.add(p);
		
		
		// Cost printing adds standard and average price columns to the header table, so 5 becomes
		// 7; the width array below must have the same length or setWidths rejects it.
		int cols = printCost?7:5;
		
		table = new PdfPTable(cols);
		table.setWidthPercentage(100);
		table.setSpacingAfter(10);
		// Widths are relative units, not points: with 5 columns they sum to 77, so the
		// description's 50 gets about 65% of the page width.
		int[] tableWith = {11, 6, 4, 50,6};
		if (printCost) {
			tableWith = new int[]{11, 6 ,4 , 50 ,6 ,6 ,6}; 
		}
		table.setWidths(tableWith);
		addHeadCell(table, EngineeringUtil.getString("BomGeneralTabPane.PartNumber"));
		addHeadCell(table, EngineeringUtil.getString("PartUIGeneralPane.Revision"));
		addHeadCell(table, EngineeringUtil.getString("PartUIGeneralPane.Unit"));
		addHeadCell(table, EngineeringUtil.getString("PartUIGeneralPane.Part_Description"));
		addHeadCell(table, StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.ListPrice")));
		if (printCost) {
			addHeadCell(table, StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.StdPrice")));
			addHeadCell(table, StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.AvgPrice")));
		}
		
		// Value cells must be added in the same order as the head cells so that each lands under
		// its heading.
		addValueCell(table, vo.getPartPk().getPartNumber(), Element.ALIGN_CENTER);
		addValueCell(table, vo.getRev(), Element.ALIGN_CENTER);
		addValueCell(table, vo.getUnit(), Element.ALIGN_CENTER);
		addValueCell(table, vo.getDescription(), Element.ALIGN_CENTER);
		// The list price is prefixed with the company currency and shown to 2 decimals. The standard and
		// average costs below use the default precision and no symbol.
		addValueCell(table, CompanySettingServerActionManager.getInstance().getCompanyCurrency()+" "+ClientUtil.getNumberString(vo.getListPrice(), 2), Element.ALIGN_RIGHT);
		if (printCost) {
			addValueCell(table, ClientUtil.getNumberString(vo.getStandardCost()), Element.ALIGN_RIGHT);
			addValueCell(table, ClientUtil.getNumberString(vo.getAverageCost()), Element.ALIGN_RIGHT);
		}
		table.setSpacingBefore(10);
		document.add(table);
		
		
		// A separate tree table is filled from the item list so the print can hide the cost
		// columns and set its own expansion depth.
		BillItemSalesXResultTreeTable bomTable = new BillItemSalesXResultTreeTable(true);
		bomTable.setRoot(vo.getItems(), true);
		// Hiding the two cost columns leaves 9 visible columns, which is what the 9-entry width
		// array below expects.
		if (!printCost) {
			bomTable.getColumnByName("bb2.averageCost").setVisible(false);
			bomTable.getColumnByName("bb2.standardCost").setVisible(false);
		}
		// The pane's level is reduced by one before expanding from the root, so a chosen level of
		// 3 is passed as depth 2.
		int level = printSettingPane.getBomLevel()-1;
		// Only the first root element is expanded; with no items, next() throws
		// NoSuchElementException and the report fails.
		BB2Node bvoRoot = (BB2Node) bomTable.getDataBox().getRootElements().iterator().next(); 
		ExpandTreeTableUtil.expandChild(bomTable, bvoRoot,  level, new BomFilter());
		// Called before the builder below reads the rows, so any ordering it sets takes effect in
		// the print.
		bomTable.copyOrderBy(parent.table);
		
		
		// The anonymous subclass only swaps in VALUE_FONT_8 and TITLE_FONT_8 for the tree table;
		// all other building is inherited.
		ItextTableBuilder builder = new ItextTableBuilder(document, bomTable){
			public Font getValueFont() {
				return PrintConstant.VALUE_FONT_8;
			}
			public Font getColumnFont() {
				return PrintConstant.TITLE_FONT_8;
			}
		};
		table = builder.getItextTable();
		// The array length must equal the built table's column count: 9 without costs, 11 with the
		// standard and average cost columns left visible. A mismatch makes setWidths throw.
		int[] tableWidth = {18, 6 ,8, 11, 6, 8, 40, 8, 14};
		if (!printCost) {
			table.setWidths(tableWidth);
		} else {
			int[] tableWidth2 = {18, 6 ,8, 11, 6, 8, 40, 8, 14,8,8};
			table.setWidths(tableWidth2);
		}
		
		document.add(table);
		
		
		
		// PDF cost summary: a one-cell title row, a three-column totals table, another title row
		// and a four-column vendor-pricing table. Each addParagraphCell call passes as many
		// strings as its table has columns, first the headings and then the values.
		if (printCost) {
			table = new PdfPTable(1);
			table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
			table.setWidthPercentage(100);
			table.addCell(this.getPhraseFromText(StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.CostbyTotalItems")), PrintConstant.COLUMN_FONT));
			document.add(table);
			
			// The currency gets a trailing space so each amount reads as currency, space, number;
			// unlike the header's list price, these amounts use getNumberString's default
			// precision.
			String companyCurrency="";
       		companyCurrency = CompanySettingServerActionManager.getInstance().getCompanyCurrency();
				  companyCurrency= companyCurrency+" ";
			table = new PdfPTable(3);
			table.setWidthPercentage(100);
			addParagraphCell(table, new String[]{StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.TotalListPrice")),
									    		StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.StdCost")),
									    		StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.AvgCost"))},PrintConstant.COLUMN_FONT,
									     		Element.ALIGN_CENTER);
			addParagraphCell(table, new String[]{companyCurrency +ClientUtil.getNumberString(vo.getTotallistCost()),
												 companyCurrency +ClientUtil.getNumberString(vo.getTotalstandardCost()),
												 companyCurrency +ClientUtil.getNumberString(vo.getTotalaverageCost())},PrintConstant.VALUE_FONT,
												  Element.ALIGN_RIGHT);
			table.setSpacingAfter(10);
			document.add(table);
			
			
			table = new PdfPTable(1);
			table.setWidthPercentage(100);
			table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(this.getPhraseFromText(StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.CostbyVendorPricing")), PrintConstant.COLUMN_FONT));
			document.add(table);
			
			table = new PdfPTable(4);
			table.setWidthPercentage(100);
			addParagraphCell(table, new String[]{StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.MissingItems")),
												 StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.LowestCost")),
												 StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.AverageCost")),
												 StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.HighestCost"))},PrintConstant.COLUMN_FONT,
												  Element.ALIGN_CENTER);
			// The missing-items value is the only one in this row without the currency prefix.
			addParagraphCell(table, new String[]{ClientUtil.getNumberString(vo.getMissingItems()),
				 								 companyCurrency +ClientUtil.getNumberString(vo.getVendorLowestCost()),
				 								 companyCurrency+ClientUtil.getNumberString(vo.getVendorAverageCost()),
				 								 companyCurrency+ClientUtil.getNumberString(vo.getVendorHighestCost())},PrintConstant.VALUE_FONT,
				 								  Element.ALIGN_RIGHT);
			document.add(table);
		}
		
	}
	
	
	/**
	 * Writes the same report to a new sheet named after the part number, at index 1. Row 0 holds
	 * the headings and row 1 the top part's values, the expanded tree starts at row 3, and the
	 * cost summary follows when cost printing is selected. Every cell is a text Label, so numbers
	 * arrive as formatted strings.
	 */
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		WritableSheet sheet = workbook.createSheet(vo.getPartPk().getPartNumber(), 1);
		boolean printCost = printSettingPane.cbPrintCost.isSelected();
		int level = printSettingPane.getBomLevel()-1;
		// columns and values are parallel arrays and len decides how many of each are written, so
		// both must keep the same order.
		String[] columns ={	EngineeringUtil.getString("PartUIGeneralPane.Saleable"),
						   	EngineeringUtil.getString("BomGeneralTabPane.PartNumber"),
					EngineeringUtil.getString("PartUIGeneralPane.Revision"),
					EngineeringUtil.getString("PartUIGeneralPane.Hold"),				   	  	
					EngineeringUtil.getString("PartUIGeneralPane.Has_Drawing"),
					EngineeringUtil.getString("PartUIGeneralPane.PartType"),
					EngineeringUtil.getString("PartUIGeneralPane.Unit"),
					EngineeringUtil.getString("PartUIGeneralPane.Part_Description"),
					StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.ListPrice")),
					StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.StdPrice")),
					StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.AvgPrice"))
				};
		// Without cost printing only the first 9 entries are written, ending with list price; with
		// it all 11 are written. Example: printCost false writes columns 0 to 8 in row 0 and the
		// matching values in row 1.
		int len = 0;
		if (!printCost) {
			len = 9;
		} else {
			len = 11;
		}
        Label label = null;
        int row = 0;
        int col = 0;
        for (int i=0; i<len; i++) {
        	label = new Label(col++, row, columns[i]);
        	sheet.addCell(label);
        }
        
        String[] values = {vo.getSalesable(),
        		vo.getPartPk().getPartNumber(),
        		vo.getRev(),
        		vo.getHold(),
        		vo.getDwg(),
        		vo.getPartPk().getPartType(),
				vo.getUnit(),
				vo.getDescription(),
				ClientUtil.getNumberString(vo.getListPrice()),
				ClientUtil.getNumberString(vo.getStandardCost()),
				ClientUtil.getNumberString(vo.getAverageCost())
        		};
		row = 1;
		col = 0;
		for (int i=0; i<len; i++) {
			label = new Label(col++, row, values[i]);
			sheet.addCell(label);
		}
		BillItemSalesXResultTreeTable treeTable = new BillItemSalesXResultTreeTable();
		treeTable.setRoot(vo.getItems(), true);
        if(!printCost) {
			treeTable.getColumnByName("bb2.averageCost").setVisible(false);
			treeTable.getColumnByName("bb2.standardCost").setVisible(false);
		}
		
		// Same precondition as the PDF: the item list must yield at least one root element, or
		// next() throws.
		BB2Node bvoRoot = (BB2Node) treeTable.getDataBox().getRootElements().iterator().next(); 
		ExpandTreeTableUtil.expandChild(treeTable, bvoRoot,  level, new BomFilter());
		// Starting at row 3 leaves row 2 empty under the header values; the returned row becomes
		// the base for the cost rows below.
		row = XlsPrintUtil.addTreeTableToSheet(sheet, 3, treeTable, level); 
		
		if (printCost) {
        	// The summary follows the PDF blocks, each one row below the last: title, totals
        	// headings, totals values, then the vendor title, headings and values.
        	row += 1;
        	label = new Label(0, row, StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.CostbyTotalItems")));
			sheet.addCell(label);
        	
			row += 1;
			label = new Label(0, row, StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.TotalListPrice")));
			sheet.addCell(label);
			label = new Label(1, row, StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.StdCost")));
			sheet.addCell(label);
			label = new Label(2, row, StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.AvgCost")));
			sheet.addCell(label);
			row += 1;
			
			// Spreadsheet amounts carry no currency prefix, unlike the PDF cost blocks.
			label = new Label(0, row, ClientUtil.getNumberString(vo.getTotallistCost()));
			sheet.addCell(label);
			label = new Label(1, row, ClientUtil.getNumberString(vo.getTotalstandardCost()));
			sheet.addCell(label);
			label = new Label(2, row, ClientUtil.getNumberString(vo.getTotalaverageCost()));
			sheet.addCell(label);
			row += 1;
			
			label = new Label(0, row, StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.CostbyVendorPricing")));
			sheet.addCell(label);
			
			// Moving down two rows leaves one empty row between the vendor-pricing title and its
			// headings, whereas the totals headings follow their title directly.
			row += 2;
			label = new Label(0, row, StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.MissingItems")));
			sheet.addCell(label);
			label = new Label(1, row, StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.LowestCost")));
			sheet.addCell(label);
			label = new Label(2, row, StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.AverageCost")));
			sheet.addCell(label);
			label = new Label(3, row, StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.HighestCost")));
			sheet.addCell(label);
			row += 1;

			label = new Label(0, row, ClientUtil.getNumberString(vo.getMissingItems()));
			sheet.addCell(label);
			label = new Label(1, row, ClientUtil.getNumberString(vo.getVendorLowestCost()));
			sheet.addCell(label);
			label = new Label(2, row, ClientUtil.getNumberString(vo.getVendorAverageCost()));
			sheet.addCell(label);
			label = new Label(3, row, ClientUtil.getNumberString(vo.getVendorHighestCost()));
			sheet.addCell(label);			
		}
	}
	
}
