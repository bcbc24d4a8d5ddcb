/*
 * Builds a parts-shortage report for a bill as a PDF or an Excel sheet. The constructor takes the
 * bill, quantity, depth and leaf flag from a BomShortagePrintSettingPane whose
 * checkInputAndGetData has already filled data and qty. It loads the bill into an inventory tree
 * table expanded to that depth. addItemTable writes a title, the description and the tree to a PDF
 * document, and addXLSData writes a date, a title and the tree to a new sheet. When the leaf
 * option is set, both also fetch per-item on-hand usage from the server and print it as a flat
 * table after the tree.
 */
package com.obriren.bb2.gui.eng.bom;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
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

public class BomShortagePrintGenerator extends TemplateGenerator{
    BillOnHandWithPartInfoResult vo;
    BigDecimal qty;
    int level;
    BomShortagePrintSettingPane settingPane;
    BomWithInventoryTreeTable table;
    private boolean printLeaf;
    /**
     * Flat leaf-part table; it is filled and printed only when printLeaf is set.
     */
    private BomOnHandLeafTable listTable=new BomOnHandLeafTable(BomOnHandLeafTable.getColumnDefination(),true);
    public BomShortagePrintGenerator(BomShortagePrintSettingPane settingPane) {
    	this.settingPane=settingPane;
    	this.vo=(BillOnHandWithPartInfoResult)settingPane.getData();
    	this.qty=settingPane.qty;
    	this.printLeaf=settingPane.cbPrintLeaf.isSelected();
    	if(this.printLeaf){
    		// PdfPTable.setWidths needs one width per column, so hiding or showing columns here
    		// must stay in step with the widths arrays used in addItemTable.
    		listTable.getColumnByName("bb2.text:MRP").setVisible(false);
    		listTable.getColumnByName("bb2.drawing").setVisible(false);
    		listTable.getColumnByName("bb2.revision").setVisible(false);
    		listTable.getColumnByName("bb2.traceable").setVisible(false);
    		listTable.getColumnByName("bb2.wi").setVisible(false);
    		listTable.getColumnByName("bb2.Object:com.obriren.bb2.gui.base.WeightUnit(java.lang.Float,java.lang.String):weight+weightUnit").setVisible(false);
    		// Uses the same row order as the leaf table shown in the shortage UI.
    		listTable.copyOrderBy(settingPane.ui.listTable);
    	}
    	this.level=settingPane.getBomLevel();
    	this.table=new BomWithInventoryTreeTable(settingPane.txtQty);
    	table.getColumnByName("bb2.bill").setVisible(false);
    	table.getColumnByName("bb2.text:MRP").setVisible(false);
    	table.getColumnByName("bb2.traceable").setVisible(false);
    	table.getColumnByName("bb2.wi").setVisible(false);
    	table.getColumnByName("replace").setVisible(false);
    	// Shared table setup runs after the columns are hidden, and only then is the bill loaded
    	// as the root.
    	BomShortageUI.initTable(table);
		table.setRoot(vo,true);
		// Expands from the first root element down to the chosen level through BomFilter; this
		// relies on setRoot having created at least one root.
		ExpandTreeTableUtil.expandChild(table,(BB2Node)table.getDataBox().getRootElements().iterator().next(),level,new BomFilter());
    }
    @Override
	protected boolean shouldRotate() {
		return true;
	}
    protected void addItemTable(Document document) throws Exception {
    	// Without a bill or a bill key, nothing is added to the document.
    	if(this.vo==null||vo.getBillPk()==null){
    		return;
    	}
    	Paragraph p=new Paragraph();
    	// The title is the upper-cased company name, the shortage label, the bill number, the
    	// quantity label and the formatted quantity, all in one centered line.
    	p.add(this.getPhraseFromText(ClientContext.getCompany().toUpperCase()+" "+EngineeringUtil.getString("BomShortageUI.PartsShortagefor")+" "+vo.getBillPk().getBillNumber()+" "+EngineeringUtil.getString("AddBomItemUI.Qty")+" "+ClientUtil.getNumberString(this.qty),PrintConstant.COLUMN_FONT));
		p.setAlignment(Element.ALIGN_CENTER);
		document.add(p);
		p=new Paragraph();
		p.add(this.getPhraseFromText(EngineeringUtil.getString("BomOEMPrintGenerator.Description")+" : "+vo.getDescription(),PrintConstant.COLUMN_FONT));
		p.setAlignment(Element.ALIGN_LEFT);
		document.add(p);

        ItextTableBuilder builder = new ItextTableBuilder(document, this.table);
        PdfPTable pdfTable = builder.getItextTable();

        // Seventeen relative widths, one for each column the tree table prints.
        float[] widths={2f,0.6f,0.6f,0.6f,0.8f,3f,0.9f,1f,1f,1f,0.8f,0.8f,0.8f,0.65f,0.55f,0.6f,0.8f};
        pdfTable.setWidths(widths);
        document.add(pdfTable);
        if(this.printLeaf){
        	// The usage rows are installed together with the requested quantity before the table
        	// is built.
        	this.listTable.installTableData(EngServerActionManager.getInstance().getBillItemOnHandUsageResults(vo.getBillPk()),qty);
            // This anonymous builder switches the leaf table to 8-point value and title fonts.
            ItextTableBuilder listBbuilder = new ItextTableBuilder(document, this.listTable){
                public Font getValueFont() { return PrintConstant.VALUE_FONT_8; }
                public Font getColumnFont() { return PrintConstant.TITLE_FONT_8; }
            };
            listBbuilder.setPrintBorder(true);
            PdfPTable listPdfTable = listBbuilder.getItextTable();
            // Sixteen relative widths for the leaf columns, the fifteenth being by far the widest.
            listPdfTable.setWidths(new float[]{8,5,5,4,6,5,6,5,5,5,5,5,5,3,30,4});
            listPdfTable.setSpacingBefore(10);
            document.add(listPdfTable);
        }

    }
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		// The sheet is named after the part number and inserted as the first sheet, while the PDF
		// title uses the bill number.
		WritableSheet sheet = workbook.createSheet(vo.getPartPk().getPartNumber(),0);
		Label lbDate=new Label(6,0,EngineeringUtil.getString("BOMWhereUsedPrintGenerator.PrintDate")+" "+ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time()),this.getFont8());
		sheet.addCell(lbDate);
		
		Label lbTitle=new Label(3,1,ClientContext.getCompany().toUpperCase()+" "+EngineeringUtil.getString("BomShortageUI.PartsShortagefor")+" "+vo.getPartPk().getPartNumber(),this.getFont8());
		sheet.addCell(lbTitle);
		
		table.getColumnByName("bb2.text:MRP").setVisible(false);
    	table.getColumnByName("bb2.traceable").setVisible(false);
    	table.getColumnByName("bb2.wi").setVisible(false);
    	// Excel column widths in characters for columns 0 to 17.
    	int[] width={20,5,5,6,7,30,8,8,8,8,8,8,8,4,5,5,5,8};
    	for(int i=0;i<width.length;i++){
    		sheet.setColumnView(i, width[i]);
    	}
    	// The tree starts at row 3, below the date in row 0 and the title in row 1, and the call
    	// returns the next free row.
    	int row=XlsPrintUtil.addTreeTableToSheet(sheet,3,table,false);
    	if(printLeaf){
    		// Two rows are skipped to leave a gap between the tree and the leaf table.
    		++row;++row;
    		this.listTable.installTableData(EngServerActionManager.getInstance().getBillItemOnHandUsageResults(vo.getBillPk()),qty);
    		XlsPrintUtil.addTableToSheet(sheet,row,listTable,this);
    	}
	}
}
