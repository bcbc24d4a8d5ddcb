/*
 * Renders a bill of materials to PDF and to an Excel sheet from the options on a
 * BomPrintSettingPane. The constructor copies most options once and hides columns of the flat leaf
 * table. addCustomInfo and addXLSData each build a fresh tree table, hide columns and expand it to
 * the chosen level before writing it out. If leaves are requested, a usage table fetched from the
 * server for the same bill follows the tree. getPageEvent supplies a title and a header table for
 * the top bill, while shouldRotate and the margin getters shape the page.
 */
package com.obriren.bb2.gui.eng.bom;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BillItemWithPartInfoResult;
import com.obriren.bb2.common.BillWithPartInfoResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.ExpandTreeTableUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BomFilter;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.Element;
import twaver.VisibleFilter;
import twaver.table.TTableColumn;

public class BomPrintGenerator extends TemplateGenerator{
    /**
     * Top bill tree taken from the pane's data; it feeds the tree table, the sheet name and the
     * header.
     */
    private BillWithPartInfoResult vo;
    /**
     * Depth to which the tree is expanded in both the PDF and the Excel output.
     */
    private int level=1;
    private boolean showPfep;
    private boolean needMfg;
    private boolean printLeaf;
    private boolean printAllColumn;
    /**
     * Read from the pane at output time rather than in the constructor, so each output sees the
     * current checkbox.
     */
    private boolean printSparePart;
    
    private boolean printItemComment;
    private BomPrintSettingPane parent;
    /**
     * Flat leaf-usage table; its visible columns are fixed in the constructor and its rows are
     * loaded only when printLeaf is set.
     */
    private BomLeafTable listTable=new BomLeafTable(BomLeafTable.getColumnDefination());
    
    /**
     * Landscape flag, passed to the page event and returned by shouldRotate.
     */
    private boolean rotate=false;
    /**
     * Hides tree rows whose spare-part string is non-empty; rows with a null or empty value stay
     * visible.
     */
    VisibleFilter visibleFilter=new VisibleFilter(){
		public boolean isVisible(Element node) {
			BillItemWithPartInfoResult result =(BillItemWithPartInfoResult)(node.getUserObject());
			if(result.getSparePart()!=null  && !result.getSparePart().equals("")){
				return false;
			}
			return true;
		}	
	};

