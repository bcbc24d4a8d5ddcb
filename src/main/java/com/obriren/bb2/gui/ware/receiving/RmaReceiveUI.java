/*
 * Shows the items of one RMA as stacked item panes, collects the customer shipper, dates, invoice
 * and freight entries, and on the receive button sends them to the warehouse server as a new RMA
 * receiver. setVO fills the header from a ReceivingResult and rebuilds the item panes, grouping
 * them by part in itemPanes. getAgent reads the form back into a ReceiverAgent, and the button
 * handler then opens the created receiver, a list of created receivers, or an update view when a
 * receiver number was set. The result field set by setVO is read by the first-show freight prompt,
 * getAgent and retrieveVO, so setVO must run before any of them.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.RMAReceiverListResult;
import com.obriren.bb2.common.RMAReceiverVO;
import com.obriren.bb2.common.ReceiverAgent;
import com.obriren.bb2.common.ReceiverItemAgent;
import com.obriren.bb2.common.ReceivingItemResult;
import com.obriren.bb2.common.ReceivingResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.SOBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.receiving.rmareceiving.RMAReceiverActionManager;
import com.obriren.bb2.gui.ware.receiving.rmareceiving.RMAReceiverListResultListUI;
import com.obriren.bb2.gui.ware.receiving.rmareceiving.RMAReceiverUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class RmaReceiveUI extends ClientUI implements DetailUI{

   /**
    * Main panel
    */
   JPanel mainPane = new JPanel();
    
   /**
    * ButtonPane
    */
   ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh|okwithoutclose,addCancel");

   /**
    * Border layout for main pane.
    */
   BorderLayout mainPaneLayout = new BorderLayout();

   /**
    * This layout is for the tools of this UI.
    */
   double[] rows = {-2,-2};
   /**
    * Six columns hold three label and field pairs per row; the "col,row" strings in init place
    * components into these cells.
    */
   double[] columns = {-2,-1,-2,-1, -2,-1};
   TableLayoutEx generalInfoPaneLayout = new TableLayoutEx(columns,rows);
   
   double[] rows1 = {-2,-2};
   double[] columns1 = {-2,-1,-2,-1, -2,-1};
   /**
    * Layout for the lower block of shipper, invoice, date and freight inputs, using the same
    * six-column pattern as the upper block.
    */
   TableLayoutEx generalInfoPaneLayout1 = new TableLayoutEx(columns1,rows1,5,0);

   /**
    * This pane is the parent pane of the general information. It contains the
    * general center pane and the general south pane.
    */
   JPanel generalInfoPane = new JPanel(new BorderLayout(0,10));

   /**
    * This pane is the parent pane of the scrollable item list.
    */
   JPanel centerPane  = new JPanel();

   /**
    * The center pane layout.
    */
   BorderLayout centerPaneLayout = new BorderLayout();

   JLabel jLabel1 = new JLabel();
   JLabel jLabel2 = new JLabel();
   DisplayTextField txtChangeOrder = new DisplayTextField();

   /**
    * Shows the RMA (order) number taken from the receiving result.
    */
   SOBrowserPane txtRmaNumber = new SOBrowserPane();
   
   JLabel  jLabel3 = new JLabel();
   JLabel jLabel4= new JLabel();
   DisplayTextField txtCustomerName = new DisplayTextField();
   /**
    * Shows the customer id, which setVO takes from the result's vendor id.
    */
   AddressBrowserPane txtCustomer = new AddressBrowserPane(Constant.CVAddressType.CUSTOMER);

    JLabel jLabel6 = new JLabel();
    JTextField txtDebitAccount = new JTextField();
    
    JScrollPane scroll = new JScrollPane();
    JPanel pane = new JPanel();
    VerticalLayout paneLayout = new VerticalLayout(5); 
    /**
     * Set only by setVO and null until then; the freight prompt, getAgent and retrieveVO all read
     * it.
     */
    private ReceivingResult result = null;
   JLabel lbSep = new JLabel();
   JLabel lbCustomerShipper= new JLabel();
   JTextField txtCustomerShipper = new JTextField();
   JLabel lbShipDate = new JLabel();
    JDatePicker txtShipDate=new JDatePicker();
   JLabel lbInvoiceNumber = new JLabel();
   JTextField txtInvoiceNumber = new JTextField();
   JLabel lbInvoiceDate= new JLabel();
   JDatePicker txtInvoiceDate = new JDatePicker();
   JLabel lbFreight = new JLabel(WareHouseUtil.getString("RmaReceiveUI.Freight"));
   /**
    * Starts at zero; getAgent validates it and strips thousands separators before parsing it to a
    * BigDecimal.
    */
   JTextField txtFreight = new JTextField("0.0000");
   /**
    * Maps each part (part pk plus its origin) to every item pane showing that part, since one RMA
    * can list the same part more than once; rebuilt by each setVO call.
    */
   HashMap<BB2Part, ArrayList> itemPanes = new HashMap<BB2Part, ArrayList>();
   /**
    * When non-null, a successful receive opens the update view for this receiver instead of
    * showing newly created receivers.
    */
   private String receiverNumber;
   /**
    * Cleared on the first show that has a result, so the freight prompt is offered at most once
    * per window.
    */
   private boolean isFirstTimeSetUpFreight = true;
    /**
     * Default constructor.
     */
    public RmaReceiveUI() {
        init();
        setTitle(WareHouseUtil.getString("RmaReceiveUI.ReceiveRMA"));
        // On first display after setVO, offers to copy the RMA's freight into the freight field; a
        // zero freight skips the prompt but still clears the flag, and declining leaves the field
        // unchanged.
        addComponentListener(new ComponentAdapter() {
            public void componentShown(final ComponentEvent e) {
                if (result != null && isFirstTimeSetUpFreight){
                    isFirstTimeSetUpFreight = false;
                    // compareTo ignores scale, so both 0 and 0.00 count as no freight, where
                    // BigDecimal.equals would treat 0.00 as different from ZERO.
                    boolean hasFreight = result.getFreight().compareTo(BigDecimal.ZERO)!=0;
                    if (hasFreight){
                        String freight = ClientUtil.getNumberString(result.getFreight(), 2);
                        String text = result.getOrderNumber()+" "+WareHouseUtil.getString("PurchaseOrderReceiveUI.freightis")+" "+freight+WareHouseUtil.getString("PurchaseOrderReceiveUI.Useit");
                        int answer = CommonUI.showWarningConfirm(RmaReceiveUI.this, text, JOptionPane.YES_NO_OPTION);
                        if (answer == JOptionPane.YES_OPTION){
                            txtFreight.setText(freight);
                        }
                    }
                   
                }
            }
        });
    }
    /**
     * A null argument is ignored and keeps whatever the window showed before.
     */
    public void setVO(ReceivingResult result){
        if (result == null){
            return;
        }
        this.result = result;
        setTitle(WareHouseUtil.getString("RmaReceiveUI.2ReceiveRMA")+result.getOrderNumber()+"'");
        txtChangeOrder.setText(result.getChangeOrder());
        txtCustomer.setText(result.getVendorId());
        txtCustomerName.setText(result.getVendorName());
        txtDebitAccount.setText(result.getDebitAccount());
        txtRmaNumber.setText(result.getOrderNumber());
        Collection items = result.getReceivingItems();
        // Old panes and the part map are cleared first so a repeated setVO call replaces the list
        // rather than appending to it.
        pane.removeAll();
        itemPanes.clear();
        for (Iterator it = items.iterator();it.hasNext();){
            ReceivingItemResult item = (ReceivingItemResult)it.next();
            RmaReceiveItemPane itemPane = new RmaReceiveItemPane();
            ClientUtil.setTextFieldBorderAndTextAreaAction(itemPane);
            itemPane.setUIData(item);
            // Grouping relies on BB2Part equality: two items with the same part pk and origin land
            // in one list, in the order they were received.
            BB2Part part = new BB2Part(item.getPartPk(), item.getPartFrom());
            if (itemPanes.get(part)==null) {
                ArrayList list = new ArrayList();
                list.add(itemPane);
                itemPanes.put(part, list);
            } else {
                ((ArrayList)itemPanes.get(part)).add(itemPane);
            }
            pane.add(itemPane);            
        }
        // Panes were removed and added after layout, so revalidate is needed for the scroll view
        // to show the new list.
        pane.revalidate();
        ClientUtil.scrollOnTop(scroll);
        WindowUtil.setBackground(scroll);
        ClientUtil.setupWindow(this);
    }
    
    /**
     * Forwards the number to every item pane present now, so it must be called after setVO; panes
     * built by a later setVO do not receive it.
     */
    public void setReceiverNumber(String receiverNumber) {
        this.receiverNumber = receiverNumber;
        for (int i = 0; i < pane.getComponentCount();i++){
            if (pane.getComponent(i) instanceof RmaReceiveItemPane) {
                ((RmaReceiveItemPane)pane.getComponent(i)).setReceiverNumber(receiverNumber);
            }
        }
    }
   
   /**
    * Trims all text fields, then validates freight and returns null when it is not a valid number,
    * which makes the button handler stop without sending anything. The received date is the
    * current BB2 time and the warehouse is fixed to INVENTORY.
    */
   private ReceiverAgent getAgent() {
       ClientUtil.trimWindowTextFields(this);
       if(!ClientUtil.isDoubleDigit(WareHouseUtil.getString("RmaReceiveUI.Freight"), txtFreight, this)){
           return null;
       }
       ReceiverAgent agent = new ReceiverAgent();
       agent.setOrderNumber(this.result.getOrderNumber());
       agent.setReceivedDate(BB2TimeFactory.getBB2Time());
       agent.setWareHouse("INVENTORY"); 
       agent.setVendorShipperNumber(txtCustomerShipper.getText());
       agent.setVendorShipDate(txtShipDate.getSelectedDate());
       agent.setVendorInvoice(txtInvoiceNumber.getText());
       agent.setVendorInvoiceDate(txtInvoiceDate.getSelectedDate());
       // Commas are removed before parsing, so an entry of 1,250.00 becomes 1250.00.
       agent.setFreight(new BigDecimal(ClientUtil.getStringNumber(txtFreight.getText().replaceAll(",", ""))));
       Set<ReceiverItemAgent> items = new HashSet<ReceiverItemAgent>();
       for (int i = 0; i < pane.getComponentCount(); i++) {
           // The cast relies on pane holding only item panes, which is all setVO adds.
           RmaReceiveItemPane itemPane = (RmaReceiveItemPane)pane.getComponent(i);
           ReceiverItemAgent item = itemPane.getItemFromUI();
           // Items with no received-to details or a total received quantity of zero are left out.
           // For example, a line received as 0 is skipped, and if every line is skipped the
           // handler reports that there is nothing to receive.
           if (!item.getReceivedToDetails().isEmpty() && item.getTotalReceivedQty().compareTo(new BigDecimal(0)) != 0)
               items.add(item);
       }
       agent.setItems(items);
       return agent;
   }
    
   /**
    * Builds and wires the whole form once, from the constructor.
    */
   private void init(){
       lbCustomerShipper.setText(WareHouseUtil.getString("RmaReceiveUI.CustomerShipper"));
       lbInvoiceDate.setText(WareHouseUtil.getString("RmaReceiveUI.CustomerInvoiceDate"));
       lbInvoiceNumber.setText(WareHouseUtil.getString("RmaReceiveUI.CustomerInvoiceDM"));
       lbShipDate.setText(WareHouseUtil.getString("RmaReceiveUI.CustomerShipperDate"));
       generalInfoPaneLayout.setHGap(5);
        
       mainPane.setLayout(mainPaneLayout);
       centerPane.setLayout(centerPaneLayout);
       
       JPanel generalCenterPane = new JPanel();
       generalCenterPane.setLayout(generalInfoPaneLayout);
       
       
       JPanel generalSouthPane = new JPanel(generalInfoPaneLayout1);
       
       
       generalInfoPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("RmaReceiveUI.Generalnformation")));
        
        jLabel1.setText(WareHouseUtil.getString("RmaReceiveUI.CO"));
       jLabel2.setText(WareHouseUtil.getString("RmaReceiveUI.RMA"));
        txtChangeOrder.setColumns(4);

       
       
       jLabel3.setText(WareHouseUtil.getString("RmaReceiveUI.CustomerID"));
       jLabel4.setText(WareHouseUtil.getString("RmaReceiveUI.CustomerName"));
       jLabel6.setText(WareHouseUtil.getString("RmaReceiveUI.DebitAccount"));
       txtDebitAccount.setEditable(false);
       txtDebitAccount.setText("");

       mainPane.setBorder(BorderFactory.createEmptyBorder(3,10,0,10));
       mainPaneLayout.setVgap(5);
       centerPaneLayout.setVgap(3);

       pane.setLayout(paneLayout);
       
       pane.setBorder(BorderFactory.createEmptyBorder(3,10,10,10));
       pane.setBackground(Color.gray);
       lbSep.setText("");

       //adding component
       this.add(mainPane, BorderLayout.CENTER);
       this.add(buttonPane, BorderLayout.SOUTH);
       
       mainPane.add(generalInfoPane, BorderLayout.NORTH);
       mainPane.add(centerPane, BorderLayout.CENTER);
       centerPane.add(scroll, BorderLayout.CENTER);
       centerPane.add(lbSep, BorderLayout.NORTH);
       
       scroll.getViewport().add(pane, null);
       scroll.getVerticalScrollBar().setUnitIncrement(10);

       //add components to generalInfoPane
       
       generalInfoPane.add(generalCenterPane, BorderLayout.CENTER);
       generalInfoPane.add(generalSouthPane, BorderLayout.SOUTH);
       
       // The upper block holds RMA, change order and debit account on row 0, and customer id and
       // name on row 1. The "3,1,5,1" constraint stretches the name from column 3 to column 5.
       generalCenterPane.add(jLabel2, "0,0");
       generalCenterPane.add(txtRmaNumber,"1,0");    

       generalCenterPane.add(jLabel1, "2,0");
       generalCenterPane.add(txtChangeOrder, "3,0");
       
       
       generalCenterPane.add(jLabel6, "4,0");
       generalCenterPane.add(txtDebitAccount, "5,0");            
       
       generalCenterPane.add(jLabel3, "0,1");
       generalCenterPane.add(txtCustomer, "1,1");
       
       generalCenterPane.add(jLabel4, "2,1");
       generalCenterPane.add(txtCustomerName, "3,1,5,1");
       
       generalSouthPane.add(lbShipDate,"0,0");
       generalSouthPane.add(txtShipDate,"1,0");
       generalSouthPane.add(lbInvoiceDate,"2,0");
       generalSouthPane.add(txtInvoiceDate,"3,0");
       generalSouthPane.add(lbInvoiceNumber,"2,1");
       generalSouthPane.add(txtInvoiceNumber,"3,1");
       generalSouthPane.add(lbCustomerShipper,"0,1");
       generalSouthPane.add(txtCustomerShipper,"1,1");
       generalSouthPane.add(lbFreight,"4,1");
       generalSouthPane.add(txtFreight,"5,1");
       

       buttonPane.getOkButton().setText(WareHouseUtil.getString("RmaReceiveUI.2Receive"));
       // Hovering over the receive button moves focus to it.
       buttonPane.getOkButton().addMouseListener(new MouseAdapter(){
          public void mouseEntered(final MouseEvent e) {
             buttonPane.getOkButton().requestFocus();
          }
       });

        // The button is disabled while the request runs to block repeat clicks. The finally block
        // re-enables it after every outcome: early returns, errors and success.
        buttonPane.getOkButton().addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                buttonPane.getOkButton().setEnabled(false);                
                try {
                    ReceiverAgent agent = getAgent();             
                    if (agent == null)
                        return;
                    if (agent.getItems().isEmpty()) {
                        CommonUI.showMessage(RmaReceiveUI.this, WareHouseUtil.getString("RmaReceiveUI.NOItemstoreceive"));
                        return;
                    }
                    // Creates the receiver or receivers on the server and returns a summary row
                    // for each one.
                    Collection<RMAReceiverListResult> result = WarehouseServerActionManager.getInstance().makeRmaReceiver(agent);
                    // With no receiver number set, the newly created receivers are shown.
                    // Otherwise the existing receiver's update view is opened.
                    if (receiverNumber == null) { 
                        if (result != null && result.size() == 1) {
                            // When exactly one receiver was created, its full record is fetched
                            // and opened in its own tab.
                            RMAReceiverVO receiver = WarehouseServerActionManager.getInstance().getRMAReceiver(((RMAReceiverListResult)result.iterator().next()).getReceiverNumber());
                            RMAReceiverUI ui = new RMAReceiverUI();
                            ui.setVO(receiver);
                            MainUI.getInstance().showTab(ui);
                        } else {
                            // Otherwise a list tab is backed directly by the returned collection.
                            // queryFromServer ignores the paging arguments and returns the whole
                            // collection on every call.
                            RMAReceiverListResultListUI ui = new RMAReceiverListResultListUI(){
                               public int getTotalCount() throws ServerActionException {
                                  return result.size();                                  
                              }

                              public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                                  return result;                                  
                              }
                           
                            };

                            ui.setHeaderTitle(WareHouseUtil.getString("ReceivingHomeSearchRmaPane.SearchRMAstoreceive"));
                            ui.setTitle(WareHouseUtil.getString("ReceivingHomeSearchRmaPane.SearchRMAstoreceive"));
                            MainUI.getInstance().showTab(ui);
                        }
                    } else {
                        RMAReceiverActionManager.createUpdateUI(RmaReceiveUI.this, receiverNumber);
                    }
                    // Only reached on success; early returns and server errors leave the window
                    // open so the user can correct and retry.
                    dispose();
                } catch (ServerActionException se) {
                    // Server failures are shown to the user, and the entered data stays in the
                    // form.
                    ClientUtil.showException(RmaReceiveUI.this, se);
                } finally {
                    buttonPane.getOkButton().setEnabled(true);
                }                                              
            }
        });    
   }
   /* (non-Javadoc)
    * @see com.obriren.bb2.gui.base.DetailUI#getLookUpPK(java.lang.String)
    */
   public Object getLookUpPK(String field) {
      // Returns null for every field name, so this form offers no lookup keys.
      return null;
   }
    /* (non-Javadoc)
     * @see com.obriren.bb2.gui.base.DetailUI#retrieveVO(java.lang.Object)
     */
    public Object retrieveVO(Object pk) throws ServerActionException {
        // Ignores pk and reloads the receiving result by the current RMA number, so it needs setVO
        // to have run first.
        return WarehouseServerActionManager.getInstance().getRmaReceivingResult(result.getOrderNumber());
    }
    /**
     * Returns the live map rather than a copy, so any change a caller makes affects this window's
     * grouping.
     */
    public HashMap<BB2Part, ArrayList> getItemPanes() {
        return itemPanes;
    }
}
