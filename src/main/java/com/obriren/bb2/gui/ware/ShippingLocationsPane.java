/*
 * Lets the user split one shipping or issuing line across warehouse locations, or enter a single
 * quantity when the item's part number is "NA". The constructor builds the location table and
 * layout. setShippingData or setIssuingData then loads an item, records its ordered and
 * already-handled quantities in qty and qtyShipOrIssue, and switches to the quantity-only layout
 * in the "NA" case. Each edit to a row's "newQtyShipped" value passes through a property listener
 * that checks it against on-hand, outstanding and min/max limits and writes back a corrected value
 * under the isUpdate guard. getShipperItemDetails and getIssueItemDetails finally read the rows,
 * or the quantity field, back as detail agents.
 */
package com.obriren.bb2.gui.ware;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.IssueItemDetailAgent;
import com.obriren.bb2.common.IssuingItemResult;
import com.obriren.bb2.common.PartOnhandPK;
import com.obriren.bb2.common.PartOnhandVO;
import com.obriren.bb2.common.ShipperItemDetailAgent;
import com.obriren.bb2.common.ShippingItemResult;
import com.obriren.bb2.common.ToolOnhandVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.FontStyle;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.OnDemandBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.OnHandBrowserPane;
import com.obriren.bb2.gui.ware.shipping.LocationTable;
import com.obriren.bb2.gui.ware.warehouse.brwhs.WarehouseComboBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.DefaultCellEditor;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.Element;
import twaver.table.TTableColumn;

/**
 * Shipping Locations Pane
 */
public class ShippingLocationsPane extends JPanel {
    /**
     * Holds the add-location button. In "NA" shipping mode the button is removed, and the emptied
     * pane is placed at the west edge so the layout keeps that region.
     */
    JPanel btnPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
    AddButton btnAddLocation = new AddButton();

    JPanel topPane = new JPanel(new BorderLayout(5, 0));
    JPanel rightPane = new JPanel(new GridLayout(1, 0, 5, 0));

    JPanel onHandPane = new JPanel(new TableLayout(0, 0));
    JPanel onDemandPane = new JPanel(new TableLayout());

    /**
     * Created in the constructor from isWO before init() runs, because init() lays the table out
     * and attaches listeners to its data box.
     */
    LocationTable table = null;

    JPanel locationsTablePane = new JPanel(new BorderLayout());

    JLabel lbOnHand = new JLabel();
    OnHandBrowserPane txtOnHand = new OnHandBrowserPane();
    JLabel lbOnDemand = new JLabel();
    OnDemandBrowserPane txtOnDemand = new OnDemandBrowserPane();

    JPanel qtyPane = new JPanel();
    JLabel lbQty = new JLabel();
    NumberTextField txtQty = new NumberTextField(5);

    /**
     * Set by setShippingData. When both item fields are set, the detail getters check this one
     * first, so its cost wins.
     */
    ShippingItemResult shippingItem = null;
    /**
     * Set by setIssuingData. The work-order min/max check in the row listener reads it directly.
     */
    IssuingItemResult IssuingItem = null;

    /**
     * qty is the item's ordered quantity and qtyShipOrIssue the amount already shipped or issued.
     * Their difference is the outstanding amount that the row checks, the gap link and
     * qtyChangeAction all measure against.
     */
    BigDecimal qty = null;
    BigDecimal qtyShipOrIssue = null;

    /**
     * True when the item's source is "TOOL ROOM", case ignored. btnAdd_Action then builds a
     * ToolOnhandVO row instead of a PartOnhandVO.
     */
    boolean isTool;
    BB2Part part;

    /**
     * Chooses between the per-location table and the single quantity field, both for layout and
     * for what the detail getters return.
     */
    boolean isNA;

    /**
     * Work-order mode. Row entries may then be negative, are also bounded by the issuing item's
     * min and max, and stay editable when nothing is on hand.
     */
    boolean isWO;

    /**
     * Raised while the row listener writes a corrected value back, so the change event caused by
     * that write returns early instead of being validated again.
     */
    private boolean isUpdate = false;

    /**
     * When false, the tracking-number editor is never installed, whatever the company and item
     * settings say.
     */
    private boolean needTracking = true;

    public ShippingLocationsPane(boolean isWO) {
        // Tracking is enabled by default.
        this(isWO, true);
    }

    public ShippingLocationsPane(boolean isWO, boolean needTracking) {
        this.isWO = isWO;
        this.needTracking = needTracking;
        this.table = new LocationTable(isWO);
        // Stores this pane on the table under TrackingNumberDialog.PARENT, so code holding only
        // the table can look the pane up.
        this.table.putClientProperty(TrackingNumberDialog.PARENT, this);
        init();
        // Runs after init(), so the table already sits in its parent panels when the hyperlink
        // action and editor are attached.
        initTable(isWO);
    }

