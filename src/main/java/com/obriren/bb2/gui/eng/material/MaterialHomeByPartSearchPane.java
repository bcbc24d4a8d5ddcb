/*
 * Provides the home-page search that lists materials for parts matching a number and a type.
 * getSearchResultUI() builds one PartPK from the trimmed number and the selected type. It returns
 * a material list whose paging query and total count both pass that key to the server's
 * like-search, so the count and the rows are filtered the same way.
 */
package com.obriren.bb2.gui.eng.material;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

public class MaterialHomeByPartSearchPane extends HomePageDoubleRowSearchPane {
  public MaterialHomeByPartSearchPane() {
    super(EngineeringUtil.getString("MaterialHomeByPartSearchPane.Part"),
        EngineeringUtil.getString("MaterialHomeByPartSearchPane.PartType"),
        new PartNumberBrowsePane(), new PartTypeWithAllComboBox(),
        EngineeringUtil.getString("MaterialHomeByPartSearchPane.2SearchbyPN"));
  }

  public ClientUI getSearchResultUI() throws ServerActionException {
    String number = ((PartNumberBrowsePane) getComponentOne()).getText().trim();
    String partType = ((PartTypeWithAllComboBox) getComponentTwo()).getSelectedItem().toString();
    // Built once and captured by both overrides below, so every page of the list queries with this
    // same key.
    PartPK pk = new PartPK(number, partType);
    MaterialListUI ui = new MaterialListUI() {
      public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        return EngServerActionManager.getInstance().findPartMaterialByPartLike(pk, firstIndex, maxLength);
      }

      public int getTotalCount() throws ServerActionException {
        return EngServerActionManager.getInstance().getPartMaterialCountByPartLike(pk);
      }
    };

    ui.setTitle(EngineeringUtil.getString("MaterialHomeByPartSearchPane.Title"));
    // The header text is formatted with the part number only, not the part type.
    ui.setHeaderTitle(EngineeringUtil.getString("MaterialHomeByPartSearchPane.HeaderTitle", number));

    return ui;
  }
}
