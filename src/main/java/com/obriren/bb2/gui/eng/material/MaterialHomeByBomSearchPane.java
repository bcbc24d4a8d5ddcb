/*
 * Provides the home-page search that lists materials by BOM, using a text field for the BOM number
 * and a part-type box. getSearchResultUI() captures the trimmed number and the selected type once.
 * It then returns a BOM list whose queries all go to the server with that captured type. The
 * paging query and total count use the captured number, while the quick-search count and data use
 * the list's own search text instead, so a quick search keeps the type filter but not the number.
 */
package com.obriren.bb2.gui.eng.material;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

import javax.swing.JTextField;

public class MaterialHomeByBomSearchPane extends HomePageDoubleRowSearchPane {
  public MaterialHomeByBomSearchPane() {
    super(EngineeringUtil.getString("MaterialHomeByPartSearchPane.BOM"),
        EngineeringUtil.getString("MaterialHomeByPartSearchPane.PartType"),
        new JTextField(), new PartTypeWithAllComboBox(),
        EngineeringUtil.getString("MaterialHomeByPartSearchPane.SearchbyBOM"));
  }

  public ClientUI getSearchResultUI() throws ServerActionException {
    // Both values are read once here and kept by the anonymous list below, so later edits to this
    // pane do not change a result list that is already open.
    String number = ((JTextField) getComponentOne()).getText().trim();
    String partType = ((PartTypeWithAllComboBox) getComponentTwo()).getSelectedItem().toString();
    MaterialBomListUI ui = new MaterialBomListUI() {
      // Quick-search count uses the typed search text in place of the captured number but keeps
      // the captured type.
      public int getCountOnQuickSearch(String searchText) throws ServerActionException {
        return EngServerActionManager.getInstance().getPartMaterialBomListResultsCount(searchText, partType);
      }

      public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
        return EngServerActionManager.getInstance().findPartMaterialBomListResults(searchText, partType,
            firstIndex, length);
      }

      public String getQuickSearchTitle(String searchText) {
        return EngineeringUtil.getString("MaterialHomeByPartSearchPane.SearchMaterailForBOMStartingwith") + searchText;
      }

      // Normal paging query; it must filter the same way as getTotalCount() below so the page
      // count matches the rows returned.
      public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        return EngServerActionManager.getInstance().findPartMaterialBomListResults(number,
            partType, firstIndex, maxLength);
      }

      public int getTotalCount() throws ServerActionException {
        return EngServerActionManager.getInstance().getPartMaterialBomListResultsCount(number, partType);
      }
    };

    ui.setTitle(EngineeringUtil.getString("MaterialHomeByPartSearchPane.SearchMaterial"));
    // The header uses the captured number, placed after the localized prefix with a single space
    // between them.
    ui.setHeaderTitle(EngineeringUtil.getString("MaterialHomeByPartSearchPane.SearchMaterailForBOMstartwith") + " " + number);

    return ui;
  }
}
