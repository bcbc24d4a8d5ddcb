/*
 * Table cell editor that lets a cell take its value from the discount method combo box.
 */
package com.obriren.bb2.gui.company;

import javax.swing.DefaultCellEditor;

public class ArDiscountMethodEditor extends DefaultCellEditor
{
    public ArDiscountMethodEditor()
    {
        super(new ArDiscountMethodComboBox());
    }

}
