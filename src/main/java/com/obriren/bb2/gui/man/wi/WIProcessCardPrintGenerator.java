/*
 * Builds a small process-card PDF page for either a work instruction or a work-order work
 * instruction. initData is called by the settings pane; it copies the heading values and the
 * sorted routing sequences into fields, so it must run before addCustomInfo reads them.
 * addCustomInfo lays out a 12-column table: an empty header row, a work-order detail row, a part
 * row, and a six-row grid of sequences with short descriptions. It also draws the print date, time
 * and an optional PDF logo straight onto the page.
 */
package com.obriren.bb2.gui.man.wi;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPTableEvent;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.PrintLogoVO;
import com.obriren.bb2.common.WorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkOrderWorkInstructionVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.company.printlogo.PrintLogoActionManager;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Process card print generator.
 * 
 */
public class WIProcessCardPrintGenerator extends TemplateGenerator
{
	/**
	 * Settings pane that supplies the data object, the general input fields and the description
	 * option; addCustomInfo reads it again.
	 */
	private WIProcessCardPrintSettingPane parent = null;
	
	// data
	private TreeSet set = null;
	private String partNumber = "";
	private String description = "";
	private String woNumber = "";
	private String woItem = "";
	private java.util.Date dueDate = null;
	private BigDecimal qty = null;
	
	/**
	 * Constructor
	 */
	public WIProcessCardPrintGenerator()
	{		
	}
	
