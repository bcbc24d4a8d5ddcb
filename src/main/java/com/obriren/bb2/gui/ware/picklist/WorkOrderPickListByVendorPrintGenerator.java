/*
 * Builds a work-order pick list for one vendor's work orders as a PDF and as an Excel sheet,
 * driven by the options of WorkOrderPicklistByVendorPrintSettingPane. The constructor reads the
 * work orders and the pick count from the pane. addCustomInfo writes the PDF body and addXLSData
 * writes the sheet, each in one of two modes: a combined mode with one table for all work orders,
 * or a per-work-order mode. In per-work-order mode the loops store the current work order and its
 * items in the fields vo and result, and getPickListTable, addPickListTable and
 * addTitleForWOPickList read those fields, so these helpers only give correct output after a loop
 * has set them. The pick count adds that many blank slots at the end of each row and repeats the
 * signature block that many times.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPTableEvent;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.WoItemPickListItemResult;
import com.obriren.bb2.common.WoItemPickListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintItemOption;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Vector;

import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;

/**
 * Overrides TemplateGenerator's page event, top margin, PDF body and XLS hooks, and chooses its
 * layout from the settings pane passed to the constructor.
 */
public class WorkOrderPickListByVendorPrintGenerator extends TemplateGenerator {

    /**
     * Work orders to print, each holding its pick-list items; taken from the pane's data in the
     * constructor.
     */
    private Vector<WoItemPickListResult> results = null;

    /**
     * Settings pane whose checkboxes, parts selector and text fields choose the mode, the row
     * filter and the visible columns; most methods test it for null before reading it.
     */
    WorkOrderPicklistByVendorPrintSettingPane pane;

    /**
     * While true, the per-work-order PDF table gets the notes option column, and every element
     * added to a pick-list table gets its qtyPicked property set to a blank two-line string.
     */
    private boolean printNotes = true;

    /**
     * Set from the pane's summary checkbox. In per-work-order PDF mode it replaces the basic info
     * block with a compact 8-column header table, and it also selects the plain page event and the
     * fixed top margin.
     */
    private boolean printSummary = false;

    /**
     * Number of blank pick slots per row and of signature blocks; the constructor keeps it between
     * 1 and 20.
     */
    private int pickTimes = 1;

    /**
     * Current work order of the per-work-order loops; read by the summary table and by
     * addTitleForWOPickList.
     */
    private WoItemPickListResult vo = null;

    /**
     * Items of vo; getPickListTable builds its table from this collection rather than from a
     * parameter, so it must be set first.
     */
    private Collection result = null;

    /**
     * Integer.valueOf throws NumberFormatException when the pick-times text is not a plain
     * integer. Values outside 1..20 are clamped, e.g. 0 becomes 1 and 35 becomes 20.
     */
    public WorkOrderPickListByVendorPrintGenerator(WorkOrderPicklistByVendorPrintSettingPane parent) {
        super();
        results = (Vector<WoItemPickListResult>) parent.getData();
        this.pane = parent;
        printSummary = pane.cbPrintSummary.getValue();
        pickTimes = Integer.valueOf(parent.txtPickTimes.getText());
        if (pickTimes < 1)
            pickTimes = 1;
        else if (pickTimes > 20)
            pickTimes = 20;
    }

    @Override
    protected PdfPageEventHelper getPageEvent() {
        // Summary and combined layouts swap the template's default page event for a
        // PrintPageEvents built with an empty string and every flag false.
        if (printSummary || (pane != null && pane.cbCombinePrint.getValue()))
            return new PrintPageEvents("", false, false, false, false);
        else
            return super.getPageEvent();
    }

    @Override
    public int getMarinTop() {
        // Uses a fixed top margin of 40 in the same two layouts that replace the page event; all
        // other cases keep the template's margin.
        if (printSummary || (pane != null && pane.cbCombinePrint.getValue()))
            return 40;
        else
            return super.getMarinTop();
    }

    @Override
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
        // Writes nothing for a null or empty work-order list.
        if (results == null || results.isEmpty())
            return;
        Iterator<WoItemPickListResult> iter = results.iterator();

