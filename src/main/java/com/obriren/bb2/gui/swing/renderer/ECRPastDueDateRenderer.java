/*
 * Decides past-due status for engineering change request rows by overriding
 * PastDueDateRenderer.isPastDue, using the same day-boundary comparison as the ECN variant. Closed
 * or cancelled requests, and rows of other types, are never past due.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.EngineeringChangeRequestListResult;

import java.util.Calendar;
import java.util.Date;

public class ECRPastDueDateRenderer extends PastDueDateRenderer {

    /*
    * (non-Javadoc)
    *
    * @see com.obriren.bb2.gui.swing.renderer.PastDueDateRenderer#isPastDue(java.util.Date,
    *      java.lang.Object)
    */
    public boolean isPastDue(Date value, Object vo) {
        if (vo instanceof EngineeringChangeRequestListResult) {

            EngineeringChangeRequestListResult ecnVo = (EngineeringChangeRequestListResult) vo;

            if (ecnVo.getStatus().equalsIgnoreCase("CLOSED") || ecnVo.getStatus().equalsIgnoreCase("CANCELLED")) {
                return false;
            }
            Calendar c = Calendar.getInstance();
            c.setTime(BB2TimeFactory.getBB2Time());
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            Date d = c.getTime();
            // The due date moves to the start of the next day before the comparison. A request due
            // on the 10th is therefore past due from the 12th, when the 11th's start falls before
            // today's start.
            c.setTime(value);
            c.add(Calendar.DAY_OF_MONTH, +1);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            Date dd = c.getTime();
            if (dd.compareTo(d) < 0) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

}
