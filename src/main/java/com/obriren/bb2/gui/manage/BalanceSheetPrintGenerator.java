/*
 * Writes an accounting balance sheet into a PDF document. It writes a centred title paragraph,
 * then a two-column table of captions and amounts. addItemTable overrides the TemplateGenerator
 * hook and emits the rows top to bottom through addRow. addRow refills the same two cell objects
 * for every row, so alignment set once on them holds for the whole table. All values come from the
 * result and month passed to the constructor.
 */
package com.obriren.bb2.gui.manage;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.obriren.bb2.common.AccountingBalanceSheetResult;
import com.obriren.bb2.common.ShareHoldersEquityResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

import java.util.Iterator;
import java.util.Set;

public class BalanceSheetPrintGenerator extends TemplateGenerator {

    /**
     * Captions are written in columnFont and amounts in valueFont, both taken from PrintConstant
     * when the object is built.
     */
    Font columnFont = PrintConstant.COLUMN_FONT;
    Font valueFont = PrintConstant.VALUE_FONT;
    /**
     * Set once by the constructor; addItemTable reads every amount from it, so it must not be
     * null.
     */
    AccountingBalanceSheetResult result;
    String month;

    public BalanceSheetPrintGenerator(AccountingBalanceSheetResult res, String month) {
        result = res;
        this.month = month;
    }

    @Override
    protected void addItemTable(Document document) throws Exception {
        Paragraph head = new Paragraph();
        // The month and a literal ")" are appended directly to the localized caption.
        head.add(getPhraseFromText(ManagementUtil.getString("BalanceSheetPrintGenerator.BalanceSheet")
                + month + ")", PrintConstant.COLUMN_FONT));

        head.setAlignment(Paragraph.ALIGN_CENTER);
        head.setSpacingAfter(10);

        document.add(head);
        // Two equal columns across the full page width.
        PdfPTable table = new PdfPTable(2);

        table.setWidthPercentage(100);
        table.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.setWidths(new int[]{50, 50});
        // Set once on the shared cells before any row, so every caption is left-aligned and every
        // amount right-aligned.
        leftCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        rightCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

        // A null value leaves the amount cell blank; headings and spacer rows use this.
        addRow(table, ManagementUtil.getString("BalanceSheetPrintGenerator.Assets"), null);
        addRow(table, ManagementUtil.getString("BalanceSheetPrintGenerator.CurrentAssets"), null);
        // Leading spaces indent a caption under its heading; the totals of shareholders' equity
        // use seven spaces to sit deeper.
        addRow(table, "    " + ManagementUtil.getString("BalanceSheetPrintGenerator.Cash"), result.getCash());

        addRow(table, "    " + ManagementUtil.getString("BalanceSheetPrintGenerator.TradeaccountsreceivableNote"), result.getTradeAccount());
        addRow(table, "    " + ManagementUtil.getString("BalanceSheetPrintGenerator.Inventory"), result.getInventory());
        addRow(table, "    " + ManagementUtil.getString("BalanceSheetPrintGenerator.Othercurrentassets"), result.getOtherCurrentAssets());
        addRow(table, "    " + ManagementUtil.getString("BalanceSheetPrintGenerator.Totalcurrentassets"), result.getTotalCurrentAssets());
        // A single-space caption with no value gives an empty spacer row.
        addRow(table, " ", null);
        addRow(table, ManagementUtil.getString("BalanceSheetPrintGenerator.Longtermassets"), result.getLongTermAssets());
        addRow(table, ManagementUtil.getString("BalanceSheetPrintGenerator.PropertyandequipmentNote4"), result.getPropertyEquipments());

        addRow(table, ManagementUtil.getString("BalanceSheetPrintGenerator.Totalassets"), result.getTotalAssets());
        addRow(table, " ", null);
        addRow(table, " ", null);
        addRow(table, ManagementUtil.getString("BalanceSheetPrintGenerator.LiabilitiesandShareholdersEquity"), null);
        addRow(table, "    " + ManagementUtil.getString("BalanceSheetPrintGenerator.AccountspayableNote5"), result.getAccountsPayable());
        addRow(table, ManagementUtil.getString("BalanceSheetPrintGenerator.Totalcurrentliabilities"), result.getTotalCurrentLiabilities());
        addRow(table, ManagementUtil.getString("BalanceSheetPrintGenerator.Totalliabilities"), result.getTotalLiabilities());
        addRow(table, " ", null);
        addRow(table, ManagementUtil.getString("BalanceSheetPrintGenerator.Shareholdersequity"), null);
        // Each shareholder entry becomes one row of account number, description and amount, in the
        // order the set's iterator yields them. The set must not be null.
        Set set = result.getShareholders();
        for (Iterator it = set.iterator(); it.hasNext();) {
            ShareHoldersEquityResult she = (ShareHoldersEquityResult) it.next();
            addRow(table, she.getAccountNumber() + " " + she.getAccountDescription(), she.getAmount());
        }
        addRow(table, "    " + ManagementUtil.getString("BalanceSheetPrintGenerator.RetainedEarnings"), result.getRetainedEarnings());
        addRow(table, "       " + ManagementUtil.getString("BalanceSheetPrintGenerator.Totalshareholdersequity"), result.getTotalShareholdersEquity());
        addRow(table, ManagementUtil.getString("BalanceSheetPrintGenerator.Totalliabilitiesandshareholdersequity"), result.getTotalLiabilityesEquity());
        document.add(table);

    }
    PdfPCell leftCell = new PdfPCell();
    PdfPCell rightCell = new PdfPCell();

    /**
     * Caption goes in the left cell. The right cell gets the value formatted by
     * ClientUtil.getNumberStringWithTwoDigits, or a single space when the value is null, so each
     * row has both cells and the two-column layout stays aligned.
     */
    private void addRow(PdfPTable table, String leftName, Number value) {
        leftCell.setPhrase(getPhraseFromText(leftName, columnFont));
        table.addCell(leftCell);
        if (value == null) {
            rightCell.setPhrase(getPhraseFromText(" ", valueFont));
        } else {
            rightCell.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(value), valueFont));
        }
        table.addCell(rightCell);
    }
}
