/*
 * Builds the PDF and spreadsheet printouts of one return material authorization by filling the
 * hooks that TemplateGenerator calls. The RMA is read once from the settings pane when the
 * generator is built. Its fields feed the header, address, incoterm, description, item and total
 * sections. createTable defines the nine item columns and is shared by the PDF and spreadsheet
 * paths. Two settings on the pane are read at print time, not stored: the private-notes switch and
 * the selected language.
 */
package com.obriren.bb2.gui.sales.rma;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.ReturnMaterialAuthorizationVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintItemOption;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.ElementAttribute;

public class RmaPrintGenerator extends TemplateGenerator {
    /**
     * Settings pane that supplies the RMA and the user's print choices; it is read again during
     * printing.
     */
    private RmaPrintSettingPane parent = null;

    /**
     * The RMA being printed, taken from the pane's data in the constructor.
     */
    private ReturnMaterialAuthorizationVO vo = null;

    /**
     * The pane must already hold a resolved RMA, as checkInputAndGetData sets it, because vo is
     * captured only here and every later hook dereferences it.
     */
    public RmaPrintGenerator(RmaPrintSettingPane parent) {
        this.parent = parent;
        vo = (ReturnMaterialAuthorizationVO) parent.getData();
    }

    @Override
    protected String getHeadTableTitle() {
        // Produces a title such as "RMA <number>     CO <change order>", with localized labels and
        // fixed runs of spaces between the parts.
        return SalesUtil.getString("RmaPrintGenerator.RMA") + "  " + vo.getRmaNumber() + "     " + SalesUtil.getString("RmaPrintGenerator.CO") + " " +
                vo.getChangeOrder();
    }

    @Override
    protected boolean shouldRotate() {
        return true;
    }

    @Override
    protected boolean isPrintCO() {
        return true;
    }

    @Override
    protected ArrayList<String> getHeardTableData() {
        // Returns alternating label, value entries in eight pairs, so the list always has an even
        // length of sixteen.
        ArrayList<String> result = new ArrayList<String>();
        result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Contact"));
        result.add(vo.getContact());
        result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Language"));
        result.add(vo.getLanguage());
        result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Currency"));
        result.add(vo.getCurrency());
        result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Terms"));
        result.add(vo.getTerms());
        result.add(SalesUtil.getString("SalesOrderUIGeneralPane.CustomerID"));
        result.add(vo.getCustomerId());
        result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Salesman"));
        result.add(vo.getSalesman());
        result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Requester"));
        result.add(vo.getRequester());
        result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Status"));
        result.add(vo.getStatus());
        return result;
    }

