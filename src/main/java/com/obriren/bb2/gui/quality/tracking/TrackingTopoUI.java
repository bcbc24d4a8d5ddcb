/*
 * Draws a twaver network graph of how tracking numbers pass through orders, using log records
 * fetched from the quality server. setVO clears the box and calls explore, which queries all logs
 * for one tracking number. It then reuses or creates the tracking node and order nodes and links
 * them in the direction the material moves. For work orders, explore adds their issued items
 * through addWOIssuingRecord, and for ISSUING_WO also adds their receivings, each of which
 * recurses into explore. Two quick finders index nodes by tracking number and by order number, so
 * later lookups reuse nodes instead of duplicating them. Double-clicking an unexplored tracking
 * node expands it, and right-clicking an order node offers to open the order.
 */
package com.obriren.bb2.gui.quality.tracking;

import com.obriren.bb2.common.Constant.TrackingNumberType;
import com.obriren.bb2.common.LogTrackingVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import twaver.DataBoxQuickFinder;
import twaver.Element;
import twaver.MouseActionEvent;
import twaver.PopupMenuGenerator;
import twaver.TDataBox;
import twaver.TView;
import twaver.network.TNetwork;
import twaver.network.background.ColorBackground;

public class TrackingTopoUI extends ClientUI {

    /**
     * Holds every node and link that network displays; both finders are created on this same box,
     * so they search exactly these elements.
     */
    private TDataBox box = new TDataBox();
    private TNetwork network = new TNetwork(box);
    /**
     * Finds elements by their TRACKING_NUMBER client property; getTrackingNode then narrows the
     * hits by part number and part type.
     */
    private DataBoxQuickFinder trackingNumberFinder = box.createClientPropertyFinder(TrackingNumberNode.TRACKING_NUMBER);
    /**
     * Finds elements by their ORDER_NUMBER client property; because explore reuses any hit, each
     * order number normally maps to one node.
     */
    private DataBoxQuickFinder orderNumberFinder = box.createClientPropertyFinder(TrackingNumberNode.ORDER_NUMBER);

    public TrackingTopoUI() {
        init();
        MainUI.getInstance().showTab(this);
    }

    public TNetwork getNetwork() {
        return network;
    }

    /**
     * The VO's tracking number must be non-null, because it is upper-cased directly.
     */
    public void setVO(LogTrackingVO vo) {
        box.clear();
        // No root and no WO node means this top-level call marks the node it creates as the start
        // node.
        explore(vo.getTrackingNumber().toUpperCase(), null, null);
    }