        // Combined mode writes a company title, a vendor line and a single table holding the items
        // of every work order.
        if (pane != null && pane.cbCombinePrint.getValue()) {
            String titleStr = CompanySettingServerActionManager.getInstance().getCompanyName() + "  "
                    + WareHouseUtil.getString("WorkOrderPickListPrintGenerator.PickList");
            Paragraph p = new Paragraph();
            p.setAlignment(Paragraph.ALIGN_LEFT);
            p.add(getPhraseFromText(titleStr, PrintConstant.VALUE_FONT));
            document.add(p);
            {
                titleStr = WareHouseUtil.getString("PickListForWOByVendorUI.VendorID");
                // The vendor id comes from the parent screen's vo, or is empty when pane or parent
                // is null. The same id looks up the vendor address, and its name is appended when
                // the lookup returns one.
                titleStr += (pane != null && pane.parent != null ? pane.parent.vo.getVendorId() : "");
                titleStr += " " + PurchasingUtil.getString("PurchaseOrderUIOrganizationPane.Name");
                CustomerVendorAddressVO address = CVAddressActionManager.getAddressVO(null,
                        Constant.CVAddressType.VENDOR, pane != null && pane.parent != null ? pane.parent.vo
                                .getVendorId() : "");
                titleStr += (address == null ? "" : address.getName());
                p = new Paragraph();
                p.setAlignment(Paragraph.ALIGN_LEFT);
                p.add(getPhraseFromText(titleStr, PrintConstant.VALUE_FONT));
                document.add(p);
            }

            String titles[] = getCombinePrintItemTableTitle();

            // The last title (qty picked) spans pickTimes columns, so the table has titles.length
            // + pickTimes - 1 columns; e.g. 13 titles and 3 picks give 15 columns.
            PdfPTable table = new PdfPTable(titles.length + pickTimes - 1);
            table.setWidthPercentage(100f);
            table.setSpacingBefore(10f);
            int[] widths = new int[titles.length + pickTimes - 1];
            // Width indices 0 to 7 are fixed in both layouts; only the first and third columns
            // change when qty picked is hidden.
            if (pane != null && pane.jcbNotShowQtyPick.isSelected()) {
                widths[0] = 28;
                widths[2] = 28;
            } else {
                widths[0] = 32;
                widths[2] = 30;
            }
            widths[1] = 10;
            widths[3] = 15;
            widths[4] = 10;
            widths[5] = 60;
            widths[6] = 20;
            widths[7] = 20;
            // Columns from 8 up to the one before the last title get 20. The pick slots share 20
            // by integer division: with 13 titles and 3 picks, indices 8..11 get 20 and 12..14 get
            // 6. With 11 titles, only 8 and 9 get 20.
            for (int i = 8; i < titles.length + pickTimes - 1; i++) {
                if (i < titles.length - 1) {
                    widths[i] = 20;
                } else {
                    widths[i] = 20 / pickTimes;
                }
            }
            table.setWidths(widths);

            for (int i = 0; i < titles.length; i++) {
                PdfPCell cell = new PdfPCell();
                // The qty-picked header cell spans every pick slot, so the header row fills the
                // same column count as the data rows.
                if (i == titles.length - 1)
                    cell.setColspan(pickTimes);
                cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                cell.setPhrase(getPhraseFromText(titles[i], PrintConstant.COLUMN_FONT));
                table.addCell(cell);
            }

            while (iter.hasNext()) {
                WoItemPickListResult vo = iter.next();
                Collection result = vo.getItems();
                Iterator<WoItemPickListItemResult> it = result.iterator();
                while (it.hasNext()) {
                    WoItemPickListItemResult itemResult = it.next();
                    // When the parts selector is not on its first entry, items whose required
                    // quantity is exactly zero are left out.
                    if (pane != null && pane.txtParts.getSelectedIndex() != 0) {
                        if (itemResult.getQtyRequired().compareTo(BigDecimal.ZERO) == 0)
                            continue;
                    }
                    String[] items = getCombinePrintItem(vo, itemResult);
                    // Each row writes the item's cells, whose last one is already the empty first
                    // pick slot, then pickTimes - 1 more empty cells, so every row has exactly the
                    // table's column count.
                    for (int i = 0; i < items.length + pickTimes - 1; i++) {
                        PdfPCell cell = new PdfPCell();
                        if (i > items.length - 1) {
                            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                            cell.setPhrase(getPhraseFromText("", PrintConstant.COLUMN_FONT));
                            table.addCell(cell);
                        } else {
                            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                            cell.setPhrase(getPhraseFromText(items[i], PrintConstant.COLUMN_FONT));
                            table.addCell((cell));
                        }
                    }
                }
            }
            document.add(table);
            // pickTimes is at least 1 here, so one requester/approver and picker/issuer block is
            // added per pick.
            for (int i = 0; i < (pickTimes > 1 ? pickTimes : 1); i++) {
                Paragraph approvalStr = new Paragraph();
                approvalStr.setAlignment(Paragraph.ALIGN_RIGHT);
                approvalStr.add(getPhraseFromText(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Requester")
                        + "____________________  "
                        + WareHouseUtil.getString("WorkOrderPickListPrintGenerator.ApprovedBy")
                        + "____________________", PrintConstant.COLUMN_FONT));
                document.add(approvalStr);

                Paragraph pickerParagraph = new Paragraph();
                pickerParagraph.setSpacingBefore(15);
                pickerParagraph.setAlignment(Paragraph.ALIGN_RIGHT);
                pickerParagraph.add(getPhraseFromText(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Picker")
                        + "____________________  "
                        + WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Issuer") + "____________________",
                        PrintConstant.COLUMN_FONT));
                document.add(pickerParagraph);
            }
        } else {
            // With no pane, both comments and private notes print; otherwise the two checkboxes
            // decide.
            boolean printComment = (pane == null || pane != null && pane.cbPrintComments.getValue());
            boolean printNote = (pane == null || pane != null && pane.cbPrintPrivateNote.getValue());
            while (iter.hasNext()) {
                // Stores the work order and its items in the fields because getPickListTable reads
                // result instead of taking a parameter.
                vo = iter.next();
                result = vo.getItems();
                if (result == null || result.isEmpty())
                    continue;

                // Summary header: an 8-column table with a label row, then a value row. The value
                // row holds work order, quantity, three dates, top order and part centred, and the
                // description left-aligned, for 8 cells in all.
                if (printSummary) {
                    String titleStr = CompanySettingServerActionManager.getInstance().getCompanyName() + "  "
                            + WareHouseUtil.getString("WorkOrderPickListPrintGenerator.PickList");
                    Paragraph p = new Paragraph();
                    p.setAlignment(Paragraph.ALIGN_LEFT);
                    p.add(getPhraseFromText(titleStr, PrintConstant.VALUE_FONT));
                    document.add(p);
                    PdfPTable table1 = new PdfPTable(8);
                    table1.setWidthPercentage(100f);
                    table1.setSpacingBefore(10f);
                    table1.setWidths(new int[] { 16, 13, 13, 13, 13, 13, 13, 40 });
                    table1.setSpacingAfter(5);
                    addParagraphCell(
                            table1,
                            new String[] {
                                    StringUtil.removeLastColon(WareHouseUtil
                                            .getString("WorkOrderPickListPrintGenerator.WorkOrder")),
                                    StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.QtyRequired")),
                                    StringUtil.removeLastColon(WorkOrderUtil.getString("WOItemGeneralPane.DateReq")),
                                    StringUtil.removeLastColon(WorkOrderUtil.getString("WOItemGeneralPane.StartDate")),
                                    StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.WODate")),
                                    StringUtil.removeLastColon(WorkOrderUtil.getString("PickListForWOUI.TopOrder")),
                                    StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.Part")),
                                    StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.Description")) },
                            PrintConstant.COLUMN_FONT, Element.ALIGN_CENTER);
                    addParagraphCell(
                            table1,
                            new String[] {
                                    vo.getWoItemPk().getWorkOrderNumber() + "." + vo.getWoItemPk().getWorkOrderItemNumber(),
                                    ClientUtil.getNumberString(vo.getQuantity()),
                                    ClientUtil.getDateLocalString(vo.getDateRequired()),
                                    ClientUtil.getDateLocalString(vo.getStartDate()),
                                    ClientUtil.getDateLocalString(vo.getWoDate()),
                                    vo.getTopOrder(), vo.getPartPk().getPartNumber() }, PrintConstant.VALUE_FONT,
                            Element.ALIGN_CENTER);
                    addParagraphCell(table1, new String[] { vo.getDescription() }, PrintConstant.VALUE_FONT,
                            Element.ALIGN_LEFT);
                    document.add(table1);
                } else {
                    // Without the summary option, the full header block is drawn by the
                    // single-work-order generator's static helper with the comment and note flags.
                    WorkOrderPickListPrintGenerator.printPickListBasicInfo(writer, document, vo, printComment,
                            printNote);
                }
                if (result == null || result.isEmpty())
                    continue;
                // Values use the 8-point value font. When qty picked is hidden, columns 0 and 5
                // use the column font; every other cell gets null from the per-cell override.
                ItextTableBuilder builder = new ItextTableBuilder(document, getPickListTable()) {
                    @Override
                    public Font getValueFont() {
                        return PrintConstant.VALUE_FONT_8;
                    }

                    @Override
                    public Font getValueFont(int row, int column) {
                        if (pane != null && pane.jcbNotShowQtyPick.isSelected()) {
                            if (column == 0 || column == 5)
                                return PrintConstant.COLUMN_FONT;
                        }
                        return null;
                    }
                };
                builder.setPrintBorder(true);
                LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
                // The notes option, labelled with the notes and qty-picked strings, is added only
                // while printNotes is true.
                if (printNotes)
                    option.add(new PrintItemOption(true, WareHouseUtil
                            .getString("WorkOrderPickListPrintGenerator.Notes"), WareHouseUtil
                            .getString("WorkOrderPickListPrintGenerator.qtyPicked"), false, PrintConstant.VALUE_FONT));
                builder.setPrintOption(option);
                PdfPTable itemsTable = builder.getItextTable();
                // Draw vertical separators splitting the last column into one slot per pick
                itemsTable.setTableEvent(new PdfPTableEvent() {
                    // width[0] holds the x positions of the first row's column borders, so its
                    // last two entries bound the last column. That span is split by pickTimes, and
                    // a line is drawn at each inner boundary: borders at 500 and 560 with 3 picks
                    // give w = 20 and lines at 520 and 540.
                    public void tableLayout(PdfPTable table, float[][] width, float[] heights, int headerRows,
                            int rowStart, PdfContentByte[] canvases) {
                        float widths[] = width[0];
                        int length = widths.length;
                        float span = (widths[length - 1] - widths[length - 2]);
                        float w = span / pickTimes;
                        PdfContentByte cb = canvases[PdfPTable.LINECANVAS];
                        cb.saveState();
                        cb.setLineWidth(0.5f);
                        cb.setRGBColorStroke(0, 0, 0);
                        // Row i spans from heights[i-1] to heights[i], so starting at 2 leaves the
                        // first row undivided. With one pick the inner loop draws nothing.
                        for (int i = 2; i < heights.length; i++) {
                            for (int j = 1; j < pickTimes; j++) {
                                cb.moveTo(widths[length - 2] + j * w, heights[i]);
                                cb.lineTo(widths[length - 2] + j * w, heights[i - 1]);
                            }

                        }
                        // All segments are stroked at once. saveState and restoreState keep the
                        // 0.5 black stroke settings from carrying into later drawing on the line
                        // canvas.
                        cb.stroke();
                        cb.restoreState();
                    }
                });
                // The width arrays must match the builder's column count: 12 when on-hand and
                // required quantity are hidden, 14 otherwise.
                if (pane != null && pane.jcbNotShowQtyPick.isSelected()) {
                    itemsTable.setWidths(new int[] { 6, 5, 13, 8, 4, 30, 5, 10, 10, 10, 10, 10 });
                } else {
                    itemsTable.setWidths(new int[] { 6, 5, 13, 8, 5, 27, 5, 8, 8, 8, 10, 10, 8, 10 });
                }
                document.add(itemsTable);

                // One signature block per pick, as in combined mode.
                for (int i = 0; i < (pickTimes > 1 ? pickTimes : 1); i++) {
                    Paragraph approvalStr = new Paragraph();
                    approvalStr.setAlignment(Paragraph.ALIGN_RIGHT);
                    approvalStr.add(getPhraseFromText(
                            WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Requester")
                                    + "____________________  "
                                    + WareHouseUtil.getString("WorkOrderPickListPrintGenerator.ApprovedBy")
                                    + "____________________", PrintConstant.COLUMN_FONT));
                    document.add(approvalStr);

                    Paragraph pickerParagraph = new Paragraph();
                    pickerParagraph.setSpacingBefore(15);
                    pickerParagraph.setAlignment(Paragraph.ALIGN_RIGHT);
                    pickerParagraph.add(getPhraseFromText(
                            WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Picker")
                                    + "____________________  "
                                    + WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Issuer")
                                    + "____________________", PrintConstant.COLUMN_FONT));
                    document.add(pickerParagraph);
                }
                // Two blank lines separate one work order's pick list from the next.
                Paragraph newLine = new Paragraph();
                newLine.add(getPhraseFromText("\n", PrintConstant.COLUMN_FONT));
                newLine.add(getPhraseFromText("\n", PrintConstant.COLUMN_FONT));
                document.add(newLine);
            }
        }
    }

