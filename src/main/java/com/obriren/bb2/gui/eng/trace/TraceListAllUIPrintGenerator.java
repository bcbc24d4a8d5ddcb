/*
 * Writes the traceable lists into a PDF: two fresh tables are filled from the same XML layouts and
 * EngineeringConst data the list-all window uses, then each is added as a centred title followed
 * by the table that ItextTableBuilder produces. Categories come first and quality specifications
 * second, and getPageEvent supplies the page event object for the base generator.
 */
package com.obriren.bb2.gui.eng.trace;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.gui.eng.EngineeringConst;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.HyperElementTable;

public class TraceListAllUIPrintGenerator extends TemplateGenerator{
    public TraceListAllUIPrintGenerator() {
        super();
    }

    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
        // Because new tables are built here, the output depends only on what EngineeringConst
        // returns at print time, not on the window's sorting or selection.
        HyperElementTable criticalityTable = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/TraceableCategoriesVO.xml");
        HyperElementTable qualitySpecificationTable = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/TraceableSpecsVO.xml");

        criticalityTable.getColumnByName("checked").setVisible(false);
        qualitySpecificationTable.getColumnByName("checked").setVisible(false);

        criticalityTable.installTableData(EngineeringConst.getCats());
        qualitySpecificationTable.installTableData(EngineeringConst.getSpecs());


        ItextTableBuilder builder = new ItextTableBuilder(document, criticalityTable);

        PdfPTable itemsTable = builder.getItextTable();
        Paragraph title =
            new Paragraph(getPhraseFromText(EngineeringUtil.getString("TraceListAllUIPrintGenerator.CritiaclityCategories"), PrintConstant.TITLE_FONT));
        title.setAlignment(Paragraph.ALIGN_CENTER);
        // Ten points of space after each title separate it from its table.
        title.setSpacingAfter(10f);
        document.add(title);
        document.add(itemsTable);

        // The builder and title variables are reused; the order title then table, categories then
        // specs, is the order in the PDF.
        builder = new ItextTableBuilder(document, qualitySpecificationTable);

        itemsTable = builder.getItextTable();
        title =
            new Paragraph(getPhraseFromText(EngineeringUtil.getString("TraceListAllUIPrintGenerator.QualitySpecifications"), PrintConstant.TITLE_FONT));
        title.setAlignment(Paragraph.ALIGN_CENTER);
        title.setSpacingAfter(10f);
        document.add(title);
        document.add(itemsTable);


    }

    protected PdfPageEventHelper getPageEvent() {
        return new PrintPageEvents(false, false);
    }


}
