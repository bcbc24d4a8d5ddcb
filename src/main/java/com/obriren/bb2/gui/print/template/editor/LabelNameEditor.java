package com.obriren.bb2.gui.print.template.editor;

import com.obriren.bb2.gui.print.template.renderer.LabelNameRenderer;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

import twaver.swing.TComboBox;

/**
 * Lets the user choose one of the fields a label type can print; the names are shown by their
 * translated text.
 */
public class LabelNameEditor extends DefaultCellEditor {

	public LabelNameEditor(String[] names) {
		// The combo box keeps the raw field names as its values; only the shown text is
		// translated.
		super(new TComboBox(names));
		((JComboBox) getComponent()).setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				// The super call sets the selection colours first. A null value keeps the default
				// text.
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				if (value != null) {
					setText(LabelNameRenderer.getDisplayName(value.toString()));
				}
				return this;
			}
		});
	}
}
