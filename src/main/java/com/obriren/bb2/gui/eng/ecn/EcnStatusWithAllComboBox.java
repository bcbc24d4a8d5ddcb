package com.obriren.bb2.gui.eng.ecn;

import javax.swing.JComboBox;

/**
 * <p>Title: EcnStatusWithAllComboBox</p>
 * <p>Description: combo box of the ECN statuses for searching. The first, empty entry stands
 * for all statuses: while it is chosen the selected item is null, so no status condition is
 * used.
 */

public class EcnStatusWithAllComboBox
   extends JComboBox {

   /**
    * Display order. Null must stay first: JComboBox selects the first entry, so a new box starts
    * on all statuses.
    */
   private static final Object[] OPTIONS = {null, "OPEN", "CLOSED", "HOLD", "OBSOLETE",
      "NOT APPROVED", "CANCELLED"};
   /**
    * class constructor
    */
   public EcnStatusWithAllComboBox() {
      super(OPTIONS);
   }
}