	protected BomPrintGenerator(BomPrintSettingPane ui) {
		this.parent=ui;
        vo=(BillWithPartInfoResult) ui.getData();
        showPfep=ui.parent.showPfep;
        // PFEP mode always turns off the manufacturer columns, whatever the pane's checkbox says.
        if(showPfep){
        	needMfg=false;
        }else{
        	needMfg=ui.cbPrintMfg.isSelected();        	
        }
        printLeaf=ui.cbPrintLeaf.isSelected();
        printAllColumn=ui.cbPrintAllColumn.getValue();
        printItemComment=ui.cbPrintItemComment.isSelected();  
        level=ui.getBomLevel();
        
        // PFEP output or all-column output is printed rotated because of its many columns.
        if(showPfep){
        	rotate=true;
        }else{
        	rotate=printAllColumn;
        }
        
        if(printLeaf){
        	this.listTable.getColumnByName("bb2.traceable").setVisible(false);
        	// In the short layout the leaf table keeps only a few core columns, matching the 5
        	// widths used in addCustomInfo.
        	if(!printAllColumn){
        		listTable.getColumnByName("bb2.commodityCode").setVisible(false);
        		listTable.getColumnByName("bb2.saleable").setVisible(false);
        		listTable.getColumnByName("bb2.makeBuy").setVisible(false);
        		listTable.getColumnByName("bb2.fixedQty").setVisible(false);
        		listTable.getColumnByName("bb2.spareQty").setVisible(false);
        		listTable.getColumnByName("bb2.drawing").setVisible(false);
        		listTable.getColumnByName("bb2.revision").setVisible(false);
        		listTable.getColumnByName("bb2.wi").setVisible(false);
        		listTable.getColumnByName("bb2.Object:com.obriren.bb2.gui.base.WeightUnit(java.lang.Float,java.lang.String):weight+weightUnit").setVisible(false);
        		listTable.getColumnByName("bb2.buyerCode").setVisible(false);
        	}
    		// Makes the leaf table follow the sort order of the parent's on-screen list.
    		listTable.copyOrderBy(ui.parent.listTable);
        }
	}

	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception{
		// A new tree table per call, so column hiding here does not affect the screen or the Excel
		// output.
		BomTTreeTable table=new BomTTreeTable(BomTTreeTable.getBomTree(showPfep, needMfg,true),true);
		printSparePart=parent.cbPrintSparePart.getValue();
		TTableColumn column=table.getColumnByName("bb2.billItemReplacements");
		// The replacements column may not exist in every tree layout, hence the null check.
		if(column!=null){
			column.setVisible(false);
		}
		if(!printSparePart){
			table.addVisibleFilter(visibleFilter);
		}
		table.getColumnByName("bb2.traceable").setVisible(false);
		// In the short non-PFEP layout the tree keeps only its core columns; when needMfg is set
		// the manufacturer-list column is hidden as well.
		if(!showPfep && ! printAllColumn){
			table.getColumnByName("bb2.commodityCode").setVisible(false);
			table.getColumnByName("bb2.makeBuy").setVisible(false);
			table.getColumnByName("bb2.saleable").setVisible(false);
			table.getColumnByName("bb2.sparePart").setVisible(false);
			table.getColumnByName("bb2.bill").setVisible(false);
			table.getColumnByName("bb2.drawing").setVisible(false);
			table.getColumnByName("bb2.revision").setVisible(false);
			table.getColumnByName("bb2.wi").setVisible(false);
			table.getColumnByName("bb2.Object:com.obriren.bb2.gui.base.WeightUnit(java.lang.Float,java.lang.String):weight+weightUnit").setVisible(false);
			table.getColumnByName("bb2.buyerCode").setVisible(false);			
			if(needMfg){
				table.getColumnByName("bb2.Object:com.obriren.bb2.gui.eng.bom.BomTTreeTable$Mfgs(java.util.List):partManufacturer").setVisible(false);
			}
		}else{
			// With PFEP or all columns, the spare-part column stays only when spare parts are
			// printed.
			if(!printSparePart)
				table.getColumnByName("bb2.sparePart").setVisible(false);
		}
		if(!printItemComment){
			table.getColumnByName("bb2.comments").setVisible(false);
		}
		table.setRoot(vo,true);
		// Expands from the first root element down to level, using BomFilter to decide which nodes
		// to open.
		ExpandTreeTableUtil.expandChild(table,(BB2Node)table.getDataBox().getRootElements().iterator().next(),this.level,new BomFilter());
		// Copies the screen tree's sort order after the root is set.
		table.copyOrderBy(parent.parent.treeTable);		
		// The anonymous builder only switches the value and title fonts to the 8-point variants.
		ItextTableBuilder builder=new ItextTableBuilder(document, table){
			public Font getValueFont(){
				return PrintConstant.VALUE_FONT_8;
			}
			public Font getColumnFont(){
				return PrintConstant.TITLE_FONT_8;
			}
		};
		PdfPTable pdfTable=builder.getItextTable();
	    // iText requires one width per visible column, so each array must match the columns left
	    // visible above. For example, PFEP without comments or spare parts gives 13 widths, and
	    // adding spare parts inserts one 4f slot to make 14.
	    float[] widths=null;
    	// The nesting chooses an array by comments, then PFEP, then needMfg, then all columns,
    	// then spare parts, mirroring the hiding rules above.
    	if(printItemComment){
    		if(showPfep){
            	if(!printSparePart)
	            	widths=new float[]{10f,3f,6f,4f,4f,5f,3.5f,3.5f,3.2f,2.8f,3.5f,7f,7f,7f};
            	else
            		widths=new float[]{10f,3f,6f,4f,4f,4f,5f,3.5f,3.5f,3.2f,2.8f,3.5f,7f,7f,7f};
            }else{
            	if(needMfg){
            		if(printAllColumn){
            			if(!printSparePart)
                			widths=new float[]{13f,4f,4f,4f,4f,4f,5f,3.5f,3.5f,3.2f,2.8f,3.5f,7f,18f,18f,10f,5f};
            			else
            				widths=new float[]{13f,4f,4f,4f,4f,4f,4f,5f,3.5f,3.5f,3.2f,2.8f,3.5f,7f,18f,18f,10f,5f};            				
            		}else{
            			widths=new float[]{13f,4f,6f,5f,5f,20f,10f};
            		}
            	}else{
            		if(printAllColumn)
            			if(!printSparePart)
            				widths=new float[]{13f,3f,6f,4f,4f,4f,5f,3.5f,3.5f,3.2f,2.8f,3.5f,7f,7f,7f,5f};
            			else
            				widths=new float[]{13f,3f,6f,4f,4f,4f,4f,5f,3.5f,3.5f,3.2f,2.8f,3.5f,7f,7f,7f,5f};    
            		else
            			widths=new float[]{13f,5f,9f,6f,4f,35f,10f};
            	}
            }
    	}else{
    		if(showPfep){
               if(!printSparePart)
            	   widths=new float[]{10f,3f,6f,4f,4f,5f,3.5f,3.5f,3.2f,2.8f,3.5f,7f,7f};
               else
            		widths=new float[]{10f,3f,6f,4f,4f,4f,5f,3.5f,3.5f,3.2f,2.8f,3.5f,7f,7f};
            }else{
            	if(needMfg){
            		if(printAllColumn)
            			if(!printSparePart)
                			widths=new float[]{13f,4f,4f,4f,4f,4f,5f,3.5f,3.5f,3.2f,2.8f,3.5f,7f,18f,18f,5f};
            			else
            				widths=new float[]{13f,4f,4f,4f,4f,4f,4f,5f,3.5f,3.5f,3.2f,2.8f,3.5f,7f,18f,18f,5f};            				
            		else
            			widths=new float[]{13f,4f,5f,5f,5f,25f};
            	}else{
            		if(printAllColumn)
            			if(!printSparePart)
            				widths=new float[]{13f,3f,6f,4f,4f,4f,5f,3.5f,3.5f,3.2f,2.8f,3.5f,7f,23f,5f};
            			else
            				widths=new float[]{13f,3f,6f,4f,4f,4f,4f,5f,3.5f,3.5f,3.2f,2.8f,3.5f,7f,23f,5f};    
            		else
            			widths=new float[]{18f,5f,6f,6f,5f,35f};
            	}
            }    		
    	} 
    	pdfTable.setWidths(widths);
		document.add(pdfTable);
		// The leaf list is appended after the tree as a second bordered table.
		if(printLeaf){
			widths=null;
			if(this.printAllColumn){
				// Fifteen widths for the all-column leaf layout and five for the short one,
				// matching the columns hidden in the constructor.
				widths=new float[]{8f,5f,6.5f,4f, 4f, 6f, 5f, 6f, 3f, 3f, 3f,3f,6,30,4};
			}else{
				widths=new float[]{12,10f,8,5f,40};
			}
			// The rows come from a server call on every print, keyed by the same bill.
			listTable.installTableData(EngServerActionManager.getInstance().getBillItemUsageResults(vo.getBillPk()));
			ItextTableBuilder listBbuilder=new ItextTableBuilder(document, listTable){
				//set font
				public Font getValueFont(){
					return PrintConstant.VALUE_FONT_8;
				}
				public Font getColumnFont(){
					return PrintConstant.TITLE_FONT_8;
				}
			};
			listBbuilder.setPrintBorder(true);
			PdfPTable listPdfTable=listBbuilder.getItextTable();
			listPdfTable.setWidths(widths);
			// A 10-point gap separates the leaf table from the tree above it.
			listPdfTable.setSpacingBefore(10f);
			document.add(listPdfTable);
		}
	}
	
