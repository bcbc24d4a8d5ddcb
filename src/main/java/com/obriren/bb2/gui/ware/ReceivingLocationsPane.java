/*
 * Holds the warehouse locations that one received item can go into, as a table with one row per
 * location. Each row holds the location, its on-hand quantity, its average cost and an editable
 * new received quantity. setUIData loads the item and its existing locations. Each non-zero edit
 * of a new quantity then passes through a property-change listener that checks branch, issue
 * state, range, sign and over-receive rules. These checks use this table together with the order
 * pane of the linked ReceivingToPane, and a failed check puts the cell back to zero.
 * getReceiverItemDetails turns the accepted rows into detail agents, and adding a location
 * registers it on the server and copies the row into other item panes for the same part.
 */
package com.obriren.bb2.gui.ware;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.PartOnhandVO;
import com.obriren.bb2.common.ReceiverItemDetailAgent;
import com.obriren.bb2.common.ReceivingItemResult;
import com.obriren.bb2.common.ToolOnhandVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.FontStyle;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberWithoutTailZeroRenderer;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.OnDemandBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.OnHandBrowserPane;
import com.obriren.bb2.gui.ware.receiving.OnLoanReceiveItemPane;
import com.obriren.bb2.gui.ware.receiving.OnLoanReceiveUI;
import com.obriren.bb2.gui.ware.receiving.PurchaseOrderReceiveItemPane;
import com.obriren.bb2.gui.ware.receiving.PurchaseOrderReceiveUI;
import com.obriren.bb2.gui.ware.receiving.RmaReceiveItemPane;
import com.obriren.bb2.gui.ware.receiving.RmaReceiveUI;
import com.obriren.bb2.gui.ware.warehouse.brwhs.WarehouseComboBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.Element;
import twaver.ElementAttribute;
import twaver.table.TElementTable;

/**
 * Warehouse locations panel used when receiving an item.
 */
public class ReceivingLocationsPane extends JPanel {
    /**
     * Keys of the client properties stored on every row node; initTable also uses them as the
     * column keys, so a row value and its column share one name.
     */
    public static String LOCATION = "pk.location";
    public static String ONHAND_QUANTITY = "onHandQuantity";
    public static String AVERAGE_COST = "averageCost";
    public static String NEW_QUANTITY = "newQtyRec";

    /**
     * prepareEditor returns the component built by the base table without change.
     */
    HyperElementTable table = new HyperElementTable() {
            public Component prepareEditor(TableCellEditor editor,
                                           int row, int column) {
                Component c = super.prepareEditor(editor, row, column);
                return c;
            }
        };
    
    /**
     * Five columns and one row with gaps of 5; init puts the button pane, the on-hand label and
     * browser, and the on-demand label and browser into cells 0 to 4.
     */
    JPanel topPane = new JPanel(new TableLayoutEx(new double[] {-2.0, -2.0, 
            -1.0, -2.0, -1.0}, 
            new double[] {-2.0}, 5, 5));
    JLabel  lbOnhand = new JLabel();
    OnHandBrowserPane txtOnhand = new OnHandBrowserPane();
    JLabel  lbOnDemand = new JLabel(WareHouseUtil.getString("ReceivingLocationsPane.TotalOnDemand"));
    OnDemandBrowserPane txtOnDemand = new OnDemandBrowserPane();
    
    JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.LEFT,0,1));
    JPanel optionPane = new JPanel(new FlowLayout(FlowLayout.LEFT,0,1));
    AddButton btnAddLocation = new AddButton(); 
    /**
     * Item loaded by setUIData; it stays null until then, and both the edit listener and the
     * add-location action read it, so setUIData must run before the user edits or adds rows.
     */
    ReceivingItemResult vo = null;
    
    /**
     * Ordered and already-received quantities of the item, used by the over-receive check as qty
     * minus qtyReceived minus what is being received elsewhere.
     */
    BigDecimal qty = null;
    BigDecimal qtyReceived = null;
    /**
     * When false, a row may not take all of the remaining quantity, because the over-receive check
     * also rejects an exact match.
     */
    boolean canReceiveAll;

    /**
     * When true, any non-zero quantity counts as a receipt, negatives included, and receiving
     * needs a receivable item with a non-zero min or max; when false, only positive quantities
     * count.
     */
    boolean isWO;
    ReceivingToPane recPane;
    /**
     * Set only around the listener's own writes of zero, so the change events those writes fire
     * stop at once instead of running the checks again.
     */
    private boolean isUpdate=false;//防止程序递归
    /**
     * When true, each non-zero edit reads the company settings and warns if an IR number is
     * required but the item has none; the edit is not undone by this warning.
     */
    private boolean needIR=true;
    /**
     * Combined with the company tracking switch and the part's traceable flag to decide whether
     * the last column gets a TrackingNumberEditor.
     */
    private boolean needTracking = true;
    
    /**
     * Both shorter constructors default the flags they leave out to true.
     */
    public ReceivingLocationsPane(boolean isWO, ReceivingToPane recPane) {
        this(isWO,recPane,true,true);
    }
    public ReceivingLocationsPane(boolean isWO, ReceivingToPane recPane, boolean needIR) {
        this(isWO,recPane,needIR,true);
    }
    
    /**
     * initTable must run before init, because init places the table and adds listeners to its data
     * box; needIR is assigned last, which is fine since only the listener reads it, at event time.
     */
    public ReceivingLocationsPane(boolean isWO, ReceivingToPane recPane, boolean needIR, boolean needTracking) {
        this.recPane = recPane;
        this.isWO = isWO;
        this.needTracking = needTracking;
        initTable();
        init();
        this.needIR = needIR;
    }

    /**
     * A null item is ignored and the previous state stays; rows from the item's locations are
     * appended to whatever the table already holds.
     */
    public void setUIData(ReceivingItemResult item) {
        if (item == null) return ;
        
        vo = item;
        
        qty = item.getQuantity();
        qtyReceived = item.getQuantityReceived();
        canReceiveAll = item.isItemReceivableAll();
        
        txtOnhand.setBB2Part(new BB2Part(item.getPartPk(),item.getPartFrom()),item.getTotalOnhand());
        txtOnDemand.setBB2Part(new BB2Part(item.getPartPk(),item.getPartFrom()),item.getTotalOnDemand());
        table.putClientProperty("partPk", vo.getPartPk());      //保存当前Part引用给TrackingNumberEditor

        if (CompanySettingServerActionManager.getInstance().isEnableTracking() 
            && vo.isTraceable() && needTracking) {   //只有启用Tracking并且Part需要Tracking时才做对Tracking单元格的处理
            // The editor goes on whichever column is last after initTable, which is the
            // new-quantity column or a column added by initExtendColumn, and the column count
            // changes with the separate-cost setting.
            table.getColumnByIndex(table.getColumnCount() - 1).setCellEditor(new TrackingNumberEditor(true, true));
        }
        
        // Entries that are neither PartOnhandVO nor ToolOnhandVO are skipped; the three-argument
        // addLocation is used here, so loaded rows are not copied into other panes.
        for (Object o : item.getPartLocations()) {
            if (o instanceof PartOnhandVO) {
                PartOnhandVO onHandVo = (PartOnhandVO)o;
                addLocation(onHandVo.getPk().getLocation(), 
                            onHandVo.getOnHandQuantity(),onHandVo.getAverageCost());
            }
            if (o instanceof ToolOnhandVO) {
                ToolOnhandVO onHandVo = (ToolOnhandVO)o;
                addLocation(onHandVo.getPk().getLocation(), 
                            onHandVo.getOnHandQuantity(),onHandVo.getAverageCost());
            }
        }
    }
    
    /**
     * 返回第一个查到的location。
     */
    public String getFirtFindLocation(){
        // Takes the first element in data-box order; it returns null for an empty table, and
        // because of the string concatenation it returns the text "null" when that row has no
        // location.
        Iterator iterator=table.getDataBox().getAllElements().iterator();
        if (!iterator.hasNext()) return null;
        Object o = iterator.next();
        BB2Node node=(BB2Node)o;
        return node.getClientProperty(LOCATION)+"";
    }

    /**
     * Only rows with a non-null new quantity that counts as a receipt become details: with isWO
     * true a value of -2 is kept, and with isWO false it is dropped; zero is dropped in both
     * cases.
     */
    public Collection<ReceiverItemDetailAgent> getReceiverItemDetails() {
        List<ReceiverItemDetailAgent> list = new ArrayList<ReceiverItemDetailAgent>();
        for (Object o : table.getDataBox().getAllElements()) {
            BB2Node node = (BB2Node)o;
                     
            BigDecimal qtyRec = (BigDecimal)node.getClientProperty(NEW_QUANTITY);
            if (qtyRec != null) {
                boolean canReceive = isWO && qtyRec.compareTo(BigDecimal.ZERO)!=0 || 
                                     !isWO && qtyRec.compareTo(BigDecimal.ZERO)>0;
                if (canReceive) {
                    ReceiverItemDetailAgent detail = new ReceiverItemDetailAgent();
                    detail.setReceivedQty(qtyRec);
                    detail.setLocation((String)node.getClientProperty(LOCATION));
                    // The tracking set stored under "agnets" is passed on as the tracking log, and
                    // the listener clears it whenever it rejects a quantity.
                    detail.setTrackingLog((Set)node.getClientProperty("agnets"));
                    list.add(detail);
                }
            }
        }
        
        return list;
    }

    //数量合计
    public BigDecimal getNewRecQty() {
        // Adds up the new quantity of every row, for example rows of 3, 0 and 2 give 5; this
        // relies on each row holding a non-null value, which the elementAdded and null-reset
        // listeners provide.
        BigDecimal result = BigDecimal.ZERO;
        Iterator it = table.getDataBox().iterator();
        while (it.hasNext()) {
            BB2Node element = (BB2Node) it.next();
            result = result.add((BigDecimal) element.getClientProperty(NEW_QUANTITY));
        }
        return result;
    }
    /**
     * Same sum, but it leaves out the given node, compared by identity; for rows of 3, 0 and 2
     * with the 3-row passed in, the result is 2.
     */
    public BigDecimal getNewRecQtyExcept(BB2Node node) {
        BigDecimal result = BigDecimal.ZERO;
        Iterator it = table.getDataBox().iterator();
        while (it.hasNext()) {
            BB2Node element = (BB2Node) it.next();
            if (node==element) continue;
            result = result.add((BigDecimal) element.getClientProperty(NEW_QUANTITY));
        }
        return result;
    }

    //====================private method===================================================
    private void init(){
        lbOnhand.setText(WareHouseUtil.getString("ReceivingLocationsPane.TotalOnHand"));
        btnAddLocation.setText(WareHouseUtil.getString("ReceivingLocationsPane.2AddLocation"));
        this.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("ReceivingLocationsPane.WarehouseLocations"), new Insets(0,0,0,0)));
        this.setLayout(new BorderLayout(5,5));
        this.add(topPane, BorderLayout.NORTH);

        JPanel tableParent = new JPanel(new BorderLayout());

        // The header is added by hand above the table because the table is placed straight into a
        // panel and not into a scroll pane, which is where a JTable header normally appears.
        tableParent.add(table,BorderLayout.CENTER);
        tableParent.add(table.getTableHeader(),BorderLayout.NORTH);
        this.add(tableParent, BorderLayout.CENTER);
        btnAddLocation.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnAddLocaiton_actionPerformed(e);
                }
            }
        );
        buttonPane.add(optionPane);
         buttonPane.add(btnAddLocation);
        topPane.add(buttonPane, "0,0");
        topPane.add(lbOnhand, "1,0");
        topPane.add(txtOnhand, "2,0");
        topPane.add(lbOnDemand, "3,0");
        topPane.add(txtOnDemand, "4,0");

         
         // Every row added to the data box starts with a new quantity of zero, so re-adding a row
         // also clears what it held.
         table.getDataBox().addDataBoxListener(
            new DataBoxAdapter() {
                public void elementAdded(DataBoxEvent event) {
                    event.getElement().putClientProperty(NEW_QUANTITY, BigDecimal.ZERO);
                }
            }
         );
         
         // Runs each check in a fixed order, and the first check that fails shows a message,
         // writes zero back and clears "agnets" under isUpdate, then returns.
         table.getDataBox().addElementPropertyChangeListener(
             new PropertyChangeListener() {

                public void propertyChange(PropertyChangeEvent evt) {
                    // A cleared cell is stored back as zero so the totals stay summable.
                    if (evt.getPropertyName().equalsIgnoreCase("CP:" + NEW_QUANTITY) && evt.getNewValue() == null) {
                        ((BB2Node)evt.getSource()).putClientProperty(NEW_QUANTITY, BigDecimal.ZERO);
                        return;
                    }
                    // Only non-zero values run the checks, so writes of zero, including the
                    // listener's own resets, pass straight through.
                    if (evt.getPropertyName().equalsIgnoreCase("CP:" + NEW_QUANTITY) && ((BigDecimal)evt.getNewValue()).compareTo(BigDecimal.ZERO)!=0) {
                        if(isUpdate)return;
                        BB2Node node = (BB2Node)evt.getSource();
                        BigDecimal qtyNew = (BigDecimal)evt.getNewValue(); //收货数量变化值
                        
                        //对Branch Warehouse公司一个动作只能接收一个Warehouse的，需要判断开头字母是否相同
                        if (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()) {
                            //判断和其它，location是否属于同一Branch（开头字母相同）
                            boolean canContinue = true;
                            for (Object o : table.getDataBox().getAllElements()) {
                                BB2Node item = (BB2Node)o;
                                if ((node != item) && 
                                    item.getClientProperty(NEW_QUANTITY) != null &&
                                    BigDecimal.ZERO.compareTo((BigDecimal)item.getClientProperty(NEW_QUANTITY)) != 0) {
                                    String  itemLocation = (String)item.getClientProperty(LOCATION);
                                    String  location = (String)node.getClientProperty(LOCATION);
                                    if (!location.isEmpty() && !itemLocation.isEmpty() && !location.substring(0, 1).equalsIgnoreCase(itemLocation.substring(0, 1))) {
                                        canContinue = false;
                                        break;
                                    }
                                }
                            }
                            
                            // With branch warehouses, the edit is also rejected whenever the order
                            // pane already holds a non-zero new quantity.
                            if (!canContinue || BigDecimal.ZERO.compareTo(recPane.orderPane.getNewRecQty()) != 0) {
                                CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingLocationsPane.CanonlyReceivetoOneBranchWarehouse"), true);
                                isUpdate=true;
                                node.putClientProperty(NEW_QUANTITY, BigDecimal.ZERO);
                                node.putClientProperty("agnets", null);
                                isUpdate=false;
                                return;
                            }
                        }
                        //判断是否能够收货（或者是否收货过，或收货的qty是否为0）
                        if (isWO && (!vo.isItemReceivable() || (vo.getMaxReceived().compareTo(BigDecimal.ZERO) == 0 && vo.getMinReceived().compareTo(BigDecimal.ZERO) == 0))) {
                            CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingLocationsPane.IssueBeforeReceive"),true);
                            isUpdate=true;
                            node.putClientProperty(NEW_QUANTITY,BigDecimal.ZERO);
                            node.putClientProperty("agnets", null);
                            isUpdate=false;
                            return;
                        }
                        

                        // The node already holds the new value when the event fires, so the total
                        // includes qtyNew, and diff is what the other rows plus the order pane
                        // already hold. Min and max are rounded half-up to 4 places.
                        BigDecimal totalNewRecQty = getNewRecQty().add(recPane.orderPane.getNewRecQty());
                        BigDecimal maxReceived = vo.getMaxReceived().setScale(4, BigDecimal.ROUND_HALF_UP);
                        BigDecimal minReceived = vo.getMinReceived().setScale(4, BigDecimal.ROUND_HALF_UP);
                        BigDecimal diff = totalNewRecQty.subtract(qtyNew);
                        
                        // A server error here is only shown, and the remaining checks still run.
                        if (needIR) {
                            CompanyVO co = null;
                            try {
                                co = (CompanyVO) CompanySettingServerActionManager.getInstance().getCompanySettings();
                                if(co.isReceiveNeedIr()&&ClientUtil.isNullObject(vo.getIrNumber()))
                                    CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingLocationsPane.IRNumberRequired"), true);
                            } catch (ServerActionException e) {
                                ClientUtil.showException(e);
                            }
                        }
                        //判断rec qty是否在合法范围之内
                        if (totalNewRecQty.compareTo(minReceived) < 0 || totalNewRecQty.compareTo(maxReceived) > 0) {
                            diff = minReceived.subtract(diff);
                            if (diff.compareTo(BigDecimal.ZERO) < 0)
                                diff = BigDecimal.ZERO;
                            CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingLocationsPane.TheTotalReceiveQtyShouldbetween",
                                        new Object[] {ClientUtil.getNumberString(diff,4), ClientUtil.getNumberString(maxReceived.subtract(totalNewRecQty.subtract(qtyNew)),4) }),true);
                            isUpdate = true;
                            node.putClientProperty(NEW_QUANTITY,BigDecimal.ZERO);
                            node.putClientProperty("agnets", null);
                            isUpdate = false;
                            return;
                        }
                       
                        //判断收货数量是否合法
                        if (!isWO && qtyNew.compareTo(BigDecimal.ZERO) < 0) {
                            CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingLocationsPane.Invalideinput"),true);
                            isUpdate = true;
                            node.putClientProperty(NEW_QUANTITY,BigDecimal.ZERO);
                            node.putClientProperty("agnets", null);
                            isUpdate = false;
                            return;
                        }
                        // 判断是否超收货
                        BigDecimal temQty = qty.subtract(
                            qtyReceived).subtract(recPane.orderPane.getNewRecQty());
                        
                        for (Iterator it = table.getDataBox().iterator(); it.hasNext();) {
                            BB2Node element = (BB2Node) it.next();
                            // Other rows are found with equals here, while getNewRecQtyExcept
                            // compares by identity.
                            if (!element.equals(node)) {
                                temQty = temQty.subtract((BigDecimal) element.getClientProperty(NEW_QUANTITY));
                            }
                        }
                        
                        // 超采购数量
                        if (!canReceiveAll && temQty.compareTo(qtyNew) <= 0) {
                            CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingLocationsPane.CanNotReceiveAllBecauseWOItemisnotissuedout", 
                                    new String[] {vo.getOrderNumber(),vo.getItemNumber()}),true);
                            isUpdate = true;
                            node.putClientProperty(NEW_QUANTITY,BigDecimal.ZERO);
                            node.putClientProperty("agnets", null);
                            isUpdate = false;
                            return;
                        }
                    }
                   
                }
            
            }
         );
    }


    /**
     * Builds the location name in one of two ways and then checks it for duplicates, checks it for
     * mixed parts and registers it on the server before adding the row. With branch warehouses,
     * prefix "A" and typed text " b12 " give "AB12". Otherwise the typed text is trimmed and
     * upper-cased, and a cancelled or blank entry adds nothing.
     */
    public void btnAddLocaiton_actionPerformed(ActionEvent e){
        String location = "";
  
        if(CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()) {
            JPanel pane = new JPanel(new TableLayoutEx(new double[]{-2.0,-2.0,-2.0,-2.0},
                                                       new double[]{-2.0},5,5));
            JTextField txtLocation = new JTextField(10);
            WarehouseComboBox cbWarehouse = new WarehouseComboBox();
            pane.add(new JLabel(WareHouseUtil.getString("ReceivingLocationsPane.Warehouse")), "0,0");
            pane.add(cbWarehouse, "1,0");
            pane.add(new JLabel(WareHouseUtil.getString("ReceivingLocationsPane.Location")), "2,0");
            pane.add(txtLocation, "3,0");
            
            if (CommonUI.getInputValue(this, WareHouseUtil.getString("ShippingLocationsPane.PleaseInputLocation"), pane) != JOptionPane.OK_OPTION) {
                return;
            }
            // A warehouse with a prefix and a non-blank location are both required; a missing one
            // shows a message and adds nothing.
            if (cbWarehouse.getSelectedWarehouse() == null || ClientUtil.isNullObject((cbWarehouse.getSelectedWarehouse().getWarehousePrefix()))) {
                CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.WarehouseRequired"));
                return;
            } else if ("".equals(txtLocation.getText().trim())) {
                CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingLocationsPane.LocationRequired"));
                return;
            }
            
            location = cbWarehouse.getSelectedWarehouse().getWarehousePrefix() + txtLocation.getText().trim().toUpperCase();
        } else {
            location = CommonUI.getInputText(this, WareHouseUtil.getString("ShippingLocationsPane.PleaseInputLocation"));
            if( location == null || "".equals(location.trim()))return;
            location = location.trim().toUpperCase();
        }
        
        // Duplicates are found ignoring case, before any server call.
        if(isValueExist(LOCATION, location)){
            CommonUI.showMessage(this, WareHouseUtil.getString("ShippingLocationsPane.DuplicateLocation") + location);
            return;
        }
        // This may ask the user to confirm; a "no" answer or a server error stops the add.
        if (!checkOneLocationContainTwoParts(location)) return;

        BB2Part part = new BB2Part(vo.getPartPk(), vo.getPartFrom());
        try {
            // The server registers the location first, and the row is added only if that call does
            // not throw.
            WarehouseServerActionManager.getInstance().addNewLocation(part, location);
            addLocation(part, location, BigDecimal.ZERO, BigDecimal.ZERO);
        } catch (ServerActionException ex) {
            ClientUtil.showException(this,  ex);
            return;
        }
        // When the table holds exactly one row afterwards, it is removed and added again, which
        // fires elementAdded once more and sets its new quantity to zero.
        if(table.getDataBox().size()==1){
            Object data = table.getDataBox().iterator().next();
            table.getDataBox().clear();
            table.getDataBox().addElement((twaver.Element) data);
        }
    }

    /**
     * Compares ignoring case, so value must be non-null; rows whose property is null never match.
     */
    private boolean isValueExist(String property,String value){

        for(Iterator iterator=table.getDataBox().getAllElements().iterator();iterator.hasNext();){
            Object node=iterator.next();
            Object tempValue=((twaver.Element)node).getClientProperty(property);
            if(value.equalsIgnoreCase((String)tempValue))return true;
        }
        return false;
    }

    /**
     * 同一location下是否存在两种零件。
     */
    private boolean checkOneLocationContainTwoParts(String location) {
        // Returns true when the warning setting is off, when the location has no on-hand records,
        // or when every record there has the same part number and type as this item. Only the
        // first record with another part brings up the yes/no prompt, and "yes" gives true. A
        // server error is shown and gives false.
        try {
            CompanyVO company = (CompanyVO)CompanySettingServerActionManager
                    .getInstance().getCompanySettings();
            if (company.isWarningWhenTwoPartInOneLocation()) {
                Collection<PartOnhandVO> result = 
                    WarehouseServerActionManager.getInstance().findPartOnHandByLocation(location);
                if (result != null && result.size() > 0) {
                    for (PartOnhandVO other : result) {
                        if (!other.getPk().getPartNumber().equalsIgnoreCase(vo.getPartPk().getPartNumber()) || 
                            !other.getPk().getPartType().equalsIgnoreCase(vo.getPartPk().getPartType())) {
                            int i = CommonUI.showWarningConfirm(this, EngineeringUtil.
                                    getString("UpdatePartOnHandUI.TwoPartInOneLocation",new String[] {other.getPk().getLocation(), other.getPk().getPartNumber() + "." + other.getPk().getPartType()}),
                                    JOptionPane.YES_NO_OPTION);
                            if (i == JOptionPane.YES_OPTION) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                    }
                }
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
            return false;
        }
        
        return true;
    }
    /**
     * Columns are built in this order: location, on-hand, average cost (only when costs are kept
     * separately per warehouse), then new quantity. Rows still carry AVERAGE_COST when that column
     * is absent.
     */
    private void initTable(){
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

        ElementAttribute attribute = HyperElementTable.createClientProperty(
                LOCATION, WareHouseUtil.getString("QaTable.Location"), false);
        attribute.setRowPackParticipable(true);
        attribute.setExtraWidthAssignable(true);
        attributes.add(attribute);
        
        attribute = HyperElementTable.createClientProperty(
                ONHAND_QUANTITY, WareHouseUtil.getString("ReceivingLocationsPane.OnHand"), 
                false, BigDecimal.class,new NumberWithoutTailZeroRenderer());
        attribute.setRowPackParticipable(true);
        attributes.add(attribute);
        
        if (CompanySettingServerActionManager.getInstance().isSeparateCostBetweenWarehouse()) {
            attributes.add(HyperElementTable.createClientProperty(
                            AVERAGE_COST, EngineeringUtil.getString("PartOnhandUITable.AverageCost"), 
                            false, BigDecimal.class,new RightRenderer()));
        }

        attribute = HyperElementTable.createClientProperty(
                NEW_QUANTITY, WareHouseUtil.getString("ReceivingLocationsPane.NewQtyRec"), 
                true, BigDecimal.class, new RightRenderer());
        attribute.setRowPackParticipable(true);
        attributes.add(attribute);
        
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.setElementClass(BB2Node.class);        
        table.initExtendColumn() ;
        table.setEditable(true);
        table.setFont(FontStyle.getInstance().getLargeFont());
        // Stores this pane on the table under TrackingNumberDialog.PARENT, so code that holds only
        // the table can reach the pane.
        table.putClientProperty(TrackingNumberDialog.PARENT, this);
    }
    /**
     * Adds a row to this table only; nothing is copied to other panes.
     */
    public void addLocation(String location, BigDecimal onHand, BigDecimal avgCost) {
        BB2Node node = new BB2Node();
        node.putClientProperty(LOCATION, location);
        node.putClientProperty(ONHAND_QUANTITY, onHand);
        node.putClientProperty(AVERAGE_COST, avgCost);
        node.putClientProperty(NEW_QUANTITY, BigDecimal.ZERO);
        table.getDataBox().addElement(node);
    }
    
    /**
     * PO、RMA、OnLoan收货时，只要这些地方有相同的Part收货，就把Location自动添加到所有的收货界面上。
     */
    public void addLocation(BB2Part part, String location, BigDecimal onHand, BigDecimal avgCost) {
        BB2Node node = new BB2Node();
        node.putClientProperty(LOCATION, location);
        node.putClientProperty(ONHAND_QUANTITY, onHand);
        node.putClientProperty(AVERAGE_COST, avgCost);
        node.putClientProperty(NEW_QUANTITY, BigDecimal.ZERO);
        table.getDataBox().addElement(node);
        
        //判断是否有相同Part，如果用，就把node自动添加到这些地方
        ClientUI ui = (ClientUI)ClientUtil.
                getClientUIForComponent(this);
        // Only PurchaseOrderReceiveUI, RmaReceiveUI and OnLoanReceiveUI get copies. Each of them
        // copies only when more than one item pane is registered under the same part, skips this
        // table by identity, and gives every other table its own fresh node with a new quantity of
        // zero.
        if (ui instanceof PurchaseOrderReceiveUI) {
            PurchaseOrderReceiveUI pui = (PurchaseOrderReceiveUI)ui;
            ArrayList list = (ArrayList)pui.getItemPanes().get(part);
            if (list.size() > 1) {
                for (Iterator it = list.iterator(); it.hasNext(); ) {
                    PurchaseOrderReceiveItemPane itemPane = (PurchaseOrderReceiveItemPane)it.next();
                    TElementTable ttable = itemPane.getReceiveTable();
                    if (ttable == this.table) continue;
                    node = new BB2Node();
                    node.putClientProperty(LOCATION, location);
                    node.putClientProperty(ONHAND_QUANTITY, onHand);
                    node.putClientProperty(AVERAGE_COST, avgCost);
                    node.putClientProperty(NEW_QUANTITY, BigDecimal.ZERO);
                    ttable.getDataBox().addElement(node);
                }
            }
        } else if (ui instanceof RmaReceiveUI) {
            RmaReceiveUI pui = (RmaReceiveUI)ui;
            ArrayList list = (ArrayList)pui.getItemPanes().get(part);
            if (list.size() > 1) {
                for (Iterator it = list.iterator(); it.hasNext(); ) {
                    RmaReceiveItemPane itemPane = (RmaReceiveItemPane)it.next();
                    TElementTable ttable = itemPane.getRmaTable();
                    if (ttable == this.table) continue;
                    node = new BB2Node();
                    node.putClientProperty(LOCATION, location);
                    node.putClientProperty(ONHAND_QUANTITY, onHand);
                    node.putClientProperty(AVERAGE_COST, avgCost);
                    node.putClientProperty(NEW_QUANTITY, BigDecimal.ZERO);
                    ttable.getDataBox().addElement(node);
                }
            } 
        } else if (ui instanceof OnLoanReceiveUI) {
            OnLoanReceiveUI pui = (OnLoanReceiveUI)ui;
            ArrayList list = (ArrayList)pui.getItemPanes().get(part);
            if (list.size() > 1) {
                for(Iterator it = list.iterator(); it.hasNext(); ) {
                    OnLoanReceiveItemPane itemPane = (OnLoanReceiveItemPane)it.next();
                    TElementTable ttable = itemPane.getOnLoanTable();
                    if (ttable == this.table) continue;
                    node = new BB2Node();
                    node.putClientProperty(LOCATION, location);
                    node.putClientProperty(ONHAND_QUANTITY, onHand);
                    node.putClientProperty(AVERAGE_COST, avgCost);
                    node.putClientProperty(NEW_QUANTITY, BigDecimal.ZERO);
                    ttable.getDataBox().addElement(node);
                }
            } 
        }
    }
}
