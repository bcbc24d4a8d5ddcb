/*
 * Renders one certificate onto a PDF page through the TemplateGenerator hooks. The constructor
 * takes the certificate VO from the print setting pane. addCustomInfo then adds, in order, the
 * logo head table, the address table, the incoterm info, a centered title, a four-column
 * information table and the description. The certificate number in the title comes from the
 * setting pane's text field, while the table values come from the VO.
 */
package com.obriren.bb2.gui.quality.cert;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartCertificateVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.quality.QualityUtil;

/**
 * Generator can convert the certificate (VO) to a pdf template file.
 */
public class CertificatePrintGenerator extends TemplateGenerator {
	private CertificatePrintSettingPane parent = null;
	
	/**
	 * Cast to PartCertificateVO, so the pane's data must hold one; the setting pane's
	 * checkInputAndGetData stores the parent UI's vo there.
	 */
	PartCertificateVO vo = null;
	
	public CertificatePrintGenerator(CertificatePrintSettingPane parent){
		this.parent = parent;
		vo = (PartCertificateVO)parent.getData();
	}
	
	/**
	 * The text followed by certificate number for header table.
	 * 
	 * @see com.obriren.bb2.gui.print.TemplateGenerator#getHeadTableTitle()
	 */
	protected String getHeadTableTitle() {
		// Joins the localized label with the number shown in the setting pane's field, adding no
		// separator here.
		return QualityUtil.getString("CertificatePrintGenerator.Certificate") + parent.txtCertificateNO.getText(); 
	}

	
	/**
	 * Add the main title followed by the header table title.
	 */
	protected void addMainTitle(Document document) throws Exception{
		Paragraph paragraph = new Paragraph();
		paragraph.setAlignment(Element.ALIGN_CENTER);
		
		// The 18-point size is set on the TITLE_FONT object itself before the main title phrase is
		// built.
		Font font= PrintConstant.TITLE_FONT;
		font.setSize(18);
		paragraph.add(getPhraseFromText(QualityUtil.getString("CertificatePrintGenerator.CorrectiveActionRequest"), font));
		paragraph.add("\n");
		
		// A separate Font copy is resized to 12 for the subtitle, leaving the object used for the
		// main title at 18.
		font = new Font(font);
		font.setSize(12);
		paragraph.add(getPhraseFromText(getHeadTableTitle(), font));
		paragraph.setSpacingAfter(7.0f);
		document.add(paragraph);
	}
	
