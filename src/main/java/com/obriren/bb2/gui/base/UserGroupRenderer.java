/*
 * Shows a user group value by its label from SystemUserGroupComboBox.getLabelString in three
 * outputs. These are hyperlink-style HTML in a Swing table cell, a jxl Excel label and an iText
 * PDF cell. Each path converts the raw value with toString before the label lookup.
 */
package com.obriren.bb2.gui.base;

import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.LeftHyperRenderer;
import com.obriren.bb2.gui.swing.PrintInfoRenderer;

import java.awt.Component;

import javax.swing.JTable;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

public class UserGroupRenderer extends LeftHyperRenderer implements PrintInfoRenderer
{
  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    // The super call sets colors and default text first; the text is replaced only for non-null
    // values, so a null value keeps what the superclass set.
    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    if (value != null)
    {
      setText(getRendererHtmlText(SystemUserGroupComboBox.getLabelString(value.toString()), isSelected));
    }
    return this;
  }

  public void addPrintExcelCell(int colums, int row, Object vo, Object value, WritableCellFormat format, WritableSheet sheet)
                  throws Exception
          {
            // A null value still writes an empty, formatted cell, while a value that
            // ClientUtil.isNullObject flags writes no cell at all.
            if (value == null)
            {
              sheet.addCell(new Label(colums, row, "", format));
              return;
            }
            if (!ClientUtil.isNullObject(value.toString()))
              sheet.addCell(new Label(colums, row, SystemUserGroupComboBox.getLabelString(value.toString()), format));
          }

          public PdfPCell getPrintCell(Object vo, Object value, Font font)
                  throws Exception
          {
            Phrase system;
            PdfPCell cell = new PdfPCell();
            // Both a null value and a value flagged by isNullObject give an empty PdfPCell, never
            // null.
            if (value == null) {
              return cell;
            }
            if (!ClientUtil.isNullObject(value.toString()))
            {
              system = TemplateGenerator.getPhraseFromText(SystemUserGroupComboBox.getLabelString(value.toString()), font);
              cell = new PdfPCell(system);
            }
            return cell;
          }
}
