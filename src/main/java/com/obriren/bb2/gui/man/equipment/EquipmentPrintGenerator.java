/*
 * Renders one piece of equipment to a PDF through the TemplateGenerator base. addCustomInfo fixes
 * the order of sections on the page. Of those sections, the title, the general details with their
 * run information, and the maintenance item table are built here, and the rest come from the base
 * class. All content is read from the EquipmentVO taken from the settings pane at construction, so
 * the pane must already hold the record when the generator is created.
 */
package com.obriren.bb2.gui.man.equipment;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.EquipmentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.HyperElementTable;

public class EquipmentPrintGenerator extends TemplateGenerator {
    EquipmentPrintSettingPane parent;
    EquipmentVO vo;

    public EquipmentPrintGenerator(EquipmentPrintSettingPane parent) {
        super();
        this.parent = parent;
        // Reads the pane's data, which EquipmentPrintSettingPane.checkInputAndGetData fills only
        // when it returns true. Build the generator after that check so that vo is the record the
        // user chose.
        vo = (EquipmentVO) parent.getData();
    }

    @Override
    protected boolean shouldRotate() {
        return true;
    }

    @Override
    protected void addCustomInfo(PdfWriter writer, Document document)
            throws Exception {
        // Sections are added to the document in this order, so reordering these calls reorders the
        // printed page.
        addHeadTable(writer, document);
        addMainTitles(document);
        addGeneralInfo(document);
        addItemTable(document);
        addAddressTable(document);
        addIncotermInfo(document);
        addDescription(document);
    }

