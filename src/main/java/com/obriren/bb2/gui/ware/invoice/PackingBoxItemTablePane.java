/*
 * Panel that places a non-editable packing box item table in a scroll pane filling its center, and
 * keeps a reference to the owning packing box view.
 */
package com.obriren.bb2.gui.ware.invoice;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PackingBoxItemTablePane extends JPanel 
{
    BorderLayout layout = new BorderLayout();
    JScrollPane scroll = new JScrollPane();
    /**
     * Passing false hides the Edit and Delete columns.
     */
    PackingBoxItemTable table = new PackingBoxItemTable(false);
    PackingBoxUI ui = null;
    
    public PackingBoxItemTablePane(PackingBoxUI pui) {
        super();
        ui = pui;
    	init();
    }

    private void init() {
        // The gap only affects horizontal spacing between regions, and only the center region is
        // used.
        layout.setHgap(10);
        this.setLayout(layout);    
        scroll.setViewportView(table);
        this.add(scroll,BorderLayout.CENTER);     
    }
}
