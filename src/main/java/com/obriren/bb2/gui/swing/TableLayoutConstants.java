/*
 * Holds shared integer codes for fill and alignment, where TOP equals LEFT and RIGHT equals
 * BOTTOM. It also holds negative size codes that mark a row or column as fill, preferred or
 * minimum size rather than a pixel width.
 */
package com.obriren.bb2.gui.swing;

public interface TableLayoutConstants {
    // fill, alignment
    public final static int LEFT    = 0;
    public final static int TOP     = LEFT;
    public final static int CENTER  = 1;
    public final static int FULL    = 2;
    public final static int BOTTOM  = 3;
    public final static int RIGHT   = BOTTOM;
    public final static int LEADING  = 4;
    public final static int TRAILING = 5;

    // size
    public final static double FILL  = -1.0;
    public final static double PREFERRED = -2.0;
    public final static double MINIMUM = -3.0;

}
