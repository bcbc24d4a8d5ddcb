/*
 * Prints the chart-of-accounts setup table into a PDF document. It writes a centered title taken
 * from the setup UI, then an iText table built from that UI's Swing table. Each cell is printed as
 * the text its column renderer would show, so the PDF matches the screen. Yes/no columns print
 * blank for rows whose element is a Dummy.
 */
package com.obriren.bb2.gui.company.acc.account;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.YesNoRenderer;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import twaver.Dummy;
import twaver.Element;
import twaver.table.TElementTable;

public class TemplatePrintGenerator extends TemplateGenerator {
  private TemplatePrintSettingPane settingPane = null;
  
  /**
   * The pane supplies the SetupAccountUI whose title and table are printed, so it must be non-null
   * before addItemTable runs.
   */
  public TemplatePrintGenerator(TemplatePrintSettingPane parent) {
    settingPane = parent;
  }

  @Override
  protected void addItemTable(Document document) throws Exception {
    Paragraph head = new Paragraph();
    head.add(getPhraseFromText(settingPane.getSetupAccountUI().getTitle(), PrintConstant.TITLE_FONT_7));
    // The newline phrase, in the same font, leaves a blank line between the title and the table.
    head.add(getPhraseFromText("\n", PrintConstant.TITLE_FONT_7));
    head.setAlignment(com.lowagie.text.Element.ALIGN_CENTER);
    document.add(head);
    
    ItextTableBuilder builder = new ItextTableBuilder(document, settingPane.getSetupAccountUI().getTable()) {
      @Override
      protected Object getValueAt(JTable table, int row, int column) {
        Object value = table.getValueAt(row, column);
        // A column that uses the table's default renderer returns null here and falls through to
        // the raw model value.
        TableCellRenderer renderer = table.getColumnModel().getColumn(column).getCellRenderer();
        if (renderer != null) {
          // Selection and focus are passed as false so on-screen highlighting cannot change the
          // printed text.
          Component cellRender = renderer.getTableCellRendererComponent(table, value, false, false, row, column);
          if (cellRender instanceof JLabel) {
            JLabel label = (JLabel) cellRender;
            if(renderer instanceof YesNoRenderer) {
              // This cast requires any table with a YesNoRenderer column to be a TElementTable, or
              // a ClassCastException is thrown.
              TElementTable t = (TElementTable) table;
              Element element = t.getElementByRowIndex(row);
              if (element instanceof Dummy) {
                return "";
              }
            }
            return label.getText();
          }
        }
        // Used when there is no column renderer or the renderer is not a JLabel.
        return value;
      }
    };
    PdfPTable pdfTable = builder.getItextTable();
    pdfTable.setWidthPercentage(100);
    // These are seven relative weights, so the table must have exactly seven columns or iText
    // rejects them. They sum to 105, so the first column gets 20/105, about 19% of the page width.
    pdfTable.setWidths(new int[] { 20, 20, 35, 15, 5, 5, 5 });
    document.add(pdfTable);
  }

}
