/*
 * Shows one work order worksheet for editing: its header fields, its item lines, and buttons to
 * add parts or bills of materials, save, sort and make work orders. setVO fills the header from a
 * WorkOrderWorkSheetVO, fetches the sheet's items from the server and builds one WorkSheetItemPane
 * per item. The items set is shared state: setVO and both add panes put item VOs into it, and
 * saveWorksheet sends it to the server with the header values. Adding items saves at once and then
 * clicks the refresh button. makeWO sends only the item panes marked for work orders and opens the
 * result as a work order list tab.
 */
package com.obriren.bb2.gui.wo.wws;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkOrderWorkSheetItemVO;
import com.obriren.bb2.common.WorkOrderWorkSheetItemWithRelatedInfoResult;
import com.obriren.bb2.common.WorkOrderWorkSheetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.main.MainTabCloseAdapter;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.AddBomItemPane;
import com.obriren.bb2.gui.sales.AddPartItemPane;
import com.obriren.bb2.gui.sales.MaxItemNumberMaker;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.JPopupButton;
import com.obriren.bb2.gui.swing.RefreshAction;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.swing.browserpane.EmployeeBrowserPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;
import com.obriren.bb2.gui.wo.workorder.WorkOrderListUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * The vo field must be set through setVO before saving has any effect, and before making work
 * orders, retrieving or adding items.
 */
public class WorkOrderSheetDetailUI extends ClientUI implements DetailUI {
    /**
     * Edits both the company unit and the debit account, which saveWorksheet copies back into the
     * vo.
     */
    private CompanyUnitAccountPickPane txtChartOfAccount = new CompanyUnitAccountPickPane();
    private JTextField txtDescription = new JTextField();
    private JDatePicker txtDueDate = new JDatePicker();
    
    private DisplayTextField txtSheetID = new DisplayTextField();
    private EmployeeBrowserPane employeeIDPane = new EmployeeBrowserPane();
    
    /**
     * Holds the part add pane in the center and the BOM add pane on the east side; both are
     * created by doAddPartBomPane.
     */
    private JPanel addPartBomPane = new JPanel() ;
    private JPanel mainPane = new JPanel() ;
    /**
     * Outer container in the center of the main pane; it only holds the scroll pane that wraps
     * sheetItemssPane.
     */
    private JPanel sheetItemsPane = new JPanel() ;
    private JPanel topPane = new JPanel(new BorderLayout()) ;
    private AddPartItemPane partAddPane;
    private AddBomItemPane bomAddPane;

    private WorkOrderWorkSheetVO vo;
    /**
     * The OK button from this pane is relabelled below as Save Work Sheet. The refresh button is
     * used elsewhere in this class to trigger a reload after saves, deletes and sorts.
     */
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh@false|okWithoutClose,addCancel");
    private BB2UIButton btnMakeWO = new BB2UIButton() ; 
    private JButton btnSave = buttonPane.getOkButton();
    
    /**
     * Holds exactly one WorkSheetItemPane per item and nothing else, because several methods cast
     * every child to WorkSheetItemPane.
     */
    public JPanel sheetItemssPane = new JPanel(){
        // When the pane has no children, draws the no-records text in white, centered by its
        // measured bounds. For example, a 400-pixel-wide pane and 100-pixel-wide text give x = 200
        // - 50 = 150.
        public void paintComponent(Graphics g){
            super.paintComponent(g) ;
            // Draw message if there are no records
            if (getComponentCount() == 0) {

                Color oldColor = g.getColor() ;
                String text = PurchasingUtil.getString("WorkSheetUI.NoRecords") ;
                Rectangle2D bounds = g.getFontMetrics(g.getFont()).getStringBounds(text, g) ;
                g.setColor(Color.white) ;
                int x = getWidth() / 2 - bounds.getBounds().width / 2 ;
                int y = getHeight() / 2 - bounds.getBounds().height / 2 ;
                g.drawString(text, x, y) ;
                g.setColor(oldColor) ;

            }
        }

    };
    private JPopupButton sortButton = new JPopupButton(PurchasingUtil.getString("PurchaseWorkSheetUI.Sort"));
    JMenuItem itemMenuPart = new JMenuItem(PurchasingUtil.getString("PurchaseWorkSheetUI.SortbyPart"));
    /**
     * Snapshot of the item panes in sorted order. setVO re-adds the panes in this order while
     * isSort is true.
     */
    WorkSheetItemPane[] panels;
    
