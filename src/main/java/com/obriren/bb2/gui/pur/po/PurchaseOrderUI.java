/*
 * Shows one purchase order in a detail window. setVO copies a PurchaseOrderVO into the fields of
 * PurchaseOrderUIGeneralPane. It also asks the server for the message status, print-list
 * membership, RTV shippers, receivers and GL transactions, and these answers decide which tabs and
 * buttons appear. The listeners wired once in init call the server action managers to approve,
 * cancel, add to the print list, export or copy, and most of them then reload the order by
 * clicking the refresh button. Server calls go to the manufacturing or the purchasing manager:
 * setVO chooses by the isMPO flag, while other methods check for an "mp" prefix on the order
 * number. The shared vo field must be set before any listener, print or help method runs.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.MyPrintListVO;
import com.obriren.bb2.common.PO2SOExchange;
import com.obriren.bb2.common.PoMessageVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.gl.GLActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.NoticeableUI;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.base.UpdateableUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.help.HelpTarget;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.TemplatePrintableDetailUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.BB2UIToggleButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CopyButton;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RefreshAction;
import com.obriren.bb2.gui.swing.TextTransfer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
   Provides display of the Purchase Order
 */
public class PurchaseOrderUI extends ClientUI implements UpdateableUI,NoticeableUI,TemplatePrintableDetailUI,HelpTarget{
   BorderLayout layout = new BorderLayout();
   /**
    * Created with this window as owner. It supplies the lookup pane, the update, refresh and print
    * buttons, and the left button pane that the extra buttons are added to.
    */
   ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPaneWithNotice(this);


   /**
    * The order being displayed. It is null until setVO or retrieveVO assigns it, and most methods
    * below use it without a null check.
    */
   PurchaseOrderVO vo = null;
   PurchaseOrderUIGeneralPane generalPane = null;
   /**
    * Assigned only by getConcretSettingPane, and getConcretGenerator reads it. If the generator is
    * requested before the setting pane, it receives null.
    */
   PurchaseOrderPrintSettingPane printSettingPane = null;

   
   
   BB2UIToggleButton btnOnHand = new BB2UIToggleButton();
   BB2UIButton btnAddToMy = new BB2UIButton();
   CopyButton btnCopyToPO = new CopyButton();


   BB2UIButton btnExportData = new BB2UIButton();
   BB2UIButton btnCancel = new BB2UIButton();
   /**
    * Both prepay listeners are built in init and attached to makePrepay in setVO. They are kept as
    * fields so that setVO can remove the same instances before adding them again.
    */
   ActionListener browserListener = null;
   ActionListener addListener = null;

   /**
    * When true, setVO asks ManServerActionManager and the MPO variant of GLActionManager for
    * message status, print-list membership, RTV shippers and transactions.
    */
   boolean isMPO = false;

   public PurchaseOrderUI(){
      this(false);
   }

   public PurchaseOrderUI(boolean isMPO){
      this.isMPO=isMPO;
      // generalPane must exist before init, because init registers listeners on its sub-panes and
      // adds it to the layout.
      generalPane = new PurchaseOrderUIGeneralPane(this);


      init();
      // Window setup runs last, after init has added every component.
      ClientUtil.setupWindow(this);
   }
   
   
   
   /**
    * Each call builds a new setting pane and replaces the field, so the next generator uses the
    * settings from the most recent pane.
    */
   public PrintSettingPane getConcretSettingPane() {
		   printSettingPane=new PurchaseOrderPrintSettingPane(this);
	   return printSettingPane;
   }
   public TemplateGenerator getConcretGenerator() {
	   return new PurchaseOrderPrintGenerator(this.printSettingPane);
   }

