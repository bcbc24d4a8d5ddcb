/*
 * Home-page search that takes a part number and part type and opens the sales BOM screen for that
 * bill. getSearchResultUI() builds a BillPK from both inputs and checks that the BOM exists before
 * opening anything. When it returns null, no screen is opened.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.bom.BomActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

public class SalesOrderBomHomePageByPNSearchPane extends HomePageDoubleRowSearchPane {

  public SalesOrderBomHomePageByPNSearchPane() {
          super(SalesUtil.getString("SalesOrderBomHomePageByPNSearchPane.Part"),
                SalesUtil.getString("SalesOrderBomHomePageByPNSearchPane.Type"),
                new PartNumberBrowsePane(),
                new PartTypeComboBox(),
                SalesUtil.getString("SalesOrderBomHomePageByPNSearchPane.2LookUpSalesXBOMbyPN"));
  }

  public ClientUI getSearchResultUI() throws ServerActionException {
    String number = ((PartNumberBrowsePane)this.getComponentOne()).getText().trim();
    // An empty or space-only part number shows a message, puts focus back on the field and returns
    // null.
    if(number.equalsIgnoreCase("")) {
      CommonUI.showMessage(this, SalesUtil.getString("SalesOrderBomHomePageByPNSearchPane.MissingInputMessage"));
      this.getComponentOne().requestFocus();
      return null;
    }
    // The selected part type, as text, becomes the second half of the bill key with the part
    // number.
    String partType = ((PartTypeComboBox)this.getComponentTwo()).getSelectedItem().toString();
    BillPK pk = new BillPK(number, partType);
    // When no BOM matches, the part number text is selected after the message, so the user can
    // type over it at once.
    if(!BomActionManager.isBomExistent(pk)) {
      EngineeringUtil.showBomNotExist(this, pk);
      this.getComponentOne().requestFocus();
      ((PartNumberBrowsePane)this.getComponentOne()).getTextField().selectAll();
      return null;
    }

    return BomActionManager.showSalesBOMUI(this, pk);
  }
}
