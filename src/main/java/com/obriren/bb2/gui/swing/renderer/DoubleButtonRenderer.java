/*
 * Renders each String cell by building a new double-button editor and returning its editor
 * component.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.swing.editor.DoubleButtonEditor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class DoubleButtonRenderer extends DefaultTableCellRenderer {
  
    private String btn1Text = "";
    private String btn2Text = "";
              
    public DoubleButtonRenderer(String btn1Text, String btn2Text) {
        this.btn1Text = btn1Text;
        this.btn2Text = btn2Text;
    }
    
    public DoubleButtonRenderer() {
    }
   
    public Component getTableCellRendererComponent(JTable table, Object value, 
            boolean isSelected, boolean hasFocus, int row, int column) {
        if(value instanceof String) {
        	String str = (String)value;
        	// A comma after the first character means the text must hold at least three
        	// comma-separated parts, such as "a,b,c". A leading comma, or no comma at all, goes to
        	// the single-argument editor.
        	if(str.indexOf(",") >0) {
        		String[] s = ((String)value).split(",");
        		return new DoubleButtonEditor(s[0], s[1], s[2]).
				getTableCellEditorComponent(table, value, isSelected, row, column);
        	}
            return new DoubleButtonEditor(str).getTableCellEditorComponent(table, value, isSelected, row, column);            
        }
        // Values that are not Strings get a null component.
        return null;
    }
}
