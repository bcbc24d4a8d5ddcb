/*
 * Search pane with a BOM number field and a part type box, labelled as a manufacturing BOM
 * assembly-sequence lookup. Each search builds a bill key from the trimmed number and selected
 * type. Unless the number is blank, the key goes to BomActionManager.showBomDetail, whose result
 * becomes the search result.
 */
package com.obriren.bb2.gui.man.pfep;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.bom.BomActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class PFEPHomePageLookUpAsmSequencePane extends HomePageMultiRowSearchPane
{

    public PFEPHomePageLookUpAsmSequencePane()
    {
        super(new String[]
        { EngineeringUtil.getString("BomHomePageLookupSearchPane.BomNumber"), //$NON-NLS-1$
            EngineeringUtil.getString("BomHomePageLookupSearchPane.BomType") }, new JComponent[] { new JTextField(), //$NON-NLS-1$
            new PartTypeComboBox() }, ManufacturingUtil.getString("PFEPHomePageLookUpAsmSequencePane.2LookUpMfgBOMAsmSequence")); //$NON-NLS-1$
    }

    public ClientUI getSearchResultUI() throws ServerActionException
    {
        // Input components follow the constructor's order: index 0 is the number field, index 1
        // the part type box.
        JTextField txtPartNumber = (JTextField) this.getInputComponent(0);
        String partNumber = ((JTextField) this.getInputComponent(0)).getText().trim();
        String partType = ((PartTypeComboBox) this.getInputComponent(1)).getSelectedItem().toString();
        BillPK pk = new BillPK(partNumber, partType);
        // A blank number, including one of only spaces after trimming, gets a message and focus
        // returns to the field. Null is returned so no screen opens.
        if (partNumber.equals("")) //$NON-NLS-1$
        {
            EngineeringUtil.showMissPartNumber(this);
            txtPartNumber.requestFocus();
            return null;
        }
        else
        {
            // The returned UI is whatever showBomDetail produces for the key, which may be null.
            return BomActionManager.showBomDetail(this, pk,true);
        }
    }

}
