/*
 * Date cell renderer that paints a calibration cell red when its row's ToolCalibrationVO is due,
 * meaning its next inspection is at or before the current BB2 time. Only tables inside a
 * CalibrationListUI are checked; elsewhere it renders as a plain DateRenderer.
 */
package com.obriren.bb2.gui.man.calibration;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.ToolCalibrationVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.swing.CustomBackground;
import com.obriren.bb2.gui.swing.DateRenderer;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;

import twaver.table.TTableModel;

public class InspectedDateCellRenderer extends DateRenderer implements CustomBackground{

    private static final Color HIGHLIGHT_COLOR = Color.red;
    
    /**
     * Maps a visible row to the model's published data by adding the first row index; out-of-range
     * rows give null. With a first row index of 40, row 2 reads published row 42.
     */
    public Object getValueAt(int rowIndex, int columnIndex, TTableModel model) {
        rowIndex += model.getFirstRowIndex();
        if (rowIndex < model.getPublishedData().size() && rowIndex >= 0) {
            Vector rowData = (Vector) model.getPublishedData().get(rowIndex);
            return rowData.get(columnIndex);
        }

        return null;
    }
   
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        AbstractListUI listUI = ClientUtil.getListUIForComponent(table);
        if (listUI != null && listUI instanceof CalibrationListUI) {
            CalibrationListUI dwfListUI = (CalibrationListUI) listUI; 
            TTableModel model = dwfListUI.getTable().getTableModel();
            // The row vector holds one entry after the raw columns; it is read at the index equal
            // to the raw column count and cast to ToolCalibrationVO.
            int columSize = model.getRawColumn().size();
            Object o = this.getValueAt(row,columSize,model);
            ToolCalibrationVO item = (ToolCalibrationVO)o;
            // Equal times count as due, since a compareTo result of 0 passes the test.
            if(item != null && item.getNextInspection() != null && item.getNextInspection().compareTo(BB2TimeFactory.getBB2Time()) <= 0) {
                this.setBackground(HIGHLIGHT_COLOR);
            }            
        }     

        return this;
    }  
    
}
