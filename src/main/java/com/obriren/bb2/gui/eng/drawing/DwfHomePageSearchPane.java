/*
 * Provides a home-page search form for drawing records with part number, part type, part from,
 * description and a revision-mismatch checkbox. The constructor can preset the first three
 * filters. The result list sends the same five filters to the server for the count and for each
 * page of records.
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

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class DwfHomePageSearchPane extends HomePageMultiRowSearchPane {

  public DwfHomePageSearchPane() {
    // Passing nulls leaves every input at its default state.
    this(null, null, null);
  }

  public DwfHomePageSearchPane(String partNumber, String partType,
                               String partFrom) {
    super(new String[] {
        EngineeringUtil.getString("DwgHomePageByPNSearchPane.PartNumber"),
        EngineeringUtil.getString("DwgHomePageByPNSearchPane.PartType"),
        EngineeringUtil.getString("DwfHomePageByPNSearchPane.PartFrom"),
        EngineeringUtil.getString(
        "PartHomePageByTwoPartsAndDesSearchPane.Description"),
        EngineeringUtil.getString(
        "DwfHomePageSearchPane.OnlyShowRevMismatchedItem")
        },
          new JComponent[] {
          new PartNumberBrowsePane(),
          new PartTypeWithAllComboBox(),
          new PartFromComboBox(),
          new JTextField(12),
          new JCheckBox()}, EngineeringUtil.
          getString("DrawingHomePage.2SearchDWF"));
    // Only non-null presets are applied. The casts rely on components 0 to 2 being the browse pane
    // and the two combo boxes.
    if (partNumber != null) {
      ( (PartNumberBrowsePane) getInputComponent(0)).setText(partNumber);
    }
    if (partType != null) {
      ( (PartTypeWithAllComboBox) getInputComponent(1)).setSelectedItem(partType);
    }
    if (partFrom != null) {
      ( (PartFromComboBox) getInputComponent(2)).setSelectedItem(partFrom);
    }
    // Only the checkbox at index 4 is made non-opaque, so the pane's background shows behind it.
    getInputComponent(4).setOpaque(false);
  }

  public ClientUI getSearchResultUI() throws ServerActionException {
    DwfDrawingListUI ui = new DwfDrawingListUI(false) {
      private String getPartNumber() {
        return (String) getValue(0);
      }

      private String getPartType() {
        return (String) getValue(1);
      }

      private String getPartFrom() {
        return (String) getValue(2);
      }

      private String getDescription() {
        return (String) getValue(3);
      }

      // A null value from the checkbox is treated as unchecked, so the flag passed to the server
      // is never null.
      private boolean getRevMismath() {
        Boolean result = (Boolean) getValue(4);
        if (result != null) {
          return result.booleanValue();
        }
        else {
          return false;
        }
      }

      // Sends the same filters as queryFromServer, so the count and the paged rows describe the
      // same result set.
      public int getTotalCount() throws ServerActionException {
        return EngServerActionManager.getInstance().getPartDwfCount(
            getPartNumber(), getPartType(), getPartFrom(),
            getDescription(), getRevMismath());
      }

      public Collection queryFromServer(int firstIndex, int length) throws
          ServerActionException {
        return EngServerActionManager.getInstance().findPartDwf(
            getPartNumber(), getPartType(), getPartFrom(),
            getDescription(), getRevMismath(), firstIndex, length);
      }

      // The title is filled with the part number and part type filters, which may be null or
      // empty.
      public String getHeaderTitle() {
        return EngineeringUtil.getString("DwfHomePageSearchPane.Title",
                                         new String[] {getPartNumber(),
                                         getPartType()});
      }
    };
    return ui;
  }
}
