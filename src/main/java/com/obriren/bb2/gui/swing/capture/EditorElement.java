/*
 * Contract for editable capture shapes: a color getter and setter pair, and an optional
 * quick-setting panel (PenNode returns null).
 */
package com.obriren.bb2.gui.swing.capture;

import java.awt.Color;
import java.awt.Component;

public interface EditorElement {

  public Component getQuichSettingComponent();

  public Color getColor();

  public void setColor(Color color);
}
