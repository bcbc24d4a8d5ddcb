/*
 * Builds the home-page pane that finds sales order items by part number and part type. The
 * constructor passes two labels, a part-number browse field, a part-type combo and a button label
 * to the double-row base pane. When a search runs, getSearchResultUI reads both fields into one
 * PartPK and returns an item list whose paging and count methods query the server with that key.
 * The result list's quick-search box queries again with a key built from the typed value alone.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

public class SalesOrderHomePageByPNSearchPane extends HomePageDoubleRowSearchPane {
  
  /**
   * Constructor.
   */
  public SalesOrderHomePageByPNSearchPane() {
    super(SalesUtil.getString("SalesOrderHomePageByPNSearchPane.Part"), 
        SalesUtil.getString("SalesOrderHomePageByPNSearchPane.Type"), 
        new PartNumberBrowsePane(), 
        new PartTypeWithAllComboBox(), 
        SalesUtil.getString("SalesOrderHomePageByPNSearchPane.2SearchbyPN"));
  }

  public ClientUI getSearchResultUI() throws ServerActionException {
    // The text is trimmed, so " ABC " and "ABC" build the same key; the type is the combo's
    // selected item turned into a string with toString.
    final String pn = ((PartNumberBrowsePane) getComponentOne()).getText().trim();
    final String pt = ((PartTypeWithAllComboBox) getComponentTwo()).getSelectedItem().toString();
    final PartPK pk = new PartPK(pn, pt);
    
    // The key is final and captured, so every page fetch and count of this list reuses the key
    // fixed at search time, even if the pane's fields change afterwards.
    SalesOrderItemListUI ui = new SalesOrderItemListUI (true) {
      public Collection queryFromServer(final int first, final int maxCount) 
          throws ServerActionException {
        return SalesServerActionManager.getInstance().findSalesOrderItemByPartPk(pk, first, maxCount);
      }
      public int getTotalCount() throws ServerActionException {
        return SalesServerActionManager.getInstance().getSalesOrderItemByPartPkCount(pk);
      }
      // Quick search drops the original type and sends an empty type string, so typing "ABC" looks
      // up PartPK("ABC", "").
      public Collection getDataOnQuickSearch(final String value, final int first, final int maxCount) 
          throws ServerActionException {
        return SalesServerActionManager.getInstance().findSalesOrderItemByPartPk(
            new PartPK(value, ""), first, maxCount);
      }
      public int getCountOnQuickSearch(final String value) throws ServerActionException {
        return SalesServerActionManager.getInstance().getSalesOrderItemByPartPkCount(new PartPK(value, ""));
      }
      // The quick-search header fills the same message as the main header, with the keyword in
      // place of the part number and the fixed text "P/A" in place of the type.
      public String getQuickSearchTitle(final String keyword) {
        return SalesUtil.getString("SalesOrderHomePageByPNSearchPane.HeaderTitle", 
            new String[] {keyword, "P/A"});
      }
    };
    
    ui.setTitle(SalesUtil.getString("SalesOrderHomePageByPNSearchPane.Title"));
    ui.setHeaderTitle(SalesUtil.getString("SalesOrderHomePageByPNSearchPane.HeaderTitle", 
        new String[] {pn, pt}));
    return ui;
  }

}
