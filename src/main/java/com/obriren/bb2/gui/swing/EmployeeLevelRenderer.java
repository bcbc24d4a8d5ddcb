/*
 * Shows employee security level values as translated text in table cells, PDF print cells and
 * Excel sheet cells. Each path builds a key by prefixing UWEmployeeGeneralPane. to the value with
 * spaces and slashes removed, then looks it up through HumanResourceUtil.
 */
package com.obriren.bb2.gui.swing;

import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.print.TemplateGenerator;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

public class EmployeeLevelRenderer extends DefaultTableCellRenderer implements PrintInfoRenderer{
    public EmployeeLevelRenderer() {
        super();
        // Level text is centred in every cell this renderer paints.
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        // The superclass call sets up colours, border and default text first; the text is then
        // overwritten below.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!ClientUtil.isNullObject(value)) {
        	 String str = HumanResourceUtil.getString("UWEmployeeGeneralPane."+value.toString().replaceAll(" ", "").replaceAll("/",""));
        	 // A lookup result equal to the key counts as no translation, so the raw value is
        	 // shown instead; for example, the value "Level 1/A" builds the key
        	 // UWEmployeeGeneralPane.Level1A.
        	 if (str.equals("UWEmployeeGeneralPane."+value.toString().replaceAll(" ", "").replaceAll("/",""))){
        		 setText(value.toString());	
        	 	}else {
        		 setText(HumanResourceUtil.getString("UWEmployeeGeneralPane."+value.toString().replaceAll(" ", "").replaceAll("/","")));
             }
         
        } else {
        	setText("");
        }
        return this;
    }

	@Override
	public PdfPCell getPrintCell(Object vo, Object value, Font font)throws Exception {
		PdfPCell cell = new PdfPCell();
        // A null value yields an empty cell before toString would be called on it.
        if (value == null) {
            return cell;
        }

        if (!ClientUtil.isNullObject(value.toString())) {
        	 Phrase system = TemplateGenerator.getPhraseFromText(HumanResourceUtil.getString("UWEmployeeGeneralPane."+value.toString().replaceAll(" ", "").replaceAll("/","")), font);
        	 cell = new PdfPCell(system);
        }
        return cell;
	}

	@Override
	public void addPrintExcelCell(int colums, int row, Object vo, Object value, WritableCellFormat format,
			WritableSheet sheet)throws Exception {
		// A null value still writes a blank labelled cell, so that column position carries the
		// given format.
		if (value == null) {
            sheet.addCell(new Label(colums, row, "", format));
            return;
        }
		 if (!ClientUtil.isNullObject(value.toString())) {
			 sheet.addCell(new Label(colums, row, HumanResourceUtil.getString("UWEmployeeGeneralPane."+value.toString().replaceAll(" ", "").replaceAll("/","")), format));
		 }	
	}
}
