/*
 * Contract for table renderers that can also output a cell when a detail UI is printed: either as
 * an iText PdfPCell, or by writing into a jxl sheet at a given column and row.
 */
package com.obriren.bb2.gui.swing;

import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;

import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

/**
 * 该接口定义了打印详细UI时，表格中可能用到的显示接口
 *
 */
public interface PrintInfoRenderer {	
	
	public PdfPCell getPrintCell(Object value, Object rowObj , Font font)throws Exception;
	
	public void addPrintExcelCell(int columnIndex, int rowIndex,Object value, Object rowObj ,WritableCellFormat format,WritableSheet sheet)throws Exception;

}
