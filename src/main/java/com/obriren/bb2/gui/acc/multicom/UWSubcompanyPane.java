/*
 * Provides the editable update step for one SubcompanyVO given to the constructor. The constructor
 * lays out the fields and calls afterActive to copy the object's values into them. beforeLeave
 * trims the text fields and checks the input. beforeFinish writes the field values back into that
 * same object, so the caller's VO changes in place. Company name and the change, create and sync
 * times are neither shown nor edited here.
 */
package com.obriren.bb2.gui.acc.multicom;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.SubcompanyVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import twaver.swing.LabelValueLayout;

/**
 * Update subcompany info UI (step)
 *
 */
public class UWSubcompanyPane extends JPanel implements UpdateStep {
   private AddressBrowserPane txtID = new AddressBrowserPane(Constant.CVAddressType.DEPARTMENT);
   private JTextField txtIpAddress = new JTextField();
   private JTextField txtPort = new JTextField();
   private JTextField txtSystem = new JTextField();
   private JTextField txtGroup = new JTextField();
   private JTextField txtOwershipPercent = new JTextField("100");
   private JTextField txtLocation = new JTextField();
   private JTextField txtUser = new JTextField();
   private JTextField txtContactPerson = new JTextField();
   private JPasswordField txtPassword = new JPasswordField();
   private JTextArea txtDescription = new JTextArea();
   
   /**
    * Must not be null: afterActive and beforeFinish use it without a check.
    */
   private SubcompanyVO vo = null;
   
   public UWSubcompanyPane(SubcompanyVO vo) {
      this.vo = vo;
      setLayout(new LabelValueLayout());
      
      // A true flag marks the label through ClientUtil.setRequisiteLabel; beforeLeave checks
      // exactly the flagged fields (percent, IP, port, system, user).
      addLine(false, AccountingUtil.getString("AddCompanyPane.ID"), txtID);
      addLine(true, AccountingUtil.getString("AddCompanyPane.Percent"), txtOwershipPercent, "%");
      addLine(false, AccountingUtil.getString("AddCompanyPane.Group"), txtGroup);
      
      addSeparator();
      
      addLine(true, AccountingUtil.getString("AddCompanyPane.IP"), txtIpAddress);
      addLine(true, AccountingUtil.getString("AddCompanyPane.Port"), txtPort);
      addLine(true, AccountingUtil.getString("AddCompanyPane.System"), txtSystem);
      addLine(true, AccountingUtil.getString("AddCompanyPane.User"), txtUser);
      addLine(false, AccountingUtil.getString("AddCompanyPane.Pwd"), txtPassword);  
      addLine(false, AccountingUtil.getString("AddCompanyPane.Location"), txtLocation);
      addLine(false, AccountingUtil.getString("AddCompanyPane.Contact"), txtContactPerson);
      
      addSeparator();
      
      txtDescription.setRows(4);
      txtDescription.setLineWrap(true);
      addLine(false, AccountingUtil.getString("AddCompanyPane.Description"), new JScrollPane(txtDescription));
      
      // Fills the fields from vo at once, as well as whenever afterActive is called again.
      afterActive();
   }
   
   private void addSeparator() {
      JLabel separator = new JLabel();
      // The blank label sits in the value slot, paired with an empty label text, so labels and
      // values keep alternating.
      separator.setPreferredSize(new Dimension(400, 20));
      addLine(false, "", separator);
   }
   
   private void addLine(boolean require, String labelText, JComponent value) {
      addLine(require, labelText, value, null);
   }

   /**
    * Adds one label and one value component; a non-empty tail is wrapped with the value in a
    * BorderLayout panel, value in the centre and tail to the east.
    */
   private void addLine(boolean require, String labelText, JComponent value, String tail) {
      JLabel label = new JLabel(labelText);
      if (require) {
         ClientUtil.setRequisiteLabel(label);
      }
      add(label);
      if (tail != null && tail.length() > 0) {
         JPanel panel = new JPanel(new BorderLayout());
         panel.add(value, BorderLayout.CENTER);
         panel.add(new JLabel(tail), BorderLayout.EAST);
         add(panel);
      } else {
         add(value);
      }
   }

