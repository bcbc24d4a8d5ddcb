/*
 * Renders a collection cell as a panel of link buttons, one per non-blank item. Once the item
 * count passes the threshold, it shows a single blue combo box listing the items instead. A value
 * that is not a collection becomes one left-aligned button. Subclasses adapt it through
 * parseValue, which can turn the raw value into a collection, and getItemString, which picks each
 * item's label. The Excel hook adds no cell and the PDF hook returns null.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;
import com.obriren.bb2.gui.swing.MaxRowHeight;
import com.obriren.bb2.gui.swing.PrintInfoRenderer;

import java.awt.Color;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;

public class CollectionRenderer extends PanelRenderer implements MaxRowHeight, PrintInfoRenderer {
    /**
     * With a value of 1, any collection of two or more items is shown as a combo box instead of
     * buttons.
     */
    public static final int TOO_MUCH_REFDOC_THRESHOLD = 1;  

    /**
     * Holds the table from the most recent getComponents call.
     */
    JTable table = null;
    boolean addActionListener = false;
    protected Collection<JComponent> getComponents(JTable table, Object value, int row, int column) {
        this.table = table;
        Vector<JComponent> buttons = new Vector<JComponent>();
        value = parseValue(value);
        if(value instanceof Collection) {
            Collection c = (Collection)value;
            Object[] items = c.toArray();            
            // Items are counted before blank ones are dropped. So three items of which two are
            // blank still produce a combo box, which then lists one entry.
            boolean tooMuchRefdoc = items.length > TOO_MUCH_REFDOC_THRESHOLD;
            Vector<String> comboItems = new Vector<String>();
            if(items.length > 0) {
                for(int i=0;i<items.length;i++) {
                    String item = "";
                    item = getItemString(items[i]);
                    if(item==null || item.trim().equals("")) {                        
                        continue;
                    }
                    JButton button = createButtonWithoutIcon(table, item, row, column);
                    if(tooMuchRefdoc) {
                        comboItems.addElement(item);
                    } else {
                        buttons.addElement(button);
                    }
                }
            }
            if(tooMuchRefdoc) {
                // A collection whose items are all blank adds no combo box and yields an empty
                // panel.
                if(!comboItems.isEmpty()) {
                    JComboBox combo = new JComboBox(comboItems);
                    combo.setForeground(Color.blue);
                    buttons.addElement(combo);
                }
            }
        } else if(value != null && !value.toString().equals("")) {
            JButton button = createButton(table, value.toString(), row, column);
            button.setHorizontalAlignment(SwingConstants.LEFT);
            buttons.addElement(button);
        }
        return buttons;
    }
    protected void installActionListener(final JTable table, final JButton button, final int row, final int column) {}
    protected Object parseValue(Object value) {
        return value;
    }
    protected String getItemString(Object item) {
        // Items must be non-null; subclasses override this to label each item by something other
        // than its toString.
        return item.toString();
    }
    public void addPrintExcelCell(int colums, int row, Object vo, Object value,
            WritableCellFormat format, WritableSheet sheet) throws Exception {}
    public PdfPCell getPrintCell(Object vo, Object value, Font font) throws Exception {
        return null;
    }
}
