package com.obriren.bb2.gui.swing;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A row of labelled fields followed by a lookup button, for a button pane. The button, and Enter
 * in any text field, calls lookup(), which subclasses override.
 */
@SuppressWarnings("serial")
public class GeneralLookUpPane extends JPanel {

	protected LookUpButton btnLookup = new LookUpButton();

	/**
	 * labels[i] is shown before fields[i].
	 */
	public GeneralLookUpPane(String[] labels, JComponent[] fields) {
		setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		setOpaque(false);
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				lookup();
			}
		};
		for (int i = 0; i < fields.length; i++) {
			// labels may be null or shorter than fields. A field past the last label gets no
			// label. fields itself must not be null.
			if (labels != null && i < labels.length) {
				add(new JLabel(labels[i]));
			}
			add(fields[i]);
			// Enter in a text field runs the same lookup as the button. Other kinds of fields only
			// take part through the button.
			if (fields[i] instanceof JTextField) {
				((JTextField) fields[i]).addActionListener(listener);
			}
		}
		btnLookup.addActionListener(listener);
		add(btnLookup);
	}

	/**
	 * Runs the lookup; does nothing here.
	 */
	protected void lookup() {
	}
}
