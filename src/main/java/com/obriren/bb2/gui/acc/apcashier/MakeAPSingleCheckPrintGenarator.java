/*
 * Builds the PDF used to print one AP check from a single check value object. The addCustomInfo
 * override hands off to addPayment. addPayment wraps the check in one run item and adds the item
 * table and a total table to the document flow. It then draws the check header block and the check
 * face (date, transaction, amount, amount in words, payee address) at fixed positions on a
 * page-sized template. The remaining overrides give the base class its margins, a page event
 * helper and a file name, which is the check number.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.lowagie.text.Document;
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
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.company.CompanySettingConst;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MakeAPSingleCheckPrintGenarator extends TemplateGenerator {

    AccountPayableCheckVO vo;

    public MakeAPSingleCheckPrintGenarator(AccountPayableCheckVO vo) {
        this.vo = vo;
    }

    private void addPayment(PdfWriter writer, Document document, AccountPayableCheckVO vo) throws Exception {
        // This sets the count on the caller's object, and the spacing and padding below depend on
        // it. With 1, the code adds two blank paragraphs and 20 padding rows.
        vo.setNumberOfAPs(1L);
        // A one-item list lets the check be laid out with the same row code used for run items.
        List<AccountPayableCheckRunItemVO> data = new ArrayList<AccountPayableCheckRunItemVO>();
        AccountPayableCheckRunItemVO item = new AccountPayableCheckRunItemVO();
        item.setTransactionNo(vo.getTn1());
        item.setVendorInvoice(vo.getVendorInvoice());
        item.setToBePaid(vo.getPaid());
        data.add(item);

        // The relative widths 11.7 : 86.3 : 20 are scaled so the table fills the full width
        // between the 18-point side margins.
        PdfPTable itemsTable = new PdfPTable(3);
        itemsTable.setWidthPercentage(100);
        itemsTable.setWidths(new float[]{11.7f, 86.3f, 20});
        String[] title = new String[]{"TRANS#", "VENDOR INV#", "CHECK AMOUNT"};
        String[] property = new String[]{"transactionNo", "vendorInvoice", "toBePaid"};
        int align[] = new int[]{PdfPCell.ALIGN_LEFT, PdfPCell.ALIGN_LEFT, PdfPCell.ALIGN_RIGHT};
        PdfPCell cell;
        // Header row: three title cells with no border, no padding and a fixed height of 12.
        for (int i = 0; i < 3; ++i) {
            cell = new PdfPCell(getPhraseFromText(title[i], PrintConstant.VALUE_FONT_COURIER_EN_12));
            cell.setBorderWidth(0);
            cell.setPadding(0);
            cell.setFixedHeight(12);
            cell.setVerticalAlignment(PdfPCell.ALIGN_TOP);
            cell.setHorizontalAlignment(align[i]);
            itemsTable.addCell(cell);
        }
        for (AccountPayableCheckRunItemVO vo1 : data) {
            for (int i = 0; i < 3; ++i) {
                String cellValue = getValue(ReflectUtil.getObjectBeanValue(vo1, property[i]));
                // The first two characters of the transaction number are dropped, so it must be at
                // least two characters long or substring throws.
                if (i == 0) {
                    cellValue = cellValue.substring(2);
                }
                cell = new PdfPCell(getPhraseFromText(cellValue, PrintConstant.VALUE_FONT_COURIER_EN_12));
                cell.setBorderWidth(0);
                cell.setPadding(0);
                cell.setFixedHeight(12);
                cell.setVerticalAlignment(PdfPCell.ALIGN_TOP);
                cell.setHorizontalAlignment(align[i]);
                itemsTable.addCell(cell);
            }
        }
        // Total row: an empty cell, "TOTAL", then the paid amount formatted with two digits.
        cell = this.getCell("", PdfPCell.ALIGN_RIGHT);
        itemsTable.addCell(cell);
        cell = this.getCell("TOTAL", PdfPCell.ALIGN_RIGHT);
        itemsTable.addCell(cell);
        cell = this.getCell(ClientUtil.getNumberStringWithTwoDigits(vo.getPaid()), PdfPCell.ALIGN_RIGHT);
        itemsTable.addCell(cell);
        // With one AP, (1 + 1) / 2 = 1, so the value is 9 - 1 = 8. The next line caps it at 3.
        int value = 9 - (new Integer(vo.getNumberOfAPs().intValue()).intValue() + 1) / 2;
        value = value > 3 ? 3 : value;
        if (value > 1) {
            int count = 0;
            Paragraph p;
            // count++ < value - 1 runs value - 1 times. For 3 it runs twice, giving two blank
            // 12-point lines above the table.
            while (count++ < value - 1) {
                p = new Paragraph(getPhraseFromText("\n", PrintConstant.VALUE_FONT_COURIER_EN_12));
                p.setExtraParagraphSpace(0);
                p.setLeading(12);
                p.setSpacingAfter(0);
                p.setSpacingBefore(0);
                document.add(p);
            }
        }
        // The row count unboxes the Long. 21 - 1 = 20 empty 12-point rows (240 points) push the
        // repeated item rows below further down the table.
        for (int row = 0; row < 21 - vo.getNumberOfAPs(); ++row) {
            for (int i = 0; i < 3; ++i) {
                cell = new PdfPCell(getPhraseFromText("", PrintConstant.VALUE_FONT_COURIER_EN_12));
                cell.setBorderWidth(0);
                cell.setPadding(0);
                cell.setFixedHeight(12);
                cell.setVerticalAlignment(PdfPCell.ALIGN_TOP);
                cell.setHorizontalAlignment(align[i]);
                itemsTable.addCell(cell);
            }
        }
        // Repeats the item rows after the padding, with the same two-character trim on the
        // transaction number.
        for (AccountPayableCheckRunItemVO vo2 : data) {
            for (int i = 0; i < 3; ++i) {
                String cellValue = getValue(ReflectUtil.getObjectBeanValue(vo2, property[i]));
                if (i == 0) {
                    cellValue = cellValue.substring(2);
                }
                cell = new PdfPCell(getPhraseFromText(cellValue, PrintConstant.VALUE_FONT_COURIER_EN_12));
                cell.setBorderWidth(0);
                cell.setPadding(0);
                cell.setFixedHeight(12);
                cell.setVerticalAlignment(PdfPCell.ALIGN_TOP);
                cell.setHorizontalAlignment(align[i]);
                itemsTable.addCell(cell);
            }
        }
        document.add(itemsTable);
        // Separate two-column total line added after the item table. The same cell object is
        // reused, and its phrase is changed between the two addCell calls.
        PdfPTable table1 = new PdfPTable(2);
        table1.setWidthPercentage(100);
        table1.setWidths(new float[]{81.5f, 17.3f});
        PdfPCell cell1 = new PdfPCell();
        cell1.setBorderWidth(0);
        cell1.setPadding(0);
        cell1.setFixedHeight(12);
        cell1.setVerticalAlignment(PdfPCell.ALIGN_TOP);
        cell1.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
        cell1.setPhrase(getPhraseFromText("TOTAL", PrintConstant.VALUE_FONT_COURIER_EN_12));
        table1.addCell(cell1);
        cell1.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getPaid()), PrintConstant.VALUE_FONT_COURIER_EN_12));
        table1.addCell(cell1);
        document.add(table1);
        // The template covers the whole page and is placed at the origin. Text drawn into it
        // afterwards lands at absolute page positions, wherever the flowing content ended.
        PdfContentByte cb = writer.getDirectContent(); // 取得文档的内容
        PdfTemplate header = cb.createTemplate(document.getPageSize().width(), document.getPageSize().height());
        cb.addTemplate(header, 0, 0);
        header.beginText();
        // The header block starts 168 + 42 = 210 below the page top at x 226.5. The 42 matches
        // getMarinTop, and each following line is 12 lower.
        header.setTextMatrix(226.5f, document.getPageSize().height() - 168 - 42);
        this.showText(header, new StringBuilder("CHECK NUMBER : ").append(vo.getCheckNumber()).toString(), false, 12, PrintConstant.BASE_FONT_COURIER_EN);
        header.setTextMatrix(226.5f, document.getPageSize().height() - 168 - 42 - 12);
        this.showText(header, new StringBuilder("CHECK DATE   : ").append(ClientUtil.getDateLocalSystemString(vo.getDatePaid())).toString(), false, 12, PrintConstant.BASE_FONT_COURIER_EN);
        header.setTextMatrix(226.5f, document.getPageSize().height() - 168 - 42 - 24);
        this.showText(header, new StringBuilder("VENDOR ACCT #: ").append(vo.getVendorId()).toString(), false, 12, PrintConstant.BASE_FONT_COURIER_EN);
        header.setTextMatrix(226.5f, document.getPageSize().height() - 168 - 42 - 36);
        this.showText(header, new StringBuilder("VENDOR NAME  : ").append(vo.getName()).toString(), false, 12, PrintConstant.BASE_FONT_COURIER_EN);
        header.setTextMatrix(226.5f, document.getPageSize().height() - 168 - 42 - 48);
        this.showText(header, new StringBuilder("COMMENT      : ").append(vo.getMemo()).toString(), false, 12, PrintConstant.BASE_FONT_COURIER_EN);
        // The check-face values are the date, the transaction number without its first two
        // characters, and the amount with commas removed, for example "1,234.50" becomes
        // "1234.50".
        String line12 = ClientUtil.getDateLocalSystemString(vo.getDatePaid());
        String line13 = data.get(0).getTransactionNo().substring(2);
        String line14 = ClientUtil.getNumberStringWithTwoDigits(vo.getPaid()).replaceAll(",", "");
        String money = new StringBuilder("EXACTLY ").append(StringUtil.convertMoney(vo.getPaid()).toUpperCase()).toString();
        String name = vo.getName();
        String address1 = vo.getAddress1();
        String address2 = vo.getAddress2();
        String city = vo.getCity();
        String state = vo.getState();
        String zip = vo.getZip();
        String country = vo.getCountry();
        // The check face starts 42 + 612 = 654 below the page top. The company adjustment shifts
        // only the date, transaction and amount line. The lines below are placed from the
        // unadjusted y.
        float y = document.getPageSize().height() - 42 - 612;
        float ajusty = y + CompanySettingConst.getAccountingSettings().getCheckPrintAdjust();
        header.setTextMatrix(342f, ajusty);
        this.showText(header, line12, false, 12, PrintConstant.BASE_FONT_COURIER_EN);
        header.setTextMatrix(435.6f, ajusty);
        this.showText(header, line13, false, 12, PrintConstant.BASE_FONT_COURIER_EN);
        header.setTextMatrix(516f, ajusty);
        this.showText(header, line14, false, 12, PrintConstant.BASE_FONT_COURIER_EN);
        y -= 24;
        header.setTextMatrix(97.2f, y);
        // An amount in words of 70 or more characters is drawn at 10 points instead of 12 so it
        // fits.
        if (money.length() >= 70) {
            this.showText(header, money, false, 10, PrintConstant.BASE_FONT_COURIER_EN);
        } else {
            this.showText(header, money, false, 12, PrintConstant.BASE_FONT_COURIER_EN);
        }
        // The payee name goes 24 below the amount in words, and each address line follows 12
        // lower.
        y -= 24;
        header.setTextMatrix(82.8f, y);
        this.showText(header, name, false, 12, PrintConstant.BASE_FONT_COURIER_EN);
        if (!ClientUtil.isNullObject(address1)) {
            y -= 12;
            header.setTextMatrix(82.8f, y);
            this.showText(header, address1, false, 12, PrintConstant.BASE_FONT_COURIER_EN);
        }
        if (!ClientUtil.isNullObject(address2)) {
            y -= 12;
            header.setTextMatrix(82.8f, y);
            this.showText(header, address2, false, 12, PrintConstant.BASE_FONT_COURIER_EN);
        }
        // If either street line is missing, city, state and zip take one line and country the
        // next. If both are present, all four go on one line. The block is at most four lines, or
        // three when both street lines are missing.
        if (ClientUtil.isNullObject(address1) || ClientUtil.isNullObject(address2)) {
            y -= 12;
            header.setTextMatrix(82.8f, y);
            this.showText(header, new StringBuilder(String.valueOf(city)).append(" ").append(state).append(" ").append(zip).toString(), false, 12, PrintConstant.BASE_FONT_COURIER_EN);
            y -= 12;
            header.setTextMatrix(82.8f, y);
            this.showText(header, country, false, 12, PrintConstant.BASE_FONT_COURIER_EN);
        } else {
            y -= 12;
            header.setTextMatrix(82.8f, y);
            this.showText(header, new StringBuilder(String.valueOf(city)).append(" ").append(state).append(" ").append(zip).append(" ").append(country).toString(), false, 12, PrintConstant.BASE_FONT_COURIER_EN);
        }

        // Closes the text block opened by beginText before the header lines.
        header.endText();
    }

    /**
     * Builds a cell with the same formatting as the inline cells above: Courier 12, no border, no
     * padding, 12 high and top-aligned.
     */
    private PdfPCell getCell(String value, int align) {
        PdfPCell cell;
        cell = new PdfPCell(getPhraseFromText(value, PrintConstant.VALUE_FONT_COURIER_EN_12));
        cell.setBorderWidth(0);
        cell.setPadding(0);
        cell.setFixedHeight(12);
        cell.setVerticalAlignment(PdfPCell.ALIGN_TOP);
        cell.setHorizontalAlignment(align);
        return cell;
    }

    /**
     * Formats BigDecimal values with two digits. Any other value goes through
     * StringBuilder.append, which yields "null" for null.
     */
    private String getValue(Object value) {
        if (value instanceof java.math.BigDecimal) {
            return ClientUtil.getNumberStringWithTwoDigits((BigDecimal) value);
        } else {
            return new StringBuilder().append(value).toString();
        }
    }

    @Override
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
        addPayment(writer, document, vo);

    }

    /**
     * Returns a plain helper with no overridden callbacks, so the pages get no extra per-page
     * content.
     */
    @Override
    protected PdfPageEventHelper getPageEvent() {
        PdfPageEventHelper helper = new PdfPageEventHelper();
        return helper;
    }

    /**
     * Bottom margin 54, left and right 18, and top 42, the same 42 used in the absolute text
     * positions.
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

    /**
     * The output is named after the check number.
     */
    @Override
    protected String getFileName() {
        return vo.getCheckNumber();
    }
}