   public void afterActive() {
      txtContactPerson.setText(vo.getContactPerson());
      txtDescription.setText(vo.getDescription());
      txtGroup.setText(vo.getGroup());
      txtID.setText(vo.getAddressID());
      
      txtIpAddress.setText(vo.getIpAddress());
      txtPort.setText(vo.getPort());
      txtLocation.setText(vo.getServerLocation());
      // Concatenating an empty string turns the percent into text.
      txtOwershipPercent.setText(vo.getOwnershipPercent() + "");
      // Unlike the read-only dialog, the real password is loaded so that it can be edited.
      txtPassword.setText(vo.getAccessPassword());
      txtSystem.setText(vo.getSystem());
      txtUser.setText(vo.getAccessUserName());
   }
   
   public boolean beforeFinish() {
      // Writes straight into the object given to the constructor.
      vo.setAccessPassword(new String(txtPassword.getPassword()));
      vo.setAccessUserName(txtUser.getText());
      vo.setAddressID(txtID.getText());
      vo.setContactPerson(txtContactPerson.getText());
      vo.setDescription(txtDescription.getText());
      vo.setGroup(txtGroup.getText());
      vo.setIpAddress(txtIpAddress.getText());
      vo.setPort(txtPort.getText());
      // Parses without a check and relies on beforeLeave having accepted the text; text that does
      // not parse throws NumberFormatException here.
      vo.setOwnershipPercent(Float.valueOf(txtOwershipPercent.getText()).floatValue());
      vo.setServerLocation(txtLocation.getText());
      vo.setSystem(txtSystem.getText());
            
      return true;
   }

   public void doHelp() {
   }

   public boolean isCancelable() {
      return true;
   }

   public boolean isFinishable() {
      return true;
   }
   
   public boolean beforeLeave() {
      ClientUtil.trimWindowTextFields(this);
      Float percent = null;
      try {
         // Checks run in order and stop at the first failure, which shows a message and returns
         // false.
         percent = Float.valueOf(txtOwershipPercent.getText());
         // Allowed range is above 0 up to 100: 0 and 150 fail, 0.5 and 100 pass. A range failure
         // does not move focus, unlike a parse failure.
         if (percent.floatValue() <= 0 || percent.floatValue() > 100) {
            CommonUI.showMessage(this, AccountingUtil.getString("AddCompanyPane.InvalidPercentRange"));
            return false;
         }
      } catch (NumberFormatException ex) {
         CommonUI.showMessage(this, AccountingUtil.getString("AddCompanyPane.InvalidOwnershipPercentInput"));
         txtOwershipPercent.requestFocus();
         return false;
      }
      // The IP is only checked for being non-empty, not for its format.
      if (txtIpAddress.getText().length() == 0) {
         CommonUI.showInputRequied(this, AccountingUtil.getString("AddCompanyPane.CheckIP"));
         txtIpAddress.requestFocus();
         return false;
      }
      if (txtPort.getText().length() == 0) {
         CommonUI.showInputRequied(this, AccountingUtil.getString("AddCompanyPane.CheckPort"));
         txtPort.requestFocus();
         return false;
      } else {
         try {
            // Checks only that the text parses as an int: 8080 passes, while 80a and 8080.0 fail.
            // The parsed value is dropped, and beforeFinish stores the port as text.
            Integer.valueOf(txtPort.getText());
         } catch (NumberFormatException ex) {
            CommonUI.showMessage(this, AccountingUtil.getString("AddCompanyPane.PortShouldInteger"));
            txtPort.requestFocus();
            return false;
         }
      }
      if (txtSystem.getText().length() == 0) {
         CommonUI.showInputRequied(this, AccountingUtil.getString("AddCompanyPane.CheckSystem"));
         txtSystem.requestFocus();
         return false;
      }
      // Password, ID, group, location, contact and description are not checked.
      if (txtUser.getText().length() == 0) {
         CommonUI.showInputRequied(this, AccountingUtil.getString("AddCompanyPane.CheckUser"));
         txtUser.requestFocus();
         return false;
      }
      return true;
   }
}
