/*
 * Declares a JTextArea subclass that adds no behavior of its own.
 */
package com.obriren.bb2.gui.swing;

import javax.swing.JTextArea;

@SuppressWarnings("serial")
public class JTextAreaWithoutDoubleClickAction extends JTextArea {
}