    /**
     * set shipping data
     * 
     * @param item
     */
    public void setShippingData(ShippingItemResult item) {
        // Stored even when null, which leaves the detail getters without a shipping cost source.
        this.shippingItem = item;
        // A null item only disables the add button. Flags and rows from an earlier call stay as
        // they were.
        if (item == null) {
            btnAddLocation.setEnabled(false);
            return;
        }
        // A part number equal to "NA", in any case, switches the pane to quantity-only mode.
        isNA = "NA".equalsIgnoreCase(item.getPartPk().getPartNumber()
                .toUpperCase());
        qty = item.getQuantity();
        qtyShipOrIssue = item.getQuantityShip();
        // If item's part is NA, show only the qty field
        if (isNA) {
            // Drops the location table and top panes. The emptied button pane and qtyPane are then
            // re-added, so only the quantity field shows.
            this.removeAll();
            btnPane.remove(btnAddLocation);
            add(btnPane, BorderLayout.WEST);
            lbQty.setText(WareHouseUtil
                    .getString("ShippingLocationsPane.NewQtyShipped"));
            add(qtyPane, BorderLayout.CENTER);
        } else {
            isTool = "TOOL ROOM".equalsIgnoreCase(item.getPartFrom());
            // This part is what btnAdd_Action needs. Without it, adding a location is refused.
            this.part = new BB2Part(item.getPartPk(), item.getPartFrom());
            this.txtOnHand.setBB2Part(this.part, item.getOnhand());
            this.txtOnDemand.setBB2Part(this.part, item.getDemand());
            this.table.putClientProperty("partPk", item.getPartPk());
            // The tracking editor goes on the quantity column only when company tracking is
            // enabled, the item is traceable and the constructor allowed tracking. In that case
            // the IssueGap link column, whose key is "bb2.text:" plus its localized header, is
            // hidden when present.
            if (CompanySettingServerActionManager.getInstance()
                    .isEnableTracking()
                    && item.isTraceable() && needTracking) {
                this.table.getColumnByName("newQtyShipped").setCellEditor(
                        new TrackingNumberEditor(false, false));

                TTableColumn column = this.table.getColumnByName("bb2.text:"
                        + WareHouseUtil.getString("QaIssuTable.IssueGap"));
                if (column != null) {
                    column.setVisible(false);
                }
            }
            // Every row added here passes through the elementAdded listener, which seeds
            // newQtyShipped at zero and box 1 of 1.
            this.table.installTableData(item.getPartOnhandLocations());
            // When the item's total on hand is zero or negative, the table is made read-only for
            // shipping.
            if (item.getOnhand().compareTo(BigDecimal.ZERO) <= 0) {
                this.table.setEditable(false);
            }
        }
    }

    /**
     * set issuing data
     * 
     * @param item
     */
    public void setIssuingData(IssuingItemResult item) {
        this.IssuingItem = item;
        if (item == null) {
            return;
        }
        isNA = "NA".equalsIgnoreCase(item.getPartPk().getPartNumber()
                .toUpperCase());
        qty = item.getQuantity();
        qtyShipOrIssue = item.getQuantityIssued();
        if (isNA) {
            this.removeAll();
            // Unlike the shipping path, this path installs a fresh BorderLayout and does not
            // re-add the button pane, so only the quantity field is shown.
            setLayout(new BorderLayout());
            lbQty.setText(WareHouseUtil
                    .getString("ShippingLocationsPane.NewQtyIssued"));
            add(qtyPane, BorderLayout.CENTER);
        } else {
            isTool = "TOOL ROOM".equalsIgnoreCase(item.getPartFrom());
            this.part = new BB2Part(item.getPartPk(), item.getPartFrom());
            this.txtOnHand.setBB2Part(this.part, item.getTotalOnhand());
            this.txtOnDemand.setBB2Part(this.part, item.getOndemand());
            this.table.putClientProperty("partPk", item.getPartPk());
            if (CompanySettingServerActionManager.getInstance()
                    .isEnableTracking()
                    && item.isTraceable() && needTracking) {
                this.table.getColumnByName("newQtyShipped").setCellEditor(
                        new TrackingNumberEditor(false, false));

                TTableColumn column = this.table.getColumnByName("bb2.text:"
                        + WareHouseUtil.getString("QaIssuTable.IssueGap"));
                if (column != null) {
                    column.setVisible(false);
                }
            }
            this.table.installTableData(item.getPartLocations());
            // For issuing, the table becomes read-only on zero or negative stock only outside work
            // orders. A work order can still enter values, including negative ones.
            if (item.getTotalOnhand().compareTo(BigDecimal.ZERO) <= 0
                    && (this.isWO == false)) {
                this.table.setEditable(false);
            }
        }
    }

