/*
 * Icon button with zero margins, so it takes up only the icon's size, plus an optional tooltip; a
 * null tooltip shows none.
 */
package com.obriren.bb2.gui.swing;

import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JButton;

public class ToolbarButton extends JButton {
    public ToolbarButton(Icon icon) {
        this(icon, null);
    }
    public ToolbarButton(Icon icon, String toolTip) {
        super(icon);
        this.setMargin(new Insets(0, 0, 0, 0));
        this.setToolTipText(toolTip);
    }
}