    protected void addGeneralInfo(Document document) throws DocumentException {
        // Six columns hold three label and value pairs per row. The relative widths 10 and 20,
        // repeated, sum to 90, so each label column gets about 11 percent and each value column
        // about 22 percent of the full page width.
        PdfPTable infoTable = new PdfPTable(6);
        infoTable.setWidthPercentage(100);
        infoTable.setWidths(new int[] { 10, 20, 10, 20, 10, 20 });
        // One cell and one phrase are shared by the wide description cell here and the notes cell
        // in the second table, so their colspan and phrase are reset before each use.
        PdfPCell cell = new PdfPCell();
        Phrase phrase = new Phrase();

        infoTable
                .addCell(getPhraseFromText(
                        ManufacturingUtil
                                .getString("EquipmentUIGeneralPane.EquipmentNumber"), PrintConstant.COLUMN_FONT)); //$NON-NLS-1$
        infoTable.addCell(getPhraseFromText(vo.getEquipmentId(),
                PrintConstant.VALUE_FONT));

        infoTable.addCell(getPhraseFromText(
                ManufacturingUtil
                        .getString("EquipmentUIGeneralPane.Status"), PrintConstant.COLUMN_FONT)); //$NON-NLS-1$
        // The stored status code is shown as its combo box label rather than as the raw value.
        infoTable.addCell(getPhraseFromText(GeneralStatusComboBox
                .getLabelString(vo.getStatus()), PrintConstant.VALUE_FONT));

        infoTable
                .addCell(getPhraseFromText(
                        ManufacturingUtil
                                .getString("EquipmentPrintGenerator.Serial"), PrintConstant.COLUMN_FONT)); //$NON-NLS-1$
        infoTable.addCell(getPhraseFromText(vo.getSerial(),
                PrintConstant.VALUE_FONT));

        infoTable
                .addCell(getPhraseFromText(
                        ManufacturingUtil
                                .getString("EquipmentUIGeneralPane.AsseNumber"), PrintConstant.COLUMN_FONT)); //$NON-NLS-1$
        infoTable.addCell(getPhraseFromText(vo.getAssetNum(),
                PrintConstant.VALUE_FONT));

        infoTable
                .addCell(getPhraseFromText(
                        ManufacturingUtil
                                .getString("EquipmentPrintGenerator.DateInstalled"), PrintConstant.COLUMN_FONT)); //$NON-NLS-1$
        // Dates and numbers go through ClientUtil formatting instead of being printed raw.
        infoTable.addCell(getPhraseFromText(ClientUtil
                .getDateLocalString(vo.getInstalledDate()),
                PrintConstant.VALUE_FONT));

        infoTable
                .addCell(getPhraseFromText(
                        ManufacturingUtil
                                .getString("EquipmentPrintGenerator.Department"), PrintConstant.COLUMN_FONT)); //$NON-NLS-1$
        infoTable.addCell(getPhraseFromText(vo.getDepartmentId(),
                PrintConstant.VALUE_FONT));

        infoTable
                .addCell(getPhraseFromText(
                        ManufacturingUtil
                                .getString("EquipmentPrintGenerator.Manufacturer"), PrintConstant.COLUMN_FONT)); //$NON-NLS-1$
        infoTable.addCell(getPhraseFromText(vo.getManufacturerId(),
                PrintConstant.VALUE_FONT));

        infoTable
                .addCell(getPhraseFromText(
                        ManufacturingUtil
                                .getString("EquipmentUIGeneralPane.OriginalCost"), PrintConstant.COLUMN_FONT)); //$NON-NLS-1$
        infoTable.addCell(getPhraseFromText(
                ClientUtil.getNumberString(vo.getOriginalCost()),
                PrintConstant.VALUE_FONT));

        infoTable.addCell(getPhraseFromText(
                ManufacturingUtil
                        .getString("EquipmentUIGeneralPane.Usedby"), PrintConstant.COLUMN_FONT)); //$NON-NLS-1$
        infoTable.addCell(getPhraseFromText(vo.getMaintenanceBy(),
                PrintConstant.VALUE_FONT));

        infoTable
                .addCell(getPhraseFromText(
                        ManufacturingUtil
                                .getString("EquipmentPrintGenerator.Model"), PrintConstant.COLUMN_FONT)); //$NON-NLS-1$
        infoTable.addCell(getPhraseFromText(vo.getModel(),
                PrintConstant.VALUE_FONT));

        infoTable
                .addCell(getPhraseFromText(
                        ManufacturingUtil
                                .getString("EquipmentUIGeneralPane.TotalPower"), PrintConstant.COLUMN_FONT)); //$NON-NLS-1$
        infoTable.addCell(getPhraseFromText(ClientUtil.getNumberString(vo
                .getTotalPower()), PrintConstant.VALUE_FONT));

        infoTable
                .addCell(getPhraseFromText(
                        ManufacturingUtil
                                .getString("EquipmentUIGeneralPane.Type"), PrintConstant.COLUMN_FONT)); //$NON-NLS-1$
        infoTable.addCell(getPhraseFromText(vo.getType(),
                PrintConstant.VALUE_FONT));

        infoTable
                .addCell(getPhraseFromText(
                        ManufacturingUtil
                                .getString("EquipmentPrintGenerator.Ref"), PrintConstant.COLUMN_FONT)); //$NON-NLS-1$
        infoTable.addCell(getPhraseFromText(vo.getRef(),
                PrintConstant.VALUE_FONT));

        infoTable
                .addCell(getPhraseFromText(
                        ManufacturingUtil
                                .getString("EquipmentUIGeneralPane.WorkCenter"), PrintConstant.COLUMN_FONT)); //$NON-NLS-1$
        infoTable.addCell(getPhraseFromText(vo.getWorkCenterId(),
                PrintConstant.VALUE_FONT));

        // blank
        infoTable.addCell(getPhraseFromText(" ", PrintConstant.VALUE_FONT)); //$NON-NLS-1$
        // With this second blank, the fourteen label and value pairs plus two filler cells make
        // exactly five rows, so the notes pair starts row six.
        infoTable.addCell(getPhraseFromText(" ", PrintConstant.VALUE_FONT)); //$NON-NLS-1$

        infoTable
                .addCell(getPhraseFromText(
                        ManufacturingUtil
                                .getString("EquipmentUIGeneralPane.EquiupmentNotes"), PrintConstant.COLUMN_FONT)); //$NON-NLS-1$
        infoTable.addCell(getPhraseFromText(vo.getEquipmentNotes(),
                PrintConstant.VALUE_FONT)); // Equipment Notes

        infoTable
                .addCell(getPhraseFromText(
                        ManufacturingUtil
                                .getString("EquipmentPrintGenerator.Description"), PrintConstant.COLUMN_FONT)); //$NON-NLS-1$

        // Row six holds the notes label, the notes value and the description label, which fill
        // three columns, so the description cell spans the last three. A different span would
        // leave the row incomplete or push cells into a new row.
        cell.setColspan(3);
        phrase.add(getPhraseFromText(vo.getDescription(),
                PrintConstant.VALUE_FONT));
        cell.setPhrase(phrase);
        infoTable.addCell(cell); // Description
        // Twenty points of space separate this table from the run information title.
        infoTable.setSpacingAfter(20);
        document.add(infoTable);

        // run infomation title
        Paragraph titlePara = new Paragraph();
        titlePara.setAlignment(Element.ALIGN_CENTER);
        Phrase titlePhrase = getPhraseFromText(
                ManufacturingUtil
                        .getString("WorkCenterHomePageByWCSearchPane.RunInformation"), PrintConstant.TITLE_FONT_15); //$NON-NLS-1$
        titlePara.add(titlePhrase);
        // Two line breaks put space between the title and the table below.
        titlePara.add("\n\n"); //$NON-NLS-1$
        document.add(titlePara);

        // Uses the same six-column grid and widths as the general table, so the label and value
        // columns line up between the two.
        PdfPTable notesTable = new PdfPTable(6);
        notesTable.setWidthPercentage(100);
        notesTable.setWidths(new int[] { 10, 20, 10, 20, 10, 20 });
        // Resets the shared cell's span left over from the description cell. It is set again to
        // five before the notes cell is added.
        cell.setColspan(1);
        notesTable.addCell(getPhraseFromText(
                ManufacturingUtil
                        .getString("EquipmentPrintGenerator.TotalHours"), PrintConstant.COLUMN_FONT)); //$NON-NLS-1$
        notesTable.addCell(getPhraseFromText(ClientUtil.getNumberString(vo
                .getCurrentRunHours()), PrintConstant.VALUE_FONT));

        notesTable.addCell(getPhraseFromText(
                ManufacturingUtil
                        .getString("EquipmentPrintGenerator.TotalHours"), PrintConstant.COLUMN_FONT)); //$NON-NLS-1$
        notesTable.addCell(getPhraseFromText(ClientUtil.getNumberString(vo
                .getCurrentRunHours()), PrintConstant.VALUE_FONT));

        notesTable
                .addCell(getPhraseFromText(
                        ManufacturingUtil
                                .getString("EquipmentPrintGenerator.NextMaintenace"), PrintConstant.COLUMN_FONT)); //$NON-NLS-1$
        notesTable.addCell(getPhraseFromText(ClientUtil.getDateLocalString(vo
                .getNextScheduledMaintenanceDate()), PrintConstant.VALUE_FONT));

        notesTable.addCell(getPhraseFromText(
                ManufacturingUtil
                        .getString("EquipmentPrintGenerator.Notes"), PrintConstant.COLUMN_FONT)); //$NON-NLS-1$

        // Row two: the notes label takes one column and this cell takes the other five. The first
        // row is filled by three label and value pairs.
        cell.setColspan(5);
        // a fresh phrase so the description is not repeated in the notes cell
        phrase = new Phrase();
        phrase.add(getPhraseFromText(vo.getEquipmentNotes(),
                PrintConstant.VALUE_FONT));
        cell.setPhrase(phrase);
        notesTable.addCell(cell);
        notesTable.setSpacingAfter(7);
        document.add(notesTable);
    }

