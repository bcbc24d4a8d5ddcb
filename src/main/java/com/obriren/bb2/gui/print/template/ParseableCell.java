package com.obriren.bb2.gui.print.template;

import java.util.Map;

import jxl.Cell;
import jxl.write.WritableCell;
import jxl.write.WritableSheet;

/**
 * This is a parser for cells. All cells have to implement this interface
 *
 */
public interface ParseableCell
{
    /**
     * For every cell need to define how to handle its value
     * @param formula
     * @param currentNode
     * @return whether this parser handles the cell
     */
    boolean isParseable(String formula,Object currentNode);
        
    /**
     * Parse the key of the cell, put the original Node's value to the cell.
     * @param sheet
     * @param outputCell
     * @param row
     * @param col
     * @param o
     * @param beans
     * @return the resulting cell
     * @throws Exception
     */
    Cell parseCellAndResetValue(WritableSheet sheet,WritableCell outputCell,int row,int col,Object o,Map beans)
    throws Exception;

}
