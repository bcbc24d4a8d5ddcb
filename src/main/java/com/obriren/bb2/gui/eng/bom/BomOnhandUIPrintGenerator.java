/*
 * Builds the BOM on-hand report as a PDF and as an Excel sheet from the bill result held by the
 * setting pane. The constructor captures the bill, the print-leaf choice and the quantity from the
 * window's text field. Each output builds its own tree table limited to the chosen level. When
 * print-leaf is checked, it appends the list table after a fresh server query for the usage
 * results. The list table is set up once in the constructor, with columns hidden and order
 * settings copied from the on-screen list.
 */
package com.obriren.bb2.gui.eng.bom;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.BillOnHandWithPartInfoResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.ExpandTreeTableUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BomFilter;

import java.math.BigDecimal;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class BomOnhandUIPrintGenerator extends TemplateGenerator
{
	BomOnhandUIPrintSettingPane parent;
	BillOnHandWithPartInfoResult vo;
	private boolean printLeaf;
	private BomOnHandLeafTable listTable = new BomOnHandLeafTable(BomOnHandLeafTable.getColumnDefination(),false);
	private BigDecimal qty;
	public BomOnhandUIPrintGenerator(BomOnhandUIPrintSettingPane parent)
	{
		this.parent = parent;
		vo = (BillOnHandWithPartInfoResult)parent.getData();
		printLeaf = parent.cbPrintLeaf.isSelected();
		// Commas are stripped before parsing, so "1,250" gives 1250.
		qty = new BigDecimal(parent.parent.txtQty.getText().replaceAll(",", ""));
		if(printLeaf)
		{	
			// These columns are hidden only in the printed list, and copyOrderBy takes the order
			// settings from the window's list table.
			listTable.getColumnByName("bb2.text:MRP").setVisible(false);
			listTable.getColumnByName("bb2.drawing").setVisible(false);
			listTable.getColumnByName("bb2.revision").setVisible(false);
			listTable.getColumnByName("bb2.traceable").setVisible(false);
			listTable.getColumnByName("bb2.wi").setVisible(false);
			listTable.getColumnByName("bb2.Object:com.obriren.bb2.gui.base.WeightUnit(java.lang.Float,java.lang.String):weight+weightUnit").setVisible(false);
			listTable.copyOrderBy(parent.parent.listTable);
		}
	}
	
	protected void addCustomInfo(PdfWriter writer, Document document)
			throws Exception {
		// A separate tree table is built for printing, so hiding columns here does not change the
		// window's tree.
		BomWithInventoryTreeTable table = new BomWithInventoryTreeTable(parent.parent.txtQty);
		table.getColumnByName("bb2.bill").setVisible(false);
		table.getColumnByName("bb2.text:MRP").setVisible(false);
		table.getColumnByName("bb2.traceable").setVisible(false);
		table.getColumnByName("bb2.wi").setVisible(false);
		table.getColumnByName("replace").setVisible(false);
		table.setRoot(vo,true);
		// The Integer selected in cbLevel limits how deep expandChild opens the tree from its
		// first root element, with a BomFilter passed along.
		int level = ((Integer)parent.cbLevel.getSelectedItem()).intValue();
		ExpandTreeTableUtil.expandChild(table,(BB2Node)table.getDataBox().getRootElements().iterator().next(),level,new BomFilter());
		
		ItextTableBuilder builder = new ItextTableBuilder(document,table);		
		
		PdfPTable pdfTable = builder.getItextTable();
		// setWidths needs exactly one width per visible column, so these 17 entries must change
		// whenever the visible column set does.
		pdfTable.setWidths(new float[]{2.5f,0.7f,0.8f,0.8f,1.0f,4.5f,1.0f,1.3f,1.3f,1.3f,1f,1f,1.0f,0.8f,0.7f,0.7f,1f});
		document.add(pdfTable);
		
		if(printLeaf)
		{			
			// The usage results are fetched from the server again at print time rather than taken
			// from the window's list.
			listTable.installTableData(EngServerActionManager.getInstance().getBillItemOnHandUsageResults(vo.getBillPk()), qty);
			
			ItextTableBuilder listBbuilder = new ItextTableBuilder(document, listTable)
			{
				public Font getValueFont()
				{
					return PrintConstant.VALUE_FONT_8;
				}
				public Font getColumnFont()
				{
					return PrintConstant.TITLE_FONT_8;
				}
					
				
			};
			listBbuilder.setPrintBorder(true);
			PdfPTable listPdfTable =listBbuilder.getItextTable();					
			// These 16 relative widths must match the list table's visible columns in count.
			listPdfTable.setWidths(new float[]{8f,5f,5f,
					2+2f,2+4f,2+3f,4+2f,5f,5f,5f,5f,
					5f,5f,3f,30f,4f});
			listPdfTable.setSpacingBefore(10);
			document.add(listPdfTable);
		}
	}

	/**
	 * The report is printed on a rotated (landscape) page.
	 */
	protected boolean shouldRotate() {
		return true;
	}
	
	
	
	public void addXLSData(WritableWorkbook workbook) throws Exception 
	{
		// The sheet is named after the part number. The print date goes in column 6 of row 0 and
		// the title in column 3 of row 1, and the tree starts at row 3.
		WritableSheet sheet = workbook.createSheet(vo.getPartPk().getPartNumber(), 0);
			
		Label lbDate = new Label(6,0,
				EngineeringUtil.getString("BOMWhereUsedPrintGenerator.PrintDate")+" "+ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time())
				, getFont8());
		sheet.addCell(lbDate);
		Label lbTitle = new Label(3,1,
				ClientContext.getCompany().toUpperCase()+" "+EngineeringUtil.getString("BomOnhandUI.Title"), getFont8());
		sheet.addCell(lbTitle);
		
		BomWithInventoryTreeTable table = new BomWithInventoryTreeTable(parent.parent.txtQty);
		table.getColumnByName("bb2.text:MRP").setVisible(false);
		table.getColumnByName("bb2.traceable").setVisible(false);
		table.getColumnByName("bb2.wi").setVisible(false);
		table.setRoot(vo,true);
		// 18 widths, in characters, for sheet columns 0 to 17.
		int[] width = new int[]{20,	5,	5,	5,	6	,30,	7,	8,	8,	8,
				8,	8,	8,	4,	4,	4,	4,	8};
		for(int i=0;i<width.length;i++)
		{
			sheet.setColumnView(i, width[i]);
		}
		
		int row = XlsPrintUtil.addTreeTableToSheet(sheet, 3, table
				, ((Integer)parent.cbLevel.getSelectedItem()).intValue());
		if(printLeaf)
		{
			// Two rows are added to the row returned for the tree before the list table is
			// written, leaving a gap between them.
			row+=2;
			listTable.installTableData(EngServerActionManager.getInstance().getBillItemOnHandUsageResults(vo.getBillPk()), qty);
			XlsPrintUtil.addTableToSheet(sheet, row, listTable,this);
		}
		
	}
	
}//BomOnhandUIPrintGenerator
