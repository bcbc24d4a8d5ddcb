/*
 * Exports a BaseReportUI's table to Excel and PDF through the TemplateGenerator hooks, heading
 * both with the company name, report title and month. In both formats, column 0 values pass
 * through the UI's getI18nRowHeaderString, while other cells are copied as the table holds them.
 */
package com.obriren.bb2.gui.acc.multicom;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TableCellFilter;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import javax.swing.JTable;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class BaseReportPrintGenerator extends TemplateGenerator {
		
	private BaseReportUI ui = null;
	
	/**
	 * One 5-point font is shared by the PDF title, column headers and values.
	 */
	private Font pdfFont = new Font(PrintConstant.BASE_FONT, 5);
	
	public BaseReportPrintGenerator(BaseReportUI ui) {
		this.ui = ui;
	}
	
	/**
	 * Always returns true, asking the TemplateGenerator base for rotated output.
	 */
	protected boolean shouldRotate() {
		return true;
	}
	

    public void addXLSData(WritableWorkbook workbook) throws Exception {
		WritableSheet sheet = workbook.createSheet(ui.getTitle(), 0);
		// Column 0 is widened to 50 for the row headers. The title goes into column 2 of row 1,
		// row 2 stays empty, and the table starts at row 3.
		sheet.setColumnView(0, 50);
		int row = 1;
		addXLSCell(sheet, 2, row ++, createTitle(), getFontBoldBorderCenter8());
		row ++;
		
		//add ui data
		TableCellFilter filter = new TableCellFilter() {
			public Object getValueAt(JTable table, int row, int column) {
				if (column == 0) {
					return ui.getI18nRowHeaderString(table.getValueAt(row, column));
				} else {
					return table.getValueAt(row, column);
				}	
			}		
		};
		
		XlsPrintUtil.addTableToSheet(sheet, 0, row, ui.getTable(), true, true, this, filter);
	}

    /**
     * Fetches the company settings from the server on every call, then joins company name and
     * report title with one space and adds the month display name after four spaces.
     */
    private String createTitle() throws Exception {
    	CompanyVO companyVO = CompanySettingServerActionManager.getInstance().getCompanySettings();
    	return companyVO.getCompanyName() + " " + ui.getTitle() + "    " + ui.getSelectedMonthDisplayName();
    }
	
	protected void addItemTable(Document document) throws Exception {
        Paragraph head = new Paragraph();
        head.add(getPhraseFromText(createTitle(), pdfFont));
        head.add(getPhraseFromText("\n", pdfFont));
        head.setAlignment(Element.ALIGN_CENTER);
        document.add(head);
        
        ItextTableBuilder builder = new ItextTableBuilder(document, ui.getTable()) {
        	public Font getValueFont() {
				return pdfFont;
			}

			public Font getColumnFont() {
				return pdfFont;
			}
			
			protected Object getValueAt(JTable table, int row, int column) {
				if (column == 0) {
					return ui.getI18nRowHeaderString(table.getValueAt(row, column));
				} else {
					return table.getValueAt(row, column);
				}
			}
        };
        
        PdfPTable pdfTable = builder.getItextTable();
        
        pdfTable.setWidthPercentage(100);
        
        document.add(pdfTable);
        
	}


}