	/**
	 * Add the information of certificate.
	 * 
	 * @param document
	 * @throws Exception
	 */
	protected void addInfomationTable(Document document) throws Exception{
		// Four columns hold label, value, label, value. The relative widths 20, 25, 20 and 30 sum
		// to 95, so each label column gets about 21% of the width and the value columns about 26%
		// and 32%.
		PdfPTable table = new PdfPTable(4);
		table.setWidthPercentage(100);
		table.setWidths(new int[]{20,25,20,30});
		
		//row 1
		PdfPCell cell = new PdfPCell();
		// One label cell object is reused for every label: between labels only its phrase changes,
		// while rows 7 and 8 also change its colspan and alignment.
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(QualityUtil.getString("CertificateDetailPrintUI.certificateNumber"), 
				PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getCertificateNumber(),
				PrintConstant.VALUE_FONT)));
		cell.setPhrase(getPhraseFromText(QualityUtil.getString("CertificateDetailPrintUI.receiverNumber"), 
				PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getReceiverNumber(),
				PrintConstant.VALUE_FONT)));
		
		//row 2
		cell.setPhrase(getPhraseFromText(QualityUtil.getString("CertificateDetailPrintUI.companyName"), 
				PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getCompanyName(),
				PrintConstant.VALUE_FONT)));
		cell.setPhrase(getPhraseFromText(QualityUtil.getString("CertificateDetailPrintUI.salesOrder"), 
				PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getSalesOrderNumber(),
				PrintConstant.VALUE_FONT)));
		
		//row 3
		cell.setPhrase(getPhraseFromText(QualityUtil.getString("CertificateDetailPrintUI.controlNumber"), 
				PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		// Concatenating with an empty string turns the value into text whatever its type; a null
		// reference prints as "null".
		table.addCell(new PdfPCell(getPhraseFromText(vo.getIi() + "",
				PrintConstant.VALUE_FONT)));
		cell.setPhrase(getPhraseFromText(QualityUtil.getString("CertificateDetailPrintUI.referenceNumber"), 
				PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getReferenceNumber(),
				PrintConstant.VALUE_FONT)));
		
		//row 4
		cell.setPhrase(getPhraseFromText(QualityUtil.getString("CertificateDetailPrintUI.partNumber"), 
				PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getPartNumber(),
				PrintConstant.VALUE_FONT)));
		cell.setPhrase(getPhraseFromText(QualityUtil.getString("CertificateDetailPrintUI.workOrder"), 
				PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getWorkerOrderNumber(),
				PrintConstant.VALUE_FONT)));
		
		//row 5
		cell.setPhrase(getPhraseFromText(QualityUtil.getString("CertificateDetailPrintUI.partRevision"), 
				PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getRevision(),
				PrintConstant.VALUE_FONT)));
		cell.setPhrase(getPhraseFromText(QualityUtil.getString("CertificateDetailPrintUI.purchaseOrder"), 
				PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		table.addCell(new PdfPCell(getPhraseFromText(vo.getPurchaseOrderNumber(),
				PrintConstant.VALUE_FONT)));
		
		//row 6
		cell.setPhrase(getPhraseFromText(QualityUtil.getString("CertificateDetailPrintUI.certificateDate"), 
				PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		// The certificate date is formatted through ClientUtil.getDateLocalString rather than
		// printed raw.
		table.addCell(new PdfPCell(getPhraseFromText(ClientUtil.getDateLocalString(vo.getCertificateDate()),
				PrintConstant.VALUE_FONT)));
		cell.setPhrase(getPhraseFromText(QualityUtil.getString("CertificateDetailPrintUI.workOrder"), 
				PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		// The description is looked up from the VO's part number, part type and getPartFrom value,
		// in the client's language code rather than the locale chosen on the setting pane.
		table.addCell(new PdfPCell(getPhraseFromText(PartActionManager.getPartDescription(
				new BB2Part(vo.getPartNumber(),vo.getPartType(),vo.getPartFrom()),
				ClientContext.getLanguageCode()), 
				PrintConstant.VALUE_FONT)));	
		
		//row 7
		cell.setPhrase(getPhraseFromText(QualityUtil.getString("CertificateDetailPrintUI.certificateDescription"), 
				PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		// The value spans the remaining three columns, so one label plus one value still fill the
		// four-column row; row 8 does the same.
		cell.setColspan(3);
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(vo.getCertificateDescription(),
				PrintConstant.VALUE_FONT));
		table.addCell(cell);
		
		//row 8
		cell.setColspan(1);
		// Row 7 left the reused cell at colspan 3 and left alignment, so both are set back before
		// the row 8 label is added.
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.setPhrase(getPhraseFromText(QualityUtil.getString("CertificateDetailPrintUI.comments"), 
				PrintConstant.COLUMN_FONT));
		table.addCell(cell);
		cell.setColspan(3);
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setPhrase(getPhraseFromText(vo.getComments(),
				PrintConstant.VALUE_FONT));
		table.addCell(cell);
		
		table.setSpacingAfter(7.0f);
		
		document.add(table);
	}
	
	/**
	 * Generate the detail page of CoC.
	 */
	protected void addCustomInfo(PdfWriter writer, Document document ) throws Exception{
		// Elements are appended to the document in call order, so this sequence is the
		// top-to-bottom order of the printed page.
		addHeadTable(writer, document);//logo table
		addAddressTable(document);
		
		// Incoterms
		addIncotermInfo(document);
		
		addMainTitle(document);

		//2. information of certificate
		addInfomationTable(document);

		//3. description of certificate
		addDescription(document);
	}
}
