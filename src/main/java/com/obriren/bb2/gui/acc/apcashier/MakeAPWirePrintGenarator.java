/*
 * Builds the printable wire-transfer PDF for one AP check run. The constructor fetches every check
 * of the run once and keeps them in the list. Then addCustomInfo walks that list and calls
 * addPayment for each check. addPayment loads the check's run items, draws a fixed-position text
 * header into a template, and adds an item table and a total row beneath it. Margins, the plain
 * page event and the file name come from the overrides.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.AccountPayableCheckRunItemVO;
import com.obriren.bb2.common.AccountPayableCheckVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class MakeAPWirePrintGenarator extends TemplateGenerator {
    /**
     * Checks of the run; stays null if the server lookup fails.
     */
    ArrayList<AccountPayableCheckVO> list;
    /**
     * Upper-cased run number, also used as the output file name.
     */
    String checkRunNumber;


    /**
     * The run number must be non-null, since it is upper-cased before use.
     */
    public MakeAPWirePrintGenarator(String checkRunNumber) {
        checkRunNumber = checkRunNumber.toUpperCase();
        this.checkRunNumber = checkRunNumber;

        try {
            // Requests rows 0 through Integer.MAX_VALUE, so the whole run is loaded in one call.
            list = (ArrayList<AccountPayableCheckVO>) AccountingServerActionManager.getInstance().findAccountPayableChecksByCheckRunNumber(checkRunNumber, 0, Integer.MAX_VALUE);
        } catch (ServerActionException ex) {
            // After the exception is shown, list stays null, which addCustomInfo checks before
            // iterating.
            ClientUtil.showException(ex);
        }
    }

    /**
     * Draws one check: a header template at the page top, then the invoice table and a
     * right-aligned total. The caller separates pages.
     */
    private void addPayment(PdfWriter writer, Document document, AccountPayableCheckVO vo) throws Exception {
        // Items are looked up by run number, check number and vendor. The first item supplies the
        // transaction number.
        ArrayList<AccountPayableCheckRunItemVO> data = (ArrayList<AccountPayableCheckRunItemVO>) AccountingServerActionManager.getInstance().findCheckRunItemByCheckNo(vo.getCheckRunNumber(), vo.getCheckNumber(), vo.getVendorId());
        String ar;
        String date;
        String trans;
        String checkAmount;
        String checkRunNumber;
        String exactlyMoney;
        String customerName;
        String address1;
        String city;
        String state;
        String country;
        String zip;

        // Draws directly on the page content, outside the document's flowing layout.
        PdfContentByte cb = writer.getDirectContent();
        // initialize the header
        PdfTemplate header = cb.createTemplate(document.getPageSize().width(),
            150);
        // PDF coordinates start at the bottom left, so this places the 150-point-high template
        // against the top edge of the page.
        cb.addTemplate(header, 0, document.getPageSize().height() - 150);

        ar = AccountingUtil.getString("MakeAPWirePrintGenarator.WIRETRANSFER")+" "+vo.getCheckNumber();

        date = ClientUtil.getDateLocalString(vo.getDatePaid());
        // Requires at least one run item; an empty result makes get(0) throw.
        trans = data.get(0).getTransactionNo();

        if (trans == null) {
            trans = "";
        }

        // Drops a leading "GL" in any letter case, e.g. "gl1234" becomes "1234".
        if (trans.toUpperCase().startsWith("GL")) {
            trans = trans.substring(2);
        }

        // Strips grouping commas so the amount prints as plain digits, e.g. "1,250.00" becomes
        // "1250.00".
        checkAmount = ClientUtil.getNumberStringWithTwoDigits(vo.getPaid()).replaceAll(",", "");
        // This local shadows the field and holds the paid-exactly text, not the run number.
        checkRunNumber = vo.getPaidExactly();
        exactlyMoney = AccountingUtil.getString("MakeAPCheckRunPrintGenarator.EXACTLY")+" " + StringUtil.convertMoney(vo.getPaid()).toUpperCase();

        customerName = vo.getName();
        address1 = vo.getAddress1();
        city = vo.getCity();
        state = vo.getState();
        zip = vo.getZip();
        country = vo.getCountry();

        // Each setTextMatrix gives an x,y position inside the template. The y values count up from
        // the template's bottom, so 96 is the top line and 12 the lowest.
        header.beginText();
        header.setTextMatrix(82.8f, 96);
        TemplateGenerator.showText(header, ar, false, 12,
            PrintConstant.BASE_FONT_COURIER_EN);

        header.setTextMatrix(342, 96);
        TemplateGenerator.showText(header, date, false, 12,
            PrintConstant.BASE_FONT_COURIER_EN);
        header.setTextMatrix(435.6f, 96);
        TemplateGenerator.showText(header, trans, false, 12,
            PrintConstant.BASE_FONT_COURIER_EN);
        header.setTextMatrix(516, 96);
        TemplateGenerator.showText(header, checkAmount, false, 12,
            PrintConstant.BASE_FONT_COURIER_EN);

        header.setTextMatrix(82.8f, 84);
        TemplateGenerator.showText(header, checkRunNumber, false, 12,
            PrintConstant.BASE_FONT_COURIER_EN);

        header.setTextMatrix(97.2f, 72);

        // Long amount-in-words lines (70 characters or more) drop to size 10 so they fit. Shorter
        // ones stay at 12.
        if (exactlyMoney.length() >= 70) {
            TemplateGenerator.showText(header, exactlyMoney, false, 10,
                PrintConstant.BASE_FONT_COURIER_EN);
        } else {
            TemplateGenerator.showText(header, exactlyMoney, false, 12,
                PrintConstant.BASE_FONT_COURIER_EN);
        }

        header.setTextMatrix(82.8f, 48);
        TemplateGenerator.showText(header, customerName, false, 12,
            PrintConstant.BASE_FONT_COURIER_EN);

        header.setTextMatrix(82.8f, 36);
        TemplateGenerator.showText(header, address1, false, 12,
            PrintConstant.BASE_FONT_COURIER_EN);

        header.setTextMatrix(82.8f, 24);
        // The parts are joined with spaces and not checked for null, so a missing part prints as
        // "null".
        TemplateGenerator.showText(header, city + " " + state + " " + zip, false,
            12, PrintConstant.BASE_FONT_COURIER_EN);

        header.setTextMatrix(82.8f, 12);
        TemplateGenerator.showText(header, country, false, 12,
            PrintConstant.BASE_FONT_COURIER_EN);

        header.endText();

        // The three registered attributes become the three table columns, in order: transaction,
        // vendor invoice and amount.
        HyperElementTable table = new HyperElementTable();

        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty(
            "bb2.transactionNo", AccountingUtil.getString("MakeAPCheckRunPrintGenarator.TRANS"), false));
        attributes.add(HyperElementTable.createClientProperty(
            "bb2.vendorInvoice", AccountingUtil.getString("MakeAPCheckRunPrintGenarator.VENDORINV"), false));
        attributes.add(HyperElementTable.createClientProperty(
            "bb2.toBePaid", AccountingUtil.getString("MakeAPCheckRunPrintGenarator.CHECKAMOUNT"), false,
            new NumberwithTwoRenderer()));
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.installTableData(data);

        ItextTableBuilder builder = new ItextTableBuilder(document, table) {

            @Override
            public Font getValueFont() {
                return PrintConstant.VALUE_FONT_COURIER_EN_12;
            }

            @Override
            public Font getColumnFont() {
                return PrintConstant.VALUE_FONT_COURIER_EN_12;
            }

        };

        builder.setTitleAlingmentSameAsValue(true);
        builder.setPrintLine(false);
        builder.setTopPadding(0);

        PdfPTable itemsTable = builder.getItextTable();
        // The 102-point gap pushes the item table down past the area the header template covers.
        itemsTable.setSpacingBefore(102);

        // Relative widths 15:83:20 for the three columns.
        itemsTable.setWidths(new int[] { 15, 83, 20 });

        itemsTable.setSpacingAfter(0);

        PdfPTable table1 = new PdfPTable(2);
        table1.setWidthPercentage(100);

        // The 83:17 split puts the total amount near the right edge, under the amount column.
        table1.setWidths(new int[] { 83, 17 });

        // One borderless, right-aligned cell is set up once and added twice with different
        // phrases: label, then amount.
        PdfPCell cell1 = new PdfPCell();
        cell1.setBorderWidth(0);
        cell1.setHorizontalAlignment(Element.ALIGN_RIGHT);

        cell1.setPhrase(getPhraseFromText(AccountingUtil.getString("MakeARWireCheckRunPrintGenarator.TOTAL"), PrintConstant.VALUE_FONT_COURIER_EN_12));
        table1.addCell(cell1);
        cell1.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getPaid()), PrintConstant.VALUE_FONT_COURIER_EN_12));
        table1.addCell(cell1);

        Paragraph p = new Paragraph();
        p.add(getPhraseFromText(" ", PrintConstant.VALUE_FONT_COURIER_EN_12));
        // A single-space paragraph with negative spacing after starts the flow, and the table sits
        // 4 points closer to it.
        p.setSpacingAfter(-4);
        document.add(p);
        document.add(itemsTable);
        document.add(table1);
    }

    @Override
    protected void addCustomInfo(PdfWriter writer, Document document)
            throws Exception {

        // With no list, a single apology paragraph is written instead of checks.
        if (!ClientUtil.isNullObject(list)) {
            for (int i = 0; i < list.size(); i++) {
                AccountPayableCheckVO vo = (AccountPayableCheckVO) list.get(i);
                addPayment(writer, document, vo);

                // A new page goes between checks but not after the last, so no blank trailing page
                // is produced.
                if (i < list.size() - 1){
                    document.newPage();
                }
            }
        } else {
            document.add(new Paragraph(getPhraseFromText(AccountingUtil.getString("MakeARWireCheckRunPrintGenarator.SorryNoRecordAvailable"), PrintConstant.TITLE_FONT)));
        }
    }

    @Override
    protected PdfPageEventHelper getPageEvent() {
        // A bare helper, so no header or footer is added on page events.
        return new PdfPageEventHelper();
    }

    /**
     * Margins are in PDF points; left and right are equal at 18.
     */
    @Override
    public int getMarinBottom() {
        return 54;
    }

    @Override
    public int getMarinLeft() {
        return 18;
    }

    @Override
    public int getMarinRight() {
        return 18;
    }

    @Override
    public int getMarinTop() {
        return 42;
    }


    @Override
    protected String getFileName() {
        // The file is named after the upper-cased run number.
        return checkRunNumber;
    }


}
