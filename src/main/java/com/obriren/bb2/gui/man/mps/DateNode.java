/*
 * Background schedule-chart node with a blank image, a black non-highlighting label and
 * outline-only drawing.
 */
package com.obriren.bb2.gui.man.mps;

import java.awt.Color;

import twaver.ResizableNode;

/**
 * DateNode on schedule chart background to define date's color.
 */
public class DateNode extends ResizableNode {

    public DateNode() {
        // The no-argument form gives a 10 by 10 node.
        this(10, 10);
    }

    public DateNode(int width, int height) {
        // Styling comes first, then the size is applied.
        init();
        setSize(width, height);
    }

    private void init() {
        setImage("-");
        putLabelColor(Color.black);
        putLabelHighlightable(false);
        putLabelPosition(1);
        putCustomDraw(false);
        putCustomDrawFill(false);
        putCustomDrawOutline(true);
    }

}
