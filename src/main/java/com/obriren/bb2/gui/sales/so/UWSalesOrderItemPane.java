/*
 * Edits the line items of a sales order in a Swing pane: a table of items with a totals strip,
 * add-by-part and add-by-BOM panels below it, and edit, remove and batch ship-date buttons. Part
 * items are initialised on the server and opened in an UpdateSalesOrderItemUI tab, while BOM items
 * go straight into the table. A TotalCalculate callback keeps the totals pane, and when it
 * validates the order's subtotal, tax and grand total, in step with the table, and a property
 * listener recomputes each row's extended price. Freight and the full item set are written into
 * the shared SalesOrderVO only in beforeLeave.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.QtyAndQty;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.po.TimeChangePane;
import com.obriren.bb2.gui.sales.AddBomItemPane;
import com.obriren.bb2.gui.sales.AddPartItemPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DefaultUIUpdateItemPane;
import com.obriren.bb2.gui.swing.ItemTotalObject;
import com.obriren.bb2.gui.swing.TotalCalculate;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import twaver.TWaverUtil;

public class UWSalesOrderItemPane extends DefaultUIUpdateItemPane
{
    BorderLayout layout = new BorderLayout(); 
    JPanel mainPane = new JPanel();
    JPanel addPane = new JPanel();
    JTabbedPane tab = new JTabbedPane();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel tablePane = new JPanel();
    BorderLayout tablePaneLayout = new BorderLayout(0, 2);
    JScrollPane scroll = new JScrollPane();
    SalesOrderItemsTable table;
    GridLayout addPaneLayout = new GridLayout();
    AddPartItemPane addPartItem = null;
    AddBomItemPane addBomItem = null;
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    /**
     * Order being edited; may be null, in which case totals stay unset, doSetTotal skips the
     * write-back and beforeLeave copies nothing.
     */
    SalesOrderVO vo = null;
    JPanel southPane = new JPanel();
    BorderLayout borderLayout6 = new BorderLayout();
    FlowLayout operationPaneLayout = new FlowLayout(FlowLayout.RIGHT, 0, 0);
    JButton btnEdit = new BB2UIButton();
    JButton btnRemove = new BB2UIButton();
    JPanel operationPane = new JPanel();
    TotalNumbersPane numberPane = new TotalNumbersPane(true,false);
    BB2UIButton btnTimeChange = new BB2UIButton(PurchasingUtil.getString("UWPurchaseOrderItemPane.ChangeAllItemShipDate"));
    /**
     * Re-entry flag for the element property listener, so a discount reverted inside the handler
     * does not run the discount branch again while the first run is still in progress.
     */
    boolean isUpdate=false;

    public UWSalesOrderItemPane(SalesOrderVO vo) 
    {
        this.vo = vo;
        table =new SalesOrderItemsTable(SalesOrderItemsTable.NORMAL,true,vo);
        init();
        if(vo!=null)
        {
          // Each missing order total is shown as "0.000" rather than formatted, so a new order
          // with no totals still fills the pane.
          this.numberPane.setSubTotal(vo.getSubTotal()==null?"0.000":ClientUtil.getNumberString(vo.getSubTotal()));
          this.numberPane.setTax(vo.getTotalTax()==null?"0.000":ClientUtil.getNumberString(vo.getTotalTax()));
          this.numberPane.setFreight(vo.getTotalFreight()==null?"0.000":ClientUtil.getNumberString(vo.getTotalFreight()));
          this.numberPane.setGrantTotal(vo.getGrantTotal()==null?"0.000":ClientUtil.getNumberString(vo.getGrantTotal()));
          // Loaded after init(), so the table, its buttons and the listeners already exist when
          // the stored items arrive.
          this.table.installTableData(vo.getSalesOrderItems());
        }
    }

    private void init() 
    {
        setLayout(layout);
        mainPane.setLayout(borderLayout1);
        tablePane.setLayout(tablePaneLayout);
        addPane.setLayout(addPaneLayout);
        addPaneLayout.setColumns(2);
        addPaneLayout.setHgap(10);
        layout.setVgap(10);
        southPane.setLayout(borderLayout6);
        btnEdit.setText(SalesUtil.getString("UWSalesOrderItemPane.Edit"));
        btnEdit.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e) 
            {
                btnEdit_actionPerformed(e);
            }
        });
        btnRemove.setText(SalesUtil.getString("UWSalesOrderItemPane.Remove"));
        btnRemove.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e) 
            {
                btnRemove_actionPerformed(e);
            }
        });
        operationPane.setLayout(operationPaneLayout);
        borderLayout6.setHgap(5);
        add(mainPane, BorderLayout.CENTER);
        add(addPane, BorderLayout.SOUTH);
        // The instance is not kept in a field; it is bound to the table at construction and calls
        // back doSetTotal with the recomputed totals.
        new TotalCalculate(table, "SO"){
          

          public void doSetTotal(ItemTotalObject total)
          {
            numberPane.setSubTotal(total.getSubTotal().toString());
            numberPane.setGrantTotal(total.getGrandTotal().toString());
            numberPane.setTax(total.getTaxTotal().toString());
            // Totals are always shown, but copied into the order only when the totals pane passes
            // checkInput; freight is not touched here and is copied in beforeLeave.
            if(vo!=null && numberPane.checkInput())
            {
              vo.setSubTotal(total.getSubTotal());
              vo.setGrantTotal(total.getGrandTotal());
              vo.setTotalTax(total.getTaxTotal());
            }
          }
        };
        addPartItem =new AddPartItemPane(this, false, true, false, true) {
            public void operationAfterCheck() throws Exception {
            // The server builds the item from the order, the chosen part, quantity and tool flag;
            // a null result means no data and leads to the showNoData message.
            SalesOrderItemVO item = SalesServerActionManager.getInstance().initSalesOrderItem(vo, addPartItem.getPartPK(),addPartItem.getQuantity(),addPartItem.isTool());
            if(item!=null){
              item.getPk().setSalesOrderItemNumber(table.getNextItemNumber("pk.salesOrderItemNumber",3));
              // For an order whose stored item set passes ClientUtil.isNullObject and whose table
              // already has rows, ship-via, tax rate, delay days, original and delivery date are
              // copied from the last table row; the local vo here is that row's item and hides the
              // order field only inside this block.
              if(ClientUtil.isNullObject(vo.getSalesOrderItems()) && table.getRowCount()>0){
                SalesOrderItemVO vo = (SalesOrderItemVO)table.getElementByRowIndex(table.getRowCount()-1).getUserObject();
                item.setShipVia(vo.getShipVia());
                item.setTaxRate(vo.getTaxRate());
                item.setDelayDays(vo.getDelayDays());
                item.setOriginal(vo.getOriginal());
                item.setDeliveryDate(vo.getDeliveryDate());
              }
              BB2Node node = new BB2Node();
              node.setUserObject(item);
              // The item is not added to the table here; the update tab opened with the order's
              // exchange and currency receives the new node and the pane as owner.
              UpdateSalesOrderItemUI editUI = new UpdateSalesOrderItemUI(UWSalesOrderItemPane.this,node,vo.getExchange(),vo.getCurrency(),UWSalesOrderItemPane.this,true);
              MainUI.getInstance().showTab(editUI);
            }else
              CommonUI.showNoData(this);
          }
        };
        addBomItem =new AddBomItemPane(this){

          public void operationAfterCheck() throws Exception {
            // Selected map keys are part keys and values are quantities; each pair is initialised
            // separately and null results are skipped without a message.
            Map map = this.getSelectedItem();
            Iterator it = map.keySet().iterator();
            try{
            while(it.hasNext()){
              PartPK pk = (PartPK)it.next();
              BigDecimal qty = (BigDecimal)map.get(pk);
              SalesOrderItemVO item = SalesServerActionManager.getInstance().initSalesOrderItem(vo, pk,qty,this.isTool());
              if(item==null)
                continue;
              // A number from the server is kept; only a null or empty one gets the table's next
              // item number.
              if(item.getPk().getSalesOrderItemNumber()==null || item.getPk().getSalesOrderItemNumber().equals("")){
                item.getPk().setSalesOrderItemNumber(table.getNextItemNumber("pk.salesOrderItemNumber",3));
              }
              table.addElement(item);
            }
          }catch(ServerActionException ex){
            ClientUtil.showException(UWSalesOrderItemPane.this, ex);
          }
          }
        };
        addPane.add(addPartItem, null);
        addPane.add(addBomItem, null);
        mainPane.add(tab, BorderLayout.CENTER);
        tab.add(tablePane, SalesUtil.getString("UWSalesOrderItemPane.Items"));
        tablePane.add(scroll, BorderLayout.CENTER);
        tablePane.add(southPane, BorderLayout.SOUTH);
        scroll.getViewport().add(table, null);
        operationPane.add(btnTimeChange,null);
        operationPane.add(btnEdit, null);
        operationPane.add(btnRemove, null);
        southPane.add(numberPane, BorderLayout.CENTER);
        southPane.add(operationPane, BorderLayout.EAST);
        // Hands the edit and remove buttons to the table.
        table.setUpdateButton(this.btnEdit);
        table.setDeleteButton(this.btnRemove);
        btnTimeChange.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent e) {
            batchChange();
          }
        });
        
    // Listener on every element's property changes in the table's data box; it recomputes the
    // row's extended price client property for two kinds of change.
    table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener()
    {

      public void propertyChange(PropertyChangeEvent evt)
      {
        if(isUpdate)
          return; 
        isUpdate=true;
        String name = TWaverUtil.getPropertyName(evt); 
        // Compares against the full qualified property name reported by TWaverUtil for the
        // combined discount and tax-rate cell.
        if(name.equals("bb2.Object:com.obriren.bb2.gui.base.QtyAndQty:discount+taxRate"))
      {   
        BB2Node node = (BB2Node)evt.getSource();
        QtyAndQty oldQQ = (QtyAndQty)evt.getOldValue();
        SalesOrderItemVO vo = (SalesOrderItemVO)node.getUserObject();
        // Discount must be a number from 0 to 100; if not, a message is shown and the discount
        // goes back to the old value's quantity, and the price below is then computed from the
        // restored discount.
        if(!ClientUtil.isDoubleDigit(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.Discount"), vo.getDiscount()+"", UWSalesOrderItemPane.this, false, true, BigDecimal.ZERO, new BigDecimal(100), false)){
            ClientUtil.showMessage(UWSalesOrderItemPane.this, GeneralUtil.getString("DiscountTextField.Needtoinputdiscountnumber"));
            vo.setDiscount(oldQQ.getQty());
            
        }
        // Recompute the extended price after a discount or tax-rate change: subtotal is qty × unit
        // price rounded to 2 places, then the discount percent is taken off. Example:
        // 3 × 9.995 = 29.985 → 29.99; discount 12.5% → 0.125, so
        // 29.99 × 0.125 = 3.75 and the extended price is 26.24.
        BigDecimal subTotal = vo.getQuantityOrdered().multiply(vo.getPricePerUnit()).setScale(2,BigDecimal.ROUND_HALF_UP);
        BigDecimal discountTotal = subTotal.multiply(vo.getDiscount().divide(new BigDecimal(100))).setScale(2,BigDecimal.ROUND_HALF_UP);
        BigDecimal extPrice =subTotal.subtract(discountTotal);
        node.putClientProperty("bb2.extendPrice", extPrice);
      }
      // Flag is cleared before the quantity/price branch, which sets no item values and so needs
      // no guard; the two branches match different names and never both run.
      isUpdate=false;
      if(name.equals("bb2.quantityOrdered")||name.equals("bb2.pricePerUnit"))
      {
        BB2Node node = (BB2Node)evt.getSource();
        SalesOrderItemVO vo = (SalesOrderItemVO)node.getUserObject();
        // Same formula as above; for example 4 × 2.50 = 10.00, a 10 discount gives 1.00 and the
        // extended price becomes 9.00.
        BigDecimal subTotal = vo.getQuantityOrdered().multiply(vo.getPricePerUnit()).setScale(2,BigDecimal.ROUND_HALF_UP);
        BigDecimal discountTotal = subTotal.multiply(vo.getDiscount().divide(new BigDecimal(100))).setScale(2,BigDecimal.ROUND_HALF_UP);
        BigDecimal extPrice =subTotal.subtract(discountTotal);
        node.putClientProperty("bb2.extendPrice", extPrice);
      }
      
      }});
    }
    
    private void batchChange() 
    { Set<SalesOrderItemVO> items = table.getAllObject();
      // Hands the whole item set and the order to the batch ship-date dialog; the dialog's changes
      // are not read back here.
      new TimeChangePane(vo,items,this).setVisible(true);
    }

    /**
     * Removes the selected rows after confirmation, checking each item in selection order; a
     * blocked item may stop the loop after earlier items were already removed.
     */
    void btnRemove_actionPerformed(ActionEvent e)
    {
      Iterator it;
        List result = table.getDataBox().getSelectionModel().getAllSelectedElement();
        if(result == null || result.isEmpty())
        {
            CommonUI.showMessage(this, SalesUtil.getString("UWSalesOrderItemPane.NoSelectedrows"));
        } else
        {
            int option = CommonUI.showWarningConfirm(this, SalesUtil.getString("UWSalesOrderItemPane.Selecteditemswillberemovedareyousure"), JOptionPane.YES_NO_OPTION);
            if(option == JOptionPane.YES_OPTION)
            {
                for(it = result.iterator(); it.hasNext(); )
                {
                    Object o = it.next();
                    BB2Node node = (BB2Node)o;
                    SalesOrderItemVO item = (SalesOrderItemVO)node.getUserObject();
                    String arInvoiceNumber = item.getArInvoiceNumber();
                    // An item with an AR invoice number stops the whole loop with a message,
                    // leaving later selected items in place.
                    if(arInvoiceNumber != null && !arInvoiceNumber.isEmpty())
                    {
                        CommonUI.showMessage(this, SalesUtil.getString("UWSalesOrderItemPane.DoNotDelete"));
                        return;
                    }
                    /*
                     * 如果该sales item的ref doc已link到现有订单上，则不能删除。
                     */
                    if(item.getRefDocOnes() != null && item.getRefDocOnes().size() != 0)
                    {
                        String relatedOrders="";
                        for(Iterator itt = item.getRefDocOnes().iterator(); itt.hasNext(); ){
                          RefdocVO vo = (RefdocVO)itt.next();
                          boolean refDocExist = false;
                          try
                          {
                            // A lookup error is shown and the reference document is then treated
                            // as not linked.
                            refDocExist = ClientUtil.isRefDocLinkedToExistOrder(vo);
                          }
                          catch(ServerActionException e1)
                          {
                            ClientUtil.showException(e1);
                          }
                          if (refDocExist){
                            relatedOrders +=vo.getForderNumber()+" ";
                          }
                        }
                        // Linked order numbers are collected space-separated and reported
                        // together, and this item also stops the loop.
                        if (!relatedOrders.equalsIgnoreCase("")){
                          CommonUI.showWarning(this,PurchasingUtil.getString("UWPurchaseOrderItemPane.ItemLinkedCannotDelete",relatedOrders));
                          return;
                        }
                    }
                    // Shipped quantity plus sipQty; for example 0 shipped and 2 in sipQty gives 2,
                    // so the item stays and the loop moves on to the next one.
                    BigDecimal sipQty = item.getQuantityShipped().add(item.getSipQty());
                    if(sipQty.compareTo(BigDecimal.ZERO) > 0)
                        CommonUI.showMessage(this, SalesUtil.getString("UWSalesOrderItemPane.Itemshadbeenshipped", item.getPk().getSalesOrderItemNumber()));
                    else
                        table.getDataBox().removeElement(node);
                }

            }
        }
    }

    void btnEdit_actionPerformed(ActionEvent e)
    {
        // Selected rows are counted only to detect an empty selection; the item edited is the data
        // box's last selected element.
        int i[] = table.getSelectedRows();
        if(i.length == 0)
        {
            CommonUI.showMessage(this, SalesUtil.getString("UWSalesOrderItemPane.NoSelectedrows"));
            return;
        }
        BB2Node node = (BB2Node)table.getDataBox().getLastSelectedElement();
        SalesOrderItemVO item = (SalesOrderItemVO)node.getUserObject();
        String arInvoiceNumber = item.getArInvoiceNumber();
        // Invoiced items cannot be edited; others open an update tab with the order's exchange and
        // currency.
        if(arInvoiceNumber != null && !arInvoiceNumber.isEmpty())
        {
            CommonUI.showMessage(this, SalesUtil.getString("UWSalesOrderItemPane.DoNotChange"));
            return;
        } else
        {
            MainUI.getInstance().showTab(new UpdateSalesOrderItemUI(this, node,vo.getExchange(),vo.getCurrency(),this,false));
            return;
        }
    }

    public SalesOrderVO getVO()
    {
        return vo;
    }

    public SalesOrderItemsTable getTable()
    {
        return table;
    }

    /**
     * Scans items in reverse data-box order and joins the item numbers whose cost is zero or
     * below, each followed by a comma; with items 001 at cost 0 and 003 at cost -1 the result is
     * "003,001,", and an empty string means none.
     */
    protected String getZeroCostItemNum()
    {
        Iterator it = table.getDataBox().getAllElementsReverse().iterator();
        String str = "";
        BB2Node node = null;
        while(it.hasNext()){
          node = (BB2Node)it.next();
          SalesOrderItemVO itemVO = (SalesOrderItemVO)node.getUserObject();
          if(itemVO.getCost().compareTo(BigDecimal.ZERO)<=0){
            str +=itemVO.getPk().getSalesOrderItemNumber()+",";
          }
        }
        return str;
    }

    public void afterActive()
    {
    }

    /**
     * Cancelling goes ahead only when the user answers yes to the warning.
     */
    public boolean beforeCancel()
    {
        int answer = CommonUI.showCancelWarningMessage(this);
        if(answer == JOptionPane.YES_OPTION)
            return true;
        else
            return false;
    }

    public String getDescription()
    {
        // Builds its text from the order number, so it needs a non-null order.
        return SalesUtil.getString("UWSalesOrderItemPane.ReturnTextMessage", vo.getSalesOrderNumber());
    }

    public String getTitle()
    {
        return SalesUtil.getString("UWSalesOrderItemPane.ReturnText");
    }

    public void doHelp()
    {
    }

    public boolean isCancelable()
    {
        return true;
    }

    public boolean isFinishable()
    {
        return true;
    }

    /**
     * Trims the pane's text fields, then validates the totals; a failed check returns false and
     * keeps the user on the pane. On success freight and every table item are copied into the
     * order, replacing its stored item set.
     */
    public boolean beforeLeave()
    {
        ClientUtil.trimWindowTextFields(this);
        if (vo!=null){
          if(!numberPane.checkInput())
            return false;
          vo.setTotalFreight(numberPane.getFreight());
          vo.setSalesOrderItems(table.getAllObject());
        }
        return true;
    }

    

}
