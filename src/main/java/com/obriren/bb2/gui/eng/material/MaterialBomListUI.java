package com.obriren.bb2.gui.eng.material;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.PartMaterialBomListResult;
import com.obriren.bb2.common.PartMaterialListResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConfigParameters;
import com.obriren.bb2.gui.print.PrintPage;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.swing.HyperTTreeTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import jxl.write.WritableSheet;

import twaver.table.TTable;

/**
 * Tree list of BOM parts with their child material rows; subclasses supply the queries.
 */
public abstract class MaterialBomListUI extends AbstractListUI {
    protected AbstractActionManager createActionManager() {
        return new MaterialActionManager(this);
    }

    protected Class getVOClass() {
        return PartMaterialBomListResult.class;
    }

    protected TTable createTable() {
        HyperTTreeTable table = new HyperTTreeTable() {
            // Each top-level result becomes a node and each of its items becomes a child node,
            // giving a two-level tree; a non-collection input adds nothing.
            protected void setData(Object data) {
                if (!(data instanceof Collection)) {
                    return;
                }
                Collection items = (Collection) data;

                Iterator it = items.iterator();
                PartMaterialBomListResult vo;
                while (it.hasNext()) {
                    vo = (PartMaterialBomListResult) it.next();
                    BB2Node node = new BB2Node();
                    node.setName(vo.getPartPk().getPartNumber());
                    node.setUserObject(vo);
                    getDataBox().addElement(node);
                    Collection childItems = vo.getItems();
                    if (childItems != null && childItems.size() > 0) {
                        Iterator iit = childItems.iterator();
                        PartMaterialListResult childVo;
                        while (iit.hasNext()) {
                            childVo = (PartMaterialListResult) iit.next();
                            BB2Node childNode = new BB2Node();
                            childNode.setName(childVo.getPartPk().getPartNumber());
                            childNode.setUserObject(childVo);
                            getDataBox().addElement(childNode);
                            node.addChild(childNode);
                        }
                    }
                }
            }
        };

        table.setElementIconGenerator();
        table.setEditable(false);
        table.registerElementClassXML(BB2Node.class,
                "/com/obriren/bb2/gui/conf/resource/PartMaterialBomListResultNode.xml");
        table.setElementClass(BB2Node.class);

        // The tree column is renamed before and after initExtendColumn(), so the final display
        // name must be set last to stick.
        table.getColumnByName("table.column.tree").setDisplayName(" ");
        table.getColumnByName("table.column.tree").setPreferredWidth(150);
        // The hidden root makes each BOM part appear as a top-level row.
        table.getTree().setRootVisible(false);
        table.initExtendColumn();
        table.getColumnByName("table.column.tree").setDisplayName(EngineeringUtil.getString("BomTTreeTable.PartNumber"));

        return table;
    }

    /**
     * Returns whether to use customized print mechanism, if true, you must implements
     * addPdfContent() and addXlsContent() to provide print for the underlying resultTable
     *
     * @return true, this list UI uses customized printing
     */
    public boolean isCustomPrint() {
        return true;
    }