	protected boolean shouldRotate(){
		return rotate;
	}

	
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		// The sheet is named after the top part number and placed first in the workbook.
		WritableSheet sheet = workbook.createSheet(vo.getPartPk().getPartNumber(), 0);
		BomTTreeTable table=new BomTTreeTable(BomTTreeTable.getBomTree(showPfep,needMfg,true),true);			
		printSparePart=parent.cbPrintSparePart.getValue();
		if(!printSparePart){
			table.addVisibleFilter(visibleFilter);
			// Guards against tree layouts that have no spare-part column.
			if(table.getColumnByName("bb2.sparePart")!=null){
				table.getColumnByName("bb2.sparePart").setVisible(false);
			}	
		}
		// Here the sort order is copied before setRoot, whereas the PDF path copies it after.
		table.copyOrderBy(parent.parent.treeTable);
		table.setRoot(vo,true);
		
		// Column widths for jxl setColumnView; the array is chosen only by PFEP and spare-part
		// printing, with 13 or 14 entries in PFEP mode and 14 or 19 otherwise.
		int[] width=null;	    
	    if(showPfep){
	    	if(printSparePart)
	    		width=new int[]{20,5,6,  5, 5, 6, 6, 6,5,5,5,5,8,30};
	       else
	    	   width=new int[]{20,5,6,  5, 5, 6, 6,5,5,5,5,8,30};
	    }else{
	    	if(printSparePart)
	    		width=new int[]{20,5,5,  6, 5, 5, 7, 7, 6,5,5,5,5,8,8,24,30,5,10};
	       else
	    	   width=new int[]{20,5,5,  6, 5, 7, 7, 6,5,5,18,30,5,10};
	    }	     
	    for(int i=0;i<width.length;i++){
	    	sheet.setColumnView(i,width[i]);
	    }
		// The returned row index is used as the start point for the leaf table.
		int row=XlsPrintUtil.addTreeTableToSheet(sheet,0,table,this.level);
		if(printLeaf){
			// Starts the leaf table two rows further down, leaving a gap below the tree.
			row=row+2;
			listTable.installTableData(EngServerActionManager.getInstance().getBillItemUsageResults(vo.getBillPk()));
			XlsPrintUtil.addTableToSheet(sheet,row,listTable,this);
		}
	}
	
	/**
	 * The top margin is fixed at 80 to leave room for the title and header drawn by the page
	 * event.
	 */
	public int getMarinTop() {
		return 80;
	}
	
	public int getMarinLeft() {
		// The all-column layout uses an 18-point left margin instead of 38 to gain width for the
		// wider tables.
		if(printAllColumn){
			return 18;
		}
		return 38;
	}
	
	protected PdfPageEventHelper getPageEvent() {
	    return new PrintPageEvents("",false,rotate,false,false){
	    	public void addOption(PdfWriter writer, Document document,float hight)throws Exception{
	    		// PFEP mode picks the manufacturing title; the company name is then put in front
	    		// of either title.
	    		String titleStr=showPfep?
							EngineeringUtil.getString("BomPrintGenerator.Manufacturing_Bill_of_Material"):
								EngineeringUtil.getString("BomPrintGenerator.Bill_of_Material");
				titleStr=CompanySettingServerActionManager.getInstance().getCompanyName()+"  "+titleStr;
				// Bold 12-point text width plus 10 points of padding, capped at the usable page
				// width so the template never exceeds the margins.
				float len=getWidthPoint(titleStr,true,12,PrintConstant.BLOD_BASE_FONT_EN)+10f;
				float pageWidth=document.right()-document.left();
				float templateWidth=Math.min(len,pageWidth);				
				PdfTemplate title=writer.getDirectContent().createTemplate(templateWidth, 15);
				// hight accumulates the space used from the top, so the template and the header
				// table stack downward.
				hight+=title.getHeight();
				writer.getDirectContent().addTemplate(title, document.left(), document.getPageSize().height()-hight-10);
				title.beginText();
				// Raises the baseline 3 points inside the 15-point-high template.
				title.setTextMatrix(0,3);
				showText(title,titleStr,12);
				title.endText();
				
				hight+=title.getHeight();
				PdfPTable table=null;
				// The all-column header has six columns including drawing and weight; the short
				// one has four.
				if(printAllColumn){
		    		table=new PdfPTable(6);
		    		table.setTotalWidth(document.getPageSize().width()-getMarinLeft()-getMarinRight());
					table.setWidths(new int[]{15,4,7,4,60,6});
					addParagraphCell(table,new String[]{
							StringUtil.removeLastColon(EngineeringUtil.getString("BomGeneralTabPane.PartNumber")),
							StringUtil.removeLastColon(EngineeringUtil.getString("BomGeneralTabPane.Revision")),
							StringUtil.removeLastColon(EngineeringUtil.getString("BomGeneralTabPane.Drawing")),
							StringUtil.removeLastColon(EngineeringUtil.getString("BomGeneralTabPane.Unit")),
							StringUtil.removeLastColon(EngineeringUtil.getString("BomGeneralTabPane.Description")),
							StringUtil.removeLastColon(EngineeringUtil.getString("PartUIGeneralPane.Weight")),
					},PrintConstant.COLUMN_FONT,1);
					addParagraphCell(table,new String[]{
							vo.getBillPk().getBillNumber()+","+vo.getBillPk().getBillType(),
							vo.getRevision(),
							vo.getDrawing(),
							vo.getPartUnit()
					},PrintConstant.VALUE_FONT,1);
					// The description gets its own 24-point-high cell, aligned top-left, so long
					// text does not stretch the header row.
					PdfPCell cell=new PdfPCell();					
					cell.setFixedHeight(24f);
			        cell.setPhrase(getPhraseFromText(vo.getDescription(),PrintConstant.VALUE_FONT));
			        cell.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_LEFT);
			        cell.setVerticalAlignment(com.lowagie.text.Element.ALIGN_TOP);
			        table.addCell(cell);	
					addParagraphCell(table,new String[]{
							vo.getWeight()+ClientUtil.getStringWithoutNull(vo.getWeightUnit())
					},PrintConstant.VALUE_FONT,1);
		    	}else{
		    		table=new PdfPTable(4);
		    		table.setTotalWidth(document.getPageSize().width()-getMarinLeft()-getMarinRight());
					table.setWidths(new int[]{15,8,8,50});
					addParagraphCell(table,new String[]{
							StringUtil.removeLastColon(EngineeringUtil.getString("BomGeneralTabPane.PartNumber")),
							StringUtil.removeLastColon(EngineeringUtil.getString("BomGeneralTabPane.Revision")),
							StringUtil.removeLastColon(EngineeringUtil.getString("BomGeneralTabPane.Unit")),
							StringUtil.removeLastColon(EngineeringUtil.getString("BomGeneralTabPane.Description")),								
					},PrintConstant.COLUMN_FONT,1);
					addParagraphCell(table,new String[]{
							vo.getBillPk().getBillNumber()+","+vo.getBillPk().getBillType(),
							vo.getRevision(),
							vo.getPartUnit()
					},PrintConstant.VALUE_FONT,1);
					PdfPCell cell=new PdfPCell();					
					cell.setFixedHeight(24f);
			        cell.setPhrase(getPhraseFromText(vo.getDescription(),PrintConstant.VALUE_FONT));
			        cell.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_LEFT);
			        cell.setVerticalAlignment(com.lowagie.text.Element.ALIGN_TOP);
			        table.addCell(cell);
		    	}
				// Writes all rows (0 to -1) at the left margin, with the top placed hight points
				// below the page top.
				table.writeSelectedRows(0, -1, getMarinLeft(), document.getPageSize().height()-hight, writer.getDirectContent());
			}
	    };
	}
	
	
}
