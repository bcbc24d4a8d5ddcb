/*
 * Renders a profit and loss statement into a PDF through TemplateGenerator's hooks. The statement
 * result and two flags come either from a ProLossPrintSettingPane or from a result alone with both
 * flags on. addItemTable writes a two-column summary of gross margin and return on sales. It then
 * builds a ProfitAndLostStatement9TablePane from the same result and prints each of its tree
 * tables after filtering and expanding them per the flags. getHeardTableData supplies the header's
 * period dates and company unit.
 */
package com.obriren.bb2.gui.manage;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.ProfitLossStatementResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

import java.util.ArrayList;

public class ProLossPrintGenerator extends TemplateGenerator {

    ProfitLossStatementResult result;
    Font columnFont = PrintConstant.COLUMN_FONT;
    Font valueFont = PrintConstant.VALUE_FONT;
    private boolean showGl;
    private boolean showSub;

    public ProLossPrintGenerator(ProLossPrintSettingPane settingPane) {
        // The cast expects the pane's data to be the ProfitLossStatementResult that its
        // checkInputAndGetData stores, so that check should have passed first.
        result = (ProfitLossStatementResult) settingPane.getData();
        // showGl mirrors the inactive GL accounts check box via isShowGl, and showSub mirrors the
        // sub-levels check box.
        showGl = settingPane.isShowGl();
        showSub = settingPane.isShowSub();
    }

    /**
     * With a bare result, the printout includes inactive accounts and fully expands every tree.
     */
    public ProLossPrintGenerator(ProfitLossStatementResult result) {
        this.result = result;
        showGl = true;
        showSub = true;
    }

    protected boolean shouldRotate() {
        return true;
    }

    @Override
    protected void addItemTable(Document document)
            throws Exception {
        PdfPTable table = new PdfPTable(2);
        table.setHorizontalAlignment(Element.ALIGN_CENTER);

        // One cell is reused for the four summary cells. Alignment is switched before each addCell
        // so labels sit left and values right, filling the two columns as label and value pairs.
        PdfPCell cell = new PdfPCell();
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setPhrase(getPhraseFromText(ManagementUtil.getString("ProLossPrintGenerator.Grossmargin"), columnFont));
        table.addCell(cell);

        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(result.getGrossMargin()), columnFont));
        table.addCell(cell);

        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setPhrase(getPhraseFromText(ManagementUtil.getString("ProLossPrintGenerator.Returnonsales"), columnFont));
        table.addCell(cell);

        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(result.getReturnOnSales()), columnFont));
        table.addCell(cell);

        // Spacing of 10 separates the summary table from the tree tables that follow it.
        table.setSpacingAfter(10);
        document.add(table);

        // The pane is built only to turn the result into tree tables; it is not displayed here.
        ProfitAndLostStatement9TablePane pane = new ProfitAndLostStatement9TablePane();
        pane.setData(result);

        ProfitLossStatementItemResultHyperTTreeTable[] trees = pane.get9Trees();
        for (int i = 0; i < trees.length; i++) {
            // The inactive filter is on when showGl is false, meaning inactive GL accounts are
            // hidden unless that box was checked.
            trees[i].addTreeTableInactiveFilter(!showGl);
            // Both the filter and the expansion are set before the ItextTableBuilder is created
            // from the tree.
            if (showSub) {
                trees[i].expandAll();
            } else {
                trees[i].expandTwo();
            }
            // Anonymous builder that swaps in the size-8 value and title fonts for the tree
            // tables.
            ItextTableBuilder builder = new ItextTableBuilder(document, trees[i]) {

                public Font getValueFont() {
                    return PrintConstant.VALUE_FONT_8;
                }

                public Font getColumnFont() {
                    return PrintConstant.TITLE_FONT_8;
                }
            };
            PdfPTable itemsTable = builder.getItextTable();
            // Nine relative widths for nine columns, summing to 105. The third column gets 30
            // parts (about 29 percent), the second 5 parts, and each of the other seven 10 parts
            // (about 9.5 percent).
            itemsTable.setWidths(new int[]{10, 5, 30, 10, 10, 10, 10, 10, 10});
            document.add(itemsTable);
        }
    }

    @Override
    protected ArrayList<String> getHeardTableData() {
        ArrayList<String> data = new ArrayList<String>();
        data.add(ManagementUtil.getString("ProLossPrintGenerator.CurrentPeriod"));
        data.add(ClientUtil.getDateLocalString(result.getCurrentPeriodFrom()));
        data.add(ManagementUtil.getString("ProLossPrintSettingPane.to"));
        data.add(ClientUtil.getDateLocalString(result.getCurrentPeriodTo()));
        data.add(ManagementUtil.getString("ProLossPrintGenerator.PriorPeriod"));
        data.add(ClientUtil.getDateLocalString(result.getPriorPeriodFrom()));
        data.add(ManagementUtil.getString("ProLossPrintSettingPane.to"));
        data.add(ClientUtil.getDateLocalString(result.getPriorPeriodTo()));
        data.add(ManagementUtil.getString("ProLossPrintSettingPane.CompanyUnit"));
        data.add(result.getCompanyUnitId());
        data.add("");
        data.add("");
        return data;
    }
}
