/*
 * Decides past-due status for engineering change list rows by overriding
 * PastDueDateRenderer.isPastDue. Closed or cancelled changes, and rows of other types, are never
 * past due.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.EngineeringChangeListResult;

import java.util.Calendar;
import java.util.Date;

public class ECNPastDueDateRenderer extends PastDueDateRenderer {

    /* (non-Javadoc)
     * @see com.obriren.bb2.gui.swing.renderer.PastDueDateRenderer#isPastDue(java.util.Date, java.lang.Object)
     */
    public boolean isPastDue(Date value, Object vo) {
        if (vo instanceof EngineeringChangeListResult) {
            EngineeringChangeListResult ecnVo = (EngineeringChangeListResult) vo;
            // The status must be non-null here, and the comparison ignores case.
            if (ecnVo.getStatus().equalsIgnoreCase("CLOSED")
                    || ecnVo.getStatus().equalsIgnoreCase("CANCELLED")) {
                return false;
            }
            Calendar c = Calendar.getInstance();
            c.setTime(BB2TimeFactory.getBB2Time());
            // Truncates to midnight at the start of the day, milliseconds included.
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            Date d = c.getTime();
            // Reuses the same Calendar and moves the due date to the start of the following day,
            // so the whole due day still counts as on time.
            c.setTime(value);
            c.add(Calendar.DAY_OF_MONTH, +1);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            Date dd = c.getTime();
            // A row is past due only when that next-day start is before today's start. For a row
            // due on the 10th, the next-day start is the 11th at 00:00: on the 11th the two are
            // equal, and from the 12th on the row is past due.
            if (dd.compareTo(d) < 0) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

}
