/*
 * Lets a user split a received item's quantity across the sales orders, work orders and NCRs
 * waiting for it, or enter one plain receive quantity when none wait. setUIData stores the item,
 * fills the table and picks the layout. A listener set up in init checks each edit of a row's
 * newQtyRec property against the item's min/max, short and remaining quantities, together with the
 * sibling location pane reached through recPane. getReceiverItemDetails then turns the rows into
 * detail agents. The checks read the item stored by setUIData, so it must run before rows are
 * edited.
 */
package com.obriren.bb2.gui.ware;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.ReceivedToOrderItem;
import com.obriren.bb2.common.ReceiverItemDetailAgent;
import com.obriren.bb2.common.ReceivingItemResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.FontStyle;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.renderer.SingleRefDocRenderer;
import com.obriren.bb2.gui.wo.workorder.WorkOrderItemActionManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.ElementAttribute;

/**
 * Every row's newQtyRec client property is kept non-null: it is seeded to zero when a row is added
 * and written back as zero when cleared or rejected. getNewRecQty and the validation sums rely on
 * this.
 */
public class ReceivingToOrdersPane extends JPanel {

    HyperElementTable table = new HyperElementTable() {

        @Override
		public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {

            // Paints every cell light yellow by overriding the background after the default
            // renderer has prepared the component.
            Component component = super.prepareRenderer(renderer, row, col);
            component.setBackground(new Color(255, 255, 204));

            return component;
        }
    };
    NumberTextField txtReceiveQty = new NumberTextField();
    JPanel receiveToPane = new JPanel(new TableLayoutEx(new double[]{-2, -1}, new double[]{-2}, 5, 0));
    ReceivingToPane recPane;
    /**
     * Ordered and already-received quantities copied from the item; their difference, less every
     * pending receipt, is what a row may still take.
     */
    BigDecimal qty = null;
    BigDecimal qtyReceived = null;
    /**
     * When false, a single edit may not take the whole remaining quantity.
     */
    boolean canReceiveAll;
    ReceivingItemResult item;
    /**
     * Set while the listener writes its own zero resets, so those writes are not validated again.
     */
    private boolean isUpdate = false;
    /**
     * Set around the field resets in inputQtyListener, so a call made meanwhile returns at once.
     */
    private boolean updating = false;
    // true when the item has no order items to receive to
    boolean ishasOrderItems = true;

    public ReceivingToOrdersPane(ReceivingToPane recPane) {

        this.recPane = recPane;
        initTable();
        init();
    }

