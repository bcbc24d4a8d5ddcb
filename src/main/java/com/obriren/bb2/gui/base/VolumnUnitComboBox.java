/*
 * Editable combo box offering three cubic volume unit abbreviations, in metres, inches and feet.
 * Because it is editable, any typed unit is accepted too.
 */
package com.obriren.bb2.gui.base;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class VolumnUnitComboBox extends JComboBox
{

    public VolumnUnitComboBox()
    {
        init();
    }

    private void init()
    {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        model.addElement("cu.m.");
        model.addElement("cu.in.");
        model.addElement("cu.ft.");
        setModel(model);
        setEditable(true);
    }

}
