/*
 * Lists general ledger entries in a table whose last five columns show, for each entry, all its
 * credit and debit lines stacked inside one cell. createTable registers the columns, and each
 * credit/debit column names GLCreditDebitRenderer with a field after "@", matching the field
 * string its constructor takes. That renderer produces the same stacked text for the screen (HTML
 * joined by "<br>"), for Excel (newline-joined, wrapped cell) and for PDF (newline-joined phrase),
 * all through the shared static getText. Because getText merges credits and then debits in one
 * fixed order and emits exactly one line per element, line N of each column describes the same
 * account line.
 */
package com.obriren.bb2.gui.acc.gl;

import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;
import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.common.MultiLanguageAccountsChartVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.PrintInfoRenderer;
import com.obriren.bb2.gui.swing.renderer.GLCatAndSequenceRenderer;
import com.obriren.bb2.gui.swing.renderer.GeneralLedgerRenderer;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class GLWithCreditDebitListUI extends AbstractListUI {

    @Override
    protected Class getVOClass() {
        return GeneralLedgerVO.class;
    }

    @Override
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

        String prefix = "bb2.";
        attributes.add(HyperElementTable.createClientProperty(prefix + "transactionDate", AccountingUtil.getString("Generailedger.TransDate"), false));
        attributes.add(HyperElementTable.createClientProperty(prefix + "Object:com.obriren.bb2.common.GLCatAndSequence:glCategory+categorySequence+transactionNumber", AccountingUtil.getString("Generailedger.Sequence"), false, new GLCatAndSequenceRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix + "transactionNumber", AccountingUtil.getString("Generailedger.Trans"), false, new GeneralLedgerRenderer()));
        attributes.add(HyperElementTable.createClientProperty(prefix + "description", AccountingUtil.getString("Generailedger.Description"), false, true));
        attributes.add(HyperElementTable.createClientProperty("CreditAndDebitForSummary", AccountingUtil.getString("Generailedger.Summary"), false, GLCreditDebitRenderer.class.getName() + "@description"));
        ElementAttribute attribute = HyperElementTable.createClientProperty("creditAndDebit", AccountingUtil.getString("Generailedger.Account"), false, GLCreditDebitRenderer.class.getName() + "@accountNumber");
        attribute.setRowPackParticipable(true);
        attributes.add(attribute);
        attributes.add(HyperElementTable.createClientProperty("AccountDescription", AccountingUtil.getString("Generailedger.AccountDescription"), false, GLCreditDebitRenderer.class.getName() + "@accountsChart.description"));
        attributes.add(HyperElementTable.createClientProperty("CreditAndDebitForDebit", AccountingUtil.getString("Generailedger.Debit"), false, GLCreditDebitRenderer.class.getName() + "@debit"));
        attributes.add(HyperElementTable.createClientProperty("CreditAndDebitForCredit", AccountingUtil.getString("Generailedger.Credit"), false, GLCreditDebitRenderer.class.getName() + "@credit"));
        table.registerElementClassAttributes(attributes);
        table.initExtendColumn();
        return table;
    }

    @Override
    public String getHeaderTitle() {
        return AccountingUtil.getString("GLWithCreditDebitListUI.GLWithCreditDebit");
    }

    public static class GLCreditDebitRenderer extends DefaultTableCellRenderer implements PrintInfoRenderer {

        /**
         * Property path read from each credit/debit line; "accountsChart.description" is
         * special-cased in both rendering and getText.
         */
        String field = "";

        public GLCreditDebitRenderer(String field) {
            this.field = field;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // The super call applies the default selection and focus colours before the text and
            // alignment are replaced below.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            if (table instanceof HyperElementTable) {
                HyperElementTable htable = (HyperElementTable) table;
                // Expects every row's user object to be a GeneralLedgerVO; any other type fails
                // the cast.
                GeneralLedgerVO vo = (GeneralLedgerVO) htable.getElementByRowIndex(row).getUserObject();
                String text = getText(vo, field, "<br>");
                this.setVerticalAlignment(TOP);
                this.setHorizontalAlignment(CENTER);
                // Only the account description column is left-aligned, which matches getText
                // leaving out the "<center>" tag for that field.
                if (field.equalsIgnoreCase("accountsChart.description")) {
                    this.setHorizontalAlignment(LEFT);
                }
                this.setText(text);
                // The tooltip repeats the same HTML, but values were already cut to 18 characters
                // in getText.
                this.setToolTipText(text);
            }
            return this;
        }

        public void addPrintExcelCell(int colums, int row, Object vo, Object value, WritableCellFormat format, WritableSheet sheet) throws Exception {
            String text = "";
            if (vo instanceof GeneralLedgerVO) {
                GeneralLedgerVO o = (GeneralLedgerVO) vo;
                text = getText(o, field, "\n");
            }
            // Copies the incoming format so that turning on wrapping does not change the format
            // shared by other cells.
            WritableCellFormat cellFormat = new WritableCellFormat(format);
            cellFormat.setWrap(true);
            // A vo that is not a GeneralLedgerVO still gets a cell, with empty text.
            Label cell = new Label(colums, row, text, cellFormat);
            sheet.addCell(cell);
        }

        /**
         * Returns an empty cell when vo is not a GeneralLedgerVO.
         */
        public PdfPCell getPrintCell(Object vo, Object value, Font font) throws Exception {
            PdfPCell cell = new PdfPCell();
            if (vo instanceof GeneralLedgerVO) {
                GeneralLedgerVO o = (GeneralLedgerVO) vo;
                String text = getText(o, field, "\n");
                cell.setPhrase(TemplateGenerator.getPhraseFromText(text, font));
            }
            return cell;
        }

        public static String getText(GeneralLedgerVO vo, String field, String newLine) {
            // Credits go in first and debits after them; the LinkedHashSet keeps that order and
            // drops any debit equal to a credit already added.
            Set set = new LinkedHashSet(vo.getAccountCredit());
            set.addAll(vo.getAccountDebit());
            return getText(set, field, newLine);
        }

        public static String getText(Set set, String field, String newLine) {
            Iterator it = set.iterator();
            // HTML mode is chosen only when the separator is "<br>"; the description column gets
            // no "<center>" wrapper.
            String c = (field.equalsIgnoreCase("accountsChart.description")) ? "" : "<center>";
            String text = newLine.equalsIgnoreCase("<br>") ? "<html>" + c : "";
            // For the description column the multi-language set is read instead, and the entry
            // matching the client language is picked below.
            String field1 = (field.equalsIgnoreCase("accountsChart.description")) ? "accountsChart.multiLanuageDescription" : field;
            try {
                while (it.hasNext()) {
                    Object v = it.next();
                    // A line without the property still adds a bare separator, so it keeps its
                    // slot and the lines stay aligned with the other columns.
                    boolean b = ReflectUtil.ispropertyNameExist(v, field1);
                    String s;
                    if (b) {
                        Object fieldValue = ReflectUtil.getObjectBeanValue(v, field1);
                        if (field.equalsIgnoreCase("accountsChart.description")) {
                            // If no entry matches the client language, fieldValue remains the set
                            // itself and goes through toString below.
                            HashSet descSet = (HashSet) fieldValue;
                            for (Iterator iter = descSet.iterator(); iter.hasNext();) {
                                MultiLanguageAccountsChartVO multiDesc = (MultiLanguageAccountsChartVO) iter.next();
                                if (multiDesc.getPk().getLanguage().equals(ClientContext.getLanguageCode())) {
                                    fieldValue = multiDesc.getDescription();
                                    break;
                                }
                            }
                        }
                        if (fieldValue instanceof Number) {
                            // Amounts are formatted to two decimals by ClientUtil and are never
                            // truncated.
                            text = text + newLine + ClientUtil.getNumberString((Number) fieldValue, 2);
                        } else {
                            s = (fieldValue == null) ? "" : fieldValue.toString();
                            // Text longer than 18 characters becomes its first 15 characters plus
                            // "...", so a 20-character description is shown as 18 characters.
                            if (s.length() > 18) {
                                s = s.substring(0, 15) + "...";
                            }
                            text = text + newLine + s;
                        }
                    } else {
                        text = text + newLine;
                    }
                }
                // Every line was prefixed with the separator, so removing the first one drops the
                // leading break: "<html><center><br>A<br>B" becomes "<html><center>A<br>B".
                text = text.replaceFirst(newLine, "");
                return text;
            } catch (Exception e) {
                // On a reflection or cast error the exception is shown and the text built so far
                // is returned.
                ClientUtil.showException(e);
            }
            return text;
        }
    }
}
