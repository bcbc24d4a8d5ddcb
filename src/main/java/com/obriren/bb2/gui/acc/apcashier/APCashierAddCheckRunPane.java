/*
 * Gathers the criteria for a new check run: vendors to include and exclude, a due-date range and a
 * company unit. add() only checks that both dates are set. getFollowingUI then asks the accounting
 * server for payables open for batch payment under those filters. It hands the results, an
 * ApCheckRunItemAgent carrying the same criteria and the company unit id to an AddCheckRunListUI.
 * getFollowingUI does not re-check the dates, so it relies on add() having accepted them.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.ApCheckRunItemAgent;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.unit.CompanyUnitComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Collection;

import javax.swing.JLabel;

public class APCashierAddCheckRunPane extends AddActionPane {
  TableLayout tableLayout = new TableLayout();
  JLabel jLabel1 = new JLabel();
  AddressBrowserPickPane includePane = new AddressBrowserPickPane(true,Constant.CVAddressType.VENDOR);
  AddressBrowserPickPane excludePane = new AddressBrowserPickPane(true,Constant.CVAddressType.VENDOR);
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JDatePicker txtFrom = new JDatePicker();
  JLabel jLabel4 = new JLabel();
  JDatePicker txtTo = new JDatePicker();
  /**
   * Filled by getFollowingUI on every call and empty before it runs.
   */
  Collection result; 
  String include[];
  String exclude[];
  
  private CompanyUnitComboBox cbCompanyUnit = new CompanyUnitComboBox(false);
  public APCashierAddCheckRunPane() {
    init();
    ClientUtil.setPreferredWidth(this, 350);
  }

  private void init() {
    jLabel1.setText(AccountingUtil.getString("APCashierAddCheckRunPane.IncludeVendorIDs"));
    setLayout(tableLayout);
    jLabel2.setText(AccountingUtil.getString("APCashierAddCheckRunPane.ExcludeVendorIDs"));
    jLabel3.setText(AccountingUtil.getString("APCashierAddCheckRunPane.Duefrom"));
    jLabel4.setText(AccountingUtil.getString("APCashierAddCheckRunPane.thru"));
    
    // Only the start date is preset here; the end date is left for the user.
    txtFrom.setSelectedDate(ClientUtil.getSixBeforeMonthFirstDay());
    
    add(jLabel1, null);
    add(includePane, null);
    add(jLabel2, null);
    add(excludePane, null);
    add(jLabel3, null);
    add(txtFrom, null);
    add(jLabel4, null);
    add(txtTo, null);
    add(new JLabel(AccountingUtil.getString("APCashierAddCheckRunPane.CompanyUnit")), null);
    add(cbCompanyUnit, null);
    
    ClientUtil.setRequisiteLabel(jLabel3);
    ClientUtil.setRequisiteLabel(jLabel4);
    
    
    includePane.requestFocus();
  }

  @Override
  public boolean add() throws Exception {
    ClientUtil.trimWindowTextFields(this);
    
    // isNullDate tells the user which captioned date is empty, and add() then returns false to
    // reject the step.
    if (ClientUtil.isNullDate(AccountingUtil.getString("APCashierAddCheckRunPane.Duefrom"), txtFrom, this)) {
      return false;
    }
    
    if (ClientUtil.isNullDate(AccountingUtil.getString("APCashierAddCheckRunPane.thru"), txtTo, this)) {
      return false;
     
    }
    
    
    
    
    // Only the two dates are required; empty vendor lists and the company unit pass without checks
    // here.
    return true;
  }

  @Override
  public ClientUI getFollowingUI() throws Exception {
    // Vendor ids are read afresh on each call, so edits made after an earlier attempt are picked
    // up.
    include = includePane.getTexts();
    exclude = excludePane.getTexts();
   
   // The empty currency leaves out the currency filter, so open APs in every currency are found.
   // A company unit must be selected, or getSelectedCompanyUnitVO().getId() throws.
   result = AccountingServerActionManager.getInstance().findAPToBatchPaymentbyAddressIdSet(include, exclude,cbCompanyUnit.getSelectedCompanyUnitVO().getId(), "",txtFrom.getSelectedDate(),txtTo.getSelectedDate());
    
   // The agent records the same vendor lists and dates used for the query, so the criteria travel
   // with the results to the next screen.
   AddCheckRunListUI ui = new AddCheckRunListUI();
   ApCheckRunItemAgent agent = new ApCheckRunItemAgent();
   
   agent.setExcludeVendorId(exclude);
   agent.setIncludeVendorId(include);
   agent.setFromDate(txtFrom.getSelectedDate());
   agent.setToDate(txtTo.getSelectedDate());
   
   // The list UI receives a three-element array in fixed order: results, criteria agent, company
   // unit id.
   ui.setVO(new Object[]{result,agent,cbCompanyUnit.getSelectedCompanyUnitVO
       ().getId()});
    
    return ui;
  }
}
