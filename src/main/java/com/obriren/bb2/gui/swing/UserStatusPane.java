/*
 * Status bar panel showing the user's online state as an icon, with text and tooltip that
 * SecurityUtil supplies for the numeric status code.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.security.SecurityUtil;

import free.FreeUnderlineBorder;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * <p>Title: UserStatusPane</p>
 * <p>Description: </p>
 */

public class UserStatusPane
      extends JPanel {
   BorderLayout layout = new BorderLayout ( );
   private JLabel lbUser = new JLabel ( );
   /**
    * Status code; setStatus treats only 1 as online, and the label stays blank until setStatus is
    * first called.
    */
   private int status = 0;

   public UserStatusPane() {
      // An exception while building the panel is printed and swallowed, leaving a partly built
      // panel.
      try {
         init ( );
      }
      catch (Exception ex) {
         ex.printStackTrace ( );

      }
   }

   private void init() {
      this.setLayout (layout);
      lbUser.setText ("");
      this.add (lbUser, BorderLayout.CENTER);
      lbUser.setHorizontalAlignment (SwingConstants.LEFT);

      if (VersionManager.isFreeVersion ( )) {
         this.setBorder (FreeUnderlineBorder.INSTANCE);
      }
      else {
         this.setBorder (UnderlineBorder.INSTANCE);
      }
   }

   public void setStatus(int status) {
      this.status = status;
      // 1 means online
      if (this.status == 1) {
         lbUser.setIcon (IconStore.ONLINE_ICON);
      }
      else {
         lbUser.setIcon (IconStore.OFFLINE_ICON);
      }
      // For example, setStatus(1) shows the online icon and any other code, including 0, shows the
      // offline icon; the text for every code comes from SecurityUtil.
      String statusText = SecurityUtil.getUserStatusString (this.status);
      lbUser.setText (statusText);
      lbUser.setToolTipText (statusText);
   }

   public int getStatus() {
      return this.status;
   }
}