    /**
     * Get Collection of data objects representing the Shipping Line Item
     * response for shipping locations. This is a collection of
     * com.obriren.bb2.common.ShipperItemDetailAgent objects One of these for each
     * location with a non-zero quantity shipped A single one if isNA()
     * 
     * @return
     */
    public Collection getShipperItemDetails() {
        // One detail per row with a usable quantity. In "NA" mode the list instead holds a single
        // location-less detail.
        List list = new ArrayList();
        if (!isNA) {
            // Walks every row of the data box, in the order the box returns them.
            Collection col = table.getDataBox().getAllElements();
            for (Iterator itor = col.iterator(); itor.hasNext();) {
                BB2Node node = (BB2Node) itor.next();
                BigDecimal qtyShipped = (BigDecimal) node
                        .getClientProperty("newQtyShipped");
                // Rows without a quantity contribute nothing.
                if (qtyShipped == null) {
                    continue;
                }
                boolean canShipOrIssue;
                // Work orders accept any non-zero amount, so a return of -2 is included. Other
                // modes keep only positive amounts, so -2 is dropped.
                if (isWO) {
                    canShipOrIssue = qtyShipped.compareTo(BigDecimal.ZERO) != 0;
                } else {
                    canShipOrIssue = qtyShipped.compareTo(BigDecimal.ZERO) > 0;
                }
                if (canShipOrIssue) {
                    ShipperItemDetailAgent detail = new ShipperItemDetailAgent();
                    detail.setLocate((String) node
                            .getClientProperty("bb2.pk.location"));
                    detail.setShippedQty(qtyShipped);
                    // When the company separates cost between warehouses, cost comes from the
                    // row's "bb2.averageCost". Otherwise it is the item's average cost, taken from
                    // the shipping item first and the issuing item second.
                    if (shippingItem != null) {
                        if (CompanySettingServerActionManager.getInstance()
                                .isSeparateCostBetweenWarehouse()) {
                            detail.setCost((BigDecimal) node
                                    .getClientProperty("bb2.averageCost"));
                        } else {
                            detail.setCost(shippingItem.getAvgCost());
                        }
                    } else if (IssuingItem != null) {
                        if (CompanySettingServerActionManager.getInstance()
                                .isSeparateCostBetweenWarehouse()) {
                            detail.setCost((BigDecimal) node
                                    .getClientProperty("bb2.averageCost"));
                        } else {
                            detail.setCost(IssuingItem.getAvgCost());
                        }
                    }
                    // Copies whatever set the row holds under "agnets" as the tracking log. The
                    // value can be null when no tracking editor stored one.
                    detail
                            .setTrackingLog((Set) node
                                    .getClientProperty("agnets"));
                    // Box numbers default to 1 of 1 from the elementAdded listener unless
                    // something changed them on the row.
                    detail.setBoxNumber((Integer) node.getClientProperty("box"));
                    detail.setOfBoxNumber((Integer) node
                            .getClientProperty("ofBox"));
                    list.add(detail);
                }
            }
        } else {
            // Quantity-only mode yields one detail marked as issued from "OTHER", with no
            // location.
            ShipperItemDetailAgent detail = new ShipperItemDetailAgent();
            detail.setIssuedFrom("OTHER");
            // The quantity is set only when isDoubleDigit accepts the field's text. When it does
            // not, the detail is still returned without a quantity.
            if (ClientUtil.isDoubleDigit(WareHouseUtil
                    .getString("QaTable.Qty"), txtQty, this)) {
                detail.setShippedQty(new BigDecimal(ClientUtil
                        .getStringNumber(txtQty.getText())));
            }
            if (shippingItem != null) {
                detail.setCost(shippingItem.getAvgCost());
            } else if (IssuingItem != null) {
                detail.setCost(IssuingItem.getAvgCost());
            }
            list.add(detail);
        }
        return list;
    }

    /**
     * Get Collection of data objects representing the Issue Line Item response
     * for issue locations. This is a collection of
     * com.obriren.bb2.common.IssueItemDetailAgent objects One of these for each
     * location with a non-zero quantity issued A single one if isNA()
     * 
     * @return
     */
    public Collection getIssueItemDetails() {
        // Built like getShipperItemDetails, but it produces IssueItemDetailAgent objects and
        // carries no box numbers.
        List list = new ArrayList();
        if (!isNA) {
            Collection col = table.getDataBox().getAllElements();
            for (Iterator itor = col.iterator(); itor.hasNext();) {
                BB2Node node = (BB2Node) itor.next();
                BigDecimal qtyShipped = (BigDecimal) node
                        .getClientProperty("newQtyShipped");
                if (qtyShipped == null) {
                    continue;
                }
                boolean canShipOrIssue;
                // The same sign rule as for shipping: any non-zero amount counts for a work order,
                // and only positive amounts count otherwise.
                if (isWO) {
                    canShipOrIssue = qtyShipped.compareTo(BigDecimal.ZERO) != 0;
                } else {
                    canShipOrIssue = qtyShipped.compareTo(BigDecimal.ZERO) > 0;
                }

                if (canShipOrIssue) {
                    IssueItemDetailAgent detail = new IssueItemDetailAgent();
                    detail.setLocate((String) node
                            .getClientProperty("bb2.pk.location"));
                    detail.setIssuedQty(qtyShipped);
                    // Per-row cost when warehouses keep separate costs, item average cost
                    // otherwise. The shipping item is preferred when both are set.
                    if (shippingItem != null) {
                        if (CompanySettingServerActionManager.getInstance()
                                .isSeparateCostBetweenWarehouse()) {
                            detail.setCost((BigDecimal) node
                                    .getClientProperty("bb2.averageCost"));
                        } else {
                            detail.setCost(shippingItem.getAvgCost());
                        }
                    } else if (IssuingItem != null) {
                        if (CompanySettingServerActionManager.getInstance()
                                .isSeparateCostBetweenWarehouse()) {
                            detail.setCost((BigDecimal) node
                                    .getClientProperty("bb2.averageCost"));
                        } else {
                            detail.setCost(IssuingItem.getAvgCost());
                        }
                    }
                    // The tracking log is read from the row's "agnets" property, as on the
                    // shipping side.
                    detail
                            .setTrackingLog((Set) node
                                    .getClientProperty("agnets"));
                    list.add(detail);
                }
            }
        } else {
            // Quantity-only mode: a single "OTHER" detail.
            IssueItemDetailAgent detail = new IssueItemDetailAgent();
            detail.setIssuedFrom("OTHER");
            // The field text is parsed directly here, without the isDoubleDigit check the shipping
            // getter applies.
            detail.setIssuedQty(new BigDecimal(ClientUtil
                    .getStringNumber(txtQty.getText())));
            if (shippingItem != null) {
                detail.setCost(shippingItem.getAvgCost());
            } else if (IssuingItem != null) {
                // On the issuing side, the cost comes from the item's getCost rather than
                // getAvgCost.
                detail.setCost(IssuingItem.getCost());
            }
            list.add(detail);
        }
        return list;
    }

