/*
 * A transparent panel that puts a label on top and a component below it in a BorderLayout with a
 * 2-pixel gap.
 */
package com.obriren.bb2.gui.swing.homepage;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A search field with its label above it, for search rows that wrap.
 */
@SuppressWarnings("serial")
public class ColumnPane extends JPanel {

	private JLabel label = null;
	private JComponent component = null;

	public ColumnPane() {
		super(new BorderLayout(0, 2));
		setOpaque(false);
	}

	public ColumnPane(JLabel label, JComponent component) {
		this();
		setLabel(label);
		setComponent(component);
	}

	public void setLabel(JLabel label) {
		// The old label is removed before the new one is added, so each setter replaces what it
		// set before; null leaves that slot empty.
		if (this.label != null) {
			remove(this.label);
		}
		this.label = label;
		if (label != null) {
			add(label, BorderLayout.NORTH);
		}
		revalidate();
	}

	public void setComponent(JComponent component) {
		if (this.component != null) {
			remove(this.component);
		}
		this.component = component;
		if (component != null) {
			add(component, BorderLayout.CENTER);
		}
		revalidate();
	}
}
