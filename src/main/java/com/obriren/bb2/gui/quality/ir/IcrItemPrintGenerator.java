/*
 * Writes one inspection report item either to a PDF through iText or to an Excel sheet through
 * JXL, with the layout chosen from controls on the settings pane. In general mode it writes a
 * title, a four-column label/value grid and, optionally, the item's inspection checks. In the
 * other mode it writes a small certificate: file number, company name, title and an underlined
 * two-column field list. Page size, margins and page event switch on the same pane, and each
 * method reads the pane again when called. addItemTable and getPageEvent test jrbPrintGeneral,
 * while the size and margin methods test jrbPrintStoragecertification, so the two agree only when
 * exactly one of those buttons is selected.
 */
package com.obriren.bb2.gui.quality.ir;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.obriren.bb2.common.InspectionConformanceReportItemInfo;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class IcrItemPrintGenerator extends TemplateGenerator {

    /**
     * Source of every printed value; all fields are read through vo.getItem() except the
     * last-change user, which addXLSData reads from vo itself.
     */
    private InspectionConformanceReportItemInfo vo;
    /**
     * Read directly for its jrbPrintGeneral, jrbPrintStoragecertification and cbPrintItems
     * controls; it must be non-null before any output method runs.
     */
    private IcrItemPrintSettingPane settingPane = null;

    public IcrItemPrintGenerator(InspectionConformanceReportItemInfo vo, IcrItemPrintSettingPane settingPane) {
        this.vo = vo;
        this.settingPane = settingPane;
    }

    /**
     * Builds the PDF body: the general grid when jrbPrintGeneral is selected, otherwise the
     * storage-certification layout.
     */
    protected void addItemTable(Document document) throws Exception {
        if (settingPane.jrbPrintGeneral.isSelected()) {
            Paragraph title = new Paragraph();
            title.setAlignment(Paragraph.ALIGN_CENTER);
            title.add(getPhraseFromText(QualityUtil.getString("IcrPrintGenerator.IR") + ": ", PrintConstant.COLUMN_FONT));
            title.add(getPhraseFromText(vo.getItem().getPk().getIcrNumber(), PrintConstant.VALUE_FONT));
            document.add(title);

            // Cells fill left to right and wrap every four, so each label/value pair takes half a
            // row. The rows are IcrNumber/CheckQty, PartNumber/QtyQualified,
            // PartRevision/RejectQty and Inspector/DateCheck. Inserting or dropping a single cell
            // shifts every later cell into the wrong slot.
            PdfPTable table = new PdfPTable(4);
            table.setSpacingBefore(10);
            table.setWidthPercentage(100);
            PdfPCell cell = new PdfPCell();
            cell.setPhrase(getPhraseFromText(QualityUtil.getString("IcrDetailUI.IcrNumber"), PrintConstant.COLUMN_FONT));
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setPhrase(getPhraseFromText(vo.getItem().getPk().getIcrNumber(), PrintConstant.VALUE_FONT));
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setPhrase(getPhraseFromText(QualityUtil.getString("IcrDetailUI.CheckQty"), PrintConstant.COLUMN_FONT));
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setPhrase(getPhraseFromText(ClientUtil.getNumberString(vo.getItem().getQtyCheck()), PrintConstant.VALUE_FONT));
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setPhrase(getPhraseFromText(QualityUtil.getString("IcrDetailUI.PartNumber"), PrintConstant.COLUMN_FONT));
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setPhrase(getPhraseFromText(vo.getItem().getPartNumber(), PrintConstant.VALUE_FONT));
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setPhrase(getPhraseFromText(QualityUtil.getString("IcrDetailUI.QtyQualified"), PrintConstant.COLUMN_FONT));
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setPhrase(getPhraseFromText(ClientUtil.getNumberString(vo.getItem().getQtyQualified()), PrintConstant.VALUE_FONT));
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setPhrase(getPhraseFromText(QualityUtil.getString("IcrDetailUI.PartRevision"), PrintConstant.COLUMN_FONT));
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setPhrase(getPhraseFromText(vo.getItem().getPartRevision(), PrintConstant.VALUE_FONT));
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setPhrase(getPhraseFromText(QualityUtil.getString("IcrDetailUI.RejectQty"), PrintConstant.COLUMN_FONT));
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setPhrase(getPhraseFromText(ClientUtil.getNumberString(vo.getItem().getQtyReject()), PrintConstant.VALUE_FONT));
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setPhrase(getPhraseFromText(QualityUtil.getString("IcrDetailUI.Inspector"), PrintConstant.COLUMN_FONT));
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setPhrase(getPhraseFromText(vo.getItem().getInspector(), PrintConstant.VALUE_FONT));
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setPhrase(getPhraseFromText(QualityUtil.getString("IcrDetailUI.DateCheck"), PrintConstant.COLUMN_FONT));
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setPhrase(getPhraseFromText(ClientUtil.getDateLocalString(vo.getItem().getDateCheck()), PrintConstant.VALUE_FONT));
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setPhrase(getPhraseFromText(QualityUtil.getString("IcrDetailUI.Status"), PrintConstant.COLUMN_FONT));
            table.addCell(cell);

            cell = new PdfPCell();
            // A span of 3 plus the label cell makes 4, so Status, and likewise PartDescription and
            // Comments below, each fill a whole row and the next label starts a fresh row.
            cell.setColspan(3);
            cell.setPhrase(getPhraseFromText(vo.getItem().getStatus(), PrintConstant.VALUE_FONT));
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setPhrase(getPhraseFromText(QualityUtil.getString("IcrDetailUI.PartDescription"), PrintConstant.COLUMN_FONT));
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setColspan(3);
            cell.setPhrase(getPhraseFromText(vo.getItem().getPartDescription(), PrintConstant.VALUE_FONT));
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setPhrase(getPhraseFromText(QualityUtil.getString("IcrDetailUI.Comments"), PrintConstant.COLUMN_FONT));
            table.addCell(cell);

            cell = new PdfPCell();
            cell.setColspan(3);
            cell.setPhrase(getPhraseFromText(vo.getItem().getComments(), PrintConstant.VALUE_FONT));
            table.addCell(cell);
            document.add(table);

            // The checks table appears only in general mode and only when this box is ticked.
            if (settingPane.cbPrintItems.isSelected()) {
                Paragraph p = new Paragraph();
                p.setAlignment(Paragraph.ALIGN_CENTER);
                p.add(getPhraseFromText(QualityUtil.getString("IRTablePane.InspectItems"), PrintConstant.COLUMN_FONT));
                p.add("\n");
                document.add(p);

                // The item's check list is loaded into a Swing-side table, and ItextTableBuilder
                // then converts it into a PdfPTable for this document.
                PartInspectionItemTable itemTable = new PartInspectionItemTable(false);
                itemTable.installTableData(vo.getItem().getIcrItemChecks());
                ItextTableBuilder builder = new ItextTableBuilder(document, itemTable);
                PdfPTable itemsTable = builder.getItextTable();
                itemsTable.setSpacingBefore(10);
                // Relative widths totaling 11; for example, the second column gets 3/11 of the
                // table width. iText rejects a widths array whose length differs from the table's
                // column count, so this array must match the six columns the builder produces.
                itemsTable.setWidths(new int[]{1, 3, 1, 2, 3, 1});
                document.add(itemsTable);
            }
        } else {
            // Certificate layout: a right-aligned file number, the centered company name and
            // title, then the field list.
            Paragraph top = new Paragraph();
            top.setAlignment(Paragraph.ALIGN_RIGHT);
            top.add(getPhraseFromText(QualityUtil.getString("IcrPrintGenerator.FileNumber"), PrintConstant.COLUMN_FONT));
            top.add(getPhraseFromText(vo.getItem().getPk().getIcrNumber(), PrintConstant.VALUE_FONT));
            document.add(top);

            Paragraph company = new Paragraph();
            company.setAlignment(Paragraph.ALIGN_CENTER);
            // The company name comes from the CompanySettingServerActionManager singleton; the
            // trailing newline plus 20 points of spacing separate it from the title.
            company.add(getPhraseFromText(CompanySettingServerActionManager.getInstance().getCompanyName() + "\n", PrintConstant.VALUE_FONT));
            company.setSpacingAfter(20);
            document.add(company);

            Paragraph title = new Paragraph();
            title.setAlignment(Paragraph.ALIGN_CENTER);
            title.add(getPhraseFromText(QualityUtil.getString("IcrPrintGenerator.StorageCertification"), PrintConstant.TITLE_FONT_20));
            document.add(title);

            // Two columns in a 35:65 ratio within 60% of the page width; for example, the label
            // column gets 21% of the page width. Six label/value rows follow.
            PdfPTable table = new PdfPTable(2);
            table.setWidths(new int[]{35, 65});
            table.setWidthPercentage(60);
            table.setSpacingBefore(10);

            table.addCell(getLabelCell(QualityUtil.getString("IcrDetailUI.PartNumber")));
            table.addCell(getValueCell(vo.getItem().getPartNumber()));

            table.addCell(getLabelCell(QualityUtil.getString("IcrDetailUI.PartDescription")));
            table.addCell(getValueCell(vo.getItem().getPartDescription()));

            table.addCell(getLabelCell(QualityUtil.getString("IcrDetailUI.CheckQty")));
            table.addCell(getValueCell(ClientUtil.getNumberString(vo.getItem().getQtyCheck())));

            table.addCell(getLabelCell(QualityUtil.getString("IcrDetailUI.QtyQualified")));
            table.addCell(getValueCell(ClientUtil.getNumberString(vo.getItem().getQtyQualified())));

            table.addCell(getLabelCell(QualityUtil.getString("IcrDetailUI.Inspector")));
            table.addCell(getValueCell(vo.getItem().getInspector()));

            table.addCell(getLabelCell(QualityUtil.getString("IcrDetailUI.DateCheck")));
            table.addCell(getValueCell(ClientUtil.getDateLocalString(vo.getItem().getDateCheck())));

            document.add(table);
        }
    }

    /**
     * Label cells have no border, so only the value cells draw lines.
     */
    private PdfPCell getLabelCell(String text) {
        PdfPCell cell = new PdfPCell();
        cell.setBorderWidth(0f);
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setPhrase(getPhraseFromText(text, PrintConstant.COLUMN_FONT));
        return cell;
    }

    /**
     * Only the bottom border is 1 point wide, so each value looks like text written on an
     * underline.
     */
    private PdfPCell getValueCell(String text) {
        PdfPCell cell = new PdfPCell();
        cell.setBorderWidthBottom(1f);
        cell.setBorderWidthLeft(0f);
        cell.setBorderWidthRight(0f);
        cell.setBorderWidthTop(0f);
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setPhrase(getPhraseFromText(text, PrintConstant.VALUE_FONT));
        return cell;
    }

    /**
     * Returns null in general mode. Otherwise it returns a plain PdfPageEventHelper, whose
     * callbacks do nothing unless overridden.
     */
    protected PdfPageEventHelper getPageEvent() {
        if (settingPane.jrbPrintGeneral.isSelected()) {
            return null;
        } else {
            return new PdfPageEventHelper();
        }
    }

    protected Rectangle getPageSize() {
        if (settingPane.jrbPrintStoragecertification.isSelected()) {
            // iText measures in points at 72 per inch, so 306 x 396 points is 4.25 x 5.5 inches.
            return new Rectangle(306, 396);
        } else {
            return super.getPageSize();
        }
    }

    /**
     * In certification mode the top, left and right margins shrink to 10 points; the bottom margin
     * is not overridden and keeps the base value.
     */
    public int getMarinTop() {
        if (settingPane.jrbPrintStoragecertification.isSelected()) {
            return 10;
        } else {
            return super.getMarinTop();
        }
    }

    public int getMarinRight() {
        if (settingPane.jrbPrintStoragecertification.isSelected()) {
            return 10;
        } else {
            return super.getMarinRight();
        }
    }

    public int getMarinLeft() {
        if (settingPane.jrbPrintStoragecertification.isSelected()) {
            return 10;
        } else {
            return super.getMarinLeft();
        }
    }

    /**
     * Always creates a sheet named "1" at index 0, but fills cells only in general mode; in the
     * other mode the sheet stays empty.
     */
    public void addXLSData(WritableWorkbook workbook) throws Exception {
        WritableSheet sheet = workbook.createSheet("1", 0);
        int row = 0;

        if (settingPane.jrbPrintGeneral.isSelected()) {
            // One 8-point Arial format is shared by every cell written below.
            WritableCellFormat textCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8));
            // JXL Label takes a zero-based column and then a row, so the title sits at column 2,
            // row 0 and the report number at column 3, row 0.
            WritableCell cell = new Label(2, 0, QualityUtil.getString("IcrPrintGenerator.IR") + ": ", textCellFormat);
            sheet.addCell(cell);
            cell = new Label(3, 0, vo.getItem().getPk().getIcrNumber(), textCellFormat);
            sheet.addCell(cell);

            // Each label sits in column 0, 2 or 4 with its value in the next column; some rows
            // leave slots empty, for example row 1 uses only columns 0-1 and 4-5.
            cell = new Label(0, 1, QualityUtil.getString("IcrDetailUI.IcrNumber"), textCellFormat);
            sheet.addCell(cell);
            cell = new Label(1, 1, vo.getItem().getPk().getIcrNumber(), textCellFormat);
            sheet.addCell(cell);

            cell = new Label(4, 1, QualityUtil.getString("IcrDetailUI.IcrItemNumber"), textCellFormat);
            sheet.addCell(cell);
            cell = new Label(5, 1, vo.getItem().getPk().getIcrItemNumber(), textCellFormat);
            sheet.addCell(cell);

            cell = new Label(4, 2, QualityUtil.getString("IcrDetailUI.DateCheck"), textCellFormat);
            sheet.addCell(cell);
            cell = new Label(5, 2, ClientUtil.getDateLocalString(vo.getItem().getDateCheck()), textCellFormat);
            sheet.addCell(cell);

            cell = new Label(0, 3, QualityUtil.getString("IcrDetailUI.PartNumber"), textCellFormat);
            sheet.addCell(cell);
            // Part number and type share one cell joined by a comma; for example "P100" and "M"
            // become "P100,M". Part-from gets its own label and value cells.
            cell = new Label(1, 3, vo.getItem().getPartNumber() + "," + vo.getItem().getPartType(), textCellFormat);
            sheet.addCell(cell);
            cell = new Label(2, 3, QualityUtil.getString("IcrDetailUI.PartFrom"), textCellFormat);
            sheet.addCell(cell);
            cell = new Label(3, 3, vo.getItem().getPartFrom(), textCellFormat);
            sheet.addCell(cell);
            cell = new Label(4, 3, QualityUtil.getString("IcrDetailUI.PartRevision"), textCellFormat);
            sheet.addCell(cell);
            cell = new Label(5, 3, vo.getItem().getPartRevision(), textCellFormat);
            sheet.addCell(cell);

            cell = new Label(0, 4, QualityUtil.getString("IcrDetailUI.CheckQty"), textCellFormat);
            sheet.addCell(cell);
            cell = new Label(1, 4, ClientUtil.getNumberString(vo.getItem().getQtyCheck()), textCellFormat);
            sheet.addCell(cell);
            cell = new Label(2, 4, QualityUtil.getString("IcrDetailUI.QtyQualified"), textCellFormat);
            sheet.addCell(cell);
            cell = new Label(3, 4, ClientUtil.getNumberString(vo.getItem().getQtyQualified()), textCellFormat);
            sheet.addCell(cell);
            cell = new Label(4, 4, QualityUtil.getString("IcrDetailUI.RejectQty"), textCellFormat);
            sheet.addCell(cell);
            cell = new Label(5, 4, ClientUtil.getNumberString(vo.getItem().getQtyReject()), textCellFormat);
            sheet.addCell(cell);

            cell = new Label(0, 5, QualityUtil.getString("IcrDetailUI.Inspector"), textCellFormat);
            sheet.addCell(cell);
            cell = new Label(1, 5, vo.getItem().getInspector(), textCellFormat);
            sheet.addCell(cell);
            cell = new Label(2, 5, QualityUtil.getString("IcrDetailUI.LastChangeBy"), textCellFormat);
            sheet.addCell(cell);
            // This is the only value read from vo rather than from vo.getItem().
            cell = new Label(3, 5, vo.getLastChangeUser(), textCellFormat);
            sheet.addCell(cell);
            cell = new Label(4, 5, QualityUtil.getString("IcrDetailUI.Status"), textCellFormat);
            sheet.addCell(cell);
            cell = new Label(5, 5, vo.getItem().getStatus(), textCellFormat);
            sheet.addCell(cell);

            cell = new Label(0, 6, QualityUtil.getString("IcrDetailUI.PartDescription"), textCellFormat);
            sheet.addCell(cell);
            cell = new Label(1, 6, vo.getItem().getPartDescription(), textCellFormat);
            sheet.addCell(cell);

            cell = new Label(0, 7, QualityUtil.getString("IcrDetailUI.Comments"), textCellFormat);
            sheet.addCell(cell);
            cell = new Label(1, 7, vo.getItem().getComments(), textCellFormat);
            sheet.addCell(cell);

            if (settingPane.cbPrintItems.isSelected()) {
                // Row 8 is left blank, the header goes at column 2, row 9, and the checks table
                // starts at row 10.
                cell = new Label(2, 9, QualityUtil.getString("IRTablePane.InspectItems"), textCellFormat);
                sheet.addCell(cell);

                PartInspectionItemTable table = new PartInspectionItemTable(false);
                table.installTableData(vo.getItem().getIcrItemChecks());
                row = 10;
                // addTableToSheet writes the table from the given row and returns a row index,
                // which replaces row.
                row = XlsPrintUtil.addTableToSheet(sheet, row, table, this);
                row = row + 1;
            }
        }
    }
}