	public void initData(WIProcessCardPrintSettingPane parent)
	{ 
		this.parent = parent;
		
		// The two branches read the same values from different places: a plain work instruction
		// takes its due date and work-order fields from the general pane, while a work-order
		// instruction takes them from its own object.
		if (parent.getData() instanceof WorkInstructionVO) {
			WorkInstructionVO vo = (WorkInstructionVO)parent.getData();
			// retrieve heading
			partNumber = vo.getPk().getPartNumber();            
            description = PartActionManager.getPartDescription(new BB2Part(vo.getPk().getPartNumber(), vo.getPk().getPartType(), vo.getPk().getPartFrom()), ClientContext.getLanguageCode());
            
            // retrieve detail
            set = new TreeSet(new AddSequencePane.SequenceComparator());
            set.addAll(vo.getSequences());
            
            // other info
            dueDate = parent.mainPane.txtDueDate.getDate();
            woNumber = parent.mainPane.txtWO.getText();
            // A work-order number of exactly "W" (any case) is blanked, so getFileName falls back
            // to the part number.
            if ("W".equalsIgnoreCase(woNumber)) {
            	woNumber = "";
            }
            woItem = parent.mainPane.txtWOItem.getText();  
			
		} else if (parent.getData() instanceof WorkOrderWorkInstructionVO) {
			WorkOrderWorkInstructionVO woWiVo = (WorkOrderWorkInstructionVO)parent.getData();
            description = PartActionManager.getPartDescription(new BB2Part(woWiVo.getPartNumber(), woWiVo.getPartType(), woWiVo.getPartFrom()), ClientContext.getLanguageCode());
            woNumber = woWiVo.getPk().getWorkOrderNumber();
            woItem = woWiVo.getPk().getWordOrderItemNumber();
            partNumber = woWiVo.getPartNumber();
            dueDate = woWiVo.getWoRequireDate();
            // Each branch sorts with the comparator that matches its own sequence object type.
            set = new TreeSet(new AddSequencePane.WOWISequenceComparator());
            set.addAll(woWiVo.getSequences());            
		}
		// Quantity always comes from the pane's quantity field, whichever branch ran. new
		// BigDecimal throws NumberFormatException if the converted text is not numeric.
		qty = new BigDecimal(ClientUtil.getStringNumber(parent.mainPane.txtQty.getText()));
	}
	
	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.print.TemplateGenerator#getPageSize()
	 */
	protected Rectangle getPageSize() {
		// Fixed card size in points, width by height; every layout coordinate below is measured
		// against it.
		return new Rectangle(283.53f, 175.79f);
	}

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.print.TemplateGenerator#getPageEvent()
	 */
	protected PdfPageEventHelper getPageEvent() {
		return new PdfPageEventHelper();
	}
	
	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.print.TemplateGenerator#getFileName()
	 */
	protected String getFileName() {		
		// A work order gives "number.item", e.g. "1234" and "2" give "1234.2". Otherwise the part
		// number is used.
		if (!"".equalsIgnoreCase(woNumber)) {
			return woNumber + "." + woItem;
		} else { 
			return partNumber;
		}
	}
	
	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.print.TemplateGenerator#addCustomInfo()
	 */
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception 
	{
		Font font = new Font(PrintConstant.BASE_FONT, 8);
		
		// Every row must fill 12 columns: 9+3, then 3+3+3+3, then 12, then twelve single cells per
		// grid row.
		PdfPTable table = new PdfPTable(12);
		table.setTableEvent(new PdfPTableEvent() {
			// Runs after layout. Column width is 263/12 ≈ 21.9, so the remark cell starts near
			// x=207.25, and the header row spans y=166 down to 166−34=132. A black line at y=145
			// splits the remark cell, and a white line at y=132 paints over the remark cell's
			// bottom border.
			public void tableLayout(PdfPTable table, float[][] width, float[] heights, int headerRows, int rowStart, PdfContentByte[] canvases) {
				PdfContentByte cb = canvases[PdfPTable.TEXTCANVAS];
				cb.saveState();
				cb.setLineWidth(0.5f);
				cb.setColorStroke(Color.black);
				cb.moveTo(207.5f, 145f);
				cb.lineTo(273f, 145f);
				cb.stroke();
				cb.setColorStroke(Color.white);
				cb.moveTo(207.56f, 132f);
				cb.lineTo(272.57f, 132f);
				cb.stroke();
				cb.restoreState();
			}
		});
		table.setTotalWidth(263f);
		// One cell object is reused for the whole table; alignment, colspan, height and phrase
		// carry over to later cells until they are reset.
		PdfPCell cell = new PdfPCell();
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		cell.setBorderWidth(0.5f);
		cell.setPadding(0);
		cell.setFixedHeight(34f);
				
		// =========================================================================================
		// quality alert
		cell.setColspan(9); 
		// Empty 34-point header row; the quality-alert box and the remark box receive no text.
		table.addCell(cell);
		
		// remark
		cell.setColspan(3); 
		table.addCell(cell);
		
		// date
		PdfContentByte cb = writer.getDirectContent();
		String dateString = ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time());
		String timeString = ClientUtil.getTimeOnlyLocalString(BB2TimeFactory.getBB2Time());
		cb.beginText();	  	
		// Right-aligns the text by subtracting its 6-point width from the page width. The date
		// ends 30 points from the right edge, 18 below the top; the time ends 33 from the right,
		// 26 below the top.
		cb.setTextMatrix(document.getPageSize().width()-30-getWidthPoint(dateString, false, 6, PrintConstant.BASE_FONT_EN), document.getPageSize().height()-18);
		showText(cb, dateString, false, 6);
		cb.setTextMatrix(document.getPageSize().width()-33-getWidthPoint(timeString, false, 6, PrintConstant.BASE_FONT_EN), document.getPageSize().height()-26);
		showText(cb, timeString, false, 6);
		cb.endText();

		// logo
		PrintLogoVO logoVO = PrintLogoActionManager.getPrintLogoVOfromName("Detail"); 
		// The logo is drawn only when a logo named "Detail" exists and is stored as a PDF; any
		// other format is skipped.
		if (logoVO != null && logoVO.getExtension().equalsIgnoreCase("pdf")) {
			PdfReader reader = new PdfReader(new ByteArrayInputStream(logoVO.getLogo()));
			PdfImportedPage page1 = writer.getImportedPage(reader,1);
			// The logo's first page is drawn at half scale, centred in the page width less 70
			// points, with its top 10 points below the page top. For example, a 100-point-wide
			// logo gives x = (283.53−50−70)/2 ≈ 81.77.
			cb.addTemplate(page1, 0.5f, 0, 0, 0.5f, (document.getPageSize().width()-page1.getWidth()*0.5f-70)/2, document.getPageSize().height()-page1.getHeight()*0.5f-10);
		}
		
