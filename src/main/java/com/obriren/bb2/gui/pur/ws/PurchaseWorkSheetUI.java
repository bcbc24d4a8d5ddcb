/*
 * Swing tab for editing one purchase work sheet. It has a header form (number, buyer, due date,
 * account, description), an add strip for a single part or a bill-of-material selection with a
 * ship date, and a scrolling stack of numbered item panes, one per work sheet item. setVO fills
 * the header and fetches the items from the purchasing server to build the panes. saveWorksheet
 * goes the other way: it copies each pane's manufacturer and vendor choices into the items, writes
 * the header into vo, updates the sheet on the server and feeds the returned sheet back into
 * setVO. vo, items and the panes are shared state that every action reads, so setVO must have run
 * with a non-null sheet before adding, saving or generating orders and quotes. Make PO and Make
 * RFQ save first, then have the server generate documents and open them in a list tab; sorting and
 * deleting rework the panes and then click the refresh button.
 */
package com.obriren.bb2.gui.pur.ws;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PurchaseOrderListResult;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.PurchaseWorkSheetItemVO;
import com.obriren.bb2.common.PurchaseWorkSheetItemWithRelatedInfoResult;
import com.obriren.bb2.common.PurchaseWorkSheetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.main.MainTabCloseAdapter;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.po.PurchaseOrderListUI;
import com.obriren.bb2.gui.pur.rfq.RfqListUI;
import com.obriren.bb2.gui.sales.AddBomItemPane;
import com.obriren.bb2.gui.sales.AddPartItemPane;
import com.obriren.bb2.gui.sales.MaxItemNumberMaker;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.JPopupButton;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class PurchaseWorkSheetUI extends ClientUI implements DetailUI
{    
    /**
     * Account and company unit picker; setVO fills it from the sheet's debit account and company
     * unit, and saveWorksheet reads both back into vo.
     */
    private CompanyUnitAccountPickPane txtChartOfAccount = new CompanyUnitAccountPickPane();
    /**
     * Custom Components
     */
    JPanel generalParentPane = new JPanel();
    /**
     * init rewires this pane's buttons: OK becomes Save worksheet, Add opens a new work sheet tab,
     * and refresh is clicked from code after sorting and deleting.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh@false,add|okWithoutClose,addCancel");
    JScrollPane scroll = new JScrollPane();
    BorderLayout generalParentPaneLayout = new BorderLayout();
    /**
     * Container for the item panes; sorting, deleting, saving and making orders cast every child
     * to PurchaseWorkSheetUIItemPane, so only such panes may be added here.
     */
    JPanel itemParentPane = new JPanel(){
        public void paintComponent(Graphics g)
        {
            super.paintComponent(g);
            // With no item panes, a light gray placeholder is drawn around the centre: for a 400
            // by 300 pane and text bounds of 100 by 14, x = 200 - 50 = 150 and y = 150 - 7 = 143.
            if(getComponentCount() == 0)
            {
                Color oldColor = g.getColor();
                String text = PurchasingUtil.getString("WorkSheetUI.NoRecords");
                // The font metrics measure the text so it can be centred. The previous colour is
                // restored afterwards because the Graphics object is shared with later painting.
                Rectangle2D bounds = g.getFontMetrics(g.getFont()).getStringBounds(text, g);
                g.setColor(Color.lightGray);
                int x = getWidth()/2 - (bounds.getBounds().width / 2);
                int y = getHeight()/2 - (bounds.getBounds().height / 2);
                g.drawString(text, x, y);
                g.setColor(oldColor);
            }
        }
        
        // Reports a fixed width of 100 while keeping the natural height, so wide item panes do not
        // raise the preferred width; only the stacked height grows with the number of items.
        public Dimension getPreferredSize() 
        {
            Dimension size = super.getPreferredSize();
            Dimension s = new Dimension(100,size.height);
            
            return s;
        }
    };
    VerticalLayout itemParentPaneLayout = new VerticalLayout(1,false);
    JLabel lbDescription = new JLabel();
    JTextField txtDescription = new JTextField();
    JPanel generalPane = new JPanel();
    JLabel lbBuyerID = new JLabel();
    JPanel jPanel6 = new JPanel();
    JLabel lbSheetID = new JLabel();
    DisplayTextField txtWorksheetID = new DisplayTextField();
    JLabel lbDueDate = new JLabel();
    JDatePicker txtDueDate = new JDatePicker();
    JPanel jPanel12 = new JPanel();
    JPanel addParentPane = new JPanel();
    JPanel pane = new JPanel(new GridLayout(2,1));
    /**
     * Ship date stamped as the delivery of each single part item added through addPartItem; items
     * added through the bill-of-material pane do not get it.
     */
    JDatePicker txtShipDate = new JDatePicker();
    
    /**
     * Stays null until init replaces it with the anonymous AddPartItemPane subclass.
     */
    JPanel addPartItem = null;
    BorderLayout borderLayout8 = new BorderLayout();
    JPanel addBomItem = new JPanel();
    BorderLayout borderLayout11 = new BorderLayout();
    JPanel jPanel2 = new JPanel();
    BB2UIButton btnMakeRfq = new BB2UIButton();
    BB2UIButton btnMakePO = new BB2UIButton();
    /**
     * Taken from buttonPane, so the label, icon and listener set in init act on the pane's own OK
     * button.
     */
    JButton btnSave = buttonPane.getOkButton();
    private BB2UIButton btnDelete = new BB2UIButton(PurchasingUtil.getString("WorksheetHomePage.DeleteItems"),IconStore.DELETE_ICON);
    private BB2UIButton btnDeleteALL = new BB2UIButton(PurchasingUtil.getString("PurchaseWorkSheetUI.DeleteALL"),IconStore.DELETE_ICON);
    private JPopupButton sortButton = new JPopupButton(PurchasingUtil.getString("PurchaseWorkSheetUI.Sort"));
    JMenuItem itemMenuPart = new JMenuItem(PurchasingUtil.getString("PurchaseWorkSheetUI.SortbyPart"));
    JMenuItem itemMenuDate = new JMenuItem(PurchasingUtil.getString("PurchaseWorkSheetUI.SortbyDate"));
    DisplayTextField txtBuyerID = new DisplayTextField();
    JPanel buyerIDPane = new JPanel();
    BrowserButton btnBuyerID = new BrowserButton();
    /**
     * Custom Variables
     */
    PurchaseWorkSheetVO vo = null;
    /**
     * Stays null until setVO fetches the items successfully. Both item number makers iterate it,
     * and the add handlers append new items to it before saving.
     */
    Collection<PurchaseWorkSheetItemWithRelatedInfoResult> items = null;
    //Constructor
    public PurchaseWorkSheetUI()
    {
        // init builds and wires every component before the highlight and window setup run on them.
        init();
        ClientUtil.setHighlightComponent(txtWorksheetID);
        ClientUtil.setupWindow(this);
    }
    /**
     * Override the method to provide a convenient way to refresh work sheet
     */
    public Object retrieveVO(Object key) throws ServerActionException
    {
        // Ignores key and reloads by the primary key of the current vo, so vo must already be set.
        return PurchasingServerActionManager.getInstance().getPurchaseWorkSheetByPk(vo.getPk());
    }
    /**
     * Custom Methods
     */
    public Object getLookUpPK(String text)
    {
        // Always returns null; this tab does no lookup from typed text.
        return null;
    }
    /**
     * Put PurchaseWorkSheetVO to the panes
     * @param workSheetVO 
     */
    public void setVO(PurchaseWorkSheetVO workSheetVO)
    {
        // vo is replaced even when the argument is null; in that case nothing else changes, so the
        // fields and panes keep showing the previous sheet.
        vo = workSheetVO;
        
        if(workSheetVO != null)
        {
            setTitle(PurchasingUtil.getString("WorkSheetUI.PurchasingWorksheetProperties", String.valueOf(workSheetVO.getPk().getWorkSheetNumber())));
            txtBuyerID.setText(workSheetVO.getPk().getEmployeeId());
            txtWorksheetID.setText(workSheetVO.getPk().getWorkSheetNumber());
            txtDueDate.setSelectedDate(workSheetVO.getDueDate());
            txtChartOfAccount.setChartOfAccount(workSheetVO.getDebitAccount());
            txtChartOfAccount.setCompanyUnitID(workSheetVO.getCompanyUnitId());
            txtDescription.setText(workSheetVO.getDescription());
            
            // Sort branch: when a sort has prepared panels, the existing panes are re-added in
            // that order without asking the server for items. isSort is cleared so the next call
            // reloads as usual.
            if(isSort && panels != null )
            {
                itemParentPane.removeAll();
                for(int c=0;c<panels.length;c++)
                  itemParentPane.add(panels[c]);
                itemParentPane.revalidate();
                isSort = false;
                return;
            }
            try
            {
                // The item list is fetched anew on every non-sort call, so panes always mirror the
                // server's copy after a save.
                items = PurchasingServerActionManager.getInstance().findPurchaseWorkSheetItemsByWorkSheetPk(workSheetVO.getPk());
            }catch(ServerActionException ex)
            {
                // On a failed fetch the method returns before removeAll, so the old panes stay on
                // screen.
                ClientUtil.showMessage(this,PurchasingUtil.getString("WorkSheetUI.Cantgetallitemsofthisworksheet"));
                return;
            }
            
            // A null result also leaves the existing panes untouched.
            if(items == null)
                return;
            Iterator it = items.iterator();
            
            int i = 0;
            itemParentPane.removeAll();
            while(it.hasNext())
            {
                Object o = it.next();
                
                i++;
                PurchaseWorkSheetItemWithRelatedInfoResult item = (PurchaseWorkSheetItemWithRelatedInfoResult)o;
                
                // Panes are labelled with the No prefix plus a counter from 1 in the collection's
                // iteration order; for three items the labels end in 1, 2 and 3.
                PurchaseWorkSheetUIItemPane itemPane = new PurchaseWorkSheetUIItemPane(item,PurchasingUtil.getString("WorkSheetUI.No")+i);
                ClientUtil.setupWindow(itemPane);
                
                // A separator goes under every pane except the last, since hasNext is false only
                // after the final item.
                if(it.hasNext())
                    itemPane.add(new JSeparator(), BorderLayout.SOUTH);
                itemParentPane.add(itemPane);
            }
            // Packing and revalidation are deferred to a later event so they run after all the new
            // panes have been added.
            SwingUtilities.invokeLater(new Runnable()
            {
               public void run()
               {
                   ClientUtil.packTable(PurchaseWorkSheetUI.this);
                  itemParentPane.revalidate();
               }
            });
        }
        
    }    
    
    private void init()
    {
        setTabCloseListener(new MainTabCloseAdapter()
        {
           public boolean tabClosing()
           {
              // Closing the tab asks whether to save. Yes closes only if the save succeeds, No
              // closes without saving, and Cancel keeps the tab open.
              int answer = CommonUI.showWarningConfirm(PurchaseWorkSheetUI.this, PurchasingUtil.getString("PurchaseWorkSheetUI.Savepurchaseorderworksheet"), JOptionPane.YES_NO_CANCEL_OPTION);
              if (answer == JOptionPane.CANCEL_OPTION)
                return false;
              else if (answer == JOptionPane.YES_OPTION)
              {
                 boolean success = saveWorksheet(false);
                 
                 if(success)
                   return true;
                 else
                   return false;
              }
              else if (answer == JOptionPane.NO_OPTION)
              {
                 return true;
              }
              // Any other answer, such as closing the dialog, keeps the tab open.
              return false;
           }
        });

        buttonPane.getAddButton().setText(PurchasingUtil.getString("WorkSheetUI.2AddNewWorkSheet"));
        // Scrolls 10 pixels per wheel notch or arrow click instead of the default single pixel.
        scroll.getVerticalScrollBar().setUnitIncrement(10);
        //Set a title
        setTitle(PurchasingUtil.getString("WorkSheetUI.Title"));
        
        //Setup components
        generalParentPane.setLayout(generalParentPaneLayout);
        generalParentPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        itemParentPane.setLayout(itemParentPaneLayout);
        itemParentPane.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        lbDescription.setText(PurchasingUtil.getString("WorkSheetUI.Description"));
        lbBuyerID.setText(PurchasingUtil.getString("WorkSheetUI.BuyerID"));
        lbSheetID.setText(PurchasingUtil.getString("WorkSheetUI.Worksheet"));
        lbDueDate.setText(PurchasingUtil.getString("WorkSheetUI.DueDate"));
        jPanel12.setLayout(new BorderLayout());
        addParentPane.setLayout(new BorderLayout());
        borderLayout8.setHgap(0);
        generalPane.setBorder(ClientUtil.createTitleBorder(PurchasingUtil.getString("WorkSheetUI.General")));
        jPanel2.setLayout(new FlowLayout(FlowLayout.LEADING,0,0));
        btnMakeRfq.setText(PurchasingUtil.getString("WorkSheetUI.MakeRFQ"));
        btnMakePO.setText(PurchasingUtil.getString("WorkSheetUI.MakePO"));
        jPanel12.setBorder(BorderFactory.createEmptyBorder());
        btnSave.setText(PurchasingUtil.getString("WorkSheetUI.Saveworksheet"));
        txtBuyerID.setColumns(8);
        txtWorksheetID.setColumns(5);
        buyerIDPane.setLayout(new BorderLayout());
        
        //Setup structures
        add(generalParentPane, BorderLayout.CENTER);
        generalParentPane.add(jPanel12, BorderLayout.CENTER);
        jPanel12.add(scroll, BorderLayout.CENTER);
        jPanel12.add(addParentPane, BorderLayout.NORTH);
        
        //Setup custom Layout
        addPartItem = new AddPartItemPane(this,false,false)
        {
           // Runs after the part pane has checked its input. It creates one item on the server
           // with the next item number, stamps the ship date and saves the whole sheet.
           public void operationAfterCheck() throws Exception
           {
               PurchaseWorkSheetItemWithRelatedInfoResult item = null;
               
               // Reports the highest item number already in items (0 when empty);
               // SalesUtil.getNextItemNumber derives the new number from it. For items numbered 1,
               // 4 and 2 it returns 4.
               MaxItemNumberMaker maker = new MaxItemNumberMaker(){
                 public int getMaxItemNumber()
                 {
                    int num = 0;
                    
                    for(Iterator it = items.iterator();it.hasNext();)
                    {
                       PurchaseWorkSheetItemWithRelatedInfoResult obj = (PurchaseWorkSheetItemWithRelatedInfoResult) it.next();
                       int num2 = obj.getWorkSheetItem().getPk().getItemNumber();
                       
                       num = Math.max(num, num2);
                    }
                    
                    return num;
                 }
               };
               
               // Tools are initialised through the manufacturing server, parts through the
               // purchasing server; both get the same sheet key, number, part key and quantity.
               if(!isTool())
                   item = PurchasingServerActionManager.getInstance().initPurchaseWorkSheetItemForPart(vo.getPk(),
                                                                                                         SalesUtil.getNextItemNumber(maker),
                                                                                                         getPartPK(), 
                                                                                                         getQuantity());
               else
                   item = ManServerActionManager.getInstance().initPurchaseWorkSheetItemForTool(vo.getPk(),
                                                                                                         SalesUtil.getNextItemNumber(maker),
                                                                                                         getPartPK(), 
                                                                                                         getQuantity());
               
               if(item != null)
               {
                   // The delivery is set on the client copy before saving, so the save carries the
                   // chosen ship date.
                   item.getWorkSheetItem().setDelivery(txtShipDate.getSelectedDate());
                   items.add(item);
                   // Saving sends the enlarged item set to the server and reloads the panes
                   // through setVO, so the new item gets its pane from the server's copy.
                   saveWorksheet(false);
               }else
               {
                   // A null item from the server means no item could be made for this part, and
                   // the user is told to set up inventory first.
                   CommonUI.showMessage(this,PurchasingUtil.getString("PurchaseWorkSheetUI.SetUpInventoryFirst"));
               }
           }
        };
        
        pane.add(new JLabel(PurchasingUtil.getString("PurchaseWorkSheetUI.ShipDate")),null);
        pane.add(txtShipDate,null);
        JPanel shipDatePane = new JPanel(new BorderLayout());
        shipDatePane.add(pane,BorderLayout.SOUTH);
        WindowUtil.setBackgroundColor(shipDatePane,ColorStore.BACKGROUND_ADD_PANE);
        addPartItem.add(shipDatePane,BorderLayout.WEST);
        
        addPartItem.setBackground(ColorStore.BACKGROUND_ADD_PANE);
        addParentPane.add(addPartItem, BorderLayout.CENTER);
        // Bill-of-material add pane: it turns every selected part with a positive quantity into a
        // work sheet item and then saves once.
        addBomItem = new AddBomItemPane(this,false)
        {
            // Reused across loop passes; it holds only the last item the server returned.
            PurchaseWorkSheetItemWithRelatedInfoResult item = null;
            
            // Same rule as the part pane's maker. Because items grows inside the loop, each part
            // sees the number given to the previous one.
            MaxItemNumberMaker maker = new MaxItemNumberMaker(){
              public int getMaxItemNumber()
              {
                int num = 0;
                 
                 for(Iterator it = items.iterator();it.hasNext();)
                 {
                    PurchaseWorkSheetItemWithRelatedInfoResult obj = (PurchaseWorkSheetItemWithRelatedInfoResult) it.next();
                    int num2 = obj.getWorkSheetItem().getPk().getItemNumber();
                    
                    num = Math.max(num, num2);
                 }
                 
                 return num;
              }
            };
            
            public void operationAfterCheck() throws Exception
            {
               // Maps each selected PartPK to its quantity as a BigDecimal.
               Map map = getSelectedItem();
               for(Iterator it = map.keySet().iterator();it.hasNext();)
               {
                    PartPK pk = (PartPK) it.next();
                    
                    BigDecimal qty = (BigDecimal) map.get(pk);
                    // Parts with no quantity, or a quantity of zero or less, are skipped.
                    if(qty == null || qty.floatValue() <= 0)
                      continue;
                    try {
                        // A failure for one part is shown and the loop moves on, so the other
                        // parts are still added.
                        if(!isTool())
                            item = PurchasingServerActionManager.getInstance().initPurchaseWorkSheetItemForPart(vo.getPk(),  SalesUtil.getNextItemNumber(maker),
                                                                                                                  pk,  qty);
                        else
                            item = ManServerActionManager.getInstance().initPurchaseWorkSheetItemForTool(vo.getPk(),  SalesUtil.getNextItemNumber(maker),
                                                                                                             pk,  qty);

                        if(item != null)
                            items.add(item);
                       } catch(ServerActionException se)
                       {
                          ClientUtil.showException(se);
                       }
                }
                  // The save runs whenever items is non-empty, which includes items that were
                  // already there even if no new one was added.
                  if(items.size() != 0)
                    saveWorksheet(false);
        }};
        addParentPane.add(addBomItem, BorderLayout.EAST);
        addBomItem.setBackground(ColorStore.BACKGROUND_ADD_PANE);
        jPanel12.add(jPanel2, BorderLayout.SOUTH);
        generalParentPane.add(generalPane, BorderLayout.NORTH);
        scroll.getViewport().add(itemParentPane, null);
        
        //Setup Layout (-2 = preferred size, -1 = fill)
        double[] rows = {-2.0, -2.0};
        // Eight header columns: label, number (filling the spare width), buyer label, buyer box,
        // due-date label, date picker, account label, account picker; -2 means preferred size and
        // -1 fill.
        double[] columns = {-2.0, -1.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0};

        TableLayoutEx generalPaneLayout = new TableLayoutEx(columns, rows);

        generalPaneLayout.setHGap(5);
        generalPaneLayout.setVGap(5);

        generalPane.setLayout(generalPaneLayout);

        generalPane.add(lbSheetID, "0,0");
        generalPane.add(txtWorksheetID, "1,0");
        generalPane.add(lbBuyerID, "2,0");
        generalPane.add(buyerIDPane, "3,0");
        generalPane.add(lbDueDate, "4,0");
        generalPane.add(txtDueDate, "5,0");
        generalPane.add( new JLabel(PurchasingUtil.getString("PurchaseWorkSheetUI.Account")),"6,0");
        generalPane.add( txtChartOfAccount,"7,0" );
        txtChartOfAccount.getTextField().setColumns(10);
        generalPane.add(lbDescription,"0,1");
        // The description field spans columns 1 to 7 of the second row, under everything except
        // the labels.
        generalPane.add(txtDescription,"1,1,7,1");
        buyerIDPane.add(txtBuyerID,BorderLayout.CENTER);
        buyerIDPane.add(btnBuyerID,BorderLayout.EAST);
        
        // The browse button opens the employee card for whatever buyer ID is shown.
        btnBuyerID.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                EmployeeActionManager.showEmployeeCard(PurchaseWorkSheetUI.this, txtBuyerID.getText());
            }
        });

        add(buttonPane, BorderLayout.SOUTH);
        
        /**
         * Add listener
         */
        btnSave.setIcon(IconStore.SAVE_ICON);
        btnMakePO.setIcon(IconStore.NEW_ICON);
        btnMakeRfq.setIcon(IconStore.NEW_ICON);
        btnMakePO.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                makePO();
            }
        });
        btnMakeRfq.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                makeRFQ();
            }
        });
        // The sort popup offers two orders: by part and by date.
        sortButton.getPopupMenu().add(itemMenuPart);
        itemMenuPart.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent arg0)
            {
                doSortbyPart();
            }
        });
        itemMenuDate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                doSortbyDate();
            }
        });
        sortButton.getPopupMenu().add(itemMenuDate);
        
        buttonPane.getLeftButtonPane().add(btnMakePO);
        buttonPane.getLeftButtonPane().add(btnMakeRfq);
        buttonPane.getLeftButtonPane().add(btnDelete);
        buttonPane.getLeftButtonPane().add(btnDeleteALL);
        buttonPane.getLeftButtonPane().add(sortButton);
        
        buttonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The new tab is built before the employee check, but it is shown only once the
                // server has created a sheet for it.
                final PurchaseWorkSheetUI ui = new PurchaseWorkSheetUI();
                try{
                  if(!ClientUtil.isEmployee())
                  {
                    CommonUI.showMessage(PurchaseWorkSheetUI.this,PurchasingUtil.getString("WorkSheetUI.OnlyEmployeecanaddWorkSheet"));
                    return;
                  }
                  // The server creates the empty work sheet; setVO then loads its header and items
                  // into the new tab.
                  PurchaseWorkSheetVO vo = PurchasingServerActionManager.getInstance().addPurchaseWorkSheet();
                  ui.setVO(vo);
                  MainUI.getInstance().showTab(ui);
                }catch(ServerActionException se)
                {
                   CommonUI.showException(PurchaseWorkSheetUI.this,se);
                   return;
                }
            }
        });
        
        btnSave.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e) {
              saveWorksheet(true);
           }
        });
        btnDeleteALL.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent e)
            {
                deleteAll();
            }
        });
        btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteChecked();
            }
        });
        
    }

    /**
     * Copies the panes into panels, sorts them by date and sets isSort before clicking refresh, so
     * the next setVO call re-adds these panes in the new order instead of refetching them.
     */
    protected void doSortbyDate()
    {
       // The array is sized from the current pane count, and every child must be an item pane for
       // the cast below.
       panels = new PurchaseWorkSheetUIItemPane[itemParentPane.getComponentCount()];
       
        for(int i = 0; i < itemParentPane.getComponentCount(); i++)
        {
            PurchaseWorkSheetUIItemPane itemPane = (PurchaseWorkSheetUIItemPane) itemParentPane.getComponent(i);
            panels[i] = itemPane;
        }
        sortPopbyDate(panels);
        
        isSort = true;
        buttonPane.getRefreshButton().doClick();
    }    
    boolean isSort = false;
    PurchaseWorkSheetUIItemPane[] panels;
    /**
     * Same flow as doSortbyDate, but the order comes from ClientUtil.sortPop.
     */
    protected void doSortbyPart()
    {
    	 panels = new PurchaseWorkSheetUIItemPane[itemParentPane.getComponentCount()];
         for(int i = 0; i < itemParentPane.getComponentCount(); i++)
         {
             PurchaseWorkSheetUIItemPane itemPane = (PurchaseWorkSheetUIItemPane) itemParentPane.getComponent(i);
             panels[i] = itemPane;
         }
         ClientUtil.sortPop(panels);
         
         isSort = true;
         buttonPane.getRefreshButton().doClick();
        
    }
    /**
     * Deletes every item on the server, one pane at a time, then repaints and clicks refresh.
     */
    protected void deleteAll()
    {
       int i = itemParentPane.getComponentCount();
       
       // Walks from the last pane to the first so that removing a pane never shifts the index of
       // one not yet visited.
       while(i > 0)
       {
        PurchaseWorkSheetUIItemPane itemPane = (PurchaseWorkSheetUIItemPane) itemParentPane.getComponent(i - 1);
        try{
            PurchasingServerActionManager.getInstance().deletePurchaseWorkSheetItem(itemPane.getWorkSheetItem().getWorkSheetItem());
            itemParentPane.remove(itemPane);
            i--;
        }catch(ServerActionException se)
        {
            ClientUtil.showException(se);
            // A failed delete still moves to the previous index, so that pane stays on screen and
            // the loop cannot repeat forever.
            i--;
        }   
       }
        
        itemParentPane.repaint();
        buttonPane.getRefreshButton().doClick();
    }
    /**
     * Unwraps each related-info result into its PurchaseWorkSheetItemVO. A null collection gives
     * null, and items that are equal by equals collapse into one entry of the HashSet.
     */
    private Set getItemSet(Collection items)
    {
       if(items == null)
         return null;
       
       Set<PurchaseWorkSheetItemVO> set = new HashSet<PurchaseWorkSheetItemVO>();
       
       
       for(Iterator it = items.iterator();it.hasNext();)
       {
          PurchaseWorkSheetItemWithRelatedInfoResult infoResult =(PurchaseWorkSheetItemWithRelatedInfoResult) it.next();
          
          set.add(infoResult.getWorkSheetItem());
       }
       
       return set;
    }
    
    /**
     * Transform The worksheet to PurchaseOrder 
     */
    void makePO()
    {
        // With no loaded items there is nothing to order, and the user is told so.
        if(items == null || items.isEmpty())
        {
            CommonUI.showMessage(this,PurchasingUtil.getString("WorkSheetUI.ThereareNoItemintheWorkSheet"));
            return;
        }
        
        boolean isMakePO = false;
        
        // Every pane gets its manufacturer and vendor choices copied, even after a qualifying pane
        // has been found; only the test below stops once it is true.
        for(int i = 0; i < itemParentPane.getComponentCount(); i++)
        {
            PurchaseWorkSheetUIItemPane itemPane = (PurchaseWorkSheetUIItemPane) itemParentPane.getComponent(i);
            
            itemPane.setItemMfrs();
            itemPane.setItemVendor();
            
            // A pane qualifies when it has a vendor table, Make PO is ticked, and either a vendor
            // row is selected or a write-in vendor name is typed.
            if(!isMakePO && itemPane.vendorPane.getTable() != null )
              isMakePO = itemPane.cbMakePO.isSelected() && ( !itemPane.vendorPane.isSelectEmpty() ||  !itemPane.vendorPane.getWriteInVendor().equals("") );
        }
        
        if(!isMakePO)
        {
            CommonUI.showMessage(this,PurchasingUtil.getString("WorkSheetUI.ThereareNoItemSelectedtoMakePOintheWorkSheet"));
            return;
        }
            
        // The items are set on vo before saving; saveWorksheet sets them again itself and then
        // reloads the panes from the server's reply.
        vo.setPurchaseWorkSheetItem(getItemSet(items));
        saveWorksheet(false);
        
        try
        {
           // The server turns the ticked items into purchase orders and returns one list result
           // per order.
           Collection wos = PurchasingServerActionManager.getInstance().makePurchaseOrders(vo);
           PurchaseOrderListUI listUI = new PurchaseOrderListUI(false){
              public Collection queryFromServer(int firstIndex,int length) throws ServerActionException
              {
                  // Each order is fetched again by number and copied field by field into a new
                  // list result, so the list shows the server's current values. firstIndex and
                  // length are not used.
                  Collection newWos = new ArrayList();
                  for(Iterator it = wos.iterator();it.hasNext();)
                  {
                      PurchaseOrderListResult result = (PurchaseOrderListResult) it.next();
                      
                      PurchaseOrderListResult newResult = new PurchaseOrderListResult();
                      PurchaseOrderVO vo = PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(result.getPoNumber());
                      newResult.setPoNumber(vo.getPurchaseOrderNumber());
                      newResult.setPoDate(vo.getPoDate());
                      newResult.setChangeOrder(vo.getChangeOrder());
                      newResult.setVendorId(vo.getVendorId());
                      newResult.setVendorName(vo.getVendorAddressInfo().getName());
                      newResult.setRequester(vo.getRequester());
                      newResult.setBuyerName(vo.getBuyer());
                      newResult.setProject(vo.getProjectName());
                      newResult.setComments(vo.getPurchaseOrderComments());
                      newResult.setPoStatus(vo.getStatus());
                      
                      newWos.add(newResult);
                  }
                  
                  return newWos;
              } 
              // The count is the number of orders just generated, and the list shows nothing else.
              public int getTotalCount() throws ServerActionException
              {
                  return wos.size();
              }
           
           };
           
           listUI.setTitle(PurchasingUtil.getString("WorkSheetUI.MakePOfromWorkSheet"));
           listUI.setHeaderTitle(PurchasingUtil.getString("WorkSheetUI.MakePOfromWorkSheet"));
           MainUI.getInstance().showTab(listUI);
           
        }catch(ServerActionException se)
        {
          ClientUtil.showException(se);
        }
    }
    
    /**
     * Transform the work sheet to RFQ
     */
    void makeRFQ()
    {
        if(items == null || items.isEmpty())
        {
            CommonUI.showMessage(this,PurchasingUtil.getString("WorkSheetUI.ThereareNoItemintheWorkSheet"));
            return;
        }
        
        boolean isMakeRFQ = false;
        
        for(int i = 0; i < itemParentPane.getComponentCount(); i++)
        {
            PurchaseWorkSheetUIItemPane itemPane = (PurchaseWorkSheetUIItemPane) itemParentPane.getComponent(i);
            
            itemPane.setItemMfrs();
            itemPane.setItemVendor();
            
            // For quotes a selected vendor row is required; a write-in vendor name is not enough.
            if(!isMakeRFQ && itemPane.vendorPane.getTable() != null)
                isMakeRFQ = itemPane.cbMakeRFQ.isSelected() && !itemPane.vendorPane.isSelectEmpty();
        }
        
        if(!isMakeRFQ)
        {
            CommonUI.showMessage(this,PurchasingUtil.getString("WorkSheetUI.ThereareNoItemSelectedtoMakeRFQintheWorkSheet"));
            return;
        }
        
        vo.setPurchaseWorkSheetItem(getItemSet(items));
        saveWorksheet(false);
        
        try
        {
           // The server turns the ticked items into requests for quote; the returned collection is
           // shown as is, with no refetch.
           Collection wos = PurchasingServerActionManager.getInstance().makeRequestForQuotes(vo);
           RfqListUI listUI = new RfqListUI(false){
               public Collection queryFromServer(int firstIndex,int length) throws ServerActionException
              {
                 return wos;
              } 
              public int getTotalCount() throws ServerActionException
              {
                  return wos.size();
              }
              
           };
           listUI.setTitle(PurchasingUtil.getString("WorkSheetUI.MakeRfqfromWorkSheet"));
           listUI.setHeaderTitle(PurchasingUtil.getString("WorkSheetUI.MakeRfqfromWorkSheet"));
           MainUI.getInstance().showTab(listUI);
        }catch(ServerActionException se)
        {
          ClientUtil.showException(se);
        }
    }
    
    
    /**
     * Copies the manufacturer and vendor choices of every item pane
     * into its item, then saves the work sheet and reloads it
     */
    public boolean saveWorksheet(boolean needShowMessage)
    {
        // Each pane's manufacturer and vendor choices are pushed into its item before the item set
        // is rebuilt from items.
        for( int i = 0; i < itemParentPane.getComponentCount(); i++)
        {
            PurchaseWorkSheetUIItemPane itemPane = (PurchaseWorkSheetUIItemPane) itemParentPane.getComponent(i);
            
            itemPane.setItemMfrs();
            itemPane.setItemVendor();
            
        }
        // Header fields are read from the form into vo, so unsaved edits to due date, account and
        // description go along with the items.
        vo.setPurchaseWorkSheetItem(getItemSet(items));
        vo.setDueDate(txtDueDate.getSelectedDate());
        vo.setCompanyUnitId(txtChartOfAccount.getCompanyUnitID());
        vo.setDebitAccount(txtChartOfAccount.getChartOfAccount());
        vo.setDescription(txtDescription.getText());
        
        
        try
        {
           // The server returns the updated sheet, which replaces vo when passed to setVO.
           PurchaseWorkSheetVO ws = PurchasingServerActionManager.getInstance().updatePurchaseWorkSheet(vo);
           if(needShowMessage)
             CommonUI.showSuccess(this);
             
           // Reloading through setVO rebuilds every pane from the server's copy. It returns true
           // afterwards; a server failure is shown and gives false, which tabClosing uses to keep
           // the tab open.
           setVO(ws);
           return true;
           
        }catch(ServerActionException se)
        {
          ClientUtil.showException(this,se);
          return false;
        }
    }
    
    /**
     * Deletes on the server each item whose pane is marked for deletion, removes those panes, then
     * repaints and clicks refresh.
     */
    void deleteChecked()
    {
        for(int i = 0; i < itemParentPane.getComponentCount(); i++)
        {
            PurchaseWorkSheetUIItemPane itemPane = (PurchaseWorkSheetUIItemPane) itemParentPane.getComponent(i);
            if(itemPane.isDeleted())
            {
                try{
                    PurchasingServerActionManager.getInstance().deletePurchaseWorkSheetItem(itemPane.getWorkSheetItem().getWorkSheetItem());
                    itemParentPane.remove(itemPane);
                    // After a removal the next pane has moved into index i, so i is stepped back
                    // to look at that slot again. A failed delete leaves both the pane and the
                    // index in place.
                    i--;
                }catch(ServerActionException se)
                {
                    ClientUtil.showException(se);
                }
            }
        }
        
        itemParentPane.repaint();
        buttonPane.getRefreshButton().doClick();
        
    }
    /**
     * Bubble sort in place, ascending by compareToByDate. Panes are swapped only when the result
     * is positive, so panes that compare equal keep their relative order. A null array throws with
     * a translated message.
     */
    public static void sortPopbyDate(PurchaseWorkSheetUIItemPane[] obj) {
        
        if (obj == null) throw new NullPointerException(BB2Translator.getString("ClientUtil.Theargumentcannotbenull"));
        
        for (int i = 0; i < obj.length; i++) {
            // After pass i the last i+1 slots hold their final panes, so each pass stops earlier.
            // For three panes, pass 0 compares slots 0-1 and 1-2, pass 1 compares 0-1, and pass 2
            // compares nothing.
            for (int j = 0; j < obj.length-i-1; j++) {
                if (obj[j].compareToByDate( obj[j + 1])>0) {
                	PurchaseWorkSheetUIItemPane tmp = obj[j];
                     obj[j] = obj[j + 1];
                     obj[j + 1] = tmp;
               }
            }
        }
   }
}
