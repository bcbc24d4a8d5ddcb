/*
 * Small custom-drawn marker placed on the schedule's indicator layer. It carries a work order load
 * result and a work order index. Setting a non-null result names the node and sets its tooltip
 * from the localized delivery time, while setColor recolors it with an outline darker than its
 * fill.
 */
package com.obriren.bb2.gui.man.mps;

import com.obriren.bb2.common.WorkOrderItemWCLoadResult;
import com.obriren.bb2.gui.ClientUtil;

import java.awt.Color;

import twaver.ResizableNode;

/**
 * Indicator Node to indicate longest load work order for each delivery date node (schedule chart right top upper part)
 */
public class IndicatorNode extends ResizableNode {

    /**
     * Stays null until set, and nothing on this node is named until then.
     */
    private WorkOrderItemWCLoadResult workOrderItemWCLoadResult = null;

    /**
     * Defaults to 0 with the no-argument constructor.
     */
    private int workOrderIndex = 0;

    public IndicatorNode() {
        init();
    }

    public IndicatorNode(int workOrderIndex) {
        this.workOrderIndex = workOrderIndex;
        init();
    }

    /**
     * The id goes to the superclass. The index is assigned before init, which does not read it.
     */
    public IndicatorNode(Object id, int workOrderIndex) {
        super(id);
        this.workOrderIndex = workOrderIndex;
        init();
    }

    /**
     * Fixed at 12 by 9. The label starts hidden, but its highlight colors, border and offset are
     * prepared for when it is shown.
     */
    private void init() {
        setSize(12, 9);
        putCustomDraw(true);
        putCustomDrawFill(true);
        putCustomDrawOutline(true);
        putCustomDrawOutlineColor(Color.red.darker());
        putCustomDrawAntialias(false);
        putCustomDrawGradient(true);
        putCustomDrawGradientColor(Color.white);
        putCustomDrawGradientFactory(5);
        putCustomDrawFillColor(Color.red.darker());
        putCustomDrawShapeFactory(23);

        putLabelHighlightBackground(ScheduleLocationManager.MESSAGE_BACKGROUND);
        putLabelHighlightForeground(Color.black);
        putLabelBorder(true);
        putLabelBorderColor(Color.lightGray);
        putLabelYOffset(5);
        putLabelVisible(false);
        // ScheduleNetwork.indicatorLayer must already exist when any indicator is built, since its
        // id is read here.
        setLayerID(ScheduleNetwork.indicatorLayer.getID());
    }

    /**
     * color must be non-null. For example, Color.red gives a red fill with a red.darker() outline,
     * whereas init uses darker red for both.
     */
    public void setColor(Color color) {
        putCustomDrawOutlineColor(color.darker());
        putCustomDrawFillColor(color);
    }

    public WorkOrderItemWCLoadResult getWorkOrderItemWCLoadResult() {
        return workOrderItemWCLoadResult;
    }

    public void setWorkOrderItemWCLoadResult(WorkOrderItemWCLoadResult workOrderItemWCLoadResult) {
        this.workOrderItemWCLoadResult = workOrderItemWCLoadResult;
        // Passing null stores null but leaves the previous name and tooltip in place.
        if (this.workOrderItemWCLoadResult != null) {
            String name = ClientUtil.getTimeLocalString(this.workOrderItemWCLoadResult.getDelivery(), false);
            setName(name);
            setToolTipText(name);
        }
    }

    /**
     * Returns the workOrderIndex.
     * 
     * @return int
     */
    public int getWorkOrderIndex() {
        return workOrderIndex;
    }

    /**
     * Sets the workOrderIndex.
     * 
     * @param workOrderIndex
     *            The workOrderIndex to set
     */
    public void setWorkOrderIndex(int workOrderIndex) {
        this.workOrderIndex = workOrderIndex;
    }

}
