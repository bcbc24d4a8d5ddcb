/*
 * Turns the chart image bytes held in a stream into a PDF page through the TemplateGenerator base,
 * under the file name "Chart". The stream is read only when addCustomInfo runs, so it must hold
 * the whole image by then.
 */
package com.obriren.bb2.gui.pur.po.ontime;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.gui.print.TemplateGenerator;

import java.io.ByteArrayOutputStream;

public class OnTimeRateChartGenerator extends TemplateGenerator {
	
	ByteArrayOutputStream out = null;
		
	public OnTimeRateChartGenerator(ByteArrayOutputStream out) {
		this.out = out;
	}

	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		// toByteArray copies the stream's current contents, which Image.getInstance then decodes
		// into an image.
		Image image = Image.getInstance(out.toByteArray());
		addImage(document, image);
	}
	
	protected String getFileName() {
		return "Chart";
	}
}
