/*
 * Provides a tab UI that refuses to close while any registered item pane is still open. When no
 * item pane is open, it asks the user to confirm the close, unless a normal close has been
 * flagged. Callers register and unregister item panes with addItemPane and removeItemPane. They
 * call setNormalClose before closing to skip the prompt.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.main.MainTabCloseAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;

/**
 * <p>Title: UpdateUI</p>
 * <p>Description: </p>
 */

public class UpdateUI
      extends ClientUI {
   /**
    * When true, the close listener returns true without the warning dialog; it stays set until
    * setNormalClose changes it.
    */
   private boolean isNormalClose = false;

   /**
    * Item panes still open; a non-empty list blocks closing. Duplicates are kept, and remove drops
    * one occurrence per call.
    */
   ArrayList<DefaultItemUPdatePane> itempanes = new ArrayList<DefaultItemUPdatePane> ( );

   public UpdateUI() {
      init ( );
   }

   private void init() {
      this.setTabCloseListener (new MainTabCloseAdapter ( ) {
         public boolean tabClosing() {
            if (!itempanes.isEmpty ( )) {
               CommonUI.showMessage (UpdateUI.this, "There has " + itempanes.size ( ) + " item pane not closed");
               // bring the first open item pane to front
               for (Iterator iter = itempanes.iterator ( ); iter.hasNext ( ); ) {
                  DefaultItemUPdatePane itempane = (DefaultItemUPdatePane) iter.next ( );
                  MainUI.getInstance ( ).showTab (itempane);
                  // Only the first registered pane is shown; the loop exits after one pass.
                  break;
               }
               return false;
            }
            if (isNormalClose) {
               return true;
            }

            // Only a yes answer closes the tab; any other answer keeps it open.
            int answer = CommonUI.showCancelWarningMessage (UpdateUI.this);
            if (answer == JOptionPane.YES_OPTION) { //close window
               return true;
            } else { //cancel close
               return false;
            }

         }
      });
   }

   public void setNormalClose(boolean isNormalClose) {
      this.isNormalClose = isNormalClose;
   }

   public void addItemPane(DefaultItemUPdatePane itempane) {
      itempanes.add (itempane);
   }

   public void removeItemPane(DefaultItemUPdatePane itempane) {
      itempanes.remove (itempane);
   }
}
