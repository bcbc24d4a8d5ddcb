/*
 * Builds the PDF table for the purchasing info center from a PurchasingInfoCenterResult, filling
 * in TemplateGenerator's hooks. addItemTable lays out a five-column table in two sections,
 * purchase orders and receivers. Each section opens with a title row spanning all columns, then a
 * header row for this month, last month, fiscal year and 12-month average. Each metric row holds a
 * label and four values. Metrics with only a current figure pass null for the other three, which
 * go through the null-aware number formatter.
 */
package com.obriren.bb2.gui.manage;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.PurchasingInfoCenterResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

public class POInfoCenterPrintGenerator extends TemplateGenerator {

    /**
     * Source of every printed value. It is read only in addItemTable, so it must be non-null
     * before printing.
     */
    private PurchasingInfoCenterResult vo;

    public POInfoCenterPrintGenerator(PurchasingInfoCenterResult vo) {
        this.vo = vo;
    }

    protected String getFileName() {
        return "PurchasingBoxInfoCenter";
    }

    /**
     * Returning true requests the rotated page layout from TemplateGenerator, which gives room for
     * the wide five-column table.
     */
    protected boolean shouldRotate() {
        return true;
    }

    protected void addItemTable(Document document) throws Exception {
        // The company currency is fetched from the server once per table and appended, with a
        // colon, to each money label. The label then passes through StringUtil.removeLastColon in
        // addValueCell.
        String currency = CompanySettingServerActionManager.getInstance().getCompanyCurrency() + ":";
        // Five columns match the cells each row adds. addTitleCell adds one cell spanning five
        // columns, and addMonthCell and addValueCell each add five single cells. Any mismatch
        // would shift all later cells into the wrong columns.
        PdfPTable table = new PdfPTable(5);
        table.setWidthPercentage(100);
        // Relative widths: the label column gets 15 of 55 parts (about 27 percent) and each value
        // column 10 parts (about 18 percent).
        table.setWidths(new int[]{15, 10, 10, 10, 10});
        addTitleCell(table, PurchasingUtil.getString("PurchasingInfoCenterPane.PurchaseOrders"));
        addMonthCell(table);
        addValueCell(table, PurchasingUtil.getString("PurchasingInfoCenterPane.NewPurchaseOrdersEnteredbyRMB") + currency,
                vo.getCurrentMonthPurchaseAccount(),
                vo.getLastMonthPurchaseAccount(), vo.getFyPurchaserAccount(), vo.getAvgFyPurchaserAccount());
        addValueCell(table, PurchasingUtil.getString("PurchasingInfoCenterPane.NumberofNewPurchaseOrdersEntered"),
                vo.getCurrentMonthPoAddedCount(),
                vo.getLastMonthPoAddedCount(), vo.getFyPoAddedCount(), vo.getAvgFyPoAddedCount());
        addValueCell(table, PurchasingUtil.getString("PurchasingInfoCenterPane.NumberofLineItemsEntered"),
                vo.getCurrentMonthPoiAddedCount(),
                vo.getLastMonthPoiAddedCount(), vo.getFyPoiAddedCount(), vo.getAvgFyPoiAddedCount());
        // Open-order, past-due and on-hold metrics have only a current figure. Their last three
        // columns receive null, but the cells are still added, so the row stays five cells wide.
        addValueCell(table, PurchasingUtil.getString("PurchasingInfoCenterPane.AllOpenPObyRMB") + currency,
                vo.getOpenPurchaseAccount(),
                null, null, null);
        addValueCell(table, PurchasingUtil.getString("PurchasingInfoCenterPane.POPastDuebyRMB") + currency,
                vo.getDuePurchaseAccount(),
                null, null, null);
        addValueCell(table, PurchasingUtil.getString("PurchasingInfoCenterPane.POpastDue"),
                vo.getDuePurchaseCount(),
                null, null, null);
        addValueCell(table, PurchasingUtil.getString("PurchasingInfoCenterPane.Duefromoriginalpromisedate"),
                vo.getDueOriginalPromisePurchaseAccount(),
                null, null, null);
        addValueCell(table, PurchasingUtil.getString("PurchasingInfoCenterPane.POwithpartsonHOLD"),
                vo.getPurchaseWithPartOnHoldCount(),
                null, null, null);
        // The receivers section repeats the title and month header layout so its value columns
        // line up under their own captions.
        addTitleCell(table, PurchasingUtil.getString("PurchasingInfoCenterPane.Receivers"));
        addMonthCell(table);
        addValueCell(table, PurchasingUtil.getString("PurchasingInfoCenterPane.NewReceiversEnteredbyRMB") + currency,
                vo.getCurrentMonthReceiverAccount(), vo.getLastMonthReceiverAccount(), vo.getFyReceiverAccount(),
                vo.getAvgFyReceiverAccount());
        addValueCell(table, PurchasingUtil.getString("PurchasingInfoCenterPane.NumberofNewReceiversEntered"),
                vo.getCurrentMonthReceiverCount(), vo.getLastMonthReceiverCount(), vo.getFyReceiverCount(),
                vo.getAvgFyReceiverCount());
        addValueCell(table, PurchasingUtil.getString("PurchasingInfoCenterPane.NumberofLineItemsEntered"),
                vo.getCurrentMonthReceiverItemCount(), vo.getLastMonthReceiverItemCount(), vo.getFyReceiverItemCount(),
                vo.getAvgFyReceiverItemCount());

        // The table is added to the document only after all rows are built. An exception from a
        // getter or the currency lookup leaves the document without it.
        document.add(table);
    }

