/*
 * A check on a text component's current text; true means the input is acceptable.
 */
package com.obriren.bb2.gui.swing.textfield.rule;

import javax.swing.text.JTextComponent;

public interface InputRule {
	boolean isLegal(JTextComponent aText);
}
