/*
 * Prints one debit memo, held in an AccountsPayableVO, using the options chosen in a
 * DMPrintSettingPane. For PDF output, TemplateGenerator calls the overridden hooks: header title
 * and data, address data, incoterms, the optional accounting information, the item table with
 * totals, and the closing description and signature rows. addXLSData writes the same content to an
 * Excel sheet named after the memo number, in a different order: accounting information first,
 * then items and totals, then comments and signature cells. Both outputs can drop closed items by
 * removing them from the VO's item collection before the table is built.
 */
package com.obriren.bb2.gui.acc.dm;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.AccountsPayableItemVO;
import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ap.APItemTable;
import com.obriren.bb2.gui.acc.ap.APPaymentTable;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintBarCodeOption;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintItemOption;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Vector;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Builds the debit memo print (a payable of the vendor's credit) in two forms: a rotated PDF page
 * through the TemplateGenerator hooks and an Excel sheet through addXLSData, with the options of
 * the debit memo setting pane; laid out as the payable print.
 */
public class DMPrintGenerator extends TemplateGenerator
{
    /**
     * The memo being printed. Every hook reads it, so it must be set by the constructor before any
     * output is built.
     */
    private AccountsPayableVO vo = null;
    /**
     * Holds the print options, such as closed items, comments, notes, accounting info, overall,
     * acknowledgement and certificate. Each option is read at the moment its section is written.
     */
    private DMPrintSettingPane settingPane;

    Font columnFont = PrintConstant.COLUMN_FONT;
    Font valueFont = PrintConstant.VALUE_FONT;

    /**
     * Takes the memo from the setting pane's own data.
     */
    protected DMPrintGenerator(DMPrintSettingPane ui)
    {
        this.settingPane = ui;
        vo = (AccountsPayableVO) this.settingPane.getData();
    }

    /**
     * Prints the given memo with the pane's options, without reading data from the pane.
     */
    protected DMPrintGenerator(DMPrintSettingPane ui, AccountsPayableVO vo)
    {
        this.settingPane = ui;
        this.vo = vo;
    }

    @Override
    protected boolean shouldRotate() {
        return true;
    }

    @Override
    protected void addItemTable(Document document) throws Exception
    {
        // With no items, neither the item table nor the totals table is written.
        if (vo.getAccountsPayableItems() != null && vo.getAccountsPayableItems().size() > 0)
        {
            // When closed items are not to be printed, items with status CLOSED (in any letter
            // case) are collected in a first pass.
            if (!settingPane.txtPrintCloseItem.getValue())
            {                
                Collection items = vo.getAccountsPayableItems();
                Iterator it = items.iterator();
                Vector<AccountsPayableItemVO> closeItem = new Vector<AccountsPayableItemVO>();
                while (it.hasNext())
                {
                    final AccountsPayableItemVO item = (AccountsPayableItemVO) it.next();
                    if ("CLOSED".equalsIgnoreCase(item.getStatus()))
                        closeItem.add(item);
                }
                // They are removed in a second pass because removing while iterating the
                // collection itself would raise ConcurrentModificationException on the standard
                // collections.
                it = closeItem.iterator();
                while (it.hasNext())
                    items.remove(it.next());
                // If every item was closed, the method stops here, so no item table and no totals
                // are printed. The description added later in addCustomInfo still appears.
                if (items.size() == 0)
                    return;
            }
            APItemTable itemTable = new APItemTable(false, true, false);
            itemTable.installTableData(vo.getAccountsPayableItems());
            // Rows are sorted on the first column before the table is turned into PDF.
            itemTable.getTableModel().sortColumn(0, false);

            // Columns 13, 12 and 9 are hidden for the memo print. setWidths needs exactly one
            // width per visible column, so the width array below must match whatever columns stay
            // visible.
            itemTable.getTableModel().getPublishedColumn(13).setVisible(false);
            itemTable.getTableModel().getPublishedColumn(12).setVisible(false);
            float[] width = null;

            itemTable.getTableModel().getPublishedColumn(9).setVisible(false);
            width = new float[]{5, 13, 8, 34, 8, 10, 6, 10, 10, 10, 10, 10};

            // The overall option also hides column 7, which is why the width array drops one
            // entry, going from 12 values to 11.
            if (settingPane.txtOverall.getValue())
            {
                itemTable.getTableModel().getPublishedColumn(7).setVisible(false);
                width = new float[]{5, 13, 8, 34, 8, 10, 6, 10, 10, 10, 10};
            }

            ItextTableBuilder builder = new ItextTableBuilder(document, itemTable);


            // The LinkedHashSet keeps the comments option ahead of the private-notes option. Each
            // option is switched on or off by its checkbox in the setting pane.
            LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
            option.add(new PrintItemOption(settingPane.txtPrintComments.getValue(), PurchasingUtil.getString("RTVPrintGenerator.ItemComments"), "bb2.comments"));
            option.add(new PrintItemOption(settingPane.txtPrintPrivateNotes.getValue(), PurchasingUtil.getString("RTVPrintGenerator.ItemPrivateNotes"), "bb2.notes"));
            builder.setPrintOption(option);


            PdfPTable itemsTable = builder.getItextTable();
            // The widths are applied to the table the builder produced, before it is added to the
            // document.
            itemsTable.setWidths(width);
            document.add(itemsTable);
            itemsTable.setSpacingAfter(10);

            // The totals table has two right-aligned columns, label and amount, and takes 30% of
            // the page width on the right side.
            final PdfPTable totalTable = new PdfPTable(2);
            totalTable.setHorizontalAlignment(Element.ALIGN_RIGHT);
            totalTable.setWidthPercentage(30);
            final PdfPCell cell = new PdfPCell();
            final PdfPCell cell2 = new PdfPCell();
            // Both reused cells have no borders except a 1-point top rule, which is drawn on the
            // subtotal row.
            cell.setBorderWidth(0.0f);
            cell.setBorderWidthTop(1.0f);
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell2.setBorderWidth(0.0f);
            cell2.setBorderWidthTop(1.0f);
            cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);

            cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APDetailUIGeneralPane.SubTotal"), PrintConstant.VALUE_FONT_8));
            cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getApNet()), PrintConstant.VALUE_FONT_8));
            totalTable.addCell(cell);
            totalTable.addCell(cell2);
            // The top border is cleared after the subtotal pair is added, so the rows that follow
            // are built without the rule.
            cell.setBorderWidthTop(0.0f);
            cell2.setBorderWidthTop(0.0f);
            // The tax row appears only when tax is greater than zero: a tax of 0.00 is left out,
            // while 5.25 prints.
            if (BigDecimal.ZERO.compareTo(vo.getApTax()) < 0)
            {
                cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARInvoiceUITablePane.Tax") + " ", PrintConstant.VALUE_FONT_8));
                cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getApTax()) + "\n", PrintConstant.VALUE_FONT_8));
                totalTable.addCell(cell);
                totalTable.addCell(cell2);
            }
            // The freight row follows the same rule and prints only for a positive amount.
            if (BigDecimal.ZERO.compareTo(vo.getApFreight()) < 0)
            {
                cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APDetailUITablePane.Freight") + " ", PrintConstant.VALUE_FONT_8));
                cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getApFreight()) + "\n", PrintConstant.VALUE_FONT_8));
                totalTable.addCell(cell);
                totalTable.addCell(cell2);
            }

            // The grand total, PO grand total, vendor invoice total (labelled with the currency)
            // and amount due always print, in that order.
            cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APDetailUIGeneralPane.GrandTotal"), PrintConstant.VALUE_FONT_8));
            cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getApTotal()) + "\n", PrintConstant.VALUE_FONT_8));
            totalTable.addCell(cell);
            totalTable.addCell(cell2);

            cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APDetailUITablePane.OurpoGrandTotal"), PrintConstant.VALUE_FONT_8));
            cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getPoGrandTotal()) + "\n", PrintConstant.VALUE_FONT_8));
            totalTable.addCell(cell);
            totalTable.addCell(cell2);

            cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APDetailUIGeneralPane.VendorInvoiceTotal") + "(" + vo.getCurrency() + "): ", PrintConstant.VALUE_FONT_8));
            cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getVendorTotal()) + "\n", PrintConstant.VALUE_FONT_8));
            totalTable.addCell(cell);
            totalTable.addCell(cell2);

            cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APPrintGenerator.AmountDue"), PrintConstant.VALUE_FONT_8));
            cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getDue()) + "\n", PrintConstant.VALUE_FONT_8));
            totalTable.addCell(cell);
            totalTable.addCell(cell2);


            // The last row, the amount to pay, uses the valueFont field instead of VALUE_FONT_8.
            cell.setPhrase(getPhraseFromText(AccountingUtil.getString("APDetailUITablePane.PayThisTotal"), valueFont));
            cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getPaid()) + "\n", valueFont));
            totalTable.addCell(cell);
            totalTable.addCell(cell2);

            // Relative widths of 60 to 50 give the label column slightly more than half of the
            // totals table.
            totalTable.setWidths(new int[]{60, 50});

            document.add(totalTable);
        }
    }

    @Override
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception
    {
        // Sets the order of the PDF sections: head table, address, incoterms, accounting info
        // (only if selected), items with totals, then comments, notes and signature rows.
        addHeadTable(writer,document);
        addAddressTable(document);   
        addIncotermInfo(document);
        if (settingPane.txtAccountingInfo.getValue()) addAccountingInfo(document);
        addItemTable(document);
        addDescription(document);
    }

    @Override
    protected String getHeadTableTitle(){
        // Builds the title from the debit memo label and number, then "CO:" and the change order,
        // separated by fixed runs of spaces.
        return AccountingUtil.getString("DMDetailUIGeneralPane.DM") + "  " + vo.getApNumber() + "       "+"CO:  " + vo.getChangeOrder();
    }

    @Override
    protected boolean isPrintCO(){
        // Always true, so the template prints the change-order part.
        return true;
    }
    
    @Override
    protected ArrayList<String> getHeardTableData(){
        // Alternating label and value entries: seven pairs filled from the memo, then one empty
        // pair, for 16 strings in total.
        ArrayList<String> result = new ArrayList<String>();
        result.add(AccountingUtil.getString("APDetailUIGeneralPane.PayDate"));
        result.add(ClientUtil.getDateLocalString(vo.getApDate()));
        result.add(AccountingUtil.getString("APDetailUIGeneralPane.receiverNumber"));
        result.add(vo.getReceiverNumber());
        result.add(AccountingUtil.getString("APDetailUIGeneralPane.Currency"));
        result.add(vo.getCurrency());
        result.add(AccountingUtil.getString("APDetailUIGeneralPane.buyer"));
        result.add(vo.getBuyer());
        result.add(AccountingUtil.getString("APDetailUIGeneralPane.Terms"));
        result.add(vo.getTerms());
        result.add(AccountingUtil.getString("APDetailUIGeneralPane.poNumber"));
        result.add(vo.getPoNumber());
        result.add(AccountingUtil.getString("APDetailUIGeneralPane.vendorInvoice"));
        result.add(vo.getVendorInvoice());
        result.add("");
        result.add("");

        return result;
    }

    @Override
    protected ArrayList<Object> getAddressTableData(){
        // Six entries: a "TO:" heading, the vendor id, two empty strings, the vendor's address
        // info and a null.
        ArrayList<Object> result = new ArrayList<Object>();
        result.add("TO:");
        result.add(vo.getVendorId());
        result.add("");
        result.add("");
        result.add(vo.getCustomerAddressInfo());
        result.add(null);     
        return result;
    }

    @Override
    protected void addIncotermInfo(Document document) throws Exception
    {
        // The incoterm, the place or port, and the carrier are each added through addTableValue to
        // a full-width table of ten columns.
        final PdfPTable table = new PdfPTable(10);
        table.setWidthPercentage(100);
        addTableValue(table, AccountingUtil.getString("APDetailUIGeneralPane.Incoterm"), vo.getIncoterm());
        addTableValue(table, AccountingUtil.getString("APDetailUIGeneralPane.IncotermPlacePort"), vo.getIncotermPlacePort());
        addTableValue(table, AccountingUtil.getString("APDetailUIGeneralPane.Carrier"), vo.getCarrier());
        document.add(table);
        // Whether the incoterm description is printed is decided by the setting pane's
        // incoterm-description option.
        addIncotermDesc(document, settingPane.txtPrintIncotermDescription.getValue(), vo.getIncoterm());
    }
    
