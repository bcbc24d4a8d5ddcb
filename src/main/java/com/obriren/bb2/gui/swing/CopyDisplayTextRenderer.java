package com.obriren.bb2.gui.swing;

/**
 * Marks renderers whose displayed text, not the stored value, is what a copy of the cell takes.
 */
public interface CopyDisplayTextRenderer {
}
