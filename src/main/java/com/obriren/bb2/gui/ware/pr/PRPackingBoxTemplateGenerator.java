/*
 * Prints one proforma-receiver packing box to PDF, using the value object and item table of the
 * PRPackingBoxUI it was built from. The constructor copies the window's VO reference once, so a
 * later setVO on the window does not reach an existing generator. addCustomInfo writes three
 * blocks in order: a title naming the box and receiver, a four-column label/value table of header
 * fields, and a bordered item table. The item table is a fresh PRPackingBoxItemTable that takes
 * the window table's ordering and is then turned into a PdfPTable by ItextTableBuilder.
 */
package com.obriren.bb2.gui.ware.pr;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.PrPackingBoxVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public class PRPackingBoxTemplateGenerator extends TemplateGenerator {

    PRPackingBoxUI parent;
    PrPackingBoxVO vo;

    public PRPackingBoxTemplateGenerator(PRPackingBoxUI parent) {
        this.parent = parent;
        // Reads the window's field directly, so the window must have had setVO called before this
        // generator is built.
        this.vo = parent.vo;
    }

    /**
     * Each document.add writes at the current position, so the order of calls here is the order on
     * the page: title, header fields, items title, items.
     */
    @Override
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {

        //add title
        document.add(getTitle(WareHouseUtil.getString("PRPackingBoxUI.PackingBox") + vo.getPk().getPackingBoxNumber() + "\"" + " " + WareHouseUtil.getString("PRPackingBoxUI.forProformaReceiver") + vo.getPk().getPfReceiverNumber() + "\"", PrintConstant.TITLE_FONT));

        //add info
        PdfPTable infoTable = new PdfPTable(4);
        // Four columns filled left to right as label, value, label, value, so the eight pairs
        // below form four rows of two pairs each.
        infoTable.setWidthPercentage(100);
        // Relative widths summing to 95, so a label column gets 20/95, about 21 percent of the
        // table width, and the last value column about 32 percent.
        infoTable.setWidths(new int[]{20, 25, 20, 30});

        // One right-aligned cell serves all eight labels; only its phrase is replaced before each
        // addCell, while value cells are built new with default alignment.
        PdfPCell pCell1 = new PdfPCell();
        pCell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
        pCell1.setPhrase(getPhraseFromText(WareHouseUtil.getString("PRPackingBoxUI.PfReceiver"), PrintConstant.COLUMN_FONT));
        infoTable.addCell(pCell1);
        infoTable.addCell(new PdfPCell(getPhraseFromText(vo.getPk().getPfReceiverNumber(), PrintConstant.VALUE_FONT)));

        pCell1.setPhrase(getPhraseFromText(WareHouseUtil.getString("PRPackingBoxUI.PackingBoxT"), PrintConstant.COLUMN_FONT));
        infoTable.addCell(pCell1);
        infoTable.addCell(new PdfPCell(getPhraseFromText(ClientUtil.getNumberString(vo.getPk().getPackingBoxNumber()), PrintConstant.VALUE_FONT)));

        pCell1.setPhrase(getPhraseFromText(WareHouseUtil.getString("PRPackingBoxUI.VendorId"), PrintConstant.COLUMN_FONT));
        infoTable.addCell(pCell1);
        infoTable.addCell(new PdfPCell(getPhraseFromText(vo.getVendorId(), PrintConstant.VALUE_FONT)));

        pCell1.setPhrase(getPhraseFromText(WareHouseUtil.getString("PRPackingBoxUI.StatusT"), PrintConstant.COLUMN_FONT));
        infoTable.addCell(pCell1);
        infoTable.addCell(new PdfPCell(getPhraseFromText(StatusTextField.getShowingText(vo.getStatus()), PrintConstant.VALUE_FONT)));

        pCell1.setPhrase(getPhraseFromText(WareHouseUtil.getString("PRPackingBoxUI.Dimension"), PrintConstant.COLUMN_FONT));
        infoTable.addCell(pCell1);
        infoTable.addCell(new PdfPCell(getPhraseFromText(vo.getDimension(), PrintConstant.VALUE_FONT)));

        pCell1.setPhrase(getPhraseFromText(WareHouseUtil.getString("PRPackingBoxUI.GrossWeight"), PrintConstant.COLUMN_FONT));
        infoTable.addCell(pCell1);
        infoTable.addCell(new PdfPCell(getPhraseFromText(ClientUtil.getNumberString(vo.getGrossWeight()), PrintConstant.VALUE_FONT)));

        pCell1.setPhrase(getPhraseFromText(WareHouseUtil.getString("PRPackingBoxUI.NetWeight"), PrintConstant.COLUMN_FONT));
        infoTable.addCell(pCell1);
        infoTable.addCell(new PdfPCell(getPhraseFromText(ClientUtil.getNumberString(vo.getNetWeight()), PrintConstant.VALUE_FONT)));

        pCell1.setPhrase(getPhraseFromText(WareHouseUtil.getString("PRPackingBoxUI.WeightUnit"), PrintConstant.COLUMN_FONT));
        infoTable.addCell(pCell1);
        infoTable.addCell(new PdfPCell(getPhraseFromText(vo.getWeightUnit(), PrintConstant.VALUE_FONT)));

        document.add(infoTable);
        infoTable.setSpacingAfter(3);

        //add items table
        document.add(getTitle(WareHouseUtil.getString("PRPackingBoxTemplateGenerator.Items"), PrintConstant.TITLE_FONT));
        // A separate table instance holds the print copy, so the window's table and its selection
        // are left as they are.
        PRPackingBoxItemTable itemTable = new PRPackingBoxItemTable();
        // Takes the window table's current sort order so the printed rows appear in the same order
        // the user sees.
        itemTable.copyOrderBy(parent.table);
        // Items come from this generator's VO, not from the window table's current rows.
        itemTable.installTableData(vo.getPackingBoxItems());
        // Anonymous subclass whose only change is the value font, so item values print in the same
        // font as the header values above.
        ItextTableBuilder builder = new ItextTableBuilder(document, itemTable) {

            @Override
            public Font getValueFont() {
                return PrintConstant.VALUE_FONT;
            }
        };
        builder.setPrintBorder(true);
        PdfPTable pbItemsTable = builder.getItextTable();
        // Drops space above the items table so it sits right under its title.
        pbItemsTable.setSpacingBefore(0);
        document.add(pbItemsTable);
    }
}