    private void initTable(boolean isWO) {
        // Clicking a row's IssueGap link fills that row with as much of the outstanding amount as
        // its stock allows.
        this.table
                .setHyperAction("bb2.text:"
                        + WareHouseUtil.getString("QaIssuTable.IssueGap"),
                        new HyperLinkAction() {
                            public void hyperLinkClicked(int row, int column,
                                    Object value) {
                                BB2Node node = (BB2Node) table
                                        .getElementByRowIndex(row);
                                // gap starts at ordered minus already handled and then loses every
                                // other row's entry. For example, qty 10, handled 3 and other rows
                                // totalling 2 give a gap of 5.
                                BigDecimal gap = qty.subtract(qtyShipOrIssue);
                                for (int i = 0; i < table.getRowCount(); i++) {
                                    BB2Node otherNode = (BB2Node) table
                                            .getElementByRowIndex(i);
                                    if (i != row) {
                                        BigDecimal issued = (BigDecimal) otherNode
                                                .getClientProperty("newQtyShipped");
                                        gap = gap.subtract(issued);
                                    }
                                }
                                BigDecimal onhand = (BigDecimal) node
                                        .getClientProperty("bb2.onHandQuantity");
                                // Rows with zero or negative on hand are left unchanged.
                                if (onhand.compareTo(BigDecimal.ZERO) <= 0) {
                                    return;
                                }
                                // The row receives the smaller of gap and on hand. Continuing the
                                // example, on hand 4 sets 4 and on hand 8 sets 5.
                                if (gap.compareTo(onhand) <= 0) {
                                    node.putClientProperty("newQtyShipped", gap);
                                } else {
                                    node.putClientProperty("newQtyShipped",
                                            onhand);
                                }
                                // Refreshes the node so the table shows the new quantity.
                                node.updateUI();
                            }
                        });

        final Font font = FontStyle.getInstance().getLargeFont();
        this.table.setFont(font);
        // A row height of 40 leaves room for the large font.
        this.table.setRowHeight(40);

        // Overrides the default text editor so the text being edited uses the same large font as
        // the displayed cells.
        this.table.setCellEditor(new DefaultCellEditor(new JTextField()) {

            public Component getTableCellEditorComponent(JTable table,
                    Object value, boolean isSelected, int row, int column) {
                JTextField editor = (JTextField) super
                        .getTableCellEditorComponent(table, value, isSelected,
                                row, column);
                editor.setFont(font);
                return editor;
            }

        });
    }

