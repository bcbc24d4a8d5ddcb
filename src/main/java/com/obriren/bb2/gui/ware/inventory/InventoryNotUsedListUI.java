/*
 * Base for list UIs showing inventory-not-used result rows. It defines the table columns and the
 * totals info pane. It also prints one line of totals, the average cost sum and the standard cost
 * sum, as a PDF header table and as a spreadsheet row. Concrete subclasses still supply the query
 * and paging. The print totals object is expected to be an InventoryNotUsedTotal, since both the
 * PDF page event and printTotalXLS cast to it.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.InventoryNotUsedInMonthsResult;
import com.obriren.bb2.common.InventoryNotUsedTotal;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintJobSwingWorker;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.BOMRenderer;
import com.obriren.bb2.gui.swing.renderer.DwgRenderer;
import com.obriren.bb2.gui.swing.renderer.OnHandRenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import jxl.write.WritableSheet;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class InventoryNotUsedListUI extends AbstractListUI {

    public InventoryNotUsedListUI() {
        super(false);
    }

    @Override
    protected Class getVOClass() {
        return InventoryNotUsedInMonthsResult.class;
    }

    @Override
    public ListUIInfoPane getInfoPane() {
        // The info pane is given this list UI so it can reach the list's data for its totals.
        return new InventortyNotUsedTotalTablePane(this);
    }

    @Override
    protected boolean hasInfoPane() {
        return true;
    }

    /**
     * Builds the fourteen column definitions in display order. Each one maps a property key on the
     * row node to a localized header and a renderer. The description column passes a boolean
     * instead of a renderer. Most labels come from the purchasing bundle; the four cost columns
     * come from the warehouse bundle, so each key must exist in the bundle it is looked up in.
     */
    public static ArrayList<ElementAttribute> initAPAgingTableAttributes() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.part", PurchasingUtil.getString("InventoryNotUsedInMonthsResul.Part"), false, new BB2PartRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.rev", PurchasingUtil.getString("InventoryNotUsedInMonthsResul.Rev"), false, new RevRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.dwg", PurchasingUtil.getString("InventoryNotUsedInMonthsResul.DWG"), false, new DwgRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.bill", PurchasingUtil.getString("InventoryNotUsedInMonthsResul.BOM"), false, new BOMRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.description", PurchasingUtil.getString("InventoryNotUsedInMonthsResul.EngineeringDescription"), false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.onhand", PurchasingUtil.getString("InventoryNotUsedInMonthsResul.OnHand"), false, new OnHandRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.locate", PurchasingUtil.getString("InventoryNotUsedInMonthsResul.Location"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.avgCost", WareHouseUtil.getString("InventoryNotUsedInMonthsResult.AvgCost"), false, new ControlledDecimalRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.stdCost", WareHouseUtil.getString("InventoryNotUsedInMonthsResult.StdCost"), false, new ControlledDecimalRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.extAvgCost", WareHouseUtil.getString("InventoryNotUsedInMonthsResult.ExtdAvgCost"), false, new NumberwithTwoRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.extStdCost", WareHouseUtil.getString("InventoryNotUsedInMonthsResult.ExtdStdCost"), false, new NumberwithTwoRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.lastInDate", PurchasingUtil.getString("InventoryNotUsedInMonthsResul.LastIn"), false, new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.lastOutDate", PurchasingUtil.getString("InventoryNotUsedInMonthsResul.LastOut"), false, new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.lastUsedDate", PurchasingUtil.getString("InventoryNotUsedInMonthsResul.LastUsed"), false, new DateRenderer()));

        return attributes;
    }

    @Override
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        // The column definitions apply to BB2Node elements, which the table uses as its row
        // elements.
        table.registerElementClassAttributes(BB2Node.class, initAPAgingTableAttributes());
        table.initExtendColumn();
        return table;
    }

    @Override
    public PrintPageEvents getPageEvent() throws Exception {
        return new PrintPageEvents(getHeaderTitle(), true) {

            @Override
            public void onEndPage(PdfWriter writer, Document document) {
                super.onEndPage(writer, document);

                // Three columns: the total label, the total average cost and the total standard
                // cost, all right-aligned by the default cell set below.
                PdfPTable table = new PdfPTable(3);

                table.setTotalWidth(document.right() - document.left());
                table.getDefaultCell().setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                //draw Header
                table.addCell(TemplateGenerator.getPhraseFromText(StringUtil.removeLastColon(WareHouseUtil.getString("InventortyNotUsedTotalTablePane.Total")), PrintConstant.TITLE_FONT_8));
                // Qualified with the outer instance because this code runs inside the anonymous
                // PrintPageEvents subclass. The cast assumes the print total data is an
                // InventoryNotUsedTotal.
                InventoryNotUsedTotal result = (InventoryNotUsedTotal) InventoryNotUsedListUI.this.getPrintTotalData();
                table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringControlledDecimal(result.getTotalAvgCost()), PrintConstant.VALUE_FONT_8));
                table.addCell(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringControlledDecimal(result.getTotalStdCost()), PrintConstant.VALUE_FONT_8));
                // Same placement as the monthly report: the table's bottom sits 4 points above the
                // page content, in the space reserved by getTopMargin.
                table.writeSelectedRows(0, -1, document.left(), document.top() + table.getTotalHeight() + 4, writer.getDirectContent());
            }
        };
    }

    /**
     * The row count is fixed at 1, so move is 12 * (1 + 1) = 24 and the margin is the superclass
     * margin + 28.
     */
    @Override
    public int getTopMargin() {
        int row = 1;
        int move = 0;
        if (row != 0)
            move = move + (12 * (row + 1));
        return super.getTopMargin() + move + 4;
    }

    /**
     * Writes the label in column 6. i then becomes 7 and then 9, so the average cost goes in
     * column 9 and the standard cost in column 10, all on one row; the next row is returned.
     */
    @Override
    public int printTotalXLS(int currentRow, WritableSheet sheet, Object data, PrintJobSwingWorker worker) throws Exception {
        InventoryNotUsedTotal result = (InventoryNotUsedTotal) data;
        int i = 6;
        worker.addXLSCell(StringUtil.removeLastColon(WareHouseUtil.getString("InventortyNotUsedTotalTablePane.Total")), currentRow, i++, sheet);
        i = i + 2;
        // The average cost is written as text formatted with controlled decimals, while the
        // standard cost is passed to addXLSCell as the getter returns it.
        worker.addXLSCell(ClientUtil.getNumberStringControlledDecimal(result.getTotalAvgCost()), currentRow, i, sheet);
        i++;
        worker.addXLSCell(result.getTotalStdCost(), currentRow, i, sheet);
        currentRow++;
        return currentRow;
    }
}
