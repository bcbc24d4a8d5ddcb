/*
 * Stacks a label above a content component; a JTextArea gets four rows, sixty columns, line wrap
 * and a small inner margin inside a scroll pane, while any other component is added as it is.
 */
package com.obriren.bb2.gui.quality.car;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class LabelAreaPane extends JPanel {
    JTextArea area;
    
    public LabelAreaPane(JComponent label,JComponent comp){
        setLayout(new BorderLayout(5,5));
        this.add(label,BorderLayout.NORTH);
        // area is set only when comp is a JTextArea and stays null for any other component.
        if (comp instanceof JTextArea ){
            area = (JTextArea)comp;
            area.setRows(4);
            area.setLineWrap(true);
            area.setColumns(60);
            area.setBorder(BorderFactory.createEmptyBorder(2,3,2,3));
            this.add(new JScrollPane(area),BorderLayout.CENTER);
        }
        else{
            this.add(comp,BorderLayout.CENTER);
        }
    }
}
