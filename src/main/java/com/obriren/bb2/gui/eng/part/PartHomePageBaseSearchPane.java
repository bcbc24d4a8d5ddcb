/*
 * Provides a two-row search pane with a part number browse field and a part type combo box. It
 * checks the number, builds a PartPK from both inputs and passes it to an overload that subclasses
 * override to produce the result UI.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

public class PartHomePageBaseSearchPane extends HomePageDoubleRowSearchPane
{
    
    /**
     * When this is true, the number check lets an empty part number through. It is set once from
     * the constructor argument.
     */
    public boolean canPartNumberEmpty = false;

    public PartHomePageBaseSearchPane(String buttonText, boolean canPartNumberEmpty)
    {
        super(
                EngineeringUtil.getString("PartHomePageBaseSearchPane.PartNumber"), EngineeringUtil.getString("PartHomePageBaseSearchPane.PartType"), new PartNumberBrowsePane(), new PartTypeComboBox(), buttonText); //$NON-NLS-1$ //$NON-NLS-2$
        
        this.canPartNumberEmpty = canPartNumberEmpty;
    }
    
    /**
     * This is the hook for subclasses, and here it returns null, so the base pane on its own shows
     * no result.
     */
    protected ClientUI getSearchResultUI(PartPK pk) throws ServerActionException{
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane#getSearchResultUI()
     */
    @Override
    public ClientUI getSearchResultUI() throws ServerActionException
    {
        PartNumberBrowsePane txtPN = (PartNumberBrowsePane) getComponentOne();
        // When checkPartNumberInput rejects the field, the method returns null and the PartPK is
        // never built.
        if(!EngineeringUtil.checkPartNumberInput(txtPN.getTextField(), this.canPartNumberEmpty)) {
            return null;
        }
        String partNumber = txtPN.getText();
        PartTypeComboBox txtType = (PartTypeComboBox) getComponentTwo();
        // The combo box must have a selected item, because the item's toString becomes the part
        // type.
        String partType = txtType.getSelectedItem().toString();

        // For the number "100-1" and the type "FG", the overload receives a PartPK holding exactly
        // those two values.
        PartPK pk = new PartPK();
        pk.setPartNumber(partNumber);
        pk.setPartType(partType);
        return getSearchResultUI(pk);
    }

}// End Class:PartHomePageBaseSearchPane
