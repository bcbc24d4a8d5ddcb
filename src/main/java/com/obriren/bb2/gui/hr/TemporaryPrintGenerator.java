/*
 * Renders one temporary worker's card into a PDF with iText, returning true from shouldRotate for
 * the base TemplateGenerator. addCustomInfo sets the order: the base class's head table first,
 * then addGeneralTable. addGeneralTable writes a centred, underlined title and then a two-column
 * table. Its left column holds the photo and the status; its right column holds label and value
 * rows. The card comes from the owning settings pane's getData, both in the constructor and again
 * inside addGeneralTable.
 */
package com.obriren.bb2.gui.hr;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

public class TemporaryPrintGenerator extends TemplateGenerator {

	private TemporaryPrintSettingPane parent = null;
	EmployeeCardVO vo = null;
	
	public TemporaryPrintGenerator(TemporaryPrintSettingPane parent) {
		this.parent = parent;
		// The cast requires the settings pane's data to be an EmployeeCardVO.
		this.vo = (EmployeeCardVO) parent.getData();
	}
	
    @Override
    protected boolean shouldRotate() {
    	return true;
    }
    
	protected void addGeneralTable(Document document) throws Exception {
		// This local shadows the vo field and re-reads the pane's data, so the printout reflects
		// the data at print time rather than at construction.
		EmployeeCardVO vo = (EmployeeCardVO) parent.getData();
		Paragraph p1 = new Paragraph();
		p1.setAlignment(Element.ALIGN_CENTER);
		p1.add(getPhraseFromTextUnderline(HumanResourceUtil.getString("EmployeePrintGenerator.General"), PrintConstant.TITLE_FONT));

        // Outer table: two columns with relative widths 20 and 70 across the full page width. That
        // is 20/90, about 22%, and 70/90, about 78%.
        PdfPTable table1 = new PdfPTable(2);
        table1.setWidthPercentage(100);
        table1.setWidths(new int[]{20, 70});        
        
        // One cell object is used for the status cell and every label cell below. Its phrase is
        // replaced before each addCell call.
        PdfPCell cell1 = new PdfPCell();

        // The left column is a nested one-column table: the photo row first, then the status row.
        PdfPTable table2 = new PdfPTable(1);
        table1.addCell(table2);

        // Without a picture, an empty-string cell keeps the photo row, so the status still lands
        // in the second row.
        if (vo.getPicture() != null) {
            com.lowagie.text.Image image = com.lowagie.text.Image.getInstance(vo.getPicture().getImage(), null);
            PdfPCell imageCell = new PdfPCell();
            imageCell.addElement(image);
            // Padding of 15 points keeps the photo clear of its cell border.
            imageCell.setPadding(15);
            table2.addCell(imageCell);
        } else {
        	table2.addCell("");
        }
        
        cell1.setPadding(5f);
        cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
        // The status becomes a message key by removing its spaces. For example, "TEMPORARY WORKER"
        // becomes EmployeeStatusComboBox.TEMPORARYWORKER, the same key the status check box label
        // uses. getStatus must be non-null here.
        cell1.setPhrase(getPhraseFromText(HumanResourceUtil.getString("EmployeeStatusComboBox."+vo.getStatus().replaceAll(" ", "")), PrintConstant.COLUMN_FONT));
        table2.addCell(cell1);
        
        // The right column is a nested table with two equal-width columns, 50 and 50, holding
        // label and value pairs.
        PdfPTable table3 = new PdfPTable(2);
        table3.setWidths(new int[]{50, 50});
        table1.addCell(table3);
        
        // The 20-point fixed height is set after the status cell has been added. It is kept on
        // cell1 for every label cell that follows.
        cell1.setFixedHeight(20);
        
        cell1.setPhrase(getPhraseFromText(HumanResourceUtil.getString("EmployeePrintGenerator.EmployeeIDNumber"), PrintConstant.COLUMN_FONT));
        table3.addCell(cell1);
        // Values are added as bare phrases rather than through cell1, so they do not take cell1's
        // padding, alignment or fixed height.
        table3.addCell(getPhraseFromText(vo.getId(), PrintConstant.VALUE_FONT));

        cell1.setPhrase(getPhraseFromText(HumanResourceUtil.getString("EmployeePrintGenerator.EmployeLastName"), PrintConstant.COLUMN_FONT));
        table3.addCell(cell1);
        table3.addCell(getPhraseFromText(vo.getLastName(), PrintConstant.VALUE_FONT));		
        
        cell1.setPhrase(getPhraseFromText(HumanResourceUtil.getString("EmployeePrintGenerator.EmployeeFirstName"), PrintConstant.COLUMN_FONT));
        table3.addCell(cell1);
        table3.addCell(getPhraseFromText(vo.getFirstName(), PrintConstant.VALUE_FONT));
        
        cell1.setPhrase(getPhraseFromText(HumanResourceUtil.getString("EmployeePrintGenerator.EmployeeWorkAddress"), PrintConstant.COLUMN_FONT));
        table3.addCell(cell1);
        table3.addCell(getPhraseFromText(vo.getWorkAddress(), PrintConstant.VALUE_FONT));
        
        cell1.setPhrase(getPhraseFromText(HumanResourceUtil.getString("EmployeePrintGenerator.EmployeeDepartment"), PrintConstant.COLUMN_FONT));
        table3.addCell(cell1);
        table3.addCell(getPhraseFromText(vo.getDepartment(), PrintConstant.VALUE_FONT));        
        
        cell1.setPhrase(getPhraseFromText(HumanResourceUtil.getString("EmployeePrintGenerator.EmployeePhone"), PrintConstant.COLUMN_FONT));
        table3.addCell(cell1);
        table3.addCell(getPhraseFromText(vo.getPhone(), PrintConstant.VALUE_FONT));
        
        cell1.setPhrase(getPhraseFromText(HumanResourceUtil.getString("EmployeePrintGenerator.EmployeeExtension"), PrintConstant.COLUMN_FONT));
        table3.addCell(cell1);
        table3.addCell(getPhraseFromText(vo.getExtension(), PrintConstant.VALUE_FONT));
        
        cell1.setPhrase(getPhraseFromText(HumanResourceUtil.getString("EmployeePrintGenerator.EmployeeEmail"), PrintConstant.COLUMN_FONT));
        table3.addCell(cell1);
        table3.addCell(getPhraseFromText(vo.getEmail(), PrintConstant.VALUE_FONT));
        
        cell1.setPhrase(getPhraseFromText(HumanResourceUtil.getString("EmployeePrintGenerator.EmployeeStartDate"), PrintConstant.COLUMN_FONT));
        table3.addCell(cell1);
        // The start date is printed with its own toString, so its format comes from the date type
        // and is not localized here; getStartDate must be non-null.
        table3.addCell(getPhraseFromText(vo.getStartDate().toString(), PrintConstant.VALUE_FONT));
        
        cell1.setPhrase(getPhraseFromText(HumanResourceUtil.getString("EmployeePrintGenerator.EmployeeSystemUserName"), PrintConstant.COLUMN_FONT));
        table3.addCell(cell1);
        table3.addCell(getPhraseFromText(vo.getUserName(), PrintConstant.VALUE_FONT));
        
        cell1.setPhrase(getPhraseFromText(HumanResourceUtil.getString("EmployeePrintGenerator.Status"), PrintConstant.COLUMN_FONT));
        table3.addCell(cell1);
        table3.addCell(getPhraseFromText(HumanResourceUtil.getString("EmployeeStatusComboBox."+vo.getStatus().replaceAll(" ", "")), PrintConstant.VALUE_FONT));
                
        cell1.setPhrase(getPhraseFromText(HumanResourceUtil.getString("EmployeePrintGenerator.SecurityLevel"), PrintConstant.COLUMN_FONT));
        table3.addCell(cell1);
        // The same space-stripping rule used for status builds the key, here with the
        // UWEmployeeGeneralPane. prefix. getSecurityLevel must be non-null.
        table3.addCell(getPhraseFromText(HumanResourceUtil.getString("UWEmployeeGeneralPane."+vo.getSecurityLevel().replaceAll(" ", "")), PrintConstant.VALUE_FONT));
        
        // This leaves 8 points below the title and 10 points below the table.
        p1.setSpacingAfter(8);
        table1.setSpacingAfter(10);
        // The title is added before the table so it prints above it.
        document.add(p1);
        document.add(table1);
	}

	@Override
	protected void addCustomInfo(PdfWriter writer, Document document)
			throws Exception {
		// The head table is written before the general table, so it appears first in the document.
		this.addHeadTable(writer, document);
		this.addGeneralTable(document);
	}

}
