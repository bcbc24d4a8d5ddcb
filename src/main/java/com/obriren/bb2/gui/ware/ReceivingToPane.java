/*
 * Stacks a location pane above an order pane for one received item and links them. Each pane gets
 * this panel as a back-reference, so the order pane can read the location pane's quantity and
 * work-order mode during validation. setUIData feeds both panes, and getReceiverItemDetails merges
 * their details.
 */
package com.obriren.bb2.gui.ware;

import com.obriren.bb2.common.ReceiverItemDetailAgent;
import com.obriren.bb2.common.ReceiverShipAgent;
import com.obriren.bb2.common.ReceivingItemResult;
import com.obriren.bb2.gui.ware.receiving.PurchaseOrderReceiveItemPane;
import com.obriren.bb2.gui.wo.workorder.WorkOrderItemActionManager;

import java.awt.BorderLayout;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JPanel;

import twaver.table.TElementTable;

public class ReceivingToPane extends JPanel {

    ReceivingLocationsPane locationPane;
    ReceivingToOrdersPane orderPane;
    ReceivingItemResult item;
    String canReceiveAllFlag = null;

    public ReceivingToPane(boolean isWO) {

        // The order pane is built before the location pane; both keep this panel as their parent
        // reference.
        orderPane = new ReceivingToOrdersPane(this);
        locationPane = new ReceivingLocationsPane(isWO, this);
        init();
    }

    public ReceivingToPane(boolean isWO, boolean needIR) {

        orderPane = new ReceivingToOrdersPane(this);
        locationPane = new ReceivingLocationsPane(isWO, this, needIR);
        init();
    }

    public ReceivingToPane(boolean isWO, boolean needIR, boolean needTracking) {

        orderPane = new ReceivingToOrdersPane(this);
        locationPane = new ReceivingLocationsPane(isWO, this, needIR, needTracking);
        init();
    }

    public TElementTable getLocationTable() {
        return locationPane.table;
    }

    public void addSelection(JComponent component) {
        locationPane.optionPane.add(component);
    }

    public void setUIData(ReceivingItemResult item) {

        setUIData(item, null);
    }

    public void setUIData(ReceivingItemResult item, PurchaseOrderReceiveItemPane parentPOReceiveItemPane) {
        if (item == null) {
            return;
        }
        this.item = item;

        boolean isPartUseType = WorkOrderItemActionManager.isExistPartInUseType(this, item.getPartPk());
        // For a part number other than "NA" that is not an in-use type, the location pane is
        // filled. Otherwise it is removed from this panel and not added back here.
        if (!"NA".equalsIgnoreCase(item.getPartPk().getPartNumber().toUpperCase()) && !isPartUseType) {
            locationPane.setUIData(item);

        } else {

            remove(locationPane);
        }

        orderPane.setUIData(item);
    }

    public String getCanReceiveAllFlag() {
        return canReceiveAllFlag;
    }
    public Collection getReceiverItemDetails(){
        // Location details come first; order details are appended to the collection the location
        // pane returned.
        Collection<ReceiverItemDetailAgent> collect = locationPane.getReceiverItemDetails();
        Collection<ReceiverItemDetailAgent> collect2 = orderPane.getReceiverItemDetails();

        collect.addAll(collect2);

        return collect;
    }

    public void setReceiverShipAgent(ReceiverShipAgent agent) {

        // A location is written only when one was found, keyed by the item's number.
        if (locationPane.getFirtFindLocation() != null) {
            agent.setLoction(item.getItemNumber(), locationPane.getFirtFindLocation());

        }
    }

    private void init() {

        setLayout(new BorderLayout());
        add(locationPane, BorderLayout.NORTH);
        add(orderPane, BorderLayout.CENTER);

    }

    public ReceivingToOrdersPane getReceivingToOrdersPane() {
        return orderPane;
    }

    public String getNaRecTo() {
        return orderPane.getNaRecTo();
    }
}
