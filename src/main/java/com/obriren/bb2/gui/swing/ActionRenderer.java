package com.obriren.bb2.gui.swing;

import java.awt.Component;

/**
 * Handles a user action on a rendered cell value.
 */
public interface ActionRenderer
{
    /**
     * process the action.
     * @param parent the parent component
     * @param value the value need process.
     */
    public void actionPerformed(Component parent, Object value);
}
