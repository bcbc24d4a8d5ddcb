/*
 * Shows one sub-company's stored details in a read-only dialog and opens the update flow from its
 * edit button. The constructor builds the layout with every field empty. setVO then fills the
 * fields from a SubcompanyVO and keeps that object, which the edit button later passes to
 * MulticomUtil.showSubcompanyUpdateUI. The dialog gets its data only through setVO, since
 * retrieveVO and getLookUpPK return null.
 */
package com.obriren.bb2.gui.acc.multicom;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.SubcompanyVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.swing.LabelValueLayout;

/**
 * Subcompany info dialog showing the details of a subcompany.
 *
 */
public class SubcompanyUI extends ClientUI implements DetailUI {
   private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,edit|close");
   private AddressBrowserPane txtID = new AddressBrowserPane(Constant.CVAddressType.DEPARTMENT);
   private DisplayTextField txtCompanyName = new DisplayTextField();
   private DisplayTextField txtIpAddress = new DisplayTextField();
   private DisplayTextField txtPort = new DisplayTextField();
   private DisplayTextField txtSystem = new DisplayTextField();
   private DisplayTextField txtGroup = new DisplayTextField();
   /**
    * Shows 100 until setVO replaces it.
    */
   private DisplayTextField txtOwershipPercent = new DisplayTextField("100");
   private DisplayTextField txtLocation = new DisplayTextField();
   private DisplayTextField txtUser = new DisplayTextField();
   private DisplayTextField txtContactPerson = new DisplayTextField();
   /**
    * Never holds the real password; setVO writes a fixed mask into it.
    */
   private DisplayTextField txtPassword = new DisplayTextField();
   private JTextAreaLabel txtDescription = new JTextAreaLabel();
   private DisplayTextField txtLastChangeUser = new DisplayTextField();
   private DisplayTextField txtLastChangeTime = new DisplayTextField();
   private DisplayTextField txtCreateTime = new DisplayTextField();
   private DisplayTextField txtLastSyncTime = new DisplayTextField();
   
   /**
    * Set by setVO and read when the edit button is clicked; null until setVO is first called.
    */
   private SubcompanyVO vo = null;
   
   public SubcompanyUI() {
      init();
      // Called after init, so the window is set up with all its content already added.
      ClientUtil.setupWindow(this);
   }
   
