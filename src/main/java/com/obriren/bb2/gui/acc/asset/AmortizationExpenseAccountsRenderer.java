/*
 * Turns a collection of AssetAmortizationExpenseAccountVO into one summary string such as
 * "A-60%,B-40%" and shows it in three places: a Swing table cell (with the same text as tooltip),
 * an Excel cell via jxl, and a PDF cell via iText. All three build the string the same way. For a
 * value that is not a collection, the Swing cell keeps its default rendering, Excel gets no cell,
 * and the PDF gets an empty cell.
 */
package com.obriren.bb2.gui.acc.asset;

import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.obriren.bb2.common.AssetAmortizationExpenseAccountVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.PrintInfoRenderer;

import java.awt.Component;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

public class AmortizationExpenseAccountsRenderer extends DefaultTableCellRenderer implements PrintInfoRenderer{

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// The superclass call applies the selection colours and default text first; a value that
		// is not a collection keeps that default rendering.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (value instanceof Collection) {
			String text = "";
			Collection c = (Collection) value;
			Iterator<AssetAmortizationExpenseAccountVO> it = c.iterator();
			while (it.hasNext()) {
				AssetAmortizationExpenseAccountVO vo = it.next();
				text += ","+vo.getAccount()+"-"+ClientUtil.getNumberStringWithoutEndZero(vo.getPercent())+"%";
			}
			// Drops the leading comma; an empty collection gives an empty string instead of
			// reaching substring(1) on nothing.
			text = text.isEmpty()?"":text.substring(1, text.length());
			this.setText(text);
			this.setToolTipText(text);
			return this;
		}
		return this;
	}

	@Override
	public void addPrintExcelCell(int colums, int row, Object vo, Object value,
			WritableCellFormat format, WritableSheet sheet) throws Exception {
		// For a value that is not a collection no cell is written, so that sheet position stays
		// blank.
		if (value instanceof Collection) {
			String text = "";
			Collection c = (Collection) value;
			Iterator<AssetAmortizationExpenseAccountVO> it = c.iterator();
			while (it.hasNext()) {
				AssetAmortizationExpenseAccountVO o = it.next();
				text += ","+o.getAccount()+"-"+ClientUtil.getNumberStringWithoutEndZero(o.getPercent())+"%";
			}
			text = text.isEmpty()?"":text.substring(1, text.length());
			Label l = new Label(colums,row,text,format);
			sheet.addCell(l);
		}
		
	}

	@Override
	public PdfPCell getPrintCell(Object vo, Object value, Font font)
			throws Exception {
		if (value instanceof Collection) {
			String text = "";
			Collection c = (Collection) value;
			Iterator<AssetAmortizationExpenseAccountVO> it = c.iterator();
			while (it.hasNext()) {
				AssetAmortizationExpenseAccountVO o = it.next();
				text += ","+o.getAccount()+"-"+ClientUtil.getNumberStringWithoutEndZero(o.getPercent())+"%";
			}
			text = text.isEmpty()?"":text.substring(1, text.length());
			PdfPCell cell = new PdfPCell();
			cell.setPhrase(new Phrase(text, font));
			return cell;
		}
		// A value that is not a collection still returns a cell, an empty one, rather than null.
		return new PdfPCell();
	}

}
