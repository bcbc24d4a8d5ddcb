/*
 * Home page search pane for the report of parts whose physical inventory needs auditing, filtered
 * by part number, part type and a date range. getSearchResultUI requires a start date and rejects
 * an end date earlier than it. Otherwise it wraps part number and type in a PartPK and returns a
 * new AuditPhysicalInventoryReportUI built from the key and both dates.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Date;

import javax.swing.JComponent;

public class PhysicalInventoryHomePageSearchNeedtobeAuditReportPane extends
    HomePageMultiRowSearchPane {

  public PhysicalInventoryHomePageSearchNeedtobeAuditReportPane() {
    super(
        new String[] { 
            WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane.PartNumber"),
            WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane.PartType"), 
            ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane.DateFrom")), WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane.To"), },

        new JComponent[] { 
            new PartNumberBrowsePane(), 
            new PartTypeWithAllComboBox(),
            new JDatePicker(), 
            new JDatePicker() },
        WareHouseUtil.getString("InventoryHomePageSearchNeedtobeAuditReportPane.2SearchPartInventoryNeedtobeAudited"));
  }

  public ClientUI getSearchResultUI() throws ServerActionException {
    String partNumber = ((PartNumberBrowsePane) getInputComponent(0)).getText();
    String partType = ((PartTypeWithAllComboBox) getInputComponent(1)).getSelectedItem().toString();
    Date from = ((JDatePicker) getInputComponent(2)).getDate();
    Date to = ((JDatePicker) getInputComponent(3)).getDate();
    if (from == null) {
      CommonUI.showInputRequied(this, WareHouseUtil.getString("InventoryHomePageHistoryInventorySearchPane.DateFromProperty"));
      return null;
    }
    // The end date is optional. When it is set, from on the 10th and to on the 1st is refused,
    // while equal dates pass because before returns false.
    if (to != null && from!=null && to.before(from)) {
      CommonUI.showMessage(this, WareHouseUtil.getString("InventoryHomePageSearchHistoricalInventoryReportPane.DateToShouldAfterDateFrom"));
      return null;
    }
    PartPK pk = new PartPK(partNumber, partType);
    AuditPhysicalInventoryReportUI ui=new AuditPhysicalInventoryReportUI(pk, from, to);
    return ui;
  }
}
