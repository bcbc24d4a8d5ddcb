/*
 * Builds a home-page search pane with a part-number field and a part-type list that opens a paged
 * CAR list filtered by both values. getSearchResultUI reads the two inputs once into final locals.
 * An anonymous CarListUI then uses them for every page fetch and total count through
 * QualityServerActionManager. Quick search swaps its keyword in for the part number but keeps the
 * captured type.
 */
package com.obriren.bb2.gui.quality.car;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

public class CarHomePageByPNSearchPane extends HomePageDoubleRowSearchPane {

  public CarHomePageByPNSearchPane() {
    // The argument order fixes which component is component one and which is component two, and
    // the casts in getSearchResultUI depend on that.
    super(QualityUtil.getString("CarHomePageByPNSearchPane.Part"), QualityUtil.getString("CarHomePageByPNSearchPane.Type"), new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), QualityUtil.getString("CarHomePageByPNSearchPane.2SearchbyPN"));
  }

  @Override
  public ClientUI getSearchResultUI() throws ServerActionException {
    // The input is read and trimmed once at search time, so later page loads use these values even
    // if the fields are edited afterwards.
    final String partNumber = ((PartNumberBrowsePane) getComponentOne()).getText().trim();
    // The selected item's toString text is what the server receives as the type filter.
    final String partType = ((PartTypeWithAllComboBox) getComponentTwo()).getSelectedItem().toString();

    CarListUI carListUI = new CarListUI() {

      @Override
      public Collection queryFromServer(int first, int total) throws ServerActionException {
        return QualityServerActionManager.getInstance().findCarsByPn(partNumber, partType, first, total);
      }

      @Override
      public int getTotalCount() throws ServerActionException {
        return QualityServerActionManager.getInstance().getCarsCountByPn(partNumber, partType);
      }

      @Override
      public Collection getDataOnQuickSearch(String keyword, int first, int total) throws ServerActionException {
        // The quick-search keyword replaces the original part number, but the type chosen on the
        // home page still applies.
        return QualityServerActionManager.getInstance().findCarsByPn(keyword, partType, first, total);
      }

      @Override
      public int getCountOnQuickSearch(String keyword) throws ServerActionException {
        return QualityServerActionManager.getInstance().getCarsCountByPn(keyword, partType);
      }

      @Override
      public String getQuickSearchTitle(String keyword) {
        // The localized prefix is followed by the keyword and a closing quote and period, so
        // keyword AB1 ends the title with AB1".
        return new StringBuilder(String.valueOf(QualityUtil.getString("CarHomePageByPNSearchPane.SearchAllCARsthatpnstartwith"))).append(keyword).append("\".").toString();
      }
    };

    carListUI.setTitle(QualityUtil.getString("CarHomePageByPNSearchPane.SearchCARsbyPN"));
    carListUI.setHeaderTitle(new StringBuilder(String.valueOf(QualityUtil.getString("CarHomePageByPNSearchPane.SearchAllCARsthatpnstartwith"))).append(partNumber).append("\".").toString());

    return carListUI;
  }
}