    @Override
    protected void addItemTable(Document document) throws DocumentException {
        // The maintenance item section is written only when the record has items. With an empty
        // list nothing is added to the document.
        if (!vo.getMaintenanceItems().isEmpty()) {
            // The columns of this table come from the named XML resource on the classpath, and
            // installTableData fills it with the items.
            HyperElementTable table = new HyperElementTable(
                    "/com/obriren/bb2/gui/conf/resource/MaintenanceItemVO.xml"); //$NON-NLS-1$
            table.installTableData(vo.getMaintenanceItems());

            // The builder turns the Swing table into an iText table for the document.
            ItextTableBuilder builder = new ItextTableBuilder(document, table);

            PdfPTable pdfTable = builder.getItextTable();
            pdfTable.setWidthPercentage(100);
            // iText needs one width per column, so this five-entry array must match the column
            // count the XML defines, or setWidths throws DocumentException. Of the total of 124,
            // the last column gets about 65 percent.
            pdfTable.setWidths(new int[] { 7, 15, 7, 15, 80 });
            document.add(pdfTable);
        }
    }

    protected void addMainTitles(Document document) throws DocumentException {
        Paragraph titlePara = new Paragraph();
        // Builds a centered title in TITLE_FONT_15, followed by two line breaks before the general
        // table.
        titlePara.setAlignment(Element.ALIGN_CENTER);
        Phrase titlePhrase = getPhraseFromText(
                ManufacturingUtil
                        .getString("WorkCenterHomePageByWCSearchPane.MaintenanceEquipmentInfo"), PrintConstant.TITLE_FONT_15); //$NON-NLS-1$
        titlePara.add(titlePhrase);
        titlePara.add("\n\n"); //$NON-NLS-1$
        document.add(titlePara);
    }
}
