/*
 * Converts a twaver table, tree table or tree into an iText PdfPTable for printing. getItextTable
 * chooses the source: a table set by a table constructor wins over a tree, and null comes back
 * when neither is set. Plain tables go through getItextTableFromJTable, which can write a header,
 * formats every cell, can add full-width option rows and sets relative column widths. Tree tables
 * go through getItextTableFromTreeTable, which puts indented element names in column 0, and trees
 * become a single column of indented names. The setters change fields that are only read while the
 * table is built, so they must be called before getItextTable.
 */
package com.obriren.bb2.gui.print;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPTableEvent;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.ColumnGroup;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.DefaultHyperRenderer;
import com.obriren.bb2.gui.swing.GroupableTableColumnModel;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.PrintInfoRenderer;
import com.obriren.bb2.gui.swing.RightRenderer;

import java.awt.Color;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import twaver.Element;
import twaver.TDataBox;
import twaver.table.TTable;
import twaver.table.TTableColumn;
import twaver.table.TTreeTable;
import twaver.tree.TTree;

public class ItextTableBuilder {
    private Document document;
    protected TTable jTable;
    protected TTree tree;
    protected TDataBox dataBox;
    /**
     * When false, value cells get zero borders and 3-unit side padding, header cells follow
     * printLine, and MyTableEvent draws its white gaps; when true, MyTableEvent returns at once.
     */
    private boolean printBorder = false;
    /**
     * Read only by the header when printBorder is false: true keeps a 1-unit bottom border under
     * each header cell, false removes every header border.
     */
    private boolean printLine = true;
    private boolean printHeader = true;
    /**
     * A negative value means unset; once 0 or more it is used as both top and bottom padding of
     * plain-table cells.
     */
    private float topPadding = -1;
    /**
     * A negative value means unset; once 0 or more it is used as both left and right padding, but
     * a value cell's side padding is reset to 3 when printBorder is false.
     */
    private float leftPadding = -1;
    /**
     * When true, each header cell copies the alignment its column's values would get; when false,
     * every header cell is centered.
     */
    private boolean titleAlingmentSameAsValue = false;
    /**
     * Extra rows printed under each row of a HyperElementTable; the LinkedHashSet keeps insertion
     * order, so the rows appear in the order the options were added.
     */
    private LinkedHashSet<PrintItemOption> option;
    /**
     * When set, the plain-table path adds its rows to this existing table instead of a new one, so
     * the column counts must agree.
     */
    private PdfPTable pdfTable;
    /**
     * When true, the bottom border of the last data row is drawn red.
     */
    private boolean isContinueTable = false;
    /**
     * Null means no height rule; the tree-table path uses it as a fixed cell height and the
     * plain-table path as a minimum height.
     */
    private Float minHeight = null;

    /**
     * dataBox is only taken from a HyperTTreeTable, which is the only table kind whose rows go
     * through getTreeCellString.
     */
    public ItextTableBuilder(Document document, TTable jTable) {
        this.document = document;
        document.getPageSize();
        this.jTable = jTable;
        if (this.jTable instanceof HyperTTreeTable) {
            dataBox = ((HyperTTreeTable) jTable).getDataBox();
        }
    }

    /**
     * Create Table Builder
     */
    public ItextTableBuilder(Document document, TTable jTable, Float minHeight) {
        // Same as the two-argument constructor, and also stores the cell height rule read through
        // minHeight.
        this.document = document;
        document.getPageSize();
        this.jTable = jTable;
        if (this.jTable instanceof HyperTTreeTable) {
            dataBox = ((HyperTTreeTable) jTable).getDataBox();
        }
        this.minHeight = minHeight;
    }

    /**
     * Uses the tree and its data box; with jTable left null, getItextTable takes the single-column
     * tree path.
     */
    public ItextTableBuilder(Document document, TTree tree) {
        this.document = document;
        this.tree = tree;
        dataBox = tree.getDataBox();
    }

    public PdfPTable getItextTable() {
        return getItextTable(true);
    }

    /**
     * isPrintZero is only used on the plain-table path, where false blanks cells whose text is
     * "0.00"; the tree and tree-table paths ignore it.
     */
    public PdfPTable getItextTable(boolean isPrintZero) {
        if (jTable != null) {
            return getItextTableFromJTable(isPrintZero);
        } else if (tree != null) {
            return getItextTableFromTree();
        }
        return null;
    }

