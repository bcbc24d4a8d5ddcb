/*
 * Shifts schedule nodes to the right so that linked nodes do not overlap. All the work happens
 * when the object is constructed. First the given node is moved past its predecessor, if they
 * overlap and the node is moveable. Then the successor chain is walked, and each moveable
 * successor that overlaps the node before it is pushed along and has its workload re-registered at
 * its new place.
 */
package com.obriren.bb2.gui.man.mps;

import twaver.Node;

/**
 * To auto schedule after moving, dragging or changing duration.
 */
public class AutoSchedule {

    /**
     * The 18 default is overwritten in the constructor by the engine's minimum width before any
     * move reads it.
     */
    private int distance = 18;

    public AutoSchedule(ScheduleNetwork network, Node node) {
        distance = network.getScheduleEngine().getMinWidth();
        Node perviousNode = network.getNodeWithLink(node, false);
        // Overlap means the predecessor's right edge lies past this node's x. For example, a
        // predecessor at x=100 with width 50 ends at 150, so a node at 140 is moved to 150 plus
        // distance.
        if (perviousNode != null && perviousNode.getLocation().x + perviousNode.getWidth() > node.getLocation().x) {
            if (((WorkOrderItemSeqNode) node).isMoveable()) {
                node.setLocation(perviousNode.getLocation().x + perviousNode.getWidth() + distance, node.getLocation().y);
                node.putRenderColor(ScheduleEngine.COLOR_WORK_ORDER_SEQ_NORMAL);
            }
        }
        simpleNextNodeSchedule(network, node);
    }

    public void simpleNextNodeSchedule(ScheduleNetwork network, Node node) {
        Node nextNode = network.getNodeWithLink(node, true);
        // The recursion also continues through successors that neither overlap nor can move, so
        // the whole chain is checked, with one stack frame per node.
        if (nextNode != null && node.getLocation().x + node.getWidth() > nextNode.getLocation().x
                && ((WorkOrderItemSeqNode) nextNode).isMoveable()) {
            //remember to remove workload firstly
            network.getScheduleEngine().removeWorkLoad((WorkOrderItemSeqNode) nextNode);
            nextNode.setLocation(node.getLocation().x + node.getWidth() + distance, nextNode.getLocation().y);
            nextNode.putRenderColor(ScheduleEngine.COLOR_WORK_ORDER_SEQ_NORMAL);
            //remember to add workload again at the new location
            network.getScheduleEngine().showWorkLoad((WorkOrderItemSeqNode) nextNode, false);
            simpleNextNodeSchedule(network, nextNode);
        } else if (nextNode != null) {
            simpleNextNodeSchedule(network, nextNode);
        }

    }
}
