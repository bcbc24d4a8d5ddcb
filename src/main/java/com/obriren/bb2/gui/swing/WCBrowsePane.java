/*
 * Browse field that, when its action fires, opens the work center whose number is the field's
 * current text.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.man.workcenter.WorkCenterActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p>Title: WCBrowsePane</p>
 * <p>Description: </p>
 */

public class WCBrowsePane
      extends BrowserPane {

   public WCBrowsePane() {
      this.addActionListener (new ActionListener ( ) {
         public void actionPerformed(ActionEvent e) {
            // The text is read at event time, so it reflects the latest input.
            String wcNumber = WCBrowsePane.this.getText ( );
            WorkCenterActionManager.showWorkCenter (WCBrowsePane.this, wcNumber);
         }
      });
   }
}