    /**
     * Uses "|" as the branch mark and "----" as the connector in front of the name.
     */
    protected String getPrefix(int level) {
        return getPrefix(level, "|", "----");
    }

    /**
     * Builds the indent from 8 spaces, one header plus 8 spaces for each level above the first,
     * then header plus thread; with the defaults, level 1 gives 8 spaces + "|----" and level 2
     * gives 8 spaces + "|" + 8 spaces + "|----".
     */
    protected String getPrefix(int level, String header, String thread) {
        if (level == 0) {
            return "";
        } else {
            String str1 = "        ";
            String str2 = "        ";
            String prefix = str1;
            for (int i = 0; i < level - 1; i++) {
                prefix = prefix + header + str2;
            }
            prefix = prefix + header + thread;
            return prefix;
        }
    }

    /**
     * A null element stands for the root row, so the data box's name is printed instead of an
     * element's indented name.
     */
    protected String getTreeCellString(Element element) {
        if (element != null) {
            String prefix = getPrefix(ExpandTreeTableUtil.getLevel(element));
            return prefix + element.getName();
        } else {
            return dataBox.getName();
        }
    }

    /**
     * Only called for a HyperTTreeTable: column 0 is always the indented element name, and columns
     * 1 and up are formatted from each value's type and renderer.
     */
    private PdfPTable getItextTableFromTreeTable() {
        TTableColumn treeColumn = ((HyperTTreeTable) jTable).getTableModel().getColumnByName("table.column.tree");
        PdfPTable table = new PdfPTable(jTable.getTableModel().getColumnCount());
        table.setWidthPercentage(100f);
        float[] width = new float[jTable.getTableModel().getColumnCount()];
        TTreeTable ttree = (TTreeTable) jTable;
        // Any exception is printed and the table built so far is returned, so a failure can leave
        // a table without all its rows or widths.
        try {
            doPrintTreeTableHeader(treeColumn, table);
            int n = jTable.getRowCount();
            for (int i = 0; i < n; i++) {
                Element element = ttree.getElementByRowIndex(i);
                PdfPCell cellTree = new PdfPCell(TemplateGenerator.getPhraseFromText(getTreeCellString(element), getValueFont()));
                cellTree.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
                table.addCell(cellTree);

                int m = jTable.getColumnCount();
                // The loop starts at 1 because column 0 was already filled with the tree text.
                for (int j = 1; j < m; j++) {
                    PdfPCell cell = null;
                    Object value = getValueAt(jTable, i, j);
                    TableCellRenderer render = jTable.getCellRenderer(i, j);
                    String valueStr = "";
                    // A PrintInfoRenderer builds the whole cell from the row's user object and the
                    // value; if it returns null, the fallback below uses an empty string, because
                    // valueStr is not set in this branch.
                    if (render instanceof PrintInfoRenderer) {
                        cell = ((PrintInfoRenderer) render).getPrintCell(element.getUserObject(), value, getValueFont());

                    } else {
                        if (value == null) {
                            valueStr = "";
                        } else if (value instanceof PartPK) {
                            valueStr = ((PartPK) value).getPartType();
                        } else if (value instanceof Boolean) {
                            valueStr = ((Boolean) value) ? "Y" : "N";
                        } else if (value instanceof Date) {
                            valueStr = ClientUtil.getDateLocalString((Date) value);
                        } else if (value instanceof Number) {
                            // Only NumberwithTwoRenderer asks for two decimal places;
                            // NumberRenderer, RightRenderer and every other renderer get the same
                            // plain number string.
                            if (render instanceof NumberRenderer || render instanceof RightRenderer) {
                                valueStr = ClientUtil.getNumberString((Number) value);
                            } else if (render instanceof NumberwithTwoRenderer) {
                                valueStr = ClientUtil.getNumberStringWithTwoDigits((Number) value);
                            } else {
                                valueStr = ClientUtil.getNumberString((Number) value);
                            }
                        } else {
                            valueStr = value.toString();
                            valueStr = ClientUtil.getStringFromHtml(valueStr);
                        }

                        cell = new PdfPCell(TemplateGenerator.getPhraseFromText(valueStr, getValueFont()));
                    }

                    if (cell == null) {
                        cell = new PdfPCell(TemplateGenerator.getPhraseFromText(valueStr, getValueFont()));
                    }
                    // Alignment is copied from a JLabel renderer; a non-JLabel renderer leaves
                    // iText's default, while a missing renderer forces left.
                    if (render != null) {
                        if (render instanceof JLabel) {
                            int align = ((JLabel) render).getHorizontalAlignment();
                            if (align == JLabel.LEFT || align == JLabel.LEADING) {
                                cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                            }
                            if (align == JLabel.CENTER) {
                                cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                            }
                            if (align == JLabel.RIGHT || align == JLabel.TRAILING) {
                                cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                            }
                        }
                    } else {
                        cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                    }
                    cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
                    // A fixed height cuts off text that does not fit, unlike the minimum height
                    // used on the plain-table path.
                    if (minHeight != null) cell.setFixedHeight(minHeight);
                    table.addCell(cell);
                }
            }
            // Column 0 is at least 20 units wide, other columns at least 10, unless a column's
            // element attribute has a printWidth param, which is used as given; iText treats the
            // array as relative widths.
            getWidths(width)[0] = treeColumn.getMaxPackWidth() > 20 ? treeColumn.getMaxPackWidth() : 20;
            for (int i = 1; i < jTable.getColumnCount(); i++) {
                TTableColumn col = jTable.getColumnByIndex(i);
                if (col != null && col.getElementAttribute() != null && col.getElementAttribute().getParam("printWidth") != null) {
                    getWidths(width)[i] = new Integer(col.getElementAttribute().getParam("printWidth").toString());
                } else {
                    getWidths(width)[i] = col.getMaxPackWidth() > 10 ? col.getMaxPackWidth() : 10;
                }
            }
            table.setWidths(getWidths(width));
            // With split rows off, a row that does not fit on the page moves to the next page
            // whole.
            table.setSplitRows(false);
            table.setSpacingBefore(10);
            table.setSpacingAfter(10);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return table;
    }

    /**
     * Writes one header row of column titles, with an extra group row above it when the column
     * model is a GroupableTableColumnModel, and marks all of them as header rows that repeat on
     * every page.
     */
    public void doPrintTreeTableHeader(TTableColumn treeColumn, PdfPTable table) throws Exception {
        List<TTableColumn> sortColumnList = jTable.getTableModel().getSortColumnList();
        int headerRows = 1;
        if (jTable.getColumnModel() instanceof GroupableTableColumnModel) {
            GroupableTableColumnModel cm = (GroupableTableColumnModel) jTable.getColumnModel();
            int columnCount = cm.getColumnCount();
            for (int i = 0; i < columnCount; i++) {
                TableColumn col = cm.getColumn(i);
                ColumnGroup columnGroup = cm.getColumnGroup(col);
                // An ungrouped column gets an empty cell whose right and bottom borders, and its
                // left border except on the first column, are removed, so neighbouring empty cells
                // read as one open area above the titles.
                if (columnGroup == null) {
                    Phrase phh = new Phrase();
                    phh.add(TemplateGenerator.getPhraseFromText("", getColumnFont()));
                    PdfPCell cellT = new PdfPCell();
                    cellT.setPhrase(phh);
                    if (i != 0) {
                        cellT.setBorderWidthLeft(0);
                    }
                    cellT.setBorderWidthRight(0);
                    cellT.setBorderWidthBottom(0);
                    cellT.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    cellT.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
                    table.addCell(cellT);
                } else {
                    // A group makes one cell spanning its visible columns; a group with none adds
                    // no cell for this column.
                    int count = columnGroup.getVisibleColumns().size();
                    if (count == 0) {
                        continue;
                    }
                    String title = (String) columnGroup.getHeaderValue();
                    Phrase ph = new Phrase();
                    ph.add(TemplateGenerator.getPhraseFromText(title, getColumnFont()));
                    PdfPCell cell = new PdfPCell();
                    cell.setColspan(count);
                    cell.setPhrase(ph);
                    cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
                    table.addCell(cell);
                    // skip the columns covered by this group cell
                    i += count - 1;
                }
            }
            // Counts the group row so setHeaderRows below repeats both rows on every page.
            headerRows++;
        }
        for (int i = 0; i < jTable.getTableModel().getColumnCount(); i++) {
            TTableColumn col = (TTableColumn) jTable.getColumnByIndex(i);
            String title = col.getDisplayName();

            title = ClientUtil.getStringFromHtml(title);

            Phrase ph = new Phrase();
            ph.add(TemplateGenerator.getPhraseFromText(title, getColumnFont()));
            // Sort mode 1 adds an up arrow, -1 a down arrow; any other non-zero mode adds no arrow
            // but can still add the order number.
            if (col.getSortMode() != 0) {
                if (col.getSortMode() == 1) {
                    ph.add(new Chunk(Image.getInstance(IconStore.UP_SMALL_ICON.getImage(), null), 0, 0));
                } else if (col.getSortMode() == -1) {
                    ph.add(new Chunk(Image.getInstance(IconStore.DOWN_SMALL_ICON.getImage(), null), 0, 0));
                }
                // With more than one sort column the 1-based sort order is added, so the second
                // sort column shows "2 ".
                if (sortColumnList.size() > 1) {
                    ph.add(TemplateGenerator.getPhraseFromText(sortColumnList.indexOf(col) + 1 + " ", PrintConstant.TITLE_FONT_8));
                }
            }
            PdfPCell cell = new PdfPCell();
            cell.setPhrase(ph);
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
            table.addCell(cell);
        }
        table.setHeaderRows(headerRows);
    }

    /**
     * Returns the same array it receives, so the width loops write straight into the array later
     * passed to setWidths; a subclass can override it to give back different widths.
     */
    public float[] getWidths(float[] widths) {
        return widths;
    }

    /**
     * Returns the tree column's preferred width.
     */
    public int getFirstColunmWidth(TTableColumn treeColumn) {
        return treeColumn.getPreferredWidth();
    }

    /**
     * Reads values through the JTable view index; a subclass can override it to supply other
     * printed values.
     */
    protected Object getValueAt(JTable table, int row, int column) {
        return table.getValueAt(row, column);
    }

    /**
     * One cell per visible tree row, with no header, no width settings and no error handling.
     */
    private PdfPTable getItextTableFromTree() {
        PdfPTable table = new PdfPTable(1);
        table.setWidthPercentage(100f);
        int n = tree.getRowCount();
        for (int i = 0; i < n; i++) {
            PdfPCell cellTree = new PdfPCell(TemplateGenerator.getPhraseFromText(getTreeCellString(tree.getElementByRowIndex(i)), getValueFont()));
            table.addCell(cellTree);
        }
        return table;
    }

    /**
     * Tree tables are handed off first, so none of the padding, border, option-row or MyTableEvent
     * settings below apply to them.
     */
    private PdfPTable getItextTableFromJTable(boolean isPrintZero) {

        if (jTable instanceof HyperTTreeTable) {
            return getItextTableFromTreeTable();
        }
        PdfPTable table = null;
        if (pdfTable == null)
            table = new PdfPTable(jTable.getTableModel().getColumnCount());
        else table = pdfTable;

        table.setWidthPercentage(100f);
        float[] width = new float[jTable.getTableModel().getColumnCount()];
        try {
            if (printHeader) doPrintJTableHeader(table);
            int n = jTable.getRowCount();
            int m;
            for (int i = 0; i < n; i++) {
                m = jTable.getColumnCount();
                for (int j = 0; j < m; j++) {
                    Object value = getValueAt(jTable, i, j);
                    TableCellRenderer render = jTable.getCellRenderer(i, j);

                    PdfPCell cell = null;
                    String valueStr = "";
                    // The per-cell font hook comes first, and the default value font is used when
                    // it returns null.
                    Font vFont = getValueFont(i, j);
                    if (vFont == null) vFont = getValueFont();
                    if (render instanceof PrintInfoRenderer) {
                        cell = ((PrintInfoRenderer) render).getPrintCell(null, value, vFont);
                    } else {
                        // Text starts from ClientUtil's generic conversion, then two-decimal
                        // renderers and DefaultHyperRenderers that do not format numbers replace
                        // it for Number values.
                        valueStr = ClientUtil.getStringFromObject(value);
                        if (render instanceof NumberwithTwoRenderer && value instanceof Number) {
                            valueStr = ClientUtil.getNumberStringWithTwoDigitsWithNullStr((Number) value);
                        }
                        if (render instanceof DefaultHyperRenderer && value instanceof Number && !((DefaultHyperRenderer) render).isFormatNumber()) {
                            valueStr = value.toString();
                        }

                        // Only the exact text "0.00" (any case) is blanked, so a zero shown as "0"
                        // or "0.000" still prints.
                        if (!isPrintZero) {
                            if (valueStr.equalsIgnoreCase("0.00")) valueStr = "";
                        }
                        cell = new PdfPCell(TemplateGenerator.getPhraseFromText(valueStr, vFont));
                    }

                    if (cell == null) {
                        cell = new PdfPCell(TemplateGenerator.getPhraseFromText(valueStr, vFont));
                    }
                    cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
                    if (topPadding >= 0) {
                        cell.setPaddingTop(topPadding);
                        cell.setPaddingBottom(topPadding);
                    }

                    if (leftPadding >= 0) {
                        cell.setPaddingLeft(leftPadding);
                        cell.setPaddingRight(leftPadding);
                    }

                    // Alignment order: a renderer class name containing "center" in any case, a
                    // CenteredHyperRenderer or a DateRenderer centers; a class name starting with
                    // "Right" (case-sensitive here) or a Number value right-aligns; otherwise a
                    // DefaultTableCellRenderer's CENTER or RIGHT is copied, and anything else
                    // keeps iText's default.
                    if (render != null) {
                        String name = ClientUtil.getClassNameWithoutPackage(render);
                        if (name.toLowerCase().indexOf("center") >= 0
                                || render instanceof CenteredHyperRenderer
                                || render instanceof DateRenderer) {
                            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                        } else {
                            if (name.startsWith("Right") || value instanceof Number) {
                                cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                            } else {
                                if (render instanceof DefaultTableCellRenderer) {
                                    if (((DefaultTableCellRenderer) render).getHorizontalAlignment() == JLabel.CENTER) {
                                        cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                                    } else if (((DefaultTableCellRenderer) render).getHorizontalAlignment() == JLabel.RIGHT) {
                                        cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                                    }
                                }
                            }
                        }
                    } else {
                        cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                    }
                    // This runs after the leftPadding step, so without borders the side padding is
                    // always 3.
                    if (!printBorder) {
                        cell.setBorderWidth(0);
                        cell.setPaddingLeft(3);
                        cell.setPaddingRight(3);
                    }
                    if (isContinueTable && i == n - 1) {
                        cell.setUseVariableBorders(true);
                        cell.setBorderColorBottom(Color.red);
                    }

                    // When rows go into an existing table, the first new row gets a red top border
                    // to mark where the appended rows start.
                    if (pdfTable != null && i == 0) {
                        cell.setUseVariableBorders(true);
                        cell.setBorderColorTop(Color.red);
                    }

                    if (minHeight != null) cell.setMinimumHeight(minHeight);
                    table.addCell(cell);
                }

                // Option rows only apply to HyperElementTable; each printed option adds rows
                // spanning every column directly under data row i.
                if (jTable instanceof HyperElementTable) {
                    if (option != null && option.size() > 0) {
                        for (PrintItemOption printItemOption : option) {
                            if (printItemOption.isPrint()) {
                                // First case: no value key and the element's client property under
                                // the MFR key is not null; the values are read straight from the
                                // element's client properties.
                                if (printItemOption.getValueKey() == null && !ClientUtil.isNullObject(((HyperElementTable) jTable).getElementByRowIndex(i).getClientProperty(printItemOption.getMFRKey()))) {
                                    // printMFR gives two rows, "MFG:  " with the MFR value and
                                    // "MPN:  " with the MPN value; otherwise one "Replaces OEM No:
                                    // " row with the MPN value.
                                    if (printItemOption.isPrintMFR()) {
                                        PdfPCell cell1;
                                        String mfg = "MFG:  " + ((HyperElementTable) jTable).getElementByRowIndex(i).getClientProperty(printItemOption.getMFRKey());
                                        String mpn = "MPN:  " + ((HyperElementTable) jTable).getElementByRowIndex(i).getClientProperty(printItemOption.getMPNKey());
                                        // With brackets the text becomes, for example, "( MPN:  X
                                        // )".
                                        if (printItemOption.isPrintBracket()) {
                                            mfg = "( " + mfg;
                                            mfg = mfg + " )";

                                            mpn = "( " + mpn;
                                            mpn = mpn + " )";
                                        }

                                        cell1 = new PdfPCell(TemplateGenerator.getPhraseFromText(mfg, printItemOption.getFont()));

                                        cell1.setColspan(jTable.getColumnCount());
                                        if (!printBorder) {

                                            cell1.setBorderWidth(0);
                                        }
                                        table.addCell(cell1);

                                        PdfPCell cell2 = new PdfPCell(TemplateGenerator.getPhraseFromText(mpn, printItemOption.getFont()));
                                        cell2.setColspan(jTable.getColumnCount());
                                        if (!printBorder) {
                                            cell2.setBorderWidth(0);
                                        }
                                        table.addCell(cell2);
                                    } else {
                                        String mpn = "Replaces OEM No:  " + ((HyperElementTable) jTable).getElementByRowIndex(i).getClientProperty(printItemOption.getMPNKey());
                                        if (printItemOption.isPrintBracket()) {
                                            mpn = "( " + mpn;
                                            mpn = mpn + " )";
                                        }

                                        PdfPCell cell = new PdfPCell(TemplateGenerator.getPhraseFromText(mpn, printItemOption.getFont()));
                                        cell.setColspan(jTable.getColumnCount());

                                        if (!printBorder) {
                                            cell.setBorderWidth(0);
                                        }
                                        table.addCell(cell);
                                    }
                                } else if (printItemOption.getValueKey() != null && printItemOption.getMFRKey() != null) {

                                    Collection mfrList = (Collection) ((HyperElementTable) jTable).getElementByRowIndex(i).getClientProperty(printItemOption.getValueKey());
                                    // A null or empty collection adds no rows.
                                    if (mfrList != null && !mfrList.isEmpty()) {
                                        for (Object mfr : mfrList) {
                                            if (printItemOption.isPrintMFR()) {
                                                PdfPCell cell1;
                                                String mfg = "MFG:  " + ReflectUtil.getObjectBeanValue(mfr, printItemOption.getMFRKey());
                                                String mpn = "MPN:  " + ReflectUtil.getObjectBeanValue(mfr, printItemOption.getMPNKey());
                                                if (printItemOption.isPrintBracket()) {
                                                    mfg = "( " + mfg;
                                                    mfg = mfg + " )";

                                                    mpn = "( " + mpn;
                                                    mpn = mpn + " )";
                                                }

                                                cell1 = new PdfPCell(TemplateGenerator.getPhraseFromText(mfg, printItemOption.getFont()));

                                                cell1.setColspan(jTable.getColumnCount());
                                                if (!printBorder) {

                                                    cell1.setBorderWidth(0);
                                                }
                                                table.addCell(cell1);

                                                PdfPCell cell2 = new PdfPCell(TemplateGenerator.getPhraseFromText(mpn, printItemOption.getFont()));
                                                cell2.setColspan(jTable.getColumnCount());
                                                if (!printBorder) {
                                                    cell2.setBorderWidth(0);
                                                }
                                                table.addCell(cell2);
                                            } else {
                                                String mpn = "Replaces OEM No:  " + ReflectUtil.getObjectBeanValue(mfr, printItemOption.getMPNKey());
                                                if (printItemOption.isPrintBracket()) {
                                                    mpn = "( " + mpn;
                                                    mpn = mpn + " )";
                                                }

                                                PdfPCell cell = new PdfPCell(TemplateGenerator.getPhraseFromText(mpn, printItemOption.getFont()));
                                                cell.setColspan(jTable.getColumnCount());

                                                if (!printBorder) {
                                                    cell.setBorderWidth(0);
                                                }
                                                table.addCell(cell);
                                            }
                                        }
                                    }

                                } else if (printItemOption.getValueKey() != null) {
                                    // Appending "" turns a null property into the text "null"
                                    // before the check below.
                                    String text = ((HyperElementTable) jTable).getElementByRowIndex(i).getClientProperty(printItemOption.getValueKey()) + "";
                                    if (!ClientUtil.isNullObject(text)) {
                                        text = printItemOption.getLabelName() + "  " + ClientUtil.getStringWithoutNull(text);
                                        if (printItemOption.isPrintBracket()) {
                                            text = "( " + text;
                                            text = text + " )";
                                        }

                                        PdfPCell cell = new PdfPCell(TemplateGenerator.getPhraseFromText(text, printItemOption.getFont()));
                                        cell.setColspan(jTable.getColumnCount());

                                        if (!printBorder) {
                                            cell.setBorderWidth(0);
                                        }
                                        table.addCell(cell);
                                    }

                                }

                            }
                        }


                    }
                }

            }
            // Same width rule as the tree-table path without its wider first column: printWidth
            // when given, otherwise the pack width with a floor of 10.
            for (int i = 0; i < jTable.getColumnCount(); i++) {
                TTableColumn col = jTable.getColumnByIndex(i);
                if (col != null && col.getElementAttribute() != null && col.getElementAttribute().getParam("printWidth") != null) {
                    getWidths(width)[i] = new Integer(col.getElementAttribute().getParam("printWidth").toString());
                } else {
                    getWidths(width)[i] = col.getMaxPackWidth() > 10 ? col.getMaxPackWidth() : 10;
                }
            }

            // Only plain tables get this event, and it only draws anything when printBorder is
            // false.
            table.setTableEvent(new MyTableEvent());
            table.setWidths(getWidths(width));
            table.setSplitRows(false);
            table.setSpacingBefore(10);
            table.setSpacingAfter(10);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return table;
    }


    /**
     * Builds the same optional group row and title row as the tree-table header, and also applies
     * the padding, alignment and border settings to the title cells.
     */
    public void doPrintJTableHeader(PdfPTable table) throws Exception {
        List<TTableColumn> sortColumnList = jTable.getTableModel().getSortColumnList();
        int headerRows = 1;
        if (jTable.getColumnModel() instanceof GroupableTableColumnModel) {
            GroupableTableColumnModel cm = (GroupableTableColumnModel) jTable.getColumnModel();
            int columnCount = cm.getColumnCount();
            for (int i = 0; i < columnCount; i++) {
                TableColumn col = cm.getColumn(i);
                ColumnGroup columnGroup = cm.getColumnGroup(col);
                if (columnGroup == null) {
                    Phrase phh = new Phrase();
                    phh.add(TemplateGenerator.getPhraseFromText("", getColumnFont()));
                    PdfPCell cellT = new PdfPCell();
                    cellT.setPhrase(phh);
                    if (i != 0) {
                        cellT.setBorderWidthLeft(0);
                    }
                    cellT.setBorderWidthRight(0);
                    cellT.setBorderWidthBottom(0);
                    cellT.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    cellT.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
                    table.addCell(cellT);
                } else {
                    int count = columnGroup.getVisibleColumns().size();
                    if (count == 0) {
                        continue;
                    }
                    String title = (String) columnGroup.getHeaderValue();
                    Phrase ph = new Phrase();
                    ph.add(TemplateGenerator.getPhraseFromText(title, getColumnFont()));
                    PdfPCell cell = new PdfPCell();
                    cell.setColspan(count);
                    cell.setPhrase(ph);
                    cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
                    table.addCell(cell);
                    // skip the columns covered by this group cell
                    i += count - 1;
                }
            }
            headerRows++;
        }
        for (int i = 0; i < jTable.getTableModel().getColumnCount(); i++) {
            TTableColumn col = (TTableColumn) jTable.getColumnByIndex(i);
            String title = col.getDisplayName();
            TableCellRenderer render = col.getRenderer();
            title = ClientUtil.getStringFromHtml(title);

            Phrase ph = new Phrase();
            ph.add(TemplateGenerator.getPhraseFromText(title, getColumnFont()));
            if (col.getSortMode() != 0) {
                if (col.getSortMode() == 1) {
                    ph.add(new Chunk(Image.getInstance(IconStore.UP_SMALL_ICON.getImage(), null), 0, 0));
                } else if (col.getSortMode() == -1) {
                    ph.add(new Chunk(Image.getInstance(IconStore.DOWN_SMALL_ICON.getImage(), null), 0, 0));
                }
                if (sortColumnList.size() > 1) {
                    ph.add(TemplateGenerator.getPhraseFromText(sortColumnList.indexOf(col) + 1 + " ", PrintConstant.TITLE_FONT_8));
                }
            }
            PdfPCell cell = new PdfPCell();
            cell.setPhrase(ph);


            // Without topPadding the title cells still get a bottom padding of 5 to keep the text
            // off the header line.
            if (topPadding >= 0) {
                cell.setPaddingTop(topPadding);
                cell.setPaddingBottom(topPadding);
            } else {
                cell.setPaddingBottom(5);
            }

            if (leftPadding >= 0) {
                cell.setPaddingLeft(leftPadding);
                cell.setPaddingRight(leftPadding);
            }


            // Mirrors the value alignment rules, except that "right" is matched in any case and
            // there is no Number test, because a header has no value.
            if (titleAlingmentSameAsValue) {
                if (render != null) {
                    String name = ClientUtil.getClassNameWithoutPackage(render);
                    if (name.toLowerCase().indexOf("center") >= 0
                            || render instanceof CenteredHyperRenderer
                            || render instanceof DateRenderer) {
                        cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    } else {
                        if (name.toLowerCase().startsWith("right")) {
                            cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                        } else {
                            if (render instanceof DefaultTableCellRenderer) {
                                if (((DefaultTableCellRenderer) render).getHorizontalAlignment() == JLabel.CENTER) {
                                    cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                                } else if (((DefaultTableCellRenderer) render).getHorizontalAlignment() == JLabel.RIGHT) {
                                    cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                                }
                            }
                        }
                    }
                } else {
                    cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                }
            } else {
                cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            }
            cell.setVerticalAlignment(PdfPCell.ALIGN_MIDDLE);
            // Without borders, printLine decides between no lines at all and a single 1-unit line
            // under each title.
            if (!printBorder) {
                if (!printLine) {
                    cell.setBorderWidth(0);
                    cell.setPaddingLeft(3);
                    cell.setPaddingRight(3);
                } else {
                    cell.setUseVariableBorders(true);
                    cell.setBorderWidth(0);
                    cell.setBorderWidthBottom(1);
                    cell.setPaddingLeft(3);
                    cell.setPaddingRight(3);
                }
            }
            table.addCell(cell);
        }
        table.setHeaderRows(headerRows);
    }


    /**
     * Paints short white strokes over the line under the header so each column's underline prints
     * as its own segment.
     */
    class MyTableEvent implements PdfPTableEvent {

        public void tableLayout(PdfPTable table, float[][] width, float[] heights, int headerRows, int rowStart, PdfContentByte[] canvases) {
            if (printBorder) return;
            // width[0] holds the x positions of the column edges in the first row, so for n
            // columns it has n + 1 entries.
            float widths[] = width[0];
            // The text canvas is drawn over the line canvas, so the white strokes cover the
            // borders drawn beneath them.
            PdfContentByte cb = canvases[PdfPTable.TEXTCANVAS];
            cb.saveState();
            cb.setLineWidth(6f);

            // paint white gaps between the header column separators
            if (headerRows > 0) {
                cb.setRGBColorStroke(255, 255, 255);
                for (int k = 0; k < widths.length - 1; k++) {
                    cb.moveTo(widths[k], heights[headerRows] + 3);
                    cb.lineTo(widths[k], heights[headerRows] - 3);
                    cb.stroke();
                }
            }
            cb.restoreState();
        }
    }

    /**
     * Default font for values, used whenever the per-cell hook gives no font.
     */
    public Font getValueFont() {
        return PrintConstant.TITLE_FONT_8;
    }

    /**
     * Font for header titles and group titles; sort order numbers use the small title font.
     */
    public Font getColumnFont() {
        return PrintConstant.TITLE_FONT;
    }

    /**
     * Per-cell font hook; returning null, as here, means getValueFont() is used.
     */
    public Font getValueFont(int row, int column) {
        return null;
    }

    /**
     * Options are stored as given and only read for HyperElementTable rows on the plain-table
     * path.
     */
    public void setPrintOption(LinkedHashSet<PrintItemOption> option) {
        this.option = option;
    }

    public void setPrintBorder(boolean printBorder) {
        this.printBorder = printBorder;
    }

    public boolean isPrintLine() {
        return printLine;
    }

    public void setPrintLine(boolean printLine) {
        this.printLine = printLine;
    }

    public boolean isTitleAlingmentSameAsValue() {
        return titleAlingmentSameAsValue;
    }

    public void setTitleAlingmentSameAsValue(boolean titleAlingmentSameAsValue) {
        this.titleAlingmentSameAsValue = titleAlingmentSameAsValue;
    }

    public float getTopPadding() {
        return topPadding;
    }

    public void setTopPadding(float topPadding) {
        this.topPadding = topPadding;
    }

    public boolean isPrintHeader() {
        return printHeader;
    }

    public void setPrintHeader(boolean printHeader) {
        this.printHeader = printHeader;
    }

    public float getLeftPadding() {
        return leftPadding;
    }

    public void setLeftPadding(float leftPadding) {
        this.leftPadding = leftPadding;
    }

    /**
     * Must be set before getItextTable; the rows are then added to this table and the same table
     * is returned.
     */
    public void setPdfTable(PdfPTable pdfTable) {
        this.pdfTable = pdfTable;
    }

    /**
     * Must be set before getItextTable; it only affects the last data row of the plain-table path.
     */
    public void setIsContinueTable(boolean isContinueTable) {
        this.isContinueTable = isContinueTable;
    }
}