@Override
    protected void addDescription(Document document) throws Exception
    {
    	// Memo-level comments and private notes each print only when their option is on and the
    	// text is not empty.
    	if (settingPane.txtPrintComments.getValue() && BB2Util.isNotEmptyString(vo.getComments()))
    	{
    	    document.add(new Paragraph(getLabelAndText(AccountingUtil.getString("APDetailUIGeneralPane.APComments"), vo.getComments())));
    	}
    	
    	if (settingPane.txtPrintPrivateNotes.getValue() && BB2Util.isNotEmptyString(vo.getNotes()))
    	{
    	    document.add(new Paragraph(getLabelAndText(AccountingUtil.getString("APDetailUIGeneralPane.APPrivateNotes"), vo.getNotes())));
    	}

        // A full-width six-column signature row: acknowledgement and date on the left, authorized
        // signature on the right.
        final PdfPTable table = new PdfPTable(6);
        table.setSpacingBefore(5);
        table.setWidthPercentage(100);
        if (settingPane.txtAcknowledgmentRequired.getValue())
        {
           addTableValue(table, AccountingUtil.getString("APDetailUIGeneralPane.Acknowledgement"), "");
           addTableValue(table, AccountingUtil.getString("APDetailUIGeneralPane.Date"), "");
        }
        else
        {
           // Four empty cells take the place of the acknowledgement and date pairs, so the
           // signature pair keeps its position.
           table.addCell("");
           table.addCell("");
           table.addCell("");
           table.addCell("");
        }
        if (settingPane.txtCertificateRequired.getValue())
        {
            addTableValue(table, AccountingUtil.getString("APDetailUIGeneralPane.AuthorizedSignature"), "");
        }
        else
        {
           // Two empty cells stand in for the signature pair when no certificate is required.
           table.addCell("");
           table.addCell("");
        }
        document.add(table);
    }    
    
    protected void addAccountingInfo(Document document) throws Exception
    {
        // A centered, underlined title opens the accounting section.
        Paragraph title = new Paragraph();
        title.add(getPhraseFromTextUnderline(AccountingUtil.getString("APDetailUIGeneralPane.AccountingInformation"), PrintConstant.TITLE_FONT));
        title.setAlignment(Element.ALIGN_CENTER);
        document.add(title);

        APPaymentTable table = new APPaymentTable(true, "AP");
        // Fetches the accounting rows for the memo number with a range of 0 to Integer.MAX_VALUE,
        // so every row is requested.
        Collection result = AccountingServerActionManager.getInstance().findAPAccountInfo(vo.getApNumber(), 0, Integer.MAX_VALUE);
        table.installTableData(result);
        
        ItextTableBuilder builder = new ItextTableBuilder(document, table);


        PdfPTable itemsTable = builder.getItextTable();
        // Six relative widths, one per column of the payment table, with the last column three
        // times as wide as the others.
        itemsTable.setWidths(new int[]{10, 10, 10, 10, 10, 30});
        document.add(itemsTable);
        
        // Total paid and total due labels with blank values
        Paragraph itemsTotal = new Paragraph();
        itemsTotal.add(getPhraseFromText(AccountingUtil.getString("APDetailUIGeneralPane.TotalPaid"), PrintConstant.COLUMN_FONT));
        itemsTotal.add(getPhraseFromText("   ", PrintConstant.VALUE_FONT));
        itemsTotal.add(getPhraseFromText(AccountingUtil.getString("APDetailUIGeneralPane.TotalDue"), PrintConstant.COLUMN_FONT));
        itemsTotal.add(getPhraseFromText("   ", PrintConstant.VALUE_FONT));
        itemsTotal.setAlignment(Element.ALIGN_RIGHT);
        document.add(itemsTotal);        
    }    
    
    @Override
    protected PrintBarCodeOption getPrintBarCodeOption() {        
        // The barcode encodes the memo number.
        return new PrintBarCodeOption( vo.getApNumber());
    }
    
    @Override
    public void addXLSData(WritableWorkbook workbook) throws Exception
    {
        // The memo number names the sheet, which is inserted as the first sheet of the workbook.
        WritableSheet sheet = workbook.createSheet(vo.getApNumber(), 0);
        // The item table is created before any data is installed so that its column count, with
        // columns 12 and 13 hidden, fixes maxColumn. Every merge and the totals placement depend
        // on that value.
        APItemTable itemTable = new APItemTable(false, true, false);
        itemTable.getTableModel().getPublishedColumn(13).setVisible(false);
        itemTable.getTableModel().getPublishedColumn(12).setVisible(false);

        final int maxColumn = itemTable.getColumnCount() - 1;
        // printBasicXlsData writes the header part and returns the row it reached; one blank row
        // follows.
        int row = printBasicXlsData(sheet, maxColumn);
        
        row++;
        Label cell;
        APPaymentTable table = new APPaymentTable(true, "AP");
        String title = AccountingUtil.getString("APDetailUIGeneralPane.AccountingInformation");
        cell = new Label(0, row, title, getFontBoldCenter10());
        sheet.addCell(cell);
        // The accounting title spans columns 0 through maxColumn.
        sheet.mergeCells(0, row, maxColumn, row);
        row++;

        Collection result = AccountingServerActionManager.getInstance().findAPAccountInfo(vo.getApNumber(), 0, Integer.MAX_VALUE);
        // The accounting rows and the Total Paid and Total Due cells are written only when the
        // server returns at least one row.
        if (result != null && !result.isEmpty())
        {
            table.installTableData(result);
            int temp = row;
            row = XlsPrintUtil.addTableToSheet(sheet, row, table, this);
            // Merges each written row from the payment table's last column out to maxColumn, so
            // the table lines up with the full sheet width.
            XlsPrintUtil.mergeColumns(sheet, temp, row - 1, table.getColumnCount() - 1, maxColumn);
            // The Total Paid and Total Due labels go in the next-to-last column, with a blank cell
            // in the last column. Two rows are skipped afterwards, leaving one empty row.
            cell = new Label(maxColumn - 1, row, AccountingUtil.getString("APDetailUIGeneralPane.TotalPaid"), getFontBoldCenter10());
            sheet.addCell(cell);
            cell = new Label(maxColumn, row, " ");
            sheet.addCell(cell);
            row++;
            cell = new Label(maxColumn - 1, row, AccountingUtil.getString("APDetailUIGeneralPane.TotalDue"), getFontBoldCenter10());
            sheet.addCell(cell);
            cell = new Label(maxColumn, row, " ");
            sheet.addCell(cell);
            row++;
            row++;
        }

        if (vo.getAccountsPayableItems() != null && vo.getAccountsPayableItems().size() > 0)
        {
            // Applies the same closed-item filter as the PDF. If all items are closed, the return
            // here also skips the comments, notes and signature cells below.
            if (!settingPane.txtPrintCloseItem.getValue())
            {                
                Collection items = vo.getAccountsPayableItems();
                Iterator it = items.iterator();
                Vector<AccountsPayableItemVO> closeItem = new Vector<AccountsPayableItemVO>();
                while (it.hasNext())
                {
                    final AccountsPayableItemVO item = (AccountsPayableItemVO) it.next();
                    if ("CLOSED".equalsIgnoreCase(item.getStatus()))
                        closeItem.add(item);
                }
                it = closeItem.iterator();
                while (it.hasNext())
                    items.remove(it.next());
                if (items.size() == 0)
                    return;
            }
            itemTable.installTableData(vo.getAccountsPayableItems());
            itemTable.getTableModel().sortColumn(0, false);
            LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
            option.add(new PrintItemOption(settingPane.txtPrintComments.getValue(), PurchasingUtil.getString("RTVPrintGenerator.ItemComments"), "bb2.comments"));
            option.add(new PrintItemOption(settingPane.txtPrintPrivateNotes.getValue(), PurchasingUtil.getString("RTVPrintGenerator.ItemPrivateNotes"), "bb2.notes"));
            // Writes the items with the comments and notes options and continues from the row
            // after the table.
            row = XlsPrintUtil.addTableToSheet(sheet, row, itemTable, this, option);

            // Parallel lists: entry i of the labels belongs with entry i of the values, and tax
            // and freight are added only when positive, as in the PDF.
            final ArrayList<String> totalLabels = new ArrayList<String>();
            final ArrayList<String> totalValues = new ArrayList<String>();

            totalLabels.add(AccountingUtil.getString("APDetailUIGeneralPane.SubTotal"));
            totalValues.add(ClientUtil.getNumberStringWithTwoDigits(vo.getApNet()));
            if (BigDecimal.ZERO.compareTo(vo.getApTax()) < 0)
            {
                totalLabels.add(AccountingUtil.getString("ARInvoiceUITablePane.Tax"));
                totalValues.add(ClientUtil.getNumberStringWithTwoDigits(vo.getApTax()));
            }
            if (BigDecimal.ZERO.compareTo(vo.getApFreight()) < 0)
            {
                totalLabels.add(AccountingUtil.getString("APDetailUITablePane.Freight") + " ");
                totalValues.add(ClientUtil.getNumberStringWithTwoDigits(vo.getApFreight()));
            }

            totalLabels.add(AccountingUtil.getString("APDetailUIGeneralPane.GrandTotal"));
            totalValues.add(ClientUtil.getNumberStringWithTwoDigits(vo.getApTotal()));
            totalLabels.add(AccountingUtil.getString("APDetailUITablePane.OurpoGrandTotal"));
            totalValues.add(ClientUtil.getNumberStringWithTwoDigits(vo.getPoGrandTotal()));
            totalLabels.add(AccountingUtil.getString("APDetailUIGeneralPane.VendorInvoiceTotal") + "(" + vo.getCurrency() + "): ");
            totalValues.add(ClientUtil.getNumberStringWithTwoDigits(vo.getVendorTotal()));
            totalLabels.add(AccountingUtil.getString("APPrintGenerator.AmountDue"));
            totalValues.add(ClientUtil.getNumberStringWithTwoDigits(vo.getDue()));
            // Labels go two columns left of the last column and values one column left; for
            // example, with maxColumn 11, the labels sit in column 9 and the values in column 10.
            XlsPrintUtil.addArrayToSheet(sheet, row, maxColumn - 2, totalLabels.toArray(), getFontBoldCenter10());
            // The row count returned from writing the values moves the cursor past the totals
            // block.
            row = XlsPrintUtil.addArrayToSheet(sheet, row, maxColumn - 1, totalValues.toArray());
            row++;
        }

        // Comments and notes each take a label in column 0 and text merged across columns 1
        // through maxColumn.
        if(settingPane.txtPrintComments.getValue() && BB2Util.isNotEmptyString(vo.getComments())) {
            cell = new Label(0, row, AccountingUtil.getString("APDetailUIGeneralPane.APComments"), getFontBoldCenter10());
            sheet.addCell(cell);
            cell = new Label(1, row, vo.getComments());
            sheet.addCell(cell);
            sheet.mergeCells(1, row, maxColumn, row);
            row++;
        }

        if (settingPane.txtPrintPrivateNotes.getValue() && BB2Util.isNotEmptyString(vo.getNotes()))
        {
            cell = new Label(0, row, AccountingUtil.getString("APDetailUIGeneralPane.APPrivateNotes"), getFontBoldCenter10());
            sheet.addCell(cell);
            cell = new Label(1, row, vo.getNotes());
            sheet.addCell(cell);
            sheet.mergeCells(1, row, maxColumn, row);
            row++;
        }

        // The acknowledgement row uses columns 0 to 3 for the acknowledgement and date label and
        // blank pairs.
        if (settingPane.txtAcknowledgmentRequired.getValue())
        {
            cell = new Label(0, row, AccountingUtil.getString("APDetailUIGeneralPane.Acknowledgement"), getTableHeaderFormat());
            sheet.addCell(cell);
            cell = new Label(1, row, "", getTableHeaderFormat());
            sheet.addCell(cell);
            cell = new Label(2, row, AccountingUtil.getString("APDetailUIGeneralPane.Date"), getTableHeaderFormat());
            sheet.addCell(cell);
            cell = new Label(3, row, "", getTableHeaderFormat());
            sheet.addCell(cell);

            // The signature cells are written only inside the acknowledgement branch, so the
            // certificate option alone adds nothing to the sheet.
            if (settingPane.txtCertificateRequired.getValue())
            {
                cell = new Label(4, row, AccountingUtil.getString("APDetailUIGeneralPane.AuthorizedSignature"), getTableHeaderFormat());
                sheet.addCell(cell);
                cell = new Label(5, row, "", getTableHeaderFormat());
                sheet.addCell(cell);
            }
            row++;
        }

    }   
}
