/*
 * Renders one ship list for printing, as a PDF through iText and as an Excel sheet through jxl.
 * The constructor takes the ship list and the sales order and status settings from the print
 * settings pane and puts a visible filter on its own item table. addCustomInfo and addXLSData each
 * write a header, then load the ship list items into that table before handing it to the PDF or
 * sheet builder. The settings are copied into final strings at construction, so editing the pane
 * afterwards does not change this generator.
 */
package com.obriren.bb2.gui.plan.shiplist;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.ShipListItemVOResult;
import com.obriren.bb2.common.ShipListVO;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.StatusTextField;

import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.Element;
import twaver.VisibleFilter;
import twaver.table.TTableColumn;

public class ShipListPrintGenerator extends TemplateGenerator {
    private ShipListPrintSettingPane settingPane = null;
    ShipListVO vo;

    /**
     * Uses the same column configuration as the ship list screen, but this is a separate table
     * instance owned by the generator.
     */
    HyperElementTable table = new HyperElementTable(
            "/com/obriren/bb2/gui/conf/resource/ShipListItems.xml");

    protected ShipListPrintGenerator(ShipListPrintSettingPane ui) {
        super();
        settingPane = ui;
        // Expects the pane's data to already hold a ShipListVO, as
        // ShipListPrintSettingPane.checkInputAndGetData stores before printing.
        vo = (ShipListVO) settingPane.getData();

        TTableColumn detailColumn = table
                .getColumnByName("Detail");
        // Hides the Detail column in this table.
        detailColumn.setVisible(false);
        final String fromSO = settingPane.txtFromSONumber.getText();
        final String toSO = settingPane.txtToSONumber.getText();
        final String status = settingPane.txtStatus.getSelectedItem()
                .toString();

        // Decides per item row: a status other than ALL filters by status only and ignores the
        // sales order range; otherwise the sales order number must fall inside the range. The
        // string compareTo is lexicographic. For example, with the range S000100 to S000200,
        // S000150 is kept and S000250 is dropped.
        VisibleFilter filter = new VisibleFilter() {
            public boolean isVisible(Element ele) {
                ShipListItemVOResult vo = (ShipListItemVOResult) ele.getUserObject();
                boolean print = true;

                // Status branch: a row is kept exactly when its status equals the selected one,
                // whatever its sales order number.
                if (!status.equals("ALL")) {
                    if (!vo.getStatus().equals(status)) {
                        print = false;
                    } else {
                        print = true;
                    }
                } else if (!"".equals(toSO)) {
                    if (vo.getPk().getSalesOrderNumber()
                            .compareTo(fromSO) < 0
                            || vo.getPk()
                            .getSalesOrderNumber()
                            .compareTo(toSO) > 0) {
                        return false;
                    }
                    print = true;
                } else {
                    if (vo.getPk().getSalesOrderNumber().compareTo(fromSO) < 0) {
                        return false;
                    }
                    print = true;
                }
                return print;

            }
        };
        table.addVisibleFilter(filter);
    }

    @Override
    protected void addCustomInfo(PdfWriter writer, Document document)
            throws Exception {
        // First centered line: ship list number, owner and status, with each label in the title
        // font and each value in the value font.
        Paragraph p = new Paragraph();
        p.setAlignment(Paragraph.ALIGN_CENTER);
        p.add(getPhraseFromText(PlanningUtil.getString("ShipListUI.ShipList")
                + " ", PrintConstant.TITLE_FONT));
        p.add(getPhraseFromText(vo.getShipList(), PrintConstant.VALUE_FONT));
        p.add(getPhraseFromText("   "
                + PlanningUtil.getString("ShipListPrintGenerator.Owner") + " ",
                PrintConstant.TITLE_FONT));
        p.add(getPhraseFromText(vo.getOwnerName(), PrintConstant.VALUE_FONT));
        p.add(getPhraseFromText("   "
                + PlanningUtil.getString("ShipListPrintGenerator.Status") + " ",
                PrintConstant.TITLE_FONT));
        // Shows the status through StatusTextField's display text, not the raw status code.
        p.add(getPhraseFromText(StatusTextField.getShowingText(vo.getStatus()),
                PrintConstant.VALUE_FONT));
        document.add(p);

        p = new Paragraph();
        p.setAlignment(Paragraph.ALIGN_CENTER);
        p.add(getPhraseFromText(PlanningUtil
                .getString("ShipListPrintGenerator.Description")
                + " ", PrintConstant.TITLE_FONT));
        p.add(getPhraseFromText(vo.getDescription(), PrintConstant.VALUE_FONT));
        document.add(p);

        // Loads the items into the filtered table before the iText table is built from it.
        table.installTableData(vo.getShipListItems());
        ItextTableBuilder pb = new ItextTableBuilder(document, table);
        pb.setPrintBorder(true);
        PdfPTable table2 = pb.getItextTable();

        // iText takes these as relative widths and rejects an array whose length differs from the
        // built table's column count, so the 14 entries must track the visible columns.
        table2.setWidths(new int[] { 5, 3, 4, 5, 5, 6, 5, 8, 18, 6, 6, 6, 4, 12 });
        document.add(table2);
    }

    @Override
    protected boolean shouldRotate() {
        return true;
    }

    @Override
    public void addXLSData(WritableWorkbook workbook) throws Exception {
        // The sheet is named after the ship list number and inserted at index 0.
        WritableSheet sheet = workbook.createSheet(vo.getShipList(), 0);
        // Settting the column width
        int[] width = { 10, 5, 6, 6, 8, 6, 10, 20, 8, 5, 16
        };

        for (int i = 0; i < width.length; i++) {
            sheet.setColumnView(i, width[i]);
        }

        // jxl cells take (column, row), so the print date label and its value sit in row 0,
        // columns 4 and 5.
        WritableCell p = new Label(4, 0, PlanningUtil
                .getString("ShipListPrintGenerator.PrintDate"), getFont8());
        sheet.addCell(p);
        p = new DateTime(5, 0, BB2TimeFactory.getBB2Time(), getDateCellFormat());
        sheet.addCell(p);

        // One header line: company name, ship list number, owner and status, with three spaces
        // between the pairs.
        String s = CompanySettingServerActionManager.getInstance()
                .getCompanyName()
                + "   "
                + PlanningUtil.getString("ShipListPrintGenerator.ShipList")
                + " "
                + vo.getShipList()
                + "   "
                + PlanningUtil.getString("ShipListPrintGenerator.Owner")
                + " "
                + vo.getOwnerName()
                + "   "
                + PlanningUtil.getString("ShipListPrintGenerator.Status")
                + " " + StatusTextField.getShowingText(vo.getStatus());
        p = new Label(0, 1, s, getFont8());
        sheet.addCell(p);
        // Merges row 1 across columns 0 to 9 so the long header line is not cut off at column 0.
        sheet.mergeCells(0, 1, 9, 1);
        p = new Label(0, 2, PlanningUtil.getString("ShipListPrintGenerator.Description") + " " + vo.getDescription(), getFont8());
        sheet.addCell(p);
        sheet.mergeCells(0, 2, 9, 2);

        table.installTableData(vo.getShipListItems());
        // The item table starts at row 4, which leaves row 3 blank below the description.
        XlsPrintUtil.addTableToSheet(sheet, 4, table, this);
    }

}
