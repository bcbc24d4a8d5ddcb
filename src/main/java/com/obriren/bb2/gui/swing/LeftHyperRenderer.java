/*
 * Declares a subclass of DefaultHyperRenderer that adds nothing of its own.
 */
package com.obriren.bb2.gui.swing;

@SuppressWarnings("serial")
public class LeftHyperRenderer extends DefaultHyperRenderer {
}
