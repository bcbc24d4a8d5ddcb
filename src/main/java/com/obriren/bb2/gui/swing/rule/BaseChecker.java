/*
 * Validation step tied to one named component: checking requests focus for that component and, for
 * text components, trims surrounding whitespace from its text in place. Subclasses that call
 * super.check therefore work on trimmed text, and the field being checked has focus when a failure
 * is reported.
 */
package com.obriren.bb2.gui.swing.rule;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

public class BaseChecker
	implements Checker {
	private JComponent component = null;
	private String name = null;

	public BaseChecker(String name, JComponent component) {
		this.component = component;
		this.name = name;
	}

	public void check()
		throws CheckException {
		component.requestFocus();

		if (component instanceof JTextComponent) {
			JTextComponent text = (JTextComponent) component;
			text.setText(text.getText().trim());
		}
	}

	public String getName() {
		return name;
	}

	public JComponent getComponent() {
		return component;
	}
}
