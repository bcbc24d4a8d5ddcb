package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.i18n.BB2Translator;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Choice of order statuses ("OPEN", "CLOSED", "ALL"...); the items stay the status codes and are
 * shown translated.
 */
@SuppressWarnings("serial")
public class GeneralStatusComboBox extends JComboBox {

	/** Without items; the owner sets the model. */
	public GeneralStatusComboBox() {
		super();
		translate();
	}

	public GeneralStatusComboBox(String[] statuses) {
		super(statuses);
		translate();
	}

	/** Shows the items by their translated labels. */
	public void translate() {
		// Each call installs a new renderer. The model keeps the codes, so getSelectedItem still
		// gives e.g. "OPEN".
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				if (value != null) {
					setText(getLabelString(value.toString()));
				}
				return this;
			}
		});
	}

	/**
	 * The label of a status: the key is "GeneralStatusComboBox." with the spaces and slashes of the
	 * status removed ("ON HOLD" looks up "GeneralStatusComboBox.ONHOLD"); a status without a
	 * translation is shown as it is, null as "".
	 */
	public static String getLabelString(String status) {
		if (status == null) {
			return "";
		}
		// A blank status is returned as it is, spaces included, so a blank item keeps its text.
		if (status.trim().equals("")) {
			return status;
		}
		String key = "GeneralStatusComboBox." + status.replaceAll(" ", "").replaceAll("/", "");
		String text = BB2Translator.getString(key);
		// Both a null result and the key given back fall back to the raw status.
		return text == null || text.equals(key) ? status : text;
	}
}
