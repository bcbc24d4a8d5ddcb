/*
 * Combo box offering five fixed length units; "MM", added first, is selected by default, and
 * getAgent passes the selected string on unchanged.
 */
package com.obriren.bb2.gui.eng.material;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class MaterialSizeUnit extends JComboBox
{
    public MaterialSizeUnit() {
        init();
    }

    private void init() {
        DefaultComboBoxModel model = (DefaultComboBoxModel) getModel();
        model.addElement("MM");
        model.addElement("FT");
        model.addElement("IN");
        model.addElement("M");
        model.addElement("CM");
    }
}
