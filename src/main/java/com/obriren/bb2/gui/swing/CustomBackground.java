package com.obriren.bb2.gui.swing;

/**
 * Marks renderers that set their own cell background; tables leave the row colours of such cells
 * alone.
 */
public interface CustomBackground {
}
