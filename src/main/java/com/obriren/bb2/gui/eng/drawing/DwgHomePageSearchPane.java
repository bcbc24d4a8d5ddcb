/*
 * A home-page search form for drawings by part number, part type, part origin and description. As
 * in the log search, labels and components are parallel arrays, and positions 0 to 3 are the
 * indexes the result list reads back with getValue. getSearchResultUI returns an anonymous drawing
 * list. That list passes the four criteria to the server both for the match count and for each
 * page, and builds its titles from the part number and type.
 */
package com.obriren.bb2.gui.eng.drawing;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class DwgHomePageSearchPane extends HomePageMultiRowSearchPane {
  public DwgHomePageSearchPane() {
    // Order matters here: the anonymous list reads index 0 as part number, 1 as type, 2 as origin
    // and 3 as description.
    super(new String[]{EngineeringUtil.getString("DwgHomePageByPNSearchPane.PartNumber"), EngineeringUtil.getString("DwgHomePageByPNSearchPane.PartType"),
                       EngineeringUtil.getString("DwfHomePageByPNSearchPane.PartFrom"), EngineeringUtil.getString("PartHomePageByTwoPartsAndDesSearchPane.Description")},
          new JComponent[]{new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new PartFromComboBox(), new JTextField(12)}, EngineeringUtil.getString("DrawingHomePage.2SearchDWG"));
  }

  public ClientUI getSearchResultUI() throws ServerActionException {
    // Being a DwgListUI, the result list also gets the download and detail links on its columns 8
    // and 9.
    DwgListUI ui = new DwgListUI() {
      private String getPartNumber() {
        return (String) this.getValue(0);
      }

      private String getPartType() {
        return (String) this.getValue(1);
      }

      private String getPartFrom() {
        return (String)this.getValue(2);
      }

      private String getDescription() {
        return (String)this.getValue(3);
      }

      public int getTotalCount() throws ServerActionException {
        return EngServerActionManager.getInstance().
            getPartDwgCount(this.getPartNumber(), this.getPartType(),this.getPartFrom(),this.getDescription());
      }

      public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
        // Uses the same four criteria as the count, plus the page start and size.
        return EngServerActionManager.getInstance().findPartDwg(this.getPartNumber(), this.getPartType(), this.getPartFrom(), this.getDescription(),firstIndex, length);
      }

      // Both titles use the same resource with the part number and type filled in; origin and
      // description do not appear in them.
      public String getTitle() {
        return EngineeringUtil.getString("DwgHomePageByPNSearchPane.ResultUI.Title", new String[]{this.getPartNumber(), this.getPartType()});
      }

      public String getHeaderTitle() {
        return EngineeringUtil.getString("DwgHomePageByPNSearchPane.ResultUI.Title", new String[]{getPartNumber(), getPartType()});
      }
    };
    return ui;
  }
}
