/*
 * An abstract button that hides itself while its text is null or empty and passes each click to
 * actionPerfomed with itself as the component.
 */
package com.obriren.bb2.gui.swing;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingConstants;

public abstract class LinkButton extends BB2UIButton {

	public LinkButton() {
		this.setHorizontalAlignment(CENTER);
		setHorizontalAlignment(SwingConstants.CENTER);
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionPerfomed(LinkButton.this);
			}
		});
	}

	public void setText(String text) {
		if (text == null || "".equalsIgnoreCase(text)) {
			setVisible(false);
		} else {
			setVisible(true);
		}
		super.setText(text);
	}

	/**
	 * Subclasses supply the click's work here; it receives this button.
	 */
	public abstract void actionPerfomed(Component comp);
}