    public void setUIData(ReceivingItemResult item) {

        this.item = item;
        qty = item.getQuantity();
        qtyReceived = item.getQuantityReceived();
        canReceiveAll = item.isItemReceivableAll();
        ishasOrderItems = ClientUtil.isNullObject(item.getReceivedToOrderItems());
        // Table and header show only when there are order rows.
        table.setVisible(!ishasOrderItems);
        table.getTableHeader().setVisible(!ishasOrderItems);
        table.installTableData(item.getReceivedToOrderItems());
        table.putClientProperty("partPk", item.getPartPk());
        // When tracking is on and the part is traceable, the table's last column gets a
        // TrackingNumberEditor.
        if (CompanySettingServerActionManager.getInstance().isEnableTracking() && item.isTraceable()) {
            table.getColumnByIndex(table.getColumnCount() - 1).setCellEditor(new TrackingNumberEditor(true, true));

        }
        receiveToPane.setVisible(ishasOrderItems);
        boolean isPartUseType = WorkOrderItemActionManager.isExistPartInUseType(this, item.getPartPk());
        // A real part number that is not an in-use type hides the quantity field, and the whole
        // pane shows only if order rows exist. For example, part "A100" with no order items hides
        // this pane, leaving receipt to the location pane.
        if (!"NA".equalsIgnoreCase(item.getPartPk().getPartNumber()) && !isPartUseType) {
            receiveToPane.setVisible(false);

            setVisible(!ishasOrderItems);

        } else {

            // Otherwise (part "NA" or an in-use type), the quantity field is re-added to its
            // parent: below the table when order rows exist, or in the centre slot when none do.
            Container c = receiveToPane.getParent();
            c.remove(receiveToPane);
            c.add(receiveToPane, !ishasOrderItems ? BorderLayout.SOUTH : BorderLayout.CENTER);
        }
        // The title follows where the quantity goes, using the same split as getNaRecTo.
        if (ishasOrderItems) {
            setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("ReceivingToOrdersPane.TOAP"), new Insets(0, 0, 0, 0)));

        } else {
            setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("ReceivingToOrdersPane.ToOrders"), new Insets(0, 0, 0, 0)));
        }

    }

    /**
     * Builds one detail per row whose newQtyRec is non-null; because rows are seeded with zero,
     * untouched rows are included with a zero quantity. With no rows, it returns a single detail
     * carrying only the text field's quantity.
     */
    public Collection<ReceiverItemDetailAgent> getReceiverItemDetails() {

        if (!table.getDataBox().getAllElements().isEmpty()) {
            List list = new ArrayList();
            for (Iterator it = table.getDataBox().getAllElements().iterator(); it.hasNext();) {
                BB2Node node = (BB2Node) it.next();
                BigDecimal qtyRec = (BigDecimal) node.getClientProperty("newQtyRec");
                if (qtyRec != null) {
                    ReceivedToOrderItem item = (ReceivedToOrderItem) node.getUserObject();

                    ReceiverItemDetailAgent detail = new ReceiverItemDetailAgent();
                    // Only these three receive-to types fill target fields; any other type leaves
                    // receivedTo unset but still gets order number, quantity and tracking log.
                    if (item.getReceivedTo().equalsIgnoreCase("SALESORDER")) {
                        detail.setToItemNumber(item.getToItemNumber());
                        detail.setShipperNumber(item.getShipperNumber());
                        detail.setReceivedTo("SALESORDER");
                    } else if (item.getReceivedTo().equalsIgnoreCase("WORKORDER")) {
                        detail.setToItemNumber(item.getToItemNumber());
                        detail.setItemNumber(item.getItemNumber());
                        detail.setIsGroup(item.getIsGroup());
                        detail.setReceivedTo("WORKORDER");
                    } else if (item.getReceivedTo().equalsIgnoreCase("NCR")) {
                        detail.setReceivedTo("NCR");
                    }
                    // Tracking entries come from the "agnets" client property, which the validator
                    // sets to null whenever it rejects a row.
                    detail.setTrackingLog((Set) node.getClientProperty("agnets"));
                    detail.setToOrderNumber(item.getToOrderNumber());
                    detail.setReceivedQty(qtyRec);
                    list.add(detail);
                }
            }
            return list;
        } else {
            // Empty table: the detail takes its quantity from the free quantity field via
            // getTextNumberZero.
            List list = new ArrayList();
            ReceiverItemDetailAgent detail = new ReceiverItemDetailAgent();
            detail.setReceivedQty(txtReceiveQty.getTextNumberZero());
            list.add(detail);
            return list;

        }
    }

    private void init() {
        // The field starts at zero with four decimals, the same form as the resets in
        // inputQtyListener.
        txtReceiveQty.setText(ClientUtil.getNumberString(BigDecimal.ZERO, 4));
        setLayout(new BorderLayout());
        JPanel tableParent = new JPanel(new BorderLayout());
        tableParent.add(table, BorderLayout.CENTER);
        // The header is added by hand because the table is placed directly in a panel rather than
        // in a scroll pane.
        tableParent.add(table.getTableHeader(), BorderLayout.NORTH);
        tableParent.add(receiveToPane, BorderLayout.SOUTH);
        receiveToPane.add(new JLabel(WareHouseUtil.getString("ReceivingToOrdersPane.ReceiveQty")), "0,0");
        receiveToPane.add(txtReceiveQty, "1,0");
        add(tableParent, BorderLayout.CENTER);

        txtReceiveQty.setFont(FontStyle.getInstance().getLargeFont());
        txtReceiveQty.putClientProperty("NotSetup", true);

        // The free quantity is validated when the field loses focus, not on each keystroke.
        txtReceiveQty.addFocusListener(new FocusListener() {

            @Override
			public void focusGained(FocusEvent e) {
            }

            @Override
			public void focusLost(FocusEvent e) {
                inputQtyListener();
            }
        });
        // Validates each edit of a row's newQtyRec; every rejection writes zero back to the row
        // and clears its tracking set.
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {

            @Override
			public void propertyChange(PropertyChangeEvent evt) {

                if (evt.getPropertyName().equalsIgnoreCase("CP:newQtyRec")) {
                    // A cleared cell is stored back as zero so the totals stay summable.
                    if (evt.getNewValue() == null) {
                        ((BB2Node) evt.getSource()).putClientProperty("newQtyRec", BigDecimal.ZERO);
                        return;
                    }
                    // Zero values, including the listener's own resets, skip all checks.
                    if (((BigDecimal) evt.getNewValue()).compareTo(BigDecimal.ZERO) != 0) {
                        if (isUpdate) {
                            return;
                        }
                        BB2Node node = (BB2Node) evt.getSource();
                        BigDecimal qtyNew = (BigDecimal) evt.getNewValue();

                        // An unchanged value needs no recheck.
                        if (qtyNew != null && evt.getOldValue() != null

                                && qtyNew.compareTo((BigDecimal) evt.getOldValue()) == 0) {
                            return;
                        }
                        // With branch warehouses only one destination may hold a quantity: if any
                        // other row or the location pane already has a non-zero amount, this edit
                        // is rejected.
                        if (CompanySettingServerActionManager.getInstance().isUseBranchWarehouse()) {
                            boolean canContinue = true;

                            for (Iterator it = table.getDataBox().iterator(); it.hasNext();) {
                                BB2Node element = (BB2Node) it.next();
                                if (element.equals(node)) {
                                    continue;
                                }
                                if (BigDecimal.ZERO.compareTo((BigDecimal) element.getClientProperty("newQtyRec")) != 0) {
                                    canContinue = false;
                                    break;
                                }
                            }
                            if (!(canContinue && BigDecimal.ZERO.compareTo(recPane.locationPane.getNewRecQty()) == 0)) {
                                CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingLocationsPane.CanonlyReceivetoOneBranchWarehouse"));
                                isUpdate = true;
                                node.putClientProperty("newQtyRec", BigDecimal.ZERO);
                                node.putClientProperty("agnets", null);
                                isUpdate = false;

                                return;
                            }

                        }

                        // A work order receipt needs the item to be receivable and to have a
                        // non-zero min or max; otherwise the user is told to issue before
                        // receiving.
                        if (recPane.locationPane.isWO) {
                            if (!item.isItemReceivable() || (item.getMaxReceived().compareTo(BigDecimal.ZERO) == 0 && item.getMinReceived().compareTo(BigDecimal.ZERO) == 0)) {
                                CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingLocationsPane.IssueBeforeReceive"));
                                isUpdate = true;
                                node.putClientProperty("newQtyRec", BigDecimal.ZERO);
                                node.putClientProperty("agnets", null);
                                isUpdate = false;

                                return;
                            }

                        }
                        // The event fires after the property is stored, so getNewRecQty already
                        // includes qtyNew; diffQty is therefore what every other destination
                        // holds.
                        BigDecimal totalNewRecQty = getNewRecQty().add(recPane.locationPane.getNewRecQty());
                        // Bounds are rounded to two decimals, half up, before comparing.
                        BigDecimal maxReceived = item.getMaxReceived().setScale(2, BigDecimal.ROUND_HALF_UP);
                        BigDecimal minReceived = item.getMinReceived().setScale(2, BigDecimal.ROUND_HALF_UP);

                        BigDecimal diffQty = totalNewRecQty.subtract(qtyNew);

                        try {
                            CompanyVO co = CompanySettingServerActionManager.getInstance().getCompanySettings();
                            // The IR check only warns: it neither resets the row nor returns, and
                            // a server error is shown and then skipped.
                            if (co.isReceiveNeedIr()) {
                                if (totalNewRecQty.compareTo(item.getQtyQualified().subtract(item.getIrTotalRefQty())) > 0) {
                                    CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingLocationsPane.TheTotalReceiveQtyBiggerThanAvailableQtyInIR"));
                                }
                            }
                        } catch (ServerActionException e1) {
                            ClientUtil.showException(e1);
                        }

                        // Example: min 5, max 10, location pane 3, other rows 0 and qtyNew 8 give
                        // a total of 11, so the message offers 5 to 10 - 3 = 7 and the row is
                        // reset.
                        if (totalNewRecQty.compareTo(minReceived) >= 0
                                && totalNewRecQty.compareTo(maxReceived) <= 0) {
                            //Nothing to do
                        } else {

                            BigDecimal minQty = minReceived.subtract(diffQty);
                            if (minQty.compareTo(BigDecimal.ZERO) < 0) {
                                minQty = BigDecimal.ZERO;
                            }
                            CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingLocationsPane.TheTotalReceiveQtyShouldbetween", new String[]{ClientUtil.getNumberString(minReceived), ClientUtil.getNumberString(maxReceived.subtract(diffQty))}));
                            isUpdate = true;

                            node.putClientProperty("newQtyRec", BigDecimal.ZERO);
                            node.putClientProperty("agnets", null);

                            isUpdate = false;
                            return;
                        }
                        // Short quantity is the row's own outstanding amount, shown in the Short
                        // Qty column.
                        BigDecimal qtyShort = (BigDecimal) node.getClientProperty("bb2.shortQuantity");
                        if (qtyNew.compareTo(BigDecimal.ZERO) >= 0) {

                            if (qtyNew.compareTo(qtyShort) > 0) {

                                CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingLocationsPane.NewQtyReceivedcannotbemorethan") + " " + ClientUtil.getNumberString(qtyShort));

                                node.putClientProperty("newQtyRec", BigDecimal.ZERO);
                                node.putClientProperty("agnets", null);
                            } else {
                                // Remaining for this row is ordered - received - location pane -
                                // other rows. Example: qty 10, received 4, location 2 and another
                                // row 1 leave 3. Entering 3 is refused when canReceiveAll is
                                // false; entering 4 is refused with a cap of 3.
                                BigDecimal temQty = qty.subtract(qtyReceived).subtract(recPane.locationPane.getNewRecQty());
                                for (Iterator it = table.getDataBox().iterator(); it.hasNext();) {
                                    BB2Node element = (BB2Node) it.next();
                                    if (element.equals(node)) {
                                        continue;
                                    }

                                    temQty = temQty.subtract((BigDecimal) element.getClientProperty("newQtyRec"));
                                }
                                // Nothing is left to receive for this row.
                                if (temQty.compareTo(BigDecimal.ZERO) == 0) {
                                    CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingLocationsPane.Cannotreceiveanymore"));
                                    node.putClientProperty("newQtyRec", BigDecimal.ZERO);
                                    node.putClientProperty("agnets", null);
                                    return;
                                }
                                // Without canReceiveAll, the edit must leave something
                                // outstanding, so an amount equal to the remainder is refused too.
                                if (!canReceiveAll && temQty.compareTo(qtyNew) <= 0) {

                                    CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingToOrdersPane.CanNotReceiveAll", new String[]{item.getOrderNumber(), item.getItemNumber()}));
                                    node.putClientProperty("newQtyRec", BigDecimal.ZERO);
                                    node.putClientProperty("agnets", null);

                                    return;
                                }
                                if (temQty.compareTo(qtyNew) < 0) {

                                    CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingLocationsPane.NewQtyReceivedcannotbemorethan") + " " + ClientUtil.getNumberString(temQty));

                                    node.putClientProperty("newQtyRec", BigDecimal.ZERO);
                                    node.putClientProperty("agnets", null);
                                }
                            }
                        } else {

                            // Negative entries are refused outright.
                            CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingLocationsPane.Invalideinput"));
                            node.putClientProperty("newQtyRec", BigDecimal.ZERO);
                            node.putClientProperty("agnets", null);
                        }
                    }
                }
            }
        });
    }

    /**
     * Checks the free receive quantity and resets the field to zero on failure. It stores nothing,
     * because getReceiverItemDetails reads the field later.
     */
    private void inputQtyListener() {
        if (updating) {
            return;
        }
        if (!ClientUtil.isDoubleDigit(WareHouseUtil.getString("ReceivingToOrdersPane.ReceiveQty"), txtReceiveQty, this, true)) {
            // The reset runs with updating set, so a call arriving meanwhile returns without
            // validating.
            Thread thread = new Thread() {

                @Override
				public void run() {
                    updating = true;
                    txtReceiveQty.setText("0.0000");
                    updating = false;
                }
            };
            thread.start();
            return;
        }
        try {
            BigDecimal qtyInput = new BigDecimal(ClientUtil.getStringNumber(txtReceiveQty.getText()));
            // Unlike the table path, this cap is ordered minus received only, without the location
            // pane's quantity.
            BigDecimal qtyShort = item.getQuantity().subtract(item.getQuantityReceived());
            BigDecimal maxReceived = item.getMaxReceived().setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal minReceived = item.getMinReceived().setScale(2, BigDecimal.ROUND_HALF_UP);

            BigDecimal diffQty = qtyInput.subtract(new BigDecimal(txtReceiveQty.getText()));
            // Both bounds at zero means nothing has been issued, so any non-zero entry is refused.
            if (maxReceived.compareTo(BigDecimal.ZERO) == 0 && minReceived.compareTo(BigDecimal.ZERO) == 0 && qtyInput.compareTo(BigDecimal.ZERO) != 0) {
                CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingLocationsPane.IssueBeforeReceive"));
                Thread thread = new Thread() {

                    @Override
					public void run() {
                        updating = true;
                        txtReceiveQty.setText("0.0000");
                        updating = false;
                    }
                };
                thread.start();
                return;
            }

            // The range check uses this entry alone, not summed with the location pane.
            if (qtyInput.compareTo(minReceived) < 0 || qtyInput.compareTo(maxReceived) > 0) {

                BigDecimal minQty = minReceived.subtract(diffQty);
                if (minQty.compareTo(BigDecimal.ZERO) < 0) {
                    minQty = BigDecimal.ZERO;
                }
                CommonUI.showMessage(table, WareHouseUtil.getString("ReceivingLocationsPane.TheTotalReceiveQtyShouldbetween", new Object[]{minReceived, maxReceived.subtract(diffQty)}));
                Thread thread = new Thread() {

                    @Override
					public void run() {
                        updating = true;
                        txtReceiveQty.setText("0.0000");
                        updating = false;
                    }
                };
                thread.start();
                return;
            }
            if (qtyInput.compareTo(qtyShort) > 0) {
                CommonUI.showMessage(txtReceiveQty, WareHouseUtil.getString("ReceivingLocationsPane.NewQtyReceivedcannotbemorethan") + " " + qtyShort);
                Thread thread = new Thread() {

                    @Override
					public void run() {
                        updating = true;
                        txtReceiveQty.setText("0.0000");
                        updating = false;
                    }
                };
                thread.start();
                return;
            }
        } catch (NumberFormatException e) {
            ClientUtil.showException(e);
        }
    }

    /**
     * Totals newQtyRec over all rows; this relies on every row holding a non-null value.
     */
    public BigDecimal getNewRecQty() {
        BigDecimal result = BigDecimal.ZERO;
        for (Iterator it = table.getDataBox().iterator(); it.hasNext();) {
            BB2Node element = (BB2Node) it.next();
            result = result.add((BigDecimal) element.getClientProperty("newQtyRec"));
        }
        return result;
    }

    /**
     * Same sum, skipping one row, which is matched by identity rather than equals.
     */
    public BigDecimal getNewRecQtyExcept(BB2Node node) {
        BigDecimal result = BigDecimal.ZERO;
        for (Iterator it = table.getDataBox().iterator(); it.hasNext();) {
            BB2Node element = (BB2Node) it.next();
            if (element == node) {
                continue;
            }
            result = result.add((BigDecimal) element.getClientProperty("newQtyRec"));
        }
        return result;
    }

    private void initTable() {
        ArrayList<ElementAttribute> attributes = new ArrayList<>();
        // The order column combines order number, item numbers and receive-to type into one
        // read-only reference cell that takes spare width.
        ElementAttribute attribute = HyperElementTable.createClientProperty("bb2.Object:com.obriren.bb2.gui.ware.ReceivedToOrder(java.lang.String,java.lang.String,java.lang.Short,java.lang.String):toOrderNumber+toItemNumber+itemNumber+receivedTo", WareHouseUtil.getString("ReceivingToOrdersTable.Order"), false, null, new SingleRefDocRenderer());
        attribute.setExtraWidthAssignable(true);
        attributes.add(attribute);

        attribute = HyperElementTable.createClientProperty("bb2.shortQuantity", WareHouseUtil.getString("ReceivingToOrdersTable.ShortQty"), false, BigDecimal.class, new RightRenderer());
        attribute.setRowPackParticipable(true);
        attributes.add(attribute);
        // Only the new quantity column is editable; its edits feed the listener in init.
        attributes.add(HyperElementTable.createClientProperty("newQtyRec", WareHouseUtil.getString("ReceivingToOrdersTable.NewQtyRec"), true, BigDecimal.class, new RightRenderer()));

        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.setElementClass(BB2Node.class);
        table.initExtendColumn();
        table.setEditable(true);
        Font font = FontStyle.getInstance().getLargeFont();
        table.setFont(font);
        table.getDataBox().addDataBoxListener(new DataBoxAdapter() {

            @Override
            public void elementAdded(DataBoxEvent event) {
                // Seeding zero on every added row keeps the sums and compareTo calls free of null.
                event.getElement().putClientProperty("newQtyRec", BigDecimal.ZERO);
            }
        });
        // Stores this pane on the table under TrackingNumberDialog.PARENT, for code that looks it
        // up from the table.
        table.putClientProperty(TrackingNumberDialog.PARENT, this);
    }

    /**
     * Returns "AP" when the item has no order rows, otherwise "REFDOC".
     */
    public String getNaRecTo() {
        return ishasOrderItems ? "AP" : "REFDOC";
    }
}
