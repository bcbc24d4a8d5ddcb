/*
 * Prints one page's share of a bean collection as a PDF table at a fixed spot, padded with blank
 * rows and followed by a column-total row. The constructor reads the position, row height, rows
 * per page and the Column child elements from the template element, and resolves the table key
 * once against the bean map. print is then called once per page and uses the current page number
 * to pick which items to show. Values in total columns are summed into totalRowData, which
 * persists across print calls on this instance and is cleared at the start of a call only when
 * total_on is EVERY.
 */
package com.obriren.bb2.gui.print.template;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This is a table print element.
 *
 */
public class PDFTablePrintElement extends PDFPrintElement
{

    static float scale = 28.353f;//1cm in pdf is 72/2.54
    private PdfPTable table = null;
    private float x = 0f;
    private float y = 0f;
    private float rowHeight = 10f;
    private ArrayList<TableColumn> tableColumns = new ArrayList<TableColumn>();
    private Object object = null;
    /**
     * Rows per page: it sets which slice of the collection each page takes and how many body rows
     * are written out.
     */
    private int every_page = 0;
    private Map beans = null;

    public PDFTablePrintElement(Object javaBeans, Element element)
    {
        String key = element.getAttribute("key");
        Object o = TemplatePrintUtils.parseText(key, null, (Map) javaBeans);
        beans = (Map) javaBeans;

        // Integer.valueOf and Float.valueOf throw NumberFormatException when an attribute is
        // missing (DOM then returns an empty string) or is not numeric, so every_page, x, y and
        // rowHeight are required.
        every_page = Integer.valueOf(element.getAttribute("every_page"));

        total_on = element.getAttribute("total_on");

        x = Float.valueOf(element.getAttribute("x"));
        y = Float.valueOf(element.getAttribute("y"));
        rowHeight = Float.valueOf(element.getAttribute("rowHeight"));
        // Columns keep document order, and that index is shared by widths, the cells in each row
        // and totalRowData.
        NodeList list = element.getElementsByTagName("Column");
        int len = list.getLength();
        for (int i = 0; i < len; i++)
        {
            Element e = (Element) list.item(i);
            TableColumn tableColumn = new TableColumn(e);
            tableColumns.add(tableColumn);
        }
        object = o;
        totalRowData = new BigDecimal[tableColumns.size()];
        for (int i = 0; i < totalRowData.length; i++)
        {
            totalRowData[i] = null;
        }
    }
    /**
     * One running sum per column, null until a numeric value is added, so columns with no sum
     * print an empty total cell.
     */
    BigDecimal[] totalRowData = null;
    String total_on = "";