    /**
     * Writes one metric row: the label, then four values formatted to two digits in the order this
     * month, last month, fiscal year, 12-month average. This matches the captions from
     * addMonthCell.
     */
    private void addValueCell(PdfPTable table, String key, Number monthValue1, Number montValue2, Number fyVlaue,
            Number avgfyValue) {
        // One cell object is reused for all five cells, with only its phrase changed between
        // addCell calls. The right alignment set once therefore applies to the label and every
        // value.
        PdfPCell cell = new PdfPCell();
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell.setPhrase(getPhraseFromText(StringUtil.removeLastColon(key), PrintConstant.TITLE_FONT));
        table.addCell(cell);
        cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigitsWithNullStr(monthValue1),
                PrintConstant.TITLE_FONT));
        table.addCell(cell);
        cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigitsWithNullStr(montValue2),
                PrintConstant.TITLE_FONT));
        table.addCell(cell);
        cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigitsWithNullStr(fyVlaue),
                PrintConstant.TITLE_FONT));
        table.addCell(cell);
        cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigitsWithNullStr(avgfyValue),
                PrintConstant.TITLE_FONT));
        table.addCell(cell);
    }

    private void addTitleCell(PdfPTable table, String title) {
        PdfPCell cell = new PdfPCell();
        // Spanning all five columns makes this single cell fill a whole table row.
        cell.setColspan(5);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPhrase(getPhraseFromText(StringUtil.removeLastColon(title), PrintConstant.TITLE_FONT));
        table.addCell(cell);
    }

    /**
     * Header row: an empty first cell above the labels, then the four period captions, giving five
     * cells to match the column count.
     */
    private void addMonthCell(PdfPTable table) {
        PdfPCell cell = new PdfPCell();
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPhrase(getPhraseFromText(StringUtil.removeLastColon(""), PrintConstant.TITLE_FONT));
        table.addCell(cell);
        cell.setPhrase(getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString(
                "PurchasingInfoCenterPane.ThisMonth")), PrintConstant.TITLE_FONT));
        table.addCell(cell);
        cell.setPhrase(getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString(
                "PurchasingInfoCenterPane.LastMonth")), PrintConstant.TITLE_FONT));
        table.addCell(cell);
        cell.setPhrase(getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString(
                "PurchasingInfoCenterPane.FiscalYear")), PrintConstant.TITLE_FONT));
        table.addCell(cell);
        cell.setPhrase(getPhraseFromText(StringUtil.removeLastColon(PurchasingUtil.getString(
                "PurchasingInfoCenterPane.12MonthAvg")), PrintConstant.TITLE_FONT));
        table.addCell(cell);
    }
}
