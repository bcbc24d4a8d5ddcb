/*
 * Read-only table that uses one shared cell renderer for every cell and a header renderer bound to
 * this table. It draws white vertical grid lines and no horizontal ones.
 */
package free;

import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.Color;

import javax.swing.table.TableCellRenderer;

public class FreeTable extends HyperElementTable {
    private Color verticalGridColor = Color.white;
    private FreeTableCellRenderer renderer = new FreeTableCellRenderer();
    private FreeTableHeaderRenderer headerRenderer = new FreeTableHeaderRenderer(this);

    public FreeTable(){
        init();
    }

    private void init(){
        setFont(FreeUtil.getFont12Plain());
        getTableHeader().setDefaultRenderer(headerRenderer);
        setBorder(null);
        setRowSelectionAllowed(true);
        setShowHorizontalLines(false);
        setShowVerticalLines(true);
        setGridColor(verticalGridColor);
        setRowMargin(0);

    }

    /**
     * Row and column are ignored, so the same renderer instance serves all cells whatever their
     * column class.
     */
    public TableCellRenderer getCellRenderer(int row, int column) {
        return renderer;
    }

    /**
     * Returns false for every cell, so no cell can be edited in place.
     */
    public boolean isCellEditable(int row, int column) {
        return false;
    }

}
