/*
 * Watches every dispatched AWT event for an unmodified F4 or F6 key press and captures the window
 * that contains the event's source component. F4 passes false to WindowUtil.captureWindow and F6
 * passes true. Nothing happens while HotKeySetupTextField.onEdit is set, so keys typed into the
 * hotkey editor are not taken as capture requests.
 */
package com.obriren.bb2.gui.swing.capture;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.company.HotKeySetupTextField;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;

public class CaptureKeyListener implements AWTEventListener {

  public void eventDispatched(AWTEvent event) {
    if (HotKeySetupTextField.onEdit) {
      return;
    }
    if (event instanceof KeyEvent == false) {
      return;
    }
    KeyEvent ke = (KeyEvent) event;
    // The modifier mask must be exactly zero, so a combination such as Shift+F4 or Ctrl+F6 is
    // ignored.
    if (ke.getID() == KeyEvent.KEY_PRESSED
        && ke.getModifiersEx() == 0) {
      if (ke.getKeyCode() == KeyEvent.VK_F4) {
        Object source = event.getSource();
        // A source that is not a Component has no window to resolve, so the event is dropped.
        if (source instanceof Component == false) {
          return;
        }
        Component component = (Component) source;
        WindowUtil.captureWindow(ClientUtil.getWindowForComponent(component), false);
      }
      if (ke.getKeyCode() == KeyEvent.VK_F6) {
        Object source = event.getSource();
        if (source instanceof Component == false) {
          return;
        }
        Component component = (Component) source;
        WindowUtil.captureWindow(ClientUtil.getWindowForComponent(component), true);
      }
    }
  }
}
