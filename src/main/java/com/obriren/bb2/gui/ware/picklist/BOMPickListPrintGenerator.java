/*
 * Renders a BOM pick list that the user has shaped in a tree table on screen, both as PDF and as
 * an XLS sheet. The constructor captures the setting pane's result, the screen tree and its root
 * nodes. addItemTable walks the selected nodes level by level and emits one titled table per
 * level, recursing into selected BOM rows. addXLSData copies the whole tree into one sheet
 * instead. Both paths drop rows whose requested quantity is not above zero unless the pane's
 * "print qty item" option is on, and both reuse the screen table's sort order.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.BomPickListItemResult;
import com.obriren.bb2.common.BomPickListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;

public class BOMPickListPrintGenerator extends TemplateGenerator {
    private BomPickListResult vo;
    BOMPicklistPrintSettingPane pane;
    PickListForBOMUI parent;
    PickListForBOMTreeTable table;
    List rootList;

    public BOMPickListPrintGenerator(PickListForBOMUI forBOMUI, BOMPicklistPrintSettingPane settingPane) {
        vo = (BomPickListResult) settingPane.getData();
        pane = settingPane;
        parent = forBOMUI;
        table = forBOMUI.getTable();
        // The root snapshot is taken at construction, so nodes added to the screen tree afterwards
        // are not printed.
        rootList = table.getDataBox().getRootElements();

    }

    /**
     * add item list table
     * @param document document
     * @throws Exception e
     */
    @Override
    protected void addItemTable(Document document) throws Exception {
        if(rootList == null || rootList.isEmpty()) {
            return;
        }

        // A null parent marks the top level: no parent row is added and no page break is inserted
        // before the first table.
        addNewLayer(document, rootList, null, false);

    }

    /**
     * display all the selected item whose qty is over 0, then display the child items if
     * the father's position is selected, go through all the BOMs util the leaf only
     * @param document doc
     * @param rootList list of rootNode
     * @param parentNode the parent node
     * @param isChild true, is child ; false, is parent
     * @throws DocumentException e
     */
    private void addNewLayer(Document document, List rootList, BB2Node parentNode, boolean isChild) throws DocumentException {

        HashSet<BomPickListItemResult> result = new HashSet<>();
        ArrayList<BB2Node> bomList = new ArrayList<>();
        for(int i = 0; i < rootList.size(); i++) {
            BB2Node n = (BB2Node) rootList.get(i); // root node

            if(n.isSelected()) {
                // For child levels, parentNode was itself selected to get into bomList, so the BOM
                // row heads its own children's table; the HashSet keeps it to one row however many
                // children are selected.
                if(parentNode != null && parentNode.isSelected()) {
                    result.add((BomPickListItemResult) parentNode.getUserObject()); //add parent node
                }

                Object o = n.getUserObject();
                BomPickListItemResult item = (BomPickListItemResult) o;
                if(pane.txtPrintQtyItem.getValue() || item.getQtyRequested().compareTo(BigDecimal.ZERO) > 0) {
                    result.add(item);
                }
                // A selected BOM is expanded even when its own row was filtered out by quantity.
                if(isBom(item)) {
                    bomList.add(n);
                }
            }

        }
        if(result.size() == 0) {
            return;
        }
        PickListForBOMTreeTable itemTable = new PickListForBOMTreeTable();
        itemTable.getColumnByName("bb2.partPk.partType").setVisible(false); //$NON-NLS-1$
        itemTable.getColumnByName("bb2.dwg").setVisible(false); //$NON-NLS-1$
        itemTable.getColumnByName("bb2.bom").setVisible(false); //$NON-NLS-1$

        // Registered before installTableData so that every row added by it gets the blank two-line
        // placeholder in the picked-quantity column, which leaves space to write by hand.
        itemTable.getDataBox().addDataBoxListener(new DataBoxListener() {
            public void elementAdded(DataBoxEvent evt) {
                evt.getElement().putClientProperty("qtyPicked", " \n "); //$NON-NLS-1$ //$NON-NLS-2$
            }

            public void elementRemoved(DataBoxEvent evt) {
            }

            public void elementsCleared(DataBoxEvent evt) {
            }
        });
        itemTable.installTableData(result);
        // A fresh table starts unsorted, so the screen table's ordering is copied to keep the
        // printout in the same sequence the user sees.
        itemTable.copyOrderBy(table);

        ItextTableBuilder builder = new ItextTableBuilder(document, itemTable);
        PdfPTable itemsTable = builder.getItextTable();
        // Ten relative widths, one per column still visible after the three hidden above; the
        // description column gets the widest share (25).
        itemsTable.setWidths(new int[]{10, 4, 4, 8, 25, 8, 8, 8, 8, 10});

        if(isChild) {
            document.newPage(); // if is child, then add page
        }
        //if is parent, do not add page, table in the same page
        addTitle(document);
        document.add(itemsTable);

        // Each BOM's subtree is printed before this level's signature, so nesting is depth-first:
        // a root level with BOM A gives root title and table, then a new page with A's table and
        // A's signature, and only then the root signature.
        for(int i = 0; i < bomList.size(); i++) {
            BB2Node node = bomList.get(i);
            List list = node.getChildren(); // next root list
            addNewLayer(document, list, node, true);
        }
        addSignature(document);

    }

    /**
     * A row counts as a BOM when its bom field is non-empty; the row's children come from the
     * tree, not from this field.
     */
    public static boolean isBom(BomPickListItemResult item) {
        if(ClientUtil.stringIsEmpty(item.getBom())) {
            return false;
        }

        return true;
    }

    private void addSignature(Document document) throws DocumentException {
        Paragraph signGar = new Paragraph();
        signGar.add(getPhraseFromText(WareHouseUtil.getString("BOMPickListPrintGeneratorForWI.Sign"), PrintConstant.COLUMN_FONT));

        signGar.add(getPhraseFromText("____________________________", PrintConstant.COLUMN_FONT));

        signGar.add(getPhraseFromText(WareHouseUtil.getString("BOMPickListPrintGeneratorForWI.SignDate"), PrintConstant.COLUMN_FONT));
        signGar.add(getPhraseFromText("____________________________", PrintConstant.COLUMN_FONT));
        signGar.setAlignment(Paragraph.ALIGN_RIGHT);
        document.add(signGar);
    }

    private void addTitle(Document document) throws DocumentException {
        Paragraph titleGar = new Paragraph();
        titleGar.add(getPhraseFromText(WareHouseUtil.getString("BOMPickListPrintGeneratorForWI.PickListForPart"), PrintConstant.COLUMN_FONT)); //$NON-NLS-1$
        titleGar.add(getPhraseFromText(vo.getBillPk().getBillNumber(), PrintConstant.COLUMN_FONT));
        titleGar.add(getPhraseFromText("  " + WareHouseUtil.getString("BOMPickListPrintGeneratorForWI.Qty") + "  ", //$NON-NLS-1$ //$NON-NLS-2$
                PrintConstant.COLUMN_FONT));
        titleGar.add(getPhraseFromText(vo.getQuantity().toString(), PrintConstant.COLUMN_FONT));
        titleGar.setAlignment(Paragraph.ALIGN_CENTER);
        document.add(titleGar);

        Paragraph txtDescription = new Paragraph();
        txtDescription.setAlignment(Paragraph.ALIGN_LEFT);
        txtDescription.add(getPhraseFromText(WareHouseUtil.getString("BOMPickListPrintGeneratorForWI.Description") + "  ", //$NON-NLS-1$//$NON-NLS-2$
                PrintConstant.COLUMN_FONT));
        txtDescription.add(getPhraseFromText(vo.getDescription(), PrintConstant.VALUE_FONT));
        titleGar.setSpacingAfter(10f);
        document.add(txtDescription);
    }

    @Override
    protected PdfPageEventHelper getPageEvent() {
        return new PrintPageEvents(false, false);
    }

    /**
     * overwrite this method to give xls generator to print
     * @param workbook workbook
     * @throws Exception e
     */
    @Override
    public void addXLSData(WritableWorkbook workbook) throws Exception {
        // The sheet is named after the bill number and inserted as the first sheet.
        WritableSheet sheet = workbook.createSheet(vo.getBillPk().getBillNumber(), 0);
        WritableCell label = new Label(0, 0,
                WareHouseUtil.getString("BOMPickListPrintGenerator.PickListForPart") + " " + vo.getBillPk().getBillNumber(), getFont8()); //$NON-NLS-1$
        sheet.addCell(label);
        // The title spans columns 0 to 2, with the quantity label and value beside it in columns 3
        // and 4.
        sheet.mergeCells(0, 0, 2, 0);
        label = new Label(3, 0, WareHouseUtil.getString("BOMPickListPrintGenerator.Qty"), getFont8()); //$NON-NLS-1$
        sheet.addCell(label);
        label = new jxl.write.Number(4, 0, vo.getQuantity().doubleValue(), getNumberCellFormat()); //$NON-NLS-1$
        sheet.addCell(label);

        label = new Label(0, 1, WareHouseUtil.getString("BOMPickListPrintGenerator.Description") + " " + vo.getDescription(), getFont8()); //$NON-NLS-1$
        sheet.addCell(label);
        sheet.mergeCells(0, 1, 6, 1);

        label = new Label(3, 2, WareHouseUtil.getString("BOMPickListPrintGenerator.PrintDate"), getFont8()); //$NON-NLS-1$
        sheet.addCell(label);
        label = new DateTime(4, 2, BB2TimeFactory.getBB2Time(), getDateCellFormat());
        sheet.addCell(label);

        // Scaled by 1.5 and truncated to whole characters, so 10 becomes 15, 4 becomes 6 and 20
        // becomes 30.
        int[] width = new int[]{10, 4, 4, 8, 20, 6, 6, 6, 6, 6};
        for(int i = 0; i < width.length; i++) {
            sheet.setColumnView(i, (int) (width[i] * 1.5));
        }

        PickListForBOMTreeTable tempTable = new PickListForBOMTreeTable();
        // Unlike the PDF path, every root is copied whether selected or not; each copy keeps its
        // selected flag.
        for(Object o : rootList) {
            BB2Node node = (BB2Node) o;
            addNode(tempTable, node, null);
        }

        tempTable.getColumnByName("bb2.partPk.partType").setVisible(false); //$NON-NLS-1$
        tempTable.getColumnByName("bb2.dwg").setVisible(false); //$NON-NLS-1$
        tempTable.getColumnByName("bb2.bom").setVisible(false); //$NON-NLS-1$
        tempTable.copyOrderBy(table);

        // The tree table starts on row 4, leaving row 3 blank under the header; the returned row
        // is then moved on by one to leave a gap before the signature labels.
        int row = XlsPrintUtil.addTreeTableToSheet(sheet, 4, tempTable, true);
        row++; // space

        label = new Label(4, row, WareHouseUtil.getString("BOMPickListPrintGeneratorForWI.Sign"), getFont8()); //$NON-NLS-1$
        sheet.addCell(label);

        label = new Label(6, row, WareHouseUtil.getString("BOMPickListPrintGeneratorForWI.SignDate"), getFont8()); //$NON-NLS-1$
        sheet.addCell(label);

    }

    /**
     * Copies one node and, recursively, its children into table under parent. A node that fails
     * the quantity filter is skipped together with its whole subtree.
     */
    private void addNode(PickListForBOMTreeTable table, BB2Node node, BB2Node parent) {
        BomPickListItemResult vo = (BomPickListItemResult) node.getUserObject();

        if(pane.txtPrintQtyItem.getValue() || vo.getQtyRequested().compareTo(BigDecimal.ZERO) > 0) {
            BB2Node newNode = new BB2Node();
            newNode.setUserObject(vo);
            newNode.setSelected(node.isSelected());
            newNode.setName(vo.getPartPk().getPartNumber());
            newNode.putClientProperty("isLoaded", Boolean.TRUE); // not load data when expand nodes
            // The node is added to the data box before it is linked to its parent; a root copy
            // gets no parent.
            table.getDataBox().addElement(newNode);
            if(parent != null) {
                newNode.setParent(parent);
            }

            if(node.childrenSize() > 0) {
                for(Object o : node.getChildren()) {
                    BB2Node child = (BB2Node) o;
                    addNode(table, child, newNode);
                }
            }
        }
    }
}
