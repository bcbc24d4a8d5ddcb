/*
 * Lists PurchaseOrderContractResult rows in a HyperElementTable whose columns are registered for
 * BB2Node elements, each column pairing a property key and header with a cell renderer. Fixed
 * fields use "bb2."-prefixed keys and renderer instances. The twelve monthly columns use
 * unprefixed keys and name PurchaseContractRenderer as a class-name string with an "@" suffix.
 * Three nested renderers implement PrintInfoRenderer, so each one draws the Swing cell and also
 * builds the matching Excel (jxl) and PDF (iText) cell. The base getTotalCount and queryFromServer
 * return fixed placeholders; the anonymous subclass in PurchaseContractHomePageByYearPane
 * overrides both with a real query.
 */
package com.obriren.bb2.gui.pur.po;

import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.obriren.bb2.common.PurchaseOrderContractResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.LeftRenderer;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.PrintInfoRenderer;
import com.obriren.bb2.gui.swing.renderer.PoRenderer;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import jxl.format.Alignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class PurchaseContractListUI extends AbstractListUI {
    public PurchaseContractListUI() {
        super(false);
    }

    /**
     * Fixed count of 1 that pairs with a null query result; a subclass must override both methods
     * to show real rows.
     */
    public int getTotalCount() throws ServerActionException {
        return 1;
    }

    /**
     * The renderers below cast each row's user object to this class, so rows must hold
     * PurchaseOrderContractResult instances.
     */
    protected Class getVOClass() {
        return PurchaseOrderContractResult.class;
    }


    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        return null;
    }

    /**
     * Columns appear in the order they are added to att, and the list is registered for BB2Node
     * before initExtendColumn is called.
     */
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();

        // The prefix goes only on the fixed fields; the monthly amount keys are registered without
        // it.
        final String prefix = "bb2.";
        // The contract column uses ContractTotalRenderer, which swaps the literal value "Total"
        // for a localized label.
        att.add(HyperElementTable.createClientProperty(prefix + "contract", PurchasingUtil.getString("PurchaseContractListUI.Contract"), false,
                new ContractTotalRenderer()));

        att.add(HyperElementTable.createClientProperty(prefix + "purchaseOrderNumber", PurchasingUtil.getString("PurchaseContractListUI.PurchaseOrderNumber"), false,
                new PoRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "requester", PurchasingUtil.getString("PurchaseContractListUI.Requester"), false,
                new LeftRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "purchaseRequestNumber", PurchasingUtil.getString("PurchaseContractListUI.PurchaseRequestNumber"), false,
                new CenteredRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "vendorSO", PurchasingUtil.getString("PurchaseContractListUI.VendorSO"), false,
                new CenteredRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "projectNumber", PurchasingUtil.getString("PurchaseContractListUI.ProjectNumber"), false,
                new CenteredRenderer()));

        // purchaseContent is the only column that passes the extra true argument.
        att.add(HyperElementTable.createClientProperty(prefix + "purchaseContent", PurchasingUtil.getString("PurchaseContractListUI.PurchaseContent"), false,
                new LeftRenderer(), true));
        att.add(HyperElementTable.createClientProperty(prefix + "type", PurchasingUtil.getString("PurchaseContractListUI.Type"), false,
                new CenteredRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "budgetAmount", PurchasingUtil.getString("PurchaseContractListUI.BudgetAmount"), false,
                new NumberwithTwoRenderer()));

        att.add(HyperElementTable.createClientProperty(prefix + "contractAmount", PurchasingUtil.getString("PurchaseContractListUI.ContractAmount"), false,
                new NumberwithTwoRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "vendor", PurchasingUtil.getString("PurchaseContractListUI.Vendor"), false,
                new CenteredRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "purchaseMethod", PurchasingUtil.getString("PurchaseContractListUI.PurchaseMethod"), false,
                new CenteredRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "submitDate", PurchasingUtil.getString("PurchaseContractListUI.SubmitDate"), false,
                new DateRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "buyer", PurchasingUtil.getString("PurchaseContractListUI.Buyer"), false,
                new CenteredRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "contractPeriod", PurchasingUtil.getString("PurchaseContractListUI.ContractPeriod"), false,
                new CenteredRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "contractDate", PurchasingUtil.getString("PurchaseContractListUI.contractDate"), false,
                new DateRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "arrivalDate", PurchasingUtil.getString("PurchaseContractListUI.ExpectDeliveryDate"), false,
                new DateRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "arrivalStatus", PurchasingUtil.getString("PurchaseContractListUI.ArrivalStatus"), false,
                new PurchaseContractStatusRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "storageDate", PurchasingUtil.getString("PurchaseContractListUI.StorageDate"), false,
                new DateRenderer()));
        // The monthly columns name their renderer as a string, the class name followed by "@" and
        // a number that runs from 1 to 12 in column order. PurchaseContractRenderer's constructor
        // takes a String key and reads that key from the row's map.
        att.add(HyperElementTable.createClientProperty("januaryAmount", PurchasingUtil.getString("PurchaseContractListUI.JanuaryAmount"), false,
                PurchaseContractRenderer.class.getName() + "@1"));
        att.add(HyperElementTable.createClientProperty("fabruaryAmount", PurchasingUtil.getString("PurchaseContractListUI.FabruaryAmount"), false,
                PurchaseContractRenderer.class.getName() + "@2"));
        att.add(HyperElementTable.createClientProperty("marchAmount", PurchasingUtil.getString("PurchaseContractListUI.MarchAmount"), false,
                PurchaseContractRenderer.class.getName() + "@3"));
        att.add(HyperElementTable.createClientProperty("aprilAmount", PurchasingUtil.getString("PurchaseContractListUI.AprilAmount"), false,
                PurchaseContractRenderer.class.getName() + "@4"));
        att.add(HyperElementTable.createClientProperty("mayAmount", PurchasingUtil.getString("PurchaseContractListUI.MayAmount"), false,
                PurchaseContractRenderer.class.getName() + "@5"));
        att.add(HyperElementTable.createClientProperty("juneAmount", PurchasingUtil.getString("PurchaseContractListUI.JuneAmount"), false,
                PurchaseContractRenderer.class.getName() + "@6"));
        att.add(HyperElementTable.createClientProperty("julyAmount", PurchasingUtil.getString("PurchaseContractListUI.JulyAmount"), false,
                PurchaseContractRenderer.class.getName() + "@7"));
        att.add(HyperElementTable.createClientProperty("augustAmount", PurchasingUtil.getString("PurchaseContractListUI.AugustAmount"), false,
                PurchaseContractRenderer.class.getName() + "@8"));
        att.add(HyperElementTable.createClientProperty("septemberAmount", PurchasingUtil.getString("PurchaseContractListUI.SeptemberAmount"), false,
                PurchaseContractRenderer.class.getName() + "@9"));
        att.add(HyperElementTable.createClientProperty("octoberAmount", PurchasingUtil.getString("PurchaseContractListUI.OctoberAmount"), false,
                PurchaseContractRenderer.class.getName() + "@10"));
        att.add(HyperElementTable.createClientProperty("novemberAmount", PurchasingUtil.getString("PurchaseContractListUI.NovemberAmount"), false,
                PurchaseContractRenderer.class.getName() + "@11"));
        att.add(HyperElementTable.createClientProperty("decemberAmount", PurchasingUtil.getString("PurchaseContractListUI.DecemberAmount"), false,
                PurchaseContractRenderer.class.getName() + "@12"));

        // Both closing amount columns use the same two-decimal renderer as the budget and contract
        // amounts.
        att.add(HyperElementTable.createClientProperty(prefix + "yearStorageAmount", PurchasingUtil.getString("PurchaseContractListUI.YearStorageAmount"), false,
                new NumberwithTwoRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "noStorageAmount", PurchasingUtil.getString("PurchaseContractListUI.NoStorageAmount"), false,
                new NumberwithTwoRenderer()));
        table.registerElementClassAttributes(BB2Node.class, att);
        table.initExtendColumn();
        return table;
    }

    /**
     * Shows one monthly amount that it looks up in the row's map under key, right aligned. The
     * table, Excel and PDF outputs all format the amount with
     * ClientUtil.getNumberStringWithTwoDigits.
     */
    public static class PurchaseContractRenderer extends DefaultTableCellRenderer implements PrintInfoRenderer {
        /**
         * The constructor always replaces this empty default.
         */
        String key = "";

        public PurchaseContractRenderer(String key) {
            this.setHorizontalAlignment(SwingConstants.RIGHT);
            this.key = key;
        }

        public Component getTableCellRendererComponent(JTable table,
                                                       Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus,
                                                       int row,
                                                       int column) {
            // The super call applies the selection and focus styling first; the text is
            // overwritten afterwards.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // Only a HyperElementTable can map the view row to its element through
            // getElementByRowIndex. In any other table the cell keeps the default text set from
            // value.
            if (table instanceof HyperElementTable) {
                HyperElementTable htable = (HyperElementTable) table;
                // The cast throws if the row's user object is not a PurchaseOrderContractResult.
                PurchaseOrderContractResult abstractPia = (PurchaseOrderContractResult) htable.getElementByRowIndex(row).getUserObject();
                BigDecimal amount = getText(abstractPia, key);
                String text = ClientUtil.getNumberStringWithTwoDigits(amount);
                this.setVerticalAlignment(SwingConstants.TOP);
                this.setText(text);
                this.setToolTipText(text);
            }
            return this;
        }

        /**
         * Returns BigDecimal.ZERO when the map is empty or lacks key; otherwise it returns the
         * stored value, cast to BigDecimal. Example: for the map {"3"=150.5}, key "3" gives 150.5
         * and key "4" gives 0. A key that is present but mapped to null returns null.
         */
        public static BigDecimal getText(PurchaseOrderContractResult abstractPia, String key) {
            BigDecimal amount = BigDecimal.ZERO;
            HashMap map = abstractPia.getMap();
            if (map.size() > 0) {
                Set keys = map.keySet();
                if (keys.contains(key)) {
                    amount = (BigDecimal) map.get(key);
                }
            }
            return amount;
        }

        /**
         * Writes a formatted zero when vo is not a PurchaseOrderContractResult.
         */
        public void addPrintExcelCell(int colums, int row, Object vo, Object value, WritableCellFormat format, WritableSheet sheet) throws Exception {
            BigDecimal text = BigDecimal.ZERO;
            if (vo instanceof PurchaseOrderContractResult) {
                PurchaseOrderContractResult abstractPia = (PurchaseOrderContractResult) vo;
                text = getText(abstractPia, key);
            }
            // The jxl copy constructor gives this cell its own format, so turning on wrap and
            // right alignment leaves the shared format passed in unchanged.
            WritableCellFormat cellFormat = new WritableCellFormat(format);
            cellFormat.setWrap(true);
            cellFormat.setAlignment(Alignment.RIGHT);
            Label cell = new Label(colums, row, ClientUtil.getNumberStringWithTwoDigits(text), cellFormat);
            sheet.addCell(cell);
        }

        /**
         * Unlike the Excel path, a vo of another type produces an empty cell and no zero.
         */
        public PdfPCell getPrintCell(Object vo, Object value, Font font) throws Exception {
            PdfPCell cell = new PdfPCell();
            if (vo instanceof PurchaseOrderContractResult) {
                PurchaseOrderContractResult abstractPia = (PurchaseOrderContractResult) vo;
                BigDecimal amount = getText(abstractPia, key);
                String text = ClientUtil.getNumberStringWithTwoDigits(amount);
                cell.setPhrase(TemplateGenerator.getPhraseFromText(text, font));
            }
            return cell;
        }

    }

    /**
     * Translates an arrival status through the message key "PurchaseContractStatusRenderer."
     * followed by the value with all spaces and slashes removed. For example, the value "A / B"
     * becomes the key "PurchaseContractStatusRenderer.AB".
     */
    public static class PurchaseContractStatusRenderer extends DefaultTableCellRenderer implements PrintInfoRenderer {
        public PurchaseContractStatusRenderer() {
            this.setHorizontalAlignment(SwingConstants.CENTER);
        }

        public Component getTableCellRendererComponent(JTable table,
                                                       Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus,
                                                       int row,
                                                       int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            if (!ClientUtil.isNullObject(value)) {
                // A lookup result equal to the key itself is treated as a missing translation, and
                // the raw value is shown instead.
                String str = PurchasingUtil.getString("PurchaseContractStatusRenderer." + value.toString().replaceAll(" ", "").replaceAll("/", ""));
                if (str.equals("PurchaseContractStatusRenderer." + value.toString().replaceAll(" ", "").replaceAll("/", ""))) {
                    this.setText(value.toString());
                } else {
                    this.setText(PurchasingUtil.getString("PurchaseContractStatusRenderer." + value.toString().replaceAll(" ", "").replaceAll("/", "")));
                }
            } else {
                // When isNullObject reports the value, the cell is cleared so no stale text from
                // an earlier row remains.
                this.setText("");
            }
            return this;
        }

        /**
         * A null value writes an empty cell. Otherwise the translated text is written with no
         * fallback to the raw value, and no cell is added when isNullObject reports the string.
         */
        public void addPrintExcelCell(int colums, int row, Object vo, Object value, WritableCellFormat format, WritableSheet sheet) throws Exception {
            if (value == null) {
                sheet.addCell(new Label(colums, row, "", format));
                return;
            }
            if (!ClientUtil.isNullObject(value.toString())) {
                sheet.addCell(new Label(colums, row, PurchasingUtil.getString("PurchaseContractStatusRenderer." + value.toString().replaceAll(" ", "").replaceAll("/", "")), format));
            }
        }

        /**
         * Returns an empty cell for a null value or one that isNullObject reports; otherwise the
         * cell holds the translated text.
         */
        public PdfPCell getPrintCell(Object vo, Object value, Font font) throws Exception {
            PdfPCell cell = new PdfPCell();
            if (value == null) {
                return cell;
            }
            if (!ClientUtil.isNullObject(value.toString())) {
                Phrase system = TemplateGenerator.getPhraseFromText(PurchasingUtil.getString("PurchaseContractStatusRenderer." + value.toString().replaceAll(" ", "").replaceAll("/", "")), font);
                cell = new PdfPCell(system);
            }
            return cell;
        }
    }

    /**
     * Left-aligned renderer for the contract column. Only a value equal to "Total" is replaced by
     * the localized total label; every other value keeps the default text.
     */
    public static class ContractTotalRenderer extends DefaultTableCellRenderer implements PrintInfoRenderer {
        public ContractTotalRenderer() {
            this.setHorizontalAlignment(SwingConstants.LEFT);
        }

        public Component getTableCellRendererComponent(JTable table,
                                                       Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus,
                                                       int row,
                                                       int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            if ("Total".equals(value)) {
                this.setText(PurchasingUtil.getString("ContractTotalRenderer.Total"));
            }
            return this;
        }

        /**
         * Values other than "Total" are written as their toString().
         */
        public void addPrintExcelCell(int colums, int row, Object vo, Object value, WritableCellFormat format, WritableSheet sheet) throws Exception {
            if ("Total".equals(value)) {
                sheet.addCell(new Label(colums, row, PurchasingUtil.getString("ContractTotalRenderer.Total"), format));
            } else {
                sheet.addCell(new Label(colums, row, value.toString(), format));
            }
        }

        /**
         * Only "Total" produces text in PDF output; every other value yields an empty cell, unlike
         * the Excel path.
         */
        public PdfPCell getPrintCell(Object vo, Object value, Font font) throws Exception {
            PdfPCell cell = new PdfPCell();
            if ("Total".equals(value)) {
                Phrase system = TemplateGenerator.getPhraseFromText(PurchasingUtil.getString("ContractTotalRenderer.Total"), font);
                cell = new PdfPCell(system);
            }
            return cell;
        }

    }
}
