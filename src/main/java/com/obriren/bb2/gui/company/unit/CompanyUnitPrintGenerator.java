/*
 * Fills the body of a printed PDF page for one company unit. The unit is read from the settings
 * pane's company unit UI when the generator is constructed. addCustomInfo writes the inherited
 * head table first and then a centered, underlined title followed by a two-column table of labels
 * and values for the unit's fields.
 */
package com.obriren.bb2.gui.company.unit;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

/**
 * company unit print generator
 */
public class CompanyUnitPrintGenerator extends TemplateGenerator
{
    /**
     * company unit VO.
     */
    private CompanyUnitVO vo = null;

    /**
     * default constructor
     * @param ui
     */
    protected CompanyUnitPrintGenerator(CompanyUnitPrintSettingPane ui)
    {
        // The unit object is captured once here, so the output reflects the unit as it was when
        // the generator was created.
        this.vo = ui.getCompanyUnitUI().getVO();
    }

    /**
     * add overall information.
     * @param document
     * @throws Exception
     */
    protected void addGeneralTable(Document document) throws Exception
    {
        /**
         * add a paragraph for title
         */
        Paragraph titleParagraph = new Paragraph();
        titleParagraph.setAlignment(Paragraph.ALIGN_CENTER);
        // The label is localized and the unit ID is appended, then two line breaks and
        // upper-casing follow; an ID such as "u1" is printed as "U1".
        String title = CompanySettingsUtil.getString("CompanyUnitPrintGenerator.CompanyUnit") + " " + vo.getId();
        title += "\n\n";
        //to upper
        title = title.toUpperCase();
        titleParagraph.add(getPhraseFromTextUnderline(title, PrintConstant.TITLE_FONT));
        document.add(titleParagraph);

        //create table
        PdfPTable table = new PdfPTable(2);
        // The table fills the page width, and the column widths 25:70 give the label column about
        // 26 percent of it.
        table.setWidthPercentage(100);
        table.setWidths(new int[]
                {
                        25, 70
                });

        //id
        printRow(table, "ID", vo.getId());

        //name
        printRow(table, "Name", vo.getName());

        //type
        printRow(table, "Type", vo.getType());

        //comments
        printRow(table, "Comments", vo.getComments());

        //last change user
        printRow(table, "LastChangeUser", vo.getLastChangeUser());

        //last change time
        printRow(table, "LastChangeTime", ClientUtil.getTimeLocalString(vo.getLastChangeDate()));

        document.add(table);

    }

    /**
     * The key is prefixed with "CompanyUnitPrintGenerator.", so "Name" is looked up as
     * "CompanyUnitPrintGenerator.Name". The label cell uses the value font, while the value goes
     * in as a plain string cell.
     */
    private void printRow(PdfPTable table, String i18nKey, String value)
    {
        table.addCell(TemplateGenerator.getPhraseFromText(CompanySettingsUtil.getString("CompanyUnitPrintGenerator." + i18nKey), PrintConstant.VALUE_FONT));
        table.addCell(value);
    }


    /**
     * The head table must be added before the general table so that it comes first in the
     * document.
     */
    @Override
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception
    {
        addHeadTable(writer, document);
        addGeneralTable(document);
    }
}//end CompanyUnitPrintGenerator
