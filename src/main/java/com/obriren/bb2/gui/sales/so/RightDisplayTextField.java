/*
 * Display text field that right-aligns its contents; both constructors set RIGHT alignment, the
 * one taking a string after passing the text to the superclass.
 */
package com.obriren.bb2.gui.sales.so;

import javax.swing.SwingConstants;

import com.obriren.bb2.gui.swing.DisplayTextField;

class RightDisplayTextField extends DisplayTextField {
    RightDisplayTextField() {
        this.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    RightDisplayTextField(String s) {
        super(s);
        this.setHorizontalAlignment(SwingConstants.RIGHT);
    }
}