    @Override
    public void addXLSData(WritableWorkbook workbook) throws Exception {
        // Creates one sheet at the first position of the workbook and sets its left and right
        // margins to zero.
        WritableSheet sheet = workbook.createSheet(WareHouseUtil
                .getString("WorkOrderPickListPrintGenerator.PickList"), 0);
        sheet.getSettings().setRightMargin(0.0);
        sheet.getSettings().setLeftMargin(0.0);

        // Both modes start their content at row 4; combined mode fills rows 1 and 2 with titles
        // above it.
        int row = 4;
        // Combined mode mirrors the PDF table: 12 column widths, the company title at row 1,
        // vendor id and name at row 2, then one header row and one row per item.
        if (pane.cbCombinePrint.getValue()) {
            int column = 0;
            sheet.setColumnView(column++, 11);
            sheet.setColumnView(column++, 5);
            sheet.setColumnView(column++, 12);
            sheet.setColumnView(column++, 10);
            sheet.setColumnView(column++, 5);
            sheet.setColumnView(column++, 30);
            sheet.setColumnView(column++, 10);
            sheet.setColumnView(column++, 10);
            sheet.setColumnView(column++, 8);
            sheet.setColumnView(column++, 10);
            sheet.setColumnView(column++, 10);
            sheet.setColumnView(column++, 10);

            String companyName = CompanySettingServerActionManager.getInstance().getCompanyName();
            sheet.addCell(new Label(0, 1, companyName + " "
                    + WareHouseUtil.getString("WorkOrderPickListPrintGenerator.PickList"), getFont8()));
            int i = 2;
            Label l = new Label(0, i++, WareHouseUtil.getString("PickListForWOByVendorUI.VendorID"));
            sheet.addCell(l);
            l = new Label(1, 2, (pane != null && pane.parent != null ? pane.parent.vo.getVendorId() : ""));
            sheet.addCell(l);
            l = new Label(2, 2, PurchasingUtil.getString("PurchaseOrderUIOrganizationPane.Name"));
            sheet.addCell(l);
            CustomerVendorAddressVO address = CVAddressActionManager.getAddressVO(null, Constant.CVAddressType.VENDOR,
                    (pane != null && pane.parent != null ? pane.parent.vo.getVendorId() : ""));
            l = new Label(3, 2, (address == null ? "" : address.getName()));
            sheet.addCell(l);

            String[] item = getCombinePrintItemTableTitle();
            WritableCellFormat textCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8));
            textCellFormat.setVerticalAlignment(VerticalAlignment.TOP);
            textCellFormat.setAlignment(Alignment.CENTRE);
            textCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            textCellFormat.setWrap(true);
            // The qty-picked header is merged from the last title's column across pickTimes
            // columns; e.g. 13 titles and 2 picks merge columns 12 and 13 of the header row.
            sheet.mergeCells(item.length - 1, row, item.length - 1 + pickTimes - 1, row);
            row = XlsPrintUtil.addArrayToSheet(sheet, row, 0, item, false, textCellFormat);