    /**
     * Item VOs sent to the server by saveWorksheet. setVO refills it from the fetched items, and
     * the add panes put new items into it.
     */
    private HashSet<WorkOrderWorkSheetItemVO> items = new HashSet<WorkOrderWorkSheetItemVO>();
    
    /**
     * Last item list fetched in setVO; the part add pane reads it to find the highest item number
     * and the parts already present.
     */
    private Collection<WorkOrderWorkSheetItemWithRelatedInfoResult> itemsResult  = null;
    
    /**
     * Running display number passed to each new item pane.
     */
    private int itemNum = 0;
    
    /**
     * Set by doSortbyPart and cleared by setVO after it reuses the sorted panels.
     */
    boolean isSort = false;

    public WorkOrderSheetDetailUI() {
        init() ;
        ClientUtil.setHighlightComponent(txtSheetID);
        
    }
    
	/**
	 * Builds the layout once per window: general info and add panes on top, scrolling item list in
	 * the center, buttons at the bottom.
	 */
	private void init() {

		// Ask whether to save when the user tries to close the tab
        setTabCloseListener(new MainTabCloseAdapter(){
            // Yes saves without a message or refresh and lets the tab close only if the save
            // worked. No closes without saving. Cancel, or any other answer such as closing the
            // dialog, keeps the tab open.
            public boolean tabClosing(){
                int answer = CommonUI.showWarningConfirm(WorkOrderSheetDetailUI.this,
                                                    WorkOrderUtil.getString("WorkOrderSheetDetailUI.Saveworkorderworksheet"), JOptionPane.YES_NO_CANCEL_OPTION);
                if(answer == JOptionPane.CANCEL_OPTION){ // cancel
                    return false;
                }
                else if (answer == JOptionPane.YES_OPTION) // yes
                {
                    boolean success = saveWorksheet(false,false);
                    if(success)
                        return true;
                    else
                        return false;
                }
                else if (answer == JOptionPane.NO_OPTION) // no
                {
                    return true;
                }
                return false;
            }
        });

        employeeIDPane.getTextField().setColumns(10);

        txtSheetID.setColumns(6) ;

        mainPane.setBorder(new EmptyBorder(10, 10, 0, 10)) ;
        mainPane.setLayout(new BorderLayout()) ;
        add(mainPane, BorderLayout.CENTER) ;

        sheetItemsPane.setLayout(new BorderLayout()) ;
        mainPane.add(sheetItemsPane, BorderLayout.CENTER) ;

        JScrollPane scroll = new JScrollPane(sheetItemssPane) ;
        scroll.getVerticalScrollBar().setUnitIncrement(10) ;
        sheetItemsPane.add(scroll) ;
        sheetItemssPane.setBorder(new EmptyBorder(10, 10, 0, 10)) ; // Panel borders
        sheetItemssPane.setLayout(new VerticalLayout(10)) ;
        sheetItemssPane.setBackground(Color.gray) ;


        mainPane.add(topPane, BorderLayout.NORTH) ;

        addPartBomPane.setLayout(new BorderLayout()) ;
        topPane.add(addPartBomPane, BorderLayout.CENTER) ;

        
        
     // Main general details pane
        double[] rows = {-2, -2};
        // Eight columns hold four label/field pairs on row 0. On row 1, the description field
        // spans columns 1 through 7.
        double[] columns = {-2, -1,-2, -2, -2, -2, -2, -2};
        TableLayoutEx generalPaneLayout = new TableLayoutEx(columns, rows) ;
        generalPaneLayout.setHGap(5) ;
        generalPaneLayout.setVGap(2) ;
        JPanel generalPane = new JPanel(generalPaneLayout) ;
        generalPane.setBorder(ClientUtil.createTitleBorder(WorkOrderUtil.getString("WorkOrderSheetDetailUI.GeneralInfomation"))) ;

     // Row 1

        
        generalPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderSheetDetailUI.WorkSheet")), "0,0") ;
        generalPane.add(txtSheetID, "1,0") ;

        generalPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderSheetDetailUI.EmployeeID")), "2,0") ;
        generalPane.add(employeeIDPane, "3,0") ;

        generalPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderSheetDetailUI.DueDate")), "4,0") ;
        generalPane.add(txtDueDate, "5,0") ;

        generalPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderSheetDetailUI.Account")), "6,0") ;
        generalPane.add(txtChartOfAccount, "7,0") ;
        txtChartOfAccount.getTextField().setColumns(10);

     // Row 2
        
        generalPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderSheetDetailUI.Description")), "0,1") ;
        generalPane.add(txtDescription, "1,1,7,1") ;

        topPane.add(generalPane, BorderLayout.NORTH) ;

        add(buttonPane, BorderLayout.SOUTH);
        
        
        btnMakeWO.setText(WorkOrderUtil.getString("WorkOrderSheetDetailUI.MakeWO"));
        btnMakeWO.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                makeWO();
            }
        });
        buttonPane.getLeftButtonPane().add(btnMakeWO);
        
        
        
        btnSave.setIcon(IconStore.SAVE_ICON);
        btnSave.setText(WorkOrderUtil.getString("WorkOrderSheetDetailUI.SaveWorkSheet"));
        btnSave.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                // Saves with a success message and a refresh, unlike the quiet save used when the
                // tab closes.
                WorkOrderSheetDetailUI.this.saveWorksheet(true,true);
            }
        });
        
        sortButton.getPopupMenu().add(itemMenuPart) ;
        itemMenuPart.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
            	
                doSortbyPart() ;
            }
        });
        buttonPane.getLeftButtonPane().add(sortButton) ;
        
        ClientUtil.setupWindow(this);
        
	}

    protected void doSortbyPart() {
    	// Copies the current item panes into an array in display order; every child must be a
    	// WorkSheetItemPane or the cast fails.
    	panels = new WorkSheetItemPane[sheetItemssPane.getComponentCount()] ;
        for(int i = 0; i<sheetItemssPane.getComponentCount();i++)
        {
            WorkSheetItemPane itemPane = (WorkSheetItemPane) sheetItemssPane.getComponent( i);	
            panels[i] = itemPane      ;
        }
        // The array is handed to ClientUtil.sortPop; setVO relies on panels afterwards holding the
        // order to show.
        ClientUtil.sortPop(panels);

        // The flag must be set before the refresh click, so that a following setVO reuses these
        // panels instead of rebuilding them.
        isSort = true;
        buttonPane.getRefreshButton().doClick();
        
    }
	
    /**
     * needShowMessage and needRefresh control only what happens after a successful update. The
     * return value tells the tab close handler whether closing may go on, so a failed server call
     * returns false after showing the error.
     */
    protected boolean saveWorksheet(boolean needShowMessage,boolean needRefresh) {
        // With no sheet loaded there is nothing to save.
        if (vo == null) {
            return true; // nothing to save, yes, should return true for tab close
        }
        // Trimming must run before the field values are read below.
        ClientUtil.trimWindowTextFields(this); // Get rid of those damn spaces
        
        vo.setDescription(txtDescription.getText()) ;
        vo.setCompanyUnitId(txtChartOfAccount.getCompanyUnitID()) ;
        vo.setDebitAccount(txtChartOfAccount.getChartOfAccount()) ;
        
        vo.setDueDate(txtDueDate.getSelectedDate()) ;
        
        // Each pane's getItemFromUI is called for its effect; its result is not kept. What is sent
        // is the items set built by setVO and the add panes.
        for(int i = 0; i<sheetItemssPane.getComponentCount();i++){
            WorkSheetItemPane itemPane = (WorkSheetItemPane) sheetItemssPane.getComponent( i);	
            itemPane.getItemFromUI().getWorkSheetItem();
        }
        vo.setWorkOrderWorkSheetItem(items);
        
        try{
            // The server's returned VO replaces the field, so later saves start from the server's
            // copy.
            vo = WorkOrderServerActionManager.getInstance().updateWorkOrderWorkSheet(vo);
            if(needShowMessage){
                CommonUI.showSuccess(this);
            }
            if(needRefresh){
                buttonPane.getRefreshButton().doClick();
            }
            
            return true;
        }
        catch(ServerActionException se){
        	ClientUtil.showException(this, se);
        	return false;
        }
    }

    /**
     * Takes the item from the pane's VO rather than its edited fields. The list is refreshed only
     * after a successful delete; on failure the error is shown and the pane stays.
     */
    protected void deleteItem(WorkSheetItemPane itemPane) {
       WorkOrderWorkSheetItemVO item = itemPane.getItemFromVO().getWorkSheetItem();
        
        try {
            WorkOrderServerActionManager.getInstance().deleteWorkOrderWorkSheetItem(item);
            buttonPane.getRefreshButton().doClick();
        }
        catch (ServerActionException se) {
        	ClientUtil.showException(this, se);

        }
        
    }
    
    /**
     * Marks each selected pane's item with Y and clears the mark on the others. It then sends only
     * the marked items and opens the created work orders in a new tab.
     */
    protected void makeWO()
    {
    	final HashSet<WorkOrderWorkSheetItemVO> list = new HashSet<WorkOrderWorkSheetItemVO>();
    	
        for(int i = 0; i<sheetItemssPane.getComponentCount();i++){
            WorkSheetItemPane itemPane = (WorkSheetItemPane) sheetItemssPane.getComponent( i);	
            WorkOrderWorkSheetItemVO item = itemPane.getItemFromUI().getWorkSheetItem();
            
            if(itemPane.isMakeWO()){
            	// A selected item needs either a chosen vendor or a written-in vendor ID. The
            	// first selected item without one stops the whole run, but panes already visited
            	// keep the marks set on them.
            	if(itemPane.getSelectedVendorIndex() == -1 && "".equals(itemPane.getVendorIdWriteIn())){
            		
                    CommonUI.showMessage(this,
                                         WorkOrderUtil.getString("WorkOrderSheetDetailUI.Mustselectavendor"));                   
            		return;
            	}
            	else{
            		 // must mark to Y
            		item.setMakeWo("Y");
                    list.add(item);
            	}
            	     
            }
            else{
            	item.setMakeWo(""); // clear the mark
            }
        }
        
        // temp is the same object as the vo field, so the field's item set is also replaced by the
        // selected items, even when the list turns out empty.
        final WorkOrderWorkSheetVO temp = this.vo;
        temp.setWorkOrderWorkSheetItem(list);
        
        if(list.isEmpty()){
        	CommonUI.showMessage(this,
                    WorkOrderUtil.getString("WorkOrderSheetDetailUI.NoSelection"));        	
        	
        	return ;
        }
        else{
        	// The server call runs inside WindowUtil.invokeRefresh; on failure the error is shown
        	// against this window and no tab opens.
        	WindowUtil.invokeRefresh(this,
        								new RefreshAction(){

											public void actionPerformed() {
												try {
													
													Collection wos = WorkOrderServerActionManager.getInstance().makeWorkOrders(temp);
													// The list UI is given the server's result directly:
													// every page query returns the whole collection, and
													// the total count is its size.
													WorkOrderListUI ui = new WorkOrderListUI(){
												public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
													return wos;
													

												}

												public int getTotalCount() throws ServerActionException {
													return wos.size();
												}
											};
											MainUI.getInstance().showTab(ui);
												}
												catch (ServerActionException e) {
													ClientUtil.showException(WorkOrderSheetDetailUI.this, e);

												}
													
											}
        			
        			
        		});
        }
    }

	/**
	 * The key argument is not used; the sheet is reloaded by the pk of the held vo, so setVO must
	 * have run first.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		return WorkOrderServerActionManager.getInstance().getWorkOrderWorkSheetByPk(vo.getPk());
	}
	/**
	 * Returns null for any text.
	 */
	public Object getLookUpPK(String text) {
		return null;
	}

	/**
	 * Loads the header fields from the VO, makes sure the add panes exist, then fetches the items
	 * from the server and rebuilds the item list. A ServerActionException from the fetch leaves
	 * the header already updated.
	 */
	public void setVO(WorkOrderWorkSheetVO vo) throws ServerActionException {
		this.vo = vo;
        setTitle(WorkOrderUtil.getString("WorkOrderSheetDetailUI.WorkOrderWorksheet", vo.getPk().getWorkSheetNumber() + ""));
        
        txtSheetID.setText(vo.getPk().getWorkSheetNumber());
        txtDueDate.setSelectedDate(vo.getDueDate());
        txtChartOfAccount.setChartOfAccount(vo.getDebitAccount()); 
        txtChartOfAccount.setCompanyUnitID(vo.getCompanyUnitId());
        txtDescription.setText(vo.getDescription());
        this.employeeIDPane.setText(vo.getPk().getEmployeeId());
        
        doAddPartBomPane(vo);

        // Populate the item panel
        itemsResult = WorkOrderServerActionManager.getInstance().findWorkOrderWorkSheetItemsByWorkSheetPk(vo.getPk());
        // Clears the old item panes first, so an empty result leaves the list empty and shows the
        // no-records message.
        sheetItemssPane.removeAll();
        // The Make WO button is enabled only when the server returned at least one item.
        if(itemsResult == null || itemsResult.isEmpty()){
        	//no item add for now
        	btnMakeWO.setEnabled(false);
        }
        else{
        	btnMakeWO.setEnabled(true);

	        // After a sort, the same pane objects are put back in the sorted order. In this case
	        // items and the panes' contents are not refreshed from itemsResult.
	        if (isSort==true && panels!=null) {
	            sheetItemssPane.removeAll();
	            for(int c = 0; c<panels.length;c++)
	        	    sheetItemssPane.add(panels[c]);
	            sheetItemssPane.revalidate();
	            isSort = false;        	        	
	        } else{ 
		        // items takes the VOs the new panes edit, as Save Work Sheet sends items
		        items.clear();
		        Iterator it = itemsResult.iterator();
		        while(it.hasNext())
		        {
		        	WorkOrderWorkSheetItemWithRelatedInfoResult item = (WorkOrderWorkSheetItemWithRelatedInfoResult)it.next() ;
		            // itemNum is never reset here, so the display numbers keep counting up across
		            // refreshes.
		            itemNum++;
		            // Each pane gets the item and its running display number. The item VO also
		            // goes into items so that saveWorksheet sends it.
		            WorkSheetItemPane itemPane = new WorkSheetItemPane(this);
		            items.add(item.getWorkSheetItem());
		            itemPane.setVO(item,itemNum);
		            sheetItemssPane.add(itemPane,null) ;
	
		            ClientUtil.setTextFieldBorderAndTextAreaAction(itemPane) ;
		        }
		        repaint() ;
		        ClientUtil.setupWindow(this);
	        }


        }
        
	}
	/**
	 * Creates each add pane only on the first call. Their callbacks keep using the vo passed on
	 * that first call, and they read itemsResult and items from this window at the time they run.
	 */
	private void doAddPartBomPane(final WorkOrderWorkSheetVO vo) {
        if (partAddPane == null) {
            partAddPane = new AddPartItemPane(this, false, false) {
            	// Maps each present part's PartPK to its item number. It is filled only inside
            	// getMaxItemNumber, so the duplicate check sees the parts as they were at the last
            	// run of that method.
            	HashMap map = new HashMap();
            	MaxItemNumberMaker maker = new MaxItemNumberMaker(){
                    // Scans itemsResult, skipping null entries, and returns the highest item
                    // number, or 0 when there are none. For example, items numbered 1, 3 and 2
                    // give 3. itemsResult must be non-null here, which setVO ensures for the held
                    // sheet.
                    public int getMaxItemNumber() {
                        WorkOrderWorkSheetItemWithRelatedInfoResult obj = null;
                        int num = 0;
                        int num2 = 0;
            	        map.clear();
            	        Iterator it = itemsResult.iterator() ;
            	        while(it.hasNext())
            	        {
            	        	obj = (WorkOrderWorkSheetItemWithRelatedInfoResult)it.next();
            	        	if (obj==null) {
								continue;
							}
                            num2 = obj.getWorkSheetItem().getPk().getItemNumber();
                            num = Math.max(num, num2);
                            
                            map.put(obj.getPartBasicInfo().getPartPk(), num2);
            	        }
                        
                        return num;
                    }
                };
                @Override
                public void operationAfterCheck() throws Exception {
                    WorkOrderWorkSheetItemWithRelatedInfoResult item = null;

                    // Non-tool parts and tools go through different server calls to create the
                    // item; both take the next item number from the maker.
                    if(isTool() == false)
                    {
                        item =
     WorkOrderServerActionManager.getInstance().
                                        initWorkOrderWorkSheetItemForPart(vo.getPk(),
                                                                          SalesUtil.getNextItemNumber(maker),
                                                                          getPartPK(), getQuantity());
                    }
                    else
                    {
                        item =
     WorkOrderServerActionManager.getInstance().
                                        initWorkOrderWorkSheetItemForTool(vo.getPk(),
                                                                          SalesUtil.getNextItemNumber(maker),
                                                                          getPartPK(), getQuantity());
                    }
                    // Stops with a message if the server returned no item or no part info, and
                    // nothing is added.
                    if (item == null || item.getPartBasicInfo() == null) {
                        CommonUI.showMessage(WorkOrderSheetDetailUI.this,
                                             WorkOrderUtil.getString("WorkOrderSheetDetailUI.ThePartorPartsPartBasicInfoisempty"));
                        return;
                    }
                    // Refuses a part already on the sheet and shows the item number that already
                    // holds it.
                    if (map.keySet() != null &&
                        map.keySet().contains(item.getPartBasicInfo().getPartPk()) ) {
                        CommonUI.showMessage(WorkOrderSheetDetailUI.this,
                                             WorkOrderUtil.getString("WorkOrderSheetDetailUI.ThePartisexitedinItem")+
                                                "  "+map.get(item.getPartBasicInfo().getPartPk()));
                        return;
                    }
                    
                    Set newSt = vo.getWorkOrderWorkSheetItem();
                    if (newSt == null) {
                        newSt = new HashSet();
                    }
                    // The new item is added to items, and the quiet save with refresh sends it to
                    // the server together with the existing items.
                    items.add(item.getWorkSheetItem());
                    saveWorksheet(false, true);

                }
            };
            addPartBomPane.add(partAddPane, BorderLayout.CENTER);
        }
        if (bomAddPane == null) {
            bomAddPane = new AddBomItemPane(this) {
            	MaxItemNumberMaker maker = new MaxItemNumberMaker() {
                    // Uses the items set rather than itemsResult. Each new item is added to items
                    // inside the loop below, so the next call sees its number in the maximum; an
                    // empty set gives 0.
                    public int getMaxItemNumber() {
                        int num= 0;
                        int num2 = 0;
            	        for(WorkOrderWorkSheetItemVO item : items)
            	        {
            	        	if(item == null)continue;
            	        	num2 = item.getPk().getItemNumber();
            	        	num = Math.max(num, num2);
            	        }
            	        
            	        return num;
                    }
                };

                // Creates one item per selected part with a positive quantity; null, zero and
                // negative quantities are skipped. All new items are then saved together by a
                // single save with refresh.
                public void operationAfterCheck() throws Exception {
                    // get items
                    Map map = getSelectedItem();
                    Iterator it = map.keySet().iterator();
                    while(it.hasNext()) {
                        PartPK pk = (PartPK)it.next();
                        BigDecimal qty = (BigDecimal)map.get(pk);
                        if(qty == null || qty.floatValue() <= 0){
                            continue;
                        }
                        String itemNum = SalesUtil.getNextItemNumber(maker);

                        WorkOrderWorkSheetItemWithRelatedInfoResult item = WorkOrderServerActionManager.getInstance().initWorkOrderWorkSheetItemForPart(vo.getPk(), itemNum, pk, qty);
                        items.add(item.getWorkSheetItem());
                       
					}
	                    // Runs even when every quantity was skipped, and then saves the sheet
	                    // unchanged.
	                    saveWorksheet(false,true);
                }
            };
            addPartBomPane.add(bomAddPane, BorderLayout.EAST);
            ClientUtil.setTextFieldBorderAndTextAreaAction(addPartBomPane);
            
        }
    }
	


}
