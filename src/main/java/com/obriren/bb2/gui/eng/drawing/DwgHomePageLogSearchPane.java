/*
 * A home-page search form for drawing activity logs with eleven criteria: part number, type,
 * origin, action, operator, WAN IP, LAN IP, MAC address, description and a date range. The
 * constructor passes parallel arrays of localized labels and input components, so a criterion's
 * array position is also its index. getSearchResultUI returns an anonymous log list whose private
 * getters read those indexes with getValue and cast them. The list then passes the same eleven
 * values to the server both to count matches and to fetch each page. The start-date picker begins
 * at the first day of the current month; the end picker is created without a date.
 */
package com.obriren.bb2.gui.eng.drawing;

import com.obriren.bb2.common.DocumentAction;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.DocumentActionComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class DwgHomePageLogSearchPane extends HomePageMultiRowSearchPane {
  public DwgHomePageLogSearchPane() {
    // Labels and components must stay in the same order because the result list reads values by
    // position, so inserting a field here shifts every index in getSearchResultUI.
    super(new String[]{EngineeringUtil.getString("DwgHomePageLogSearchPane.PartNumber"), EngineeringUtil.getString("DwgHomePageLogSearchPane.PartType"),
                       EngineeringUtil.getString("DwgHomePageLogSearchPane.PartFrom"), EngineeringUtil.getString("DwgHomePageLogSearchPane.Action"),
                       EngineeringUtil.getString("DwgHomePageLogSearchPane.Operator"), EngineeringUtil.getString("DwgHomePageLogSearchPane.WanIP"),
                       EngineeringUtil.getString("DwgHomePageLogSearchPane.LanIP"), EngineeringUtil.getString("DwgHomePageLogSearchPane.MacAddress"),
                       EngineeringUtil.getString("DwgHomePageLogSearchPane.Description"), EngineeringUtil.getString("DwgHomePageLogSearchPane.DateFrom"),EngineeringUtil.getString("DwgHomePageLogSearchPane.DateTo")},
          new JComponent[]{new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new PartFromComboBox(), new DocumentActionComboBox(DocumentAction.DwfAndDwgDocAction.DWG_ACTION),
                           new JTextField(), new JTextField(), new JTextField(), new JTextField(), new JTextField(),
                           new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker()}, EngineeringUtil.getString("DwgHomePageLogSearchPane.2Search"));

  }

  public ClientUI getSearchResultUI() throws ServerActionException {
    // A new list is built on each call, and its getters use the constructor's positions: 0 is part
    // number and 10 is the end date.
    DwgLogListUI ui = new DwgLogListUI() {
      // Indexes 0 to 8 are cast to String and 9 to 10 to Date, so each component at those
      // positions must yield that type.
      private String getPartNumber() {
        return (String) this.getValue(0);
      }

      private String getPartType() {
        return (String) this.getValue(1);
      }

      private String getPartFrom() {
        return (String) this.getValue(2);
      }

      private String getAction() {
        return (String) this.getValue(3);
      }

      private String getOperator() {
        return (String) this.getValue(4);
      }

      private String getWanIP() {
        return (String) this.getValue(5);
      }

      private String getLanIP() {
        return (String) this.getValue(6);
      }

      private String getMacAddress() {
        return (String) this.getValue(7);
      }

      private String getDescription() {
        return (String) this.getValue(8);
      }

      // Index 9 is the start of the range, which the form fills in with the first day of the
      // current month.
      private Date getDateFrom() {
        return (Date) this.getValue(9);
      }

      private Date getDateTo() {
        return (Date) this.getValue(10);
      }

      // The count and page queries send the same eleven criteria in the same order, so paging uses
      // the same filter as the total.
      public int getTotalCount() throws ServerActionException {
        return EngServerActionManager.getInstance().
            getPartDwgLogCount(this.getPartNumber(), this.getPartType(), this.getPartFrom(),this.getAction(),this.getOperator(),this.getWanIP(),this.getLanIP(),this.getMacAddress(),this.getDescription(),this.getDateFrom(),this.getDateTo());
      }

      // firstIndex and length select one page, e.g. firstIndex 40 with length 20 asks for 20 rows
      // starting at position 40.
      public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
        return EngServerActionManager.getInstance().findPartDwgLog(this.getPartNumber(), this.getPartType(), this.getPartFrom(),
            this.getAction(),this.getOperator(),this.getWanIP(),this.getLanIP(),this.getMacAddress(),this.getDescription(),this.getDateFrom(),this.getDateTo(), firstIndex, length);
      }

      // A fixed localized title that, unlike the drawing search, does not include the criteria.
      public String getHeaderTitle() {
        return EngineeringUtil.getString("DwgHomePageLogSearchPane.SearchDrawingLog");
      }
    };
    return ui;
  }
}
