/*
 * Company unit picker built with the base class's second argument set to true.
 */
package com.obriren.bb2.gui.company.unit;

import java.awt.Window;

public class CompanyUnitAccountPickerUI extends CompanyUnitPickerUI {

    public CompanyUnitAccountPickerUI(Window parent) {
        super(parent, true);
    }

}
