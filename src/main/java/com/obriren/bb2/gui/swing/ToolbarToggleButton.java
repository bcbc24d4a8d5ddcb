/*
 * Toolbar toggle button with zero margins and an optional tooltip. It is built from an Icon or
 * from a name that ClientUtil.getImageIcon turns into an icon, and each constructor ends in the
 * Icon form.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JToggleButton;

public class ToolbarToggleButton extends JToggleButton {
    public ToolbarToggleButton(Icon icon) {
        this(icon, null);
    }
    public ToolbarToggleButton(String icon, String toolTip) {
        this(ClientUtil.getImageIcon(icon), toolTip);
    }
    public ToolbarToggleButton(Icon icon, String toolTip) {
        super(icon);
        this.setMargin(new Insets(0, 0, 0, 0));
        this.setToolTipText(toolTip);
    }
}
