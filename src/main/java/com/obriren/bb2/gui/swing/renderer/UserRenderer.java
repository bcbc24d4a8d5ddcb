/*
 * Opens the user detail view for the clicked cell, passing the cell value's string form to
 * UserActionManager.showUser.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.security.user.UserActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.LeftHyperRenderer;

import java.awt.Component;

public class UserRenderer extends LeftHyperRenderer implements ActionRenderer {

   @Override
   public void actionPerformed(final Component parent, final Object value) {
      UserActionManager.showUser(parent, value.toString());
   }

}
