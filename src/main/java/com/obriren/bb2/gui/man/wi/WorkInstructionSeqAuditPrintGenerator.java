/*
 * Builds a PDF audit report of work-instruction average hours. The constructor copies the parent
 * table's selected rows and sort order into a private table, hides its first column and turns on
 * column auto-resize. addCustomInfo writes a title and then that table, rendered by an
 * ItextTableBuilder with borders and PrintConstant.VALUE_FONT_6 for the values.
 */
package com.obriren.bb2.gui.man.wi;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

public class WorkInstructionSeqAuditPrintGenerator
extends TemplateGenerator

{
    WorkInstructionSeqAuditUI parent;

    WorkInstructionSeqAuditTable table = new WorkInstructionSeqAuditTable();

    public WorkInstructionSeqAuditPrintGenerator(WorkInstructionSeqAuditUI parent)
    {
        this.parent = parent;
        // The selection is captured once here, so selection changes in the parent after
        // construction are not printed.
        table.installTableData(this.parent.table.getSelectedObjects());
        table.copyOrderBy(parent.table);
        // Column 0 is left out of the printout.
        table.getColumnByIndex(0).setVisible(false);
        table.setColumnAutoResizable(true);

    }

    @Override
        protected void addCustomInfo(PdfWriter writer, Document document) throws Exception
        {
            document.add(this.getTitle(
                        ManufacturingUtil.getString("WorkInstructionSeqAuditUI.AuditWorkInstructionAvgHours"),
                        PrintConstant.TITLE_FONT));
            ItextTableBuilder builder = new ItextTableBuilder(document, table){
                        @Override
                        public Font getValueFont()
                        {
                            return PrintConstant.VALUE_FONT_6;
                        }

                    };
            builder.setPrintBorder(true);
            PdfPTable reportTable = builder.getItextTable();
            // Zero spacing places the table directly under the title.
            reportTable.setSpacingBefore(0);
            document.add(reportTable);

        }

}
