/*
 * Status bar panel showing a lock or unlock icon for the user's locked state, with an underline
 * border whose style depends on whether the free version runs.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.VersionManager;

import free.FreeUnderlineBorder;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * <p>Title: UserLockedPane</p>
 * <p>Description: </p>
 */

public class UserLockedStatusPane
      extends JPanel {
   BorderLayout layout = new BorderLayout ( );
   JLabel lbLock = new JLabel ( );
   /**
    * Starts false, but no icon is set until setLockedStatus is first called, so the label begins
    * blank.
    */
   private boolean isLocked = false; //  default is off

   public UserLockedStatusPane() {
      init ( );
   }

   private void init() {
      this.setLayout (layout);

      lbLock.setHorizontalAlignment (SwingConstants.LEADING);
      lbLock.setText ("");
      this.add (lbLock, BorderLayout.CENTER);

      if (VersionManager.isFreeVersion ( )) {
         this.setBorder (FreeUnderlineBorder.INSTANCE);
      }
      else {
         this.setBorder (UnderlineBorder.INSTANCE);
      }
   }

   /**
    * Records the state and swaps the icon; the label text is left empty.
    */
   public void setLockedStatus(boolean isLocked) {
      this.isLocked = isLocked;
      if (this.isLocked) {
         lbLock.setIcon (IconStore.LOCK_ICON);
      }
      else {
         lbLock.setIcon (IconStore.UNLOCK_ICON);
      }
   }

   public boolean getLockedStatus() {
      return isLocked;
   }
}