    private void init() {
        this.setLayout(new BorderLayout());
        // Starts at "0" so the quantity-only path has a parseable number before anything is typed.
        txtQty.setText("0");
        table.setFont(FontStyle.getInstance().getLargeFont());
        txtQty.setFont(FontStyle.getInstance().getLargeFont());
        lbQty.setFont(FontStyle.getInstance().getLargeFont());
        txtQty.putClientProperty("NotSetup", true);
        txtQty.setHorizontalAlignment(JTextField.RIGHT);
        WindowUtil.addSelectAllAndPopuMenu(txtQty);

        // qtyPane keeps JPanel's default FlowLayout, so the BorderLayout constraints are not used
        // and the label and field simply sit side by side in the order they were added.
        qtyPane.add(lbQty, BorderLayout.WEST);
        qtyPane.add(txtQty, BorderLayout.CENTER);
        // The location pane is later added to the same center region and is the one the
        // BorderLayout lays out. The "NA" setters call removeAll and re-add qtyPane to bring it
        // back.
        add(qtyPane, BorderLayout.CENTER);

        lbOnHand.setText(WareHouseUtil
                .getString("ShippingLocationsPane.TotalOnHand"));
        lbOnDemand.setText(WareHouseUtil
                .getString("ShippingLocationsPane.TotalOnDemand"));
        btnAddLocation.setText(WareHouseUtil
                .getString("ShippingLocationsPane.2AddLocation"));
        // The add button is the only route into btnAdd_Action.
        btnAddLocation.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnAdd_Action();
            }
        });

        // Validates when the quantity field loses focus. Temporary focus loss, such as to a popup,
        // is ignored, and so is a field that is not on screen, so hidden table-mode panes stay
        // quiet.
        txtQty.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                if (e.isTemporary()) {
                    return;
                }
                if (!txtQty.isShowing()) {
                    return;
                }
                qtyChangeAction();
            }
        });
        // Enter pressed anywhere inside qtyPane runs the same validation, through the pane's
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT input map.
        String ENTER_ACTION_KEY = "ENTER_ACTION_KEY";
        KeyStroke enterKey = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0,
                false);
        InputMap inputMap = qtyPane
                .getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        inputMap.put(enterKey, ENTER_ACTION_KEY);
        AbstractAction enterAction = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                qtyChangeAction();
            }
        };
        qtyPane.getActionMap().put(ENTER_ACTION_KEY, enterAction);

        // The top strip shows on-demand and on-hand totals side by side in a one-row grid, with
        // the add button at its west edge.
        this.rightPane.add(onDemandPane);
        this.onDemandPane.add(lbOnDemand);
        this.onDemandPane.add(txtOnDemand);
        this.rightPane.add(onHandPane);
        this.onHandPane.add(lbOnHand);
        this.onHandPane.add(txtOnHand);
        this.topPane.add(rightPane);
        this.topPane.add(btnPane, BorderLayout.WEST);
        this.btnPane.add(btnAddLocation);

        // The table is not inside a scroll pane, so its header is placed above it by hand.
        JPanel tableParent = new JPanel(new BorderLayout());
        tableParent.add(table, BorderLayout.CENTER);
        tableParent.add(table.getTableHeader(), BorderLayout.NORTH);

        this.locationsTablePane.add(tableParent, BorderLayout.CENTER);
        this.locationsTablePane.add(topPane, BorderLayout.NORTH);
        this.locationsTablePane.setBorder(ClientUtil
                .createTitleBorder(WareHouseUtil
                        .getString("ReceivingLocationsPane.WarehouseLocations")));
        this.add(locationsTablePane, BorderLayout.CENTER);

        // Seeds every new row with quantity zero and box 1 of 1. The sums in getOtherLocationsQty
        // and the gap link rely on no row holding a null quantity.
        this.table.getDataBox().addDataBoxListener(new DataBoxListener() {

            public void elementAdded(DataBoxEvent event) {
                event.getElement().putClientProperty("newQtyShipped",
                        BigDecimal.ZERO);
                event.getElement().putClientProperty("box", 1);
                event.getElement().putClientProperty("ofBox", 1);
            }

            public void elementRemoved(DataBoxEvent event) {
            }

            public void elementsCleared(DataBoxEvent event) {
            }

        });

        // Validates each change to a row's "newQtyShipped". A rejected value is replaced by zero,
        // by the old value or by a clamped amount, each write wrapped in isUpdate so it is not
        // checked again.
        this.table.getDataBox().addElementPropertyChangeListener(
                new PropertyChangeListener() {

                    public void propertyChange(PropertyChangeEvent evt) {
                        // Only the newQtyShipped client property is checked. Every other property
                        // change passes through.
                        if (!evt.getPropertyName().equalsIgnoreCase(
                                "CP:newQtyShipped")) {
                            return;
                        }

                        // Zero is always allowed. It is also the value written back on many
                        // rejections.
                        if (((BigDecimal) evt.getNewValue())
                                .compareTo(BigDecimal.ZERO) == 0) {
                            return;
                        }
                        if (isUpdate) {
                            return;
                        }
                        BB2Node node = (BB2Node) evt.getSource();
                        BigDecimal qtyNew = (BigDecimal) evt.getNewValue();
                        // With branch warehouses, every row holding a non-zero quantity must share
                        // the first character of its location with the edited row. For example,
                        // entering a value on "B03" while "A12" holds 2 resets "B03" to zero.
                        if (CompanySettingServerActionManager.getInstance()
                                .isUseBranchWarehouse()) {
                            boolean canContinue = true;
                            Collection rows = table.getDataBox()
                                    .getAllElements();
                            for (Iterator itor = rows.iterator(); itor
                                    .hasNext();) {
                                BB2Node item = (BB2Node) itor.next();
                                if (node == item) {
                                    continue;
                                }
                                if (item.getClientProperty("newQtyShipped") != null
                                        && BigDecimal.ZERO.compareTo((BigDecimal) item
                                                .getClientProperty("newQtyShipped")) != 0) {
                                    String itemLocation = (String) item
                                            .getClientProperty("bb2.pk.location");
                                    String location = (String) node
                                            .getClientProperty("bb2.pk.location");
                                    // Empty location strings are skipped, so substring(0, 1) is
                                    // only taken on non-empty text.
                                    if (!location.isEmpty()
                                            && !itemLocation.isEmpty()
                                            && !location.substring(0, 1)
                                                    .equalsIgnoreCase(
                                                            itemLocation
                                                                    .substring(
                                                                            0,
                                                                            1))) {
                                        canContinue = false;
                                        break;
                                    }
                                }
                            }
                            if (!canContinue) {
                                CommonUI.showMessage(table,
                                        WareHouseUtil
                                                .getString("ReceivingLocationsPane.CanonlyPickfromOneBranchWarehouse"));
                                isUpdate = true;
                                node.putClientProperty("newQtyShipped",
                                        BigDecimal.ZERO);
                                isUpdate = false;
                                return;
                            }
                        }
                        // Work-order limits are shifted by what other rows already hold. With min
                        // 0, max 10 and other rows totalling 4, this row may hold -4 to 6, and any
                        // value outside that range is reset to zero.
                        if (isWO) {
                            BigDecimal minIssued = IssuingItem.getMinIssued()
                                    .subtract(getOtherLocationsQty(node));
                            BigDecimal maxIssued = IssuingItem.getMaxIssued()
                                    .subtract(getOtherLocationsQty(node));
                            if (qtyNew.compareTo(minIssued) < 0
                                    || qtyNew.compareTo(maxIssued) > 0) {
                                CommonUI
                                        .showMessage(
                                                table,
                                                WareHouseUtil
                                                        .getString(
                                                                "ShippingLocationsPane.TheIssuingQuantitybetween",
                                                                new String[] {
                                                                        ClientUtil
                                                                                .getNumberString(
                                                                                        minIssued,
                                                                                        4),
                                                                        ClientUtil
                                                                                .getNumberString(
                                                                                        maxIssued,
                                                                                        4) }));
                                isUpdate = true;
                                node.putClientProperty("newQtyShipped",
                                        BigDecimal.ZERO);
                                isUpdate = false;
                                return;
                            }
                        }

                        // A positive ordered quantity means an ordinary ship or issue line.
                        // Positive and negative entries are bounded differently.
                        if (qty.compareTo(BigDecimal.ZERO) > 0) {
                            if (qtyNew.compareTo(BigDecimal.ZERO) > 0) {
                                BigDecimal tempQty = qty
                                        .subtract(qtyShipOrIssue);
                                BigDecimal onHand = (BigDecimal) node
                                        .getClientProperty("bb2.onHandQuantity");
                                // A row can never give more than it holds. The old value is
                                // restored and a modal message names the on-hand amount and the
                                // location.
                                if (qtyNew.compareTo(onHand) > 0) {
                                    isUpdate = true;
                                    node.putClientProperty("newQtyShipped", evt
                                            .getOldValue());
                                    CommonUI
                                            .showMessage(
                                                    table,
                                                    WareHouseUtil
                                                            .getString(
                                                                    "ShippingLocationsPane.NewQtyShippedcannotbemorethanOnHand",
                                                                    new String[] {
                                                                            ClientUtil
                                                                                    .getNumberString(onHand),
                                                                            String.valueOf(node
                                                                                    .getClientProperty(
                                                                                            "bb2.pk.location")) }),
                                                    true);
                                    isUpdate = false;
                                    return;
                                }
                                // What is still outstanding after the other rows: qty 10, handled
                                // 3 and others 2 leave 5. Entering 7 is clamped to 5, and if
                                // nothing remains the entry is reset to zero.
                                tempQty = tempQty
                                        .subtract(getOtherLocationsQty(node));
                                if (tempQty.compareTo(BigDecimal.ZERO) == 0) {
                                    CommonUI
                                            .showMessage(
                                                    table,
                                                    WareHouseUtil
                                                            .getString("ReceivingLocationsPane.Cannotissuedanymore"));
                                    isUpdate = true;
                                    node.putClientProperty("newQtyShipped",
                                            BigDecimal.ZERO);
                                    isUpdate = false;
                                } else if (tempQty.compareTo(BigDecimal.ZERO) > 0
                                        && tempQty.compareTo(qtyNew) < 0) {
                                    CommonUI
                                            .showMessage(
                                                    table,
                                                    WareHouseUtil
                                                            .getString("ReceivingLocationsPane.NewQtyShippedcannotbemorethan")
                                                            + " "
                                                            + ClientUtil
                                                                    .getNumberString(tempQty));
                                    isUpdate = true;
                                    node.putClientProperty("newQtyShipped",
                                            tempQty);
                                    isUpdate = false;
                                }
                            } else {
                                // A negative entry reverses earlier work. Its size may not exceed
                                // what was already handled plus the other rows: handled 3 and
                                // others 2 accept -5 and reject -6, which restores the old value.
                                BigDecimal tempQty = qtyShipOrIssue;
                                tempQty = getOtherLocationsQty(node)
                                        .add(tempQty);
                                if (qtyNew.abs().compareTo(tempQty) > 0) {
                                    CommonUI
                                            .showMessage(
                                                    table,
                                                    WareHouseUtil
                                                            .getString("ReceivingLocationsPane.Invalideinput"));
                                    isUpdate = true;
                                    node.putClientProperty("newQtyShipped", evt
                                            .getOldValue());
                                    isUpdate = false;
                                }
                            }
                        } else {
                            // A zero or negative ordered quantity only accepts edits in work
                            // orders. Elsewhere every non-zero entry is rejected.
                            if (isWO) {
                                // can issue from onhand
                                if (qtyNew.compareTo(BigDecimal.ZERO) > 0) {
                                    // A positive work-order entry is first limited by the row's on
                                    // hand, then by the absolute sum of already handled and other
                                    // rows.
                                    BigDecimal onHand = (BigDecimal) node
                                            .getClientProperty("bb2.onHandQuantity");
                                    if (qtyNew.compareTo(onHand) > 0) {
                                        CommonUI
                                                .showMessage(
                                                        table,
                                                        WareHouseUtil
                                                                .getString(
                                                                        "ShippingLocationsPane.NewQtyShippedcannotbemorethanOnHand",
                                                                        new String[] {
                                                                                ClientUtil
                                                                                        .getNumberString(onHand),
                                                                                String.valueOf(node
                                                                                        .getClientProperty(
                                                                                                "bb2.pk.location")) }));
                                        isUpdate = true;
                                        node.putClientProperty(
                                                "newQtyShipped", evt
                                                        .getOldValue());
                                        isUpdate = false;
                                        return;
                                    }
                                    BigDecimal tempQty = qtyShipOrIssue;
                                    tempQty = getOtherLocationsQty(node).add(
                                            tempQty);
                                    if (qtyNew.compareTo(tempQty.abs()) > 0) {
                                        CommonUI
                                                .showMessage(
                                                        table,
                                                        WareHouseUtil
                                                                .getString("ReceivingLocationsPane.Invalideinput"));
                                        isUpdate = true;
                                        node.putClientProperty(
                                                "newQtyShipped", evt
                                                        .getOldValue());
                                        isUpdate = false;
                                    }
                                } else {
                                    // A negative work-order entry may not exceed, in size, the
                                    // absolute outstanding amount left after the other rows.
                                    BigDecimal tempQty = qty.subtract(
                                            qtyShipOrIssue).subtract(
                                            getOtherLocationsQty(node));
                                    if (qtyNew.abs().compareTo(tempQty.abs()) > 0) {
                                        CommonUI
                                                .showMessage(
                                                        table,
                                                        WareHouseUtil
                                                                .getString("ReceivingLocationsPane.Invalideinput"));
                                        isUpdate = true;
                                        node.putClientProperty(
                                                "newQtyShipped", evt
                                                        .getOldValue());
                                        isUpdate = false;
                                    }
                                }
                            } else {
                                // reject the input and restore the old value
                                CommonUI
                                        .showMessage(
                                                table,
                                                WareHouseUtil
                                                        .getString("ReceivingLocationsPane.Invalideinput"));
                                isUpdate = true;
                                node.putClientProperty("newQtyShipped", evt
                                        .getOldValue());
                                isUpdate = false;
                            }
                        }
                    }
                });

    }

    /**
     * Sums the newQtyShipped of every row except the given one, matched with equals. Callers
     * subtract the result to find what this row may still take.
     */
    public BigDecimal getOtherLocationsQty(BB2Node node) {
        BigDecimal result = BigDecimal.ZERO;
        for (Iterator iterator = table.getDataBox().iterator(); iterator
                .hasNext();) {
            BB2Node element = (BB2Node) iterator.next();
            if (!element.equals(node)) {
                result = result.add((BigDecimal) element
                        .getClientProperty("newQtyShipped"));
            }
        }
        return result;
    }

    private void btnAdd_Action() {
        // Becomes the new row's location key. It is trimmed and upper-cased on both paths before
        // the duplicate check.
        String location = "";
        if (CompanySettingServerActionManager.getInstance()
                .isUseBranchWarehouse()) {
            // With branch warehouses, the user picks a warehouse and types a location. The final
            // key is the warehouse prefix followed by the upper-cased text, and both parts are
            // required.
            JPanel pane = new JPanel(new TableLayoutEx(new double[] { -2, -2,
                    -2, -2 }, new double[] { -2 }, 5, 5));
            JTextField txtLocation = new JTextField(10);
            WarehouseComboBox cbWarehouse = new WarehouseComboBox();
            pane.add(new JLabel(WareHouseUtil
                    .getString("ReceivingLocationsPane.Warehouse")), "0,0");
            pane.add(cbWarehouse, "1,0");
            pane.add(new JLabel(WareHouseUtil
                    .getString("ReceivingLocationsPane.Location")), "2,0");
            pane.add(txtLocation, "3,0");
            if (CommonUI.getInputValue(this, WareHouseUtil
                    .getString("ShippingLocationsPane.PleaseInputLocation"),
                    pane) != JOptionPane.OK_OPTION) {
                return;
            }
            if (cbWarehouse.getSelectedWarehouse() == null
                    || ClientUtil.isNullObject(cbWarehouse
                            .getSelectedWarehouse().getWarehousePrefix())) {
                CommonUI
                        .showMessage(
                                this,
                                WareHouseUtil
                                        .getString("ReceivingLocationsPane.WarehouseRequired"));
                return;
            }
            if ("".equals(txtLocation.getText().trim())) {
                CommonUI
                        .showMessage(
                                this,
                                WareHouseUtil
                                        .getString("ReceivingLocationsPane.LocationRequired"));
                return;
            }
            location = cbWarehouse.getSelectedWarehouse().getWarehousePrefix()
                    + txtLocation.getText().trim().toUpperCase();

        } else {
            // Without branch warehouses, a plain text prompt is shown. Cancel or blank input ends
            // the action quietly.
            location = CommonUI
                    .getInputText(
                            this,
                            WareHouseUtil
                                    .getString("ShippingLocationsPane.PleaseInputLocation"));
            if (location == null || "".equals(location.trim())) {
                return;
            }
            location = location.trim().toUpperCase();
        }

        // An existing row with the same key is rejected by name.
        if (table.isValueExist("pk.location", location)) {
            CommonUI
                    .showMessage(this, WareHouseUtil
                            .getString("ShippingLocationsPane.DuplicateLocation")
                            + location);
            return;
        }
        // The part is set only by the non-"NA" path of a data setter, so adding before data is
        // loaded is refused.
        if (part == null) {
            CommonUI.showMessage(this, WareHouseUtil
                    .getString("ShippingLocationsPane.should"));
            return;
        }
        // The user may decline to share a location with another part, and a server error also
        // stops the add.
        if (!checkOneLocationContainTwoParts(location)) {
            return;
        }
        // Tool-room parts get a ToolOnhandVO and other parts a PartOnhandVO, both with zero on
        // hand. The server registers the location first, and the row is added only when that call
        // succeeds.
        if (isTool) {
            PartOnhandPK onhandpk = new PartOnhandPK();
            onhandpk.setPartNumber(part.getPartPk().getPartNumber());
            onhandpk.setPartType(part.getPartPk().getPartType());
            onhandpk.setLocation(location);
            ToolOnhandVO onhand = new ToolOnhandVO();
            onhand.setPk(onhandpk);
            onhand.setOnHandQuantity(BigDecimal.ZERO);
            try {
                WarehouseServerActionManager.getInstance().addNewLocation(part,
                        location);
                table.addElement(onhand);

            } catch (ServerActionException ex) {
                ClientUtil.showException(this, ex);
                return;
            }
        } else {
            PartOnhandPK onhandpk = new PartOnhandPK();
            onhandpk.setPartNumber(part.getPartPk().getPartNumber());
            onhandpk.setPartType(part.getPartPk().getPartType());
            onhandpk.setLocation(location);
            PartOnhandVO onhand = new PartOnhandVO();
            onhand.setPk(onhandpk);
            onhand.setOnHandQuantity(BigDecimal.ZERO);
            try {
                WarehouseServerActionManager.getInstance().addNewLocation(part,
                        location);
                table.addElement(onhand);

            } catch (ServerActionException ex) {
                ClientUtil.showException(this, ex);
                return;
            }
        }
        // if just only one location, re-add it so it gets the default status
        if (table.getDataBox().size() == 1) {
            Object data = table.getDataBox().iterator().next();
            table.getDataBox().clear();
            table.getDataBox().addElement((Element) data);
        }
    }

    /**
     * Returns false when the add should stop. The check only runs when the company setting asks
     * for a warning about two parts in one location.
     */
    private boolean checkOneLocationContainTwoParts(String location) {
        try {
            CompanyVO company = CompanySettingServerActionManager
                    .getInstance().getCompanySettings();
            if (company.isWarningWhenTwoPartInOneLocation()) {
                Collection<PartOnhandVO> result = WarehouseServerActionManager
                        .getInstance().findPartOnHandByLocation(location);
                if (result != null && result.size() > 0) {
                    // The first on-hand record at this location whose part number or type differs,
                    // case ignored, prompts the user. No stops the add, while Yes accepts and ends
                    // the scan.
                    for (PartOnhandVO other : result) {
                        if (!other.getPk().getPartNumber()
                                .equalsIgnoreCase(
                                        part.getPartPk().getPartNumber())
                                || !other.getPk().getPartType()
                                        .equalsIgnoreCase(
                                                part.getPartPk().getPartType())) {
                            if (CommonUI
                                    .showWarningConfirm(
                                            this,
                                            EngineeringUtil
                                                    .getString(
                                                            "UpdatePartOnHandUI.TwoPartInOneLocation",
                                                            new String[] {
                                                                    other
                                                                            .getPk()
                                                                            .getLocation(),
                                                                    other
                                                                            .getPk()
                                                                            .getPartNumber()
                                                                            + "."
                                                                            + other
                                                                                    .getPk()
                                                                                    .getPartType(), }),
                                            JOptionPane.YES_NO_OPTION)
                                    != JOptionPane.YES_OPTION) {
                                return false;
                            } else {
                                break;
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
     * @return Returns the btnPane.
     */
    public JPanel getBtnPane() {
        return btnPane;
    }

    /**
     * @return Returns the table.
     */
    public HyperElementTable getTable() {
        // Callers receive the live table, so their edits go through the row listener like typed
        // ones.
        return table;
    }

    /**
     * @return Returns the txtQty.
     */
    public JTextField getQtyTextField() {
        // The same field that the quantity-only detail getters read.
        return txtQty;
    }

    /**
     * @return the isNA
     */
    public boolean isNA() {
        return isNA;
    }

    /**
     * Validate the changed quantity of Shipping Qty or Issuing Qty.
     */
    private void qtyChangeAction() {
        // qtyShort is the outstanding amount. With qty 10 and 3 handled it is 7, so entering 8
        // shows a warning and returns focus to the field.
        BigDecimal qtyShort = qty.subtract(qtyShipOrIssue);
        // Stops when isDoubleDigit rejects the text. The isWO argument is passed on to that check.
        if (!ClientUtil.isDoubleDigit(lbQty.getText(), txtQty, this, isWO)) {
            return;
        }

        BigDecimal qtyInput = new BigDecimal(ClientUtil.getStringNumber(txtQty
                .getText()));
        if (qtyInput.compareTo(BigDecimal.ZERO) > 0) {
            if (qtyInput.compareTo(qtyShort) > 0) {
                txtQty.requestFocus();
                CommonUI
                        .showMessage(
                                this,
                                WareHouseUtil
                                        .getString("ReceivingLocationsPane.NewQtyShippedcannotbemorethan")
                                        + " "
                                        + ClientUtil
                                                .getNumberString(qtyShort));
            }
        } else if (qtyInput.compareTo(BigDecimal.ZERO) < 0) {
            // A negative entry may not exceed, in size, what was already handled: with 3 handled,
            // -4 warns. The checks in this method only warn and never change the field.
            if (qtyInput.abs().compareTo(qtyShipOrIssue) > 0) {
                txtQty.requestFocus();
                CommonUI
                        .showMessage(
                                this,
                                WareHouseUtil
                                        .getString("ReceivingLocationsPane.NewQtyShippedcannotbemorethan")
                                        + " "
                                        + ClientUtil
                                                .getNumberString(qtyShipOrIssue));
            }
        }
    }

}