		// details
		// woNumber
		cell.setColspan(3); 
		// Detail row: work order, due date, quantity and an empty custom field, each 3 columns
		// wide and 12 points high.
		cell.setFixedHeight(12f);
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		// The item is appended only when it is non-null; the text becomes woNumber alone or
		// "woNumber.item".
		cell.setPhrase(getPhraseFromText(ClientUtil.isNullObject(woItem)? woNumber : woNumber + "." + woItem, font));
		table.addCell(cell);
		
		// dueDate
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(ClientUtil.getDateLocalString(dueDate), font));
		table.addCell(cell);
		
		// qty
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(ClientUtil.getNumberString(qty), font));
		table.addCell(cell);
		
		// customField
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText("", font));
		table.addCell(cell);
		
		// partNumber + description
		cell.setColspan(12); 
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		Phrase partDescPhrase = new Phrase();
		partDescPhrase.add(getPhraseFromText(partNumber, font));
		// The part number is set at 8 points and the description follows at 6 points, in one cell
		// spanning the full width.
		partDescPhrase.add(getPhraseFromText(" : " + description, new Font(PrintConstant.BASE_FONT, 6)));
		cell.setPhrase(partDescPhrase);
		table.addCell(cell);
		
		
		// insert rows
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setColspan(1);
		// Two independent iterators over the same sorted set advance 12 at a time in matching
		// rows. The description under column k therefore belongs to the sequence above it.
		Iterator seqIt = set.iterator();
		Iterator descIt = set.iterator();
		// The 72 cells form six rows of 12: sequences, descriptions, blank, sequences,
		// descriptions, blank. At most 24 sequences are printed; any further ones are ignored.
		for (int i=0; i<72; i=i+1) {
			// text
			String text = "";
			String desc = "";
			if (i>=12 && i<24 || i>=48 && i<60) {
				// Descriptions appear only when the yes/no option is on. When it is off, descIt
				// never advances and these rows stay blank.
				if (parent.txtPrintProcessCardPrintDescription.getValue() && descIt.hasNext()) {
					Object seq = descIt.next();
					if (seq instanceof WorkOrderWorkInstructionSequenceVO) {
						WorkOrderWorkInstructionSequenceVO item = (WorkOrderWorkInstructionSequenceVO)seq;
						desc = item.getDescription();
					} else if (seq instanceof WorkInstructionSequenceVO) {
						WorkInstructionSequenceVO item = (WorkInstructionSequenceVO)seq;
						desc = item.getDescription();
					}
				}
				desc = desc==null? "" : desc.trim();
				if (desc.length()>2) {
					// The description is cut to two characters before the separators are removed,
					// so it can end shorter. For example, "A:B" becomes "A:", then "A".
					desc = desc.substring(0, 2);
				}
				desc = desc.replaceAll(":", "");
				desc = desc.replaceAll(";", "");
				desc = desc.replaceAll("：", "");
				text = desc;
				cell.setFixedHeight(12f); 
			} else if (i>=0 && i<12 || i>=36 && i<48) {
				if (seqIt.hasNext()) {
					Object seq = seqIt.next();
					if (seq instanceof WorkOrderWorkInstructionSequenceVO) {
						WorkOrderWorkInstructionSequenceVO item = (WorkOrderWorkInstructionSequenceVO)seq;
						text = String.valueOf(item.getPk().getWorkInstructionSequence()) + "\n" + item.getWorkCenterId();
					} else if (seq instanceof WorkInstructionSequenceVO) {
						WorkInstructionSequenceVO item = (WorkInstructionSequenceVO)seq;
						text = String.valueOf(item.getPk().getSequenceNumber()) + "\n" + item.getWorkCenter();
					}
				}
				cell.setFixedHeight(20f);
			} else {
				cell.setFixedHeight(16f);
			}
			
			// add cell
			cell.setPhrase(getPhraseFromText(text, font));
			table.addCell(cell);
		}
		
		// Writes all rows with the table's top-left corner at (10,166), about 9.8 points below the
		// top of the 175.79-point page.
		table.writeSelectedRows( 0, -1, 10, 166, writer.getDirectContent() );
	}
}
