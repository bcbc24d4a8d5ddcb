/*
 * Combo box with exactly two fixed string choices, REFDOC and AP.
 */
package com.obriren.bb2.gui.swing;

import javax.swing.JComboBox;

public class NAReceiveToComboBox extends JComboBox {

    public NAReceiveToComboBox() {
        super(new String[]{"REFDOC", "AP"});
    }

}
