/*
 * Search pane for the PFEP screen, where the user enters a BOM number, picks a part type and gives
 * a quantity that defaults to 1. A search checks the number and the quantity, then opens the PFEP
 * tab through PFEPActionManager.createPfepUI. It returns the resulting UI, or null when nothing
 * was opened.
 */
package com.obriren.bb2.gui.man.pfep;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class PFEPHomePageLookUpPane extends HomePageMultiRowSearchPane
{

    public PFEPHomePageLookUpPane()
    {
        super(new String[]
        { EngineeringUtil.getString("BomHomePageLookupSearchPane.BomNumber"), //$NON-NLS-1$
            EngineeringUtil.getString("BomHomePageLookupSearchPane.BomType"), //$NON-NLS-1$
            ManufacturingUtil.getString("BomPFEPUI.Qty") //$NON-NLS-1$
        }, new JComponent[] { new JTextField(),
            new PartTypeComboBox(), new JTextField("1") }, ManufacturingUtil.getString("PFEPHomePageLookUpPane.2LookUpPFEP")); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public ClientUI getSearchResultUI() throws ServerActionException
    {
        JTextField txtPartNumber = (JTextField) this.getInputComponent(0);
        // Indexes match the constructor arrays: 0 is the number, 1 the part type, 2 the quantity.
        JTextField txtQty = (JTextField)this.getInputComponent(2);
        String partNumber = ((JTextField) this.getInputComponent(0)).getText().trim();
        String partType = ((PartTypeComboBox) this.getInputComponent(1)).getSelectedItem().toString();
        String qtyString = ((JTextField) this.getInputComponent(2)).getText().trim();
        BillPK pk = new BillPK();
        pk.setBillNumber(partNumber);
        pk.setBillType(partType);
        // For a blank number the user gets a message and focus on the number field, and null is
        // returned without any lookup.
        if (partNumber.equals("")) //$NON-NLS-1$
        {
            EngineeringUtil.showMissPartNumber(this);
            txtPartNumber.requestFocus();
            return null;
        }
        else
        {
            // The integer check runs before parsing, so a value like "abc" is reported instead of
            // reaching new Integer. A value of "12" passes and opens the screen for a quantity of
            // 12.
            if (!ClientUtil.isInteger(ManufacturingUtil.getString("BomPFEPUI.Qty"), txtQty, this)) //$NON-NLS-1$
            {
                    return null;
            }
            else
                return  PFEPActionManager.createPfepUI(this, pk, new Integer(qtyString).intValue());
        }
    }

}