   /**
    * A null key reloads the order currently shown; otherwise the key is the lookup text passed
    * through getLookUpPK unchanged. The manager is chosen from the prefix of the current vo, not
    * of the key: if "MP100" is shown and the key is "PO200", ManServerActionManager is asked for
    * "PO200". A found order replaces vo and is returned. If nothing is found, the old vo stays and
    * null is returned.
    */
   public Object retrieveVO(Object key) throws ServerActionException{
      String pk = null;
      if (key == null){
         pk = vo.getPurchaseOrderNumber();
      } else{
         pk = (String)key;
      }

      PurchaseOrderVO tempvo = null;
      if (vo.getPurchaseOrderNumber().toLowerCase().startsWith("mp")){
         tempvo = ManServerActionManager.getInstance().getPurchaseOrderByPoNumber(pk);
      } else{
         tempvo = PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(pk);
      }

      if (tempvo != null){
         this.vo = tempvo;
         return this.vo;
      } else{
         return null;
      }
   }

   public Object getLookUpPK(String text){
      return text;
   }

   /**
    * vo is assigned before the null check, so passing null clears the field, and only the
    * comment-pane step at the end still runs.
    */
   public void setVO(PurchaseOrderVO vo){
      this.vo = vo;
      if (vo != null){
         windowButtonPane.getLookUpPane().setLookupText(vo.getPurchaseOrderNumber());

         //Status
         if (vo.getStatus().equalsIgnoreCase("CLOSED")){
            windowButtonPane.getUpdateButton().setEnabled(false);
         }
         // Export is offered only while the status is OPEN, compared without regard to case.
         btnExportData.setVisible(vo.getStatus().equalsIgnoreCase("OPEN"));
         if (vo.getStatus().equalsIgnoreCase("OPEN")){
            btnCancel.setText(BB2Translator.getString("CancelButton.Cancel"));
            btnCancel.setIcon(IconStore.CANCEL_ICON);
            btnCancel.setMnemonic('C');

            // The cancel button joins the left pane only for OPEN orders, so cancelPO can only be
            // started from an open order.
            windowButtonPane.getLeftButtonPane().add(btnCancel);
         }

         btnCancel.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
               cancelPO();
            }
         });

         //Message Status
         String messageStatus = null;
         try{
            if (!isMPO){
               messageStatus = PurchasingServerActionManager.getInstance().getPoMessageStatus(vo.getPurchaseOrderNumber());
            } else{
               messageStatus = ManServerActionManager.getInstance().getPoMessageStatus(vo.getPurchaseOrderNumber());
            }
            if (!ClientUtil.isNullObject(messageStatus)){
               // Spaces are removed to build the translation key. A status "A B" becomes the key
               // "GeneralStatusComboBox.AB".
               generalPane.messagePane.setText(BB2Translator.getString("GeneralStatusComboBox." + messageStatus.replaceAll(" ", "")));
            }
         } catch (ServerActionException ex){
            // After a failure the pane is cleared and messageStatus stays null, so the
            // create-message branch below can still apply.
            ClientUtil.showException(this, ex);
            generalPane.messagePane.setValue(null);
         }
         // A new message is offered only when no status was returned and the order is exactly "NOT
         // APPROVED" or "OPEN". This check is case-sensitive, unlike the status checks above.
         if (messageStatus == null && (vo.getStatus().equals("NOT APPROVED") || vo.getStatus().equals("OPEN"))){
            generalPane.messagePane.setMakeNew(true);
            generalPane.messagePane.setText(PurchasingUtil.getString("PurchaseOrderUI.CreateMessage"));
         }

         //If po in my print list
         boolean isIn = false;
         try{
            if (!isMPO){
               // If this check fails, isIn stays false and the add-to-print-list button stays
               // visible.
               isIn = PurchasingServerActionManager.getInstance().isPurchaseOrderInMyPrintList(vo.getPurchaseOrderNumber());
            } else{
               isIn = ManServerActionManager.getInstance().isPurchaseOrderInMyPrintList(vo.getPurchaseOrderNumber());
            }
         } catch (ServerActionException e){
            ClientUtil.showException(e);
         }
         if (isIn){
            btnAddToMy.setVisible(false);
         }

         setTitle(vo.getPurchaseOrderNumber() + " " + PurchasingUtil.getString("PurchaseOrderUI.Properties"));

         //general pane
         generalPane.txtPONumber.getTextField().setText(vo.getPurchaseOrderNumber(), vo.getStatus().equals("CANCELLED"));
         generalPane.txtBuyer.setText(vo.getBuyer());
         generalPane.txtBuyerGroup.setText(vo.getBuyerGroup());
         generalPane.txtRequester.setText(vo.getRequester());
         generalPane.txtProject.setText(vo.getProjectName());
         generalPane.txtIncoterm.setText(vo.getIncoterm());
         generalPane.txtIncotermPlacePort.setText(vo.getIncotermPlacePort());
         generalPane.txtCarrier.setText(vo.getCarrier());
         generalPane.txtCarrierAccount.setText(vo.getCarrierAccount());

         generalPane.statusPane.setText(vo.getStatus());
         generalPane.txtHold.setValue(vo.isHold());

         generalPane.txtDate.setText(ClientUtil.getDateLocalString(vo.getPoDate()));
         generalPane.txtChangeOrder.setText(vo.getChangeOrder());
         generalPane.txtChangeOrder.setCOComment(vo.getCoComments());
         generalPane.txVendortSo.setText(vo.getVendorSalesOrder());
         generalPane.txtApprovedBy.setText(vo.getApprovedBy());

         generalPane.txtApprovedDate.setText(ClientUtil.getTimeLocalString(vo.getApprovedDate(), false));
         generalPane.txtContact.setText(vo.getContact());
         generalPane.txtLanguage.setText(vo.getLanguage());
         // Shows the currency code, a slash, and the formatted exchange rate.
         generalPane.txtCurrency.setText(vo.getCurrency() + " / " + ClientUtil.getExchangeRateNumberString(vo.getExchange()));
         // Joins the company unit and the debit account with a dot: unit "10" and account "5000"
         // give "10.5000".
         generalPane.txtChartOfAccount.setText(vo.getCompanyUnitId() + "." + vo.getDebitAccount());
         generalPane.txtTerms.setText(vo.getTerms());
         generalPane.txtRelateDoc.setText(vo.getRelatedDoc());
         generalPane.txtPrepay.setText(ClientUtil.getNumberString(vo.getApPrepay(), 2));
         generalPane.makePrepay.setText(vo.getAppNumber(), PurchasingUtil.getString("PurchaseOrderUIGeneralPane.MakePrepay"));
         // The prepay button is disabled only when there is no AP prepay number and the order is
         // CANCELLED or NOT APPROVED. An existing prepay can still be opened in any status.
         if (ClientUtil.isNullObject(vo.getAppNumber()) && ("CANCELLED".equalsIgnoreCase(vo.getStatus()) || "NOT APPROVED".equalsIgnoreCase(vo.getStatus()))){
            generalPane.makePrepay.setButtonEnable(false);
         }
         // Removing both listeners before adding them keeps repeated setVO calls, such as
         // refreshes, from stacking duplicate handlers. addActionListener receives one handler
         // that views an existing prepay and one that makes a new prepay.
         generalPane.makePrepay.removeActionListener(browserListener);
         generalPane.makePrepay.removeActionListener(addListener);
         generalPane.makePrepay.addActionListener(browserListener, addListener);
         generalPane.txtApPrepayApply.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getApPrepayApply()));
         generalPane.txtContractDate.setText(ClientUtil.getDateLocalString(vo.getContractDate()));
         generalPane.txtPORequestNumber.setText(vo.getPoRequestionNumber());
         generalPane.txtBudgetAmount.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getBudgetAmount()));
         generalPane.txtPurchaseMethod.setText(vo.getPurchaseMethod());
         generalPane.txtType.setText(vo.getPoType());
         generalPane.txtSubmitDate.setText(ClientUtil.getDateLocalString(vo.getSubmitDate()));

         generalPane.vendorPane.setVO(vo.getVendorAddressInfo());
         generalPane.shipToPane.setVO(vo.getShipToAddressInfo());
         generalPane.billToPane.setVO(vo.getBillToAddressInfo());

         generalPane.commentsPane.setComments(vo.getPurchaseOrderComments());
         generalPane.commentsPane.setPrivateNote(vo.getPurchaseOrderPrivateNotes());
         generalPane.commentsPane.setBP(vo.getBoilerplates());

         // With no acknowledgement date, the field shows the localized "no" text instead of a
         // date.
         generalPane.txtAcknowledgement.setText((vo.getAcknowledgeDate() == null) ? PurchasingUtil.getString("PurchaseOrderUI.NO"):ClientUtil.getDateLocalString(vo.getAcknowledgeDate()));
         generalPane.lowerPane.itemTable.installTableData(vo.getPurchaseOrderItem());
         generalPane.txtVendorRepresentative.setText(vo.getVendorAcknowledge());

         //rtv shippers
         HyperElementTable rtvShipperTable = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/RtvShipperItemListResult.xml");
         Collection rtvShippers = null;
         try{
            if (!isMPO){
               rtvShippers = PurchasingServerActionManager.getInstance().getRtvShipperByPoNumber(vo.getPurchaseOrderNumber());
            } else{
               rtvShippers = ManServerActionManager.getInstance().getRtvShipperByPoNumber(vo.getPurchaseOrderNumber());
            }
         } catch (ServerActionException e){
            ClientUtil.showException(e);
         }
         if (rtvShippers != null && rtvShippers.size() != 0){
            rtvShipperTable.installTableData(rtvShippers);
            generalPane.lowerPane.tab.add(new JScrollPane(rtvShipperTable), PurchasingUtil.getString("PurchaseOrderUI.RTVShippers"));
         }

         generalPane.lowerPane.documentTable.installTableData(vo.getPurchaseOrderDocuments());
         //Receiving information
         try{
            // Receivers always come from the warehouse manager, whatever isMPO is. An empty or
            // null result removes the receivers tab. After an exception the tab stays but holds no
            // rows.
            Collection receivers = WarehouseServerActionManager.getInstance().findPoReceiverItemsByPoNumber(vo.getPurchaseOrderNumber());
            if (receivers == null || receivers.isEmpty()){
               generalPane.lowerPane.tab.remove(generalPane.lowerPane.receiversPane);
            } else{
               generalPane.lowerPane.receiverTable.installTableData(receivers);
            }
         } catch (ServerActionException se){
            ClientUtil.showException(this, se);
         }

         //transaction information
         Collection trans = null;
         // The GL lookups sit outside any try block. The PO or MPO variant is chosen by isMPO.
         if (!isMPO){
            trans = GLActionManager.getTransactionCountByPONumber(vo.getPurchaseOrderNumber());
         } else{
            trans = GLActionManager.getTransactionCountByMPONumber(vo.getPurchaseOrderNumber());
         }
         if (trans == null || trans.size() == 0){
            generalPane.lowerPane.tab.remove(generalPane.lowerPane.transPane);
         } else{
            generalPane.lowerPane.transactionTable.installTableData(trans);
         }

         TotalNumbersPane pane = generalPane.lowerPane.totalNumbersPane;
         // Each total is converted with toString, so all five totals must be non-null.
         pane.setSubTotal(vo.getSubTotal().toString());
         pane.setTax(vo.getTotalTax().toString());
         pane.setFreight(vo.getTotalFreight().toString());
         pane.setGrantTotal(vo.getGrantTotal().toString());
         pane.setDiscount(vo.getTotalDiscount().toString());

         // Change-approval review data is loaded only when the company setting for changed
         // approval is on.
         if (CompanySettingsUtil.isUseChangedApproval(this)){
            generalPane.lowerPane.instllReviewData(vo.getPurchaseOrderNumber());
         }

         // The incoterm button is enabled only when the order has an incoterm.
         if(ClientUtil.isNullObject(vo.getIncoterm())){
            generalPane.btnIncoterm.setEnabled(false);
         }else{
            generalPane.btnIncoterm.setEnabled(true);
         }
      }

      // Runs even when vo is null, so the comment pane is always attached to the lower pane.
      generalPane.lowerPane.addCommentNotePane(generalPane.commentsPane);
   }

   private void init(){
      // The same listener handles both actions of the message pane, and each of them leads to
      // showMessage.
      ActionListener addAction = new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            showMessage();
         }
      };
      browserListener = new ActionListener(){
         public void actionPerformed(ActionEvent e){
            showAppDetailAction();
         }
      };
      addListener = new ActionListener(){
         public void actionPerformed(ActionEvent e){
            makePrepayAction();
         }
      };
      generalPane.messagePane.addActionListener(addAction,addAction);

      btnOnHand.setText(SalesUtil.getString("SalesOrderActionManager.OnHand"));
      btnAddToMy.setText(PurchasingUtil.getString("PurchaseOrderUI.2AddtoMyPrintList"));
      btnAddToMy.setIcon(IconStore.PRINT_ICON);
      btnExportData.setText(PurchasingUtil.getString("PurchaseOrderUI.2Export"));

      windowButtonPane.getLeftButtonPane().add(btnAddToMy);
      windowButtonPane.getLeftButtonPane().add(btnOnHand);
      windowButtonPane.getLeftButtonPane().add(btnCopyToPO);
      windowButtonPane.getLeftButtonPane().add(btnExportData);

      this.setLayout(layout);
      this.setTitle(PurchasingUtil.getString("PurchaseOrderUI.Title"));
      this.add(generalPane,BorderLayout.CENTER);

      this.add(windowButtonPane,BorderLayout.SOUTH);

      // Activating the status pane approves the current order through the manager chosen by the
      // "mp" prefix, then reloads it by clicking refresh. If approval fails, the error is shown
      // and no refresh happens.
      generalPane.statusPane.addActionListener(new ActionListener(){
         public void actionPerformed(ActionEvent e){
            try{
               if (vo.getPurchaseOrderNumber().toLowerCase().startsWith("mp")){
                  ManServerActionManager.getInstance().approvePurchaseOrder(vo);
               } else{
                  PurchasingServerActionManager.getInstance().approvePurchaseOrder(vo);
               }
               windowButtonPane.getRefreshButton().doClick();
            } catch (ServerActionException ex){
               ClientUtil.showException(PurchaseOrderUI.this, ex);
            }
         }
      });

      //AddToMy action
      btnAddToMy.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {addToMyAction();}
      });

      btnCopyToPO.addActionListener(new ActionListener(){
         public void actionPerformed(ActionEvent e){
            // Opens an add dialog seeded with the current vo in a main-window tab and relabels its
            // add button as a copy action.
            AddUI ui = AddUI.createAddDialog(new CopyToNewPOPane(vo), PurchasingUtil.getString("PurchaseOrderUI.CopyToNewPO"));
            ui.getAddButton().setText(SalesUtil.getString("SalesOrderActionManager.2Copy"));
            MainUI.getInstance().showTab(ui);
         }
      });

      //Export Data
      btnExportData.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            exportData();
         }
      });

      // Selecting the toggle swaps in the on-hand item table; deselecting restores the normal
      // table.
      btnOnHand.addActionListener(new ActionListener() {
         public void actionPerformed (ActionEvent e) {
            if(btnOnHand.isSelected()){
               showOnHand();
            }
            else{
               hideOnHand();
            }
         }
      });
   }

   /**
    * The item table is replaced rather than changed: ONHAND mode shows on-hand columns, and
    * hideOnHand rebuilds it in NORMAL mode. Both need vo to be set.
    */
   private void showOnHand(){
      generalPane.lowerPane.itemScroll.getViewport().removeAll();
      PurchaseOrderItemsTable table = new PurchaseOrderItemsTable(PurchaseOrderItemsTable.ONHAND,false);
      generalPane.lowerPane.itemScroll.getViewport().add(table);
      table.installTableData(vo.getPurchaseOrderItem());
      // Marks the window for a new layout after its viewport content has been swapped.
      this.invalidate();
      setTitle(PurchasingUtil.getString("PurchaseOrderUI.purchaseorderonhand",vo.getPurchaseOrderNumber()));
   }

   private void hideOnHand(){
      generalPane.lowerPane.itemScroll.getViewport().removeAll();
      PurchaseOrderItemsTable table = new PurchaseOrderItemsTable(PurchaseOrderItemsTable.NORMAL,false);
      generalPane.lowerPane.itemScroll.getViewport().add(table);
      table.installTableData(vo.getPurchaseOrderItem());
      this.invalidate();
      // Restores the same title that setVO sets.
      setTitle(vo.getPurchaseOrderNumber() + " " + PurchasingUtil.getString("PurchaseOrderUI.Properties"));
   }

   /**
    * Always goes through the purchasing manager. A returned entry hides the button; a null result
    * shows a failure message and leaves the button visible.
    */
   private void addToMyAction(){
      try{
         MyPrintListVO myvo = PurchasingServerActionManager.getInstance().addMyPrintList(vo.getPurchaseOrderNumber());
         if (myvo != null){
            btnAddToMy.setVisible(false);
         } else{
            CommonUI.showMessage(this, PurchasingUtil.getString("PurchaseOrderUI.AddPOtoMyPOPrintListFailed"));
         }
      } catch (ServerActionException e){
         ClientUtil.showException(e);
      }
   }

   /**
    * Always uses the purchasing manager. If no message exists for the order, one is created first;
    * either way the message is then opened by its number.
    */
   protected void showMessage(){
      try{
         PoMessageVO message = null;
         String poNumber = vo.getPurchaseOrderNumber();
         boolean messageExist = PurchasingServerActionManager.getInstance().isPoMessageExistent(poNumber);
         boolean newCreated = false;
         if (!messageExist){
            message = PurchasingServerActionManager.getInstance().addPoMessage(poNumber);
            newCreated = true;
         } else{
            message = PurchasingServerActionManager.getInstance().getPoMessageByPoNumber(poNumber);
         }
         final ClientUI ui = PurchaseOrderActionManager.showPoMessageByMessageNumber(this, message.getPoMessageNumber());

         // The extra step runs only for a newly created message and only when a window was
         // returned. The tab and the prompt are handed to ClientUtil.invokeRefresh together with
         // windowButtonPane.
         if (ui != null && newCreated){
            ClientUtil.invokeRefresh(windowButtonPane, new RefreshAction() {
               public void actionPerformed() {
                  MainUI.getInstance().showTab(ui);
                  CommonUI.showMessage(ui, PurchasingUtil.getString("PurchaseOrderUI.Inputyourcommentsandclick2Sendsendmessagetovendor"));
               }
            });
         }
      } catch (ServerActionException ex){
         CommonUI.showException(this, ex);
      }
   }

   public JButton getPrintButton(){
      return windowButtonPane.getPrintButton();
   }

   private void makePrepayAction(){
      // Opens the screen that makes a prepay against this order number.
      PurchaseOrderActionManager.showMakePurchaseOrderPrepayUI(this, vo.getPurchaseOrderNumber());
   }

   private void showAppDetailAction(){
      // Opens the existing AP prepay identified by the order's prepay number.
      PurchaseOrderActionManager.showApPrepayUI(this, vo.getAppNumber());
   }

   private void cancelPO(){
      // Nothing happens unless the user answers OK. The server returns the new status, which is
      // stored in vo before refresh reloads the window.
      if (CommonUI.showWarningConfirm(this, PurchasingUtil.getString("PurchaseOrderUI.suretocancelthisPO"), JOptionPane.OK_OPTION) == JOptionPane.OK_OPTION){
         try{
            String status = PurchasingServerActionManager.getInstance().cancelPurchaseOrder(vo.getPurchaseOrderNumber());
            vo.setStatus(status);
            windowButtonPane.getRefreshButton().doClick();
         } catch (ServerActionException e1){
            ClientUtil.showException(e1);
         }
      }
   }

   /**
    * Asks the server to build a PO2SOExchange for the order and serializes it with
    * BB2Util.writeToBytes. The bytes are decoded as UTF-8 into a read-only text area inside a 600
    * by 400 modal dialog.
    */
   private void exportData(){
      try{
         PO2SOExchange exchange = PurchasingServerActionManager.getInstance().createPO2SOExchange(vo.getPurchaseOrderNumber());
         final JDialog ui = new JDialog(MainUI.getInstance(), PurchasingUtil.getString("PurchaseOrderUI.ExportPOtoExchangeData"), true);
         ui.setSize(600, 400);
         final JTextArea txtData = new JTextArea();
         txtData.setEditable(false);
         // UTF-8 decoding can throw a checked encoding exception; it is caught below, together
         // with any server failure, and shown to the user.
         txtData.setText(new String(BB2Util.writeToBytes(exchange), "UTF-8"));
         JPanel p = new JPanel(new BorderLayout());
         p.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
         p.add(new JScrollPane(txtData), BorderLayout.CENTER);
         ui.add(p, BorderLayout.CENTER);
         ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("copy|ok");
         // Index 0 of the left pane is the copy button made from the "copy|ok" layout.
         JButton btnCopy = buttonPane.getLeftPaneButton(0);
         btnCopy.setText(PurchasingUtil.getString("PurchaseOrderUI.CopytoClipboard"));
         btnCopy.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
               TextTransfer textTransfer = new TextTransfer();
               // Copies the text area's content as it stands to the system clipboard, then
               // confirms inside the dialog.
               textTransfer.setClipboardContents(txtData.getText());
               CommonUI.showMessage(ui, PurchasingUtil.getString("PurchaseOrderUI.Exchangedatacopiedintoclipboard"));
            }
         });
         ui.add(buttonPane, BorderLayout.SOUTH);
         ClientUtil.setupWindow(ui);
         // The dialog is modal, so this call returns only after the user closes it.
         ui.setVisible(true);
      } catch (Exception ex){
         ClientUtil.showException(this, ex);
      }

   }

   //NoticeableUI, HelpTarget  binding implement
   public String getOrderDisplayName(){
      return PurchasingUtil.getString("PurchaseOrderUI.ReturnText");
   }

   public String getOrderID(){
      // Unlike most methods here, this one returns null instead of failing when no order is
      // loaded.
      if (vo != null){
         return vo.getPurchaseOrderNumber();
      } else{
         return null;
      }
   }

   public ClientUI getAddUI(){
      // The MPO or the regular add window is chosen by an "mp" prefix, compared without regard to
      // case.
      return PurchaseOrderActionManager.getAddUI(vo.getPurchaseOrderNumber().toLowerCase().startsWith("mp"));
   }

   public ClientUI getUpdateUI(){
      // The update window is created for the order number currently shown.
      return PurchaseOrderActionManager.createUpdateUI(this, vo.getPurchaseOrderNumber());
   }

   public String getModuelType(){
      // Fixed module code, the same for regular and MPO orders.
      return "PO";
   }

   @Override
   public String getHelpKey(){
      // Upper-casing first means "mp" and "MP" both select the MPO help key.
      if (vo.getPurchaseOrderNumber().toUpperCase().startsWith("MP")){
         return "MPurchaseOrderUI";
      } else{
         return "PurchaseOrderUI";
      }
   }

    public Object[] getTemplatePrintData() {
        // Print templates receive a single-element array that holds the current order.
        return new Object[] {vo};
    }

    public String getTemplatePrintType() {
        // Template type for regular orders, also used for MPO orders.
        return Constant.PrintTemplateType.PO;
    }
    
    public Object getCustomData(JPanel pane){
    	// No custom print data is supplied.
    	return null;
    }

	public JPanel getCustomDataPane(){
		// No custom print pane is supplied.
		return null;
	}

}
