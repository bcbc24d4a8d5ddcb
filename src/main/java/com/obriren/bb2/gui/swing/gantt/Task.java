/*
 * Declares an item with a start date, an end date and a display colour.
 */
package com.obriren.bb2.gui.swing.gantt;

import java.awt.Color;
import java.util.Date;

public interface Task {
    public Date getStartDate();
    public Date getEndDate();
    public Color getColor();
}
