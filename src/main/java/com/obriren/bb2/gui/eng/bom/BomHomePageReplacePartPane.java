/*
 * Builds a home-page search form with four inputs (old part number, old part type, new part
 * number, new part type) and, on search, opens a screen for replacing the old part with the new
 * one in BOMs. The constructor links each part-number browse pane to the type combo beside it.
 * getSearchResultUI trims the text fields, builds a PartPK for each part, checks that both numbers
 * are filled and that both parts exist, then fetches where the old part is used. It passes the two
 * keys and that result to a ReplacePartInBomUI. When any check fails it shows a message, moves
 * focus to the field at fault and returns null.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartWhereUsedResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import javax.swing.JComponent;

public class BomHomePageReplacePartPane extends HomePageMultiRowSearchPane {
  public BomHomePageReplacePartPane() {
    super(
        new String[] {EngineeringUtil.getString("BomHomePage.OldPart"), //$NON-NLS-1$
            EngineeringUtil.getString("BomHomePage.OldPartType"), //$NON-NLS-1$
            EngineeringUtil.getString("BomHomePage.NewPart"), //$NON-NLS-1$
            EngineeringUtil.getString("BomHomePage.NewPartType") }, //$NON-NLS-1$ 
        new JComponent[] {new PartNumberBrowsePane(), new PartTypeComboBox(), new PartNumberBrowsePane(),
            new PartTypeComboBox() },
        EngineeringUtil.getString("BomHomePage.ReplacePartInBOM")); //$NON-NLS-1$

    // Indexes 0 to 3 follow the order of the component array passed to super, so reordering that
    // array breaks these casts and the pairing of number with type.
    PartNumberBrowsePane pn1 = (PartNumberBrowsePane) getInputComponent(0);
    PartTypeComboBox pt1 = (PartTypeComboBox) getInputComponent(1);
    pn1.setPartTypeComboBox(pt1);

    PartNumberBrowsePane pn2 = (PartNumberBrowsePane) getInputComponent(2);
    PartTypeComboBox pt2 = (PartTypeComboBox) getInputComponent(3);
    pn2.setPartTypeComboBox(pt2);

  }

  @Override
  public ClientUI getSearchResultUI() throws ServerActionException {
    ClientUtil.trimWindowTextFields(this);
    String oldPartNumber = ((PartNumberBrowsePane) getInputComponent(0)).getText();
    // String concatenation gives a String even when no item is selected, where it yields the text
    // "null" rather than throwing.
    String oldPartType = "" + ((PartTypeComboBox) getInputComponent(1)).getSelectedItem(); //$NON-NLS-1$
    // Both keys are built before any validation, but they are used only after both numbers have
    // passed the required checks below.
    PartPK oldPartPk = new PartPK(oldPartNumber, oldPartType);

    String newPartNumber = ((PartNumberBrowsePane) getInputComponent(2)).getText();
    String newPartType = "" + ((PartTypeComboBox) getInputComponent(3)).getSelectedItem(); //$NON-NLS-1$ 
    PartPK newPartPk = new PartPK(newPartNumber, newPartType);

    // The old part is checked before the new one, so when both are empty only the old-part message
    // is shown.
    if (ClientUtil.isNullObject(oldPartNumber)) {
      CommonUI.showMessage(this, EngineeringUtil.getString("BomHomePage.OldPartNumberRequired")); //$NON-NLS-1$
      ((PartNumberBrowsePane) getInputComponent(0)).requestFocus();
      return null;
    }

    if (ClientUtil.isNullObject(newPartNumber)) {
      CommonUI.showMessage(this, EngineeringUtil.getString("BomHomePage.NewPartNumberRequired")); //$NON-NLS-1$
      ((PartNumberBrowsePane) getInputComponent(2)).getTextField().requestFocus();
      return null;
    }

    // Existence is checked only after both numbers are filled; on failure the text is selected so
    // the user can overwrite it.
    if (!PartActionManager.isPartExistent(oldPartPk)) {
      EngineeringUtil.showPartNotExist(this, oldPartPk);
      ((PartNumberBrowsePane) getInputComponent(0)).getTextField().selectAll();
      ((PartNumberBrowsePane) getInputComponent(0)).getTextField().requestFocus();
      return null;
    }

    if (!PartActionManager.isPartExistent(newPartPk)) {
      EngineeringUtil.showPartNotExist(this, newPartPk);
      ((PartNumberBrowsePane) getInputComponent(2)).getTextField().selectAll();
      ((PartNumberBrowsePane) getInputComponent(2)).getTextField().requestFocus();
      return null;
    }

    // Only the old part's usage is looked up; the new key goes along unchanged for the replace
    // screen to use.
    PartWhereUsedResult vo = EngServerActionManager.getInstance().findPartWhereIsUsed(oldPartPk);
    ReplacePartInBomUI ui = new ReplacePartInBomUI();
    ui.setVO(oldPartPk, newPartPk, vo);
    return ui;
  }
}
