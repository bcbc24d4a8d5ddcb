/*
 * Wraps the PNG bytes of a rendered chart as a print template: addCustomInfo decodes the buffered
 * bytes into an iText Image and adds it to the PDF document, and getFileName returns the name
 * given at construction.
 */
package com.obriren.bb2.gui.manage;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.gui.print.TemplateGenerator;

import java.io.ByteArrayOutputStream;

public class InfoByMonthPrintGenerator extends TemplateGenerator {
	
	ByteArrayOutputStream out = null;
	boolean isFiscalYear = false;
	String fileName = "";
	
	public InfoByMonthPrintGenerator(ByteArrayOutputStream out, boolean isFiscalYear, String fileName) {
		this.out = out;
		this.isFiscalYear = isFiscalYear;
		this.fileName = fileName;
	}	
	
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {			
		Image image = Image.getInstance(out.toByteArray());
		addImage(document, image);
	}	
	
	protected String getFileName() {
		return fileName;
	}
}
