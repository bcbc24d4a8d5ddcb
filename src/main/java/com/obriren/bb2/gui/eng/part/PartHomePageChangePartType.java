/*
 * Changes the type of an existing part. The form takes a part number, its current type and a new
 * type. getSearchResultUI validates these, asks for confirmation, and then has the server move the
 * part from the old key to the new one. Both keys share the entered part number and differ only in
 * type. A failed check or a declined confirmation returns null. On success the method returns the
 * part UI for the key that the server hands back.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class PartHomePageChangePartType extends HomePageMultiRowSearchPane {

    public PartHomePageChangePartType() {
        super(new String[]{EngineeringUtil.getString("PartHomePageChangePartType.Part"), //$NON-NLS-1$
                        EngineeringUtil.getString("PartHomePageChangePartType.OldPartType"), //$NON-NLS-1$
                        EngineeringUtil.getString("PartHomePageChangePartType.NewPartType")}, //$NON-NLS-1$
                new JComponent[]{new PartNumberBrowsePane(), new PartTypeComboBox(), new PartTypeComboBox()},
                EngineeringUtil.getString("PartHomePageChangePartType.ReplacePartType")); //$NON-NLS-1$
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // Trims the window's text fields first so the part number read below has no surrounding
        // spaces; the empty check and both existence checks depend on that.
        ClientUtil.trimWindowTextFields(this);

        String oldPartNumber = ((PartNumberBrowsePane) getInputComponent(0)).getText();
        // Appending an empty string gives the selected item's text. A null selection becomes the
        // text null rather than a null reference, so the equalsIgnoreCase call below always has a
        // string to work on.
        String oldPartType = ((PartTypeComboBox) getInputComponent(1)).getSelectedItem() + ""; //$NON-NLS-1$
        PartPK oldPartPk = new PartPK(oldPartNumber, oldPartType);

        String newPartType = ((PartTypeComboBox) getInputComponent(2)).getSelectedItem() + ""; //$NON-NLS-1$
        PartPK newPartPk = new PartPK(oldPartNumber, newPartType);

        // Checks run in this order: part number present, old and new type different ignoring case,
        // old key existing, new key absent. Each failure shows its message and returns before the
        // confirmation and the server update.
        if (ClientUtil.isNullObject(oldPartNumber)) {
            CommonUI.showMessage(this, EngineeringUtil.getString("PartHomePageChangePartType.PartNumberRequired")); //$NON-NLS-1$
            ((PartNumberBrowsePane) getInputComponent(0)).requestFocus();
            return null;
        } else if (oldPartType.equalsIgnoreCase(newPartType)) {
            CommonUI.showMessage(this, EngineeringUtil.getString("PartHomePageChangePartType.OldPartTypecantbesamewithNewPartType")); //$NON-NLS-1$
            return null;
        } else if (!PartActionManager.isPartExistent(oldPartPk)) {
            EngineeringUtil.showPartNotExist(this, oldPartPk);
            ((PartNumberBrowsePane) getInputComponent(0)).requestFocus();
            return null;
        } else if (PartActionManager.isPartExistent(newPartPk)) {
            EngineeringUtil.showPartHasBeenExist(this, newPartPk);
            ((PartNumberBrowsePane) getInputComponent(0)).requestFocus();
            return null;
        }

        int result = CommonUI.showWarningConfirm(this, EngineeringUtil.getString("PartHomePageChangePartType.Suretoreplace"), JOptionPane.YES_NO_OPTION); //$NON-NLS-1$
        if (result != JOptionPane.YES_OPTION) {
            return null;
        }

        // The part UI is opened for the key returned by the server, not for the locally built
        // newPartPk.
        PartPK pk = EngServerActionManager.getInstance().updatePartType(oldPartPk, newPartPk);
        return PartActionManager.createPartUI(this, pk);
    }
}
