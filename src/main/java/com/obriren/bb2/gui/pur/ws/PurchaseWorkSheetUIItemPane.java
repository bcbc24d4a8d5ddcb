/*
 * A Swing panel that edits one purchase worksheet item. It shows the part, ship date, quantity,
 * order quantity and months, with vendor, manufacturer and inventory sub-panes below. The
 * constructor stores the item, builds the layout in init, then fills the widgets from the item in
 * initData. Focus-lost handlers write validated edits straight back into the item's worksheet
 * item. Three radio buttons choose between making a PO, making an RFQ or deleting, and
 * setItemVendor and setItemMfrs copy the vendor and manufacturer picks into the item when a caller
 * asks. compareTo and compareToByDate let callers sort panes by part number or by delivery date.
 */
package com.obriren.bb2.gui.pur.ws;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVendorVO;
import com.obriren.bb2.common.PurchaseWorkSheetItemWithRelatedInfoResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;

/**
 * This class is part of WorkSheet program - sub pane.
 */

public class PurchaseWorkSheetUIItemPane extends JPanel implements SortByPartNumber, Comparable {

   Color titleColor = Color.green.darker().darker();

   JPanel tab = new JPanel(new BorderLayout());
   JPanel mainPane = new JPanel(new BorderLayout());
   JPanel pane = new JPanel(new BorderLayout());
   WorkSheetUIVendorPane vendorPane = new WorkSheetUIVendorPane();
   WorkSheetUIMfrPane manufacturerPane = new WorkSheetUIMfrPane();
   GridLayout jPanel5Layout = new GridLayout();
   JLabel lbQty = new JLabel();
   JTextField txtPartQuantity = new JTextField();
   JLabel lbPart = new JLabel();
   JLabel lbPartDescription = new JLabel();
   DisplayTextField txtPartDescription = new DisplayTextField(2);
   WorkSheetUIInventoryPane inventoryPane = new WorkSheetUIInventoryPane();
   JPanel jPanel10 = new JPanel(new BorderLayout(5,0));
   JPanel jPanel11 = new JPanel();
   GridLayout gridLayout2 = new GridLayout(1, 3);
   JRadioButton cbMakePO = new JRadioButton();
   JRadioButton cbMakeRFQ = new JRadioButton();
   ButtonGroup group = new ButtonGroup();
   JPanel jPanel12 = new JPanel();
   BorderLayout borderLayout5 = new BorderLayout();
   JSeparator jPanel13 = new JSeparator();
   /**
    * The model this pane edits; it is null until the constructor assigns it, and every handler and
    * accessor dereferences it, so the pane must be built with a non-null item.
    */
   PurchaseWorkSheetItemWithRelatedInfoResult item = null;

   PartPKPane partPKPane = new PartPKPane();
   JRadioButton cbDelete = new JRadioButton();
   JLabel lbShipDate = new JLabel(PurchasingUtil.getString("PurchaseWorkSheetUIItemPane.ShipDate"));
   JDatePicker txtShipDate = new JDatePicker();
   JLabel lbOrderQty = new JLabel(PurchasingUtil.getString("PurchaseWorkSheetUIItemPane.Order")); 
   JTextField txtOrderQty = new JTextField();

   JLabel lbPerMonth = new JLabel(PurchasingUtil.getString("PurchaseWorkSheetUIItemPane.PerMonthfor"));
   JLabel lbMonth = new JLabel(PurchasingUtil.getString("PurchaseWorkSheetUIItemPane.Month")); 
   JTextField txtPerMonth = new JTextField();
   JLabel lbTitle = new JLabel();

