/*
 * Builds a bill-of-materials cost report in two forms: a rotated PDF through iText and an Excel
 * sheet through JXL. The constructor copies everything it needs from the settings pane: the cost
 * result, the expansion depth and the leaf-list flag. The pane must therefore already hold its
 * data when the generator is created. Both outputs follow the same order: a header block for the
 * top bill, the cost tree expanded to the chosen depth, an optional flat list of leaf usages
 * fetched from the server, then totals and vendor-pricing summaries. The currency string is read
 * once and prefixed to every money total.
 */
package com.obriren.bb2.gui.eng.bom;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.BillDetailCostResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.ExpandTreeTableUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BomFilter;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class BomCostUIPrintGenerator extends TemplateGenerator {

	/**
	 * Cost result being printed. It is either the result already on screen or one fetched for the
	 * bill and language chosen in the settings pane.
	 */
	private BillDetailCostResult vo;
	/**
	 * Depth of the tree expansion. The default of 1 is always replaced in the constructor by the
	 * pane's level, which is 1 to 10.
	 */
	private int level=1;
	/**
	 * Evaluated as a field initializer, so it runs before the constructor body and needs a company
	 * already set in ClientContext.
	 */
	private String title=ClientContext.getCompany().toUpperCase()+"  "+EngineeringUtil.getString("BomGeneralTabPane.BillOfMaterialByCost");
	/**
	 * Holds the company currency followed by one space, so a total prints as the currency, a
	 * space, then the formatted number.
	 */
	private String currency = "";
	/**
	 * Built only when printLeaf is true, and rebuilt on each PDF or XLS call.
	 */
	private BomLeafTable listTable = null;
	boolean printLeaf = false;
	private BomCostUIPrintSettingPane settingPane  = null;
	
	/**
	 * getData() returns whatever the pane's checkInputAndGetData stored, so that check must have
	 * succeeded before this generator is built. Otherwise the cast value is not a valid result.
	 */
	public BomCostUIPrintGenerator(BomCostUIPrintSettingPane setting){
	    currency = CompanySettingServerActionManager.getInstance().getCompanyCurrency();
	    currency = currency + " ";
		vo  = (BillDetailCostResult) setting.getData();
		level = setting.getBomCostLevel();
		printLeaf = setting.cbPrintLeaf.isSelected();
		settingPane = setting;
	}
	
    /**
     * Always true, so the template produces the PDF rotated, giving the 13- and 18-column tables
     * enough width.
     */
    protected boolean shouldRotate(){
		return true;
	}
	
	
	/**
	 * Writes all PDF content in a fixed order: title, bill header, cost tree, optional leaf list,
	 * total-cost summary, vendor-pricing summary.
	 */
	protected void addCustomInfo(PdfWriter writer,Document document)throws Exception{
		Paragraph p = new Paragraph();
		p.setAlignment(Element.ALIGN_CENTER);
		p.add(getPhraseFromText(title,PrintConstant.TITLE_FONT));
		document.add(p);
		// Ten header columns. The widths are relative: they sum to 102, so the description takes
		// about a third of the page width.
		PdfPTable table = new PdfPTable(10);
		table.setSpacingAfter(10f);
		table.setSpacingBefore(10f);
		table.setWidthPercentage(100);
		table.setWidths(new int[]{10,7,4,7,5,4,35,10,10,10});
		addParagraphCell(table,new String[]{
                                StringUtil.removeLastColon(EngineeringUtil.getString("BomGeneralTabPane.PartNumber")),
                                StringUtil.removeLastColon(EngineeringUtil.getString("BomGeneralTabPane.Revision")),
                                StringUtil.removeLastColon(EngineeringUtil.getString("PartUIGeneralPane.Hold")),
                                StringUtil.removeLastColon(EngineeringUtil.getString("BomGeneralTabPane.Drawing")),
                                StringUtil.removeLastColon(EngineeringUtil.getString("PartUIGeneralPane.PartType")),
                                StringUtil.removeLastColon(EngineeringUtil.getString("BomGeneralTabPane.Unit")),
                                StringUtil.removeLastColon(EngineeringUtil.getString("BomGeneralTabPane.Description")),
                                StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.ListPrice")),
                                StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.StdPrice")),
                                StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.AvgPrice"))
                },PrintConstant.COLUMN_FONT,Element.ALIGN_CENTER);
		// The value row is split over three calls so each group can have its own alignment: six
		// centred cells, a left-aligned description and three right-aligned prices. That makes ten
		// cells, exactly filling one row of the ten-column table.
		addParagraphCell(table,new String[]{
				vo.getBillInfo().getPartPk().getPartNumber(),
				vo.getBillInfo().getRevision(),
				vo.getBillInfo().getHold(),
				vo.getBillInfo().getDrawing(),
				vo.getBillInfo().getBillPk().getBillType(),
				vo.getBillInfo().getPartUnit()
		},PrintConstant.VALUE_FONT,Element.ALIGN_CENTER);
		addParagraphCell(table,new String[]{vo.getBillInfo().getDescription()},PrintConstant.VALUE_FONT,Element.ALIGN_LEFT);
		addParagraphCell(table,new String[]{
				ClientUtil.getNumberString(vo.getBillInfo().getListPrice()),
				ClientUtil.getNumberString(vo.getBillInfo().getStandardCost()),
				ClientUtil.getNumberString(vo.getBillInfo().getAverageCost())
		},PrintConstant.VALUE_FONT,Element.ALIGN_RIGHT);
		document.add(table);
		BomCostTTreeTable Ttable= new BomCostTTreeTable();
		// Hidden before the iText table is built, so the traceable column is left out of the PDF.
		Ttable.getColumnByName("bb2.traceable").setVisible(false);
		Ttable.setRoot(vo,true);
		// Expands from the first root element only, down to the chosen level, with BomFilter
		// deciding which children are shown. iterator().next() throws NoSuchElementException if
		// setRoot produced no root element.
		ExpandTreeTableUtil.expandChild(Ttable, (BB2Node)Ttable.getDataBox().getRootElements().iterator().next(), level, new BomFilter());
		// Anonymous subclass that only switches the header and value fonts to the smaller size-8
		// variants, so the wide tree fits across the page.
		ItextTableBuilder builder = new ItextTableBuilder(document, Ttable){
			public Font getValueFont(){
				return PrintConstant.VALUE_FONT_8;
			}
			public Font getColumnFont(){
				return PrintConstant.TITLE_FONT_8;
			}
		};
		PdfPTable pdfTable = builder.getItextTable();
		// Thirteen widths, one per visible tree column after the traceable column is hidden.
		// iText's setWidths throws a DocumentException if this count differs from the table's
		// column count.
		float[] widths={13,4,4,4,4,4,4,3,3,30,6,6,6};
		pdfTable.setWidths(widths);
		document.add(pdfTable);
		if (printLeaf){
			listTable = new BomLeafTable(BomLeafTable.getColumnDefination(true));
			listTable.getColumnByName("bb2.traceable").setVisible(false);
			// Copies the sort order of the on-screen leaf table so the printed list appears in the
			// same order as on screen.
			listTable.copyOrderBy(settingPane.ui.listTable);
			float[] leafWidths = null;
			// Eighteen widths, one per visible leaf column once traceable is hidden. As above, the
			// count must match the table's column count.
			leafWidths = new float[]{8, 5,6.5f,4.5f,4,6,5,6,3,3,3,3,6,18,4,5,5,5};
			// Fetches this bill's item usages with costs from the server, so the leaf list costs a
			// server round-trip on every print.
			listTable.installTableData(EngServerActionManager.getInstance().getBillItemUsageResultsWitCost(vo.getBillInfo().getBillPk()));
			ItextTableBuilder listBbuilder = new ItextTableBuilder(document, listTable){
				public Font getValueFont(){
					return PrintConstant.VALUE_FONT_8;
				}
				public Font getColumnFont(){
					return PrintConstant.TITLE_FONT_8;
				}
			};
			// Only the leaf list is given cell borders; the tree table keeps the builder's
			// default.
			listBbuilder.setPrintBorder(true);
			PdfPTable listPdfTable = listBbuilder.getItextTable();
			listPdfTable.setWidths(leafWidths);
			listPdfTable.setSpacingBefore(10f);
			document.add(listPdfTable);
		}
		// Section captions are one-column tables whose single cell uses the default cell, so
		// setting the default alignment centres the caption.
		table=new PdfPTable(1);
		table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
		table.setWidthPercentage(100);
		table.addCell(getPhraseFromText(StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.CostbyTotalItems")),PrintConstant.COLUMN_FONT));
		document.add(table);
		table=new PdfPTable(3);
		table.setWidthPercentage(100);
		addParagraphCell(table,new String[]{
                                StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.TotalListPrice")),
                                StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.StdCost")),
                                StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.AvgCost"))
		},PrintConstant.COLUMN_FONT,Element.ALIGN_CENTER);
		// Totals are written as text with the currency prefix, not as numeric cells.
		addParagraphCell(table,new String[]{
				currency+ClientUtil.getNumberString(vo.getListCost()),
				currency+ClientUtil.getNumberString(vo.getStandardCost()),
				currency+ClientUtil.getNumberString(vo.getAverageCost())
		},PrintConstant.VALUE_FONT,Element.ALIGN_RIGHT);
		table.setSpacingAfter(10f);
		document.add(table);
		table=new PdfPTable(1);
		table.setWidthPercentage(100);
		table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
		table.addCell(getPhraseFromText(StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.CostbyVendorPricing")),PrintConstant.COLUMN_FONT));
		document.add(table);
		table=new PdfPTable(4);
		table.setWidthPercentage(100);
		addParagraphCell(table,new String[]{
                                StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.MissingItems")),
                                StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.LowestCost")),
                                StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.AverageCost")),
                                StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.HighestCost"))
		},PrintConstant.COLUMN_FONT,Element.ALIGN_CENTER);
		// The missing-items count is a plain number without currency. Only the three vendor costs
		// carry the prefix.
		addParagraphCell(table,new String[]{
				ClientUtil.getNumberString(vo.getMissingItems()),
				currency+ClientUtil.getNumberString(vo.getVendorLowestCost()),
				currency+ClientUtil.getNumberString(vo.getVendorAverageCost()),
				currency+ClientUtil.getNumberString(vo.getVendorHighestCost())
		},PrintConstant.VALUE_FONT,Element.ALIGN_RIGHT);
		document.add(table);
	}


	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		// The sheet is named after the bill's part number and inserted at index 0, so it is the
		// first sheet.
		WritableSheet sheet = workbook.createSheet(vo.getBillInfo().getPartPk().getPartNumber(), 0);
		// Fourteen column widths, more than the ten header columns, so the wider tree and leaf
		// tables below are also sized.
		int[] width={15,15,15,15,7,8,30,7,8,15,30,8,8,8};
		for (int i=0;i<width.length;i++){
			sheet.setColumnView(i, width[i]);
		}
		 // JXL Labels take column then row, both zero-based. The print date goes in column 6 of
		 // row 0, and the title in column 3 of row 1.
		 Label label = new Label(6,0,EngineeringUtil.getString("BomGeneralTabPane.PrintDate")+ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time()),getFont8());
		 sheet.addCell(label);
		 label = new Label(3,1,title,getFont8());
		 sheet.addCell(label);
		 // Row 2 stays empty. The header captions go on row 3 and the values on row 4.
		 int row = 3;
		 addXLSCell(sheet,0,row,StringUtil.removeLastColon(EngineeringUtil.getString("BomGeneralTabPane.PartNumber")),getFont8());
		 addXLSCell(sheet,1,row,StringUtil.removeLastColon(EngineeringUtil.getString("BomGeneralTabPane.Revision")),getFont8());
		 addXLSCell(sheet,2,row,StringUtil.removeLastColon(EngineeringUtil.getString("PartUIGeneralPane.Hold")),getFont8());
		 addXLSCell(sheet,3,row,StringUtil.removeLastColon(EngineeringUtil.getString("BomGeneralTabPane.Drawing")),getFont8());
		 addXLSCell(sheet,4,row,StringUtil.removeLastColon(EngineeringUtil.getString("PartUIGeneralPane.PartType")),getFont8());
		 addXLSCell(sheet,5,row,StringUtil.removeLastColon(EngineeringUtil.getString("BomGeneralTabPane.Unit")),getFont8());
		 addXLSCell(sheet,6,row,StringUtil.removeLastColon(EngineeringUtil.getString("BomGeneralTabPane.Description")),getFont8());
		 addXLSCell(sheet,7,row,StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.ListPrice")),getFont8());
		 addXLSCell(sheet,8,row,StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.StdPrice")),getFont8());
		 addXLSCell(sheet,9,row,StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.AvgPrice")),getFont8());
		 row++;
		 addXLSCell(sheet,0,row,vo.getBillInfo().getPartPk().getPartNumber(),getFont8());
		 addXLSCell(sheet,1,row,vo.getBillInfo().getRevision(),getFont8());
		 addXLSCell(sheet,2,row,vo.getBillInfo().getHold(),getFont8());
		 addXLSCell(sheet,3,row,vo.getBillInfo().getDrawing(),getFont8());
		 addXLSCell(sheet,4,row,vo.getBillInfo().getBillPk().getBillType(),getFont8());
		 addXLSCell(sheet,5,row,vo.getBillInfo().getPartUnit(),getFont8());
		 addXLSCell(sheet,6,row,vo.getBillInfo().getDescription(),getFont8());
		 // The three bill prices are written as numeric cells with a number format, unlike the
		 // text totals further down.
		 addXLSCell(sheet,7,row,vo.getBillInfo().getListPrice(),getNumberCellFormat());
		 addXLSCell(sheet,8,row,vo.getBillInfo().getStandardCost(),getNumberCellFormat());
		 addXLSCell(sheet,9,row,vo.getBillInfo().getAverageCost(),getNumberCellFormat());
		 // Adding 2 leaves one blank row. Starting from the value row 4, row becomes 6: the
		 // caption goes on row 6 and the tree starts on row 7.
		 row = row+2;  
		 // Unlike the PDF path, the traceable column is not hidden here, so it appears in the
		 // sheet.
		 BomCostTTreeTable table= new BomCostTTreeTable();
		 table.setRoot(vo,true);
		 ExpandTreeTableUtil.expandChild(table, (BB2Node)table.getDataBox().getRootElements().iterator().next(), level, new BomFilter());
		 label = new Label(3,row,StringUtil.removeLastColon(EngineeringUtil.getString("BomGeneralTabPane.PartItemsOfBom")));
		 sheet.addCell(label);
		 // addTreeTableToSheet returns the row to continue from, and every later block is placed
		 // relative to that returned row.
		 row=XlsPrintUtil.addTreeTableToSheet(sheet,row+1,table,level);
		 row = row+2;
		 if (printLeaf){
			// No sort order is copied from the screen here, unlike the PDF, and traceable stays
			// visible.
			listTable = new BomLeafTable(BomLeafTable.getColumnDefination(true));
			listTable.installTableData(EngServerActionManager.getInstance().getBillItemUsageResultsWitCost(vo.getBillInfo().getBillPk()));
			// Passes this generator to the helper and takes back the next free row.
			row=XlsPrintUtil.addTableToSheet(sheet,row, listTable,this);
			row = row+2;
		}
        // Section captions sit in column 1, each followed by a caption row and then a value row.
        label = new Label(1,row,StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.CostbyTotalItems")));
        sheet.addCell(label);
        row++;

        addXLSCell(sheet,0,row,StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.ListPrice")),getFont8());
        addXLSCell(sheet,1,row,StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.StdCost")),getFont8());
        addXLSCell(sheet,2,row,StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.AvgCost")),getFont8());
        row++;
        // Written as currency-prefixed text, so these cells cannot be summed in the spreadsheet.
        addXLSCell(sheet,0,row,currency+ClientUtil.getNumberString(vo.getListCost()),getFont8());
        addXLSCell(sheet,1,row,currency+ClientUtil.getNumberString(vo.getStandardCost()),getFont8());
        addXLSCell(sheet,2,row,currency+ClientUtil.getNumberString(vo.getAverageCost()),getFont8());

        row = row+2;

        label = new Label(1,row,StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.CostbyVendorPricing")));
        sheet.addCell(label);
        row++;
        addXLSCell(sheet,0,row,StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.MissingItems")),getFont8());
        addXLSCell(sheet,1,row,StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.LowestCost")),getFont8());
        addXLSCell(sheet,2,row,StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.AverageCost")),getFont8());
        addXLSCell(sheet,3,row,StringUtil.removeLastColon(EngineeringUtil.getString("BomCostUI.HighestCost")),getFont8());
        row++;
        // Missing items is the only numeric cell in this block; the three vendor costs are text
        // with the currency prefix.
        addXLSCell(sheet,0,row,vo.getMissingItems(),getNumberCellFormat());
        addXLSCell(sheet,1,row,currency+ClientUtil.getNumberString(vo.getVendorLowestCost()),getFont8());
        addXLSCell(sheet,2,row,currency+ClientUtil.getNumberString(vo.getVendorAverageCost()),getFont8());
        addXLSCell(sheet,3,row,currency+ClientUtil.getNumberString(vo.getVendorHighestCost()),getFont8());
	}
}
