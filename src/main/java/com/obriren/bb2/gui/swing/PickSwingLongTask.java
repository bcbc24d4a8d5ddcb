package com.obriren.bb2.gui.swing;

/**
 * A task that supplies data once the UI is shown.
 * E.g. query data from server.
 *
 */

public interface PickSwingLongTask {
  /**
   * Runs once the UI is shown, so slow work such as a server query does not delay showing it.
   */
  Object getDataAfterUIShow();
}
