/*
 * Provides a home-page search form for drawing log entries with eleven filters. Each filter is a
 * label paired by position with an input component. getSearchResultUI returns an anonymous
 * DwfDrawingLogListUI that reads each filter through getValue by that same position. It passes the
 * filters to the server's log count and paged find calls.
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

public class DwfHomePageLogSearchPane extends HomePageMultiRowSearchPane {

  public DwfHomePageLogSearchPane() {
    // The label array and the component array are matched by index, and the getters below rely on
    // those indexes, so any insertion must shift both arrays and the getters together. The
    // date-from picker starts at ClientUtil.getMonthFirstDay(); the date-to picker gets no start
    // value.
    super(
        new String[] {
        EngineeringUtil.getString("DwfHomePageByPNSearchPane.PartNumber"),
        EngineeringUtil.getString("DwfHomePageByPNSearchPane.PartType"),
        EngineeringUtil.getString("DwfHomePageByPNSearchPane.PartFrom"),
        EngineeringUtil.getString("DwfHomePageByPNSearchPane.Action"),
        EngineeringUtil.getString("DwfHomePageByPNSearchPane.Operator"),
        EngineeringUtil.getString("DwfHomePageByPNSearchPane.WanIP"),
        EngineeringUtil.getString("DwfHomePageByPNSearchPane.LanIP"),
        EngineeringUtil.getString("DwfHomePageByPNSearchPane.MacAddress"),
        EngineeringUtil.getString("DwfHomePageByPNSearchPane.Description"),
        EngineeringUtil.getString("DwfHomePageByPNSearchPane.DateFrom"),
        EngineeringUtil.getString("DwfHomePageByPNSearchPane.DateTo")},
        new JComponent[] {
        new PartNumberBrowsePane(),
        new PartTypeWithAllComboBox(),
        new PartFromComboBox(),
        new DocumentActionComboBox(DocumentAction.DwfAndDwgDocAction.DWF_ACTION),
        new JTextField(),
        new JTextField(),
        new JTextField(),
        new JTextField(),
        new JTextField(),
        new JDatePicker(ClientUtil.getMonthFirstDay()),
        new JDatePicker()},
        EngineeringUtil.getString("DrawingHomePage.2SearchDWFLog")
        );
    
  }

  public ClientUI getSearchResultUI() throws ServerActionException {
    // The getters are called again on each count or page request rather than cached when the list
    // is created.
    DwfDrawingLogListUI ui = new DwfDrawingLogListUI() {
      private String getPartNumber(){
        return (String) getValue(0);
      }
      private String getPartType(){
        return (String) getValue(1);
      }
      private String getPartFrom(){
        return (String) getValue(2);
      }
      private String getAction(){
        return (String) getValue(3);
      }
      private String getOperator(){
        return (String) getValue(4);
      }
      private String getWanIP(){
        return (String) getValue(5);
      }
      private String getLanIP(){
        return (String) getValue(6);
      }
      private String getMacAddress(){
        return (String) getValue(7);
      }      
      private String getDescription(){
        return (String) getValue(8);
      }      
      // Indexes 9 and 10 are the two JDatePicker components, hence the Date casts; all other
      // values are cast to String.
      private Date getDateFrom(){
        return (Date) getValue(9);
      }      
      private Date getDateTo(){
        return (Date) getValue(10);
      }      
      // Uses the same eleven filters as queryFromServer, so the total matches the rows that paging
      // can reach.
      public int getTotalCount() throws ServerActionException{ 
        return EngServerActionManager.getInstance().getPartDwfLogCount(
            getPartNumber(), getPartType(),getPartFrom(),
            getAction(),getOperator(),getWanIP(),getLanIP(),getMacAddress(),getDescription(),
            getDateFrom(),getDateTo());
      }
      // firstIndex and length are passed straight to the server, so each call fetches only one
      // page of log rows.
      public Collection queryFromServer(int firstIndex,int length)   
        throws ServerActionException{
        return EngServerActionManager.getInstance().findPartDwfLog(
            getPartNumber(), getPartType(),getPartFrom(),
            getAction(),getOperator(),getWanIP(),getLanIP(),getMacAddress(),getDescription(),
            getDateFrom(),getDateTo(),firstIndex,length);
      }
      public String getHeaderTitle() {
        return EngineeringUtil.getString("DrawingHomePage.SearchDrawingLog");
      }
    };
    return ui;
  }
  
}
