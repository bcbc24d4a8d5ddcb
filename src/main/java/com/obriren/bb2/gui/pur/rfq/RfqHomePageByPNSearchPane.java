/*
 * Searches RFQ items on the home page by a typed part number and a chosen part type. The
 * constructor places a PartNumberBrowsePane and a PartTypeWithAllComboBox in two rows.
 * getSearchResultUI reads both inputs once and builds an RfqItemListUI subclass whose total count,
 * paged query and header all use those captured values. The list's own quick search queries the
 * server again by part number alone, with an empty type.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

/**
 * Search RFQ items by the user input part number and the selected part type. 
 *  
 */
public class RfqHomePageByPNSearchPane extends HomePageDoubleRowSearchPane {

  public RfqHomePageByPNSearchPane() {
    super(PurchasingUtil.getString("RfqHomePageByPNSearchPane.Part"), PurchasingUtil
            .getString("RfqHomePageByPNSearchPane.Type"), new PartNumberBrowsePane(),
            new PartTypeWithAllComboBox(), PurchasingUtil
                    .getString("RfqHomePageByPNSearchPane.2SearchbyPN"));

  }

  public ClientUI getSearchResultUI() throws ServerActionException {
    // Both inputs are read when the search runs and held in final locals, so later paging and
    // refreshes keep using them even if the user edits the fields. The part number is trimmed, so
    // "  ABC " is sent as "ABC". The combo box must have a selected item, because toString is
    // called on it.
    final String numberRegex = ((PartNumberBrowsePane) this.getComponentOne()).getText().trim(); // search inputted partnumber
    final String partType = ((PartTypeWithAllComboBox) this.getComponentTwo()).getSelectedItem().toString(); // search inputted parttype
    RfqItemListUI ui = new RfqItemListUI(false) {
      // Quick search ignores the part type chosen on the home page and passes an empty type
      // string, in both the count call and the data call.
      public int getCountOnQuickSearch(String quickSearch) throws ServerActionException {
        return PurchasingServerActionManager.getInstance().getRequestForQuoteItemListResultsCountByPartNumberLike(
                                                                                                                     quickSearch,
                                                                                                                     "");
      }

      public Collection getDataOnQuickSearch(String quickSearch, int firstIndex, int length)
              throws ServerActionException {
        return PurchasingServerActionManager.getInstance().findRequestForQuoteItemListResultsByPartNumberLike(
                                                                                                                 quickSearch, "",
                                                                                                                 firstIndex, length);

      }

      // queryFromServer and getTotalCount send the same part number and type, which keeps each
      // page consistent with the total count.
      public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        return PurchasingServerActionManager.getInstance().findRequestForQuoteItemListResultsByPartNumberLike(
                                                                                                                 numberRegex, partType, firstIndex,
                                                                                                                 maxLength);
      }

      public int getTotalCount() throws ServerActionException {
        return PurchasingServerActionManager.getInstance().getRequestForQuoteItemListResultsCountByPartNumberLike(
                                                                                                                     numberRegex,
                                                                                                                     partType);
      }

      // The captured number and type fill the two arguments of the header message, so the header
      // names exactly what was searched.
      public String getHeaderTitle() {
        return PurchasingUtil.getString("RfqHomePageByPNSearchPane.HeaderTitle",
                                        new String[] { numberRegex, partType });
      }
    };
    return ui;
  }
}
