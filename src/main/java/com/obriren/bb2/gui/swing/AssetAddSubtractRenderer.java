/*
 * Turns an asset add/subtract flag into translated text for three outputs: a Swing table cell, a
 * PDF cell and an Excel sheet cell. Each output uses the same mapping. A blank string stays blank.
 * A string equal to "ADD" in any case becomes the ADD label. Any other non-empty string becomes
 * the SUBTRACT label.
 */
package com.obriren.bb2.gui.swing;

import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.print.TemplateGenerator;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

public class AssetAddSubtractRenderer  extends DefaultTableCellRenderer implements PrintInfoRenderer{

	public AssetAddSubtractRenderer() {
		super();
		this.setHorizontalAlignment(CENTER);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// A null value is replaced by "" so that the base renderer and the String branch below
		// both treat it as a blank cell.
		if(value==null)
			value="";
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);
		if(value instanceof String){
			String str = (String)value ;
			// Only this table path trims the text. So " add " shows the ADD label here but falls
			// into the SUBTRACT branch in the PDF and Excel paths.
			str=str.trim();
			if(str.equals("")){
				setText("");
			}else if(str.equalsIgnoreCase("ADD")){
				setText(BB2Translator.getString("AssetAddSubstractRenderer.ADD"));
			}else{
				setText(BB2Translator.getString("AssetAddSubstractRenderer.SUBTRACT"));
			}
		}
		return this;
	}

	@Override
	public PdfPCell getPrintCell(Object vo, Object value, Font font) throws Exception {
		// When the value is not a String, including null, this empty cell is returned unchanged.
		PdfPCell cell = new PdfPCell();
		if(value instanceof String){
			String str = (String)value ;
			if(str.equalsIgnoreCase("")){
				Phrase p = TemplateGenerator.getPhraseFromText("",font);
				cell = new PdfPCell(p);
			}else if(str.equalsIgnoreCase("ADD")){
				Phrase p = TemplateGenerator.getPhraseFromText(BB2Translator.getString("AssetAddSubstractRenderer.ADD"),font);
				cell = new PdfPCell(p);
			}else{
				Phrase p = TemplateGenerator.getPhraseFromText(BB2Translator.getString("AssetAddSubstractRenderer.SUBTRACT"),font);
				cell = new PdfPCell(p);
			}
		}
		return cell;
	}

	@Override
	public void addPrintExcelCell(int colums, int row, Object vo, Object value, WritableCellFormat format, WritableSheet sheet) throws Exception{
		// The cell stays null when the value is not a String.
		Label cell = null ;
		if(value instanceof String){
			String str = (String)value ;
			if(str.equalsIgnoreCase("")){
				cell = new Label(colums, row, "",format);
			}else if(str.equalsIgnoreCase("ADD")){
				cell = new Label(colums, row,BB2Translator.getString("AssetAddSubstractRenderer.ADD"),format);
			}else{
				cell = new Label(colums, row,BB2Translator.getString("AssetAddSubstractRenderer.SUBTRACT"),format);
			}
		}
		// With the blank-label fallback, every call writes exactly one cell at (colums, row).
		if(cell != null) {
			sheet.addCell(cell);
		} else {
			sheet.addCell(new Label(colums, row, "", format));
		}
	}
}
