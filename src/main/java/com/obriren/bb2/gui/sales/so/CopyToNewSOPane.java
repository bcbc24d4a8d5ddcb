/*
 * Collects the header fields for a new sales order copied from an existing one, and asks the sales
 * server to create it. The constructor fills in the customer, bill-to and ship-to IDs from the
 * source order and sets every date field to the current BB2 time. add() checks that the three IDs
 * are present and exist, warns when the bill-to customer is on hold or over its credit limit, then
 * packs the inputs into an SO2SOAgent and keeps the order number the server returns in so.
 * getFollowingUI() depends on so having been set by a successful add(); otherwise it shows a
 * no-data message and returns null.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.CustomerCLimitResult;
import com.obriren.bb2.common.SO2SOAgent;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.ShipDateAndArrivalDatePane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.AddressDynamicBrowserPane;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

 public class CopyToNewSOPane extends AddActionPane {

     JPanel mainPane = new JPanel();

     JLabel lbCustomerId = new JLabel(SalesUtil.getString("CopyToNewSOPane.CustomerID")); //Customer ID:
     AddressDynamicBrowserPane txtCustomerId = new AddressDynamicBrowserPane();
     JLabel lbBillToId = new JLabel(SalesUtil.getString("CopyToNewSOPane.BillToID")); //Bill To ID:
     AddressBrowserPickPane txtBillToId = new AddressBrowserPickPane();
     JLabel lbShipToId = new JLabel(SalesUtil.getString("CopyToNewSOPane.ShipToID")); //Ship To ID:
     AddressBrowserPickPane txtShipToId = new AddressBrowserPickPane();


     JLabel lbCustomerPO = new JLabel(SalesUtil.getString("CopyToNewSOPane.CustomerPO")); //Customer PO:
     JTextField txtCustomerPO = new JTextField();
     JLabel lbCustomerContact = new JLabel(SalesUtil.getString("CopyToNewSOPane.CustomerContact")); //Customer Contact:
     JTextField txtCustomerContact = new JTextField();

     JLabel lbOriginalDate = new JLabel(SalesUtil.getString("CopyToNewSOPane.OriginalDate")); //Original Date:
     JDatePicker txtOriginalDate = new JDatePicker();


     ShipDateAndArrivalDatePane datePane = new ShipDateAndArrivalDatePane();

     /**
      * Source order: the constructor reads its three IDs, and add() reads only its sales order
      * number.
      */
     SalesOrderVO vo;

     /**
      * Number of the newly created order, null until the server copy call in add() has returned.
      */
     String so = null;

     /**
      * vo must not be null, since it is dereferenced at once.
      */
     public CopyToNewSOPane(SalesOrderVO vo) {
         this.vo = vo;
         this.txtCustomerId.setText(vo.getCustomerId());
         this.txtBillToId.setText(vo.getBillToId());
         this.txtShipToId.setText(vo.getShipToId());
         this.datePane.txtArrivalDate.setSelectedDate(BB2TimeFactory.getBB2Time());
         // Delay days start at "0"; add() parses this text with Integer.valueOf, so it must hold a
         // whole number when add() runs.
         this.datePane.txtDays.setText("0");
         this.datePane.txtShipDate.setSelectedDate(BB2TimeFactory.getBB2Time());
         this.txtOriginalDate.setSelectedDate(BB2TimeFactory.getBB2Time());
         // Links the bill-to and ship-to pickers to the customer browser pane as its other panes.
         this.txtCustomerId.setOtherPanes(new AddressBrowserPickPane[] {txtBillToId, txtShipToId});

         setLayout(new BorderLayout());
         mainPane.setLayout(new TableLayout());
         mainPane.add(lbCustomerId);
         mainPane.add(txtCustomerId);
         mainPane.add(lbBillToId);
         mainPane.add(txtBillToId);
         mainPane.add(lbShipToId);
         mainPane.add(txtShipToId);
         mainPane.add(lbCustomerPO);
         mainPane.add(txtCustomerPO);
         mainPane.add(lbCustomerContact);
         mainPane.add(txtCustomerContact);
         mainPane.add(lbOriginalDate);
         mainPane.add(txtOriginalDate);

         add(mainPane);
         // The field table takes the centre of the BorderLayout and the ship/arrival date pane
         // sits below it.
         add(datePane, BorderLayout.SOUTH);

         // Marks exactly the three fields that add() rejects when they are empty.
         ClientUtil.setRequisiteLabel(lbCustomerId);
         ClientUtil.setRequisiteLabel(lbBillToId);
         ClientUtil.setRequisiteLabel(lbShipToId);

     }
     /**
      * Returns true only after the server copy call returns; each empty field, missing address or
      * declined warning returns false. Server exceptions from the copy call propagate to the
      * caller.
      */
     public boolean add() throws Exception {
         String customerId = txtCustomerId.getText();
         String billToID = txtBillToId.getText();
         String shipToID = txtShipToId.getText();
         // Only the empty string is rejected here, so an ID of spaces passes on to the existence
         // check.
         if (customerId.equals("")) {
             CommonUI.showMessage(this,SalesUtil.getString("SalesOrderAddPane.MissingcustomerIDMessage")); //Missing customer ID.Please input the customer ID.
             txtCustomerId.requestFocus();
             return false;
         }
         if (billToID.equals("")) {
             CommonUI.showMessage(this,SalesUtil.getString("SalesOrderAddPane.MissingBilltoIDinputBilltoIDplease")); //Missing Bill to ID.Please input Bill to ID.
             txtBillToId.requestFocus();

             return false;
         }
         if (shipToID.equals("")) {
             CommonUI.showMessage(this,SalesUtil.getString("SalesOrderAddPane.MissingBilltoIDinputBilltoIDplease"));
             txtShipToId.requestFocus();

             return false;
         }

         // The && chain stops at the first ID whose address is not found, and add() then returns
         // false with nothing more shown here.
         if (CVAddressActionManager.isAddressExistent(this,txtCustomerId.getTextField()) &&
                     CVAddressActionManager.isAddressExistent(this,txtBillToId.getTextField()) &&
                     CVAddressActionManager.isAddressExistent(this,txtShipToId.getTextField())){

             // Both flags start false, so if the lookup fails or returns null the copy goes ahead
             // with no warnings.
             boolean isTotalDue = false;
             boolean isHold = false;
             try {
                 // Hold and credit status are looked up by the bill-to ID, not the customer ID.
                 CustomerCLimitResult result = AddressServerActionManager.getInstance().isCustomerHold(billToID);
                 if (result != null) {
                     isTotalDue = result.isCclimit();
                     isHold = result.isCHold();
                 }

             } catch (ServerActionException e) {
                 // The error is shown but not rethrown, so the flags stay false and the copy
                 // continues.
                 ClientUtil.showException(e);
             }

             // Hold is asked about before credit limit; a customer in both states sees two
             // confirmations, and answering anything but Yes to either aborts.
             if (isHold) {
                 int option = CommonUI.showWarningConfirm(this, SalesUtil.getString("SalesOrderUI.CustomerIsHold") + "," +
                         SalesUtil.getString("SalesOrderAddPane.Continue"), JOptionPane.YES_NO_OPTION); //Customer is on hold. Continue?
                 if (option != JOptionPane.YES_OPTION) {
                     return false;
                 }
             }

             if (isTotalDue) {
                 int option = CommonUI.showWarningConfirm(this, SalesUtil.getString("SalesOrderUI.Customerovercreditlimit") + "," +
                         SalesUtil.getString("SalesOrderAddPane.Continue"), JOptionPane.YES_NO_OPTION); //Customer over credit limit. Continue?
                 if (option != JOptionPane.YES_OPTION) {
                      return false;
                 }
             }


             // The agent carries the source order number plus the header values as edited in this
             // pane.
             SO2SOAgent agent = new SO2SOAgent();
             agent.setSoNumber(this.vo.getSalesOrderNumber());
             agent.setCustomerId(customerId);
             agent.setBillToId(billToID);
             agent.setShipToId(shipToID);
             agent.setCustomerPo(txtCustomerPO.getText());
             agent.setContact(txtCustomerContact.getText());
             agent.setShipDate(datePane.txtShipDate.getSelectedDate());
             agent.setArriveDate(datePane.txtArrivalDate.getSelectedDate());
             agent.setOriginalDate(txtOriginalDate.getSelectedDate());
             // A non-numeric days text such as "2a" makes Integer.valueOf throw
             // NumberFormatException, which leaves add() before the server is called.
             agent.setDelayDays(Integer.valueOf(datePane.txtDays.getText()));

             // so is assigned only here; a null result makes getFollowingUI() show the no-data
             // message.
             so = SalesServerActionManager.getInstance().copySalesOrderFromSalesOrder(agent);

             return true;
         }else{
           return false;
         }

     }
     public ClientUI getFollowingUI() throws Exception {
         if (so != null){
          return SalesOrderActionManager.createUpdateUI(this,so);
         }else{
             CommonUI.showNoData(this); //No data checked out.
             return null;
         }

      }
 }
