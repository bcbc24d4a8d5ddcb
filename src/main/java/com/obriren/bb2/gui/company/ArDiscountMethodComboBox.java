/*
 * Combo box offering two fixed discount method choices, gross price and net price.
 */
package com.obriren.bb2.gui.company;

import javax.swing.JComboBox;

public class ArDiscountMethodComboBox extends JComboBox
{
    public ArDiscountMethodComboBox()
    {
        super(new Object[] {"GROSS PRICE", "NET PRICE"});
    }

}
