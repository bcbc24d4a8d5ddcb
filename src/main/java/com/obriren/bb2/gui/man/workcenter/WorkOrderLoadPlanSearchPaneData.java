/*
 * Holds one work order's sequences and a work center ID, and at construction computes the text for
 * that work center from the first matching sequence's start and end dates. The text is fixed in
 * the constructor: the setters change the stored fields but never what toString returns.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.common.WorkOrderWorkInstructionSequenceVO;
import com.obriren.bb2.gui.ClientUtil;

import java.util.Date;
import java.util.Iterator;
import java.util.Set;

public class WorkOrderLoadPlanSearchPaneData {

    private Set<WorkOrderWorkInstructionSequenceVO> sequences = null;
    private String workCenterID = null;
    /**
     * "-" is kept when sequences is null, when it is empty, or when no sequence matches the ID.
     */
    private String resultString = "-";

    public WorkOrderLoadPlanSearchPaneData(Set<WorkOrderWorkInstructionSequenceVO> sequences, String workCenterID) {
        this.sequences = sequences;
        this.workCenterID = workCenterID;
        if (sequences != null) {
            if (sequences != null && sequences.size() > 0) {
                for (Iterator it = sequences.iterator(); it.hasNext();) {
                    WorkOrderWorkInstructionSequenceVO seq = (WorkOrderWorkInstructionSequenceVO) it.next();
                    // The match ignores case, and the first match in the set's iteration order
                    // wins because of the break. A sequence whose work center ID is null throws
                    // NullPointerException here.
                    if (seq.getWorkCenterId().equalsIgnoreCase(workCenterID)) {
                        Date time = seq.getStartDate();
                        Date endTime = seq.getEndDate();
                        if (time != null && endTime != null) {
                            // With both dates the text is "start~end". With only a start date it
                            // is the start alone. With no start date it is an empty string, even
                            // if an end date exists.
                            resultString = ClientUtil.getMonthDateHourMinuteString(time) + "~" + ClientUtil.getMonthDateHourMinuteString(endTime);
                        } else if (time != null) {
                            resultString = ClientUtil.getMonthDateHourMinuteString(time);
                        } else {
                            resultString = "";
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * @return the sequences
     */
    public Set<WorkOrderWorkInstructionSequenceVO> getSequences() {
        return sequences;
    }

    /**
     * @param sequences the sequences to set
     */
    public void setSequences(Set<WorkOrderWorkInstructionSequenceVO> sequences) {
        this.sequences = sequences;
    }

    /**
     * @return the workCenterID
     */
    public String getWorkCenterID() {
        return workCenterID;
    }

    /**
     * @param workCenterID the workCenterID to set
     */
    public void setWorkCenterID(String workCenterID) {
        this.workCenterID = workCenterID;
    }

    @Override
    public String toString() {
        // Returns the text computed in the constructor, unaffected by any later setter call.
        return resultString;
    }
}