   /**
    * Nine columns and two rows. Row 0 holds label/field pairs in columns 0 to 7 and the per-month
    * group in column 8; row 1 has the description label in column 0 and the description field
    * spanning columns 1 to 8.
    */
   double[] rows ={-2, -2};
   double[] columns={
           -2, -1,
           -2, -1,
           -2, -1, 
           -2, -1, -2};
   TableLayoutEx topPaneLayout = new TableLayoutEx(columns, rows);
   JPanel topPane = new JPanel(topPaneLayout);
   JPanel pane5 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0,0));

   /**
    * These record each radio button's state as it was before the latest click. A handler compares
    * the flag with the new selection to tell a fresh selection from a click on an already selected
    * button. isMakePO starts true to match initData, which selects cbMakePO.
    */
   boolean isMakePO = true;
   boolean isMakeRFQ = false;
   boolean isDelete = false;

   /**
    * init must run before initData, because initData removes manufacturerPane from pane, and init
    * is where that pane is added.
    */
   public PurchaseWorkSheetUIItemPane(PurchaseWorkSheetItemWithRelatedInfoResult item, String title) {
      this.item = item;

      lbTitle.setText("<html><b>" + title + "</b></html>");

      init();
      initData();
      
      WindowUtil.setBackground(this);
   }

   //Override super's preferred size
   public Dimension getPreferredSize(){
       Dimension size = super.getPreferredSize();
       Dimension s = new Dimension(100,size.height);//set desired size here
       return s;
   }
   
   private void init() {
      topPaneLayout.setVGap(1);
      topPaneLayout.setHGap(5);
      jPanel5Layout.setHgap(5);

      // These are blank defaults; initData overwrites them from the item.
      txtShipDate.setSelectedDate(null);
      txtOrderQty.setText("0");
      txtPerMonth.setText("0");

      this.setLayout(new BorderLayout());
      lbQty.setText(PurchasingUtil.getString("WorkSheetUIItemPane.Qty"));
      lbPart.setText(PurchasingUtil.getString("WorkSheetUIItemPane.Part"));
      lbPartDescription.setText(PurchasingUtil.getString("WorkSheetUIItemPane.Description"));
      mainPane.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
      // Edits reach the item only through these focus-lost handlers, so a value typed but never
      // left is not stored.
      txtPartQuantity.addFocusListener(new FocusAdapter() {
         public void focusLost(FocusEvent e) {
            txtPartQuantity_focusLost(e);
         }
      });

      ((JComponent)(txtShipDate.getEditor())).addFocusListener(new FocusAdapter() { 
         public void focusLost(FocusEvent e) {
        	 txtShipDate_focusLost(e);
         }      
      });
      
      txtOrderQty.addFocusListener(new FocusAdapter() { 
         public void focusLost(FocusEvent e) {
        	 txtOrderQty_focusLost(e);
         }      
      });
      
      txtPerMonth.setColumns(5);
      txtPerMonth.addFocusListener(new FocusAdapter() { 
      	   public void focusLost(FocusEvent e) {
     	      txtPerMonth_focusLost(e);
      	   }      
      });
      
      jPanel11.setLayout(gridLayout2);
      gridLayout2.setColumns(3);
      gridLayout2.setRows(1);
      cbDelete.setText(PurchasingUtil.getString("PurchaseWorkSheetUIItemPane.Delete"));
      cbMakePO.setText(PurchasingUtil.getString("WorkSheetUIItemPane.MakePO"));
      cbMakeRFQ.setText(PurchasingUtil.getString("WorkSheetUIItemPane.MakeRFQ"));
      jPanel12.setLayout(borderLayout5);
      jPanel13.setOrientation(JSeparator.HORIZONTAL);

      lbTitle.setVerticalAlignment(JLabel.CENTER);
      lbTitle.setHorizontalAlignment(JLabel.CENTER);
      lbTitle.setBackground(titleColor);
      lbTitle.setForeground(Color.white);
      lbTitle.setOpaque(true);

      add(tab, BorderLayout.CENTER);
      add(lbTitle, BorderLayout.NORTH);

      pane.add(vendorPane);
      pane.add(manufacturerPane, BorderLayout.SOUTH);
     
      jPanel10.add(jPanel12, BorderLayout.SOUTH);
      jPanel12.add(jPanel11, BorderLayout.EAST);
      mainPane.add(inventoryPane, BorderLayout.SOUTH);
      mainPane.add(topPane, BorderLayout.NORTH);
      
      topPane.add(lbPart, "0,0");
      topPane.add(partPKPane, "1,0");
      topPane.add(lbShipDate, "2,0");
      topPane.add(txtShipDate, "3,0");
      topPane.add(lbQty, "4,0");
      topPane.add(txtPartQuantity, "5,0");
      topPane.add(lbOrderQty, "6,0");
      topPane.add(txtOrderQty, "7,0");
      topPane.add(pane5, "8,0");

      topPane.add(lbPartDescription, "0,1");
      topPane.add(txtPartDescription, "1,1,8,1");
 
      pane5.add(lbPerMonth);
      pane5.add(txtPerMonth);
      pane5.add(lbMonth);
      
      jPanel11.add(cbMakePO, null);
      jPanel11.add(cbDelete, null);
      jPanel11.add(cbMakeRFQ, null);

      jPanel12.add(jPanel13, BorderLayout.NORTH);

      tab.add(jPanel10);
      jPanel10.add(mainPane, BorderLayout.CENTER);
      mainPane.add(pane, BorderLayout.CENTER);

      //add action
      cbDelete.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            if (isDelete) {
               cbDelete.setSelected(false);
            }

            if (!isDelete && cbDelete.isSelected()) {
               cbMakePO.setSelected(false);
               cbMakeRFQ.setSelected(false);
               cbDelete.setSelected(true);
            }

            isMakeRFQ = cbMakeRFQ.isSelected();
            isMakePO = cbMakePO.isSelected();
            isDelete = cbDelete.isSelected();
          }
      });

      // A second click on an already selected PO button deselects it and hides the order quantity
      // and per-month fields. A fresh selection does several things: it marks the item as a PO,
      // saves the current multi-vendor checks into rfqIds so they come back if RFQ is chosen
      // again, switches the vendor table to single check, and re-checks the stored vendId.
      cbMakePO.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            if (isMakePO) {
               txtOrderQty.setVisible(false);
               lbOrderQty.setVisible(false);
               pane5.setVisible(false);
               cbMakePO.setSelected(false);
            }

            if (!isMakePO && cbMakePO.isSelected()) {
               
               cbDelete.setSelected(false);
               cbMakeRFQ.setSelected(false);
               item.getWorkSheetItem().setMakePo("Y");
               item.getWorkSheetItem().setMakeRfq("");
               
               String s = vendorPane.getChosenVendors();
               item.getWorkSheetItem().setRfqIds(s);
               vendorPane.getTable().setSingleCheck(true);
                   
               Byte b = item.getWorkSheetItem().getVendId();
               vendorPane.setCheckVendor(b);
               vendorPane.setVisible(true);

               txtOrderQty.setVisible(true);
               lbOrderQty.setVisible(true);
               pane5.setVisible(true);
            } 
            
            isMakeRFQ = cbMakeRFQ.isSelected();
            isMakePO = cbMakePO.isSelected();
            isDelete = cbDelete.isSelected();
         }
      });

      // A fresh RFQ selection does the reverse of the PO handler. It stores the current single
      // vendor into vendId, allows multiple checks, restores the saved rfqIds, and hides the order
      // fields, since an RFQ carries no order quantity.
      cbMakeRFQ.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            if (isMakeRFQ) {
               cbMakeRFQ.setSelected(false);
            }

            if (!isMakeRFQ && cbMakeRFQ.isSelected()) {
               cbMakePO.setSelected(false);
               cbDelete.setSelected(false);

               item.getWorkSheetItem().setMakeRfq("Y");
               item.getWorkSheetItem().setMakePo("");
               item.getWorkSheetItem().setVendId(vendorPane.getChosenVendor());
               vendorPane.getTable().setSingleCheck(false);
        	       String s = item.getWorkSheetItem().getRfqIds();
               vendorPane.setCheckVendor(s);
               vendorPane.setVisible(true);

               txtOrderQty.setVisible(false);
               lbOrderQty.setVisible(false);
               pane5.setVisible(false);
            }

            isMakeRFQ = cbMakeRFQ.isSelected();
            isMakePO = cbMakePO.isSelected();
            isDelete = cbDelete.isSelected();
         }
      });

      // The vendor toolbar buttons only change the local vendor table and set the need-update
      // flag; the server sees the change only when setItemVendor runs.
      vendorPane.toolbarPane.btnAdd.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            addAction();
         }
      });

      vendorPane.toolbarPane.btnDelete.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            deleteAction();
         }
      });

      vendorPane.toolbarPane.btnDeleteAll.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
             deleteAllAction();
          }
       });
   }

   /**
    * The part key comes from the worksheet item, while the description comes from the basic info,
    * which may be absent. The quantity is read with toString, so it is expected to be non-null.
    */
   private void initData() {
      PartBasicInfo partInfo = item.getPartBasicInfo();
 
      partPKPane.setPK(new PartPK(item.getWorkSheetItem().getPartNumber(), item.getWorkSheetItem().getPartType()));
      if (partInfo != null) {
         txtPartDescription.setText(partInfo.getDescription());
      }
      txtPartQuantity.setText(item.getWorkSheetItem().getQuantity().toString());
      txtShipDate.setSelectedDate(item.getWorkSheetItem().getDelivery());
      txtOrderQty.setText(ClientUtil.getNumberString(item.getWorkSheetItem().getMonthQty()));
      txtPerMonth.setText(ClientUtil.getNumberString(item.getWorkSheetItem().getMonths()));


      // The stored vendId is checked first as the PO default; if the item turns out to be an RFQ,
      // the checks are replaced by rfqIds below.
      vendorPane.getTable().installTableData(item.getPartVendors());
      vendorPane.setCheckVendor(item.getWorkSheetItem().getVendId());

      // When there are no manufacturers, the manufacturer sub-pane is removed, and validate lays
      // out the remaining vendor pane again.
      if (item.getPartManufacturers() != null && !item.getPartManufacturers().isEmpty()) {
         manufacturerPane.table.installTableData(item.getPartManufacturers());
      } else {
         pane.remove(manufacturerPane);
         pane.validate();
      }
      
      // setSelected does not fire action listeners, so the mode flags and field visibility are set
      // here by hand instead of by the button handlers. A makeRfq of "Y" in any case switches the
      // pane to RFQ mode.
      cbMakePO.setSelected(true);

      if ("Y".equalsIgnoreCase(item.getWorkSheetItem().getMakeRfq())) {
         vendorPane.getTable().setSingleCheck(false);
         cbMakeRFQ.setSelected(true);
         cbMakePO.setSelected(false);

         isMakeRFQ = true;
         isMakePO = false;
         vendorPane.setCheckVendor(item.getWorkSheetItem().getRfqIds());
         txtOrderQty.setVisible(false);
         lbOrderQty.setVisible(false);
         pane5.setVisible(false);
      }

      // The chosen manufacturers are restored even when the manufacturer pane was removed above.
      manufacturerPane.table.setChosenMfrs(item.getWorkSheetItem().getMfgIds());
      
      inventoryPane.setData(item.getPartInventoryVO());

   }

   /**
    * This copies the vendor choice for the selected mode into the item: one vendor for a PO, the
    * checked vendor list for an RFQ, and nothing for Delete or when no mode is selected. If the
    * vendor table was edited, it then sends the whole table to the server for this part. The flag
    * is cleared only after a successful call, so a failed update is sent again on the next call.
    */
   public void setItemVendor() {
      if (cbMakePO.isSelected()) {
         item.getWorkSheetItem().setVendId(vendorPane.getChosenVendor());
         item.getWorkSheetItem().setVendIdWritein(vendorPane.getWriteInVendor());
         item.getWorkSheetItem().setMakeRfq("");
         item.getWorkSheetItem().setMakePo("Y");
      }

      if (cbMakeRFQ.isSelected()) {
         item.getWorkSheetItem().setRfqIds(vendorPane.getChosenVendors());
         item.getWorkSheetItem().setRfqIdWritein(vendorPane.getWriteInVendor());
         item.getWorkSheetItem().setMakeRfq("Y");
         item.getWorkSheetItem().setMakePo("");
      }

      if(vendorPane.getNeedUpdate() == true) {//update part vendor if it's changed
         try {
            EngServerActionManager.getInstance().
            updatePartVendor(vendorPane.getTable().getAllObject(), item.getPartBasicInfo().getPartPk());
            vendorPane.setNeedUpdate(false);
         } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
         }
      }
   }

   public void setItemMfrs() {
      item.getWorkSheetItem().setMfgIds(manufacturerPane.table.getChosenMfrs());
   }

   public PurchaseWorkSheetItemWithRelatedInfoResult getWorkSheetItem() {
      return item;
   }

   public boolean isDeleted() {
      return cbDelete.isSelected();
   }

   /**
    * Temporary focus loss, such as switching windows, is ignored. Invalid text is replaced by the
    * item's current quantity; valid text is converted with getStringNumber and stored as a
    * BigDecimal.
    */
   void txtPartQuantity_focusLost(FocusEvent e) {
      if(!e.isTemporary()) {
         if (!ClientUtil.isDoubleDigit(PurchasingUtil.getString("PurchaseWorkSheetUIItemPane.Quantity"), txtPartQuantity, this)) {
            txtPartQuantity.setText(ClientUtil.getNumberString(item.getWorkSheetItem().getQuantity()));
         } else {
            item.getWorkSheetItem().setQuantity(new BigDecimal(ClientUtil.getStringNumber(txtPartQuantity.getText().trim())));
         }
      }
   }

   /**
    * Unlike the numeric fields, the date is stored on every focus loss, temporary ones included,
    * and with no check; an empty picker may store null.
    */
   void txtShipDate_focusLost(FocusEvent e) {
         item.getWorkSheetItem().setDelivery(txtShipDate.getSelectedDate());
   }

   void txtOrderQty_focusLost(FocusEvent e) {
	   if(!e.isTemporary()) {
         if (!ClientUtil.isDoubleDigit(PurchasingUtil.getString("PurchaseWorkSheetUIItemPane.Order"), txtOrderQty, this)) {
            txtOrderQty.setText(ClientUtil.getNumberString(item.getWorkSheetItem().getMonthQty()));
         } else {
            item.getWorkSheetItem().setMonthQty(new BigDecimal(ClientUtil.getStringNumber(txtOrderQty.getText().trim())));
         }
      }
   }

   /**
    * Months must pass the integer check; failing input is reset to the item's stored months.
    */
   void txtPerMonth_focusLost(FocusEvent e) {
	   if(!e.isTemporary()) {
         if (!ClientUtil.isInteger(PurchasingUtil.getString("PurchaseWorkSheetUIItemPane.perMonth"), txtPerMonth, this)) {
            txtPerMonth.setText(ClientUtil.getNumberString(item.getWorkSheetItem().getMonths()));
         } else {
            item.getWorkSheetItem().setMonths(new Integer(ClientUtil.getStringNumber(txtPerMonth.getText().trim())));
         }
      }
   }
   
   /**
    * This prompts for a vendor address id through a picker. A null or blank answer, or an id that
    * is not a vendor, ends the action with no change. Otherwise the server builds a part-vendor
    * record for this part and that address, and the pane gives it the next vendorItem number in
    * the table before adding it.
    */
   private void addAction() {
      String id = (String) CommonUI.getInputText(new AddressBrowserPickPane(
            Constant.CVAddressType.VENDOR), this,
            PurchasingUtil.getString("PurchaseWorkSheetUIItemPane.InputVendorID"));

      if ((id != null) && (!id.trim().equals(""))) {
         id = id.trim();

         try {
            boolean isVendor = CVAddressActionManager.isVendor(this, id);
            if(!isVendor)
            {
               return;
            }
            
            PartVendorVO vendor = EngServerActionManager.getInstance().InitPartVendorVoByAddressId(
                  item.getPartBasicInfo().getPartPk(), id);

            if (vendor != null && vendor.getPk() != null) {
                vendor.getPk().setVendorItem(new Byte(vendorPane.getTable().getNextItemNumber("pk.vendorItem",3)));

                vendorPane.getTable().addElement(vendor);
                vendorPane.getTable().packColumns();
                vendorPane.setNeedUpdate(true);
            } else {
               CommonUI.showMessage(this,
                  PurchasingUtil.getString("PurchaseWorkSheetUIItemPane.vendordoesnotexist", id));
            }
         } catch (ServerActionException ex) {
            ClientUtil.showException(this, ex);
         }
      }
   }
   
   private void deleteAction() {
      // With no row selected, confirming does nothing.
      if (CommonUI.showWarningConfirm(this,
         PurchasingUtil.getString("PurchaseWorkSheetUIItemPane.Deleteitem"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {

         // Only the single selected row is removed; the change reaches the server later through
         // setItemVendor.
         int row = vendorPane.getTable().getSelectedRow();

         if (row >= 0) {
        	 vendorPane.getTable().getDataBox().removeElement(vendorPane.getTable().getElementByRowIndex(row));
        	 vendorPane.setNeedUpdate(true);
         }
      }
   }
   
   /**
    * After confirmation this empties the vendor table locally and marks it for the server update
    * done in setItemVendor.
    */
   private void deleteAllAction() {
      if (CommonUI.showWarningConfirm(this,
            PurchasingUtil.getString("PurchaseWorkSheetUIItemPane.suretodeleteall"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {

    	   vendorPane.getTable().getDataBox().clear();
    	   vendorPane.setNeedUpdate(true);
      }
   }
   
   /**
    * The part number is read from the basic info's key, not from the worksheet item, so the basic
    * info must be present.
    */
   public String getPartPartNumber(){
      return item.getPartBasicInfo().getPartPk().getPartNumber();
   }

   /**
    * The same instance gives 0, and another pane is ordered by plain String comparison of part
    * numbers, so "A10" sorts before "A9" because '1' < '9'. Null or any other type gives 1.
    */
   public int compareTo(Object o){
      if (o != null && o instanceof PurchaseWorkSheetUIItemPane) {
         if (o == this){
            return 0;
         } else {
            return this.getPartPartNumber().compareTo(((PurchaseWorkSheetUIItemPane)o).getPartPartNumber());
         }
      }
      return 1; //non-equal
   }
   
   /**
    * A null delivery date sorts before any set date: null against a date gives -1, a date against
    * null gives 1, and two nulls give 0. Two set dates are compared chronologically.
    */
   public int compareToByDate(PurchaseWorkSheetUIItemPane itemPane2){
       Date date1 = item.getWorkSheetItem().getDelivery();
       Date date2 = itemPane2.item.getWorkSheetItem().getDelivery();

       if (date1 == null && date2 == null) {
          return 0;
       }

       if (date1 != null && date2 == null) {
          return 1;
       }

       if (date1 == null && date2 != null) {
          return -1;
       }

        return date1.compareTo(date2);
    }
}