    /**
     * This is a template method, called when printing in pdf format. If the list UI returns true in isCustomPrint(), then
     * must implement this method to provide print for the underlying resultTable
     *
     * @param document     the Document object of Itext, used to manipulate PDF.
     * @param printParas   specifies the configuration of current print job, such as selected pages, print regime and so on.
     * @throws Exception   any exception
     */
    public void addPdfContent(Document document, PrintConfigParameters printParas) throws Exception {
        // A new table is built for printing so the on-screen table and its data stay untouched;
        // the material column is hidden in the printout.
        HyperTTreeTable table = (HyperTTreeTable) createTable();
        table.getColumnByName("bb2.text:MATERIAL").setVisible(false);
        ItextTableBuilder builder = new ItextTableBuilder(document, table);  // Create table builder
        ArrayList data = new ArrayList();
        int pageLength = getPagingPane().getPageLength();           // max records on a page
        for (PrintPage page : printParas.getSelectedPages()) {      // for each selected page
            // Page numbers are turned into record offsets, for example pages 2 to 3 with 20 rows
            // per page give start 40 and length 40.
            int start = page.getStart() * pageLength;               // calculating the start index ...
            int length = (page.getEnd() - page.getStart() + 1) * pageLength;  // ... and length
            Collection thisPageRecords = null;
            try {
                // The order is reapplied for each page so the printed order matches the order on
                // screen.
                setOrderBY();                  // according to user's UI operation to set order by
                if (!isOnQuickSearchUI()) {
                    // if the quick query result if not displayed on this UI, get data from the server
                    // using this list UI's queryFromServer, with the start index and length in accord
                    thisPageRecords = queryFromServer(start, length);
                } else {
                    // if the quick query result if displayed on this UI, get data from the server
                    // using getDataOnQuickSearch, with the start index and length in accord
                    thisPageRecords = getDataOnQuickSearch(getSearchText(), start, length);
                }
            } catch (ServerActionException e) {
            }
            // If the query threw, thisPageRecords is still null when it reaches addAll.
            data.addAll(thisPageRecords);  // collect data from all pages
        }
        table.installTableData(data);
        table.getTree().expandAll();

        // Print with currentLocale
        Locale oldLocale = ClientContext.getLocale();
        // The table is built under the selected locale, and the previous locale is put back
        // afterwards.
        ClientContext.setLocale(printParas.getSelectedLocale());

        PdfPTable pTable = builder.getItextTable();
        // set column width proportions for bom list
        pTable.setWidths(new float[]{
                // must be float
                15, 5, 5, 5, 30,
                8, 5, 8, 8, 8, 6.5f, 6.5f
        });
        document.add(pTable);

        // Restore the previous locale
        ClientContext.setLocale(oldLocale);
    }

    /**
     * This is a template method, called when printing in Xls format. If the list UI returns true in isCustomPrint(), then
     * must implement this method to provide print for the underlying resultTable
     *
     * @param sheet        A WritableSheet of excel.
     * @param printParas   specifies the configuration of current print job, such as selected pages, print regime and so on.
     * @param currentRow   specifies from which row this method begins to printing.
     * @throws Exception   any exception
     */
    public void addXlsContent(WritableSheet sheet, PrintConfigParameters printParas, int currentRow)
            throws Exception {
        // Builds the same data as the PDF path, so changes to paging or columns have to be made in
        // both methods.
        HyperTTreeTable table = (HyperTTreeTable) createTable();
        table.getColumnByName("bb2.text:MATERIAL").setVisible(false);
        ArrayList data = new ArrayList();
        int pageLength = getPagingPane().getPageLength();
        for (PrintPage page : printParas.getSelectedPages()) {
            int start = page.getStart() * pageLength;
            int length = (page.getEnd() - page.getStart() + 1) * pageLength;
            Collection thisPageRecords = null;
            try {
                setOrderBY();
                if (!isOnQuickSearchUI()) {
                    thisPageRecords = queryFromServer(start, length);
                } else {
                    thisPageRecords = getDataOnQuickSearch(getSearchText(), start, length);
                }
            } catch (ServerActionException e) {
            }
            data.addAll(thisPageRecords);
        }
        table.installTableData(data);
        table.getTree().expandAll();
        // Print with currentLocale
        Locale oldLocale = ClientContext.getLocale();
        ClientContext.setLocale(printParas.getSelectedLocale());

        XlsPrintUtil.addTreeTableToSheet(sheet, currentRow, table, false);
        // Twelve widths, in Excel character units, matching the PDF column layout with the last
        // two rounded to whole numbers.
        int[] widths = new int[]{
                15, 5, 5, 5, 30,
                8, 5, 8, 8, 8, 6, 6
        };
        for (int i = 0; i < widths.length; i++) {
            sheet.setColumnView(i, widths[i]);
        }

        // Restore the previous locale
        ClientContext.setLocale(oldLocale);
    }
}
