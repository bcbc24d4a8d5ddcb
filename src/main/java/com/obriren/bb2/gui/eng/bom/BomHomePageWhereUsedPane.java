/*
 * Builds a search that finds where a part is used inside a given BOM. The inputs are part number
 * and type, a centred "in BOM under" label, then BOM number and type. The constructor links the
 * number panes to their type combos at indexes 0/1 and 3/4. getSearchResultUI upper-cases both
 * numbers and checks that they are filled and that the part and the BOM exist. It then fetches the
 * where-used result from the server and shows it in a BomWhereUsedUI, or returns null after a
 * message when a check fails or the result has no items.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BillWhereUsedResult;
import com.obriren.bb2.common.PartPK;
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

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class BomHomePageWhereUsedPane extends HomePageMultiRowSearchPane {

  /**
   * The third label is empty because its row holds a JLabel, not an input, and that label carries
   * the text.
   */
  public BomHomePageWhereUsedPane() {
    super(
        new String[] {EngineeringUtil.getString("PartHomePageBaseSearchPane.PartNumber"), //$NON-NLS-1$
            EngineeringUtil.getString("BomHomePageByBomSearchPane.BomType"), //$NON-NLS-1$
            "",
            EngineeringUtil.getString("BomHomePageByBomSearchPane.BomNumber"), //$NON-NLS-1$
            EngineeringUtil.getString("BomHomePageByBomSearchPane.BomType") }, //$NON-NLS-1$
        new JComponent[] {new PartNumberBrowsePane(), new PartTypeComboBox(),
            new JLabel(EngineeringUtil.getString("BomHomePageByBomSearchPane.inBOMunder"), SwingConstants.CENTER), //$NON-NLS-1$
            new PartNumberBrowsePane(), new PartTypeComboBox() },
        EngineeringUtil.getString("PartHomePageWhereUsedSearchPane.SearchButton")); //$NON-NLS-1$

    // Index 2 is the label, so the BOM number and type controls sit at 3 and 4.
    PartNumberBrowsePane pn1 = (PartNumberBrowsePane) getInputComponent(0);
    PartTypeComboBox pt1 = (PartTypeComboBox) getInputComponent(1);
    pn1.setPartTypeComboBox(pt1);

    PartNumberBrowsePane pn2 = (PartNumberBrowsePane) getInputComponent(3);
    PartTypeComboBox pt2 = (PartTypeComboBox) getInputComponent(4);
    pn2.setPartTypeComboBox(pt2);
  }

  @Override
  public ClientUI getSearchResultUI() throws ServerActionException {
    ClientUtil.trimWindowTextFields(this);
    // The number is upper-cased before the keys are built, so typing "ab-1" searches for "AB-1".
    String part = ((PartNumberBrowsePane) getInputComponent(0)).getText().toUpperCase();
    String partType = ((JComboBox) getInputComponent(1)).getSelectedItem().toString();
    String bom = ((PartNumberBrowsePane) getInputComponent(3)).getText().toUpperCase();
    String bomType = ((JComboBox) getInputComponent(4)).getSelectedItem().toString();
    PartPK partPk = new PartPK(part, partType);
    BillPK billPk = new BillPK(bom, bomType);

    // The part number is checked before the BOM number, so when both are missing only the
    // missing-part message appears.
    if ("".equalsIgnoreCase(part)) { //$NON-NLS-1$
      EngineeringUtil.showMissPartNumber(this);
      return null;
    }
    if ("".equalsIgnoreCase(bom)) { //$NON-NLS-1$
      CommonUI.showMessage(this, EngineeringUtil.getString("BomHomePageByBomSearchPane.missingBOM")); //$NON-NLS-1$
      return null;
    }
    if (!PartActionManager.isPartExistent(partPk)) {
      EngineeringUtil.showPartNotExist(this, partPk);
      return null;
    }

    // The BOM is checked with its own existence test after the part, so an unknown part is
    // reported first.
    if (!BomActionManager.isBomExistent(billPk)) {
      EngineeringUtil.showBomNotExist(this, billPk);
      return null;
    }

    BillWhereUsedResult result = EngServerActionManager.getInstance().getBillWhereUsedResult(partPk, billPk);
    // A null item list and an empty one are both reported as no data and open no result screen.
    if (result.getItems() == null || result.getItems().size() == 0) {
      CommonUI.showNoData(this);
      return null;
    }
    BomWhereUsedUI ui = new BomWhereUsedUI();
    ui.setVO(result);
    return ui;
  }
}
