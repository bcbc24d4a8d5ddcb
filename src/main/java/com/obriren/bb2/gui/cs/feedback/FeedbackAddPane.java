/*
 * Builds a form for creating a customer feedback record from one of three identifiers: an invoice
 * number, an SO number or a customer ID. The three radio buttons share one ButtonGroup, and each
 * one's item listener calls changeSelect, which makes only the chosen input editable and styles
 * the others as inactive. add() checks the chosen input, asks CSServerActionManager to create the
 * feedback and keeps the returned VO in vo. getFollowingUI then opens an update UI for that VO's
 * feedback number, so it returns something other than null only after an add() that reached the
 * server.
 */
package com.obriren.bb2.gui.cs.feedback;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerFeedbackVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UnderlineBorder;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class FeedbackAddPane extends AddActionPane {

   JRadioButton jrbInvoiceNumber = new JRadioButton();
   JTextField txtInvoiceNumber = new JTextField();

   JRadioButton jrbSoNumber = new JRadioButton();
   JTextField txtSoNumber = new JTextField();

   JRadioButton jrbCustomer = new JRadioButton();
   AddressBrowserPickPane txtCustomer = new AddressBrowserPickPane();

   /**
    * Written only by add() after a server call returns; stays null before that, which makes
    * getFollowingUI return null.
    */
   CustomerFeedbackVO vo;
   /**
    * Keeps at most one radio button selected, so only one branch in changeSelect and add applies
    * at a time.
    */
   ButtonGroup group = new ButtonGroup();

   public FeedbackAddPane() {
      init();
   }

   private void init() {
      jrbInvoiceNumber.setText(ClientUtil.getRequisiteLabelString(CustomerServiceUtil.getString("FeedbackAddPane.Invoice")));
      jrbSoNumber.setText(ClientUtil.getRequisiteLabelString(CustomerServiceUtil.getString("FeedbackAddPane.SoNumber")));
      jrbCustomer.setText(ClientUtil.getRequisiteLabelString(CustomerServiceUtil.getString("FeedbackAddPane.CustomerID")));
      // Two columns by four rows, with 5 passed for both gaps; the components below fill only rows
      // 0 to 2.
      this.setLayout(new TableLayoutEx (
         new double[] {-2.0, -1.0}, // colls
         new double[] {-2.0, -2.0, -2.0, -2.0}  // rows
      , 5, 5));
      // Constraints are "column,row": each radio button sits in column 0 and its input sits beside
      // it in column 1 of the same row.
      this.add(jrbInvoiceNumber, "0,0");
      this.add(txtInvoiceNumber, "1,0");
      this.add(jrbSoNumber, "0,1");
      this.add(txtSoNumber, "1,1");
      this.add(jrbCustomer, "0,2");
      this.add(txtCustomer, "1,2");
      
      group.add(jrbInvoiceNumber);
      group.add(jrbSoNumber);
      group.add(jrbCustomer);
      
      // Invoice is the default choice. setSelected runs here before any listener is attached, so
      // changeSelect does not fire, and the SO field's inactive look is applied by hand instead.
      jrbInvoiceNumber.setSelected(true);
      txtSoNumber.setEnabled(false);
      txtSoNumber.setBackground(getBackground());
      txtSoNumber.setBorder(UnderlineBorder.INSTANCE);
      
      // The customer picker starts disabled to match the invoice default.
      txtCustomer.getTextField().setEnabled(false);
      txtCustomer.getButton().setEnabled(false);
            
      // A ButtonGroup switch fires item events on both the deselected and the selected button, so
      // changeSelect can run twice per click. It reads the current selection, not the event, so
      // both runs end in the same state.
      jrbInvoiceNumber.addItemListener(
            new ItemListener(){
         public void itemStateChanged(ItemEvent e) {
            changeSelect();
         }});
      jrbSoNumber.addItemListener(
            new ItemListener(){
         public void itemStateChanged(ItemEvent e) {
            changeSelect();
         }});
      jrbCustomer.addItemListener(
            new ItemListener(){
         public void itemStateChanged(ItemEvent e) {
            changeSelect();
         }});
      }
      

   /**
    * The active field is enabled, with a white background and a normal border; inactive fields
    * take the panel background and the shared underline border. Only the customer picker is
    * switched by enabling its text field and button.
    */
   private void changeSelect() {
      if(jrbInvoiceNumber.isSelected()){
         txtInvoiceNumber.setEnabled(true);
         txtSoNumber.setEnabled(false);
         txtInvoiceNumber.setBackground(Color.white);
         txtSoNumber.setBackground(getBackground());
         
         // Copies the customer picker's text-field border to give this field a normal look again
         // after it may have carried the underline border.
         txtInvoiceNumber.setBorder(txtCustomer.getTextField().getBorder());
         txtSoNumber.setBorder(UnderlineBorder.INSTANCE);
         
         txtCustomer.getTextField().setEnabled(false);
         txtCustomer.getButton().setEnabled(false);
      }else if(jrbSoNumber.isSelected()){
         txtInvoiceNumber.setEnabled(false);
         txtSoNumber.setEnabled(true);
         
         txtInvoiceNumber.setBackground(getBackground());
         txtSoNumber.setBorder(txtCustomer.getTextField().getBorder());
         txtInvoiceNumber.setBorder(UnderlineBorder.INSTANCE);
         txtSoNumber.setBackground(Color.white);
         
         txtCustomer.getTextField().setEnabled(false);
         txtCustomer.getButton().setEnabled(false);
      }else if(jrbCustomer.isSelected()){
         // For a customer, both text fields become inactive and only the picker's field and browse
         // button are enabled.
         txtInvoiceNumber.setEnabled(false);
         txtSoNumber.setEnabled(false);
         
         txtInvoiceNumber.setBackground(getBackground());
         txtSoNumber.setBorder(UnderlineBorder.INSTANCE);
         txtInvoiceNumber.setBorder(UnderlineBorder.INSTANCE);
         txtSoNumber.setBackground(getBackground());
         
         txtCustomer.getTextField().setEnabled(true);
         txtCustomer.getButton().setEnabled(true);
         
      }
   }
   /**
    * Trims the window's text fields, then uses only the input of the selected radio button.
    * Returns false when ClientUtil.isNullString flags that input, and returns true once the server
    * call returns. A ServerActionException from the call goes to the caller, and vo keeps its
    * earlier value.
    */
   public boolean add() throws ServerActionException {
      ClientUtil.trimWindowTextFields(this);
      if(jrbInvoiceNumber.isSelected()){
         if(ClientUtil.isNullString(CustomerServiceUtil.getString("FeedbackAddPane.Invoice") ,txtInvoiceNumber,this)){
            return false;
         }
         vo = CSServerActionManager.getInstance().addCustomerFeedback(txtInvoiceNumber.getText());
         return true;
      }else if(jrbSoNumber.isSelected()){
         if(ClientUtil.isNullString(CustomerServiceUtil.getString("FeedbackAddPane.SoNumber") ,txtSoNumber,this)){
            return false;
         }
         vo = CSServerActionManager.getInstance().addCustomerFeedbackBySoNumber(txtSoNumber.getText().trim());
         return true;
      }else if(jrbCustomer.isSelected()){
         if(ClientUtil.isNullString(CustomerServiceUtil.getString("FeedbackAddPane.CustomerID") ,txtCustomer.getTextField(),this)){
            return false;
         }
         
         // The customer ID must exist as a customer address; if not, a message naming the ID is
         // shown and nothing is sent to the server.
         if (!CVAddressActionManager.isAddressExistent(txtCustomer.getText(),Constant.CVAddressType.CUSTOMER)) {
            CommonUI.showMessage(this,AddressUtil.getString("CVAddressActionManager.CustomerID",txtCustomer.getText()));
            return false;
         }
         vo = CSServerActionManager.getInstance().addCustomerFeedbackByCustomerId(txtCustomer.getText());
         return true;
      }
      // Reached only if no radio button is selected; nothing is created.
      return false;
   }
   

   /**
    * Hands on the update UI for the feedback just created, looked up by its number; null tells the
    * caller there is nothing to open next.
    */
   public ClientUI getFollowingUI() throws Exception {
      if(vo != null){
         return FeedbackActionManager.createUpdateUI(this, vo.getFeedbackNumber());         
      }else {
         return null;
      }
   }
   

}