            Iterator<WoItemPickListResult> iter = results.iterator();
            while (iter.hasNext()) {
                WoItemPickListResult vo = iter.next();
                row = addCombinePrintXlsItem(vo, sheet, row, pickTimes);
            }
            // One blank row follows the items, then per pick a two-row signature block and another
            // blank row.
            row++;
            for (int i1 = 0; i1 < pickTimes; i1++) {
                row = addBottomForWOPickList(sheet, row,
                        !pane.jcbNotShowQtyPick.isSelected());
                row++;
            }
        } else {
            // Per-work-order mode: a centred, bordered and wrapping money format is used for the
            // BigDecimal cells of each item table.
            WritableCellFormat moneyCellFormat = getMoneyCellFormat();
            moneyCellFormat.setVerticalAlignment(VerticalAlignment.TOP);
            moneyCellFormat.setAlignment(Alignment.CENTRE);
            moneyCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            moneyCellFormat.setWrap(true);
            // This mode writes nothing when pane is null.
            if (pane != null) {
                Iterator<WoItemPickListResult> iter = results.iterator();
                while (iter.hasNext()) {
                    // Sets vo and result before the helper calls, because addTitleForWOPickList
                    // and addPickListTable read them.
                    vo = iter.next();
                    result = vo.getItems();
                    if (result == null || result.isEmpty())
                        continue;
                    row = addTitleForWOPickList(sheet, row,
                            !pane.jcbNotShowQtyPick.isSelected());
                    row = addPickListTable(sheet, row, moneyCellFormat);
                    // Here the signature count is read again from the text through
                    // ClientUtil.getStringNumber, without the 1..20 clamp. addBottomForWOPickList
                    // still offsets its columns by the clamped field.
                    int pickTimes = Integer.valueOf(ClientUtil.getStringNumber(pane.txtPickTimes.getText()));
                    for (int i = 0; i < pickTimes; i++) {
                        row = addBottomForWOPickList(sheet, row,
                                !pane.jcbNotShowQtyPick.isSelected());
                        row++;
                    }
                }
            }
        }
    }

    /**
     * Column titles for combined printing: 11 when qty picked is hidden (no on-hand or required
     * quantity), 13 otherwise. Both lists end with the qty-picked title that spans the pick slots.
     */
    private String[] getCombinePrintItemTableTitle() {
        String[] item = (String[]) null;
        if (pane != null && pane.jcbNotShowQtyPick.isSelected()) {
            item = new String[] { ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.PickList"),
                    WorkOrderUtil.getString("WOPartDetail.itemNumber"),
                    WareHouseUtil.getString("WoItemPickListItemResult.Part"),
                    EngineeringUtil.getString("BomTreeTableModel.Column.PartType"),
                    EngineeringUtil.getString("BomTreeTableModel.Column.Revision"),
                    WareHouseUtil.getString("WoItemPickListItemResult.Description"),
                    WareHouseUtil.getString("WorkOrderPickListByVendorPrintGenerator.Unit"),
                    WareHouseUtil.getString("WoItemPickListItemResult.WOQty"),
                    WareHouseUtil.getString("WoItemPickListItemResult.Issued"),
                    WareHouseUtil.getString("WoItemPickListItemResult.Location"),
                    WareHouseUtil.getString("WoItemPickListItemResult.QtyPicked") };
        } else {
            item = new String[] { ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.PickList"),
                    WorkOrderUtil.getString("WOPartDetail.itemNumber"),
                    WareHouseUtil.getString("WoItemPickListItemResult.Part"),
                    EngineeringUtil.getString("BomTreeTableModel.Column.PartType"),
                    EngineeringUtil.getString("BomTreeTableModel.Column.Revision"),
                    WareHouseUtil.getString("WoItemPickListItemResult.Description"),
                    WareHouseUtil.getString("WorkOrderPickListByVendorPrintGenerator.Unit"),
                    WareHouseUtil.getString("WoItemPickListItemResult.WOQty"),
                    WareHouseUtil.getString("WoItemPickListItemResult.Issued"),
                    WareHouseUtil.getString("WoItemPickListItemResult.OnHand"),
                    WareHouseUtil.getString("WoItemPickListItemResult.Location"),
                    WareHouseUtil.getString("WoItemPickListItemResult.QtyRequired"),
                    WareHouseUtil.getString("WoItemPickListItemResult.QtyPicked") };
        }
        return item;
    }

    /**
     * One combined-print row, in the same order as getCombinePrintItemTableTitle. The work order
     * is written as number.item, e.g. 1001 and 2 give 1001.2. Quantities go through
     * ClientUtil.getNumberString with 4, and the trailing empty string fills the first pick slot.
     */
    private String[] getCombinePrintItem(WoItemPickListResult vo, WoItemPickListItemResult result) {
        String[] item = (String[]) null;
        if (pane != null && pane.jcbNotShowQtyPick.isSelected()) {
            item = new String[] { vo.getWoItemPk().getWorkOrderNumber() + "." + vo.getWoItemPk().getWorkOrderItemNumber(),
                    "" + result.getWoItemIssuePk().getItemNumber(), result.getPartPk().getPartNumber(),
                    result.getPartPk().getPartType(), result.getRevision(), result.getDescription(),
                    vo.getPartUnit(), ClientUtil.getNumberString(result.getQuantity(), 4),
                    ClientUtil.getNumberString(result.getQtyIssued(), 4), result.getLocation(), "" };
        } else {
            item = new String[] {
                    vo.getWoItemPk().getWorkOrderNumber() + "." + vo.getWoItemPk().getWorkOrderItemNumber(),
                    "" + result.getWoItemIssuePk().getItemNumber(), result.getPartPk().getPartNumber(),
                    result.getPartPk().getPartType(), result.getRevision(), result.getDescription(),
                    vo.getPartUnit(), ClientUtil.getNumberString(result.getQuantity(), 4),
                    ClientUtil.getNumberString(result.getQtyIssued(), 4),
                    ClientUtil.getNumberString(result.getOnhand(), 4), result.getLocation(),
                    ClientUtil.getNumberString(result.getQtyRequired(), 4), "" };
        }
        return item;
    }

    /**
     * Writes one sheet row per item of vo and returns the row after the last one. Items are
     * filtered the same way as in the combined PDF table.
     */
    private int addCombinePrintXlsItem(WoItemPickListResult vo, WritableSheet sheet, int row, int pickTimes)
            throws Exception {
        Collection results = vo.getItems();
        Iterator<WoItemPickListItemResult> it = results.iterator();
        while (it.hasNext()) {
            WoItemPickListItemResult result = it.next();
            if (pane != null && pane.txtParts.getSelectedIndex() != 0) {
                if (result.getQtyRequired().compareTo(BigDecimal.ZERO) == 0)
                    continue;
            }
            String item[] = getCombinePrintItem(vo, result);
            WritableCellFormat textCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8));
            textCellFormat.setVerticalAlignment(VerticalAlignment.TOP);
            textCellFormat.setAlignment(Alignment.CENTRE);
            textCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            textCellFormat.setWrap(true);
            // The return value is ignored; the row counter advances by exactly one per item below.
            XlsPrintUtil.addArrayToSheet(sheet, row, 0, item, false, textCellFormat);
            // Overwrites the item's last empty cell and fills the next pickTimes - 1 columns with
            // empty bordered cells, so every pick slot shows a grid; e.g. 13 items and 3 picks
            // fill columns 12 to 14.
            for (int i = 0; i < pickTimes; i++) {
                Label l = new Label(item.length - 1 + i, row, "", textCellFormat);
                sheet.addCell(l);
            }
            row++;
        }
        return row;
    }

    /**
     * Writes the table built from the current result: a bold header row, the data rows, then a
     * blank row. Returns the row after that blank row, and expects result to be set to the work
     * order's items.
     */
    public int addPickListTable(WritableSheet sheet, int row, WritableCellFormat moneyCellFormat) throws Exception {
        PickListForWOTable itemTable = getPickListTable();

        WritableCellFormat titleFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8,
                WritableFont.BOLD));
        titleFormat.setVerticalAlignment(VerticalAlignment.TOP);
        titleFormat.setAlignment(Alignment.CENTRE);
        titleFormat.setBorder(Border.ALL, BorderLineStyle.THIN);

        WritableCellFormat textCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8));
        textCellFormat.setVerticalAlignment(VerticalAlignment.TOP);
        textCellFormat.setAlignment(Alignment.CENTRE);
        textCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
        textCellFormat.setWrap(true);
        for (int i = 0; i < itemTable.getColumnCount(); i++) {
            String name = itemTable.getColumnName(i);
            name = ClientUtil.getStringWithoutNull(name);
            Label columnTitle = new Label(i, row, name, titleFormat);
            sheet.addCell(columnTitle);
        }
        // The last header is merged from columnCount - 1 to columnCount + pickTimes - 2; e.g. 12
        // columns and 3 picks merge columns 11 to 13.
        sheet.mergeCells(itemTable.getColumnCount() - 1, row, itemTable.getColumnCount() + pickTimes - 2, row);
        row++;
        for (int i = 0, n = itemTable.getRowCount(); i < n; i++) {
            // Each data row runs pickTimes - 1 columns past the table. Those columns have no value
            // and get empty bordered labels.
            for (int j = 0, m = itemTable.getColumnCount(); j < m + pickTimes - 1; j++) {
                WritableCell cell = null;
                Object object = null;
                if (j < m)
                    object = itemTable.getValueAt(i, j);
                // Column 2 holds a BB2Part and is printed as its part number.
                if (j == 2) {
                    BB2Part result = (BB2Part) object;
                    cell = new Label(j, row, ClientUtil.getStringWithoutNull(result.getPartPk().getPartNumber()),
                            textCellFormat);
                } else if (object == null) {
                    cell = new Label(j, row, "", textCellFormat);
                } else {
                    // BigDecimal values get the money format, other numbers stay numeric with the
                    // text format, and everything else is written as its string form.
                    if (object instanceof BigDecimal) {
                        cell = new jxl.write.Number(j, row, ((Number) object).doubleValue(), moneyCellFormat);
                    } else if (object instanceof Number) {
                        cell = new jxl.write.Number(j, row, ((Number) object).doubleValue(), textCellFormat);
                    } else {
                        cell = new Label(j, row, ClientUtil.getStringWithoutNull(object.toString()), textCellFormat);
                    }
                }
                sheet.addCell(cell);
            }

            row++;
        }
        row++;
        // Widths are set for the first 11 columns after the data; each call sets the same widths
        // again.
        int column = 0;
        sheet.setColumnView(column++, 5);
        sheet.setColumnView(column++, 10);
        sheet.setColumnView(column++, 10);
        sheet.setColumnView(column++, 10);
        sheet.setColumnView(column++, 10);
        sheet.setColumnView(column++, 20);
        sheet.setColumnView(column++, 10);
        sheet.setColumnView(column++, 8);
        sheet.setColumnView(column++, 10);
        sheet.setColumnView(column++, 10);
        sheet.setColumnView(column++, 10);
        return row;
    }

    /**
     * Builds a PickListForWOTable from the field result, then filters it, takes the parent table's
     * ordering, hides optional columns and renumbers the first column.
     */
    public PickListForWOTable getPickListTable() {
        PickListForWOTable itemTable = new PickListForWOTable(true);
        // The listener is registered before the data is installed, so each element the data box
        // receives afterwards gets the blank qtyPicked value while printNotes is true.
        itemTable.getDataBox().addDataBoxListener(new DataBoxListener() {
            public void elementAdded(DataBoxEvent evt) {
                if (printNotes)
                    evt.getElement().putClientProperty("qtyPicked", " \n ");
            }

            @Override
            public void elementRemoved(DataBoxEvent arg0) {

            }

            @Override
            public void elementsCleared(DataBoxEvent arg0) {

            }
        });
        // When the parts selector is not on its first entry, only items with a required quantity
        // above zero are kept; zero and negative quantities are dropped.
        if (pane != null && pane.txtParts.getSelectedIndex() != 0) {
            Collection items = result;
            Vector<WoItemPickListItemResult> noshortItems = new Vector<WoItemPickListItemResult>();
            Iterator it = items.iterator();
            while (it.hasNext()) {
                WoItemPickListItemResult item = (WoItemPickListItemResult) it.next();
                if (item.getQtyRequired().compareTo(BigDecimal.ZERO) > 0)
                    noshortItems.addElement(item);
            }
            itemTable.installTableData(noshortItems);
        } else {
            itemTable.installTableData(result);
        }
        if (pane != null) {
            itemTable.copyOrderBy(pane.parent.table);
        }
        if (pane != null && pane.jcbNotShowQtyPick.isSelected()) {
            // Hiding on-hand and required quantity here is what lets the PDF use the 12-entry
            // width array instead of the 14-entry one.
            itemTable.getColumnByName("bb2.onhand").setVisible(false);
            itemTable.getColumnByName("bb2.qtyRequired").setVisible(false);
        }

        // re number
        int rows = itemTable.getRowCount();
        // Writes 1..n into column 0 after filtering and ordering, so numbering is continuous in
        // printed order; e.g. three kept rows become 1, 2, 3.
        for (int i = 0; i < rows; i++) {
            itemTable.setValueAt(i + 1, i, 0);
        }
        return itemTable;

    }

    /**
     * Writes the per-work-order header: the company title at row, then two rows down a label row
     * and a value row, a blank row and a project row; returns the row after the project. Labels
     * and values start at column 1 when needOnhand is true, else at column 0.
     */
    public int addTitleForWOPickList(WritableSheet sheet, int row, boolean needOnhand) throws Exception {
        String companyName = CompanySettingServerActionManager.getInstance().getCompanyName();
        sheet.addCell(new Label(0, row, companyName + " "
                + WareHouseUtil.getString("WorkOrderPickListPrintGenerator.PickList"), getFont8()));
        row += 2;

        int i = 0;
        if (needOnhand) {
            i = 1;
        }
        String[] lables = {
                StringUtil.removeLastColon(WareHouseUtil.getString("WorkOrderPickListPrintGenerator.WorkOrder")),
                StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.QtyRequired")),
                StringUtil.removeLastColon(WorkOrderUtil.getString("WOItemGeneralPane.DateReq")),
                StringUtil.removeLastColon(WorkOrderUtil.getString("WOItemGeneralPane.StartDate")),
                StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.WODate")),
                StringUtil.removeLastColon(WorkOrderUtil.getString("PickListForWOUI.TopOrder")),
                StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.Part")),
                StringUtil.removeLastColon(WareHouseUtil.getString("PickListForWOUI.Description")) };

        String[] value = { vo.getWoItemPk().getWorkOrderNumber() + "." + vo.getWoItemPk().getWorkOrderItemNumber(),
                ClientUtil.getNumberString(vo.getQuantity()), ClientUtil.getDateLocalString(vo.getDateRequired()),
                ClientUtil.getDateLocalString(vo.getStartDate()), ClientUtil.getDateLocalString(vo.getWoDate()),
                vo.getTopOrder(), vo.getPartPk().getPartNumber(), vo.getDescription() };
        row = XlsPrintUtil.addArrayToSheet(sheet, row, i, lables, false);
        row = XlsPrintUtil.addArrayToSheet(sheet, row, i, value, false);

        row++;
        sheet.addCell(new Label(0, row, WorkOrderUtil.getString("WorkOrderUIGeneralPane.Project"), getFont8()));
        sheet.addCell(new Label(1, row, vo.getProject(), getFont8()));
        row++;
        return row;
    }

    /**
     * Writes requester/approver labels and, on the next row, picker/issuer labels, and returns the
     * row after them. Columns shift right by pickTimes, plus 2 when on-hand is shown: needOnhand
     * true and 3 picks give i = 5, so labels land at columns 9 and 11.
     */
    public int addBottomForWOPickList(WritableSheet sheet, int row, boolean needOnhand) throws Exception {
        int i = 0;
        if (needOnhand) {
            i = 2;
        }
        i += pickTimes;

        sheet.addCell(new Label(4 + i, row, WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Requester"),
                getFontBold8()));
        sheet.addCell(new Label(6 + i, row, WareHouseUtil.getString("WorkOrderPickListPrintGenerator.ApprovedBy"),
                getFontBold8()));
        row++;
        sheet.addCell(new Label(4 + i, row, WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Picker"),
                getFontBold8()));
        sheet.addCell(new Label(6 + i, row, WareHouseUtil.getString("WorkOrderPickListPrintGenerator.Issuer"),
                getFontBold8()));
        row++;
        return row;
    }
}