    @Override
    public void print(PdfWriter writer, Document document)
            throws Exception
    {
        // The key resolved in the constructor must yield a Collection; anything else, including
        // null, prints nothing.
        if (!(object instanceof Collection))
        {
            return;
        }
        table = new PdfPTable(tableColumns.size());
        float[] widths = new float[tableColumns.size()];
        int i = 0;
        float totalWidth = 0;
        for (TableColumn tc : tableColumns)
        {
            widths[i] = tc.getWidth() * scale;
            totalWidth += tc.getWidth() * scale;
            i++;
        }
        // Clearing here makes each page show only its own rows' sums; for any other total_on value
        // the sums keep growing across print calls on this instance.
        if (total_on.equals(PDFPrintConstant.PDFPrintOnPageType.EVERY))
        {
            totalRowData = new BigDecimal[tableColumns.size()];
            for (int j = 0; j < totalRowData.length; j++)
            {
                totalRowData[j] = null;
            }
        }
        table.setTotalWidth(widths);
        Collection c = (Collection) object;
        ArrayList totalList = new ArrayList();
        totalList.addAll(c);
        //calculate
        int currentPageNumber = getCurrentPageNumber();
        // Page numbers start at 1: with every_page 10 and 23 items, page 2 takes items 10 to 19,
        // and page 3 takes items 20 to 22.
        int fromIndex = (currentPageNumber - 1) * every_page;
        // When fromIndex equals the size, subList is empty and the page gets only blank rows.
        if (fromIndex > totalList.size())
        {
            return;
        }
        int toIndex = currentPageNumber * every_page;
        int sub = 0;
        // On a short last page, sub counts the missing rows, so the body still has every_page
        // rows. For page 3 of 23 items, toIndex 30 gives sub 7 and toIndex 23.
        if (toIndex > totalList.size())
        {
            sub = toIndex - totalList.size();
            toIndex = totalList.size();
        }
        List printList = totalList.subList(fromIndex, toIndex);
        Iterator it = printList.iterator();
        while (it.hasNext())
        {
            Object obj = it.next();
            Iterator<TableColumn> iter = tableColumns.iterator();
            // z follows the column position, so each sum lands in the matching totalRowData slot.
            int z = 0;
            while (iter.hasNext())
            {
                TableColumn tc = iter.next();
                String key = tc.getKey();
                Object o = TemplatePrintUtils.parseText(key, obj, beans);
                //This method can get the object's string based on its length of string.
                //If the length of object's string is longer than the cell, it will only parser part of it
                String text = TemplatePrintUtils.getObjectString(o, tc.getLength());
                float width = tc.getWidth();
                // Columns exactly 1.7 wide keep at most 6 characters, and all other columns keep
                // at most 30.
                if (width == 1.7f)
                {//length col
                    if (text.length() > 5)
                    {
                        text = text.substring(0, 6);
                    }
                }
                else
                {
                    if (text.length() > 30)
                    {
                        text = text.substring(0, 30);
                    }
                }
                PdfPCell cell = new PdfPCell();
                cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
                // Align values other than center or right, including the empty string DOM gives
                // for a missing attribute, stay left.
                if (tc.getAlign() != null)
                {
                    if (tc.getAlign().equalsIgnoreCase("center"))
                    {
                        cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    }
                    else if (tc.getAlign().equalsIgnoreCase("right"))
                    {
                        cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
                    }
                }
                cell.setBorderWidth(0f);
                cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
                cell.setFixedHeight(rowHeight * scale);
                cell.setNoWrap(false);
                cell.setPhrase(TemplateGenerator.getPhraseFromText(text, PrintConstant.VALUE_FONT_8));
                table.addCell(cell);
                //accumulate column totals
                if (tc.isTotal() && o != null)
                {
                    // Only values whose string ClientUtil.isDoubleDigit accepts are summed, and
                    // they are summed exactly as BigDecimal.
                    if (ClientUtil.isDoubleDigit(o.toString(), false))
                    {
                        if (totalRowData[z] == null)
                        {
                            totalRowData[z] = new BigDecimal(o.toString());
                        }
                        else
                        {
                            totalRowData[z] = totalRowData[z].add(new BigDecimal(o.toString()));
                        }
                    }
                }
                z++;
            }
        }
        /**If it is necessary to add blank record for each page*/
        if (sub > 0)
        {
            // Blank rows hold empty text at the same fixed height, so the total row sits at the
            // same place on every page.
            for (int i2 = 0; i2 < sub; i2++)
            {
                Iterator<TableColumn> iter = tableColumns.iterator();
                while (iter.hasNext())
                {
                    TableColumn tc = iter.next();
                    String text = "";
                    PdfPCell cell = new PdfPCell();
                    cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                    cell.setBorderWidth(0f);
                    cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
                    cell.setFixedHeight(rowHeight * scale);
                    cell.setPhrase(TemplateGenerator.getPhraseFromText(text, PrintConstant.COLUMN_FONT));
                    table.addCell(cell);
                }
            }
        }
        //for total
        if (total_on.equals(PDFPrintConstant.PDFPrintOnPageType.EVERY))
        {
            // The total row comes after the padding, so it is always row index every_page,
            // directly under the body.
            for (int j = 0; j < totalRowData.length; j++)
            {
                PdfPCell cell = new PdfPCell();
                cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
                cell.setBorderWidth(0f);
                cell.setVerticalAlignment(PdfPCell.ALIGN_BOTTOM);
                cell.setFixedHeight(rowHeight * scale);
                cell.setNoWrap(true);
                String text = totalRowData[j] == null ? "" : ClientUtil.getNumberString(totalRowData[j], 2);
                cell.setPhrase(TemplateGenerator.getPhraseFromText(text, PrintConstant.COLUMN_FONT));
                table.addCell(cell);
            }
        }
        // Rows 0 up to every_page + 2 (end exclusive) cover the every_page body rows plus the
        // total row. The top-left corner is x across and y down from the document's top margin,
        // both converted from centimetres.
        table.writeSelectedRows(0, every_page + 2, x * scale, (document.top() - y * scale), writer.getDirectContent());
    }

    /**
     * Holds one Column element's settings; print reads key, width, align, total and length.
     */
    class TableColumn
    {

        String key = "";
        String displayName = "";
        float width = 0;
        boolean total = false;
        String align = "left";
        String total_on = PDFPrintConstant.PDFPrintOnPageType.EVERY;
        Integer length;

        public TableColumn()
        {
        }

        public TableColumn(Element e)
        {
            this.displayName = e.getNodeName();
            this.key = e.getAttribute("key");
            this.width = Float.valueOf(e.getAttribute("width"));
            // total is true only when the attribute reads "true", ignoring case.
            this.total = e.getAttribute("total") != null && "true".equalsIgnoreCase(e.getAttribute("total"));
            this.total_on = e.getAttribute("total_on");
            this.align = e.getAttribute("align");

            // An absent or empty length leaves the field null, which getLength reports as -1; a
            // negative length is clamped to 0.
            if (e.getAttribute("length") != null && !"".equals(e.getAttribute("length")))
            {
                this.length = Integer.valueOf(e.getAttribute("length"));
                if (this.length < 0)
                {
                    this.length = 0;
                }
            }
        }

        public String getDisplayName()
        {
            return displayName;
        }

        public void setDisplayName(String displayName)
        {
            this.displayName = displayName;
        }

        public String getKey()
        {
            return key;
        }

        public void setKey(String key)
        {
            this.key = key;
        }

        public boolean isTotal()
        {
            return total;
        }

        public void setTotal(boolean total)
        {
            this.total = total;
        }

        public String getTotal_on()
        {
            return total_on;
        }

        public void setTotal_on(String total_on)
        {
            this.total_on = total_on;
        }

        public float getWidth()
        {
            return width;
        }

        public void setWidth(float width)
        {
            this.width = width;
        }

        public String getAlign()
        {
            return align;
        }

        public void setAlign(String align)
        {
            this.align = align;
        }

        public int getLength()
        {
            if (this.length == null)
            {
                return -1;
            }
            return length;
        }

        public void setLength(int length)
        {
            this.length = length;
        }
    }
}
