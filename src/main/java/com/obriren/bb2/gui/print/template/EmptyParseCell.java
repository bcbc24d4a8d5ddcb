package com.obriren.bb2.gui.print.template;

import java.util.Map;

import jxl.Cell;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableSheet;

/**
 * Accepts any cell and replaces it with an empty label that keeps the original cell format.
 */
public class EmptyParseCell implements ParseableCell {
    /**
     * Always true, so this cell handler matches every cell whatever formula or condition is
     * passed.
     */
    public boolean isParseable(String cellFormular, Object condtion)
    {
        return true;
    }

    public Cell parseCellAndResetValue(WritableSheet workSheet, WritableCell wc, int col, int row, Object dataObject, Map beans) throws Exception
    {
         // The empty label is written at the same column and row, so it replaces the template cell
         // rather than adding beside it.
         Label l = new Label(col, row, "");
        TemplatePrintUtils.copyCellFormat(wc, l);

        workSheet.addCell(l);
        return l;
    }
}
