/*
 * Modal dialog that collects a reference document and quantity for a BB2RefDocListPane and
 * validates them on OK. The main constructor stores the options, builds the form and shows the
 * dialog, so it blocks until dispose; callers then read getRefDocString and getQty. In anything
 * mode the reference is taken as typed with a numeric quantity; otherwise order number and item
 * are checked against the parent's keys and the server, and orders starting with S also against
 * remaining sales quantity and the parent's part. Cancel sets the results back to the defaults.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.OrderPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RefDocAddDialog extends JDialog {

   ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("okWithoutClose,cancel");
   JPanel mainPane = new JPanel(new BorderLayout());

   /**
    * Six columns in one row hold label and field pairs for reference, item and quantity; anything
    * mode leaves out the item pair.
    */
   JPanel centerPane = new JPanel(new TableLayoutEx(new double[] { -2, -1, -2, -1, -2, -1 }, new double[] { -2 }, 5, 5));

   JLabel lbOrderNumber = new JLabel(BB2Translator.getString("RefDocAddDialog.RefDoc"));
   JTextField txtOrderNumber = new JTextField();

   JLabel lbItem = new JLabel(BB2Translator.getString("RefDocAddDialog.Item"));
   JTextField txtItem = new JTextField();

   JLabel lbQty = new JLabel(BB2Translator.getString("RefDocAddDialog.Qty"));
   JTextField txtQty = new JTextField();

   /**
    * Result of OK; null until OK succeeds or Cancel sets it to defaultString.
    */
   String refdocString = null;
   /**
    * Quantity result; stays zero if the dialog closes through neither OK nor Cancel.
    */
   BigDecimal qty = BigDecimal.ZERO;
   BigDecimal defaultQty = BigDecimal.ZERO;
   String defaultString = "";
   boolean isRefDoc1 = false;
   /**
    * When not null, prefills the quantity field instead of defaultQty.
    */
   BigDecimal editQty = null;

   BB2RefDocListPane parent = null;

   /**
    * Free-text mode: no item field, no split at a dot and no existence or limit checks.
    */
   boolean anything = false;

   /**
    * When false, both quantity limits in btnAdd_action are skipped.
    */
   boolean needCheckQty = true;
   /**
    * Widens the dialog and relabels the reference field as RefDoc1.
    */
   boolean isRefDoc1Edit = false;

   /**
    * Constructor
    * 
    * @param parent
    * @param defaultQty
    * @param isRefDoc1
    */
   public RefDocAddDialog(BB2RefDocListPane parent, BigDecimal defaultQty, boolean isRefDoc1) {
      this(parent, defaultQty, isRefDoc1, "", null);
   }

   /**
    * Constructor with boolean anything
    * 
    * @param parent
    * @param defaultQty
    * @param isRefDoc1
    * @param anything
    */
   public RefDocAddDialog(BB2RefDocListPane parent, BigDecimal defaultQty, boolean isRefDoc1, boolean anything) {
      this(parent, defaultQty, isRefDoc1, "", null, anything, true, false, "");
   }

   /**
    * Constructor
    * 
    * @param parent
    * @param defaultQty
    * @param isRefDoc1
    * @param defaultString
    * @param editQty
    */
   public RefDocAddDialog(BB2RefDocListPane parent, BigDecimal defaultQty, boolean isRefDoc1, String defaultString, BigDecimal editQty) {
      this(parent, defaultQty, isRefDoc1, defaultString, editQty, false, true, false, "");
   }

   /**
    * Constructor
    * 
    * @param parent
    * @param defaultQty
    * @param isRefDoc1
    * @param defaultString
    * @param editQty
    * @param needCheckQty
    * @param isRefDoc1Edit
    * @param labelString
    */
   public RefDocAddDialog(BB2RefDocListPane parent, BigDecimal defaultQty, boolean isRefDoc1, String defaultString, BigDecimal editQty,
         boolean needCheckQty, boolean isRefDoc1Edit, String labelString) {
      this(parent, defaultQty, isRefDoc1, defaultString, editQty, false, needCheckQty, isRefDoc1Edit, labelString);
   }

   /**
    * Constructor with boolean anything
    * 
    * @param parent
    * @param defaultQty
    * @param isRefDoc1
    * @param defaultString
    * @param editQty
    * @param anything
    * @param labelString
    */
   public RefDocAddDialog(BB2RefDocListPane parent, BigDecimal defaultQty, boolean isRefDoc1, String defaultString, BigDecimal editQty,
         boolean anything, String labelString) {
      // This form always turns quantity checks off.
      this(parent, defaultQty, isRefDoc1, defaultString, editQty, anything, false, false, labelString);

   }

   /**
    * Constructor
    * 
    * @param parent
    * @param defaultQty
    * @param isRefDoc1
    * @param defaultString
    * @param editQty
    * @param anything
    * @param needCheckQty
    * @param isRefDoc1Edit
    * @param labelString
    */
   public RefDocAddDialog(BB2RefDocListPane parent, BigDecimal defaultQty, boolean isRefDoc1, String defaultString, BigDecimal editQty,
         boolean anything, boolean needCheckQty, boolean isRefDoc1Edit, String labelString) {
      super(ClientUtil.getWindowForComponent(parent));
      setModal(true);
      this.parent = parent;
      this.defaultQty = defaultQty;
      this.defaultString = defaultString;
      this.isRefDoc1 = isRefDoc1;
      this.editQty = editQty;
      this.anything = anything;
      this.needCheckQty = needCheckQty;
      this.isRefDoc1Edit = isRefDoc1Edit;
      // A null or blank labelString keeps the translated label; init may still overwrite the text
      // when isRefDoc1Edit or anything is set.
      if (labelString != null && !("".equals(labelString.trim()))) {
         lbOrderNumber = new JLabel(labelString);
      }
      init();
      ClientUtil.setupWindow(this);
      ClientUtil.setupWindow(this);
      // A modal dialog blocks here until dispose, so the constructor returns only after the user
      // is done.
      setVisible(true);
   }

   private void init() {

      setSize(350, 200);
      setTitle(BB2Translator.getString("RefDocAddDialog.InputRefdoc"));

      setLayout(new BorderLayout());
      
      mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
      add(mainPane, BorderLayout.CENTER);

      if (isRefDoc1Edit) {
         setSize(400, 200);
         lbOrderNumber.setText(BB2Translator.getString("RefDocAddDialog.refDoc1"));
      }

      centerPane.add(lbOrderNumber, "0,0");
      centerPane.add(txtOrderNumber, "1,0");

      // Anything mode sets the label last, so it wins over both labelString and isRefDoc1Edit.
      if (anything) {
         lbOrderNumber.setText(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.RefDoc1"));
         centerPane.add(lbQty, "4,0");
         centerPane.add(txtQty, "5,0");
      } else {

         centerPane.add(lbItem, "2,0");
         centerPane.add(txtItem, "3,0");

         centerPane.add(lbQty, "4,0");
         centerPane.add(txtQty, "5,0");
      }

      mainPane.add(centerPane);

      if (editQty == null) {
         txtQty.setText(ClientUtil.getNumberString(defaultQty));
      } else {
         txtQty.setText(ClientUtil.getNumberString(editQty));
      }
      // A default like "S123.4" splits at the first dot into order "S123" and item "4"; the -1
      // limit keeps an empty item for "S123.", and text with no dot, or a dot at index 0, leaves
      // both fields empty.
      if (defaultString.indexOf(".") > 0) {
         txtOrderNumber.setText(defaultString.split("\\.")[0]);
         txtItem.setText(defaultString.split("\\.", -1)[1]);
      }

      // In anything mode the whole default text goes into the reference field, overriding the
      // split.
      if (anything) {
         txtOrderNumber.setText(defaultString);
      }

      windowButtonPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      mainPane.add(windowButtonPane, BorderLayout.SOUTH);

      windowButtonPane.getOkButton().addActionListener(new ActionListener() {

         public void actionPerformed(ActionEvent e) {

            btnAdd_action();

         }

      });

      windowButtonPane.getCancelButton().addActionListener(new ActionListener() {

         public void actionPerformed(ActionEvent e) {
            // Cancel puts the results back to the values the dialog was opened with.
            refdocString = defaultString;
            qty = defaultQty;

         }

      });
   }

   /**
    * @param defaultString
    */
   public void setDefaultString(String defaultString) {
      // Repeats the prefill from init; a new default without a dot leaves the fields as they were.
      this.defaultString = defaultString;
      if (defaultString.indexOf(".") > 0) {
         txtOrderNumber.setText(defaultString.split("\\.")[0]);
         txtItem.setText(defaultString.split("\\.", -1)[1]);
      }

      if (anything) {
         txtOrderNumber.setText(defaultString);
      }
   }

   void btnAdd_action() {
      SalesOrderItemVO itemVO;
      if (anything) {
         // refdocString is set before validation, so it keeps the typed text even when a check
         // below returns.
         String orderNumber = txtOrderNumber.getText().trim();
         refdocString = orderNumber;

         String qtyString = txtQty.getText().trim();
         if (qtyString == null || qtyString.equals("")) {
            qtyString = "0";
         }
         if (!ClientUtil.isDoubleDigit(BB2Translator.getString("RefDocAddDialog.Qty"), txtQty, this)) {
            return;
         }
         qty = new BigDecimal(ClientUtil.getStringNumber(qtyString));

         if (ClientUtil.isNullString(StringUtil.removeLastColon(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.RefDoc1")),
               txtOrderNumber, this)) {
            return;
         }
      } else {
         String orderNumber = txtOrderNumber.getText().trim();
         // The item is not trimmed, unlike the order number, and is used as typed in the final
         // reference.
         String item = txtItem.getText();

         if (ClientUtil.isNullString(StringUtil.removeLastColon(BB2Translator.getString("RefDocAddDialog.RefDoc")), txtOrderNumber, this)) {
            return;
         }

         if (ClientUtil.isNullString(StringUtil.removeLastColon(BB2Translator.getString("RefDocAddDialog.Item")), txtItem, this)) {
            return;
         }

         String qtyString = txtQty.getText().trim();
         if (qtyString == null || qtyString.equals("")) {
            qtyString = "0";
         }

         // Joining and re-splitting rejects a dot inside either part, e.g. order "S1.2" with item
         // "3" gives three pieces and is reported as not existing.
         String[] strs = (orderNumber + "." + item).split("\\.");
         if (strs.length != 2) {
            CommonUI.showMessage(this, GeneralUtil.getString("RefDocAddDialog.RefDocNotExist", orderNumber + "." + item));
            return;
         }

         if (!ClientUtil.isDoubleDigit(BB2Translator.getString("RefDocAddDialog.Qty"), txtQty, this)) {
            return;
         }
         BigDecimal qtyInput = new BigDecimal(ClientUtil.getStringNumber(qtyString));

         // Unless this is RefDoc1 or checks are off, the input may not exceed defaultQty, e.g.
         // default 5 and input 6 give 1 > 0 and are rejected.
         if (!isRefDoc1 && needCheckQty) {
            if (qtyInput.subtract(defaultQty).compareTo(BigDecimal.ZERO) > 0) {
               CommonUI.showMessage(this, GeneralUtil.getString("RefDocAddDialog.Qtycannotmorethan", ClientUtil.getNumberString(defaultQty)));
               return;
            }
         }

         boolean isExsit = false;

         OrderPK pk = new OrderPK(strs[0], strs[1]);

         // The parent's order keys are searched first, ignoring case, stopping at the first match.
         if (!parent.getOrderPKs().isEmpty()) {
            Iterator<OrderPK> it = parent.getOrderPKs().iterator();
            while (it.hasNext()) {
               isExsit = orderPKEqualsIgnoreCase(it.next(), pk);
               if (isExsit) {
                  break;
               }
            }
         }

         if (!isExsit) {
            // equal the orderpk to be edited
            if (!orderPKEqualsIgnoreCase(parent.getOrderPK(), new OrderPK(strs[0], strs[1]))) {
               // Only a reference neither listed nor equal to the parent's own key goes to the
               // server; a server error is shown and leaves isExsit false, so the reference is
               // reported missing.
               try {
                  isExsit = PurchasingServerActionManager.getInstance().checkOrderItemExist(new OrderPK(strs[0], strs[1]));
               } catch (ServerActionException e) {
                  ClientUtil.showException(e);
               }
            } else {
               isExsit = true;
            }
         }
         if (!isExsit) {
            CommonUI.showMessage(this, GeneralUtil.getString("RefDocAddDialog.RefDocNotExist", orderNumber + "." + item));
            return;
         }

         // For sales orders (S in either case) with checks on, the quantity may not exceed ordered
         // minus shipped of the matching item, e.g. 10 ordered and 7 shipped allow 3; a larger
         // input is reset to 3 and OK stops. Items compare case-sensitively, and with no matching
         // item no limit applies.
         if (orderNumber.startsWith("S") || orderNumber.startsWith("s")) {
            if (needCheckQty) {
               try {
                  SalesOrderVO vo = SalesServerActionManager.getInstance().getSalesOrderById(orderNumber);
                  for (Iterator<SalesOrderItemVO> it = vo.getSalesOrderItems().iterator(); it.hasNext();) {
                     itemVO = it.next();
                     if (itemVO.getPk().getSalesOrderItemNumber().equals(item)) {
                        BigDecimal qty = new BigDecimal(ClientUtil.getStringNumber(qtyString));
                        BigDecimal controlQty = itemVO.getQuantityOrdered().subtract(itemVO.getQuantityShipped());

                        if (controlQty.compareTo(qty) < 0) {
                           CommonUI.showMessage(
                                 this,
                                 GeneralUtil.getString("RefDocAddDialog.theqtycantbiggerthan", new String[] { orderNumber + "." + item,
                                       ClientUtil.getNumberString(controlQty) }));
                           txtQty.setText(ClientUtil.getNumberString(controlQty));
                           return;
                        }
                        break;
                     }
                  }
               } catch (ServerActionException e) {
                  ClientUtil.showException(e);
               }
            }
         }

         if (orderNumber.startsWith("S") || orderNumber.startsWith("s")) {

            try {
               SalesOrderVO vo = SalesServerActionManager.getInstance().getSalesOrderById(orderNumber);
               for (Iterator<SalesOrderItemVO> it = vo.getSalesOrderItems().iterator(); it.hasNext();) {
                  itemVO = it.next();
                  if (itemVO.getPk().getSalesOrderItemNumber().equals(item)) {

                     // When the parent has a part key other than "NA", the sales item's part
                     // number and type must equal it.
                     if (((BB2RefDocListPane) parent).pk != null
                           && !((BB2RefDocListPane) parent).pk.getPartNumber().equals("NA")
                           && !((BB2RefDocListPane) parent).pk.equals(new PartPK(itemVO.getPartNumber(), itemVO.getPartType()))) {
                        CommonUI.showMessage(
                              this,
                              GeneralUtil.getString("RefDocAddDialog.ThePartisnotthesame", new String[] {
                                    ((BB2RefDocListPane) parent).pk.getPartNumber() + "." + ((BB2RefDocListPane) parent).pk.getPartType(),
                                    orderNumber + "." + item, itemVO.getPartNumber() + "." + itemVO.getPartType() }));
                        return;
                     }

                     break;
                  }
               }

            } catch (ServerActionException e) {
               // A server failure is only shown; the input is still accepted below.
               ClientUtil.showException(e);
            }

         }

         // Results are set only once every check has passed.
         refdocString = orderNumber + "." + item;
         qty = new BigDecimal(ClientUtil.getStringNumber(qtyString));

      }

      // dispose ends the modal wait in the constructor.
      dispose();
   }

   /**
    * Get input Ref. Doc. string.
    * 
    * @return
    */
   public String getRefDocString() {
      return refdocString;
   }
   
   /**
    * Get input Qty.
    * 
    * @return
    */
   public BigDecimal getQty() {
      return qty;
   }

   /**
    * @param pk1
    * @param pk2
    * @return
    */
   public boolean orderPKEqualsIgnoreCase(OrderPK pk1, OrderPK pk2) {
      // Both order number and item number are compared ignoring case; neither key nor its fields
      // may be null.
      if ((pk1.getOrderNumber().equalsIgnoreCase(pk2.getOrderNumber())) && (pk1.getItemNumber().equalsIgnoreCase(pk2.getItemNumber()))) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Get Searched Ref. Doc. item number
    * 
    * @return
    */
   public String getItem() {
      // Returns the live field text, untrimmed, whatever button closed the dialog.
      return this.txtItem.getText();
   }

   /**
    * Get Searched Ref. Doc. order number
    * 
    * @return
    */
   public String getOrderNumber() {
      return this.txtOrderNumber.getText();
   }
}
