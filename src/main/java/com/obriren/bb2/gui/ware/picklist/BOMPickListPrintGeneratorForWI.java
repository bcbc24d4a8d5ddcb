/*
 * Prints a portrait-style PDF pick list straight from a BomPickListResult, with no on-screen tree
 * or settings pane. addItemTable always writes the title and description first, then lists as one
 * flat table every item whose requested quantity is above zero, followed by no signature block. It
 * shares the title layout and page events of the tree-based generator but hides the part-source
 * column instead of the part-type column.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.obriren.bb2.common.BomPickListItemResult;
import com.obriren.bb2.common.BomPickListResult;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.math.BigDecimal;
import java.util.LinkedHashSet;
import java.util.Set;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;

public class BOMPickListPrintGeneratorForWI extends TemplateGenerator {
    private BomPickListResult vo;


    public BOMPickListPrintGeneratorForWI(BomPickListResult vo){
        this.vo = vo;
    }

    /**
     * Overrides the base template's rotation choice with false.
     */
    @Override
    protected boolean shouldRotate(){
        return false;
    }

    /**
     * add item list table
     * @param document document
     * @throws Exception e
     */
    @Override
    protected void addItemTable(Document document) throws Exception {
        addTitle(document);
        // The title is already written, so an empty or missing item set still yields a page with
        // just the header.
        if(vo.getItems() == null || vo.getItems().isEmpty()) {
            return;
        }

        // Keeps the order in which the result's item set is iterated and ignores any
        // print-quantity option; items at zero or below are always left out.
        LinkedHashSet result = new LinkedHashSet();
        for (BomPickListItemResult item : (Set<BomPickListItemResult>) vo.getItems()) {
            if(item.getQtyRequested().compareTo(BigDecimal.ZERO) > 0) {
                result.add(item);
            }
        }

        PickListForBOMTreeTable itemTable = new PickListForBOMTreeTable();
        itemTable.getColumnByName("bb2.partFrom").setVisible(false);
        itemTable.getColumnByName("bb2.dwg").setVisible(false);
        itemTable.getColumnByName("bb2.bom").setVisible(false);
        // Added before installTableData so that each installed row gets the blank two-line
        // picked-quantity placeholder for handwritten entries.
        itemTable.getDataBox().addDataBoxListener(new DataBoxListener() {
            public void elementAdded(DataBoxEvent evt) {
                evt.getElement().putClientProperty("qtyPicked", " \n ");
            }

            public void elementRemoved(DataBoxEvent evt) {
            }

            public void elementsCleared(DataBoxEvent evt) {
            }
        });
        itemTable.installTableData(result);

        ItextTableBuilder builder = new ItextTableBuilder(document, itemTable);
        PdfPTable itemsTable = builder.getItextTable();
        // Ten relative widths for the columns left visible; the fifth column gets the largest
        // share (25).
        itemsTable.setWidths(new int[]{10, 5, 5, 8, 25, 5, 8, 8, 10, 7});

        document.add(itemsTable);
    }

    private void addTitle(Document document) throws DocumentException {
        Paragraph titleGar = new Paragraph();
        titleGar.add(getPhraseFromText(WareHouseUtil.getString("BOMPickListPrintGeneratorForWI.PickListForPart"), PrintConstant.COLUMN_FONT));
        titleGar.add(getPhraseFromText(vo.getBillPk().getBillNumber(), PrintConstant.COLUMN_FONT));
        titleGar.add(getPhraseFromText("  " + WareHouseUtil.getString("BOMPickListPrintGeneratorForWI.Qty") + "  ", PrintConstant.COLUMN_FONT));
        titleGar.add(getPhraseFromText(vo.getQuantity().toString(), PrintConstant.COLUMN_FONT));
        titleGar.setAlignment(Paragraph.ALIGN_CENTER);
        document.add(titleGar);

        Paragraph txtDescription = new Paragraph();
        txtDescription.setAlignment(Paragraph.ALIGN_LEFT);
        txtDescription.add(getPhraseFromText(WareHouseUtil.getString("BOMPickListPrintGeneratorForWI.Description") + "  ", PrintConstant.COLUMN_FONT));
        txtDescription.add(getPhraseFromText(vo.getDescription(), PrintConstant.VALUE_FONT));
        titleGar.setSpacingAfter(10f);
        document.add(txtDescription);
    }

    @Override
    protected PdfPageEventHelper getPageEvent(){
        return  new PrintPageEvents(false, false);
    }
}
