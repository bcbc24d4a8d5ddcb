/*
 * Creates a purchase order from the sales order whose number is passed in, after the user picks a
 * vendor, enters ship-via text and chooses whether to copy MPNs. add() requires a vendor ID that
 * isVendor accepts, then sends an SO2POAgent to the purchasing server and keeps the returned
 * PurchaseOrderVO in poVo. getFollowingUI() opens that purchase order for update when poVo is set,
 * and otherwise shows a no-data message and returns null.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.SO2POAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.po.PurchaseOrderActionManager;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import javax.swing.JLabel;
import javax.swing.JTextField;

 public class CopyToPOPane extends AddActionPane {

     String soNumber;

     JLabel lbVendorId = new JLabel(SalesUtil.getString("SalesOrderActionManager.VendorID")); //Vendor ID:
     JLabel lbShipVia = new JLabel(SalesUtil.getString("CopyToPOPane.ShipVia")); //Ship Via:
     JTextField txtShipVia = new JTextField();
     AddressBrowserPickPane txtVendorId = new AddressBrowserPickPane();
     YesNoComboBox txtCopyMpn = new YesNoComboBox();
     /**
      * Result of the copy; stays null until add() has called the server.
      */
     PurchaseOrderVO poVo;

     public CopyToPOPane(String soNumber) {
         this.soNumber = soNumber;
         setLayout(new TableLayout());
         add(lbVendorId);
         add(txtVendorId);
         add(lbShipVia);
         add(txtShipVia);
         add(new JLabel(SalesUtil.getString("CopyToPOPane.CopyMPN")));  //copy MPNs
         add(txtCopyMpn);
         ClientUtil.setRequisiteLabel(lbVendorId);
         
     }

     public boolean add() throws Exception {
         String vendorId = txtVendorId.getText();
         // The vendor is the only required field, matching the requisite label set in the
         // constructor.
         if (ClientUtil.isNullObject(vendorId)) {
             CommonUI.showMessage(this,SalesUtil.getString("SalesOrderActionManager.VendorIDrequired")); //Vendor ID required
             txtVendorId.requestFocus();
             return false;
         }

        // An ID that isVendor rejects stops the copy here and puts focus back on the vendor field.
        if (! CVAddressActionManager.isVendor(this,vendorId)) {
              txtVendorId.requestFocus();
            return false;      
        }

        SO2POAgent agent = new SO2POAgent();
        agent.setVendorId(vendorId);
        agent.setSoNumber(this.soNumber);
        // Ship-via text is trimmed before sending; the vendor ID is sent as typed.
        agent.setShipVia(txtShipVia.getText().trim());
        agent.setIncludeMPNs(txtCopyMpn.getValue());

         // Server exceptions are not caught here and propagate out of add().
         poVo = PurchasingServerActionManager.getInstance().copyPurchaseOrderFromSalesOrder(agent);
         return true;
     }  

  

     public ClientUI getFollowingUI() throws Exception {
         if (poVo != null){
          return PurchaseOrderActionManager.createUpdateUI(this,poVo.getPurchaseOrderNumber());
         }else{
             CommonUI.showNoData(this); //No data checked out.
             return null;
         }

      }
 }
