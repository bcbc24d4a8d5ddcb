/*
 * Writes one purchase-order survey report into an Excel workbook through the JExcel API. The sheet
 * has a header block with contract, project and vendor sales order, a bordered item grid, then
 * comments, vendor name and acceptance signers. The constructor takes the report value object from
 * the detail screen, and addXLSData lays every cell out across ten columns sized by setColumnView.
 * A running row counter places the footer after a variable number of item rows.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.POSurveyReportItemVO;
import com.obriren.bb2.common.POSurveyReportVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.quality.QualityUtil;

import java.util.Iterator;

import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class POSurveyReportPrintGenerator extends TemplateGenerator
{
	/**
	 * Besides being stored, this is read only once, for its vo at construction.
	 */
	POSurveyReportDetailUI parent; 
	POSurveyReportVO vo = null ;
    
	public POSurveyReportPrintGenerator(POSurveyReportDetailUI parent) 
	 {
        super();
        this.parent= parent; 
        // vo is captured once here, so a later reassignment of parent.vo is not seen by this
        // generator.
        vo=parent.vo;
     }
 
	public void addXLSData(WritableWorkbook workbook) throws Exception
	 {
	        // The sheet is named after the SR number and placed first in the workbook.
	        WritableSheet sheet = workbook.createSheet(vo.getSrNumber(), 0);
	        
	        // Widths for columns 0 to 9 are a narrow item column, a wide description column and
	        // eight equal columns, one per header below.
	        XlsPrintUtil.setColumnView(sheet,new int[]{5,30,15,15,15,15,15,15,15,15});
	          
	        Label cell = new Label(0,0, QualityUtil.getString("POSurveyReportPrintGenerator.Number"),new WritableCellFormat(new WritableFont(WritableFont.COURIER,12)));
	          sheet.addCell(cell);
	          // Rows 2 and 4 are left empty and given a small height as spacers around the
	          // contract line on row 3.
	          sheet.setRowView(2, 200);
	          sheet.setRowView(4, 200);
	          // mergeCells takes column, row, column, row, so this joins columns 0 to 3 of row 0.
	          sheet.mergeCells(0,0,3,0);
	          
	          // The run of spaces pushes the report title to the right of the attachment label
	          // inside one merged cell.
	          String mainTitle =QualityUtil.getString("CertificateHomePage.Attachment1")+"                                               "+ QualityUtil.getString("CertificateHomePage.POSurveyReport");
	          
	          cell = new Label(0, 1,mainTitle,new WritableCellFormat(new WritableFont(WritableFont.ARIAL,16,WritableFont.BOLD)));
	          sheet.addCell(cell);
	          sheet.mergeCells(0,1,9,1);
	          
	          // Only the date label is written, with no value after it, and it spans columns 0 and
	          // 1.
	          cell = new Label(0,3 ,QualityUtil.getString("POSurveyReportPrintGenerator.Date"),new WritableCellFormat(new WritableFont(WritableFont.ARIAL,12, WritableFont.BOLD)));
	          sheet.addCell(cell);
	          sheet.mergeCells(0,3,1,3);
	          
	          // Contract, project and vendor sales order start at columns 2, 4 and 8 of row 3.
	          // Because of string concatenation, a null value prints as the text null.
	          cell = new Label(2,3 ,ManufacturingUtil.getString("POSurveyReportGeneralPane.ContractNumber")+" "+vo.getContractNumber(),new WritableCellFormat(new WritableFont(WritableFont.COURIER,12)));
	          sheet.addCell(cell);
	          cell = new Label(4,3 ,ManufacturingUtil.getString("POSurveyReportGeneralPane.ProjectName")+" "+vo.getProjectName(),new WritableCellFormat(new WritableFont(WritableFont.COURIER,12)));
	          sheet.addCell(cell);
	          cell = new Label(8,3 ,ManufacturingUtil.getString("POSurveyReportGeneralPane.VendorSalesOrder")+" "+vo.getVendorSalesOrder(),new WritableCellFormat(new WritableFont(WritableFont.COURIER,12)));
	          sheet.addCell(cell);
	          
	           // This is the start row when there are no items; the row++ below moves it to 7
	           // before the comments line.
	           int row = 6;
	          
	          // The whole item block, including its header row, is skipped when the item list is
	          // null or empty.
	          if(vo.getPoSurveyReportItem()!=null&&!vo.getPoSurveyReportItem().isEmpty())
	          {
	        	 
	                     
	                  String[] headers ={
	                        QualityUtil.getString("RfqItemMfrTable.Item"),
	                        QualityUtil.getString("RfqItemMfrTable.description"),
	                        QualityUtil.getString("RfqItemMfrTable.partNumber"),
	                        QualityUtil.getString("RfqItemMfrTable.quantityReceived"),
	                        QualityUtil.getString("RfqItemMfrTable.quantityQualified"),
	                        QualityUtil.getString("RfqItemMfrTable.Specification"),
	                        QualityUtil.getString("RfqItemMfrTable.dwg"),
	                        QualityUtil.getString("PoSurveyReportItemTable.testReport"),
	                        QualityUtil.getString("RfqItemMfrTable.PackCondition"),
	                        QualityUtil.getString("RfqItemMfrTable.SrResult")
	                  };
	                 
	                     
	                  // A bold, centred, bordered format for the header row; the variable is
	                  // reused below for the plain item cells.
	                  WritableCellFormat fontBorderCenter12 = new WritableCellFormat(new WritableFont(WritableFont.ARIAL,12,WritableFont.BOLD)); 
	                     fontBorderCenter12.setAlignment(Alignment.CENTRE);
	                     fontBorderCenter12.setVerticalAlignment(VerticalAlignment.CENTRE);
	                     fontBorderCenter12.setBorder(Border.ALL, BorderLineStyle.THIN);
	                     
	                     // Row 5 holds the headers and is given extra height.
	                     sheet.setRowView(5,650);
                         // The returned value is used as the next free row, so the item loop
                         // starts right below the headers.
                         row=XlsPrintUtil.addArrayToSheet(sheet, 5, 0, headers, false,fontBorderCenter12);
	                                    
	                     Iterator<POSurveyReportItemVO> it = vo.getPoSurveyReportItem().iterator();
	                     
	                     // temp keeps the first item row so that only item rows get the taller
	                     // height afterwards.
	                     int temp = row; 
	                     while(it.hasNext())
	                     {
	                        POSurveyReportItemVO item =   it.next();
	                        // Ten values line up with the ten headers. Part number and part type
	                        // share one cell joined by a comma, and quantities are formatted
	                        // through ClientUtil.
	                        String [] values = {
	                              item.getPk().getSrItemNumber(),
	                              item.getDescription(),
	                              item.getPartNumber()+","+item.getPartType(),
	                              ClientUtil.getNumberString(item.getQuantityReceived()),
	                              ClientUtil.getNumberString(item.getQuantityQualified()),
	                              item.getSpecification(),
	                              item.getDwg(),
	                              (item.getTestReport()),
	                              (item. getPackCondition()),
	                              (item.getSrResult())
	                        };
	                         
	                        // Item cells use a plain 12-point bordered format, centred vertically
	                        // but not horizontally.
	                        fontBorderCenter12 = new WritableCellFormat(new WritableFont(WritableFont.ARIAL,12)); 
	                        fontBorderCenter12.setVerticalAlignment(VerticalAlignment.CENTRE);
	                        fontBorderCenter12.setBorder(Border.ALL, BorderLineStyle.THIN);
	                        
		                    // Each call moves row on by what the helper returns, so after the loop
		                    // row points just past the last item.
		                    row = XlsPrintUtil.addArrayToSheet(sheet,row,0,values,false,fontBorderCenter12);
	                     }
	                            
                         // For example, three items starting at row 6 give rows 6, 7 and 8 height
                         // 900, and row is then 9.
                         for(int i =temp;i<row;i++)
                        	 sheet.setRowView(i,900);
	                   
	                  // The row after the items becomes a short spacer, which the row++ below
	                  // steps over.
	                  sheet.setRowView(row, 200);
	          }
	          row++;
	          cell = new Label(0,row,QualityUtil.getString("POSurveyReportPrintGenerator.Comments")+" "+vo.getComments(),new WritableCellFormat(new WritableFont(WritableFont.ARIAL,14,WritableFont.BOLD)));
	          sheet.addCell(cell);
	          
	          // Leaves one blank row between the comments and the signature block.
	          row = row + 2;
	          cell = new Label(0,row,QualityUtil.getString("POSurveyReportPrintGenerator.VendorName")+" "+vo.getVendorName(),new WritableCellFormat(new WritableFont(WritableFont.ARIAL,14)));
	          sheet.addCell(cell);
	          sheet.mergeCells(0,row,3,row);
	          // The acceptance label goes at column 5, then the engineering and QA signers at
	          // columns 6 and 7; the PO and warehouse signers go on the next row.
	          cell = new Label(5,row,QualityUtil.getString("POSurveyReportPrintGenerator.Acceptanceby"),new WritableCellFormat(new WritableFont(WritableFont.ARIAL,12)));
	          sheet.addCell(cell);
	          cell = new Label(6,row,QualityUtil.getString("POSurveyReportPrintGenerator.EngAcceptEmployee")+" "+vo.getEngAcceptEmployee(),new WritableCellFormat(new WritableFont(WritableFont.ARIAL,12)));
	          sheet.addCell(cell);
	          cell = new Label(7,row,QualityUtil.getString("POSurveyReportPrintGenerator.QaAcceptEmployee")+" "+vo.getQaAcceptEmployee(),new WritableCellFormat(new WritableFont(WritableFont.ARIAL,12)));
	          sheet.addCell(cell);
	          
	          row++;
	          // Columns 0 to 3 are merged on the second signature row, though nothing is written
	          // there.
	          sheet.mergeCells(0,row,3,row);
	          cell = new Label(6,row,QualityUtil.getString("POSurveyReportPrintGenerator.PoAcceptEmployee")+" "+vo.getPoAcceptEmployee(),new WritableCellFormat(new WritableFont(WritableFont.ARIAL,12)));
	          sheet.addCell(cell);
	          cell = new Label(7,row,QualityUtil.getString("POSurveyReportPrintGenerator.WareAcceptEmployee")+" "+vo.getWareAcceptEmployee(),new WritableCellFormat(new WritableFont(WritableFont.ARIAL,12)));
	          sheet.addCell(cell);
	       }
}
