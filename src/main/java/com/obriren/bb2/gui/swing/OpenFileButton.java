/*
 * A BrowserButton preset with the open icon and an open-file tooltip.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;

public class OpenFileButton extends BrowserButton {

  public OpenFileButton() {
    super();
    setIcon(IconStore.OPEN_ICON);
    setToolTipText("Click to open file.");
  }

}
