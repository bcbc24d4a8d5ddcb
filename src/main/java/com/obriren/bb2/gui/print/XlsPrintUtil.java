/*
 * Writes Swing and TWaver tables, tree tables, trees, arrays and single cells into a jxl
 * WritableSheet, mapping each cell value's type to a text, date, number or image cell. Every
 * writer takes a start row and returns the next free row, so callers chain calls down one sheet by
 * feeding each result into the next call. The plain-table writer takes its cell formats from a
 * TemplateGenerator when one is given and otherwise builds Arial 8 defaults; the tree writers
 * always build their own. Tree rows are indented by node level through getPrefix, and grouped
 * column headers are written one row above the title row.
 */
package com.obriren.bb2.gui.print;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.BomFilter;
import com.obriren.bb2.gui.swing.ColumnGroup;
import com.obriren.bb2.gui.swing.GroupableTableColumnModel;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.PrintInfoRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreePath;

import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.CellFormat;
import jxl.format.VerticalAlignment;
import jxl.write.DateFormat;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableImage;
import jxl.write.WritableSheet;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import twaver.Element;
import twaver.TWaverUtil;
import twaver.table.TTreeTable;
import twaver.tree.ElementNode;
import twaver.tree.TTree;

/**
 * Has no fields, so calls share no state; each call works only on the sheet, table and formats
 * passed to it.
 */
public class XlsPrintUtil {

    /**
     * 打印JTable
     */
    public static int addTableToSheet(WritableSheet sheet, int row, JTable table, TemplateGenerator generator) throws RowsExceededException, WriteException {
        // Starts at column 0 with a title row, and uses no separator styling, no cell filter and
        // no option rows.
        return addTableToSheet(sheet, 0, row, table, true, generator);
    }

    /**
     * 打印JTable
     */
    public static int addTableToSheet(WritableSheet sheet, int row, JTable table, TemplateGenerator generator, LinkedHashSet<PrintItemOption> option) throws RowsExceededException, WriteException {
        // Starts at column 0 with a title row and adds the option rows under each data row.
        return addTableToSheet(sheet, 0, row, table, true, generator, option);
    }

    /**
     * 打印JTable
     */
    public static int addTableToSheet(WritableSheet sheet, int col, int row, JTable table, boolean printTitle, TemplateGenerator generator) throws RowsExceededException, WriteException {
        // Forwards with separator styling off and no filter or options.
        return addTableToSheet(sheet, col, row, table, printTitle, false, generator);
    }

    public static int addTableToSheet(WritableSheet sheet, int col, int row, JTable table, boolean printTitle, TemplateGenerator generator, LinkedHashSet<PrintItemOption> option) throws RowsExceededException, WriteException {
        // Forwards with separator styling off and no filter, keeping the option rows.
        return addTableToSheet(sheet, col, row, table, printTitle, false, generator, null, option);
    }

    /**
     * 打印JTable
     */
    public static int addTableToSheet(WritableSheet sheet, int col, int row, JTable table, boolean printTitle, boolean needSeparator, TemplateGenerator generator) throws RowsExceededException, WriteException {
        // Forwards with a fixed false for the separator flag and a null filter.
        return addTableToSheet(sheet, col, row, table, printTitle, false, generator, null);
    }

    /**
     * 打印JTable
     */
    public static int addTableToSheet(WritableSheet sheet, int col, int row, JTable table, boolean printTitle, boolean needSeparator, TemplateGenerator generator, TableCellFilter filter) throws RowsExceededException, WriteException {
        // Forwards without option rows, so each table row takes exactly one sheet row.
        return addTableToSheet(sheet, col, row, table, printTitle, needSeparator, generator, filter, null);
    }