    private void init() {

        setTitle(QualityUtil.getString("TrackingTopoUI.TrackingSystem"));

        network.setBackground(new ColorBackground(Color.lightGray));
        network.setStraightLinkGap(32);

        add(network, BorderLayout.CENTER);

        network.addElementDoubleClickedActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                MouseActionEvent event = (MouseActionEvent) e;
                Object source = event.getSource();
                if (source instanceof TrackingNumberNode) {
                    TrackingNumberNode node = (TrackingNumberNode) source;
                    // An explored node is ignored, so double-click queries each node at most once;
                    // order nodes are marked explored at creation, so this returns for them too.
                    if (node.isExplored()) {
                        return;
                    }
                    LogTrackingVO vo = (LogTrackingVO) node.getUserObject();
                    // Passing the clicked node as the root makes the new links attach to it
                    // instead of a newly found or created tracking node.
                    explore(vo.getTrackingNumber().toUpperCase(), node, null);
                }
            }
        });

        //Open order
        network.setPopupMenuGenerator(new PopupMenuGenerator() {

            public JPopupMenu generate(TView view, MouseEvent mouseEvent) {
                // The menu follows the last selected element, not whatever lies under the mouse
                // pointer.
                Element element = network.getDataBox().getSelectionModel().lastElement();
                if (element instanceof TrackingNumberNode) {
                    final TrackingNumberNode node = (TrackingNumberNode) element;
                    // Only order nodes get an order number here, since explore sets it when it
                    // creates them, so tracking nodes get no menu.
                    if (node.getOrderNumber() != null) {
                        JPopupMenu menu = new JPopupMenu();
                        JMenuItem openItem = new JMenuItem(GeneralUtil.getString("TopoUI.OpenOrder"));
                        menu.add(openItem);
                        openItem.addActionListener(new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                ClientUtil.rendererForOrders(TrackingTopoUI.this, node.getOrderNumber());
                            }
                        });
                        return menu;
                    }
                }
                return null;
            }
        });

        network.addComponentListener(new ComponentAdapter() {

            @Override
            public void componentResized(ComponentEvent e) {
                // Each resize re-runs the full layout with id 1, the same id explore uses.
                int layout = 1;
                TrackingUtil.layoutNetwork(network, layout);
            }
        });

    }

    /**
     * For each log of the tracking number, finds or makes the tracking node and an order node (or
     * uses woNode), then links them by operation type. Recursion through addWOReceivingRecord
     * stops when a log's id is already in the box.
     */
    private void explore(String trackingNumber, TrackingNumberNode rootNode, TrackingNumberNode woNode) {
        //trackingNumber: upper case
        //rootNode: already existing node to explore from, or null
        //woNode: receiving WO node
        try {
            // Set whenever a node is added, so the layout runs once at the end and is skipped when
            // the graph did not change.
            boolean needLayout = false;
            Collection<LogTrackingVO> result = QualityServerActionManager.getInstance().findLogTrackings("", "", trackingNumber, "", "", "", "", null, null, 0, 0, Integer.MAX_VALUE);
            if (result != null && !result.isEmpty()) {
                for (LogTrackingVO item : result) {
                    TrackingNumberNode trackingNode = null;
                    if (rootNode == null) {
                        // Reuse needs the same tracking number, part number and part type, so one
                        // tracking number used for two parts gets two nodes.
                        trackingNode = getTrackingNode(trackingNumber.toUpperCase().trim(), item.getPartNumber(), item.getPartType());
                        if (trackingNode == null) {
                            trackingNode = new TrackingNumberNode(trackingNumber);
                            box.addElement(trackingNode);
                            needLayout = true;
                            // A call made from a work order's receivings (woNode set) never marks
                            // its node as a start.
                            if (woNode == null) {
                                trackingNode.setStart();
                            }
                            trackingNode.setPartNumber(item);

                        }
                    } else {
                        //root node
                        trackingNode = rootNode;
                    }
                    // Marking here also covers nodes reached by recursion, so double-click will
                    // not expand them again.
                    trackingNode.setExplored();
                    TrackingNumberNode child = (TrackingNumberNode) box.getElementByID(item.getIi());
                    // If an element with this log's id is already in the box, the log is skipped
                    // and no link is added, which keeps repeated and recursive passes from drawing
                    // duplicates.
                    if (child == null) {
                        TrackingNumberNode fromNode = null;
                        TrackingNumberNode toNode = null;
                        // Inside the recursion from a work order, that order's RECEIVING_WO log
                        // attaches to the given WO node instead of an order node, and the link
                        // runs from the WO node into the received tracking node.
                        if (woNode != null && item.getOperationType() == TrackingNumberType.RECEIVING_WO) {
                            child = woNode;
                            child.putClientProperty(TrackingNumberNode.RECEIVING_WO_VO, item);
                            fromNode = child;
                            toNode = trackingNode;
                        } else {
                            // Order nodes are keyed by upper-cased refDoc1, so logs of different
                            // tracking numbers against the same order share one node.
                            child = getOrderNode(item.getRefDoc1().toUpperCase());
                            if (child == null) {
                                child = new TrackingNumberNode(item);
                                child.setName(item.getRefDoc1().toUpperCase());
                                child.setOrderNumber(item.getRefDoc1().toUpperCase());
                                // New nodes start at the tracking node's position until the layout
                                // places them.
                                child.setLocation(trackingNode.getLocation());
                                box.addElement(child);
                                // PO and SO orders stay leaves. An ISSUING_WO log brings in the
                                // order's issued items and, through addWOReceivingRecord, what the
                                // order produced; a RECEIVING_WO log brings in only the issued
                                // items.
                                if (item.getOperationType() != TrackingNumberType.RECEIVING_PO && item.getOperationType() != TrackingNumberType.SHIPPING_SO) {
                                    if (item.getOperationType() == TrackingNumberType.ISSUING_WO) {
                                        addWOIssuingRecord(item.getRefDoc1(), child, trackingNumber);
                                        addWOReceivingRecord(item.getRefDoc1(), child);
                                    } else if (item.getOperationType() == TrackingNumberType.RECEIVING_WO) {
                                        addWOIssuingRecord(item.getRefDoc1(), child, trackingNumber);
                                    }
                                }
                                child.setExplored();
                                needLayout = true;
                            }
                            // Receipts point from the order to the tracking node, while issues and
                            // shipments point from the tracking node to the order.
                            if (item.getOperationType() == TrackingNumberType.RECEIVING_PO || item.getOperationType() == TrackingNumberType.RECEIVING_WO) {
                                fromNode = child;
                                toNode = trackingNode;
                            } else if (item.getOperationType() == TrackingNumberType.ISSUING_WO || item.getOperationType() == TrackingNumberType.SHIPPING_SO) {
                                fromNode = trackingNode;
                                toNode = child;
                            }
                        }
                        // The flag is false only when expanding from an existing root through an
                        // issue or a shipment. For example, double-clicking a node whose log is
                        // ISSUING_WO gives false, while a RECEIVING_PO log gives true.
                        box.addElement(new TrackingLink(fromNode, toNode, !((rootNode != null)
                                && (item.getOperationType() == TrackingNumberType.ISSUING_WO || item.getOperationType() == TrackingNumberType.SHIPPING_SO))));
                    }
                }
            }

            if (needLayout) {
                TrackingUtil.layoutNetwork(network, 1);
            }
        } catch (ServerActionException e) {
            // A server failure is shown to the user and ends this pass; elements added before it
            // remain in the box.
            CommonUI.showException(this, e);
        }
    }

    /**
     * Adds a node for each item issued to the work order and links it into the order node. Errors
     * are shown here rather than thrown, so explore carries on.
     */
    private void addWOIssuingRecord(String woNumber, final TrackingNumberNode parentNode, String trackingNumber) {
        //woNumber: ref1 of order node
        //parentNode: find wo issuings, generate their nodes, create a link between issuings and parentNode
        //trackingNumber: tracking number from root; an existing node for it is reused instead of created
        try {
            Collection<LogTrackingVO> issuingWOResult = QualityServerActionManager.getInstance().findLogTrackings("", "", "", woNumber, "", "", "", null, null, TrackingNumberType.ISSUING_WO, 0, Integer.MAX_VALUE);
            if (issuingWOResult != null && !issuingWOResult.isEmpty()) {
                //Log Issuings
                for (LogTrackingVO issuingWOItem : issuingWOResult) {
                    TrackingNumberNode issuingChild = (TrackingNumberNode) box.getElementByID(issuingWOItem.getIi());
                    if (issuingChild == null) {
                        // An issue of the root tracking number reuses the existing node for the
                        // same part. Because a found node skips the block below, no link is added
                        // here; for an ISSUING_WO log, explore draws that link itself.
                        issuingChild = trackingNumber.equalsIgnoreCase(issuingWOItem.getTrackingNumber()) ? getTrackingNode(trackingNumber, issuingWOItem.getPartNumber(), issuingWOItem.getPartType()) : null;
                        if (issuingChild == null) {
                            issuingChild = new TrackingNumberNode(issuingWOItem, true);
                            issuingChild.setName(issuingWOItem.getTrackingNumber().toUpperCase());
                            //default location for traversal
                            issuingChild.setLocation(parentNode.getLocation());
                            box.addElement(issuingChild);
                            //do not explore issuing nodes
                            box.addElement(new TrackingLink(issuingChild, parentNode));
                        }
                    }
                }
            }
        } catch (ServerActionException e) {
            CommonUI.showException(this, e);
        }
    }

    /**
     * Each tracking number received from the work order is explored with woNode set, so its
     * RECEIVING_WO log links the work order to it. Failures propagate to the caller's catch in
     * explore.
     */
    private void addWOReceivingRecord(String woNumber, TrackingNumberNode woNode) throws ServerActionException {
        Collection<LogTrackingVO> receivingWOResult = QualityServerActionManager.getInstance().findLogTrackings("", "", "", woNumber, "", "", "", null, null, TrackingNumberType.RECEIVING_WO, 0, Integer.MAX_VALUE);
        if (receivingWOResult != null && !receivingWOResult.isEmpty()) {
            for (LogTrackingVO receivingWOItem : receivingWOResult) {
                explore(receivingWOItem.getTrackingNumber().toUpperCase(), null, woNode);
            }
        }
    }

    /**
     * Returns the first finder hit whose part number and part type match ignoring case, or null if
     * none does. partNumber and partType must not be null, because equalsIgnoreCase is called on
     * them.
     */
    private TrackingNumberNode getTrackingNode(String trackingNumber, String partNumber, String partType) {
        List results = trackingNumberFinder.find(trackingNumber);
        if (results != null) {
            for (Object o : results) {
                TrackingNumberNode node = (TrackingNumberNode) o;
                if (partNumber.equalsIgnoreCase(node.getPartNumber()) && partType.equalsIgnoreCase(node.getPartType())) {
                    return node;
                }
            }
        }
        return null;
    }

    /**
     * explore treats a null result as a reason to create a new order node.
     */
    private TrackingNumberNode getOrderNode(String orderNumber) {
        return (TrackingNumberNode) orderNumberFinder.findFirst(orderNumber);
    }
}
