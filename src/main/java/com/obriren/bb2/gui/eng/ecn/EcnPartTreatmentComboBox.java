/*
 * Offers a combo box with three fixed, untranslated choices, USE, MODIFY and SCRAP, held in one
 * static array.
 */
package com.obriren.bb2.gui.eng.ecn;

import javax.swing.JComboBox;

/**
 * <p>Title: EcnPartTreatmentComboBox</p>
 *
 * <p>Description: Combobox for Part Treatment</p>
 */

public class EcnPartTreatmentComboBox
    extends JComboBox {
  private final static Object[] OPTIONS = new Object[] {
      "USE", "MODIFY", "SCRAP"};
  public EcnPartTreatmentComboBox() {
    super(OPTIONS);
  }
}