    /**
     * 打印JTable(表格型的数据，可以都转到XLS中，对复杂型的树等被忽略了)
     */
    public static int addTableToSheet(WritableSheet sheet, int col, int row, JTable table, boolean printTitle, boolean needSeparator, TemplateGenerator generator, TableCellFilter filter, LinkedHashSet<PrintItemOption> option) throws RowsExceededException, WriteException {
        // A negative start row is returned as is and nothing is written, so a negative result from
        // an earlier call passes through chained calls unchanged.
        if (row < 0) {
            return row;
        }

        // A null or empty table writes nothing, not even the title row, and the start row comes
        // back unchanged.
        if (table != null && table.getRowCount() > 0) {
            WritableCellFormat textCellFormat = null;
            // Without a generator, each format is built fresh here in Arial 8. With a generator,
            // its shared formats are used instead.
            if (generator == null) {
                textCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8));
            } else {
                textCellFormat = generator.getFont8();
            }

            WritableCellFormat numberCellFormat = null;
            if (generator == null) {
                // Four-decimal default, e.g. 1234.5 shows as 1,234.5000.
                numberCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8), new NumberFormat("#,##0.0000"));
            } else {
                numberCellFormat = generator.getNumberCellFormat();
            }

            WritableCellFormat moneyCellFormat = null;
            if (generator == null) {
                // Two-decimal default used for money columns, e.g. 1234.5 shows as 1,234.50.
                moneyCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8), new NumberFormat("#,##0.00"));
            } else {
                moneyCellFormat = generator.getMoneyCellFormat();
            }

            WritableCellFormat intCellFormat = null;
            if (generator == null) {
                intCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8), new NumberFormat("#,##0"));
            } else {
                intCellFormat = generator.getIntCellFormat();
            }

            WritableCellFormat dateCellFormat = null;
            if (generator == null) {
                dateCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8), new DateFormat("yyyy-MM-dd"));
            } else {
                dateCellFormat = generator.getDateCellFormat();
            }

            // The title format is built on every call, whether or not a generator is given.
            WritableCellFormat titleFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8, WritableFont.BOLD));
            titleFormat.setVerticalAlignment(VerticalAlignment.TOP);
            titleFormat.setAlignment(Alignment.CENTRE);
            titleFormat.setBorder(Border.ALL, BorderLineStyle.THIN);

            //标题
            if (printTitle) {
                for (int i = 0; i < table.getColumnCount(); i++) {
                    String name = table.getColumnName(i);
                    name = ClientUtil.getStringWithoutNull(name);
                    Label columnTitle = new Label(i + col, row, name, titleFormat);
                    sheet.addCell(columnTitle);
                }
                row++;
            }

            for (int i = 0, n = table.getRowCount(); i < n; i++) {
                for (int j = 0, m = table.getColumnCount(); j < m; j++) {
                    Object object = table.getValueAt(i, j);
                    // When a filter is given, its value replaces the model value read above for
                    // every cell.
                    if (filter != null) {
                        object = filter.getValueAt(table, i, j);
                    }

                    TableCellRenderer renderer = table.getCellRenderer(i, j);
                    // A PrintInfoRenderer writes its own cell at this position and is handed the
                    // text format. Errors are shown to the user and the loop goes on with the next
                    // column.
                    if (renderer instanceof PrintInfoRenderer) {
                        try {
                            ((PrintInfoRenderer) renderer).addPrintExcelCell(j + col, row, null, object, textCellFormat, sheet);
                        } catch (Exception e) {
                            ClientUtil.showException(e);
                        }
                    } else {
                        WritableCell cell = null;
                        // Null values give an empty label with jxl's default format, so they take
                        // no separator styling.
                        if (object == null) {
                            cell = new Label(j + col, row, "");
                        } else if (object instanceof PartPK) {
                            // With needSeparator, only the first data row (i == 0) takes the
                            // generator's red-top formats. This needs a non-null generator
                            // whenever needSeparator is true.
                            cell = new Label(j + col, row, ((PartPK) object).getPartNumber(), needSeparator && i == 0 ? generator.getFontRedTop8() : textCellFormat);
                        } else if (object instanceof BB2Part) {
                            cell = new Label(j + col, row, ((BB2Part) object).getPartPk().getPartNumber(), needSeparator && i == 0 ? generator.getFontRedTop8() : textCellFormat);
                        } else if (object instanceof Boolean) {
                            cell = new Label(j + col, row, ((Boolean) object).booleanValue() ? "Y" : " ", needSeparator && i == 0 ? generator.getFontRedTop8() : textCellFormat);
                        } else if (object instanceof Date) {
                            cell = new DateTime(j + col, row, (Date) object, needSeparator && i == 0 ? generator.getDateRedTopCellFormat() : dateCellFormat);
                        } else if (object instanceof BigDecimal || object instanceof Double || object instanceof Float) {
                            WritableCellFormat tempFormat = numberCellFormat;
                            TableCellRenderer cellRenderer = table.getCellRenderer(i, j);
                            // A column drawn by NumberwithTwoRenderer is written with the money
                            // format, e.g. 3.14159 becomes 3.14 instead of 3.1416.
                            if (cellRenderer instanceof NumberwithTwoRenderer) {
                                tempFormat = moneyCellFormat;
                            }

                            cell = new jxl.write.Number(j + col, row, ((Number) object).doubleValue(), needSeparator && i == 0 ? generator.getNumberRedTopCellFormat() : tempFormat);
                        } else if (object instanceof Number) {
                            cell = new jxl.write.Number(j + col, row, ((Number) object).doubleValue(), needSeparator && i == 0 ? generator.getIntRedTopCellFormat() : intCellFormat);
                        } else if (object instanceof ImageIcon) {
                            ImageIcon image = (ImageIcon) object;
                            // The icon is encoded as PNG and anchored to a single cell, spanning
                            // one column and one row.
                            WritableImage wi = new WritableImage(j + col, row, 1.0, 1.0, TWaverUtil.getByteArrayFromImage(image.getImage(), "png"));
                            // jxl takes row heights in twentieths of a point, so 15 per pixel
                            // gives 0.75 pt per pixel; a 16-pixel icon sets the height to 240, or
                            // 12 pt.
                            sheet.setRowView(row, image.getIconHeight() * 15);
                            sheet.addImage(wi);
                            // Images are added through addImage rather than addCell, so the shared
                            // addCell below is skipped.
                            continue;
                        } else {
                            // Any other object is written as its toString text.
                            cell = new Label(j + col, row, ClientUtil.getStringWithoutNull(object.toString()), needSeparator && i == 0 ? generator.getFontRedTop8() : textCellFormat);
                        }
                        sheet.addCell(cell);
                    }
                }

                //add alternatives list to main line
                if (option != null && !option.isEmpty()) {
                    Iterator<PrintItemOption> it = option.iterator();
                    while (it.hasNext()) {
                        PrintItemOption itemOption = (PrintItemOption) it.next();
                        if (itemOption.isPrint()) {
                            Label cell = null;
                            String mfg = "";
                            String mpn = "";
                            // First case: there is no value key, and the row element has a
                            // non-null client property under the MFR key. The manufacturer and
                            // part number are read directly from the row element's client
                            // properties.
                            if (itemOption.getValueKey() == null && !ClientUtil.isNullObject(((HyperElementTable) table).getElementByRowIndex(i).getClientProperty(itemOption.getMFRKey()))) {
                                if (itemOption.isPrintMFR()) {
                                    mfg = EngineeringUtil.getString("PartManufacturerEditUI.MfrName") + "  " + ((HyperElementTable) table).getElementByRowIndex(i).getClientProperty(itemOption.getMFRKey());
                                    mpn = EngineeringUtil.getString("PartManufacturerEditUI.MfrPart") + "  " + ((HyperElementTable) table).getElementByRowIndex(i).getClientProperty(itemOption.getMPNKey());
                                    // Brackets wrap each line, e.g. "( <MfrName label>  X )".
                                    if (itemOption.isPrintBracket()) {
                                        mfg = "( " + mfg;
                                        mfg = mfg + " )";
                                        mpn = "( " + mpn;
                                        mpn = mpn + " )";
                                    }
                                    // Each extra line advances the row first, so it lands below
                                    // the data row or the previous extra line.
                                    row++;
                                    cell = new Label(0, row, mfg);
                                    sheet.addCell(cell);
                                    // Extra lines start at column 0 and are merged across as many
                                    // columns as the table has, whatever col was.
                                    sheet.mergeCells(0, row, table.getColumnCount() - 1, row);
                                    row++;
                                    cell = new Label(0, row, mpn);
                                    sheet.addCell(cell);
                                    sheet.mergeCells(0, row, table.getColumnCount() - 1, row);
                                } else {
                                    // Without printMFR, only one line is written: the localized
                                    // replacement label followed by the MPN client property.
                                    mpn = WareHouseUtil.getString("PickListForSOPrintGenerator.ReplacesOEMNo") + " " + ((HyperElementTable) table).getElementByRowIndex(i).getClientProperty(itemOption.getMPNKey());
                                    if (itemOption.isPrintBracket()) {
                                        mpn = mpn + " )";
                                    }
                                    row++;
                                    cell = new Label(0, row, mpn);
                                    sheet.addCell(cell);
                                    sheet.mergeCells(0, row, table.getColumnCount() - 1, row);
                                }
                            } else if (itemOption.getValueKey() != null && itemOption.getMFRKey() != null) {
                                Collection mfrs = (Collection) ((HyperElementTable) table).getElementByRowIndex(i).getClientProperty(itemOption.getValueKey());
                                if (mfrs != null && !mfrs.isEmpty()) {
                                    Iterator mit = mfrs.iterator();
                                    while (mit.hasNext()) {
                                        Object mfr = mit.next();
                                        if (itemOption.isPrintMFR()) {
                                            mfg = "";
                                            mpn = "";
                                            try {
                                                // If reflection throws, the error is shown and the
                                                // failed text stays empty, but the lines are still
                                                // written.
                                                mfg = EngineeringUtil.getString("PartManufacturerEditUI.MfrName") + "  " + ReflectUtil.getObjectBeanValue(mfr, itemOption.getMFRKey());
                                                mpn = EngineeringUtil.getString("PartManufacturerEditUI.MfrPart") + "  " + ReflectUtil.getObjectBeanValue(mfr, itemOption.getMPNKey());
                                            } catch (Exception ex) {
                                                ClientUtil.showException(ex);
                                            }
                                            if (itemOption.isPrintBracket()) {
                                                mfg = "( " + mfg;
                                                mfg = mfg + " )";
                                                mpn = "( " + mpn;
                                                mpn = mpn + " )";
                                            }
                                            row++;
                                            cell = new Label(0, row, mfg);
                                            sheet.addCell(cell);
                                            sheet.mergeCells(0, row, table.getColumnCount() - 1, row);
                                            row++;
                                            cell = new Label(0, row, mpn);
                                            sheet.addCell(cell);
                                            sheet.mergeCells(0, row, table.getColumnCount() - 1, row);
                                        } else {
                                            mpn = "";
                                            try {
                                                mpn = WareHouseUtil.getString("PickListForSOPrintGenerator.ReplacesOEMNo") + "  " + ReflectUtil.getObjectBeanValue(mfr, itemOption.getMPNKey());
                                            } catch (Exception ex) {
                                                ClientUtil.showException(ex);
                                            }
                                            if (itemOption.isPrintBracket()) mpn = mpn + " )";
                                            row++;
                                            cell = new Label(0, row, mpn);
                                            sheet.addCell(cell);
                                            sheet.mergeCells(0, row, table.getColumnCount() - 1, row);
                                        }
                                    }
                                }
                            } else if (itemOption.getValueKey() != null) {
                                // The empty-string concatenation turns the property into text
                                // before the null-object check.
                                String text = ((HyperElementTable) table).getElementByRowIndex(i).getClientProperty(itemOption.getValueKey()) + "";
                                if (!ClientUtil.isNullObject(text)) {
                                    text = itemOption.getLabelName() + "  " + ClientUtil.getStringWithoutNull(text);
                                    if (itemOption.isPrintBracket()) {
                                        text = "( " + text;
                                        text = text + " )";
                                    }
                                    row++;
                                    cell = new Label(0, row, text);
                                    sheet.addCell(cell);
                                    sheet.mergeCells(0, row, table.getColumnCount() - 1, row);
                                }
                            }
                        }
                    }
                }
                // Moves past the last row written for this table row, whether it was the data row
                // or its final option line.
                row++;
            }
        }
        // Next free row after the title, data and option rows.
        return row;
    }

    //打印TreeTable
    public static int addTreeTableToSheet(WritableSheet sheet, int row, TTreeTable table, int level) throws Exception {
        // Expands roots down to the given level, prints all rows and uses the four-decimal number
        // format.
        return addTreeTableToSheet(sheet, row, table, level, true, false, false);
    }

    //打印TreeTable
    public static int addTreeTableToSheet(WritableSheet sheet, int row, TTreeTable table, boolean printSelected) throws Exception {
        // Takes the non-level expansion path and, when printSelected is set, prints only selected
        // rows.
        return addTreeTableToSheet(sheet, row, table, 0, false, printSelected, false);
    }

    /**
     * 向Excel文件中添加表格(树形表格)
     * sheet 工作表
     * row 写入的开始行
     * table 表格
     * level 展开树的层次
     * isCurrency 是否使用货币格式
     */

    public static int addTreeTableToSheet(WritableSheet sheet, int row, TTreeTable table, int level, boolean expand, boolean printSelected, boolean isCurrency) throws Exception {
        // Tree-table formats are always built here; no generator is involved.
        WritableCellFormat textCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8));

        WritableCellFormat titleFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8, WritableFont.BOLD));
        titleFormat.setVerticalAlignment(VerticalAlignment.TOP);
        titleFormat.setAlignment(Alignment.CENTRE);
        titleFormat.setBorder(Border.ALL, BorderLineStyle.THIN);

        WritableCellFormat textCellFormatWrap = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8));
        textCellFormatWrap.setWrap(true);
        WritableCellFormat numberCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8), new NumberFormat("#,##0.0000"));
        WritableCellFormat currencyCellFormat = null;
        // The company currency symbol is looked up on every call, even when isCurrency is false.
        String currency = CompanySettingServerActionManager.getInstance().getCompanyCurrency();
        String currencyDescription = CompanySettingServerActionManager.getInstance().getCurrencyByPk(currency).getSymbol();
        // The symbol prefixes the pattern, e.g. a "$" symbol gives "$#,##0.00", so 1234.5 shows as
        // $1,234.50.
        currencyCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8), new NumberFormat(currencyDescription + "#,##0.00"));
        WritableCellFormat intCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8), new NumberFormat("#,##0"));
        WritableCellFormat dateCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8), new DateFormat("yyyy-MM-dd"));

        //展开树
        if (expand) {
            Iterator it = table.getDataBox().getRootElements().iterator();
            while (it.hasNext()) {
                Element child = (Element) it.next();
                ExpandTreeTableUtil.expandChild(table, child, level, new BomFilter());
            }
        } else {
            Iterator it = table.getDataBox().getRootElements().iterator();
            while (it.hasNext()) {
                Element child = (Element) it.next();
                ExpandTreeTableUtil.expandChild(table, child);
            }
        }

        //prt标题
        for (int i = 0, n = table.getTableModel().getPublishedColumn().size(); i < n; i++) {
            String name = table.getTableModel().getColumnName(i);
            name = ClientUtil.getStringWithoutNull(name);
            Label columnTitle = new Label(i, row, name, titleFormat);
            sheet.addCell(columnTitle);
        }

        // Called before row++, so group headers are written into the row just above the title row.
        // The start row must therefore be at least 1 when the column model is groupable.
        doPrintTTreeTableHeader(sheet, table, row, titleFormat);

        row++;
        for (int i = 0, n = table.getRowCount(); i < n; i++) {
            // Skipped rows do not advance the sheet row, so the selected rows are written without
            // gaps.
            if (printSelected) {
                if (!table.getElementByRowIndex(i).isSelected()) continue;
            }

            // Column 0 holds the node name, indented by tree level, instead of the model value.
            // The loop below therefore starts at column 1.
            sheet.addCell(new Label(0, row, getTreeCellString(table, i), textCellFormat));

            for (int j = 1, m = table.getColumnCount(); j < m; j++) {
                Object object = table.getValueAt(i, j);
                TableCellRenderer renderer = table.getCellRenderer(i, j);
                if (renderer instanceof PrintInfoRenderer) {
                    try {
                        ((PrintInfoRenderer) renderer).addPrintExcelCell(j, row, null, object, textCellFormat, sheet);
                    } catch (Exception e) {
                        ClientUtil.showException(e);
                    }
                } else {
                    WritableCell cell = null;
                    if (object == null) {
                        cell = new Label(j, row, "");
                    } else if (object instanceof PartPK) {
                        // Unlike the plain-table writer, parts are written as "number.type", e.g.
                        // "A100.P".
                        cell = new Label(j, row, ((PartPK) object).getPartNumber() + "." + ((PartPK) object).getPartType(), textCellFormat);
                    } else if (object instanceof BB2Part) {
                        cell = new Label(j, row, ((BB2Part) object).getPartNumber() + "." + ((BB2Part) object).getPartType(), textCellFormat);
                    } else if (object instanceof WorkOrderItemPK) {
                        // Work-order item keys are written as "order,item", e.g. "WO5,2".
                        cell = new Label(j, row, ((WorkOrderItemPK) object).getWorkOrderNumber() + "," + ((WorkOrderItemPK) object).getWorkOrderItemNumber(), textCellFormat);
                    } else if (object instanceof Boolean) {
                        cell = new Label(j, row, ((Boolean) object).booleanValue() ? "Y" : " ", textCellFormat);
                    } else if (object instanceof Date) {
                        cell = new DateTime(j, row, (Date) object, dateCellFormat);
                    } else if (object instanceof BigDecimal || object instanceof Double || object instanceof Float) {
                        // isCurrency switches every decimal column to the currency pattern;
                        // integers keep the integer format.
                        if (isCurrency) {
                            cell = new jxl.write.Number(j, row, ((Number) object).doubleValue(), currencyCellFormat);
                        } else {
                            cell = new jxl.write.Number(j, row, ((Number) object).doubleValue(), numberCellFormat);
                        }
                    } else if (object instanceof Number) {
                        cell = new jxl.write.Number(j, row, ((Number) object).doubleValue(), intCellFormat);
                    } else if (object instanceof ImageIcon) {
                        ImageIcon image = (ImageIcon) object;
                        WritableImage wi = new WritableImage(j, row, 1.0, 1.0, TWaverUtil.getByteArrayFromImage(image.getImage(), "png"));
                        sheet.setRowView(row, image.getIconHeight() * 15);
                        sheet.addImage(wi);

                        continue;
                    } else {
                        // Collections, and strings with a newline after their first character, use
                        // the wrapping format so the lines show inside one cell.
                        WritableCellFormat format = object instanceof Collection ? textCellFormatWrap : textCellFormat;
                        if (object.toString().indexOf("\n") > 0) format = textCellFormatWrap;
                        cell = new Label(j, row, ClientUtil.getStringWithoutNull(object.toString()), format);
                    }

                    sheet.addCell(cell);
                }
            }
            row++;
        }
        return row;
    }


    //使用render获取cell的文本
    public static int addTreeTableToSheetWithRender(WritableSheet sheet, int row, TTreeTable table) throws Exception {
        // Text comes from the cell renderers rather than the model, so the sheet shows what the
        // screen shows. The tree is not expanded here, so only the rows already visible are
        // written.
        WritableCellFormat textCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8));

        WritableCellFormat titleFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8, WritableFont.BOLD));
        titleFormat.setVerticalAlignment(VerticalAlignment.TOP);
        titleFormat.setAlignment(Alignment.CENTRE);
        titleFormat.setBorder(Border.ALL, BorderLineStyle.THIN);

        WritableCellFormat textCellFormatWrap = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8));
        textCellFormatWrap.setWrap(true);
        //prt标题
        for (int i = 0, n = table.getTableModel().getPublishedColumn().size(); i < n; i++) {
            String name = table.getTableModel().getColumnName(i);
            name = ClientUtil.getStringWithoutNull(name);
            Label columnTitle = new Label(i, row, name, titleFormat);
            sheet.addCell(columnTitle);
        }
        row++;

        for (int i = 0, n = table.getRowCount(); i < n; i++) {
            sheet.addCell(new Label(0, row, getTreeCellString(table, i), textCellFormat));

            WritableCell cell = null;
            for (int j = 1, m = table.getColumnCount(); j < m; j++) {
                // Each renderer for columns 1 and up must return a JLabel, or the cast fails. Tags
                // in the label text are stripped before writing.
                cell = new Label(j, row, remoteHTML(((JLabel) table.prepareRenderer(table.getCellRenderer(i, j), i, j)).getText()), textCellFormat);
                sheet.addCell(cell);
            }
            row++;
        }
        return row;
    }

    /**
     * Removes HTML-like tags from renderer text; null or empty input returns an empty string.
     */
    private static String remoteHTML(String str) {
        if (BB2Util.isNotEmptyString(str)) {
            // Matches tags built only from word characters, quotes, whitespace, dots, colons,
            // equals signs, slashes and underscores. For example, "<html><b>A</b></html>" becomes
            // "A", while a tag holding '#' or '-' stays in the text.
            String regex = "<[\\w\\'\\\"\\s\\.:=/_]*>";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(str);
            str = matcher.replaceAll("");
            return str;
        }
        return "";
    }


    //打印树，单列
    public static int addTreeToSheet(WritableSheet sheet, int row, TTree tree) throws Exception {
        // Writes one tree row per sheet row in column 0, indented by level, following the tree's
        // current expansion.
        WritableCellFormat textCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8));
        for (int i = 0, n = tree.getRowCount(); i < n; i++) {
            sheet.addCell(new Label(0, row, getTreeCellString(tree, i), textCellFormat));
            row++;
        }
        return row;
    }

    public static int addArrayToSheet(WritableSheet sheet, int startRow, int startColumn, Object[] arrays) throws Exception {
        return addArrayToSheet(sheet, startRow, startColumn, arrays, true, null);
    }

    public static int addArrayToSheet(WritableSheet sheet, int startRow, int startColumn, Object[] arrays, boolean vertical) throws Exception {
        return addArrayToSheet(sheet, startRow, startColumn, arrays, vertical, null);
    }

    public static int addArrayToSheet(WritableSheet sheet, int startRow, int startColumn, Object[] arrays, WritableCellFormat font) throws Exception {
        return addArrayToSheet(sheet, startRow, startColumn, arrays, true, font);
    }

    /**
     * 添加数组到表格中，默认垂直放置
     * sheet 工作表
     * startRow 开始添加的行
     * startColumn 开始添加的列
     * arrays 要添加的数组
     * vertical false时水平添加
     * return  添加了数组之后的下一行,取决于vertical的值
     *
     * @throws Exception
     */
    public static int addArrayToSheet(WritableSheet sheet, int startRow, int startColumn, Object[] arrays, boolean vertical, WritableCellFormat font) throws Exception {
        // Cells go down one column when vertical and along one row otherwise. Null entries become
        // empty labels.
        int count = arrays.length;
        int row = startRow;
        int column = startColumn;

        for (int i = 0; i < count; i++) {
            Label cell = null;
            String text = arrays[i] == null ? "" : arrays[i].toString();
            if (font == null) {
                cell = new Label(column, row, text);
            } else {
                cell = new Label(column, row, text, font);
            }
            sheet.addCell(cell);

            if (vertical) row++;
            else column++;
        }
        // The extra increment leaves one blank row after a vertical run. For example, start 5 with
        // 3 items vertical writes rows 5 to 7 and returns 9, while horizontal writes row 5 and
        // returns 6.
        row++;
        return row;
    }

    /**
     * 往sheet表中添加Cell
     */
    public static int addCell(WritableSheet sheet, int row, int column, String text, WritableCellFormat font) throws Exception {
        // With a null format, jxl's default cell format is used.
        Label cell = null;
        if (font == null) {
            cell = new Label(column, row, text);
        } else {
            cell = new Label(column, row, text, font);
        }

        sheet.addCell(cell);
        // Returns the row below the one written, so consecutive calls stack lines.
        row++;
        return row;
    }

    /**
     * 往sheet表中添加Cell
     */
    public static int addCell(WritableSheet sheet, int row, int column, String text) throws Exception {
        return addCell(sheet, row, column, text, null);
    }

    /**
     * 往sheet表中添加Cell
     */
    public static int addCell(WritableSheet sheet, int row, String text) throws Exception {
        return addCell(sheet, row, 0, text, null);
    }

    public static void mergeColumns(WritableSheet sheet, int startRow, int endRow, int startColumn, int endColumn) throws Exception {
        // Inverted ranges do nothing. Otherwise each row is merged separately across the columns,
        // so rows 2 to 3 and columns 0 to 4 give two one-row merges.
        if (startRow > endRow || startColumn > endColumn) return;
        for (int i = startRow; i <= endRow; i++) {
            sheet.mergeCells(startColumn, i, endColumn, i);
        }
    }

    /**
     * 设置sheet表的列的宽度
     */
    public static void setColumnView(WritableSheet sheet, int startColumn, int[] widths) {
        // widths[k] is applied to column startColumn + k, e.g. start 2 with {10, 20} sets column 2
        // to 10 and column 3 to 20.
        for (int i = startColumn; i < widths.length + startColumn; i++) {
            sheet.setColumnView(i, widths[i - startColumn]);
        }
    }

    /**
     * 设置sheet表的列的宽度
     */
    public static void setColumnView(WritableSheet sheet, int[] widths) {
        setColumnView(sheet, 0, widths);
    }

    /**
     * Builds the indentation text for a tree level. Level 0 (the roots) gets no prefix.
     */
    private static String getPrefix(int level) {
        if (level == 0) return "";
        String empty1 = "    ";
        String empty2 = "    ";
        String thread = "---";
        String prefix = empty1;

        int i = 0;
        // Adds one "|" plus four spaces per level above 1, then ends with "|---". For example,
        // level 1 gives "    |---" and level 2 gives "    |    |---".
        while (i < level - 1) {
            prefix += "|" + empty2;
            i++;
        }

        prefix += "|" + thread;
        return prefix;
    }

    private static String getTreeCellString(TTree tree, int i) {
        Element node = null;
        // Rows whose last path component is not an ElementNode, or rows with no path, fall back to
        // the data box name.
        TreePath path = tree.getPathForRow(i);
        if (path != null) {
            Object comp = path.getLastPathComponent();
            if (comp instanceof ElementNode) {
                node = ((ElementNode) comp).getElement();
            }
        }
        if (node != null) {
            String prefix = getPrefix(ExpandTreeTableUtil.getLevel(node));
            return prefix + node.getName();
        }

        return tree.getDataBox().getName();
    }

    private static String getTreeCellString(TTreeTable table, int i) {
        // A row with no element is written as the data box name instead of a node name.
        Element node = table.getElementByRowIndex(i);
        if (node != null) {
            String prefix = getPrefix(ExpandTreeTableUtil.getLevel(node));
            return prefix + node.getName();
        }
        return table.getDataBox().getName();
    }

    private static void doPrintTTreeTableHeader(WritableSheet sheet, TTreeTable table, int row, CellFormat titleFormat) throws Exception {
        // Other column models add no group header row.
        if (table.getColumnModel() instanceof GroupableTableColumnModel) {
            GroupableTableColumnModel groupModel = (GroupableTableColumnModel) table.getColumnModel();

            for (int i = 0, count = groupModel.getColumnCount(); i < count; i++) {
                ColumnGroup group = groupModel.getColumnGroup(groupModel.getColumn(i));
                // An ungrouped column gets an empty bordered cell, so the header row keeps its
                // borders across the whole width.
                if (group == null) {
                    Label columnTitles = new Label(i, row - 1, "", titleFormat);
                    sheet.addCell(columnTitles);
                } else {
                    // A group with no visible columns writes nothing and moves on to the next
                    // column.
                    int size = group.getVisibleColumns().size();
                    if (size == 0) continue;
                    String text = (String) group.getHeaderValue();
                    // The group's visible columns are taken as the columns starting at i. For
                    // example, a group of 3 at i = 2 merges columns 2 to 4, and the loop resumes
                    // at 5.
                    sheet.mergeCells(i, row - 1, i + size - 1, row - 1);
                    Label columnTitles = new Label(i, row - 1, text, titleFormat);
                    sheet.addCell(columnTitles);

                    // skip the remaining columns covered by this group
                    i = i + size - 1;
                }
            }
        }
    }
}
