package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.DocumentAction;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * The actions of one document log (see DocumentAction) with an empty first item for any action.
 * The selected item is the action code.
 */
@SuppressWarnings("serial")
public class DocumentActionComboBox extends JComboBox {

	/**
	 * Only the empty item; the search panes copy the items of the one they clone into it.
	 */
	public DocumentActionComboBox() {
		// A null array leaves the empty item as the only choice.
		this(null);
	}

	public DocumentActionComboBox(String[] actions) {
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		model.addElement("");
		// The empty item always stays first and stands for any action. A null array adds nothing
		// after it.
		for (int i = 0; actions != null && i < actions.length; i++) {
			model.addElement(actions[i]);
		}
		setModel(model);
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				// The empty item is drawn as one space so its row is not drawn collapsed. Other
				// items show their display text, but the selected item stays the code.
				setText(value == null || "".equals(value) ? " " : DocumentAction.getDisplayText(value.toString()));
				return this;
			}
		});
	}
}
