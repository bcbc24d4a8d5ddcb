/*
 * Panel that fills its centre with a scrolling PartManufacturerTable created with both constructor
 * flags false.
 */
package com.obriren.bb2.gui.eng.part;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PartUIManufacturerPane extends JPanel{
    BorderLayout borderLayout1 = new BorderLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    PartManufacturerTable table = new PartManufacturerTable(false, false);

    /**
     * Constructor
     */
    public PartUIManufacturerPane() {
        init();
    }
    
    /**
     * Initialize the component.
     */
    private void init() {

        this.setLayout(borderLayout1);
        this.add(jScrollPane1, BorderLayout.CENTER);
        // Adding the table to the viewport makes it the scroll pane's view.
        jScrollPane1.getViewport().add(table);

    }

}
