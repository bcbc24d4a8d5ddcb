/*
 * Marks design control rows as past due by status alone. Any DesignControlListResult whose status
 * is not "CLOSED", ignoring case, counts as past due whatever its date, and other row types never
 * do.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.DesignControlListResult;

import java.util.Date;

public class EDCPastDueDateRenderer extends PastDueDateRenderer {
    /* (non-Javadoc)
     * @see com.obriren.bb2.gui.swing.renderer.PastDueDateRenderer#isPastDue(java.util.Date, java.lang.Object)
     */
    public boolean isPastDue(Date value, Object vo) {
        if (vo instanceof DesignControlListResult) {
            DesignControlListResult dcVo = (DesignControlListResult) vo;
            if (!dcVo.getStatus().equalsIgnoreCase("CLOSED")) {
                return true;
            }
        }
        return false;
    }

}
