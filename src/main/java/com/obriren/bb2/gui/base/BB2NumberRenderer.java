/*
 * Renders numbers with ClientUtil's default number formatting as cell text and tooltip;
 * CountAndMony values use their own toString, and anything else shows empty text.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.manage.CountAndMony;

import twaver.table.renderer.NumberRenderer;

public class BB2NumberRenderer extends NumberRenderer {
    protected void setValue(Object obj) {
        String s = "";
        if (obj instanceof Number) {
            s = ClientUtil.getNumberString((Number) obj);
        }
        // Checked after the Number case, so this text wins if a value is both.
        if(obj instanceof CountAndMony){
        	s = obj.toString();
        }
        setText(s);
        setToolTipText(s);
    }
}
