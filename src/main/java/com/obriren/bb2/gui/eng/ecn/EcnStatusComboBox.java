package com.obriren.bb2.gui.eng.ecn;

import javax.swing.JComboBox;

/**
 * <p>Title: EcnStatusComboBox</p>
 * <p>Description: default engineering module combo box
 * for editing the status of an ECN
 */

public class EcnStatusComboBox
   extends JComboBox {

   /**
    * Shared array passed to the JComboBox constructor; the combo builds its own model from it.
    */
   private static final Object[] OPTIONS = {"OPEN", "CLOSED"};
   /**
    * class constructor
    */
   public EcnStatusComboBox() {
      super(OPTIONS);
   }
}
