/*
 * Table cell editor that lets the user choose a company unit from a combo box and hands the table
 * the chosen unit's ID rather than the unit object.
 */
package com.obriren.bb2.gui.company.unit;

import com.obriren.bb2.common.CompanyUnitVO;

import javax.swing.DefaultCellEditor;

/**
 * company unit editor.
 */
public class CompanyUnitEditor extends DefaultCellEditor
{

    public CompanyUnitEditor()
    {
        super(new CompanyUnitComboBox());
    }

    @Override
    public Object getCellEditorValue()
    {
        // The combo box holds unit objects, so the selection is cast back and only its ID is
        // stored in the cell.
        CompanyUnitVO unitVO = (CompanyUnitVO) super.getCellEditorValue();
        return unitVO.getId();
    }
}//end CompanyUnitEditor
