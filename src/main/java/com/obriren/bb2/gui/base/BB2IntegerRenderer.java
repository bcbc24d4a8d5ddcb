/*
 * Renders numbers through ClientUtil.getNumberString with zero decimals as both cell text and
 * tooltip; non-numbers, including null, show empty text.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;

import twaver.table.renderer.NumberRenderer;

public class BB2IntegerRenderer extends NumberRenderer {
    protected void setValue(Object obj) {
        String s = "";
        if (obj instanceof Number) {
            s = ClientUtil.getNumberString((Number) obj,0);
        }
        setText(s);
        setToolTipText(s);
    }
}
