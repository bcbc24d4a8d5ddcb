/*
 * Renders one non-conformance report as a PDF section by section, as a TemplateGenerator subclass.
 * The constructor takes the report from the print setting pane's data. addCustomInfo then writes,
 * in a fixed order, a centred title with status and date, the part and problem information tables,
 * the disposition table, the close-out table, and, only when the pane's GL checkbox is selected, a
 * GL table taken from the pane's parent. Every section reads the one report held in vo. Each
 * section title takes PrintConstant.TITLE_FONT and sets its size on that shared font just before
 * drawing.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.NonConformanceQuantityVO;
import com.obriren.bb2.common.NonConformanceReportVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.quality.nc.NcCodeActionManager;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Set;

public class NcrPrintGenerator extends TemplateGenerator {
	
	  /**
	   * Report that every section prints; it is cast from the setting pane's data in the
	   * constructor, so that data must be a NonConformanceReportVO or construction fails.
	   */
	  NonConformanceReportVO vo = null;
	  /**
	   * Kept only for addGlTable, which reads its cbPrintGL checkbox and its parent's glTable.
	   */
	  NCRPrintSettingPane settingPane = null;
	  
	 public NcrPrintGenerator(NCRPrintSettingPane parent){
		  vo = (NonConformanceReportVO) parent.getData() ;
		  this.settingPane = parent;
	 }
	 
	 @Override
	 protected String getHeadTableTitle(){

		  // Heading text is the localized NCR label, a space, then the report number; a label L
		  // and number 1042 give "L 1042".
		  return  QualityUtil.getString("NCRPictureTable.NCR") + " " + vo.getNcrNumber();
	 }
	 
     protected void addMainTitle(Document document) throws Exception {
          Paragraph mainTitle = new Paragraph();  
          mainTitle.setAlignment(Paragraph.ALIGN_CENTER);
  
          // TITLE_FONT is one shared object, so setting 18 here changes it for every later user;
          // each section title below sets its own size again before drawing.
          Font myfont = PrintConstant.TITLE_FONT;  
          myfont.setSize(18);  
          mainTitle.add(getPhraseFromText(getHeadTableTitle(), myfont));  
          
          mainTitle.add("\n");
          
          // The copy lets the status and date lines print at 9 points while the 18-point heading
          // keeps its size.
          Font font = new Font(myfont);
          font.setSize(9);
          mainTitle.add(getPhraseFromText(QualityUtil.getString("NcrDetailPrintUI.status") + ": " + vo.getStatus() + "\n", font));  
          mainTitle.add(getPhraseFromText(QualityUtil.getString("NcrDetailPrintUI.ncrDate") + ": " + ClientUtil.getDateLocalString(vo.getNcrDate()) + "\n", font));  

          mainTitle.setSpacingAfter(7);
          document.add(mainTitle);
	 }
	 
	 protected void addInfomationTable(Document document) throws Exception {		  

          Paragraph tabTitle = new Paragraph();  
          tabTitle.setAlignment(Paragraph.ALIGN_CENTER);

          Font myfont = PrintConstant.TITLE_FONT;  
          myfont.setSize(14);  
          tabTitle.add(getPhraseFromText(QualityUtil.getString("NcrDetailPrintUI.Information"), myfont));  
          
          tabTitle.add("\n");
          
          tabTitle.setSpacingAfter(5);
          document.add(tabTitle);
          
          
          String nullStr = "";
          // Five columns with relative widths 20:12:12:30:20; the five part cells fill the first
          // row and the part description, spanning all five, makes the second.
          PdfPTable partTable = new PdfPTable(5);
    	  partTable.setWidthPercentage(100);
    	  partTable.setWidths(new int[]{20, 12, 12, 30, 20});
    	  // This one cell object serves every spanning entry in the method; its phrase and colspan
    	  // stay on it between adds, so both are set again before each add.
    	  PdfPCell cell = new PdfPCell();
    	  cell.setHorizontalAlignment(Element.ALIGN_LEFT);
    	  partTable.addCell(new PdfPCell(getPhraseFromText(QualityUtil.getString("NcrDetailPrintUI.part") + ": " + vo.getPartNumber(), PrintConstant.VALUE_FONT)));
    	  partTable.addCell(new PdfPCell(getPhraseFromText(QualityUtil.getString("NcrDetailPrintUI.rev") + ": "+ vo.getPartRevision(), PrintConstant.VALUE_FONT)));
    	  partTable.addCell(new PdfPCell(getPhraseFromText(QualityUtil.getString("NcrDetailPrintUI.dwg") + vo.getDrawing(), PrintConstant.VALUE_FONT)));
    	  partTable.addCell(new PdfPCell(getPhraseFromText(QualityUtil.getString("NcrDetailPrintUI.enteredBy") + ": " + vo.getEnteredBy(), PrintConstant.VALUE_FONT)));
    	  partTable.addCell(new PdfPCell(getPhraseFromText(QualityUtil.getString("NcrDetailPrintUI.dueDate") + ": "+ ClientUtil.getDateLocalString(vo.getDueDate()), PrintConstant.VALUE_FONT)));
    	  cell.setPhrase(getPhraseFromText(QualityUtil.getString("NcrDetailPrintUI.partDescription") + ": "+ vo.getPartDescription(), PrintConstant.VALUE_FONT));   
    	  cell.setColspan(5);
    	  partTable.addCell(cell);
    	  
          // Five equal columns: two rows of reference fields, one row per reject entry, then a
          // problem description row and a serial number row.
          PdfPTable detailTable = new PdfPTable(5);
    	  detailTable.setWidthPercentage(100);
    	  detailTable.addCell(new PdfPCell(getPhraseFromText(QualityUtil.getString("NcrDetailPrintUI.po") + ": " + vo.getPurchaseOrderNumber(), PrintConstant.VALUE_FONT)));
    	  detailTable.addCell(new PdfPCell(getPhraseFromText(QualityUtil.getString("NcrDetailPrintUI.receiver") + ": "+ vo.getReceiverNumber(), PrintConstant.VALUE_FONT)));
    	  detailTable.addCell(new PdfPCell(getPhraseFromText(QualityUtil.getString("NcrDetailPrintUI.wo") + ": "+ vo.getWorkOrderNumber(), PrintConstant.VALUE_FONT)));
    	  detailTable.addCell(new PdfPCell(getPhraseFromText(QualityUtil.getString("NcrDetailPrintUI.so") + ": "+ vo.getSalesOrderNumber(), PrintConstant.VALUE_FONT)));
    	  detailTable.addCell(new PdfPCell(getPhraseFromText(QualityUtil.getString("NcrUIGeneralPane.RTV") + vo.getRtvNumber(), PrintConstant.VALUE_FONT)));
    	  detailTable.addCell(new PdfPCell(getPhraseFromText(QualityUtil.getString("NcrUIGeneralPane.RMA") + vo.getRmaNumber(), PrintConstant.VALUE_FONT)));
    	  detailTable.addCell(new PdfPCell(getPhraseFromText(QualityUtil.getString("NcrDetailPrintUI.Responsibility") + ": " + vo.getResponsibility(), PrintConstant.VALUE_FONT)));
    	  detailTable.addCell(new PdfPCell(getPhraseFromText(QualityUtil.getString("NcrDetailPrintUI.vendor") + ": "+ vo.getVendorId(), PrintConstant.VALUE_FONT)));
    	  detailTable.addCell(new PdfPCell(getPhraseFromText(QualityUtil.getString("NcrDetailPrintUI.inspectedQty") + ": "+ vo.getInspectedQty(), PrintConstant.VALUE_FONT)));
    	  // Nine cells have been added, so one blank completes the second row of five; without
    	  // it the reject rows below would start mid-row.
    	  detailTable.addCell(nullStr);

    	  BigDecimal rejectQuanity = null ;
    	  NonConformanceQuantityVO nonConformanceQuantity = null ;
    	  // Each reject entry fills exactly one row, since its colspans are 2 + 1 + 2 = 5; an
    	  // empty set adds no rows, and rows follow the set's iteration order.
    	  Set nonConformanceQuantityVOs = vo.getNonConformanceQuantity();
    	  Iterator itr = nonConformanceQuantityVOs.iterator(); 
 		  while (itr.hasNext()) 
		  { 
			  nonConformanceQuantity = (NonConformanceQuantityVO)itr.next();
			  rejectQuanity = nonConformanceQuantity.getRejectQuantity();
			  cell.setPhrase(getPhraseFromText(QualityUtil.getString("NonConformaceQuantity.NumberofNonconformanceParts") + ": " + rejectQuanity, PrintConstant.VALUE_FONT));
			  // Colspan is set on each pass because the cell may still carry 5 from the part
			  // description or 2 from the previous entry's last cell.
			  cell.setColspan(2);
			  detailTable.addCell(cell);
			  cell.setPhrase(getPhraseFromText(QualityUtil.getString("NonConformaceQuantity.NCCode") + ": " + nonConformanceQuantity.getNonConformanceCode() , PrintConstant.VALUE_FONT));
			  cell.setColspan(1);
			  detailTable.addCell(cell);
			  // Third cell shows the description looked up from the entry's NC code, with no label
			  // in front.
			  cell.setPhrase(getPhraseFromText(NcCodeActionManager.getNCCodeDescriptionByNCCode(nonConformanceQuantity.getNonConformanceCode()) , PrintConstant.VALUE_FONT));
			  cell.setColspan(2);
			  detailTable.addCell(cell);
		  }
 		 
    	  cell.setPhrase(getPhraseFromText(QualityUtil.getString("NcrDetailPrintUI.problemDescription") + ": "+ vo.getProblemDescription(), PrintConstant.VALUE_FONT));
    	  // Colspan goes back to 5 here because the loop, when it ran, left it at 2.
    	  cell.setColspan(5);
    	  detailTable.addCell(cell);
    	  cell.setPhrase(getPhraseFromText(QualityUtil.getString("NcrDetailPrintUI.partSerial") + ": "+ vo.getPartSerialNumber(), PrintConstant.VALUE_FONT));
    	  cell.setColspan(5);
    	  detailTable.addCell(cell);

    	  detailTable.setSpacingAfter(7);

	  	  // Both tables are added only once they are complete, part table first, so it prints
	  	  // above the detail table.
	  	  document.add(partTable);
	  	  document.add(detailTable);
	 }
	 
	 protected void addDispositionTable(Document document) throws Exception {
          Paragraph tabTitle = new Paragraph();  
          tabTitle.setAlignment(Paragraph.ALIGN_CENTER);

          Font myfont = PrintConstant.TITLE_FONT;  
          myfont.setSize(14);  
          tabTitle.add(getPhraseFromText(QualityUtil.getString("NcrDetailPrintUI.Disposition"), myfont));  
          
          tabTitle.add("\n");
          
          tabTitle.setSpacingAfter(5);
          document.add(tabTitle);
   
          
          // Three equal columns: the disposition text across the whole first row, then the pulled,
          // put-back and quantity-breakdown cells, then the three approvals.
          PdfPTable dispTable = new PdfPTable(3);
    	  dispTable.setWidthPercentage(100);
    	  PdfPCell cell = new PdfPCell();
    	  cell.setHorizontalAlignment(Element.ALIGN_LEFT);
    	  cell.setPhrase(getPhraseFromText(QualityUtil.getString("NcrUIDispositionPane.ProblemDisposition") + vo.getProblemDisposition(), PrintConstant.VALUE_FONT));
    	  cell.setColspan(3);
    	  dispTable.addCell(cell);
    	  cell.setColspan(1);
    	  // Each of these cells stacks several label and value pairs on separate lines with
    	  // newline characters inside a single phrase.
    	  dispTable.addCell(new PdfPCell(getPhraseFromText(QualityUtil.getString("NcrUIDispositionPane.PulledQty") + vo.getPartsPulledFromStock() + "\n" +
    			  QualityUtil.getString("NcrUIDispositionPane.PulledDate") + ClientUtil.getDateLocalString(vo.getPartsPulledFromStockDate()) , PrintConstant.VALUE_FONT)));
    	  dispTable.addCell(new PdfPCell(getPhraseFromText(QualityUtil.getString("NcrUIDispositionPane.PutQty")+ vo.getPartPutBackToStock() + "\n" + 
    	    QualityUtil.getString("NcrUIDispositionPane.PutDate") +	ClientUtil.getDateLocalString(vo.getPartPutBackToStockDate()), PrintConstant.VALUE_FONT)));
    	  dispTable.addCell(new PdfPCell(getPhraseFromText(QualityUtil.getString("NcrUIDispositionPane.QtyRework") + vo.getQtyRework() + "\n" +
    	    QualityUtil.getString("NcrUIDispositionPane.QtyScrap") + vo.getQtyScrap() + "\n" +
    	    QualityUtil.getString("NcrUIDispositionPane.QtyWaiver") + vo.getQtyWaiver() + "\n" +
    	    QualityUtil.getString("NcrUIDispositionPane.QtyRegrade") + vo.getQtyRegrade()
   	    	, PrintConstant.VALUE_FONT)));
    	  dispTable.addCell(new PdfPCell(getPhraseFromText(QualityUtil.getString("NcrUIDispositionPane.ApprovalQA") + vo.getDispositionApprovedQa(), PrintConstant.VALUE_FONT)));
    	  dispTable.addCell(new PdfPCell(getPhraseFromText(QualityUtil.getString("NcrUIDispositionPane.ApprovalEng") + vo.getDispositionApprovedEng(), PrintConstant.VALUE_FONT)));
    	  dispTable.addCell(new PdfPCell(getPhraseFromText(QualityUtil.getString("NcrUIDispositionPane.ApprovalMfg") + vo.getDispositionApprovedMfg(), PrintConstant.VALUE_FONT)));
   	    
    	  dispTable.setSpacingAfter(7);
	  	  document.add(dispTable);
	 }

	 protected void addCloseOutTable(Document document) throws Exception {
        
          Paragraph tabTitle = new Paragraph();  
          tabTitle.setAlignment(Paragraph.ALIGN_CENTER);

          Font myfont = PrintConstant.TITLE_FONT;  
          myfont.setSize(14);  
          tabTitle.add(getPhraseFromText(QualityUtil.getString("NcrDetailPrintUI.CloseOut"), myfont));  
          
          tabTitle.add("\n");
          
          tabTitle.setSpacingAfter(5);
          document.add(tabTitle);

    	  
          // Relative widths 23:10:23 keep the date column narrow; approval, date and the
          // accounting code label fill the first row and the notes span all three below.
          PdfPTable closeOutTable = new PdfPTable(3);
    	  closeOutTable.setWidthPercentage(100);
    	  closeOutTable.setWidths(new int[]{23, 10, 23});
    	  closeOutTable.addCell(new PdfPCell(getPhraseFromText(QualityUtil.getString("NcrDetailPrintUI.approval") + ": " + vo.getClosedOutApproval(), PrintConstant.VALUE_FONT)));
    	  closeOutTable.addCell(new PdfPCell(getPhraseFromText(QualityUtil.getString("NcrDetailPrintUI.date") + ": " + ClientUtil.getDateLocalString(vo.getClosedOutDate()), PrintConstant.VALUE_FONT)));
    	  closeOutTable.addCell(new PdfPCell(getPhraseFromText(QualityUtil.getString("NcrDetailPrintUI.AccountingCode") , PrintConstant.VALUE_FONT)));
          PdfPCell cell = new PdfPCell();
          cell.setHorizontalAlignment(Element.ALIGN_LEFT);
    	  cell.setPhrase(getPhraseFromText(QualityUtil.getString("NcrDetailPrintUI.notes")+ ": " + vo.getClosedOutPrivateNotes(), PrintConstant.VALUE_FONT));
    	  cell.setColspan(3);
    	  closeOutTable.addCell(cell);

    	  closeOutTable.setSpacingAfter(10);
	  	  document.add(closeOutTable);	 
	 }

	 @Override
	 protected void addCustomInfo(PdfWriter writer, Document document)
	   throws Exception {
		  
		  // Sections reach the PDF in call order, since every document.add appends to the end.
		  addMainTitle(document);
		  addInfomationTable(document);
		  addDispositionTable(document);
		  addCloseOutTable(document);
		  addGlTable(document);
     
	  }
      
	 protected void addGlTable(Document document) throws Exception{
		   	
          // The whole GL section, title included, is skipped unless the GL checkbox on the setting
          // pane is selected.
          if(settingPane.cbPrintGL.isSelected()){
          Paragraph tabTitle = new Paragraph();  
          tabTitle.setAlignment(Paragraph.ALIGN_CENTER);

          Font myfont = PrintConstant.TITLE_FONT;  
          myfont.setSize(14);  
          tabTitle.add(getPhraseFromText(QualityUtil.getString("NcrDetailPrintUI.GlTitle"), myfont));  
          
          tabTitle.add("\n");
          
          tabTitle.setSpacingAfter(5);
          document.add(tabTitle);
          
          // Both builder overrides below return this one 5-point font, so column headers and
          // values print at the same small size.
          final Font tableFont = new Font(PrintConstant.BASE_FONT, 5); 
          // The builder reads the document and the parent pane's glTable and produces the iText
          // table returned by getItextTable.
          ItextTableBuilder glTableBuilder = new ItextTableBuilder(document, settingPane.parent.glTable) {
			@Override
			public Font getValueFont() {			
				return tableFont;
			}
			@Override
			public Font getColumnFont() {				
				return tableFont;
			}
          };
          
          PdfPTable table = glTableBuilder.getItextTable();
          
    	  table.setWidthPercentage(100);
    	  // Fourteen relative widths summing to 100: twelve columns at 6, the thirteenth at 3 and
    	  // the last at 25, a quarter of the page; setWidths needs the table to have exactly
    	  // fourteen columns.
    	  table.setWidths(new int[]{6, 6, 6,6,6,6,6,6,6,6,6,6,3, 25});
	  	  document.add(table);
	  }
	  }
 }