    @Override
    protected void addItemTable(Document document) throws Exception {
        // The Swing table only models the columns and rows; ItextTableBuilder turns it into the
        // PdfPTable that is added to the document.
        HyperElementTable table = createTable();
        table.installTableData(vo.getRmaItem());
        ItextTableBuilder builder = new ItextTableBuilder(document, table);
        LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
        option.add(new PrintItemOption(true, SalesUtil.getString("SalesOrderPrintGenerator.ItemComments"), "bb2.rmaItemComments"));
        // The private-notes line under each item appears only when the pane's yes/no box is set;
        // item comments are always requested.
        option.add(new PrintItemOption(parent.txtPrintPrivateNotes.getValue(), SalesUtil.getString("SalesOrderPrintGenerator.ItemPrivateNotes"), "bb2.rmaItemPrivateNotes"));
        builder.setPrintOption(option);
        PdfPTable itemsTable = builder.getItextTable();
        itemsTable.setSpacingBefore(10f);
        // Relative widths for the nine columns from createTable, in the same order, so the count
        // must stay in step with that method; description gets 43 of 143 parts, about 30 percent.
        itemsTable.setWidths(new int[] {8, 17, 43, 15, 10, 10, 15, 10, 15});
        document.add(itemsTable);

        // Two-column, right-aligned block covering 30 percent of the page width, with labels on
        // the left and amounts on the right.
        PdfPTable totalTable = new PdfPTable(2);
        totalTable.setHorizontalAlignment(Element.ALIGN_RIGHT);
        totalTable.setWidthPercentage(30f);
        PdfPCell cell = new PdfPCell();
        PdfPCell cell2 = new PdfPCell();
        cell.setBorderWidth(0.0f);
        cell.setBorderWidthTop(1f);
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell2.setBorderWidth(0.0f);
        cell2.setBorderWidthTop(1f);
        cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.SubTotal") + " ", PrintConstant.VALUE_FONT_8));
        cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getSubTotal()), PrintConstant.VALUE_FONT_8));
        totalTable.addCell(cell);
        totalTable.addCell(cell2);
        // The same two cell objects are reused for every row; only the subtotal row is set up with
        // the 1pt top rule.
        cell.setBorderWidthTop(0.0f);
        cell2.setBorderWidthTop(0.0f);

        // The tax row is added only when total tax is strictly positive, e.g. 0.00 or a negative
        // tax leaves the row out.
        if (BigDecimal.ZERO.compareTo(vo.getTotalTax()) < 0) {
            cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.Tax") + " ", PrintConstant.VALUE_FONT_8));
            cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotalTax()) + "\n", PrintConstant.VALUE_FONT_8));
            totalTable.addCell(cell);
            totalTable.addCell(cell2);
        }

        // The freight row follows the same rule as tax: it is printed only when freight is above
        // zero.
        if (BigDecimal.ZERO.compareTo(vo.getTotalFreight()) < 0) {
            cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.Freight") + " ", PrintConstant.VALUE_FONT_8));
            cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotalFreight()) + "\n", PrintConstant.VALUE_FONT_8));
            totalTable.addCell(cell);
            totalTable.addCell(cell2);
        }

        // The grand total label is formatted with the currency code, and the row uses the larger
        // value font.
        cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.GrantTotal", vo.getCurrency()), PrintConstant.VALUE_FONT));
        cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getGrantTotal()) + "\n", PrintConstant.VALUE_FONT));
        totalTable.addCell(cell);
        totalTable.addCell(cell2);

        // Splits the 30 percent block in a 60:50 ratio between the label and amount columns.
        totalTable.setWidths(new int[] {60, 50});
        document.add(totalTable);
    }

    @Override
    protected ArrayList<Object> getAddressTableData() {
        // The order is fixed: the bill-to label and id, the ship-to label and id, then the bill-to
        // address and the ship-to address.
        ArrayList<Object> result = new ArrayList<Object>();
        result.add(WareHouseUtil.getString("ShipperUIAddressPane.TO"));
        result.add(vo.getBillToId());
        result.add(WareHouseUtil.getString("ShipperUIAddressPane.TitleShip"));
        result.add(vo.getShipToId());
        // Looks up the current address in the language chosen on the pane; a null result falls
        // back to the address stored on the RMA.
        CustomerVendorAddressInfoVO info = CVAddressActionManager.getCustomerVendorAddressInfoVO(
                vo.getBillToId(),
                parent.txtLanguage.getSelectedItem().toString());
        if (info != null)
            result.add(info);
        else
            result.add(vo.getBillToAddressInfo());

        if (vo.getBillToAddressInfo().equals(vo.getShipToId())) {
            if (info != null)
                result.add(info);
            else
                result.add(vo.getShipToAddressInfo());
        } else {
            // Separate lookup for the ship-to party in the selected language, again falling back
            // to the RMA's stored ship-to address on null.
            info = CVAddressActionManager.getCustomerVendorAddressInfoVO(
                    vo.getShipToId(),
                    parent.txtLanguage.getSelectedItem().toString());
            if (info != null)
                result.add(info);
            else
                result.add(vo.getShipToAddressInfo());
        }

        return result;
    }

    @Override
    protected ArrayList<String> getIncotermInfo() {
        // Four label, value pairs in a fixed order: incoterm, place or port, ship via, carrier.
        ArrayList<String> list = new ArrayList<String>();
        list.add(WareHouseUtil.getString("ShipperUIGeneralPane.Incoterm"));
        list.add(vo.getIncoterm());
        list.add(WareHouseUtil.getString("ShipperUIGeneralPane.IncotermPlacePort"));
        list.add(vo.getIncotermPlacePort());

        list.add(WareHouseUtil.getString("ShipperUIGeneralPane.ShipVia"));
        list.add(vo.getShipVia());
        list.add(WareHouseUtil.getString("ShipperUIGeneralPane.Carrier"));
        list.add(vo.getCarrier());
        return list;
    }

    @Override
    protected void addDescription(Document document) throws Exception {
        // RMA comments always print; the private notes print only when the pane's private-notes
        // switch is on.
        addDescription(document, true, vo.getRmaComments(), parent.txtPrintPrivateNotes.getValue(), vo.getRmaPrivateNotes(), false, false);

        // The BP line is appended only when ClientUtil does not treat the value as a null object.
        if (!ClientUtil.isNullObject(vo.getBp())) {
            document.add(new Paragraph(getLabelAndText(SalesUtil.getString("RmaPrintGenerator.BP") + " ", vo.getBp(), PrintConstant.VALUE_FONT_8,
                    PrintConstant.VALUE_FONT_8)));
        }
    }

    @Override
    public void addXLSData(WritableWorkbook workbook) throws Exception {
        // One sheet, named after the RMA number, inserted at index 0.
        WritableSheet sheet = workbook.createSheet(vo.getRmaNumber(), 0);
        HyperElementTable table = createTable();
        table.installTableData(vo.getRmaItem());

        // set width
        int[] width = new int[] {5, 11, 20, 20, 20, 10, 10, 10, 6};
        // The nine column widths line up with the nine columns built by createTable.
        for (int i = 0; i < width.length; i++)
            sheet.setColumnView(i, width[i]);

        // Index of the last table column, passed to the header and total writers as the rightmost
        // column they may use.
        int maxColumn = table.getColumnCount() - 1;
        int row = 0;
        // Each writer returns the next free row, so the calls must run in this order; each row++
        // leaves one blank row between sections.
        row = printBasicXlsData(sheet, maxColumn);
        row = printIncoterm(sheet, row, maxColumn, vo.getIncoterm(), vo.getIncotermPlacePort(), vo.getCarrier(), vo.getShipVia());

        row++;
        LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
        option.add(new PrintItemOption(true, SalesUtil.getString("SalesOrderPrintGenerator.ItemComments"), "bb2.rmaItemComments"));
        option.add(new PrintItemOption(parent.txtPrintPrivateNotes.getValue(), SalesUtil.getString("SalesOrderPrintGenerator.ItemPrivateNotes"), "bb2.rmaItemPrivateNotes"));
        // Uses the same comment and private-note options as the PDF item table, so both formats
        // show the same item detail.
        row = XlsPrintUtil.addTableToSheet(sheet, 0, row, table, true, this, option);

        row++;
        row = printTotal(sheet, row, maxColumn, vo.getSubTotal(), vo.getTotalTax(), vo.getTotalFreight(), vo.getGrantTotal(), vo.getCurrency());
    }

    private HyperElementTable createTable() {
        // Each attribute maps a BB2Node property key to a localized column header and an optional
        // renderer; the list order sets the column order that both output paths depend on.
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.rmaItemNumber", SalesUtil.getString("SalesOrderPrintGenerator.Item"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partNumber", SalesUtil.getString("SalesOrderPrintGenerator.Part"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.description", SalesUtil.getString("SalesOrderPrintGenerator.Description"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.delivery", SalesUtil.getString("SalesOrderPrintGenerator.DateReq"), false,
                new DateRenderer()));
        // Quantity and unit are combined into one QtyAndUnit value; the next column does the same
        // with the received quantity.
        attributes.add(HyperElementTable.createClientProperty(
                "bb2.Object:com.obriren.bb2.gui.base.QtyAndUnit(java.math.BigDecimal,java.lang.String):quantity+unit",
                SalesUtil.getString("SalesOrderPrintGenerator.QTY"), false,
                new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty(
                "bb2.Object:com.obriren.bb2.gui.base.QtyAndUnit(java.math.BigDecimal,java.lang.String):receivedQuantity+unit",
                SalesUtil.getString("SalesOrderPrintGenerator.REC"), false,
                new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.costPerUnit", SalesUtil.getString("SalesOrderPrintGenerator.ListPrice"), false,
                new ControlledDecimalRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.discount", SalesUtil.getString("SalesOrderPrintGenerator.Disc"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.extendPrice", SalesUtil.getString("SalesOrderPrintGenerator.EXTENDED"), false));
        table.registerElementClassAttributes(BB2Node.class, attributes);
        return table;
    }
}