   private void init() {
      // Each addLine call adds a label followed by its value, so the order of the calls below is
      // the order in which the pairs are laid out.
      JPanel valuePane = new JPanel(new LabelValueLayout(10, 3, true));      
      valuePane.setBorder(ClientUtil.createTitleBorder("", new Insets(10, 10, 10, 10)));
      
      JPanel centerPane = new JPanel(new BorderLayout());
      centerPane.add(valuePane, BorderLayout.CENTER);
      centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
      
      setLayout(new BorderLayout());
      add(buttonPane, BorderLayout.SOUTH);
      add(centerPane, BorderLayout.CENTER);
      
      addLine(valuePane, AccountingUtil.getString("AddCompanyPane.ID"), txtID);
      addLine(valuePane, AccountingUtil.getString("SubcompanyUI.CompanyName"), txtCompanyName);
      // The tail variant of addLine places a percent sign after the value.
      addLine(valuePane, AccountingUtil.getString("AddCompanyPane.Percent"), txtOwershipPercent, "%");
      addLine(valuePane, AccountingUtil.getString("AddCompanyPane.Group"), txtGroup);
      
      addLine(valuePane, AccountingUtil.getString("AddCompanyPane.IP"), txtIpAddress);
      addLine(valuePane, AccountingUtil.getString("AddCompanyPane.Port"), txtPort);
      addLine(valuePane, AccountingUtil.getString("AddCompanyPane.System"), txtSystem);
      addLine(valuePane, AccountingUtil.getString("AddCompanyPane.User"), txtUser);
      addLine(valuePane, AccountingUtil.getString("AddCompanyPane.Pwd"), txtPassword);
      
      addLine(valuePane, AccountingUtil.getString("AddCompanyPane.Location"), txtLocation);
      addLine(valuePane, AccountingUtil.getString("AddCompanyPane.Contact"), txtContactPerson);
      addLine(valuePane, AccountingUtil.getString("SubcompanyUI.LastChangeBy"), txtLastChangeUser);
      addLine(valuePane, AccountingUtil.getString("SubcompanyUI.LastChangeTime"), txtLastChangeTime);
      addLine(valuePane, AccountingUtil.getString("SubcompanyUI.lastSyncTime"), txtLastSyncTime);
      addLine(valuePane, AccountingUtil.getString("SubcompanyUI.CreateTime"), txtCreateTime);
      
      txtDescription.setRows(4);
      txtDescription.setLineWrap(true);
      // Put in a scroll pane with four wrapped rows, so longer text scrolls instead of enlarging
      // the pane.
      addLine(valuePane, AccountingUtil.getString("AddCompanyPane.Description"), new JScrollPane(txtDescription));
      
      // Placeholder title; setVO replaces it with a title that includes the address ID.
      setTitle(AccountingUtil.getString("SubcompanyUI.InitTitle"));
      
      buttonPane.getUpdateButton().addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            // vo is read when the button is clicked, not when the listener is created, so the
            // update dialog gets the object from the latest setVO call, or null if none was made.
            MulticomUtil.showSubcompanyUpdateUI(SubcompanyUI.this, vo);
         }
      });
   }
   
   private void addLine(JPanel pane, String labelText, JComponent value) {
      addLine(pane, labelText, value, null);
   }

   /**
    * Keeps each entry at two components. With a non-empty tail, the value and a tail label share
    * one BorderLayout panel, the value in the centre and the tail to the east. A null or empty
    * tail adds the value directly.
    */
   private void addLine(JPanel pane, String labelText, JComponent value, String tail) {
      JLabel label = new JLabel(labelText);
      pane.add(label);
      if (tail != null && tail.length() > 0) {
         JPanel panel = new JPanel(new BorderLayout());
         panel.add(value, BorderLayout.CENTER);
         panel.add(new JLabel(tail), BorderLayout.EAST);
         pane.add(panel);
      } else {
         pane.add(value);
      }
   }
   
   /**
    * A null vo is stored, but the title and all fields keep their current text.
    */
   public void setVO(SubcompanyVO vo) {
      this.vo = vo;
      if (vo != null) {
         setTitle(AccountingUtil.getString("SubcompanyUI.Title", vo.getAddressID()));
         txtContactPerson.setText(vo.getContactPerson());
         txtDescription.setText(vo.getDescription());
         txtGroup.setText(vo.getGroup());
         txtID.setText(vo.getAddressID());
         txtCompanyName.setText(vo.getCompanyName());
         
         txtIpAddress.setText(vo.getIpAddress());
         txtPort.setText(vo.getPort());
         txtLocation.setText(vo.getServerLocation());
         txtOwershipPercent.setText(vo.getOwnershipPercent());
         // The mask has a fixed length whatever the real password is.
         txtPassword.setText("*************************************");
         txtSystem.setText(vo.getSystem());
         txtUser.setText(vo.getAccessUserName());
         txtLastChangeUser.setText(vo.getLastChangeBy());
         // The three timestamps are turned into display text by ClientUtil.getTimeLocalString.
         txtLastChangeTime.setText(ClientUtil.getTimeLocalString(vo.getLastChangeDate()));
         txtLastSyncTime.setText(ClientUtil.getTimeLocalString(vo.getLastSyncDate()));
         txtCreateTime.setText(ClientUtil.getTimeLocalString(vo.getCreateDate()));
      }
   }

   /**
    * Returns null; this dialog takes its data only from setVO.
    */
   public Object retrieveVO(Object pk) throws ServerActionException {
      return null;
   }

   public Object getLookUpPK(String operation) {
      return null;
   }

}
